/*
 * Wraps a ShapeEdge so its measured size is shifted by a fixed offset and never drops below zero.
 * Nested wrappers are flattened at construction, so equality and hashing compare the innermost
 * edge and the summed offset.
 */
package app.shape;

import android.graphics.RectF;

import java.util.Arrays;

/** A {@link ShapeEdge} wrapped with an offset. */
public final class OffsetEdge implements ShapeEdge {

  public final ShapeEdge wrapped;
  public final float offset;

  public OffsetEdge(float offset, ShapeEdge wrapped) {
    // Nested offsets are folded into a single one.
    while (wrapped instanceof OffsetEdge) {
      offset += ((OffsetEdge) wrapped).offset;
      wrapped = ((OffsetEdge) wrapped).wrapped;
    }
    this.wrapped = wrapped;
    this.offset = offset;
  }

  @Override
  public float measure(RectF pathBounds) {
    // A wrapped measure of 4 with an offset of −6 gives 0 rather than −2.
    return Math.max(0, wrapped.measure(pathBounds) + offset);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof OffsetEdge)) {
      return false;
    }
    OffsetEdge that = (OffsetEdge) o;
    return wrapped.equals(that.wrapped) && (this.offset == that.offset);
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(new Object[] {wrapped, offset});
  }
}

/*
 * Shapes a corner as a straight cut rather than a curve, with its size scaled by interpolation.
 */
package app.shape;

import com.telriro.premiumhelper.util.CornerStyle;

public final class BevelCorner extends CornerStyle {

  public final float direction;

  public BevelCorner() {
    super(4);
    this.direction = -1f;
  }

  // Starts the corner path, then draws a straight line across the corner.
  @Override
  public void addCornerPath(
      OutlinePath shapePath,
      float angle,
      float interpolation) {
    // The size is interpolation × angle; the line end reduces to (size, 0) since sin 90° is 1 and
    // sin 0° is 0, so interpolation 0.5 and angle 20 give (10, 0).
    shapePath.reset(
        interpolation * angle,
        180,
        90);
    shapePath.lineTo(
        (float) (Math.sin(Math.toRadians(90)) * interpolation * angle),
        (float) (Math.sin(Math.toRadians(0)) * interpolation * angle));
  }
}

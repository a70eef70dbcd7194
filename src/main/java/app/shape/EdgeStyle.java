/*
 * Default edge that draws a straight line to (shapePathLength, 0), ignoring its other arguments.
 */
package app.shape;

public class EdgeStyle {
  // Draws a straight edge.
  public void addEdge(float shapePathLength, float edgeLength, float interpolation, OutlinePath shapePath) {
    shapePath.lineTo(shapePathLength, 0);
  }
}

/*
 * Polygon piece held as a grid point, a pixel position and vertex offsets in grid units. buildPath
 * rebuilds its closed outline from the position and offsets. region and the min/max grid fields
 * are not set here.
 */
package app.puzzle;

import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Region;

import java.util.ArrayList;

public final class PieceShape {
  public final Point gridPoint;
  public final PointF position;
  public final ArrayList<Point> offsets;
  public final Path path;
  public final Region region;
  public int minGridX;
  public int maxGridX;
  public int minGridY;
  public int maxGridY;

  public PieceShape(int gridX, int gridY, PointF position) {
    gridPoint = new Point(gridX, gridY);
    // Copies the given point, so later changes to the caller's PointF do not move this piece.
    this.position = new PointF(position.x, position.y);
    offsets = new ArrayList<>();
    path = new Path();
    region = new Region();
  }

  public static void buildPath(PieceShape shape, float cell) {
    Path out = shape.path;
    // Reset first so the rebuild replaces the old outline instead of appending to it.
    out.reset();
    PointF pos = shape.position;
    out.moveTo(pos.x, pos.y);
    for (int i = 0; i < shape.offsets.size(); i++) {
      Point offset = shape.offsets.get(i);
      // Offsets are in grid units and scaled by `cell`.
      out.lineTo(pos.x + offset.x * cell, pos.y + offset.y * cell);
    }
    out.close();
  }
}

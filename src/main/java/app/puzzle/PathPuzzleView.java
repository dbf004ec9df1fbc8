/*
 * Drag-and-snap shape puzzle. Four pieces start at random grid points, the player drags them, and
 * on release a piece snaps to the nearest grid point within its allowed range. The pieces list is
 * the draw order, and a touched piece moves to its end so it is drawn on top and hit-tested first.
 * The win test sorts a copy with PieceSorter(6) and requires fixed grid offsets of the others from
 * the first piece.
 */
package app.puzzle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Region;
import android.view.MotionEvent;

import app.sort.PieceSorter;
import board.BaseBoardView;

import java.util.ArrayList;
import java.util.Collections;

public final class PathPuzzleView extends BaseBoardView {
  /**
   * grid[x][y] is the pixel position of column x and row y + 4; its 31 columns span the full
   * width.
   */
  public PointF[][] grid;
  public ArrayList<Shape> pieces;
  public float cellSize;
  /**
   * Once true, all touches are ignored.
   */
  public boolean solved;
  /**
   * Piece being dragged; null between gestures.
   */
  public Shape selected;
  /**
   * Previous touch position, used to move the piece by per-event deltas.
   */
  public float lastTouchX;
  public float lastTouchY;
  public Region boardRegion;

  @Override public final void setup() {
    super.setup();
    paint.setStyle(Paint.Style.FILL_AND_STROKE);
    paint.setStrokeWidth(dp(1));
    pieces = new ArrayList<>();
  }

  @Override public final void drawBoard(Canvas canvas) {
    for (Shape shape : pieces) {
      // Draw the fill layer first, then the stroke layer.
      paint.setStyle(Paint.Style.FILL);
      paint.setColor(primaryColor);
      canvas.drawPath(shape.path, paint);
      paint.setStyle(Paint.Style.STROKE);
      paint.setColor(secondaryColor);
      canvas.drawPath(shape.path, paint);
    }
  }

  @Override public final void layoutBoard(int width, int height) {
    // The view width is split into 30 grid units; the first 4 rows are skipped.
    cellSize = width / 30f;
    // Example: on 300x600, cellSize is 10 and rows is 60, so the grid is 31x57 and reaches row 60
    // at the bottom edge.
    int rows = (int) (height / cellSize);
    grid = new PointF[31][rows - 3];
    for (int x = 0; x < 31; x++) {
      for (int y = 0; y + 4 <= rows; y++) {
        grid[x][y] = new PointF(x * cellSize, (y + 4) * cellSize);
      }
    }
    // The whole board is the clip region for every piece's touch region.
    boardRegion = new Region(0, 0, this.width, this.height);
    ArrayList<Shape> shapes = new ArrayList<>();
    // Each shape gets two vertex offsets in grid units, relative to its anchor.
    Shape shape1 = new Shape(1, 6, 6, grid[6][6]);
    shape1.points.add(new Point(18, 0));
    shape1.points.add(new Point(0, 18));
    shapes.add(shape1);
    Shape shape2 = new Shape(2, 24, 6, grid[24][6]);
    shape2.points.add(new Point(0, 18));
    shape2.points.add(new Point(-9, 9));
    shapes.add(shape2);
    Shape shape3 = new Shape(3, 15, 15, grid[15][15]);
    shape3.points.add(new Point(0, 9));
    shape3.points.add(new Point(-9, 9));
    shapes.add(shape3);
    Shape shape4 = new Shape(4, 15, 15, grid[15][15]);
    shape4.points.add(new Point(0, 9));
    shape4.points.add(new Point(9, 9));
    shapes.add(shape4);
    pieces.clear();
    for (Shape shape : shapes) {
      // The extents start at 0, so the anchor itself always counts as part of the piece.
      int minX = 0;
      int minY = 0;
      int maxX = 0;
      int maxY = 0;
      for (Point point : shape.points) {
        if (point.x < minX) minX = point.x;
        if (point.x > maxX) maxX = point.x;
        if (point.y < minY) minY = point.y;
        if (point.y > maxY) maxY = point.y;
      }
      // Range of grid positions that keeps the whole piece on the grid.
      shape.minGridX = -minX;
      shape.minGridY = -minY;
      // Example: shape2 offsets (0,18) and (-9,9) give minX -9, maxX 0 and maxY 18, so the anchor
      // x ranges over 9..30 and y over 0..length-19.
      shape.maxGridX = 30 - maxX;
      shape.maxGridY = grid[0].length - maxY - 1;
      // Random start inside that range; nextInt needs a positive bound, so the grid must have rows
      // enough for each piece's height.
      int ox = random.nextInt(shape.maxGridX - shape.minGridX + 1) + shape.minGridX;
      int oy = random.nextInt(shape.maxGridY - shape.minGridY + 1) + shape.minGridY;
      shape.anchor.set(grid[ox][oy]);
      shape.origin.set(ox, oy);
      Shape.buildPath(shape, cellSize);
      // The touch region is derived from the path and clipped to the board.
      shape.region.setPath(shape.path, boardRegion);
      pieces.add(shape);
    }
    Collections.sort(pieces, new PieceSorter(5));
  }

  @Override public final boolean onTouchEvent(MotionEvent event) {
    if (solved) return true;
    int action = event.getAction();
    float x = event.getX();
    float y = event.getY();
    if (action == MotionEvent.ACTION_DOWN) {
      // Scans from the end, where the topmost drawn piece is, so a touch on overlapping pieces
      // picks the one on top.
      for (int i = pieces.size() - 1; i >= 0; i--) {
        Shape shape = pieces.get(i);
        if (shape.region.contains((int) x, (int) y)) {
          selected = shape;
          // Moving the piece to the end of the list draws it above the others.
          pieces.remove(i);
          pieces.add(shape);
          lastTouchX = x;
          lastTouchY = y;
          return true;
        }
      }
    } else if (action == MotionEvent.ACTION_MOVE) {
      if (selected == null) return true;
      float deltaX = x - lastTouchX;
      float deltaY = y - lastTouchY;
      // Moving by the delta since the last event keeps the grab point under the finger.
      selected.anchor.offset(deltaX, deltaY);
      Shape.buildPath(selected, cellSize);
      // The region is rebuilt on every move so hit tests follow the piece.
      selected.region.setPath(selected.path, boardRegion);
      lastTouchX = x;
      lastTouchY = y;
    } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
      if (selected == null) return true;
      PointF anchor = selected.anchor;
      Point best = new Point();
      double minDist = Double.MAX_VALUE;
      // Only anchor positions inside the piece's range are tried, so the snapped piece stays on
      // the grid; on equal distances the first point found wins.
      for (int i = selected.minGridX; i <= selected.maxGridX; i++) {
        for (int j = selected.minGridY; j <= selected.maxGridY; j++) {
          PointF candidate = grid[i][j];
          double d = BaseBoardView.distance(candidate.x, candidate.y, anchor.x, anchor.y);
          if (d < minDist) {
            best.set(i, j);
            minDist = d;
          }
        }
      }
      selected.anchor.set(grid[best.x][best.y]);
      selected.origin.set(best.x, best.y);
      Shape.buildPath(selected, cellSize);
      selected.region.setPath(selected.path, boardRegion);
      // Sorts a copy so the draw order in pieces is not changed.
      ArrayList<Shape> sorted = new ArrayList<>(pieces);
      Collections.sort(sorted, new PieceSorter(6));
      Shape p1 = sorted.get(0);
      // Solved when, relative to the first piece's origin, the second is 18 columns right on the
      // same row and the third and fourth both sit 9 right and 9 down.
      if (sorted.get(1).origin.x - p1.origin.x == 18
          && sorted.get(1).origin.y - p1.origin.y == 0
          && sorted.get(2).origin.x - p1.origin.x == 9
          && sorted.get(2).origin.y - p1.origin.y == 9
          && sorted.get(3).origin.x - p1.origin.x == 9
          && sorted.get(3).origin.y - p1.origin.y == 9) {
        solved = true;
        listener.onLevelWon();
      }
      // Cleared so MOVE or UP events without a new DOWN do nothing.
      selected = null;
    }
    return true;
  }

  public PathPuzzleView(Context context) {
    super(context);
  }
}

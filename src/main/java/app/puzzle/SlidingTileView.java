/*
 * Drag-and-drop puzzle on a five-column grid of slots whose top row gets no slots: nine random
 * slots start filled, and the player moves filled tiles one at a time until they form a 3x3 block.
 * layoutBoard builds and shuffles the Hit slots in tiles. onTouchEvent lifts a tile on touch-down,
 * moves dragPoint during the drag, drops the tile into the nearest empty slot on release and then
 * checks the goal. drawBoard paints grid lines, filled slots and the tile in flight.
 */
package app.puzzle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import board.BaseBoardView;

import java.util.ArrayList;
import java.util.Collections;

public final class SlidingTileView extends BaseBoardView {
    /**
     * Top-left of the tile being dragged, or null when no drag is in progress.
     */
    public PointF dragPoint;
    public ArrayList tiles;
    /**
     * Finger position inside the tile at grab time, so the tile keeps its offset under the finger
     * instead of jumping.
     */
    public float grabOffsetX;
    public float grabOffsetY;
    public boolean solved;

    public SlidingTileView(Context ctx) {
        super(ctx);
    }

    @Override
    public final void setup() {
        super.setup();
        tiles = new ArrayList();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(1f);
    }

    @Override
    public final void drawBoard(Canvas canvas) {
        // Cells are square, one fifth of the shorter side.
        float cellWidth = Math.min(width, height) / 5f;
        for (int x = 1; x < 5; x++) {
            float xx = x * cellWidth;
            canvas.drawLine(xx, -1f, xx, height + 1, paint);
        }
        // Horizontal lines run from 1 to rows cell widths down; 45 slots give rows 10, matching
        // the last slot's bottom edge at 10 cells.
        int rows = tiles.size() / 5 + 1;
        for (float y = 1; y <= rows; y++) {
            float yy = y * cellWidth;
            canvas.drawLine(-1f, yy, height + 1, yy, paint);
        }
        for (int i = 0; i < tiles.size(); i++) {
            Hit hit = (Hit) tiles.get(i);
            if (hit.selected) {
                canvas.drawRect(hit.rect, paint);
            }
        }
        if (dragPoint != null) {
            float left = dragPoint.x;
            float top = dragPoint.y;
            canvas.drawRect(left, top, left + cellWidth, top + cellWidth, paint);
        }
    }

    @Override
    public final void layoutBoard(int tw, int th) {
        // Rebuilt on every layout, so a size change reshuffles the board.
        tiles.clear();
        float cellWidth = Math.min(tw, th) / 5f;
        // Row 0 gets no slots; e.g. a 500x1000 view gives cellWidth 100, rows 10, and slots in
        // rows 1-9, 45 in all.
        int rows = (int) (th / cellWidth);
        for (int x = 0; x < 5; x++) {
            for (int y = 1; y < rows; y++) {
                RectF rect = new RectF(x * cellWidth, y * cellWidth, (x + 1) * cellWidth, (y + 1) * cellWidth);
                Hit hit = new Hit();
                hit.rect = rect;
                hit.x = x;
                hit.y = y;
                tiles.add(hit);
            }
        }
        Collections.shuffle(tiles);
        // Marks nine shuffled slots as filled; this needs at least nine slots, so rows must be at
        // least 3.
        for (int i = 0; i < 9; i++) {
            ((Hit) tiles.get(i)).selected = true;
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (solved) {
            return true;
        }
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                for (int i = 0; i < tiles.size(); i++) {
                    Hit hit = (Hit) tiles.get(i);
                    if (!hit.selected) {
                        continue;
                    }
                    float x = event.getX();
                    float y = event.getY();
                    RectF rect = hit.rect;
                    if (rect.contains(x, y)) {
                        // Lifting empties this slot, so a drop always has at least this one slot
                        // to land in.
                        dragPoint = new PointF(rect.left, rect.top);
                        grabOffsetX = event.getX() - rect.left;
                        grabOffsetY = event.getY() - rect.top;
                        hit.selected = false;
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragPoint == null) {
                    return true;
                }
                dragPoint.set(event.getX() - grabOffsetX, event.getY() - grabOffsetY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragPoint == null) {
                    return true;
                }
                // Drop the dragged tile into the nearest empty slot.
                Hit best = null;
                // Distance is measured between top-left corners; best starts null, so the starting
                // bestDist never limits the choice and a slot is always found.
                double bestDist = height;
                for (int i = 0; i < tiles.size(); i++) {
                    Hit hit = (Hit) tiles.get(i);
                    if (hit.selected) {
                        continue;
                    }
                    double dist = distance(dragPoint.x, dragPoint.y, hit.rect.left, hit.rect.top);
                    if (best == null || dist < bestDist) {
                        bestDist = dist;
                        best = hit;
                    }
                }
                best.selected = true;
                // Bounding box of the filled slots in grid coordinates. Each lift empties one slot
                // and each drop fills one, so nine stay filled, and a 3x3 span can then only be a
                // full block.
                int xMin = Integer.MAX_VALUE;
                int xMax = Integer.MIN_VALUE;
                int yMin = Integer.MAX_VALUE;
                int yMax = Integer.MIN_VALUE;
                for (int i = 0; i < tiles.size(); i++) {
                    Hit hit = (Hit) tiles.get(i);
                    if (!hit.selected) {
                        continue;
                    }
                    if (hit.x < xMin) {
                        xMin = hit.x;
                    }
                    if (hit.x > xMax) {
                        xMax = hit.x;
                    }
                    if (hit.y < yMin) {
                        yMin = hit.y;
                    }
                    if (hit.y > yMax) {
                        yMax = hit.y;
                    }
                }
                // Solved once the filled tiles span a 3x3 block.
                if (xMax - xMin == 2 && yMax - yMin == 2) {
                    // E.g. tiles at columns 1-3 and rows 4-6 give spans of 2 and 2.
                    solved = true;
                    listener.onLevelWon();
                }
                // Clearing dragPoint stops drawBoard from painting the floating tile.
                dragPoint = null;
                break;
        }
        return true;
    }
}

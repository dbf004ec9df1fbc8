/*
 * Runs a multi-touch puzzle: four dots sit on the corners of a centred square, and the level is
 * won when all four are covered by fingers at the same time. layoutBoard places the dots and sizes
 * the stroke. onTouchEvent keeps the latest position of each active pointer by id, then rebuilds
 * path through every covered dot in list order, and drawBoard fills the dots and draws that path.
 * Hit areas of different dots don't overlap, so one pointer covers at most one dot and four
 * simultaneous pointers are needed.
 */
package app.puzzle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.SparseArray;
import android.view.MotionEvent;

import board.BaseBoardView;

import java.util.ArrayList;

public final class DotConnectView extends BaseBoardView {

    /**
     * Corner order is top-left, top-right, bottom-right, bottom-left, which is also the order path
     * visits them.
     */
    public ArrayList dots;
    /**
     * Rebuilt from scratch on every touch event; drawBoard only reads it.
     */
    public Path path;
    /**
     * Maps a pointer id to its last PointF; an entry lives from that pointer's down until its up
     * or a cancel.
     */
    public SparseArray pointers;
    public boolean solved;

    public DotConnectView(Context context) {
        super(context);
    }

    @Override
    public final void setup() {
        super.setup();
        dots = new ArrayList();
        dots.add(new Dot());
        dots.add(new Dot());
        dots.add(new Dot());
        dots.add(new Dot());
        path = new Path();
        pointers = new SparseArray();
    }

    @Override
    public final void drawBoard(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        for (Dot dot : (ArrayList<Dot>) dots) {
            float cx = dot.dotBounds.centerX();
            float cy = dot.dotBounds.centerY();
            float radius = dot.dotBounds.width() * 0.5f;
            canvas.drawCircle(cx, cy, radius, paint);
        }
        // FILL_AND_STROKE draws the lines at the stroke width set in layoutBoard and fills the
        // closed shape once three or more dots are covered.
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawPath(path, paint);
    }

    @Override
    public final void layoutBoard(int decorWidth, int decorHeight) {
        // Dots sit 0.15·decorWidth in from each side on a square of side 0.7·decorWidth, centred
        // vertically. For example, decorWidth 1000 and decorHeight 1600 give x 150 and 850, y 450
        // and 1150, and radius 50.
        float paddingX = 0.15f * decorWidth;
        float right = decorWidth - paddingX;
        float centerY = decorHeight * 0.5f;
        float extent = 0.5f * decorWidth;
        float top = centerY - extent + paddingX;
        float bottom = centerY + extent - paddingX;
        float radius = decorWidth * 0.05f;

        // The stroke is as wide as a dot's diameter, so the connecting lines match the dots; bevel
        // joins square off the corners.
        paint.setStrokeWidth(radius * 2.0f);
        paint.setStrokeJoin(Paint.Join.BEVEL);

        Dot.setCircle((Dot) dots.get(0), paddingX, top, radius);
        Dot.setCircle((Dot) dots.get(1), right, top, radius);
        Dot.setCircle((Dot) dots.get(2), right, bottom, radius);
        Dot.setCircle((Dot) dots.get(3), paddingX, bottom, radius);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        if (solved) return true;
        // The action index and masked action identify which pointer went down or up when several
        // fingers are active.
        int pointerIndex = ev.getActionIndex();
        int pointerId = ev.getPointerId(pointerIndex);
        int action = ev.getActionMasked();

        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
            PointF pt = new PointF(ev.getX(pointerIndex), ev.getY(pointerIndex));
            pointers.put(pointerId, pt);
        } else if (action == MotionEvent.ACTION_MOVE) {
            // Move events carry every pointer, but only pointers already recorded are updated.
            for (int i = 0; i < ev.getPointerCount(); i++) {
                PointF pt = (PointF) pointers.get(ev.getPointerId(i));
                if (pt != null) {
                    pt.set(ev.getX(i), ev.getY(i));
                }
            }
        } else if (action == MotionEvent.ACTION_CANCEL) {
            pointers.clear();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
            // The lifting pointer is removed before the rebuild below, so its dot stops counting
            // at once.
            pointers.remove(pointerId);
        }

        path.reset();
        int connectedCount = 0;

        // A dot counts as touched when any active pointer is inside its hit area
        for (int i = 0; i < dots.size(); i++) {
            Dot dot = (Dot) dots.get(i);
            for (int j = 0; j < pointers.size(); j++) {
                PointF pt = (PointF) pointers.valueAt(j);
                if (dot.hitBounds.contains(pt.x, pt.y)) {
                    // The first covered dot starts the path, and the lineTo to that same point has
                    // zero length.
                    if (path.isEmpty()) {
                        path.moveTo(dot.dotBounds.centerX(), dot.dotBounds.centerY());
                    }
                    path.lineTo(dot.dotBounds.centerX(), dot.dotBounds.centerY());
                    connectedCount++;
                    // Stopping at the first pointer inside the dot means it is counted once, even
                    // under two fingers.
                    break;
                }
            }
        }

        // Covering all four dots at once wins, and solved then blocks every later event.
        if (connectedCount == dots.size()) {
            solved = true;
            listener.onLevelWon();
        }

        // Closing joins the last covered dot back to the first.
        path.close();

        return true;
    }
}

/*
 * Runs a rotation puzzle of eight circular arms set around the empty centre of a 3×3 grid, each
 * drawn as a coloured wedge. setup builds the arms and links each one to the next arm clockwise
 * around the ring (0, 1, 2, 4, 7, 6, 5, 3, back to 0), then scrambles them. layoutBoard places
 * their bounds, drawBoard paints them, and onTouchEvent turns a touched arm and its neighbor
 * together. Each arm keeps a live float angle and a snapped multiple of 90, which snapAngle
 * reconciles. The level is won once every snapped angle matches the values setup assigns first.
 */
package app.puzzle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;

import board.BaseBoardView;

import java.util.ArrayList;

public final class ArmRotationView extends BaseBoardView {
    /**
     * The eight arms sit in fixed slots: 0–2 form the top row, 3 and 4 the left and right of the
     * middle row, and 5–7 the bottom row. Layout and both solution checks address them by index.
     */
    public ArrayList arms;
    /**
     * The arm being dragged, or null when no drag is active; move and release handling is skipped
     * while it is null.
     */
    public RotatingArm draggedArm;
    /**
     * Finger angle from the previous event, so each move adds only the change since then.
     */
    public float lastAngle;
    /**
     * Snapped angle of the dragged arm minus its neighbor's, fixed at touch-down so the neighbor
     * follows at a constant angular distance.
     */
    public int offset;
    /**
     * Set once the target angles are reached; after that every touch is swallowed.
     */
    public boolean solved;

    public ArmRotationView(Context context) {
        super(context);
    }

    /**
     * Returns, in degrees wrapped into [0, 360), the angle between two points as seen from the
     * centre (cx, cy). Callers pass the point one arm width below the centre as the first point,
     * and only differences between successive results are used. The wrap jump near 0/360 is
     * absorbed by snapAngle: a step from 350 to 10 adds -340, which takes an arm at 90 to -250 and
     * then to 110, the same as adding 20.
     */
    public static float computeAngle(float cx, float cy, float px1, float py1, float px2, float py2) {
        float a1 = (float) Math.atan2(py1 - cy, cx - px1);
        float a2 = (float) Math.atan2(py2 - cy, cx - px2);
        float diff = (float) Math.toDegrees(a1 - a2);
        if (diff < 0.0f) diff += 360.0f;
        return diff;
    }

    /**
     * Brings angle into [0, 360) with a single full-turn shift, which covers the (-360, 720) range
     * the callers here produce. It then rounds angle to the nearest multiple of 90 for
     * snappedAngle and wraps 360 back to 0. For example, angle 350 gives round(3.89) = 4, so 360
     * and then 0; angle 45 gives round(0.5) = 1, so 90.
     */
    public static void snapAngle(RotatingArm arm) {
        if (arm.angle >= 360.0f) {
            arm.angle -= 360.0f;
        } else if (arm.angle < 0.0f) {
            arm.angle += 360.0f;
        }
        arm.snappedAngle = Math.round(arm.angle / 90.0f) * 90;
        if (arm.snappedAngle >= 360) {
            arm.snappedAngle -= 360;
        } else if (arm.snappedAngle < 0) {
            arm.snappedAngle += 360;
        }
    }

    @Override
    public final void setup() {
        super.setup();
        // Each arm gets its own RectF, which layoutBoard fills in later.
        arms = new ArrayList();
        while (arms.size() < 8) {
            RotatingArm arm = new RotatingArm();
            arm.bounds = new RectF();
            arms.add(arm);
        }

        ((RotatingArm) arms.get(0)).snappedAngle = 0;
        ((RotatingArm) arms.get(0)).angle = 0.0f;
        ((RotatingArm) arms.get(0)).sweep = 90;
        ((RotatingArm) arms.get(0)).neighbor = (RotatingArm) arms.get(1);

        ((RotatingArm) arms.get(1)).snappedAngle = 0;
        ((RotatingArm) arms.get(1)).angle = 0.0f;
        ((RotatingArm) arms.get(1)).sweep = 180;
        ((RotatingArm) arms.get(1)).neighbor = (RotatingArm) arms.get(2);

        ((RotatingArm) arms.get(2)).snappedAngle = 90;
        ((RotatingArm) arms.get(2)).angle = 90.0f;
        ((RotatingArm) arms.get(2)).sweep = 90;
        ((RotatingArm) arms.get(2)).neighbor = (RotatingArm) arms.get(4);

        ((RotatingArm) arms.get(3)).snappedAngle = 270;
        ((RotatingArm) arms.get(3)).angle = 270.0f;
        ((RotatingArm) arms.get(3)).sweep = 180;
        ((RotatingArm) arms.get(3)).neighbor = (RotatingArm) arms.get(0);

        ((RotatingArm) arms.get(4)).snappedAngle = 90;
        ((RotatingArm) arms.get(4)).angle = 90.0f;
        ((RotatingArm) arms.get(4)).sweep = 180;
        ((RotatingArm) arms.get(4)).neighbor = (RotatingArm) arms.get(7);

        ((RotatingArm) arms.get(5)).snappedAngle = 270;
        ((RotatingArm) arms.get(5)).angle = 270.0f;
        ((RotatingArm) arms.get(5)).sweep = 90;
        ((RotatingArm) arms.get(5)).neighbor = (RotatingArm) arms.get(3);

        ((RotatingArm) arms.get(6)).snappedAngle = 180;
        ((RotatingArm) arms.get(6)).angle = 180.0f;
        ((RotatingArm) arms.get(6)).sweep = 180;
        ((RotatingArm) arms.get(6)).neighbor = (RotatingArm) arms.get(5);

        ((RotatingArm) arms.get(7)).snappedAngle = 180;
        ((RotatingArm) arms.get(7)).angle = 180.0f;
        ((RotatingArm) arms.get(7)).sweep = 90;
        ((RotatingArm) arms.get(7)).neighbor = (RotatingArm) arms.get(6);

        // Scramble until no arm is left in its solved position
        while (((RotatingArm) arms.get(0)).snappedAngle == 0 ||
               ((RotatingArm) arms.get(1)).snappedAngle == 0 ||
               ((RotatingArm) arms.get(2)).snappedAngle == 90 ||
               ((RotatingArm) arms.get(3)).snappedAngle == 270 ||
               ((RotatingArm) arms.get(4)).snappedAngle == 90 ||
               ((RotatingArm) arms.get(5)).snappedAngle == 270 ||
               ((RotatingArm) arms.get(6)).snappedAngle == 180 ||
               ((RotatingArm) arms.get(7)).snappedAngle == 180) {

            // Each round applies 100 random moves before the while condition rechecks; rounds
            // repeat until every arm differs from its target at the same time.
            for (int i = 0; i < 100; i++) {
                RotatingArm arm = (RotatingArm) arms.get(random.nextInt(arms.size()));
                boolean forward = random.nextBoolean();
                // A move is a quarter or half turn, negated half the time. It is applied to an arm
                // and its neighbor alike, so their difference modulo 360 is kept, as it is during
                // a drag.
                int step = random.nextBoolean() ? 90 : 180;
                if (forward) {
                    step = -step;
                }
                // snappedAngle may leave [0, 360) here, e.g. 270 + 180 = 450; snapAngle below
                // wraps it to 90.
                arm.snappedAngle += step;
                // The live angle is copied from the snapped one so the arm is drawn at rest rather
                // than mid-turn.
                arm.angle = arm.snappedAngle;

                RotatingArm neighbor = arm.neighbor;
                neighbor.snappedAngle += step;
                neighbor.angle = neighbor.snappedAngle;

                snapAngle(arm);
                snapAngle(arm.neighbor);
            }
        }
    }

    @Override
    public final void drawBoard(Canvas canvas) {
        // The square has a side of two thirds of the width and spans from width/6 to 5·width/6.
        // Vertically centred, it puts its corners on the centres of the four corner arms placed by
        // layoutBoard.
        float unitSize = width;
        float boardSize = (unitSize / 3.0f) * 2.0f;
        float left = (unitSize - boardSize) * 0.5f;
        float top = (height - boardSize) * 0.5f;

        paint.setColor(primaryColor);
        canvas.drawRect(left, top, left + boardSize, top + boardSize, paint);

        for (int i = 0; i < arms.size(); i++) {
            RotatingArm arm = (RotatingArm) arms.get(i);

            paint.setColor(secondaryColor);
            float cx = arm.bounds.centerX();
            float cy = arm.bounds.centerY();
            float radius = arm.bounds.width() * 0.5f;
            // A full disc in the secondary colour goes first, then the primary wedge of sweep
            // degrees from the live angle on top, so the wedge turns smoothly during a drag.
            canvas.drawCircle(cx, cy, radius, paint);

            paint.setColor(primaryColor);
            canvas.drawArc(arm.bounds, arm.angle, arm.sweep, true, paint);
        }
    }

    @Override
    public final void layoutBoard(int decorWidth, int decorHeight) {
        // Each arm gets a square of side width/3, with rows centred on boardTop, boardTop +
        // cellSize and boardTop + 2·cellSize, so the rows touch and the block is vertically
        // centred. With width 900 and height 1600: cellSize is 300, boardTop is 500, and the rows
        // span 350–650, 650–950 and 950–1250.
        float cellSize = width / 3.0f;
        float totalHeight = height;
        float boardTop = (totalHeight - cellSize * 2.0f) * 0.5f;

        float extent = 0.5f * cellSize;
        float row1Top = boardTop - extent;
        float row1Bottom = boardTop + extent;
        ((RotatingArm) arms.get(0)).bounds.set(0.0f, row1Top, cellSize * 1.0f, row1Bottom);
        ((RotatingArm) arms.get(1)).bounds.set(cellSize * 1.0f, row1Top, cellSize * 2.0f, row1Bottom);
        ((RotatingArm) arms.get(2)).bounds.set(cellSize * 2.0f, row1Top, cellSize * 3.0f, row1Bottom);

        float row2Bottom = 3.0f * extent + boardTop;
        ((RotatingArm) arms.get(3)).bounds.set(0.0f, row1Bottom, cellSize * 1.0f, row2Bottom);
        ((RotatingArm) arms.get(4)).bounds.set(cellSize * 2.0f, row1Bottom, cellSize * 3.0f, row2Bottom);

        float row3Bottom = extent * 5.0f + boardTop;
        ((RotatingArm) arms.get(5)).bounds.set(0.0f, row2Bottom, cellSize * 1.0f, row3Bottom);
        ((RotatingArm) arms.get(6)).bounds.set(cellSize * 1.0f, row2Bottom, cellSize * 2.0f, row3Bottom);
        ((RotatingArm) arms.get(7)).bounds.set(cellSize * 2.0f, row2Bottom, cellSize * 3.0f, row3Bottom);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        // Every event returns true, so the view keeps the whole gesture; input is ignored once
        // solved.
        if (solved) return true;
        int action = ev.getAction();

        if (action == MotionEvent.ACTION_DOWN) {
            for (int i = 0; i < arms.size(); i++) {
                RotatingArm arm = (RotatingArm) arms.get(i);
                // The hit test uses the arm's bounding square, not its disc, and the first
                // matching arm in list order wins.
                if (arm.bounds.contains(ev.getX(), ev.getY())) {
                    draggedArm = arm;
                    RectF b = draggedArm.bounds;
                    float cx = b.centerX();
                    float cy = b.centerY();
                    lastAngle = computeAngle(cx, cy, cx, cy + b.width(), ev.getX(), ev.getY());
                    // For example, arm 2 at 90 with neighbor 4 at 180 gives -90, so the neighbor
                    // stays at the arm's angle + 90 throughout the drag.
                    offset = draggedArm.snappedAngle - draggedArm.neighbor.snappedAngle;
                    break;
                }
            }
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && draggedArm != null) {
            float cx = draggedArm.bounds.centerX();
            float cy = draggedArm.bounds.centerY();
            float newAngle = computeAngle(cx, cy, cx, cy + draggedArm.bounds.width(), ev.getX(), ev.getY());
            // The live angle grows by the finger's change since the last event; snapAngle then
            // wraps it and refreshes snappedAngle to the nearest quarter turn.
            draggedArm.angle += newAngle - lastAngle;
            snapAngle(draggedArm);

            RotatingArm neighbor = draggedArm.neighbor;
            // The neighbor is set from the dragged arm, not from its own touch, keeping the
            // captured offset for both its live and snapped angles.
            neighbor.angle = draggedArm.angle - offset;
            neighbor.snappedAngle = draggedArm.snappedAngle - offset;
            snapAngle(neighbor);
            // Stored after both updates so the next move measures from this position.
            lastAngle = newAngle;
        } else if ((ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) && draggedArm != null) {
            // On release both arms drop to their snapped quarter turns before the win check reads
            // them.
            draggedArm.angle = draggedArm.snappedAngle;
            draggedArm.neighbor.angle = draggedArm.neighbor.snappedAngle;
            draggedArm = null;

            // Only snapped values are compared against the angles setup first assigned.
            if (((RotatingArm) arms.get(0)).snappedAngle == 0 &&
                ((RotatingArm) arms.get(1)).snappedAngle == 0 &&
                ((RotatingArm) arms.get(2)).snappedAngle == 90 &&
                ((RotatingArm) arms.get(3)).snappedAngle == 270 &&
                ((RotatingArm) arms.get(4)).snappedAngle == 90 &&
                ((RotatingArm) arms.get(5)).snappedAngle == 270 &&
                ((RotatingArm) arms.get(6)).snappedAngle == 180 &&
                ((RotatingArm) arms.get(7)).snappedAngle == 180) {

                solved = true;
                // This fires once, since solved blocks every later touch.
                listener.onLevelWon();
            }
        }
        return true;
    }
}

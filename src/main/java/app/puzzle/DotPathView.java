/*
 * Runs a connect-the-dots puzzle in one of two layouts chosen by variant: 0 places four rings at
 * the corners of a square, and any other value places twelve dots on a circle. setup must run
 * before layoutBoard, which sets the dot bounds that onTouchEvent hit-tests and drawBoard paints.
 * A drag that starts on a dot extends through further dots, each step appended to selection and
 * each dot pair stored as a key in connected; a pair already used is refused. When connected holds
 * exactly the four sides of a target square, completed is set, later touches are ignored, an
 * animator runs 0 to 255 over 400 ms, and drawBoard also fills the path using glowAlpha.
 */
package app.puzzle;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import app.anim.AnimEndListener;
import board.BaseBoardView;

import java.util.ArrayList;
import java.util.HashSet;

public final class DotPathView extends BaseBoardView {

    /**
     * Dots in the order the current drag reached them. A dot may appear more than once, since only
     * repeated segments are refused. Emptied when the finger lifts or the gesture is cancelled.
     */
    public ArrayList selection;
    /**
     * Integer keys of the segments drawn in this drag, one per unordered pair of dots; its size
     * and contents decide completion.
     */
    public HashSet connected;

    /**
     * Holds Ring objects in variant 0 and Gap objects otherwise; the casts in every method rely on
     * the element type matching variant.
     */
    public ArrayList dots;
    /**
     * Rebuilt from selection after every touch event. It is always stroked, and once completed it
     * is also filled.
     */
    public Path linePath;
    /**
     * Alpha for the completion fill in drawBoard; this class only reads it.
     */
    public int glowAlpha;
    /**
     * Once set, onTouchEvent returns at once, so the finished selection and path stay on screen.
     */
    public boolean completed;
    /**
     * Current finger position during a drag, or null when no drag started on a dot; MOVE events
     * are ignored while it is null.
     */
    public PointF touchPoint;
    /**
     * 0 selects the four-ring square; any other value selects the twelve-dot circle.
     */
    public final int variant;

    public DotPathView(Context context, int variant) {
        super(context);
        this.variant = variant;
    }

    @Override
    public final void setup() {
        switch (this.variant) {
            case 0: {
                super.setup();
                this.dots = new ArrayList<Ring>();
                this.dots.add(new Ring(1));
                this.dots.add(new Ring(2));
                this.dots.add(new Ring(3));
                this.dots.add(new Ring(4));
                this.linePath = new Path();
                this.selection = new ArrayList();
                this.connected = new HashSet();
                break;
            }
            default: {
                super.setup();
                this.dots = new ArrayList<Gap>();
                // Indices run 1 to 12, so list position i holds index i + 1; the winning keys in
                // onTouchEvent depend on this numbering. Bounds start empty and are filled in by
                // layoutBoard.
                for (int i = 1; i <= 12; i++) {
                    Gap gap = new Gap();
                    gap.index = i;
                    gap.innerBounds = new RectF();
                    gap.outerBounds = new RectF();
                    this.dots.add(gap);
                }
                this.linePath = new Path();
                this.selection = new ArrayList();
                this.connected = new HashSet();
                break;
            }
        }
    }

    @Override
    public final void drawBoard(Canvas canvas) {
        switch (this.variant) {
            case 0: {
                // Each dot is a disc centred in innerBounds, with half its width as the radius,
                // drawn at full opacity.
                this.paint.setAlpha(255);
                this.paint.setStyle(Paint.Style.FILL);
                for (Ring ring : (ArrayList<Ring>) this.dots) {
                    canvas.drawCircle(ring.innerBounds.centerX(), ring.innerBounds.centerY(), ring.innerBounds.width() * 0.5f, this.paint);
                }
                // The stroke width set in layoutBoard is two dot radii, so the line is as thick as
                // a dot.
                this.paint.setStyle(Paint.Style.STROKE);
                canvas.drawPath(this.linePath, this.paint);
                if (!this.completed) break;
                // After completion the same path is filled at glowAlpha, covering the area
                // enclosed by the drawn square.
                this.paint.setAlpha(this.glowAlpha);
                this.paint.setStyle(Paint.Style.FILL);
                canvas.drawPath(this.linePath, this.paint);
                break;
            }
            default: {
                this.paint.setAlpha(255);
                this.paint.setStyle(Paint.Style.FILL);
                for (Gap gap : (ArrayList<Gap>) this.dots) {
                    canvas.drawCircle(gap.innerBounds.centerX(), gap.innerBounds.centerY(), gap.innerBounds.width() * 0.5f, this.paint);
                }
                this.paint.setStyle(Paint.Style.STROKE);
                canvas.drawPath(this.linePath, this.paint);
                if (!this.completed) break;
                this.paint.setAlpha(this.glowAlpha);
                this.paint.setStyle(Paint.Style.FILL);
                canvas.drawPath(this.linePath, this.paint);
                break;
            }
        }
    }

    @Override
    public final void layoutBoard(int width, int height) {
        switch (this.variant) {
            case 0: {
                // Square of side width, centred vertically, with corners inset by 15% of the
                // width; width 1000 and height 1600 give corners at x 150 and 850, y 450 and 1150,
                // and a dot radius of 50.
                float padding = 0.15f * width;
                float endX = width - padding;
                float startY = height * 0.5f - width * 0.5f + padding;
                float endY = height * 0.5f + width * 0.5f - padding;
                float radius = 0.05f * width;
                // Round joins and caps give rounded corners and a rounded free end under the
                // finger.
                this.paint.setStrokeWidth(radius * 2.0f);
                this.paint.setStrokeJoin(Paint.Join.ROUND);
                this.paint.setStrokeCap(Paint.Cap.ROUND);
                // List order fixes the corners: dots 0 to 3 go top-left, top-right, bottom-right,
                // bottom-left.
                Ring.updateBounds((Ring) this.dots.get(0), padding, startY, radius);
                Ring.updateBounds((Ring) this.dots.get(1), endX, startY, radius);
                Ring.updateBounds((Ring) this.dots.get(2), endX, endY, radius);
                Ring.updateBounds((Ring) this.dots.get(3), padding, endY, radius);
                break;
            }
            default: {
                float centerX = width * 0.5f;
                float centerY = height * 0.5f;
                // Dot radius is 3% of the width and the circle of dots has a radius of 44%; width
                // 1000 gives dots of radius 30 on a circle of radius 440.
                float dotRadius = width * 0.03f;
                float radius = width * 0.44f;
                this.paint.setStrokeWidth(dotRadius * 2.0f);
                this.paint.setStrokeJoin(Paint.Join.ROUND);
                this.paint.setStrokeCap(Paint.Cap.ROUND);
                // Dots are spread evenly on a circle, the first one at the top
                double angle = 360.0 / this.dots.size();
                // With 12 dots the angle step is 30 degrees, so position i sits at i * 30 - 90
                // degrees. Position 3 lands at the right and position 6 at the bottom.
                for (int i = 0; i < this.dots.size(); i++) {
                    float x = (float) (centerX + radius * Math.cos(Math.toRadians(i * angle - 90.0)));
                    float y = (float) (centerY + radius * Math.sin(Math.toRadians(i * angle - 90.0)));
                    Gap gapInfo = (Gap) this.dots.get(i);
                    gapInfo.innerBounds.set(x - dotRadius, y - dotRadius, x + dotRadius, y + dotRadius);
                    // outerBounds is twice the dot's size and is the touch target that
                    // onTouchEvent tests.
                    gapInfo.outerBounds.set(x - dotRadius * 2.0f, y - dotRadius * 2.0f, x + dotRadius * 2.0f, y + dotRadius * 2.0f);
                }
                break;
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (this.variant) {
            case 0: {
                // After completion every event is consumed without changing state.
                if (this.completed) {
                    return true;
                }
                int action = event.getAction();
                // A drag starts only on a dot: the first dot whose outerBounds contains the touch
                // begins selection. A touch anywhere else leaves touchPoint null.
                if (action == MotionEvent.ACTION_DOWN) {
                    for (int i = 0; i < this.dots.size(); i++) {
                        Ring ring = (Ring) this.dots.get(i);
                        if (!ring.outerBounds.contains(event.getX(), event.getY())) continue;
                        this.selection.add(ring);
                        this.touchPoint = new PointF(event.getX(), event.getY());
                        break;
                    }
                } else if (action == MotionEvent.ACTION_MOVE) {
                    // touchPoint is non-null only when the drag started on a dot, which also means
                    // selection is not empty for the get below.
                    if (this.touchPoint != null) {
                        this.touchPoint.set(event.getX(), event.getY());
                        for (int i = 0; i < this.dots.size(); i++) {
                            Ring ring = (Ring) this.dots.get(i);
                            // The dot already at the end of selection is skipped, so resting on it
                            // adds nothing; the first other dot under the finger is taken.
                            if (ring != this.selection.get(this.selection.size() - 1) && ring.outerBounds.contains(this.touchPoint.x, this.touchPoint.y)) {
                                // Keys put the larger order in the tens place: going from order 3
                                // to 1 gives 3 * 10 + 1 = 31, and from 1 to 3 gives 1 + 3 * 10 =
                                // 31.
                                int from = ((Ring) this.selection.get(this.selection.size() - 1)).order;
                                int to = ring.order;
                                // Order-independent key for the segment between two dots
                                int segment = (from > to) ? (from * 10 + to) : (from + to * 10);
                                // A segment already drawn is refused. The loop stops either way,
                                // so each event adds at most one dot.
                                if (!this.connected.contains(segment)) {
                                    this.selection.add(ring);
                                    this.connected.add(segment);
                                    // Keys 21, 32, 41 and 43 are the order pairs 1-2, 2-3, 1-4 and
                                    // 3-4. With the size check, completion needs exactly those
                                    // four segments and no other, so a diagonal such as 31 or 42
                                    // blocks it.
                                    if (this.connected.size() == 4 && this.connected.contains(21) && this.connected.contains(32) && this.connected.contains(41) && this.connected.contains(43)) {
                                        this.completed = true;
                                        ValueAnimator animator = ValueAnimator.ofInt(0, 255).setDuration(400L);
                                        animator.addUpdateListener(new IntAnimatorListener(this, 6));
                                        animator.addListener(new AnimEndListener(this, 10));
                                        animator.start();
                                    }
                                    break;
                                }
                                break;
                            }
                        }
                    }
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    // Lifting or cancelling abandons an unfinished drag: selection and segments
                    // are cleared, so the next attempt starts fresh.
                    this.touchPoint = null;
                    this.connected.clear();
                    this.selection.clear();
                }
                // The path is rebuilt from scratch after every event; with no drag in progress it
                // stays empty.
                this.linePath.reset();
                if (this.touchPoint != null && !this.selection.isEmpty()) {
                    for (int i = 0; i < this.selection.size(); i++) {
                        Ring ring = (Ring) this.selection.get(i);
                        // The first dot starts the path, and every dot, the first included, gets a
                        // lineTo to its centre.
                        if (this.linePath.isEmpty()) {
                            this.linePath.moveTo(ring.innerBounds.centerX(), ring.innerBounds.centerY());
                        }
                        this.linePath.lineTo(ring.innerBounds.centerX(), ring.innerBounds.centerY());
                    }
                    // Until completion a trailing line follows the finger; after completion the
                    // path ends on the last dot.
                    if (!this.completed) {
                        this.linePath.lineTo(this.touchPoint.x, this.touchPoint.y);
                    }
                }
                break;
            }
            default: {
                if (this.completed) {
                    return true;
                }
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    for (int i = 0; i < this.dots.size(); i++) {
                        Gap gap = (Gap) this.dots.get(i);
                        if (!gap.outerBounds.contains(event.getX(), event.getY())) continue;
                        this.selection.add(gap);
                        this.touchPoint = new PointF(event.getX(), event.getY());
                        break;
                    }
                } else if (action == MotionEvent.ACTION_MOVE) {
                    if (this.touchPoint != null) {
                        this.touchPoint.set(event.getX(), event.getY());
                        for (int i = 0; i < this.dots.size(); i++) {
                            Gap gap = (Gap) this.dots.get(i);
                            if (gap != this.selection.get(this.selection.size() - 1) && gap.outerBounds.contains(this.touchPoint.x, this.touchPoint.y)) {
                                // Gaps are keyed by index, numbered 1 to 12 round the circle
                                // starting at the top.
                                int from = ((Gap) this.selection.get(this.selection.size() - 1)).index;
                                int to = gap.index;
                                // Order-independent key for the segment between two dots
                                int segment = (from > to) ? (from * 1000 + to) : (from + to * 1000);
                                if (!this.connected.contains(segment)) {
                                    this.selection.add(gap);
                                    this.connected.add(segment);
                                    // The three accepted sets are the sides of the squares through
                                    // indices 1-4-7-10, 2-5-8-11 and 3-6-9-12, whose dots lie 90
                                    // degrees apart. For example, 10007 is the side between 7 and
                                    // 10. Exactly four segments must be drawn, so a diagonal such
                                    // as 7001 blocks completion.
                                    if (this.connected.size() == 4 && (this.connected.contains(4001) && this.connected.contains(7004) && this.connected.contains(10001) && this.connected.contains(10007) || this.connected.contains(5002) && this.connected.contains(8005) && this.connected.contains(11002) && this.connected.contains(11008) || this.connected.contains(6003) && this.connected.contains(9006) && this.connected.contains(12003) && this.connected.contains(12009))) {
                                        this.completed = true;
                                        ValueAnimator animator = ValueAnimator.ofInt(0, 255).setDuration(400L);
                                        animator.addUpdateListener(new IntAnimatorListener(this, 7));
                                        animator.addListener(new AnimEndListener(this, 21));
                                        animator.start();
                                    }
                                    break;
                                }
                                break;
                            }
                        }
                    }
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    // As in variant 0, lifting before completion discards the whole drag.
                    this.touchPoint = null;
                    this.connected.clear();
                    this.selection.clear();
                }
                this.linePath.reset();
                if (this.touchPoint != null && !this.selection.isEmpty()) {
                    for (int i = 0; i < this.selection.size(); i++) {
                        Gap gap = (Gap) this.selection.get(i);
                        if (this.linePath.isEmpty()) {
                            this.linePath.moveTo(gap.innerBounds.centerX(), gap.innerBounds.centerY());
                        }
                        this.linePath.lineTo(gap.innerBounds.centerX(), gap.innerBounds.centerY());
                    }
                    if (!this.completed) {
                        this.linePath.lineTo(this.touchPoint.x, this.touchPoint.y);
                    }
                }
                break;
            }
        }
        // Every event is consumed, so the view keeps receiving the rest of the gesture.
        return true;
    }
}

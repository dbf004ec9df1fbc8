/*
 * Hosts two drag puzzles chosen by mode: in mode 0, four dials centred on the corners of a central
 * square are turned until each quarter wedge points into the square; in any other mode, six
 * vertical bars slide and wrap around the board until all rest at the same one of 50 positions.
 * setup fills items, layoutBoard sizes them, and drawBoard and onTouchEvent read those bounds, so
 * setup must come first. dragged and lastAngle carry one gesture between touch events.
 */
package app.puzzle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;

import board.BaseBoardView;

import java.util.ArrayList;
import java.util.Collections;

public final class DialSliderView extends BaseBoardView {

    /**
     * Only 0 picks the dial puzzle; each switch sends every other value to the bar puzzle.
     */
    public final int mode;

    /**
     * Null between gestures; move and release do nothing while it is null.
     */
    public Object dragged;
    /**
     * DialKnob objects in mode 0, Cell objects otherwise; every access casts by mode.
     */
    public ArrayList items;
    /**
     * Last touch angle in mode 0 but last touch y in bar mode; moves apply only the change since
     * it.
     */
    public float lastAngle;
    /**
     * Once set, touches are consumed without effect.
     */
    public boolean solved;

    public DialSliderView(final Context context, final int mode)
    {
        super(context);
        this.mode = mode;
    }

    // Angle in degrees between the directions from (x, y) to (x1, y1) and to (x2, y2), wrapped to be non-negative.
    public static float angleBetween(final float x, final float y, final float x1, final float y1, final float x2, final float y2)
    {
        // With the reference point straight below the centre, as callers pass it, a touch below
        // gives 0, left 90, above 180 and right 270: clockwise on screen, like Canvas arc angles.
        final float angle1 = (float) Math.atan2(y1 - y, x - x1), angle2 = (float) Math.atan2(y2 - y, x - x2);
        float angle = (float) Math.toDegrees(angle1 - angle2);
        if (angle < 0f)
            angle += 360f;
        return angle;
    }

    @Override
    public void setup()
    {
        switch (mode) {
            case 0:
                super.setup();
                items = new ArrayList();
                while (items.size() < 4) {
                    // A 3-degree grid from 0 to 357; multiples of 90 are redrawn so no knob starts
                    // at a right angle, e.g. nextInt 30 gives 90 and is skipped, 31 gives 93 and
                    // is kept.
                    int degrees = 3 * random.nextInt(120);
                    if (degrees % 90 == 0)
                        continue;
                    final DialKnob knob = new DialKnob();
                    knob.degrees = degrees;
                    knob.angle = degrees;
                    knob.bounds = new RectF();
                    items.add(knob);
                }
                break;
            default:
                super.setup();
                // The first six of shuffled 0..49 are distinct positions, so the bars cannot start
                // aligned.
                final ArrayList<Integer> numbers = new ArrayList<>();
                for (int i = 0; i < 50; i++)
                    numbers.add(i);
                Collections.shuffle(numbers);
                items = new ArrayList();
                for (int i = 0; i < 6; i++) {
                    final Cell cell = new Cell();
                    cell.state = numbers.get(i);
                    cell.bounds = new RectF();
                    items.add(cell);
                }
                break;
        }
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event)
    {
        switch (mode) {
            case 0:
                if (!solved) {
                    int action = event.getAction();
                    // Recording the touch angle here makes each move add only the turn since the
                    // last event, so grabbing a knob does not make it jump.
                    if (action == MotionEvent.ACTION_DOWN) {
                        for (int i = 0; i < items.size(); i++) {
                            final DialKnob knob = (DialKnob) items.get(i);
                            if (knob.bounds.contains(event.getX(), event.getY())) {
                                dragged = knob;
                                lastAngle = angleBetween(knob.bounds.centerX(), knob.bounds.centerY(), knob.bounds.centerX(), knob.bounds.centerY() + knob.bounds.width(), event.getX(), event.getY());
                                return true;
                            }
                        }
                    } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        if (dragged != null) {
                            float angle = angleBetween(((DialKnob) dragged).bounds.centerX(), ((DialKnob) dragged).bounds.centerY(), ((DialKnob) dragged).bounds.centerX(), ((DialKnob) dragged).bounds.centerY() + ((DialKnob) dragged).bounds.width(), event.getX(), event.getY());
                            // Crossing the reference direction gives a delta near ±360, e.g. angle
                            // 100 plus (2 − 358) is −256, which the single wrap turns into 104,
                            // the real 4-degree turn.
                            float delta = angle - lastAngle;
                            ((DialKnob) dragged).angle += delta;
                            if (((DialKnob) dragged).angle >= 360f)
                                ((DialKnob) dragged).angle -= 360f;
                            else if (((DialKnob) dragged).angle < 0f)
                                ((DialKnob) dragged).angle += 360f;
                            ((DialKnob) dragged).degrees = 3 * Math.round(((DialKnob) dragged).angle / 3f);
                            // degrees is angle rounded to a multiple of 3; rounding can reach 360,
                            // e.g. 359 gives 3 × 120, so it is wrapped to 0 to match the win
                            // targets.
                            if (((DialKnob) dragged).degrees >= 360)
                                ((DialKnob) dragged).degrees -= 360;
                            else if (((DialKnob) dragged).degrees < 0)
                                ((DialKnob) dragged).degrees += 360;
                            lastAngle = angle;
                        }
                    } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        // Release snaps the drawn angle onto degrees and ends the drag.
                        if (dragged != null) {
                            ((DialKnob) dragged).angle = ((DialKnob) dragged).degrees;
                            dragged = null;
                            // Each target turns a wedge into the square: knob 0 at its top-left
                            // corner needs 0 (wedge down-right), knob 1 at top-right 90, knob 2 at
                            // bottom-left 270, knob 3 at bottom-right 180.
                            if (((DialKnob) items.get(0)).degrees == 0 && ((DialKnob) items.get(1)).degrees == 90 && ((DialKnob) items.get(2)).degrees == 270 && ((DialKnob) items.get(3)).degrees == 180) {
                                solved = true;
                                listener.onLevelWon();
                            }
                        }
                    }
                }
                return true;
            default:
                if (!solved) {
                    int action = event.getAction();
                    if (action == MotionEvent.ACTION_DOWN) {
                        for (int i = 0; i < items.size(); i++) {
                            final Cell cell = (Cell) items.get(i);
                            if (cell.bounds.contains(event.getX(), event.getY())) {
                                dragged = cell;
                                lastAngle = event.getY();
                                return true;
                            }
                            // A bar past the bottom is also drawn a height higher, so the touch
                            // shifted down by height grabs that wrapped copy.
                            if (cell.bounds.contains(event.getX(), event.getY() + height)) {
                                dragged = cell;
                                lastAngle = event.getY();
                                return true;
                            }
                        }
                    } else if (action == MotionEvent.ACTION_MOVE) {
                        if (dragged != null) {
                            float delta = event.getY() - lastAngle;
                            lastAngle = event.getY();
                            ((Cell) dragged).bounds.offset(0f, delta);
                            // Shifting by a whole height keeps top in 0..height, so a bar dragged
                            // off one edge enters at the other.
                            if (((Cell) dragged).bounds.top < 0f)
                                ((Cell) dragged).bounds.offset(0f, height);
                            else if (((Cell) dragged).bounds.top > height)
                                ((Cell) dragged).bounds.offset(0f, -height);
                        }
                    } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                        if (dragged != null) {
                            // Snaps top to steps of height/50, e.g. height 1000 gives step 20: top
                            // 437 becomes state 22 and top 440; top 995 rounds to 50 and wraps to
                            // 0.
                            float delta = height / 50f;
                            ((Cell) dragged).state = Math.round(((Cell) dragged).bounds.top / delta);
                            if (((Cell) dragged).state == 50)
                                ((Cell) dragged).state = 0;
                            ((Cell) dragged).bounds.offset(0f, -((Cell) dragged).bounds.top + ((Cell) dragged).state * delta);
                            dragged = null;
                            // Solved once every bar is fully on screen and all bars sit at the same position.
                            int newSlot = -1;
                            for (Cell cell : (ArrayList<Cell>) items) {
                                if (cell.bounds.bottom > height)
                                    return true;
                                if (newSlot == -1)
                                    newSlot = cell.state;
                                else if (newSlot != cell.state)
                                    return true;
                            }
                            solved = true;
                            listener.onLevelWon();
                            return true;
                        }
                    }
                }
                return true;
        }
    }

    @Override
    public void drawBoard(final Canvas canvas)
    {
        switch (mode) {
            case 0:
                float squareSize = width * 0.5f, left = (width - squareSize) * 0.5f, top = (height - squareSize) * 0.5f, right = left + squareSize, bottom = top + squareSize;
                paint.setColor(primaryColor);
                canvas.drawRect(left, top, right, bottom, paint);
                for (DialKnob knob : (ArrayList<DialKnob>) items) {
                    paint.setColor(secondaryColor);
                    // Disc in the secondary colour, then a 90-degree wedge from angle in the
                    // square's colour.
                    canvas.drawCircle(knob.bounds.centerX(), knob.bounds.centerY(), knob.bounds.width() * 0.5f, paint);
                    paint.setColor(primaryColor);
                    canvas.drawArc(knob.bounds, knob.angle, 90f, true, paint);
                }
                break;
            default:
                for (Object b : items) {
                    final Cell cell = (Cell) b;
                    canvas.drawRect(cell.bounds, paint);
                    if (cell.bounds.bottom > height)
                        canvas.drawRect(cell.bounds.left, cell.bounds.top - height, cell.bounds.right, cell.bounds.bottom - height, paint);
                }
                break;
        }
    }

    @Override
    public void layoutBoard(final int width, final int height)
    {
        switch (mode) {
            case 0: {
                // Each knob's bounds are a halfSize square centred on a corner of the central
                // square, e.g. width 800: square x 200..600, knob 0 x 0..400 around 200.
                float halfSize = this.width * 0.5f, top = (this.height - halfSize) * 0.5f, smallSquareSize = halfSize * 0.5f;
                ((DialKnob) items.get(0)).bounds.set(0f, top - smallSquareSize, smallSquareSize * 2f, top + smallSquareSize);
                ((DialKnob) items.get(1)).bounds.set(halfSize, top - smallSquareSize, this.width, top + smallSquareSize);
                ((DialKnob) items.get(2)).bounds.set(0f, top + smallSquareSize, smallSquareSize * 2f, top + halfSize + smallSquareSize);
                ((DialKnob) items.get(3)).bounds.set(halfSize, top + smallSquareSize, this.width, top + halfSize + smallSquareSize);
                break;
            }
            default:
                // Bars are width/8 wide and six times that tall in columns 1..6, e.g. width 800
                // gives 100×600 bars at x 100..700; top is state/50 of the height.
                float w = width / 8f;
                float h = w * 6f;
                for (int i = 0; i < items.size(); i++) {
                    Cell cell = (Cell) items.get(i);
                    float top = cell.state / 50f * height;
                    cell.bounds.set(w * (i + 1), top, w * (i + 2), top + h);
                }
                break;
        }
    }
}

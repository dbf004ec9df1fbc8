/*
 * Runs a puzzle in which eight horizontal sliders at the bottom of the view set the corners of a
 * four-sided shape drawn over a grid above them. setup gives each piece a pair of signs and a
 * randomly placed slider track. layoutBoard turns each track's integer value into a slider
 * rectangle and a path offset, and onTouchEvent drags one slider at a time, snapping it to a whole
 * step on release. Pieces are read in pairs, the first giving an x and the second a y. When the
 * snapped corners form an axis-aligned square, the view is marked solved, the listener is told,
 * and later touches are ignored.
 */
package app.puzzle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.view.MotionEvent;

import board.BaseBoardView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

public final class SliderBoardView extends BaseBoardView {

    /**
     * Read in pairs by rebuildPath and by the solve check, so the count must stay even.
     */
    public ArrayList<Node> pieces;

    /**
     * Index into pieces of the slider being dragged, or -1 when none is.
     */
    public int selectedIndex;
    /**
     * Last x seen in the drag, so each MOVE applies only the change since the previous event.
     */
    public float lastTouchX;
    /**
     * One grid unit: half the view width divided by 18, giving 36 units across.
     */
    public float cellSize;
    public float originX;
    /**
     * The grid origin is centred horizontally and sits vertically midway through the area above
     * the sliders.
     */
    public float originY;

    public Path trackPath;

    /**
     * Once set, onTouchEvent ignores all events.
     */
    public boolean solved;

    public SliderBoardView(Context context) {
        super(context);
    }

    @Override
    public final void setup() {
        super.setup();

        pieces = new ArrayList<Node>();

        for (int i = 0; i < 8; i++) {
            pieces.add(new Node());
        }
        // Only value is read for even pieces and only index for odd pieces. Pieces 0-1 give corner
        // (-x, -y), 2-3 give (+x, -y), 4-5 give (+x, +y) and 6-7 give (-x, +y), with y growing
        // downward.
        pieces.get(0).value = -1;
        pieces.get(0).index = -1;

        pieces.get(1).value = -1;
        pieces.get(1).index = -1;

        pieces.get(2).value = 1;
        pieces.get(2).index = -1;

        pieces.get(3).value = 1;
        pieces.get(3).index = -1;

        pieces.get(4).value = 1;
        pieces.get(4).index = 1;

        pieces.get(5).value = 1;
        pieces.get(5).index = 1;

        pieces.get(6).value = -1;
        pieces.get(6).index = 1;

        pieces.get(7).value = -1;
        pieces.get(7).index = 1;

        trackPath = new Path();

        // Lower ends 1 to 8 and upper ends 10 to 17 are shuffled separately and paired by
        // position, so each track spans between 2 and 16 steps.
        ArrayList<Integer> lowerBounds = new ArrayList<Integer>();
        for (int i = 1; i <= 8; i++) lowerBounds.add(i);

        ArrayList<Integer> upperBounds = new ArrayList<Integer>();
        for (int i = 10; i < 18; i++) upperBounds.add(i);

        ArrayList<SliderTrack> regions = new ArrayList<SliderTrack>();
        HashSet<Integer> usedValues = new HashSet<Integer>();

        // Repeats until all eight tracks have distinct starting values. A track that cannot find
        // an unused value within 100 tries sets retry, which leaves fewer than eight values and
        // forces a reshuffle.
        while (usedValues.size() != 8) {
            Collections.shuffle(lowerBounds);
            Collections.shuffle(upperBounds);

            regions.clear();
            usedValues.clear();

            boolean retry = false;

            for (int i = 0; i < 8; i++) {
                int randomValue = -1;
                int retryCount = 0;

                // Pick an unused value inside the range; after 100 attempts start over with new ranges
                while (randomValue == -1 || usedValues.contains(randomValue)) {
                    // nextInt excludes its bound, so the start lies from lower to upper - 1; a
                    // range of 3 to 13 gives 3 to 12.
                    randomValue = lowerBounds.get(i) + random.nextInt(upperBounds.get(i) - lowerBounds.get(i));
                    retryCount++;

                    if (retryCount > 100) {
                        retry = true;
                        break;
                    }
                }

                if (retry) break;

                usedValues.add(randomValue);

                // index is the track's row counted from the bottom, fixed before the list is
                // shuffled.
                int index = regions.size();

                int lower = lowerBounds.get(i);
                int upper = upperBounds.get(i);

                SliderTrack region = new SliderTrack();
                region.index = index;
                region.value = randomValue;
                region.min = lower;
                region.max = upper;
                region.rect = new RectF();

                regions.add(region);
            }
        }

        // Shuffling after the rows are numbered gives each piece a random row, so the two pieces
        // of a corner need not sit in adjacent rows.
        Collections.shuffle(regions);

        for (int i = 0; i < pieces.size(); i++) {
            pieces.get(i).region = regions.get(i);
        }

        selectedIndex = -1;

        // Thin stroke for the grid lines drawn in drawBoard.
        paint.setStrokeWidth(1f);
    }

    @Override
    public final void drawBoard(Canvas canvas) {
        // The shape is drawn before the grid so the lines appear over it. layoutBoard sets the
        // paint to FILL, so the shape is filled.
        canvas.drawPath(trackPath, paint);

        // canvasY is the top of the slider area: eight rows of three units each.
        float stairStepHeight = cellSize * 3;
        float slidersHeight = stairStepHeight * 8;
        float canvasY = height - slidersHeight;

        // Vertical lines every two units, from 18 units left of originX to 16 units right,
        // stopping at the slider area.
        for (int i = -36 / 2; i < 36 / 2; i += 2) {
            float unitX = originX + i * cellSize;
            canvas.drawLine(unitX, 0, unitX, canvasY, paint);
        }

        // Horizontal lines every two units around originY, drawn only strictly inside the area
        // above the sliders.
        for (int i = -36; i < 36; i += 2) {
            float unitY = originY + i * cellSize;

            if (unitY <= 0) continue;
            if (unitY >= canvasY) continue;

            canvas.drawLine(0, unitY, width, unitY, paint);
        }

        // One line along the top of each of the eight slider rows.
        for (int i = 0; i < 8; i++) {
            float unitY = canvasY + i * cellSize * 3;
            canvas.drawLine(0, unitY, width, unitY, paint);
        }

        for (Node node : pieces) {
            SliderTrack region = node.region;
            canvas.drawRect(region.rect, paint);
            if (!(region.rect.bottom > height)) continue;

            // Piece sticks out below the view: draw the overflow again at the top
            canvas.drawRect(
                    region.rect.left,
                    region.rect.top - height,
                    region.rect.right,
                    region.rect.bottom - height,
                    paint
            );
        }
    }

    @Override
    public final void layoutBoard(int w, int h) {
        // Example: w 720 and h 1280 give originX 360, cellSize 20 and stepY 60, so the sliders
        // fill the bottom 480 pixels and originY is 400.
        originX = 0.50f * w;
        cellSize = originX / 18f;

        paint.setStyle(Paint.Style.FILL);

        // Each slider is a quarter of the width wide and travels over the remaining three
        // quarters.
        float pieceWidth = 0.25f * w;
        float stepY = cellSize * 3;

        originY = 0.5f * (h - 8f * stepY);

        for (int i = 0; i < pieces.size(); i++) {
            SliderTrack region = pieces.get(i).region;

            int lower = region.min;
            int upper = region.max;

            int current = region.value;

            // count holds the integer value used by the solve check, and offset the possibly
            // fractional one used by rebuildPath; both start at the track value.
            pieces.get(i).count = current;
            pieces.get(i).offset = current;

            // The travel is split into upper - lower steps. With w 720 the travel is 540, so range
            // 3 to 13 and value 8 put the left edge at 5 * 54 = 270.
            float x = (current - lower) * ((w - pieceWidth) / (upper - lower));
            // Row index 0 is the bottom row, and each row is stepY tall.
            region.rect.set(x, h - (region.index + 1) * stepY, x + pieceWidth, h - region.index * stepY);
        }

        rebuildPath();
    }

    /**
     * Builds a closed path through the four corners, each at originX plus a signed x offset times
     * cellSize and originY plus a signed y offset times cellSize. For example, piece 0 at offset
     * 5, with originX 360 and cellSize 20, gives x = 360 - 100 = 260.
     */
    public final void rebuildPath() {
        trackPath.reset();

        for (int i = 0; i < pieces.size(); i = i + 2) {
            Node xNode = pieces.get(i);
            Node yNode = pieces.get(i + 1);

            if (trackPath.isEmpty()) {
                trackPath.moveTo(
                        originX + xNode.value * xNode.offset * cellSize,
                        originY + yNode.index * yNode.offset * cellSize
                );
            }

            trackPath.lineTo(
                    originX + xNode.value * xNode.offset * cellSize,
                    originY + yNode.index * yNode.offset * cellSize
            );
        }

        trackPath.close();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (solved) return true;

        int action = event.getAction();

        if (action == MotionEvent.ACTION_DOWN) {
            // The first slider whose rectangle contains the touch is selected. A touch elsewhere
            // leaves selectedIndex at -1, so the drag is ignored.
            for (int i = 0; i < pieces.size(); i++) {
                Node node = pieces.get(i);

                if (!node.region.rect.contains(event.getX(), event.getY())) continue;

                selectedIndex = i;
                lastTouchX = event.getX();
                break;
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            if (selectedIndex == -1) return true;

            float deltaX = event.getX() - lastTouchX;
            lastTouchX = event.getX();

            Node selected = pieces.get(selectedIndex);

            // The slider follows only the finger's horizontal motion.
            selected.region.rect.offset(deltaX, 0);

            float sidePadding = width * 0.25f;

            // The nearest whole step for the new left edge, clamped to the track, becomes the
            // track value during the drag.
            int newLeft = Math.round((selected.region.rect.left - 0) / ((width - sidePadding) / (selected.region.max - selected.region.min))) + selected.region.min;

            if (newLeft < selected.region.min) {
                newLeft = selected.region.min;
            } else if (newLeft > selected.region.max) {
                newLeft = selected.region.max;
            }

            selected.region.value = newLeft;

            // The rectangle is then kept between 0 and the width minus its own width.
            if (selected.region.rect.left < 0) {
                selected.region.rect.offset(-selected.region.rect.left, 0);
            } else if (selected.region.rect.left > width - sidePadding) {
                selected.region.rect.offset(-selected.region.rect.left + (width - sidePadding), 0);
            }

            int lower = selected.region.min;
            int upper = selected.region.max;

            selected.count = selected.region.value;
            // offset follows the clamped edge continuously, so the shape moves smoothly while
            // count jumps by whole steps.
            selected.offset = lower + (selected.region.rect.left / ((width - sidePadding) / (upper - lower)));

            rebuildPath();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (selectedIndex == -1) return true;

            SliderTrack track = pieces.get(selectedIndex).region;

            float sideLength = 0.25f * width;

            int lower = track.min;
            int upper = track.max;

            // On release the value is snapped as it is during the drag; with a step of 54 and a
            // left edge at 300, round(5.56) = 6 gives lower + 6.
            int newLeft = Math.round((track.rect.left - 0) / ((width - sideLength) / (upper - lower))) + lower;

            if (newLeft < track.min) {
                newLeft = track.min;
            } else if (newLeft > track.max) {
                newLeft = track.max;
            }

            pieces.get(selectedIndex).offset = track.value = newLeft;
            pieces.get(selectedIndex).count = newLeft;

            // Snap the piece to its step
            track.rect.offset(0 - track.rect.left + ((width - sideLength) / (upper - lower)) * (newLeft - lower), 0);

            // Clearing the selection here means a later MOVE without a new DOWN does nothing.
            selectedIndex = -1;

            ArrayList<Point> points = new ArrayList<Point>();

            // Corners use the integer counts, so only snapped positions can solve the puzzle.
            for (int i = 0; i < pieces.size(); i = i + 2) {
                Node xNode = pieces.get(i);
                Node yNode = pieces.get(i + 1);
                points.add(new Point(xNode.value * xNode.count, yNode.index * yNode.count));
            }

            // Solved when the four corner points form a square
            if (
                    points.get(0).x == points.get(3).x &&
                            points.get(1).x == points.get(2).x &&
                            points.get(0).y == points.get(1).y &&
                            points.get(2).y == points.get(3).y &&
                            points.get(0).x - points.get(1).x == points.get(1).y - points.get(2).y
                    ) {
                // Example: corners (-4,-6), (4,-6), (4,2) and (-4,2) pass every test. The side
                // tests make a rectangle, and both differences come to -8, so width equals height.
                solved = true;
                // Called once, since solved makes onTouchEvent ignore every later event.
                listener.onLevelWon();
            }

            // The path is rebuilt from the snapped offsets so the shape matches the sliders' final
            // positions.
            rebuildPath();
        }
        return true;
    }
}

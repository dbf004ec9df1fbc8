/*
 * Runs one of two tap-to-solve light grids, chosen by variant. Variant 0 is a 7x14 board whose
 * lower half the player fills to complete the columns started in the upper half. Any other value
 * gives a 12x12 board that must look the same under quarter turns. setup builds the cells and the
 * starting pattern, layoutBoard sizes each cell's bounds, onTouchEvent toggles cells and checks
 * the goal, and drawBoard paints them. A zero startTime means the puzzle is open; once it is set,
 * touches are ignored and drawBoard animates the pieces together, reporting the win after 1.5
 * seconds.
 */
package app.puzzle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import board.BaseBoardView;

import java.util.ArrayList;
import java.util.Collections;

public final class LightsPuzzleView extends BaseBoardView {
    /**
     * Wall-clock milliseconds at which the goal was met; zero while the puzzle is open, and the
     * reference point for the closing animation.
     */
    public long startTime;
    /**
     * Set by drawBoard once the animation has run 1.5 seconds, so onLevelWon fires only once.
     */
    public boolean solved;
    /**
     * Holds LightCell[7][14] for variant 0 and SymmetryCell[12][12] otherwise, indexed [x][y];
     * each branch casts to the type it expects.
     */
    public Object[][] cells;
    /**
     * Selects the branch of every switch in the class; only 0 is special-cased, and all other
     * values share the default branch.
     */
    public final int variant;

    public LightsPuzzleView(Context ctx, int variant) {
        super(ctx);
        this.variant = variant;
    }

    @Override
    public final void setup() {
        switch (variant) {
            case 0: {
                super.setup();
                // Column x, row y: rows 0-6 are the fixed upper half and rows 7-13 the half the
                // player edits.
                cells = new LightCell[7][14];
                for (int x = 0; x < 7; x++) {
                    for (int y = 0; y < 14; y++) {
                        LightCell cell = new LightCell();
                        cell.bounds = new RectF();
                        cells[x][y] = cell;
                    }
                }
                // Column heights are the values 1 to 6 plus a copy of one of them picked at
                // random, shuffled, so every column starts with one to six lit cells at its top;
                // e.g. drawing 4 gives {1,2,3,4,5,6,4} in some order.
                ArrayList gen = new ArrayList();
                for (int i = 1; i < 7; i++) {
                    gen.add(i);
                }
                while (gen.size() < 7) {
                    gen.add((int) gen.get(random.nextInt(gen.size())));
                }
                Collections.shuffle(gen, random);
                for (int x = 0; x < 7; x++) {
                    // Lights the top cells of column x; the lower half stays unlit for the player
                    // to fill.
                    int lit = (int) gen.get(x);
                    for (int y = 0; y < lit; y++) {
                        ((LightCell[][]) cells)[x][y].lit = true;
                    }
                }
                paint.setStrokeWidth(dp(2));
                break;
            }
            default: {
                super.setup();
                // The fixed pattern below lies only inside the top-left 6x6 quadrant; the other
                // three quadrants start dark and are the ones the player edits.
                cells = new SymmetryCell[12][12];
                for (int x = 0; x < 12; x++) {
                    for (int y = 0; y < 12; y++) {
                        SymmetryCell cell = new SymmetryCell();
                        cell.bounds = new RectF();
                        cells[x][y] = cell;
                    }
                }
                ((SymmetryCell[][]) cells)[0][0].lit = true;
                ((SymmetryCell[][]) cells)[1][0].lit = true;
                ((SymmetryCell[][]) cells)[0][1].lit = true;
                ((SymmetryCell[][]) cells)[1][1].lit = true;
                ((SymmetryCell[][]) cells)[2][1].lit = true;
                ((SymmetryCell[][]) cells)[3][1].lit = true;
                ((SymmetryCell[][]) cells)[4][1].lit = true;
                ((SymmetryCell[][]) cells)[0][2].lit = true;
                ((SymmetryCell[][]) cells)[1][2].lit = true;
                ((SymmetryCell[][]) cells)[3][2].lit = true;
                ((SymmetryCell[][]) cells)[4][2].lit = true;
                ((SymmetryCell[][]) cells)[5][2].lit = true;
                ((SymmetryCell[][]) cells)[0][3].lit = true;
                ((SymmetryCell[][]) cells)[3][3].lit = true;
                ((SymmetryCell[][]) cells)[0][4].lit = true;
                ((SymmetryCell[][]) cells)[0][5].lit = true;
                paint.setStrokeWidth(dp(2));
                break;
            }
        }
    }

    @Override
    public final void drawBoard(Canvas canvas) {
        switch (variant) {
            case 0: {
                // Background squares are drawn at alpha 48 and lit cells at 255; alpha goes back
                // to 48 after each lit cell so the checkerboard stays faint.
                paint.setAlpha(48);
                int alt = 0;
                float dy;
                // After the goal is met, fraction is the elapsed time in seconds, clamped to 1 for
                // drawing; the win is reported on the first frame past 1.5 s, and solved keeps it
                // from repeating.
                if (startTime != 0) {
                    float fraction = (System.currentTimeMillis() - startTime) / 1000f;
                    if (fraction > 1) {
                        if (fraction > 1.5f && !solved) {
                            solved = true;
                            listener.onLevelWon();
                        }
                        fraction = 1;
                    }
                    // At full progress the halves each slide 3.5 cell heights toward each other,
                    // closing the gap. For a column of height 3, upper lit rows 0-2 land at
                    // 3.5-6.5 and the required lower lit rows 10-13 land at 6.5-10.5, forming one
                    // unbroken bar of seven.
                    dy = ((LightCell[][]) cells)[0][0].bounds.height() * (fraction * 3.5f);
                    paint.setStyle(Paint.Style.FILL_AND_STROKE);
                } else {
                    paint.setStyle(Paint.Style.FILL);
                    dy = 0f;
                }
                for (int x = 0; x < 7; x++) {
                    for (int y = 0; y < 14; y++) {
                        LightCell cell = ((LightCell[][]) cells)[x][y];
                        if (startTime == 0) {
                            // Checkerboard background while the puzzle is open.
                            alt ^= 1;
                            if (alt == 1) {
                                canvas.drawRect(cell.bounds, paint);
                            }
                        }
                        if (!cell.lit) {
                            continue;
                        }
                        paint.setAlpha(255);
                        if (startTime == 0) {
                            canvas.drawRect(cell.bounds, paint);
                        } else if (y < 7) {
                            canvas.drawRect(cell.bounds.left, cell.bounds.top + dy, cell.bounds.right, cell.bounds.bottom + dy, paint);
                        } else {
                            canvas.drawRect(cell.bounds.left, cell.bounds.top - dy, cell.bounds.right, cell.bounds.bottom - dy, paint);
                        }
                        paint.setAlpha(48);
                    }
                    // Fourteen toggles per column return alt to its starting value, so this extra
                    // flip offsets the next column and yields a checkerboard.
                    alt ^= 1;
                }
                // A divider along the top edge of row 7 separates the fixed half from the editable
                // half; it is hidden once startTime is set.
                if (startTime == 0) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setAlpha(255);
                    LightCell c1 = ((LightCell[][]) cells)[0][7];
                    LightCell c2 = ((LightCell[][]) cells)[6][7];
                    canvas.drawLine(c1.bounds.left, c1.bounds.top, c2.bounds.right, c2.bounds.top, paint);
                }
                break;
            }
            default: {
                paint.setAlpha(48);
                int alt = 0;
                float dx = 0;
                if (startTime != 0) {
                    float fraction = (System.currentTimeMillis() - startTime) / 1000f;
                    if (fraction > 1) {
                        if (fraction > 1.5f && !solved) {
                            solved = true;
                            listener.onLevelWon();
                        }
                        fraction = 1;
                    }
                    // The offset reaches two cell heights at full progress; the branches below add
                    // or subtract it on each axis according to the cell's quadrant.
                    dx = ((SymmetryCell[][]) cells)[0][0].bounds.height() * 2 * fraction;
                    paint.setStyle(Paint.Style.FILL_AND_STROKE);
                } else {
                    paint.setStyle(Paint.Style.FILL);
                }
                for (int x = 0; x < 12; x++) {
                    for (int y = 0; y < 12; y++) {
                        SymmetryCell cell = ((SymmetryCell[][]) cells)[x][y];
                        if (startTime == 0) {
                            alt ^= 1;
                            if (alt == 1) {
                                canvas.drawRect(cell.bounds, paint);
                            }
                        }
                        if (!cell.lit) {
                            continue;
                        }
                        paint.setAlpha(255);
                        if (startTime == 0) {
                            canvas.drawRect(cell.bounds, paint);
                        } else if (y < 6) {
                            // Each quadrant slides towards the centre.
                            if (x < 6) {
                                canvas.drawRect(cell.bounds.left + dx, cell.bounds.top + dx, cell.bounds.right + dx, cell.bounds.bottom + dx, paint);
                            } else {
                                canvas.drawRect(cell.bounds.left - dx, cell.bounds.top + dx, cell.bounds.right - dx, cell.bounds.bottom + dx, paint);
                            }
                        } else {
                            if (x < 6) {
                                canvas.drawRect(cell.bounds.left + dx, cell.bounds.top - dx, cell.bounds.right + dx, cell.bounds.bottom - dx, paint);
                            } else {
                                canvas.drawRect(cell.bounds.left - dx, cell.bounds.top - dx, cell.bounds.right - dx, cell.bounds.bottom - dx, paint);
                            }
                        }
                        paint.setAlpha(48);
                    }
                    // Twelve toggles per column keep alt's parity, so this flip staggers the next
                    // column as in variant 0.
                    alt ^= 1;
                }
                // Two dividers, along the top of row 6 and the left of column 6, split the board
                // into its four 6x6 quadrants.
                if (startTime == 0) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setAlpha(255);
                    SymmetryCell c1 = ((SymmetryCell[][]) cells)[0][6];
                    SymmetryCell c2 = ((SymmetryCell[][]) cells)[11][6];
                    canvas.drawLine(c1.bounds.left, c1.bounds.top, c2.bounds.right, c2.bounds.top, paint);
                    c1 = ((SymmetryCell[][]) cells)[6][0];
                    c2 = ((SymmetryCell[][]) cells)[6][11];
                    canvas.drawLine(c1.bounds.left, c1.bounds.top, c2.bounds.left, c2.bounds.bottom, paint);
                }
                break;
            }
        }
    }

    @Override
    public final void layoutBoard(int tw, int th) {
        switch (variant) {
            case 0: {
                // Square cells are sized to fit both 7 columns and 14 rows, with spare space split
                // evenly on both sides; e.g. tw 700 and th 1000 give size 71.43, dx 100, dy 0.
                float size = Math.min(tw / 7f, th / 14f);
                float dx = 0.5f * (tw - 7 * size);
                float dy = 0.5f * (th - 14 * size);
                for (int x = 0; x < 7; x++) {
                    for (int y = 0; y < 14; y++) {
                        LightCell cell = ((LightCell[][]) cells)[x][y];
                        cell.bounds.set(x * size + dx, y * size + dy, (x + 1) * size + dx, (y + 1) * size + dy);
                    }
                }
                break;
            }
            default: {
                // The same fitting for the square 12x12 board, so the shorter side decides the
                // size.
                float size = Math.min(tw / 12f, th / 12f);
                float dx = 0.5f * (tw - 12 * size);
                float dy = 0.5f * (th - 12 * size);
                for (int x = 0; x < 12; x++) {
                    for (int y = 0; y < 12; y++) {
                        SymmetryCell cell = ((SymmetryCell[][]) cells)[x][y];
                        cell.bounds.set(x * size + dx, y * size + dy, (x + 1) * size + dx, (y + 1) * size + dy);
                    }
                }
                break;
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (variant) {
            case 0: {
                // Input is ignored once the goal is met, including during the animation, because
                // startTime is set then.
                if (solved || startTime != 0) {
                    break;
                }
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    // Only the lower half, rows 7-13, reacts to taps; the first cell whose bounds
                    // hold the touch is toggled and the board is then checked.
                    for (int x = 0; x < 7; x++) {
                        for (int y = 7; y < 14; y++) {
                            LightCell cell = ((LightCell[][]) cells)[x][y];
                            if (!cell.bounds.contains(event.getX(), event.getY())) {
                                continue;
                            }
                            cell.lit = !cell.lit;
                            // Every row needs exactly seven unlit cells, reached from a lit cell only once.
                            for (int row = 0; row < 7; row++) {
                                int sum = 0;
                                boolean lastOff = false;
                                for (int col = 0; col < 14; col++) {
                                    LightCell current = ((LightCell[][]) cells)[row][col];
                                    if (!current.lit) {
                                        sum++;
                                        // cells[row][0] is always lit, because every height is at
                                        // least 1 and taps never reach row 0, so col - 1 is never
                                        // negative here. lastOff marks the first lit-to-unlit
                                        // step; a second such step means the unlit cells are
                                        // split.
                                        if (((LightCell[][]) cells)[row][col - 1].lit) {
                                            if (lastOff) {
                                                return true;
                                            }
                                            lastOff = true;
                                        }
                                    }
                                }
                                // Seven unlit cells plus a single lit-to-unlit step force the
                                // lower half to be unlit first, then lit at the bottom for 7 minus
                                // the column height; e.g. height 3 needs rows 10-13 lit.
                                if (sum != 7) {
                                    return true;
                                }
                            }
                            // Goal met: starting the clock locks input and begins the animation,
                            // and the halved stroke width applies to the FILL_AND_STROKE drawing
                            // used from now on.
                            startTime = System.currentTimeMillis();
                            paint.setStrokeWidth(paint.getStrokeWidth() * 0.5f);
                            return true;
                        }
                    }
                }
                break;
            }
            default: {
                if (solved || startTime != 0) {
                    break;
                }
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    for (int x = 0; x < 12; x++) {
                        for (int ya = 0; ya < 12; ya++) {
                            // The top-left quadrant holds the fixed pattern and cannot be tapped.
                            if (x < 6 && ya < 6) {
                                continue;
                            }
                            SymmetryCell cell = ((SymmetryCell[][]) cells)[x][ya];
                            if (!cell.bounds.contains(event.getX(), event.getY())) {
                                continue;
                            }
                            int order = 6;
                            cell.lit = !cell.lit;
                            // order is the quadrant width. The branches cover bottom-right, then x
                            // < 6 (bottom-left, since top-left was skipped), then top-right. Each
                            // copies the new value to the other two editable quarter-turn images
                            // of the same top-left cell. E.g. tapping (7,9) also sets (9,4) and
                            // (2,7); their source (4,2) is lit, so all three must be lit.
                            if (x >= order && ya >= order) {
                                ((SymmetryCell[][]) cells)[ya][11 - x].lit = cell.lit;
                                ((SymmetryCell[][]) cells)[11 - ya][x].lit = cell.lit;
                            } else if (x < order) {
                                ((SymmetryCell[][]) cells)[11 - x][11 - ya].lit = cell.lit;
                                ((SymmetryCell[][]) cells)[ya][11 - x].lit = cell.lit;
                            } else {
                                ((SymmetryCell[][]) cells)[11 - x][11 - ya].lit = cell.lit;
                                ((SymmetryCell[][]) cells)[11 - ya][x].lit = cell.lit;
                            }
                            // Solved when the pattern looks the same under every quarter turn.
                            for (x = 0; x < 6; x++) {
                                for (int y = 0; y < 6; y++) {
                                    // o2 is the half-turn image and o3 and o4 the two quarter-turn
                                    // images of top-left cell (x, y); any mismatch leaves the
                                    // puzzle open.
                                    boolean o1 = ((SymmetryCell[][]) cells)[x][y].lit;
                                    boolean o2 = ((SymmetryCell[][]) cells)[11 - x][11 - y].lit;
                                    boolean o3 = ((SymmetryCell[][]) cells)[y][11 - x].lit;
                                    boolean o4 = ((SymmetryCell[][]) cells)[11 - y][x].lit;
                                    if (o1 != o2 || o1 != o3 || o1 != o4) {
                                        return true;
                                    }
                                }
                            }
                            startTime = System.currentTimeMillis();
                            paint.setStrokeWidth(paint.getStrokeWidth() * 0.5f);
                            return true;
                        }
                    }
                }
                break;
            }
        }
        // The event is consumed whether or not a cell was hit.
        return true;
    }
}

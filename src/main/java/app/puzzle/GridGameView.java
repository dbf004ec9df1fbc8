/*
 * Runs a 9×9 counting puzzle: inner 7×7 cells take marks, and the outer ring holds, at both ends
 * of each of seven columns, seven rows and two diagonals, the number of marks that line needs.
 * setup hides 24 random marks, records each line's count and cell list in its two clue cells, then
 * clears the marks. Each tap toggles an inner mark and recounts all lines, highlighting satisfied
 * clues; when all 32 are met the board is finished and a fade animator starts. setup must run
 * before layoutBoard, which sets the bounds that drawing and touch read.
 */
package app.puzzle;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.Pair;
import android.view.MotionEvent;

import app.anim.AnimEndListener;
import board.BaseBoardView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

public final class GridGameView extends BaseBoardView {

    /**
     * layoutBoard puts the first index along x and the second along y; indices 0 and 8 form the
     * clue ring.
     */
    public BoardCell[][] cells;
    /**
     * Cell gap of 1 dp, scaled by fadeAlpha/255 when drawn, so as fadeAlpha drops toward 0 the
     * gaps close.
     */
    public float cellScale;
    public int fadeAlpha;
    /**
     * Clue cells whose line holds exactly their count; rebuilt on every tap.
     */
    public HashSet highlighted;
    /**
     * Once set, taps are ignored and marks are no longer drawn.
     */
    public boolean finished;

    public GridGameView(final Context context)
    {
        super(context);
    }

    @Override
    public void setup()
    {
        super.setup();
        final int size = 9;
        cells = new BoardCell[size][size];
        for (int row = 0; row < size; row++) {
            for (int col = 0; col < size; col++) {
                cells[row][col] = new BoardCell();
                cells[row][col].bounds = new RectF();
            }
        }
        // The 49 inner coordinates; shuffling and taking the first 24 picks 24 distinct cells.
        final ArrayList<Pair<Integer, Integer>> allCellCoordinates = new ArrayList<>();
        for (int row = 1; row < size - 1; row++) {
            for (int col = 1; col < size - 1; col++) {
                cells[row][col].state = 0;
                allCellCoordinates.add(Pair.create(row, col));
            }
        }
        // Place 24 marks at random until no line is completely empty or completely full.
        do {
            // Each attempt starts blank so a rejected layout leaves no marks or lines behind.
            for (int row = 0; row < size; row++) {
                for (int col = 0; col < size; col++) {
                    cells[row][col].state = 0;
                    cells[row][col].line = null;
                }
            }
            Collections.shuffle(allCellCoordinates);
            for (int i = 0; i < 24; i++) {
                final Pair<Integer, Integer> cellCoordinate = allCellCoordinates.get(i);
                cells[cellCoordinate.first][cellCoordinate.second].state = -1;
            }
            boolean valid = true;
            // With the first index fixed this is a screen column, clued at its top (second index
            // 0) and bottom (8).
            for (int row = 1; row < size - 1; row++) {
                final ArrayList<BoardCell> line = new ArrayList<>();
                int filledCount = 0;
                for (int col = 1; col < size - 1; col++) {
                    line.add(cells[row][col]);
                    if (cells[row][col].state == -1)
                        filledCount += 1;
                }
                // Counts of 0 or all 7 are rejected; keeping every count in 1..6 keeps every clue
                // state positive, so taps never toggle clue cells and drawBoard prints their
                // numbers.
                if ((filledCount == 0) || (filledCount == size - 2))
                    valid = false;
                // Both ends share one list, so both recount the same cells.
                cells[row][size - 1].state = filledCount;
                cells[row][0].state = filledCount;
                cells[row][size - 1].line = line;
                cells[row][0].line = line;
            }
            for (int col = 1; col < size - 1; col++) {
                final ArrayList<BoardCell> line = new ArrayList<>();
                int filledCount = 0;
                for (int row = 1; row < size - 1; row++) {
                    line.add(cells[row][col]);
                    if (cells[row][col].state == -1)
                        filledCount += 1;
                }
                if ((filledCount == 0) || (filledCount == size - 2))
                    valid = false;
                cells[size - 1][col].state = filledCount;       // right
                cells[0][col].state = filledCount;              // left
                cells[size - 1][col].line = line;
                cells[0][col].line = line;
            }
            final ArrayList<BoardCell> line = new ArrayList<>();
            int filledCount = 0;
            for (int i = 1; i < size - 1; i++) {
                line.add(cells[i][i]);
                if (cells[i][i].state == -1)
                    filledCount += 1;
            }
            if ((filledCount == 0) || (filledCount == size - 2))
                valid = false;
            cells[size - 1][size - 1].state = filledCount;      // bottom right
            cells[0][0].state = filledCount;                    // top left
            cells[size - 1][size - 1].line = line;
            cells[0][0].line = line;
            // cells[i][8 − i] lies at x = i, y = 8 − i, so this diagonal rises from bottom-left,
            // clued by cells[0][8], to top-right, clued by cells[8][0].
            final ArrayList<BoardCell> line2 = new ArrayList<>();
            filledCount = 0;
            for (int i = 1; i < size - 1; i++) {
                line2.add(cells[i][size - 1 - i]);
                if (cells[i][size - 1 - i].state == -1)
                    filledCount += 1;
            }
            if ((filledCount == 0) || (filledCount == size - 2))
                valid = false;
            cells[0][size - 1].state = filledCount;
            cells[size - 1][0].state = filledCount;
            cells[0][size - 1].line = line2;
            cells[size - 1][0].line = line2;
            // Only a layout passing all 16 line checks leaves the loop.
            if (valid)
                break;
        } while (true);
        // Only counts remain visible; any marking that meets every count wins, not just the
        // generated one.
        for (int row = 1; row < size - 1; row++) {
            for (int col = 1; col < size - 1; col++)
                cells[row][col].state = 0;
        }
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        cellScale = dp(1);
        fadeAlpha = 255;
        highlighted = new HashSet();
    }

    @Override
    public void drawBoard(final Canvas canvas)
    {
        paint.setColor(primaryColor);
        // e.g. fadeAlpha 51 leaves an inset of a fifth of cellScale.
        final float factor = cellScale, delta = factor * (fadeAlpha / 255f);
        // All cells share one size, so this 35% inset per side leaves each mark a centred square
        // 30% of the cell wide.
        final float markInset = cells[0][0].bounds.width() * 0.35f;
        final int size = 9;
        for (int row = 0; row < size; row++) {
            for (int col = 0; col < size; col++) {
                final BoardCell cell = cells[row][col];
                paint.setColor(primaryColor);
                // Clue cells stay at alpha 64 until satisfied; inner cells (0 or -1) draw at full
                // alpha.
                if ((cell.state > 0) && !highlighted.contains(cell))
                    paint.setAlpha(64);
                final RectF bounds = cell.bounds;
                canvas.drawRect(bounds.left + delta, bounds.top + delta, bounds.right - delta, bounds.bottom - delta, paint);
                // A mark is a secondary-colour square tinted with primary at alpha 64.
                if ((cell.state == -1) && !finished) {
                    paint.setColor(secondaryColor);
                    canvas.drawRect(bounds.left + markInset, bounds.top + markInset, bounds.right - markInset, bounds.bottom - markInset, paint);
                    paint.setColor(primaryColor);
                    paint.setAlpha(64);
                    canvas.drawRect(bounds.left + markInset, bounds.top + markInset, bounds.right - markInset, bounds.bottom - markInset, paint);
                }
                if (cell.state > 0) {
                    paint.setColor(primaryColor);
                    final String text = "" + cell.state;
                    // Baseline a quarter cell below centre, with text size 0.6 of a cell, to
                    // centre digits vertically.
                    float textX = bounds.centerX(), textY = bounds.centerY() + bounds.height() * 0.25f;
                    canvas.drawText(text, textX, textY, paint);
                }
            }
        }
    }

    @Override
    public void layoutBoard(final int w, final int h)
    {
        final int size = 9;
        // Square cells fit the smaller side and the offsets centre the board, e.g. 1080×1920 gives
        // cell 120, x offset 0, y offset 420.
        final float cell = Math.min(w / (float) size /* width */, h / (float) size /* height */);
        paint.setTextSize(cell * 0.6f);
        float rectLeft, rectTop, rectRight, rectBottom;
        int row = 0, col;
        do {
            col = 0;
            do {
                final BoardCell bcell = cells[row][col];
                rectLeft = row * cell + (w - cell * size) * 0.5f;
                rectTop = col * cell + (h - cell * size) * 0.5f;
                rectRight = (row + 1) * cell + (w - cell * size) * 0.5f;
                rectBottom = (col + 1) * cell + (h - cell * size) * 0.5f;
                bcell.bounds.set(rectLeft, rectTop, rectRight, rectBottom);
                col++;
            } while (col < size);
            row++;
        } while (row < size);
    }

    @Override
    public long getSeed()
    {
        return super.getSeed();
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event)
    {
        if (finished)
            return true;
        final int action = event.getAction();
        final float touchX = event.getX(), touchY = event.getY();
        if (action == MotionEvent.ACTION_DOWN) {
            for (int row = 0; row < 9; row++) {
                for (int col = 0; col < 9; col++) {
                    final BoardCell cell = cells[row][col];
                    // Only 0 and -1 toggle; a tap on a clue cell changes nothing but still reruns
                    // the recount.
                    if (cell.bounds.contains(touchX, touchY)) {
                        if (cell.state == 0)
                            cell.state = -1;
                        else if (cell.state == -1)
                            cell.state = 0;
                        highlighted.clear();
                        final int size = 9;
                        // Recounts from scratch; each line is counted from both ends because both
                        // clue cells must be highlighted.
                        for (int row2 = 0; row2 < size; row2++) {
                            for (int col2 = 0; col2 < size; col2++) {
                                BoardCell cell2 = cells[row2][col2];
                                if (cell2.line == null)
                                    continue;
                                int filledCount = 0;
                                for (BoardCell cell3 : (ArrayList<BoardCell>) cell2.line) {
                                    if (cell3.state == -1)
                                        filledCount += 1;
                                }
                                if (filledCount == cell2.state)
                                    highlighted.add(cell2);
                            }
                        }
                        // 14 column ends, 14 row ends and 4 corners make 32, so this size means
                        // every clue is met; the animator then runs from fadeAlpha to 0 over 400
                        // ms.
                        if (highlighted.size() == 32) {
                            finished = true;
                            final ValueAnimator anim = ValueAnimator.ofInt(fadeAlpha, 0).setDuration(400);
                            anim.addUpdateListener(new AnimatorUpdateHandler(this, 21));
                            anim.addListener(new AnimEndListener(this, 20));
                            anim.start();
                        }
                        return true;
                    }
                }
            }
        }
        return true;
    }
}

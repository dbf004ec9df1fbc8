/*
 * Runs a counting puzzle on an 8×8 grid in which row 0 and column 0 are clue headers and the other
 * 7×7 cells are toggled by the player. setup hides a random marked set and stores in each header
 * its marked count and the list of cells it covers, then clears the cells. onTouchEvent toggles a
 * cell and recomputes which headers are met, and drawBoard dims the unmet ones. In BoardLine
 * state, -1 means marked, 0 unmarked, and positive values are header counts. The level is won when
 * every header count is met, even by a layout other than the hidden one.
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

public final class LightsOutView extends BaseBoardView {
    /**
     * After setup, cells is null exactly for the 49 playable cells, a list for the 14 headers, and
     * an empty list for the corner grid[0][0].
     */
    public BoardLine[][] grid;
    public boolean solved;
    /**
     * Maximum gap in pixels around each drawn square, one dp, scaled by alpha in drawBoard.
     */
    public float scale;
    /**
     * Starts at 255; the win animation counts from it down to 0.
     */
    public int alpha;
    /**
     * Holds the headers whose marked count matches their clue, plus the corner, whose empty list
     * and clue 0 always match.
     */
    public HashSet connectedCells;

    public LightsOutView(Context context) {
        super(context);
    }

    @Override
    public final void setup() {
        int size = 8;
        super.setup();
        grid = new BoardLine[size][size];
        int row = 0;
        while (row < size) {
            int col = 0;
            while (col < size) {
                BoardLine line = new BoardLine();
                line.bounds = new RectF();
                grid[row][col] = line;
                col++;
            }
            row++;
        }

        // Only the 49 playable positions are candidates, so headers are never marked.
        ArrayList<Pair<Integer, Integer>> allCells = new ArrayList<>();
        for (row = 1; row < size; row++) {
            for (int col = 1; col < size; col++) {
                grid[row][col].state = 0;
                allCells.add(Pair.create(row, col));
            }
        }

        // Regenerate until every row and column has at least one marked and one unmarked cell
        boolean valid;
        do {
            for (row = 0; row < size; row++) {
                for (int col = 0; col < size; col++) {
                    // Each attempt starts from a blank grid.
                    grid[row][col].state = 0;
                    grid[row][col].cells = null;
                }
            }

            Collections.shuffle(allCells);

            // 24 of the 49 shuffled cells become the hidden marked set.
            int offCount = 24;
            for (row = 0; row < offCount; row++) {
                Pair cell = allCells.get(row);
                grid[((Integer)cell.first).intValue()][((Integer)cell.second).intValue()].state = -1;
            }

            valid = true;

            // Check rows
            for (row = 1; row < size; row++) {
                ArrayList<BoardLine> lineCells = new ArrayList<>();
                int offNum = 0;
                for (int col = 1; col < size; col++) {
                    lineCells.add(grid[row][col]);
                    if (grid[row][col].state == -1) offNum++;
                }
                // A line with 0 or all 7 cells marked rejects the attempt, so every clue ends up
                // between 1 and 6. The header is still filled, since a rejected attempt is
                // overwritten.
                if (offNum == 0 || offNum == size - 1) {
                    valid = false;
                }
                grid[row][0].state = offNum;
                grid[row][0].cells = lineCells;
            }

            // Check columns
            for (int col = 1; col < size; col++) {
                ArrayList<BoardLine> lineCells = new ArrayList<>();
                int offNum = 0;
                for (row = 1; row < size; row++) {
                    lineCells.add(grid[row][col]);
                    if (grid[row][col].state == -1) offNum++;
                }
                if (offNum == 0 || offNum == size - 1) {
                    valid = false;
                }
                grid[0][col].state = offNum;
                grid[0][col].cells = lineCells;
            }

            // The empty list makes the corner count as a header whose clue 0 is always met.
            grid[0][0].cells = new ArrayList<>();

        } while (!valid);

        // Hides the solution, so only the header counts remain.
        for (row = 1; row < size; row++) {
            for (int col = 1; col < size; col++) {
                grid[row][col].state = 0;
            }
        }

        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        scale = dp(1);
        alpha = 255;
        connectedCells = new HashSet();
    }

    @Override
    public final void drawBoard(Canvas canvas) {
        int size = 8;
        paint.setColor(primaryColor);
        // The gap around each square shrinks with alpha: 1 dp at 255, none at 0.
        float inset = alpha / 255f * scale;
        // A marked cell's inner square is inset by 35% of the cell width on each side, leaving a
        // centre 30% wide.
        float iconFactor = grid[0][0].bounds.width() * 0.35f;

        for (int row = 0; row < size; row++) {
            for (int col = 0; col < size; col++) {
                BoardLine line = grid[row][col];
                paint.setColor(primaryColor);
                // Unmet headers are drawn at alpha 64; the next setColor restores primaryColor's
                // own alpha.
                if (line.state > 0 && !connectedCells.contains(line)) {
                    paint.setAlpha(64);
                }
                RectF b = line.bounds;
                canvas.drawRect(b.left + inset, b.top + inset, b.right - inset, b.bottom - inset, paint);
                // The marker disappears once solved; it is painted in the secondary colour and
                // then tinted by a translucent primary layer.
                if (line.state == -1 && !solved) {
                    paint.setColor(secondaryColor);
                    canvas.drawRect(b.left + iconFactor, b.top + iconFactor, b.right - iconFactor, b.bottom - iconFactor, paint);
                    paint.setColor(primaryColor);
                    paint.setAlpha(64);
                    canvas.drawRect(b.left + iconFactor, b.top + iconFactor, b.right - iconFactor, b.bottom - iconFactor, paint);
                }
                // Only headers have a positive state, so only they show numbers; the baseline sits
                // a quarter cell below centre.
                if (line.state > 0) {
                    paint.setColor(primaryColor);
                    canvas.drawText(line.state + "", b.centerX(), b.centerY() + b.height() * 0.25f, paint);
                }
            }
        }
    }

    @Override
    public final void layoutBoard(int decorWidth, int decorHeight) {
        float size = 8f;
        // Square cells are sized so 8 fit in the smaller dimension, and the board is centred on
        // both axes. The row index sets the horizontal position, so grid[row][0] headers run along
        // the top edge and grid[0][col] headers down the left side.
        float cellSize = Math.min(decorWidth / size, decorHeight / size);
        paint.setTextSize(cellSize * 0.6f);

        float boardSize = cellSize * size;
        float offsetX = (decorWidth - boardSize) * 0.5f;
        float offsetY = (decorHeight - boardSize) * 0.5f;

        for (int row = 0; row < size; row++) {
            for (int col = 0; col < size; col++) {
                RectF b = grid[row][col].bounds;
                float left = offsetX + row * cellSize;
                float top = offsetY + col * cellSize;
                float right = offsetX + (row + 1) * cellSize;
                float bottom = offsetY + (col + 1) * cellSize;
                b.set(left, top, right, bottom);
            }
        }
    }

    @Override
    public long getSeed() {
        return super.getSeed();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (solved) return true;
        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();

        if (action == MotionEvent.ACTION_DOWN) {
            for (int row = 0; row < 8; row++) {
                for (int col = 0; col < 8; col++) {
                    BoardLine line = grid[row][col];
                    // Only playable cells, those whose cells list is null, respond; headers and
                    // the corner ignore taps.
                    if (line.cells == null && line.bounds.contains(x, y)) {
                        if (line.state == 0) {
                            line.state = -1;
                        } else if (line.state == -1) {
                            line.state = 0;
                        }

                        // Every header is rechecked after each toggle by counting the marked cells
                        // in its list against its clue.
                        connectedCells.clear();
                        for (int r = 0; r < 8; r++) {
                            for (int c = 0; c < 8; c++) {
                                BoardLine checkLine = grid[r][c];
                                if (checkLine.cells != null) {
                                    int offCount = 0;
                                    for (BoardLine cell : (ArrayList<BoardLine>) checkLine.cells) {
                                        if (cell.state == -1) offCount++;
                                    }
                                    if (offCount == checkLine.state) {
                                        connectedCells.add(checkLine);
                                    }
                                }
                            }
                        }

                        // 7 rows, 7 columns and the corner cell
                        if (connectedCells.size() == 15) {
                            solved = true;
                            // The win animation runs from the current alpha to 0 over 400 ms and
                            // is handed to AnimatorUpdateHandler and AnimEndListener with this
                            // view and 22.
                            ValueAnimator anim = ValueAnimator.ofInt(alpha, 0);
                            anim.setDuration(400L);
                            anim.addUpdateListener(new AnimatorUpdateHandler(this, 22));
                            anim.addListener(new AnimEndListener(this, 22));
                            anim.start();
                        }
                        // Returns after the first hit, since cells don't overlap.
                        return true;
                    }
                }
            }
        }
        return true;
    }
}

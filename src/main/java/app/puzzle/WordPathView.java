/*
 * Word-path puzzle: a square letter grid, as wide as the answer is long, hides the answer along a
 * path of orthogonally adjacent cells, and the player drags across cells to spell it. setup lays
 * the path out at random and fills the other cells from a second string resource. layoutBoard
 * places the cells, drawBoard shades them, and onTouchEvent grows or shrinks the selected list as
 * the finger moves, clearing it on release. Any path whose letters equal answer wins, not only the
 * one laid out in setup.
 */
package app.puzzle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import board.BaseBoardView;
import net.bohush.make.square.puzzle.R;

import java.util.ArrayList;

public final class WordPathView extends BaseBoardView {
    /**
     * Indexed [a][b]: setup stores b as row and a as column, while layoutBoard draws cells[a][b]
     * at screen column b and screen row a.
     */
    public LetterCell[][] cells;
    /**
     * Cells under the current drag in order, starting with the touch-down cell.
     */
    public ArrayList selected;
    public String answer;
    /**
     * The answer split into one-character strings, in order.
     */
    public ArrayList letters;
    public int size;
    public boolean solved;

    public WordPathView(Context ctx) {
        super(ctx);
    }

    @Override
    public final void setup() {
        super.setup();
        answer = getResources().getString(R.string.cats);
        size = answer.length();
        // A size x size grid, so the board grows with the answer's length.
        cells = new LetterCell[size][];
        letters = new ArrayList();
        for (int x = 0; x < answer.length(); x++) {
            letters.add(answer.charAt(x) + "");
        }
        String fills = getResources().getString(R.string.catfill);
        for (int x = 0; x < size; x++) {
            cells[x] = new LetterCell[size];
            for (int y = 0; y < size; y++) {
                LetterCell cell = new LetterCell();
                cell.row = y;
                cell.column = x;
                cell.bounds = new RectF();
                cells[x][y] = cell;
            }
        }
        // Lay the answer out as a random orthogonal path, starting over on any collision or overflow.
        while (true) {
            // Fresh start cell for this attempt; a failed attempt clears every letter first, so no
            // stale letters carry over.
            int fx = random.nextInt(size);
            int fy = random.nextInt(size);
            cells[fx][fy].letter = (String) letters.get(0);
            boolean fail = false;
            for (int i = 1; i < letters.size(); i++) {
                boolean up = random.nextBoolean();
                if (up) {
                    boolean right = random.nextBoolean();
                    if (right) {
                        fx++;
                    } else {
                        fx--;
                    }
                } else {
                    boolean dright = random.nextBoolean();
                    if (dright) {
                        fy++;
                    } else {
                        fy--;
                    }
                }
                if (fx < 0 || fx >= size || fy < 0 || fy >= size || cells[fx][fy].letter != null) {
                    for (int c1 = 0; c1 < size; c1++) {
                        for (int c2 = 0; c2 < size; c2++) {
                            cells[c1][c2].letter = null;
                        }
                    }
                    fail = true;
                    break;
                }
                cells[fx][fy].letter = (String) letters.get(i);
            }
            if (!fail) {
                break;
            }
        }
        // Every cell left empty gets a random character from fills, so no cell is null after
        // setup.
        for (int x = 0; x < size; x++) {
            for (int y = 0; y < size; y++) {
                LetterCell cell = cells[x][y];
                if (cell.letter == null) {
                    cell.letter = fills.charAt(random.nextInt(fills.length())) + "";
                }
            }
        }
        paint.setTextAlign(Paint.Align.CENTER);
        selected = new ArrayList();
    }

    @Override
    public final void drawBoard(Canvas canvas) {
        for (int x = 0; x < size; x++) {
            for (int y = 0; y < size; y++) {
                LetterCell cell = cells[x][y];
                if (cell.letter == null) {
                    continue;
                }
                // Selected cells get a full-strength primary background with the letter in
                // secondaryColor; the others get a faint background at alpha 64 with a full-alpha
                // primary letter.
                boolean isSelected = selected.contains(cell);
                paint.setColor(primaryColor);
                if (!isSelected) {
                    paint.setAlpha(64);
                }
                canvas.drawRect(cell.bounds, paint);
                if (isSelected) {
                    paint.setColor(secondaryColor);
                } else {
                    paint.setAlpha(255);
                }
                // The baseline is lowered by a fifth of the cell height so the centred text sits
                // near the middle.
                canvas.drawText(cell.letter, cell.bounds.centerX(), cell.bounds.centerY() + cell.bounds.height() * 0.2f, paint);
            }
        }
    }

    @Override
    public final void layoutBoard(int width, int height) {
        // Leaves a 1 px gap before, between and after cells; e.g. width 1081 and size 4 give dim
        // 269, and column 2 starts at 2*269 + 1 + 2 = 541.
        float dim1 = width - (this.size + 1) * 1f;
        float dim = 1f / this.size * dim1;
        // Centres the grid vertically; the text is half a cell high.
        float top = height * 0.5f - this.size / 2f * dim - 1f;
        paint.setTextSize(dim * 0.5f);
        for (int x = 0; x < this.size; x++) {
            for (int y = 0; y < this.size; y++) {
                LetterCell cell = cells[y][x];
                float left = x * dim + 1f + x * 1f;
                float t = top + y * dim + y * 1f;
                cell.bounds.set(left, t, left + dim, t + dim);
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (solved) {
            return true;
        }
        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();
        if (action == MotionEvent.ACTION_DOWN) {
            // Touch-down selects the cell under the finger; the gaps keep cells from overlapping,
            // so at most one is added.
            for (int x1 = 0; x1 < size; x1++) {
                for (int y1 = 0; y1 < size; y1++) {
                    LetterCell cell = cells[x1][y1];
                    if (cell.bounds.contains(x, y)) {
                        selected.add(cell);
                        break;
                    }
                }
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            if (selected.isEmpty()) {
                return true;
            }
            for (int x1 = 0; x1 < size; x1++) {
                for (int y1 = 0; y1 < size; y1++) {
                    LetterCell cell = cells[x1][y1];
                    if (cell.bounds.contains(x, y)) {
                        // Moving onto any selected cell other than the one before the last leaves
                        // the path unchanged.
                        if (selected.contains(cell)) {
                            // Moving back onto the previous cell undoes the last step.
                            if (selected.size() > 1 && cell == selected.get(selected.size() - 2)) {
                                selected.remove(selected.size() - 1);
                            }
                        } else {
                            LetterCell lastCell = (LetterCell) selected.get(selected.size() - 1);
                            int distColumn = Math.abs(cell.column - lastCell.column);
                            int distRow = Math.abs(cell.row - lastCell.row);
                            // Accepts only a cell one step along a single axis from the last cell;
                            // diagonal or longer jumps are ignored.
                            if ((cell.row == lastCell.row && distColumn == 1) || (cell.column == lastCell.column && distRow == 1)) {
                                selected.add(cell);
                                StringBuilder str = new StringBuilder();
                                for (Object o : selected) {
                                    LetterCell cell1 = (LetterCell) o;
                                    str.append(cell1.letter);
                                }
                                // Checked after every added cell, so the win fires the moment the
                                // path spells answer.
                                if (str.toString().equals(answer)) {
                                    solved = true;
                                    listener.onLevelWon();
                                }
                            }
                        }
                        break;
                    }
                }
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Lifting the finger discards the path, so progress never carries over between drags.
            selected.clear();
        }
        return true;
    }
}

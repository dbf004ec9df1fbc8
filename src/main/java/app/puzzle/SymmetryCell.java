package app.puzzle;

import android.graphics.RectF;

/**
 * Lit flag and screen rectangle for one cell of the 12x12 light board.
 */
public final class SymmetryCell {
    public boolean lit;
    public RectF bounds;
}

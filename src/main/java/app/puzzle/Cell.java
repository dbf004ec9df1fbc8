/*
 * Pairs a board rectangle with an integer state value.
 */
package app.puzzle;

import android.graphics.RectF;

public final class Cell {
    public RectF bounds;
    public int state;
}

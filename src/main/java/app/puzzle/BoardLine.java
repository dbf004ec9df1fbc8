/*
 * Mutable group of a raw cell list, bounds and integer state.
 */
package app.puzzle;

import android.graphics.RectF;

import java.util.ArrayList;

public final class BoardLine {

    public ArrayList cells;
    public RectF bounds;
    public int state;
}

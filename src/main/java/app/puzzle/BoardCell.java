/*
 * Grid square holding bounds, a state code and an optional cell list.
 */
package app.puzzle;

import android.graphics.RectF;

import java.util.ArrayList;

public final class BoardCell {

    public ArrayList line;
    public RectF bounds;
    public int state;
}

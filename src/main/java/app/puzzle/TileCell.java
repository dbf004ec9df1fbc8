/*
 * One slot of the piece grid: its rectangle, x and y indices, and piece type, where 0 means empty.
 */
package app.puzzle;

import android.graphics.RectF;

public final class TileCell {
    public RectF bounds;
    public int column;
    public int row;
    public int value;
}

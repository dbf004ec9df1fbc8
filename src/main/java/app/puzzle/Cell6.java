/*
 * Holds one grid cell's screen rectangle, on/off flag and grid indices.
 */
package app.puzzle;

import android.graphics.RectF;

public final class Cell6 {
    public RectF bounds;

    public boolean lit;

    public int row;
    public int col;
}

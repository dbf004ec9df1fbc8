/*
 * Pairs an integer index with a screen rectangle for one spot.
 */
package app.puzzle;

import android.graphics.RectF;

public final class Spot {
    public int index;
    public RectF bounds;
}

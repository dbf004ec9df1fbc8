/*
 * Plain holder of an index with inner and outer rectangles.
 */
package app.puzzle;

import android.graphics.RectF;

public final class Gap {

    public RectF innerBounds, outerBounds;
    public int index;
}

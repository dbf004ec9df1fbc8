/*
 * Pairs an integer value with the rectangle where it is drawn and hit-tested.
 */
package app.puzzle;

import android.graphics.RectF;

public final class NumberCell {
    public RectF bounds;
    public int value;
}

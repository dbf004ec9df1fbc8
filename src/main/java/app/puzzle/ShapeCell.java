/*
 * Pairs a corner count with its rectangle and the outline path built for it.
 */
package app.puzzle;

import android.graphics.Path;
import android.graphics.RectF;

public final class ShapeCell {
    public RectF bounds;
    public Path path;
    public int value;
}

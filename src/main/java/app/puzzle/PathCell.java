/*
 * Groups a rectangle, a path, integer state and value, and a showsNumber flag.
 */
package app.puzzle;

import android.graphics.Path;
import android.graphics.RectF;

public final class PathCell {
    public RectF bounds;
    public int state;
    public boolean showsNumber;
    public Path path;
    public int value;
}

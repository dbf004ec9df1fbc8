/*
 * Holds one cell's lit flag and its on-screen rectangle, which layout fills in.
 */
package app.puzzle;

import android.graphics.RectF;

public final class LightCell {
    public boolean lit;
    public RectF bounds;
}

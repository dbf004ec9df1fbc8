/*
 * Stores a rectangle, live and snapped angles, and previous and next links.
 */
package app.puzzle;

import android.graphics.RectF;

public final class LinkNode {
    public RectF bounds;
    public float angle;
    public int snappedAngle;
    public LinkNode previous;
    public LinkNode next;
}

/*
 * Turnable knob: free angle while dragged, snapped degrees, and its bounds.
 */
package app.puzzle;

import android.graphics.RectF;

public final class DialKnob {

    public float angle;
    public RectF bounds;
    public int degrees;
}

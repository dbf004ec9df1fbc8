/*
 * Per-arm state for ArmRotationView: bounds, angles, wedge sweep and linked neighbor.
 */
package app.puzzle;

import android.graphics.RectF;

public final class RotatingArm {
    public RectF bounds;
    public float angle;
    public int sweep;
    public int snappedAngle;
    public RotatingArm neighbor;
}

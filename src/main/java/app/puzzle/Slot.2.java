package app.puzzle;

import android.graphics.RectF;

public final class Slot {
    public int index;
    public RectF bounds;
}

package app.puzzle;

import android.graphics.RectF;

public final class Gap {

    public RectF left, right;
    public int index;
}

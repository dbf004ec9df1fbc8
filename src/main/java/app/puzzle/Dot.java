/*
 * Keeps a dot's drawn square and a touch square twice as wide.
 */
package app.puzzle;

import android.graphics.RectF;

public final class Dot {
    public final RectF dotBounds = new RectF();
    public final RectF hitBounds = new RectF();

    /**
     * size is the half-width; e.g. size 5 at (100, 100) gives a dot of 95–105 and a hit area of
     * 90–110.
     */
    public static void setCircle(Dot dot, float centerX, float centerY, float size) {
        dot.dotBounds.set(centerX - size, centerY - size, centerX + size, centerY + size);
        float doubledSize = size * 2.0f;
        dot.hitBounds.set(centerX - doubledSize, centerY - doubledSize, centerX + doubledSize, centerY + doubledSize);
    }
}

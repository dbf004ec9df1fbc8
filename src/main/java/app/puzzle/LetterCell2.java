/*
 * Holds a letter together with the screen rectangle it occupies.
 */
package app.puzzle;

import android.graphics.RectF;

public final class LetterCell2 {
    public RectF bounds;
    public char letter;
}

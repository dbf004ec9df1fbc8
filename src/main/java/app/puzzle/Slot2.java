/*
 * Card position: an index that SlideEndListener keeps in 0..19, plus its drawn rectangle.
 */
package app.puzzle;

import android.graphics.RectF;

public final class Slot2 {
	
	public int index;
	public RectF bounds;
}

/*
 * Plain holder for an integer value and its screen rectangle.
 */
package app.puzzle;

import android.graphics.RectF;

public final class HintCell {

	public int value;
	public RectF bounds;
}

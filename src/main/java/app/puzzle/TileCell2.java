/*
 * Mutable value and screen rectangle for one cell of a grid.
 */
package app.puzzle;

import android.graphics.RectF;

public final class TileCell2 {

	public int value;
	public RectF bounds;
}

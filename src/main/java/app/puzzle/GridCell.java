/*
 * Plain holder for a cell's column, row, value and screen rectangle.
 */
package app.puzzle;

import android.graphics.RectF;

public final class GridCell {

	public int row;
	public int col;
	public int value;
	public RectF bounds;
}

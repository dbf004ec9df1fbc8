/*
 * Holds one 2x2 board cell: its number and its on-screen rectangle.
 */
package app.puzzle;

import android.graphics.RectF;

public final class Cell4
{
	public int				value;
	public RectF			bounds;
}

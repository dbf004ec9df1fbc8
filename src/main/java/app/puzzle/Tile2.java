/*
 * Holds one 3x3 board tile: its number from 1 to 9 and its rectangle.
 */
package app.puzzle;

import android.graphics.RectF;

public final class Tile2
{
	public RectF bounds;
	public int value;
}

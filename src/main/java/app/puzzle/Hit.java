/*
 * Plain holder pairing a screen rectangle with integer grid coordinates and a selection flag.
 */
package app.puzzle;

import android.graphics.RectF;

public final class Hit {
	
	public RectF rect;
	public int x;
	public int y;
	public boolean selected;
	
}

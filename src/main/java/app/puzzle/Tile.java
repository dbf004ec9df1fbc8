/*
 * Pairs an Action with a rectangle and an alpha that starts fully opaque at 255.
 */
package app.puzzle;

import android.graphics.RectF;

public final class Tile {
	
	public final Action listener;
	public final RectF bounds;
	public int alpha;
	
	public Tile(Action listener) {
		this.listener = listener;
		this.bounds = new RectF();
		this.alpha = 255;
	}
}

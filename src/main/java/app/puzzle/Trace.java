/*
 * A drawable path with its bounds, an alpha starting at 255, and visibility flags; a new trace
 * starts visible.
 */
package app.puzzle;

import android.graphics.Path;
import android.graphics.RectF;

public final class Trace {
	
	public final Path path;
	public final RectF bounds;
	public int alpha;
	public boolean visible;
	/**
	 * Starts false.
	 */
	public boolean keepVisible;
	
	public Trace() {
		this.path = new Path();
		this.bounds = new RectF();
		this.alpha = 255;
		this.visible = true;
	}
}

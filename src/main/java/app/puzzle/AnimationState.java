package app.puzzle;

import android.graphics.Path;
import android.graphics.RectF;

/**
 * A utility class for view content animation states.
 */
public final class AnimationState {

	public final Path path = new Path();
	public final RectF bounds = new RectF();
	/**
	 * Starts fully opaque. IntAnimatorListener modes 0 and 1 overwrite it.
	 */
	public int alpha = 0xff;
	public boolean ready;
}

/*
 * Writes each animated int into a fade field of state, choosing the target class by mode. Modes 0
 * and 1 write only when state is an AnimationState. Modes 2 to 8 cast state to a fixed class, and
 * any other mode casts it to Tile. A mismatched state throws ClassCastException.
 */
package app.puzzle;

import android.animation.ValueAnimator;

/**
 * AnimatorUpdateListener for the alpha of a card, trace, token, tile or board.
 */
public final class IntAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

	public final int mode;
	public final Object state;

	public IntAnimatorListener(Object state, int mode) {
		this.mode = mode;
		this.state = state;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animator) {
		// The cast needs an int animator, such as one from ValueAnimator.ofInt. A Float value
		// would throw here.
		int alpha = (int) animator.getAnimatedValue();
		switch (mode) {
			case 0:
			case 1: {
				if (state instanceof AnimationState) {
					((AnimationState) state).alpha = alpha;
				}
				break;
			}
			case 2:
				((Trace) state).alpha = alpha;
				break;
			case 3:
				((NumberGridView2) state).fade = alpha;
				break;
			case 4:
			case 5:
				((BoardView2) state).alpha = alpha;
				break;
			case 6:
			case 7:
				((DotPathView) state).glowAlpha = alpha;
				break;
			case 8:
				((Token) state).alpha = alpha;
				break;
			default: {
				((Tile) state).alpha = alpha;
				break;
			}
		}
	}
}

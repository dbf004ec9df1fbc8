package app.puzzle;

import android.animation.ValueAnimator;

/**
 * AnimatorUpdateListener for AnimationStates.
 */
public final class IntAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

	public final int mode;
	public final AnimationState state;

	public IntAnimatorListener(AnimationState state, int mode) {
		this.mode = mode;
		this.state = state;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animator) {
		switch (mode) {
			case 0: {
				state.alpha = (int) animator.getAnimatedValue();
				break;
			}
			default: {
				state.alpha = (int) animator.getAnimatedValue();
				break;
			}
		}
	}
}

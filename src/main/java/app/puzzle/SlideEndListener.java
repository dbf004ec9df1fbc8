/*
 * Ends one step of a card slot's slide on a CardGameView. It wraps the slot index into 0..19,
 * recomputes the slot's horizontal bounds from that index, and clears the view's animating flag.
 * If steps remain, it calls slideCard again with the same flags. Otherwise, when win checking is
 * on, it declares the level won once every card lies within the view width and all cards share one
 * index.
 */
package app.puzzle;

import android.animation.Animator;


public final class SlideEndListener implements Animator.AnimatorListener {
	
	public final CardGameView owner;
	public final Slot2 slot;
	public final float stepSize;
	public final float width;
	/**
	 * Step count passed on to the next slideCard call; zero ends the chain.
	 */
	public final int remaining;
	public final boolean checkWin;
	public final boolean forward;
	public final boolean instant;
	
	public SlideEndListener(CardGameView owner, Slot2 slot, float stepSize, float width, int remaining, boolean checkWin, boolean forward, boolean instant) {
		this.owner = owner;
		this.slot = slot;
		this.stepSize = stepSize;
		this.width = width;
		this.remaining = remaining;
		this.checkWin = checkWin;
		this.forward = forward;
		this.instant = instant;
	}
	
	@Override
	public void onAnimationEnd(Animator animation) {
		// Wrap the slot index around the 20 positions
		if (slot.index == 20) {
			slot.index = 0;
			} else if (slot.index == -1) {
			slot.index = 20 - 1;
		}
		// Example: index 3 with stepSize 50 puts the left edge at 150 and the right edge at 150
		// plus width.
		slot.bounds.left = this.slot.index * this.stepSize;
		this.slot.bounds.right = this.slot.bounds.left + this.width;
		this.owner.animating = false;
		if (this.remaining == 0) {
			if (this.checkWin) {
				int index = -1;
				for (Object o : this.owner.cards) {
					 Slot2 s = (Slot2) o;
					// Any card reaching past the view's right edge ends the check without a win.
					if (s.bounds.right > this.owner.width) {
						return;
					}
					// The first card sets the index that every later card must match.
					if (index == -1) {
						index = s.index;
						} else if (s.index != index) {
						return;
					}
				}
				this.owner.solved = true;
				this.owner.listener.onLevelWon();
			}
			} else {
			// Hands the same remaining count and flags back to slideCard.
			this.owner.slideCard(this.slot, this.remaining, this.forward, this.instant, this.checkWin);
		}
	}
	
	@Override
	public void onAnimationCancel(Animator animation) {}
	
	@Override
	public void onAnimationRepeat(Animator animation) {}
	
	@Override
	public void onAnimationStart(Animator animation) {}
}

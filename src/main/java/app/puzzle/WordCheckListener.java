/*
 * Completes a letter slide when its animation ends: the letter held by the view's blank cell is
 * written into the destination cell and animating is cleared. It then reads each row left to right
 * and each column top to bottom, stopping at the empty cell. If any row or column reads exactly as
 * the target word, won is set and a 400 ms fade starts.
 */
package app.puzzle;

import android.animation.Animator;
import android.animation.ValueAnimator;

public final class WordCheckListener implements Animator.AnimatorListener {
	
	public final LetterSlideView view;
	/**
	 * The cell that was empty when the slide began; it receives the moving letter.
	 */
	public final LetterCell fromCell;
	
	public WordCheckListener(LetterSlideView view, LetterCell fromCell, LetterCell toCell) {
		this.view = view;
		this.fromCell = fromCell;
	}
	
	@Override
	public void onAnimationEnd(Animator animation) {
		this.fromCell.letter = this.view.blank.letter;
		this.view.animating = false;
		// The puzzle is won once any row or column spells the target word
		check: {
			for (int i = 0; i < this.view.size; i++) {
				StringBuilder sb = new StringBuilder();
				for (int j = 0; j < this.view.size; j++) {
					String letter = this.view.cells[i][j].letter;
					// Stopping at the empty cell gives a row containing it a shorter string, so
					// that row cannot match a word as long as the row.
					if (letter == null) {
						break;
					}
					sb.append(letter);
				}
				// Only an exact match counts; the word spelled in reverse does not.
				if (sb.toString().equals(this.view.targetWord)) {
					break check;
				}
			}
			for (int col = 0; col < this.view.size; col++) {
				StringBuilder sb = new StringBuilder();
				for (int j = 0; j < this.view.size; j++) {
					String letter = this.view.cells[j][col].letter;
					if (letter == null) {
						break;
					}
					sb.append(letter);
				}
				if (sb.toString().equals(this.view.targetWord)) {
					break check;
				}
			}
			return;
		}
		this.view.won = true;
		// Runs from 64, the tile alpha drawBoard uses, down to 0, with handlers that receive this
		// listener.
		ValueAnimator e = ValueAnimator.ofInt(new int[] {64, 0}).setDuration(400L);
		e.addUpdateListener(new AnimatorUpdateHandler(this,7));
		e.addListener(new AnimatorStateHandler(this,6));
		e.start();
	}
	
	@Override
	public void onAnimationCancel(Animator animation) {}
	
	@Override
	public void onAnimationRepeat(Animator animation) {}
	
	@Override
	public void onAnimationStart(Animator animation) {}
}

/*
 * Finishes a card slide started by CardGameView.moveCard. It wraps the card's slot index back into
 * 0..19, snaps its rectangle exactly onto that slot and clears the board's animating flag. It then
 * declares the level won only if no card extends past the board's right edge and every card shares
 * one slot index.
 */
package app.puzzle;

import android.animation.Animator;
import android.graphics.RectF;


import java.util.ArrayList;

public final class CardAnimatorListener implements Animator.AnimatorListener {
  public final CardGameView board;
  public final Card card;
  public final float step;
  public final float cardWidth;

  public CardAnimatorListener(CardGameView board, Card card, float step, float cardWidth) {
    this.board = board;
    this.card = card;
    this.step = step;
    this.cardWidth = cardWidth;
  }

  @Override
  public void onAnimationEnd(Animator animator) {
    int index = card.index;
    // One ±1 step from a slot in 0..19 can only produce 20 or -1, so those two values wrap to 0
    // and 19.
    if (index == 20) index = 0;
    else if (index == -1) index = 19;
    card.index = index;
    // step is one slot's width, so slot 5 on a 400 px board with step 20 gives left 100.
    float left = index * step;
    RectF bounds = card.bounds;
    bounds.left = left;
    bounds.right = left + cardWidth;
    // Cleared before the win check, so taps resume even when the check returns early.
    board.animating = false;
    int target = -1;
    for (Card current : (ArrayList<Card>) board.cards) {
      if (current.bounds.right > board.width) return;
      if (target == -1) {
        target = current.index;
      } else if (current.index != target) {
        // Any card at a different position means the puzzle is not solved yet.
        return;
      }
    }
    board.solved = true;
    board.listener.onLevelWon();
  }

  @Override
  public void onAnimationRepeat(Animator animator) {}

  @Override
  public void onAnimationCancel(Animator animator) {}

  @Override
  public void onAnimationStart(Animator animator) {}
}

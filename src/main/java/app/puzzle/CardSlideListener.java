/*
 * Per-frame animator callback that moves a bar horizontally. The animated float becomes the left
 * edge, and the stored offset (the bar width) sets the right edge. mode 0 reads the target as a
 * Card, and any other mode reads it as a Slot2.
 */
package app.puzzle;

import android.animation.ValueAnimator;
import android.graphics.RectF;

public final class CardSlideListener implements ValueAnimator.AnimatorUpdateListener {
  public final int mode;
  public final Object target;
  public final float offset;

  public CardSlideListener(Object target, float offset, int mode) {
    this.mode = mode;
    this.target = target;
    this.offset = offset;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animator) {
    switch (mode) {
      case 0: {
        float left = (Float) animator.getAnimatedValue();
        RectF bounds = ((Card) target).bounds;
        bounds.left = left;
        bounds.right = left + offset;
        return;
      }
      default: {
        float left = (Float) animator.getAnimatedValue();
        RectF bounds = ((Slot2) target).bounds;
        bounds.left = left;
        bounds.right = left + offset;
        return;
      }
    }
  }
}

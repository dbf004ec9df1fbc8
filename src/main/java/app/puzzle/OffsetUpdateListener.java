package app.puzzle;

import android.animation.ValueAnimator;
import android.graphics.RectF;

import app.board.BaseBoardView;

import java.util.ArrayList;

public final class OffsetUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final BaseBoardView target;
    public float lastValue;
    public final float dx;
    public final float dy;
    public final int mode;

    public OffsetUpdateListener(BaseBoardView target, float dx, float dy, int mode) {
        this.mode = mode;
        this.target = target;
        this.dx = dx;
        this.dy = dy;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        switch (this.mode) {
            case 0: {
                float value = (Float) animation.getAnimatedValue();
                float delta = value - this.lastValue;

                SlidingTileView board = (SlidingTileView) this.target;
                board.slidingTile.path.offset(dx * delta, dy * delta);
                board.slidingTile.bounds.offset(dx * delta, dy * delta);
                this.lastValue += delta;
                return;
            }
            case 1: {
                float value = (Float) animation.getAnimatedValue();
                float delta = value - this.lastValue;

                MovableBoardView board = (MovableBoardView) this.target;
                ((PathPiece) board.movingTile).path.offset(dx * delta, dy * delta);
                this.lastValue += delta;
                return;
            }
            case 2: {
                float value = (Float) animation.getAnimatedValue();
                float delta = value - this.lastValue;

                MovableBoardView board = (MovableBoardView) this.target;
                ((BoundedPiece) board.movingTile).path.offset(dx * delta, dy * delta);
                ((BoundedPiece) board.movingTile).bounds.offset(dx * delta, dy * delta);
                this.lastValue += delta;
                return;
            }
            case 3: {
                float value = (Float) animation.getAnimatedValue();
                float delta = value - this.lastValue;

                MovableBoardView board = (MovableBoardView) this.target;
                for (GemCell gem : (ArrayList<GemCell>) board.movingTile) {
                    gem.bounds.offset(dx * delta, dy * delta);
                }
                this.lastValue += delta;
                return;
            }
            case 4: {
                float value = (Float) animation.getAnimatedValue();
                float delta = value - this.lastValue;

                MovableBoardView board = (MovableBoardView) this.target;
                for (CrateCell crate : (ArrayList<CrateCell>) board.movingTile) {
                    crate.bounds.offset(dx * delta, dy * delta);
                }
                this.lastValue += delta;
                return;
            }
            case 5: {
                float value = (Float) animation.getAnimatedValue();
                float delta = value - this.lastValue;

                MovableBoardView board = (MovableBoardView) this.target;
                for (BlockCell block : (ArrayList<BlockCell>) board.movingTile) {
                    block.bounds.offset(dx * delta, dy * delta);
                }
                this.lastValue += delta;
                return;
            }
            default: {
                float value = (Float) animation.getAnimatedValue();
                float delta = value - this.lastValue;

                LetterSlideView board = (LetterSlideView) this.target;
                ((RectF) board.blank.bounds).offset(dx * delta, dy * delta);
                this.lastValue += delta;
                return;
            }
        }
    }
}

/*
 * Moves part of a puzzle board along a fixed direction while a ValueAnimator runs, scaling dx and
 * dy by the animated value. Each update applies only the change since the previous frame and adds
 * it to lastValue, so the total movement equals dx and dy times the latest value. mode picks both
 * the board class that target is cast to and which shapes move: a single tile's path and bounds,
 * its bounds only, a list of BlockCell areas, or the blank of a LetterSlideView. The animator must
 * produce Float values, and since lastValue is never reset, each listener serves one animation.
 */
package app.puzzle;

import android.animation.ValueAnimator;

import board.BaseBoardView;

import java.util.ArrayList;

public final class OffsetUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final BaseBoardView target;
    /**
     * Animated value already applied. It starts at 0, so the first frame moves by the whole value.
     */
    public float lastValue;
    public final float dx;
    public final float dy;
    /**
     * 0 is for SlidePuzzleView, 1 to 5 for PuzzleView, and anything else for LetterSlideView.
     */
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
                // Example: with dx 120 and frames at 0.25 then 0.6, the tile moves by 30 and then
                // by 0.35 * 120 = 42, a total of 72 = 120 * 0.6.
                float delta = value - this.lastValue;

                SlidePuzzleView board = (SlidePuzzleView) this.target;
                // Path and bounds are shifted by the same amount so the two stay aligned.
                board.slidingTile.path.offset(dx * delta, dy * delta);
                board.slidingTile.bounds.offset(dx * delta, dy * delta);
                this.lastValue += delta;
                return;
            }
            case 1: {
                float value = (Float) animation.getAnimatedValue();
                float delta = value - this.lastValue;

                // In modes 1 and 2 movingTile holds a single PathNode; here only its bounds move,
                // while mode 2 moves the path as well.
                PuzzleView board = (PuzzleView) this.target;
                ((PathNode) board.movingTile).bounds.offset(dx * delta, dy * delta);
                this.lastValue += delta;
                return;
            }
            case 2: {
                float value = (Float) animation.getAnimatedValue();
                float delta = value - this.lastValue;

                PuzzleView board = (PuzzleView) this.target;
                ((PathNode) board.movingTile).path.offset(dx * delta, dy * delta);
                ((PathNode) board.movingTile).bounds.offset(dx * delta, dy * delta);
                this.lastValue += delta;
                return;
            }
            case 3: {
                float value = (Float) animation.getAnimatedValue();
                float delta = value - this.lastValue;

                PuzzleView board = (PuzzleView) this.target;
                // In modes 3 to 5 movingTile holds a list of cells, and every cell in it moves by
                // the same delta.
                for (BlockCell gem : (ArrayList<BlockCell>) board.movingTile) {
                    gem.area.offset(dx * delta, dy * delta);
                }
                this.lastValue += delta;
                return;
            }
            case 4: {
                float value = (Float) animation.getAnimatedValue();
                float delta = value - this.lastValue;

                PuzzleView board = (PuzzleView) this.target;
                for (BlockCell crate : (ArrayList<BlockCell>) board.movingTile) {
                    crate.area.offset(dx * delta, dy * delta);
                }
                this.lastValue += delta;
                return;
            }
            case 5: {
                float value = (Float) animation.getAnimatedValue();
                float delta = value - this.lastValue;

                PuzzleView board = (PuzzleView) this.target;
                for (BlockCell block : (ArrayList<BlockCell>) board.movingTile) {
                    block.area.offset(dx * delta, dy * delta);
                }
                this.lastValue += delta;
                return;
            }
            default: {
                float value = (Float) animation.getAnimatedValue();
                float delta = value - this.lastValue;

                LetterSlideView board = (LetterSlideView) this.target;
                // Only the blank's bounds are offset.
                board.blank.bounds.offset(dx * delta, dy * delta);
                this.lastValue += delta;
                return;
            }
        }
    }
}

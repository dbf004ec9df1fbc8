/*
 * Runs a 5x5 puzzle in which the numbers 1 to 25 sit in shuffled cells and must be tapped in
 * ascending order. setup places the numbers and resets last and fade, layoutBoard centres square
 * cells, drawBoard marks every number up to last as done, and onTouchEvent advances or resets
 * last. Tapping 25 sets between and starts a 400 ms fade from 255 to 0; after that, touches are
 * ignored.
 */
package app.puzzle;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Collections;

import app.anim.AnimEndListener;
import board.BaseBoardView;

public final class NumberGridView2
extends BaseBoardView {
    /**
     * Set once 25 is reached; blocks further input.
     */
    public boolean between;
    /**
     * Alpha for the foreground of completed cells; setup resets it to 255.
     */
    public int fade;
    /**
     * Highest number tapped in unbroken order, or 0 before any tap; because the values start at 1,
     * it also counts the completed cells.
     */
    public int last;
    public Spot[][] spots;

    public NumberGridView2(Context context) {
        super(context);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        if (this.between) {
            return true;
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            for (int i = 0; i < 5; ++i) {
                for (int j = 0; j < 5; ++j) {
                    Spot spot = this.spots[i][j];
                    if (!spot.bounds.contains(motionEvent.getX(), motionEvent.getY())) continue;
                    // Example: with last 3, tapping 4 sets last to 4, while tapping 7 resets last
                    // to 0, so the player starts over from 1.
                    int next = this.last + 1;
                    if (spot.index == next) {
                        this.last = next;
                        if (next == 25) {
                            this.between = true;
                            ValueAnimator animator = ValueAnimator.ofInt(255, 0).setDuration(400L);
                            animator.addUpdateListener(new IntAnimatorListener(this, 3));
                            animator.addListener(new AnimEndListener(this, 3));
                            animator.start();
                        }
                    } else {
                        this.last = 0;
                    }
                    return true;
                }
            }
        }
        return true;
    }

    @Override
    public final void drawBoard(Canvas canvas) {
        float cellHeight = this.spots[0][0].bounds.height();
        // shade flips after each cell; with 5 cells per column the flip carries into the next
        // column, so cells where i + j is even get the faint background.
        int shade = 0;
        for (int i = 0; i < 5; ++i) {
            for (int j = 0; j < 5; ++j) {
                Spot spot = this.spots[i][j];
                // every other cell gets a faint background
                if (shade == 0) {
                    this.paint.setColor(this.primaryColor);
                    this.paint.setAlpha(48);
                    canvas.drawRect(spot.bounds, this.paint);
                }
                int index = spot.index;
                // Values run 1 to 25 with no gaps, so every index up to last has been tapped.
                if (index <= this.last) {
                    this.paint.setColor(this.primaryColor);
                    canvas.drawRect(spot.bounds, this.paint);
                    this.paint.setColor(this.secondaryColor);
                    this.paint.setAlpha(this.fade);
                } else {
                    this.paint.setColor(this.primaryColor);
                }
                // The baseline sits 0.2 cell below the centre, roughly centring digits drawn at
                // half the cell height.
                canvas.drawText(index + "", spot.bounds.centerX(), cellHeight * 0.2f + spot.bounds.centerY(), this.paint);
                shade ^= 1;
            }
        }
    }

    @Override
    public final void layoutBoard(int viewWidth, int viewHeight) {
        // Example: a 1080x1920 view gives cell 216, left 0 and top 420.
        float cell = Math.min(viewWidth / 5.0f, viewHeight / 5.0f);
        this.paint.setTextSize(cell * 0.5f);
        float boardSize = 5.0f * cell;
        float left = (viewWidth - boardSize) * 0.5f;
        float top = (viewHeight - boardSize) * 0.5f;
        for (int i = 0; i < 5; ++i) {
            for (int j = 0; j < 5; ++j) {
                this.spots[i][j].bounds.set(i * cell + left, j * cell + top, (i + 1) * cell + left, (j + 1) * cell + top);
            }
        }
    }

    @Override
    public final void setup() {
        super.setup();
        this.spots = new Spot[5][5];
        ArrayList numbers = new ArrayList();
        for (int i = 1; i <= 25; ++i) {
            numbers.add(i);
        }
        // Shuffles with the default random source rather than the base view's random.
        Collections.shuffle(numbers);
        int position = 0;
        for (int i = 0; i < 5; ++i) {
            for (int j = 0; j < 5; ++j) {
                Spot spot = new Spot();
                spot.index = (Integer)numbers.get(position);
                spot.bounds = new RectF();
                this.spots[i][j] = spot;
                ++position;
            }
        }
        this.paint.setTextAlign(Paint.Align.CENTER);
        this.last = 0;
        this.fade = 255;
    }
}

/*
 * Runs one of two tap-in-order puzzles, chosen by mode. Mode 0 shows 25 numbers on a 5x5 grid; any
 * other mode shows nine polygons on a 3x3 grid, where each polygon's corner count is its value.
 * setup fills grid with shuffled values and keeps their sorted list in sequence, layoutBoard sizes
 * the cells and builds the polygon outlines, drawBoard paints them, and the touch code walks
 * progress through sequence. setup must run before the other methods, since they all read grid. A
 * wrong tap resets progress; the last correct tap sets finished and starts a 400 ms fade from 255
 * to 0.
 */
package app.puzzle;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Collections;

import app.anim.AnimEndListener;
import board.BaseBoardView;

public final class BoardView2
extends BaseBoardView {
    /**
     * Alpha given to the secondary-colour foreground of completed cells; setup resets it to 255.
     */
    public int alpha;
    /**
     * Set once the whole sequence has been tapped; from then on touches are ignored.
     */
    public boolean finished;
    /**
     * Holds NumberCell objects in mode 0 and ShapeCell objects otherwise, indexed [column][row] as
     * layoutBoard places them.
     */
    public Object[][] grid;
    /**
     * 0 selects the number grid; every other value selects the shape grid.
     */
    public final int mode;
    /**
     * Index in sequence of the last correct tap, or -1 before any, so the next expected value is
     * sequence.get(progress + 1).
     */
    public int progress;
    /**
     * Sorted Integer values present on the board, so the list order is the required tap order.
     */
    public ArrayList sequence;

    public BoardView2(Context context, int mode) {
        super(context);
        this.mode = mode;
    }

    /**
     * Shape-mode touch: on ACTION_DOWN it finds the cell under the finger and compares it with the
     * next expected value. Example: with sequence [1, 3, 4, ...] and progress -1, tapping the
     * circle (1) sets progress to 0. Tapping the hexagon (6) next resets progress to -1.
     */
    private void shapeTouch(MotionEvent motionEvent) {
        if (this.finished) {
            return;
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            for (int i = 0; i < 3; ++i) {
                for (int j = 0; j < 3; ++j) {
                    ShapeCell shapeCell = (ShapeCell)this.grid[i][j];
                    if (!shapeCell.bounds.contains(motionEvent.getX(), motionEvent.getY())) continue;
                    if (shapeCell.value == (Integer)this.sequence.get(this.progress + 1)) {
                        // Only the largest value brings progress to size - 1, which is 8 for nine
                        // shapes; the same argument 5 goes to both animation listeners.
                        if (++this.progress == this.sequence.size() - 1) {
                            this.finished = true;
                            ValueAnimator animator = ValueAnimator.ofInt(255, 0).setDuration(400L);
                            animator.addUpdateListener(new IntAnimatorListener(this, 5));
                            animator.addListener(new AnimEndListener(this, 5));
                            animator.start();
                            return;
                        }
                    } else {
                        this.progress = -1;
                    }
                    // Cells do not overlap, so the first hit ends the search whether the tap was
                    // right or wrong.
                    return;
                }
            }
        }
    }

    @Override
    public final void setup() {
        // Mode 0 falls out of its empty case to the number-grid code after the switch; every other
        // mode runs the default block and returns early.
        switch (this.mode) {
            default: {
                super.setup();
                this.grid = new ShapeCell[3][3];
                this.sequence = new ArrayList();
                // Nine values, one per cell: 1 and 3 to 10. There is no 2, so after the circle the
                // triangle is next.
                this.sequence.add(1);
                this.sequence.add(3);
                this.sequence.add(4);
                this.sequence.add(5);
                this.sequence.add(6);
                this.sequence.add(7);
                this.sequence.add(8);
                this.sequence.add(9);
                this.sequence.add(10);
                // The shuffle with the base view's random decides where each value lands; the
                // later sort turns the list back into tap order.
                Collections.shuffle(this.sequence, this.random);
                int position = 0;
                for (int i = 0; i < 3; ++i) {
                    for (int j = 0; j < 3; ++j) {
                        ShapeCell shapeCell;
                        this.grid[i][j] = shapeCell = new ShapeCell();
                        shapeCell.value = (Integer)this.sequence.get(position);
                        shapeCell.bounds = new RectF();
                        shapeCell.path = new Path();
                        ++position;
                    }
                }
                Collections.sort(this.sequence);
                this.paint.setTextAlign(Paint.Align.CENTER);
                // -1 means nothing is tapped yet; drawBoard maps it to reached 0, so no cell shows
                // as done.
                this.progress = -1;
                this.alpha = 255;
                return;
            }
            case 0: 
        }
        super.setup();
        this.grid = new NumberCell[5][5];
        // 1 and 36 are always included, plus 23 distinct values drawn from 2 to 35, making exactly
        // 25 numbers for the 5x5 grid with gaps in between.
        ArrayList mixed = new ArrayList();
        for (int i = 2; i < 36; ++i) {
            mixed.add(i);
        }
        Collections.shuffle(mixed, this.random);
        this.sequence = new ArrayList();
        this.sequence.add(1);
        this.sequence.add(36);
        this.sequence.addAll(mixed.subList(0, 23));
        // Shuffled again so that 1 and 36 do not always fill the first two cells.
        Collections.shuffle(this.sequence, this.random);
        int position = 0;
        for (int i = 0; i < 5; ++i) {
            for (int j = 0; j < 5; ++j) {
                NumberCell numberCell;
                this.grid[i][j] = numberCell = new NumberCell();
                numberCell.value = (Integer)this.sequence.get(position);
                numberCell.bounds = new RectF();
                ++position;
            }
        }
        Collections.sort(this.sequence);
        this.paint.setTextAlign(Paint.Align.CENTER);
        this.progress = -1;
        this.alpha = 255;
    }

    @Override
    public final void drawBoard(Canvas canvas) {
        switch (this.mode) {
            default: {
                int reached = this.progress;
                // reached is the value of the last correct tap; since sequence is sorted, every
                // cell with value <= reached has been tapped. Example: progress 2 over [1, 3, 4,
                // ...] gives reached 4, marking the circle, triangle and square.
                reached = reached == -1 ? 0 : (Integer)this.sequence.get(reached);
                for (int i = 0; i < 3; ++i) {
                    for (int j = 0; j < 3; ++j) {
                        ShapeCell shapeCell = (ShapeCell)this.grid[i][j];
                        if (shapeCell.value <= reached) {
                            // A completed cell gets a solid primary background and a secondary
                            // foreground at the alpha field; setColor resets alpha, so setAlpha
                            // must follow it.
                            this.paint.setColor(this.primaryColor);
                            canvas.drawRect(shapeCell.bounds, this.paint);
                            this.paint.setColor(this.secondaryColor);
                            this.paint.setAlpha(this.alpha);
                        } else {
                            this.paint.setColor(this.primaryColor);
                        }
                        canvas.drawPath(shapeCell.path, this.paint);
                    }
                }
                return;
            }
            case 0: 
        }
        // All cells share one size after layoutBoard, so the first cell gives the height used to
        // place the text.
        float cellHeight = ((NumberCell)this.grid[0][0]).bounds.height();
        int progress = this.progress;
        int reached = progress == -1 ? 0 : (Integer)this.sequence.get(progress);
        // Starts false, so the faint background falls on cells where i*5 + j is even; since 5 is
        // odd, that is where i + j is even, giving a checkerboard.
        boolean shaded = false;
        for (int i = 0; i < 5; ++i) {
            for (int j = 0; j < 5; ++j) {
                NumberCell numberCell = (NumberCell)this.grid[i][j];
                boolean nextShaded = !shaded;
                // every other cell gets a faint background
                if (!shaded) {
                    this.paint.setColor(this.primaryColor);
                    // Alpha 48 affects this rectangle only; the next setColor restores the
                    // colour's own alpha.
                    this.paint.setAlpha(48);
                    canvas.drawRect(numberCell.bounds, this.paint);
                }
                if (numberCell.value <= reached) {
                    this.paint.setColor(this.primaryColor);
                    canvas.drawRect(numberCell.bounds, this.paint);
                    this.paint.setColor(this.secondaryColor);
                    this.paint.setAlpha(this.alpha);
                } else {
                    this.paint.setColor(this.primaryColor);
                }
                // The baseline sits 0.2 cell below the centre, about 0.4 of the 0.5-cell text
                // size, so the digits sit roughly around the centre.
                canvas.drawText(numberCell.value + "", numberCell.bounds.centerX(), cellHeight * 0.2f + numberCell.bounds.centerY(), this.paint);
                shaded = nextShaded;
            }
        }
    }

    @Override
    public final void layoutBoard(int viewWidth, int viewHeight) {
        float cell;
        switch (this.mode) {
            default: {
                // Square cells sized so that 3 fit across and 3 down, with the board centred.
                // Example: a 900x1200 view gives cell 300, boardLeft 0 and boardTop 150.
                cell = Math.min(viewWidth / 3.0f, viewHeight / 3.0f);
                this.paint.setTextSize(0.5f * cell);
                float boardLeft = 0.5f * (viewWidth - 3.0f * cell);
                float boardTop = 0.5f * (viewHeight - cell * 3.0f);
                for (int i = 0; i < 3; ++i) {
                    for (int j = 0; j < 3; ++j) {
                        ((ShapeCell)this.grid[i][j]).bounds.set(boardLeft + i * cell, j * cell + boardTop, boardLeft + (i + 1) * cell, boardTop + (j + 1) * cell);
                    }
                }
                for (int i = 0; i < 3; ++i) {
                    for (int j = 0; j < 3; ++j) {
                        ShapeCell shapeCell = (ShapeCell)this.grid[i][j];
                        RectF bounds = shapeCell.bounds;
                        float centerX = bounds.centerX();
                        float centerY = bounds.centerY();
                        // Vertices lie 0.35 of the cell width from the centre.
                        float radius = bounds.width() * 0.35f;
                        Path path = shapeCell.path;
                        path.reset();
                        int corners = shapeCell.value;
                        // a regular polygon with `corners` vertices; 1 also gets a circle,
                        // even counts are turned half a step, the triangle is moved down a bit
                        float offset = 0.0f;
                        if (corners == 1) {
                            path.addCircle(centerX, centerY, 0.9f * radius, Path.Direction.CCW);
                        } else if (corners % 2 == 0) {
                            // Example: 4 corners give offset 45 and start -45, so the square has
                            // level edges rather than standing as a diamond.
                            offset = 360.0f / corners / 2.0f;
                        } else if (corners == 3) {
                            centerY += 0.2f * radius;
                        }
                        // -90 degrees points straight up because screen y grows downward, so
                        // odd-cornered polygons have a vertex at the top.
                        double start = offset - 90.0f;
                        path.moveTo((float)(centerX + radius * Math.cos(Math.toRadians(start))), (float)(centerY + radius * Math.sin(Math.toRadians(start))));
                        double step = 360.0 / corners;
                        // k runs up to corners inclusive, so the last lineTo lands back on the
                        // starting vertex.
                        for (int k = 1; k <= corners; ++k) {
                            double angle = start + k * step;
                            path.lineTo((float)(centerX + radius * Math.cos(Math.toRadians(angle))), (float)(centerY + radius * Math.sin(Math.toRadians(angle))));
                        }
                        path.close();
                    }
                }
                return;
            }
            case 0: 
        }
        // Same centring as the shape grid with 5 cells per side; the paths are not needed here
        // because numbers are drawn as text.
        cell = Math.min(viewWidth / 5.0f, viewHeight / 5.0f);
        this.paint.setTextSize(0.5f * cell);
        float boardLeft = 0.5f * (viewWidth - 5.0f * cell);
        float boardTop = 0.5f * (viewHeight - cell * 5.0f);
        for (int i = 0; i < 5; ++i) {
            for (int j = 0; j < 5; ++j) {
                ((NumberCell)this.grid[i][j]).bounds.set(boardLeft + i * cell, j * cell + boardTop, boardLeft + (i + 1) * cell, boardTop + (j + 1) * cell);
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // Always returns true, so the view keeps receiving the rest of the gesture.
        switch (this.mode) {
            default: {
                this.shapeTouch(motionEvent);
                return true;
            }
            case 0: 
        }
        if (this.finished) {
            return true;
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            for (int i = 0; i < 5; ++i) {
                for (int j = 0; j < 5; ++j) {
                    NumberCell numberCell = (NumberCell)this.grid[i][j];
                    if (!numberCell.bounds.contains(motionEvent.getX(), motionEvent.getY())) continue;
                    // Example: with sequence [1, 2, 4, ...] and progress 1, tapping 4 sets
                    // progress to 2. Tapping 1 instead resets progress to -1, and that tap does
                    // not count, so the run restarts from the smallest number.
                    if (numberCell.value == (Integer)this.sequence.get(this.progress + 1)) {
                        // Completion comes at progress 24, the last of the 25 positions; argument
                        // 4 goes to both listeners.
                        if (++this.progress == this.sequence.size() - 1) {
                            this.finished = true;
                            ValueAnimator animator = ValueAnimator.ofInt(255, 0).setDuration(400L);
                            animator.addUpdateListener(new IntAnimatorListener(this, 4));
                            animator.addListener(new AnimEndListener(this, 4));
                            animator.start();
                            return true;
                        }
                    } else {
                        this.progress = -1;
                    }
                    return true;
                }
            }
        }
        return true;
    }
}

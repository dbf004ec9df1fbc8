/*
 * Implements a 3x3 puzzle where tapping a cell steps it and its orthogonal neighbours through 1,
 * 2, 3 and back to 1. The level is solved when all nine cells match. setup scrambles a seeded
 * board, and layoutBoard places square cells. onTouchEvent applies taps and, on a win, locks input
 * and starts a 400 ms animation of alpha to 0. drawBoard shrinks the gaps between cells in
 * proportion to alpha.
 */
package app.puzzle;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.MotionEvent;

import java.util.ArrayList;

import app.anim.AnimEndListener;
import board.BaseBoardView;

public final class LightsOutView2 extends BaseBoardView {

	public GridCell[][] cells;

	public float cellMargin;
	public int alpha;
	public boolean locked;

	public LightsOutView2(Context context) {
		super(context);
	}

	@Override
	public final void setup() {
		super.setup();

		cells = new GridCell[3][3];
		for (int col = 0; col < 3; col++) {
			for (int row = 0; row < 3; row++) {
				final GridCell cell = new GridCell();
				cell.row = row;
				cell.col = col;
				cell.bounds = new RectF();
				cells[col][row] = cell;
			}
		}

		// The shared random is reseeded from getSeed() before the scramble, so the start layout
		// follows from the seed.
		random.setSeed(getSeed());
		for (int col = 0; col < 3; col++) {
			for (int row = 0; row < 3; row++) {
				cells[col][row].value = 1;
			}
		}
		// Starting from all 1s, 100 random presses scramble the board, keeping every value within
		// 1 to 3.
		for (int i = 0; i < 100; i++) {
			cycleNeighbors(cells[random.nextInt(3)][random.nextInt(3)]);
		}
		// keep cycling until every value appears at least twice
		while (true) {
			final int[] counts = new int[3];
			for (int col = 0; col < 3; col++) {
				for (int row = 0; row < 3; row++) {
					// value - 1 assumes values stay in 1 to 3, which cycleNeighbors keeps.
					counts[cells[col][row].value - 1]++;
				}
			}
			boolean ready = true;
			for (int i = 0; i < 3; i++) {
				if (counts[i] < 2) {
					ready = false;
					break;
				}
			}
			if (ready) {
				break;
			}
			cycleNeighbors(cells[random.nextInt(3)][random.nextInt(3)]);
		}

		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		cellMargin = dp(2);
		alpha = 255;
	}

	@Override
	public final void drawBoard(Canvas canvas) {
		paint.setColor(primaryColor);
		// The gap is cellMargin scaled by alpha/255: the full 2 dp at 255, and zero at 0, where
		// the cells touch.
		final float margin = cellMargin * ((float) alpha / 0xff);
		for (int col = 0; col < 3; col++) {
			for (int row = 0; row < 3; row++) {
				final GridCell cell = cells[col][row];
				paint.setColor(primaryColor);
				canvas.drawRect(cell.bounds.left + margin, cell.bounds.top + margin,
						cell.bounds.right - margin, cell.bounds.bottom - margin, paint);
				paint.setColor(secondaryColor);
				paint.setAlpha(alpha);
				// The baseline is pushed down a quarter cell so the digit, sized at 0.7 of a cell,
				// sits near the centre.
				canvas.drawText(cell.value + "", cell.bounds.centerX(), cell.bounds.centerY() + cell.bounds.height() * 0.25f, paint);
			}
		}
	}

	@Override
	public final void layoutBoard(int width, int height) {
		// Cells are squares of the smaller of width/3 and height/3, and the grid is centred on
		// both axes.
		final float min = Math.min(width / 3f, height / 3f);

		paint.setTextSize(min * 0.7f);

		final float x1 = (width - min * 3) * 0.5f;
		final float y1 = (height - min * 3) * 0.5f;

		for (int col = 0; col < 3; col++) {
			for (int row = 0; row < 3; row++) {
				cells[col][row].bounds.set(x1 + col * min, y1 + row * min, x1 + (col + 1) * min, y1 + (row + 1) * min);
			}
		}
	}

	/**
	 * Steps the cell plus each in-grid orthogonal neighbour: 3 cells at a corner, 4 on an edge, 5
	 * in the centre. A value of 3 wraps to 1, and others increase by one.
	 */
	public final void cycleNeighbors(GridCell cell) {
		final int col = cell.col;
		final int row = cell.row;
		final ArrayList<GridCell> list = new ArrayList<>();
		list.add(cell);
		if (col > 0) {
			list.add(cells[col - 1][row]);
		}
		if (row > 0) {
			list.add(cells[col][row - 1]);
		}
		if (col < 2) {
			list.add(cells[col + 1][row]);
		}
		if (row < 2) {
			list.add(cells[col][row + 1]);
		}
		for (GridCell cell2 : list) {
			if (cell2.value == 3) {
				cell2.value = 1;
			} else {
				cell2.value++;
			}
		}
	}

	@Override
	public long getSeed() {
		return super.getSeed();
	}

	@Override
	public final boolean onTouchEvent(MotionEvent e) {
		if (locked) {
			return true;
		}
		final int action = e.getAction();
		final float x = e.getX();
		final float y = e.getY();

		if (action == MotionEvent.ACTION_DOWN) {
			for (int col = 0; col < 3; col++) {
				for (int row = 0; row < 3; row++) {
					final GridCell cell = cells[col][row];
					if (!cell.bounds.contains(x, y)) {
						continue;
					}
					cycleNeighbors(cell);
					boolean finished = true;
					// -1 marks that no reference value is taken yet. The first cell supplies it,
					// and every later cell must equal it.
					int value = -1;
					loop:
					for (int col2 = 0; col2 < 3; col2++) {
						for (int row2 = 0; row2 < 3; row2++) {
							final GridCell cell2 = cells[col2][row2];
							if (value == -1) {
								value = cell2.value;
								continue;
							}
							if (value != cell2.value) {
								finished = false;
								break loop;
							}
						}
					}
					if (finished) {
						locked = true;
						// The fade starts at the current alpha. locked stays set, so no further
						// tap changes the board.
						final ValueAnimator anim = ValueAnimator.ofInt(alpha, 0).setDuration(400);
						anim.addUpdateListener(new AnimatorUpdateHandler(this, 17));
						anim.addListener(new AnimEndListener(this, 16));
						anim.start();
					}
					return true;
				}
			}
		}

		return true;
	}
}

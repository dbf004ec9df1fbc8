/*
 * Implements a 6x6 number puzzle whose 36 cells are filled so the values split into groups that
 * each sum to zero. setup fills the cells, and layoutBoard places them. onTouchEvent lets the user
 * pick two non-zero cells; picking the second posts a TaskRunnable after 200 ms, and touches are
 * ignored while selectedB is set. drawBoard fades unselected numbered cells and highlights the
 * selected ones.
 */
package app.puzzle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import board.BaseBoardView;
import app.tasks.TaskRunnable;

public final class NumberGridView3 extends BaseBoardView {

	public TileCell2[][] cells;
	public TileCell2 selectedA;
	public TileCell2 selectedB;

	public float spacing;
	public int alpha;
	public boolean locked;

	public NumberGridView3(Context context) {
		super(context);
	}

	@Override
	public final void setup() {
		super.setup();

		cells = new TileCell2[6][6];
		for (int col = 0; col < 6; col++) {
			for (int row = 0; row < 6; row++) {
				final TileCell2 cell = new TileCell2();
				cell.bounds = new RectF();
				cells[col][row] = cell;
			}
		}

		final List<TileCell2> cellList = new ArrayList<>();
		for (int col = 0; col < 6; col++) {
			for (int row = 0; row < 6; row++) {
				cellList.add(cells[col][row]);
			}
		}
		// Shuffling a flat list first lets the groups below land on random grid positions.
		Collections.shuffle(cellList, random);

		// List items 0 to 11 become six pairs a and -a, with a from 1 to 9.
		for (int i = 0; i < 6; i++) {
			final int a = random.nextInt(9) + 1;

			int j = i * 2;
			cellList.get(j + 1).value = -(cellList.get(j).value = a);
		}

		// List items 12 to 35 become eight triples: a from 7 to 9, b from 1 to a-1, and a-b. Then
		// either a is negated or b and a-b are. Example: a 8, b 3 gives -8, 3, 5 or 8, -3, -5.
		// Each group sums to zero, and no cell starts at 0.
		for (int i = 0; i < 8; i++) {
			final int j = i * 3;
			final TileCell2 cell1 = cellList.get(12 + j);
			final TileCell2 cell2 = cellList.get(12 + j + 1);
			final TileCell2 cell3 = cellList.get(12 + j + 2);
			final int a = random.nextInt(3) + 7;
			cell1.value = a;
			cell3.value = a - (cell2.value = random.nextInt(a - 1) + 1);
			if (random.nextBoolean()) {
				cell1.value = -cell1.value;
			} else {
				cell2.value = -cell2.value;
				cell3.value = -cell3.value;
			}
		}

		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		spacing = dp(2);
		alpha = 255;
	}

	@Override
	public final void drawBoard(Canvas canvas) {
		paint.setColor(primaryColor);
		// The gap is spacing scaled by alpha/255, so it narrows to nothing as alpha nears 0.
		final float margin = spacing * ((float) alpha / 0xff);
		for (int col = 0; col < 6; col++) {
			for (int row = 0; row < 6; row++) {
				final TileCell2 cell = cells[col][row];
				paint.setColor(primaryColor);
				// setColor above resets the alpha for every cell. Only numbered, unselected cells
				// are drawn faint at 64, while empty cells and selected cells stay solid.
				if (cell.value != 0 && !(cell == selectedA || cell == selectedB)) {
					paint.setAlpha(64);
				}
				canvas.drawRect(cell.bounds.left + margin, cell.bounds.top + margin,
						cell.bounds.right - margin, cell.bounds.bottom - margin, paint);
				if (cell == selectedA || cell == selectedB) {
					paint.setColor(secondaryColor);
					// Selected cells get an inner square inset by 10% of the cell width in
					// secondaryColor, tinted by a faint primaryColor layer on top.
					final float margin2 = cell.bounds.width() * 0.1f;
					canvas.drawRect(cell.bounds.left + margin2, cell.bounds.top + margin2,
							cell.bounds.right - margin2, cell.bounds.bottom - margin2, paint);
					paint.setColor(primaryColor);
					paint.setAlpha(64);
					canvas.drawRect(cell.bounds.left + margin2, cell.bounds.top + margin2,
							cell.bounds.right - margin2, cell.bounds.bottom - margin2, paint);
				}
				// Zero means empty: no number is drawn, and onTouchEvent will not select the cell.
				if (cell.value != 0) {
					paint.setColor(primaryColor);
					canvas.drawText(cell.value + "", cell.bounds.centerX(), cell.bounds.centerY() + cell.bounds.height() * 0.25f, paint);
				}
			}
		}
	}

	@Override
	public final void layoutBoard(int width, int height) {
		final float min = Math.min(width / 6f, height / 6f);

		paint.setTextSize(min * 0.6f);

		final float x1 = (width - min * 6) * 0.5f;
		final float y1 = (height - min * 6) * 0.5f;

		for (int col = 0; col < 6; col++) {
			for (int row = 0; row < 6; row++) {
				cells[col][row].bounds.set(x1 + col * min, y1 + row * min, x1 + (col + 1) * min, y1 + (row + 1) * min);
			}
		}
	}

	@Override
	public long getSeed() {
		return super.getSeed();
	}

	@Override
	public final boolean onTouchEvent(MotionEvent e) {
		// While selectedB is set, a pair is waiting for the posted task, so every touch is
		// swallowed.
		if (locked || selectedB != null) {
			return true;
		}
		final int action = e.getAction();
		final float x = e.getX();
		final float y = e.getY();

		if (action == MotionEvent.ACTION_DOWN) {
			for (int col = 0; col < 6; col++) {
				for (int row = 0; row < 6; row++) {
					final TileCell2 cell = cells[col][row];
					if (!cell.bounds.contains(x, y)) {
						continue;
					}
					if (cell.value != 0) {
						if (selectedA == null) {
							selectedA = cell;
						} else {
							// Tapping the first selection again clears it. Tapping another
							// numbered cell completes the pair.
							if (selectedA == cell) {
								selectedA = null;
							} else {
								selectedB = cell;
								postDelayed(new TaskRunnable(this, 12, cell), 200);
							}
						}
					}
					return true;
				}
			}
		}

		return true;
	}
}

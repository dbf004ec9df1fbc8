/*
 * Runs a memory tap game on a square grid. Numbered tiles are lit in timed order, then the player
 * must tap them from 1 upward. setup builds the grid for the mode. layoutBoard sizes and centers
 * the cells and restarts the reveal clock. drawBoard compares each cell's number with the clock
 * and with hits to choose what to show, and onTouchEvent either advances hits or stores a wrong
 * tap in target. These methods share startTime, hits, target and finished, and input is accepted
 * only once the reveal window has passed.
 */
package app.puzzle;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import app.anim.AnimEndListener;
import app.board.BoardDelayedTask;
import board.BaseBoardView;

import java.util.ArrayList;
import java.util.Collections;

public final class BoardView3 extends BaseBoardView
{

	// mode 0: 2x2 board, mode 1: 3x3 board,
	// any other mode: 3x3 board whose tiles are hidden in reverse order
	public final int	mode;
	/**
	 * Gap in pixels trimmed from each side of every cell when it is drawn. It is set to dp(2) in
	 * setup, and on finish an animator running from its current value to 0 is started.
	 */
	public float		inset;
	/**
	 * Holds Cell4[2][2] in mode 0 and Tile2[3][3] otherwise, indexed [column][row]. Every cast in
	 * this class relies on the mode matching that array type.
	 */
	public Object[][]	grid;
	/**
	 * Number of the cell tapped too early, or -1 when there is none. While it is not -1, touches
	 * are ignored and that cell shows an X.
	 */
	public int			target;
	/**
	 * Set once every number has been tapped in order. From then on, touches are ignored.
	 */
	public boolean		finished;
	/**
	 * Wall-clock millis when the current reveal began. All reveal timing and the input lockout are
	 * measured from it.
	 */
	public long		startTime;
	/**
	 * How many numbers have been tapped correctly so far. Cells numbered up to hits stay lit.
	 */
	public int		hits;

	public BoardView3(Context context, int mode)
	{
		super(context);
		this.mode = mode;
	}

	@Override
	public final void setup()
	{
		// Every branch calls super.setup() before using paint or random. It then fills the grid
		// and sets center-aligned text and the 2 dp inset.
		switch (mode)
		{
			case 0:
				super.setup();
				this.grid = new Cell4[2][2];
				for (int columnIndex = 0; columnIndex < 2; columnIndex++)
				{
					for (int rowIndex = 0; rowIndex < 2; rowIndex++)
					{
						// Mode 0 leaves each value at 0 here. The numbers 1 to 4 are dealt by
						// reset(), which runs from layoutBoard.
						this.grid[columnIndex][rowIndex] = new Cell4();
						((Cell4[][]) this.grid)[columnIndex][rowIndex].bounds = new RectF();
					}
				}
				this.paint.setTextAlign(Paint.Align.CENTER);
				inset = dp(2);
				break;
			case 1:
				super.setup();
				this.grid = new Tile2[3][3];
				final ArrayList<Integer> tileValues = new ArrayList<Integer>();
				for (int value = 1; value <= 9; value++)
				{
					tileValues.add(value);
				}
				// Shuffling with the view's random gives the nine tiles distinct numbers from 1 to
				// 9, placed column by column.
				Collections.shuffle(tileValues, this.random);
				int tileIndex2 = 0;
				for (int columnIndex = 0; columnIndex < 3; columnIndex++)
				{
					for (int rowIndex = 0; rowIndex < 3; rowIndex++)
					{
						this.grid[columnIndex][rowIndex] = new Tile2();
						((Tile2[][]) this.grid)[columnIndex][rowIndex].value = tileValues.get(tileIndex2);
						((Tile2[][]) this.grid)[columnIndex][rowIndex].bounds = new RectF();
						tileIndex2++;
					}
				}
				this.paint.setTextAlign(Paint.Align.CENTER);
				inset = dp(2);
				break;
			default:
				super.setup();
				this.grid = new Tile2[3][3];
				final ArrayList<Integer> slotValues = new ArrayList<Integer>();
				for (int value = 1; value <= 9; value++)
				{
					slotValues.add(value);
				}
				// This is the same distinct 1 to 9 deal as mode 1; only the reveal timing in
				// drawBoard differs for this mode.
				Collections.shuffle(slotValues, this.random);
				int slotIndex = 0;
				for (int columnIndex = 0; columnIndex < 3; columnIndex++)
				{
					for (int rowIndex = 0; rowIndex < 3; rowIndex++)
					{
						this.grid[columnIndex][rowIndex] = new Tile2();
						((Tile2[][]) this.grid)[columnIndex][rowIndex].value = slotValues.get(slotIndex);
						((Tile2[][]) this.grid)[columnIndex][rowIndex].bounds = new RectF();
						slotIndex++;
					}
				}
				this.paint.setTextAlign(Paint.Align.CENTER);
				inset = dp(2);
				break;
		}
	}

	@Override
	public final void drawBoard(final Canvas canvas)
	{
		// Reads the clock once per frame so every cell is judged against the same moment.
		final long now = System.currentTimeMillis();
		int columnIndex, rowIndex;
		this.paint.setColor(this.primaryColor);
		switch (this.mode)
		{
			case 0:
				for (columnIndex = 0; columnIndex < 2; columnIndex++)
				{
					for (rowIndex = 0; rowIndex < 2; rowIndex++)
					{
						final Cell4 cell = ((Cell4[][]) this.grid)[columnIndex][rowIndex];
						// Each cell is first painted faint as its background. Lit cells then get a
						// second, opaque rectangle on top.
						this.paint.setAlpha(64);
						canvas.drawRect(cell.bounds.left + inset, cell.bounds.top + inset, cell.bounds.right - inset, cell.bounds.bottom - inset, paint);
						// && binds tighter than ||, so a found cell always stays lit. Otherwise
						// cell v lights once v*300 ms have passed, and all cells go dark at 1500
						// ms. For example, cell 3 shows from 900 ms to 1500 ms and cell 4 from
						// 1200 ms.
						if (cell.value <= this.hits
								|| this.startTime + cell.value * 300 < now
								&& this.startTime + 1500 > now)
						{
							this.paint.setAlpha(255);
							canvas.drawRect(cell.bounds.left + inset, cell.bounds.top + inset, cell.bounds.right - inset, cell.bounds.bottom - inset, paint);
						}
						else if (this.target == cell.value)
						{
							this.paint.setAlpha(255);
							// The baseline is pushed down a quarter of the cell height so the
							// glyph, sized at 0.7 of the cell, sits near the vertical center.
							canvas.drawText("X", cell.bounds.centerX(),
								cell.bounds.centerY()
									+ cell.bounds.height() * 0.25f, this.paint);
						}
					}
				}
				break;
			case 1:
				for (columnIndex = 0; columnIndex < 3; columnIndex++)
				{
					for (rowIndex = 0; rowIndex < 3; rowIndex++)
					{
						final Tile2 cell = ((Tile2[][]) this.grid)[columnIndex][rowIndex];
						this.paint.setAlpha(64);
						canvas.drawRect(cell.bounds.left + inset, cell.bounds.top + inset, cell.bounds.right - inset, cell.bounds.bottom - inset, paint);
						// This is the same cumulative reveal as mode 0, but over a 3000 ms window.
						// Cell 9 lights at 2700 ms, leaving 300 ms with the whole board lit.
						if (cell.value <= this.hits
								|| this.startTime + cell.value * 300 < now
								&& this.startTime + 3000 > now)
						{
							this.paint.setAlpha(255);
							canvas.drawRect(cell.bounds.left + inset, cell.bounds.top + inset, cell.bounds.right - inset, cell.bounds.bottom - inset, paint);
						}
						else if (this.target == cell.value)
						{
							this.paint.setAlpha(255);
							canvas.drawText("X", cell.bounds.centerX(),
								cell.bounds.centerY()
									+ cell.bounds.height() * 0.25f, this.paint);
						}
					}
				}
				break;
			default:
				for (columnIndex = 0; columnIndex < 3; columnIndex++)
				{
					for (rowIndex = 0; rowIndex < 3; rowIndex++)
					{
						final Tile2 cell = ((Tile2[][]) this.grid)[columnIndex][rowIndex];
						this.paint.setAlpha(64);
						canvas.drawRect(cell.bounds.left + inset, cell.bounds.top + inset, cell.bounds.right - inset, cell.bounds.bottom - inset, paint);
						// Reverse reveal: cell v stays lit until (10 - v) * 300 ms. All nine show
						// at first, cell 9 goes dark at 300 ms and cell 1 goes dark last at 2700
						// ms.
						if (cell.value <= this.hits
								|| this.startTime + (10 - cell.value) * 300 > now
								&& this.startTime + 3000 > now)
						{
							this.paint.setAlpha(255);
							canvas.drawRect(cell.bounds.left + inset, cell.bounds.top + inset, cell.bounds.right - inset, cell.bounds.bottom - inset, paint);
						}
						else if (this.target == cell.value)
						{
							this.paint.setAlpha(255);
							canvas.drawText("X", cell.bounds.centerX(),
								cell.bounds.centerY() + cell.bounds.height() * 0.25f,
								this.paint);
						}
					}
				}
				break;
		}
	}

	@Override
	public final void layoutBoard(final int width, final int height)
	{
		switch (this.mode)
		{
			case 0:
				// The cell side is half the smaller dimension so the square grid fits both ways.
				// The leftover space in the other dimension is split equally to center the grid.
				final float cellSize2 = Math.min(width / 2f, height / 2f);
				paint.setTextSize(cellSize2 * 0.7f);
				final float gridWidth2 = cellSize2 * 2;
				final float offset2x = (width - gridWidth2) * 0.5f;
				final float offset2y = (height - gridWidth2) * 0.5f;
				for (int columnIndex = 0; columnIndex < 2; columnIndex++)
				{
					for (int rowIndex = 0; rowIndex < 2; rowIndex++)
					{
						((Cell4[][]) this.grid)[columnIndex][rowIndex].bounds.set(offset2x
							+ columnIndex * cellSize2, offset2y + rowIndex
							* cellSize2, offset2x + (columnIndex + 1) * cellSize2,
							offset2y + (rowIndex + 1) * cellSize2);
					}
				}
				// Mode 0 reshuffles its numbers and restarts the clock on every layout, so a size
				// change starts a new round.
				reset();
				break;
			case 1:
				// Example: a 1080x1500 view gives 360 px cells, a grid 1080 px wide, an x offset
				// of 0 and a y offset of 210.
				final float cellSize3 = Math.min(width / 3f, height / 3f);
				paint.setTextSize(cellSize3 * 0.7f);
				final float gridWidth3 = cellSize3 * 3;
				final float offset3x = (width - gridWidth3) * 0.5f;
				final float offset3y = (height - gridWidth3) * 0.5f;
				for (int columnIndex = 0; columnIndex < 3; columnIndex++)
				{
					for (int rowIndex = 0; rowIndex < 3; rowIndex++)
					{
						((Tile2[][]) this.grid)[columnIndex][rowIndex].bounds.set(offset3x
							+ columnIndex * cellSize3, offset3y + rowIndex
							* cellSize3, offset3x + (columnIndex + 1) * cellSize3,
							offset3y + (rowIndex + 1) * cellSize3);
					}
				}
				// The 3x3 modes only restart the reveal clock and clear progress. Tile numbers
				// keep the order dealt in setup.
				this.startTime = System.currentTimeMillis();
				this.hits = 0;
				this.target = -1;
				break;
			default:
				final float cellSize = Math.min(width / 3f, height / 3f);
				this.paint.setTextSize(cellSize * 0.7f);
				final float gridWidth = cellSize * 3;
				final float offsetX = (width - gridWidth) * 0.5f;
				final float offsetY = (height - gridWidth) * 0.5f;
				for (int columnIndex = 0; columnIndex < 3; columnIndex++)
				{
					for (int rowIndex = 0; rowIndex < 3; rowIndex++)
					{
						((Tile2[][]) this.grid)[columnIndex][rowIndex].bounds.set(offsetX
							+ columnIndex * cellSize, offsetY + rowIndex
							* cellSize, offsetX + (columnIndex + 1) * cellSize,
							offsetY + (rowIndex + 1) * cellSize);
					}
				}
				this.startTime = System.currentTimeMillis();
				this.hits = 0;
				this.target = -1;
				break;
		}
	}

	/**
	 * Starts a new mode 0 round: it restarts the clock, clears hits and target, and deals the
	 * numbers 1 to 4 to the four cells in shuffled order. It casts grid to Cell4[][], so it only
	 * works while mode is 0.
	 */
	public void reset()
	{
		this.startTime = System.currentTimeMillis();
		this.hits = 0;
		this.target = -1;
		final ArrayList<Integer> labels = new ArrayList<Integer>();
		for (int value = 1; value <= 4; value++)
		{
			labels.add(value);
		}
		Collections.shuffle(labels, this.random);
		int labelIndex = 0;
		for (int columnIndex = 0; columnIndex < 2; columnIndex++)
		{
			for (int rowIndex = 0; rowIndex < 2; rowIndex++)
			{
				((Cell4[][]) this.grid)[columnIndex][rowIndex].value = labels.get(labelIndex);
				labelIndex++;
			}
		}
	}

	@Override
	public final boolean onTouchEvent(final MotionEvent event)
	{
		// Every event is consumed. Only an ACTION_DOWN on an unfinished board, after the reveal
		// window and with no pending wrong tap, is acted on.
		switch (this.mode)
		{
			case 0:
			// handle touch input
				if (!this.finished && this.target == -1
						&& this.startTime + 1500 <= System.currentTimeMillis()
						&& event.getAction() == MotionEvent.ACTION_DOWN)
				{
					for (int columnIndex = 0; columnIndex < 2; columnIndex++)
					{
						for (int rowIndex = 0; rowIndex < 2; rowIndex++)
						{
							final Cell4 cell = ((Cell4[][]) this.grid)[columnIndex][rowIndex];
							if (cell.bounds.contains(event.getX(), event.getY()))
							{
								// The correct next number was tapped. For example, with hits at 2,
								// tapping cell 3 makes hits 3.
								if (cell.value == this.hits + 1)
								{
									this.hits++;
									// All four are found, so the board is marked finished. A 400
									// ms animator from inset to 0 is started, and its handlers
									// receive this view and a mode-specific number.
									if (this.hits == 4)
									{
										this.finished = true;
										final ValueAnimator animator = ValueAnimator
											.ofFloat(this.inset, 0).setDuration(
												400);
										animator.addUpdateListener(new AnimatorUpdateHandler(
											this, 10));
										animator.addListener(new AnimEndListener(
											this, 8));
										animator.start();
									}
								}
								else if (cell.value > this.hits + 1)
								{
									this.target = cell.value;
									postDelayed(
										new BoardDelayedTask(
											this, 10), 300);
								}
								// A hit on a cell ends the scan. The cells do not overlap, so at
								// most one can contain the point.
								return true;
							}
						}
					}
				}
				break;
			case 1:
			// handle touch input
				if (!this.finished && this.target == -1
						&& this.startTime + 3000 <= System.currentTimeMillis()
						&& event.getAction() == MotionEvent.ACTION_DOWN)
				{
					// Same rules on the 3x3 board: input opens at 3000 ms and the round ends at
					// nine hits.
					for (int columnIndex = 0; columnIndex < 3; columnIndex++)
					{
						for (int rowIndex = 0; rowIndex < 3; rowIndex++)
						{
							final Tile2 cell = ((Tile2[][]) this.grid)[columnIndex][rowIndex];
							if (cell.bounds.contains(event.getX(), event.getY()))
							{
								if (this.hits + 1 == cell.value)
								{
									this.hits++;
									if (this.hits == 9)
									{
										this.finished = true;
										final ValueAnimator animator = ValueAnimator
											.ofFloat(this.inset, 0).setDuration(
												400);
										animator.addUpdateListener(new AnimatorUpdateHandler(
											this, 11));
										animator.addListener(new AnimEndListener(
											this, 9));
										animator.start();
									}
								}
								else if (this.hits + 1 < cell.value)
								{
									this.target = cell.value;
									postDelayed(
										new BoardDelayedTask(
											this, 11), 300);
								}
								return true;
							}
						}
					}
				}
				break;
			default:
			// handle touch input
				if (!this.finished && this.target == -1
						&& this.startTime + 3000 <= System.currentTimeMillis()
						&& event.getAction() == MotionEvent.ACTION_DOWN)
				{
					// Identical to mode 1 except for the numbers passed to the finish and delayed
					// handlers.
					for (int columnIndex = 0; columnIndex < 3; columnIndex++)
					{
						for (int rowIndex = 0; rowIndex < 3; rowIndex++)
						{
							final Tile2 cell = ((Tile2[][]) this.grid)[columnIndex][rowIndex];
							if (cell.bounds.contains(event.getX(), event.getY()))
							{
								if (this.hits + 1 == cell.value)
								{
									this.hits++;
									if (this.hits == 9)
									{
										this.finished = true;
										final ValueAnimator animator = ValueAnimator
											.ofFloat(this.inset, 0).setDuration(
												400);
										animator.addUpdateListener(new AnimatorUpdateHandler(
											this, 12));
										animator.addListener(new AnimEndListener(
											this, 11));
										animator.start();
									}
								}
								else if (this.hits + 1 < cell.value)
								{
									this.target = cell.value;
									postDelayed(
										new BoardDelayedTask(
											this, 12), 300);
								}
								return true;
							}
						}
					}
				}
				break;
		}
		// Touches outside the cells, or while input is locked, are still reported as handled.
		return true;
	}

}

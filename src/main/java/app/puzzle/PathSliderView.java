/*
 * Runs a slider puzzle. Four horizontal sliders in strips at the bottom each set how far one
 * corner of a quadrilateral sits from a center point, and the level is won when all four land on
 * the same step. setup picks each slider's range and distinct start step. layoutBoard maps steps
 * to pixel positions. onTouchEvent drags and snaps sliders and updates the matching corner node,
 * and rebuildPath turns the nodes into the drawn shape. The nodes and cells lists are paired by
 * index.
 */
package app.puzzle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;

import board.BaseBoardView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

public final class PathSliderView extends BaseBoardView
{
	/**
	 * Four corners, each with a sign direction (width, height), an integer step (count) used for
	 * the win check and a possibly fractional scale used for drawing.
	 */
	public ArrayList<Sizing> nodes;
	/**
	 * Four sliders: row is the current step, column the lowest step and value the highest step
	 * allowed.
	 */
	public ArrayList<Slot3> cells;
	public Path path;
	public float originX, originY;
	/**
	 * Grid unit, one fortieth of the view width.
	 */
	public float cellSize;
	public float lastTouchX;
	/**
	 * Index of the slider being dragged, or -1 when none is.
	 */
	public int dragIndex;
	public boolean solved;

	public PathSliderView(Context context)
	{
		super(context);
	}

	@Override
	public final void setup()
	{
		super.setup();
		this.nodes = new ArrayList<Sizing>();
		for (int i = 0; i < 4; i++)
		{
			this.nodes.add(new Sizing());
		}
		// The corner directions run top-left, top-right, bottom-right, bottom-left in screen
		// coordinates, so the path goes round the center in order.
		this.nodes.get(0).width = -1;
		this.nodes.get(0).height = -1;
		this.nodes.get(1).width = 1;
		this.nodes.get(1).height = -1;
		this.nodes.get(2).width = 1;
		this.nodes.get(2).height = 1;
		this.nodes.get(3).width = -1;
		this.nodes.get(3).height = 1;
		this.path = new Path();
		// random lower and upper bounds for each slider
		final ArrayList<Integer> tiers = new ArrayList<Integer>();
		for (int row = 1; row <= 7; row++) {
			tiers.add(row);
		}
		// Lows come from 1 to 7 and highs from 13 to 19. Every range therefore covers steps 7 to
		// 13, so a common step always exists.
		Collections.shuffle(tiers);
		final ArrayList<Integer> ceilings = new ArrayList<Integer>();
		for (int col = 13; col < 20; col++) {
			ceilings.add(col);
		}
		Collections.shuffle(ceilings);
		this.cells = new ArrayList<Slot3>();
		final HashSet<Integer> rows = new HashSet<Integer>();
		for (int i = 0; i < 4; i++) {
			// pick a start position not used by another slider
			int row = -1;
			// Row falls between low and high minus 1; for example, low 3 and high 15 give 3 to 14.
			// It is redrawn until it differs from earlier sliders, so the puzzle never starts
			// solved.
			while (row == -1 || rows.contains(row)) {
				row = tiers.get(i) + this.random.nextInt(ceilings.get(i) - tiers.get(i));
			}
			rows.add(row);
			final Slot3 cell = new Slot3();
			cell.row = row;
			cell.column = tiers.get(i);
			cell.value = ceilings.get(i);
			cell.bounds = new RectF();
			this.cells.add(cell);
		}
		this.dragIndex = -1;
		this.paint.setStrokeWidth(1);
	}

	@Override
	public final void drawBoard(Canvas canvas)
	{
		// draw path
		canvas.drawPath(this.path, this.paint);
		// draw grid
		final float maxY = this.height - (this.cellSize * 4) * 4;
		int i, j;
		// Vertical lines run every two cells, from x = 0 (originX minus 20 cells) to 18 cells
		// right of center.
		for (i = -20; i < 20; i += 2) {
			final float x = this.originX + i * this.cellSize;
			canvas.drawLine(x, 0, x, maxY, this.paint);
		}
		for (j = -40; j < 40; j += 2) {
			final float y = this.originY + j * this.cellSize;
			if (y > 0 && y < maxY) {
				canvas.drawLine(0, y, this.width, y, this.paint);
			}
		}
		for (i = 0; i < 4; i++) {
			final float y = maxY + i * (this.cellSize * 4);
			canvas.drawLine(0, y, this.width, y, this.paint);
		}
		// draw sliders
		for (final Slot3 cell : this.cells) {
			canvas.drawRect(cell.bounds, this.paint);
			// A slider reaching below the view is drawn a second time, shifted up by the view
			// height.
			if (cell.bounds.bottom > this.height) {
				canvas.drawRect(cell.bounds.left, cell.bounds.top
					- this.height, cell.bounds.right, cell.bounds.bottom
					- this.height, this.paint);
			}
		}
	}

	@Override
	public final void layoutBoard(int width, int height)
	{
		this.originX = (float)(width * 0.5);
		this.cellSize = this.originX / 20;
		this.paint.setStyle(Paint.Style.FILL);
		// Example for width 1000: cellSize is 25, strips are 100 tall and sliders are 250 wide.
		final float cellHeight = this.cellSize * 4;
		final float boxWidth = width * 0.25f;
		// Centers the shape vertically in the area above the strips; this is half of maxY in
		// drawBoard.
		this.originY = (height - cellHeight * 4) * 0.5f;
		for (int i = 0; i < this.cells.size(); i++) {
			final Slot3 cell = this.cells.get(i);
			this.nodes.get(i).count = cell.row;
			this.nodes.get(i).scale = cell.row;
			// Maps the step linearly onto 0 to width - boxWidth. With width 1000, low 3, high 15
			// and step 9, left = 750 / 12 * 6 = 375.
			final float left = (width - boxWidth)
				/ (cell.value - cell.column)
				* (cell.row - cell.column);
			// Slider i sits in the i-th strip, counted up from the bottom edge.
			cell.bounds.set(left, height - cellHeight * (i+1), left
				+ boxWidth, height - cellHeight * i);
		}
		rebuildPath();
	}

	public final void rebuildPath() {
		this.path.reset();
		for (int i = 0; i < this.nodes.size(); i++) {
			final Sizing node = this.nodes.get(i);
			// Only the first corner gets moveTo, since the path is no longer empty after its
			// lineTo. close() then joins the last corner back to the first.
			if (this.path.isEmpty()) {
				this.path.moveTo(this.originX + node.width * node.scale
					* this.cellSize, this.originY + node.height * node.scale
					* this.cellSize);
			}
			// Each corner sits at the center plus its direction times scale cells. For example,
			// scale 9 with 25 px cells puts the top-left corner 225 px left of and above the
			// center.
			this.path.lineTo(this.originX + node.width * node.scale
				* this.cellSize, this.originY + node.height * node.scale
				* this.cellSize);
		}
		this.path.close();
	}

	@Override
	public final boolean onTouchEvent(final MotionEvent event)
	{
		if (this.solved) {
			return true;
		}
		// PRESS
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			for (int i = 0; i < this.cells.size(); i++) {
				final Slot3 cell = this.cells.get(i);
				if (cell.bounds.contains(event.getX(), event.getY()))
				{
					this.dragIndex = i;
					this.lastTouchX = event.getX();
					return true;
				}
			}
		}
		// DRAG
		else if (event.getAction() == MotionEvent.ACTION_MOVE)
		{
			if (this.dragIndex == -1) {
				return true;
			}
			// Moves the slider by the change since the last event, not to the absolute finger
			// position.
			final float xDiff = event.getX() - this.lastTouchX;
			this.lastTouchX = event.getX();
			this.cells.get(this.dragIndex).bounds.offset(xDiff, 0);
			final float boxWidth = this.width * 0.25f;
			final Slot3 cell = this.cells.get(this.dragIndex);
			// Takes the nearest step from the left edge. With a 62.5 px step and left at 400, 6.4
			// rounds to 6, so row becomes low + 6.
			cell.row = cell.column + Math.round(cell.bounds.left
				/ ((this.width - boxWidth) / (cell.value - cell.column)));
			if (cell.row < cell.column) {
				cell.row = cell.column;
			} else if (cell.row > cell.value) {
				cell.row = cell.value;
			}
			final float minX = 0;
			final float maxX = this.width - boxWidth;
			// Keeps the slider inside the track from 0 to width - boxWidth.
			if (cell.bounds.left < minX) {
				cell.bounds.offset(-cell.bounds.left + minX, 0);
			} else if (cell.bounds.left > maxX) {
				cell.bounds.offset(-cell.bounds.left + maxX, 0);
			}
			this.nodes.get(this.dragIndex).count = cell.row;
			// Scale follows the slider continuously, for example 9.4 at left 400, so the shape
			// moves smoothly while count holds the rounded step.
			this.nodes.get(this.dragIndex).scale = cell.column
				+ cell.bounds.left
				/ ((this.width - boxWidth) / (cell.value - cell.column));
			rebuildPath();
		}
		// RELEASE
		else if (event.getAction() == MotionEvent.ACTION_UP
			|| event.getAction() == MotionEvent.ACTION_CANCEL)
		{
			if (this.dragIndex == -1) {
				return true;
			}
			final Slot3 cell = this.cells.get(this.dragIndex);
			final float boxWidth = this.width * 0.25f;
			cell.row = cell.column + Math.round(cell.bounds.left
				/ ((this.width - boxWidth) / (cell.value - cell.column)));
			if (cell.row < cell.column) {
				cell.row = cell.column;
			} else if (cell.row > cell.value) {
				cell.row = cell.value;
			}
			this.nodes.get(this.dragIndex).count = cell.row;
			this.nodes.get(this.dragIndex).scale = cell.row;
			final float left = (this.width - boxWidth)
				/ (cell.value - cell.column)
				* (cell.row - cell.column);
			// Snaps the slider to the pixel position of its rounded step.
			cell.bounds.offset(-cell.bounds.left + left, 0);
			this.dragIndex = -1;
			final HashSet<Integer> columns = new HashSet<Integer>();
			for (Sizing node : this.nodes) {
				columns.add(node.count);
			}
			// The level is won when all four corners share one step, which makes the shape a
			// square around the center.
			if (columns.size() == 1) {
				this.solved = true;
				this.listener.onLevelWon();
			}
			rebuildPath();
		}
		return true;
	}
}

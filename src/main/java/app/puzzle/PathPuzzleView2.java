/*
 * Runs a dissection puzzle on a lattice 30 cells wide. layoutBoard builds the lattice and defines
 * eight polygon pieces from corner offsets scaled by three. It then scatters the pieces at random
 * lattice points that keep them on the board. The player drags a piece by its region, and on
 * release it snaps to the nearest allowed lattice point. drawBoard paints every piece, and on an
 * offscreen bitmap every piece except the selected one, then samples cell centres there to find a
 * solid 21 by 21 cell square. Finding one sets solved, notifies the listener and stops input.
 * drawBoard and touch handling need the buffer, lattice and pieces that layoutBoard creates.
 */
package app.puzzle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Region;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Collections;

import app.sort.PieceSorter;
import board.BaseBoardView;

public final class PathPuzzleView2 extends BaseBoardView {
	
	/**
	 * Offscreen bitmap the size of the view, redrawn every frame and read only to test coverage by
	 * pixel color.
	 */
	public Bitmap buffer;
	public Canvas bufferCanvas;
	/**
	 * Full-view rectangle used to clip each piece's region when it is built from the piece's path.
	 */
	public Region clipRegion;
	/**
	 * Indexed [column][row]; column i lies at x = i*cellSize and row j at y = (j+4)*cellSize,
	 * leaving four cell rows free at the top.
	 */
	public PointF[][] points;
	public float cellSize;
	public boolean solved;
	/**
	 * Draw order from bottom to top; touch hit testing walks it from the end so the topmost piece
	 * wins.
	 */
	public ArrayList pieces;
	/**
	 * The piece being dragged, null between gestures; it is left out of the coverage buffer.
	 */
	public PieceShape selected;
	/**
	 * Last pointer position; the selected piece moves by the change between events.
	 */
	public float touchX;
	public float touchY;
	
	public PathPuzzleView2(Context context) {
		super(context);
	}
	
	@Override
	public void setup() {
		super.setup();
		this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
		this.paint.setStrokeWidth(this.dp(1));
		
		// Pieces are created and filled in by layoutBoard.
		this.pieces = new ArrayList();
	}
	
	@Override
	public void drawBoard(Canvas canvas) {
		// Clearing each frame means the buffer shows only the pieces drawn into it below.
		this.buffer.eraseColor(Color.TRANSPARENT);
		for (Object o: this.pieces) {
			PieceShape piece = (PieceShape)o;
			this.paint.setStyle(Paint.Style.FILL);
			this.paint.setColor(this.primaryColor);
			canvas.drawPath(piece.path, this.paint);
			// Leaving out the selected piece makes the square test count only pieces that are not
			// being dragged.
			if (piece != this.selected) {
				this.bufferCanvas.drawPath(piece.path, this.paint);
			}
			this.paint.setStyle(Paint.Style.STROKE);
			this.paint.setColor(this.secondaryColor);
			canvas.drawPath(piece.path, this.paint);
		}
		// Once solved, the pieces are still drawn but the coverage test is skipped.
		if (this.solved) {
			return;
		}
		// The first covered grid point found must start a fully covered 21x21 block of grid points
		label1:
		for (int i = 0; i < 30; i++) {
			for (int j = 0; j < this.points[i].length - 1; j++) {
				// Samples the centre of the cell whose top-left corner is this lattice point.
				int x = Math.round(this.points[i][j].x + this.cellSize * 0.5f);
				int y = Math.round(this.points[i][j].y + this.cellSize * 0.5f);
				if (x >= this.buffer.getWidth()) {
					break label1;
				}
				if (y >= this.buffer.getHeight()) {
					break label1;
				}
				// An exact match with primaryColor counts as covered.
				if (this.buffer.getPixel(x, y) == this.primaryColor) {
					// Scans 21 rows of lattice points from here, each checked across 21 columns;
					// an uncovered sample, or one past the lattice or the bitmap, ends the search
					// without a win.
					for (int i1 = i; i1 < i + 21; i1++) {
						if (i1 >= this.points.length) {
							break label1;
						}
						for (int j1 = j; j1 < j + 21; j1++) {
							// All lattice columns have the same length, so column 0's length
							// bounds j1.
							if (j1 >= this.points[0].length) {
								break label1;
							}
							x = Math.round(this.points[i1][j1].x + this.cellSize * 0.5f);
							y = Math.round(this.points[i1][j1].y + this.cellSize * 0.5f);
							if (x >= this.buffer.getWidth()) {
								break label1;
							}
							if (y >= this.buffer.getHeight()) {
								break label1;
							}
							if (this.buffer.getPixel(x, y) != this.primaryColor) {
								break label1;
							}
						}
					}
					// Setting solved first makes later frames return before scanning, so
					// onLevelWon fires only once.
					this.solved = true;
					this.listener.onLevelWon();
					break label1;
				}
			}
		}
	}
	
	@Override
	public void layoutBoard(int width, int height) {
		// Example: width 1080 gives a cellSize of 36.
		this.cellSize = width / 30.0f;
		
		// With height 1920 and cellSize 36, rows is 53.
		int rows = (int) (height / cellSize);
		
		// The lattice starts four rows down; in the example bottom is 49, giving 50 point rows,
		// the last at y = 53*36 = 1908.
		int bottom = rows - 4;
		
		// 31 point columns span the 30 cells across the width.
		this.points = new PointF[31][bottom + 1];
		for (int i = 0; i < 31; i++) {
			for (int j = 0; j < bottom + 1; j++) {
				this.points[i][j] = new PointF();
				this.points[i][j].x = this.cellSize * (float) i;
				this.points[i][j].y = this.cellSize * (float) (j + 4);
			}
		}
		this.clipRegion = new Region(0, 0, this.width, this.height);
		this.buffer = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888);
		this.bufferCanvas = new Canvas(this.buffer);
		ArrayList<PieceShape> shapes = new ArrayList();
		int x = 0;
		int y = 0;
		
		PieceShape piece1;
		PieceShape piece2;
		PieceShape piece3;
		PieceShape piece4;
		PieceShape piece5;
		PieceShape piece6;
		PieceShape piece7;
		PieceShape piece8;
		
		x = 0;
		y = 0;
		// Offsets are corners relative to the start point, in units the scaling loop later
		// triples. Read as polygons from the start corner, the eight outlines cover 49 units, a 7
		// by 7 area that scaling turns into the 21 by 21 cell target. Their start points are
		// replaced by random ones below.
		piece1 = new PieceShape(x, y, this.points[x][y]);
		piece1.offsets.add(new Point(1, 0));
		
		piece1.offsets.add(new Point(1, 0+5));
		piece1.offsets.add(new Point(0, 0+5));
		shapes.add(piece1);
		
		x = 1;
		y = 0;
		piece2 = new PieceShape(x, y, this.points[x][y]);
		piece2.offsets.add(new Point(0+5, 0));
		piece2.offsets.add(new Point(0+5, 0+1));
		piece2.offsets.add(new Point(0+1, 0+1));
		piece2.offsets.add(new Point(0+1, 0+2));
		piece2.offsets.add(new Point(0+2, 0+2));
		piece2.offsets.add(new Point(0+2, 0+3));
		piece2.offsets.add(new Point(0+0, 0+3));
		shapes.add(piece2);
		
		x = 6;
		y = 0;
		piece3 = new PieceShape(x, y, this.points[x][y]);
		piece3.offsets.add(new Point(0+1, 0));
		piece3.offsets.add(new Point(0+1, 0+4));
		piece3.offsets.add(new Point(0+0, 0+4));
		piece3.offsets.add(new Point(0+0, 0+3));
		piece3.offsets.add(new Point(0-1, 0+3));
		piece3.offsets.add(new Point(0-1, 0+2));
		piece3.offsets.add(new Point(0-2, 0+2));
		piece3.offsets.add(new Point(0-2, 0+1));
		piece3.offsets.add(new Point(0+0, 0+1));
		
		shapes.add(piece3);
		
		x = 2;
		y = 1;
		piece4 = new PieceShape(x, y, this.points[x][y]);
		piece4.offsets.add(new Point(0+2, 0));
		piece4.offsets.add(new Point(0+2, 0+1));
		piece4.offsets.add(new Point(0+3, 0+1));
		piece4.offsets.add(new Point(0+3, 0+2));
		piece4.offsets.add(new Point(0+4, 0+2));
		piece4.offsets.add(new Point(0+4, 0+3));
		piece4.offsets.add(new Point(0+5, 0+3));
		piece4.offsets.add(new Point(0+5, 0+3+2));
		piece4.offsets.add(new Point(0+5-1, 0+3+2));
		piece4.offsets.add(new Point(0+5-1, 0+3+2-1));
		piece4.offsets.add(new Point(0+5-2, 0+3+2-1));
		piece4.offsets.add(new Point(0+5-2, 0+3));
		piece4.offsets.add(new Point(0+5-3, 0+3));
		piece4.offsets.add(new Point(0+5-3, 0+3-1));
		piece4.offsets.add(new Point(0+5-4, 0+3-1));
		piece4.offsets.add(new Point(0+5-4, 0+3-2));
		piece4.offsets.add(new Point(0+0, 0+3-2));
		shapes.add(piece4);
		
		x = 0;
		y = 5;
		piece5 = new PieceShape(x, y, this.points[x][y]);
		piece5.offsets.add(new Point(0+1, 0));
		piece5.offsets.add(new Point(0+1, 0-2));
		piece5.offsets.add(new Point(0+3, 0-2));
		piece5.offsets.add(new Point(0+3, 0-1));
		piece5.offsets.add(new Point(0+2, 0-1));
		piece5.offsets.add(new Point(0+2, 0+1));
		piece5.offsets.add(new Point(0+0, 0+1));
		shapes.add(piece5);
		
		x = 0;
		y = 6;
		piece6 = new PieceShape(x, y, this.points[x][y]);
		piece6.offsets.add(new Point(0+2, 0));
		piece6.offsets.add(new Point(0+2, 0-1));
		piece6.offsets.add(new Point(0+3, 0-1));
		piece6.offsets.add(new Point(0+3, 0));
		piece6.offsets.add(new Point(0+5, 0));
		piece6.offsets.add(new Point(0+5, 0+1));
		piece6.offsets.add(new Point(0+0, 0+1));
		shapes.add(piece6);
		
		x = 2;
		y = 4;
		piece7 = new PieceShape(x, y, this.points[x][y]);
		piece7.offsets.add(new Point(0+1, 0));
		piece7.offsets.add(new Point(0+1, 0-1));
		piece7.offsets.add(new Point(0+2, 0-1));
		piece7.offsets.add(new Point(0+2, 0));
		piece7.offsets.add(new Point(0+3, 0));
		piece7.offsets.add(new Point(0+3, 0+1));
		piece7.offsets.add(new Point(0+2, 0+1));
		piece7.offsets.add(new Point(0+2, 0+2));
		piece7.offsets.add(new Point(0+1, 0+2));
		piece7.offsets.add(new Point(0+1, 0+1));
		piece7.offsets.add(new Point(0+0, 0+1));
		shapes.add(piece7);
		
		x = 4;
		y = 5;
		piece8 = new PieceShape(x, y, this.points[x][y]);
		piece8.offsets.add(new Point(0+2, 0));
		piece8.offsets.add(new Point(0+2, 0+1));
		piece8.offsets.add(new Point(0+3, 0+1));
		piece8.offsets.add(new Point(0+3, 0+2));
		piece8.offsets.add(new Point(0+1, 0+2));
		piece8.offsets.add(new Point(0+1, 0+1));
		piece8.offsets.add(new Point(0+0, 0+1));
		shapes.add(piece8);
		
		for (PieceShape shape : shapes) {
			shape.gridPoint.x = shape.gridPoint.x * 3;
			shape.gridPoint.y = shape.gridPoint.y * 3;
			shape.position.x = shape.gridPoint.x * 3;
			shape.position.y = shape.gridPoint.y * 3;
			// Scaling by 3 makes each unit span three lattice cells.
			for (Point point : shape.offsets) {
				point.x = point.x * 3;
				point.y = point.y * 3;
			}
		}
		
		this.pieces.clear();
		for (PieceShape shape : shapes) {
			int minImageX = 0;
			int minImageY = 0;
			int maxImageX = 0;
			int maxImageY = 0;
			// Bounding box of the offsets; min and max start at 0, so the start corner is always
			// inside it.
			for (Point point : shape.offsets) {
				if (point.x < minImageX) {
					minImageX = point.x;
				}
				if (point.x > maxImageX) {
					maxImageX = point.x;
				}
				if (point.y < minImageY) {
					minImageY = point.y;
				}
				if (point.y > maxImageY) {
					maxImageY = point.y;
				}
			}
			// Limits keep every corner on the lattice; example: piece3's scaled x offsets run
			// -6..3, so its start column ranges 6..27.
			shape.minGridX = -minImageX;
			shape.minGridY = -minImageY;
			shape.maxGridX = 30 - maxImageX;
			// Rows are bounded by the last lattice row index, points[0].length-1.
			shape.maxGridY = points[0].length - maxImageY - 1;
			// An inclusive random range; the lattice must be at least as large as the piece, or
			// nextInt receives a bound that is not positive and throws.
			int randomX = this.random.nextInt(shape.maxGridX - shape.minGridX + 1) + shape.minGridX;
			int randomY = this.random.nextInt(shape.maxGridY - shape.minGridY + 1) + shape.minGridY;
			shape.position.set(this.points[randomX][randomY]);
			shape.gridPoint.set(randomX, randomY);
			PieceShape.buildPath(shape, this.cellSize);
			// The region is rebuilt from the path whenever the piece moves, so hit tests follow
			// the drawn shape.
			shape.region.setPath(shape.path, this.clipRegion);
			this.pieces.add(shape);
		}
		// PieceSorter sets the starting draw order.
		Collections.sort(this.pieces, new PieceSorter(7));
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (this.solved) {
			return true;
		}
		int action = event.getAction();
		float x = event.getX();
		float y = event.getY();
		if (action == MotionEvent.ACTION_DOWN) {
			// The hit piece moves to the end of the list, so it draws on top during the drag and
			// stays there afterwards.
			for (int i = pieces.size() - 1; i >= 0; i--) {
				PieceShape piece = (PieceShape) pieces.get(i);
				// Region.contains takes integers, so the touch point is truncated.
				if (piece.region.contains((int) x, (int) y)) {
					selected = piece;
					 pieces.remove(i);
					 pieces.add(piece);
					touchX = x;
					touchY = y;
					return true;
				}
			}
		}
		else if (action == MotionEvent.ACTION_MOVE) {
			 if (selected == null) {
				 return true;
			 }
			float tx = x - this.touchX;
			float ty = y - this.touchY;
			// Moves by the delta since the last event, then rebuilds the path and region to match.
			selected.position.offset(tx, ty);
			PieceShape.buildPath(selected, cellSize);
			selected.region.setPath(selected.path, clipRegion);
			touchX = x;
			touchY = y;
		}
		else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			if (selected == null) {
				return true;
			}
			// Snap the released piece to the nearest allowed grid point
			PointF p = this.selected.position;
			Point result = new Point();
			double closestDistance = Double.MAX_VALUE;
			int minX = selected.minGridX;
			int maxX = selected.maxGridX;
			int minY = selected.minGridY;
			int maxY = selected.maxGridY;
			// Only points within the piece's stored limits are tried, so a snapped piece stays on
			// the lattice; on a tie the first point scanned wins, the lowest column and then the
			// lowest row.
			for (int x1 = minX; x1 <= maxX; x1++) {
				for (int y1 = minY; y1 <= maxY; y1++) {
					float x2 = this.points[x1][y1].x;
					float y2 = this.points[x1][y1].y;
					double distance = distance(x2, y2, p.x, p.y);
					if (distance < closestDistance) {
						result.set(x1, y1);
						closestDistance = distance;
					}
				}
			}
			
			selected.position.set(this.points[result.x][result.y]);
			selected.gridPoint.set(result.x, result.y);
			PieceShape.buildPath(selected, cellSize);
			selected.region.setPath(selected.path, clipRegion);
			
			// Clearing the selection puts the piece back into the coverage buffer on the next
			// draw, where the square test runs.
			selected = null;
		}
		return true;
	}
}

/*
 * Runs a sliding-letter puzzle on a square grid whose side equals the target word's length. setup
 * fills the grid with the word's letters, one empty cell and random filler letters; layoutBoard
 * and drawBoard then size and paint the cells that setup creates. A horizontal or vertical drag
 * past a threshold calls moveBlank, which slides the neighbouring tile into the empty cell with a
 * short animation. During that animation the moving letter lives only in the floating blank cell
 * and touches are ignored. WordCheckListener ends each slide and sets won when a row or column
 * spells the word, after which input stops.
 */
package app.puzzle;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Collections;

import board.BaseBoardView;
import net.bohush.make.square.puzzle.R;

public final class LetterSlideView extends BaseBoardView {
	
	public static final int MODE_NONE = 0;
	
	/**
	 * Grid side length, equal to the target word's length, so the grid holds size*size cells.
	 */
	public int size;
	public String targetWord;
	/**
	 * Indexed [row][col]; after setup exactly one cell has a null letter.
	 */
	public LetterCell[][] cells;
	/**
	 * Floating cell outside the grid that carries the moving letter and its animated bounds while
	 * a slide runs.
	 */
	public LetterCell blank;
	/**
	 * True from the start of a slide until WordCheckListener clears it; it blocks touch input and
	 * makes drawBoard paint blank.
	 */
	public boolean animating;
	public boolean won;
	public PointF touchStart;
	/**
	 * Drag distance in pixels, 32dp, that a gesture must reach before a slide fires.
	 */
	public float slideThreshold;
	public int unusedAlpha;
	/**
	 * One string per character of the target word, duplicates kept, used for membership tests.
	 */
	public ArrayList wordLetters;
	
	public LetterSlideView(Context context) {
		super(context);
	}
	
	@Override
	public void setup() {
		super.setup();
		this.targetWord = this.getResources().getString(R.string.slide_word);
		this.size = this.targetWord.length();
		this.cells = new LetterCell[this.size][];
		this.wordLetters = new ArrayList();
		for (int i = 0; i < this.targetWord.length(); i++) {
			this.wordLetters.add("" + this.targetWord.charAt(i));
		}
		String string = this.getResources().getString(R.string.slide_letters);
		ArrayList others = new ArrayList();
		for (int i = 0; i < string.length(); i++) {
			String letter = "" + string.charAt(i);
			// Filler excludes every letter of the word, so slide_letters must keep at least one
			// other letter, or nextInt below gets a zero bound and throws.
			if (!this.wordLetters.contains(letter)) {
				others.add(letter);
			}
		}
		// The word's letters plus one empty cell, filled up with random other letters
		ArrayList letters = new ArrayList(this.wordLetters);
		letters.add(null);
		// Example: a five-letter word gives 5 letters plus the null, then 19 filler letters to
		// reach 25 cells.
		while (letters.size() < this.size * this.size) {
			letters.add("" + others.get(this.random.nextInt(others.size())));
		}
		// Shuffling decides where the empty cell and the word's letters start.
		Collections.shuffle(letters);
		int index = 0;
		int row;
		for (row = 0; row < this.size; row++) {
			this.cells[row] = new LetterCell[this.size];
			for (int col = 0; col < this.size; col++) {
				// Row-major order: list position row*size+col maps to cells[row][col].
				String letter = (String) letters.get(row * this.size + col);
				this.cells[row][col] = new LetterCell(index, col, row, letter);
				index++;
			}
		}
		this.slideThreshold = this.dp(32);
		this.unusedAlpha = 64;
		// The blank has no grid coordinates; moveBlank copies its bounds from the moving cell.
		this.blank = new LetterCell(-1, -1, -1, null);
		// Centered alignment lets drawBoard pass the cell's centerX directly as the text x.
		this.paint.setTextAlign(Paint.Align.CENTER);
	}
	
	@Override
	public void drawBoard(Canvas canvas) {
		for (int row = 0; row < this.size; row++) {
			for (int col = 0; col < this.size; col++) {
				LetterCell cell = this.cells[row][col];
				String letter = cell.letter;
				// The empty cell is skipped, leaving a gap in the grid.
				if (letter != null) {
					// Word letters always use alpha 64; other letters use unusedAlpha, which setup
					// also sets to 64.
					this.paint.setAlpha(this.wordLetters.contains(letter) ? 64 : this.unusedAlpha);
					RectF bounds = cell.bounds;
					canvas.drawRect(bounds, this.paint);
					this.paint.setAlpha(255);
					// Adding a fifth of the cell height to centerY lowers the baseline so the
					// glyph sits near the middle of the cell.
					canvas.drawText(cell.letter, bounds.centerX(), bounds.centerY() + bounds.height() * 0.2f, this.paint);
				}
			}
		}
		// Mid-slide both the source and the destination cell hold null, so the moving letter is
		// drawn only from blank.
		if (this.animating) {
			boolean inWord = this.wordLetters.contains(this.blank.letter);
			this.paint.setAlpha(inWord ? 64 : this.unusedAlpha);
			canvas.drawRect(this.blank.bounds, this.paint);
			this.paint.setAlpha(255);
			canvas.drawText(this.blank.letter, this.blank.bounds.centerX(), this.blank.bounds.centerY() + this.blank.bounds.height() * 0.2f, this.paint);
		}
	}
	
	@Override
	public void layoutBoard(int width, int height) {
		// Square cells with 1px gaps, size+1 of them sharing the width; example: width 1006 and
		// size 5 give (1006-6)/5 = 200.
		float tileWidth = (width - 1.0f * (this.size + 1.0f)) / this.size;
		// Centers the grid vertically; with size 5, tile 200 and height 1600, boardY is 800-500-1
		// = 299.
		float boardY = height * 0.5f - (this.size / 2.0f * tileWidth) - 1.0f;
		this.paint.setTextSize(tileWidth * 0.5f);
		for (int col = 0; col < this.size; col++) {
			for (int row = 0; row < this.size; row++) {
				// Left includes a leading gap plus one gap per earlier column; top adds one gap
				// per earlier row but no leading gap.
				float left = col * tileWidth + 1.0f + (col * 1.0f);
				float top = row * tileWidth + boardY + (row * 1.0f);
				float right = left + tileWidth;
				float bottom = top + tileWidth;
				RectF bounds = this.cells[row][col].bounds;
				bounds.set(left, top, right, bottom);
			}
		}
	}
	
	/**
	 * The tile one step away from the empty cell, opposite to (stepX, stepY), moves by (stepX,
	 * stepY) into it; nothing happens when no empty cell exists.
	 */
	public void moveBlank(int stepX, int stepY) {
		LetterCell emptyCell = null;
		label0: for (int row = 0; row < this.size; row++) {
			for (int col = 0; col < this.size; col++) {
				LetterCell cell = this.cells[row][col];
				if (cell.letter == null) {
					emptyCell = cell;
					break label0;
				}
			}
		}
		if (emptyCell == null) {
			return;
		}
		int x1 = emptyCell.column - stepX;
		int y1 = emptyCell.row - stepY;
		// A source outside the grid is ignored; example: stepX 1 with the empty cell in column 0
		// gives x1 = -1.
		if (x1 >= 0 && x1 < this.size && y1 >= 0 && y1 < this.size) {
			LetterCell cellMoving = this.cells[y1][x1];
			this.animating = true;
			// dx and dy measure the travel from the source cell to the empty cell.
			final float dx = emptyCell.bounds.left - cellMoving.bounds.left;
			final float dy = emptyCell.bounds.top - cellMoving.bounds.top;
			// The letter leaves the grid while animating: blank holds it, the source becomes null,
			// and WordCheckListener writes it into the empty cell at the end.
			this.blank.letter = cellMoving.letter;
			cellMoving.letter = emptyCell.letter;
			this.blank.bounds.set(cellMoving.bounds);
			// A 150 ms animation running from 0 to 1.
			ValueAnimator anim = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(150L);
			anim.addUpdateListener(new OffsetUpdateListener(this,dx,dy,6));
			anim.addListener(new WordCheckListener(this,emptyCell,cellMoving));
			anim.start();
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// While won or animating, every event is consumed and dropped, including ACTION_DOWN.
		if (!this.won && !this.animating) {
			int action = event.getAction();
			if (action == MotionEvent.ACTION_DOWN) {
				this.touchStart = new PointF(event.getX(), event.getY());
				} else if (action == MotionEvent.ACTION_MOVE) {
				if (this.touchStart != null) {
					// Deltas are start minus current, so a rightward drag gives a negative dx and
					// step +1, which moves the tile left of the gap to the right.
					float dx = this.touchStart.x - event.getX();
					float dy = this.touchStart.y - event.getY();
					// The dominant axis picks the direction; a tie goes to the vertical branch.
					if (Math.abs(dx) > Math.abs(dy)) {
						if (Math.abs(dx) >= this.slideThreshold) {
							// Clearing touchStart limits one drag to at most one slide.
							this.touchStart = null;
							this.moveBlank(dx > 0.0f?-1:1, 0);
						}
						} else if (Math.abs(dy) >= this.slideThreshold) {
						this.touchStart = null;
						this.moveBlank(0, dy > 0.0f?-1:1);
					}
				}
				} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
				this.touchStart = null;
			}
		}
		// Returning true keeps this view receiving the rest of the gesture.
		return true;
	}
}

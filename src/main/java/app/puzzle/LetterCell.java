/*
 * A mutable cell of the letter slide grid, holding its column, row, letter and drawn bounds.
 */
package app.puzzle;

import android.graphics.RectF;

public final class LetterCell {
	
	public int column;
	public int row;
	/**
	 * Null marks the empty cell that neighbouring tiles slide into.
	 */
	public String letter;
	public RectF bounds;
	
	public LetterCell() {
	}
	
	public LetterCell(int index, int column, int row, String letter) {
		this.column = column;
		this.row = row;
		this.letter = letter;
		this.bounds = new RectF();
	}
	
}

package app.puzzle;

import android.graphics.RectF;

public final class LetterCell {
	
	public int column;
	public int row;
	public String letter;
	public RectF bounds;
	
}

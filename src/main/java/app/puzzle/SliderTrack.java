package app.puzzle;

import android.graphics.RectF;

public final class SliderTrack
{
	public int	top;
	public int	left;
	public int	right;
	public int	bottom;
	public RectF rect;
}

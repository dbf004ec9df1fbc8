/*
 * Holds two square bounds around a shared center, the outer one at twice the inner radius, plus an
 * order fixed at construction.
 */
package app.puzzle;

import android.graphics.RectF;

public final class Ring
{
	public final RectF innerBounds;
	public final RectF outerBounds;
	public final int order;
	
	public Ring(final int order)
	{
		super();
		this.order = order;
		this.innerBounds = new RectF();
		this.outerBounds = new RectF();
	}
	
	/**
	 * Example: center (100, 100) and radius 20 give inner (80, 80, 120, 120) and outer (60, 60,
	 * 140, 140).
	 */
	public static void updateBounds(final Ring ring, final float originX,
		final float originY, final float innerRadius)
	{
		ring.innerBounds.set(originX - innerRadius, originY
			- innerRadius, originX + innerRadius, originY
			+ innerRadius);
		ring.outerBounds.set(originX - innerRadius * 2, originY
			- innerRadius * 2, originX + innerRadius * 2, originY
			+ innerRadius * 2);
	}
	
}

/*
 * Mutable card record: a slot index on the board's ring and the rectangle it is drawn in.
 */
package app.puzzle;

import android.graphics.RectF;

public final class Card {
  public int index;
  public RectF bounds;
}

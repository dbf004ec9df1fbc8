/*
 * One number-grid tile: its number from 1 to 16 and its rectangle.
 */
package app.puzzle;

import android.graphics.RectF;

public final class Cell2 {
  public int value;
  public RectF bounds;
}

/*
 * Tap target tied to one Assignment, with its rectangle and a draw alpha that starts opaque.
 */
package app.puzzle;

import android.graphics.RectF;

public final class Token {
  public final RectF bounds;
  public final Assignment owner;
  public int alpha;

  public Token(Assignment owner) {
    this.owner = owner;
    bounds = new RectF();
    alpha = 255;
  }
}

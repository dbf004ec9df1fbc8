package app.puzzle;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;

import app.tasks.CardFlipAction;
import board.BaseBoardView;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Hosts a sliding-card puzzle with two rule sets chosen by variant. setup deals cards onto
 * distinct random slots of a 20-slot ring and creates tap targets for them. layoutBoard places the
 * targets in a grid at the bottom and stacks the cards as horizontal bars above them, and
 * drawBoard paints the bars with horizontal wraparound plus round targets. A tap runs the target's
 * action: variant 0 calls moveCard, and other variants run the tile's listener. Animators then
 * move the bars, and end listeners clear animating and check for a win. layoutBoard indexes into
 * the lists that setup fills, so setup must run first.
 */
public final class CardGameView extends BaseBoardView {
  /**
   * Picks the rule set in every switch: 0 uses Card and Token with Assignment moves, and any other
   * value uses Slot2 and Tile.
   */
  public final int variant;
  /**
   * Raw lists whose element types depend on variant (Card or Slot2 here, Token or Tile in tokens),
   * so every use site casts.
   */
  public ArrayList cards;
  public ArrayList tokens;
  /**
   * Once true, onTouchEvent ignores all taps.
   */
  public boolean solved;
  /**
   * True while a slide animation runs, so taps cannot start another slide mid-animation; the
   * animation's end listener clears it.
   */
  public boolean animating;

  public CardGameView(Context context, int variant) {
    super(context);
    this.variant = variant;
  }

  @Override
  public final void setup() {
    switch (variant) {
      case 0: {
        super.setup();
        ArrayList<Integer> pool = new ArrayList<>();
        // Shuffling 0..19 and taking the first four values gives four distinct starting slots.
        for (int i = 0; i < 20; i++) pool.add(i);
        Collections.shuffle(pool);
        cards = new ArrayList<>();
        tokens = new ArrayList<>();
        // Each card gets two tokens, one moving it forward and one moving it back.
        for (int i = 0; i < 4; i++) {
          int value = pool.get(i);
          Card card = new Card();
          card.index = value;
          card.bounds = new RectF();
          cards.add(card);
          // Direction 0 moves the card forward one slot and 1 moves it back, as onTouchEvent reads
          // it.
          Assignment assignA = new Assignment(card, this, 0);
          tokens.add(new Token(assignA));
          Assignment assignB = new Assignment(card, this, 1);
          tokens.add(new Token(assignB));
        }
        // Mixes the pairs so layoutBoard's grid order no longer puts a card's two tokens next to
        // each other; 4 cards times 2 tokens fill the 4x2 grid.
        Collections.shuffle(tokens);
        return;
      }
      default: {
        super.setup();
        ArrayList<Integer> pool = new ArrayList<>();
        for (int i = 0; i < 20; i++) pool.add(i);
        // Five distinct starting slots from 0..19, drawn with the view's random source.
        Collections.shuffle(pool, random);
        cards = new ArrayList<>();
        tokens = new ArrayList<>();
        // Each slot adds three tokens: two move tasks and one board action.
        for (int i = 0; i < 5; i++) {
          int cardIndex = pool.get(i);
          Slot2 slot = new Slot2();
          slot.index = cardIndex;
          slot.bounds = new RectF();
          cards.add(slot);
          MoveTask tLeft = new MoveTask(this, slot, 0);
          tokens.add(new Tile(tLeft));
          MoveTask tRight = new MoveTask(this, slot, 1);
          tokens.add(new Tile(tRight));
          CardFlipAction flipRef = new CardFlipAction(this, 15);
          // Three tiles per slot times 5 slots gives the 15 tiles that layoutBoard places in 5
          // columns of 3.
          tokens.add(new Tile(flipRef));
        }
        Collections.shuffle(tokens, random);
        return;
      }
    }
  }

  @Override public final void drawBoard(Canvas canvas) {
    switch (variant) {
      // Cards are always drawn fully opaque; tokens then use each token's own alpha field.
      case 0: paint.setAlpha(255);
              for (Card card : (ArrayList<Card>) cards) {
                canvas.drawRect(card.bounds, paint);
                // Horizontal wrap mirrors each card fragment into the opposite side of the row.
                if (card.bounds.right > width) {
                  // Example: with width 400 and a bar from 300 to 500, a second copy is drawn from
                  // -100 to 100, so the overflow shows at the left edge.
                  canvas.drawRect(card.bounds.left - width, card.bounds.top, card.bounds.right - width, card.bounds.bottom, paint);
                } else if (card.bounds.left < 0) {
                  canvas.drawRect(card.bounds.left + width, card.bounds.top, card.bounds.right + width, card.bounds.bottom, paint);
                }
              }
              for (Token token : (ArrayList<Token>) tokens) {
                paint.setAlpha(token.alpha);
                // The radius is half the token rectangle's width, so each token is a circle
                // inscribed in its square cell.
                canvas.drawCircle(token.bounds.centerX(), token.bounds.centerY(), token.bounds.width() * 0.5f, paint);
              }
              return;
      default: paint.setAlpha(255);
               for (Slot2 slot2 : (ArrayList<Slot2>) cards) {
                 canvas.drawRect(slot2.bounds, paint);
                 // Horizontal wrap mirrors each card fragment into the opposite side of the row.
                 if (slot2.bounds.right > width) {
                   canvas.drawRect(slot2.bounds.left - width, slot2.bounds.top, slot2.bounds.right - width, slot2.bounds.bottom, paint);
                 } else if (slot2.bounds.left < 0) {
                   canvas.drawRect(slot2.bounds.left + width, slot2.bounds.top, slot2.bounds.right + width, slot2.bounds.bottom, paint);
                 }
               }
               for (Tile tile2 : (ArrayList<Tile>) tokens) {
                 paint.setAlpha(tile2.alpha);
                 canvas.drawCircle(tile2.bounds.centerX(), tile2.bounds.centerY(), tile2.bounds.width() * 0.5f, paint);
               }
               return;
    }
  }

  @Override public final void layoutBoard(int width, int height) {
    switch (variant) {
      case 0: {
        // Four columns and five gaps span the width. With width 400, gap is 12 and tokenSize is
        // 85, and the two token rows start at height - 194.
        float gap = 0.03f * width;
        float tokenSize = (width - 5 * gap) * 0.25f;
        float offsetY = height - 2 * gap - 2 * tokenSize;
        int i = 0;
        for (int x = 0; x < 4; x++) {
          for (int y = 0; y < 2; y++) {
            // Fills column by column, with x outer and y inner, so tokens 0 and 1 form column 0.
            Token token = (Token) tokens.get(i++);
            token.bounds.set((x + 1) * gap + x * tokenSize, offsetY + y * gap + y * tokenSize, (x + 1) * gap + (x + 1) * tokenSize, offsetY + y * gap + (y + 1) * tokenSize);
          }
        }
        // Each bar is half the view width wide and cellSize tall, so four stacked bars form a
        // square centred vertically in the space above the tokens.
        float cellSize = width * 0.5f / 4;
        float wrapWidth = 4 * cellSize;
        float offsetCardY = offsetY * 0.5f - wrapWidth * 0.5f;
        for (int k = 0; k < cards.size(); k++) {
          Card card = (Card) cards.get(k);
          // The left edge is the slot's fraction of the width: slot 5 on width 400 spans 100 to
          // 300.
          card.bounds.set(card.index / 20f * width, offsetCardY + k * cellSize, card.index / 20f * width + wrapWidth, offsetCardY + (k + 1) * cellSize);
        }
        return;
      }
      default: {
        // Same scheme with five columns, three rows and 2% gaps; the five bars are width/10 tall
        // and still half the width wide.
        float gap2 = 0.02f * width;
        float tileSize2 = (width - 6 * gap2) * 0.2f;
        float offsetY2 = height - 3 * gap2 - 3 * tileSize2;
        int j = 0;
        for (int p = 0; p < 5; p++) {
          for (int q = 0; q < 3; q++) {
            Tile tile = (Tile) tokens.get(j++);
            tile.bounds.set((p + 1) * gap2 + p * tileSize2, offsetY2 + q * gap2 + q * tileSize2, (p + 1) * gap2 + (p + 1) * tileSize2, offsetY2 + q * gap2 + (q + 1) * tileSize2);
          }
        }
        float cellSize2 = width * 0.5f / 5;
        float wrapWidth2 = 5 * cellSize2;
        float offsetCardY2 = offsetY2 * 0.5f - wrapWidth2 * 0.5f;
        for (int k = 0; k < cards.size(); k++) {
          Slot2 slot = (Slot2) cards.get(k);
          slot.bounds.set(slot.index / 20f * width, offsetCardY2 + k * cellSize2, slot.index / 20f * width + wrapWidth2, offsetCardY2 + (k + 1) * cellSize2);
        }
        return;
      }
    }
  }

  /**
   * Shifts the card's slot by amount and animates its bar from its current left edge to the new
   * slot over 150 ms. The index may be 20 or -1 until CardAnimatorListener wraps it, so the bar
   * slides to x = width or -width/20 first.
   */
  public void moveCard(Card card, int amount) {
    card.index += amount;
    float targetX = card.index * (width / 20f);
    float cellSize = width / 20f;
    float wrapWidth = card.bounds.width();
    float startX = card.bounds.left;
    // Set before start, so onTouchEvent rejects taps until the end listener clears it.
    animating = true;
    ValueAnimator animator = ValueAnimator.ofFloat(startX, targetX).setDuration(150);
    animator.addUpdateListener(new CardSlideListener(card, wrapWidth, 0));
    animator.addListener(new CardAnimatorListener(this, card, cellSize, wrapWidth));
    animator.start();
  }

  /**
   * One-slot step for the non-zero variant, forward or back. steps - 1, checkWin, forward and
   * instant are handed to SlideEndListener together with the slot geometry.
   */
  public void slideCard(Slot2 slot, int steps, boolean forward, boolean instant, boolean checkWin) {
    int remaining = steps - 1;
    if (forward) slot.index++;
    else slot.index--;
    float targetX = slot.index * (width / 20f);
    float cellSize = width / 20f;
    float wrapWidth = slot.bounds.width();
    float startX = slot.bounds.left;
    animating = true;
    // instant shortens the step from 150 ms to 50 ms. The interpolator is linear here, while
    // moveCard keeps ValueAnimator's default.
    long duration = instant ? 50 : 150;
    ValueAnimator animator = ValueAnimator.ofFloat(startX, targetX).setDuration(duration);
    animator.setInterpolator(new LinearInterpolator());
    animator.addUpdateListener(new CardSlideListener(slot, wrapWidth, 1));
    animator.addListener(new SlideEndListener(this, slot, cellSize, wrapWidth, remaining, checkWin, forward, instant));
    animator.start();
  }

  /**
   * Every path returns true, so the view consumes all touch events; only ACTION_DOWN while not
   * solved and not animating has any effect.
   */
  @Override public final boolean onTouchEvent(MotionEvent event) {
    switch (variant) {
      case 0: if (!solved && !animating && event.getAction() == MotionEvent.ACTION_DOWN) {
                // Because of the break, only the first token containing the touch point acts.
                for (int i = 0; i < tokens.size(); i++) {
                  Token token = (Token) tokens.get(i);
                  if (token.bounds.contains(event.getX(), event.getY())) {
                    ValueAnimator animator = ValueAnimator.ofInt(128, 255).setDuration(200);
                    animator.addUpdateListener(new IntAnimatorListener(token, 8));
                    animator.start();
                    // Direction 0 moves the owning card forward one slot, and any other value
                    // moves it back.
                    Assignment assign = token.owner;
                    switch (assign.direction) {
                      case 0: assign.source.moveCard(assign.target, 1); break;
                      default: assign.source.moveCard(assign.target, -1); break;
                    }
                    break;
                  }
                }
                return true;
              } else return true;
      default: if (!solved && !animating && event.getAction() == MotionEvent.ACTION_DOWN) {
                 for (int i = 0; i < tokens.size(); i++) {
                   Tile tile = (Tile) tokens.get(i);
                   if (tile.bounds.contains(event.getX(), event.getY())) {
                     ValueAnimator animator = ValueAnimator.ofInt(128, 255).setDuration(200);
                     animator.addUpdateListener(new IntAnimatorListener(tile, 9));
                     animator.start();
                     // Runs the tile's own action instead of calling moveCard directly.
                     tile.listener.perform();
                     break;
                   }
                 }
                 return true;
               } else return true;
    }
  }
}

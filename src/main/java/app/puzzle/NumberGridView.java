/*
 * Runs a 4x4 tap-in-order game on tiles dealt the numbers 1 to 16 at random. A correct tap
 * advances nextNumber and starts a 700 ms pause during which touches are ignored and no tile is
 * drawn opaque. A wrong tap reshuffles and restarts at 1. drawBoard both paints and detects
 * completion: once nextNumber reaches 16 after the pause, it starts a 400 ms animator running from
 * the current inset to zero.
 */
package app.puzzle;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import app.anim.AnimEndListener;
import board.BaseBoardView;

import java.util.ArrayList;
import java.util.Collections;

public final class NumberGridView extends BaseBoardView {
  public Cell2[][] tiles;
  /**
   * Value of the tile expected next; it starts at 1 and rises only through correct taps.
   */
  public int nextNumber;
  /**
   * Time of the last correct tap in ms; it starts at 0, so the first tap is not delayed.
   */
  public long lastCorrectTime;
  /**
   * Set once completion begins; it stops input and keeps the completion animator from starting
   * again.
   */
  public boolean finished;
  public float inset;

  @Override public final void setup() {
    super.setup();
    tiles = new Cell2[4][4];
    for (int x = 0; x < 4; x++) {
      for (int y = 0; y < 4; y++) {
        tiles[x][y] = new Cell2();
        tiles[x][y].bounds = new RectF();
      }
    }
    paint.setTextAlign(Paint.Align.CENTER);
    inset = dp(2);
    shuffleTiles();
  }

  @Override public final void drawBoard(Canvas canvas) {
    paint.setColor(primaryColor);
    long now = System.currentTimeMillis();
    for (int x = 0; x < 4; x++) {
      for (int y = 0; y < 4; y++) {
        Cell2 cell = tiles[x][y];
        // Every cell gets a faint 64-alpha square, and qualifying cells get a second opaque one on
        // top.
        paint.setAlpha(64);
        canvas.drawRect(cell.bounds.left + inset, cell.bounds.top + inset, cell.bounds.right - inset, cell.bounds.bottom - inset, paint);
        // Tiles up to the next number are drawn opaque once 700 ms have passed since the last correct tap.
        if (cell.value <= nextNumber && now > lastCorrectTime + 700) {
          paint.setAlpha(255);
          canvas.drawRect(cell.bounds.left + inset, cell.bounds.top + inset, cell.bounds.right - inset, cell.bounds.bottom - inset, paint);
        }
      }
    }
    // finished is set before starting the animator, because drawBoard runs every frame and would
    // otherwise start a new animator each time.
    if (!finished && now > lastCorrectTime + 700 && nextNumber >= 16) {
      finished = true;
      ValueAnimator animator = ValueAnimator.ofFloat(this.inset, 0f).setDuration(400);
      animator.addUpdateListener(new AnimatorUpdateHandler(this, 6));
      animator.addListener(new AnimEndListener(this, 2));
      animator.start();
    }
  }

  @Override public final void layoutBoard(int width, int height) {
    // Square cells are sized by the smaller dimension and then centred: on 400x600, cellSize is
    // 100, offsetX 0 and offsetY 100.
    float cellSize = Math.min(width / 4f, height / 4f);
    paint.setTextSize(cellSize * 0.7f);
    float offsetX = (width - cellSize * 4f) * 0.5f;
    float offsetY = (height - cellSize * 4f) * 0.5f;
    for (int x = 0; x < 4; x++) {
      for (int y = 0; y < 4; y++) {
        tiles[x][y].bounds.set(offsetX + x * cellSize, offsetY + y * cellSize, offsetX + (x + 1) * cellSize, offsetY + (y + 1) * cellSize);
      }
    }
    // Reshuffles on every layout, which also resets progress to 1.
    shuffleTiles();
  }

  /**
   * Deals 1..16 into the grid in column-major order and resets nextNumber to 1.
   */
  public final void shuffleTiles() {
    ArrayList<Integer> numbers = new ArrayList<>();
    for (int i = 1; i <= 16; i++) numbers.add(i);
    Collections.shuffle(numbers, random);
    int index = 0;
    for (int x = 0; x < 4; x++) {
      for (int y = 0; y < 4; y++) {
        tiles[x][y].value = numbers.get(index++);
      }
    }
    nextNumber = 1;
  }

  @Override public final boolean onTouchEvent(MotionEvent event) {
    // Input is taken only on ACTION_DOWN, before completion and after the 700 ms pause.
    if (!finished && System.currentTimeMillis() > lastCorrectTime + 700 && event.getAction() == MotionEvent.ACTION_DOWN) {
      for (int x = 0; x < 4; x++) {
        for (int y = 0; y < 4; y++) {
          Cell2 cell = tiles[x][y];
          if (cell.bounds.contains(event.getX(), event.getY())) {
            if (cell.value == nextNumber) {
              nextNumber++;
              lastCorrectTime = System.currentTimeMillis();
            } else {
              // A wrong tap reshuffles the tiles and restarts from 1.
              shuffleTiles();
            }
            return true;
          }
        }
      }
    }
    // All events are consumed, even the ignored ones.
    return true;
  }

  public NumberGridView(Context context) {
    super(context);
  }
}

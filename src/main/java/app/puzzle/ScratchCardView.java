/*
 * Implements a scratch puzzle: the user draws thick round strokes with paint into an offscreen
 * square bitmap, and the level is won once almost every pixel holds primaryColor. layoutBoard
 * sizes the bitmap and brush. onTouchEvent joins touch points into segments and tests for the win
 * on release. drawBoard outlines the square with a thin line, then copies the bitmap over it.
 * Unlike the toggling variant, strokes have no time limit and no colour switch.
 */
package app.puzzle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.MotionEvent;

import board.BaseBoardView;

public final class ScratchCardView extends BaseBoardView {

	public PointF lastPoint;
	public float radius;
	public boolean finished;

	public Paint overlayPaint;

	public Bitmap bitmap;
	public Canvas canvas;
	public int[] pixels;

	public int offsetX;
	public int offsetY;

	public ScratchCardView(Context context) {
		super(context);
	}

	@Override
	public final void setup() {
		super.setup();

		lastPoint = new PointF();

		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setAntiAlias(false);

		overlayPaint = new Paint();
		overlayPaint.setAntiAlias(true);
		// The outline colour is copied from primaryColor when setup runs, so a later change to
		// primaryColor does not reach it.
		overlayPaint.setColor(primaryColor);
		overlayPaint.setStrokeWidth(dp(1));
		overlayPaint.setStyle(Paint.Style.STROKE);
	}

	@Override
	public final void drawBoard(Canvas canvas) {
		if (bitmap != null) {
			canvas.drawRect(offsetX, offsetY, offsetX + bitmap.getWidth(), offsetY + bitmap.getHeight(), overlayPaint);
			canvas.drawBitmap(bitmap, offsetX, offsetY, paint);
		}
	}

	@Override
	public final void layoutBoard(int width, int height) {
		int padding = (int) (width * 0.025f);
		int imageSize = width - padding * 2;
		offsetX = padding;
		offsetY = (height - imageSize) / 2;

		// Example: width 400 gives a 380-pixel square at x 10, brush radius 19 and stroke width
		// 38. A fresh bitmap is created on each call, discarding earlier strokes.
		radius = imageSize * 0.05f;
		paint.setStrokeWidth(radius * 2f);

		bitmap = Bitmap.createBitmap(imageSize, imageSize, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(bitmap);

		pixels = new int[imageSize * imageSize];
	}

	@Override
	public final boolean onTouchEvent(MotionEvent e) {
		if (!finished && bitmap != null) {
			final int action = e.getAction();
			final float x = e.getX() - offsetX;
			final float y = e.getY() - offsetY;

			if (action == MotionEvent.ACTION_DOWN) {
				lastPoint.set(x, y);
				canvas.drawCircle(x, y, radius, paint);
			} else if (action == MotionEvent.ACTION_MOVE) {
				// Each move draws a segment from the previous point, so fast swipes still leave a
				// continuous line.
				canvas.drawLine(lastPoint.x, lastPoint.y, x, y, paint);
				lastPoint.set(x, y);
			} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
				canvas.drawLine(lastPoint.x, lastPoint.y, x, y, paint);
				lastPoint.set(0, 0);

				if (pixels == null || bitmap == null) {
					return true;
				}

				// count pixels that are not yet in the primary color
				bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
				int count = 0;
				for (int col = 0; col < bitmap.getWidth(); col++) {
					for (int row = 0; row < bitmap.getHeight(); row++) {
						// The bitmap is square, so col * width + row visits each pixel exactly
						// once.
						if (pixels[col * bitmap.getWidth() + row] != primaryColor) {
							count++;
						}
					}
				}
				// The level is won when under 0.05% of pixels differ, e.g. fewer than 500 in a
				// 1000x1000 image. Setting finished blocks further input.
				if ((double) count / (bitmap.getHeight() * bitmap.getWidth()) < 0.0005) {
					finished = true;
					listener.onLevelWon();
				}
			}
		}
		return true;
	}
}

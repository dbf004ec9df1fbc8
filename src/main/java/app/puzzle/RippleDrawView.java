/*
 * Implements a fill puzzle where each press stamps a growing disc into an offscreen square bitmap,
 * and the level is won once almost every pixel holds primaryColor. A press draws a circle of
 * minRadius. While pressTime is set, each drawBoard call draws a larger circle at the same point,
 * growing linearly to maxRadius over one second. Release clears the press and runs the pixel
 * check.
 */
package app.puzzle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.MotionEvent;

import board.BaseBoardView;

public final class RippleDrawView extends BaseBoardView {

	public PointF center;
	public long pressTime;
	public float minRadius;
	public float maxRadius;
	public boolean done;

	public Bitmap bitmap;
	public Canvas canvas;
	public int[] pixels;

	public int offsetX;
	public int offsetY;

	public RippleDrawView(Context context) {
		super(context);
	}

	@Override
	public final void setup() {
		super.setup();

		center = new PointF();

		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setAntiAlias(false);
	}

	@Override
	public final void drawBoard(Canvas canvas) {
		if (pressTime != 0) {
			// Example: with minRadius 15.2 and maxRadius 95, 500 ms gives 15.2 + 0.5 * 79.8 =
			// 55.1. Beyond 1000 ms the radius is capped and growth stops.
			long pressDuration = System.currentTimeMillis() - pressTime;
			if (pressDuration > 1000) {
				pressDuration = 1000;
				pressTime = 0;
			}
			final float radius = minRadius + pressDuration / 1000f * (maxRadius - minRadius);
			// this.canvas draws into the bitmap, while the canvas parameter is the view's own
			// canvas.
			this.canvas.drawCircle(center.x, center.y, radius, paint);
		}
		if (bitmap != null) {
			canvas.drawBitmap(bitmap, offsetX, offsetY, paint);
		}
	}

	@Override
	public final void layoutBoard(int width, int height) {
		int padding = (int) (width * 0.025f);
		int imageSize = width - padding * 2;
		offsetX = padding;
		offsetY = (height - imageSize) / 2;

		// Example: a 380-pixel image gives minRadius 15.2 and maxRadius 95. Each call creates a
		// new bitmap, so earlier discs are dropped.
		minRadius = imageSize * 0.04f;
		maxRadius = imageSize * 0.25f;

		bitmap = Bitmap.createBitmap(imageSize, imageSize, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(bitmap);

		pixels = new int[imageSize * imageSize];
	}

	@Override
	public final boolean onTouchEvent(MotionEvent e) {
		if (!done && bitmap != null) {
			final int action = e.getAction();
			final float x = e.getX() - offsetX;
			final float y = e.getY() - offsetY;

			if (action == MotionEvent.ACTION_DOWN) {
				center.set(x, y);
				pressTime = System.currentTimeMillis();
				canvas.drawCircle(x, y, minRadius, paint);
			} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
				center.set(0, 0);
				pressTime = 0;

				if (pixels == null || bitmap == null) {
					return true;
				}

				// count pixels that are not yet in the primary color
				bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
				int count = 0;
				for (int col = 0; col < bitmap.getWidth(); col++) {
					for (int row = 0; row < bitmap.getHeight(); row++) {
						// The bitmap is square, so this index still covers each pixel once.
						if (pixels[col * bitmap.getWidth() + row] != primaryColor) {
							count++;
						}
					}
				}
				// The level is won when under 0.05% of pixels differ, e.g. fewer than 500 in a
				// 1000x1000 image. Setting done then ignores all later touches.
				if ((double) count / (bitmap.getHeight() * bitmap.getWidth()) < 0.0005) {
					done = true;
					listener.onLevelWon();
				}
			}
		}
		return true;
	}
}

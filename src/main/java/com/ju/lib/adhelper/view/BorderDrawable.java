/*
 * Draws a white rounded-rectangle border whose path follows the drawable's bounds. Both setBounds
 * overloads and setRadius rebuild the path, and draw only strokes the stored path; setWidth
 * changes the stroke without rebuilding it.
 */
package com.ju.lib.adhelper.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class BorderDrawable extends Drawable {
  private final Paint paint = new Paint();
  private final Path path = new Path();
  private int radius;

  public BorderDrawable(final int radius, final int width) {
    paint.setColor(0xFFFFFFFF);
    // The stroke is centred on the path, so half of its width lies outside the bounds.
    paint.setStrokeWidth(width);
    paint.setStyle(Paint.Style.STROKE);
    paint.setAntiAlias(true);
    this.radius = radius;
  }

  @Override
  public void draw(final Canvas canvas) {
    canvas.drawPath(path, paint);
  }

  /**
   * Alpha and color filters are ignored, and the border always draws opaque white.
   */
  @Override
  public void setAlpha(final int alpha) {
  }

  @Override
  public void setColorFilter(final ColorFilter cf) {
  }

  @Override
  public int getOpacity() {
    return 0;
  }

  @Override
  public void setBounds(final int left, final int top, final int right, final int bottom) {
    super.setBounds(left, top, right, bottom);
    this.resetPath(new RectF(left, top, right, bottom));
  }

  private void resetPath(final RectF rect) {
    path.reset();
    // The eight values are x and y radii for the four corners, so radius 16 rounds each corner by
    // 16 pixels in both directions.
    path.addRoundRect(rect, new float[] {radius, radius, radius, radius, radius, radius, radius, radius},
        Path.Direction.CW);
  }

  @Override
  public void setBounds(final Rect bounds) {
    super.setBounds(bounds);
    this.resetPath(new RectF(bounds));
  }

  /**
   * Uses the current bounds, which are empty before the first setBounds, and does not invalidate.
   */
  public void setRadius(final int radius) {
    this.radius = radius;
    final Rect bounds = this.getBounds();
    this.resetPath(new RectF(bounds));
  }

  public void setWidth(final int width) {
    paint.setStrokeWidth(width);
  }
}

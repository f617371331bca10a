/*
 * Builds rounded-rectangle paths for CornerManager and other drawing code, handing the geometry to
 * JuSmoothRoundPath after turning Rect or coordinate input into a RectF. A lazily created single
 * instance holds one Path, and every path builder passes that same mPath along to
 * JuSmoothRoundPath.
 */
package com.ju.view.round;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

public class JuRoundRectUtil {
  private Path mPath = new Path();

  private static JuRoundRectUtil sInstance;

  private JuRoundRectUtil(){

  }

  /**
   * Creates the instance on the first call; later calls return that same object, and with it the
   * same mPath.
   */
  public static JuRoundRectUtil getInstance(){
    if(sInstance == null){
      sInstance = new JuRoundRectUtil();
    }
    return sInstance;
  }

  public Path getPath(Rect rect, float radius) {
    RectF rectF = new RectF(rect);
    return getPath(rectF , radius);
  }

  public Path getPath(Rect rect, float topLeft, float topRight, float bottomRight,
      float bottomLeft) {
    RectF rectF = new RectF(rect);
    return JuSmoothRoundPath.getRoundRectPath(mPath, rectF, topLeft, topRight, bottomRight,
        bottomLeft);
  }

  public Path getPath(RectF rectF, float topLeft, float topRight, float bottomRight,
      float bottomLeft) {
    return JuSmoothRoundPath.getRoundRectPath(mPath, rectF, topLeft, topRight, bottomRight,
        bottomLeft);
  }

  public Path getPath(RectF rectF, float radius) {
    return JuSmoothRoundPath.getRoundRectPath(mPath, rectF, radius);
  }

  public Path getPath(float left, float top, float right, float bottom, float radius){
    RectF rectF = new RectF(left, top, right, bottom);
    return getPath(rectF, radius);
  }

  /**
   * The booleans choose which corners receive radius, named for top-left, top-right, bottom-right
   * and bottom-left.
   */
  public Path getPath(float left, float top, float right, float bottom, float radius, boolean lt, boolean rt, boolean rb, boolean lb){
    RectF rectF = new RectF(left, top, right, bottom);
    return JuSmoothRoundPath.getRoundRectPath(mPath, rectF, radius, lt, rt, rb, lb);
  }

  /**
   * Replaces the view's current background with a JuRoundDrawable of the given radius; a null view
   * is ignored.
   */
  public void setCornerDrawable(View targetView, int radius){
    if(targetView == null){
      return;
    }
    targetView.setBackground(new JuRoundDrawable(radius));
  }

  /**
   * Fills or strokes the uniformly rounded path for rect, depending on the paint's style; a null
   * canvas draws nothing.
   */
  public void setCornerDrawable(Canvas canvas, Rect rect, float radius, Paint paint){
    if(canvas == null){
      return;
    }
    Path path = getPath(rect, radius);
    canvas.drawPath(path, paint);
  }
}

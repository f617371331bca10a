/*
 * A plain View that hands its draw, layout and focus callbacks to an AnimationDrawHelper and logs
 * each one. Every override calls the View implementation first and the helper after it. So the
 * helper paints over the normal content and sees bounds and focus state already updated.
 */
package com.ju.middleware.ui.card.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.ju.jurapple.anim.AnimationDrawHelper;
import com.ju.lib.utils.log.LogUtil;

public class FocusOptBaseCardView extends View {

  private String TAG_NAME = FocusOptBaseCardView.class.getName();

  public FocusOptBaseCardView(Context context) {
    super(context);
  }

  public FocusOptBaseCardView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public FocusOptBaseCardView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Field initializers run after super(context), so getContext() is already set when the helper is
   * built.
   */
  protected AnimationDrawHelper helper = new AnimationDrawHelper(getContext());

  @Override
  protected void dispatchDraw(Canvas canvas) {
    super.dispatchDraw(canvas);
    LogUtil.i(TAG_NAME, "dispatchDraw", this);
    // Runs after children are dispatched, so anything the helper draws here is on top of them.
    helper.dispatchDrawPre(this, canvas);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    helper.onDraw(this, canvas);
    LogUtil.i(TAG_NAME, "onDraw", this);
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    LogUtil.i(TAG_NAME, "onLayout", this);
    helper.onLayout(this, changed, left, top, right, bottom);
  }

  @Override
  protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
    super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    LogUtil.i(TAG_NAME, "onFocusChanged", this);
    // The helper gets the same direction and previous rect the View received, after View has
    // updated its focus state.
    helper.onFocusChanged(this, gainFocus, direction, previouslyFocusedRect);
  }

  @Override
  public void onDrawForeground(Canvas canvas) {
    super.onDrawForeground(canvas);
    LogUtil.i(TAG_NAME, "onDrawForeground", this);
    helper.onDrawForeground(this, canvas);
  }
}

/*
 * Draws the focus_poster drawable while this layout has focus or is selected, before its children
 * so they paint over it.
 */
package com.ju.component.common.membership.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ju.component.common.imp.R;

public class VodFocusFrameLayout extends FrameLayout {
  private Drawable forgroundDrawable;

  public VodFocusFrameLayout(Context context) {
    this(context, null);
  }

  public VodFocusFrameLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public VodFocusFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  private void init(Context context) {
    forgroundDrawable = context.getResources().getDrawable(R.drawable.focus_poster);
    mRect = new Rect();
  }


  private Rect mRect;

  @Override
  protected void dispatchDraw(Canvas canvas) {
    // Left and top of the drawing rect are offset by dimen_n_40 and right and bottom by dimen_40;
    // mRect is reused on every draw.
    super.getDrawingRect(mRect);
    mRect.set(getDimen(R.dimen.dimen_n_40) + mRect.left,
            getDimen(R.dimen.dimen_n_40) + mRect.top,
            getDimen(R.dimen.dimen_40) + mRect.right,
            getDimen(R.dimen.dimen_40) + mRect.bottom);
    if (forgroundDrawable != null && (hasFocus() || isSelected())) {
      forgroundDrawable.setBounds(mRect);
      forgroundDrawable.draw(canvas);
    }
    super.dispatchDraw(canvas);
  }

  /**
   * Resource dimensions are floats; the cast truncates toward zero.
   */
  private int getDimen(int id) {
    return (int) (getContext().getResources().getDimension(id));
  }
}

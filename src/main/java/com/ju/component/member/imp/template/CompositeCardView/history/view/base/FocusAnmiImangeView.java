/*
 * Draws the shared default foreground frame over an image while the view is focused or selected,
 * unless bounds drawing has been switched off. The frame's padding is read once at construction
 * and used to grow the frame past the view's edges on every side.
 */
package com.ju.component.member.imp.template.CompositeCardView.history.view.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;

public class FocusAnmiImangeView extends AppCompatImageView {
    private static final String TAG = "memberImp-FocusAnmiImangeView";
    private Drawable mDrawable;
    private boolean mIsShowBounds = true;
    private int mPadding;

    public FocusAnmiImangeView(Context context) {
        super(context);
        init(context);
    }

    public FocusAnmiImangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FocusAnmiImangeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Only the left padding of the drawable is kept, and it is applied to all four sides of the
     * frame.
     */
    private void init(Context context) {
        mDrawable = DefaultDrawable.getForgroundDrawable(getContext());
        Rect rect = new Rect();
        mDrawable.getPadding(rect);
        mPadding = rect.left;
        LogUtil.i(TAG, "init, mPadding:", mPadding, ", rect:", rect);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mIsShowBounds) {
            return;
        }
        if (isFocused() || isSelected()) {
            // With mPadding 10 on a 200 by 100 view the frame spans -10,-10 to 210,110, and
            // drawing it after super places it over the image.
            mDrawable.setBounds(-mPadding, -mPadding, getWidth() + mPadding,
                    getHeight() + mPadding);
            mDrawable.draw(canvas);
        }
    }

    public boolean isShowBounds() {
        return mIsShowBounds;
    }

    public void setIsShowBounds(boolean isShowBounds) {
        mIsShowBounds = isShowBounds;
    }
}

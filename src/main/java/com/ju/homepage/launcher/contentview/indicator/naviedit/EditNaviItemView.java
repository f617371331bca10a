/*
 * Draws a button for the navigation edit grid with optional direction arrows just outside its own
 * bounds and up to two corner badges inside its right edge. Callers pick the arrows with
 * updateArrow, which also decides which focus directions canMove allows, and set the badges with
 * the two corner update methods. The activated and focus flags, set through setActivated and
 * setFocus, feed updateState, which sets the badge alpha. onDraw works out every bound from the
 * current size on each pass, after the button's own drawing.
 */
package com.ju.homepage.launcher.contentview.indicator.naviedit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.ju.control.button.JuButton;
import com.ju.homepage.imp.R;
import com.ju.jurapple.utils.ResourceUtil;

public class EditNaviItemView extends JuButton {

    private Drawable mUpDrawable;
    private Drawable mBottomDrawable;
    private Drawable mLeftDrawable;
    private Drawable mRightDrawable;

    /**
     * Gap in pixels between a view edge and the nearest arrow; each arrow is drawn mArrWidth by
     * mArrHeight pixels.
     */
    private int mArrPadding;
    private int mArrWidth;
    private int mArrHeight;
    private boolean mActivated;
    private boolean mFocus;

    private Drawable mCornerBottomRight;
    private Drawable mCornerTopRight;

    /**
     * Side length of both square corner badges.
     */
    private int mLockSize;

    public EditNaviItemView(Context context) {
        super(context);
        initView(context);
    }

    public EditNaviItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EditNaviItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mArrPadding = ResourceUtil.getDimen(context, 2, R.dimen.dimen_2);
        mArrWidth = ResourceUtil.getDimen(context, 20, R.dimen.dimen_20);
        mArrHeight = ResourceUtil.getDimen(context, 20, R.dimen.dimen_20);
        mLockSize = ResourceUtil.getDimen(context, 30, R.dimen.dimen_30);
        // The view starts activated, so badges begin fully opaque; this comes after the dimensions
        // are read because setActivated also runs updateState.
        setActivated(true);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtil.getDimen(getContext() , 30 , R.dimen.dimen_30));
    }

    public void updateCornerBottomRight(Drawable drawable) {
        mCornerBottomRight = drawable;
        postInvalidate();
    }

    /**
     * Each flag loads a new arrow drawable or clears it to null; a null arrow is not drawn and
     * canMove rejects its direction.
     */
    public void updateArrow(boolean left, boolean right, boolean up, boolean down) {
        mLeftDrawable = left ? getResources().getDrawable(R.drawable.homepage_imp_icon_navi_arr_left) : null;
        mRightDrawable = right ? getResources().getDrawable(R.drawable.homepage_imp_icon_navi_arr_right) : null;
        mUpDrawable = up ? getResources().getDrawable(R.drawable.homepage_imp_icon_navi_arr_up) : null;
        mBottomDrawable = down ? getResources().getDrawable(R.drawable.homepage_imp_icon_navi_arr_down) : null;
        updateState();
        postInvalidate();
    }

    public void updateCornerTopRight(Drawable cornerTopRight) {
        mCornerTopRight = cornerTopRight;
        updateState();
        postInvalidate();
    }

    @Override
    public void setActivated(boolean activated) {
        super.setActivated(activated);
        this.mActivated = activated;
        updateState();
    }

    public void setFocus(boolean focus) {
        this.mFocus = focus;
        updateState();
    }

    /**
     * Badges are fully opaque while activated. Otherwise they are dimmed to alpha 127 when focused
     * (255 * 0.5 truncated) or 76 when not (255 * 0.3 truncated). Null badges are skipped.
     */
    private void updateState() {
        if (!mActivated) {
            if (mCornerBottomRight != null) {
                mCornerBottomRight.setAlpha((int) (mFocus ? 255 * 0.5f : 255 * 0.3f));
            }
            if (mCornerTopRight != null) {
                mCornerTopRight.setAlpha((int) (mFocus ? 255 * 0.5f : 255 * 0.3f));
            }
        } else {
            if (mCornerBottomRight != null) {
                mCornerBottomRight.setAlpha(255);
            }
            if (mCornerTopRight != null) {
                mCornerTopRight.setAlpha(255);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The left arrow lies entirely left of x = 0 and is centred vertically: in a 200 by 100
        // view with 20 px arrows and 2 px padding it spans x -22 to -2 and y 40 to 60.
        if (mLeftDrawable != null) {
            int left = -mArrWidth - mArrPadding;
            int top = (getHeight() - mArrHeight) / 2;
            mLeftDrawable.setBounds(left, top, left + mArrWidth, top + mArrHeight);
            mLeftDrawable.draw(canvas);
        }
        if (mRightDrawable != null) {
            int left = getWidth() + mArrPadding;
            int top = (getHeight() - mArrHeight) / 2;
            mRightDrawable.setBounds(left, top, left + mArrWidth, top + mArrHeight);
            mRightDrawable.draw(canvas);
        }
        // The up and down arrows are centred horizontally and sit above y = 0 or below the bottom
        // edge, mirroring the left and right placement.
        if (mUpDrawable != null) {
            int top = -mArrHeight - mArrPadding;
            int left = (getWidth() - mArrWidth) / 2;
            mUpDrawable.setBounds(left, top, left + mArrWidth, top + mArrHeight);
            mUpDrawable.draw(canvas);
        }
        if (mBottomDrawable != null) {
            int top = getHeight() + mArrPadding;
            int left = (getWidth() - mArrWidth) / 2;
            mBottomDrawable.setBounds(left, top, left + mArrWidth, top + mArrHeight);
            mBottomDrawable.draw(canvas);
        }

        // This badge is a mLockSize square whose bottom-right corner is inset by the dimen_6
        // offset from the view's bottom-right corner.
        if (mCornerBottomRight != null) {
            int bottom = getHeight() - ResourceUtil.getDimen(getContext(), 6 , R.dimen.dimen_6);
            int top = bottom - mLockSize;
            int right = getWidth() - ResourceUtil.getDimen(getContext(), 6 , R.dimen.dimen_6);
            int left = right - mLockSize;
            mCornerBottomRight.setBounds(left, top, right, bottom);
            mCornerBottomRight.draw(canvas);
        }

        // Uses the same inset measured from the top edge, so the two badges sit one above the
        // other along the right edge.
        if (mCornerTopRight != null) {
            int top = ResourceUtil.getDimen(getContext(), 6 , R.dimen.dimen_6);
            int bottom = top + mLockSize;
            int right = getWidth() - ResourceUtil.getDimen(getContext(), 6 , R.dimen.dimen_6);
            int left = right - mLockSize;
            mCornerTopRight.setBounds(left, top, right, bottom);
            mCornerTopRight.draw(canvas);
        }
    }

    /**
     * Returns true only when the arrow for the given View focus direction is present; any other
     * value, such as FOCUS_FORWARD, gives false.
     */
    public boolean canMove(int direction) {
        return (mLeftDrawable != null && direction == View.FOCUS_LEFT)
                || (mRightDrawable != null && direction == View.FOCUS_RIGHT)
                || (mUpDrawable != null && direction == View.FOCUS_UP)
                || (mBottomDrawable != null && direction == View.FOCUS_DOWN);
    }
}

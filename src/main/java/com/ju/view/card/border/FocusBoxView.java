/*
 * A view that paints a focus box only while it is marked as shown, handing the drawing to either a
 * child-style or a default border controller. check() chooses the controller again on every call,
 * using the special flag, the platform level and the background and pendant flags. Setter order
 * therefore matters: settings meant for the child controller reach it only if check() already
 * passes when they are made. The pendant flag is public and is read by the child controller while
 * drawing.
 */
package com.ju.view.card.border;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.ju.lib.utils.log.LogUtil;

public class FocusBoxView extends View {

    private static final String TAG = "FocusBoxView";

    private boolean mShowFocusBox = false;
    private int     mHeight       = 0;
    private final DefaultBorderController mDefaultController;
    private final ChildBorderController mChildController;
    public boolean isShowPendant = false;
    public boolean isShowFocusBackground = false;
    private boolean isSpecialController = false;

    public FocusBoxView(View view) {
        this(view.getContext(), null);
    }

    public FocusBoxView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FocusBoxView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mDefaultController = new DefaultBorderController(this);
        mChildController = new ChildBorderController(this);
    }

    /**
     * A null rect counts as height 0 and invalidates the whole view; a repeat call with the same
     * height while already shown does not redraw.
     */
    public void showFocusBox(Rect rect) {
        int height = rect == null ? 0 : rect.height();
        if (!mShowFocusBox || height != mHeight) {
            mShowFocusBox = true;
            if (this.getVisibility() == View.VISIBLE) {
                if (rect == null) {
                    invalidate();
                } else {
                    invalidate(rect);
                }
            }
            this.mHeight = height;
        }
    }

    public void hideFocusBox() {
        if (mShowFocusBox) {
            mShowFocusBox = false;
            if (this.getVisibility() == View.VISIBLE) {
                invalidate();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mShowFocusBox) {
            IBorderController controller = getBorderController();
            if (controller != null) {
                controller.onDrawFocusBox(canvas);
            }
        }
    }

    public IBorderController getBorderController() {
        if (check()) {
            return mChildController;
        }
        return mDefaultController;
    }

    // 设置焦点框Icon
    public void setChildBorderIconDrawable(Drawable drawable) {
        // The icon is dropped when neither the background flag nor the pendant flag is set yet,
        // because the default controller is returned then.
        IBorderController controller = getBorderController();
        if (controller instanceof ChildBorderController) {
            ((ChildBorderController) controller).setIconDrawable(drawable);
        }
    }

    // 设置焦点框背景
    public void setShowFocusBackground(boolean isShow, int[] array) {
        // The flag is set before the controller is chosen, so showing the background selects the
        // child controller. Hiding it while no pendant is shown routes the call to the default
        // controller, and the child ring stays unchanged.
        isShowFocusBackground = isShow;
        IBorderController controller = getBorderController();
        if (controller instanceof ChildBorderController) {
            ((ChildBorderController) controller).setBorderDrawable(isShow, array);
        }
    }

    public void setChildShowPendant(boolean isShow) {
        isShowPendant = isShow;
    }

    // 设置是否隐藏儿童焦点框样式，隐藏时使用默认焦点框
    public void setIsSpecialController(boolean isSpecial) {
        isSpecialController = isSpecial;
    }

    public boolean check() {
        // The child style needs API 21 or later, no special override, and either a background or a
        // pendant.
        return !isSpecialController && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) && (isShowFocusBackground || isShowPendant);
    }

    public void setDefaultBorder(Drawable drawable, Rect rect) {
        mDefaultController.setBorderDrawable(drawable, rect);
    }

    public boolean setRectPos(Rect rect) {
        LogUtil.i(TAG, "setRectPos: ", rect);
        IBorderController controller = getBorderController();
        if (controller instanceof ChildBorderController) {
            ((ChildBorderController) controller).setRect(rect);
            // True means the child controller took the rect and grew it in place to the shadow
            // area.
            return true;
        } else {
            return false;
        }
    }

    public int getLineWidth() {
        if (getBorderController() != null) {
            return getBorderController().getLineWidth();
        }
        return 0;
    }
}

/*
 * A FrameLayout that passes each drawing, layout and focus callback to one AnimationDrawHelper,
 * built in every constructor from the view's context and the value 6. The framework does its work
 * first and the helper follows. The exception is dispatchDraw, where the helper wraps the
 * children's drawing with a pre call and a post call. getAnimationHelper returns the same
 * instance, so the IViewAnimation default methods can run focus animations without a real focus
 * change.
 */
package com.ju.lb.view.anim;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ju.jurapple.anim.AnimationDrawHelper;
import com.ju.lib.utils.log.LogUtil;

public class AnimFrameLayout extends FrameLayout implements IViewAnimation {
    private static final String TAG = "AnimFrameLayout";
    /**
     * Package-private and set in every constructor, so it is never null once the view exists.
     */
    AnimationDrawHelper mHelper;

    public AnimFrameLayout(Context context) {
        super(context);
        mHelper = new AnimationDrawHelper(getContext(), 6);
    }

    public AnimFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHelper = new AnimationDrawHelper(getContext(), 6);
    }

    public AnimFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHelper = new AnimationDrawHelper(getContext(), 6);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Canvas order matters here: whatever the pre call draws lies under the children, and
        // whatever the post call draws lies over them.
        mHelper.dispatchDrawPre(this, canvas);
        super.dispatchDraw(canvas);
        mHelper.dispatchDrawPost(this, canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mHelper.onDraw(this, canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mHelper.onLayout(this, changed, left, top, right, bottom);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Only the focus flag reaches the helper; the real direction and previous rect are
        // replaced by -1 and null.
        mHelper.onFocusChanged(this, gainFocus, -1, null);
        if (getOnFocusChangeListener() != null) {
            // 不应该给这个控件设置 FocusChangeListener
            LogUtil.d(TAG, "you have set a OnFocusChangeListener", this);
        }
    }

    @Override
    public void onDrawForeground(Canvas canvas) {
        super.onDrawForeground(canvas);
        mHelper.onDrawForeground(this, canvas);
    }

    @Override
    public AnimationDrawHelper getAnimationHelper() {
        return mHelper;
    }
}

/*
 * A FrameLayout that forwards its drawing, layout and focus callbacks to its own focus-animation
 * helper, built by PBFocusAnimationFactory.getDetailButtonHelper and exposed through
 * getAnimationHelper. Each override calls super and skips the helper in the layout editor. Every
 * constructor calls setWillNotDraw(false), so onDraw, and with it the helper's hook, runs even
 * without a background.
 */
package com.ju.component.publicbusiness.detail.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ju.jurapple.anim.AnimationDrawHelper;

/**
 * 默认带焦点动效的 FrameLayout
 * 焦点动画放入了 onLayout 接口，请勿重写或需要重写并注意调用父类接口
 */
public class PBFocusFrameLayout extends FrameLayout implements IVodFocusContainer{
    /**
     * A field initializer runs after the FrameLayout constructor returns, so getContext() is
     * already valid. Each instance owns its own helper, which callers can reconfigure through the
     * factory's set methods.
     */
    public final AnimationDrawHelper mHelper =  PBFocusAnimationFactory.getDetailButtonHelper(getContext());

    public PBFocusFrameLayout(@NonNull Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public PBFocusFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public PBFocusFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (!isInEditMode()) {
            // Pre runs before the children are drawn and post runs after, so the helper can paint
            // both beneath and above them.
            mHelper.dispatchDrawPre(this, canvas);
        }
        super.dispatchDraw(canvas);
        if (!isInEditMode()) {
            mHelper.dispatchDrawPost(this, canvas);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isInEditMode()) {
            mHelper.onDraw(this, canvas);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!isInEditMode()) {
            mHelper.onLayout(this, changed, left, top, right, bottom);
        }
    }

    /**
     * Only calls super; the helper is not told about size changes.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (!isInEditMode()) {
            // Passes -1 and null instead of the direction and rectangle received here.
            mHelper.onFocusChanged(this, gainFocus, -1, null);
        }
    }

    @Override
    public void onDrawForeground(Canvas canvas) {
        super.onDrawForeground(canvas);
        if (!isInEditMode()) {
            mHelper.onDrawForeground(this, canvas);
        }
    }

    @Override
    public AnimationDrawHelper getAnimationHelper() {
        return mHelper;
    }
}

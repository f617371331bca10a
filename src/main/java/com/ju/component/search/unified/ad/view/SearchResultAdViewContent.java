/*
 * Wraps a search ad view in a FrameLayout that also owns a FocusBoxView and an
 * AnimationDrawHelper. Every dispatchDraw runs the helper's pre step, then the focus-box step,
 * then the helper's post step. The focus-box step copies the drawing rect into mMyRect, widens it
 * by the foreground offset, and shows the box while the view is focused or selected; otherwise it
 * hides it. During a long scroll the show is sent as a delayed main-thread message, and the
 * handler checks focus again when the message arrives. initFocusView must run before addFocusView
 * and before drawing, because it creates mFocusBoxView and mMyRect.
 */
package com.ju.component.search.unified.ad.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.ju.focus.JuHoverHelper;
import com.ju.jurapple.anim.AnimationController;
import com.ju.jurapple.anim.AnimationDrawHelper;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.trace.TraceUtil;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;
import com.ju.middleware.ui.utils.ScrollStatusUtils;
import com.ju.view.card.border.FocusBoxView;

/**
 * Container of a search ad that draws the focus box and drives the animation helper.
 */
public class SearchResultAdViewContent extends FrameLayout {
    private static final String TAG = "SearchSearchAdViewContent";

    /**
     * Its Bundle carries the widened rect under "Rect"; the box is shown only if the view is still
     * focused or selected when the message is handled.
     */
    private static final int MSG_UPDATE_FOCUSBOX = 1001;

    private static final int MSG_HIDE_FOCUSBOX = 1002;

    /**
     * Extra delay for wide views. For example, with a focus delay d and width 900, which is over
     * 800, the show is delayed by d + 100 ms.
     */
    private static final int LARGE_WIDTH_DELAY_ADD_TIME = 100;
    /**
     * if width is bigger than LIMIT_DELAY_WIDTH, add delay
     */
    private static final int LIMIT_DELAY_WIDTH = 800;

    private static final int FOCUSBOX_OFFSET = 38;

    protected FocusBoxView mFocusBoxView;

    private boolean isNeedChangeLayout = false; //是否需要改变布局

    private Bundle mBundle;

    /**
     * Reused on every draw: getDrawingRect refills it, and setRectPos widens it in place.
     */
    public Rect mMyRect;

    AnimationDrawHelper mHelper = new AnimationDrawHelper(getContext(), 6);

    public SearchResultAdViewContent(Context context) {
        super(context);
    }

    public SearchResultAdViewContent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchResultAdViewContent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Creates a new box and rect on each call; the view holder calls this after removeAllViews on
     * every rebind.
     */
    public void initFocusView() {
        mFocusBoxView = new FocusBoxView(getContext(), null);
        mMyRect = new Rect();
        JuHoverHelper.bindHoverEventOnView(getContext(), this);
    }

    public void addFocusView() {
        // Adds the box with 0×0 layout params; drawChild draws it directly through draw() instead
        // of the normal child path.
        super.addView(mFocusBoxView, 0, 0);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The helper's pre and post steps wrap both the focus-box update and the drawing of the
        // children.
        mHelper.dispatchDrawPre(this, canvas);
        proFocusBox(canvas);
        mHelper.dispatchDrawPost(this, canvas);

    }

    private void proFocusBox(Canvas canvas) {
        TraceUtil.begin(TAG + ":proFocusBox");
        try {
            // The drawing rect spans scrollX to scrollX + width and scrollY to scrollY + height,
            // so the box follows scrolling.
            super.getDrawingRect(mMyRect);
            handleFocusBox();
            // The box position is updated before the children are drawn, so the box is drawn with
            // the rect from this pass.
            super.dispatchDraw(canvas);
        } finally {
            TraceUtil.end();
        }
    }

    private void handleFocusBox() {
        if (hasFocus() || isSelected()) { // 当view 获取到焦点时，才绘制 Focus Box 效果

            setRectPos();

            postShowFocusBox();
        } else if (!hasFocus() && !isSelected()) {
            hideFocusBox();
        }
    }

    private void postShowFocusBox() {
        // The message holds the shared Bundle, which holds a reference to mMyRect.
        if (ScrollStatusUtils.isLongScrollStatus()) {
            Message msg = Message.obtain(mSearchMainHanlder);
            if (mBundle == null) {
                mBundle = new Bundle();
            }
            mBundle.putParcelable("Rect", mMyRect);
            msg.setData(mBundle);
            msg.what = MSG_UPDATE_FOCUSBOX;
            // The base delay comes from AnimationController, and LIMIT_DELAY_WIDTH adds more for
            // wide views.
            int delay = AnimationController.instance().getFocusDelay();
            if (getWidth() > LIMIT_DELAY_WIDTH) {
                delay += LARGE_WIDTH_DELAY_ADD_TIME;
            }
            mSearchMainHanlder.sendMessageDelayed(msg, delay);
        } else {
            mFocusBoxView.showFocusBox(mMyRect);
        }
    }

    private void hideFocusBox() {
        // Passing null removes every pending message, so a queued delayed show cannot appear after
        // focus is lost.
        mSearchMainHanlder.removeCallbacksAndMessages(null);
        mFocusBoxView.hideFocusBox();
    }

    private final Handler mSearchMainHanlder = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            if (msg.what == MSG_UPDATE_FOCUSBOX) {
                Rect mRect = msg.getData().getParcelable("Rect");
                if (hasFocus() || isSelected()) {
                    mFocusBoxView.showFocusBox(mRect);
                }
            } else if (msg.what == MSG_HIDE_FOCUSBOX) {
                if (!hasFocus() && !isSelected()) {
                    mFocusBoxView.hideFocusBox();
                }
            }
        }
    };

    protected void setRectPos() {
        Drawable mForgroundDrawable = DefaultDrawable.getForgroundDrawable(this.getContext());
        int mFocusBoxOffset = DefaultDrawable.getForegroundDrawableOffset(this.getContext());
        // The rect was just refilled from getDrawingRect, so the widening does not build up across
        // draws. For example, (0,0,544,306) with offset 10 becomes (-10,-10,554,316).
        mMyRect.set(this.mMyRect.left - mFocusBoxOffset,
                this.mMyRect.top - mFocusBoxOffset,
                this.mMyRect.right + mFocusBoxOffset,
                this.mMyRect.bottom + mFocusBoxOffset);
        mFocusBoxView.setDefaultBorder(mForgroundDrawable, this.mMyRect);
    }

    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        mHelper.onDraw(this, canvas);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        LogUtil.d(TAG, "onLayout：", "changed:", changed, ",isNeedChangeLayout:", isNeedChangeLayout, ",l:", l, ",t:", t, ",r:", r, ",b:", b);
        super.onLayout(changed, l, t, r, b);
        // The helper sees a change if the framework reports one or isNeedChangeLayout is set; the
        // flag is cleared afterwards, so it forces only one pass.
        mHelper.onLayout(this, changed || isNeedChangeLayout, l, t, r, b);
        isNeedChangeLayout = false;
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // The helper is told about both gaining and losing focus; the next draw then shows or
        // hides the box.
        mHelper.onFocusChanged(this, gainFocus, -1, null);

        if (getOnFocusChangeListener() != null) {
            LogUtil.d(TAG, "you have set a OnFocusChangeListener", this);
        }
    }

    @Override
    public void onDrawForeground(Canvas canvas) {
        super.onDrawForeground(canvas);
        mHelper.onDrawForeground(this, canvas);
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // The focus box skips the normal child drawing and returns false.
        if (child == mFocusBoxView) {
            child.draw(canvas);
            return false;
        }
        try {
            return super.drawChild(canvas, child, drawingTime);
        } catch (Exception e) {
            LogUtil.e(TAG, "drawChild:", e.getMessage());
            return false;
        }
    }

}

/*
 * A relative layout that routes drawing, layout and focus through an AnimationDrawHelper, wrapped
 * in TraceUtil sections. dispatchDraw paints the helper's pre and post layers only while
 * TemplateStatusUtils reports template focus, while children are always drawn. The layout also
 * drives an optional PlayBeanController through renderPlayBean. The controller is created lazily
 * the first time a visible bean is allowed, and is then reused for every later show or hide.
 * Subclasses turn the bean on by overriding canShowPlayBean, getPlayBeanLayoutParams and
 * playBeanType.
 */
package com.ju.middleware.ui.uitemplate.cardview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.ju.jurapple.anim.AnimationDrawHelper;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.trace.TraceUtil;
import com.ju.middleware.ui.uitemplate.cardview.playbean.IPlayBeanCard;
import com.ju.middleware.ui.uitemplate.cardview.playbean.PlayBeanController;
import com.ju.middleware.ui.utils.TemplateStatusUtils;

public class FocusAnmiReleativeLayout extends FocusRelativeLayout implements com.ju.middleware.ui.uitemplate.cardview.IViewAnimation, IPlayBeanCard {
    /**
     * The helper is built once per view and serves every override below.
     */
    AnimationDrawHelper mHelper = new AnimationDrawHelper(getContext(), 6);
    /**
     * Stays null until renderPlayBean is first asked to show a bean and canShowPlayBean allows it.
     */
    protected PlayBeanController mPlayBeanController = null;

    public FocusAnmiReleativeLayout(Context context) {
        super(context);
        init();
    }

    public FocusAnmiReleativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FocusAnmiReleativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The finally block makes TraceUtil.end run even if drawing throws, so every begin stays
        // paired with an end.
        try {
            TraceUtil.begin("FocusAnmiReleativeLayout.dispatchDraw");
            // The template-focus state is read separately before and after the children are drawn,
            // and each helper hook is gated on its own read.
            if (TemplateStatusUtils.isTemplateFocus()) {
                mHelper.dispatchDrawPre(this, canvas);
            }
            super.dispatchDraw(canvas);
            if (TemplateStatusUtils.isTemplateFocus()) {
                mHelper.dispatchDrawPost(this, canvas);
            }
        } finally {
            TraceUtil.end();

        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mHelper.onDraw(this, canvas);
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        return super.drawChild(canvas, child, drawingTime);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // This section has no try/finally, unlike dispatchDraw, so an exception from layout would
        // leave it open.
        TraceUtil.begin("FocusAnmiReleativeLayout.onLayout");
        super.onLayout(changed, left, top, right, bottom);
        mHelper.onLayout(this, changed, left, top, right, bottom);
        TraceUtil.end();
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Focus is forwarded with a fixed -1 and null. An attached OnFocusChangeListener is only
        // reported with a debug log.
        mHelper.onFocusChanged(this, gainFocus, -1, null);
        if (getOnFocusChangeListener() != null) {
            LogUtil.d("animation_error", "you have set a OnFocusChangeListener", this);
        }
    }

    @Override
    public void onDrawForeground(Canvas canvas) {
        super.onDrawForeground(canvas);
        mHelper.onDrawForeground(this, canvas);
    }

    private void init() {
    }

    @Override
    public AnimationDrawHelper getAnimationHelper() {
        return mHelper;
    }

    @Override
    public boolean canShowPlayBean() {
        return false;
    }

    protected ViewGroup.LayoutParams getPlayBeanLayoutParams() {
        // The null default reaches the controller whenever a visible bean is rendered without a
        // subclass override.
        return null;
    }

    public void renderPlayBean(ViewGroup rootView, boolean visible) {
        // Hiding is never blocked. A hide call with visible false passes this check and still
        // reaches an existing controller.
        if (visible && (!canShowPlayBean())) {
            return;
        }

        // Lazy creation happens only on a permitted show. A hide before any show leaves the
        // controller null and does nothing.
        if (visible && mPlayBeanController == null) {
            mPlayBeanController = new PlayBeanController();
        }

        if (mPlayBeanController != null) {
            // The parent view is reset on every call, so a later call with a different rootView
            // moves the bean there.
            mPlayBeanController.setParentView(rootView);
            ViewGroup.LayoutParams params = null;
            // On hide the params stay null. On show they come from getPlayBeanLayoutParams.
            if (visible) {
                params = getPlayBeanLayoutParams();
            }
            mPlayBeanController.onFocusChanged(visible, params, playBeanType());
        }
    }

    public void renderPlayBean(boolean visible) {
        // This form uses the layout itself as the parent view.
        renderPlayBean(this, visible);
    }

    @Override
    public int playBeanType() {
        return 1;
    }
}

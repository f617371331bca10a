/*
 * Routes the layout, focus and drawing callbacks of a RelativeLayout that draws no focus frame to
 * an AnimationDrawHelper, which paints around the children, over the content and in the
 * foreground. Its corner radius is set once at construction, and the helper is exposed through
 * getAnimationHelper.
 */
package com.ju.component.member.imp.template.CompositeCardView.history.view.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ju.component.member.imp.R;
import com.ju.component.member.imp.template.MemberResManager;
import com.ju.jurapple.anim.AnimationDrawHelper;
import com.ju.jurapple.anim.beans.Corner;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.uitemplate.cardview.IViewAnimation;

/**
 * @Description 不绘制焦点边框、只带焦点动画的 RelativeLayout
 */

public class NoBoundRelativeLayout extends RelativeLayout implements IViewAnimation {
    private static final String TAG = "memberImp-NoBoundRelativeLayout";
    /**
     * Created in a field initializer, which runs after the superclass constructor, so getContext()
     * is valid and init() finds the helper ready.
     */
    private final AnimationDrawHelper mHelper = new AnimationDrawHelper(getContext(), 1);

    public NoBoundRelativeLayout(Context context) {
        super(context);
        init(context);
    }

    public NoBoundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NoBoundRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setCornerRadius(context);
    }

    /**
     * No radius is set when the helper returns no Corner; otherwise the dimen_12 pixel offset from
     * MemberResManager's resources is used.
     */
    private void setCornerRadius(Context context) {
        Corner corner = mHelper.getCorner();
        if (corner != null) {
            corner.setRadius(MemberResManager.getResources(MemberResManager.getContext(context)).getDimensionPixelOffset(R.dimen.dimen_12));
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The pre and post hooks bracket the drawing of the children, so they must stay on either
        // side of super.dispatchDraw.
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
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        mHelper.onLayout(this, changed, l, t, r, b);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Only the gain or loss of focus reaches the helper; direction and rectangle are passed as
        // -1 and null.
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
    public AnimationDrawHelper getAnimationHelper() {
        return mHelper;
    }
}

/*
 * FrameLayout that forwards its drawing, layout and focus callbacks to an AnimationDrawHelper, so
 * the helper can paint before and after the children and react to focus changes. Each constructor
 * tunes the helper's shadow, and getAnimationHelper hands callers this same helper instance.
 */
package com.ju.lib.adhelper.floatad.adopendoor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ju.jurapple.anim.AnimationDrawHelper;
import com.ju.jurapple.anim.beans.Shadow;
import com.ju.lib.adhelper.AdHelperResManager;
import com.ju.lib.adhelper.R;

/**
 * ClassName: OpenDoorFrameLayout
 * Description:
 * 开门广告FrameLayout扩展类
 */
public class OpenDoorFrameLayout extends FrameLayout {
    /**
     * The field initializer runs before every constructor body, so mHelper already exists when
     * initHelper reads its shadow.
     */
    private AnimationDrawHelper mHelper = new AnimationDrawHelper(getContext(), 11);

    public OpenDoorFrameLayout(Context context) {
        super(context);
        initHelper();
    }

    public OpenDoorFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper();
    }

    public OpenDoorFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHelper();
    }

    /**
     * Shadow blur and vertical offset both take the dimen_10 size truncated to int; a null shadow
     * keeps the helper's own values.
     */
    private void initHelper(){
        Shadow shadow = mHelper.getShadow();
        if (shadow != null) {
            shadow.shadowBurl = (int) AdHelperResManager.getResources(getContext()).getDimension(R.dimen.dimen_10);
            shadow.dy = (int) AdHelperResManager.getResources(getContext()).getDimension(R.dimen.dimen_10);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {

        // The pre and post hooks bracket super.dispatchDraw, so the helper draws beneath and above
        // the children.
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
        mHelper.onLayout(this,changed, left, top, right, bottom);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // The helper receives the focus flag with -1 and null in place of the actual direction and
        // rect.
        mHelper.onFocusChanged(this,gainFocus, -1, null);
    }

    @Override
    public void onDrawForeground(Canvas canvas) {
        super.onDrawForeground(canvas);
        mHelper.onDrawForeground(this, canvas);
    }

    public AnimationDrawHelper getAnimationHelper(){
        return mHelper;
    }
}

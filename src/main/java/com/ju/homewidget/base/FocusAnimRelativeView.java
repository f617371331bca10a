/*
 * A RelativeLayout whose focus effects are drawn by an AnimationDrawHelper. Each drawing and
 * layout callback lets the framework do its work first, then passes the same canvas or bounds to
 * the helper, so the helper paints around and over the normal content. Focus changes reach the
 * helper only when no focus listener is set. The helper is exposed through IViewAnimation so
 * outside code can drive it, and resetAnimation reapplies its configuration.
 */
package com.ju.homewidget.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ju.homepage.imp.R;
import com.ju.jurapple.anim.AnimationDrawHelper;
import com.ju.jurapple.utils.ResourceUtil;
import com.ju.middleware.ui.uitemplate.cardview.IViewAnimation;

public class FocusAnimRelativeView extends RelativeLayout implements IViewAnimation {

    /**
     * Field initializers run after the RelativeLayout constructor, so getContext() is already
     * valid here. Each constructor's initView call then sees this helper built with config 5.
     */
    protected AnimationDrawHelper mHelper = new AnimationDrawHelper(getContext(),5);

    public FocusAnimRelativeView(Context context) {
        super(context);
        initView(context);
    }

    public FocusAnimRelativeView(Context context,AttributeSet attrs) {
        super(context,attrs);
        initView(context);
    }

    public FocusAnimRelativeView(Context context,AttributeSet attrs,int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {

        // The focus tweaks apply only when the helper supplies a focus object; the same dimension
        // is used for both scale extensions.
        if (mHelper.getFocus() != null) {
            mHelper.getFocus().setReboundingFocus(true);
            int space = ResourceUtil.getDimen(context,24,R.dimen.dimen_24);
            mHelper.getFocus().setScaleExtendDx(space,space);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Pre-draw runs before the children are drawn and post-draw after, so the helper can paint
        // both beneath and on top of them.
        mHelper.dispatchDrawPre(this,canvas);
        super.dispatchDraw(canvas);
        mHelper.dispatchDrawPost(this,canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mHelper.onDraw(this,canvas);
    }

    @Override
    protected void onLayout(boolean changed,int l,int t,int r,int b) {
        super.onLayout(changed,l,t,r,b);
        // Runs after super so the helper sees the final bounds.
        mHelper.onLayout(this,changed,l,t,r,b);
    }

    @Override
    protected void onSizeChanged(int w,int h,int oldw,int oldh) {
        super.onSizeChanged(w,h,oldw,oldh);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus,int direction,Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus,direction,previouslyFocusedRect);
        //如果直接在item上设置了FocusListener，则不做绘制，由item自己绘制
        if (getOnFocusChangeListener() == null) {
            // The helper always gets -1 as direction and a null rect, whatever the framework
            // passed in.
            mHelper.onFocusChanged(this,gainFocus,-1,null);
        }
    }

    @Override
    public void onDrawForeground(Canvas canvas) {
        super.onDrawForeground(canvas);
        // Runs after the standard foreground, so the helper's output lands above it.
        mHelper.onDrawForeground(this,canvas);
    }

    @Override
    public AnimationDrawHelper getAnimationHelper() {
        return mHelper;
    }

    public void resetAnimation() {
        // Reapplies config 5 only; the focus settings from initView are not repeated here.
        mHelper.setConfig(getContext(),5);
    }
}

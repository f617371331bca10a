/*
 * A TextView that passes drawing, layout and focus changes to an AnimationDrawHelper for focus
 * animation, with a shadow offset and corner radius read from dimensions at construction. It
 * reports exposure through ExposureHelper.getOriginExposureInfo using the view-data tag. As in
 * FocusAnimButton, the helper hears of focus changes only while no OnFocusChangeListener is set.
 */
package com.ju.component.search.unified.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ju.component.search.imp.R;
import com.ju.component.search.report.ExposureHelper;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.jurapple.anim.AnimationDrawHelper;
import com.ju.view.exposure.IExposureInfo;
import com.ju.view.exposure.IExposureView;

public class FocusTextAnimView extends TextView implements IExposureView {
    private static final String TAG_NAME=FocusTextAnimView.class.getName();
    protected AnimationDrawHelper mHelper = new AnimationDrawHelper(getContext(), 1);

    /**
     * Context saved in init and used for the exposure lookup.
     */
    private Context mContext;

    public FocusTextAnimView(Context context) {
        super(context);
        init(context);
    }

    public FocusTextAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FocusTextAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext=context;
        // Dimensions are cast to int, which drops any fraction.
        mHelper.getShadow().setDy((int) getResources().getDimension(R.dimen.dimen_20));
        mHelper.getCorner().setRadius((int) getResources().getDimension(R.dimen.dimen_9));
    }

    /**
     * Replaces the radius set in init with the dimen_30 value. Nothing here sets it back.
     */
    public void updateRadius(){
        mHelper.getCorner().setRadius((int) getResources().getDimension(R.dimen.dimen_30));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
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
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // With a listener set, the helper's focus state is left to whoever drives it through
        // getmHelper.
        if(getOnFocusChangeListener()==null) {
            //撞墙弹更新焦点状态传null
            mHelper.onFocusChanged(this, gainFocus, -1, null);
        }
    }

    @Override
    public void onDrawForeground(Canvas canvas) {
        super.onDrawForeground(canvas);
        mHelper.onDrawForeground(this,canvas);
    }

    public AnimationDrawHelper getmHelper(){
        return mHelper;
    }

    @Override
    public IExposureInfo getExposureData() {
        // Uses the context saved in init rather than getContext().
        return ExposureHelper.getOriginExposureInfo(getTag(IdHelp.getViewDataTag()), mContext);
    }
}

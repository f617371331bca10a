/*
 * A LinearLayout that passes its draw, layout and focus callbacks to a helper from
 * getDetailButtonHelper and acts as an exposure container. Each constructor enables drawing and
 * builds its own RankExposureReporter. getReporter always returns that reporter.
 * findExposeViewGroupList reports this layout together with the exposure groups nested inside it.
 */
package com.ju.component.common.rank.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.ju.component.common.rank.util.RankExposureReporter;
import com.ju.jurapple.anim.AnimationDrawHelper;
import com.ju.lib.utils.log.LogUtil;
import com.ju.view.exposure.ExposureUtils;
import com.ju.view.exposure.IExposureExternalContainer;
import com.ju.view.exposure.IExposureReporter;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;

import java.util.ArrayList;

public class RankFocusLinearLayout extends LinearLayout implements IRankFocusContainer,
        IExposureExternalContainer, IExposureViewGroup {
    private static final String TAG = RankFocusLinearLayout.class.getSimpleName();

    /**
     * Field initializers run after the superclass constructor, so getContext() is already valid
     * here.
     */
    public AnimationDrawHelper mHelper = RankFocusAnimationFactory.getDetailButtonHelper(getContext());

    private RankExposureReporter mRankExposureReporter;


    public RankFocusLinearLayout(Context context) {
        super(context);
        // A ViewGroup skips onDraw while willNotDraw is set. Clearing it lets mHelper.onDraw run.
        setWillNotDraw( false );
        initReporter();
    }

    public RankFocusLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw( false );
        initReporter();
    }
    
    public RankFocusLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw( false );
        initReporter();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The helper draws before and after the children. An exception from any of the three
        // stages is only logged, and the rest of that frame's drawing in this method is skipped.
        try {
            mHelper.dispatchDrawPre( this, canvas );
            super.dispatchDraw( canvas );
            mHelper.dispatchDrawPost( this, canvas );
        } catch( Exception e ) {
            LogUtil.i( "VodFocusLinearLayout dispatchDraw error: ", e, "this=", this.toString() );
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw( canvas );
        mHelper.onDraw( this, canvas );
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout( changed, l, t, r, b );
        mHelper.onLayout( this, changed, l, t, r, b );
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged( w, h, oldw, oldh );
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged( gainFocus, direction, previouslyFocusedRect );
        // The helper receives -1 and null instead of the real direction and previously focused
        // rect.
        mHelper.onFocusChanged( this, gainFocus, -1, null );
    }

    @Override
    public void onDrawForeground(Canvas canvas) {
        super.onDrawForeground( canvas );
        mHelper.onDrawForeground( this, canvas );
    }

    public AnimationDrawHelper getAnimationHelper() {
        return mHelper;
    }

    /**
     * DEBUG logging on the launcher_exposure tag selects the smaller pair of values. The reporter
     * is kept in mRankExposureReporter, which is the value getReporter returns.
     */
    private void initReporter() {
        if (Log.isLoggable("launcher_exposure", Log.DEBUG)) {
            mRankExposureReporter = new RankExposureReporter(
                    1, 30, 208005);
        } else {
            mRankExposureReporter = new RankExposureReporter(
                    20, 120000, 208005);
        }
        mRankExposureReporter.setContainerView(this);
        mRankExposureReporter.setElement("PLAY_PAGE", "watch_pos_ele");
        setReporter(mRankExposureReporter);
    }

    @Override
    public void setReporter(IExposureReporter reporter) {
    }

    @Override
    public IExposureReporter getReporter() {
        // Returns the reporter built in initReporter; setReporter leaves this field untouched.
        return mRankExposureReporter;
    }

    @Override
    public ArrayList<IExposureView> findExposeViewList() {
        return ExposureUtils.findExposureViewList(this);
    }

    @Override
    public ArrayList<IExposureViewGroup> findExposeViewGroupList() {

        // A hidden or detached layout returns null and adds no exposure groups.
        if (getVisibility() != View.VISIBLE || !isAttachedToWindow()) {
            LogUtil.i(TAG, "findExposeViewGroupList: getVisibility=", getVisibility()
                    , ", isAttachedToWindow=", isAttachedToWindow());
            return null;
        }

        // Descendant groups found by ExposureUtils come first and this layout is appended last. A
        // null result is replaced by an empty list, so this layout is still reported.
        ArrayList<IExposureViewGroup> list = ExposureUtils.findExposureViewGroupList(this);
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(this);
        return list;
    }
}

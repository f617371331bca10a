/*
 * Vertical grid that takes part in exposure reporting as its own exposure group. The first valid
 * setAdapter call adds its scroll listener and creates its MultiTabExposureReporter. That call
 * also stores the Context used in every ExposureManager call, and those calls run only when it is
 * an Activity. Until then, visibility changes do nothing. Tracing starts when the view becomes
 * visible and stops when it becomes invisible or gone. The continuous state is set on settling and
 * cleared on idle. In touch mode, scroll states also drive pointer-hover flags.
 */
package com.ju.vod.main.detail.vod.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.focus.JuPointHoverControl;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.utils.ExposureHelper;
import com.ju.view.exposure.ExposureManager;
import com.ju.view.exposure.ExposureUtils;
import com.ju.view.exposure.IExposureExternalContainer;
import com.ju.view.exposure.IExposureReporter;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;
import com.ju.view.recycler.JuRecyclerViewHelper;
import com.ju.view.recycler.JuVerticalGridView;
import com.ju.vod.main.detail.vod.reproter.MultiTabExposureReporter;

import java.util.ArrayList;
import java.util.Map;

public class MatchDialogVerticalGridView extends JuVerticalGridView
        implements IExposureExternalContainer, IExposureViewGroup {

    private static final String TAG = "MatchDialogVerticalGridView";

    private IExposureReporter mReporter;

    /**
     * Makes the listener and reporter setup run once, so repeated setAdapter calls don't stack
     * scroll listeners.
     */
    private boolean mHasInit = false;

    protected final JuRecyclerViewHelper mHelper = new JuRecyclerViewHelper(this);
    private JuPointHoverControl mJuPointHoverControl;
    /**
     * When false, the touch-mode hover handling in the scroll listener is skipped.
     */
    private boolean isNeedHover=true;

    public MatchDialogVerticalGridView(Context context) {
        this(context, null);
    }

    public MatchDialogVerticalGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    protected Context mContext;
    public MatchDialogVerticalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setKeyScrollTime(120);
        // mHelper is already set here because field initialisers run after the super call and
        // before this body.
        setScrollParam();
    }

    public void setAdapter(RecyclerView.Adapter adapter, Context context) {
        // Both arguments must be non-null, or the whole call is ignored, adapter included.
        if (adapter == null || context == null) {
            return;
        }
        super.setAdapter(adapter);
        mContext = context;
        if (!mHasInit) {
            initScrollListener(context);
            initReporter();
            mHasInit = true;
        }
    }

    public void setNeedHover(boolean needHover) {
        isNeedHover = needHover;
    }

   private void initScrollListener(final Context context) {
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if(context instanceof Activity){
                    if(newState == RecyclerView.SCROLL_STATE_IDLE){
                        // Settling sets the continuous state to true and idle sets it to false,
                        // while dragging leaves it unchanged; 11 is passed as is in every such
                        // call here.
                        ExposureManager.changeContinuousState((Activity)context, MatchDialogVerticalGridView.this, 11, false);
                    }else if(newState == RecyclerView.SCROLL_STATE_SETTLING){
                        ExposureManager.changeContinuousState((Activity)context, MatchDialogVerticalGridView.this, 11, true);
                    }
                }
                // Outside touch mode the global scrolling flag is cleared on idle; in touch mode
                // the block below handles it, but only when hover is needed.
                if(newState == SCROLL_STATE_IDLE && !JuHoverHelper.sTouchMode){
                    JuPointControlHoverListener.isScrolling = false;
                }
                if(JuHoverHelper.sTouchMode && isNeedHover){
                    // Created lazily the first time this block runs, then reused.
                    if(mJuPointHoverControl == null){
                        mJuPointHoverControl = new JuPointHoverControl();
                    }
                    if(newState == SCROLL_STATE_DRAGGING || newState == SCROLL_STATE_SETTLING){
                        JuPointControlHoverListener.isScrolling = true;
                        mJuPointHoverControl.setTempViewFocuseState(recyclerView,true);
                    }else if(newState == SCROLL_STATE_IDLE){
                        JuPointControlHoverListener.isScrolling = false;
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

        });
    }


    /**
     * Sets the state to true and straight back to false; any exception is logged so visibility
     * handling goes on.
     */
    private void changeContinuousStateImmediately(Context context, IExposureExternalContainer exposureExternalContainer) {
        LogUtil.d(TAG, "changeContinuousStateImmediately activity=", context);
        try {
            if (context instanceof Activity) {
                ExposureManager.changeContinuousState((Activity) context, exposureExternalContainer, 11, true);
                ExposureManager.changeContinuousState((Activity) context, exposureExternalContainer, 11, false);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e, " start exception");
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        LogUtil.i(TAG, "onVisibilityChanged: ", visibility);
        super.onVisibilityChanged(changedView, visibility);
        // Visible starts tracing and flips the continuous state at once; invisible or gone stops
        // tracing.
        if (visibility == View.VISIBLE) {
            if(mContext instanceof Activity){
                ExposureManager.startTrace((Activity)mContext,this);
                changeContinuousStateImmediately(mContext,this);
            }
        } else if (visibility == View.INVISIBLE || visibility == View.GONE) {
            if(mContext instanceof Activity){
                ExposureManager.stopTrace((Activity)mContext,this);
            }
        }
    }

    private void initReporter() {
        LogUtil.i(TAG, "initReporter");
        MultiTabExposureReporter multiTabExposureReporter = null;
        // Debug builds pass 5 and 10 000 where release builds pass 20 and 120 000; 208005 is
        // passed as is in both.
        if(ExposureHelper.DEBUG){
            multiTabExposureReporter = new MultiTabExposureReporter(5, 10 * 1000, 208005);
        }else {
            multiTabExposureReporter=new MultiTabExposureReporter(20, 120 * 1000, 208005);
        }
        multiTabExposureReporter.setContainerView(this);
        multiTabExposureReporter.setProduct("1");
        setReporter(multiTabExposureReporter);
    }

    @Override
    public ArrayList<IExposureView> findExposeViewList() {
        return ExposureUtils.findExposureViewList(this);
    }

    @Override
    public ArrayList<IExposureViewGroup> findExposeViewGroupList() {
        // Returns itself as the only group while visible and attached, and null otherwise rather
        // than an empty list, so callers must handle null.
        if (getVisibility() == VISIBLE && isAttachedToWindow()) {
            LogUtil.d(TAG, "findExposeViewGroupList:", this, ",tag =", this.getTag());
            ArrayList<IExposureViewGroup> result = new ArrayList<>();
            result.add(this);
            return result;
        }
        return null;
    }

    @Override
    public void setReporter(IExposureReporter exposureReporter) {
        LogUtil.d(TAG, "setReporter");
        this.mReporter = exposureReporter;
    }

    @Override
    public IExposureReporter getReporter() {
        return mReporter;
    }

    public void setPageInfo(String tabTitle, Map<String, String> info) {
        // Has no effect unless the current reporter is a MultiTabExposureReporter, so calls made
        // before setAdapter creates one are lost.
        if(mReporter instanceof MultiTabExposureReporter){
            ((MultiTabExposureReporter)mReporter).setPageInfo(tabTitle,info);
        }
    }

    private void setScrollParam() {
        // Exceptions from the helper are logged and swallowed so that construction goes on.
        try {
            mHelper.setInterpolator(JuRecyclerViewHelper.DefaultInterpolator);
            mHelper.setDurationFactor(0.8f);
        } catch (Exception e) {
            LogUtil.i(TAG, e);
        }
    }

}

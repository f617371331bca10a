/*
 * Turns a vertical grid into an exposure container. The first non-null adapter installs a scroll
 * listener and a MultiTabExposureReporter. After that, the exposure framework asks this grid for
 * the exposure views under it and gets the grid itself back as the only view group. Key events
 * pass true to VodDeviceUtils.setRecyclerViewAlignCenter and hover events pass false, so
 * remote-key and pointer navigation align rows differently. Scroll-state changes pause continuous
 * exposure while settling and resume it when idle, and in touch mode they also toggle the shared
 * JuPointControlHoverListener.isScrolling flag.
 */
package com.ju.vod.main.detail.vod.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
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
import com.ju.view.recycler.JuVerticalGridView;
import com.ju.vod.main.detail.vod.reproter.MultiTabExposureReporter;
import com.ju.vod.utils.VodDeviceUtils;

import java.util.ArrayList;
import java.util.Map;

public class MultiTabVerticalGridView extends JuVerticalGridView implements IExposureExternalContainer, IExposureViewGroup {
    private static final String TAG = "MultiTabVerticalGridView";
    /**
     * Makes sure the listener and reporter are set up only once, on the first non-null adapter;
     * without it every adapter swap would add another scroll listener and replace the reporter.
     */
    private boolean mHasInit = false;
    private IExposureReporter mReporter;

    /**
     * Created lazily on the first scroll-state change seen in touch mode, then reused for the life
     * of the view.
     */
    private JuPointHoverControl mJuPointHoverControl;

    public MultiTabVerticalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Every constructor delegates here, so all instances get this key scroll time.
        setKeyScrollTime(120);
    }

    public MultiTabVerticalGridView(Context context) {
        this(context, null);
    }

    public MultiTabVerticalGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Runs for every key event, down and up alike, before normal dispatch, so the alignment is
        // already set when focus moves.
        VodDeviceUtils.setRecyclerViewAlignCenter(this, true);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_HOVER_ENTER || action == MotionEvent.ACTION_HOVER_MOVE) {
            // Only hover enter and hover move switch the alignment; hover exit and other generic
            // events leave it as it is.
            VodDeviceUtils.setRecyclerViewAlignCenter(this, false);
        }
        return super.dispatchGenericMotionEvent(event);
    }

    public void setAdapter(Adapter adapter) {

        // A null adapter is ignored entirely, so the current adapter cannot be cleared through
        // this method.
        if (null != adapter) {
            super.setAdapter(adapter);
            if (!mHasInit) {
                initScrollListener(this.getContext());
                initReporter();
                mHasInit = true;
            }
        }
    }

    private void initScrollListener(final Context context) {
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // changeContinuousState needs an Activity, so a context that is not an Activity
                // instance skips the exposure state change; DRAGGING changes nothing here either
                // way.
                if (context instanceof Activity) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        ExposureManager.changeContinuousState((Activity) context, MultiTabVerticalGridView.this, 11, false);
                    } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                        ExposureManager.changeContinuousState((Activity) context, MultiTabVerticalGridView.this, 11, true);
                    }
                }

                // Outside touch mode an idle state still clears the shared scrolling flag before
                // the early return below.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !JuHoverHelper.sTouchMode) {
                    JuPointControlHoverListener.isScrolling = false;
                }
                if (!JuHoverHelper.sTouchMode) {
                    return;
                }

                if(mJuPointHoverControl == null){
                    mJuPointHoverControl = new JuPointHoverControl();
                }

                // In touch mode, dragging or settling marks the list as scrolling and passes the
                // list to setTempViewFocuseState; idle clears the flag again.
                if (newState == RecyclerView.SCROLL_STATE_SETTLING
                        || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    JuPointControlHoverListener.isScrolling = true;
                    mJuPointHoverControl.setTempViewFocuseState(recyclerView, true);
                }else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    JuPointControlHoverListener.isScrolling = false;
                }

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * 初始化上报器每周期
     */
    private void initReporter() {
        LogUtil.i(TAG, "initReporter");
        MultiTabExposureReporter reporter;
        if (ExposureHelper.DEBUG) {
            reporter = new MultiTabExposureReporter(5, 10 * 1000, 208005); // 5次，10s
        } else {
            reporter = new MultiTabExposureReporter(20, 2 * 60 * 1000, 208005); // 20次，2m
        }
        // The reporter is bound to this view before being stored, so setPageInfo can forward page
        // data to it afterwards.
        reporter.setContainerView(this);
        reporter.setProduct("1");
        setReporter(reporter);
    }

    @Override
    public ArrayList<IExposureView> findExposeViewList() {
        return ExposureUtils.findExposureViewList(this);
    }

    @Override
    public ArrayList<IExposureViewGroup> findExposeViewGroupList() {
        // Returns null rather than an empty list when hidden or detached, so callers must handle
        // null.
        if (getVisibility() != View.VISIBLE || !isAttachedToWindow()) {
            // view 不可见时直接丢弃
            return null;
        }
        LogUtil.d(TAG, "findExposeViewGroupList:", this, ",tag =", getTag());
        ArrayList<IExposureViewGroup> vgs = new ArrayList<>();
        // Only this grid is returned; nested view groups are not collected here.
        vgs.add(this);
        return vgs;
    }


    @Override
    public void setReporter(IExposureReporter reporter) {
        LogUtil.d(TAG, "setReporter");
        mReporter = reporter;
    }

    @Override
    public IExposureReporter getReporter() {
        return mReporter;
    }

    public void setPageInfo(String pageName, Map<String, String> pageInfo) {
        // The instanceof check makes this a no-op before the first non-null adapter has created
        // the reporter, or when setReporter installed another reporter type.
        if (mReporter instanceof MultiTabExposureReporter) {
            ((MultiTabExposureReporter) mReporter).setPageInfo(pageName, pageInfo);
        }
    }
}

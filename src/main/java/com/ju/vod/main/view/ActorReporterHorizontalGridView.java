/*
 * A horizontal grid that acts as an exposure container. It stores a reporter set from outside and
 * lists its exposable child views and nested containers through VodExposureUtils. It also feeds
 * scroll state to the exposure manager and the pointer hover helpers. The scroll listener is
 * attached once, on the first setAdapter call. While the grid settles, continuous exposure is
 * switched on, and it is switched off when the grid goes idle. In touch mode the listener also
 * sets the shared scrolling flag and puts the list into a temporary focus state.
 */
package com.ju.vod.main.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.focus.JuPointHoverControl;
import com.ju.middleware.recommend.ui.InterceptUnHandlerHorizontalGridView;
import com.ju.view.exposure.ExposureManager;
import com.ju.view.exposure.IExposureExternalContainer;
import com.ju.view.exposure.IExposureReporter;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;
import com.ju.vod.main.utils.VodExposureUtils;

import java.util.ArrayList;

public class ActorReporterHorizontalGridView extends InterceptUnHandlerHorizontalGridView implements IExposureExternalContainer, IExposureViewGroup {
    public static final String TAG = "ActorReporterHorizontalGridView";
    /**
     * Created lazily on the first scroll event seen in touch mode.
     */
    private JuPointHoverControl mJuPointHoverControl;
    private IExposureReporter mReporter;
    /**
     * Set once the scroll listener is attached, so repeated setAdapter calls don't stack
     * listeners.
     */
    private boolean mIsInit;

    public ActorReporterHorizontalGridView(Context context) {
        super(context);
    }

    public ActorReporterHorizontalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActorReporterHorizontalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public ArrayList<IExposureViewGroup> findExposeViewGroupList() {
        ArrayList<IExposureViewGroup> allReporterList = VodExposureUtils.getAllExposureContainerView(this);
        // The grid itself goes to the front of the list when the helper didn't already include it.
        if (!allReporterList.contains(this)) {
            allReporterList.add(0, this);
        }
        return allReporterList;
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        super.setAdapter(adapter);
        // Runs after the adapter is set; later calls return at once because of mIsInit.
        init();
    }

    private void init() {
        if (mIsInit) {
            return;
        }
        mIsInit = true;
        addOnScrollListener(new OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only IDLE and SETTLING change the continuous state; DRAGGING leaves it as it
                // was.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The context is cast to Activity, so this view must be hosted with an
                    // Activity context or this throws.
                    ExposureManager.changeContinuousState((Activity) getContext(), ActorReporterHorizontalGridView.this, 11, false);
                } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    ExposureManager.changeContinuousState((Activity) getContext(), ActorReporterHorizontalGridView.this, 11, true);
                }

                // Outside touch mode the shared scrolling flag is cleared on idle, and the method
                // then returns at the next check.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !JuHoverHelper.sTouchMode) {
                    JuPointControlHoverListener.isScrolling = false;
                }
                if (!JuHoverHelper.sTouchMode) {
                    return;
                }
                if (mJuPointHoverControl == null) {
                    mJuPointHoverControl = new JuPointHoverControl();
                }
                // Dragging and settling both count as scrolling and put the list into the
                // temporary focus state.
                if (newState == RecyclerView.SCROLL_STATE_SETTLING || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    JuPointControlHoverListener.isScrolling = true;
                    mJuPointHoverControl.setTempViewFocuseState(recyclerView, true);
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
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
     * 设置容器曝光上报类
     */
    @Override
    public void setReporter(IExposureReporter reporter) {
        // getReporter returns null until this is called.
        mReporter = reporter;
    }

    /**
     * 获取容器曝光上报类
     */
    @Override
    public IExposureReporter getReporter() {
        return mReporter;
    }

    @Override
    public ArrayList<IExposureView> findExposeViewList() {
        return VodExposureUtils.getAllExposureView(this);
    }

}

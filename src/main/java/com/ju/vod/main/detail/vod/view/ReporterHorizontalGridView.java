/*
 * Makes a horizontal grid's scroll-state changes drive exposure tracking on a separate
 * ReporterVerticalGridView supplied by the caller, not on the grid itself. setAdapter only ignores
 * null and wires nothing, so the caller has to invoke initScrollListener, which installs its
 * listener at most once. The listener pauses continuous exposure while settling and resumes it on
 * idle. In touch mode it also toggles the shared JuPointControlHoverListener.isScrolling flag.
 */
package com.ju.vod.main.detail.vod.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.focus.JuPointHoverControl;
import com.ju.leanback.opensource.widget.HorizontalGridView;
import com.ju.view.exposure.ExposureManager;
import com.ju.view.exposure.ExposureUtils;
import com.ju.view.exposure.IExposureReporter;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;
import com.ju.vod.main.view.ReporterVerticalGridView;

import java.util.ArrayList;

public class ReporterHorizontalGridView extends HorizontalGridView implements IExposureViewGroup {
    private static final String TAG = "ReporterHorizontalGridView";
    /**
     * Set by the first initScrollListener call; later calls return at once even with a different
     * context or target grid, so the first pair stays in use.
     */
    private boolean mHasInit = false;
    private IExposureReporter mReporter;

    private JuPointHoverControl mJuPointHoverControl;

    public ReporterHorizontalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ReporterHorizontalGridView(Context context) {
        this(context, null);
    }

    public ReporterHorizontalGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setAdapter(Adapter adapter) {

        // A null adapter is ignored and the previous adapter stays attached.
        if (null != adapter) {
            super.setAdapter(adapter);
        }
    }

    public void initScrollListener(final Context context , final ReporterVerticalGridView reporterVerticalGridView) {
        if(mHasInit) {
            return;
        }

        mHasInit = true;
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The exposure state that changes is the passed-in vertical grid's, and only when
                // the context is an Activity instance; dragging leaves it unchanged.
                if (context instanceof Activity) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        ExposureManager.changeContinuousState((Activity) context, reporterVerticalGridView, 11, false);
                    } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                        ExposureManager.changeContinuousState((Activity) context, reporterVerticalGridView, 11, true);
                    }
                }

                // Outside touch mode an idle state still clears the shared flag before returning
                // early.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !JuHoverHelper.sTouchMode) {
                    JuPointControlHoverListener.isScrolling = false;
                }
                if (!JuHoverHelper.sTouchMode) {
                    return;
                }

                // Created lazily on the first touch-mode scroll-state change, then reused.
                if(mJuPointHoverControl == null){
                    mJuPointHoverControl = new JuPointHoverControl();
                }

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

    @Override
    public ArrayList<IExposureView> findExposeViewList() {
        // Collects the exposure views found under this horizontal grid.
        return ExposureUtils.findExposureViewList(this);
    }
}

/*
 * Lays out each row of emotional hint cards and, while the row's grid scrolls, switches
 * ExposureManager's continuous state on and back off. It is built by the presenter selector, which
 * is why the constructor is package-private.
 */
package com.ju.homepage.launcher.others.dialog.presenter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.leanback.opensource.widget.ListRowPresenter;
import com.ju.leanback.opensource.widget.RowPresenter;
import com.ju.view.exposure.ExposureManager;
import com.ju.view.exposure.IExposureExternalContainer;

public class EmotionalHintListRowPresenter extends ListRowPresenter {

    private IExposureExternalContainer mExposureExternalContainer;
    private Activity mActivity;

    EmotionalHintListRowPresenter(Activity pActivity, IExposureExternalContainer exposureExternalContainer) {
        mExposureExternalContainer = exposureExternalContainer;
        mActivity = pActivity;
    }

    @Override
    protected void initializeRowViewHolder(RowPresenter.ViewHolder holder) {
        super.initializeRowViewHolder(holder);
        // Each row view gets fixed pixel padding of 50 left, 15 top, 140 right and 50 bottom, and
        // unclipped children, so cards can draw into that padding.
        ViewGroup res = (ViewGroup) holder.view;
        ((ViewHolder) holder).getGridView().setHorizontalMargin(-10);
        res.setPadding(50, 15, 140, 50);
        res.setClipChildren(false);
        res.setClipToPadding(false);
    }

    @Override
    protected RowPresenter.ViewHolder createRowViewHolder(ViewGroup parent) {
        RowPresenter.ViewHolder vh = super.createRowViewHolder(parent);
        if (vh instanceof ListRowPresenter.ViewHolder) {
            ((ListRowPresenter.ViewHolder) vh).getGridView().addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Dragging and settling both count as scrolling and turn the continuous state
                    // on; reaching idle turns it off again, so one fling flips it once each way.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                        ExposureManager.changeContinuousState(mActivity,mExposureExternalContainer, 11, true);
                    } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        ExposureManager.changeContinuousState(mActivity,mExposureExternalContainer, 11, false);
                    }
                }
            });
        }
        return vh;

    }
}

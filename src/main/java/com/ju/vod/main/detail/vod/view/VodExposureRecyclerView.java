/*
 * A RecyclerView marked as an exposure view group, so exposure scanning can find the exposure
 * views among its children. It keeps no reporter and offers no group list of its own.
 */
package com.ju.vod.main.detail.vod.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.view.exposure.ExposureUtils;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;

import java.util.ArrayList;

public class VodExposureRecyclerView extends RecyclerView implements IExposureViewGroup {

    public VodExposureRecyclerView(Context context) {
        super(context);
    }

    public VodExposureRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VodExposureRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Hands the search to ExposureUtils with this RecyclerView as the root. There is no filtering
     * or caching here, so every call goes to the utility again.
     */
    @Override
    public ArrayList<IExposureView> findExposeViewList() {
        return ExposureUtils.findExposureViewList(this);
    }

}

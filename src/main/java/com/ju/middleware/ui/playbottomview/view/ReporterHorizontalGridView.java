/*
 * A horizontal grid view that takes part in exposure reporting by handing back the exposure views
 * ExposureUtils finds under it; setAdapter ignores null.
 */
package com.ju.middleware.ui.playbottomview.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.leanback.opensource.widget.HorizontalGridView;
import com.ju.view.exposure.ExposureUtils;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;

import java.util.ArrayList;

/**
 * 文件描述：带曝光的水平GridView
 */

public class ReporterHorizontalGridView extends HorizontalGridView implements IExposureViewGroup {

    private static final String TAG = ReporterHorizontalGridView.class.getSimpleName();

    public ReporterHorizontalGridView(Context context) {
        this(context, null);
    }

    public ReporterHorizontalGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReporterHorizontalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // A null adapter is ignored, so the current adapter stays attached rather than being
        // cleared.
        if (adapter != null) {
            super.setAdapter(adapter);
        }
    }

    @Override
    public ArrayList<IExposureView> findExposeViewList() {
        // Delegates the search to ExposureUtils, passing this view as the root.
        ArrayList<IExposureView> views = ExposureUtils.findExposureViewList(this);
        return views;
    }
}

/*
 * A RecyclerView that draws the focused child on top through its parent class. It passes exposure
 * lookup to ExposureUtils and remembers the adapter position of the child that last took focus.
 * requestChildFocus updates that position each time, and getLastFocusPostion reads it back.
 */
package com.ju.middleware.ui.uitemplate.template;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ju.view.exposure.ExposureUtils;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;

import java.util.ArrayList;

/**
 * 支持曝光查找, 并记录最后获得焦点的位置
 */

public class ExposureFocusRecycleView extends FocusRecycleView implements IExposureViewGroup {
    private static final String TAG = "ExposureFocusRecycleView";
    /**
     * Stays 0 until a child first takes focus. It can hold RecyclerView.NO_POSITION (-1) when the
     * focused holder's adapter position is not known yet.
     */
    private int mLastFocusPostion;

    public ExposureFocusRecycleView(Context context) {
        super(context);
    }

    public ExposureFocusRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExposureFocusRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public ArrayList<IExposureView> findExposeViewList() {
        return ExposureUtils.findExposureViewList(this);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        ViewHolder viewHolder = getChildViewHolder(child);
        if (viewHolder != null) {
            mLastFocusPostion = viewHolder.getAdapterPosition();
        }
    }

    public int getLastFocusPostion() {
        return mLastFocusPostion;
    }

}

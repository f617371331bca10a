/*
 * A VerticalGridView that takes part in exposure reporting as both container and group. While
 * visible and attached, it offers itself as the only group. It collects exposure views with a
 * breadth-first walk over its descendants. An outside caller sets the reporter it holds. Every
 * child ViewGroup added to it has clip-to-padding turned off.
 */
package com.ju.homepage.launcher.others.dialog.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.ju.leanback.opensource.widget.VerticalGridView;
import com.ju.lib.utils.log.LogUtil;
import com.ju.view.exposure.IExposureExternalContainer;
import com.ju.view.exposure.IExposureReporter;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;

import java.util.ArrayList;
import java.util.LinkedList;

public class ExposureVerticalGridView extends VerticalGridView implements IExposureExternalContainer, IExposureViewGroup {
    public static final String TAG = "ExposureVerticalGridView";

    private IExposureReporter mReporter;
    public ExposureVerticalGridView(Context context) {
        super(context);
    }

    public ExposureVerticalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExposureVerticalGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public ArrayList<IExposureViewGroup> findExposeViewGroupList() {
        // Both checks must pass. Otherwise this returns null rather than an empty list, so callers
        // must null-check, unlike findExposeViewList.
        if (getVisibility() == View.VISIBLE && isAttachedToWindow()) {
            ArrayList<IExposureViewGroup> resultList = new ArrayList<>();
            resultList.add(this);
            return resultList;
        }
        LogUtil.e(TAG, "findExposeViewGroupList|this view is not visible!");
        return null;
    }

    @Override
    public void setReporter(IExposureReporter reporter) {
        mReporter = reporter;
    }

    @Override
    public IExposureReporter getReporter() {
        return mReporter;
    }

    @Override
    public void onViewAdded(View child) {
        // The base handling runs before the child is adjusted.
        super.onViewAdded(child);
        // Let child groups draw outside their padding
        if (child instanceof ViewGroup) {
            ((ViewGroup) child).setClipToPadding(false);
        }
    }

    @Override
    public ArrayList<IExposureView> findExposeViewList() {
        ArrayList<IExposureView> resultList = new ArrayList<>();
        // When hidden or detached, an empty list is returned, not null.
        if (getVisibility() == View.VISIBLE && isAttachedToWindow()) {
            // Breadth-first walk. A child that implements IExposureView is collected, and its own
            // children are never searched. A plain ViewGroup is queued so its children are
            // searched later. Any other view is ignored.
            LinkedList<ViewGroup> queue = new LinkedList<>();
            queue.add(this);
            while (!queue.isEmpty()) {
                ViewGroup vg = queue.removeFirst();
                for (int i = 0; i < vg.getChildCount(); i++) {
                    View childView = vg.getChildAt(i);
                    if (childView instanceof IExposureView) {
                        resultList.add((IExposureView)childView);
                    } else if (childView instanceof ViewGroup) {
                        queue.addLast((ViewGroup)vg.getChildAt(i));
                    }
                }
            }
        }
        LogUtil.i(TAG, "findExposeViewList size=", resultList.size());
        return resultList;
    }

}

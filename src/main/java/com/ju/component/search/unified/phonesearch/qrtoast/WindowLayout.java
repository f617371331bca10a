/*
 * A FrameLayout root that lets one touch listener see every event before its children do, and that
 * also acts as an exposure container. It holds an exposure reporter, finds the exposure view
 * groups beneath itself, and reports its visibility to ExposureHelper when it is attached to or
 * detached from a window.
 */
package com.ju.component.search.unified.phonesearch.qrtoast;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.ju.component.search.report.ExposureHelper;
import com.ju.view.exposure.ExposureUtils;
import com.ju.view.exposure.IExposureExternalContainer;
import com.ju.view.exposure.IExposureReporter;
import com.ju.view.exposure.IExposureViewGroup;

import java.util.ArrayList;

public final class WindowLayout extends FrameLayout implements IExposureExternalContainer {

    private View.OnTouchListener mOnTouchListener;

    public WindowLayout(Context context) {
        super(context);
    }

    public WindowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WindowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected FrameLayout.LayoutParams generateDefaultLayoutParams() {
        // A child added without params wraps its content in both
        // directions.
        return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The listener gets the event first; returning true consumes it, so no child and no normal
        // view handling sees it.
        if (mOnTouchListener != null && mOnTouchListener.onTouch(this, ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener listener) {
        // The listener is stored here instead of being passed to View, so it runs from
        // dispatchTouchEvent rather than onTouchEvent, and only the latest one is kept.
        mOnTouchListener = listener;
    }

    private IExposureReporter mReporter;

    @Override
    public ArrayList<IExposureViewGroup> findExposeViewGroupList() {
        return ExposureUtils.findExposureViewGroupList(this);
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
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The context must be an Activity; any other context makes this cast throw.
        ExposureHelper.onRecyclerViewVisbieChanged((Activity) getContext(), this, true);

    }

    @Override
    protected void onDetachedFromWindow() {
        // Any exception in the detach report is printed and swallowed, so
        // super.onDetachedFromWindow still runs.
        try {
            ExposureHelper.onRecyclerViewVisbieChanged((Activity) getContext(), this, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDetachedFromWindow();
    }
}

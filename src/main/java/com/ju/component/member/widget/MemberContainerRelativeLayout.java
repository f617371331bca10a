/*
 * A focus-animated container that acts as an exposure view group. It carries a
 * MemberExposureReporter created at construction and lists the exposure views and nested groups
 * that ExposureUtils finds under it. setReporter links the reporter back to this view.
 * setProductCode forwards to the reporter only while it is a MemberExposureReporter.
 */
package com.ju.component.member.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.ju.component.member.focus.MemberFocusAnimRelativeLayout;
import com.ju.component.member.utils.MemberExposureReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.view.exposure.ExposureUtils;
import com.ju.view.exposure.IExposureExternalContainer;
import com.ju.view.exposure.IExposureReporter;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;

import java.util.ArrayList;

public class MemberContainerRelativeLayout extends MemberFocusAnimRelativeLayout implements IExposureViewGroup, IExposureExternalContainer {
    private static final String TAG = "MemberAnimContainerRelativeLayout";

    public MemberContainerRelativeLayout(Context context) {
        super(context);
        init(context);
    }

    public MemberContainerRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MemberContainerRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // 调试日志打开时使用较短的上报间隔
        if (Log.isLoggable("launcher_exposure", Log.DEBUG)) {
            setReporter(new MemberExposureReporter(1, 20, 208005));
        } else {
            setReporter(new MemberExposureReporter(20, 120000, 208005));
        }
    }

    @Override
    public ArrayList<IExposureView> findExposeViewList() {
        return ExposureUtils.findExposureViewList(this);
    }

    @Override
    public ArrayList<IExposureViewGroup> findExposeViewGroupList() {
        // A hidden or detached container returns null here, not an empty list.
        if (getVisibility() != View.VISIBLE || !isAttachedToWindow()) {
            return null;
        }
        ArrayList<IExposureViewGroup> iExposureViewGroupList = ExposureUtils.findExposureViewGroupList(this);
        if (null == iExposureViewGroupList) {
            iExposureViewGroupList = new ArrayList<>();
        }
        // The container itself is appended after the nested groups, so a visible, attached
        // container returns a list holding at least itself.
        iExposureViewGroupList.add(this);
        return iExposureViewGroupList;
    }

    private IExposureReporter mReporter;

    @Override
    public void setReporter(IExposureReporter reporter) {
        LogUtil.i(TAG, "setReporter", reporter);
        mReporter = reporter;
        // A null reporter is stored as is without linking, which leaves getReporter returning
        // null.
        if (reporter != null) {
            reporter.setContainerView(this);
        }
    }

    @Override
    public IExposureReporter getReporter() {
        LogUtil.i(TAG, "getReporter", mReporter);
        return mReporter;
    }

    public void setProductCode(String productCode) {
        // Ignored when the reporter is null or is of another type set through setReporter.
        if (mReporter instanceof MemberExposureReporter) {
            ((MemberExposureReporter) mReporter).setProductCode(productCode);
        }
    }
}

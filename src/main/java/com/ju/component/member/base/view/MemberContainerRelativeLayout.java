/*
 * Acts as an exposure-tracking container. Each constructor installs a MemberExposureReporter bound
 * to this view, and the layout answers ExposureUtils lookups for the exposure views and groups
 * below it. setExtendViewMap and setProductCode forward to the reporter only while it is a
 * MemberExposureReporter. A reporter of another type set later silently ignores them.
 */
package com.ju.component.member.base.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import com.ju.component.member.utils.MemberExposureReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.view.exposure.ExposureUtils;
import com.ju.view.exposure.IExposureExternalContainer;
import com.ju.view.exposure.IExposureReporter;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;

import java.util.ArrayList;
import java.util.Map;

public class MemberContainerRelativeLayout extends AutoFocusRelativeLayout implements IExposureViewGroup, IExposureExternalContainer {
    private static final String TAG = "MemberContainerRelativeLayout";

    private IExposureReporter mReporter;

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
        // The two reporters differ only in their first two arguments: (1, 20) when the
        // "launcher_exposure" tag is loggable at DEBUG, and (20, 120000) otherwise. The third
        // argument is the same in both.
        IExposureReporter exposureReporter = Log.isLoggable("launcher_exposure", Log.DEBUG)
                ? new MemberExposureReporter(1, 20, 208005)
                : new MemberExposureReporter(20, 120000, 208005);
        setReporter(exposureReporter);
    }

    @Override
    public ArrayList<IExposureView> findExposeViewList() {
        return ExposureUtils.findExposureViewList(this);
    }

    @Override
    public ArrayList<IExposureViewGroup> findExposeViewGroupList() {
        // A hidden or detached container returns null rather than an empty list, so callers must
        // handle null.
        if (getVisibility() != VISIBLE || !isAttachedToWindow()) {
            return null;
        }

        ArrayList<IExposureViewGroup> list = ExposureUtils.findExposureViewGroupList(this);
        if (list == null) {
            list = new ArrayList<>();
        }
        // This container is appended after its descendant groups. A null result from ExposureUtils
        // becomes a list holding only this container.
        list.add(this);
        return list;
    }

    @Override
    public void setReporter(IExposureReporter reporter) {
        LogUtil.i(TAG, "setReporter", reporter);
        mReporter = reporter;
        // A null reporter is stored without binding, which clears the previous reporter.
        if (mReporter != null) {
            mReporter.setContainerView(this);
        }
    }

    @Override
    public IExposureReporter getReporter() {
        LogUtil.i(TAG, "getReporter", mReporter);
        return mReporter;
    }

    public void setExtendViewMap(Activity activity, String pageName, Map<String, String> extendViewMap) {
        // instanceof is also false for null, so this call is a no-op when no member reporter is
        // installed.
        if (mReporter instanceof MemberExposureReporter) {
            ((MemberExposureReporter) mReporter).setExtendViewMap(activity, pageName, extendViewMap);
        }
    }

    public void setProductCode(String productCode) {
        if (mReporter instanceof MemberExposureReporter) {
            ((MemberExposureReporter) mReporter).setProductCode(productCode);
        }
    }
}

/*
 * RelativeLayout that acts as an exposure container. Each constructor installs a
 * MemberExposureReporter bound to this view, and the layout supplies its exposure views and groups
 * by scanning its children. setExpoExInfo and setProductCode forward page details to that
 * reporter. If setReporter installs a different reporter type, those setters take no effect.
 */
package com.ju.component.member.exposure.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.ju.component.member.utils.MemberExposureReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.view.exposure.ExposureUtils;
import com.ju.view.exposure.IExposureExternalContainer;
import com.ju.view.exposure.IExposureReporter;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;

import java.util.ArrayList;
import java.util.Map;

/**
 * 曝光 Layout
 */
public class ExposureRelativeLayout extends RelativeLayout implements IExposureViewGroup, IExposureExternalContainer {

    private static final String TAG = "member-ExposureRelativeLayout";

    public ExposureRelativeLayout(Context context) {
        super(context);
        init(context);
    }

    public ExposureRelativeLayout(Context context,
            AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ExposureRelativeLayout(Context context,
            AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The reporter's numeric settings depend on whether the launcher_exposure tag is loggable
        // at DEBUG, which follows that tag's log property on the device; the third argument is the
        // same in both branches.
        if (Log.isLoggable("launcher_exposure", Log.DEBUG)) {
            setReporter(new MemberExposureReporter(1, 20, 208005));
        } else {
            setReporter(new MemberExposureReporter(20, 120000, 208005));
        }
    }

    @Override
    public ArrayList<IExposureView> findExposeViewList() {
        //遍历找到所有具有曝光item
        return ExposureUtils.findExposureViewList(this);
    }

    @Override
    public ArrayList<IExposureViewGroup> findExposeViewGroupList() {
        //遍历找到所有具有曝光item
        if (getVisibility() == View.VISIBLE && isAttachedToWindow()) {
            ArrayList<IExposureViewGroup> ret = ExposureUtils.findExposureViewGroupList(this);
            // Guarded so that this layout is still added when the helper returns null.
            if (ret == null) {
                ret = new ArrayList<>();
            }
            ret.add(this);
            return ret;
        }
        return null;
    }

    private IExposureReporter mReporter;

    @Override
    public void setReporter(IExposureReporter reporter) {
        LogUtil.i(TAG, "setReporter", reporter);
        mReporter = reporter;
        // setContainerView links the reporter back to this layout; a null reporter is stored
        // without linking.
        if (mReporter != null) {
            mReporter.setContainerView(this);
        }
    }

    @Override
    public IExposureReporter getReporter() {
        LogUtil.i(TAG, "getReporter", mReporter);
        return mReporter;
    }

    public void setExpoExInfo(Activity activity, Map<String, String> extendViewMap) {
        // Delegates with an empty pageId.
        setExpoExInfo(activity, "", extendViewMap);
    }

    public void setExpoExInfo(Activity activity, String pageId, Map<String, String> extendViewMap) {
        // Needs both a MemberExposureReporter and a non-null activity; otherwise only a warning is
        // logged and nothing changes.
        if (mReporter instanceof MemberExposureReporter && activity != null) {
            ((MemberExposureReporter) mReporter).setExtendViewMap(activity, pageId, extendViewMap);
        } else {
            LogUtil.w(TAG, "setExpoExInfo, invalid param, reporter:", mReporter, ", activity:", activity);
        }
    }

    public void setProductCode(String productCode) {
        // Silently ignored when the reporter is not a MemberExposureReporter.
        if (mReporter instanceof MemberExposureReporter) {
            ((MemberExposureReporter) mReporter).setProductCode(productCode);
        }
    }
}

/*
 * Exposure container built on BringToFrontLinearLayout. Its single constructor creates a
 * RightsExposureReporter and binds it to this view. The framework reads the container's exposure
 * views and nested groups, and callers push product code and extend map through to the reporter.
 * No enable flag gates the lookups, unlike DefNoExposureLinearLayout.
 */
package com.ju.component.rights.ui.exposure;

import android.content.Context;
import android.util.AttributeSet;

import com.ju.component.rights.ui.view.BringToFrontLinearLayout;
import com.ju.lib.utils.log.LogUtil;
import com.ju.view.exposure.ExposureUtils;
import com.ju.view.exposure.IExposureExternalContainer;
import com.ju.view.exposure.IExposureReporter;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;

import java.util.ArrayList;
import java.util.Map;

public class RightsExposureBtfLinearLayout extends BringToFrontLinearLayout implements IExposureViewGroup, IExposureExternalContainer {

    private static final String TAG = "member-ExposureRelativeLayout";

    private IExposureReporter mReporter;
    public RightsExposureBtfLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    /**
     * There is no debug branch, so the thresholds are fixed at 20 items or 2*60*1000 = 120000, as
     * the comment below states.
     */
    private void init() {
        //每20条或者每2分钟数据发送一次
        IExposureReporter reporter = new RightsExposureReporter(20, 2*60*1000, 208005);
        setReporter(reporter);
    }

    @Override
    public ArrayList<IExposureView> findExposeViewList() {
        return ExposureUtils.findExposureViewList(this);
    }

    @Override
    public ArrayList<IExposureViewGroup> findExposeViewGroupList() {
        // Returns null when hidden or detached. Otherwise it returns the nested groups with this
        // container appended last, and a null utility result counts as an empty list.
        if (getVisibility() != VISIBLE || !isAttachedToWindow()) {
            return null;
        }
        ArrayList<IExposureViewGroup> items = ExposureUtils.findExposureViewGroupList(this);
        if (items == null) {
            items = new ArrayList<>();
        }
        items.add(this);
        return items;
    }

    @Override
    public void setReporter(IExposureReporter report) {
        LogUtil.i(TAG, "setReporter", report);
        mReporter = report;
        // Binding the reporter to this view is skipped when the reporter is null.
        if (report != null) {
            report.setContainerView(this);
        }
    }

    @Override
    public IExposureReporter getReporter() {
        LogUtil.i(TAG, "getReporter", mReporter);
        return mReporter;
    }

    /**
     * 更新曝光上报的产品code
     */
    public void setReporterProductCode(String productCode) {
        // Only a RightsExposureReporter accepts the code; any other reporter type logs an error
        // and drops it.
        if (mReporter instanceof RightsExposureReporter) {
            ((RightsExposureReporter)mReporter).setProduct(productCode);
        } else {
            LogUtil.e(TAG, "mReporter NOT instanceof RightsIntroExposureReporter!");
        }
    }

    public void setExtendMap(Map<String, String> extendViewMap) {
        // When the reporter is of another type the map is ignored without any log.
        if (mReporter instanceof RightsExposureReporter) {
            ((RightsExposureReporter) mReporter).setExtendMap(extendViewMap);
        }
    }

}

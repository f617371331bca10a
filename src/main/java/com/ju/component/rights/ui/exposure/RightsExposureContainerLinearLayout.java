/*
 * Exposure container on BringToFrontLinearLayout whose reporter thresholds depend on
 * ExposureHelper.DEBUG at construction time. The reporter is bound to this view by setReporter.
 * The exposure framework then queries the container for its exposure views and for nested groups
 * that end with this container. Callers update product code and extend map through the reporter
 * while it is a RightsExposureReporter.
 */
package com.ju.component.rights.ui.exposure;

import android.content.Context;
import android.util.AttributeSet;

import com.ju.component.rights.ui.view.BringToFrontLinearLayout;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.utils.ExposureHelper;
import com.ju.view.exposure.ExposureUtils;
import com.ju.view.exposure.IExposureExternalContainer;
import com.ju.view.exposure.IExposureReporter;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;

import java.util.ArrayList;
import java.util.Map;

/**
 * <p>Description  : RightsExposureContainerLinearLayout.</p>
 */
public class RightsExposureContainerLinearLayout extends BringToFrontLinearLayout implements IExposureViewGroup, IExposureExternalContainer {

    private static final String TAG = "RightsExposureContainerLinearLayout";

    private IExposureReporter mReporter;
    public RightsExposureContainerLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    private void init() {
        IExposureReporter reporter;
        // The flag is read once per instance, so changing DEBUG later does not affect a view that
        // already exists. The release branch's 2*60*1000 equals 120000, the two minutes in the
        // comment.
        if(ExposureHelper.DEBUG){
            // 调试模式下更频繁地上报
            reporter = new RightsExposureReporter(1, 30, 208005);
        }else{
            //每20条或者每2分钟数据发送一次
            reporter = new RightsExposureReporter(20, 2*60*1000, 208005);
        }
        setReporter(reporter);
    }

    @Override
    public ArrayList<IExposureView> findExposeViewList() {
        return ExposureUtils.findExposureViewList(this);
    }

    @Override
    public ArrayList<IExposureViewGroup> findExposeViewGroupList() {
        // Without visibility and window attachment the container reports no groups.
        if (getVisibility() != VISIBLE || !isAttachedToWindow()) {
            return null;
        }
        ArrayList<IExposureViewGroup> items = ExposureUtils.findExposureViewGroupList(this);
        // This keeps the container listed even when no nested group is found, and it is always
        // added last.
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
        // A null reporter is stored without binding.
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
        // Any reporter other than RightsExposureReporter causes an error log, and the code is not
        // applied.
        if (mReporter instanceof RightsExposureReporter) {
            ((RightsExposureReporter)mReporter).setProduct(productCode);
        } else {
            LogUtil.e(TAG, "mReporter NOT instanceof RightsIntroExposureReporter!");
        }
    }

    public void setExtendMap(Map<String, String> extendViewMap) {
        // A reporter of another type silently ignores the map.
        if (mReporter instanceof RightsExposureReporter) {
            ((RightsExposureReporter) mReporter).setExtendMap(extendViewMap);
        }
    }

}

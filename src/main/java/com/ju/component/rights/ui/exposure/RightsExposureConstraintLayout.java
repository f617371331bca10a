/*
 * ConstraintLayout variant of the exposure container. Construction creates a
 * RightsExposureReporter and binds it to this view through setReporter. The framework then
 * collects the container's exposure views and nested groups. Product code and extend map are
 * forwarded only while the reporter is a RightsExposureReporter.
 */
package com.ju.component.rights.ui.exposure;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ju.lib.utils.log.LogUtil;
import com.ju.view.exposure.ExposureUtils;
import com.ju.view.exposure.IExposureExternalContainer;
import com.ju.view.exposure.IExposureReporter;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;

import java.util.ArrayList;
import java.util.Map;

/**
 * 权益曝光容器约束布局
 * ConstraintLayout
 */
public class RightsExposureConstraintLayout extends ConstraintLayout implements IExposureViewGroup, IExposureExternalContainer {

    private static final String TAG = "member-ExposureRelativeLayout";

    private IExposureReporter mReporter;
    public RightsExposureConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    /**
     * Thresholds are fixed at 20 items or 2*60*1000 = 120000, with no debug variant.
     */
    private void init() {
        //20条或者每2分钟数据发送一次
        IExposureReporter reporter = new RightsExposureReporter(20, 2*60*1000, 208005);
        setReporter(reporter);
    }

    @Override
    public ArrayList<IExposureView> findExposeViewList() {
        return ExposureUtils.findExposureViewList(this);
    }

    @Override
    public ArrayList<IExposureViewGroup> findExposeViewGroupList() {
        // A hidden or detached layout yields null. A visible, attached one returns its nested
        // groups followed by itself, and a null from ExposureUtils is first turned into an empty
        // list.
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
        // A null reporter clears the field and skips binding.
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
        // Reporters of any other type only log an error, and the code is discarded.
        if (mReporter instanceof RightsExposureReporter) {
            ((RightsExposureReporter)mReporter).setProduct(productCode);
        } else {
            LogUtil.e(TAG, "mReporter NOT instanceof RightsIntroExposureReporter!");
        }
    }

    public void setExtendMap(Map<String, String> extendViewMap) {
        // Mismatched reporter types drop the map silently.
        if (mReporter instanceof RightsExposureReporter) {
            ((RightsExposureReporter) mReporter).setExtendMap(extendViewMap);
        }
    }

}

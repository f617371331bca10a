/*
 * LinearLayout that serves as an exposure container. Each constructor installs a
 * RightsExposureReporter bound to this view. The exposure framework then asks it for its exposure
 * views and nested groups. Reporting is off until setReportEnable(true), so both lookups return
 * null by default. Product code and extend map reach the reporter only while it is a
 * RightsExposureReporter.
 */
package com.ju.component.rights.ui.exposure;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;

import com.ju.lib.utils.log.LogUtil;
import com.ju.view.exposure.ExposureUtils;
import com.ju.view.exposure.IExposureExternalContainer;
import com.ju.view.exposure.IExposureReporter;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;

import java.util.ArrayList;
import java.util.Map;

/**
 * 任意布局曝光容器
 */
public class DefNoExposureLinearLayout extends LinearLayout implements IExposureViewGroup, IExposureExternalContainer {

    private static final String TAG = "rightsExposureLinearLayout";

    /**
     * Filled during construction through init and setReporter, and replaced only by later
     * setReporter calls.
     */
    private IExposureReporter mReporter;

    /**
     * Both find methods check this flag before doing any other work.
     */
    private boolean mReportEnable = false;
    public DefNoExposureLinearLayout(Context context) {
        super(context);
        init(context);

    }

    public DefNoExposureLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DefNoExposureLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setReportEnable(boolean reportEnable) {
        mReportEnable = reportEnable;
    }

    private void init(Context context) {
        IExposureReporter reporter;
        // The log-level check runs once per instance, so enabling the tag later does not change
        // this reporter's thresholds. In the other branch the interval is 2*60*1000 = 120000,
        // which matches the two minutes in the comment.
        if(Log.isLoggable("launcher_exposure", Log.DEBUG)){
            // 调试模式下更频繁地上报
            reporter = new RightsExposureReporter(1, 30, 208005);
        }else {
            //每20条或者每2分钟数据发送一次
            reporter = new RightsExposureReporter(20, 2*60*1000, 208005);
        }
        setReporter(reporter);
    }

    @Override
    public ArrayList<IExposureView> findExposeViewList() {
        if(!mReportEnable){//如果暂时不支持曝光，则直接返回空
            return null;
        }
        return ExposureUtils.findExposureViewList(this);
    }

    @Override
    public ArrayList<IExposureViewGroup> findExposeViewGroupList() {
        if(!mReportEnable){//如果暂时不支持曝光，则直接返回空
            return null;
        }
        // Even with reporting enabled, a hidden or detached container contributes no groups.
        if (getVisibility() != VISIBLE || !isAttachedToWindow()) {
            return null;
        }
        ArrayList<IExposureViewGroup> items = ExposureUtils.findExposureViewGroupList(this);
        // A null result from ExposureUtils becomes an empty list, so this container is still
        // returned and is always the last element.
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
        // A null reporter is stored as is and is not bound to any view.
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
        // With any other reporter type the product code is dropped and only an error is logged.
        if (mReporter instanceof RightsExposureReporter) {
            ((RightsExposureReporter)mReporter).setProduct(productCode);
        } else {
            LogUtil.e(TAG, "mReporter NOT instanceof RightsIntroExposureReporter!");
        }
    }

    public void setExtendMap(Map<String, String> extendViewMap) {
        // Unlike the product code, a mismatched reporter type is ignored here without logging.
        if (mReporter instanceof RightsExposureReporter) {
            ((RightsExposureReporter) mReporter).setExtendMap(extendViewMap);
        }
    }
}

/*
 * RelativeLayout variant of the exposure container. Every constructor runs init, which selects
 * reporter thresholds from ExposureHelper.DEBUG and binds the reporter to this view. The framework
 * reads exposure views and nested groups from it. Product code and extend map pass to the reporter
 * only while it is a RightsExposureReporter.
 */
package com.ju.component.rights.ui.exposure;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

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
 * <p>Description  : RightsExposureContainerRelativeLayout.</p>
 */
public class RightsExposureContainerRelativeLayout extends RelativeLayout implements IExposureViewGroup, IExposureExternalContainer {

    private static final String TAG = "RightsExpoContainerRelativeLayout";

    private IExposureReporter mReporter;

    /**
     * All three constructors run init, so any instance, whether built in code or inflated, starts
     * with a bound reporter.
     */
    public RightsExposureContainerRelativeLayout(Context context) {
        super(context);
        init(context);
    }

    public RightsExposureContainerRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RightsExposureContainerRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        IExposureReporter reporter;
        // DEBUG is evaluated once per instance. The release thresholds are 20 items or 2*60*1000 =
        // 120000, the two minutes noted below.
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
        // Hidden or detached layouts return null. Otherwise nested groups are returned with this
        // container appended last, after a null utility result has been replaced by an empty list.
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
        // Binding is skipped when the reporter is null, while the field is still overwritten.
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
    public void setProductCode(String productCode) {
        // Named setProductCode here rather than setReporterProductCode, and a reporter of another
        // type ignores the call without logging.
        if (mReporter instanceof RightsExposureReporter) {
            ((RightsExposureReporter)mReporter).setProduct(productCode);
        }
    }

    public void setExtendMap(Map<String, String> extendViewMap) {
        // The map is forwarded only to a RightsExposureReporter and is otherwise dropped.
        if (mReporter instanceof RightsExposureReporter) {
            ((RightsExposureReporter) mReporter).setExtendMap(extendViewMap);
        }
    }

}

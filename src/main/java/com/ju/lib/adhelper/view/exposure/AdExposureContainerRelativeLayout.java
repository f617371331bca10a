/*
 * Acts as an exposure-tracking container. Every constructor installs an AdExposureReporter that is
 * linked back to this layout, and the framework's lookups for exposure views and view groups are
 * answered through ExposureUtils. A product code and extra fields are passed to the reporter only
 * when it is an AdExposureReporter.
 */
package com.ju.lib.adhelper.view.exposure;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.ju.lib.adhelper.adJuReport2.AdExposureHelper;
import com.ju.lib.adhelper.adJuReport2.AdExposureReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.view.exposure.ExposureUtils;
import com.ju.view.exposure.IExposureExternalContainer;
import com.ju.view.exposure.IExposureReporter;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;

import java.util.ArrayList;
import java.util.Map;

public class AdExposureContainerRelativeLayout extends RelativeLayout implements IExposureViewGroup, IExposureExternalContainer {

    private static final String TAG = "AdExposureContainerRelativeLayout";

    private IExposureReporter mReporter;

    public AdExposureContainerRelativeLayout(Context context) {
        super(context);
        init(context);
    }

    public AdExposureContainerRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AdExposureContainerRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * AdExposureHelper.DEBUG chooses between two sets of reporter constructor arguments; the third
     * argument is the same in both.
     */
    private void init(Context context) {
        if (AdExposureHelper.DEBUG) {
            setReporter(new AdExposureReporter(1, 30, 208004));
        }else {
            setReporter(new AdExposureReporter(20, 120000, 208004));
        }
    }

    @Override
    public ArrayList<IExposureView> findExposeViewList() {
        return ExposureUtils.findExposureViewList(this);
    }

    @Override
    public ArrayList<IExposureViewGroup> findExposeViewGroupList() {
        // A hidden or detached layout contributes no groups and returns null, not an empty list.
        if (getVisibility() != View.VISIBLE || !isAttachedToWindow()) {
            return null;
        }

        ArrayList<IExposureViewGroup> groupList = ExposureUtils.findExposureViewGroupList(this);
        if (groupList == null) {
            groupList = new ArrayList<>();
        }
        // This layout is appended last, so the list is never empty once the visibility check
        // passes.
        groupList.add(this);//要包括自己

        return groupList;
    }

    @Override
    public void setReporter(IExposureReporter reporter) {
        LogUtil.i(TAG,"setReporter", reporter);
        // The reporter gets this layout as its container; passing null clears the field without
        // linking anything.
        mReporter = reporter;
        if (mReporter != null) {
            mReporter.setContainerView(this);
        }
    }

    @Override
    public IExposureReporter getReporter() {
        LogUtil.i(TAG,"getReporter", mReporter);
        return mReporter;
    }

    /**
     * Any other reporter type leaves the product code unset and only logs an error, whereas
     * setExtendMap below drops the map without logging.
     */
    public void setReporterProductCode(String productCode){
        if(mReporter instanceof AdExposureReporter){
            ((AdExposureReporter)mReporter).setProduct(productCode);
        }else{
            LogUtil.e(TAG, "mReporter NOT instanceof RightsIntroExposureReporter!");
        }
    }

    public void setExtendMap(Map<String, String> extendMap){
        if(mReporter instanceof AdExposureReporter){
            ((AdExposureReporter)mReporter).setExtendMap(extendMap);
        }
    }
}

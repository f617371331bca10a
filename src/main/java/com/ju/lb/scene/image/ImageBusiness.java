/*
 * Business view for the image scene, reporting scene id 1. Once the layout is inflated it holds
 * the poster ImageView. Each data assignment first goes to the base class, then loads the first
 * poster URL into that view. For ad data it sends a single impression log through AdHelper,
 * guarded by the data's played flag.
 */
package com.ju.lb.scene.image;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ju.lb.R;
import com.ju.lb.comm.ImageTools;
import com.ju.lb.view.LBBusinessView;
import com.ju.lib.adhelper.admanager.AdHelper;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.adhelper.admanager.bean.AdReportParam;
import com.ju.lib.utils.log.LogUtil;

public class ImageBusiness extends LBBusinessView<ImageData> {
    private final String TAG = "ImageBusiness2";
    private ImageView mIvPoster;

    public ImageBusiness(Context context) {
        super(context);
    }

    public ImageBusiness(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageBusiness(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ImageBusiness(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getScene() {
        return 1;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The poster view can only be found after inflation, so mIvPoster stays null until this
        // runs.
        mIvPoster = (ImageView) findViewById(R.id.lib_lb_image_poster);
    }


    @Override
    protected void videoStart(boolean isAd) {
        // Only delegates to the base class; scene-specific start handling would go here.
        super.videoStart(isAd);
    }

    @Override
    protected boolean setLBData(ImageData data) {
        // The base class runs first and its result is returned unchanged; the poster load and ad
        // report below run whatever it returns.
        boolean rst = super.setLBData(data);

        final String posterUrl = data.getPoster1();
        LogUtil.d(TAG, "setLBData-posterUrl:",posterUrl);
        ImageTools.loadImage2(mIvPoster,posterUrl);
        // Marking the data as played before reporting means a second setLBData with the same ad
        // object sends no second log.
        if(null!=mLBData && mLBData.isAd() && !mLBData.isAdPlayed())
        {
            mLBData.setAdPlayed(true);
            adLogReport(mLBData.getAdContentInfo());
        }

        return rst;
    }

    /**
     * Builds one ad report from the content info, replacing each null string with "" so the report
     * never carries nulls, then sends it through the AdHelper singleton.
     */
    private void adLogReport(AdContentInfo info) {
        // With no info or no context nothing is sent, but the played flag set by the caller stays
        // true.
        if (null != info && null != getContext()) {
            AdReportParam paramLog = new AdReportParam();
            String packageName = getContext().getPackageName();
            paramLog.setPackageName(null != packageName ? packageName : "");

            String adCode = info.getAdCode();
            paramLog.setAdCode(null != adCode ? adCode : "");
            String objectId = info.getObjectId();
            paramLog.setObjectId(null != objectId ? objectId : "");
            paramLog.setAdId(info.getAdId());
            String policyId = info.getPolicyId();
            paramLog.setPolicyId(null != policyId ? policyId : "");

            // Every report built here uses record type 29.
            paramLog.setRecordType(29);
            AdHelper.getInstance(getContext()).reportLog(paramLog);
             LogUtil.d(TAG, "adLogReport-paramLog:", paramLog);
        }
    }


}

package com.ju.vod.component.playtip.crosslicense;

import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.vod.component.VideoDetailBaseComponent;
import com.ju.vod.imp.R;
import com.ju.vod.main.utils.StatInfoGeneratorUtil;

/**
 * On cross-license content without cross-VIP support the ad tip only says "ad"; this component
 * adds the count-down after which the ad can be skipped, and removes it when the ad ends.
 */
public class SkipAdTipComponent extends VideoDetailBaseComponent {

    private static final String TAG = "SkipAdTipComponent";

    @Override
    public void onAdCanSkipDownCountChanged(int downCount, int skipSeconds) {
        super.onAdCanSkipDownCountChanged(downCount, skipSeconds);
        if (!isCrossLicenseWithoutCrossVip()) {
            return;
        }
        String tip = skipSeconds > 0
                ? getContext().getResources().getString(R.string.vod_imp_cross_license_skip_ad_count_tip, skipSeconds)
                : getContext().getResources().getString(R.string.vod_imp_cross_license_skip_ad_tip);
        showTip(tip);
    }

    @Override
    public void onAdEnd(boolean isSkip, boolean isFullScreen) {
        super.onAdEnd(isSkip, isFullScreen);
        hideTip();
    }

    @Override
    public void onDestroy() {
        hideTip();
        super.onDestroy();
    }

    private boolean isCrossLicenseWithoutCrossVip() {
        boolean isCrossLicense = StatInfoGeneratorUtil.isCrossLicense(getVendorId());
        boolean isSupportCrossVip = mDataManager != null && mDataManager.isSupportCrossVip();
        return isCrossLicense && !isSupportCrossVip;
    }

    private void showTip(String tip) {
        if (mViewManager == null || TextUtils.isEmpty(tip)) {
            LogUtil.e(TAG, "showTip fail, mViewManager=", mViewManager);
            return;
        }
        ISkipAdTipView tipView = mViewManager.getView(this, ISkipAdTipView.class);
        if (tipView == null) {
            return;
        }
        tipView.setTip(tip);
        if (!mViewManager.isViewShown(this, ISkipAdTipView.class)) {
            boolean showSuccess = mViewManager.showView(this, ISkipAdTipView.class, tipView);
            LogUtil.i(TAG, "showTip showSuccess", showSuccess);
        }
    }

    private void hideTip() {
        if (mViewManager != null && mViewManager.isViewShown(this, ISkipAdTipView.class)) {
            mViewManager.dismissView(this, ISkipAdTipView.class);
        }
    }
}

/*
 * Shows a mid-roll ad countdown tip while the ad is approaching. The view manager is cached in
 * onStart, and each countdown tick refreshes the tip text through it. A positive remaining time
 * updates the text. In full screen it also shows the tip and hides the seek bar through the
 * service manager. A zero or negative remaining time dismisses the tip.
 */
package com.ju.vod.component.playtip.midad;

import com.ju.lib.utils.log.LogUtil;
import com.ju.vod.component.VideoDetailBaseComponent;
import com.ju.vod.component.seekbar.ISeekBarService;
import com.ju.vod.imp.R;
import com.ju.vod.view.IViewManager;

public class PlayerMidAdTipComponent extends VideoDetailBaseComponent {

    private static final String TAG = "VideoDetailBaseComponent";

    private IViewManager mViewManager;

    @Override
    public void onStart() {
        super.onStart();
        if (mManager != null) {
            // Cached here, so every later call depends on onStart having run first. Without it,
            // getTipsView returns null and nothing is shown.
            mViewManager = mManager.getViewManager();
        } else {
            LogUtil.e(TAG, "onStart ComponentManager is null");
        }
    }

    @Override
    public void onMidADAdvanceDownCount(int millions) {
        super.onMidADAdvanceDownCount(millions);
        LogUtil.i(TAG, "onMidADAdvanceDownCount, adDownCount= " + millions);
        if (millions > 0) {
            // For example, 1499 ms gives (1499+500)/1000 = 1 second and 1500 ms gives 2.
            int second = (millions + 500) / 1000; //四舍五入
            // Values from 1 to 499 ms round to 0, so they are raised to 1 and the tip never reads
            // zero while time remains.
            second = second > 0 ? second : 1;
            IPlayerMidAdTipView tipsView = getTipsView();
            if (tipsView != null) {
                tipsView.showMidAdAdvance(getContext().getResources().getString(R.string.vod_imp_video_mid_ad_count_tip, second));
                // The text is refreshed in every screen mode, but the tip is shown and the seek
                // bar hidden only in full screen.
                if (isFullScreen()) {
                    showView(tipsView);
                    hideSeekBarView();
                }
            }
        } else {
            // Also reached when the countdown ends at exactly 0.
            hideView();
        }
    }

    private void hideSeekBarView() {
        if (this.getServiceManager() != null) {
            ISeekBarService seekBarService = this.getServiceManager().getService(ISeekBarService.class);
            if (seekBarService != null) {
                seekBarService.hideView();
            }
        }
    }

    private IPlayerMidAdTipView getTipsView() {
        if (mViewManager != null) {
            return mViewManager.getView(this, IPlayerMidAdTipView.class);
        }
        return null;
    }

    public boolean showView(IPlayerMidAdTipView tipsView) {
        if (mViewManager == null) {
            LogUtil.e(TAG, "showView fail mViewManager is null");
            return false;
        }
        if (tipsView == null) {
            LogUtil.e(TAG, "showView fail tipsView is null");
            return false;
        }
        boolean showSuccess = mViewManager.showView(this, IPlayerMidAdTipView.class, tipsView);
        // The result is returned to the caller; onMidADAdvanceDownCount ignores it.
        LogUtil.i(TAG, "showView showSuccess", showSuccess);
        return showSuccess;
    }

    public void hideView() {
        LogUtil.d(TAG, "hideView");
        if (mViewManager != null) {
            mViewManager.dismissView(this, IPlayerMidAdTipView.class);
        }
    }
}

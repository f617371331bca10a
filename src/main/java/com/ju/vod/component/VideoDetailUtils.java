/*
 * Static helpers that build pay logging parameters, read the playing video id, and get or set the
 * pay service's auto-jump flag from managers passed in by the caller. Each returns an empty or
 * false value, or does nothing, when a manager or service is missing.
 */
package com.ju.vod.component;

import com.ju.component.rights.ui.entity.MarketCouponInfo;
import com.ju.lib.utils.log.LogUtil;
import com.ju.vod.data_manager.VideoDetailDataManager;
import com.ju.vod.detail.VideoSeriesManager;
import com.ju.vod.service.DetailServiceManager;
import com.ju.vod.service.IPayService;

public class VideoDetailUtils {

    private static final String TAG = "VideoDetailUtils";

    public static String getLogCommonParams(VideoDetailDataManager dataManager, final int payType) {
        String params = "";
        if (dataManager != null) {
            // With a pay strategy for payType, the common params are combined with the strategy's
            // cashier form, user packages and id. Without one, the data manager still builds
            // params from empty strings and 0.
            MarketCouponInfo.DataInfo strategy = dataManager.getPayStrategy(payType);
            if (strategy != null) {
                String commonParams = dataManager.getCommonParams();
                LogUtil.i(TAG, "getCommonParams()=", commonParams);
                params = dataManager.getPayCommonParams(commonParams, strategy.cashierForm, strategy.userPackages, String.valueOf(strategy.id));
            } else {
                params = dataManager.getPayCommonParams("", 0, "", "");
            }
        }
        return params;
    }

    public static String getPlayingVideoId(VideoSeriesManager mVideoSeriesManager) {
        String playingVideoId = "";
        if (mVideoSeriesManager != null) {
            playingVideoId = mVideoSeriesManager.getPlayingVideoId();
        }
        return  playingVideoId;
    }


    public static void setAutoJumpPayState(DetailServiceManager serviceManager, boolean autoJump) {
        // The manager is logged before the null check, so a null manager is also recorded.
        LogUtil.d(TAG, "setAutoJumpPayState", serviceManager);
        if (serviceManager != null) {
            IPayService payService = serviceManager.getService(IPayService.class);
            if (payService != null) {
                payService.setAutoJump(autoJump);
            }
        }
    }

    public static boolean getAutoJumpPayState(DetailServiceManager serviceManager) {
        LogUtil.d(TAG, "getAutoJumpPayState", serviceManager);
        boolean autoJump = false;
        // Returns false when there is no service manager or no IPayService is registered.
        if (serviceManager != null) {
            IPayService payService = serviceManager.getService(IPayService.class);
            if (payService != null) {
                autoJump = payService.getAutoJump();
            }
        }
        return autoJump;
    }

}

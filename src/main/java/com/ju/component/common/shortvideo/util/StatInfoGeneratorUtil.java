/*
 * Answers playback entitlement questions: whether a video counts as bought, whether a vendor id is
 * cross-license for the current LicenseHelper.LICENSE_CODE, and whether a login or fee resolution
 * may be shown. canShowLoginOrFeeResolution combines the cross-license table with rights, login
 * and purchase checks.
 */
package com.ju.component.common.shortvideo.util;

import com.ju.component.common.baseImp.manager.RightsManager;
import com.ju.component.common.vip.util.VodLoginUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.license.LicenseHelper;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.player.utils.PlayerExtensionUtils;

public class StatInfoGeneratorUtil {

    private static final String TAG = "StatInfoGeneratorUtil";

    /**
     * 是否购买
     *
     * @param videoInfo
     * @return isBuied
     */
    public static boolean isBuied(BasePlayInfo videoInfo) {
        if (videoInfo == null) {
            return false;
        }
        // A vip as decided by PlayerExtensionUtils.isVip counts as bought even when getIsBuyed is
        // false.
        boolean isBuyed = videoInfo.getIsBuyed() || isVIP(videoInfo);
        LogUtil.i(TAG, "--isBuyed--", isBuyed);
        return isBuyed;
    }

    /**
     * 是否vip
     *
     * @param videoInfo
     * @return isModuleVip
     */
    public static boolean isVIP(BasePlayInfo videoInfo) {
        return PlayerExtensionUtils.isVip(videoInfo);
    }

    /**
     * 是否跨牌照
     *
     * @param vendorId
     */
    public static boolean isCrossLicense(String vendorId) {
        // Fixed table keyed by the current license code; a code not listed, or a vendor not listed
        // under it, is not cross-license. Example: license "1011" with vendor "1007" gives true,
        // and license "1007" with vendor "1015" gives false.
        if ("1007".equals(LicenseHelper.LICENSE_CODE)) {
            if ("1002".equals(vendorId)) {
                return true;
            } else if ("1011".equals(vendorId)) {
                return true;
            }
        } else if ("1011".equals(LicenseHelper.LICENSE_CODE)) {
            if ("1002".equals(vendorId)) {
                return true;
            } else if ("1015".equals(vendorId)) {
                return true;
            } else if ("1007".equals(vendorId)) {
                return true;
            } else if ("1001".equals(vendorId)) {
                return true;
            }
        } else if ("1015".equals(LicenseHelper.LICENSE_CODE)) {
            if ("1011".equals(vendorId)) {
                return true;
            } else if ("1007".equals(vendorId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Vendors that are not cross-license always get true. A cross-license vendor gets true when
     * the user is a super vip, isThirdLoginByVenderId holds for that vendor and the video is
     * bought by isBuied or the isBuyed flag. It also gets true when the vendor is "1002" and the
     * stream needs login at dpi; otherwise the result is false.
     */
    public static boolean canShowLoginOrFeeResolution(String vendorId, BasePlayInfo videoInfo, boolean isBuyed, String dpi) {
        boolean isCrossLicense = isCrossLicense(vendorId);
        LogUtil.i(TAG, "isCanShowCrossResolution isCrossLicense----", isCrossLicense);

        if (isCrossLicense) {
            if (RightsManager.getInstance().isSuperVip() && (VodLoginUtils.isThirdLoginByVenderId(vendorId) && ((isBuied(videoInfo) || isBuyed)))) {
                return true;
            } else if ((videoInfo != null && "1002".equals(vendorId) && videoInfo.isStreamNeedLogin(dpi))) {
                return true;
            }

            LogUtil.i(TAG, "isCanShowCrossResolution false");
            return false;
        }
        return true;
    }
}

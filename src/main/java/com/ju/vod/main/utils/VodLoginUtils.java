/*
 * Answers login questions for the video module by combining the platform account state from
 * AccountManage, the third-party bindings from AccountManager and the build's license string in
 * LicenseHelper.LICENSE. Every check is a static method that rereads this state on each call, so
 * results follow binding changes without any caching here. refreshLoginInfoData is the write-side
 * path: it drops the cloud query cache, makes sure the Wasu SDK is up for wasu and youku builds,
 * logs out the matching third-party accounts on a logout action, and then unbinds the remaining
 * SDKs.
 */
package com.ju.vod.main.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.license.LicenseHelper;
import com.ju.syscommon.entity.CustomerInfo;
import com.ju.video.account.impl.AccountManager;
import com.ju.vod.main.detail.manage.AccountManage;
import com.ju.vod.main.detail.vod.MiddlewareFenmevikCloudSourcePlugin;
import com.ju.vod.main.detail.vod.mediaplayer.video.wasu.WasuInitTool;
import com.ju.vod.main.manage.VodBuildConfig;

public class VodLoginUtils {

    private static final String TAG = "VodLoginUtils";

    /**
     * Reply codes from AccountManage.getReply(); only LOGIN_STATUS_LOGINED is compared, in
     * isHiLoginStatus.
     */
    public static final String LOGIN_STATUS_LOGINED = "0";

    public static final String LOGIN_STATUS_FAILED = "1";

    public static final String LOGIN_STATUS_OFFLINE = "3";

    /**
     * Vendor ids that callers pass as vender_Id; they are matched against these strings, not
     * against the license names.
     */
    public static final String AQIYI = "1002";
    public static final String YOUKU = "1007";
    public static final String TENCENT = "1011";
    public static final String WASU = "1015";
    public static final String CNTV = "1004";

    public final static String vuidThirdPlatformId = "1106";
    public final static String thirdPlatformId = "1101";


    public static CustomerInfo sCustomerInfo;


    private static VodLoginUtils vodLoginUtils = null;

    private int WASU2HISENSE_RETRY_COUNT = 0;

    private Handler mHandler = new Handler(Looper.getMainLooper());

    private VodLoginUtils() {
    }

    public static VodLoginUtils getInstance() {
        if (vodLoginUtils == null)
            vodLoginUtils = new VodLoginUtils();
        return vodLoginUtils;
    }

    /**
     * Only action is used for decisions; context and needReset feed nothing but the log line. The
     * cache is cleared first so later queries refetch, and for wasu or youku builds the Wasu SDK
     * is initialised if needed before the logout branch touches HUASHU. unbindOtherSdks runs for
     * every action, not only for logouts.
     */
    public static void refreshLoginInfoData(Context context, String action, boolean needReset) {
        Log.i(TAG, "refreshLoginInfoData need " + needReset + ",should notify = " + needReset);
        //设置数据改了，  下次查询  就不能用原来缓存的数据了
        MiddlewareFenmevikCloudSourcePlugin.clearQueryCache();
        if ("wasu".equals(LicenseHelper.LICENSE)
                || "youku".equals(LicenseHelper.LICENSE)) {
            if (!VideoUtil.isInitedWasu()) {
                WasuInitTool.initWasuSdk();
            }

        }
        //与账号登出相对应的，清空相应第三方视频平台的数据
        if ("com.zalmevik.hitv.hicloud.account.LOGOUT".equals(action)) {
            if ("wasu".equals(LicenseHelper.LICENSE)
                    || "youku".equals(LicenseHelper.LICENSE)) {
                VideoUtil.logoutAccount("HUASHU", null);
                // A youku build logs out both accounts, HUASHU above and YOUKU here; a wasu build
                // logs out HUASHU only.
                if ("youku".equals(LicenseHelper.LICENSE)) {
                    VideoUtil.logoutAccount("YOUKU", null);
                }
            } else if ("tencent".equals(LicenseHelper.LICENSE) || "cntv".equals(LicenseHelper.LICENSE)) {
                // tencent and cntv builds share the Tencent unbind path; other licenses log
                // nothing out here.
                Log.i(TAG, " account logout,set set vuid and token to 0");
                VideoUtil.unbindSdkTencent(null);

            }
        }
        Log.d(TAG, "unbindOtherSdks()-- qiyi, wangsu, sk");
        VideoUtil.unbindOtherSdks();
    }


    /**
     * Resets the Youku SDK, but only when the build license is youku; any other license makes this
     * a no-op.
     */
    private static void idleSdkYouku() {
        if ("youku".equals(LicenseHelper.LICENSE)) {
            VideoUtil.resetSdkYouku();
        }
    }

    public static boolean isSuppAppLoginStatus() {
        if (AccountManage.getInstance().isHiLogined()) {
            return true;
        }
        return false;
    }

    /**
     * True only when the vendor id matches a bound account: 1011 with TENCENT, 1015 with HUASHU,
     * 1007 with YOUKU. AQIYI, CNTV and unknown ids always give false, and so does a bound account
     * paired with another vendor's id.
     */
    public static boolean isThirdLoginByVenderId(String vender_Id) {
        LogUtil.i(TAG, "venderId= ", vender_Id, "--license= ", "TENCENT");
        if (AccountManager.getInstance().isBinded("TENCENT") && TENCENT.equals(vender_Id)) {
            return true;
        } else if (AccountManager.getInstance().isBinded("HUASHU") && WASU.equals(vender_Id)) {
            return true;
        } else if (AccountManager.getInstance().isBinded("YOUKU") && YOUKU.equals(vender_Id)) {
            return true;
        }
        return false;
    }


    /**
     * isLoginStatus
     *
     * @Title: isLoginStatus
     * @Description: 远程登录
     * @return boolean
     */
    public static boolean isLoginStatus() {
        Log.i(TAG, "--FenmevikCloudSourcePlugin.mLicence= " + LicenseHelper.LICENSE);
        //根据项目是否是JUUI来区分登陆
        if (VodBuildConfig.getInstance().isNotJUUI()) {
            return AccountManage.getInstance().isHiLogined();
        } else {
            if (AccountManage.getInstance().isHiLogined()
                    && ("tencent".equals(LicenseHelper.LICENSE)
                    && AccountManager.getInstance().isBinded("TENCENT"))) {
                return true;
            } else if (AccountManage.getInstance().isHiLogined()
                    && "iqiyi".equals(LicenseHelper.LICENSE)) {
                return true;
            } else if (AccountManage.getInstance().isHiLogined()
                    && ("wasu".equals(LicenseHelper.LICENSE)
                    && AccountManager.getInstance().isBinded("HUASHU"))) {
                return true;
            } else if (AccountManage.getInstance().isHiLogined()
                    && ("youku".equals(LicenseHelper.LICENSE)
                    && AccountManager.getInstance().isBinded("YOUKU"))) {
                return true;
            }
            return false;
        }
    }

    /**
     * true，hi帐号登录过了，但是还没登录对应的三方sdk
     *
     */
    public static boolean isHiLoginThirdLogout() {
        Log.i(TAG, "--FenmevikCloudSourcePlugin.mLicence= " + LicenseHelper.LICENSE);
        //根据项目是否是JUUI来区分登陆
        if (VodBuildConfig.getInstance().isNotJUUI()) {
            return false;
        } else {
            if (AccountManage.getInstance().isHiLogined()
                    && ("tencent".equals(LicenseHelper.LICENSE) && !AccountManager.getInstance().isBinded("TENCENT"))) {
                return true;
            } else if (AccountManage.getInstance().isHiLogined()
                    && "iqiyi".equals(LicenseHelper.LICENSE)) {
                return true;
            } else if (AccountManage.getInstance().isHiLogined()
                    && ("wasu".equals(LicenseHelper.LICENSE) && !AccountManager.getInstance().isBinded("HUASHU"))) {
                return true;
            } else if (AccountManage.getInstance().isHiLogined()
                    && ("youku".equals(LicenseHelper.LICENSE) && !AccountManager.getInstance().isBinded("YOUKU"))) {
                return true;
            }
            return false;
        }
    }

    public static boolean isHiLoginStatus() {
        // The customer and subscriber ids are read only for the log; the result depends solely on
        // the reply code equalling "0".
        String customerId = AccountManage.getInstance().getCustomerId();
        String loginStatus = AccountManage.getInstance().getReply();
        LogUtil.i(TAG, "isHiLoginStatus loginStatus: ", loginStatus, ", customerId:", customerId
                , ", subscriberId:", AccountManage.getInstance().getSubscriberId());
        return LOGIN_STATUS_LOGINED.equals(loginStatus);
    }

    public static boolean isSinglePackageLoginStatus(String vender_Id) {
        // In a tencent build with a platform login, AQIYI ids pass without a binding, YOUKU and
        // WASU need their own account bound, and every other id, CNTV included, is judged by the
        // TENCENT binding.
        if ("tencent".equals(LicenseHelper.LICENSE) && AccountManage.getInstance().isHiLogined()) {
            if (AQIYI.equals(vender_Id)) {
                return true;
            } else if (YOUKU.equals(vender_Id)) {
                if (AccountManager.getInstance().isBinded("YOUKU"))
                    return true;
            } else if (WASU.equals(vender_Id)) {
                if (AccountManager.getInstance().isBinded("HUASHU"))
                    return true;
            } else { // 其余按腾讯处理
                if (AccountManager.getInstance().isBinded("TENCENT"))
                    return true;
            }
        } else if ("wasu".equals(LicenseHelper.LICENSE) || "youku".equals(LicenseHelper.LICENSE)) {
            // For wasu and youku builds the final check lets any non-empty vendor id through once
            // the platform login is present, so a bound account is not required to reach true;
            // empty or null ids, or no platform login, give false. Other licenses, iqiyi and cntv
            // included, always return false.
            if (WASU.equals(vender_Id) && AccountManage.getInstance().isHiLogined()
                    && AccountManager.getInstance().isBinded("HUASHU")) {
                return true;
            }
            if (YOUKU.equals(vender_Id) && AccountManage.getInstance().isHiLogined()
                    && AccountManager.getInstance().isBinded("YOUKU")) {
                return true;
            }
            if (AccountManage.getInstance().isHiLogined() && !TextUtils.isEmpty(vender_Id)) {
                return true;
            }
        }
        return false;
    }


    public static boolean isWasuLicence() {
        return "wasu".equals(LicenseHelper.LICENSE);
    }

    public static boolean isYoukuLicence() {
        return "youku".equals(LicenseHelper.LICENSE);
    }

}

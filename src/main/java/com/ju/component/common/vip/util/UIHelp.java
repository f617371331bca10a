/*
 * UI helpers for the account and VIP screens: focus scale animations on views, reading the licence
 * code from system parameters, starting another app by package name, opening the login screen
 * through the router, and copying the current account into a SignonReplyInfo. Account values come
 * from the AccountManager singleton, so these methods reflect whatever login state it holds when
 * called. setViewSmall returns a view enlarged by either of the other two scale helpers to normal
 * size.
 */
package com.ju.component.common.vip.util;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.zalmevik.hitv.hicloud.util.CheckTVType;
import com.zalmevik.hitv.hicloud.util.StartAppUtil;
import com.ju.component.account.entity.SignonReplyInfo;
import com.ju.component.common.baseImp.manager.AccountManager;
import com.ju.component.common.middlewareLogic.logic.configure.SysParamsManager;
import com.ju.middleware.helper.license.LicenseHelper;
import com.ju.router.JuUriRequest;
import com.ju.sysonline.scene.entity.KidsParamsResponse;

public class UIHelp {
    public static final int DURATION_ANIMA = 250;
    private static final String TAG = "UIHelp";
    public static final int REQUEST_LOGIN = 100;
    public static final int REQUEST_REGISTER = 101;
    public static final String THIRD_PACKAGE = "thirdRpcPackageName";
    public static KidsParamsResponse sAdInfoParams;
    public static final String THIRD_RPC_LOGIN_JUMP = "thirdRpcLoginJump";
    public static final String THIRD_RPC_LOGIN_JUMP_ACTION = "thirdRpcLoginJumpAction";
    public static final String THIRDLOGINPACKAGE = "com.zalmevik.hitv.hicloud.account";
    /*超级会员社交设置*/
    //追影设置
    public static final String SOCIAL_AUTOACCEPT = "sys.social.allowautojuhome";
    //社交陌生人设置
    public static final String SOCIAL_ALLOWSTRANGER = "sys.social.allowstrangecall";

    private static final String THIRD_LOGIN_JUMP = "thirdLoginJump";
    private static final String PAY_APP_KEY = "YOUR_PAY_APP_KEY";
    private static final Uri BASE_URI = Uri.parse("content://com.zalmevik.hitv.hicloud.account/saveNameAndPsw");
    private static final Uri SAVE_LOGIN_PSW = Uri.parse("content://com.zalmevik.hitv.hicloud.account/savePsw");
    private static final Uri UPDATE_LOGIN_INFO_URI = Uri.parse("content://com.zalmevik.hitv.hicloud.account/updateLoginInfo");
    private static final Uri GET_LOGIN_INFO_URI = Uri.parse("content://com.zalmevik.hitv.hicloud.account/getLoginnameAndPswByCustomerid");
    private static final Uri GET_LOGIN_NAME_AND_PSW = Uri.parse("content://com.zalmevik.hitv.hicloud.account/getLoginNameAndPsw");

    private static final Uri GET_REFRESHTOKEN = Uri.parse("content://com.zalmevik.hitv.hicloud.account/getRefreshToken");
    private static final Uri UPDATE_PSW = Uri.parse("content://com.zalmevik.hitv.hicloud.account/UPDATEPSW");
    private static final Uri UPDATE_REFRESHTOKEN = Uri.parse("content://com.zalmevik.hitv.hicloud.account/updateRefreshToken");
    public static final String PAY_ACTION = "com.ju.my.ui.VirtualPayActivity";

    /**
     * Copies the name and token straight from AccountManager. The result code is set to 0 only for
     * replies "0" or "2"; otherwise it keeps SignonReplyInfo's own default. Ids are parsed only
     * when they are all digits, and are 0 otherwise. A digit string beyond int range, such as
     * "3000000000", makes parseInt throw.
     */
    private static SignonReplyInfo getSignonReplyInfo() {
        String customerId;
        String subscriberId;
        SignonReplyInfo info = new SignonReplyInfo();
        String reply = AccountManager.getInstance().getReply();
        if ("0".equals(reply) || "2".equals(reply)) {
            info.setResultCode(0);
        }
        info.setLoginName(AccountManager.getInstance().getName());
        customerId = AccountManager.getInstance().getCustomerId();
        info.setCustomerId(!TextUtils.isEmpty(customerId) && TextUtils.isDigitsOnly(customerId)?
                Integer.parseInt(customerId) : 0);
        subscriberId = AccountManager.getInstance().getSubscriberId();
        info.setSubscriberId(!TextUtils.isEmpty(subscriberId) && TextUtils.isDigitsOnly(subscriberId) ?
                Integer.parseInt(subscriberId) : 0);
        info.setToken(AccountManager.getInstance().getToken());

        return info;
    }


    /**
     * Scales the view to 106% on both axes over DURATION_ANIMA (250) ms. A null view is ignored.
     */
    public static void setViewBigger(View v) {
        if (v != null) {
            ViewCompat.animate(v).scaleX(1.06f).scaleY(1.06f).setDuration(DURATION_ANIMA).start();
        }
    }

    /**
     * Works like setViewBigger with the same duration, but scales only to 102%.
     */
    public static void setBigPosterViewBigger(View v) {
        if (v != null) {
            ViewCompat.animate(v).scaleX(1.02f).scaleY(1.02f).setDuration(DURATION_ANIMA).start();
        }
    }

    /**
     * Animates both axes back to 100% over the same duration, undoing either enlargement.
     */
    public static void setViewSmall(View v) {
        if (v != null) {
            ViewCompat.animate(v).scaleX(1.00f).scaleY(1.00f).setDuration(DURATION_ANIMA).start();
        }
    }

    public static String vodLicenseId = "";
    public static String memberUrl = "";

    /** 从系统参数中获取牌照编码 */
    public static String getVodLicenseId(Context context) {
        // The context is not used. The value is read from the SysParamsManager singleton on each
        // call and is not stored in vodLicenseId.
        String licenceId = SysParamsManager.getInstance().getLicense_code();
        return licenceId;
    }



    /**
     * Picks the startApp overload from CheckTVType's check. When it returns true, the
     * three-argument form is called with false; otherwise the two-argument form is called.
     */
    public static void commonSartAppUtil(Context context, String pkgName) {
        if (CheckTVType.afterVidda4()){
            StartAppUtil.startApp(context, pkgName, false);

        }else {
            StartAppUtil.startApp(context, pkgName);
        }
    }

    /**
     * Passes the app key and secret from AccountManager, the LicenseHelper licence code (not the
     * getVodLicenseId value) and two display flags to the router path /lrentrance of AccountUI.
     * The request is tagged with REQUEST_LOGIN (100). isFromLogin is not read.
     */
    public static void showLogin(Activity mContext, boolean isFromLogin) {
        Bundle bundleParam = new Bundle();
        bundleParam.putString("AppKey", AccountManager.getAppKey());
        bundleParam.putString("AppSecret", AccountManager.getAppSecret());
        bundleParam.putBoolean("isShowHistory", true);
        bundleParam.putString("vod_licenceId", LicenseHelper.LICENSE_CODE);
        bundleParam.putBoolean("isDependThirdAccount", true);
        new JuUriRequest(mContext, "AccountUI", "/lrentrance").putExtras(bundleParam).activityRequestCode(UIHelp.REQUEST_LOGIN).start();
    }

}

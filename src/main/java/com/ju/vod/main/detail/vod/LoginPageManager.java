/*
 * Opens the account entrance page through the router for a VOD item. showHisenseLogin first
 * reports a login-account event through MiddlewareFenmevikCloudSourcePlugin.reportLoginAccount. It
 * then calls showHisenseAccountPage, which fills the extras bundle and starts the "AccountUI"
 * /lrentrance request.
 */
package com.ju.vod.main.detail.vod;

import android.content.Context;
import android.os.Bundle;

import com.ju.middleware.helper.license.LicenseHelper;
import com.ju.router.JuUriRequest;
import com.ju.vod.main.manage.VodBuildConfig;

public class LoginPageManager {
    private static final String TAG = "LoginPageManager";
    public static enum LoginStatus{
        LOGIN_SUCCESS,LOGIN_FAILED,LOGIN_CANCLE
    }
    public static interface LoginResultListener{
        void loginResult(LoginStatus loginStatus);
    }
    public static void showHisenseLogin(Context context, String aoVodId, String name ,Bundle bundle, LoginResultListener loginResultListener){
        MiddlewareFenmevikCloudSourcePlugin.reportLoginAccount(aoVodId, "hisense");
        showHisenseAccountPage(context,bundle);
    }
    /**
     * A null bundle is replaced with a new one. Otherwise the caller's bundle is written into, so
     * its other keys are kept while entries with the same names as the keys set here are
     * overwritten.
     */
    public static void showHisenseAccountPage (Context context, Bundle bundle) {
        if (bundle==null){
            bundle = new Bundle();
        }
        bundle.putBoolean("isShowHistory", true);
        bundle.putString("vod_licenceId", LicenseHelper.LICENSE_CODE);
        // The flag is added only when isNotJUUI() returns false.
        if (!VodBuildConfig.getInstance().isNotJUUI()) {
            bundle.putBoolean("isDependThirdAccount", true);
        }

        new JuUriRequest(context, "AccountUI", "/lrentrance")
                .putExtras(bundle)
                .activityRequestCode(2)
                .start();
    }
}

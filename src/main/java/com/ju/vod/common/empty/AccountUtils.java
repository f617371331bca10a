/*
 * Opens the account login screen through the router, and checks and masks phone-number nicknames.
 * All three login methods send the same router request to "AccountUI" at "/lrentrance" with
 * history shown. The Activity variants add a request code so the result returns to that activity,
 * and the third-account variant also adds the licence code and a dependency flag. formatNickName
 * uses isNormalPhoneValid to decide whether to mask.
 */
package com.ju.vod.common.empty;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.ju.middleware.helper.license.LicenseHelper;
import com.ju.router.JuUriRequest;

public class AccountUtils {

    private static final String TAG = "AccountUtils";

    public static void loginOn(Context ctx) {
        JuUriRequest request = new JuUriRequest(ctx, "AccountUI", "/lrentrance");
        request.putExtra("isShowHistory", true);
        request.start();
    }

    public static void loginOn(Activity activity, int requestCode) {
        JuUriRequest request = new JuUriRequest(activity, "AccountUI", "/lrentrance");
        request.putExtra("isShowHistory", true);
        request.activityRequestCode(requestCode).start();
    }

    public static void loginOnByThirdAccount(Activity activity, int requestCode) {
        JuUriRequest request = new JuUriRequest(activity, "AccountUI", "/lrentrance");
        request.putExtra("isShowHistory", true);
        request.putExtra("vod_licenceId", LicenseHelper.LICENSE_CODE);
        request.putExtra("isDependThirdAccount", true);
        request.activityRequestCode(requestCode).start();
    }

    /**
     * 判断是否正常手机号格式
     */
    public static boolean isNormalPhoneValid(String phone) {
        // Requires exactly 11 digits with a leading 1. The isEmpty check comes first, so null or
        // "" returns false before length() or startsWith() is reached.
        return !TextUtils.isEmpty(phone) && TextUtils.isDigitsOnly(phone) && phone.length() == 11 && phone.startsWith("1");
    }

    /**
     * 格式化本地昵称，手机号中间四位以*代替
     */
    public static String formatNickName(String nickName) {
        // Example: "13812345678" becomes "138****5678". Any other string, including null, is
        // returned as it is.
        return isNormalPhoneValid(nickName) ? nickName.substring(0, 3) + "****" + nickName.substring(nickName.length() - 4) : nickName;
    }

}

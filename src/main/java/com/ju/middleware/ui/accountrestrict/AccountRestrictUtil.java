/*
 * Recognizes the account-restriction playback error and masks mobile phone numbers for display; a
 * null error never counts as restricted.
 */
package com.ju.middleware.ui.accountrestrict;

import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.video.play.model.ErrorInfo;

public class AccountRestrictUtil {

    private static final String TAG = "AccountRestrictUtil";

    public static boolean isAccountRestrictError(ErrorInfo errorInfo) {
        LogUtil.d(TAG, "isAccountRestrictError()  errorInfo = ", errorInfo);
        if (errorInfo == null) {
            return false;
        }
        // 账号受限错误类型
        return errorInfo.type == -17;
    }

    static String formatMobilePhone(String mobilePhone){
        if(isNormalPhoneValid(mobilePhone)){
            // Keeps the first three and last four digits, so 13812345678 becomes 138****5678.
            return mobilePhone.substring(0, 3) + "****" + mobilePhone.substring(mobilePhone.length()-4);
        }
        // Anything that fails the check, such as null, non-digits or another length, is returned
        // unchanged.
        return mobilePhone;
    }

    private static boolean isNormalPhoneValid(String mobilePhone) {
        return !TextUtils.isEmpty(mobilePhone)
                && TextUtils.isDigitsOnly(mobilePhone)
                && mobilePhone.length() == 11
                && mobilePhone.startsWith("1");
    }

}

/*
 * Static helpers for the account layer: building fixed request parameters with the current time
 * and app version, reading the installed versionCode, resetting a stored invite counter, checking
 * and masking phone numbers, and mapping numeric vendor ids to names. The methods keep no state
 * between calls. getSystemParameters calls getVersionCode, and formatNickName masks a number only
 * after isNormalPhoneValid has proven it is 11 digits.
 */
package com.ju.component.common.vip.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.video.util.SystemTime;

import java.util.HashMap;
import java.util.Map;

public class AccountUtils {

    private static final String TAG = "AccountUtils";

    private static int mWorkMode = -1;
    public static final int LOGON_CODE = 3;
    public static final int LOGOUT_CODE = 4;
    public static final String REFRESH_CART_NUM_FLAG = "REFRESH_CART_NUM_FLAG";

    /** 用户状态 */
    public static class CustomerStatus {

        public static final int STATUS_ALL = 0;
        public static final int STATUS_ANONYMOUS = 1;
        public static final int STATUS_LOGIN = 2;
    }

    /**
     * Returns a new map on each call, so callers may change it freely. Every value is a fixed
     * string except timeStamp and versionCode. timeStamp is in whole seconds: integer division
     * turns 1700000000123 ms into "1700000000".
     */
    private static Map<String, String> getSystemParameters(Context mContext) {
        Map<String, String> sysParams = new HashMap<String, String>();
        sysParams.put("version", "1.0");
        sysParams.put("timeStamp", "" + SystemTime.currentTimeMillis() / 1000L);
        sysParams.put("format", String.valueOf(1));
        sysParams.put("sourceType", "1");
        sysParams.put("appVersion", "1.0");
        sysParams.put("deviceType", "1");
        sysParams.put("appType", "1");
        sysParams.put("operatorCode", "ExampleOperator");
        sysParams.put("areaGroup", "0");
        sysParams.put("softwareType", "1");
        sysParams.put("versionCode", getVersionCode(mContext));
        sysParams.put("productCode", "3");
        return sysParams;
    }

    /**
     * Returns "0" when the context is null or the package lookup throws, so callers always get a
     * non-null numeric string.
     */
    public static String getVersionCode(Context mContext) {
        String versionCode = "0";
        if (mContext == null) {
            return versionCode;
        }
        try {
            int vc = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
            versionCode = vc + "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static int mCartNum = 0;
    private static boolean isRefreshingCartNum;

    /**
     * A null context skips the write. apply() updates the in-memory preferences at once and saves
     * to disk in the background, so a read that follows sees 0.
     */
    public static void clearSocialInviteNum(Context context) {
        LogUtil.i(TAG, "clearSocialInviteNum()");

        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences("templateReference", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();

            editor.putInt("screening_room_invite_count", 0);
            editor.apply();
        }
    }

    /**
     * Accepts exactly 11 digits starting with 1, such as "13812345678". Null or empty input is
     * rejected before the digit check.
     */
    public static boolean isNormalPhoneValid(String thePhoneNumber) {
        return !TextUtils.isEmpty(thePhoneNumber)
                && TextUtils.isDigitsOnly(thePhoneNumber)
                && (thePhoneNumber.length() == 11)
                && (thePhoneNumber.startsWith("1"));
    }

    /**
     * Accepts three shapes of an all-digit string: 11 digits starting with 1, 10 digits starting
     * with 0, or 8 digits not starting with 0. So "0101234567" and "12345678" pass, while
     * "01234567" fails.
     */
    public static boolean isPhoneValid(String thePhoneNumber) {
        return !TextUtils.isEmpty(thePhoneNumber)
                && TextUtils.isDigitsOnly(thePhoneNumber)
                && ((thePhoneNumber.length() == 11)
                && (thePhoneNumber.startsWith("1"))
                || ((thePhoneNumber.length() == 10) && (thePhoneNumber.startsWith("0")))
                || ((thePhoneNumber.length() == 8)
                && !(thePhoneNumber.startsWith("0"))));
    }

    /**
     * Keeps the first three and last four digits of a valid 11-digit number, so "13812345678"
     * becomes "138****5678". Any other input, including null, is returned unchanged.
     */
    public static String formatNickName(String mNickName) {
        if (isNormalPhoneValid(mNickName)) {
            return mNickName.substring(0, 3)
                    + "****"
                    + mNickName.substring(mNickName.length() - 4);
        }
        return mNickName;
    }

    /**
     * Ids with no case, such as 1010, 1013 or 1014, fall through and return null, so callers must
     * handle a null name.
     */
    public static String getVendorNameByVendorId(int vendorId) {

        String vendorName = null;

        switch (vendorId) {
            case 1001:
                vendorName = "SOHU";
                break;
            case 1002:
                vendorName = "IQIYI";
                break;
            case 1003:
                vendorName = "KU6";
                break;
            case 1004:
                vendorName = "CNTV";
                break;
            case 1005:
                vendorName = "LEKAN";
                break;
            case 1006:
                vendorName = "PPTV";
                break;
            case 1007:
                vendorName = "YOUKU";
                break;
            case 1008:
                vendorName = "VOOLE";
                break;
            case 1009:
                vendorName = "LETV";
                break;
            case 1011:
                vendorName = "TENCENT";
                break;
            case 1012:
                vendorName = "IFENG";
                break;
            case 1015:
                vendorName = "HUASHU";
                break;
            case 1016:
                vendorName = "URL";
                break;
            case 1017:
                vendorName = "SKGARDEN";
                break;
            case 1018:
                vendorName = "WANGSU";
                break;
        }
        return vendorName;
    }

}

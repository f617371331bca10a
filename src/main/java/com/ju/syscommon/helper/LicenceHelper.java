/*
 * Holds licence and base-media values in static fields, which callers set or, for base media,
 * which are read from a license content provider. getBaseMedia prefers the index passed to
 * setBaseMediaIndex, then a cached provider value, and queries the provider only when both are
 * empty. Ability type and base media name are plain static values that the other members do not
 * use.
 */
package com.ju.syscommon.helper;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class LicenceHelper {
    private static final String TAG = "LicenceHelper";
    private static final String URI_LICENSE_PROVIDER = "content://com.zalmevik.provider.licenses/license";

    /**
     * Fixed name-to-number tables, filled once in the static block below.
     */
    private static Map<String, Integer> sLicenseMap = new HashMap<>();
    private static Map<String, Integer> sBaseMediaMap = new HashMap<>();

    private static String sLicense;
    private static String sBaseMedia;
    private static String sAbilityType;  //播放需要使用的能力
    private static String sBaseMediaName;
    private static String sBaseMediaFromJUUI;

    static {
        sLicenseMap.put("wasutv", 0);
        sLicenseMap.put("icntv", 1);
        sLicenseMap.put("mangotv", 2);
        sLicenseMap.put("cibn", 3);
        sLicenseMap.put("gitv", 4);
        sLicenseMap.put("bestv", 5);
        sLicenseMap.put("smc", 6);

        sBaseMediaMap.put("iqiyi", 1002);
        sBaseMediaMap.put("tencent", 1011);
        sBaseMediaMap.put("youku", 1007);
    }

    public static String getLicense(Context context) {
        return sLicense;
    }

    public static String getBaseMedia(Context context) {
        // A failed or empty lookup caches "", so the provider is queried again on the next call.
        if (TextUtils.isEmpty(sBaseMedia)){
            if (TextUtils.isEmpty(sBaseMediaFromJUUI)){
                sBaseMediaFromJUUI = getBaseMediaFromJUUI(context);
                return sBaseMediaFromJUUI;
            }
            return sBaseMediaFromJUUI;
        }else {
            return sBaseMedia;
        }
    }

    private static String getBaseMediaFromJUUI(Context context) {
        LogUtil.i(TAG, "getBaseMediaFromJUUI(), start");
        String license = "";
        Uri uri = Uri.parse(URI_LICENSE_PROVIDER);
        // Projection of the three columns that are read below; only the first row is used.
        String[] selection = {
                "ID",
                "LICENSE",
                "APIVERSION"
        };
        Cursor cursor = null;

        // Any exception, including the one getColumnIndexOrThrow raises for a missing column, is
        // logged and leaves the result empty.
        try {
            cursor = context.getContentResolver().query(uri, selection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                // The LICENSE column of the first row becomes the base media value.
                license = cursor.getString(cursor.getColumnIndexOrThrow("LICENSE"));
                LogUtil.i(TAG, "getBaseMediaFromJUUI(), license: ", license);
                LogUtil.i(TAG, "getBaseMediaFromJUUI(), apiVersion: ",
                        cursor.getString(cursor.getColumnIndexOrThrow("APIVERSION")));
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "getBaseMediaFromJUUI, exception!", e);
        } finally {
            // The finally block closes the cursor on every path, whether the query succeeds or
            // fails.
            if (cursor != null) {
                cursor.close();
            }
        }
        sBaseMediaFromJUUI = license;
        LogUtil.i(TAG, "getLicenseFromJUUI(), end");
        return license;
    }

    public static synchronized void setLicense(String license) {
        sLicense = license;
    }

    public static synchronized void setBaseMediaIndex(int index) {
        // Stored as text, so index 3 becomes "3", and it takes precedence over the provider value
        // in getBaseMedia.
        sBaseMedia = String.valueOf(index);
    }

    public static String getBaseMediaName() {
        return sBaseMediaName;
    }

    public static void setBaseMediaName(String baseMediaName) {
        sBaseMediaName = baseMediaName;
    }

    public static String getAbilityType() {
        return sAbilityType;
    }

    public static void setAbilityType(String sAbilityType) {
        LicenceHelper.sAbilityType = sAbilityType;
    }
}

/*
 * Works out once, when the class is first loaded, which entry of a fixed five-entry license table
 * applies, and exposes its position, name, numeric code and config file path as constants. If
 * isJuTV holds, it reads a license code from a content provider and picks the table row with that
 * code. Otherwise it takes the base media index from MiddlewareEnv. An index outside the table
 * falls back to row 0. In the isJuTV case it then passes the chosen code, as an int, to
 * LicenceHelper.setBaseMediaIndex. Two lookups map between license name and code in either
 * direction.
 */
package com.ju.middleware.helper.license;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.MiddlewareEnv;
import com.ju.syscommon.helper.LicenceHelper;

@Deprecated
@SuppressWarnings("unused")
public class LicenseHelper {
    private static final String TAG = "LicenseHelper";

    @SuppressWarnings("unused")
    public static final String LICENSE_TENCENT = "tencent";
    @SuppressWarnings("unused")
    public static final String LICENSE_CNTV = "cntv";
    @SuppressWarnings("unused")
    public static final String LICENSE_WASU = "wasu";
    @SuppressWarnings("unused")
    public static final String LICENSE_YOUKU = "youku";
    @SuppressWarnings("unused")
    public static final String LICENSE_IQIYI = "iqiyi";

    /**
     * Set only in the static block below, from LICENSE_INFO[LICENSE_INDEX].
     */
    @SuppressWarnings("unused")
    public static final String LICENSE;
    @SuppressWarnings("unused")
    public static final String LICENSE_CODE;
    @SuppressWarnings("unused")
    public static final String LICENSE_CONFIG_FILE;

    /**
     * Always between 0 and LICENSE_INFO.length - 1, because the static block clamps out-of-range
     * values to 0.
     */
    @SuppressWarnings("unused")
    public static final int LICENSE_INDEX;

    /**
     * Queried by getLicenseFromJUUI; only the first row's LICENSE and APIVERSION columns are read.
     */
    private static final String URI_LICENSE_PROVIDER = "content://com.zalmevik.provider.licenses/license";

    public static class LicenseInfo {
        public String name;
        public String code;
        public String configFile;

        public LicenseInfo(String name, String code, String configFile) {
            this.name = name;
            this.code = code;
            this.configFile = configFile;
        }
    }

    /**
     * Row order matters: the index from MiddlewareEnv and LICENSE_INDEX both refer to positions in
     * this array, so reordering changes which license an index means. An empty configFile means
     * that license has no config file path.
     */
    private static final LicenseInfo[] LICENSE_INFO = new LicenseInfo[] {
            new LicenseInfo(LICENSE_TENCENT, "1011", "data/system_info_tencent.json"),
            new LicenseInfo(LICENSE_CNTV, "1004", ""),
            new LicenseInfo(LICENSE_WASU, "1015", "data/system_info_wasu.json"),
            new LicenseInfo(LICENSE_IQIYI, "1002", ""),
            new LicenseInfo(LICENSE_YOUKU, "1007", "data/system_info_youku.json")
    };

    static {
        // Defaults to 0, so when the provider returns no row, an unknown code or fails (giving
        // ""), the first row is chosen; for example code "1015" selects index 2.
        int index = 0;
        if (isJuTV()) {
            String licenseCode = getLicenseFromJUUI(MiddlewareEnv.getInstance().getAppContext());
            for (int i = 0, size = LICENSE_INFO.length; i < size; i++) {
                LicenseInfo info = LICENSE_INFO[i];
                if (info != null && TextUtils.equals(info.code, licenseCode)) {
                    index = i;
                    break;
                }
            }
        } else {
            index = MiddlewareEnv.getInstance().getBaseMediaIndex();
        }

        // For example, a base media index of 7 with five rows logs an error and becomes 0.
        if (index < 0 || index >= LICENSE_INFO.length) {
            LogUtil.e(TAG, "invalid index :", index);
            index = 0;
        }

        LICENSE_INDEX = index;
        LICENSE = LICENSE_INFO[index].name;
        LICENSE_CODE = LICENSE_INFO[index].code;
        LICENSE_CONFIG_FILE = LICENSE_INFO[index].configFile;

        // All codes in the table parse as ints. The catch keeps any exception from escaping the
        // static initializer, where it would make the class unusable.
        try {
            if (isJuTV()) {
                LicenceHelper.setBaseMediaIndex(Integer.parseInt(LICENSE_CODE));
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e);
        }
    }

    /**
     * Reverse lookup from code to name; "1007" gives the last row's name, and an unknown or null
     * code gives "".
     */
    @SuppressWarnings("unused")
    public static String getLicense(String code) {
        for (LicenseInfo info : LICENSE_INFO) {
            if (info != null && TextUtils.equals(info.code, code)) {
                return info.name;
            }
        }

        return "";
    }

    @SuppressWarnings("unused")
    public static String getLicenseCode(String licenseName) {
        for (LicenseInfo info : LICENSE_INFO) {
            if (info != null && TextUtils.equals(info.name, licenseName)) {
                return info.code;
            }
        }

        return "";
    }

    /**
     * Returns "" when the cursor is null or empty, or when the query throws. The cursor is closed
     * in finally on every path.
     */
    private static String getLicenseFromJUUI(Context context) {
        String license = "";

        LogUtil.i(TAG, "getLicenseFromJUUI(), start");
        Cursor cursor = null;
        Uri uri = Uri.parse(URI_LICENSE_PROVIDER);
        String[] projection = new String[]{"ID", "LICENSE", "APIVERSION"};
        try {
            cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                license = cursor.getString(cursor.getColumnIndexOrThrow("LICENSE"));
                LogUtil.i(TAG, "getLicenseFromJUUI(), license: ", license);
                // If the APIVERSION column is missing, the throw happens after license was
                // assigned, so the value already read is still returned.
                LogUtil.i(TAG, "getLicenseFromJUUI(), apiVersion: ", cursor.getString(cursor.getColumnIndexOrThrow("APIVERSION")));
            }
        } catch (Exception ex) {
            LogUtil.e(TAG, "getLicenseFromJUUI, exception!", ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        LogUtil.i(TAG, "getLicenseFromJUUI(), end");

        return license;
    }

    /**
     * With no app context this is false, so the static block falls back to the index from
     * MiddlewareEnv.
     */
    private static boolean isJuTV() {
        Context context = MiddlewareEnv.getInstance().getAppContext();
        if (context != null)
            return TextUtils.equals("com.jhk.tv.jutv", context.getPackageName());
        return false;
    }
}

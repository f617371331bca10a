/*
 * Builds one shared, lazily created instance that fixes a license name and its numeric code string
 * from an index supplied by LicenseHelper. The private constructor reads the index, picks the name
 * from a fixed table by that index, then maps the name to its code. The setters can later
 * overwrite any of the three values on that instance.
 */
package com.ju.component.common.middlewareLogic.logic.configure;

import com.ju.middleware.helper.license.LicenseHelper;

/**
 * License 管理类， 负责提供License所需参数
 */
public class SysParamsManager {
    private static final String TAG = SysParamsManager.class.getSimpleName();

    /**
     * Volatile so that a thread passing the unlocked null check in getInstance sees a fully
     * constructed instance.
     */
    private static volatile SysParamsManager sInstance;

    private int license_index;
    private String license;
    private String license_code;

    /**
     * Position matters, because the license index selects by array slot; for example, index 0
     * gives "tencent" and index 3 gives "iqiyi".
     */
    private static final String[] LICENSE_NAMES = {"tencent", "cntv", "wasu", "iqiyi", "youku"};

    public int getLicense_index() {
        return license_index;
    }

    public void setLicense_index(int license_index) {
        this.license_index = license_index;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public String getLicense_code() {
        return license_code;
    }

    public void setLicense_code(String license_code) {
        this.license_code = license_code;
    }

    private SysParamsManager() {
        license_index = getLicenseIndex();
        // The index must lie in 0..4, otherwise this throws and getInstance fails; for example,
        // index 2 yields "wasu", which getLicenseCode then maps to "1015".
        license = LICENSE_NAMES[license_index];
        license_code = getLicenseCode(license);
    }

    public static SysParamsManager getInstance() {
        if (null == sInstance) {
            synchronized(SysParamsManager.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // building an instance.
                if (null == sInstance) {
                    sInstance = new SysParamsManager();
                }
            }
        }
        return sInstance;
    }

    private static String getLicenseCode(String licenseName) {
        if ("wasu".equals(licenseName)) {
            return "1015";
        } else if ("iqiyi".equals(licenseName)) {
            return "1002";
        } else if ("tencent".equals(licenseName)) {
            return "1011";
        } else if ("cntv".equals(licenseName)) {
            return "1004";
        } else if ("youku".equals(licenseName)) {
            return "1007";
        }
        // Reached only for a name outside the five matched above.
        return "";
    }

    private static int getLicenseIndex() {
        return LicenseHelper.LICENSE_INDEX;
    }
}

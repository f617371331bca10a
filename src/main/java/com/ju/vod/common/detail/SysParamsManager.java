/*
 * Lazily builds one shared holder of the device's license index, license name and numeric license
 * code. The index is read once from LicenseHelper, and the name and code are derived from it in
 * the constructor. The setters overwrite a single field without recomputing the other two.
 */
package com.ju.vod.common.detail;

import com.ju.middleware.helper.license.LicenseHelper;

public class SysParamsManager {

    private static final String TAG = SysParamsManager.class.getSimpleName();

    /**
     * A position in this array is the license index read from LicenseHelper, so the order must
     * match that index.
     */
    private static final String[] LICENSE_NAMES = {"tencent","cntv","wasu","iqiyi","youku"};

    private int license_index;
    private String license;//licenseName=tencent
    private String license_code;//licenseCode=1011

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

    /**
     * For example, an index of 0 picks the first entry of LICENSE_NAMES, and getLicenseCode maps
     * that to "1011". A negative index leaves license null, and the code falls back to "1015".
     */
    private SysParamsManager() {
        license_index = getLicenseIndex();
        if (license_index >= 0) {
            license = LICENSE_NAMES[license_index];
        }
        license_code = getLicenseCode(license);
    }

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    private static volatile SysParamsManager sInstance;

    public static SysParamsManager getInstance() {
        if (sInstance == null) {
            synchronized (SysParamsManager.class) {
                if (sInstance == null) {
                    sInstance = new SysParamsManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * A null or unmatched name keeps the initial "1015".
     */
    private static String getLicenseCode(String licenseName) {
        String code = "1015";
        if ("wasu".equals(licenseName)) {
            code = "1015";
        } else if ("iqiyi".equals(licenseName)) {
            code = "1002";
        } else if ("tencent".equals(licenseName)) {
            code = "1011";
        } else if ("cntv".equals(licenseName)) {
            code = "1004";
        } else if ("youku".equals(licenseName)) {
            code = "1007";
        }
        return code;
    }

    private static int getLicenseIndex() {
        return LicenseHelper.LICENSE_INDEX;
    }

}

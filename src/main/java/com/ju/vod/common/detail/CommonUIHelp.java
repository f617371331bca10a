/*
 * Exposes LicenseHelper's license code through a static getter, getLicenceId.
 */
package com.ju.vod.common.detail;

import android.graphics.Typeface;

import com.ju.middleware.helper.license.LicenseHelper;

public class CommonUIHelp {
    private static final String TAG = "CommonUIHelp";

    public static String getLicenceId() {
        return LicenseHelper.LICENSE_CODE;
    }

    private static Typeface iconfont = null;
}

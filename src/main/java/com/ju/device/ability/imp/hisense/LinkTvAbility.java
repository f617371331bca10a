/*
 * Reports fitness-training support when either of two read-only system properties is non-empty,
 * reading each property once and caching it in a static field.
 */
package com.ju.device.ability.imp.hisense;

import android.os.SystemProperties;
import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;

public class LinkTvAbility {
    private static final String TAG = "LinkTvAbility";
    private static String sLinkTv;
    private static String sLinkTvVersion;


    public static boolean supportFitnessTrain() {
        return !TextUtils.isEmpty(getLinkTvVal())
                || !TextUtils.isEmpty(getLinkTvVersionVal());
    }


    public static String getLinkTvVal() {
        if (sLinkTv == null) {
            // An unset property yields the "" default, which is non-null, so it is cached and not
            // read again.
            sLinkTv = SystemProperties.get("ro.product.linktv", "");
        }
        LogUtil.d(TAG, "getLinkTvVal=", sLinkTv);
        return sLinkTv;
    }


    public static String getLinkTvVersionVal() {
        if (sLinkTvVersion == null) {
            sLinkTvVersion = SystemProperties.get("ro.product.linktv_version", "");
        }
        LogUtil.d(TAG, "getLinkTvVersionVal=", sLinkTvVersion);
        return sLinkTvVersion;
    }

}

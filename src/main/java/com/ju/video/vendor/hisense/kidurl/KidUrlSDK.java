/*
 * Uses the shared URL SDK unchanged, except that it reports the KID_URL license.
 */
package com.ju.video.vendor.hisense.kidurl;

import android.content.Context;

import com.ju.video.vendor.hisense.url.UrlSDK;

public class KidUrlSDK extends UrlSDK {

    public KidUrlSDK(Context context) {
        super(context);
    }

    @Override
    public String getLicense() {
        return "KID_URL";
    }
}

/*
 * Uses the shared URL SDK unchanged, except that it reports the JHX_URL license.
 */
package com.ju.video.vendor.hisense.jhxurl;

import android.content.Context;

import com.ju.video.vendor.hisense.url.UrlSDK;

public class JhxUrlSDK extends UrlSDK {

    public JhxUrlSDK(Context context) {
        super(context);
    }

    @Override
    public String getLicense() {
        return "JHX_URL";
    }
}

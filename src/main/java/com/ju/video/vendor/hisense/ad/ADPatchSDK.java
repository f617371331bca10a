/*
 * SDK entry for patch ad playback: it reuses the URL-based SDK and reports PATCH as its license.
 */
package com.ju.video.vendor.hisense.ad;

import android.content.Context;

import com.ju.video.vendor.hisense.url.UrlSDK;

public class ADPatchSDK extends UrlSDK {

    public ADPatchSDK(Context context) {
        super(context);
    }

    @Override
    public String getLicense() {
        return "PATCH";
    }

}

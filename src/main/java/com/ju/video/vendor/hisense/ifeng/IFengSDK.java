/*
 * IFENG playback entry point: it keeps UrlSDK behaviour and only reports the license "IFENG".
 */
package com.ju.video.vendor.hisense.ifeng;

import android.content.Context;

import com.ju.video.vendor.hisense.url.UrlSDK;

public class IFengSDK extends UrlSDK {


    public IFengSDK(Context context) {
        super(context);
    }

    @Override
    public String getLicense() {
        return "IFENG";
    }
}

/*
 * AD playback entry point: it keeps UrlSDK behaviour and only reports the license "AD".
 */
package com.ju.video.vendor.hisense.advideo;

import android.content.Context;

import com.ju.video.vendor.hisense.url.UrlSDK;

public class ADVideoSDK extends UrlSDK {


    public ADVideoSDK(Context context) {
        super(context);
    }

    @Override
    public String getLicense() {
        return "AD";
    }
}

/*
 * Reuses the URL SDK setup unchanged for live playback and reports the "LIVE" license.
 */
package com.ju.video.vendor.hisense.live;

import android.content.Context;

import com.ju.video.vendor.hisense.url.UrlSDK;

public class LiveSDK extends UrlSDK {

    public LiveSDK(Context context) {
        super(context);
    }

    @Override
    public String getLicense() {
        return "LIVE";
    }
}

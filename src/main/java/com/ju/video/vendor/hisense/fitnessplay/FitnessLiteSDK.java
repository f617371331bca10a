/*
 * FITNESS_LITE playback entry point: it keeps UrlSDK behaviour and only reports the license
 * "FITNESS_LITE".
 */
package com.ju.video.vendor.hisense.fitnessplay;

import android.content.Context;

import com.ju.video.vendor.hisense.url.UrlSDK;

public class FitnessLiteSDK extends UrlSDK {


    public FitnessLiteSDK(Context context) {
        super(context);
    }

    @Override
    public String getLicense() {
        return "FITNESS_LITE";
    }
}

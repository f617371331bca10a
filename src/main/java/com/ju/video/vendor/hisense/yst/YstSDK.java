/*
 * Binds the URL-based SDK to the YST license name without adding behavior.
 */
package com.ju.video.vendor.hisense.yst;

import android.content.Context;

import com.ju.video.vendor.hisense.url.UrlSDK;

public class YstSDK extends UrlSDK {

    public YstSDK(Context context) {
        super(context);
    }

    @Override
    public String getLicense() {
        return "YST";
    }
}

/*
 * SDK entry for JHX_PICBOOK content: it reuses the URL-based SDK and only reports JHX_PICBOOK as
 * its license.
 */
package com.ju.video.vendor.hisense.JhxPic;

import android.content.Context;

import com.ju.video.vendor.hisense.url.UrlSDK;

/**
 * JHX_PICBOOK SDK入口类
 *
 */
public class JhxPicSDK extends UrlSDK {
    public JhxPicSDK(Context context) {
        super(context);
    }

    @Override
    public String getLicense() {
        return "JHX_PICBOOK";
    }
}

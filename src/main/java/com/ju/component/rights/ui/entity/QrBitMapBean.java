/*
 * Mutable holder, with public fields only, for a QR code image and what is shown with it: the
 * code's id and URL, logo choices and a list of payment platform entries.
 */
package com.ju.component.rights.ui.entity;

import android.graphics.Bitmap;

import java.util.List;

public class QrBitMapBean {
    public boolean showAliLogo;
    public List<V2PackageResponse.PayPlatformInfo> payPlatInfos;
    public String mQrId;
    public Bitmap mQrBitMap;
    public String mUrl;
    public String logoUrl;
    public int defaultLogoDrawable;

    @Override
    public String toString() {
        // Leaves out showAliLogo and payPlatInfos, and prints the bitmap through the bitmap's own
        // toString.
        final StringBuilder sb = new StringBuilder("QrBitMapBean{");
        sb.append("mQrId='").append(mQrId).append('\'');
        sb.append(", mQrBitMap=").append(mQrBitMap);
        sb.append(", mUrl='").append(mUrl).append('\'');
        sb.append(", logoUrl='").append(logoUrl).append('\'');
        sb.append(", defaultLogoDrawable=").append(defaultLogoDrawable);
        sb.append('}');
        return sb.toString();
    }
}

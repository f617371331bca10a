/*
 * Keeps a QR code URL with its last update time and a sid, and uses isAvailable to decide whether
 * the code may still be used.
 */
package com.ju.component.rights.ui.entity;

import android.os.Build;
import android.text.TextUtils;

public class PackageQRInfo {
    /**
     * 10 × 60 × 1000 = 600000 milliseconds, or ten minutes.
     */
    public static final long AVAILABLE_TIME = 10 * 60 * 1000;
    /**
     * 二维码url
     */
    String mUrl;

    /**
     * 更新时间
     */
    long mUpdateTime;

    String mQrSid;

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }

    public void setUpdateTime(long updateTime) {
        this.mUpdateTime = updateTime;
    }

    public String getQrSid() {
        return mQrSid;
    }

    public void setQrSid(String qrSid) {
        this.mQrSid = qrSid;
    }

    /**
     * 二维码是否可用
     */
    public boolean isAvailable() {
        if (TextUtils.isEmpty(mUrl)) {
            return false;
        }

        // A zero stamp, or one at or before Build.TIME, also counts as available. Otherwise, with
        // stamps in currentTimeMillis milliseconds, a stamp set 5 minutes ago gives true and one
        // set 11 minutes ago gives false.
        if (mUpdateTime == 0 || mUpdateTime <= Build.TIME
                || System.currentTimeMillis() - mUpdateTime <= AVAILABLE_TIME) {
            return true;
        }
        return false;

    }
}

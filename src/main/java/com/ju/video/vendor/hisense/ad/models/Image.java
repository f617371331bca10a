/*
 * Image ad model adding a title, image URL, MD5 and original pixel size to the shared AD fields.
 * hasDetail decides whether the URL is usable, and getRatio turns the pixel size into a
 * width-to-height ratio. The show, enter, skip and end hooks each wrap the ad and the current
 * MediaInfo into an ADEvent with its own event code and send it on a new ReportTask. A null
 * MediaInfo makes a hook return without reporting.
 */
package com.ju.video.vendor.hisense.ad.models;

import android.content.Context;

import com.ju.lib.utils.log.LogUtil;
import com.ju.video.play.model.MediaInfo;

import java.util.Map;

public class Image extends AD {

    private static final String TAG = "ImageAD2";

    public String title; // 广告标题
    public String url;   // 图片URL地址
    public String md5;   // 图片内容的MD5值

    // 广告图片原始大小
    public int specWidth;  // 广告图片宽度
    public int specHeight; // 广告图片高度
    public String textBack;

    /**
     * Both constructors reset first, so title, url and md5 start as empty strings rather than
     * null.
     */
    public Image() {
        resetAll();
    }

    public Image(String title, String url) {
        resetAll();
        this.title = title;
        this.url = url;
    }

    /**
     * Clears the base fields and sets the three strings to empty. The pixel size and textBack are
     * left as they are.
     */
    @Override
    public void resetAll() {
        super.resetAll();
        title = "";
        url = "";
        md5 = "";
    }

    /**
     * Null resets this image, and passing itself does nothing. Otherwise title and url are copied,
     * while md5 is set to empty rather than copied.
     */
    public void set(Image ad) {
        if (ad != this) {
            if (ad == null) {
                resetAll();
                return;
            }
            super.set(ad);
            title = ad.title;
            url = ad.url;
            md5 = "";
        }
    }

    /**
     * Requires a url longer than ten characters that starts with http. For example, a
     * nine-character string starting with http fails the length test, and an empty url fails too.
     */
    @Override
    public boolean hasDetail() {
        return (url != null && url.length() > 10 && url.startsWith("http"));
    }

    /**
     * 上报广告事件
     */
    @Override
    public void onShow(Context ctx, MediaInfo media, Map<String, String> params) {
        LogUtil.d(TAG, "-- Image AD onShow()");
        if (media == null) {
            return;
        }

        // The hooks differ only in the event code they pass: 27 for show, 28 for enter, 30 for
        // skip and 31 for end.
        ADEvent evt = new ADEvent(27, this, media, params);
        adReport(ctx, evt);
    }

    /**
     * 上报广告事件
     */
    @Override
    public void onEnter(Context ctx, MediaInfo media, Map<String, String> params) {
        LogUtil.d(TAG, "-- Image AD onEnter()");
        if (media == null) {
            return;
        }


        ADEvent evt = new ADEvent(28, this, media, params);
        adReport(ctx, evt);
    }

    /**
     * 上报广告事件
     */
    @Override
    public void onSkip(Context ctx, MediaInfo media, Map<String, String> params) {
        LogUtil.d(TAG, "-- Image AD onSkip()");
        if (media == null) {
            return;
        }

        ADEvent evt = new ADEvent(30, this, media, params);
        adReport(ctx, evt);
    }

    /**
     * 上报广告事件
     */
    @Override
    public void onEnd(Context ctx, MediaInfo media, Map<String, String> params) {
        LogUtil.d(TAG, "-- Image AD onEnd()");
        if (media == null) {
            return;
        }

        ADEvent evt = new ADEvent(31, this, media, params);
        adReport(ctx, evt);
    }

    /**
     * 上报广告事件
     */
    private void adReport(Context ctx, ADEvent evt) {
        // Each report runs as its own ReportTask, started with no timeout argument.
        new ReportTask(ctx, evt).exec();
    }


    /**
     * 根据实际需求填写设置广告图片实际的宽,高比例
     * @return 广告图片宽高比例
     */
    public float getRatio() {
        // Stays 0 unless both sides are positive. For example, 1920 by 1080 gives about 1.78,
        // while 0 by 1080 gives 0, so 0 stands for an unknown size.
        float r = 0f;
        if (specWidth > 0 && specHeight > 0) {
             r = (float)specWidth/specHeight;
        }
        LogUtil.d(TAG, "-- getRation: r = ", specWidth, ":", specHeight, ", r = ",  r);
        return r;
    }

    @Override
    public String toString() {
        return "Image{" +
                "pkgName='" + pkgName + '\'' +
                ", adCode='" + adCode + '\'' +
                ", adId='" + adId + '\'' +
                ", policyId='" + policyId + '\'' +
                ", adType=" + adType +
                ", clickType=" + clickType +
                ", clickPkgName='" + clickPkgName + '\'' +
                ", clickPath='" + clickPath + '\'' +
                ", index=" + index +
                ", duration=" + duration +
                ", ts=" + ts +
                ", md5='" + md5 + '\'' +
                ", title='" + title + '\'' +
                ", url=" + url +
                ", specWidth=" + specWidth +
                ", specHeight=" + specHeight +
                '}';
    }
}

/*
 * View helpers for the play bottom view: focus scale animations, image loading through GlideUtils
 * guarded against detached fragments, a stream-URL lookup and date formatting. Every method is
 * static and independent of the others. The four scale methods share DURATION_ANIMA, so focus and
 * unfocus animations run for the same time.
 */
package com.ju.middleware.ui.playbottomview.utils;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import com.ju.device.ability.DeviceAbility;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.playbottomview.bean.VodStream;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class ExtensionUtils {
    
    private static final String TAG = "ExtensionUtils";
    /**
     * Animation length in milliseconds, shared by every scale method here.
     */
    public static final int DURATION_ANIMA = 250;

    /**
     * Enlarges the view to 110%, and smoothScaleViewNormal below brings it back to 100%. A null
     * view is ignored.
     */
    public static void smoothScaleViewFocused(View child) {
        if(null != child){
            ViewCompat.animate(child).scaleX(1.1f)
                    .scaleY(1.1f).setDuration(DURATION_ANIMA).start();
        }
    }

    public static void smoothScaleViewNormal(View child) {
        if(child!=null){
            ViewCompat.animate(child).scaleX(1f).scaleY(1f)
                    .setDuration(DURATION_ANIMA).start();
        }
    }

    /**
     * Same as the one-argument form but with a factor chosen by the caller, e.g. 1.05f for a 5%
     * enlargement.
     */
    public static void smoothScaleViewFocused(View child,float scale) {
        if(null != child){
            ViewCompat.animate(child).scaleX(scale)
                    .scaleY(scale).setDuration(DURATION_ANIMA).start();
        }
    }

    /**
     * A milder 2% enlargement than the default 10% focus scale.
     */
    public static void smoothScaleLargeViewFocused(View child) {
        if(null != child){
            ViewCompat.animate(child).scaleX(1.02f)
                    .scaleY(1.02f).setDuration(DURATION_ANIMA).start();
        }
    }


    /**
     * 加载图片
     * @param fragment 宿主
     * @param imgUrl   图片url
     * @param imageView   目标控件
     * @param errorImgRes 默认图片
     */
    public static void loadImg(Fragment fragment, String imgUrl, ImageView imageView, int errorImgRes) {
        // Returns without loading when the fragment is null or has no activity, so nothing is
        // requested for a detached fragment.
        if(fragment == null || fragment.getActivity() == null){
            return;
        }
        // Animated loading is used only when the URL ends in .gif in any letter case (uppercasing
        // turns "a.Gif" into "A.GIF") and the device is not low-memory. Otherwise the image loads
        // as static, which also covers empty URLs.
        if (!TextUtils.isEmpty(imgUrl) && imgUrl.toUpperCase().endsWith(".GIF")
                && !DeviceAbility.INFO.isLowMemoryConfiguration()) {
            GlideUtils.loadGifImageView(fragment, imgUrl, errorImgRes, imageView);
        } else {
            GlideUtils.loadImageView(fragment,imgUrl,errorImgRes,imageView);
        }
    }

    /**
     * 加载图片
     * @param fragment 宿主
     * @param imgUrl   图片url
     * @param imageView   目标控件
     * @param errorImgRes 默认图片
     */
    public static void loadImg(Fragment fragment, String imgUrl, ImageView imageView,Drawable errorImgRes) {
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }
        // Applies the same GIF rule as the int overload, with a drawable as the error image.
        if (!TextUtils.isEmpty(imgUrl) && imgUrl.toUpperCase().endsWith(".GIF")
                && !DeviceAbility.INFO.isLowMemoryConfiguration()){
            GlideUtils.loadGifImageView(fragment, imgUrl, errorImgRes, imageView);
        } else {
            GlideUtils.loadImageView(fragment, imgUrl, errorImgRes, imageView);
        }
    }

    /**
     * 加载角标
     * @param fragment 当前Fragment
     * @param url 图片地址
     * @param imageView 图片控件
     */
    public static void loadMark(Fragment fragment, String url, ImageView imageView) {
        if(fragment == null || fragment.getActivity() == null){
            return;
        }
        // Unlike loadImg, this always uses the static loader, even for GIF URLs, and passes 0 as
        // the error resource.
        GlideUtils.loadImageView(fragment, url,0,imageView);
    }

    /**
     * 判断是否有播放地址
     */
    public static boolean hasStreamUrl(HashMap<String, VodStream> vipStream, String key) {
        // Returns false for a null map, a missing key, or a stream whose URL is null or empty.
        boolean result = false;
        if(vipStream != null) {
            VodStream vodStream = vipStream.get(key);
            LogUtil.i(TAG, "hasStreamUrl(), vodStream: ", vodStream);
            if(vodStream != null && !TextUtils.isEmpty(vodStream.getUrl())) {
                result = true;
            }
        }
        return result;
    }

    /**
     * 格式化时间
     */
    public static String formatDate(long timeStamp, String pattern) {
        // Builds a new formatter on each call, using Locale.CHINA and the default time zone; an
        // invalid pattern throws IllegalArgumentException. Example: formatDate(0, "yyyy") gives
        // "1970" in time zones at or ahead of UTC.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
        return sdf.format(new Date(timeStamp));
    }
}

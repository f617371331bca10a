/*
 * Base FrameLayout for float ad views that works out which address a subclass should play or show
 * for an AdContentInfo. getAdUrl picks an m3u8 variant from AdHelper, a local file for type 4 ads,
 * or falls back to the remote address. getMiniAdUrl prefers a downloaded thumbnail over its remote
 * address, and getInteractUrl pulls a "url" field out of a JSON string. Subclasses build their
 * views in initView, which each constructor reaches.
 */
package com.ju.lib.adhelper.floatad.adlive;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ju.lib.adhelper.admanager.AdHelper;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.utils.log.LogUtil;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Description: 画中画广告画面View基类
 */
public abstract class FloatAdBaseView extends FrameLayout {

    private final static String TAG = "FloatAdBaseViewTAG";

    public FloatAdBaseView(Context context) {
        this(context, null);
    }

    public FloatAdBaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two shorter constructors chain here, so initView runs exactly once per instance, inside
     * this constructor, before any subclass field initializers have been assigned.
     */
    public FloatAdBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public abstract void initView();

    /**
     * Returns an empty string, never null, when the info or its address is missing or the m3u8
     * lookup yields nothing. Otherwise it falls through to the raw address whenever no better
     * source is found, for example an m3u8 map lacking all four keys, or a type 4 ad whose local
     * file does not exist.
     */
    public String getAdUrl(AdContentInfo adContentInfo) {
        if (adContentInfo == null) {
            LogUtil.e(TAG, "getAdUrl mCurrentAdContentInfo == null");
            return "";
        }
        String adUrl = adContentInfo.getAdUrl();
        if (TextUtils.isEmpty(adUrl)) {
            LogUtil.e(TAG, "getAdUrl mCurrentAdContentInfo.getAdUrl == null");
            return "";
        }
        if (adContentInfo.isM3u8ShowType()) {
            HashMap<String, String> m3u8Url = AdHelper.getInstance(
                    getContext()).getAdM3u8Url(adUrl);
            if (m3u8Url == null || m3u8Url.isEmpty()) {
                LogUtil.e(TAG, "getAdUrl m3u8 AdUrl = null");
                return "";
            }
            // Keys are tried in the fixed order 41, 31, 21, 11 and the first present wins; a map
            // holding only "11" and "31" returns the "31" entry.
            if (m3u8Url.containsKey("41")) {
                return m3u8Url.get("41");
            }
            if (m3u8Url.containsKey("31")) {
                return m3u8Url.get("31");
            }
            if (m3u8Url.containsKey("21")) {
                return m3u8Url.get("21");
            }
            if (m3u8Url.containsKey("11")) {
                return m3u8Url.get("11");
            }
        } else if (adContentInfo.getAdType() == 4) {
            String imagePath = adContentInfo.getAdPath();
            File file = new File(imagePath);
            if (file.exists()) {
                return imagePath;
            }
        }
        LogUtil.i(TAG, "getAdUrl-mAdUrl = ", adUrl);
        return adUrl;
    }

    /**
     * Parses the whole argument as a JSON object and returns its "url" member. A missing member
     * and unparseable input both yield null; for example {"url":"a"} gives "a" and plain text
     * gives null.
     */
    public String getInteractUrl(String url) {
        String whiteUrls = null;
        try {
            JSONObject jsonObject = new JSONObject(url);
            whiteUrls = jsonObject.optString("url", null);
        } catch (Exception e) {
            LogUtil.e(TAG, "Failed to parse JSON", e);
        }
        return whiteUrls;
    }

    /**
     * Null info yields null. Otherwise the local thumbnail path is used only when
     * isThumbnailDownLoad finds the file on disk; in every other case the remote mini address is
     * returned.
     */
    public String getMiniAdUrl(AdContentInfo adContentInfo) {
        if (adContentInfo != null){
            if(isThumbnailDownLoad(adContentInfo)){
                return adContentInfo.getMiniAdPath();
            }
            return adContentInfo.getMiniAdUrl();
        }
        return null;
    }
    /**
     * 缩略图是否下载成功
     */
    private boolean isThumbnailDownLoad(AdContentInfo adContentInfo) {
        // Any exception while reading the path or checking the file is logged and treated as not
        // downloaded.
        try {
            if(adContentInfo != null){
                String miniAdPath = adContentInfo.getMiniAdPath();
                if (TextUtils.isEmpty(miniAdPath)){
                    return false;
                }
                File thumbnail = new File(miniAdPath);
                return thumbnail.exists();
            }

        } catch (Exception e) {
            LogUtil.e(TAG, e, "isThumbnailDownLoad() error!");
        }
        return false;
    }
}

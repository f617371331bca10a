/*
 * Turns an ad record into home-page display data and reads the app-launch parameters carried by
 * app-jump ads. The ad type picks which field serves as poster and whether a single video or a
 * definition-to-URL map of videos exists. convert2ItemBean combines these into a tile item whose
 * show type is 6012 when video checking is requested and a video is found, and 0 otherwise. For
 * ads with click type 30, the click path JSON yields a superAppParam object only when it targets
 * this app's own package, and the media id and immersive flag are read from that object. JSON
 * parsing failures become null, -1 or false results rather than exceptions.
 */
package com.ju.middleware.ui.adapt.utils;

import android.content.Context;
import android.text.TextUtils;

import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.uitemplate.bean.VideoEduViewInfo;
import com.ju.sysonline.homepage.entity.DataAdInfo;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.video.util.Tools;
import com.ju.video.vendor.hisense.ad.models.UrlInfo;

import java.io.File;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdContentUtils {

    private static final String TAG = "AdContentUtils";

    /**
     * 定义采用json配置方式的启动类型
     */
    private static final int JSON_TYPE_APP = 4;

    /**
     * 定义应用跳转
     */
    private static final int AD_JUMP_TYPE_APP = 30;

    /**
     * 数据项定义
     */
    private static final String PATCH_KEY_DEFINITION = "definition";
    /**
     * Keys read from each element of the patch JSON array in getAdPatchUrl.
     */
    private static final String PATCH_KEY_LENGTH = "length";
    private static final String PATCH_KEY_RESOLUTION = "resolution";
    private static final String PATCH_KEY_KBPS = "kbps";
    private static final String PATCH_KEY_URL = "url";

    public static String getMainTitle(AdContentInfo adContentInfo) {
        return adContentInfo != null ? adContentInfo.getTextBack() : "";
    }

    /**
     * Types 5 and 11 use the full ad URL, types 4 and 14 the mini URL; any other type, or a null
     * ad, gives an empty string.
     */
    public static String getPosterUrl(AdContentInfo adContentInfo) {
        if (adContentInfo == null) return "";

        if (adContentInfo.getAdType() == 5
            || adContentInfo.getAdType() == 11) {
            return adContentInfo.getAdUrl();
        } else if (adContentInfo.getAdType() == 4
            || adContentInfo.getAdType() == 14) {
            return adContentInfo.getMiniAdUrl();
        }
        return "";
    }

    /**
     * Only type 4 has a single video; a local copy at getAdPath is preferred when the file exists,
     * otherwise the remote ad URL is returned.
     */
    public static String getVideoUrl(AdContentInfo adContentInfo) {
        if (adContentInfo != null && adContentInfo.getAdType() == 4) {
            if (new File(adContentInfo.getAdPath()).exists()) {
                LogUtil.d(TAG, "getAdPath=", adContentInfo.getAdPath());
                return adContentInfo.getAdPath();
            } else {
                LogUtil.d(TAG, "getAdUrl=", adContentInfo.getAdUrl());
                return adContentInfo.getAdUrl();
            }
        } else {
            return "";
        }
    }

    /**
     * For type 14 the ad URL field holds a JSON array of renditions, and each valid one maps its
     * definition to its URL. The array is walked from the end, so when two entries share a
     * definition the earlier one is written last and wins: [{definition 720, url A}, {definition
     * 720, url B}] gives 720 to A. Null comes back for other types, an empty field or a parse
     * error, and an empty map when every entry is rejected.
     */
    public static HashMap<String, String> getAdPatchUrl(AdContentInfo adContentInfo) {
        if (adContentInfo != null && adContentInfo.getAdType() == 14) {
            String url = adContentInfo.getAdUrl();
            HashMap<String, String> patchMap = new HashMap<>();
            if (TextUtils.isEmpty(url)) {
                return null;
            }
            // parse json
            try {
                JSONArray jsonArray = new JSONArray(url);
                for (int i = jsonArray.length() - 1; i >= 0; i--) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    if (jsonObject != null) {
                        UrlInfo urlInfo = new UrlInfo();
                        urlInfo.definition = jsonObject.optString(PATCH_KEY_DEFINITION);
                        urlInfo.length = jsonObject.optInt(PATCH_KEY_LENGTH);
                        urlInfo.resolution = jsonObject.optString(PATCH_KEY_RESOLUTION);
                        urlInfo.kbps = jsonObject.optString(PATCH_KEY_KBPS);
                        urlInfo.url = jsonObject.optString(PATCH_KEY_URL);
                        // Entries lacking a definition or URL, or whose definition Tools rejects,
                        // are skipped without failing the whole map.
                        if (TextUtils.isEmpty(urlInfo.definition) || TextUtils.isEmpty(urlInfo.url) || !Tools.isValidDefinition(urlInfo.definition)) {
                            LogUtil.e(TAG, "invalid url info: " + urlInfo);
                            continue;
                        }
                        patchMap.put(urlInfo.definition, urlInfo.url);
                    }
                }
                return patchMap;
            } catch (Exception e) {
                LogUtil.e(TAG, "parse json error", e);
            }
        }
        return null;
    }

    /**
     * The title also serves as voice title and as focused-play video name. Video detection runs
     * only when isInitDynamicVideo is set, and because getVideoUrl answers only for type 4 and
     * getAdPatchUrl only for type 14, all other types end with show type 0.
     */
    public static ItemBean convert2ItemBean(DataAdInfo dataAdInfo, AdContentInfo adContentInfo, int index, boolean isInitDynamicVideo) {
        if (adContentInfo == null) return null;
        TileShowBean tileShowBean = new TileShowBean();
        DataShowInfo dataShowInfo = new DataShowInfo();
        VideoEduViewInfo videoEduViewInfo = new VideoEduViewInfo();
        String posterUrl = getPosterUrl(adContentInfo);
        videoEduViewInfo.setPosterUrl(posterUrl);
        videoEduViewInfo.setTitle(getMainTitle(adContentInfo));
        dataShowInfo.setVoiceTitle(videoEduViewInfo.getTitle());
        videoEduViewInfo.setFocusedPlayVideoName(videoEduViewInfo.getTitle());

        boolean isDynamicVideo = false;
        if (isInitDynamicVideo) {
            boolean noSingleVideo = TextUtils.isEmpty(getVideoUrl(adContentInfo));
            HashMap<String, String> hashMap = getAdPatchUrl(adContentInfo);
            boolean noPatchVideo = hashMap == null || hashMap.isEmpty();
            isDynamicVideo = !noSingleVideo || !noPatchVideo;
        }
        videoEduViewInfo.hasDynamicVideoData = isDynamicVideo;
        // The raw ad, its source DataAdInfo and the index are attached to the view info alongside
        // the display fields.
        videoEduViewInfo.mAdContent = new VideoEduViewInfo.AdContent();
        videoEduViewInfo.mAdContent.index = index;
        videoEduViewInfo.mAdContent.mAdContentInfo = adContentInfo;
        videoEduViewInfo.mAdContent.mDataAdInfo = dataAdInfo;

        // The same show type is written to the tile bean, the view info and the item bean so all
        // three agree.
        int showType = getShowType(isDynamicVideo);
        tileShowBean.setShowType(showType);
        videoEduViewInfo.setTileShowBean(tileShowBean);
        videoEduViewInfo.init(dataShowInfo);
        videoEduViewInfo.setShowType(showType);
        ItemBean itemBean = new ItemBean(tileShowBean, videoEduViewInfo);
        itemBean.setShowType(showType);
        return itemBean;
    }

    public static String getAdId(AdContentInfo adContentInfo) {
        return adContentInfo != null ? String.valueOf(adContentInfo.getAdId()) : "";
    }

    /**
     * Returns superAppParam only for a valid app-jump ad whose startupType is 4 and whose resolved
     * package name equals this app's package; every other case, including any JSON error, gives
     * null.
     */
    private static String getSuperAppParamFromClickPath(Context context, AdContentInfo adContentInfo) {
        String packageName = null;
        if (isClickPathInvalid(context, adContentInfo)) {
            LogUtil.w(TAG, "getSuperAppParamFromClickPath() invalid param, so return -1");
            return null;
        }
        try {
            JSONObject jsonClickPath = new JSONObject(adContentInfo.getClickPath());
            // optInt yields 0 when startupType is missing, so such a click path never matches 4.
            String startupType = jsonClickPath.optInt("startupType") + "";
            String startupUrl = jsonClickPath.optString("startupUrl");
            // The top-level packageName is the default; a packageName entry inside the startupUrl
            // array overrides it.
            packageName = jsonClickPath.optString("packageName");
            String superAppParam = null;
            if (JSON_TYPE_APP == Integer.valueOf(startupType)) {
                JSONArray jsonArrayStartupUrl = null;
                if (!TextUtils.isEmpty(startupUrl)) {
                    jsonArrayStartupUrl = new JSONArray(startupUrl);
                }
                if (jsonArrayStartupUrl != null && jsonArrayStartupUrl.length() > 0) {// 数据在startupUrl里
                    // Entries are key/value pairs; a repeated key keeps its last value, and an
                    // element that is not an object throws and ends in null.
                    for (int i = 0; i < jsonArrayStartupUrl.length(); i++) {
                        JSONObject jsonObject = jsonArrayStartupUrl.getJSONObject(i);
                        if (jsonObject != null) {
                            String key = jsonObject.optString("key");
                            if (TextUtils.equals(key, "superAppParam")) {
                                superAppParam = jsonObject.optString("value");
                            } else if (TextUtils.equals(key, "packageName")) {
                                packageName = jsonObject.optString("value");
                            }
                        }
                    }

                    boolean isTheSamePkg = TextUtils.equals(context.getPackageName(), packageName);
                    if (isTheSamePkg) {
                        return superAppParam;
                    }
                } else {// 数据在packageName里
                    boolean isTheSamePkg = TextUtils.equals(context.getPackageName(), packageName);
                    if (isTheSamePkg) {
                        return superAppParam;
                    }
                }
            }
        } catch (Throwable e) {
            LogUtil.e(TAG, e, "getSuperAppParamFromClickPath() Throwable");
        }

        return null;
    }

    /**
     * A result of -1 means no usable id: no superAppParam, a missing or non-digit adMediaId, or a
     * value too large for a long, which throws and is caught. {"adMediaId":"12345"} gives 12345.
     */
    public static long getAdMediaId(Context ctx, AdContentInfo adContentInfo) {
        try {
            long toDetail = -1;
            String superAppParam = getSuperAppParamFromClickPath(ctx, adContentInfo);
            if (!TextUtils.isEmpty(superAppParam)) {
                JSONObject jsonSuperAppParam = new JSONObject(superAppParam);
                String adMediaId = jsonSuperAppParam.optString("adMediaId");
                if (!TextUtils.isEmpty(adMediaId) && TextUtils.isDigitsOnly(adMediaId)) {
                    toDetail = Long.parseLong(adMediaId);
                }
            }

            return toDetail;
        } catch (Throwable e) {
            LogUtil.e(TAG, e, "getAdMediaId() Throwable");
        }

        return -1;
    }

    /**
     * True only when superAppParam has a digit-only adMediaId and typeName "immersiveAdvert"; any
     * error while reading it returns false.
     */
    public static boolean isJumpToAppleTab(Context ctx, AdContentInfo adContentInfo) {
        try {
            String superAppParam = getSuperAppParamFromClickPath(ctx, adContentInfo);
            JSONObject jsonSuperAppParam = new JSONObject(superAppParam);
            String adMediaId = jsonSuperAppParam.optString("adMediaId");
            String typeName = jsonSuperAppParam.optString("typeName");
            if (!TextUtils.isEmpty(adMediaId) && TextUtils.isDigitsOnly(adMediaId)) {
                if ("immersiveAdvert".equals(typeName)) {
                    return true;
                }
            }
        } catch (Throwable e) {
            LogUtil.e(TAG, e, "isJumpToAppleTab() Throwable");
        }

        return false;
    }

    /**
     * Valid only when context and ad exist, the click type is the app jump type and the click path
     * is non-empty.
     */
    private static boolean isClickPathInvalid(Context ctx, AdContentInfo adContentInfo) {
        if (ctx == null || adContentInfo == null || adContentInfo.getClicktype() != AD_JUMP_TYPE_APP
            || TextUtils.isEmpty(adContentInfo.getClickPath())) {
            return true;
        }

        return false;
    }

    /**
     * 6012 is used for a tile with video data and 0 for one without; the value is passed straight
     * to the beans.
     */
    private static int getShowType(boolean isDynamicVideo) {
        return isDynamicVideo ? 6012 : 0;
    }
}

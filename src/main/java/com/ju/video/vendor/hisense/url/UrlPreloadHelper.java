/*
 * Keeps up to three proxy preload sessions for upcoming videos, and hands back the proxy's
 * playback description when a player later asks for the same content. preloadByUrl and
 * preloadByMedia start a session on the shared proxy instance and store the returned key in slot 9
 * of the caller's parameter array. They then push that array to the front of mPreloadParamList,
 * evicting and stopping the oldest entry when the list is full. The proxy reports back through
 * mErrorListener: a definition callback fills slot 10 with its JSON, and a download error drops
 * and stops the entry. getPreloadUrl and containsParam consume entries, while a separate single
 * slot tracks one patch-ad playlist preload.
 */
package com.ju.video.vendor.hisense.url;

import android.text.TextUtils;

import com.zalmevik.hproxy.IErrorLister;
import com.zalmevik.unifiedplayer.Utils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.video.play.model.MediaInfo;
import com.ju.video.util.Tools;
import com.ju.video.vendor.hisense.ad.ADPatchPreloadParam;
import com.ju.video.vendor.hisense.ad.models.Video;
import com.ju.video.vendor.hisense.ad.models.VideoADList;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * Lazily created singleton, so every caller shares the same preload list and patch-ad slot.
 */
public class UrlPreloadHelper {

    private static final String TAG = "UrlPreloadHelper";
    /**
     * Template for each patch-ad info string: fromAdMediaInfo fills it with the ad's policyId,
     * "PATCH" twice, an empty media id and play type 0.
     */
    private static final String PLAY_INFO = "playlistid:%s,providerid:%s,venderid:%s,mediaid:%s,playtype:%s";
    private static UrlPreloadHelper mUrlPreloadHelper;
    /**
     * Shared proxy instance that starts and stops every session tracked here.
     */
    private final Utils mHProxy = Utils.getmInstance();
    /**
     * Maximum number of tracked preloads; adding a fourth evicts the last (oldest) entry and stops
     * its session.
     */
    private final static int LIST_SIZE = 3;

    /**
     * Newest entry first. Entries are expected to have 11 slots: slot 9 holds the proxy session
     * key and slot 10 the definition JSON once it arrives, and lookups skip arrays of any other
     * length. Copy-on-write lets the unsynchronized callbacks iterate over a snapshot while
     * synchronized methods add or remove entries.
     */
    private final List<String[]> mPreloadParamList = new CopyOnWriteArrayList<String[]>();
    /**
     * Single patch-ad preload: preloadPatchAd sets it, the definition callback fills it, and
     * getAdPatchPreloadUrl clears it when handing its JSON out.
     */
    private ADPatchPreloadParam mADPatchPreloadParam;
    /**
     * Player listener set through setIErrorListener; while it is null, callbacks only drive the
     * bookkeeping in this class.
     */
    private IErrorLister mPlayErrorListener = null;
    /**
     * Passed to every session started here. It forwards errors, log events and four-argument info
     * to mPlayErrorListener, routes download errors and definitions to the bookkeeping methods
     * below, and ignores the remaining callbacks.
     */
    private final IErrorLister mErrorListener = new IErrorLister() {
        @Override
        public void onError(int errorCode, String msg) {
            if (mPlayErrorListener != null) {
                mPlayErrorListener.onError(errorCode, msg);
            }
        }
        @Override
        public void onLogReport(int code, String report) {

        }
        @Override
        public void onLogevent(int errorCode, String message) {
            if (mPlayErrorListener != null) {
                mPlayErrorListener.onLogevent(errorCode, message);
            }
        }
        @Override
        public void onMediaDownloadError(int percent, String msg) {

        }
        @Override
        public void onMediaDownloadError(String key, int errorCode, String msg) {
            UrlPreloadHelper.this._onMediaDownloadError(key, errorCode, msg);
        }

        @Override
        public void onHproxyVideoDefinition(String options) {
            LogUtil.i(TAG, "onHproxyVideoDefinition json = ", options);
            UrlPreloadHelper.this._onHproxyVideoDefinition(options);
        }

        @Override
        public void onFileDownloadError(String filePath, int errorCode, String msg) {

        }

        @Override
        public void reportFileDownloadProgress(String filePath, long percent, long speed, double totalTime, boolean isDownloadOver) {

        }

        @Override
        public void onHproxyInfo(String fileName, String tag, double value) {

        }

        @Override
        public void onHproxyInfo(String key, String tag, String contentType, double value) {
            UrlPreloadHelper.this._onHproxyInfo(key, tag, contentType, value);
        }
    };

    /**
     * Forwards the error first. It then finds the entry whose session key (slot 9) equals key,
     * removes it and stops that session, so a failed preload is never handed out.
     */
    public void _onMediaDownloadError(String key, int errorCode, String msg) {
        if (mPlayErrorListener != null) {
            mPlayErrorListener.onMediaDownloadError(key, errorCode, msg);
        }
        if (mPreloadParamList.size() > 0) {
            String[] preloadParam = null;
            for (String[] params: mPreloadParamList) {
                if (params != null && params.length == 11
                        && TextUtils.equals(key, params[9])) {
                    preloadParam = params;
                    break;
                }
            }
            if (preloadParam != null) {
                mPreloadParamList.remove(preloadParam);
                mHProxy.stop(preloadParam[9]);
            }
        }
    }

    /**
     * Matches the proxy's JSON to a session through current_media_player_url, compared with the
     * session key in slot 9. The first match has the JSON written into slot 10 in place, and the
     * method returns. If no list entry matches, the patch-ad slot is tried against its session.
     * Example: {"current_media_player_url":"K1"} fills slot 10 of the entry whose key is "K1".
     */
    public void _onHproxyVideoDefinition(String json) {
        if (!TextUtils.isEmpty(json)) {
            String url = getCurrentUrl(json);
                // getCurrentUrl gives null for malformed JSON and "" for a missing field; both are
                // skipped here.
                if (!TextUtils.isEmpty(url)) {
                    for (String[] params : mPreloadParamList) {
                        if (params != null && params.length == 11
                                && TextUtils.equals(url, params[9])) {
                            params[10] = json;
                            return;
                        }
                    }
                    if (mADPatchPreloadParam != null && TextUtils.equals(mADPatchPreloadParam.getSession(), url)) {
                        mADPatchPreloadParam.setHProxyVideoDefinition(json);
                    }
                }
        }
    }

    private void _onHproxyInfo(String key, String tag, String contentType, double value) {
        if (mPlayErrorListener != null) {
            mPlayErrorListener.onHproxyInfo(key, tag, contentType, value);
        }
    }

    private UrlPreloadHelper() {
    }

    /**
     * Created on first call without locking.
     */
    public static UrlPreloadHelper getInstance() {
        if (mUrlPreloadHelper == null) {
            mUrlPreloadHelper = new UrlPreloadHelper();
        }
        return mUrlPreloadHelper;
    }

    /**
     * Expects the URL layout: slot 0 url, 3 title, 4 and 5 begin/end times, 8 play type. The array
     * must also reach slot 9, which receives the session key. Only a non-empty key makes the array
     * a tracked preload; otherwise nothing is kept.
     */
    public synchronized void preloadByUrl(String[] params) {
        if (params.length <= 0) {
            LogUtil.e(TAG, "preloadByUrl param is empty");
            return;
        }
        String url = params[0];
        String title = params[3];
        long begTime = Tools.parseInt(params[4], 0);
        long endTime = Tools.parseInt(params[5], 0);
        int playType = Tools.parseInt(params[8], 0);
        String key = mHProxy.startURLSession(
                -1,
                url,
                0,
                playType,
                begTime,
                endTime,
                title,
                mErrorListener);

        if (!TextUtils.isEmpty(key)) {
            params[9] = key;
            setPreloadParam(params);
        }
    }

    /**
     * Expects the media layout: slots 1 to 3 hold the playlist, provider and vendor ids, 4 and 5
     * the times, 6 the play type, 7 the media id and 8 the definition id. Slot 9 receives the key
     * as in preloadByUrl.
     */
    public synchronized void preloadByMedia(String[] params) {
        if (params.length <= 0) {
            LogUtil.e(TAG, "preloadByMedia param is empty");
            return;
        }

        String playListId = params[1];
        String providerId = params[2];
        String venderId = params[3];

        long begTime = Tools.parseLong(params[4], 0);
        long endTime = Tools.parseLong(params[5], 0);
        int playType = Tools.parseInt(params[6], 0);
        String mediaId = params[7];
        int defId = Tools.parseInt(params[8], 0);

        String key = mHProxy.startMediaIdSession(
                -1,
                playListId,
                0,
                providerId,
                defId,
                begTime,
                endTime,
                playType,
                mediaId,
                venderId,
                mErrorListener);
        if (!TextUtils.isEmpty(key)) {
            params[9] = key;
            setPreloadParam(params);
        }
    }

    /**
     * Starts one playlist session for all usable patch ads and stores it in the single ad slot,
     * replacing any earlier one. Nothing is stored when the ads yield no URLs or the proxy returns
     * an empty path.
     */
    public synchronized void preloadPatchAd(VideoADList adList, MediaInfo mediaInfo) {
        List<String[]> patchAdParam = fromAdMediaInfo(adList, mediaInfo);
        if (patchAdParam != null && patchAdParam.size() == 2) {
            String[] urls = patchAdParam.get(0);
            String[] infos = patchAdParam.get(1);
            if (urls == null || infos == null || urls.length == 0 || infos.length == 0) {
                return;
            }
            String filepath = mHProxy.startADM3U8URLPlaylistSession(-1, urls, infos, mErrorListener);
            if (!TextUtils.isEmpty(filepath)) {
                mADPatchPreloadParam = new ADPatchPreloadParam(urls, infos, filepath);
            }
        }
    }

    /**
     * Front insertion keeps the list newest-first. Example: a full list [C, B, A] plus D removes A
     * from the end, becomes [D, C, B], and then stops A's session if its slot 9 is set.
     */
    public synchronized void setPreloadParam(String[] params) {
        if (params != null && params.length > 0) {
            LogUtil.i(TAG, "setPreloadParam mPreloadParamList size:", mPreloadParamList.size());
            if (mPreloadParamList.size() < LIST_SIZE) {
                mPreloadParamList.add(0, params);
            } else {
                String[] preloadParam = mPreloadParamList
                        .remove(mPreloadParamList.size() - 1);
                mPreloadParamList.add(0, params);
                if (preloadParam != null && !TextUtils.isEmpty(preloadParam[9])) {
                    mHProxy.stop(preloadParam[9]);
                }
            }
        } else {
            LogUtil.e(TAG, "setPreloadParam param is empty");
        }
    }


    /**
     * Returns the definition JSON from slot 10 of a ready preload and removes that entry without
     * stopping its session. A non-empty url is matched against slot 0 with isEquals, and the first
     * hit wins. Otherwise mediaId and defId are compared with slots 1 and 2, and the last matching
     * entry with JSON wins. Entries still waiting for JSON are never returned; null means no
     * match.
     */
    public synchronized String getPreloadUrl(String url, String mediaId, String defId) {
        LogUtil.i(TAG, "url:", url, "mediaId:", mediaId, "definition:", defId);
        String removedUrl = null;
        String[] preloadParam = null;
        if (!TextUtils.isEmpty(url)) {
            for (String[] params : mPreloadParamList) {
                if (params != null && params.length == 11
                        && isEquals(url, params[0]) && !TextUtils.isEmpty(params[10])) {
                    removedUrl = params[10];
                    preloadParam = params;
                    break;
                }
            }
        } else if (!TextUtils.isEmpty(mediaId)){
            for (String[] params : mPreloadParamList) {
                if (params != null && params.length == 11
                        && TextUtils.equals(mediaId, params[1]) && TextUtils.equals(defId, params[2])) {
                    if (!TextUtils.isEmpty(params[10])) {
                        removedUrl = params[10];
                        preloadParam = params;
                    }
                }
            }
        }

        if (preloadParam != null) {
            mPreloadParamList.remove(preloadParam);
        }
        return removedUrl;
    }

    /**
     * Returns null if the string is not valid JSON, and "" if the field is absent.
     */
    public String getCurrentUrl(String json) {
        String url ="";
        try {
            JSONObject object = new JSONObject(json);
            url = object.optString("current_media_player_url", "");
        } catch (Exception e) {
            LogUtil.e(TAG, "getCurrentUrl error", e.getMessage());
            return null;
        }
        return url;
    }

    /**
     * Compares URLs ignoring scheme and query through getURLSuffix; an empty value on either side
     * gives false.
     */
    public boolean isEquals(String source, String destination) {
        String sourceUrl = getURLSuffix(source);
        String destinationUrl = getURLSuffix(destination);
        boolean mHasPreLoad = false;
        if (TextUtils.isEmpty(source) || TextUtils.isEmpty(destination)) {
            return false;
        }

        if (TextUtils.equals(sourceUrl, destinationUrl)) {
            mHasPreLoad = true;
        }
        return mHasPreLoad;
    }

    private String getURLSuffix(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        String results ="";
        String[] split = url.split("\\?");
        String result = "";
        if (split.length > 0) {
            result = split[0];
            if (!TextUtils.isEmpty(result)) {
                split = result.split("//");
                if (split.length > 0) {
                    results = split[split.length-1];
                }
            }
        }
        return results;
    }


    /**
     * Only one player listener is kept; a later call replaces it.
     */
    public void setIErrorListener(IErrorLister iErrorListener) {
        mPlayErrorListener = iErrorListener;
    }

    /***
     * @return 是否包含上次预加载计算Url的参数
     */
    public boolean containsParam(String[] params) {
        // Checks every entry that isEqual matches. A match with JSON sets the result to true, but
        // the first match still waiting for JSON is removed, its session is stopped and the scan
        // ends. The answer is therefore true only if a ready match came before it.
        String[] preloadParam = null;
        boolean containsParam = false;
        if (mPreloadParamList.size() > 0 && params != null) {
            for (String[] mParams : mPreloadParamList) {
                if (mParams != null && isEqual(mParams, params)) {
                    if (!TextUtils.isEmpty(mParams[10])) {
                        LogUtil.d(TAG, "containsParam HProxy json is not empty");
                        containsParam = true;
                    } else {
                        LogUtil.i(TAG, "containsParam HProxy json is empty, return false and clear current preload");
                        preloadParam = mParams;
                        break;
                    }
                }
            }

            if (preloadParam != null) {
                mPreloadParamList.remove(preloadParam);
                mHProxy.stop(preloadParam[9]);
            }
        }
        return containsParam;
    }

    /**
     * Two nulls are equal and different lengths are not. When both slot 0 values are empty, the
     * arrays are compared as media preloads on slots 1 and 2; otherwise they are compared as URL
     * preloads on slot 0, which fails if only one side has a URL.
     */
    public boolean isEqual(String[] params, String[] destParams) {
        if (params == null && destParams == null) {
            return true;
        }
        if (params == null || destParams == null || params.length != destParams.length) {
            return false;
        }
        if (TextUtils.isEmpty(params[0]) && TextUtils.isEmpty(destParams[0])) {
            return TextUtils.equals(params[1], destParams[1]) && TextUtils.equals(params[2], destParams[2]);
        } else {
            return UrlPreloadHelper.getInstance().isEquals(params[0], destParams[0]);
        }
    }

    /**
     * Stops every tracked session that has a key, then empties the list; the patch-ad slot is left
     * as it is.
     */
    public void removeAllPreload() {
        LogUtil.i(TAG, "removeAllPreload mPreloadParamList size:", mPreloadParamList.size());
        for (String[] preloadParam : mPreloadParamList) {
            if (preloadParam != null && preloadParam.length == 11 && !TextUtils.isEmpty(preloadParam[9])) {
                mHProxy.stop(preloadParam[9]);
            }
        }
        mPreloadParamList.clear();
    }

    /**
     * Builds two parallel arrays for the ad playlist session: index 0 holds the ad URLs and index
     * 1 the matching info strings. Returns null when the list has no detail, the first ad has
     * adType 56, no ad is non-null or no ad yields a URL.
     */
    public List<String[]> fromAdMediaInfo(VideoADList adList, MediaInfo mediaInfo) {
        int adSize = adList.size();
        if (!adList.hasDetail()) {
            LogUtil.w(TAG, "proxyStartAD() adSize <= 0, so return");
            return null;
        }
        if (adList.get(0) != null && adList.get(0).adType == 56) {
            LogUtil.w(TAG, "proxyStartAD() is AD_TYPE_DETAIL_VIDEO");
            return null;
        }

        // The definition is chosen once, from the first non-null ad's available keys, and applied
        // to every ad.
        Video firstAd = null;
        for (int i = 0; i < adSize && firstAd == null; i++) {
            firstAd = adList.get(i);
        }
        if (firstAd == null) {
            return null;
        }
        String bestMatchDef = Tools.findBestDefinition(mediaInfo.definition, firstAd.urls.keySet());
        List<String> urlList = new ArrayList<>(adSize);
        List<String> infoList = new ArrayList<>(adSize);
        int count = 0;
        for (int i = 0; i < adSize; i++) {
            Video ad = adList.get(i);
            if (ad != null && ad.hasDetail()) {
                String adUrl = ad.getUrl(bestMatchDef);
                String adInfo = String.format(PLAY_INFO, ad.policyId, "PATCH", "PATCH", "", 0);
                LogUtil.i(TAG, "url: ", adUrl);
                LogUtil.i(TAG, "info: ", adInfo);

                // Ads with no URL for the chosen definition are dropped from both lists together,
                // keeping them aligned by index.
                if (!TextUtils.isEmpty(adUrl)) {
                    urlList.add(adUrl);
                    infoList.add(adInfo);
                }
            }
        }

        count = urlList.size();
        LogUtil.i(TAG, "proxyStartAD() size = ", count);
        if (count <= 0) {
            return null;
        }
        String[] urls = new String[count];
        String[] infos = new String[count];
        urlList.toArray(urls);
        infoList.toArray(infos);
        List<String[]> params = new ArrayList<>();
        params.add(urls);
        params.add(infos);

        return params;
    }

    /**
     * Returns the ad playlist's definition JSON only once it has arrived and the stored session
     * covers the same ad URLs in the same order. The slot is then cleared, so a second call
     * returns null.
     */
    public String getAdPatchPreloadUrl(String[] urls, String[] infos) {
        String m3u8 = null;
        if (mADPatchPreloadParam != null && urls != null && infos != null) {
            String[] preloadUrls = mADPatchPreloadParam.getUrls();
            String hProxyVideoDefinition = mADPatchPreloadParam.getHProxyVideoDefinition();
            if (preloadUrls != null && !TextUtils.isEmpty(hProxyVideoDefinition)) {
                if (adParamsEquals(urls, preloadUrls)) {
                    m3u8 = hProxyVideoDefinition;
                    mADPatchPreloadParam = null;
                }
            }
        }
        return m3u8;
    }

    /**
     * Compares element by element through getURLSuffix, so the URLs may differ only in scheme and
     * query.
     */
    private boolean adParamsEquals(String[] params1, String[] params2) {
        if (params1 != null && params2 != null && params1.length == params2.length) {
            for (int i = 0; i < params1.length; i++) {
                if (!TextUtils.equals(getURLSuffix(params1[i]), getURLSuffix(params2[i]))) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }
}

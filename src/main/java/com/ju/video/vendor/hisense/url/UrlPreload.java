/*
 * Turns a MediaInfo into an 11-slot string array for URL preloading and hands such arrays to the
 * UrlPreloadHelper singleton, which holds all preload state. fromMediaInfo first runs
 * fixPlayParam, which parses the unionPlayParams JSON into per-quality URLs and aspect data on the
 * MediaInfo. It then picks a definition and builds the array in the slot order that exePreload and
 * isEqual read: 0 url, 1 mediaId, 2 definition. exePreload prefers preloading by media id and
 * falls back to preloading by URL.
 */
package com.ju.video.vendor.hisense.url;

import android.text.TextUtils;

import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.video.play.adpter.PlayAdapter;
import com.ju.video.play.model.MediaInfo;
import com.ju.video.play.model.bean.PlayWaysBean;
import com.ju.video.preload.IPreload;
import com.ju.video.util.Tools;
import com.ju.video.vendor.hisense.ifeng.AspectInfo;
import com.ju.video.vendor.hisense.ifeng.AspectPlayWaysBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 实现播放地址预载入
 */
public class UrlPreload implements IPreload<String[], String> {

    /**
     * 参数较多，使用固定长度的数组传递参数
     */
    public static final int PARAM_LENGTH = 11;


    private static final String TAG = "UrlPreload";

    @Override
    public void init(Object context) {
    }

    @Override
    public void exePreload(String[] data) {
        LogUtil.i(TAG, "exePreload:", data);
        // Arrays of any other length are dropped without a log; when slot 1 holds a media id, the
        // URL in slot 0 is never consulted.
        if (data != null && data.length == PARAM_LENGTH) {
            String url = data[0];
            String mediaId = data[1];
            if (!TextUtils.isEmpty(mediaId)) {
                UrlPreloadHelper.getInstance().preloadByMedia(data);
                LogUtil.i(TAG, "url exePreload preloadByMedia");


            } else if (!TextUtils.isEmpty(url)) {
                //判断结束,走URL取缓存逻辑。
                UrlPreloadHelper.getInstance().preloadByUrl(data);
                LogUtil.i(TAG, "url exePreload preloadByUrl");
            } else {
                LogUtil.e(TAG, "exePreload fail!");
            }

        }

    }

    @Override
    public String[] fromMediaInfo(MediaInfo mediaInfo) {

        // A null return means nothing to preload: no definition, no media id and no m3u8 URL, or
        // the helper already holds equal params.
        String[] preloadParam = null;

        // Runs first because it can add, replace or prune mediaInfo.urls and set playParams before
        // the definition and URL are looked up below.
        fixPlayParam(mediaInfo);

        String sp = mediaInfo.getExtra("HisenseProviderId");

        long stUnix = mediaInfo.getLivePlayStartUTC();
        long endUnix = mediaInfo.getLivePlayEndUTC();

        int drm = mediaInfo.getDrmProvider();

        // mediaInfo.position is carried as a decimal string in slot 8.
        int scale = mediaInfo.position;
        String vKey = mediaInfo.getDrmAAAAuth();

        /*
         * 不存在请求清晰度
         */
        String definition = Tools.findBestDefinition(mediaInfo.definition, mediaInfo.getDefinitions());
        // Falls back to the requested definition when no best match is found; if that is empty
        // too, null is returned.
        if (TextUtils.isEmpty(definition)) {
            definition = mediaInfo.definition;
        }
        if (TextUtils.isEmpty(definition)) {
            return preloadParam;
        }
        /*
         * 没有媒资ID时，只预载m3u8地址
         */
        String url = null;
        String mediaId = mediaInfo.getMediaId();
        // Without a media id only an m3u8 URL for the chosen definition qualifies for preloading.
        if (TextUtils.isEmpty(mediaId)) {
            url = mediaInfo.findUrl(definition);
            if (!Tools.isM3u8Url(url)) {
                return preloadParam;
            }
        }
        String actorName = null;
        String duration = null;
        if (TextUtils.isEmpty(mediaId)) {
            if (TextUtils.isEmpty(url)) return preloadParam;
        }
        // Slots 9 and 10 are always null here, and numeric fields become decimal strings, e.g. a
        // start time of 0 becomes "0".
        String[] params = {url, mediaId, definition, sp, String.valueOf(stUnix), String.valueOf(endUnix), String.valueOf(drm), vKey, String.valueOf(scale), actorName, duration};
        // Asking the helper first keeps an equal request from being queued twice; a match makes
        // this method return null.
        boolean contains = UrlPreloadHelper.getInstance().containsParam(params);
        LogUtil.i(TAG, "fromMediaInfo contains:", contains);
        if (!contains) {
            preloadParam = params;
        }
        return preloadParam;
    }

    @Override
    public boolean checkDuplicate() {
        return false;
    }

    @Override
    public boolean isEqual(String[] data0, String[] data1) {
        // Two null arrays are equal; one null array or a length other than 11 is never equal.
        if (data0 == null && data1 == null) {
            return true;
        }
        if (data0 == null || data1 == null || data0.length != PARAM_LENGTH || data1.length != PARAM_LENGTH) {
            return false;
        }
        String url0 = data0[0];
        String url1 = data1[0];
        // TextUtils.isEmpty treats null and "" alike, so {null,"m1","hd",...} equals
        // {"","m1","hd",...}; if only one URL is empty, the helper compares the URLs instead.
        if (TextUtils.isEmpty(url0) && TextUtils.isEmpty(url1)) {
            String mid0 = data0[1];
            String mid1 = data1[1];
            String definition0 = data0[2];
            String definition1 = data1[2];
            return TextUtils.equals(mid0, mid1) && TextUtils.equals(definition0, definition1);
        }

        return UrlPreloadHelper.getInstance().isEquals(data0[0], data1[0]);

    }

    @Override
    public void clearDataList() {
        LogUtil.i(TAG, "clearDataList");

        UrlPreloadHelper.getInstance().removeAllPreload();
    }


    /**
     * Does nothing when mediaInfo is null or has no unionPlayParams.
     */
    protected void fixPlayParam(MediaInfo mediaInfo) {
        if (mediaInfo == null || TextUtils.isEmpty(mediaInfo.unionPlayParams)) {
            LogUtil.i(TAG, " fixMedia mPlayParams is null wont fix params ");
            return;
        }
        LogUtil.i(TAG, "fixPlayParam ", mediaInfo.hashCode());
        AspectPlayWaysBean param = parseAspectJsonParam(mediaInfo.unionPlayParams);
        PlayWaysBean playWaysBean = param.playWaysBean;
        AspectInfo aspectInfo = param.aspectInfo;

        // The stream map comes from the first parsed entry, which parseAspectJsonParam fills with
        // every entry's URL keyed by quality.
        mediaInfo.putUrls(playWaysBean.getStreamMap());
        //不要覆盖MediaInfo 中已有数据
        if (TextUtils.isEmpty(mediaInfo.playParams) && !TextUtils.isEmpty(playWaysBean.getVideo_play_param())) {
            mediaInfo.playParams = playWaysBean.getVideo_play_param();
        }
        /*
         * 写入媒体收费信息
         */
        if (playWaysBean.getFee() != -1) {
            // A fee of -1 writes no is_fee extra.
            mediaInfo.putExtra("is_fee", String.valueOf(playWaysBean.getFee()));
        }

        // Removals go to this copy because removing from mediaInfo.urls while iterating its key
        // set would throw ConcurrentModificationException.
        Map<String, String> aspectUrls = new HashMap<>(mediaInfo.urls);
        //解析切片分辨率，判断是否支持
        for (String key : mediaInfo.urls.keySet()) {
            AspectInfo.Aspect aspect = aspectInfo.getAspect(key);
            if (aspect == null) {
                LogUtil.i(TAG, "aspect is null");
                continue;
            }
            int type = aspect.type;
            String asParam = aspect.param;
            LogUtil.i(TAG, "key ", key, " -->", type, " -->", asParam);
            // Only aspect type 1 with a non-empty param is height checked, e.g. "1080x1920" gives
            // 1920, removed when the supported height is 1080; an unparsable param gives -1.
            if (type == 1) {
                if (!TextUtils.isEmpty(asParam)) {
                    int height = getAspectHeight(asParam);
                    int maxHeight = Tools.ability2Height(PlayAdapter.getInstance().getPlayAbility().getJhkVerticalShortVideoResolution());
                    LogUtil.i(TAG, "height=", height, " maxHeight=", maxHeight);
                    /*
                     * 超过最大支持分辨率，移除该地址。
                     */
                    if (height > maxHeight) {
                        aspectUrls.remove(key);
                    }
                }
            }
        }
        LogUtil.i(TAG, "after check, aspectUrls=", aspectUrls, " mediaInfo=", mediaInfo.urls);

        // mediaInfo.urls is replaced only when at least one URL was removed, otherwise the map is
        // left untouched.
        if (mediaInfo.urls.size() > aspectUrls.size()) {
            mediaInfo.urls.clear();
            mediaInfo.urls.putAll(aspectUrls);
        }

    }


    /**
     * 解析播放参数列表，同时解析每个清晰度的切片信息
     * （video_play_param 中的 medium_aspect_type、medium_aspect_param）
     *
     * @param providerParam
     * @return
     */

    private AspectPlayWaysBean parseAspectJsonParam(String providerParam) {
        // Defaults are created up front so fixPlayParam, which dereferences playWaysBean and
        // aspectInfo directly, gets non-null objects even for an empty list or a parse failure.
        AspectPlayWaysBean aspectPlayWaysBean = new AspectPlayWaysBean();
        aspectPlayWaysBean.playWaysBean = new PlayWaysBean();
        aspectPlayWaysBean.aspectInfo = new AspectInfo();
        try {
            List<PlayWaysBean> list = JsonUtil.parseList(providerParam, PlayWaysBean.class);
            if (list == null || list.size() == 0) {
                LogUtil.i(TAG, " no param  list parsed");
                return aspectPlayWaysBean;
            }
            // The first entry becomes the returned bean; every entry, the first included, then
            // adds its URL to it under its quality.
            aspectPlayWaysBean.playWaysBean = list.get(0);
            LogUtil.i(TAG, " >>>>>>>list:", list.size());
            for (PlayWaysBean itemBean : list) {
                String video_quality = itemBean.getVideo_quality();
                if (TextUtils.isEmpty(video_quality)) {
                    // An entry without a quality is stored under the key "21".
                    video_quality = "21";
                }
                String video_play_url = itemBean.getVideo_play_url();
                int is_crypt = itemBean.is_crypt;
                // Only non-empty URLs flagged with is_crypt 1 are passed through
                // Tools.getRC4Result; others are stored as given.
                if (!TextUtils.isEmpty(video_play_url) && is_crypt == 1) {
                    video_play_url = Tools.getRC4Result(video_play_url);
                }
                aspectPlayWaysBean.playWaysBean.putUrl(video_quality, video_play_url);

                LogUtil.d(TAG, "is_crypt:", is_crypt, " video_quality :", video_quality, " video_play_url:", video_play_url);
                /*
                 * parse aspect
                 */
                int aspectType = -1;
                String aspectParams = null;
                AspectInfo.Aspect aspect;

                // A bad video_play_param only logs; the finally block still records an aspect with
                // type -1 and null param, so each entry's quality gets an aspect.
                try {
                    JSONObject videoPlayParam = new JSONObject(itemBean.getVideo_play_param());
                    if (videoPlayParam.has("medium_aspect_type")) {
                        aspectType = videoPlayParam.optInt("medium_aspect_type", -1);
                    }
                    if (videoPlayParam.has("medium_aspect_param")) {
                        aspectParams = videoPlayParam.optString("medium_aspect_param");
                    }

                } catch (Exception e) {
                    LogUtil.i(TAG, "parseAspectInfo exception ", e.getMessage());

                } finally {
                    LogUtil.i(TAG, "parseAspectInfo aspectType=", aspectType, " aspectParams=", aspectParams, " videoQuality=", video_quality);

                    aspect = new AspectInfo.Aspect();
                    aspect.param = aspectParams;
                    aspect.quality = video_quality;
                    aspect.type = aspectType;
                    aspectPlayWaysBean.aspectInfo.putAspect(aspect);
                }
            }
            // The flag is taken from the first entry's video_play_param, since that entry is the
            // returned bean.
            aspectPlayWaysBean.playWaysBean.isParamEmpty = TextUtils.isEmpty(aspectPlayWaysBean.playWaysBean.getVideo_play_param());
        } catch (Throwable e) {
            aspectPlayWaysBean.playWaysBean.isParamEmpty = true; // param 交给播放设置，如果无法解析，认为是没有参数的
            // Whatever was built before the failure, URLs and aspects included, is still returned.
            LogUtil.e(TAG, e.getMessage());
        }

        LogUtil.i(TAG, " parseJsonParam>> :", aspectPlayWaysBean.playWaysBean);
        return aspectPlayWaysBean;
    }


    private int getAspectHeight(String aspectParam) {
        int height = -1;
        try {
            // Splits on "x" and parses the second part, e.g. "1080x1920" gives 1920; a null param,
            // a missing "x" or a non-number leaves -1.
            height = Integer.parseInt(aspectParam.split("x")[1]);
        } catch (Exception e) {
            LogUtil.e(TAG, " getAspectHeight exception ", e.getMessage());

        }
        return height;
    }

}

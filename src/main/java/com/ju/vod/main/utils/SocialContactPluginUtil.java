/*
 * Turns preloaded homepage video data into a BasePlayInfo the player can start from.
 * getPreloadVideoInfo parses the JSON play parameter into a vendor-specific play info. It then
 * copies ids, fees, duration and display fields from the show, vod and preload records, and asks
 * the two private helpers for the content type and the starting resolution. A null result means an
 * input was missing, or the play parameter was empty or not valid JSON.
 */
package com.ju.vod.main.utils;

import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.online.entity.LogData;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.VodStream;
import com.ju.middleware.ui.player.video.kuran.KuranPlayInfo;
import com.ju.middleware.ui.player.video.url.UrlPlayInfo;
import com.ju.sysonline.homepage.entity.DataPreloadInfo;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.sysonline.homepage.entity.DataVodInfo;
import com.ju.vod.main.detail.extension.thirdparty.VodExternalPlayerManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SocialContactPluginUtil {
    private static final String TAG = "SocialContactPluginUtil";

    /**
     * 视频预加载构造BasePlayInfo
     * @param showInfo
     * @param vodInfo
     * @param preloadInfo
     * @param showId
     * @param isSingleDetail
     * @param vipId
     * @param vodName
     * @param region
     * @param isBuy
     * @param LogData
     * @return
     */
    public static BasePlayInfo getPreloadVideoInfo(DataShowInfo showInfo, DataVodInfo vodInfo, DataPreloadInfo preloadInfo,
                                                   String showId, long isSingleDetail, String vipId, String vodName,int region, boolean isBuy, LogData LogData) {
        BasePlayInfo playInfo = null;
        // Both vodInfo and preloadInfo are required; if either is null, the method logs and
        // returns null.
        if (vodInfo != null && preloadInfo != null) {
            LogUtil.i(TAG, " getVideoInfo url:", preloadInfo.getVideo_play_param());
            String vendorId = String.valueOf(vodInfo.getVenderId());
            int categoryId = preloadInfo.getCategory_id();
            // Stays empty when the JSON has no episode_id, and then the preload record's own id
            // becomes the video id below.
            String videoId = "";
            if (!TextUtils.isEmpty(preloadInfo.getVideo_play_param())) {
                JSONObject bodyJson = null;

                try {
                    bodyJson = new JSONObject(preloadInfo.getVideo_play_param());

                    if (bodyJson.has("episode_id")) {
                        videoId = bodyJson.getString("episode_id");
                    }

                    // Vendor "1025" gets a KuranPlayInfo with a single-entry stream map, keyed by
                    // the preload quality and holding the preload URL. Every other vendor is built
                    // from the JSON alone.
                    if ("1025".equals(vendorId)) {
                        playInfo = new KuranPlayInfo(bodyJson);
                        String videoUrl = preloadInfo.getVideo_play_url();
                        String streamType = preloadInfo.getVideo_quality();

                        HashMap<String, VodStream> urlMap = new HashMap<>();
                        VodStream vodStream = new VodStream( null, videoUrl);

                        urlMap.put(streamType, vodStream);
                        playInfo.setStreams(urlMap);
                    } else {
                        playInfo = new UrlPlayInfo(bodyJson);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            if (playInfo != null) {
                int detailDuration = preloadInfo.getTime_length();
                //基础属性设置
                playInfo.setScene(region);
                playInfo.setEpisodeIndex(0);
                playInfo.setCategoryId(String.valueOf(categoryId));
                playInfo.setVendorId(vendorId);
                playInfo.setIsBuyed(isBuy);
                playInfo.setEpisodeId(videoId);
                String strSeriesFee                  = String.valueOf( preloadInfo.getFee() );
                playInfo.setSeriesFee(strSeriesFee);
                // Multiplied by 1000 before storing, e.g. a time_length of 120 becomes 120000.
                playInfo.setDetailDuration(detailDuration * 1000 );
                // The text "null" is treated the same as an empty id.
                if (!TextUtils.isEmpty(videoId) && !"null".equals(videoId)) {
                    playInfo.setmVideoId( videoId );
                } else {
                    playInfo.setmVideoId( preloadInfo.getId() );
                }
                playInfo.setProgramId(showId);
                playInfo.setFee(String.valueOf(vodInfo.getIs_fee()));
                playInfo.setTitle(vodName);
                playInfo.setContentType(getPreloadContentType(preloadInfo));
                playInfo.setVideoTotal(preloadInfo.getVideo_total());
                playInfo.setShowDetail(vodInfo.getShowDetail());
                playInfo.setVipId(vipId);
                // A show whose point-fee flag is 1 overrides the passed isSingleDetail with "1".
                if(showInfo != null && showInfo.getIsPointFee() == 1){
                    playInfo.setIsSingleDetail(String.valueOf(showInfo.getIsPointFee()));
                } else {
                    playInfo.setIsSingleDetail(String.valueOf(isSingleDetail));
                }

                playInfo.setmLogData(LogData);
                //设置清晰度
                playInfo.setResolution(setResolutionByVideoInfo(vendorId, isBuy));
                playInfo.setDisplaySize();

                //设置跳过状态
                if (region != 221) {
                    playInfo.setSkipStatus();
                }
            }
        } else {
            LogUtil.i(TAG, "item is null");
        }

        return playInfo;
    }

    //预加载contenttype
    private static String getPreloadContentType(DataPreloadInfo preloadInfo) {
        String contentType = "";
        if (preloadInfo != null) {
            int videoTotal = preloadInfo.getVideo_total();
            String typeCode = JsonUtils.getVODContentTypeByCategoryID(preloadInfo.getCategory_id());
            // Example: 30 videos in a category not mapped to "movie" gives "tv". A single video,
            // or any count in a "movie" category, gives "movie". A null record gives an empty
            // string.
            if (videoTotal > 1 && !"movie".equals(typeCode)) {
                contentType = "tv";//电视剧
            } else {
                contentType = "movie";//电影
            }
        }

        return contentType;
    }

    //设置清晰度
    private static String setResolutionByVideoInfo(String vendorId, boolean isBuy) {
        // Starts from the vendor default definition and can only lower it, to "31", and only for
        // vendors that StatInfoGeneratorUtil treats as cross-license.
        String resolution = VodExternalPlayerManager.getPlayDefinitionByVender();

        if (StatInfoGeneratorUtil.isCrossLicense(vendorId) ) {
            //未购买时，付费清晰度降为"31"
            if (!isBuy && isFeeResolution(resolution)) {
                resolution = "31";
            } else if (!VodLoginUtils.isLoginStatus() && "41".equals(resolution)) {
                //用户没有登录的时候
                resolution = "31";
            }
        }

        return resolution;
    }

    //是否是付费清晰度
    private static boolean isFeeResolution(String resolution) {
        return "51".equals(resolution)
                || "41".equals(resolution)
                || "61".equals(resolution);
    }
}

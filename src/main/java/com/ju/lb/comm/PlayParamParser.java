/*
 * Builds a player MediaInfo from a VOD play record by choosing a per-source builder from a source
 * id string. parseMediaInfo derives that id from the record's id, falls back to "1032" for "0",
 * and passes it to parseMediaInfo2, whose switch calls one private builder; ids with no case go to
 * the union builder. Most builders parse the record's videoPlayParam as JSON, copy episode_id and
 * program_id into fields and source-specific keys into extras. The "50020" and default paths use
 * the raw union string instead. The class keeps no state and every member is static.
 */
package com.ju.lb.comm;

import android.text.TextUtils;

import com.ju.lb.model.VodVideoPlayInfo;
import com.ju.lib.utils.log.LogUtil;
import com.ju.video.play.model.MediaInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PlayParamParser {
    /**
     * Both cipher keys, like the two related-video keys below, are copied only when the JSON
     * object actually has them, so their extras are absent rather than empty otherwise.
     */
    private static final String MANGO_CIPHER_MEDIA_ID = "cipher_media_id";
    private static final String MANGO_CIPHER_PROGRAM_ID = "cipher_program_id";
    private static final String QIYI_RELATED_START_TIME = "related_start_time";
    private static final String QIYI_RELATED_VIDEO_ID = "related_video_id";
    private static final String SOHU_APP_KEY = "YOUR_SOHU_APP_KEY";
    private static final String SOHU_MOBILE = "";
    private static final String TAG = "PlayParamParser2";

    /**
     * Never returns null: a null record yields an empty MediaInfo, and a null result from a
     * builder is replaced the same way.
     */
    public static final MediaInfo parseMediaInfo(VodVideoPlayInfo videoPlayInfo, String str) {
        LogUtil.d(TAG, "parseMediaInfo-videoPlayInfo:", videoPlayInfo);
        if (videoPlayInfo == null) {
            return new MediaInfo();
        }
        // The record id becomes the switch key; for example an id of 0 gives "0", which is
        // remapped to "1032" and so reaches the URL builder.
        String valueOf = String.valueOf(videoPlayInfo.id);
        if (TextUtils.isEmpty(valueOf) || valueOf.equals("0")) {
            valueOf = "1032";
        }
        MediaInfo parseMediaInfo2 = parseMediaInfo2(videoPlayInfo, str, valueOf);
        // A non-empty union string is copied onto whatever the builder produced, overwriting any
        // union value it set, so callers always see the string they passed in.
        if (!(TextUtils.isEmpty(str) || parseMediaInfo2 == null)) {
            parseMediaInfo2.unionPlayParams = str;
        }
        return parseMediaInfo2 == null ? new MediaInfo() : parseMediaInfo2;
    }

    /**
     * mediaId must be non-null, because a switch on a null String throws NullPointerException;
     * unlike parseMediaInfo this can return null when the chosen builder rejects its input.
     */
    public static MediaInfo parseMediaInfo2(VodVideoPlayInfo videoPlayInfo, String unionPlayParams, String mediaId) {
        MediaInfo mediaInfo;
        switch (mediaId) {
            case "1001":
                mediaInfo = createSohuMedia(videoPlayInfo);
                break;
            case "1002":
                mediaInfo = createQiyiMedia(videoPlayInfo);
                break;
            case "1007":
                mediaInfo = createYoukuMedia(videoPlayInfo);
                break;
            case "1011":
                mediaInfo = createTencentMedia(videoPlayInfo);
                break;
            case "1013":
                mediaInfo = createManGoMedia(videoPlayInfo);
                break;
            case "1015":
                mediaInfo = createWasuMedia(videoPlayInfo);
                break;
            // "1016" shares the URL builder with the "1032" fallback chosen in parseMediaInfo.
            case "1016":
            case "1032":
                mediaInfo = createUrlMedia(videoPlayInfo);
                break;
            case "1017":
                mediaInfo = createSKGardenMedia(videoPlayInfo);
                break;
            case "1018":
                mediaInfo = createWangsuMedia(videoPlayInfo);
                break;
            case "1025":
                mediaInfo = createKuRanMedia(videoPlayInfo);
                break;
            case "1027":
                mediaInfo = createTvbMedia(videoPlayInfo);
                break;
            // This case and the default branch read only unionPlayParams and ignore the record
            // entirely.
            case "50020":
                mediaInfo = createKuGouMedia(unionPlayParams);
                break;
            // Any id without its own case, including "0" when this method is called directly, is
            // treated as a union source and returns null if the union string is empty.
            default:
                LogUtil.d(TAG, "parseMediaInfo-default-createUnionMedia:unionPlayParam", unionPlayParams);
                mediaInfo = createUnionMedia(unionPlayParams);
                break;
        }
        return mediaInfo;
    }

    /**
     * Returns null when the record or its videoPlayParam is missing. A JSON failure still returns
     * the object with its license and URL set.
     */
    private static MediaInfo createTvbMedia(VodVideoPlayInfo videoPlayInfo) {
        if (videoPlayInfo == null || TextUtils.isEmpty(videoPlayInfo.videoPlayParam)) {
            return null;
        }
        MediaInfo mediaInfo = new MediaInfo();
        mediaInfo.type = 0;
        mediaInfo.license = "TVB";
        // The URL is stored before parsing, so it survives a malformed or incomplete
        // videoPlayParam.
        mediaInfo.putUrl("21", videoPlayInfo.videoPlayUrl);
        try {
            JSONObject tvbObj = new JSONObject(videoPlayInfo.videoPlayParam);
            // getString throws when a key is absent, so a missing "id" also skips "media_id" and
            // the exception is swallowed below.
            mediaInfo.putExtra("TvbVideoId", tvbObj.getString("id"));
            mediaInfo.putExtra("TvbEposideNo", tvbObj.getString("media_id"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mediaInfo;
    }

    /**
     * Same contract as the TVB builder: null on an empty param, a partly filled object if parsing
     * fails.
     */
    private static final MediaInfo createWasuMedia(VodVideoPlayInfo videoPlayInfo) {
        if (videoPlayInfo == null || TextUtils.isEmpty(videoPlayInfo.videoPlayParam)) {
            return null;
        }
        MediaInfo mediaInfo = new MediaInfo();
        mediaInfo.type = 0;
        mediaInfo.license = "HUASHU";
        // Stored under key "21" before the JSON is parsed, so it is kept even when parsing throws.
        mediaInfo.putUrl("21", videoPlayInfo.videoPlayUrl);
        try {
            JSONObject wasuObj = new JSONObject(videoPlayInfo.videoPlayParam);
            mediaInfo.episodeId = wasuObj.optString("episode_id");
            mediaInfo.programId = wasuObj.optString("program_id");
            // optString yields an empty string for absent keys, so each extra is always written,
            // possibly empty.
            mediaInfo.putExtra("WasuNodeId", wasuObj.optString("nodeid"));
            mediaInfo.putExtra("WasuResourceId", wasuObj.optString("resourceId"));
            mediaInfo.putExtra("WasuResourceName", wasuObj.optString("resourceName"));
            mediaInfo.putExtra("WasuPlayUrl", wasuObj.optString("play_url"));
            mediaInfo.putExtra("WasuPrice", wasuObj.optString("price"));
            return mediaInfo;
        } catch (Exception e) {
            e.printStackTrace();
            return mediaInfo;
        }
    }

    /**
     * Unlike the TVB and Wasu builders, no URL is stored; playback identifiers go only into
     * extras.
     */
    private static final MediaInfo createQiyiMedia(VodVideoPlayInfo videoPlayInfo) {
        if (videoPlayInfo == null || TextUtils.isEmpty(videoPlayInfo.videoPlayParam)) {
            return null;
        }
        MediaInfo mediaInfo = new MediaInfo();
        mediaInfo.type = 0;
        mediaInfo.license = "IQIYI";
        try {
            JSONObject qiyiObj = new JSONObject(videoPlayInfo.videoPlayParam);
            mediaInfo.episodeId = qiyiObj.optString("episode_id");
            mediaInfo.programId = qiyiObj.optString("program_id");
            mediaInfo.putExtra("QiyiAlbumId", qiyiObj.optString("vrsAlbumId"));
            mediaInfo.putExtra("QiyiTvId", qiyiObj.optString("vrsTvId"));
            mediaInfo.putExtra("QiyiDrm", qiyiObj.optString("drm"));
            mediaInfo.putExtra("QiyiCarouselChannelId", qiyiObj.optString("channelId"));
            // optString returns "" rather than null when dyRanges is absent, so QiyiHdr is written
            // in every case, as "0" when nothing matches.
            String dyRenge = qiyiObj.optString("dyRanges");
            if (dyRenge != null) {
                // 4: HDR10 + Dolby Vision, 2: HDR10 only, 1: Dolby Vision only, 0: none
                int type = 0;
                // The combined value must be tested first; otherwise the "hdr_10" branch would
                // claim "hdr_10,dolby_vision" and give 2 instead of 4.
                if (dyRenge.contains("hdr_10,dolby_vision")) {
                    type = 4;
                } else if (dyRenge.contains("hdr_10")) {
                    type = 2;
                } else if (dyRenge.contains("dolby_vision")) {
                    type = 1;
                }
                mediaInfo.putExtra("QiyiHdr", String.valueOf(type));
            }
            // The has() guard keeps the extra absent when the source omits the key, rather than
            // writing an empty string.
            if (qiyiObj.has(QIYI_RELATED_VIDEO_ID)) {
                mediaInfo.putExtra("QiyiRelateVideoId", qiyiObj.optString(QIYI_RELATED_VIDEO_ID));
            }
            if (qiyiObj.has(QIYI_RELATED_START_TIME)) {
                mediaInfo.putExtra("QiyiRelateStartTime", qiyiObj.optString(QIYI_RELATED_START_TIME));
            }
            return mediaInfo;
        } catch (Exception e) {
            e.printStackTrace();
            return mediaInfo;
        }
    }

    /**
     * Null on an empty param; on a parse failure the returned object carries only type and
     * license.
     */
    private static final MediaInfo createTencentMedia(VodVideoPlayInfo videoPlayInfo) {
        if (videoPlayInfo == null || TextUtils.isEmpty(videoPlayInfo.videoPlayParam)) {
            return null;
        }
        MediaInfo mediaInfo = new MediaInfo();
        mediaInfo.type = 0;
        mediaInfo.license = "TENCENT";
        try {
            JSONObject tencentObj = new JSONObject(videoPlayInfo.videoPlayParam);
            mediaInfo.episodeId = tencentObj.optString("episode_id");
            mediaInfo.programId = tencentObj.optString("program_id");
            mediaInfo.putExtra("TencentVid", tencentObj.optString("vid"));
            mediaInfo.putExtra("TencentCid", tencentObj.optString("cid"));
            return mediaInfo;
        } catch (Exception e) {
            e.printStackTrace();
            return mediaInfo;
        }
    }

    /**
     * Only the "videoid" key is source-specific; the rest follows the shared pattern.
     */
    private static final MediaInfo createYoukuMedia(VodVideoPlayInfo videoPlayInfo) {
        if (videoPlayInfo == null || TextUtils.isEmpty(videoPlayInfo.videoPlayParam)) {
            return null;
        }
        MediaInfo mediaInfo = new MediaInfo();
        mediaInfo.type = 0;
        mediaInfo.license = "YOUKU";
        try {
            JSONObject youkuObj = new JSONObject(videoPlayInfo.videoPlayParam);
            mediaInfo.episodeId = youkuObj.optString("episode_id");
            mediaInfo.programId = youkuObj.optString("program_id");
            mediaInfo.putExtra("YoukuVid", youkuObj.optString("videoid"));
            return mediaInfo;
        } catch (Exception e) {
            e.printStackTrace();
            return mediaInfo;
        }
    }

    /**
     * The two constant extras are added unconditionally and do not come from the record.
     */
    private static final MediaInfo createSohuMedia(VodVideoPlayInfo videoPlayInfo) {
        if (videoPlayInfo == null || TextUtils.isEmpty(videoPlayInfo.videoPlayParam)) {
            return null;
        }
        MediaInfo mediaInfo = new MediaInfo();
        mediaInfo.type = 0;
        mediaInfo.license = "SOHU";
        try {
            JSONObject sohuObj = new JSONObject(videoPlayInfo.videoPlayParam);
            mediaInfo.episodeId = sohuObj.optString("episode_id");
            mediaInfo.programId = sohuObj.optString("program_id");
            mediaInfo.putExtra("SohuCid", sohuObj.optString("cid"));
            mediaInfo.putExtra("SohuSid", sohuObj.optString("sid"));
            mediaInfo.putExtra("SohuVid", sohuObj.optString("vid"));
            mediaInfo.putExtra("SohuCateCode", sohuObj.optString("catecode"));
            mediaInfo.putExtra("SohuVideoFt", sohuObj.optString("video_ft"));
            mediaInfo.putExtra("SohuOttfee", sohuObj.optString("ottFee"));
            mediaInfo.putExtra("SohuOttEarly", sohuObj.optString("ottEarly"));
            mediaInfo.putExtra("SohuResourceId", sohuObj.optString("resourceId"));
            mediaInfo.putExtra("SohuResourceName", sohuObj.optString("resourceName"));
            mediaInfo.putExtra("SohuAppKey", SOHU_APP_KEY);
            mediaInfo.putExtra("SohuMobile", SOHU_MOBILE);
            return mediaInfo;
        } catch (Exception e) {
            e.printStackTrace();
            return mediaInfo;
        }
    }

    /**
     * The catch falls through to the shared return, so behaviour matches builders that return
     * inside the catch.
     */
    private static final MediaInfo createSKGardenMedia(VodVideoPlayInfo videoPlayInfo) {
        if (videoPlayInfo == null || TextUtils.isEmpty(videoPlayInfo.videoPlayParam)) {
            return null;
        }
        MediaInfo mediaInfo = new MediaInfo();
        mediaInfo.type = 0;
        mediaInfo.license = "SKGARDEN";
        try {
            JSONObject skGardenObj = new JSONObject(videoPlayInfo.videoPlayParam);
            mediaInfo.episodeId = skGardenObj.optString("episode_id");
            mediaInfo.programId = skGardenObj.optString("program_id");
            mediaInfo.putExtra("SkContentId", skGardenObj.optString("contentId"));
            mediaInfo.putExtra("SkProgramCode", skGardenObj.optString("programCode"));
            mediaInfo.putExtra("SkSeriesCode", skGardenObj.optString("seriesCode"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mediaInfo;
    }

    /**
     * Note the JSON key "id" feeds WangsuDramaId while "videoId" feeds WangsuVideoId.
     */
    private static final MediaInfo createWangsuMedia(VodVideoPlayInfo videoPlayInfo) {
        if (videoPlayInfo == null || TextUtils.isEmpty(videoPlayInfo.videoPlayParam)) {
            return null;
        }
        MediaInfo mediaInfo = new MediaInfo();
        mediaInfo.type = 0;
        mediaInfo.license = "WANGSU";
        try {
            JSONObject wangsuObj = new JSONObject(videoPlayInfo.videoPlayParam);
            mediaInfo.episodeId = wangsuObj.optString("episode_id");
            mediaInfo.programId = wangsuObj.optString("program_id");
            mediaInfo.putExtra("WangsuVideoId", wangsuObj.optString("videoId"));
            mediaInfo.putExtra("WangsuDramaId", wangsuObj.optString("id"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mediaInfo;
    }

    /**
     * Clip, part and pl ids are always written, possibly empty; the cipher ids depend on has().
     */
    private static final MediaInfo createManGoMedia(VodVideoPlayInfo videoPlayInfo) {
        if (videoPlayInfo == null || TextUtils.isEmpty(videoPlayInfo.videoPlayParam)) {
            return null;
        }
        MediaInfo mediaInfo = new MediaInfo();
        mediaInfo.type = 0;
        mediaInfo.license = "MANGO";
        try {
            JSONObject mangoObj = new JSONObject(videoPlayInfo.videoPlayParam);
            mediaInfo.episodeId = mangoObj.optString("episode_id");
            mediaInfo.programId = mangoObj.optString("program_id");
            mediaInfo.putExtra("MangoClipId", mangoObj.optString("clipId"));
            mediaInfo.putExtra("MangoPartId", mangoObj.optString("partId"));
            mediaInfo.putExtra("MangoPlId", mangoObj.optString("plId"));
            if (mangoObj.has(MANGO_CIPHER_MEDIA_ID)) {
                mediaInfo.putExtra("MangoCipMId", mangoObj.optString(MANGO_CIPHER_MEDIA_ID));
            }
            if (mangoObj.has(MANGO_CIPHER_PROGRAM_ID)) {
                mediaInfo.putExtra("MangoCipPId", mangoObj.optString(MANGO_CIPHER_PROGRAM_ID));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mediaInfo;
    }

    /**
     * The Kuran video id comes from "ref_video_source_id", not from a key named after the source.
     */
    private static final MediaInfo createKuRanMedia(VodVideoPlayInfo videoPlayInfo) {
        if (videoPlayInfo == null || TextUtils.isEmpty(videoPlayInfo.videoPlayParam)) {
            return null;
        }
        MediaInfo mediaInfo = new MediaInfo();
        mediaInfo.type = 0;
        mediaInfo.license = "KURAN";
        try {
            JSONObject kuRanObj = new JSONObject(videoPlayInfo.videoPlayParam);
            mediaInfo.episodeId = kuRanObj.optString("episode_id");
            mediaInfo.programId = kuRanObj.optString("program_id");
            mediaInfo.putExtra("KuranVideoId", kuRanObj.optString("ref_video_source_id"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mediaInfo;
    }

    /**
     * Accepts a record that has either a direct URL or a play param, and returns null only when
     * both are empty.
     */
    private static final MediaInfo createUrlMedia(VodVideoPlayInfo videoPlayInfo) {
        if (videoPlayInfo == null || (TextUtils.isEmpty(videoPlayInfo.videoPlayUrl) && TextUtils.isEmpty(videoPlayInfo.videoPlayParam))) {
            return null;
        }
        MediaInfo mediaInfo = new MediaInfo();
        mediaInfo.type = 0;
        mediaInfo.license = "URL";
        // The raw param is kept even when the direct URL branch is taken and the param is never
        // parsed.
        mediaInfo.playParams = videoPlayInfo.videoPlayParam;
        try {
            // Default map key for a direct URL; for example an empty videoQuality with a URL
            // stores it under "21", while videoQuality "41" stores it under "41".
            String str = "21";
            if (!TextUtils.isEmpty(videoPlayInfo.videoPlayUrl)) {
                if (!TextUtils.isEmpty(videoPlayInfo.videoQuality)) {
                    str = videoPlayInfo.videoQuality;
                }
                mediaInfo.putUrl(str, videoPlayInfo.videoPlayUrl);
            } else {
                // No direct URL: read the per-quality URLs from the play params
                JSONObject urlObj = new JSONObject(videoPlayInfo.videoPlayParam);
                // episodeId and programId are set only on this branch; a record with a direct URL
                // leaves them unset.
                mediaInfo.episodeId = urlObj.optString("episode_id");
                mediaInfo.programId = urlObj.optString("program_id");
                // optJSONObject returns null when "urls" is missing or not an object, in which
                // case no URLs are added at all.
                JSONObject obj = urlObj.optJSONObject("urls");
                if (obj != null) {
                    Map<String, String> urls = new HashMap<>();
                    if (obj != null) {
                        // Only these six fixed keys are copied and each only when non-empty; for
                        // example {"21":"a","99":"b","31":""} yields a map holding just "21".
                        String tmp = obj.optString("11");
                        if (!TextUtils.isEmpty(tmp)) {
                            urls.put("11", tmp);
                        }
                        String tmp2 = obj.optString("21");
                        if (!TextUtils.isEmpty(tmp2)) {
                            urls.put("21", tmp2);
                        }
                        String tmp3 = obj.optString("31");
                        if (!TextUtils.isEmpty(tmp3)) {
                            urls.put("31", tmp3);
                        }
                        String tmp4 = obj.optString("41");
                        if (!TextUtils.isEmpty(tmp4)) {
                            urls.put("41", tmp4);
                        }
                        String tmp5 = obj.optString("51");
                        if (!TextUtils.isEmpty(tmp5)) {
                            urls.put("51", tmp5);
                        }
                        String tmp6 = obj.optString("71");
                        if (!TextUtils.isEmpty(tmp6)) {
                            urls.put("71", tmp6);
                        }
                    }
                    // The map may be empty if none of the six keys had a value.
                    mediaInfo.putUrls(urls);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mediaInfo;
    }

    /**
     * No license is set here, unlike every other builder, so the union string alone must identify
     * the source downstream.
     */
    private static final MediaInfo createUnionMedia(String unionPlayParam) {
        if (TextUtils.isEmpty(unionPlayParam)) {
            return null;
        }
        MediaInfo mediaInfo = new MediaInfo();
        mediaInfo.type = 0;
        mediaInfo.unionPlayParams = unionPlayParam;
        return mediaInfo;
    }

    /**
     * Identical to the union builder except that it also stamps the KUGOU license.
     */
    private static final MediaInfo createKuGouMedia(String unionPlayParam) {
        if (TextUtils.isEmpty(unionPlayParam)) {
            return null;
        }
        MediaInfo mediaInfo = new MediaInfo();
        mediaInfo.type = 0;
        mediaInfo.license = "KUGOU";
        mediaInfo.unionPlayParams = unionPlayParam;
        return mediaInfo;
    }
}

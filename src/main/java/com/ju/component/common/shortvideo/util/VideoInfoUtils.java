/*
 * Builds the player's BasePlayInfo objects from home-page tile data and content-source items, and
 * holds small helpers for titles, durations, column lookup and a paged detail URL. setVideoInfo
 * and setVideoInfoRelated route a tile by type code and product code to the UGC, MV or education
 * builders. Otherwise they wrap the tile's preload play parameters and pass the result through
 * formatPlayInfo, which fills ids, titles, fees and scene, and then calls setVodStream for the
 * stream map and resolution. Resolution choice starts from the shared definition in
 * VodExternalPlayerManager and is lowered according to purchase state and vendor. Encrypted
 * education play data is turned into URLs and parameters by getPlayUrl and getPlayParam, and every
 * member is static with no mutable state of its own.
 */
package com.ju.component.common.shortvideo.util;

import android.net.Uri;
import android.text.TextUtils;

import com.ju.component.common.JuApplication;
import com.ju.component.common.baseImp.middleware.HiCloudKey;
import com.ju.component.common.imp.R;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.string.TextUtil;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.adapt.utils.StringUtils;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.ContentSourceItem;
import com.ju.middleware.ui.playbottomview.bean.KgMvPlayInfo;
import com.ju.middleware.ui.playbottomview.bean.VodStream;
import com.ju.middleware.ui.player.video.UnionBasePlayInfo;
import com.ju.middleware.ui.player.video.aihealth.HealthPlayInfo;
import com.ju.middleware.ui.player.video.fengxing.FengxingPlayInfo;
import com.ju.middleware.ui.player.video.ifeng.IFengPlayInfo;
import com.ju.middleware.ui.player.video.kuran.KuranPlayInfo;
import com.ju.middleware.ui.player.video.mango.MangoPlayInfo;
import com.ju.middleware.ui.player.video.qiyi.QiyiPlayInfo;
import com.ju.middleware.ui.player.video.skgarden.SkgardenPlayInfo;
import com.ju.middleware.ui.player.video.sohu.SohuPlayInfo;
import com.ju.middleware.ui.player.video.tencent.TencentPlayInfo;
import com.ju.middleware.ui.player.video.url.UrlPlayInfo;
import com.ju.middleware.ui.player.video.wangsu.WangsuPlayInfo;
import com.ju.middleware.ui.player.video.wasu.WasuPlayInfo;
import com.ju.middleware.ui.player.video.youku.YoukuPlayInfo;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.homepage.entity.DataEduInfo;
import com.ju.sysonline.homepage.entity.DataMusicInfo;
import com.ju.sysonline.homepage.entity.DataPreloadInfo;
import com.ju.sysonline.homepage.entity.DataUgcVideoInfo;
import com.ju.sysonline.homepage.entity.DataVcaTagInfo;
import com.ju.video.play.model.Stream;
import com.ju.video.util.TimeProcessor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoInfoUtils {

    private static final String TAG = "VideoInfoUtils";

    public static final int TYPE_CIRCLE_CORNER = 1;

    public static final int TYPE_RECTANGLE_CORNER = 2;
    // 视频下角标为圆角或直角
    //  分类型 0综艺 1剧集 2电影 3电竞 4健身
    public static final int TYPE_VARIETY = 0;
    public static final int TYPE_SERIES = 1;
    public static final int TYPE_MOVIE = 2;
    public static final int TYPE_ESPORTS = 3;
    public static final int TYPE_FITNESS = 4;
    // 付费标识
    public static final int SUPPORT_POINT = 3;
    public static final int SUPPORT_VIP = 2;
    public static final int SUPPORT_POINT_OR_VIP = 4;
    public static final int SUPPORT_SINGLE = 5;
    public static final int SUPPORT_SINGLE_OR_VIP = 6;
    public static final int IS_PREVIEW = 1;
    public static final int IS_POINT_DETAL = 1;
    public static final int IS_THEATERTICKER = 1;
    public static final int IS_SINGLE_DETAL = 1;

    /**
     * 由于不同的id可能对应相同的类
     * @param video
     * @param vendorId
     * @return
     */
    public static BasePlayInfo getVideoInfo(ContentSourceItem video, String vendorId) {
        // The result depends on two inputs. A non-empty mUnionPlayParam always yields a
        // UnionBasePlayInfo carrying that param, whatever the vendor id. Otherwise the action URL
        // is parsed as JSON and vendorId picks the concrete class. Null is returned when video is
        // null, when both the union param and the action URL are empty, or when the action URL is
        // not valid JSON, because the JSONException is only printed.
        BasePlayInfo unionBasePlayInfo = null;
        if (video != null) {
            LogUtil.i(TAG, " getVideoInfo url:", video.getActionUrl());
            LogUtil.d(TAG, "--item.mUnionPlayParam--", video.mUnionPlayParam);
            try {
                if (!TextUtils.isEmpty(video.mUnionPlayParam)) {
                    JSONObject item = null;
                    // An empty action URL still produces a union info, built on an empty JSON
                    // object, so the union param is kept even without action URL data.
                    if (!TextUtils.isEmpty(video.getActionUrl())) {
                        item = new JSONObject(video.getActionUrl());
                    } else {
                        item = new JSONObject();
                    }
                    unionBasePlayInfo = new UnionBasePlayInfo(item);
                    unionBasePlayInfo.setUnionPlayParam(video.mUnionPlayParam);
                } else {
                    if (!TextUtils.isEmpty(video.getActionUrl())) {
                        JSONObject item = new JSONObject(video.getActionUrl());
                        // Ids are compared as strings one at a time. For example, vendorId "1011"
                        // builds a TencentPlayInfo, and any id not listed, such as "9999", falls
                        // through to UrlPlayInfo.
                        if ("1015".equals(vendorId)) {
                            unionBasePlayInfo = new WasuPlayInfo(item);
                        } else if ("1002".equals(vendorId)) {
                            unionBasePlayInfo = new QiyiPlayInfo(item);
                        } else if ("1011".equals(vendorId)) {
                            unionBasePlayInfo = new TencentPlayInfo(item);
                        } else if ("1001".equals(vendorId)) {
                            unionBasePlayInfo = new SohuPlayInfo(item);
                        } else if ("1007".equals(vendorId)) {
                            unionBasePlayInfo =  new YoukuPlayInfo(item);
                        } else if ("1017".equals(vendorId)) {
                            unionBasePlayInfo = new SkgardenPlayInfo(item);
                        } else if ("1016".equals(vendorId)) {
                            unionBasePlayInfo = new IFengPlayInfo(item);
                        } else if ("1018".equals(vendorId)) {
                            unionBasePlayInfo = new WangsuPlayInfo(item);
                        }  else if ("1013".equals(vendorId)) {
                            unionBasePlayInfo = new MangoPlayInfo(item);
                        } else if ("1025".equals(vendorId)) {
                            unionBasePlayInfo = new KuranPlayInfo(item);
                        } else if ("1026".equals(vendorId)) {
                            unionBasePlayInfo = new FengxingPlayInfo(item);
                        } else {
                            unionBasePlayInfo = new UrlPlayInfo(item);
                        }
                    } else {
                        LogUtil.i(TAG, "item is null");
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return unionBasePlayInfo;
        }
        return unionBasePlayInfo;
    }

    /**
     * @param vendorId
     * @param isBuyed
     * @return
     */
    private static String setResolutionByVideoInfo(String vendorId, boolean isBuyed) {
        // Starts from the shared vendor play definition and changes it only when
        // StatInfoGeneratorUtil says the login or fee resolution may not be shown. In that case an
        // unbought item on the fee definition "51" drops to "31"; otherwise "41" drops to "31" for
        // every vendor except "1002". For example, a bought item on "41" with vendor "1011" gets
        // "31", while vendor "1002" keeps "41".
        String playDefinition = VodExternalPlayerManager.getPlayDefinitionByVender();
        if (!StatInfoGeneratorUtil.canShowLoginOrFeeResolution(vendorId, null, isBuyed, playDefinition)) {
            if (!isBuyed && isFeeResolution(playDefinition)) {
                playDefinition = "31";
            } else if ("41".equals(playDefinition) && !"1002".equals(vendorId)) {
                playDefinition = "31";
            }
        }
        return playDefinition;
    }
    /**
     * 由于不同的id可能对应相同的类
     *
     * @param video
     * @param index
     * @param lastWatchPos
     * @param isBuyed
     * @return
     */
    public static BasePlayInfo setVideoInfo(TileShowBean video, int index, int lastWatchPos, boolean isBuyed,
                                            int scene, String fromWhere, ShortType shortType, TileShowBean dataTile) {
        // Three tile kinds bypass the preload path and return early: type code "25006" goes to the
        // UGC builder, "83012" to the MV builder, and education product codes to
        // eduBusinessPlayInfo. Each still gets log info and common params from updateBasePlayInfo,
        // which simply returns on a null result.
        LogUtil.d(TAG, "setVideoInfo video.getTypeCode()--", video == null ? "" : video.getTypeCode(),", video.getProductCode--",video.getProductCode());
        LogUtil.d(TAG, "fwqq setVideoInfo index=", index, ", lastWatchPosition=", lastWatchPos);
        BasePlayInfo unionBasePlayInfo = null;
        // Add for UGC video
        if ("25006".equals(video.getTypeCode())) {
            unionBasePlayInfo = getUgcVideoInfo(video, index);
            updateBasePlayInfo(video, shortType, unionBasePlayInfo, dataTile);
            return unionBasePlayInfo;
        } else if (TextUtils.equals("83012", video.getTypeCode())) {
            unionBasePlayInfo = getMvVideoInfo(video, index, lastWatchPos, isBuyed, scene, fromWhere);
            updateBasePlayInfo(video, shortType, unionBasePlayInfo, dataTile);
            return unionBasePlayInfo;
        } else if (CommonShortVideoUtil.isEduBusinessMedia(video.getProductCode())) {
            // 云教育后台走了 云教育端口
            unionBasePlayInfo = eduBusinessPlayInfo(video, index, isBuyed);
            updateBasePlayInfo(video, shortType, unionBasePlayInfo, dataTile);
            return unionBasePlayInfo;
        }

        // Any other tile needs VOD info with play params, otherwise null is returned. Only type
        // codes "1001", "1013" and "15008", or product code "1", are built from those params.
        // Every other tile gets a bare UrlPlayInfo and a null playParam, so setVodStream later
        // leaves its streams and resolution unset.
        if (video.getVodInfo() != null && video.getVodInfo().getPlayParams() != null) {
            DataPreloadInfo playParam = null;
            if (TextUtils.equals("1001",video.getTypeCode()) || TextUtils.equals("1013",video.getTypeCode()) || TextUtils.equals("1",video.getProductCode())
                || TextUtils.equals("15008",video.getTypeCode())) {
                playParam = video.getVodInfo().getPlayParams();
                // getVideoInfo with a preload item never returns null; it falls back to
                // UrlPlayInfo when the preload has no usable play param JSON.
                unionBasePlayInfo = getVideoInfo(playParam, playParam.getId());
                List<DataPreloadInfo> list = new ArrayList<DataPreloadInfo>();
                list.add(playParam);
                // The single preload entry is serialized as a one-element list to form the union
                // play param string.
                unionBasePlayInfo.setUnionPlayParam(JsonUtil.serialize(list));
                // The vendor id must be set before formatPlayInfo runs, because setVodStream reads
                // it back from the play info to pick the resolution.
                unionBasePlayInfo.setVendorId(playParam.getId());
                long duration = video.getVodInfo().getTimeLength();
                // A zero VOD time length is stored as "-1" instead of "0". For example, 0 gives
                // "-1" and 95 gives "95".
                unionBasePlayInfo.setTimeLength(String.valueOf(duration == 0 ? -1 : duration));
            } else {
                unionBasePlayInfo = new UrlPlayInfo();
            }
            // Log info and common params are added here. formatPlayInfo touches neither, so both
            // survive it unchanged.
            updateBasePlayInfo(video, shortType, unionBasePlayInfo, dataTile);
            LogUtil.d(TAG, "fwqq setVideoInfo video.title=", video.getShowInfo() == null ? "" : video.getShowInfo().getTitle(), ", video.videoTitle=", video.getShowInfo() == null ? "" : video.getShowInfo().getVideoTitle());

            unionBasePlayInfo = formatPlayInfo(video, index, isBuyed, scene, fromWhere, unionBasePlayInfo, playParam);
            return unionBasePlayInfo;
        }
        return null;
    }

    /**
     * Fills log info according to shortType and then, when a proper tile exists, a JSON
     * common-params string. shortType must not be null, since switching on a null enum throws; a
     * null play info simply returns. ACTOR copies the proper tile's LogInfo and leaves the
     * existing one when there is no proper tile. SHORT starts a new LogInfo with page id and page
     * type "-1". CATEGORY uses the proper tile id as page id, with page type "-1".
     */
    private static void updateBasePlayInfo(TileShowBean dateTile, ShortType shortType, BasePlayInfo unionBasePlayInfo, TileShowBean properTile) {
        if (unionBasePlayInfo == null) {
            return;
        }
        switch (shortType) {
            case ACTOR:
                if (properTile != null) {
                    final LogInfo logInfo = properTile.getLogInfo();
                    unionBasePlayInfo.setmLogInfo(logInfo);
                }
                break;
            case SHORT:
                unionBasePlayInfo.setmLogInfo(new LogInfo());
                unionBasePlayInfo.getmLogInfo().setCurpageid("-1");
                unionBasePlayInfo.getmLogInfo().setCurpagetype("-1");
                // Must run after the new LogInfo is installed, because it writes the object id
                // into it.
                updatePlayInfoForAIPolymer(dateTile, unionBasePlayInfo,properTile);
                break;
            case CATEGORY:
                unionBasePlayInfo.setmLogInfo(new LogInfo());
                if (properTile != null) {
                    unionBasePlayInfo.getmLogInfo().setCurpageid(String.valueOf(properTile.getId()));
                }
                unionBasePlayInfo.getmLogInfo().setCurpagetype("-1");
                break;
        }

        // The common params hold only keys that have values: sceneCode when non-empty, search_uuid
        // from the proper data when non-empty, and thirdmediaid set to the program id for media
        // type code "83012". For example, a tile with only a scene code yields a JSON object with
        // just sceneCode. A JSONException is printed and leaves the common params unset.
        if (properTile != null) {
            try {
                String searchUUID = "";
                String sceneCode = properTile.getNextSceneCode();
                final JSONObject jsonParams = new JSONObject();
                if (!TextUtils.isEmpty(sceneCode)) {
                    jsonParams.put("sceneCode", sceneCode);
                }
                if (properTile.getProperData() != null) {
                    searchUUID = properTile.getProperData().getString("search_uuid");
                    if (!TextUtils.isEmpty(searchUUID)) {
                        jsonParams.put("search_uuid", searchUUID);
                    }
                }
                String mediaId = unionBasePlayInfo.getProgramId();
                if (TextUtils.equals("83012", unionBasePlayInfo.getMediatypecode())) {
                    jsonParams.put("thirdmediaid",mediaId);
                }
                LogUtil.d(TAG, "updateBasePlayInfo: " +
                        "searchUUID = ", searchUUID
                        , ", sceneCode=", sceneCode
                        , ", thirdMediaId=", mediaId);
                unionBasePlayInfo.setCommonParams(jsonParams.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    // AI 聚合场景下，将媒资 id 记为日志 objectid
    private static void updatePlayInfoForAIPolymer(TileShowBean dateTile, BasePlayInfo unionBasePlayInfo, TileShowBean properTile) {
        // Reads getmLogInfo without a null check, so it relies on the SHORT branch having just
        // installed a LogInfo.
        if (dateTile !=null && dateTile.getVodInfo() != null && CommonShortVideoUtil.isAIPolymer(properTile)) {
            unionBasePlayInfo.getmLogInfo().setObjectid(String.valueOf(dateTile.getVodInfo().getMediaId()));
        }
    }

    public static BasePlayInfo setVideoInfoRelated(TileShowBean video, int index, int lastWatchPos, boolean isBuyed,
                                                   int scene, String fromWhere) {
        // Uses the same routing as setVideoInfo, with these differences: it is null-safe on video
        // and has no education branch. It does not call updateBasePlayInfo or set the time-length
        // override, so none of those fields are set here. It also reads the related-video play
        // params instead of the main ones.
        LogUtil.d(TAG, "video.getTypeCode()--", video == null ? "" : video.getTypeCode());
        BasePlayInfo unionBasePlayInfo = null;
        // Add for UGC video
        if (video != null && "25006".equals(video.getTypeCode())) {
            unionBasePlayInfo = getUgcVideoInfo(video, index);
            return unionBasePlayInfo;
        } else if (video != null && TextUtils.equals("83012",video.getTypeCode())) {
            unionBasePlayInfo = getMvVideoInfo(video, index, lastWatchPos, isBuyed, scene, fromWhere);
            return unionBasePlayInfo;
        }
        if (video != null && video.getVodInfo() != null && video.getVodInfo().getRelatedVideoPlayParams() != null) {
            DataPreloadInfo playParam = null;
            if (TextUtils.equals("1001",video.getTypeCode()) || TextUtils.equals("1013",video.getTypeCode()) || TextUtils.equals("1",video.getProductCode())
                || TextUtils.equals("15008",video.getTypeCode())) {
                playParam = video.getVodInfo().getRelatedVideoPlayParams();
                unionBasePlayInfo = getVideoInfo(playParam, playParam.getId());
                List<DataPreloadInfo> list = new ArrayList<DataPreloadInfo>();
                list.add(playParam);
                if ((unionBasePlayInfo == null)) {
                    return null;
                }
                unionBasePlayInfo.setUnionPlayParam(JsonUtil.serialize(list));
                unionBasePlayInfo.setVendorId(playParam.getId());
            } else {
                // As in setVideoInfo, a tile that is not listed gets a stream-less UrlPlayInfo
                // with a null playParam.
                unionBasePlayInfo = new UrlPlayInfo();
            }
            unionBasePlayInfo = formatPlayInfo(video, index, isBuyed, scene, fromWhere, unionBasePlayInfo, playParam);
            return unionBasePlayInfo;
        }
        return null;
    }

    private static BasePlayInfo formatPlayInfo(TileShowBean video, int index, boolean isBuyed, int scene,
                                               String fromWhere, BasePlayInfo unionBasePlayInfo, DataPreloadInfo playParam) {
        // The tile must have VOD info, which both callers check first. The category id is always
        // stored as a string, but the content type is derived only for a non-zero id. For example,
        // 1004 gives "movie" and 1002 gives "tv".
        unionBasePlayInfo.setCategoryId(String.valueOf(video.getVodInfo().getCategory_id()));
        if (video.getVodInfo().getCategory_id() != 0) {
            unionBasePlayInfo.setContentType(getVODContentTypeByCategoryID(video.getVodInfo().getCategory_id()));
        }
        unionBasePlayInfo.setVipId(PlayRelateUtils.getVipId(video));
        unionBasePlayInfo.setProductCode(video.getProductCode());
        // Type "15008" takes its episode and program ids from the VCA tag info, and leaves both
        // unset when that info is missing. Other types use the tile's video id and id. mVideoId
        // always comes from the tile's video id.
        if("15008".equals(video.getTypeCode())){
            DataVcaTagInfo dataVcaTagInfo = video.getVcaTagInfo();
            if(dataVcaTagInfo != null){
                unionBasePlayInfo.setEpisodeId(String.valueOf(dataVcaTagInfo.videoId));
                unionBasePlayInfo.setProgramId(String.valueOf(dataVcaTagInfo.mediaid));
            }else{
                LogUtil.i(TAG, "dataVcaTagInfo is null");
            }
        }else{
            unionBasePlayInfo.setEpisodeId(String.valueOf(video.getVideoId()));
            unionBasePlayInfo.setProgramId(String.valueOf(video.getId()));
        }
        unionBasePlayInfo.setmVideoId(String.valueOf(video.getVideoId()));

        unionBasePlayInfo.setEpisodeIndex(index);
        // The video title wins, and the plain title is used only when the video title is empty.
        // For example, video title "" and title "A" gives "A".
        if (video.getShowInfo() != null) {
            unionBasePlayInfo.setTitle(video.getShowInfo().getVideoTitle());
            if(TextUtils.isEmpty(video.getShowInfo().getVideoTitle())){
                unionBasePlayInfo.setTitle(video.getShowInfo().getTitle());
            }
            unionBasePlayInfo.setVerticalPosterUrl(video.getShowInfo().getFrontPic());
        }

        if (video.getShowInfo() != null) {
            unionBasePlayInfo.setSubTitle(video.getShowInfo().getSubTitle());
        }

        // The cast applies to the time length before the multiply, so the product is computed as
        // an int. For example, a length of 95 becomes 95000.
        unionBasePlayInfo.setDetailDuration((int) video.getVodInfo().getTimeLength() * 1000);
        unionBasePlayInfo.setFee(String.valueOf(video.getVodInfo().getIs_fee()));
        // 智能设置图片尺寸
        unionBasePlayInfo.setDisplaySize();
        // 设置片头片尾跳过
        unionBasePlayInfo.setSkipStatus();
        // An empty or null fromWhere is recorded as "-1".
        unionBasePlayInfo.setFromWhere(TextUtils.isEmpty(fromWhere) ? "-1" : fromWhere);
        unionBasePlayInfo.setMediatypecode(video.getTypeCode());
        unionBasePlayInfo.setSeriesFee(String.valueOf(video.getVodInfo().getIs_fee()));
        unionBasePlayInfo.setIsBuyed(isBuyed);
        // 为了区分短视频和长视频 对scene 扩展
        if ("21".equals(video.getProductCode())) {
            unionBasePlayInfo.setScene(22);
        } else if ("36".equals(video.getProductCode())){
            unionBasePlayInfo.setScene(24);
        } else {
            unionBasePlayInfo.setScene(scene);
        }
        // setVodStream reads the vendor id already on the play info, so it must run after that is
        // set. With a null playParam it returns the info unchanged.
        unionBasePlayInfo = setVodStream(unionBasePlayInfo, playParam, isBuyed, video.getProductCode());
        unionBasePlayInfo.constructStarPositionInfo(video);
        // add for point
        unionBasePlayInfo.setTypeCode(video.getTypeCode());
        // Single-detail is set from isPointFee when it equals 1, otherwise from price when it
        // equals 1. In both cases the stored string is "1"; in any other case the field is left
        // untouched.
        if (video.getShowInfo() != null && video.getShowInfo().getIsPointFee() == 1) {
            unionBasePlayInfo.setIsSingleDetail(String.valueOf(video.getShowInfo().getIsPointFee()));
        } else if (video.getShowInfo() != null && video.getShowInfo().getPrice() == 1) {
            unionBasePlayInfo.setIsSingleDetail(String.valueOf(video.getShowInfo().getPrice()));
        }
        LogUtil.d(TAG, "getVideoInfo(), basePlayInfo: ", unionBasePlayInfo);
        return unionBasePlayInfo;
    }

    private static BasePlayInfo getMvVideoInfo(TileShowBean video, int index, int lastWatchPos, boolean isBuyed, int scene, String fromWhere) {
        // Returns null when the tile has no MV info. Vendor, vip and program ids come from the MV
        // info rather than the tile, and both fee fields come from mvInfo.isFee.
        DataMusicInfo.MvInfo mvInfo = video.getMusicMvInfo();
        if (mvInfo == null) {
            return null;
        }
        
        KgMvPlayInfo mvInfoList = new KgMvPlayInfo();
        mvInfoList.setId(String.valueOf(video.getId()));
        mvInfoList.setVendorId(mvInfo.venderId);
        mvInfoList.setVipId(mvInfo.vipId);
        mvInfoList.setProductCode(video.getProductCode());
        
        //关键属性
        mvInfoList.setProgramId(mvInfo.srcId);
        mvInfoList.setmVideoId(String.valueOf(video.getVideoId()));
        
        mvInfoList.setEpisodeIndex(index);
        if (video.getShowInfo() != null) {
            mvInfoList.setTitle(video.getShowInfo().getVideoTitle());
            if(TextUtils.isEmpty(video.getShowInfo().getVideoTitle())) {
                mvInfoList.setTitle(video.getShowInfo().getTitle());
            }
            mvInfoList.setVerticalPosterUrl(video.getShowInfo().getFrontPic());
            mvInfoList.setSubTitle(video.getShowInfo().getSubTitle());
        }
        mvInfoList.setFee(String.valueOf(mvInfo.isFee));
        // 智能设置图片尺寸
        mvInfoList.setDisplaySize();
        // 设置片头片尾跳过
        mvInfoList.setSkipStatus();
        mvInfoList.setFromWhere(TextUtils.isEmpty(fromWhere) ? "-1" : fromWhere);
        mvInfoList.setMediatypecode(video.getTypeCode());
        mvInfoList.setSeriesFee(String.valueOf(mvInfo.isFee));
        mvInfoList.setIsBuyed(isBuyed);
        mvInfoList.setScene(scene);
        
        // Resolution depends only on MusicRights: "41" with music rights and "31" without. The
        // purchase flag plays no part here.
        if (MusicRights.haveMusicRights()) {
            mvInfoList.setResolution("41");
        } else {
            mvInfoList.setResolution("31");
        }
        mvInfoList.setTypeCode(video.getTypeCode());
        return mvInfoList;
    }

    private static BasePlayInfo eduBusinessPlayInfo(TileShowBean video, int index, boolean isBuyed) {
        // Needs at least one play way, and only the first play way is used. Vendor id 60008 builds
        // a HealthPlayInfo from that play way's crypt flag and raw play param. Every other vendor
        // gets a UrlPlayInfo filled by setEduStream.
        if(video == null || video.getEduInfo() == null || video.getEduInfo().getPlayWays() == null || video.getEduInfo().getPlayWays().length < 1){
            return null;
        }
        BasePlayInfo eduBusinessPlayInfo = null;
        String mediaTypeCode = video.getTypeCode();
        LogUtil.d(TAG, "eduBusinessPlayInfo typeCode : ", mediaTypeCode);

        if ("60008".equals(String.valueOf(video.getEduInfo().venderId))) {
            eduBusinessPlayInfo = new HealthPlayInfo(video.getEduInfo().getPlayWays()[0].mIsCrypt, video.getEduInfo().getPlayWays()[0].mVideoPlayParam);
        } else {
            eduBusinessPlayInfo = setEduStream(new UrlPlayInfo(), video.getEduInfo(), mediaTypeCode);
        }
        // The original type code is kept as typeCode, while the media type code below is always
        // "2001". Code that reads one or the other therefore sees different values.
        eduBusinessPlayInfo.setTypeCode(mediaTypeCode);

        // This overwrites the vendor id that setEduStream set from the play way's id.
        eduBusinessPlayInfo.setVendorId(String.valueOf(video.getEduInfo().venderId));
        eduBusinessPlayInfo.setEpisodeIndex(index);
        eduBusinessPlayInfo.setEpisodeId(String.valueOf(video.getVideoId()));
        eduBusinessPlayInfo.setProgramId(String.valueOf(video.getId()));
        if (video.getShowInfo() != null) { //此处分不同的视图类型接受的img是不同的 不能直接在此设置
            eduBusinessPlayInfo.setTitle(video.getShowInfo().getVideoTitle());
        }

        eduBusinessPlayInfo.setProductCode(video.getProductCode());
        // Scene is chosen by product code: "31" gives 223, "36" gives 23, and anything else gives
        // 32.
        if ("31".equals(video.getProductCode())) {
            eduBusinessPlayInfo.setScene(223);
        } else if ("36".equals(video.getProductCode())) {
            eduBusinessPlayInfo.setScene(23);
        } else {
            eduBusinessPlayInfo.setScene(32);
        }
        eduBusinessPlayInfo.setMediatypecode("2001");

        //兼容云教育直播
        if (TextUtils.equals("2008", mediaTypeCode)) {
            // Only live type "2008" carries purchase, fee and limit-free state; other education
            // items leave these unset.
            eduBusinessPlayInfo.setIsBuyed(isBuyed);
            eduBusinessPlayInfo.setFee(String.valueOf(video.getEduInfo().getIsFee()));
            eduBusinessPlayInfo.setIsLimitFree(video.getEduInfo().getIsLimitFree());
        }
        return eduBusinessPlayInfo;
    }

    private static BasePlayInfo getUgcVideoInfo(TileShowBean video, int index) {
        BasePlayInfo basePlayInfo = null;

        // Returns null for a null tile, missing UGC info or an empty URL. The one stream is keyed
        // "21" and the resolution is set to the same key, so resolution and the only stream key
        // match.
        if (video == null) {
            return null;
        }

        DataUgcVideoInfo ugcVideoInfo = video.getUgcVideoInfo();
        if (ugcVideoInfo == null || TextUtils.isEmpty(ugcVideoInfo.url)) {
            return null;
        }

        basePlayInfo = new UrlPlayInfo();

        basePlayInfo.setResolution("21");
        HashMap<String, VodStream> maps = new HashMap<>();
        maps.put("21", new VodStream(null, ugcVideoInfo.url));
        basePlayInfo.setStreams(maps);


        basePlayInfo.setProductCode(video.getProductCode());
        // Episode id and program id are both the UGC id. The episode index comes from the tile's
        // own index, not the index argument, which only feeds the title.
        basePlayInfo.setEpisodeId(ugcVideoInfo.id);
        basePlayInfo.setProgramId(ugcVideoInfo.id);
        basePlayInfo.setEpisodeIndex(video.getIndex());

        String title = getItemTitle(video, index);
        basePlayInfo.setTitle(title);
        if (video.getShowInfo() != null) {
            basePlayInfo.setSubTitle(video.getShowInfo().getSubTitle());
            basePlayInfo.setVerticalPosterUrl(video.getShowInfo().getFrontPic());
        }

        // 智能设置图片尺寸
        basePlayInfo.setDisplaySize();

        // 设置片头片尾跳过
        basePlayInfo.setSkipStatus();

        basePlayInfo.setMediatypecode(video.getTypeCode());

        // UGC items always use scene 29 and get no fee or vendor data.
        basePlayInfo.setScene(29);

        return basePlayInfo;
    }

    /**
     * itemData must be non-null. The video title is tried first, then the plain title, then a
     * formatted default built from the feed nickname and index + 1. For example, empty titles,
     * nickname "N" and index 0 give the common_imp_ugc_shard_name string filled with "N" and "1".
     * With no title and no nickname the result is an empty string.
     */
    public static String getItemTitle(TileShowBean itemData, int index) {
        String title = "";

        if (itemData.getShowInfo() != null) {
            if (!TextUtils.isEmpty(itemData.getShowInfo().getVideoTitle())) {
                title = itemData.getShowInfo().getVideoTitle();
            } else if (!TextUtils.isEmpty(itemData.getShowInfo().getTitle())) {
                title = itemData.getShowInfo().getTitle();
            } else {
                LogUtil.i(TAG, "not set title");
            }
        }
        // 如果标题为空，则用昵称和序号构建默认的标题
        if (TextUtils.isEmpty(title) && itemData.getFeedInfo() != null &&
                !TextUtils.isEmpty(itemData.getFeedInfo().getNickName())) {
            title = JuApplication.sContext.getResources().getString(R.string.common_imp_ugc_shard_name,
                    itemData.getFeedInfo().getNickName(), String.valueOf(index + 1));
        }

        return title;
    }

    /**
     * Selects how updateBasePlayInfo builds log info. ACTOR copies it from the proper tile, SHORT
     * starts a fresh one with page id and type "-1", and CATEGORY starts a fresh one with the
     * proper tile id as page id.
     */
    public enum ShortType{
        ACTOR,
        SHORT,
        CATEGORY;
    }


    /**
     * 判断是否显示付费角标
     * @param typeCode 媒资类型，1-剧集，70-专辑
     * @param needFee 是否付费，true-代表付费
     * @param isBuyed 是否已购，true-代表已购
     * @return 是否显示付费角标
     */
    private static boolean canGetFeeCorner(String typeCode, boolean needFee, boolean isBuyed) {
        // Returns true whenever needFee is set and the type is "1" or "70", regardless of
        // purchase. For other types, the left part of the second test holds for any string, since
        // one string cannot equal both codes. The result then reduces to needFee && !isBuyed; for
        // example, type "2" with fee and already bought gives false.
        if (("1".equals(typeCode) || "70".equals(typeCode)) && needFee) { // 付费的剧集或专辑，此时付费不用考虑是否已购
            return true;
        } else if ((("1".equals(typeCode) && "70".equals(typeCode))==false)
                && needFee && !isBuyed) { // 付费，但没购买
            return true;
        }
        return false;
    }

    /**
     *
     * @param wechatDetailUrl 签发的链接
     * @param wechatMediaId 专辑详情页的mediaId
     * @param currLastVideoListShowIndex 专辑详情页分页最后一个mediaId的当前分页页码
     * @return
     */
    public static String getWechatDetailUrlWithPage(String wechatDetailUrl,String wechatMediaId,int currLastVideoListShowIndex) {
        // Rewrites the media id in the path into the paged form id_0_index. Returns null for an
        // empty URL, a parse failure or a null path. It also returns null when neither
        // wechatMediaId nor the path yields an id.
        if (TextUtils.isEmpty(wechatDetailUrl)) {
            LogUtil.e(TAG, "getWechatDetailUrlWithPage wechatDetailUrl is null");
            return null;
        }

        Uri uri = null;
        try {
            uri = Uri.parse(wechatDetailUrl);
        } catch (Exception e) {
            LogUtil.i(TAG, "getWechatDetailUrlWithPage wechatDetailUrl parse error");
            e.printStackTrace();
            return null;
        }

        String path = uri.getPath();
        if (path == null) {
            return null;
        }

        // 取path最后一个"/"之后的部分作为链接中的mediaId
        String urlMediaId = null;
        // The path's media id is the text after the last slash, and only when that text is
        // non-empty. For example, "/detail/123" gives "123" and "/detail/" gives null.
        int pos = path.lastIndexOf("/");
        if (pos >= 0 && (pos + 1) < path.length()) {
            urlMediaId = path.substring(pos + 1, path.length());
        }


        if(TextUtils.isEmpty(wechatMediaId)) {
            LogUtil.w(TAG, "wechatMediaId is null, replace with urlMediaId = ", urlMediaId);
            wechatMediaId = urlMediaId;
        }

        if (!TextUtils.isEmpty(wechatMediaId)) {
            LogUtil.i(TAG, "getWechatDetailUrlWithPage wechatMediaId is ", wechatMediaId);
            // String.replace swaps every occurrence of the id in the path, not only the last
            // segment. For example, path "/detail/123" with id "123" and index 4 becomes
            // "/detail/123_0_4". buildUpon keeps the scheme, host and query.
            String newPath = path.replace(wechatMediaId, wechatMediaId + "_0_" + currLastVideoListShowIndex);
            String newUri = uri.buildUpon().path(newPath).build().toString();
            return newUri;
        }

        LogUtil.e(TAG, "getWechatDetailUrlWithPage wechatMediaId is null");
        return null;
    }

    /**
     * Only "51" counts as a fee definition; null and every other value give false.
     */
    private static boolean isFeeResolution(String playDefinition) {
        if ("51".equals(playDefinition)) {
            return true;
        }
        return false;
    }

    /**
     * @param basePlayInfo
     * @param playParam
     * @return
     */
    public static BasePlayInfo setEduStream(BasePlayInfo basePlayInfo, DataEduInfo playParam
            , String typeCode) {
        // Returns the info untouched when there are no play ways; otherwise only the first play
        // way is used. Its quality names the single stream key, defaulting to "11" when empty. The
        // URL comes from getPlayUrl, which decrypts when the crypt flag is set.
        if(playParam.getPlayWays() == null || playParam.getPlayWays().length < 1){
            return basePlayInfo;
        }
        com.ju.sysonline.homepage.entity.PlayWay newVideoInfo = playParam.getPlayWays()[0];
        HashMap<String, VodStream> maps = new HashMap<>();
        if (newVideoInfo != null) {
            LogUtil.d(TAG, "VideoInfo.VideoDetail.PlayParam =" + newVideoInfo.toString());
            // 设置播放方式
            if (!TextUtils.isEmpty(newVideoInfo.mVideoQuality)) {
                maps.put(newVideoInfo.mVideoQuality, new VodStream(new Stream(newVideoInfo.mVideoQuality), getPlayUrl(newVideoInfo)));
            } else {
                maps.put("11", new VodStream(new Stream("11"),
                        getPlayUrl(newVideoInfo)));
            }
            // The vendor id is set from the play way's id. eduBusinessPlayInfo later replaces it
            // with the education vendor id.
            basePlayInfo.setVendorId(String.valueOf(newVideoInfo.mId));

            //兼容直播时移所使用
            if (TextUtils.equals("2008",typeCode)) {
                basePlayInfo.setFeeSeconds(newVideoInfo.mFeeSeconds);
            }

        }

        // Streams are set even when the first play way is null, leaving an empty map. Resolution
        // always comes from the shared vendor definition rather than from the stream key.
        // getPlayParam returns null for a null play way.
        basePlayInfo.setStreams(maps);
        basePlayInfo.setResolution(VodExternalPlayerManager.getPlayDefinitionByVender());
        basePlayInfo.setPlayParams(getPlayParam(newVideoInfo));
        return basePlayInfo;
    }

    /**
     * 返回播放参数
     * @param videoInfo play entitiey
     * @return 播放参数
     */
    public static String getPlayParam(com.ju.sysonline.homepage.entity.PlayWay videoInfo) {
        // Only mIsCrypt == 1 means encrypted; any other value returns the raw play param.
        // Decryption goes through HiCloudKey.securityRC4, and any exception gives null.
        if (videoInfo == null) {
            LogUtil.w(TAG, "getPlayParam: param is null");
            return null;
        }
        if (videoInfo.mIsCrypt != 1) {
            return videoInfo.mVideoPlayParam;
        }

        //对加密字段进行解密
        try {
            String securityService = HiCloudKey.securityRC4(videoInfo.mVideoPlayParam);
            return securityService;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 返回参数
     * @param videoInfo play entitiey
     * @return 播放参数
     */
    public static String getPlayUrl(com.ju.sysonline.homepage.entity.PlayWay videoInfo) {
        if (videoInfo == null) {
            LogUtil.w(TAG, "getPlayUrl: param is null");
            return null;
        }
        // Unencrypted entries return mVideoPlayUrl directly. For encrypted ones the URL is read
        // from the "url" field of the decrypted play param JSON, not from mVideoPlayUrl. optString
        // yields an empty string when that field is absent, and a decryption or parse error yields
        // null.
        if (videoInfo.mIsCrypt != 1) {
            return videoInfo.mVideoPlayUrl;
        }

        //对加密字段进行解密
        try {
            String securityService = HiCloudKey.securityRC4(videoInfo.mVideoPlayParam);
            LogUtil.d(TAG, "getPlayUrl: json decrypted");
            JSONObject jsonObject = new JSONObject(securityService);
            String url = jsonObject.optString("url");
            return url;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Unlike the ContentSourceItem overload, this one never returns null. A null item, a null play
     * param string or invalid JSON all fall back to an empty UrlPlayInfo.
     */
    public static BasePlayInfo getVideoInfo(DataPreloadInfo item, String vendorId) {
        BasePlayInfo unionBasePlayInfo = null;
        JSONObject jsonObject = null;
        if (item != null && item.getVideo_play_param() != null) {
            try {
                jsonObject = new JSONObject(item.getVideo_play_param());
                unionBasePlayInfo = new UnionBasePlayInfo(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            LogUtil.i(TAG, "item is null");
        }

        if (unionBasePlayInfo == null) {
            unionBasePlayInfo = new UrlPlayInfo();
        }
        return unionBasePlayInfo;
    }

    private static BasePlayInfo setVodStream(BasePlayInfo playInfo, DataPreloadInfo playParam, boolean isBuyed, String productCode) {
        // A null playParam returns the info as is, with no streams or resolution. Otherwise the
        // stream map holds at most one entry, keyed by the preload video quality, and stays empty
        // when that quality is empty.
        HashMap<String, VodStream> maps = new HashMap<String, VodStream>();
        if (playParam == null) {
            return playInfo;
        }
        //填充清晰度信息
        if (!TextUtils.isEmpty(playParam.getVideo_quality())) {
            maps.put(playParam.getVideo_quality(), new VodStream(null, playParam.getVideo_play_url()));
        }

        if (playInfo != null) {
            playInfo.setStreams(maps);

            String playDefinition = VodExternalPlayerManager.getPlayDefinitionByVender();
            // 没购买的情况下不设置成付费清晰度
            if ("21".equals(productCode) && !isBuyed && isFeeResolution(playDefinition)) {
                playDefinition = "31";
                playInfo.setResolution(playDefinition);
            } else {
                String playResolution = setResolutionByVideoInfo(playInfo.getVendorId(), isBuyed);
                LogUtil.i(TAG, "playResolution = ", playResolution);
                playInfo.setResolution(playResolution);
            }
        }
        return playInfo;
    }

    /**
     * Only categories 1004 and 1008 map to "movie"; every other id, including unknown ones, maps
     * to "tv".
     */
    public static String getVODContentTypeByCategoryID(int categoryId) {
        switch (categoryId) {
            case 1004:
            case 1008:
                return "movie";
            default:
                return "tv";
        }
    }

    public static String getShortVideoTimeDuration(TileShowBean data) {
        // Formats the total from getJustSeeHimDuration after scaling it by 1000. A zero total
        // gives an empty string.
        long totalDuration = VideoInfoUtils.getJustSeeHimDuration(data);
        String duration = "";
        if (totalDuration > 0) {
            duration = TimeProcessor.getTimeString(totalDuration * 1000, false);
        }
        LogUtil.i(TAG, "getShortVideoTimeDuration() duration = ", duration);
        return duration;
    }

    /**
     * For type "15008" the total is summed over the VCA tag timeline, which
     * StringUtils.splitTimeLine splits using "," between periods and ":" within a period. Each
     * period adds end - start + 1, so both ends count; for example, periods 10 to 19 and 30 to 39
     * give 20. Other types use a positive VOD time length. A null tile, missing tag info or an
     * empty timeline give 0.
     */
    public static long getJustSeeHimDuration(TileShowBean data) {
        long totalDuration = 0;
        if (data == null) {
            LogUtil.i(TAG, "getJustSeeHimDuration() dataTile is null");
        } else if("15008".equals(data.getTypeCode())) {
            DataVcaTagInfo vcaTagInfo = data.getVcaTagInfo();
            if (vcaTagInfo != null && !TextUtils.isEmpty(vcaTagInfo.timeline)) {
                String splitTagTimePeriod = ",";
                String splitTagTimeDetail = ":";
                List<StringUtils.TimeLine> timeLines = StringUtils.splitTimeLine(vcaTagInfo.timeline, splitTagTimePeriod, splitTagTimeDetail);
                if (timeLines != null && timeLines.size() > 0) {
                    for(StringUtils.TimeLine time:timeLines) {
                        LogUtil.i(TAG,"time==",time);
                        if (time!=null) {
                            totalDuration += time.end-time.start+1;
                        }
                    }
                } else {
                    LogUtil.i(TAG, "timeLines is null");
                }
                LogUtil.i(TAG, "getShortVideoTimeDuration() timeLength = ", totalDuration);
            }
        } else if (data.getVodInfo()!=null && data.getVodInfo().getTimeLength()>0) {
            totalDuration = data.getVodInfo().getTimeLength();
        }
        LogUtil.i(TAG, "getJustSeeHimDuration() timeLength = ", totalDuration);

        return totalDuration;
    }

    /**
     * 判断栏目列表中是否包含指定 id 的栏目
     * @param dataColumns
     * @param bottomTabId
     * @return
     */
    public static boolean isColumnContainsJustSeeHim(List<ColumnShowBean> dataColumns, int bottomTabId) {
        // Returns false for a null or empty list. Column ids that are empty or not numeric count
        // as 0, so a bottomTabId of 0 matches any such column. Otherwise the first column whose
        // parsed id equals bottomTabId returns true.
        LogUtil.i(TAG, "isColumnContainsJustSeeHim() bottomTabId = ", bottomTabId);
        if (dataColumns == null || dataColumns.size() == 0) {
            LogUtil.w(TAG, "isColumnContainsJustSeeHim() columns is empty, return false");
            return false;
        }

        for (ColumnShowBean column:dataColumns) {
            int id = 0;
            if (!TextUtils.isEmpty(column.getColumnId()) && TextUtil.isNumber(column.getColumnId())) {
                 id = Integer.parseInt(column.getColumnId());
            }
            if (id == bottomTabId) {
                LogUtil.w(TAG, "isColumnContainsJustSeeHim() return true");
                return true;
            }
        }
        LogUtil.w(TAG, "isColumnContainsJustSeeHim() return false");
        return false;
    }

    /**
     * The five listed category ids are not series; every other value, including 0, counts as
     * series.
     */
    public static boolean isSeriesCategory(int category) {
        switch (category) {
            case 1002:
            case 1007:
            case 1016:
            case 1021:
            case 1025:
                return false;
            default:
                return true;
        }
    }
}

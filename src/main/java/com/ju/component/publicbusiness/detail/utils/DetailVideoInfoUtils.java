/*
 * Builds the player's BasePlayInfo for a detail-page tile and answers whether its content has been
 * bought. parsePlayInfo picks the highlight or main play way through getPlayParams and turns that
 * way's JSON play param into a UnionBasePlayInfo through createBasePlayInfo. It then fills the
 * info in a fixed order: cinema and title fields, definition streams and the serialized play-way
 * list, duration, video id, start position, and finally the scene. setDetailPlayInfo reuses
 * setVodPlayInfo to fill an existing info from one episode of a detail response. The isBuy methods
 * route by buy type through PayUtils to single-purchase, related-VIP or VIP checks in
 * RightsAssistantUtil, for either a TileShowBean or a VodContentDetailResp.
 */
package com.ju.component.publicbusiness.detail.utils;

import android.text.TextUtils;
import android.util.Pair;

import com.ju.component.publicbusiness.detail.component.pay.util.PayUtils;
import com.ju.component.publicbusiness.detail.data.AIPlayerVideoView;
import com.ju.component.publicbusiness.detail.player.AIVideoFrameLayoutContainer;
import com.ju.component.publicbusiness.detail.player.IDetailPlayingContext;
import com.ju.component.publicbusiness.detail.player.cache.HighlightCacheManager;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.Config;
import com.ju.middleware.ui.playbottomview.bean.VodStream;
import com.ju.middleware.ui.player.video.UnionBasePlayInfo;
import com.ju.middleware.ui.player.video.url.UrlPlayInfo;
import com.ju.middleware.ui.utils.VodExternalPlayerManager;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;
import com.ju.sysonline.homepage.entity.DataPreloadInfo;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.sysonline.homepage.entity.DataVodInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONObject;

public class DetailVideoInfoUtils {

    public static final String TAG = "DetailVideoInfoUtils";
    /**
     * Buy-type codes; isSingleDetail treats any of these four as a single-purchase detail.
     */
    private static final int SUPPORT_POINT = 3;
    public static final int SUPPORT_POINT_OR_VIP = 4;
    private static final int SUPPORT_SINGLE = 5;
    public static final int SUPPORT_SINGLE_OR_VIP = 6;

    /**
     * Milliseconds per second: durations arrive in seconds and setDetailDuration receives seconds
     * times this, so 90 becomes 90000.
     */
    public static final int ONE_SECOND = 1000;

    public static final int IS_IMAX = 1;

    /**
     * Returns null only for a null bean; any later parse failure still yields a non-null, empty
     * UrlPlayInfo. playPositive true plays the main feature, and false tries the highlight first.
     * playContext must be non-null, because its scene is read whenever parsing succeeds.
     */
    public static BasePlayInfo parsePlayInfo(TileShowBean bean, boolean playPositive, IDetailPlayingContext playContext) {
        if (bean == null) {
            return null;
        }

        LogUtil.d(TAG, "setDetailVideoInfo ", playPositive);
        // The pair holds the chosen play way and whether it is the highlight; the flag stays false
        // when playPositive is true or when the bean has no highlight way.
        Pair<DataPreloadInfo, Boolean> pair = getPlayParams(bean, playPositive);

        DataPreloadInfo param = pair.first;
        boolean isHighLight = pair.second;

        // Null here when no play way was found or its play param is not valid JSON; the setters
        // below then never run.
        BasePlayInfo basePlayInfo = createBasePlayInfo(param, isHighLight);
        if (basePlayInfo != null) {
            //影院参数
            setVodPlayInfo(bean, basePlayInfo);
            //多清晰度参数
            setPlayParam(basePlayInfo, bean, playPositive);
            //时长
            setTimeLength(basePlayInfo, param, bean);
            //videoId
            setVideoId(basePlayInfo, bean, isHighLight);
            //起播点
            setStartPosition(basePlayInfo, bean, isHighLight);
            // The scene is written only after all the content fields have been set.
            int scene = playContext.getScene();
            basePlayInfo.setScene(scene);

            //局部播放不播放广告
            if (scene == 43) {
                // Only scene 43 changes disableAD, and there it is true unless the context is full
                // screen; other scenes leave whatever value the info already had.
                basePlayInfo.disableAD = !playContext.isFullScreen();
            }

        } else {
            //播放参数解析失败时使用空的UrlPlayInfo
            basePlayInfo = new UrlPlayInfo();
            LogUtil.e(TAG, "createBasePlayInfo error ");
        }
        return basePlayInfo;
    }

    /**
     * Definition streams are noted only for vendors accepted by
     * VideoDetailUtils.isWasuOrIfengOrKuran, but the union play param is written for every vendor.
     * playWays comes from getStartPlayways, which makes the same highlight-or-main choice as
     * getPlayParams.
     */
    private static void setPlayParam(BasePlayInfo basePlayInfo, TileShowBean bean, boolean playPositive) {
        if (basePlayInfo == null || bean == null) {
            return;
        }
        DataPreloadInfo[] playWays = getStartPlayways(bean, playPositive);

        if (VideoDetailUtils.isWasuOrIfengOrKuran(getVenderId(bean))) {
            HashMap<String, VodStream> streams = getChangeDefinitionPlayParams(playWays);
            LogUtil.i(TAG,"setVideoInfo(), streams: ", streams);
            if (streams != null) {
                basePlayInfo.setStreams(streams);
            }
        }
        // The whole play-way list, not just the first entry that built the info, is serialized
        // into the union play param.
        String unionPlayParam = JsonUtil.serialize(new ArrayList<>(Arrays.asList(playWays)));
        basePlayInfo.setUnionPlayParam(unionPlayParam);
    }


    /**
     * A highlight clip resumes from the position HighlightCacheManager stored for this media id
     * and highlight video id. Otherwise the start comes from highLightTimeLine: only its first
     * comma-separated area is used, split on ':'. For example, "30:95,..." yields 95 when the bean
     * has a highlight play way and 30 when it has none. An area with no ':' while index 1 is
     * wanted, or a non-numeric field, is logged and leaves 0.
     */
    private static void setStartPosition(BasePlayInfo basePlayInfo, TileShowBean bean, boolean highLight) {
        LogUtil.d(TAG, "setStartPosition highLight : ", highLight);
        int startPosition = 0;
        if (bean != null) {
            if (highLight) {
                long media = bean.getId();
                long highlightVideoId = bean.getHighlightVideoId();
                startPosition = HighlightCacheManager.getInstance().getPosition(media, highlightVideoId);
                LogUtil.d(TAG, "setStartPosition  media : ", media,  "  , highlightVideoId : ", highlightVideoId, " , startPosition : ", startPosition);
            } else {
                String highLightTimeLine = bean.getHighLightTimeLine();
                LogUtil.d(TAG, "setStartPosition  highLightTimeLine : ", highLightTimeLine);

                if (!TextUtils.isEmpty(highLightTimeLine)) {
                    String[] highLightInfo = highLightTimeLine.split(",");
                    String areaInfo = highLightInfo[0];
                    if (!TextUtils.isEmpty(areaInfo)) {
                        try {
                            //有高光播放参数时取第二段，否则取第一段
                            int index = getHighLightPlayWay(bean) == null ? 0 : 1;
                            String startStr = areaInfo.split(":")[index];
                            startPosition = Integer.parseInt(startStr);
                        } catch (Exception e) {
                            LogUtil.e(TAG, "parse start position error ", e.getMessage());
                        }
                    }
                }
            }
        }
        LogUtil.d(TAG, "setStartPosition startPosition : ", startPosition);
        if (basePlayInfo != null) {
            basePlayInfo.setPosition(startPosition);
            // The highlight-position flag is set only for a positive start during main playback,
            // so a cached highlight resume never sets it, and a start of 0 leaves it unset.
            if (startPosition > 0 && !highLight) {
                basePlayInfo.setHighLightPosition(true);
            }
        }
    }


    /**
     * A highlight uses the bean's highlight video id, and main playback uses the first start video
     * id. Either one falls back to the bean's own video id when the result is not positive; for
     * example, an empty start-id array gives getVideoId(). A null bean writes "0". basePlayInfo
     * must be non-null.
     */
    private static void setVideoId(BasePlayInfo basePlayInfo, TileShowBean bean, boolean highLight) {
        LogUtil.d(TAG, "setVideoId  basePlayInfo : ", basePlayInfo, " , bean : ", bean, " , highLight : ", highLight);
        long videoId = 0;
        if (bean != null) {
            if (highLight) {
                videoId = bean.getHighlightVideoId();
            } else {
                //正片不看第一集的videoId，而是起播的videoId
                long[] videoIds = bean.getPositiveStartVideoIds();
                if (videoIds != null && videoIds.length > 0) {
                    videoId = videoIds[0];
                }
            }
        }
        //取用详情页里的videoId
        if (videoId <= 0 && bean != null) {
            videoId = bean.getVideoId();
        }
        // The same id is written as both the video id and the episode id.
        basePlayInfo.setmVideoId(String.valueOf(videoId));
        basePlayInfo.setEpisodeId(String.valueOf(videoId));
    }

    /**
     * param must be non-null; parsePlayInfo calls this only after createBasePlayInfo has succeeded
     * on it. The play way's seconds win. When they are zero or negative, the vod info's preload
     * time length is used instead, and if that is absent nothing is set. A length of 120 gives
     * "120" and a duration of 120000.
     */
    private static void setTimeLength(BasePlayInfo basePlayInfo, DataPreloadInfo param, TileShowBean bean) {
        //时长
        int timeLength = param.timeLength;
        LogUtil.d(TAG, "setTimeLength  timeLength : ", timeLength);

        if (timeLength > 0) {
            basePlayInfo.setTimeLength(String.valueOf(timeLength));
            basePlayInfo.setDetailDuration(timeLength * ONE_SECOND);

        } else {
            DataPreloadInfo preloadInfo=bean.getVodInfo() == null ? null : bean.getVodInfo().getPreload_info();
            if(preloadInfo!=null){
                basePlayInfo.setTimeLength(String.valueOf(preloadInfo.getTime_length()));
                basePlayInfo.setDetailDuration(preloadInfo.getTime_length() * ONE_SECOND);
            }
        }
    }

    /**
     * With playPositive, the first main play way is used. Otherwise the first highlight way is
     * used, falling back to the first main way. param can still be null when the bean has neither,
     * and createBasePlayInfo then returns null.
     */
    private static Pair<DataPreloadInfo, Boolean> getPlayParams(TileShowBean bean, boolean playPositive) {
        boolean isHighLight = false;
        LogUtil.d(TAG, "getPlayParams  playPositive : ", playPositive);

        DataPreloadInfo param = null;
        if (playPositive) {
            param = getPositivePlayWay(bean);
        } else {
            param = getHighLightPlayWay(bean);
            LogUtil.d(TAG, "getPlayParams  param : ", param);
            //没有高光播放参数
            if (param == null) {
                param = getPositivePlayWay(bean);
            } else {
                isHighLight = true;
            }
        }
        LogUtil.d(TAG, "getPlayParams  isHighLight : ", isHighLight);
        return Pair.create(param, isHighLight);
    }


    /**
     * Copies vod, show, purchase and logging fields from the bean onto baseInfo; both
     * parsePlayInfo and setDetailPlayInfo use it. Without vod info, the vod fields are simply
     * skipped.
     */
    private static void setVodPlayInfo(TileShowBean bean, BasePlayInfo baseInfo) {
        if (bean == null || baseInfo == null) {
            return;
        }
        DataVodInfo vodInfo = bean.getVodInfo();
        if (vodInfo != null) {
            baseInfo.setMtype(String.valueOf(vodInfo.mtype));
            baseInfo.setDrm(vodInfo.drm);
            baseInfo.setPtype(String.valueOf(vodInfo.getPtype()));
            // The category id string is written even when it is 0, but content type and IMax are
            // set only for a non-zero category.
            int categoryId = vodInfo.getCategory_id();
            baseInfo.setCategoryId(String.valueOf(categoryId));
            if (categoryId != 0) {
                baseInfo.setContentType(VideoDetailUtils.getVODContentTypeByCategoryID(categoryId));
                baseInfo.setIMax(vodInfo.getIsDts() == 1);
            }
            baseInfo.setBuyType(vodInfo.buyType);
            baseInfo.setDisplaySize();
            baseInfo.setSkipStatus();
            baseInfo.setFee(String.valueOf(vodInfo.getIs_fee()));
            baseInfo.setFromWhere("-1");
            baseInfo.setSecondVenderId(String.valueOf(vodInfo.secondVender));
        }
        DataShowInfo showInfo = bean.getShowInfo();
        if (showInfo != null) {

            String videoTitle = showInfo.getVideoTitle();
            // Prefers the video title and falls back to the show title when the video title is
            // empty.
            baseInfo.setTitle(TextUtils.isEmpty(videoTitle) ? showInfo.getTitle() : videoTitle);
            baseInfo.setSubTitle(showInfo.getSubTitle());
            baseInfo.setVerticalPosterUrl(showInfo.getFrontPic());
        }
        // Other buy types leave the single-detail flag as it was rather than clearing it.
        if (isSingleDetail(bean)) {
            baseInfo.setIsSingleDetail("1");
        }
        baseInfo.setProgramId(String.valueOf(bean.getId()));
        baseInfo.constructStarPositionInfo(bean);
        baseInfo.setTypeCode(bean.getTypeCode());
        baseInfo.setProductCode(bean.getProductCode());

        //设置是否关联会员和会员id参数
        baseInfo.setVipId(getVipId(bean));
        // Purchase state is worked out here, so the player receives it together with the play
        // info; see isBuyResource for how it is routed.
        baseInfo.setIsBuyed(isBuyResource(bean));

        if (bean.getLogInfo() != null) {
            baseInfo.setPreviousRecInfo(bean.getLogInfo().getRecInfo());
        }

    }

    /**
     * Makes the same highlight-or-main choice as getPlayParams, so the serialized list matches the
     * play way the play info was built from. It falls back on a null or empty highlight array.
     */
    private static DataPreloadInfo[] getStartPlayways(TileShowBean bean, boolean playPositive) {
        DataPreloadInfo[] playWays;
        if (playPositive) {
            playWays = bean.getPositiveStartPlayWays();
        } else {
            playWays = bean.getHighlightPlayWays();
            LogUtil.d(TAG, "getPlayParams  param : ", playWays);

            //没有高光播放参数
            if (playWays == null || playWays.length == 0) {
                playWays = bean.getPositiveStartPlayWays();
            }
        }
        return playWays;
    }

    /**
     * Maps each play way's quality name to a stream holding its play URL. Ways without a quality
     * are skipped, and a repeated quality keeps the last URL. Returns null for a null or empty
     * array, which setPlayParam treats as no streams; an array with no qualities gives an empty
     * map.
     */
    private static HashMap<String, VodStream> getChangeDefinitionPlayParams(DataPreloadInfo[] playWay) {
        if (playWay != null && playWay.length > 0) {
            HashMap<String, VodStream> map = new HashMap<>();
            for (DataPreloadInfo preloadInfo : playWay) {
                String videoUrl = preloadInfo.getVideo_play_url();
                String definition = preloadInfo.getVideo_quality();
                if (!TextUtils.isEmpty(definition)) {
                    map.put(definition, new VodStream(null, videoUrl));
                }
            }
            return map;
        }

        return null;
    }


    /**
     * Parses the play way's video play param as JSON into a UnionBasePlayInfo, then adds vendor,
     * definition, fee and episode fields. Any Throwable from parsing or setting is logged and
     * turned into null, so the caller falls back to an empty UrlPlayInfo.
     */
    private static BasePlayInfo createBasePlayInfo(DataPreloadInfo item, boolean isHighLight) {
        LogUtil.d(TAG, "createBasePlayInfo  param : ", item, " isHighLight :", isHighLight);

        if (item == null) {
            LogUtil.e(TAG, "item is null");
            return null;
        }
        try {
            JSONObject itemString = new JSONObject(item.getVideo_play_param());
            UnionBasePlayInfo info = new UnionBasePlayInfo(itemString);
            info.setHighLight(isHighLight);
            info.setVendorId(String.valueOf(item.getId()));
            info.setResolution(VodExternalPlayerManager.getPlayDefinitionByVender());
            info.setSeriesFee(String.valueOf(item.getFee()));
            // series is 1-based while the episode index is 0-based, so series 3 gives index 2.
            info.setEpisodeIndex((int) item.series - 1);
            info.setEpisodeSeries(String.valueOf(item.series));
            info.setPubDate(item.pubdate);
            return info;
        } catch (Throwable throwable) {
            LogUtil.e(TAG, "createBasePlayInfo error ", throwable);
            return null;
        }
    }


    /**
     * Returns the first main-feature play way from the bean's core data, or null when the array is
     * null or empty.
     */
    public static DataPreloadInfo getPositivePlayWay(TileShowBean bean) {
        if (bean != null) {
            DataPreloadInfo[] infos = bean.getCoreData().positiveStartPlayWays;
            if (infos != null && infos.length > 0) {
                return infos[0];
            }
        }
        return null;
    }

    /**
     * Returns the first highlight play way, or null. setStartPosition also uses its presence to
     * choose which timeline field to parse.
     */
    public static DataPreloadInfo getHighLightPlayWay(TileShowBean bean) {
        if (bean != null) {
            DataPreloadInfo[] infos = bean.getHighlightPlayWays();
            if (infos != null && infos.length > 0) {
                return infos[0];
            }
        }
        return null;
    }


    /**
     * True only when the container's video view reports the SKIP crop; a missing container or view
     * counts as not skipping.
     */
    public static boolean isSkip(AIVideoFrameLayoutContainer container) {
        boolean isSkip = false;
        if(container != null){
            AIPlayerVideoView videoView = container.getVideoView();
            if(videoView != null){
                Config.PlayCrop playCrop = videoView.getPlayCrop();
                if(playCrop == Config.PlayCrop.SKIP){
                    isSkip = true;
                }
            }
        }
        return isSkip;
    }

    /**
     * Fills an existing play info from a detail response episode. The static bean fields come
     * first through setVodPlayInfo, then ptype. When the episode has a non-null first play way,
     * its fee, ids, subtitle, episode index and duration follow, plus definition streams for
     * vendors accepted by isWasuOrIfengOrKuran. Returns the same instance, unchanged if the bean,
     * its vod info or the info is null.
     */
    public static BasePlayInfo setDetailPlayInfo(BasePlayInfo configPlayInfo, TileShowBean bean, VodContentDetailResp.VideoSourceItem item) {
        if (bean == null || bean.getVodInfo() == null || configPlayInfo == null) {
            return configPlayInfo;
        }

        //静态参数配置
        setVodPlayInfo(bean, configPlayInfo);
        if (item != null) {
            configPlayInfo.setPtype(String.valueOf(item.ptype));
            ArrayList<VodContentDetailResp.VideoSourceItem. PlayWay> playWays = item.play_ways;
            if (playWays != null && playWays.size() > 0) {
                VodContentDetailResp.VideoSourceItem. PlayWay playWay = playWays.get(0);
                if (playWay != null) {
                    configPlayInfo.setSeriesFee(String.valueOf(playWay.fee));
                    configPlayInfo.setEpisodeId(item.video_id);
                    configPlayInfo.setSubTitle(item.seriesTitle);
                    configPlayInfo.setEpisodeIndex((int) item.series - 1);
                    configPlayInfo.setTimeLength(String.valueOf(item.time_length));
                    // time_length is in seconds and is scaled to milliseconds, as in
                    // setTimeLength.
                    configPlayInfo.setDetailDuration(item.time_length * ONE_SECOND);
                    configPlayInfo.setmVideoId(item.video_id);
                    if (VideoDetailUtils.isWasuOrIfengOrKuran(getVenderId(bean))) {
                        HashMap<String, VodStream> streams = VideoDetailUtils.getChangeDefinitionPlayParams(item);
                        LogUtil.i(TAG, "setDetailPlayInfo setVideoInfo(), streams: ", streams);
                        // Here the streams are set even when the helper returns null, whereas
                        // setPlayParam skips a null map.
                        configPlayInfo.setStreams(streams);
                    }

                }
            }
        }



        return configPlayInfo;
    }

    /*
     * 根据资源类型和收费状态，判断是否购买
     */
    public static boolean isBuyResource(TileShowBean bean) {
        // Single-pay media checks the single purchase, and also a related VIP purchase when the
        // type allows VIP too; any other type is checked as a VIP title. A bean without vod info
        // uses buy type -1, so the result depends on how PayUtils classifies that value.
        if (bean == null) {
            return false;
        }

        int buyType = -1;
        DataVodInfo vodInfo = bean.getVodInfo();
        if (vodInfo != null) {
            buyType = vodInfo.buyType;
        }
        if (PayUtils.isSinglePayMedia(buyType)) {
            if (PayUtils.isSingleAndVipPayMedia(buyType)) {
                //点 购买单片或关联会员，
                return isBuySinglePayMedia(bean) || isBuySinglePayRelateVip(bean);
            } else {
                //单片
                return isBuySinglePayMedia(bean);
            }
        } else {
            //会员
            return isBuyVip(bean);
        }
    }

    /*
    * 根据资源类型和收费状态，判断是否购买
    */
    public static boolean isBuyResource(VodContentDetailResp data, String vipId) {
        // Uses the same routing as the bean overload, but reads the ids from the detail response
        // and takes the VIP id from the caller.
        if (data == null) {
            return false;
        }

        int buyType = data.buyType;
        if (PayUtils.isSinglePayMedia(buyType)) {

            if (PayUtils.isSingleAndVipPayMedia(buyType)) {
                //点 购买单片或关联会员，
                return isBuySinglePayMedia(data) || isBuySinglePayRelateVip(vipId);
            } else {
                return isBuySinglePayMedia(data);
            }
        } else {
            return isBuyVip(data, vipId);
        }
    }

    /*
     * 单片是否已购买
     */
    public static boolean isBuySinglePayMedia(VodContentDetailResp data) {
        // A single purchase is looked up by resource id with an empty VIP id.
        if (data != null) {
            String sourceId = data.id;
            return RightsAssistantUtil.getInstance().isResourceBought(sourceId, "");
        }
        return false;
    }

    /*
     * 关联会员是否已购买
     */
    public static boolean isBuySinglePayRelateVip(String data) {

        // Looks up the given VIP id with an empty resource id, the reverse of the single-purchase
        // lookup.
        return RightsAssistantUtil.getInstance().isResourceBought("", data);
    }


    /*
     * 会员是否已购买
     */
    public static boolean isBuyVip(VodContentDetailResp data, String vipId) {
        // Passes the response's fee, id and vendor fields, with the caller's VIP id and false as
        // the second argument, to the detail rights check.
        if (data == null) {
            return false;
        }
        String fee = String.valueOf(data.is_fee);
        String venderId = String.valueOf(data.vender_id);
        String secondVenderId = data.second_vender;
        String sourceId = data.id;
        return RightsAssistantUtil.getInstance().isDetailBuyedStatus(fee, false, sourceId, vipId, venderId, secondVenderId);
    }

    /*
     * 单片是否已购买
     */
    public static boolean isBuySinglePayMedia(TileShowBean bean) {
        if (bean != null) {
            String sourceId = String.valueOf(bean.getId());
            return RightsAssistantUtil.getInstance().isResourceBought(sourceId, "");
        }
        return false;
    }


    /*
     * 点播关联的会员是否已购买
     */
    public static boolean isBuySinglePayRelateVip(TileShowBean bean) {
        // With no related VIP ids, this falls back to the vendor-level VIP status. Otherwise it
        // returns true as soon as any listed VIP id is bought, so the order of ids only affects
        // how many lookups run.
        if (bean == null || bean.getVodInfo() == null) {
            return false;
        }

        DataVodInfo vodInfo = bean.getVodInfo();

        int[] vipIds = vodInfo.getVipId();

        boolean hasRelateVip = vipIds != null && vipIds.length > 0;

        if (!hasRelateVip) {
            String venderId = String.valueOf(vodInfo.getVenderId());
            String secondVenderId = String.valueOf(vodInfo.secondVender);
            return RightsAssistantUtil.getInstance().isVipDetailBuyedStatus(venderId, secondVenderId);
        } else {

            for (int vipId : vipIds) {
                if (RightsAssistantUtil.getInstance().isResourceBought("", String.valueOf(vipId))) {
                    return true;
                }
            }
        }

        return false;
    }


    /*
     * 会员是否已购买
     */
    public static boolean isBuyVip(TileShowBean bean) {
        // No VIP ids again fall back to the vendor-level status. Here, though, each listed id is
        // checked against the full detail status, including fee and source id, and the first hit
        // returns true.
        boolean isBuy = false;
        if (bean == null || bean.getVodInfo() == null) {
            return isBuy;
        }

        DataVodInfo vodInfo = bean.getVodInfo();
        String sourceId = String.valueOf(bean.getId());
        String fee = String.valueOf(vodInfo.getIs_fee());
        String venderId = String.valueOf(vodInfo.getVenderId());
        String secondVenderId = String.valueOf(vodInfo.secondVender);
        int[] VIPIdArray = vodInfo.getVipId();
        boolean hasRelateVip = VIPIdArray != null && VIPIdArray.length > 0;
        //没有关联的会员id列表
        if (!hasRelateVip) {
            return RightsAssistantUtil.getInstance().isVipDetailBuyedStatus(venderId, secondVenderId);
        } else {

            for (int vipId : VIPIdArray) {
                if (RightsAssistantUtil.getInstance().isDetailBuyedStatus(fee, false, sourceId, String.valueOf(vipId), venderId,
                        secondVenderId)) {
                    return true;
                }
            }
        }

        return false;
    }

    /*
     * 点播信息中的is_fee
     */
    private static String getFee(TileShowBean bean) {

        if (bean == null) {
            return "";
        }
        if (bean.getVodInfo() != null) {
            return String.valueOf(bean.getVodInfo().getIs_fee());
        }
        return "0";
    }


    /**
     * Returns an empty string when the bean or its vod info is missing; that is the value the
     * vendor checks in setPlayParam and setDetailPlayInfo then receive.
     */
    private static String getVenderId(TileShowBean bean) {
        if (bean == null) {
            return "";
        }
        DataVodInfo vodInfo = bean.getVodInfo();
        if (vodInfo != null) {
            return String.valueOf(vodInfo.getVenderId());
        }
        return "";
    }


    /**
     * False when vod info is missing or its buy type is not one of the four SUPPORT_ codes.
     */
    private static boolean isSingleDetail(TileShowBean bean) {
        if (bean != null && bean.getVodInfo() != null && (bean.getVodInfo().buyType == SUPPORT_POINT || bean.getVodInfo().buyType == SUPPORT_POINT_OR_VIP
                || bean.getVodInfo().buyType == SUPPORT_SINGLE || bean.getVodInfo().buyType == SUPPORT_SINGLE_OR_VIP)) {
            return true;
        } else {
            return false;
        }
    }

    private static String getSecondVenderId(TileShowBean bean) {
        if (bean != null && bean.getVodInfo() != null) {
            return String.valueOf(bean.getVodInfo().secondVender);
        }
        return "";
    }

    /**
     * 优先取vip信息中的会员id，否则取点播信息中的第一个会员id
     */
    public static String getVipId(TileShowBean bean) {
        // Returns an empty string when neither source has an id. A VIP info id of zero or less is
        // ignored; for example, 0 falls through to the vod info's first id.
        String vipId = "";
        if (bean != null) {
            if (bean.getVipInfo() != null) {
                if (bean.getVipInfo().getVipId() > 0) {
                    vipId = String.valueOf(bean.getVipInfo().getVipId());
                }
            }
            if (TextUtils.isEmpty(vipId) && bean.getVodInfo() != null) {
                final DataVodInfo vodInfo = bean.getVodInfo();
                if (vodInfo.getVipId() != null && vodInfo.getVipId().length > 0) {
                    vipId = String.valueOf(vodInfo.getVipId()[0]);
                }
            }
        }
        LogUtil.i(TAG, "vipId--", vipId);
        return vipId;
    }

}

/*
 * Builds the player's play info object from home-page tile data, and supplies small helpers for
 * titles, durations, VIP ids and category mapping. Three public builders read play parameters from
 * different parts of a tile: the focus-play video, the direct play info, or the VOD info. For
 * certain type or product codes, a builder parses a parameter's JSON into a UnionBasePlayInfo;
 * otherwise it starts from an empty UrlPlayInfo. Each builder then works out purchase state
 * through isBuied, which queries MiddlewareEnv trade records. It then hands everything to a
 * formatter that copies tile fields, chooses the scene, builds the stream map and picks a
 * resolution from the vender's current play definition.
 */
package com.ju.middleware.ui.utils;

import android.text.TextUtils;

import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.string.TextUtil;
import com.ju.middleware.app.env.MiddlewareEnv;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.adapt.utils.StringUtils;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.VodStream;
import com.ju.middleware.ui.player.video.UnionBasePlayInfo;
import com.ju.middleware.ui.player.video.url.UrlPlayInfo;
import com.ju.sysonline.homepage.entity.DataEduInfo;
import com.ju.sysonline.homepage.entity.DataFocusPlayVideo;
import com.ju.sysonline.homepage.entity.DataPlayParams;
import com.ju.sysonline.homepage.entity.DataPreloadInfo;
import com.ju.sysonline.homepage.entity.DataVcaTagInfo;
import com.ju.sysonline.homepage.entity.DataVodInfo;
import com.ju.sysonline.homepage.entity.PlayWay;
import com.ju.video.play.model.Stream;
import com.ju.video.util.TimeProcessor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoInfoUtils {

    private static final String TAG = "VideoInfoUtils";

    /**
     * Picks a resolution code from the vender's current definition. An unbought title at
     * definition "51" is dropped to "31". Definition "41" is kept only for vendor id "1002" and is
     * otherwise lowered to "31". Example: "41" with vendor "1005" gives "31", "41" with vendor
     * "1002" gives "41", and "11" passes through unchanged.
     */
    private static String setResolutionByVideoInfo(String venderId , boolean isBuy) {
        String definition = VodExternalPlayerManager.getPlayDefinitionByVender();
        if (!isBuy && isFeeResolution(definition)) {
            return "31";
        }
        if ("41".equals(definition)
                && !"1002".equals(venderId)) {
            return "31";
        }
        return definition;
    }

    /**
     * Returns null for a null tile, for a focus video with no play parameters, or when a union
     * tile's first parameter has no parseable JSON. Any other type code gets an empty UrlPlayInfo,
     * which formatPlayInfo fills from the tile alone.
     */
    public static BasePlayInfo setVideoInfo(TileShowBean dataTile, int episodeIndex, int basePlayScene, String fromWhere) {
        if (null == dataTile) {
            return null;
        }
        BasePlayInfo basePlayInfo;
        DataPlayParams item = null;

        LogUtil.d(TAG, "typeCode--", dataTile.getTypeCode(),"scene=",basePlayScene);

        //空数据过滤
        if (dataTile.getDataFocusPlayVideo() == null || dataTile.getDataFocusPlayVideo().playParamList == null || dataTile.getDataFocusPlayVideo().playParamList.length == 0) {
            return null;
        }

        // The union branch covers type codes 8001, 1001, 1013 and 15008, plus product code "1".
        // Only the first play parameter is used; the empty-list check above guarantees it exists.
        if ("8001".equals(dataTile.getTypeCode())
                || "1001".equals(dataTile.getTypeCode())
                || "1013".equals(dataTile.getTypeCode())
                || TextUtils.equals("1", dataTile.getProductCode())
                || "15008".equals(dataTile.getTypeCode())) {
            //联合点播影片
            item = dataTile.getDataFocusPlayVideo().playParamList[0];

            basePlayInfo = getVideoInfo(item);
            if (basePlayInfo == null) {
                return null;
            }

            // The union parameter is stored as the JSON of a one-element list holding that same
            // parameter.
            List<DataPlayParams> playParams = new ArrayList<>();
            playParams.add(item);
            basePlayInfo.setUnionPlayParam(JsonUtil.serialize(playParams));

            // The vendor id must be set before formatPlayInfo runs, because setVodStream later
            // reads getVendorId() for the "1002" resolution check.
            basePlayInfo.setVendorId(String.valueOf(item.getId()));

            int timeLength = dataTile.getDataFocusPlayVideo().getTimeLength();
            // A zero length is stored as "-1"; for example 0 becomes "-1" and 2700 stays "2700".
            basePlayInfo.setTimeLength(String.valueOf(timeLength == 0 ? -1 : timeLength));

            basePlayInfo.setPtype(String.valueOf(dataTile.getDataFocusPlayVideo().getPtype()));
        }else{
            basePlayInfo = new UrlPlayInfo();
        }
        // On the URL branch item is still null, so the formatter leaves streams and resolution
        // untouched and uses "" as the video id.
        return formatPlayInfo(dataTile, episodeIndex, isBuied(dataTile), basePlayScene, fromWhere, basePlayInfo, item);
    }


    /**
     * 根据 direct play info 生成播放信息。
     */
    public static BasePlayInfo setVideoInfoByDirectPlayInfo(TileShowBean dataTile, int episodeIndex, int basePlayScene, String fromWhere) {
        // Follows the same flow as setVideoInfo but reads the direct play info. Its union
        // condition drops type 8001 and adds 83012. It takes the time length from the play
        // parameter itself and sets no ptype.
        if (null == dataTile) {
            return null;
        }
        BasePlayInfo basePlayInfo;
        DataPlayParams item = null;

        LogUtil.d(TAG, "typeCode--", dataTile.getTypeCode(),"scene=",basePlayScene);

        //空数据过滤
        if (null == dataTile.getDirectPlayInfo() || dataTile.getDirectPlayInfo().playParamList == null || dataTile.getDirectPlayInfo().playParamList.length == 0) {
            return null;
        }

        if ("1001".equals(dataTile.getTypeCode()) || "1013".equals(dataTile.getTypeCode())
        		|| TextUtils.equals("1", dataTile.getProductCode()) || "15008".equals(dataTile.getTypeCode())
        		|| TextUtils.equals("83012", dataTile.getTypeCode())) {
            //联合点播影片
            item = dataTile.getDirectPlayInfo().playParamList[0];

            basePlayInfo = getVideoInfo(item);
            if (basePlayInfo == null) {
                return null;
            }

            List<DataPlayParams> playParams = new ArrayList<>();
            playParams.add(item);
            basePlayInfo.setUnionPlayParam(JsonUtil.serialize(playParams));

            if (item != null) {
                basePlayInfo.setVendorId(String.valueOf(item.getId()));
                // The length comes from the parameter rather than the tile's video; zero is again
                // stored as "-1".
                long timeLength = item.timeLength;
                basePlayInfo.setTimeLength(String.valueOf(timeLength == 0 ? -1 : timeLength));
            }
        } else {
            basePlayInfo = new UrlPlayInfo();
        }

        return formatPlayInfo(dataTile, episodeIndex, isBuied(dataTile), basePlayScene, fromWhere, basePlayInfo, item);
    }

    /**
     * A variant fed by the tile's VOD info, whose play params are a single DataPreloadInfo.
     * Unparseable JSON does not abort here: it falls back to an empty UrlPlayInfo. In that case
     * item is still non-null, so formatPlayInfoCommon still builds streams and a resolution from
     * it.
     */
    public static BasePlayInfo setVideoInfoCommon(TileShowBean dataTile, int episodeIndex, int basePlayScene, String fromWhere) {
        if (null == dataTile) {
            return null;
        }
        BasePlayInfo basePlayInfo;
        DataPreloadInfo item = null;

        LogUtil.d(TAG, "setVideoInfoCommon typeCode--", dataTile.getTypeCode(),"scene=",basePlayScene);

        //空数据过滤
        if (null == dataTile.getVodInfo() || null == dataTile.getVodInfo().getPlayParams()) {
            return null;
        }

        // The union branch covers type codes 1001, 1013 and 15008, plus product codes "1" and
        // "70".
        if ("1001".equals(dataTile.getTypeCode())
                || "1013".equals(dataTile.getTypeCode())
                || TextUtils.equals("1", dataTile.getProductCode())
                || "15008".equals(dataTile.getTypeCode())
                || TextUtils.equals("70", dataTile.getProductCode())) {
            //联合点播影片
            item = dataTile.getVodInfo().getPlayParams();
            basePlayInfo = getVideoInfoCommon(item);
            if (basePlayInfo == null) {
                basePlayInfo = new UrlPlayInfo();
            } else {
                List<DataPreloadInfo> playParams = new ArrayList<>();
                playParams.add(item);
                basePlayInfo.setSecondVenderId(String.valueOf(dataTile.getVodInfo().secondVender));
                basePlayInfo.setUnionPlayParam(JsonUtil.serialize(playParams));

                basePlayInfo.setVendorId(String.valueOf(item.getId()));
                long timeLength = dataTile.getVodInfo().getTimeLength();
                basePlayInfo.setTimeLength(String.valueOf(timeLength == 0 ? -1 : timeLength));

                basePlayInfo.setPtype(String.valueOf(dataTile.getVodInfo().getPtype()));
            }
        }else{
            basePlayInfo = new UrlPlayInfo();
        }
        return formatPlayInfoCommon(dataTile, episodeIndex, isBuied(dataTile), basePlayScene, fromWhere, basePlayInfo, item);
    }


    /**
     * A non-null trade record from MiddlewareEnv means the tile is bought. Lookups run in a fixed
     * priority. Single-purchase products are checked first by media id, then by VIP id for buy
     * types 4 and 6. Next come a usable VIP id, a usable second vender id, and a usable vender id,
     * where usable means non-empty and not "0" or "-1". If none qualifies, the VIP lookup is tried
     * with the vender id string as is.
     */
    private static boolean isBuied(final TileShowBean itemData) {
        boolean isBuyed = false;

        if (isSingleDetail(itemData)) {
            isBuyed = null != MiddlewareEnv.getInstance().getVodTradeOfSingle(itemData.getMediaId());
            if (!isBuyed && isVipOrSingleDetail(itemData)) {
                isBuyed = null != MiddlewareEnv.getInstance().getVodTradeofVip(getVipId(itemData));
            }
        } else if (!TextUtils.isEmpty(getVipId(itemData))
                && !"0".equals(getVipId(itemData))
                && !"-1".equals(getVipId(itemData))) {
            isBuyed = null != MiddlewareEnv.getInstance().getVodTradeofVip(getVipId(itemData));
        } else if (!TextUtils.isEmpty(getSecondVenderId(itemData))
                && !"0".equals(getSecondVenderId(itemData))
                && !"-1".equals(getSecondVenderId(itemData))) {
            isBuyed = null != MiddlewareEnv.getInstance().getVodTradeofVipBySecondVenderId(getSecondVenderId(itemData));
        } else if (!TextUtils.isEmpty(getVenderId(itemData))
              && !"0".equals(getVenderId(itemData))
              && !"-1".equals(getVenderId(itemData))) {
        	isBuyed = null != MiddlewareEnv.getInstance().getVodTradeofVipByVenderId(getVenderId(itemData));
        } else {
            isBuyed = null != MiddlewareEnv.getInstance().getVodTradeofVip(getVenderId(itemData));
        }

        return isBuyed;
    }

    /**
     * Compared with getIsDts() in formatPlayInfoCommon to set the IMAX flag.
     */
    public static final int IS_IMAX = 1;
    public static final int IS_PREVIEW = 1;
    public static final int IS_THEATERTICKER = 1;
    /**
     * Compared with the show info price in isSingleDetail.
     */
    public static final int IS_SINGLE_DETAL = 1;

    /**
     * True only for VOD buy types 4 or 6, which also belong to isSingleDetail's set. isBuied uses
     * it to retry a single-purchase miss as a VIP purchase. Returns false when the tile or its VOD
     * info is null.
     */
    private static boolean isVipOrSingleDetail(final TileShowBean itemData) {
        boolean isVipSingle = false;
        if (null != itemData && null != itemData.getVodInfo()) {
            isVipSingle = itemData.getVodInfo().buyType == 6
                    || itemData.getVodInfo().buyType == 4;
        }
        return isVipSingle;
    }

    /**
     * Returns an empty string for a null tile, otherwise String.valueOf of the tile's vender id.
     */
    private static String getVenderId(final TileShowBean itemData) {
        return null == itemData ? "" : String.valueOf(itemData.getVenderId());
    }

    /**
     * 判断是否是单点产品；(单点产品或者优先点播产品)。
     */
    private static boolean isSingleDetail(final TileShowBean itemData) {
        // Buy types 3 to 6 count as single. Failing that, a show price or point-fee flag equal to
        // 1 does. A tile without VOD info is never single, even if its show info carries those
        // flags.
        boolean isSingle = false;

        if (null != itemData && null != itemData.getVodInfo()) {
            isSingle = itemData.getVodInfo().buyType == 3
                    || itemData.getVodInfo().buyType == 4
                    || itemData.getVodInfo().buyType == 5
                    || itemData.getVodInfo().buyType == 6;
            if (!isSingle && null != itemData.getShowInfo()) {
                isSingle = (itemData.getShowInfo().getPrice() == IS_SINGLE_DETAL)
                        || (itemData.getShowInfo().getIsPointFee() == IS_POINT_DETAL);
            }
        }
        return isSingle;
    }

    /**
     * Returns "" when VOD info is absent; isBuied treats that as unusable and moves to the next
     * check.
     */
    private static String getSecondVenderId(final TileShowBean itemData) {
        if (null != itemData && null != itemData.getVodInfo()) {
            return String.valueOf(itemData.getVodInfo().secondVender);
        }
        return "";
    }

    /**
     * VOD info is optional here, since the focus and direct builders do not require it. Without
     * it, category, content type, duration and fee fields stay unset. The returned object is the
     * one setVodStream hands back.
     */
    private static BasePlayInfo formatPlayInfo(TileShowBean dataTile, int episodeIndex, boolean isBuyed, int basePlayScene, String fromWhere, BasePlayInfo basePlayInfo, DataPlayParams item) {
        if (dataTile.getVodInfo() != null)
        {
            basePlayInfo.setCategoryId(String.valueOf(dataTile.getVodInfo().getCategory_id()));

            // Category 0 leaves the content type unset instead of mapping it to "tv".
            if (0 != dataTile.getVodInfo().getCategory_id()) {
                basePlayInfo.setContentType(getVODContentTypeByCategoryID(dataTile.getVodInfo().getCategory_id()));
            }

            // The tile length is in seconds and the duration is stored in milliseconds; for
            // example 120 becomes 120000.
            basePlayInfo.setDetailDuration((int) dataTile.getVodInfo().getTimeLength() * 1000);//设置时长
            basePlayInfo.setFee(String.valueOf(dataTile.getVodInfo().getIs_fee()));               //是否收费
            basePlayInfo.setSeriesFee(String.valueOf(dataTile.getVodInfo().getIs_fee()));
            basePlayInfo.setIsClip(String.valueOf(dataTile.getVodInfo().getIs_clip()));             //是否是片花
        }

        basePlayInfo.setVipId(getVipId(dataTile));
        basePlayInfo.setProductCode(dataTile.getProductCode());

        // For type 15008, the episode and program ids come from the VCA tag's video id and media
        // id. If the tag is missing, both stay unset and only a log line is written.
        if ("15008".equals(dataTile.getTypeCode())){
            final DataVcaTagInfo dataVcaTagInfo = dataTile.getVcaTagInfo();
            if (null != dataVcaTagInfo){
                basePlayInfo.setEpisodeId(String.valueOf(dataVcaTagInfo.videoId));
                basePlayInfo.setProgramId(String.valueOf(dataVcaTagInfo.mediaid));
            }else{
                LogUtil.i(TAG, "dataVcaTagInfo is null");
            }
        }else{
            basePlayInfo.setEpisodeId(getVideoId(item));
            basePlayInfo.setProgramId(String.valueOf(dataTile.getId()));
        }

        // mVideoId always comes from the play parameter, even for 15008, so it is "" on the URL
        // branch where item is null.
        basePlayInfo.setmVideoId(getVideoId(item));
        basePlayInfo.setEpisodeIndex(episodeIndex);//设置第几集
        if (null != dataTile.getShowInfo()) {
            basePlayInfo.setTitle(dataTile.getShowInfo().getVideoTitle());//设置集标题

            if (TextUtils.isEmpty(dataTile.getShowInfo().getVideoTitle())) {
                basePlayInfo.setTitle(dataTile.getShowInfo().getTitle());//设置点播视频标题
            }
            basePlayInfo.setVerticalPosterUrl(dataTile.getShowInfo().getFrontPic());//纵向图
            basePlayInfo.setSubTitle(dataTile.getShowInfo().getSubTitle());//副标题
        }
        basePlayInfo.setDisplaySize();
        basePlayInfo.setSkipStatus();

        // A null or empty origin is recorded as "-1".
        basePlayInfo.setFromWhere(TextUtils.isEmpty(fromWhere) ? "-1" : fromWhere);
        basePlayInfo.setMediatypecode(dataTile.getTypeCode());
        basePlayInfo.setIsBuyed(isBuyed);

        // Product codes "21" and "36" override the caller's scene with 22 and 24. Every other code
        // keeps basePlayScene.
        if ("21".equals(dataTile.getProductCode())){
            basePlayInfo.setScene(22);
        }else if ("36".equals(dataTile.getProductCode())){
            basePlayInfo.setScene(24);
        }else{
            basePlayInfo.setScene(basePlayScene);
        }

        // Resolution selection reads the vendor id already stored on basePlayInfo, so this step
        // must stay after the builder has set it.
        basePlayInfo = setVodStream(basePlayInfo, item, isBuyed, dataTile.getProductCode());

        //星级位置信息
        basePlayInfo.constructStarPositionInfo(dataTile);

        basePlayInfo.setTypeCode(dataTile.getTypeCode());

        // Point fee is checked before price, and either way the stored value is "1". When neither
        // flag is 1, or show info is null, the single-detail field is left unset.
        if (dataTile.getShowInfo() != null && dataTile.getShowInfo().getIsPointFee() == IS_POINT_DETAL) {
            basePlayInfo.setIsSingleDetail(String.valueOf(dataTile.getShowInfo().getIsPointFee()));
        }
        else if (dataTile.getShowInfo() != null && dataTile.getShowInfo().getPrice() == 1) {
            basePlayInfo.setIsSingleDetail(String.valueOf(dataTile.getShowInfo().getPrice()));
        }
        LogUtil.d(TAG, "getVideoInfo(), basePlayInfo: ", basePlayInfo);
        return basePlayInfo;
    }

    /**
     * Reads getVodInfo() with no null check, so it must only be reached through
     * setVideoInfoCommon, which filters out tiles without VOD info. Unlike formatPlayInfo, it also
     * sets the buy type and the IMAX flag. It takes episode and video ids from the tile rather
     * than from the item.
     */
    private static BasePlayInfo formatPlayInfoCommon(TileShowBean dataTile, int episodeIndex, boolean isBuyed, int basePlayScene, String fromWhere, BasePlayInfo basePlayInfo, DataPreloadInfo item) {
        basePlayInfo.setCategoryId(String.valueOf(dataTile.getVodInfo().getCategory_id()));

        if (0 != dataTile.getVodInfo().getCategory_id()) {
            basePlayInfo.setContentType(getVODContentTypeByCategoryID(dataTile.getVodInfo().getCategory_id()));

            // The IMAX flag is set only when the category id is non-zero, and it is true only when
            // getIsDts() equals 1.
            basePlayInfo.setIMax(dataTile.getVodInfo().getIsDts() == IS_IMAX);
        }

        basePlayInfo.setVipId(getVipId(dataTile));
        basePlayInfo.setProductCode(dataTile.getProductCode());
        basePlayInfo.setBuyType(dataTile.getVodInfo().buyType);
        if ("15008".equals(dataTile.getTypeCode())){
            final DataVcaTagInfo dataVcaTagInfo = dataTile.getVcaTagInfo();
            if (null != dataVcaTagInfo){
                basePlayInfo.setEpisodeId(String.valueOf(dataVcaTagInfo.videoId));
                basePlayInfo.setProgramId(String.valueOf(dataVcaTagInfo.mediaid));
            }else{
                LogUtil.i(TAG, "dataVcaTagInfo is null");
            }
        }else{
            basePlayInfo.setEpisodeId(String.valueOf(dataTile.getVideoId()));
            basePlayInfo.setProgramId(String.valueOf(dataTile.getId()));
        }

        // The video id comes from the tile, so it is set even when item is null.
        basePlayInfo.setmVideoId(String.valueOf(dataTile.getVideoId()));
        basePlayInfo.setEpisodeIndex(episodeIndex);//设置第几集
        if (null != dataTile.getShowInfo()) {
            basePlayInfo.setTitle(dataTile.getShowInfo().getVideoTitle());//设置集标题

            if (TextUtils.isEmpty(dataTile.getShowInfo().getVideoTitle())) {
                basePlayInfo.setTitle(dataTile.getShowInfo().getTitle());//设置点播视频标题
            }
            basePlayInfo.setVerticalPosterUrl(dataTile.getShowInfo().getFrontPic());//设置点播视频图
        }
        if (null != dataTile.getShowInfo()) {
            basePlayInfo.setSubTitle(dataTile.getShowInfo().getSubTitle());
        }
        // Seconds are converted to milliseconds, as in formatPlayInfo.
        basePlayInfo.setDetailDuration((int) dataTile.getVodInfo().getTimeLength() * 1000);         //时长
        basePlayInfo.setFee(String.valueOf(dataTile.getVodInfo().getIs_fee()));               //是否收费
        basePlayInfo.setDisplaySize();
        basePlayInfo.setSkipStatus();

        basePlayInfo.setFromWhere(TextUtils.isEmpty(fromWhere) ? "-1" : fromWhere);
        basePlayInfo.setMediatypecode(dataTile.getTypeCode());
        basePlayInfo.setSeriesFee(String.valueOf(dataTile.getVodInfo().getIs_fee()));
        basePlayInfo.setIsBuyed(isBuyed);

        if ("21".equals(dataTile.getProductCode())){
            basePlayInfo.setScene(22);
        }else if ("36".equals(dataTile.getProductCode())){
            basePlayInfo.setScene(24);
        }else{
            basePlayInfo.setScene(basePlayScene);
        }

        // Uses the simpler resolution rule, which ignores both the vendor id and product code
        // "83".
        basePlayInfo = setVodStreamCommon(basePlayInfo, item, isBuyed, dataTile.getProductCode());

        //星级位置信息
        basePlayInfo.constructStarPositionInfo(dataTile);

        basePlayInfo.setTypeCode(dataTile.getTypeCode());
        if (dataTile.getShowInfo() != null && dataTile.getShowInfo().getIsPointFee() == IS_POINT_DETAL) {
            basePlayInfo.setIsSingleDetail(String.valueOf(dataTile.getShowInfo().getIsPointFee()));
        }
        else if (dataTile.getShowInfo() != null && dataTile.getShowInfo().getPrice() == 1) {
            basePlayInfo.setIsSingleDetail(String.valueOf(dataTile.getShowInfo().getPrice()));
        }

        LogUtil.d(TAG, "getVideoInfo(), basePlayInfo: ", basePlayInfo);

        return basePlayInfo;
    }


    /**
     * Prefers a positive VIP id from the tile's VIP info, otherwise the first entry of the VOD
     * info's VIP id array. Returns "" for a null tile, or when the VIP info id is 0 and the array
     * is empty or null.
     */
    public static String getVipId(final TileShowBean dataTile) {
        String vipId = "";
        if (null != dataTile){
            if (null != dataTile.getVipInfo() && dataTile.getVipInfo().getVipId() > 0){
                vipId = String.valueOf(dataTile.getVipInfo().getVipId());
            }

            if (TextUtils.isEmpty(vipId) && null != dataTile.getVodInfo()){
                final DataVodInfo dataVodInfo = dataTile.getVodInfo();
                if (null != dataVodInfo.getVipId() && dataVodInfo.getVipId().length > 0){
                    vipId = String.valueOf(dataVodInfo.getVipId()[0]);
                }
            }
        }
        LogUtil.i(TAG, "vipId--",vipId);
        return vipId;
    }

    /**
     * Tries the video title, then the show title, and otherwise returns "". position is not read,
     * and the tile must be non-null.
     */
    public static String getItemTitle(final TileShowBean dataTile , int position){
        if (null != dataTile.getShowInfo()){
            if (!TextUtils.isEmpty(dataTile.getShowInfo().getVideoTitle())){
                return dataTile.getShowInfo().getVideoTitle();
            }else if (!TextUtils.isEmpty(dataTile.getShowInfo().getTitle())){
                return dataTile.getShowInfo().getTitle();
            }else{
                LogUtil.i(TAG, "not set title");
            }
        }
        return "";
    }


    /**
     * Only definition "51" counts as a fee resolution; null and every other value give false.
     */
    private static boolean isFeeResolution(String def) {
        if ("51".equals(def)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds a one-entry stream map from the first play way, keyed by its video quality or by "11"
     * when that is empty. Resolution comes straight from the vender definition, with no purchase
     * check. videoInfo must be non-null. With no play ways, the info is returned untouched; with a
     * null first play way, an empty map and a null play param are stored.
     */
    public static BasePlayInfo setEduStream(BasePlayInfo basePlayInfo, DataEduInfo videoInfo) {
        if (videoInfo.getPlayWays() != null && videoInfo.getPlayWays().length >= 1) {
            PlayWay item = videoInfo.getPlayWays()[0];
            HashMap<String, VodStream> map = new HashMap<String, VodStream>();

            if (item != null) {
                LogUtil.d(TAG, "VideoInfo.VideoDetail.PlayParam =" + item.toString());
                if (!TextUtils.isEmpty(item.mVideoQuality)) {
                    map.put(String.valueOf(item.mVideoQuality), new VodStream(new Stream(item.mVideoQuality), getPlayUrl(item)));
                } else {
                    map.put("11", new VodStream(new Stream("11"), getPlayUrl(item)));
                }

                basePlayInfo.setVendorId(String.valueOf(item.mId));
            }
            basePlayInfo.setStreams(map);
            basePlayInfo.setResolution(VodExternalPlayerManager.getPlayDefinitionByVender());
            basePlayInfo.setPlayParams(getPlayParam(item));
        }
        return basePlayInfo;
    }

    /**
     * Logs a warning and returns null for a null play way.
     */
    public static String getPlayParam(PlayWay param) {
        if (param == null) {
            LogUtil.w(TAG, "getPlayParam: param is null");
            return null;
        }
        return param.mVideoPlayParam;
    }

    /**
     * Handles null the same way as getPlayParam, but returns the play URL.
     */
    public static String getPlayUrl(PlayWay param) {
        if (param == null) {
            LogUtil.w(TAG, "getPlayUrl: param is null");
            return null;
        }
        return param.mVideoPlayUrl;
    }
    /**
     * 根据DataPlayParams转换成basePlayInfo
     */
    public static BasePlayInfo getVideoInfo(DataPlayParams item) {
        // Parses video_play_param as a JSON object and wraps it in UnionBasePlayInfo. Returns null
        // for a null item, a null string, or malformed JSON, printing the stack trace in that last
        // case.
        if (null == item || null == item.getVideo_play_param()){
            LogUtil.i(TAG, "item is null");
            return null;
        }
        JSONObject videoInfo = null;

        try {
            videoInfo = new JSONObject(item.getVideo_play_param());
            return new UnionBasePlayInfo(videoInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same parsing for DataPreloadInfo items. setVideoInfoCommon replaces a null result with
     * UrlPlayInfo.
     */
    public static BasePlayInfo getVideoInfoCommon(DataPreloadInfo item) {
        if (null == item || null == item.getVideo_play_param()){
            LogUtil.i(TAG, "item is null");
            return null;
        }
        JSONObject videoInfo = null;

        try {
            videoInfo = new JSONObject(item.getVideo_play_param());
            return new UnionBasePlayInfo(videoInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 点播 当前清晰度，分为收费与免费
     */
    private static BasePlayInfo setVodStream(BasePlayInfo basePlayInfo, DataPlayParams item, boolean isBuyed, String pruductCode) {
        // A null item returns the info unchanged, and an empty quality leaves the stream map
        // empty. Resolution rules: an unbought product "21" at definition "51" gets "31", and
        // product "83" takes the item's own resolution. Everything else goes through
        // setResolutionByVideoInfo. Example: product "83" with item resolution "41" gives "41"
        // whether bought or not.
        Stream stream = null;
        HashMap<String, VodStream> map = new HashMap<String, VodStream>();
        if (null == item){
            return basePlayInfo;
        }

        if (!TextUtils.isEmpty(item.getVideo_quality())) {
            map.put(item.getVideo_quality(), new VodStream(stream, item.getVideo_play_url()));
        }
        if (basePlayInfo != null) {
            basePlayInfo.setStreams(map);
            String playLevel = VodExternalPlayerManager.getPlayDefinitionByVender();
            if ("21".equals(pruductCode) && !isBuyed && isFeeResolution(playLevel)) {
                basePlayInfo.setResolution("31");
            } else if (TextUtils.equals("83", pruductCode)) {
                String playResolution = item.resolution;
                LogUtil.d(TAG, "ProductCode.MUSIC playResolution = ", playResolution);
                basePlayInfo.setResolution(playResolution);
            } else {
                String playResolution = setResolutionByVideoInfo(basePlayInfo.getVendorId(), isBuyed);
                LogUtil.i(TAG, "playResolution = ", playResolution);
                basePlayInfo.setResolution(playResolution);
            }
        }

        return basePlayInfo;
    }

    /**
     * Builds the same stream map as setVodStream, but the resolution is simply the vender
     * definition. It is lowered to "31" only for an unbought product "21" at definition "51".
     * Example: product "70" at definition "41" keeps "41".
     */
    private static BasePlayInfo setVodStreamCommon(BasePlayInfo basePlayInfo, DataPreloadInfo item, boolean isBuyed, String pruductCode) {
        Stream stream = null;
        HashMap<String, VodStream> map = new HashMap<String, VodStream>();
        if (null == item){
            return basePlayInfo;
        }

        if (!TextUtils.isEmpty(item.getVideo_quality())) {
            map.put(item.getVideo_quality(), new VodStream(stream, item.getVideo_play_url()));
        }
        if (basePlayInfo != null) {
            basePlayInfo.setStreams(map);
            String playLevel = VodExternalPlayerManager.getPlayDefinitionByVender();
            if ("21".equals(pruductCode) && !isBuyed && isFeeResolution(playLevel)) {
                basePlayInfo.setResolution("31");
            } else {
                String playResolution = playLevel;
                LogUtil.i(TAG, "playResolution = ", playResolution);
                basePlayInfo.setResolution(playResolution);
            }
        }

        return basePlayInfo;
    }

    /**
     * Both overloads return "" for null. The DataPlayParams form converts its videoId field to a
     * string.
     */
    public static String getVideoId(DataFocusPlayVideo item) {
        return null == item ? "" : item.getVideoId();
    }
    public static String getVideoId(DataPlayParams item) {
        return null == item ? "" : item.videoId + "";
    }


    /**
     * 根据categoryid确定contentType
     */
    public static String getVODContentTypeByCategoryID(final int categoryID) {
        // Only categories 1004 and 1008 map to "movie"; every other id, including 0, gives "tv".
        String contentType = "tv";
        switch (categoryID) {
            case 1004:
            case 1008:
                contentType = "movie";
                break;
            default:
                break;
        }
        return contentType;
    }


    public static final int TYPE_CIRCLE_CORNER = 1; //圆角
    public static final int TYPE_RECTANGLE_CORNER = 2; //方角

    /**
     * 点播视频子类（栏目）
     */
    public static boolean isSeriesCategory(final int categoryId) {
        // True for every category except 1002, 1007, 1016, 1021 and 1025; for example 1004 gives
        // true and 1021 gives false.
        return categoryId != 1002 && categoryId != 1007
                && categoryId != 1016 && categoryId != 1021
                && categoryId != 1025;
    }

    public static final int TYPE_SERIES = 1;
    public static final int TYPE_MOVIE = 2;
    public static final int TYPE_ESPORTS = 3;
    public static final int TYPE_FITNESS = 4;
    public static final int TYPE_VARIETY = 0;

    public static final int SUPPORT_POINT = 3;
    public static final int SUPPORT_VIP = 2;
    public static final int SUPPORT_POINT_OR_VIP = 4;
    public static final int SUPPORT_SINGLE = 5;
    public static final int SUPPORT_SINGLE_OR_VIP = 6;
    public static final int SUPPORT_SINGLE_SERIES = 9;
    public static final int SUPPORT_MULTI_SERIES = 10;

    /**
     * Compared with getIsPointFee() in isSingleDetail and in both formatters.
     */
    public static final int IS_POINT_DETAL = 1;

    /**
     * 获取时长字符串
     */
    public static String getShortVideoTimeDuration(TileShowBean dataTile) {
        // Seconds from getJustSeeHimDuration are converted to milliseconds for TimeProcessor, so
        // 90 is passed as 90000. A zero or negative length gives "".
        String duration = "";
        final long timeLength = getJustSeeHimDuration(dataTile);
        if (timeLength > 0) {
            duration = TimeProcessor.getTimeString(timeLength * 1000, false);
        }

        LogUtil.i(TAG, "getShortVideoTimeDuration() duration = ", duration);

        return duration;
    }

    /**
     * For type 15008, the length is the sum of the VCA tag's timeline segments, each counted
     * inclusively as end - start + 1. For example, segments 10 to 19 and 30 to 34 give 10 + 5 =
     * 15, and null segments are skipped. Other types use the VOD time length when it is positive.
     * A null tile, a missing tag, an empty timeline or no positive length gives 0.
     */
    public static long getJustSeeHimDuration(final TileShowBean dataTile) {
        long timeLength = 0;
        if (null == dataTile) {
            LogUtil.i(TAG, "getJustSeeHimDuration() dataTile is null");
        } else if ("15008".equals(dataTile.getTypeCode())) {
            final DataVcaTagInfo dataVcaTagInfo = dataTile.getVcaTagInfo();
            if (null != dataVcaTagInfo && !TextUtils.isEmpty(dataVcaTagInfo.timeline)) {

                List<StringUtils.TimeLine> timeLines = StringUtils.splitTimeLine(
                        dataVcaTagInfo.timeline, ",", ":");

                if (null != timeLines && timeLines.size() > 0) {
                    for (StringUtils.TimeLine line : timeLines) {
                        LogUtil.i(TAG, "time==", line);
                        if (null != line) {
                            timeLength += (line.end - line.start + 1);
                        }
                    }
                } else {
                    LogUtil.i(TAG, "timeLines is null");
                }

                LogUtil.i(TAG, "getShortVideoTimeDuration() timeLength = ", timeLength);
            }
        } else {
            if (null != dataTile.getVodInfo() && dataTile.getVodInfo().getTimeLength() > 0) {
                timeLength = dataTile.getVodInfo().getTimeLength();
            }
        }
        LogUtil.i(TAG, "getJustSeeHimDuration() timeLength = ", timeLength);
        return timeLength;
    }

    /**
     * Returns true when any column's id parses to bottomTabId, and false for a null or empty list.
     * An empty or non-numeric column id counts as 0, so a bottomTabId of 0 matches such a column.
     */
    public static boolean isColumnContainsJustSeeHim(List<ColumnShowBean> columns , int bottomTabId) {
        LogUtil.i(TAG, "isColumnContainsJustSeeHim() bottomTabId = ", bottomTabId);

        if (null == columns || columns.size() == 0) {
            LogUtil.w(TAG, "isColumnContainsJustSeeHim() columns is empty, return false");
            return false;
        }

        for (ColumnShowBean column : columns) {
            int columnId = 0;
            if (!TextUtils.isEmpty(column.getColumnId()) && TextUtil.isNumber(column.getColumnId())) {
                columnId = Integer.parseInt(column.getColumnId());
            }
            if (columnId == bottomTabId) {
                LogUtil.w(TAG, "isColumnContainsJustSeeHim() return true");
                return true;
            }
        }
        LogUtil.w(TAG, "isColumnContainsJustSeeHim() return false");
        return false;
    }
}

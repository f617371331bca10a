/*
 * Stateless helpers for the video detail page. They step through an episode list, read fee, vendor
 * and VIP-package fields from a VodContentDetailResp or a TileShowBean, and build the BasePlayInfo
 * that is handed to the player. getVideoPlayInfo creates the play info from an episode's first
 * play way, and setFreeVideoPlayInfo then fills in episode, program, pricing, resolution and
 * stream data in a fixed order. Purchase state comes from RightsAssistantUtil, with the query
 * chosen by buyType, and the pay checks combine it with per-vendor rules keyed on vendor id
 * strings. The only shared mutable state is the lazily cached PlayAbility.
 */
package com.ju.component.publicbusiness.detail.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.ju.component.publicbusiness.PublicBusinessApiImp;
import com.ju.component.publicbusiness.detail.component.pay.util.PayUtils;
import com.ju.component.publicbusiness.detail.player.IDetailPlayingContext;
import com.ju.component.publicbusiness.imp.R;
import com.ju.leanback.opensource.widget.BaseGridView;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.string.TextUtil;
import com.ju.middleware.api.service.system.param.IDeviceVersionAbilityService;
import com.ju.middleware.api.service.system.scene.IStaticSceneParamService;
import com.ju.middleware.data.online.entity.LogData;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.VodStream;
import com.ju.middleware.ui.player.video.UnionBasePlayInfo;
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
import com.ju.middleware.ui.utils.VodExternalPlayerManager;
import com.ju.sysonline.ability.entity.DeviceVersionAbility;
import com.ju.sysonline.detail.vod.entity.ProductVipIdItem;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;
import com.ju.sysonline.homepage.entity.DataVodInfo;
import com.ju.sysonline.homepage.entity.PackageVipInfo;
import com.ju.sysonline.scene.entity.StaticSceneResp;
import com.ju.video.play.adpter.PlayAdapter;
import com.ju.video.play.model.PlayAbility;
import com.ju.video.play.model.Stream;
import com.ju.video.util.SystemTime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static. The only field written at run time is the PlayAbility cache filled by
 * getPlayAbility.
 */
public class VideoDetailUtils {
    /**
     * findPage compares against this, so a page group must split into at least two
     * underscore-separated parts before it can match.
     */
    private static final int ONE_INT = 1;
    public static final String TAG = "VideoDetailUtils";
    private static final String T_STR = "T";
    /**
     * Marks an unset vipzone id. When getVipzoneID sees it, it falls back to the first package VIP
     * id.
     */
    private static final String PARAM_DEFAULT = "-1";


    public static class LogObjectType {
        public static final String BTN_OBJECT_TYPE = "9900";
        public static final String SINGLE_FEE_VIDEO = "98111";
    }

    public static final String USERTY_CUSTOMERID = "2";
    public static final int IS_PREVIEW = 1;

    private static final int ONE_SECOND = 1000;
    private static final int ONE_MINUTE = 60 * ONE_SECOND;
    private static final int FOUR_INT = 4;
    // 按钮类型
    public static final int BTN_RESOLUTION = 101;
    public static final int BTN_SPEED = 102;
    public static final int BTN_DISPLAYSIZE = 103;
    public static final int BTN_PLAYCROP = 104;
    public static final int BTN_FAVORITE = 105;
    public static final int BTN_SERIES = 106;
    public static final int BTN_ALL_SERIES = 107;

    /**
     * Seconds taken off limitFreeEndTime in isDetailFeeVideoItem. For example, with an end time of
     * 1000 the item still counts as fee-bearing at a current time of 940 (1000 - 60 >= 940), but
     * not at 941.
     */
    public static final long SHOW_LIMIT_FREE_PRE_TIME = 60;

    public static final int SUPPORT_MINI_SHORT_VIDEO = 8;
    /**
     * Lets isEmptyText treat the literal text "null" the same as an empty string.
     */
    private static final String NULL_STR = "null";
    private static final String ZERO_STR = "0";

    /**
     * Works out to 60000 / 4 * 2 = 30000 ms. convertPreviewTimeStr adds it before its integer
     * division so that minutes round to the nearest whole minute instead of truncating.
     */
    private static final int ONE_HALF_MINUTE = ONE_MINUTE / FOUR_INT * 2;

    /**
     * 获取下一个播放位置
     *
     * @param repeatMode  重播模式
     * @param count       总数
     * @param curPlayingIndex 当前播放位置
     * @return int
     */
    public static int getNextPlayingIndex(int repeatMode, int count,
                                          int curPlayingIndex) {
        // Stops the modulo below from dividing by zero. An empty or negative count always yields
        // index 0.
        if (count <= 0) {
            return 0;
        }
        int tmpPlayingIndex = 0;
        // Mode 0 moves forward and wraps to 0; any other mode moves backward and wraps to the end.
        // With count 5: mode 0 from index 4 gives 0, and mode 1 from index 0 gives 4.
        if (repeatMode == 0) {
            tmpPlayingIndex = (curPlayingIndex + 1) % count;
        } else {
            tmpPlayingIndex = curPlayingIndex - 1;
            if (tmpPlayingIndex < 0) {
                tmpPlayingIndex = count - 1;
            }
        }
        return tmpPlayingIndex;
    }

    /**
     * 获取上一个播放的位置
     *
     * @param repeatMode  重播模式
     * @return int
     */
    public static int getPreviousPlayingIndex(int repeatMode, int count,
                                              int curPlayingIndex) {
        // Same zero-count guard as getNextPlayingIndex, so the result never depends on a modulo by
        // zero.
        if (count <= 0) {
            return 0;
        }
        int tmpPlayingIndex = 0;
        // Adding count before the modulo keeps the result non-negative: index 0 with count 5 gives
        // (0 - 1 + 5) % 5 = 4. Other modes step forward and wrap to 0, so "previous" in reverse
        // mode is the next item in list order.
        if (repeatMode == 0) {
            tmpPlayingIndex = (curPlayingIndex - 1 + count) % count;
        } else {
            tmpPlayingIndex = curPlayingIndex + 1;
            if (tmpPlayingIndex >= count) {
                tmpPlayingIndex = 0;
            }
        }
        return tmpPlayingIndex;
    }

    /**
     * 解析 video_page_info ，找到要的 page信息
     *
     * @param pageType        页面类型
     * @param mVideoContentDetailResp 当前详情内容
     */
    public static String[] findPage(String pageType, VodContentDetailResp mVideoContentDetailResp) {
        // Each video_page_info entry holds comma-separated groups, and each group holds
        // underscore-separated parts. The method returns all parts of the first group whose first
        // part equals pageType exactly, or null when nothing matches or the response has no page
        // info.
        if (mVideoContentDetailResp != null && mVideoContentDetailResp.video_page_info != null && mVideoContentDetailResp.video_page_info.size() > 0) {
            for (String videoPage : mVideoContentDetailResp.video_page_info) {
                // indexOf is only a substring prefilter on the whole entry. The exact comparison
                // happens on the split parts further down.
                if (!TextUtils.isEmpty(videoPage) && !TextUtils.isEmpty(pageType) && videoPage.indexOf(pageType) != -1) {
                    String[] pageVideo;
                    if (videoPage.contains(",")) {
                        pageVideo = videoPage.split(",");
                    } else {
                        pageVideo = new String[]{videoPage};
                    }
                    int videoLenght = pageVideo.length;
                    for (int m = 0; m < videoLenght; m++) {
                        String videos = pageVideo[m];
                        // For pageType "ab" and entry "ab_1_2,c_3" the result is ["ab","1","2"].
                        // An entry "abc_1" passes the substring filter but fails the exact match,
                        // and a bare group "ab" is skipped because it has only one part.
                        String[] video = videos.split("_");
                        if (video.length > ONE_INT) {
                            String type = video[0];
                            if (pageType.equals(type)) {
                                return video;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * The map is keyed by episode index. A missing key returns null from get, just like the guard
     * cases.
     */
    public static VodContentDetailResp.VideoSourceItem getVideoItem(
            Map<Integer, VodContentDetailResp.VideoSourceItem> videoSource, int episodeIndex) {
        if (videoSource == null || videoSource.size() <= 0 || episodeIndex < 0) {
            return null;
        }

        return videoSource.get(episodeIndex);
    }

    /**
     * Reads only the first play way's fee; any other play ways of the item are ignored. Returns 0
     * when the item has no usable first play way.
     */
    public static int getVideoItemFee(VodContentDetailResp.VideoSourceItem item) {
        if (item == null || item.play_ways == null || item.play_ways.size() <= 0 ||
                item.play_ways.get(0) == null) {
            return 0;
        }
        return item.play_ways.get(0).fee;
    }

    /**
     * An item is fee-bearing only when that first-play-way fee is exactly 1.
     */
    public static boolean isFeeVideoItem(VodContentDetailResp.VideoSourceItem item) {
        if (item == null) {
            return false;
        }
        return getVideoItemFee(item) == 1;
    }

    /**
     * 详情页所有条目的fee
     * 1 收费
     * 0 免费
     */
    public static boolean isDetailFeeVideoItem(VodContentDetailResp.VideoSourceItem item) {
        // A null item is never fee-bearing. Otherwise a paid first play way, or a limited-free
        // item whose free window has more than SHOW_LIMIT_FREE_PRE_TIME left, returns true.
        if (item == null) {
            return false;
        }
        if (getVideoItemFee(item) == 1) {
            return true;
        }
        //限免条目在限免结束前60秒以上时也返回true
        return item.isLimitFree == 1 && item.limitFreeEndTime - SHOW_LIMIT_FREE_PRE_TIME >= SystemTime.currentTimeSeconds();
    }

    /**
     * Asks PlayAdapter once and caches the result. If the adapter returns null, nothing is cached,
     * so the next call asks again.
     */
    public static PlayAbility getPlayAbility() {
        if (null == mPlayAbility) {
            mPlayAbility = PlayAdapter.getInstance().getPlayAbility();
        }
        return mPlayAbility;
    }

    /**
     * Shared by every caller. Only getPlayAbility writes it.
     */
    private static PlayAbility mPlayAbility = null;

    /**
     * 是否Himax
     * 1:满足，0:不满足
     * Himax	isHimax	由业务服务端对模板进行标识，对应 VodContentDetailResp#is_himax
     */
    public static boolean isHimax(int is_himax) {
        // The PlayAbility is only checked for presence. The answer itself comes from the content
        // flag and the device ability.
        if (null == getPlayAbility()) return false;

        return 1 == is_himax && isSupportHimax();
    }

    /**
     * Reads the boolean "isHimax" entry from the device-version ability service. A missing
     * service, ability set or entry yields false.
     */
    private static boolean isSupportHimax() {
        IDeviceVersionAbilityService abilityService = PublicBusinessApiImp.getPlatService(IDeviceVersionAbilityService.class);
        if (abilityService == null) return false;
        DeviceVersionAbility deviceVersionAbility = abilityService.getDeviceVersionAbility();
        if (deviceVersionAbility == null) {
            return false;
        }
        DeviceVersionAbility.AbilityItem abilityItem = deviceVersionAbility.getAbility("isHimax");
        if (abilityItem != null) {
            boolean isSupport = abilityItem.getAbilityValue();
            LogUtil.i(TAG, "isSupportHimax, --isSupport=", isSupport);
            return isSupport;
        }
        return false;
    }

    /**
     * 获取当前视频的分辨率参数集合
     */

    public static HashMap<String, VodStream> getChangeDefinitionPlayParams(VodContentDetailResp.VideoSourceItem videoItem) {
        // Maps each play way's video_quality to a VodStream holding that play way's URL. The
        // result is never null and is empty when there are no play ways. Play ways with an empty
        // quality are skipped, and a later play way with the same quality overwrites the earlier
        // one.
        HashMap<String, VodStream> definitionParamObject = new HashMap<String, VodStream>();
        if (videoItem != null && videoItem.play_ways != null && videoItem.play_ways.size() > 0) {
            List<VodContentDetailResp.VideoSourceItem.PlayWay> pwList = videoItem.play_ways;
            String videoPlayUrl;
            for (VodContentDetailResp.VideoSourceItem.PlayWay pw : pwList) {
                videoPlayUrl=pw.video_play_url;
                String definition=pw.video_quality;
                if (!TextUtils.isEmpty(definition)) {
                    definitionParamObject.put(definition, new VodStream(null, videoPlayUrl));
                }
            }
        }
        return definitionParamObject;
    }


    /**
     * 根据productCode获取产品包vipId
     */
    public static String getProductPackageVipId(VodContentDetailResp response,
                                                TileShowBean tileShowBean) {
        // Returns the resourceId of the first package entry whose productCode equals the tile's
        // product code, as text. Returns "" when any input is missing or nothing matches.
        String productpackagevipId = "";
        if (response == null || tileShowBean == null||
                TextUtils.isEmpty(tileShowBean.getProductCode())) {
            return productpackagevipId;
        }
        ArrayList<ProductVipIdItem> productPackageVips = response.productPackageVipId;
        String productCode = tileShowBean.getProductCode();
        if (productPackageVips != null && productPackageVips.size() > 0) {
            for (ProductVipIdItem productVipId : productPackageVips) {
                if (productVipId != null) {
                    if (productCode.equals(productVipId.productCode)) {
                        productpackagevipId = String.valueOf(productVipId.resourceId);
                        break;
                    }
                }
            }
        }
        return productpackagevipId;
    }
    /**
     * Takes the id of the first vipzone and falls back to the first package_vip_id entry.
     */
    public static String getVipzoneID(VodContentDetailResp response) {
        String vipId = null;
        VodContentDetailResp.Vipzone vipzone = getVipzone(response);
        if (vipzone != null) {
            vipId = vipzone.id;
        }
        // The fallback also applies when there is no vipzone at all, since vipId is still null
        // here. If no package VIP exists either, the result is "", so this method never returns
        // null.
        if (TextUtils.isEmpty(vipId) || PARAM_DEFAULT.equals(vipId)) {
            VodContentDetailResp.PackageVipId vipPackage = getPackageVip(response);
            vipId = vipPackage != null ? String.valueOf(vipPackage.vipId) : "";
        }
        return vipId;
    }

    /**
     * Uses only the first element of the tile's vipId array, turned into text. Returns "" when the
     * array is missing or empty.
     */
    public static String getVipID(TileShowBean bean) {
        if (bean != null && bean.getVodInfo() != null
                && bean.getVodInfo().getVipId() != null
                && bean.getVodInfo().getVipId().length > 0) {
            return String.valueOf(bean.getVodInfo().getVipId()[0]);
        }
        return "";
    }
    /**
     * 根据productCode获取产品包vipId
     */
    public static String getProductPackageVipId(TileShowBean bean) {
        // Same matching as the response-based overload, but the list comes from the tile's vod
        // info and a match returns at once.
        if (bean == null || bean.getVodInfo() == null
                || bean.getVodInfo().getProductPackageVipId() == null
                || bean.getVodInfo().getProductPackageVipId().size() <= 0
                || TextUtils.isEmpty(bean.getProductCode())) {
            return "";
        }
        List<ProductVipIdItem> productPackageVips = bean.getVodInfo().getProductPackageVipId();
        String productCode = bean.getProductCode();
        for (ProductVipIdItem productVipId : productPackageVips) {
            if (productVipId != null) {
                if (productCode.equals(productVipId.productCode)) {
                    return String.valueOf(productVipId.resourceId);
                }
            }
        }
        return "";
    }
    /** 字符串转化函数*/
    public static String getStringFromListWithDefault(List<String> list) {
        return getStringFromListWithDefault(list, '|', "");
    }
    /**
     * Returns defaultValue for a null or empty list. Otherwise every element is joined with the
     * separator.
     */
    public static String getStringFromListWithDefault(List<String> list, char concatenate, String defaultValue) {
        if (list == null || list.size() <= 0) {
            return defaultValue;
        }
        int length = list.size();
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < length; i++) {
            // Each element is padded with one space on each side. For example, ["a","b"] with '|'
            // gives " a | b ". A null element appends the text "null".
            stringBuilder.append(" "+list.get(i) + " ");
            if (i != length - 1) {
                stringBuilder.append(concatenate);
            }
        }
        return stringBuilder.toString();
    }
    // 获取第一个vipzone
    private static VodContentDetailResp.Vipzone getVipzone(VodContentDetailResp response) {
        // Only the first vipzone is ever used. Later entries in the list are ignored.
        VodContentDetailResp.Vipzone vipzone = null;
        if (response == null || response.vipzones == null || response.vipzones.size() <= 0) {
            return vipzone;
        }
        vipzone = response.vipzones.get(0);
        return vipzone;
    }

    /**
     * 格式化金额，分转为元
     * @param price 以分为单位的金额
     * @return 以元为单位、保留两位小数的文本
     */
    public static String formatMoney(String price) {
        // Turns an amount in cents into text with two decimals: "1234" gives "12.34" and "5" gives
        // "0.05". Unparseable or null input is caught as NumberFormatException and formats as
        // "0.00".
        int money = 0;
        try {
            money = Integer.valueOf(price);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // The whole part comes from money / 100. The tens and units digits of the remainder are
        // appended separately, so a remainder of 5 still prints as "05".
        return new StringBuffer().append(money / 100 + ".").append(
                money % 100 / 10).append(money % 100 % 10).toString();

    }

    /**
     * Same digit arithmetic as the String overload, with no parsing step.
     */
    public static String formatMoney(int price) {
        return new StringBuffer().append(price / 100 + ".").append(
                price % 100 / 10).append(price % 100 % 10).toString();

    }

    /**
     * Returns null for a null item, for an item with neither serialized play ways nor play param,
     * or when the param is not valid JSON.
     */
    public static BasePlayInfo getVideoPlayInfo(VodContentDetailResp.VideoSourceItem item, String venderId) {
        BasePlayInfo videoInfo = null;
        if (item == null) {
            return null;
        }
        try {
            ArrayList<VodContentDetailResp.VideoSourceItem.PlayWay> playWays = item.play_ways;
            String param = getItemPlayParam(item);
            String mUnionPlayParam = JsonUtil.serialize(playWays);
            LogUtil.i(TAG, " getVideoInfo url:", param,
                    "--item.mUnionPlayParam--", mUnionPlayParam);
            // When the serialized play-way list is non-empty, a UnionBasePlayInfo is built from
            // the first play way's param. It uses an empty JSON object if there is no param, and
            // the full serialized list is attached as the union play param.
            if (!TextUtils.isEmpty(mUnionPlayParam)) {
                JSONObject videoJson;
                if (!TextUtils.isEmpty(param)) {
                    videoJson = new JSONObject(param);
                } else {
                    videoJson = new JSONObject();
                }
                videoInfo = new UnionBasePlayInfo(videoJson);
                videoInfo.setUnionPlayParam(mUnionPlayParam);
            } else if (!TextUtils.isEmpty(param)) {
                JSONObject videoJson = new JSONObject(param);
                videoInfo = getVendorVideoInfo(videoJson, venderId);
            } else {
                LogUtil.i(TAG, "item is null");
            }
        } catch (JSONException e) {
            // A malformed param JSON leaves videoInfo null, because the assignment only happens
            // after parsing succeeds.
            e.printStackTrace();

        }
        return videoInfo;
    }

    /**
     * Returns the first play way's video_play_param, or null when there is no usable first play
     * way.
     */
    public static String getItemPlayParam(VodContentDetailResp.VideoSourceItem videoItem) {
        if (videoItem == null || videoItem.play_ways == null || videoItem.play_ways.size() <= 0) {
            return null;
        }
        if (videoItem.play_ways.get(0) == null) {
            return null;
        }
        return videoItem.play_ways.get(0).video_play_param;
    }

    /**
     * Chooses the BasePlayInfo subclass from the vendor id string. Any id not listed, including
     * null, falls back to UrlPlayInfo.
     */
    private static BasePlayInfo getVendorVideoInfo(JSONObject videoJson, String venderId) {
        BasePlayInfo videoInfo;
        if ("1015".equals(venderId)) {
            videoInfo = new WasuPlayInfo(videoJson);
        } else if ("1002".equals(venderId)) {
            videoInfo = new QiyiPlayInfo(videoJson);
        } else if ("1011".equals(venderId)) {
            videoInfo = new TencentPlayInfo(videoJson);
        } else if ("1001".equals(venderId)) {
            videoInfo = new SohuPlayInfo(videoJson);
        } else if ("1007".equals(venderId)) {
            videoInfo = new YoukuPlayInfo(videoJson);
        } else if ("1017".equals(venderId)) {
            videoInfo = new SkgardenPlayInfo(videoJson);
        } else if ("1016".equals(venderId)) {
            videoInfo = new IFengPlayInfo(videoJson);
        } else if ("1018".equals(venderId)) {
            videoInfo = new WangsuPlayInfo(videoJson);
        } else if ("1013".equals(venderId)) {
            videoInfo = new MangoPlayInfo(videoJson);
        } else if ("1025".equals(venderId)) {
            videoInfo = new KuranPlayInfo(videoJson);
        } else if ("1026".equals(venderId)) {
            videoInfo = new FengxingPlayInfo(videoJson);
        } else {
            videoInfo = new UrlPlayInfo(videoJson);
        }
        return videoInfo;
    }
    /**
     * Returns the id of the first play way, or 0 when it is missing.
     */
    public static int getVideoItemVendorId(VodContentDetailResp.VideoSourceItem item) {
        if (item == null || item.play_ways == null || item.play_ways.size() <= 0 ||
                item.play_ways.get(0) == null) {
            return 0;
        }
        return item.play_ways.get(0).id;
    }

    /**
     * For these three ids, setFreeVideoPlayInfo installs the per-definition streams even when
     * forceChangeDefinition is false.
     */
    public static boolean isWasuOrIfengOrKuran(String venderId) {
        return "1015".equals(venderId) || "1016".equals(venderId)|| "1025".equals(venderId) ;
    }
    /**
     * Reads resourceId from the JSON param of episode 0's first play way. optString gives "" when
     * the key is absent, and a missing item, play way or param, or malformed JSON, also yields "".
     */
    public static String getVideoPlayParamResourceId(HashMap<Integer, VodContentDetailResp.VideoSourceItem> videoSource) {
        VodContentDetailResp.VideoSourceItem item = getVideoItem(videoSource, 0);
        if (item == null) {
            return "";
        }
        try {
            if (item.play_ways == null || item.play_ways.size() <= 0 ||
                    item.play_ways.get(0) == null) {
                return "";
            }
            String param = item.play_ways.get(0).video_play_param;
            if (!TextUtils.isEmpty(param)) {
                JSONObject playParamJson = new JSONObject(param);
                //取出播放参数中的resourceId
                return playParamJson.optString("resourceId");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }
    /**
     * 设置播放信息
     * @param videoInfo 播放信息
     * @param position 播放器的位置
     * @param forceChangeDefinition 是否强制修改清晰度
     */
    public static BasePlayInfo setFreeVideoPlayInfo(BasePlayInfo videoInfo, VodContentDetailResp videoContentDetailResp, VodContentDetailResp.VideoSourceItem item,
                                                    int episodeIndex, int position, String venderId, boolean isOldWx, boolean isBought,
                                                    boolean hasPosition, int playScene, boolean forceChangeDefinition, boolean isFavor, String price, int wxPushSrc,
                                                    String fromWhere, LogData logData, Uri referUrl, int voicePosition,
                                                    IDetailPlayingContext context) {
        // Fills the given videoInfo in place and returns the same object. A null videoInfo returns
        // null and nothing else happens.
        if (videoInfo == null) {
            LogUtil.i(TAG, "videoInfo is null");
            return null;
        }
        // Media type code is always "1001" here, whatever the vendor.
        videoInfo.setMediatypecode("1001");
        videoInfo.setScene(playScene);
        // Scene 43 turns ads back on. Every other scene leaves disableAD as it was.
        if (playScene == 43) {
            videoInfo.disableAD = false;
        }

        // Streams are replaced only for the vendors in isWasuOrIfengOrKuran or when a definition
        // change is forced, and only with a non-null item. Otherwise any streams already on
        // videoInfo stay.
        if ((isWasuOrIfengOrKuran(venderId) || forceChangeDefinition) && item != null) {
            HashMap<String, VodStream> definitionParamObject = getChangeDefinitionPlayParams(item);
            LogUtil.i(TAG, "setVideoInfo(), streams: ", definitionParamObject);
            videoInfo.setStreams(definitionParamObject);
        }
        videoInfo.setVendorId(venderId);
        // The response category is used only if videoInfo has none yet.
        // setVideoInfoFromLastWatchItem below may overwrite it with a nonzero item category, so
        // the episode's category wins.
        if (videoContentDetailResp != null && TextUtils.isEmpty(videoInfo.getCategoryId())) {
            videoInfo.setCategoryId(String.valueOf(videoContentDetailResp.category_id));
        }
        videoInfo.setEpisodeIndex(episodeIndex);
        // Without hasPosition, playback starts at 0 regardless of the position argument.
        if (hasPosition) {
            videoInfo.setPosition(position);
        } else {
            videoInfo.setPosition(0);
        }
        videoInfo.setIsBuyed(isBought);

        // Must run before the response block, because setContentType there reads the categoryId
        // this call may set.
        setVideoInfoFromLastWatchItem(item, videoInfo,context);

        LogUtil.d(TAG, "voiceStartPosition: ", voicePosition);
        // Only a positive voice position is applied. A zero or negative value leaves the existing
        // one unchanged.
        if (voicePosition > 0) {
            videoInfo.setVoiceStartPosition(voicePosition);
        }

        if (videoContentDetailResp != null) {
            videoInfo.setMtype(String.valueOf(videoContentDetailResp.mtype));
            videoInfo.setBuyType(videoContentDetailResp.buyType);
            videoInfo.setDrm(videoContentDetailResp.drm);
            videoInfo.setIMax(videoContentDetailResp.isDts == 1);
            videoInfo.setSecondVenderId(videoContentDetailResp.second_vender);

            // True only when the content flag is 1, a PlayAbility exists and the device reports
            // the ability.
            videoInfo.setHimax(isHimax(videoContentDetailResp.is_himax));

            //增加detaiUrl传参数，补充数据
            if (referUrl != null) {
                videoInfo.setDetaiUrl(referUrl.toString());
            }
            videoInfo.setProgramId(videoContentDetailResp.id);
            videoInfo.setFee(String.valueOf(videoContentDetailResp.is_fee));
            videoInfo.setTitle(videoContentDetailResp.title);
            // Depends on the categoryId settled above, so it has to come after both category
            // steps.
            setContentType(videoInfo, videoContentDetailResp);
            videoInfo.setVideoPrice(price);
            videoInfo.setVideoTotal(videoContentDetailResp.video_total);
            videoInfo.setShowDetail(videoContentDetailResp.show_detail);
            // Goes through getVipzoneID, so a missing or "-1" vipzone id becomes the package VIP
            // id or "".
            videoInfo.setVipId(VideoDetailUtils.getVipzoneID(videoContentDetailResp));
            videoInfo.setIsClip(String.valueOf(videoContentDetailResp.is_clip));
            videoInfo.setImgUrl(videoContentDetailResp.image_rec_url);
            videoInfo.setVerticalPosterUrl(videoContentDetailResp.image_icon_url);

            setIsSingleDetail(videoInfo, videoContentDetailResp);

            // Every play info built here is marked short view and not live, whatever the content.
            videoInfo.setIsShortView(true);
            videoInfo.setFavorite(isFavor);

            videoInfo.setDirectors(VideoDetailUtils.getStringFromListWithDefault(videoContentDetailResp.director));
            videoInfo.setActors(VideoDetailUtils.getStringFromListWithDefault(videoContentDetailResp.actor));
            videoInfo.setRating(String.valueOf(videoContentDetailResp.rate));
            videoInfo.setClassType(VideoDetailUtils.getStringFromListWithDefault(videoContentDetailResp.child_category));
            videoInfo.setIsLive(false);
            videoInfo.setIs4K(is4K(videoContentDetailResp));
            videoInfo.setWxPushSrc(String.valueOf(wxPushSrc));
            videoInfo.setFromWhere(fromWhere);
            if (logData != null) {
                videoInfo.setmLogData(logData);
            }
        } else {
            // Without a response, only DRM is reset to 0. Title, price, fee and the other program
            // fields keep whatever videoInfo already held.
            videoInfo.setDrm(0);
        }


        // The resolution depends only on vendor and purchase state, not on the response, so it is
        // set in both branches.
        String defItion = VideoDetailUtils.setResolutionByVideoInfo(venderId, isBought);
        videoInfo.setResolution(defItion);

        videoInfo.setDisplaySize();
        videoInfo.setSkipStatus();
        videoInfo.setIsOldWechat(isOldWx);
        updateVideoInfoStream(isBought, videoInfo);
        return videoInfo;
    }

    private static void updateVideoInfoStream(boolean isBought, BasePlayInfo videoInfo) {

    }

    /**
     * 4K means the response flag is exactly 1. A null response is never 4K.
     */
    private static boolean is4K(VodContentDetailResp videoContentDetailResp) {
        return videoContentDetailResp != null && videoContentDetailResp.is_4k == 1;
    }

    /**
     * 不能展示登录或付费清晰度时，未购买的付费清晰度和非奇艺的1080P都降为超清
     */
    private static String setResolutionByVideoInfo(String venderId, boolean isBought) {
        // When the login or fee resolution cannot be shown, an unbought "51" becomes "31", and a
        // "41" becomes "31" for any vendor except "1002". For example, a bought "51" skips the
        // first test and stays "51", while "41" with vendor "1015" becomes "31" even when bought.
        // Any other value is kept.
        String definition = VodExternalPlayerManager.getPlayDefinitionByVender();
        if (!DetailVipDataUtils.canShowLoginOrFeeResolution(venderId, null, isBought, definition)) {
            if (!isBought && isFeeResolution(definition)) {
                definition = "31";
            } else if ("41".equals(definition) && !"1002".equals(venderId)) {
                definition = "31";
            }
        }
        return definition;
    }

    /**
     * Only "51" counts as a fee resolution here.
     */
    private static boolean isFeeResolution(String definition) {
        return "51".equals(definition);
    }

    /**
     * 设置当前是否为单点付费
     */
    private static void setIsSingleDetail(BasePlayInfo videoInfo, VodContentDetailResp videoContentDetailResp) {
        if (videoInfo == null || videoContentDetailResp == null) {
            return;
        }

        // Only ever sets "1". When PayUtils says no, any earlier value on videoInfo stays as it
        // was.
        if (PayUtils.isSinglePayMedia(videoContentDetailResp.buyType)) {
            videoInfo.setIsSingleDetail("1");
        }
    }

    private static void setContentType(BasePlayInfo videoInfo, VodContentDetailResp videoContentDetailResp) {
        if (videoInfo == null) {
            return;
        }
        // A non-numeric or "0" category id falls back to the response's category_id. Otherwise the
        // existing id is parsed, which cannot fail because isNumber has just passed.
        if (!TextUtil.isNumber(videoInfo.getCategoryId()) || ZERO_STR.equals(videoInfo.getCategoryId())) {
            if (videoContentDetailResp != null) {
                videoInfo.setContentType(getVODContentTypeByCategoryID(videoContentDetailResp.category_id));
            }
        }else {
            videoInfo.setContentType(getVODContentTypeByCategoryID(Integer.parseInt(videoInfo.getCategoryId())));
        }
    }

    /**
     * Returns "1001" for every category id; the argument is not read.
     */
    public static String getVODContentTypeByCategoryID(int categorID) {
        String categoryType = "1001";
        return categoryType;
    }

    /**
     * Copies per-episode fields onto the play info. Whenever item and videoInfo are non-null,
     * context must be non-null too, since it is dereferenced for the subtitle and the history log
     * info.
     */
    public static void setVideoInfoFromLastWatchItem(
            VodContentDetailResp.VideoSourceItem item, BasePlayInfo videoInfo,IDetailPlayingContext context) {
        if (videoInfo == null || item == null) {
            return;
        }
        videoInfo.setEpisodeId(item.video_id);
        videoInfo.setEpisodeSeries(String.valueOf(item.series));
        videoInfo.setEpisodeDescription(item.series_description);
        videoInfo.setPubDate(item.pubdate);
        videoInfo.setSeriesFee(String.valueOf(getVideoItemFee(item)));
        String videoSubtitle = context.getVideoDetailDataManager().getSubtitle(item);
        videoInfo.setSubTitle(videoSubtitle);
        // The detail duration is time_length times 1000, while TimeLength keeps the raw value: 90
        // gives 90000 and "90".
        videoInfo.setDetailDuration(item.time_length * 1000);
        videoInfo.setTimeLength(String.valueOf(item.time_length));
        videoInfo.setShortMediaId(item.media_id);
        videoInfo.setmVideoId(item.video_id);
        videoInfo.setmLogInfo(context.getHistoryLogInfo(item));
        videoInfo.setPtype(String.valueOf(item.ptype));
        // A zero item category leaves the category already on videoInfo untouched.
        if (item.category_id != 0) {
            videoInfo.setCategoryId(String.valueOf(item.category_id));
        }
    }

    // 轮播当天可播时不需要付费，其余按厂商判断
    public static boolean checkNeedPayForPlay(String vendorId, boolean isFreeLimit, boolean isFee,
                                              boolean isBought, boolean isPurchase, boolean canCarousePlayAfterToday,
                                              int videoInfoEdittype, VodContentDetailResp.VideoSourceItem item,
                                              boolean isShortVideo) {

        // && binds tighter than ?:, so the first test is (edittype != 1 and vendor "1018"). A true
        // canCarousePlayAfterToday makes the result false before the chain runs. With vendor
        // "1047", edittype 0, a fee, and not bought, the result is true even when isPurchase is
        // true, because that branch ignores purchase.
        boolean needPayForPlay = !canCarousePlayAfterToday &&
                (videoInfoEdittype != 1 && "1018".equals(vendorId) ? isFreeLimit && !isBought :
                isSourceItemCanTrySee(vendorId) ? videoInfoEdittype != 1 && isFee && !isBought && !isPurchase :
                isCarouselLimitFree(vendorId) ? videoInfoEdittype != 1 && isFee && !isBought :
                isFee && !isBought && !isPurchase);
        LogUtil.i(TAG, "checkNeedPayForPlay needPayForPlay = ", needPayForPlay);
        return needPayForPlay;
    }

    /**
     * 是否需要付费播放
     */
    public static boolean checkNeedPayForPlay(String venderId, boolean isFreeLimit, boolean isFee, boolean isBought,
                                              boolean isOwn, int videoInfoEdittype) {
        // Same chain as the overload above, without the carousel short-circuit, with isOwn in the
        // place of isPurchase. With edittype 1, vendor "1018" skips its branch and reaches the
        // final default test, while the try-see and carousel vendors return false.
        boolean needPayForPlay = videoInfoEdittype != 1 && "1018".equals(venderId) ? isFreeLimit && !isBought :
                isSourceItemCanTrySee(venderId) ? videoInfoEdittype != 1 && isFee && !isBought && !isOwn :
                isCarouselLimitFree(venderId) ? videoInfoEdittype != 1 && isFee && !isBought :
                isFee && !isBought && !isOwn;
        LogUtil.i(TAG, "checkNeedPayForPlay needPayForPlay = ", needPayForPlay);
        return needPayForPlay;
    }

    /**
     *
     * @param vendorId 分发厂商
     * @return true 可试看
     */
    private static boolean isSourceItemCanTrySee(String vendorId) {
        // For these vendors, edittype 1 alone makes payment unnecessary in both pay checks.
        return "1002".equals(vendorId) || "1011".equals(vendorId) || "1007".equals(vendorId) || "1013".equals(vendorId);
    }

    /**
     * 是否是轮播限免
     * @param venderId 分发厂商
     */
    private static boolean isCarouselLimitFree(String venderId) {
        // Only "1047" takes the carousel branch, which checks fee and purchase but not ownership.
        return "1047".equals(venderId);
    }

    public static boolean isWasuOrSohuVendor(String vendorID) {
        return "1001".equals(vendorID) || "1015".equals(vendorID);
    }

    public static boolean isWasuVendor(String vendorID){
        return "1015".equals(vendorID);
    }

    public static boolean isSohuVendor(String vendorID){
        return "1001".equals(vendorID);
    }

    public static boolean isPreSale(VodContentDetailResp resp) {
        return resp != null && resp.is_presale == 1;
    }

    public static boolean isPreSale(TileShowBean tileShowBean) {
        return tileShowBean != null && tileShowBean.getVodInfo() != null
                && tileShowBean.getVodInfo().getIsPresale() == 1;
    }

   /**
    * buyType 4 or 6 first asks for VIP purchase status and then falls back to a per-resource check
    * on resp.id. Every other buyType makes a single detail-status query that passes
    * isSingleDetail.
    */
   public static boolean isBought(VodContentDetailResp resp) {
       if (resp == null) {
           return false;
       }
       int buyType = resp.buyType;
       boolean isBought = false;
       if (buyType == 6 || buyType == 4) {
           isBought = RightsAssistantUtil.getInstance().isVipDetailBuyedStatus(String.valueOf(resp.is_fee),
                   VideoDetailUtils.getVipzoneID(resp),
                   String.valueOf(resp.vender_id), resp.second_vender);
           if (!isBought) {
               isBought = RightsAssistantUtil.getInstance().isResourceBought(resp.id, "");
           }
       } else {
           isBought = RightsAssistantUtil.getInstance().isDetailBuyedStatus(String.valueOf(resp.is_fee),
                   VideoDetailUtils.isSingleDetail(resp), resp.id,
                   VideoDetailUtils.getVipzoneID(resp),
                   String.valueOf(resp.vender_id), resp.second_vender);
       }
       return isBought;
    }
    public static boolean isBought(TileShowBean bean) {
        if (bean == null) {
            return false;
        }
        // With no vod info, buyType is 0 and the fee, VIP and vendor strings stay empty, so only
        // the detail-status query runs, using the tile id as resource id.
        DataVodInfo datavodinfo = bean.getVodInfo();
        int buyType = datavodinfo != null ? datavodinfo.buyType : 0;
        boolean isOwn = false;
        String resourceId = String.valueOf(bean.getId());
        String is_fee = "";
        String vipID = "";
        String venderId = "";
        String secondVenderId = "";
        if (datavodinfo != null) {
            is_fee = String.valueOf(datavodinfo.getIs_fee());
            vipID = VideoDetailUtils.getVipID(bean);
            venderId = String.valueOf(datavodinfo.getVenderId());
            secondVenderId = String.valueOf(datavodinfo.secondVender);
        }
        // Same branching as the response overload: VIP status first, then the per-resource
        // fallback for buyType 4 or 6.
        if (buyType == 6 || buyType == 4) {
            isOwn = RightsAssistantUtil.getInstance().isVipDetailBuyedStatus(is_fee,
                    vipID,
                    venderId, secondVenderId);
            if (!isOwn) {
                isOwn = RightsAssistantUtil.getInstance().isResourceBought(resourceId, "");
            }
        } else {
            isOwn = RightsAssistantUtil.getInstance().isDetailBuyedStatus(is_fee,
                    VideoDetailUtils.isSingleDetail(bean), resourceId,
                    vipID,
                    venderId, secondVenderId);
        }
        return isOwn;
    }

    public static boolean isPointOrVip(VodContentDetailResp resp) {
        return resp != null && resp.buyType == 4;
    }

    public static boolean isPointOrVip(TileShowBean bean) {
        return  bean != null && bean.getVodInfo() != null
                && bean.getVodInfo().buyType == 4;
    }

    public static boolean isSingleOrVip(VodContentDetailResp resp) {
        return resp != null && resp.buyType == 6;
    }

    public static boolean isSingleOrVip(TileShowBean bean) {
        return bean != null && bean.getVodInfo() != null
                && bean.getVodInfo().buyType == 6;
    }

    /**
     * buyType 3, 4, 5 and 6 all count as single detail, so isPointOrVip (4) and isSingleOrVip (6)
     * are subsets of it.
     */
    public static boolean isSingleDetail(VodContentDetailResp resp) {
        return resp != null && (resp.buyType == 5 || resp.buyType == 6
                || resp.buyType == 3 || resp.buyType == 4);
    }
    public static boolean isSingleDetail(TileShowBean bean) {
        return (bean != null && bean.getVodInfo() != null
                && (bean.getVodInfo().buyType == 5
                || bean.getVodInfo().buyType == 6
                || bean.getVodInfo().buyType == 3
                || bean.getVodInfo().buyType == 4));
    }

    public static boolean isPointDetail(TileShowBean bean) {
        // Reads the point-fee flag from the show info, not the vod info. A missing show info gives
        // false.
        return bean != null && bean.getShowInfo() != null &&bean.getShowInfo().getIsPointFee() == 1;
    }

    /**
     * 获取当前的productCode对应的 ProductVipIdItem
     */
    public static ProductVipIdItem getCurProductCodeVipMsg(VodContentDetailResp response, String productCode) {
        // Returns the first entry whose non-empty productCode equals the given one and whose
        // resourceId is positive. An empty productCode always yields null.
        ProductVipIdItem resoleVip = null;
        if (response == null || response.productPackageVipId == null || response.productPackageVipId.size() <= 0) {
            return resoleVip;
        }
        List<ProductVipIdItem> productPackageVips = response.productPackageVipId;
        int tempLenght = productPackageVips.size();
        for (int tempIndex = 0; tempIndex < tempLenght; tempIndex++) {
            ProductVipIdItem productVipId = productPackageVips.get(tempIndex);
            LogUtil.i(TAG,"curpageproductcode =",productCode,"item productcode =",productVipId == null ? "" : productVipId.getProductCode());
            if (productVipId != null && !TextUtils.isEmpty(productCode)
                    && !TextUtils.isEmpty(productVipId.getProductCode())) {
                if (productCode.equals(productVipId.getProductCode())
                        && productVipId.getResourceId() > 0) {
                    resoleVip = productVipId;
                    break;
                }
            }
        }
        return resoleVip;
    }

    /**
     * Uses only the first package_vip_id entry. Returns null when the list is missing or empty.
     */
    public static VodContentDetailResp.PackageVipId getPackageVip(VodContentDetailResp response) {
        VodContentDetailResp.PackageVipId packageVip = null;
        if (response == null || response.package_vip_id == null || response.package_vip_id.size() <= 0) {
            return packageVip;
        }
        packageVip = response.package_vip_id.get(0);
        return packageVip;
    }

    /**
     * Tile counterpart of the response overload: the first package VIP entry from the vod info, or
     * null.
     */
    private static PackageVipInfo getPackageVip(TileShowBean bean) {
        PackageVipInfo packageVip = null;
        if (bean == null || bean.getVodInfo() == null) {
            return packageVip;
        }
        List<PackageVipInfo> vips = bean.getVodInfo().getPackageVipId();
        if (vips == null || vips.size() <= 0) {
            return packageVip;
        }
        packageVip = vips.get(0);
        return packageVip;
    }

    public static String getPackageVipResourceType(VodContentDetailResp response) {
        // "" means that no package VIP exists. Otherwise the numeric resourceType is turned into
        // text.
        String packageVipResourceType = "";
        VodContentDetailResp.PackageVipId packageVip = getPackageVip(response);
        if (packageVip != null) {
            packageVipResourceType = String.valueOf(packageVip.resourceType);
        }
        return packageVipResourceType;
    }

    public static String getPackageVipResourceType(TileShowBean bean) {
        String packageVipResourceType = "";
        PackageVipInfo packageVip = getPackageVip(bean);
        if (packageVip != null) {
            packageVipResourceType = String.valueOf(packageVip.resourceType);
        }
        return packageVipResourceType;
    }
    /**
     * 0 when there is no vipzone. Otherwise the first vipzone's resourceType.
     */
    public static int getVipzoneResourceType(VodContentDetailResp response) {
        int vipResourceType = 0;
        VodContentDetailResp.Vipzone vipzone = getVipzone(response);
        if (vipzone != null) {
            vipResourceType = vipzone.resourceType;
        }
        return vipResourceType;
    }
    /**
     * Falls back to the vipzone only when no package VIP exists. With neither present the result
     * is "0", so it is never empty.
     */
    public static String getVipResourceType(VodContentDetailResp response){
        String resourceId = getPackageVipResourceType(response);
        if (TextUtils.isEmpty(resourceId)){
            resourceId = String.valueOf(getVipzoneResourceType(response));
        }
        return resourceId;
    }

    /**
     * Unlike the response overload, there is no vipzone fallback here, so the result is "" when
     * the tile has no package VIP.
     */
    public static String getVipResourceType(TileShowBean bean){
        String resourceId = getPackageVipResourceType(bean);
        return resourceId;
    }

    /**
     * Returns the package entry's own id as text, which differs from its vipId used in
     * getVipzoneID.
     */
    public static String getPackageVipId(VodContentDetailResp response) {
        String packageVipId = "";
        VodContentDetailResp.PackageVipId packageVip = getPackageVip(response);
        if (packageVip != null) {
            packageVipId = String.valueOf(packageVip.id);
        }
        return packageVipId;
    }

    public static String getPackageVipId(TileShowBean bean) {
        String packageVipId = "";
        PackageVipInfo packageVip = getPackageVip(bean);
        if (packageVip != null) {
            packageVipId = String.valueOf(packageVip.id);
        }
        return packageVipId;
    }

    public static String getPackageVipTitle(VodContentDetailResp response) {
        String title = "";
        VodContentDetailResp.PackageVipId packageVip = getPackageVip(response);
        if (packageVip != null) {
            title = String.valueOf(packageVip.title);
        }
        return title;
    }

    public static String getPackageVipTitle(TileShowBean bean) {
        String title = "";
        PackageVipInfo packageVip = getPackageVip(bean);
        if (packageVip != null) {
            title = String.valueOf(packageVip.title);
        }
        return title;
    }

    public static boolean isQiyiVendor(String venderId) {
        return "1002".equals(venderId);
    }

    /**
     * Treats the literal text "null" as empty as well as null or "".
     */
    public static boolean isEmptyText(String text) {
        return TextUtils.isEmpty(text) || TextUtils.equals(text, NULL_STR);
    }


    /***
     * 获取解锁时间
     *
     * @param isPreview true为0，false为1
     * @param unlockInfo 解锁信息
     * @return 默认返回 -1
     */
    public static int getMiniVideoUnlockRange(boolean isPreview, String unlockInfo) {
        // Empty input yields -1, the same value used for every other failure.
        if (TextUtils.isEmpty(unlockInfo)) {
            return -1;
        }
        String[] unlockInfoList = unlockInfo.split("-");
        // The text must split on "-" into exactly two parts: "10-30" gives 10 for a preview and 30
        // otherwise. "10" or "1-2-3" yields -1, as does a non-numeric part.
        if (unlockInfoList.length == UNLOCK_INFO_LENGTH){
            String range = "";
            if (isPreview) {
                range = unlockInfoList[0];
            } else {
                range = unlockInfoList[1];
            }
            try {
                return Integer.parseInt(range);

            }catch (NumberFormatException exception){
                LogUtil.i(TAG, "getMiniVideoUnlockRange NumberFormatException:", exception);
            }
        }
        return -1;
    }
    /**
     * The part count getMiniVideoUnlockRange expects for unlock info.
     */
    private static final int UNLOCK_INFO_LENGTH = 2;

    /**
     * Keeps only the text before the first "T", then at most its first four characters. Shorter
     * text is returned whole, and a null response or empty pubdate gives "".
     */
    public static String getPubYear(VodContentDetailResp response) {
        String mTotalTime = "";
        if (response != null) {
            if (!TextUtils.isEmpty(response.pubdate)) {
                mTotalTime = response.pubdate;
                // 去掉T及之后的时间部分
                if (mTotalTime.contains(T_STR)) {
                    mTotalTime = mTotalTime.substring(0, mTotalTime.indexOf(T_STR));
                }
                // 截取前4位
                if (mTotalTime.length() >= 4) {
                    mTotalTime = mTotalTime.substring(0, 4);
                }
            }
        }
        return mTotalTime;
    }

    public static String getChildCategoryType(VodContentDetailResp response) {
        String type = "";
        if (response == null) {
            return type;
        }
        ArrayList<String> childList = response.child_category;
        if (childList != null && childList.size() != 0) {
            // At most the first two child categories are used, joined by one space, with the
            // trailing space trimmed: ["a","b","c"] gives "a b".
            for (int i = 0; i < childList.size() && i <= 1; i++) {
                type += childList.get(i) + " ";
            }
            type = type.trim();
        }
        return type;
    }

    /**
     * Unlike isBought(TileShowBean), this always uses the detail-status query with single-detail
     * false, whatever the buyType. It returns false when there is no vod info.
     */
    public static boolean isBuyFromTile(TileShowBean bean) {
        if (bean == null || bean.getVodInfo() == null) {
            return false;
        }
        DataVodInfo datavodinfo = bean.getVodInfo();
        String resourceId = String.valueOf(bean.getId());
        String is_fee = String.valueOf(datavodinfo.getIs_fee());
        String vipID = VideoDetailUtils.getVipID(bean);
        String venderId = String.valueOf(datavodinfo.getVenderId());
        String secondVenderId = String.valueOf(datavodinfo.secondVender);
        return RightsAssistantUtil.getInstance().isDetailBuyedStatus(is_fee,
                false, resourceId,
                vipID,
                venderId, secondVenderId);
    }



    public static String getResolutionText(Stream stream) {
        if (stream == null) {
            return "";
        }
        // Definition "121" picks between two labels by streamBrand: 2 selects the max variant.
        // Every other definition goes through the string overload.
        if (TextUtils.equals(stream.definition, "121")) {
            boolean isBeyondSDKMax = stream.streamBrand == 2;
            return ResourceUtils.getString(isBeyondSDKMax ? R.string.pub_imp_resolution_frame_beauty_max : R.string.pub_imp_resolution_frame_beauty);
        }
        return getResolutionText(stream.definition);
    }

    /**
     * 将媒资模版下发的definition参数转换成界面展示各分辨率的名称。
     *
     * @param definition 清晰度参数
     * @return 分辨率名称
     */
    public static String getResolutionText(String definition) {
        String resolution = "";
        // An empty definition gets the same label as an unknown one in the default case.
        if (TextUtils.isEmpty(definition)) {
            return ResourceUtils.getString(R.string.pub_imp_resolution_sd);
        }
        switch (definition) {
            case "71":
                resolution = ResourceUtils.getString(R.string.pub_imp_resolution_pic_dolby_version);
                break;
            case "81":
                resolution = ResourceUtils.getString(R.string.pub_imp_resolution_zreal);
                break;
            case "111":
                resolution = ResourceUtils.getString(R.string.pub_imp_tencent_zest);
                break;
            case "91":
                resolution = ResourceUtils.getString(R.string.pub_imp_resolution_himax);
                break;
            case "51":
                resolution = ResourceUtils.getString(R.string.pub_imp_resolution_4K);
                break;
            case "31":
                resolution = ResourceUtils.getString(R.string.pub_imp_resolution_uhd);
                break;
            case "41":
                resolution = ResourceUtils.getString(R.string.pub_imp_resolution_1080p);
                break;
            case "21":
                resolution = ResourceUtils.getString(R.string.pub_imp_resolution_hd);
                break;
            case "61":
                resolution = ResourceUtils.getString(R.string.pub_imp_resolution_8K);
                break;
            case "121":
                resolution = ResourceUtils.getString(R.string.pub_imp_resolution_frame_beauty);
                break;
            default:
                resolution = ResourceUtils.getString(R.string.pub_imp_resolution_sd);
                break;
        }
        return resolution;
    }

    /**
     * Returns the frameColor from the nested entry of the clarity scene params. Returns "" when
     * the params, the entry or the color is missing.
     */
    public static String getZestBgPic() {
        String bgPic = "";
        StaticSceneResp.PageParams  specialPageParams = getSpecialResolutionParam();
        if (specialPageParams != null && specialPageParams.tencent != null) {
            if (!TextUtils.isEmpty(specialPageParams.tencent.frameColor)) {
                bgPic = specialPageParams.tencent.frameColor;
            }
        }
        return bgPic;
    }

    /**
     * 特殊分辨率在tips上的展示与否，以及展示文本通过业务侧获取
     */
    public static StaticSceneResp.PageParams getSpecialResolutionParam() {
        // Looks up the params by the fixed scene key "STATIC_CLARITY_DESC". Returns null when the
        // scene service is unavailable.
        StaticSceneResp.PageParams pageParams = null;
        IStaticSceneParamService staticSceneService = PublicBusinessApiImp.getPlatService(IStaticSceneParamService.class);
        if (staticSceneService != null) {
            pageParams = staticSceneService.getParamByScene("STATIC_CLARITY_DESC");
        }

        return pageParams;
    }

    public static boolean supportSkipHeader(String venderId, BasePlayInfo info) {

        // These four vendor ids always support skipping, without looking at header or tail times.
        if (TextUtils.equals(venderId, "1002") || TextUtils.equals(venderId, "1007") || TextUtils.equals(venderId, "1011")
                || TextUtils.equals(venderId, "1013")) {
            return true;
        }

        if (info == null) {
            return false;
        }
        int headTime = info.getHeaderTime();

        // A header time of -1 or 0 counts as absent; any other value enables skipping.
        if (headTime != -1 && headTime != 0) {
            return true;
        }

        // For example, a tail of 30 with a duration of 20 gives false, and with a duration of 40
        // gives true.
        int tailTime = info.getTailerTime();
        int duration = info.getDetailDuration();
        // 片尾时长有效且小于总时长时支持跳过
        return tailTime != -1 && tailTime != 0 && duration > tailTime;
    }


    /**
     * 是否是首个条目，看所属的播放顺序，以及播放列表中的位置
     * @param repeatMode 用户设置的播放顺序
     * @param count 总条目数
     * @param index 当前位置
     * @return true 是首个  false 不是首个
     */
    public static boolean isFirstVideo(int repeatMode, int count, int index){

        // A single item is both first and last. In mode 0 the first is index 0, and in mode 1 it
        // is count - 1, matching the backward walk of getNextPlayingIndex. Any other mode returns
        // true only for a single item.
        return count == 1 || (repeatMode == 0 && index == 0)
                || (repeatMode == 1 && index == count - 1);
    }

    /**
     * 是否是播放完成的``最后一个``条目，看所属的播放顺序，以及播放列表中的位置
     * @param repeatMode 用户设置的播放顺序
     * @param count 总条目数
     * @param index 当前位置
     * @return true 是最后一个  false 不是最后一个
     */
    public static boolean isLastVideoComplete(int repeatMode, int count, int index) {

        // Mirror of isFirstVideo: the last item is count - 1 in mode 0 and index 0 in mode 1.
        return count == 1 || (repeatMode == 0 && index == count - 1)
                || (repeatMode == 1 && index == 0);
    }

    /**
     * 用户是否是单点付费的短视频
     */
    public static boolean isMiniVideoPay(int type) {
        // Compares the type with SUPPORT_MINI_SHORT_VIDEO, which is 8.
        return type == SUPPORT_MINI_SHORT_VIDEO;
    }

    public static final int MINI_SHORT_VIDEO_RESOURCE_TYPE = 15;

    /**
     * 格式化预览时长的显示文本
     * @param convertTime 时长，单位毫秒
     * @return 时长文本
     */
    public static String convertPreviewTimeStr(int convertTime) {
        // For example, 90000 ms gives "2分钟" ((90000 + 30000) / 60000) and 89999 ms gives "1分钟".
        // Seconds truncate instead of rounding, so 59999 ms gives "59秒". 500 ms gives "1秒", and
        // zero or negative input gives "".
        StringBuilder timeTextBuilder = new StringBuilder("");
        // 满一分钟按分钟四舍五入，不足一分钟按秒显示，不足一秒显示1秒
        if (convertTime >= ONE_MINUTE) {
            int convertMinute = (convertTime + ONE_HALF_MINUTE) / ONE_MINUTE;
            timeTextBuilder.append(convertMinute);
            timeTextBuilder.append("分钟");
        } else if (convertTime >= ONE_SECOND) {
            int convertSeconds = convertTime / ONE_SECOND;
            timeTextBuilder.append(convertSeconds);
            timeTextBuilder.append("秒");
        } else if (convertTime > 0) {
            timeTextBuilder.append("1秒");
        }
        return timeTextBuilder.toString();
    }

    public static void setRecyclerViewAlignCenter(boolean isAlign, BaseGridView recyclerView) {
        LogUtil.d(TAG, "setRecyclerViewAlignCenter isAlign=", isAlign);
        if (recyclerView != null) {
            // isAlign true selects strategy 0 and false selects 3. A null view is ignored.
            setFocusScrollStrategy( !isAlign? 3 : 0, recyclerView);
        }
    }

    private static void setFocusScrollStrategy(final int strategy, BaseGridView recyclerView) {
        // 策略不同时才重新设置
        if(recyclerView.getFocusScrollStrategy() != strategy){
            recyclerView.setFocusScrollStrategy(strategy);
        }
    }

    /**
     * Returns null, not "", when nothing matches, unlike getProductPackageVipId. TextUtils.equals
     * is null-safe, so a null productCode can match an entry with a null code as long as its
     * resourceId is positive.
     */
    public static String getCurProductCodeVipId(VodContentDetailResp response, String productCode) {
        String vipId = null;
        if (response == null || response.productPackageVipId == null || response.productPackageVipId.size() <= 0 ) {
            LogUtil.d(TAG, "getCurProductCodeVipId failed");
            return vipId;
        }
        List<ProductVipIdItem> productPackageVips = response.productPackageVipId;
        final int size=productPackageVips.size();
        LogUtil.i(TAG, "getCurProductCodeVipId curPage productCode:", productCode);
        for (int index=0; index < size; index++) {
            ProductVipIdItem item = productPackageVips.get(index);
            if (item == null){
                continue;
            }
            if (TextUtils.equals(productCode, item.getProductCode()) && item.getResourceId() > 0) {
                vipId = String.valueOf(item.getResourceId());
                LogUtil.d(TAG, "getCurProductCodeVipId success");
                break;
            }
        }
        if (vipId == null) {
            LogUtil.d(TAG, "getCurProductCodeVipId failed");
        }
        return vipId;
    }

}

/*
 * Static helpers for the VOD detail page, with no shared state except a lazily cached PlayAbility.
 * Raw detail responses, tiles and play info are turned into display strings: split lists, label
 * lines, years, dates, episode names and joined ability lists. Integer predicates classify buyType
 * and category ids. Vip ids, vendor ids, fee details and gift bags are resolved, usually from the
 * first element of a list. Coupon and vip checks go to RightsManage and VodLoginUtils, and device
 * abilities come from component services obtained through VodBuildConfig. handleSmartImageVca
 * builds an entity from the current play info and hands it to sendSmartImageVcaBroadcast, which
 * sends it as a broadcast.
 */
package com.ju.vod.main.utils;

import android.content.Context;
import android.content.Intent;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ju.api.component.IComponentContext;
import com.ju.api.resource.ResourceIdBean;
import com.ju.component.rights.ui.entity.MarketCouponInfo;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.system.param.IDeviceVersionAbilityService;
import com.ju.middleware.api.service.system.scene.ICommonSceneParamService;
import com.ju.middleware.baseapi.rights.CommonVipInfo;
import com.ju.middleware.baseapi.vip.CommonSenateParam;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.VodStream;
import com.ju.sysbos.entity.price.FeeDetailBean;
import com.ju.sysbos.entity.price.SinglePriceInfoResponse;
import com.ju.sysbos.entity.scene.UserProfileResp;
import com.ju.sysonline.ability.entity.DeviceVersionAbility;
import com.ju.sysonline.detail.vod.entity.GiftBag;
import com.ju.sysonline.detail.vod.entity.ProductVipIdItem;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;
import com.ju.sysonline.homepage.entity.DataVodInfo;
import com.ju.sysonline.scene.entity.KidsParamsResponse;
import com.ju.video.play.adpter.PlayAdapter;
import com.ju.video.play.model.PlayAbility;
import com.ju.video.util.SystemTime;
import com.ju.vod.common.detail.JuApplication;
import com.ju.vod.data_manager.VideoDetailDataManager;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.entity.connect.SmartImageVcaEntity;
import com.ju.vod.main.detail.extension.detail.plugin.view.entity.VideoItemModel;
import com.ju.vod.main.detail.extension.detail.videodetail.entity.LabelItemInfo;
import com.ju.vod.main.detail.extension.detail.videodetail.entity.VideoDetailHeadBean;
import com.ju.vod.main.detail.manage.RightsManage;
import com.ju.vod.main.manage.VodBuildConfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 详情页工具类
 */
public class ContentDetailUtils {
    /**
     * Public broadcast action strings; sendSmartImageVcaBroadcast uses TUSOU_VCA_BROADCAST as its
     * Intent action.
     */
    public static final String TUSOU_REQUEST_VCA_BROADCAST = "com.zalmevik.smartimages.REQUEST_VCA";
    public static final String TUSOU_VCA_BROADCAST = "com.zalmevik.smartimages.RESPONSE_VCA";

    public static final String SINGLE_OR_POINT_FEE = "1"; // 单点或按点计费

    private static final String TAG = "ContentDetailUtils";
    /**
     * Sentinel vipzone id; getVipzoneID treats it like an empty id and falls back to the first
     * package vip entry.
     */
    private static final String PARAM_DEFAULT = "-1";

    private static final int IS_SINGLE_OR_POINT_FEE = 1;

    public final static String DETAIL_FEE = "1";
    /**
     * Process-wide cache filled by getPlayAbility from PlayAdapter; every ability check in this
     * class reads it through that method.
     */
    private static PlayAbility mPlayAbility;

    /**
     * 按 "," 或 "|" 拆分字符串，去掉空白项
     *
     * @param detail 原字符串
     * @return 拆分后的列表
     */
    public static ArrayList<String> trimDetailList(String detail) {
        // details stays null for null or empty input, so the method then returns an empty list
        // rather than null.
        String[] details = null;
        if (!TextUtils.isEmpty(detail)) {
            // A comma takes precedence over a pipe: "a,b|c" splits only on commas, into "a" and
            // "b|c".
            if (detail.contains(",")) {
                details = detail.split(",");
            } else if (detail.contains("|")) {
                // The pipe is wrapped in a character class because split takes a regex, and a bare
                // "|" would split between every character.
                details = detail.split("[|]");
            } else {
                details = new String[]{detail};
            }
        }
        ArrayList<String> list = new ArrayList<>();
        if (details != null && details.length > 0) {
            // Each piece is trimmed and kept only if something remains, so " a , ,b " yields ["a",
            // "b"].
            for (String item : details) {
                if (item != null && !TextUtils.isEmpty(item.trim())) {
                    list.add(item.trim());
                }
            }
        }
        return list;
    }

    /**
     * 拼接标签名，最多三个，以 "·" 分隔
     *
     * @param labels 标签列表
     * @return 拼接结果
     */
    public static StringBuffer getLableString(ArrayList<LabelItemInfo> labels) {
        // Null input yields null, while a list with no usable names yields an empty buffer;
        // callers must handle both results.
        if (labels == null) {
            return null;
        }
        StringBuffer labelBuffer = new StringBuffer();
        int count = 0;
        for (int i = 0; i < labels.size(); i++) {
            LabelItemInfo info = labels.get(i);
            // Entries with a null, empty or literal "null" name are skipped and do not count
            // toward the limit of three.
            if (info != null && !TextUtils.isEmpty(info.getLabelName()) && !"null".equals(info.getLabelName())) {
                if (count > 0) {
                    labelBuffer.append("\u00b7");
                }
                labelBuffer.append(info.getLabelName());
                // count is incremented after appending, so the third accepted name ends the loop:
                // names A, B, C, D give "A·B·C".
                if (++count > 2) {
                    return labelBuffer;
                }
            }
        }
        return labelBuffer;
    }

    /**
     * Entry point for the detail-page button. It returns "" without a context and the buy-this tip
     * for a null bean; otherwise it delegates with type 1.
     */
    public static String getSingleButtonMainText(Context context, VideoDetailHeadBean headBean) {
        LogUtil.d(TAG, "getSingleButtonMainText");
        if (context == null) {
            return "";
        }
        String defaultText = context.getResources().getString(R.string.vod_imp_single_button_buy_this_tip);
        if (headBean == null) {
            return defaultText;
        }
        return getSingleButtonMainText(context, defaultText, headBean.getVendorId(), headBean.getMsg(),
                headBean.getMediaId(), 1);
    }

    /**
     * Same as the bean overload but takes the fields directly; it also uses type 1.
     */
    public static String getSingleButtonMainText(Context context, String vendorId, String msg, String mediaId) {
        LogUtil.d(TAG, "getSingleButtonMainText");
        if (context == null) {
            return "";
        }
        return getSingleButtonMainText(context,
                context.getResources().getString(R.string.vod_imp_single_button_buy_this_tip),
                vendorId, msg, mediaId, 1);
    }

    /**
     * Full-screen entry point using type 2, so the fallback text is empty; a null bean returns ""
     * without reading the context.
     */
    public static String getSingleFullScreenMainText(Context context, VideoDetailHeadBean headBean) {
        LogUtil.d(TAG, "getSingleFullScreenMainText");
        if (headBean == null) {
            return "";
        }
        return getSingleButtonMainText(context, "", headBean.getVendorId(), headBean.getMsg(),
                headBean.getMediaId(), 2);
    }

    /**
     * 单点按钮文案，有可用观影券时使用场景配置的券文案
     *
     * @param type 1 详情页按钮，其它为全屏提示
     */
    public static String getSingleButtonMainText(Context context, String defaultText, String vendorId,
            String msg, String mediaId, int type) {
        LogUtil.d(TAG, "getSingleButtonMainText, vendorId---", vendorId);
        String mainText = "";
        // The fallback is fixed by type: 1 loads the buy-this tip resource, and any other value
        // gives an empty string.
        if (type != 1) {
            defaultText = "";
        }
        if (type == 1) {
            defaultText = context.getResources().getString(R.string.vod_imp_single_button_buy_this_tip);
        }
        // Coupon text applies only when VodLoginUtils reports the single-package login state for
        // this vendor, the vendor id is non-empty, and RightsManage holds a coupon for this vendor
        // and media.
        if (VodLoginUtils.isSinglePackageLoginStatus(vendorId) && !TextUtils.isEmpty(vendorId)
                && RightsManage.getInstance().hasCouponCount(vendorId, mediaId)) {
            // A non-empty msg means the coupon path is not taken, and control falls through to the
            // fallback text.
            if (TextUtils.isEmpty(msg)) {
                LogUtil.d(TAG, "can use");
                // If the build config or component context is unavailable, mainText stays "" and
                // "" is returned instead of the fallback.
                if (VodBuildConfig.getInstance() != null
                        && VodBuildConfig.getInstance().getComponentContext() != null) {
                    KidsParamsResponse.PageParams pageParams = VodBuildConfig.getInstance().getComponentContext()
                            .getService(ICommonSceneParamService.class).getParamByScene("vodLaunPromptInfo");
                    if (pageParams != null) {
                        // The "vodLaunPromptInfo" scene supplies separate strings for the button
                        // (type 1) and the full-screen tip; an empty one falls back to the
                        // built-in resource below.
                        mainText = type == 1 ? pageParams.singleCouponBP : pageParams.singleCouponSP;
                    }
                    if (TextUtils.isEmpty(mainText)) {
                        return context.getResources().getString(type == 1
                                ? R.string.vod_imp_watched_by_coupon
                                : R.string.vod_imp_full_screen_preview_tip3);
                    }
                }
                return mainText;
            }
            LogUtil.d(TAG, "can not use");
        } else {
            // Logging only: the login and coupon queries are repeated to record why coupon text
            // was not chosen.
            LogUtil.d(TAG, "loginStatus---", VodLoginUtils.isSinglePackageLoginStatus(vendorId),
                    "--hascoupon---", RightsManage.getInstance().hasCouponCount(vendorId, mediaId));
        }
        return defaultText;
    }

    /**
     * Uses the same three conditions as getSingleButtonMainText and returns the RightsManage
     * coupon count only when msg is empty; every other path returns 0.
     */
    public static int getPointCouponAndCanUseCount(String vendorId, String msg, String mediaId) {
        if (VodLoginUtils.isSinglePackageLoginStatus(vendorId) && !TextUtils.isEmpty(vendorId)
                && RightsManage.getInstance().hasCouponCount(vendorId, mediaId)) {
            int couponCount = RightsManage.getInstance().getCouponCount(vendorId, mediaId);
            if (TextUtils.isEmpty(msg)) {
                return couponCount;
            }
        }
        return 0;
    }

    public static FeeDetailBean getSinglePayBean(SinglePriceInfoResponse priceInfo) {
        return getFeeDetail(priceInfo);
    }

    /**
     * Returns the first goods price entry, or null for a null response or a null or empty list;
     * later entries are ignored.
     */
    private static FeeDetailBean getFeeDetail(SinglePriceInfoResponse priceInfo) {
        if (priceInfo == null) {
            LogUtil.d(TAG, "getFeeDetail failed, null priceInfo");
            return null;
        }
        List<FeeDetailBean> goodsPriceList = priceInfo.getGoodsPriceList();
        if (goodsPriceList != null && goodsPriceList.size() > 0) {
            return goodsPriceList.get(0);
        }
        return null;
    }

    /**
     * 设置权益角标
     */
    public static void setCornorMark(Context context, TileShowBean sourceItem, ImageView markView) {
        // All three guards must pass. markView itself is not checked and must be non-null once vip
        // info is found.
        if (sourceItem != null && sourceItem.getShowInfo() != null && context != null) {
            String vipId = PlayRelateUtils.getVipId(sourceItem);
            // The rights query is built from the tile's price, vipId, id and point-fee flag; the
            // leading 1 and the empty string are passed through as written.
            CommonSenateParam param = new CommonSenateParam(1, sourceItem.getShowInfo().getPrice(), vipId,
                    String.valueOf(sourceItem.getId()), "", sourceItem.getShowInfo().getIsPointFee());
            CommonVipInfo vipInfo = RightsManage.getInstance().getRightsVipInfo(param);
            // A null vip info leaves markView untouched, so it keeps whatever it showed before.
            if (vipInfo != null) {
                String rightsMark = vipInfo.getRightsMark();
                ResourceIdBean markIdBean = vipInfo.getRightsMarkIdBean();
                int markResId = markIdBean == null ? 0 : markIdBean.getId();
                // A mark is shown only for tiles whose vod info has is_fee 1. A remote mark URL is
                // preferred over the local resource, and a resource id of 0 counts as none.
                if (sourceItem.getVodInfo() != null && sourceItem.getVodInfo().getIs_fee() == 1
                        && !TextUtils.isEmpty(rightsMark)) {
                    GlideUtils.loadImageView(context, rightsMark, 0, markView, new ITransformation[0]);
                    markView.setVisibility(View.VISIBLE);
                } else if (sourceItem.getVodInfo() != null && sourceItem.getVodInfo().getIs_fee() == 1
                        && markResId != 0) {
                    markView.setImageDrawable(markIdBean.getDrawable());
                    markView.setVisibility(View.VISIBLE);
                } else {
                    // The image is cleared as well as hidden, so the previous mark does not
                    // reappear if the view is made visible again.
                    markView.setImageBitmap(null);
                    markView.setVisibility(View.GONE);
                }
            }
        } else {
            LogUtil.e(TAG, "sourceItem == null || sourceItem.getShowInfo() == null || context == null");
        }
    }

    /**
     * 根据 vipId 或 venderId 查找用户的包会员信息
     *
     * @param productCode 为空时不按 productCode 过滤
     */
    public static UserProfileResp.PackageVipList getVipUserProfile(TileShowBean sourceItem, String productCode) {
        // Any exception in the lookup, including one from RightsManage, is swallowed and the
        // method returns null.
        try {
            String playVenderId = getPlayVenderId(sourceItem);
            String vipId = PlayRelateUtils.getVipId(sourceItem);
            // Vendor ids are compared only when the tile has a numeric vendor id; otherwise only
            // the vipId can match.
            int venderId = 0;
            boolean hasVenderId = false;
            // For example, "123" gives venderId 123 with hasVenderId true; "ab" is logged and only
            // vipId matching remains.
            if (!TextUtils.isEmpty(playVenderId)) {
                try {
                    venderId = Integer.parseInt(playVenderId);
                    hasVenderId = true;
                } catch (NumberFormatException e) {
                    LogUtil.i(TAG, "playVenderId not numeric ", playVenderId);
                }
            }
            List<UserProfileResp.PackageVipList> packageVipList = RightsManage.getInstance().getPackageVipList();
            if (packageVipList != null) {
                int size = packageVipList.size();
                for (int i = 0; i < size; i++) {
                    UserProfileResp.PackageVipList vipItem = packageVipList.get(i);
                    // An empty productCode disables this filter; otherwise the vip item's
                    // productCode must equal it exactly.
                    if (vipItem != null
                            && (TextUtils.isEmpty(productCode) || productCode.equals(vipItem.productCode))) {
                        String resourceId = String.valueOf(vipItem.resourceId);
                        // The first item that matches wins: either its resourceId as a string
                        // equals vipId, or its venderId equals the parsed number. For example,
                        // vipId "55" matches resourceId 55.
                        if (TextUtils.equals(vipId, resourceId) || (hasVenderId && vipItem.venderId == venderId)) {
                            return vipItem;
                        }
                        LogUtil.i(TAG, "vipId not equal, venderId not equal");
                    }
                }
            }
        } catch (Exception e) {
            // 异常时视为未找到
        }
        return null;
    }

    /**
     * A positive tile vendor id wins, as its decimal string. Otherwise the play params id is
     * returned, which may itself be null. The result is "" only when neither source exists.
     */
    public static String getPlayVenderId(TileShowBean sourceItem) {
        String venderId = "";
        if (sourceItem != null && sourceItem.getVenderId() > 0) {
            venderId = String.valueOf(sourceItem.getVenderId());
        }
        if (TextUtils.isEmpty(venderId) && sourceItem != null && sourceItem.getVodInfo() != null
                && sourceItem.getVodInfo().getPlayParams() != null) {
            return sourceItem.getVodInfo().getPlayParams().getId();
        }
        return venderId;
    }

    /**
     * Multi-pay means buyType 15 on an item that neither is nor was pre-purchased; the overload
     * below reads the same two flags as 0/1 ints.
     */
    public static boolean isMultiPayVideo(VideoItemModel videoItem) {
        return videoItem != null && videoItem.getBuyType() == 15
                && !videoItem.isPrePurchase() && !videoItem.wasPrePurchase();
    }

    public static boolean isMultiPayVideo(VodContentDetailResp.VideoSourceItem videoItem) {
        return videoItem != null && videoItem.buyType == 15
                && videoItem.isPrePurchase == 0 && videoItem.wasPrePurchase == 0;
    }

    public static boolean hasGiftBags(VodContentDetailResp.VideoSourceItem videoItem) {
        ArrayList<GiftBag> giftBags = videoItem != null ? videoItem.getGiftBags() : null;
        return giftBags != null && !giftBags.isEmpty();
    }

    public static boolean hasGiftBags(VideoItemModel videoItem) {
        ArrayList<GiftBag> giftBags = videoItem != null ? videoItem.getGiftBags() : null;
        return giftBags != null && !giftBags.isEmpty();
    }

    /**
     * These buyType predicates overlap: 4 satisfies isSinglePayMedia, isPointPay, isVipPay and
     * isVipAndSingleDetail at once, so the order in which a caller tests them decides the outcome.
     */
    public static boolean isSinglePayMedia(int buyType) {
        return buyType == 3
                || buyType == 4
                || buyType == 5
                || buyType == 6;
    }

    public static boolean isSinglePayMedia(TileShowBean sourceItem) {
        int buyType = getBuyType(sourceItem);
        return isSinglePayMedia(buyType);
    }

    public static boolean isMiniMediaPay(int buyType) {
        return buyType == 8;
    }
    public static boolean isMiniMediaPay(TileShowBean sourceItem) {
        int buyType = getBuyType(sourceItem);
        return isMiniMediaPay(buyType);
    }

    /**
     * Returns 0 for a null tile or vod info; no buyType predicate in this class accepts 0.
     */
    public static int getBuyType(TileShowBean sourceItem) {
        DataVodInfo info = sourceItem != null ? sourceItem.getVodInfo() : null;
        return info != null ? info.buyType : 0;
    }

    public static int getBuyType(VodContentDetailResp detailResp) {
        return detailResp != null ? detailResp.buyType : 0;
    }

    public static boolean isPointPay(int buyType) {
        return buyType == 3
                || buyType == 4;
    }

    /**
     * 判断播放类型,是单点还是按点计费
     *
     * @param buyType 购买类型
     * @return
     */
    public static boolean isSingleOrPointVideo(int buyType) {
        return buyType == 3 || buyType == 5;
    }

    public static boolean isVipPay(int buyType) {
        return buyType == 6
                || buyType == 4
                || buyType == 2;
    }

    public static boolean isVipAndSingleDetail(int buyType) {
        return buyType == 6
                || buyType == 4;
    }

    public static boolean isMultiPayMedia(int buyType) {
        return buyType == 15
                || buyType == 16;
    }

    public static boolean isMultiPayMediaNoFreeVideo(int buyType) {
        return buyType == 15;
    }

    public static boolean isMultiPayMediaWithFreeVideo(int buyType) {
        return buyType == 16;
    }

    /**
     * Only 1004 and 1008 map to "movie"; every other id, unknown ones included, maps to "tv".
     */
    public static String getVODContentTypeByCategoryID(int categoryId) {
        String vodContentType = "tv";
        if (categoryId == 1004 || categoryId == 1008) {
            vodContentType = "movie";
        }
        return vodContentType;
    }

    public static String getVODContentTypeByCategoryID(VodContentDetailResp detailResp) {
        String vodContentType = "1001";
        return vodContentType;
    }

    /**
     * 详情页面是否是体育台
     *
     * @param categoryId
     * @return
     */
    public static boolean isSport(int categoryId) {

        return categoryId == 1007;
    }

    /**
     * 电视剧集合，包括 电视剧、动漫、少儿、纪录片
     *
     * @param categoryId
     * @return
     */
    public static boolean isTvSeriesCategory(int categoryId) {

        //1001，电视剧、1005，动漫、1012，少儿、1003，纪录片
        return categoryId == 1001
                || categoryId == 1005
                || categoryId == 1012
                || categoryId == 1003;
    }

    /**
     * 综艺集合
     *
     * @param categoryId
     * @return
     */
    public static boolean isVarietyCategory(int categoryId) {

        return categoryId == 1002
                || categoryId == 1021
                || categoryId == 1025
                || categoryId == 1016
                || categoryId == 1009
                || categoryId == 1017;
    }

    /**
     * 排除不标准的string
     *
     * @param value
     * @return
     */
    public static boolean isInvalidScore(String value) {
        // Null, empty, "null", "0" and "0.0" are invalid. The match is exact, so "0.00" or " 0"
        // count as valid.
        if (TextUtils.isEmpty(value)) {
            return true;
        }
        return TextUtils.equals("null", value)
                || TextUtils.equals("0", value)
                || TextUtils.equals("0.0", value);
    }

    /**
     * Returns true only when both system properties equal the fixed strings below. A missing key
     * reads as "", which never matches.
     */
    public static boolean isMSD848A() {
        String device = SystemProperties.get("ro.product.device", "");
        LogUtil.d(TAG, "isMSD848A() device = ", device);
        String MSD848A = "MSD6A848";
        if (MSD848A.equals(device)) {
            String androidCode = SystemProperties.get("ro.build.version.release", "");
            LogUtil.d(TAG, "isMSD848A() androidCode = ", androidCode);
            String ANDROID810 = "8.1.0";
            if (ANDROID810.equals(androidCode)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取电影上映时间
     * @param videoDetail
     * @return
     */
    public static String getPubYear(VodContentDetailResp videoDetail) {
        // Sports items return sportsUpdateTime unchanged, without trimming to a year, and it may
        // be null.
        if (videoDetail == null) {
            return "";
        }

        if (isSport(videoDetail.category_id)) {
            return videoDetail.sportsUpdateTime;
        }

        String timeBegin = "";//发布时间
        // The date is cut at the first "T", then four characters are kept: "1234-56-78T00:00"
        // becomes "1234-56-78", then "1234". A shorter string such as "12" passes through
        // untrimmed.
        if (!TextUtils.isEmpty(videoDetail.pubdate)) {
            timeBegin = videoDetail.pubdate;
            if (timeBegin.contains("T")) {
                timeBegin = timeBegin.substring(0, timeBegin.indexOf("T"));
            }
            if (timeBegin.length() >= 4) {
                timeBegin = timeBegin.substring(0, 4);//"2000"
            }
        }
        return timeBegin;
    }

    public static String getPubYear(TileShowBean sourceItem) {
        // Returns "" for a null tile or vod info, a sports category or an empty pubdate; otherwise
        // it trims like the overload above.
        if (sourceItem == null
                || sourceItem.getVodInfo() == null
                || sourceItem.getVodInfo() == null
                || isSport(sourceItem.getVodInfo().getCategory_id())
                || sourceItem.getVodInfo() == null
                || TextUtils.isEmpty(sourceItem.getVodInfo().getPubdate())) {
            return "";
        }

        String timeBegin = sourceItem.getVodInfo().getPubdate();
        if (timeBegin.contains("T")) {
            timeBegin = timeBegin.substring(0, timeBegin.indexOf("T"));
        }
        if (timeBegin.length() >= 4) {
            timeBegin = timeBegin.substring(0, 4);//"2000"
        }
        return timeBegin;
    }

    /**
     * 更新时间
     * @param videoDetail
     * @return
     */
    public static String getUpdateDate(VodContentDetailResp videoDetail) {
        String date = "";
        if (videoDetail != null && !TextUtils.isEmpty(videoDetail.pubdate)) {
            String pudate = videoDetail.pubdate;

            // Keeps the first ten characters, so "1234-56-78T00:00" gives "1234-56-78"; a pubdate
            // shorter than ten characters gives "".
            if (pudate.length() >= 10) {
                date = pudate.substring(0, 10);//yyyy-MM-dd
            }
        }
        return date;
    }

    public static String getUpdateDate(TileShowBean sourceItem) {
        String date = "";
        if (sourceItem != null
                && sourceItem.getVodInfo() != null
                && !TextUtils.isEmpty(sourceItem.getVodInfo().getPubdate())) {
            String pudate = sourceItem.getVodInfo().getPubdate();

            if (pudate.length() >= 10) {
                date = pudate.substring(0, 10);//yyyy-MM-dd
            }
        }
        return date;
    }

    /**
     * Only the first vipzone is ever consulted; the result is null when the response is null or
     * the list is null or empty.
     */
    private static VodContentDetailResp.Vipzone getVipzone(VodContentDetailResp detailResp) {
        VodContentDetailResp.Vipzone vipzone = null;
        if (detailResp != null) {
            if (detailResp.vipzones != null && detailResp.vipzones.size() > 0) {
                vipzone = detailResp.vipzones.get(0);
            }
        }
        return vipzone;
    }

    /**
     * 获取vipId
     *
     * @param detailResp
     * @return
     */
    public static String getVipzoneID(VodContentDetailResp detailResp) {
        VodContentDetailResp.Vipzone vipzone = getVipzone(detailResp);
        String vipId = null;
        if (vipzone != null) {
            vipId = vipzone.id;
        }
        // An empty or "-1" vipzone id falls back to the vipId field of the first package_vip_id
        // entry. With no such entry the result is "", never null.
        if (TextUtils.isEmpty(vipId) || PARAM_DEFAULT.equals(vipId)) {
            VodContentDetailResp.PackageVipId packageVipId = getPackageVip(detailResp);
            if (packageVipId != null) {
                vipId = String.valueOf(packageVipId.vipId);
            } else {
                vipId = "";
            }
        }
        LogUtil.d(TAG, "getVipId vipid , ", vipId, ",mDetailResp!=null is ", (detailResp != null));
        return vipId;
    }

    /**
     * Returns 0 when there is no vipzone.
     */
    public static int getVipzoneResourceType(VodContentDetailResp detailResp) {
        VodContentDetailResp.Vipzone vipzone = getVipzone(detailResp);
        if (vipzone != null) {
            return vipzone.resourceType;
        }
        return 0;
    }


    /**
     * 取和当前清晰度一致的 productPackageVipId
     *
     * @param detailResp
     * @param productCode 清晰度
     * @return packageVipId(resourceId)
     */
    public static String getCurProductCodeVipId(VodContentDetailResp detailResp, String productCode) {
        // Returns the first entry whose productCode matches exactly and whose resourceId is
        // positive, or null when none qualifies. The raw List is cast per element, so every entry
        // must be a ProductVipIdItem.
        if (detailResp != null
                && (detailResp.productPackageVipId != null && detailResp.productPackageVipId.size() > 0)) {
            List vipIds = detailResp.productPackageVipId;
            int size = vipIds.size();
            LogUtil.i(TAG, "getCurProductCodeVipId curPage productCode:", productCode);

            for (int i = 0; i < size; i++) {
                ProductVipIdItem vipIdItem = (ProductVipIdItem) vipIds.get(i);
                if (vipIdItem != null
                        && TextUtils.equals(productCode, vipIdItem.getProductCode())
                        && vipIdItem.getResourceId() > 0) {
                    LogUtil.d(TAG, "getCurProductCodeVipId success");
                    return String.valueOf(vipIdItem.getResourceId());
                }
            }
        }
        LogUtil.d(TAG, "getCurProductCodeVipId failed");
        return null;
    }

    /**
     * 显示分辨率，HD,UHD,1080P
     *
     * @param productcode
     * @return
     */
    public static String getResolutionByDefinition(String productcode) {
        // Unknown or null codes return "HD", the same as "21".
        String resouTion = "HD";

        if ("21".equals(productcode)) {
            resouTion = "HD";
        } else if ("31".equals(productcode)) {
            resouTion = "UHD";
        } else if ("41".equals(productcode)) {
            resouTion = "1080P";
        }
        return resouTion;
    }

    public static String getVipzoneTitle(VodContentDetailResp detailResp) {
        VodContentDetailResp.Vipzone vipzone = getVipzone(detailResp);
        String vipTitle = "";
        if (vipzone != null) {
            vipTitle = vipzone.title;
        }
        return vipTitle;
    }

    /**
     * 查询播放能力
     *
     * @return
     */
    public static PlayAbility getPlayAbility() {
        // A null result is not cached, so PlayAdapter is asked again on the next call; once
        // non-null, the same object is returned for the life of the process.
        if (mPlayAbility == null) {
            mPlayAbility = PlayAdapter.getInstance().getPlayAbility();
        }
        return mPlayAbility;
    }

    public static boolean isHimax(int mode) {
        // Requires mode 1, a non-null play ability and the device ability flag from
        // isSupportHimax.
        return getPlayAbility() != null && (1 == mode) && isSupportHimax();
    }

    /**
     * 是否为杜比视频和是否支持杜比
     *
     * @param videoWayNames videoWayNames
     * @return Dolby
     */
    public static boolean isDolbyAudio(List<String> videoWayNames) {
        PlayAbility ability = getPlayAbility();
        // Needs getDolby() on the play ability and at least one of the three listed audio way
        // names. A null or empty list returns false before the flag is read.
        return ability != null
                && (videoWayNames != null && videoWayNames.size() > 0)
                && ability.getDolby()
                && (videoWayNames.contains("dolby_stereo")
                || videoWayNames.contains("dolby_audio_7_1")
                || videoWayNames.contains("dolby_audio_5_1"));
    }

    /**
     * 支持杜比视频和支持HDR
     *
     * @param videoWayNames videoWayNames
     * @return Dolby Vision
     */
    public static boolean isDolbyVision(List<String> videoWayNames) {
        PlayAbility ability = getPlayAbility();
        // Needs getHDR() on the play ability and the exact name "dolby_vision" in the list.
        return ability != null
                && (videoWayNames != null && videoWayNames.size() > 0)
                && ability.getHDR()
                && videoWayNames.contains("dolby_vision");

    }

    /**
     * Returns false whenever the build config, component context, service, ability set or
     * "isHimax" item is missing; otherwise it returns the item's boolean value.
     */
    private static boolean isSupportHimax() {
        boolean isSupport = false;
        IDeviceVersionAbilityService deviceVersionAbilityService = null;
        if (VodBuildConfig.getInstance() != null && VodBuildConfig.getInstance().getComponentContext() != null) {
            IComponentContext componentContext = VodBuildConfig.getInstance().getComponentContext();
            deviceVersionAbilityService = componentContext.getService(IDeviceVersionAbilityService.class);
        }

        if (deviceVersionAbilityService != null) {
            DeviceVersionAbility bos = deviceVersionAbilityService.getDeviceVersionAbility();
            if (bos != null) {
                DeviceVersionAbility.AbilityItem abilityItem = bos.getAbility("isHimax");
                if (abilityItem != null) {
                    isSupport = abilityItem.getAbilityValue();
                    LogUtil.i(TAG, "isSupportHimax, --isSupport=", isSupport);
                }
            }
        }

        return isSupport;
    }

    /**
     * 接口获取 supportVodAdvanceVender 能力列表
     *
     * @return 能力列表，获取失败时为 null
     */
    public static List<String> getSupportVodAdvanceVenderList() {
        // Returns null when any link in the chain is missing; an error is logged only when the
        // ability item itself is absent. Otherwise the ability item's list is returned directly.
        List<String> result = null;
        if (VodBuildConfig.getInstance() != null) {
            IComponentContext componentContext = VodBuildConfig.getInstance().getComponentContext();
            if (componentContext != null) {
                IDeviceVersionAbilityService versionAbilityService =
                        componentContext.getService(IDeviceVersionAbilityService.class);
                if (versionAbilityService != null) {
                    DeviceVersionAbility bos = versionAbilityService.getDeviceVersionAbility();
                    if (bos != null) {
                        DeviceVersionAbility.AbilityItem abilityItem =
                                bos.getAbility("supportVodAdvanceVender");
                        if (abilityItem != null) {
                            LogUtil.d(TAG, "getSupportVodAdvanceVender|result= ", abilityItem);
                            return abilityItem.getAbilityList();
                        } else {
                            LogUtil.e(TAG, "getSupportVodAdvanceVender|abilityItem is null!");
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * 获取能力列表以逗号拼成的字符串
     *
     * @return 例如 "a,b,c"
     */
    public static String getSupportVodAdvanceVenderListStr() {
        List<String> abilityList = getSupportVodAdvanceVenderList();
        // Returns null for both a missing and an empty list. Otherwise the items are joined with
        // commas and no spaces, so ["a", "b"] gives "a,b".
        if (abilityList == null || abilityList.isEmpty()) {
            return null;
        }
        int length = abilityList.size();
        StringBuilder strBuffer = new StringBuilder();
        for (int i = 0; i < length; i++) {
            strBuffer.append(abilityList.get(i));
            if (i < length - 1) {
                strBuffer.append(",");
            }
        }
        return strBuffer.toString();
    }

    /**
     * Uses '|' as the separator and "" as the default.
     */
    public static String getStringFromListWithDefault(List<String> abilityList) {
        return getStringFromListWithDefault(abilityList, '|', "");
    }


    /**
     * 从后台列表（List<String>）获取拼装字符串，例如（" a | b | c "）
     *
     * @param abilityList  list
     * @param itemDiv      分隔字符
     * @param defaultValue 获取失败时的默认值
     * @return String
     */
    public static String getStringFromListWithDefault(List<String> abilityList, char itemDiv, String defaultValue) {
        if (abilityList != null && abilityList.size() > 0) {
            int length = abilityList.size();
            StringBuilder strBuffer = new StringBuilder();
            for (int i = 0; i < length; i++) {
                // Each item gets one space on each side, and the separator goes only between
                // items: ["x"] gives " x ", and ["x", "y"] with ',' gives " x , y ".
                strBuffer.append(" " + abilityList.get(i) + " ");
                if (i != length - 1) {
                    strBuffer.append(itemDiv);
                }
            }
            return strBuffer.toString();
        }
        return defaultValue;
    }


    /**
     * 根据下标，获取 video Item
     *
     * @param videoMap video map
     * @param position video position
     * @return video item
     */
    public static VodContentDetailResp.VideoSourceItem getVideoItem(ConcurrentHashMap<Integer, VodContentDetailResp.VideoSourceItem> videoMap, int position) {
        // position is used as a map key, not an index, so a missing key returns null even when the
        // map has entries.
        VodContentDetailResp.VideoSourceItem item = null;
        if (videoMap != null && videoMap.size() > 0) {
            item = videoMap.get(position);
        }
        return item;
    }

    /**
     * @param videoList 视频列表
     * @param position  index
     * @return 获取播放位置的视频信息
     */
    public static VodContentDetailResp.VideoSourceItem getVideoItem(List<VodContentDetailResp.VideoSourceItem> videoList, int position) {
        VodContentDetailResp.VideoSourceItem item = null;
        // Bounds-checked: a negative or too-large position returns null instead of throwing.
        if (videoList != null && videoList.size() > 0 && videoList.size() > position && position >= 0) {
            item = videoList.get(position);
        }
        return item;
    }

    public static boolean hasVideoItem(ConcurrentHashMap<Integer, VodContentDetailResp.VideoSourceItem> videoMap) {
        boolean hasItem = false;
        if (videoMap != null && videoMap.size() > 0) {
            hasItem = true;
        }
        return hasItem;
    }

    /**
     * The vendor id comes from the first play way only; it is 0 when there is none.
     */
    public static int getVideoItemVendorId(VodContentDetailResp.VideoSourceItem item) {
        int vendorId = 0;
        if (item != null && item.play_ways != null && item.play_ways.size() > 0) {
            VodContentDetailResp.VideoSourceItem.PlayWay playway = item.play_ways.get(0);
            if (playway != null) {
                vendorId = playway.id;
            }
        }
        return vendorId;
    }

    /**
     * @param item 选集信息
     * @return 判断是否付费视频
     */
    public static boolean isFeeVideoItem(VodContentDetailResp.VideoSourceItem item) {
        boolean is_feeItem = false;
        if (item != null) {
            // A first play way with fee 1 makes the item a fee item regardless of the limited-free
            // fields.
            if (getVideoItemFee(item) == 1) { // 1  收费
                return true;
            }

            if (item.isLimitFree == 1) { // 是否限免
                is_feeItem = false;
                // Example: with limitFreeEndTime 1000 and now 930, 1000 − 60 = 940 ≥ 930, so the
                // result is true; at now 950 it is false. The 60-second margin flips the result
                // one minute before the stored end time.
                long currentTime = SystemTime.currentTimeSeconds();
                long limitFreeEndTime = item.limitFreeEndTime - 60L;
                if (limitFreeEndTime >= currentTime) {
                    is_feeItem = true;
                }
            }
        }
        return is_feeItem;
    }

    /**
     * Reads fee from the first play way only; it is 0 when absent.
     */
    public static int getVideoItemFee(VodContentDetailResp.VideoSourceItem item) {
        int fee = 0;
        if (item != null && item.play_ways != null && item.play_ways.size() > 0) {
            VodContentDetailResp.VideoSourceItem.PlayWay playway = item.play_ways.get(0);
            if (playway != null) {
                fee = playway.fee;
            }
        }
        return fee;
    }

    /**
     * 获取切换清晰度的各种播放参数
     *
     * @param item 选集信息
     * @return 不同清晰度对应的播放参数
     */
    public static HashMap<String, VodStream> getChangeDefinitionPlayParams(VodContentDetailResp.VideoSourceItem item) {
        HashMap<String, VodStream> changeDefBackUrls = new HashMap<>();
        if (item != null && item.play_ways != null && item.play_ways.size() > 0) {
            // Play ways are keyed by video_quality, and ways with an empty quality are skipped. A
            // later way with the same quality replaces an earlier one. A map is always returned,
            // empty when nothing qualifies.
            for (VodContentDetailResp.VideoSourceItem.PlayWay playWay : item.play_ways) {
                String playUrl = playWay.video_play_url;
                String videoQuality = playWay.video_quality;
                if (!TextUtils.isEmpty(videoQuality)) {
                    changeDefBackUrls.put(videoQuality, new VodStream(null, playUrl));
                }
            }
        }
        return changeDefBackUrls;
    }

    /**
     * 提取第一集播放参数中的 resourceId
     *
     * @param videoMap 剧集列表
     * @return String
     */
    public static String getVideoPlayParamResourceId(ConcurrentHashMap<Integer, VodContentDetailResp.VideoSourceItem> videoMap) {
        String resourceId = "";
        // Reads the item stored under key 0 and parses its first play way's video_play_param as
        // JSON. optString yields "" for a missing key, and a parse failure also leaves "".
        VodContentDetailResp.VideoSourceItem item = getVideoItem(videoMap, 0);
        try {
            if (item != null && item.play_ways != null && item.play_ways.size() > 0) {
                VodContentDetailResp.VideoSourceItem.PlayWay playway = item.play_ways.get(0);
                if (playway != null) {
                    String playParam = playway.video_play_param;
                    if (!TextUtils.isEmpty(playParam)) {
                        JSONObject paramobj = new JSONObject(playParam);
                        resourceId = paramobj.optString("resourceId");
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resourceId;
    }

    public static VodContentDetailResp.PackageVipId getPackageVip(VodContentDetailResp detailResp) {
        VodContentDetailResp.PackageVipId packageVipId = null;
        if (detailResp != null) {
            // The raw list is cast to PackageVipId, and only the first entry counts.
            List list = detailResp.package_vip_id;

            if (list != null && list.size() > 0) {
                packageVipId = (VodContentDetailResp.PackageVipId) list.get(0);
            }
        }
        return packageVipId;
    }

    /**
     * Reads the entry's id field, while getVipzoneID reads the vipId field of the same entry.
     */
    public static String getPackageVipId(VodContentDetailResp detailResp) {
        String vipId = "";
        VodContentDetailResp.PackageVipId packageVipId = getPackageVip(detailResp);
        if (packageVipId != null) {
            vipId = String.valueOf(packageVipId.id);
        }
        return vipId;
    }

    public static String getPackageVipResourceType(VodContentDetailResp detailResp) {
        String getPackageVipResourceType = "";
        VodContentDetailResp.PackageVipId packageVipId = getPackageVip(detailResp);
        if (packageVipId != null) {
            getPackageVipResourceType = String.valueOf(packageVipId.resourceType);
        }
        return getPackageVipResourceType;
    }

    public static String getPackageVipTitle(VodContentDetailResp detailResp) {
        String title = "";
        VodContentDetailResp.PackageVipId packageVipId = getPackageVip(detailResp);
        if (packageVipId != null) {
            // String.valueOf turns a null title into the text "null".
            title = String.valueOf(packageVipId.title);
        }
        return title;
    }

    public static String getVipResourceType(VodContentDetailResp detailResp) {
        String vipResourceType = "";
        vipResourceType = getPackageVipResourceType(detailResp);
        // getPackageVipResourceType is "" only when there is no package entry, so the vipzone type
        // is used only then, giving "0" if the vipzone is also absent.
        if (TextUtils.isEmpty(vipResourceType)) {
            vipResourceType = String.valueOf(getVipzoneResourceType(detailResp));
        }
        return vipResourceType;
    }

    public static String formatReleaseDate(String date) {
        String releaseDate = "";
        if (TextUtils.isEmpty(date)) return releaseDate;

        // Trims the same way as getPubYear, then puts the year into the vod_imp_text_year
        // resource; JuApplication.sContext must be set before calling.
        if (date.contains("T")) {
            date = date.substring(0, date.indexOf("T"));
        }

        if (date.length() >= 4) {
            date = date.substring(0, 4);//"2000"
        }

        if (!TextUtils.isEmpty(date)) {
            releaseDate = JuApplication.sContext.getString(R.string.vod_imp_text_year, date);
        }
        return releaseDate;
    }

    /**
     * 获取视频时长
     *
     * @return 视频时长
     */
    public static String getLength(ConcurrentHashMap<Integer, VodContentDetailResp.VideoSourceItem> videoMap) {
        String length = "0";
        VodContentDetailResp.VideoSourceItem item = null;
        if (videoMap != null && videoMap.size() > 0) {
            // Reads key 0 and divides time_length by 60 with integer division: 150 gives "2" and
            // 59 gives "0". The result is also "0" when the map or item is missing.
            item = videoMap.get(0);
            if (item != null) {
                length = String.valueOf(item.time_length / 60);
            }
        }
        return length;
    }

    /**
     * Each video_page_info entry holds comma-separated tokens shaped key_rest. For example, key
     * "2" with entry "1_a,2_b_c" returns ["2", "b", "c"]. contains is only a pre-filter; the
     * token's first part must equal the key exactly, so "2" does not match "12_x". Tokens without
     * "_" are ignored.
     */
    public static String[] findPage(String key, VodContentDetailResp detailResp) {
        if (detailResp != null) {
            List stringList = detailResp.video_page_info;
            if (stringList == null || stringList.size() <= 0) {
                return null;
            }
            for (String value : (List<String>) stringList) {
                if (!TextUtils.isEmpty(value) && !TextUtils.isEmpty(key) && value.contains(key)) {
                    String[] strs;
                    if (value.contains(",")) {
                        strs = value.split(",");
                    } else {
                        strs = new String[1];
                        strs[0] = value;
                    }

                    for (String str : strs) {
                        String[] combo = str.split("_");
                        if (combo.length > 1) {
                            if (key.equals(combo[0])) {
                                return combo;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Matches tokens the same way as findPage, but over clip_page_info.
     */
    public static String[] findClipPage(String key, VodContentDetailResp detailResp) {
        if (detailResp != null) {
            List stringList = detailResp.clip_page_info;
            if (stringList == null || stringList.size() <= 0) {
                return null;
            }
            for (String value : (List<String>) stringList) {
                if (!TextUtils.isEmpty(value) && !TextUtils.isEmpty(key) && value.contains(key)) {
                    String[] strs;
                    if (value.contains(",")) {
                        strs = value.split(",");
                    } else {
                        strs = new String[1];
                        strs[0] = value;
                    }

                    for (String str : strs) {
                        String[] combo = str.split("_");
                        if (combo.length > 1) {
                            if (key.equals(combo[0])) {
                                return combo;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    // 加载更多时将更多的剧集放进集合
    public static ConcurrentHashMap<Integer, VodContentDetailResp.VideoSourceItem> addContentSourceItems(ConcurrentHashMap<Integer, VodContentDetailResp.VideoSourceItem> videoMap, List<VodContentDetailResp.VideoSourceItem> sourceItems, int pageIndex, int eachLoadSum, boolean isClip) {
        // A null map is replaced with a new one, which is what gets returned; callers must use the
        // return value.
        if (videoMap == null) videoMap = new ConcurrentHashMap<Integer, VodContentDetailResp.VideoSourceItem>();
        if (sourceItems != null && sourceItems.size() > 0) {
            // Non-positive page sizes default to 30.
            if (eachLoadSum <= 0) {
                eachLoadSum = 30;
            }
            int offset = getStartSaveIndex(pageIndex, eachLoadSum, isClip); //去掉首次加载
            int size = sourceItems.size();
            LogUtil.i(TAG, "addContentSourceItems page=", pageIndex, ", rows=", eachLoadSum, ",startIndex=", offset, ",size=", size, ",isClip=", isClip);

            // Items are written at offset + i, overwriting existing entries at those keys, so
            // reloading a page replaces items rather than duplicating them.
            for (int i = 0; i < sourceItems.size(); i++) {
                VodContentDetailResp.VideoSourceItem videoSourceItem = sourceItems.get(i);
                videoMap.put(i + offset, videoSourceItem);
            }
        }
        LogUtil.d(TAG, "addContentSourceItems videoMap.size=", videoMap.size());
        return videoMap;
    }

    /**
     * Clip pages are uniform: page 3 with 30 rows starts at 60. Other lists have a first page of
     * FIRST_SERIES_ONE_PAGE_COUNT items, so page 1 starts at 0 and page 3 with 30 rows starts at
     * 30 + FIRST_SERIES_ONE_PAGE_COUNT.
     */
    public static int getStartSaveIndex(int pageIndex, int eachLoadSum, boolean isClip) {
        if (isClip){
            return (pageIndex-1) * eachLoadSum;
        }
        return pageIndex > 1 ?
                (pageIndex - 2) * eachLoadSum + VideoDetailDataManager.FIRST_SERIES_ONE_PAGE_COUNT
                : 0;
    }

    /**
     * Returns the first play way's video_play_param, or null when absent.
     */
    public static String getItemPlayParam(VodContentDetailResp.VideoSourceItem item) {
        String playParam = null;
        if (item != null && item.play_ways != null && item.play_ways.size() > 0) {
            VodContentDetailResp.VideoSourceItem.PlayWay playway = item.play_ways.get(0);
            if (playway != null) {
                playParam = playway.video_play_param;
            }
        }
        return playParam;
    }

    /**
     * For an item, title is used first, then sub_title, else "". A null item gives the loading
     * text, or "" when there is no context.
     */
    public static String generateClipTitle(Context context, VodContentDetailResp.VideoSourceItem item) {
        String clipTitle = "";
        if (item != null) {
            // 标题
            if (!TextUtils.isEmpty(item.title)) {
                clipTitle = item.title;
            } else if (!TextUtils.isEmpty(item.sub_title)) {
                clipTitle = item.sub_title;
            }
        } else if (context != null) {
            clipTitle = context.getResources().getString(R.string.vod_imp_series_loading);
        }
        return clipTitle;
    }

    /**
     * sub_title wins when present. The fallback number counts down from the end: with totalCount
     * 10, position 0 gives "10" and position 9 gives "1".
     */
    public static String generateVarietyTitle(Context context, VodContentDetailResp.VideoSourceItem item, final int position, final int totalCount) {
        String name = "";
        if (context == null) return name;
        if (item != null) {
            final String episodeName = String.valueOf(totalCount - position);
            // 标题
            if (!TextUtils.isEmpty(item.sub_title)) {
                name = item.sub_title;
            } else {
                name = context.getResources().getString(R.string.vod_imp_detail_variety_play_name, episodeName);
            }
        } else {
            name = context.getResources().getString(R.string.vod_imp_series_loading);
        }
        return name;
    }

    // 综艺播放名, position 从0开始
    public static String generateVarietyEpisode(Context context, final int containerType, final int categoryId, VodContentDetailResp.VideoSourceItem item, final int position, final int totalCount, int dataOrder) {
        // item must not be null, because its fields are read before any check.
        if (context == null) {
            return null;
        }
        String playEpisodeName;
        String seriesIndex = String.valueOf(item.series);
        String seriesDescription = String.valueOf(item.series_description);
        // For variety and sports the order is series_description, then series, then the computed
        // number. String.valueOf turns a null description into "null", which is why that literal
        // is rejected.
        if (isVarietyCategory(categoryId) || isSport(categoryId)) {
            if (!TextUtils.isEmpty(seriesDescription) && !"null".equals(seriesDescription)) {
                playEpisodeName = context.getResources().getString(R.string.vod_imp_detail_variety_play_name, seriesDescription);
            } else if (!TextUtils.isEmpty(seriesIndex)) {
                playEpisodeName = context.getResources().getString(R.string.vod_imp_detail_variety_play_name, seriesIndex);
            } else {
                String episodeName = "";
                // dataOrder 0 counts up, so position 2 gives "3"; any other order counts down, so
                // totalCount 10 with position 2 gives "8".
                if (dataOrder == 0) {
                    episodeName = String.valueOf(position + 1);
                } else {
                    episodeName = String.valueOf(totalCount - position);
                }
                playEpisodeName = context.getResources().getString(R.string.vod_imp_detail_variety_play_name, episodeName);
            }
        } else {
            String episodeName;
            if (dataOrder == 0) {
                episodeName = String.valueOf(position + 1);
            } else {
                episodeName = String.valueOf(totalCount - position);
            }
            // For containerType 3 the series value is preferred over the computed number; a
            // non-empty series_description then overrides both.
            playEpisodeName = containerType == 3 ? (!TextUtils.isEmpty(seriesIndex) ? context.getResources().getString(R.string.vod_imp_detail_series_play_name, seriesIndex) :
                    context.getResources().getString(R.string.vod_imp_detail_series_play_name, episodeName)) :
                    context.getResources().getString(R.string.vod_imp_detail_series_play_name, episodeName);
            if (!TextUtils.isEmpty(item.series_description)) {
                playEpisodeName = context.getResources().getString(R.string.vod_imp_detail_series_play_name, item.series_description);
            }
        }
        return playEpisodeName;
    }


    public static String generateVarietyDate(VodContentDetailResp.VideoSourceItem item) {
        String showDate = "";
        if (item != null) {
            String pubdate = item.pubdate;
            // The first eight characters are read as 4-2-2 digits: "12345678" gives "1234-56-78".
            // A shorter or empty pubdate gives "".
            if (!TextUtils.isEmpty(pubdate) && pubdate.length() >= 8) {
                String year = pubdate.substring(0, 4);
                String month = pubdate.substring(4, 6);
                String day = pubdate.substring(6, 8);
                showDate = year + "-" + month + "-" + day;
            }
        }
        return showDate;
    }

    public static boolean is4k(boolean is4K) {
        boolean support4K = false;
        // 4K requires both getDef_4k() and getH265(); when is4K is false the result is false
        // without querying abilities.
        if (is4K) {
            PlayAbility playAbility = getPlayAbility();
            support4K = playAbility != null && playAbility.getDef_4k() && playAbility.getH265();
        }
        return support4K;
    }

    public static boolean is8K(String definition) {
        if (definition != null && !TextUtils.isEmpty(definition)) {
            LogUtil.d(TAG, "is8K .definition=", definition, "--8k--", definition.contains("61"));
            // This is a substring match: any definition containing "61" is checked against
            // getDef_8k().
            if (definition.contains("61")) {
                PlayAbility playAbility = getPlayAbility();
                if (playAbility != null) {
                    LogUtil.d(TAG, "is8K .definition=", playAbility.getDef_8k());
                    return playAbility.getDef_8k();
                }
            }
        }
        return false;
    }

    /**
     * 发送天搜视频内容对应的自定义VCA信息
     *
     * @param smartImageVcaEntity smartImageVcaEntity
     */

    public static void sendSmartImageVcaBroadcast(SmartImageVcaEntity smartImageVcaEntity) {
        if (smartImageVcaEntity != null) {
            Context context = JuApplication.sContext;
            if (context != null) {
                // The entity is serialized to JSON and sent as the "data" extra, alongside a fixed
                // package-name extra. Nothing is sent if the entity or JuApplication.sContext is
                // null.
                String sendBroadcastData = JsonUtil.serialize(smartImageVcaEntity);
                Intent intent = new Intent(TUSOU_VCA_BROADCAST);
                intent.putExtra("pkgName", "com.fenmevik.tv.vod");
                intent.putExtra("data", sendBroadcastData);
                context.sendBroadcast(intent);
                LogUtil.i(TAG, "sendSmartImageVcaBroadcast() data = ", sendBroadcastData);
            }
        }
    }

    /**
     * 处理天搜视频内容对应的自定义VCA信息
     *
     * @param videoInfo videoInfo
     */
    public static void handleSmartImageVca(BasePlayInfo videoInfo, String mode) {
        if (videoInfo == null) {
            LogUtil.e(TAG, "handleSmartImageVca() mSmartImageReceiver videoInfo is NULL");
            return;
        }

        String categoryId = videoInfo.getCategoryId();
        LogUtil.i(TAG, "handleSmartImageVca() categoryId = ", categoryId);

        SmartImageVcaEntity smartImageVcaEntity = new SmartImageVcaEntity();
        smartImageVcaEntity.programId = videoInfo.getProgramId();
        smartImageVcaEntity.episodeId = videoInfo.getEpisodeId();
        smartImageVcaEntity.title = videoInfo.getTitle();
        smartImageVcaEntity.categoryId = categoryId;
        smartImageVcaEntity.contentType = videoInfo.getContentType();
        smartImageVcaEntity.vendorId = videoInfo.getVendorId();

        // The display mode comes from PlayRelateUtils for the category id string.
        smartImageVcaEntity.modeId = PlayRelateUtils.getDisplayMode(categoryId);
        // videoId falls back to episodeId when the play info has no video id.
        if (TextUtils.isEmpty(videoInfo.getmVideoId())) {
            LogUtil.i(TAG, "handleSmartImageVca() VideoId is null, so set episodeId");
            smartImageVcaEntity.videoId = videoInfo.getEpisodeId();
        } else {
            smartImageVcaEntity.videoId = videoInfo.getmVideoId();
        }
        // The position is divided by 1000 with integer division, so 12345 gives 12.
        smartImageVcaEntity.currentTime = videoInfo.getPosition() / 1000;
        smartImageVcaEntity.index = getSeriesIndex(videoInfo);
        sendSmartImageVcaBroadcast(smartImageVcaEntity);
    }

    /*
     * 获取当前视频内容的集数、期数或者连续剧下播放的时间
     */
    public static String getSeriesIndex(BasePlayInfo videoInfo) {
        if (videoInfo == null) {
            LogUtil.e(TAG, "getSeriesIndex failed: null videoInfo");
            return "";
        }

        String seriesIndex = "";
        String series = videoInfo.getEpisodeSeries();//后台中定义的集数id
        String categoryId = videoInfo.getCategoryId();
        // Empty or non-numeric category ids skip classification; isDigitsOnly is checked before
        // parseInt.
        if (!TextUtils.isEmpty(categoryId) && TextUtils.isDigitsOnly(categoryId)) {
            int category = Integer.parseInt(categoryId);
            // TV-series categories use the episode series value, while variety and sports use the
            // pub date.
            if (isTvSeriesCategory(category)) {
                seriesIndex = series;
            } else if (isVarietyCategory(category) || isSport(category)) {
                seriesIndex = videoInfo.getPubDate();
            }
        }

        // The fallback is the zero-based episode index plus one, so index 0 gives "1".
        if (TextUtils.isEmpty(seriesIndex)) {
            seriesIndex = String.valueOf(videoInfo.getEpisodeIndex() + 1);
        }
        LogUtil.d(TAG, "getSeriesIndex seriesIndex:", seriesIndex);
        return seriesIndex;
    }

    public static boolean isCanJumpH5Pay(MarketCouponInfo.DataInfo dataInfo) {
        if (dataInfo == null) {
            return false;
        }
        int cashierForm = dataInfo.cashierForm;
        String h5Addr = dataInfo.h5Addr;
        String juui8InFocusImage = dataInfo.juui8InFocusImage;
        String juui8OutFocusImage = dataInfo.juui8OutFocusImage;
        // Requires cashierForm 2, a non-empty h5Addr and at least one of the two focus images.
        return cashierForm == 2
                && !TextUtils.isEmpty(h5Addr)
                && ((!TextUtils.isEmpty(juui8InFocusImage)) || (!TextUtils.isEmpty(juui8OutFocusImage)));
    }

    /**
     * 是否支持预购,不需要前置条件
     *
     * @param detailResp
     * @return
     */
    public static boolean isPrePurchaseMedia(VodContentDetailResp detailResp) {
        if (detailResp == null) return false;

        // Order matters: videoGiftBag 1 returns true before the gift id is considered.
        if (detailResp.videoGiftBag == 1) { // 单点预订购
            return true;
        }

        boolean hasGiftId = !TextUtils.isEmpty(detailResp.giftId) && !TextUtils.equals("0", detailResp.giftId);
        // A gift id that is neither empty nor "0" decides the result on its own, so
        // prePurchaseFlag is read only when no such id exists. With packageExpireAdvanceEnable 0
        // the result is true; otherwise it comes from comparing the SDK clock with giftStartTime
        // and giftEndTime.
        if(hasGiftId) {
            if (detailResp.packageExpireAdvanceEnable == 0) { // 全量预购
                return true;
            } else {
                long now =SystemTime.currentTimeMillisFromHiSDK();
                return now > detailResp.giftStartTime || now < detailResp.giftEndTime;
            }
        }
        return TextUtils.equals(detailResp.prePurchaseFlag, "1"); // 是否具备预购属性
    }

    /**
     * 是否需要展示预购优惠券和提示
     * 预购关联到的券/礼品包id必须存在，且全量预购或在有效期内
     *
     * @param detailResp
     * @param item
     * @return
     */
    public static boolean needShowPrePurchaseTips(VodContentDetailResp detailResp, VodContentDetailResp.VideoSourceItem item) {
        // Only items flagged isPrePurchase 1 can show tips; all others return false at once.
        if (!isPrePurchasePayVideo(item)) return false;

        if (detailResp == null) return false;

        // packageExpireAdvanceEnable 0 skips the end-time check in both branches below.
        boolean needPurchaseVip = detailResp.packageExpireAdvanceEnable == 0;

        GiftBag giftBag = ContentDetailUtils.getVideoGiftBag(item);

        // The video-level branch runs only when videoGiftBag is 1 and the item has a first gift
        // bag; otherwise the media-level gift id decides.
        if (detailResp.videoGiftBag == 1 && giftBag != null) { // 单点预购
            boolean hasVideoGiftId = !TextUtils.isEmpty(giftBag.src_id) && !TextUtils.equals("0", giftBag.src_id);
            if(!hasVideoGiftId) {
                LogUtil.d(TAG, "needShowPrePurchaseTips: no video giftId");
                return false;
            }

            if (needPurchaseVip) {
                return true;
            }

            // end_time is in seconds and is compared with the device clock in milliseconds, so
            // end_time 100 stays valid up to and including 100000 ms.
            boolean isNotEnd = giftBag.end_time * 1000L >= System.currentTimeMillis();
            LogUtil.d(TAG, "needShowPrePurchaseTips giftBag giftId:", giftBag.src_id, "isNotEnd:",isNotEnd);
            return isNotEnd;

        }

        boolean hasMediaGiftId = !TextUtils.isEmpty(detailResp.giftId) && !TextUtils.equals("0", detailResp.giftId);

        if(!hasMediaGiftId) { // 是否存在media级别优惠券ID
            LogUtil.d(TAG, "needShowPrePurchaseTips: no media giftId");
            return false;
        }

        if (needPurchaseVip) {
            LogUtil.d(TAG, "needShowPrePurchaseTips needPurchaseVip giftId:", detailResp.giftId);
            return true;
        }

        // Uses the same seconds-to-milliseconds comparison, this time with the media's
        // giftEndTime.
        boolean isNotEnd = detailResp.giftEndTime * 1000L >= System.currentTimeMillis(); // 是否在有效期
        LogUtil.d(TAG, "needShowPrePurchaseTips giftId:", detailResp.giftId, "isNotEnd:",isNotEnd);
        return isNotEnd;
    }

    /**
     * 是否是预购支付视频
     */
    public static boolean isPrePurchasePayVideo(VodContentDetailResp.VideoSourceItem item) {
        return item != null && (item.isPrePurchase == 1);
    }

    /**
     * 是否是已预购视频
     */
    public static boolean wasPrePurchasePayVideo(VodContentDetailResp.VideoSourceItem item) {
        return item != null && (item.wasPrePurchase == 1);
    }

    /**
     * 获取剧集的第一个礼品包
     *
     * @param videoItem
     * @return
     */
    public static GiftBag getVideoGiftBag(VodContentDetailResp.VideoSourceItem videoItem) {
        if (videoItem == null) return null;
        ArrayList<GiftBag> giftBags = videoItem.getGiftBags();
        if (giftBags == null || giftBags.size() == 0) {
            return null;
        }
        return giftBags.get(0);
    }

    /**
     * 生成有效期日期：eg: 08月25日 12:00 - 08月26日 12:00
     * start  > 0, end > 0, end >= start
     *
     * @param start
     * @param end
     * @return
     */
    public static String getValidDate(long start, long end) {
        // Inputs are in seconds and are multiplied by 1000 before formatting, so 60 and 120 become
        // 60000 and 120000 ms. A non-positive value or an end before the start returns null.
        if (start > 0 && end > 0 && end >= start) {
            StringBuilder sb = new StringBuilder();
            start *= 1000;
            end *= 1000;
            sb.append(formatDate(start)).append(" - ").append(formatDate(end));
            return sb.toString();
        }
        return null;
    }

    // MM月dd日 HH:mm
    public static String formatDate(long value) {
        // A new formatter is created on each call, so no SimpleDateFormat instance is shared
        // between threads; it uses the default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm", Locale.getDefault());
        return sdf.format(value);
    }

    public static int getHistoryOrCollectProduct() {
        return 13;
    }

    public static String getProductCode() {
        return "114";
    }
}

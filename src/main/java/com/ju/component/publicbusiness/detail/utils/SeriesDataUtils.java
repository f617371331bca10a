/*
 * Static helpers that turn VOD detail data into what an episode list shows. They check whether a
 * score is usable, read the fee flag, and build variety-show titles, dates and episode labels from
 * string resources. They also look up the VIP corner-mark image URL and bind a corner mark to an
 * ImageView. The mark lookup joins the vendor id with the episode id when there is one, then
 * matches that key and the device license code against cloud-configured mark lists.
 */
package com.ju.component.publicbusiness.detail.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.ju.middleware.imp.component.ComponentEnvHolder;
import com.ju.api.component.IComponentContext;
import com.ju.component.publicbusiness.PublicBusinessApiImp;
import com.ju.component.publicbusiness.detail.component.bottomdialog.series.bean.VideoItemModel;
import com.ju.component.publicbusiness.env.PublicBusinessEnv;
import com.ju.component.publicbusiness.imp.R;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.string.TextUtil;
import com.ju.middleware.api.service.system.vip.IVipStaticDataService;
import com.ju.middleware.ui.playbottomview.utils.PlayBottomUtils;
import com.ju.syscommon.helper.LicenceHelper;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;
import com.ju.sysonline.scene.entity.StaticSceneResp;

/**
 * 剧集数据工具类
 */
public class SeriesDataUtils {

    private static final String TAG = "SeriesDataUtils";

    /**
     * VIP角标样式（1. 圆型；2. 直角型；）
     */
    public static final int TYPE_RECTANGLE_CORNER = 2; // 直角型

    private static final int THREE_INT = 3;
    private static final int EIGHT_INT = 8;



    /**
     * 判断评分是否无效 评分有效的条件有：1.不为null; 2.不为文本"null"; 3.不为0或者0.0；
     *
     * @param rating 从数据中获取到的评分数据
     * @return true 无效的评分；false 有效的评分；
     */
    public static boolean isInvalidScore(String rating) {
        // Only these exact texts are rejected. For example, "0" and "0.0" are invalid while "8.5"
        // is valid, and "0.00" also passes as valid.
        return TextUtils.isEmpty(rating) ||
                TextUtils.equals("null", rating) ||
                TextUtils.equals("0", rating) || TextUtils.equals("0.0", rating);
    }

    /**
     * 获取付费类型 0表示免费，1表示收费；
     */
    public static int getVideoItemFee(VodContentDetailResp.VideoSourceItem item) {
        // Only the first play way decides the fee. A missing item, an empty list or a null first
        // entry all count as free (0).
        if (item == null || item.play_ways == null || item.play_ways.size() <= 0 ||
                item.play_ways.get(0) == null) {
            return 0;
        }
        return item.play_ways.get(0).fee;
    }

    /**
     * 构造综艺节目的title
     */
    public static String generateVarietyTitle(Context context, VodContentDetailResp.VideoSourceItem item, int order, int size) {
        if (context == null) {
            return "";
        }
        String title;
        if (item != null) {
            // The number counts back from the list size. With size 10, order 0 gives "10" and
            // order 9 gives "1". A non-empty sub_title replaces it.
            String episodeTitle = String.valueOf(size - order);
            title = !TextUtils.isEmpty(item.sub_title) ? item.sub_title :
                    ResourceUtils.getString(R.string.pub_imp_variety_play_name, episodeTitle);
        } else {
            // A null item yields the loading text, so the list can show placeholder rows before
            // the data arrives.
            title = ResourceUtils.getString( R.string.pub_imp_series_loading);
        }
        return title;
    }

    /**
     * 获取综艺节目时间
     */
    public static String getVarietyDate(VodContentDetailResp.VideoSourceItem item, int order, int size, String categoryCode, int contentType, int seriesOrder, Context context) {
        String varietyDate = generateVarietyDate(item);
        // With no usable pubdate the label falls back to an episode label. For a null item the
        // empty date string is returned as is.
        if (TextUtils.isEmpty(varietyDate)) {
            // 无日期时按集数展示
            if (item == null) {
                return varietyDate;
            }
            // A numeric categoryCode is parsed to an int; anything else becomes 0 before the
            // variety check.
            varietyDate = generateVarietyEpisode(context, contentType, !TextUtils.isEmpty(categoryCode) && TextUtil.isNumber(categoryCode) ? Integer.parseInt(categoryCode) : 0, item, order, size, seriesOrder);
        } else {
            if (context == null) {
                // Without a context the plain date is returned instead of being wrapped in the
                // formatted resource string.
                return varietyDate;
            }
            varietyDate = ResourceUtils.getString(R.string.pub_imp_variety, varietyDate);
        }
        return varietyDate;
    }


    /**
     * 综艺节目日期在pubdate中，格式是"20221211"，转换成“2022-12-11”
     */
    public static String generateVarietyDate(VodContentDetailResp.VideoSourceItem item) {
        if (item != null) {
            String pubdate = item.pubdate;
            // Only the first eight characters are used, in the form yyyyMMdd. "20221211" becomes
            // "2022-12-11", and a shorter pubdate gives "".
            if (!TextUtils.isEmpty(pubdate) && pubdate.length() >= EIGHT_INT) {
                //"20221211"
                return pubdate.substring(0, 4) + "-" + pubdate.substring(4, 6) + "-" + pubdate.substring(6, 8);
            } else {
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * 构造综艺集数，不需要日期，就展示"第几期"即可
     */
    public static String generateVarietyEpisode(Context context, int contentType, int categoryCode, VodContentDetailResp.VideoSourceItem item, int order, int size, int seriesOrder) {
        if (context == null) {
            // Returns null here, unlike the empty strings the other builders return, so callers
            // must handle null.
            return null;
        }
        String episode;
        String showNumber = String.valueOf(item.series);
        String seriesDescription = String.valueOf(item.series_description);
        // For variety categories the label prefers series_description, then the series number,
        // then a number computed from the position.
        if (PlayBottomUtils.isVarietyCategory(categoryCode)) {
            if (!TextUtils.isEmpty(seriesDescription) && !"null".equals(seriesDescription)) {
                episode = ResourceUtils.getString(R.string.pub_imp_variety_play_name, seriesDescription);
            } else if (!TextUtils.isEmpty(showNumber)) {
                episode = ResourceUtils.getString(R.string.pub_imp_variety_play_name, showNumber);
            } else {
                // seriesOrder 0 counts up from 1 (order 0 gives "1"). Any other value counts down
                // from size (size 12, order 2 gives "10").
                String episodeTitle = seriesOrder == 0 ? String.valueOf(order + 1) : String.valueOf(size - order);
                episode = ResourceUtils.getString(R.string.pub_imp_variety_play_name, episodeTitle);
            }
        } else {
            String episodeTitle = seriesOrder == 0 ? String.valueOf(order + 1) : String.valueOf(size - order);
            // Content type 3 prefers the series number over the computed position. Other types
            // always use the computed position.
            if (contentType == THREE_INT) {
                episode = !TextUtils.isEmpty(showNumber) ? ResourceUtils.getString(R.string.pub_imp_series_play_name, showNumber) : ResourceUtils.getString(R.string.pub_imp_series_play_name, episodeTitle);
            } else {
                episode = ResourceUtils.getString(R.string.pub_imp_series_play_name, episodeTitle);
            }
            // A non-empty series_description overrides whatever label was chosen above for
            // non-variety content.
            if (!TextUtils.isEmpty(item.series_description)) {
                episode = ResourceUtils.getString(R.string.pub_imp_series_play_name, item.series_description);
            }
        }
        return episode;
    }

    private static boolean canGetFeeCorner(String fee, boolean canShowFeeCornerFlag, boolean isAiLooked) {
        boolean isFee = "1".equals(fee);
        if (isFee && canShowFeeCornerFlag) {
            return true;
        }
        return "1".equals(fee) ? false : canShowFeeCornerFlag && !isAiLooked;
    }

    /**
     * 获取单集VIP角标的URL地址，角标替换的场景下可能返回为空
     * @param cornerType 展示角标的类型（1. 圆角角标；2. 直角角标）
     * @return 角标图片URL
     */
    public static String getVipMarkUrl(int cornerType, String vendorId, String episodeId) {
        // Every lookup failure (no service, no page params, no match) yields an empty URL rather
        // than null.
        IVipStaticDataService vipService = PublicBusinessApiImp.getPlatService(IVipStaticDataService.class);
        if (vipService == null) {
            LogUtil.e(TAG, "getVipMarkUrl IVipStaticDataService is null");
            return "";
        }

        StaticSceneResp.PageParams pageParams = vipService.getMultiVipMark();
        if (pageParams == null) {
            LogUtil.e(TAG, "getVipMarkUrl pageParams is empty");
            return "";
        }

        // Corner type 2 reads the right-angle mark list; every other value reads the round mark
        // list.
        StaticSceneResp.PageParams.CommonMark[] commonMarks = cornerType == SeriesDataUtils.TYPE_RECTANGLE_CORNER ?
                pageParams.videoRightAngle : pageParams.videoRound;
        if (!TextUtils.isEmpty(episodeId) && !TextUtils.equals("0", episodeId)) {
            // A real episode id narrows the key. Vendor "12" with episode "345" becomes "12-345",
            // so only marks configured for that combined id match.
            vendorId += "-" + episodeId;
        }
        StaticSceneResp.PageParams.CommonMark resultMark = getMatchedVipMark(vendorId, getLicenseCode(), commonMarks);
        String vipUrl = resultMark == null ? "" : resultMark.pic;
        return vipUrl;
    }

    private static String getLicenseCode() {
        // Stays empty when the environment holder or the component context is missing.
        String licenseCode = "";
        ComponentEnvHolder<PublicBusinessEnv> envHolder = PublicBusinessApiImp.getsEnvHolder();
        if (envHolder != null) {
            IComponentContext componetContext = envHolder.getComponentContext();
            if (componetContext != null) {
                licenseCode = LicenceHelper.getBaseMedia(componetContext.getApplication());
            }
        }
        return licenseCode;
    }

    /**
     * 匹配角标
     */
    public static StaticSceneResp.PageParams.CommonMark getMatchedVipMark(String vendorId, String licenseCode, StaticSceneResp.PageParams.CommonMark[] commonMarks) {
        LogUtil.d(TAG, "getMatchedVipMark vendorId ", vendorId, "license ", licenseCode);
        if (TextUtils.isEmpty(vendorId)) {
            return null;
        }
        if (commonMarks == null || commonMarks.length == 0) {
            return null;
        }
        // Marks are checked in array order and the first match wins. A null entry is skipped.
        for (StaticSceneResp.PageParams.CommonMark commonMark : commonMarks) {
            if (commonMark == null) {
                continue;
            }
            LogUtil.d(TAG, " mark venderId = ", commonMark.venderId, " license ", commonMark.license, " pic ", commonMark.pic);
            if (TextUtils.equals(commonMark.venderId, vendorId) && !TextUtils.isEmpty(commonMark.license)) {
                // license holds a comma-separated list. "-1" matches any license code, while "5,7"
                // matches a device code of "5" or "7".
                String[] licenses = commonMark.license.split(",");
                for (String license : licenses) {
                    if (TextUtils.equals("-1", license) || TextUtils.equals(licenseCode, license)) {
                        LogUtil.i(TAG, " matched mark venderId = ", commonMark.venderId, " license ", commonMark.license, " pic ", commonMark.pic);
                        return commonMark;
                    }
                }
            }
        }
        return null;
    }

    public static void setVipMark(Context context, ImageView vipmark, VideoItemModel model, boolean isSmall) {
        // Outside the small layout the mark is always cleared and hidden, whatever the model says.
        if (!isSmall) {
            vipmark.setImageDrawable(null);
            vipmark.setVisibility(View.GONE);
            return;
        }
        setVipMark(context, vipmark, model);
    }

    public static void setVipMark(Context context, ImageView vipmark, VideoItemModel model) {
        // A positive value is a drawable resource id. A remote corner URL takes precedence over
        // it, and zero or less hides the mark.
        int vipMarkResId = model.getSeriesWatchCorner();
        if (vipMarkResId > 0) {
            String vipCornerUrl = model.getVipCornerUrl();
            LogUtil.d(TAG, "vipCornerUrl = ", vipCornerUrl);
            if (!TextUtils.isEmpty(vipCornerUrl)) {
                GlideUtils.loadImageView(context, vipCornerUrl, -1, vipmark);
            } else {
                vipmark.setImageDrawable(ContextCompat.getDrawable(context, vipMarkResId));
            }
            vipmark.setVisibility(View.VISIBLE);
        } else {
            vipmark.setImageDrawable(null);
            vipmark.setVisibility(View.GONE);
        }
    }

    /**
     * 根据下发的角标类型，确定角标类型；
     */
    public static int getCornerType(int type) {
        // Only 1 keeps the round style; any other value, including 0, becomes the right-angle
        // style.
        return (type != 1) ? TYPE_RECTANGLE_CORNER : 1;
    }

}

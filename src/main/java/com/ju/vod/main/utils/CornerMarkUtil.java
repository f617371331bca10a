/*
 * Picks and shows the corner marks on episode and video items in the VOD detail and player views.
 * Remote mark URLs come from page parameters fetched from the platform VIP static-data service,
 * cached in static fields, and matched by the mark's type string. getSeriesCorner chooses a local
 * drawable id from the source item's trailer, fee, preview and purchase state, and records a
 * SeriesType code on the item model as it does so. The setVipMark methods combine that state with
 * limited-free timing to load a remote image through GlideUtils, set a local drawable, or hide the
 * view. A view tag keyed by vod_imp_series_mark_image marks a view that holds a local drawable, so
 * a remote load that finishes later does not overwrite it.
 */
package com.ju.vod.main.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.glide.api.test.SimpleTestTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.system.vip.IVipStaticDataService;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;
import com.ju.sysonline.scene.entity.StaticSceneResp;
import com.ju.video.util.SystemTime;
import com.ju.vod.VodApiImp;
import com.ju.vod.common.account.RightsAssistantUtil;
import com.ju.vod.data_manager.VideoDetailDataManager;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.extension.detail.plugin.view.entity.SeriesVideoBean;
import com.ju.vod.main.detail.extension.detail.plugin.view.entity.VideoItemModel;
import com.ju.vod.utils.ResourceUtils;

/**
 * @Description 角标工具类
 */
public class CornerMarkUtil {

    /**
     * Log tag passed to LogUtil when a remote result is dropped because the view already holds a
     * local mark.
     */
    private static final String TAG = "CornerMarkUtil";

    /*=========== 图片格式 ===================*/

    /**
     * 无图纯字角标
     */
    public static final int TYPE_NO_IMG_CORNER = 1;
    /**
     * 带图角标
     */
    public static final int TYPE_IMG_CORNER = 2;

    /**
     * 选集角标类型
     */
    public static class SeriesType {
        /**
         * DEFAULT means the item gets no series mark; the other codes are stored on VideoItemModel
         * through setMarkType by the corner-selection methods below.
         */
        public static final int DEFAULT = -1;

        public static final int VIP = 1000;
        public static final int SINGLE_MEDIA_PAY = 1001;
        public static final int VIP_PREVIEW = 1002;
        public static final int PREVIEW = 1003;
        public static final int MULTI_VIDEO_PAY = 1006;
        public static final int MINI_SHORT_VIDEO = 1007;
        public static final int PRE_PURCHASE = 1008;
    }
    /**
     * The codes ending in an underscore are prefixes: they are prepended to a mark name to build
     * the type key matched in getVodDetailAndPlayMark, for example "early_" plus the name for a
     * pre-purchase item that is not yet bought.
     */
    public static class MediaPayType {
        /**
         * 单点付费
         */
        public static final String SINGLE_MEDIA_PAY = "1";

        /**
         * 迷你短剧付费-锁
         */
        public static final String MINI_PAY_LOCK = "3";
        /**
         * 迷你短剧付费-购买
         */
        public static final String MINI_PAY_UNLOCK = "4";

        /**
         * pre_purchase_vip(锁)
         */
        public static final String PRE_PURCHASE_LOCK = "early_";
        /**
         * pre_purchase_vip 购买/点播购买
         */
        public static final String PRE_PURCHASE_UNLOCK = "purchased_";
        /**
         * multi_video_pay(锁)
         */
        public static final String MULTI_VIDEO_PAY_LOCK = "pay_vender_";
        /**
         * multi_video_pay (购买/点播购买)
         */
        public static final String MULTI_VIDEO_PAY_UNLOCK = "pay_purchased_vender_";

        public static final String VIP_PREVIEW = "preview_";
    }

    /**
     * Lazily filled by getMultiVipMarkParam and cleared by reset, so the next read fetches it
     * again.
     */
    private static StaticSceneResp.PageParams sMultiVipMarkParams;

    /**
     * Lazily filled by getDetailAndPlayerMarkParams and shared by every URL lookup in this class;
     * reset leaves it in place.
     */
    private static StaticSceneResp.PageParams sDetailAndPlayerMarkParams;


    /**
     * A null service or a null result leaves the cache empty, so each later call asks the service
     * again until a non-null value arrives.
     */
    private static StaticSceneResp.PageParams getMultiVipMarkParam() {
        if (sMultiVipMarkParams == null) {
            IVipStaticDataService platService = VodApiImp.getPlatService(IVipStaticDataService.class);
            sMultiVipMarkParams = platService != null ? platService.getMultiVipMark() : null;
        }
        return sMultiVipMarkParams;
    }

    /**
     * Same lazy fetch as above, reading the page parameters stored under the detail-and-player
     * mark config key.
     */
    private static StaticSceneResp.PageParams getDetailAndPlayerMarkParams() {
        if (sDetailAndPlayerMarkParams == null) {
            IVipStaticDataService platService = VodApiImp.getPlatService(IVipStaticDataService.class);
            sDetailAndPlayerMarkParams = platService != null ? platService.getPageParams("STATIC_DETAIL_AND_PLAYER_MARK_CONFIG") : null;
        }
        return sDetailAndPlayerMarkParams;
    }

    /**
     * forceNoImg wins over the server value; otherwise only type 1 means a text-only mark, and any
     * other value, such as 0 or 3, gives TYPE_IMG_CORNER.
     */
    public static int getCornerType(int type, boolean forceNoImg) {
        if (forceNoImg) {
            return TYPE_NO_IMG_CORNER;
        }

        return type == 1 ? TYPE_NO_IMG_CORNER : TYPE_IMG_CORNER;
    }

    /**
     * Returns an empty string when no configured mark has this type; TYPE_IMG_CORNER selects the
     * picture variant and any other type value selects the no-picture one.
     */
    public static String getSeriesCornerUrl(String markName, int type) {
        StaticSceneResp.PageParams.VodDetailAndPlayMark mark = getVodDetailAndPlayMark(markName);

        if (mark == null) {
            return "";
        }

        boolean hasImg = type == TYPE_IMG_CORNER;
        return hasImg ? mark.picDetailMark : mark.noPicDetailMark;
    }

    /**
     * For mark name "x" this looks up "early_x" when not bought and "purchased_x" when bought.
     */
    public static String getPrePurchaseSeriesMarkUrl(String markName, int type, boolean isBought) {
        return getSeriesCornerUrl((isBought ? MediaPayType.PRE_PURCHASE_UNLOCK : MediaPayType.PRE_PURCHASE_LOCK) + markName, type);
    }

    /**
     * The bought flag switches the key prefix between "pay_vender_" and "pay_purchased_vender_"
     * before the normal series lookup.
     */
    public static String getMultiPaySeriesMarkUrl(String markName, int type, boolean isBought) {
        return getSeriesCornerUrl((isBought ? MediaPayType.MULTI_VIDEO_PAY_UNLOCK : MediaPayType.MULTI_VIDEO_PAY_LOCK) + markName, type);
    }

    /**
     * Resolution mark URL for the matching config entry, or an empty string when none matches.
     */
    public static String getResolutionCornerUrl(String markName) {
        StaticSceneResp.PageParams.VodDetailAndPlayMark mark = getVodDetailAndPlayMark(markName);
        return mark != null ? mark.resolutionMark : "";
    }


    /**
     * Audio and video quality mark URL for the matching config entry, or an empty string when none
     * matches.
     */
    public static String getDolbyTabCornerUrl(String markName) {
        StaticSceneResp.PageParams.VodDetailAndPlayMark mark = getVodDetailAndPlayMark(markName);
        return mark != null ? mark.AVQualityMark : "";
    }

    /**
     * Sport commentary mark URL for the matching config entry, or an empty string when none
     * matches.
     */
    public static String getLiveRoomCornerUrl(String markName) {
        StaticSceneResp.PageParams.VodDetailAndPlayMark mark = getVodDetailAndPlayMark(markName);
        return mark != null ? mark.sportMutiCommentary : "";
    }

    /**
     * A null or empty name returns null without touching the service; otherwise the vodAndSport
     * list is scanned in order and the first non-null entry whose type equals the name exactly is
     * returned, so a duplicate type resolves to its earliest entry.
     */
    public static StaticSceneResp.PageParams.VodDetailAndPlayMark getVodDetailAndPlayMark(String markName) {

        if (!TextUtils.isEmpty(markName)) {

            StaticSceneResp.PageParams detailAndPlayerMarkParams = getDetailAndPlayerMarkParams();
            if (detailAndPlayerMarkParams != null && detailAndPlayerMarkParams.vodAndSport != null) {
                for (StaticSceneResp.PageParams.VodDetailAndPlayMark mark : detailAndPlayerMarkParams.vodAndSport) {
                    if (mark != null && TextUtils.equals(mark.type, markName)) {
                        return mark;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns a local drawable id, or 0 for no local mark, and sets the mark type on
     * singleCornerBean as a side effect. The order is fixed: a VIP trailer is checked first, then
     * fee items, then ptype 1 previews, and anything else gets DEFAULT. A null bean, item or model
     * returns 0 before any mark type is set.
     */
    public static int getSeriesCorner(SeriesVideoBean bean, VodContentDetailResp.VideoSourceItem item, VideoItemModel singleCornerBean, int type, boolean isExpired, boolean isShortMini, VideoDetailDataManager dataManager) {
        if (item == null || bean == null || singleCornerBean == null) {
            return 0;
        }
        boolean isImg = type == CornerMarkUtil.TYPE_IMG_CORNER;
        if (item.isVipTrailer == 1) {
            //会员任务之vip预览
            singleCornerBean.setMarkType(CornerMarkUtil.SeriesType.VIP_PREVIEW);
            return isImg ? R.drawable.vod_imp_mark_series_vip_preview_img : R.drawable.vod_imp_mark_series_vip_preview_no_img;
        } else {
            // The fee check runs before the ptype test, so a fee item with ptype 1 gets a fee
            // corner rather than the preview corner.
            if (ContentDetailUtils.isFeeVideoItem(item)) {
                return getFeeVideoCorner(bean, singleCornerBean, isExpired, isShortMini, isImg, item, dataManager);
            } else {
                if (item.ptype == 1) {
                    //会员活动之预览集
                    singleCornerBean.setMarkType(CornerMarkUtil.SeriesType.PREVIEW);
                    return isImg ? R.drawable.vod_imp_mark_series_preview_img : R.drawable.vod_imp_mark_series_preview_no_img;
                } else {
                    singleCornerBean.setMarkType(SeriesType.DEFAULT);
                }
            }
        }
        return 0;
    }

    /**
     * Checks run in this order: current pre-purchase, former pre-purchase already bought without
     * VIP, multi-video pay, mini short video, single-media buy type, and finally the VIP mark. A
     * null dataManager returns 0 and leaves the mark type unchanged.
     */
    private static int getFeeVideoCorner(SeriesVideoBean bean, VideoItemModel singleCornerBean, boolean isExpired, boolean isShortMini, boolean isImg, VodContentDetailResp.VideoSourceItem item, VideoDetailDataManager dataManager) {
        if (bean == null || singleCornerBean == null || item == null || dataManager == null) {
            return 0;
        }

        if (singleCornerBean.isPrePurchase()) {
            //预售VIP点播卡
            return CornerMarkUtil.getPrePurchaseCorner(singleCornerBean, isExpired, isImg, item, dataManager);
        } else {
            if (singleCornerBean.wasPrePurchase() && isPrePurchaseVideoBoughtNotBuyVip(item, dataManager)) {
                // 曾为预售且已点播购买、未开通VIP时，仍展示预售角标
                singleCornerBean.setMarkType(CornerMarkUtil.SeriesType.PRE_PURCHASE);
                // Here isExpired comes straight from the caller and picks between the bought and
                // buy drawables.
                return getLocalPrePurchaseCorner(isExpired, isImg);
            } else {
                if (ContentDetailUtils.isMultiPayVideo(singleCornerBean)) {
                    singleCornerBean.setMarkType(CornerMarkUtil.SeriesType.MULTI_VIDEO_PAY);
                    return getLocalMultiPayVideoCorner(isExpired, isImg);
                } else {
                    if (isShortMini) {
                        singleCornerBean.setMarkType(CornerMarkUtil.SeriesType.MINI_SHORT_VIDEO);
                        return getLocalMiniShortVideoCorner(isExpired, isImg);
                    } else {
                        if (ContentDetailUtils.isSinglePayMedia(dataManager.getBuyType())) {
                            singleCornerBean.setMarkType(CornerMarkUtil.SeriesType.SINGLE_MEDIA_PAY);
                            return isImg ? R.drawable.vod_imp_detail_head_point_icon_img : R.drawable.vod_imp_detail_head_point_icon_no_img;
                        } else {
                            singleCornerBean.setMarkType(CornerMarkUtil.SeriesType.VIP);
                            return isImg ? R.drawable.vod_imp_mark_vip_img : R.drawable.vod_imp_mark_vip_no_img;
                        }
                    }
                }
            }
        }
    }

    /**
     * True only when RightsAssistantUtil reports this item as bought while the data manager
     * reports neither VIP nor single purchase.
     */
    private static boolean isPrePurchaseVideoBoughtNotBuyVip(VodContentDetailResp.VideoSourceItem item, VideoDetailDataManager dataManager) {
        return item != null && dataManager != null && RightsAssistantUtil.getInstance().isVideoBought(dataManager.getDetailResp(), item) && !dataManager.isVipOrSingleBought();
    }

    /**
     * When the model needs a VIP purchase, the caller's isExpired is ignored: the bought drawable
     * appears only if the item is bought and VIP-or-single is also bought. Otherwise isExpired
     * decides. A null argument returns 0 before the mark type is set.
     */
    public static int getPrePurchaseCorner(VideoItemModel singleCornerBean, boolean isExpired, boolean isImg, VodContentDetailResp.VideoSourceItem item, VideoDetailDataManager dataManager) {
        if (item == null || singleCornerBean == null || dataManager == null) {
            return 0;
        }
        singleCornerBean.setMarkType(CornerMarkUtil.SeriesType.PRE_PURCHASE);
        if (singleCornerBean.isNeedPurchaseVip()) {
            return getLocalPrePurchaseCorner(RightsAssistantUtil.getInstance().isVideoBought(dataManager.getDetailResp(), item) && dataManager.isVipOrSingleBought(), isImg);
        }
        return getLocalPrePurchaseCorner(isExpired, isImg);
    }

    /**
     * isExpired true selects the bought drawables and false the buy drawables; isImg then picks
     * the picture or text-only variant, giving four possible ids.
     */
    public static int getLocalPrePurchaseCorner(boolean isExpired, boolean isImg) {
        if (isExpired) {
            return isImg ? R.drawable.vod_imp_mark_pre_purchase_series_img_bought : R.drawable.vod_imp_mark_pre_purchase_series_no_img_bought;
        } else {
            return isImg ? R.drawable.vod_imp_mark_pre_purchase_series_img_buy : R.drawable.vod_imp_mark_pre_purchase_series_no_img_buy;
        }
    }

    /**
     * Mini short videos share the same bought and pay drawables as multi-video pay below.
     */
    public static int getLocalMiniShortVideoCorner(boolean isExpired, boolean isImg) {
        if (isExpired) {
            return isImg ? R.drawable.vod_imp_mark_series_bought_img : R.drawable.vod_imp_mark_series_bought_no_img;
        } else {
            return isImg ? R.drawable.vod_imp_mark_series_pay_img : R.drawable.vod_imp_mark_series_pay_no_img;
        }
    }

    /**
     * Same four drawables as the mini short video mapping, chosen by the same two flags.
     */
    public static int getLocalMultiPayVideoCorner(boolean isExpired, boolean isImg) {
        if (isExpired) {
            return isImg ? R.drawable.vod_imp_mark_series_bought_img : R.drawable.vod_imp_mark_series_bought_no_img;
        } else {
            return isImg ? R.drawable.vod_imp_mark_series_pay_img : R.drawable.vod_imp_mark_series_pay_no_img;
        }
    }


    /**
     * markImage must be non-null, because it is used directly. A null model returns without
     * touching the view. Branch order: an active limited-free period shows a limited-free mark, an
     * overdue one hides the view, and otherwise a positive seriesWatchCorner shows a remote or
     * local mark. A bought list (isBought) skips both limited-free branches.
     */
    public static void setVipMark(Context context, ImageView markImage, VideoItemModel videoItemModel, boolean isBought, int cornerType, String markName) {
        if (videoItemModel == null) {
            return;
        }

        // The view is made visible first; the branches that need it hidden set GONE again.
        markImage.setVisibility(View.VISIBLE);
        if (needShowNoFeeMarker(videoItemModel, isBought)) {
            //若该视频为免费、且当前为限免时间内状态，则展示对应限免标打底；
            if (videoItemModel.getMarkType() == SeriesType.VIP) {
                setLimitVipMark(context, markImage, videoItemModel, isBought, cornerType, markName);
            } else {
                // TYPE_NO_IMG_CORNER selects the series limited-free drawable and every other
                // cornerType selects the movie one.
                boolean isImg = cornerType == TYPE_NO_IMG_CORNER;
                markImage.setImageDrawable(ResourceUtils.getDrawable(isImg ? R.drawable.vod_imp_limit_free_vip_series : R.drawable.vod_imp_limit_free_vip_movie));
                // Tag 1 marks the view as holding a local drawable, so a remote load still pending
                // from an earlier bind discards its result.
                markImage.setTag(R.id.vod_imp_series_mark_image, 1);
            }
        } else {
            if (isLimitFreeOverdue(videoItemModel, isBought)) {
                markImage.setVisibility(View.GONE);
                markImage.setImageDrawable(null);
                // The tag is set while hiding too, so a pending remote load cannot make the hidden
                // mark reappear with an image.
                markImage.setTag(R.id.vod_imp_series_mark_image, 1);
            } else {
                int seriesWatchCorner = videoItemModel.getSeriesWatchCorner();
                if (seriesWatchCorner > 0) {
                    final String vipCornerUrl = videoItemModel.getVipCornerUrl();
                    if (!TextUtils.isEmpty(vipCornerUrl)) {
                        // Clearing the tag lets this request's callbacks apply; a later local bind
                        // on the same view sets it again and blocks them.
                        markImage.setTag(R.id.vod_imp_series_mark_image, null);
                        GlideUtils.loadImageWithTarget(context, vipCornerUrl, -1, new ICustomTarget<Drawable>() {
                            @Override
                            public void onLoadCleared(Drawable placeholder) {
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                // A failed remote corner hides the view rather than leaving the
                                // previous image on it, unless a later request owns the view.
                                if (markImage.getTag(R.id.vod_imp_series_mark_image) == null) {
                                    markImage.setVisibility(View.GONE);
                                    markImage.setImageDrawable(null);
                                }
                            }

                            @Override
                            public void onResourceReady(Drawable resource, GlideAnimation glideAnimation) {
                                if (markImage.getTag(R.id.vod_imp_series_mark_image) == null) {
                                    markImage.setImageDrawable(resource);
                                } else {
                                    LogUtil.w(TAG, "setVipMark loadImageWithTarget local resource");
                                }
                            }
                        });
                    } else {
                        // seriesWatchCorner doubles as the local drawable id when no remote URL is
                        // configured.
                        markImage.setImageDrawable(ResourceUtils.getDrawable(seriesWatchCorner));
                        markImage.setTag(R.id.vod_imp_series_mark_image, 1);
                    }
                } else {
                    // A seriesWatchCorner of zero or less means no mark, so the view is hidden and
                    // its old image dropped.
                    markImage.setVisibility(View.GONE);
                    markImage.setImageDrawable(null);
                }
            }
        }
    }

    /**
     * Loads the configured limited-free URL for markName; a failed load falls back to the local
     * limited-free drawable unless a local mark has claimed the view since the request started.
     */
    private static void setLimitVipMark(final Context context, final ImageView markImage, VideoItemModel videoItemModel, boolean isBought, int type, String markName) {
        if (videoItemModel == null || markImage == null) {
            return;
        }

        // Cleared before the request so its callbacks may write; a later local bind sets the tag
        // and wins.
        markImage.setTag(R.id.vod_imp_series_mark_image, null);
        String limitVipCornerUrl = getSeriesLimitFreeCornerUrl(markName, type);
        GlideUtils.loadImageWithTarget(context, limitVipCornerUrl, -1, new ICustomTarget<Drawable>() {
            @Override
            public void onLoadCleared(Drawable placeholder) {
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                if (markImage == null) {
                    return;
                }
                if (markImage.getTag(R.id.vod_imp_series_mark_image) != null) {
                    return;
                }
                // Same mapping as in setVipMark: TYPE_NO_IMG_CORNER gives the series drawable, any
                // other type the movie drawable.
                boolean isImg = type == TYPE_NO_IMG_CORNER;
                markImage.setImageDrawable(ResourceUtils.getDrawable(isImg ? R.drawable.vod_imp_limit_free_vip_series : R.drawable.vod_imp_limit_free_vip_movie));
            }

            @Override
            public void onResourceReady(Drawable resource, GlideAnimation glideAnimation) {
                if (markImage.getTag(R.id.vod_imp_series_mark_image) == null && markImage != null) {
                    markImage.setImageDrawable(resource);
                } else {
                    LogUtil.w(TAG, "setVipMark loadImageWithTarget local resource");
                }
            }
        });

    }

    /**
     * Like getSeriesCornerUrl but reads the limited-time-free fields, returning an empty string
     * when no mark matches.
     */
    public static String getSeriesLimitFreeCornerUrl(String markName, int type) {
        StaticSceneResp.PageParams.VodDetailAndPlayMark mark = getVodDetailAndPlayMark(markName);

        if (mark == null) {
            return "";
        }

        boolean hasImg = type == TYPE_IMG_CORNER;
        return hasImg ? mark.picLimitedTimeFreeMark : mark.noPicLimitedTimeFreeMark;
    }


    /**
     * Has no limited-free handling and no tag check, so every result of this load is applied. A
     * failed load hides the view. markImage must be non-null.
     */
    public static void setVipMark(Context context, ImageView markImage, VideoItemModel videoItemModel) {
        if (videoItemModel == null) {
            return;
        }

        markImage.setVisibility(View.VISIBLE);
        final int seriesWatchCorner = videoItemModel.getSeriesWatchCorner();
        if (seriesWatchCorner > 0) {
            final String cornerUrl = videoItemModel.getVipCornerUrl();
            if (!TextUtils.isEmpty(cornerUrl)) {
                GlideUtils.loadImageWithTarget(context, cornerUrl, -1, new SimpleTestTarget<Drawable>(markImage) {
                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        markImage.setVisibility(View.GONE);
                        markImage.setImageDrawable(null);
                    }

                    @Override
                    public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                        markImage.setImageDrawable(resource);
                    }
                });
            } else {
                //无角标地址时展示本地默认角标
                markImage.setImageDrawable(ResourceUtils.getDrawable(seriesWatchCorner));
            }
        } else {
            markImage.setVisibility(View.GONE);
            markImage.setImageDrawable(null);
        }
    }

    /**
     * 当前视频是否为免费，且免费可观看时间已过期且未购买
     *
     * @param videoItemModel
     * @param isBought 该标识当前片单是否已购买
     * @return true-视为已过期，返回true
     */
    private static boolean isLimitFreeOverdue(VideoItemModel videoItemModel, boolean isBought) {
        // Example with an end time of 1000 seconds: leftTime is 940, so at 941 the item is no
        // longer within the limit. It counts as overdue only if the flag is 1 and the source item
        // is not a fee item. Bought lists and a null model give false.
        boolean result = false;

        if (!isBought && videoItemModel != null) {
            int limitFreeFlag = videoItemModel.getIsLimitFree();
            boolean isLimitFreeFlag = (limitFreeFlag == 1);

            // 提前1分钟视为限免结束
            long leftTime = videoItemModel.getLimitFreeEndTime() - 60L;
            // The end time is compared with SystemTime seconds, so getLimitFreeEndTime must also
            // be in seconds.
            long limitTime = SystemTime.currentTimeSeconds();
            boolean isWithinTimeLimited = (leftTime >= limitTime);

            //免费过期，且非片源上的ptype=0
            result = isLimitFreeFlag && !isWithinTimeLimited && !videoItemModel.isSourceItemFee();
        }

        return result;
    }

    /**
     * 未购买且处于限免时间内时，需展示限免角标
     */
    private static boolean needShowNoFeeMarker(VideoItemModel videoItemModel, boolean isBought) {
        // Shares its time test with isLimitFreeOverdue: at exactly end time minus 60 the item
        // still counts as within the limit. A fee source item past that point makes both checks
        // false, so setVipMark falls through to the seriesWatchCorner branch.
        boolean result = false;

        if (!isBought && videoItemModel != null) {
            int limitFreeFlag = videoItemModel.getIsLimitFree();
            boolean isLimitFreeFlag = (limitFreeFlag == 1);

            // 提前1分钟视为限免结束
            long leftTime = videoItemModel.getLimitFreeEndTime() - 60L;
            long limitTime = SystemTime.currentTimeSeconds();
            boolean isWithinTimeLimited = (leftTime >= limitTime);

            result = (isLimitFreeFlag && isWithinTimeLimited);
        }

        return result;
    }

    /**
     * Clears only the multi-VIP cache, so the next getMultiVipMarkParam call fetches it again from
     * the service.
     */
    public static void reset() {
        sMultiVipMarkParams = null;
    }
}

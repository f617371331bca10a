/*
 * Chooses corner-mark badges for series items in the detail bottom dialog. getSeriesCorner sorts a
 * source item into a SeriesType, stores that type on the VideoItemModel and returns a local
 * drawable id. setVipMark later reads the stored type and the limit-free timing to fill an
 * ImageView from a remote URL or a local drawable. Remote mark URLs come from static page
 * parameters, fetched lazily through IVipStaticDataService and cached in static fields.
 * getConfigCornerType maps the playing item's stored mark type to a string key such as a vip id or
 * a pay-type code.
 */
package com.ju.component.publicbusiness.detail.component.bottomdialog.series;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ju.component.publicbusiness.PublicBusinessApiImp;
import com.ju.component.publicbusiness.detail.component.bottomdialog.data.DetailVideoSeriesManager;
import com.ju.component.publicbusiness.detail.component.bottomdialog.data.VideoDetailDataManager;
import com.ju.component.publicbusiness.detail.component.bottomdialog.series.bean.SeriesVideoBean;
import com.ju.component.publicbusiness.detail.component.bottomdialog.series.bean.VideoItemModel;
import com.ju.component.publicbusiness.detail.component.pay.util.PayUtils;
import com.ju.component.publicbusiness.detail.utils.ResourceUtils;
import com.ju.component.publicbusiness.detail.utils.VideoDetailUtils;
import com.ju.component.publicbusiness.imp.R;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.system.vip.IVipStaticDataService;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;
import com.ju.sysonline.homepage.entity.DataVodInfo;
import com.ju.sysonline.scene.entity.StaticSceneResp;
import com.ju.video.util.SystemTime;

public class CornerMarkUtil {

    private static final String TAG = "CornerMarkUtil";

    /**
     * Corner styles used as cornerType: TYPE_IMG_CORNER selects the "img" drawable or picture URL
     * variant, and any other value selects the "no_img" one.
     */
    public static final int TYPE_NO_IMG_CORNER = 1;
    public static final int TYPE_IMG_CORNER = 2;

    /**
     * Lazily filled caches. A null value means the data was never fetched or the service was
     * unavailable, so the next getter call asks the service again.
     */
    private static StaticSceneResp.PageParams sMultiVipMarkParams;
    private static StaticSceneResp.PageParams sDetailAndPlayerMarkParams;
    private static StaticSceneResp.PageParams.SportVipMark[] sSportVipMarks;

    /**
     * Checks run in priority order: a VIP trailer wins over a fee item, and a fee item wins over a
     * plain preview (ptype 1). Anything else sets the mark type to -1 and returns 0, meaning no
     * drawable. If any argument is null it returns 0 without touching itemModel.
     */
    public static int getSeriesCorner(SeriesVideoBean playingVideoItem, VodContentDetailResp.VideoSourceItem sourceItem,
                                      VideoItemModel itemModel, int cornerType) {
        if (sourceItem == null || playingVideoItem == null || itemModel == null) {
            return 0;
        }

        boolean shouldUseImg = cornerType == CornerMarkUtil.TYPE_IMG_CORNER;

        if (sourceItem.isVipTrailer == 1) {
            itemModel.setMarkType(SeriesType.VIP_PREVIEW);
            return shouldUseImg ? R.drawable.pub_imp_mark_series_vip_preview_img :
                    R.drawable.pub_imp_mark_series_vip_preview_no_img;
        }

        // For fee items the mark depends on the playing item's buy type, not on this source item.
        if (VideoDetailUtils.isDetailFeeVideoItem(sourceItem)) {
            return getFeeVideoCorner(playingVideoItem, itemModel, shouldUseImg);
        }

        if (sourceItem.ptype == 1) {
            itemModel.setMarkType(SeriesType.PREVIEW);
            return shouldUseImg ? R.drawable.pub_imp_mark_series_preview_img
                    : R.drawable.pub_imp_mark_series_preview_no_img;
        }

        itemModel.setMarkType(-1);
        return 0;
    }

    /**
     * The playing item's buy type decides the mark. A buy type accepted by
     * PayUtils.isSinglePayMedia yields SINGLE_MEDIA_PAY and the head-point icon, and every other
     * value yields VIP.
     */
    private static int getFeeVideoCorner(SeriesVideoBean playingVideoItem,
                                         VideoItemModel itemModel, boolean imageCorner) {
        if (playingVideoItem == null || itemModel == null) {
            return 0;
        }

        int buyType = playingVideoItem.getBuyType();

        if (PayUtils.isSinglePayMedia(buyType)) {
            itemModel.setMarkType(SeriesType.SINGLE_MEDIA_PAY);
            return imageCorner ? R.drawable.pub_imp_head_point_icon_img
                    : R.drawable.pub_imp_head_point_icon_no_img;
        } else {
            itemModel.setMarkType(SeriesType.VIP);
            return imageCorner ? R.drawable.pub_imp_mark_vip_img
                    : R.drawable.pub_imp_mark_vip_no_img;
        }
    }

    /**
     * There are three outcomes in order. An active limit-free window on a no-image corner shows
     * the limit-free mark. An expired window on a non-fee item hides the view. Otherwise the
     * series watch corner decides, using the item's VIP URL when one is set or the local drawable
     * id when not. The tag under pub_imp_series_mark_image_tag guards the async loads: null means
     * a remote load owns the view, and 1 means a local drawable was set, which a late Glide
     * callback must not overwrite.
     */
    public static void setVipMark(final Context context, final ImageView imageView, final VideoItemModel videoItemModel,
                                  final boolean imgCorner, final int videoType, String sportCode) {
        if (videoItemModel == null) {
            return;
        }
        // The view is made visible first, and the branches below hide it again where no mark
        // applies.
        imageView.setVisibility(View.VISIBLE);
        if (needShowNoFeeMarker(videoItemModel, imgCorner)) {
            // Only VIP-typed items try the configured remote limit-free URL; other types go
            // straight to the bundled drawable below.
            if(videoItemModel.getMarkType() == SeriesType.VIP) {
                // Clearing the tag lets this remote load's callbacks write to the view.
                imageView.setTag(R.id.pub_imp_series_mark_image_tag, null);
                String url = getSeriesLimitFreeCornerUrl(sportCode, videoType);
                GlideUtils.loadImageWithTarget(context, url, -1,
                        new ICustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, GlideAnimation animation) {
                                // A non-null tag means a later bind set a local drawable, so this
                                // late result is dropped.
                                if (imageView.getTag(R.id.pub_imp_series_mark_image_tag) == null) {
                                    imageView.setImageDrawable(resource);
                                } else {
                                    LogUtil.w(TAG, "setVipMark loadImageWithTarget local resource");
                                }
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                // videoType 1 means a series
                                boolean isSeries = (videoType == 1);
                                if (imageView.getTag(R.id.pub_imp_series_mark_image_tag) == null) {
                                    // When the load fails, the bundled series or movie limit-free
                                    // drawable is shown instead, chosen by whether videoType is 1.
                                    imageView.setImageDrawable(ResourceUtils.getDrawable(isSeries ? R.drawable.pub_imp_limit_free_vip_series :
                                            R.drawable.pub_imp_limit_free_vip_movie));
                                }
                            }

                            @Override
                            public void onLoadCleared(Drawable placeholder) {

                            }
                        });

                return;
            }
            imageView.setImageDrawable(ResourceUtils.getDrawable(videoType == 1 ?
                    R.drawable.pub_imp_limit_free_vip_series : R.drawable.pub_imp_limit_free_vip_movie));
            // Tag 1 marks the view as locally set, so pending remote callbacks from an earlier
            // bind leave it alone.
            imageView.setTag(R.id.pub_imp_series_mark_image_tag, 1);
            return;
        }
        // This is reached only when the active-window check failed. It hides the mark once the
        // window, less its 60-second margin, has passed for an item whose source is not fee.
        if (isLimitFreeOverdue(videoItemModel, imgCorner)) {
            imageView.setVisibility(View.GONE);
            imageView.setImageDrawable(null);
            imageView.setTag(R.id.pub_imp_series_mark_image_tag, 1);
            return;
        }
        // A positive value is used directly as a drawable resource id when no URL is configured.
        int watchMark =  videoItemModel.getSeriesWatchCorner();
        if (watchMark > 0) {
            String url = videoItemModel.getVipCornerUrl();
            if (!TextUtils.isEmpty(url)) {
                imageView.setTag(R.id.pub_imp_series_mark_image_tag, null);
                GlideUtils.loadImageWithTarget(context, url, -1,
                        new ICustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, GlideAnimation animation) {
                                if (imageView.getTag(R.id.pub_imp_series_mark_image_tag) == null) {
                                    imageView.setImageDrawable(resource);
                                } else {
                                    LogUtil.w(TAG, "setVipMark loadImageWithTarget local resource");
                                }

                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                // Here a failed load hides the mark, unlike the limit-free branch,
                                // which falls back to a local drawable.
                                if (imageView.getTag(R.id.pub_imp_series_mark_image_tag) == null) {
                                    imageView.setVisibility(View.GONE);
                                    imageView.setImageDrawable(null);
                                }
                            }

                            @Override
                            public void onLoadCleared(Drawable placeholder) {

                            }
                        });
            } else {
                imageView.setImageDrawable(ResourceUtils.getDrawable(watchMark));
                imageView.setTag(R.id.pub_imp_series_mark_image_tag, 1);
            }
        } else {
            // With no watch corner, the view is hidden and its image cleared.
            imageView.setVisibility(View.GONE);
            imageView.setImageDrawable(null);
        }
    }

    /**
     * Compares videoType with TYPE_IMG_CORNER to pick the picture or no-picture limit-free URL
     * from the config entry matching vodSportCode. It returns an empty string when no entry
     * matches.
     */
    public static String getSeriesLimitFreeCornerUrl(String vodSportCode, int videoType) {
        StaticSceneResp.PageParams.VodDetailAndPlayMark vodDetailAndPlayMark = getVodDetailAndPlayMark(vodSportCode);
        if (vodDetailAndPlayMark == null) {
            return "";
        }

        String result;
        boolean shouldUseImg = (videoType == CornerMarkUtil.TYPE_IMG_CORNER);
        result = shouldUseImg ? vodDetailAndPlayMark.picLimitedTimeFreeMark //有图
                : vodDetailAndPlayMark.noPicLimitedTimeFreeMark; //无图
        return result;
    }

    /**
     * True only for a no-image corner whose item is limit-free (flag 1) and whose end time is at
     * least 60 seconds ahead, with times in seconds. For example, now=1000 and end=1060 gives
     * 1000>=1000, which is true; end=1059 gives false.
     */
    private static boolean needShowNoFeeMarker(VideoItemModel videoItemModel, boolean imgCorner) {
        if (imgCorner || videoItemModel == null) {
            return false;
        }
        boolean isLimitFree = videoItemModel.getIsLimitFree() == 1;
        long currentTime = SystemTime.currentTimeSeconds();
        boolean seriesNeedFeeEndTime = (videoItemModel.getLimitFreeEndTime() - 60) >= currentTime;
        return isLimitFree && seriesNeedFeeEndTime;
    }

    /**
     * Uses the same 60-second margin as needShowNoFeeMarker but asks whether the window has
     * passed, and only for items whose source is not fee. For example, now=1000 and end=1059
     * counts as overdue.
     */
    private static boolean isLimitFreeOverdue(VideoItemModel videoItemModel, boolean imgCorner) {
        if (imgCorner || videoItemModel == null) {
            return false;
        }
        boolean isLimitFree = videoItemModel.getIsLimitFree() == 1;
        long currentTime = SystemTime.currentTimeSeconds();
        boolean seriesNeedFeeEndTime = (videoItemModel.getLimitFreeEndTime() - 60) >= currentTime;
        return isLimitFree && !seriesNeedFeeEndTime && !videoItemModel.isSourceItemFee();
    }

    /**
     * The result is cached only once it is non-null; a missing service leaves the cache null, so
     * the next call asks again.
     */
    private static StaticSceneResp.PageParams getMultiVipMarkParam() {
        if (sMultiVipMarkParams == null) {
            IVipStaticDataService service = PublicBusinessApiImp.getPlatService(IVipStaticDataService.class);
            sMultiVipMarkParams = service != null? service.getMultiVipMark() : null;
        }
        return sMultiVipMarkParams;
    }

    private static StaticSceneResp.PageParams.SportVipMark[] getSportVipCornerMarks() {
        if (sSportVipMarks == null) {
            IVipStaticDataService service = PublicBusinessApiImp.getPlatService(IVipStaticDataService.class);
            sSportVipMarks = service != null? service.getSportVipCornerMarks() : null;
        }
        return sSportVipMarks;
    }

    /**
     * Fetches the detail and player mark config by its page key; its vodAndSport entries back
     * every URL getter in this class.
     */
    private static StaticSceneResp.PageParams getDetailAndPlayerMarkParams() {
        if (sDetailAndPlayerMarkParams == null) {
            IVipStaticDataService service = PublicBusinessApiImp.getPlatService(IVipStaticDataService.class);
            sDetailAndPlayerMarkParams = service != null? service.getPageParams("STATIC_DETAIL_AND_PLAYER_MARK_CONFIG") : null;
        }
        return sDetailAndPlayerMarkParams;
    }


    /**
     * Does the same lookup as getSeriesLimitFreeCornerUrl but returns the regular detail mark in
     * the picture or no-picture style.
     */
    public static String getSeriesCornerUrl(String vodSportCode, int cornerType) {
        StaticSceneResp.PageParams.VodDetailAndPlayMark vodDetailAndPlayMark = getVodDetailAndPlayMark(vodSportCode);
        if (vodDetailAndPlayMark == null) {
            return "";
        }

        String result;
        boolean shouldUseImg = cornerType == CornerMarkUtil.TYPE_IMG_CORNER;
        result = shouldUseImg ? vodDetailAndPlayMark.picDetailMark : //有图
                vodDetailAndPlayMark.noPicDetailMark; //无图
        return result;
    }

    /**
     * 分辨率角标
     */
    public static String getResolutionCornerUrl(String vodSportCode) {
        // Returns an empty string when vodSportCode is empty or no config entry matches.
        StaticSceneResp.PageParams.VodDetailAndPlayMark vodDetailAndPlayMark = getVodDetailAndPlayMark(vodSportCode);

        return vodDetailAndPlayMark != null? vodDetailAndPlayMark.resolutionMark : "";
    }

    /**
     * 杜比音效tab角标
     */
    public static String getDolbyTabCornerUrl(String vodSportCode) {
        StaticSceneResp.PageParams.VodDetailAndPlayMark vodDetailAndPlayMark = getVodDetailAndPlayMark(vodSportCode);
        return vodDetailAndPlayMark != null? vodDetailAndPlayMark.AVQualityMark : "";
    }

    /**
     * Joins vipId and vendorId with a hyphen unless vendorId is empty or "0". For example, ("12",
     * "5") gives "12-5" and ("12", "0") gives "12".
     */
    private static String getVendorId(String vipId, String vendorId) {
        String result = vipId;
        //vendorId return 0(无供应商)
        if (!TextUtils.isEmpty(vendorId) && !TextUtils.equals("0", vendorId)) {
            result = vipId + "-" + vendorId;
        }
        return result;
    }

    /**
     * Clears the sport-mark and multi-vip caches so their getters fetch again;
     * sDetailAndPlayerMarkParams is left as it is.
     */
    public static void reset() {

        sSportVipMarks = null;
        sMultiVipMarkParams = null;
    }


    /**
     * String codes that getConfigCornerType returns; VIP_PREVIEW is a prefix joined to a vip id.
     */
    public static class MediaPayType {
        /**
         * 点播单点
         */
        public static final String SINGLE_MEDIA_PAY = "1";

        /**
         * 星票锁定支持单点
         */
        public static final String MINI_PAY_LOCK = "3";

        /**
         * 星票锁定不支持单点
         */
        public static final String MINI_PAY_UNLOCK = "4";

        /**
         * VIP预览
         */
        public static final String VIP_PREVIEW = "preview_";
    }

    /**
     * Values stored through VideoItemModel.setMarkType. getSeriesCorner writes -1 (DEFAULT) when
     * no mark applies, and getConfigCornerType switches on these values.
     */
    public static class SeriesType {
        /**
         * 异常类型
         */
        public static final int DEFAULT = -1;
        /**
         * 视频类型 VIP
         */
        public static final int VIP = 1000;
        /**
         * 视频类型 单片付费
         */
        public static final int SINGLE_MEDIA_PAY = 1001;
        /**
         * VIP媒资预览
         */
        public static final int VIP_PREVIEW = 1002;
        /**
         * 媒资预览
         */
        public static final int PREVIEW = 1003;
    }

    /**
     * Scans linearly and returns the first vodAndSport entry whose type equals vodSportCode,
     * skipping null entries. It returns null for an empty code, missing config or no match.
     */
    public static StaticSceneResp.PageParams.VodDetailAndPlayMark getVodDetailAndPlayMark(String vodSportCode) {
        if (!TextUtils.isEmpty(vodSportCode)) {
            StaticSceneResp.PageParams pageParams = getDetailAndPlayerMarkParams();
            if (pageParams != null && pageParams.vodAndSport != null) {
                for (StaticSceneResp.PageParams.VodDetailAndPlayMark vodAndSport : pageParams.vodAndSport) {
                    if (vodAndSport != null && TextUtils.equals(vodAndSport.type, vodSportCode)) {
                        return vodAndSport;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Switches on the mark type stored on the playing item, which getSeriesCorner sets. VIP gives
     * the detail's vip id, single pay gives "1", and VIP preview gives "preview_" plus the vip id,
     * or an empty string when there is no vip id. DEFAULT and any other value fall through to the
     * free-video rules.
     */
    public static String getConfigCornerType(VideoDetailDataManager detailDataManager, TileShowBean playingVideo) {
        if (detailDataManager == null) {
            return "";
        }
        DetailVideoSeriesManager videoSeriesManger = detailDataManager.getVideoSeriesManger();
        if (videoSeriesManger == null) {
            return "";
        }
        VideoItemModel videoItemModel = videoSeriesManger.getPlayingVideoItem();
        if (videoItemModel == null) {
            return "";
        }
        String cornerType = "";
        switch (videoItemModel.getMarkType()) {
            case SeriesType.VIP:
                cornerType = detailDataManager.getVipId();
                break;
            case SeriesType.SINGLE_MEDIA_PAY:
                cornerType = MediaPayType.SINGLE_MEDIA_PAY;
                break;
            case SeriesType.VIP_PREVIEW:
                String vipId = detailDataManager.getVipId();
                if (!TextUtils.isEmpty(vipId)) {
                    cornerType = MediaPayType.VIP_PREVIEW + vipId;
                }
                break;
            default:
                cornerType = getFreeVideoCornerType(detailDataManager, playingVideo);
                break;
        }
        return cornerType;
    }

    /**
     * Non-fee details (is_fee other than 1) use the package vip id as a string. Fee details yield
     * "1" on a single detail, the vip id when buy type is 2, and an empty string otherwise.
     */
    private static String getFreeVideoCornerType(VideoDetailDataManager detailDataManager, TileShowBean playingVideo) {
        String cornerType = "";
        if (detailDataManager == null) {
            return cornerType;
        }
        DetailVideoSeriesManager detailVideoSeriesManager = detailDataManager.getVideoSeriesManger();
        if (detailVideoSeriesManager == null) {
            return cornerType;
        }
        VodContentDetailResp detailResp = detailDataManager.getDetailResp();
        if (detailResp == null) {
            return cornerType;
        }
        // 免费内容取套餐
        if (detailResp.is_fee != 1) {
            VodContentDetailResp.PackageVipId packVipId = VideoDetailUtils.getPackageVip(detailResp);
            cornerType = packVipId != null?  String.valueOf(packVipId.vipId) : cornerType;
            return cornerType;
        }
        // detailResp is non-null here, so this always returns detailResp.buyType and never looks
        // at playingVideo.
        int buyType = CornerMarkUtil.getBuyType(detailResp, playingVideo);
        if (detailDataManager.isSingleDetail()){
            cornerType = MediaPayType.SINGLE_MEDIA_PAY;
        } else if (buyType == 2) {
            cornerType = detailDataManager.getVipId();
        }

        return cornerType;
    }

    /**
     * hasImage always wins. Without an image, a series (videoType 1) gets the no-image style and
     * any other type gets the image style.
     */
    public static int getCornerType(int videoType, boolean hasImage) {
        if (hasImage) {
            return CornerMarkUtil.TYPE_IMG_CORNER;
        }
        // videoType 1 means a series
        return videoType == 1 ? CornerMarkUtil.TYPE_NO_IMG_CORNER
                : CornerMarkUtil.TYPE_IMG_CORNER;
    }

    /**
     * Prefers the detail response's buyType. Without a response it falls back to the playing
     * video's vod info, and to 2 when that is also absent.
     */
    public static int getBuyType(VodContentDetailResp detailResp, TileShowBean playingVideo) {
        if (detailResp != null) {
            return detailResp.buyType;
        }
        DataVodInfo vodInfo = playingVideo != null ? playingVideo.getVodInfo() : null;
        return vodInfo != null ? vodInfo.buyType : 2;
    }

}

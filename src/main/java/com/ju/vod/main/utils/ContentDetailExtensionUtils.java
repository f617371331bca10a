/*
 * Turns several content models (detail responses, source items, preload info, home-page tiles and
 * UGC tiles) into BasePlayInfo objects. Each object is first built as a UnionBasePlayInfo or a
 * vendor-specific class, chosen by play-way data and vendor id. Episode, fee, title and category
 * fields are then copied onto it, and resolution, display size and skip status are picked last.
 * The class also decides whether an item needs payment, builds pay-entry JSON strings with "-1"
 * for missing values, and derives durations, titles, labels and paged detail URLs. Static fields
 * hold process-wide state: a flag for the sport loading picture, rights compensation config filled
 * by an asynchronous request with its fetched flag, and one service connection that binding and
 * unbinding must share.
 */
package com.ju.vod.main.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.IBinder;
import android.text.TextUtils;

import com.ju.api.base.ICallback;
import com.ju.component.account.api.action.IAction;
import com.ju.component.account.entity.ThirdBindInfoReply;
import com.ju.device.ability.DeviceAbility;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse.Trace;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.jsonxml.JsonUtil1;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.string.TextUtil;
import com.ju.middleware.api.service.system.vip.IVipStaticDataService;
import com.ju.middleware.data.online.entity.LogData;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.adapt.utils.StringUtils;
import com.ju.middleware.ui.adapt.utils.StringUtils.TimeLine;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.ContentSourceItem;
import com.ju.middleware.ui.playbottomview.bean.ResponseSportDetailBean.TileDetailBean;
import com.ju.middleware.ui.playbottomview.bean.ResponseSportDetailBean.VideoInfoBean;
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
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.syscommon.entity.systemparm.SpInfoVod;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp.VideoSourceItem;
import com.ju.sysonline.homepage.entity.DataPreloadInfo;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.sysonline.homepage.entity.DataUgcVideoInfo;
import com.ju.sysonline.homepage.entity.DataVcaTagInfo;
import com.ju.sysonline.homepage.entity.DataVodInfo;
import com.ju.sysonline.homepage.entity.PlayWay;
import com.ju.sysonline.scene.bean.StaticSceneBean;
import com.ju.sysonline.scene.entity.PageParamsBean.ParamsBean;
import com.ju.sysonline.scene.entity.StaticSceneResp;
import com.ju.sysonline.scene.entity.StaticSceneResp.PageParams;
import com.ju.sysonline.scene.entity.request.StaticSceneParam;
import com.ju.video.util.SystemTime;
import com.ju.video.util.TimeProcessor;
import com.ju.vod.VodApiImp;
import com.ju.vod.common.detail.GlobalConstant;
import com.ju.vod.common.detail.JuApplication;
import com.ju.vod.data_manager.VideoDetailDataManager;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.extension.detail.plugin.view.entity.VideoItemModel;
import com.ju.vod.main.detail.extension.thirdparty.VodExternalPlayerManager;
import com.ju.vod.main.detail.manage.RightsManage;
import com.ju.vod.main.detail.vod.bean.ContentDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only static helpers; the sole state is the static fields below, shared by every caller in the
 * process.
 */
public class ContentDetailExtensionUtils {
    public static final int DETAIL_PLAY_TYPE_CLIP = 3;
    public static final int DETAIL_PLAY_TYPE_TIDBITS = 2;
    public static final int DETAIL_PLAY_TYPE_VIDEO = 1;
    public static final int IS_POINT_DETAL = 1;
    public static final int IS_PREVIEW = 1;
    public static final int IS_PRE_PURCHASE = 1;
    public static final int IS_SINGLE_DETAL = 1;
    /**
     * Same number as the failure code compared literally in getMiguBindAccount; the two must stay
     * equal for the not-bound callback to match this constant.
     */
    public static final int MIGU_NO_BIND = 201019;
    public static final int NOT_ONLINE = 1;
    /**
     * Lead time in seconds subtracted from a limited-free end time in needShowNoFeeMarker, so the
     * marker disappears this long before the window actually closes.
     */
    public static final long SHOW_LIMIT_FREE_PRE_TIME = 60;
    public static final int SHOW_SELECT_BOUND = 10;
    /**
     * Scene code sent with the request in getMiguAccountSecondParam and matched against each
     * returned page's scene code to find the right entry.
     */
    private static final String STATIC_MIGU_ACCOUNT_BAND = "STATIC_MIGU_ACCOUNT_BAND";
    private static final String TAG = "ContentDetailExtensionUtils";
    public static final int TYPE_CLIP = 4;
    public static final int TYPE_ESPORTS = 3;
    public static final int TYPE_MOVIE = 2;
    public static final int TYPE_SERIES = 1;
    public static final int TYPE_VARIETY = 0;
    /**
     * Process-wide flag written by setHasShownSportLoadingPic and read by
     * getHasShownMiguLoadingPic; nothing in this class resets it.
     */
    private static boolean hasShownSportLoadingPic = false;
    /**
     * Shared by bindMiguService and unbindService so that unbinding passes exactly the connection
     * object that was bound; its callbacks only log.
     */
    private static final ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            LogUtil.i(TAG, "onServiceConnected ");
        }


        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            LogUtil.i(TAG, "onServiceDisconnected ");
        }
    };
    /**
     * Filled asynchronously by getMiguAccountSecondParam; it stays null until a matching response
     * arrives and is cleared again after a failed request.
     */
    public static StaticSceneResp.PageParams.TvRightsCompensate mTvRightsCompensate;
    /**
     * Set to true by the success callback of getMiguAccountSecondParam, even for an error
     * response, and never reset in this class.
     */
    public static boolean GET_SECOND_PARAMS_MIGU = false;

    /**
     * Returns null for a null item, when both the serialized play ways and the item play parameter
     * are empty, or when the parameter is not valid JSON. A non-empty play-way list always wins:
     * the result is then a UnionBasePlayInfo carrying that serialized list as its union parameter,
     * whatever the vendor id.
     */
    public static BasePlayInfo getVideoPlayInfo(VideoSourceItem videoSourceItem, String vendorId, VideoDetailDataManager mVideoDetailDataManager) {
        BasePlayInfo basePlayInfo = null;
        if (videoSourceItem != null) {
            try {
                ArrayList<VideoSourceItem.PlayWay> mPlayWays = videoSourceItem.play_ways;
                // The item's play parameter is the JSON the info object is built from; the
                // serialized play-way list is kept next to it as the union parameter.
                String unionPlayParamStr = ContentDetailUtils.getItemPlayParam(videoSourceItem);
                String unionItemPlay = JsonUtil.serialize(mPlayWays);

                LogUtil.i(TAG,
                        " getVideoInfo url:", unionPlayParamStr,
                        "--item.mUnionPlayParam--", unionItemPlay);
                if (!TextUtils.isEmpty(unionItemPlay)) {
                    JSONObject json = null;
                    // An empty parameter string still yields a union object, built from an empty
                    // JSON object, so only the play-way list is required for the union path.
                    if (TextUtils.isEmpty(unionPlayParamStr)) {
                        json = new JSONObject();
                    } else {
                        json = new JSONObject(unionPlayParamStr);
                    }
                    basePlayInfo = new UnionBasePlayInfo(json);
                    // Without a data manager the common parameters and previous recommendation
                    // info are simply left unset.
                    if (mVideoDetailDataManager != null) {
                        basePlayInfo.setCommonParams(getCommonParams(mVideoDetailDataManager.getSearchUuid(), mVideoDetailDataManager.getBuyType()));
                        basePlayInfo.setPreviousRecInfo(mVideoDetailDataManager.getPreviousRecInfo());
                    }
                    basePlayInfo.setUnionPlayParam(unionItemPlay);
                } else if (!TextUtils.isEmpty(unionPlayParamStr)) {
                    JSONObject json = new JSONObject(unionPlayParamStr);
                    basePlayInfo = getVendorVideoInfo(json, vendorId);
                } else {
                    LogUtil.i(TAG, "item is null");
                }
            } catch (JSONException e) {

                LogUtil.i(TAG, "getVideoPlayInfo e:", e);
            }
        }
        return basePlayInfo;
    }

    /**
     * Builds the common-parameter JSON. search_uuid is added only when non-empty, while buy_type
     * is always present as a string. For example, getCommonParams(null, 2) gives {"buy_type":"2"}.
     * Any exception yields an empty string rather than null.
     */
    public static String getCommonParams(String mSearchUuid, int mBuyType) {
        try {
            JSONObject jsonObjectParams = new JSONObject();
            if (!TextUtils.isEmpty(mSearchUuid)) {
                jsonObjectParams.put("search_uuid", mSearchUuid);
            }
            jsonObjectParams.put("buy_type", String.valueOf(mBuyType));
            String mCommonParams = jsonObjectParams.toString();
            return mCommonParams;
        } catch (Exception e) {
            LogUtil.i(TAG, "getCommonParams e:", e);
            return "";
        }
    }

    /**
     * Same decision as getVideoPlayInfo, but for a ContentSourceItem. A non-empty union parameter
     * gives a UnionBasePlayInfo parsed from the action URL field, or from an empty JSON object.
     * Otherwise the action URL must hold JSON and the vendor id picks the class. Returns null for
     * a null item, for empty fields or for unparsable JSON.
     */
    public static BasePlayInfo getVideoInfo(ContentSourceItem item, String vendorId) {
        BasePlayInfo basePlayInfo = null;
        if (item != null) {
            LogUtil.i(TAG, " getVideoInfo url:", item.getActionUrl());
            LogUtil.d(TAG, "--item.mUnionPlayParam--", item.mUnionPlayParam);
            try {
                if (!TextUtils.isEmpty(item.mUnionPlayParam)) {
                    JSONObject json = null;
                    if (TextUtils.isEmpty(item.getActionUrl())) {
                        json = new JSONObject();
                    } else {
                        json = new JSONObject(item.getActionUrl());
                    }
                    basePlayInfo = new UnionBasePlayInfo(json);
                    basePlayInfo.setUnionPlayParam(item.mUnionPlayParam);
                } else if (!TextUtils.isEmpty(item.getActionUrl())) {
                    JSONObject json = new JSONObject(item.getActionUrl());
                    // The if-chain repeats the id table of getVendorVideoInfo, so a vendor id
                    // added to one is not known to the other. The comparisons put the constant
                    // first, so a null vendor id falls through to UrlPlayInfo.
                    if ("1015".equals(vendorId)) {
                        basePlayInfo = new WasuPlayInfo(json);
                    } else if ("1002".equals(vendorId)) {
                        basePlayInfo = new QiyiPlayInfo(json);
                    } else if ("1011".equals(vendorId)) {
                        basePlayInfo = new TencentPlayInfo(json);
                    } else if ("1001".equals(vendorId)) {
                        basePlayInfo = new SohuPlayInfo(json);
                    } else if ("1007".equals(vendorId)) {
                        basePlayInfo = new YoukuPlayInfo(json);
                    } else if ("1017".equals(vendorId)) {
                        basePlayInfo = new SkgardenPlayInfo(json);
                    } else if ("1016".equals(vendorId)) {
                        basePlayInfo = new IFengPlayInfo(json);
                    } else if ("1018".equals(vendorId)) {
                        basePlayInfo = new WangsuPlayInfo(json);
                    } else if ("1013".equals(vendorId)) {
                        basePlayInfo = new MangoPlayInfo(json);
                    } else if ("1025".equals(vendorId)) {
                        basePlayInfo = new KuranPlayInfo(json);
                    } else if ("1026".equals(vendorId)) {
                        basePlayInfo = new FengxingPlayInfo(json);
                    } else {
                        basePlayInfo = new UrlPlayInfo(json);
                    }
                } else {
                    LogUtil.i(TAG, "item is null");
                }
            } catch (JSONException e) {

                LogUtil.i(TAG, "getVideoInfo e:", e);
            }
        }
        return basePlayInfo;
    }

    /**
     * Convenience overload that passes episode index 0 to the full version.
     */
    public static BasePlayInfo getPreloadVideoInfo(DataShowInfo showInfo, DataVodInfo mVodInfo, DataPreloadInfo preloadinfo, String showId, long price, String vipId, String title, int scene, boolean isBuyed, LogData logData, String typeCode, VideoDetailDataManager mVideoDetailDataManager, String fromWhere) {
        return getPreloadVideoInfo(showInfo, mVodInfo, preloadinfo, showId, price, vipId, title, scene, isBuyed, logData, typeCode, 0, mVideoDetailDataManager, fromWhere);
    }

    /**
     * Builds a UnionBasePlayInfo from the preload's play-parameter JSON, then copies fields from
     * the vod info, show info, preload info and data manager onto it. Returns null when the vod or
     * preload info is null, when the play parameter is empty, or when it fails to parse; none of
     * the setters run in those cases. The preload object passed in is modified at the end.
     */
    public static BasePlayInfo getPreloadVideoInfo(DataShowInfo showInfo, DataVodInfo mVodInfo, DataPreloadInfo preloadinfo, String showId, long price, String vipId, String title, int scene, boolean isBuyed, LogData logData, String typeCode, int episodeIndex, VideoDetailDataManager mVideoDetailDataManager, String fromWhere) {
        BasePlayInfo basePlayInfo = null;
        if (mVodInfo == null || preloadinfo == null) {
            LogUtil.i(TAG, "item is null");
        } else {
            LogUtil.i(TAG, " getVideoInfo url:", preloadinfo.getVideo_play_param());
            String vendorId = String.valueOf(mVodInfo.getVenderId());
            int categoryId = preloadinfo.getCategory_id();
            String voidId = "";
            if (!TextUtils.isEmpty(preloadinfo.getVideo_play_param())) {
                try {
                    JSONObject json = new JSONObject(preloadinfo.getVideo_play_param());
                    // A missing episode_id key gives an empty string, which triggers the fallback
                    // to the preload id further down.
                    voidId = json.has("episode_id") ? json.getString("episode_id") : "";
                    basePlayInfo = new UnionBasePlayInfo(json);
                } catch (JSONException e) {
                    LogUtil.i(TAG, "getPreloadVideoInfo e:", e);
                }
            }
            if (basePlayInfo != null) {
                int timeLength = preloadinfo.getTime_length();
                boolean isDts = false;
                // Only an is-DTS value of exactly 1 sets the flag; any other value clears it.
                if (mVodInfo.getIsDts() == 1) {
                    isDts = true;
                } else {
                    isDts = false;
                }
                basePlayInfo.setIMax(isDts);
                basePlayInfo.setBuyType(mVodInfo.buyType);

                basePlayInfo.setScene(scene);
                basePlayInfo.setEpisodeIndex(episodeIndex);
                basePlayInfo.setCategoryId(String.valueOf(categoryId));
                basePlayInfo.setVendorId(vendorId);
                basePlayInfo.setIsBuyed(isBuyed);
                basePlayInfo.setEpisodeId(voidId);
                basePlayInfo.setSeriesFee(String.valueOf(preloadinfo.getFee()));
                // The time length is scaled by 1000 for the detail duration but kept unscaled as
                // the time-length string, so 90 gives a duration of 90000 and the string "90".
                basePlayInfo.setDetailDuration(timeLength * 1000);
                basePlayInfo.setTimeLength(String.valueOf(timeLength));
                // The string "null" is treated like empty, which covers a JSON null value read as
                // a string. This fallback reads the preload id before updateUnionPlayParam
                // overwrites it with the vendor id, so it must stay before that call.
                if (TextUtils.isEmpty(voidId) || "null".equals(voidId)) {
                    basePlayInfo.setEpisodeId(preloadinfo.getId());
                }
                basePlayInfo.setProgramId(showId);
                basePlayInfo.setFee(String.valueOf(mVodInfo.getIs_fee()));
                basePlayInfo.setTitle(title);
                basePlayInfo.setContentType(getPreloadContentType(preloadinfo));
                basePlayInfo.setVideoTotal(preloadinfo.getVideo_total());
                basePlayInfo.setShowDetail(mVodInfo.getShowDetail());
                basePlayInfo.setVipId(vipId);

                // Point-fee shows store "1". Otherwise, when the show's price field is 1, the
                // price argument is stored instead. With a null show info or neither flag set, the
                // single-detail value is left unset.
                if (showInfo != null && showInfo.getIsPointFee() == 1) {
                    basePlayInfo.setIsSingleDetail(String.valueOf(showInfo.getIsPointFee()));
                } else if (showInfo != null && showInfo.getPrice() == 1) {
                    basePlayInfo.setIsSingleDetail(String.valueOf(price));

                }
                basePlayInfo.setmLogData(logData);
                // Resolution is picked only after the vendor, buy state and fee fields are set,
                // because the info object itself is handed to the resolution check.
                basePlayInfo.setResolution(setResolutionByVideoInfo(vendorId, isBuyed, basePlayInfo));
                basePlayInfo.setDisplaySize();
                // Scene 221 skips setSkipStatus and every other scene gets it; setVideoInfo and
                // setVideoPlayInfo use the same check.
                if (scene != 221) {
                    basePlayInfo.setSkipStatus();
                }

                basePlayInfo.setTypeCode(typeCode);
                basePlayInfo.setMediatypecode("1001");
                if (mVideoDetailDataManager != null) {
                    basePlayInfo.setCommonParams(getCommonParams(mVideoDetailDataManager.getSearchUuid(), mVideoDetailDataManager.getBuyType()));
                    basePlayInfo.setPreviousRecInfo(mVideoDetailDataManager.getPreviousRecInfo());
                }
                int mtype = mVodInfo.mtype;
                basePlayInfo.setMtype(String.valueOf(mtype));
                // An empty fromWhere becomes "-1", the same placeholder the pay-entry helpers use.
                setVideoInfoData(basePlayInfo, fromWhere);
                // Must run last. It replaces the union parameter with a one-element list holding
                // the preload info, after first setting that preload's id to the vendor id.
                updateUnionPlayParam(basePlayInfo, preloadinfo, vendorId);
            }
        }
        return basePlayInfo;
    }

    private static void setVideoInfoData(BasePlayInfo basePlayInfo, String fromWhere) {
        if (basePlayInfo == null) {
            return;
        }
        basePlayInfo.setFromWhere(TextUtils.isEmpty(fromWhere) ? "-1" : fromWhere);
    }

    /**
     * Skipped when the vendor id is empty, which leaves any earlier union parameter in place. The
     * raw list holds just the preload object, so the serializer writes a one-element array.
     */
    private static void updateUnionPlayParam(BasePlayInfo basePlayInfo, DataPreloadInfo preloadinfo, String vendorId) {
        if (basePlayInfo != null && preloadinfo != null && !TextUtils.isEmpty(vendorId)) {
            preloadinfo.setId(vendorId);
            List list = new ArrayList();
            list.add(preloadinfo);
            basePlayInfo.setUnionPlayParam(JsonUtil.serialize(list));
        }
    }

    /**
     * Fills an info object, already built by one of the getVideoInfo methods, with data from a
     * ContentDetail and one ContentSourceItem, then picks resolution and skip status. Returns null
     * only for a null info; a null detail or item just skips its fields. The same object is
     * returned, so calls can be chained.
     */
    public static BasePlayInfo setVideoInfo(BasePlayInfo videoInfo, ContentDetail detail, ContentSourceItem item, int episodeIndex, int position, String vendorId, boolean isWechat, boolean isBuyed, boolean hasPosition, int scene) {
        if (videoInfo == null) {
            LogUtil.i(TAG, "videoInfo is null");
            return null;
        }
        videoInfo.setMediatypecode("1001");
        videoInfo.setScene(scene);
        // && binds tighter than ||, so the vertical test applies only with a non-null detail, and
        // the whole group still requires a non-null item. Example: vendor "1002" with a vertical
        // detail and an item gets streams; vendor "1002" with no detail does not.
        if (("1015".equals(vendorId) || "1016".equals(vendorId) || "1025".equals(vendorId) || detail != null && detail.isVertical())
                && item != null) {
            LogUtil.i(TAG, "setVideoInfo(), streams: ", item.getChangeDefinitionPlayParams());
            videoInfo.setStreams(item.getChangeDefinitionPlayParams());
        }
        videoInfo.setVendorId(vendorId);
        // The detail's category is only a default: it applies when no category is set yet, and a
        // non-zero item category below overrides it.
        if (detail != null && TextUtils.isEmpty(videoInfo.getCategoryId())) {
            videoInfo.setCategoryId(detail.getCategoryId());
        }
        videoInfo.setEpisodeIndex(episodeIndex);
        // Without hasPosition the position is reset to 0 rather than left as it was.
        if (hasPosition) {
            videoInfo.setPosition(position);
        } else {
            videoInfo.setPosition(0);
        }
        videoInfo.setIsBuyed(isBuyed);
        // Item fields go first because the detail block below reads the category id they may set
        // when choosing the content type.
        if (item != null) {
            videoInfo.setAdvert(item.getVideoAdvert());
            videoInfo.setEpisodeId(item.getId());
            videoInfo.setDrm(detail == null ? 0 : detail.getDrm());
            videoInfo.setEpisodeSeries(item.getEpisodeSeries());
            videoInfo.setEpisodeDescription(item.getEpisodeDescription());
            videoInfo.setPubDate(item.getEpisodeUpdate());
            videoInfo.setSeriesFee(String.valueOf(item.getFee()));
            videoInfo.setSubTitle(item.getName());
            // The item duration is scaled by 1000 for the detail duration and kept unscaled in the
            // time-length string.
            videoInfo.setDetailDuration(item.getDuration() * 1000);
            videoInfo.setShortMediaId(item.getShortMediaId());
            videoInfo.setmVideoId(item.getVideoId());
            videoInfo.setmLogInfo(item.getmLogInfo());
            videoInfo.setTimeLength(String.valueOf(item.getDuration()));
            if (item.getCategory_id() != 0) {
                videoInfo.setCategoryId(String.valueOf(item.getCategory_id()));
            }
            LogUtil.d(TAG, "voiceStartPosition: ", item.getVoiceStartPosition());
            // Only a positive voice start position is copied; zero or negative leaves the existing
            // value untouched.
            if (item.getVoiceStartPosition() > 0) {
                videoInfo.setVoiceStartPosition(item.getVoiceStartPosition());
            }
        }
        boolean is4K = false;
        if (detail != null) {
            videoInfo.setBuyType(detail.getBuyType());
            if (item != null) {
                videoInfo.setAdvert(item.getVideoAdvert());
            }
            videoInfo.setIMax(detail.getIsDts() == 1);
            videoInfo.setSecondVenderId(detail.getSecondVendor());
            videoInfo.setHimax(detail.isHimax());
            if (detail.getDetailUri() != null) {
                videoInfo.setDetaiUrl(detail.getDetailUri().toString());
            }
            videoInfo.setProgramId(detail.getId());
            videoInfo.setFee(detail.getIsFee());
            // The item name becomes the title only in the old wechat flow with an item present;
            // every other case uses the detail title.
            if (!isWechat || item == null) {
                videoInfo.setTitle(detail.getTitle());
            } else {
                videoInfo.setTitle(item.getName());
            }
            // Falls back to the detail's own content type when the category is empty or "0", or
            // when the detail category is not numeric. Otherwise the type is mapped from the
            // info's category id, which may be the item's. Example: an item category of 1001 is
            // passed to getVODContentTypeByCategoryID.
            if (TextUtils.isEmpty(videoInfo.getCategoryId())
                    || !TextUtil.isNumber(detail.getCategoryId())
                    || "0".equals(videoInfo.getCategoryId())) {
                videoInfo.setContentType(detail.getVodContentType());
            } else {
                videoInfo.setContentType(JsonUtils
                        .getVODContentTypeByCategoryID(Integer
                                .parseInt(videoInfo.getCategoryId())));
            }
            videoInfo.setVideoPrice(detail.getProductPrice());
            videoInfo.setVideoTotal(detail.getVideoTotal());
            videoInfo.setShowDetail(detail.getShowDetail());
            videoInfo.setVipId(detail.getVipId());
            videoInfo.setIsClip(detail.getIsClip());
            videoInfo.setImgUrl(detail.getPosterUrl());
            videoInfo.setVerticalPosterUrl(detail.getVerticalPosterUrl());
            // Point-fee details store "1"; all others store the media price as a string.
            if (detail.getIsPointFee() == 1) {
                videoInfo.setIsSingleDetail(String.valueOf(detail.getIsPointFee()));
            } else {
                videoInfo.setIsSingleDetail(String.valueOf(detail.getMediaPrice()));
            }
            videoInfo.setIsShortView(detail.isShortView());
            videoInfo.setFavorite(detail.isFavourite());
            videoInfo.setDirectors(detail.getDirector());
            videoInfo.setActors(detail.getActors());
            videoInfo.setRating(detail.getRatingValue());
            videoInfo.setClassType(detail.getClasses());
            videoInfo.setIsLive(detail.getIsAlive());
            // is4K stays false unless the detail reports exactly 1.
            if (detail.getmIs4K() == 1) {
                is4K = true;
            }
            videoInfo.setIs4K(is4K);
            videoInfo.setWxPushSrc(String.valueOf(detail.getWechatPushSrc()));
            videoInfo.setFromWhere(detail.getFromWhere());
            if (detail.getmLogData() != null) {
                videoInfo.setmLogData(detail.getmLogData());
            }
        }
        // Decided last, once vendor, buy and fee fields are final, since the resolution check
        // reads the info object.
        videoInfo.setResolution(setResolutionByVideoInfo(vendorId, isBuyed, videoInfo));
        videoInfo.setDisplaySize();
        if (scene != 221) {
            videoInfo.setSkipStatus();
        }
        videoInfo.setIsOldWechat(isWechat);
        return videoInfo;
    }

    /**
     * Variant of setVideoInfo for the VodContentDetailResp model. Values that ContentDetail
     * carried itself arrive here as parameters instead: vertical flag, favourite, price, wechat
     * source, origin, log data, detail URI, voice start and type code. Episode fields come from
     * setVideoInfoFromLastWatchItem and the content type from setContentType. Returns null only
     * when the info is null.
     */
    public static BasePlayInfo setVideoPlayInfo(BasePlayInfo videoInfo, VodContentDetailResp detail, VideoSourceItem item, int episodeIndex, int position, String vendorId, boolean isWechat, boolean isBuyed, boolean hasPosition, int scene, boolean isVertical, boolean isFavorite, String videoPrice, int wechatPushSrc, String fromWhere, LogData logData, Uri uri, int voiceStartPosition, String typeCode) {
        BasePlayInfo basePlayInfo = videoInfo;
        if (basePlayInfo == null) {
            LogUtil.i(TAG, "videoInfo is null");
            return null;
        }
        basePlayInfo.setMediatypecode("1001");
        basePlayInfo.setScene(scene);
        // Definition streams are built only for the vendor ids in isWasuOrIfengOrKuran or for
        // vertical content, and only when an item is present.
        if ((isWasuOrIfengOrKuran(vendorId) || isVertical) && item != null) {
            HashMap<String, VodStream> streams = ContentDetailUtils.getChangeDefinitionPlayParams(item);
            LogUtil.i(TAG, "setVideoInfo(), streams: ", streams);
            basePlayInfo.setStreams(streams);
        }
        basePlayInfo.setVendorId(vendorId);
        // As in setVideoInfo, the detail category only fills an empty category, and the item may
        // override it with a non-zero value.
        if (detail != null && TextUtils.isEmpty(basePlayInfo.getCategoryId())) {
            basePlayInfo.setCategoryId(String.valueOf(detail.category_id));
        }
        basePlayInfo.setEpisodeIndex(episodeIndex);
        if (hasPosition) {
            basePlayInfo.setPosition(position);
        } else {
            basePlayInfo.setPosition(0);
        }
        basePlayInfo.setIsBuyed(isBuyed);
        // Copies episode-level fields from the source item; a null item is ignored.
        setVideoInfoFromLastWatchItem(item, basePlayInfo);
        LogUtil.d(TAG, "voiceStartPosition: ", Integer.valueOf(voiceStartPosition));
        // Zero or negative voice start positions leave the existing value.
        if (voiceStartPosition > 0) {
            basePlayInfo.setVoiceStartPosition(voiceStartPosition);
        }
        if (detail != null) {
            basePlayInfo.setBuyType(detail.buyType);
            basePlayInfo.setDrm(detail.drm);
            basePlayInfo.setIMax(detail.isDts == 1);
            basePlayInfo.setSecondVenderId(detail.second_vender);
            basePlayInfo.setHimax(ContentDetailUtils.isHimax(detail.is_himax));
            if (uri != null) {
                basePlayInfo.setDetaiUrl(uri.toString());
            }
            basePlayInfo.setProgramId(detail.id);
            basePlayInfo.setFee(String.valueOf(detail.is_fee));
            if (!isWechat || item == null) {
                basePlayInfo.setTitle(detail.title);
            } else {
                basePlayInfo.setTitle(item.title);
            }
            setContentType(basePlayInfo, detail);
            basePlayInfo.setVideoPrice(videoPrice);
            basePlayInfo.setVideoTotal(detail.video_total);
            basePlayInfo.setShowDetail(detail.show_detail);
            basePlayInfo.setVipId(ContentDetailUtils.getVipzoneID(detail));
            basePlayInfo.setIsClip(String.valueOf(detail.is_clip));
            basePlayInfo.setImgUrl(detail.image_rec_url);
            basePlayInfo.setVerticalPosterUrl(detail.image_icon_url);
            setIsSingleDetail(basePlayInfo, detail);
            // Short-view and live are fixed to true and false on this path rather than read from
            // the detail.
            basePlayInfo.setIsShortView(true);
            basePlayInfo.setFavorite(isFavorite);
            basePlayInfo.setDirectors(ContentDetailUtils.getStringFromListWithDefault(detail.director));
            basePlayInfo.setActors(ContentDetailUtils.getStringFromListWithDefault(detail.actor));
            basePlayInfo.setRating(String.valueOf(detail.rate));
            basePlayInfo.setClassType(ContentDetailUtils.getStringFromListWithDefault(detail.child_category));
            basePlayInfo.setIsLive(false);
            basePlayInfo.setIs4K(is4K(detail));
            basePlayInfo.setWxPushSrc(String.valueOf(wechatPushSrc));
            basePlayInfo.setFromWhere(fromWhere);
            if (item != null) {
                basePlayInfo.setPtype(String.valueOf(item.ptype));
            }
            if (logData != null) {
                basePlayInfo.setmLogData(logData);
            }
            basePlayInfo.setMtype(String.valueOf(detail.mtype));
        } else {
            // Without a detail only DRM is touched, set to 0; every other detail-derived field
            // stays as it was.
            basePlayInfo.setDrm(0);
        }
        basePlayInfo.setResolution(setResolutionByVideoInfo(vendorId, isBuyed, basePlayInfo));
        basePlayInfo.setDisplaySize();
        if (scene != 221) {
            basePlayInfo.setSkipStatus();
        }
        basePlayInfo.setIsOldWechat(isWechat);
        // The type code is set on every path, after the shared resolution and skip steps.
        basePlayInfo.setTypeCode(typeCode);
        return basePlayInfo;
    }

    /**
     * Starts from the preferred definition returned by VodExternalPlayerManager and keeps it when
     * the StatInfoGeneratorUtil check accepts it. Otherwise an unbought item with a fee resolution
     * falls back to "31", and "41" falls back to "31" for every vendor except "1002" and "1011".
     * Examples with the check refusing: "51" unbought gives "31"; "51" bought keeps "51"; "41" for
     * vendor "1007" gives "31"; "41" for vendor "1011" keeps "41".
     */
    public static String setResolutionByVideoInfo(String vendorId, boolean isBuyed, BasePlayInfo basePlayInfo) {
        String playResolution = VodExternalPlayerManager.getPlayDefinitionByVender();
        if (StatInfoGeneratorUtil.canShowLoginOrFeeResolution(vendorId, basePlayInfo, isBuyed, playResolution)) {
            return playResolution;
        }
        if (!isBuyed && isFeeResolution(playResolution)) {
            return "31";
        }
        if ("41".equals(playResolution)
                && !"1002".equals(vendorId)
                && !"1011".equals(vendorId)) {
            return "31";
        }
        return playResolution;
    }

    /**
     * Builds an info object straight from a tile. Type code 25006 goes to the UGC builder. Any
     * other tile needs vod info with play parameters, or the result is null. Type codes 1001, 1013
     * and 15008, and product code "1", get a UnionBasePlayInfo from the preload parameters, using
     * the preload id as vendor id. All other tiles get an empty UrlPlayInfo whose stream comes
     * from setVodStream.
     */
    public static BasePlayInfo setVideoInfo(TileShowBean video, int episodeIndex, int position, boolean isBuyed, int scene, String fromWhere) {
        LogUtil.d(TAG, "video.getTypeCode()--", (video == null ? "" : video.getTypeCode()));
        if (video != null && "25006".equals(video.getTypeCode())) {
            return getUgcVideoInfo(video, episodeIndex);
        }
        BasePlayInfo basePlayInfo = null;
        if (video != null && video.getVodInfo() != null && video.getVodInfo().getPlayParams() != null) {
            if ("1001".equals(video.getTypeCode())
                    || "1013".equals(video.getTypeCode())
                    || TextUtils.equals("1", video.getProductCode())
                    || "15008".equals(video.getTypeCode())) {
                DataPreloadInfo preloadInfo = video.getVodInfo().getPlayParams();
                basePlayInfo = getVideoInfo(preloadInfo, preloadInfo.getId());
                // A missing or unparsable play parameter aborts the whole build with null.
                if (basePlayInfo == null) {
                    return null;
                }
                // Serialized as a one-element list, the same shape updateUnionPlayParam produces,
                // but here the preload id is not changed.
                List list = new ArrayList();
                list.add(preloadInfo);
                basePlayInfo.setUnionPlayParam(JsonUtil.serialize(list));
                basePlayInfo.setVendorId(preloadInfo.getId());
            } else {
                basePlayInfo = new UrlPlayInfo();
            }
            // The category is copied even when it is 0, while the content type is only derived for
            // non-zero categories.
            basePlayInfo.setCategoryId(String.valueOf(video.getVodInfo().getCategory_id()));
            basePlayInfo.setBuyType(video.getVodInfo().buyType);
            if (video.getVodInfo().getCategory_id() != 0) {
                basePlayInfo.setContentType(JsonUtils.getVODContentTypeByCategoryID(video.getVodInfo().getCategory_id()));
            }
            basePlayInfo.setVipId(PlayRelateUtils.getVipId(video));
            basePlayInfo.setProductCode(video.getProductCode());
            // Type 15008 takes its episode and program ids from the VCA tag info, and both stay
            // unset if that info is missing. Other tiles use the tile's video id and id.
            if ("15008".equals(video.getTypeCode())) {
                DataVcaTagInfo dataVcaTagInfo = video.getVcaTagInfo();
                if (dataVcaTagInfo != null) {
                    basePlayInfo.setEpisodeId(String.valueOf(dataVcaTagInfo.videoId));
                    basePlayInfo.setProgramId(String.valueOf(dataVcaTagInfo.mediaid));
                } else {
                    LogUtil.i(TAG, "dataVcaTagInfo is null");
                }
            } else {
                basePlayInfo.setEpisodeId(String.valueOf(video.getVideoId()));
                basePlayInfo.setProgramId(String.valueOf(video.getId()));
            }
            basePlayInfo.setmVideoId(String.valueOf(video.getVideoId()));
            basePlayInfo.setEpisodeIndex(episodeIndex);
            // The video title is preferred and replaced by the show title when empty. A null show
            // info leaves title, subtitle and poster unset.
            if (video.getShowInfo() != null) {
                basePlayInfo.setTitle(video.getShowInfo().getVideoTitle());
                if (TextUtils.isEmpty(video.getShowInfo().getVideoTitle())) {
                    basePlayInfo.setTitle(video.getShowInfo().getTitle());
                }
                basePlayInfo.setVerticalPosterUrl(video.getShowInfo().getFrontPic());
            }
            if (video.getShowInfo() != null) {
                basePlayInfo.setSubTitle(video.getShowInfo().getSubTitle());
            }
            // The tile's time length is truncated to int before being scaled by 1000.
            basePlayInfo.setDetailDuration(((int) video.getVodInfo().getTimeLength()) * 1000);
            basePlayInfo.setFee(String.valueOf(video.getVodInfo().getIs_fee()));
            basePlayInfo.setDisplaySize();
            // This path calls setSkipStatus for every scene, without the scene 221 check used
            // elsewhere.
            basePlayInfo.setSkipStatus();
            basePlayInfo.setFromWhere(TextUtils.isEmpty(fromWhere) ? "-1" : fromWhere);
            basePlayInfo.setMediatypecode("1001");
            basePlayInfo.setSeriesFee(String.valueOf(video.getVodInfo().getIs_fee()));
            basePlayInfo.setIsBuyed(isBuyed);
            // Product code "21" forces scene 22 and "36" forces scene 24; other tiles keep the
            // scene passed in.
            if ("21".equals(video.getProductCode())) {
                basePlayInfo.setScene(22);
            } else if ("36".equals(video.getProductCode())) {
                basePlayInfo.setScene(24);
            } else {
                basePlayInfo.setScene(scene);
            }
            // Runs after vendor id and buy state are set, since setVodStream uses both to pick the
            // resolution.
            basePlayInfo = setVodStream(basePlayInfo, video.getVodInfo().getPlayParams(), isBuyed, video.getProductCode());
            basePlayInfo.constructStarPositionInfo(video);
            basePlayInfo.setTypeCode(video.getTypeCode());
            // Unlike getPreloadVideoInfo, the price branch stores the show's own price field,
            // which is 1 whenever that branch is taken.
            if (video.getShowInfo() != null && video.getShowInfo().getIsPointFee() == 1) {
                basePlayInfo.setIsSingleDetail(String.valueOf(video.getShowInfo().getIsPointFee()));
            } else if (video.getShowInfo() != null && video.getShowInfo().getPrice() == 1) {
                basePlayInfo.setIsSingleDetail(String.valueOf(video.getShowInfo().getPrice()));
            }
            LogUtil.d(TAG, "getVideoInfo(), basePlayInfo: ", basePlayInfo);
            return basePlayInfo;
        }
        return null;
    }

    /**
     * UGC tiles play one URL: the stream map gets a single entry under "21", and the resolution is
     * set to that same key. Returns null without UGC info or with an empty URL. Scene is fixed to
     * 29, and the media type code is the tile's type code rather than "1001".
     */
    private static BasePlayInfo getUgcVideoInfo(TileShowBean videoShowBean, int episodeIndex) {
        if (videoShowBean == null) {
            return null;
        }
        DataUgcVideoInfo dataUgcVideoInfo = videoShowBean.getUgcVideoInfo();
        if (dataUgcVideoInfo == null || TextUtils.isEmpty(dataUgcVideoInfo.url)) {
            return null;
        }
        BasePlayInfo basePlayInfo = new UrlPlayInfo();
        basePlayInfo.setResolution("21");
        HashMap streams = new HashMap();
        streams.put("21", new VodStream(null, dataUgcVideoInfo.url));
        basePlayInfo.setStreams(streams);
        basePlayInfo.setProductCode(videoShowBean.getProductCode());
        basePlayInfo.setEpisodeId(dataUgcVideoInfo.id);
        basePlayInfo.setProgramId(dataUgcVideoInfo.id);
        // The episode index comes from the tile's own index; the episodeIndex argument only
        // numbers the fallback title.
        basePlayInfo.setEpisodeIndex(videoShowBean.getIndex());
        basePlayInfo.setTitle(getItemTitle(videoShowBean, episodeIndex));
        if (videoShowBean.getShowInfo() != null) {
            basePlayInfo.setSubTitle(videoShowBean.getShowInfo().getSubTitle());
            basePlayInfo.setVerticalPosterUrl(videoShowBean.getShowInfo().getFrontPic());
        }
        basePlayInfo.setDisplaySize();
        basePlayInfo.setSkipStatus();
        basePlayInfo.setMediatypecode(videoShowBean.getTypeCode());
        basePlayInfo.setScene(29);
        return basePlayInfo;
    }

    /**
     * Title precedence is the show video title, then the show title, then a formatted string
     * resource with the feed nickname and a 1-based number (episodeIndex 0 gives "1"). Returns an
     * empty string when none is available. The tile must be non-null, and the resource lookup goes
     * through JuApplication.sContext.
     */
    public static String getItemTitle(TileShowBean videoShowBean, int episodeIndex) {
        String title = "";
        if (videoShowBean.getShowInfo() != null) {
            if (!TextUtils.isEmpty(videoShowBean.getShowInfo().getVideoTitle())) {
                title = videoShowBean.getShowInfo().getVideoTitle();
            } else if (!TextUtils.isEmpty(videoShowBean.getShowInfo().getTitle())) {
                title = videoShowBean.getShowInfo().getTitle();
            } else {
                LogUtil.i(TAG, "not set title");
            }
        }
        if (TextUtils.isEmpty(title)) {
            if (!(videoShowBean.getFeedInfo() == null || TextUtils.isEmpty(videoShowBean.getFeedInfo().getNickName()))) {
                title = JuApplication.sContext.getResources().getString(R.string.vod_imp_ugc_shard_name, videoShowBean.getFeedInfo().getNickName(), String.valueOf(episodeIndex + 1));
            }
        }
        return title;
    }

    /**
     * A video total of 0 or 1, or a category mapped to "movie", gives "movie"; anything else gives
     * "tv", and a null preload gives an empty string. Example: a total of 24 with a non-movie
     * category gives "tv"; a total of 1 gives "movie" whatever the category.
     */
    public static String getPreloadContentType(DataPreloadInfo preloadInfo) {
        if (preloadInfo != null) {
            int videototal = preloadInfo.getVideo_total();
            String type = JsonUtils.getVODContentTypeByCategoryID(preloadInfo.getCategory_id());
            if (videototal <= 1 || "movie".equals(type)) {
                return "movie";
            }
            return "tv";
        }
        return "";
    }

    // Inserts "_0_<page>" after the media id in the URL path; the last path segment is used when no media id is given.
    public static String getWechatDetailUrlWithPage(String originalUrl, String mediaId, int curPage) {
        String shardMediaId;
        String wechatMediaId;
        if (TextUtils.isEmpty(originalUrl)) {
            LogUtil.e(TAG, "getWechatDetailUrlWithPage wechatDetailUrl is null");
            return null;
        }
        Uri uri;
        try {
            // Parse failures return null, as do an empty URL and a URL without a path.
            uri = Uri.parse(originalUrl);
        } catch (Exception e) {
            LogUtil.i(TAG, "getWechatDetailUrlWithPage wechatDetailUrl parse error");
            return null;
        }
        String wechatDetailUrlPath = uri.getPath();
        if (wechatDetailUrlPath == null) {
            return null;
        }
        // The last path segment serves as the fallback media id, and a path ending in '/' leaves
        // it null. Example: path /detail/abc with no media id and page 3 becomes /detail/abc_0_3.
        int queryIndex = wechatDetailUrlPath.lastIndexOf("/");
        if (queryIndex < 0 || queryIndex + 1 >= wechatDetailUrlPath.length()) {
            shardMediaId = null;
        } else {
            shardMediaId = wechatDetailUrlPath.substring(queryIndex + 1, wechatDetailUrlPath.length());
        }
        if (TextUtils.isEmpty(mediaId)) {
            LogUtil.w(TAG, "wechatMediaId is null, replace with urlMediaId = ", shardMediaId);
            wechatMediaId = shardMediaId;
        } else {
            wechatMediaId = mediaId;
        }
        if (TextUtils.isEmpty(wechatMediaId)) {
            LogUtil.e(TAG, "getWechatDetailUrlWithPage wechatMediaId is null");
            return null;
        }
        LogUtil.i(TAG, "getWechatDetailUrlWithPage wechatMediaId is ", wechatMediaId);
        Uri.Builder builder = uri.buildUpon();
        // String.replace changes every occurrence of the media id in the path, not only the last
        // segment. buildUpon keeps the scheme, host and query.
        builder.path(wechatDetailUrlPath.replace(wechatMediaId, wechatMediaId + "_0_" + curPage));
        return builder.build().toString();
    }

    /**
     * True only for non-empty, all-digit codes whose value is at least 51: "41" gives false, while
     * "51" and "61" give true. Digit strings too long for an int throw NumberFormatException,
     * which also yields false.
     */
    private static boolean isFeeResolution(String resolution) {
        if (resolution == null || resolution.isEmpty() || !TextUtils.isDigitsOnly(resolution)) {
            return false;
        }
        try {
            if (Integer.parseInt(resolution) >= Integer.parseInt("51")) {
                return true;
            }
            return false;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Decides whether playback must go through payment, with checks in a fixed order. First, a
     * pre-purchase item needs payment whenever fees show and it is not bought, even if isFree is
     * set. Next, free content never needs payment. Finally, vendor rules apply. A null source item
     * counts as not pre-purchase with try flag 0.
     */
    public static boolean checkNeedPayForPlay(String vendorId, boolean isLogin, boolean showFee, boolean isBuyed, boolean isVipUser, boolean isFree, VideoSourceItem playWay) {
        boolean isNeedPayForPlay = false;
        int tryFlag = getTryFlag(playWay);
        if (isPrePurchase(playWay)) {
            LogUtil.d(TAG, "checkNeedPayForPlay isPrePurchase = 1");
            if (!showFee || isBuyed) {
                return false;
            }
            return true;
        } else if (isFree) {
            LogUtil.d(TAG, "checkNeedPayForPlay needPayForPlay = ", Boolean.valueOf(false));
            return false;
        } else {
            // Vendor "1018" without a trial flag ignores showFee and VIP state; only a logged-in
            // user who has not bought it must pay. Logged out gives false, and logged in but not
            // bought gives true. With try flag 1 it falls to the default rule, since 1018 is in
            // neither vendor list below.
            if (tryFlag != 1 && isWangsuGardenVendor(vendorId)) {
                if (!isLogin || isBuyed) {
                    isNeedPayForPlay = false;
                } else {
                    isNeedPayForPlay = true;
                }
            } else if (isSourceItemCanTrySee(vendorId)) {
                isNeedPayForPlay = getNeedPayForPlay(tryFlag, showFee, isBuyed, isVipUser);
            } else if (isMangoOrXYATY(vendorId)) {
                if (tryFlag == 1 || !showFee || isBuyed) {
                    isNeedPayForPlay = false;
                } else {
                    isNeedPayForPlay = true;
                }
            } else if (!showFee || isBuyed || isVipUser) {
                isNeedPayForPlay = false;
            } else {
                isNeedPayForPlay = true;
            }
            LogUtil.d(TAG, "checkNeedPayForPlay needPayForPlay = ", Boolean.valueOf(isNeedPayForPlay));
            return isNeedPayForPlay;
        }
    }

    private static boolean isMangoOrXYATY(String vendorId) {
        return "1047".equals(vendorId)
                || "1013".equals(vendorId);
    }

    private static boolean isPrePurchase(VideoSourceItem sourceItem) {
        return sourceItem != null && sourceItem.isPrePurchase == 1;
    }

    private static int getTryFlag(VideoSourceItem sourceItem) {
        return sourceItem == null ? 0 : sourceItem.try_flag;
    }

    private static boolean isSourceItemCanTrySee(String vendorId) {
        return "1002".equals(vendorId)
                || "1011".equals(vendorId)
                || "1007".equals(vendorId);
    }

    public static boolean is4kGardenVendor(String vendorId) {
        return "1017".equals(vendorId);
    }

    public static boolean isWangsuGardenVendor(String vendorId) {
        return "1018".equals(vendorId);
    }

    /**
     * A non-empty logo passed in wins. Otherwise a real second vendor id (not empty and not "0")
     * picks the logo by that id. Without one, a vip id selects a vip-specific logo for the vendor,
     * and the plain vendor lookup comes last.
     */
    public static String getVendorLogoUrl(String vendorLogo, String vipId, String secondVendorId, String vendorId) {
        if (!TextUtils.isEmpty(vendorLogo)) {
            return vendorLogo;
        }
        String vendorLogoUrl;
        if (TextUtils.isEmpty(secondVendorId) || "0".equals(secondVendorId)) {
            if (TextUtils.isEmpty(vipId)) {
                vendorLogoUrl = GlobalConstant.getLogobyVenderId(vendorId);
            } else {
                vendorLogoUrl = GlobalConstant.getLogoByVipId(vendorId, vipId);
            }
        } else {
            vendorLogoUrl = GlobalConstant.getLogoBySecondVenderId(secondVendorId);
        }
        LogUtil.i(TAG, "getVendorLogoUrl vendorLogoUrl:", vendorLogoUrl);
        return vendorLogoUrl;
    }

    /**
     * Always builds a UnionBasePlayInfo from the preload play-parameter JSON, whatever the vendor.
     * Returns null for a null preload, a null parameter, or JSON that does not parse.
     */
    public static BasePlayInfo getVideoInfo(DataPreloadInfo sourceInfo, String vendorId) {
        if (sourceInfo == null || sourceInfo.getVideo_play_param() == null) {
            LogUtil.i(TAG, "item is null");
        } else {
            try {
                JSONObject json = new JSONObject(sourceInfo.getVideo_play_param());
                BasePlayInfo unionBasePlayInfo = new UnionBasePlayInfo(json);
                return unionBasePlayInfo;
            } catch (JSONException e) {
                LogUtil.i(TAG, "getVideoInfo e:", e);
            }
        }
        return null;
    }

    /**
     * Replaces the streams with at most one entry, keyed by the preload video quality and pointing
     * at its play URL; an empty quality leaves the map empty. A null preload returns the info
     * unchanged. For product code "21", an unbought item whose preferred definition is a fee
     * resolution gets "31"; every other case goes through setResolutionByVideoInfo with the info's
     * vendor id.
     */
    private static BasePlayInfo setVodStream(BasePlayInfo basePlayInfo, DataPreloadInfo preloadinfo, boolean isBuyed, String productCode) {
        HashMap streams = new HashMap();
        if (preloadinfo == null) {
            return basePlayInfo;
        }
        if (!TextUtils.isEmpty(preloadinfo.getVideo_quality())) {
            streams.put(preloadinfo.getVideo_quality(), new VodStream(null, preloadinfo.getVideo_play_url()));
        }
        if (basePlayInfo != null) {
            basePlayInfo.setStreams(streams);
            String playDefinition = VodExternalPlayerManager.getPlayDefinitionByVender();
            if (!"21".equals(productCode) || isBuyed || !isFeeResolution(playDefinition)) {
                String playResolution = setResolutionByVideoInfo(basePlayInfo.getVendorId(), isBuyed, basePlayInfo);
                LogUtil.i(TAG, "playResolution = ", playResolution);
                basePlayInfo.setResolution(playResolution);
            } else {
                basePlayInfo.setResolution("31");
            }
        }
        return basePlayInfo;
    }

    /**
     * Formats the value from getJustSeeHimDuration after scaling it by 1000; zero or less gives an
     * empty string.
     */
    public static String getShortVideoTimeDuration(TileShowBean bean) {
        String duration = "";
        long timeLength = getJustSeeHimDuration(bean);
        if (timeLength > 0) {
            duration = TimeProcessor.getTimeString(timeLength * 1000, false);
        }
        LogUtil.i(TAG, "getShortVideoTimeDuration() duration = ", duration);
        return duration;
    }

    /**
     * Type 15008 tiles sum their VCA timeline segments, split by StringUtils.splitTimeLine with
     * ',' and ':' as separators. Each segment counts end - start + 1, so start 10 and end 19 adds
     * 10, and start 30 and end 34 adds 5, for 15 in all. Other tiles use the vod time length when
     * it is positive. Null tiles, empty timelines and missing vod info give 0.
     */
    public static long getJustSeeHimDuration(TileShowBean bean) {
        long timeLength = 0;
        if (bean == null) {
            LogUtil.i(TAG, "getJustSeeHimDuration() dataTile is null");
        } else if ("15008".equals(bean.getTypeCode())) {
            DataVcaTagInfo dataVcaTagInfo = bean.getVcaTagInfo();
            if (!(dataVcaTagInfo == null || TextUtils.isEmpty(dataVcaTagInfo.timeline))) {
                List<TimeLine> timeLines = StringUtils.splitTimeLine(dataVcaTagInfo.timeline, ",", ":");
                if (timeLines == null || timeLines.size() <= 0) {
                    LogUtil.i(TAG, "timeLines is null");
                } else {
                    for (TimeLine time : timeLines) {
                        LogUtil.i(TAG, "time==", time);
                        if (time != null) {
                            timeLength += (time.end - time.start) + 1;
                        }
                    }
                }
                LogUtil.i(TAG, "getShortVideoTimeDuration() timeLength = ", Long.valueOf(timeLength));
            }
        } else if (!(bean.getVodInfo() == null || bean.getVodInfo().getTimeLength() <= 0)) {
            timeLength = bean.getVodInfo().getTimeLength();
        }
        LogUtil.i(TAG, "getJustSeeHimDuration() timeLength = ", Long.valueOf(timeLength));
        return timeLength;
    }

    /**
     * Linear scan for a column whose numeric id equals the label id. Empty or non-numeric ids
     * count as 0, so a label id of 0 matches such a column. Null or empty lists give false.
     */
    public static boolean isColumnContainsJustSeeHim(List<ColumnShowBean> columns, int homePageLabelId) {
        LogUtil.i(TAG, "isColumnContainsJustSeeHim() bottomTabId = ", Integer.valueOf(homePageLabelId));
        if (columns != null && columns.size() != 0) {
            for (ColumnShowBean columnShowBean : columns) {
                int columnId;
                if (!TextUtils.isEmpty(columnShowBean.getColumnId()) && TextUtil.isNumber(columnShowBean.getColumnId())) {
                    columnId = Integer.parseInt(columnShowBean.getColumnId());
                } else {
                    columnId = 0;
                }
                if (columnId == homePageLabelId) {
                    LogUtil.w(TAG, "isColumnContainsJustSeeHim() return true");
                    return true;
                }
            }
            LogUtil.w(TAG, "isColumnContainsJustSeeHim() return false");
            return false;
        }
        LogUtil.w(TAG, "isColumnContainsJustSeeHim() columns is empty, return false");
        return false;
    }

    /**
     * Reads the series or movie value from the rights configuration. Missing configuration, or a
     * value of 0 or less, gives 1. Example: a series value of 5 returns 5, and a movie value of -1
     * returns 1.
     */
    public static int getWasuSigleTime(boolean isSeries) {
        int wasuSigleTime = 1;
        SpInfoVod vod = RightsManage.getInstance().getVod();
        if (vod != null) {
            if (isSeries) {
                wasuSigleTime = vod.getHuashu_series_time();
                if (wasuSigleTime <= 0) {
                    return 1;
                }
            } else {
                wasuSigleTime = vod.getHuashu_movie_time();
                if (wasuSigleTime <= 0) {
                    return 1;
                }
            }
        }
        return wasuSigleTime;
    }

    /**
     * Maps a vendor id to its play-info class. Unknown or null ids fall back to UrlPlayInfo, so
     * the result is never null.
     */
    private static BasePlayInfo getVendorVideoInfo(JSONObject json, String vendorId) {
        BasePlayInfo mBasePlayInfo = null;
        if ("1015".equals(vendorId)) {
            mBasePlayInfo = new WasuPlayInfo(json);
        } else if ("1002".equals(vendorId)) {
            mBasePlayInfo = new QiyiPlayInfo(json);
        } else if ("1011".equals(vendorId)) {
            mBasePlayInfo = new TencentPlayInfo(json);
        } else if ("1001".equals(vendorId)) {
            mBasePlayInfo = new SohuPlayInfo(json);
        } else if ("1007".equals(vendorId)) {
            mBasePlayInfo = new YoukuPlayInfo(json);
        } else if ("1017".equals(vendorId)) {
            mBasePlayInfo = new SkgardenPlayInfo(json);
        } else if ("1016".equals(vendorId)) {
            mBasePlayInfo = new IFengPlayInfo(json);
        } else if ("1018".equals(vendorId)) {
            mBasePlayInfo = new WangsuPlayInfo(json);
        } else if ("1013".equals(vendorId)) {
            mBasePlayInfo = new MangoPlayInfo(json);
        } else if ("1025".equals(vendorId)) {
            mBasePlayInfo = new KuranPlayInfo(json);
        } else if ("1026".equals(vendorId)) {
            mBasePlayInfo = new FengxingPlayInfo(json);
        } else {
            mBasePlayInfo = new UrlPlayInfo(json);
        }
        return mBasePlayInfo;
    }

    /**
     * Copies episode-level fields from a source item onto a non-null info. The time length is
     * stored scaled by 1000 as the duration and unscaled as a string. A category of 0 leaves the
     * current category id in place.
     */
    private static void setVideoInfoFromLastWatchItem(VideoSourceItem item, BasePlayInfo videoInfo) {
        if (item != null) {
            videoInfo.setEpisodeId(item.id);
            videoInfo.setEpisodeSeries(String.valueOf(item.series));
            videoInfo.setEpisodeDescription(item.series_description);
            videoInfo.setPubDate(item.pubdate);
            videoInfo.setSeriesTitle(item.seriesTitle);
            videoInfo.setSeriesFee(String.valueOf(ContentDetailUtils.getVideoItemFee(item)));
            videoInfo.setSubTitle(item.title);
            videoInfo.setTryFlag(item.try_flag);
            videoInfo.setDetailDuration(item.time_length * 1000);
            videoInfo.setShortMediaId(item.media_id);
            videoInfo.setmVideoId(item.video_id);
            videoInfo.setmLogInfo(item.logInfo);
            videoInfo.setTimeLength(String.valueOf(item.time_length));
            if (item.category_id != 0) {
                videoInfo.setCategoryId(String.valueOf(item.category_id));
            }
        }
    }

    private static boolean isWasuOrIfengOrKuran(String vendorId) {
        return "1015".equals(vendorId)
                || "1016".equals(vendorId)
                || "1025".equals(vendorId);
    }

    /**
     * Point-fee details store "1" and all others the media price, so a value is always written
     * when both arguments are non-null.
     */
    private static void setIsSingleDetail(BasePlayInfo basePlayInfo, VodContentDetailResp detail) {
        if (basePlayInfo != null && detail != null) {
            if (detail.is_point_fee == 1) {
                basePlayInfo.setIsSingleDetail(String.valueOf(detail.is_point_fee));
            } else {
                basePlayInfo.setIsSingleDetail(String.valueOf(detail.media_price));
            }
        }
    }

    /**
     * Prefers the info's category when it is numeric and not "0"; otherwise maps the detail's
     * category. With neither, the content type is left unchanged.
     */
    private static void setContentType(BasePlayInfo videoInfo, VodContentDetailResp detail) {
        if (videoInfo == null) {
            return;
        }
        if (TextUtil.isNumber(videoInfo.getCategoryId()) && !"0".equals(videoInfo.getCategoryId())) {
            videoInfo.setContentType(JsonUtils.getVODContentTypeByCategoryID(Integer.parseInt(videoInfo.getCategoryId())));
        } else if (detail != null) {
            videoInfo.setContentType(JsonUtils.getVODContentTypeByCategoryID(detail.category_id));
        }
    }

    private static boolean is4K(VodContentDetailResp detail) {
        return detail != null && detail.is_4k == 1;
    }

    /**
     * Fixes event code 290000 and current page type "98128". It forwards ipageid as the page id,
     * itemid as the parent type, pageid as the parent id and itemtype as the user package.
     */
    public static String getPayEntryParams(String objectid, String objecttype, String ipageid, String pageid, String itemid, String itemtype, String extra, String common_params, String previous_recinfo, String backgroundurl, String videoid) {
        return getPayEntryParams(290000, objecttype, objectid, "98128", ipageid, itemid, pageid, itemtype, extra, common_params, previous_recinfo, backgroundurl, videoid);
    }

    /**
     * Fixes current page type "98128" and parent type "1001". It forwards pageid as the page id,
     * itemid as the parent id and itemtype as the user package.
     */
    public static String getPayEntryParams(int eventCode, String objecttype, String objectId, String pageid, String itemid, String itemtype, String extra, String common_params, String previous_recinfo, String backgroundurl, String videoid) {
        return getPayEntryParams(eventCode, objecttype, objectId, "98128", pageid, "1001", itemid, itemtype, extra, common_params, previous_recinfo, backgroundurl, videoid);
    }

    /**
     * Fixes event code 203000 and object type "8027", and passes itemid through as the item type.
     */
    public static String getH5PayEntryParams(String objectid, String pageid, String pagetype, String itemid, String previous_recinfo, String backgroundurl) {
        return getH5PayEntryParams(203000, "8027", objectid, pagetype, pageid, itemid, previous_recinfo, backgroundurl);
    }

    /**
     * Builds the pay-entry JSON. Empty values become "-1" through format, except common_params and
     * previous_recinfo, which are stored as passed, and videoid, which is set only when non-empty.
     * recinfo is always "-1". A serialization failure returns an empty string instead of null.
     */
    public static String getPayEntryParams(int eventCode, String objecttype, String objectId, String pagetype, String pageId, String mparenttype, String mparentid, String userPkg, String extra, String common_params, String previous_recinfo, String backgroundurl, String videoid) {
        PayEntryParamInfo payEntryParamInfo = new PayEntryParamInfo();
        payEntryParamInfo.eventcode = String.valueOf(eventCode);
        payEntryParamInfo.userpkg = format(userPkg);
        payEntryParamInfo.parenttype = format(mparenttype);
        payEntryParamInfo.parentid = format(mparentid);
        payEntryParamInfo.curpagetype = format(pagetype);
        payEntryParamInfo.curpageid = format(pageId);
        payEntryParamInfo.objecttype = format(objecttype);
        payEntryParamInfo.objectid = format(objectId);
        payEntryParamInfo.extra = format(extra);
        payEntryParamInfo.common_params = common_params;
        payEntryParamInfo.previous_recinfo = previous_recinfo;
        payEntryParamInfo.recinfo = "-1";
        payEntryParamInfo.backgroundurl = format(backgroundurl);
        if (!TextUtils.isEmpty(videoid)) {
            payEntryParamInfo.videoid = videoid;
        }
        String itemStr = null;
        try {
            itemStr = JsonUtil.serialize(payEntryParamInfo);
        } catch (Exception e) {
            LogUtil.i(TAG, "getPayEntryParams e:", e);
        }
        LogUtil.d(TAG, "getPayEntryParams|result=", itemStr);
        if (itemStr == null) {
            return "";
        }
        return itemStr;
    }

    /**
     * H5 variant with no parent fields, extra, common params or video id. The current page's
     * product code is fixed to "1", and itemtype fills the user package field. It uses the same
     * "-1" placeholders and returns an empty string on failure.
     */
    public static String getH5PayEntryParams(int eventCode, String objecttype, String objectId, String pagetype, String pageId, String itemtype, String previous_recinfo, String backgroundurl) {
        PayEntryParamInfo payEntryParamInfo = new PayEntryParamInfo();
        payEntryParamInfo.eventcode = String.valueOf(eventCode);
        payEntryParamInfo.userpkg = format(itemtype);
        payEntryParamInfo.curpagetype = format(pagetype);
        payEntryParamInfo.curpageid = format(pageId);
        payEntryParamInfo.objecttype = format(objecttype);
        payEntryParamInfo.objectid = format(objectId);
        payEntryParamInfo.previous_recinfo = previous_recinfo;
        payEntryParamInfo.curpageproductcode = "1";
        payEntryParamInfo.recinfo = "-1";
        payEntryParamInfo.backgroundurl = format(backgroundurl);
        String itemStr = null;
        try {
            itemStr = JsonUtil.serialize(payEntryParamInfo);
        } catch (Exception e) {
            LogUtil.i(TAG, "getH5PayEntryParams e:", e);
        }
        LogUtil.d(TAG, "getH5PayEntryParams|result=", itemStr);
        if (itemStr == null) {
            return "";
        }
        return itemStr;
    }

    private static String format(String param) {
        return TextUtils.isEmpty(param) ? "-1" : param;
    }

    /**
     * VIP users and null items never show the marker. Otherwise the item must be limited-free, and
     * the current time must not pass the end time minus 60, both in seconds from SystemTime.
     * Example: with end 1000, now 930 shows the marker, while now 950 does not, because 940 is
     * less than 950.
     */
    private static boolean needShowNoFeeMarker(VideoItemModel item, boolean isVip) {
        boolean isLimitFee = false;
        boolean isValidTime = true;
        if (isVip || item == null) {
            return false;
        }
        if (item.getIsLimitFree() == 1) {
            isLimitFee = true;
        }
        long currentTime = SystemTime.currentTimeSeconds();
        if (item.getLimitFreeEndTime() - SHOW_LIMIT_FREE_PRE_TIME < currentTime) {
            isValidTime = false;
        }
        LogUtil.d(TAG,
                "needShowNoFeeMarker title", item.getTitle(),
                "isLimitFee=", isLimitFee,
                ", timeValid=", isValidTime,
                ", limitFreeEndTime=", formatTime(item.getLimitFreeEndTime()),
                "currentTime=", formatTime(currentTime)
        );
        if (!isLimitFee || !isValidTime) {
            return false;
        }
        return true;
    }

    /**
     * Only used to make the debug log above readable.
     */
    private static String formatTime(long time) {
        return StringUtils.convertSecondTime(time, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * When the tile's live state is "2", the tile's fee flag alone decides. Otherwise only the
     * first play way counts: fee 1 means paid, and null info, no play ways or a null first entry
     * mean not paid.
     */
    public static boolean isFeeSportSeries(VideoInfoBean videoInfo, TileDetailBean tileDetail) {
        VideoInfoBean player = videoInfo;
        TileDetailBean tile = tileDetail;
        boolean feeForLive = false;
        if (tileDetail != null && TextUtils.equals(tile.liveState, "2")) {
            feeForLive = true;
        }
        if (feeForLive) {
            if (tile.isFee == 1) {
                return true;
            }
            return false;
        } else if (player == null || player.mPlayWays == null || player.mPlayWays.size() == 0) {
            return false;
        } else {
            PlayWay playWay = player.mPlayWays.get(0);
            if (playWay == null || playWay.mFee != 1) {
                return false;
            }
            return true;
        }
    }

    /**
     * Returns a limited-free label when needShowNoFeeMarker holds, else a preview label for mark
     * type 1002, else "-1". The free label wins when both apply.
     */
    public static String getSeriesItemExtra(VideoItemModel item, boolean isVip) {
        if (item != null) {
            if (needShowNoFeeMarker(item, isVip)) {
                return "限免";
            }
            if (item.getMarkType() == 1002) {
                return "VIP预告";
            }
        }
        return "-1";
    }

    /**
     * Returns the first loading-page config whose vendor id equals the argument, or null for an
     * empty id or no match. The list is fetched from the IVipStaticDataService platform service on
     * each call.
     */
    public static ParamsBean getSportLoadingBg(String venderId) {
        if (TextUtils.isEmpty(venderId)) {
            return null;
        }
        List<ParamsBean> sportLoadingPageBeans = VodApiImp.getPlatService(IVipStaticDataService.class).getSportMiguLoadingPageConfig();
        if (sportLoadingPageBeans != null && sportLoadingPageBeans.size() > 0) {
            for (int n = 0; n < sportLoadingPageBeans.size(); n++) {
                ParamsBean bean = sportLoadingPageBeans.get(n);
                if (bean != null && TextUtils.equals(bean.venderId, venderId)) {
                    return bean;
                }
            }
        }
        return null;
    }

    /**
     * Reads the same flag that setHasShownSportLoadingPic writes.
     */
    public static boolean getHasShownMiguLoadingPic() {
        return hasShownSportLoadingPic;
    }

    public static void setHasShownSportLoadingPic(boolean hasShown) {
        hasShownSportLoadingPic = hasShown;
    }

    /**
     * Starts an asynchronous static-scene request and returns at once; results land in the static
     * fields. Any success callback sets GET_SECOND_PARAMS_MIGU. A valid response stores the first
     * matching page's rights compensation, or null when none matches. An invalid response keeps
     * the previous value. A failure clears it without setting the flag.
     */
    public static void getMiguAccountSecondParam(Context context) {
        StaticSceneBean mStaticSceneBean = new StaticSceneBean();
        try {
            // onCreate must run before request2; a JuSysException from either is only logged.
            mStaticSceneBean.onCreate(context);
            StaticSceneParam staticSceneParam = new StaticSceneParam();
            staticSceneParam.sceneCode = STATIC_MIGU_ACCOUNT_BAND;
            mStaticSceneBean.request2(staticSceneParam, new AbsRequestBean.ICallback<StaticSceneResp>() {
                @Override
                public void onSuccess(StaticSceneResp response) {
                    LogUtil.d(ContentDetailExtensionUtils.TAG, "getMiguAccountSecondParam onSuccess");
                    ContentDetailExtensionUtils.GET_SECOND_PARAMS_MIGU = true;
                    if (response != null && response.resultCode == 0 && response.pageParams != null && response.pageParams.length > 0) {
                        for (PageParams mLPageParams : response.pageParams) {
                            if (mLPageParams != null && TextUtils.equals(mLPageParams.sceneCode, ContentDetailExtensionUtils.STATIC_MIGU_ACCOUNT_BAND)) {
                                ContentDetailExtensionUtils.mTvRightsCompensate = mLPageParams.tvRightsCompensate;
                                LogUtil.i(ContentDetailExtensionUtils.TAG, "getMiguAccountSecondParam onSuccess: mTvRightsCompensate=", ContentDetailExtensionUtils.mTvRightsCompensate);
                                return;
                            }
                        }
                        ContentDetailExtensionUtils.mTvRightsCompensate = null;
                    }
                }


                @Override
                public void onFailure(HiRequest hiRequest, Trace trace, Exception e) {
                    LogUtil.i(ContentDetailExtensionUtils.TAG, "getMiguAccountSecondParam onFailure: ", e);
                    ContentDetailExtensionUtils.mTvRightsCompensate = null;
                }
            });
        } catch (JuSysException e) {
            LogUtil.i(TAG, "getMiguAccountSecondParam: e=", e);
        }
    }

    /**
     * Asks the account API for third-party account info with a JSON query of check flag, device id
     * and bind scene. The callback fires only in the not-bound case: a success without a third
     * user id, or failure code 201019. A bound account or any other failure produces no callback,
     * and the callback may be null.
     */
    public static void getMiguBindAccount(Context mContext, final IMiguBindCallback miguBindCallback) {
        IAction mAction = VodApiImp.getAccountApi().getActionAbility();
        JSONObject mObject = new JSONObject();
        try {
            mObject.put("checkFlag", "query");
            mObject.put("deviceId", DeviceAbility.INFO.getDeviceId(mContext));
            mObject.put("bindScene", "1");
        } catch (JSONException e) {
            LogUtil.e(TAG, "Exception ", e);
        }
        mAction.getThirdAccountInfo(2, new ICallback<ThirdBindInfoReply>() {
            public void onSuccess(ThirdBindInfoReply result) {
                try {
                    // Logging the result is wrapped so that a serialization error cannot stop the
                    // bind check below.
                    LogUtil.d(ContentDetailExtensionUtils.TAG, "getMiguBindAccount onSuccess ", JsonUtil1.toJson(result));
                } catch (Exception e) {
                    LogUtil.e(ContentDetailExtensionUtils.TAG, "getMiguBindAccount  ", e.toString());
                }
                if (result == null || TextUtils.isEmpty(result.thirdUserId)) {
                    IMiguBindCallback iMiguBindCallback = miguBindCallback;
                    if (iMiguBindCallback != null) {
                        iMiguBindCallback.noBindMigu();
                    }
                }
            }

            public void onFailure(int errorCode, String message) {
                LogUtil.i(ContentDetailExtensionUtils.TAG, "getMiguBindAccount onFailure  i = ", Integer.valueOf(errorCode));
                if (errorCode == 201019) {
                    IMiguBindCallback iMiguBindCallback = miguBindCallback;
                    if (iMiguBindCallback != null) {
                        iMiguBindCallback.noBindMigu();
                    }
                }
            }
        }, "10007", mObject.toString());
    }

    /**
     * Binds with flag 1 (Context.BIND_AUTO_CREATE) through the shared static connection, whose
     * callbacks only log. Exceptions are logged, not thrown.
     */
    public static void bindMiguService(Context mContext) {
        try {
            Intent intent = new Intent();
            intent.setClassName("com.ju.miguvideoTV.cmcc", "com.ju.miguvideoTV.cmcc.MiguVideoSportService");
            mContext.bindService(intent, mServiceConnection, 1);
        } catch (Exception e) {
            LogUtil.i(TAG, "bindMiguService ", e);
        }
    }

    /**
     * Uses the same connection object as bindMiguService. Unbinding a connection that is not bound
     * throws IllegalArgumentException, which is logged here.
     */
    public static void unbindService(Context mContext) {
        try {
            mContext.unbindService(mServiceConnection);
        } catch (IllegalArgumentException e) {
            LogUtil.e(TAG, LogUtil.getThrowableMsg(e));
        }
    }

    /**
     * Pay only when there is no trial flag, fees are shown, nothing is bought and the user is not
     * VIP; try flag 1 always gives false.
     */
    private static boolean getNeedPayForPlay(int tryFlag, boolean showFee, boolean isBuyed, boolean isVipUser) {
        return tryFlag != 1 && showFee && !isBuyed && !isVipUser;
    }

    /**
     * Every category id except 1002, 1007, 1016, 1021 and 1025 counts as series; 1001 gives true
     * and 1016 gives false.
     */
    public static boolean isSeriesCategory(int mCategroyId) {
        return mCategroyId != 1002 && mCategroyId != 1007 && mCategroyId != 1016 && mCategroyId != 1021 && mCategroyId != 1025;
    }

    /**
     * Receives the not-bound notice from getMiguBindAccount; nothing is called when an account is
     * bound.
     */
    public interface IMiguBindCallback {
        void noBindMigu();
    }
}

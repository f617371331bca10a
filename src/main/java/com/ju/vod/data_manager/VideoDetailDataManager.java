/*
 * Loads and holds the data behind a video detail page. It reads the launch Bundle or tile into
 * program and video ids, the entry source and a trigger episode. It then fetches the first detail
 * page, reusing a VideoDetailDataLoadManager preload task when one exists, and pages episodes,
 * clips and tidbits into index-keyed maps while recording which pages were requested. From
 * history, passback and trigger values it works out which episode to focus, and passes results to
 * IVideoDetailListener, LoadResultCallback and the rod control service. Purchase, VIP,
 * pay-strategy and short-drama range answers come from mDetailResp and RightsAssistantUtil,
 * falling back to mTile while no detail response has arrived.
 */
package com.ju.vod.data_manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ju.component.rights.ui.entity.MarketCouponInfo;
import com.ju.component.rights.ui.entity.MoreVipCardInfo;
import com.ju.component.userdata.entity.HistoryParam;
import com.ju.device.ability.DeviceAbility;
import com.ju.feedback.toast.JuToast;
import com.ju.lib.adhelper.adReward.RewardAdManager;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datalayer.sharedpreferences.SharedPreferencesUtils;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.jsonxml.JsonUtil1;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.network.NetworkUtil;
import com.ju.loginfo.juui_exception.EduDePgEnterFailLogInfo;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.middleware.api.service.distribution.IEventDistributionService;
import com.ju.middleware.api.service.distribution.event.stick.ScreenRotationEvent;
import com.ju.middleware.data.online.entity.LogData;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.jump.in.JumpBuilder;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.helper.logreport.SystemReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.logreport.core.LogCoreUtils;
import com.ju.middleware.recommend.bean.RecommendResultShowBean;
import com.ju.middleware.ui.adapt.utils.StringUtils;
import com.ju.middleware.ui.playbottomview.bean.VipPayDataInfo;
import com.ju.middleware.utils.CollectionUtils;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.syscommon.entity.LogInfo;
import com.ju.syscommon.entity.ResourceRightsInfo;
import com.ju.syscommon.entity.systemparm.SpInfoVod;
import com.ju.sysmember.entity.DataHistoryInfo;
import com.ju.sysmember.entity.PassBack;
import com.ju.sysonline.detail.entity.DetailLazyLoadResp;
import com.ju.sysonline.detail.vod.entity.MultiSeriesUnlockInfo;
import com.ju.sysonline.detail.vod.entity.ReplaceToInfo;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;
import com.ju.sysonline.homepage.entity.DataColumns;
import com.ju.sysonline.homepage.entity.DataNavInfo;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.sysonline.homepage.entity.DataVodInfo;
import com.ju.sysonline.homepage.entity.PackageVipInfo;
import com.ju.sysonline.kugou.KgAgentResp;
import com.ju.vod.VodApiImp;
import com.ju.vod.bean.SecondParamsResponse;
import com.ju.vod.common.account.RightsAssistantUtil;
import com.ju.vod.common.detail.JuApplication;
import com.ju.vod.component.payment.IPriceService;
import com.ju.vod.component.purchasePlayerTipsPic.TidbitPosterBean;
import com.ju.vod.component.related.RelatedDataRequestCallback;
import com.ju.vod.component.related.RelatedManager;
import com.ju.vod.component.resolution.DolbyResolutionTipsManager;
import com.ju.vod.component.rod_control.IRodControlService;
import com.ju.vod.component.title.LoadStickyHeaderDataListener;
import com.ju.vod.component.userdata.CollectManager;
import com.ju.vod.detail.IVideoDetailListener;
import com.ju.vod.detail.VideoSeriesManager;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.extension.detail.plugin.view.entity.VideoItemModel;
import com.ju.vod.main.detail.focus.ui.detail.videodetail.ItemType;
import com.ju.vod.main.detail.focus.ui.detail.videodetail.bean.DetailStickyHeaderInfo;
import com.ju.vod.main.detail.manage.RightsManage;
import com.ju.vod.main.detail.manage.UserDataManage;
import com.ju.vod.main.detail.vod.MiddlewareFenmevikCloudSourcePlugin;
import com.ju.vod.main.utils.ContentDetailExtensionUtils;
import com.ju.vod.main.utils.ContentDetailUtils;
import com.ju.vod.main.utils.CornerMarkUtil;
import com.ju.vod.main.utils.DetailVipDataUtils;
import com.ju.vod.service.DetailServiceManager;
import com.ju.vod.service.ICollectService;
import com.ju.vod.service.IHistoryService;
import com.ju.vod.utils.ResourceUtils;
import com.ju.vod.utils.VodLogReportUtils;
import com.ju.vod.utils.VodLogReporterV2;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频详情上的数据管理类
 */
public class VideoDetailDataManager {

    private static final String TAG = "VideoDetailDataManager";

    /**
     * Compared with VideoDetailDataLoadManager's focus type when the first page is requested, and
     * with the focusType argument of getFocusIndex, where it makes the clip list be searched
     * before the episode list.
     */
    public static final int FOCUS_TYPE_CLIP = 2;

    /**
     * SharedPreferences key written by requestCacheSwitch with the server cache switch (true only
     * when cacheSwitch is 1).
     */
    private static final String DETAIL_CACHE_BEAN = "DetailCacheBean";
    /**
     * SharedPreferences key written by requestAiSwitch and read by getAiIndex and getAiLevelIndex,
     * which default to true when the key has never been written.
     */
    private static final String DETAIL_AI_BEAN = "DetailAIBean";
    /**
     * Page callback target. release sets it to null, so every use is guarded and lambdas posted to
     * mMainHandler check it again when they run.
     */
    private IVideoDetailListener mVideoDetailView;

    /**
     * Listeners attached to preload tasks whose status is 10002; each one releases its task from
     * VideoDetailDataLoadManager after it fires, whether the load succeeded or failed.
     */
    private DataRequestCallback<VodContentDetailResp> mDetailCallback;
    private DataRequestCallback<DetailLazyLoadResp> mHeaderRankCallback;
    private DataRequestCallback<MarketCouponInfo> mPayStrategyCallback;

    /**
     * 相关接口回调
     */
    private RelatedDataRequestCallback mRelatedDataRequestCallback;

    /**
     * Filled in init from the tile's proper data key "search_uuid" when that is non-empty;
     * otherwise it stays an empty string.
     */
    private String mSearchUuid = "";

    /**
     * 详情接口每页默认的最大长度
     */
    public static final int OTHER_SERIES_PAGE_COUNT = 30;
    /**
     * Static and mutable, so it is shared by every instance. loadFirstPageDataSuccess rewrites it
     * to 30 when the first page returned more than 10 videos, and to 10 otherwise. getPageNum,
     * getTotalPage and getPageFirstSourceItem use it as the size of page 1, and later pages use
     * getDetailOnePageNum.
     */
    public static int FIRST_SERIES_ONE_PAGE_COUNT = 10;

    /**
     * Page size and page number passed unchanged to the audio-link request in
     * startLoadVideoAudioLinkData.
     */
    public static final int VIDEO_AUDIO_LINK_PAGE_COUNT = 30;
    public static final int VIDEO_AUDIO_LINK_PAGE_NUM = 1;

    private VideoSeriesManager mVideoSeriesManger;
    /**
     * 收藏接口功能管理类
     */
    private CollectManager mCollectManager;
    /**
     * 相关接口
     */
    private RelatedManager mRelatedManager;
    /**
     * 详情服务实现类管理接口
     */
    private DetailServiceManager mServiceManager;
    /**
     * Meta of the last loadRelated call that actually loaded. A repeat call with the same meta
     * does nothing until resetRelatedMeta empties this field.
     */
    private String mPreMeta;

    /**
     * 子视频列表数据
     */
    public ConcurrentHashMap<Integer, VodContentDetailResp.VideoSourceItem> mVideoMap;
    /**
     * Clip and tidbit lists keyed by absolute item index, like mVideoMap. Each load replaces the
     * reference with the map returned by ContentDetailUtils.addContentSourceItems.
     */
    public ConcurrentHashMap<Integer, VodContentDetailResp.VideoSourceItem> mClipMap;
    public ConcurrentHashMap<Integer, VodContentDetailResp.VideoSourceItem> mTidbitsMap;

    /**
     * Taken from the tile's detail URL (or the cloud-source base plus the tile id), or from the
     * "detailUri" extra when there is no tile. init stops early while it is null.
     */
    private Uri mDetailUri;

    /**
     * Wechat传过来的media id，也可能没有值
     */
    private String mIntentWechatMediaId;
    /**
     * Resolved in init by getWechatDetailUrl. isFreeWechat treats a positive push source as free
     * only when this URL is non-empty.
     */
    private String mWechatDetailUrl;
    private boolean mIntentOldWechat;
    /**
     * Push source from the launch. 0 is the unset value that later sources may replace; -1 or any
     * positive value makes isWeChat return true, and 1 makes getWechatDetailUrl prefer the tile's
     * URL.
     */
    private int mIntentWechatSrc;

    private LogData mLogData;
    private boolean mOldWechat;

    /**
     * mProgramId and mVideoId come from the constructor and are filled from the URI query in init
     * only when empty. getTypeCode and getProductCode store defaults of "1001" and "114" into
     * their fields the first time they find them empty.
     */
    private String mProgramId;
    private String mVideoId;
    private String mTypeCode;
    private String mProductCode;

    /**
     * header 和 vip 的rank数据
     */
    private DetailLazyLoadResp mRankResp;

    /**
     * 选集模块的数据
     */
    private VodContentDetailResp mDetailResp;
    /**
     * Number of episode pages, set from video_total in loadFirstPageDataSuccess. loadMoreItem
     * ignores pages above it and isPageLoaded reports such pages as loaded.
     */
    private int mTotalPage = 1;
    /**
     * Runs view updates on the main thread. release removes everything still queued on it.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Page that holds the focused episode. initFocusItem, initAndFixIndex and getFocusIndex set
     * it; resetFocusPage puts it back to 1.
     */
    private int mFocusPage = 1;

    /**
     * 精彩速看片段焦点所在的页码
     */
    private int mClipFocusPage = 1;

    /**
     * 已经加载到的页码
     */
    private Set<Integer> mSetLoadedPage;
    /**
     * Requested-page sets for clips and tidbits. A page is added before its request is sent and
     * removed if the request fails, so membership means requested, not necessarily received, and
     * failed pages can be asked for again.
     */
    private Set<Integer> mClipSetLoadedPage;
    private Set<Integer> mTidbitsSetLoadedPage;

    /**
     * reportDisplayLog subtracts this from SystemClock.elapsedRealtime(), so setCreateTime needs a
     * value on that same clock for the duration to be meaningful.
     */
    private long mCreateTime;
    private long mPageCreateTime;
    private int mWechatPushSrc;
    /**
     * 是否上报详情页显示数据
     */
    public boolean mIsFirstEntryReport;
    /**
     * Makes loadCollectInfo ask CollectManager for media info at most once per instance, even when
     * later pages or reloads arrive.
     */
    private boolean hadLoadedFavorite;

    /**
     * 保存历史数据的javabean类
     */
    private DataHistoryInfo mHistoryInfo;

    /**
     * 根据历史记录最后一集的index
     */
    private int mLastEpisodeIndex;

    /**
     * common_params from the tile history passback, parsed lazily by getCommonParams. It stays
     * null when there is no usable passback, so each later call parses again.
     */
    private String mCommonParams;
    /**
     * Vipzone id that matched in checkAllVipBought or checkAllVipAndSingleDetailBought. It is left
     * unchanged when nothing matches, so it keeps the last id that was found.
     */
    private String mDetailBoughtVipId;

    /**
     * Result of the audio-link request; set to null when that request fails.
     */
    public KgAgentResp mKgAgentResp;

    private boolean mDisplaySuccess;
    private boolean isRequseData = false;

    private boolean isClickAppointBtn;


    /**
     * Computed once from the launch extras in init. While false, needShowDetail() returns false
     * whatever the detail response says.
     */
    private boolean mNeedShowDetail = true;

    /**
     * Defaults to 10 and is replaced only by a positive afterPlayPopUpTime from the
     * requestCacheSwitch response.
     */
    private int mAfterPlayPopUpTime = 10;
    private boolean mNeedReportBgUrl;
    private TileShowBean mTile;

    private String mIntentFromWhere;

    private boolean mIsFitnessSearch;

    private int mVoicePlayPosition;

    /**
     * Externally requested episode, copied from thirdEpisodePosition. A positive value is read as
     * 1-based (it becomes index value - 1 in ascending lists), -2 asks for the latest episode, and
     * 0 means no request.
     */
    private int mTriggerPlayIndex;

    private int thirdEpisodePosition;

    //无网未播放标志
    private boolean mNotPlayForNoNetwork;
    /**
     * Set by initAndFixIndex when a history entry for a trailer has been moved onto a main-feature
     * episode and the history video is itself a preview in the map.
     */
    private boolean isFixMovieIndex;

    /**
     * Placeholder written into report fields that have no value, and returned by
     * getPreviousRecInfo when the tile carries no rec info.
     */
    private static final String PARAM_DEFAULT = "-1";

    /**
     * Latest pay-strategy response. getPayStrategy scans its data list, and getPayCommonParams
     * logs it.
     */
    private MarketCouponInfo mMarketCouponInfo;

    // 短剧start
    private int mBuySeriesIndex;
    // 短剧end

    public int getSeriesItemIndex(VodContentDetailResp.VideoSourceItem videoSourceItem) {
        // Compares video_id for keys 0 to video_total - 1 of mVideoMap. It returns -1 when nothing
        // matches, which also happens when the item's page has not been loaded yet, because that
        // key is absent.
        VodContentDetailResp detailResp = getDetailResp();
        if (detailResp != null && mVideoMap != null && videoSourceItem != null) {
            int total = detailResp.video_total;
            for (int i = 0; i < total; i++) {
                VodContentDetailResp.VideoSourceItem mapItem = mVideoMap.get(i);
                if (mapItem != null && TextUtils.equals(mapItem.video_id, videoSourceItem.video_id)) {
                    return i;
                }
            }
        }
        return -1;
    }

    public boolean isSupportCrossVip() {
        return mDetailResp != null && mDetailResp.supportCrossVip == 1;
    }

    public boolean checkMediaUpdateRemindStatus() {
        // Returns false only when mtype is 1, read from the detail response or, without one, from
        // the tile's vod info. It returns true when neither source exists.
        boolean preTrailer = true;
        if (mDetailResp != null){
            preTrailer = mDetailResp.mtype != 1;
        }else if (mTile != null){
            DataVodInfo dataVodInfo = mTile.getVodInfo();
            if (dataVodInfo != null){
                LogUtil.d(TAG,"checkMediaUpdateRemindStatus vodInfo.mtype--",dataVodInfo.mtype);
                if (dataVodInfo.mtype == 1){
                    preTrailer = false;
                }
            }
        }
        return preTrailer;
    }
    public boolean checkMediaTrailerStatus() {
        // With a detail response, true only for mtype 1. From the tile alone, false for mtype 0 or
        // 2 and true for any other value. With neither source it stays true.
        boolean preTrailer = true;
        if (mDetailResp != null){
            preTrailer = mDetailResp.mtype == 1;
        }else if (mTile != null){
            DataVodInfo dataVodInfo = mTile.getVodInfo();
            if (dataVodInfo != null){
                LogUtil.d(TAG,"checkMediaTrailerStatus vodInfo.mtype--",dataVodInfo.mtype);
                if (dataVodInfo.mtype == 2 || dataVodInfo.mtype ==0){
                    preTrailer = false;
                }else {
                    preTrailer = true;
                }
            }
        }
        return preTrailer;
    }
    public String getBoughtVipId() {
        return mDetailBoughtVipId;
    }

    //短剧start
    public int getBuyType(){
        // -1 marks "no detail yet". getBuyTypeString below uses "" for the same case when building
        // the pay-strategy request.
        return mDetailResp != null ? mDetailResp.buyType : -1;
    }
    public String getBuyTypeString(){
        return mDetailResp != null ? String.valueOf(mDetailResp.buyType) : "";
    }

    public int getBuyTypeFromTile(){
        return mTile != null && mTile.getVodInfo() != null ? mTile.getVodInfo().buyType : -1;
    }

    public int getBuySeriesIndex() {
        return mBuySeriesIndex;
    }

    public void setBuySeriesIndex(int buySeriesIndex) {
        this.mBuySeriesIndex = buySeriesIndex;
    }
    //短剧end

    public boolean isFixMovieIndex() {
        return isFixMovieIndex;
    }

    public void setServiceManager(DetailServiceManager service) {
        mServiceManager = service;
    }

    public void setVideoSeriesManager(VideoSeriesManager videoSeriesManager) {
        mVideoSeriesManger = videoSeriesManager;
    }

    public VideoSeriesManager getVideoSeriesManager() {
        return mVideoSeriesManger;
    }

    public int getFocusPage() {
        return mFocusPage;
    }

    public int getClipFocusPage() {
        return mClipFocusPage;
    }

    public int getLastEpisodeIndex() {
        return mLastEpisodeIndex;
    }

    public VideoDetailDataManager(TileShowBean tileShowBean, Bundle extras, IVideoDetailListener videoDetailListener
            , String productCode, String typeCode , String programId , String videoId) {
        mTile = tileShowBean;
        mVideoDetailView = videoDetailListener;
        mProductCode = productCode;
        mTypeCode = typeCode;
        mProgramId = programId;
        mVideoId = videoId;
        mSetLoadedPage = new HashSet<>();
        mClipSetLoadedPage = new HashSet<>();
        mTidbitsSetLoadedPage = new HashSet<>();
        mVideoMap = new ConcurrentHashMap<>();
        mClipMap = new ConcurrentHashMap<>();
        mTidbitsMap = new ConcurrentHashMap<>();

        // Read before init, because init's isTriggerPlayAndNoNet check aborts a direct-play launch
        // when there was no network at construction.
        mNotPlayForNoNetwork = !NetworkUtil.isNetConnected();
        // Runs after the maps and ids are set, because init reads mTile and overwrites mProgramId
        // and mVideoId from the URI only when they are still empty.
        init(extras);
    }

    public void init(Bundle extras) {
        // Cleared on every call so a repeated init cannot keep an old URI. When extras are null it
        // returns with no error report and no error view.
        mDetailUri = null;
        if (extras == null) {
            return;
        }

        // mTile 非空，则直接取mTile 数据
        if (mTile != null) {
            // With a tile, the URI and log data come from the tile. The Bundle's "detailUri" and
            // "logData" are not read on this path.
            if (mTile.getProperData() != null && !TextUtils.isEmpty(mTile.getProperData().getString("search_uuid"))) {
                mSearchUuid = mTile.getProperData().getString("search_uuid");
            }
            LogUtil.d(TAG, "mTile mIntentFromWhere--", mTile);
            dealDetailUriAndLogData(mTile);

            // The tile history's wxpushsrc comes first; the extras value at the assignment below
            // is used only when this left the field at 0.
            if (mTile.getHistoryInfo() != null) {
                mIntentWechatSrc = mTile.getHistoryInfo().getWxpushsrc();
            }
        } else {
            // Without a tile, the URI and log data come from the extras. logData is kept only when
            // it really is a LogData instance.
            mDetailUri = extras.getParcelable("detailUri");
            Serializable logData = extras.getSerializable("logData");
            if (logData instanceof LogData) {
                mLogData = (LogData) extras.getSerializable("logData");
            }
        }

        // With no URI, the entry error is reported as "no_correct_intent_data" and the error view
        // is posted. The rest of init is skipped, so the ids stay as the constructor set them.
        if (mDetailUri == null) {
            LogUtil.i(TAG, "intent data or extras is null");
            reportContentDetailEnterError(getIntentProgramId(), "no_correct_intent_data", false, 0, "", getTitle(""));
            showNetErrorView();
            return;
        }
        dealIntentFromWhere(extras);

        mIntentOldWechat = extras.getBoolean("isOldWeChat", false);
        // Order of sources: tile history value, then the "wxpushsrc" extra, then the tile vod
        // info's digit-only wxpushsrc inside dealIntentWechatSrc. Each later source applies only
        // while the value is 0.
        mIntentWechatSrc = mIntentWechatSrc == 0 ? extras.getInt("wxpushsrc", 0) : mIntentWechatSrc;
        dealIntentWechatSrc(mTile);
        mIntentWechatMediaId = extras.getString("media_id", null);
        String intentWechatDetailUrl = extras.getString("wechat_detail_url", null);
        // mIntentWechatSrc must be final before this call, because a value of 1 makes
        // getWechatDetailUrl choose the tile's URL over the extra.
        mWechatDetailUrl = getWechatDetailUrl(mTile, intentWechatDetailUrl);
        dealVoicePlayPosition(extras, mTile);

        // Must follow the mWechatDetailUrl assignment, because isFreeWechat treats a positive push
        // source as free only when that URL is non-empty.
        boolean isFreeWechat = isFreeWechat();
        int lastwatch = extras.getInt("lastwatch", -1);
        String episodeIndex = mDetailUri.getQueryParameter("episodeIndexFromInterperter");
        dealThirdEpisodePosition(mTile, isFreeWechat, lastwatch, episodeIndex);

        mIsFitnessSearch = extras.getBoolean("fitness", false);
        DolbyResolutionTipsManager.setFitnessMode(mIsFitnessSearch);
        // Runs after the source fields are resolved, because needShowDetail(extras) reads them
        // through isWeChat. setFitnessMode then uses mIsFitnessSearch from the line above.
        mNeedShowDetail = needShowDetail(extras);
        setFitnessMode();

        LogUtil.i(TAG, "init mDetailUri=", mDetailUri, "mIntentFromWhere--", mIntentFromWhere,
                "mIsFitnessSearch: ", mIsFitnessSearch);

        // No detail response exists yet, so needShowDetail() returns just mNeedShowDetail. Only
        // launches that skip the detail page and started offline end here; launches that show the
        // detail page carry on without network.
        if ( isTriggerPlayAndNoNet()) {
            reportContentDetailEnterError(getIntentProgramId(), "no_network", mIntentOldWechat, mIntentWechatSrc, mIntentFromWhere, getTitle(""));
            showNetErrorView();
            return;
        }
        // URI query ids are used only for launches that are not old-wechat ones, and only to fill
        // ids the constructor left empty.
        if (!mIntentOldWechat) {
            if (TextUtils.isEmpty(mProgramId)) {
                mProgramId = mDetailUri.getQueryParameter("programSeriesId");
            }
            if (TextUtils.isEmpty(mVideoId)) {
                mVideoId = mDetailUri.getQueryParameter("videoId");
            }

            LogUtil.i(TAG, "init programId = ", mProgramId, ", videoId = ", mVideoId
                    , " --voicePlayPosition=", mVoicePlayPosition);
        }
    }

    public Activity getPageActivity() {
        // Returns null once release has dropped the listener, or when its context is not an
        // Activity.
        Context detailContext = null;
        if (mVideoDetailView != null) {
            detailContext = mVideoDetailView.getActivityContext();
        }
        if (detailContext instanceof Activity) {
            return (Activity) detailContext;
        }
        return null;
    }

    public String getSearchUuid() {
        return mSearchUuid;
    }

    private void setFitnessMode() {
        // The fitness flag is set at once, while the theme and full-screen calls are posted. The
        // posted lambda checks the listener again because release may clear it before the lambda
        // runs.
        if (mVideoDetailView != null && mIsFitnessSearch) {
            mVideoDetailView.setFitnessModel(true);
            if (mMainHandler != null) {
                mMainHandler.post(() -> {
                    if (mVideoDetailView != null) {
                        // 黑色主题
                        mVideoDetailView.showBlackTheme();
                        // 全屏
                        mVideoDetailView.changeToFullScreen();
                    }
                });
            }

        }
    }

    private void showNetErrorView() {
        // Always posted rather than called directly. After release, removeCallbacksAndMessages
        // drops it if it has not run yet.
        if (mVideoDetailView != null && mMainHandler != null) {
            mMainHandler.post(() -> {
                if (mVideoDetailView != null) {
                    mVideoDetailView.showNetErrorView();
                }
            });
        }
    }

    /**
     * 是否甩片
     *
     * @param tileShowBean 传递的tile 对象参数
     * @return true, 甩片状态。false，正常
     */
    private boolean getIsZreal(TileShowBean tileShowBean) {
        return tileShowBean != null && tileShowBean.getVodInfo() != null && tileShowBean.getVodInfo().getIsZreal() == 1;
    }

    private void dealDetailUriAndLogData(TileShowBean tileShowBean) {
        // Uses the vod info detail URL when present; otherwise it appends the tile id to
        // MiddlewareFenmevikCloudSourcePlugin.mDetailUrl. The tile's LogData then replaces
        // mLogData when it has one.
        if (tileShowBean.getVodInfo() != null && !TextUtils.isEmpty(tileShowBean.getVodInfo().getDetailUrl())) {
            mDetailUri = Uri.parse(tileShowBean.getVodInfo().getDetailUrl());
        } else {
            mDetailUri = Uri.parse(MiddlewareFenmevikCloudSourcePlugin.mDetailUrl + tileShowBean.getId());
        }
        if (tileShowBean.getLogData() != null) {
            mLogData = tileShowBean.getLogData();
        }
        if (tileShowBean.getLogInfo() != null && mLogData != null) {
            // "-1" in original or algId counts as unset and is filled from the tile's LogInfo; any
            // other value is kept.
            if ("-1".equals(mLogData.getOriginal())) {
                mLogData.setOriginal(tileShowBean.getLogInfo().getOriginal());
            }
            if ("-1".equals(mLogData.getAlgId())) {
                mLogData.setAlgId(tileShowBean.getLogInfo().getAlgid());
            }
        }
    }

    private void converCommonParams() {
        // Parses the tile history passback JSON into PassBack. A parse exception is logged and
        // leaves mCommonParams unchanged, which is null the first time.
        if (mTile != null && mTile.getHistoryInfo() != null) {
            String passbackStr = mTile.getHistoryInfo().getPassback();
            PassBack passBack = null;
            try {
                passBack = JsonUtil.parse(passbackStr, PassBack.class);
            } catch (Exception e) {
                LogUtil.i(TAG, "converCommonParams: e:", e);
            }
            if (passBack == null) {
                return;
            }

            mCommonParams = passBack.getCommon_params();
        }
    }

    public boolean needShowDetail(Bundle extras) {
        // The detail page is shown only when none of six conditions holds. Example: type code
        // "1013", the "fitness" extra, or any non-empty product code other than "114" each hide
        // it. Null extras show it.
        if (extras != null) {
            boolean viewTrigger = extras.getInt("com.fenmevik.UiInterpreter.EXTRA_DETAIL_VIEW_TRIGGER", 0) == 1;
            // 微信不显示详情
            boolean wechat = isWeChat(mTile);
            boolean showDetail = extras.getInt("showDetail", 1) == 0;
            // 详情直接播放
            boolean playDirectly = "1013".equals(getTypeCode());
            // 健身搜索
            boolean fitness = extras.getBoolean("fitness", false);
            // 是否不是视频详情
            boolean notVideoDetail = notVideoDetail();

            LogUtil.d(TAG, "needShowDetail viewTrigger=", viewTrigger, ",weChat=", wechat, ",noShowDetail=", showDetail
                    , ",directPlay=", playDirectly, ",fitnessSearch=", fitness, ",notVideoDetail=", notVideoDetail);
            return !(viewTrigger || wechat || showDetail || playDirectly || fitness || notVideoDetail);
        }
        return true;
    }

    private boolean notVideoDetail() {
        // An empty product code counts as a video detail; any other code except "114" does not.
        if (!TextUtils.isEmpty(getTileProductCode(mTile))) {
            return !TextUtils.equals(getTileProductCode(mTile), "114");
        }
        return false;
    }

    private String getTileProductCode(TileShowBean tileShowBean) {
        return tileShowBean != null ? tileShowBean.getProductCode() : "";
    }

    public boolean needShowDetail() {
        // A launch-time "no" is final. Without a usable response (null, empty id or no videos) the
        // page is shown so that errors can be displayed; otherwise the server's show_detail
        // decides, and only 1 shows it.
        LogUtil.d(TAG, "needShowDetail:", mNeedShowDetail);
        if (!mNeedShowDetail) {
            return false;
        }

        if (mDetailResp == null ||
                TextUtils.isEmpty(mDetailResp.id) ||
                CollectionUtils.isEmpty(mDetailResp.videos)) {
            return true;
        }
        LogUtil.d(TAG, "needShowDetail mDetailResp.show_detail:",mDetailResp.show_detail);
        return mDetailResp.show_detail == 1;
    }

    public String getIntentProgramId() {
        // The "media_id" extra wins. Otherwise the URI's programSeriesId is used, with "" instead
        // of null when the URI or the parameter is missing.
        if (!TextUtils.isEmpty(mIntentWechatMediaId)) {
            return mIntentWechatMediaId;
        }
        String originPid = mDetailUri != null ? mDetailUri.getQueryParameter("programSeriesId") : "";
        if (originPid == null) {
            originPid = "";
        }
        return originPid;
    }

    private String getWechatDetailUrl(TileShowBean tileShowBean, String intentWechatDetailUrl) {
        // Only a push source of exactly 1 with tile vod info switches to the tile's detail URL;
        // otherwise it returns the extra, which may be null.
        if (mIntentWechatSrc == 1) {
            return tileShowBean != null && tileShowBean.getVodInfo() != null ? tileShowBean.getVodInfo().getDetailUrl() : intentWechatDetailUrl;
        }
        return intentWechatDetailUrl;
    }

    private boolean isTriggerPlayAndNoNet() {
        return !needShowDetail() && mNotPlayForNoNetwork;
    }

    public void setVideoId(String videoId) {
        mVideoId = videoId;
    }

    /**
     * 重置选集焦点页码
     */
    public void resetFocusPage() {
        mFocusPage = 1;
    }

    /**
     * 更新语音播放位置
     */
    private void dealVoicePlayPosition(Bundle bundle, TileShowBean tileShowBean) {
        // The "voice_start_position" extra defaults to 0, and a non-zero value in the tile's vod
        // info overrides it.
        mVoicePlayPosition = bundle.getInt("voice_start_position", 0);
        if (tileShowBean != null && tileShowBean.getVodInfo() != null && tileShowBean.getVodInfo().getVoiceStartPosition() != 0) {
            mVoicePlayPosition = tileShowBean.getVodInfo().getVoiceStartPosition();
        }
    }

    /**
     * 更新第三方传入的集数位置
     */
    private void dealThirdEpisodePosition(TileShowBean tileShowBean, boolean isFreeWechat, int lastwatch, String episodeIndex) {
        // Order of sources: a non-zero tile episode index (cast to int), then lastwatch when
        // isFreeWechat is true and it is positive, then a digit-only "episodeIndexFromInterperter"
        // query. Example: no tile and query "5" gives 5. When none applies, the previous value
        // (initially 0) is kept.
        if (tileShowBean != null && tileShowBean.getVodInfo() != null && tileShowBean.getVodInfo().getEpisodeIndex() != 0) {
            try {
                thirdEpisodePosition = (int) tileShowBean.getVodInfo().getEpisodeIndex();
            } catch (Exception e) {
                thirdEpisodePosition = 0;
            }
        } else if (isFreeWechat && (lastwatch > 0)) {
            thirdEpisodePosition = lastwatch;
        } else if (episodeIndex != null && !TextUtils.isEmpty(episodeIndex) && TextUtils.isDigitsOnly(episodeIndex)) {
            thirdEpisodePosition = Integer.parseInt(episodeIndex);
        }
        mTriggerPlayIndex = thirdEpisodePosition;
    }

    public boolean isFreeWechat() {
        // True when the entry is old-wechat, when mWechatPushSrc is -1, or when the push source is
        // positive and mWechatDetailUrl is non-empty. Example: push source 0 on a new entry gives
        // false.
        if (!mOldWechat && (mWechatPushSrc != -1) && !(mWechatPushSrc > 0 && !TextUtils.isEmpty(mWechatDetailUrl))) {
            return false;
        }
        return true;
    }

    private boolean isWeChat(TileShowBean tileShowBean) {
        // True when any intent-side marker is set, or when the tile's vod info has a non-empty
        // wxpushsrc, whatever its value.
        boolean isIntentToWechat = mIntentOldWechat || mIntentWechatSrc == -1 || mIntentWechatSrc > 0 || "weChat".equals(mIntentFromWhere);
        return isIntentToWechat || tileShowBean != null && tileShowBean.getVodInfo() != null && !TextUtils.isEmpty(tileShowBean.getVodInfo().getWxpushsrc());
    }

    private void dealIntentWechatSrc(TileShowBean mTile) {
        // Fills mIntentWechatSrc only while it is 0 and only from a digit-only string. "3" becomes
        // 3, while "-1" fails isDigitsOnly and is ignored.
        if (mTile != null && mTile.getVodInfo() != null && mIntentWechatSrc == 0) {
            //微信值
            if (!TextUtils.isEmpty(mTile.getVodInfo().getWxpushsrc()) && TextUtils.isDigitsOnly(mTile.getVodInfo().getWxpushsrc())) {
                mIntentWechatSrc = Integer.parseInt(mTile.getVodInfo().getWxpushsrc());
            }
        }
    }

    /**
     * 获取进入详情页的来源
     */
    private void dealIntentFromWhere(Bundle bundle) {
        // Takes the first non-empty value of the "fromWhere", "srcPackageName" and
        // "resourcePackageName" extras, then the tile LogInfo's source package name.
        mIntentFromWhere = bundle.getString("fromWhere", null);
        if (TextUtils.isEmpty(mIntentFromWhere)) {
            mIntentFromWhere = bundle.getString("srcPackageName", null);
        }
        if (TextUtils.isEmpty(mIntentFromWhere)) {
            mIntentFromWhere = bundle.getString("resourcePackageName", null);
        }
        if (TextUtils.isEmpty(mIntentFromWhere) && mTile != null && mTile.getLogInfo() != null) {
            mIntentFromWhere = mTile.getLogInfo().getSrcPackageName();
        }
    }

    /**
     * 获取详情页标题名
     */
    public String getTitle() {
        String detailTitle = mDetailResp != null ? mDetailResp.title : null;
        return getTitle(detailTitle);
    }

    public String getTitle(String title) {
        // Only an empty title triggers the fallback, first to the tile's show title and then to
        // its subtitle. The result can still be null or empty.
        if (TextUtils.isEmpty(title) && mTile != null && mTile.getShowInfo() != null) {
            title = mTile.getShowInfo().getTitle();
            if (TextUtils.isEmpty(title)) {
                title = mTile.getShowInfo().getSubTitle();
            }
        }
        return title;
    }

    protected void reportContentDetailEnterError(String programId, String errorType, boolean isOldWeChat, int wechatPushSrc, String fromWhere, String title) {
        // The same extra map goes out twice, once as an EduDePgEnterFailLogInfo through
        // LogReporter and once as an exception log through SystemReportManager.
        LogUtil.i(TAG, "reportEnterError programId = ", programId);
        HashMap<String, String> extraMsg = new HashMap<>();
        extraMsg.put("contentDetailType", "1001");
        extraMsg.put("programId", programId);
        extraMsg.put("errorType", errorType);
        extraMsg.put("isOldWechat", String.valueOf(isOldWeChat));
        extraMsg.put("wechatPushSrc", String.valueOf(wechatPushSrc));
        extraMsg.put("fromWhere", fromWhere);
        extraMsg.put("title", title);
        LogReporter.getInstance().report(new EduDePgEnterFailLogInfo.Builder().productcode("-1").operationname("supperApp").
                exceptionmessage(errorType).extramessage(VodLogReportUtils.getExtraMessage(extraMsg)).apkkey(LogCoreUtils.getAppKey())
                .distributeid(LogCoreUtils.getDistributeId()).component("-1").packagename(LogCoreUtils.getsPackageName())
                .build());
        SystemReportManager.getInstance(ResourceUtils.getContext()).reportExceptionLogInfo("085", "001", "supperApp", errorType, extraMsg);
    }


    public void startFirstPageData(ICollectService collectService, LoadResultCallback callback) {
        // Page 1 is marked before the request so that loadMoreItem will not ask for it again, and
        // onFirstPageDataFailed unmarks it. CollectManager is built here from mProgramId, so the
        // program id must already be final.
        addLoadedPage(1);
        mCollectManager = new CollectManager(mProgramId, collectService);
        isRequseData = true;
        loadDetailData(callback);
    }

    private void loadDetailData(LoadResultCallback callback) {
        // A preload task for this program is reused according to its status; with no task, or any
        // other status, a fresh request for page 1 is sent.
        DataRequestTask requestTask = VideoDetailDataLoadManager.inst().getDetailTask(mProgramId);
        if (null != requestTask) {
            int status = requestTask.getStatus();
            LogUtil.d(TAG, "loadDetailData status=", status);
            // Status 10003: the task's stored result goes straight through the normal first-page
            // success path on the calling thread.
            if (status == 10003) {
                onFirstPageDataSuccess(callback, (VodContentDetailResp) requestTask.getResult());
            }else if(status == 10002){
                // Status 10002: a listener waits on the task, routes the outcome to the same
                // success or failure handlers, and releases the task afterwards.
                mDetailCallback = new DataRequestCallback<VodContentDetailResp>() {
                    @Override
                    public void onSuccess(VodContentDetailResp data) {
                        onFirstPageDataSuccess(callback, data);
                        VideoDetailDataLoadManager.inst().releaseDetailTask(mProgramId);
                    }

                    @Override
                    public void onFail() {
                        onFirstPageDataFailed(new RuntimeException("preload data failed"), callback);
                        VideoDetailDataLoadManager.inst().releaseDetailTask(mProgramId);
                    }
                };
                requestTask.addListener(mDetailCallback);
            }else{
                // The fourth argument is true when the load manager's focus type equals
                // FOCUS_TYPE_CLIP. The callback reaches the same handlers as the preload paths.
                VideoDetailRequestModule.startLoadVideoDetail(mProgramId, 1, "0",
                        VideoDetailDataLoadManager.inst().getFocusType() == FOCUS_TYPE_CLIP, new AbsRequestBean.ICallback<VodContentDetailResp>() {
                            @Override
                            public void onSuccess(VodContentDetailResp data) {
                                onFirstPageDataSuccess(callback, data);
                            }

                            @Override
                            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                                onFirstPageDataFailed(e, callback);
                            }
                        });
            }
        }else {
            VideoDetailRequestModule.startLoadVideoDetail(mProgramId, 1, "0",
                    VideoDetailDataLoadManager.inst().getFocusType() == FOCUS_TYPE_CLIP, new AbsRequestBean.ICallback<VodContentDetailResp>() {
                        @Override
                        public void onSuccess(VodContentDetailResp data) {
                            onFirstPageDataSuccess(callback, data);
                        }

                        @Override
                        public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                            onFirstPageDataFailed(e, callback);
                        }
                    });
        }
    }

    private void onFirstPageDataFailed(Exception e, LoadResultCallback callback) {
        // Clears the response and both page-1 marks so that a retry can request page 1 again.
        // Because mDetailResp is now null, dealLoadDataFailure takes its network-error branch.
        LogUtil.i(TAG, "startFirstPageData onFailure data=", e);
        mDetailResp = null;
        removeLoadedPage(1);
        removeClipLoadedPage(1);
        dealLoadDataFailure();
        if (callback != null) {
            callback.onFailure();
        }
    }

    public void reportDisplayLog(boolean success, boolean firstEnter) {
        // On the first entry the duration is now minus mCreateTime, for example 1800 - 1000 = 800
        // ms; on a return it is -1. The same page-show event goes out through VodLogReporterV2 and
        // LogReportManager.
        if (mVideoDetailView != null) {
            String eventResult = success ? "1" : "0";
            mDisplaySuccess = success;
            String vsessionId = mTile == null ? PARAM_DEFAULT : mTile.getVsessionId();
            long timeTicks = SystemClock.elapsedRealtime();
            long showDuration = timeTicks - mCreateTime;
            if (!firstEnter) {
                showDuration = -1;
            }
            Map<String, String> params = new HashMap<>(1);
            params.put("typecode", getTypeCode());
            Context detailContext = mVideoDetailView == null ? null : mVideoDetailView.getActivityContext();
            Activity pageActivity = detailContext instanceof Activity ? (Activity) detailContext : null;

            VodLogReporterV2.report200002(new PageShowLogInfo.Builder()
                    .productcode("1")
                    .curpagetype(getTypeCode())
                    .curpageid(getCurPageId())
                    .showduration(showDuration)
                    .eventresult(eventResult)
                    .timeticks(String.valueOf(timeTicks))
                    .vsessionid(VodLogReportUtils.formatString(vsessionId))
                    .common_params(getCommonParams())
                    .parenttype("-1")
                    .parentid("-1")
                    .extra("-1")
                    .userpkg("-1")
                    .status("-1")
                    .qrcodeid("-1")
                    .component("vod")
                    .pageActivity(pageActivity, "ContentDetailActivity", params)
                    .isreturnshow(firstEnter ? 0 : 1)
                    .build());

            LogReportManager.getInstance().report_200002(Product.VOD, getTypeCode(), getCurPageId(), showDuration,
                    eventResult, PARAM_DEFAULT, PARAM_DEFAULT, timeTicks, vsessionId, PARAM_DEFAULT, PARAM_DEFAULT, getCommonParams(), PARAM_DEFAULT);
        }

    }

    public String getCurPageId() {
        // Prefers the response id, then a positive tile id as a string, and returns "" when
        // neither exists.
        if (mDetailResp != null && !TextUtils.isEmpty(mDetailResp.id)) {
            return mDetailResp.id;
        } else if (mTile != null && mTile.getId() > 0) {
            return String.valueOf(mTile.getId());
        }
        return "";
    }

    public void setCreateTime(long createTime) {
        mCreateTime = createTime;
    }

    public long getCreateTime() {
        return mCreateTime;
    }

    private void onFirstPageDataSuccess(LoadResultCallback callback, VodContentDetailResp data) {
        // Null data is passed on without the callback, so the caller gets neither onSuccess nor
        // onFailure; loadFirstPageDataSuccess handles it through dealLoadDataFailure.
        loadFirstPageDataSuccess(data, data == null ? null : callback, false);
        LogUtil.d(TAG, "startFirstPageData onSuccess");
    }

    private void loadFirstPageDataSuccess(VodContentDetailResp resp, LoadResultCallback loadResultCallback
            , boolean updateVip) {
        // Stored before the redirect checks because they read it, for example through
        // isDetailBuyed. Either redirect returns before the maps, the callback or collect info are
        // touched.
        mDetailResp = resp;
        if (isJumpToThirdApp(resp)) {
            LogUtil.i(TAG, "go to third app");
            return;
        }
        if (dealChildMoveMedia(resp)) {
            LogUtil.i(TAG, "dealChildMoveMedia go to child page");
            return;
        }

        if (resp != null && resp.videos != null) {
            // The first successful display is reported here with firstEnter true, unless
            // mIsFirstEntryReport is already set.
            if (!mIsFirstEntryReport) {
                LogUtil.i(TAG, "loadFirstPageDataSuccess mIsFirstEntryReport--",mIsFirstEntryReport);
                reportDisplayLog(true, true);
            }
            // Read before FIRST_SERIES_ONE_PAGE_COUNT changes. It comes from the new response's
            // rows, because mDetailResp was just replaced.
            int currentOnePageCount = getDetailOnePageNum();
            // Example: 12 videos in the first response sets the first-page size to 30; 8 videos
            // sets it to 10.
            FIRST_SERIES_ONE_PAGE_COUNT = resp.videos != null && resp.videos.size() > 10 ? OTHER_SERIES_PAGE_COUNT : 10;
            mVideoMap = ContentDetailUtils.addContentSourceItems(mVideoMap, resp.videos, 1, resp.videos.size(), false);
            if (!CollectionUtils.isEmpty(resp.clip_videos)) {
                addClipLoadedPage(1);
            }
            // The first page's clips are merged with currentOnePageCount, and page 1 is marked as
            // loaded for clips whenever the response has any.
            mClipMap = ContentDetailUtils.addContentSourceItems(mClipMap, resp.clip_videos, 1, currentOnePageCount, true);
            // Uses the first-page size just updated. The rod control service below receives this
            // total together with the map.
            mTotalPage = getTotalPage(resp.video_total, currentOnePageCount);
            if (!CollectionUtils.isEmpty(resp.clip_videos)) {
                addClipLoadedPage(1);
            }
            LogUtil.i(TAG, "loadFirstPageDataSuccess");
            if (loadResultCallback != null) {
                loadResultCallback.onSuccess(1);
            }

            // 收藏状态
            loadCollectInfo();

            IRodControlService rodControlService = getIRodControlService();
            if (rodControlService != null) {
                rodControlService.onVideoSeriesDataLoad(mVideoMap, mTotalPage, 1);
            } else {
                LogUtil.e(TAG, "getIRodControlService fail,null rodService");
            }
        } else {
            // A null response or a response without a video list goes to the failure path, which
            // decides between the offline and network-error handling.
            dealLoadDataFailure();
        }
    }

    private void loadCollectInfo() {
        // The boolean flags passed here are false; dealLoadDataFailure makes the same call with
        // the second flag set to true.
        if (mCollectManager != null && !hadLoadedFavorite) {
            mCollectManager.loadMediaInfo(mDetailResp, false, false);
            hadLoadedFavorite = true;
        }
    }

    private boolean isJumpToThirdApp(VodContentDetailResp resp) {
        // A jumpParam that is non-empty and not the literal "null" redirects the user, unless they
        // are a super VIP and the playing item is bought. In portrait the intent goes through
        // siloSwitchingStart, otherwise through toJump; the page is then finished and true is
        // returned.
        if (mVideoDetailView != null && resp != null && !TextUtils.isEmpty(resp.jumpParam) && !"null".equals(resp.jumpParam)) {
            // Reads the playing item from mVideoSeriesManger and gives false when there is none.
            boolean isDetailBuyed = isDetailBuyed();
            LogUtil.d(TAG, "isJumpToThirdApp, isDetailBuyed--", isDetailBuyed);
            if (RightsManage.getInstance().isSuperVip() && isDetailBuyed) {
                LogUtil.i(TAG, "is vod super vip");
                return false;
            } else {
                Context context = mVideoDetailView.getActivityContext();
                TileShowBean mTileShowBean = new TileShowBean();
                mTileShowBean.setTypeCode("1017");
                JumpBuilder builder = new JumpBuilder(context, "com.ju.store.ui.AppLoadingActivity");
                mTileShowBean.setParams(resp.jumpParam);
                if (isPortrait()) {
                    builder.putExtra("JU_ACTIVITY_SERIALIZABLE_PARAMETER", mTileShowBean);
                    Intent intent = builder.getIntent();
                    DeviceAbility.CONTROL.siloSwitchingStart(context, intent);

                } else {
                    builder.putExtra("JU_ACTIVITY_SERIALIZABLE_PARAMETER", mTileShowBean);
                    builder.toJump();
                }
                mVideoDetailView.finishUI();
                return true;
            }
        }
        LogUtil.i(TAG, "jump param is null");
        return false;
    }

    /**
     * 亲子内容下移处理
     */
    private boolean dealChildMoveMedia(VodContentDetailResp resp) {
        // A resultCode of 3 sends the user to the kids media-change page with the old ids and any
        // replacement info as JSON, then finishes this page. True is returned even if building or
        // jumping throws, so the caller stops loading in both cases.
        LogUtil.d(TAG, "dealChildMoveMedia resp=", resp);
        if (mVideoDetailView != null
                && resp != null
                && (resp.resultCode == 3L)) {
            // 跳转到亲子模块详情页
            JumpBuilder builder = new JumpBuilder(mVideoDetailView.getActivityContext(),
                    "com.ju.kids.ui.video.KidsMediaChangeActivity");
            try {
                JSONObject jsonObj = new JSONObject();
                jsonObj.put("oldTypeCode", mTypeCode);
                jsonObj.put("oldId",mProgramId);
                jsonObj.put("oldProductCode", "1");
                ReplaceToInfo replaceToInfo = resp.replaceToInfo;
                LogUtil.i(TAG, "dealChildMoveMedia replaceToInfo=", replaceToInfo);
                if (replaceToInfo!=null) {
                    jsonObj.put("oldImagePostUrl", replaceToInfo.imagePostUrl);
                    jsonObj.put("typeCode", replaceToInfo.typeCode);
                    jsonObj.put("id", replaceToInfo.id);
                    jsonObj.put("sceneCode", replaceToInfo.sceneCode);
                    jsonObj.put("productCode", String.valueOf(replaceToInfo.productCode));
                }

                builder.putExtra("kidsMediaChange", jsonObj.toString());
                builder.toJump();
                if (mVideoDetailView != null) {
                    mVideoDetailView.finishUI();
                }
            } catch (Exception e) {
                LogUtil.i(TAG, "dealChildMoveMedia exception: ", e.getMessage());
            }
            return true;
        }
        return false;
    }

    private boolean isPortrait() {
        // requireNonNull throws when the platform event service is absent. A missing rotation
        // event counts as landscape.
        IEventDistributionService platService = VodApiImp.getPlatService(IEventDistributionService.class);
        ScreenRotationEvent stickEvent = Objects.requireNonNull(platService).getStickEvent(ScreenRotationEvent.class);
        return stickEvent != null && stickEvent.isPortrait();
    }

    public boolean isNeedHistory() {
        // History is skipped when a positive episode or the latest episode (-2) was requested from
        // outside.
        return !(mTriggerPlayIndex > 0 || mTriggerPlayIndex == -2);
    }

    public boolean isHasHistory() {
        // loadDataHistoryInfo caches its result in mHistoryInfo, so once one is cached the id
        // passed to it no longer matters.
        DataHistoryInfo historyInfo = mDetailResp != null ? loadDataHistoryInfo(mDetailResp.id) : null;
        return mDetailResp != null && historyInfo != null;
    }

    public int getHistoryIndex(LoadResultCallback loadResultCallback) {
        // Push-source entries clamp the result to at least 0. The loaded-page check tests the page
        // of that index, and needUsePosition decides whether the history passback or the video id
        // may refine it.
        int lastEpisodeIndex = mIntentWechatSrc != 0 ? getWechatLastEpisodeIndex(mTriggerPlayIndex) : getLastEpisodeIndex(mTriggerPlayIndex);
        mLastEpisodeIndex = lastEpisodeIndex;
        boolean loadSuccess = taskCheckEpisodeNeedLoad(lastEpisodeIndex);
        LogUtil.i(TAG, "updateContentDetailData, lastEpisodeIndex: ", lastEpisodeIndex
                , ", loadSuccess=", loadSuccess, ", mTriggerPlayIndex=", mTriggerPlayIndex);
        // Unless an explicit position must be kept, initFocus refines the index from the passback
        // or video id. A negative result falls back to the raw trigger index.
        if (!needUsePosition()) {
            lastEpisodeIndex = initFocus(lastEpisodeIndex, mHistoryInfo);
            lastEpisodeIndex = lastEpisodeIndex < 0 ? mTriggerPlayIndex : lastEpisodeIndex;
            mLastEpisodeIndex = lastEpisodeIndex;
        }
        // When the page is missing, the neighbouring pages are requested and setHistory is not
        // called yet; getonHistorySuccessIndex repeats the refinement and sets history once data
        // has arrived.
        if (!loadSuccess) {
            initFocusItem(loadResultCallback, mLastEpisodeIndex, mVideoId);//根据影片历史记录返回的历史集数，得到要显示这集需要加载的那页
        } else {
            // 设置历史数据
            setHistory(lastEpisodeIndex);
        }
        return mLastEpisodeIndex;
    }

    public int getonHistorySuccessIndex(){
        // Refines mLastEpisodeIndex again now that more pages may be in mVideoMap, then passes the
        // result to the history service.
        int lastEpisodeIndex = initFocus(mLastEpisodeIndex, mHistoryInfo);
        LogUtil.i(TAG, "getonHistorySuccessIndex fixIndex=", lastEpisodeIndex);
        setHistory(lastEpisodeIndex);
        return (lastEpisodeIndex);
    }
    private void dealLoadDataFailure() {
        // A response that exists but has no response object, or a result code other than 1, is
        // handled as offline or invalid content. A null response, or result code 1, shows the
        // network error instead.
        if (mDetailResp != null && ((mDetailResp.response == null) || (mDetailResp.response.getResultCode() != 1))) {
            // Invalid means an empty id or no episodes in mVideoMap. The offline tip is posted to
            // the main thread, and the listener is checked again inside the lambda.
            if (isInvalidDetailData()) {
                if (mMainHandler != null) {
                    mMainHandler.post(()->{
                        if (mVideoDetailView != null) {
                            mVideoDetailView.showErrorTipForOffline();
                        }
                    });
                }
                LogUtil.e(TAG, JuApplication.sContext.getString(R.string.vod_imp_detail_video_off_line));
                String id = mDetailResp.id;
                if (TextUtils.isEmpty(id) && mTile != null) {
                    id = String.valueOf(mTile.getId());
                }
                // 上报错误
                String errorType = TextUtils.isEmpty(id) ? "program_no_id" : "no_source_items";
                String title = getTitle(mDetailResp.title);
                reportContentDetailEnterError(getProgramId(), errorType, mIntentOldWechat, mIntentWechatSrc, mIntentFromWhere, title);
                // Only when a detail URI exists: collect info is refreshed with its error flag,
                // and any history entry for this id is deleted.
                if (mDetailUri != null) {
                    if (mCollectManager != null) {
                        mCollectManager.loadMediaInfo(mDetailResp, true, false);
                    }
                    DataHistoryInfo dataHistoryInfo = loadDataHistoryInfo(id);
                    if (dataHistoryInfo != null) {
                        LogUtil.i(TAG, "detail data error! delete history data!");
                        // 删除历史数据
                        deleteHistory(dataHistoryInfo);
                    }
                }
            }
        } else {
            showNetErrorView();
            // "network_error" means no response at all. Any response that reaches this branch is
            // reported as "varify_signature_error".
            String errorType = mDetailResp == null ? "network_error" : "varify_signature_error";
            String title = getTitle(mDetailResp == null ? "" : mDetailResp.title);
            reportContentDetailEnterError(mProgramId, errorType, mIntentOldWechat, mIntentWechatSrc, mIntentFromWhere, title);
        }
        // Runs in both branches, so every failure also sends a failed page-show report.
        reportDisplayLog(false, true);
    }

    private boolean isInvalidDetailData() {
        return mDetailResp != null && (TextUtils.isEmpty(mDetailResp.id) || (mVideoMap == null || mVideoMap.size() <= 0));
    }

    private void deleteHistory(DataHistoryInfo dataHistoryInfo) {
        if (dataHistoryInfo != null) {
            HistoryParam historyParam = new HistoryParam(12);
            historyParam.dataHistoryInfo = dataHistoryInfo;
            UserDataManage.getInstance().deleteHitoryData(historyParam, null);
        }
    }

    /**
     * 根据历史记录或videoId修正焦点所在的集数index
     */
    private int initFocus(int index, DataHistoryInfo dataHistoryInfo) {
        // Without a known video id, the history passback's video id is located and then adopted as
        // mVideoId. With a known id, that id is located and the passback only supplies the trailer
        // flag.
        int fixIndex = 0;
        if (TextUtils.isEmpty(mVideoId)) {
            LogUtil.i(TAG, "initFocus historyInfo=", dataHistoryInfo);
            PassBack passBean = getHistoryPassBackBean(dataHistoryInfo);
            LogUtil.i(TAG, "initFocus passBackBean=", passBean == null ? "" : passBean.toString());
            if (passBean != null) {
                String videoId = getHistoryVideoId(passBean);// video_id
                LogUtil.i(TAG, "initFocus videoId=", videoId);
                if (!TextUtils.isEmpty(videoId)) {
                    boolean isTrailer = passBean.getIsTrailer();
                    LogUtil.i(TAG, "initFocus videoId222=", videoId);
                    String[] result = ContentDetailUtils.findPage(videoId, mDetailResp);
                    fixIndex = initAndFixIndex(result, videoId, isTrailer);
                    LogUtil.i(TAG, "initFocus fixIndex=", fixIndex);
                    mVideoId = videoId;

                }
            }
            // No video id from history leaves the caller's index unchanged.
            if (TextUtils.isEmpty(mVideoId)) {
                fixIndex = index;
            }
        } else {
            PassBack passBean = getHistoryPassBackBean(dataHistoryInfo);
            boolean isMovieTrailer = false;
            if (passBean != null) {
                isMovieTrailer = passBean.getIsTrailer();
            }
            String[] result = ContentDetailUtils.findPage(mVideoId, mDetailResp);
            fixIndex = initAndFixIndex(result, mVideoId, isMovieTrailer);
        }
        LogUtil.i(TAG, "initFocus-" + "fixIndex=", fixIndex, "--lastEpisodeIndex = ", index);
        // A negative result from initAndFixIndex, meaning not found or page not loaded, keeps the
        // caller's index.
        return fixIndex >= 0 ? fixIndex : index;
    }

    /**
     * 当前视频历史数据获取PassBack bean
     */
    private PassBack getHistoryPassBackBean(DataHistoryInfo dataHistoryInfo) {
        // Returns null for missing history, an empty passback, or JSON that does not parse.
        if (dataHistoryInfo != null) {
            String value = dataHistoryInfo.getPassback();
            PassBack result = null;
            try {
                if (!TextUtils.isEmpty(value)) {
                    result = JsonUtil.parse(value, PassBack.class);
                    return result;
                }
            } catch (Exception e) {
                LogUtil.e(TAG, "****** loadEpisodeHistoryInfo param print————>", e.getMessage());
            }

        }
        return null;
    }

    private String getHistoryVideoId(PassBack result) {
        String videoId;
        if (result != null) {
            videoId = result.getVideo_id();
        } else {
            videoId = "";
        }
        return videoId;
    }

    /**
     * 获取历史记录点位信息的电影index
     *
     * @param videoId            历史记录关联的videoid
     * @param isMovieTrailer     历史记录关联的电影是否为预告片
     */
    private int initAndFixIndex(String[] result, String videoId, boolean isMovieTrailer) {
        LogUtil.d(TAG, "initAndFixIndex, videoId=", videoId, ",isMovieTrailer=", isMovieTrailer);
        // Resets isFixMovieIndex, then sets mFocusPage from the page in result even when no item
        // matches. For movie categories whose history is a trailer, the first loaded main feature
        // (ptype 0) wins; otherwise the item with the same video id wins. It returns -1 when
        // neither is found among the loaded keys.
        isFixMovieIndex = false;
        if (result != null && !TextUtils.isEmpty(videoId)) {
            int position = getPage(result);

            mFocusPage = position;
            if (mVideoMap != null && mVideoMap.size() > 0) {
                if (mDetailResp != null) {
                    int totalVideoCount = mDetailResp.video_total;
                    boolean isCurrentPreview = isCurrentVideoPreview(mVideoMap, videoId);
                    for (int i = 0; i < totalVideoCount; i++) {
                        VodContentDetailResp.VideoSourceItem video = mVideoMap.get(i);

                        if (isVideoIdValid(video) && isContentTypeMovie()) {
                            if (isMovieTrailer && video.ptype == 0) {// 历史记录是预告片时，定位到正片
                                isFixMovieIndex = isCurrentPreview;
                                return i;
                            }
                        }
                    }
                    // 按videoId定位
                    for (int i = 0; i < totalVideoCount; i++) {
                        VodContentDetailResp.VideoSourceItem video = mVideoMap.get(i);
                        if (isVideoIdValid(video) && videoId.equals(video.video_id)) {
                            return i;
                        }
                    }

                }
            }
        }
        return -1;
    }

    /**
     * Sets the clip or episode focus page from result, then scans the matching map up to
     * clip_video_total or video_total for the id. It returns -1 when result is null or the item is
     * not loaded.
     */
    private int getFocusIndex(String[] result, String videoId, boolean isClip) {
        LogUtil.d(TAG, "getFocusIndex, videoId=", videoId);
        if (result != null && !TextUtils.isEmpty(videoId)) {
            int position = getPage(result);
            if (isClip) {
                mClipFocusPage = position;
            } else {
                mFocusPage = position;
            }
            LogUtil.d(TAG, "getFocusIndex, page=", position);
            ConcurrentHashMap<Integer, VodContentDetailResp.VideoSourceItem> videoMap = isClip ? mClipMap : mVideoMap;
            if (videoMap != null && videoMap.size() > 0) {
                if (mDetailResp != null) {
                    int totalVideoCount = isClip ? mDetailResp.clip_video_total : mDetailResp.video_total;
                    for (int i = 0; i < totalVideoCount; i++) {
                        VodContentDetailResp.VideoSourceItem video = videoMap.get(i);
                        if (isVideoIdValid(video) && videoId.equals(video.video_id)) {
                            return i;
                        }
                    }
                }
            }
        }
        int lastEpisodeIndex = -1;
        LogUtil.d(TAG, "getFocusIndex, lastEpisodeIndex=", lastEpisodeIndex);
        return lastEpisodeIndex;
    }

    private int getPage(String[] result) {
        // Reads the page from result[1] when it is all digits; otherwise page 1. Example: {"x",
        // "3"} gives 3.
        int position = 1;
        if (result.length > 1) {
            String pageStr = result[1];
            if (pageStr != null && TextUtils.isDigitsOnly(pageStr)) {
                position = Integer.parseInt(result[1]);
            }
        }
        return position;
    }

    private boolean isVideoIdValid(VodContentDetailResp.VideoSourceItem video) {
        return video != null && !TextUtils.isEmpty(video.video_id);
    }

    /**
     * 当前视频是否是预告片
     */
    private boolean isCurrentVideoPreview(ConcurrentHashMap<Integer, VodContentDetailResp.VideoSourceItem> videoMap, String videoId) {
        // Looks for an entry with this video id whose ptype is 1, checking keys 0 to size - 1 of
        // the map.
        if (videoMap != null) {
            if (videoMap.size() > 0) {
                for (int i = 0, count = videoMap.size(); i < count; i++) {
                    VodContentDetailResp.VideoSourceItem video = videoMap.get(i);
                    if (video != null && TextUtils.equals(video.video_id, videoId) && video.ptype == 1) {
                        // 历史记录对应的视频是预告片
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 设置详情页历史播放记录数据
     */
    private void setHistory(int historyIndex) {
        // Does nothing when there is no service manager or no history service.
        IHistoryService historyService = getIHistoryService();
        if (historyService != null) {
            historyService.setHistory(mDetailResp, historyIndex);
        }
    }

    private PassBack getHistoryPassBackBean() {
        IHistoryService historyService = getIHistoryService();
        if (historyService != null) {
            return historyService.getHistoryPassBackBean();
        }
        return null;
    }

    private IHistoryService getIHistoryService() {
        if (mServiceManager != null) {
            return mServiceManager.getService(IHistoryService.class);
        }
        return null;
    }

    private IRodControlService getIRodControlService() {
        if (mServiceManager != null) {
            return mServiceManager.getService(IRodControlService.class);
        } else {
            LogUtil.e(TAG, "getIRodControlService fail,null mServiceManager");
        }
        return null;
    }

    /**
     * 微信进入时获取要播放的集数index
     */
    private int getWechatLastEpisodeIndex(int swscore) {
        // A positive trigger is 1-based, so 3 becomes index 2. Otherwise getLastEpisodeIndex
        // decides, and a negative result is raised to 0.
        int lastEpisodeIndex = swscore <= 0 ? getLastEpisodeIndex(swscore) : Math.max(swscore - 1, 0);
        return lastEpisodeIndex >= 0 ? lastEpisodeIndex : 0;
    }

    private int getLastEpisodeIndex(int swscore) {
        // A trigger of 0 or less (except -2) prefers a non-negative history index. A positive
        // trigger or -2 is converted using the sort order. The result is always clamped to at
        // least 0.
        if (mDetailResp == null) {
            LogUtil.i(TAG, "getLastEpisodeIndex() resp = null");
            return 0;
        }
        LogUtil.i(TAG, "getLastEpisodeIndex() triggerPlayIndex = ", swscore);
        int nativeIndex;
        int lastEpisodeIndex = 0;
        // For non-negative triggers the starting index is 0, reversed to the last index by
        // getVoiceIndex for voice entries on descending lists.
        if (swscore >= 0) {
            nativeIndex = getVoiceIndex(0);
            lastEpisodeIndex = nativeIndex;
        }

        if (swscore <= 0 && swscore != -2) {
            int historyIndex = loadLastEpisodeIndex();
            if (historyIndex >= 0) {
                return historyIndex;
            }
        } else {
            // 语音触发播放最新一集
            boolean isVoiceLastEpisode = (swscore == -2);
            int episodeTotal = mDetailResp.total;
            int current = mDetailResp.current;
            LogUtil.i(TAG, "getLastEpisodeIndex isVoiceLastEpisode = ", isVoiceLastEpisode,
                    ", episodeTotal = ", episodeTotal, ", current = ", current);
            // Example: total 40 and current 25 on a latest-episode request shows the update toast
            // with "25" for 2 seconds.
            if (isVoiceLastEpisode && (episodeTotal > current)) {
                String toast = String.format(ResourceUtils.getString(R.string.vod_imp_vod_voice_update_toast),
                        String.valueOf(current));
                showToast(toast, 2000);
            }
            // Descending lists (sort 1): latest is index 0 and trigger n is video_total - n, so 3
            // of 20 gives 17. Ascending lists: latest is video_total - 1 and trigger 3 gives 2.
            if (mDetailResp.sort == 1) {
                lastEpisodeIndex = isVoiceLastEpisode ? 0 : (mDetailResp.video_total - swscore);
            } else {
                lastEpisodeIndex = isVoiceLastEpisode ? mDetailResp.video_total : swscore;
                lastEpisodeIndex -= 1;
            }
        }
        return lastEpisodeIndex >= 0 ? lastEpisodeIndex : 0;
    }

    /**
     * Caches the history record in mHistoryInfo and returns its episode index, or -1 when there is
     * no detail or no history.
     */
    private int loadLastEpisodeIndex() {
        if (mDetailResp != null) {
            mHistoryInfo = loadDataHistoryInfo(mDetailResp.id);
            if (mHistoryInfo != null) {
                int current = mDetailResp.video_total;
                int lastEpisodeIndex = -1;
                int sort = mDetailResp.sort;
                lastEpisodeIndex = mHistoryInfo.getLast_episode_index();
                int lastVideoTotal = mHistoryInfo.getLast_video_total();
                LogUtil.i(TAG, "loadLastEpisodeIndex history index = ", lastEpisodeIndex
                        , ", videoTotal = ", current, "--lastVideoTotal= ", lastVideoTotal);

                // On descending lists, newly added episodes push older ones down. Example: history
                // index 5 saved when there were 20 episodes, now 24, gives 5 + 4 = 9.
                if ((sort == 1) && (current > lastVideoTotal) && lastVideoTotal > 0) {
                    lastEpisodeIndex += (current - lastVideoTotal);
                }

                // Clamped to the last episode, video_total - 1, after any shift.
                if (lastEpisodeIndex > (current - 1)) {
                    lastEpisodeIndex = current - 1;
                }

                return lastEpisodeIndex;
            }
        }
        return -1;
    }

    /**
     * Queries the history service only while nothing is cached. A null answer is stored too, so
     * the next call queries again.
     */
    private DataHistoryInfo loadDataHistoryInfo(String iid) {
        if (mHistoryInfo == null) {
            IHistoryService iHistoryService = getIHistoryService();
            if (iHistoryService != null) {
                mHistoryInfo = iHistoryService.loadDataHistoryInfo(iid);
                return mHistoryInfo;
            }
        }
        return mHistoryInfo;
    }

    private void showToast(String content, int length) {
        JuToast.showToast(ResourceUtils.getContext(), content, length);
    }

    /**
     * 语音进入且倒序排列时换算集数index
     */
    private int getVoiceIndex(int lastEpisodeIndex) {
        // Only for the three voice-related sources, with no video id (or "0") and a descending
        // list: index i becomes video_total - i - 1. Example: 0 of 20 gives 19.
        if ((TextUtils.isEmpty(mVideoId) || TextUtils.equals(mVideoId, "0"))
                && ("voice".equals(mIntentFromWhere) || "com.keylab.speech.core.vidaa".equals(mIntentFromWhere) ||
                "com.fenmevik.tv.vod".equals(mIntentFromWhere)) && mDetailResp != null) {
            if (mDetailResp.sort == 1) {
                lastEpisodeIndex = mDetailResp.video_total - lastEpisodeIndex - 1;
            }
        }
        return lastEpisodeIndex;
    }

    public boolean taskCheckEpisodeNeedLoad(int episodeIndex) {
        // True when the page holding the episode is already in mVideoMap or lies beyond the last
        // page; false when it still has to be loaded.
        int num = getPageNum(episodeIndex);
        boolean pageLoaded = isPageLoaded(num);
        return pageLoaded;
    }

    private boolean needUsePosition() {
        // True for a latest-episode request, or for a positive trigger when no video id is known;
        // getHistoryIndex then keeps that position instead of refining it from history.
        return (mTriggerPlayIndex == -2) ||
                (TextUtils.isEmpty(mVideoId) && mTriggerPlayIndex > 0);
    }

    /**
     * 加载相关推荐数据
     */
    public void loadRelated(String providerId, String meidaIid, String meta) {
        // Loads only when the detail page is shown and the meta changed. Each load creates a new
        // RelatedManager with the current callback and service manager.
        LogUtil.i(TAG, "loadRelated mPreMeta=", mPreMeta,"--meta--",meta);
        if (needShowDetail() && !TextUtils.equals(meta, mPreMeta)) {
            mPreMeta = meta;
            mRelatedManager = new RelatedManager(providerId, meidaIid, mRelatedDataRequestCallback);
            mRelatedManager.setServiceManager(mServiceManager);
            mRelatedManager.loadRelatedData(getProductCode(), getTypeCode(), meta, String.valueOf(getCategoryId()), getVenderId());
        }
    }

    private int getTotalPage(int total, int currentOnePageCount) {
        // Page 1 holds FIRST_SERIES_ONE_PAGE_COUNT items and later pages hold currentOnePageCount,
        // with rounding up. Example: first 30, rows 30, total 75 gives 2 + 45/30 = 3 pages; total
        // 60 gives 1 + 30/30 = 2; 30 or fewer gives 1.
        int totalPage = 1;
        if (currentOnePageCount > 0 && total > FIRST_SERIES_ONE_PAGE_COUNT) {
            totalPage = (total - FIRST_SERIES_ONE_PAGE_COUNT) % currentOnePageCount == 0 ?
                    (1 + (total - FIRST_SERIES_ONE_PAGE_COUNT) / currentOnePageCount) : (2 + (total - FIRST_SERIES_ONE_PAGE_COUNT) / currentOnePageCount);
        }
        return totalPage;
    }

    public void initFocusItem(LoadResultCallback loadResultCallback, int lastEpisodeIndex, String videoId) {
        LogUtil.i(TAG, "initFocusItem videoId=", videoId);
        if (mDetailResp == null) {
            return;
        }
        int needLoadPageNum;
        // A known video id gives its page from result[1] when findPage returns more than two
        // parts; otherwise page 0. Without an id the page comes from the episode index.
        if (!TextUtils.isEmpty(videoId)) {
            String[] result = ContentDetailUtils.findPage(videoId, mDetailResp);
            if (result != null && result.length > 2) {
                try {
                    needLoadPageNum = Integer.parseInt(result[1]);
                } catch (NumberFormatException e) {
                    needLoadPageNum = 0;
                    LogUtil.i(TAG, "initFocusItem: NumberFormatException e:", e);
                }
            } else {
                needLoadPageNum = 0;
            }
        } else {
            needLoadPageNum = getPageNum(lastEpisodeIndex);
        }
        // Set even when the page is 0. Pages 0 and 1 request nothing here, because page 1 comes
        // from the first request.
        mFocusPage = needLoadPageNum;

        LogUtil.i(TAG, "initFocusItem needLoadPageNum=", needLoadPageNum, ",mProgramId=", mProgramId);
        String programId = mProgramId;
        // Loads the target page, the one after it, and the one before it when that is above 1.
        // loadMoreItem drops pages already requested or beyond mTotalPage.
        if (needLoadPageNum > 1) {
            loadMoreItem(programId, needLoadPageNum, loadResultCallback);
            loadMoreItem(programId, needLoadPageNum + 1, loadResultCallback);
            if (needLoadPageNum > 2) {
                loadMoreItem(programId, needLoadPageNum - 1, loadResultCallback);
            }
        }
    }

    /**
     * 根据集数index获取所在的页码
     */
    public int getPageNum(int episodeIndex) {
        // Example with a first page of 10 and 30 per page: index 9 is page 1, index 10 is page 2,
        // and index 45 is 2 + 35/30 = page 3.
        int needLoadPageNum;
        if (episodeIndex < FIRST_SERIES_ONE_PAGE_COUNT) {
            needLoadPageNum = 1;
        } else {
            needLoadPageNum = 2 + (episodeIndex - FIRST_SERIES_ONE_PAGE_COUNT) / getDetailOnePageNum();
        }
        return needLoadPageNum;
    }

    public void initClipFocusItem(String videoId, LoadResultCallback loadResultCallback) {
        // The clip page comes from findClipPage's result[1]. That page, the next one and, when
        // above 1, the previous one are requested, and clip page 1 is skipped if already marked.
        LogUtil.i(TAG, "initFocusItem videoId=", videoId);
        if (mDetailResp == null) {
            return;
        }
        int needLoadPageNum;
        if (!TextUtils.isEmpty(videoId)) {
            String[] result = ContentDetailUtils.findClipPage(videoId, mDetailResp);
            if (result != null && result.length > 2) {
                try {
                    needLoadPageNum = Integer.parseInt(result[1]);
                    mClipFocusPage = needLoadPageNum;
                } catch (NumberFormatException e) {
                    needLoadPageNum = 0;
                    LogUtil.i(TAG, "initClipFocusItem: e:", e);
                }
                LogUtil.i(TAG, "initFocusItem needLoadPageNum=", needLoadPageNum, ",mProgramId=", mProgramId);
                if (needLoadPageNum > 0) {
                    startLoadClipMoreData(needLoadPageNum, loadResultCallback);
                    startLoadClipMoreData(needLoadPageNum + 1, loadResultCallback);
                    if (needLoadPageNum > 1) {
                        startLoadClipMoreData(needLoadPageNum - 1, loadResultCallback);
                    }
                }

            }
        }
    }

    public void startLoadSourceItemsTask( int page, LoadResultCallback loadResultCallback) {
        // Requests the previous page, the next page when it is not past mTotalPage, and then the
        // page itself, using the response id as the program id. Pages already marked are skipped
        // inside loadMoreItem.
        if (mDetailResp != null) {
            if (page > 1) {
                loadMoreItem(mDetailResp.id, page - 1, loadResultCallback);
            }
            if (page < mTotalPage) {
                loadMoreItem(mDetailResp.id, page + 1, loadResultCallback);
            }
            loadMoreItem(mDetailResp.id, page, loadResultCallback);
        }
    }

    public void loadMoreItem(String programId, int page, LoadResultCallback loadResultCallback) {
        LogUtil.d(TAG, "loadMoreItem programId ", programId, ",page=", page);
        // Skips pages already requested and pages past mTotalPage. The page is marked before the
        // network call so that overlapping requests for it are dropped.
        if (isLoadedPage(page)) {
            LogUtil.d(TAG, page, "has loaded page=", page);
            return;
        }
        if (page > mTotalPage && mTotalPage > 0) {
            LogUtil.d(TAG, "no have more item");
            return;
        }
        addLoadedPage(page);
        VideoDetailRequestModule.startLoadVideoDetail(programId, page, "0",
                false, new AbsRequestBean.ICallback<VodContentDetailResp>() {
                    @Override
                    public void onSuccess(VodContentDetailResp detailResp) {
                        if (detailResp != null) {
                            // Merges the page into mVideoMap at its offset using the current rows
                            // value, then tells the caller and the rod control service which page
                            // arrived.
                            mVideoMap = ContentDetailUtils.addContentSourceItems(mVideoMap, detailResp.videos, page, getDetailOnePageNum(), false);

                            if (loadResultCallback != null) {
                                loadResultCallback.onSuccess(page);
                            }
                            IRodControlService rodControlService = getIRodControlService();
                            if (rodControlService != null) {
                                rodControlService.onVideoSeriesDataLoad(mVideoMap, mTotalPage, page);
                            }
                        } else {
                            if (loadResultCallback != null) {
                                loadResultCallback.onFailure();
                            }
                        }
                    }

                    @Override
                    public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                        // Unmarking lets the same page be requested again later.
                        removeLoadedPage(page);
                        if (loadResultCallback != null) {
                            loadResultCallback.onFailure();
                        }
                    }
                });

    }

    /**
     * 添加所有已经加载的页码
     *
     * @param page
     */
    private void addLoadedPage(int page) {
        // Recreates the set lazily if it is null; the constructor always creates it.
        if (mSetLoadedPage == null) {
            mSetLoadedPage = new HashSet<>();
        }
        mSetLoadedPage.add(page);
    }

    /**
     * 判断该页码是否已经加载过
     *
     * @param page 页码数
     * @return 是否已经加载
     */
    private boolean isLoadedPage(int page) {
        return mSetLoadedPage != null && mSetLoadedPage.contains(page);
    }

    private void removeLoadedPage(int page) {
        if (mSetLoadedPage != null && mSetLoadedPage.contains(page)) {
            mSetLoadedPage.remove(page);
        }
    }

    private void addClipLoadedPage(int page) {
        if (mClipSetLoadedPage == null) {
            mClipSetLoadedPage = new HashSet<>();
        }
        mClipSetLoadedPage.add(page);
    }

    public boolean isClipLoadedPage(int page) {
        return mClipSetLoadedPage != null && mClipSetLoadedPage.contains(page);
    }

    private void removeClipLoadedPage(int page) {
        if (mClipSetLoadedPage != null && mClipSetLoadedPage.contains(page)) {
            mClipSetLoadedPage.remove(page);
        }
    }

    private void addTidbitsLoadedPage(int page) {
        if (mTidbitsSetLoadedPage == null) {
            mTidbitsSetLoadedPage = new HashSet<>();
        }
        mTidbitsSetLoadedPage.add(page);
    }

    public boolean isTidbitsLoadedPage(int page) {
        return mTidbitsSetLoadedPage != null && mTidbitsSetLoadedPage.contains(page);
    }

    private void removeTidbitsLoadedPage(int page) {
        if (mTidbitsSetLoadedPage != null && mTidbitsSetLoadedPage.contains(page)) {
            mTidbitsSetLoadedPage.remove(page);
        }
    }

    /**
     * 加载精彩速看数据
     *
     * @param pageNum  当前请求的页
     * @param callback 加载的回调
     */
    public void startLoadClipMoreData(int pageNum, LoadResultCallback callback) {
        // Does nothing unless the response reports at least one clip. Clip pages use content type
        // "1" in the detail request.
        if (!hasClipVideos()) {
            LogUtil.i(TAG, "startLoadClipMoreData not need: no clipVideo");
            return;
        }
        LogUtil.i(TAG, "startLoadClipMoreData pageNum=", pageNum);
        if (isClipLoadedPage(pageNum)) {
            LogUtil.i(TAG, "startLoadClipMoreData current page has loaded, pageNum=", pageNum);
            return;
        }

        addClipLoadedPage(pageNum);

        VideoDetailRequestModule.startLoadVideoDetail(mProgramId, pageNum, "1",
                false, new AbsRequestBean.ICallback<VodContentDetailResp>() {
                    @Override
                    public void onSuccess(VodContentDetailResp detailResp) {
                        if (detailResp != null) {
                            if (detailResp.clip_videos != null && detailResp.clip_videos.size() > 0) {
                                LogUtil.d(TAG, "startLoadClipMoreData mClipMap.size=", mClipMap.size(),
                                        ",clip_videos.size=", detailResp.clip_videos.size());

                                mClipMap = ContentDetailUtils.addContentSourceItems(mClipMap, detailResp.clip_videos, pageNum, getDetailOnePageNum(), true);

                            }
                            if (callback != null) {
                                callback.onSuccess(pageNum);
                            }

                        } else {
                            if (callback != null) {
                                callback.onFailure();
                            }
                        }
                    }

                    @Override
                    public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                        LogUtil.i(TAG, "startLoadClipMoreData onFailure");
                        removeClipLoadedPage(pageNum);

                        if (callback != null) {
                            callback.onFailure();
                        }
                    }
                });

    }

    /**
     * 加载花絮数据
     *
     * @param pageNum  当前请求的页
     * @param callback 加载的回调
     */
    public void startLoadTidbitsMoreData(int pageNum, LoadTidbitsResultCallback callback) {
        // Unlike clips, there is no check on tidbits_video_total. Tidbit pages use content type
        // "2", and failures report the page number to the callback.
        LogUtil.i(TAG, "startLoadTidbitsMoreData pageNum=", pageNum);
        if (isTidbitsLoadedPage(pageNum)) {
            LogUtil.i(TAG, "startLoadTidbitsMoreData current page has loaded, pageNum=", pageNum);
            return;
        }

        addTidbitsLoadedPage(pageNum);

        VideoDetailRequestModule.startLoadVideoDetail(mProgramId, pageNum, "2",
                false, new AbsRequestBean.ICallback<VodContentDetailResp>() {
                    @Override
                    public void onSuccess(VodContentDetailResp detailResp) {
                        if (detailResp != null) {
                            if (detailResp.tidbitsVideos != null && detailResp.tidbitsVideos.size() > 0) {
                                LogUtil.d(TAG, "startLoadTidbitsMoreData mTidbits.size=", mTidbitsMap.size(),
                                        ",mTidbitsVideos.size=", detailResp.tidbitsVideos.size());

                                mTidbitsMap = ContentDetailUtils.addContentSourceItems(mTidbitsMap, detailResp.tidbitsVideos, pageNum, getDetailOnePageNum(), true);

                            }
                            if (callback != null) {
                                callback.onSuccess(pageNum);
                            }

                        } else {
                            if (callback != null) {
                                callback.onFailure(pageNum);
                            }
                        }
                    }

                    @Override
                    public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                        LogUtil.i(TAG, "startLoadTidbitsMoreData onFailure");
                        removeTidbitsLoadedPage(pageNum);

                        if (callback != null) {
                            callback.onFailure(pageNum);
                        }
                    }
                });

    }

    public void startLoadVideoAudioLinkData(final LoadVideoAudioLinkResultCallback callback){
        LogUtil.i(TAG, "startLoadVideoAudioLinkData");
        // Uses the response's musicRelatedIp, or "" before any detail has loaded.
        VideoDetailRequestModule.startLoadVideoAudioLinkData(getMusicRelatedIpId(), VIDEO_AUDIO_LINK_PAGE_NUM, VIDEO_AUDIO_LINK_PAGE_COUNT,
                new AbsRequestBean.ICallback<KgAgentResp >() {
                    @Override
                    public void onSuccess(KgAgentResp resp) {
                        mKgAgentResp = resp;
                        if(callback!=null) {
                            callback.onSuccess();
                        }
                    }

                    @Override
                    public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                        mKgAgentResp = null;
                        if(callback!=null) {
                            callback.onFailure();
                        }
                    }
                });
    }

    public String getMusicRelatedIpId(){
        if(mDetailResp != null) {
            return mDetailResp.musicRelatedIp;
        }
        return "";
    }

    public String getTypeCode() {
        if (TextUtils.isEmpty(mTypeCode)) {
            mTypeCode = "1001";
        }
        return mTypeCode;
    }

    public String getVideoId() {
        return mVideoId;
    }

    public String getLatestVideoId() {
        if (mDetailResp != null) {
            return mDetailResp.latestVideoId;
        }
        return "";
    }


    public String getProductCode() {
        if (TextUtils.isEmpty(mProductCode)) {
            mProductCode = "114";
        }
        return mProductCode;
    }

    public CollectManager getCollectManager() {
        return mCollectManager;
    }

    public RelatedManager getRelatedManager() {
        return mRelatedManager;
    }

    public boolean hasClipVideos() {
        return mDetailResp != null && mDetailResp.clip_video_total > 0;
    }

    public boolean hasTidbtsVideos() {
        return mDetailResp != null && mDetailResp.tidbits_video_total > 0;
    }

    public int getClipAndSeriesSize() {
        // Adds the number of episodes in the first response's list, not video_total, to
        // clip_video_total when clips exist.
        int size = 0;
        if (mDetailResp != null) {
            if (mDetailResp.videos != null) {
                size += mDetailResp.videos.size();
            }
            if (hasClipVideos()) {
                size += mDetailResp.clip_video_total;
            }
        }
        return size;
    }

    /**
     * 获取详情页数据
     *
     * @return
     */
    public VodContentDetailResp getDetailResp() {
        return mDetailResp;
    }

    public String getSerial() {
        if (mDetailResp != null) {
            return mDetailResp.serial;
        }
        return "";
    }

    /**
     * 选集列表每页显示的最大数，取详情返回的rows，无效时默认30
     */
    public int getDetailOnePageNum() {
        // Falls back to 30 without a response or when rows is 0 or negative.
        int rows = mDetailResp != null ? mDetailResp.rows : 30;
        return rows > 0 ? rows : 30;
    }

    /**
     * 判断详情页数据是否OK
     *
     * @return
     */

    public boolean dataIsOk() {
        // Gates the lookups by index and by video id below; they return null while no episode is
        // loaded.
        return mDetailResp != null
                && !TextUtils.isEmpty(mDetailResp.id)
                && mVideoMap != null
                && mVideoMap.size() > 0;
    }

    /**
     * 获取index获取对应的VodContentDetailResp.VideoSourceItem
     *
     * @param index
     * @return
     */
    public VodContentDetailResp.VideoSourceItem getVideoSourceItem(int index) {
        if (dataIsOk()) {
            // The index is the absolute episode position, so an item on a page not yet loaded
            // gives null.
            return mVideoMap.get(index);
        }
        return null;
    }

    /**
     * 根据videoId获取VodContentDetailResp.VideoSourceItem
     *
     * @param videoId
     * @return
     */
    public VodContentDetailResp.VideoSourceItem getVideoSourceItem(String videoId) {
        if (dataIsOk()) {
            // Linear scan over the loaded entries; the first with an equal video_id is returned.
            for (Map.Entry<Integer, VodContentDetailResp.VideoSourceItem> entry : mVideoMap.entrySet()) {
                VodContentDetailResp.VideoSourceItem item = entry.getValue();
                if (item != null && TextUtils.equals(item.video_id, videoId)) {
                    return item;
                }
            }
        }
        return null;
    }

    public VodContentDetailResp.VideoSourceItem getClipSourceItem(String videoId) {
        // Gated by dataIsOk, which checks mVideoMap, so clips are not found while no episode is
        // loaded even if mClipMap has entries.
        if (dataIsOk()) {
            for (Map.Entry<Integer, VodContentDetailResp.VideoSourceItem> entry : mClipMap.entrySet()) {
                VodContentDetailResp.VideoSourceItem item = entry.getValue();
                if (item != null && TextUtils.equals(item.video_id, videoId)) {
                    return item;
                }
            }
        }
        return null;
    }

    public VodContentDetailResp.VideoSourceItem getTidbitsSourceItem(String videoId) {
        if (dataIsOk()) {
            for (Map.Entry<Integer, VodContentDetailResp.VideoSourceItem> entry : mTidbitsMap.entrySet()) {
                VodContentDetailResp.VideoSourceItem item = entry.getValue();
                if (item != null && TextUtils.equals(item.video_id, videoId)) {
                    return item;
                }
            }
        }
        return null;
    }

    public VodContentDetailResp.VideoSourceItem getClipSourceItem(int index) {
        // Index lookups for clips and tidbits are not gated by dataIsOk, unlike the lookups by
        // video id.
        if (mClipMap != null) {
            return mClipMap.get(index);
        }
        return null;
    }

    public VodContentDetailResp.VideoSourceItem getTidbitsSourceItem(int index) {
        if (mTidbitsMap != null) {
            return mTidbitsMap.get(index);
        }
        return null;
    }

    /**
     * 是否是电影类型
     */
    public boolean isContentTypeMovie() {
        // Tests category_id against 1004 and 1008; initAndFixIndex relies on it to move a trailer
        // history entry onto the main feature.
        return mDetailResp != null && (mDetailResp.category_id == 1004 ||
                mDetailResp.category_id == 1008);
    }

    public boolean isVarietyCategory(int categoryId) {
        return categoryId == 1002
                || categoryId == 1007
                || categoryId == 1021
                || categoryId == 1025
                || categoryId == 1016
                || categoryId == 1009
                || categoryId == 1017;
    }

    /**
     * 判断是不是电视剧
     *
     * @return
     */
    public boolean isContentTypeSeries() {
        // Needs at least one loaded episode, and then either more than one video or a category
        // listed in isVarietyCategory. Example: a single video in category 1002 still counts.
        if (mDetailResp != null) {
            int categoryId = mDetailResp.category_id;

            if (mVideoMap != null && mVideoMap.size() > 0) {
                if ((mDetailResp.video_total > 1) || isVarietyCategory(categoryId)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void loadRankAndStickyHeaderData(VipPayDataInfo payDataInfo, RequestCallback requestCallback, LoadStickyHeaderDataListener listener) {
        // Same three-way reuse as loadDetailData, applied to the header/rank preload task.
        DataRequestTask loadHeaderRankTask = VideoDetailDataLoadManager.inst().getHeaderRankTask(mProgramId);
        if(null!=loadHeaderRankTask){
            int status = loadHeaderRankTask.getStatus();
            LogUtil.d(TAG, "loadRankAndStickyHeaderData status=", status);
            if(status == 10003){
                onRankAndHeaderLoadSuccess((DetailLazyLoadResp) loadHeaderRankTask.getResult(), requestCallback, payDataInfo, listener);
            }else if(status == 10002){
                mHeaderRankCallback = new DataRequestCallback<DetailLazyLoadResp>() {
                    @Override
                    public void onSuccess(DetailLazyLoadResp data) {
                        onRankAndHeaderLoadSuccess(data, requestCallback, payDataInfo, listener);
                        VideoDetailDataLoadManager.inst().releaseHeaderRankTask(mProgramId);
                    }

                    @Override
                    public void onFail() {
                        onRankAndHeaderLoadFailure(requestCallback, listener);
                        VideoDetailDataLoadManager.inst().releaseHeaderRankTask(mProgramId);
                    }
                };
                loadHeaderRankTask.addListener(mHeaderRankCallback);
            } else {
                VideoDetailRequestModule.loadRankAndStickyHeaderData(mProgramId, mProductCode, getTypeCode(), new AbsRequestBean.ICallback<DetailLazyLoadResp>() {
                    @Override
                    public void onSuccess(DetailLazyLoadResp resp) {
                        onRankAndHeaderLoadSuccess(resp, requestCallback, payDataInfo, listener);
                    }

                    @Override
                    public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                        onRankAndHeaderLoadFailure(requestCallback, listener);
                    }
                });
            }
        }else {
            VideoDetailRequestModule.loadRankAndStickyHeaderData(mProgramId, mProductCode, getTypeCode(), new AbsRequestBean.ICallback<DetailLazyLoadResp>() {
                @Override
                public void onSuccess(DetailLazyLoadResp resp) {
                    onRankAndHeaderLoadSuccess(resp, requestCallback, payDataInfo, listener);
                }

                @Override
                public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                    onRankAndHeaderLoadFailure(requestCallback, listener);
                }
            });
        }
    }

    private void onRankAndHeaderLoadFailure(RequestCallback requestCallback, LoadStickyHeaderDataListener listener) {
        LogUtil.e(TAG, "startLoadRankList onFailure() ");
        // Clears any earlier rank data, so getRankList returns null after a failed load.
        mRankResp = null;
        if (requestCallback != null) {
            requestCallback.onFinish(false);
        }
        if (listener != null) {
            listener.onFailure();
        }
    }

    private void onRankAndHeaderLoadSuccess(DetailLazyLoadResp data, RequestCallback requestCallback, VipPayDataInfo payDataInfo, LoadStickyHeaderDataListener listener) {
        LogUtil.d(TAG, "loadRankAndStickyHeaderData onSuccess() data == null is ", data == null);
        // Stores data even when null and still reports onFinish(true). The sticky header is parsed
        // only when headerList exists, each DataColumns being wrapped as a ColumnShowBean.
        mRankResp = data;
        if (requestCallback != null) {
            requestCallback.onFinish(true);
        }
        if (data != null && data.headerList != null) {
            RecommendResultShowBean artsbean = new RecommendResultShowBean();
            ArrayList<ColumnShowBean> columns = new ArrayList<>();
            List<DataColumns> headerList = data.headerList;
            for (int i = 0, length = headerList.size(); i < length; i++) {
                DataColumns dataColumns = headerList.get(i);
                ColumnShowBean columnShowBean = new ColumnShowBean(dataColumns);
                columns.add(columnShowBean);
            }
            artsbean.setColumns(columns);
            parseStickyHeaderData(artsbean, getPackageDate(), payDataInfo, getTile(),listener);
        }
    }

    public void loadPayStrategyData(ILoadPayStrategyListener loadPayStrategyListener) {
        // Same reuse pattern for the pay-strategy preload task. Here the ready-result path also
        // releases the task; any other status, or no task, makes a half-screen request.
        DataRequestTask payStrategyTask = VideoDetailDataLoadManager.inst().getPayStrategyTask(mProgramId);
        if(null!=payStrategyTask){
            int status = payStrategyTask.getStatus();
            LogUtil.d(TAG, "loadPayStrategyData status=", status);
            if(status == 10003){
                onPayStrategyLoadSuccess((MarketCouponInfo) payStrategyTask.getResult(), loadPayStrategyListener);
                VideoDetailDataLoadManager.inst().releasePayStrategyTask(mProgramId);
            }else if(status == 10002){
                mPayStrategyCallback =  new DataRequestCallback<MarketCouponInfo>() {
                    @Override
                    public void onSuccess(MarketCouponInfo data) {
                        onPayStrategyLoadSuccess(data, loadPayStrategyListener);
                        VideoDetailDataLoadManager.inst().releasePayStrategyTask(mProgramId);
                    }

                    @Override
                    public void onFail() {
                        onPayStrategyLoadFailure( loadPayStrategyListener);
                        VideoDetailDataLoadManager.inst().releasePayStrategyTask(mProgramId);
                    }
                };
                payStrategyTask.addListener(mPayStrategyCallback);
            }else{
                loadModulePayStrategyData(true, loadPayStrategyListener);
            }
        }else{
            loadModulePayStrategyData(true, loadPayStrategyListener);
        }
    }

    public void loadModulePayStrategyData(boolean isHalf, ILoadPayStrategyListener loadPayStrategyListener) {
        VideoDetailRequestModule.loadPayStrategyData(mProgramId, mProductCode, getTypeCode(), getVenderId(), getBuyTypeString(),
                new AbsRequestBean.ICallback<MarketCouponInfo>() {
                    @Override
                    public void onSuccess(MarketCouponInfo data) {
                        // isHalf routes the result through the shared half-screen handlers.
                        // Otherwise the result is stored and the listener is told directly, with
                        // no exposure report.
                        if (isHalf) {
                            onPayStrategyLoadSuccess(data, loadPayStrategyListener);
                        } else {
                            mMarketCouponInfo = data;
                            if (loadPayStrategyListener != null) {
                                loadPayStrategyListener.onSuccess(data);
                            }
                        }
                        try {
                            // Logs whatever mMarketCouponInfo holds after the step above; a
                            // serialization error is caught and logged.
                            LogUtil.d(TAG, "loadModulePayStrategyData onSuccess  : ", JsonUtil1.toJson(mMarketCouponInfo));
                        } catch (Exception e) {
                            LogUtil.i(TAG, "loadModulePayStrategyData onSuccess: e:", e);
                        }
                    }

                    @Override
                    public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                        if (isHalf) {
                            onPayStrategyLoadFailure( loadPayStrategyListener);
                        } else {
                            LogUtil.d(TAG, "loadModulePayStrategyData onFailure  ");
                            mMarketCouponInfo = null;
                            if (loadPayStrategyListener != null) {
                                loadPayStrategyListener.onFailure();
                            }
                        }
                    }
                });
    }

    private void onPayStrategyLoadSuccess(MarketCouponInfo data, ILoadPayStrategyListener loadPayStrategyListener) {
        LogUtil.d(TAG, "onPayStrategySuccess onSuccess data == null is ", data == null);
        // Stores the response, sends a 250000 exposure report when a strategy is returned for
        // trigger point 1, and then notifies the listener with the raw data.
        mMarketCouponInfo = data;
        MarketCouponInfo.DataInfo payStrategy = getPayStrategy(1);
        if (payStrategy != null) {
            // 250000 曝光
            VipPayDataInfo payDataInfo = getVipPayDataInfo();
            VodLogReportUtils.report_250000(payDataInfo != null ? payDataInfo.mUserStatus : "", "1001", getProgramId(),
                    "98128", getProgramId(), "1010", getVipId(),
                    ResourceUtils.getString(R.string.vod_imp_half_pay_active),
                    getPayCommonParams("", 1, payStrategy.userPackages, String.valueOf(payStrategy.id)),
                    "-1", getPreviousRecInfo());
        }

        if (loadPayStrategyListener != null) {
            loadPayStrategyListener.onSuccess(data);
        }
    }

    private void onPayStrategyLoadFailure(ILoadPayStrategyListener loadPayStrategyListener) {
        LogUtil.e(TAG, "onPayStrategySuccess onFailure");
        mMarketCouponInfo = null;
        if (loadPayStrategyListener != null) {
            loadPayStrategyListener.onFailure( );
        }
    }


    public MarketCouponInfo.DataInfo getPayStrategy(int triggerPoint) {
        // Trigger point 1 always gives null; other trigger points are matched against the item
        // currently playing.
        if(triggerPoint == 1){
            return null;
        }
        VodContentDetailResp.VideoSourceItem videoSourceItem = null;
        if (mVideoSeriesManger != null) {
            videoSourceItem = mVideoSeriesManger.getPlayingWatchItem();
        }
        return getPayStrategy(triggerPoint, videoSourceItem);
    }
    public MarketCouponInfo.DataInfo getPayStrategy(int triggerPoint, VodContentDetailResp.VideoSourceItem videoSourceItem) {
        if(triggerPoint == 1){//1半屏不需要走这里的判断，使用另一套规则
            return null;
        }
        // Returns the first strategy, in list order, whose trigger point and product code match
        // and which also passes the media-type rule below. It returns null when the response or
        // its list is empty.
        if (isInValidMarketCouponInfo()){
            LogUtil.e(TAG, "getPayStrategy|data is null!");
            return null;
        }
        //预支付视频
        final boolean isPrePurchaseVideo = videoSourceItem != null && videoSourceItem.isPrePurchase == 1;
        //分集付费视频
        final boolean isMultiPayVideo = ContentDetailUtils.isMultiPayVideo(videoSourceItem);

        //一般付费媒资，会员or单点
        final boolean isSinglePayMedia = ContentDetailUtils.isSinglePayMedia(getBuyType());
        //预购媒资
        final boolean isPrePurchaseMedia = ContentDetailUtils.isPrePurchaseMedia(mDetailResp);

        LogUtil.d(TAG, "getPayStrategy|triggerPoint:", triggerPoint, "isPrePurchaseVideo:", isPrePurchaseVideo,
                "isMultiPayVideo", isMultiPayVideo, "isSinglePayMedia:", isSinglePayMedia, "isPrePurchaseMedia:", isPrePurchaseMedia);

        for (MarketCouponInfo.DataInfo strategy : mMarketCouponInfo.data) {
            if (strategy == null
                    || strategy.triggerPoint != triggerPoint
                    || !TextUtils.equals(mProductCode, strategy.productCode)) {
                continue;
            }
            // Pre-purchase media at trigger point 2 takes the first strategy that passed the
            // filter above; no other field of the strategy is checked.
            if (matchPrePurchaseInfo(isPrePurchaseMedia, triggerPoint, strategy)) {
                LogUtil.d(TAG, "getPayStrategy|matchPrePurchaseInfo strategy:", strategy);
                return strategy;
            }

            //一般付费媒资
            if (isSinglePayMedia) {
                //非会员单品付费媒资
                if (matchVenderAndCategoryId(strategy)) {
                    return strategy;
                }
            } else {
                //会员媒资
                if (matchVipInfo(strategy)
                        && !isPrePurchaseVideo) {
                    return strategy;
                }
            }
        }
        return null;
    }

    private boolean isInValidMarketCouponInfo() {
        return mMarketCouponInfo == null || CollectionUtils.isEmpty(mMarketCouponInfo.data);
    }

    /**
     * 非会员单品付费媒资，匹配运营商id和分类id是否匹配
     *
     * @param strategy
     * @return
     */
    private boolean matchVenderAndCategoryId(MarketCouponInfo.DataInfo strategy) {
        // Both lists are plain strings checked with String.contains for this media's category id
        // and vender id, and both must match.
        if (strategy == null) {
            return false;
        }

        boolean categoryIdMatch = !TextUtils.isEmpty(strategy.categoryIdList) && strategy.categoryIdList.contains(String.valueOf(getCategoryId()));
        boolean venderIdMatch = !TextUtils.isEmpty(strategy.venderList) && strategy.venderList.contains(getVenderId());
        return venderIdMatch && categoryIdMatch;
    }

    /**
     * 匹配vip信息
     *
     * @param strategy
     * @return
     */
    private boolean matchVipInfo(MarketCouponInfo.DataInfo strategy) {
        // Matches on the package VIP code or on the resolved VIP resource id.
        return strategy != null && (
                TextUtils.equals(strategy.vipCode, getPackageVipId()) || TextUtils.equals(strategy.resourceId, getVipId()));
    }

    /**
     * 判断是否存在有效会员
     * @return
     */
    public boolean isCurrentValidVip() {
        // Counts an id as valid when it is non-empty and not the literal "null".
        String vipId = getVipId();
        String packageVipId = getPackageVipId();
        boolean vip1 = !TextUtils.isEmpty(vipId) && !"null".equals(vipId);
        boolean vip2 = !TextUtils.isEmpty(packageVipId)  && !"null".equals(packageVipId);
        return vip1 || vip2;
    }

    public String getPackageVipId() {
        return ContentDetailUtils.getPackageVipId(mDetailResp);
    }

    public String getVipId() {
        // Takes the first usable value from the pay data resource id, the VIP id for the product
        // code, the vipzone id, and the free package VIP id; "" and "-1" count as unusable.
        // Example: a resource id of -1 moves on to the next source.
        String vipid = null;
        VipPayDataInfo payDataInfo = getVipPayDataInfo();
        if (payDataInfo != null) {
            vipid = String.valueOf(payDataInfo.mResourceId);
        }
        if (TextUtils.isEmpty(vipid) || "-1".equals(vipid)) {
            vipid = ContentDetailUtils.getCurProductCodeVipId(mDetailResp, getProductCode());
        }
        if (TextUtils.isEmpty(vipid) || "-1".equals(vipid)) {
            vipid = ContentDetailUtils.getVipzoneID(mDetailResp);
        }
        LogUtil.d(TAG, "getVipId vipid , ", vipid, ",mDetailResp!=null is ", mDetailResp != null, ", vipPayDataInfo!=null is ", payDataInfo != null);
        if (TextUtils.isEmpty(vipid) || "-1".equals(vipid)) {
            vipid = getFreeVipId();
        }
        LogUtil.d(TAG, "getVipId vipid , ", vipid);
        return vipid;
    }

    public String getFreeVipId() {
        // Returns "" when there is no package VIP entry.
        VodContentDetailResp.PackageVipId packageVip = ContentDetailUtils.getPackageVip(mDetailResp);
        return packageVip != null ? String.valueOf(packageVip.vipId) : "";
    }

    public List<DetailLazyLoadResp.ItemTab> getRankList() {
        DetailLazyLoadResp detailLazyLoadResp = getDetailLazyLoadResp();
        return detailLazyLoadResp != null ? detailLazyLoadResp.rankList : null;
    }

    public DetailLazyLoadResp getDetailLazyLoadResp() {
        return mRankResp;
    }

    /**
     * 判断是否甩片
     */
    public boolean isZreal() {
        return getIsZreal(mTile);
    }

    public String getProductPrice() {
        // Returns "" without a service manager or price service.
        if (mServiceManager != null) {
            IPriceService priceService = mServiceManager.getService(IPriceService.class);
            if (priceService != null) {
                return priceService.getProductPrice();
            }
        }
        return "";
    }

    public boolean isDetailBuyed() {
        // Checks the item currently playing through isBuyedResource; with no playing item the
        // answer is false.
        VodContentDetailResp.VideoSourceItem videoSourceItem = null;
        if (mVideoSeriesManger != null) {
            videoSourceItem = mVideoSeriesManger.getPlayingWatchItem();
        }
        return isBuyedResource(videoSourceItem);
    }

    public boolean isBought() {
        // Multi-pay media check the playing episode. VIP-and-single media accept either the VIP
        // status or a single purchase of the program. Everything else uses one combined status
        // check.
        if(mDetailResp == null){
            return  false;
        }
        return ContentDetailUtils.isMultiPayMedia(getBuyType()) ?
                isBuyedResource(mVideoSeriesManger != null ? mVideoSeriesManger
                        .getPlayingWatchItem() : null) :
                (isVipAndSingleDetail() ?
                        RightsAssistantUtil.getInstance().isVipDetailBuyedStatus(String.valueOf(mDetailResp.is_fee),
                                getVipId(), getVenderId(), mDetailResp.second_vender) ||
                                //单点购买状态
                                RightsAssistantUtil.getInstance().isResourceBought(mDetailResp.id,"") :
                        RightsAssistantUtil.getInstance().isDetailBuyedStatus(String.valueOf(mDetailResp.is_fee), isSingleDetail(), mDetailResp.id, getVipId(), getVenderId(), mDetailResp.second_vender));
    }

    public boolean isBuyedResource() {
        // Multi-pay media check the playing episode; other media use the VIP or single-purchase
        // state.
        return ContentDetailUtils.isMultiPayMedia(getBuyType()) ?
                isBuyedResource(mVideoSeriesManger != null ? mVideoSeriesManger
                        .getPlayingWatchItem() : null) : queryBuyState();
    }

    public boolean isBuyedResource(String videoId) {
        return isBuyedResource(getVideoSourceItem(videoId));
    }

    /**
     * 判断是否购买了。
     * 先判断预约付费视频，再判断分集付费，最后判断会员与单点
     * @param videoSourceItem
     * @return 购买状态
     */
    public boolean isBuyedResource(VodContentDetailResp.VideoSourceItem videoSourceItem) {
        // Checks in order: pre-purchase or formerly pre-purchase videos, then per-episode paid
        // videos, then VIP or single purchase. A null item is never bought.
        boolean buyedStatus = false;
        //空数据无效
        if (videoSourceItem == null) {
            return buyedStatus;
        }
        final boolean isPrePurchasePayVideo = ContentDetailUtils.isPrePurchasePayVideo(videoSourceItem);
        final boolean wasPrePurchasePayVideo = ContentDetailUtils.wasPrePurchasePayVideo(videoSourceItem);
        // A current pre-purchase video counts only its own purchase; a formerly pre-purchase one
        // also accepts VIP or single purchase.
        if (isPrePurchasePayVideo || wasPrePurchasePayVideo) {
            // 预约付费视频
            buyedStatus = RightsAssistantUtil.getInstance().isVideoBought(mDetailResp, videoSourceItem);
            if (isPrePurchasePayVideo) {
                return buyedStatus;
            } else if (wasPrePurchasePayVideo) {
                //已开播付费视频，需要进一步判断会员单剧购买情况，不需要分集判断
                return buyedStatus || isVipOrSingleBought();
            }
        }
        //判断分集付费状态
        if (ContentDetailUtils.isMultiPayVideo(videoSourceItem)) {
            return RightsAssistantUtil.getInstance().isVideoBought(mDetailResp, videoSourceItem);
        }
        return isVipOrSingleBought();
    }

    public boolean isBuyedResource(VideoItemModel videoSourceItem) {
        // Same decision order as the VideoSourceItem overload, with the pre-purchase flags read
        // from VideoItemModel.
        boolean buyedStatus = false;
        //空数据无效
        if (videoSourceItem == null) {
            return buyedStatus;
        }
        final boolean isPrePurchasePayVideo = videoSourceItem.isPrePurchase();
        final boolean wasPrePurchasePayVideo = videoSourceItem.wasPrePurchase();
        if (isPrePurchasePayVideo || wasPrePurchasePayVideo) {
            // 预约付费视频
            buyedStatus = RightsAssistantUtil.getInstance().isVideoBought(mDetailResp, videoSourceItem);
            if (isPrePurchasePayVideo) {
                return buyedStatus;
            } else if (wasPrePurchasePayVideo) {
                //已开播付费视频，需要进一步判断会员单剧购买情况，不需要分集判断
                return buyedStatus || isVipOrSingleBought();
            }
        }
        //判断分集付费状态
        if (ContentDetailUtils.isMultiPayVideo(videoSourceItem)) {
            return RightsAssistantUtil.getInstance().isVideoBought(mDetailResp, videoSourceItem);
        }
        return isVipOrSingleBought();
    }

    /**
     * 判断非预约视频是否是vip和单点
     *
     * @return
     */
    public boolean isVipOrSingleBought() {
        //指定运营商且含有单点付费,需要验证单点是否0元
        return isWasuOrSohuVendor(getVenderId()) && isSingleDetail() ?
                queryBuyState()
                        && StringUtils.string2Double(getProductPrice()) <= 0.0 :
                queryBuyState();//标准逻辑
    }

    /**
     * 查询会员或单点的购买状态
     *
     * @return
     */
    private boolean queryBuyState() {
        // VIP-and-single media try every vipzone and then a single purchase of the program; other
        // media use checkAllVipBought. Without a response it gives false.
        boolean buyedStatus = false;
        if (mDetailResp != null) {
            if (isVipAndSingleDetail()) {
                buyedStatus = checkAllVipAndSingleDetailBought();
                if(!buyedStatus){
                    buyedStatus = RightsAssistantUtil.getInstance().isResourceBought(mDetailResp.id,"");
                }
            }else{
                buyedStatus = checkAllVipBought();
            }
        }
        LogUtil.d(TAG, "isBuyedResource: ", buyedStatus);
        return buyedStatus;
    }

    private boolean checkAllVipAndSingleDetailBought() {
        // Returns true at the first vipzone with a non-empty id that was bought, and records that
        // id in mDetailBoughtVipId.
        if (mDetailResp != null) {
            ArrayList<VodContentDetailResp.Vipzone> vipzones = mDetailResp.vipzones;
            if (vipzones != null && vipzones.size() > 0) {
                for (VodContentDetailResp.Vipzone vipzone : vipzones) {
                    if (vipzone == null) {
                        continue;
                    }
                    String vipzoneId = vipzone.id;
                    if (!TextUtils.isEmpty(vipzoneId) && RightsAssistantUtil.getInstance().isResourceBought("", vipzoneId)) {
                        mDetailBoughtVipId = vipzoneId;
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private boolean checkAllVipBought() {
        // Single-pay media, or media without vipzones, need one status check with getVipId().
        // Otherwise each vipzone id is tried in turn and the first hit is recorded.
        if (mDetailResp != null) {
            ArrayList<VodContentDetailResp.Vipzone> vipzones = mDetailResp.vipzones;
            if (isSingleDetail() || vipzones == null || vipzones.size() == 0) {
                return RightsAssistantUtil.getInstance().isDetailBuyedStatus(String.valueOf(mDetailResp.is_fee), isSingleDetail(),
                        mDetailResp.id, getVipId(), getVenderId(), mDetailResp.second_vender);
            }
            for (VodContentDetailResp.Vipzone vipzone : vipzones) {
                if (vipzone == null) {
                    continue;
                }
                String vipzoneId = vipzone.id;
                if (!TextUtils.isEmpty(vipzoneId) && RightsAssistantUtil.getInstance().isDetailBuyedStatus(String.valueOf(mDetailResp.is_fee),
                        isSingleDetail(), mDetailResp.id, vipzoneId, getVenderId(), mDetailResp.second_vender)) {
                    mDetailBoughtVipId = vipzoneId;
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isBuyedResourceFromTile(TileShowBean tileShowBean) {
        // Answers from tile fields alone, before any detail response. VIP-and-single media check
        // the VIP ids and then the program id; other media check each VIP id, or run one check
        // with "" when there are no ids.
        if (tileShowBean == null || tileShowBean.getVodInfo() == null) {
            return false;
        }
        DataVodInfo vodInfo = tileShowBean.getVodInfo();
        int buyType = vodInfo.buyType;
        String programId = String.valueOf(tileShowBean.getId());
        boolean buyedStatus = false;
        if (ContentDetailUtils.isVipAndSingleDetail(buyType)) {
            buyedStatus = checkAllBoughtFromTile(tileShowBean);
            if (!buyedStatus) {
                buyedStatus = RightsAssistantUtil.getInstance().isResourceBought(programId, "");
            }
        } else {
            DataShowInfo showInfo = tileShowBean.getShowInfo();
            if (showInfo != null) {
                // The tile counts as single-pay when its price is 1 or its point-fee flag is 1.
                boolean isSingle = showInfo.getPrice() == 1L || showInfo.getIsPointFee() == 1;
                String isFee = String.valueOf(vodInfo.getIs_fee());
                String venderId = String.valueOf(vodInfo.getVenderId());
                String secondVender = String.valueOf(vodInfo.secondVender);
                int[] vipIds = vodInfo.getVipId();
                if (vipIds == null || vipIds.length == 0) {
                    return RightsAssistantUtil.getInstance().isDetailBuyedStatus(isFee, isSingle, programId, "", venderId, secondVender);
                }
                for (int vipId : vipIds) {
                    buyedStatus = RightsAssistantUtil.getInstance().isDetailBuyedStatus(isFee, isSingle, programId,
                            String.valueOf(vipId), venderId, secondVender);
                    if (buyedStatus) {
                        return true;
                    }
                }
            }
        }
        LogUtil.d(TAG, "isBuyedResourceFromTile: ", buyedStatus);
        return buyedStatus;
    }

    private boolean checkAllBoughtFromTile(TileShowBean tileShowBean) {
        // With no VIP ids, only vender and second vender are passed to the VIP status check;
        // otherwise any bought VIP id is enough.
        if (tileShowBean != null && tileShowBean.getVodInfo() != null) {
            DataVodInfo vodInfo = tileShowBean.getVodInfo();
            int[] vipIds = vodInfo.getVipId();
            if (vipIds == null || vipIds.length == 0) {
                return RightsAssistantUtil.getInstance().isVipDetailBuyedStatus(String.valueOf(vodInfo.getVenderId()),
                        String.valueOf(vodInfo.secondVender));
            }
            for (int vipId : vipIds) {
                if (RightsAssistantUtil.getInstance().isResourceBought("", String.valueOf(vipId))) {
                    return true;
                }
            }
        }
        return false;
    }

    private String getVipIdFromTileIdList(int[] vipIds) {
        // Uses only the first id, and only when it is non-zero.
        if (vipIds != null && vipIds.length > 0 && vipIds[0] != 0) {
            return String.valueOf(vipIds[0]);
        }
        return "";
    }

    public String getVipIdFromTile() {
        // Returns null when there is no tile or vod info, and "" when there is no usable id;
        // needShowVipButtonFromTile treats both as empty.
        if (mTile != null) {
            DataVodInfo vodInfo = mTile.getVodInfo();
            if (vodInfo != null) {
                return getVipIdFromTileIdList(vodInfo.getVipId());
            }
        }
        return null;
    }

    public boolean isBoughtFromTile(TileShowBean tileShowBean) {
        // Multi-pay media give false straight away. VIP-and-single media fall back to a single
        // purchase of the tile id, and other media need show info before being checked.
        if (tileShowBean == null) {
            return false;
        }
        boolean buyedStatus = false;
        DataVodInfo vodInfo = tileShowBean.getVodInfo();
        if (vodInfo != null) {
            int buyType = vodInfo.buyType;
            if (ContentDetailUtils.isMultiPayMedia(buyType)) {
                return false;
            }
            String vipId = getVipIdFromTileIdList(vodInfo.getVipId());
            if (ContentDetailUtils.isVipAndSingleDetail(buyType)) {
                buyedStatus = RightsAssistantUtil.getInstance().isVipDetailBuyedStatus(String.valueOf(vodInfo.getIs_fee()),
                        vipId, String.valueOf(vodInfo.getVenderId()), String.valueOf(vodInfo.secondVender));
                if (!buyedStatus) {
                    buyedStatus = RightsAssistantUtil.getInstance().isResourceBought(String.valueOf(tileShowBean.getId()), "");
                }
            } else if (tileShowBean.getShowInfo() != null) {
                buyedStatus = RightsAssistantUtil.getInstance().isDetailBuyedStatus(String.valueOf(vodInfo.getIs_fee()),
                        ContentDetailUtils.isSingleOrPointVideo(buyType), String.valueOf(tileShowBean.getId()),
                        vipId, String.valueOf(vodInfo.getVenderId()), String.valueOf(vodInfo.secondVender));
            }
        }
        return buyedStatus;
    }

    public boolean needShowVipButtonFromTile(TileShowBean tileShowBean) {
        // True when the tile has either a first package VIP id or a non-zero first VIP id.
        String packageVipId = null;
        String vipId = null;
        if (tileShowBean != null && tileShowBean.getVodInfo() != null) {
            DataVodInfo vodInfo = tileShowBean.getVodInfo();
            packageVipId = getPackageVipId(vodInfo.getPackageVipId());
            vipId = getVipIdFromTileIdList(vodInfo.getVipId());
        }
        LogUtil.i(TAG, "needShowVipButtonFromTile isSingleFromTile packageVipId=", packageVipId, ", vipId=", vipId);
        return !TextUtils.isEmpty(packageVipId) || !TextUtils.isEmpty(vipId);
    }

    private String getPackageVipId(List<PackageVipInfo> packageVipInfos) {
        if (packageVipInfos != null && packageVipInfos.size() > 0 && packageVipInfos.get(0) != null) {
            return packageVipInfos.get(0).id;
        }
        return null;
    }

    public boolean isVipAndSingleDetail() {
        return mDetailResp != null && ContentDetailUtils.isVipAndSingleDetail(mDetailResp.buyType);
    }

    public boolean isSingleDetail() {
        return mDetailResp != null && ContentDetailUtils.isSinglePayMedia(mDetailResp.buyType);
    }

    public String getVenderId() {
        // Returns null when neither a response nor tile vod info exists, while getSecondVenderId
        // below returns "" in that case.
        if(mDetailResp != null) {
            return String.valueOf(mDetailResp.vender_id);
        }else if(mTile != null && mTile.getVodInfo() != null){
            return String.valueOf(mTile.getVodInfo().getVenderId());
        }
        return null;
    }

    public String getSecondVenderId() {
        if(mDetailResp != null) {
            return mDetailResp.second_vender;
        }else if(mTile != null && mTile.getVodInfo() != null){
            return String.valueOf(mTile.getVodInfo().secondVender);
        }
        return "";
    }

    public TileShowBean getTile() {
        return mTile;
    }

    public boolean isInvalidTileShowBean() {
        // Invalid with no tile, no show or vod info, or vod info that has no actors, no summary
        // and no child category all at once.
        boolean invalidTileShowBean = false;
        if (mTile != null) {
            if (mTile.getShowInfo() == null || mTile.getVodInfo() == null ||
                    (mTile.getVodInfo().getActorList() == null
                            && TextUtils.isEmpty(mTile.getVodInfo().summary)
                            && mTile.getVodInfo().getMamChildCategory() == null)) {
                invalidTileShowBean = true;
            }
        } else {
            invalidTileShowBean = true;
        }
        return invalidTileShowBean;
    }

    public String getDetailRate() {
        // The douban_rate field is used only when the display switch is on and the field is
        // non-empty; otherwise rate, and "" when both are empty.
        if (mDetailResp != null) {
            if (isShowDoubanRate() && !TextUtils.isEmpty(mDetailResp.douban_rate)) {
                return mDetailResp.douban_rate;
            } else if (!TextUtils.isEmpty(mDetailResp.rate)) {
                return mDetailResp.rate;
            }
        }
        return "";
    }

    public String getDetailRateForTile() {
        if (mTile != null) {
            if (isShowDoubanRate() && mTile.getVodInfo() != null && !TextUtils.isEmpty(mTile.getVodInfo().getDoubanScore())) {
                return mTile.getVodInfo().getDoubanScore();
            } else if (mTile.getShowInfo() != null && !TextUtils.isEmpty(mTile.getShowInfo().getScore())) {
                return mTile.getShowInfo().getScore();
            }
        }
        return "";
    }

    public static boolean isShowDoubanRate() {
        // Static, so it reads the shared VOD system params from RightsManage; only a script value
        // of 1 turns it on.
        SpInfoVod data = RightsManage.getInstance().getVod();
        if (data != null) {
            return data.getDouban_display_script() == 1;
        }
        return false;
    }

    public boolean isWasuOrSohuVendor(String venderId) {
        return "1001".equals(venderId) || "1015".equals(venderId);
    }

    public ConcurrentHashMap<Integer, VodContentDetailResp.VideoSourceItem> getVideoMap() {
        return mVideoMap;
    }

    public ConcurrentHashMap<Integer, VodContentDetailResp.VideoSourceItem> getClipMap() {
        return mClipMap;
    }

    public ConcurrentHashMap<Integer, VodContentDetailResp.VideoSourceItem> getTidbitsMap() {
        return mTidbitsMap;
    }

    public int getCategoryId() {
        // Returns 0 when neither a response nor tile vod info exists.
        if (mDetailResp != null) {
            return mDetailResp.category_id;
        } else if (mTile != null && mTile.getVodInfo() != null) {
            return mTile.getVodInfo().getCategory_id();
        }
        return 0;
    }

    public boolean isSeriesView() {
        return mDetailResp != null && mDetailResp.video_total > 1;
    }

    public boolean isSeries() {
        // Needs at least one loaded episode, plus more than one video or a variety or sport
        // category as ContentDetailUtils defines them.
        if (mDetailResp == null) {
            return false;
        }
        int categoryId = mDetailResp.category_id;
        return ContentDetailUtils.hasVideoItem(getVideoMap()) && (isSeriesView()
                || ContentDetailUtils.isVarietyCategory(categoryId) || ContentDetailUtils.isSport(categoryId));
    }

    public String getProgramId() {
        return mProgramId;
    }

    public boolean isRequseData() {
        return isRequseData;
    }

    public void release() {
        // Clears queued main-thread work and drops the listener and managers. The loaded data
        // stays, and network requests already sent are not cancelled here.
        if(mMainHandler != null) {
            mMainHandler.removeCallbacksAndMessages(null);
        }
        mVideoDetailView = null;
        mRelatedDataRequestCallback = null;
        mCollectManager = null;
        mRelatedManager = null;
    }

    public void changeToFullScreen() {
        if (mVideoDetailView != null) {
            mVideoDetailView.changeToFullScreen();
        }
    }

    /**
     * 请求详情缓存开关
     */
    public void requestCacheSwitch() {
        // A failure in onCreate is logged and the request is still sent. From the first page
        // param, a positive pop-up time replaces the default and the cache switch is stored as
        // true only when it equals 1.
        LogUtil.d(TAG, "requestCacheSwitch");
        DetailSecondParamBean detailSecondParamBean = new DetailSecondParamBean();

        try {
            detailSecondParamBean.onCreate(ResourceUtils.getContext());
        } catch (JuSysException e) {
            LogUtil.i(TAG, "requestCacheSwitch onCreate error ", e.getMessage());
        }
        detailSecondParamBean.request2(new DetailSecondParamParam(ResourceUtils.getContext(), "STATIC_DETAIL_CACHE_SWITCH", ""), new AbsRequestBean.ICallback<SecondParamsResponse>() {
            @Override
            public void onSuccess(SecondParamsResponse response) {
                if (response != null && response.pageParams != null && response.pageParams.length > 0) {
                    SecondParamsResponse.PageParams pageParam = response.pageParams[0];
                    if (pageParam != null) {
                        LogUtil.i(TAG, "requestCacheSwitch cacheSwitch=", pageParam.cacheSwitch, "afterPlayPopUpTime = ", pageParam.afterPlayPopUpTime);
                        if (pageParam.afterPlayPopUpTime > 0) {
                            mAfterPlayPopUpTime = pageParam.afterPlayPopUpTime;
                        }
                        SharedPreferencesUtils.applyBoolean(ResourceUtils.getContext(), DETAIL_CACHE_BEAN, pageParam.cacheSwitch == 1);
                    }
                } else {
                    LogUtil.i(TAG, "requestCacheSwitch  onSuccess but pageParam is null");
                }

            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                LogUtil.i(TAG, "requestCacheSwitch  onFailure ", e.getMessage());
            }
        });
    }

    /**
     * For the clip focus type, an id not found among clips falls back to the episode list with
     * type 0. The listener learns the final type and whether the id was found; the return value is
     * the index in the chosen map, or -1.
     */
    public int getFocusIndex(String id, int focusType, IFocusTypeChangeListener iFocusTypeChangeListener) {
        if (focusType == FOCUS_TYPE_CLIP) {
            String[] result = ContentDetailUtils.findClipPage(id, mDetailResp);
            if (result == null) {
                focusType = 0;
                result = ContentDetailUtils.findPage(id, mDetailResp);
            }
            if (iFocusTypeChangeListener != null) {
                iFocusTypeChangeListener.onFocusChange(focusType, result != null);
            }
            int position = getFocusIndex(result, id, focusType == FOCUS_TYPE_CLIP);
            return position;
        } else {
            String[] result = ContentDetailUtils.findPage(id, mDetailResp);
            if (iFocusTypeChangeListener != null) {
                iFocusTypeChangeListener.onFocusChange(focusType, result != null);
            }
            int position = getFocusIndex(result, id, false);
            return position;
        }
    }

    public String getCommonParams() {
        // Parses lazily from the tile history; stays null when there is none.
        if (TextUtils.isEmpty(mCommonParams)) {
            converCommonParams();
        }
        return mCommonParams;
    }
    public String getPayCommonParams(String commonParams, int cashierForm, String halfScreenUserPackage, String halfScreenStrategyId) {
        // Same as the five-argument form with isBubble false.
        return getPayCommonParams(commonParams, cashierForm, halfScreenUserPackage, halfScreenStrategyId,false);
    }

    public String getPayCommonParams(String commonParams, int cashierForm, String halfScreenUserPackage, String halfScreenStrategyId,boolean isBubble) {
        // Starts from commonParams as JSON, so invalid JSON ends in the "-1" return. Mini short
        // dramas get only cashierForm "1". Other media add half-screen fields when cashierForm is
        // 1, rotation fields when the pay data has a strategy id, and the promotion label when
        // isBubble is set.
        try {
            JSONObject obj;
            if (!TextUtils.isEmpty(commonParams)) {
                obj = new JSONObject(commonParams);
            } else {
                obj = new JSONObject();
            }
            //微短剧cashierForm参数固定设置为1
            if(isMiniShortVideo()){
                obj.put("cashierForm", String.valueOf(1));
                return obj.toString();
            }

            obj.put("cashierForm", String.valueOf(cashierForm));
            if (cashierForm == 1) {
                obj.put("halfScreenUserPackage",
                        halfScreenUserPackage);
                obj.put("halfScreenStrategyId",
                        halfScreenStrategyId);
            }
            VipPayDataInfo vipPayDataInfo = getVipPayDataInfo();
            if(vipPayDataInfo!=null && !TextUtils.isEmpty(vipPayDataInfo.strategyId)){
                obj.put("ifRotate", "1");
                obj.put("rotateStrategySetUserstatus", vipPayDataInfo.strategySetUserstatus);
                obj.put("rotateStrategySetId", vipPayDataInfo.strategySetId);
                obj.put("rotateStrategyId", vipPayDataInfo.strategyId);
                obj.put("rotateStrategyUserstatus", vipPayDataInfo.strategyUserstatus);
            }
            String promotionInfo = getBubbleType();
            if(isBubble && !TextUtils.isEmpty(promotionInfo)){
                obj.put("withpromotion", promotionInfo);
            }
            return obj.toString();
        } catch (JSONException e) {
            LogUtil.i(TAG, "getPayCommonParams: e:", e);
        }
        return "-1";
    }

    public String getBubbleType() {
        VipPayDataInfo vipPayDataInfo = getVipPayDataInfo();
        //优先临期
        if(vipPayDataInfo != null && !TextUtils.isEmpty(vipPayDataInfo.nearDateDesc)) {
            // Priority is the near-date text, then the term coupon text, then the bubble prompt
            // text. Each case returns its own fixed label, and null means none applies.
            return "临期提醒";
        }
        MoreVipCardInfo.VipCardInfo vipInfo = RightsManage.getInstance().getVipInfo(getVipId());
        String couponTouchDesc = null;
        String bubblePromptDesc = null;
        if(vipInfo!=null){
            couponTouchDesc = vipInfo.termCouponTouchDesc;
            bubblePromptDesc = vipInfo.bubblePromptDesc;
        }
        LogUtil.i(TAG, "getBubbleType: termCouponTouchDesc=", couponTouchDesc,", bubblePromptDesc=", bubblePromptDesc);
        if(!TextUtils.isEmpty(couponTouchDesc)){
            return "优惠券信息";
        }else if(!TextUtils.isEmpty(bubblePromptDesc)){
            return "营销文案";
        }
        return null;
    }

    public String getBubbleTypeCommonParam() {
        // Returns "{}" when there is no bubble type, and otherwise an object holding only
        // withpromotion.
        try {
            JSONObject obj = new JSONObject();
            String bubbleType = getBubbleType();
            if(!TextUtils.isEmpty(bubbleType)){
                obj.put("withpromotion", bubbleType);
            }
            return obj.toString();
        } catch (JSONException e) {
            LogUtil.i(TAG, "getPayCommonParams: e:", e);
        }
        return null;
    }

    public String getPayEntryParams(String cashierChannel) {
        // All public overloads fill defaults (cashierForm 0, empty half-screen fields, isBubble
        // false, buyType -1 unless given) and reach the private seven-argument variant.
        return getPayEntryParams(cashierChannel, 0, "", "","");
    }

    public String getPayEntryParams(String cashierChannel, String videoId) {
        return getPayEntryParams(cashierChannel, 0, "", "",videoId);
    }

    public String getPayEntryParams(String cashierChannel, String videoId, int buyType){
        return getPayEntryParams(cashierChannel, 0, "", "", false, videoId, buyType);
    }

    public String getPayEntryParams(String cashierChannel, boolean isBubble, String videoId) {
        return getPayEntryParams(cashierChannel, 0, "", "", isBubble,videoId);
    }

    public String getPayEntryParams(String cashierChannel, boolean isBubble) {
        return getPayEntryParams(cashierChannel, 0, "", "",isBubble,"");
    }

    public String getPayEntryParams(String cashierChannel, int cashierForm, String halfScreenUserPackage, String halfScreenStrategyId,String videoId) {
        return getPayEntryParams(cashierChannel, cashierForm, halfScreenUserPackage, halfScreenStrategyId, false, videoId);
    }
    public String getPayEntryParams(String cashierChannel, int cashierForm, String halfScreenUserPackage, String halfScreenStrategyId, boolean isBubble, String videoId) {
        return getPayEntryParams(cashierChannel, cashierForm, halfScreenUserPackage, halfScreenStrategyId, isBubble, videoId, -1);
    }

        private String getPayEntryParams(String cashierChannel,
                                           int cashierForm,
                                           String halfScreenUserPackage,
                                           String halfScreenStrategyId,
                                           boolean isBubble,
                                           String videoId,
                                           int buyType){
        // Entrance defaults to the VIP resource id. Buy types 18, 19 and 16 and single-pay cases
        // switch to page "98111" with the response id; buy type 5 uses "1010"; mini short dramas
        // use "98137". Example: a VIP media called with buyType -1 gets "1010" and the VIP
        // resource id.
        String entrance = "";
        String respId = getRespId();
        String pageId;
        String userStatus = "";
        VipPayDataInfo vipPayDataInfo = getVipPayDataInfo();
        if (vipPayDataInfo != null) {
            entrance = String.valueOf(vipPayDataInfo.mResourceId);
            userStatus = vipPayDataInfo.mUserStatus;
        }
        String commonPrams = getCommonParams();

        String payCommonParams;
        payCommonParams  =  getPayCommonParams(commonPrams, cashierForm, halfScreenUserPackage, halfScreenStrategyId, isBubble);

        LogUtil.i(TAG, "getPayEntryParams getCommonParams()=", payCommonParams);
        boolean isSinglePay = ContentDetailUtils.isMultiPayVideo(getVideoSourceItem(videoId)) //单集点播
                || ContentDetailUtils.isSinglePayMedia(getBuyType()); //短剧，单点付费,使用单点页
        if(buyType == 18 || buyType == 19 || buyType == 16){
            entrance = respId;
            pageId = "98111";
        }else if(buyType == 5) {
            pageId = "1010";
        } else if (isMiniShortVideo()) {
            pageId = "98137";
            entrance = respId;
        } else if (isSinglePay) {
            entrance = respId;
            pageId = "98111";
        } else {
            pageId = "1010";
        }
        return ContentDetailExtensionUtils.getPayEntryParams(entrance, pageId, respId, respId, "1001", userStatus, cashierChannel, payCommonParams, getPreviousRecInfo(),
                getBackgroundUrl(), videoId);
    }

    public String getPayEntryParams(int entryType, String cashierChannel, int cashierForm, String halfScreenUserPackage,
                                    String halfScreenStrategyId, String videoId) {
        // Only two cases here: single-pay items or media use "98111" with the response id as
        // entrance, and everything else uses "1010". Bubble info is never added.
        String respId = getRespId();
        String entrance = "";
        String userStatus = "";
        VipPayDataInfo vipPayDataInfo = getVipPayDataInfo();
        if (vipPayDataInfo != null) {
            entrance = String.valueOf(vipPayDataInfo.mResourceId);
            userStatus = vipPayDataInfo.mUserStatus;
        }
        String pageId;
        if (!ContentDetailUtils.isMultiPayVideo(getVideoSourceItem(videoId))
                && !ContentDetailUtils.isSinglePayMedia(getBuyType())) {
            pageId = "1010";
        } else {
            entrance = getRespId();
            pageId = "98111";
        }
        String payCommonParams = getPayCommonParams(getCommonParams(), cashierForm, halfScreenUserPackage, halfScreenStrategyId);
        LogUtil.i(TAG, "getPayEntryParams getCommonParams()=", payCommonParams);
        return ContentDetailExtensionUtils.getPayEntryParams(entryType, pageId, entrance, respId, respId, userStatus, cashierChannel,
                payCommonParams, getPreviousRecInfo(), getBackgroundUrl(), videoId);
    }

    public String getH5PayEntryParams(String benefitExpiredRenew) {
        // Uses the trigger-point-2 strategy's userPackages, or "" when no strategy matches.
        String respId = getRespId();
        MarketCouponInfo.DataInfo payStrategy = getPayStrategy(2);
        return ContentDetailExtensionUtils.getH5PayEntryParams(benefitExpiredRenew, respId, "1001",
                payStrategy != null ? payStrategy.userPackages : "", getPreviousRecInfo(),
                getBackgroundUrl());
    }

    public String getRespId() {
        VodContentDetailResp detailResp = getDetailResp();
        return detailResp != null ? detailResp.id : "";
    }

    public VipPayDataInfo getVipPayDataInfo() {
        // Returns null when there is no service manager or no price service.
        if (mServiceManager != null) {
            IPriceService priceService = mServiceManager.getService(IPriceService.class);
            return priceService != null ? priceService.getPayDataInfo() : null;
        }
        return null;
    }

    private void parseStickyHeaderData(RecommendResultShowBean data, String packageDate, VipPayDataInfo payDataInfo, TileShowBean tile, LoadStickyHeaderDataListener listener) {
        // Nothing is sent to the listener for null data. Otherwise the parsed header is marked to
        // show its right view and given the package expiry date.
        if (data == null) {
            return;
        }
        DetailStickyHeaderInfo info = parseStickyHeaderData(data, payDataInfo,tile);
        if (info == null) {
            return;
        }
        info.setShowRightView(true);
        info.setPackageDate(packageDate);
        if (listener != null) {
            listener.onSuccess(info);
        }
    }

    public DetailStickyHeaderInfo parseStickyHeaderData(RecommendResultShowBean data, VipPayDataInfo payDataInfo, TileShowBean tile) {
        if (data == null) {
            return null;
        }
        // Each non-null tile becomes a DEFAULT item with its icon and title. Nav info can change
        // the type to CUSTOMER, SEARCH or HISTORY_FAVORITE, and handleItem may then change it to
        // ACTIVITY. An exception leaves the header without a right-side list.
        DetailStickyHeaderInfo headerInfo = new DetailStickyHeaderInfo();

        try {
            ArrayList<DetailStickyHeaderInfo.DetailStickyHeaderItemInfo> rightListInfos = new ArrayList<>();
            for (ColumnShowBean columnShowBean : data.getColumns()) {
                if (columnShowBean == null) {
                    continue;
                }
                for (TileShowBean tileShowBean : columnShowBean.getTiles()) {
                    if (tileShowBean == null) {
                        continue;
                    }
                    DetailStickyHeaderInfo.DetailStickyHeaderItemInfo mDetailStickyHeaderItemInfo = new DetailStickyHeaderInfo.DetailStickyHeaderItemInfo();
                    mDetailStickyHeaderItemInfo.setItemType(ItemType.DEFAULT);
                    mDetailStickyHeaderItemInfo.setTagTile(tileShowBean);
                    DataShowInfo showInfo = tileShowBean.getShowInfo();
                    if (showInfo != null) {
                        mDetailStickyHeaderItemInfo.setIcon(showInfo.getFrontPicSmall());
                        mDetailStickyHeaderItemInfo.setTitle(showInfo.getTitle());
                    }

                    DataNavInfo navInfo = tileShowBean.getNavInfo();
                    if (navInfo != null) {
                        if ("8013".equals(tileShowBean.getTypeCode())
                                && "mine".equals(navInfo.getTypeName())) {
                            mDetailStickyHeaderItemInfo.setItemType(ItemType.CUSTOMER);
                        } else if (DetailVipDataUtils.isSearch(tileShowBean.getTypeCode(), tileShowBean.getSubTypeCode())) {
                            mDetailStickyHeaderItemInfo.setItemType(ItemType.SEARCH);
                        } else if (DetailVipDataUtils.isHistory(tileShowBean.getTypeCode(), tileShowBean.getSubTypeCode())) {
                            mDetailStickyHeaderItemInfo.setItemType(ItemType.HISTORY_FAVORITE);
                        }
                    }
                    handleItem(payDataInfo,rightListInfos, tileShowBean, mDetailStickyHeaderItemInfo);
                }
            }
            headerInfo.setmRightListInfos(rightListInfos);
            if(tile != null){
                headerInfo.setParentObjectId(String.valueOf(tile.getId()));
                headerInfo.setProductCode(tile.getProductCode());
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "parseStickyHeaderData error: ", e.getMessage());
        }
        return headerInfo;
    }


    private void handleItem(VipPayDataInfo vipPayDataInfo, List<DetailStickyHeaderInfo.DetailStickyHeaderItemInfo> rightListInfos,
                            TileShowBean tileShowBean, DetailStickyHeaderInfo.DetailStickyHeaderItemInfo mDetailStickyHeaderItemInfo) {
        // Type "1010" becomes ACTIVITY, and when DetailVipDataUtils allows the swap, the pay
        // data's goto params, title (unless empty or "null"), user package and goto type are
        // copied in. Type "8001" also becomes ACTIVITY. Every item is given a background and
        // appended.
        if (mDetailStickyHeaderItemInfo == null) {
            return;
        }
        if (rightListInfos == null) {
            return;
        }
        if ("1010".equals(tileShowBean.getTypeCode())) {
            mDetailStickyHeaderItemInfo.setItemType(ItemType.ACTIVITY);
            if (DetailVipDataUtils.replaceStickHeaderData(tileShowBean, vipPayDataInfo)) {
                if (vipPayDataInfo != null) {
                    mDetailStickyHeaderItemInfo.setGotoParam(vipPayDataInfo.mEntranceGotoParams);
                    if (!TextUtils.isEmpty(vipPayDataInfo.mDetailsVipTopTitle) && !"null".equals(vipPayDataInfo.mDetailsVipTopTitle)) {
                        mDetailStickyHeaderItemInfo.setTitle(vipPayDataInfo.mDetailsVipTopTitle);
                    }
                    mDetailStickyHeaderItemInfo.setUserPkg(vipPayDataInfo.mUserStatus);
                    mDetailStickyHeaderItemInfo.setEntranceGotoType(vipPayDataInfo.mEntranceGotoType);
                    mDetailStickyHeaderItemInfo.setDetailVip(true);
                }
            }
        } else if("8001".equals(tileShowBean.getTypeCode())){
            mDetailStickyHeaderItemInfo.setItemType(ItemType.ACTIVITY);
        }
        mDetailStickyHeaderItemInfo.setShowBackground(true);
        rightListInfos.add(mDetailStickyHeaderItemInfo);
    }

    public void requestAiSwitch() {
        // Stores true only when the server switch string equals "1"; failures leave the stored
        // value unchanged.
        LogUtil.d(TAG, "requestAiSwitch");
        DetailSecondParamBean detailSecondParamBean = new DetailSecondParamBean();
        try {
            detailSecondParamBean.onCreate(ResourceUtils.getContext());
        } catch (JuSysException e) {
            LogUtil.e(TAG, "requestAiSwitch onCreate error ", e);
        }
        detailSecondParamBean.request2(new DetailSecondParamParam(ResourceUtils.getContext(), "", "STATIC_AI_QUALITY_MODE_SWITCH_FV"),
                new AbsRequestBean.ICallback<SecondParamsResponse>() {
                    @Override
                    public void onSuccess(SecondParamsResponse response) {
                        if (response != null && response.pageParamsFV != null) {
                            SecondParamsResponse.PageParamsFV pageParamsFV = response.pageParamsFV;
                            if (pageParamsFV.aiQualityModeSwitchParam != null) {
                                String aiQualityModeSwitchStr = pageParamsFV.aiQualityModeSwitchParam.aiQualityModeSwitch;
                                LogUtil.i(TAG, "requestAiSwitch aiQualityModeSwitch=", aiQualityModeSwitchStr);
                                SharedPreferencesUtils.applyBoolean(ResourceUtils.getContext(), DETAIL_AI_BEAN, TextUtils.equals(aiQualityModeSwitchStr, "1"));
                            }
                        } else {
                            LogUtil.i(TAG, "requestAiSwitch  onSuccess but pageParam is null");
                        }
                    }

                    @Override
                    public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                        LogUtil.i(TAG, "requestAiSwitch  onFailure ", e.getMessage());
                    }
                });
    }

    public int getAiIndex() {
        // The preference defaults to true, so the response's AI mode is used until a switch value
        // has been stored. It returns 0 without a response or when the switch is off.
        boolean cacheSwitch = SharedPreferencesUtils.getBoolean(ResourceUtils.getContext(), DETAIL_AI_BEAN, true);
        return mDetailResp != null && cacheSwitch ? mDetailResp.aiQualityMode : 0;
    }

    public int getAiLevelIndex(){
        boolean cacheSwitch = SharedPreferencesUtils.getBoolean(ResourceUtils.getContext(), DETAIL_AI_BEAN, true);
        return mDetailResp != null && cacheSwitch ? mDetailResp.ai_quality_film_level : 0;
    }
    public void setRelatedDataRequestCallback(RelatedDataRequestCallback relatedDataRequestCallback) {
        mRelatedDataRequestCallback = relatedDataRequestCallback;
    }

    public String getPreviousRecInfo() {
        // Returns the tile's rec info when non-empty, otherwise "-1".
        if (mTile != null) {
            LogInfo logInfo = mTile.getLogInfo();
            if (logInfo != null) {
                String recInfo = logInfo.getRecInfo();
                LogUtil.d(TAG, "getPreviousRecInfo recInfo=", recInfo);
                if (!TextUtils.isEmpty(recInfo)) {
                    return recInfo;
                }
            }
        }

        return PARAM_DEFAULT;
    }

    /**
     * 返回是否需要收费
     * <p>
     * true：需要收费
     * false：不需要收费
     */
    public boolean isNeedForPay(VodContentDetailResp.VideoSourceItem item) {
        // Mini short dramas decide by the purchase of the item's episode index. Pre-purchase
        // videos with needPurchaseVip need both the video and a VIP or single purchase. Others use
        // isBuyedResource. A null item never needs payment.
        if (item != null) {
            String venderId = String.valueOf(ContentDetailUtils.getVideoItemVendorId(item));
            int isFee = ContentDetailUtils.getVideoItemFee(item);
            if (isMiniShortVideo()) {
                return ContentDetailExtensionUtils.checkNeedPayForPlay(venderId, isDetailFee(), isFee == 1, isMiniShortVideoBought(getSeriesItemIndex(item)), isContentTypeMovie(), isFreeWechat(), item);
            }
            boolean buyed;
            if(needPurchaseVip() && ContentDetailUtils.isPrePurchasePayVideo(item)){
                //针对需要补充的视频单独处理
                boolean isVideoBought = RightsAssistantUtil.getInstance().isVideoBought(getDetailResp(), item);
                boolean isVipBought = isVipOrSingleBought();
                buyed = isVideoBought && isVipBought; //Video购买 和 Vip购买必须都要购买
            }else{
                buyed = isBuyedResource(item);
            }
            return ContentDetailExtensionUtils.checkNeedPayForPlay(venderId, isDetailFee(), isFee == 1, buyed, isContentTypeMovie(), isFreeWechat(), item);
        } else {
            return false;
        }
    }

    public boolean needPurchaseVip(){
        // True when packageExpireAdvanceEnable is 0; isNeedForPay then requires both purchases for
        // pre-purchase videos.
        return mDetailResp != null && mDetailResp.packageExpireAdvanceEnable == 0;
    }
    /**
     * 判断当前媒资是否收费
     * @return
     */
    public boolean isDetailFee() {
        return mDetailResp != null && mDetailResp.is_fee == 1;
    }

    public boolean isDisplaySuccess() {
        return mDisplaySuccess;
    }

    /**
     * After this, any non-empty meta passed to loadRelated differs from the stored one and
     * triggers a new load.
     */
    public void resetRelatedMeta() {
        mPreMeta = "";
    }

    public boolean isTrailerMedia() {
        return mDetailResp != null && mDetailResp.mtype == 1;
    }

    public boolean isClickAppointBtn() {
        return isClickAppointBtn;
    }

    public void setClickAppointBtn(boolean clickAppointBtn) {
        isClickAppointBtn = clickAppointBtn;
    }

    public boolean isNeedReportBgUrl() {
        return mNeedReportBgUrl;
    }

    public void setNeedReportBgUrl(boolean needReportBgUrl) {
        mNeedReportBgUrl = needReportBgUrl;
    }

    public String getBackgroundUrl() {
        // Returns the response's top-left background image only when reporting has been enabled
        // through setNeedReportBgUrl.
        if (mDetailResp != null && mNeedReportBgUrl) {
            return mDetailResp.bigIpBgImageTopLeft;
        }
        return null;
    }

    public int getAfterPlayPopUpTime() {
        return mAfterPlayPopUpTime;
    }

    public boolean isMiniShortVideo(){
        // Reads buyType from the response, or from the tile's vod info before a response exists;
        // false with neither.
        VodContentDetailResp detailResp = getDetailResp();
        if(detailResp != null){
            return ContentDetailUtils.isMiniMediaPay(detailResp.buyType);
        }else{
            TileShowBean tileShowBean = mTile;
            if(tileShowBean != null){
                DataVodInfo vodInfo = tileShowBean.getVodInfo();
                if(vodInfo != null) {
                    return ContentDetailUtils.isMiniMediaPay(vodInfo.buyType);
                }
            }
        }
        return false;
    }

    public boolean isMiniShortVideoBought(int seriesItemIndex) {
        // The episode index is 0-based here and passed on as index + 1.
        return RightsAssistantUtil.getInstance().isMiniVideoResourceBought(getProgramId(), seriesItemIndex + 1);
    }

    /**
     * 判断短剧是否已购买到最后一个解锁区间
     * @return
     */
    public boolean isAllMiniShortVideoBought(){
        // Sorts the bought segments and the "from-to" unlock ranges by their start, both in place,
        // and compares the end of the last bought segment with the end of the last range. Example:
        // bought up to 20 with ranges 1-10, 11-20 and 21-30 gives false.
        List<ResourceRightsInfo.SegmentInfo> segmentInfo = RightsAssistantUtil.getInstance().getSegmentInfo(getProgramId());
        boolean notEmpty = CollectionUtils.isNotEmpty(segmentInfo);
        if (notEmpty) {
            Collections.sort(segmentInfo, new Comparator<ResourceRightsInfo.SegmentInfo>() {
                @Override
                public int compare(ResourceRightsInfo.SegmentInfo o1, ResourceRightsInfo.SegmentInfo o2) {
                    return o1.rangeFrom - o2.rangeFrom;
                }
            });
            ResourceRightsInfo.SegmentInfo segmentInfo1 = segmentInfo.get(segmentInfo.size() - 1);
            if (segmentInfo1 != null) {

                VodContentDetailResp detailResp = getDetailResp();
                if(detailResp != null) {
                    MultiSeriesUnlockInfo multiSeriesUnlockInfo = detailResp.multiSeriesUnlockInfo;
                    if(multiSeriesUnlockInfo != null){
                        ArrayList<String> unlockSeries = multiSeriesUnlockInfo.unlockSeries;
                        if(CollectionUtils.isNotEmpty(unlockSeries)) {
                            Collections.sort(unlockSeries, new Comparator<String>() {
                                @Override
                                public int compare(String o1, String o2) {
                                    return getUnlockRange(true, o1) - getUnlockRange(true, o2);
                                }
                            });
                            //排序后，集合按照区间起点做升序
                            // 拿到最后一组区间的终点，与已购最后一段的终点比较
                            String s = unlockSeries.get(unlockSeries.size() - 1);
                            int end = getUnlockRange(false, s);
                            if (segmentInfo1.rangeTo == end) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }
    /**
     * 获取短剧第一个需要购买的区间
     */
    public int[] getFirstNeedBuyRange(){
        // Ranges are sorted by start. With no bought segments the first range is returned;
        // otherwise range i is paired with the i-th bought segment, and the first range whose
        // start differs, or the first range beyond the bought count, is returned. Example: ranges
        // 1-10, 11-20, 21-30 with 1-10 bought gives {11, 20}.
        VodContentDetailResp detailResp = getDetailResp();
        if(detailResp != null) {
            MultiSeriesUnlockInfo multiSeriesUnlockInfo = detailResp.multiSeriesUnlockInfo;
            if(multiSeriesUnlockInfo != null){
                ArrayList<String> unlockSeries = multiSeriesUnlockInfo.unlockSeries;
                if(CollectionUtils.isNotEmpty(unlockSeries)) {
                    Collections.sort(unlockSeries, new Comparator<String>() {
                        @Override
                        public int compare(String o1, String o2) {
                            return getUnlockRange(true, o1) - getUnlockRange(true, o2);
                        }
                    });

                    List<ResourceRightsInfo.SegmentInfo> segmentInfo = RightsAssistantUtil.getInstance().getSegmentInfo(getProgramId());
                    if (CollectionUtils.isEmpty(segmentInfo)) {
                        //所有区间都没买
                        String s = unlockSeries.get(0);
                        int start = getUnlockRange(true, s);
                        int end = getUnlockRange(false, s);
                        int[] ints = new int[2];
                        ints[0] = start;
                        ints[1] = end;
                        return  ints;
                    } else {
                        Collections.sort(segmentInfo, new Comparator<ResourceRightsInfo.SegmentInfo>() {
                            @Override
                            public int compare(ResourceRightsInfo.SegmentInfo o1, ResourceRightsInfo.SegmentInfo o2) {
                                return o1.rangeFrom - o2.rangeFrom;
                            }
                        });
                        for (int i = 0,size = unlockSeries.size(); i < size; i++) {
                            String s = unlockSeries.get(i);
                            int start = getUnlockRange(true, s);
                            int end = getUnlockRange(false, s);
                            // Ranges that do not parse are skipped without advancing the segment
                            // they are compared with.
                            if(start == -1){
                                continue;
                            }
                            if (i < segmentInfo.size()) {
                                ResourceRightsInfo.SegmentInfo segmentInfo1 = segmentInfo.get(i);
                                if (segmentInfo1 != null) {

                                    if(segmentInfo1.rangeFrom != start){
                                        //[start, end] 这个区间没买
                                        int[] ints = new int[2];
                                        ints[0] = start;
                                        ints[1] = end;
                                        return  ints;
                                    }
                                }
                            }else{
                                //表示后面区间都没买
                                int[] ints = new int[2];
                                ints[0] = start;
                                ints[1] = end;
                                return  ints;
                            }
                        }
                    }
                }
            }
        }
        // {-1, -1} when there is no response, no unlock info, or every range matches a bought
        // segment.
        int[] ints = new int[2];
        ints[0] = -1;
        ints[1] = -1;
        return ints;
    }
    /**
     * 获取短剧最后一个未购买区间的终点集数
     */
    public int getLastNeedBuyIndex(){
        // With nothing bought, the end of the last range is returned. Otherwise ranges are walked
        // from the last one and, for each, bought segments from the last one, and the range end is
        // returned at the first non-null segment whose end differs. Example: last range 21-30 with
        // the last bought segment ending at 20 gives 30.
        List<ResourceRightsInfo.SegmentInfo> segmentInfo = RightsAssistantUtil.getInstance().getSegmentInfo(getProgramId());
        VodContentDetailResp detailResp = getDetailResp();
        if(detailResp != null) {
            MultiSeriesUnlockInfo multiSeriesUnlockInfo = detailResp.multiSeriesUnlockInfo;
            if(multiSeriesUnlockInfo != null){
                ArrayList<String> unlockSeries = multiSeriesUnlockInfo.unlockSeries;
                if(CollectionUtils.isNotEmpty(unlockSeries)) {
                    Collections.sort(unlockSeries, new Comparator<String>() {
                        @Override
                        public int compare(String o1, String o2) {
                            return getUnlockRange(true, o1) - getUnlockRange(true, o2);
                        }
                    });
                    if (CollectionUtils.isEmpty(segmentInfo)) {
                        //所有区间都没买
                        String s = unlockSeries.get(unlockSeries.size() - 1);
                        int end = getUnlockRange(false, s);
                        return end;
                    } else {
                        Collections.sort(segmentInfo, new Comparator<ResourceRightsInfo.SegmentInfo>() {
                            @Override
                            public int compare(ResourceRightsInfo.SegmentInfo o1, ResourceRightsInfo.SegmentInfo o2) {
                                return o1.rangeFrom - o2.rangeFrom;
                            }
                        });
                        for (int i = unlockSeries.size() - 1; i >=0; i--) {
                            String s = unlockSeries.get(i);
                            int end = getUnlockRange(false, s);
                            if(end == -1){
                                continue;
                            }
                            for (int j = segmentInfo.size() - 1; j >=0; j--) {
                                ResourceRightsInfo.SegmentInfo segmentInfo1 = segmentInfo.get(j);
                                if (segmentInfo1 != null) {
                                    if(segmentInfo1.rangeTo != end){
                                        return end;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return -1;
    }

    public int getEpisodeFrom(){
        // Start of the first unbought range, or -1 when none is found.
        int[] needBuyRange = getFirstNeedBuyRange();
        LogUtil.d(TAG, "getEpisodeFrom: needBuyRange=",needBuyRange[0]);
        return needBuyRange[0];
    }

    public void setMiniVipMarker(VideoItemModel videoItemModel, int color, int index) {
        // Corner type "4" is used when the episode at this 0-based index is bought, otherwise "3".
        // The item is changed only when a URL comes back.
        String markUrl = CornerMarkUtil.getSeriesCornerUrl(isMiniShortVideoBought(index)? "4" : "3", color);
        LogUtil.d(TAG, "setMiniVipMarker markUrl:", markUrl);
        if (!TextUtils.isEmpty(markUrl)) {
            videoItemModel.setVipCornerUrl(markUrl);
        }
    }
    public String getBubbleContent() {
        // Same priority as getBubbleType, returning the text itself rather than a label; null when
        // none applies.
        VipPayDataInfo vipPayDataInfo = getVipPayDataInfo();
        if(vipPayDataInfo != null && !TextUtils.isEmpty(vipPayDataInfo.nearDateDesc)){
            LogUtil.i(TAG, "getBubbleContent: nearDateDesc=", vipPayDataInfo.nearDateDesc);
            return vipPayDataInfo.nearDateDesc;//临期优惠券信息
        }
        MoreVipCardInfo.VipCardInfo vipInfo = RightsManage.getInstance().getVipInfo(getVipId());
        String couponTouchDesc = null;
        String bubblePromptDesc = null;
        if(vipInfo!=null){
            couponTouchDesc = vipInfo.termCouponTouchDesc;
            bubblePromptDesc = vipInfo.bubblePromptDesc;
        }
        LogUtil.i(TAG, "getBubbleContent: termCouponTouchDesc=", couponTouchDesc,", bubblePromptDesc=", bubblePromptDesc);
        if(!TextUtils.isEmpty(couponTouchDesc)){
            return couponTouchDesc;//优惠券信息
        }else if(!TextUtils.isEmpty(bubblePromptDesc)){
            return bubblePromptDesc;//营销文案
        }
        return null;
    }


    public String getBottomBubbleContent() {
        // Like getBubbleContent, but reads couponTouchDesc instead of termCouponTouchDesc after
        // the near-date text.
        VipPayDataInfo vipPayDataInfo = getVipPayDataInfo();
        if(vipPayDataInfo != null && !TextUtils.isEmpty(vipPayDataInfo.nearDateDesc)){
            LogUtil.i(TAG, "getBottomBubbleContent: nearDateDesc=", vipPayDataInfo.nearDateDesc);
            return vipPayDataInfo.nearDateDesc;//临期优惠券信息
        }
        MoreVipCardInfo.VipCardInfo vipInfo = RightsManage.getInstance().getVipInfo(getVipId());
        String termCouponTouchDesc = null;
        String bubblePromptDesc = null;
        if(vipInfo!=null){
            termCouponTouchDesc = vipInfo.couponTouchDesc;
            bubblePromptDesc = vipInfo.bubblePromptDesc;
        }
        LogUtil.i(TAG, "getBottomBubbleContent: couponTouchDesc=", termCouponTouchDesc,", bubblePromptDesc=", bubblePromptDesc);
        if(!TextUtils.isEmpty(termCouponTouchDesc)){
            return termCouponTouchDesc;//优惠券信息
        }else if(!TextUtils.isEmpty(bubblePromptDesc)){
            return bubblePromptDesc;//营销文案
        }
        return null;
    }


    public int getEpisodeTo(){
        // End of the first unbought range, or -1 when none is found.
        int[] needBuyRange = getFirstNeedBuyRange();
        LogUtil.d(TAG, "getEpisodeFrom: episodeTo=",needBuyRange[1], ", mBuySeriesIndex=", mBuySeriesIndex);
        return needBuyRange[1];
    }
    private int getUnlockRange(boolean isFrom, String from){
        // Splits "11-20" on "-" and returns 11 for the start or 20 for the end. A string without
        // exactly two parts, or a part that is not a number, gives -1.
        if(!TextUtils.isEmpty(from)){
            String[] s = from.split("-");
            if(s.length == 2){
                int result = -1;
                String str = s[0];
                if (!isFrom) {
                    str = s[1];
                }
                try{
                    result = Integer.parseInt(str);
                }catch (NumberFormatException ex){
                    LogUtil.i(TAG, "getRangeIndex error : e=",ex);
                }
                return result;
            }
        }
        return -1;
    }

    public void setPageCreateTime(long pageCreateTime) {
        mPageCreateTime = pageCreateTime;
    }

    public long getPageCreateTime() {
        return mPageCreateTime;
    }

    public boolean isHasRewardAdRight(String videoId) {
        // Needs a response, a video id, and media that RewardAdManager counts as reward media by
        // vender, category and child categories; only then is the per-video right checked.
        if (mDetailResp == null) {
            return false;
        }
        if (TextUtils.isEmpty(videoId)) {
            return false;
        }
        if (RewardAdManager.getInstance().isRewardMedia(mDetailResp.vender_id, mDetailResp.category_id, mDetailResp.child_category_ids)) {
            return RewardAdManager.getInstance().isVideoHasRights(videoId);
        }
        return false;
    }

    public boolean isNoRewardAdRight(String videoId) {
        return !isHasRewardAdRight(videoId);
    }

    public boolean isNeedShowTidbitsTab() {
        if (mDetailResp != null) {
            LogUtil.d(TAG, "mDetailResp.hasPrePurchaseTrailerProgram", mDetailResp.hasPrePurchaseTrailerProgram,
                    "tidbits_video_total", mDetailResp.tidbits_video_total);
        }
        // Both the pre-purchase trailer flag and at least one tidbit are needed.
        return mDetailResp != null && mDetailResp.hasPrePurchaseTrailerProgram == 1 && mDetailResp.tidbits_video_total > 0;
    }

    public String getTidbitsTabName() {
        if (mDetailResp != null) {
            return mDetailResp.updateTabTitle;
        }
        return null;
    }

    public String getBingeWatchPosterUrl() {
        return mDetailResp != null ? mDetailResp.updateMarkCalenderPic : null;
    }

    public TidbitPosterBean getTidbitPosterInfo() {
        // Always returns a bean; without a response its fields are simply not set.
        TidbitPosterBean posterBean = new TidbitPosterBean();
        if (mDetailResp != null) {
            posterBean.setMainTitle(mDetailResp.prePurchasePlayerTips);
            posterBean.setValidDateStart(mDetailResp.giftStartTime);
            posterBean.setValidDateEnd(mDetailResp.giftEndTime);
            posterBean.setCoverUrl(mDetailResp.prePurchasePlayerTipsPic);
        }
        return posterBean;
    }

    private boolean matchPrePurchaseInfo(boolean isPrePurchaseMedia, int triggerPoint, MarketCouponInfo.DataInfo strategy) {
        // Only the media flag and trigger point 2 decide here.
        return isPrePurchaseMedia && triggerPoint == 2;
    }

    public boolean isNotPlayForNoNetwork() {
        return mNotPlayForNoNetwork;
    }

    public void setNotPlayForNoNetwork(boolean notPlayForNoNetwork) {
        mNotPlayForNoNetwork = notPlayForNoNetwork;
    }

    public Uri getDetailUri() {
        return mDetailUri;
    }

    public boolean isOldWechat() {
        return mOldWechat;
    }

    public LogData getLogData() {
        return mLogData;
    }

    public int getWechatPushSrc() {
        return mWechatPushSrc;
    }

    public int getIntentWechatSrc() {
        return mIntentWechatSrc;
    }

    public String getIntentFromWhere() {
        return mIntentFromWhere;
    }

    public boolean isFitnessSearch() {
        return mIsFitnessSearch;
    }

    public String getPosterUrl() {
        return (mDetailResp != null) ? mDetailResp.image_rec_url : "";
    }

    public boolean hasActorList() {
        return (mDetailResp != null)
                && (mDetailResp.actor != null)
                && (mDetailResp.actor.size() > 0);
    }

    public int getVoicePlayPosition() {
        return mVoicePlayPosition;
    }

    public void setVoicePlayPosition(int position) {
        mVoicePlayPosition = position;
    }

    public String getWechatDetailUrl() {
        return mWechatDetailUrl;
    }

    public int getTriggerPlayIndex() {
        return mTriggerPlayIndex;
    }

    public int getTotalPage() {
        return mTotalPage;
    }

    public boolean isPageLoaded(int needLoadPageNum) {
        // Pages beyond mTotalPage count as loaded, since there is nothing to fetch. Otherwise the
        // page counts as loaded when the item at its first index is present.
        LogUtil.d(TAG, "isPageLoaded page = ", needLoadPageNum, ", totalPage = ", mTotalPage);
        if (needLoadPageNum > mTotalPage) {
            return true;
        }
        VodContentDetailResp.VideoSourceItem item = getPageFirstSourceItem(mDetailResp, needLoadPageNum, mTotalPage);
        boolean result = item != null;
        LogUtil.d(TAG, "isPageLoaded result = " + result);
        return result;
    }

    private VodContentDetailResp.VideoSourceItem getPageFirstSourceItem(VodContentDetailResp detailResp, int needLoadPageNum, int totalPage) {
        // First index of a page: 0 for page 1, else first-page size plus rows times (page - 2).
        // Example: first 10 and rows 30 put page 3 at index 40. Pages outside 1 to totalPage give
        // null.
        if (needLoadPageNum <= totalPage && needLoadPageNum >= 1) {
            int index = 0;
            if (needLoadPageNum != 1) {
                index = FIRST_SERIES_ONE_PAGE_COUNT + getDetailOnePageNum() * (needLoadPageNum - 2);
            }
            if (mVideoMap != null && index >= 0) {
                return mVideoMap.get(index);
            }
        }
        return null;
    }

    /**
     * 获取已购权益的到期时间
     *
     * @return
     */
    public String getPackageDate() {
        // endTime is in seconds and is scaled to milliseconds, then formatted as "yyyy-MM-dd
        // HH:mm" in the default locale and time zone. Returns "" when no trade is found.
        Calendar calendar = Calendar.getInstance();
        String value = "";
        ResourceRightsInfo.ResourceInfo beanTrade = getBoughtTrade();
        if (beanTrade != null) {
            calendar.setTimeInMillis(beanTrade.endTime * 1000L);
            value = (new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())).format(calendar.getTime());
        }

        return value;
    }

    private ResourceRightsInfo.ResourceInfo getBoughtTrade() {
        // Multi-pay media look at the playing episode. VIP-and-single media try the VIP package
        // and then the single-program trade. Single-pay media use the program trade, and all
        // others the VIP package trade.
        if (mDetailResp == null) {
            return null;
        }
        ResourceRightsInfo.ResourceInfo beanTrade = null;
        if (ContentDetailUtils.isMultiPayMedia(getBuyType())){
            //分集付费媒资类型
            beanTrade = getCurVideoItemTrade();
        }else if (isVipAndSingleDetail()) {
            // 会员与单点并存视频
            beanTrade = RightsAssistantUtil.getInstance().getTradeOfVipPackage(ContentDetailUtils.getVipzoneID(mDetailResp), getProductCode());
            LogUtil.d(TAG, "getBoughtTrade(), beanTrade = ", beanTrade == null ? "" : beanTrade.endTime);
            if (beanTrade == null) {
                // 根据资源id获取单片交易记录
                beanTrade = RightsAssistantUtil.getInstance().getTradeOfSingleProgram(mDetailResp.id, getProductCode());
                LogUtil.d(TAG, "getBoughtTrade(), beanTrade22 = ", beanTrade == null ? "" : beanTrade.endTime);
            }
        } else if (isSingleDetail()) {
            // 单片付费视频
            beanTrade = RightsAssistantUtil.getInstance().getTradeOfSingleProgram(mDetailResp.id, getProductCode());
        } else {
            // 包月会员付费视频
            beanTrade = RightsAssistantUtil.getInstance().getTradeOfVipPackage(ContentDetailUtils.getVipzoneID(mDetailResp), getProductCode());
        }
        return beanTrade;
    }

    private ResourceRightsInfo.ResourceInfo getCurVideoItemTrade() {
        // A per-episode paid playing item uses its own resource info; otherwise the VIP package
        // trade is used.
        VodContentDetailResp.VideoSourceItem playingItem = mVideoSeriesManger != null ? mVideoSeriesManger.getPlayingWatchItem() : null;
        if (ContentDetailUtils.isMultiPayVideo(playingItem)) {
            // 分集付费video
            return RightsAssistantUtil.getInstance().getVideoResourceInfo(getDetailResp(), playingItem);
        }
        return RightsAssistantUtil.getInstance().getTradeOfVipPackage(ContentDetailUtils.getVipzoneID(mDetailResp), getProductCode());
    }
}

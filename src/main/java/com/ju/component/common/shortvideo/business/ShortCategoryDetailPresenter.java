/*
 * Runs a short-video category detail page. It reads the launch bundle, then loads either a
 * category list or a single video list from the model according to the type code. Each category's
 * pages of tiles are cached by category id, and the chosen tile plays through the player inherited
 * from the base presenter. Model results arrive through onSuccess and onFailure and are applied on
 * the UI handler, while price queries run on the task handler. The playing and selected category
 * indexes, the per-category tile cache and the play status flags tie playback, paging, favorites,
 * likes and payment together. init sets the type code and program id that every loader reads, so
 * it must run before them.
 */
package com.ju.component.common.shortvideo.business;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import com.ju.component.common.baseImp.manager.RightsManager;
import com.ju.component.common.imp.R;
import com.ju.component.common.shortvideo.bean.ColumnDataRequestBean;
import com.ju.component.common.shortvideo.bean.ShortCategoryShowBean;
import com.ju.component.common.shortvideo.bean.ShortVideoShowBean;
import com.ju.component.common.shortvideo.bean.SingleDetailRelatedPackageInfo;
import com.ju.component.common.shortvideo.bean.SinglePayParamBean;
import com.ju.component.common.shortvideo.listener.ICollectShortCategoryDetailPresenter;
import com.ju.component.common.shortvideo.listener.ICollectShortCategoryDetailView;
import com.ju.component.common.shortvideo.listener.IPayControlListener;
import com.ju.component.common.shortvideo.listener.PaymentResultListener;
import com.ju.component.common.shortvideo.manager.FavoriteManager;
import com.ju.component.common.shortvideo.module.ShortCategoryDetailModel;
import com.ju.component.common.shortvideo.util.CommonShortVideoUtil;
import com.ju.component.rights.api.IRightsChangeListener;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.account.IAccountRestrictService;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.playbottomview.utils.ContentDetailExtensionUtils;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.sysbos.entity.scene.UserProfileResp;
import com.ju.sysmember.entity.DataHistoryInfo;
import com.ju.sysonline.homepage.entity.DataRelatedMediaInfo;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.sysonline.scene.bean.EduShortVideoCountDownBean;
import com.ju.sysonline.scene.bean.ShortMediaSceneBean;
import com.ju.video.util.SystemTime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import com.ju.component.common.baseImp.middleware.MiddlewareFenmevikCloudSourcePlugin;
import com.ju.component.common.baseImp.reporter.ReporterV2Utils;
import com.ju.component.common.shortvideo.listener.IDetailPriceQueryListener;
import com.ju.component.common.shortvideo.manager.DetailQueryPriceManager;
import com.ju.component.common.shortvideo.util.VideoUtil;
import com.ju.component.common.vip.account.RightsAssistantUtil;
import com.ju.device.ability.DeviceAbility;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.loginfo.juui_exception.VideoPayErrorLogInfo;
import com.ju.middleware.helper.jump.in.JumpUtil;
import com.ju.middleware.helper.logreport.SystemReportManager;
import com.ju.sysonline.favorite.entity.FavoriteDownloadMultiResp;
import com.ju.sysonline.homepage.entity.DataSearchInfo;
import com.ju.sysonline.homepage.entity.DataTile;
import com.ju.component.common.shortvideo.util.KgThirdBindInfoReply;
import com.ju.component.common.vip.util.VodLoginUtils;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.sysonline.homepage.entity.DataShortMedia;
import com.ju.uilib.widget.ToastHelper;
import com.ju.component.common.baseImp.manager.AccountManager;
import com.ju.component.common.baseImp.util.CommonUtil;
import com.ju.component.common.shortvideo.util.KgRemoteBindStateManager;
import com.ju.component.common.shortvideo.util.KuGouAccountUtil;
import com.ju.component.common.shortvideo.util.KuGouBindUtil;
import com.ju.component.common.shortvideo.view.PosterListView;
import com.ju.component.common.template.reporter.DetailPageClickReporter;
import com.ju.component.music.api.IFavoriteCheckCallback;
import com.ju.feedback.toast.JuToast;
import com.ju.loginfo.juui_unifiedapp.SecondPageClickLogInfo;
import com.ju.middleware.logreport.LogReportUtils;
import com.ju.router.JuUriRequest;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.homepage.entity.DataMusicInfo;
import com.ju.component.common.shortvideo.util.VideoInfoUtils;
import com.ju.middleware.ui.playbottomview.bean.ContentSourceItem;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.video.play.model.ErrorInfo;
import com.ju.video.util.Tools;
import com.ju.lib.utils.jsonxml.JsonUtil1;
import com.ju.lib.utils.jsonxml.ParseSuperAppParamUtil;
import com.ju.lib.utils.string.TextUtil;
import com.ju.middleware.helper.jump.in.JumpBuilder;
import com.ju.middleware.helper.jump.in.PackageFromInfo;
import com.ju.middleware.ui.playbottomview.bean.VipPayDataInfo;
import com.ju.component.common.baseImp.reporter.SecondPageClickReporter;
import com.ju.component.common.shortvideo.ShortVideoDetailActivity;
import com.ju.component.common.shortvideo.util.PlayRelateUtils;
import com.ju.sysbos.entity.vipinfo.VipInfo;
import com.ju.syscommon.entity.ResourceRightsInfo;
import com.ju.mdcommon.entity.AddNavToHomeEntity;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.ui.player.entity.middle.ActorDetailShowBean;
import com.ju.middleware.ui.player.video.MediaParser;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.plat.businessframe.base.IUiRequest;
import com.ju.video.play.model.MediaInfo;
import com.ju.video.preload.PreloadHelper;
import com.ju.video.util.TimeProcessor;
import com.ju.component.common.JuApplication;
import com.ju.component.common.columnalbum.bean.ColumnDataResultBean;
import com.ju.component.common.shortvideo.bean.ShortVideoJkdGuessShowBean;
import java.util.Arrays;
import android.os.SystemClock;
import com.ju.component.common.shortvideo.listener.IContentDetailView;
import com.ju.component.common.template.reporter.PageShowReporter;
import com.ju.middleware.ui.player.interfaces.PlayerRelatedCallbackInfo;
import com.ju.component.common.CommonApiImp;
import com.ju.component.common.shortvideo.util.DetailVipDataUtils;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.sysmember.entity.PassBack;
import com.ju.sysonline.homepage.entity.DataMarkCorner;
import com.ju.sysonline.homepage.entity.DataVodInfo;
import com.ju.sysonline.homepage.entity.PlayWay;
import com.ju.component.common.shortvideo.bean.SingleDetailRequestParam;
import com.ju.component.common.shortvideo.util.PaymentUtil;
import com.ju.component.common.shortvideo.util.VodStringUtil;
import com.ju.plat.businessframe.base.BusinessRequest;
import com.ju.sysbos.entity.price.FeeDetailBean;
import com.ju.sysbos.entity.price.SinglePriceInfoResponse;
import com.ju.component.common.shortvideo.util.MusicRights;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.helper.diaolog.OfflineCounterUtil;
import com.ju.middleware.helper.unifiedtool.UnifiedAndroidUtil;
import com.ju.middleware.ui.adapt.social.entity.fans.ResponseFansCount;
import com.ju.middleware.ui.uitemplate.listener.eventhandler.VideoEduClickEventHandler;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.sysonline.scene.entity.EduShortVideoCountDownResp;
import com.ju.sysonline.scene.entity.ShortMediaSceneEntity;
import com.ju.sysonline.scene.entity.request.EduShortVideoCountDownParam;
import com.ju.sysonline.scene.entity.request.ShortMediaSceneParam;

/**
 * Presenter for the collect-style short category view. It also receives its own model callbacks as
 * ICallback, favorite load events, and single-pay results, passing itself as the listener for each
 * of them.
 */
public class ShortCategoryDetailPresenter extends ContentDetailBasePresenter implements
        ICollectShortCategoryDetailPresenter, ICallback, FavoriteManager.OnFavoriteLoadListener,
        PaymentResultListener, IPayControlListener {

    /**
     * Called by setShortCategoryData with the whole category list each time a new list is
     * installed. Listeners get the live list object, not a copy.
     */
    public interface OnDataChangeListener {
        void onDataChanged(List<ShortVideoShowBean> list);
    }

    private static final int JKD_CATEGORY_TYPE = 2;
    private static final int JKD_GUESS_TYPE = 1;
    // Minimum time between two accepted series item clicks
    private static final long KEY_EVENT_INTERVAL = 1000L;
    private static final int RETRY_COUNT = 3;
    private static final String SHORT_VIDEO_DETAIL_TASK_NAME = "shortVideoDetailTask";
    private static final String TAG;
    private String mAppTypeSelected;
    private IRightsChangeListener mBuyListener;
    private String mCategorySelected;
    private int mCreatorVideoTotal;
    private DataRelatedMediaInfo mDataRelatedMedia;
    /**
     * Detail URI that init builds from the tile id, or takes from the bundle's detailUri. Its
     * programSeriesId query parameter becomes mProgramId. When it is still null at the end of
     * init, the page shows the network error view and loads nothing.
     */
    private Uri mDetailUri;
    private IAccountRestrictService.RestrictPrompt mDeviceExceedPrompt;
    private FavoriteManager mFavoriteManager;
    private String mGradeId;
    private boolean mHasPreloadNextVideo;
    private boolean mHasShowedAddTabDialog;
    private boolean mHasShowedPrompt;
    /**
     * Header VIP package for the page. setShortCategoryData sets it only when the response has
     * both a non-empty title and a positive id, and setHeadVipData shows it only when both are
     * present.
     */
    public long mHeaderVipId;
    public String mHeaderVipTitle;
    /**
     * History record that configurationMediaInfo rebuilds for each played tile.
     * updatePlayingHistory changes it in place only when the reported episode id matches its own.
     */
    private DataHistoryInfo mHistoryInfo;
    public String mIntentFromWhere;
    /**
     * Result of the asynchronous restriction check started in requestIsDeviceExceed. It keeps its
     * previous value until the callback for the new video runs.
     */
    private boolean mIsDeviceExceed;
    private boolean mIsFavoritedCollection;
    private boolean mIsFavoritedItem;
    private String mKeyWord;
    /**
     * Category and video ids the page was opened for. setShortCategoryData and initFocusVideo use
     * them to choose the first selected category and the focused video, and fall back to index 0
     * when nothing matches.
     */
    private long mOutShortMediaId;
    private long mOutVideoId;
    public SingleDetailRelatedPackageInfo mPackageInfo;
    private ColumnDataRequestBean mPageLoadDataBean;
    private TileShowBean mPlayDatatile;
    private UserProfileResp.PackageVipList mPlayUserProfile;
    /**
     * Category whose video is playing. It can differ from mSelectedCategoryIndex, which is the
     * category the user is browsing. Next and previous playback use this index.
     */
    private int mPlayingCategoryIndex;
    private int mPlayingVideoIndex;
    private String mProductCode;
    private String mProgramId;
    private String mQuery;
    private boolean mReportedDisplay;
    private String mRoleSelected;
    private String mSceneCode;
    private String mSearchEntrance;
    private String mSearchPlatform;
    /**
     * Category being browsed in the list. Page requests from startLoadPageTask carry it, so their
     * responses are stored for this category.
     */
    private int mSelectedCategoryIndex;
    /**
     * Categories shown on the page, taken from the collections of the last installed
     * ShortCategoryShowBean. setShortVideoData and setJkdguessVideoData replace single entries in
     * place when a category's first page or guess list arrives.
     */
    private List<ShortVideoShowBean> mShortCategoryList;
    private OnDataChangeListener mShortCategoryListener;
    private ShortCategoryShowBean mShortCategoryShowBean;
    private String mShortCategoryTyCode;
    private ShortMediaSceneBean mShortMediaSceneBean;
    /**
     * Category bean for the current browse or play context. Category selection reassigns it, and
     * so do next and previous playback and next-item lookups when they cross into another
     * category.
     */
    private ShortVideoShowBean mShortVideoShowBean;
    public String mSingleDetailBtnText;
    private SinglePayParamBean mSinglePayParamBean;
    private String mSrcPackageName;
    private String mSubjectId;
    /**
     * Time of the last accepted series item click. onSeriesItemClick compares it with
     * KEY_EVENT_INTERVAL to drop rapid repeats.
     */
    private long mSystemKeyEventStamp;
    private String mTermId;
    private String mTextBookVersionId;
    private String mTileId;
    private String mTypeCode;
    private String mVoiceVcaTitle;
    /**
     * Ids of education and kids rights still valid, which updateBoughtVipList appends on each
     * isBuyedResource call for knowledge-point content. hasRights searches it, and callEduVipPay
     * passes it to the chooser dialog.
     */
    public List<Long> mBoughtVipList = new ArrayList<>();
    /**
     * True when the bundle and type code show that the page has a category list. It decides
     * whether lookups go through mShortCategoryList and the per-category cache, or through
     * mShortVideoShowBean and mProgramId.
     */
    private boolean isHasCategoryList = false;
    /**
     * Set when the type code is 10012. The first favorite load then builds the single category,
     * and loadPlayList skips paging.
     */
    private boolean isFromShortVideoFavoriteTab = false;
    private boolean isFirstEnterFavoritePage = true;
    /**
     * Set from showDetail == 0 in setShortCategoryData for non-education content. When true,
     * supportSmallScreen is false and quitting full screen closes the page.
     */
    private boolean isFullScreenMode = false;
    /**
     * Bought state recorded for the last played item. onGlobalResourcesChanged compares the
     * current state against it to notice a purchase or a loss of rights.
     */
    private boolean mLastBoughtStatus = false;
    /**
     * Favorite requests made while logged out. After login, favoriteColAfterLogin and
     * favoriteItemAfterLogin replay them, and onLoginCancel drops them.
     */
    private boolean mNeedFavoriteCollection = false;
    private boolean mNeedFavoriteItem = false;
    /**
     * Set when this page opens another page. On return, handleViewResume prepares and starts the
     * player again. fixPlayerState clears it, so only one resume acts on it.
     */
    private boolean mNeedBackForPlay = false;
    private EduShortVideoCountDownBean mEduShortVideoCountDownBean = new EduShortVideoCountDownBean();
    /**
     * Seconds read from the education countdown response for the current product code. It is
     * passed to the view converted to milliseconds.
     */
    private int mEduFloatCountDownTime = 0;
    /**
     * Accumulated tiles per category, keyed by the bean id as a string. addSubDataToMap appends
     * each page to the same list, and playback indexes are positions in these lists.
     */
    private Map<String, List<TileShowBean>> mCachedSecondListData = new HashMap<>();
    /**
     * Page numbers already requested per category key. Duplicate requests for a page are skipped,
     * and getSourceItemPageNum computes the next page as the largest recorded page plus one.
     */
    private Map<String, Set<Integer>> mMapSetLoadPage = new HashMap<>();
    /**
     * Per-category empty-load counter. setShortVideoData resets it to 0 when data arrives.
     * loadSourceItems and loadPlayList stop paging a category once its value is 2 or more and it
     * already has cached tiles.
     */
    private Map<String, Integer> mMapLoadEmptyNum = new HashMap<>();
    /**
     * Category ids with a list request in flight. removeloadingData clears the id when a response
     * or failure arrives.
     */
    private Set<String> mSetLoadingNum = new HashSet<>();
    /**
     * Maps each play info built by playSelectVideo or setVideoInfo back to its tile.
     * getPlayingIndexByPlayInfo uses it to find the tile's position in the cached list. Lookups
     * rely on the play info's own equals and hashCode.
     */
    private Map<BasePlayInfo, TileShowBean> mPlayInfoMap = new HashMap<>();
    private Set<String> mLoadingShortCategorySet = new HashSet<>();
    /**
     * Creator page request beans already sent, so the same creator page is not requested twice.
     * Membership uses the bean's equals and hashCode. A failed 3002 request removes its bean so
     * the page can be retried.
     */
    private Set<ColumnDataRequestBean> mLoadingRequestBeanSet = new HashSet<>();
    /**
     * Ad code per category index, filled when a category's first data carries an ad code.
     * onShortCategorySelect reloads the float ad from here when that category is selected again.
     */
    private Map<Integer, String> mFloatAdCategoryMap = new ConcurrentHashMap<>();
    /**
     * Passed to loadPraiseData for each appended page. When the currently playing tile is praised,
     * it posts that tile's like count to the view on the UI handler. It reads the fields at
     * callback time, so it reflects whatever tile is playing then.
     */
    private FavoriteManager.OnSyncStateSuccess mPraiseStateSuccess = new FavoriteManager.OnSyncStateSuccess() {
        @Override
        public void onSuccess() {
            // Only a praised playing tile updates the view, so an unliked state is not pushed from
            // here.
            if (mPlayDatatile != null && mFavoriteManager != null
                    && mFavoriteManager.getPraiseState(mPlayDatatile)) {
                long praiseNum = mFavoriteManager.getPraiseNum(mPlayDatatile);
                LogUtil.d(TAG, "mPraiseStateSuccess praiseNum:", praiseNum);
                if (mUiHandler != null) {
                    mUiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mShortCategoryDetailView != null) {
                                mShortCategoryDetailView.updateLikeStatus(true, praiseNum, null);
                            }
                        }
                    });
                }
            }
        }
    };
    private boolean mRefreshingFavorite = false;
    private ICollectShortCategoryDetailView mShortCategoryDetailView;

    static {
        TAG = "ShortCategoryDetailPresenter";
    }

    /**
     * Passes the view and a business-logic class name to the base presenter. It keeps a typed
     * reference to the view for the calls used throughout this class. onDestroy sets that
     * reference to null, which is why most callbacks check it first.
     */
    public ShortCategoryDetailPresenter(Context context, ICollectShortCategoryDetailView
            shortCategoryDetailView) {
        super(context, shortCategoryDetailView, true,
                "com.ju.component.common.shortvideo.module.JuShortvideoBusinessLogic");
        mShortCategoryDetailView = shortCategoryDetailView;
    }

    @Override
    public boolean isDeviceExceed() {
        return mIsDeviceExceed;
    }

    @Override
    public boolean hasShowedDevicePrompt() {
        return mHasShowedPrompt;
    }

    /**
     * Stores the flag and returns the same value, so a caller can set it and test it in one
     * expression.
     */
    @Override
    public boolean setDevicePromptShowed(boolean showed) {
        mHasShowedPrompt = showed;
        return showed;
    }

    @Override
    public IAccountRestrictService.RestrictPrompt getDeviceExceedPromptSync() {
        return mDeviceExceedPrompt;
    }

    /**
     * Handles a click on a series item. A click on the playing item (same episode index and same
     * category) goes to onSeriesClickSameItem. Any other item is scrolled to and played, after a
     * one-second debounce. For example, two clicks 400 ms apart on different items: the second
     * returns early because 400 < 1000. Nothing happens before a video view exists.
     */
    @Override
    public void onSeriesItemClick(TileShowBean contentDataTile, int categoryIndex, int position) {
        LogUtil.d(TAG, "onSeriesItemClick playingCategoryIndex=", categoryIndex, ", position=", position);
        if (mVideoView != null) {
            BasePlayInfo videoInfo = mVideoView.getVideoInfo();
            // Without play info the position is -1, so no item counts as the playing one and every
            // click plays a new video.
            int playingPosition = videoInfo == null ? -1 : videoInfo.getEpisodeIndex();
            if (position == playingPosition && mPlayingCategoryIndex == categoryIndex) {
                onSeriesClickSameItem(contentDataTile, position);
            } else if (contentDataTile != null) {
                if (SystemTime.currentTimeMillis() - mSystemKeyEventStamp < KEY_EVENT_INTERVAL) {
                    return;
                }
                // The stamp is updated only for accepted clicks, so a steady stream of clicks
                // still gets one through every second.
                mSystemKeyEventStamp = SystemTime.currentTimeMillis();
                scrollToPlayPosition(position, false, false);
                // The list is refreshed only when the click moves playback into another category.
                playSelectVideo(contentDataTile, categoryIndex, position, mPlayingCategoryIndex != categoryIndex);
            }
        }
    }

    /**
     * Refreshes the item's header data, then toggles the player. It pauses only when the player is
     * really playing past position 0 and is neither buffering nor seeking, and it resumes when
     * paused. Nothing is toggled before the first frame, during an ad, or in unknown or idle
     * states. For knowledge-point content whose preview has ended or that needs payment, the pay
     * flow starts and the list does not scroll.
     */
    private void onSeriesClickSameItem(TileShowBean contentDataTile, int position) {
        updateItemData(contentDataTile);
        StatusManager.Status status = mVideoView.getStatus();
        boolean isPlayerReady = mVideoView.isFirstFrameStarted() && !mVideoView.isAdPlaying()
                && status != StatusManager.Status.UNKOWN && status != StatusManager.Status.IDLE;
        if (isPlayerReady) {
            if (status == StatusManager.Status.PLAYING && mVideoView.getCurrentPosition() > 0
                    && !mVideoView.isBuffering() && !mVideoView.isSeeking()) {
                mVideoView.pause();
            } else if (status == StatusManager.Status.PAUSE) {
                mVideoView.play();
            }
        }
        if (CommonShortVideoUtil.isEduKnowledgePoint(mTypeCode) && (isPreviewComplete() || needPayForPlay())) {
            startPay();
            return;
        }
        scrollToPlayPosition(position, false, false);
    }

    /**
     * Delegates to the view. The null check covers calls that arrive after onDestroy.
     */
    private void scrollToPlayPosition(int position, boolean needFocus, boolean smooth) {
        if (mShortCategoryDetailView != null) {
            mShortCategoryDetailView.scrollToPlayPosition(position, needFocus, smooth);
        }
    }

    @Override
    public String getCurPageId() {
        return mProgramId;
    }

    @Override
    public String getTileId() {
        return mTileId;
    }

    @Override
    public String getKeyWord() {
        return mKeyWord;
    }

    @Override
    public String getAppTypeSelected() {
        return mAppTypeSelected;
    }

    @Override
    public String getSearchPlatform() {
        return mSearchPlatform;
    }

    @Override
    public String getSearchEntrance() {
        return mSearchEntrance;
    }

    @Override
    public String getCategorySelected() {
        return mCategorySelected;
    }

    @Override
    public String getRoleSelected() {
        return mRoleSelected;
    }


    /**
     * When isJustCategoryChanged is false, this records the new selection, refreshes the
     * collection favorite state and reloads any float ad remembered for that index. A category
     * that already has videos only recomputes mTotalPage. An empty category requests page 1,
     * through the education loader for education or knowledge-point type codes and through the
     * generic loader otherwise. The category index travels with the request, so the response is
     * stored at that list position.
     */
    @Override
    public void onShortCategorySelect(ShortVideoShowBean contentData, int categoryIndex, boolean needRequestFocus, boolean isJustCategoryChanged) {
        if (!isJustCategoryChanged) {
            mSelectedCategoryIndex = categoryIndex;
            // The category bean changes only for an index inside the list. An index past the end
            // keeps the previous bean.
            if (null != mShortCategoryList && mSelectedCategoryIndex < mShortCategoryList.size()) {
                mShortVideoShowBean = mShortCategoryList.get(mSelectedCategoryIndex);
                LogUtil.d(TAG, "fwqq onShortCategorySelect mShortVideoShowBean=", mShortVideoShowBean.hashCode());
            }
            mShortCategoryDetailView.onCategoryChanged();
            updateCollectionFavoriteState(categoryIndex);

            if (mFloatAdCategoryMap != null && mFloatAdCategoryMap.containsKey(categoryIndex)) {
                LogUtil.i(TAG, "onShortCategorySelect() have ad, position = ", categoryIndex);
                String adId = mFloatAdCategoryMap.get(categoryIndex);
                loadFloatAd(categoryIndex, adId);
            }
        }

        // Focus is requested only on a real selection, not when the category just changed under
        // the cursor.
        if (contentData != null && contentData.getVideos() != null && contentData.getVideos().size() > 0) {
            if (needRequestFocus && !isJustCategoryChanged) {
                mShortCategoryDetailView.shortSelectorRequestFocus();
            }
            if (!isJustCategoryChanged) {
                mTotalPage = getTotalPage(contentData.getVideoTotal(), contentData.getRows());
            }
        } else {
            if (contentData != null) {
                if (CommonShortVideoUtil.isEduBusiness(mTypeCode) ||
                        CommonShortVideoUtil.isEduKnowledgePoint(mTypeCode)) {
                    ShortCategoryDetailModel.loadEduShortVideoList(categoryIndex, String.valueOf(contentData.getId()), 1, true,
                            contentData.getTitle(), this, mProductCode, mTypeCode, mQuery, mTextBookVersionId, mTermId);
                } else {
                    ShortCategoryDetailModel.loadShortVideoList(categoryIndex, String.valueOf(contentData.getId()), 1, true,
                            contentData.getTitle(), this, mTypeCode, mQuery, mSceneCode);
                }
            }
        }
    }

    /**
     * Makes the video container visible as soon as the player starts preparing, so the frame area
     * is ready before the first frame.
     */
    @Override
    public void onPlayerPreparing(BasePlayInfo videoInfo) {
        if (mShortCategoryDetailView != null) {
            mShortCategoryDetailView.setVideoFrameLayoutContainerVisible(View.VISIBLE);
        }

    }

    /**
     * Handles UI-thread messages by code. 5001 is the message sendDelayedPlayMsg sends after 500
     * ms. 32007 and 32002 come from showNetErrorView and showErrorView. 12009, 12011 and 12007 are
     * the coupon, price-result and head-VIP constants defined below.
     */
    @Override
    public void handleUiMessage(Message msg) {
        Bundle bundle = msg.getData();
        switch (msg.what) {
            case 5001:
                // playerNeedStop is read before preparing, so fixPlayerState runs only when
                // nothing holds playback for the new video.
                boolean isNeedHandlePlayNow = playerNeedStop();
                preparePlayer(mPlayStatusInfo.videoInfo);
                if (!isNeedHandlePlayNow) {
                    fixPlayerState();
                }
                if (null != mShortCategoryDetailView) {
                    mShortCategoryDetailView.setSeekBar();
                }
                break;
            case 32007:
                mShortCategoryDetailView.showNetworkErrorTip();
                break;
            // Only showErrorView sends 32002. It resets the play status so no stale video is
            // resumed behind the error tip.
            case 32002:
                if (bundle != null) {
                    mPlayStatusInfo.reset();
                    mShortCategoryDetailView.dismissProgressDialog();
                    mShortCategoryDetailView.showErrorTip();
                }
                break;
            case 12009:
                handleSingleDetailLogin();
                break;
            // Price result after taskQueryPrice on the task thread: rebuilds the package info and
            // button text for single items, then continues a pay flow that was waiting for the
            // price.
            case 12011:
                if (mSinglePayParamBean != null && isSingleDetail()) {
                    getSingleDetailRelatedPackageInfo(mSinglePayParamBean);
                    mSingleDetailBtnText = configurationSingleDetailBtnText(mSinglePayParamBean, isDetailBuyed());
                }
                mShortCategoryDetailView.dismissProgressDialog();
                if (mPlayStatusInfo.isPaying) {
                    startPay();
                }
                break;
            // Sent by the buy listener's onChange. The listener is unregistered first so one
            // purchase refreshes the state only once.
            case 12007:
                LogUtil.i(TAG, "MSG_UI_ON_SINGLE_DETAIL_BUY");
                if (mBuyListener != null) {
                    RightsManager.getInstance().unregisterRightsChangeListener(mBuyListener);
                }
                updatePaySuccessStatus();
                break;
            // Dismisses the dialog, shows the order-failed toast for 2000 ms and applies the
            // failure state, but only while the view still exists.
            case 12006:
                if (mShortCategoryDetailView != null) {
                    mShortCategoryDetailView.dismissProgressDialog();
                    mShortCategoryDetailView.showToast(R.string.common_imp_makeorderfailed, 2000);
                    updatePayFailOrCancelStatus();
                }
                break;
            default:
                break;

        }
    }

    /**
     * Runs after login while a pay flow is open. An item that is already bought closes the pay
     * dialog, shows a toast and is treated as a success. Otherwise the price is refreshed by
     * vendor: isSohuVendor ids go through queryPrice on the task thread, single items of vendors
     * that fail isWasuVendor go through requestSinglePrice, and all other vendors reset the failed
     * state and reopen payment directly. Without pay parameters it only logs.
     */
    private void handleSingleDetailLogin() {
        LogUtil.i(TAG, "MSG_UI_ON_SINGLE_DETAIL_LOGIN isPaying = ", mPlayStatusInfo.isPaying);
        if (mPlayStatusInfo != null && mPlayStatusInfo.isPaying) {
            if (isBuyedResource()) {
                mShortCategoryDetailView.hideSingleDetailPayDialog();
                mShortCategoryDetailView.showToast(R.string.common_imp_single_already_bought, 2000);
                updatePaySuccessStatus();
            } else {
                if (mSinglePayParamBean != null) {
                    String tmpVendorId = mSinglePayParamBean.vendorId;
                    if (isSohuVendor(tmpVendorId)) {
                        queryPrice();
                    } else if (!isWasuVendor(tmpVendorId) && isSingleDetail()) {
                        requestSinglePrice(mSinglePayParamBean, false);
                    } else {
                        mShortCategoryDetailView.dismissProgressDialog();
                        updatePayFailOrCancelStatus();
                        startPay();
                    }
                } else {
                    LogUtil.i(TAG, "mSinglePayParamBean is null.");
                }
            }

        }
    }



    /**
     * Computes mDataRelatedMedia right away, then posts the header refresh to the UI handler so
     * the view is touched on the UI thread. Nothing is posted once onDestroy has cleared the
     * handler.
     */
    private void updateItemData(TileShowBean contentDataTile) {
        if (contentDataTile != null) {
            handleRelatedMedia(contentDataTile);
            if (mUiHandler != null) {
                mUiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateVideoView(contentDataTile);
                    }
                });
            }
        }
    }

    /**
     * For education-family product codes, builds related-media info from the tile. The title falls
     * back to the video title, and the subtitle formats the education total with the fitness
     * string for product code "31" and the general education string otherwise. Other tiles use
     * their own related media, which may be null.
     */
    private void handleRelatedMedia(TileShowBean contentDataTile) {

        if (CommonShortVideoUtil.isEduBusinessMedia(contentDataTile.getProductCode())) {
            mDataRelatedMedia = new DataRelatedMediaInfo();
            if (contentDataTile.getShowInfo() != null) {
                if (!TextUtils.isEmpty(contentDataTile.getShowInfo().getTitle())) {
                    mDataRelatedMedia.title = contentDataTile.getShowInfo().getTitle();
                } else {
                    mDataRelatedMedia.title = contentDataTile.getShowInfo().getVideoTitle();
                }

                mDataRelatedMedia.frontPic = contentDataTile.getShowInfo().getFrontPic();
            }

            if (contentDataTile.getEduInfo() != null) {
                mDataRelatedMedia.subTitle =
                        String.format(
                                TextUtils.equals("31", contentDataTile.getProductCode()) ?
                                        getContext().getString(R.string.common_fitness_media_total) :
                                        getContext().getString(R.string.common_edu_media_total),
                                contentDataTile.getEduInfo().getTotal()
                        );
            }
        } else {
            mDataRelatedMedia = contentDataTile.getRelatedMediaInfo();
        }
    }

    /**
     * Pushes the tile's duration, title, vendor logo and menu to the view. The duration stays
     * empty for type 83012 tiles, whose duration onPositionChange fills in later from the player.
     */
    private void updateVideoView(TileShowBean contentDataTile) {
        if (null == mShortCategoryDetailView || null == contentDataTile) {
            return;
        }
        LogUtil.d(TAG, "updateVideoView contentDataTile:", contentDataTile);
        String mediaDuration = "";

        if (!TextUtils.equals(contentDataTile.getTypeCode(), "83012")) {
            mediaDuration = ContentDetailExtensionUtils.getShortVideoTimeDuration(contentDataTile);
        }

        LogUtil.d(TAG, "setVideoInfo duration", mediaDuration);
        mShortCategoryDetailView.setVideoDuration(mediaDuration);

        DataShowInfo dataShowInfo = contentDataTile.getShowInfo();
        if (dataShowInfo != null) {
            // The video title takes priority, and the general title is the fallback when it is
            // empty.
            String videoTitle = TextUtils.isEmpty(dataShowInfo.getVideoTitle()) ? dataShowInfo.getTitle() : dataShowInfo.getVideoTitle();
            StringBuilder strBrandSlogan = new StringBuilder();
            // The brand prefix is added only on education-business pages, for product code "2"
            // with a non-empty brand. The slogan is added for any education-business tile that has
            // one.
            if (CommonShortVideoUtil.isEduBusiness(mTypeCode)) {
                if (TextUtils.equals("2", contentDataTile.getProductCode()) && contentDataTile.getEduInfo() != null && !TextUtils.isEmpty(contentDataTile.getEduInfo().getBrand())) {
                    strBrandSlogan.append(String.format(getContext().getResources().getString(R.string.common_edu_brand), contentDataTile.getEduInfo().getBrand()));
                }
                if (!TextUtils.isEmpty(dataShowInfo.getSlogan())) {
                    strBrandSlogan.append(dataShowInfo.getSlogan());
                }
            }
            mShortCategoryDetailView.setVideoTitle((CommonShortVideoUtil.isEduBusiness(mTypeCode) || CommonShortVideoUtil.isEduKnowledgePoint(mTypeCode)), videoTitle, strBrandSlogan.toString());
        }
        if (contentDataTile.getVodInfo() != null) {
            String copyRightUrl = contentDataTile.getVodInfo().getCopyrightUrl();
            LogUtil.d(TAG, "updateVideoView, copyRightUrl=", copyRightUrl);
            mShortCategoryDetailView.showVendorLogo(copyRightUrl);
        }

        LogUtil.d(TAG, "updateShortVideoMenu updateVideoView contentDataTile:" ,contentDataTile);
        mShortCategoryDetailView.updateShortVideoMenu(contentDataTile);
    }


    public DataRelatedMediaInfo getDataRelatedMedia() {
        return mDataRelatedMedia;
    }


    /**
     * Task-thread message that runs taskQueryPrice. The other three constants match the cases
     * handled in handleUiMessage.
     */
    private static final int MSG_QUERY_PRICE = 11002;
    private static final int UI_MSG_QUERY_PRICE_RESULT = 12011;
    private static final int UI_MSG_REFRESH_HEAD_VIP = 12007;
    private static final int UI_MSG_REFRESH_COUPON = 12009;

    /**
     * True when the playing tile is a single-price item (price == 1) or a point-fee item
     * (isPointFee == 1). Both need showInfo, so a tile without it counts as neither.
     */
    @Override
    public boolean isSingleDetail() {
        return isSingleVideo(mPlayDatatile) || isPointVideo(mPlayDatatile);
    }

    /**
     * Keeps only one query pending on the task thread, so several requests in a row run a single
     * query. Nothing is sent before the task handler exists or after onDestroy.
     */
    private void queryPrice() {
        if (mTaskHandler != null) {
            if (mTaskHandler.hasMessages(MSG_QUERY_PRICE)) {
                mTaskHandler.removeMessages(MSG_QUERY_PRICE);
            }
            mTaskHandler.sendEmptyMessage(MSG_QUERY_PRICE);
        }
    }

    @Override
    public void onDetailFragmentActivityResult() {
        registerGlobalResourceChangeListener();
    }

    /**
     * Builds a parameter map from the playing tile (ids, title and price, with empty strings when
     * VIP or show info is missing) and sends it to both the V2 log reporter and the system
     * exception report. Nothing is reported when no tile is playing.
     */
    @Override
    public void reportPayFailed(String resourceType, String errorMessage, String payType, String platformType, String virtualMallOrderId) {
        if (mPlayDatatile != null) {
            LogUtil.i(TAG, "reportPayFailed");
            String programId = "" + mPlayDatatile.getId();
            String vipId = mPlayDatatile.getVipInfo() == null ? "" : "" + mPlayDatatile.getVipInfo().getVipId();
            String packageVipId = mPlayDatatile.getVipInfo() == null ? "" : "" + mPlayDatatile.getVipInfo().getPackageVipId();
            String programName = mPlayDatatile.getShowInfo() == null ? "" : mPlayDatatile.getShowInfo().getTitle();
            String mediaPrice = mPlayDatatile.getShowInfo() == null ? "" : String.valueOf(mPlayDatatile.getShowInfo().getPrice());

            HashMap<String, String> additionalParamsMap = new HashMap<>();
            additionalParamsMap.put("programId", programId);
            additionalParamsMap.put("vipId", vipId);
            additionalParamsMap.put("packageVipId", packageVipId);
            additionalParamsMap.put("programName", programName);
            additionalParamsMap.put("mediaPrice", mediaPrice);
            additionalParamsMap.put("resourceType", resourceType);
            additionalParamsMap.put("errorMsg", errorMessage);
            additionalParamsMap.put("payType", payType);
            additionalParamsMap.put("platformId", platformType);
            additionalParamsMap.put("tradeNum", virtualMallOrderId);

            VideoPayErrorLogInfo videoPayErrorLogInfo = new VideoPayErrorLogInfo.Builder()
                    .addition(ReporterV2Utils.addition())
                    .component("-1")
                    .exceptionmessage(errorMessage)
                    .extramessage(additionalParamsMap.toString())
                    .operationname("supperApp")
                    .packagename("com.fenmevik.tv.vod")
                    .productcode("8").build();
            LogReporter.getInstance().report(videoPayErrorLogInfo);

            SystemReportManager.getInstance(getContext()).reportExceptionLogInfo(
                    "8",
                    "-1",
                    "086",
                    "001",
                    "supperApp",
                    errorMessage,
                    additionalParamsMap);
        }
    }

    /**
     * Runs after a successful purchase. It clears cached vendor SDK state, shows a waiting dialog
     * and registers a fresh rights listener before asking for a VOD rights refresh, so the change
     * event cannot be missed. The event posts UI_MSG_REFRESH_HEAD_VIP, which unregisters the
     * listener and applies the success state.
     */
    @Override
    public void requestSingleDetailBuyedResourcesAfterBuy() {
        LogUtil.i(TAG, "requestSingleDetailBuyedResourcesAfterBuy");
        VideoUtil.rebindSdkQiyi();
        VideoUtil.rebindSdkMango();
        VideoUtil.clearYoukuUpsData();
        mShortCategoryDetailView.showProgressDialog(getContext().getString(R.string.common_imp_query_buyed_status), true, null);
        RightsManager.getInstance().registerRightsChangeListener(getBuyListener());
        RightsManager.getInstance().refreshUserRights("VOD", 3);
    }

    /**
     * Shows a cancelable waiting dialog and posts UI_MSG_REFRESH_COUPON, which runs
     * handleSingleDetailLogin. If the user cancels while paying, payment reopens with the package
     * info recomputed. Any earlier pending coupon message is dropped first.
     */
    private void requestSingleDetailCouponAfterLogin() {
        LogUtil.i(TAG, "requestSingleDetailBuyedResourcesAfterLogin");
        mShortCategoryDetailView.showProgressDialog(getContext().getString(R.string.common_imp_query_buyed_status), true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mPlayStatusInfo.isPaying) {
                    startPay();
                    updateRightsView();
                }
            }
        });
        if (mUiHandler != null) {
            if (mUiHandler.hasMessages(UI_MSG_REFRESH_COUPON)) {
                mUiHandler.removeMessages(UI_MSG_REFRESH_COUPON);
            }
            mUiHandler.sendEmptyMessage(UI_MSG_REFRESH_COUPON);
        }
    }

    /**
     * Unregisters any earlier listener before creating a new one, so this class registers at most
     * one at a time. Change events come back on the UI handler returned by getCallbackHandler.
     */
    private IRightsChangeListener getBuyListener() {
        if (mBuyListener != null) {
            RightsManager.getInstance().unregisterRightsChangeListener(mBuyListener);
        }
        mBuyListener = new IRightsChangeListener() {

            @Override
            public void onChange() {
                if (mUiHandler != null) {
                    mUiHandler.sendEmptyMessage(UI_MSG_REFRESH_HEAD_VIP);
                }
            }

            @Override
            public Handler getCallbackHandler() {
                return mUiHandler;
            }
        };
        return mBuyListener;
    }

    @Override
    public boolean isPointDetail() {
        return isPointVideo(mPlayDatatile);
    }

    /**
     * If a VIP package already covers the item but the item itself is not bought, shows a
     * price-update waiting dialog. Otherwise it applies the success state at once. In both cases
     * the single price is then requested, and its result dismisses the dialog and resumes payment
     * if a pay flow is still open.
     */
    @Override
    public void queryPriceAndBuy() {
        boolean isDetailBuyed = isDetailBuyed();
        String vipId = mPackageInfo != null ? mPackageInfo.getVipId() : null;
        String vendorId = mSinglePayParamBean != null ? mSinglePayParamBean.vendorId : null;
        String secondVendorId = mSinglePayParamBean != null ? mSinglePayParamBean.secondVendor : null;
        if (mSinglePayParamBean != null && isVipBuyedResource(vipId, vendorId, secondVendorId) && !isDetailBuyed) {
            // 提示用户后续有价格更新
            mShortCategoryDetailView.showProgressDialog(getContext().getString(R.string.common_imp_single_pay_price_update), true, null);
        } else {
            updatePaySuccessStatus();
        }
        requestSinglePrice(mSinglePayParamBean, false);
    }

    @Override
    public void handleTaskMessage(Message msg) {
        switch (msg.what) {
            case MSG_QUERY_PRICE:
                taskQueryPrice();
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the task thread. It builds the pay parameters if they are missing, then queries the
     * price. Success stores the price as text. Failure resets the price to "0" and clears the
     * description, VIP price and media hours. Both outcomes post UI_MSG_QUERY_PRICE_RESULT so the
     * button text is rebuilt on the UI thread.
     */
    private void taskQueryPrice() {
        if (mSinglePayParamBean == null) {
            updateSinglePayParamBean();
        }

        if (mSinglePayParamBean != null) {
            DetailQueryPriceManager queryPriceManager = new DetailQueryPriceManager(new IDetailPriceQueryListener() {
                @Override
                public void wasuQueryPriceSuccess(double price) {
                    if (mSinglePayParamBean != null) {
                        mSinglePayParamBean.productPrice = String.valueOf(price);
                        sendQueryPriceResult();
                    }
                }

                @Override
                public void queryPriceFailed() {
                    if (mSinglePayParamBean != null) {
                        mSinglePayParamBean.vipPriceInfo = null;
                        mSinglePayParamBean.productPrice = "0";
                        mSinglePayParamBean.priceDesc = "";
                        mSinglePayParamBean.mediaHourDesc = 0;
                        sendQueryPriceResult();
                    }
                }
            });
            // For vendor "1002" the VIP check follows device ability 4, and every other vendor
            // checks VIP.
            boolean shouldCheckVip = true;
            if ("1002".equals(mSinglePayParamBean.vendorId)) {
                shouldCheckVip = DeviceAbility.INFO.isFuncSuport(4);
            }

            queryPriceManager.queryPrice(
                    mSinglePayParamBean.id,
                    mSinglePayParamBean.resourceId,
                    mSinglePayParamBean.vendorId,
                    mSinglePayParamBean.title,
                    shouldCheckVip
            );
        }
    }

    /**
     * Drops any pending result message before sending, so the UI thread handles one result per
     * query.
     */
    private void sendQueryPriceResult() {
        if (mUiHandler != null) {
            if (mUiHandler.hasMessages(UI_MSG_QUERY_PRICE_RESULT)) {
                mUiHandler.removeMessages(UI_MSG_QUERY_PRICE_RESULT);
            }
            mUiHandler.sendEmptyMessage(UI_MSG_QUERY_PRICE_RESULT);
        }
    }

    /**
     * Runs init again with the view's original arguments once the network is back, which reloads
     * the whole page.
     */
    @Override
    public void checkPlayOnNetworkOk() {
        if (mShortCategoryDetailView != null) {
            init(mShortCategoryDetailView.getArgumentsBundle());
        }
    }

    /**
     * True when anything holds playback: a pay flow in progress, the detail view not started, an
     * ended preview, a required payment, or a float ad playing. Callers use it both to stop the
     * player and to skip fixPlayerState.
     */
    @Override
    public boolean playerNeedStop() {
        boolean isPaying = mPlayStatusInfo.isPaying;
        boolean detailViewStopped = !detailViewStarted();
        boolean cannotPreview = mPlayStatusInfo.needPayForPlay;
        LogUtil.i(TAG, " isPaying: ", isPaying,
                ", detailViewStopped: ", detailViewStopped,
                ", ", "cannotPreview: ", cannotPreview,
                ", isPreviewEnd = ", mPlayStatusInfo.isPreviewEnd,
                ", isFloatAdPlaying = ", isFloatAdPlaying);
        return isPaying || detailViewStopped ||
                mPlayStatusInfo.isPreviewEnd ||
                cannotPreview || isFloatAdPlaying;
    }

    /**
     * Compares the current bought state with mLastBoughtStatus. Any change, a purchase or a loss
     * of rights, runs onBuyedResourceChanged and records the new state. With no change it only
     * refreshes the header VIP and, for VOD VIP users, the series list. Knowledge-point content
     * uses isBuyedResource instead of the VIP-id lookup. For example, last false and now true
     * leads to onBuyedResourceChanged, which prepares the player again.
     */
    @Override
    public void onGlobalResourcesChanged() {
        boolean isDetailBuyed = RightsAssistantUtil.getInstance().isResourceBought("", getVipId());
        if (CommonShortVideoUtil.isEduKnowledgePoint(mTypeCode)) {
            isDetailBuyed = isBuyedResource();
        }

        LogUtil.i(TAG, "mLastHeadVipBoughtStatus--", mLastBoughtStatus, "--isDetailBuyed=", isDetailBuyed);

        // An exclusive-or: true only when the two states differ.
        if ((mLastBoughtStatus && !isDetailBuyed) || (!mLastBoughtStatus && isDetailBuyed)) {
            onBuyedResourceChanged();
            mLastBoughtStatus = isDetailBuyed;
        } else {
            setHeadVipData();
            if (RightsManager.getInstance().chargeVodIsVip()) {
                mShortCategoryDetailView.notifySeriesDataUpdated(-1);
            }
        }
    }

    /**
     * Returns an empty string rather than null when the URI or its programSeriesId parameter is
     * missing, so report calls can use it directly.
     */
    @Override
    public String getIntentProgramId() {
        String programId = "";
        if (mDetailUri != null) {
            programId = mDetailUri.getQueryParameter("programSeriesId");
        }
        return programId != null ? programId : "";
    }

    @Override
    public boolean isHasCategoryList() {
        return isHasCategoryList;
    }

    @Override
    public TileShowBean getTile() {
        return mTile;
    }

    @Override
    public ShortCategoryShowBean getShortCategoryInfo() {
        return mShortCategoryShowBean;
    }

    /**
     * Clears mNeedBackForPlay after the resume-or-stop check, so a later handleViewResume does not
     * restart a player this call already handled.
     */
    @Override
    protected void fixPlayerState() {
        checkResumeOrStopPlayer();
        mNeedBackForPlay = false;
    }

    @Override
    public Bundle getLoginUiData() {
        return new Bundle();
    }

    @Override
    public void gotoIntentForResult(Intent intent, int requestCode) {
        if (mShortCategoryDetailView != null) {
            mShortCategoryDetailView.gotoIntentForResult(intent, requestCode);
        }
    }

    /**
     * Parses the launch bundle. With a tile, it sets product code (default "1"), type code, scene
     * code, search info and the detail URI from the tile id, or from the current page id for type
     * 1025. Pages other than 1020 also take the category and video ids used to focus the first
     * video. Without a tile the URI comes from the bundle's detailUri. A null URI reports an entry
     * error and shows the network error view. Otherwise loading starts and the player listeners
     * are attached.
     */
    @Override
    public void init(Bundle bundle) {
        mShortCategoryDetailView.showBlankView();
        // Cleared first because checkPlayOnNetworkOk runs init again, and an old URI must not
        // survive a bundle that has none.
        mDetailUri = null;
        TileShowBean dataTile = JumpUtil.getInstance().parseDataTile(bundle);
        if (dataTile != null) {
            mTile = dataTile;
            mProductCode = TextUtils.isEmpty(dataTile.getProductCode()) ? "1" : dataTile.getProductCode();
            mTypeCode = dataTile.getTypeCode();
            mSceneCode = dataTile.getNextSceneCode();
            // Decides between category-list and single-list handling for everything that follows,
            // so it is set before any loading starts.
            isHasCategoryList = CommonShortVideoUtil.HasCategoryList(bundle, mTypeCode);
            LogUtil.i(TAG, "isHasCategoryList=", isHasCategoryList);
            isFromShortVideoFavoriteTab = TextUtils.equals("10012", mTypeCode);

            LogUtil.i(TAG, "init|dataTile=", dataTile, ", isHasCategoryList=", isHasCategoryList, "isFromShortVideoFavoriteTab=", isFromShortVideoFavoriteTab, "isFullScreenMode=", isFullScreenMode);
            mTileId = String.valueOf(dataTile.getId());

            DataSearchInfo dataSearchInfo = dataTile.getSearchInfo();
            LogUtil.d(TAG, ", init nextSceneCode=", dataTile.getNextSceneCode(), ", searchInfo=", dataSearchInfo);
            initSearchInfo(dataSearchInfo);
            if (dataTile.getVodInfo() != null) {
                mQuery = dataTile.getVodInfo().getQuery();
                mVoiceVcaTitle = dataTile.getVodInfo().getVoice_title();
                // Seeds the out ids from the tile's short-media entries. For pages other than
                // 1020, the sub-column id and video id below can overwrite them.
                getShortMediaInnfoWhenClick(dataTile);
                LogUtil.i(TAG, "mQuery = ", mQuery, ", mVoiceVcaTitle = ", mVoiceVcaTitle);
            }
            if (dataTile.getLogData() != null) {
                mLogData = dataTile.getLogData();
                // The source object id is set only when the page has a category list, and cleared
                // otherwise.
                mLogData.setSrcObjectId(isHasCategoryList ? String.valueOf(dataTile.getId()) : "");
            }
            if (!TextUtils.equals("1025", mTypeCode)) {
                mDetailUri = Uri.parse(MiddlewareFenmevikCloudSourcePlugin.mShortCategoryUrl + dataTile.getId());
            } else {
                mDetailUri = Uri.parse(MiddlewareFenmevikCloudSourcePlugin.mShortCategoryUrl + (dataTile.getCurrentPageId()));
            }
            if (!isJuKanDian()) {
                if (dataTile.getVodInfo() != null) {
                    String subColumnId = dataTile.getVodInfo().getSubColumnId();
                    if (!TextUtils.isEmpty(subColumnId)) {
                        // A non-numeric sub-column id is printed and ignored, leaving the out
                        // category id from the short-media entries, or 0.
                        try {
                            mOutShortMediaId = Long.parseLong(subColumnId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                mOutVideoId = dataTile.getVideoId();
                // Tiles without a separate video id use their own id as the video to focus.
                if (mOutVideoId == 0) {
                    mOutVideoId = dataTile.getId();
                }
                LogUtil.d(TAG, "init|isJuKanDian=false, 从dataTile中获取VideoId， mOutShortMediaId:", mOutShortMediaId, ", mOutVideoId:", mOutVideoId);
            } else if ("98109".equals(dataTile.getTypeCode())) {
                mDetailUri = Uri.parse(String.format(MiddlewareFenmevikCloudSourcePlugin.mShortVoiceUrl, mVoiceVcaTitle) + mQuery);
            }
        } else {
            mDetailUri = bundle.getParcelable("detailUri");
        }

        mSrcPackageName = bundle.getString("resourcePackageName");
        getIntentFromWhere(bundle);

        if (mDetailUri == null) {
            LogUtil.w(TAG, "intent data or extras is null");
            reportContentDetailEnterError(getIntentProgramId(), "no_correct_intent_data", false, 0, "", getTitle(""));
            showNetErrorView();
        } else {
            // May be null when the URI lacks programSeriesId. Lookups keyed by mProgramId then
            // find nothing.
            mProgramId = mDetailUri.getQueryParameter("programSeriesId");
            LogUtil.i(TAG, "mProgramId:", mProgramId);
            mShortCategoryDetailView.showLoadingProgress();
            startLoadData();
            setPlayerListener();
        }
        // The related-media show length is fetched on the task thread, when that handler exists,
        // whether or not loading started.
        if (mTaskHandler != null) {
            mTaskHandler.post(this::loadRelatedMediaShowLength);
        }
    }

    /**
     * Copies the search context used by reports. An empty platform defaults to "tv".
     */
    private void initSearchInfo(DataSearchInfo dataSearchInfo) {
        if (dataSearchInfo != null) {
            mKeyWord = dataSearchInfo.getKeyWord();
            mAppTypeSelected = dataSearchInfo.getAppTypeSelected();
            mSearchPlatform = dataSearchInfo.getSearchPlatform();
            mSearchEntrance = dataSearchInfo.getSearchEntrance();
            mCategorySelected = dataSearchInfo.getCategorySelected();
            mRoleSelected = dataSearchInfo.getRoleSelected();
            if (TextUtils.isEmpty(mSearchPlatform)) {
                mSearchPlatform = "tv";
            }
        }
    }

    /**
     * Creates the manager only once, with the product code from init, and makes this presenter its
     * load listener. handleViewStart calls it, so favorite calls made before the first start find
     * no manager and return early.
     */
    private void initFavoriteManager() {
        if (mFavoriteManager == null) {
            mFavoriteManager = new FavoriteManager();
            mFavoriteManager.init(mProductCode);
            mFavoriteManager.setFavoriteLoadListener(this);
        }
    }

    /**
     * On the first load for a page opened from the favorites tab, turns the favorite tiles of type
     * 10012 into one category whose id is the program id, and installs it on the UI thread as the
     * only category. Later loads, and pages not opened from that tab, only refresh the collection
     * and item favorite marks. For example, totalCount 30 with 10 tiles of type 10012 gives a
     * category with total 30 and 10 videos. The program id must be numeric for parseLong.
     */
    @Override
    public void onFavoriteDataLoaded(FavoriteDownloadMultiResp body) {
        if (isFromShortVideoFavoriteTab && isFirstEnterFavoritePage) {
            LogUtil.i(TAG, "onFavoriteDataLoaded");
            if (body != null && body.tiles != null) {
                final List<DataTile> dataTileList = body.tiles;
                int totalCount = body.totalCount;
                List<TileShowBean> tiles = new ArrayList<>();
                for (int i = 0; i < dataTileList.size(); i++) {
                    DataTile dataTile = dataTileList.get(i);
                    if (dataTile != null && TextUtils.equals(dataTile.typeCode, "10012")) {
                        tiles.add(new TileShowBean(dataTile));
                    }
                }
                LogUtil.i(TAG, "onFavoriteDataLoaded totalCount:", totalCount, "columns size:", tiles.size());

                final ShortVideoShowBean shortVideoPlayInfo = new ShortVideoShowBean();
                shortVideoPlayInfo.setId(Long.parseLong(mProgramId));
                shortVideoPlayInfo.setVideoTotal(totalCount);
                shortVideoPlayInfo.setVideos(tiles);

                mUiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        readyShortCategoryData(shortVideoPlayInfo, true);
                        isFirstEnterFavoritePage = false;
                    }
                });
            }
        } else {
            updateCollectionFavoriteState(mSelectedCategoryIndex);
            if (mShortCategoryDetailView != null) {
                mShortCategoryDetailView.reFreshFavoriteStates();
            }
        }
    }

    /**
     * Chooses the first request by type code. Education-business and knowledge-point codes go to
     * startLoadEduData. 1009 and 1025 load page 1 of a single video list at category index 0. 1020
     * and 1011 load a category list focused on the out ids. 26001 loads a creator detail, 98109
     * starts the voice search, and 98116 loads a category list by query. Unknown codes are only
     * logged.
     */
    private void startLoadData() {

        if (CommonShortVideoUtil.isEduBusiness(mTypeCode) || CommonShortVideoUtil.isEduKnowledgePoint(mTypeCode)) {
            startLoadEduData();
        } else {
            switch (mTypeCode) {
                case "1009":
                case "1025":
                    ShortCategoryDetailModel.loadShortVideoList(0, mProgramId, 1, true, "", this, mTypeCode, "", mSceneCode);
                    break;
                case "1020":
                case "1011":
                    ShortCategoryDetailModel.loadShortVideoCategoryList(mProgramId, String.valueOf(mOutShortMediaId), String.valueOf(mOutVideoId), this);
                    break;
                case "26001":
                    if (mTile != null) {
                        ShortCategoryDetailModel.getCreatorDetail(String.valueOf(mTile.getId()), mTile.getTypeCode(), mTile.getProductCode(), true, this);
                    }
                    break;
                case "98109":
                    startLoadVoiceRelatedTask(mQuery, 1, true);
                    break;
                case "98116":
                    ShortCategoryDetailModel.loadVCACategoryList(mQuery, this);
                    break;
                default:
                    LogUtil.e(TAG, "startLoadData|未识别的mTypeCode=", mTypeCode);
                    break;
            }
        }
    }

    /**
     * Education codes split into two groups. The first group loads page 1 of a single video list,
     * and the second loads a category list focused on the out ids. Both pass the current textbook
     * version and term.
     */
    private void startLoadEduData() {

        switch (mTypeCode) {
            case "2010":
            case "2018":
            case "31004":
            case "36000":
                ShortCategoryDetailModel.loadEduShortVideoList(0, mProgramId, 1, true, "", this, mProductCode, mTypeCode, "", mTextBookVersionId, mTermId);
                break;
            case "2011":
            case "2019":
            case "31005":
            case "36001":
                ShortCategoryDetailModel.loadEduShortCategoryList(mProductCode, mProgramId, String.valueOf(mOutShortMediaId), String.valueOf(mOutVideoId), this, mTextBookVersionId, mTermId);
                break;
            default:
                LogUtil.e(TAG, "startLoadData|未识别的mTypeCode=", mTypeCode);
                break;
        }
    }

    /**
     * Builds the voice search parameters and sends the request only when this page of the query is
     * not yet recorded, then records it. The query string serves as the category key in
     * mMapSetLoadPage. For example, page 2 requested twice: the second call finds 2 in the set and
     * sends nothing.
     */
    private void startLoadVoiceRelatedTask(String categoryId, int pageNum, boolean isFirstPage) {

        LogUtil.d(TAG, "fwqq startLoadVoiceRelatedTask pageNum=", pageNum, ", isFirst=", isFirstPage);

        Map<String, String> params = new HashMap<>();
        params.put("query", categoryId);
        params.put("page", String.valueOf(pageNum));
        params.put("searchPlatform", "tv");
        params.put("sceneCode", String.valueOf(0));
        params.put("productCode", "1");
        // The sequence is the current time in seconds, so each request carries a fresh value.
        params.put("sequence", String.valueOf(SystemTime.currentTimeSeconds()));
        if (!TextUtils.isEmpty(mVoiceVcaTitle)) {
            params.put("voiceTitle", mVoiceVcaTitle);
        }
        params.put("smartGuarantee", "1");

        if (!hasSubDataLoadingPageByCategoryID(categoryId, pageNum)) {

            ShortCategoryDetailModel.startLoadVoiceRelatedTask(params, isFirstPage, this);
            saveSubDataLoadingPageByCategoryID(categoryId, pageNum);
        }
    }

    /**
     * Takes the category and video ids from the short-media entry at the position stored in the
     * vod info. A position past the end falls back to entry 0, so a tile with 3 entries and
     * position 5 uses entry 0. With no entries the ids stay unchanged.
     */
    private void getShortMediaInnfoWhenClick(TileShowBean tileShowBean) {

        int index = tileShowBean.getVodInfo().getShortMediaInfoPosition();
        List<DataShortMedia> dataShortMedias = tileShowBean.getShortMediaInfo();

        if (dataShortMedias != null && dataShortMedias.size() > 0) {
            if (index >= dataShortMedias.size()) {
                index = 0;
            }
            DataShortMedia dataShortMedia = dataShortMedias.get(index);
            mOutShortMediaId = dataShortMedia.getShortMediaId();
            mOutVideoId = dataShortMedia.getVideoId();
        }

        LogUtil.i(TAG, "getShortMediaInnfoWhenClick|index = ", index, ", mOutShortMediaId = ", mOutShortMediaId, ", mOutVideoId=" + mOutVideoId);
    }

    private void getIntentFromWhere(Bundle savedInstanceState) {
        // falls back to srcPackageName, then resourcePackageName, when fromWhere is empty
        mIntentFromWhere = savedInstanceState.getString("fromWhere", null);
        if (TextUtils.isEmpty(mIntentFromWhere)) {
            mIntentFromWhere = savedInstanceState.getString("srcPackageName", null);
        }
        if (TextUtils.isEmpty(mIntentFromWhere)) {
            mIntentFromWhere = savedInstanceState.getString("resourcePackageName", null);
        }
    }

    @Override
    public List<ShortVideoShowBean> getShortCategoryList() {
        return mShortCategoryList;
    }

    /**
     * Returns the selected category, first swapping in the cached tile list when it is longer than
     * the bean's own list, so pages loaded later become visible. For example, a bean with 20
     * videos and a cache of 40 now reports 40. Returns null when there is no list or the index is
     * past its end.
     */
    @Override
    public ShortVideoShowBean getCurrentShortVideoPlayInfo() {

        ShortVideoShowBean shortVideoShowBean = null;
        if (mShortCategoryList == null || mSelectedCategoryIndex >= mShortCategoryList.size()) {
            return shortVideoShowBean;
        }

        shortVideoShowBean = mShortCategoryList.get(mSelectedCategoryIndex);
        if (shortVideoShowBean != null) {
            List<TileShowBean> newDataList = mCachedSecondListData.get(String.valueOf(shortVideoShowBean.getId()));
            if (null != shortVideoShowBean.getVideos() && null != newDataList && newDataList.size() > shortVideoShowBean.getVideos().size()) {
                // the cached list holds more items, so it replaces the category's videos
                LogUtil.i(TAG, "tileShowBeans.size=", newDataList.size(), ", shortVideoShowBeanSize=", shortVideoShowBean.getVideos().size());
                shortVideoShowBean.setVideos(newDataList);
            }
        }
        return shortVideoShowBean;
    }

    /**
     * False unless the user is logged in and both a playing tile and the favorite manager exist.
     * Otherwise it returns the manager's praise state for the playing tile.
     */
    @Override
    public boolean showLikeAnimation() {
        boolean isLiked = false;
        if (!VodLoginUtils.isHiLoginStatus()) {
            return isLiked;
        }
        TileShowBean mPlayingTile = getPlayingContentSourceItem();
        if (mPlayingTile == null || mFavoriteManager == null) {
            return isLiked;
        } else {
            isLiked = mFavoriteManager.getPraiseState(mPlayingTile);
            return isLiked;
        }
    }

    /**
     * Returns the selected category's own video list without the cache merge done by
     * getCurrentShortVideoPlayInfo, so it can be shorter than the cached list.
     */
    @Override
    public List<TileShowBean> getCurrentShortVideoList() {
        List<TileShowBean> tileShowBeans = null;
        if (mShortCategoryList == null || mSelectedCategoryIndex >= mShortCategoryList.size()) {
            return null;
        }

        ShortVideoShowBean shortVideoShowBean = mShortCategoryList.get(mSelectedCategoryIndex);
        tileShowBeans = shortVideoShowBean.getVideos();
        return tileShowBeans;
    }

    /**
     * Reads through getCurrentShortVideoPlayInfo, so paged-in items are reachable. Out-of-range or
     * missing data gives null.
     */
    @Override
    public TileShowBean getCurrentVideo(int index) {

        TileShowBean tileShowBean = null;
        ShortVideoShowBean shortVideoShowBean = getCurrentShortVideoPlayInfo();
        if (shortVideoShowBean != null && shortVideoShowBean.getVideos() != null && index < shortVideoShowBean.getVideos().size()) {
            tileShowBean = shortVideoShowBean.getVideos().get(index);
        }
        return tileShowBean;
    }

    @Override
    public BasePlayInfo getVideoInfo() {
        BasePlayInfo basePlayInfo = null;
        if (mVideoView != null) {
            basePlayInfo = mVideoView.getVideoInfo();
        }
        return basePlayInfo;
    }

    @Override
    public FavoriteManager getFavoriteManager() {
        return mFavoriteManager;
    }

    /**
     * With a category list, returns the bean at the index after setting its videos to the cached
     * list for its id. That list is null when nothing is cached yet. Without a category list the
     * index is ignored and mShortVideoShowBean is returned.
     */
    @Override
    public ShortVideoShowBean getShortVideoPlayInfo(int index) {

        LogUtil.d(TAG, "fwqq getShortVideoPlayInfo isHasCategoryList=", isHasCategoryList);
        if (isHasCategoryList) {
            if (mShortCategoryList == null || mShortCategoryList.size() <= 0 || index >= mShortCategoryList.size()) {
                return null;
            } else {
                ShortVideoShowBean shortVideoShowBean = mShortCategoryList.get(index);
                if (shortVideoShowBean != null) {
                    shortVideoShowBean.setVideos(mCachedSecondListData.get(String.valueOf(shortVideoShowBean.getId())));
                }
                return shortVideoShowBean;
            }
        } else {
            return mShortVideoShowBean;
        }
    }

    /**
     * Builds a position-to-tile map for the selected category from the cache. Pages without a
     * category list read the cache under mProgramId, because their single bean is stored with the
     * program id. Returns an empty map, never null, when nothing is cached.
     */
    @Override
    public Map<Integer, TileShowBean> getCurrentContentSourceItemMap() {
        Map<Integer, TileShowBean> contentSourceItemMap = new HashMap<>();
        if (isHasCategoryList) {
            ShortVideoShowBean shortVideoPlayInfo = null;
            if (mShortCategoryList != null && mSelectedCategoryIndex < mShortCategoryList.size() && mShortCategoryList.get(mSelectedCategoryIndex) != null) {
                shortVideoPlayInfo = mShortCategoryList.get(mSelectedCategoryIndex);
            }
            LogUtil.i(TAG, "getCurrentContentSourceItemMap shortVideoPlayInfo:", shortVideoPlayInfo);
            if (shortVideoPlayInfo != null && mCachedSecondListData != null) {
                List<TileShowBean> tileShowBeans = mCachedSecondListData.get(String.valueOf(shortVideoPlayInfo.getId()));
                if (tileShowBeans != null) {
                    for (int i = 0; i < tileShowBeans.size(); i++) {
                        contentSourceItemMap.put(i, tileShowBeans.get(i));
                    }
                }
            }
        } else {
            if (mCachedSecondListData != null && mProgramId != null) {
                LogUtil.i(TAG, "getCurrentContentSourceItemMap mProgramId:", mProgramId);
                List<TileShowBean> tileShowBeans = mCachedSecondListData.get(mProgramId);
                if (tileShowBeans != null) {
                    for (int i = 0; i < tileShowBeans.size(); i++) {
                        contentSourceItemMap.put(i, tileShowBeans.get(i));
                    }
                }
            }
        }
        return contentSourceItemMap;
    }

    /**
     * Same as getContentSourceItemMap for mPlayingCategoryIndex. Next-video lookups use it, so
     * positions refer to the playing category even while the user browses another.
     */
    public Map<Integer, TileShowBean> getPlayingContentSourceItemMap() {
        Map<Integer, TileShowBean> contentSourceItemMap = new HashMap<>();

        ShortVideoShowBean shortVideoPlayInfo = null;
        if (mShortCategoryList != null && mPlayingCategoryIndex < mShortCategoryList.size() && mShortCategoryList.get(mPlayingCategoryIndex) != null) {
            shortVideoPlayInfo = mShortCategoryList.get(mPlayingCategoryIndex);
        }
        LogUtil.i(TAG, " mSelectedCategoryIndex", mPlayingCategoryIndex);
        if (shortVideoPlayInfo != null && mCachedSecondListData != null && mCachedSecondListData.get(String.valueOf(shortVideoPlayInfo.getId())) != null) {
            List<TileShowBean> dataTiles = mCachedSecondListData.get(String.valueOf(shortVideoPlayInfo.getId()));
            LogUtil.d(TAG, " dataTiles--", dataTiles == null ? "" : dataTiles.size());
            if (dataTiles != null) {
                for (int i = 0; i < dataTiles.size(); i++) {
                    contentSourceItemMap.put(i, dataTiles.get(i));
                }
            }
        }

        return contentSourceItemMap;
    }

    /**
     * 获取分类索引对应的数据
     *
     * @param categoryIndex index of the category
     * @return the cached tiles of that category, keyed by position
     */
    public Map<Integer, TileShowBean> getContentSourceItemMap(int categoryIndex) {
        Map<Integer, TileShowBean> contentSourceItemMap = new HashMap<>();

        ShortVideoShowBean shortVideoPlayInfo = null;
        if (mShortCategoryList != null && categoryIndex < mShortCategoryList.size() && mShortCategoryList.get(categoryIndex) != null) {
            shortVideoPlayInfo = mShortCategoryList.get(categoryIndex);
        }
        LogUtil.i(TAG, " mSelectedCategoryIndex", categoryIndex);
        if (shortVideoPlayInfo != null && mCachedSecondListData != null && mCachedSecondListData.get(String.valueOf(shortVideoPlayInfo.getId())) != null) {
            List<TileShowBean> dataTiles = mCachedSecondListData.get(String.valueOf(shortVideoPlayInfo.getId()));
            LogUtil.d(TAG, " dataTiles--", dataTiles == null ? "" : dataTiles.size());
            if (dataTiles != null) {
                for (int i = 0; i < dataTiles.size(); i++) {
                    contentSourceItemMap.put(i, dataTiles.get(i));
                }
            }
        }

        return contentSourceItemMap;
    }

    @Override
    public int getPlayingVideoIndex() {
        return mPlayingVideoIndex;
    }

    @Override
    public int getPlayingCategoryIndex() {
        return mPlayingCategoryIndex;
    }

    @Override
    public int getSelectedCategoryIndex() {
        return mSelectedCategoryIndex;
    }

    @Override
    public TileShowBean getPlayingContentSourceItem() {
        return mPlayDatatile;
    }

    /**
     * update the current favorite collection state
     */
    @Override
    public void updateCollectionFavoriteState(int index) {
        LogUtil.i(TAG, "updateCollectionFavoriteState mSelectedCategoryIndex:", mSelectedCategoryIndex, "index:", index);
        if (mFavoriteManager != null) {
            boolean favoriteState;
            if (isHasCategoryList) {
                favoriteState = mFavoriteManager.getFavoriteState(mProgramId, mTypeCode);
            } else {
                favoriteState = mFavoriteManager.getFavoriteState(mShortVideoShowBean);
            }
            updateFavoriteCollectionBtn(favoriteState);
            favoriteColAfterLogin(favoriteState);
        }
    }

    /**
     * If a collection favorite was requested while logged out and the user is now logged in, it
     * shows a toast when the collection is already a favorite, or else sends the toggle. The
     * pending flag is cleared in both cases, so the replay happens once.
     */
    private void favoriteColAfterLogin(boolean state) {
        LogUtil.i(TAG, "favoriteColAfterLogin mNeedFavoriteCollection:", mNeedFavoriteCollection, "isFavorite:", state);
        if (!VodLoginUtils.isHiLoginStatus()) {
            return;
        }

        if (mNeedFavoriteCollection) {
            if (state) {
                ToastHelper.makeText(getContext(), R.string.common_impunite_collected, 2000).show();
            } else {
                postFavoriteCollections(null);
            }
            mNeedFavoriteCollection = false;
        }
    }

    /**
     * Item-level version of favoriteColAfterLogin. It replays a postponed item favorite once after
     * login and clears the pending flag.
     */
    private void favoriteItemAfterLogin(boolean state) {
        LogUtil.i(TAG, "favoriteItemAfterLogin mNeedFavoriteItem:", mNeedFavoriteItem, "isFavorite:", state);
        if (!VodLoginUtils.isHiLoginStatus()) {
            return;
        }

        if (mNeedFavoriteItem) {
            if (state) {
                ToastHelper.makeText(getContext(), R.string.common_impunite_collected, 2000).show();
            } else {
                postFavoriteItem(null);
            }
            mNeedFavoriteItem = false;
        }
    }

    /**
     * Sends the item favorite again after third-party account binding has finished.
     */
    public void favoriteItemAfterBindKuGou() {
        postFavoriteItem(null);
    }

    /**
     * 对当前合集进行收藏或取消收藏操作
     */
    @Override
    public void postFavoriteCollections(View v) {
        TileShowBean playingTile = getPlayingContentSourceItem();
        if (playingTile == null) {
            return;
        }
        LogReportManager.transformProductCode(playingTile.getProductCode());
        if (TextUtils.equals("83012", playingTile.getTypeCode())) {
            Product product = Product.MUSIC;
        }

        if (v == null) {
            report202000(null, !mIsFavoritedCollection ? getContext().getString(R.string.common_imp_short_video_collect_collections) : getContext().getString(R.string.common_imp_short_video_has_collect_collections), "9900", "", true, "");
        } else {
            report202000(null, !mIsFavoritedCollection ? getContext().getString(R.string.common_imp_short_video_collect_collections) : getContext().getString(R.string.common_imp_short_video_has_collect_collections), "9900", "", true, v, "BUTTON", "collect_list_ele", null, "");
        }

        if (!VodLoginUtils.isHiLoginStatus()) {
            mNeedFavoriteCollection = true;
            startLoginUi();
            return;
        }
        if (mFavoriteManager == null) {
            return;
        }

        // Optimistic flip: the UI shows the new state before the server answers, and the upload
        // callbacks correct it if needed.
        mIsFavoritedCollection = !mIsFavoritedCollection;
        if (mIsFavoritedCollection) {
            ToastHelper.makeText(getContext(), R.string.common_impunite_collected, 2000).show();
        } else {
            ToastHelper.makeText(getContext(), R.string.common_imp_unite_uncollected, 2000).show();
        }
        updateFavoriteCollectionBtn(mIsFavoritedCollection);
        if (isHasCategoryList) {
            mFavoriteManager.postFavorite(mProgramId, mShortCategoryShowBean, mPlayDatatile, new FavoriteManager.UploadFavoriteResult() {

                @Override
                public void onSuccess(boolean isFavorite) {
                    updateFavoriteCollectionBtn(isFavorite);
                }

                @Override
                public void onFailure(boolean isFavorite) {
                    updateFavoriteCollectionBtn(isFavorite);
                }

                @Override
                public void unBindKuGou(KgThirdBindInfoReply kgThirdBindInfoReply) {
                }
            });
        } else {
            mFavoriteManager.postFavorite(mShortVideoShowBean, mPlayDatatile, new FavoriteManager.UploadFavoriteResult() {

                @Override
                public void onSuccess(boolean isFavorite) {
                    updateFavoriteCollectionBtn(isFavorite);
                }

                @Override
                public void onFailure(boolean isFavorite) {
                    updateFavoriteCollectionBtn(isFavorite);
                }

                @Override
                public void unBindKuGou(KgThirdBindInfoReply kgThirdBindInfoReply) {
                }
            });
        }
    }

    /**
     * Stores the state right away so later reads see it, and posts the view update to the UI
     * thread.
     */
    private void updateFavoriteCollectionBtn(final boolean isFavorite) {
        mIsFavoritedCollection = isFavorite;
        if (mShortCategoryDetailView != null && mUiHandler != null) {
            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mShortCategoryDetailView != null) {
                        mShortCategoryDetailView.updateCollectionFavoriteState(isFavorite);
                    }
                }
            });
        }
    }


    /**
     * Music MV tiles (type 83012) are checked asynchronously through the music favorite callback,
     * and all other tiles synchronously from the manager. Both paths store the state, replay a
     * pending item favorite and pass the state to the caller's callback. Null items or a missing
     * manager do nothing.
     */
    @Override
    public void updateItemFavoriteState(TileShowBean item, PosterListView.IGetItemStateCallBack callBack) {
        if (item == null || mFavoriteManager == null) {
            return;
        }
        if (TextUtils.equals(item.getTypeCode(), "83012")) {
            getFavoriteManager().getFavoriteState(item, new IFavoriteCheckCallback() {
                @Override
                public void checkResult(boolean isCollect, String s, String s1, String s2) {
                    LogUtil.i(TAG, "updateItemFavoriteState.item:", isCollect);
                    mIsFavoritedItem = isCollect;
                    favoriteItemAfterLogin(mIsFavoritedItem);
                    if (callBack != null) {
                        callBack.updateItemFavoriteState(mIsFavoritedItem);
                    }
                }
            });
        } else {
            boolean isFavorite = mFavoriteManager.getFavoriteState(item);
            mIsFavoritedItem = isFavorite;
            favoriteItemAfterLogin(mIsFavoritedItem);
            if (callBack != null) {
                callBack.updateItemFavoriteState(mIsFavoritedItem);
            }
        }
    }

    @Override
    public boolean getPlayingItemFavoriteState() {
        return mIsFavoritedItem;
    }

    /**
     * Reports with the music product for 83012 tiles and VOD otherwise, and passes the tile id as
     * the source id for education media. After the login check it flips the button at once and
     * uploads. Success shows a toast for the final state. unBindKuGou handles a music account that
     * is not bound: with no login it opens the account login with request code 1008, with an
     * over-invalid token the bind page with 1009, and otherwise it rebinds the SDK and retries
     * this method when the rebind succeeds.
     */
    @Override
    public void postFavoriteItem(View view) {
        TileShowBean playingContentSourceItem = getPlayingContentSourceItem();
        Product product = Product.VOD;
        if (playingContentSourceItem != null && TextUtils.equals("83012", playingContentSourceItem.getTypeCode())) {
            product = Product.MUSIC;
        }
        String srcId = (playingContentSourceItem != null && CommonShortVideoUtil.isEduBusinessMedia(playingContentSourceItem.getProductCode())) ? String.valueOf(playingContentSourceItem.getId()) : "";
        if (view == null) {
            report202000(product,
                    !mIsFavoritedItem ? getContext().getString(R.string.common_short_video_collect_video) : getContext().getString(R.string.common_short_video_collected_video), "9900", srcId, false, "");
        } else {
            report202000(product, !mIsFavoritedItem ? getContext().getString(R.string.common_short_video_collect_video) : getContext().getString(R.string.common_short_video_collected_video), "9900", srcId, false, view, "BUTTON",
                    "collect_ele", null, "");
        }
        if (!VodLoginUtils.isHiLoginStatus()) {
            mNeedFavoriteItem = true;
            startLoginUi();
            return;
        }
        if (mFavoriteManager == null) {
            return;
        }
        // The button shows the toggled state before upload, and both callbacks then set it to the
        // manager's answer.
        updateFavoriteItemBtn(!mIsFavoritedItem);
        mFavoriteManager.postFavorite(mPlayDatatile, new FavoriteManager.UploadFavoriteResult() {
            @Override
            public void onSuccess(boolean isFavorite) {
                LogUtil.i(TAG, "onSuccess:", isFavorite);
                updateFavoriteItemBtn(isFavorite);
                if (isFavorite) {
                    ToastHelper.makeText(getContext(), com.ju.component.common.imp.R.string.common_impunite_collected, 2000)
                            .show();
                } else {
                    ToastHelper.makeText(getContext(), com.ju.component.common.imp.R.string.common_imp_unite_uncollected, 2000)
                            .show();
                }
            }

            @Override
            public void onFailure(boolean isFavorite) {
                LogUtil.i(TAG, "onFailure:", isFavorite);
                updateFavoriteItemBtn(isFavorite);
            }

            @Override
            public void unBindKuGou(KgThirdBindInfoReply thirdBindInfoReply) {

                if (AccountManager.getInstance().getLoginStatus() != 1) {
                    // 提示登录
                    LogUtil.i(TAG, "postFavorite unBindKuGou REQUEST_CODE_LOGIN_JUUI_FAVORITE: ", thirdBindInfoReply);
                    KuGouBindUtil.loginJUUIPage(getContext(), 1008);
                } else {
                    if (thirdBindInfoReply != null && thirdBindInfoReply.isOverTokenInvalid()) {
                        LogUtil.i(TAG, "postFavorite unBindKuGou isOverTokenInvalid: ", thirdBindInfoReply);
                        KuGouBindUtil.jump2BindKuGou(getContext(), 1009);
                    } else {
                        KuGouAccountUtil.rebindKgSdk(aBoolean -> {
                            LogUtil.i(TAG, "postFavorite unBindKuGou rebindKgSdk: ", aBoolean);
                            if (aBoolean) {
                                postFavoriteItem(null);
                            } else {
                                JuToast.showToast(getContext(), R.string.common_short_video_collect_fail, 2000);
                            }
                        });
                    }

                }

            }
        });
    }

    /**
     * Stores the state and posts the view update with the playing video index, so the mark lands
     * on the playing row.
     */
    private void updateFavoriteItemBtn(final boolean isFavorite) {
        LogUtil.i(TAG, "updateFavoriteItemBtn:", isFavorite);
        mIsFavoritedItem = isFavorite;
        if (mUiHandler != null) {
            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (null != mShortCategoryDetailView) {
                        mShortCategoryDetailView.updateItemFavoriteState(isFavorite, mPlayingVideoIndex);
                    }
                }
            });
        }
    }

    /**
     * Needs the favorite manager. It reports the click with the text of the action about to happen
     * (cancel when the tile is already praised). A logged-out user goes to login without a pending
     * flag, so the like is not retried after login. On success the toast and the like count update
     * are posted to the UI thread, and a failure is only logged.
     */
    @Override
    public void postLikeItem(int position, View view) {
        if (mFavoriteManager == null) {
            return;
        }
        LogUtil.i(TAG, "postLikeItem:", position);
        TileShowBean playingContentSourceItem = getPlayingContentSourceItem();
        Product product = Product.VOD;
        if (playingContentSourceItem != null && TextUtils.equals("83012", playingContentSourceItem.getTypeCode())) {
            product = Product.MUSIC;
        }
        boolean forceLike = mFavoriteManager.getPraiseState(playingContentSourceItem);
        report202000(product, getContext().getString(forceLike ? R.string.common_cancel_praise : R.string.common_praise), "9900", "", false, view, "BUTTON", "like_ele", null, "");
        if (!VodLoginUtils.isHiLoginStatus()) {
            startLoginUi();
            return;
        }
        if (playingContentSourceItem != null) {
            mFavoriteManager.postPraise(playingContentSourceItem, new FavoriteManager.UploadPriseResult() {
                @Override
                public void onSuccess(final boolean state, final long totalLikes) {
                    if (null != mUiHandler) {
                        mUiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (null != mShortCategoryDetailView) {
                                    ToastHelper.makeText(getContext(), state ? getContext().getString(R.string.common_unite_praised) : getContext().getString(R.string.common_unite_unPraised), 2000).show();
                                    mShortCategoryDetailView.updateLikeStatus(state, totalLikes, view);
                                }
                            }
                        });
                    }
                }

                @Override
                public void onFailure(boolean isFavorite) {
                    LogUtil.i(TAG, "postPraise failed");
                }
            });
        }

    }

    /**
     * Reports the definition-VIP click to three reporters, then opens the music VIP page with the
     * pay-entry parameters and request code 1010. Log fields default to "-1" when the playing tile
     * or its log info is missing. For objectId, a tile of type 83012 with id 0 gives "83012_0",
     * and any positive id gives "-1".
     */
    @Override
    public void jump2VipPage(View view) {
        LogUtil.i(TAG, "jump2VipPage");
        String definitionDesc = getContext().getResources().getString(R.string.common_definition_1080p);
        String curPageprductCode = "-1";
        String curPageId = "-1";
        String parentId = "-1";
        String curPageType = "-1";
        if (null != mPlayDatatile) {
            curPageprductCode = mPlayDatatile.getThirdSrcId();
            if (null != mPlayDatatile.getLogInfo()) {
                //取logInfo中的parentid
                LogInfo logInfo = mPlayDatatile.getLogInfo();
                parentId = logInfo.getParentid();
                curPageType = logInfo.getCurpagetype();
                curPageId = logInfo.getCurpageid();
            }
        }
        HashMap<String,String> map=getfinalHashMap();
        map.put("thirdobjectid","-1");
        map.put("thirdcurpageid",curPageprductCode);
        LogReporter.getInstance().report(new SecondPageClickLogInfo.Builder()
                .addition(ReporterV2Utils.addition())
                .algid("-1")
                .columnid("-1")
                .component("-1")
                .curpageid(curPageId)
                .curpagetype(curPageType)
                .extra("-1")
                .extracode("-1")
                .objectid(definitionDesc)
                .objecttype("9900")
                .original("-1")
                .parentid(parentId)
                .parenttype("-1")
                .posindex(-1)
                .productcode(LogReportUtils.product2ProductCode(Product.MUSIC))
                .thirdobjectid("-1")
                .thirdcurpageid(curPageprductCode)
                .sequence("-1")
                .recinfo("-1")
                .previous_recinfo("-1")
                .sourcetype("-1")
                .sourceid("-1")
                .index("-1")
                .rowindex(-1)
                .userpkg("-1")
                .elementtype("VIP")
                .elementView(view,"definition_choice_ele", null)
                .build());
        LogReportManager.getInstance().reportButton_202000(
                Product.MUSIC,
                curPageType,
                curPageId,
                "9900",
                definitionDesc,
                "-1",
                "-1",
                "-1",
                "-1",
                parentId,
                "-1",
                map
        );

        String uid = mMusicHelper.getVipId();
        String productName = getContext().getResources().getString(R.string.common_imp_resolution) + "_41";
        HashMap<String, String> hashMap = new HashMap<>();
        String objectId;
        if (null != mPlayDatatile) {
            if (mPlayDatatile.getId() > 0) {
                objectId = "-1";
            } else {
                objectId = mPlayDatatile.getTypeCode() + "_" + mPlayDatatile.getId();
            }
            hashMap.put("curpageproductcode", mPlayDatatile.getProductCode());
            hashMap.put("thirdcurpageid", !TextUtils.isEmpty(mPlayDatatile.getThirdSrcId()) ? mPlayDatatile.getTypeCode() + "_" + mPlayDatatile.getThirdSrcId() : "-1");

        } else {
            objectId = "-1";
            hashMap.put("curpageproductcode", "-1");
            hashMap.put("thirdcurpageid", "-1");
        }

        DetailPageClickReporter.reportButtonV2_203000("83",
                "-1",
                curPageType,
                curPageId,
                "98128",
                objectId,
                "1010",
                uid,
                "\u8d85\u6e05",
                "-1",
                hashMap);

        LogReportManager.getInstance().reportButton_203000(
                Product.MUSIC,
                "-1",
                curPageType,
                curPageId,
                "98128",
                objectId,
                "1010",
                uid,
                "\u8d85\u6e05",
                "-1",
                "-1",
                hashMap
        );
        String allParams = CommonUtil.getPayEntryParams(203000, "98128", objectId
                , "1010", uid, productName,
                "-1", "-1", curPageType, curPageId, null, hashMap);
        mMusicHelper.jumpToVipPage(getContext(), allParams, 1010);
    }

    /**
     * Recommendation fields come from the launch tile's log info, with "-1" for any missing value.
     * The other fields are always "-1".
     */
    private HashMap<String,String> getfinalHashMap() {
        HashMap<String,String> map=new HashMap<>();
        if (mTile != null && mTile.getLogInfo() != null
                && !TextUtils.isEmpty(mTile.getLogInfo().getRecInfo())) {
            map.put("recinfo", mTile.getLogInfo().getRecInfo());
        } else {
            map.put("recinfo","-1");
        }
        if (mTile != null && mTile.getLogInfo() != null
                && !TextUtils.isEmpty(mTile.getLogInfo().previous_recinfo)) {
            map.put("previous_recinfo", mTile.getLogInfo().previous_recinfo);
        } else {
            map.put("previous_recinfo","-1");
        }
        map.put("sourcetype","-1");
        map.put("sourceid","-1");
        map.put("index","-1");
        map.put("sequence","-1");

        return map;
    }

    /**
     * Needs a playing tile whose music MV info has a song id above 0. It reports the click and
     * opens the music play page with the song id and the launch tile's type code (default "1009")
     * and id.
     */
    @Override
    public void jump2MusicPlay(View view) {
        LogUtil.i(TAG, "jump2MusicPlay");
        TileShowBean playingContentSourceItem = getPlayingContentSourceItem();
        if (null == playingContentSourceItem) {
            LogUtil.e(TAG, "jump2MusicPlay playingContentSoureItem is null");
            return;
        }
        DataMusicInfo.MvInfo musicMvInfo = playingContentSourceItem.getMusicMvInfo();
        if (musicMvInfo == null || musicMvInfo.songId <= 0) {
            LogUtil.e(TAG, "jump2MusicPlay musicMvInfo is null");
            return;
        }
        if (view == null) {
            report202000(Product.MUSIC, String.valueOf(musicMvInfo.songId), "83012", "\u542c\u97f3\u4e50", false, "");
        } else {
            report202000(Product.MUSIC, String.valueOf(musicMvInfo.songId), "83012", "\u542c\u97f3\u4e50", false, view, "PLAY_PAGE",
                    "listen_music_ele", null, "");
        }
        JuUriRequest request = new JuUriRequest(getContext(), "Music", "/musicPlayActivity");
        request.putExtra("musicType", "SHORT_VIDEO_LISTEN");
        request.putExtra("songId", String.valueOf(musicMvInfo.songId));
        request.putExtra("resourceTypeCode", getTile() != null ? getTile().getTypeCode() : "1009");
        request.putExtra("shortVideoId", getTile() != null ? String.valueOf(getTile().getId()) : "");
        request.start();
    }

    /**
     * Wrapped in try because Long.parseLong throws for a null or non-numeric accompany id. Such an
     * id is caught and logged instead of opening the page.
     */
    @Override
    public void jump2KSingPlay(View view) {
        LogUtil.i(TAG, "jump2KSingPlay");
        try {
            TileShowBean playingContentSourceItem = getPlayingContentSourceItem();
            if (null == playingContentSourceItem) {
                LogUtil.e(TAG, "jump2KSingPlay playingContentSourceItem is null");
                return;
            }
            DataMusicInfo.MvInfo musicMvInfo = playingContentSourceItem.getMusicMvInfo();
            if (musicMvInfo == null || Long.parseLong(musicMvInfo.thirdAccompanyId) <= 0) {
                LogUtil.e(TAG, "jump2KSingPlay musicMvInfo.thirdAccompanyId is null");
                return;
            }

            Bundle params = new Bundle();
            // The search UUID is written into the tile's proper data before the tile is passed as
            // an extra, so the target page receives it.
            if (!TextUtils.isEmpty(mShortCategoryDetailView.getSearchUUID()) && playingContentSourceItem.getProperData() != null) {
                playingContentSourceItem.getProperData().putString("search_uuid", mShortCategoryDetailView.getSearchUUID());
            }

            if (view == null) {
                report202000(Product.HISING, String.valueOf(musicMvInfo.accompanyId), "14001", "\u53bbK\u6b4c", false, String.valueOf(musicMvInfo.thirdAccompanyId));
            } else {
                report202000(Product.HISING, String.valueOf(musicMvInfo.accompanyId), "14001", "\u53bbK\u6b4c", false, view, "PLAY_PAGE",
                        "k_go_to_ele", null, String.valueOf(musicMvInfo.thirdAccompanyId));
            }
            JuUriRequest request = new JuUriRequest(getContext(), "HiSing", "/hiSingPlayActivity");
            request.putExtra("JU_ACTIVITY_SERIALIZABLE_PARAMETER", playingContentSourceItem);
            params.putString("from", mTypeCode);
            params.putString("curPageId", getCurPageId());
            params.putLong("musicId", playingContentSourceItem.getId());
            params.putString("musicSrcId", musicMvInfo.srcId); // SRCID
            params.putString("accompany_id", musicMvInfo.thirdAccompanyId);// 对应KG的ID
            LogUtil.i(TAG, "jump2KSingPlay　thirdAccompanyId=", musicMvInfo.thirdAccompanyId);
            request.putExtras(params);
            request.start();
        } catch (Exception e) {
            LogUtil.e(TAG, "jump2KSingPlay e=", e.toString());
        }
    }

    /**
     * Marks the preview as ended so playerNeedStop holds playback, and shows the bind-required
     * error. A user who is not logged in gets the plain login with request code 6. A logged-in
     * user has the remote bind state checked, then the third-party login flow opens with request
     * code 7, flow type 1 when a third user id exists and 3 when it does not.
     */
    @Override
    public void jump2BindKuGou(boolean hiLogin) {
        LogUtil.i(TAG, "jump2BindKuGou hiLogin:", hiLogin);
        mPlayStatusInfo.isPreviewEnd = true;
        if (mShortCategoryDetailView != null) {
            mShortCategoryDetailView.showPlayErrorTip(getContext()
                    .getResources()
                    .getString(R.string.common_imp_play_error_kg_title), getContext()
                    .getResources()
                    .getString(R.string.common_imp_play_error_kg_des));
        }

        if (!hiLogin) {
            JuUriRequest juUriRequest3 = new JuUriRequest(getContext(), "AccountUI", "/lrentrance");
            juUriRequest3.activityRequestCode(6);
            juUriRequest3.putExtra("isShowHistory", true);
            juUriRequest3.start();
        } else {
            KgRemoteBindStateManager.getInstance().checkKgUserState(true, (isBind, reply, error, message) -> {
                boolean bindFlag = reply != null && !TextUtils.isEmpty(reply.thirdUserId);
                JuUriRequest juUriRequest3 = new JuUriRequest(getContext(), "AccountUI", "/lrentrance");
                juUriRequest3.putExtra("thirdLoginType", 2012);
                juUriRequest3.putExtra("thirdFlowType", !bindFlag ? 3 : 1);
                juUriRequest3.activityRequestCode(7);
                juUriRequest3.start();
            });
        }

    }

    /**
     * Result of the flows started by jump2BindKuGou. Code 6 checks the bind state after login: an
     * over-invalid token restarts binding, a bound account goes to handleLoginResult, and any
     * other answer rebinds the SDK and restarts playback whatever the rebind returned. Code 7
     * restarts playback only when bindStatus is 1.
     */
    @Override
    public void handleKuGouBindResult(int requestCode, int resultCode, Intent data) {
        LogUtil.i(TAG, "handleKuGouBindResult,requestCode:", requestCode, " resultCode:", resultCode);
        if (requestCode == 6) {
            if (AccountManager.getInstance().isHiLogined()) {
                KgRemoteBindStateManager.getInstance().checkKgUserState(false, (isBind, reply, error, message) -> {
                    if (reply != null && reply.isOverTokenInvalid()) {
                        LogUtil.i(TAG, "handleKuGouBindResult, isOverTokenInvalid: ", reply);
                        jump2BindKuGou(true);
                    } else if (isBind) {
                        // 绑定成功
                        LogUtil.i(TAG, "handleKuGouBindResult, success: ", reply);
                        handleLoginResult();
                    } else {
                        // 请求失败 重新登录kgsdk
                        KuGouAccountUtil.rebindKgSdk(aBoolean -> {
                            LogUtil.i(TAG, "handleKuGouBindResult, rebindKgSdk: ", aBoolean);
                            mPlayStatusInfo.reset(false);
                            handleViewStart();
                        });
                    }
                });
            }
        } else if (requestCode == 7) {
            boolean bindResult = data != null && data.getIntExtra("bindStatus", 0) == 1;
            if (bindResult) {
                // 绑定成功 前往播放
                mPlayStatusInfo.reset(false);
                handleViewStart();
            }
        }
    }

    /**
     * Does nothing when both values are unchanged. Otherwise it stores them, clears the page
     * records so page 1 can be requested again, and reloads from the start. The tile cache is not
     * cleared here. resetData does that.
     */
    @Override
    public void changeTextBookAndTerm(String textBookVersionId, String termId){
        if(TextUtils.equals(mTextBookVersionId, textBookVersionId) && TextUtils.equals(mTermId, termId)){
            return;
        }
        mTextBookVersionId = textBookVersionId;
        mTermId = termId;
        mMapSetLoadPage.clear();
        startLoadData();
    }

    /**
     * Result of the flows started from postFavoriteItem. Code 1008 checks the bind state after
     * login and, once bound or rebound, sends the favorite again, with a toast when the rebind
     * fails. Code 1009 sends the favorite and restarts playback when bindStatus is 1.
     */
    @Override
    public void handleCollectionKuGouBindResult(int requestCode, int resultCode, Intent data) {
        LogUtil.i(TAG, "handleCollectionKuGouBindResult,requestCode:", requestCode, " resultCode:", resultCode);
        if (requestCode == 1008) {
            if (AccountManager.getInstance().isHiLogined()) {
                KgRemoteBindStateManager.getInstance().checkKgUserState(false, (success, binded, currentKgUserStatus, msg) -> {
                    if (binded != null && binded.isOverTokenInvalid()) {
                        LogUtil.i(TAG, "handleCollectionKuGouBindResult, isOverTokenInvalid: ", binded);
                        KuGouBindUtil.jump2BindKuGou(getContext(), 1009);
                    } else if (success) {
                        LogUtil.i(TAG, "handleCollectionKuGouBindResult, success: ", binded);
                        postFavoriteItem(null);
                    } else {
                        KuGouAccountUtil.rebindKgSdk(rstRebind -> {
                            LogUtil.i(TAG, "handleCollectionKuGouBindResult, rebindKgSdk: ", rstRebind);
                            if (rstRebind) {
                                postFavoriteItem(null);
                            } else {
                                JuToast.showToast(getContext(), R.string.common_short_video_collect_fail, 2000);
                            }
                        });
                    }
                });
            }
        } else if (requestCode == 1009) {
            // 1009：重新绑定酷狗账号的回跳
            if (data == null) {
                return;
            }
            int bindResult = data.getIntExtra("bindStatus", 0);
            if (bindResult == 1) {
                postFavoriteItem(null);
                mPlayStatusInfo.reset(false);
                handleViewStart();
            }
        }
    }

    /**
     * Only a logged-in user continues. It allows rebinding the third-party account and restarts
     * playback from a reset status.
     */
    private void handleLoginResult() {
        if (!AccountManager.getInstance().isHiLogined()) {
            return;
        }
        KuGouBindUtil.allowKgAccountReBind();
        mPlayStatusInfo.reset(false);
        handleViewStart();
    }

    /**
     * After reporting the end of the preview, content with no VIP ids (knowledge points without
     * channel ids, or other content with an empty getVipId) is treated as a finished video and
     * playback moves on. Otherwise a positive preview limit marks the preview as ended, and a
     * limit of zero or less marks payment as required. fixPlayerState then finds playerNeedStop
     * true, and payment starts as a TRIAL_END entry.
     */
    @Override
    public void onPreviewComplete() {
        if (getVideoView() != null) {
            // 试看播放结束上报
            getVideoView().reportPlayEnd(true, false);
        }
        if(CommonShortVideoUtil.isEduKnowledgePoint(mTypeCode)){
            if(eduKnowledgeVipIdEmpty()){
                onVideoCompletion(mPlayStatusInfo.videoInfo, false);
                return;
            }

        }else {
            if(TextUtils.isEmpty(getVipId())){
                onVideoCompletion(mPlayStatusInfo.videoInfo, false);
                return;

            }
        }

        int playMediaLimit = mVideoView.getPreviewLimit();
        LogUtil.i(TAG, "onPreviewComplete playLimit = " + playMediaLimit);

        if(playMediaLimit > 0){ //试看限制大于0时标记试看结束，否则标记需要付费播放
            mPlayStatusInfo.isPreviewEnd = true;
        }else {
            mPlayStatusInfo.needPayForPlay = true;
        }

        fixPlayerState();
        startPay(CommonShortVideoUtil.PayEntry.TRIAL_END); //试看结束后继续拉起付费
    }

    /**
     * True only for knowledge points whose playing tile has no channel ids, or a null list.
     */
    private boolean eduKnowledgeVipIdEmpty(){
        return CommonShortVideoUtil.isEduKnowledgePoint(mTypeCode) &&
                (getEduKnowledgePointVips() == null || getEduKnowledgePointVips().size() == 0);
    }

    @Override
    public boolean isPreviewComplete() {
        return mPlayStatusInfo.isPreviewEnd;
    }

    @Override
    public boolean needPayForPlay() {
        return mPlayStatusInfo.needPayForPlay;
    }

    /**
     * Needs payment when the item is not bought and either the preview ended or the status says
     * payment is required.
     */
    @Override
    public boolean currentVideoNeedPayForPlay() {
        boolean needPayForPlay =  ! isBuyedResource() && isPreviewComplete();
        LogUtil.i(TAG, "currentVideoNeedPayForPlay needPayForPlay=", needPayForPlay);
        return !isBuyedResource() &&
                (isPreviewComplete() || (mPlayStatusInfo != null && mPlayStatusInfo.needPayForPlay));
    }

    @Override
    public boolean currentVideoPlayError() {
        if(mPlayStatusInfo != null){
            return mPlayStatusInfo.isPlayError;
        }

        return false;
    }

    @Override
    public PlayerVideoView getVideoView() {
        return mVideoView;
    }

    /**
     * Plays the current tile again at the same indexes without refreshing the list.
     */
    @Override
    public void restartCurrentVideo() {
        LogUtil.d(TAG, "restartCurrentVideo");
        playSelectVideo(mPlayDatatile, mPlayingCategoryIndex, mPlayingVideoIndex, false);
    }

    /**
     * Creates the favorite manager on first start, then applies the resume-or-stop check.
     */
    @Override
    public void handleViewStart() {
        LogUtil.i(TAG, "handleViewStart initFavoriteManager");
        initFavoriteManager();
        fixPlayerState();
    }

    /**
     * Restarts playback once after returning from a page that set mNeedBackForPlay, and only when
     * play info is still present.
     */
    @Override
    public void handleViewResume() {
        LogUtil.i(TAG, "handleViewResume mNeedBackForPlay:", mNeedBackForPlay);
        if (mNeedBackForPlay && mVideoView != null && mPlayStatusInfo != null &&
                mPlayStatusInfo.videoInfo != null) {
            preparePlayer(mPlayStatusInfo.videoInfo);
            mVideoView.start();
            mNeedBackForPlay = false;
        }
    }

    @Override
    public boolean dataIsOk() {
        return mShortCategoryList != null && mShortCategoryList.size() > 0;
    }

    @Override
    public boolean isPauseStatus() {
        return mVideoView != null && mVideoView.getStatus() == StatusManager.Status.PAUSE;
    }

    /**
     * Accepts a new intent only for a short-category bundle whose URI program id equals the
     * current category bean id. It then prepares the current video again and returns true. Any
     * mismatch or missing data returns false and leaves playback alone.
     */
    @Override
    public boolean handleNewIntent(Bundle data) {
        boolean isRightResId = false;
        if (data == null) {
            LogUtil.e(TAG, "handle new intent data is null");
            return false;
        }

        if (mShortVideoShowBean == null) {
            LogUtil.e(TAG, "handle new intent contentDetail is null or id is null");
            return false;

        }

        boolean isShortVideo = data.getBoolean("isShortCategory", false);
        LogUtil.i(TAG,"handleNewIntent isShortCategory = ",isShortVideo);
        if (isShortVideo) {
            Uri detailUri = (Uri) data.getParcelable("detailUri");
            if (detailUri == null) {
                return false;
            }
            String resId = detailUri.getQueryParameter("programSeriesId");
            isRightResId = String.valueOf(mShortVideoShowBean.getId()).equals(resId);
            if(isRightResId) {
                if (mPlayStatusInfo.videoInfo != null) {
                    preparePlayer(mPlayStatusInfo.videoInfo);
                } else {
                    LogUtil.e(TAG, "handleNewIntent videoInfo is null!");
                }
            }
        }
        return isRightResId;
    }

    @Override
    public boolean needShowDetail() {
        return supportSmallScreen();
    }

    @Override
    public boolean needTwoBackWhenFullScreenPlay() {
        //短视频支持小屏时退出详情页时直接退出，不支持小屏时需要点两次返回键才能退出
        return !supportSmallScreen();
    }

    @Override
    public boolean isDetailBuyed() {
        return isBuyedResource();
    }

    /**
     * After base handling it flags the error. A KTV-licensed error carrying 200003 in its code or
     * message sends the user to account binding. Otherwise an unbought video whose series fee is
     * "1" is marked as needing payment and payment opens. Any remaining error shows the error tip.
     */
    @Override
    public void handlePlayError(ErrorInfo errorInfo, String tipTitle, String tipMessage, boolean enableSwitchSource) {
        LogUtil.i(TAG, "handlePlayError errorInfo", errorInfo);
        super.handlePlayError(errorInfo, tipTitle, tipMessage, enableSwitchSource);
        if (mPlayStatusInfo != null) {
            mPlayStatusInfo.isPlayError = true;
        }
        if (errorInfo != null ){
            //200003：鉴权信息过期或错误，重新绑定酷狗登录态
            if(Tools.isKtvLicense(errorInfo.license) &&
                    (TextUtils.equals(errorInfo.what, "200003") ||
                            (errorInfo.message != null && errorInfo.message.contains("200003")))) {
                LogUtil.e(TAG, "CommonUtil.AUTHENTICATION_INFORMATION_OUT_OF_DATE_OR_WRONG\uff1a200003");
                jump2BindKuGou(true);
                return;
            }
        }

        if (!isDetailBuyed() && getVideoInfo() != null &&
                "1".equals(getVideoInfo().getSeriesFee())) {
            if (mPlayStatusInfo != null) {
                mPlayStatusInfo.needPayForPlay = true;
            }
            mShortCategoryDetailView.showVideoNeedPayTip();
            startPay();
            return;
        }

        //错误兜底：显示播放错误提示
        if (mShortCategoryDetailView != null) {
            mShortCategoryDetailView.showPlayErrorTip(tipTitle, tipMessage);
        }
    }

    /**
     * Describes the item that playNextVideo would play without playing it. When the next item is
     * in another category, mShortVideoShowBean is switched to that category and the tile comes
     * from its own list. Returns an empty item when nothing is found.
     */
    @Override
    public ContentSourceItem getNextContentSourceItem(final BasePlayInfo basePlayInfo) {
        ContentSourceItem item = new ContentSourceItem();
        final Map<Integer, TileShowBean> map = getPlayingContentSourceItemMap();
        TileShowBean dataTile = null;
        int index = 0;
        if (map != null && basePlayInfo != null) {
            ArrayList<Integer> pair = findTheNextOne(map, basePlayInfo);
            if(pair != null && pair.size() == 2) {
                int toPlayCategoryIndex = pair.get(0);
                index = pair.get(1);
                if (map != null) {
                    dataTile = map.get(index);
                }
                if (mShortCategoryList != null && toPlayCategoryIndex < mShortCategoryList.size()
                        && toPlayCategoryIndex != mPlayingCategoryIndex) {
                    mShortVideoShowBean = mShortCategoryList.get(toPlayCategoryIndex);
                    LogUtil.d(TAG, "fwqq getNextContentSourceItem mShortVideoShowBean=", mShortVideoShowBean.hashCode());
                    if (mShortVideoShowBean != null && mShortVideoShowBean.getVideos() != null && mShortVideoShowBean.getVideos().size() > 0) {
                        dataTile = mShortVideoShowBean.getVideos().get(index);
                    }
                }
            }
        }
        if (dataTile != null) {
            if (dataTile.getShowInfo() != null) {
                item.setSubTitle(dataTile.getShowInfo().getSubTitle());
                if (TextUtils.isEmpty(dataTile.getShowInfo().getVideoTitle())) {
                    item.setName(dataTile.getShowInfo().getTitle());
                } else {
                    item.setName(dataTile.getShowInfo().getVideoTitle());
                }
            }
            if (dataTile.getVodInfo() != null) {
                item.setCategory_id(dataTile.getVodInfo().getCategory_id());
                item.setEpisodeSeries(String.valueOf(dataTile.getVodInfo().getEpisodeIndex()));
                item.setEpisodeUpdate(dataTile.getVodInfo().getPubdate());
            }
        }
        return item;
    }

    /**
     * Builds play info for the next tile with the current bought state, scene and short type.
     * preloadNextVideo uses it. Like getNextContentSourceItem, it switches mShortVideoShowBean
     * when the next item is in another category.
     */
    @Override
    public BasePlayInfo getNextPlayInfo(BasePlayInfo basePlayInfo) {
        final Map<Integer, TileShowBean> map = getPlayingContentSourceItemMap();
        BasePlayInfo info = null;
        int index = 0;
        TileShowBean dataTile = null;
        if (map != null && basePlayInfo != null) {
            ArrayList<Integer> pair = findTheNextOne(map, basePlayInfo);
            if(pair != null && pair.size() == 2) {
                int toPlayCategoryIndex = pair.get(0);
                index = pair.get(1);
                if (map != null) {
                    dataTile = map.get(index);
                }
                if (mShortCategoryList != null && toPlayCategoryIndex < mShortCategoryList.size()
                        && toPlayCategoryIndex != mPlayingCategoryIndex) {
                    mShortVideoShowBean = mShortCategoryList.get(toPlayCategoryIndex);
                    LogUtil.d(TAG, "fwqq getNextPlayInfo mShortVideoShowBean=", mShortVideoShowBean.hashCode());
                    if (mShortVideoShowBean != null && mShortVideoShowBean.getVideos() != null && mShortVideoShowBean.getVideos().size() > 0) {
                        dataTile = mShortVideoShowBean.getVideos().get(index);
                    }
                }
            }
        }
        if (dataTile != null) {
            info = VideoInfoUtils.setVideoInfo(dataTile, index, 0, isBuyedResource(), getScene(), mIntentFromWhere, getShortType(),mTile);
            if(info != null) {
                if (dataTile.getLogInfo() != null) {
                    info.setmLogInfo(dataTile.getLogInfo());
                }
                info.setCurPageType(mTypeCode);
                info.setmVideoId(String.valueOf(dataTile.getVideoId()));
            }
        }
        return info;
    }

    /**
     * After base handling and the history record, playback moves to the next video, so the list
     * plays on continuously.
     */
    @Override
    public void onVideoCompletion(BasePlayInfo basePlayInfo, boolean isPlayError) {
        LogUtil.i(TAG, "onVideoCompletion BasePlayInfo= ", basePlayInfo, "isPlayError:", isPlayError);
        super.onVideoCompletion(basePlayInfo, isPlayError);
        // 记录播放历史
        recordHistoryForSeekingToEnd();
        playNextVideo(basePlayInfo);
    }

    /**
     * Finds the next position. Inside the same category the tile comes from the playing cached
     * list. Crossing into another category switches mShortVideoShowBean and takes the new
     * category's video at the index, clamped to 0. For example, with index 9 of 10 playing in
     * category 0, findTheNextOne returns (1, 0) when category 1 has videos. The scroll is smooth
     * and the list refreshes only when the category changes.
     */
    @Override
    public void playNextVideo(final BasePlayInfo basePlayInfo) {
        LogUtil.d(TAG, "playNextVideo");
        final Map<Integer, TileShowBean> map = getPlayingContentSourceItemMap();
        ArrayList<Integer> pair;
        if (map != null && basePlayInfo != null) {
            pair = findTheNextOne(map, basePlayInfo);
            if(pair != null && pair.size() == 2) {
                int toPlayCategoryIndex = pair.get(0);
                int toPlayIndex = pair.get(1);

                LogUtil.d(TAG, "playNextVideo|toPlayCategoryIndex=", toPlayCategoryIndex, ", toPlayIndex=", toPlayIndex);
                TileShowBean dataTile = map.get(toPlayIndex);
                if (mShortCategoryList != null && toPlayCategoryIndex < mShortCategoryList.size()
                        && toPlayCategoryIndex != mPlayingCategoryIndex) {
                    mShortVideoShowBean = mShortCategoryList.get(toPlayCategoryIndex);
                    LogUtil.d(TAG, "fwqq playNextVideo mShortVideoShowBean=", mShortVideoShowBean.hashCode());
                    if (mShortVideoShowBean != null && mShortVideoShowBean.getVideos() != null && mShortVideoShowBean.getVideos().size() > 0) {
                        if(toPlayIndex >= mShortVideoShowBean.getVideos().size()){
                            toPlayIndex = 0;
                        }

                        dataTile = mShortVideoShowBean.getVideos().get(toPlayIndex);
                    }
                }
                if (dataTile != null) {
                    scrollToPlayPosition(toPlayIndex, true, toPlayCategoryIndex != mPlayingCategoryIndex);
                    playSelectVideo(dataTile, toPlayCategoryIndex, toPlayIndex,
                            ((toPlayCategoryIndex == mPlayingCategoryIndex) ? false : true));
                }
            }
        }
    }

    private boolean isPlayFirstVideo(){
        return getPlayingCategoryIndex() == 0 && getPlayingVideoIndex() == 0;
    }

    /**
     * Does nothing at category 0, video 0. Otherwise it steps back inside the category, or to the
     * last video of the previous non-empty category. The index is clamped to the new category's
     * last item. The scroll here is not smooth and does not request focus.
     */
    @Override
    public void playLastVideo(final BasePlayInfo basePlayInfo) {
        if (basePlayInfo != null) {
            if(isPlayFirstVideo()){
                return;
            }
            ArrayList<Integer> pair = findTheLastOne(basePlayInfo);
            if (pair != null && pair.size() == 2) {
                int toPlayCategoryIndex = pair.get(0);
                int toPlayIndex = pair.get(1);
                LogUtil.i(TAG, "playLastVideo toPlayCategoryIndex:", toPlayCategoryIndex, "toPlayIndex:", toPlayIndex);

                final Map<Integer, TileShowBean> map = getContentSourceItemMap(toPlayCategoryIndex);
                TileShowBean dataTile = null;
                if (map != null) {
                    dataTile = map.get(toPlayIndex);
                }
                if (mShortCategoryList != null && toPlayCategoryIndex < mShortCategoryList.size()
                        && toPlayCategoryIndex != mPlayingCategoryIndex) {
                    mShortVideoShowBean = mShortCategoryList.get(toPlayCategoryIndex);
                    LogUtil.d(TAG, "fwqq playLastVideo mShortVideoShowBean=", mShortVideoShowBean.hashCode());
                    if (mShortVideoShowBean != null && mShortVideoShowBean.getVideos() != null && mShortVideoShowBean.getVideos().size() > 0) {
                        if(toPlayIndex >= mShortVideoShowBean.getVideos().size()){
                            toPlayIndex = mShortVideoShowBean.getVideos().size() -1;
                        }

                        dataTile = mShortVideoShowBean.getVideos().get(toPlayIndex);
                    }
                }
                if (dataTile != null) {
                    scrollToPlayPosition(toPlayIndex, false, false);
                    playSelectVideo(dataTile, toPlayCategoryIndex, toPlayIndex,toPlayCategoryIndex != mPlayingCategoryIndex ?true:false);
                }
            }
        }
    }


    /**
     * Maps a play info back to its position in the playing category's cached list through
     * mPlayInfoMap. Any missing piece gives 0. Tiles are compared with equals, and the first match
     * wins. An exception from the category lookup, such as an index past the list or a null list,
     * is caught and treated as missing.
     */
    private int getPlayingIndexByPlayInfo(final BasePlayInfo playInfo) {
        if (playInfo == null) {
            LogUtil.d(TAG, "getPlayingIndexByPlayInfo-playInfo null.");
            return 0;
        }
        if (!mPlayInfoMap.containsKey(playInfo)) {
            LogUtil.d(TAG, "getPlayingIndexByPlayInfo-mPlayInfoMap not contains playInfo.");
            return 0;
        }
        if (mShortVideoShowBean == null) {
            LogUtil.d(TAG, "getPlayingIndexByPlayInfo-mShortVideoPlayInfo null.");
            return 0;
        }
        List<TileShowBean> dataTiles = null;
        try {
            dataTiles = mCachedSecondListData.get(String.valueOf(mShortCategoryList.get(mPlayingCategoryIndex).getId()));
        }catch (Exception e){
            e.printStackTrace();
        }
        if (dataTiles == null) {
            LogUtil.d(TAG, "getPlayingIndexByPlayInfo-dataTiles null.");
            return 0;
        }
        TileShowBean dataTile = mPlayInfoMap.get(playInfo);
        if (dataTile == null) {
            LogUtil.d(TAG, "getPlayingIndexByPlayInfo-dataTile null.");
            return 0;
        }
        LogUtil.d(TAG, "getPlayingIndexByPlayInfo-dataTiles.size:", dataTiles.size(), ", dataTile:", dataTile);
        int size = dataTiles.size();
        int playingIndex = 0;
        for (int i = 0; i < size; i++) {
            if (dataTile.equals(dataTiles.get(i))) {
                playingIndex = i;
                break;
            }
        }
        LogUtil.d(TAG, "getPlayingIndexByPlayInfo-index:", playingIndex);
        return playingIndex;
    }

    /**
     * Returns [categoryIndex, videoIndex]. Before the end of the playing category it advances the
     * index by one. At the end it searches from the next category, or from 0 when on the last
     * category, for the first bean that has videos, and restarts at index 0. If none is found the
     * category is unchanged, so playback restarts within it. For example, with 3 categories and
     * the last video of category 2 playing, the search starts at category 0.
     */
    private ArrayList<Integer> findTheNextOne(Map<Integer, TileShowBean> contentSourcesMap, BasePlayInfo currentPlayInfo) {
        int playingCategoryIndex = mPlayingCategoryIndex;
        int tmpPlayingCategoryIndex = 0;
        int videoIndex = getPlayingIndexByPlayInfo(currentPlayInfo);
        if (!isLastVideo(contentSourcesMap, videoIndex)) {
            videoIndex++;
        } else {
            LogUtil.i(TAG, "isLastVideo playingCategoryIndex= ", playingCategoryIndex);
            if (mShortCategoryList != null && mShortCategoryList.size() != 0) {
                // 从下一个子分类开始（最后一个子分类时从头开始）查找第一个非空子分类
                if (playingCategoryIndex != mShortCategoryList.size() - 1) {
                    tmpPlayingCategoryIndex = playingCategoryIndex + 1;
                }
                for (int j = tmpPlayingCategoryIndex; j < mShortCategoryList.size(); j++) {
                    ShortVideoShowBean shortVideoShowBean = mShortCategoryList.get(j);
                    if (shortVideoShowBean != null && shortVideoShowBean.getVideos() != null && shortVideoShowBean.getVideos().size() != 0) {
                        playingCategoryIndex = j;
                        break;
                    }
                }
            }
            videoIndex = 0;
        }
        ArrayList<Integer> indexs = new ArrayList<>();
        indexs.add(playingCategoryIndex);
        indexs.add(videoIndex);
        return indexs;
    }

    /**
     * At an index above 0 it steps back one. At index 0 it searches downward from the previous
     * category (from 0 itself when already there) and picks the last video of the first category
     * with videos, read through getShortVideoPlayInfo, which refreshes that bean's videos from the
     * cache. If none has videos the result stays [current, 0].
     */
    private ArrayList<Integer> findTheLastOne(BasePlayInfo currentPlayInfo) {
        int playingCategoryIndex = mPlayingCategoryIndex;
        int videoIndex = getPlayingIndexByPlayInfo(currentPlayInfo);
        if (videoIndex != 0) {
            videoIndex--;
        } else {
            if (mShortCategoryList != null && mShortCategoryList.size() != 0) {
                // 非第一个子分类，按顺序播放上一个非空子分类的最后一个视频
                int tmpPlayingCategoryIndex = 0;
                if (playingCategoryIndex != 0) {
                    tmpPlayingCategoryIndex = playingCategoryIndex - 1;
                }
                for (int j = tmpPlayingCategoryIndex; j >= 0; j--) {
                    ShortVideoShowBean shortVideoShowBean = getShortVideoPlayInfo(j);
                    if (shortVideoShowBean != null && shortVideoShowBean.getVideos() != null && shortVideoShowBean.getVideos().size() != 0) {
                        playingCategoryIndex = j;
                        videoIndex = shortVideoShowBean.getVideos().size() - 1;
                        break;
                    }
                }
            }
        }
        ArrayList<Integer> indexs = new ArrayList<>();
        indexs.add(playingCategoryIndex);
        indexs.add(videoIndex);
        return indexs;
    }


    private void recordHistoryForSeekingToEnd() {
        if (mHistoryInfo != null && mVideoView != null) {
            StatusManager.Status videoStatus = mVideoView.getStatus();
            int position = mHistoryInfo.getLast_position_info();
            LogUtil.i(TAG, "recordPlayHistory videoStatus=", videoStatus, ", position=", position);
            // 更新 历史记录信息
            recordHistory(true);
        }
    }

    private void recordHistory(boolean updateImediately) {
        LogUtil.d(TAG, ", recordHistory: mSceneCode=", mSceneCode);
    }

    @Override
    public boolean isSeries() {
        // 内容源多于一个视频时视为剧集
        Map<Integer, TileShowBean> contentSourcesMap = getCurrentContentSourceItemMap();
        return contentSourcesMap != null && contentSourcesMap.size() > 1;
    }

    /**
     * @param episodeId 当前播放的episodeId
     * @param episodeIndex 当前播放的剧集数
     * @param totalTime 当前播放影片的总时长
     * @param curTime 影片当前播放到的时间
     */
    @Override
    public void updatePlayingHistory(String episodeId, int episodeIndex, int totalTime, int curTime) {
        // 根据当前播放的剧集id及剧集序号，修改下hisotryInfo中的上次观看、上次观看百分比、上次观看时间等信息
        if (mHistoryInfo != null && !TextUtils.isEmpty(episodeId) && episodeId.equals(mHistoryInfo.getEpisode_id())) {
            // 修改上次观看的时间
            long lastWatchedTime = SystemTime.currentTimeSeconds();
            // Changes the record only when the episode id matches the one configurationMediaInfo
            // stored. Reports for other episodes are ignored.
            mHistoryInfo.setWatched_time(lastWatchedTime);
            // 修改上次看的位置
            mHistoryInfo.setLast_position_info(curTime);
            // 修改上次看的百分比
            int updatedLastPercentage = calculatePercentage(curTime, totalTime);
            mHistoryInfo.setLast_percentage(updatedLastPercentage);
            // 修改上次看的剧集序号
            mHistoryInfo.setLast_episode_index(episodeIndex);
        }
    }


    /**
     * On devices with small-screen support (ability 1) and a page that has a detail layout, leaves
     * full screen. Otherwise it closes the page, because there is no small-screen view to return
     * to.
     */
    @Override
    public void quitFullScreenPlay() {
        if (DeviceAbility.INFO.isFuncSuport(1)) {
            if (mShortCategoryDetailView != null && !isFullScreenMode) {
                mShortCategoryDetailView.quitFullScreen();
            } else {
                finishUi();
            }
        } else {
            finishUi();
        }
    }


    @Override
    public void onVideoPauseStatusChanged() {
        if (mShortCategoryDetailView != null) {
            mShortCategoryDetailView.changePauseStatusView();
        }
    }

    @Override
    public void startPay() {
        startPay(CommonShortVideoUtil.PayEntry.OTHER);
    }

    /**
     * Resets the buy type, stops when offline, refreshes the pay parameters and marks a pay flow
     * as open so playerNeedStop holds the player. VIP pay data comes from the tile's VIP ids, and
     * the user profile overrides them when present, also filling the package fields. Single and
     * point-fee items go to the single-pay dialog. Others go to VIP payment, using the education
     * flow for knowledge points whose goto parameters are not valid JSON.
     */
    @Override
    public void startPay(final CommonShortVideoUtil.PayEntry payEntry) {
        mBuyType = -1;
        if (notPlayForNoNetwork()) {
            if (mShortCategoryDetailView != null) {
                mShortCategoryDetailView.showToast(R.string.common_imp_network_error_and_check, 2000);
            }
            return;
        }
        updateSinglePayParamBean();
        mPlayStatusInfo.isPaying = true;
        fixPlayerState();
        VipPayDataInfo vipPayDataInfo = new VipPayDataInfo();
        // A non-numeric VIP id becomes 0.
        vipPayDataInfo.mVipId = TextUtil.isNumber(getVipId()) ? Long.valueOf(getVipId()) : 0L;
        if (mPlayDatatile != null && mPlayDatatile.getVipInfo() != null && TextUtil.isNumber(mPlayDatatile.getVipInfo().getPackageVipId())) {
            int packageVipId = Integer.parseInt(mPlayDatatile.getVipInfo().getPackageVipId());
            // A package VIP id of -1 is sent as 0.
            vipPayDataInfo.mVipCode = packageVipId == -1 ? 0 : packageVipId;
            mSinglePayParamBean.packageVipId = mPlayDatatile.getVipInfo().getPackageVipId();
        }
        String gotoParams = "";
        if (mPlayUserProfile != null) {
            LogUtil.i(TAG, "startPay mPlayUserProfile is not null--");
            vipPayDataInfo.mUserProfile = mPlayUserProfile;
            vipPayDataInfo.mVipTitle = mPlayUserProfile.detailsVipTitle;
            vipPayDataInfo.mEntranceGotoParams = mPlayUserProfile.entranceGotoParams;
            vipPayDataInfo.mVipCode = mPlayUserProfile.vipCode;
            vipPayDataInfo.mUserStatus = mPlayUserProfile.userstatus;
            vipPayDataInfo.mEntranceGotoType = mPlayUserProfile.entranceGotoType;
            gotoParams = mPlayUserProfile.entranceGotoParams;
            mSinglePayParamBean.packageVipId = String.valueOf(vipPayDataInfo.mVipCode);
            mSinglePayParamBean.vipId = String.valueOf(mPlayUserProfile.resourceId);
            mSinglePayParamBean.packageTitle = mPlayUserProfile.title;
        } else {
            LogUtil.i(TAG, "startPay mPlayUserProfile is  null--");
        }
        // Recomputed after the profile fields above, so the package info uses the profile's
        // package id and title.
        mSinglePayParamBean.singleDetailRealtedPackageInfo = getSingleDetailRelatedPackageInfo(mSinglePayParamBean);
        boolean isSingleDet = isSingleVideo(mPlayDatatile);
        boolean isPointDet = isPointVideo(mPlayDatatile);
        if (isSingleDet || isPointDet) {
            handleSingleDetailPay();
        } else {
            LogUtil.i(TAG, "startPay()-vipPay");
            boolean isJsonJump = JsonUtil1.isGoodJson(gotoParams);
            // 知识点单点鉴权
            if (!isJsonJump && CommonShortVideoUtil.isEduKnowledgePoint(mTypeCode)) {
                callEduVipPay(payEntry, vipPayDataInfo);
            } else {
                callVipPay(isJsonJump, payEntry, vipPayDataInfo);
            }
        }
    }

    /**
     * 处理单点详情的支付(VIP and SinglePay)
     */
    private void handleSingleDetailPay() {
        recordHistory(true);
        // Stops reacting to rights changes while the dialog or pay page is open.
        RightsManager.getInstance().unregisterRightsChangeListener(mResourcesChangeListener);
        String vipId = getVipId();
        String vendorId = mSinglePayParamBean != null ? mSinglePayParamBean.vendorId : null;
        String secondVendorId = mSinglePayParamBean != null ? mSinglePayParamBean.secondVendor : null;
        LogUtil.i(TAG, "startPay(),", "vipId", vipId, "vendorId", vendorId, "secondVendorId", secondVendorId);
        // A point-fee item already covered by a VIP purchase goes straight to single pay.
        // Otherwise a chosen buy type decides: type 3 shows the dialog only for a logged-in user
        // with a coupon for this vendor and item and pays directly otherwise, other types show the
        // dialog, and the buy type is then reset. With no choice made, the dialog is shown.
        if (isPointVideo(mPlayDatatile) && isVipBuyedResource(vipId, vendorId, secondVendorId)) {
            LogUtil.i(TAG, "startPay()-callSingle");
            SinglePayProcessor.getInstance().callSinglePay(mBuyType, mSinglePayParamBean, mShortCategoryDetailView, this);
        } else if (mBuyType >= 0) {
            if (mBuyType == 3) {
                // 已登录且有观影券时弹出支付对话框，否则直接单点支付
                if (VodLoginUtils.isLoginStatus() && !TextUtils.isEmpty(mSinglePayParamBean.vendorId) && RightsManager.getInstance().hasCouponCount(vendorId, mSinglePayParamBean.id)) {
                    mShortCategoryDetailView.showSingleDetailPayDialog(mSinglePayParamBean, mSingleDetailBtnText, mSinglePayParamBean.singleDetailRealtedPackageInfo, mFeeDetailBean, mSinglePriceInfoResponse);
                } else {
                    SinglePayProcessor.getInstance().callSinglePay(mBuyType, mSinglePayParamBean, mShortCategoryDetailView, this);
                }
            } else {
                mShortCategoryDetailView.showSingleDetailPayDialog(mSinglePayParamBean, mSingleDetailBtnText, mSinglePayParamBean.singleDetailRealtedPackageInfo, mFeeDetailBean, mSinglePriceInfoResponse);
            }
            mBuyType = -1;
        } else {
            mShortCategoryDetailView.showSingleDetailPayDialog(mSinglePayParamBean, mSingleDetailBtnText, mSinglePayParamBean.singleDetailRealtedPackageInfo, mFeeDetailBean, mSinglePriceInfoResponse);
        }
    }

    /**
     * Vendor id of the tile's play parameters, or "" when any part is missing.
     */
    private String getPlayVenderId(TileShowBean playDatatile) {
        if (playDatatile != null && playDatatile.getVodInfo() != null && playDatatile.getVodInfo().getPlayParams() != null) {
            String venderId = playDatatile.getVodInfo().getPlayParams().getId();
            return venderId;
        }
        return "";
    }

    /**
     * Resolves the playing tile's VIP id: the VIP info id when positive, else the first vod VIP
     * id, else, when the result is still empty or "0", the user profile's resource id if the
     * profile's vendor matches the tile's play vendor. May return "". For example, a VIP info id
     * of 0 and vod VIP ids [42] give "42".
     */
    private String getVipId() {
        String vipId = "";
        TileShowBean playDatatile = mPlayDatatile;
        String venderId = getPlayVenderId(playDatatile);
        if (playDatatile != null && playDatatile.getVipInfo() != null && playDatatile.getVipInfo().getVipId() > 0) {
            vipId = String.valueOf(playDatatile.getVipInfo().getVipId());
        }
        if (playDatatile != null && TextUtils.isEmpty(vipId) && playDatatile.getVodInfo() != null && playDatatile.getVodInfo().getVipId() != null && playDatatile.getVodInfo().getVipId().length > 0) {
            vipId = String.valueOf(playDatatile.getVodInfo().getVipId()[0]);
        }
        if (TextUtils.isEmpty(vipId) || "0".equals(vipId)) {
            // 用户画像对应当前播放的视频时，取其resourceId
            if (mPlayUserProfile != null && String.valueOf(mPlayUserProfile.venderId).equals(venderId)) {
                vipId = String.valueOf(mPlayUserProfile.resourceId);
            }
        }
        LogUtil.i(TAG, "vipId--", vipId);
        return vipId;
    }

    /**
     * Channel ids from the playing tile's education info, or null when the tile or its education
     * info is missing.
     */
    private List<Long> getEduKnowledgePointVips() {
        TileShowBean playDatatile = mPlayDatatile;
        if (playDatatile == null) {
            return null;
        } else if (playDatatile.getEduInfo() == null) {
            return null;
        } else {
            return playDatatile.getEduInfo().getChannelIds();
        }
    }
    @Override
    public void callVipPay(boolean isJsonJump, CommonShortVideoUtil.PayEntry payEntry, VipPayDataInfo vipPayDataInfo) {
        LogUtil.d(TAG, "fwqq callVipPay isJsonJump=", isJsonJump, ", payEntry=", payEntry, ", vipPayDataInfo=", vipPayDataInfo);
        if (vipPayDataInfo == null) {// 检查参数合法性
            return;
        }
        String resourceId = String.valueOf(vipPayDataInfo.mVipId);
        LogUtil.d(TAG, "fwqq objectId=", resourceId);
        String resource;
        String userstatus = vipPayDataInfo.mUserStatus;
        if (vipPayDataInfo.mEntranceGotoType == 1) {
            resource = "8027";
        } else {
            resource = "1010";
        }
        mPlayStatusInfo.isPaying = true;
        String superAppParam = ParseSuperAppParamUtil.getSuperAppParam(vipPayDataInfo.mEntranceGotoParams);
        if (isJsonJump && JsonUtil1.isGoodJson(superAppParam)) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("LOG_KEY_FROM_DETAIL", true);
            mShortCategoryDetailView.jumpToOther(superAppParam, 1, bundle);
            mBuyType = -1;
            mShortCategoryDetailView.dismissProgressDialog();
        } else {
            Intent intent = new Intent("com.ju.vod.ui.PackageSelectionActivity");
            Bundle bundle = new Bundle();
            if (vipPayDataInfo.mVipId > 0) {
                bundle.putString("vipId", String.valueOf(vipPayDataInfo.mVipId));
            }
            bundle.putString("package_vip_id", String.valueOf(vipPayDataInfo.mVipCode));
            bundle.putString("resource", String.valueOf(1));
            bundle.putString("parentId", mPlayDatatile == null ? "-1" : String.valueOf(mPlayDatatile.getId()));
            bundle.putBoolean("LOG_KEY_FROM_DETAIL", true);
            String payEntryParams = getPayEntryParams(payEntry, resource, resourceId, vipPayDataInfo, userstatus);// 设置付费点参数
            if (!TextUtils.isEmpty(payEntryParams)) {
                bundle.putString("payEntryParams", payEntryParams);
            }
            PackageFromInfo info = CommonUtil.createPackageFromInfo(getContext());
            if(info != null){
                intent.putExtra("PackageFromInfo", info);
            }
            intent.putExtras(bundle);
            mShortCategoryDetailView.gotoIntentForResult(intent, 1);
        }
        reportVipEvent(payEntry, resource, resourceId, vipPayDataInfo, userstatus);
    }


    /**
     * No channel ids shows a payment-error toast. Exactly one opens package selection with that id
     * as both the VIP id and the package id, then reports. Several ids clear the paying flag and
     * show a chooser dialog with the bought list, so playback is not held while the user chooses.
     */
    private void callEduVipPay(CommonShortVideoUtil.PayEntry payEntry, VipPayDataInfo vipPayDataInfo) {
        LogUtil.d(TAG, "fwqq callEduVipPay: payEntry=", payEntry);
        List<Long> channelIds = getEduKnowledgePointVips();
        if (channelIds == null || channelIds.size() == 0) {
            LogUtil.e(TAG, "callEduVipPay exception");
            ToastHelper.makeText(getContext(), "支付异常", 2000).show();
        } else if (channelIds.size() == 1) {
            if (getContext() != null) {
                String userstatus = vipPayDataInfo.mUserStatus;
                String id = String.valueOf(channelIds.get(0));
                LogUtil.d(TAG, "callEduVipPay id : ", id);
                new JumpBuilder(getContext(), "com.ju.vod.ui.PackageSelectionActivity").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .putExtra("productCode", "2")
                        .putExtra("resource", "3")
                        .putExtra("vipId", id)
                        .putExtra("package_vip_id", id)
                        .putExtra("payEntryParams", getPayEntryParams(payEntry, "1010", id, vipPayDataInfo, userstatus)// 设置付费点参数
                        ).toJumpForResult(1);
                reportVipEvent(payEntry, "1010", id, vipPayDataInfo, userstatus);
            } else {
                LogUtil.e(TAG, "****** method exe:callEduVipPay error");
            }
        } else {
            mPlayStatusInfo.isPaying = false;
            mShortCategoryDetailView.showVipBuyDialog(channelIds, mBoughtVipList, mSrcPackageName);
        }
    }

    /**
     * Reports the pay entry to the V2 and legacy reporters, choosing fields by entry. The dialog
     * button uses the playing tile id, the VIP button uses the launch tile, and trial entries add
     * a content code built as typeCode_id. A missing tile falls back to "-1".
     */
    private void reportVipEvent(CommonShortVideoUtil.PayEntry payEntry, String position, String moduleCode, VipPayDataInfo vipPayDataInfo, String pt) {
        String id;
        String typeCode;
        String tileId;
        String dataId = String.valueOf(mPlayDatatile == null ? -1 : mPlayDatatile.getId());

        if (mTile != null) {
            typeCode = mTile.getTypeCode();
            tileId = String.valueOf(mTile.getId());
        } else {
            typeCode = "-1";
            tileId = "-1";
        }
        View decorView = getDecorView();

        switch (payEntry) {
            case DIALOG_BTN_CLICK: // 点击购买按钮
                SecondPageClickReporter.reportButtonV2_202000(mProductCode,"98110",
                        dataId, position, dataId, moduleCode, "", pt,getParentType(mTile),getParentId(mTile));
                LogReportManager.getInstance().reportButton_202000(
                        getProduct(), "98110", dataId,
                        position, dataId, moduleCode, "", pt, getParentType(mTile),getParentId(mTile));
                break;
            case VIP_BTN_CLICK: // 点击开通会员
                SecondPageClickReporter.reportButtonV2_202000(mProductCode,typeCode,
                        tileId, position, moduleCode, vipPayDataInfo.mVipTitle, "", pt,getParentType(mTile),getParentId(mTile));
                LogReportManager.getInstance().reportButton_202000(
                        getProduct(), typeCode, tileId,
                        position, moduleCode, vipPayDataInfo.mVipTitle, "", pt, getParentType(mTile),getParentId(mTile));
                break;
            case TRIAL: // 试看主动跳转
                String trialBlockCode = "-1";
                String trialContentCode = "-1";
                if (mPlayDatatile != null) {
                    trialBlockCode = "98128";
                    trialContentCode = mPlayDatatile.getTypeCode() + "_" + mPlayDatatile.getId();
                }
                DetailPageClickReporter.reportButtonV2_203000(mProductCode,pt, typeCode, tileId, trialBlockCode,
                        trialContentCode, position, moduleCode, "试看主动跳转", "", "VIP", "vip_guide_view_ele", decorView, null);
                LogReportManager.getInstance().reportButton_203000(getProduct(), pt, typeCode, tileId, trialBlockCode,
                        trialContentCode, position, moduleCode, "试看主动跳转", "", "-1", null);
                break;
            case TRIAL_END: // 试看结束
                String blockCode = "-1";
                String contentCode = "-1";
                if (mPlayDatatile != null) {
                    blockCode = "98128";
                    contentCode = mPlayDatatile.getTypeCode() + "_" + mPlayDatatile.getId();
                }

                DetailPageClickReporter.reportButtonV2_203000(mProductCode,pt, typeCode, tileId, blockCode,
                        contentCode, position, moduleCode, isEduKnowledgePointNotPreview() ? "付费剧集" : "试看结束", "", "VIP", "vip_guide_view_ele", decorView, null);
                LogReportManager.getInstance().reportButton_203000(getProduct(), pt, typeCode, tileId, blockCode,
                        contentCode, position, moduleCode, isEduKnowledgePointNotPreview() ? "付费剧集" : "试看结束", "", "-1", null);
                break;
            case OTHER: // 其他
                DetailPageClickReporter.reportButtonV2_203000(mProductCode, position, moduleCode, getTypeCode(), dataId, "", pt);
                LogReportManager.getInstance().reportButton_203000(getProduct(), position, moduleCode, getTypeCode(), dataId, "", pt);
                break;
            default:
                break;
        }
    }

    /**
     * Returns the window's decor view only when the context is the short video detail activity,
     * and null otherwise.
     */
    private View getDecorView() {
        View decorView = null;
        if(getContext() instanceof ShortVideoDetailActivity) {
            ShortVideoDetailActivity shortVideoDetailActivity = (ShortVideoDetailActivity) getContext();
            if(shortVideoDetailActivity != null && shortVideoDetailActivity.getWindow() != null) {
                decorView = shortVideoDetailActivity.getWindow().getDecorView();
            }
        }
        return decorView;
    }
    /**
     * Maps the current product code to the report Product through LogReportManager.
     */
    private Product getProduct() {
        return LogReportManager.transformProductCode(getProductCode());
    }
    /**
     * Builds the pay-entry string for VIP_BTN_CLICK, TRIAL and TRIAL_END. Any other entry gives
     * "", and callVipPay then leaves out the payEntryParams extra.
     */
    private String getPayEntryParams(CommonShortVideoUtil.PayEntry payEntry, String position, String moduleCode, VipPayDataInfo vipPayDataInfo, String pt) {
        String tileId;
        String typeCode;
        if (mTile != null) {
            typeCode = mTile.getTypeCode();
            tileId = String.valueOf(mTile.getId());
        } else {
            typeCode = "-1";
            tileId = "-1";
        }
        String buttonParams = "";
        switch (payEntry) {
            case VIP_BTN_CLICK: // 点击开通会员
                buttonParams = CommonUtil.getPayEntryParams(202000, typeCode, tileId,
                        position, moduleCode, vipPayDataInfo.mVipTitle, "", pt,getParentType(mTile),getParentId(mTile), null);
                break;
            case TRIAL: // 试看主动跳转
                String trialBlockCode = "-1";
                String trialContentCode = "-1";
                if (mPlayDatatile != null) {
                    trialBlockCode = "98128";
                    trialContentCode = mPlayDatatile.getTypeCode() + "_" + mPlayDatatile.getId();
                }
                buttonParams = CommonUtil.getPayEntryParams(203000, trialBlockCode, trialContentCode,
                        position, moduleCode, "试看主动跳转", "", pt, typeCode, tileId, null);
                break;
            case TRIAL_END: // 试看结束
                String blockCode = "-1";
                String contentCode = "-1";
                if (mPlayDatatile != null) {
                    blockCode = "98128";
                    contentCode = mPlayDatatile.getTypeCode() + "_" + mPlayDatatile.getId();
                }
                buttonParams = CommonUtil.getPayEntryParams(203000, blockCode, contentCode,
                        position, moduleCode, isEduKnowledgePointNotPreview() ? "付费剧集" : "试看结束", "", pt, typeCode, tileId, null);
                break;
            default:
                break;
        }
        return buttonParams;
    }

    /***
     * 跳转到登录页面
     */
    @Override
    public void startLoginUi() {
        if(mResourcesChangeListener != null) {
            RightsManager.getInstance().unregisterRightsChangeListener(mResourcesChangeListener);
        }
        boolean fullScreen = mShortCategoryDetailView != null && mShortCategoryDetailView.isFullScreen();
        LogUtil.i(TAG, "startLoginUi isFullScreen:", fullScreen);
        if (fullScreen) {
            JuUriRequest juUriRequest = new JuUriRequest(getContext(), "AccountUI", "/login_window");
            juUriRequest.putExtra("entranceSubTitle", getContext().getResources().getString(R.string.common_imp_log_in_now));
            juUriRequest.putExtra("productCode", mProductCode);
            juUriRequest.putExtra("entranceTip", CommonShortVideoUtil.getDetailLoginPrompt());
            if ("1".equals(getProductCode())) {
                juUriRequest.putExtra("isDependThirdAccount", true);
            }
            juUriRequest.activityRequestCode(8);
            juUriRequest.start();
        } else {
            Intent intent = new Intent("com.zalmevik.hitv.hicloud.account.SIGNON");
            Bundle pkgData = new Bundle();
            intent.putExtra("packageData", pkgData);
            mShortCategoryDetailView.gotoIntentForResult(intent, 2);
        }
    }

    /*
    *  判断资源是否购买，如果没有在播放列表，则直接返回
    * */
    @Override
    public boolean isBuyedResource(TileShowBean playDatatile) {
        TileShowBean sourceTile = getPlayingContentSourceItem();
        if (sourceTile == null) {
            return false;
        }
        boolean isBuy;
        if (CommonShortVideoUtil.isEduKnowledgePoint(mTypeCode)) { //教育深度化-知识点是否免费或者购买
            VipInfo vipInfo = RightsManager.getInstance().getVipInfo();
            if (vipInfo != null) {
                this.updateBoughtVipList(vipInfo);
            }
            if (sourceTile.getEduInfo() != null && sourceTile.getEduInfo().getAuthVipIds() != null) {
                isBuy = hasRights(sourceTile.getEduInfo().getChannelIds());
                LogUtil.d(TAG, "isBuyedResource hasRights result :" + isBuy);
                if (!isBuy) {
                    isBuy = requestBoughtStatus(sourceTile.getEduInfo().getAuthVipIds());
                    LogUtil.d(TAG, "isBuyedResource requestBoughtStatus result :" + isBuy);
                }
                if (!isBuy) {
                    isBuy = RightsManager.getInstance().isWholeVip();
                    LogUtil.d(TAG, "isBuyedResource isWholeVip result :" + isBuy);
                }
            } else {
                isBuy = false;
            }
        } else {
            String vipId = PlayRelateUtils.getVipId(sourceTile);
            if (sourceTile.getShowInfo() != null && (sourceTile.getShowInfo().getIsPointFee() == 1 || sourceTile.getShowInfo().getPrice() == 1)) {
                isBuy = RightsAssistantUtil.getInstance().isResourceBought(String.valueOf(sourceTile.getId()), "");
            } else {
                isBuy = RightsAssistantUtil.getInstance().isResourceBought("", vipId);
            }
        }
        LogUtil.d(TAG, "isBuyedResource result : ", isBuy);
        return isBuy;
    }

    /**
     * True when any channel id appears in mBoughtVipList. The Long values compare by value through
     * List.contains.
     */
    private boolean hasRights(final List<Long> channelIds) {
        for (long vipId : channelIds) {
            if (mBoughtVipList.contains(vipId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Bought when RightsAssistantUtil reports a positive end time for the auth VIP list.
     */
    private boolean requestBoughtStatus(final List<Long> mAuthVipIds) {
        boolean isBuy = false;
        if (mAuthVipIds != null) {
            long endTime = RightsAssistantUtil.getInstance().getEduBoughtEndTimeByAuthVipList(mAuthVipIds);
            if (endTime > 0) {
                isBuy = true;
                LogUtil.d(TAG, "requestBoughtStatus mIsBoughtVip : true");
            }
        }
        return isBuy;
    }

    /**
     * Runs only when the VIP info has an education part. It gathers education and kids rights and
     * adds every numeric resource id whose end time has not passed, comparing with the current
     * time in seconds. For example, end time 1000 and now 900 adds the id, while now 1001 does
     * not.
     */
    private void updateBoughtVipList(VipInfo vipInfo) {
        if (vipInfo.edu == null) {
            return;
        }
        long currentTime = SystemTime.currentTimeSeconds();
        ArrayList<ResourceRightsInfo.ResourceInfo> resourcesVip = new ArrayList<>();
        List<ResourceRightsInfo.ResourceInfo> edus = RightsManager.getInstance().getEduResourceInfo();
        if (edus != null) {
            resourcesVip.addAll(edus);
        }
        List<ResourceRightsInfo.ResourceInfo> kides = RightsManager.getInstance().getKidResourceInfo();
        if (kides != null) {
            resourcesVip.addAll(kides);
        }
        if (resourcesVip.size() > 0) {
            for (ResourceRightsInfo.ResourceInfo vip : resourcesVip) {
                if (currentTime <= vip.endTime && !TextUtils.isEmpty(vip.resourceId) && TextUtil.isNumber(vip.resourceId)) {
                    mBoughtVipList.add(Long.valueOf(vip.resourceId));
                }
            }
        }
    }

    /*
     *  判断当前播放的资源是否已购买
     * */
    @Override
    public boolean isBuyedResource() {
        return isBuyedResource(mPlayDatatile);
    }

    /**
     * Closes the pay flow, then lets onBuyedResourceChanged resume playback for the bought item.
     */
    @Override
    public void updatePaySuccessStatus() {
                mPlayStatusInfo.isPaying = false;
                mShortCategoryDetailView.dismissProgressDialog();
                onBuyedResourceChanged();
    }

    /**
     * An item that is already bought is treated as a success. Otherwise it refreshes the header
     * VIP and clears the post-login play info and the paying flag. An ended preview shows the
     * preview-complete view and leaves full screen on pages with a small screen. A required
     * payment shows the pay tip. Anything else prepares the player again. fixPlayerState runs
     * unless the preview ended or there is no network.
     */
    @Override
    public void updatePayFailOrCancelStatus() {
        if (isBuyedResource()) {
            updatePaySuccessStatus();
            return;
        }

        setHeadVipData();
        if (RightsManager.getInstance().chargeVodIsVip()) {
            mShortCategoryDetailView.notifySeriesDataUpdated(-1);
        }
        mPlayInfoAfterLoginAndBought = null;
        mPlayStatusInfo.isPaying = false;
        mShortCategoryDetailView.dismissProgressDialog();
        if (isPreviewComplete()) {
            mShortCategoryDetailView.showPreviewCompleteView();
            if (!isFullScreenMode) {
                quitFullScreenPlay();
            }
        } else if (!isPreviewComplete() && !notPlayForNoNetwork()) {
            if (mPlayStatusInfo.needPayForPlay) {
                mShortCategoryDetailView.showVideoNeedPayTip();
                if (mShortCategoryDetailView.isVideoFullScreen() && !isFullScreenMode) {
                    quitFullScreenPlay();
                }
            } else {
                preparePlayer(mPlayStatusInfo.videoInfo);
            }
            fixPlayerState();
        }
    }

    /*
    * 根据一个点播的数据源对象求实际的列表页数
    * */
    @Override
    public int getSourceItemPageNum(ShortVideoShowBean shortVideoShowBean, int pageNum) {
        if (shortVideoShowBean != null) {
            int subPageNum = getMaxSubDataLoadingPageByCategoryID(String.valueOf(shortVideoShowBean.getId()));
            if (hasSubDataLoadingPageByCategoryID(String.valueOf(shortVideoShowBean.getId()), subPageNum)) {
                return subPageNum + 1;
            }
            return 1;
        }
        return 0;
    }

    @Override
    public void playSelectVideo(TileShowBean item, int categoryIndex, int videoIndex, boolean updateList) {
        if (item != null) {
            // 音乐MV类型的时长置为-1
            if(TextUtils.equals(item.getTypeCode(), "83012")) {
                DataMusicInfo.MvInfo musicMvInfo = item.getMusicMvInfo();
                if(musicMvInfo != null) {
                    musicMvInfo.duration = -1;
                }
            }
            updateItemData(item);
            recordPlayHistory(false);
            mPlayStatusInfo.reset();
            mPlayDatatile = item;
            // Clears the previous item's price data before the new parameters are built, so an old
            // price is not shown for the new item.
            resetPayInfo();
            updateSinglePayParamBean();
            getFeeRelatedData(item);
            mPlayStatusInfo.videoInfo = VideoInfoUtils.setVideoInfo(item, videoIndex, 0, isBuyedResource(),
                    getScene(), mIntentFromWhere, getShortType(), mTile);
            requestIsDeviceExceed();
            if (CommonShortVideoUtil.isEduBusinessMedia(item.getProductCode())) {
                mPlayStatusInfo.videoInfo.setFromWhere(mSrcPackageName);
            }
            updateLastBoughtStatus();
            if (mPlayStatusInfo.videoInfo != null) {
                mPlayInfoMap.put(mPlayStatusInfo.videoInfo, item);
            }
            if (mShortCategoryDetailView == null) {
                return;
            }
            mShortCategoryDetailView.setProductCode(item.getProductCode());
            if (getVideoView() != null) {
                getVideoView().reportPlayEnd(false, false);
            }
            configurationMediaInfo(mTile, mPlayStatusInfo.videoInfo);

            if (mPlayStatusInfo.videoInfo != null) {
                if (mShortVideoShowBean != null) {
                    mPlayStatusInfo.videoInfo.setShortId(String.valueOf(mShortVideoShowBean.getId()));
                }

                // Stops the old video before queuing the delayed play when anything holds
                // playback.
                if (playerNeedStop()) {
                    stopPlayer(false);
                }

                if (item.getVodInfo() != null) {
                    this.resetLanguageInfo(item.getVodInfo().getCategory_id());
                }
                sendDelayedPlayMsg(false);

                mShortCategoryDetailView.onPlayingIndexUpdated(categoryIndex, videoIndex, false);
                // Must run before loadPlayList, because it sets mPlayingVideoIndex, which
                // loadPlayList reads.
                updateListSelectView(categoryIndex, videoIndex);
                loadPlayList(mPlayingVideoIndex);
            }

            requestSinglePriceData();
            // The container is shown here only when no delayed play is pending. Otherwise handling
            // of the 5001 message takes care of the frame.
            if (mUiHandler == null || !mUiHandler.hasMessages(5001)) {
                mShortCategoryDetailView.setVideoFrameLayoutContainerVisible(View.VISIBLE);
            }
            if (updateList) {
                mShortCategoryDetailView.reFreshPosterAndFirstListView(categoryIndex);
            }
        }
    }

    /**
     * Short type passed to the play info. The category-list type codes give CATEGORY, 1025 gives
     * ACTOR, and anything else, including an empty code, gives SHORT.
     */
    private VideoInfoUtils.ShortType getShortType() {
        if (TextUtils.isEmpty(mTypeCode)) {
            return VideoInfoUtils.ShortType.SHORT;
        }
        switch (mTypeCode) {
            case "1011":
            case "1020":
            case "2011":
            case "2019":
            case "31005":
            case "36001":
                return VideoInfoUtils.ShortType.CATEGORY;
            case "1025":
                return VideoInfoUtils.ShortType.ACTOR;
            default:
                return VideoInfoUtils.ShortType.SHORT;
        }
    }

    @Override
    public void sendDelayedPlayMsg(boolean clearPreviousMsg) {
        if (mUiHandler == null) {
            return;
        }
        // 5001: 延时播放消息
        if (mUiHandler.hasMessages(5001)) {
            mUiHandler.removeMessages(5001);
        }
        if (clearPreviousMsg) {
            return;
        }
        if (isEduKnowledgePointNotPreview()) {
            preparePlayer(mPlayStatusInfo.videoInfo);
            onPreviewComplete();
            if (mShortCategoryDetailView != null) {
                mShortCategoryDetailView.setSeekBar();
            }
        } else {
            mUiHandler.sendEmptyMessageDelayed(5001, 500);
        }
    }

    /**
     * True only for unbought knowledge points that are neither free (fee "0") nor limited-free and
     * whose fee seconds are 0. Such items go straight to payment instead of previewing.
     */
    private boolean isEduKnowledgePointNotPreview() {
        if (mPlayStatusInfo.videoInfo == null) {
            return false;
        }
        if (!CommonShortVideoUtil.isEduKnowledgePoint(mTypeCode)) {
            return false;
        }
        if (mPlayStatusInfo.videoInfo.getIsBuyed() || isBuyedResource()) {
            return false;
        }
        if (TextUtils.equals(mPlayStatusInfo.videoInfo.getFee(), "0")) {
            return false;
        }
        if (mPlayStatusInfo.videoInfo.getIsLimitFree() == 1) {
            return false;
        }
        return mPlayStatusInfo.videoInfo.getFeeSeconds() == 0;
    }

    /*
     * 更新选集页面底色的显示.
     */
    private void updateListSelectView(int categoryIndex, int videoIndex) {
        LogUtil.i(TAG, "updateListSelectView|categoryIndex=", categoryIndex, ", videoIndex=", videoIndex);

        if (mPlayingVideoIndex >= 0) {
            mShortCategoryDetailView.updateVideoItemView(mPlayingVideoIndex);
        }
        if (mPlayingCategoryIndex >= 0) {
            mShortCategoryDetailView.updateCategoryItemView(mPlayingCategoryIndex);
        }

        mPlayingCategoryIndex = categoryIndex;
        mPlayingVideoIndex = videoIndex;

        if (mPlayingVideoIndex >= 0) {
            mShortCategoryDetailView.updateVideoItemView(mPlayingVideoIndex);
        }
        if (mPlayingCategoryIndex >= 0) {
            mShortCategoryDetailView.updateCategoryItemView(mPlayingCategoryIndex);
        }
    }
    /**
     * Minimum video duration, 5000 ms, for preloading the next video.
     */
    private static final int INTERVAL_TIME = 1000 * 5;
//开始预加载下一个视频时的视频时长下限
    private static final int INTERVAL_START_PLAY_TIME = 1000;

    @Override
    public int getScene() {
        // 按类型编码和产品编码区分场景
        if ("1020".equals(mTypeCode)) {
            return 5;
        }
        if ("98109".equals(mTypeCode)) {
            return 20;
        }

        if ("1009".equals(mTypeCode) || "1025".equals(mTypeCode)) {
            return 4;
        }

        if ("26001".equals(mTypeCode)) {
            return 29;
        }

        if (TextUtils.equals("31", mProductCode)) {//产品编码
            return 223;
        }

        if (TextUtils.equals("36", mProductCode)) {//产品编码
            return 23;
        }

        if (TextUtils.equals("2", mProductCode)) {//产品编码
            return 32;
        }

        LogUtil.i(TAG, "scene is null");
        return 3;
    }

    /**
     * Type code formatted for logs through CommonUtil.formatLogStr.
     */
    public String getCurPageType() {
        return CommonUtil.formatLogStr(mTypeCode);
    }

    /*****************获取SinglePrice set************************************************************/

    /**
     * 请求单片计费信息
     */
    private void requestSinglePriceData() {
        // Without pay parameters there is nothing to price, so it only logs.
        if (mSinglePayParamBean == null) {
            LogUtil.i(TAG, "requestSinglePriceData is null");
            return;
        }

        // isSohuVendor ids are priced on the task thread. Only single items of vendors that fail
        // isWasuVendor use the price request. Any other vendor is just logged.
        if (isSohuVendor(mSinglePayParamBean.vendorId)) {
            queryPrice();
        } else if (!isWasuVendor(mSinglePayParamBean.vendorId) && isSingleDetail()) {
            // 只有单片才查价格信息
            requestSinglePrice(mSinglePayParamBean, false);
        } else {
            LogUtil.i(TAG, "vendorId=", mSinglePayParamBean.vendorId);
        }
    }

    /**
     * Clears buy type, price response and fee detail, and resets the shared pay parameter bean, so
     * the next item starts without old prices.
     */
    private void resetPayInfo() {
        mBuyType = -1;
        mSinglePriceInfoResponse = null;
        mFeeDetailBean = null;
        if (mSinglePayParamBean != null) {
            mSinglePayParamBean.reset();
        }
    }

    /**
     * 加载分组的下一页数据
     */
    @Override
    public void loadSourceItems(ShortVideoShowBean source, int pageNum) {
        // A null source loads nothing.
        if (source == null) {
            return;
        }
        String itemId = String.valueOf(source.getId());
        List<TileShowBean> sourceItems = mCachedSecondListData.get(itemId);
        // Stops paging a category that has had two empty loads and already has cached tiles.
        if (mMapLoadEmptyNum.containsKey(itemId)
                && (mMapLoadEmptyNum.get(itemId) != null)
                && mMapLoadEmptyNum.get(itemId) >= 2
                && sourceItems != null
                && sourceItems.size() > 0) {
            return;
        }
        LogUtil.i(TAG, "YM loadSourceItems page:", pageNum);

        // Creator pages (26001) always continue, because their paging follows the stored request
        // bean. Other pages need 1 ≤ pageNum ≤ total pages and a current category bean.
        if ("26001".equals(mTypeCode)) {
            startLoadPageTask(source, pageNum);
        } else {
            int pageTotal = getTotalPage(source);
            if (mShortVideoShowBean != null && pageNum > 0
                    && pageNum <= pageTotal) {
                startLoadPageTask(source, pageNum);
            }
        }
    }

    /**
     * Used with addLoadingCategoryData and removeLoadingCategoryData to tell whether a category's
     * list request is still in flight.
     */
    @Override
    public boolean isLoadingCategoryData(String categoryId) {
        return mSetLoadingNum.contains(categoryId);
    }

    @Override
    public void addLoadingCategoryData(String categoryId) {
        mSetLoadingNum.add(categoryId);
    }

    @Override
    public void removeLoadingCategoryData(String categoryId) {
        mSetLoadingNum.remove(categoryId);
    }

    /**
     * Loads another page for the browsed category. Voice pages page through the query, creator
     * pages send the stored request bean once per bean, and the education and generic loaders
     * carry mSelectedCategoryIndex so the response is stored for the selected category.
     */
    private void startLoadPageTask(ShortVideoShowBean source, int pageNum) {
        // 语音相关数据加载
        if ("98109".equals(mTypeCode)) {
            startLoadVoiceRelatedTask(mQuery, pageNum, false);
            return;
        }
        // 达人主页数据加载
        if ("26001".equals(mTypeCode)) {
            if (!isCreatorCurPageLoaded(mPageLoadDataBean)) {
                recordCreatorLoadedPage(mPageLoadDataBean);
                ShortCategoryDetailModel.loadMoreCreatorDetailData(mPageLoadDataBean, false, this);
            }
            return;
        }

        // 教育短视频
        if (CommonShortVideoUtil.isEduBusiness(mTypeCode)||CommonShortVideoUtil.isEduKnowledgePoint(mTypeCode)) {
            ShortCategoryDetailModel.loadEduShortVideoList(mSelectedCategoryIndex, String.valueOf(source.getId()),
                    pageNum, false, source.getTitle(), this, mProductCode, mTypeCode,mQuery,mTextBookVersionId,mTermId);
            return;
        }

        ShortCategoryDetailModel.loadShortVideoList(mSelectedCategoryIndex, String.valueOf(source.getId()),
                pageNum, false, source.getTitle(), this, mTypeCode, mQuery, mSceneCode);
    }

    /**
     * Same as startLoadPageTask except that the loaders receive mPlayingCategoryIndex. It pages
     * ahead of playback in a category that may differ from the one being browsed.
     */
    private void startLoadPagePlayingTask(ShortVideoShowBean source, int pageNum) {
        // 语音相关数据加载
        if ("98109".equals(mTypeCode)) {
            startLoadVoiceRelatedTask(mQuery, pageNum, false);
            return;
        }

        // 达人主页数据加载
        if ("26001".equals(mTypeCode)) {
            if (!isCreatorCurPageLoaded(mPageLoadDataBean)) {
                recordCreatorLoadedPage(mPageLoadDataBean);
                ShortCategoryDetailModel.loadMoreCreatorDetailData(mPageLoadDataBean, false, this);
            }
            return;
        }

        // 教育短视频
        if (CommonShortVideoUtil.isEduBusiness(mTypeCode)||CommonShortVideoUtil.isEduKnowledgePoint(mTypeCode)) {
            ShortCategoryDetailModel.loadEduShortVideoList(mPlayingCategoryIndex, String.valueOf(source.getId()),
                    pageNum, false, source.getTitle(), this, mProductCode, mTypeCode,mQuery,mTextBookVersionId,mTermId);
            return;
        }

        ShortCategoryDetailModel.loadShortVideoList(mPlayingCategoryIndex, String.valueOf(source.getId()),
                pageNum, false, source.getTitle(), this, mTypeCode, mQuery, mSceneCode);
    }

    /**
     * Builds the next creator page request from column 1, the column holding the play list, and
     * stores it in mPageLoadDataBean. With fewer than two columns the previous bean is kept.
     */
    private void creatorLoadMoreDataBean(ActorDetailShowBean actorDetailBean) {
        if (actorDetailBean != null && actorDetailBean.getColumns() != null && actorDetailBean.getColumns().length > 1) {
            ColumnShowBean columnShowBean = actorDetailBean.getColumns()[1];
            ColumnDataRequestBean requestBean = new ColumnDataRequestBean();
            requestBean.setColMetaInfo(columnShowBean.getColMetaInfo());
            requestBean.setColumnId(columnShowBean.getColumnId());
            requestBean.setRecParam(columnShowBean.getRecParam());
            mPageLoadDataBean = requestBean;
        }
    }

    /**
     * Each more-videos response supplies the request bean for the page after it, so paging moves
     * forward one column response at a time.
     */
    private void creatorLoadMoreDataBean(ColumnShowBean columnShowBean) {
        if (columnShowBean != null) {
            ColumnDataRequestBean requestBean = new ColumnDataRequestBean();
            requestBean.setColMetaInfo(columnShowBean.getColMetaInfo());
            requestBean.setColumnId(columnShowBean.getColumnId());
            requestBean.setRecParam(columnShowBean.getRecParam());
            mPageLoadDataBean = requestBean;
        }
    }

    @Override
    public void loadPlayList(int playindex) {
        ShortVideoShowBean shortVideoShowBean = getShortVideoPlayInfo(mPlayingCategoryIndex);
        if (shortVideoShowBean == null) {
            return;
        }

        if (isFromShortVideoFavoriteTab) {
            return;
        }

        List<TileShowBean> playList = shortVideoShowBean.getVideos();
        int size = (playList != null) ? playList.size() : 0;
        int sourceItemPageNum = getSourceItemPageNum(shortVideoShowBean, playindex);
        String itemId = String.valueOf(shortVideoShowBean.getId());
        if (mMapLoadEmptyNum.containsKey(itemId)
                && (mMapLoadEmptyNum.get(itemId) != null)
                && mMapLoadEmptyNum.get(itemId) >= 2
                && size > 0) {
            return;
        }
        if ("26001".equals(mTypeCode)) {
            startLoadPagePlayingTask(shortVideoShowBean, sourceItemPageNum);
        } else {
            int pageTotal = getTotalPage(shortVideoShowBean);
            if (playindex + 10 < size && pageTotal == 1) {//剩余10个视频才请求下一页
                return;
            }
            if (mShortVideoShowBean != null && sourceItemPageNum > 0
                    && sourceItemPageNum <= pageTotal) {
                startLoadPagePlayingTask(shortVideoShowBean, sourceItemPageNum);
            }
        }
    }

    /**
     * 是否支持小屏模式
     */
    @Override
    public boolean supportSmallScreen() {
        return DeviceAbility.INFO.isFuncSuport(1) && !isFullScreenMode;
    }

    /**
     * Forwards progress to the view. For music MV tiles whose duration is unknown (set to -1 in
     * playSelectVideo), it fills the duration from the player once the play info's program id
     * matches the MV source id, then shows it. It then checks whether to preload.
     */
    @Override
    public void onPositionChange(int position,int duration) {
        if (mShortCategoryDetailView != null) {
            mShortCategoryDetailView.onPositionChange(position,duration);
            if (duration > 0) {
                // 如果没有获取到MV的时长，则从播放器获取
                if (mPlayDatatile != null && TextUtils.equals(mPlayDatatile.getTypeCode(), "83012")) {
                    DataMusicInfo.MvInfo musicMvInfo = mPlayDatatile.getMusicMvInfo();
                    if (musicMvInfo != null && musicMvInfo.duration <= 0) {
                        BasePlayInfo videoInfo = getVideoInfo();
                        if (videoInfo != null && TextUtils.equals(videoInfo.getProgramId(), musicMvInfo.srcId)) {
                            LogUtil.i(TAG, "onPositionChange videoInfo:", videoInfo.getProgramId(), " musicInfo:", musicMvInfo.srcId);
                            musicMvInfo.duration = duration;
                            mShortCategoryDetailView.setVideoDuration(TimeProcessor.getTimeString(musicMvInfo.duration, false));
                        }
                    }
                }
            }
        }
        preloadNextVideo(duration, position);
    }

    /**
     * Once per video (the flag resets in onFirstFrame), when the duration is at least 5 s and the
     * position at least 1 s, it builds the next play info and queues it for preloading.
     * getNextPlayInfo can switch mShortVideoShowBean when the next video is in another category.
     */
    private void preloadNextVideo(int duration, int position) {
        if (!mHasPreloadNextVideo && duration >= INTERVAL_TIME && position >= INTERVAL_START_PLAY_TIME) {
            mHasPreloadNextVideo = true;
            BasePlayInfo currentVideoInfo = getVideoView().getVideoInfo();
            BasePlayInfo nextVideoInfo = getNextPlayInfo(currentVideoInfo);
            LogUtil.d(TAG, "preloadNextVideo --nextVideoInfo=", nextVideoInfo != null ? nextVideoInfo.toString() : "");
            if (nextVideoInfo != null) {
                // 添加预加载
                MediaInfo mediaInfo = MediaParser.transMediaInfo(nextVideoInfo.getVendorId(), nextVideoInfo, false);
                if (mediaInfo != null) {
                    mediaInfo.putExtra("preloadScene", "categoryPlay");
                    ArrayList<MediaInfo> preloadList = new ArrayList<>();
                    preloadList.add(mediaInfo);
                    PreloadHelper.addPendingList(preloadList);
                    LogUtil.d(TAG, "preloadNextVideo --PreloadHelper.addPendingList mediaInfo=", mediaInfo);
                }
            }
        }
    }

    @Override
    public void jumpToPayPage() {
        startPay();
    }

    /**
     * Re-arms preloadNextVideo for the video that just started.
     */
    @Override
    public void onFirstFrame(BasePlayInfo videoInfo) {
        // 第一帧数据加载完成
        mHasPreloadNextVideo = false;
    }

    @Override
    public void finishUi() {
        mShortCategoryDetailView.finishUi();
    }

    @Override
    public boolean isUiQuiting() {
        return mShortCategoryDetailView != null && mShortCategoryDetailView.isUiQuiting();
    }


    @Override
    /**
     * 切换到全屏播放
     */
    public void changeToFullScreenPlay() {
        // When payment is required, it hides the tip, shows a toast and starts payment. Otherwise
        // it clears an ended-preview or error flag with a fresh prepare, then applies
        // fixPlayerState. The view goes full screen in both cases, but only while status info
        // exists.
        if (mPlayStatusInfo != null) {
            if (mPlayStatusInfo.needPayForPlay) {
                if (mShortCategoryDetailView != null) {
                    mShortCategoryDetailView.hidePlayViewTip();
                    mShortCategoryDetailView.showToast(R.string.common_imp_movie_not_try_see, 2000);
                }

                // 试看结束，直接开启支付
                startPay(CommonShortVideoUtil.PayEntry.TRIAL_END);
            } else {
                if (mPlayStatusInfo.isPreviewEnd) {
                    // 播放已结束时，全屏重新准备播放
                    mPlayStatusInfo.isPreviewEnd = false;
                    preparePlayer(mPlayStatusInfo.videoInfo);
                } else if (mPlayStatusInfo.isPlayError) {
                    // 播放失败后全屏重试播放
                    mPlayStatusInfo.isPlayError = false;
                    preparePlayer(mPlayStatusInfo.videoInfo);
                }
                fixPlayerState();
            }
            if (mShortCategoryDetailView != null) {
                mShortCategoryDetailView.setVideoFullScreen();
            }
        }
    }

    @Override
    public void recordPlayHistory(boolean isFinishOrDesotry) {
        recordHistory(isFinishOrDesotry);
    }

    /**
     * Clears both handlers first so no queued message or runnable reaches the view after it is
     * nulled. It then quits the task thread, releases the favorite manager and the buy listener,
     * and the player. After this, callbacks that check mShortCategoryDetailView or mUiHandler do
     * nothing.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUiHandler != null) {
            mUiHandler.removeCallbacksAndMessages(null);
            mUiHandler = null;
        }
        if (mTaskHandler != null) {
            mTaskHandler.removeCallbacksAndMessages(null);
            mTaskHandler = null;
        }
        if (mTaskThread != null && mTaskThread.getLooper() != null) {
            mTaskThread.getLooper().quit();
            mTaskThread = null;
        }

        if (mFavoriteManager != null) {
            mFavoriteManager.clear();
            mFavoriteManager.release();
            mFavoriteManager.unbindReceiver();
            mFavoriteManager = null;
        }
        if (mBuyListener != null) {
            RightsManager.getInstance().unregisterRightsChangeListener(mBuyListener);
            mBuyListener = null;
        }
        releasePlayer();
        mVideoView = null;
        mShortCategoryDetailView = null;
        mEduShortVideoCountDownBean.onDestroy();
        mEduShortVideoCountDownBean = null;
    }

    /**
     * The last item is the one where position + 1 > count - 1, that is, position ≥ count - 1. The
     * count is the map size, or the bean's video total when the map is empty. For example, count
     * 10 and position 9 is last, and with count 0 any position from -1 up is last.
     */
    private boolean isLastVideo(Map<Integer, TileShowBean> videos, int position) {
        int videoCount = 0;
        if (videos != null) {
            videoCount = videos.size();
        }

        if (videoCount == 0 && mShortVideoShowBean != null) {
            videoCount = mShortVideoShowBean.getVideoTotal();
        }

        LogUtil.i(TAG, "isLastVideo playingIndex= ", position, "--videoTotal-", videoCount);

        boolean isLast = false;
        if ((position + 1) > (videoCount - 1)) {
            isLast = true;
        }
        return isLast;
    }

    /**
     * Clears an ended preview and refreshes the header VIP. For a bought item it clears the
     * payment requirement and marks the play info bought before handlePlayOnDetailBuyed prepares
     * the player or shows the pay tip. VOD VIP users also get a series list refresh.
     */
    private void onBuyedResourceChanged() {
        if (mPlayStatusInfo.isPreviewEnd) {
            mPlayStatusInfo.isPreviewEnd = false;
        }

        setHeadVipData();

        if (mShortVideoShowBean != null && mPlayStatusInfo.videoInfo != null) {
            boolean isBuyResChanged = isBuyedResource();
            LogUtil.i(TAG, "onBuyedResourceChanged isBuyedResource = ", isBuyResChanged);
            if (isBuyResChanged) {
                mPlayStatusInfo.needPayForPlay = false;
                mPlayStatusInfo.videoInfo.setIsBuyed(true);
            }

            handlePlayOnDetailBuyed();
            fixPlayerState();
        }

        if (RightsManager.getInstance().chargeVodIsVip()) {
            mShortCategoryDetailView.notifySeriesDataUpdated(-1);
        }
    }

    /**
     * Plays again when no payment is required, and shows the pay tip otherwise.
     */
    private void handlePlayOnDetailBuyed() {
        if (!mPlayStatusInfo.needPayForPlay) {
            if (mPlayStatusInfo.isPreviewEnd) {
                mPlayStatusInfo.isPreviewEnd = false;
            }
            preparePlayer(mPlayStatusInfo.videoInfo);
        } else {
            // 需要付费时提示购买
            mShortCategoryDetailView.showVideoNeedPayTip();
        }
    }

    /**
     * Model callback for the list requests. It is ignored after onDestroy. The add-tab dialog is
     * tried on the first response only, and the loading mark is cleared before dispatch. Codes
     * 500, 402 and 405 go to setCategoryData. 501, 401 and 406 go to handleShortVideoListData.
     * 403, 404, 3001 and 3002 go to the guess, voice, creator-detail and creator-more handlers.
     */
    @Override
    public void onSuccess(Object data, IRequest request) {
        if (mShortCategoryDetailView == null) {
            return;
        }

        tryShowAddTabDialog(data);

        IUiRequest uiRequest = (IUiRequest) request;
        removeloadingData(uiRequest);
        switch (uiRequest.getRequestCode()) {
            case 500:
            case 402:
            case 405:
                setCategoryData(data);
                updateCollectionFavoriteState(mSelectedCategoryIndex);
                break;

            case 501:
            case 401:
            case 406:
                handleShortVideoListData(data, request, uiRequest);
                updateCollectionFavoriteState(mSelectedCategoryIndex);
                break;

            case 403:
                handleShortGuessVideoData(data, request, uiRequest);
                break;

            case 404:
                handleShortVoiceSearchVideoData(data, request);
                break;

            case 3001:
                handleCreatorDetailData(data, request, uiRequest);
                break;

            case 3002:
                handleCreatorMoreVideos(data, request, uiRequest);
                break;

            default:
                LogUtil.i(TAG, "default");
                break;
        }

        if (mShortCategoryDetailView != null) {
            mShortCategoryDetailView.setVoiceWakeFree();
        }
    }

    /**
     * Runs once per presenter, because the flag is set before any check. The category id and child
     * ids come from the first collection of a category response or from a video bean, and any
     * other data gives -1 and null. The launch tile's own log info is changed in place, or a new
     * one is used.
     */
    private void tryShowAddTabDialog(Object data) {
        LogUtil.d(TAG, "tryShowAddTabDialog mHasShowedAddTabDialog=", mHasShowedAddTabDialog);
        if (mHasShowedAddTabDialog) {
            return;
        }
        mHasShowedAddTabDialog = true;

        List<Long> subCategoryIds = null;
        long categoryId = -1;
        if (data instanceof ShortCategoryShowBean) {
            ShortCategoryShowBean categoryEntity = (ShortCategoryShowBean) data;
            List<ShortVideoShowBean> collections = categoryEntity.getCollections();
            if (collections != null && collections.size() > 0 && collections.get(0) != null) {
                subCategoryIds = collections.get(0).getChildCategoryIds();
                categoryId = collections.get(0).getCategoryId();
            }
        } else if (data instanceof ShortVideoShowBean) {
            subCategoryIds = ((ShortVideoShowBean) data).getChildCategoryIds();
            categoryId = ((ShortVideoShowBean) data).getCategoryId();
        }

        LogInfo logInfo = null;
        if (mTile != null) {
            logInfo = mTile.getLogInfo();
        }
        if (logInfo == null) {
            logInfo = new LogInfo();
        }
        logInfo.setParenttype(mTypeCode);
        logInfo.setParentid(mTileId);
        logInfo.setCurpageproductcode(mProductCode);
        AddNavToHomeEntity addNavToHomeEntity = new AddNavToHomeEntity(categoryId, subCategoryIds, "3", 0, logInfo);

        mShortCategoryDetailView.tryShowAddTabDialog(addNavToHomeEntity);
    }

    /**
     * Only 401 and 406 carry an id in their parameters. Other codes pass the string "null", which
     * matches no loading entry.
     */
    private void removeloadingData(IUiRequest uiRequest) {
        if (uiRequest == null) {
            return;
        }

        String sourceId = null;
        switch (uiRequest.getRequestCode()) {
            case 401:
            case 406: {
                if (uiRequest.getParam() instanceof Map) {
                    Map<String, String> params = (Map<String, String>) uiRequest.getParam();
                    sourceId = params.get("id");
                }
            }
            break;
        }

        removeLoadingCategoryData(String.valueOf(sourceId));
    }

    private boolean isfirstLoad(IRequest request) {
        return (request != null && request.getTag() instanceof Boolean) ? ((Boolean) request.getTag()) : false;
    }
//是否正在刷新收藏状态

    private void handleCreatorMoreVideos(Object responseData,
                                         IRequest request, IUiRequest uiRequest) {
        LogUtil.i(TAG, "handleCreatorMoreVideos");
        if (responseData instanceof ColumnDataResultBean) {
            ColumnDataResultBean columnDataResultBean = (ColumnDataResultBean) responseData;
            if (columnDataResultBean.getColumns() != null && columnDataResultBean.getColumns().length != 0 && columnDataResultBean.getColumns()[0] != null) {
                ColumnShowBean showBean = new ColumnShowBean(columnDataResultBean.getColumns()[0]);
                creatorLoadMoreDataBean(showBean);
                TileShowBean[] tiles = showBean.getTiles();
                if (tiles != null && tiles.length > 0) {
                    LogUtil.i(TAG, "handleCreatorMoreVideos size = ", tiles.length);
                    ShortVideoShowBean shortVideoShowBean = new ShortVideoShowBean();
                    shortVideoShowBean.setId(Long.parseLong(mProgramId));
                    mCreatorVideoTotal += tiles.length;
                    shortVideoShowBean.setVideoTotal(mCreatorVideoTotal);
                    shortVideoShowBean.setVideos(Arrays.asList(tiles));
                    handleShortVideoListData(shortVideoShowBean, request, uiRequest);
                }
            }
        }
    }

    /**
     * Resets the running total, records column 1 for paging and builds a bean from column 1's
     * tiles. The bean id stays 1 unless column 1 has tiles, in which case it becomes the program
     * id, so the video list shows.
     */
    private void handleCreatorDetailData(Object responseData,
                                         IRequest request, IUiRequest uiRequest) {
        LogUtil.i(TAG, "handleCreatorDetailData");
        mCreatorVideoTotal = 0;
        if (responseData instanceof ActorDetailShowBean) {
            ActorDetailShowBean showBean = (ActorDetailShowBean) responseData;
            creatorLoadMoreDataBean(showBean);
            ShortVideoShowBean shortVideoShowBean = new ShortVideoShowBean();
            shortVideoShowBean.setId(1L);
            // columns[1] 存放播放列表视频
            int columnsSize = showBean.getColumns().length;
            if (columnsSize > 1 && showBean.getColumns()[1].getTiles() != null) {
                LogUtil.i(TAG, "handleCreatorDetailData size = ", showBean.getColumns()[1].getTiles().length);
                shortVideoShowBean.setVideos(Arrays.asList(showBean.getColumns()[1].getTiles()));
                if (showBean.getColumns()[1].getTiles().length > 0) {  //有播放列表，显示选集
                    shortVideoShowBean.setId(Long.parseLong(mProgramId));
                }
                shortVideoShowBean.setVideoTotal(showBean.getColumns()[1].getTiles().length);
                mCreatorVideoTotal = showBean.getColumns()[1].getTiles().length;
            } else {
                // 字段为空，按无数据处理
                LogUtil.i(TAG, "handleCreatorDetailData showBean.getColumns().length==0|1");
                onFailure(-1, "获取数据内容为空", request);
            }
            handleShortVideoListData(shortVideoShowBean, request, uiRequest);
        }
    }

    /**
     * Non-empty results install the list, with the request tag saying whether this is the first
     * page. Empty or wrong-typed data goes to onFailure.
     */
    private void handleShortVoiceSearchVideoData(Object responseData, IRequest request) {
        if (responseData instanceof ShortVideoShowBean) {
            ShortVideoShowBean shortVideoShowBean = (ShortVideoShowBean) responseData;
            if (shortVideoShowBean.getVideos() != null && shortVideoShowBean.getVideos().size() > 0) {
                boolean isFirstLoad = false;
                if (request != null && request.getTag() != null) {
                    isFirstLoad = (boolean) request.getTag();
                }
                LogUtil.i(TAG, "handleShortVoiceSearchVideoData isFirstLoad=", isFirstLoad);
                readyShortCategoryData(shortVideoShowBean, isFirstLoad);
            } else {
                onFailure(-1, "data is notShortVideoPlayInfo", request);
            }
        } else {
            onFailure(-1, "data is notShortVideoPlayInfo", request);
        }
    }

    /**
     * Hands the guess list to setJkdguessVideoData with the request's tag and parameters, which
     * carry the play flag and the target category index.
     */
    private void handleShortGuessVideoData(Object responseData, IRequest request, IUiRequest uiRequest) {
        mRefreshingFavorite = false;
        if (responseData instanceof ShortVideoJkdGuessShowBean) {
            ShortVideoJkdGuessShowBean showBean = (ShortVideoJkdGuessShowBean) responseData;
            setJkdguessVideoData(showBean, uiRequest.getTag(), uiRequest.getParam());
        } else {
            onFailure(-1, "data is not ShortVideoJkdGuessPlayInfo", request);
        }
    }

    /**
     * Non-empty pages go to setShortVideoData when a category list exists or the page is a later
     * one. A first page without a category list becomes the only category through
     * readyShortCategoryData. Empty pages fail. For education pages with a category list, a toast
     * is shown when page 1 of the selected category, or of an unknown one, comes back empty.
     */
    private void handleShortVideoListData(Object responseData, IRequest request, IUiRequest uiRequest) {
        if (responseData instanceof ShortVideoShowBean) {
            ShortVideoShowBean shortVideoShowBean = (ShortVideoShowBean) responseData;
            if (!needShowDataList(shortVideoShowBean)) {
                return;
            }
            if (shortVideoShowBean.getVideos() != null && shortVideoShowBean.getVideos().size() > 0) {
                if (isHasCategoryList || !isfirstLoad(request)) {
                    setShortVideoData(shortVideoShowBean, uiRequest);
                } else {
                    readyShortCategoryData(shortVideoShowBean, true);
                }
            } else {
                onFailure(-1, "data is notShortVideoPlayInfo1", request);
                //详情页之前获取过分类或者标签，才显示提示
                if (isHasCategoryList && (CommonShortVideoUtil.isEduBusiness(mTypeCode) || CommonShortVideoUtil.isEduKnowledgePoint(mTypeCode))) {
                    ShortVideoShowBean curPlayInfo = getCurrentShortVideoPlayInfo();//当前节目单数据
                    if (getPageNum(uiRequest) == 1) {
                        if (curPlayInfo == null || curPlayInfo.getId() == shortVideoShowBean.getId()) {//没有或id相等
                            ToastHelper.makeText(getContext(), "当前无内容", 2000).show();
                        }
                    }
                }
            }
        } else {
            onFailure(-1, "data is notShortVideoPlayInfo", request);
        }
    }

    /**
     * Page number from the request's "page" parameter, or 0 when it is missing or not numeric.
     */
    private int getPageNum(IRequest request) {
        if (request != null && request.getParam() instanceof Map) {
            Map<String, Object> bean = (Map<String, Object>) request.getParam();
            if (TextUtil.isNumber((String) bean.get("page"))) {
                return Integer.parseInt((String) bean.get("page"));
            }
        }
        return 0;
    }

    /**
     * 赋值年级，科目相关参数
     */
    private void assignSubjectParam(ShortVideoShowBean showBean) {
        if (!TextUtils.isEmpty(showBean.getGradeId())) {
            mGradeId = showBean.getGradeId();
        }
        if (!TextUtils.isEmpty(showBean.getSubjectId())) {
            mSubjectId = showBean.getSubjectId();
        }
        if (!TextUtils.isEmpty(showBean.getUserTextBookVersionId())) {
            mTextBookVersionId = showBean.getUserTextBookVersionId();
        }
        if (!TextUtils.isEmpty(showBean.getTermId())) {
            mTermId =showBean.getTermId();
        }
    }

    /**
     * 是否需要显示视频列表。
     * 若年级和科目不为空且视频列表为空，直接准备分类数据，返回false
     */
    private boolean needShowDataList(ShortVideoShowBean shortVideoPlayInfo) {
        // Applies only to product code "2". Without a category list, a response with grade and
        // subject but no videos is installed as an empty category instead of being shown as a
        // list.
        if (TextUtils.equals("2", mProductCode)) {
            if (!isHasCategoryList) {//分类列表为空时赋值参数
                assignSubjectParam(shortVideoPlayInfo);
            }
            //分类列表为空且视频列表为空时，直接创建分类数据
            if (!isHasCategoryList && !TextUtils.isEmpty(mGradeId) && !TextUtils.isEmpty(mSubjectId)) {
                if (shortVideoPlayInfo.getVideos() == null || shortVideoPlayInfo.getVideos().size() == 0) {
                    readyShortCategoryData(shortVideoPlayInfo, true);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Returns to the initial browsing state after an education filter change. Indexes go to 0 and
     * the caches, page records and loading records are cleared, so the next responses rebuild the
     * list.
     */
    @Override
    public void resetData() {
        LogUtil.i(TAG, "resetEduFilterView.isHasCategoryList", isHasCategoryList);
        mSelectedCategoryIndex = 0;
        mPlayingCategoryIndex = 0;
        mPlayingVideoIndex = 0;
        mCachedSecondListData.clear();
        mShortCategoryList = null;
        mShortVideoShowBean = null;
        mMapSetLoadPage.clear();
        mMapLoadEmptyNum.clear();
        mLoadingShortCategorySet.clear();
        mShortCategoryDetailView.resetWhenEduFilter();
    }

    /**
     * Returns a channel name only when exactly one channel id exists and its name is known.
     * Otherwise it returns the generic channel text.
     */
    @Override
    public String eduChannelName() {
        List<Long> list = getEduKnowledgePointVips();
        if (list != null && getContext() != null && list.size() == 1) {
            Long vipId = list.get(0);
            String vipName = RightsManager.getInstance().getEduVipNameById(vipId);
            if (TextUtils.isEmpty(vipName)) {
                String text = getContext().getString(R.string.common_imp_full_screen_vip_tip_edu_channel);
                return text;
            }
            return vipName;
        }
        String text = getContext().getString(R.string.common_imp_full_screen_vip_tip_edu_channel);
        return text;
    }

    /**
     * 延时隐藏购买Dialog(用消失动画)
     */
    @Override
    public void delayDismissBuyVipDialog() {
        if (mShortCategoryDetailView != null) {
            mShortCategoryDetailView.delayDismissBuyVipDialog();//延迟动画消失
            //设置支付状态
            mPlayStatusInfo.isPaying = true;
        }
    }

    /**
     * 支付页面取消支付
     */
    @Override
    public void eduDismissBuyVipDialog() {
        updatePayFailOrCancelStatus();
    }

    /**
     * Anything other than a category bean is treated as no source items.
     */
    private void setCategoryData(Object responseData) {
        if (responseData instanceof ShortCategoryShowBean) {
            setShortCategoryData((ShortCategoryShowBean) responseData, true, null);
        } else {
            //响应的对象非分类实体对象
            showNoSourceItemData();
        }
    }


    /**
     * 准备分类数据
     */
    private void readyShortCategoryData(ShortVideoShowBean shortVideoShowBean, boolean isEnter) {
        List<ShortVideoShowBean> mShortCategoryList = null;
        ShortCategoryShowBean showBean = new ShortCategoryShowBean();
        mShortCategoryList = new ArrayList<>();
        if (shortVideoShowBean != null) {
            if (CommonShortVideoUtil.isEduBusiness(mTypeCode)) {//教育业务固定展示详情
                showBean.setShowDetail(1);
            } else {
                showBean.setShowDetail(shortVideoShowBean.getShowDetail());
            }
            showBean.setHeaderVipId(shortVideoShowBean.getHeaderVipId());
            showBean.setHeaderVipTitle(shortVideoShowBean.getHeaderVipTitle());
            showBean.setDynamicTitle(shortVideoShowBean.getDynamicTitle());
            showBean.setDynamicPic(shortVideoShowBean.getDynamicPic());
            if (!TextUtils.isEmpty(mVoiceVcaTitle)) {
                showBean.setDynamicPic(mVoiceVcaTitle);
            }
            showBean.setGradeId(shortVideoShowBean.getGradeId());
            showBean.setSubjectId(shortVideoShowBean.getSubjectId());
            showBean.setTermId(shortVideoShowBean.getTermId());
            showBean.setUserTextBookVersionId(shortVideoShowBean.getUserTextBookVersionId());
            showBean.setEduPreferenceFound(shortVideoShowBean.getEduPreferenceFound());
        }
        if (isEnter) {
            mShortCategoryList.add(shortVideoShowBean);
        } else {
            if (mShortCategoryShowBean != null && mShortCategoryShowBean.getCollections() != null
                    && mShortCategoryShowBean.getCollections().get(0) != null && shortVideoShowBean != null) {
                ShortVideoShowBean shortVideoShowBean1 = mShortCategoryShowBean.getCollections().get(0);
                List<TileShowBean> list = shortVideoShowBean1.getVideos();
                list.addAll(shortVideoShowBean.getVideos());
                shortVideoShowBean1.setVideos(list);
                mShortCategoryList.add(shortVideoShowBean1);
                showBean = mShortCategoryShowBean;
                mShortCategoryList.add(shortVideoShowBean);
            }
        }
        showBean.setCollections(mShortCategoryList);
        setShortCategoryData(showBean, isEnter, shortVideoShowBean);
    }

    /**
     * Records only beans that have both a column id and meta info.
     */
    private void recordCreatorLoadedPage(ColumnDataRequestBean columnDataRequestBean) {
        if (columnDataRequestBean != null && columnDataRequestBean.getColumnId() != null && columnDataRequestBean.getColMetaInfo() != null) {
            LogUtil.d(TAG, "recordCreatorLoadedPage page = ", columnDataRequestBean == null ? "" : columnDataRequestBean.toString());
            mLoadingRequestBeanSet.add(columnDataRequestBean);
        }
    }

    private void removeCreatorLoadedPage(ColumnDataRequestBean columnDataRequestBean) {
        LogUtil.d(TAG, "removeCreatorLoadedPage page = ", columnDataRequestBean == null ? "" : columnDataRequestBean.toString());
        mLoadingRequestBeanSet.remove(columnDataRequestBean);
    }

    /**
     * An incomplete bean counts as already loaded, so no request is sent for it.
     */
    private boolean isCreatorCurPageLoaded(ColumnDataRequestBean good){
        if(good == null || TextUtils.isEmpty(good.getColMetaInfo()) || TextUtils.isEmpty(good.getColumnId())) {
            return true;
        }
        boolean loaded = mLoadingRequestBeanSet.contains(good);
        LogUtil.i(TAG, "isCreatorCurPageLoaded loaded:", loaded, " bean:", good);
        return loaded;
    }

    /**
     * Clears the loading marks and, for 3002, the creator page record so that page can be retried.
     * Category-level failures show the offline view. Page failures forget the page number so it
     * can be requested again, and show the view only when there is no category list. Guess and
     * voice failures are only reported.
     */
    @Override
    public void onFailure(int errorCode, String errorMsg, IRequest request) {
        IUiRequest uiRequest = (IUiRequest) request;
        LogUtil.i(TAG, "uiRequest.getRequestCode()--", uiRequest.getRequestCode(), ",errorMsg:", errorMsg);
        removeloadingData(uiRequest);
        handleCreatorLoadFail(uiRequest);
        if (uiRequest.getRequestCode() == 402
                || uiRequest.getRequestCode() == 405
                || uiRequest.getRequestCode() == 500
                || uiRequest.getRequestCode() == 3001) {
            reportContentDetailEnterError(getIntentProgramId(), errorMsg, false, 0, "", getTitle(""));
            showErrorView(JuApplication.sContext.getString(R.string.common_imp_video_offline));
        } else if (uiRequest.getRequestCode() == 401
                || uiRequest.getRequestCode() == 406
                || uiRequest.getRequestCode() == 501) {
            String id = "";
            int pageNum = 0;
            if (uiRequest.getParam() instanceof Map) {
                Map<String, Object> bean = (Map<String, Object>) uiRequest.getParam();
                id = (String) bean.get("id");
                if (TextUtil.isNumber((String) bean.get("page"))) {
                    pageNum = Integer.parseInt((String) bean.get("page"));
                }
            }
            removeSubDataLoadingPageByCategoryID(id, pageNum);
            if (!isHasCategoryList) {
                showErrorView(JuApplication.sContext.getString(R.string.common_imp_video_offline));
            }
            reportContentDetailEnterError(getIntentProgramId(), "no_source_items", false, 0, "", getTitle(""));
        } else if (uiRequest.getRequestCode() == 403) {
            //jkd猜你喜欢获取失败，只上报，不显示出错提示
            mRefreshingFavorite = false;
            reportContentDetailEnterError(getIntentProgramId(), "no_jhk_guss", false, 0, "", getTitle(""));
        } else if (uiRequest.getRequestCode() == 404) {
            mRefreshingFavorite = false;
            reportContentDetailEnterError(getIntentProgramId(), "no_voice_search", false, 0, "", getTitle(""));
        } else {
            LogUtil.i(TAG, "default");
        }
    }

    private void handleCreatorLoadFail(IUiRequest request) {
        if (request != null) {
            if (request.getRequestCode() == 3002) {
                removeCreatorLoadedPage(mPageLoadDataBean);
            }
        }
    }

    /**
     * 没有相关数据
     */
    private void showNoSourceItemData() {
        // Reports the missing items, then shows the generic error tip when the view still exists.
        reportContentDetailEnterError(getIntentProgramId(), "no_source_items", false, 0, "", getTitle(""));
        if (mShortCategoryDetailView != null) {
            mShortCategoryDetailView.showErrorTip();
        }
    }

    /**
     * 猜你喜欢的视频返回处理
     */
    private void setJkdguessVideoData(ShortVideoJkdGuessShowBean shortVideoJkdGuessShowBean, Object objTag, Object objBean) {
        boolean isPlay = false;
        if (objTag instanceof Boolean) {
            isPlay = ((Boolean) objTag).booleanValue();
        }
        int shortCategoryIndex = -1;
        String id = "";
        if (objBean != null && objBean instanceof Map) {
            Map<String, Object> bean = (Map<String, Object>) objBean;
            if (!TextUtils.isEmpty((String) bean.get("shortCategoryIndex")) && TextUtil.isNumber((String) bean.get("shortCategoryIndex"))) {
                shortCategoryIndex = Integer.valueOf((String) bean.get("shortCategoryIndex"));
            }
            id = (String) bean.get("id");
        }
        if (shortVideoJkdGuessShowBean != null && shortCategoryIndex >= 0) {
            mLoadingShortCategorySet.remove(id);
            mShortVideoShowBean = mShortCategoryList.get(shortCategoryIndex);
            //该位置尚无节目单数据时新建
            if (mShortVideoShowBean == null) {
                mShortVideoShowBean = new ShortVideoShowBean();
                mShortVideoShowBean.setId(id == null ? -1 : Long.valueOf(id));
            }
            mShortVideoShowBean.setResultCode(shortVideoJkdGuessShowBean.getResultCode());
            mShortVideoShowBean.setVideoTotal(shortVideoJkdGuessShowBean.getVideoTotal());
            mShortVideoShowBean.setVideos(shortVideoJkdGuessShowBean.getVideos());

            if (mCachedSecondListData != null && mShortCategoryList != null && mShortCategoryList.size() - 1 >= shortCategoryIndex) {
                ShortVideoShowBean tmpBean = mShortCategoryList.get(shortCategoryIndex);
                if (tmpBean != null) {
                    mShortVideoShowBean.setTitle(tmpBean.getTitle());
                }
                mShortCategoryList.set(shortCategoryIndex, mShortVideoShowBean);
                mCachedSecondListData.remove(id);
                mCachedSecondListData.put(id, mShortVideoShowBean.getVideos());
            }
            LogUtil.d(TAG, "fwqq setJkdguessVideoData mShortVideoShowBean=", mShortVideoShowBean.hashCode());

            mShortCategoryDetailView.notifySeriesDataUpdated(-1);
            if (isPlay && shortVideoJkdGuessShowBean.getVideos() != null && shortVideoJkdGuessShowBean.getVideos().size() > 0) {
                playSelectVideo(shortVideoJkdGuessShowBean.getVideos().get(0), 0, 0, false);
            }
        }
    }


    /**
     * Reports the page display once per presenter. The load time is the elapsed time since the
     * activity was created. The context must implement IContentDetailView, and it is then used as
     * the short video detail activity. Full screen is reported as "2" and small screen as "1".
     */
    @Override
    public void reportDisplayed(boolean isForeground, int position) {
        if (mReportedDisplay) {
            return;
        }
        mReportedDisplay = true;

        LogUtil.i(TAG, "presenter type : " + this.getClass().getSimpleName(), ", success: ", isForeground);

        String typeCode = getCurPageType();
        Product product = Product.VOD;
        String isFullscreen = "1";
        if (mShortCategoryDetailView != null && mShortCategoryDetailView.isFullScreenMode()) {
            isFullscreen = "2";
        }
        if (getContext() != null && getContext() instanceof IContentDetailView) {
            String isSuess = isForeground ? "1" : "0";
            String productCode = TextUtils.isEmpty(mProductCode) ? "1" : mProductCode;

            Map<String, String> extraParams = new HashMap<>();
            extraParams.put("productcode", String.valueOf(mProductCode));
            extraParams.put("typecode", String.valueOf(mTypeCode));
            extraParams.put("screenstatus", String.valueOf(
                    (mShortCategoryDetailView.isFullScreenMode() ?
                            StatusManager.ScreenStatus.SHORT_FULL_SCREEN : StatusManager.ScreenStatus.SHORT_SMALL_SCREEN)
                            .ordinal()));
            extraParams.put("isaipolymer", !CommonShortVideoUtil.isAIPolymer(mSceneCode) ? "0" : "1");
            PageShowReporter.reportButtonV2_200002(productCode, typeCode, getCurPageId(), SystemClock.elapsedRealtime() - ((IContentDetailView) getContext()).getCreateTime(), isSuess,
                    "-1", "-1", SystemClock.elapsedRealtime(),
                    "-1", isFullscreen,
                    (ShortVideoDetailActivity) getContext(), extraParams, position);
            LogReportManager.getInstance(getContext())
                    .report_200002(product, typeCode, getCurPageId(),
                            SystemClock.elapsedRealtime() - ((IContentDetailView) getContext()).getCreateTime(), isSuess,
                            "-1", "-1", SystemClock.elapsedRealtime(),
                            "-1", isFullscreen);
            reportTencentDetailLog(getPlayVenderId(mTile));
        }
    }

    /**
     * Same page-show report as reportDisplayed, but every call reports, and the duration is sent
     * as -1.
     */
    @Override
    public void report_200002(boolean isForeground, int position) {
        String typeCode = getCurPageType();
        Product product = Product.VOD;

        String isFullscreen = "1";
        if (mShortCategoryDetailView != null && mShortCategoryDetailView.isFullScreenMode()) {
            isFullscreen = "2";
        }

        if (getContext() != null && getContext() instanceof IContentDetailView) {
            String isSuess = isForeground ? "1" : "0";
            String productCode = TextUtils.isEmpty(mProductCode) ? "1" : mProductCode;

            Map<String, String> extraParams = new HashMap<>();
            extraParams.put("productcode", String.valueOf(mProductCode));
            extraParams.put("typecode", String.valueOf(mTypeCode));
            extraParams.put("screenstatus", String.valueOf(
                    (mShortCategoryDetailView.isFullScreenMode() ?
                            StatusManager.ScreenStatus.SHORT_FULL_SCREEN : StatusManager.ScreenStatus.SHORT_SMALL_SCREEN)
                            .ordinal()));
            extraParams.put("isaipolymer", !CommonShortVideoUtil.isAIPolymer(mSceneCode) ? "0" : "1");
            PageShowReporter.reportButtonV2_200002(productCode, typeCode, getCurPageId(), -1L, isSuess,
                    "-1", "-1", SystemClock.elapsedRealtime(),
                    "-1", isFullscreen,
                    (ShortVideoDetailActivity) getContext(), extraParams, position);
            LogReportManager.getInstance(getContext())
                    .report_200002(product, typeCode, getCurPageId(),
                            -1L, isSuess,
                            "-1", "-1",
                            SystemClock.elapsedRealtime(), "-1", isFullscreen);
        }
    }

    /**
     * 根据返回的一级分类数据设置video数据
     */
    private void setShortCategoryData(ShortCategoryShowBean shortCategoryShowBean,
                                      boolean firstRequest, ShortVideoShowBean clickShortVideoInfo) {
        // Installs a category response. A null response or empty collections reset the status and
        // show the offline view, and an education filter with no results stops early.
        // Non-education pages set full-screen mode from showDetail and register for rights
        // changes. It selects the category matching mOutShortMediaId, focuses its video, notifies
        // the data listener, shows the list at once on pages without a small screen, and loads a
        // float ad.
        LogUtil.i(TAG, "setShortCategoryData");
        if (shortCategoryShowBean == null) {
            reportContentDetailEnterError(getIntentProgramId(), "no_source_items", false, 0, "", getTitle(""));
            mPlayStatusInfo.reset();
            showErrorView(JuApplication.sContext.getString(R.string.common_imp_video_offline));
            return;
        }
        this.mShortCategoryShowBean = shortCategoryShowBean;

        if(isEduFilterEmptyScene(shortCategoryShowBean)){
            return;
        }

        if (mShortCategoryShowBean.getCollections() == null || mShortCategoryShowBean.getCollections().size() <= 0) {
            reportContentDetailEnterError(getIntentProgramId(), "no_source_items",
                    false, 0, "", getTitle(""));
            mPlayStatusInfo.reset();
            showErrorView(JuApplication.sContext.getString(R.string.common_imp_video_offline));
            return;
        }
        mShortCategoryTyCode = shortCategoryShowBean.getTypeCode();
        LogUtil.i(TAG, "setShortCategoryData getShowDetail:" + shortCategoryShowBean.getShowDetail());
        if (!CommonShortVideoUtil.isEduBusiness(mTypeCode)) {
            isFullScreenMode = shortCategoryShowBean.getShowDetail() == 0;
            registerGlobalResourceChangeListener();
        }
        mShortCategoryDetailView.setFullScreenMode(isFullScreenMode);
        mShortCategoryDetailView.dismissProgressDialog();
        if (!TextUtils.isEmpty(mShortCategoryShowBean.getHeaderVipTitle())
                && mShortCategoryShowBean.getHeaderVipId() > 0) {
            mHeaderVipId = mShortCategoryShowBean.getHeaderVipId();
            mHeaderVipTitle = mShortCategoryShowBean.getHeaderVipTitle();
        }

        //初始化viptab数据
        setHeadVipData();

        mShortCategoryList = mShortCategoryShowBean.getCollections();
        // A single category hides the category list, since there is nothing to switch between.
        if (mShortCategoryList.size() == 1) {
            LogUtil.i(TAG, "setShortCategoryData|一级分类列表长度为1，进行隐藏");
            mShortCategoryDetailView.setCategoryListVisibleStatus(View.GONE);
        }
        mShortCategoryDetailView.setTitleAndBg(
                shortCategoryShowBean.getShortCategoryBackground(),
                isJuKanDian());
        //设置焦点
        LogUtil.d(TAG, "fwqq setShortCategoryData collections().size=" + shortCategoryShowBean.getCollections().size());
        // For example, with collection ids [5, 8, 9] and mOutShortMediaId 8, index 1 is selected.
        // With no match, index 0 is selected.
        int categoryIndex = 0;
        for (int i = 0; i < shortCategoryShowBean.getCollections().size(); i++) {
            ShortVideoShowBean shortVideoShowBean = shortCategoryShowBean.getCollections().get(i);
            if (shortVideoShowBean != null &&
                    mOutShortMediaId == shortVideoShowBean.getId()) {
                categoryIndex = i;
                break;
            }
        }
        mSelectedCategoryIndex = categoryIndex;
        mShortVideoShowBean = shortCategoryShowBean.getCollections().get(mSelectedCategoryIndex);
        debugPrintVideo0();

        initFocusVideo(categoryIndex, firstRequest, clickShortVideoInfo);

        LogUtil.i(TAG, "mShortCategoryList: ", mShortCategoryList);
        if (mShortCategoryListener != null) {
            LogUtil.i(TAG, "mShortCategoryListener: ", mShortCategoryListener);
            mShortCategoryListener.onDataChanged(mShortCategoryList);
        }
        // 不支持小屏时，选集UI需要立即显示
        if (!supportSmallScreen()) {
            mShortCategoryDetailView.setVideoLayoutByScreenMode(true);
        }
        handleFloatAd(categoryIndex);
    }

    @Override
    public void setOnDataChangeListener(OnDataChangeListener listener) {
        mShortCategoryListener = listener;
    }

    private void debugPrintVideo0() {
        if (mShortVideoShowBean != null && mShortVideoShowBean.getVideos() != null) {
            TileShowBean video0 = null;
            if (mShortVideoShowBean.getVideos().size() > 0) {
                video0 = mShortVideoShowBean.getVideos().get(0);
            }
            LogUtil.d(TAG, "setShortCategoryData mShortVideoShowBean=" + mShortVideoShowBean.hashCode() +
                    ", mSelectedCategoryIndex=" + mSelectedCategoryIndex +
                    ", getVideoTotal=" + mShortVideoShowBean.getVideos().size() +
                    ", -----video(0) = " + video0);
        }
    }

    /**
     * Applies only to product code "2". It stores non-empty grade, subject, version and term
     * values, and returns true, after showing title and background only, when a grade and subject
     * filter gave no collections.
     */
    private boolean isEduFilterEmptyScene(ShortCategoryShowBean categoryData) {
        LogUtil.i(TAG, "isEduFilterEmptyScene");
        if (!TextUtils.equals("2", mProductCode)) {
            return false;
        }

        if(!TextUtils.isEmpty(categoryData.getGradeId())){
            mGradeId = categoryData.getGradeId();
        }
        if(!TextUtils.isEmpty(categoryData.getSubjectId())){
            mSubjectId = categoryData.getSubjectId();
        }
        if(!TextUtils.isEmpty(categoryData.getUserTextBookVersionId())){
            mTextBookVersionId = categoryData.getUserTextBookVersionId();
        }
        if(!TextUtils.isEmpty(categoryData.getTermId())){
            mTermId = categoryData.getTermId();
        }
        mShortCategoryDetailView.checkIfShowEduButton();

        if (TextUtils.equals("2", mProductCode)
                && (null == categoryData.getCollections() || 0 == categoryData.getCollections().size())
                && !TextUtils.isEmpty(categoryData.getGradeId())
                && !TextUtils.isEmpty(categoryData.getSubjectId())) {
            //过滤后全空
            mShortCategoryDetailView.dismissProgressDialog();
            mShortCategoryDetailView.setTitleAndBg(
                    categoryData.getShortCategoryBackground(),
                    isJuKanDian());
            return true;
        }

        return false;
    }

    /**
     * With videos on the first request, it records the page, caches the tiles and plays the tile
     * whose id matches mOutVideoId, defaulting to index 0. VCA tiles of type 15008 compare their
     * tag's video id, and other tiles compare video id or id. A later request caches the given
     * bean's page instead. mTotalPage then follows the selected bean.
     */
    private void initFocusVideo(int categoryIndex, boolean firstRequest, ShortVideoShowBean clickShortVideoInfo) {
        if (mShortVideoShowBean == null) {
            return;
        }
        if (mShortVideoShowBean.getVideos() != null && mShortVideoShowBean.getVideos().size() > 0) {
            if (firstRequest) {
                //页面初始化首次请求,数据存储
                String mapKey = String.valueOf(mShortVideoShowBean.getId());
                saveSubDataLoadingPageByCategoryID(String.valueOf(
                        mShortVideoShowBean.getId()), mShortVideoShowBean.getPage());
                addSubDataToMap(mapKey, mShortVideoShowBean.getVideos());

                int videoIndex = 0;//设置默认焦点为第一集
                //如果有video
                for (int i = 0; i < mShortVideoShowBean.getVideos().size(); i++) {
                    TileShowBean videoItem = mShortVideoShowBean.getVideos().get(i);
                    if (videoItem == null) {
                        continue;
                    }
                    boolean status;
                    //vca使用videoId 其他videoid字段为空，使用id
                    if ("15008".equals(videoItem.getTypeCode())) {
                        status = videoItem.getVcaTagInfo() != null && videoItem.getVcaTagInfo().videoId == mOutVideoId;
                    } else {
                        status = videoItem.getVideoId() == mOutVideoId || videoItem.getId() == mOutVideoId;
                    }
                    if (status) {
                        videoIndex = i;
                        break;
                    }
                }
                LogUtil.i(TAG, "initFocusVideo categoryIndex:", categoryIndex,
                        "mOutVideoId:", mOutVideoId, "videoIndex:", videoIndex);
                setVideoInfo(mShortVideoShowBean.getVideos().get(videoIndex), categoryIndex, videoIndex);
            } else {
                String mapKey = String.valueOf(clickShortVideoInfo.getId());
                saveSubDataLoadingPageByCategoryID(String.valueOf(
                        clickShortVideoInfo.getId()), clickShortVideoInfo.getPage());
                addSubDataToMap(mapKey, clickShortVideoInfo.getVideos());
            }
            mTotalPage = getTotalPage(mShortVideoShowBean);
        }
    }

    /**
     * Remembers and loads the float ad of the selected category, when its bean has an ad code.
     */
    private void handleFloatAd(int categoryIndex) {
        if (mShortVideoShowBean == null
                || TextUtils.isEmpty(mShortVideoShowBean.getAdCode())) {
            return;
        }

        String adCode = mShortVideoShowBean.getAdCode();
        LogUtil.i(TAG, "setShortCategoryData() put mFloatAdCategoryMap. key = ", categoryIndex, ", adCode = ", adCode);
        if (mFloatAdCategoryMap == null) {
            mFloatAdCategoryMap = new ConcurrentHashMap<>();
        }
        mFloatAdCategoryMap.put(categoryIndex, adCode);

        loadFloatAd(categoryIndex, adCode);
    }

    //设置播放器相关监听
    private void setPlayerListener() {
        PlayerRelatedCallbackInfo playerRelatedCallbackInfo = new PlayerRelatedCallbackInfo();
        playerRelatedCallbackInfo.setDataCallBackListener(this);
        playerRelatedCallbackInfo.setLoginOrPayListener(this);
        //播放器数据监听器
        playerRelatedCallbackInfo.setPlayerDataListener(this);
        //播放器工具数据监听器，快速开始，播放失败回调等等
        playerRelatedCallbackInfo.setPlayerToolDataListener(this);
        playerRelatedCallbackInfo.setPlayAdCallBackListener(this);
        playerRelatedCallbackInfo.setPlayerBroadCastListener(this);
        if (mShortCategoryDetailView != null) {
            mShortCategoryDetailView.setPlayerListener(playerRelatedCallbackInfo);
        }
    }

    /**
     * Appends a page to the cache for the bean's id, reading the insert start (current cached
     * size) and length first. On a first request the bean replaces the list entry at
     * category_index, keeping its title, and the total page count updates. The view is told about
     * the inserted rows for the selected category, and a first page's ad is remembered. For
     * example, 20 cached and 10 new inserts at 20 with length 10.
     */
    private void setShortVideoData(ShortVideoShowBean shortVideoShowBean, Object o) {
        LogUtil.i(TAG, "setShortVideoData");
        int categoryIndex = -1;
        boolean firstRequest = false;//默认不是第一个请求，更新分页数据
        if (o instanceof IUiRequest) {
            Object param = ((IUiRequest) o).getParam();
            if (param instanceof Map) {
                Map map = (Map) param;
                if (TextUtil.isNumber((String) map.get("category_index"))) {
                    categoryIndex = Integer.parseInt((String) ((Map) param).get("category_index"));
                }
            }

            Object tag = ((IUiRequest) o).getTag();
            if (tag instanceof Boolean) {
                firstRequest = (boolean) ((IUiRequest) o).getTag();
            }
        }
        long shortVideoId = shortVideoShowBean.getId();

        List<TileShowBean> subDataList = shortVideoShowBean.getVideos();

        int startPosition = -1;
        int insertLength = -1;

        String mapKey = String.valueOf(shortVideoId);
        //移除正在请求加载标记
        removeLoadEmptyNumByCategoryID(mapKey);
        if (mCachedSecondListData != null) {//插入的起始位置
            List<TileShowBean> subData = new ArrayList<>();
            if (mCachedSecondListData.get(mapKey) != null) {
                subData = mCachedSecondListData.get(mapKey);
            }
            startPosition = subData.size();
            insertLength = subDataList.size();
            addSubDataToMap(mapKey, subDataList);
        }
        //第一次请求需要更新shortVideoShowBean
        if (firstRequest) {
            //设置title
            if (mShortCategoryList != null && mShortCategoryList.size() - 1 >= categoryIndex) {
                ShortVideoShowBean shortCategoryShowBean = mShortCategoryList.get(categoryIndex);
                if (shortCategoryShowBean != null) {
                    shortVideoShowBean.setTitle(shortCategoryShowBean.getTitle());
                }
            }
            if (mShortCategoryList != null) {
                mShortCategoryList.set(categoryIndex, shortVideoShowBean);
            }
            mTotalPage = getTotalPage(shortVideoShowBean);
        }
        refreshUI(startPosition, insertLength, shortVideoShowBean);
        showAD(shortVideoShowBean, firstRequest, categoryIndex);
    }

    /**
     * Notifies inserted rows only for the selected category, or when no category is selected, and
     * only for a valid, non-empty range.
     */
    private void refreshUI(int startPosition, int insertLength, ShortVideoShowBean shortVideoShowBean) {
        ShortVideoShowBean currentShortVideoPlayInfo = getCurrentShortVideoPlayInfo();
        LogUtil.i(TAG, "currentShortVideoPlayInfo=", currentShortVideoPlayInfo,
                ", insertPos=" + startPosition + ", insertCount=" + insertLength);

        //非当前选中tab请求不刷新UI
        if ((currentShortVideoPlayInfo == null || currentShortVideoPlayInfo.getId() == shortVideoShowBean.getId())
                && startPosition >= 0 && insertLength > 0) {
            mShortCategoryDetailView.notifySeriesDataInserted(false,
                    startPosition,
                    insertLength);
        }
    }

    /**
     * Only a first page with an ad code is remembered. The ad loads at once only when that
     * category is the selected one.
     */
    private void showAD(ShortVideoShowBean shortVideoShowBean, boolean firstRequest, int categoryIndex) {
        String adCode = shortVideoShowBean.getAdCode();
        LogUtil.i(TAG, "showAD isFirst = ", firstRequest, ", adCode = ", adCode);

        if (firstRequest && !TextUtils.isEmpty(adCode)) {
            if (mFloatAdCategoryMap == null) {
                mFloatAdCategoryMap = new ConcurrentHashMap<>();
            }
            mFloatAdCategoryMap.put(categoryIndex, adCode);

            if (categoryIndex == mSelectedCategoryIndex) {
                loadFloatAd(categoryIndex, adCode);
            }
        }
    }

    /**
     * 设置头部vip数据展示
     */
    private void setHeadVipData() {
        // Needs both a header title and a positive id. The profile's top title replaces the header
        // title unless it is empty or the text "null". The profile fields fill the rest of the pay
        // data.
        if (!TextUtils.isEmpty(mHeaderVipTitle) && mHeaderVipId > 0) {
            UserProfileResp.PackageVipList userProfile = getVipButtonData(String.valueOf(mHeaderVipId), "1");
            String showTitle = mHeaderVipTitle;
            VipPayDataInfo vipPayDataInfo = new VipPayDataInfo();
            if (userProfile != null) {
                if (!TextUtils.isEmpty(userProfile.detailsVipTopTitle)
                        && !"null".equals(userProfile.detailsVipTopTitle)) {
                    showTitle = userProfile.detailsVipTopTitle;
                }
                vipPayDataInfo.mUserStatus = userProfile.userstatus;
                vipPayDataInfo.mEntranceGotoType = userProfile.entranceGotoType;
                vipPayDataInfo.mEntranceGotoParams = userProfile.entranceGotoParams;
                vipPayDataInfo.mUserProfile = userProfile;

            }
            vipPayDataInfo.mUserProfile = userProfile;
            vipPayDataInfo.mVipId = mHeaderVipId;
            vipPayDataInfo.mVipTitle = showTitle;
            LogUtil.d(TAG, "setHeadVipData vipPayDataInfo:", vipPayDataInfo);
            mShortCategoryDetailView.updateHeadVipData(vipPayDataInfo);
        } else {
            LogUtil.i(TAG, "headerVipTitle == null || headerVipId<= 0");
        }

    }

    /**
     * Returns an empty string instead of null.
     */
    @Override
    public String getHeaderVipTitle() {
        if (mHeaderVipTitle != null) {
            return mHeaderVipTitle;
        }
        LogUtil.e(TAG, "mHeaderVipTitle is null");
        return "";
    }


    /**
     * Replaces any pending error or network message with one 32002 carrying the text. Education
     * pages use their own no-data text. handleUiMessage then resets the status and shows the error
     * tip.
     */
    private void showErrorView(String msg) {
            // 教育类内容使用专门的无数据提示
            if (CommonShortVideoUtil.isEduBusiness(mTypeCode) || CommonShortVideoUtil.isEduKnowledgePoint(mTypeCode)) {
                msg = getContext().getString(R.string.common_imp_edu_video_nodata);
            }
            if (mUiHandler != null) {
                mUiHandler.removeMessages(32001);
                mUiHandler.removeMessages(32002);
                mUiHandler.removeMessages(32007);

                Message m = mUiHandler.obtainMessage(32002);
                Bundle b = new Bundle();
                b.putString("errorMsg", msg);
                m.setData(b);
                mUiHandler.sendMessage(m);
            }
    }

    /**
     * Replaces pending error messages with one 32007, which shows the network error tip.
     */
    private void showNetErrorView() {
            if (mUiHandler != null) {
                mUiHandler.removeMessages(32001);
                mUiHandler.removeMessages(32002);
                mUiHandler.removeMessages(32007);

                Message m = mUiHandler.obtainMessage(32007);
                mUiHandler.sendMessage(m);
            }
    }

    /**
     * First-play counterpart of playSelectVideo, used by initFocusVideo. It sets the indexes and
     * the tile and builds pay and play info the same way, but prepares the player at once instead
     * of through the delayed message. Knowledge points with no preview go straight to
     * onPreviewComplete. Others start only when playerNeedStop is false.
     */
    private void setVideoInfo(TileShowBean tile, int categoryIndex, int videoIndex) {
        updateListSelectView(categoryIndex,videoIndex);
        if (tile != null) {
            mPlayStatusInfo.reset();

            mPlayDatatile = tile;
            updateItemData(tile);
            if (mPlayDatatile.getShowInfo() != null) {
                updateSinglePayParamBean();

                requestSinglePriceData();
            }

            getFeeRelatedData(tile);
            mPlayStatusInfo.videoInfo = VideoInfoUtils.setVideoInfo(
                    tile, videoIndex, 0, isBuyedResource(), getScene(), mIntentFromWhere, getShortType(), mTile);
            requestIsDeviceExceed();
            if (CommonShortVideoUtil.isEduBusinessMedia(tile.getProductCode())) {
                mPlayStatusInfo.videoInfo.setFromWhere(mSrcPackageName);
            }
            updateLastBoughtStatus();
            if (mPlayStatusInfo.videoInfo != null) {
                mPlayInfoMap.put(mPlayStatusInfo.videoInfo, tile);
            }
            mShortCategoryDetailView.setProductCode(mPlayDatatile.getProductCode());
            if (mPlayStatusInfo.videoInfo != null) {
                if (mShortVideoShowBean != null) {
                    mPlayStatusInfo.videoInfo.setShortId(String.valueOf(mShortVideoShowBean.getId()));
                }
                mShortCategoryDetailView.setSeekBar();
            }
            if (isEduKnowledgePointNotPreview()){
                preparePlayer(mPlayStatusInfo.videoInfo);
                onPreviewComplete();
                if (mShortCategoryDetailView != null) {
                    mShortCategoryDetailView.setSeekBar();
                }
            } else {
                preparePlayer(mPlayStatusInfo.videoInfo);
                if (!playerNeedStop()) {
                    fixPlayerState();
                }
            }
            LogUtil.i(TAG, "setVideoInfo.mPlayingVideoIndex", mPlayingVideoIndex);
            scrollToPlayPosition(mPlayingVideoIndex, false, false);
            mShortCategoryDetailView.onPlayingIndexUpdated(mPlayingCategoryIndex, mPlayingVideoIndex, true);
            configurationMediaInfo(mTile, mPlayStatusInfo.videoInfo);
        }
    }

    // 调用接口判断设备是否超限
    private void requestIsDeviceExceed() {
        LogUtil.i(TAG, "fwqq requestIsDeviceExceed: isBuyedResource=", isBuyedResource());
        if (CommonApiImp.getsEnvHolder() == null
                || mPlayStatusInfo.videoInfo == null) {
            return;
        }
        // The callback stores the result and prompt asynchronously and resets mHasShowedPrompt, so
        // the prompt can show again for the new video.
        CommonApiImp.getsEnvHolder().getComponentContext()
                .getService(IAccountRestrictService.class)
                .getRestrictResult( mPlayStatusInfo.videoInfo.getVendorId(), new IAccountRestrictService.OnRestrictResultCallback() {
                    @Override
                    public void callback(boolean isDeviceExceed, IAccountRestrictService.RestrictPrompt deviceExceedPrompt) {
                        LogUtil.i("fwqq", TAG, ", requestIsDeviceExceed: mIsDeviceExceed=", isDeviceExceed, ", prompt=", deviceExceedPrompt);
                        mIsDeviceExceed = isDeviceExceed;
                        mDeviceExceedPrompt = deviceExceedPrompt;
                        mHasShowedPrompt = false;
                    }

                });
    }

    @Override
    public IAccountRestrictService.RestrictPrompt getDevicePromptSync() {
        if (CommonApiImp.getsEnvHolder() == null || mPlayStatusInfo.videoInfo == null) {
            return null;
        }
        try {
            return CommonApiImp.getsEnvHolder().getComponentContext()
                    .getService(IAccountRestrictService.class)
                    .getRestrictPrompt(mPlayStatusInfo.videoInfo.getVendorId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public TileShowBean getPlayingTile() {
        return mPlayDatatile;
    }

    // 是否购买了当前播放的选集
    private void updateLastBoughtStatus() {
        // Uses the same VIP-id or knowledge-point check as onGlobalResourcesChanged, so the two
        // compare like with like.
        mLastBoughtStatus = RightsAssistantUtil.getInstance()
                .isResourceBought("", getVipId());
        if (CommonShortVideoUtil.isEduKnowledgePoint(mTypeCode)) {
            mLastBoughtStatus = isBuyedResource();
        }
    }

    // 获取计费相关数据
    private void getFeeRelatedData(TileShowBean tile) {
        // The user profile for pay is looked up only for tiles with vod info. Other tiles keep the
        // previous profile.
        if (tile != null && tile.getVodInfo() != null) {
            mPlayUserProfile = DetailVipDataUtils.getVipUserProfile(tile, "1");
        }
    }

    // 构造播放历史记录
    protected DataHistoryInfo configurationMediaInfo(TileShowBean tile, BasePlayInfo playInfo) {
        DataHistoryInfo historyData = new DataHistoryInfo();
        if (tile != null) {
            try {
                historyData.setLast_position_info(0);
                historyData.setLast_percentage(0);
                historyData.setContent_provider_name("vnd.android.cursor.dir/vnd.fenmevik.tv.vod.provider.VODProvider");
                historyData.setProvider("FENMEVIK_CLOUD");
                historyData.setEpisode_id(playInfo != null && !TextUtils.isEmpty(playInfo.getEpisodeId()) ?
                                          playInfo.getEpisodeId() : "1");
                if (tile.getShowInfo() != null) {
                    historyData.setTitle(tile.getShowInfo().getTitle());
                    historyData.setPoster_url(tile.getShowInfo().getFrontPic());
                }
                // The category's dynamic title and picture override the tile's own, when they are
                // set.
                updateHistoryTitleAndPoster(historyData);
                if (tile.getVodInfo() != null) {
                    historyData.setCategory_id(tile.getVodInfo().getCategory_id());
                }
                historyData.setProgram_id(tile.getId() + "");
                if (TextUtils.equals("2", mProductCode)) {
                    historyData.setProduct(1);
                } else if (TextUtils.equals("36", mProductCode)) {
                    historyData.setProduct(6);
                } else if (TextUtils.equals("31", mProductCode)) {
                    if(isHasCategoryList){
                        historyData.setDataMarkCorner(getCategoryListHistoryMarkCorner(mShortCategoryShowBean));
                    }else {
                        historyData.setDataMarkCorner(getHistoryMarkCorner(mShortVideoShowBean));
                    }
                    historyData.setProduct(5);
                } else if("70".equals(getProductCode())){
                    historyData.setProduct(10);
                }else {
                    historyData.setProduct(0);
                }
                if (CommonShortVideoUtil.isEduBusinessMedia(tile.getProductCode())) {
                    historyData.setContentType(tile.getTypeCode());
                } else {
                    historyData.setContentType("1011");
                }
                if (CommonShortVideoUtil.isEduBusiness(mTypeCode) || CommonShortVideoUtil.isEduKnowledgePoint(mTypeCode)) {
                    PassBack pb = new PassBack();
                    pb.setHideSubTitle(true);
                    historyData.setPassback(JsonUtil1.toJson(pb));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mHistoryInfo = historyData;
        return historyData;
    }

    /**
     * Mark corners serialized as JSON, or null when there are none.
     */
    private String getHistoryMarkCorner(ShortVideoShowBean shortVideoShowBean) {
        return shortVideoShowBean != null && shortVideoShowBean.getMarkCorner() != null
                && shortVideoShowBean.getMarkCorner().size() > 0 ? JsonUtil.serialize(shortVideoShowBean.getMarkCorner(), DataMarkCorner.class) : null;
    }

    private String getCategoryListHistoryMarkCorner(ShortCategoryShowBean shortVideoShowBean) {
        return shortVideoShowBean != null && shortVideoShowBean.getMarkCorner() != null
                && shortVideoShowBean.getMarkCorner().size() > 0 ? JsonUtil.serialize(shortVideoShowBean.getMarkCorner(), DataMarkCorner.class) : null;
    }

    /**
     * Dynamic values replace the record's title and poster unless they are empty or the text
     * "null".
     */
    private DataHistoryInfo updateHistoryTitleAndPoster(DataHistoryInfo historyData) {
        if (mShortCategoryShowBean != null && historyData != null) {
            LogUtil.i(TAG, "updateHistoryTitleAndPoster " +
                    "--dynamicTitle--", mShortCategoryShowBean.getDynamicTitle(), "--dynamicPic--", mShortCategoryShowBean.getDynamicPic());
            if (!TextUtils.isEmpty(mShortCategoryShowBean.getDynamicTitle()) && !"null".equals(mShortCategoryShowBean.getDynamicTitle())) {
                historyData.setTitle(mShortCategoryShowBean.getDynamicTitle());
            }
            if (!TextUtils.isEmpty(mShortCategoryShowBean.getDynamicPic()) && !"null".equals(mShortCategoryShowBean.getDynamicPic())) {
                historyData.setPoster_url(mShortCategoryShowBean.getDynamicPic());
            }
        }
        return historyData;
    }

    private void removeShortCategoryLoadingRecord(String programId) {
        LogUtil.i(TAG, "removeSourceItemLoadingRecord programId = ", programId);
        mLoadingShortCategorySet.remove(programId);
    }

    /**
     * Ceiling of total divided by rows, or 1 when rows ≤ 0 or the bean is null. For example, 45
     * with 20 rows gives 3, 40 with 20 rows gives 2, and a total of 0 with 20 rows gives 0.
     */
    private int getTotalPage(ShortVideoShowBean shortVideoShowBean) {
        int totalPage = 1;
        if (shortVideoShowBean != null) {
            int rows = shortVideoShowBean.getRows();
            int totalNum = shortVideoShowBean.getVideoTotal();
            if (rows > 0) {
                totalPage = totalNum % rows == 0 ? totalNum / rows : totalNum / rows + 1;
            } else {
                totalPage = 1;
            }
            LogUtil.i(TAG, "getTotalPage|rows=", rows, ", totalNum=",
                    totalNum, ", totalPage=", totalPage);
        }
        return totalPage;
    }

    /**
     * Restarts the current video from position 0, keeping the chosen language and speed.
     */
    @Override
    public void loopPlay() {
        PlayerVideoView playerVideoView = getVideoView();

        if (null != mPlayStatusInfo && null != mPlayStatusInfo.videoInfo && playerVideoView != null) {
            mPlayStatusInfo.videoInfo.setPosition(0);
            mPlayStatusInfo.videoInfo.setCurrentLanguage(mLanguageInfo);
            mPlayStatusInfo.videoInfo.setCurrentSpeed(mSpeed);
            playerVideoView.setVideoInfo(mPlayStatusInfo.videoInfo);
            playerVideoView.onVideoPrepared();
            playerVideoView.preload();
            playerVideoView.play();
        }
    }

    /**
     * Drops the pending favorite requests and restores the state for a payment that did not
     * happen.
     */
    @Override
    public void onLoginCancel() {
        super.onLoginCancel();
        mNeedFavoriteCollection = false;
        mNeedFavoriteItem = false;
        updatePayFailOrCancelStatus();

        isCallLogin = false;
    }

    /**
     * A result with a non-zero status is handled here alone and skips base handling: status 2
     * prepares the player again, and other statuses are ignored. Otherwise, after base handling, a
     * bought item is marked bought, message 92001 is sent again, a toast is shown (not for free
     * knowledge points) and the bought state is refreshed. An unbought item refreshes the header
     * VIP and rechecks coupons while paying for a single item. Favorite marks refresh in every
     * case.
     */
    @Override
    public void onLoginSuccess(Intent data) {
        if (null != data) {
            int purchaseStatus = data.getIntExtra("status", 0);
            if (purchaseStatus != 0) {
                switch (purchaseStatus) {
                    case 2:
                        preparePlayer(getVideoInfo());
                        fixPlayerState();
                        break;
                    default:
                        break;
                }
                return;
            }
        }
        super.onLoginSuccess(data);
        if (this.isBuyedResource() && mUiHandler != null) {
            if (mPlayStatusInfo.videoInfo != null) {
                mPlayStatusInfo.videoInfo.setIsBuyed(true);
            }
            if (mUiHandler.hasMessages(92001)) {
                mUiHandler.removeMessages(92001);
            }
            mUiHandler.sendEmptyMessage(92001);

            // 免费的单集知识点不提示已购买
            if(!isFreeEduKnowledgePoint()){
                mShortCategoryDetailView.showToast(R.string.common_imp_single_already_bought, 2000);
            }
            onBuyedResourceChanged();
        } else {
            setHeadVipData();
            if (mPlayStatusInfo.isPaying && isSingleDetail()) {
                requestSingleDetailCouponAfterLogin();
            }
        }
        updateCollectionFavoriteState(mSelectedCategoryIndex);
        updateItemFavoriteState(mPlayDatatile, new PosterListView.IGetItemStateCallBack() {
            @Override
            public void updateItemFavoriteState(boolean isFavorite) {
                updateFavoriteItemBtn(isFavorite);
            }
        });

        isCallLogin = false;
    }

    /**
     * 是否是单集知识点，且它是免费的
     * @return 是的话，返回true
     */
    private boolean isFreeEduKnowledgePoint(){
        if(CommonShortVideoUtil.isEduKnowledgePoint(mTypeCode) && mPlayDatatile!=null
                && mPlayDatatile.getEduInfo() != null){
            if(mPlayDatatile.getEduInfo().getIsFee() == 0){
                return true;
            }
            if(mPlayDatatile.getEduInfo().getIsLimitFree() == 1){
                return true;
            }
            // The first play way also counts as free when its fee is 0 or its fee seconds are -1.
            if(mPlayDatatile.getEduInfo().getPlayWays()!=null && mPlayDatatile.getEduInfo().getPlayWays().length>0){
                PlayWay playWay = mPlayDatatile.getEduInfo().getPlayWays()[0];
                if (playWay.mFee == 0){
                    return true;
                }
                if (playWay.mFeeSeconds == -1){
                    return true;
                }
            }

        }
        return false;
    }

    @Override
    public void setJustSeeHimData(BasePlayInfo videoInfo) {
        mShortCategoryDetailView.setJustSeeHimData(videoInfo);
    }
    // 准备播放器 置播放器相关信息
    @Override
    public void preparePlayer(BasePlayInfo videoInfo) {
        LogUtil.i(TAG, "preparePlayer() enter");
        if (videoInfo != null && mPlayDatatile != null && mPlayDatatile.getVodInfo() != null) {
            String typeCode = mPlayDatatile.getTypeCode();

            videoInfo.setTypeCode(typeCode);
            if (CommonShortVideoUtil.isVcaTypeCode(typeCode)) {
                videoInfo.setDetailDuration((int) (mPlayDatatile.getVodInfo().getTimeLength() * 1000L) );
                if (mPlayDatatile.getVcaTagInfo() != null) {
                    videoInfo.setTitle(mPlayDatatile.getVcaTagInfo().videoTitle);
                }
                videoInfo.constructStarPositionInfo(mPlayDatatile);
            } else {
                LogUtil.i(TAG, "preparePlayer() other case");
            }
        }

        if(videoInfo != null){
            videoInfo.setCurPageType(getCurPageType());
        }
        super.preparePlayer(videoInfo);
    }

    @Override
    public String getVoiceVcaTitle(){
        return mVoiceVcaTitle;
    }

    /**
     * Point-fee item: showInfo's isPointFee is 1.
     */
    private boolean isPointVideo(TileShowBean tile) {
        return tile != null && tile.getShowInfo() != null && tile.getShowInfo().getIsPointFee() == 1;
    }

    /**
     * Single-price item: showInfo's price is 1.
     */
    public boolean isSingleVideo(TileShowBean tile) {
        return tile != null && tile.getShowInfo() != null && tile.getShowInfo().getPrice() == 1L;
    }

    public boolean isSingleVideo() {
        return isSingleVideo(mPlayDatatile);
    }
    // 更新可以发出单集计费请求的bean 注意输出空的情况
    private SinglePayParamBean updateSinglePayParamBean() {
        // One shared bean, created on first need. Vendor fields change only when the tile has vod
        // info, and the other fields follow the new tile.
        if(mPlayDatatile == null ||
                mPlayDatatile.getShowInfo() == null) {
            return null;
        } else {
            if (mSinglePayParamBean == null) {
                mSinglePayParamBean = new SinglePayParamBean();
            }

            DataVodInfo vodInfo = mPlayDatatile.getVodInfo();

            if (vodInfo != null) {
                mSinglePayParamBean.vendorId = String.valueOf(vodInfo.getVenderId());
                mSinglePayParamBean.secondVendor = String.valueOf(vodInfo.secondVender);
            }
            DataShowInfo showInfo = mPlayDatatile.getShowInfo();

            mSinglePayParamBean.isPointFee = isPointVideo(mPlayDatatile);
            mSinglePayParamBean.isSingleFee = isSingleVideo(mPlayDatatile);
            mSinglePayParamBean.title = mPlayDatatile.getShowInfo().getTitle();

            mSinglePayParamBean.id = "" + mPlayDatatile.getId();
            mSinglePayParamBean.posterUrl = showInfo.getFrontPic();
            mSinglePayParamBean.vVideoPicUrl = showInfo.getPostPic();
            mSinglePayParamBean.vipId = getVipId();
            mSinglePayParamBean.singleDetailRealtedPackageInfo = getSingleDetailRelatedPackageInfo(mSinglePayParamBean);
        }

        return mSinglePayParamBean;
    }

    /**
     * For single-detail items, an empty package id or name drops both, and an empty VIP id becomes
     * null. The default VIP data for the package then replaces the ids and the name (keeping the
     * name when its button title is empty) and is stored on the bean. Without VIP data the package
     * info is built from the remaining fields. The result, possibly null, is also stored in
     * mPackageInfo.
     */
    private SingleDetailRelatedPackageInfo getSingleDetailRelatedPackageInfo(SinglePayParamBean singlePayParamBeans) {
        SingleDetailRelatedPackageInfo packageInfo = null;

        if (singlePayParamBeans != null && isSingleDetail()) {
            String relatedPackageVipId = singlePayParamBeans.packageVipId;
            String relatedPackageVipName = singlePayParamBeans.packageTitle;
            String relatedVipId = singlePayParamBeans.vipId;

            if (TextUtils.isEmpty(relatedPackageVipId) || TextUtils.isEmpty(relatedPackageVipName)) {
                relatedPackageVipId = null;
                relatedPackageVipName = null;
            }

            if (TextUtils.isEmpty(relatedVipId)) {
                relatedVipId = null;
            }
            LogUtil.i(TAG, "detailVipDataInfo == null  request default");
            VipPayDataInfo detailVipDataInfo = DetailVipDataUtils.getSingleDetailVipDataInfo(relatedPackageVipId);
            if (detailVipDataInfo != null) {
                String gotoParams = detailVipDataInfo.mEntranceGotoParams;
                relatedVipId = String.valueOf(detailVipDataInfo.mResourceId);
                relatedPackageVipId = String.valueOf(detailVipDataInfo.mVipCode);
                relatedPackageVipName =
                        TextUtils.isEmpty(detailVipDataInfo.mDetailsVipButtonTitle)
                                ? relatedPackageVipName
                                : detailVipDataInfo.mDetailsVipButtonTitle;

                packageInfo = setSingleDetailPackageInfo(
                        singlePayParamBeans == null ? "" : singlePayParamBeans.vendorId,
                        relatedPackageVipId, relatedVipId, relatedPackageVipName,
                        gotoParams, singlePayParamBeans.packageTitle);

                if (mSinglePayParamBean != null) {

                    mSinglePayParamBean.detailVipDataInfo = detailVipDataInfo;

                }

            } else {
                LogUtil.d(TAG, "mDetailUserProfileis null");
            }


            if (packageInfo == null) {
                packageInfo = setSingleDetailPackageInfo(singlePayParamBeans == null ? "" :
                        singlePayParamBeans.vendorId, relatedPackageVipId, relatedVipId,
                        relatedPackageVipName, null, relatedPackageVipName);
            }
        }
        mPackageInfo = packageInfo;

        return packageInfo;
    }

    /**
     * Recomputes the package info on the pay bean for single items, after a login changes the
     * user's rights.
     */
    private void updateRightsView() {
        LogUtil.d(TAG, "updateRightsView");
        if (isSingleDetail() && mSinglePayParamBean != null) {
            mSinglePayParamBean.singleDetailRealtedPackageInfo =
                    getSingleDetailRelatedPackageInfo(mSinglePayParamBean);
        }
    }
    /**
     * 请求单片价格
     */
    private void requestSinglePrice(final SinglePayParamBean singlePayParamBeans, boolean isFirst) {

        if (singlePayParamBeans == null) return;

        // Request 4003 with the item id and vendor. Success takes the first goods price entry.
        // Failure dismisses the dialog and reports it, and a first request retries once after 500
        // ms as a non-first request, so there is no second retry.
        SingleDetailRequestParam singleDetailRequestParam = new SingleDetailRequestParam(
                String.valueOf(0), singlePayParamBeans.id, "0", "1", singlePayParamBeans.vendorId);

        LogUtil.d(TAG, "requestSinglePrice(), param: ", singleDetailRequestParam);
        BusinessRequest request = new BusinessRequest(
                4003,
                singleDetailRequestParam, isFirst, getmHandler(), new ICallback() {

            @Override
            public void onSuccess(Object response, IRequest iRequest) {
                IUiRequest request = (IUiRequest) iRequest;
                if (response instanceof SinglePriceInfoResponse) {

                    SinglePriceInfoResponse priceInfoResponse = (SinglePriceInfoResponse) response;
                    List<FeeDetailBean> feeDetailBeans = priceInfoResponse.getGoodsPriceList();
                    if (feeDetailBeans != null && feeDetailBeans.size() > 0) {
                        FeeDetailBean feeDetailBean = feeDetailBeans.get(0);
                        if (feeDetailBean != null) {
                            updateSinglePayParamBean();

                            updateSingledata(feeDetailBean, priceInfoResponse);
                        } else {
                            onFailure(-1, "feeDetailBean == null", request);
                        }

                    } else {
                        onFailure(-1, "getGoodsPriceList size <= 0", request);
                    }
                } else {
                    onFailure(-1, "", request);
                }

            }

            @Override
            public void onProgress(Object request, IRequest responseProgress) {
            }

            @Override
            public void onFailure(int errCode, String errMsg, IRequest iRequest) {
                IUiRequest request = (IUiRequest) iRequest;

                if (mShortCategoryDetailView != null) {
                    mShortCategoryDetailView.dismissProgressDialog();
                }
                final boolean isFirst = request.getTag() instanceof Boolean ?
                        (boolean) request.getTag() : false;

                if (isFirst) {
                    if (mUiHandler != null) {
                        mUiHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                requestSinglePrice(mSinglePayParamBean, false);
                            }
                        }, 500);
                    }
                }
                reportPayFailed("", errMsg, "GET_SINGLE_PRICE_FAIL-isFirst-" + isFirst, "", "");
            }
        });
        businessLogicGet(request);
    }

    /**
     * A positive discount price wins over the VIP price, both formatted by PaymentUtil. A missing
     * VIP price or vendor product id is reported. The button text is then rebuilt and a pay flow
     * waiting for the price resumes.
     */
    private void updateSingledata(FeeDetailBean feeDetailBean, SinglePriceInfoResponse priceInfoResponse) {
        if (feeDetailBean == null) {
            return;
        }
        mFeeDetailBean = feeDetailBean;
        mSinglePriceInfoResponse = priceInfoResponse;
        FeeDetailBean.DiscountInfoBean discountInfoBean = feeDetailBean.getDiscountInfo();
        FeeDetailBean.PriceInfoBean vipPrice = feeDetailBean.getPriceInfo();

        if (discountInfoBean != null && discountInfoBean.getDiscountPrice() > 0) {
            mSinglePayParamBean.productPrice = PaymentUtil.formatMoney(String.valueOf(discountInfoBean.getDiscountPrice()));//单位分，先转元
        } else if (vipPrice != null) {
            mSinglePayParamBean.productPrice = PaymentUtil.formatMoney(vipPrice.getPrice());//单位分，先转元
        }

        if (vipPrice != null) {
            mSinglePayParamBean.priceDesc = vipPrice.getPriceDesc();
            mSinglePayParamBean.vipPriceInfo = vipPrice;
            mSinglePayParamBean.mediaHourDesc = vipPrice.getMediaHour();//媒资上下线时长

            if (TextUtils.isEmpty(vipPrice.getVenderProductId()) || "null".equals(vipPrice.getVenderProductId())) {
                reportPayFailed("", "venderProductId == null", "GET_SINGLE_PRICE_FAIL", "", "");
            }

        } else {

            //没有vip价格
            reportPayFailed("", "vipPrice == null", "GET_SINGLE_PRICE_FAIL", "", "");
        }

        if (priceInfoResponse != null) {

            mSinglePayParamBean.feeDetailBean = feeDetailBean;
            mSinglePayParamBean.msg = priceInfoResponse.getMsg();
            mSinglePayParamBean.isSupportVip = priceInfoResponse.getIsSupportVip();
        }

        mSingleDetailBtnText = configurationSingleDetailBtnText(mSinglePayParamBean, isDetailBuyed());
        mShortCategoryDetailView.dismissProgressDialog();
        if (mPlayStatusInfo.isPaying) {
            startPay();
        }
    }

    /**
     * 更新按钮价格展示
     */
    private String configurationSingleDetailBtnText(SinglePayParamBean singlePayParamBeans, boolean isBuyed) {
        String btnBuyPrice = null;
        if (isWasuOrSohuVendor(singlePayParamBeans.vendorId)) {
            double priceValue = VodStringUtil.string2Double(singlePayParamBeans.productPrice, 0d);
            if (priceValue > 0d) {
                int wasuShowPayTime = PaymentUtil.getWasuSigleTime(false);
                String patternPriceText = getContext().getString(R.string.common_imp_detail_movie_buy_butt_fee, singlePayParamBeans.productPrice);
                String buyContent = getContext().getString(R.string.common_imp_detail_movie_buy_butt_day, String.valueOf(wasuShowPayTime * 24));
                btnBuyPrice = patternPriceText + "/" + buyContent;
            }
        } else {
            if (!isBuyed) {
                String day = singlePayParamBeans.priceDesc;
                if ((TextUtils.isEmpty(day)
                        || "null".equals(day)) && mFeeDetailBean != null
                        && mFeeDetailBean.getPriceInfo() != null
                        && !TextUtils.isEmpty(mFeeDetailBean.getPriceInfo().getValidityDesc())
                        && !"null".equals(mFeeDetailBean.getPriceInfo().getValidityDesc())) {
                    day = mFeeDetailBean.getPriceInfo().getValidityDesc();

                }
                if (TextUtils.isEmpty(day) || "null".equals(day)) {
                    btnBuyPrice = getContext().getString(R.string.common_imp_detail_movie_buy_butt_fee,
                            singlePayParamBeans.productPrice);
                } else {
                    String language = getContext().getString(R.string.common_imp_detail_movie_buy_butt_fee,
                            singlePayParamBeans.productPrice);
                    btnBuyPrice = language + "/" + day;
                }
            }
        }

        return btnBuyPrice;
    }

    /**
     * Returns null unless both the package id and the VIP id are non-empty.
     */
    private SingleDetailRelatedPackageInfo setSingleDetailPackageInfo(String vendorId,
                                                                      String relatedPackageVipId, String relatedVipId, String relatedPackageVipName, String entranceGotoParams, String vipName) {
        SingleDetailRelatedPackageInfo singleDetailRelatedPackageInfo = null;

        LogUtil.d(TAG, "mDetailUserProfile: ", relatedPackageVipId,
                "--relatedVipId=", relatedVipId, "--relatedPackageVipName=" + relatedPackageVipName);

        if (!TextUtils.isEmpty(relatedPackageVipId) && !TextUtils.isEmpty(relatedVipId)) {
            singleDetailRelatedPackageInfo = new SingleDetailRelatedPackageInfo();
            singleDetailRelatedPackageInfo.setVendorId(vendorId);
            singleDetailRelatedPackageInfo.setPackageVipId(relatedPackageVipId);
            singleDetailRelatedPackageInfo.setVipId(relatedVipId);
            singleDetailRelatedPackageInfo.setPackageVipName(relatedPackageVipName);
            singleDetailRelatedPackageInfo.setGotoParam(entranceGotoParams);
            singleDetailRelatedPackageInfo.setVipName(vipName);
        }

        return singleDetailRelatedPackageInfo;
    }

    /**
     * Success reports the payment and waits for the rights refresh. Failure restores the unpaid
     * state and reports only when the item is still not bought.
     */
    @Override
    public void payResult(boolean success) {
        mBuyType = -1;
        LogUtil.i(TAG, "payResult", success);
        if (success) {
            SinglePayProcessor.getInstance().reportWasuPayToService(mSinglePayParamBean);
            requestSingleDetailBuyedResourcesAfterBuy();
        } else {
            updatePayFailOrCancelStatus();
            //pay fail
            if (!isBuyedResource())
                reportPayFailed("0", "UNKNOWN", "WASU", "", "");
        }
    }

    @Override
    public void onPreviewDialogButtonClick(int buyType, String reportButtonName) {
        this.mBuyType = buyType;
        LogUtil.i(TAG, "onPreviewDialogButtonClick-mBuyType=", this.mBuyType);
        this.mShortCategoryDetailView.hideSingleDetailPayDialog();
        if (mBuyType == 3
                || mBuyType == 2) {
            SinglePayProcessor.getInstance().callSinglePay(
                    mBuyType, mSinglePayParamBean, mShortCategoryDetailView, this);
            SecondPageClickReporter.reportButtonV2_202000(mProductCode, "98110",
                    "9900", reportButtonName, mSinglePayParamBean.id, "", "-1", "-1", "-1",
                    getParentType(mTile), getParentId(mTile));
            LogReportManager.getInstance(getContext()).reportButton_202000(Product.VOD,
                    "98110", "9900", reportButtonName, mSinglePayParamBean.id, "", "-1", "-1",
                    "-1", getParentType(mTile), getParentId(mTile));
        } else if (mBuyType == 1) { //VIP购买
            VipPayDataInfo vipPayDataInfo = new VipPayDataInfo();
            vipPayDataInfo.mVipId = TextUtil.isNumber(getVipId()) ? Long.valueOf(getVipId()) : 0;

            if (mPlayDatatile != null && mPlayDatatile.getVipInfo() != null
                    && TextUtil.isNumber(mPlayDatatile.getVipInfo().getPackageVipId())) {
                vipPayDataInfo.mVipCode = Integer.parseInt(mPlayDatatile.getVipInfo().getPackageVipId());
            }

            if (mPlayUserProfile != null) {
                LogUtil.i(TAG, "startPay mPlayUserProfile is not null--");
                vipPayDataInfo.mUserProfile = mPlayUserProfile;
                vipPayDataInfo.mVipTitle = mPlayUserProfile.detailsVipTitle;
                vipPayDataInfo.mEntranceGotoParams = mPlayUserProfile.entranceGotoParams;
                vipPayDataInfo.mVipCode = mPlayUserProfile.vipCode;
                vipPayDataInfo.mUserStatus = mPlayUserProfile.userstatus;
                vipPayDataInfo.mEntranceGotoType = mPlayUserProfile.entranceGotoType;
            }
            String gotoSuperAppParams = ParseSuperAppParamUtil.getSuperAppParam(mSinglePayParamBean.packageVipGotoParam);
            if (isSingleDetail()
                    && mSinglePayParamBean.singleDetailRealtedPackageInfo != null
                    && JsonUtil1.isGoodJson(gotoSuperAppParams)) {
                callVipPay(true, CommonShortVideoUtil.PayEntry.DIALOG_BTN_CLICK, vipPayDataInfo);
            } else {
                callVipPay(false, CommonShortVideoUtil.PayEntry.DIALOG_BTN_CLICK, vipPayDataInfo);
            }

        }
    }

    /**
     * Restores the unpaid state, hides the dialog and reports the cancel click to both reporters.
     */
    @Override
    public void onPreviewDialogCancelShow(String reportButtonName) {
        updatePayFailOrCancelStatus();
        this.mShortCategoryDetailView.hideSingleDetailPayDialog();
        SecondPageClickReporter.reportButtonV2_202000(mProductCode, "98110",
                "9900", reportButtonName, mSinglePayParamBean.id, "", "-1", "-1", "-1",
                getParentType(mTile), getParentId(mTile));
        LogReportManager.getInstance(getContext()).reportButton_202000(Product.VOD,
                "98110", "9900", reportButtonName, mSinglePayParamBean.id, "", "-1", "-1",
                "-1", getParentType(mTile), getParentId(mTile));
    }

    /**
     * Formatted page type and page id from a tile's log info, with "-1" when the tile or its log
     * info is missing.
     */
    public String getParentType(TileShowBean showBean) {
        if (showBean != null && showBean.getLogInfo() != null) {
            return CommonUtil.formatLogStr(showBean.getLogInfo().getCurpagetype());
        }
        return "-1";
    }

    public String getParentId(TileShowBean showBean) {
        if (showBean != null && showBean.getLogInfo() != null) {
            return CommonUtil.formatLogStr(showBean.getLogInfo().getCurpageid());
        }
        return "-1";
    }

    /**
     * Float ads show only for the selected category, so an ad loaded for another index is not
     * displayed.
     */
    @Override
    protected boolean needShowFloatAd(int currentCategoryIndex) {
        LogUtil.i(TAG, "needShowFloatAd() index = ", currentCategoryIndex,
                ", mSelectedCategoryIndex = ", mSelectedCategoryIndex);
        return currentCategoryIndex == mSelectedCategoryIndex;
    }

    /**
     * Ignores page numbers ≤ 0 and empty ids.
     */
    public void saveSubDataLoadingPageByCategoryID(String categoryId, int pageNo) {
        if (pageNo <= 0 || TextUtils.isEmpty(categoryId)) {
            return;
        }
        Set<Integer> loadingPageInCategoryId = mMapSetLoadPage.get(categoryId);
        if (loadingPageInCategoryId == null) {
            loadingPageInCategoryId = new HashSet<>();
        }
        loadingPageInCategoryId.add(pageNo);
        mMapSetLoadPage.put(categoryId, loadingPageInCategoryId);
    }

    /**
     * False for page numbers ≤ 0, empty ids and categories with no record.
     */
    public boolean hasSubDataLoadingPageByCategoryID(String categoryId, int pageNo) {
        if (pageNo <= 0 || TextUtils.isEmpty(categoryId)) {
            return false;
        }
        Set<Integer> loadingPageInCategoryId = mMapSetLoadPage.get(categoryId);
        if (loadingPageInCategoryId != null) {
            return loadingPageInCategoryId.contains(pageNo);
        }
        return false;
    }

    /**
     * Largest recorded page for the category, or 0 when none is recorded.
     */
    private int getMaxSubDataLoadingPageByCategoryID(String categoryId) {
        if (TextUtils.isEmpty(categoryId)) {
            return 0;
        }
        int maxPage = 0;
        Set<Integer> loadingPageInCategoryId = mMapSetLoadPage.get(categoryId);
        if (loadingPageInCategoryId != null) {
            for (int pageNo : loadingPageInCategoryId) {
                if (pageNo > maxPage) {
                    maxPage = pageNo;
                }
            }
        }
        return maxPage;
    }

    /**
     * Forgets a failed page so it can be requested again.
     */
    private void removeSubDataLoadingPageByCategoryID(String categoryId, int pageNo) {
        Set<Integer> loadingPageInCategoryId = mMapSetLoadPage.get(categoryId);
        if (loadingPageInCategoryId != null) {
            loadingPageInCategoryId.remove(pageNo);
        }
    }

    /**
     * Appends a non-empty page to the cached list for the id, creating the list if needed, and
     * asks the favorite manager for praise states of the new tiles. The series and poster lists
     * are notified of the start and count when the id is the playing category's.
     * getShortVideoPlayInfo also sets that category bean's videos to the cached list. For example,
     * 20 cached and a page of 10 notifies start 20, count 10.
     */
    private void addSubDataToMap(String categoryId, List<TileShowBean> dataList) {
        if (!TextUtils.isEmpty(categoryId) && dataList != null && !dataList.isEmpty()) {
            if (null != mFavoriteManager) {
                mFavoriteManager.loadPraiseData(dataList, mPraiseStateSuccess);
            }
            LogUtil.i(TAG, "addSubDataToMap|categoryID=", categoryId,
                    "list.size=", dataList.size());
            int insertPosition = dataList.size();
            List<TileShowBean> cachedVideoList = mCachedSecondListData.get(categoryId);
            if (null == cachedVideoList)
                cachedVideoList = new ArrayList<>();
            int start = cachedVideoList.size();
            cachedVideoList.addAll(dataList);
            mCachedSecondListData.put(categoryId, cachedVideoList);
            LogUtil.i(TAG, "addSubDataToMap|cachedVideoList.size=", cachedVideoList.size());
            ShortVideoShowBean playInfo = getShortVideoPlayInfo(mPlayingCategoryIndex);
            String playCategoryID = "";
            if (playInfo != null) {
                playCategoryID = String.valueOf(playInfo.getId());
            }
            LogUtil.i(TAG, "playCategoryID=", playCategoryID, ", categoryID=", categoryId);
            if (null != mShortCategoryDetailView && categoryId.equals(playCategoryID)) {
                mShortCategoryDetailView.notifySeriesDataInserted(false, start, insertPosition);
                mShortCategoryDetailView.notifyPosterListData(start, insertPosition);
            }
        }
    }

    private void saveLoadEmptyNumByCategoryID(String categoryId) {
        int value;
        if (mMapLoadEmptyNum.containsKey(categoryId)) {
            // 不是第一次出现空数据，为 2
            value = 2;
        } else {
            // 第一次出现空数据，为 1
            value = 1;
        }
        mMapLoadEmptyNum.put(categoryId, value);
    }

    /**
     * 0 marks that data arrived, so paging may continue.
     */
    private void removeLoadEmptyNumByCategoryID(String categoryId) {
        mMapLoadEmptyNum.put(categoryId, 0);
    }

    /**
     * Type code 1020. These pages skip the tile-based out ids in init and get their own title and
     * background styling.
     */
    private boolean isJuKanDian() {
        return "1020".equals(mTypeCode);
    }

    /**
     * Opens the full video of the playing tile, and reports the click for education media.
     */
    @Override
    public void jumpToFullVideo() {
        TileShowBean mTiles = getPlayingContentSourceItem();
        this.jumpToFullVideo(mTiles);
        if (mTiles != null && CommonShortVideoUtil.isEduBusinessMedia(mTiles.getProductCode())) {
            report202000(null, String.valueOf(mTiles.getId()),
                    "2001", "", false, "");
        }
    }

    /**
     * When offline it shows the offline dialog. Education-business pages open the tile's own
     * action page. Other pages need current play info: VCA tiles use the program id plus the VCA
     * video id, and other tiles use the related media id or an empty URI. With a search UUID the
     * tile bean is passed instead of the URI. mNeedBackForPlay makes handleViewResume restart
     * playback on return.
     */
    @Override
    public void jumpToFullVideo(TileShowBean tile) {
        if (!UnifiedAndroidUtil.isNetworkAvailable(JuApplication.sContext)) {
            OfflineCounterUtil.showOfflineDialog(JuApplication.sContext);
            return;
        }

        if (null == tile) {
            return;
        }

        if (!TextUtils.isEmpty(mShortCategoryDetailView.getSearchUUID()) && tile.getProperData() != null) {
            tile.getProperData().putString("search_uuid", mShortCategoryDetailView.getSearchUUID());
        }

        if (CommonShortVideoUtil.isEduBusiness(mTypeCode)) {
            final String pathName = TileShowBean.getAction(tile.getTypeCode(), tile.getSubTypeCode(), tile.getProductCode());
            final JumpBuilder jumpBuilder = new JumpBuilder(getContext(), pathName);
            jumpBuilder.putExtra("JU_ACTIVITY_SERIALIZABLE_PARAMETER", tile);
            jumpBuilder.toJump();
            mNeedBackForPlay = true;
            return;
        }
        LogUtil.i(TAG, "jumpToFullVideo");
        if (getVideoInfo() == null) {
            return;
        }

        final String pathName = "com.ju.vod.ui.ContentDetailActivity";
        Uri uri = null;
        TileShowBean tileShowBean = new TileShowBean();
        if (CommonShortVideoUtil.isVcaTypeCode(tile.getTypeCode())) {
            String pageTitle = getVoiceVcaTitle();
            if (TextUtils.isEmpty(pageTitle)) {
                pageTitle = getCurPageId();
            }
            String uriStr = MiddlewareFenmevikCloudSourcePlugin.mDetailUrl + getVideoInfo().getProgramId();
            if (tile.getVcaTagInfo() != null){
                uriStr = uriStr + "&videoId=" + tile.getVcaTagInfo().videoId;
            }
            tileShowBean.setId(Long.parseLong(getVideoInfo().getProgramId()));
            if (tile.getVcaTagInfo() != null) {
                tileShowBean.setVideoId(tile.getVcaTagInfo().videoId);
            }
            uri = Uri.parse(uriStr);
        } else {
            if (tile.getRelatedMediaInfo() != null) {
                String uriStr = MiddlewareFenmevikCloudSourcePlugin.mDetailUrl + tile.getRelatedMediaInfo().id;
                uri = Uri.parse(uriStr);
                tileShowBean.setId(tile.getRelatedMediaInfo().id);
            } else {
                uri = Uri.parse("");
            }
        }

        final JumpBuilder jumpBuilder = new JumpBuilder(getContext(), pathName);
        if (!TextUtils.isEmpty(mShortCategoryDetailView.getSearchUUID()) && tileShowBean.getProperData() != null) {
            tileShowBean.getProperData().putString("search_uuid", mShortCategoryDetailView.getSearchUUID());
            jumpBuilder.putExtra("JU_ACTIVITY_SERIALIZABLE_PARAMETER", tileShowBean);
        } else {
            jumpBuilder.putExtra("detailUri", uri);
        }
        jumpBuilder.toJumpForResult(0);
        mNeedBackForPlay = true;
    }

    /**
     * Opens the author page through the education click handler. A non-numeric author id is
     * printed and leaves the data tile's id at its default.
     */
    @Override
    public void jumpToAuthor(TileShowBean tile) {
        if (!UnifiedAndroidUtil.isNetworkAvailable(JuApplication.sContext)) {
            OfflineCounterUtil.showOfflineDialog(JuApplication.sContext);
            return;
        }

        if (null == tile || null == tile.getVideoAuthor()) {
            return;
        }

        String id = tile.getVideoAuthor().authorId;
        String typeCode = tile.getVideoAuthor().typeCode;

        DataTile dataTile = new DataTile();
        dataTile.typeCode = typeCode;
        try {
            dataTile.id = Long.valueOf(id);
        } catch (Exception e) {
            e.printStackTrace();
        }

        LogUtil.i(TAG, "jumpToAuthor typeCode:", typeCode, "-id:", dataTile.id);
        TileShowBean tileShowBean = new TileShowBean(dataTile);
        ItemBean item = new ItemBean(tileShowBean, null);
        VideoEduClickEventHandler eventHandler = new VideoEduClickEventHandler();
        eventHandler.handleEvent(JuApplication.sContext, item);
    }

    /**
     * Id of the category at the position, or -1 when there is no list or the position is past its
     * end.
     */
    @Override
    public long getCategoryId(int position) {
        if (getShortCategoryList() != null && getShortCategoryList().size() > position) {
            ShortVideoShowBean shortVideoShowBean = getShortCategoryList().get(position);
            return shortVideoShowBean.getId();
        }
        return -1;
    }

    /**
     * Runs on the task thread, started from init. Education-business pages use the countdown
     * request instead. Other pages make a synchronous scene request, destroy the scene bean, and
     * pass the first page parameter's related-media duration to the view unless the page is
     * quitting.
     */
    private void loadRelatedMediaShowLength() {
        if (CommonShortVideoUtil.isEduBusiness(mTypeCode)) {
            loadEduMediaShowLength();
            return;
        }

        mShortMediaSceneBean = new ShortMediaSceneBean();
        try {
            mShortMediaSceneBean.onCreate(getContext());
        } catch (JuSysException e) {
            e.printStackTrace();
        }
        final ShortMediaSceneParam shortMediaSceneParams = new ShortMediaSceneParam(0, "shortMediaSceneParams");
        final ShortMediaSceneEntity resultEntity = mShortMediaSceneBean.request(shortMediaSceneParams);
        LogUtil.d(TAG, "loadRelatedMediaShowLength resultEntity:", resultEntity);
        mShortMediaSceneBean.onDestroy();
        mShortMediaSceneBean = null;

        try {
            if (null == mShortCategoryDetailView || mShortCategoryDetailView.isUiQuiting()) {
                return;
            }
            if (resultEntity != null && resultEntity.pageParams != null && resultEntity.pageParams.length > 0
                    && resultEntity.pageParams[0].relatedMedia != null) {
                LogUtil.i(TAG, "loadRelatedMediaShowLength duration=", resultEntity.pageParams[0].relatedMedia.time_duration);
                mShortCategoryDetailView.setRelatedMediaShowLength(resultEntity.pageParams[0].relatedMedia.time_duration);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "loadRelatedMediaShowLength e=", e.getMessage());
        }
    }

    /**
     * The seconds field used depends on the product code ("2", "36" or "31"), and the value goes
     * to the view × 1000 as milliseconds. Other product codes keep the previous value. Failures
     * are ignored.
     */
    private void loadEduMediaShowLength() {
        try {
            mEduShortVideoCountDownBean.onCreate(getContext());
            mEduShortVideoCountDownBean.request2(new EduShortVideoCountDownParam(mProductCode), new AbsRequestBean.ICallback<EduShortVideoCountDownResp>() {
                @Override
                public void onSuccess(EduShortVideoCountDownResp response) {
                    if (null != mShortCategoryDetailView) {
                        if (response != null && response.pageParams != null && response.pageParams.length >= 1 && response.pageParams[0] != null) {
                            if (TextUtils.equals("2", mProductCode)) {
                                mEduFloatCountDownTime = response.pageParams[0].eduDetailPageShowSeconds;
                            } else if (TextUtils.equals("36", mProductCode)) {
                                mEduFloatCountDownTime = response.pageParams[0].knowledgeDetailPageShowSeconds;
                            } else if (TextUtils.equals("31", mProductCode)) {
                                mEduFloatCountDownTime = response.pageParams[0].fitnessDetailPageShowSeconds;
                            }
                            mShortCategoryDetailView.setRelatedMediaShowLength(mEduFloatCountDownTime * 1000);
                        }
                    }
                }

                @Override
                public void onFailure(HiRequest request, HiResponse.Trace response, Exception e) {
                }
            });
        } catch (JuSysException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getGradeId() {
        return mGradeId;
    }

    @Override
    public String getSubjectId() {
        return mSubjectId;
    }

    @Override
    public String getVersionId() {
        return mTextBookVersionId;
    }

    @Override
    public String getTermId() {
        return mTermId;
    }

    @Override
    public boolean isESportsType() {
        return false;
    }

    @Override
    public boolean showRelayServiceMenu() {
        return false;
    }

    @Override
    public boolean isShortDetail() {
        return true;
    }

    @Override
    public boolean isShortRelated() {
        return false;
    }

    /**
     * Page-show report for the playing tile, with the music rights flag as a common parameter.
     * Fields default to "-1" when the tile or its log info is missing.
     */
    @Override
    public void onHdReport_200002() {
        LogUtil.i(TAG, "onHdReport_200002");
        HashMap<String, String> pageParams = new HashMap<>();

        String thirdcurpageid = "-1";
        String curPageType = "-1";
        String curPageId = "-1";

        String parentid = "-1";
        if (mPlayDatatile != null) {
            thirdcurpageid = mPlayDatatile.getThirdSrcId();
            pageParams.put("thirdcurpageid", thirdcurpageid);

            if (mPlayDatatile.getLogInfo() != null) {
                LogInfo logInfo = mPlayDatatile.getLogInfo();
                parentid = logInfo.getParentid();
                curPageType = logInfo.getCurpagetype();
                curPageId = logInfo.getCurpageid();
            }
        }
        PageShowLogInfo showLogInfo = new PageShowLogInfo.Builder()
                .addition(ReporterV2Utils.addition())
                .common_params(MusicRights.haveMusicRights()?"1":"0")
                .component("-1")
                .curpageid(curPageId)
                .curpagetype(curPageType)
                .eventresult("1")
                .extra("\u8d85\u6e05")
                .parentid(parentid)
                .parenttype("-1")
                .productcode(mProductCode)
                .qrcodeid("-1")
                .showduration(-1L)
                .status("-1")
                .thirdcurpageid(thirdcurpageid)
                .timeticks(LogStringUtils.longToStr(-1L))
                .userpkg("-1")
                .vsessionid("-1")
                .build();
        LogReporter.getInstance().report(showLogInfo);

        LogReportManager.getInstance().report_200002(Product.MUSIC,
                curPageType,
                curPageId,
                -1L,
                "1",
                "-1",
                parentid,
                -1L,
                "-1",
                "\u8d85\u6e05",
                "-1",
                MusicRights.haveMusicRights()?"1":"0",
                "-1",
                pageParams);
    }

    @Override
    public void report202000(Product product, String contentId, String rseat, String buttonName, boolean needReport, String thirdObjectId) {
        String curPageType = getCurPageType();
        Product reportProduct = product;
        if (CommonShortVideoUtil.isEduBusinessMedia(mProductCode)) {
            reportProduct = LogReportManager.transformProductCode(mProductCode);
        } else if (null == reportProduct) {
            reportProduct = Product.VOD;
        }

        String curPageId, parentid;
        if (isHasCategoryList()) {
            curPageId = getCurPageId();
            parentid = String.valueOf(getCategoryId(getPlayingCategoryIndex()));
        } else {
            curPageId = getParentId(mTile);
            parentid = getCurPageId();
        }
        String curpagetagstatus = "-1";
        if (null != mShortCategoryDetailView) {
            if (mShortCategoryDetailView.getPlayListShowStatus()) {
                curpagetagstatus = mShortCategoryDetailView.isFullScreenMode() ? "2" : "1";
            } else {
                curpagetagstatus = "3";
            }
        }

        if (TextUtils.equals("\u53bbK\u6b4c", buttonName)) {
            SecondPageClickReporter.reportButtonV2_202000(LogReportUtils.product2ProductCode(reportProduct),
                    curPageType,
                    parentid,
                    rseat,
                    contentId,
                    curpagetagstatus,
                    getOriginal(),
                    "",
                    getParentType(mTile),
                    curPageId,
                    buttonName, thirdObjectId);
        } else {
            SecondPageClickReporter.reportButtonV2_202000(LogReportUtils.product2ProductCode(reportProduct),
                    curPageType,
                    parentid,
                    rseat,
                    contentId,
                    curpagetagstatus,
                    getOriginal(),
                    "",
                    getParentType(mTile),
                    curPageId,
                    buttonName);
        }

        HashMap<String, String> pageParams = new HashMap<>();
        if (TextUtils.equals("\u53bbK\u6b4c", buttonName)) {
            pageParams.put("thirdobjectid", thirdObjectId);
            pageParams.put("thirdcurpageid", "-1");
        }

        pageParams.put("index", "-1");
        pageParams.put("recinfo", "-1");
        pageParams.put("previous_recinfo", "-1");
        pageParams.put("sequence", "-1");

        LogReportManager.getInstance(getContext()).reportButton_202000(
                reportProduct == null ? Product.VOD : reportProduct,
                curPageType,
                parentid,
                rseat,
                contentId,
                curpagetagstatus,
                getOriginal(),
                "",
                getParentType(mTile),
                curPageId,
                buttonName,
                pageParams);
    }

    @Override
    public void report202000(Product product, String contentId, String rseat, String buttonName, boolean needReport, View view, String curPageTag,
                            String buttonID, Map<String, String> pageParams, String thirdObjectId) {
        String curPageType = getCurPageType();
        Product reportProduct = product;
        if (CommonShortVideoUtil.isEduBusinessMedia(mProductCode)) {
            reportProduct = LogReportManager.transformProductCode(mProductCode);
        } else if (null == reportProduct) {
            reportProduct = Product.VOD;
        }

        String curPageId, parentid;
        if (isHasCategoryList()) {
            curPageId = getCurPageId();
            parentid = String.valueOf(getCategoryId(getPlayingCategoryIndex()));
        } else {
            curPageId = getParentId(mTile);
            parentid = getCurPageId();
        }
        String curpagetagstatus = "-1";
        if (null != mShortCategoryDetailView) {
            if (mShortCategoryDetailView.getPlayListShowStatus()) {
                curpagetagstatus = mShortCategoryDetailView.isFullScreenMode() ? "2" : "1";
            } else {
                curpagetagstatus = "3";
            }
        }

        if (TextUtils.equals("k_go_to_ele", buttonID)) {
            SecondPageClickReporter.reportButtonV2_202000(LogReportUtils.product2ProductCode(reportProduct),
                    curPageType,
                    parentid,
                    rseat,
                    contentId,
                    curpagetagstatus,
                    getOriginal(),
                    "",
                    getParentType(mTile),
                    curPageId,
                    buttonName, view, curPageTag, buttonID, pageParams, thirdObjectId);
        } else {
            SecondPageClickReporter.reportButtonV2_202000(LogReportUtils.product2ProductCode(reportProduct),
                    curPageType,
                    parentid,
                    rseat,
                    contentId,
                    curpagetagstatus,
                    getOriginal(),
                    "",
                    getParentType(mTile),
                    curPageId,
                    buttonName, view, curPageTag, buttonID, pageParams);
        }

        HashMap<String, String> pageParamsBack = new HashMap<>();
        if (TextUtils.equals("k_go_to_ele", buttonID)) {
            pageParamsBack.put("thirdobjectid", thirdObjectId);
            pageParamsBack.put("thirdcurpageid", "-1");
        }
        pageParamsBack.put("index", "-1");
        pageParamsBack.put("recinfo", "-1");
        pageParamsBack.put("previous_recinfo", "-1");
        pageParamsBack.put("sequence", "-1");

        LogReportManager.getInstance(getContext()).reportButton_202000(reportProduct == null ? Product.VOD : reportProduct,
                curPageType, parentid, rseat, contentId, curpagetagstatus, getOriginal(), "", getParentType(mTile), curPageId, buttonName, pageParamsBack);
    }

    private String transProduct(Product product) {
        if (null == product) {
            return "1";
        } else {
            return mProductCode;
        }
    }

    /**
     * Formatted original field from the playing tile's log info, or "" when it is missing.
     */
    @Override
    public String getOriginal() {
        if (mPlayDatatile != null && mPlayDatatile.getLogInfo() != null) {
            return CommonUtil.formatLogStr(mPlayDatatile.getLogInfo().getOriginal());
        }
        return "";
    }

    @Override
    public void updateBrainRecommend(List<ColumnShowBean> columnList, String recinfo) {

    }

    @Override
    public void updateBrainRecommendFailed(String errors) {
    }

    @Override
    public void updateVidaaTile(BasePlayInfo basePlayInfo) {

    }

    @Override
    public boolean getLoopStatus(BasePlayInfo playInfo) {
        return false;
    }

    @Override
    public void hidePoster() {

    }

    @Override
    public boolean isLastBroadCastVideo(BasePlayInfo basePlayInfo) {
        return false;
    }

    @Override
    public void setLoopStatus(boolean isLoop) {
    }

    @Override
    public void checkBuyedResources() {

    }

    @Override
    public SinglePayParamBean getSinglePayParamBean() {
        return null;
    }

    @Override
    public boolean isHaveKidsPlayRight(BasePlayInfo playInfo) {
        return false;
    }

    @Override
    public boolean needShowBroadCastView(BasePlayInfo playInfo) {
        return false;
    }

    @Override
    public String getNextPlayTitle() {
        return null;
    }

    @Override
    public void handleViewStop() {
    }

    @Override
    public String getTaskThreadName() {
        return "shortVideoDetailTask";
    }

    @Override
    public void onProgress(Object obj, IRequest task) {
    }

    @Override
    public boolean isDetailMovieType() {
        return false;
    }

    @Override
    public boolean getContinuePlayStatus() {
        return false;
    }

    @Override
    public ResponseFansCount getResponseFansCount() {
        return null;
    }

    @Override
    public String getContentDetailType() {
        return "SHORT_CATEGORY";
    }

    @Override
    public void requestFansCount(boolean isRequestFansList) {
    }
}

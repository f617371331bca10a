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

/**
 * Presenter for the short video category detail page. It handles category and episode selection,
 * play and pause toggling, and the single-detail payment and login flow.
 */
public class ShortCategoryDetailPresenter extends ContentDetailBasePresenter implements
        ICollectShortCategoryDetailPresenter, ICallback, FavoriteManager.OnFavoriteLoadListener,
        PaymentResultListener, IPayControlListener {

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
    private Uri mDetailUri;
    private IAccountRestrictService.RestrictPrompt mDeviceExceedPrompt;
    private FavoriteManager mFavoriteManager;
    private String mGradeId;
    private boolean mHasPreloadNextVideo;
    private boolean mHasShowedAddTabDialog;
    private boolean mHasShowedPrompt;
    public long mHeaderVipId;
    public String mHeaderVipTitle;
    private DataHistoryInfo mHistoryInfo;
    public String mIntentFromWhere;
    private boolean mIsDeviceExceed;
    private boolean mIsFavoritedCollection;
    private boolean mIsFavoritedItem;
    private String mKeyWord;
    private long mOutShortMediaId;
    private long mOutVideoId;
    public SingleDetailRelatedPackageInfo mPackageInfo;
    private ColumnDataRequestBean mPageLoadDataBean;
    private TileShowBean mPlayDatatile;
    private UserProfileResp.PackageVipList mPlayUserProfile;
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
    private int mSelectedCategoryIndex;
    private List<ShortVideoShowBean> mShortCategoryList;
    private OnDataChangeListener mShortCategoryListener;
    private ShortCategoryShowBean mShortCategoryShowBean;
    private String mShortCategoryTyCode;
    private ShortMediaSceneBean mShortMediaSceneBean;
    private ShortVideoShowBean mShortVideoShowBean;
    public String mSingleDetailBtnText;
    private SinglePayParamBean mSinglePayParamBean;
    private String mSrcPackageName;
    private String mSubjectId;
    private long mSystemKeyEventStamp;
    private String mTermId;
    private String mTextBookVersionId;
    private String mTileId;
    private String mTypeCode;
    private String mVoiceVcaTitle;
    public List<Long> mBoughtVipList = new ArrayList<>();
    private boolean isHasCategoryList = false;
    private boolean isFromShortVideoFavoriteTab = false;
    private boolean isFirstEnterFavoritePage = true;
    private boolean isFullScreenMode = false;
    private boolean mLastBoughtStatus = false;
    private boolean mNeedFavoriteCollection = false;
    private boolean mNeedFavoriteItem = false;
    private boolean mNeedBackForPlay = false;
    private EduShortVideoCountDownBean mEduShortVideoCountDownBean = new EduShortVideoCountDownBean();
    private int mEduFloatCountDownTime = 0;
    private Map<String, List<TileShowBean>> mCachedSecondListData = new HashMap<>();
    private Map<String, Set<Integer>> mMapSetLoadPage = new HashMap<>();
    private Map<String, Integer> mMapLoadEmptyNum = new HashMap<>();
    private Set<String> mSetLoadingNum = new HashSet<>();
    private Map<BasePlayInfo, TileShowBean> mPlayInfoMap = new HashMap<>();
    private Set<String> mLoadingShortCategorySet = new HashSet<>();
    private Set<ColumnDataRequestBean> mLoadingRequestBeanSet = new HashSet<>();
    private Map<Integer, String> mFloatAdCategoryMap = new ConcurrentHashMap<>();
    /**
     * The like count is pushed to the view only when the current tile is praised. The update is
     * posted because the callback may arrive off the UI thread.
     */
    private FavoriteManager.OnSyncStateSuccess mPraiseStateSuccess = new FavoriteManager.OnSyncStateSuccess() {
        @Override
        public void onSuccess() {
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
     * The business logic class name is passed to the base presenter. The view reference is also
     * kept here for detail-page calls.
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

    @Override
    public boolean setDevicePromptShowed(boolean showed) {
        // Returns the value it was given.
        mHasShowedPrompt = showed;
        return showed;
    }

    @Override
    public IAccountRestrictService.RestrictPrompt getDeviceExceedPromptSync() {
        return mDeviceExceedPrompt;
    }

    @Override
    public void onSeriesItemClick(TileShowBean contentDataTile, int categoryIndex, int position) {
        LogUtil.d(TAG, "onSeriesItemClick playingCategoryIndex=", categoryIndex, ", position=", position);
        if (mVideoView != null) {
            BasePlayInfo videoInfo = mVideoView.getVideoInfo();
            int playingPosition = videoInfo == null ? -1 : videoInfo.getEpisodeIndex();
            // Same position in the same category toggles play and pause instead of restarting.
            // With no video info the playing position is -1, so this branch never matches a real
            // position.
            if (position == playingPosition && mPlayingCategoryIndex == categoryIndex) {
                onSeriesClickSameItem(contentDataTile, position);
            } else if (contentDataTile != null) {
                // Clicks on a different item are debounced to one per KEY_EVENT_INTERVAL, for
                // example accepted at 0 ms, ignored at 800 ms, accepted at 1200 ms. Same-item
                // clicks skip the debounce.
                if (SystemTime.currentTimeMillis() - mSystemKeyEventStamp < KEY_EVENT_INTERVAL) {
                    return;
                }
                // The stamp moves only when a click is accepted, so ignored clicks do not extend
                // the window.
                mSystemKeyEventStamp = SystemTime.currentTimeMillis();
                scrollToPlayPosition(position, false, false);
                // The last argument is true only when the click moves playback into another
                // category.
                playSelectVideo(contentDataTile, categoryIndex, position, mPlayingCategoryIndex != categoryIndex);
            }
        }
    }

    private void onSeriesClickSameItem(TileShowBean contentDataTile, int position) {
        updateItemData(contentDataTile);
        StatusManager.Status status = mVideoView.getStatus();
        // Play and pause are toggled only after the first frame, outside ads, and in a known
        // non-idle state, so taps during startup or ads do nothing to playback.
        boolean isPlayerReady = mVideoView.isFirstFrameStarted() && !mVideoView.isAdPlaying()
                && status != StatusManager.Status.UNKOWN && status != StatusManager.Status.IDLE;
        if (isPlayerReady) {
            // Pause only while playback is actually progressing; a tap during buffering or seeking
            // leaves the player alone.
            if (status == StatusManager.Status.PLAYING && mVideoView.getCurrentPosition() > 0
                    && !mVideoView.isBuffering() && !mVideoView.isSeeking()) {
                mVideoView.pause();
            } else if (status == StatusManager.Status.PAUSE) {
                mVideoView.play();
            }
        }
        // For edu knowledge points that ended their preview or need payment, payment is started
        // and the list is not scrolled. This runs after the toggle above.
        if (CommonShortVideoUtil.isEduKnowledgePoint(mTypeCode) && (isPreviewComplete() || needPayForPlay())) {
            startPay();
            return;
        }
        scrollToPlayPosition(position, false, false);
    }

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


    @Override
    public void onShortCategorySelect(ShortVideoShowBean contentData, int categoryIndex, boolean needRequestFocus, boolean isJustCategoryChanged) {
        // When only the category tab changed, selection, favorite state, float ad, focus and page
        // count stay as they are. Only an empty category still triggers a load below.
        if (!isJustCategoryChanged) {
            mSelectedCategoryIndex = categoryIndex;
            // An index past the end of the list leaves the previously selected bean in place.
            if (null != mShortCategoryList && mSelectedCategoryIndex < mShortCategoryList.size()) {
                mShortVideoShowBean = mShortCategoryList.get(mSelectedCategoryIndex);
                LogUtil.d(TAG, "fwqq onShortCategorySelect mShortVideoShowBean=", mShortVideoShowBean.hashCode());
            }
            mShortCategoryDetailView.onCategoryChanged();
            updateCollectionFavoriteState(categoryIndex);

            // A float ad is loaded only for categories that have an ad id registered.
            if (mFloatAdCategoryMap != null && mFloatAdCategoryMap.containsKey(categoryIndex)) {
                LogUtil.i(TAG, "onShortCategorySelect() have ad, position = ", categoryIndex);
                String adId = mFloatAdCategoryMap.get(categoryIndex);
                loadFloatAd(categoryIndex, adId);
            }
        }

        // A category with videos only needs its page count. For example, 45 videos with 20 rows
        // gives the total passed to getTotalPage. An empty category loads its first page, with
        // this presenter as callback.
        if (contentData != null && contentData.getVideos() != null && contentData.getVideos().size() > 0) {
            if (needRequestFocus && !isJustCategoryChanged) {
                mShortCategoryDetailView.shortSelectorRequestFocus();
            }
            if (!isJustCategoryChanged) {
                mTotalPage = getTotalPage(contentData.getVideoTotal(), contentData.getRows());
            }
        } else {
            // A null category does nothing: no load and no page count.
            if (contentData != null) {
                // Edu and edu knowledge point types use the edu loader, which takes product,
                // textbook version and term. All other types use the generic loader with the scene
                // code.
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

    @Override
    public void onPlayerPreparing(BasePlayInfo videoInfo) {
        if (mShortCategoryDetailView != null) {
            mShortCategoryDetailView.setVideoFrameLayoutContainerVisible(View.VISIBLE);
        }

    }

    @Override
    public void handleUiMessage(Message msg) {
        Bundle bundle = msg.getData();
        switch (msg.what) {
            case 5001:
                // This is queried before preparePlayer, so it reflects the player as it was before
                // preparing. fixPlayerState runs only when no stop was needed.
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
            case 32002:
                // The error tip and reset happen only when the message carries a data bundle.
                if (bundle != null) {
                    mPlayStatusInfo.reset();
                    mShortCategoryDetailView.dismissProgressDialog();
                    mShortCategoryDetailView.showErrorTip();
                }
                break;
            case 12009:
                handleSingleDetailLogin();
                break;
            case 12011:
                // Package info and button text are refreshed only for single-detail content with
                // pay params. A payment in progress is then resumed with the new data.
                if (mSinglePayParamBean != null && isSingleDetail()) {
                    getSingleDetailRelatedPackageInfo(mSinglePayParamBean);
                    mSingleDetailBtnText = configurationSingleDetailBtnText(mSinglePayParamBean, isDetailBuyed());
                }
                mShortCategoryDetailView.dismissProgressDialog();
                if (mPlayStatusInfo.isPaying) {
                    startPay();
                }
                break;
            case 12007:
                LogUtil.i(TAG, "MSG_UI_ON_SINGLE_DETAIL_BUY");
                // The buy listener is unregistered once the purchase result arrives, so later
                // rights changes do not repeat the success handling.
                if (mBuyListener != null) {
                    RightsManager.getInstance().unregisterRightsChangeListener(mBuyListener);
                }
                updatePaySuccessStatus();
                break;
            // Order failure clears the dialog, shows a toast for 2000 ms and resets the pay state.
            // All of this is skipped when no view is attached.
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

    private void handleSingleDetailLogin() {
        LogUtil.i(TAG, "MSG_UI_ON_SINGLE_DETAIL_LOGIN isPaying = ", mPlayStatusInfo.isPaying);
        if (mPlayStatusInfo != null && mPlayStatusInfo.isPaying) {
            // After login the resource may already be owned. In that case the pay dialog closes
            // and the flow finishes as a success, with no new order.
            if (isBuyedResource()) {
                mShortCategoryDetailView.hideSingleDetailPayDialog();
                mShortCategoryDetailView.showToast(R.string.common_imp_single_already_bought, 2000);
                updatePaySuccessStatus();
            } else {
                if (mSinglePayParamBean != null) {
                    String tmpVendorId = mSinglePayParamBean.vendorId;
                    // The price source depends on the vendor. Vendors matched by isSohuVendor
                    // query the price. Other single-detail vendors not matched by isWasuVendor
                    // request the single price. Everything else resets the pay state and restarts
                    // payment directly.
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
     * Related media is updated on the calling thread. The view update is posted to the UI handler
     * and is dropped when there is no handler.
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

    private void handleRelatedMedia(TileShowBean contentDataTile) {

        // For edu media a fresh info object is built from the tile each time. Non-edu tiles reuse
        // the tile's own related media info, which may be null.
        if (CommonShortVideoUtil.isEduBusinessMedia(contentDataTile.getProductCode())) {
            mDataRelatedMedia = new DataRelatedMediaInfo();
            if (contentDataTile.getShowInfo() != null) {
                // An empty title falls back to the video title.
                if (!TextUtils.isEmpty(contentDataTile.getShowInfo().getTitle())) {
                    mDataRelatedMedia.title = contentDataTile.getShowInfo().getTitle();
                } else {
                    mDataRelatedMedia.title = contentDataTile.getShowInfo().getVideoTitle();
                }

                mDataRelatedMedia.frontPic = contentDataTile.getShowInfo().getFrontPic();
            }

            if (contentDataTile.getEduInfo() != null) {
                // Product code "31" uses the fitness total string and every other edu product uses
                // the edu total. Both are formatted with the tile's total count.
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

    private void updateVideoView(TileShowBean contentDataTile) {
        if (null == mShortCategoryDetailView || null == contentDataTile) {
            return;
        }
        LogUtil.d(TAG, "updateVideoView contentDataTile:", contentDataTile);
        String mediaDuration = "";

        // Tiles of type "83012" get no duration, and the view receives an empty string.
        if (!TextUtils.equals(contentDataTile.getTypeCode(), "83012")) {
            mediaDuration = ContentDetailExtensionUtils.getShortVideoTimeDuration(contentDataTile);
        }

        LogUtil.d(TAG, "setVideoInfo duration", mediaDuration);
        mShortCategoryDetailView.setVideoDuration(mediaDuration);

        DataShowInfo dataShowInfo = contentDataTile.getShowInfo();
        if (dataShowInfo != null) {
            // The video title wins over the general title when it is present.
            String videoTitle = TextUtils.isEmpty(dataShowInfo.getVideoTitle()) ? dataShowInfo.getTitle() : dataShowInfo.getVideoTitle();
            StringBuilder strBrandSlogan = new StringBuilder();
            // Brand and slogan appear only for edu business. The brand prefix is added only for
            // product code "2" with a non-empty brand.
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

}

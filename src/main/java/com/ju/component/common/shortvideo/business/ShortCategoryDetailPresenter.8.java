package com.ju.component.common.shortvideo.business;
import android.text.TextUtils;
import com.ju.component.common.baseImp.manager.RightsManager;
import com.ju.component.common.baseImp.util.CommonUtil;
import com.ju.component.common.imp.R;
import com.ju.component.common.shortvideo.bean.ColumnDataRequestBean;
import com.ju.component.common.shortvideo.bean.ShortCategoryShowBean;
import com.ju.component.common.shortvideo.bean.ShortVideoShowBean;
import com.ju.component.common.shortvideo.bean.SinglePayParamBean;
import com.ju.component.common.shortvideo.listener.ICollectShortCategoryDetailPresenter;
import com.ju.component.common.shortvideo.listener.ICollectShortCategoryDetailView;
import com.ju.component.common.shortvideo.listener.IPayControlListener;
import com.ju.component.common.shortvideo.listener.PaymentResultListener;
import com.ju.component.common.shortvideo.manager.FavoriteManager;
import com.ju.component.common.shortvideo.module.ShortCategoryDetailModel;
import com.ju.component.common.shortvideo.util.CommonShortVideoUtil;
import com.ju.device.ability.DeviceAbility;
import com.ju.lib.utils.log.LogUtil;
import com.ju.mdcommon.entity.AddNavToHomeEntity;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.player.entity.middle.ActorDetailShowBean;
import com.ju.middleware.ui.player.video.MediaParser;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.plat.businessframe.base.IUiRequest;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.homepage.entity.DataMusicInfo;
import com.ju.sysonline.scene.bean.EduShortVideoCountDownBean;
import com.ju.video.play.model.MediaInfo;
import com.ju.video.preload.PreloadHelper;
import com.ju.video.util.TimeProcessor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ShortCategoryDetailPresenter extends ContentDetailBasePresenter implements ICollectShortCategoryDetailPresenter, ICallback, FavoriteManager.OnFavoriteLoadListener, PaymentResultListener, IPayControlListener {
    private static final String TAG;
    private static final int INTERVAL_TIME = 1000 * 5;//开始预加载下一个视频时的视频时长下限
    private static final int INTERVAL_START_PLAY_TIME = 1000;//开始预加载下一个视频时的播放位置下限
    private ICollectShortCategoryDetailView mShortCategoryDetailView;

    private ShortVideoShowBean mShortVideoShowBean;

    private String mTileId;
    private String mTypeCode;
    private String mSceneCode;
    private String mProductCode;
    private String mQuery;
    private String mTermId;
    private String mTextBookVersionId;
    private ColumnDataRequestBean mPageLoadDataBean;

    private int mSelectedCategoryIndex;
    private int mPlayingCategoryIndex;

    private boolean isFromShortVideoFavoriteTab = false;

    private TileShowBean mPlayDatatile;
    private boolean mHasShowedAddTabDialog;
    private boolean mHasPreloadNextVideo;

    /**
     * 是否全屏状态播放
     */
    private boolean isFullScreenMode = false;

    private EduShortVideoCountDownBean mEduShortVideoCountDownBean = new EduShortVideoCountDownBean();

    private FavoriteManager mFavoriteManager;

    /**
     * Cached video lists keyed by the category id string.
     */
    private Map<String, List<TileShowBean>> mCachedSecondListData = new HashMap<>();
    /**
     * Number of empty page loads per category id; two or more stop further paging.
     */
    private Map<String, Integer> mMapLoadEmptyNum = new HashMap<>();
    /**
     * Category ids with a page request in flight.
     */
    private Set<String> mSetLoadingNum = new HashSet<>();

    private SinglePayParamBean mSinglePayParamBean;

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

    public String getCurPageType() {
        String oldType = mTypeCode;
        return CommonUtil.formatLogStr(oldType);
    }

    /*****************获取SinglePrice set************************************************************/

    /**
     * 请求单片计费信息
     */
    private void requestSinglePriceData() {
        if (mSinglePayParamBean == null) {
            LogUtil.i(TAG, "requestSinglePriceData is null");
            return;
        }

        // Sohu vendors always query the price. Wasu vendors never request a single price. Other
        // vendors request it only for a single-title detail.
        if (isSohuVendor(mSinglePayParamBean.vendorId)) {
            queryPrice();
        } else if (!isWasuVendor(mSinglePayParamBean.vendorId) && isSingleDetail()) {
            // 只有单片才查价格信息
            requestSinglePrice(mSinglePayParamBean, false);
        } else {
            LogUtil.i(TAG, "vendorId=", mSinglePayParamBean.vendorId);
        }
    }

    private void resetPayInfo() {
        // -1 and nulls return the pay state to its initial values before new pricing is fetched.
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
        if (source == null) {
            return;
        }
        String itemId = String.valueOf(source.getId());
        List<TileShowBean> sourceItems = mCachedSecondListData.get(itemId);
        // Same rule as in loadPlayList: two or more empty loads for this id plus a non-empty
        // cached list stop paging for it.
        if (mMapLoadEmptyNum.containsKey(itemId)
                && (mMapLoadEmptyNum.get(itemId) != null)
                && mMapLoadEmptyNum.get(itemId) >= 2
                && sourceItems != null
                && sourceItems.size() > 0) {
            return;
        }
        LogUtil.i(TAG, "YM loadSourceItems page:", pageNum);

        // Creator pages skip the page-range check; duplicate loads are guarded by the loaded-page
        // record in startLoadPageTask.
        if ("26001".equals(mTypeCode)) {
            startLoadPageTask(source, pageNum);
        } else {
            int pageTotal = getTotalPage(source);
            // Other types load only when pageNum is in 1..pageTotal and a show bean is present.
            if (mShortVideoShowBean != null && pageNum > 0
                    && pageNum <= pageTotal) {
                startLoadPageTask(source, pageNum);
            }
        }
    }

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

    private void startLoadPageTask(ShortVideoShowBean source, int pageNum) {
        // 语音相关数据加载
        if ("98109".equals(mTypeCode)) {
            // Voice-related loading uses only the query and page number; the source is not used.
            startLoadVoiceRelatedTask(mQuery, pageNum, false);
            return;
        }
        // 达人主页数据加载
        if ("26001".equals(mTypeCode)) {
            // The page is recorded before the request is sent, so a second call that comes before
            // the response does not load the same creator page again.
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
     * Same dispatch as startLoadPageTask, but it uses the playing category index instead of the
     * selected one, so the list being played can page independently of the one on screen.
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

    private void creatorLoadMoreDataBean(ActorDetailShowBean actorDetailBean) {
        // Creator paging reads the second column, so at least two columns are needed; otherwise
        // the previous request bean is kept.
        if (actorDetailBean != null && actorDetailBean.getColumns() != null && actorDetailBean.getColumns().length > 1) {
            ColumnShowBean columnShowBean = actorDetailBean.getColumns()[1];
            ColumnDataRequestBean requestBean = new ColumnDataRequestBean();
            requestBean.setColMetaInfo(columnShowBean.getColMetaInfo());
            requestBean.setColumnId(columnShowBean.getColumnId());
            requestBean.setRecParam(columnShowBean.getRecParam());
            mPageLoadDataBean = requestBean;
        }
    }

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
        // Once a category has had two or more empty loads and already holds videos, no further
        // pages are requested for it.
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
            // With a single page, the next request waits until ten or fewer videos remain after
            // the current index. With size 20, index 5 returns (15 < 20) and index 10 goes on (20
            // is not < 20). With more than one page this early return never applies.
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
        // Runs even when the view has been cleared.
        preloadNextVideo(duration, position);
    }

    private void preloadNextVideo(int duration, int position) {
        // Preloading runs at most once per played video: the flag is cleared only in onFirstFrame.
        // It needs a clip of at least 5000 ms and a position of at least 1000 ms, so a 4000 ms
        // clip is never preloaded and a 60000 ms clip is preloaded once playback passes 1000 ms.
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
        // Nothing happens, including the screen switch, when there is no play status.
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

    @Override
    protected void onDestroy() {
        // Handlers are emptied before the task looper quits, so no queued message runs against
        // released objects.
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
        releasePlayer();
        mVideoView = null;
        mShortCategoryDetailView = null;
        mEduShortVideoCountDownBean.onDestroy();
        // The countdown bean is null from here on, so this method must run only once.
        mEduShortVideoCountDownBean = null;
    }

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
        // True for the last index and anything past it. With 10 videos, position 9 gives 10 > 9
        // (last) and position 8 gives 9 > 9 (not last). A count of 0 with no show bean makes every
        // position last.
        if ((position + 1) > (videoCount - 1)) {
            isLast = true;
        }
        return isLast;
    }

    private void onBuyedResourceChanged() {
        // mPlayStatusInfo and the view must be non-null here; neither is checked.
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

    private void handlePlayOnDetailBuyed() {
        // mPlayStatusInfo must be non-null; both callers rely on that.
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

    @Override
    public void onSuccess(Object data, IRequest request) {
        // Responses that arrive after onDestroy has cleared the view are dropped here.
        if (mShortCategoryDetailView == null) {
            return;
        }

        tryShowAddTabDialog(data);

        // Every request reaching this callback is assumed to be an IUiRequest; the loading marker
        // is removed before the result is handled.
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

    private void tryShowAddTabDialog(Object data) {
        LogUtil.d(TAG, "tryShowAddTabDialog mHasShowedAddTabDialog=", mHasShowedAddTabDialog);
        if (mHasShowedAddTabDialog) {
            return;
        }
        // The flag is set before the data is checked, so only the first successful response is
        // used. If that data is neither bean type, the dialog is offered with categoryId -1 and
        // null sub-category ids.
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

    private void removeloadingData(IUiRequest uiRequest) {
        if (uiRequest == null) {
            return;
        }

        String sourceId = null;
        // Only codes 401 and 406 carry the category id in a parameter map. For every other code
        // sourceId stays null, so its string form is passed to removeLoadingCategoryData.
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
        // A tag that is missing or not a Boolean counts as not a first load.
        return (request != null && request.getTag() instanceof Boolean) ? ((Boolean) request.getTag()) : false;
    }
}

package com.ju.vod.main.detail.widget.sportdetail.business;
import android.text.TextUtils;
import android.view.View;
import com.ju.leanback.opensource.widget.ArrayObjectAdapter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.playbottomview.bean.ResponseSportDetailBean;
import com.ju.middleware.ui.playbottomview.bean.ScreenFullBottomDataInfo;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.playbottomview.interfaces.IJuDetailPlayerContract;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.middleware.ui.player.interfaces.IJuDetailLoginOrPayContract;
import com.ju.middleware.ui.player.interfaces.IJuPlayAdContract;
import com.ju.middleware.ui.player.interfaces.ISportDetailPlayerContract;
import com.ju.sysbos.entity.price.SinglePriceInfoResponse;
import com.ju.sysmember.entity.DataHistoryInfo;
import com.ju.sysonline.detail.liveedu.entity.response.ActivityResourceResp;
import com.ju.sysonline.homepage.entity.DataColumns;
import com.ju.vod.main.detail.business.model.SportDetailModel;
import com.ju.vod.main.detail.business.model.base.SportRecommendModel;
import com.ju.vod.main.detail.extension.detail.entity.DetailPlayStatusInfo;
import com.ju.vod.main.detail.focus.ui.detail.videodetail.DetailStickyListener;
import com.ju.vod.main.detail.template.SportRecomTemplate;
import com.ju.vod.main.detail.ui.entity.SportDetailHeadBean;
import com.ju.vod.main.detail.ui.view.MiGuBindDialog;
import com.ju.vod.main.detail.widget.BaseWidgetPresenter;
import com.ju.vod.main.detail.widget.IJuDetailRecommendListener;
import com.ju.vod.main.detail.widget.sportdetail.ISportDetailContract;
import com.ju.vod.main.detail.widget.sportdetail.SportUtils;
import com.ju.vod.main.utils.ContentDetailExtensionUtils;
import com.ju.vod.main.utils.VodLoginUtils;
import com.ju.vod.main.view.ReporterVerticalGridView;
import java.util.HashMap;
import java.util.List;

public class SportDetailPresenter extends BaseWidgetPresenter<ISportDetailContract.ISportDetailView> implements ISportDetailContract.ISportDetailPresenter, DetailStickyListener,
        ISportDetailContract.CallBack, ISportDetailContract.AppointCallBack, ISportDetailContract.PipRecomCallBack,
        ISportDetailContract.SinglePayCallBack, IJuDetailPlayerContract.OnDataCallBackListener,
        IJuDetailLoginOrPayContract.OnStartLoginOrPayListener, IJuDetailPlayerContract.OnPlayerDataListener, IJuDetailPlayerContract.OnPlayerToolDataListener,
        ISportDetailPlayerContract.OnSportDataCallBackListener, ISportDetailPlayerContract.OnSportCallBackListener,
        IJuPlayAdContract.OnPlayAdCallBackListener, IJuDetailRecommendListener {

    private SportDetailModel mSportDetailModel;
    private String mCurLiveStatus = "0";
    private String IPlayingSportTab;
    private HashMap<Integer, ResponseSportDetailBean.VideoInfoBean> mPlayMap = new HashMap<>();
    protected DetailPlayStatusInfo mPlayStatusInfo = new DetailPlayStatusInfo();
    private String mIntentFromWhere = "-1";
    private long DEFAULT_REFRESH_TIME = 5 * 1000;
    private final ScreenFullBottomDataInfo                                                mScreenFullBottomDataInfo = new ScreenFullBottomDataInfo();
    private boolean       mRightsState;
    private boolean       isShowMiguBindDialog      = false;
    private boolean       mIsShowDetail             = false;
    private boolean       mIsLodingCompletition     = false;
    private boolean       mIsLodingFirstTab         = false;
    private boolean       mIsFirstLoadRecommend     = true;
    private MiGuBindDialog               mMiGuBindDialog;
    private ResponseSportDetailBean.TileDetailBean mDetailBean;
    private DataColumns                     mCompetitionDataColumns;
    protected SinglePriceInfoResponse               mSinglePriceInfoResponse;
    private String  mMeta;
    private boolean isAppoint;
    private SportDetailHeadBean mSportDetailHeadBean;
    private PlayerVideoView     mVodVideoView;
    private TileShowBean mTileShowBean;
    private String mFirstLiveState;

    private boolean mIsLoadRecommendWidget;

    private void uploadDataSuccess(ResponseSportDetailBean sportDetailBean) {
        if (getPresenterView() != null && sportDetailBean != null && sportDetailBean.tileDetail != null) {
            mIsShowDetail = false;
            mDetailBean = sportDetailBean.tileDetail;
            getPresenterView().initDetailBackground();
            if (needShowFailedTip()) {
                loadSportDetailDataFailed("", 1, "", true);
                String programId;
                if (mTileShowBean == null) {
                    programId = "0";
                } else {
                    programId = String.valueOf(mTileShowBean.getId());
                }
                // The error reason is chosen by whether programId is empty; a missing TileShowBean
                // reports id "0".
                reportContentDetailEnterError(programId, TextUtils.isEmpty(programId) ? "program_no_id" : "no_source_items",
                        mIntentFromWhere, mDetailBean.title);
                return;
            }
            // Keeps the live state from the first successful load; later refreshes do not
            // overwrite it.
            if (TextUtils.isEmpty(mFirstLiveState)) {
                mFirstLiveState = mDetailBean.liveState;
            }
            // The status must be set before removeCompetitionRec and loadCompetitionRec, which
            // both test it against "4".
            mCurLiveStatus = mDetailBean.liveState;
            removeCompetitionRec();
            loadFirstList(mDetailBean);
            mScreenFullBottomDataInfo.isSeries = needShowPlayList();
            loadCompetitionRec();
            // A true result returns before initHeaderView, so the header, price, refresh loop and
            // first-tab preload are all skipped on this path.
            if (loadSportTABHistory(mDetailBean)) {
                return;
            }
            initHeaderView();
        } else if (getPresenterView() != null) {
            getPresenterView().loadSportDetailDataFailed();
        }
    }

    /**
     * When the collection tab "1" is playing, the first page of the playback tab "2" goes into the
     * playback map, and the reverse also holds. The loading flag clears only after the view
     * refresh.
     */
    @Override
    public void loadSportTabFirstDataSuccess(String tabType, ResponseSportDetailBean.TileDetailBean tileDetailBean) {
        if (SportUtils.isShowCollection(IPlayingSportTab) && TextUtils.equals(tabType, "2") && tileDetailBean != null) {
            addPlaybackMap(tileDetailBean.playbackVideos, 1);
        } else if (SportUtils.isShowPlayback(IPlayingSportTab) && TextUtils.equals(tabType, "1") && tileDetailBean != null) {
            addCollectionMap(tileDetailBean.collectionVideos, 1);
        }
        if (getPresenterView() != null) {
            getPresenterView().refreshFirstTabData(tabType);
        }
        mIsLodingFirstTab = false;
    }

    @Override
    public void loadSportTabFirstDataError() {
        mIsLodingFirstTab = false;
    }

    /**
     * Returns true only when history pages were requested, and then the caller skips
     * initHeaderView. History has the form "<tab>_<page>", so "2_3" selects tab "2" and page 3.
     * Without history, the collection tab "1" wins over the playback tab "2", and if neither map
     * is needed the current tab stays.
     */
    private boolean loadSportTABHistory(ResponseSportDetailBean.TileDetailBean detailBean) {
        if (detailBean == null) {
            return false;
        }
        boolean startPlayer = false;
        boolean needShowTabType = needShowTabType();
        if (!needShowTabType) {
            return startPlayer;
        }
        String historyPage = findHistoryPage();
        if (historyPage == null || TextUtils.isEmpty(historyPage)) {
            if (needCollectionPlayMap()) {
                IPlayingSportTab = "1";
            } else if (needPlaybackPlayMap()) {
                IPlayingSportTab = "2";
            }
        } else {
            String[] tabPageParts = historyPage.split("_");
            // Any other shape of the history string leaves the current tab unchanged and requests
            // nothing. A non-digit or zero page keeps the tab but loads nothing.
            if (tabPageParts.length == 2) {
                String tabType = tabPageParts[0];
                String pageStr = tabPageParts[1];
                IPlayingSportTab = tabType;
                LogUtil.i("SportDetailPresenter", "loadSportTABHistory  tabType =",tabType,"  pageStr = ",pageStr);
                if (TextUtils.isDigitsOnly(pageStr)) {
                    int page = Integer.parseInt(pageStr);
                    if (page > 0) {
                        startPlayer = preLoadNextPageData(tabType, page);
                    }
                }
            }
        }
        return startPlayer;
    }

    /**
     * 预加载历史分页下一页
     */
    private boolean preLoadNextPageData(String tabType, int page) {

        if (page > 1) {
            if (needLoadPage(tabType, page)) {
                loadSportDetailData(page, false, tabType, false, true);
            }
            if (needLoadPage(tabType, page - 1)) {
                loadSportDetailData(page - 1, false, tabType, false, false);
            }
            if (needLoadPage(tabType, page + 1)) {
                loadSportDetailData(page + 1, false, tabType, false, false);
            }
            return true;

        }
        boolean needShowTabType = needLoadPage(tabType, page);
        if (needShowTabType) {
            loadSportDetailData(page, false, tabType, false, true);
        }
        int index = 0;
        DataHistoryInfo historyInfo = getHistoryInfo(mDetailBean.id);
        if (historyInfo != null) {
            index = findIndex(historyInfo.getEpisode_id());
        }
        // An episode index above 27 also requests page 2 for the first page, without changing the
        // return value.
        if (index > 27) {
            loadSportDetailData(2, false, tabType, false, false);
        }
        return needShowTabType;

    }

    /**
     * Status "4" with a competition tab reloads competition recommendations on every call.
     * Otherwise the recommend widget is loaded at most once per presenter.
     */
    private void loadCompetitionRec() {
        if (TextUtils.equals(mCurLiveStatus, "4") && mDetailBean.hasCompetitionTab == 1) {
            loadCompetitionRec(false);
        } else if (!mIsLoadRecommendWidget) {
            loadRecommendWidget(this, isShowTitle());
            mIsLoadRecommendWidget = true;
        }

    }

    @Override
    public String getIPlayingTabType() {
        return IPlayingSportTab;
    }

    @Override
    public void loadRecommendWidget(IJuDetailRecommendListener browseListener, boolean needWatchAll) {
        if (getPresenterView() != null) {
            getPresenterView().loadRecommendWidget(browseListener, needWatchAll);
        }
    }

    /**
     * Runs only for status "4" and removes just the first SportRecomTemplate child found.
     */
    private void removeCompetitionRec() {
        if (!TextUtils.equals(mCurLiveStatus, "4")) {
            return;
        }
        ReporterVerticalGridView rootVerticalView = getRootVerticalView();
        if (rootVerticalView == null || rootVerticalView.getChildCount() <= 0) {
            return;
        }
        for (int index = 0; index < rootVerticalView.getChildCount(); index++) {
            View view = rootVerticalView.getChildAt(index);
            if (view instanceof SportRecomTemplate) {
                ArrayObjectAdapter rowsAdapter = getRowsAdapter();
                if (rowsAdapter != null) {
                    rowsAdapter.remove(view);
                }
                return;
            }
        }
    }

    /**
     * Requests recommendations only for statuses "3" or "4" with isValid(). The first call always
     * requests; later calls request only while mMeta holds a continuation. When more data exists,
     * needClear is forced to false so the rows already shown are kept.
     */
    private void loadSportRecommend(boolean needTitle, boolean needClear) {
        String ids = "";
        String seasonId = "";
        LogUtil.i("SportDetailPresenter", "loadSportRecommend ", mCurLiveStatus);
        if ((((TextUtils.equals(mCurLiveStatus, "3") || TextUtils.equals(mCurLiveStatus, "4")) && isValid()))) {
            if (mDetailBean != null) {
                ids = mDetailBean.id;
                seasonId = mDetailBean.seasonId;
            }
            boolean hasMore = hasMoreRecommend();
            if (hasMore) {
                needClear = false;
            }
            if (!hasMore && !mIsFirstLoadRecommend) {
                LogUtil.i("SportDetailPresenter", "loadSportRecommend no more data ");
            } else {
                LogUtil.i("SportDetailPresenter", "loadSportRecommend hasMore loadSportRecommend isFirst ", mIsFirstLoadRecommend);
                mIsFirstLoadRecommend = false;
                mSportDetailModel.loadSportRecommend(getTypeCode(), ids, seasonId, mMeta, needTitle, needClear);
            }
        }

    }

    /**
     * mMeta is the paging cursor; empty or "no_more_data" means the end.
     */
    private boolean hasMoreRecommend() {
        return !TextUtils.isEmpty(mMeta) && !TextUtils.equals("no_more_data", mMeta);
    }

    /**
     * The loading flag stays true until a callback runs. A success with unusable data is routed to
     * onFail, which clears the columns and, for status "4" with a competition tab, removes the
     * recommend tab. View calls are posted to mUiHandler.
     */
    @Override
    public void loadCompetitionRec(final boolean needCache) {
        if (mDetailBean == null) {
            return;
        }
        mIsLodingCompletition = true;
        SportRecommendModel recommendModel = new SportRecommendModel();
        recommendModel.getSportRecommend(mDetailBean.id, new SportRecommendModel.CallBack() {
            @Override
            public void onSuccess(final ActivityResourceResp activityResourceResp) {
                if (isRecDataNomal(activityResourceResp)) {
                    mCompetitionDataColumns = activityResourceResp.columns.get(0);
                    mIsLodingCompletition = false;
                    LogUtil.d("SportDetailPresenter", " **  loadCompetitionRec onSuccess ** ");
                    if (mCompetitionDataColumns == null || mCompetitionDataColumns.tiles == null || mCompetitionDataColumns.tiles.length == 0) {
                        onFail(-1, "onSuccess data is invalid");
                    } else {
                        mUiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // needCache true builds the competition view; false refreshes the
                                // existing one.
                                if (needCache) {
                                    getPresenterView().loadCompletitionView();
                                } else {
                                    getPresenterView().refreshCompetitionData();
                                }
                            }
                        });
                    }
                } else {

                    onFail(-1, "onSuccess data is invalid");
                }

            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                mIsLodingCompletition = false;
                LogUtil.d("SportDetailPresenter", " **  loadCompetitionRec onFail ** ", errorMessage);
                mCompetitionDataColumns = null;
                mUiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.equals(mCurLiveStatus, "4") && mDetailBean.hasCompetitionTab == 1 && getPresenterView() != null) {
                            getPresenterView().removeRecommendTab();
                        }
                    }
                });
            }
        });
    }

    /**
     * Needs resultCode 0 and a first column with at least one tile; columns after the first are
     * ignored.
     */
    private boolean isRecDataNomal(ActivityResourceResp activityResourceResp) {
        return activityResourceResp != null && activityResourceResp.resultCode == 0 && activityResourceResp.columns != null && activityResourceResp.columns.size() > 0
                && activityResourceResp.columns.get(0) != null && activityResourceResp.columns.get(0).tiles != null && activityResourceResp.columns.get(0).tiles.length > 0;
    }

    @Override
    public boolean getIsLoadingCompetition() {
        return mIsLodingCompletition;
    }

    @Override
    public boolean getIsLoadingFirstTab() {
        return mIsLodingFirstTab;
    }

    @Override
    public DataColumns getDataColumns() {
        return mCompetitionDataColumns;
    }

    /**
     * 预加载选集数据
     *
     * @param sportDetailBean
     */
    private void loadFirstList(ResponseSportDetailBean.TileDetailBean sportDetailBean) {
        if (sportDetailBean == null) {
            return;
        }
        if (TextUtils.equals(mCurLiveStatus, "2")) {
            loadFirstPagePlayList(sportDetailBean.videos);
        } else {
            if (needShowTabType()) {
                addCollectionMap(sportDetailBean.collectionVideos, 1);
                addPlaybackMap(sportDetailBean.playbackVideos, 1);

            }
        }

    }

    /**
     * Keys are list positions 0..n-1. A shorter list overwrites only its own keys, so higher keys
     * from an earlier longer list remain.
     */
    private void loadFirstPagePlayList(List<ResponseSportDetailBean.VideoInfoBean> videos) {
        if (videos != null) {
            for (int index = 0; index < videos.size(); index++) {
                mPlayMap.put(index, videos.get(index));
            }
        }
    }

    /**
     * An id that is empty or "0", or an empty live state, counts as a failed load.
     */
    private boolean needShowFailedTip() {
        return (mDetailBean == null || TextUtils.isEmpty(mDetailBean.id) || TextUtils.equals(mDetailBean.id, "0") || TextUtils.isEmpty(mDetailBean.liveState));
    }

    private void initHeaderView() {
        if (mDetailBean == null) {
            return;
        }
        mIsShowDetail = true;
        requestSinglePrice(true);
        configurationVideoInfo(mDetailBean);
        updateSportDetailHead();
        initPayForPlay();
        refreshUserProfile();
        loadMiguBind(false);
        mRightsState = isBuyedResource();
        mPlayStatusInfo.isPaying = false;
        getPresenterView().updateBuyButtonStatus(isDetailBuyed());
        updatePackageDateView();

        // Only logged; readyToPlay decides playback itself.
        boolean needStartPlayer = mPlayMap != null && mPlayMap.size() > 0;
        LogUtil.d("SportDetailPresenter", "initHeaderView startPlayer:", needStartPlayer);

        //更新当前播放tab对应的index
        updateSportTabIndex();
        readyToPlay();

        // refreshSeconds is in seconds, so 10 gives 10000 ms. A zero or negative value keeps the
        // previous interval, which starts at 5000 ms.
        if (mDetailBean.refreshSeconds > 0) {
            DEFAULT_REFRESH_TIME = mDetailBean.refreshSeconds * 1000L;
        }
        loopCompetition(needLoop());
        // For a match not yet started, message 3 fires at the start time. startTime is in seconds,
        // so a start 600 s away gives a delay of about 600000 ms. Any pending message 3 is removed
        // first so only one stays queued, and past start times schedule nothing.
        if (TextUtils.equals(mDetailBean.liveState, "1")) {
            long startTimeMillis = mDetailBean.startTime * 1000L;
            if (startTimeMillis > System.currentTimeMillis()) {
                if (mUiHandler.hasMessages(3)) {
                    mUiHandler.removeMessages(3);
                }
                mUiHandler.sendEmptyMessageDelayed(3, startTimeMillis - System.currentTimeMillis());
            }
        }
        updateMatchDetail();
        if (TextUtils.equals(mDetailBean.liveState, "4") && mDetailBean.hasCompetitionTab == 1) {
            loadSportRecommend(isShowTitle(), true);
        }
        // Preloads page 1 of the tab that is not playing, only when that tab has videos.
        // mIsLodingFirstTab stays true until loadSportTabFirstDataSuccess or
        // loadSportTabFirstDataError clears it.
        if (SportUtils.isShowCollection(IPlayingSportTab) && mDetailBean.playbackVideoTotal > 0) {
            mIsLodingFirstTab = true;
            loadSportDetailData(1, false, "2", true, true);
        } else if (SportUtils.isShowPlayback(IPlayingSportTab) && mDetailBean.collectionVideoTotal > 0) {
            mIsLodingFirstTab = true;
            loadSportDetailData(1, false, "1", true, true);
        }
    }

    /**
     * Applies only to vendor "1023" with a bought resource. The dialog is attempted once unless
     * isForce is set, and one dialog instance is reused.
     */
    @Override
    public void loadMiguBind(boolean isForce) {
        if (TextUtils.equals("1023", getVenderId()) && isBuyedResource()) {
            if (!isForce && isShowMiguBindDialog) {
                return;
            }
            LogUtil.i("SportDetailPresenter", " loadMiguBind ");
            isShowMiguBindDialog = true;
            ContentDetailExtensionUtils.getMiguBindAccount(mContext, new ContentDetailExtensionUtils.IMiguBindCallback() {
                @Override
                public void noBindMigu() {
                    //migu加载界面显示时延迟弹出绑定dialog
                    int delayTime = getPresenterView().isMiguLoadingShow() ? 2000 : 0;
                    mUiHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LogUtil.d("SportDetailPresenter", " noBindMigu ");
                            if (mMiGuBindDialog == null) {
                                mMiGuBindDialog = new MiGuBindDialog(mContext);
                            }
                            mMiGuBindDialog.safeShow();
                        }
                    }, delayTime);

                }
            });
        }

    }

    /**
     * False without a video view; true only before playback has progressed past PREPARED.
     */
    @Override
    public boolean isNeedStartPlayer() {
        return mVodVideoView != null && (mVodVideoView.getStatus() == StatusManager.Status.UNKOWN || mVodVideoView.getStatus() == StatusManager.Status.IDLE
                || mVodVideoView.getStatus() == StatusManager.Status.PREPARING || mVodVideoView.getStatus() == StatusManager.Status.PREPARED);
    }

    /**
     * Needs exactly two teams, sportType 1 or 2, and hasMatchData 1; otherwise the button is left
     * untouched. With match data, the button shows only for a not-started match with a prediction
     * picture and two win probabilities, and is otherwise hidden.
     */
    private void updateMatchDetail() {
        if (mDetailBean != null && mDetailBean.teamInfo != null && mDetailBean.teamInfo.size() == 2 && (mDetailBean.sportType == 1 || mDetailBean.sportType == 2)) {
            if (mDetailBean.hasMatchData == 1) {
                boolean showMatchDetail = mDetailBean.hasPredictTab == 1 && !TextUtils.isEmpty(mDetailBean.predictionPic) && mDetailBean.aiPrediction != null &&
                        mDetailBean.aiPrediction.win_probability != null && mDetailBean.aiPrediction.win_probability.size() == 2;
                showMatchDetail = showMatchDetail && TextUtils.equals(mDetailBean.liveState, "1");
                getPresenterView().showMatchDetailButton(mTileShowBean, showMatchDetail);
            }
        }
    }

    /**
     * The appointment status is queried only for a not-started match with a logged-in user;
     * otherwise it is cleared to false.
     */
    private void updateAppoint() {
        if (mDetailBean != null && "1".equals(mDetailBean.liveState) && VodLoginUtils.isHiLoginStatus()) {
            mSportDetailModel.loadAppointStatus(mDetailBean);
        } else {
            isAppoint = false;
            getPresenterView().updateHeaderAppoint(false);
        }
    }

    private void updateSportDetailHead() {
        setPlayerListener();
        if (mSportDetailHeadBean == null) {
            mSportDetailHeadBean = new SportDetailHeadBean();
        }
        // The head bean is reused, so without a price response the previous message is kept.
        if (mSinglePriceInfoResponse != null) {
            mSportDetailHeadBean.setMsg(mSinglePriceInfoResponse.getMsg());
        }
        mSportDetailHeadBean.setTileDetail(mDetailBean);
        if (mDetailBean != null) {
            mSportDetailHeadBean.setVendorId(mDetailBean.venderId);
        }
        getPresenterView().updateHeader(mSportDetailHeadBean, isDetailBuyed());
        updateAppoint();
        updatePackageDateView();
    }
}

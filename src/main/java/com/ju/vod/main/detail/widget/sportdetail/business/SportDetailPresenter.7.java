package com.ju.vod.main.detail.widget.sportdetail.business;
import android.text.TextUtils;
import com.ju.leanback.opensource.widget.ArrayObjectAdapter;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_exception.EduDePgEnterFailLogInfo;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.SystemReportManager;
import com.ju.middleware.logreport.core.LogCoreUtils;
import com.ju.middleware.ui.playbottomview.bean.ResponseSportDetailBean;
import com.ju.middleware.ui.playbottomview.interfaces.IJuDetailPlayerContract;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.middleware.ui.player.interfaces.IJuDetailLoginOrPayContract;
import com.ju.middleware.ui.player.interfaces.IJuPlayAdContract;
import com.ju.middleware.ui.player.interfaces.ISportDetailPlayerContract;
import com.ju.sysmember.entity.DataHistoryInfo;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.extension.detail.entity.DetailPlayStatusInfo;
import com.ju.vod.main.detail.focus.ui.detail.videodetail.DetailStickyListener;
import com.ju.vod.main.detail.ui.view.SportGameInfoView;
import com.ju.vod.main.detail.widget.BaseWidgetPresenter;
import com.ju.vod.main.detail.widget.IJuDetailRecommendListener;
import com.ju.vod.main.detail.widget.sportdetail.ISportDetailContract;
import com.ju.vod.main.detail.widget.sportdetail.SportUtils;
import com.ju.vod.main.view.ReporterVerticalGridView;
import com.ju.vod.utils.VodLogReportUtils;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SportDetailPresenter extends BaseWidgetPresenter<ISportDetailContract.ISportDetailView>
        implements ISportDetailContract.ISportDetailPresenter, DetailStickyListener, ISportDetailContract.CallBack,
        ISportDetailContract.AppointCallBack, ISportDetailContract.PipRecomCallBack,
        ISportDetailContract.SinglePayCallBack, IJuDetailPlayerContract.OnDataCallBackListener,
        IJuDetailLoginOrPayContract.OnStartLoginOrPayListener, IJuDetailPlayerContract.OnPlayerDataListener,
        IJuDetailPlayerContract.OnPlayerToolDataListener, ISportDetailPlayerContract.OnSportDataCallBackListener,
        ISportDetailPlayerContract.OnSportCallBackListener, IJuPlayAdContract.OnPlayAdCallBackListener,
        IJuDetailRecommendListener {

    private String IPlayingSportTab;
    private PlayerVideoView mVodVideoView;
    private String mCurLiveStatus = "0";

    private HashMap<Integer, ResponseSportDetailBean.VideoInfoBean> mPlayMap =
            new HashMap<Integer, ResponseSportDetailBean.VideoInfoBean>();

    private HashMap<Integer, ResponseSportDetailBean.VideoInfoBean> mCollectionPlayMap =
            new HashMap<Integer, ResponseSportDetailBean.VideoInfoBean>();
    private HashMap<Integer, ResponseSportDetailBean.VideoInfoBean> mPlaybackPlayMap =
            new HashMap<Integer, ResponseSportDetailBean.VideoInfoBean>();

    protected DetailPlayStatusInfo mPlayStatusInfo = new DetailPlayStatusInfo();
    private ResponseSportDetailBean.TileDetailBean mDetailBean;
    private ResponseSportDetailBean.VideoInfoBean mLastWatchItem;
    private int mCollextionIndex = -1;
    private int mPlaybackIndex = -1;
    private boolean mIsShowDetail = false;

    /**
     * 已加载详情数据 key 请求参数key value 请求页码
     */
    private HashMap<String, String> mLoadingDetailMap = new HashMap<String, String>();

    private TileShowBean mTileShowBean;
    
    public void readyToPlay() {
        // Playback is skipped only when there is neither a video nor a play list. The player is
        // stopped and released only if it holds video info, and the status is reset after release.
        if (!hasVideo() && !needShowPlayList()) {
            LogUtil.i("SportDetailPresenter", "readyToPlay  mPlayMap null");
            if (mVodVideoView != null && mVodVideoView.getVideoInfo() != null) {
                stopPlayer(false);
                releasePlayer();
                mPlayStatusInfo.reset();
            }
            showNoPlayUi();
        } else {
            preparePlayer(mPlayStatusInfo.videoInfo);
            LogUtil.i("SportDetailPresenter", "readyToPlay mPlayStatusInfo.needPayForPlay = ",
                    mPlayStatusInfo.needPayForPlay);
            // When payment is required, the tip replaces startPlayer and the player stays
            // prepared.
            if (mPlayStatusInfo.needPayForPlay) {
                getPresenterView().showVideoNeedPayTip();
            } else {
                startPlayer();
            }
        }
    }
    
    @Override
    public void liveRoomPlay() {
        // Only mPlayMap is checked here, and playback starts without the needPayForPlay tip.
        if (mPlayMap != null && mPlayMap.size() > 0) {
            preparePlayer(mPlayStatusInfo.videoInfo);
            LogUtil.i("SportDetailPresenter", "readyToPlay mPlayStatusInfo.needPayForPlay = ",
                    mPlayStatusInfo.needPayForPlay);
            startPlayer();
        } else {
            LogUtil.i("SportDetailPresenter", "liveRoomPlay  mPlayMap null");
            if (mVodVideoView != null && mVodVideoView.getVideoInfo() != null) {
                stopPlayer(false);
                releasePlayer();
                mPlayStatusInfo.reset();
            }
            showNoPlayUi();
        }
    }

    @Override
    public ReporterVerticalGridView getRootVerticalView() {
        if (getPresenterView() != null) {
            return getPresenterView().getRootVerticalView();
        }
        return null;
    }

    /**
     * 获取列表顶层adapter
     */
    @Override
    public ArrayObjectAdapter getRowsAdapter() {
        if (getPresenterView() != null) {
            return getPresenterView().getRowsAdapter();
        }
        return null;
    }

    @Override
    public String sportBottomListTitle() {
        // Collection takes precedence over playback. When neither is in use the title is empty,
        // and the id falls through to 108.
        if (needCollectionPlayMap()) {
            return mContext.getResources().getString(R.string.vod_imp_sport_collection);
        } else if (needPlaybackPlayMap()) {
            return mContext.getResources().getString(R.string.vod_imp_sport_playback);
        }
        return "";
    }

    @Override
    public int sportBottomListId() {
        if (needCollectionPlayMap()) {
            return 110;
        } else if (needPlaybackPlayMap()) {
            return 1005;
        }
        return 108;
    }

    @Override
    public void loadMoreRecommend() {
        loadSportRecommend(true, false);
    }

    /**
     * 无视频播放
     * 
     * @return true 显示无视频播放ui
     */
    private boolean needshowNoPlayUi() {
        // With live status "2" a video is required; any other status needs a play list. When this
        // returns true, the no-play UI has already been shown.
        if (TextUtils.equals(mCurLiveStatus, "2")) {
            if (hasVideo()) {
                return false;
            }
        } else if (needShowPlayList()) {
            return false;
        }
        showNoPlayUi();
        return true;
    }

    private void showNoPlayUi() {
        if (mDetailBean != null && mContext != null) {
            // liveState "1" shows the scheduled start time; every other state shows the ended
            // message. Nothing is shown without detail data or a context.
            if ("1".equals(mDetailBean.liveState)) {
                SportGameInfoView.TimeInfo info = new SportGameInfoView.TimeInfo(mDetailBean.startTime);
                // Time parts are concatenated as returned, so no zero padding is added here.
                String s = "比赛将于" + info.getYear() + "年" + info.getMonth() + "月" + info.getDay() + "日 "
                        + info.getHour() + ":" + info.getMinute() + "开始";
                getPresenterView().showPlayErrorTip(s,
                        mContext.getResources().getString(R.string.vod_imp_sport_appoint_tip));
            } else {
                getPresenterView().showPlayErrorTip(mContext.getResources().getString(R.string.vod_imp_sport_end),
                        mContext.getResources().getString(R.string.vod_imp_sport_end_tip));
            }
        }
    }
    
    private void reportContentDetailEnterError(String contentId, String errorMsg, String fromWhere, String title) {
        LogUtil.i("SportDetailPresenter", "reportEnterError contentDetailType = ", getContentDetailType());
        
        HashMap<String, String> extraMap = new HashMap<String, String>();
        extraMap.put("contentDetailType", getContentDetailType());
        extraMap.put("programId", contentId);
        extraMap.put("errorType", errorMsg);
        extraMap.put("title", title);
        extraMap.put("fromWhere", fromWhere);
        extraMap.put("eventType", "085");
        
        extraMap.put("eventPos", "001");
        // typecode is always put, as an empty string when there is no tile bean, so the extra
        // message always has the key.
        if (mTileShowBean != null) {
            extraMap.put("typecode", mTileShowBean.getTypeCode());
        } else {
            extraMap.put("typecode", "");
        }

        LogReporter.getInstance()
        .report(new EduDePgEnterFailLogInfo.Builder()
        .operationname("supperApp")
        .exceptionmessage(errorMsg)
        .extramessage(VodLogReportUtils.getExtraMessage(extraMap))
        .productcode("-1")
        .apkkey(LogCoreUtils.getAppKey())
        .distributeid(LogCoreUtils.getDistributeId())
        .component("-1")
        .packagename(LogCoreUtils.getsPackageName())
        .build());

        // The same error is reported a second time through the system channel with the same event
        // codes and map.
        SystemReportManager.getInstance(mContext).reportExceptionLogInfo("085",
                "001", "supperApp", errorMsg, extraMap);
    }

    /**
     * 是否需要加载一页
     * 
     * @param currentPage 当前页码 currentPage == 0首次加载
     */
    private boolean needLoadPage(String type, int currentPage) {
        // An empty type always passes, before the page-zero rule is checked.
        if (TextUtils.isEmpty(type)) {
            return true;
        }
        if (currentPage == 0) {
            return false;
        }
        if (SportUtils.isShowCollection(type)) {
            // A collection total of zero or less returns here, so the playback branch is not
            // reached even when the type shows both.
            if (getCollectionTotalPage() <= 0) {
                return false;
            }
            if (currentPage <= getCollectionTotalPage()) {
                // A page counts as loaded once its first key, (page - 1) * 30, is present. Page 2
                // is therefore checked at key 30 only.
                if (mCollectionPlayMap != null && !mCollectionPlayMap.containsKey((currentPage - 1) * 30)) {
                    return true;
                }
            }
        }
        if (SportUtils.isShowPlayback(type)) {
            if (getPlaybackTotalPage() <= 0) {
                return false;
            }
            if (currentPage <= getPlaybackTotalPage()) {
                if (mPlaybackPlayMap != null && !mPlaybackPlayMap.containsKey((currentPage - 1) * 30)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 加载下一页数据接口
     */
    @Override
    public void loadNextPageDataSuccess(int currentPage, ResponseSportDetailBean.TileDetailBean detailBean,
            String type, boolean isNewSportId, String returnTabType) {
        // 清理已加载tab map
        if (!isNewSportId && !TextUtils.isEmpty(returnTabType) && mLoadingDetailMap != null
                && mLoadingDetailMap.containsValue(type + "_" + currentPage)) {
            mLoadingDetailMap.remove(returnTabType);
        }
        if (detailBean == null) {
            return;
        }
        if (!needLoadPage(type, currentPage)) {
            LogUtil.i("SportDetailPresenter", "loadNextPageDataSuccess 已经加载过此页数据 currentPage = ",
                    currentPage);
            return;
        }
        // 添加数据到map
        addData(currentPage, detailBean, type);

        // 详情页面未加载
        if (!mIsShowDetail && isNewSportId) {
            initHeaderView();
        }

        LogUtil.i("SportDetailPresenter", "loadNextPageDataSuccess  mCollextionIndex = ", mCollextionIndex,
                " , mPlaybackIndex = ", mPlaybackIndex);
        // Collection is checked before playback, and the index is pushed with tab type "1" or "2"
        // only when that list is in use.
        if (SportUtils.isShowCollection(type)) {
            if (needCollectionPlayMap()) {
                getPresenterView().updatePlayIndex(mCollextionIndex, false, "1");
            }
        } else if (SportUtils.isShowPlayback(type)) {
            if (needPlaybackPlayMap()) {
                getPresenterView().updatePlayIndex(mPlaybackIndex, false, "2");
            }
        }
    }

    /**
     * 添加数据到map
     */
    private void addData(int currentPage, ResponseSportDetailBean.TileDetailBean detailBean, String type) {
        if (detailBean == null) {
            return;
        }
        // Type "1" and "2" pick their own list. Any other type stores collection videos if there
        // are any, otherwise playback videos, never both.
        if (TextUtils.equals(type, "1")) {
            addCollectionMap(detailBean.collectionVideos, currentPage);
        } else if (TextUtils.equals(type, "2")) {
            addPlaybackMap(detailBean.playbackVideos, currentPage);
        } else {
            if (detailBean.collectionVideos != null && detailBean.collectionVideos.size() > 0) {
                addCollectionMap(detailBean.collectionVideos, currentPage);
            } else if (detailBean.playbackVideos != null && detailBean.playbackVideos.size() > 0) {
                addPlaybackMap(detailBean.playbackVideos, currentPage);
            }
        }
    }

    private void addCollectionMap(List<ResponseSportDetailBean.VideoInfoBean> list, int currentPage) {
        if (list == null) {
            return;
        }
        if (mCollectionPlayMap == null) {
            mCollectionPlayMap = new HashMap<Integer, ResponseSportDetailBean.VideoInfoBean>();
        }
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // Keys are global positions with 30 items per page, so page 3, item 2 is stored
                // under (3 - 1) * 30 + 2 = 62. An existing key is overwritten, and an empty list
                // adds nothing.
                mCollectionPlayMap.put((currentPage - 1) * 30 + i, list.get(i));
            }
        }
    }

    private void addPlaybackMap(List<ResponseSportDetailBean.VideoInfoBean> list, int currentPage) {
        if (list == null) {
            return;
        }
        if (mPlaybackPlayMap == null) {
            mPlaybackPlayMap = new HashMap<Integer, ResponseSportDetailBean.VideoInfoBean>();
        }
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                mPlaybackPlayMap.put((currentPage - 1) * 30 + i, list.get(i));
            }
        }
    }

    /**
     * 配置视频历史信息
     * 
     * @param contentDetail 详情bean
     */
    private void configurationVideoInfo(ResponseSportDetailBean.TileDetailBean contentDetail) {
        if (contentDetail == null) {
            LogUtil.i("SportDetailPresenter", "configurationVideoInfo contentDetail == null");
            return;
        }
        
        DataHistoryInfo history = null;
        // While the match is live (liveState "2"), history is neither read nor saved, and
        // checkNeedSeekToHistory is false.
        if (!isMatching()) {
            history = getHistoryInfo(getContentDetail().id);
        }
        LogUtil.d("SportDetailPresenter", "configurationVideoInfo history=",
                (null == history ? "null" : history.toString()));
        LogUtil.i("SportDetailPresenter", "configurationVideoInfo passBack=",
                (null == history ? "null" : history.getPassback()));
        int playIndex = 0;
        int playTime = 0;
        if (history != null) {
            playTime = history.getLast_position_info();
            playIndex = findIndex(history.getEpisode_id()); // 根据剧集id获取下标
        } else {
            // The tab index is reset to 0 only when there is no history; otherwise it keeps its
            // current value.
            if (SportUtils.isShowCollection(IPlayingSportTab)) {
                mCollextionIndex = 0;
            } else if (SportUtils.isShowPlayback(IPlayingSportTab)) {
                mPlaybackIndex = 0;
            }
        }
        LogUtil.d("SportDetailPresenter", "configurationVideoInfo playIndex =", playIndex);
        ResponseSportDetailBean.VideoInfoBean item = findItem(playIndex);
        if (item == null) {
            return;
        }
        mLastWatchItem = item;
        mPlayStatusInfo.reset(false);
        // Seeking needs a first play way; with none it is false. Otherwise it requires mFee other
        // than 1 or a bought resource, and the match must not be live.
        boolean needSeekToHistory = item != null && item.mPlayWays != null && item.mPlayWays.size() > 0 ? checkNeedSeekToHistory(item.mPlayWays.get(0).mFee != 1, isBuyedResource())
                : false;

        // videoInfo is rebuilt only when the episode changes, so an existing playback setup for
        // the same episode is kept.
        if (mPlayStatusInfo.videoInfo == null || TextUtils.isEmpty(mPlayStatusInfo.videoInfo.getEpisodeId())
                || !mPlayStatusInfo.videoInfo.getEpisodeId().equals(item.id)) {
            LogUtil.d("SportDetailPresenter", "configurationVideoInfo episodeId update ",
                    "videoInfo = " + mPlayStatusInfo.videoInfo);
            mPlayStatusInfo.videoInfo = SportUtils.initPlayInfo(mDetailBean, mLastWatchItem, playIndex, playTime,
                    30, getVipId(), needSeekToHistory, isBuyedResource(), null);
        }

        // This must run after videoInfo is settled because it reads it, and the history save below
        // depends on both.
        mPlayStatusInfo.needPayForPlay = SportUtils.checkNeedPayForPlay(mDetailBean, isBuyedResource(), item, mPlayStatusInfo.videoInfo, isLiveRoomIsNofee());
        if (!isMatching()) {
            // 保存历史会在play status 信息更新之后进行
            configureHistoryInfo(contentDetail, mPlayStatusInfo.videoInfo, false, history);
        }
    }

    private int findIndex(String id) {
        LogUtil.i("SportDetailPresenter", "findIndex id=", id);
        if (TextUtils.isEmpty(id)) {
            return 0;
        }
        Iterator<Map.Entry<Integer, ResponseSportDetailBean.VideoInfoBean>> iterator = null;
        if (SportUtils.isShowCollection(IPlayingSportTab) && needCollectionPlayMap()) {
            iterator = mCollectionPlayMap.entrySet().iterator();
        } else if (SportUtils.isShowPlayback(IPlayingSportTab) && needPlaybackPlayMap()) {
            iterator = mPlaybackPlayMap.entrySet().iterator();
        }
        while (iterator != null && iterator.hasNext()) {
            Map.Entry<Integer, ResponseSportDetailBean.VideoInfoBean> entry = iterator.next();
            if (entry == null) {
                return 0;
            }
            ResponseSportDetailBean.VideoInfoBean item = entry.getValue();
            if (item != null && TextUtils.equals(item.video_id, id)) {
                // The result is the global map key, not a position within a page. A miss, an empty
                // id or a null entry all return 0, which is the same as the first item. The
                // iteration order of a HashMap is unspecified, so with duplicate video ids either
                // key may be returned.
                return entry.getKey();
            }
        }
        return 0;
    }

    private String findPageById(String id) {
        // mDetailBean is read without a null check; findHistoryPage checks it before calling.
        String[] collectionVideoPageInfo = mDetailBean.collectionVideoPageInfo;
        LogUtil.i("SportDetailPresenter", "collectionVideoPageInfo=", collectionVideoPageInfo);
        if (collectionVideoPageInfo != null && collectionVideoPageInfo.length > 0) {
            for (String page : collectionVideoPageInfo) {
                // Each entry is a comma-separated list of "id_page_x" items, and only items with
                // exactly three parts match. "abc_2_x" gives "1_2" here and "2_2" in the playback
                // loop. Collection pages are searched first.
                String[] ids = page.split(",");
                if (ids.length > 0) {
                    for (int index = 0; index < ids.length; index++) {
                        String[] _id = ids[index].split("_");
                        if (_id.length == 3 && TextUtils.equals(id, _id[0])) {
                            return "1_" + _id[1];
                        }
                    }
                }
            }
        }

        String[] playbackVideoPageInfo = mDetailBean.playbackVideoPageInfo;
        LogUtil.i("SportDetailPresenter", "playbackVideoPageInfo=", playbackVideoPageInfo);
        if (playbackVideoPageInfo != null && playbackVideoPageInfo.length > 0) {
            for (String page : playbackVideoPageInfo) {
                String[] ids = page.split(",");
                if (ids.length > 0) {
                    for (int index = 0; index < ids.length; index++) {
                        String[] _id = ids[index].split("_");
                        if (_id.length == 3 && TextUtils.equals(id, _id[0])) {
                            return "2_" + _id[1];
                        }
                    }
                }
            }
        }
        return "";
    }

    /**
     * Returns "" when there is no detail, no history or no episode id; otherwise it returns the
     * "tab_page" form from findPageById.
     */
    private String findHistoryPage() {
        if (mDetailBean == null) {
            return "";
        }
        DataHistoryInfo history = getHistoryInfo(mDetailBean.id);
        String videoId = "";
        if (history != null) {
            videoId = history.getEpisode_id();
        }
        LogUtil.i("SportDetailPresenter", "videoId=", videoId);
        if (TextUtils.isEmpty(videoId)) {
            return "";
        }
        return findPageById(videoId);
    }

    @Override
    public boolean isDetailFee() {
        // With no detail data the content is treated as free.
        return mDetailBean != null ? mDetailBean.isFee == 1 : false;
    }

    public boolean checkNeedSeekToHistory(boolean isFee, boolean isBuyVideo) {
        return (isBuyVideo || isFee) && !isMatching();
    }

    @Override
    public String getLiveRoomInfoTitle() {
        // Vendor "1011" uses the video tab title; all others use the language tab title.
        if (mDetailBean != null && TextUtils.equals(mDetailBean.venderId, "1011")) {
            return mContext.getString(R.string.vod_imp_play_set_video_tab);
        }
        return mContext.getString(R.string.vod_imp_play_set_language_tab);
    }

    private boolean isMatching() {
        return mDetailBean != null && TextUtils.equals(mDetailBean.liveState, "2");
    }

    @Override
    public void loadSportDetailDataFailed(String tabType, int currentPage, String returnTabType, boolean isNewSportId) {
        // 清理已加载tab map
        if (!isNewSportId && !TextUtils.isEmpty(returnTabType) && mLoadingDetailMap != null
                && mLoadingDetailMap.containsValue(tabType + "_" + currentPage)) {
            mLoadingDetailMap.remove(returnTabType);
        }
        
        // The loading slot is cleared right away, but the UI update runs on the UI handler; with
        // no handler, nothing is shown.
        if (mUiHandler != null) {
            mUiHandler.post(new Runnable() {
                
                @Override
                public void run() {
                    // A non-empty tabType marks a failed page load, which only ensures the header
                    // exists. An empty one is the initial load failing, so loading is dismissed
                    // and the failure view is shown.
                    if (!TextUtils.isEmpty(tabType)) {
                        if (!mIsShowDetail) {
                            // 详情页面首次显示
                            initHeaderView();
                        }
                    } else {
                        if (getPresenterView() != null) {
                            getPresenterView().dismissLoadingView();
                            getPresenterView().loadSportDetailDataFailed();
                        }
                    }
                }
            });
        }
    }
}

package com.ju.vod.main.detail.widget.sportdetail.business;
import android.text.TextUtils;
import android.view.View;
import com.ju.device.ability.DeviceAbility;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.ResponseSportDetailBean;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.playbottomview.interfaces.IJuDetailPlayerContract;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.middleware.ui.player.interfaces.IJuDetailLoginOrPayContract;
import com.ju.middleware.ui.player.interfaces.IJuPlayAdContract;
import com.ju.middleware.ui.player.interfaces.ISportDetailPlayerContract;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateData;
import com.ju.sysbos.entity.price.FeeDetailBean;
import com.ju.sysbos.entity.price.SinglePriceInfoResponse;
import com.ju.sysmember.entity.DataHistoryInfo;
import com.ju.video.play.interfaces.ILiveRoomController;
import com.ju.video.play.model.ErrorInfo;
import com.ju.video.play.model.LiveRoomInfo;
import com.ju.vod.main.detail.bean.DynamicDetailResp;
import com.ju.vod.main.detail.business.model.SportDetailModel;
import com.ju.vod.main.detail.extension.detail.entity.DetailPlayStatusInfo;
import com.ju.vod.main.detail.extension.detail.plugin.view.VideoFrameLayoutContainer;
import com.ju.vod.main.detail.focus.ui.detail.videodetail.DetailStickyListener;
import com.ju.vod.main.detail.manage.PictureInPictureModelManager;
import com.ju.vod.main.detail.widget.BaseWidgetPresenter;
import com.ju.vod.main.detail.widget.IJuDetailRecommendListener;
import com.ju.vod.main.detail.widget.sportdetail.ISportDetailContract;
import com.ju.vod.main.detail.widget.sportdetail.SportUtils;
import java.util.HashMap;
import java.util.List;

public class SportDetailPresenter extends BaseWidgetPresenter<ISportDetailContract.ISportDetailView>
        implements ISportDetailContract.ISportDetailPresenter, DetailStickyListener, ISportDetailContract.CallBack, ISportDetailContract.AppointCallBack, ISportDetailContract.PipRecomCallBack, ISportDetailContract.SinglePayCallBack, IJuDetailPlayerContract.OnDataCallBackListener, IJuDetailLoginOrPayContract.OnStartLoginOrPayListener, IJuDetailPlayerContract.OnPlayerDataListener, IJuDetailPlayerContract.OnPlayerToolDataListener, ISportDetailPlayerContract.OnSportDataCallBackListener, ISportDetailPlayerContract.OnSportCallBackListener, IJuPlayAdContract.OnPlayAdCallBackListener, IJuDetailRecommendListener{

    private String IPlayingSportTab;
    private TileShowBean mTileShowBean;
    private SportDetailModel mSportDetailModel;
    protected DetailPlayStatusInfo mPlayStatusInfo = new DetailPlayStatusInfo();
    private String mCurLiveStatus = "0";
    private ResponseSportDetailBean.VideoInfoBean mLastWatchItem;
    private boolean isPictureInPicture;
    protected DataHistoryInfo mHistoryInfo;
    protected LiveRoomInfo mLiveRoomInfo;
    private ResponseSportDetailBean.TileDetailBean mDetailBean;
    private HashMap<Integer, ResponseSportDetailBean.VideoInfoBean> mPlayMap = new HashMap<>();
    private HashMap<Integer, ResponseSportDetailBean.VideoInfoBean> mCollectionPlayMap = new HashMap<>();
    private HashMap<Integer, ResponseSportDetailBean.VideoInfoBean> mPlaybackPlayMap = new HashMap<>();

    //推荐数据mMeta
    private String mMeta;
    private PlayerVideoView mVodVideoView;
    private int mCollextionIndex = -1;
    private int mPlaybackIndex = -1;
    private boolean isClickPip;

    public boolean isValid() {
        return mSportDetailModel != null && mTileShowBean != null;
    }

    public PlayerVideoView getVodVideoView() {
        return mVodVideoView;
    }

    @Override
    public void preparedVideoInfo(ResponseSportDetailBean.VideoInfoBean videoInfoBean) {
        LogUtil.i("SportDetailPresenter", "preparedVideoInfo");
        if (mVodVideoView == null) {
            return;
        }
        stopPlayer(false);
        BasePlayInfo videoInfo = configurationPlayInfo(videoInfoBean);
        this.mLastWatchItem = videoInfoBean;
        preparePlayer(videoInfo);
    }

    /**
     * Playback starts at position 0 with no history seek. The preview-end flag is reset, and the
     * new info replaces the stored one after the previous one has been passed in.
     */
    public BasePlayInfo configurationPlayInfo(ResponseSportDetailBean.VideoInfoBean videoInfoBean) {
        int last_position = 0;
        BasePlayInfo videoInfo = SportUtils.initPlayInfo(mDetailBean, videoInfoBean, 0, last_position, 30, getVipId(), false, isBuyedResource(), mPlayStatusInfo.videoInfo);
        mPlayStatusInfo.needPayForPlay = SportUtils.checkNeedPayForPlay(mDetailBean, isBuyedResource(), videoInfoBean, videoInfo,isLiveRoomIsNofee());
        mPlayStatusInfo.isPreviewEnd = false;
        configureHistoryInfo(mDetailBean, videoInfo, false,mHistoryInfo);
        mPlayStatusInfo.videoInfo = videoInfo;
        return videoInfo;
    }

    /**
     * Slave mode follows picture-in-picture, and the live room is set only when one is known. The
     * view still receives the info when it is null.
     */
    public void preparePlayer(BasePlayInfo videoInfo) {
        LogUtil.i("SportDetailPresenter", "preparePlayer");
        if (videoInfo != null) {
            videoInfo.setSlaveMode(isPictureInPicture);
            if (mLiveRoomInfo != null) {
                videoInfo.setLiveRoomInfo(mLiveRoomInfo);
            }
            videoInfo.setTypeCode("15017");
        }
        if (mVodVideoView == null) {
            return;
        }
        mVodVideoView.setTypeCode(getTypeCode());
        mVodVideoView.setVideoInfo(videoInfo);
    }

    public void preloadPlayer() {
        if (mVodVideoView != null) {
            mVodVideoView.preload();
        }
    }

    /**
     * In picture-in-picture, pausing is skipped when there is neither a video nor a playlist;
     * releasePlayer uses the same guard.
     */
    public void pausePlayer() {
        LogUtil.i("SportDetailPresenter", "pausePlayer");
        if (isPictureInPicture) {
            if (!hasVideo() && !needShowPlayList()) {
                LogUtil.i("SportDetailPresenter", "pausePlayer  not video", "--isPictureInPicture", isPictureInPicture);
                return;
            }
        }
        if (mVodVideoView != null) {
            mVodVideoView.pause();
        }
    }

    /**
     * start() is not called again while already PLAYING. The MEMC switch is turned on before
     * starting and off again in stopPlayer and releasePlayer.
     */
    public void startPlayer() {
        LogUtil.i("SportDetailPresenter", "startPlayer");
        if (mVodVideoView != null && mVodVideoView.getStatus() != StatusManager.Status.PLAYING) {
            DeviceAbility.CONTROL.setMEMCSwitch(true);
            mVodVideoView.start();
        }
        if (isPictureInPicture && getVodVideoView() != null) {
            // The second-voice progress is a percentage; 50 gives a volume of 0.5.
            float value = ((float) VideoFrameLayoutContainer.sSecondVoiceProgress) / 100;
            LogUtil.i("SportDetailPresenter", "startPlayer, value", Float.valueOf(value));
            getVodVideoView().setVolume(value);
        }
    }

    /**
     * The early returns run in order: no-play UI, no prepared info, then preview end or no
     * network. Only after these does the pay check decide between showing the pay tip and playing.
     */
    public void resumePlayer(boolean needRestartIfExist) {
        LogUtil.i("SportDetailPresenter", "resumePlayer status=", getStatus());
        if (needshowNoPlayUi()) {
            return;
        }
        if (mPlayStatusInfo == null || mPlayStatusInfo.videoInfo == null) {
            return;
        }
        if (isPreviewComplete() || notPlayForNoNetwork()) {
            if (isPreviewComplete()) {
                handlePreviewComplete();
            }
            return;
        }
        // An item that needs payment is never started here; full screen is left first so the pay
        // tip is visible.
        if (!isBuyedResource() && mPlayStatusInfo.needPayForPlay) {
            if (isFullScreen()) {
                showSmallScreenVideo();
            }
            getPresenterView().showVideoNeedPayTip();
        } else if (getStatus() != StatusManager.Status.PLAYING) {
            DeviceAbility.CONTROL.setMEMCSwitch(true);
            if (playerNeedStop()) {
                return;
            }
            // The player is prepared again only when a restart is asked for or it is idle, in
            // error or in an unknown state; otherwise start() resumes the current source.
            if (needRestartIfExist || !isNormal()) {
                LogUtil.d("SportDetailPresenter", "resumePlayer isClickPip=", isClickPip);
                // After a picture-in-picture click, the episode and position are taken from watch
                // history again before preparing.
                if (isClickPip) {
                    updatePlayPosition();
                }
                preparePlayer(mPlayStatusInfo.videoInfo);
            }
            startPlayer();
        }
    }

    /**
     * With no video view the status is UNKOWN, which isNormal treats as not ready, so resumePlayer
     * prepares again.
     */
    private StatusManager.Status getStatus() {
        if (mVodVideoView != null) {
            return mVodVideoView.getStatus();
        }
        return StatusManager.Status.UNKOWN;
    }

    /**
     * The preview-end flag must be cleared before fixPlayerState, which calls resumePlayer again;
     * left set, resumePlayer would come straight back here.
     */
    private void handlePreviewComplete() {
        LogUtil.i("SportDetailPresenter", "isPreviewComplete is true");
        if (isBuyedResource() && mPlayStatusInfo != null) {
            mPlayStatusInfo.isPreviewEnd = false;
            LogUtil.i("SportDetailPresenter", "isPreviewComplete is true but have rights");
            fixPlayerState(true);
        } else {
            if (isFullScreen()) {
                showSmallScreenVideo();
            }
            getPresenterView().showPreviewCompleteView(false);
        }
    }

    /**
     * History is not used while isMatching() is true, and nothing changes if there is no history
     * or no matching item. Seeking to the saved position depends on whether the first play way is
     * free (mFee == 1) and on purchase state.
     */
    private void updatePlayPosition() {
        int last_episode_id = -1;
        int last_position_info = -1;
        DataHistoryInfo history = isMatching() ? null : getHistoryInfo(getContentDetail().id);
        LogUtil.d("SportDetailPresenter", "configurationVideoInfo history=", history == null ? "null" : history.toString());
        if (history == null) {
            return;
        }
        last_position_info = history.getLast_position_info();
        last_episode_id = findIndex(history.getEpisode_id());
        int last_episode_index = history.getLast_episode_index();
        ResponseSportDetailBean.VideoInfoBean videoInfoBean = findItem(last_episode_id);
        if (videoInfoBean == null) {
            return;
        }
        boolean needSeek = false;
        if (videoInfoBean != null && videoInfoBean.mPlayWays != null && videoInfoBean.mPlayWays.size() > 0) {
            final boolean previewFlag = (videoInfoBean.mPlayWays.get(0).mFee != 1);
            needSeek = checkNeedSeekToHistory(previewFlag, isBuyedResource());
        }
        mLastWatchItem = videoInfoBean;
        BasePlayInfo videoInfo = SportUtils.initPlayInfo(mDetailBean, videoInfoBean, last_episode_index, last_position_info, 30, getVipId(), needSeek, isBuyedResource(), mPlayStatusInfo.videoInfo);
        mPlayStatusInfo.videoInfo = videoInfo;
    }

    // Picks the item at the given index from the collection or playback list of the playing tab,
    // falling back to the first item; in live state "2" the first item of the live play map is used.
    private ResponseSportDetailBean.VideoInfoBean findItem(int index) {
        if (!TextUtils.equals(mCurLiveStatus, "2")) {
            ResponseSportDetailBean.VideoInfoBean videoInfoBean;
            if (SportUtils.isShowCollection(IPlayingSportTab) && needCollectionPlayMap()) {
                videoInfoBean = getCollectionMap().get(index);
                // The index is recorded even when the item is missing; the fallback below resets
                // it to 0 so it always matches the item returned.
                mCollextionIndex = index;
                if (videoInfoBean == null) {
                    videoInfoBean = mCollectionPlayMap.get(0);
                    mCollextionIndex = 0;
                }
            } else if (SportUtils.isShowPlayback(IPlayingSportTab) && needPlaybackPlayMap()) {
                videoInfoBean = getPlaybackMap().get(index);
                mPlaybackIndex = index;
                if (videoInfoBean == null) {
                    videoInfoBean = mPlaybackPlayMap.get(0);
                    mPlaybackIndex = 0;
                }
            } else {
                return null;
            }
            return videoInfoBean;
        }
        if (mPlayMap != null && mPlayMap.size() > 0) {
            return mPlayMap.get(0);
        }
        return null;
    }

    private boolean isNormal() {
        return mVodVideoView != null && mVodVideoView.getStatus() != StatusManager.Status.IDLE && mVodVideoView.getStatus() != StatusManager.Status.ERROR && mVodVideoView.getStatus() != StatusManager.Status.UNKOWN;
    }

    public void stopPlayer(boolean isOutPage) {
        LogUtil.i("SportDetailPresenter", "stopPlayer");
        if (mVodVideoView != null) {
            DeviceAbility.CONTROL.setMEMCSwitch(false);
            mVodVideoView.stopPlayer(false);
        }
    }

    public void releasePlayer() {
        LogUtil.i("SportDetailPresenter", "releasePlayer");
        if (isPictureInPicture) {
            if (!hasVideo() && !needShowPlayList()) {
                LogUtil.i("SportDetailPresenter", "releasePlayer  not video", "--isPictureInPicture", isPictureInPicture);
                return;
            }
        }
        if (mVodVideoView != null) {
            DeviceAbility.CONTROL.setMEMCSwitch(false);
            mVodVideoView.stop();
            mVodVideoView.release();
        }
    }

    public void setClickPip(boolean isClickPip) {
        LogUtil.d("SportDetailPresenter", "setClickPip isClickPip=", isClickPip);
        this.isClickPip = isClickPip;
    }

    public boolean isSupportCrossVip() {
        // Cross-VIP support is true only when the flag equals 1; no detail means false.
        return mDetailBean != null && mDetailBean.supportCrossVip == 1;
    }

    /**
     * The room is also stored statically for the picture-in-picture manager, so both refer to the
     * same value.
     */
    public void updateLiveRoom(LiveRoomInfo videoInfoBean) {
        this.mLiveRoomInfo = videoInfoBean;
        PictureInPictureModelManager.sLiveRoomInfo = videoInfoBean;
    }

    /**
     * Nothing happens when no view is attached. Otherwise the error flag is set;
     * onLiveRoomSelected clears it when a room is chosen.
     */
    public void handlePlayError(ErrorInfo errorInfo, String title, String tip, boolean isFreeSource) {
        if (getPresenterView() == null) {
            return;
        }
        stopPlayer(true);
        LogUtil.i("SportDetailPresenter", "handlePlayError mPlayStatusInfo.isPlayError=", mPlayStatusInfo.isPlayError);
        mPlayStatusInfo.isPlayError = true;
        getPresenterView().showPlayErrorTip(title, tip);
        if (isFullScreen()) {
            showSmallScreenVideo();
        }
    }

    /**
     * When the player may not start, it is stopped only if stopIfCantStart is true; otherwise its
     * state is left as it is.
     */
    public void fixPlayerState(boolean stopIfCantStart) {
        boolean playerCanStart = !playerNeedStop();
        LogUtil.i("SportDetailPresenter", "fixPlayerState playerCanStart = ", playerCanStart);
        if (playerCanStart) {
            resumePlayer(true);
        } else {
            if (stopIfCantStart) {
                stopPlayer(false);
            }
        }
    }

    @Override
    public void loadDynamicSportDetailSuccess(DynamicDetailResp dynamicDetailBean) {
        if (getPresenterView() != null) {
            getPresenterView().updateCompetitionInfo(dynamicDetailBean);
            if (dynamicDetailBean != null && dynamicDetailBean.dynamicInfo != null && mDetailBean != null) {
                DynamicDetailResp.DynamicInfo dynamicInfo = dynamicDetailBean.dynamicInfo;
                LogUtil.i("SportDetailPresenter", "loadDynamicSportDetailSuccess mCurLiveStatus:", mCurLiveStatus, "liveState:", dynamicInfo.liveState);
                if (!TextUtils.isEmpty(mCurLiveStatus) && !mCurLiveStatus.equals(dynamicInfo.liveState)) {
                    if (mUiHandler.hasMessages(3)) {
                        mUiHandler.removeMessages(3);
                    }
                    mUiHandler.sendEmptyMessage(3);
                    mDetailBean.liveState = dynamicInfo.liveState;
                    mCurLiveStatus = mDetailBean.liveState;
                    // Live state "4" also scrolls the page back to the top.
                    if ("4".equals(mCurLiveStatus)) {
                        getPresenterView().scrollToTop();
                    }

                }
            }
            loopCompetition(needLoop());
        }
    }

    @Override
    public void loadDynamicSportDetailFail() {
        loopCompetition(needLoop());
    }

    @Override
    public void setLastFocusView(View view) {
        if (getPresenterView() != null) {
            getPresenterView().setLastFocusView(view);
        }
    }

    @Override
    public void reportShowLog(String pid) {
        if (getPresenterView() != null) {
            getPresenterView().reportShowLog(pid);
        }
    }

    @Override
    public void onSportRecommendResponse(List<ColumnShowBean> columnShowBeans, List<TemplateData> templateList, String meta) {
        this.mMeta = meta;
        LogUtil.d("SportDetailPresenter", " onSportRecommendResponse ", mMeta);
        if (columnShowBeans == null || columnShowBeans.isEmpty()) {
            return;
        }
        ISportDetailContract.ISportDetailView iSportDetailView = getPresenterView();
        if (iSportDetailView != null) {
            iSportDetailView.updateRecommendData(columnShowBeans, templateList);
        }
    }

    @Override
    public boolean dataIsOk() {
        return mDetailBean != null;
    }

    @Override
    public String getContentDetailType() {
        return getTypeCode();
    }

    @Override
    public String getTypeCode() {
        return mTileShowBean != null ? mTileShowBean.getTypeCode() : "";
    }

    @Override
    public void onLiveRoomInfoUpdate(ILiveRoomController controller, List<LiveRoomInfo> liveRoomInfos) {
        if (getPresenterView() != null) {
            getPresenterView().onLiveRoomInfoUpdate(controller, liveRoomInfos);
        }
    }

    @Override
    public void onLiveRoomSelected(ILiveRoomController controller, LiveRoomInfo selectRoom) {
        if (getPresenterView() != null) {
            if (selectRoom != null && controller != null && mPlayStatusInfo != null) {
                mPlayStatusInfo.isPlayError = false;
            }
            getPresenterView().onLiveRoomSelected(controller, selectRoom);
        }
    }

    @Override
    public boolean isSeries() {
        return needShowPlayList();
    }

    @Override
    public boolean isPreviewComplete() {
        return mPlayStatusInfo.isPreviewEnd;
    }

    @Override
    public boolean currentVideoNeedPayForPlay() {
        return isNeedPayForPlay();
    }

    @Override
    public boolean currentVideoPlayError() {
        return mPlayStatusInfo == null ? false : mPlayStatusInfo.isPlayError;
    }

    /**
     * Advances within the playing tab and, at the end of a list, hands over to the other list if
     * it has items, switching the tab and view selection; otherwise wraps to index 0. Returns null
     * when the playing tab is neither collection nor playback. Example: with 3 collection items
     * and index 2, playback index becomes 0, the tab becomes "2" and the first playback item is
     * returned.
     */
    @Override
    public ResponseSportDetailBean.VideoInfoBean getNextVideoInfo() {
        ResponseSportDetailBean.VideoInfoBean nextVideoInfo = null;
        if (SportUtils.isShowCollection(IPlayingSportTab)) {
            if (needCollectionPlayMap()) {
                if (mCollextionIndex == mCollectionPlayMap.size() - 1) {
                    if (needPlaybackPlayMap()) {
                        mPlaybackIndex = 0;
                        // The collection index is set to -1 before it is passed to
                        // updatePlayIndex, so the collection list is left with no playing item.
                        mCollextionIndex = -1;
                        IPlayingSportTab = "2";
                        if (getPresenterView() != null) {
                            getPresenterView().selectTabType(3, false);
                            getPresenterView().updatePlayIndex(mCollextionIndex, "1");
                        }
                        nextVideoInfo = mPlaybackPlayMap.get(mPlaybackIndex);
                    } else {
                        mCollextionIndex = 0;
                        nextVideoInfo = mCollectionPlayMap.get(0);
                    }
                } else {
                    // Keys are list positions, so a starting index of -1 advances to item 0.
                    nextVideoInfo = mCollectionPlayMap.get(++mCollextionIndex);
                }
            }
        } else if (SportUtils.isShowPlayback(IPlayingSportTab)) {
            if (needPlaybackPlayMap()) {
                if (mPlaybackIndex == mPlaybackPlayMap.size() - 1) {
                    if (needCollectionPlayMap()) {
                        mCollextionIndex = 0;
                        // The playback index is set to -1 before it is passed to updatePlayIndex,
                        // so the playback list is left with no playing item.
                        mPlaybackIndex = -1;
                        IPlayingSportTab = "1";
                        if (getPresenterView() != null) {
                            getPresenterView().selectTabType(2, false);
                            getPresenterView().updatePlayIndex(mPlaybackIndex, "2");
                        }
                        nextVideoInfo = mCollectionPlayMap.get(mCollextionIndex);
                    } else {
                        mPlaybackIndex = 0;
                        nextVideoInfo = mPlaybackPlayMap.get(0);
                    }
                } else {
                    nextVideoInfo = mPlaybackPlayMap.get(++mPlaybackIndex);
                }
            }
        }
        return nextVideoInfo;
    }

    /**
     * A null price info or an empty or null first price entry is reported as a failure. The
     * progress dialog is dismissed and the paying flag cleared in every case except null price
     * info.
     */
    @Override
    public void querySinglePaySuccess(boolean isPlayEndUrl, SinglePriceInfoResponse priceInfo) {
        if (priceInfo == null) {
            querySinglePayFail(isPlayEndUrl, 1, "priceInfo == null");
            return;
        }
        List<FeeDetailBean> feeDetailList = priceInfo.getGoodsPriceList();
        if (feeDetailList != null && feeDetailList.size() > 0) {
            FeeDetailBean feeDetailBean = feeDetailList.get(0);
            if (feeDetailBean != null) {
                updateSingleData(feeDetailBean, priceInfo);
            } else {
                querySinglePayFail(isPlayEndUrl, -1, "feeDetailBean == null");
            }
        } else {
            querySinglePayFail(isPlayEndUrl, -1, "goodsPriceList size <= 0");
        }
        getPresenterView().dismissProgressDialog();
        if (mPlayStatusInfo != null) {
            if (mPlayStatusInfo.isPaying) {
                mPlayStatusInfo.isPaying = false;
            }
        }
    }
}

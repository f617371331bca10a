package com.ju.vod.detail;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;
import com.ju.video.util.SystemTime;
import com.ju.vod.component.VideoDetailUtils;
import com.ju.vod.component.broadcast.BroadCastVideoTipDialog;
import com.ju.vod.data_manager.LoadResultCallback;
import com.ju.vod.data_manager.PlayerManager;
import com.ju.vod.data_manager.VideoDetailDataManager;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.extension.detail.entity.DetailPlayStatusInfo;
import com.ju.vod.main.detail.extension.detail.plugin.view.entity.ClipVideoBean;
import com.ju.vod.main.detail.extension.detail.plugin.view.entity.SeriesVideoBean;
import com.ju.vod.main.detail.extension.detail.plugin.view.entity.VideoItemModel;
import com.ju.vod.main.detail.focus.business.detail.entity.DetailTargetPlayInfo;
import com.ju.vod.main.utils.ContentDetailUtils;
import com.ju.vod.service.DetailServiceManager;
import com.ju.vod.utils.ResourceUtils;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * func:视频剧集数据管理
 **/

public class VideoSeriesManager implements BroadCastVideoTipDialog.OnClickListener {

    /**
     * DETAIL_SMALL_SCREEN：小屏幕
     * FULL_SCREEN: 全屏
     */
    private StatusManager.ScreenStatus mScreenStatus = StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN;//当前屏幕状态
    private VideoSeriesDataListener mVideoSeriesDataListener;
    private DetailTargetPlayInfo
            mTargetPlayInfo = new DetailTargetPlayInfo();// 加载过程中使用的目标资源index和userClick
    private PlayerManager mPlayerManager;//播放器管理类
    private IVideoDetailListener mVideoDetailView;
    private DetailServiceManager mServiceManager;
    private VideoDetailDataManager mDataManager;//数据管理类
    private SeriesVideoBean mSeriesVideoBean;//正片
    private ClipVideoBean mClipVideoBean;//花絮
    /**
     * Long.MAX_VALUE means there is no limit-free end to schedule a refresh for.
     */
    private long mNearestLimitFreeEndTime = Long.MAX_VALUE;//最近一个限免结束时间

    /**
     * 当前index是否是花絮集最后一集
     */
    public boolean isLastClipVideo(int viewIndex, int totalViewCount) {
        // Only at or past the last view index (total 10 gives index 9 or more). It counts as last
        // only if no item is loaded for the next index and clip videos exist.
        if (viewIndex >= (totalViewCount - 1)) {
            VodContentDetailResp.VideoSourceItem sourceItemByViewIndex = getClipItem(viewIndex + 1);
            return null == sourceItemByViewIndex && mDataManager != null && mDataManager.hasClipVideos();
        }
        return false;
    }

    /**
     * 当前index是否是花絮集最后一集
     */
    public boolean isLastTibtisVideo(int viewIndex, int totalViewCount) {
        // Only at or past the last view index (total 10 gives index 9 or more). It counts as last
        // only if no item is loaded for the next index and tidbits videos exist.
        if (viewIndex >= (totalViewCount - 1)) {
            VodContentDetailResp.VideoSourceItem sourceItemByViewIndex = getTibtisItem(viewIndex + 1);
            return null == sourceItemByViewIndex && mDataManager != null && mDataManager.hasTidbtsVideos();
        }
        return false;
    }

    private VodContentDetailResp.VideoSourceItem getTibtisItem(int viewIndex) {
        if (mDataManager != null) {
            return mDataManager.getTidbitsSourceItem(viewIndex);
        }
        return null;
    }

    private VodContentDetailResp.VideoSourceItem getClipItem(int clipIndex) {
        if (mDataManager != null) {
            return mDataManager.getClipSourceItem(clipIndex);
        }
        return null;
    }

    /**
     * 自动播放下一个花絮集
     *
     * @param clipTotal   花絮总数
     * @param playIndex   当前播放index
     * @param hasPlayNext 是否切换到下一集
     */
    private void readyPlayNextClipVideo(int clipTotal, int playIndex, boolean hasPlayNext) {
        // A zero total returns here, which also keeps the modulo below from dividing by zero.
        if (clipTotal == 0) {
            return;
        }

        if (hasPlayNext) {
            // Both branches advance the index. At or past the last index with an item already
            // loaded, it moves one past the total without wrapping. Otherwise it wraps: with total
            // 5, index 2 becomes 3 and index 4 with no loaded item becomes 5 % 5 = 0.
            if (playIndex >= clipTotal - 1 && getClipItem(playIndex) != null) {
                playIndex++;
            } else {
                playIndex++;
                playIndex %= clipTotal;
            }
        }
        setPlayingType(3);
        LogUtil.i("VideoSeriesManager", "readyPlayNextClipVideo  playingIndex = ", playIndex);
        if (getDetailResp() != null) {
            VodContentDetailResp.VideoSourceItem sourceItem = null;
            if (mDataManager != null) {
                sourceItem = mDataManager.getClipSourceItem(playIndex);
            }
            if (sourceItem != null) {
                // Any pending load target is cleared before playing directly, so a later page
                // callback does not start a second playback.
                if (mTargetPlayInfo != null) {
                    mTargetPlayInfo.reset();
                }
                playSelectVideo(sourceItem, playIndex, false, false, false, true);
                return;
            } else {
                // The poster is shown while loading only outside full screen.
                if (mVideoDetailView != null && mScreenStatus != StatusManager.ScreenStatus.FULL_SCREEN) {
                    mVideoDetailView.showPoster(true);
                }
                loadClipSourceItemAndPlay(playIndex, false);
            }
        } else {
            if (mVideoDetailView != null && mScreenStatus != StatusManager.ScreenStatus.FULL_SCREEN) {
                mVideoDetailView.showPoster(true);
            }
            loadClipSourceItemAndPlay(playIndex, false);
        }
    }

    /**
     * 播放下一个花絮集
     *
     * @param tidbitsTotal 花絮总数
     * @param playingIndex 当前播放index
     * @param hasPlayNext  是否切换到下一集
     */
    private void readyPlayNextTidbitsClipVideo(int tidbitsTotal, int playingIndex, boolean hasPlayNext) {
        // The auto-jump pay state is set before the zero check, so it applies even when nothing
        // plays.
        VideoDetailUtils.setAutoJumpPayState(mServiceManager, true);
        // A zero total returns here, which also keeps the modulo below from dividing by zero.
        if (tidbitsTotal == 0) {
            return;
        }
        if (hasPlayNext) {
            if (playingIndex >= tidbitsTotal - 1 && getTibtisItem(playingIndex) != null) {
                playingIndex++;
            } else {
                playingIndex++;
                playingIndex %= tidbitsTotal;
            }
        }
        setPlayingType(2);
        LogUtil.i("VideoSeriesManager", "readyPlayNextTidbitsClipVideo  playingIndex = ", playingIndex);
        if (getDetailResp() != null) {
            VodContentDetailResp.VideoSourceItem sourceItem = null;
            if (mDataManager != null) {
                sourceItem = mDataManager.getTidbitsSourceItem(playingIndex);
            }
            if (sourceItem != null) {
                if (mTargetPlayInfo != null) {
                    mTargetPlayInfo.reset();
                }
                playSelectVideo(sourceItem, playingIndex, false, false, false, true);
                return;
            } else {
                if (mVideoDetailView != null && mScreenStatus != StatusManager.ScreenStatus.FULL_SCREEN) {
                    mVideoDetailView.showPoster(true);
                }
                loadTidbitsSourceItemAndPlay(playingIndex, false);
            }
        } else {
            if (mVideoDetailView != null && mScreenStatus != StatusManager.ScreenStatus.FULL_SCREEN) {
                mVideoDetailView.showPoster(true);
            }
            loadTidbitsSourceItemAndPlay(playingIndex, false);
        }
    }

    /**
     * 加载目标index视频的具体数据并开始播放
     *
     * @param targetPlayIndex 正片集数/花絮index
     * @param position        播放时间位置
     */
    public void loadSourceItemAndPlay(final int targetPlayIndex, int position) {
        // The voice target index and position are stored before the player stops and the page
        // loads.
        setVoiceTargetIndexAndPosition(targetPlayIndex, position);
        if (mVideoDetailView != null) {
            // Cancelling the dialog resets the target play info, which the load callbacks check
            // before playing.
            mVideoDetailView.showProgressDialog(ResourceUtils.getString(R.string.vod_imp_loading_episode), true,
                    dialog -> resetTargetPlayInfo());
        }
        recordPlayHistory(true);
        if (mPlayerManager != null) {
            // Receives the inverse of playerNeedStop(); loadClipSourceItemAndPlay names that value
            // keepAudio.
            mPlayerManager.stopPlayer(!playerNeedStop());
        }
        if (mDataManager != null) {
            final int pageNum = mDataManager.getPageNum(targetPlayIndex);
            // pageNum is captured because onFailure gets no page, and loadMoreDataFailure matches
            // it against the target's page.
            mDataManager.startLoadSourceItemsTask(pageNum, new LoadResultCallback() {
                @Override
                public void onSuccess(int page) {
                    addMoreVideoItem(page);
                    loadMoreDataSuccess(page);
                    if (mVideoDetailView != null) {
                        mVideoDetailView.updateMorePageData(page);
                    }

                }

                @Override
                public void onFailure() {
                    loadMoreDataFailure(pageNum);
                }

            });
        }
    }


    public void refreshSeriesVideoView() {
        if (mVideoDetailView != null) {
            mVideoDetailView.refreshSeriesVideoView();
        }
    }

    private void loadMoreDataSuccess(int page) {
        final DetailTargetPlayInfo playInfo = getTargetPlayInfo();
        // Acts only while a target is pending (index >= 0) and the loaded page is the one holding
        // it. Pages finishing for earlier requests are ignored.
        if (mDataManager == null || playInfo == null || playInfo.targetPlayIndex < 0 || mDataManager.getPageNum(playInfo.targetPlayIndex) != page) {
            return;
        }
        if (mVideoDetailView != null) {
            mVideoDetailView.dismissProgressDialog();
        }
        final VodContentDetailResp.VideoSourceItem currentSourceItem = mDataManager.getVideoSourceItem(playInfo.targetPlayIndex);
        if (currentSourceItem != null && mUiHandler != null) {
            // Playback and the target reset run together on the UI handler, with the reset after
            // playing.
            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    playSelectVideo(currentSourceItem, playInfo.targetPlayIndex, false, false, false, true);
                    resetTargetPlayInfo();
                }
            });

        }
    }

    private void loadMoreDataFailure(int page) {
        if (mDataManager == null) {
            return;
        }
        DetailTargetPlayInfo playInfo = getTargetPlayInfo();
        if (playInfo == null || playInfo.targetPlayIndex < 0) {
            return;
        }
        if (mDataManager.getPageNum(playInfo.targetPlayIndex) != page) {
            return;
        }
        if (mUiHandler != null) {
            mUiHandler.post(() -> {
                if (mVideoDetailView != null) {
                    mVideoDetailView.dismissProgressDialog();
                }
                showToast(ResourceUtils.getString(R.string.vod_imp_episode_load_error), 3500);
                resetTargetPlayInfo();
            });
        }
    }


    /**
     * 开始加载数据
     *
     * @param indexToPlay
     */
    void startLoadSourceItemsTask(int indexToPlay) {
        if (mDataManager != null) {
            int pageNum = mDataManager.getPageNum(indexToPlay);
            startLoadSourceItems(pageNum);
        }
    }


    public void startLoadSourceItems(int pageNum) {
        if (mDataManager != null) {
            mDataManager.startLoadSourceItemsTask(pageNum, new LoadResultCallback() {
                @Override
                public void onSuccess(int page) {
                    addMoreVideoItem(page);
                    // A target at index 0 is not passed on here, because the check is > 0.
                    // loadMoreDataSuccess still rechecks the page itself.
                    if (mTargetPlayInfo != null && mTargetPlayInfo.targetPlayIndex > 0) {
                        LogUtil.i("VideoSeriesManager", "startLoadSourceItems targetPlayIndex=", mTargetPlayInfo.targetPlayIndex);
                        loadMoreDataSuccess(page);
                    }
                    if (mVideoDetailView != null) {
                        mVideoDetailView.updateMorePageData(page);
                    }
                }

                @Override
                public void onFailure() {

                }
            });
        }
    }

    /**
     * 加载更多子视频
     *
     * @param page page>=1
     */
    void addMoreVideoItem(int page) {
        // Pages are 1-based; page < 1 is ignored.
        if (mSeriesVideoBean == null || mDataManager == null || page < 1) {
            return;
        }
        ConcurrentHashMap<Integer, VideoItemModel> videoItems = mSeriesVideoBean.getMapVideoItemModels();
        int sizeBeforeAdding = videoItems.size();
        int onePageNum = mDataManager.getDetailOnePageNum();
        int videoTotal = mSeriesVideoBean.getVideoTotal();
        ConcurrentHashMap<Integer, VodContentDetailResp.VideoSourceItem> sourceItems = mDataManager.getVideoMap();
        LogUtil.d("VideoSeriesManager", "addMoreVideoItem page=", page, ",onePageNum=", onePageNum, ",videoTotal=", videoTotal, ", sourceItems.size=", sourceItems.size(), ",videoItems.size=", sizeBeforeAdding);
        // Cleared before the rebuild. delayRefreshLimitFreeMarker then reads the nearest end time
        // through getNearestLimitFreeEndTime.
        mNearestLimitFreeEndTime = Long.MAX_VALUE;
        int startIndex = ContentDetailUtils.getStartSaveIndex(page, onePageNum, false);
        // Fills from the page start up to the total, not just one page. Indexes whose model comes
        // back null are skipped and keep any earlier model.
        for (int i = startIndex; i < videoTotal; i++) {
            VodContentDetailResp.VideoSourceItem item = sourceItems.get(i);
            VideoItemModel videoItemModel = convertToVideoItemModel(item, false, i);
            if (videoItemModel != null) {
                videoItems.put(i, videoItemModel);
            }
        }
        mSeriesVideoBean.setMapVideoItemModels(videoItems);
        // Listeners are notified only when the count grows. Replacing models under existing keys
        // does not notify.
        if (mVideoSeriesDataListener != null && sizeBeforeAdding != videoItems.size()) {
            mVideoSeriesDataListener.onVideoSeriesUpdated(videoItems);
        }
        delayRefreshLimitFreeMarker();
    }

    /**
     * 最近一个结束限免的时间点，按秒计算
     * 提前50秒刷新角标
     */
    private void delayRefreshLimitFreeMarker() {
        long nearestLimitFreeEndTime = getNearestLimitFreeEndTime();
        // Long.MAX_VALUE or a non-positive value means there is no upcoming limit-free end to
        // refresh for.
        if (nearestLimitFreeEndTime > 0 && nearestLimitFreeEndTime != Long.MAX_VALUE) {
            if (mUiHandler != null) {
                // Fires 50 seconds before the end time. With end 10_000 s and now 9_900 s, the
                // delay is 50 s (50_000 ms). Within 50 s of the end the delay is negative, and
                // Handler treats a negative delay as 0.
                long delayTime = (nearestLimitFreeEndTime - 50) - SystemTime.currentTimeSeconds();
                LogUtil.d("VideoSeriesManager", "delayRefreshLimitFreeMarker nearestLimitFreeEndTime=", nearestLimitFreeEndTime, ", delayTime=", delayTime);
                // 82003: 限免角标刷新消息
                mUiHandler.sendEmptyMessageDelayed(82003, delayTime * 1000);
            }
        }
    }

    /**
     * 权益刷新了，刷新限免角标
     */
    public void refreshLimitFreeMarkerAfterRightChange() {
        LogUtil.d("VideoSeriesManager", "refreshLimitFreeMarkerAfterRightChange=");
        if (mVideoDetailView != null) {
            mVideoDetailView.updateSeriesListLimitFree();
        }
    }

    /**
     * 检查最近的一个限免时间
     */
    private void checkNextRefreshLimitFree() {
        if (mSeriesVideoBean != null) {
            ConcurrentHashMap<Integer, VideoItemModel> videoItems = mSeriesVideoBean.getMapVideoItemModels();
            Set<Integer> keySet = videoItems.keySet();
            mNearestLimitFreeEndTime = Long.MAX_VALUE;
            for (Integer key : keySet) {
                VideoItemModel item = videoItems.get(key);
                if (item != null) {
                    long endTime = item.getLimitFreeEndTime();
                    // Keeps the earliest positive end time that is still more than 60 seconds
                    // away.
                    if (mNearestLimitFreeEndTime > endTime && endTime > 0 && endTime - SystemTime.currentTimeSeconds() > 60) {
                        mNearestLimitFreeEndTime = endTime;
                    }
                }
            }
            // An end time 12 hours (43_200 s) or more away is dropped, so no refresh is scheduled
            // for it. If nothing was found, the value stays Long.MAX_VALUE.
            if (mNearestLimitFreeEndTime - SystemTime.currentTimeSeconds() >= 12 * 60 * 60) {
                mNearestLimitFreeEndTime = Long.MAX_VALUE;
            }
            delayRefreshLimitFreeMarker();
        }
    }

    private void loadClipSourceItemAndPlay(int targetPlayIndex, boolean userClick) {
        if (mDataManager == null) {
            return;
        }
        // The target is set before loading so the success callback can match the loaded page
        // against it.
        mTargetPlayInfo.targetPlayIndex = targetPlayIndex;
        mTargetPlayInfo.userClick = userClick;
        mTargetPlayInfo.voicePlayPosition = 0;
        if (mVideoDetailView != null) {
            mVideoDetailView.showProgressDialog(ResourceUtils.getString(R.string.vod_imp_loading_episode), true,
                    dialog -> mTargetPlayInfo.reset());
        }
        boolean keepAudio = this.playerNeedStop();
        if (mPlayerManager != null) {
            mPlayerManager.stopPlayer(!keepAudio);
        }
        mDataManager.startLoadClipMoreData(getClipItemPageNum(targetPlayIndex), new LoadResultCallback() {
            @Override
            public void onSuccess(int page) {
                LogUtil.i("VideoSeriesManager", "targetPlayIndex=", mTargetPlayInfo.targetPlayIndex, ", getClipItemPageNum = ", getClipItemPageNum(mTargetPlayInfo.targetPlayIndex), ", page=", page);
                addMoreClipItem(page);

                // Only the page that holds the current target dismisses the dialog and plays.
                if (mTargetPlayInfo.targetPlayIndex >= 0 && getClipItemPageNum(mTargetPlayInfo.targetPlayIndex) == page) {
                    if (mVideoDetailView != null) {
                        mVideoDetailView.dismissProgressDialog();
                    }
                    // This uses the captured targetPlayIndex parameter, not mTargetPlayInfo, which
                    // a cancelled dialog may already have reset.
                    final VodContentDetailResp.VideoSourceItem currentSourceItem = mDataManager.getClipSourceItem(targetPlayIndex);
                    if (null != currentSourceItem && mUiHandler != null) {
                        // The target is reset right away, before the posted playback runs.
                        // loadMoreDataSuccess instead resets inside the same runnable, after
                        // playing.
                        mUiHandler.post(() -> playSelectVideo(currentSourceItem, targetPlayIndex, userClick, false, false, true));
                        resetTargetPlayInfo();
                    }
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /***
     * 请求某页的数据，或者指定的某一集的数据
     * @param pageNum
     */
    public void startLoadClipMoreData(int pageNum, LoadResultCallback callback) {
        LogUtil.d("VideoSeriesManager", "startLoadClipMoreData pageNum=", pageNum);
        if (mDataManager != null) {
            mDataManager.startLoadClipMoreData(pageNum, new LoadResultCallback() {
                @Override
                public void onSuccess(int page) {
                    addMoreClipItem(page);
                    if (null != callback) {
                        callback.onSuccess(page);
                    }
                }

                @Override
                public void onFailure() {
                    if (null != callback) {
                        callback.onFailure();
                    }
                }
            });
        }
    }

    /**
     * 加载更多花絮视频
     *
     * @param page
     */
    public void addMoreClipItem(int page) {
        if (mClipVideoBean == null || mDataManager == null || page < 1) {
            return;
        }
        Map<Integer, VideoItemModel> videoItems = mClipVideoBean.getClipItems();
        int onePageNum = mDataManager.getDetailOnePageNum();
        int videoTotal = mClipVideoBean.getClipVideoTotal();
        ConcurrentHashMap<Integer, VodContentDetailResp.VideoSourceItem> sourceItems = mDataManager.getClipMap();
        LogUtil.d("VideoSeriesManager", "addMoreVideoItem page=", page, ",onePageNum=", onePageNum, ",videoTotal=", videoTotal, ", sourceItems.size=", sourceItems.size(), ",videoItems.size=", videoItems.size());
        // 1-based page: with 20 per page, page 3 starts at index 40. Series items use
        // ContentDetailUtils.getStartSaveIndex instead.
        int startIndex = onePageNum * (page - 1);
        for (int i = startIndex; i < videoTotal; i++) {
            VodContentDetailResp.VideoSourceItem item = sourceItems.get(i);
            VideoItemModel videoItemModel = convertToVideoItemModel(item, true, i);
            if (videoItemModel != null) {
                videoItems.put(i, videoItemModel);
            }
        }
        mClipVideoBean.setClipItems(videoItems);
    }

    /**
     * 播放完成
     *
     * @param playInfo
     */
    private void dealTidbitsVideoCompletion(BasePlayInfo playInfo) {
        VodContentDetailResp detailResp = getDetailResp();
        if (detailResp != null) {
            int vodType = detailResp.sort;
            int videoCount = detailResp.tidbits_video_total;
            int viewIndex = playInfo.getEpisodeIndex();
            LogUtil.i("VideoSeriesManager", "dealTidbitsVideoCompletion sort = ", vodType, "  videoTotal = ", videoCount, " playingIndex = ", viewIndex);
            if (isLastTibtisVideo(viewIndex, videoCount)) {//花絮最后一集播放完成
                if (needPlayClipVideo(vodType, videoCount, viewIndex)) {
                    // hasPlayNext is false, so the index is not advanced and clips start from
                    // index 0.
                    readyPlayNextClipVideo(detailResp.clip_video_total, 0, false);
                    if (mVideoDetailView != null) {
                        mVideoDetailView.changeToClipTab(0);
                    }
                } else {
                    // The player shrinks to medium size only in full screen and only when the
                    // detail page is to be shown.
                    if (isFullScreen() && mDataManager != null && mDataManager.needShowDetail()) {
                        if (mVideoDetailView != null) {
                            mVideoDetailView.setMediumSize();
                        }
                    }
                    showErrorView(ResourceUtils.getString(R.string.vod_imp_play_complete_tip), "");
                    if (mPlayerManager != null) {
                        mPlayerManager.stopPlayer(false);
                        // Position is zeroed on both the play info and the player's status info.
                        playInfo.setPosition(0);
                        DetailPlayStatusInfo playStatusInfo = mPlayerManager.getPlayStatusInfo();
                        if (playStatusInfo != null && playStatusInfo.videoInfo != null) {
                            playStatusInfo.videoInfo.setPosition(0);
                        }
                    }
                }
            } else {//花絮播放完成，自动切换到下一集
                if (mVideoDetailView != null) {
                    // The UI index moves to the next tidbit before that tidbit is loaded or
                    // played.
                    mVideoDetailView.onPlayingIndexUpdate(viewIndex + 1);
                }
                readyPlayNextTidbitsClipVideo(videoCount, viewIndex, true);
            }
        }
    }

}

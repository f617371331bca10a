/*
 * Shows a "play next" tip near the end of full-screen playback and queues the upcoming free or
 * purchased video for preloading. Each onPositionChange tick drives both paths. showPlayNextTip
 * tests the last five seconds and builds the tip text once per video through handleTitle, which
 * chooses tidbits, clip, movie, series or variety wording. canPreloadNextVideo tests a window from
 * five minutes to five seconds before the end, then posts preloadNextView one second later.
 * onStart must run first to fetch the collaborators; onVideoPreparing resets the cached tip and
 * preload flag for each new video.
 */
package com.ju.vod.component.nexttip;

import android.os.Handler;
import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.Config;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.middleware.ui.player.video.MediaParser;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;
import com.ju.video.play.model.MediaInfo;
import com.ju.video.preload.PreloadHelper;
import com.ju.vod.component.BasePlayerComponent;
import com.ju.vod.component.IVideoDetailContext;
import com.ju.vod.data_manager.VideoDetailDataManager;
import com.ju.vod.detail.VideoSeriesManager;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.extension.detail.plugin.view.entity.ClipVideoBean;
import com.ju.vod.main.detail.extension.detail.plugin.view.entity.TidbitsVideoBean;
import com.ju.vod.main.detail.extension.detail.plugin.view.entity.VideoItemModel;
import com.ju.vod.main.utils.ContentDetailUtils;
import com.ju.vod.player.VodDetailVideoFrameContainer;
import com.ju.vod.utils.ResourceUtils;
import com.ju.vod.view.IViewManager;

import java.util.ArrayList;
import java.util.Map;

/**
 * 功能描述:播放下一个视频的提示
 */
public class PlayerNextVideoTipComponent extends BasePlayerComponent {
    public static final String TAG = "PlayerNextVideoTipComponent";

    /**
     * Main-thread handler from the component manager; onPositionChange posts to it without a null
     * check, so onStart must have set it first.
     */
    private Handler mHandler;
    private VideoSeriesManager mVideoSeriesManager;
    private IViewManager mViewManager;
    private VodDetailVideoFrameContainer mPlayerContainer;
    private VideoDetailDataManager mDataManager;


    /**
     * Five minutes in milliseconds (300000), the upper bound of the preload window in
     * canPreloadNextVideo.
     */
    private static final int PLAY_TIME_SPACE = 5 * 60 * 1000;
    //下一个视频播放提示
    private String mTipContent;
    /**
     * Set once preloadNextView passes its timing checks, before the item lookups, so each video
     * gets at most one preload attempt even when no eligible next item is found; only
     * onVideoPreparing clears it.
     */
    private boolean mIsPreloadNextVideo = false;

    private IPlayerNextVideoTipView getTipView() {
        return mViewManager != null ?
                mViewManager.getView(this, IPlayerNextVideoTipView.class) : null;
    }


    @Override
    public void onStart() {
        super.onStart();
        if (mManager == null) {
            LogUtil.e(TAG, "onStart ComponentManager is null");
            return;
        }
        mViewManager = mManager.getViewManager();
        if (mViewManager != null) {
            mPlayerContainer = mViewManager.getPlayerView();
        }

        mHandler = mManager.getMainHandler();
        IVideoDetailContext videoDetailContext = mManager.getVideoDetailContext();
        if (videoDetailContext != null) {
            mDataManager = videoDetailContext.getVideoDetailDataManager();
            mVideoSeriesManager = videoDetailContext.getVideoSeriesManager();
        } else {
            LogUtil.e(TAG, "onStart mManager.getVideoDetailContext() is null");
        }
    }


    /**
     * Removing all callbacks also drops any delayed preloadNextView runnable still pending.
     */
    @Override
    public void onDestroy() {
        mTipContent = null;
        mViewManager = null;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onPositionChange(int position, int duration) {
        super.onPositionChange(position, duration);
        showPlayNextTip(duration, position);

        // Every tick inside the window posts a runnable until one of them runs and sets the flag;
        // the flag re-check in preloadNextView makes only the first one act.
        if (canPreloadNextVideo(duration, position) && !mIsPreloadNextVideo) {
            mHandler.postDelayed(() -> preloadNextView(duration, position), 1000);
        }

    }

    /**
     * Resolves the next item, gated to free content (fee 0) or a purchased resource, converts it
     * to a MediaInfo and hands it to PreloadHelper's pending list.
     */
    private void preloadNextView(int duration, int position) {
        if (!canPreloadNextVideo(duration, position) || mIsPreloadNextVideo
                || mDataManager == null) {
            return;
        }
        mIsPreloadNextVideo = true;
        BasePlayInfo curVideoInfo = getPlayerVideoInfo();
        VodContentDetailResp detailResp = mDataManager.getDetailResp();
        if (detailResp == null || curVideoInfo == null) {
            return;
        }
        int sort = detailResp.sort;
        int videoTotal = detailResp.video_total;
        int index = curVideoInfo.getEpisodeIndex();
        //下一个要播放的视频
        VodContentDetailResp.VideoSourceItem videoSourceItem = getNextTipSourceTime(index, curVideoInfo);

        // Branch order matters: entering tidbits or clips after the main episodes wins over
        // continuing an already-playing tidbits or clip list, which moves to the playing index
        // plus one; otherwise the default from getNextTipSourceTime stays.
        if (mVideoSeriesManager.needPlayTidbitsVideo(sort, videoTotal, index)) {
            index = 0;
            videoSourceItem = mDataManager.getTidbitsSourceItem(index);
        } else if (mVideoSeriesManager.needPlayClipVideo(sort, videoTotal, index)) {
            index = 0;
            videoSourceItem = mDataManager.getClipSourceItem(index);
        } else if (mVideoSeriesManager.isPlayingTidbitsVideo()) {
            index = mVideoSeriesManager.getPlayingTidbitsIndex() + 1;
            videoSourceItem = mDataManager.getTidbitsSourceItem(index);
        } else if (mVideoSeriesManager.isPlayingClipVideo()) {
            index = mVideoSeriesManager.getPlayingClipIndex() + 1;
            videoSourceItem = mDataManager.getClipSourceItem(index);
        }

        int fee = ContentDetailUtils.getVideoItemFee(videoSourceItem);
        // Stops when there is no next item, or when it costs something and the resource is not
        // bought.
        if (videoSourceItem == null
                || !(fee == 0 || mDataManager.isBuyedResource())) {
            return;
        }

        BasePlayInfo nextVideoInfo = mVideoSeriesManager.getNextPlayStatusInfo(videoSourceItem, index);
        LogUtil.d(TAG, "preloadNextView--nextVideoInfo--", nextVideoInfo != null ? nextVideoInfo.toString() : "");
        MediaInfo mediaInfo = MediaParser.transMediaInfo(mDataManager.getVenderId(), nextVideoInfo, false);
        if (mediaInfo != null) {
            // Tags the preload request with the continuous-play scene.
            mediaInfo.putExtra("preloadScene", "continuousPlay");
            ArrayList<MediaInfo> mediaInfos = new ArrayList<>();
            mediaInfos.add(mediaInfo);
            PreloadHelper.addPendingList(mediaInfos);
        }

    }

    /**
     * In loop mode the current index is looked up directly, so the current episode is preloaded
     * again; otherwise the next episode follows the sort order.
     */
    private VodContentDetailResp.VideoSourceItem getNextTipSourceTime(int index,
                                                                      BasePlayInfo curVideoInfo) {
        return isLoopStatus()
                ? mDataManager.getVideoMap().get(index)
                : getNextSourceItem(curVideoInfo);
    }

    @Override
    public void onVideoPreparing(BasePlayInfo basePlayInfo) {
        super.onVideoPreparing(basePlayInfo);
        mTipContent = null;
        mIsPreloadNextVideo = false;
    }

    @Override
    public void onVideoCompletion(BasePlayInfo basePlayInfo, boolean isContinue) {
        super.onVideoCompletion(basePlayInfo, isContinue);
        mTipContent = null;
        hideView();
    }

    /**
     * Hides the tip whenever the position leaves the tip window, for example after seeking
     * backwards.
     */
    private void showPlayNextTip(int duration, int position) {
        boolean canShow = canShowPlayNextTip(duration, position);
        if (canShow) {
            BasePlayInfo curVideoInfo = getPlayerVideoInfo();
            if (curVideoInfo != null) {
                // handleTitle may also write mTipContent internally, but its return value is what
                // gets stored here.
                if (TextUtils.isEmpty(mTipContent)) {
                    mTipContent = handleTitle(curVideoInfo);
                }
                showView();
            }
        } else {
            hideView();
        }
    }

    /**
     * Builds the tip text. The playing title prefers the detail title and falls back to the player
     * info title. Some branches assign mTipContent and still return a different string; for
     * instance, while playing tidbits after the last one, the first clip title is returned instead
     * of the next tidbits title.
     */
    private String handleTitle(BasePlayInfo curVideoParameter) {
        if (mDataManager == null || mVideoSeriesManager == null || curVideoParameter == null) {
            return null;
        }

        VodContentDetailResp detailResp = mDataManager.getDetailResp();

        String playingTitle = "";
        if (detailResp != null) {
            playingTitle = detailResp.title;
        }
        if (TextUtils.isEmpty(playingTitle)) {
            playingTitle = curVideoParameter.getTitle();
        }

        boolean isPlayingClip = mVideoSeriesManager.isPlayingClipVideo();
        boolean isPlayingTidbits = mVideoSeriesManager.isPlayingTidbitsVideo();
        VodContentDetailResp.VideoSourceItem nextItem = getNextSourceItem(curVideoParameter);
        if (isPlayingTidbits) {
            //正在播放花絮视频
            mTipContent = handleTidbitsVideoTitle();
            //获取第一个预告片视频名称
            String firstClipTitle = getFirstClipVideoTitle(curVideoParameter, true);
            LogUtil.d(TAG, "handleTitle firstClipTitle:", firstClipTitle);
            if (!TextUtils.isEmpty(firstClipTitle)) {
                return ResourceUtils.getString(R.string.vod_imp_play_next_short_title_prefix, firstClipTitle);
            }
        } else if (isPlayingClip) {
            //正在播放预告片
            mTipContent = handleClipVideoTitle();
        } else {
            String firstTidbitsTitle = getFirstTidbitsVideoTitle(curVideoParameter);
            String firstClipTitle = getFirstClipVideoTitle(curVideoParameter, false);
            LogUtil.d(TAG, "handleTitle firstTidbitsTitle:", firstTidbitsTitle, " firstClipTitle:", firstClipTitle);
            if (!TextUtils.isEmpty(firstTidbitsTitle)) {
                return ResourceUtils.getString(R.string.vod_imp_play_next_short_title_prefix, firstTidbitsTitle);
            }
            if (!TextUtils.isEmpty(firstClipTitle)) {
                return ResourceUtils.getString(R.string.vod_imp_play_next_short_title_prefix, firstClipTitle);
            }

            // A single-video title with no clips returns an empty string, so showView shows
            // nothing; since the cache stays empty, this path re-runs on every tick.
            if (isReplayCurrentVideo(curVideoParameter)) {
                LogUtil.i(TAG, "handleTitle ReplayCurrentVideo");
                return "";
            }

            boolean isTVSeries = mDataManager.isContentTypeSeries();
            boolean isMovie = mDataManager.isContentTypeMovie();
            LogUtil.d(TAG, "handleTitle isSeries:", isTVSeries, " isMovie:", isMovie);
            if (isMovie) {
                mTipContent = handleMovieTitle(nextItem, playingTitle);
            } else {
                // Category 0 is used when no detail response is available.
                int categoryId = detailResp != null ? detailResp.category_id : 0;
                mTipContent = handleSeriesTitle(nextItem, playingTitle, categoryId);
            }
        }
        return mTipContent;
    }

    /**
     * True only when the content has exactly one video and no clip videos.
     */
    private boolean isReplayCurrentVideo(BasePlayInfo curVideoParameter) {
        boolean isReplayCurrentVideo = false;
        if (mDataManager != null) {
            VodContentDetailResp detailResp = mDataManager.getDetailResp();
            if (detailResp != null && curVideoParameter != null && mVideoSeriesManager != null) {
                int videoTotal = detailResp.video_total;
                if (videoTotal == 1 && !mDataManager.hasClipVideos()) {
                    isReplayCurrentVideo = true;
                }
            }
        }
        return isReplayCurrentVideo;
    }

    /**
     * 根据当前播放的视频位置，在最后一个视频播放完成时获取第一个预告片名称
     */
    private String getFirstClipVideoTitle(BasePlayInfo curVideoParameter, boolean isTidbitsType) {
        // With isTidbitsType the last-video test uses the tidbits total, so it asks whether the
        // last tidbits item is the one playing.
        if (mDataManager == null) {
            return null;
        }
        VodContentDetailResp detailResp = mDataManager.getDetailResp();
        if (detailResp == null) {
            return null;
        }
        int sort = detailResp.sort;
        int videoTotal = detailResp.video_total;
        if (isTidbitsType) {
            videoTotal = detailResp.tidbits_video_total;
        }
        int index = curVideoParameter.getEpisodeIndex();

        VodContentDetailResp.VideoSourceItem firstClipVideoItem = mDataManager.getClipSourceItem(0);
        if (firstClipVideoItem == null) {
            return null;
        }
        if (mVideoSeriesManager != null && mVideoSeriesManager.isLastVideoComplete(sort, videoTotal, index)) {
            return firstClipVideoItem.title;
        }
        return null;
    }

    /**
     * 如果当前在播放正片，根据当前播放的正片位置获取第一个花絮视频名称
     */
    private String getFirstTidbitsVideoTitle(BasePlayInfo curVideoParameter) {
        // Returns the first tidbits title only when the playing episode is the last main one by
        // sort and a tidbits item exists.
        if (mDataManager == null) {
            return null;
        }
        VodContentDetailResp detailResp = mDataManager.getDetailResp();
        if (detailResp == null) {
            return null;
        }
        int sort = detailResp.sort;
        int videoTotal = detailResp.video_total;
        int index = curVideoParameter.getEpisodeIndex();

        VodContentDetailResp.VideoSourceItem firstTidbitsVideoItem = mDataManager.getTidbitsSourceItem(0);
        if (firstTidbitsVideoItem == null) {
            return null;
        }
        if (mVideoSeriesManager != null && mVideoSeriesManager.isLastVideoComplete(sort, videoTotal, index)) {
            return firstTidbitsVideoItem.title;
        }
        return null;
    }

    /**
     * Returns an empty string when there is no next clip. Example: a total of 3 with index 2
     * playing gives next index 3, and 3 > 3 fails, so the result is "".
     */
    private String handleClipVideoTitle() {
        if (mVideoSeriesManager == null) {
            return "";
        }
        ClipVideoBean clipVideoBean = mVideoSeriesManager.getClipVideoBean();
        String title = "";
        if (clipVideoBean != null) {
            int clipVideoTotal = clipVideoBean.getClipVideoTotal();

            int curIndex = mVideoSeriesManager.getPlayingClipIndex();
            int nextIndex = curIndex + 1;

            if (clipVideoTotal > nextIndex) {
                Map<Integer, VideoItemModel> clipMap = clipVideoBean.getClipItems();
                // Also requires the map to hold more entries than the next index, so a total that
                // exceeds the loaded items gives no title.
                if (clipMap != null && clipMap.size() > nextIndex) {
                    VideoItemModel clipVideoItemModel = clipMap.get(nextIndex);
                    if (clipVideoItemModel != null && !TextUtils.isEmpty(clipVideoItemModel.getTitle())) {
                        String clipTitle = clipVideoItemModel.getTitle();
                        title = ResourceUtils.getString(R.string.vod_imp_play_next_short_title_prefix, clipTitle);
                    }
                }
            }
        }
        return title;
    }

    /**
     * Same next-index rule as handleClipVideoTitle, applied to the tidbits list.
     */
    private String handleTidbitsVideoTitle() {
        if (mVideoSeriesManager == null) {
            return "";
        }
        TidbitsVideoBean tidbitsVideoBean = mVideoSeriesManager.getTidbitsVideoBean();
        String title = "";
        if (tidbitsVideoBean != null) {
            int tidbitsVideoTotal = tidbitsVideoBean.getTidbitsVideoTotal();

            int curIndex = mVideoSeriesManager.getPlayingTidbitsIndex();
            int nextIndex = curIndex + 1;

            if (tidbitsVideoTotal > nextIndex) {
                Map<Integer, VideoItemModel> tidbitsMap = tidbitsVideoBean.getTidbitsItems();
                if (tidbitsMap != null && tidbitsMap.size() > nextIndex) {
                    VideoItemModel tidbitsVideoItemModel = tidbitsMap.get(nextIndex);
                    if (tidbitsVideoItemModel != null && !TextUtils.isEmpty(tidbitsVideoItemModel.getTitle())) {
                        String tidbitsTitle = tidbitsVideoItemModel.getTitle();
                        title = ResourceUtils.getString(R.string.vod_imp_play_next_short_title_prefix, tidbitsTitle);
                    }
                }
            }
        }
        return title;
    }

    private String handleSeriesTitle(VodContentDetailResp.VideoSourceItem nextItem, String playingTitle, int categoryId) {
        // Variety categories get period wording; other series, such as TV series and anime, get
        // episode wording.
        boolean isVariety = mDataManager != null && mDataManager.isVarietyCategory(categoryId);
        String title = "";
        if (isVariety) {
            //综艺
            title = handleVarietyTitle(nextItem, playingTitle);
        } else {
            //电视剧、动漫
            title = handleTVSeriesTitle(nextItem, playingTitle);
        }
        return title;

    }

    /**
     * Computes the next episode index from the sort order. With sort 0 (ascending) it wraps: a
     * total of 10 with episode 9 gives (9+1)%10 = 0. Otherwise it counts down: episode 3 gives 2,
     * a negative index gives total-1, and episode 0 gives -1.
     */
    private VodContentDetailResp.VideoSourceItem getNextSourceItem(BasePlayInfo curVideoParameter) {
        if (mDataManager == null) {
            return null;
        }
        VodContentDetailResp detailResp = mDataManager.getDetailResp();
        Map<Integer, VodContentDetailResp.VideoSourceItem> videoMap = mDataManager.getVideoMap();
        if (detailResp == null || videoMap == null || curVideoParameter == null) {
            return null;
        }

        int sort = detailResp.sort;
        int videoTotal = detailResp.video_total;
        // Clamped to at least 1 so the modulo below never divides by zero.
        videoTotal = Math.max(videoTotal, 1);
        int episodeIndex = curVideoParameter.getEpisodeIndex();
        int playingIndex;
        if (sort == 0) {
            playingIndex = (episodeIndex + 1) % videoTotal;
        } else if (episodeIndex < 0) {
            playingIndex = videoTotal - 1;
        } else {
            playingIndex = episodeIndex - 1;
        }

        LogUtil.d(TAG, "getNextSourceItem videoTotal:", videoTotal, " playingIndex:", playingIndex, "videoMap.size():", videoMap.size());
        if (videoMap.size() > 0) {
            return videoMap.get(playingIndex);
        }
        return null;
    }


    /**
     * Uses the next item's subtitle if present, otherwise repeats the playing title.
     */
    private String handleMovieTitle(VodContentDetailResp.VideoSourceItem nextInfo, String playingTitle) {
        String title;
        String subTitle = nextInfo != null ? nextInfo.sub_title : "";
        if (!TextUtils.isEmpty(subTitle)) {
            title = ResourceUtils.getString(R.string.vod_imp_play_next_short_title_prefix, subTitle);
        } else {
            title = ResourceUtils.getString(R.string.vod_imp_play_next_short_title_prefix, playingTitle);
        }
        return title;
    }

    /**
     * With a positive series number the tip names the episode, using series_description if set or
     * the number itself; otherwise it uses the short prefix form.
     */
    private String handleTVSeriesTitle(VodContentDetailResp.VideoSourceItem nextInfo, String playingTitle) {
        String title;
        if (nextInfo != null && nextInfo.series > 0) {
            if (!TextUtils.isEmpty(nextInfo.series_description)) {
                title = ResourceUtils.getString(R.string.vod_imp_play_next_series_title_prefix, playingTitle, nextInfo.series_description);
            } else {
                title = ResourceUtils.getString(R.string.vod_imp_play_next_series_title_prefix, playingTitle, String.valueOf(nextInfo.series));
            }
        } else {
            title = ResourceUtils.getString(R.string.vod_imp_play_next_short_title_prefix, playingTitle);
        }
        return title;
    }


    /**
     * Returns an empty string when nextInfo is null. An 8-character pubdate is reformatted as
     * yyyy-mm-dd. If pubdate is empty, the series number as a string is used instead, and it goes
     * through the same length test: series 12 gives "12", which is not 8 characters, so
     * series_description is used, or else "12".
     */
    private String handleVarietyTitle(VodContentDetailResp.VideoSourceItem nextInfo, String playingTitle) {
        String title = "";
        if (nextInfo != null) {
            String period = "";
            String pubdate = nextInfo.pubdate;
            if (TextUtils.isEmpty(pubdate)) {
                pubdate = String.valueOf(nextInfo.series);
            }
            if (!TextUtils.isEmpty(pubdate) && pubdate.length() == 8) {
                period = pubdate.substring(0, 4) + "-" + pubdate.substring(4, 6) + "-" + pubdate.substring(6);//yyyymmdd-> yyyy-mm-dd
            } else if (!TextUtils.isEmpty(nextInfo.series_description)) {
                period = nextInfo.series_description;
            } else {
                period = String.valueOf(nextInfo.series);
            }
            // Also rejects the literal text "null" as a period.
            if (!TextUtils.isEmpty(period) && !"null".equals(period)) {
                title = ResourceUtils.getString(R.string.vod_imp_play_next_series_title_period, playingTitle, period);
            } else {
                title = ResourceUtils.getString(R.string.vod_imp_play_next_short_title_prefix, playingTitle);
            }
        }
        return title;
    }

    /**
     * Shows only in full screen, outside preview and outside loop mode. Example without a skip
     * crop: duration 100000 and position 94900 give 100000-94900-200 = 4900 ≤ 5000, so the tip
     * shows.
     */
    private boolean canShowPlayNextTip(int duration, int position) {
        PlayerVideoView playerView = getVideoView();
        if (mPlayerContainer == null || playerView == null) {
            LogUtil.e(TAG, "canShowPlayNextTip error");
            return false;
        }

        boolean isPreview = playerView.isPreview();
        boolean isFullScreen = mPlayerContainer.isFullScreen();
        if (isPreview || !isFullScreen) {
            LogUtil.d(TAG, "canShowPlayNextTip not rightStatus");
            return false;
        }
        // 判断是否在最后五秒
        BasePlayInfo curVideoParameter = getPlayerVideoInfo();
        if (curVideoParameter == null) {
            return false;
        }

        int tailerTime = curVideoParameter.getTailerTime();
        boolean isRightTime = false;
        // When credits are skipped and tailerTime is neither -1 nor 0, the end is taken as
        // tailerTime; otherwise the duration is used.
        if (playerView.getPlayCrop() == Config.PlayCrop.SKIP && tailerTime != -1 && tailerTime != 0) {
            isRightTime = tailerTime > 0 && (tailerTime - position - 200) <= 5 * 1000;
            LogUtil.d(TAG, "canShowPlayNextTip isRightTimeNotCorp:", isRightTime);
        } else {

            isRightTime = (duration - position - 200) <= 5 * 1000;
            LogUtil.d(TAG, "canShowPlayNextTip isRightTimeNotCorp:", isRightTime);
        }
        if (isRightTime && !isLoopStatus()) {
            return true;
        }
        return false;
    }

    /**
     * Allows preloading when the time left, minus five seconds, lies strictly between 0 and 300000
     * ms. Example: duration 600000 and position 400000 give 195000, which is true; position 200000
     * gives 395000, which is false; position 596000 gives -1000, which is false.
     */
    private boolean canPreloadNextVideo(int duration, int position) {
        PlayerVideoView playerView = getVideoView();
        if (mPlayerContainer == null || playerView == null) {
            LogUtil.e(TAG, "canPreloadNextVideo error");
            return false;
        }

        boolean isPreview = playerView.isPreview();

        // 预览状态下，预加载下一条正片也是可以的
        if (isPreview) {
            // In preview the end is the preview limit rather than the duration.
            int previewTime = playerView.getPreviewLimit();
            int limit = previewTime - position - 5 * 1000;
            boolean canPreload = limit < PLAY_TIME_SPACE && limit > 0;
            LogUtil.d(TAG, "canPreloadNextVideo isPreview canPreload--", canPreload);
            return canPreload;
        }

        // 判断是否在距离结束五分钟之内
        BasePlayInfo curVideoParameter = getPlayerVideoInfo();
        boolean isRightTime = false;
        if (curVideoParameter != null) {
            int tailerTime = curVideoParameter.getTailerTime();
            if (playerView.getPlayCrop() == Config.PlayCrop.SKIP && tailerTime > 0) {
                int limit = tailerTime - position - 5 * 1000;
                isRightTime = limit < PLAY_TIME_SPACE && limit > 0;
                LogUtil.d(TAG, "canPreloadNextVideo isRightTimeNotCorp:", isRightTime);
            } else {
                int limit = duration - position - 5 * 1000;
                isRightTime = limit < PLAY_TIME_SPACE && limit > 0;
                LogUtil.d(TAG, "canPreloadNextVideo isRightTimeNotCorp:", isRightTime);
            }
        }
        return isRightTime;

    }


    /**
     * False when the series manager is missing.
     */
    private boolean isLoopStatus() {
        return mVideoSeriesManager != null && mVideoSeriesManager.getLoopStatus(getPlayerVideoInfo());
    }

    /**
     * Returns false without touching the view when the text is empty or the view is already shown,
     * so the text is set once per show.
     */
    private boolean showView() {
        if (TextUtils.isEmpty(mTipContent)) {
            return false;
        }
        if (isViewShown()) {
            LogUtil.d(TAG, "showView isViewShown true");
            return false;
        }

        IPlayerNextVideoTipView tipView = getTipView();
        if (mViewManager == null || tipView == null) {
            LogUtil.e(TAG, "showView mViewManager is null");
            return false;
        }

        tipView.setNextVideoTip(mTipContent);
        boolean ret = mViewManager.showView(this, IPlayerNextVideoTipView.class, tipView);
        LogUtil.d(TAG, "showView showSuccess:", ret);
        return ret;
    }

    /**
     * Dismisses only when the view is currently shown.
     */
    private void hideView() {
        if (mViewManager == null) {
            LogUtil.e(TAG, "hideView mViewManager is null");
            return;
        }
        if (isViewShown()) {
            mViewManager.dismissView(this, IPlayerNextVideoTipView.class);
        }
    }

    private boolean isViewShown() {
        return mViewManager != null && mViewManager.isViewShown(this, IPlayerNextVideoTipView.class);
    }

}

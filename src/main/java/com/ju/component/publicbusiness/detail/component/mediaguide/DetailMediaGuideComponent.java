/*
 * Shows a full-screen guide view that holds either next-media info or a one-time beginner hint
 * about switching with the up and down keys, and turns key presses into video switches. Playback
 * callbacks decide whether to show the info view or dismiss it: history start, history result,
 * before play and screen-status change. They share the history-pending flag and the cached history
 * item with showMediaInfoGuideView. Each show posts a delayed runnable on the main handler; the
 * info view's runnable may hand over to the beginner guide, whose own runnable only dismisses. Up,
 * down and the play-next button go through switchNextVideo and switchPreviousVideo, which try an
 * episode switch first on page type 121 and otherwise ask the playing context for the next or
 * previous video, showing a toast at either end.
 */
package com.ju.component.publicbusiness.detail.component.mediaguide;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.ju.component.publicbusiness.PublicBusinessResManager;
import com.ju.component.publicbusiness.detail.component.DetailBaseComponent;
import com.ju.component.publicbusiness.detail.component.IComponentManager;
import com.ju.component.publicbusiness.detail.component.bottomdialog.data.DetailVideoSeriesManager;
import com.ju.component.publicbusiness.detail.component.bottomdialog.data.VideoDetailDataManager;
import com.ju.component.publicbusiness.detail.component.bottomdialog.resolution.logo.IDetailResolutionLogoService;
import com.ju.component.publicbusiness.detail.component.bottomdialog.seekbar.IDetailSeekBarService;
import com.ju.component.publicbusiness.detail.component.bottomdialog.series.bean.SeriesVideoBean;
import com.ju.component.publicbusiness.detail.data.DetailDataManager;
import com.ju.component.publicbusiness.detail.model.DetailChannelData;
import com.ju.component.publicbusiness.detail.player.IDetailPlayingContext;
import com.ju.component.publicbusiness.detail.utils.ResourceUtils;
import com.ju.component.publicbusiness.detail.utils.VideoDetailUtils;
import com.ju.component.publicbusiness.detail.view.IPlayerComponentView;
import com.ju.component.publicbusiness.detail.view.IViewManager;
import com.ju.component.publicbusiness.imp.R;
import com.ju.feedback.toast.JuToast;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;

/**
 * 展示media相关提示View：1、次集播放信息提示；2、新用户上下键切换剧集的引导提示。不包含用Toast形式的提示
 * <pre>
 * 所有展示都以全屏为前提，展示后5s自动消失
 * </pre>
 *
 * @see IDetailMediaGuideView
 */
public class DetailMediaGuideComponent extends DetailBaseComponent implements IDetailMediaService {
    public static final String TAG = "DetailMediaGuideComponent";
    /**
     * Delay in milliseconds (5 s) before either guide view's pending runnable fires; both the
     * check runnable and the direct-dismiss runnable are posted with it.
     */
    private static final int DELAY_DISMISS_MEDIA_GUIDE_VIEW = 5000;
    /**
     * SharedPreferences file holding the beginner-guide flag, one int under each key supplied by
     * the playing context.
     */
    public static final String SP_MEDIA_GUIDE_NAME = "detail_video";
    /**
     * 上一个播放的视频是否为高亮视频
     */
    private boolean mLastIsHighLight;
    /**
     * Program id seen by the previous beforeVideoPlay call; it is compared with the next call's id
     * to detect replaying the same highlighted program.
     */
    private String mProgramId;

    /**
     * Taken from the manager in onInit and may stay null, so every post and remove first checks
     * it.
     */
    private Handler mainHandler;
    /**
     * 获取到的历史播放记录，缓存在这里，展示次集信息时使用
     */
    private VodContentDetailResp.VideoSourceItem mHistoryItem;
    /**
     * Set by beforePlayHistory and cleared when the history lookup succeeds or fails; while set,
     * beforeVideoPlay and onSwitchScreenStatus dismiss the view instead of showing it.
     */
    private boolean mPreparePlayHistory;

    /**
     * Posted after the info view is shown; when it fires it dismisses the view and may chain to
     * the beginner guide.
     */
    private final Runnable mCheckDismissRunnable = this::checkDismissMediaGuideView;
    /**
     * Posted after the beginner guide is shown; it only dismisses.
     */
    private final Runnable mDirectDismissRunnable = this::directDismissMediaGuideView;

    @Override
    public void onInit(IComponentManager manager) {
        // Resets the history and highlight state so each init starts without leftovers, then
        // registers this instance as the IDetailMediaService that other components look up.
        super.onInit(manager);
        if (mManager != null) {
            mainHandler = mManager.getMainHandler();
        }

        mHistoryItem = null;
        mPreparePlayHistory = false;
        mLastIsHighLight = false;

        registerComponentService(IDetailMediaService.class, this);
    }

    @Override
    public void beforePlayHistory() {
        LogUtil.i(TAG, "beforePlayHistory: ", mPreparePlayHistory);
        super.beforePlayHistory();
        //开始播历史
        mPreparePlayHistory = true;
    }

    @Override
    public void onHistoryVideoInfoSuccess(VodContentDetailResp.VideoSourceItem item) {
        super.onHistoryVideoInfoSuccess(item);
        LogUtil.i(TAG, "onHistoryVideoInfoSuccess: ", mPreparePlayHistory);
        // Cached for the next showMediaInfoGuideView, which passes it to the view once; clearing
        // the flag lets the following beforeVideoPlay show the info view again.
        mHistoryItem = item;

        mPreparePlayHistory = false;
    }

    @Override
    public void onHistoryVideoInfoFailed() {
        LogUtil.i(TAG, "onHistoryVideoInfoFailed: ", mPreparePlayHistory);
        super.onHistoryVideoInfoFailed();
        mHistoryItem = null;
        // When history was pending and fails in full screen, this branch shows the info view;
        // otherwise any visible guide is dismissed.
        if (mPreparePlayHistory && isFullScreenStatus()) {
            //没有历史记录，展示次集信息提示
            showMediaInfoGuideView();
        } else {
            directDismissMediaGuideView();
        }
        // Cleared only after the branch above, because that branch reads it.
        mPreparePlayHistory = false;
    }

    /**
     * 视频播放前处理
     *
     * @param basePlayInfo  video info
     * @param fromVideoList 是否从视频列表切换播放
     */
    @Override
    public void beforeVideoPlay(BasePlayInfo basePlayInfo, boolean fromVideoList, boolean needPlayHistory, long position) {
        super.beforeVideoPlay(basePlayInfo, fromVideoList, needPlayHistory, position);
        boolean isHightlight = false;
        String programId = "";
        if (basePlayInfo != null) {
            programId = basePlayInfo.getProgramId();
            isHightlight = basePlayInfo.isHighLight();
        }
        // The cached history item belongs to the program it came from; for example, cached
        // media_id "A" with the new program "B" drops it, so another program's history never
        // reaches the info view.
        if (mHistoryItem != null && !TextUtils.equals(programId, mHistoryItem.media_id)) {
            LogUtil.i(TAG, "resetHistoryInfo");
            mHistoryItem = null;
        }
        LogUtil.d(TAG, "beforeVideoPlay showMediaInfoGuideView ", mProgramId, " ", programId
                , " mPlayHistory:", mPreparePlayHistory, " isHighLight:", isHightlight
                , " mLastIsHighLight:", mLastIsHighLight);

        //do not show MediaInfoGuideView when the last program is highlight and will play highlight again
        if (mLastIsHighLight && TextUtils.equals(mProgramId, programId) && fromVideoList && isFullScreenStatus()) {
            // Replaying the same highlighted program from the video list in full screen leaves the
            // guide view untouched: it is neither shown again nor dismissed.
            LogUtil.i(TAG, "beforeVideoPlay, ", "mLastIsHighLight && TextUtils.equals(mProgramId, programId)"
                    + " && fromVideoList && isFullScreenStatus()");
        } else if (mPreparePlayHistory || !isFullScreenStatus() || !fromVideoList) {
            // History pending, not full screen, or a switch that did not come from the list: the
            // view is hidden and both timers are cancelled.
            directDismissMediaGuideView();
        } else {
            // Only full-screen list switches with no history pending reach this point.
            showMediaInfoGuideView();
        }
        // Stored after the decision, because the check above must compare against the previous
        // video, not this one.
        mLastIsHighLight = isHightlight;
        mProgramId = programId;
    }

    @Override
    public void onSwitchScreenStatus(StatusManager.ScreenStatus screenStatus, boolean configurationNeedHalfScreen) {
        super.onSwitchScreenStatus(screenStatus, configurationNeedHalfScreen);
        LogUtil.i(TAG, "onSwitchScreenStatus, mPlayHistory: ", mPreparePlayHistory);
        //正在准备播放历史时不显示下一集的信息
        if (mPreparePlayHistory) {
            directDismissMediaGuideView();
        } else if (screenStatus == StatusManager.ScreenStatus.FULL_SCREEN) {
            LogUtil.d(TAG, "onSwitchScreenStatus showMediaInfoGuideView");
            showMediaInfoGuideView();
        } else {
            directDismissMediaGuideView();
        }
    }

    /**
     * Pixel widths loaded from dimension resources in onStart; they stay 0 until then.
     * showMediaInfoGuideView picks one of them by guide type.
     */
    int mediaInfoContainerWith;
    int miniVideoMediaInfoContainerWith;

    @Override
    public void onStart() {
        super.onStart();
        mediaInfoContainerWith = ResourceUtils.getDimen(R.dimen.dimen_730);
        miniVideoMediaInfoContainerWith = ResourceUtils.getDimen(R.dimen.dimen_534);
    }

    @Override
    public void onRelease() {
        // Removes the service registered in onInit before the base release runs.
        unregisterComponentService(IDetailMediaService.class);
        super.onRelease();
    }

    @Override
    public boolean onDispatchKeyEvent(KeyEvent event) {
        int code = event.getKeyCode();
        // Only ACTION_DOWN is handled here; key-up events and unhandled keys fall through to the
        // base class.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            IDetailSeekBarService seekBarService = getComponentService(IDetailSeekBarService.class);
            // While the seek bar is visible, every key, Back included, goes to the base class so
            // this component never handles it.
            if (seekBarService != null && seekBarService.isViewShow()) {
                //SeekBar显示的时候不处理上下键逻辑
                return super.onDispatchKeyEvent(event);
            }
            // Back consumes the event only when a guide view was actually dismissed or replaced by
            // the beginner guide; otherwise it returns false and the event continues.
            if (code == KeyEvent.KEYCODE_BACK) {
                //可展示新用户引导时，先关闭次集信息再展示引导
                if (canShowBeginnerGuide() && isFullScreenStatus()) {
                    // The pending check runnable is cancelled so it cannot run a second time after
                    // this manual dismissal.
                    if (mainHandler != null) {
                        mainHandler.removeCallbacks(mCheckDismissRunnable);
                    }
                    return checkDismissMediaGuideView();
                }
                return directDismissMediaGuideView();
            } else if (code == KeyEvent.KEYCODE_DPAD_DOWN) {
                // Held keys repeat; the repeats are consumed without switching, so one press moves
                // exactly one item.
                if (event.getRepeatCount() > 0) {
                    return true;
                }
                // Down dismisses the guide and moves forward, and up below mirrors it backwards;
                // both always consume the event.
                directDismissMediaGuideView();
                switchNextVideo(needOnKeySwitchEpisode());
                return true;
            } else if (code == KeyEvent.KEYCODE_DPAD_UP) {
                if (event.getRepeatCount() > 0) {
                    return true;
                }
                directDismissMediaGuideView();
                switchPreviousVideo(needOnKeySwitchEpisode());
                return true;
            }
        }

        return super.onDispatchKeyEvent(event);
    }

    /**
     * 配置并且展示次集播放信息及提示
     */
    private void showMediaInfoGuideView() {
        // The view is shown only if the manager, the playing context, the view manager and the
        // view all exist; if any is missing it returns without showing anything.
        if (mManager == null || mPlayingContext == null) {
            return;
        }
        IViewManager viewManager = mManager.getViewManager();
        if (viewManager == null) {
            return;
        }

        boolean lastMedia = isLastMedia();
        // Read before getView so that a view already on screen is only refreshed and not shown a
        // second time.
        boolean isShown = viewManager.isViewShown(this, IDetailMediaGuideView.class);

        IDetailMediaGuideView view = viewManager.getView(this, IDetailMediaGuideView.class);
        if (view == null) {
            LogUtil.e(TAG, "showMediaInfoGuideView IDetailMediaGuideView is null");
            return;
        }

        View playNextVideoView = view.getPlayNextVideoView();
        if (playNextVideoView != null) {
            // A new listener replaces the old one on every show; a click dismisses the guide, then
            // advances the same way the down key does.
            playNextVideoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.i(TAG, "onClick ");
                    directDismissMediaGuideView();
                    switchNextVideo(needOnKeySwitchEpisode());
                }
            });
        }

        view.handleDetailPlayingContext(mPlayingContext);
        // The mini-video guide type uses the width loaded from dimen_534 and every other type uses
        // the one from dimen_730; the height wraps its content.
        view.updateMediaInfoLayoutParams(
                mPlayingContext.getMediaInfoGuideType() == IDetailPlayingContext.MEDIA_INFO_GUIDE_TYPE.MINI_VIDEO ? miniVideoMediaInfoContainerWith : mediaInfoContainerWith,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        view.updateMediaInfoByType(mPlayingContext.getMediaInfoGuideType() == IDetailPlayingContext.MEDIA_INFO_GUIDE_TYPE.MINI_VIDEO);

        BasePlayInfo playInfo = getPlayerVideoInfo();
        boolean isHightlight = false;
        if (playInfo != null) {
            isHightlight = playInfo.isHighLight();
        }
        // The cached history item is passed once and then cleared, so later shows render without
        // it until a new history result arrives.
        view.updateMediaInfoGuideView(lastMedia, mHistoryItem, isHightlight);
        mHistoryItem = null;
        if (!isShown) {
            viewManager.showView(this, IDetailMediaGuideView.class, view);
        }

        // The check timer restarts on every show, so the view goes away 5 s after its latest
        // update, not its first.
        if (mainHandler != null) {
            mainHandler.removeCallbacks(mCheckDismissRunnable);
            mainHandler.postDelayed(mCheckDismissRunnable, DELAY_DISMISS_MEDIA_GUIDE_VIEW);
        }
    }

    private boolean isLastMedia() {
        // Returns true when the current media index is the last index of the current channel's
        // media list; for example, with 8 items, index 7 is last. A missing channel counts as not
        // last.
        DetailDataManager detailDataManager = mPlayingContext.obtainDetailDataManager();
        int channelIndex = detailDataManager.getCurrentChannelIndex();
        DetailChannelData detailChannelData = detailDataManager.getChannelDataByPosition(channelIndex);
        if (detailChannelData == null) {
            return false;
        }
        int mediaIndex = detailDataManager.getCurrentMediaIndex();
        return mediaIndex == detailChannelData.mediaList.size() - 1;
    }

    private void showBeginnerGuideView() {
        if (mManager == null) {
            return;
        }

        IViewManager viewManager = mManager.getViewManager();
        if (viewManager == null) {
            return;
        }

        // Fills and shows the beginner guide only when no guide view is visible. The flag is
        // recorded only if showView reports success, so a failed show leaves the guide eligible.
        // The dismiss timer below is re-armed either way.
        if (!viewManager.isViewShown(this, IDetailMediaGuideView.class)) {
            IDetailMediaGuideView view = viewManager.getView(this, IDetailMediaGuideView.class);
            if (view == null) {
                LogUtil.e(TAG, "IDetailMediaGuideView is null");
                return;
            }
            view.handleDetailPlayingContext(mPlayingContext);
            view.updateBeginnerGuideView();
            if (viewManager.showView(this, IDetailMediaGuideView.class, view)) {
                recordBeginnerGuideShow();
            }

        }

        if (mainHandler != null) {
            mainHandler.removeCallbacks(mDirectDismissRunnable);
            mainHandler.postDelayed(mDirectDismissRunnable, DELAY_DISMISS_MEDIA_GUIDE_VIEW);
        }
    }

    private boolean checkDismissMediaGuideView() {
        // Runs from the check timer or from Back. If a guide view is visible it is dismissed; when
        // the beginner guide is allowed in full screen, that guide takes its place and true is
        // returned. Every other case returns false, even after a dismissal.
        IViewManager viewManager = mManager.getViewManager();
        if (viewManager == null) {
            return false;
        }

        if (viewManager.isViewShown(this, IDetailMediaGuideView.class)) {
            viewManager.dismissView(this, IDetailMediaGuideView.class);

            //切换新用户引导需要全屏模式，非全屏不展示
            if (canShowBeginnerGuide() && isFullScreenStatus()) {
                showBeginnerGuideView();
                return true;
            }
        }

        return false;
    }

    private boolean directDismissMediaGuideView() {
        LogUtil.i(TAG, "directDismissMediaGuideView");

        // Both timers are cancelled first so no pending runnable can dismiss a later view or chain
        // to the beginner guide. The return value tells whether a view was actually visible.
        if (mainHandler != null) {
            mainHandler.removeCallbacks(mCheckDismissRunnable);
            mainHandler.removeCallbacks(mDirectDismissRunnable);
        }

        if (mManager == null || mManager.getViewManager() == null) {
            return false;
        }

        IViewManager viewManager = mManager.getViewManager();
        boolean isShown = viewManager.isViewShown(this, IDetailMediaGuideView.class);
        if (isShown) {
            viewManager.dismissView(this, IDetailMediaGuideView.class);
        }

        return isShown;
    }

    private boolean canShowBeginnerGuide() {
        LogUtil.d(TAG, "canShowBeginnerGuide");
        // Allowed only with a non-empty key from the playing context, a stored value other than 1
        // under that key (an absent key reads as 0), and tile info present.
        String beginnerMediaGuideKey = "";
        if (mPlayingContext != null) {
            beginnerMediaGuideKey = mPlayingContext.getBeginnerMediaGuideSpKey();
        }

        if (TextUtils.isEmpty(beginnerMediaGuideKey)) {
            return false;
        }

        Context context = PublicBusinessResManager.getContext(null);
        SharedPreferences sharedPreferences =
                context.getSharedPreferences(SP_MEDIA_GUIDE_NAME, Context.MODE_PRIVATE);

        int count = sharedPreferences.getInt(beginnerMediaGuideKey, 0);

        TileShowBean tileShowBean = mPlayingContext.getTileInfo();
        LogUtil.d(TAG, "canShowBeginnerGuide: ", count, tileShowBean);

        //1：已展示过新用户引导  0：没有
        return (count != 1) && tileShowBean != null;
    }

    private void recordBeginnerGuideShow() {
        LogUtil.d(TAG, "recordBeginnerGuideShow");
        // Writes 1 under the same key that canShowBeginnerGuide reads, using apply so the write is
        // asynchronous; an empty key skips the write.
        String beginnerMediaGuideKey = "";
        if (mPlayingContext != null) {
            beginnerMediaGuideKey = mPlayingContext.getBeginnerMediaGuideSpKey();
        }

        if (TextUtils.isEmpty(beginnerMediaGuideKey)) {
            LogUtil.i(TAG, "recordBeginnerGuideShow failed, beginnerMediaGuideSpKey is empty");
            return;
        }

        Context context = PublicBusinessResManager.getContext(null);
        SharedPreferences sharedPreferences =
                context.getSharedPreferences(SP_MEDIA_GUIDE_NAME, Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            //1：已展示过新用户引导  0：没有
            sharedPreferences.edit().putInt(beginnerMediaGuideKey, 1).apply();
        }
    }

    @Override
    public void onViewDismissed(Class clazz, IPlayerComponentView view) {
        // After every view-dismissed callback, asks the resolution logo service, when registered,
        // to show its icon again.
        super.onViewDismissed(clazz, view);
        IDetailResolutionLogoService resolutionLogoService = getComponentService(IDetailResolutionLogoService.class);
        if (resolutionLogoService != null) {
            resolutionLogoService.showResolutionIcon();
        }
    }

    /**
     * 切换到下一个视频，已是最后一个时给出toast提示
     */
    @Override
    public void switchNextVideo(boolean needSwitchEpisode) {
        // Also reached from the play-next button in the info view.
        LogUtil.d(TAG, "switchNextVideo needSwitchEpisode : ", needSwitchEpisode);
        if (mPlayingContext == null) {
            return;
        }
        //需要切集时优先切换到下一集，切集失败再播放下一个视频
        if (needSwitchEpisode && switchEpisode(true)) {
            return;
        }
        // A false result from the playing context means there is nothing after the current video,
        // so the user gets a toast instead.
        if (!mPlayingContext.playNextVideo()) {
            JuToast.showToast(getContext(), ResourceUtils.getString(R.string.pub_imp_already_last_media), 1);
        }
    }

    /**
     * 切换到上一个视频，已是第一个时给出toast提示
     */
    @Override
    public void switchPreviousVideo(boolean needSwitchEpisode) {
        // Mirror of switchNextVideo: the episode switch is tried first, then the playing context's
        // previous video, with a toast when there is none.
        LogUtil.d(TAG, "switchPreviousVideo needSwitchEpisode : ", needSwitchEpisode);
        if (mPlayingContext == null) {
            return;
        }
        if (needSwitchEpisode && switchEpisode(false)) {//需要切集时优先切换到上一集，切集失败再播放上一个视频
            return;
        }
        if (!mPlayingContext.playPreviousVideo()) {
            JuToast.showToast(getContext(), ResourceUtils.getString(R.string.pub_imp_already_first_media), 1);
        }
    }

    /**
     * 跳上集 / 下集
     *
     * @param isNext true 下集 / false 上集
     * @return true: 跳集成功 / false: 不可跳
     */
    private boolean switchEpisode(boolean isNext) {
        // Moves between episodes of one title using its detail response. A false result at any
        // step sends the caller to the next or previous video instead.
        LogUtil.d(TAG, "switchVideo: playNext = " + isNext);
        if (mPlayingContext == null || mManager == null) {
            LogUtil.e(TAG, "switchVideo: mPlayingContext is null");
            return false;
        }
        VideoDetailDataManager detailDataManager = mPlayingContext.getVideoDetailDataManager();
        VodContentDetailResp detailResp = detailDataManager.getDetailResp();
        if (detailResp == null) {
            LogUtil.d(TAG, "switchVideo: detailResp is null");
            return false;
        }
        //显示的集数
        int videoTotal = detailResp.video_total;
        // When a series bean is present, its video total overrides the response's video_total.
        DetailVideoSeriesManager videoSeriesManger = detailDataManager.getVideoSeriesManger();
        if (videoSeriesManger != null) {
            SeriesVideoBean seriesVideoBean = videoSeriesManger.getSeriesVideoBean();
            if (seriesVideoBean != null) {
                videoTotal = seriesVideoBean.getVideoTotal();
            }
        }
        int currentPlayingIndex = detailDataManager.getPlayingIndex();
        LogUtil.d(TAG, "switchVideo: videoTotal=", videoTotal, ",currentPlayingIndex=", currentPlayingIndex);
        BasePlayInfo videoInfo = getPlayerVideoInfo();
        // Highlight clips are never switched by episode, so the caller falls back to the next or
        // previous video.
        if (videoInfo != null && videoInfo.isHighLight()) {
            LogUtil.d(TAG, "switchVideo: videoInfo is highLight");
            return false;
        }
        //dataManager中未保存播放中的集数时，使用videoInfo中的集数
        if (currentPlayingIndex < 0 && videoInfo != null) {
            // A negative index means the data manager has not stored a playing episode, so the
            // episode index from the player info is used.
            currentPlayingIndex = videoInfo.getEpisodeIndex();
        }
        // The sort value, total and current index go to VideoDetailUtils, which decides both
        // whether the current episode is at the edge and which index comes next or before, so the
        // direction of travel depends on sort.
        int sort = detailResp.sort;
        boolean isEdgeVideo;
        if (isNext) { //下集
            isEdgeVideo = VideoDetailUtils.isLastVideoComplete(sort, videoTotal, currentPlayingIndex);
        } else {//上集
            isEdgeVideo = VideoDetailUtils.isFirstVideo(sort, videoTotal, currentPlayingIndex);
        }
        LogUtil.d(TAG, "switchVideo: isEdgeVideo=", isEdgeVideo, ",sort=", sort);
        if (isEdgeVideo) {
            return false;
        }
        int willPlayingIndex;
        if (isNext) {
            willPlayingIndex = VideoDetailUtils.getNextPlayingIndex(sort, videoTotal, currentPlayingIndex);
        } else {
            willPlayingIndex = VideoDetailUtils.getPreviousPlayingIndex(sort, videoTotal, currentPlayingIndex);
        }
        LogUtil.d(TAG, "switchVideo: willPlayingIndex=", willPlayingIndex);
        // If no source item exists for the computed index, it returns false so the caller can fall
        // back.
        VodContentDetailResp.VideoSourceItem item = detailDataManager.getVideoSourceItem(willPlayingIndex);
        if (item == null) {
            return false;
        }
        // Plays the chosen episode in place, keeping the current container, screen state and video
        // view.
        detailDataManager.playSelectVideo(mManager.getContext(), item, willPlayingIndex,
                mPlayerContainer, isFullScreenStatus(), getVideoView(), true, getPageTypeCode());
        LogUtil.d(TAG, "switchVideo: playSelectVideo success");
        return true;
    }

    /**
     * 页面类型为121时，按键需要切换剧集
     */
    private boolean needOnKeySwitchEpisode() {
        // Only page type 121 makes the keys and the play-next button prefer episode switching;
        // every other page type goes straight to the next or previous video.
        return mPlayingContext != null
                && mPlayingContext.getPageType() == 121L;
    }
}

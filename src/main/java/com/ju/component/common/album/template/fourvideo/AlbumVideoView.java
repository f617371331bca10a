/*
 * Plays a list of videos inside a view, turning each list item into a MediaInfo and driving one
 * HIVideoView that is created on the first play and reused afterwards. A data setter must run
 * before videoPlay, because videoPlay returns early when no current item is set. Player callbacks
 * keep mPlayerInfo up to date, switch the poster and overlay scene, save per-URL positions in a
 * map shared by every instance, and preload the next item. A 10-second error runnable stops
 * playback unless a callback cancels it first. Listener events report list indexes and positions
 * in whole seconds, and voice commands route through mRespondAction.
 */
package com.ju.component.common.album.template.fourvideo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;

import com.ju.component.common.video.base.bean.ESportsVideoListItem;
import com.ju.component.common.video.base.util.UtilTools;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceAction;
import com.ju.lib.voiceinteraction.logic.VoiceMessage;
import com.ju.middleware.ui.dialog.AbsDialogPlayerCallback;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;
import com.ju.video.play.HIVideoView;
import com.ju.video.play.interfaces.IPlayerController;
import com.ju.video.play.model.ErrorInfo;
import com.ju.video.play.model.MediaInfo;
import com.ju.video.play.model.PlayerInfo;
import com.ju.video.preload.PreloadHelper;
import com.ju.video.util.SystemTime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements VoiceAction.IResponable so that voice commands reach this view through
 * getRespondAction and mRespondAction rather than through the base class's own handler.
 */
public class AlbumVideoView extends AlbumVideoViewBase implements VoiceAction.IResponable {

    private static final String TAG = "AlbumVideoView";

    //延迟后自动切换下一个视频播放的时间
    private static final int TIME_PLAY_DELAY = 1500;
    /**
     * Mirror of the player's status, written by mPlayerCallback and read by the pause, network,
     * screen and voice logic; its state field only changes after the switch in onStateChanged has
     * run.
     */
    private final PlayerInfo mPlayerInfo = new PlayerInfo();
    /**
     * Index in this list is the index passed to every CommonVideoViewListener call; indexOf
     * returns -1 when the current item is not in the list.
     */
    private final ArrayList<MediaInfo> mMediaInfoList = new ArrayList<>();
    /**
     * Static, so every AlbumVideoView shares the same URL-to-position map; positions are the
     * player's millisecond values and are removed when a video reaches state 7.
     */
    private static Map<String, Integer> mVideoPlayRecord = new HashMap<>();

    private MediaInfo mCurMediaInfo;
    private HIVideoView mHIVideoView;
    /**
     * Set when a video is started and cleared on state 4, error, timeout or stop, so
     * videoLaunchEnd fires at most once per start.
     */
    private boolean isVideoStart = false;
    private boolean isEnabledVideoPlayRecord = false;
    /**
     * Guards preloadNextVideo so it queues one preload per video; onFirstFrameStart clears it for
     * the next video.
     */
    private boolean mHasPreloadNextVideo;

    private CommonVideoViewListener mCommonVideoViewListener;

    /**
     * Start timestamp used to compute the launch duration reported on state 4.
     */
    private long mVideoStartTime;

    private long mTimePrePared;
    private long mTimeStartPlay;


    /**
     * Receives playback events; index arguments are positions in mMediaInfoList and position
     * arguments are in seconds, taken as the millisecond position divided by 1000.
     */
    public interface CommonVideoViewListener {
        void videoFirstFlameStart();

        void videoLaunchEnd(int index, long duration);

        void videoSizeChanged(int index);

        void videoStart(int index);

        void videoStop(int index, int position);

        void videoSwitch(int oldIndex, int state, int position, int newIndex, boolean fromUser);
    }

    public AlbumVideoView(Context context) {
        super(context);
    }

    public AlbumVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCommonVideoViewListener(CommonVideoViewListener commonVideoViewListener) {
        this.mCommonVideoViewListener = commonVideoViewListener;
    }

    /**
     * Timeout posted by videoPlay and cancelled by states -1, 4, 5 and 6. If none of those arrive
     * within 10 s, it shows the poster, stops the player and reports videoStop. mPlayerInfo is
     * reset before the position is read, so the value reported is the one left by reset.
     */
    private Runnable mPlayErrorRunnable = new Runnable() {
        @Override
        public void run() {
            displayPoster(true);
            if (mHIVideoView != null) {
                ViewGroup subVideoViewContainer = getVideoViewContainer();
                // Stops the player only while it sits in this view's container; when it has
                // another parent, it is left playing.
                if (subVideoViewContainer.equals(mHIVideoView.getParent())) {
                    mPlayerInfo.reset();
                    mHIVideoView.stop(false);
                }
            }
            isVideoStart = false;
            if (mCommonVideoViewListener != null && mCurMediaInfo != null) {
                Log.d(TAG, "CEXX" + "-mCommonVideoViewListener.videoStop-" + "error");
                mCommonVideoViewListener.videoStop(mMediaInfoList.indexOf(mCurMediaInfo), mPlayerInfo.position / 1000);
            }
        }
    };

    /**
     * On reconnect, resumes only when the app is visible, this view is on screen and the recorded
     * state is not 5. On disconnect, pauses only when the state is 5.
     */
    @Override
    protected void changedNetwork(boolean hasNetwork) {
        if (mHIVideoView != null) {
            if (hasNetwork) {
                if (ViewUtils.isAppVisibleToUser(getContext()) && UtilTools.isViewInScreen(this) &&
                        mPlayerInfo.state != 5) {
                    mHIVideoView.start();
                }
            } else {
                if (mPlayerInfo.state == 5) {
                    mHIVideoView.pause();
                }
            }
        }
    }

    /**
     * Leaving full screen restarts the player unless the state is already 5. Entering full screen
     * only notifies videoSizeChanged with the current index.
     */
    @Override
    protected void changeScreen(boolean isToFullScreen) {
        if (!isToFullScreen) {
            if (mHIVideoView != null) {
                if (mPlayerInfo.state != 5) {
                    mHIVideoView.start();
                }
            }
        } else if (mCommonVideoViewListener != null) {
            mCommonVideoViewListener.videoSizeChanged(mMediaInfoList.indexOf(mCurMediaInfo));
        }
    }

    @Override
    public void setLayoutParams(final ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        Log.d(TAG, "CEXX" + "-setLayoutParams");
        // The resize is posted so it runs after this call returns, reading the container's layout
        // params at that later time; nothing happens if the player or the container is null.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                final ViewGroup mVideoViewContainer = getVideoViewContainer();
                if (mHIVideoView != null && mVideoViewContainer != null) {
                    mHIVideoView.resize(mVideoViewContainer, mVideoViewContainer.getLayoutParams());
                }
            }
        });
    }

    /**
     * Toggles on the recorded state: pauses when it is 5 and calls start in every other state.
     */
    @Override
    protected void videoPauseOrResume() {
        if (mHIVideoView != null) {
            if (mPlayerInfo.state == 5) {
                mHIVideoView.pause();
            } else {
                mHIVideoView.start();
            }
        }
    }

    @Override
    protected void videoSeek(int progress) {
        if (mHIVideoView != null) {
            mHIVideoView.seek(progress);
        }
    }

    /**
     * Ignores indexes outside the list and does nothing before the first videoPlay has created the
     * player. For example, with 4 items, index 4 is ignored and index 2 switches playback.
     */
    @Override
    protected void recommendListChecked(int checkedIndex) {
        Log.d(TAG, "CEXX" + "-recommendListChecked-position" + " : " + checkedIndex);
        int size = mMediaInfoList.size();
        if (checkedIndex >= 0 && checkedIndex < size) {
            if (mHIVideoView != null) {
                // Defaults to 0 when nothing is current, but videoSwitch is only called when there
                // is a current item.
                int oldIndex = 0;
                if (mCurMediaInfo != null) {
                    oldIndex = mMediaInfoList.indexOf(mCurMediaInfo);
                }
                // Re-arms the launch timer so the next state 4 reports how long the new item took
                // to start.
                isVideoStart = true;
                mVideoStartTime = SystemTime.currentTimeMillis();
                if (mCommonVideoViewListener != null && mCurMediaInfo != null) {
                    Log.d(TAG, "CEXX" + "-mCommonVideoViewListener.videoSwitch");
                    // Reports the outgoing item's state and position before reset and stop clear
                    // them. For example, a position of 65432 ms is reported as 65 s, with fromUser
                    // false.
                    mCommonVideoViewListener.videoSwitch(oldIndex, mPlayerInfo.state,
                            mPlayerInfo.position / 1000, checkedIndex, false);
                }
                mPlayerInfo.reset();
                mHIVideoView.stop(false);
                mCurMediaInfo = mMediaInfoList.get(checkedIndex);
                String url = mCurMediaInfo.findBestUrl("21");
                Integer time = mVideoPlayRecord.get(url);
                mHIVideoView.setMedia(mCurMediaInfo);
                mHIVideoView.start();
                displayPoster(false);
                displayByScene(0);
            }
        }
    }

    public void setEnabledVideoPlayRecord(boolean enabled) {
        this.isEnabledVideoPlayRecord = enabled;
    }

    public int getVideoState() {
        return mPlayerInfo != null ? mPlayerInfo.state : -1;
    }

    /**
     * Turns player callbacks into poster and scene updates and listener events. One instance is
     * handed to the player on every videoPlay through setDialog.
     */
    private AbsDialogPlayerCallback mPlayerCallback = new AbsDialogPlayerCallback() {
        @Override
        public void onStateChanged(IPlayerController player, int state, ErrorInfo extra) {
            super.onStateChanged(player, state, extra);
            Log.d(TAG, "CEXX" + "-IPlayerCallback-onStateChanged" + "-state:" + state + "-extra:" + extra);
            // Inside the switch, mPlayerInfo.state still holds the previous state, because the new
            // value is stored only after it.
            switch (state) {
                // Error state: cancels the timeout, shows the poster and reports videoStop with
                // the last known position.
                case -1:
                    if (mPlayErrorRunnable != null) {
                        mHandler.removeCallbacks(mPlayErrorRunnable);
                    }
                    displayPoster(true);
                    isVideoStart = false;
                    if (mCommonVideoViewListener != null && mCurMediaInfo != null) {
                        Log.d(TAG, "CEXX" + "-mCommonVideoViewListener.videoStop-" + "error");
                        mCommonVideoViewListener.videoStop(mMediaInfoList.indexOf(mCurMediaInfo),
                                mPlayerInfo.position / 1000);
                    }
                    break;
                case 3:
                    displayByScene(1);
                    break;
                // Cancels the timeout. When a start is pending, reports the launch time in whole
                // seconds, for example 2750 ms becomes 2. isVideoStart is then cleared so later
                // state-4 callbacks report nothing.
                case 4:
                    if (mPlayErrorRunnable != null) {
                        mHandler.removeCallbacks(mPlayErrorRunnable);
                    }
                    displayByScene(1);

                    if (isVideoStart && mCommonVideoViewListener != null && mCurMediaInfo != null) {
                        long curPlayTime = SystemTime.currentTimeMillis();
                        long videoDuration = curPlayTime - mVideoStartTime;
                        Log.d(TAG, "CEXX" + "-mCommonVideoViewListener.videoLaunchEnd-" + "duration : " + videoDuration);
                        int curVideoIndex = -1;
                        if (null != mMediaInfoList && null != mCurMediaInfo) {
                            curVideoIndex = mMediaInfoList.indexOf(mCurMediaInfo);
                        }
                        mCommonVideoViewListener.videoLaunchEnd(curVideoIndex, videoDuration / 1000);
                    }
                    isVideoStart = false;

                    break;
                // Cancels the timeout and hides the poster. State 5 is also the state the pause
                // and voice logic treat as pausable.
                case 5:
                    if (mPlayErrorRunnable != null) {
                        mHandler.removeCallbacks(mPlayErrorRunnable);
                    }
                    displayPoster(false);
                    displayByScene(2);
                    break;
                // State 6 is the state in which a voice play command resumes playback.
                case 6:
                    if (mPlayErrorRunnable != null) {
                        mHandler.removeCallbacks(mPlayErrorRunnable);
                    }
                    displayByScene(3);
                    break;
                // The finished item's saved position is dropped so it is not kept, and after
                // TIME_PLAY_DELAY (1500 ms) setCheckedPositionNext is called on this view.
                case 7:
                    //清空视频播放记录
                    if (mCurMediaInfo != null && !TextUtils.isEmpty(mCurMediaInfo.findBestUrl("21"))) {
                        String url = mCurMediaInfo.findBestUrl("21");
                        mVideoPlayRecord.remove(url);
                    }
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setCheckedPositionNext();
                        }
                    }, TIME_PLAY_DELAY);
                    break;
                default:
                    break;
            }
            mPlayerInfo.state = state;
            mPlayerInfo.error.set(extra);

        }

        // Runs for every progress tick: updates the seek bar and mPlayerInfo, saves the position
        // for the current URL only when it is above 0 so a zero tick never overwrites it, then
        // checks whether to preload.
        @Override
        public void onPositionChanged(IPlayerController player, int duration, int position) {
            Log.d(TAG, "CEXX" + "-IPlayerCallback-onPositionChanged" + "-duration:" + duration + "-position:" +
                    position);
            setSeekBarProgressMax(duration);
            setSeekBarProgress(position);
            mPlayerInfo.duration = duration;
            mPlayerInfo.position = position;
            String url = mCurMediaInfo.findBestUrl("21");
            if (position > 0) {
                mVideoPlayRecord.put(url, position);
            }

            //当前播放缓存下一个视频
            preloadNextVideo(duration, position);
        }

        // Buffering start shows scene 1 and its end shows scene 2, the same pairing used for
        // seeking below.
        @Override
        public void onBufferingChanged(IPlayerController player, boolean start, int progress) {
            Log.d(TAG, "CEXX" + "-IPlayerCallback-onBufferingChanged" + "-start:" + start + "-percent:" +
                    progress);
            mPlayerInfo.buffering = start;
            mPlayerInfo.bufferingPercent = progress;
            if (start) {
                displayByScene(1);
            } else {
                displayByScene(2);
            }
        }

        @Override
        public void onSeekStateChanged(IPlayerController player, boolean start) {
            Log.d(TAG, "CEXX" + "-IPlayerCallback-onSeekStateChanged" + "-start:" + start);
            mPlayerInfo.seeking = start;
            if (start) {
                displayByScene(1);
            } else {
                displayByScene(2);
            }
        }

        @Override
        public void onVideoSizeChanged(IPlayerController player, int width, int height) {
            Log.d(TAG, "CEXX" + "-IPlayerCallback-onVideoSizeChanged" + "-w:" + width + "-h:" + height);
            mPlayerInfo.videoWidth = width;
            mPlayerInfo.videoHeight = height;
        }

        @Override
        public void onRatioChanged(IPlayerController player, int ratio) {
            Log.d(TAG, "CEXX" + "-IPlayerCallback-onRatioChanged" + "-ratio:" + ratio);
            mPlayerInfo.ratio = ratio;
        }

        @Override
        public void onInfoMessage(IPlayerController player, int code, Object extra) {

        }

        @Override
        public void onPriceQueryBack(IPlayerController player, int price) {

        }

        @Override
        public void onSpeedSupportChanged(IPlayerController player, boolean supportSpeed, int[] speedSupported) {
            mPlayerInfo.speedSupported = speedSupported;
        }

        @Override
        public void onSpeedChanged(IPlayerController player, int speed) {
            Log.d(TAG, "CEXX" + "-IPlayerCallback-onSpeedChanged" + "-speed:" + speed);
            mPlayerInfo.speed = speed;
        }

        @Override
        public void onPreviewStateChanged(IPlayerController player, boolean preview, int durationWatch) {
            Log.d(TAG, "CEXX" + "-IPlayerCallback-onRatioChanged" + "-preview:" + preview + "-limit:" +
                    durationWatch);
            mPlayerInfo.previewing = preview;
            mPlayerInfo.previewLimit = durationWatch;
        }

        // Clears the preload flag so the video now playing can preload its successor once, then
        // forwards the first-frame event.
        @Override
        public void onFirstFrameStart(IPlayerController iPlayerController, boolean start) {
            Log.d(TAG, "CEXX" + "-IPlayerCallback-onFirstFrameStart");
            mHasPreloadNextVideo = false;
            if (mCommonVideoViewListener != null) {
                Log.d(TAG, "CEXX" + "-mCommonVideoViewListener.videoStart");
                mCommonVideoViewListener.videoFirstFlameStart();
            }
        }
    };

    /**
     * Replaces the list with exactly this one item and makes it current; the argument is not
     * null-checked, and no recommendation data is set.
     */
    public void setVideoUrlSingle(Activity activity, MediaInfo mediaInfo, String posterImgUrl) {
        mMediaInfoList.clear();
        mMediaInfoList.add(mediaInfo);
        mPlayerInfo.reset();
        mCurMediaInfo = mMediaInfoList.get(0);
        super.setPosterUrl(posterImgUrl, false);
    }
    /**
     * A null or empty list is ignored and the previous list stays. Each item becomes a MediaInfo
     * with license "URL", ratio 1 and its URL under key "21". The first item becomes current, but
     * nothing plays until videoPlay.
     */
    public void setVideoData(Activity activity, ArrayList<ESportsVideoListItem> itemList, String posterImgUrl) {
        if (itemList != null && itemList.size() > 0) {
            mMediaInfoList.clear();
            for (ESportsVideoListItem item : itemList) {
                MediaInfo mediaInfo = new MediaInfo();
                mediaInfo.license = "URL";
                mediaInfo.ratio = 1;
                mediaInfo.putUrl("21", item.getURL());
                mMediaInfoList.add(mediaInfo);
            }
            mPlayerInfo.reset();
            mCurMediaInfo = mMediaInfoList.get(0);
            super.setRecommendData(itemList);
            super.setPosterUrl(posterImgUrl, false);
        }
    }

    /**
     * Same conversion as the overload above, but without changing the poster.
     */
    public void setVideoData(Activity activity, List<ESportsVideoListItem> itemList) {
        if (itemList != null && itemList.size() > 0) {
            mMediaInfoList.clear();
            for (ESportsVideoListItem item : itemList) {
                MediaInfo mediaInfo = new MediaInfo();
                mediaInfo.license = "URL";
                mediaInfo.ratio = 1;
                mediaInfo.putUrl("21", item.getURL());
                mMediaInfoList.add(mediaInfo);
            }
            mPlayerInfo.reset();
            mCurMediaInfo = mMediaInfoList.get(0);
            super.setRecommendData(itemList);
        }
    }

    /**
     * Same as setVideoData, except each MediaInfo gets license "IFENG".
     */
    public void setIfengVideoData(Activity activity, List<ESportsVideoListItem> itemList) {
        if (itemList != null && itemList.size() > 0) {
            mMediaInfoList.clear();
            for (ESportsVideoListItem item : itemList) {
                MediaInfo mediaInfo = new MediaInfo();
                mediaInfo.license = "IFENG";
                mediaInfo.ratio = 1;
                mediaInfo.putUrl("21", item.getURL());
                mMediaInfoList.add(mediaInfo);
            }
            mPlayerInfo.reset();
            mCurMediaInfo = mMediaInfoList.get(0);
            super.setRecommendData(itemList);
        }
    }

    /**
     * Stops any current playback, then replaces any pending timeout with a new 10-second one so
     * only one is ever queued. The timeout is armed even when there is no current item and the
     * method returns early.
     */
    public void videoPlay(Activity activity) {
        mTimeStartPlay = SystemTime.currentTimeMillis();
        if (mHIVideoView != null && mCurMediaInfo != null) {
            mPlayerInfo.reset();
            mHIVideoView.stop(false);
        }
        if (mPlayErrorRunnable != null) {
            mHandler.removeCallbacks(mPlayErrorRunnable);
        }
        Log.d("checkPlayTime", ">>>>>videoPlay");
        mHandler.postDelayed(mPlayErrorRunnable, 10000);
        if (mCurMediaInfo == null) return;
        // The HIVideoView is created on the first call, reused afterwards, and placed in this view's container.
        if (mHIVideoView == null) {
            mHIVideoView = new HIVideoView(getContext());
        }
        // Re-parents the player into this view's container and rebinds the callback on every call,
        // so a player moved elsewhere comes back here.
        mHIVideoView.changeParent(getVideoViewContainer());
        mHIVideoView.setCallback(mPlayerCallback.setDialog(getContext()));
        String url = mCurMediaInfo.findBestUrl("21");
        Integer time = mVideoPlayRecord.get(url);
        mHIVideoView.setMedia(mCurMediaInfo);
        mHIVideoView.start();
        displayPoster(false);
        // Marks a pending start so the next state 4 reports videoLaunchEnd relative to this time.
        isVideoStart = true;
        mVideoStartTime = SystemTime.currentTimeMillis();
        if (mCommonVideoViewListener != null && mCurMediaInfo != null) {
            Log.d(TAG, "CEXX" + "-mCommonVideoViewListener.videoStart");
            mCommonVideoViewListener.videoStart(mMediaInfoList.indexOf(mCurMediaInfo));
        }
    }

    public static void destroy(Activity activity) {
    }

    public static void stop(Activity activity) {
    }

    /**
     * Unlike the timeout, reports the position before mPlayerInfo is reset, so the listener gets
     * the last played second.
     */
    public void videoStop() {
        displayPoster(true);
        isVideoStart = false;
        if (mCommonVideoViewListener != null && mCurMediaInfo != null) {
            Log.d(TAG, "CEXX" + "-mCommonVideoViewListener.videoStop");
            mCommonVideoViewListener.videoStop(mMediaInfoList.indexOf(mCurMediaInfo),
                    mPlayerInfo.position / 1000);
        }
        if (mHIVideoView != null) {
            ViewGroup subVideoViewContainer = getVideoViewContainer();
            if (subVideoViewContainer.equals(mHIVideoView.getParent())) {
                mPlayerInfo.reset();
                mHIVideoView.stop(false);
            }
        }
    }

    /**
     * Removes only messages with what value 5 from mHandler; posted runnables such as the timeout
     * are not touched.
     */
    public void clearHandlerMessages() {
        if (mHandler != null) {
            mHandler.removeMessages(5);
        }
    }

    public void videoPause() {
        if (mHIVideoView != null) {
            mHIVideoView.pause();
        }
    }

    public void videoResume() {
        if (mHIVideoView != null) {
            mHIVideoView.start();
        }
    }

    /**
     * 提前缓冲下一个视频
     */
    private void preloadNextVideo(int duration, int position) {
        if (mHasPreloadNextVideo) {
            return;
        }

        //视频长度大于等于5s,并且已播放大于等于1s 提前缓冲下一个视频
        if (duration >= 5000 && position >= 1000) {
            // Set before the lookup, so even when no preload is queued this video does not try
            // again until the next first frame.
            mHasPreloadNextVideo = true;
            int next = getCheckedPositionNext();
            MediaInfo nextMediaInfo = mMediaInfoList.get(next);
            LogUtil.d(TAG, "preloadNextVideo --nextMediaInfo=", nextMediaInfo != null ? nextMediaInfo.toString() : "");
            if (nextMediaInfo != null) {
                nextMediaInfo.putExtra("preloadScene", "albumPlay");
                ArrayList<MediaInfo> mediaInfos = new ArrayList<>();
                mediaInfos.add(nextMediaInfo);
                PreloadHelper.addPendingList(mediaInfos);
                LogUtil.d(TAG, "preloadNextVideo --PreloadHelper.addPendingList next=", next, ", nextMediaInfo=", nextMediaInfo);
            }
        }
    }

    /**
     * Returns this class's action set instead of the base class's, so pause and play go through
     * the state checks below.
     */
    @Override
    public VoiceAction.IRespondAction getRespondAction() {
        return mRespondAction;
    }

    /**
     * Backward, forward and skip are passed to the base class's respond action. Pause and play are
     * handled here and return true only when they post a toggle.
     */
    private VoiceAction.RespondAction mRespondAction = new VoiceAction.RespondAction() {
        @Override
        public boolean respondBackwardAction(VoiceMessage voiceMessage, Handler handler) {
            Log.d(TAG, "respondBackwardAction " + voiceMessage.getmKeyword());
            return AlbumVideoView.super.getRespondAction().respondBackwardAction(voiceMessage, handler);
        }

        @Override
        public boolean respondForwardAction(VoiceMessage voiceMessage, Handler handler) {
            Log.d(TAG, "respondForwardAction " + voiceMessage.getmKeyword());
            return AlbumVideoView.super.getRespondAction().respondForwardAction(voiceMessage, handler);
        }

        @Override
        public boolean respondSkipAction(VoiceMessage voiceMessage, Handler handler) {
            return AlbumVideoView.super.getRespondAction().respondSkipAction(voiceMessage, handler);
        }

        // Handled only in full screen and only when the recorded state is 5; the toggle is posted
        // to the given handler and the method returns true, otherwise it returns false.
        @Override
        public boolean respondPauseAction(VoiceMessage voiceMessage, Handler handler) {
            if (!isFullScreen()) {
                return false;
            }
            if (mPlayerInfo.state == 5) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        videoPauseOrResume();
                    }
                });
                return true;
            } else {
                return false;
            }
        }

        // Mirrors the pause handler: in full screen and when the state is 6, posts
        // videoPauseOrResume, which calls start because the state is not 5.
        @Override
        public boolean respondPLayAction(VoiceMessage voiceMessage, Handler handler) {
            Log.d(TAG, "respondPLayAction: " + voiceMessage.getmAction() + " isfullscreen: " + isFullScreen());
            if (!isFullScreen()) {
                return false;
            }
            if (mPlayerInfo.state == 6) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        videoPauseOrResume();
                    }
                });
                return true;
            } else {
                return false;
            }
        }
    };
}

/*
 * Shows a search ad as poster images plus an autoplaying video, in one of two layouts chosen by ad
 * type. setAdData prepares the media and loadData loads the posters. The poster listener marks
 * loading done and posts startPlayRun; play also starts on attach if it has not played yet. During
 * play, the top poster hides past 250 ms and scrolling pauses the video. A timer stops play 5 s
 * after the ad's duration, and the shown time is summed and reported on stop. Low-memory devices
 * get no video and report the show when the poster loads.
 */
package com.ju.component.search.unified.ad;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.ju.component.search.imp.R;
import com.ju.device.ability.DeviceAbility;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.glide.api.request.IRequestListener;
import com.ju.lib.utils.glide.api.request.target.ITarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;
import com.ju.video.exception.AbsPlayerCallback;
import com.ju.video.play.interfaces.IPlayerController;
import com.ju.video.play.model.ErrorInfo;
import com.ju.video.play.model.MediaInfo;

/**
 * 广告的半行/全行视频展示View
 */
public class SearchAdHalfVideoView extends SearchAdBaseView {

    private static final String TAG = "SearchAdHalf";
    /**
     * Extra milliseconds added to the ad's video duration before mStopVideoRun forces a stop; a
     * 15000 ms video is stopped 20000 ms after it starts.
     */
    private static final int VIDEO_CHECK_TIME_BUFFER = 5000;
    /**
     * Play position, in milliseconds, past which the top poster is hidden and exposure timing
     * begins.
     */
    private static final int VIDEO_PLAY_POSITION = 250;

    private ImageView mTopPosterImageView;
    private ImageView mLeftPosterImageView;
    private SearchAdRoundVideoView mRoundHIVideoView;

    private MediaInfo mMediaInfo;
    private boolean isVideoPlayed = false;
    private boolean isVideoStop = false;
    private boolean isViewHasDetached = false;
    /**
     * Last position from the player in milliseconds. State 7 and stopAd reset it to 0. It is used
     * to resume after a detach and to fill link placeholders.
     */
    private int mPlayPosition;
    /**
     * Latest state from the player callback; scroll handling and pauseVideo compare it with raw
     * state numbers.
     */
    private int playState;

    /**
     * Summed milliseconds the video was shown, added to by calculateVideoShowDuration and reported
     * on stop.
     */
    private long mVideoPlayDuration = 0;
    private boolean isLowMemoryDevice = false;
    /**
     * Elapsed-realtime when the top poster was last hidden during play; 0 means no exposure
     * interval is open.
     */
    private long mVideoPrePlayTime = 0;

    /**
     * Set by the poster listener on success or failure; startVideoPlay refuses to start until it
     * is true, so video never starts before the listened poster finishes loading.
     */
    private boolean isPostImageLoadFinish = false;

    /**
     * Posted with a delay after a poster load and after scrolling stops; each poster-load and
     * scroll-stop post removes any pending copy first, so only one start is pending.
     */
    private Runnable startPlayRun = new Runnable() {
        @Override
        public void run() {
            startVideoPlay();
        }
    };

    public SearchAdHalfVideoView(Context context, int adType) {
        super(context, adType);
    }

    @Override
    public void initView() {
        // Ad types 4 and 14 use the layout without a left poster; every other type uses the half
        // layout, which also sets mLeftPosterImageView.
        if (mAdType == 4 || mAdType == 14) {
            initNormalVideo();
        } else {
            initHalfVideo();
        }
    }

    public void initNormalVideo() {
        LayoutInflater.from(getContext()).inflate(R.layout.search_cmp_ad_video_layout,
                this);
        mTopPosterImageView = (ImageView) findViewById(R.id.search_ad_top_poster);
        mRoundHIVideoView = (SearchAdRoundVideoView) findViewById(R.id.search_ad_video);
    }

    public void initHalfVideo() {
        LayoutInflater.from(getContext()).inflate(R.layout.search_cmp_ad_half_video_layout,
                this);
        mTopPosterImageView = (ImageView) findViewById(R.id.search_ad_top_poster);
        mRoundHIVideoView = (SearchAdRoundVideoView) findViewById(R.id.search_ad_video);
        mLeftPosterImageView = (ImageView) findViewById(R.id.search_ad_left_poster);
    }

    @Override
    public void setAdData(SearchAdShowInfo mSearchAdShowInfo) {
        // Runs after the base call, as initVideo reads mSearchAdShowInfo.videoUrl.
        super.setAdData(mSearchAdShowInfo);
        initVideo();
    }

    @Override
    public void loadData() {
        // Only the poster loaded with requestListener gates play: the top poster for types 4 and
        // 14, otherwise the left poster, while the half layout's top poster loads without a
        // listener.
        if (mAdType == 4 || mAdType == 14) {
            GlideUtils.loadImageWithListener(getContext(), mSearchAdShowInfo.shelterUrl,
                    DefaultDrawable.getDrawable(getContext()), mTopPosterImageView, GlideUtils.CornerType.ALL,
                    getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_12), requestListener,
                    new ITransformation[0]);
        } else {
            GlideUtils.loadImageWithListener(getContext(), mSearchAdShowInfo.posterUrl,
                    DefaultDrawable.getDrawable(getContext()), mLeftPosterImageView, GlideUtils.CornerType.ALL,
                    getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_12), requestListener,
                    new ITransformation[0]);
            GlideUtils.loadImageView(getContext(), mSearchAdShowInfo.shelterUrl,
                    DefaultDrawable.getDrawable(getContext()), mTopPosterImageView, GlideUtils.CornerType.RIGHT,
                    getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_12),
                    new ITransformation[0]);
        }
    }

    private void initVideo() {
        // On low-memory configurations no media is set, so startVideoPlay and duration reporting
        // stay off and the show is reported from the poster load instead.
        if (DeviceAbility.INFO.isLowMemoryConfiguration()) {
            isLowMemoryDevice = true;
            LogUtil.e(TAG, "isLowMemoryConfiguration no video!");
            return;
        }
        mMediaInfo = new MediaInfo();
        mMediaInfo.license = "AD";
        mMediaInfo.type = 0;
        mMediaInfo.putUrl("21", mSearchAdShowInfo.videoUrl);
        mRoundHIVideoView.setMedia(mMediaInfo);
        mRoundHIVideoView.setCallback(mPlayerCallback);
        mRoundHIVideoView.setRatio(1);
    }

    /**
     * Synchronized with stopVideoPlay. Each guard returns without retrying, so a start attempted
     * before the poster loads is dropped and needs a later post or attach.
     */
    public synchronized void startVideoPlay() {
        LogUtil.i(TAG, "SearchAdVideoView startVideoPlay!");
        if (null == mMediaInfo) {
            LogUtil.e(TAG, "startVideoPlay mMediaInfo null!");
            return;
        }
        if (isLowMemoryDevice) {
            LogUtil.e(TAG, "startVideoPlay isLowMemoryDevice !");
            return;
        }
        if (isVideoStop) {
            LogUtil.e(TAG, "startVideoPlay isVideoStop!");
            return;
        }
        if (null == mRoundHIVideoView) {
            LogUtil.e(TAG, "startVideoPlay VideoView null!");
            return;
        }
        if (!isPostImageLoadFinish) {
            LogUtil.e(TAG, "startVideoPlay isPostImageLoadFinish false!");
            return;
        }
        // After a detach, the player gets its media and callback again and resumes from
        // mPlayPosition, unless that position already reached the video duration. This path arms
        // no forced-stop timer.
        if (isViewHasDetached) {
            if (mPlayPosition >= mSearchAdShowInfo.videoDuration) {
                // 播放位置大于视频时长
                LogUtil.e(TAG, "startVideoPlay mPlayPosition：", mPlayPosition);
                return;
            }
            LogUtil.i(TAG, "startVideoPlay isViewHasDetached reset info!");
            mRoundHIVideoView.setVisibility(View.VISIBLE);
            mRoundHIVideoView.setMedia(mMediaInfo);
            mRoundHIVideoView.setCallback(mPlayerCallback);
            mRoundHIVideoView.setRatio(1);
            isVideoPlayed = true;
            mRoundHIVideoView.start();
            // Seeks only when a position was saved; 0 means play from the start.
            if (mPlayPosition > 0) {
                mRoundHIVideoView.seek(mPlayPosition);
            }
            isViewHasDetached = false;
        } else {
            // First play: start and arm the forced stop at duration plus 5 s.
            mRoundHIVideoView.setVisibility(View.VISIBLE);
            isVideoPlayed = true;
            mRoundHIVideoView.start();
            setDelayStop();
        }
    }

    @Override
    public void destroyed() {
        try {
            LogUtil.i(TAG, "SearchAdHalfVideoView destroyed!");
            if (null != mRoundHIVideoView) {
                mRoundHIVideoView.stop();
                mRoundHIVideoView.release();
            }
            mMediaInfo = null;
            isVideoPlayed = false;
            // Clears every pending callback on mUIHandler, including startPlayRun and
            // mStopVideoRun; any throwable during teardown is logged rather than raised.
            mUIHandler.removeCallbacksAndMessages(null);
        }catch (Throwable e){
            LogUtil.e(TAG,e.getMessage(),"destroyed");
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogUtil.i(TAG, " AdVideo onAttachedToWindow!");
        // Reattaching starts play only if it has not played yet and the poster is done; within
        // this class isVideoPlayed is cleared only by destroyed.
        if (!isVideoPlayed && isPostImageLoadFinish) {
            startVideoPlay();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Marks that the next startVideoPlay must rebind the media and resume from the saved
        // position.
        isViewHasDetached = true;
        LogUtil.i(TAG, " AdVideo onDetachedFromWindow!");
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        LogUtil.i(TAG, " onScrollStateChanged onScreen restart play!");
    }

    /**
     * When scrolling becomes idle (new state 0) with the view on screen and the player in state 6,
     * a start is posted 300 ms later. startVideoPlay still applies all its guards, including
     * isVideoStop.
     */
    @Override
    public void onScrollStateChanged(int newState) {
        //如果滚动停止
        if (newState == 0 && isOnScreen() && playState == 6) {
            LogUtil.i(TAG, " onScrollStateChanged onScreen restart play!");
            mUIHandler.removeCallbacks(startPlayRun);
            mUIHandler.postDelayed(startPlayRun, 300);
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        // 滚动时
        if (dy != 0) {
            // A vertical scroll while the poster is hidden and the player state is 3 to 6 shows
            // the poster, pauses (which only acts in state 5) and cancels the forced stop.
            if (mTopPosterImageView.getVisibility() != View.VISIBLE
                    && playState > 2
                    && playState < 7) {
                mTopPosterImageView.setVisibility(VISIBLE);
                pauseVideo();
                removeDelayStop();
            }
        }
    }

    @Override
    public void onViewClick() {
        if (null == mSearchAdShowInfo) {
            LogUtil.i(TAG, "onViewClick ShowInfo null!");
            return;
        }
        // Clicks without a click path do nothing. Otherwise play stops, which also reports
        // exposure, before the click is reported and performed.
        if (TextUtils.isEmpty(mSearchAdShowInfo.clickPath)) {
            LogUtil.i(TAG, "onViewClick clickPath null!");
            return;
        }
        stopVideoPlay();
        reportAdClick();
        performAdClick();
    }

    @Override
    public void onFocus(boolean isFocus) {
    }

    @Override
    public String setVideoPosition(String s) {
        // 用于替换视频播放位置
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        LogUtil.i(TAG, "setVideoPosition 1：", mPlayPosition);
        // Positions at or past the video duration restart from 0, and negatives clamp to 0. For
        // mPlayPosition 12345 with a 30000 duration, the millisecond placeholder becomes 12345 and
        // the seconds placeholder 12.
        int startPosition = mPlayPosition >= mSearchAdShowInfo.videoDuration ? 0 : mPlayPosition;
        startPosition = startPosition > 0 ? startPosition : 0;
        if (s.contains("${CMP_H5_VIDEO_START_TIME}")) {
            // 视频播放位置，精确毫秒
            s = s.replace("${CMP_H5_VIDEO_START_TIME}", String.valueOf(startPosition));
        }
        if (s.contains("${CMP_H5_VIDEO_URL}")) {
            // 视频地址
            s = s.replace("${CMP_H5_VIDEO_URL}", String.valueOf(mSearchAdShowInfo.videoUrl));
        }
        if (s.contains("${VOD_DETAIL_START_TIME}")) {
            // 视频播放位置 秒
            startPosition = startPosition / 1000;
            LogUtil.i(TAG, "setVideoPosition 2：", startPosition);
            s = s.replace("${VOD_DETAIL_START_TIME}", String.valueOf(startPosition));
        }
        LogUtil.i(TAG, "setVideoPosition：", s);
        return s;
    }

    @Override
    public void stopAd() {
        LogUtil.i(TAG, "SearchAdHalfVideoView stopAd!");
        stopVideoPlay();
        // Clears the position after stopping, so setVideoPosition then starts links from 0.
        mPlayPosition = 0;
    }


    private AbsPlayerCallback mPlayerCallback = new AbsPlayerCallback() {

        @Override
        public void onStateChanged(IPlayerController player, int state, ErrorInfo error) {
            LogUtil.i(TAG, "AdVideoStateChanged:", state);
            super.onStateChanged(player, state, error);
            // Every state is stored for the scroll and pause checks.
            playState = state;
            // State 7 clears the position, stops play and cancels the forced-stop timer.
            if (state == 7) {
                mPlayPosition = 0;
                stopVideoPlay();
                removeDelayStop();
            }
            if (state == -1
                    || state == 6) {
                mTopPosterImageView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onFirstFrameStart(IPlayerController player, boolean isError) {
            LogUtil.i(TAG, " AdVideo onFirstFrameStart:");
            super.onFirstFrameStart(player, isError);
            // The show is reported with code 29 on the first frame; low-memory devices report it
            // from the poster load instead.
            reportAdShow(29);
        }

        @Override
        public void onPositionChanged(IPlayerController controller, int duration, int position) {
            super.onPositionChanged(controller, duration, position);
            mPlayPosition = position;
            // The first update past 250 ms with the poster showing hides it and opens an exposure
            // interval. Later updates find it hidden and leave the start time alone.
            if (position > VIDEO_PLAY_POSITION) {
                if (mTopPosterImageView.getVisibility() == View.VISIBLE) {
                    mTopPosterImageView.setVisibility(View.INVISIBLE);
                    mVideoPrePlayTime = SystemClock.elapsedRealtime();
                }
            }
        }
    };

    IRequestListener<String, Drawable> requestListener = new IRequestListener<String, Drawable>() {
        @Override
        public boolean onException(Exception e, String model, ITarget<Drawable> target, boolean isFirstResource) {
            LogUtil.e(TAG, " load fail:", Log.getStackTraceString(e));
            // A failed load still counts as finished, so the video can play without its poster.
            isPostImageLoadFinish = true;
            mUIHandler.removeCallbacks(startPlayRun);
            mUIHandler.postDelayed(startPlayRun, 200);
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, String model, ITarget<Drawable> target, boolean isFirstResource, boolean isMemoryCache) {
            LogUtil.i(TAG, " onResourceReady!");
            isPostImageLoadFinish = true;
            mUIHandler.removeCallbacks(startPlayRun);
            mUIHandler.postDelayed(startPlayRun, 200);
            if (isLowMemoryDevice) {
                // 低内存无视频时，图片加载完成即上报曝光
                reportAdShow(29);
            }
            return false;
        }
    };


    /**
     * Posted by setDelayStop as the forced stop after the ad's duration plus the buffer.
     */
    private Runnable mStopVideoRun = new Runnable() {
        @Override
        public void run() {
            LogUtil.i(TAG, "mStopVideoRun mStopVideo!");
            stopVideoPlay();
        }
    };


    /**
     * 暂停
     */
    private void pauseVideo() {
        if (null == mRoundHIVideoView) {
            return;
        }
        // Pauses only in state 5 after play began, and closes the open exposure interval.
        if (isVideoPlayed && playState == 5) {
            mRoundHIVideoView.pause();
            calculateVideoShowDuration();
        }
    }

    /**
     * 停止播放
     */
    private synchronized void stopVideoPlay() {
        // Acts once: it sets isVideoStop, which later calls and startVideoPlay check. It cancels
        // the timer, shows the poster, hides the video, then sums and reports the exposure.
        if (null != mRoundHIVideoView && !isVideoStop && isVideoPlayed) {
            LogUtil.i(TAG, "SearchAdHalfVideoView stopVideoPlay!");
            removeDelayStop();
            mTopPosterImageView.setVisibility(View.VISIBLE);
            mRoundHIVideoView.setVisibility(View.GONE);
            mRoundHIVideoView.stop();
            isVideoStop = true;
            calculateVideoShowDuration();
            reportVideoPlayDuration();
        }
    }

    private void calculateVideoShowDuration() {
        // 计算视频曝光时间
        if (isLowMemoryDevice) {
            LogUtil.d(TAG, "isLowMemoryDevice return!");
            return;
        }
        if (hasReportedDurationLog) {
            LogUtil.d(TAG, "hasReportedDurationLog return!");
            return;
        }
        if (mVideoPrePlayTime <= 0) {
            LogUtil.d(TAG, "mVideoPrePlayTime 0 return!");
            return;
        }
        // Adds the open interval: hidden at 10000 and paused at 14500 elapsed-realtime adds 4500
        // ms. Resetting to 0 keeps a second pause or stop from counting it again.
        mVideoPlayDuration += SystemClock.elapsedRealtime() - mVideoPrePlayTime;
        mVideoPrePlayTime = 0;
    }

    private void reportVideoPlayDuration() {
        if (isLowMemoryDevice) {
            LogUtil.d(TAG, "reportVideoPlayDuration return!");
            return;
        }
        if (hasReportedDurationLog) {
            LogUtil.d(TAG, "reportVideoPlayDuration return!");
            return;
        }
        // Skipped when nothing was summed, for example when play never passed 250 ms, so the
        // poster was never hidden.
        if (mVideoPlayDuration <= 0) {
            LogUtil.d(TAG, "reportVideoPlayDuration 0 return!");
            return;
        }
        // 曝光时长大于0时，上报
        LogUtil.i(TAG, "reportVideoPlayDuration mVideoPlayDuration:", mVideoPlayDuration, ",mPlayPosition:", mPlayPosition);
        // Sends the summed exposure together with the last play position.
        reportAdDurationLog(mVideoPlayDuration, mPlayPosition);
    }

    private void setDelayStop() {
        if (isLowMemoryDevice) {
            return;
        }
        if (null != mSearchAdShowInfo) {
            int duration = mSearchAdShowInfo.videoDuration;
            LogUtil.d(TAG, "setDelayStop videoDuration:", duration);
            // A zero or negative duration arms no timer, so play then runs until the player
            // reaches state 7 or the view stops it.
            if (duration > 0) {
                // 视频时长，后多5秒，强制停止
                mUIHandler.removeCallbacks(mStopVideoRun);
                mUIHandler.postDelayed(mStopVideoRun, duration + VIDEO_CHECK_TIME_BUFFER);
            }
        }
    }

    private void removeDelayStop() {
        LogUtil.d(TAG, "removeDelayStop !");
        mUIHandler.removeCallbacks(mStopVideoRun);
    }
}

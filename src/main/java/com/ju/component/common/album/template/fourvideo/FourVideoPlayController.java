/*
 * Drives the album's video player. setPresenterData wires the video view and its container and
 * must come first, since later methods dereference the fields it sets. The data setters copy the
 * item list and start playback, and clicks on the container either enter fullscreen or toggle
 * pause. Fullscreen state is held in mIsVideoFullScreen. fullScreenPlayVideo saves the container's
 * original layout params and stretches both views to the window size, and the back key in
 * fullscreen restores them through smallScreenPlayVideo. Player callbacks reveal the container
 * shortly after playback starts and, after the first frame, report launch time and hide the
 * poster.
 */
package com.ju.component.common.album.template.fourvideo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ju.component.common.album.manager.AlbumCommonDataManager;
import com.ju.component.common.imp.R;
import com.ju.component.common.template.reporter.PlayOperationReporter;
import com.ju.component.common.video.base.bean.ESportsVideoListItem;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.helper.logreport.LogVideoInfo;
import com.ju.middleware.logreport.Product;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FourVideoPlayController implements AlbumVideoView.CommonVideoViewListener, View.OnClickListener, View.OnTouchListener {
    private static final String TAG = "FourVideoPlayController";

    private AlbumVideoView mCommonVideoView;
    private ViewGroup mVideoLayout;
    private ImageView mPosterImage;
    private View mExceptVideoLayout;
    /**
     * The container's layout params captured at setup. Their width and height serve as the video
     * view's small-screen size; fullscreen installs a new params object, so this one keeps the
     * original size.
     */
    private ViewGroup.LayoutParams params;
    /**
     * One-shot flag: the first videoStart after it is set moves focus to the container and clears
     * it.
     */
    private boolean needFoucus;
    private UIVideoListener mUIVideoListener;
    private Activity mActivity;
    private Map<String, String> mCommonLogMap = new HashMap<>();
    private ArrayList<ESportsVideoListItem> mVideoDataList = new ArrayList<>();
    private boolean mIsVideoFullScreen;
    private int mWindowWidth;
    private int mWindowHeight;
    /**
     * Null until the first fullscreen entry, then kept, so every exit restores the same params
     * object.
     */
    private RelativeLayout.LayoutParams mOriVideoLayoutParams = null;
    private int mSmallVideoWidth;
    private int mSmallVideoHeight;
    private Context mContext;

    /**
     * Of these callbacks, this class only calls onUIVideoFullScreen.
     */
    public interface UIVideoListener {
        void onUIVideoFullScreen();

        void onUIVideoSwitch(int lastDataIndex);

        void onRecycleItemClick();

        void onUIVideoError(int errorCode);
    }

    public void setPresenterData(Context context,
                                 AlbumVideoView videoView,
                                 ViewGroup videoLayout,
                                 View rootLayout) {
        mContext = context;
        // A non-Activity context fails here with a ClassCastException.
        mActivity = (Activity) context;
        mCommonVideoView = videoView;
        mCommonVideoView.setCommonVideoViewListener(this);
        mVideoLayout = videoLayout;
        mExceptVideoLayout = rootLayout;
        params = videoLayout.getLayoutParams();
        mVideoLayout.setFocusable(true);
        mVideoLayout.setFocusableInTouchMode(true);
        mVideoLayout.setOnClickListener(this);
        mVideoLayout.setOnTouchListener(this);
        // The window size is read once at setup and reused for every fullscreen entry.
        initWindowRect();
    }


    /**
     * The list is copied, so later changes to the caller's list do not affect getVideoId. Unlike
     * setIfengVideoData, this path does not resize the video view.
     */
    public void setVideoData(List<ESportsVideoListItem> videoDataList) {
        startTime = SystemClock.elapsedRealtime();
        mVideoDataList.clear();
        mVideoDataList.addAll(videoDataList);
        mCommonVideoView.setVideoData(mActivity, videoDataList);
        mCommonVideoView.videoPlay(mActivity);
    }

    /**
     * Start of the launch-time measurement, set by both data setters and read in
     * videoFirstFlameStart.
     */
    private long startTime;

    public void setIfengVideoData(List<ESportsVideoListItem> videoDataList) {
        // Start point for the launch duration reported in videoFirstFlameStart. setVideoData also
        // resets it.
        startTime = SystemClock.elapsedRealtime();
        mVideoDataList.clear();
        mVideoDataList.addAll(videoDataList);
        mCommonVideoView.setIfengVideoData(mActivity, videoDataList);
        mCommonVideoView.videoPlay(mActivity);
        // The video view is sized to the container's captured setup size so it starts in
        // small-screen form.
        ViewGroup.LayoutParams videoViewContentLayoutParams = mCommonVideoView.getLayoutParams();
        videoViewContentLayoutParams.width = params.width;
        videoViewContentLayoutParams.height = params.height;
        mCommonVideoView.setLayoutParams(videoViewContentLayoutParams);
    }

    public void setUpLogJson(Map<String, String> logMap) {
        mCommonLogMap = logMap;
    }

    public List<ESportsVideoListItem> getDataForOneUrl(String videoUrl) {
        // Null or empty input becomes an empty URL, so the result always holds exactly one item
        // with an empty first field and 0L.
        if (TextUtils.isEmpty(videoUrl)) {
            videoUrl = "";
        }
        List<ESportsVideoListItem> videoDataList = new ArrayList<>();
        videoDataList.add(new ESportsVideoListItem("", videoUrl, 0L));
        return videoDataList;
    }

    public void setVideoUIListener(UIVideoListener uiListener) {
        mUIVideoListener = uiListener;
    }

    public void setNeedFoucus(boolean focus) {
        needFoucus = focus;
    }

    private void initWindowRect() {
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        mWindowWidth = point.x;
        mWindowHeight = point.y;
    }

    /**
     * The view's size is stored only while either stored value is non-positive. A view not yet
     * laid out reports 0 and is measured again on the next call, and the first positive size is
     * kept.
     */
    private void initSmallVideoRect() {
        if (mSmallVideoHeight <= 0
                || mSmallVideoWidth <= 0) {
            mSmallVideoWidth = mCommonVideoView.getWidth();
            mSmallVideoHeight = mCommonVideoView.getHeight();
        }
    }

    /**
     * Reverses fullScreenPlayVideo: the video view returns to the setup size and the container
     * gets its saved params back. Padding is reset to dimen_5 on all sides whatever it was before.
     * Returns false and changes nothing when already small.
     */
    private boolean smallScreenPlayVideo() {
        if (mIsVideoFullScreen) {
            Log.d(TAG, "fullScreenPlayVideo");
            ViewGroup.LayoutParams videoViewContentLayoutParams = mCommonVideoView.getLayoutParams();
            videoViewContentLayoutParams.width = params.width;
            videoViewContentLayoutParams.height = params.height;
            mCommonVideoView.setLayoutParams(videoViewContentLayoutParams);
            mVideoLayout.setLayoutParams(mOriVideoLayoutParams);
            int padding = mActivity.getResources().getDimensionPixelOffset(R.dimen.dimen_5);
            mVideoLayout.setPadding(padding, padding, padding, padding);
            mIsVideoFullScreen = false;
            mCommonVideoView.setFullScreen(false);
            mCommonVideoView.setEnabledFuncSpeed(false);
            return true;
        } else {
            return false;
        }
    }

    public boolean fullScreenPlayVideo() {
        if (!mIsVideoFullScreen) {
            Log.d(TAG, "fullScreenPlayVideo");
            // The listener is called before any layout change and must have been set through
            // setVideoUIListener, or this call throws.
            mUIVideoListener.onUIVideoFullScreen();
            initSmallVideoRect();
            if (mOriVideoLayoutParams == null) {
                // The cast requires the container to sit in a RelativeLayout. The params are saved
                // only on the first entry.
                mOriVideoLayoutParams = (RelativeLayout.LayoutParams) mVideoLayout.getLayoutParams();
            }
            RelativeLayout.LayoutParams videoFrameLayoutParams = new RelativeLayout.LayoutParams(mWindowWidth, mWindowHeight);
            mVideoLayout.setPadding(0, 0, 0, 0);
            mVideoLayout.setLayoutParams(videoFrameLayoutParams);
            ViewGroup.LayoutParams videoViewContentLayoutParams = mCommonVideoView.getLayoutParams();
            videoViewContentLayoutParams.width = mWindowWidth;
            videoViewContentLayoutParams.height = mWindowHeight;
            mCommonVideoView.setLayoutParams(videoViewContentLayoutParams);
            mIsVideoFullScreen = true;
            mCommonVideoView.setFullScreen(true);
            mCommonVideoView.setEnabledFuncSpeed(true);
            // Play recording is switched on when entering fullscreen, and smallScreenPlayVideo
            // does not switch it off.
            mCommonVideoView.setEnabledVideoPlayRecord(true);
            return true;
        } else {
            return false;
        }
    }

    public boolean isFullScreen() {
        return mIsVideoFullScreen;
    }

    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // Outside fullscreen this returns false without looking at the event, leaving it to the
        // caller.
        return mIsVideoFullScreen && handleFullScreenVideoKeyEvent(keyEvent);
    }

    /**
     * Down and up events both go to the video view first. A back press on key-down also shows the
     * surrounding layout again and leaves fullscreen. Every event is reported as consumed,
     * including other actions.
     */
    public boolean handleFullScreenVideoKeyEvent(KeyEvent keyEvent) {
        boolean eventConsume = true;
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCodeEvent = keyEvent.getKeyCode();

            mCommonVideoView.dispatchKeyEvent(keyEvent);
            switch (keyCodeEvent) {
                case KeyEvent.KEYCODE_BACK:
                    Log.d(TAG, "handleFullScreenVideoKeyEvent");
                    if (mExceptVideoLayout != null) {
                        mExceptVideoLayout.setVisibility(View.VISIBLE);
                    }
                    smallScreenPlayVideo();
                    break;
            }
        } else if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
            mCommonVideoView.dispatchKeyEvent(keyEvent);
        }
        return eventConsume;
    }

    private long getVideoId(int index) {
        // Out-of-range indexes give 0 instead of throwing; with three items, index 3 or -1 returns
        // 0.
        if (mVideoDataList.size() > index && index > -1) {
            return mVideoDataList.get(index).getmVideoID();
        } else {
            return 0;
        }
    }

    @Override
    public void videoLaunchEnd(int index, long duration) {

    }

    @Override
    public void videoStart(int before) {
        // After a 200 ms delay the container is made visible. The flag is cleared before
        // requesting focus, so only the first start after setNeedFoucus(true) takes focus.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                mVideoLayout.setVisibility(View.VISIBLE);
                if(needFoucus) {
                    needFoucus = false;
                    mVideoLayout.requestFocus();
                }
            }
        }, 200);
    }

    @Override
    public void videoFirstFlameStart() {
        // Runs 600 ms after the first frame, only when a poster is set. The duration is measured
        // at the first frame, so it excludes the delay. A first frame 1200 ms after
        // setIfengVideoData is reported as about 1200 ms.
        final long videoLaunchTime = SystemClock.elapsedRealtime() - startTime;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mPosterImage != null) {
                    LogVideoInfo info = new LogVideoInfo();
                    info.setCurpagetype("8001");
                    info.setCurpageid(String.valueOf(AlbumCommonDataManager.getInstance().getAlbumId(mContext)));
                    info.setActiontype("5");
                    info.setIsall("0");
                    info.setOriginal("0");
                    info.setDuration(LogStringUtils.longToStr(videoLaunchTime));
                    // The same LogVideoInfo is reported twice, once through PlayOperationReporter
                    // and once through LogReportManager, both with the measured launch time.
                    PlayOperationReporter.reportV2_204000("8", "8001",
                            String.valueOf(AlbumCommonDataManager.getInstance().getAlbumId(mContext)),
                            LogStringUtils.strToInt("5"),
                            LogStringUtils.strToInt("0"),
                            "0", videoLaunchTime, info);
                    LogReportManager.getInstance(mContext).report_204000(Product.SUPERAPP, info);
                    mPosterImage.setVisibility(View.GONE);
                    Log.d(TAG, "videoStart: ");
                }
            }
        }, 600);
    }

    @Override
    public void videoStop(int index, int position) {

    }

    @Override
    public void videoSwitch(int currentNum, int list, int before, int after, boolean error) {

    }

    @Override
    public void videoSizeChanged(int index) {

    }

    @Override
    public void onClick(View v) {
        LogUtil.d(TAG, "onClick: onclick", v);
        // The first click hides the rest of the page with INVISIBLE and enters fullscreen. Once in
        // fullscreen, clicks pause or resume instead, and leaving fullscreen is done with the back
        // key.
        if (!mIsVideoFullScreen) {
            if (mExceptVideoLayout != null) {
                mExceptVideoLayout.setVisibility(View.INVISIBLE);
            }
            fullScreenPlayVideo();
        } else {
            if (mCommonVideoView != null) {
                mCommonVideoView.videoPauseOrResume();
            }
        }
    }

    public void setPosterImageView(ImageView poster){
        mPosterImage = poster;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every touch is passed to the video view. When touchMove returns true the event counts as
        // consumed, and the container's click listener does not fire for it.
        return mCommonVideoView.touchMove(event);
    }
}

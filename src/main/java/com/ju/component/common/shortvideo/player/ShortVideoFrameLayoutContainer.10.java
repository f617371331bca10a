package com.ju.component.common.shortvideo.player;
import android.content.Context;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import com.ju.component.common.imp.R;
import com.ju.component.common.membership.utils.ViewUtils;
import com.ju.component.common.shortvideo.listener.ContentDetailContract;
import com.ju.component.common.shortvideo.player.playerwindowview.PlayerUiTemplate;
import com.ju.component.common.shortvideo.util.CommonShortVideoUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceAction;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.middleware.ui.player.interfaces.IKuGouUiCallback;
import com.ju.middleware.ui.player.interfaces.IPlayerRightsReportCallBack;
import com.ju.middleware.ui.player.view.BaseVideoFrameContainer;
import com.ju.middleware.ui.videobottom.VideoBottomView;
import com.ju.middleware.ui.videobottom.view.VideoBottomSeekBar;
import com.ju.video.common.IPluginProgressCallback;
import com.ju.video.play.model.LiveRoomInfo;

import java.io.Serializable;

public class ShortVideoFrameLayoutContainer extends BaseVideoFrameContainer implements VoiceAction.IResponable,
        IPlayerRightsReportCallBack, IKuGouUiCallback, View.OnTouchListener {

    private GestureDetector mGestureDetector;
    /**
     * Start X and latest X of the previous scroll event, used to measure only the new movement of
     * a continuing gesture.
     */
    private float mLastEventXOne;
    private float mLastEventXTwo;
    protected PlayerUiTemplate mPlayerUiTemplate;
    /**
     * 记录在播放界面触屏事件，用于处理短视频类型滑动切换
     */
    private float down_X;
    private float down_Y;
    private boolean mIsBeingDragged;

    public static class QrParams implements Serializable {
        public String type = "24";
        public String did;
        public String sid;
        public String token;
        public String customerId;
        public String license;
    }

    private boolean mCenterKeyHasDown;
    private boolean mSeekKeyHasDown;
    private boolean mIsHandlingCardPress;

    /**
     * Set only by checkSeekView from the swipe distance.
     */
    private long mSeekWaitTime;

    private ContentDetailContract.IBaseDetailPresenter mDetailPresenter;

    @Override
    public void showPluginProgress(IPluginProgressCallback.ProgressInfo progressInfo) {
        mShowPluginProgress = true;
        LogUtil.d("ShortVideoFrameLayoutContainer", "showPluginProgress, state :" + progressInfo.state);
        StringBuilder stringBuilder = new StringBuilder();
        switch (progressInfo.state) {
            case DOWNLOAD:
            case PREPARE:
            case SPACE_CHECK:
                stringBuilder.append("播放插件下载中：");
                break;
            case INSTALL:
                stringBuilder.append("播放插件安装中：");
                break;
            // Unknown states are logged as errors and still shown with the install label, so the
            // user always sees a percentage.
            default:
                LogUtil.e("ShortVideoFrameLayoutContainer", "showPluginProgress, invalid state :" + progressInfo.state);
                stringBuilder.append("播放插件安装中：");
                break;
        }
        // The percentage is appended as given, for example a label followed by 45%.
        stringBuilder.append(progressInfo.percent).append("%");
        LogUtil.i("ShortVideoFrameLayoutContainer", "showPluginProgress, mShowPluginProgress--", mShowPluginProgress);
        if (!isUiQuiting() && mShowPluginProgress) {
            if (mPlayerUiTemplate != null) {
                mPlayerUiTemplate.showCenterPluginProgress(stringBuilder.toString());
            }
        } else {
            LogUtil.i("ShortVideoFrameLayoutContainer", "showPluginProgress isUiQuiting or not ShowPluginProgress,do nothing");
        }


    }

    @Override
    public void stopShowPluginProgress() {
        LogUtil.d("ShortVideoFrameLayoutContainer", "stopShowPluginProgress");
        // Cleared before showCenterProgress so that later plugin progress no longer takes over the
        // center view.
        mShowPluginProgress = false;
        showCenterProgress();
    }

    @Override
    public void onLiveRoomInfoSwitched(LiveRoomInfo liveRoomInfo) {
        super.onLiveRoomInfoSwitched(liveRoomInfo);
    }

    @Override
    public void dismissMenuDelay() {
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        LogUtil.d("ShortVideoFrameLayoutContainer", "onTouch==");

        if (isFullScreen()) {
            // touchMove runs before the flags are read because it sets mIsHandlingCardPress on
            // this same event. Its return value is not used.
            touchMove(event);
            if (mIsHandlingCardPress) {
                mIsHandlingCardPress = false;
                return true;
            }
            /*
             * 说明手势滑动过Seek了
             */
            if (event.getAction() == MotionEvent.ACTION_UP && mSeekKeyHasDown && !isLiveVideo() && !isScreeningRoomView()
                    && !isHealthPlayer()) {
                mSeekKeyHasDown = false;

                // Removing first keeps a single pending message 3, so repeated seek gestures push
                // it back to 500 ms after the last lift.
                if (mHandler.hasMessages(3)) {
                    mHandler.removeMessages(3);
                }
                mHandler.sendEmptyMessageDelayed(3, 500L);
            }
        }

        return mGestureDetector.onTouchEvent(event);
    }

    private boolean isLiveVideo() {
        PlayerVideoView playerVideoView = getVideoView();
        return playerVideoView != null && playerVideoView.getPlayScene() == 6;
    }

    private boolean isScreeningRoomView() {
        // Unlike isLiveVideo, a missing video view counts as true here, which blocks every seek
        // path until a view exists.
        return getVideoView() == null || getVideoView().getPlayScene() == 221;
    }

    private boolean isEduKnowledgePoint() {
        return mDetailPresenter != null
                && CommonShortVideoUtil.isEduKnowledgePoint(mDetailPresenter.getTypeCode());
    }

    private boolean isHealthPlayer() {
        return false;
    }

    /***
     * 如果滚动中包含向左或者向右,不计入上下滑动
     * */
    private boolean touchMove(final MotionEvent ev) {
        LogUtil.d("ShortVideoFrameLayoutContainer", "touchMove action :  ", ev.getAction(), "  mIsBeingDragged : ", mIsBeingDragged, " , X = ", ev.getX(), " , Y = ", ev.getY());
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mIsBeingDragged = false;
                down_X = ev.getX();
                down_Y = ev.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                float scrollX = ev.getX();
                float scrollY = ev.getY();
                // A move with any change on both axes clears the drag, so only strictly vertical
                // or strictly horizontal motion counts as a swipe here.
                if (Math.abs(scrollX - down_X) != 0 && Math.abs(scrollY - down_Y) != 0) {
                    mIsBeingDragged = false;
                    return false;
                }
                mIsBeingDragged = true;
                return true;

            case MotionEvent.ACTION_UP:
                float up_X = ev.getX();
                float up_Y = ev.getY();

                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    // Pure vertical drag: moving down gives changePlayVideo(false), moving up
                    // gives changePlayVideo(true).
                    if (Math.abs(up_X - down_X) == 0 && Math.abs(up_Y - down_Y) != 0) {
                        if (up_Y > down_Y) {
                            changePlayVideo(false);
                        } else {
                            changePlayVideo(true);
                        }
                        return true;
                    }

                    if (Math.abs(up_Y - down_Y) == 0 && Math.abs(up_X - down_X) != 0) {
                        if (isRightToLeft(down_X, up_X)) {
                            return checkSeekView(getRightToLeftDuration(down_X, up_X), KeyEvent.KEYCODE_DPAD_LEFT);
                        } else if (isLeftToRight(down_X, up_X)) {
                            return checkSeekView(getleftToRightDuration(down_X, up_X), KeyEvent.KEYCODE_DPAD_RIGHT);
                        }
                    }

                } else {
                    // A tap that is not a drag goes to the card-press tip while it is showing.
                    // onTouch then sees the flag and swallows this same UP event.
                    if (isCardPressKeyTipsShowing()) {
                        mIsHandlingCardPress = true;
                        return handleCardPressKey();
                    }
                }
                // Reached only when no branch above returned early, so the down point can stay set
                // after a handled swipe.
                down_X = 0;
                down_Y = 0;
                break;

            default:
                break;
        }

        return false;
    }

    private void initGestureDetector(Context context) {
        mGestureDetector = new GestureDetector(context, new GestureDetector.OnGestureListener() {

            @Override
            public boolean onDown(MotionEvent e) {
                LogUtil.d("ShortVideoFrameLayoutContainer", "onDown--", e);
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {
                LogUtil.d("ShortVideoFrameLayoutContainer", "onShowPress--", e);
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                LogUtil.d("ShortVideoFrameLayoutContainer", "onSingleTapUp");
                return handleSingleClick(e);
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                LogUtil.d("ShortVideoFrameLayoutContainer", "onScroll e1--", e1, ",--e2==", e2, ", distanceX--", distanceX, ", distanceY--", distanceY);
                if (e1 != null && e2 != null) {
                    boolean isForBottomSeekBar = isBottomSeekBarRange(e2);
                    float horMoveDistanse = Math.abs(e1.getX() - e2.getX());
                    float verMoveDistanse = Math.abs(e1.getY() - e2.getY());
                    boolean isHorMove = Math.abs(distanceX) > Math.abs(distanceY) ? true : false;
                    LogUtil.d("ShortVideoFrameLayoutContainer", "onScroll  offsetX:", horMoveDistanse, "offsetY:", verMoveDistanse, "  isHorMove:", isHorMove, "isBottomSeekBarRange:", isForBottomSeekBar);
                    if (isForBottomSeekBar) {
                        // Inside the seek bar band, a mostly horizontal move of over 20 px scrubs
                        // straight to the finger's X position and does not use the step-based seek
                        // below.
                        if (horMoveDistanse > 20 && isHorMove) {
                            VideoBottomView bottomView = getVideoBottomView();
                            PlayerVideoView videoView = getVideoView();
                            if (bottomView != null && videoView != null) {
                                bottomView.setUpdateTouchSeekView(mVodVideoViewListener, videoView.getDuration(), e2.getX(), true);
                                videoView.seekTo(bottomView.getSeektoTime());
                                mHandler.removeMessages(3);
                                mHandler.sendEmptyMessage(3);
                                return true;
                            }
                        }
                    } else if (isRightToLeft(e1.getX(), e2.getX()) && isHorMove) {
                        float seekDuration = getRightToLeftDuration(e1.getX(), e2.getX());
                        boolean isHandle = checkSeekView(seekDuration, KeyEvent.KEYCODE_DPAD_LEFT);
                        // Recorded after checkSeekView has used the old values, so the next scroll
                        // event of this gesture measures only its own increment.
                        mLastEventXTwo = e2.getX();
                        mLastEventXOne = e1.getX();
                        return isHandle;
                    } else if (isLeftToRight(e1.getX(), e2.getX()) && isHorMove) {
                        float seekDuration = getleftToRightDuration(e1.getX(), e2.getX());
                        boolean isHandle = checkSeekView(seekDuration, KeyEvent.KEYCODE_DPAD_RIGHT);
                        mLastEventXTwo = e2.getX();
                        mLastEventXOne = e1.getX();
                        return isHandle;
                    } else {
                        LogUtil.d("ShortVideoFrameLayoutContainer", "not handle");
                    }
                }

                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                                   float velocityY) {
                return handleGestureFling(e1, e2, velocityX, velocityY);
            }
        });
        mGestureDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                LogUtil.d("ShortVideoFrameLayoutContainer", "onSingleTapConfirmed()");
                // A confirmed single tap also toggles play and pause, the same as a double tap.
                if (handleGestureDoubleTap()) {
                    return true;
                }
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                LogUtil.d("ShortVideoFrameLayoutContainer", "onDoubleTap()");
                if (handleGestureDoubleTap()) {
                    return true;
                }
                return false;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return false;
            }
        });

        // Long press is turned off, so holding still before moving still yields scroll events for
        // seeking.
        mGestureDetector.setIsLongpressEnabled(false);
    }

    /**
     * 判断进度条的区域
     */
    private boolean isBottomSeekBarRange(MotionEvent e2) {
        VideoBottomSeekBar bottomSeekBar = getSeekBarView();
        if (bottomSeekBar == null || e2 == null) {
            return false;
        }
        int[] location = new int[2];
        bottomSeekBar.getLocationOnScreen(location);
        int marginY = location[1];
        double width = bottomSeekBar.getWidth();
        LogUtil.d("ShortVideoFrameLayoutContainer", "  isBottomSeekBarRange  marginY = ", marginY, "  width = ", width, "  e.getX() = ", e2.getX(), "  e.getY() = ", e2.getY());
        // Only Y is tested. X is ignored, so any touch in the horizontal band from dimen_80 above
        // the bar's top edge to dimen_100 below it counts. A null event or seek bar gives false.
        if (e2.getY() > (marginY - getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_80))
                && e2.getY() < (marginY + getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_100))) {
            return true;
        }
        return false;
    }

    private VideoBottomView getVideoBottomView() {
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullShortVideoPlayerLayout != null) {
            return mPlayerUiTemplate.mFullShortVideoPlayerLayout.getVideoBottomView();
        }
        return null;
    }

    private VideoBottomSeekBar getSeekBarView() {
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullShortVideoPlayerLayout != null) {
            return mPlayerUiTemplate.mFullShortVideoPlayerLayout.getSeekBarView();
        }
        return null;
    }

    private boolean handleGestureDoubleTap() {
        final PlayerVideoView videoView = getVideoView();
        if (videoView != null && isFullScreen()) {
            StatusManager.Status status = videoView.getStatus();
            // Pause only during real playback: position past 0, not buffering and not seeking. In
            // fitness mode the tap is consumed without pausing.
            if (status == StatusManager.Status.PLAYING && videoView.getCurrentPosition() > 0
                    && !videoView.isBuffering() && !videoView.isSeeking()) {
                LogUtil.d("ShortVideoFrameLayoutContainer", "onDoubleTap() begin pause");
                if (isFitnessModel) {
                    LogUtil.i("ShortVideoFrameLayoutContainer", "VideoFrameLayoutContainer__onDoubleTap  isFitnessTrain");
                    return true;
                }
                // Records that playback was paused by the user's tap. It is cleared again on
                // resume.
                mCenterKeyHasDown = true;
                videoView.pause();
                return true;
            } else if (status == StatusManager.Status.PAUSE) {
                LogUtil.d("ShortVideoFrameLayoutContainer", "onDoubleTap() begin play");
                mCenterKeyHasDown = false;
                videoView.play();
                return true;
            } else {
                LogUtil.w("ShortVideoFrameLayoutContainer", "onDoubleTap() other case, status = ", status);
            }
        } else {
            LogUtil.w("ShortVideoFrameLayoutContainer", "onDoubleTap() videoView is NULL");
        }
        return false;
    }

    private boolean handleGestureFling(MotionEvent e1, MotionEvent e2,
                                       float velocityX, float velocityY) {
        if (e1 != null && e2 != null) {
            LogUtil.d("ShortVideoFrameLayoutContainer", "onFling() velocityX = ", velocityX, ", velocityY = ", velocityY,
                    ", e1.getX() = ", e1.getX(), ", e1.getY() = ", e1.getY(),
                    ", e2.getX() = ", e2.getX(), ", e2.getY() = ", e2.getY());

            /** 上滑 **/
            if (e1.getY() - e2.getY() > 100 && Math.abs(e1.getY() - e2.getY()) > Math.abs(e1.getX() - e2.getX())) {
                LogUtil.d("ShortVideoFrameLayoutContainer", "onFling() show dialog enter");
                changePlayVideo(true);
                return true;
            } else if (e2.getY() - e1.getY() > 100 && Math.abs(e1.getY() - e2.getY()) > Math.abs(e1.getX() - e2.getX())) {
                changePlayVideo(false);
                return true;
                /** 左右滑 **/
            } else if ((e1.getX() - e2.getX() > 100) || (e2.getX() - e1.getX() > 100)) {
                return false;
            } else {
                return handleSingleClick(null);
            }

        } else {
            LogUtil.d("ShortVideoFrameLayoutContainer", "e1 == null  || e2 == null");
            return false;
        }
    }

    private float getRightToLeftDuration(float e1X, float e2X) {
        // Same gesture (unchanged start X) and the finger moved further left than the last scroll
        // event, so return only the new step. With a start of 800, a last X of 700 and a current X
        // of 650, this gives 50, not the total of 150.
        if (e2X < mLastEventXTwo && e1X == mLastEventXOne) {
            return mLastEventXTwo - e2X;
        } else if (e1X - e2X > 20) {
            return e1X - e2X;
        } else {
            LogUtil.d("ShortVideoFrameLayoutContainer", "getRightToLeftDuration 0");
            return 0;
        }
    }

    private float getleftToRightDuration(float e1X, float e2X) {

        // Mirror of getRightToLeftDuration: this returns only the rightward step since the last
        // recorded scroll X of the same gesture.
        if (e2X > mLastEventXTwo && e1X == mLastEventXOne) {
            return e2X - mLastEventXTwo;
        } else if (e2X - e1X > 20) {
            return e2X - e1X;
        } else {
            LogUtil.d("ShortVideoFrameLayoutContainer", "getleftToRightDuration 0");
            return 0;
        }
    }

    private boolean isLeftToRight(float e1X, float e2X) {
        // Must stay in step with getleftToRightDuration. A true result here with a 0 duration
        // there makes checkSeekView return false.
        if (e2X > mLastEventXTwo && e1X == mLastEventXOne) {
            return true;
        } else if (e2X - e1X > 20) {
            return true;
        } else {
            LogUtil.d("ShortVideoFrameLayoutContainer", "isLeftToRight false");
            return false;
        }
    }

    private boolean isRightToLeft(float e1X, float e2X) {
        if (e2X < mLastEventXTwo && e1X == mLastEventXOne) {
            return true;
        } else if (e1X - e2X > 20) {
            return true;
        } else {
            LogUtil.d("ShortVideoFrameLayoutContainer", "isRightToLeft false");
            return false;
        }
    }

    private boolean checkSeekView(float seekDuration, int keycode) {
        boolean isnormalstatus = isNormalStatus();
        LogUtil.i("ShortVideoFrameLayoutContainer", "checkSeekView() isNormalStatus = ", isnormalstatus, ",-keycode = ", keycode, "--seekDuration--", seekDuration);
        LogUtil.d("ShortVideoFrameLayoutContainer", "checkSeekView() isLiveVideo() = ", isLiveVideo(),
                "--isScreeningRoomView--", isScreeningRoomView(),
                "--isHealthPlayer()--", isHealthPlayer());
        // Seek is refused for live video, screening room views, abnormal status or a zero
        // distance. The false result leaves the event unhandled.
        if (isnormalstatus && !isLiveVideo() && !isScreeningRoomView() && !isHealthPlayer()
                && seekDuration > 0) {
            // Seek distance in pixels scaled by the duration and the dimen_1920 width. The cast
            // applies to seekDuration alone, before the multiply. With 300 px, a 60000 ms video
            // and dimen_1920 resolving to 1920, this gives 300 * 20 * 60000 / 100 / 1920 = 1875.
            mSeekWaitTime = (int) seekDuration * 20 * getVideoView().getDuration() / 100 /
                    ViewUtils.getDimensionPixelOffset(R.dimen.dimen_1920);
            showVideoOverlay(false, true, false);
            // Marks that a gesture seek happened, so the ACTION_UP in onTouch schedules message 3.
            mSeekKeyHasDown = true;
            if (keycode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                // The last flag is false whenever there is history to show or a limited preview.
                updateSeekView(R.drawable.common_imp_vod_old_ic_player_speed,
                        getVideoView().getDuration(), getVideoView().getDuration(),
                        getVideoView().getDuration() - 5000,
                        !(isHasHistoryToShow() || isLimitPreView()));
            } else {
                updateSeekView(R.drawable.common_imp_vod_old_ic_player_fastreverse,
                        getVideoView().getDuration(), 0, 0,
                        !(isHasHistoryToShow() || isLimitPreView()));
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean handleSingleClick(MotionEvent e) {
        LogUtil.d("ShortVideoFrameLayoutContainer", "handleSingleClick()");
        // Outside full screen, any tap only asks the presenter to switch to full screen. When the
        // presenter is null, the tap falls through to the overlay logic.
        if (!isFullScreen() && mDetailPresenter != null) {
            mDetailPresenter.changeToFullScreenPlay();
            return true;
        }
        if (isNormalStatus()) {
            //1.是进度条为藏状态时，点击显示，2.进度条在显示状态，如果不是点中进度条，是隐藏操作，如果是点中进度条，进度拖动操作
            VideoBottomSeekBar bottomSeekBar = getSeekBarView();
            if (bottomSeekBar == null || bottomSeekBar.getVisibility() == View.VISIBLE) {
                // e can be null when called from a short fling. isBottomSeekBarRange returns false
                // for null, so e.getX() below is reached only with an event.
                if (bottomSeekBar != null && isBottomSeekBarRange(e)) {
                    VideoBottomView bottomView = getVideoBottomView();
                    PlayerVideoView videoView = getVideoView();
                    if (bottomView != null && videoView != null) {
                        bottomView.setUpdateTouchSeekView(mVodVideoViewListener, videoView.getDuration(), e.getX(), true);
                        videoView.seekTo(bottomView.getSeektoTime());
                        mHandler.removeMessages(3);
                        mHandler.sendEmptyMessage(3);
                        return true;

                    }
                }
                hideOverlay(true);
            } else {
                showVideoOverlay(false, true, false);
            }
        } else {
            LogUtil.d("ShortVideoFrameLayoutContainer", "not isNormalStatus");
        }
        // Returns true even when not in normal status, so the tap is always reported as consumed.
        return true;
    }

    @Override
    public void jumpToPay() {
    }

    @Override
    public void onHeaderOrTailerSkipped(boolean skipped) {
    }

    @Override
    public void onVideoInfoSeted() {

    }

    @Override
    public void onSeriesClick(int index) {

    }

    public static class PlayingIndexUpdateInfo {
        public int mPlayingIndex;

        public PlayingIndexUpdateInfo(int playingIndex) {
            mPlayingIndex = playingIndex;
        }

        @Override
        public String toString() {
            return "PlayingIndexUpdateInfo{" +
                    "mPlayingIndex=" + mPlayingIndex +
                    '}';
        }
    }
}

package com.ju.vod.main.detail.extension.detail.plugin.view;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import com.ju.component.fitness.api.IFitnessApi;
import com.ju.feedback.toast.JuToast;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceAction;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.playbottomview.bean.ContentSourceItem;
import com.ju.middleware.ui.playbottomview.bean.ResponseSportDetailBean;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.playbottomview.interfaces.BottomGetDataListener;
import com.ju.middleware.ui.playbottomview.interfaces.BottomItemClickListener;
import com.ju.middleware.ui.playbottomview.interfaces.BottomSportListener;
import com.ju.middleware.ui.playbottomview.view.menu.PlayerMenuView;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.middleware.ui.player.interfaces.IPlayerRightsReportCallBack;
import com.ju.middleware.ui.player.interfaces.VodPlayCallBack;
import com.ju.middleware.ui.player.utils.PlayerExtensionUtils;
import com.ju.middleware.ui.player.view.BaseVideoFrameContainer;
import com.ju.middleware.ui.videobottom.callback.VideoBottomCallback;
import com.ju.middleware.ui.videobottom.callback.VodBottomListener;
import com.ju.vod.VodApiImp;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.extension.detail.ContentDetailContract;
import com.ju.vod.main.detail.extension.detail.plugin.VideoPlayEvent;
import com.ju.vod.main.detail.extension.detail.plugin.newplayer.PlayerUiTemplate;
import com.ju.vod.main.detail.widget.sportdetail.ISportDetailContract;
import com.ju.vod.main.utils.ViewUtils;
import com.ju.vod.utils.ResourceUtils;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * implements IResponable 播放器语音调用
 */

public class VideoFrameLayoutContainer extends BaseVideoFrameContainer implements VideoBottomCallback ,
        VideoHeaderView.VideoHeaderViewListener, VoiceAction.IResponable, PlayerVideoView.ShelterPicCallBack,
        BottomGetDataListener, BottomItemClickListener, BottomSportListener,IPlayerRightsReportCallBack, View.OnTouchListener,
        VodPlayCallBack,
        ISportDetailContract.OnSeriesItemClickListener,
         VodBottomListener{
    private static final String TAG;
    protected PlayerUiTemplate mPlayerUiTemplate;
    private ContentDetailContract.IBaseDetailPresenter mDetailPresenter;
    private ISportDetailContract.ISportDetailPresenter mIsportDetailPresenter;
    private SeriesViewItemListener mViewItemListener;
    private VideoSeriesListener mVideoSeriesListener;
    // menu容器，全屏播放
    private PlayerMenuView mFullScreeBottomMaskView;
    private View mPostShadeView;
    /**
     * True after a tap pauses playback, false after a tap resumes it.
     */
    private boolean mCenterKeyHasDown;
    /**
     * Set by checkSeekView when a swipe seek starts, cleared when the finger lifts or the seek bar
     * is tapped.
     */
    private boolean mSeekKeyHasDown;
    private GestureDetector mGestureDetector;
    /**
     * Start and latest X of the last handled scroll, used to tell a continuing gesture from a new
     * one.
     */
    private float mLastEventXOne, mLastEventXTwo;
    private void showVipTipDialog(String tipTitle, boolean isVipTip , int duration) {
        postTipEvent(tipTitle, isVipTip, false, true);
        // Re-arming message 22 makes the newest tip's delay the only one pending.
        if(mHandler.hasMessages(22)) {
            mHandler.removeMessages(22);
        }
        // A duration of 0 means the 2000 ms default.
        if (duration == 0) {
            duration = 2000;
        }
        mHandler.sendEmptyMessageDelayed(22, duration);
    }

    private void postTipEvent(String mTip, boolean isVipTip, boolean isHideTipDialog, boolean isShowTipDialog) {
        VideoPlayEvent event = new VideoPlayEvent();
        event.isHideTipView = isHideTipDialog;
        event.isShowTipView = isShowTipDialog;
        event.mTip = mTip;
        event.isVipTip = isVipTip;
        // Full-screen state is read when the event is posted, not when it is shown.
        event.isFullScreen = !isShortScreen();
        EventBus.getDefault().post(event);
    }

    public void dismissTipDialog() {
        postTipEvent("", false, true, false);
    }

    private long mSeekWaitTime;
    private void initGestureDetector(Context context) {
        mGestureDetector = new GestureDetector(context, new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                LogUtil.d(TAG, "onSingleTapUp");
                return handleSingleClick(e);
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                LogUtil.d(TAG, "onScroll e1--" , e1 , ",--e2==" , e2 ,
                        ", distanceX--", distanceX , ", distanceY--" , distanceY);
                if (e1 != null && e2 != null) {
                    boolean temp = VideoFrameLayoutContainer.this.isBottomSeekBarRange(e2);
                    LogUtil.d(TAG, "  onScroll  isBottomSeekBarRange = ",temp);
                    if (temp ) {
                        // On the bottom seek bar, a drag seeks to the touched X only after 20 px
                        // of mostly horizontal movement, so a shaky tap does not seek.
                        if (Math.abs(e1.getX() - e2.getX()) > 20 && Math.abs(distanceX) > Math.abs(distanceY)) {
                            return VideoFrameLayoutContainer.this.updateTouchSeekView(getVideoView().getDuration(), e2.getX());
                        }
                    } else {
                        // 0<duration<全部  从右往左滑动
                        if (VideoFrameLayoutContainer.this.isRightToLeft(e1.getX(), e2.getX()) && Math.abs(distanceX) > Math.abs(distanceY)) {
                            float duration = VideoFrameLayoutContainer.this.getRightToLeftDuration(e1.getX(), e2.getX());
                            boolean result = VideoFrameLayoutContainer.this.checkSeekView(duration, KeyEvent.KEYCODE_DPAD_LEFT);
                            // Recorded after every handled scroll so the next onScroll of this
                            // gesture measures only its own step.
                            VideoFrameLayoutContainer.this.mLastEventXTwo = e2.getX();
                            VideoFrameLayoutContainer.this.mLastEventXOne = e1.getX();
                            return result;
                        }
                        // 从左往右滑动
                        else if (VideoFrameLayoutContainer.this.isLeftToRight(e1.getX(), e2.getX()) && Math.abs(distanceX) > Math.abs(distanceY)) {
                            float duration = VideoFrameLayoutContainer.this.getleftToRightDuration(e1.getX(), e2.getX());
                            boolean result = VideoFrameLayoutContainer.this.checkSeekView(duration, KeyEvent.KEYCODE_DPAD_RIGHT);
                            VideoFrameLayoutContainer.this.mLastEventXTwo = e2.getX();
                            VideoFrameLayoutContainer.this.mLastEventXOne = e1.getX();
                            return result;
                        }
                    }
                    LogUtil.d(TAG, "onScroll not handle");
                }
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {

            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return handleGestureFling(e1, e2, velocityX, velocityY);
            }
        });
        mGestureDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(final MotionEvent e) {
                // Taps are acted on in onSingleTapUp, so nothing waits for double-tap
                // confirmation.
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                LogUtil.d(TAG , "onDoubleTap()");
                return false;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return false;
            }

        });
        // A held finger never switches the detector into long-press mode, which would stop
        // onScroll for that drag.
        mGestureDetector.setIsLongpressEnabled(false);
    }

    private boolean isHealthPlayer() {
        // False when no presenter is set.
        return mDetailPresenter != null && mDetailPresenter.isFatVideo();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        LogUtil.d(TAG, "onTouch==", mSeekKeyHasDown);
        if (isFullScreen()) {
            LogUtil.d(TAG, "onTouch222==", mSeekKeyHasDown);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Ending a swipe seek reposts message 3 after 500 ms. Removing it first keeps only
                // one pending copy, so repeated swipes restart the delay. Live and health videos
                // never get here.
                if (mSeekKeyHasDown && !PlayerExtensionUtils.isLiveVideo(getVideoView()) && !isHealthPlayer()) {
                    mSeekKeyHasDown = false;
                    if (mHandler.hasMessages(3)) {
                        mHandler.removeMessages(3);
                    }
                    mHandler.sendEmptyMessageDelayed(3, 500);
                }
            }
            // Every full-screen event goes to the detector after the ACTION_UP check. Its result
            // is ignored, and returning true keeps the rest of the gesture coming to this view.
            mGestureDetector.onTouchEvent(event);
            return true;
        } else {
            // Outside full screen, touches are left to other views.
            return false;
        }
    }

    private float getRightToLeftDuration(float eX1, float eX2) {
        // Within the same gesture (start X unchanged), only the step since the previous scroll
        // counts. For example, with start 500, last 400 and now 380, this returns 20. Otherwise
        // the whole distance counts only above 20 px: start 500, now 470 gives 30, but now 490
        // gives 0.
        if (eX2 < mLastEventXTwo && eX1 == mLastEventXOne) {
            return mLastEventXTwo - eX2;
        } else {
            float duration = eX1 - eX2;
            if (duration > 20) {
                return duration;
            } else {
                LogUtil.d(TAG, "getRightToLeftDuration 0");
                return 0;
            }
        }
    }

    private float getleftToRightDuration(float eX1, float eX2) {
        // Mirror of getRightToLeftDuration: within the same gesture only the new step to the right
        // counts, otherwise the total distance must exceed 20 px or 0 is returned.
        if (eX2 > mLastEventXTwo && eX1 == mLastEventXOne) {
            return eX2 - mLastEventXTwo;
        } else {
            float duration = eX2 - eX1;
            if (duration > 20) {
                return duration;
            } else {
                LogUtil.d(TAG, "getleftToRightDuration 0");
                return 0;
            }
        }
    }

    private boolean isLeftToRight(float eX1, float eX2) {
        // Once a gesture has crossed the threshold, any further rightward move counts, so a
        // continuing drag keeps seeking in small steps.
        if (eX2 > mLastEventXTwo && eX1 == mLastEventXOne) {
            return true;
        }
        if (eX2 - eX1 > 20) {
            return true;
        }
        LogUtil.d(TAG, "isLeftToRight false");
        return false;
    }

    private boolean isRightToLeft(float eX1, float eX2) {
        // Same rule as isLeftToRight, leftward: continuing drags always qualify, new ones need
        // more than 20 px.
        if (eX2 < mLastEventXTwo && eX1 == mLastEventXOne) {
            return true;
        }
        if (eX1 - eX2 > 20) {
            return true;
        }
        LogUtil.d(TAG, "isRightToLeft false");
        return false;
    }

    private boolean checkSeekView(float duration, int keycode) {
        boolean normal = isNormalStatus();
        LogUtil.d(TAG, "checkSeekView() isLiveVideo() = ",
                PlayerExtensionUtils.isLiveVideo(getVideoView()), "--isHealthPlayer()--", isHealthPlayer(), ", isNormalStatus = ",
                normal , ",-keycode = ", keycode, "--seekDuration--", duration);
        // Swipe seeking needs normal status, a non-live, non-health video and a positive distance.
        // Otherwise false leaves mSeekKeyHasDown unchanged.
        if (normal && !PlayerExtensionUtils.isLiveVideo(getVideoView()) && !isHealthPlayer() && duration > 0) {

            // Seek amount scales the swipe to a 1920-unit width: a fifth of the video per full
            // width. For example, 480 px on a 1920 px reference with a 60000 ms video gives
            // 480*20*60000/100/1920 = 3000 ms. Multiplying before dividing keeps integer
            // precision, and the (int) cast drops fractional pixels.
            mSeekWaitTime = ((int)duration) * 20  * getVideoView().getDuration() / 100 /
                    ViewUtils.getDimensionPixelOffset(R.dimen.dimen_1920);

            showOverlay();
            mSeekKeyHasDown = true;
            // Right and left swipes pass different position arguments to updateSeekView.
            if (keycode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                updateSeekView(R.drawable.vod_imp_old_ic_player_speed, getVideoView().getDuration(),
                        getVideoView().getDuration(), getVideoView().getDuration() - 5 * 1000,
                        !isHasHistoryToShow() && !isLimitPreView());
            } else {
                updateSeekView(R.drawable.vod_imp_old_ic_player_fastreverse, getVideoView().getDuration(), 0, 0,
                        !isHasHistoryToShow() && !isLimitPreView());
            }
            return true;
        }
        return false;
    }

    /**
     * 单击事件处理
     */
    private boolean handleSingleClick(MotionEvent ev) {
        // Order matters: paying takes priority, then a tap on the seek bar, and only then
        // play/pause.
        PlayerVideoView videoView = getVideoView();
        if (videoView != null && isFullScreen()) {
            if(canStartPay()) {
                handleCenterDownStartPay();
                return true;
            }else if (isBottomSeekBarSingleClickRange(ev)) {
                //进度条的 的seek处理
                updateTouchSeekView(getVideoView().getDuration(), ev.getX());
                // Same delayed message 3 as a finished swipe, unless the video is live or a health
                // video.
                if (!PlayerExtensionUtils.isLiveVideo(getVideoView()) && !isHealthPlayer()) {
                    mSeekKeyHasDown = false;
                    if (mHandler.hasMessages(3)) {
                        mHandler.removeMessages(3);
                    }
                    mHandler.sendEmptyMessageDelayed(3, 500);
                }
                return true;
            } else {
                StatusManager.Status status = videoView.getStatus();
                // Pauses only while really playing: position past 0, not buffering and not
                // seeking.
                if (status == StatusManager.Status.PLAYING &&
                        videoView.getCurrentPosition() > 0 &&
                        !videoView.isBuffering() &&
                        !videoView.isSeeking()) {
                    LogUtil.d(TAG, "handleSingleClick() begin pause");
                    // In fitness mode the tap is consumed without pausing.
                    if (isFitnessModel) {
                        LogUtil.i(TAG, "VideoFrameLayoutContainer__handleSingleClick  isFitnessTrain");
                        return true;
                    }
                    mCenterKeyHasDown = true;
                    videoView.pause();
                    return true;
                }
                else if (status == StatusManager.Status.PAUSE) {
                    LogUtil.d(TAG, "handleSingleClick() begin play");
                    mCenterKeyHasDown = false;
                    videoView.play();
                    return true;
                } else {
                    // Other statuses fall through to false; nothing toggles.
                    LogUtil.i(TAG, "handleSingleClick() other case, status = ", status);
                }
            }
        } else {
            LogUtil.i(TAG, "handleSingleClick() videoView is NULL");
        }
        return false;
    }

    private boolean handleGestureFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // 手势滑动
        if (e1 == null || e2 == null) {
            LogUtil.d(TAG, "e1 == null  || e2 == null");
            return false;
        }
        LogUtil.d(TAG, "onFling() velocityX = ", velocityX ,
                ", velocityY = ", velocityY,
                ", e1.getX() = ", e1.getX(),
                ", e1.getY() = ", e1.getY(),
                ", e2.getX() = ", e2.getX(),
                ", e2.getY() = ", e2.getY());

        // A mostly vertical fling of more than 100 px upward opens the menu through
        // checkShowMenuView. Shorter or downward vertical flings show menu 108 only in normal
        // status.
        if (Math.abs(e1.getY() - e2.getY()) > Math.abs(e1.getX() - e2.getX())) {
            // 从下往上滑，上滑
            if (e1.getY() - e2.getY() > 100) {
                LogUtil.d(TAG, "onFling() show dialog enter");

                return checkShowMenuView(null,false);
            }
            //移动到时间格成中间进行处理
            if (isSeekPreviewing()) {
                if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullPlayerLayout != null
                        && mPlayerUiTemplate.mFullPlayerLayout.mVideoBottomView != null) {
                    mPlayerUiTemplate.mFullPlayerLayout.mVideoBottomView.hidePreviewView();
                }
            }
            if(isNormalStatus()) {
                showMenuView(108);
                boolean overlayShow = isOverlayShowing();
                LogUtil.i(TAG, "overlayShowing = ", overlayShow);
                if (overlayShow) {
                    hideOverlay(false);
                    // resetSeekStatus runs only if message 3 was still pending, and that message
                    // is dropped.
                    if (mHandler.hasMessages(3)) {
                        mHandler.removeMessages(3);
                        resetSeekStatus();
                    }
                }
                return true;
            }
            return false;
        }
        // 左右滑动距离不足时按单击处理
        if (!(e1.getX() - e2.getX() > 100) && !(e2.getX() - e1.getX() > 100)) {
            return handleSingleClick(e2);
        }
        return false;
    }

    private boolean checkShowMenuView(KeyEvent ev, boolean bdLayoutShowing) {
        boolean normal = isNormalStatus();
        LogUtil.i(TAG, "checkShowMenuView() isNormalStatus = ", normal, ", bdLayoutShowing = ", bdLayoutShowing);
        if(normal) {
            // While bdLayoutShowing, only a key ACTION_DOWN triggers login. A fling passes a null
            // event and gets false.
            if (!bdLayoutShowing) {
                //进度条预览未结束前隐藏
                if (isSeekPreviewing()) {
                    if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullPlayerLayout != null
                            && mPlayerUiTemplate.mFullPlayerLayout.mVideoBottomView != null) {
                        mPlayerUiTemplate.mFullPlayerLayout.mVideoBottomView.hidePreviewView();
                    }
                }
                showMenuView(110);
                boolean overlayShow = isOverlayShowing();
                LogUtil.i(TAG, "overlayShowing = ", overlayShow);
                if (overlayShow) {
                    hideOverlay(false);
                    if (mHandler.hasMessages(3)) {
                        mHandler.removeMessages(3);
                        resetSeekStatus();
                    }
                }
                return true;
            } else {
                if(ev != null && KeyEvent.ACTION_DOWN == ev.getAction()) {
                    LogUtil.i(TAG,"BDLayoutShowing---");
                    loginToEnjoyBD();
                    return true;
                }
            }
        }
        return false;
    }


    public void setFitnessVideoModePlay(boolean isPlay){
        LogUtil.i(TAG, "isFitnessModel=" , isFitnessModel);

        // Forwarded only in full screen with fitness mode. A missing fitness API is ignored.
        if((mScreenStatus == StatusManager.ScreenStatus.FULL_SCREEN) && (isFitnessModel)) {
            IFitnessApi fitnessApi = VodApiImp.getFitnessApi();
            if(fitnessApi !=null){
                fitnessApi.setVideoModePlay(isPlay);
            }
        }
    }
    @Override
    public void onSetVideoInfo() {
        LogUtil.i(TAG, "onSetVideoInfo refreshXDRState");
        refreshXDRState(1);
    }
    public void setVideoSeriesListener(VideoSeriesListener videoSeriesListener) {
        mVideoSeriesListener = videoSeriesListener;
    }

    /**
     * 设置VideoSeriesItemListener
     */
    public void setVideoSeriesItemListener(SeriesViewItemListener viewItemListener) {
        mViewItemListener = viewItemListener;
    }


    public void showPostShadeView(boolean show){
        if (null != mPostShadeView) {
            mPostShadeView.setVisibility(show ? VISIBLE : GONE);
        }
    }


    private boolean isShowingPlayerMenuView() {
        View view = mFullScreeBottomMaskView;
        if (view == null) {
            return false;
        }
        boolean setVisibilityChecked = (view.getVisibility() == View.VISIBLE) ? true : false;
        // Visible but detached, the menu does not count as showing.
        boolean attachInWindow = view.isAttachedToWindow();
        return setVisibilityChecked && attachInWindow;
    }

    @Override
    public void notSupportSkipHeader(){
        JuToast.showToast(getContext(), ResourceUtils.getString(R.string.vod_imp_play_cannot_skip), 2000);
    }

    private void reportSportShowLog(){
        if(mIsportDetailPresenter !=null ){
            mIsportDetailPresenter.reportShowLog("1");
        }
    }

    private void invatateFriends() {
    }

    private boolean isLastMinute(int currentTime ,int totalTime) {
        int SHOW_TIME = 60 * 1000;
        return (currentTime - totalTime <= SHOW_TIME);
    }

    private String getShowTipExtra(int type) {
        String extra = "";
        if (type == 200) {
            extra = "\u8bd5\u770b\u4e3b\u52a8\u8df3\u8f6c";
        } else if (type == 100) {
            extra = "\u8d34\u7247\u5e7f\u544a";
        }
        return extra;
    }

    /**
     * Uses the same type codes as getShowTipExtra. Any other type gives -1.
     */
    private int getElementScene(int type) {
        int elementType = -1;
        if (type == 100) {
            elementType = 3;
        } else if (type == 200) {
            elementType = 2;
        }
        return elementType;
    }

    public static class PlayingIndexUpdateInfo{
        public int mPlayingIndex;

        public PlayingIndexUpdateInfo(int playingIndex){
            mPlayingIndex = playingIndex;
        }
        @Override
        public String toString() {
            return "PlayingIndexUpdateInfo" + "{" +
                    "mPlayingIndex=" + mPlayingIndex +
                    '}';
        }
    }

    @Override
    public void onTVSeriesItemClick(ContentSourceItem item, int position, boolean isCornerTagClick) {

    }

    public void onRelatedDataSet() {

    }

     @Override
     public void reportBtnEvent(String eid, String element_type, boolean btnClick) {

     }

     @Override
     public void showInteractMessage(String title, String message) {

     }

     @Override
     public void setCenterImage(Drawable drawable) {

     }

     @Override
     public void reportTencentDetailLog(String logType) {

     }

        @Override
    public boolean isVFitness() {
        return false;
    }

    @Override
    public boolean isFitnessModel() {
        return false;
    }

    @Override
    public void onCancelBufferWhenFirstFrameStart() {

    }

    @Override
    public void loadSourceItems(int position) {

    }

    @Override
    public void fitnessVideoModelLoadOtherVideo(TileShowBean model) {

    }

    @Override
    public String getBubbleContent() {
        return null;
    }

    @Override
    public boolean isESportsType () {
        return false;
    }

    @Override
    public String getPreviousRecInfo() {
        return null;
    }

    @Override
    public List<ColumnShowBean> getMusicData() {
        return null;
    }

    @Override
    public int getSourceItemPageNum(int position) {
        return 0;
    }

    @Override
    public HashMap<Integer, ResponseSportDetailBean.VideoInfoBean> getSportPlayList() {
        return null;
    }

    @Override
    public int getSportPlayIndex() {
        return 0;
    }

    @Override
    public void menuItemDanmuLocationClick(int location) {
    }
}

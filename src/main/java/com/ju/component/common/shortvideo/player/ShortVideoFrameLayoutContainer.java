package com.ju.component.common.shortvideo.player;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.ju.component.common.membership.GlobalConstant;
import com.ju.component.common.shortvideo.listener.ContentDetailContract;
import com.ju.component.common.shortvideo.player.playerwindowview.PlayerUiTemplate;
import com.ju.component.common.shortvideo.receiver.AiotVoiceReceiver;
import com.ju.component.common.shortvideo.receiver.AiotVoiceUtils;
import com.ju.component.common.shortvideo.view.OnShortVideoMenuListener;
import com.ju.component.common.shortvideo.view.PlayNextSeriesTipView;
import com.ju.component.common.shortvideo.view.VideoHeaderView;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceAction;
import com.ju.lib.voiceinteraction.logic.VoiceMessage;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.playbottomview.view.ScreenFullLowerKeyDialog;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.middleware.ui.player.interfaces.IKuGouUiCallback;
import com.ju.middleware.ui.player.interfaces.IPlayerRightsReportCallBack;
import com.ju.middleware.ui.player.view.BaseVideoFrameContainer;
import com.ju.middleware.ui.videobottom.callback.VideoBottomCallback;
import com.ju.middleware.ui.videobottom.callback.VodVideoViewListener;
import com.ju.video.play.model.MediaInfo;
import com.ju.video.util.TimeProcessor;
import java.util.ArrayList;
import java.util.List;

/**
 * 短视频播放器布局容器
 */
public class ShortVideoFrameLayoutContainer extends BaseVideoFrameContainer implements VoiceAction.IResponable,
        IPlayerRightsReportCallBack, IKuGouUiCallback, View.OnTouchListener {
    public static final String AD_REASON_DEVICE_EXCEED = "AD_REASON_DEVICE_EXCEED";
    private static final String TAG = "ShortVideoFrameLayoutContainer";
    public static final String VIDEO_PLAY_SKIP_AD = "98120";
    private static final FrameLayout.LayoutParams LAYOUT_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
    private static final int TOAST_TIP_TYPE = 1;
    private static final int ERR_DEVICE_EXCEED = -17;
    private float down_X;
    private float down_Y;
    protected PlayerUiTemplate mPlayerUiTemplate;
    private OnShortVideoMenuListener mShortVideoMenuListener;
    private long mPrePlayTime;
    private Dialog mTipDialog;
    private boolean hasShow = false;
    private boolean isShowing = false;
    private String mRightTopFreeTtitle;
    private boolean mListShowed = false;
    private boolean mCenterKeyHasDown;
    private TextView mTvTipInFullScreen;
    private ContentDetailContract.IBaseDetailPresenter mDetailPresenter;
    private String mTypeCode;
    private long mBackEventStartTime;
    private static final int FLING_MIN_DISTANCE = 100;
    private static final int FLING_MIN_Y = 800;
    private static final int FLING_MIN_VELOCITY = 50;
    private final List<ScreenFullLowerKeyDialog> mDialogList = new ArrayList<>();
    private long mSeekWaitTime;
    private boolean mCenterKeyDownHasHandled;
    private boolean mSeekKeyHasDown;
    private boolean mIsFullScreenMode = false;
    private static final int FLING_SEEK_MIN_DISTANCE = 20;
    private TextView mSkipADTip;
    private boolean mErrDeviceExceed;
    private long mDevicePromptDuration = 60000;
    private boolean mAccountReplay;
    private boolean mShouldJumpToAccountDialog;
    private String mAdReason;
    private boolean mIsSupport1080P;
    private boolean mIsHandlingCardPress;
    private GestureDetector mGestureDetector;
    private AiotVoiceReceiver mAiotVoiceReceiver;
    private boolean mIsBeingDragged;
    private float mLastEventXOne;
    private float mLastEventXTwo;
    private PlayNextSeriesTipView mPlayNextSeriesTipView;
    private long mSeekKeyDownLastTime;
    private String mSinglePreviewText;
    private int mTimeRemaining;
    public boolean isVoiceHandle = false;

    /**
     * Answers the bottom bar's questions about the current video from the live video view, so the
     * values always match what is playing now.
     */
    private final VodVideoViewListener mVodVideoViewListener = new VodVideoViewListener() {
        @Override
        public boolean isPreview() {
            PlayerVideoView videoView = ShortVideoFrameLayoutContainer.this.getVideoView();
            return videoView != null && videoView.isPreview();
        }

        @Override
        public boolean isSeeking() {
            return isSeeking();
        }

        @Override
        public int getPreviewLimit() {
            PlayerVideoView videoView = ShortVideoFrameLayoutContainer.this.getVideoView();
            // The getters here return -1 when no video view or play info is available; -1 stands
            // for "no value".
            return videoView != null ? videoView.getPreviewLimit() : -1;
        }

        @Override
        public int getHeaderTime() {
            PlayerVideoView videoView = ShortVideoFrameLayoutContainer.this.getVideoView();
            if (videoView != null && videoView.getPlayInfo() != null) {
                return videoView.getPlayInfo().getHeaderTime();
            }
            return -1;
        }

        @Override
        public int getTailerTime() {
            PlayerVideoView videoView = ShortVideoFrameLayoutContainer.this.getVideoView();
            if (videoView != null && videoView.getPlayInfo() != null) {
                return videoView.getPlayInfo().getTailerTime();
            }
            return -1;
        }

        @Override
        public MediaInfo getMediaInfo() {
            return null;
        }
    };

    /**
     * Decides which tips the video header shows. The related tip needs a data listener on a
     * non-short detail page for a movie type that is not a series.
     */
    private final VideoHeaderView.VideoHeaderViewListener mVideoHeaderViewListener = new VideoHeaderView.VideoHeaderViewListener() {
        @Override
        public boolean needShowRelateTip() {
            return mOnPlayerDataListener != null
                    && !mOnPlayerDataListener.isShortDetail()
                    && mOnPlayerDataListener.isDetailMovieType()
                    && !mOnPlayerDataListener.isSeries();
        }

        @Override
        public boolean needShowRightTopTip() {
            PlayerVideoView videoView = getVideoView();
            if (videoView == null) {
                return false;
            }
            int playScene = videoView.getPlayScene();
            // No right-top tip without a video view, or for play scenes 17, 18 and 6.
            return playScene != 17 && playScene != 18 && playScene != 6;
        }

        @Override
        public String getTime() {
            return TimeProcessor.getTime();
        }

        @Override
        public void tickTok() {
            // refresh the clock once a minute
            if (mHandler.hasMessages(2)) {
                mHandler.removeMessages(2);
            }
            mHandler.sendEmptyMessageDelayed(2, 60000);
        }

        @Override
        public String getDownKeyHint() {
            // Both hints need at least four entries. With fewer, getDownKeyHint and getMenuKeyHint
            // both return null, even though each reads only index 1 or index 3.
            if (mPlayerToolDataListener != null
                    && mPlayerToolDataListener.getFullScreenRightTopHint() != null
                    && mPlayerToolDataListener.getFullScreenRightTopHint().size() >= 4) {
                return (String) mPlayerToolDataListener.getFullScreenRightTopHint().get(1);
            }
            return null;
        }

        @Override
        public String getMenuKeyHint() {
            if (mPlayerToolDataListener != null
                    && mPlayerToolDataListener.getFullScreenRightTopHint() != null
                    && mPlayerToolDataListener.getFullScreenRightTopHint().size() >= 4) {
                return (String) mPlayerToolDataListener.getFullScreenRightTopHint().get(3);
            }
            return null;
        }

        @Override
        public PlayerVideoView getVideoView() {
            return ShortVideoFrameLayoutContainer.this.getVideoView();
        }

        @Override
        public boolean needShowDownKeyTip() {
            return false;
        }
    };

    private final VideoBottomCallback mVideoBottomCallback = new VideoBottomCallback() {
        @Override
        public void reportPlayEnd() {
            // Only a short-detail page whose content type is not a short video reports the end
            // here. It runs onCompletion before telling the video view.
            if (mOnPlayerDataListener != null
                    && mOnPlayerDataListener.isShortDetail()
                    && !ShortVideoFrameLayoutContainer.this.isShortVideo()) {
                ShortVideoFrameLayoutContainer.this.onCompletion();
                PlayerVideoView videoView = ShortVideoFrameLayoutContainer.this.getVideoView();
                if (videoView != null) {
                    videoView.reportPlayEnd(true, false);
                }
            }
        }

        @Override
        public void setCenterImage(Drawable drawable) {
            if (mPlayerUiTemplate != null) {
                mPlayerUiTemplate.setCenterImage(drawable);
            }
        }

        @Override
        public void showOverlay() {
            ShortVideoFrameLayoutContainer.this.showVideoOverlay(true, true, true);
        }

        @Override
        public void onTouchToSeek(int position) {
            LogUtil.i(TAG, "startSeek position = " + position);
            PlayerVideoView videoView = ShortVideoFrameLayoutContainer.this.getVideoView();
            if (videoView == null) {
                return;
            }
            BasePlayInfo videoInfo = videoView.getVideoInfo();
            if (mPlayerUiTemplate != null
                    && mPlayerUiTemplate.mFullShortVideoPlayerLayout != null
                    && mPlayerUiTemplate.mFullShortVideoPlayerLayout.mIvCenter != null) {
                mPlayerUiTemplate.mFullShortVideoPlayerLayout.mIvCenter.setVisibility(View.GONE);
                ShortVideoFrameLayoutContainer.this.hideIndicatorView();
            }
            // The delayed hide is scheduled only while paused; during playback the overlay is left
            // as it is here.
            if (videoView.getStatus() == StatusManager.Status.PAUSE) {
                ShortVideoFrameLayoutContainer.this.hideOverlayLater(5000);
            }
            videoView.seekTo(position);
            // History is saved with the requested position, not the position the player actually
            // lands on after seeking.
            if (mDataCallBackListener != null && videoInfo != null) {
                mDataCallBackListener.updatePlayingHistory(videoInfo.getEpisodeId(),
                        videoInfo.getEpisodeIndex(), videoView.getDuration(), position);
            }
        }

        @Override
        public void clickSeekPreview(int position) {
        }

        @Override
        public void onSeekBarTextClick(int position) {
        }

        @Override
        public void onSeekPreviewScrollState(int state) {
        }

        @Override
        public void onTouchToPlay() {
        }
    };

    private final PlayerVideoView.ShelterPicCallBack mShelterPicCallBack = new PlayerVideoView.ShelterPicCallBack() {
        @Override
        public void onShowShelterPic(String url) {
            LogUtil.i(TAG, "onShowShelterPic() url----->>", url, ", mScreenStatus = ", mScreenStatus);
            // The shelter picture is shown only in the detail small screen. Hiding is not limited
            // by screen status, so a picture shown earlier is always removed.
            if (mScreenStatus == StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN && mPlayerUiTemplate != null) {
                mPlayerUiTemplate.onShowShelterPic(url);
            }
        }

        @Override
        public void onHideShelterPic() {
            LogUtil.i(TAG, "onHideShelterPic()");
            if (mPlayerUiTemplate != null) {
                mPlayerUiTemplate.onHideShelterPic();
            }
        }

        @Override
        public void onSetVideoInfo() {
        }
    };

    /**
     * Bound to the main looper, so every step below touches views on the UI thread, whichever
     * thread posts the message.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            LogUtil.i(TAG, "handleMessage mParentDestory is ", mParentDestory);
            // Once the parent is destroyed every message is dropped. This also stops the clock (2)
            // and net speed (7) loops, because they are never posted again.
            if (mParentDestory) {
                return;
            }
            // Message codes are split over three methods: 1, 2, 3 and 6 here; 14, 21 and 23 to 26
            // in handleMessage2; 7 in handleMessageThird. Any other code is only logged, so a new
            // code must not reuse one of these.
            switch (msg.what) {
                case 1:
                    // hide overlay
                    LogUtil.i("fwqq", TAG, ", MSG_UI_HIDE_OVERLAY");
                    ShortVideoFrameLayoutContainer.this.hideOverlay(true, false);
                    ShortVideoFrameLayoutContainer.this.checkDevicePromptIfNeedShow();
                    break;
                case 2:
                    // clock refresh
                    if (mPlayerUiTemplate != null) {
                        mPlayerUiTemplate.showClockView();
                    }
                    break;
                case 3:
                    // seek key released
                    ShortVideoFrameLayoutContainer.this.handleSeekKeyUp();
                    break;
                case 6:
                    ShortVideoFrameLayoutContainer.this.hideFullScreenTip();
                    break;
                default:
                    ShortVideoFrameLayoutContainer.this.handleMessage2(msg);
                    break;
            }
        }
    };

    private AiotVoiceReceiver.IAiotVoiceEvent mAiotVoiceEvent = new AiotVoiceReceiver.IAiotVoiceEvent() {
        @Override
        public void play() {
            LogUtil.i(TAG, "mAiotVoiceEvent play()");
            // AIOT events are turned into VoiceMessages and passed, with mHandler, through the
            // same respond methods used for voice interaction.
            ShortVideoFrameLayoutContainer.this.respondPLayAction(AiotVoiceUtils.getPalyVoiceMessage(), mHandler);
        }

        @Override
        public void pause() {
            LogUtil.i(TAG, "mAiotVoiceEvent pause()");
            ShortVideoFrameLayoutContainer.this.respondPauseAction(AiotVoiceUtils.getPauseVoiceMessage(), mHandler);
        }

        @Override
        public void fastback(int offset) {
            LogUtil.i(TAG, "mAiotVoiceEvent fastback() offset = ", offset);
            ShortVideoFrameLayoutContainer.this.respondBackwardAction(AiotVoiceUtils.getRewindVoiceMessage(offset), mHandler);
        }

        @Override
        public void fastforward(int offset) {
            LogUtil.i(TAG, "mAiotVoiceEvent fastforward() offset = ", offset);
            ShortVideoFrameLayoutContainer.this.respondForwardAction(AiotVoiceUtils.getForwardVoiceMessage(offset), mHandler);
        }

        @Override
        public void speed(float speed) {
        }
    };

    private boolean handled = false;

    /**
     * Forwards every voice action to the container method of the same name, so this path and the
     * AIOT receiver share one implementation.
     */
    private VoiceAction.RespondAction mRespondActionImpl = new VoiceAction.RespondAction() {
        @Override
        public boolean respondNextEpisodeAction(VoiceMessage msg, Handler handler) {
            return ShortVideoFrameLayoutContainer.this.respondNextEpisodeAction(msg, handler);
        }

        @Override
        public boolean respondForwardAction(VoiceMessage msg, Handler handler) {
            return ShortVideoFrameLayoutContainer.this.respondForwardAction(msg, handler);
        }

        @Override
        public boolean respondBackwardAction(VoiceMessage msg, Handler handler) {
            return ShortVideoFrameLayoutContainer.this.respondBackwardAction(msg, handler);
        }

        @Override
        public boolean respondSkipAction(VoiceMessage msg, Handler handler) {
            return ShortVideoFrameLayoutContainer.this.respondSkipAction(msg, handler);
        }

        @Override
        public boolean respondPauseAction(VoiceMessage msg, Handler handler) {
            return ShortVideoFrameLayoutContainer.this.respondPauseAction(msg, handler);
        }

        @Override
        public boolean respondPLayAction(VoiceMessage msg, Handler handler) {
            return ShortVideoFrameLayoutContainer.this.respondPLayAction(msg, handler);
        }

        @Override
        public boolean respondVoiceEventAction(VoiceMessage msg, Handler handler) {
            return ShortVideoFrameLayoutContainer.this.respondVoiceEventAction(msg, handler);
        }

        @Override
        public boolean respondPlayOptionAction(VoiceMessage msg, Handler handler) {
            return ShortVideoFrameLayoutContainer.this.respondPlayOptionAction(msg, handler);
        }

        @Override
        public List<String> getVoiceEventKeyList() {
            return ShortVideoFrameLayoutContainer.this.getVoiceEventKeyList();
        }
    };

    public void setDetailPresenter(ContentDetailContract.IBaseDetailPresenter detailPresenter) {
        this.mDetailPresenter = detailPresenter;
    }

    public void setShortVideoMenuListener(OnShortVideoMenuListener shortVideoMenuListener) {
        this.mShortVideoMenuListener = shortVideoMenuListener;
    }

    public ShortVideoFrameLayoutContainer(Context context) {
        this(context, null);
    }

    public ShortVideoFrameLayoutContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShortVideoFrameLayoutContainer(Context context, AttributeSet attrs, int defStyles) {
        // Field initialisers such as mHandler and the listeners run after super returns, so
        // initViews can use them. Nothing the super constructor calls may rely on them.
        super(context, attrs, defStyles);
        initViews(context);
    }

    private boolean isShortVideo() {
        // Constant-first equals keeps a null mTypeCode from throwing. A null type gives false
        // unless isEduKnowledgePoint is true.
        return "1020".equals(mTypeCode) ||
                "1011".equals(mTypeCode) ||
                "1009".equals(mTypeCode) ||
                isEduKnowledgePoint();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mPlayerUiTemplate.releaseRes();
        // The handler is also used by the voice receiver path, so clearing it before unregistering
        // stops queued work from running after detach.
        if (mHandler != null) {
            // Passing null clears every pending message and runnable, including the self-posting
            // clock and net speed refreshes, so none of them fire against a detached view.
            mHandler.removeCallbacksAndMessages(null);
        }
        // Dismissing can throw once the window is gone. The reference is dropped on failure too,
        // so the dialog is not dismissed again later.
        try {
            if (mTipDialog != null && mTipDialog.isShowing()) {
                mTipDialog.dismiss();
                mTipDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            mTipDialog = null;
        }
        unRegisterAiotVoiceReceiver();
    }

    private CountDownTimer mDevicePromptTimer;

    private void handleMessage2(Message msg) {
        switch (msg.what) {
            case 14:
                initFullScreenView(getContext());
                break;
            case 21:
                hideMenuView();
                break;
            case 23:
                handlePlayHistoryTip(msg);
                break;
            case 24:
                initMiniViews();
                break;
            case 25:
                handleSkipADTip(msg);
                break;
            case 26:
                resetPlayHistoryTipData();
                break;
            default:
                handleMessageThird(msg);
                break;
        }
    }

    private void handleMessageThird(Message msg) {
        switch (msg.what) {
            case 7:
                // refresh net speed text every 500 ms
                updateCenterNetSpeedText();
                // Dropping any queued copy first keeps exactly one refresh pending, even if 7 is
                // also posted from somewhere else.
                if (mHandler.hasMessages(7)) {
                    mHandler.removeMessages(7);
                }
                // This message posts itself again, so the net speed text keeps refreshing until
                // the handler is cleared on detach or the parent is destroyed. After that,
                // handleMessage returns before reaching here and the loop ends.
                mHandler.sendEmptyMessageDelayed(7, 500);
                break;
            default:
                LogUtil.e(TAG, "Unknown case:", msg.what);
                break;
        }
    }

    private void handleSeekKeyUp() {
        // Without a template the target falls back to 0, so the seek goes to the start.
        int needSeekToTime = mPlayerUiTemplate != null
                ? mPlayerUiTemplate.getSeektoTime() : 0;
        LogUtil.i(TAG, "MSG_UI_SEEK_KEY_UP, needSeekToTime", needSeekToTime);
        startSeek(needSeekToTime);
    }

    private void handleSkipADTip(Message msg) {
        // hasShow is set only when the tip view exists, but the content id is recorded whenever
        // msg carries a String.
        if (mSkipADTip != null) {
            mSkipADTip.setVisibility(View.GONE);
            hasShow = true;
        }
        // A null message or a non-String obj records nothing.
        if (msg != null && msg.obj instanceof String) {
            String contentId = (String) msg.obj;
            GlobalConstant.getTipRecordList().add(contentId);
        }
    }

    private TextView mTipView;

}

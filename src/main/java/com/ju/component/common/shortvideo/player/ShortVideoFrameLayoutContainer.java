/*
 * Hosts the player view in a frame and layers a PlayerUiTemplate over it, which draws the small,
 * mini and full-screen controls, tips, ads and loading states. Player callbacks (preparing, first
 * frame, position, buffering, ads, errors) come in through the base container's interfaces and
 * update that template. Remote keys arrive through dispatchKeyEvent, touches through onTouch and a
 * GestureDetector, and voice commands through the VoiceAction responders and a broadcast receiver.
 * A main-looper Handler runs delayed UI work keyed by integer codes and drops all of it once
 * mParentDestory is set or the view detaches. mScreenStatus changes only in setFullScreen,
 * setShortSmallScreen, changeVideoFrameLayoutStatus and setHideStatus, and the device-limit state
 * in mErrDeviceExceed and mAdReason picks the stage that decides which account page the OK key
 * opens.
 */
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
import android.content.IntentFilter;
import android.text.TextUtils;
import com.ju.component.common.CommonApiImp;
import com.ju.component.common.imp.R;
import com.ju.component.common.shortvideo.util.CommonShortVideoUtil;
import com.ju.middleware.api.service.system.vip.IVipStaticDataService;
import com.ju.middleware.ui.player.bean.PlayHistoryTipInfo;
import com.ju.middleware.ui.player.utils.PlayerExtensionUtils;
import com.ju.sysbos.entity.vipstatic.VipStaticDataResp;
import com.ju.uilib.widget.ToastHelper;
import com.ju.view.loading.UnifiedLoadingView;
import com.ju.component.common.shortvideo.business.ShortCategoryDetailPresenter;
import com.ju.component.common.shortvideo.util.StatInfoGeneratorUtil;
import com.ju.middleware.api.service.account.IAccountRestrictService;
import com.ju.middleware.data.showbean.TileShowBean;
import java.util.Iterator;
import android.os.SystemClock;
import android.view.KeyEvent;
import com.ju.component.common.shortvideo.util.EduModeWatchRepository;
import com.ju.middleware.ui.playbottomview.bean.Config;
import com.ju.component.common.baseImp.reporter.SecondPageClickReporter;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.sysonline.homepage.entity.DataRelatedMediaInfo;
import com.ju.video.play.model.ADInfo;
import com.ju.video.util.SystemTime;
import com.ju.component.common.shortvideo.manager.SmartImageManager;
import com.ju.component.common.shortvideo.util.MusicRights;
import com.ju.component.common.shortvideo.util.PlayRelateUtils;
import com.ju.component.common.shortvideo.util.PlayerBasicUtil;
import com.ju.component.common.vip.util.VodLoginUtils;
import com.ju.middleware.ui.player.screenpoint.ScreenPointUtils;
import com.ju.video.play.interfaces.IPlayerController;
import com.ju.video.play.model.ErrorInfo;
import com.ju.video.play.model.Stream;
import com.ju.middleware.ui.accountrestrict.dialog.AccountRestrictDialog;
import com.ju.middleware.ui.playbottomview.bean.ContentSourceItem;
import com.ju.component.common.baseImp.manager.AccountManager;
import com.ju.device.ability.DeviceAbility;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.loginfo.juui_unifiedapp.VoicePlaybackControlLogInfo;
import com.ju.middleware.ui.player.interfaces.PlayerConstant;
import com.ju.router.JuUriRequest;
import com.ju.syscommon.helper.LicenceHelper;
import com.ju.video.play.interfaces.ISeekPreviewController;
import com.ju.video.play.model.SpecialStreamInfo;
import com.ju.video.play.model.bean.SeekPreviewInfo;
import java.io.Serializable;
import java.util.UUID;
import org.greenrobot.eventbus.EventBus;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.Toast;
import com.ju.component.common.baseImp.manager.RightsManager;
import com.ju.component.common.shortvideo.util.VideoUtil;
import com.ju.lib.voiceinteraction.logic.VoiceParamBean;
import android.view.MotionEvent;
import com.ju.component.common.membership.utils.ViewUtils;
import com.ju.middleware.ui.videobottom.VideoBottomView;
import com.ju.middleware.ui.videobottom.view.VideoBottomSeekBar;
import com.ju.video.common.IPluginProgressCallback;
import com.ju.video.play.model.LiveRoomInfo;

/**
 * 短视频播放器布局容器
 */
public class ShortVideoFrameLayoutContainer extends BaseVideoFrameContainer implements VoiceAction.IResponable,
        IPlayerRightsReportCallBack, IKuGouUiCallback, View.OnTouchListener {
    /**
     * Compared with the ad reason in isAdCausedByDevExceed, onAdEnd and getDeviceExceedStage;
     * those methods compare an equal string literal rather than this constant, so a change here
     * has to be repeated there.
     */
    public static final String AD_REASON_DEVICE_EXCEED = "AD_REASON_DEVICE_EXCEED";
    private static final String TAG = "ShortVideoFrameLayoutContainer";
    /**
     * Same value as the button id that reportSkipADLog passes as a literal to both click reporters
     * when an ad is skipped with the left or right key.
     */
    public static final String VIDEO_PLAY_SKIP_AD = "98120";
    /**
     * Full-size, centred params shared by the UI template and by every player view added to
     * mVideoFrame; it is a single static instance, so editing its fields would change every child
     * that was given it.
     */
    private static final FrameLayout.LayoutParams LAYOUT_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
    private static final int TOAST_TIP_TYPE = 1;
    /**
     * Error type that onPlayError treats as the account having too many devices; onPlayError
     * compares the literal -17 rather than this constant.
     */
    private static final int ERR_DEVICE_EXCEED = -17;
    /**
     * Touch point of the last ACTION_DOWN, stored by touchMove and set back to zero after
     * ACTION_UP; swipe direction on release is judged against it.
     */
    private float down_X;
    private float down_Y;
    protected PlayerUiTemplate mPlayerUiTemplate;
    private OnShortVideoMenuListener mShortVideoMenuListener;
    /**
     * Wall-clock time of the last play-history record; set on the first frame and moved forward by
     * onPositionChanged whenever more than five minutes have passed, so recordPlayHistory runs at
     * most once per five minutes of playback.
     */
    private long mPrePlayTime;
    /**
     * Dismissed and dropped on detach; a dismiss that throws is caught there and the reference is
     * still cleared.
     */
    private Dialog mTipDialog;
    /**
     * Set when the skip-ad tip is hidden by message 25 or the ad device prompt is shown, and never
     * set back to false in this class; after that onAdStart and setVideoScreenSize stop calling
     * showOtherTip and checkDevicePromptIfNeedShow always returns early.
     */
    private boolean hasShow = false;
    /**
     * True from the moment showOtherTip commits to the skip-ad tip until removeNoSkipTipView takes
     * the view out, which stops the tip being set up twice for the same layout.
     */
    private boolean isShowing = false;
    private String mRightTopFreeTtitle;
    /**
     * Whether the right-hand list panel is open; it selects the play mode, hides the preview tip,
     * blocks the detail card and next-episode tips, and keeps the menu visible when the overlay
     * hides.
     */
    private boolean mListShowed = false;
    /**
     * Pairs an OK key down with its up: set on down, cleared on every up, and
     * handleKeyCenterAndEnterUp pauses or resumes only when a down was seen first; the double-tap
     * gesture sets and clears it as well.
     */
    private boolean mCenterKeyHasDown;
    private TextView mTvTipInFullScreen;
    /**
     * May be null; then knowledge-point checks are false, hasShowedDevicePrompt reports true, and
     * the pay, account-page and next or previous video paths do nothing.
     */
    private ContentDetailContract.IBaseDetailPresenter mDetailPresenter;
    /**
     * Page type set by setCurPageType; isShortVideo compares it with three fixed codes.
     */
    private String mTypeCode;
    /**
     * elapsedRealtime of the back press that showed the press-again toast; a second press within
     * 2000 ms of it is left unhandled so super can process it.
     */
    private long mBackEventStartTime;
    private static final int FLING_MIN_DISTANCE = 100;
    private static final int FLING_MIN_Y = 800;
    private static final int FLING_MIN_VELOCITY = 50;
    /**
     * Dialogs that hideMenuView dismisses and removes; null entries are skipped and stay in the
     * list.
     */
    private final List<ScreenFullLowerKeyDialog> mDialogList = new ArrayList<>();
    /**
     * Milliseconds between the last two left or right key downs, or a length derived from swipe
     * distance in checkSeekView; passed to the full-screen layout on every updateSeekView call.
     */
    private long mSeekWaitTime;
    /**
     * Set when the OK key down already acted (pay, restart from the start, a pending account
     * page), so the matching up does not also pause or resume playback.
     */
    private boolean mCenterKeyDownHasHandled;
    /**
     * A key or swipe seek is in progress; its release posts message 3 so handleSeekKeyUp applies
     * the target the layout accumulated.
     */
    private boolean mSeekKeyHasDown;
    /**
     * Together with mListShowed it chooses play mode "1" or "2" and, while the list is open,
     * allows the full-screen button.
     */
    private boolean mIsFullScreenMode = false;
    private static final int FLING_SEEK_MIN_DISTANCE = 20;
    /**
     * Created lazily by addNoSkipTipView and reused afterwards; hidden by message 25 and by the
     * error, tip and device-prompt paths, each of which also cancels that message.
     */
    private TextView mSkipADTip;
    /**
     * Set when playback fails with error -17 and cleared by resetFlags; while set, isDeviceExceed
     * is true, the stage is 2 and the account page opens with page type 2.
     */
    private boolean mErrDeviceExceed;
    /**
     * Length of the device-limit countdown in ms; with the 1000 ms tick interval the prompt counts
     * down from 60 seconds.
     */
    private long mDevicePromptDuration = 60000;
    /**
     * When set as error -17 arrives, a play-failed dialog that finishes the UI is shown instead of
     * the device-limit tip; cleared by resetFlags.
     */
    private boolean mAccountReplay;
    /**
     * While true and the overlay is hidden, the OK key opens an account page through
     * checkShouldJumpToAccountDialog instead of controlling playback.
     */
    private boolean mShouldJumpToAccountDialog;
    /**
     * Last ad reason read from the player's ad info; when it equals AD_REASON_DEVICE_EXCEED the
     * stage becomes 2 and the end of the ad hides the ad device prompt.
     */
    private String mAdReason;
    /**
     * Recomputed from every stream list in onStreamInfoUpdated; it controls the HD button, the
     * menu buttons and, for type 83012, whether the music VIP view may appear.
     */
    private boolean mIsSupport1080P;
    /**
     * Set when touchMove handled a tap on the card press-key tips, so onTouch consumes that same
     * event and does not also pass it to the gesture detector.
     */
    private boolean mIsHandlingCardPress;
    private GestureDetector mGestureDetector;
    private AiotVoiceReceiver mAiotVoiceReceiver;
    /**
     * True after an ACTION_MOVE in which x or y was exactly unchanged from the down point; only
     * such gestures are treated as straight swipes on ACTION_UP.
     */
    private boolean mIsBeingDragged;
    /**
     * Start and end x of the last horizontal onScroll; while a scroll continues from the same
     * start, the direction and distance helpers measure only the movement since this end point.
     */
    private float mLastEventXOne;
    private float mLastEventXTwo;
    /**
     * Built anew by showPlayNextTip and removed and nulled by hidePlayNextSeriesTip, so at most
     * one is attached at a time.
     */
    private PlayNextSeriesTipView mPlayNextSeriesTipView;
    /**
     * Time of the previous left or right key down, from which mSeekWaitTime is worked out.
     */
    private long mSeekKeyDownLastTime;
    /**
     * Preview text handed to the template by showScreenPreviewTip; set by setPreviewText or as the
     * left part of updatePlayRightTip.
     */
    private String mSinglePreviewText;
    /**
     * Whole seconds left on the device-limit countdown; checkDevicePromptIfNeedShow re-shows the
     * prompt only while more than one remains, and hideDevicePrompt sets it to zero.
     */
    private int mTimeRemaining;
    /**
     * Cleared at the start of every key event and set by voice handling; respondVoiceEventAction
     * returns it after a command has been applied and recorded.
     */
    public boolean isVoiceHandle = false;

    /**
     * Read-only view of the current player for the bottom bar's touch seek; with no player each
     * method answers false or -1, and getMediaInfo always returns null.
     */
    private final VodVideoViewListener mVodVideoViewListener = new VodVideoViewListener() {
        @Override
        public boolean isPreview() {
            PlayerVideoView videoView = ShortVideoFrameLayoutContainer.this.getVideoView();
            return videoView != null && videoView.isPreview();
        }

        @Override
        public boolean isSeeking() {
            PlayerVideoView videoView = ShortVideoFrameLayoutContainer.this.getVideoView();
            return videoView != null && videoView.isSeeking();
        }

        @Override
        public int getPreviewLimit() {
            PlayerVideoView videoView = ShortVideoFrameLayoutContainer.this.getVideoView();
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
     * Feeds the header view: relate-tip and right-top rules, the clock text and its refresh, and
     * the key hints.
     */
    private final VideoHeaderView.VideoHeaderViewListener mVideoHeaderViewListener = new VideoHeaderView.VideoHeaderViewListener() {
        @Override
        public boolean needShowRelateTip() {
            // Relate tip only on a detail page that is not short detail, is of movie type and is
            // not a series.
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
            // Right-top tip is hidden for play scenes 17, 18 and 6; scene 6 is the one isLiveVideo
            // tests.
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
                // Removing first keeps a single message 2 pending, so repeated ticks do not stack
                // clock refreshes.
                mHandler.removeMessages(2);
            }
            mHandler.sendEmptyMessageDelayed(2, 60000);
        }

        @Override
        public String getDownKeyHint() {
            // The hint list must hold at least four entries; index 1 is the down-key hint and
            // index 3, read by getMenuKeyHint, the menu-key hint, and a shorter list gives null
            // for both.
            if (mPlayerToolDataListener != null
                    && mPlayerToolDataListener.getFullScreenRightTopHint() != null
                    && mPlayerToolDataListener.getFullScreenRightTopHint().size() >= 4) {
                return mPlayerToolDataListener.getFullScreenRightTopHint().get(1);
            }
            return null;
        }

        @Override
        public String getMenuKeyHint() {
            if (mPlayerToolDataListener != null
                    && mPlayerToolDataListener.getFullScreenRightTopHint() != null
                    && mPlayerToolDataListener.getFullScreenRightTopHint().size() >= 4) {
                return mPlayerToolDataListener.getFullScreenRightTopHint().get(3);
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

    /**
     * Callbacks from the full-screen bottom bar back into this container.
     */
    private final VideoBottomCallback mVideoBottomCallback = new VideoBottomCallback() {
        @Override
        public void reportPlayEnd() {
            // Only on a short-detail page whose page type is not one of the short-video codes; it
            // runs the normal completion flow first and then reports the end to the player.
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

        // Touch seek from the bar: like startSeek, but it hides the overlay after 5 s instead of
        // 10 s when paused, does not clamp a knowledge-point preview and does not push seek data
        // to the layout.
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
            if (videoView.getStatus() == StatusManager.Status.PAUSE) {
                ShortVideoFrameLayoutContainer.this.hideOverlayLater(5000);
            }
            videoView.seekTo(position);
            // History is updated with the requested position immediately, before the seek has
            // completed.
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

    /**
     * Showing the shelter picture is forwarded only in the detail small screen, while hiding it is
     * forwarded in every state.
     */
    private final PlayerVideoView.ShelterPicCallBack mShelterPicCallBack = new PlayerVideoView.ShelterPicCallBack() {
        @Override
        public void onShowShelterPic(String url) {
            LogUtil.i(TAG, "onShowShelterPic() url----->>", url, ", mScreenStatus = ", mScreenStatus);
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
     * Bound to the main looper so all delayed UI work runs on the UI thread; codes 1, 2, 3 and 6
     * are handled here, 14 to 26 in handleMessage2 and 7 in handleMessageThird.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            LogUtil.i(TAG, "handleMessage mParentDestory is ", mParentDestory);
            // After onParentDestroy every message is ignored, including ones that were already
            // queued.
            if (mParentDestory) {
                return;
            }
            switch (msg.what) {
                case 1:
                    // hide overlay
                    LogUtil.i("fwqq", TAG, ", MSG_UI_HIDE_OVERLAY");
                    ShortVideoFrameLayoutContainer.this.hideOverlay(true, false);
                    // The device prompt is held back while the overlay shows, so the moment the
                    // overlay hides is when it is checked again.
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

    /**
     * Broadcast events are turned into the same kind of VoiceMessage the voice path receives and
     * handled by the matching responder with mHandler, so key, voice and broadcast seeks share one
     * code path.
     */
    private AiotVoiceReceiver.IAiotVoiceEvent mAiotVoiceEvent = new AiotVoiceReceiver.IAiotVoiceEvent() {
        @Override
        public void play() {
            LogUtil.i(TAG, "mAiotVoiceEvent play()");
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

    /**
     * Result of the key event being dispatched: cleared at the top of dispatchKeyEvent, set by the
     * handlers it calls and read at its end to decide whether super is asked.
     */
    private boolean handled = false;

    /**
     * Adapter returned by getRespondAction; each method calls the container's own override with
     * the same arguments.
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

    /**
     * Many checks depend on this presenter; until it is set, the null cases described on
     * mDetailPresenter apply.
     */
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

    /**
     * The whole UI is built in the constructor, so messages 14 and 24 are queued before the view
     * is ever attached.
     */
    public ShortVideoFrameLayoutContainer(Context context, AttributeSet attrs, int defStyles) {
        super(context, attrs, defStyles);
        initViews(context);
    }

    /**
     * True for page types 1020, 1011 and 1009 or a knowledge-point page; only reportPlayEnd reads
     * it.
     */
    private boolean isShortVideo() {
        return "1020".equals(mTypeCode) ||
                "1011".equals(mTypeCode) ||
                "1009".equals(mTypeCode) ||
                isEduKnowledgePoint();
    }

    /**
     * Tear-down on detach: template resources are freed, every queued message is dropped so no
     * delayed callback touches a detached view, the tip dialog is closed and the broadcast
     * receiver unregistered; registration happens in initViews from the constructor, not on
     * attach.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mPlayerUiTemplate.releaseRes();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        // dismiss can throw when the dialog's window is already gone; the reference is dropped in
        // both cases.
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

    /**
     * Countdown behind the device-limit prompt; created in showDevicePrompt and cancelled by
     * hideDevicePrompt.
     */
    private CountDownTimer mDevicePromptTimer;

    /**
     * Second level of the message switch; codes it does not handle are passed on to
     * handleMessageThird.
     */
    private void handleMessage2(Message msg) {
        switch (msg.what) {
            // Deferred build of the full-screen layout, queued 3 s after construction;
            // setFullScreen cancels it and builds immediately if full screen is requested first.
            case 14:
                initFullScreenView(getContext());
                break;
            case 21:
                hideMenuView();
                break;
            // History toast built by showPlayTips, with the duration in arg1 and the OK-restart
            // flag in arg2.
            case 23:
                handlePlayHistoryTip(msg);
                break;
            // Mini-screen setup, sent without delay from initViews so it runs after the
            // constructor has returned.
            case 24:
                initMiniViews();
                break;
            // Hides the skip-ad tip three seconds after showOtherTip and records the program id it
            // carries.
            case 25:
                handleSkipADTip(msg);
                break;
            // Clears the history tip state shortly before the toast times out.
            case 26:
                resetPlayHistoryTipData();
                break;
            default:
                handleMessageThird(msg);
                break;
        }
    }

    /**
     * Last level of the switch; any code not handled here is only logged.
     */
    private void handleMessageThird(Message msg) {
        switch (msg.what) {
            case 7:
                // refresh net speed text every 500 ms
                updateCenterNetSpeedText();
                // Removing before sending again keeps exactly one refresh pending, even if
                // showCenterProgress queued one in between.
                if (mHandler.hasMessages(7)) {
                    mHandler.removeMessages(7);
                }
                // This message posts itself again, so the net speed text keeps refreshing until
                // hideCenterProgress removes it, the handler is cleared on detach or the parent is
                // destroyed. After the last two, handleMessage returns before reaching here.
                mHandler.sendEmptyMessageDelayed(7, 500);
                break;
            default:
                LogUtil.e(TAG, "Unknown case:", msg.what);
                break;
        }
    }

    /**
     * Applies the target the full-screen layout accumulated during a key or swipe seek; with no
     * template the target is 0, so playback seeks to the start.
     */
    private void handleSeekKeyUp() {
        int needSeekToTime = mPlayerUiTemplate != null
                ? mPlayerUiTemplate.getSeektoTime() : 0;
        LogUtil.i(TAG, "MSG_UI_SEEK_KEY_UP, needSeekToTime", needSeekToTime);
        startSeek(needSeekToTime);
    }

    /**
     * Adding the program id to the shared tip list stops showOtherTip from showing the tip again
     * for that program; hasShow is set only when the tip view exists.
     */
    private void handleSkipADTip(Message msg) {
        if (mSkipADTip != null) {
            mSkipADTip.setVisibility(View.GONE);
            hasShow = true;
        }
        if (msg != null && msg.obj instanceof String) {
            String contentId = (String) msg.obj;
            GlobalConstant.getTipRecordList().add(contentId);
        }
    }

    private TextView mTipView;


    // arg1 is the toast duration, arg2 == 1 marks that OK may restart playback.
    private void handlePlayHistoryTip(Message msg) {
        // Ignored unless the message carries the tip text as a String.
        if (msg == null || !(msg.obj instanceof String)) {
            return;
        }
        // A negative duration is treated as 0.
        int time = msg.arg1 > 0 ? msg.arg1 : 0;
        // The OK-restart flag is set before the quitting check, so OK can restart playback even
        // when the toast itself is skipped.
        if (msg.arg2 == 1) {
            PlayerVideoView videoView = getVideoView();
            if (videoView != null && videoView.getPlayHistoryTipInfo() != null) {
                videoView.getPlayHistoryTipInfo().pushOkToStart = true;
            }
        }
        if (isUiQuiting()) {
            LogUtil.i("ShortVideoFrameLayoutContainer", "MSG_UI_TOAST_HISTORT isUiQuiting,do nothing.");
            return;
        }
        // The reset is timed 20 ms before the toast's duration ends, e.g. 3480 ms for a 3500 ms
        // toast; for durations under 20 ms the delay is negative and Handler runs it at once.
        if (mHandler.hasMessages(26)) {
            mHandler.removeMessages(26);
        }
        mHandler.sendEmptyMessageDelayed(26, time - 20);
        LogUtil.i("ShortVideoFrameLayoutContainer", "MSG_UI_TOAST_HISTORT isUiQuiting,do nothing.", time);
        // During a seek preview no toast appears, but the reset queued above still runs, so the
        // tip state is cleared on the same schedule.
        if (isSeekPreviewing()) {
            LogUtil.i("ShortVideoFrameLayoutContainer", "MSG_UI_TOAST_HISTORT isSeekPreviewing: true,do nothing.");
            return;
        }
        // The dismiss listener resets as well, so the state is cleared by whichever of the two
        // runs first.
        ToastHelper.makeText(getContext(), (String) msg.obj, time, new ToastHelper.OnDismissListener() {
            @Override
            public void onDismiss() {
                resetPlayHistoryTipData();
            }
        }).show();
    }

    /**
     * Calls PlayHistoryTipInfo.reset on the current player's tip info; isHasHistoryToShow reads
     * pushOkToStart from the same object to decide whether OK restarts playback.
     */
    private void resetPlayHistoryTipData() {
        PlayerVideoView videoView = getVideoView();
        if (videoView != null) {
            PlayHistoryTipInfo playHistoryTipInfo = videoView.getPlayHistoryTipInfo();
            if (playHistoryTipInfo != null) {
                playHistoryTipInfo.reset();
                LogUtil.i("ShortVideoFrameLayoutContainer", "MSG_UI_TOAST_HISTORT, reset playHistoryTipInfo");
            }
        }
    }

    /**
     * Builds the full-screen layout inside the template and wires the bottom-bar, header and menu
     * callbacks into it; the presenter's type code is passed in before the build.
     */
    private void initFullScreenView(Context context) {
        LogUtil.i("ShortVideoFrameLayoutContainer", "initFullScreenTipView() mFullPlayerView != null = ");
        if (mPlayerUiTemplate == null) {
            return;
        }
        if (mDetailPresenter != null) {
            mPlayerUiTemplate.setCurTypeCode(mDetailPresenter.getTypeCode());
        }
        mPlayerUiTemplate.initPlayerUiTemplate(StatusManager.ScreenStatus.SHORT_FULL_SCREEN);
        mPlayerUiTemplate.updateShortVideoData(mSeekPreviewInfo, mVideoBottomCallback, mVideoHeaderViewListener,
                mShortVideoMenuListener);
    }

    /**
     * Construction order: template added full size, small-screen layout and medium spinner
     * applied, loading shown, touch and gesture input wired, the full-screen build deferred 3 s
     * through message 14, mini setup posted through message 24, and finally the broadcast receiver
     * registered.
     */
    private void initViews(Context context) {
        mPlayerUiTemplate = new PlayerUiTemplate(context);
        mPlayerUiTemplate.setVodVideoViewListener(this);
        addView(mPlayerUiTemplate, LAYOUT_PARAMS);
        updatePlayerUiTemplate(StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN);
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.setProgressBarStyle(UnifiedLoadingView.SizeMode.MODE_MEDIUM_SCREEN,
                    StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN);
        }
        showCenterProgress();
        hidePlayNextSeriesTip();
        LogUtil.i("ShortVideoFrameLayoutContainer", "initViews() mPlayerUiTemplate=", mPlayerUiTemplate);
        setOnTouchListener(this);
        initGestureDetector(context);


        // Each message is removed before it is sent so only one copy is ever pending.
        if (mHandler != null){
            mHandler.removeMessages(14);
            mHandler.sendEmptyMessageDelayed(14, 3000L);
        }
        if (mHandler != null){
            mHandler.removeMessages(24);
            mHandler.sendEmptyMessage(24);
        }

        registerAiotVoiceReceiver();
    }

    /**
     * Skipped while plugin progress occupies the centre, so the net speed does not overwrite that
     * text.
     */
    public void updateCenterNetSpeedText() {
        if (isUiQuiting() || mShowPluginProgress) {
            LogUtil.i("ShortVideoFrameLayoutContainer",
                    "updateCenterNetSpeedText isUiQuiting or ShowPluginProgress,do nothing.");
            return;
        }
        mPlayerUiTemplate.updateCenterNetSpeedText();
    }

    /**
     * Finds the VIP static entry whose numeric vipId, as a string, equals the presenter's VIP id;
     * e.g. id "5" matches an entry with vipId 5. Returns null when the service is missing, the
     * list is empty, the id is null or nothing matches.
     */
    private VipStaticDataResp.Data getVipLoadingContent() {
        IVipStaticDataService vipService = CommonApiImp.getPlatService(IVipStaticDataService.class);
        if (vipService == null) {
            LogUtil.e("ShortVideoFrameLayoutContainer", "getVipLoadingContent IVipStaticDataService=null");
            return null;
        }
        VipStaticDataResp response = vipService.getVipStaticDataList();
        if (response == null || response.vipList == null || response.vipList.size() == 0) {
            LogUtil.e("ShortVideoFrameLayoutContainer", "getVipLoadingContent VipStaticDataResp is null or empty");
            return null;
        }

        String vipId = CommonShortVideoUtil.getVipId(mDetailPresenter);
        LogUtil.d("ShortVideoFrameLayoutContainer", "getVipLoadingContent vipId=", vipId);
        if (vipId != null) {
            for (VipStaticDataResp.Data data : response.vipList) {
                if (data == null) {
                    continue;
                }
                if (TextUtils.equals(vipId, String.valueOf(data.vipId))) {
                    return data;
                }
            }
        }
        return null;
    }

    /**
     * Usable only when the entry exists and has a non-empty play reminder.
     */
    private boolean isValidVipContent(VipStaticDataResp.Data vipLoadingContent) {
        return vipLoadingContent != null && !TextUtils.isEmpty(vipLoadingContent.playRemind);
    }

    // Before the first frame, the loading view also shows the matching VIP play reminder.
    public void showCenterProgress() {
        PlayerVideoView videoView = getVideoView();
        LogUtil.i("ShortVideoFrameLayoutContainer", "showCenterProgress mShowPluginProgress=",
                mShowPluginProgress, ", videoView=", videoView);
        // No loading UI while quitting, while plugin progress is shown or before a player view
        // exists.
        if (isUiQuiting() || mShowPluginProgress || videoView == null) {
            LogUtil.i("ShortVideoFrameLayoutContainer", "showCenterProgress isUiQuiting,do nothing.");
            return;
        }
        VipStaticDataResp.Data data = null;
        final boolean isFirstFrameStarted = videoView.isFirstFrameStarted();
        // After the first frame the spinner is shown without any VIP content.
        if (!isFirstFrameStarted) {
            VipStaticDataResp.Data vipLoadingContent = getVipLoadingContent();
            if (isValidVipContent(vipLoadingContent)) {
                data = vipLoadingContent;
            }
        }
        LogUtil.i("ShortVideoFrameLayoutContainer", "showCenterProgress vipLoadingContent=", data);

        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.showCenterProgress(data);
        }
        // Starts the 500 ms net-speed refresh of message 7 unless one is already pending.
        if (!mHandler.hasMessages(7)) {
            mHandler.sendEmptyMessage(7);
        }
    }

    public void hideCenterProgress() {
        LogUtil.i("ShortVideoFrameLayoutContainer", "hideCenterProgress");
        if (mPlayerUiTemplate != null) {
            // isShowDownKeyTip comes from the base class and tells the template whether the
            // down-key tip should remain.
            mPlayerUiTemplate.hideCenterProgress(isShowDownKeyTip);
        }
        hideCenterMainTitle();
        // Message 7 is removed from mHandler, the same handler showCenterProgress queues it on.
        if (mHandler.hasMessages(7)) {
            mHandler.removeMessages(7);
        }
    }

    public void hideVIPLoadingInfo() {
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.hideVIPLoadingInfo();
        }
    }

    public void hideCenterIcon() {
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.hideCenterIcon();
        }
    }

    public void showSeekBarPauseIcon(boolean isShow) {
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.showSeekBarPauseIcon(isShow);
        }
    }

    public void showPlayerCover() {
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.showPlayerCover();
        }
    }

    public void hideCenterMainTitle() {
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.hideCenterMainTitle(isShowDownKeyTip);
        }
    }

    protected void updatePlayerUiTemplate(StatusManager.ScreenStatus screenStatus) {
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.updatePlayerUiTemplate(screenStatus);
        }
    }

    /**
     * Unregisters any earlier receiver first so repeated calls never leave two registered;
     * failures are only printed.
     */
    private void registerAiotVoiceReceiver() {
        try {
            LogUtil.i("ShortVideoFrameLayoutContainer", "registerAiotVoiceReceiver()");
            unRegisterAiotVoiceReceiver();
            mAiotVoiceReceiver = new AiotVoiceReceiver();
            mAiotVoiceReceiver.setAiotVoiceEvent(mAiotVoiceEvent);
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.zalmevik.video.play");
            filter.addAction("com.zalmevik.video.pause");
            filter.addAction("com.zalmevik.video.fastback");
            filter.addAction("com.zalmevik.video.fastforward");
            filter.addAction("com.zalmevik.video.speed");
            getContext().registerReceiver(mAiotVoiceReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The field keeps its reference after unregistering; unregistering the same receiver a second
     * time throws inside unregisterReceiver and is caught here.
     */
    private void unRegisterAiotVoiceReceiver() {
        try {
            LogUtil.i("ShortVideoFrameLayoutContainer", "unRegisterAiotVoiceReceiver()");
            if (mAiotVoiceReceiver != null) {
                getContext().unregisterReceiver(mAiotVoiceReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs from message 24: removes any next-episode tip and builds the mini-screen part of the
     * template.
     */
    private void initMiniViews() {
        hidePlayNextSeriesTip();
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.initPlayerUiTemplate(StatusManager.ScreenStatus.MINI_SCREEN);
        }
    }

    /**
     * Clears what the small-screen error and device-limit paths put up, including the cover.
     */
    public void hideSmallScreenInfoTip() {
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.hideSmallScreenDeviceExceedTip();
            mPlayerUiTemplate.hideSmallScreenInfoTip();
            mPlayerUiTemplate.hidePlayerCover();
        }
    }

    private void setProgressBarStyle(UnifiedLoadingView.SizeMode sizeMode, StatusManager.ScreenStatus screenStatus) {
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.setProgressBarStyle(sizeMode, screenStatus);
        }
    }

    private void setCenterBottomSeriesTipVisibile(int visibile) {
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.setCenterBottomSeriesTipVisibile(visibile);
        }
    }


    /**
     * Waits 200 ms and only acts once the first frame has shown with no ad playing; the player
     * view is captured when the task is scheduled.
     */
    private void configurationPlayTip() {
        final PlayerVideoView videoView = getVideoView();
        if (videoView != null && !videoView.isAdPlaying() && videoView.isFirstFrameStarted()) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showPlayTips(videoView);
                }
            }, 200L);
        }
    }

    /**
     * Chooses the history tip. A header skip shows nothing; a resume at position 0 or below says
     * playback starts from the beginning; any other resume names the resume time, shown 3500 ms
     * with OK allowed to restart in full screen for content that is neither kid nor knowledge,
     * otherwise 2000 ms.
     */
    private void showPlayTips(PlayerVideoView videoView) {
        String tip = null;
        int time = 2000;
        int pushOkToStart = 0;
        PlayHistoryTipInfo playHistoryTipInfo = videoView.getPlayHistoryTipInfo();
        BasePlayInfo videoInfo = videoView.getVideoInfo();

        if (playHistoryTipInfo != null && videoInfo != null
                && (playHistoryTipInfo.skipHeader || playHistoryTipInfo.seekToHistory)) {
            if (playHistoryTipInfo.skipHeader) {
                tip = null;
            } else {
                if (playHistoryTipInfo.seekToHistoryPosition <= 0) {
                    tip = getResources().getString(R.string.common_imp_play_from_start);
                } else {
                    LogUtil.i("ShortVideoFrameLayoutContainer", "isFullScreen():", isFullScreen(),
                            " isKidVideo:", PlayerExtensionUtils.isKidVideo(getVideoView(), mProductCode),
                            "isKonowledgeVideo:", PlayerExtensionUtils.isKonowledgeVideo(mProductCode));
                    // e.g. full screen, ordinary content, resume at 125000 ms: time becomes 3500
                    // and pushOkToStart 1, so message 23 carries (3500, 1, tip text).
                    if(isFullScreen() && !PlayerExtensionUtils.isKidVideo(getVideoView(), mProductCode) && !PlayerExtensionUtils.isKonowledgeVideo(mProductCode)){
                        time = 3500;
                        pushOkToStart = 1;
                        tip = getResources().getString(R.string.common_imp_play_continue_time_full_screen,
                                videoInfo.getTipString(playHistoryTipInfo.seekToHistoryPosition, getContext()));
                    }else{
                        tip = getResources().getString(R.string.common_imp_play_continue_time,
                                videoInfo.getTipString(playHistoryTipInfo.seekToHistoryPosition, getContext()));
                    }

                }
            }
            // Both flags are cleared so each resume or header skip produces at most one tip.
            playHistoryTipInfo.seekToHistory = false;
            playHistoryTipInfo.skipHeader = false;

            if (!TextUtils.isEmpty(tip)) {
                // A newer tip replaces one still waiting to be shown.
                if (mHandler.hasMessages(23)) {
                    mHandler.removeMessages(23);
                }
                Message msg = mHandler.obtainMessage(23, time, pushOkToStart, tip);
                mHandler.sendMessage(msg);
            }
        }
    }

    /**
     * Replaces any pending hide so only the latest delay counts.
     */
    private void hideOverlayLater(long ms) {
        if (mHandler.hasMessages(1)) {
            mHandler.removeMessages(1);
        }
        mHandler.sendEmptyMessageDelayed(1, ms);
    }

    public boolean isOverlayShowing() {
        if (mPlayerUiTemplate != null) {
            return mPlayerUiTemplate.isOverlayShowing(getVideoView());
        }
        return false;
    }

    public boolean isVideoBottomViewShowing() {
        if (mPlayerUiTemplate != null) {
            return mPlayerUiTemplate.isVideoBottomViewShowing();
        }
        return false;
    }

    private boolean isCenterImageShowing() {
        if (mPlayerUiTemplate != null) {
            return mPlayerUiTemplate.isCenterImageShowing();
        }
        return false;
    }

    /**
     * Seeks the player and keeps history and the full-screen seek data in step with the value
     * actually used.
     */
    public void startSeek(int progress) {
        LogUtil.i("ShortVideoFrameLayoutContainer", "startSeek position = " + progress);
        PlayerVideoView videoView = getVideoView();
        if (videoView != null) {
            BasePlayInfo videoInfo = videoView.getVideoInfo();
            if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullShortVideoPlayerLayout != null
                    && mPlayerUiTemplate.mFullShortVideoPlayerLayout.mIvCenter != null) {
                mPlayerUiTemplate.mFullShortVideoPlayerLayout.mIvCenter.setVisibility(GONE);
                hideIndicatorView();
            }
            // A paused player's overlay is hidden after 10 s.
            if (videoView.getStatus() == StatusManager.Status.PAUSE) {
                hideOverlayLater(10000L);
            }
            // A knowledge-point preview may not seek past its free part.
            if (isEduKnowledgePointPreview()) {
                // e.g. feeSeconds 30 and a request for 45000 ms give 30000 ms; the clamped value
                // is also what history and the seek data receive.
                progress = Math.min(progress, videoInfo.getFeeSeconds() * 1000);
            }
            videoView.seekTo(progress);
            if (mDataCallBackListener != null && videoInfo != null) {
                mDataCallBackListener.updatePlayingHistory(videoInfo.getEpisodeId(), videoInfo.getEpisodeIndex(),
                        videoView.getDuration(), progress);
            }
            if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullShortVideoPlayerLayout != null) {
                mPlayerUiTemplate.mFullShortVideoPlayerLayout.setSeekData(progress);
            }
        }

    }

    /**
     * Ends a preview: clears the playing UI and shows the preview-complete tip; product "31" or a
     * knowledge-point page get the alternative body text.
     */
    public void showPreviewCompleteView() {
        hideCenterProgress();
        resetAllViews(true, true);
        String tip = getContext().getString(R.string.common_imp_preview_complete_tip_title);
        String tip2 = getContext().getString(R.string.common_imp_preview_complete_tip_text);
        if ("31".equals(mProductCode) || isEduKnowledgePoint()) {
            tip2 = getContext().getString(R.string.common_imp_preview_fitness_complete_tip_text);
        }
        showSmallScreenInfoTip(tip, tip2);
    }

    public void showVideoNeedPayTip() {
        hideCenterProgress();
        resetAllViews(true, true);
        showSmallScreenInfoTip(getContext().getString(R.string.common_imp_video_need_buy_tip_title),
                getContext().getString(R.string.common_imp_video_need_buy_tip_text));
    }

    /**
     * resetAllViews hides the spinner, so this path needs no separate hideCenterProgress.
     */
    public void showVideoNeedLoginTip() {
        resetAllViews(true,true);
        showSmallScreenInfoTip(getContext().getString(R.string.common_imp_video_need_login_tip_title),
                getContext().getString(R.string.common_imp_video_need_login_tip_text));
    }

    /**
     * Used for errors whose title and text come from the caller.
     */
    public void showPlayErrorTip(String titleTip, String tip) {
        resetAllViews(true, true);
        showSmallScreenInfoTip(titleTip, tip);
    }

    private void hideAdTime() {
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.hideAdTime();
        }
    }

    private void showAdTime(int time) {
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.setAdTimeVisible(time);
        }
    }

    private void showAdCanSkipTime(int time, int canSkipTime) {
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.setAdCanSkipTimeVisible(time, canSkipTime);
        }
    }

    /**
     * 检查是否需要显示试看提示
     */
    private void checkPreviewIfNeedShow() {
        // For an item of type 83012 nothing here runs, so the kids flag and the preview tip stay
        // as they are.
        PlayerVideoView playerVideoView = getVideoView();
        if (mDetailPresenter instanceof ShortCategoryDetailPresenter) {
            TileShowBean item = ((ShortCategoryDetailPresenter) mDetailPresenter).getPlayingContentSourceItem();
            if (item != null && TextUtils.equals("83012", item.getTypeCode())) {
                LogUtil.i("ShortVideoFrameLayoutContainer", "音乐mv不需要购买vip");
                return;
            }
        }
        if (playerVideoView != null) {
            // Marks the player as a kids cache preview when showPreviewTip's fee rules apply.
            if (showPreviewTip(playerVideoView)) {
                LogUtil.d("ShortVideoFrameLayoutContainer",  "checkPreviewIfNeedShow(), kid preview.");
                playerVideoView.setKidsCachePreview(true);
            }

            LogUtil.d("ShortVideoFrameLayoutContainer",  "checkPreviewIfNeedShow() isFirstFrameStarted: ", playerVideoView.isFirstFrameStarted(), ", isAdPlaying: ", playerVideoView.isAdPlaying(), ", isPreview: ", playerVideoView.isPreview());
            // Nothing changes before the first frame or during an ad; afterwards a preview shows
            // the tip, and anything else hides both the preview tip and the ad tip.
            if (playerVideoView.isFirstFrameStarted() && !playerVideoView.isAdPlaying()) {
                if (playerVideoView.isPreview()) {
                    showScreenPreviewTip();
                } else {
                    hideScreenPreviewTip();
                    hideAdTipView();
                }
            }
        }

    }

    /**
     * 是否需要显示试看提示
     */
    private boolean showPreviewTip(PlayerVideoView videoView) {
        // True only when the listener reports no kids play right, the player has free seconds
        // above 0 and the content is kid, knowledge, fitness or a knowledge-point preview; without
        // a listener it is false.
        LogUtil.d("ShortVideoFrameLayoutContainer",  "showPreviewTip mProductCode is ", mProductCode , "  mTypeCode is " , mTypeCode);

        if (mStartLoginOrPayListener != null && !mStartLoginOrPayListener.isHaveKidsPlayRight(videoView.getVideoInfo())) {
            if (PlayerExtensionUtils.isKidVideo(getVideoView(), mProductCode) && videoView.getKidsFeeSeconds() > 0) {
                return true;
            } else if (PlayerExtensionUtils.isKonowledgeVideo(mProductCode) && videoView.getKidsFeeSeconds() > 0) {
                //知识的订阅视频
                return true;
            } else if (isFitnessVideo(videoView) && videoView.getKidsFeeSeconds() > 0) {
                //健康 2020,31
                return true;
            } else if      (isEduKnowledgePointPreview() && videoView.getKidsFeeSeconds() > 0) {
                //知识点预览
                return true;
            }
        }
        return false;
    }

    /**
     * 是健康视频
     */
    private boolean isFitnessVideo(PlayerVideoView videoView) {
        // Product "31" or type "2020"; false when there is no player view.
        return videoView != null && ("31".equals(mProductCode) || "2020".equals(mTypeCode));
    }

    /**
     * The bottom tip shows only in full screen, when the player needs the bottom view and the
     * centre title is visible; every other case hides it.
     */
    private void checkBottomTipNeedShow() {
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullShortVideoPlayerLayout != null && isFullScreen() &&
                PlayerExtensionUtils.isNeedShowBottomView(getVideoView()) &&
                mPlayerUiTemplate.mFullShortVideoPlayerLayout.getCenterTitleVisible()) {
            showBottomTip();
        } else {
            hideBottomTip();
        }
    }

    private void startLoginForSwitchStream() {
        // 通知外部去登录
        if (mStartLoginOrPayListener != null) {
            // Video info is handed over after the login UI starts so the listener can refresh it
            // once login finishes.
            mStartLoginOrPayListener.startLoginUi(true, false, null);

            if (getVideoView() != null) {
                LogUtil.d("ShortVideoFrameLayoutContainer",  "startLoginForSwitchStream videoInfo", getVideoView().getVideoInfo());
                mStartLoginOrPayListener.updateVideoInfoAfterLoginAndBought(getVideoView().getVideoInfo());
            }
        }
    }

    private void startPay() {
        // The presenter's pay call also requires the listener; with no listener nothing happens.
        LogUtil.i("ShortVideoFrameLayoutContainer", "readyToCallSinglePay mStartLoginOrPayListener--", mStartLoginOrPayListener);

        getVideoView();
        if (mStartLoginOrPayListener != null) {
            if (getVideoView() != null) {
                mStartLoginOrPayListener.updateVideoInfoAfterLoginAndBought(getVideoView().getVideoInfo());
            }
            //调用 startPay()调用单片购买
            if (mDetailPresenter != null) {
                mDetailPresenter.startPay(CommonShortVideoUtil.PayEntry.TRIAL);
            }
        }
    }

    /**
     * 隐藏菜单
     */
    protected void hideMenuView() {
        // Removing through the iterator avoids a ConcurrentModificationException; a dismiss that
        // throws is logged and ends the loop there.
        try {
            if (mDialogList.size() > 0) {
                Iterator<ScreenFullLowerKeyDialog> iterator = mDialogList.iterator();
                while (iterator.hasNext()) {
                    ScreenFullLowerKeyDialog dialog = iterator.next();
                    if (dialog != null) {
                        dialog.dismiss();
                        iterator.remove();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i("ShortVideoFrameLayoutContainer", "dismissMenu error", e.getMessage());
        }
    }


    /**
     * Removing and nulling the view lets showPlayNextTip build a fresh one next time.
     */
    private void hidePlayNextSeriesTip() {
        LogUtil.i("ShortVideoFrameLayoutContainer",  "hidePlayNextSeriesTip");
        if (mPlayNextSeriesTipView != null) {
            mPlayNextSeriesTipView.setVisibility(View.GONE);
            removeView(mPlayNextSeriesTipView);
            mPlayNextSeriesTipView = null;
        }
    }

    /**
     * 恢复快进快退的状态
     */
    private void resetSeekStatus() {
        // Ends a key seek without applying it: the indicator hides, the down flag clears and the
        // bottom bar's seek state is reset.
        hideIndicatorView();
        mSeekKeyHasDown = false;
        if (canGetShortVideoBottomView()) {
            mPlayerUiTemplate.mFullShortVideoPlayerLayout.mVideoBottomView
                    .resetSeekStatus();
        }
    }

    /**
     * hideOverlayDelay starts the 10 s auto-hide; the other two flags choose whether the bottom
     * bar and the full-screen controls appear. An unprepared player or a playing ad hides the
     * overlay instead, as does any state other than full screen or PiP.
     */
    public void showVideoOverlay(boolean hideOverlayDelay,
                                 boolean isShowVideoBottomView,
                                 boolean showFullScreenControls) {

        PlayerVideoView videoView = getVideoView();
        if (videoView == null || videoView.getVideoInfo() == null){
            return;
        }
        LogUtil.i("ShortVideoFrameLayoutContainer",  "showOverlay status:", videoView.getStatus(), "mScreenStatus:", mScreenStatus,
                "hideOverlayDelay:", hideOverlayDelay, "isShowVideoBottomView:", isShowVideoBottomView,
                ", isVideoPrepared=", videoView.isVideoPrepared(), ", isAdPlaying=", videoView.isAdPlaying());

        if (!videoView.isVideoPrepared() || videoView.isAdPlaying()) {
            hideOverlay(false);
            return;
        }

        if (isFullScreen() || isPipScreen() ) {
            // Ad and preview tips are cleared so they do not sit under the overlay.
            hideAdTipView();
            if (mPlayerUiTemplate != null) {
                mPlayerUiTemplate.showOverlay(videoView, isShowVideoBottomView, showFullScreenControls, needShowFullScreenBtn());
                hideScreenPreviewTip();

                // The stage 1 device-limit guide is hidden while the overlay shows;
                // checkDevicePromptIfNeedShow brings it back after the overlay goes.
                if (getDevicePromptVisible()) {
                    setDevicePromptVisible(false);
                }
            }
            if (hideOverlayDelay) {
                hideOverlayLater(10000);
            } else if (mHandler.hasMessages(1)) {
                mHandler.removeMessages(1);
            }
        } else {
            hideOverlay(false);
        }
    }

    /**
     * 设置视频右侧列表面板的显示状态
     */
    public void setListShowStatus(boolean listShowed) {
        // The preview tip is hidden while the list covers it and re-evaluated when the list
        // closes.
        mListShowed = listShowed;
        setPlayMode();
        if (mListShowed) {
            hideScreenPreviewTip();
        } else {
            checkPreviewIfNeedShow();
        }
    }

    /**
     * 全屏模式并且有面板出现的时候才有可能会显示
     */
    private boolean needShowFullScreenBtn() {
        // Only in full-screen mode with the list open, and never for a knowledge point.
        LogUtil.i("ShortVideoFrameLayoutContainer",  "needShowFullScreenBtn mIsFullScreenMode:", mIsFullScreenMode, "mListShowed:", mListShowed);
        return mIsFullScreenMode && mListShowed && !isEduKnowledgePoint();
    }

    /**
     * 设置productCode
     */
    @Override
    public void setProductCode(String productCode) {
        mProductCode = productCode;
    }

    /**
     * Same as the two-argument form with the menu and back delay enabled.
     */
    public void hideOverlay(boolean hideOverlayDelay) {
        hideOverlay(hideOverlayDelay, true);
    }

    /**
     * Hides the full-screen overlay, then re-checks the preview tip and the device prompt, both of
     * which are held back while it shows.
     */
    public void hideOverlay(boolean hideOverlayDelay, boolean hideMenuAndBackDelay) {
        if (mPlayerUiTemplate != null &&
                mPlayerUiTemplate.mFullShortVideoPlayerLayout != null) {
            // With the list open the menu stays visible.
            if (!mListShowed) {
                setShortVideoMenuViewVisible(View.GONE);
            }
            mPlayerUiTemplate.mFullShortVideoPlayerLayout.hideOverlay(hideOverlayDelay, hideMenuAndBackDelay);
        }
        checkPreviewIfNeedShow();
        if (!getDevicePromptVisible()) {
            checkDevicePromptIfNeedShow();
        }
    }

    /**
     * control the menu btn`s visibility
     */
    public void setShortVideoMenuViewVisible(int visibility) {
        // A knowledge-point page never shows the menu; making it visible first reconfigures its
        // buttons from the playing item.
        if (isEduKnowledgePoint()) {
            visibility = View.GONE;
        }
        if (mPlayerUiTemplate != null) {
            if (visibility == View.VISIBLE) {
                if (mDetailPresenter instanceof ShortCategoryDetailPresenter) {
                    TileShowBean item = ((ShortCategoryDetailPresenter) mDetailPresenter)
                            .getPlayingContentSourceItem();
                    configMenuBtn(item, mDetailPresenter.getTypeCode(), isFullScreen());
                }
            }
            mPlayerUiTemplate.setShortVideoMenuViewVisible(visibility, needShowFullScreenBtn());
        }
    }

    /**
     * Update menu image view by type code,
     * and set 1080p image view``s visibility.
     */
    private void updateMenuBtn() {
        // Refreshes the menu buttons and the HD button from mIsSupport1080P; skipped for knowledge
        // points.
        if (isEduKnowledgePoint()) {
            return;
        }
        if (mPlayerUiTemplate != null) {
            if (mDetailPresenter instanceof ShortCategoryDetailPresenter) {
                TileShowBean item = ((ShortCategoryDetailPresenter) mDetailPresenter)
                        .getPlayingContentSourceItem();
                configMenuBtn(item, mDetailPresenter.getTypeCode(), isFullScreen());
            }
            mPlayerUiTemplate.setHDBtnVisible(mIsSupport1080P ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 设置底部阴影部分是否隐藏
     */
    public void setBottomShadowVisible(int visibility) {
        if (mPlayerUiTemplate != null &&
                mPlayerUiTemplate.mFullShortVideoPlayerLayout != null) {
            mPlayerUiTemplate.mFullShortVideoPlayerLayout.setBottomShadowVisible(visibility);
        }
    }

    private void hideIndicatorView() {
        if (mPlayerUiTemplate != null &&
                mPlayerUiTemplate.mFullShortVideoPlayerLayout != null) {
            mPlayerUiTemplate.mFullShortVideoPlayerLayout.setVideoIndicatorViewStatus(View.GONE);
        }
    }

    /**
     * Binds a player: hall info, UI, rights report, seek preview and shelter picture callbacks,
     * then reapplies the play mode. Passing null only empties the frame.
     */
    public void setVideoView(PlayerVideoView videoView) {
        if (mVideoFrame != null) {
            // 保证VideoFrame只有一个子view
            mVideoFrame.removeAllViews();
            if (null != videoView) {
                mVideoFrame.addView(videoView, LAYOUT_PARAMS);
                videoView.setHallInfoListener(mHallCallBackListener);
                videoView.setUiCallback(this);
                videoView.setPlayerRightsReportCallBack(mPlayerRightsReportCallBack);
                videoView.seekPreviewSetCallback(this);
                videoView.setShelterPicCallBack(mShelterPicCallBack);
            }
            setPlayMode();
        }
    }

    /**
     * The UI callback is cleared first so the removed player stops calling into this container.
     */
    public void removeVideoView() {
        PlayerVideoView videoView = getVideoView();
        if (videoView != null) {
            videoView.setUiCallback(null);
        }
        if (mVideoFrame != null) {
            mVideoFrame.removeAllViews();
        }
    }

    /**
     * 移除所有的界面，准备切换布局变成全屏的画面
     */
    private void removeAllScreenLayout() {
        // Clears the template's current screen layout and the skip-ad tip before another layout is
        // added.
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.removeView();
        }
        removeNoSkipTipView();
    }

    /**
     * Switches to full screen; when already full screen only the shadow is hidden. If message 14
     * has not yet built the full-screen layout it is cancelled and the layout built now. The
     * status is set before the calls below, several of which test isFullScreen().
     */
    public void setFullScreen(int fullScreenWidth, int fullScreenHeight) {
        setShowShadow(false);
        if (mScreenStatus != StatusManager.ScreenStatus.SHORT_FULL_SCREEN) {
            if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullShortVideoPlayerLayout == null) {
                if (mHandler != null) {
                    mHandler.removeMessages(14);
                }
                initFullScreenView(getContext());
            }

            // 状态更新
            mScreenStatus = StatusManager.ScreenStatus.SHORT_FULL_SCREEN;

            if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullShortVideoPlayerLayout != null) {
                mPlayerUiTemplate.mFullShortVideoPlayerLayout.setFullScreen(mProductCode, getVideoView());
                setEduModeFullScreen(true);
                LogUtil.i("ShortVideoFrameLayoutContainer",  "setFullScreen");
                updateProgressBottomData();
            }

            // 先移除，再添加view
            removeAllScreenLayout();
            // 添加布局
            updatePlayerUiTemplate(StatusManager.ScreenStatus.SHORT_FULL_SCREEN);
            checkBottomTipNeedShow();
            handleProgress();
            LogUtil.i("ShortVideoFrameLayoutContainer",  "setFullScreen mIsFullScreenMode:", mIsFullScreenMode, "mListShowed:", mListShowed);
            // The overlay shows with a 10 s auto-hide; full-screen mode decides whether the
            // full-screen controls are included.
            if (mIsFullScreenMode) {
                //全屏显示
                showVideoOverlay(true, false, true);
            } else {
                //！全屏
                showVideoOverlay(true, false, false);
            }

            checkBottomTipNeedShow();
            checkPreviewIfNeedShow();
            if (mPlayerUiTemplate != null) {
                mPlayerUiTemplate.setSmallPlayerBackground();
            }
            // isChangeScreenType is true only on this path.
            setVideoScreenSize(fullScreenWidth, fullScreenHeight, true, mOnPlayerDataListener == null ? false : mOnPlayerDataListener.supportSmallScreen());
        }
    }

    /**
     * Full-size spinner, shown while buffering, seeking or before the first content frame (not
     * during an ad), but never while the device limit is exceeded.
     */
    private void handleProgress() {
        setProgressBarStyle(UnifiedLoadingView.SizeMode.MODE_FULLSCREEN, StatusManager.ScreenStatus.SHORT_FULL_SCREEN);
        if (getVideoView() != null && (getVideoView().isBuffering() || getVideoView().isSeeking() || ((!getVideoView().isFirstFrameStarted() && !getVideoView().isAdPlaying())))) {
            //设备超限时不显示加载进度
            if (!isDeviceExceed()) {
                showCenterProgress();
            }
        } else {
            hideCenterProgress();
        }
    }

    /**
     * Returns early for a preview, before the first frame, while the overlay or an ad shows, or
     * once hasShow is set.
     */
    private void checkDevicePromptIfNeedShow() {
        LogUtil.i("ShortVideoFrameLayoutContainer",  "checkDevicePromptIfNeedShow: ",
                getVideoView() == null ? "getVideoView() == null" : ", isPreview=" + getVideoView().isPreview(),
                ", isOverlayShowing=", isOverlayShowing(),
                ", hasShowedDevicePrompt=", mDetailPresenter == null ? "mDetailPresenter == null" : " " + hasShowedDevicePrompt(),
                ", hasShow=", hasShow,
                ", isFirstFrameStarted: ", getVideoView() == null ? "getVideoView() == null" : " " + getVideoView().isFirstFrameStarted()
        );

        if (getVideoView() == null || getVideoView().isPreview() || !getVideoView().isFirstFrameStarted() ||
                isOverlayShowing() || getVideoView().isAdPlaying() || hasShow) {
            return;
        }

        // A prompt already shown in full screen is brought back while more than one countdown
        // second remains.
        if (isFullScreen() && !getDevicePromptVisible() && hasShowedDevicePrompt() && mTimeRemaining > 1) {
            setDevicePromptVisible(true);
            return;
        }

        // Otherwise the presenter's prompt is fetched synchronously and showDevicePrompt applies
        // its own conditions.
        if (mDetailPresenter != null) {
            IAccountRestrictService.RestrictPrompt deviceExceedPrompt = mDetailPresenter.getDeviceExceedPromptSync();
            showDevicePrompt(deviceExceedPrompt);
        }
    }

    private boolean hasShowedDevicePrompt() {
        // With no presenter the prompt counts as already shown, which blocks any new one.
        return mDetailPresenter != null ? mDetailPresenter.hasShowedDevicePrompt() : true;
    }

    /**
     * Exceeded by the presenter's state or by a play error -17.
     */
    private boolean isDeviceExceed() {
        return (mDetailPresenter != null && mDetailPresenter.isDeviceExceed()) || mErrDeviceExceed;
    }

    /**
     * warningType is the ad countdown; hasShow stops later skip-ad tips, and
     * mShouldJumpToAccountDialog lets OK open the account page.
     */
    private void showAdDevicePrompt(IAccountRestrictService.RestrictPrompt deviceExceedPrompt, int warningType) {
        if (mPlayerUiTemplate != null) {
            hasShow = true;
            mShouldJumpToAccountDialog = true;
            mPlayerUiTemplate.showAdDevicePrompt(warningType, deviceExceedPrompt, mAdReason);
        }
    }

    private void hideAdDevicePrompt() {
        if (mPlayerUiTemplate != null) {
            mShouldJumpToAccountDialog = false;
            mPlayerUiTemplate.hideDevicePrompt();
        }
    }

    /**
     * 设备超限提示，倒计时结束后隐藏
     */
    public void showDevicePrompt(IAccountRestrictService.RestrictPrompt deviceExceedPrompt) {
        // Shown only in full screen, while exceeded, not yet shown and not cross-license. Marking
        // it shown on the presenter makes those checks fail next time, so one timer starts per
        // presenter flag.
        if (!isFullScreen() || !isDeviceExceed() || hasShowedDevicePrompt() || isCrossLicense()) {
            return;
        }

        mDetailPresenter.setDevicePromptShowed(true);

        setDevicePromptVisible(true);
        mShouldJumpToAccountDialog = true;
        mDevicePromptTimer = new CountDownTimer(mDevicePromptDuration, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (mPlayerUiTemplate != null && getDevicePromptVisible()) {
                    // Ticks update the text only while the guide is visible; e.g. 59600 ms left
                    // rounds to 60 s.
                    mTimeRemaining = Math.round(millisUntilFinished / 1000f);
                    mPlayerUiTemplate.showDevicePrompt(mTimeRemaining, deviceExceedPrompt);
                }
            }

            @Override
            public void onFinish() {
                // At zero the prompt hides and OK stops opening the account page.
                hideDevicePrompt();
            }
        };
        mDevicePromptTimer.start();
    }

    /**
     * True when the playing video's vendor is a cross-license one.
     */
    private boolean isCrossLicense() {
        return getVideoView() != null && getVideoView().getVideoInfo() != null
                && StatInfoGeneratorUtil.isCrossLicense(getVideoView().getVideoInfo().getVendorId());
    }

    /**
     * Zeroing the remaining time stops checkDevicePromptIfNeedShow from bringing the prompt back.
     */
    private void hideDevicePrompt() {
        if (mDevicePromptTimer != null) {
            mDevicePromptTimer.cancel();
            mTimeRemaining = 0;
        }
        if (mPlayerUiTemplate != null) {
            setDevicePromptVisible(false);
            mPlayerUiTemplate.hideDevicePrompt();
            mShouldJumpToAccountDialog = false;
        }
    }

    /**
     * 控制设备超限提示指引文案显不显示
     */
    public void setDevicePromptVisible(boolean visible){
        // Only stage 1 uses this guide; in stage 2 nothing is changed.
        if (getDeviceExceedStage() == 1 && null != mPlayerUiTemplate) {
            mPlayerUiTemplate.setDevicePromptVisible(visible);
        }
    }

    public boolean getDevicePromptVisible() {
        // Outside stage 1, or with no template, it reports visible, so callers that re-show the
        // prompt when it is not visible do nothing.
        if (getDeviceExceedStage() == 1 && null != mPlayerUiTemplate) {
            return mPlayerUiTemplate.getDevicePromptVisible();
        }
        return true;
    }

    /**
     * Reports full-screen state to the watch-time repository, only for products that count watch
     * time.
     */
    public void setEduModeFullScreen(boolean isFullScreen){
        if (!CommonShortVideoUtil.isNeedCountTime(mProductCode)){
            return;
        }
        PlayerVideoView playerVideoView = getVideoView();
        if (playerVideoView != null){
            BasePlayInfo basePlayInfo = playerVideoView.getVideoInfo();
            if (basePlayInfo != null){
                EduModeWatchRepository.getInstance().setFullScreen(isFullScreen, basePlayInfo.getEpisodeId());
            }
        }
    }

    public void setShortVideoDuration(String duration) {
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mSmallPlayerLayout != null) {
            mPlayerUiTemplate.mSmallPlayerLayout.setVideoDuration(duration);
        }
    }

    public void setShortVideoTitle(boolean isVisible, String title, String categoryName) {
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mSmallPlayerLayout != null) {
            mPlayerUiTemplate.mSmallPlayerLayout.setVideoTitle(isVisible, title, categoryName);
        }
    }


    /**
     * Pushes the current position and duration to the full-screen bottom bar; full screen only.
     */
    private void updateProgressBottomData() {
        if (!isFullScreen()) {
            return;
        }
        if (mPlayerUiTemplate == null || mPlayerUiTemplate.mFullShortVideoPlayerLayout == null) {
            return;
        }

        PlayerVideoView videoView = getVideoView();
        LogUtil.i(TAG, "updateProgressBottomData videoView==null", videoView == null);
        if (videoView != null) {
            LogUtil.i(TAG, "updateProgressBottomData FullPlayerLayout.updateFirstFramBottomData");
            mPlayerUiTemplate.mFullShortVideoPlayerLayout.updateFirstFramBottomData(videoView.getCurrentPosition(), videoView.getDuration());
        }
    }

    private void setSmallPlayerBackground() {
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mSmallPlayerLayout != null) {
            mPlayerUiTemplate.mSmallPlayerLayout.setSmallPlayerBackground();
        }
    }

    /**
     * The next tip and overlay are hidden on every call; the rest runs only on a real change to
     * the short small screen, where the clock refresh stops, the layout switches and the guide is
     * hidden.
     */
    public void setShortSmallScreen(int width, int height) {
        hidePlayNextSeriesTip();
        hideOverlay(false);
        if (mScreenStatus != StatusManager.ScreenStatus.SHORT_SMALL_SCREEN) {
            LogUtil.i(TAG, "setShortSmallScreen");
            mScreenStatus = StatusManager.ScreenStatus.SHORT_SMALL_SCREEN;
            mHandler.removeMessages(2);
            removeAllScreenLayout();
            updatePlayerUiTemplate(StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN);
            checkPreviewIfNeedShow();
            setSmallPlayerBackground();
            setVideoScreenSize(width, height, false, null != mOnPlayerDataListener && mOnPlayerDataListener.supportSmallScreen());
            setDevicePromptVisible(false);
        }
    }

    public void setIsFullScreenMode(boolean isFullScreenMode) {
        this.mIsFullScreenMode = isFullScreenMode;
        setPlayMode();
    }

    /**
     * List open in full-screen mode gives "2", list open otherwise "1", list closed "3".
     */
    private void setPlayMode() {
        String playMode = "";
        if (mListShowed) {
            if (mIsFullScreenMode) {
                playMode = "2";
            } else {
                playMode = "1";
            }
        } else {
            playMode = "3";
        }
        if (getVideoView() != null)
            getVideoView().setPlayMode(playMode);
    }

    /**
     * Applies the new layout params; only MINI_SCREEN has its own branch, and every status then
     * resizes the player to the params' width and height.
     */
    public void changeVideoFrameLayoutStatus(StatusManager.ScreenStatus screenStatus, ViewGroup.LayoutParams layoutParams) {
        setLayoutParams(layoutParams);
        boolean isResize = mOnPlayerDataListener != null && mOnPlayerDataListener.supportSmallScreen();
        LogUtil.i(TAG, "changeVideoFrameLayoutStatus(), screenStatus: ", screenStatus, ", isResize: ", isResize);
        switch (screenStatus) {
            case MINI_SCREEN:
                hidePlayNextSeriesTip();
                if (mScreenStatus != StatusManager.ScreenStatus.MINI_SCREEN) {
                    mScreenStatus = StatusManager.ScreenStatus.MINI_SCREEN;
                    mHandler.removeMessages(2);
                    transFormViewsFromMedium();
                    removeAllScreenLayout();
                    updatePlayerUiTemplate(StatusManager.ScreenStatus.MINI_SCREEN);
                    checkPreviewIfNeedShow();
                }
                hideOverlay(false);
                setShowShadow(false);
                break;
            default:
                break;
        }
        int width = layoutParams.width;
        int height = layoutParams.height;
        LogUtil.i(TAG, "changeVideoFrameLayoutStatus(), frameWidth: ", width, ", frameHeight: ", height);
        setVideoScreenSize(width, height, false, isResize);
    }

    private void transFormViewsFromMedium() {
        hidePlayNextSeriesTip();
    }

    /**
     * Tells the player its new frame size and screen status and notifies the data listener; during
     * an ad the skip-ad tip is tried if it has not been shown.
     */
    private void setVideoScreenSize(int frameWidth, int frameHeight, boolean isChangeScreenType, boolean isResize) {
        PlayerVideoView videoView = getVideoView();
        if (videoView != null) {
            videoView.setParentFrameSizeChanged(mVideoFrame, frameWidth, frameHeight, isResize);
            videoView.setScreenStatus(mScreenStatus);
        }

        if (mDataCallBackListener != null) {
            mDataCallBackListener.onVideoScreenSizeChanged(isChangeScreenType);
        }
        if (!hasShow && videoView != null && videoView.isAdPlaying()) {
            showOtherTip();
        }
    }

    /**
     * Hiding stops the clock, closes overlay and menus and re-checks the bottom and preview tips;
     * repeat calls do nothing.
     */
    public void setHideStatus() {
        if (mScreenStatus != StatusManager.ScreenStatus.HIDE) {
            mScreenStatus = StatusManager.ScreenStatus.HIDE;
            mHandler.removeMessages(2);
            hideOverlay(false);
            hideMenuView();
            checkBottomTipNeedShow();
            checkPreviewIfNeedShow();
        }
    }



    /**
     * The flag is set first so messages still queued are ignored by the handler, then the queue is
     * cleared.
     */
    public void onParentDestroy() {
        LogUtil.i(TAG, "onParentDestroy");
        this.mParentDestory = true;
        hideMenuView();
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.onParentDestroy();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        destroyMusicVipShowView();
    }

    private void destroyMusicVipShowView() {
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.destroyMusicVipShowView();
        }
    }

    /**
     * Routes remote keys. Normal status also requires that no definition switch is in progress.
     * The down and back handlers may return true directly; other keys report through handled, and
     * unhandled events go to super.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        PlayerVideoView videoView = getVideoView();
        if (videoView == null) {
            return false;
        }
        // Both flags apply to this one event.
        isVoiceHandle = false;
        handled = false;

        boolean isNormalStatus = isNormalStatus() && !videoView.isSwitchDefinition();
        boolean isPreparedStatus = videoView.isPrepared();
        LogUtil.i(TAG, "dispatchKeyEvent|keyCode = " + event.getKeyCode() + ", keyAction = " + event.getAction() + ", isNormalStatus = " + isNormalStatus + ", isPreparedStatus = " + isPreparedStatus);
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                //中键、或者确定键
                handleKeyCenterAndEnter(event, videoView, isNormalStatus);
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                //下键
                if (handleKeyDown(event, videoView, isNormalStatus)) return true;
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                //按左右键
                handleKeyLeftAndRight(event, videoView, isNormalStatus);
                break;
            case KeyEvent.KEYCODE_MENU:
                handleKeyMenu(event, videoView, isNormalStatus);
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                //上键
                handleKeyUp(event, isPreparedStatus);
                break;
            case KeyEvent.KEYCODE_BACK:
                //back键
                if (handleKeyBack(event, videoView)) return true;
                break;
        }
        if (handled || super.dispatchKeyEvent(event)) {
            return true;
        }
        return false;
    }

    /**
     * With the menu focused, the menu handles both the down and the up.
     */
    private boolean handleKeyCenterAndEnter(KeyEvent event, PlayerVideoView videoView, boolean isNormalStatus) {
        if (shortVideoMenuHasFocus()) {
            handled = handleShortMenuViewKeyEvent(event);
        } else if (event.getAction() == KeyEvent.ACTION_DOWN) {
            handled = handleKeyCenterAndEnterDown(event, videoView, isNormalStatus);
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            handled = handleKeyCenterAndEnterUp(event, videoView, isNormalStatus);
        }
        return handled;
    }

    /**
     * Runs on OK up. A pending account page comes first. Otherwise, when the down was seen and not
     * consumed and playback is normal and neither live nor a screening room, card tips jump, a
     * seek preview is committed through message 3, or playback toggles. Both flags are cleared at
     * the end.
     */
    private boolean handleKeyCenterAndEnterUp(KeyEvent event, PlayerVideoView videoView, boolean isNormalStatus) {
        LogUtil.i(TAG, "center key action up mCenterKeyDownHasHandled = ", mCenterKeyDownHasHandled, ", mCenterKeyHasDown = ", mCenterKeyHasDown);

        LogUtil.i(TAG, "handleKeyCenterAndEnterUp: mShouldJumpToAccountDialog=", mShouldJumpToAccountDialog, ", mErrDeviceExceed=", mErrDeviceExceed, ", mAdReason=", mAdReason);
        if (checkShouldJumpToAccountDialog()) return true;

        if (mCenterKeyHasDown && !mCenterKeyDownHasHandled) {
            if (isNormalStatus && !PlayerExtensionUtils.isScreeningRoomView(getVideoView()) && !PlayerExtensionUtils.isLiveVideo(getVideoView())) {
                if (isCardPressKeyTipsShowing()) {
                    handled = handleCardPressKey();
                } else if (isSeekPreviewing()) {
                    hideOverlay(false);
                    checkDevicePromptIfNeedShow();
                    mHandler.removeMessages(3);
                    mHandler.sendEmptyMessage(3);
                    handled = true;
                } else {
                    StatusManager.Status videoViewStatus = videoView.getStatus();
                    // Pausing needs the playing state with a position above 0 and no buffering or
                    // seeking.
                    if (videoViewStatus == StatusManager.Status.PLAYING && (videoView.getCurrentPosition() > 0) && !videoView.isBuffering() && !videoView.isSeeking()) {
                        videoView.pause();
                        handled = true;
                    } else if (videoViewStatus == StatusManager.Status.PAUSE) {
                        videoView.play();
                        handled = true;
                    }
                }
            }
        }
        mCenterKeyHasDown = false;
        mCenterKeyDownHasHandled = false;
        return handled;
    }

    /**
     * Stage 2 opens the page for a limit hit during playback, stage 1 the other page; the key
     * flags are cleared so the up does nothing more.
     */
    private boolean checkShouldJumpToAccountDialog() {
        if (mShouldJumpToAccountDialog && !isOverlayShowing()) {
            if (getDeviceExceedStage() == 2) {
                jumpToBlackOnAccountDialog();
            } else {
                jumpToBlackOffAccountDialog();
            }
            mCenterKeyHasDown = false;
            mCenterKeyDownHasHandled = false;
            return true;
        }
        return false;
    }

    /**
     * Type 83012 goes to music play, anything else to the full video; false when the presenter is
     * not a ShortCategoryDetailPresenter.
     */
    private boolean handleCardPressKey() {
        if (mDetailPresenter instanceof ShortCategoryDetailPresenter) {
            TileShowBean currentTileShowBean = ((ShortCategoryDetailPresenter) mDetailPresenter).getPlayingContentSourceItem();
            if (currentTileShowBean != null && TextUtils.equals(currentTileShowBean.getTypeCode(), "83012")) {
                ((ShortCategoryDetailPresenter) mDetailPresenter).jump2MusicPlay(null);
            } else {
                ((ShortCategoryDetailPresenter) mDetailPresenter).jumpToFullVideo();
            }
            return true;
        }
        return false;
    }
    /**
     * Ad entry takes the key first. A pending account page marks the down as handled so the up
     * opens it. Pay and restart-from-start act on the down and mark it handled so the up does not
     * toggle playback.
     */
    private boolean handleKeyCenterAndEnterDown(KeyEvent event, PlayerVideoView videoView, boolean isNormalStatus) {
        if ((!videoView.isAdPlaying()) && videoView.adEnter()) {
            LogUtil.d(TAG, "dispatchKeyEvent|ACTION_DOWN, adEnter");
            return true;
        }

        if (mShouldJumpToAccountDialog && !isOverlayShowing()) {
            LogUtil.i(TAG, "handleKeyCenterAndEnterDown: mShouldJumpToAccountDialog=true");
            mCenterKeyHasDown = true;
            mCenterKeyDownHasHandled = true;
            return true;
        }

        mCenterKeyHasDown = true;
        if (canStartPay()) {
            resetAllViews(true, true);
            startPay();
            handled = true;
            mCenterKeyDownHasHandled = true;
        } else if (isNormalStatus && isHasHistoryToShow()) {
            LogUtil.i(TAG, "dispatchKeyEvent|ACTION_DOWN, isHasHistoryToShow");
            // Restart goes to 0, or to the header time when the crop mode is SKIP; e.g. a 90000 ms
            // header gives 90000.
            videoView.seekTo(videoView.getPlayInfo() == null || videoView.getPlayCrop() != Config.PlayCrop.SKIP ? 0 : videoView.getPlayInfo().getHeaderTime());
            resetPlayHistoryTipData();
            if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullShortVideoPlayerLayout != null) {
                mPlayerUiTemplate.mFullShortVideoPlayerLayout.resetSeekData();
                mPlayerUiTemplate.mFullShortVideoPlayerLayout.hidePreviewView();
            }
            handled = true;
            mCenterKeyDownHasHandled = true;
            if (mHandler.hasMessages(23)) {
                mHandler.removeMessages(23);
            }
        }

        return handled;
    }

    /**
     * Up key: when changing video is allowed the previous video plays on release, and the down is
     * consumed as well. Otherwise, on down, a focused menu either handles the key (list open) or
     * gives focus to the seek bar with the overlay shown.
     */
    private void handleKeyUp(KeyEvent event, boolean isPreparedStatus) {
        if (canChangeVideo()) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                changePlayVideo(false);
            }
            handled = true;
            return;
        }
        if(event.getAction() == KeyEvent.ACTION_DOWN){
            LogUtil.i(TAG, "handleKeyUp shortVideoMenuHasFocus:", shortVideoMenuHasFocus(), "mListShowed:", mListShowed);
            if (shortVideoMenuHasFocus()) {
                if (mListShowed) {
                    handled = handleShortMenuViewKeyEvent(event);
                } else if (isPreparedStatus) {
                    mVideoBottomCallback.showOverlay();
                    seekBarRequestFocus();
                    handled = true;
                }
            } else if (seekbarHasFocus()) {
                handled = true;
            }
        }
    }

    /**
     * Down key: mirrors the up key but plays the next video on release.
     */
    private boolean handleKeyDown(KeyEvent event, PlayerVideoView videoView, boolean isNormalStatus) {
        if (canChangeVideo()) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                changePlayVideo(true);
            }
            return true;
        }

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            return handleKeyDownDown(event, videoView, isNormalStatus);
        }

        return false;
    }

    /**
     * Checked in order: click-through ad, focused menu, knowledge-point bottom bar, then overlay
     * and menu. With neither shown the key is consumed only in abnormal status; with either shown
     * focus moves to the menu.
     */
    private boolean handleKeyDownDown(KeyEvent event, PlayerVideoView videoView, boolean isNormalStatus) {
        boolean overlayShowing = isOverlayShowing();

        boolean shortVideoMenuShowing = isShortVideoMenuShowing();
        if(!videoView.isCornerAdShowing() && videoView.showClickThroughAd()){
            LogUtil.i(TAG, "show click through ad ");
            hideAdTime();
            return true;
        }
        if (shortVideoMenuHasFocus()) {
            return handleShortMenuViewKeyEvent(event);
        }
        if (isEduKnowledgePoint() && isVideoBottomViewShowing()) {
            return true;
        }
        if (!overlayShowing && !shortVideoMenuShowing) {
            LogUtil.i(TAG, "handleKeyDown,isPreparedStatus:",isNormalStatus,"handled=",handled);
            if(!isNormalStatus && !handled){
                handled = true;
                return true;
            }
            return false;
        }
        return shortVideoMenuRequestFocus();
    }

    /**
     * A knowledge-point page changes video only while its bottom bar is hidden; other pages when
     * the card tips show or the menu is hidden.
     */
    private boolean canChangeVideo() {
        if (isEduKnowledgePoint()) {
            return !isVideoBottomViewShowing();
        }
        return isCardPressKeyTipsShowing() || !isShortVideoMenuShowing();
    }

    /**
     * The player's own back handling goes first. On down: a small-screen ad skip, closing a
     * click-through or pause ad, hiding the overlay while dropping a pending key seek, hiding the
     * menu, then the double-press rule.
     */
    private boolean handleKeyBack(KeyEvent event, PlayerVideoView videoView) {
        if (videoView.onBackKeyEvent(event)) {
            LogUtil.i(TAG," KEYCODE_BACK  tencent back ad handle");
            return true;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (backKeySkipAd(videoView)) return true;
            if (videoView.hideClickThroughAd()
                    || videoView.hidePauseAd()) {
                handled = true;
            } else if (isOverlayShowing()) {
                hideOverlay(true);
                setShortVideoMenuViewVisible(View.GONE);

                handleSeekAction(videoView);
                checkDevicePromptIfNeedShow();
                handled = true;
            } else if (isShortVideoMenuShowing()) {
                setShortVideoMenuViewVisible(View.GONE);
                handled = true;
            } else if(null != mOnPlayerDataListener && mOnPlayerDataListener.needTwoBackWhenFullScreenPlay()){
                // 需要在两秒内连按两次返回键才退出
                long secondTime = SystemClock.elapsedRealtime();
                LogUtil.i(TAG," back event called,secondTime="+secondTime+" mBackEventStartTime"+mBackEventStartTime);
                // e.g. a press at 10000 ms shows the toast; a second press at 11500 ms is within
                // 2000 ms, stays unhandled and reaches super.
                if (secondTime - mBackEventStartTime > 2000L) {
                    ToastHelper.makeText(getContext(), R.string.common_imp_play_back_finish,800).show();
                    mBackEventStartTime = secondTime;
                    handled = true;
                }
            }
        }
        return handled;
    }

    private boolean hasPlayAd = false;

    /**
     * The third argument receives isNormalStatus. During an ad a down enters the ad. In normal
     * status the key is consumed: a seek preview closes, and a visible overlay hides while
     * dropping any pending key seek; without the overlay only the next tip hides.
     */
    private void handleKeyMenu(KeyEvent event, PlayerVideoView videoView, boolean isPrompt) {
        // 增加广告时处理'Menu'
        if(videoView.isAdPlaying() && handleMenuForAD(event)){
            handled=true;
            return;
        }

        if( isPrompt )
        {
            handled=true;
            if (isSeekPreviewing())
            {
                mPlayerUiTemplate.mFullShortVideoPlayerLayout.hidePreviewView();
            }
            if(isOverlayShowing())
            {
                hideOverlay(false);
                // 3：松开快进/快退键的消息
                if (mHandler.hasMessages(3))
                {
                    mHandler.removeMessages(3);
                    resetSeekStatus();
                }
            }
            else
            {
                hidePlayNextSeriesTip();
            }
        }
    }

    /**
     * Only outside full screen is the player asked to skip the ad.
     */
    private boolean backKeySkipAd(PlayerVideoView videoView) {
        if (videoView == null) {
            return false;
        }
        boolean resultAdSkip = false;
        if (!isFullScreen()) {
            // 当不是全屏模式时, 调用SDK接口, 去处理广告
            resultAdSkip = videoView.adSkip();
            LogUtil.d("ShortVideoFrameLayoutContainer", "handleBack-resultAdSkip:" + resultAdSkip);
            if(resultAdSkip) {
                return resultAdSkip;
            }
        }

        return resultAdSkip;
    }

    /**
     * 判断当前view是否已经初始化，能否get到小窗底部view
     */
    private boolean canGetShortVideoBottomView(){
        return mPlayerUiTemplate!=null&&mPlayerUiTemplate.mFullShortVideoPlayerLayout!=null&&
                mPlayerUiTemplate.mFullShortVideoPlayerLayout.mVideoBottomView!=null;
    }

    /**
     * 判断当前view是否已经初始化，能否get到小窗菜单view
     */
    private boolean canGetShortVideoMenuView(){
        return mPlayerUiTemplate!=null&&mPlayerUiTemplate.mFullShortVideoPlayerLayout!=null&&
                mPlayerUiTemplate.mFullShortVideoPlayerLayout.mShortVideoMenuView!=null;
    }

    private void seekBarRequestFocus(){
        if (canGetShortVideoBottomView()){
            mPlayerUiTemplate.mFullShortVideoPlayerLayout.mVideoBottomView.requestFocus();
        }
    }

    private boolean seekbarHasFocus(){
        if (canGetShortVideoBottomView()){
           return mPlayerUiTemplate.mFullShortVideoPlayerLayout.mVideoBottomView.hasFocus();
        }
        return false;
    }

    /**
     * Moves focus to the menu with the overlay hidden and the shadow shown, restarts the 10 s
     * auto-hide and re-checks the device prompt.
     */
    public boolean shortVideoMenuRequestFocus(){
        if (mPlayerUiTemplate!=null&&mPlayerUiTemplate.mFullShortVideoPlayerLayout!=null){
            mPlayerUiTemplate.mFullShortVideoPlayerLayout.hideOverlay(false, false);
            checkPreviewIfNeedShow();
            mPlayerUiTemplate.mFullShortVideoPlayerLayout.setBottomShadowVisible(View.VISIBLE);
            mPlayerUiTemplate.mFullShortVideoPlayerLayout.mShortVideoMenuView.requestFocus();
            hideOverlayLater(10000);//10秒后自动隐藏
            if (!getDevicePromptVisible())
            {
                checkDevicePromptIfNeedShow();
            }
            return true;
        }

        return false;
    }

    public boolean shortVideoMenuHasFocus(){
        if (canGetShortVideoMenuView()) {
            return mPlayerUiTemplate.mFullShortVideoPlayerLayout.mShortVideoMenuView.hasFocus();
        }

        return false;
    }

    public boolean isShortVideoMenuShowing(){
        if (canGetShortVideoMenuView()) {
            return mPlayerUiTemplate.mFullShortVideoPlayerLayout.mShortVideoMenuView.getVisibility() == View.VISIBLE;
        }
        return false;
    }

    /**
     * Every menu key restarts the 10 s auto-hide.
     */
    public boolean handleShortMenuViewKeyEvent(KeyEvent event){
        if (canGetShortVideoMenuView()) {
            hideOverlayLater(10000);//10秒后自动隐藏
            return mPlayerUiTemplate.mFullShortVideoPlayerLayout.handleShortMenuViewKeyEvent(event);
        }

        return false;
    }

    public void configMenuBtn(TileShowBean detailBean, String productCode, boolean hasBg){
        if(canGetShortVideoMenuView()){
            mPlayerUiTemplate.mFullShortVideoPlayerLayout.mShortVideoMenuView.configMenuBtn(detailBean,productCode,mIsSupport1080P,hasBg);
        }
    }

    /**
     * 更新短视频菜单view里的收藏按钮状态
     * @param hasCollect
     */
    public void updateMenuFavoriteData(boolean hasCollect) {
        if (canGetShortVideoMenuView()){
            mPlayerUiTemplate.mFullShortVideoPlayerLayout.mShortVideoMenuView.setCollectData(hasCollect);
        }
    }

    public void updateMenuLikeData(TileShowBean detailBean,boolean hasDontLike){
        if (canGetShortVideoMenuView()){
            mPlayerUiTemplate.mFullShortVideoPlayerLayout.mShortVideoMenuView.updateMenuLikeData(detailBean,hasDontLike);
        }
    }


    public void updateLikeData(boolean isLike, long likeNum, View menuLikeImageView) {
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.updateLikeData(isLike,likeNum,menuLikeImageView);
        }
    }

    public void setCollectData(boolean hasCollect) {
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.setCollectData(hasCollect);
        }
    }

    /**
     * 显示视频详情卡片
     */
    public void showVideoDetailCard(boolean isShowPressKeyTips) {
        // The education card is used when the presenter's page type is an education business; the
        // conditions are in canShowDetailCard.
        if(!canShowDetailCard(isShowPressKeyTips)){
            return;
        }

        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullShortVideoPlayerLayout != null && mDetailPresenter instanceof ShortCategoryDetailPresenter) {
            DataRelatedMediaInfo relatedMediaInfo = ((ShortCategoryDetailPresenter) mDetailPresenter).getDataRelatedMedia();
            if (CommonShortVideoUtil.isEduBusiness(((ShortCategoryDetailPresenter) mDetailPresenter).getCurPageType())){
                mPlayerUiTemplate.mFullShortVideoPlayerLayout.showEduVideoDetailCard(relatedMediaInfo,isShowPressKeyTips);
            }else {
                mPlayerUiTemplate.mFullShortVideoPlayerLayout.showVideoDetailCard(relatedMediaInfo,isShowPressKeyTips);
            }
        }
    }

    /**
     * Full screen only, never on knowledge-point pages. With press-key tips: list closed, normal
     * status, not a preview and not unbought paid content (fee "1" without purchase). Otherwise
     * the menu must be visible and focused.
     */
    private boolean canShowDetailCard(boolean isShowPressKeyTips) {
        LogUtil.d("ShortVideoFrameLayoutContainer","showVideoDetailCard isFullScreen:",isFullScreen(), "mListShowed:",mListShowed,"isShowPressKeyTips:",isShowPressKeyTips);
        if (!isFullScreen()){
            return false;
        }
        if (mDetailPresenter instanceof ShortCategoryDetailPresenter && CommonShortVideoUtil.isEduKnowledgePoint(((ShortCategoryDetailPresenter) mDetailPresenter).getCurPageType())){
            return false;
        }
        if (isShowPressKeyTips){
            if (mListShowed) {
                return false;
            }
            //当全屏播放暂停等状态下，不显示
            if (!isNormalStatus()) {
                return false;
            }

            PlayerVideoView videoView = getVideoView();
            if (videoView != null) {
                if (videoView.isPreview()) {
                    return false;
                }
                BasePlayInfo playInfo = videoView.getVideoInfo();
                if ("1".equals(playInfo.getFee()) && !playInfo.getIsBuyed()) {
                    return false;
                }
            }
            return true;
        }
        LogUtil.d("ShortVideoFrameLayoutContainer","showVideoDetailCard isShortVideoMenuShowing:",isShortVideoMenuShowing(), "shortVideoMenuHasFocus:",shortVideoMenuHasFocus());

        //菜单显示且有焦点时才显示
        return isShortVideoMenuShowing() && shortVideoMenuHasFocus();
    }

    public void hideVideoDetailCard(boolean doAnim){
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullShortVideoPlayerLayout != null) {
            mPlayerUiTemplate.mFullShortVideoPlayerLayout.hideVideoDetailCard(doAnim);
        }
    }

    public boolean isCardPressKeyTipsShowing(){
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullShortVideoPlayerLayout != null) {
            return mPlayerUiTemplate.mFullShortVideoPlayerLayout.isVideoDetailCardPressKeyTipsShowing();
        }

        return false;
    }

    /**
     * Runs on every left and right down. A skippable ad is skipped, its tips hidden and the skip
     * reported; a corner ad is skipped in any case.
     */
    private void rightKeyDownSkipAd(PlayerVideoView videoView) {
        if (videoView == null) {
            return;
        }
        ADInfo adInfo = videoView.getADInfo();
        LogUtil.i("ShortVideoFrameLayoutContainer", "videoView.getADInfo() adInfo==null", adInfo == null);
        if (videoView.isAdPlaying() && adInfo != null) {
            if (videoView.isADCanSkipFlag()) {
                LogUtil.d("ShortVideoFrameLayoutContainer", "rightKeyDownSkipAd ADCanSkipFlag:", videoView.isADCanSkipFlag(), "adInfo:", adInfo);
                // 当前正在广告播放状态且SDK处理过广告SKIP情况
                boolean resultRightKeySkip = videoView.skipAd();
                if (resultRightKeySkip) {
                    LogUtil.d("ShortVideoFrameLayoutContainer", "rightKeyDownSkipAd skipAd--");
                    videoView.setADCanSkipFlag(false);
                    hideAdTipView();
                    hideAdTime();
                    reportSkipADLog(videoView);
                }
            }
        }
        // 角标按右键不显示广告，直接跳过广告
        if(videoView.isCornerAdShowing()){
            videoView.skipAd();
        }
    }

    /**
     * The program id falls back to the short media id when empty; the click is reported to both
     * reporters.
     */
    private void reportSkipADLog(PlayerVideoView videoView){
        if ( videoView != null &&  videoView.getVideoInfo() != null ) {
            String programId = "";
            if ( TextUtils.isEmpty(videoView.getVideoInfo().getProgramId()) ) {
                programId =  videoView.getVideoInfo().getShortMediaId();
            } else {
                programId =  videoView.getVideoInfo().getProgramId();
            }
            SecondPageClickReporter.reportButtonV2_202000(mProductCode,"98120",programId,
                    "9900", "跳过广告", "");
            LogReportManager.getInstance(getContext()).reportButton_202000(Product.VOD,"98120",programId,
                    "9900", "跳过广告", "");
        }
    }
    /**
     * 判断是否可以开始支付
     */
    private boolean canStartPay() {
        // Preview after the first frame: pay only when the VIP ad tip shows or there is no
        // template. Knowledge point: preview complete or pay required. During an auto-play ad on a
        // page that is not short detail and a non-kid product: pay when the ad's jump-VIP tip is
        // visible. The preview branch returns before the ad check.
        PlayerVideoView videoView = getVideoView();
        if (videoView == null) {
            return false;
        }
        if (getVideoView().isPreview() && getVideoView().isFirstFrameStarted()) {
            return mPlayerUiTemplate == null || mPlayerUiTemplate.isShowingVipAdTip();
        } else if (isEduKnowledgePoint()) {
            if (mDetailPresenter != null && (mDetailPresenter.isPreviewComplete() || mDetailPresenter.needPayForPlay())) {
                return true;
            }
        }
        if (getVideoView().isAdPlaying() && mOnPlayerDataListener != null && !mOnPlayerDataListener.isShortDetail()
                && mPlayerUiTemplate != null && !PlayerExtensionUtils.isKidAllVideo(mProductCode)
                && mPlayerUiTemplate.getAdJumpVipTipVisibility()) {
            // 自动播放广告播放过程中，唤起支付。
            return true;
        }
        return false;
    }

    /**
     * Drops a key seek still waiting for message 3: seek state resets, the bar points back at the
     * current position and the centre icon hides unless paused. Without a pending message nothing
     * changes.
     */
    private void handleSeekAction( PlayerVideoView videoView){
        if (mHandler.hasMessages(3))
        {
            LogUtil.i("ShortVideoFrameLayoutContainer", "handleSeekAction has MSG_UI_SEEK_KEY_UP");
            mHandler.removeMessages(3);

            resetSeekStatus();

            if ( videoView != null )
            {
                final StatusManager.Status status = videoView.getStatus();
                if ( canGetShortVideoBottomView() )
                {
                    mPlayerUiTemplate.mFullShortVideoPlayerLayout.
                            mVideoBottomView.setNeedSeekToTime(videoView.getPlayInfo().getPosition());
                }
                if (status != StatusManager.Status.PAUSE) {
                    hideCenterIcon();
                }
            }
            else
            {
                LogUtil.d("ShortVideoFrameLayoutContainer", "videoView is null");
            }
        }
        else
        {
            LogUtil.d("ShortVideoFrameLayoutContainer", "not has MSG_UI_SEEK_KEY_UP");
        }
    }

    /**
     * Enters the ad on a menu down; false for other actions or when there is no player.
     */
    private boolean handleMenuForAD( KeyEvent event) {
        LogUtil.d("ShortVideoFrameLayoutContainer","handleMenuForAD-event:", event);
        if ( event != null && event.getAction() == KeyEvent.ACTION_DOWN ) {
            PlayerVideoView vodVideoView = getVideoView();
            if(vodVideoView != null){
                return vodVideoView.adEnter();
            }else{
                LogUtil.e("ShortVideoFrameLayoutContainer","handleMenuForAD-vodVideoView null.");
            }
        }
        return false;
    }
    private boolean isLimitPreView(){
        final PlayerVideoView videoView = getVideoView();
        return ( videoView != null && videoView.isPreview() );
    }
    /**
     * True while the history tip allows OK to restart playback.
     */
    private boolean isHasHistoryToShow(){
        final PlayerVideoView videoView = getVideoView();
        if ( videoView == null )
        {
            return false;
        }
        PlayHistoryTipInfo historyTipInfo = videoView.getPlayHistoryTipInfo();
        return ( historyTipInfo != null && historyTipInfo.pushOkToStart == true );
    }
    /**
     * The third argument receives isNormalStatus. The ad skip runs on every down first; seeking
     * then needs normal status and neither live nor a screening room.
     */
    private void handleKeyLeftAndRight(KeyEvent event, PlayerVideoView videoView, boolean isFullScreen) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            rightKeyDownSkipAd(videoView);
        }
        if (handled || !isFullScreen || PlayerExtensionUtils.isLiveVideo(getVideoView()) || PlayerExtensionUtils.isScreeningRoomView(getVideoView())) {
            return;
        }

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            final long now = SystemTime.currentTimeMillis();
            // e.g. a repeat arriving 50 ms after the previous down gives 50.
            mSeekWaitTime = now - mSeekKeyDownLastTime;
            mSeekKeyDownLastTime = now;
        }

        if (shortVideoMenuHasFocus()){
            handleShortMenuViewKeyEvent(event);
            return;
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            handleKeyRight(event,videoView);
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
            handleKeyLeft(event,videoView);
        }
    }

    /**
     * Down starts a forward seek with the bar at the end and the preview 5000 ms before it;
     * previews are off while a history tip or preview limit applies. Up commits through message 3
     * at once, or after 5 s during a seek preview.
     */
    private void handleKeyRight( KeyEvent event, PlayerVideoView videoView ) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
            mSeekKeyHasDown = true;

            final int duration = videoView.getDuration();
            updateSeekView(R.drawable.common_imp_vod_old_ic_player_speed,
                    duration, duration, duration-5*1000,
                    !isHasHistoryToShow() && !isLimitPreView());
            handled = true;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_UP) {
            if (mSeekKeyHasDown) {
                // 预览时延迟5秒再处理松键
                mHandler.sendEmptyMessageDelayed(3,isSeekPreviewing()?5000L:0L);
                handled = true;
            }
            mSeekKeyHasDown = false;
        }
    }

    /**
     * Same as the right key but for rewinding, with the bar and preview at 0.
     */
    private void handleKeyLeft( KeyEvent event, PlayerVideoView videoView ) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
            mSeekKeyHasDown = true;
            final int duration = videoView.getDuration();
            updateSeekView(R.drawable.common_imp_vod_old_ic_player_fastreverse,
                    duration, 0, 0,
                    !isHasHistoryToShow() && !isLimitPreView());
            handled = true;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_UP) {
            if (mSeekKeyHasDown) {
                mHandler.sendEmptyMessageDelayed(3,isSeekPreviewing()?5000L:0L);
                handled = true;
            }
            mSeekKeyHasDown = false;
        }
    }

    /**
     * Cancels a pending release so a held or repeated key keeps extending the same seek.
     */
    private void updateSeekView(int imgRes,int duration, int pos, int previewPos, boolean canPreview){
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullShortVideoPlayerLayout != null){
            mPlayerUiTemplate.mFullShortVideoPlayerLayout.updateSeekView(mSeekWaitTime,imgRes,duration,pos,previewPos,canPreview);
        }
        if (mHandler.hasMessages(3))
        {
            mHandler.removeMessages(3);
        }

        hidePlayNextSeriesTip();
    }

    /**
     * Progress and menus are hidden as well.
     */
    public void resetAllViews(boolean showcover, boolean onlyLocalShowcover) {
        resetAllViews(showcover, onlyLocalShowcover, true);
    }


    private void resetAllViews(boolean showcover, boolean onlyLocalShowcover,boolean needHideProgress) {
        resetAllViews(showcover, onlyLocalShowcover,needHideProgress,true);
    }

    /**
     * showcover with onlyLocalShowcover hides the cover and small-screen tip; showcover alone
     * hides the preview tip; e.g. (false, true) keeps cover, tip and preview tip. Spinner,
     * overlay, ad time, device prompt and mid-ad tip always hide.
     */
    private void resetAllViews(boolean showcover, boolean onlyLocalShowcover,boolean needHideProgress,boolean needHideMenuView) {
        if (showcover && onlyLocalShowcover) {
            hidePlayerCover();
            hideSmallScreenInfoTip();
        }
        if (showcover) {
            hideScreenPreviewTip();
        }
        if (needHideProgress) {
            resetSeekDataAndView();
        }
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullShortVideoPlayerLayout != null) {
            mPlayerUiTemplate.mFullShortVideoPlayerLayout.hideDefinitionView();
        }
        hideCenterMainTitle();
        hideCenterProgress();
        hideCenterIcon();
        hideOverlay(false);
        hideIndicatorView();
        hideAdTime();
        hideMidAdAdvance();
        hideDevicePrompt();
        if (needHideMenuView){
            hideMenuView();
        }
        if (mTipView != null) {
            mTipView.setVisibility(View.GONE);
        }
        hasPlayAd = false;
    }

    /**
     * Resets full-screen seek data and drops a pending seek release.
     */
    private void resetSeekDataAndView(){
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullShortVideoPlayerLayout != null){
            mPlayerUiTemplate.mFullShortVideoPlayerLayout.resetSeekData();
            if (mHandler.hasMessages(3))
            {
                mHandler.removeMessages(3);
            }
        }
    }

    /**
     * Only a ShortCategoryDetailPresenter plays the next or previous video; the detail card is
     * hidden first.
     */
    private void changePlayVideo(boolean isPlayNext) {
        LogUtil.i("ShortVideoFrameLayoutContainer", "changePlayVideo isPlayNext=", isPlayNext);
        BasePlayInfo videoInfo = (getVideoView() != null && getVideoView().getVideoInfo() != null) ? getVideoView().getVideoInfo() : null;
        if (null == videoInfo) {
            LogUtil.i("ShortVideoFrameLayoutContainer", "changePlayVideo failed, videoInfo is null");
            return;
        }
        hideVideoDetailCard(false);
        if (isPlayNext) {
            if (mDetailPresenter instanceof ShortCategoryDetailPresenter) {
                mDetailPresenter.playNextVideo(videoInfo);
            }
        } else {
            if (mDetailPresenter instanceof ShortCategoryDetailPresenter) {
                mDetailPresenter.playLastVideo(videoInfo);
            }
        }

    }


    private boolean isSeekPreviewing() {
        return mPlayerUiTemplate != null
                && mPlayerUiTemplate.mFullShortVideoPlayerLayout != null
                && mPlayerUiTemplate.mFullShortVideoPlayerLayout.isSeekPreviewing();
    }

    /**
     * 隐藏播放器的封面
     */
    private void hidePlayerCover() {
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.hidePlayerCover();
        }
    }

    /**
     * 显示标题
     */
    private void showCenterMainTitle(String title) {
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullShortVideoPlayerLayout != null) {
            mPlayerUiTemplate.mFullShortVideoPlayerLayout.showCenterMainTitle(title);
            if (isFullScreen()) {
                showBottomTip();
            }
        }
    }

    /**
     * Movie detail pages that are not short detail use the related subtitle, others the series
     * one. Live video, or product "21" on such a page, turns off the down-key tip and the series
     * tip.
     */
    private void showBottomTip() {
        String subTitle;
        if (mOnPlayerDataListener == null || mOnPlayerDataListener.isShortDetail() || !mOnPlayerDataListener.isDetailMovieType()) {
            subTitle = getContext().getString(R.string.common_imp_player_header_down_series_tip2);
        } else {
            subTitle = getContext().getString(R.string.common_imp_player_header_down_related_tip2);
        }

        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullShortVideoPlayerLayout != null) {
            mPlayerUiTemplate.mFullShortVideoPlayerLayout.showBottomTip(subTitle, mVideoHeaderViewListener.getDownKeyHint(), mVideoHeaderViewListener.getMenuKeyHint());
        }

        if (PlayerExtensionUtils.isLiveVideo(getVideoView())) {
            isShowDownKeyTip = false;
            setCenterBottomSeriesTipVisibile(View.GONE);
        } else if ("21".equals(mProductCode) && mOnPlayerDataListener != null && !mOnPlayerDataListener.isShortDetail() && mOnPlayerDataListener.isDetailMovieType()) {
            isShowDownKeyTip = false;
            setCenterBottomSeriesTipVisibile(View.GONE);
        } else {
            setCenterBottomSeriesTipVisibile(View.VISIBLE);
        }
        setCenterBottomTipVisibile(View.VISIBLE);
    }

    /**
     * 设置播放中显示的长按下键提示显示/隐藏。
     */
    private void setCenterBottomTipVisibile(int visibility) {
        // isShowDownKeyTip is passed along so the layout can leave out the down-key part.
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullShortVideoPlayerLayout != null) {
            mPlayerUiTemplate.mFullShortVideoPlayerLayout.setCenterBottomTipVisibile(isShowDownKeyTip, visibility);
        }
    }

    private void hideBottomTip() {
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.hideBottomTip(isShowDownKeyTip);
        }
    }

    private void showFullScreenTip() {
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mSmallPlayerLayout != null) {
            mPlayerUiTemplate.mSmallPlayerLayout.setFullScreenVisible(View.VISIBLE);
            mHandler.removeMessages(6);
            mHandler.sendEmptyMessageDelayed(6, 6000);
        }
    }

    private void hideFullScreenTip() {
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mSmallPlayerLayout != null) {
            mPlayerUiTemplate.mSmallPlayerLayout.setFullScreenVisible(View.GONE);
            mHandler.removeMessages(6);
        }
    }

    /**
     * 显示播放器上的试看提示
     */
    private void showScreenPreviewTip() {
        // Skipped in full screen while the overlay or list shows, and on education pages. A
        // knowledge-point preview adds the channel name; the tip shows only when
        // getRealPreviewStatus agrees.
        if (isFullScreen() && (isOverlayShowing() || mListShowed)) {
            return;
        }
        if (mDetailPresenter != null && CommonShortVideoUtil.isEduBusiness(mDetailPresenter.getTypeCode())) {
            return;
        }
        if (getVideoView() != null) {
            String knowledgePoint = null;
            if (isEduKnowledgePointPreview()) {
                knowledgePoint = mDetailPresenter.eduChannelName();
            }
            String previewString = getVideoView().getPreviewString();
            LogUtil.d("ShortVideoFrameLayoutContainer", "showScreenPreviewTip(), previewString: ", previewString);
            if (getRealPreviewStatus()) {
                if (mPlayerUiTemplate != null) {
                    mPlayerUiTemplate.showScreenPreviewTip(mScreenStatus, previewString, mSinglePreviewText, knowledgePoint);
                }
            }
        }
    }

    private void hideScreenPreviewTip() {
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.hideScreenPreviewTip();
        }
    }

    private void showPauseIcon() {
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.showPauseIcon();
        }
    }

    /**
     * 切换清晰度
     *
     * @param res 清晰度
     */
    private void changeResolution(String res, boolean autoDolbyVision) {
        // Choosing the current resolution only toasts and returns before recording. isVip says
        // whether the stream needs VIP, isVIP whether the user is VIP; login or VIP is needed when
        // a VIP stream meets a non-VIP user or a login stream meets no single-package login. A
        // missing player still records the choice.
        PlayerVideoView videoView = getVideoView();
        if (videoView != null) {
            BasePlayInfo videoInfo = videoView.getVideoInfo();
            if (videoInfo != null) {
                boolean isVip = videoInfo.isStreamVip(res);
                boolean needLogin = videoInfo.isStreamNeedLogin(res);
                LogUtil.i("ShortVideoFrameLayoutContainer", "changeResolution, res = ", res, " currenRes = ", videoInfo.getResolution(), " isVip = ", isVip, " needLogin = ", needLogin, " autoDolbyVision = ", autoDolbyVision);
                if (res.equals(videoInfo.getResolution())) {
                    ToastHelper.makeText(getContext(), R.string.common_imp_is_current_resolution_tip, 2000).show();
                    return;
                }
                boolean isSinglePackageLogin = VodLoginUtils.isSinglePackageLoginStatus(videoInfo.getVendorId());
                boolean isVIP = StatInfoGeneratorUtil.isVIP(videoInfo);
                boolean isNeedLoginOrVip = (isVip && !isVIP) || (needLogin && !isSinglePackageLogin);
                switchResolution(res, autoDolbyVision, videoView, videoInfo, isVip, isVIP, isNeedLoginOrVip);
            }
        }
        PlayerExtensionUtils.recordSelectClarity(res);
    }

    /**
     * Open streams switch now: the current stream object is reused or a new one made, its fields
     * updated; on success come the ready resolution, cleared views, cover and spinner. Restricted
     * streams need a URL and a non-automatic request: VIP streams go to pay unless the pay image
     * is on, the resolution is "81" and the user is not VIP; login streams go to login.
     */
    private void switchResolution(String res, boolean autoDolbyVision, PlayerVideoView videoView, BasePlayInfo videoInfo, boolean isVip, boolean isVIP, boolean isNeedLoginOrVip) {
        if (!isNeedLoginOrVip) {
            Stream stream = videoInfo.getCurrentStream(videoInfo.getResolution());
            if (stream == null) {
                stream = new Stream(res);
            }
            stream.definition = res;
            stream.dolby = isDolbyAudioResolution;
            stream.hdr = mHdrType;
            videoInfo.setResolution(res);
            if (videoView.changeResolution(stream)) {
                setReadyResolution(res);
                resetAllViews(true, true);
                showPlayerCover();
                showCenterProgress();
            }

        } else {
            if (!autoDolbyVision) {
                if (videoInfo.hasStreamUrl(res)) {
                    setReadyResolution(res);
                    LogUtil.i("ShortVideoFrameLayoutContainer", " this resolution is vip, please buy");
                    resetAllViews(true, true);
                    if (isVip) {
                        if (!GlobalConstant.isPayImageOn() || !"81".equals(res) || isVIP) {
                            videoInfo.setResolution(res);
                            startPay();
                        }
                    } else {
                        startLoginSetVideoInfo(res, videoView, videoInfo);
                    }
                } else {
                    ToastHelper.makeText(getContext(), R.string.common_imp_no_resolution_tip, 2000).show();
                }
            }
        }
    }

    /**
     * 设置videoInfo，为登录做准备
     */
    private void startLoginSetVideoInfo(String res, PlayerVideoView videoView, BasePlayInfo videoInfo) {
        // Stores the resolution and prepares the player before login; vendor "1007" keeps the
        // player's current video info.
        if (videoView == null || videoInfo == null) {
            return;
        }
        videoInfo.setResolution(res);
        videoView.loginAvoidAD(res);
        if (!TextUtils.equals(videoInfo.getVendorId(), "1007")) {
            videoView.setVideoInfo(videoInfo);
        }
        LogUtil.d("ShortVideoFrameLayoutContainer", "changeResolution videoInfo", getVideoView().getVideoInfo());
        startLoginForSwitchStream();
    }

    private void changeResolution(String res) {
        changeResolution(res, false);
    }

    /**
     * Clears the previous video's UI while keeping menus, shows cover and spinner, and clears the
     * seek preview info.
     */
    @Override
    public void onVideoPreparing(BasePlayInfo videoInfo) {
        super.onVideoPreparing(videoInfo);
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullShortVideoPlayerLayout != null) {
            mPlayerUiTemplate.mFullShortVideoPlayerLayout.initJustSeeLayout();
        }
        if (videoInfo != null) {
            // 显示缓冲/准备视图
            resetAllViews(true, true, true, false);
            String title = videoInfo.getSubTitle();
            if (TextUtils.isEmpty(title)) {
                title = videoInfo.getTitle();
            }
            showPlayerCover();
            showCenterProgress();
            if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullShortVideoPlayerLayout != null) {
                mPlayerUiTemplate.mFullShortVideoPlayerLayout.onSeekPreviewInfo(null);
            }
        }
    }

    /**
     * Prepared: the centre title hides and the just-see data is requested.
     */
    @Override
    public void onVideoPrepared() {
        LogUtil.i("ShortVideoFrameLayoutContainer", "onVideoPrepared()");
        hideCenterMainTitle();
        if (mDataCallBackListener != null) {
            mDataCallBackListener.loadJustSeeHimData();
        }
    }


    /**
     * First frame: starts the five-minute history window, clears cover, tips and VIP loading, lets
     * the spinner follow buffering, checks the preview tip and card, shows the overlay with
     * auto-hide unless the list is open, schedules the history tip, updates bars, notifies
     * listeners and records history.
     */
    @Override
    public void onFirstFrameStart(int duration, int position, boolean buffering) {
        LogUtil.i("ShortVideoFrameLayoutContainer", "onFirstFrameStart duration:", duration, ", position:", position, ", isBufferingOrSeeking:", buffering, ", mProductCode = ", mProductCode);
        super.onFirstFrameStart(duration, position, buffering);
        mPrePlayTime = SystemTime.currentTimeMillis();

        hidePlayerCover();
        hidePlayNextSeriesTip();
        hideCenterMainTitle();
        hidePoster();
        hideVIPLoadingInfo();
        if (buffering) {
            showCenterProgress();
        } else {
            hideCenterProgress();
        }
        checkPreviewIfNeedShow();
        showVideoDetailCard(true);
        PlayerVideoView videoView = getVideoView();
        if (videoView != null && videoView.isFirstFrameStarted() && !mListShowed) {
            showVideoOverlay(true, false, false);
        }
        configurationPlayTip();

        updateProgressBottomData();
        if (videoView != null) {
            BasePlayInfo tvInfo = videoView.getVideoInfo();
            if (tvInfo != null) {
                if (mDataCallBackListener != null) {
                    mDataCallBackListener.onFirstFrameStart();
                    mDataCallBackListener.updatePlayingHistory(tvInfo.getEpisodeId(), tvInfo.getEpisodeIndex(), duration, position);
                }
                if (mOnPlayerDataListener != null) {
                    mOnPlayerDataListener.onFirstFrame(tvInfo);
                }
                checkVipResolutionIfNeedShow(tvInfo);
            }
        }
        recordPlayHistory();
        LogUtil.i("ShortVideoFrameLayoutContainer", "onFirstFrameStart setXDRStates false");
        setOutAppData();
    }

    /**
     * For type 83012 with 1080P support and music rights, resolution "41" shows the music VIP view
     * and hides the HD button.
     */
    private void checkVipResolutionIfNeedShow(BasePlayInfo videoInfo) {
        LogUtil.d("ShortVideoFrameLayoutContainer", "checkVipResolutionIfNeedShow getTypeCode=", videoInfo.getTypeCode(),
                ", mIsSupport1080P=", mIsSupport1080P,
                ", resolution=", videoInfo.getResolution());
        if ("83012".equals(videoInfo.getTypeCode())
                && mIsSupport1080P) {
            //没有音乐权益时不提示
            if (!MusicRights.haveMusicRights()) {
                return;
            } else {
                //清晰度为"41"时显示音乐会员弹窗并隐藏清晰度按钮
                if ("41".equals(videoInfo.getResolution())) {
                    mPlayerUiTemplate.showMusicVipShowView();
                    mPlayerUiTemplate.setHDBtnVisible(View.GONE);
                }
            }
        }
    }

    /**
     * Play ability is reported even with no player; display mode, business error report and smart
     * image data need video info.
     */
    private void setOutAppData() {
        PlayerVideoView videoView = getVideoView();
        PlayerBasicUtil.notifyPlayAbility(getVideoView(), mProductCode);
        if (videoView != null) {
            BasePlayInfo videoInfo = videoView.getVideoInfo();
            if (videoInfo != null) {
                PlayRelateUtils.recordPlayStartForDisplayMode(getContext(), videoInfo);
                PlayerBasicUtil.reportBusinesserror(getContext(), getVideoView());
                SmartImageManager.getInstance().setVideoInfo(videoInfo, mProductCode);
            }
        }
    }

    /**
     * 记录播放历史
     */
    private void recordPlayHistory() {
        if (mDataCallBackListener != null) {
            mDataCallBackListener.recordPlayHistory(false);
        }
    }

    /**
     * Edu callbacks are forwarded to the watch-time repository only for products that count watch
     * time.
     */
    @Override
    public void onEduVideoFirstFrameStart(IPlayerController controller, boolean isBuffering) {
        super.onEduVideoFirstFrameStart(controller, isBuffering);
        if (CommonShortVideoUtil.isNeedCountTime(mProductCode)) {
            PlayerVideoView playerVideoView = getVideoView();
            if (playerVideoView != null && playerVideoView.getVideoInfo() != null) {
                EduModeWatchRepository.getInstance().onFirstFrameStart(isBuffering, playerVideoView.getVideoInfo().getEpisodeId(), isFullScreen());
            }
        }
    }

    @Override
    public void onEduVideoStateChanged(IPlayerController player, int newState, ErrorInfo errorInfo) {
        super.onEduVideoStateChanged(player, newState, errorInfo);
        if (CommonShortVideoUtil.isNeedCountTime(mProductCode)) {
            PlayerVideoView playerVideoView = getVideoView();
            if (playerVideoView != null && playerVideoView.getVideoInfo() != null) {
                EduModeWatchRepository.getInstance().onStateChanged(newState, playerVideoView.getVideoInfo().getEpisodeId(), isFullScreen());
            }
        }
    }

    @Override
    public void onEduVideoBufferingChanged(IPlayerController player, boolean start, int id) {
        super.onEduVideoBufferingChanged(player, start, id);
        if (CommonShortVideoUtil.isNeedCountTime(mProductCode)) {
            PlayerVideoView playerVideoView = getVideoView();
            if (playerVideoView != null && playerVideoView.getVideoInfo() != null) {
                EduModeWatchRepository.getInstance().onBufferingChanged(start, playerVideoView.getVideoInfo().getEpisodeId(), isFullScreen());
            }
        }
    }

    @Override
    public void onPositionChanged(int duration, int position) {
        super.onPositionChanged(duration, position);
        PlayerVideoView videoView = getVideoView();
        if (videoView != null) {
            long playTime = SystemTime.currentTimeMillis();
            // e.g. last record at 1000000 ms and now 1300001 ms: more than 300000 ms have passed,
            // so history is recorded and the window restarts.
            if (playTime - mPrePlayTime > 5 * 60 * 1000) {
                recordPlayHistory();
                mPrePlayTime = playTime;
            }

            // A finished knowledge-point preview ends here and the rest of this update is skipped.
            if (previewCompleteEduKnowledgePoint(position)) {
                onPreviewComplete();
                return;
            }

            handlePlayNextTip(videoView, duration, position);

            LogUtil.i("ShortVideoFrameLayoutContainer", "player onPositionChanged isPreview = ", videoView.isPreview(), ", previewLimit = ", videoView.getPreviewLimit());
            if (mDataCallBackListener != null) {
                mDataCallBackListener.updatePlayingHistory(videoView.getVideoInfo().getEpisodeId(), videoView.getVideoInfo().getEpisodeIndex(), duration, position);
                mDataCallBackListener.onPositionChange(position, duration);
            }
            if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullShortVideoPlayerLayout != null) {
                mPlayerUiTemplate.mFullShortVideoPlayerLayout.updateSeekBarPosition(videoView.getVideoInfo(), position, duration);
            }

            if (PlayerExtensionUtils.isOnlyVodProduct(mProductCode)) {
                ScreenPointUtils.getInstance().sendPointInfo(getContext(),
                        mProductCode,
                        videoView.getVideoInfo() != null ? videoView.getVideoInfo().getProgramId() : "", "", "", position, mDetailPresenter != null ? mDetailPresenter.getDoubleCategoryPlayInfo() : null);
            }
            BasePlayInfo tvInfo = videoView.getVideoInfo();
            ScreenPointUtils.getInstance().onPositionChanged(tvInfo, duration, position, false, false);
        }
    }

    /**
     * A knowledge-point preview with 0 free seconds is complete at once; otherwise position >=
     * feeSeconds * 1000, e.g. 30 s completes at 30000 ms.
     */
    private boolean previewCompleteEduKnowledgePoint(int position) {
        LogUtil.d("ShortVideoFrameLayoutContainer", "previewCompleteEduKnowledgePoint position : ", position);
        PlayerVideoView playerVideoView = getVideoView();
        if (playerVideoView == null) {
            return false;
        }
        BasePlayInfo basePlayInfo = playerVideoView.getVideoInfo();
        if (basePlayInfo == null) {
            return false;
        }
        boolean isFeeComplete = false;
        if (isEduKnowledgePointPreview()) {
            LogUtil.d("ShortVideoFrameLayoutContainer", "previewCompleteEduKnowledgePoint FeeSeconds : ", basePlayInfo.getFeeSeconds());
            if (basePlayInfo.getFeeSeconds() == 0) {
                return true;
            }
            isFeeComplete = position >= basePlayInfo.getFeeSeconds() * 1000;
        }
        return isFeeComplete;
    }

    /**
     * True only for an unbought, paid, not limited-free knowledge point with free seconds of 0 or
     * more, after the first frame and outside an ad.
     */
    private boolean isEduKnowledgePointPreview() {
        if (!isEduKnowledgePoint()) {
            return false;
        }
        PlayerVideoView playerVideoView = getVideoView();
        if (playerVideoView == null) {
            return false;
        }
        BasePlayInfo basePlayInfo = playerVideoView.getVideoInfo();
        if (basePlayInfo == null) {
            return false;
        }
        if (basePlayInfo.getIsBuyed()) {
            return false;
        }
        if (TextUtils.equals(basePlayInfo.getFee(), "0")) {
            return false;
        }
        if (basePlayInfo.getIsLimitFree() == 1) {
            return false;
        }
        if (basePlayInfo.getFeeSeconds() == -1) {
            return false;
        }
        if (!playerVideoView.isFirstFrameStarted()) {
            return false;
        }
        if (playerVideoView.isAdPlaying()) {
            return false;
        }

        return basePlayInfo.getFeeSeconds() >= 0;
    }

    /**
     * Shows within 5000 ms, after a 200 ms margin, of the tailer when it is skipped or of the end;
     * full screen and non-preview only. e.g. duration 600000 and position 595000: 600000 - 595000
     * - 200 = 4800 <= 5000, so it shows. Outside the window each update removes the tip.
     */
    private void handlePlayNextTip(PlayerVideoView playerVideoView, int duration, int position) {
        if (playerVideoView == null) {
            return;
        }
        LogUtil.d("ShortVideoFrameLayoutContainer", "player onPositionChanged duration:", duration, ", position:", position, ", getTailerTime = ", playerVideoView.getVideoInfo().getTailerTime());
        long tailerTime = playerVideoView.getVideoInfo().getTailerTime();
        // 接近片尾（跳过片尾时）或接近结束时显示播放下一个提示，仅在全屏状态下
        if (((tailerTime > 0 && tailerTime - position - 200 <= 5000 && playerVideoView.getPlayCrop() == Config.PlayCrop.SKIP)
                || duration - position - 200 <= 5000) && !playerVideoView.isPreview() && isFullScreen()) {
            showPlayNextTip();
        } else {
            hidePlayNextSeriesTip();
        }
    }

    /**
     * A new tip view is built only when canShowPlayNextTip allows; the category id is parsed when
     * all digits, else 0. Title order: next play title, item name on short detail, current title
     * when still empty, item subtitle when the broadcast view applies.
     */
    private void showPlayNextTip() {
        if (canShowPlayNextTip()) {
            ContentSourceItem item = mOnPlayerDataListener.getNextContentSourceItem(getVideoView().getVideoInfo());
            String categoryId = getVideoView().getVideoInfo().getCategoryId();
            int cid = 0;
            if (!TextUtils.isEmpty(categoryId) && TextUtils.isDigitsOnly(categoryId)) {
                cid = Integer.parseInt(categoryId);
            }
            LogUtil.i("ShortVideoFrameLayoutContainer", "showPlayNextTip item--", item);
            if (mOnPlayerDataListener != null && item != null) {
                mPlayNextSeriesTipView = new PlayNextSeriesTipView(getContext());
                String nextTitle = mOnPlayerDataListener.getNextPlayTitle();
                //动漫综艺nextTitle为空,需要处理下
                if (mOnPlayerDataListener.isShortDetail()) {
                    nextTitle = item.getName();
                }
                if (TextUtils.isEmpty(nextTitle)) {
                    nextTitle = getVideoView().getVideoInfo().getTitle();
                }
                if (mOnPlayerDataListener.needShowBroadCastView(getVideoView().getVideoInfo())) {
                    nextTitle = item.getSubTitle();
                }

                mPlayNextSeriesTipView.setData(null, null, nextTitle, item, cid, mOnPlayerDataListener.isShortDetail(),
                        mOnPlayerDataListener.isDetailMovieType(), mOnPlayerDataListener.getContentDetailType());
                addView(mPlayNextSeriesTipView);
            }
        }
    }

    /**
     * Not while a tip is visible or the overlay, a seek preview or the list shows; only for
     * series.
     */
    private boolean canShowPlayNextTip() {
        if (mOnPlayerDataListener != null && getVideoView() != null && getVideoView().getVideoInfo() != null) {
            if (mPlayNextSeriesTipView != null && mPlayNextSeriesTipView.getVisibility() == VISIBLE) {
                return false;
            }
            if (isOverlayShowing()) {
                return false;
            }
            if (isSeekPreviewing()) {
                return false;
            }
            if (mListShowed) {
                return false;
            }
            LogUtil.i("ShortVideoFrameLayoutContainer", "showPlayNextTip isSeries()--", mOnPlayerDataListener.isSeries());
            if (mOnPlayerDataListener.isSeries()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The preview tip is checked before the base class handles the change.
     */
    @Override
    public void onPreviewStateChanged() {
        LogUtil.i("ShortVideoFrameLayoutContainer","onPreviewStateChanged ");
        PlayerVideoView playerView = getVideoView();
        if (playerView != null){
            if (playerView.isPreview()){
                checkPreviewIfNeedShow();
                LogUtil.i("ShortVideoFrameLayoutContainer","onPreviewStateChanged isPreview=",playerView.isPreview());
            }
        }
        super.onPreviewStateChanged();
    }

    @Override
    public void onPreviewComplete() {
        super.onPreviewComplete();
        hideMenuView();
    }

    /**
     * Rebuilds 1080P support from the new streams, refreshes a visible menu and passes the list to
     * the layout and the data listener.
     */
    @Override
    public void onStreamInfoUpdated(List<Stream> streamList) {
        StringBuilder sb = new StringBuilder("definition=[");
        for (Stream stream : streamList) {
            sb.append(stream.definition).append(" ");
        }
        sb.append("]");
        mIsSupport1080P = CommonShortVideoUtil.isSupport1080P(streamList);
        if (mPlayerUiTemplate.isShortVideoMenuViewVisible()) {
            updateMenuBtn();
        }
        LogUtil.d("ShortVideoFrameLayoutContainer", "onStreamInfoUpdated mIsSupport1080P=", mIsSupport1080P, ", ", sb);
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullShortVideoPlayerLayout != null) {
            mPlayerUiTemplate.mFullShortVideoPlayerLayout.onStreamInfoUpdated(getVideoView());
        }
        if(mDataCallBackListener != null){
            mDataCallBackListener.updateStreamInfo(streamList);
        }
    }

    @Override
    public void onStreamSwitched(Stream stream, boolean subTitle, boolean dlnaSwitch, boolean auto, boolean switchObjectChange) {
        hidePlayerCover();
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullShortVideoPlayerLayout != null) {
            mPlayerUiTemplate.mFullShortVideoPlayerLayout.hideDefinitionView();
        }
        if(mDataCallBackListener != null){
            mDataCallBackListener.updateSwitchedStream(stream);
        }
        checkPreviewIfNeedShow();
        boolean hideProgress = false;
        // The spinner hides now when the switch is not DLNA and is either a subtitle switch or an
        // automatic switch with no object change.
        if (!dlnaSwitch && (subTitle || (auto && !switchObjectChange))) {
            hideProgress = true;
        }
        if (hideProgress) {
            hideCenterProgress();
        }
        super.onStreamSwitched(stream, subTitle, dlnaSwitch, auto, switchObjectChange);

    }

    /**
     * No spinner while the centre image shows.
     */
    @Override
    public void onBufferStart() {
        boolean canShowing = isCenterImageShowing();
        LogUtil.d("ShortVideoFrameLayoutContainer", "onBufferStart canShowing = ", canShowing);
        if (!canShowing) {
            showCenterProgress();
        }
    }

    @Override
    public void onBufferEnd() {
        hidePlayerCover();
        hideCenterProgress();
        configurationPlayTip();
    }

    @Override
    public void onSeekComplete() {
        super.onSeekComplete();
        hidePlayerCover();
        hideCenterProgress();
        configurationPlayTip();
        PlayerVideoView mVideoView = getVideoView();
        if (mVideoView != null) {
            BasePlayInfo videoInfo = mVideoView.getVideoInfo();
            if (videoInfo != null) {
                LogUtil.i("ShortVideoFrameLayoutContainer","onSeekComplete videoInfo.getDetailDuration() = ", videoInfo.getDetailDuration(),
                        "-----videoInfo.getPosition() = ",videoInfo.getPosition());
                ScreenPointUtils.getInstance().onPositionChanged(videoInfo, videoInfo.getDetailDuration(), videoInfo.getPosition(), false, true);
            }else {
                LogUtil.i("ShortVideoFrameLayoutContainer","onSeekComplete videoInfo is null ");
            }
        }else {
            LogUtil.i("ShortVideoFrameLayoutContainer","onSeekComplete videoView is null ");
        }
    }

    /**
     * Pause: pause icon; in full screen with the list closed the overlay shows without auto-hide,
     * plus the seek-bar pause icon.
     */
    @Override
    public void onPause() {
        LogUtil.i("ShortVideoFrameLayoutContainer", "onVideoPause isUiQuiting = ", isUiQuiting());
        if (!isUiQuiting()) {
            showPauseIcon();
            if (isFullScreen() && !mListShowed) {
                showSeekBarPauseIcon(true);
                showVideoOverlay(false, true, true);
                if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullShortVideoPlayerLayout != null) {
                    // Posted so the bar position is read after the calls above have been handled.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            PlayerVideoView playerView = getVideoView();
                            if (playerView != null) {
                                mPlayerUiTemplate.mFullShortVideoPlayerLayout.updateSeekBarPosition(playerView.getVideoInfo(),playerView.getCurrentPosition(), playerView.getDuration());
                            }
                        }
                    });
                }
            }
            if(mDataCallBackListener != null) {
                mDataCallBackListener.onVideoPauseStatusChanged();
            }
        }
    }

    /**
     * The spinner hides unless buffering or seeking; the overlay auto-hides after 10 s.
     */
    @Override
    public void onPlayStart() {
        PlayerVideoView mVideoView = getVideoView();
        if (mVideoView != null) {
            if (!(mVideoView.isBuffering() || mVideoView.isSeeking()))
                hideCenterProgress();
            }
        showSeekBarPauseIcon(false);
        hideCenterIcon();
        hideOverlayLater(10000);
        if(mDataCallBackListener != null) {
            mDataCallBackListener.onVideoPauseStatusChanged();
        }
    }

    @Override
    public void onPlayerReleaseStarted() {
        LogUtil.i("ShortVideoFrameLayoutContainer", "onPlayerReleaseStarted");
        resetAllViews(true, true);
    }

    /**
     * Preview complete keeps cover and tips; pay required or a play error hides only the preview
     * tip; any other reset clears everything.
     */
    @Override
    public void onPlayerReseted() {
        LogUtil.i("ShortVideoFrameLayoutContainer", "onPlayerReseted: ");
        if (mOnPlayerDataListener != null) {
            if (mOnPlayerDataListener.isPreviewComplete()) {
                resetAllViews(false, true);
            } else if (mOnPlayerDataListener.currentVideoNeedPayForPlay() || mOnPlayerDataListener
                    .currentVideoPlayError()) {
                resetAllViews(true, false);
            } else {
                resetAllViews(true, true);
            }
        }

    }

    /**
     * Ad start clears the normal UI; if no tip has been shown yet it reads the ad reason and tries
     * the skip-ad tip, then notifies the listener.
     */
    @Override
    public void onAdStart() {
        super.onAdStart();
        LogUtil.i("ShortVideoFrameLayoutContainer","onAdStart adFirstFrameStarted");
        hidePlayerCover();
        hideCenterMainTitle();
        hideCenterProgress();
        hideMidAdAdvance();
        hideCenterIcon();
        hideOverlay(false);
        resetSeekStatus();
        hideScreenPreviewTip();
        hidePoster();
        if(!hasShow){
            if (getVideoView() != null&& getVideoView().getADInfo() != null) {
                int duration = getVideoView().getADInfo().duration;
                mAdReason = getVideoView().getADInfo().adReason;
                LogUtil.i("ShortVideoFrameLayoutContainer", "onAdStart duration=", duration, ", reason=", mAdReason);
            }
            showOtherTip();
        }
        if(mOnPlayerDataListener != null) {
            mOnPlayerDataListener.onAdStart();
        }
    }

    private void hideAdTipView() {
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.showAdTip(mScreenStatus, View.GONE, null, null);
        }
    }

    /**
     * Also refreshes mAdReason as a side effect, which changes getDeviceExceedStage.
     */
    private boolean isAdCausedByDevExceed() {
        if (getVideoView() != null && getVideoView().getADInfo() != null) {
            int duration = getVideoView().getADInfo().duration;
            mAdReason = getVideoView().getADInfo().adReason;
            LogUtil.i("ShortVideoFrameLayoutContainer", "onAdStart duration=", duration, ", reason=", mAdReason);
            if ("AD_REASON_DEVICE_EXCEED".equals(mAdReason)) {
                //超出设备端限制
                return true;
            }
        }
        return false;
    }

    /**
     * A failed or skippable ad brings the spinner back for the content.
     */
    @Override
    public void onAdEnd(boolean success, boolean canSkip) {
        LogUtil.i("ShortVideoFrameLayoutContainer", "onAdEnd");
        hideAdTipView();
        if (!success || canSkip) {
            showCenterProgress();
        }
        if (isDeviceExceed() || "AD_REASON_DEVICE_EXCEED".equals(mAdReason)) {
            hideAdDevicePrompt();
        }
        hideAdTime();
        checkPreviewIfNeedShow();
    }

    /**
     * In full screen with a device limit from the presenter, a play error or the ad reason, the
     * countdown is replaced by the device prompt with the count as warningType; otherwise the
     * plain countdown shows.
     */
    @Override
    public void onAdDownCountChanged(int downCount) {
        if (downCount > 0) {
            hasPlayAd = true;
            boolean adCausedByDevExceed = isAdCausedByDevExceed();
            LogUtil.d("fwqq", "ShortVideoFrameLayoutContainer", ", onAdDownCountChanged isFullScreen=", isFullScreen(), ", isDeviceOutOfLimit=", isDeviceExceed(), ", isAdCausedByDevExceed=", adCausedByDevExceed, ", adDownCount=", downCount);
            if (isFullScreen() && (isDeviceExceed() || adCausedByDevExceed)) {
                hideAdTime();
                if (mSkipADTip != null) {
                    mSkipADTip.setVisibility(GONE);
                    mHandler.removeMessages(25);
                    hideAdTipView();
                }
                if (mDetailPresenter != null) {
                    showAdDevicePrompt(mDetailPresenter.getDevicePromptSync(), downCount);
                }
            } else {
                showAdTime(downCount);
            }
        }
    }

    /**
     * Same rule as onAdDownCountChanged, for the skippable countdown.
     */
    @Override
    public void onAdCanSkipDownCountChanged(int skipDownCount, int downCount) {
        if (skipDownCount > 0) {
            hasPlayAd = true;
            boolean adCausedByDevExceed = isAdCausedByDevExceed();
            LogUtil.d("fwqq", "ShortVideoFrameLayoutContainer", ", onAdCanSkipDownCountChanged isFullScreen=", isFullScreen(), ", isDeviceOutOfLimit=", isDeviceExceed(), ", isAdCausedByDevExceed=", adCausedByDevExceed, ", adDownCount=", skipDownCount);
            if (isFullScreen() && (isDeviceExceed() || adCausedByDevExceed)) {
                hideAdTime();
                if (mSkipADTip != null) {
                    mSkipADTip.setVisibility(GONE);
                    mHandler.removeMessages(25);
                    hideAdTipView();
                }
                if (mDetailPresenter != null) {
                    showAdDevicePrompt(mDetailPresenter.getDevicePromptSync(), skipDownCount);
                }
            } else {
                showAdCanSkipTime(skipDownCount, downCount);
            }
        }
    }

    @Override
    public void onAdPreparing() {
        LogUtil.i("ShortVideoFrameLayoutContainer", "onAdPreparing, show loading ");
        showCenterProgress();
        hideMidAdAdvance();
    }

    @Override
    public void onMidADAdvanceDownCount(int adDownCount) {
        LogUtil.i("ShortVideoFrameLayoutContainer", "onMidADAdvanceDownCount, adDownCount= " + adDownCount);
        if (adDownCount > 0) {
            //转秒
            int second = (adDownCount + 500) / 1000;
            if (second <= 0) {
                second = 1;
            }
            String tip = getContext().getResources().getString(R.string.common_imp_video_mid_ad_count_tip, second);
            showMidAdAdvance(tip);
        } else {
            hideMidAdAdvance();
        }
    }

    private void showMidAdAdvance(String tip) {
        LogUtil.i("ShortVideoFrameLayoutContainer", " show showMidAdAdvance ", tip);
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullShortVideoPlayerLayout != null) {
            // The overlay hides first so the mid-ad tip is not covered.
            hideOverlay(false);
            mPlayerUiTemplate.mFullShortVideoPlayerLayout.showMidAdAdvance(tip, false);
        }
    }

    private void hideMidAdAdvance() {
        LogUtil.i("ShortVideoFrameLayoutContainer", " hide showMidAdAdvance ");
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullShortVideoPlayerLayout != null) {
            mPlayerUiTemplate.mFullShortVideoPlayerLayout.hideMidAdAdvance();
        }
    }

    /**
     * Completion: resets the indicator, hides tips and menus, tells the listener whether a preview
     * ended, stores history with position -1, then loops or reports completion.
     */
    @Override
    public void onCompletion() {
        PlayerVideoView mVideoView = getVideoView();
        BasePlayInfo info = mVideoView.getVideoInfo();
        setIndicatorProgress(0, 0);
        hidePlayNextSeriesTip();
        hideIndicatorView();
        hideMenuView();
        if(mOnPlayerDataListener != null){
            if(mVideoView.isPreview()){
                mOnPlayerDataListener.isPreviewEnd(true);
            }else{
                mOnPlayerDataListener.isPreviewEnd(false);
            }
        }
        if(mDataCallBackListener != null) {
            mDataCallBackListener
                    .updatePlayingHistory(info.getEpisodeId(), info.getEpisodeIndex(), mVideoView.getDuration(), -1);
        }

        //设置循环播放
        if (mOnPlayerDataListener != null && mOnPlayerDataListener.getLoopStatus(info)) {
            mOnPlayerDataListener.loopPlay();
        } else if(mDataCallBackListener != null) {
            mDataCallBackListener.onVideoCompletion(info, false);
        }
        else {
            LogUtil.i("ShortVideoFrameLayoutContainer", "onCompletion not loop\uff0cnot complete");
        }
        LogUtil.i("ShortVideoFrameLayoutContainer", "onCompletion setXDRState false");
    }


    /**
     * Error -17 is the device-limit path; every other error goes to handlePlayError.
     */
    @Override
    public void onPlayError(ErrorInfo errorInfo) {
        super.onPlayError(errorInfo);
        hideNoSkipTipView();
        hideAdTipView();
        PlayerVideoView playerView = getVideoView();
        if (errorInfo.type == -17) {
            LogUtil.e("fwqq", "ShortVideoFrameLayoutContainer", ", onPlayError: ", -17, ", mAccountReplay=", mAccountReplay);
            // In replay mode a play-failed dialog is shown whose callback finishes the UI.
            if (mAccountReplay) {
                AccountRestrictDialog.showPlayFailedDialog(getContext(), new AccountRestrictDialog.OnDialogCallback() {
                    @Override
                    public void onFinishUi() {
                        LogUtil.e("fwqq", "onPlayError onFinishUi");
                        mDetailPresenter.finishUi();
                    }
                });
            } else {
                // Marking the prompt shown stops the countdown prompt from starting; in full
                // screen the stage 2 account page opens at once.
                mShouldJumpToAccountDialog = true;
                mErrDeviceExceed = true;
                if(mDetailPresenter != null) {
                    mDetailPresenter.setDevicePromptShowed(true);
                }
                doStopAndShowDevicePrompt(playerView);
                if (isFullScreen()) {
                    jumpToBlackOnAccountDialog();
                }
            }
        }
        else {
            LogUtil.i("ShortVideoFrameLayoutContainer","onPlayError mStartLoginOrPayListener = ",mStartLoginOrPayListener,
                    "--videoView--",playerView);
            handlePlayError(errorInfo, playerView);
        }

    }

    /**
     * Only with both listener and player. The player is stopped, the title is fixed and the text
     * comes from PlayerExtensionUtils unless errorInfo carries its own tip.
     */
    private void handlePlayError(ErrorInfo errorInfo, PlayerVideoView playerView ){
        if (mStartLoginOrPayListener != null && playerView != null) {
             mStartLoginOrPayListener.checkBuyedButAuthErr(errorInfo);
            if (youkuAuthError(errorInfo)) {
                mStartLoginOrPayListener.checkBuyedButPreview();
            }
            // Errors containing this fragment post message 11 now and 10 after 5 s.
            if (!TextUtils.isEmpty(errorInfo.what) && errorInfo.what.contains("101_10002_0int_")) {
                mHandler.sendEmptyMessage(11);
                mHandler.sendEmptyMessageDelayed(10, 5000);
            }
            LogUtil.i("ShortVideoFrameLayoutContainer", "onPlayError errorType = ", errorInfo.type);
            playerView.stopPlayer(true);
            boolean isBlocked = "NATIVE_PLAYER_BLOCKED".equals(errorInfo.what);
            String title = getContext().getString(R.string.common_imp_play_error_title);
            String text = PlayerExtensionUtils.configurationPlayErrorText(getContext(), errorInfo, isBlocked);
            if(!TextUtils.isEmpty(errorInfo.errorTip)){
                text = errorInfo.errorTip;
            }
            if(mDataCallBackListener != null){
                mDataCallBackListener.handlePlayError(errorInfo,title,text,isBlocked);
            }
        }
    }

    public boolean isErrDeviceExceed() {
        LogUtil.d("fwqq", "ShortVideoFrameLayoutContainer", ", mErrDeviceExceed=", mErrDeviceExceed);
        return mErrDeviceExceed;
    }

    /**
     * 扫码页参数
     */
    public static class QrParams implements Serializable {
        /**
         * Scan-page parameters, serialized to JSON into the "qrParams" extra by both account-page
         * methods; type defaults to "24".
         */
        public String type = "24";
        public String customerId;
        public String token;
        public String did;
        public String license;
        public String sid;
    }

    /**
     * Payload posted on the default EventBus by onPlayingEpisodeIndexUpdated.
     */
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

    /**
     * Opens the stage 1 account page only when the presenter reports the limit exceeded: page type
     * 1, prompt texts from the presenter with fixed fallbacks, the playing tile's ids, and request
     * code 8.
     */
    public boolean jumpToBlackOffAccountDialog() {
        if (mDetailPresenter != null && mDetailPresenter.isDeviceExceed()) {
            IAccountRestrictService.RestrictPrompt prompt = mDetailPresenter.getDevicePromptSync();
            JuUriRequest request = new JuUriRequest(getContext(), "AccountUI", "/accountErrorWindow");
            request.putExtra("errorTitle", "账号管理");
            if (prompt != null && prompt.promptOff != null && !TextUtils.isEmpty(prompt.promptOff.deviceOverrunDescription)) {
                request.putExtra("errorText", prompt.promptOff.deviceOverrunDescription);
            } else {
                request.putExtra("errorText", "账号登录设备过多，将无法享受VIP权益，请您及时退出其他设备或切换至其他账号使用。");
            }
            request.putExtra("isVip", true);
            if (prompt != null && prompt.promptOff != null && !TextUtils.isEmpty(prompt.promptOff.prompts)) {
                request.putExtra("scanPageContent", prompt.promptOff.prompts);
            }
            request.putExtra("pageType", 1);
            String parentType = "";
            String productCode = "";
            String parentId = "";
            if (mDetailPresenter != null) {
                TileShowBean data = mDetailPresenter.getPlayingTile();
                parentType = data.getTypeCode();
                productCode = data.getProductCode();
                parentId = String.valueOf(data.getId());
            }
            request.putExtra("parentType", parentType);
            request.putExtra("parentId", parentId);
            request.putExtra("productCode", productCode);
            request.putExtra("stage", 1);
            QrParams params = new QrParams();
            AccountManager mAccountManager = AccountManager.getInstance();
            params.customerId = mAccountManager.getCustomerId();
            params.token = mAccountManager.getToken();
            params.did = DeviceAbility.INFO.getDeviceId(getContext());
            params.license = LicenceHelper.getBaseMedia(getContext());
            // A random UUID without dashes, 32 hex characters.
            params.sid = UUID.randomUUID().toString().replace("-", "");
            request.putExtra("qrParams", JsonUtil.serialize(params));
            request.activityRequestCode(8);
            request.start();
            return true;
        }
        return false;
    }

    /**
     * Opens the stage 2 account page, only in stage 2 and with a presenter.
     */
    public boolean jumpToBlackOnAccountDialog() {
        if (getDeviceExceedStage() == 2 && mDetailPresenter != null) {
            IAccountRestrictService.RestrictPrompt prompt = mDetailPresenter.getDevicePromptSync();
            JuUriRequest request = new JuUriRequest(getContext(), "AccountUI", "/accountErrorWindow");
            request.putExtra("errorTitle", "账号登录设备超限");
            if (prompt != null && prompt.promptOn != null && !TextUtils.isEmpty(prompt.promptOn.descriptionOfThePaidOverrun)) {
                request.putExtra("errorText", prompt.promptOn.descriptionOfThePaidOverrun);
            } else {
                request.putExtra("errorText", "因为其他设备正在使用此账号播放，所以当前设备无法观看VIP影片。您可将其他设备退出登录或切换至其他账号使用。");
            }
            request.putExtra("isVip", true);
            if (prompt != null && prompt.promptOn != null && !TextUtils.isEmpty(prompt.promptOn.prompts)) {
                request.putExtra("scanPageContent", prompt.promptOn.prompts);
            }
            // Page type 2 after a play error, 1 when the stage came from the ad reason.
            request.putExtra("pageType", mErrDeviceExceed ? 2 : 1);
            String parentType = "";
            String productCode = "";
            String parentId = "";
            if (mDetailPresenter != null) {
                TileShowBean data = mDetailPresenter.getPlayingTile();
                parentType = data.getTypeCode();
                productCode = data.getProductCode();
                parentId = String.valueOf(data.getId());
            }
            request.putExtra("parentType", parentType);
            request.putExtra("parentId", parentId);
            request.putExtra("productCode", productCode);
            request.putExtra("stage", 2);
            QrParams params = new QrParams();
            AccountManager mAccountManager = AccountManager.getInstance();
            params.customerId = mAccountManager.getCustomerId();
            params.token = mAccountManager.getToken();
            params.did = DeviceAbility.INFO.getDeviceId(getContext());
            params.license = LicenceHelper.getBaseMedia(getContext());
            params.sid = UUID.randomUUID().toString().replace("-", "");
            request.putExtra("qrParams", JsonUtil.serialize(params));
            request.activityRequestCode(8);
            request.start();
            return true;
        }
        return false;
    }

    /**
     * Stops the player, clears views and the skip-ad tip, shows the small-screen device tip with
     * presenter text or per-field defaults, then the cover.
     */
    private void doStopAndShowDevicePrompt(PlayerVideoView playerVideoView) {
        if (playerVideoView != null) {
            playerVideoView.stopPlayer(true);
            resetAllViews(true, true);
            if (mSkipADTip != null) {
                mSkipADTip.setVisibility(GONE);
                mHandler.removeMessages(25);
            }
            if (mPlayerUiTemplate != null) {
                IAccountRestrictService.RestrictPrompt prompt = mDetailPresenter != null ? mDetailPresenter.getDevicePromptSync() : null;
                String title;
                String text;
                if (prompt == null || prompt.promptOn == null) {
                    title = getContext().getString(R.string.common_imp_video_error_device_exceed_tip_title);
                    text = getContext().getString(R.string.common_imp_video_error_device_exceed_tip_text);
                } else {
                    title = TextUtils.isEmpty(prompt.promptOn.promptWindowSmall) ?
                            getContext().getString(R.string.common_imp_video_error_device_exceed_tip_title) :
                            prompt.promptOn.promptWindowSmall;
                    text = TextUtils.isEmpty(prompt.promptOn.promptWindowSmall2) ?
                            getContext().getString(R.string.common_imp_video_error_device_exceed_tip_text) :
                            prompt.promptOn.promptWindowSmall2;
                }
                mPlayerUiTemplate.showSmallScreenDeviceExceedTip(title, text);
            }
            // 直接显示cover
            showPlayerCover();
        }
    }

    /**
     * Hides the skip-ad tip, shows the info tip and the cover.
     */
    private void showSmallScreenInfoTip(String title, String content) {
        if (mSkipADTip != null) {
            mSkipADTip.setVisibility(GONE);
            mHandler.removeMessages(25);
        }
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.showSmallScreenInfoTip(title, content);
        }
        showPlayerCover();
    }

    /**
     * 判断是否为优酷鉴权错误
     */
    private boolean youkuAuthError(ErrorInfo pErrorInfo) {
        // Matches one license value together with one error code.
        return pErrorInfo != null
                && "YOUKU".equals(pErrorInfo.license)
                && "201010003".equals(pErrorInfo.what);
    }


    /**
     * 触发屏幕常亮
     */
    @Override
    public void keepScreenOn(boolean isScreen) {
        setKeepScreenOn(isScreen);
    }

    /**
     * 价格回调，转发给数据回调监听
     */
    @Override
    public void onPriceBack(int price) {
        if (mDataCallBackListener != null) {
            mDataCallBackListener.onPriceBack(price);
        }
    }

    private boolean isCrossLicenseNeedBuyOrLogin(SpecialStreamInfo streamInfo) {
        boolean isNeedBuyOrLogin = false;
        PlayerVideoView playerVideoView = getVideoView();
        if (playerVideoView != null) {
            BasePlayInfo basePlayInfo = getVideoView().getVideoInfo();
            if (streamInfo != null
                    && basePlayInfo != null
                    && StatInfoGeneratorUtil.isCrossLicense(basePlayInfo.getVendorId())
                    && streamInfo.getLevel() > 0) {
                isNeedBuyOrLogin = true;
            }
        }
        return isNeedBuyOrLogin;
    }

    private boolean isNeedLoginOrBuy(SpecialStreamInfo specialStreamInfo) {
        boolean isNeedLoginOrBuy = false;
        PlayerVideoView playerVideoView = getVideoView();
        if (playerVideoView != null) {
            BasePlayInfo baseVideoInfo = getVideoView().getVideoInfo();
            if (baseVideoInfo != null) {
                boolean needVipLogin = (specialStreamInfo != null
                        && specialStreamInfo.getLevel() == 2);
                boolean needSingleLogin = specialStreamInfo != null
                        && specialStreamInfo.getLevel() == 1;
                boolean isSingleLogin = VodLoginUtils.isSinglePackageLoginStatus(baseVideoInfo.getVendorId());
                boolean isVip = StatInfoGeneratorUtil.isVIP(baseVideoInfo);
                if ((needVipLogin && !isVip)
                        || (needSingleLogin && !isSingleLogin)) {
                    isNeedLoginOrBuy = true;
                }
            }
        }
        return isNeedLoginOrBuy;
    }

    @Override
    public void onItemSelect(int index) {
        if (this.mPlayerToolDataListener != null) {
            this.mPlayerToolDataListener.onItemSelect(index);
        }
    }

    @Override
    public void dismissMenu() {
        this.hideMenuView();
    }

    @Override
    public void updateCollectStatus(boolean collectionStatus) {
        super.updateCollectStatus(collectionStatus);
    }


    /**
     * Declines keywords that handleVoiceExceptionKeyword filters, PiP outside full screen, hall
     * keywords and a missing player. Lists 7, 8 and 9 are applied and recorded; anything else only
     * tries quitting full screen and is not recorded.
     */
    @Override
    public boolean respondVoiceEventAction(VoiceMessage msg, Handler handlerImp) {
        LogUtil.i("ShortVideoFrameLayoutContainer", "respondVoiceEventAction|msg=", msg);
        if (handlerImp == null || msg == null) {
            return false;
        }
        if (handleVoiceExceptionKeyword(msg)) {
            return false;
        }

        if (!this.isFullScreen() && this.isPipScreen()) {
            // 非全屏的画中画场景不处理
            return false;
        }

        if (!getRespondStatus(msg.getmKeyword())) {
            return false;
        }
        PlayerVideoView playerVideoView = getVideoView();
        if (playerVideoView == null) {
            return false;
        }
        String keyword = msg.getmKeyword();
        isVoiceHandle = true;
        // 记录关键词
        String vplaytype = "9";
        // List 7: full screen with FIT size; list 8: FULL_SCREEN size, full screen only; list 9:
        // full screen only.
        if (this.contain(PlayerConstant.getInstance().getCmdList()[7], keyword)) {
            changeToFullScreenSize();
            hideMenuView();
            changeDisplaySize(Config.DisplaySize.FIT);
        } else if (this.contain(PlayerConstant.getInstance().getCmdList()[8], keyword)) {
            if (!isFullScreen()) {
                // 小屏下不处理
                return false;
            }
            hideMenuView();
            changeDisplaySize(Config.DisplaySize.FULL_SCREEN);
        } else if (this.contain(PlayerConstant.getInstance().getCmdList()[9], keyword)) {
            changeToFullScreenSize();
            hideMenuView();
        } else {
            // 退出全屏，其他命令词不处理
            return handleVoiceQuitFullScreen(keyword);
        }
        recordVoiceAction(playerVideoView, keyword, vplaytype);
        return isVoiceHandle;
    }

    /**
     * Reports with the program id, or the short media id when empty; the video type code sent is
     * empty.
     */
    private void recordVoiceAction(PlayerVideoView playerVideoView, String keyword, String vplaytype) {
        if (playerVideoView.getVideoInfo() != null) {
            BasePlayInfo basePlayInfo = playerVideoView.getVideoInfo();
            // log report
            String mediaId = TextUtils.isEmpty(basePlayInfo.getProgramId()) ?
                    basePlayInfo.getShortMediaId() : basePlayInfo.getProgramId();
            VoicePlaybackControlLogInfo.Builder builder = new VoicePlaybackControlLogInfo.Builder()
                    .extra("")
                    .mediaid(LogStringUtils.getDefaultStr(mediaId))
                    .videoid(LogStringUtils.getDefaultStr(basePlayInfo.getEpisodeId()))
                    .vplaytype(LogStringUtils.strToInt(vplaytype))
                    .vtype(3)
                    .vwords(keyword);
            LogReporter.getInstance().report(builder.build());
            String mVideoTypeCode = "";
            //207004埋点
            LogReportManager
                    .getInstance(getContext())
                    .report_207004(
                            Product.VOD,
                            mediaId,
                            playerVideoView.getVideoInfo().getEpisodeId(),
                            keyword,
                            "3",
                            vplaytype,
                            mVideoTypeCode);
        }
    }

    private void handleCollectKeyword() {
        if (mOnPlayerDataListener != null && mOnPlayerDataListener.getFavoriteStatus()) {
            ToastHelper.makeText(getContext(), R.string.common_impunite_collected,
                    2000).show();
        } else {
            updateCollectStatus(true);
        }
    }

    private void handleCancelCollectKeyword() {
        if (mOnPlayerDataListener != null && !mOnPlayerDataListener.getFavoriteStatus()) {
            ToastHelper.makeText(getContext(), R.string.common_imp_unite_uncollected,
                    2000).show();
        } else {
            updateCollectStatus(false);
        }
    }

    /**
     * 异常指令过滤
     */
    private boolean handleVoiceExceptionKeyword(VoiceMessage msg) {
        // Filtered: lists 0 and 22 for product "21", lists 23 and 24 outside full screen, list 14
        // always, and lists 25, 27 and 28 when the player does not support the keyword's picture
        // mode.
        if ("21".equals(this.mProductCode)
                && (PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[0], msg.getmKeyword())
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[22], msg.getmKeyword()))) {
            return true;
        }
        if (!this.isFullScreen() &&
                (PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[23], msg.getmKeyword()) ||
                        PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[24], msg.getmKeyword()))) {
            return true;
        }
        if (PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[14], msg.getmKeyword())) {
            return true;
        }
        return !PlayerExtensionUtils.isSupportDolbyPic(getVideoView(), msg.getmKeyword())
                && (PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[25], msg.getmKeyword())
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[27], msg.getmKeyword())
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[28], msg.getmKeyword()));
    }

    /**
     * Quits only from full screen with a presenter.
     */
    private boolean handleVoiceQuitFullScreen(String keyword) {
        if (this.contain(PlayerConstant.getInstance().getCmdList()[45], keyword)) {
            // 退出全屏
            if (isFullScreen() && mDetailPresenter != null) {
                mDetailPresenter.quitFullScreenPlay();
                return true;
            }
        }
        return false;
    }

    private void changeToFullScreenSize() {
        if (!isFullScreen() && mDataCallBackListener != null) {
            mDataCallBackListener.changeToFullScreenPlay();
        }
    }

    private String getNextResolution(BasePlayInfo info, String[] resolutionDefn, String cur) {
        for (int i = 0; i < resolutionDefn.length; i++) {
            String resolution = resolutionDefn[i];
            if (resolution.equals(cur)) {
                int next = i + 1;
                if (next < resolutionDefn.length) {
                    String nextResolution = resolutionDefn[next];
                    if (info.isStreamVip(nextResolution)) {
                        if (info.hasStreamUrl(nextResolution)) {
                            return nextResolution;
                        }
                    } else {
                        if (info.hasStreamUrl(nextResolution)) {
                            return nextResolution;
                        }
                    }
                } else {
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Exact string match against each entry.
     */
    private boolean contain(String[] values, String target) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals(target)) {
                return true;
            }
        }
        return false;
    }

    // 根据关键词判断是否需要处理该声控指令
    private boolean getRespondStatus(String keyword) {
        // 大厅功能类关键词不处理
        return !isHallFunctionKeyword(keyword);
    }

    /**
     * Keywords in lists 15, 16 and 18 to 21 are declined by getRespondStatus.
     */
    private boolean isHallFunctionKeyword(String keyword) {
        return PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[15], keyword)
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[16], keyword)
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[18], keyword)
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[19], keyword)
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[20], keyword)
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[21], keyword);
    }

    private boolean isPublicHallFunctionKeyword(String keyword) {
        return PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[15], keyword)
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[17], keyword)
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[20], keyword);
    }

    private void setIndicatorProgress(int progress, int duration) {
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullShortVideoPlayerLayout != null) {
            mPlayerUiTemplate.mFullShortVideoPlayerLayout.setIndicatorProgress(progress, duration, false);
        }
    }

    @Override
    public VoiceAction.IRespondAction getRespondAction() {
        LogUtil.i("ShortVideoFrameLayoutContainer", "----getRespondAction----");
        return mRespondActionImpl;
    }

    public void setCurPageType(String typeCode) {
        this.mTypeCode = typeCode;
    }

    /**
     * Posted on the default EventBus.
     */
    public void onPlayingEpisodeIndexUpdated(int playingIndex) {
        LogUtil.d("ShortVideoFrameLayoutContainer", "onPlayingEpisodeIndexUpdated(), playingIndex: ", playingIndex);
        EventBus.getDefault().post(new PlayingIndexUpdateInfo(playingIndex));
    }


    public void setPreviewText(String text) {
        this.mSinglePreviewText = text;
    }

    @Override
    public void onSeekPreviewInfoReady(ISeekPreviewController pISeekPreviewController, SeekPreviewInfo previewInfo) {
        LogUtil.d("ShortVideoFrameLayoutContainer", "seekPreviewInfo:", previewInfo);
        super.onSeekPreviewInfoReady(pISeekPreviewController, previewInfo);
        // A null preview info stops after the base class.
        if (previewInfo == null) {
            return;
        }

        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullShortVideoPlayerLayout != null) {
            mPlayerUiTemplate.mFullShortVideoPlayerLayout.onSeekPreviewInfo(previewInfo);
        }
    }

    /**
     * 是否显示阴影
     *
     * @param isShow
     */
    private void setShowShadow(boolean isShow) {
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.setShowShadow(isShow);
        }
    }

    private void showPoster(boolean isShow, String url) {
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.showPoster(isShow, url, isPlayAdOrFirstFrame(), true, false, false);
        }
    }

    private void hidePoster() {
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.hidePoster();
        }
    }

    //region bought_data_19
    /**
     * 购买埋点上报
     *
     */
    @Override
    public void reportBoughtData() {
        if (getVideoView() != null) {
            PlayRelateUtils.reportBoughtData(getVideoView().getPlayInfo());
        }
    }

    /**
     * Hides menus and asks the presenter to start the binding flow, passing whether the account is
     * logged in.
     */
    @Override
    public void onKgPreviewComplete(int what, Object extra) {
        LogUtil.i("ShortVideoFrameLayoutContainer", "onKgPreviewComplete,what:", what, "  extra:", extra);
        hideMenuView();
        if (mDetailPresenter instanceof ShortCategoryDetailPresenter) {
            boolean isHiLogined = AccountManager.getInstance().isHiLogined();
            ((ShortCategoryDetailPresenter) mDetailPresenter).jump2BindKuGou(isHiLogined);
        }
    }

    /**
     * 设置付费/会员的提示语
     */
    public void updatePlayRightTip(String left, String right) {
        // The left text becomes the preview text shown by showScreenPreviewTip.
        LogUtil.i("ShortVideoFrameLayoutContainer", "rightTopFeeTtitle, ", left, ", rightTopFreeTitle, ", right);
        mRightTopFreeTtitle = right;
        mSinglePreviewText = left;
    }
    //endregion


    /**
     * 设置相关媒资显示时长
     */
    public void setRelatedMediaShowLength(int len) {
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.setRelatedMediaShowLength(len);
        }
    }
        // 控制播放过程中的设备是否数超过最大设备数阶段性播放

    public void resetFlags() {
        // Afterwards the stage is 1 unless the ad reason still marks a device limit.
        mErrDeviceExceed = false;
        mAccountReplay = false;
    }

    public void setAccountReply(boolean isReply) {
        mAccountReplay = isReply;
    }

    /**
     * 根据异常类型判断阶段性播放策略
     */
    public int getDeviceExceedStage() {
        // Stage 2 after play error -17 or a device-limit ad reason.
        int stage = 1;
        if (mErrDeviceExceed || "AD_REASON_DEVICE_EXCEED".equals(mAdReason)) {
            stage = 2;
        }
        return stage;
    }
    //endregion

    //region vendor
    public void showVendorLogo(String url) {
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mSmallPlayerLayout != null) {
            mPlayerUiTemplate.mSmallPlayerLayout.showVendorLogo(url);
        }
    }
    //endregion

    //region VPS
    @Override
    public boolean respondBackwardAction(VoiceMessage msg, Handler handler) {
        // Voice rewind, full screen only. The work is posted to the handler, so this returns true
        // even if it later only shows a toast.
        if (!isFullScreen() || handler == null || msg == null) {// 点播全屏下才能处理消息
            return false;
        }
        // 根据语音指令执行快退
        handler.post(new Runnable() {
            @Override
            public void run() {
                PlayerVideoView videoView = getVideoView();
                if (videoView == null) {
                    return;
                }
                if (videoView.isAdPlaying()) {
                    Context context = getContext();
                    ToastHelper.makeText(context, context.getResources().getString(R.string.common_imp_playing_ad), Toast.LENGTH_LONG).show();
                } else if (!isNormalStatus() || PlayerExtensionUtils.isLiveVideo(getVideoView())) {
                    ToastHelper.makeText(getContext(), getContext().getResources().getString(R.string.common_imp_not_support_current_scene), Toast.LENGTH_LONG).show();
                } else {
                    int duration = videoView.getDuration();
                    int currentPos = videoView.getCurrentPosition();
                    int tip = 30000;
                    // Defaults to 30 s; e.g. paraTime 10 at 120000 ms seeks to 110000.
                    if (msg.getmParaTime() > 0) {
                        tip = msg.getmParaTime() * 1000;
                    }
                    int toSeek = currentPos - tip;
                    if (mPlayerUiTemplate != null) {
                        // A pending key seek is continued instead: its release is dropped and a
                        // 200000 ms target becomes 190000 for a 10 s rewind.
                        if (mPlayerUiTemplate.getSeektoTime() > 0) {
                            if (mHandler.hasMessages(3)) { // 连续快退的处理
                                mHandler.removeMessages(3);
                                resetSeekStatus();
                            }
                            toSeek = mPlayerUiTemplate.getSeektoTime() - tip;
                        }
                        // 从快退 or 重播角标选择的时间开始，到播放结束时间检测
                        toSeek = mPlayerUiTemplate.checkSeekEndTimeAndPreview(toSeek, videoView, 5000);
                    }
                    mVideoBottomCallback.showOverlay();
                    setIndicatorProgress(duration, toSeek);
                    startSeek(toSeek);
                    if (videoView.getVideoInfo() != null) {
                        BasePlayInfo info = getVideoView().getVideoInfo();
                        String mMediaId = TextUtils.isEmpty(info.getProgramId()) ? info.getShortMediaId() : info.getProgramId();
                        LogReporter.getInstance().report(new VoicePlaybackControlLogInfo
                                .Builder()
                                .extra(String.valueOf(tip / 1000))
                                .mediaid(LogStringUtils.getDefaultStr(mMediaId))
                                .videoid(LogStringUtils.getDefaultStr(info.getEpisodeId()))
                                .vplaytype(2)
                                .vtype(3)
                                .vwords("快退")
                                .build());

                        LogReportManager.getInstance(getContext()).report_207004(Product.VOD, mMediaId, info.getEpisodeId(), "快退", "3", "2", String.valueOf(tip / 1000));
                    }
                }
            }
        });
        return true;
    }

    @Override
    public boolean respondForwardAction(VoiceMessage msg, Handler handler) {
        // Voice fast-forward runs directly rather than posted; a target past the duration
        // broadcasts and stops.
        if (!isFullScreen() || handler == null || msg == null) {// 全屏下才能处理消息
            return false;
        }
        PlayerVideoView videoView = getVideoView();
        if (videoView == null) {
            return false;
        }
        if (videoView.isAdPlaying()) {
            ToastHelper.makeText(getContext(), getContext().getResources().getString(R.string.common_imp_playing_ad), Toast.LENGTH_LONG).show();
        } else if (!isNormalStatus() || PlayerExtensionUtils.isLiveVideo(getVideoView())) {
            ToastHelper.makeText(getContext(), getContext().getResources().getString(R.string.common_imp_not_support_current_scene), Toast.LENGTH_LONG).show();
        } else {
            int duration = videoView.getDuration();
            int currentPos = videoView.getCurrentPosition();
            int tip = 30000;
            if (msg.getmParaTime() > 0) {
                tip = msg.getmParaTime() * 1000;
            }
            int toSeek = currentPos + tip;
            LogUtil.i("ShortVideoFrameLayoutContainer", "respondForwardAction() currentPosition,", currentPos
                    , "needSeekToTime,", toSeek, ",duration,", duration, ",-mPlayerUiTemplate, ", mPlayerUiTemplate);
            if (mPlayerUiTemplate != null) {
                // e.g. position 120000 with the default 30000 gives 150000, or a pending target
                // plus the step.
                toSeek = handleNeedSeekToTime(currentPos, tip);
                if (toSeek > duration) {
                    PlayerExtensionUtils.sendVoiceBroadcast(getContext());
                    return true;
                }
                // 从快进or选择时间到片尾进行的检测
                toSeek = mPlayerUiTemplate.checkSeekEndTimeAndPreview(toSeek, videoView, 5000);
            }
            mVideoBottomCallback.showOverlay();
            setIndicatorProgress(duration, toSeek);
            startSeek(toSeek);
            if (videoView.getVideoInfo() != null) {
                BasePlayInfo info = getVideoView().getVideoInfo();
                String mediaId = TextUtils.isEmpty(info.getProgramId()) ? info.getShortMediaId() : info.getProgramId();
                LogReporter.getInstance().report(new VoicePlaybackControlLogInfo
                        .Builder()
                        .extra(String.valueOf(tip / 1000))
                        .mediaid(LogStringUtils.getDefaultStr(mediaId))
                        .videoid(LogStringUtils.getDefaultStr(info.getEpisodeId()))
                        .vplaytype(2)
                        .vtype(3)
                        .vwords("快进")
                        .build());

                LogReportManager.getInstance(getContext()).report_207004(Product.VOD, mediaId, info.getEpisodeId(), "快进", "3", "2", String.valueOf(tip / 1000));
            }
        }
        return true;
    }

    /**
     * 计算语音快进后到的播放时间
     *
     * @param currentPosition 当前播放时间
     * @param tip             快进时长
     * @return 快进后的播放时间
     */
    private int handleNeedSeekToTime(int currentPosition, int tip) {
        int toSeek;
        if (mPlayerUiTemplate.getSeektoTime() > 0) { // 如果用户连续点了快进，在第一次快进等待的过程中，需要进行处理
            if (mHandler.hasMessages(3)) {
                mHandler.removeMessages(3);
                resetSeekStatus();
            }
            toSeek = mPlayerUiTemplate.getSeektoTime();
        } else {
            toSeek = currentPosition;
        }
        // e.g. pending target 200000 plus 10000 gives 210000; with no target the current position
        // is used.
        toSeek += tip;
        LogUtil.i("ShortVideoFrameLayoutContainer", "respondForwardAction(), needSeekToTime,", toSeek);
        return toSeek;
    }

    @Override
    public boolean respondSkipAction(VoiceMessage msg, Handler handler) {
        // Absolute jump in full screen; a keyword, a positive episode index or -2 is declined so
        // episode handling can take it.
        boolean handled = false;
        //全屏下才能处理消息
        if (isFullScreen() && handler != null && msg != null) {
            int position = msg.getmEpisodeIndex();
            if (!TextUtils.isEmpty(msg.getmKeyword())//剧集跳转
                    || position > 0//普通分页
                    || position == -2//最后页最后一集的标识
            ) {
                return false;
            }

            PlayerVideoView videoView = getVideoView();
            if (videoView == null) {
                return false;
            }


            handled = true;

            if (!isNormalStatus()) {
                ToastHelper.makeText(getContext(), getContext().getResources().getString(R.string.common_imp_not_support_current_scene), Toast.LENGTH_LONG).show();
            } else {

                int duration = videoView.getDuration();
                // e.g. paraTime 90 gives 90000 ms; a value past the duration broadcasts and stops.
                int paraTime = msg.getmParaTime() * 1000;
                if (paraTime > duration) {
                    PlayerExtensionUtils.sendVoiceBroadcast(getContext());
                    return true;
                }
                int toSeek = paraTime;
                if (mPlayerUiTemplate != null) {
                    toSeek = mPlayerUiTemplate.checkSeekEndTimeAndPreview(paraTime, videoView, 5000);
                }
                mVideoBottomCallback.showOverlay();
                setIndicatorProgress(duration, toSeek);
                startSeek(toSeek);
                if (videoView.getVideoInfo() != null) {
                    BasePlayInfo info = getVideoView().getVideoInfo();
                    String mMediaId = TextUtils.isEmpty(info.getProgramId()) ? info.getShortMediaId() : info.getProgramId();
                    LogReporter.getInstance().report(new VoicePlaybackControlLogInfo
                            .Builder()
                            .extra(String.valueOf(paraTime / 1000))
                            .mediaid(LogStringUtils.getDefaultStr(mMediaId))
                            .videoid(LogStringUtils.getDefaultStr(info.getEpisodeId()))
                            .vplaytype(7)
                            .vtype(3)
                            .vwords("跳转")
                            .build());
                    LogReportManager.getInstance(getContext()).report_207004(Product.VOD, mMediaId, getVideoView().getVideoInfo().getEpisodeId(), "跳转", "3", "7", String.valueOf(paraTime / 1000));
                }
            }
        }

        return handled;
    }

    @Override
    public boolean respondPlayOptionAction(VoiceMessage msg, Handler mHandler) {
        boolean isFullScreen = isFullScreen();
        LogUtil.i("ShortVideoFrameLayoutContainer", "respondPlayOptionAction msg=",msg, ", isFullScreen = ",isFullScreen);
        if (msg == null || !isFullScreen || TextUtils.isEmpty(msg.getmExtraParams())) {
            return false;
        }
        VoiceParamBean bean = JsonUtil.parse(msg.getmExtraParams(), VoiceParamBean.class);
        if (bean != null) {
            TextUtils.isEmpty(bean.getSort());
        }

        return false;
    }

    /**
     * 根据跳广告字段判断是否显示跳广告提示
     */
    private void showOtherTip(){
        // At most once per program id: cross-license vendor, not super VIP, id not yet recorded.
        // isShowing is set before the text lookup, so a null text still blocks retries until
        // removeNoSkipTipView.
        LogUtil.i("ShortVideoFrameLayoutContainer", "showOtherTip",!isShowing&&getVideoView()!=null&&getVideoView().getVideoInfo()!=null);
        if(!isShowing && getVideoView()!=null && getVideoView().getVideoInfo()!=null) {
            String mediaId = getVideoView().getVideoInfo().getProgramId();
            String vendorId = getVideoView().getVideoInfo().getVendorId();
            LogUtil.i("ShortVideoFrameLayoutContainer", "record=",GlobalConstant.getTipRecordList(), "isCrossLicense",StatInfoGeneratorUtil.isCrossLicense(vendorId));
            // Message 25 hides the tip after 3 s and records this program id.
            if(!GlobalConstant.getTipRecordList().contains(mediaId) && StatInfoGeneratorUtil.isCrossLicense(vendorId) && !RightsManager.getInstance().isSuperVip()) {
                isShowing = true;
                String skipTip = VideoUtil.getFreeJumpSDKTipTemplateWord(vendorId);
                LogUtil.i("ShortVideoFrameLayoutContainer", "tip=",skipTip);
                if(skipTip != null) {
                    addNoSkipTipView();
                    mSkipADTip.setText(skipTip);
                    // 25: 跳广告提示的消息
                    Message msg = mHandler.obtainMessage(25);
                    msg.obj = mediaId;
                    mHandler.sendMessageDelayed(msg, 3*1000);
                }
            }
        }
    }

    /**
     * hide no skip ad tip.
     */
    private void hideNoSkipTipView() {
        // Hides the tip and cancels its timed hide.
        if (mSkipADTip != null) {
            mSkipADTip.setVisibility(GONE);
            mHandler.removeMessages(25);
        }
    }

    /**
     * remove no skip ad tip.
     */
    private void removeNoSkipTipView() {
        // Detaches the tip and allows showOtherTip to run again.
        if(mSkipADTip != null){
            removeView(mSkipADTip);
            isShowing = false;
        }
    }

    /**
     * 跳广告提示
     */
    private void addNoSkipTipView() {
        // Reuses the view; padding and text size follow the screen status, and it is added as the
        // last child so it draws above the rest.
        if (mSkipADTip == null) {
            mSkipADTip = new TextView(getContext());
            mSkipADTip.setGravity(Gravity.CENTER);
            mSkipADTip.setTextColor(Color.WHITE);
            mSkipADTip.setBackgroundResource(R.drawable.common_imp_drawble_skip_ad_bg);
        }
        mSkipADTip.setVisibility(VISIBLE);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Resources res = getResources();
        if (mScreenStatus == StatusManager.ScreenStatus.MINI_SCREEN) {
            mSkipADTip.setPadding(res.getDimensionPixelSize(R.dimen.dimen_10), res.getDimensionPixelSize(R.dimen.dimen_0), res.getDimensionPixelSize(R.dimen.dimen_10), res.getDimensionPixelSize(R.dimen.dimen_0));
            mSkipADTip.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(R.dimen.dimen_14));
        } else if (mScreenStatus == StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN) {
            mSkipADTip.setPadding(res.getDimensionPixelSize(R.dimen.dimen_20), res.getDimensionPixelSize(R.dimen.dimen_0), res.getDimensionPixelSize(R.dimen.dimen_20), res.getDimensionPixelSize(R.dimen.dimen_0));
            mSkipADTip.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(R.dimen.dimen_28));
        } else if (mScreenStatus == StatusManager.ScreenStatus.SHORT_FULL_SCREEN) {
            mSkipADTip.setPadding(res.getDimensionPixelSize(R.dimen.dimen_20), res.getDimensionPixelSize(R.dimen.dimen_0), res.getDimensionPixelSize(R.dimen.dimen_20), res.getDimensionPixelSize(R.dimen.dimen_0));
            mSkipADTip.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(R.dimen.dimen_36));
        } else {
            mSkipADTip.setPadding(res.getDimensionPixelSize(R.dimen.dimen_20), res.getDimensionPixelSize(R.dimen.dimen_0), res.getDimensionPixelSize(R.dimen.dimen_20), res.getDimensionPixelSize(R.dimen.dimen_0));
            mSkipADTip.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(R.dimen.dimen_28));
        }
        addView(mSkipADTip, getChildCount(), lp);
    }

    @Override
    public void showPluginProgress(IPluginProgressCallback.ProgressInfo progressInfo) {
        // The flag blocks the spinner and net-speed updates until stopShowPluginProgress.
        // DOWNLOAD, PREPARE and SPACE_CHECK show the download label, INSTALL and unknown states
        // the install label, followed by the percent.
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
            default:
                LogUtil.e("ShortVideoFrameLayoutContainer", "showPluginProgress, invalid state :" + progressInfo.state);
                stringBuilder.append("播放插件安装中：");
                break;
        }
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
        // Clears the flag first, then shows the normal spinner.
        LogUtil.d("ShortVideoFrameLayoutContainer", "stopShowPluginProgress");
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
        // In full screen, straight swipes go through touchMove; a handled card press consumes the
        // event; releasing a swipe seek commits it through message 3 after 500 ms. Other events go
        // to the gesture detector.
        LogUtil.d("ShortVideoFrameLayoutContainer", "onTouch==");

        if (isFullScreen()) {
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
        // Scene 6.
        return playerVideoView != null && playerVideoView.getPlayScene() == 6;
    }

    private boolean isScreeningRoomView() {
        // No player counts as a screening room, which blocks seeking.
        return getVideoView() == null || getVideoView().getPlayScene() == 221;
    }

    private boolean isEduKnowledgePoint() {
        // Knowledge point decided by the presenter's type code.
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
        // Tracks one straight swipe. DOWN records the start; MOVE marks dragging only while x or y
        // is exactly unchanged; UP acts on a straight swipe or, with no drag, on the card tips.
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
                // Movement on both axes cancels the straight swipe.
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
                    // Vertical only: finger moved down plays the previous video, up the next.
                    if (Math.abs(up_X - down_X) == 0 && Math.abs(up_Y - down_Y) != 0) {
                        if (up_Y > down_Y) {
                            changePlayVideo(false);
                        } else {
                            changePlayVideo(true);
                        }
                        return true;
                    }

                    // Horizontal only: seeks through checkSeekView.
                    if (Math.abs(up_Y - down_Y) == 0 && Math.abs(up_X - down_X) != 0) {
                        if (isRightToLeft(down_X, up_X)) {
                            return checkSeekView(getRightToLeftDuration(down_X, up_X), KeyEvent.KEYCODE_DPAD_LEFT);
                        } else if (isLeftToRight(down_X, up_X)) {
                            return checkSeekView(getleftToRightDuration(down_X, up_X), KeyEvent.KEYCODE_DPAD_RIGHT);
                        }
                    }

                } else {
                    // A tap while card tips show triggers the card press.
                    if (isCardPressKeyTipsShowing()) {
                        mIsHandlingCardPress = true;
                        return handleCardPressKey();
                    }
                }
                down_X = 0;
                down_Y = 0;
                break;

            default:
                break;
        }

        return false;
    }

    private void initGestureDetector(Context context) {
        // Scrolls seek, taps toggle the overlay, double taps toggle playback and flings change
        // video.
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
                    // Inside the seek-bar region a horizontal drag over 20 px seeks straight to
                    // the bar's target and commits it through message 3.
                    boolean isForBottomSeekBar = isBottomSeekBarRange(e2);
                    float horMoveDistanse = Math.abs(e1.getX() - e2.getX());
                    float verMoveDistanse = Math.abs(e1.getY() - e2.getY());
                    boolean isHorMove = Math.abs(distanceX) > Math.abs(distanceY) ? true : false;
                    LogUtil.d("ShortVideoFrameLayoutContainer", "onScroll  offsetX:", horMoveDistanse, "offsetY:", verMoveDistanse, "  isHorMove:", isHorMove, "isBottomSeekBarRange:", isForBottomSeekBar);
                    if (isForBottomSeekBar) {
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
                        // Elsewhere horizontal scrolls seek by the distance since the last scroll
                        // and record its coordinates.
                        float seekDuration = getRightToLeftDuration(e1.getX(), e2.getX());
                        boolean isHandle = checkSeekView(seekDuration, KeyEvent.KEYCODE_DPAD_LEFT);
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
        // With this listener set, GestureDetector calls onSingleTapConfirmed after onSingleTapUp
        // when no second tap follows, so a confirmed single tap also reaches
        // handleGestureDoubleTap.
        mGestureDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                LogUtil.d("ShortVideoFrameLayoutContainer", "onSingleTapConfirmed()");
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

        // Long press is off, so a held finger keeps producing scrolls.
        mGestureDetector.setIsLongpressEnabled(false);
    }

    /**
     * 判断进度条的区域
     */
    private boolean isBottomSeekBarRange(MotionEvent e2) {
        // True when y lies from the bar's screen top minus dimen_80 to that top plus dimen_100; a
        // missing bar or null event gives false.
        VideoBottomSeekBar bottomSeekBar = getSeekBarView();
        if (bottomSeekBar == null || e2 == null) {
            return false;
        }
        int[] location = new int[2];
        bottomSeekBar.getLocationOnScreen(location);
        int marginY = location[1];
        double width = bottomSeekBar.getWidth();
        LogUtil.d("ShortVideoFrameLayoutContainer", "  isBottomSeekBarRange  marginY = ", marginY, "  width = ", width, "  e.getX() = ", e2.getX(), "  e.getY() = ", e2.getY());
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
        // Full screen only; pauses a playing video with position above 0 and no buffering or
        // seeking, resumes a paused one.
        final PlayerVideoView videoView = getVideoView();
        if (videoView != null && isFullScreen()) {
            StatusManager.Status status = videoView.getStatus();
            if (status == StatusManager.Status.PLAYING && videoView.getCurrentPosition() > 0
                    && !videoView.isBuffering() && !videoView.isSeeking()) {
                LogUtil.d("ShortVideoFrameLayoutContainer", "onDoubleTap() begin pause");
                // Fitness mode consumes the tap without pausing.
                if (isFitnessModel) {
                    LogUtil.i("ShortVideoFrameLayoutContainer", "VideoFrameLayoutContainer__onDoubleTap  isFitnessTrain");
                    return true;
                }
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
                // A fling over 100 px that is mostly vertical changes video; e.g. y 600 to 450
                // with x moving 20 plays the next.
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
                // A short fling counts as a single click; the null event is fine because
                // isBottomSeekBarRange returns false for null.
                return handleSingleClick(null);
            }

        } else {
            LogUtil.d("ShortVideoFrameLayoutContainer", "e1 == null  || e2 == null");
            return false;
        }
    }

    private float getRightToLeftDuration(float e1X, float e2X) {
        // While a scroll continues from the same start, only movement since the last end counts;
        // e.g. start 800 px, last end 750, now 700 gives 50.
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

        // Left-to-right counterpart of getRightToLeftDuration.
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
        // Direction tests use the same continued-scroll and 20 px rules as the distance helpers.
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
        // Seeks only in normal status, outside live and screening rooms, with a positive distance.
        boolean isnormalstatus = isNormalStatus();
        LogUtil.i("ShortVideoFrameLayoutContainer", "checkSeekView() isNormalStatus = ", isnormalstatus, ",-keycode = ", keycode, "--seekDuration--", seekDuration);
        LogUtil.d("ShortVideoFrameLayoutContainer", "checkSeekView() isLiveVideo() = ", isLiveVideo(),
                "--isScreeningRoomView--", isScreeningRoomView(),
                "--isHealthPlayer()--", isHealthPlayer());
        if (isnormalstatus && !isLiveVideo() && !isScreeningRoomView() && !isHealthPlayer()
                && seekDuration > 0) {
            // e.g. 96 px on a 600000 ms video, with the dimension resolving to 1920 px: 96 * 20 *
            // 600000 / 100 / 1920 = 6000.
            mSeekWaitTime = (long) seekDuration * 20 * getVideoView().getDuration() / 100 /
                    ViewUtils.getDimensionPixelOffset(R.dimen.dimen_1920);
            showVideoOverlay(false, true, false);
            mSeekKeyHasDown = true;
            if (keycode == KeyEvent.KEYCODE_DPAD_RIGHT) {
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
        // Outside full screen a tap asks the presenter for full screen. In normal status a hidden
        // bar shows the overlay; otherwise a tap in the bar region seeks there and anything else
        // hides the overlay. The tap always counts as handled.
        LogUtil.d("ShortVideoFrameLayoutContainer", "handleSingleClick()");
        if (!isFullScreen() && mDetailPresenter != null) {
            mDetailPresenter.changeToFullScreenPlay();
            return true;
        }
        if (isNormalStatus()) {
            //1.是进度条为藏状态时，点击显示，2.进度条在显示状态，如果不是点中进度条，是隐藏操作，如果是点中进度条，进度拖动操作
            VideoBottomSeekBar bottomSeekBar = getSeekBarView();
            // A missing bar is treated like a visible one.
            if (bottomSeekBar == null || bottomSeekBar.getVisibility() == View.VISIBLE) {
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
}

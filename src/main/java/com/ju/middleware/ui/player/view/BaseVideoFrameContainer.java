/*
 * Hosts one PlayerVideoView inside an inner FrameLayout and acts as its UI callback, seek-preview
 * callback, menu listener and voice-command responder, turning player events into toasts, listener
 * calls and reports. Menu clicks and setters record a pending choice (target resolution, Dolby
 * picture or audio setting, language, live room); the matching player callback later compares the
 * pending value with the real stream state, shows a tip and clears it. Stream and speed changes
 * meet in showVideoPlayTips, which either shows one combined speed-plus-stream tip or separate
 * resolution, Dolby picture and Dolby audio tips. Playback errors are turned into main-thread
 * handler messages that show toasts and run reboot or clear handling. Listeners come in as a
 * bundle through setPlayerListener and are null-checked at each use.
 */
package com.ju.middleware.ui.player.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ju.device.ability.DeviceAbility;
import com.ju.feedback.toast.JuToast;
import com.ju.lib.datalayer.sharedpreferences.SharedPreferencesUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceMessage;
import com.ju.lib.voiceinteraction.logic.VoiceUtils;
import com.ju.middleware.app.env.MiddlewareEnv;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.Config;
import com.ju.middleware.ui.playbottomview.bean.PlaySetInfo;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.playbottomview.interfaces.IJuDetailPlayerContract;
import com.ju.middleware.ui.playbottomview.interfaces.IJuHallDataContract;
import com.ju.middleware.ui.playbottomview.interfaces.IPlayerMenuListener;
import com.ju.middleware.ui.playbottomview.utils.PlayBottomUtils;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.middleware.ui.player.interfaces.IJuDetailLoginOrPayContract;
import com.ju.middleware.ui.player.interfaces.IJuFitnessDataContract;
import com.ju.middleware.ui.player.interfaces.IJuPlayAdContract;
import com.ju.middleware.ui.player.interfaces.IPlayerRightsReportCallBack;
import com.ju.middleware.ui.player.interfaces.IPlayerUiCallback;
import com.ju.middleware.ui.player.interfaces.ISportDetailPlayerContract;
import com.ju.middleware.ui.player.interfaces.PlayerConstant;
import com.ju.middleware.ui.player.interfaces.PlayerRelatedCallbackInfo;
import com.ju.middleware.ui.player.utils.PlayerExtensionUtils;
import com.ju.middleware.ui.player.utils.PlayerUtil;
import com.ju.middleware.ui.videobottom.callback.VodVideoViewListener;
import com.ju.middleware.utils.MdexReportUtils;
import com.ju.video.common.IPluginProgressCallback;
import com.ju.video.play.interfaces.IPlayerController;
import com.ju.video.play.interfaces.ISeekPreviewCallback;
import com.ju.video.play.interfaces.ISeekPreviewController;
import com.ju.video.play.model.ErrorInfo;
import com.ju.video.play.model.FitnessUrlInfo;
import com.ju.video.play.model.LanguageInfo;
import com.ju.video.play.model.LiveRoomInfo;
import com.ju.video.play.model.MediaInfo;
import com.ju.video.play.model.SpecialStreamInfo;
import com.ju.video.play.model.StarInfoPosition;
import com.ju.video.play.model.Stream;
import com.ju.video.play.model.bean.SeekPreviewInfo;
import com.ju.video.util.SystemTime;

import java.util.ArrayList;
import java.util.List;

public class BaseVideoFrameContainer extends FrameLayout implements IPlayerUiCallback, ISeekPreviewCallback, IPlayerMenuListener, VodVideoViewListener {
    private static final String TAG = "BaseVideoFrameContainer2";
    /**
     * One params instance shared by every container; it fills the parent and centres the content,
     * and is used only when the inner frame is added.
     */
    private static final FrameLayout.LayoutParams LAYOUT_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);

    /**
     * This class sets it only to UNKNOWN in initView. The full-screen, short-screen and PiP checks
     * read it, and both voice play and voice pause do nothing unless it holds one of the two
     * full-screen values.
     */
    protected StatusManager.ScreenStatus mScreenStatus;
    /**
     * The inner frame whose first child getVideoView reads as the PlayerVideoView; with no child,
     * every lookup through getVideoView yields null.
     */
    protected FrameLayout mVideoFrame;
    /**
     * Filled by setPlayerListener from one PlayerRelatedCallbackInfo; any of the listeners below
     * may be null, and each use of them in this class checks for null first.
     */
    protected PlayerRelatedCallbackInfo mCallbackInfo;
    protected IJuDetailPlayerContract.OnPlayerDataListener mOnPlayerDataListener;
    protected IPlayerRightsReportCallBack mPlayerRightsReportCallBack;
    protected IJuDetailPlayerContract.OnPlayerBroadCastListener mPlayerBroadCastListener;
    protected IJuHallDataContract.OnDataHallCallBackListener mHallCallBackListener;
    protected IJuDetailPlayerContract.OnDataCallBackListener mDataCallBackListener;
    protected ISportDetailPlayerContract.OnSportDataCallBackListener mSportDataCallBackListener;
    protected ISportDetailPlayerContract.OnSportCallBackListener mSportCallBackListener;
    protected IJuDetailLoginOrPayContract.OnStartLoginOrPayListener mStartLoginOrPayListener;
    protected IJuDetailPlayerContract.OnPlayerToolDataListener mPlayerToolDataListener;
    protected IJuDetailPlayerContract.OnShortQrCodeListener mQrCodeListener;
    protected IJuPlayAdContract.OnPlayAdCallBackListener mPlayAdCallBackListener;
    protected IJuFitnessDataContract.OnFitnessCallBackListener mFitnessCallBackListener;
    /**
     * Passed to the daily-task check on each position tick, and compared against the kid-video
     * test and the codes "31" and "36" to decide whether collect toasts are shown.
     */
    protected String mProductCode;

    /**
     * Pending target resolution set through setReadyResolution. showResolutionChangedTip consumes
     * and clears it, and dealSpeedPlayOptimize treats an empty value as "no resolution switch
     * pending" when choosing its branch.
     */
    protected String mReadyToResolution;
    /**
     * Pending language recorded by menuItemLanguagelick. onLanguageSwitched compares the reported
     * language against it and then clears it whether or not they matched.
     */
    protected LanguageInfo mLanguageInfo;
    /**
     * Pending live room recorded by menuItemLiveRoomClick. onLiveRoomInfoSwitched compares the
     * reported room against it and clears it afterwards.
     */
    protected LiveRoomInfo mLiveRoomInfo;
    /**
     * Recorded by menuItemDolbyPicClick and consumed by showDolbyPicChangeTip, which resets it to
     * null once it has been handled.
     */
    protected PlaySetInfo mDolbyPicPlaySetInfo;
    /**
     * Read by showDolbyAudioChangeTip, which returns at once while it is null and resets it to
     * null after each attempt.
     */
    protected PlaySetInfo mDolbyAudioPlaySetInfo;
    /**
     * Latest seek-preview data from onSeekPreviewInfoReady; onVideoPreparing drops it when new
     * play info arrives, so stale thumbnails are not kept across videos.
     */
    protected SeekPreviewInfo mSeekPreviewInfo;

    /**
     * When true, mBaseHandler ignores every message it receives.
     */
    protected boolean mParentDestory;
    /**
     * Set only when the user picks 100 (shown as 1.0) or 80 (shown as 0.8) from a different speed
     * in the menu. They mark the next speed change as user-made rather than passive, and are
     * cleared once the matching tip is shown or at the next menu speed click.
     */
    private boolean mUserActiveSwitchSpeedTo100 = false;
    private boolean mUserActiveSwitchSpeedTo80 = false;

    protected boolean isFitnessModel = false;
    /**
     * Copied from the current stream's dolby flag by getDolbyAudioTitle and
     * showDolbyAudioChangeTip, and set false when no play info or stream is available.
     */
    protected boolean isDolbyAudioResolution;

    /**
     * Episode index that respondPLayAction excludes from its plain play/resume path, together with
     * any positive index.
     */
    public static final int VOICE_LAST_EPISODE = -2;
    /**
     * Delay in milliseconds before menuItemTusouClick sends its broadcast.
     */
    public static final int TUSOU_DELAY_TIME = 500;
    /**
     * hdr value of the stream last reported by onStreamSwitched, or 0 when that stream was null;
     * isHighQualityPlay counts 0 and -1 as not HDR.
     */
    protected int mHdrType = 0;
    protected boolean mShowPluginProgress = false;
    protected boolean isShowDownKeyTip = true;

    /**
     * Runs on the main looper so toasts and error handling happen on the UI thread. onPlayError
     * sends these codes, mostly in pairs of a toast followed 50 ms later by its action;
     * menuItemTusouClick also posts a delayed runnable here.
     */
    protected Handler mBaseHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            LogUtil.i(TAG, "handleMessage mParentDestory is ", mParentDestory);
            // The context is resolved through MdUiResourceManager; when it is null, or the parent
            // has been destroyed, the message is dropped without any toast or action.
            final Context context = MdUiResourceManager.getContext(getContext());
            if (mParentDestory || context == null) {
                return;
            }
            switch (msg.what) {
                case 10:
                    throw new Error("101_10002_0int_");
                case 11:
                    JuToast.showToast(context, context.getResources().getString(R.string.toast_native_player_block), 1);
                    break;
                // Codes 15 and 16 arrive as a pair from onPlayError: 15 shows the reboot toast and
                // 16, sent 50 ms later, calls the reboot handling.
                case 15:
                    JuToast.showToast(context, context.getResources().getString(R.string.toast_native_player_error_handle_reboot),
                            2000);
                    break;
                case 16:
                    PlayerExtensionUtils.errorHandleReboot(context);
                    break;
                // Codes 17 and 18 are the clear-path pair: toast first, clear handling 50 ms
                // later.
                case 17:
                    JuToast.showToast(context, context.getResources().getString(R.string.toast_native_player_error_handle_clear),
                            2000);
                    break;
                case 18:
                    PlayerExtensionUtils.errorHandleClear(context);
                    break;
                // Sent instead of a reboot or clear pair when the minimum interval since the last
                // one has not yet passed.
                case 19:
                    JuToast.showToast(context, context.getResources().getString(R.string.toast_native_player_error_handle_user_reboot),
                            2000);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The shorter constructors both chain here, so every instance builds its inner frame through
     * initView.
     */
    public BaseVideoFrameContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public BaseVideoFrameContainer(Context context) {
        this(context, null);
    }

    public BaseVideoFrameContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Adds the inner frame as this view's child and starts the screen status as UNKNOWN, before
     * any video view is attached.
     */
    private void initView(Context context) {
        mVideoFrame = new FrameLayout(context);
        addView(mVideoFrame, LAYOUT_PARAMS);
        mScreenStatus = StatusManager.ScreenStatus.UNKNOWN;
    }

    /**
     * Assumes the inner frame's first child is a PlayerVideoView and casts it. Returns null while
     * the frame is empty, which is why nearly every method below starts with a null check.
     */
    public PlayerVideoView getVideoView() {
        if (mVideoFrame != null && mVideoFrame.getChildCount() > 0) {
            return (PlayerVideoView) mVideoFrame.getChildAt(0);
        }
        return null;
    }

    private BasePlayInfo getPlayInfo() {
        PlayerVideoView videoView = getVideoView();
        return videoView != null ? videoView.getPlayInfo() : null;
    }

    /**
     * Returns null when there is no play info, when the resolution is empty, or when the stream
     * list is null; otherwise it looks up the stream for the current resolution.
     */
    private Stream getCurrentStream() {
        BasePlayInfo playInfo = getPlayInfo();

        if (playInfo == null) {
            return null;
        }

        String resolution = playInfo.getResolution();
        Stream stream = null;

        if (!TextUtils.isEmpty(resolution) && playInfo.getStreams() != null) {
            stream = playInfo.getCurrentStream(resolution);
        }

        return stream;
    }

    /**
     * True only when a video view exists, its first frame has started, no ad is playing and its
     * status is neither UNKOWN nor IDLE. The voice play and pause handlers rely on this.
     */
    protected boolean isNormalStatus() {
        boolean isFirstFrameStarted = false, isPlayingAd = false;
        StatusManager.Status status = null;
        PlayerVideoView videoView = getVideoView();
        if (videoView != null) {
            isFirstFrameStarted = videoView.isFirstFrameStarted();
            isPlayingAd = videoView.isAdPlaying();
            status = videoView.getStatus();
        }
        return videoView != null && isFirstFrameStarted && !isPlayingAd && status != StatusManager.Status.UNKOWN
                && status != StatusManager.Status.IDLE;
    }

    /**
     * Looser than isNormalStatus: an ad playing also counts, so it is true once either the first
     * frame has started or an ad is running, with the same status rules.
     */
    protected boolean isPlayAdOrFirstFrame() {
        boolean isFirstFrameStarted = false, isPlayingAd = false;
        StatusManager.Status status = null;
        PlayerVideoView videoView = getVideoView();
        if (videoView != null) {
            isFirstFrameStarted = videoView.isFirstFrameStarted();
            isPlayingAd = videoView.isAdPlaying();
            status = videoView.getStatus();
        }
        return videoView != null && status != StatusManager.Status.UNKOWN && status != StatusManager.Status.IDLE
                && (isFirstFrameStarted || isPlayingAd);
    }

    /**
     * Drops the old seek preview when a new video starts preparing; a null play info leaves it in
     * place.
     */
    @Override
    public void onVideoPreparing(BasePlayInfo playInfo) {
        if (playInfo != null) {
            mSeekPreviewInfo = null;
        }
    }

    @Override
    public void onVideoPrepared() {
    }

    /**
     * Gives a stream or speed change recorded before the first frame a chance to show its tip now;
     * showVideoPlayTips does nothing unless the video view allows stream-change tips.
     */
    @Override
    public void onFirstFrameStart(int duration, int position, boolean calledAfterBufferingOrSeeking) {
        LogUtil.i(TAG, "onFirstFrameStart duration:", duration, ", position:", position, ", isBufferingOrSeeking:", calledAfterBufferingOrSeeking);
        showVideoPlayTips();
    }


    @Override
    public void onHeaderAdFirstFrameStart() {
        LogUtil.i(TAG, "onHeaderAdFirstFrameStart");
    }

    @Override
    public void onPlayStart() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onBufferStart() {

    }

    @Override
    public void onBufferEnd() {

    }

    @Override
    public void onSeekStart() {

    }

    @Override
    public void onSeekComplete() {

    }

    @Override
    public void onAdPreparing() {

    }

    @Override
    public void onAdStart() {

    }

    @Override
    public void onAdEnd(boolean complete, boolean interrupt) {

    }

    @Override
    public void onAdDownCountChanged(int downCount) {

    }

    @Override
    public void onAdCanSkipDownCountChanged(int loginDowncount, int vipDowncount) {

    }

    @Override
    public void onHeaderOrTailerSkipped(boolean isHeader) {
    }

    @Override
    public void onCompletion() {

    }

    /**
     * Reached when skipping the header is not supported; shows a fixed 2000 ms toast.
     */
    @Override
    public void notSupportSkipHeader() {
        JuToast.showToast(getContext(), MdUiResourceManager.getResources(getContext()).getString(R.string.play_cannot_skip),
                2000);
    }

    /**
     * Each position tick is forwarded with the episode id, product code and content type; nothing
     * is sent until the video view has video info.
     */
    @Override
    public void onPositionChanged(int duration, int position) {
        PlayerVideoView videoView = getVideoView();
        if (videoView != null && videoView.getVideoInfo() != null) {
            MiddlewareEnv.getInstance().playDailyTaskHasDone(position, videoView.getVideoInfo().getEpisodeId(), mProductCode,
                    videoView.getVideoInfo().getContentType());//日常任务
        }
    }

    /**
     * In preview the login/pay listener is asked to check a bought-but-preview state, and a
     * preview limit of 0 or less sends the user straight to the pay page. Out of preview it checks
     * the not-bought-but-can-watch state. With no listener nothing happens.
     */
    @Override
    public void onPreviewStateChanged() {
        PlayerVideoView videoView = getVideoView();
        if (videoView == null) {
            return;
        }
        if (videoView.isPreview()) {
            if (mStartLoginOrPayListener != null) {
                mStartLoginOrPayListener.checkBuyedButPreview();
                if (videoView.getPreviewLimit() <= 0) {
                    mStartLoginOrPayListener.jumpToPayPage();
                }
            }
        } else {
            if (mStartLoginOrPayListener != null) {
                mStartLoginOrPayListener.checkNotBuyedButCanWatch();
            }
        }
    }

    @Override
    public void onPreviewComplete() {
        if (mDataCallBackListener != null) {
            mDataCallBackListener.onPreviewComplete();
        }
    }

    @Override
    public void onVideoInfoSeted() {}

    /**
     * Records the new stream's hdr value before showing tips, so isHighQualityPlay, reached from
     * the tip code, sees the new value.
     */
    @Override
    public void onStreamSwitched(Stream s, boolean isResolutionChanged, boolean isDolbyPicChanged,
                                 boolean isDolbyAudioChanged, boolean isSpeedChanged) {
        LogUtil.i(TAG, "onStreamSwitched showVideoPlayTips");
        mHdrType = s != null ? s.hdr : 0;
        showVideoPlayTips();
    }

    @Override
    public void onStreamInfoUpdated(List<Stream> streams) {
    }

    /**
     * Three independent checks, so one error can post more than one set of handler messages. A
     * null error is ignored.
     */
    @Override
    public void onPlayError(ErrorInfo e) {
        if (e == null) {
            return;
        }

        // Code 11 is sent at once and code 10 50 ms later, so the toast message is queued on the
        // main looper ahead of the second one.
        if (!TextUtils.isEmpty(e.what) && e.what.contains("101_10002_0int_")) {
            mBaseHandler.sendEmptyMessage(11);
            mBaseHandler.sendEmptyMessageDelayed(10, 50);
        }

        // Reboot handling is rate-limited by the time stored under handle_reboot_time, with "0" as
        // the default.
        if (e.isNeedReboot()) {
            String lastRebootTime = SharedPreferencesUtils.getString(getContext(), "error_handle_info",
                    "handle_reboot_time", "0");
            long dur = SystemTime.currentTimeMillis() - Long.parseLong(lastRebootTime);
            // handSpTime is a whole number of minutes; an empty value means 0, so any positive
            // elapsed time passes the check below.
            long spTime = TextUtils.isEmpty(e.handSpTime) ? Long.valueOf("0") : Long.valueOf(e.handSpTime);
            LogUtil.i(TAG, "errorhandle todo spTime（min）:", spTime, " dur(ms):", dur, "lastClearTime:", lastRebootTime);
            // Example: handSpTime "30" gives 30 * 60 * 1000 = 1,800,000 ms. The reboot pair (15,
            // then 16) is sent only if more than that has passed since the stored time; otherwise
            // only the code 19 toast is shown.
            if (spTime * 60 * 1000 < SystemTime.currentTimeMillis() - Long.parseLong(lastRebootTime)) {
                mBaseHandler.sendEmptyMessage(15);
                mBaseHandler.sendEmptyMessageDelayed(16, 50);
            } else {
                LogUtil.i(TAG, "errorhandle todo 重启修复 避免频繁重启 不作处理 lastRebootTime:", lastRebootTime, " curTime:",
                        SystemTime.currentTimeMillis());
                mBaseHandler.sendEmptyMessage(19);
            }
        }

        // Same rate-limit rule as the reboot path, keyed on handle_clear_time, sending 17 and 18
        // when the interval has passed or 19 when it has not.
        if (e.isNeedClear()) {
            String lastClearTime = SharedPreferencesUtils.getString(getContext(), "error_handle_info",
                    "handle_clear_time", "0");
            long dur = SystemTime.currentTimeMillis() - Long.parseLong(lastClearTime);
            long spTime = TextUtils.isEmpty(e.handSpTime) ? Long.valueOf("0") : Long.valueOf(e.handSpTime);
            LogUtil.i(TAG, "errorhandle todo spTime（min）:", spTime, " dur(ms):", dur, "lastClearTime:", lastClearTime);
            if (spTime * 60 * 1000 < dur) {
                mBaseHandler.sendEmptyMessage(17);
                mBaseHandler.sendEmptyMessageDelayed(18, 50);
            } else {
                LogUtil.i(TAG, "errorhandle todo clear修复 避免频繁重启 不作处理lastClearTime:", lastClearTime, " curTime:",
                        SystemTime.currentTimeMillis());
                mBaseHandler.sendEmptyMessage(19);
            }
        }
    }

    @Override
    public void keepScreenOn(boolean isScreenOn) {
        setKeepScreenOn(isScreenOn);
    }

    /**
     * Shows the changed toast and updates play info only when the reported language code matches
     * the one the user picked. A switch that did not come from the menu, or a mismatch, gets no
     * toast.
     */
    @Override
    public void onLanguageSwitched(LanguageInfo languageInfo) {
        LogUtil.i(TAG, "onLanguageSwitched--", languageInfo);
        boolean isSuccess = languageSwitched(languageInfo);
        if (isSuccess) {
            String resolution = MdUiResourceManager.getResources(getContext()).getString(R.string.mdex_ui_resolution_changed,
                    languageInfo.getDesc());
            JuToast.showToast(getContext(), resolution, 2000);
            BasePlayInfo playInfo = getPlayInfo();
            if (playInfo != null) {
                playInfo.setCurrentLanguage(languageInfo);
            }
        }
        mLanguageInfo = null;//清除标记
    }

    /**
     * True only when both the reported and the pending language exist, the reported code is
     * non-empty, and the two codes are equal.
     */
    protected boolean languageSwitched(LanguageInfo languageInfo) {
        return languageInfo != null && mLanguageInfo != null && !TextUtils.isEmpty(languageInfo.getCode()) && languageInfo.getCode().equals(
                mLanguageInfo.getCode());
    }

    /**
     * Same rule as languageSwitched, applied to room ids.
     */
    protected boolean liveRoomSwitched(LiveRoomInfo liveRoomInfo) {
        return liveRoomInfo != null && mLiveRoomInfo != null && !TextUtils.isEmpty(liveRoomInfo.getRoomId()) && liveRoomInfo.getRoomId()
                .equals(mLiveRoomInfo.getRoomId());
    }

    @Override
    public void updateSupportSpeed(boolean canSupportSpeed, int[] speedList) {
        LogUtil.i(TAG, "updateSupportSpeed showVideoPlayTips");
        showVideoPlayTips();
    }

    /**
     * Only videos with the new speed model get tips here. A change made while restoring the
     * original stream shows none, and the restore flag is cleared afterwards either way, so only
     * the next change is suppressed.
     */
    @Override
    public void updateSpeed(int curSpeed) {
        LogUtil.i(TAG, "updateSupportSpeed showVideoPlayTips");
        PlayerVideoView videoView = getVideoView();
        if (videoView != null && videoView.getVideoInfo() != null && videoView.getVideoInfo().isSupportNewSpeed()) {
            if (!videoView.isRestoreOriginStream()) {
                // The 1.0 tip tests the reported curSpeed, while the 0.8 tip tests the speed
                // stored in the video info. Each user flag is cleared once its tip is shown, so a
                // later passive change is not announced as the user's.
                if (curSpeed == 100 && mUserActiveSwitchSpeedTo100) {
                    JuToast.showToast(getContext(), getString(R.string.change_to_normal_speed), 2000);
                    mUserActiveSwitchSpeedTo100 = false;
                } else if (videoView.getVideoInfo().getCurrentSpeed() == 80 && mUserActiveSwitchSpeedTo80 && canShowNormalSpeed80Tip()) {
                    JuToast.showToast(getContext(), getString(R.string.change_to_80_speed), 2000);
                    mUserActiveSwitchSpeedTo80 = false;
                }
            }
            videoView.setRestoreOriginStream(false);
        }
        showVideoPlayTips();
    }

    /**
     * False when the last played resolution was "71" or "91", or Dolby audio was on; otherwise
     * true, including when there is no video view.
     */
    private boolean canShowNormalSpeed80Tip() {
        PlayerVideoView videoView = getVideoView();
        if (videoView != null) {
            String lastPlayResolution = videoView.getLastPlayResolution();
            if (TextUtils.equals(lastPlayResolution, "71") || TextUtils.equals(lastPlayResolution,
                    "91") || videoView.getLastDolbyAudioStatus()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Atmos takes precedence: an Atmos stream marks Atmos support, a plain Dolby stream marks
     * Dolby audio, and a stream with neither changes nothing. Cross-license content that needs a
     * purchase or login is skipped entirely.
     */
    @Override
    public void onDolbyStreamInfoCallback(SpecialStreamInfo dloby) {
        if (dloby == null) {
            return;
        }
        boolean isDolbyAudio = dloby.isDolbyAudio();
        boolean isDolbyAtoms = dloby.isDolbyAudioAtmos();
        LogUtil.i(TAG, "onDolbyStreamInfoCallback isDolbyAudio:", isDolbyAudio, "isDolbyAtoms:", isDolbyAtoms);
        if (isCrossLicenseNeedBuyOrLogin(dloby)) {
            LogUtil.i(TAG, "onDolbyStreamInfoCallback isCrossLicenseVip--");
            return;
        }
        BasePlayInfo playInfo = getPlayInfo();
        if (playInfo != null) {
            if (isDolbyAtoms) {
                playInfo.setSupportDolbyAtoms(true);
                playInfo.setDolbyAudioInfo(dloby);
            } else if (isDolbyAudio) {
                playInfo.setSupportDolbyAudio(true);
                playInfo.setDolbyAudioInfo(dloby);
            }
        }
    }

    /**
     * Only an hdrType greater than 0 marks Dolby picture support and stores the info; 0 or less
     * leaves the play info as it was.
     */
    @Override
    public void onHDRStreamInfoCallback(SpecialStreamInfo hdr) {
        if (hdr == null) {
            return;
        }
        boolean isDolbyVersion = hdr.getHdrType() > 0;

        if (isCrossLicenseNeedBuyOrLogin(hdr)) {
            LogUtil.i(TAG, "isCrossLicenseVip--");
            return;
        }
        BasePlayInfo playInfo = getPlayInfo();
        if (playInfo != null && isDolbyVersion) {
            playInfo.setSupportDolbyPic(isDolbyVersion);
            playInfo.setDolbyPicInfo(hdr);
        }

    }

    /**
     * Same flow as onLanguageSwitched: the toast and the play info update happen only when the
     * reported room id matches the one picked from the menu.
     */
    @Override
    public void onLiveRoomInfoSwitched(LiveRoomInfo liveRoomInfo) {
        LogUtil.i(TAG, "onLiveRoomInfoSwitched--", liveRoomInfo);
        boolean isSuccess = liveRoomSwitched(liveRoomInfo);
        if (isSuccess) {
            String resolution = MdUiResourceManager.getResources(getContext()).getString(R.string.mdex_ui_resolution_changed,
                    liveRoomInfo.getmRoomName());
            JuToast.showToast(getContext(), resolution, 2000);
            BasePlayInfo playInfo = getPlayInfo();
            if (playInfo != null) {
                playInfo.setLiveRoomInfo(liveRoomInfo);
            }
        }
        mLiveRoomInfo = null;//清除标记

    }

    /**
     * FULL_SCREEN and SHORT_FULL_SCREEN both count as full screen for the voice handlers.
     */
    public boolean isFullScreen() {
        return mScreenStatus == StatusManager.ScreenStatus.FULL_SCREEN || mScreenStatus == StatusManager.ScreenStatus.SHORT_FULL_SCREEN;
    }

    public boolean isShortScreen() {
        return mScreenStatus == StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN || mScreenStatus == StatusManager.ScreenStatus.SHORT_SMALL_SCREEN;
    }

    public boolean isPipScreen() {
        return mScreenStatus == StatusManager.ScreenStatus.PIP_SMALL_SCREEN;
    }

    public StatusManager.ScreenStatus getScreenStatus() {
        return mScreenStatus;
    }

    @Override
    public void showInteractMessage(String title, String message) {

    }

    @Override
    public void onPlayerReseted() {
    }

    @Override
    public void onPlayerResetStarted() {
    }

    @Override
    public void onStarInfoSwitched(StarInfoPosition starInfo) {
    }

    @Override
    public void onJustSeeHimClick(StarInfoPosition starInfo, String starId, int index) {
    }

    @Override
    public void onPlayerReleased() {

    }

    @Override
    public void onPlayerReleaseStarted() {
    }

    @Override
    public void onMidADAdvanceDownCount(int downCount) {
    }

    @Override
    public void onPriceBack(int price) {
    }

    @Override
    public void onItemSelect(int index) {
    }

    @Override
    public void onFitnessFrameReady() {
    }

    @Override
    public void onFitnessReport(FitnessUrlInfo info) {
    }

    /**
     * 显示播放时流状态变化提示：分辨率，帧美，杜比音频，杜比视频，速度
     */
    private void showVideoPlayTips() {
        // Speed-related handling runs first; when it reports the change as handled, the separate
        // resolution, Dolby picture and Dolby audio tips are skipped. The change flags are reset
        // afterwards either way, so the same change is not announced twice.
        PlayerVideoView videoView = getVideoView();
        if (videoView != null && videoView.canShowStreamChangeTips()) {
            if (!dealSpeedPlayOptimize()) {
                showResolutionChangedTip();
                showDolbyPicChangeTip();
                showDolbyAudioChangeTip();
            }
            videoView.resetStreamChangeStatus();
        }

    }

    /**
     * 处理流速切换提示
     */
    public boolean dealSpeedPlayOptimize() {
        // Returns true when it has dealt with the change itself, telling showVideoPlayTips not to
        // show separate tips. It only acts when the video uses the new speed model, the speed
        // changed, and at least one of resolution, Dolby picture or Dolby audio also changed.
        PlayerVideoView videoView = getVideoView();
        if (videoView == null || videoView.getVideoInfo() == null) {
            LogUtil.e(TAG, "videoView == null || videoView.getVideoInfo() == null");
            return false;
        }
        if (!needToDealSpeedPlayOptimize(videoView)) {
            return false;
        }
        BasePlayInfo videoInfo = videoView.getVideoInfo();
        Stream mCurrentStream = videoInfo.getCurrentStream(videoInfo.getResolution());
        // A missing stream is treated as having a maximum speed of 100, that is 1.0.
        int maxSpeed = mCurrentStream != null ? mCurrentStream.speedMax : 100;

        // A drop to 1.0 that the user did not choose is handled like a passive stream switch. When
        // the user chose 1.0, one toast lists the streams now active, taking titles from the
        // current side (false).
        if (videoView.isSpeedSwitchedToOne()) {
            if (!mUserActiveSwitchSpeedTo100) {
                LogUtil.i(TAG, "dealSpeedPlayOptimize, passive speed switch to 1.0");
                dealStreamAndSpeedSwitched(videoView);
            } else {//用户主动切换到1.0
                String tip = getStreamAndSpeedChangedToOneTipString(getResolutionTitle(false), getDolbyPicTitle(false), getDolbyAudioTitle(false));
                JuToast.showToast(getContext(), tip, 3500);
                mUserActiveSwitchSpeedTo100 = false;
            }
        } else if (videoView.isSpeedSwitchedTo80() && mUserActiveSwitchSpeedTo80 && canShowNormalSpeed80Tip()) {
            String tip = getStreamAndSpeedChangedToOneTipString(getResolutionTitle(false), getDolbyPicTitle(false), getDolbyAudioTitle(false));
            JuToast.showToast(getContext(), tip, 3500);
        }
        //被动降低到最大倍速
        else if (videoInfo.getCurrentSpeed() == maxSpeed && videoView.isSpeedReduce()) {
            LogUtil.i(TAG, "dealSpeedPlayOptimize, passive speed switch to maxSpeed");
            dealStreamAndSpeedSwitched(videoView);
        } else if (TextUtils.isEmpty(mReadyToResolution) || !videoView.isSpeedUp()) {
            dealSpeedAndStreamChanged(videoView);
        } else {
            return false;
        }
        mUserActiveSwitchSpeedTo80 = false;
        return true;
    }

    /**
     * 是否需要处理流速切换提示
     */
    private boolean needToDealSpeedPlayOptimize(PlayerVideoView videoView) {
        if (videoView == null || videoView.getVideoInfo() == null) {
            LogUtil.e(TAG, "videoView == null || videoView.getVideoInfo() == null");
            return false;
        }
        if (!videoView.getVideoInfo().isSupportNewSpeed()) {
            return false;
        }
        if (!videoView.isSpeedSwitched()) {
            return false;
        }
        if (!videoView.isResolutionSwitched() && !videoView.isDolbyPicSwitched() && !videoView.isDolbyAudioSwitched()) {
            return false;
        }
        return true;
    }


    /**
     * @desc 倍速和流同时改变的情况
     */
    private void dealSpeedAndStreamChanged(PlayerVideoView videoView) {
        // Titles come from the last-played side (true), meaning the streams that were closed. When
        // all three are empty, dealTipEmptyException shows a speed-only toast instead.
        if (videoView == null) {
            return;
        }
        LogUtil.i(TAG, "dealSpeedPlayOptimize, user active speed switch");
        String resolutionTitle = getResolutionTitle(true);
        String dolbyPicTitle = getDolbyPicTitle(true);
        String dolbyAudioTitle = getDolbyAudioTitle(true);
        if (!dealTipEmptyException(videoView.getVideoInfo(), resolutionTitle, dolbyPicTitle, dolbyAudioTitle)) {
            String tip = getStreamAndSpeedChangedTipString(resolutionTitle, dolbyPicTitle, dolbyAudioTitle);
            JuToast.showToast(getContext(), tip, 5000);
        }
    }

    /**
     * @desc 被动对流做切换处理
     */
    private void dealStreamAndSpeedSwitched(PlayerVideoView videoView) {
        // Only one tip is shown, in priority order: Dolby picture, then resolution, then Dolby
        // audio.
        if (videoView == null) {
            LogUtil.e(TAG, "dealStreamAndSpeedSwitched, videoView is null");
            return;
        }
        if (videoView.isDolbyPicSwitched()) {
            dealDolbyPicSwitched(videoView);
        } else if (videoView.isResolutionSwitched()) {
            showResolutionChangedTip();
        } else if (videoView.isDolbyAudioSwitched()) {
            showDolbyAudioChangeTip();
        }
    }

    /**
     * When the Dolby picture tip path ran (any play info exists) nothing more happens. Otherwise a
     * resolution tip is shown if the resolution also switched.
     */
    private void dealDolbyPicSwitched(PlayerVideoView videoView) {
        if (videoView == null || showDolbyPicChangeTip()) {
            return;
        }
        if (videoView.isResolutionSwitched()) {
            showResolutionChangedTip();
        }
    }

    /**
     * Returns "" when all three titles are empty; otherwise a fixed prefix followed by the
     * non-empty titles joined with "、", for example "<prefix>A、B" when only the resolution and
     * Dolby audio titles are set.
     */
    private String getStreamAndSpeedChangedTipString(String resolutionTitle, String dolbyPicTitle, String dolbyAudioTitle) {
        if (TextUtils.isEmpty(resolutionTitle) && TextUtils.isEmpty(dolbyPicTitle) && TextUtils.isEmpty(dolbyAudioTitle)) {
            return "";
        }
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(resolutionTitle)) {
            list.add(resolutionTitle);
        }
        if (!TextUtils.isEmpty(dolbyPicTitle)) {
            list.add(dolbyPicTitle);
        }
        if (!TextUtils.isEmpty(dolbyAudioTitle)) {
            list.add(dolbyAudioTitle);
        }
        return getString(R.string.speed_changed_with_close_stream) + TextUtils.join("、", list);
    }

    /**
     * Same joining as above, but the prefix depends on whether the player switched to 1.0 or to
     * 0.8. With neither, or with no video view, the result is "".
     */
    private String getStreamAndSpeedChangedToOneTipString(String resolutionTitle, String dolbyPicTitle, String dolbyAudioTitle) {
        if (TextUtils.isEmpty(resolutionTitle) && TextUtils.isEmpty(dolbyPicTitle) && TextUtils.isEmpty(dolbyAudioTitle)) {
            return "";
        }
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(resolutionTitle)) {
            list.add(resolutionTitle);
        }
        if (!TextUtils.isEmpty(dolbyPicTitle)) {
            list.add(dolbyPicTitle);
        }
        if (!TextUtils.isEmpty(dolbyAudioTitle)) {
            list.add(dolbyAudioTitle);
        }
        PlayerVideoView videoView = getVideoView();
        if (videoView != null) {
            if (videoView.isSpeedSwitchedToOne()) {
                return getString(R.string.sv_speed_changed_to_one_with_close_stream) + TextUtils.join("、", list);
            } else if (videoView.isSpeedSwitchedTo80()) {
                return getString(R.string.sv_speed_changed_to_80_with_close_stream) + TextUtils.join("、", list);
            }
        }
        return "";
    }

    /**
     * Returns "" when the last and current resolutions are equal, since then nothing changed.
     * isFromLastPlay picks which of the two is named. "121" is titled through getFrameBeautyTitle,
     * and "81" and "61" are then overridden with fixed resolution_zreal and resolution_8K strings.
     */
    private String getResolutionTitle(boolean isFromLastPlay) {
        PlayerVideoView videoView = getVideoView();
        String resolutionTitle;
        if (videoView == null || videoView.getVideoInfo() == null) {
            LogUtil.e(TAG, "getResolutionTitle failed");
            return "";
        }
        BasePlayInfo videoInfo = videoView.getVideoInfo();
        String lastPlayResolution = videoView.getLastPlayResolution();
        String curResolution = videoInfo.getResolution();
        if (TextUtils.equals(lastPlayResolution, curResolution)) {
            LogUtil.i(TAG, "lastPlayResolution is equals with curResolution");
            return "";
        }

        String resolution = isFromLastPlay ? lastPlayResolution : curResolution;
        if (TextUtils.equals(resolution, "121")) {
            resolutionTitle = getFrameBeautyTitle(videoInfo, resolution);
        } else {
            resolutionTitle = PlayerUtil.getResolutionText(getContext(), resolution);
        }
        if (TextUtils.equals(resolution, "81")) {
            resolutionTitle = getString(R.string.resolution_zreal);
        } else if (TextUtils.equals(resolution, "61")) {
            resolutionTitle = getString(R.string.resolution_8K);
        }
        return resolutionTitle;
    }

    /**
     * Non-empty only when Dolby picture info exists, the chosen resolution is not "91" and the
     * player reports a Dolby picture switch. hdrType 1, 2 and 3 map to the three string resources;
     * any other type gives "".
     */
    private String getDolbyPicTitle(boolean isFromLastPlay) {
        String dolbyPicTitle = "";
        PlayerVideoView videoView = getVideoView();
        BasePlayInfo playInfo = getPlayInfo();
        if (videoView != null && playInfo != null && playInfo.getDolbyPicInfo() != null) {
            String resolution = isFromLastPlay ? videoView.getLastPlayResolution() : playInfo.getResolution();
            if (TextUtils.equals(resolution, "91")) {
                return "";
            }
            int type = playInfo.getDolbyPicInfo().getHdrType();
            if (getVideoView() != null && getVideoView().isDolbyPicSwitched()) {
                switch (type) {
                    case 1:
                        dolbyPicTitle = getString(R.string.resolution_pic_dolby_version);
                        break;
                    case 2:
                        dolbyPicTitle = getString(R.string.resolution_pic_dolby_HDR);
                        break;
                    case 3:
                        dolbyPicTitle = getString(R.string.resolution_pic_dolby_SDR);
                        break;
                }
            }
        }
        return dolbyPicTitle;
    }

    /**
     * Returns "" for resolution "71" or "91" on the chosen side. As a side effect it records the
     * current stream's dolby flag in isDolbyAudioResolution. The Atmos or plain Dolby title is
     * returned only when the player reports a Dolby audio switch.
     */
    private String getDolbyAudioTitle(boolean isFromLastPlay) {
        PlayerVideoView videoView = getVideoView();
        if (videoView != null && videoView.getVideoInfo() != null) {
            BasePlayInfo videoInfo = videoView.getVideoInfo();
            String resolution = isFromLastPlay ? videoView.getLastPlayResolution() : videoInfo.getResolution();
            if (TextUtils.equals(resolution, "71") || TextUtils.equals(resolution, "91")) {
                return "";
            }
        }
        Stream mCurrentStream = getCurrentStream();
        BasePlayInfo playInfo = getPlayInfo();
        if (playInfo == null || mCurrentStream == null) {
            LogUtil.e(TAG, "showDolbyAudioChangeTip failed, null playInfo");
            isDolbyAudioResolution = false;
            return "";
        }
        isDolbyAudioResolution = mCurrentStream.dolby;
        String dolbyAudioTitle = getString(playInfo.isSupportDolbyAtoms() ? R.string.resolution_dolby_atoms : R.string.resolution_dolby_audio);
        if (getVideoView() != null && getVideoView().isDolbyAudioSwitched()) {
            return dolbyAudioTitle;
        }
        return "";
    }

    /**
     * Fallback for when no stream title is available. Example: speed 150 gives the change-to text,
     * then "1.5", then the unit. At high quality with speed above 100 it appends the close-speed
     * suggestion and lengthens the toast to 5000 ms. It returns true whenever all titles are
     * empty, even when video info is null and no toast is shown.
     */
    private boolean dealTipEmptyException(BasePlayInfo videoInfo, String resolutionTitle, String dolbyPicTitle, String dolbyAudioTitle) {
        if (TextUtils.isEmpty(resolutionTitle) && TextUtils.isEmpty(dolbyPicTitle) && TextUtils.isEmpty(dolbyAudioTitle)) {
            LogUtil.e(TAG, "dealSpeedPlayOptimize resolutionTitle dolbyPicTitle dolbyAudioTitle all empty");
            //极端情况下resolutionTitle，dolbyPicTitle，dolbyAudioTitle都为空的异常情况提示
            if (videoInfo != null) {
                int currentSpeed = videoInfo.getCurrentSpeed();
                StringBuilder sb = new StringBuilder();
                sb.append(getString(R.string.change_to_speek));
                sb.append((float) currentSpeed / 100);
                sb.append(getString(R.string.speek_unit_speed));
                int mDuration = 2000;
                if (isHighQualityPlay(videoInfo) && currentSpeed > 100) {
                    LogUtil.d(TAG, "dealTipEmptyException isHighQualityPlay");
                    sb.append("，");
                    sb.append(getString(R.string.close_speed_play_suggestion));
                    mDuration = 5000;
                }
                JuToast.showToast(getContext(), sb.toString(), mDuration);
            }
            return true;
        }
        return false;
    }

    private void showResolutionChangedTip() {
        if (TextUtils.isEmpty(mReadyToResolution)) {//清晰度变更
            LogUtil.e(TAG, "showResolutionChangedTip failed,null mReadyToResolution");
            return;
        }
        String tip = "";
        PlayerVideoView videoView = getVideoView();
        if (videoView == null || videoView.getVideoInfo() == null) {
            LogUtil.e(TAG, "showResolutionChangedTip failed");
            mReadyToResolution = null;
            return;
        }
        // The resolution is compared as text here and as a number further down, so it must hold
        // digits.
        boolean isFrameBeautyTip = TextUtils.equals(mReadyToResolution, "121");
        BasePlayInfo videoInfo = videoView.getVideoInfo();
        String curResolution = videoInfo.getResolution();
        // A tip is shown only when the resolution now playing equals the pending one; otherwise
        // the pending value is simply dropped at the end.
        boolean switchOption = TextUtils.equals(mReadyToResolution, curResolution);
        boolean isSpeedPlay = videoInfo.getCurrentSpeed() > 100;
        LogUtil.i(TAG, "showResolutionChangedTip:", mReadyToResolution, "curRes:", curResolution, "isSpeedPlay:", isSpeedPlay);
        String resolution = "";
        if (switchOption) {
            resolution = isFrameBeautyTip ? getFrameBeautyTitle(videoInfo) : PlayerUtil.getResolutionText(getContext(), mReadyToResolution);
            // Numeric comparison against 51: for example "61" gives true and "41" gives false. The
            // result decides both the speed wording and whether showStreamChangeTips adds its
            // speed-exit text.
            boolean isHighResolution = Integer.parseInt(curResolution) >= Integer.parseInt("51");
            if (TextUtils.equals(mReadyToResolution, "81")) {
                tip = getString(isSpeedPlay ? R.string.resolution_zreal_changed_with_speed : R.string.resolution_zreal_changed);
            } else if (TextUtils.equals(mReadyToResolution, "61")) {
                tip = getString(isSpeedPlay ? R.string.resolution_changed_8k_with_speed : R.string.resolution_changed_8k);
            } else {
                // In the generic branch a speed above 100 gets the with-speed wording only at a
                // high resolution; "81" and "61" use their own tips whatever the resolution.
                isSpeedPlay &= isHighResolution;
                tip = getString(isSpeedPlay ? R.string.mdex_ui_resolution_changed_with_speed : R.string.mdex_ui_resolution_changed, resolution);
            }
            showStreamChangeTips(resolution, tip, isHighResolution, isSpeedPlay);
        }
        mReadyToResolution = null;
    }

    /**
     * Looks up the stream for the pending resolution; streamBrand 2 selects the max frame-beauty
     * title.
     */
    private String getFrameBeautyTitle(BasePlayInfo videoInfo) {
        boolean isFrameBeautyTipMax = videoInfo != null && videoInfo.getCurrentStream(mReadyToResolution).streamBrand == 2;
        return getString(isFrameBeautyTipMax ? R.string.resolution_frame_beauty_max : R.string.resolution_frame_beauty);
    }

    /**
     * Returns "" when video info, the resolution or its stream is missing; otherwise streamBrand 2
     * selects the max title.
     */
    private String getFrameBeautyTitle(BasePlayInfo videoInfo, String resolution) {
        if (videoInfo == null || TextUtils.isEmpty(resolution) || videoInfo.getCurrentStream(resolution) == null) {
            LogUtil.e(TAG, "getFrameBeautyTitle failed,null videoInfo or null resolution or videoInfo.getCurrentStream(resolution) null");
            return "";
        }
        boolean isFrameBeautyTipMax = videoInfo != null && videoInfo.getCurrentStream(resolution).streamBrand == 2;
        return getString(isFrameBeautyTipMax ? R.string.resolution_frame_beauty_max : R.string.resolution_frame_beauty);
    }

    /**
     * The tip given here may be replaced: when switchOption is true and the user had been playing
     * at speed, the text mentions the speed being capped or closed. Display time is 5000 ms for
     * any speed-related tip and 2000 ms otherwise. An empty tip shows nothing.
     */
    private void showStreamChangeTips(String streamTitle, String tip, boolean switchOption, boolean isSpeedPlay) {
        LogUtil.d(TAG, "showStreamChangeTips resolutionTitle:", streamTitle, "tip:", tip, "switchOption:", switchOption);

        int mDuration = isSpeedPlay ? 5000 : 2000;

        if (switchOption) {//流切换成功后，若之前倍速播放，需要提示已退出倍速播放
            int maxSpeed;
            PlayerVideoView videoView = getVideoView();
            if (videoView != null && videoView.getVideoInfo() != null && videoView.getVideoInfo().isSupportNewSpeed() && videoView.isSpeedSwitched()) {
                BasePlayInfo videoInfo = videoView.getVideoInfo();
                Stream mCurrentStream = videoInfo.getCurrentStream(videoInfo.getResolution());
                maxSpeed = mCurrentStream != null ? mCurrentStream.speedMax : 100;
                // Example: speedMax 150, current speed 150 and a reported reduction give the
                // max-speed text with "1.5". A stream limited to 100 never uses this text.
                if (maxSpeed != 100 && videoInfo.getCurrentSpeed() == maxSpeed && videoView.isSpeedReduce()) {
                    tip = getString(R.string.resolution_changed_with_max_speed_new, streamTitle, String.valueOf((float) maxSpeed / 100));
                } else if (hasClosedSpeedPlay()) {
                    tip = getString(R.string.resolution_changed_with_close_speed_new, streamTitle);
                }
                mDuration = 5000;
            } else if (hasClosedSpeedPlay()) {
                tip = getString(R.string.resolution_changed_with_close_speed, streamTitle);
                mDuration = 5000;
            }
        }

        if (!TextUtils.isEmpty(tip)) {
            JuToast.showToast(getContext(), tip, mDuration);
        }
    }

    /**
     * Old speed model: true when the last speed was not 100 and the current stream offers at most
     * one speed (a null list counts). New speed model: true when the player switched back to 1.0.
     * Missing view or info gives false.
     */
    private boolean hasClosedSpeedPlay() {
        PlayerVideoView videoView = getVideoView();
        if (videoView != null) {
            BasePlayInfo videoInfo = videoView.getVideoInfo();
            if (videoInfo != null) {
                if (!videoInfo.isSupportNewSpeed()) {
                    int[] speedSupportList = videoInfo.getSpeedSupportList();
                    int lastPlaySpeed = videoView.getLastPlaySpeed();
                    boolean notSupportSpeed = speedSupportList == null || speedSupportList.length <= 1;
                    LogUtil.d(TAG, "hasClosedSpeedPlay notSupportSpeed:", notSupportSpeed, "lastPlaySpeed:", lastPlaySpeed);
                    return lastPlaySpeed != 100 && notSupportSpeed;
                } else {
                    return videoView.isSpeedSwitchedToOne();
                }
            }
        }
        return false;
    }

    public void setProductCode(String mProductCode) {
        this.mProductCode = mProductCode;
    }

    public void setReadyResolution(String readyResolution) {
        this.mReadyToResolution = readyResolution;
    }

    private void showDolbyAudioChangeTip() {
        if (mDolbyAudioPlaySetInfo == null) {
            LogUtil.e(TAG, "showDolbyAudioChangeTip failed,null mDolbyAudioPlaySetInfo");
            return;
        }
        Stream mCurrentStream = getCurrentStream();
        BasePlayInfo playInfo = getPlayInfo();
        if (playInfo == null || mCurrentStream == null) {
            LogUtil.e(TAG, "showDolbyAudioChangeTip failed, null playInfo");
            isDolbyAudioResolution = false;
            mDolbyAudioPlaySetInfo = null;
            return;
        }
        isDolbyAudioResolution = mCurrentStream.dolby;
        // Opening Dolby audio produces a tip only when play info confirms it is set, and only that
        // case counts as a switch for showStreamChangeTips. Closing always produces the close tip,
        // with no speed text.
        boolean isDolbyAudio = mDolbyAudioPlaySetInfo.isDolbyAudio();
        boolean isDolbyAtoms = playInfo.isSupportDolbyAtoms();
        boolean dolbyAudioSet = playInfo.isDolbyAudioSet();
        boolean switchOption = false;
        String tip = "";
        String title = getString(isDolbyAtoms ? R.string.resolution_dolby_atoms : R.string.resolution_dolby_audio);
        LogUtil.d(TAG, "showDolbyAudioChangeTip dolbyAudioSet:", dolbyAudioSet, "isDolbyAudio:", isDolbyAudio);
        if (isDolbyAudio) {
            if (dolbyAudioSet) {
                switchOption = true;
                tip = getString(R.string.mdex_ui_dolby_audio_open_success, title);
            }
        } else {
            tip = getString(R.string.mdex_ui_dolby_audio_close_success, title);
        }
        showStreamChangeTips(title, tip, switchOption, false);
        mDolbyAudioPlaySetInfo = null;
    }


    /**
     * Returns true whenever play info exists, even if the resulting tip is empty;
     * dealDolbyPicSwitched uses that to skip the resolution tip. An empty main title leaves the
     * pending info in place and returns false.
     */
    private boolean showDolbyPicChangeTip() {
        if (mDolbyPicPlaySetInfo == null || TextUtils.isEmpty(mDolbyPicPlaySetInfo.getMainTitle())) {
            LogUtil.e(TAG, "showDolbyPicChangeTip failed,null mDolbyPicPlaySetInfo");
            return false;
        }
        boolean switchOption = false;
        String tip = "";
        BasePlayInfo playInfo = getPlayInfo();
        boolean isShow = playInfo != null;
        if (isShow) {
            String title = mDolbyPicPlaySetInfo.getMainTitle();
            boolean isHDR = mDolbyPicPlaySetInfo != null && mDolbyPicPlaySetInfo.isDolbyPic();
            boolean dolbyPicSet = playInfo.isDolbyPicSet();
            boolean isSpeedPlay = playInfo.getCurrentSpeed() > 100;
            LogUtil.d(TAG, "showDolbyPicChangeTip dolbyPicSet:", dolbyPicSet, "isHDR:", isHDR, "isSpeedPlay:", isSpeedPlay, "mainTitle:", title);
            // Turning HDR off forces the plain wording and a 2000 ms toast; turning it on uses the
            // with-speed wording when the speed is above 100.
            if (isHDR) {
                if (dolbyPicSet) {
                    switchOption = true;
                    tip = getString(isSpeedPlay ? R.string.mdex_ui_hdr_open_success_with_speed : R.string.mdex_ui_hdr_open_success, title);
                }
            } else {
                tip = getString(R.string.mdex_ui_hdr_close_success, title);
                isSpeedPlay = false;
            }
            showStreamChangeTips(title, tip, switchOption, isSpeedPlay);
        }
        mDolbyPicPlaySetInfo = null;
        return isShow;
    }

    /**
     * 是否是提供跨授权服务的vip，如果是需要进行登录或购买判断
     */
    private boolean isCrossLicenseNeedBuyOrLogin(SpecialStreamInfo dolby) {
        // True only for a cross-license vendor whose stream level is above 0; such streams are not
        // recorded as supported by the Dolby and HDR callbacks.
        BasePlayInfo playInfo = getPlayInfo();
        return (playInfo != null && dolby != null) && (PlayerExtensionUtils.isCrossLicense(playInfo.getVendorId()) && dolby.getLevel() > 0);
    }

    @Override
    public void onSeekPreviewInfoReady(ISeekPreviewController controller, SeekPreviewInfo seekPreviewInfo) {
        LogUtil.d(TAG, "seekPreviewInfo:", seekPreviewInfo);
        mSeekPreviewInfo = seekPreviewInfo;
    }

    @Override
    public void onSeriesClick(int position) {

    }

    //=============================================播放器菜单回调=======================================================

    @Override
    public void menuItemDanmuLocationClick(int location) {
    }

    @Override
    public void menuItemDisplaySizeClick(Config.DisplaySize screen) {
        changeDisplaySize(screen);
    }

    @Override
    public void menuItemPlayCropClick(Config.PlayCrop crop) {
        changePlayCrop(crop);
    }

    @Override
    public void menuItemDolbyAudioClick(PlaySetInfo playSetInfo) {
    }

    /**
     * A null click is ignored, so an earlier pending setting is kept.
     */
    @Override
    public void menuItemDolbyPicClick(PlaySetInfo playSetInfo) {
        if (playSetInfo == null) {
            return;
        }
        mDolbyPicPlaySetInfo = playSetInfo;
    }

    /**
     * Returns the loop state that is actually accepted. During preview, turning loop on is refused
     * with a toast and false is returned; turning it off is always accepted.
     */
    @Override
    public boolean menuItemPlayLoopClick(boolean status) {
        PlayerVideoView innerView = getVideoView();
        if (innerView != null && innerView.isPreview() && status) {
            JuToast.showToast(getContext(), MdUiResourceManager.getResources(getContext())
                    .getString(R.string.mdex_ui_play_not_support_loop), 2000);
            return false;
        }
        if (status) {
            JuToast.showToast(getContext(), MdUiResourceManager.getResources(getContext())
                    .getString(R.string.mdex_ui_play_open_loop), 2000);
        } else {
            JuToast.showToast(getContext(), MdUiResourceManager.getResources(getContext())
                    .getString(R.string.mdex_ui_play_close_loop), 2000);
        }
        return status;
    }

    /**
     * Only records the choice for onLiveRoomInfoSwitched to compare; a null value clears any
     * earlier choice.
     */
    @Override
    public void menuItemLiveRoomClick(LiveRoomInfo liveRoomInfo) {
        mLiveRoomInfo = liveRoomInfo;

    }

    @Override
    public void menuItemRelayServiceClick() {
    }

    @Override
    public void menuItemSingleSetClick(boolean isSelect) {
    }

    @Override
    public void menuItemXDRClick(boolean status) {
    }

    /**
     * The broadcast is sent 500 ms later through mBaseHandler. A posted Runnable is run directly
     * and does not go through the mParentDestory check in handleMessage. A null status sends
     * nothing.
     */
    @Override
    public void menuItemTusouClick(StatusManager.PlaySetStatus playSetStatus) {
        if (playSetStatus != null) {
            Runnable sendTusouBroadRunnable = new Runnable() {
                @Override
                public void run() {
                    PlayerExtensionUtils.sendbroadcast(getContext(), playSetStatus);
                }
            };
            mBaseHandler.postDelayed(sendTusouBroadRunnable, TUSOU_DELAY_TIME);
        }
    }

    @Override
    public void menuItemWeiboShareClick() {
    }

    @Override
    public void menuItemMenuKeyClick() {
    }

    @Override
    public void dismissMenuDelay() {
    }

    @Override
    public void dismissMenu() {
    }

    @Override
    public void menuItemResolutionClick(String resolution) {
    }

    @Override
    public void itemOpenOrCloseClick(StatusManager.PlaySetStatus openOrClose, boolean isOn, int position) {
    }

    @Override
    public void menuItemSpeedClick(int selectedSpeed) {
        // Both user-switch flags are cleared first, so only this click can set them again at the
        // end.
        LogUtil.i(TAG, "menuItemSpeedClick speed:", selectedSpeed);
        int mDuration = 2000;
        mUserActiveSwitchSpeedTo100 = false;
        mUserActiveSwitchSpeedTo80 = false;
        PlayerVideoView videoView = getVideoView();
        if (videoView != null) {
            if (videoView.getPlayInfo() == null) {
                return;
            }
            // Records the resolution and Dolby states from before the change;
            // getResolutionTitle(true) and the other titles later read them to name the streams
            // that were closed.
            videoView.resetSpeedChangeStatus();
            StringBuilder sb = new StringBuilder();
            BasePlayInfo videoInfo = videoView.getPlayInfo();
            Stream currentStream = videoInfo.getCurrentStream(videoInfo.getResolution());
            videoView.setLastPlayResolution(videoInfo.getResolution());
            videoView.setLastDolbyPicStatus(videoInfo.isDolbyPicSet());
            videoView.setLastDolbyAudioStatus(videoInfo.isDolbyAudioSet());
            int preSpeed = videoInfo.getCurrentSpeed();
            // Example: current 100, selecting 150 at resolution "61". A successful change builds
            // the change-to text with "1.5" and, since that is high quality, appends the
            // close-speed suggestion for 5000 ms. Selecting the current speed gives the already-is
            // text instead.
            if (preSpeed == selectedSpeed) {
                sb.append(getString(R.string.already_is_speek));
                sb.append((float) selectedSpeed / 100);
                sb.append(getString(R.string.speek_unit_speed));
            } else {
                if (videoView.changeSpeed(selectedSpeed)) {
                    sb.append(getString(R.string.change_to_speek));
                    sb.append((float) selectedSpeed / 100);
                    sb.append(getString(R.string.speek_unit_speed));
                    if (isHighQualityPlay(videoInfo) && selectedSpeed > 100) {
                        LogUtil.i(TAG, "menuItemSpeedClick isHighQualityPlay");
                        sb.append("，");
                        sb.append(getString(R.string.close_speed_play_suggestion));
                        mDuration = 5000;
                    }
                }
            }

            // On the new speed model with a real change, the toast appears only if the stream
            // supports speed, its speedMax reaches the selection, and the selection is not 100 or
            // 80. Those two are announced later, through the user flags, by updateSpeed or
            // dealSpeedPlayOptimize.
            boolean needToShow = (preSpeed != selectedSpeed) && videoInfo.isSupportNewSpeed();
            if (!needToShow) {
                JuToast.showToast(getContext(), sb.toString(), mDuration);
            } else if (currentStream != null) {
                if (currentStream.isSupportSpeed && currentStream.speedMax >= selectedSpeed && !isNotNeedShowToastSpeedByClick(
                        selectedSpeed)) {
                    JuToast.showToast(getContext(), sb.toString(), mDuration);
                }
            }

            setUserClickSpeedStatus(selectedSpeed, preSpeed);
        }
    }

    private boolean isNotNeedShowToastSpeedByClick(int UiSpeed) {
        return UiSpeed == 100 || UiSpeed == 80;
    }

    private void setUserClickSpeedStatus(int selectedSpeed, int preSpeed) {
        if (preSpeed != selectedSpeed) {
            if (selectedSpeed == 100) {
                mUserActiveSwitchSpeedTo100 = true;
            } else if (selectedSpeed == 80) {
                mUserActiveSwitchSpeedTo80 = true;
            }
        }
    }

    /**
     * Example: resolution "61" is 61 >= 51, so the result is true; resolution "41" with mHdrType 2
     * is also true through HDR. The resolution must be numeric for parseInt.
     */
    private boolean isHighQualityPlay(BasePlayInfo videoInfo) {
        boolean result = false;
        if (videoInfo == null) {
            return result;
        }
        String curResolution = videoInfo.getResolution();
        boolean is51Resolution = Integer.parseInt(curResolution) >= Integer.parseInt("51");
        boolean isHDR = mHdrType != 0 && mHdrType != -1;
        result = is51Resolution || isHDR;
        LogUtil.d(TAG, "isHighQualityPlay curRes:", curResolution, "mHdrType:", mHdrType);
        return result;
    }

    @Override
    public void menuItemClickShare() {
    }

    @Override
    public void jumpToPay() {
    }

    @Override
    public void updateCollectStatus(boolean isCollected) {
        // The favourite flag on video info is updated before the toast and the listener, so both
        // see the new state.
        if (getVideoView() != null && getVideoView().getVideoInfo() != null) {
            getVideoView().getVideoInfo().setFavorite(isCollected);
        }
        if (!PlayerExtensionUtils.isKidAllVideo(mProductCode) && !"31".equals(mProductCode) && !"36".equals(mProductCode)) {
            if (isCollected) {
                JuToast.showToast(getContext(), MdUiResourceManager.getResources(getContext()).getString(R.string.unite_collected),
                        2000);
            } else {
                JuToast.showToast(getContext(), MdUiResourceManager.getResources(getContext()).getString(R.string.unite_uncollected),
                        2000);
            }
        }
        if (mDataCallBackListener != null) {
            mDataCallBackListener.updateCollectStatus(isCollected);
        }
    }

    /**
     * The choice is always kept as pending, but the player is asked to change only when the code
     * differs from the current one. canchengeLanguage returning true implies play info, and so a
     * video view, exists.
     */
    @Override
    public void menuItemLanguagelick(LanguageInfo languageInfo) {
        LogUtil.i(TAG, "info--", languageInfo);
        mLanguageInfo = languageInfo;
        boolean enableChange = canchengeLanguage(mLanguageInfo);
        if (enableChange) {
            getVideoView().changeLanguage(languageInfo);
        }
    }

    @Override
    public void addPipFragment(TileShowBean bean) {
        if (mSportCallBackListener != null) {
            mSportCallBackListener.addPipFragment(bean);
        }
    }

    /**
     * False while no player data listener is set.
     */
    public boolean isUiQuiting() {
        return mOnPlayerDataListener != null && mOnPlayerDataListener.isUiQuiting();
    }

    //=============================================播放器语音指令回调=======================================================
    @Override
    public boolean respondNextEpisodeAction(VoiceMessage message, Handler handler) {
        return false;
    }

    @Override
    public boolean respondPreviousEpisodeAction(VoiceMessage message, Handler handler) {
        return false;
    }

    @Override
    public boolean respondNextSongAction(VoiceMessage message, Handler handler) {
        return false;
    }

    @Override
    public boolean respondLastSongAction(VoiceMessage message, Handler handler) {
        return false;
    }

    @Override
    public boolean respondForwardAction(VoiceMessage message, Handler handler) {
        return false;
    }

    @Override
    public boolean respondBackwardAction(VoiceMessage message, Handler handler) {
        return false;
    }

    @Override
    public boolean respondPlayOptionAction(VoiceMessage message, Handler handler) {
        return false;
    }

    @Override
    public boolean respondPauseAction(final VoiceMessage voiceMessage, Handler handler) {
        // Returning true means the command was handled. Screening-room and live videos refuse the
        // pause with a toast; an ad gets a toast; a normal playing state past position 0 posts the
        // pause; everything else returns false for other handlers.
        LogUtil.i(TAG, "respondPauseAction()");
        if (PlayerExtensionUtils.isScreeningRoomView(getVideoView()) || PlayerExtensionUtils.isLiveVideo(getVideoView())) {
            JuToast.showToast(getContext(), MdUiResourceManager.getResources(getContext()).getString(R.string.not_support_pause_scene),
                    1);
            return true;
        }
        if (!isFullScreen() || handler == null || getVideoView() == null) {
            LogUtil.i(TAG, "respondPauseAction() isFullScreen is false");
            return false;
        }
        if (getVideoView().isAdPlaying()) {
            LogUtil.i(TAG, "respondPauseAction() is ad playing");
            Context context = getContext();
            JuToast.showToast(context, MdUiResourceManager.getResources(context).getString(R.string.playing_ad), 1);
            return true;
        }
        final StatusManager.Status status = getVideoView().getStatus();
        if (isNormalStatus() && status == StatusManager.Status.PLAYING && getVideoView().getCurrentPosition() > 0) {
            handler.post(new Runnable() {
                @Override
                public void run() {//Runnable内再次判断状态后再操作
                    // State may change before the Runnable runs, so it is checked again. The
                    // status compared here is the one captured before posting; the normal state,
                    // view and position are read afresh.
                    if (isNormalStatus() && status == StatusManager.Status.PLAYING && getVideoView() != null && getVideoView().getCurrentPosition() > 0) {
                        // In preview a centre key press is simulated instead of calling pause
                        // directly.
                        if (getVideoView().isPreview()) {
                            VoiceUtils.simulateKeyEvent(KeyEvent.KEYCODE_DPAD_CENTER);
                        } else {
                            getVideoView().pause();
                            if (getVideoView() != null && getVideoView().getVideoInfo() != null && voiceMessage != null) {
                                // The media id is the program id, or the short media id when the
                                // program id is empty; the same event is then reported through two
                                // channels.
                                String mediaId = "";
                                if (TextUtils.isEmpty(getVideoView().getVideoInfo().getProgramId())) {
                                    mediaId = getVideoView().getVideoInfo().getShortMediaId();
                                } else {
                                    mediaId = getVideoView().getVideoInfo().getProgramId();
                                }
                                MdexReportUtils.report_207004("1", mediaId,
                                        getVideoView().getVideoInfo().getEpisodeId(), "暂停", "3", "4","");
                                LogReportManager.getInstance(getContext()).report_207004(Product.VOD,
                                        mediaId,
                                        getVideoView().getVideoInfo().getEpisodeId(), "暂停", "3", "4","");
                            }
                        }
                    }
                }
            });
        } else {
            return false;
        }
        return true;
    }

    @Override
    public boolean respondPLayAction(final VoiceMessage voiceMessage, Handler handler) {
        LogUtil.i(TAG, "respondPLayAction() ", voiceMessage);
        // Requires full screen, a handler, a message and the normal playback state. Commands with
        // a keyword, a positive episode index, or the last-episode value are left to other
        // handlers by returning false.
        if (!isFullScreen() || handler == null || voiceMessage == null || !isNormalStatus()) {
            return false;
        }
        if (getVideoView() == null) {
            return false;
        }

        int index = voiceMessage.getmEpisodeIndex();
        boolean keyword = TextUtils.isEmpty(voiceMessage.getmKeyword());
        if (keyword && index <= 0 && index != VOICE_LAST_EPISODE) {
            final StatusManager.Status status = getVideoView().getStatus();
            // Already playing returns false. Otherwise true is returned even though the posted
            // Runnable resumes playback only when the status captured before posting was PAUSE.
            if (isNormalStatus() && status == StatusManager.Status.PLAYING && getVideoView().getCurrentPosition() > 0) {
                return false;
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (status == StatusManager.Status.PAUSE && getVideoView() != null) {
                            getVideoView().play();
                            if (getVideoView() != null && getVideoView().getVideoInfo() != null && voiceMessage != null) {
                                String mediaId = "";
                                if (TextUtils.isEmpty(getVideoView().getVideoInfo().getProgramId())) {
                                    mediaId = getVideoView().getVideoInfo().getShortMediaId();
                                } else {
                                    mediaId = getVideoView().getVideoInfo().getProgramId();
                                }
                                MdexReportUtils.report_207004("1", mediaId,
                                        getVideoView().getVideoInfo().getEpisodeId(), "播放", "3", "1","");
                                LogReportManager.getInstance(getContext()).report_207004(Product.VOD,
                                        mediaId,
                                        getVideoView().getVideoInfo().getEpisodeId(), "播放", "3", "1","");
                            }
                        }
                    }
                });
                return true;
            }

        }
        return false;
    }

    @Override
    public boolean respondMenuAction(VoiceMessage message, Handler handler) {
        return false;
    }

    @Override
    public boolean respondReturnAction(VoiceMessage message, Handler handler) {
        return false;
    }

    @Override
    public boolean respondOpenAction(VoiceMessage message, Handler handler) {
        return false;
    }

    @Override
    public boolean respondConfirmAction(VoiceMessage message, Handler handler) {
        return false;
    }

    @Override
    public boolean respondLeftAction(VoiceMessage message, Handler handler) {
        return false;
    }

    @Override
    public boolean respondRightAction(VoiceMessage message, Handler handler) {
        return false;
    }

    @Override
    public boolean respondPreviousLineAction(VoiceMessage message, Handler handler) {
        return false;
    }

    @Override
    public boolean respondNextLineAction(VoiceMessage message, Handler handler) {
        return false;
    }

    @Override
    public boolean respondScreenKeyword(VoiceMessage message, Handler handler) {
        return false;
    }

    @Override
    public boolean respondSkipAction(VoiceMessage message, Handler handler) {
        return false;
    }

    @Override
    public boolean respondPurchaseAction(VoiceMessage message, Handler handler) {
        return false;
    }

    @Override
    public boolean respondVoiceSettingAction(VoiceMessage message, Handler handler) {
        return false;
    }

    @Override
    public boolean respondVoiceEventAction(VoiceMessage voiceMessage, Handler handler) {
        return false;
    }

    @Override
    public boolean respondInvalidEpisodeAction(VoiceMessage message, Handler handler) {
        return false;
    }

    @Override
    public List<String> getVoiceEventKeyList() {
        // Flattens the two-level command list row by row in order; duplicates are kept.
        ArrayList<String> list = new ArrayList<>();
        PlayerConstant.getInstance().getCmdList();
        for (int i = 0; i < PlayerConstant.getInstance().getCmdList().length; i++) {
            String[] cmd = PlayerConstant.getInstance().getCmdList()[i];
            for (int j = 0; j < cmd.length; j++) {
                list.add(cmd[j]);
            }
        }
        return list;
    }

    @Override
    public String getVoiceEventKey() {
        return null;
    }

    @Override
    public void fitnessVideoVoiceChange(int phase, float temp) {

    }


    /**
     * The toast compares against the stored display status ("0" for fit, "1" for full); the new
     * value is recorded after the toast. FIT maps to 0 and every other size to 1.
     */
    public void changeDisplaySize(Config.DisplaySize displaySize) {
        // An unsupported device gets a toast, and the size is neither applied nor recorded.
        if (!DeviceAbility.INFO.isFuncSuport(1)) {
            JuToast.showToast(getContext(), MdUiResourceManager.getResources(getContext()).getString(R.string.not_support_function),
                    2000);
            return;
        }
        PlayerVideoView videoView = getVideoView();
        if (videoView != null) {
            videoView.setDisplaySize(displaySize);
        }
        int displaySizeNum = 0;//fit
        String currentSize = PlayBottomUtils.getDisplayStatus();
        LogUtil.d(TAG, "changeDisplaySize(), currentSize: ", currentSize, ", size: ", displaySize);
        if (displaySize == Config.DisplaySize.FIT) {
            displaySizeNum = 0;
            if (currentSize.equals(String.valueOf(0))) {
                JuToast.showToast(getContext(), MdUiResourceManager.getResources(getContext()).getString(R.string.already_is_fit),
                        2000);
            } else {
                JuToast.showToast(getContext(), MdUiResourceManager.getResources(getContext()).getString(R.string.change_to_fit),
                        2000);
            }
        } else {
            displaySizeNum = 1;//full
            if (currentSize.equals(String.valueOf(1))) {
                JuToast.showToast(getContext(), MdUiResourceManager.getResources(getContext()).getString(R.string.already_is_full),
                        2000);
            } else {
                JuToast.showToast(getContext(), MdUiResourceManager.getResources(getContext()).getString(R.string.change_to_full),
                        2000);
            }
        }
        PlayerExtensionUtils.recordDisplaySize(Integer.toString(displaySizeNum));
    }

    /**
     * SKIP maps to 0 and every other choice to 1. When the stored status already equals that
     * value, only an already toast is shown and nothing is applied or recorded.
     */
    public void changePlayCrop(Config.PlayCrop playCrop) {
        int skipStatus = 0;
        PlayerVideoView videoView = getVideoView();
        int status = PlayBottomUtils.getSkipStatus();
        LogUtil.i(TAG, "changePlayCrop crop:", playCrop, ", lastChoice:", status);
        if (playCrop == Config.PlayCrop.SKIP) {
            if (status == 0) {
                JuToast.showToast(getContext(), MdUiResourceManager.getResources(getContext()).getString(R.string.closed_skip_already),
                        2000);
                return;
            } else {
                skipStatus = 0;
                JuToast.showToast(getContext(), MdUiResourceManager.getResources(getContext()).getString(R.string.closed_skip),
                        2000);
            }
        } else {
            if (1 == status) {
                JuToast.showToast(getContext(), MdUiResourceManager.getResources(getContext()).getString(R.string.open_skip_already),
                        2000);
                return;
            } else {
                JuToast.showToast(getContext(), MdUiResourceManager.getResources(getContext()).getString(R.string.open_skip),
                        2000);
                skipStatus = 1;
            }
        }
        if (videoView != null) {
            videoView.setPlayCrop(playCrop);
        }
        PlayerExtensionUtils.recordPlayCrop(Integer.toString(skipStatus));
    }

    /**
     * True only when a current language is known and the new code is non-empty and different from
     * it.
     */
    public boolean canchengeLanguage(LanguageInfo languageInfo) {
        BasePlayInfo playInfo = getPlayInfo();
        boolean enablechange = false;
        if (playInfo != null && languageInfo != null) {
            LanguageInfo currentLanguageInfo = playInfo.getCurrentLanguage();
            String code = languageInfo.getCode();
            if (currentLanguageInfo != null && !TextUtils.isEmpty(code) && !code.equals(currentLanguageInfo.getCode())) {
                enablechange = true;
            }
        }
        return enablechange;
    }

    /**
     * Same rule as canchengeLanguage, applied to live room ids.
     */
    protected boolean canchangeLiveRoom(LiveRoomInfo liveRoomInfo) {
        BasePlayInfo playInfo = getPlayInfo();
        boolean enablechange = false;
        if (liveRoomInfo != null && playInfo != null) {
            LiveRoomInfo roomInfo = playInfo.getLiveRoomInfo();
            String roomid = liveRoomInfo.getRoomId();
            if (roomInfo != null && !TextUtils.isEmpty(roomid) && !roomid.equals(roomInfo.getRoomId())) {
                enablechange = true;
            }
        }
        return enablechange;
    }

    /**
     * Defaults to true; false only when the preview limit covers a positive duration, for example
     * limit 600 and duration 600. With no video view it stays true.
     */
    protected boolean getRealPreviewStatus() {
        boolean ispre = true;
        PlayerVideoView videoView = getVideoView();
        if (videoView != null) {
            LogUtil.i(TAG, "getPreviewLimit--", videoView.getPreviewLimit());
            if (videoView.getPreviewLimit() >= videoView.getDuration() && videoView.getDuration() > 0) {
                ispre = false;
            }
        }
        return ispre;
    }


    /**
     * These delegating getters return null, false or 0 while no video view or play info exists.
     */
    @Override
    public MediaInfo getMediaInfo() {
        return getVideoView() == null ? null : getVideoView().getMediaInfo();
    }

    @Override
    public boolean isPreview() {
        return getVideoView() != null && getVideoView().isPreview();
    }

    @Override
    public boolean isSeeking() {
        return getVideoView() != null && getVideoView().isSeeking();
    }

    @Override
    public int getPreviewLimit() {
        return getVideoView() == null ? 0 : getVideoView().getPreviewLimit();
    }

    @Override
    public int getHeaderTime() {
        BasePlayInfo playInfo = getPlayInfo();
        return playInfo != null ? playInfo.getHeaderTime() : 0;
    }

    @Override
    public int getTailerTime() {
        BasePlayInfo playInfo = getPlayInfo();
        return playInfo != null ? playInfo.getTailerTime() : 0;
    }

    /**
     * All strings are read through MdUiResourceManager rather than the view's own resources.
     */
    private String getString(int resIdWithParams, String param) {
        return MdUiResourceManager.getResources(getContext()).getString(resIdWithParams, param);
    }

    private String getString(int resIdWithParams, String param, String params2) {
        return MdUiResourceManager.getResources(getContext()).getString(resIdWithParams, param, params2);
    }

    private String getString(int resId) {
        return MdUiResourceManager.getResources(getContext()).getString(resId);
    }

    public void setCallbackListener(IJuDetailPlayerContract.OnPlayerDataListener callbackListener) {
        this.mOnPlayerDataListener = callbackListener;
    }

    private void setBroadCastListener(IJuDetailPlayerContract.OnPlayerBroadCastListener broadCastListener) {
        this.mPlayerBroadCastListener = broadCastListener;
    }

    private void setHallInfoListener(IJuHallDataContract.OnDataHallCallBackListener hallCallBackListener) {
        this.mHallCallBackListener = hallCallBackListener;
    }

    private void setPlayerToolDataListener(IJuDetailPlayerContract.OnPlayerToolDataListener playerToolDataListener) {
        this.mPlayerToolDataListener = playerToolDataListener;
    }

    private void setDataCallBackListenerr(IJuDetailPlayerContract.OnDataCallBackListener dataCallBackListenerr) {
        this.mDataCallBackListener = dataCallBackListenerr;
    }

    private void setLoginOrPayListener(IJuDetailLoginOrPayContract.OnStartLoginOrPayListener loginOrPayListener) {
        this.mStartLoginOrPayListener = loginOrPayListener;
    }

    private void setAdCallbackListener(IJuPlayAdContract.OnPlayAdCallBackListener playAdCallBackListener) {
        this.mPlayAdCallBackListener = playAdCallBackListener;
    }

    public void setFitnessInfoListener(IJuFitnessDataContract.OnFitnessCallBackListener fitnessInfoListener) {
        this.mFitnessCallBackListener = fitnessInfoListener;
    }

    public void setShortQrCodeListener(IJuDetailPlayerContract.OnShortQrCodeListener shortQrCodeListener) {
        this.mQrCodeListener = shortQrCodeListener;
    }

    public void setPlayerRightsReportCallBack(IPlayerRightsReportCallBack mPlayerRightsReportCallBack) {
        this.mPlayerRightsReportCallBack = mPlayerRightsReportCallBack;
    }

    /**
     * A null bundle is ignored and the old listeners are kept. A non-null bundle replaces all
     * eleven listeners, null ones included; the rights-report callback is set separately.
     */
    public void setPlayerListener(PlayerRelatedCallbackInfo info) {
        if (info != null) {
            mCallbackInfo = info;
            setAdCallbackListener(mCallbackInfo.getPlayAdCallBackListener());
            setCallbackListener(mCallbackInfo.getPlayerDataListener());
            setBroadCastListener(mCallbackInfo.getPlayerBroadCastListener());
            setLoginOrPayListener(mCallbackInfo.getLoginOrPayListener());
            setPlayerToolDataListener(mCallbackInfo.getPlayerToolDataListener());
            setDataCallBackListenerr(mCallbackInfo.getDataCallBackListener());
            setHallInfoListener(mCallbackInfo.getHallCallBackListener());
            setFitnessInfoListener(mCallbackInfo.getFitnessInfoListener());
            setSportDataListener(mCallbackInfo.getSportDataCallBackListener());
            setSportCallBackListener(mCallbackInfo.getSportCallBackListener());
            setShortQrCodeListener(mCallbackInfo.getShortQrCodeListener());
        }
    }

    private void setSportCallBackListener(ISportDetailPlayerContract.OnSportCallBackListener mSportCallBackListener) {
        this.mSportCallBackListener = mSportCallBackListener;
    }

    private void setSportDataListener(ISportDetailPlayerContract.OnSportDataCallBackListener mSportDataCallBackListener) {
        this.mSportDataCallBackListener = mSportDataCallBackListener;
    }

    /**
     * Sends a touch from the grid view through this container's own dispatch, so it reaches the
     * same child views.
     */
    public void onGridViewTouch(View view, MotionEvent ev) {
        dispatchTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void closeScreenListen() {

    }

    @Override
    public void setPip(boolean bshow) {

    }

    @Override
    public void showChangeResolutionTip(Stream stream) {

    }

    @Override
    public void showCloseSpeedTip() {

    }

    @Override
    public void showPluginProgress(IPluginProgressCallback.ProgressInfo info) {

    }

    @Override
    public void stopShowPluginProgress() {

    }

    @Override
    public void unSelectCurBottomView() {

    }

    /**
     * This class reports no play rights; any other answer has to come from an override.
     */
    @Override
    public boolean isHavePlayRights(BasePlayInfo videoInfo) {
        return false;
    }

    @Override
    public boolean isCarouselViewFullScreenNotActivity() {
        return false;
    }

    @Override
    public void onEduVideoFirstFrameStart(IPlayerController controller, boolean isScreeningRoom) {

    }

    @Override
    public void onEduVideoStateChanged(IPlayerController controller, int state, ErrorInfo error) {

    }

    @Override
    public void onEduVideoBufferingChanged(IPlayerController controller, boolean start, int duration) {

    }
}

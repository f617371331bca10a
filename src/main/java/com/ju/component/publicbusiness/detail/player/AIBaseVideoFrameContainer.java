/*
 * Hosts an AI detail-page video view inside a full-size child frame and turns player, menu and
 * voice events into toasts, play-info updates and forwarded listener calls. Menu handlers store a
 * pending choice: mLanguageInfo, mLiveRoomInfo, mDolbyPicPlaySetInfo, the user speed flags, and
 * mReadyToResolution through setReadyResolution. The matching player callback later compares the
 * new state with that choice to pick a toast, and usually clears it, so the menu or setter call
 * has to come before the callback. Speed-related stream switches go through dealSpeedPlayOptimize
 * before the default Dolby tips in showVideoPlayTips. Playback errors are handled by posting
 * messages to a main-looper handler. As written here getVideoView() returns null, so every branch
 * that needs the view is skipped until that method is overridden.
 */
package com.ju.component.publicbusiness.detail.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.ju.component.publicbusiness.detail.data.AIPlayerVideoView;
import com.ju.component.publicbusiness.detail.utils.ResourceUtils;
import com.ju.component.publicbusiness.imp.R;
import com.ju.device.ability.DeviceAbility;
import com.ju.feedback.toast.JuToast;
import com.ju.lib.datalayer.sharedpreferences.SharedPreferencesUtils;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceMessage;
import com.ju.lib.voiceinteraction.logic.VoiceUtils;
import com.ju.loginfo.juui_unifiedapp.VoicePlaybackControlLogInfo;
import com.ju.middleware.app.env.MiddlewareEnv;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.Config;
import com.ju.middleware.ui.playbottomview.bean.PlaySetInfo;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.playbottomview.interfaces.IJuDetailPlayerContract;
import com.ju.middleware.ui.playbottomview.interfaces.IJuHallDataContract;
import com.ju.middleware.ui.playbottomview.interfaces.IPlayerMenuListener;
import com.ju.middleware.ui.playbottomview.utils.PlayBottomUtils;
import com.ju.middleware.ui.player.interfaces.IJuDetailLoginOrPayContract;
import com.ju.middleware.ui.player.interfaces.IJuFitnessDataContract;
import com.ju.middleware.ui.player.interfaces.IJuPlayAdContract;
import com.ju.middleware.ui.player.interfaces.IPlayerRightsReportCallBack;
import com.ju.middleware.ui.player.interfaces.ISportDetailPlayerContract;
import com.ju.middleware.ui.player.interfaces.PlayerConstant;
import com.ju.middleware.ui.player.interfaces.PlayerRelatedCallbackInfo;
import com.ju.middleware.ui.player.utils.PlayerExtensionUtils;
import com.ju.middleware.ui.player.utils.PlayerUtil;
import com.ju.middleware.ui.videobottom.callback.VodVideoViewListener;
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

/**
 * Implements the player UI, seek-preview, menu, video-view and touch callback interfaces in one
 * view. Most callbacks are empty hooks, and the rest read state through getVideoView() and the
 * listener fields.
 */
public class AIBaseVideoFrameContainer extends FrameLayout implements IAIPlayerUiCallback, ISeekPreviewCallback,
        IPlayerMenuListener, VodVideoViewListener, View.OnTouchListener{

    /**
     * Log tag shared by every LogUtil call in this class.
     */
    private static final String TAG = "AIBaseVideoFrameContainer2";

    /**
     * Static layout params shared by all instances; initView uses them to make mVideoFrame fill
     * this container, centred.
     */
    private static final FrameLayout.LayoutParams LAYOUT_PARAMS = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);

    /**
     * Episode index that respondPLayAction excludes from its plain "play" case, together with any
     * index above zero.
     */
    public static final int VOICE_LAST_EPISODE = -2;

    /**
     * Delay in milliseconds before menuItemTusouClick sends its broadcast.
     */
    public static final int TUSOU_DELAY_TIME = 500;

    /**
     * The listener fields here are filled together by setPlayerListener, which can also leave any
     * of them null, so every use of one is guarded by a null check.
     */
    protected IJuHallDataContract.OnDataHallCallBackListener mHallCallBackListener;
    protected IJuFitnessDataContract.OnFitnessCallBackListener mFitnessCallBackListener;
    protected IJuDetailPlayerContract.OnPlayerDataListener mOnPlayerDataListener;
    protected PlayerRelatedCallbackInfo mCallbackInfo;
    //当前播放视频的产品码
    protected String mProductCode;
    protected IJuDetailPlayerContract.OnPlayerBroadCastListener mPlayerBroadCastListener;
    protected ISportDetailPlayerContract.OnSportCallBackListener mSportCallBackListener;
    protected IJuPlayAdContract.OnPlayAdCallBackListener mPlayAdCallBackListener;
    protected IJuDetailLoginOrPayContract.OnStartLoginOrPayListener mStartLoginOrPayListener;
    protected IJuDetailPlayerContract.OnPlayerToolDataListener mPlayerToolDataListener;
    protected IJuDetailPlayerContract.OnDataCallBackListener mDataCallBackListener;
    protected IJuDetailPlayerContract.OnShortQrCodeListener mQrCodeListener;
    protected IPlayerRightsReportCallBack mPlayerRightsReportCallBack;
    protected ISportDetailPlayerContract.OnSportDataCallBackListener mSportDataCallBackListener;
    /**
     * Set by onSeekPreviewInfoReady and reset to null by onVideoPreparing when a new play info
     * arrives.
     */
    protected SeekPreviewInfo mSeekPreviewInfo;
    /**
     * Latest Dolby picture menu choice from menuItemDolbyPicClick; showDolbyPicChangeTip reads it,
     * and nothing in this class clears it.
     */
    protected PlaySetInfo mDolbyPicPlaySetInfo;
    /**
     * Read by showDolbyAudioChangeTip, which returns at once while this is null; no method in this
     * class assigns it.
     */
    protected PlaySetInfo mDolbyAudioPlaySetInfo;
    /**
     * Pending language from menuItemLanguagelick. onLanguageSwitched compares the switched
     * language with it and then always clears it.
     */
    protected LanguageInfo mLanguageInfo;
    //是否是杜比音效的分辨率
    protected boolean isDolbyAudioResolution;

    /**
     * Pending live room from menuItemLiveRoomClick. onLiveRoomInfoSwitched compares the switched
     * room with it and then always clears it.
     */
    protected LiveRoomInfo mLiveRoomInfo;
    /**
     * Resolution code stored by setReadyResolution. showResolutionChangedTip and the default
     * branch of showVideoPlayTips set it back to null after they run. While it is set, a speed-up
     * makes dealSpeedPlayOptimize fall back to the default tips.
     */
    protected String mReadyToResolution;
    //当前屏幕状态，如全屏、小屏
    protected StatusManager.ScreenStatus mScreenStatus;

    // 是否用户主动切到1.0倍速，体验优化标记
    private boolean mUserActiveSwitchSpeedTo100 = false;
    // 是否用户主动切到0.8倍速，体验优化标记
    private boolean mUserActiveSwitchSpeedTo80 = false;
    // 是否处理倍速播放优化成功，体验优化标记
    private boolean mDealSpeedPlayOptimizeSuccess = false;
    // 当前分辨率码流的HDR类型
    protected int mHdrType = 0;

    protected boolean mShowPluginProgress = false;
    /**
     * When true, the handler drops every message before its switch; no method in this class sets
     * it.
     */
    protected boolean mParentDestory;

    protected boolean isShowDownKeyTip = true;

    /**
     * Child frame created in initView that fills this container.
     */
    protected FrameLayout mVideoFrame;

    /**
     * Runs on the main looper, so the toasts and the reboot or clear helpers run on the UI thread
     * whatever thread posted the message. onPlayError queues a tip message first and the matching
     * action message 50 ms later.
     */
    protected Handler mBaseHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            LogUtil.i(TAG, "handleMessage mParentDestory is ", mParentDestory);
            Context context = getContext();
            // Messages that arrive after the parent is destroyed, or when the view has no context,
            // do nothing, including the pending release, reboot and clear actions.
            if (mParentDestory || context == null) {
                return;
            }
            switch (msg.what) {
                // Posted 50 ms after MSG_SHOW_ERROR_DRAW_TIP, so the block toast is queued before
                // the Error is thrown on the main thread.
                case MSG_RELEASE_PLAYER_ERROR:
                    // 主动抛出错误以结束当前进程
                    throw new Error("101_10002_0int_");
                case MSG_SHOW_ERROR_DRAW_TIP:
                    // Uses ResourceUtils' context instead of the view's context and passes 1 as
                    // the toast duration, unlike the 2000 used by the other tips.
                    JuToast.showToast(ResourceUtils.getContext(),
                            ResourceUtils.getString(R.string.pub_imp_toast_native_player_block), 1);
                    break;
                case MSG_SHOW_ERROR_REBOOT_TIP:
                    JuToast.showToast(context,
                            ResourceUtils.getString(R.string.pub_imp_toast_native_player_error_handle_reboot), 2000);
                    break;
                // Queued 50 ms after MSG_SHOW_ERROR_REBOOT_TIP by the reboot path of onPlayError.
                case MSG_REBOOT_PLAYER_ERROR:
                    PlayerExtensionUtils.errorHandleReboot(context);
                    break;
                case MSG_SHOW_ERROR_CLEAR_TIP:
                    JuToast.showToast(context,
                            ResourceUtils.getString(R.string.pub_imp_toast_native_player_error_handle_clear), 2000);
                    break;
                // Queued 50 ms after MSG_SHOW_ERROR_CLEAR_TIP by the clear path of onPlayError.
                case MSG_CLEAR_PLAYER_ERROR:
                    PlayerExtensionUtils.errorHandleClear(context);
                    break;
                case MSG_SHOW_ERROR_USER_REBOOT_TIP:
                    JuToast.showToast(context,
                            ResourceUtils.getString(R.string.pub_imp_toast_native_player_error_handle_user_reboot), 2000);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 构造函数
     */
    public AIBaseVideoFrameContainer(Context context) {
        // All constructors chain into the three-argument one, so initView and the touch listener
        // are set up exactly once whichever constructor is used.
        this(context, null);
    }

    public AIBaseVideoFrameContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AIBaseVideoFrameContainer(Context context, AttributeSet attrs, int defStyle) {
        // The superclass must be built before initView can add the child frame.
        super(context, attrs, defStyle);
        initView(context);
        // onTouch returns false, so registering this listener does not consume events; they carry
        // on to normal view handling.
        setOnTouchListener(this);
    }

    private void initView(Context context) {
        // The child frame is added before anything else, so it is at index 0 under any view added
        // later.
        mVideoFrame = new FrameLayout(context);
        addView(mVideoFrame, LAYOUT_PARAMS);
        // Only place in this class that assigns the screen status, so isFullScreen, isShortScreen
        // and isPipScreen all return false here until it is changed.
        mScreenStatus = StatusManager.ScreenStatus.UNKNOWN;
    }

    /**
     * True only when a video view exists, its first frame has started, no ad is playing, and its
     * status is neither UNKOWN nor IDLE. Both voice handlers require this before they play or
     * pause.
     */
    protected boolean isNormalStatus() {
        AIPlayerVideoView videoView = getVideoView();
        if (videoView != null && videoView.isFirstFrameStarted() && !videoView.isAdPlaying() &&
                videoView.getStatus() != StatusManager.Status.UNKOWN && videoView.getStatus() != StatusManager.Status.IDLE) {
            return true;
        }
        return false;
    }
    /**
     * 判断是否处于播放广告或已出首帧的正常状态
     */
    protected boolean isPlayAdOrFirstFrame(){
        // Looser than isNormalStatus: the status must still be neither UNKOWN nor IDLE, but either
        // a started first frame or a playing ad is enough.
        AIPlayerVideoView videoView = getVideoView();
        if (videoView != null && (videoView.getStatus() != StatusManager.Status.UNKOWN && videoView.getStatus() != StatusManager.Status.IDLE) && (videoView.isFirstFrameStarted() || videoView.isAdPlaying())) {
            return true;
        }
        return false;
    }

    /**
     * Single access point to the player view for every method here. It returns null as written, so
     * every caller takes its "no view" branch.
     */
    public AIPlayerVideoView getVideoView() {
        return null;
    }

    /**
     * A null play info keeps the previous seek preview info; a non-null one clears it so the
     * preview of the old video is not reused.
     */
    @Override
    public void onVideoPreparing(BasePlayInfo playInfo) {
        //置空seekpreview
        if (playInfo != null) {
            mSeekPreviewInfo = null;
        }
    }
    @Override
    public void onVideoPrepared() {
    }

    @Override
    public void onVideoInfoSeted() {
    }

    /**
     * Showing the tips here means stream-change toasts appear once the new stream has shown its
     * first frame, not while it is still preparing.
     */
    @Override
    public void onFirstFrameStart(int duration, int position, boolean isBufferingOrSeeking) {
        LogUtil.i(TAG, "onFirstFrameStart duration:", duration, ", position:", position,
                ", isBufferingOrSeeking:", isBufferingOrSeeking);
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
    public void onPlayerResetStarted() {

    }

    @Override
    public void onPlayerReseted() {

    }

    @Override
    public void onPlayerReleaseStarted() {

    }

    @Override
    public void onPlayerReleased() {

    }

    /**
     * Reports the daily-task progress on each position tick, using the total duration rather than
     * the current position, plus the episode id, product code and content type. With no video info
     * nothing is reported.
     */
    @Override
    public void onPositionChanged(int curPosition, int duration) {
        AIPlayerVideoView videoView = getVideoView();
        if (videoView != null && videoView.getVideoInfo() != null) {
            //刷新每日任务
            MiddlewareEnv.getInstance().playDailyTaskHasDone(duration,
                    videoView.getVideoInfo().getEpisodeId(), mProductCode, videoView.getVideoInfo().getContentType());
        }
    }

    @Override
    public void onAdStart() {

    }

    @Override
    public void onAdPreparing() {

    }

    @Override
    public void onAdPaused() {

    }

    @Override
    public void onSeekStart() {

    }

    @Override
    public void onSeekComplete() {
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

    /**
     * In preview mode the login-or-pay listener first checks for content that was bought but is
     * still in preview, and a preview limit of zero or below also sends the user to the pay page.
     * Outside preview it checks for content that can be watched without buying. Without a video
     * view or listener nothing happens.
     */
    @Override
    public void onPreviewStateChanged() {
        AIPlayerVideoView videoView = getVideoView();
        if (videoView != null) {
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
    }

    @Override
    public void onPreviewComplete() {
        if (mDataCallBackListener != null) {
            mDataCallBackListener.onPreviewComplete();
        }
    }

    @Override
    public void onCompletion() {
    }

    /**
     * Three independent checks run in order, so one error can trigger the block-and-release path
     * as well as the reboot and clear paths. A null error is ignored.
     */
    @Override
    public void onPlayError(ErrorInfo errorInfo) {
        if (errorInfo == null) {
            return;
        }
        // An error whose text contains this marker shows the block toast at once, and the handler
        // throws the release Error 50 ms later.
        if(!TextUtils.isEmpty(errorInfo.what) && errorInfo.what.contains("101_10002_0int_")){
            mBaseHandler.sendEmptyMessage(MSG_SHOW_ERROR_DRAW_TIP);
            mBaseHandler.sendEmptyMessageDelayed(MSG_RELEASE_PLAYER_ERROR,50);
        }
        //重启修复
        if(errorInfo.isNeedReboot()){
            // Reads the last reboot time in milliseconds from preferences, using "0" when none is
            // stored, so with no record the elapsed time equals the current time. This method only
            // reads the value and never writes it.
            String lastClearTime = SharedPreferencesUtils.getString(getContext(),"error_handle_info","handle_reboot_time","0");
            // Elapsed milliseconds since the stored reboot time; here it is only logged, and the
            // comparison below computes the same difference again.
            long curTime = SystemTime.currentTimeMillis() - Long.parseLong(lastClearTime);
            //cp时效为0，则不返回该字段
            long spTime = TextUtils.isEmpty(errorInfo.handSpTime) ? Long.valueOf("0") :  Long.valueOf(errorInfo.handSpTime);
            LogUtil.i(TAG,"errorhandle todo spTime（min）:",spTime," dur(ms):",curTime ,"lastClearTime:",lastClearTime);
            //分钟转换为毫秒
            if(spTime*60*1000 < SystemTime.currentTimeMillis() - Long.parseLong(lastClearTime)){
                // Example: handSpTime "30" gives 30*60*1000 = 1,800,000 ms. If the last reboot was
                // 2,000,000 ms ago, the reboot tip and the reboot action 50 ms later are queued;
                // if it was 1,000,000 ms ago, only the user-reboot tip is shown.
                mBaseHandler.sendEmptyMessage(MSG_SHOW_ERROR_REBOOT_TIP);
                mBaseHandler.sendEmptyMessageDelayed(MSG_REBOOT_PLAYER_ERROR,50);
            }else{
                 // Inside the window the repair is skipped, and the user-reboot tip is shown in
                 // its place.
                 LogUtil.i(TAG,"errorhandle todo 重启修复 避免频繁重启 不作处理 lastRebootTime:",lastClearTime," curTime:",SystemTime.currentTimeMillis());
                 mBaseHandler.sendEmptyMessage(MSG_SHOW_ERROR_USER_REBOOT_TIP);
            }
        }

        // Same window rule as the reboot path, but with its own preference key, so the reboot and
        // clear timings are tracked separately. Inside the window the same user-reboot tip is
        // shown.
        if(errorInfo.isNeedClear()){
            String lastClearTime = SharedPreferencesUtils.getString(getContext(),"error_handle_info","handle_clear_time","0");
            long curTime = SystemTime.currentTimeMillis() - Long.parseLong(lastClearTime);
            long spTime = TextUtils.isEmpty(errorInfo.handSpTime) ? Long.valueOf("0") :  Long.valueOf(errorInfo.handSpTime);
            LogUtil.i(TAG,"errorhandle todo spTime（min）:",spTime," dur(ms):",curTime ,"lastClearTime:",lastClearTime);
            // Example: handSpTime "10" gives 600,000 ms, so a clear stored 700,000 ms ago queues
            // the clear tip and the clear action, while one stored 500,000 ms ago does not.
            if(spTime*60*1000 < curTime){
                 mBaseHandler.sendEmptyMessage(MSG_SHOW_ERROR_CLEAR_TIP);
                 mBaseHandler.sendEmptyMessageDelayed(MSG_CLEAR_PLAYER_ERROR,50);
            }else{
                 LogUtil.i(TAG,"errorhandle todo clear修复 避免频繁重启 不作处理lastClearTime:",lastClearTime," curTime:",SystemTime.currentTimeMillis());
                 mBaseHandler.sendEmptyMessage(MSG_SHOW_ERROR_USER_REBOOT_TIP);
            }
        }

    }

    /**
     * 是否保持屏幕常亮
     */
    @Override
    public void keepScreenOn(boolean keepScreenOn){
        setKeepScreenOn(keepScreenOn);
    }

    @Override
    public void onStreamInfoUpdated(List<Stream> streamList) {

    }

    /**
     * Records the HDR type of the new stream, or 0 when the stream is null, for isHighQualityPlay
     * before the tips are worked out.
     */
    @Override
    public void onStreamSwitched(Stream stream, boolean isSelected, boolean isUserOperate, boolean isLastPicDolby, boolean isPreviewWatching) {
        LogUtil.i(TAG, "onStreamSwitched showVideoPlayTips");
        if (stream != null) {
            mHdrType = stream.hdr;
        } else {
            mHdrType = 0;
        }
        showVideoPlayTips();
    }

    /**
     * The toast is shown only when the switched language has the same code as the one picked from
     * the menu. Because mLanguageInfo is always cleared afterwards, a switch that no menu choice
     * started shows nothing. The toast reuses the resolution-changed string, filled with the
     * language description.
     */
    @Override
    public void onLanguageSwitched(LanguageInfo languageInfo) {
        LogUtil.i(TAG,"onLanguageSwitched--",languageInfo);
        if (languageSwitched(languageInfo)) {//切换语种
            String string = ResourceUtils.getString(R.string.pub_imp_resolution_changed, languageInfo.getDesc());
            JuToast.showToast(getContext(),string, 2000);
            if (getVideoView() != null && getVideoView().getPlayInfo() != null) {
                getVideoView().getPlayInfo().setCurrentLanguage(languageInfo);
            }
        }
        mLanguageInfo = null;
    }
    /**
     * False when either language is null or the new code is empty; a match needs the two codes to
     * be equal.
     */
    protected boolean languageSwitched(LanguageInfo languageInfo) {
        return (languageInfo != null && mLanguageInfo != null && !TextUtils.isEmpty(languageInfo.getCode())
                && languageInfo.getCode().equals(mLanguageInfo.getCode()));
    }

    /**
     * Only calls the superclass; onGridViewTouch feeds events into this path.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Same rule as languageSwitched, applied to room ids: null on either side or an empty id gives
     * false.
     */
    protected boolean liveRoomSwitched(LiveRoomInfo liveRoomInfo) {
        return (liveRoomInfo != null && mLiveRoomInfo != null && !TextUtils.isEmpty(liveRoomInfo.getRoomId())
                && liveRoomInfo.getRoomId().equals(mLiveRoomInfo.getRoomId()));
    }

    @Override
    public void updateSupportSpeed(boolean supportSpeed, int[] speeds) {
        LogUtil.i(TAG, "updateSupportSpeed showVideoPlayTips");
        showVideoPlayTips();
    }

    /**
     * Speeds are in hundredths, so 100 is 1.0x and 80 is 0.8x. The 1.0x toast checks the speed
     * argument, while the 0.8x toast checks the play info's current speed and also needs
     * canShowNormalSpeed80Tip. Each flag is cleared once its toast is shown.
     */
    @Override
    public void updateSpeed(int speed) {
        LogUtil.i(TAG, "updateSupportSpeed showVideoPlayTips");
        AIPlayerVideoView videoView = getVideoView();
        if (videoView != null && videoView.getVideoInfo() != null && videoView.getVideoInfo().isSupportNewSpeed()) {
            // While the view is restoring its original stream the user-speed toasts are skipped,
            // and the flag is then reset, so it holds back only this one update.
            if (!videoView.isRestoreOriginStream()) {
                //用户主动切到1.0/0.8倍速时提示
                if (speed == 100 && mUserActiveSwitchSpeedTo100) {
                    JuToast.showToast(getContext(), getString(R.string.pub_imp_change_to_normal_speed), 2000);
                    mUserActiveSwitchSpeedTo100 = false;
                } else if (videoView.getVideoInfo().getCurrentSpeed() == 80 && mUserActiveSwitchSpeedTo80
                        && canShowNormalSpeed80Tip()) {
                    JuToast.showToast(getContext(), getString(R.string.pub_imp_change_to_80_speed), 2000);
                    mUserActiveSwitchSpeedTo80 = false;
                }
            }
            videoView.setRestoreOriginStream(false);
        }
        showVideoPlayTips();
    }

    /**
     * Blocks the 0.8x tip when the resolution saved at the last speed click was "71" or "91", or
     * when Dolby audio was on at that click. With no video view the tip is allowed.
     */
    private boolean canShowNormalSpeed80Tip() {
        AIPlayerVideoView videoView = getVideoView();
        if (videoView != null) {
            String lastPlayResolution = videoView.getLastPlayResolution();
            if (TextUtils.equals(lastPlayResolution, "71")
                    || TextUtils.equals(lastPlayResolution, "91")
                    || videoView.getLastDolbyAudioStatus()) {
                return false;
            }
        }
        return true;
    }

    /**
     * A null stream info is ignored. Under a cross-license that needs buying or login, nothing is
     * recorded.
     */
    @Override
    public void onDolbyStreamInfoCallback(SpecialStreamInfo specialStreamInfo) {
        if (specialStreamInfo == null) return;
        //是否支持杜比音效
        boolean isDolbyAudio = specialStreamInfo.isDolbyAudio();
        boolean isDolbyAtoms = specialStreamInfo.isDolbyAudioAtmos();
        LogUtil.i(TAG, "onDolbyStreamInfoCallback isDolbyAudio:", isDolbyAudio, "isDolbyAtoms:", isDolbyAtoms);
        if (isCrossLicenseNeedBuyOrLogin(specialStreamInfo)) {//跨授权判断是否需要登陆或需要购买
            LogUtil.i(TAG, "onDolbyStreamInfoCallback isCrossLicenseVip--");
            return;
        }
        if (getVideoView() != null) {
            BasePlayInfo play = getVideoView().getPlayInfo();
            if (play != null) {
                // Atmos takes priority: an Atmos stream marks Atmos support and stores the info
                // but leaves the plain Dolby audio flag untouched. A stream that is neither leaves
                // the play info unchanged, so support flags are only ever set to true here.
                if (isDolbyAtoms) {//有该标志说明支持杜比全景声
                    play.setSupportDolbyAtoms(true);
                    play.setDolbyAudioInfo(specialStreamInfo);
                } else {//说明不支持全景声
                    if (isDolbyAudio) {//支持普通杜比音效
                        play.setSupportDolbyAudio(true);
                        play.setDolbyAudioInfo(specialStreamInfo);
                    }
                }

            }
        }
    }

    /**
     * True only when a video view and its video info exist, the vendor id counts as cross-license,
     * and the special stream's level is above 0.
     */
    private boolean isCrossLicenseNeedBuyOrLogin(SpecialStreamInfo specialStreamInfo){
        AIPlayerVideoView aiPlayerVideoView = getVideoView();
        if(aiPlayerVideoView != null){
           BasePlayInfo basePlayInfo = getVideoView().getVideoInfo();
           if (specialStreamInfo != null && basePlayInfo != null
                   && PlayerExtensionUtils.isCrossLicense(basePlayInfo.getVendorId())
                   && specialStreamInfo.getLevel() > 0) {
               return true;
           }
        }
        return false;
    }


    /**
     * Returning false leaves touch events to the normal dispatch.
     */
    @Override
    public boolean onTouch(View v,MotionEvent event){
        return false;
    }

    /**
     * Any HDR type above 0 counts as Dolby picture support. Types of 0 or below leave the play
     * info as it was, so the flag is never set back to false here.
     */
    @Override
    public void onHDRStreamInfoCallback(SpecialStreamInfo specialStreamInfo) {
        if (specialStreamInfo == null) return;
        //是否支持杜比视界
        boolean isDolbyVersion = false;
        if (specialStreamInfo.getHdrType() > 0) {
            isDolbyVersion = true;
        }
        if (isCrossLicenseNeedBuyOrLogin(specialStreamInfo)) {//跨授权判断是否需要登陆或需要购买
            LogUtil.i(TAG, "isCrossLicenseVip--");
            return;
        }
        if (getVideoView() != null
                && getVideoView().getPlayInfo() != null && isDolbyVersion) {
            getVideoView().getPlayInfo().setSupportDolbyPic(isDolbyVersion);
            getVideoView().getPlayInfo().setDolbyPicInfo(specialStreamInfo);
        }
    }


    @Override
    public void onAdEnd(boolean isFinish,boolean isRestPosition) {
    }

    @Override
    public void onAdDownCountChanged(int downCount) {
    }

    @Override
    public void onMidADAdvanceDownCount(int downCount) {

    }

    @Override
    public void onAdCanSkipDownCountChanged(int downCount, int skipTime) {
    }

    @Override
    public void onHeaderOrTailerSkipped(boolean isHeader) {
    }

    /**
     * Follows the same pending-value pattern as onLanguageSwitched: a toast appears only if the
     * room matches the one picked from the menu, and the pending room is then always cleared.
     */
    @Override
    public void onLiveRoomInfoSwitched(LiveRoomInfo liveRoomInfo) {
        LogUtil.i(TAG,"onLiveRoomInfoSwitched--",liveRoomInfo);
        if (liveRoomSwitched(liveRoomInfo)) {//切换直播间
            String string = ResourceUtils.getString(R.string.pub_imp_resolution_changed, liveRoomInfo.getmRoomName());
            JuToast.showToast(getContext(),string, 2000);
            if (getVideoView() != null && getVideoView().getPlayInfo() != null) {
                getVideoView().getPlayInfo().setLiveRoomInfo(liveRoomInfo);
            }
        }
        mLiveRoomInfo = null;
    }

    /**
     * Both the regular and the short-video full-screen states count; the voice play and pause
     * handlers act only when this is true.
     */
    public boolean isFullScreen() {
        return mScreenStatus == StatusManager.ScreenStatus.FULL_SCREEN
                || mScreenStatus == StatusManager.ScreenStatus.SHORT_FULL_SCREEN;
    }

    /**
     * Covers the detail and short-video small-screen states, but not picture-in-picture.
     */
    public boolean isShortScreen() {
        return mScreenStatus == StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN
                || mScreenStatus == StatusManager.ScreenStatus.SHORT_SMALL_SCREEN;
    }

    public boolean isPipScreen() {
        return mScreenStatus == StatusManager.ScreenStatus.PIP_SMALL_SCREEN;
    }

    public StatusManager.ScreenStatus getScreenStatus() {
        return mScreenStatus;
    }


    @Override
    public void setPip(boolean open) {
    }

    @Override
    public boolean isCarouselViewFullScreenNotActivity() {
        return false;
    }

    //显示切换播放器内部参数（如杜比、分辨率、倍速等）改变时候的toast提示
    private void showVideoPlayTips() {

        // Nothing is shown unless the view allows stream-change tips. The speed-optimisation path
        // runs first; only if it reports nothing handled do the Dolby picture and Dolby audio tips
        // run, each of which may show its own toast. On that default path any pending resolution
        // is dropped without a resolution toast.
        AIPlayerVideoView videoView = getVideoView();
        LogUtil.d(TAG, "showViewPlayTips");
        if (videoView != null && videoView.canShowStreamChangeTips()) {//如果需要显示提示，那么进行处理
            mDealSpeedPlayOptimizeSuccess = dealSpeedPlayOptimize();
            if (!mDealSpeedPlayOptimizeSuccess) {
                //默认显示杜比视界、杜比音效提示
                showDolbyPicChangeTip();
                showDolbyAudioChangeTip();
                mReadyToResolution = null;
            }
        }
    }

    /**
     * Result of the last dealSpeedPlayOptimize call made through showVideoPlayTips; a call that
     * failed the tip gate leaves the previous value.
     */
    public boolean getDealSpeedPlayOptimizeStatus() {
        return mDealSpeedPlayOptimizeSuccess;
    }

    /**
     * 处理倍速切换伴随码流变化时的提示
     * @return true 需要处理倍速情况，并已提示    false 不需要处理，或无法处理
     */
    public boolean dealSpeedPlayOptimize() {
        // Returns true when it has taken charge of the tips for a speed change that came with a
        // stream change. The branches are checked in order: a switch back to 1.0x, a user switch
        // to 0.8x, a drop to the stream's maximum speed, a speed-up with a pending resolution
        // (returns false), and finally a user speed change.
        AIPlayerVideoView videoView = getVideoView();
        if(videoView == null || videoView.getVideoInfo() == null){
            LogUtil.e(TAG , "videoView == null || videoView.getVideoInfo() == null");
            return false;
        }
        if (!needToDealSpeedPlayOptimize(videoView)) {
            return false;
        }
        BasePlayInfo videoInfo = videoView.getVideoInfo();
        // The stream of the current resolution gives the maximum speed; with no stream it is taken
        // as 100, meaning 1.0x.
        Stream stream = videoInfo.getCurrentStream(videoInfo.getResolution());
        int maxSpeed = stream != null?stream.speedMax:100;

        // A user-started switch to 1.0x shows the combined "back to one" toast for 3.5 s and
        // clears its flag; a switch the user did not start is handled like an automatic stream
        // switch.
        if (videoView.isSpeedSwitchedToOne()) {
            // 切回1.0倍速引起码流切换
            if (!mUserActiveSwitchSpeedTo100) {
                LogUtil.i(TAG, "dealSpeedPlayOptimize, passive speed switch to 1.0");
                // Shows one tip, chosen by the kind of stream switch: Dolby picture, then
                // resolution, then Dolby audio.
                dealStreamAndSpeedSwitched(videoView);
            } else {
                String tip = getStreamAndSpeedChangedToOneTipString(getResolutionTitle(false), getDolbyPicTitle(false), getDolbyAudioTitle(false));
                JuToast.showToast(getContext(), tip,3500);
                mUserActiveSwitchSpeedTo100 = false;
            }
        }else if (videoView.isSpeedSwitchedTo80() && mUserActiveSwitchSpeedTo80 && canShowNormalSpeed80Tip()) {
            // Reached only for a user switch to 0.8x that canShowNormalSpeed80Tip allows. Titles
            // are built from the current resolution, because isAutoSwitch is false.
            String tip = getStreamAndSpeedChangedToOneTipString(getResolutionTitle(false), getDolbyPicTitle(false), getDolbyAudioTitle(false));
            JuToast.showToast(getContext(), tip,3500);
        } else if (videoInfo.getCurrentSpeed() == maxSpeed && videoView.isSpeedReduce()) { // 降倍速至最大倍速需要切换码流的情况
            // Example: with speedMax 150, lowering the speed so that the current speed becomes 150
            // lands here and shows the stream-switch tip.
            LogUtil.i(TAG, "dealSpeedPlayOptimize, passive speed switch to maxSpeed");
            dealStreamAndSpeedSwitched(videoView);
        } else if (!TextUtils.isEmpty(mReadyToResolution) && videoView.isSpeedUp()) {
            // 有待切换分辨率且升倍速时，交由默认提示处理
            return false;
        } else {
            // Remaining case: a speed change the user started, with titles taken from the
            // resolution saved at the speed click.
            dealSpeedAndStreamChanged(videoView);
        }
        // Reached by every branch that returns true, so a pending 0.8x flag lasts at most one
        // handled switch; the early false return keeps it.
        mUserActiveSwitchSpeedTo80 = false;
        return true;
    }

    /**
     * 判断是否需要处理倍速播放优化
     * 需满足：1）支持多倍速播放，2）倍速切换，3）切换分辨率、杜比视界或杜比
     */
    private boolean needToDealSpeedPlayOptimize(AIPlayerVideoView videoView) {
        // All of these must hold: a view with video info, support for the new speed model, a speed
        // switch, and at least one of a resolution, Dolby picture or Dolby audio switch.
        if(videoView == null || videoView.getVideoInfo() == null){
            LogUtil.e(TAG , "videoView == null || videoView.getVideoInfo() == null");
            return false;
        }
        if (!videoView.getVideoInfo().isSupportNewSpeed()) {
            return false;
        }
        if (!videoView.isSpeedSwitched()) {
            return false;
        }
        return videoView.isResolutionSwitched() || videoView.isDolbyPicSwitched() || videoView.isDolbyAudioSwitched();
    }

    /**
     * Titles are built with isAutoSwitch true, so they come from the resolution saved at the speed
     * click rather than the current one, and the toast lasts 5 s.
     */
    private void dealSpeedAndStreamChanged(AIPlayerVideoView videoView) {
        if (videoView == null) return;
        LogUtil.i(TAG, "dealSpeedPlayOptimize, user active speed switch");
        String resolutionTitle = getResolutionTitle(true);
        String dolbyPicTitle = getDolbyPicTitle(true);
        String dolbyAudioTitle = getDolbyAudioTitle(true);

        // When all three titles are empty, dealTipEmptyException shows a speed-only toast itself
        // and this method stops.
        if (dealTipEmptyException(videoView.getVideoInfo(), resolutionTitle, dolbyPicTitle, dolbyAudioTitle)) return;

        String tip = getStreamAndSpeedChangedTipString(resolutionTitle, dolbyPicTitle, dolbyAudioTitle);
        JuToast.showToast(getContext(), tip,5000);
    }

    /**
     * Only one tip is shown even when several parts switched, in the priority Dolby picture, then
     * resolution, then Dolby audio.
     */
    private void dealStreamAndSpeedSwitched(AIPlayerVideoView videoView) {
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

    private void dealDolbyPicSwitched(AIPlayerVideoView videoView) {
        if (videoView != null) {
            // A Dolby picture tip, as reported by showDolbyPicChangeTip, takes the place of the
            // resolution tip; the resolution tip runs only when that returns false.
            if (showDolbyPicChangeTip()) return;
            if (videoView.isResolutionSwitched()) {
                showResolutionChangedTip();
            }
        }
    }

    /**
     * Empty titles are left out and the rest are joined with "、" after the prefix; for example
     * titles "A", "", "C" give the prefix followed by "A、C". If all three are empty the result is
     * "".
     */
    private String getStreamAndSpeedChangedTipString(String resolutionTitle, String dolbyPicTitle, String dolbyAudioTitle) {
        if (TextUtils.isEmpty(resolutionTitle) && TextUtils.isEmpty(dolbyPicTitle) && TextUtils.isEmpty(dolbyAudioTitle)) {
            return "";
        }
        String tip = getString(R.string.pub_imp_speed_changed_with_close_stream);
        List<String> templist = new ArrayList<>();
        if (!TextUtils.isEmpty(resolutionTitle)) {
            templist.add(resolutionTitle);
        }
        if (!TextUtils.isEmpty(dolbyPicTitle)) {
            templist.add(dolbyPicTitle);
        }
        if (!TextUtils.isEmpty(dolbyAudioTitle)) {
            templist.add(dolbyAudioTitle);
        }
        // TextUtils.join keeps the order resolution, Dolby picture, Dolby audio.
        return tip + TextUtils.join("、", templist);
    }

    /**
     * Builds the same joined list as getStreamAndSpeedChangedTipString, but takes its prefix from
     * the kind of speed switch.
     */
    private String getStreamAndSpeedChangedToOneTipString(String resolutionTitle, String dolbyPicTitle, String dolbyAudioTitle) {
        if (TextUtils.isEmpty(resolutionTitle) && TextUtils.isEmpty(dolbyPicTitle) && TextUtils.isEmpty(dolbyAudioTitle)) {
            return "";
        }
        List<String> templist = new ArrayList<>();
        if (!TextUtils.isEmpty(resolutionTitle)) {
            templist.add(resolutionTitle);
        }
        if (!TextUtils.isEmpty(dolbyPicTitle)) {
            templist.add(dolbyPicTitle);
        }
        if (!TextUtils.isEmpty(dolbyAudioTitle)) {
            templist.add(dolbyAudioTitle);
        }
        // The 1.0x prefix is checked first; without a view, or with neither a 1.0x nor a 0.8x
        // switch, the result is "".
        AIPlayerVideoView videoView = getVideoView();
        if (videoView != null) {
            if (videoView.isSpeedSwitchedToOne()) {
                String tip = getString(R.string.pub_imp_speed_changed_to_one_with_close_stream);
                return tip + TextUtils.join("、", templist);
            } else if (videoView.isSpeedSwitchedTo80()) {
                String tip = getString(R.string.pub_imp_speed_changed_to_80_with_close_stream);
                return tip + TextUtils.join("、", templist);
            }
        }
        return "";
    }

    /**
     * Returns "" when there is no view or video info, and also when the saved and current
     * resolutions are equal, whatever isAutoSwitch is.
     */
    private String getResolutionTitle(boolean isAutoSwitch) {
        AIPlayerVideoView videoView = getVideoView();
        String resolutionTitle = "";
        if (videoView == null || videoView.getVideoInfo() == null) {
            LogUtil.e(TAG, "getResolutionTitle failed");
            return resolutionTitle;
        }
        BasePlayInfo videoInfo = videoView.getVideoInfo();
        String lastRes = videoView.getLastPlayResolution();
        String curRes = videoInfo.getResolution();
        // isAutoSwitch picks which resolution is named: the one saved at the last speed click when
        // true, the current one when false.
        String exeRes = isAutoSwitch ? videoView.getLastPlayResolution() : videoInfo.getResolution();
        if (TextUtils.equals(lastRes, curRes)) {
            LogUtil.i(TAG, "lastPlayResolution is equals with curResolution");
            return resolutionTitle;
        }
        // Code "121" takes a frame-beauty title, "81" and "61" take fixed resource titles, and any
        // other code is converted by PlayerUtil.getResolutionText.
        boolean isFrameBeautyRes = TextUtils.equals(exeRes, "121");
        boolean isZRealRes = TextUtils.equals(exeRes, "81");
        boolean is8KRes = TextUtils.equals(exeRes, "61");

        // The "81" and "61" strings below overwrite this first assignment.
        resolutionTitle = isFrameBeautyRes ? getFrameBeautyTitle(videoInfo, exeRes) : PlayerUtil.getResolutionText(getContext(), exeRes);
        if (isZRealRes) {
            resolutionTitle = getString(R.string.pub_imp_resolution_zreal);
        } else if (is8KRes) {
            resolutionTitle = getString(R.string.pub_imp_resolution_8K);
        }
        return resolutionTitle;
    }

    /**
     * Returns "" without play info or Dolby picture info, or when the chosen resolution is "91".
     */
    private String getDolbyPicTitle(boolean isAutoSwitch) {
        AIPlayerVideoView videoView = getVideoView();
        BasePlayInfo playInfo = getPlayInfo();
        String title = "";
        if (videoView == null || playInfo == null || playInfo.getDolbyPicInfo() == null) {
            return title;
        }
        // As in getResolutionTitle, isAutoSwitch true uses the resolution saved at the speed click
        // and false uses the current one.
        String exeRes = isAutoSwitch ? videoView.getLastPlayResolution() : playInfo.getResolution();
        if (TextUtils.equals(exeRes, "91")) {
            return title;
        }

        SpecialStreamInfo dolbyPicInfo = playInfo.getDolbyPicInfo();
        int type = dolbyPicInfo.getHdrType();
        // A title is given only when the view reports a Dolby picture switch. HDR types 1, 2 and 3
        // map to their strings, and any other type leaves "".
        if (getVideoView() != null && getVideoView().isDolbyPicSwitched()) {
            switch (type) {
                case 1:
                    title = getString(R.string.pub_imp_resolution_pic_dolby_version);
                    break;
                case 2:
                    title = getString(R.string.pub_imp_resolution_pic_dolby_HDR);
                    break;
                case 3:
                    title = getString(R.string.pub_imp_resolution_pic_dolby_SDR);
                    break;
            }
        }
        return title;
    }

    /**
     * Returns "" for resolutions "71" and "91". When there is no view or video info, that check is
     * skipped and the method carries on.
     */
    private String getDolbyAudioTitle(boolean isAutoSwitch) {
        AIPlayerVideoView videoView = getVideoView();
        if (videoView != null && videoView.getVideoInfo() != null) {
            BasePlayInfo videoInfo = videoView.getVideoInfo();
            String exeRes = isAutoSwitch ? videoView.getLastPlayResolution() : videoInfo.getResolution();
            // Unlike the picture check in getDolbyPicTitle, this resolution check looks at two
            // codes.
            if (TextUtils.equals(exeRes, "71") || TextUtils.equals(exeRes, "91")) {
                return "";
            }
        }
        String title = "";
        Stream info = getCurrentStream();
        BasePlayInfo playInfo = getPlayInfo();

        if (playInfo != null && info != null) {
            // Side effect: updates isDolbyAudioResolution from the current stream's dolby flag, or
            // sets it to false when the stream or play info is missing.
            isDolbyAudioResolution = info.dolby;
            title = getString(playInfo.isSupportDolbyAtoms() ? R.string.pub_imp_resolution_dolby_atoms : R.string.pub_imp_resolution_dolby_audio);
            // A title is built but returned only when the view reports a Dolby audio switch;
            // otherwise the result is "".
            if (getVideoView() != null && getVideoView().isDolbyAudioSwitched()) {
                return title;
            }
        } else {
            isDolbyAudioResolution = false;
            LogUtil.e(TAG, "showDolbyAudioChangeTip failed, null playInfo");
        }
        return "";
    }


    /**
     * Returns true whenever all three titles are empty, even when videoInfo is null and no toast
     * is shown; the caller then stops.
     */
    private boolean dealTipEmptyException(BasePlayInfo videoInfo, String resolutionTitle, String dolbyPicTitle, String dolbyAudioTitle) {
        boolean resolutionTitleEmpty = TextUtils.isEmpty(resolutionTitle) && TextUtils.isEmpty(dolbyPicTitle) && TextUtils.isEmpty(dolbyAudioTitle);
        if (resolutionTitleEmpty) {
            LogUtil.e(TAG, "dealSpeedPlayOptimize resolutionTitle dolbyPicTitle dolbyAudioTitle all empty");
            if(videoInfo != null) {
                int curSpeed = videoInfo.getCurrentSpeed();
                // Example: a current speed of 150 gives 150 / 100f = 1.5, so the text reads the
                // change-to prefix, "1.5" and the speed unit.
                StringBuilder strb = new StringBuilder(getString(R.string.pub_imp_change_to_speek));
                strb.append(curSpeed / 100f).append(getString(R.string.pub_imp_speed_unit));
                int duration = 2000;
                // Only a speed above 1.0x during high-quality play adds the suggestion to close
                // speed play and lengthens the toast from 2 s to 5 s.
                if(isHighQualityPlay(videoInfo) && curSpeed > 100) {
                    LogUtil.d(TAG , "dealTipEmptyException isHighQualityPlay");
                    strb.append(String.format("，%s",getString(R.string.pub_imp_close_speed_play_suggestion)));
                    //关闭倍速提示样式更改为5s
                    duration = 5000;
                }
                JuToast.showToast(getContext(), strb.toString(), duration);
            }
            return true;
        }
        return false;
    }

    /**
     * Needs a pending resolution from setReadyResolution. A toast appears only when that
     * resolution has become the current one. Every path that gets past the empty check clears the
     * pending value.
     */
    private void showResolutionChangedTip() {
        if (TextUtils.isEmpty(mReadyToResolution)) {
            LogUtil.e(TAG, "showResolutionChangedTip failed,null mReadyToResolution");
            return;
        }
        AIPlayerVideoView videoView = getVideoView();
        if (videoView == null || videoView.getVideoInfo() == null) {
            LogUtil.e(TAG, "showResolutionChangedTip failed");
            mReadyToResolution = null;
            return;
        }
        boolean isFreamBeautyRes = TextUtils.equals(mReadyToResolution, "121");
        BasePlayInfo videoInfo = videoView.getVideoInfo();
        String curRes = videoInfo.getResolution();
        // A mismatch means the pending switch has not taken effect, so no toast is shown; the
        // pending value is still cleared below.
        boolean isSameRes = TextUtils.equals(mReadyToResolution, curRes);
        boolean isSpeedPlay = videoInfo.getCurrentSpeed() > 100;
        LogUtil.i(TAG, "showResolutionChangedTip:", mReadyToResolution, "curRes:", curRes, "isSpeedPlay:", isSpeedPlay);
        if (isSameRes) {
            String resolutionStr = isFreamBeautyRes ? getFrameBeautyTitle(videoInfo, this.mReadyToResolution) : PlayerUtil.getResolutionText(getContext(), mReadyToResolution);

            // Numeric comparison of the resolution code; for example "51" or anything above counts
            // as higher.
            boolean isHigherRes = Integer.parseInt(curRes) >= Integer.parseInt("51");
            String resolutionTips = getString(R.string.pub_imp_resolution_changed, resolutionStr);
            boolean isShowLongToast = false;
            // "81" and "61" have their own strings, with and without speed play, and use a long
            // toast only when speed play is above 1.0x. Other codes get the with-speed string and
            // a long toast only when they are both higher and played above 1.0x.
            if (TextUtils.equals(mReadyToResolution, "81")) {
                resolutionTips = isSpeedPlay ? getString(R.string.pub_imp_resolution_zreal_changed_with_speed) : getString(R.string.pub_imp_resolution_zreal_changed);
                isShowLongToast = isSpeedPlay;
            } else if (TextUtils.equals(mReadyToResolution, "61")) {
                resolutionTips = isSpeedPlay ? getString(R.string.pub_imp_resolution_changed_8k_with_speed) : getString(R.string.pub_imp_resolution_changed_8k);
                isShowLongToast = isSpeedPlay;
            } else if (isSpeedPlay && isHigherRes) {
                isShowLongToast = true;
                resolutionTips = getString(R.string.pub_imp_resolution_changed_with_speed, resolutionStr);
            }
            // isHigherRes is passed on as the "resolution changed" flag, so showStreamChangeTips
            // may still swap the text for a speed-related one.
            showStreamChangeTips(resolutionStr, resolutionTips, isHigherRes, isShowLongToast);
        }
        // Cleared here whether or not a toast was shown, so one setReadyResolution call yields at
        // most one resolution tip.
        mReadyToResolution = null;
    }

    /**
     * These overloads read strings through ResourceUtils rather than the view's own context.
     */
    private String getString(int resId) {
        return ResourceUtils.getString(resId);
    }

    private String getString(int resId, String formatArg) {
        return ResourceUtils.getString(resId, formatArg);
    }

    private String getString(int resId, String formatArg, String formatArg1) {
        return ResourceUtils.getString(resId, formatArg, formatArg1);
    }

    //获取帧美化标题，当前流为最大帧美化时使用对应标题
    private String getFrameBeautyTitle(BasePlayInfo videoInfo, String resolution) {
        // Returns "" when the play info, the resolution or its stream is missing. A stream whose
        // streamBrand is 2 gets the "max" frame-beauty string; any other value gets the plain one.
        boolean isMax = false;
        if (videoInfo == null || TextUtils.isEmpty(resolution) || videoInfo.getCurrentStream(resolution) == null) {
            LogUtil.e(TAG, "getFrameBeautyTitle failed,null videoInfo or null resolution or videoInfo.getCurrentStream(resolution) null");
            return "";
        }
        if (videoInfo != null && videoInfo.getCurrentStream(resolution).streamBrand == 2) {
            isMax = true;
        }
        String frameBeauty = getString(R.string.pub_imp_resolution_frame_beauty);
        if (isMax) {
            frameBeauty = getString(R.string.pub_imp_resolution_frame_beauty_max);
        }
        return frameBeauty;
    }

    /**
     * Returns null when there is no video view. The rest of the class uses both this play info and
     * getVideoInfo(), and the two are not interchangeable in the code.
     */
    public BasePlayInfo getPlayInfo() {
        AIPlayerVideoView videoView = getVideoView();
        if (videoView != null) {
            return videoView.getPlayInfo();
        }
        return null;
    }

    /**
     * Null when there is no play info, the resolution is empty or the stream list is null;
     * otherwise the stream that matches the current resolution.
     */
    private Stream getCurrentStream() {
        BasePlayInfo videoInfo = getPlayInfo();
        if (videoInfo == null) return null;
        String resolution = videoInfo.getResolution();
        if (TextUtils.isEmpty(resolution) || videoInfo.getStreams() == null) {
            return null;
        }
        return videoInfo.getCurrentStream(resolution);
    }


    /**
     * When hasChangedRes is false the given tip is shown as it is. An empty tip shows nothing, and
     * the toast lasts 5 s when isLongToast ends up true, otherwise 2 s.
     */
    private void showStreamChangeTips(String title, String showTips, boolean hasChangedRes, boolean isLongToast) {
        LogUtil.i(TAG, "showStreamChangeTips resolutionTitle:", title, "tip:", showTips, "switchOption:", hasChangedRes);
        AIPlayerVideoView videoView = getVideoView();
        if (videoView != null) {
            boolean hasChangedSpeed = hasChangedSpeed();
            LogUtil.i(TAG, "showStreamChangeTips switchOption:", hasChangedRes,
                    "hasChangedSpeed:", hasChangedSpeed);
            // Under the new speed model with a speed switch, the toast is always long. Its text
            // changes only if the speed dropped to a maximum other than 100 or the speed counts as
            // changed; otherwise the given tip stays but becomes long.
            if (hasChangedRes) {
                if (videoView != null &&
                        videoView.getVideoInfo() != null && videoView.getVideoInfo().isSupportNewSpeed() && videoView.isSpeedSwitched()) {
                    BasePlayInfo videoInfo = videoView.getVideoInfo();
                    Stream stream = videoInfo.getCurrentStream(videoInfo.getResolution());
                    int maxSpeed = stream != null ? stream.speedMax : 100;
                    // Example: speedMax 200 reached by a reduction gives String.valueOf(2.0f) =
                    // "2.0" in the "maximum speed" text.
                    if (maxSpeed != 100 && videoInfo.getCurrentSpeed() == maxSpeed && videoView.isSpeedReduce()) {
                        showTips = getString(R.string.pub_imp_resolution_changed_with_max_speed_new,
                                title, String.valueOf(maxSpeed / 100f)); //切换到X，最大倍速Y
                    } else if (hasChangedSpeed) {
                        showTips = getString(R.string.pub_imp_resolution_changed_with_close_speed_new, title);//切换到X将关闭倍速播放
                    }
                    // Under the old speed model, only a changed speed swaps the text for the
                    // close-speed string and makes the toast long.
                    isLongToast = true;
                } else {
                    if (hasChangedSpeed) {
                        showTips = ResourceUtils.getString(R.string.pub_imp_resolution_changed_with_close_speed, title);
                        isLongToast = true;
                    }
                }
            }

            if (!TextUtils.isEmpty(showTips)) {
                JuToast.showToast(getContext(), showTips, isLongToast ? 5000 : 2000);
            }
        }
    }

    /**
     * False when there is no view or play info. Under the old model it compares the speed saved by
     * the view with the current one; under the new model only a switch back to 1.0x counts.
     */
    private boolean hasChangedSpeed() {
        AIPlayerVideoView videoView = getVideoView();
        if (videoView != null && videoView.getPlayInfo() != null) {
            BasePlayInfo playInfo = videoView.getPlayInfo();
            //不支持新倍速时比较上次与当前倍速
            if (!playInfo.isSupportNewSpeed()) {
                int lastPlaySpeed = videoView.getLastPlaySpeed();
                LogUtil.i(TAG, "changeSpeed lastPlaySpeed:", lastPlaySpeed, "CurrentSpeed:", playInfo.getCurrentSpeed());
                return lastPlaySpeed != playInfo.getCurrentSpeed();
            } else {
                return videoView.isSpeedSwitchedToOne();
            }
        }
        return false;
    }

    /**
     *    设置当前播放的资源产品码
     *
     * */
    public void  setProductCode(String productCode){
        // Used by onPositionChanged for daily-task reports and by updateCollectStatus to decide
        // whether to show a toast.
        mProductCode = productCode;
    }

    /**
     * Must be called before the stream switch callback so showResolutionChangedTip can compare the
     * pending value with the resolution actually reached.
     */
    public void setReadyResolution(String tempSwitchedResolution) {
        mReadyToResolution = tempSwitchedResolution;
    }

    //显示杜比音效切换后的提示
    private void showDolbyAudioChangeTip() {
        // The Atmos or plain Dolby audio title is chosen by the play info's Atmos support.
        if (mDolbyAudioPlaySetInfo == null
                || getVideoView() == null || getVideoView().getPlayInfo() == null
                || getVideoView().getPlayInfo().getStreams() == null) return;

        BasePlayInfo videoInfo = getVideoView().getPlayInfo();
        String resolution = videoInfo.getResolution();
        if (TextUtils.isEmpty(resolution)) {
            isDolbyAudioResolution = false;
            LogUtil.i(TAG, "showDolbyAudioChangeTip  resolution is null");
            return;
        }
        Stream info = videoInfo.getCurrentStream(resolution);
        if (info == null) {
            isDolbyAudioResolution = false;
            LogUtil.i(TAG, "showDolbyAudioChangeTip stream is null");
            return;
        }
        // Refreshed before the toast logic, and reset to false on both early returns above.
        isDolbyAudioResolution = info.dolby;
        boolean isOpen = mDolbyAudioPlaySetInfo.isDolbyAudio();
        String title = videoInfo.isSupportDolbyAtoms() ? ResourceUtils.getString(R.string.pub_imp_resolution_dolby_atoms) : ResourceUtils.getString(R.string.pub_imp_resolution_dolby_audio);
        boolean dolbyAudioSet = videoInfo.isDolbyAudioSet();
        LogUtil.i(TAG, "showDolbyAudioChangeTip dolbyAudioSet:", dolbyAudioSet, "isDolbyAudio:", isOpen);
        String showTip = "";
        boolean switchOption = false;
        // When Dolby audio is on in the menu but not yet set on the player, the tip stays empty
        // and nothing is shown. Only a confirmed open sets switchOption, which lets
        // showStreamChangeTips add speed wording.
        if (isOpen) {
            if (dolbyAudioSet) {//杜比音效设置成功
                showTip = ResourceUtils.getString(R.string.pub_imp_dolby_audio_open_success, title);
                switchOption = true;
            }
        } else {
            showTip = ResourceUtils.getString(R.string.pub_imp_dolby_audio_close_success, title);
        }
        // The long-toast flag passed in is false; showStreamChangeTips may still make it long.
        showStreamChangeTips(title, showTip, switchOption, false);
    }

    //显示杜比视界切换后的提示
    private boolean showDolbyPicChangeTip() {
        // Returns true once a stream is found and the menu item has a non-empty title, even when
        // no toast follows because Dolby picture is on but not yet set. That return is what makes
        // dealDolbyPicSwitched skip the resolution tip.
        if (mDolbyPicPlaySetInfo == null) return false;
        if (getVideoView() == null || getVideoView().getPlayInfo() == null
                || getVideoView().getPlayInfo().getStreams() == null) return false;

        String resolution = getVideoView().getPlayInfo().getResolution();
        if (TextUtils.isEmpty(resolution)) {
            mHdrType = 0;
            LogUtil.i(TAG, "showDolbyPicChangeTip  resolution is null");
            return false;
        }
        Stream stream = getVideoView().getPlayInfo().getCurrentStream(resolution);
        if (stream == null) {
            mHdrType = 0;
            LogUtil.i(TAG, "showDolbyPicChangeTip  stream is null");
            return false;
        }
        // mHdrType is refreshed from the current stream, or set to 0 on the early returns above,
        // so isHighQualityPlay sees the stream now playing.
        mHdrType = stream.hdr;
        String title = mDolbyPicPlaySetInfo == null ? "" : mDolbyPicPlaySetInfo.getMainTitle();
        boolean isOpen = mDolbyPicPlaySetInfo != null && mDolbyPicPlaySetInfo.isDolbyPic();
        String showTip = "";
        boolean switchOption = false;
        // An empty main title stops the tip and returns false, so the caller may show the
        // resolution tip instead.
        if (TextUtils.isEmpty(title)) return false;
        if (isOpen) {
            boolean dolbyPicSet = getVideoView().getPlayInfo().isDolbyPicSet();
            LogUtil.i(TAG, "showDolbyPicChangeTip  dolbyPicSet:", dolbyPicSet);
            if (dolbyPicSet) {//杜比视界设置成功
                switchOption = true;
                showTip = ResourceUtils.getString(R.string.pub_imp_hdr_open_success, title);
            }
        } else {
            showTip = ResourceUtils.getString(R.string.pub_imp_hdr_close_success, title);
        }
        showStreamChangeTips(title, showTip, switchOption, false);
        // Returning true here tells dealDolbyPicSwitched that the Dolby picture tip was handled.
        return true;
    }

    /**
     * Keeps the latest seek preview info until onVideoPreparing clears it for the next video.
     */
    @Override
    public void onSeekPreviewInfoReady(ISeekPreviewController seekPreviewController, SeekPreviewInfo seekPreviewInfo) {
        LogUtil.d(TAG, "seekPreviewInfo:", seekPreviewInfo);
        mSeekPreviewInfo = seekPreviewInfo;
    }

    @Override
    public void menuItemResolutionClick(String resolution) {
    }

    /**
     * Menu entry point for display size, handled entirely by changeDisplaySize.
     */
    @Override
    public void menuItemDisplaySizeClick(Config.DisplaySize displaySize) {
        changeDisplaySize(displaySize);
    }

    /**
     * 更换显示效果（铺满或全屏）
     *
     * @param displaySize
     */
    public void changeDisplaySize(Config.DisplaySize displaySize) {
        // When DeviceAbility reports function 1 as unsupported, only a "not supported" toast is
        // shown; the view and the stored mode are left unchanged.
        if (!DeviceAbility.INFO.isFuncSuport(1)) {
            JuToast.showToast(getContext(), ResourceUtils.getString(R.string.pub_imp_not_support_function), 2000);
            return;
        }
        int displaySizeType = 0;
        AIPlayerVideoView videoView = getVideoView();
        // The view is told the new size before the stored status is read, so the "already" check
        // compares the request with the mode recorded before this call.
        if (videoView != null) {
            videoView.setDisplaySize(displaySize);
        }
        String tmpSize = PlayBottomUtils.getDisplayStatus();
        LogUtil.d(TAG, "changeDisplaySize(), currentSize: ", tmpSize, ", size: ", displaySize);
        // FIT maps to "0" and every other size to "1". The toast says "already" when that code
        // equals the stored status and "changed" otherwise, and the new code is recorded either
        // way.
        if (displaySize == Config.DisplaySize.FIT) {
            displaySizeType = 0;
            if (tmpSize.equals(String.valueOf(displaySizeType))) {
                JuToast.showToast(getContext(), ResourceUtils.getString(R.string.pub_imp_already_is_fit), 2000);
            } else {
                JuToast.showToast(getContext(), ResourceUtils.getString(R.string.pub_imp_change_to_fit), 2000);
            }
        } else {
            displaySizeType = 1;
            if (tmpSize.equals(String.valueOf(displaySizeType))) {
                JuToast.showToast(getContext(), ResourceUtils.getString(R.string.pub_imp_already_is_full), 2000);
            } else {
                JuToast.showToast(getContext(), ResourceUtils.getString(R.string.pub_imp_change_to_full), 2000);
            }
        }
        //记录显示模式
        PlayerExtensionUtils.recordDisplaySize(Integer.toString(displaySizeType));
    }

    /**
     * 更换跳过片头片尾设置
     */
    public void changePlayCrop(Config.PlayCrop playCrop) {
        // SKIP maps to type 0 and anything else to type 1. When the stored choice already matches,
        // only the "already" toast is shown and the method returns without touching the view or
        // the record.
        LogUtil.i(TAG, "play crop changed,set crop=", playCrop);
        int playCropType = 0;
        AIPlayerVideoView videoView = getVideoView();
        int lastChoice = PlayBottomUtils.getSkipStatus();
        LogUtil.i(TAG, "play crop changed,set crop=", playCrop, ", lastChoice = ", lastChoice);
        if (playCrop == Config.PlayCrop.SKIP) {
            if (lastChoice == 0) {
                JuToast.showToast(getContext(), ResourceUtils.getString(R.string.pub_imp_closed_skip_already), 2000);
                return;
            }
            JuToast.showToast(getContext(), ResourceUtils.getString(R.string.pub_imp_closed_skip), 2000);
        } else {
            if (lastChoice == 1) {
                JuToast.showToast(getContext(), ResourceUtils.getString(R.string.pub_imp_open_skip_already), 2000);
                return;
            }
            JuToast.showToast(getContext(), ResourceUtils.getString(R.string.pub_imp_open_skip), 2000);
            playCropType = 1;
        }
        // Reached only when the choice really changed; the view is updated and the new type is
        // recorded.
        if (videoView != null) {
            videoView.setPlayCrop(playCrop);
        }
        PlayerExtensionUtils.recordPlayCrop(Integer.toString(playCropType));
    }

    /**
     * During preview, a request to loop is refused and false is returned, so the caller gets the
     * value that actually applies rather than the one asked for.
     */
    @Override
    public boolean menuItemPlayLoopClick(boolean isLoop) {
        //是否可以循环
        if (getVideoView() != null && getVideoView().isPreview() && isLoop) {
            isLoop = false;
            JuToast.showToast(getContext(), ResourceUtils.getString(R.string.pub_imp_play_not_support_loop), 2000);
        } else if (isLoop) {
            JuToast.showToast(getContext(), ResourceUtils.getString(R.string.pub_imp_play_open_loop), 2000);
        } else {
            JuToast.showToast(getContext(), ResourceUtils.getString(R.string.pub_imp_play_close_loop), 2000);
        }
        return isLoop;
    }

    @Override
    public void menuItemPlayCropClick(Config.PlayCrop playCrop) {
        changePlayCrop(playCrop);
    }

    @Override
    public void menuItemDanmuLocationClick(int index) {
    }

    @Override
    public void onFitnessFrameReady() {
    }

    @Override
    public void onFitnessReport(FitnessUrlInfo fitnessUrlInfo) {
    }

    @Override
    public void fitnessVideoVoiceChange(int position, float voice) {

    }

    @Override
    public void menuItemSingleSetClick(boolean isSingle) {

    }

    /**
     * The pending language is stored even when no change is requested, so the next
     * onLanguageSwitched compares against it. The view is asked to change only when
     * canchengeLanguage agrees.
     */
    @Override
    public void menuItemLanguagelick(LanguageInfo languageInfo) {
        LogUtil.i(TAG,"info--",languageInfo);
        mLanguageInfo = languageInfo;
        if(canchengeLanguage(languageInfo)){
            getVideoView().changeLanguage(languageInfo);
        }
    }

    /**
     * False when there is no view or play info, when the current language is null, when the new
     * code is empty, or when the codes are equal.
     */
    public boolean canchengeLanguage(LanguageInfo languageInfo){
        if(getVideoView() == null || languageInfo == null || getVideoView().getPlayInfo() == null){
            return false;
        }
        LanguageInfo currentLanguage = getVideoView().getPlayInfo().getCurrentLanguage();
        return currentLanguage != null
                && !TextUtils.isEmpty(languageInfo.getCode())
                && !languageInfo.getCode().equals(currentLanguage.getCode());
    }

    /**
     * Same rule as canchengeLanguage, applied to live room ids.
     */
    protected boolean canchangeLiveRoom(LiveRoomInfo roomInfo) {
        if (getVideoView() == null || roomInfo == null || getVideoView().getPlayInfo() == null) {
            return false;
        }
        LiveRoomInfo liveRoomInfo = getVideoView().getPlayInfo().getLiveRoomInfo();
        return liveRoomInfo != null
                && !TextUtils.isEmpty(roomInfo.getRoomId())
                && !roomInfo.getRoomId().equals(liveRoomInfo.getRoomId());
    }

    @Override
    public void itemOpenOrCloseClick(StatusManager.PlaySetStatus playSetStatus, boolean isSetOpen, int curSelectPosition) {

    }

    @Override
    public void menuItemMenuKeyClick() {

    }

    @Override
    public void menuItemClickShare() {

    }

    @Override
    public void menuItemWeiboShareClick() {
    }

    @Override
    public void menuItemRelayServiceClick() {

    }

    @Override
    public void menuItemXDRClick(boolean isSetOpen) {

    }

    @Override
    public void menuItemDolbyAudioClick(PlaySetInfo playSetInfo) {
    }

    /**
     * A null choice is ignored, so the previous Dolby picture choice stays in place.
     */
    @Override
    public void menuItemDolbyPicClick(PlaySetInfo playSetInfo) {
        if (playSetInfo == null) return;
        mDolbyPicPlaySetInfo = playSetInfo;
    }

    /**
     * Starts from true, including when there is no video view. It becomes false only when the
     * preview limit covers a positive duration; for example a limit of 600 with a duration of 500
     * gives false, and a duration of 0 keeps true.
     */
    protected boolean getRealPreviewStatus() {
        AIPlayerVideoView videoView = getVideoView();
        boolean isPreview = true;
        if (videoView != null) {
            LogUtil.i(TAG, "getPreviewLimit--", getVideoView().getPreviewLimit());
            // The duration must be above 0, so a video whose length is not yet known still counts
            // as preview.
            if (getVideoView().getPreviewLimit() >= getVideoView().getDuration() && getVideoView().getDuration() > 0) {
                isPreview = false;
            }
        }
        return isPreview;
    }

    /**
     * Example: a click on 125 gives desc "1.25" followed by the speed unit. The toast shown here
     * depends on the speed model and on the stream's limits, and toasts for 1.0x and 0.8x are left
     * to updateSpeed and dealSpeedPlayOptimize under the new model.
     */
    @Override
    public void menuItemSpeedClick(int speed) {
        LogUtil.i(TAG, "menuItemSpeedClick() speed = ", speed);
        // Both flags are cleared first, so only this click can set them again through
        // setUserClickSpeedStatus at the end.
        mUserActiveSwitchSpeedTo100 = false;
        mUserActiveSwitchSpeedTo80 = false;
        String tip = "";
        int duration = 2000;
        String desc = speed / 100f + ResourceUtils.getString(R.string.pub_imp_speed_unit);
        AIPlayerVideoView videoView = getVideoView();
        if (videoView != null && videoView.getPlayInfo() != null) {
            // The view's speed-change state is reset before the switch, so the later
            // isSpeedSwitched checks refer only to this click.
            videoView.resetSpeedChangeStatus();
            BasePlayInfo playInfo = videoView.getPlayInfo();
            Stream stream = playInfo.getCurrentStream(playInfo.getResolution());
            // Saves the resolution and the Dolby picture and audio state before the switch;
            // getResolutionTitle(true), getDolbyPicTitle(true), getDolbyAudioTitle(true) and
            // canShowNormalSpeed80Tip compare against these saved values.
            videoView.setLastPlayResolution(playInfo.getResolution());
            videoView.setLastDolbyPicStatus(playInfo.isDolbyPicSet());
            videoView.setLastDolbyAudioStatus(playInfo.isDolbyAudioSet());
            int curSpeed = playInfo.getCurrentSpeed();
            // Picking the speed already in use shows an "already" toast and does not call
            // changeSpeed. A failed changeSpeed leaves the tip empty and the duration at 2000.
            if (curSpeed == speed) {
                tip = ResourceUtils.getString(R.string.pub_imp_already_is) + desc;
            } else {
                boolean success = videoView.changeSpeed(speed);
                if (success) {
                    tip = ResourceUtils.getString(R.string.pub_imp_already_changed) + desc;
                    // Above 1.0x during high-quality play, the text adds the suggestion to close
                    // speed play.
                    if (isHighQualityPlay(playInfo) && speed > 100) {
                        tip += "，" + ResourceUtils.getString(R.string.pub_imp_close_speed_play_suggestion);
                    }
                    duration = 5000;
                }

            }
            if (curSpeed == speed || !playInfo.isSupportNewSpeed()) {
                JuToast.showToast(getContext(), tip, duration);
            } else if (stream != null && stream.isSupportSpeed) {
                // Under the new model the toast appears only when the stream supports speed, its
                // maximum reaches the requested speed, and the speed is neither 100 nor 80. For
                // example 150 on a stream with speedMax 125 shows nothing here.
                if (stream.speedMax >= speed && !isNotNeedShowToastSpeedByClick(speed)) {
                    JuToast.showToast(getContext(), tip, duration);
                }
            }
            // Called with the speed that was current before the change, so a repeated click on the
            // same speed sets no flag.
            setUserClickSpeedStatus(speed, curSpeed);
        }
    }

    /**
     * Marks a real change to 1.0x or 0.8x as started by the user; any other speed leaves both
     * flags false as menuItemSpeedClick set them.
     */
    private void setUserClickSpeedStatus(int nowSpeed, int lastSpeed) {
        if (lastSpeed != nowSpeed) {
            if (nowSpeed == 100) {
                mUserActiveSwitchSpeedTo100 = true;
            } else if (nowSpeed == 80) {
                mUserActiveSwitchSpeedTo80 = true;
            }
        }
    }

    /**
     * High quality means a resolution code of 51 or above, or an HDR type other than 0 and -1. For
     * example "41" with mHdrType 0 is not high quality, while "41" with mHdrType 1 is.
     */
    private boolean isHighQualityPlay(BasePlayInfo basePlayInfo) {
        if (basePlayInfo == null) {
            return false;
        }
        String curPlayResolution = basePlayInfo.getResolution();
        boolean highResolution = Integer.parseInt(curPlayResolution) >= Integer.parseInt("51");
        // mHdrType comes from the last stream switch or the last Dolby picture tip, not from
        // basePlayInfo.
        boolean highHdr =  mHdrType != 0 && mHdrType != -1;
        LogUtil.d(TAG , "isHighQualityPlay curRes:",curPlayResolution,"mHdrType:",mHdrType);
        return highResolution || highHdr;
    }

    /**
     * Clicks to 1.0x and 0.8x get no toast from menuItemSpeedClick under the new model; their tips
     * come from the later speed and stream callbacks.
     */
    private boolean isNotNeedShowToastSpeedByClick(int speed) {
        return speed == 100 || speed == 80;
    }

    /**
     * A null status is ignored. Otherwise the broadcast goes out after TUSOU_DELAY_TIME on the
     * main handler; the post is not cancelled, so it still runs if the menu closes in the
     * meantime.
     */
    @Override
    public void menuItemTusouClick(StatusManager.PlaySetStatus playSetStatus) {
        if (playSetStatus == null) {
            return;
        }
        mBaseHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                PlayerExtensionUtils.sendbroadcast(getContext(), playSetStatus);
            }
        }, TUSOU_DELAY_TIME);
    }

    @Override
    public void showCloseSpeedTip() {

    }

    @Override
    public void menuItemLiveRoomClick(LiveRoomInfo liveRoomInfo) {
        mLiveRoomInfo = liveRoomInfo;
    }

    @Override
    public void closeScreenListen() {
    }

    @Override
    public void showPluginProgress(IPluginProgressCallback.ProgressInfo progressInfo) {
    }

    @Override
    public void stopShowPluginProgress() {
    }

    /**
     * False when no player data listener is set.
     */
    public boolean isUiQuiting() {
        boolean resutl = false;
        if (mOnPlayerDataListener != null) {
            return mOnPlayerDataListener.isUiQuiting();
        }
        return resutl;
    }


    /**
     * A null callbackInfo leaves every listener as it was. Otherwise each listener is replaced,
     * with null where callbackInfo has none. The rights report callback is not part of this bundle
     * and keeps its own setter.
     */
    public void setPlayerListener(PlayerRelatedCallbackInfo callbackInfo){
        if(callbackInfo != null){
            this.mCallbackInfo = callbackInfo;
            setAdCallbackListener(callbackInfo.getPlayAdCallBackListener());
            setCallbackListener(callbackInfo.getPlayerDataListener());
            setBroadCastListener(callbackInfo.getPlayerBroadCastListener());
            setLoginOrPayListener(callbackInfo.getLoginOrPayListener());
            setPlayerToolDataListener(callbackInfo.getPlayerToolDataListener());
            setDataCallBackListenerr(callbackInfo.getDataCallBackListener());
            setHallInfoListener(callbackInfo.getHallCallBackListener());
            setFitnessInfoListener(callbackInfo.getFitnessInfoListener());
            setSportDataListener(callbackInfo.getSportDataCallBackListener());
            setSportCallBackListener(callbackInfo.getSportCallBackListener());
            setShortQrCodeListener(callbackInfo.getShortQrCodeListener());
        }
    }

    public void setCallbackListener(IJuDetailPlayerContract.OnPlayerDataListener listener) {
        mOnPlayerDataListener = listener;
    }

    private void setBroadCastListener(IJuDetailPlayerContract.OnPlayerBroadCastListener listener) {
        mPlayerBroadCastListener = listener;
    }

    private void setHallInfoListener(IJuHallDataContract.OnDataHallCallBackListener listener) {
        mHallCallBackListener = listener;
    }

    private void setPlayerToolDataListener(IJuDetailPlayerContract.OnPlayerToolDataListener listener) {
        mPlayerToolDataListener = listener;
    }

   private void setDataCallBackListenerr(IJuDetailPlayerContract.OnDataCallBackListener listener) {
        mDataCallBackListener = listener;
    }

    private void setSportCallBackListener(ISportDetailPlayerContract.OnSportCallBackListener listener) {
        mSportCallBackListener = listener;
    }

    private void setSportDataListener(ISportDetailPlayerContract.OnSportDataCallBackListener listener) {
        mSportDataCallBackListener = listener;
    }

    private void setLoginOrPayListener(IJuDetailLoginOrPayContract.OnStartLoginOrPayListener listener) {
        mStartLoginOrPayListener = listener;
    }

    private void setAdCallbackListener(IJuPlayAdContract.OnPlayAdCallBackListener listener) {
        mPlayAdCallBackListener = listener;
    }

    public void setFitnessInfoListener(IJuFitnessDataContract.OnFitnessCallBackListener listener) {
        mFitnessCallBackListener = listener;
    }

    public void setShortQrCodeListener(IJuDetailPlayerContract.OnShortQrCodeListener listener) {
        this.mQrCodeListener = listener;
    }

    /**
     * Set separately from setPlayerListener, so a later setPlayerListener call does not replace
     * it.
     */
    public void setPlayerRightsReportCallBack(IPlayerRightsReportCallBack playerRightsReportCallBack){
        mPlayerRightsReportCallBack = playerRightsReportCallBack;
    }

    /**
     * Flattens every keyword row of PlayerConstant's command list into one list in row order;
     * duplicate keywords are kept.
     */
    @Override
    public List<String> getVoiceEventKeyList() {
        List<String> keyList = new ArrayList<>();
        for (int i = 0; i < PlayerConstant.getInstance().getCmdList().length; i++) {
            String[] keyword = PlayerConstant.getInstance().getCmdList()[i];
            for (int j = 0; j < keyword.length; j++) {
                keyList.add(keyword[j]);
            }
        }
        return keyList;
    }

    /**
     * This handler and the voice handlers that just return false claim no voice event, so the
     * caller handles the message elsewhere.
     */
    @Override
    public String getVoiceEventKey() {
        return null;
    }

    @Override
    public boolean respondVoiceEventAction(VoiceMessage voiceMessage, Handler handler) {
        return false;
    }

    @Override
    public boolean respondOpenAction(VoiceMessage voiceMessage, Handler handler) {
        return false;
    }

    @Override
    public boolean respondInvalidEpisodeAction(VoiceMessage voiceMessage, Handler handler) {
        return false;
    }

    @Override
    public boolean respondNextEpisodeAction(VoiceMessage voiceMessage, Handler handler) {
        return false;
    }

    @Override
    public boolean respondPreviousEpisodeAction(VoiceMessage voiceMessage, Handler handler) {
        return false;
    }

    /**
     * Handles a plain "play" only: full screen, a handler, a message, the normal status and a
     * video view are all required. It returns true when the play is queued on the given handler.
     */
    @Override
    public boolean respondPLayAction(VoiceMessage voiceMessage, Handler handler) {
        LogUtil.i(TAG, "respondPLayAction() ", voiceMessage);
        if (isFullScreen() && handler != null && voiceMessage != null && isNormalStatus() && getVideoView() != null) {
            int episodeIndex = voiceMessage.getmEpisodeIndex();
            // A keyword, a positive episode index or the last-episode marker makes this some other
            // command, so false is returned and the caller handles it.
            if (TextUtils.isEmpty(voiceMessage.getmKeyword()) && episodeIndex <= 0 && episodeIndex != VOICE_LAST_EPISODE) {
                final StatusManager.Status status = getVideoView().getStatus();
                // Already playing with a position above zero means there is nothing to resume, so
                // the command is not claimed.
                if (isNormalStatus() && status == StatusManager.Status.PLAYING
                        && getVideoView().getCurrentPosition() > 0) {
                    return false;
                }
                // The status is captured before posting. Play runs only if that captured status
                // was PAUSE, yet true is returned for any other status too.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Reports play type 1 with the "播放" word after playback resumes.
                        if (status == StatusManager.Status.PAUSE && getVideoView() != null) {
                            getVideoView().play();
                            reportLog(voiceMessage, "播放", 1);
                        }
                    }
                });
                return true;
            }
        }
        return false;
    }

    /**
     * Pause needs full screen, a handler and a video view. During an ad it only shows a toast but
     * still returns true, so the command counts as handled.
     */
    @Override
    public boolean respondPauseAction(VoiceMessage voiceMessage, Handler handler) {
        LogUtil.i(TAG, "respondPauseAction()");
        if (!isFullScreen() || handler == null || getVideoView() == null) {
            LogUtil.i(TAG, "respondPauseAction() isFullScreen is false");
            return false;
        }
        // The toast duration is 1, as in the draw-tip message.
        if (getVideoView().isAdPlaying()) {
            LogUtil.i(TAG, "respondPauseAction() is ad playing");
            JuToast.showToast(getContext(), ResourceUtils.getString(R.string.pub_imp_playing_ad), 1);
            return true;
        }
        final StatusManager.Status status = getVideoView().getStatus();
        // Pause is queued only while playback is normal, playing and past position zero; otherwise
        // false is returned.
        if (isNormalStatus() && status == StatusManager.Status.PLAYING && getVideoView().getCurrentPosition() > 0) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The same conditions are checked again inside the runnable, because the state
                    // can change between posting and running. In preview, a key event replaces the
                    // pause, and only a real pause is reported, as play type 4.
                    if (isNormalStatus() && status == StatusManager.Status.PLAYING
                            && getVideoView() != null && getVideoView().getCurrentPosition() > 0) {
                        if (getVideoView().isPreview()) {
                            // 试看时模拟确认键
                            VoiceUtils.simulateKeyEvent(23);
                        } else {
                            getVideoView().pause();
                            reportLog(voiceMessage, "暂停", 4);
                        }
                    }
                }
            });
            return true;
        }
        return false;
    }

    //上报语音播控日志
    private void reportLog(VoiceMessage voiceMessage, String words, int playType) {
        // Nothing is reported without a video view, video info or voice message.
        if (getVideoView() != null && getVideoView().getVideoInfo() != null && voiceMessage != null) {
            BasePlayInfo videoInfo = getVideoView().getVideoInfo();
            // Uses the program id when there is one, and otherwise the short media id.
            String mediaId = TextUtils.isEmpty(videoInfo.getProgramId()) ? videoInfo.getShortMediaId()
                    : videoInfo.getProgramId();
            VoicePlaybackControlLogInfo.Builder builder = new VoicePlaybackControlLogInfo.Builder();
            // The product code "1" and vtype 3 are fixed values; only the words and the play type
            // vary per call.
            builder.productcode("1").mediaid(LogStringUtils.getDefaultStr(mediaId))
                    .videoid(LogStringUtils.getDefaultStr(videoInfo.getEpisodeId())).vwords(words).vtype(3).vplaytype(playType);
            LogReporter.getInstance().report(builder.build());
            // The same event is also sent through LogReportManager, with vtype passed as the
            // string "3".
            LogReportManager.getInstance(getContext())
                    .report_207004(Product.VOD, mediaId, videoInfo.getEpisodeId(), words, "3", String.valueOf(playType), "");
        }
    }

    @Override
    public boolean respondForwardAction(VoiceMessage voiceMessage, Handler handler) {
        return false;
    }

    @Override
    public boolean respondBackwardAction(VoiceMessage voiceMessage, Handler handler) {
        return false;
    }

    @Override
    public boolean respondPlayOptionAction(VoiceMessage voiceMessage, Handler handler) {
        return false;
    }

    @Override
    public boolean respondVoiceSettingAction(VoiceMessage voiceMessage, Handler handler) {
        return false;
    }

    @Override
    public boolean respondMenuAction(VoiceMessage voiceMessage, Handler handler) {
        return false;
    }

    @Override
    public boolean respondSkipAction(VoiceMessage voiceMessage, Handler handler) {
        return false;
    }

    @Override
    public boolean respondReturnAction(VoiceMessage voiceMessage, Handler handler) {
        return false;
    }

    @Override
    public boolean respondConfirmAction(VoiceMessage voiceMessage, Handler handler) {
        return false;
    }

    @Override
    public boolean respondPurchaseAction(VoiceMessage voiceMessage, Handler handler) {
        return false;
    }

    @Override
    public boolean respondScreenKeyword(VoiceMessage voiceMessage, Handler handler) {
        return false;
    }

    @Override
    public boolean respondLeftAction(VoiceMessage voiceMessage, Handler handler) {
        return false;
    }

    @Override
    public boolean respondRightAction(VoiceMessage voiceMessage, Handler handler) {
        return false;
    }

    @Override
    public boolean respondLastSongAction(VoiceMessage voiceMessage, Handler handler) {
        return false;
    }

    @Override
    public boolean respondNextSongAction(VoiceMessage voiceMessage, Handler handler) {
        return false;
    }

    @Override
    public boolean respondNextLineAction(VoiceMessage voiceMessage, Handler handler) {
        return false;
    }

    @Override
    public boolean respondPreviousLineAction(VoiceMessage voiceMessage, Handler handler) {
        return false;
    }

    @Override
    public void showChangeResolutionTip(Stream stream) {
        //播放切换分辨率出现异常后的提示
    }

    @Override
    public void showInteractMessage(String title, String message) {
    }

    @Override
    public void onSeriesClick(int position) {

    }

    @Override
    public void addPipFragment(TileShowBean tileShowBean) {
        if (mSportCallBackListener != null) {
            mSportCallBackListener.addPipFragment(tileShowBean);
        }
    }

    @Override
    public void dismissMenu() {

    }

    @Override
    public void unSelectCurBottomView() {

    }

    @Override
    public void dismissMenuDelay() {

    }


    /**
     * These getters return null, false or 0 when no video view exists, so callers get a default
     * value instead of needing a view.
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

    /**
     * Header and tailer times fall back to 0 when there is no view or play info.
     */
    @Override
    public int getHeaderTime() {
        if (getVideoView() == null || getVideoView().getPlayInfo() == null) {
            return 0;
        }
        return getVideoView().getPlayInfo().getHeaderTime();
    }

    @Override
    public int getTailerTime() {
        if (getVideoView() == null || getVideoView().getPlayInfo() == null) {
            return 0;
        }
        return getVideoView().getPlayInfo().getTailerTime();
    }

    @Override
    public void onItemSelect(int position) {

    }

    /**
     * Sends grid touches through this container's dispatchTouchEvent, which goes on to the
     * superclass handling.
     */
    public void onGridViewTouch(View v, MotionEvent event) {
        dispatchTouchEvent(event);
    }

    /**
     * Handler消息
     */
    private static final int MSG_RELEASE_PLAYER_ERROR = 10;
    /**
     * Private codes trigger the release, reboot and clear actions. Protected ones are tip toasts
     * that subclasses can also post. Every value must stay distinct because the handler switches
     * on them.
     */
    private static final int MSG_REBOOT_PLAYER_ERROR = 16;
    private static final int MSG_CLEAR_PLAYER_ERROR = 18;

    /**
     * onPlayError queues each tip code before the matching action code, which runs 50 ms later.
     */
    protected static final int MSG_SHOW_ERROR_DRAW_TIP = 11;
    protected static final int MSG_SHOW_ERROR_REBOOT_TIP = 15;
    protected static final int MSG_SHOW_ERROR_CLEAR_TIP = 17;
    protected static final int MSG_SHOW_ERROR_USER_REBOOT_TIP = 19;

    /**
     * Only shows the "cannot skip" toast.
     */
    @Override
    public void notSupportSkipHeader() {
        JuToast.showToast(getContext(), ResourceUtils.getString(R.string.pub_imp_play_cannot_skip), 2000);
    }


    @Override
    public void onPriceBack(int state) {

    }

    @Override
    public void onStarInfoSwitched(StarInfoPosition starInfo) {
    }

    @Override
    public void onJustSeeHimClick(StarInfoPosition starInfo, String starName, int position) {
    }

    /**
     * The favorite flag is written to the video info first. The toast is skipped for kids products
     * and product codes "31" and "36". The listener is told in every case, even when the video
     * info is missing.
     */
    @Override
    public void updateCollectStatus(boolean isFavorite) {
        if (getVideoView() != null && getVideoView().getVideoInfo() != null) {
            getVideoView().getVideoInfo().setFavorite(isFavorite);
        }
        if(!PlayerExtensionUtils.isKidAllVideo(mProductCode)
                && !"31".equals(mProductCode) && !"36".equals(mProductCode)) {
            if (isFavorite) {
                JuToast.showToast(getContext(), ResourceUtils.getString(R.string.pub_imp_collected), 2000);
            } else {
                JuToast.showToast(getContext(), ResourceUtils.getString(R.string.pub_imp_uncollected), 2000);
            }
        }

        // The update is forwarded after the toast, so listeners get it whether or not a toast was
        // shown.
        if (mDataCallBackListener != null) {
            mDataCallBackListener.updateCollectStatus(isFavorite);
        }
    }

    @Override
    public void jumpToPay() {

    }

    /**
     * Always answers false in this class.
     */
    @Override
    public boolean isHavePlayRights(BasePlayInfo videoInfo) {
        return false;
    }

    /**
     * The education-video and size callbacks below are empty hooks that ignore their arguments.
     */
    @Override
    public void onEduVideoStateChanged(IPlayerController player, int state, ErrorInfo errorInfo) {
    }
    @Override
    public void onEduVideoBufferingChanged(IPlayerController player, boolean isBuffering, int bufferedPercent) {
    }
    @Override
    public void onEduVideoFirstFrameStart(IPlayerController player, boolean isStartFirstFrame) {
    }
    @Override
    public void onVideoSizeChanged(IPlayerController player, int width, int height) {
    }

}

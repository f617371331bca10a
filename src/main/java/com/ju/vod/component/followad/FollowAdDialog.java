/*
 * Shows a post-roll advertisement in a floating dialog, either as a still image or as a muted
 * video played by a hardware or a software player view chosen once at construction. Callers pass
 * the ad to setAdContentInfo and then call safeShow, which loads the cover image and, for video
 * ads, starts playback after the image loads or fails. Player callbacks and a main-thread handler
 * share the countdown, start time and play position fields; the handler drives the one-second
 * countdown, the five-second start timeout and the software position poll. Countdown expiry,
 * completion, timeout, key press, click and error all end in release, which stops playback,
 * dismisses the dialog, reports the shown duration and clears pending messages.
 */
package com.ju.vod.component.followad;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalmevik.himediaplayer.IHiMediaPlayer;
import com.ju.feedback.floating.JuFloatingDialog;
import com.ju.lib.adhelper.admanager.AdHelper;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.adhelper.admanager.bean.AdReportParam;
import com.ju.lib.adhelper.view.AdRoundVideoView;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.glide.api.request.IRequestListener;
import com.ju.lib.utils.glide.api.request.target.ITarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.video.play.HIVideoView;
import com.ju.video.play.interfaces.IPlayerController;
import com.ju.video.play.model.ErrorInfo;
import com.ju.video.play.model.MediaInfo;
import com.ju.video.play.model.SimplePlayerCallback;
import com.ju.vod.VodResManager;
import com.ju.vod.imp.R;
import com.ju.vod.utils.ResourceUtils;

import java.io.File;
import java.util.HashMap;

/**
 * 后贴视频广告
 */
public class FollowAdDialog extends JuFloatingDialog {

    public static final String TAG = "FollowAdDialog";

    /**
     * Values accepted by the constructor; any other value makes initView report an error and
     * return before the timer views or content layout are set up.
     */
    public static final int OPTION_MEDIA_CODEC_VIDEO_SOFT = 0;
    public static final int OPTION_MEDIA_CODEC_VIDEO_HARD = 1;

    /**
     * Handler message codes; release clears all of them at once.
     */
    private static final int MSG_TIME_OUT = 1000; //播放广告超时
    private static final int MSG_COUNT_DOWN = 1001; //倒计时
    private static final int MSG_CHECK_POSITION = 1002; //检查播放进度

    /**
     * Time allowed after playback is requested for the player to signal its start; if that signal
     * never arrives, MSG_TIME_OUT finishes the ad.
     */
    private static final int MAX_WAITED_TIME = 5000; //最大等待时间
    /**
     * Added to a millisecond duration before dividing by 1000, so the second count rounds up only
     * when the remainder is at least 900 ms: 14950 ms gives 15, while 14850 ms gives 14.
     */
    private static final int TIME_HUNDRED_MS = 100;
    private static final int TIME_TEN_MS = 10;
    private static final int TIME_THOUSAND_MS = 1000;
    /**
     * Prefix that pads single-digit countdown values, so 9 shows as "09".
     */
    private static final String BEGIN_ZERO = "0";

    private final Context mContext;

    private AdContentInfo mAdContentInfo;
    private AdRoundVideoView mAdVideoView; //广告视频画面
    private SoftVideoView mAdSoftVideoView; //广告视频画面
    private TextView mTitleView; //标题
    private View mTitleContent; //标题布局
    private TextView mTimerView; //计时器
    private LinearLayout mClickTipView; //点击按钮布局
    private ImageView mShelterImageView; //播放前遮罩层
    private FrameLayout mVideoContentView; //视频画面

    /**
     * Set once the countdown has been started from the first position update; player state 4
     * clears it so the next update starts the countdown again.
     */
    private boolean isVideoStarted;

    /**
     * Seconds left on the displayed timer; each handler tick decrements it, and the ad finishes
     * once it drops below zero.
     */
    private int mCountDown; //倒计时
    private View mRootView;

    /**
     * Address actually played, or the image address for picture ads, sent with the duration
     * report.
     */
    private String mUrl;
    /**
     * Last known playback position, reported with the shown duration and reset to zero afterwards.
     */
    private int mVideoPlayPosition;
    /**
     * Uptime in ms when the ad became visible; zero means nothing was shown, which suppresses the
     * duration report.
     */
    private long mVideoStartTime;
    /**
     * True only when the ad has a non-empty click path; it gates both view clicks and the enter or
     * center key.
     */
    private boolean hasClickUrl;
    /**
     * Guards handleVideoFinish so the finish path releases at most once.
     */
    private boolean isHandleVideoFinish;

    /**
     * Bound to the main looper, so the countdown, timeout and polling code updates views on the UI
     * thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_TIME_OUT: {
                    mHandler.removeMessages(MSG_TIME_OUT);
                    //超时结束
                    handleVideoFinish();
                }
                break;
                case MSG_COUNT_DOWN: {
                    // Each tick shows the value, schedules the next tick, then decrements.
                    // Starting from 3, the timer shows 03, 02 and 01; a silent tick at 0 then
                    // moves the value to -1, and the following tick finishes the ad about four
                    // seconds after the first.
                    if (mCountDown < 0) {
                        handleVideoFinish();
                    } else {
                        // Zero is never displayed; the text keeps the last shown value until the
                        // finish tick.
                        if (mCountDown > 0 && mTimerView != null) {
                            String s = String.valueOf(mCountDown);
                            if (mCountDown < TIME_TEN_MS) {
                                s = BEGIN_ZERO + mCountDown;
                            }
                            mTimerView.setText(s);
                        }
                        mHandler.sendEmptyMessageDelayed(MSG_COUNT_DOWN, TIME_THOUSAND_MS);
                    }
                    mCountDown--;
                }
                break;
                case MSG_CHECK_POSITION: {
                    // The poll reschedules itself every 20 ms while the software player is in use.
                    checkSoftVideoPosition();
                }
            }
        }
    };

    /**
     * Callbacks for the hardware player view only; the software player uses the SoftPlayerListener
     * set in initAdSoftVideoView.
     */
    private final SimplePlayerCallback mSimplePlayerCallback = new SimplePlayerCallback() {
        @Override
        public void onStateChanged(IPlayerController iPlayerController, int state, ErrorInfo errorInfo) {
            super.onStateChanged(iPlayerController, state, errorInfo);
            LogUtil.i(TAG, "onStateChanged: state = ", state);
            switch (state) {
                // State 7 ends the ad the same way as completion, dropping the pending countdown
                // tick first.
                case 7:
                    mHandler.removeMessages(MSG_COUNT_DOWN);
                    handleVideoFinish();
                    break;
                // State -1 reports an error, preferring the ErrorInfo text over the generic
                // message.
                case -1:
                    String msg = "media player error";
                    if (errorInfo != null) {
                        msg = errorInfo.toString();
                    }
                    LogUtil.e(TAG, "onError extra:", msg);
                    handleVideoError("onError extra = " + msg);
                    break;
                // State 4 mutes the view and clears isVideoStarted, so the next position callback
                // recomputes the countdown from the reported duration.
                case 4:
                    isVideoStarted = false;
                    if (mAdVideoView != null) {
                        mAdVideoView.setVolume(0);
                    }
                    break;
                // State 5 cancels the start timeout scheduled in handleVideoPlay.
                case 5:
                    mHandler.removeMessages(MSG_TIME_OUT);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onPositionChanged(IPlayerController iPlayerController, int duration, int position) {
            // The countdown comes from the duration parameter of the first update after a start or
            // restart; after that, only the handler ticks change it.
            mVideoPlayPosition = position;
            if (!isVideoStarted) {
                isVideoStarted = true;
                mCountDown = (duration + TIME_HUNDRED_MS) / TIME_THOUSAND_MS; //剩余的时间
                LogUtil.i(TAG, "onPositionChanged: mCountDown = ", mCountDown);
                mHandler.sendEmptyMessage(MSG_COUNT_DOWN);
            }
        }

        @Override
        public void onFirstFrameStart(IPlayerController iPlayerController, boolean b) {
            // On the first frame the view is muted again, the visible-start time for the duration
            // report is recorded, record type 29 is sent and the cover image is removed.
            if (mAdVideoView != null) {
                mAdVideoView.setVolume(0);
            }
            mVideoStartTime = SystemClock.uptimeMillis();
            LogUtil.i(TAG, "onFirstFrameStart: mVideoStartTime = ", mVideoStartTime);
            adLogReport(29);
            if (mShelterImageView != null) {
                mShelterImageView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onVideoSizeChanged(IPlayerController iPlayerController, int width, int height) {

        }
    };


    /**
     * Builds the view tree at once, so setAdContentInfo can hide the click tip before safeShow
     * starts playback.
     */
    public FollowAdDialog(Context context, int optionMediaCodec) {
        super(context, R.style.Widget_Floating_Dialog_Theme);
        mContext = context;
        hideTitleLayout();
        initView(optionMediaCodec);
    }

    private void initView(int optionMediaCodec) {
        LogUtil.i(TAG, "initView() codecType = ", optionMediaCodec);
        // Inflated without a parent; setContentLayout attaches it at the end of initView.
        mRootView = VodResManager.inflate(mContext, R.layout.vod_imp_dialog_follow_ad, null);
        mShelterImageView = mRootView.findViewById(R.id.iv_shelter);
        mTitleView = mRootView.findViewById(R.id.ad_top_title);
        mTitleContent = mRootView.findViewById(R.id.ad_top_title_bg);

        mVideoContentView = mRootView.findViewById(R.id.video_content_view);
        // Clicking the video area opens the ad only when it has a click path, and then ends the
        // ad.
        mVideoContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mAdContentInfo != null && hasClickUrl) {
                    AdHelper.getInstance(getContext()).performAdClick(mAdContentInfo);
                    handleVideoFinish();
                }
            }
        });
        // Only one of mAdVideoView or mAdSoftVideoView is created; later code picks the player by
        // whichever one is non-null.
        if (optionMediaCodec == OPTION_MEDIA_CODEC_VIDEO_HARD) {
            //硬解
            initAdHardVideoView();
        } else if (optionMediaCodec == OPTION_MEDIA_CODEC_VIDEO_SOFT) {
            //软解
            initAdSoftVideoView();
        } else {
            // Returns before the timer views are looked up, so mTimerView and mClickTipView stay
            // null and the null checks elsewhere skip them.
            handleVideoError("OPTION_MEDIA_CODEC is wrong!");
            return;
        }

        // The timer and the click tip live inside this stub, so they can be found only after it is
        // inflated.
        ViewStub viewStub = mRootView.findViewById(R.id.tip_content);
        viewStub.inflate();
        mTimerView = mRootView.findViewById(R.id.ad_time);
        mClickTipView = mRootView.findViewById(R.id.ad_click_tip_view);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        setContentLayout(mRootView, layoutParams);
    }

    /**
     * Registers the shared hardware callback and enables multiple players through HIVideoView
     * before adding the view.
     */
    private void initAdHardVideoView(){
        mAdVideoView = new AdRoundVideoView(getContext());
        mAdVideoView.setCallback(mSimplePlayerCallback);
        HIVideoView.enableMultiPlayer(true);
        mVideoContentView.addView(mAdVideoView);
    }

    private void initAdSoftVideoView(){
        mAdSoftVideoView = new SoftVideoView(getContext());
        // Uses the same corner radius as the cover image load, so the video and the shelter image
        // have matching rounded corners.
        mAdSoftVideoView.setRadius(ResourceUtils.getDimen(R.dimen.dimen_12));
        mAdSoftVideoView.setListener(new SoftPlayerListener(){

            @Override
            public void onPrepared(IHiMediaPlayer iHiMediaPlayer) {
                // Playback starts as soon as the player is prepared; a failure here is only
                // logged, which leaves the start timeout to end the ad.
                try {
                    mAdSoftVideoView.start();
                }catch (Exception e){
                    LogUtil.e(TAG, e, "onPrepared() Exception");
                }
            }

            @Override
            public void onCompletion(IHiMediaPlayer iHiMediaPlayer) {
                // Completion cancels the pending countdown tick and finishes the ad.
                mHandler.removeMessages(MSG_COUNT_DOWN);
                handleVideoFinish();
            }

            @Override
            public boolean onError(IHiMediaPlayer iHiMediaPlayer, int what, int extra) {
                LogUtil.e(TAG, "onError() what = ", what, ", extra = ", extra);
                handleVideoError("onError error = " + extra);
                return false;
            }

            @Override
            public boolean onInfo(IHiMediaPlayer iHiMediaPlayer, int what, int extra) {
                LogUtil.i(TAG, "onInfo() what = ", what, ", extra = ", extra);
                // Info code 3 acts as the first-frame signal for the software path: it cancels the
                // start timeout, mutes, hides the cover, records the start time, reports type 29
                // and starts a 20 ms position poll.
                if(what == 3){
                    mHandler.removeMessages(MSG_TIME_OUT);
                    mAdSoftVideoView.setVolume(0);
                    if (mShelterImageView != null) {
                        mShelterImageView.setVisibility(View.GONE);
                    }
                    mVideoStartTime = SystemClock.uptimeMillis();
                    LogUtil.i(TAG, "onFirstFrameStart: mVideoStartTime = ", mVideoStartTime);
                    adLogReport(29);

                    // Removing the pending poll first keeps a single polling chain, even if code 3
                    // arrives more than once.
                    mHandler.removeMessages(MSG_CHECK_POSITION);
                    mHandler.sendEmptyMessageDelayed(MSG_CHECK_POSITION, 20);

                }
                return false;
            }
        });
        mVideoContentView.addView(mAdSoftVideoView);
    }

    /**
     * On its first pass it starts the countdown from the ad's configured duration, not a
     * player-reported one; each pass then stores the current position and reschedules itself in 20
     * ms. Polling stops once the player or the ad info is gone, and release also clears any
     * pending poll.
     */
    private void checkSoftVideoPosition(){
        if(mAdSoftVideoView == null){
            return;
        }
        if (mAdContentInfo == null) {
            return;
        }
        if (!isVideoStarted) {
            isVideoStarted = true;
            LogUtil.i(TAG, "onPositionChanged: mCountDown = ", mCountDown);
            mCountDown = (mAdContentInfo.getDuration() + TIME_HUNDRED_MS) / TIME_THOUSAND_MS; //剩余的时间
            mHandler.sendEmptyMessage(MSG_COUNT_DOWN);
        }

        mVideoPlayPosition = mAdSoftVideoView.getCurrentPosition();

        mHandler.removeMessages(MSG_CHECK_POSITION);
        mHandler.sendEmptyMessageDelayed(MSG_CHECK_POSITION, 20);
    }

    /**
     * Must be called before safeShow; a null ad is treated as an error and releases the dialog
     * immediately.
     */
    public void setAdContentInfo(AdContentInfo adContentInfo) {
        if (adContentInfo == null) {
            handleVideoError("setAdContentInfo mAdContentInfo is null");
            hasClickUrl = false;
            return;
        }
        mAdContentInfo = adContentInfo;
        //有点击地址才启用点击跳转
        if (!TextUtils.isEmpty(adContentInfo.getClickPath())) {
            hasClickUrl = true;
        } else {
            // Without a click path the tip is hidden and hasClickUrl keeps its prior value, which
            // is false for a new dialog.
            if (mClickTipView != null) {
                mClickTipView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills in the timer and title, then loads the cover into the shelter view. The image listener
     * decides the next step: picture ads start the countdown on success and report an error on
     * failure, while video ads start playback either way.
     */
    private void handleAdPlay() {
        try {
            if (mAdContentInfo == null) {
                handleVideoError("handleAdPlay mAdContentInfo is null");
                return;
            }
            if (mTimerView != null) {
                // Shows the initial seconds without zero padding, which the first handler tick
                // adds; a 5000 ms ad gives (5000 + 100) / 1000 = 5.
                mCountDown = (mAdContentInfo.getDuration() + TIME_HUNDRED_MS) / TIME_THOUSAND_MS; //剩余的时间
                mTimerView.setText(String.valueOf(mCountDown));
            }
            if (mTitleContent != null && mTitleView != null) {
                String textBack = mAdContentInfo.getTextBack();
                // An empty text hides both the title background and the text view.
                if (!TextUtils.isEmpty(textBack)) {
                    mTitleContent.setVisibility(View.VISIBLE);
                    mTitleView.setText(textBack);
                } else {
                    mTitleContent.setVisibility(View.GONE);
                    mTitleView.setVisibility(View.GONE);
                }
            }
            //加载图片
            GlideUtils.loadImageWithListener(getContext(), getImageUrl(), 0, mShelterImageView,
                    GlideUtils.CornerType.ALL, ResourceUtils.getDimen(R.dimen.dimen_12),
                    new IRequestListener<String, Drawable>() {
                @Override
                public boolean onException(Exception e, String model, ITarget<Drawable> target, boolean isFirstResource) {
                    LogUtil.w(TAG, "loadImage onException: Exception = ", e);
                    if (isPicAd()) {
                        handleVideoError("loadImage Exception " + e);
                    } else {
                        //图片加载失败就加载视频
                        handleVideoPlay();
                    }
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, String model, ITarget<Drawable> target,
                                               boolean isFromMemoryCache, boolean isFirstResource) {
                    // Picture ads have no player callback, so the countdown and start time begin
                    // when the image is ready, using the count set above.
                    if (isPicAd()) {
                        //非视频广告
                        mHandler.removeMessages(MSG_TIME_OUT);
                        mHandler.sendEmptyMessage(MSG_COUNT_DOWN);
                        mVideoStartTime = SystemClock.uptimeMillis();
                        LogUtil.i(TAG, "handleAdPlay() AdUrl is pic!");
                    } else {
                        //图片资源加载OK,就加载视频
                        handleVideoPlay();
                    }
                    return false;
                }
            }, new ITransformation[0]);
        } catch (Exception e) {
            // Any exception while preparing is reported as an error and releases the dialog.
            LogUtil.e(TAG, e, "handleAdPlay() error");
            handleVideoError("handleAdPlay Exception " + e.getMessage());
        }
    }

    /**
     * Synchronized and guarded by a flag, so overlapping end triggers such as a timeout and a key
     * press release only once.
     */
    private synchronized void handleVideoFinish() {
        LogUtil.i(TAG, "handleVideoFinish() enter, isHandleVideoFinish--->>", isHandleVideoFinish);
        if (isHandleVideoFinish) {
            return;
        }
        isHandleVideoFinish = true;
        release();
    }

    private void handleVideoPlay() {
        // Picks the playable address, hands it to whichever player exists and arms the five-second
        // start timeout.
        mUrl = getAdUrl();
        if (TextUtils.isEmpty(mUrl)) {
            LogUtil.w(TAG, "handleVideoPlay() AdUrl is null!");
            handleVideoError("Url is null");
            return;
        }
        if (mAdVideoView != null) {
            MediaInfo mediaInfo = new MediaInfo();
            mediaInfo.license = "AD";
            mediaInfo.type = 0;
            mediaInfo.putUrl("21", mUrl);
            mAdVideoView.setMedia(mediaInfo);
            mAdVideoView.setRatio(1);
            mAdVideoView.setSlaveMode(true);
            mAdVideoView.start();
        }else if(mAdSoftVideoView != null){
            mAdSoftVideoView.startVideoPlay(mUrl);
        }
        // Cancelled by hardware state 5 or software info code 3; otherwise it fires after 5000 ms
        // and finishes the ad.
        mHandler.sendEmptyMessageDelayed(MSG_TIME_OUT, MAX_WAITED_TIME);
    }


    /**
     * Any key press ends the ad: enter or center with a click path opens the ad, and any other key
     * reports type 30. Only ACTION_DOWN is consumed here; other actions go to the base dialog.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        LogUtil.d(TAG, "dispatchKeyEvent-event:", event);
        int keyCode = event.getKeyCode();
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (hasClickUrl && (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER)) {
                //enter or select
                AdHelper.getInstance(getContext()).performAdClick(mAdContentInfo);
            } else {
                //other keys
                LogUtil.i(TAG, "dispatchKeyEvent-stop by user back");
                adLogReport(30);
            }
            handleVideoFinish();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Reports the message before release, while the ad info still exists to build the report.
     */
    private void handleVideoError(String msg) {
        LogUtil.w(TAG, "handleVideoError-msg:", msg);
        reportAdErrorLog(msg);
        release();
    }

    /**
     * Returns null when no ad is set, which makes each report method skip; null string fields
     * become empty strings.
     */
    private AdReportParam getAdReportParam() {
        AdReportParam param = null;
        if (mAdContentInfo != null) {
            param = new AdReportParam();

            if (mContext != null) {
                String packageName = mContext.getPackageName() == null ? "" : mContext.getPackageName();
                param.setPackageName(packageName);
            }

            String adCode = mAdContentInfo.getAdCode() == null ? "" : mAdContentInfo.getAdCode();
            param.setAdCode(adCode);

            String objectId = mAdContentInfo.getObjectId() == null ? "" : mAdContentInfo.getObjectId();
            param.setObjectId(objectId);

            param.setAdId(mAdContentInfo.getAdId());

            String policyId = mAdContentInfo.getPolicyId() == null ? "" : mAdContentInfo.getPolicyId();
            param.setPolicyId(policyId);
        }
        return param;
    }

    private void adLogReport(int recordType) {
        AdReportParam paramLog = getAdReportParam();
        if (paramLog == null) {
            return;
        }
        paramLog.setRecordType(recordType);
        AdHelper.getInstance(getContext()).reportLog(paramLog);
        LogUtil.i(TAG, "adLogReport-paramLog:", paramLog);
    }

    /**
     * Sends how long the ad was visible, the played address and the last position, and is skipped
     * when no start time was recorded. The fields are reset afterwards, so a repeated call reports
     * nothing.
     */
    private void reportAdDurationLog() {
        if (mVideoStartTime <= 0) {
            return;
        }
        AdReportParam paramLog = getAdReportParam();
        if (paramLog == null) {
            return;
        }
        long duration = SystemClock.uptimeMillis() - mVideoStartTime;
        // Clamped so a negative elapsed time is reported as zero.
        if (duration < 0) {
            duration = 0;
        }
        paramLog.setCommonAdLog(true);
        paramLog.setBusinessType(1);
        paramLog.setPlayUrl(mUrl);
        paramLog.setExtraMsg(TAG);
        paramLog.setShowDuration(duration);
        paramLog.setPlayPosition(mVideoPlayPosition);
        AdHelper.getInstance(getContext()).reportLog(paramLog);
        LogUtil.i(TAG, "reportAdDurationLog paramLog = ", paramLog);
        //重置计时
        mVideoPlayPosition = 0;
        mVideoStartTime = 0;
    }


    /**
     * Builds an error report with error type "2" and the message; a reporting failure is only
     * logged, so release still runs.
     */
    private void reportAdErrorLog(String message) {
        AdReportParam paramLog = getAdReportParam();
        if (paramLog == null) {
            return;
        }
        paramLog.setErrorLog(true);
        paramLog.setErrorType("2");
        paramLog.setErrormsg(message);

        LogUtil.i(TAG, "reportAdErrorLog message = ", message);
        try {
            AdHelper.getInstance(getContext()).reportLog(paramLog);
        } catch (Exception e) {
            LogUtil.e(TAG, e, "reportAdErrorLog ===>:exception");
        }
    }

    /**
     * 是否为图片广告
     */
    private boolean isPicAd() {
        // Ad types 5 and 11 are shown as still images; any other type goes through video playback.
        return mAdContentInfo != null && (mAdContentInfo.getAdType() == 5
                || mAdContentInfo.getAdType() == 11);
    }


    /**
     * For picture ads the ad URL is both the image and the reported play address; video ads use
     * the mini URL as a cover shown until the first frame.
     */
    private String getImageUrl() {
        String s = "";
        if (mAdContentInfo != null) {
            if (isPicAd()) {
                s = mAdContentInfo.getAdUrl();
                mUrl = s;
            } else {
                s = mAdContentInfo.getMiniAdUrl();
            }
        }
        return s;
    }

    //获取播放地址
    private String getAdUrl() {
        // Returns an empty string on any failure, which handleVideoPlay turns into an error.
        if (mAdContentInfo == null) {
            LogUtil.e(TAG, "getAdUrl mCurrentAdContentInfo == null");
            return "";
        }
        //视频网络地址
        String videoUrl = mAdContentInfo.getAdUrl();
        if (TextUtils.isEmpty(videoUrl)) {
            LogUtil.e(TAG, "getAdUrl mCurrentAdContentInfo.getAdUrl == null");
            return "";
        }
        String mAdUrl = videoUrl;
        // M3U8 ads resolve the address through AdHelper; if the map has none of the four keys, the
        // original ad URL is returned.
        if (mAdContentInfo.isM3u8ShowType()) {
            //m3u8的拼接
            HashMap<String, String> m3u8Param = AdHelper.getInstance(getContext()).getAdM3u8Url(videoUrl);
            if (m3u8Param == null || m3u8Param.isEmpty()) {
                LogUtil.e(TAG, "getAdUrl m3u8 AdUrl = null");
                return "";
            }
            //依次优先使用41、31、21、11码流
            if (m3u8Param.containsKey("41")) {
                //41码流
                return m3u8Param.get("41");
            } else if (m3u8Param.containsKey("31")) {
                //31码流
                return m3u8Param.get("31");
            } else if (m3u8Param.containsKey("21")) {
                //21码流
                return m3u8Param.get("21");
            } else if (m3u8Param.containsKey("11")) {
                //11码流
                return m3u8Param.get("11");
            }
        } else {
            //播放本地
            if (mAdContentInfo.getAdType() == 4) {
                // Type 4 plays the local file from getAdPath when it exists, otherwise it falls
                // back to the network URL.
                String videoPath = mAdContentInfo.getAdPath();
                File f = new File(videoPath);
                if (f.exists()) {
                    mAdUrl = videoPath;
                    return mAdUrl;
                }
            }
        }
        LogUtil.i(TAG, "getAdUrl-mAdUrl = ", mAdUrl);
        return mAdUrl;
    }


    /**
     * Players stop before the dialog is dismissed, and the duration report runs while
     * mAdContentInfo is still set. Clearing all handler messages then stops the countdown, the
     * timeout and the position poll. Player exceptions are only logged, so dismissal still
     * happens.
     */
    private void release() {
        try {
            if (mAdVideoView != null) {
                mAdVideoView.setVisibility(View.GONE);
                mAdVideoView.stop();
                mAdVideoView.release();
            }
            if(mAdSoftVideoView != null){
                mAdSoftVideoView.setVisibility(View.GONE);
                mAdSoftVideoView.stop();
                mAdSoftVideoView.release();
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e, "release() AdVideoView release ===>:exception");
        }
        safeDismiss();

        reportAdDurationLog();

        mHandler.removeCallbacksAndMessages(null);
        mAdContentInfo = null;
        hasClickUrl = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Showing the dialog is what starts the ad, so setAdContentInfo must be called first.
     */
    @Override
    public void safeShow() {
        super.safeShow();
        handleAdPlay();
    }

    @Override
    public void safeDismiss() {
        super.safeDismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}

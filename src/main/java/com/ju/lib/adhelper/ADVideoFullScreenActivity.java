/*
 * Plays an advertisement video full screen from a URL passed in the launch Intent, and closes
 * itself on player states -1 and 7 or after a 30-second loading timeout. Player callbacks copy
 * their values into mPlayerInfo and decide when the loading panel with its live download-speed
 * text is shown or hidden. Playback is started in onStart, and onStop stops it and reports the
 * last known position. ADSiloManager notifications stop playback when the silo is left and replay
 * it 2 seconds after it comes back. Replay needs the view to be tagged as started and this
 * activity to be the top one and not stopped, and the lifecycle methods keep that tag up to date.
 */
package com.ju.lib.adhelper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ju.lib.adhelper.admanager.AdHelper;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.adhelper.admanager.bean.AdReportParam;
import com.ju.lib.adhelper.manager.ADSiloManager;
import com.ju.lib.adhelper.manager.ADTopActivityManager;
import com.ju.lib.adhelper.ui.R;
import com.ju.lib.adhelper.util.Utils;
import com.ju.lib.adhelper.view.MyProgressBar;
import com.ju.video.play.HIVideoView;
import com.ju.video.play.interfaces.IPlayerCallback;
import com.ju.video.play.interfaces.IPlayerController;
import com.ju.video.play.model.ErrorInfo;
import com.ju.video.play.model.MediaInfo;
import com.ju.video.play.model.PlayerInfo;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

public class ADVideoFullScreenActivity extends Activity implements ADSiloManager.ADSiloChangeListener, IPlayerCallback {

    private final String TAG = ADVideoFullScreenActivity.class.getSimpleName();

    /**
     * View tag key under which mHIVideoView holds one of the two marker strings below; onStart
     * writes the started marker, onStop writes the stopped one, and silo replay runs only while
     * the started marker is present.
     */
    private final int TagKeyForHVV = R.id.ad_sdk_ui_tag_key_for_hvv;
    private final String TagValueForHVVStarted = "tag_value_for_hvv_started";
    private final String TagValueForHVVStopped = "tag_value_for_hvv_stopped";

    /**
     * Intent extra keys: the video URL as a String and an AdContentInfo as a Serializable, which
     * is used later for the exit report.
     */
    public static final String KeyADVideoData = "key_ad_video_data";
    public static final String KeyADContentInfo = "key_ad_content_info";

    /**
     * 加载超时时间，超时后关闭界面
     */
    private final long LoadingWaitTime = 30 * 1000L;

    // UIComponent
    private LinearLayout mLlProgress;
    /**
     * Loading panel views; displayUILoading shows and hides them together.
     */
    private MyProgressBar mMyProgressBar;
    private TextView mTvProgress;

    // 运行信息
    private HIVideoView mHIVideoView;
    /**
     * Rebuilt each time playback is (re)started, instead of being reused.
     */
    private MediaInfo mMediaInfo;
    /**
     * Latest values reported by the player callbacks; the delayed hide-loading runnables read
     * state and firstFrameStart from here after their delay.
     */
    private PlayerInfo mPlayerInfo = new PlayerInfo();
    /**
     * Last positive playback position, sent as the effective duration by adLogReport; stays 0 if
     * no positive position was ever reported.
     */
    private long mVideoPosition;

    // 广告数据
    private String mADVideoUrl;
    private AdContentInfo mAdContentInfo;

    /**
     * Message codes: 0 drives the repeating speed text, 1 is the one-shot load timeout.
     */
    private final int MsgVideoNetSpeed = 0;
    private final int MsgVideoLoadingTimeOut = 1;
    /**
     * Bound to the main looper, so the text updates and finish() run on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            int tag = msg.what;
            // Reschedules itself every 1000 ms; the loop stops only when displayUILoading(false)
            // or onDestroy removes the pending message.
            if (tag == MsgVideoNetSpeed) {
                mTvProgress.setText(getNetSpeedStr());
                sendEmptyMessageDelayed(MsgVideoNetSpeed, 1000);
            } else if (tag == MsgVideoLoadingTimeOut) {
                Log.d(TAG, "CEXX-handleMessage-MsgVideoLoadingTimeOut");
                // The timeout fires only if no state 5 arrived within LoadingWaitTime, because
                // state 5 removes this message.
                finish();
            }
        }
    };

    // 运行数据
    private long mNetSpeedBytes = 0L;
    private long mNetSpeedTimeStamp = 0L;
    /**
     * Created in onCreate and queried by the silo handlers to check that this activity is on top
     * and not stopped.
     */
    private ADTopActivityManager mADTopActivityManager;

    /**
     * Posted by adSiloBack with a 2-second delay; it checks again because the tag, the top
     * activity or its state can change during the delay.
     */
    private Runnable mRunnableForSiloChange = new Runnable() {
        @Override
        public void run() {
            Log.d(TAG, "CEXX-mRunnableForSiloChange");
            if (mHIVideoView != null && TagValueForHVVStarted.equals(mHIVideoView.getTag(TagKeyForHVV))) {
                if (ADVideoFullScreenActivity.this == mADTopActivityManager.getTopActivity()
                        && mADTopActivityManager.getTopActivityState() != ADTopActivityManager.LifecycleState.Stop) {
                    // Media is rebuilt only when a URL exists; start() is called either way.
                    if (!TextUtils.isEmpty(mADVideoUrl)) {
                        mMediaInfo = new MediaInfo();
                        mMediaInfo.license = "AD";
                        mMediaInfo.type = 0;
                        mMediaInfo.putUrl("21", mADVideoUrl);
                        mHIVideoView.setMedia(mMediaInfo);
                    }
                    mHIVideoView.start();
                    mHIVideoView.setRatio(1);
                }
            }
        }
    };

    /**
     * The order matters: views must be looked up before initADVideoData, because that method may
     * call displayUILoading, or call finish() right away when the URL is missing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "CEXX-onCreate");
        super.onCreate(savedInstanceState);

        // The layout is inflated through AdHelperResManager, which throws a RuntimeException if no
        // resource manager has been set.
        setContentView(AdHelperResManager.inflate(this, R.layout.ad_sdk_ui_video_fullscreen_activity, null));
        // 减少过度绘制
        getWindow().setFormat(PixelFormat.TRANSPARENT);

        initUIResource();

        ADSiloManager.getsInstance(this.getApplication()).registerADSiloChangeListener(this);
        mADTopActivityManager = new ADTopActivityManager(this.getApplication());

        initADVideoData();
    }

    private void initUIResource() {
        mLlProgress = (LinearLayout) findViewById(R.id.ad_vfsa_progress_ll);
        mMyProgressBar = (MyProgressBar) findViewById(R.id.ad_vfsa_progressbar);
        mTvProgress = (TextView) findViewById(R.id.ad_vfsa_progress_text);
        // The callback is set here, so the onStateChanged and related methods below receive this
        // view's player events.
        mHIVideoView = (HIVideoView) findViewById(R.id.ad_vfsa_hivideoview);
        // HIVideoView注册回调函数
        mHIVideoView.setCallback(this);
    }

    /**
     * A missing Intent or empty URL closes the activity; otherwise it sets the media, shows the
     * loading panel and arms the timeout.
     */
    private void initADVideoData() {
        Intent intent = getIntent();
        if (intent != null) {
            mADVideoUrl = intent.getStringExtra(KeyADVideoData);
            mAdContentInfo = (AdContentInfo) intent.getSerializableExtra(KeyADContentInfo);
        }

        Log.d(TAG, "CEXX-initADVideoData-LICENSE_IFENG-mADVideoUrl : " + mADVideoUrl);
        if (TextUtils.isEmpty(mADVideoUrl)) {
            finish();
        } else {
            mMediaInfo = new MediaInfo();
            mMediaInfo.license = "IFENG";
            mMediaInfo.type = 0;
            mMediaInfo.putUrl("21", mADVideoUrl);
            mHIVideoView.setMedia(mMediaInfo);

            // 显示加载loading
            displayUILoading(true);
            // 发送一个30s后的加载超时消息
            Message message = new Message();
            // Cancelled only by player state 5 or by onDestroy.
            message.what = MsgVideoLoadingTimeOut;
            mHandler.sendMessageDelayed(message, LoadingWaitTime);

        }

    }

    /**
     * Runs on each return to the foreground, so playback restarts from a freshly built MediaInfo
     * every time, and the tag is set to started so silo replay is allowed.
     */
    @Override
    protected void onStart() {
        Log.d(TAG, "CEXX-onStart");
        super.onStart();
        if (mHIVideoView != null) {
            mMediaInfo = new MediaInfo();
            mMediaInfo.license = "AD";
            mMediaInfo.type = 0;
            mMediaInfo.putUrl("21", mADVideoUrl);
            mHIVideoView.setMedia(mMediaInfo);
            mHIVideoView.start();
            mHIVideoView.setRatio(1);
            mHIVideoView.setTag(TagKeyForHVV, TagValueForHVVStarted);
        }
    }

    @Override
    protected void onResume() {
        Log.d(TAG, "CEXX-onResume");
        super.onResume();
    }

    @Override
    protected void onPause() {
        Log.d(TAG, "CEXX-onPause");
        super.onPause();
    }

    /**
     * The tag is set to stopped so a pending silo replay does nothing; a report is sent on every
     * stop, so one activity can report more than once.
     */
    @Override
    protected void onStop() {
        Log.d(TAG, "CEXX-onStop");
        super.onStop();
        if (mHIVideoView != null) {
            mHIVideoView.stop(false);
            mHIVideoView.setTag(TagKeyForHVV, TagValueForHVVStopped);
        }
        adLogReport();
    }

    /**
     * Unregistering from the ADSiloManager singleton and clearing every handler message and
     * runnable (timeout, speed loop, replay, delayed hides) stops them from touching the destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        Log.d(TAG, "CEXX-onDestroy");
        super.onDestroy();
        if (mHIVideoView != null) {
            mHIVideoView.release();
        }
        ADSiloManager.getsInstance(this.getApplication()).unregisterADSiloChangeListener(this);
        if (mADTopActivityManager != null) {
            mADTopActivityManager.release();
        }
        if (mHandler != null) {
            try {
                mHandler.removeCallbacksAndMessages(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Removing the pending speed message before sending a new one keeps a single update loop
     * running even when loading is shown repeatedly.
     */
    private void displayUILoading(boolean display) {
        Log.d(TAG, "CEXX-displayUILoading-display : " + display);
        if (display) {
            mLlProgress.setVisibility(View.VISIBLE);
            mMyProgressBar.show();
            mHandler.removeMessages(MsgVideoNetSpeed);
            mHandler.sendEmptyMessage(MsgVideoNetSpeed);
        } else {
            mLlProgress.setVisibility(View.GONE);
            mMyProgressBar.dismiss();
            mHandler.removeMessages(MsgVideoNetSpeed);
        }
    }

    /**
     * Bytes per second since the previous call. Example: 512000 more total bytes over 1000 ms
     * gives 512000 * 1000 / 1000 = 512000, which is passed to Utils.bytes2kb and followed by "/s";
     * zero elapsed time gives 0.
     */
    private String getNetSpeedStr() {
        long curTotalBytes = Utils.getTotalBytes(this);
        long curTimeStamp = System.currentTimeMillis();
        long elapsed = curTimeStamp - mNetSpeedTimeStamp;
        long speed = elapsed != 0 ? (curTotalBytes - mNetSpeedBytes) * 1000 / elapsed : 0L;
        mNetSpeedTimeStamp = curTimeStamp;
        mNetSpeedBytes = curTotalBytes;
        return AdHelperResManager.getResources(this).getString(R.string.ad_sdk_ui_download_speed)
                + Utils.bytes2kb(speed) + "/s";
    }

    /**
     * Stops playback without changing the tag, so it stays started and adSiloBack can replay
     * later.
     */
    @Override
    public void adSiloLeft(ADSiloManager.ADSiloType type) {
        Log.d(TAG, "CEXX-adSiloLeft-type : " + type);
        if (mHIVideoView != null) {
            mHIVideoView.stop(false);
        }
    }

    /**
     * Removing the runnable first means repeated back events leave only one replay pending.
     */
    @Override
    public void adSiloBack(ADSiloManager.ADSiloType type) {
        Log.d(TAG, "CEXX-adSiloBack-type : " + type);
        // 延迟重播视频
        mHandler.removeCallbacks(mRunnableForSiloChange);
        if (mHIVideoView != null && TagValueForHVVStarted.equals(mHIVideoView.getTag(TagKeyForHVV))) {
            if (this == mADTopActivityManager.getTopActivity()
                    && mADTopActivityManager.getTopActivityState() != ADTopActivityManager.LifecycleState.Stop) {
                mHandler.postDelayed(mRunnableForSiloChange, 2000L);
            }
        }
    }

    @Override
    public void onPriceQueryBack(IPlayerController iPlayerController, int i) {

    }

    /**
     * States -1 and 7 close the activity, 3 and 4 show loading, and 5 cancels the timeout and
     * hides loading 300 ms later if still in state 5. On a special TV with no first frame yet,
     * hiding waits for onFirstFrameStart. Error info is stored after every state.
     */
    @Override
    public void onStateChanged(IPlayerController controller, int state, ErrorInfo info) {
        Log.d(TAG, "CEXX-onStateChanged-state : " + state);

        // Stored before the switch so the delayed runnables compare against the latest state.
        mPlayerInfo.state = state;
        switch (state) {
            case -1:
            case 7: {
                finish();
                break;
            }
            case 3: {
                displayUILoading(true);
                break;
            }
            case 4: {
                displayUILoading(true);
                break;
            }
            case 5: {
                mHandler.removeMessages(MsgVideoLoadingTimeOut);
                if (Utils.isSpecialTV() && !mPlayerInfo.firstFrameStart) {
                    break;
                }
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // If the state changed during the 300 ms, loading stays visible.
                        if (mPlayerInfo.state == 5) {
                            displayUILoading(false);
                        }
                    }
                }, 300);
                break;
            }
            default:
                break;
        }
        mPlayerInfo.error.set(info);
    }

    /**
     * 播放器位置变化
     *
     * @param controller
     * @param duration 总时长
     * @param position 当前位置
     */
    @Override
    public void onPositionChanged(IPlayerController controller, int duration, int position) {
        mPlayerInfo.duration = duration;
        // Only positive positions are kept, so a reset to 0 does not overwrite the last position
        // used in the report.
        if (position > 0) {
            mVideoPosition = position;
        }
    }

    @Override
    public void onBufferingChanged(IPlayerController controller, boolean buffering, int bufferingPercent) {
        Log.d(TAG, "CEXX-onBufferingChanged-start : " + buffering);
        mPlayerInfo.buffering = buffering;
        mPlayerInfo.bufferingPercent = bufferingPercent;

        // The end of buffering hides loading at once, without the state-5 check used elsewhere.
        if (buffering) {
            displayUILoading(true);
        } else {
            displayUILoading(false);
        }
    }

    @Override
    public void onSeekStateChanged(IPlayerController controller, boolean seeking) {
        mPlayerInfo.seeking = seeking;
    }

    @Override
    public void onVideoSizeChanged(IPlayerController controller, int videoWidth, int videoHeight) {
        mPlayerInfo.videoWidth = videoWidth;
        mPlayerInfo.videoHeight = videoHeight;
    }

    @Override
    public void onRatioChanged(IPlayerController controller, int ratio) {
        mPlayerInfo.ratio = ratio;
    }

    @Override
    public void onSpeedSupportChanged(IPlayerController controller, boolean supported, int[] speedSupported) {
        mPlayerInfo.speedSupported = speedSupported;
    }

    @Override
    public void onSpeedChanged(IPlayerController controller, int speed) {
        mPlayerInfo.speed = speed;
    }

    @Override
    public void onPreviewStateChanged(IPlayerController controller, boolean previewing, int previewLimit) {
        mPlayerInfo.previewing = previewing;
        mPlayerInfo.previewLimit = previewLimit;
    }

    @Override
    public void onFirstFrameStart(IPlayerController controller, boolean firstFrame) {
        Log.d(TAG, "CEXX-onFirstFrameStart-var2 : " + firstFrame);
        // The flag is set whatever value the argument has.
        mPlayerInfo.firstFrameStart = true;
        // Pairs with the early break for state 5, hiding loading once the first frame is reported
        // while the state is 5.
        if (Utils.isSpecialTV()) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mPlayerInfo.state == 5) {
                        displayUILoading(false);
                    }
                }
            }, 300);
        }
    }

    @Override
    public void onInfoMessage(IPlayerController controller, int what, Object extra) {

    }

    /**
     * Does nothing without an AdContentInfo extra; otherwise it sends record type 29 with the ad
     * identifiers and mVideoPosition through AdHelper.
     */
    private void adLogReport() {
        if (mAdContentInfo != null) {
            AdReportParam reportParam = new AdReportParam();
            reportParam.setPackageName(this.getPackageName());
            reportParam.setAdCode(mAdContentInfo.getAdCode());
            reportParam.setObjectId(mAdContentInfo.getObjectId());
            reportParam.setAdId(mAdContentInfo.getAdId());
            reportParam.setPolicyId(mAdContentInfo.getPolicyId());
            reportParam.setRecordType(29);
            reportParam.setEffectiveDuration(mVideoPosition);
            AdHelper.getInstance(this).reportLog(reportParam);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Each key event is passed to AOPInterceptor.dKey before normal dispatch, whose result is
        // returned unchanged.
        AOPInterceptor.dKey(this, event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Called after the superclass handles the focus change.
        AppMethodBeatProxy.at(this, hasFocus);
    }
}

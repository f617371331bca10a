/*
 * Draws a TV video player's overlay (header with titles and clock, bottom seek bar with a floating
 * time bubble, centre spinner showing download speed, centre state icon, poster) and turns remote
 * keys, touch drags and voice commands into seeks. Subclasses do the playback through the abstract
 * hooks and drive this overlay with setSeekBarProgressMax, setSeekBarProgress and displayByScene.
 * A seek builds up an offset from the current position, and each step at once updates the bar's
 * secondary progress, the bubble and the scene. One main-looper Handler applies the real seek one
 * second after the last step, hides views after timeouts and polls network speed each second. init
 * registers a receiver for minute ticks and connectivity changes, and release must unregister it.
 */
package com.ju.component.common.album.template.fourvideo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ju.component.common.imp.R;
import com.ju.component.common.membership.utils.ViewUtils;
import com.ju.component.common.middlewareLogic.comnon.util.AndroidUtil;
import com.ju.component.common.video.base.bean.ESportsVideoListItem;
import com.ju.lb.scene.channel.live.utils.TimeProcessor;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceAction;
import com.ju.lib.voiceinteraction.logic.VoiceMessage;
import com.ju.middleware.helper.theme.JuThemeInitHelper;
import com.ju.view.loading.UnifiedLoadingView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 播放器顶层相对布局，包含 标题、进度条、左右滑动操作
 */
public abstract class AlbumVideoViewBase extends RelativeLayout implements VoiceAction.IResponable {

    private final String TAG = "CommonVideoViewBase";
    //视频列表的数据
    private final List<ESportsVideoListItem> mVideoBeanList = new ArrayList<>();

    /**
     * Holds the playback view; addVideoView adds it here stretched to MATCH_PARENT in both
     * directions.
     */
    private FrameLayout mVideoContainer;
    //场景提示语
    private TextView mTitle;
    /**
     * Header sub-title; the whole header is shown or hidden through displayHeader and hides itself
     * after three seconds unless kept.
     */
    private TextView mSubTitle;
    private RelativeLayout mVideoHeader;
    /**
     * Large centre title, visible in SceneVideoStart and set from the selected item's title by
     * setCheckedPosition; setFullScreen switches its top margin and text size.
     */
    private TextView mMainTitle;
    /**
     * Centre state icon; displayByScene swaps its background between the play, fast-forward and
     * rewind drawables, and the applied seek message hides it.
     */
    private ImageView mCenterImg;
    /**
     * Loading spinner whose description holds the download speed text while the MsgVideoNetSpeed
     * poll runs.
     */
    private UnifiedLoadingView mVideoLoadingView;
    private TextView mDownKeyTx;
    private ImageView mTitleDownImg;
    private TextView mTitleDownTx;
    /**
     * Shows the wall-clock time as HH:mm, set at construction and on each ACTION_TIME_TICK
     * broadcast.
     */
    private TextView mTimeClock;

    //底部进度条
    private ImageView mProgressBarBg;
    /**
     * Bottom bar with the seek bar; it is shown only once mProgressMax is positive, and its timed
     * hide leaves it INVISIBLE rather than GONE.
     */
    private RelativeLayout mVideoBottom;
    private LinearLayout mProcessLayout;
    private TextView mVideoProgress;  //左边的时间轴刻度
    private SeekBar mSeekbar; //两个时间轴之间的进度条
    private TextView mVideoDuration; //右边的时间轴刻度
    /**
     * Floating time bubble placed over a pending seek target; setIndicatorPosition shows it and
     * restarts a one-second hide timer.
     */
    private RelativeLayout mIndicator;
    private TextView mIndicText;
    /**
     * Tip row under the bar; every call in this class hides it.
     */
    private LinearLayout mBottomTip;

    /**
     * Progress drawable used when the seek target lies behind the current position.
     */
    private Drawable mDrawableProgressNew;
    /**
     * Progress drawable used when the target lies ahead, and restored by setSeekBarProgress when
     * no seek offset is pending.
     */
    private Drawable mDrawableProgressOld;

    /**
     * displayPoster shows the poster only while this URL is non-empty, so nothing shows before
     * setPosterUrl receives a URL.
     */
    private String mPosterUrl;//海报的url
    private ImageView mPoster;//海报
    private ImageView mBgPoster;//背景图

    //场景
    public final int SceneVideoStart = 0;
    /**
     * Scene codes read by displayByScene, which sets header, bar, spinner, title and icon for
     * each; SceneScreenBigToSmall (6) is declared further down, and the -1 passed after a bar drag
     * matches no case.
     */
    public final int SceneVideoPrepare = 1;
    public final int SceneVideoPlaying = 2;
    public final int SceneVideoPause = 3;
    public final int SceneVideoFastForward = 4;
    public final int SceneVideoFastBackward = 5;
    /**
     * Used for theme drawables, strings, Glide loads, animations and the connectivity service.
     */
    private Context mContext;

    /**
     * Holder of a picture URL, title and play URL; the list kept by this class holds
     * ESportsVideoListItem instead.
     */
    public static class VideoBean {
        public String picUrl;
        public String title;
        public String url;
    }

    /**
     * Codes for mHandler: the first three hide header, bottom bar and bubble after their delays,
     * MsgVideoSpeed carries a pending seek target, and MsgVideoNetSpeed is a one-second speed poll
     * that reposts itself.
     */
    private final int MsgHideHeaderView = 1;
    private final int MsgHideBottomView = 2;
    private final int MsgHideIndicator = 3;
    private final int MsgVideoSpeed = 4;
    /**
     * Protected so subclasses can post or cancel the speed poll on the shared handler.
     */
    protected final int MsgVideoNetSpeed = 5;


    /**
     * Called on the key-up of DPAD_CENTER or ENTER while isEnabledFuncSpeed is true.
     */
    protected abstract void videoPauseOrResume();

    /**
     * Receives the clamped target, in the same units as the bar max, one second after the last
     * seek step; the handler then moves mProgressCur and the bar to it.
     */
    protected abstract void videoSeek(int mTempProgress);

    /**
     * Called by setCheckedPosition with an index already checked against the list size, before the
     * centre title changes.
     */
    protected abstract void recommendListChecked(int position);

    /**
     * Called on each CONNECTIVITY_ACTION broadcast with the current state, so the same value can
     * arrive several times in a row.
     */
    protected abstract void changedNetwork(boolean isConnected);

    /**
     * Index into mVideoBeanList; reset to 0 whenever a non-empty list is set.
     */
    private int mCheckedPosition;
    /**
     * Base of every seek offset; set by setSeekBarProgress, by the applied seek message and
     * directly by touch drags.
     */
    private int mProgressCur;//当前进度
    private int mProgressMax;//时间轴最大的刻度，比如10分钟是600000
    /**
     * Pending offset from mProgressCur built up by keys and voice, giving target =
     * clamp(mProgressCur + offset); cleared when MsgVideoSpeed runs. E.g. at 30000 with a 5000
     * step, three right presses give 15000 and a target of 45000.
     */
    private int mProgressSpeedStep;//时间轴上总的移动
    /**
     * Set by setSeekBarProgressMax: 5000 for a max up to 60000, otherwise 10000.
     */
    private int mSeekProgressStepSpace;//时间轴上左右移动一次的步长，超过1分钟的步长是10000，即10秒步长
    /**
     * Formats progress values into the time strings shown on the labels and the bubble.
     */
    protected TimeProcessor mTimeProcessor;

    /**
     * When false, voice seeks return false and dispatchKeyEvent stops consuming keys it does not
     * handle.
     */
    private boolean isFullScreen = true;
    /**
     * When false, dispatchKeyEvent skips back, seek and enter handling, and displayByScene leaves
     * header, bar, tip and icon as they are; leaving full screen clears it, and only
     * setEnabledFuncSpeed(true) sets it again.
     */
    private boolean isEnabledFuncSpeed = true;
    /**
     * 声音响应
     */
    private VoiceAction.RespondAction mRespondAction;

    /**
     * Vertical margin in pixels above and below the seek bar inside which touches are forwarded to
     * it.
     */
    private int dimen_80;

    /**
     * 重写布局构造函数
     *
     * @param context 上下文
     * @param attrs   属性
     */
    public AlbumVideoViewBase(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Both constructors run the same init, so views, receiver, drawables and formatter exist
        // before any other method is called.
        init(context);
    }

    public AlbumVideoViewBase(Context context) {
        super(context);
        init(context);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only the spinner is hidden here; the receiver and handler messages stay until release.
        super.onDetachedFromWindow();
        if (mVideoLoadingView != null) {
            mVideoLoadingView.setVisibility(GONE);
        }
    }

    /**
     * 在全屏模式下，点击返回键，隐藏头部和进度条UI区域。
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Checks run in order: back hides overlays, left/right seek, centre/enter toggle, then the
        // full-screen rule decides the rest.
        final int curKeyCode = event.getKeyCode();
        final int actionKeyEvent = event.getAction();
        Log.d(TAG, "CEXX-dispatchKeyEvent-keyCode:" + curKeyCode + "-action:" + actionKeyEvent);
        // A back press while header or bar is visible hides both and is consumed; a second back
        // then falls through to the later checks.
        if (actionKeyEvent == KeyEvent.ACTION_DOWN && curKeyCode == KeyEvent.KEYCODE_BACK && isEnabledFuncSpeed) {
            if (isDisplayedHeader()||isDisplayedBottomSeekLayout()) {
                if (isDisplayedHeader()) {
                    displayHeader(false, false);
                }
                if (isDisplayedBottomSeekLayout()) {
                    displayBottomSeekLayout(false, false);
                }
                return true;
            }
        }
        // Left/right act on key-down so a held key keeps adding steps; centre/enter act on key-up
        // so one press toggles once.
        if (isEnabledFuncSpeed) {
            if (actionKeyEvent == KeyEvent.ACTION_DOWN) {
                if (curKeyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    seekLeft();
                    return true;
                } else if (curKeyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    seekRight();
                    return true;
                }
            } else if (actionKeyEvent == KeyEvent.ACTION_UP) {
                if (curKeyCode == KeyEvent.KEYCODE_DPAD_CENTER || curKeyCode == KeyEvent.KEYCODE_ENTER) {
                    videoPauseOrResume();
                    return true;
                }
            }
        }

        // In full screen any key other than back is consumed here, and back returns false so it is
        // not consumed; outside full screen unhandled keys return false.
        if (isFullScreen) {
            if (curKeyCode == KeyEvent.KEYCODE_BACK) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 辅助快进方法
     */
    protected void seekRight() {
        // Ignored until a duration is known; each press adds one step to the pending offset, so
        // repeated presses push the target further before the delayed seek runs.
        if (mProgressMax > 0) {
            mProgressSpeedStep += mSeekProgressStepSpace;
            seekInternal(
                    fixSeekProgress(mProgressCur + mProgressSpeedStep, mProgressMax),
                    SceneVideoFastForward
            );
        }
    }

    /**
     * 辅助快退方法
     */
    protected void seekLeft() {
        // Same as seekRight in the other direction; the target stops at 0.
        if (mProgressMax > 0) {
            mProgressSpeedStep -= mSeekProgressStepSpace;
            seekInternal(
                    fixSeekProgress(mProgressCur + mProgressSpeedStep, mProgressMax),
                    SceneVideoFastBackward
            );
        }
    }

    /**
     * Shared by keys, voice, drags and bar releases: mark the target as secondary progress, move
     * the bubble, switch scene, then reschedule the real seek so only the last target within one
     * second is applied.
     */
    private void seekInternal(int progress, int scene) {
        setSeekBarSeekToProgress(progress);
        setIndicatorPosition(progress);
        displayByScene(scene);
        sendSeekMsg(progress);
    }

    /**
     * 初始化控件
     */
    private void init(Context context) {//控件初始化
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.common_imp_album_common_video_view, this);
        initView();

        // Registered once per instance and removed only in release; calling release a second time
        // makes unregisterReceiver throw.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        getContext().registerReceiver(mCommonReceiver, intentFilter);

        // setTime posts through mHandler, which is already built because field initialisers run
        // before this constructor body.
        setTime();

        mDrawableProgressNew = JuThemeInitHelper.getThemeDrawable(mContext, R.drawable.common_imp_app_progress_new);
        mDrawableProgressOld = JuThemeInitHelper.getThemeDrawable(mContext, R.drawable.common_imp_app_progress_seek);

        // Created last; the progress labels only use it after construction.
        mTimeProcessor = new TimeProcessor();
    }

    /**
     * Binds the child views of the inflated layout and sets up the bar, its listener and the
     * spinner size.
     */
    private void initView() {
        mVideoContainer = findViewById(R.id.video_container);
        mCenterImg = findViewById(R.id.center_img);
        mVideoLoadingView = findViewById(R.id.video_loading);
        mProgressBarBg = findViewById(R.id.center_progress_bg);
        mMainTitle = findViewById(R.id.video_main_title);

        mVideoHeader = findViewById(R.id.video_header_view);
        mTitle = findViewById(R.id.video_title);
        mSubTitle = findViewById(R.id.video_sub_title);
        mDownKeyTx = findViewById(R.id.tv_header_dpad_down);
        mTitleDownImg = findViewById(R.id.title_tips_down_img);
        mTitleDownTx = findViewById(R.id.tv_header_down);
        mTimeClock = findViewById(R.id.time_clock);

        mVideoBottom = findViewById(R.id.video_bottom_view);
        mProcessLayout = findViewById(R.id.video_progress_layout);
        mVideoProgress = findViewById(R.id.video_progress);
        mSeekbar = findViewById(R.id.progressbar);
        mVideoDuration = findViewById(R.id.video_duration);
        mIndicator = findViewById(R.id.video_indicator);
        mIndicText = findViewById(R.id.indicator_text);
        mBottomTip = findViewById(R.id.bottom_tip);
        mPoster = findViewById(R.id.poster);

        // The bar takes no focus, so D-pad keys reach dispatchKeyEvent instead of moving the bar,
        // and without a thumb only the track is drawn.
        mSeekbar.setFocusable(false);
        try {
            mSeekbar.setThumb(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //这个是自己设置onseekbarchanage监听事件
        mSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops the bottom bar's timed hide while a finger tracks the bar.
                mHandler.removeMessages(MsgHideBottomView);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release the bar's position becomes the seek target; scene -1 leaves the
                // overlay views as they are.
                seekInternal(seekBar.getProgress(), -1);
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }
        });
        //设置中心转圈图片初始化
        mVideoLoadingView.setSizeMode(UnifiedLoadingView.SizeMode.MODE_FULLSCREEN);
        // Read once here and used by seekInternalByBar.
        dimen_80 = getResources().getDimensionPixelSize(R.dimen.dimen_80);
    }

    /**
     * Routes the two registered actions; a null intent is ignored.
     */
    private BroadcastReceiver mCommonReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (null == intent)
                return;
            String action = intent.getAction();
            if (Intent.ACTION_TIME_TICK.equals(action)) {
                // 每分钟更新一次时间
                receiveChangedTime(intent);
            } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                // 网络变化
                receiveChangedNetwork(intent);
            }
        }
    };

    /**
     * The intent carries nothing needed; the clock is rebuilt from the current time.
     */
    private void receiveChangedTime(Intent intent) {
        setTime();
    }

    /**
     * Asks AndroidUtil for the current state rather than reading the broadcast extras, then passes
     * true or false to the subclass.
     */
    private void receiveChangedNetwork(Intent intent) {
        if (AndroidUtil.isNetworkConnected(getContext())) {
            changedNetwork(true);
        } else {
            changedNetwork(false);
        }
    }

    /**
     * Posted to the main-looper handler so the TextView update runs on the UI thread; a new
     * formatter is made per call, giving text such as 14:05.
     */
    private void setTime() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                SimpleDateFormat time = new SimpleDateFormat("HH:mm");
                Date date = new Date();
                mTimeClock.setText(time.format(date));
            }
        });
    }

    /**
     * Byte counter and elapsedRealtime of the previous sample; both start at 0, so the first
     * reading averages over the whole counter and uptime.
     */
    private long mNetSpeedBytes = 0L;
    private long mNetSpeedTimeStamp = 0L;

    /**
     * Speed = byte delta × 1000 / millisecond delta, in bytes per second, then formatted by
     * bytes2kb. E.g. 512000 bytes over 1000 ms shows as 500.0KB/s. Each call replaces the stored
     * sample, so values are steady only at the poll's one-second interval.
     */
    private String getNetSpeedStr() {
        long receivedBytes = getTotalBytes();
        long nowTimeStamp = SystemClock.elapsedRealtime();
        long speed = (receivedBytes - mNetSpeedBytes) * 1000 / (nowTimeStamp - mNetSpeedTimeStamp);
        mNetSpeedTimeStamp = nowTimeStamp;
        mNetSpeedBytes = receivedBytes;
        return getResources().getString(R.string.common_imp_app_download_speed) + bytes2kb(speed) + "/s";
    }

    /**
     * 判断机顶盒型号，返回接收数据流量值（B）
     */
    private long getTotalBytes() {
        // A ro.product.hitdeviceprefix value of 24 characters whose first 12 and last 9 characters
        // match fixed strings selects TrafficStats.getTotalRxBytes; any other value reads the
        // interface stats file.
        boolean isHitDevice = false;
        String deviceNo = SystemProperties.get("ro.product.hitdeviceprefix", "");
        if (!TextUtils.isEmpty(deviceNo) && deviceNo.length() == 24) {
            String prefix = deviceNo.substring(0, 12);
            String suffix = deviceNo.substring(15, 24);
            if ("861003009000".equals(prefix) && "000000602".equals(suffix)) {
                isHitDevice = true;
            }
        }
        if (isHitDevice) {
            return TrafficStats.getTotalRxBytes();
        }

        // A missing file or a directory gives 0.
        File file = new File("/proc/net/xt_qtaguid/iface_stat_all");
        if (!file.exists() || file.isDirectory()) {
            Log.i(TAG, "file not exist or is directory");
            return 0L;
        }
        FileInputStream finput = null;
        BufferedReader br = null;
        InputStreamReader bReader = null;
        try {
            finput = new FileInputStream(file);

            bReader = new InputStreamReader(finput, "UTF-8");
            br = new BufferedReader(bReader);
            String str = null;
            StringBuffer strBuffer = new StringBuffer();
            // Lines are joined without separators, so all entries form one long space-separated
            // string.
            while ((str = br.readLine()) != null) {
                strBuffer.append(str);
            }
            String strInfo = strBuffer.toString();

            ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ethInfo = connectivityManager.getActiveNetworkInfo();
            boolean isWifi = ethInfo != null && ethInfo.getType() == ConnectivityManager.TYPE_WIFI;
            // Takes the text from the first wlan0 when Wi-Fi is active, else eth0, and reads the
            // seventh space-separated token as the received byte count; if the name is absent,
            // indexOf gives -1, substring throws and the catch returns 0.
            String ifaceInfo = strInfo.substring(strInfo.indexOf(isWifi ? "wlan0" : "eth0"));
            Log.i(TAG, "ethInfo.getType()==" + (ethInfo != null ? ethInfo.getType() : -1));
            String[] infoSplits = ifaceInfo.split(" ");
            br.close();
            finput.close();

            Log.i(TAG, "file not exist or is directory speed=" + infoSplits[6]);
            return Long.parseLong(infoSplits[6]);
        } catch (Exception e) {
            // Any read or parse failure is logged and ends in the final return 0.
            Log.e(TAG, "read file error when calc download speed: ");
        } finally {
            try {
                if (br != null) {
                    br.close();
                } else if (finput != null) {
                    finput.close();
                }
            } catch (Exception ignored) {
            }
        }
        return 0;
    }

    /**
     * Divides by 1 MiB rounding up to two decimals, and values above 1 show as MB, others as KB.
     * E.g. 2097152 gives 2.0MB, while exactly 1048576 gives 1.0, which is not above 1, so it shows
     * as 1024.0KB.
     */
    private String bytes2kb(long bytes) {
        BigDecimal filesize = new BigDecimal(bytes);
        BigDecimal megabyte = new BigDecimal(1024 * 1024);
        float returnValue = filesize.divide(megabyte, 2, BigDecimal.ROUND_UP).floatValue();
        if (returnValue > 1)
            return (returnValue + "MB");
        BigDecimal kilobyte = new BigDecimal(1024);
        returnValue = filesize.divide(kilobyte, 2, BigDecimal.ROUND_UP).floatValue();
        return (returnValue + "KB");
    }

    /**
     * Cancels any pending seek and schedules the new target one second later, so a burst of steps
     * ends in a single videoSeek with the last target.
     */
    private void sendSeekMsg(int targetProgress) {
        mHandler.removeMessages(MsgVideoSpeed);
        Message msg = mHandler.obtainMessage(MsgVideoSpeed, targetProgress);
        mHandler.sendMessageDelayed(msg, 1000);
    }

    /**
     * 设置推荐视频播放列表数据
     *
     * @param list
     */
    protected void setRecommendData(List<ESportsVideoListItem> list) {
        // A null or empty list is ignored and the old list and selection stay; otherwise selection
        // resets to 0 without calling recommendListChecked.
        if (list != null && list.size() > 0) {
            mCheckedPosition = 0;
            mVideoBeanList.clear();
            mVideoBeanList.addAll(list);
        }
    }

    /**
     * 设置海报图片
     *
     * @param url
     * @param isNeedReSet 是否需要隐藏视频背景
     */
    public void setPosterUrl(String url, boolean isNeedReSet) {
        // An empty URL does nothing; with isNeedReSet the loading background is hidden first, then
        // the image loads with a transparent placeholder and no transformations and the poster is
        // shown.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (isNeedReSet) {
            displayVideoViewBg(false);
        }
        mPosterUrl = url;

        GlideUtils.loadImageView(
                mContext,
                mPosterUrl,
                android.R.color.transparent,
                mPoster,//海报
                new ITransformation[0]
        );
        displayPoster(true);
    }

    /**
     * Out-of-range indices are ignored; a valid one notifies the subclass first, then the centre
     * title shows that item's title.
     */
    public void setCheckedPosition(int index) {
        int length = mVideoBeanList.size();
        if (index >= 0 && index < length) {
            mCheckedPosition = index;
            recommendListChecked(index);
            ESportsVideoListItem videoBean = mVideoBeanList.get(mCheckedPosition);
            mMainTitle.setText(videoBean.getVideoTitle());
        }
    }

    public void setCheckedPositionNext() {
        int next = getCheckedPositionNext();
        setCheckedPosition(next);
    }

    /**
     * Wraps to 0 after the last item, e.g. size 3 at position 2 gives 0; an empty list also gives
     * 0, which setCheckedPosition then rejects.
     */
    public int getCheckedPositionNext() {
        int length = mVideoBeanList.size();
        if (length <= 0) {
            return 0;
        }
        int next = mCheckedPosition + 1;
        if (next < length) {
            return next;
        }
        return 0;
    }

    /**
     * Returns null for an out-of-range index instead of throwing.
     */
    public ESportsVideoListItem getVideoBean(int index) {
        int length = mVideoBeanList.size();
        if (index >= 0 && index < length) {
            return mVideoBeanList.get(index);
        }
        return null;
    }

    public void setBlackBg() {
    }

    /**
     * Unregisters the receiver and removes every pending handler message, which ends the speed
     * poll, pending seeks and timed hides.
     */
    public void release() {
        getContext().unregisterReceiver(mCommonReceiver);
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    protected FrameLayout getVideoViewContainer() {
        return mVideoContainer;
    }

    /**
     * The view fills the container in both directions.
     */
    public void addVideoView(View view) {
        mVideoContainer.addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public boolean isFullScreen() {
        return isFullScreen;
    }

    /**
     * Full screen uses the dimen_180 icon size, dimen_318 title margin and dimen_42 text size;
     * half screen uses dimen_120, dimen_159 and dimen_28 and also runs SceneScreenBigToSmall,
     * which turns the seek functions off. The subclass is told last through changeScreen.
     */
    public void setFullScreen(boolean isFullScreen) {
        this.isFullScreen = isFullScreen;
        if (isFullScreen) {
            int dp = getResources().getDimensionPixelOffset(R.dimen.dimen_180);
            int dp2 = getResources().getDimensionPixelOffset(R.dimen.dimen_180);
            LayoutParams layoutParams = (LayoutParams) mCenterImg.getLayoutParams();
            layoutParams.width = dp;
            layoutParams.height = dp2;
            mCenterImg.setLayoutParams(layoutParams);
            //全屏和半屏的转圈图标的初始化
            mVideoLoadingView.setSizeMode(UnifiedLoadingView.SizeMode.MODE_FULLSCREEN);

            int paddingNextToTWH = getResources().getDimensionPixelOffset(R.dimen.dimen_318);
            int textSizeHeader = getResources().getDimensionPixelOffset(R.dimen.dimen_42);
            LayoutParams mMainTitleLayoutParams = (LayoutParams) mMainTitle.getLayoutParams();

            mMainTitleLayoutParams.topMargin = paddingNextToTWH;
            mMainTitle.setLayoutParams(mMainTitleLayoutParams);
            mMainTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeHeader);
        } else {
            int dp = getResources().getDimensionPixelOffset(R.dimen.dimen_120);
            int dp2 = getResources().getDimensionPixelOffset(R.dimen.dimen_120);
            LayoutParams mCenterImgLayoutParams = (LayoutParams) mCenterImg.getLayoutParams();
            mCenterImgLayoutParams.width = dp;
            mCenterImgLayoutParams.height = dp2;
            mCenterImg.setLayoutParams(mCenterImgLayoutParams);
            /**
             * 设置中间的loading的大小 暂时设置固定大小
             */
            mVideoLoadingView.setSizeMode(UnifiedLoadingView.SizeMode.MODE_MEDIUM_SCREEN);

            int paddingNextToTWH = getResources().getDimensionPixelOffset(R.dimen.dimen_159);
            int textSizeHeader = getResources().getDimensionPixelOffset(R.dimen.dimen_28);
            LayoutParams mMainTitleLayoutParams = (LayoutParams) mMainTitle.getLayoutParams();
            mMainTitleLayoutParams.topMargin = paddingNextToTWH;
            mMainTitle.setLayoutParams(mMainTitleLayoutParams);
            mMainTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeHeader);
            //全屏变小屏的时候
            displayByScene(SceneScreenBigToSmall);
        }
        changeScreen(isFullScreen);
    }

    protected abstract void changeScreen(boolean isFullScreen);

    public boolean isEnabledFuncSpeed() {
        return isEnabledFuncSpeed;
    }

    /**
     * Disabling hides header, bar, tip and centre icon at once; enabling shows nothing until the
     * next displayByScene.
     */
    public void setEnabledFuncSpeed(boolean enabledFuncSpeed) {
        isEnabledFuncSpeed = enabledFuncSpeed;
        if (!isEnabledFuncSpeed) {
            displayHeader(false, false);
            displayBottomSeekLayout(false, false);
            displayBootomTip(false);
            displayCenterIcon(false);
        }
    }

    /**
     * 显示海报
     */

    public void displayPoster(boolean isNeedShowTips) {
        // The poster appears only when asked and a URL has been set; otherwise it is GONE.
        if (isNeedShowTips && !TextUtils.isEmpty(mPosterUrl)) {
            mPoster.setVisibility(VISIBLE);
        } else {
            mPoster.setVisibility(GONE);
        }
    }

    /**
     * Scene used when leaving full screen; it only calls setEnabledFuncSpeed(false).
     */
    public final int SceneScreenBigToSmall = 6;

    /**
     * 场景化API
     *
     * @param scene
     */
    public void displayByScene(int scene) {
        // Each case sets a whole visible state; views guarded by isEnabledFuncSpeed keep their
        // state while seeking is off, but spinner, centre title and speed poll change regardless.
        switch (scene) {
            case SceneVideoStart:
                if (isEnabledFuncSpeed) {
                    displayHeader(false, false);//这里写死了 让头部一直处于不显示状态
                }
                // Showing the spinner and starting the speed poll go together; a playing, pause or
                // seek scene stops the poll.
                displayCenterCircleBar(true);

                displayCenterProgressText(true);
                displayCenterTitle(true);
                if (isEnabledFuncSpeed) {
                    displayCenterIcon(false);
                }
                break;
            case SceneVideoPrepare:
                if (isEnabledFuncSpeed) {
                    displayHeader(false, false);
                }
                if (isEnabledFuncSpeed) {
                    displayBootomTip(false);
                }
                // Prepare also shows the loading background, which the later scenes hide together
                // with the spinner.
                displayVideoViewBg(true);
                displayCenterCircleBar(true);
                displayCenterTitle(false);
                displayCenterProgressText(true);
                if (isEnabledFuncSpeed) {
                    displayCenterIcon(false);
                }
                break;
            case SceneVideoPlaying:
                if (isEnabledFuncSpeed()) {
                    // Playing shows header and bar with a three-second timed hide.
                    displayHeader(true, false);
                }
                if (isEnabledFuncSpeed) {
                    displayBottomSeekLayout(true, false);
                    displayBootomTip(false);
                }
                displayCenterCircleBar(false);
                displayCenterTitle(false);
                displayCenterProgressText(false);
                if (isEnabledFuncSpeed()) {
                    displayCenterIcon(false);
                }
                break;
            case SceneVideoPause:
                if (isEnabledFuncSpeed) {
                    // Pause keeps header and bar up with no hide timer and shows the play icon.
                    displayHeader(true, true);
                }
                if (isEnabledFuncSpeed) {
                    displayBottomSeekLayout(true, true);
                    displayBootomTip(false);
                }
                displayCenterCircleBar(false);
                displayCenterTitle(false);
                displayCenterProgressText(false);
                if (isEnabledFuncSpeed) {
                    displayCenterIcon(true);
                    setCenterIcon(R.drawable.common_imp_app_player_ic_player_play);
                }
                break;
            case SceneVideoFastForward:
            case SceneVideoFastBackward:
                // Both seek directions share this state and differ only in the centre icon.
                if (isEnabledFuncSpeed) {
                    displayHeader(true, false);
                }
                if (isEnabledFuncSpeed) {
                    displayBottomSeekLayout(true, false);
                    displayBootomTip(false);
                }
                displayCenterCircleBar(false);
                displayCenterTitle(false);
                displayCenterProgressText(false);
                if (isEnabledFuncSpeed) {
                    displayCenterIcon(true);
                    if (scene == SceneVideoFastForward) {
                        setCenterIcon(R.drawable.common_imp_app_player_ic_player_speed);
                    } else if (scene == SceneVideoFastBackward) {
                        setCenterIcon(R.drawable.common_imp_app_player_ic_player_fastreverse);
                    }
                }
                break;
            case SceneScreenBigToSmall:
                // Hides header, bar, tip and icon and blocks their display until seeking is
                // enabled again.
                setEnabledFuncSpeed(false);
                break;
        }
    }

    /*------------------------ 显示隐藏相关部分 ------------------------*/

    private void displayHeader(boolean isNeedShowHeader, boolean isNeedKeepHeader) {
        // Removing the old hide message first means each show restarts the three-second countdown;
        // with keep set, the header stays until hidden explicitly.
        mHandler.removeMessages(MsgHideHeaderView);

        if (isNeedShowHeader) {
            mVideoHeader.setVisibility(VISIBLE);
            if (isNeedKeepHeader) {
                return;
            }
            mHandler.sendEmptyMessageDelayed(MsgHideHeaderView, 3000);
        } else {
            mVideoHeader.setVisibility(GONE);
        }
    }

    public void displayBottomSeekLayout(boolean isNeedShowSeekBar, boolean
            isNeedKeepSeekBar) {
        LogUtil.d(TAG, "displayBottomSeekLayout display=", isNeedShowSeekBar, ", stick=", isNeedKeepSeekBar);
        // The old hide timer is cancelled even when a show request is then ignored because no
        // duration is set yet.
        mHandler.removeMessages(MsgHideBottomView);
        if (isNeedShowSeekBar) {
            if (mProgressMax > 0) {
                mVideoBottom.setVisibility(View.VISIBLE);
                if (isNeedKeepSeekBar) {
                    return;
                }
                mHandler.sendEmptyMessageDelayed(MsgHideBottomView, 3000);
            }
        } else {
            mVideoBottom.setVisibility(View.GONE);
        }
    }

    private void displayBootomTip(boolean isNeedShow) {
        if (isNeedShow) {
            mBottomTip.setVisibility(View.VISIBLE);
        } else {
            mBottomTip.setVisibility(View.GONE);
        }
    }

    private void displayCenterIcon(boolean isNeedShow) {
        if (isNeedShow) {
            mCenterImg.setVisibility(VISIBLE);
        } else {
            mCenterImg.setVisibility(GONE);
        }
    }

    private void displayCenterTitle(boolean isNeedShow) {
        if (isNeedShow) {
            mMainTitle.setVisibility(VISIBLE);
        } else {
            mMainTitle.setVisibility(GONE);
        }
    }

    /**
     * Sets no text itself: it restarts the one-second speed poll or stops it, and removing first
     * keeps two loops from running at once.
     */
    private void displayCenterProgressText(boolean isNeedShow) {
        if (isNeedShow) {
            mHandler.removeMessages(MsgVideoNetSpeed);
            mHandler.sendEmptyMessage(MsgVideoNetSpeed);
        } else {
            mHandler.removeMessages(MsgVideoNetSpeed);
        }
    }

    /**
     * Hiding the spinner also hides the loading background; showing it leaves the background
     * unchanged.
     */
    private void displayCenterCircleBar(boolean isNeedShow) {
        if (isNeedShow) {
            mVideoLoadingView.setVisibility(VISIBLE);
        } else {
            findViewById(R.id.center_progress_bg).setVisibility(GONE);
            mVideoLoadingView.setVisibility(GONE);
            displayVideoViewBg(false);
        }
    }

    private void displayVideoViewBg(boolean isNeedShow) {
        if (isNeedShow) {
            mProgressBarBg.setVisibility(View.VISIBLE);
            Log.d("stttt", "mProgressBarBg visible=============");
        } else {
            Log.d("stttt", "mProgressBarBg gone=============");
            mProgressBarBg.setVisibility(View.GONE);
        }
    }

    private boolean isDisplayedHeader() {
        return mVideoHeader.getVisibility() == View.VISIBLE;
    }

    /**
     * INVISIBLE, as left by the bar's timed hide, counts as not displayed.
     */
    private boolean isDisplayedBottomSeekLayout() {
        return mVideoBottom.getVisibility() == View.VISIBLE;
    }

    /*------------------------ 各种setting ------------------------*/

    public void setHeaderMainTitle(String title) {
        // Titles longer than 30 characters are cut to 30 plus "...", so 35 characters become 33;
        // null or shorter titles pass through unchanged.
        if (!TextUtils.isEmpty(title) && title.length() > 30) {
            title = title.substring(0, 30) + "...";
        }
        mTitle.setText(title);
    }

    public void setHeaderSubTitle(String title) {
        mSubTitle.setText(title);
    }

    /**
     * Sets the background resource, not the image source, so the drawable stretches to the view's
     * size.
     */
    public void setCenterIcon(int resourceId) {
        mCenterImg.setBackgroundResource(resourceId);
    }

    public void setCenterTitle(String title) {
        mMainTitle.setText(title);
    }

    /**
     * While the speed poll runs, this text is overwritten each second.
     */
    public void setCenterProgressText(String text) {
        mVideoLoadingView.setDescription(text);
    }

    /**
     * Key, voice and bar-show paths all need mProgressMax > 0, so seeking does nothing until this
     * is called with a positive value.
     */
    public void setSeekBarProgressMax(int progressMax) {
        mSeekbar.setMax(progressMax);
        mProgressMax = progressMax;

        // E.g. a max of 45000 gives 5000 per step, and 600000 gives 10000.
        mSeekProgressStepSpace = progressMax <= 60000 ? 5000 : 10000;

        mVideoDuration.setText(mTimeProcessor.getTimeString(progressMax));
    }

    /**
     * Regular position update from the player; it also becomes the base for the next seek offset.
     */
    public void setSeekBarProgress(int progress) {
        mSeekbar.setProgress(progress);
        // While an offset is pending, the secondary progress and drawable are left alone so the
        // target stays visible.
        if (mProgressSpeedStep == 0) { //设置回普通的灰色进度条
            if (mSeekbar.getProgressDrawable() != mDrawableProgressOld)
                mSeekbar.setProgressDrawable(mDrawableProgressOld);
            mSeekbar.setSecondaryProgress(progress);
        }
        mProgressCur = progress;
        mVideoProgress.setText(mTimeProcessor.getTimeString(progress));
    }

    /**
     * The secondary progress marks the target; a target ahead uses the old drawable, one behind
     * uses the new one, and an equal target keeps the current drawable.
     */
    public void setSeekBarSeekToProgress(int progress) {
        mSeekbar.setSecondaryProgress(progress);
        if (progress > mProgressCur) {
            if (mSeekbar.getProgressDrawable() != mDrawableProgressOld)
                mSeekbar.setProgressDrawable(mDrawableProgressOld);
        } else if (progress < mProgressCur) {
            if (mSeekbar.getProgressDrawable() != mDrawableProgressNew)
                mSeekbar.setProgressDrawable(mDrawableProgressNew);
        }
    }

    /**
     * Clamps the target to 0..mProgressMax before placing the bubble.
     */
    public void setIndicatorPosition(int targetProgress) {
        if (targetProgress < 0) {
            targetProgress = 0;
        }
        if (targetProgress > mProgressMax) {
            targetProgress = mProgressMax;
        }
        int sliderLeft = mSeekbar.getLeft();
        // A left edge of 0, as before layout places the bar, skips placement, text and showing.
        if (sliderLeft == 0) {
            return;
        }

        int sliderPaddingLeft = mSeekbar.getPaddingLeft();
        int sliderPaddingRight = mSeekbar.getPaddingRight();
        // The track width comes from dimen_1580 minus the bar's paddings, not from its measured
        // width.
        int sliderTrackWidth = getResources().getDimensionPixelOffset(R.dimen.dimen_1580)
                - sliderPaddingLeft - sliderPaddingRight;

        int measuredWidth = getResources().getDimensionPixelOffset(R.dimen.dimen_186);
        // Left margin = target / max × track + bar left + left padding − half the dimen_186 bubble
        // width, centring it on the target. E.g. 300000 of 600000 on a 1500 px track with left
        // 200, padding 10 and width 186 gives 750 + 210 − 93 = 867.
        int offset = (int) (1.0F * targetProgress / mProgressMax * sliderTrackWidth
                + (sliderLeft + sliderPaddingLeft) - measuredWidth / 2);

        RelativeLayout.LayoutParams lp = (LayoutParams) mIndicator.getLayoutParams();
        lp.leftMargin = offset;
        mIndicator.setLayoutParams(lp);

        // The text shows the clamped target time, and each call restarts the one-second hide.
        mIndicText.setText(mTimeProcessor.getTimeString(targetProgress));
        mHandler.removeMessages(MsgHideIndicator);
        mIndicator.setVisibility(View.VISIBLE);
        mHandler.sendEmptyMessageDelayed(MsgHideIndicator, 1000);
    }

    /**
     * Bound to the main looper, so every message runs its view changes on the UI thread;
     * subclasses share it and its codes.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MsgHideHeaderView:
                    if (mVideoHeader.getVisibility() == View.VISIBLE) {
                        mVideoHeader.setVisibility(View.GONE);
                    }
                    break;
                case MsgHideBottomView:
                    if (mVideoBottom.getVisibility() == View.VISIBLE) {
                        // Slides the bar down, then marks it INVISIBLE.
                        mVideoBottom.startAnimation(AnimationUtils.loadAnimation(
                                mContext, R.anim.common_imp_app_down_translate)
                        );
                        mVideoBottom.setVisibility(View.INVISIBLE);
                    }
                    break;
                case MsgHideIndicator:
                    mIndicator.setVisibility(View.GONE);
                    break;
                case MsgVideoSpeed:
                    // Applies the delayed seek: tells the subclass, moves main and secondary
                    // progress and the time label to the target, and hides the centre icon.
                    if (null != msg.obj && msg.obj instanceof Integer) {
                        int targetProgress = (int) msg.obj;
                        videoSeek(targetProgress);
                        mProgressCur = targetProgress;
                        mSeekbar.setProgress(targetProgress);
                        mSeekbar.setSecondaryProgress(targetProgress);
                        mVideoProgress.setText(mTimeProcessor.getTimeString(targetProgress));
                        displayCenterIcon(false);
                    }
                    // Cleared even when obj is not an Integer, so the next step counts from the
                    // new mProgressCur.
                    mProgressSpeedStep = 0;
                    break;
                case MsgVideoNetSpeed:
                    // Refreshes the speed text and reposts itself; it stops only when
                    // MsgVideoNetSpeed is removed.
                    setCenterProgressText(getNetSpeedStr());
                    sendEmptyMessageDelayed(MsgVideoNetSpeed, 1000);
                    break;
            }
        }
    };

    /*------------------------ 声音部分 ------------------------*/

    @Override
    public VoiceAction.IRespondAction getRespondAction() {
        // Built on first use and then reused.
        if (null == mRespondAction) {
            mRespondAction = new VoiceAction.RespondAction() {
                @Override
                public boolean respondBackwardAction(VoiceMessage voiceMessage, Handler handler) {
                    // Outside full screen the voice action is declined with false.
                    if (!isFullScreen) {
                        return false;
                    }
                    // With no duration the action returns true but does nothing. The action string
                    // must equal the backward command resource; a spoken time in seconds becomes
                    // milliseconds, e.g. 30 subtracts 30000, while without one a single key step
                    // is used. The seek then runs on the caller's handler.
                    if (mProgressMax > 0) {
                        if (mContext.getString(R.string.common_imp_app_voice_backward_action).equals(voiceMessage.getmAction())) {
                            if (voiceMessage.getmParaTime() != 0) {
                                mProgressSpeedStep -= voiceMessage.getmParaTime() * 1000;
                            } else {
                                mProgressSpeedStep -= mSeekProgressStepSpace;
                            }
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    int targetProcessPos = fixSeekProgress(mProgressCur + mProgressSpeedStep, mProgressMax);
                                    seekInternal(targetProcessPos, SceneVideoFastBackward);
                                }
                            });
                        } else {
                            return false;
                        }
                    }
                    return true;
                }

                @Override
                public boolean respondForwardAction(VoiceMessage voiceMessage, Handler handler) {
                    // Same as the backward action with the offset added and the forward scene.
                    if (!isFullScreen) {
                        return false;
                    }
                    if (mProgressMax > 0) {
                        if (mContext.getString(R.string.common_imp_app_voice_forward_action).equals(voiceMessage.getmAction())) {
                            if (voiceMessage.getmParaTime() != 0) {
                                mProgressSpeedStep += voiceMessage.getmParaTime() * 1000;
                            } else {
                                mProgressSpeedStep += mSeekProgressStepSpace;
                            }
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    int targetProcessPos = fixSeekProgress(mProgressCur + mProgressSpeedStep, mProgressMax);
                                    seekInternal(targetProcessPos, SceneVideoFastForward);
                                }
                            });
                        } else {
                            return false;
                        }
                    }
                    return true;
                }

                @Override
                public boolean respondSkipAction(VoiceMessage voiceMessage, Handler handler) {
                    if (!isFullScreen) {
                        return false;
                    }
                    // Skip jumps to an absolute time rather than adding an offset.
                    if (mContext.getString(R.string.common_imp_app_voice_skip_action).equals(voiceMessage.getmAction())) {
                        handler.post(new Runnable() {
                            int targetProcessPos = 0;

                            @Override
                            public void run() {
                                if (mProgressMax > 0) {
                                    if (mContext.getString(R.string.common_imp_app_voice_skip_action).equals(voiceMessage.getmAction())) {
                                        // Spoken seconds × 1000 give the target, e.g. 90 gives
                                        // 90000, clamped to the duration; the offset is set to
                                        // target − current so later steps continue from it, and a
                                        // target equal to the current position does nothing.
                                        targetProcessPos = voiceMessage.getmParaTime() * 1000;
                                    }
                                    targetProcessPos = fixSeekProgress(targetProcessPos, mProgressMax);
                                    mProgressSpeedStep = targetProcessPos - mProgressCur;
                                    setSeekBarSeekToProgress(targetProcessPos);
                                    setIndicatorPosition(targetProcessPos);
                                    if (targetProcessPos > mProgressCur) {
                                        displayByScene(SceneVideoFastForward);
                                    } else if (targetProcessPos < mProgressCur) {
                                        displayByScene(SceneVideoFastBackward);
                                    } else {
                                        return;
                                    }
                                    sendSeekMsg(targetProcessPos);
                                }
                            }
                        });
                        // Returned as handled even when no duration is known and nothing moves.
                        return true;
                    } else {
                        return false;
                    }
                }
            };
        }
        return mRespondAction;
    }

    /*------------------------ 触摸部分  ------------------------*/

    private boolean mIsHorMove;
    /**
     * Set by a MOVE whose x or y equals the down point; only then does ACTION_UP turn the
     * horizontal distance into a seek.
     */
    private boolean mIsBeingDragged;
    /**
     * Down coordinates; reset to 0 after an UP that was not a drag.
     */
    private float down_X, down_Y;   //按下屏幕的时候，手指的坐标

    //进度条快进快退的最小滑动距离
    private static final int FLING_SEEK_MIN_DISTANCE = 20;

    /**
     * Returns true for the MOVE and UP it consumes; every other event is passed to the seek bar
     * through seekInternalByBar and returns false.
     */
    public boolean touchMove(MotionEvent ev) {
        LogUtil.v(TAG, "touchMove action :  ", ev.getAction(), "  mIsHorMove : ", mIsHorMove, " , X = ", ev.getX(), " , Y = ", ev.getY());
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float moveX = ev.getX();
                float moveY = ev.getY();
                // 横向或纵向坐标未变化时视为拖动
                if (Math.abs(moveX - down_X) == 0 || Math.abs(moveY - down_Y) == 0) {
                    mIsBeingDragged = true;
                    return true;
                } else {
                    mIsBeingDragged = false;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                mIsBeingDragged = false;
                mIsHorMove = false;

                down_X = ev.getX();
                down_Y = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                float upX = ev.getX();
                float upY = ev.getY();
                //快进、快退
                float distanceX = upX - down_X;
                float distanceY = upY - down_Y;

                // A move counts as horizontal when |dx| is greater than |dy|.
                mIsHorMove = Math.abs(distanceX) > Math.abs(distanceY);
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    if (mIsHorMove) {
                        // The jump is dx × 0.2 × bar max / the dimen_1920 width, added to
                        // mProgressCur and clamped; e.g. dx 960 over 1920 with max 600000 moves
                        // 60000. mProgressCur is changed directly here, not through the pending
                        // offset.
                        mIsHorMove = false;
                        //ev.getX()-down_X   左右之间的坐标差值   左松开为负  右松开为正
                        mProgressCur = fixSeekProgress(mProgressCur + ((int) ((distanceX * 0.2 * mSeekbar.getMax()) / ViewUtils.getDimensionPixelOffset(R.dimen.dimen_1920))), mProgressMax);
                        LogUtil.v(TAG, "touchMove mProgressCur=", mProgressCur, ", downX=", down_X, ", upX=", upX);
                        // Only drags longer than FLING_SEEK_MIN_DISTANCE (20 px) start a seek, and
                        // their direction picks the scene.
                        if (isRightToLeft(down_X, upX)) {
                            seekInternal(mProgressCur, SceneVideoFastBackward);
                        } else if (isLeftToRight(down_X, upX)) {
                            seekInternal(mProgressCur, SceneVideoFastForward);
                        }
                    }
                    return true;
                } else {
                    down_Y = 0;
                    down_X = 0;
                }
                break;
            default:
                break;
        }

        LogUtil.v(TAG, "touchMove mIsBeingDragged=", mIsBeingDragged, ", event.getAction=", ev.getAction());
        // Events not consumed above reach the bar, so taps and slides near it move it directly.
        seekInternalByBar(ev);
        return false;
    }

    /**
     * Takes touches within dimen_80 above or below the bar and inside its width, both measured
     * against its on-screen position. The event is rebuilt with x relative to the bar's left edge
     * (clamped to its width) and y = bar top + half its height, then fed to the bar, whose release
     * triggers the listener's seek.
     */
    private void seekInternalByBar(MotionEvent ev) {
        //只有触屏点在进度条上才有效，横坐标限制在进度条范围内
        int localXY[] = new int[2];
        mSeekbar.getLocationOnScreen(localXY);
        if (ev.getY() >= (localXY[1] - dimen_80) && ev.getY() <= (localXY[1] + mSeekbar.getHeight() + dimen_80)) {
            if (ev.getX() >= localXY[0] && ev.getX() <= (localXY[0] + mSeekbar.getWidth())) {
                float _y = localXY[1] + mSeekbar.getHeight() / 2.0F;
                float _x = ev.getX() - localXY[0];
                if (_x < 0) {
                    _x = 0;
                } else if (_x > mSeekbar.getWidth()) {
                    _x = mSeekbar.getWidth();
                }
                MotionEvent event = MotionEvent.obtain(ev.getDownTime(), ev.getEventTime(), ev.getAction(), _x, _y, ev.getMetaState());
                mSeekbar.onTouchEvent(event);
            }
        }
    }

    /**
     * True only when the finger ended more than 20 px to the right of the down point.
     */
    private boolean isLeftToRight(float down_X, float up_X) {
        if (up_X - down_X > FLING_SEEK_MIN_DISTANCE) {
            return true;
        } else {
            LogUtil.d(TAG, "isLeftToRight false");
            return false;
        }
    }

    private boolean isRightToLeft(float down_X, float up_X) {
        if (down_X - up_X > FLING_SEEK_MIN_DISTANCE) {
            return true;
        } else {
            LogUtil.d(TAG, "isRightToLeft false");
            return false;
        }
    }

    /**
     * Clamps into 0..total; e.g. -3000 gives 0 and total + 5000 gives total.
     */
    private int fixSeekProgress(int newPosition, int total) {
        if (newPosition < 0) {
            newPosition = 0;
        }
        if (newPosition > total) {
            newPosition = total;
        }
        return newPosition;
    }


}

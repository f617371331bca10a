/*
 * Implements a live-channel player view for a remote-control UI. A LivePresenter loads stream
 * signatures and channel data and then polls the program status. From that status the view decides
 * between a warm-up countdown, live play, look-back play and end or ban pictures, and it passes
 * the matching MediaInfo to a LiveViewBridge to play. Presenter and player callbacks store their
 * results in fields and post messages to a main-looper UIHandler, which runs the countdown, the
 * picture carousel, retries and progress updates. initLiveView has to run first, because it
 * creates the handler and the views, and releaseData clears pending messages and the presenter.
 */
package com.ju.lb.scene.channel.live.view;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.zalmevik.hitv.hicloud.clock.SystemTime;
import com.ju.feedback.toast.JuToast;
import com.ju.lb.R;
import com.ju.lb.comm.LBTools;
import com.ju.lb.scene.channel.live.LiveViewBridge;
import com.ju.lb.scene.channel.live.liveInfo.LiveBackVideoData;
import com.ju.lb.scene.channel.live.liveInfo.LiveData;
import com.ju.lb.scene.channel.live.liveInfo.LiveGuardParmList;
import com.ju.lb.scene.channel.live.liveInfo.LiveGuardparm;
import com.ju.lb.scene.channel.live.liveInfo.LiveQueryItem;
import com.ju.lb.scene.channel.live.liveInfo.LiveVideoList;
import com.ju.lb.scene.channel.live.liveInfo.LiveWramPicList;
import com.ju.lb.scene.channel.live.liveInfo.LiveWramVideoList;
import com.ju.lb.scene.channel.live.liveInfo.PlayCacheInfo;
import com.ju.lb.scene.channel.live.liveInfo.PollInfo;
import com.ju.lb.scene.channel.live.liveInterface.ILivePlayerListener;
import com.ju.lb.scene.channel.live.liveInterface.IPlayerMenuListener;
import com.ju.lb.scene.channel.live.liveInterface.LiveDataCallBack;
import com.ju.lb.scene.channel.live.liveInterface.LiveStatusCallBack;
import com.ju.lb.scene.channel.live.utils.LiveConstans;
import com.ju.lb.scene.channel.live.utils.LogReport;
import com.ju.lb.scene.channel.live.utils.TimeProcessor;
import com.ju.lb.scene.channel.live.utils.ViewUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.system.DeviceInfoUtils;
import com.ju.video.play.adpter.NetworkChecker;
import com.ju.video.play.interfaces.IADCallback;
import com.ju.video.play.interfaces.IADController;
import com.ju.video.play.interfaces.IHTCallback;
import com.ju.video.play.interfaces.IHTController;
import com.ju.video.play.interfaces.IPlayerCallback;
import com.ju.video.play.interfaces.IPlayerController;
import com.ju.video.play.interfaces.IStreamCallback;
import com.ju.video.play.interfaces.IStreamController;
import com.ju.video.play.model.ADInfo;
import com.ju.video.play.model.ErrorInfo;
import com.ju.video.play.model.HTInfo;
import com.ju.video.play.model.MediaInfo;
import com.ju.video.play.model.Stream;
import com.ju.videoview.VideoViewResManager;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One object is the callback target for presenter data, player, ad and stream events, the settings
 * menu and clicks, so all playback and UI state lives in its fields. Most player events are also
 * forwarded to an optional ILivePlayerListener after local handling.
 */
public class LiveView extends FrameLayout implements LiveDataCallBack, IPlayerCallback, IADCallback,
        IHTCallback, IStreamCallback, IPlayerMenuListener, View.OnClickListener {

    public static final String ENV_TENCENT_APPID = "TencentAppId";
    public static final String ENV_TENCENT_APPKEY = "TencentAppKey";
    public static final String ENV_TENCENT_CHANNEL = "TencentChannel";
    public static final String ENV_TENCENT_MTAKEY = "TencentMTAKey";
    public static final String ENV_TENCENT_LICENSE = "TencentLicense";
    public static final String ENV_TENCENT_PT = "TencentPT";
    public static final String ENV_TENCENT_PR = "TencentPR";


    /**
     * Keys for MediaInfo extras; setLiveInfo puts the live-type and channel-id keys for one
     * license branch.
     */
    public static final String MEDIA_QIYI_CHANNEL_ID = "QiyiCarouselChannelId";
    public static final String MEDIA_QIYI_LIVETYPE = "QiyiLiveType";
    public static final String MEDIA_QIYI_ALBUM_ID = "QiyiAlbumId";
    public static final String MEDIA_QIYI_TV_ID = "QiyiTvId";
    public static final String MEDIA_QIYI_VID = "QiyiVid";
    public static final String MEDIA_QIYI_AUTH_ID = "QiyiAuthId";

    /**
     * Program states; PlayStatus() maps polled codes 0 to 6 onto these in declaration order, so
     * each ordinal equals its polled code. onDataPrepared relies on this when it stores
     * LIVING.ordinal() as a status code, so reordering the constants would change what every code
     * means.
     */
    public enum status {
        WARMFIELL,          //预热中
        LIVING,     //直播中
        NOLOOKBACK,     //播放结束，不可回看
        READYBACK,      //准备回看
        CANLOOKBACK,    //可以回看
        BANNED,         //节目已下线/已删除
        UNKNOW,
    }

    /**
     * Player state held in mPlaystats; PlayStatusContral fills it from the player's integer
     * states, and the buffering and seek callbacks set BUFFERING or PLAYING directly.
     */
    public enum PlayStatus {
        UNKOWN,
        IDLE,
        PREPARING,
        PREPARED,
        PLAYING,
        PAUSE,
        BUFFERING,
        SEEKING,
        PLAY_COMPLETE,
        SILO,
        ERROR,

        PLAY_AD,            //正在播放广告

        PREVIEW_COMPLETE,
        SELECT_WORKS,
        RELATED_WORKS,

        REDUCE_NETWORK     //弱网
    }

    /**
     * Selects which media list startPlay draws from (warm-up videos, live streams or playback
     * recordings); getLiveState turns it into 0, 1 or 2 for LiveStatusCallBack.
     */
    public enum StartStatus {
        WARM,
        LIVE,
        BACK,
    }

    /**
     * Where the clock stands against mStartTime and mEndTime, as worked out by timeControl.
     */
    public enum TimeStatus {
        TIMEWARM,
        TIMELIVE,
        TIMEBACK,
    }

    /**
     * Runs all timed UI work on the main looper. Repeating tasks re-post themselves with a delay,
     * and most senders remove a queued copy first so that repeats do not stack into several
     * parallel loops.
     */
    public class UIHandler extends Handler {

        /**
         * Values for msg.what; the value 3 is handled by a literal case and has no named constant.
         */
        public static final int REFRESH_COUNT_DOWN_TIME = 1;
        public static final int REFRESH_WARM_PIC = 2;
        public static final int MSG_REPLAY_CHANNEL_CIRCLE = 9;
        public static final int MSG_REPLAY_CHANNELS = 10;
        public static final int MSG_HIDE_MEAU = 11;
        public static final int MSG_REFRESH_ERROR_MSG = 12;
        public static final int REFRESH_SINGNATURE_CIRCLE = 13;
        public static final int REFRESH_SINGNATURE = 14;
        public static final int REFRESH_LIVE_STATUS = 8;
        public static final int UPDATA_PROGRESS_POSSITION = 7;
        public static final int MSG_UI_HIDE_OVERLAY = 6;
        public static final int MSG_UI_HIDE_FULL_SCREEN_TIP = 5;
        public static final int MSG_UI_SEEK_KEY_UP = 4;


        /**
         * Built by initLiveView with the main looper, so handleMessage runs on the UI thread and
         * may change views directly.
         */
        private UIHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String url;
            switch (msg.what) {
                // Shows the picture at index mWramContralNum, schedules the next switch after that
                // picture's own duration, then advances the index. Example: three pictures with
                // durations 5, 0 and 8 seconds show index 0 for 5 s, then index 1, and the
                // carousel stops there, because a zero duration schedules nothing.
                case REFRESH_WARM_PIC:
                    Log.i(TAG, "REFRESH_WARM_PIC" + "mWramContralNum:" + mWramContralNum);
                    Log.i(TAG, "url" + mWarmPicHashMap.get(mWramContralNum));
                    // mContext is set in the constructor, so this guard only matters if the view
                    // was built with a null context.
                    if (mContext == null) {
                        Log.i(TAG, "activity is null return");
                        return;
                    }
                    url = mWarmPicHashMap.get(mWramContralNum);
                    ViewUtils.displayImage(mContext, mBackGround, url);
                    if (mUIHandler.hasMessages(REFRESH_WARM_PIC)) {
                        mUIHandler.removeMessages(REFRESH_WARM_PIC);
                    }
                    if (!(mWarmPicDurationHashMap == null)) {
                        if ((mWarmPicDurationHashMap.get(mWramContralNum) != 0) && (mWarmPicDurationHashMap.size() != 0)) {
                            // Durations are stored in seconds, hence the multiplication by 1000.
                            mUIHandler.sendEmptyMessageDelayed(REFRESH_WARM_PIC, (mWarmPicDurationHashMap.get(mWramContralNum)) * 1000);
                        }
                    }
                    // Wraps to 0 after the last index, so two pictures alternate 0, 1, 0, 1 for as
                    // long as their durations are non-zero.
                    if (mWramContralNum < mWarmPicHashMap.size() - 1) {
                        mWramContralNum++;
                    } else {
                        mWramContralNum = 0;
                    }
                    break;
                case 3:
                    // steps the polled live status through its values every 20 s
                    if (mPollinfo != null) {
                        // Writes statusIndex as the polled code before statusControl reads it, so
                        // each 20 s tick acts as the next state in turn; the index wraps after 5
                        // and never reaches 6 (UNKNOW).
                        mPollinfo.setmLivingStatus(statusIndex);
                    }
                    statusControl();
                    statusIndex++;
                    if (statusIndex > 5) {
                        statusIndex = 0;
                    }
                    mUIHandler.sendEmptyMessageDelayed(3, 20000);
                    break;
                case REFRESH_COUNT_DOWN_TIME:
                    // Start and end times are re-read on every tick, so a data reload that moves
                    // the start time takes effect within one second.
                    mStartTime = mliveDatelist.getmStartTime();
                    mEndTime = mliveDatelist.getmEndTime();
                    long warmTime = mStartTime - mSystemTime.currentTimeMillis();
                    LogUtil.i(TAG,"REFRESH_COUNT_DOWN_TIME: ", warmTime , mStartTime);
                    // Milliseconds left until the start on the mSystemTime clock. Example: a start
                    // 1 500 ms away shows the countdown and re-posts in 1 s; at -500 ms during
                    // warm-up the else branch starts live play.
                    if (warmTime > 0 || (mCurrentStatus != status.WARMFIELL && mCurrentStatus != status.UNKNOW)) {
                        mWarmCountDownLayout.setVisibility(VISIBLE);
                        mCountDownDay.setText(TimeProcessor.dealTimeDay(warmTime));
                        mCountDownHour.setText(TimeProcessor.dealTimeHour(warmTime));
                        mCountDownMin.setText(TimeProcessor.dealTimeMin(warmTime));
                        mCountDownSec.setText(TimeProcessor.dealTimeSec(warmTime));
                    } else {
                        // startPlay runs before mCurrentStatus becomes LIVING, so the state it
                        // reports comes from StartStatus.LIVE and not from the field.
                        startPlay(StartStatus.LIVE);
                        mCurrentStatus = status.LIVING;
                        refreshWaterImg();
                        refreshCornerPic();
                        UiControl();
                        if (mCurrentStatus != status.WARMFIELL) {
                            if (mUIHandler != null) {
                                if (mUIHandler.hasMessages(REFRESH_COUNT_DOWN_TIME)) {
                                    mUIHandler.removeMessages(REFRESH_COUNT_DOWN_TIME);
                                }
                                if (mUIHandler.hasMessages(REFRESH_WARM_PIC)) {
                                    mUIHandler.removeMessages(REFRESH_WARM_PIC);
                                }
                            }
                        }
                        // Leaves the switch without re-posting, which ends the countdown loop.
                        break;
                    }
                    // Removing first keeps a single countdown message queued, even when
                    // refreshServerTime posted another one in the meantime.
                    if (mUIHandler.hasMessages(REFRESH_COUNT_DOWN_TIME)) {
                        mUIHandler.removeMessages(REFRESH_COUNT_DOWN_TIME);
                    }
                    mUIHandler.sendEmptyMessageDelayed(REFRESH_COUNT_DOWN_TIME, 1000);
                    break;
                // Schedules a retry through MSG_REPLAY_CHANNELS unless the program is banned, then
                // stores the current elapsed time in mReplayTime as the base for the next round.
                case MSG_REPLAY_CHANNEL_CIRCLE:
                    Log.i(TAG, "UIHandler(), MSG_REPLAY_CHANNEL_AGAIN");
                    // Drops a retry that is already waiting, so only the newly computed one
                    // remains.
                    mUIHandler.removeMessages(MSG_REPLAY_CHANNELS);
                    long mCurrentTime = SystemClock.elapsedRealtime();
                    long duration = mCurrentTime - mReplayTime;
                    Log.d(TAG, "CurrentTime:" + mCurrentTime + ",mReplayTime:" + mReplayTime + ",duration:" + duration);

                    if (mCurrentStatus != status.BANNED) {
                        if (delay > RELOAD_CHANNEL_DELAY) {
                            mUIHandler.sendEmptyMessage(MSG_REPLAY_CHANNELS);
                        } else {
                            // Waits out the rest of the 60 s window since the last round. Example:
                            // a round 20 000 ms ago gives a retry in 40 000 ms. When more than 60
                            // s have passed the delay is negative, and Handler clamps it to zero,
                            // so the retry runs at once; the very first round has mReplayTime 0
                            // and lands there.
                            mUIHandler.sendEmptyMessageDelayed(MSG_REPLAY_CHANNELS, RELOAD_CHANNEL_DELAY - duration);
                        }
                    }
                    mReplayTime = mCurrentTime;
                    break;
                case MSG_REPLAY_CHANNELS:
                    Log.i(TAG, "Replay video.");
                    // Asks the bridge to reload the current media.
                    mBridge.retry();
                    break;
                case MSG_HIDE_MEAU:
                    hideMenuView();
                    break;
                case MSG_REFRESH_ERROR_MSG:
                    refreshErrorImg();
                    break;
                // Same rate-limited pattern as the channel retry, with a 6 s window for signature
                // reloads. It shares mReplayTime with that case, so whichever ran last sets the
                // base that the other measures from.
                case REFRESH_SINGNATURE_CIRCLE:
                    Log.i(TAG, "UIHandler(), MSG_REPLAY_CHANNEL_AGAIN");
                    mUIHandler.removeMessages(REFRESH_SINGNATURE_CIRCLE);
                    mCurrentTime = SystemClock.elapsedRealtime();
                    duration = mCurrentTime - mReplayTime;
                    Log.d(TAG, "CurrentTime:" + mCurrentTime + ",mReplayTime:" + mReplayTime + ",duration:" + duration);

                    if (delay > TIMEOUT_REFRESH_SINGNATURE) {
                        mUIHandler.sendEmptyMessage(REFRESH_SINGNATURE);
                    } else {
                        // Example: a mark 2 000 ms ago gives a signature request in 4 000 ms; past
                        // 6 s the negative delay is clamped and the request runs at once.
                        mUIHandler.sendEmptyMessageDelayed(REFRESH_SINGNATURE, TIMEOUT_REFRESH_SINGNATURE - duration);
                    }
                    mReplayTime = mCurrentTime;
                    break;
                case REFRESH_SINGNATURE:
                    if (mlivePresenter != null) {
                        // The presenter exists only after initData, which initLiveView skips when
                        // there is no network.
                        mlivePresenter.loadSignatureInformation();
                    }
                    break;
                case REFRESH_LIVE_STATUS:
                    statusControl();
                    break;
                case UPDATA_PROGRESS_POSSITION:
                    // Copies the values cached by onPositionChanged into the labels and seek bar;
                    // prePosition keeps the previous position.
                    mCacheInfo.prePosition = mCacheInfo.position;
                    mTvBottomDuration.setText(mTimePro.getTimeString(mCacheInfo.duration));
                    mSeekBar.setMax(mCacheInfo.duration);
                    mTvBottomProgress.setText(mTimePro.getTimeString(mCacheInfo.position));
                    mSeekBar.setProgress(mCacheInfo.position);
                    // The secondary progress marks the seek target during a key seek, so it
                    // follows playback only while no key seek is under way; otherwise each
                    // position update would overwrite the target being built up.
                    if (!mKeySeeking) {
                        mSeekBar.setSecondaryProgress(mCacheInfo.position);
                    }
                    break;
                case MSG_UI_HIDE_OVERLAY:
                    // Posted by hideOverlayLater; hides the header and bottom bars with their
                    // slide animations.
                    hideOverlay(true);
                    hideCenterProgress();
                    break;
                case MSG_UI_HIDE_FULL_SCREEN_TIP:
                    mTvFullScreenTip.setVisibility(GONE);
                    hideCenterProgress();
                    break;
                case MSG_UI_SEEK_KEY_UP:
                    // Posted 500 ms after a left or right key release and commits the target
                    // collected in mNeedSeekToTime. A new key press within that window removes it
                    // in updateSeekView, so rapid taps merge into one seek.
                    startSeek(mNeedSeekToTime);
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * How long showFullScreenTip keeps the tip visible, in milliseconds.
     */
    private static final int FULL_SCREEN_TIP_HIDE_DELAY = 6000;
    /**
     * Base seek step of 10 s per key press, also the margin for jumping straight to the end.
     */
    private static final int SEEK_SPEED_TIME = 10000;

    /**
     * Starting value of delay.
     */
    private static final int DEFAULT_DELAY = 500;
    /**
     * Fixed 5 s step that getTermTime uses for videos of 15 minutes or less when keys repeat at a
     * moderate pace.
     */
    private static final int VIDEO_END_DEFEND_TIME = 5 * 1000;
    /**
     * Two hours in milliseconds (7 200 000); a cached signature list older than this is reloaded
     * in initData.
     */
    private static final int SINGATURE_UPDATE_INTERVAL = 2 * 60 * 60 * 1000;
    private View mPlayerCover;

    /**
     * Host name taken from a warm-up or playback URL by getSingnature; media() uses it as the key
     * into mSingnatureList.
     */
    private String mChainVod;

    /**
     * Host name taken from a live URL by getSingnature, used as the mSingnatureList key for live
     * play.
     */
    private String mChainLive;

    /**
     * Set in onDataPrepared; many methods read it without a null check and so expect channel data
     * to have arrived first.
     */
    private LiveData mliveDatelist;
    private LinearLayout mWramLayoutLL;
    /**
     * Shared report map: each event overwrites eventcode and eventpos, while keys written by
     * earlier events, such as videoquality or livestatus, stay in the map and go out with later
     * reports.
     */
    HashMap<String, String> mReportInfo = new HashMap<>();

    private ListView mliveList;

    private Context mContext;

    private LiveStatusCallBack mLiveStatusCallBack;

    private Dialog mTipDialog;

    private RelativeLayout mWramLayout;

    private RelativeLayout mLoadingLayout;

    /**
     * PlayStatus() copies the current value into mlastStatus before deriving the new one, so
     * statusControl can act on the pair as a transition.
     */
    private status mCurrentStatus = status.UNKNOW;
    private status mlastStatus = status.UNKNOW;
    /**
     * Third-party play URLs keyed by resolution code, filled by getThridPram and passed to
     * MediaInfo for two license branches.
     */
    HashMap<String, String> mThirdUrls = new HashMap<String, String>();

    /**
     * Direction of the last seek step: 1 forward, 0 backward; changeSeekDirection compares against
     * it to spot a reversal.
     */
    private int mRight;
    private int mLastAdTime;
    private int mErrorCode;
    private String mErrorMsg;
    /**
     * Index of the warm-up picture that the next REFRESH_WARM_PIC shows.
     */
    private int mWramContralNum = 0;

    private int mLivePlayTimes = 0;

    /**
     * Index of the warm-up video to play; onStateChanged increments it after each completed
     * warm-up video and setWramInfo wraps it to 0.
     */
    private int mPlayTimes = 0;

    private int BackPlayTimes = 0;

    /**
     * Last polled status code 0 to 6; PlayStatus() defaults it to 6 when there is no poll info,
     * and reports send it as livestatus.
     */
    private int mStatus;

    /**
     * Program id from initLiveView; passed to LivePresenter and written into MediaInfo as
     * programId and episodeId.
     */
    private int mMediaID;

    /**
     * Previous and current server update stamps compared by isUpdateTimeChange to detect changed
     * channel data.
     */
    private long mLastUpdateTime = 0;

    private long mCurrentUpdateTime = 0;

    /**
     * SystemClock.elapsedRealtime() at the last retry round, the base for both rate-limited retry
     * cases.
     */
    private long mReplayTime = 0;

    private int delay = DEFAULT_DELAY;

    /**
     * Program start and end on the mSystemTime clock, copied from mliveDatelist on each countdown
     * tick.
     */
    private long mStartTime;

    private long mEndTime;

    private TimeStatus mCurrentTimeStatus;

    private long mBackEventStartTime;

    private String mCustomerid = "";

    private String mSubscriberid = "";

    /**
     * Set by ad state 12 and cleared by ad state 14 in onADInfoUpdated; onADPositionChanged
     * forwards only while it is set.
     */
    private boolean isAdPlaying = false;

    /**
     * Last known player state; null until the first onStateChanged.
     */
    private PlayStatus mPlaystats;

    /**
     * Created in initLiveView; nearly every method posts to it, so nothing that uses it may run
     * before initialization.
     */
    private Handler mUIHandler;

    /**
     * Clock instance from initLiveView, used for the countdown, the time checks and encrypt_time;
     * signature age and key timing use the static SystemTime.currentTimeMillis instead.
     */
    public SystemTime mSystemTime;

    private TimeProcessor mTimePro;

    /**
     * Seek bar width measured on first use by setIndicatorProgress; 0 means it has not been
     * measured yet.
     */
    private int mSeekBarWidth;

    private Fragment mFragment;

    private View mWarmCountDownLayout;

    private ImageView mLiveStatusImg;

    private ImageView mWaterMaskImg;

    private ImageView mBackGround;

    private TextView mCountDownStart;

    private TextView mCountDownEnd;

    private TextView mCountDownDay;

    private TextView mCountDownHour;

    private TextView mCountDownMin;

    private TextView mCountDownSec;

    private TextView mCountDownDayDes;

    private TextView mCountDownHourDes;

    private TextView mCountDownMinDes;

    private TextView mCountDownSecDes;

    private TextView mTvAdTime;

    private ImageView mIvSettings;

    private ImageView mIvCenter;

    /**
     * Left offset of the seek indicator, measured once from the seek bar; 0 means not yet
     * measured.
     */
    private int mIndicatorFirstPosition;

    private TextView mTvSettings;

    private View mBottomTip;

    private View mVideoHeaderOverlay;

    private View mVideoBottomOverlay;

    private TextView mTvTipInFullScreen;

    private TextView mTitleDownTx;

    private TextView mTvVideoTitle;

    private ImageView mTitleDownImg;

    private LivePresenter mlivePresenter;

    private TextView mTvVideoSubTitle;

    private TextView mTvVideoIndicator;

    private TextView mTvCenterTitle;

    private IconProgressBar mProgressBar;

    private TextView mTvCenterProgressText;

    private FrameLayout mMenuViewContainer;

    private LinearLayout mProgressLayout;

    private TextView mTvBottomDuration;

    private Drawable mDrawableProgressNew;

    private Drawable mDrawableProgressOld;

    private TextView mTvFullScreenTip;

    private RelativeLayout mVideoIndicatorView;

    private TextView mTvSmallScreenPreviewTip;

    private TextView mTvBottomProgress;

    private TextView mTvTimeClock;

    private SeekBar mSeekBar;

    private TextView mAdTime;

    private View mLayoutAdTime;

    private RelativeLayout mADLayout;


    private LiveViewBridge mBridge;

    private TextView mTvSmallScreenInfoTipTitle;

    private TextView mTvSmallScreenInfoTipText;

    private View mContainerSmallScreenInfoTip;

    private LinearLayout mPromptForPay;

    private FrameLayout mVideoFrame;

    private LiveConstans.DisplaySize mDisPlaySize;

    /**
     * Created in initData and shared with the player callbacks: duration, position and the
     * isFrameStarted flag that gates progress and buffering updates.
     */
    private PlayCacheInfo mCacheInfo;

    /**
     * 是否按住seek键
     */
    private boolean mSeekKeyHasDown;

    /**
     * 按住seek键时的真正tick
     */
    private long mSeekKeyDownStartTime;


    /**
     * 松开seek键时需要跳转到的时间点
     */
    private int mNeedSeekToTime;
    /**
     * Latest status result, replaced by each poll; PlayStatus() reads its living status and
     * isUpdateTimeChange reads its update time.
     */
    PollInfo mPollinfo = new PollInfo();
    private Application mApplication;
    private boolean isBUY;
    private boolean isVip;
    private LiveQueryItem mSingnature;


    /**
     * Warm-up picture URLs and their durations in seconds, both keyed by list index, filled by
     * refreshWarmBackound.
     */
    HashMap<Integer, String> mWarmPicHashMap = new HashMap<Integer, String>();
    HashMap<Integer, Integer> mWarmPicDurationHashMap = new HashMap<Integer, Integer>();

    /**
     * True from the first key press of a seek until startSeek commits it; while true the progress
     * update leaves the seek target alone.
     */
    private boolean mKeySeeking;
    /**
     * seek过程中的seek次数
     */
    private int mSeekNum;
    /**
     * When true, setFullScreen and initView show the pay prompt; setShortScreen always hides it.
     */
    private boolean isChannelNeedBuy = false;

    /**
     * When false, showOverlay keeps both overlays hidden and initLiveView neither takes focus nor
     * applies the full-screen layout.
     */
    private boolean mIsFocusAble = true;

    /**
     * License name chosen from the vendor code by PlayLicense; it selects the branch in
     * setLiveInfo and getThridPram. A value that matches none of the named branches, including
     * null, takes the default branch in setLiveInfo.
     */
    private String mLicense;
    private static String TAG = "LIVEVIEW";
    private String mLiveType;
    /**
     * Status code that case 3 of the handler writes next, cycling 0 to 5.
     */
    private int statusIndex = 0;
    /**
     * Time of the previous left or right key press, used to compute mSeekWaitTime.
     */
    private long mSeekKeyDownLastTime;
    /**
     * Third-party parameters parsed by getThridPram and copied into MediaInfo extras by
     * setLiveInfo.
     */
    private String mWasuPlayUrl;
    private String mWasuNodeId;
    private String mProgramId;
    private String mSeriesCode;
    private String mContentId;
    private String mSkProgramCode;
    private String mPid;
    private String mCid;

    /**
     * Must be set before playback: setVideoInfo returns without playing when the bridge is null,
     * and most player actions skip their work without it.
     */
    public void setLiveViewBridge(LiveViewBridge liveViewBridge) {
        mBridge = liveViewBridge;
    }

    /**
     * Minimum spacing between channel retries (60 s) and between signature reloads (6 s).
     */
    private final int RELOAD_CHANNEL_DELAY = 60000;
    private final int TIMEOUT_REFRESH_SINGNATURE = 6000;
    /**
     * Gap between the last two left or right key presses; updateSeekView picks the step size from
     * it.
     */
    private long mSeekWaitTime;
    /**
     * Static cache of signature parameters keyed by domain. It outlives each view, so a newly
     * built view can skip the signature request while the cache is under two hours old.
     */
    private static HashMap<String, String> mSingnatureList = new HashMap<>();
    private static long mSingatureListUpdateTime = 0;
    private String mVid;

    /**
     * Only the pay prompt reacts; any other view is ignored.
     */
    @Override
    public void onClick(View view) {
        if (view == null) {
            return;
        }
        if (view.equals(mPromptForPay)) {
            if (mBridge != null) {
                mBridge.onClickLiveViewPayPrompt();
            }
        }
    }

    /**
     * Entry point when channel data arrives. With result code 0 it refreshes the corner and
     * watermark images, picks the license, fills report info and third-party parameters, then
     * starts status polling, and the poll results drive playback through statusControl. Any other
     * result code only records the error code and message.
     */
    @Override
    public void onDataPrepared(LiveData liveDateList) {
        mliveDatelist = liveDateList;
        Log.i(TAG, "*CAROUSELSPEED* liveDateList :" + mliveDatelist);
        if (mliveDatelist != null) {
            if (mliveDatelist.getResultCode() == 0) {

                refreshCornerPic();
                refreshWaterImg();
                // PlayLicense must run before getThridPram, which branches on mLicense.
                PlayLicense();
                setReportInfo();
                // Malformed third-party JSON is only logged; fields parsed before the exception
                // keep their values and the rest of the setup still runs.
                try {
                    getThridPram();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // For channel type 2 with sub type 2, it seeds a local LIVING poll result and runs
                // statusControl at once instead of waiting for the first poll.
                if (mliveDatelist.getmChannelType() == 2 && mliveDatelist.getmSubType() == 2) {
                    mPollinfo = new PollInfo();
                    mPollinfo.setResultCode(0);
                    mPollinfo.setErrorDesc("");
                    mPollinfo.setErrorCode(0);
                    mPollinfo.setmUpdateTime(0L);
                    mPollinfo.setmLivingStatus(status.LIVING.ordinal());
                    mUIHandler.sendEmptyMessage(UIHandler.REFRESH_LIVE_STATUS);

                }
                // Polling runs on the shared clock against the status URL from the channel data.
                mlivePresenter.startPolling(mSystemTime, mliveDatelist.getmStatusUrl());

            } else {
                mErrorCode = mliveDatelist.getErrorCode();
                mErrorMsg = mliveDatelist.getErrorDesc();
                Log.e(TAG, "*CAROUSELSPEED* liveData error errorcode : " + mErrorCode + "errorMsg : " + mErrorMsg);
            }

        }
    }

    /**
     * Turns a display size into the bridge ratio code: FULL_SCREEN 1, ORIGINAL 2, FULL_SCREEN_4_3
     * 3, FIT 6; any other size is logged and ignored. onRatioChanged maps back only 1 and 6.
     */
    public void setDisplaySize(LiveConstans.DisplaySize size) {
        Log.i(TAG, "setDisPlaySize() -- size = " + size);

        if (LiveConstans.DisplaySize.FULL_SCREEN == size) {
            setRatio(1);
        } else if (LiveConstans.DisplaySize.FULL_SCREEN_4_3 == size) {
            setRatio(3);
        } else if (LiveConstans.DisplaySize.ORIGINAL == size) {
            setRatio(2);
        } else if (LiveConstans.DisplaySize.FIT == size) {
            setRatio(6);
        } else {
            Log.e(TAG, "setDisPlaySize() --: un support size = " + size);
        }
    }

    /**
     * Copies channel identifiers into the report map; product and provider both come from
     * getProvoder.
     */
    private void setReportInfo() {
        if (mliveDatelist != null) {
            mReportInfo.put("channelid", String.valueOf(mliveDatelist.getmChangeId()));
            mReportInfo.put("channeltype", String.valueOf(mliveDatelist.getChannelType()));
            mReportInfo.put("subtype", String.valueOf(mliveDatelist.getSubType()));
            mReportInfo.put("product", String.valueOf(mliveDatelist.getProvoder()));
            mReportInfo.put("vendor", String.valueOf(mliveDatelist.getmVendor()));
            mReportInfo.put("provider", String.valueOf(mliveDatelist.getProvoder()));
            mReportInfo.put("thirdid", String.valueOf(mliveDatelist.getThridId()));
        }
    }

    public void setRatio(int ratio) {
        if (mBridge != null) {
            mBridge.setRatio(ratio);
        } else {
            Log.d(TAG, "player is null when set ratio.");
        }
    }

    /**
     * Does nothing without a bridge; otherwise applies the size and reports event 202 at position
     * 005 with the size as videoquality.
     */
    public void changeDisplaySize(LiveConstans.DisplaySize size) {

        if (mBridge != null) {
            setDisplaySize(size);
            mReportInfo.put("eventcode", "202");
            mReportInfo.put("eventpos", "005");
            mReportInfo.put("videoquality", String.valueOf(size));
            LogReport.upDataReportInfo(mReportInfo, mContext);
        }
    }

    public void setLiveStatusListener(LiveStatusCallBack liveStatusCallBack) {
        mLiveStatusCallBack = liveStatusCallBack;
    }

    private ILivePlayerListener mPlayerListener;

    /**
     * 设置播放器回调
     */
    public void setLivePlayerListener(ILivePlayerListener l) {
        mPlayerListener = l;
    }

    /**
     * Returns early when there is no bridge or no current resolution. Picking the current
     * resolution shows a tip and stops, while "51" shows an extra tip and carries on. The views
     * are reset in every remaining case, but the cover, spinner, dialog and actual switch happen
     * only when isDemandInfo is false.
     */
    public void changeResolution(String resolution, boolean isDemandInfo) {
        if (mBridge != null) {
            if(mliveDatelist.getResolution() != null) {
                Log.i(TAG, "changeResolution, res=" + resolution + " isVip=" + isDemandInfo);
                if (resolution.equals(mliveDatelist.getResolution())) {
                    JuToast.showToast(getContext(), VideoViewResManager.getResources(getContext()).getString(R.string.is_current_resolution_tip), 2000);
                    return;
                }

                if ("51".equals(resolution)) {
                    JuToast.showToast(getContext(), VideoViewResManager.getResources(getContext()).getString(R.string.resolution_tip), 2000);
                }

                resetAllViews(true, true);
                if (!isDemandInfo) {
                    showPlayerCover();
                    showCenterProgress();
                    showTipDialog(VideoViewResManager.getResources(getContext()).getString(R.string.resolution_changing));
                    setResolution(resolution);

                }
            }

        }
    }

    /**
     * Clearing isFrameStarted makes position and buffering callbacks wait until the new stream
     * reports its first frame, which also dismisses the tip dialog.
     */
    public void setResolution(String resolution) {
        mliveDatelist.setResolution(resolution);
        mCacheInfo.isFrameStarted = false;

        mBridge.setResolution(resolution);

    }

    /**
     * Switches the bridge without updating the stored resolution or the frame flag, and hides the
     * corner and watermark images.
     */
    public void setResolution2(String resolution) {
        mBridge.setResolution(resolution);
        mLiveStatusImg.setVisibility(GONE);
        mWaterMaskImg.setVisibility(GONE);
    }

    /**
     * Cancels any earlier dialog first so only one is open; the dialog is not cancellable and
     * stays until dismissTipDialog runs on the first frame.
     */
    private void showTipDialog(String toastMsg) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Context context = inflater.getContext();
        View view = VideoViewResManager.inflate(context, R.layout.lib_lb_live_toast, null);
        TextView mTextView = (TextView) view.findViewById(R.id.text_toast);
        mTextView.setText(toastMsg);
        if (mTipDialog != null) {
            mTipDialog.cancel();
        }

        mTipDialog = new Dialog(getContext(), VideoViewResManager.fetchIdOfPlugin(getContext(), "Player_Tip_dialog", "style", R.style.Player_Tip_dialog));
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_610),
                VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_118));
        mTipDialog.setContentView(view, lp);
        mTipDialog.setCancelable(false);
        mTipDialog.show();
    }

    /**
     * Clears the reference only when the dialog is showing, so a dialog that is not showing stays
     * referenced until the next showTipDialog cancels it.
     */
    private void dismissTipDialog() {
        if (mTipDialog != null && mTipDialog.isShowing()) {
            mTipDialog.dismiss();
            mTipDialog = null;
        }
    }

    private void hideMenuView(){
        mMenuViewContainer.removeAllViews();
    }

    @Override
    public void menuItemPlayCropClick(LiveConstans.PlayCrop crop) {

    }

    @Override
    public void menuItemDisplaySizeClick(LiveConstans.DisplaySize displaySize) {
        changeDisplaySize(displaySize);
    }

    @Override
    public void menuItemResolutionClick(String data, boolean isVip) {
        changeResolution(data, isVip);
    }

    @Override
    public void dismissMenu() {
        hideMenuView();
    }

    /**
     * Stores the result even when it carries an error, but only a success posts
     * REFRESH_LIVE_STATUS, so statusControl runs on the main looper.
     */
    @Override
    public void onPollingResult(PollInfo mPollingInfo) {
        mPollinfo = mPollingInfo;
        if (mPollingInfo != null) {
            if (mPollingInfo.getResultCode() != 0) {
                mErrorCode = mPollinfo.getErrorCode();
                mErrorMsg = mPollinfo.getErrorDesc();
                Log.e(TAG, "*CAROUSELSPEED* polling error errorcode : " + mErrorCode + "errorMsg : " + mErrorMsg);
            } else {
                mUIHandler.sendEmptyMessage(UIHandler.REFRESH_LIVE_STATUS);
            }

        }
    }

    /**
     * On success with a non-empty list it merges each domain and parameter pair into the static
     * cache, stamps the time and loads channel data. A null response, an error code or an empty
     * list schedules another signature request through the rate-limited REFRESH_SINGNATURE_CIRCLE.
     */
    @Override
    public void onSingnatureList(LiveGuardparm mliveGuardparm) {
        Log.i(TAG, "*CAROUSELSPEED* onSingnatureList");
        if (mliveGuardparm != null) {
            Log.i(TAG, "*CAROUSELSPEED* mliveGuardparm" + mliveGuardparm.toString());
            if (mliveGuardparm.getResultCode() != 0) {
                mErrorCode = mliveGuardparm.getErrorCode();
                mErrorMsg = mliveGuardparm.getErrorDesc();
                Log.e(TAG, "*CAROUSELSPEED* onSingnature error errorcode : " + mErrorCode + "errorMsg : " + mErrorMsg);
                refreshSingnature();
            } else {
                ArrayList<LiveGuardParmList> liveGuardparmLists = mliveGuardparm.getGuardlist();
                if (liveGuardparmLists.size() != 0) {
                    for (int i = 0; i < liveGuardparmLists.size(); i++) {
                        LiveGuardParmList liveGuardParmList = liveGuardparmLists.get(i);
                        String mDomain = liveGuardParmList.getDomain();//the domain used to get signature
                        String mParam = liveGuardParmList.getParam();
                        // A repeated domain keeps the last parameter, and entries from earlier
                        // lists stay in the cache.
                        mSingnatureList.put(mDomain, mParam);
                    }
                    // initData compares this stamp against the two-hour interval to decide whether
                    // to fetch signatures again.
                    mSingatureListUpdateTime = com.zalmevik.unifiedplayer.SystemTime.currentTimeMillis();
                    mlivePresenter.loadVideoLiveData();
                } else {
                    refreshSingnature();
                }

            }
        } else {
            refreshSingnature();
        }
    }

    @Override
    public void onSingnature(LiveQueryItem liveQueryItem) {

        // Channel data is loaded whatever the result; an error code only adds a toast and a log
        // line.
        mSingnature = liveQueryItem;
        Log.i(TAG, "msingnature" + mSingnature);
        mlivePresenter.loadVideoLiveData();
        if (mSingnature !=null && mSingnature.getResultCode() != 0) {
            mErrorCode = mSingnature.getErrorCode();
            mErrorMsg = mSingnature.getErrorDesc();
            Toast.makeText(mContext, "获取签名数据异常mErrorCode  ：" + mErrorCode + "mErrorMsg  ：" + mErrorMsg, Toast.LENGTH_LONG).show();
            Log.i(TAG, "onSingnature error errorcode : " + mErrorCode + "errorMsg : " + mErrorMsg);
        }

    }


    /**
     * An error posts the error picture through the handler; a success passes the raw status code
     * to the status listener without changing local state.
     */
    @Override
    public void onChanlStatus(PollInfo mPollingInfo) {
        if (mPollingInfo != null) {
            if (mPollingInfo.getResultCode() != 0) {
                mErrorCode = mPollingInfo.getErrorCode();
                mErrorMsg = mPollingInfo.getErrorDesc();
                mUIHandler.sendEmptyMessage(UIHandler.MSG_REFRESH_ERROR_MSG);
                Log.i(TAG, "polling error errorcode : " + mErrorCode + "errorMsg : " + mErrorMsg);

            } else {
                if (mLiveStatusCallBack != null) {
                    mLiveStatusCallBack.currentState(mPollingInfo.getmLivingStatus());
                }
            }

        } else {
            Log.i(TAG, "Failed to get live status , is null");
        }
    }

    @Override
    public void onStreamInfoUpdated(IStreamController streamController, List<Stream> streamList) {
        if (mPlayerListener != null) {
            mPlayerListener.onStreamInfoUpdated(streamController, streamList);
        }

    }

    /**
     * Builds a map from resolution code to label. All five codes start at "-1"; for each stream, a
     * usable driver URL value wins, otherwise a fixed label is used. Example: streams 41 and 11
     * with driverUrls {41: "x"} give 41 -> "x", 11 -> "sd" and the other three stay "-1". A code
     * outside the five appears only when driverUrls has a usable value for it.
     */
    private HashMap<String, String> transStreamMap(HashMap<String, String> driverUrls, List<Stream> streams) {
        HashMap<String, String> streamHashMap = new HashMap<>();
        streamHashMap.put("51", "-1");
        streamHashMap.put("41", "-1");
        streamHashMap.put("31", "-1");
        streamHashMap.put("21", "-1");
        streamHashMap.put("11", "-1");
        if (streams == null || streams.isEmpty()) {
            return streamHashMap;
        }

        for (Stream stream : streams) {
            String def = stream.definition;
            if (driverUrls != null) {
                String value = driverUrls.get(def);
                // A value counts as usable only when it is non-empty and not "-1".
                if (!TextUtils.isEmpty(value) && !"-1".equals(value)) {
                    streamHashMap.put(def, value);
                }
            }
            if (!streamHashMap.containsKey(def) || TextUtils.isEmpty(streamHashMap.get(def)) || "-1".equals(streamHashMap.get(def))) {
                if (TextUtils.equals(def, "51")) {
                    streamHashMap.put(def, "4k");
                } else if (TextUtils.equals(def, "41")) {
                    streamHashMap.put(def, "1080p");
                } else if (TextUtils.equals(def, "31")) {
                    streamHashMap.put(def, "720p");
                } else if (TextUtils.equals(def, "21")) {
                    streamHashMap.put(def, "hd");
                } else if (TextUtils.equals(def, "11")) {
                    streamHashMap.put(def, "sd");
                }
            }
        }
        return streamHashMap;
    }


    @Override
    public void onStreamSwitched(IStreamController streamController, Stream stream) {
        if (mPlayerListener != null) {
            mPlayerListener.onStreamSwitched(streamController, stream);
        }

        // Runs UiControl, records the new definition as the current resolution and reports event
        // 202 at position 004.
        UiControl();
        String definition = String.valueOf(stream.definition);
        if (mliveDatelist != null) {
            mliveDatelist.setResolution(definition);
            mReportInfo.put("eventcode", "202");
            mReportInfo.put("eventpos", "004");
            mReportInfo.put("videoquality", stream.definition);
            LogReport.upDataReportInfo(mReportInfo, mContext);
        }

    }

    @Override
    public void onStreamSwitching(IStreamController streamController, Stream stream) {
        if (mPlayerListener != null) {
            mPlayerListener.onStreamSwitching(streamController, stream);
        }
        if (mBridge == null) {
            Log.d(TAG, "player is null when switch stream.");
        }
    }


    /**
     * State 14 hides the ad views, clears isAdPlaying and refreshes the overlays; state 12 sets
     * isAdPlaying. The listener gets every state.
     */
    @Override
    public void onADInfoUpdated(IADController adController, ADInfo adInfo) {
        if (adInfo.state == 14) {
            mAdTime.setVisibility(GONE);
            mADLayout.setVisibility(GONE);
            isAdPlaying = false;
            UiControl();
        }
        if (adInfo.state == 12) {
            isAdPlaying = true;
        }

        if (mPlayerListener != null) {
            mPlayerListener.onADInfoUpdated(adController, adInfo);
        }

    }


    @Override
    public void onADPositionChanged(IADController adController, int adDuration, int adPosition) {
        // Positions arrive only to the listener while an ad is marked as playing and its duration
        // is positive.
        if (isAdPlaying && adDuration > 0) {
            if (mPlayerListener != null) {
                mPlayerListener.onADPositionChanged(adController, adDuration, adPosition);
            }
        }

        Log.e(TAG, "-- onADInfoUpdated() isAdPlaying = " + isAdPlaying
                + "duration = " + adDuration);

    }


    @Override
    public void onCornerADShown(int id, String src, String link) {
        if (mPlayerListener != null) {
            mPlayerListener.onCornerADShown(id, src, link);
        }
    }

    @Override
    public void onCornerADHidden() {
        if (mPlayerListener != null) {
            mPlayerListener.onCornerADHidden();
        }
    }

    @Override
    public void onInfoMessage(IPlayerController playerController, int what, Object bundle) {

    }


    /**
     * Converts the player state, then acts on it. PLAYING resets overlays and the seek bar.
     * PLAY_COMPLETE depends on the program state: look-back shows the replay background, warm-up
     * moves to the next warm video and live schedules a retry, and every completion is reported as
     * 202/203. ERROR outside a ban shows the error picture and schedules a retry.
     */
    @Override
    public void onStateChanged(IPlayerController playerController, int newState, ErrorInfo error) {
        Log.i(TAG,"*CAROUSELSPEED* onStateChanged state=" + newState + " error=" + error);

        if (mPlayerListener != null) {
            mPlayerListener.onStateChanged(newState, error);
        }
        PlayStatusContral(newState);
        if (mPlaystats == PlayStatus.PLAYING ){
            resetAllViews(true, true);

        }
        if (mPlaystats == PlayStatus.PLAY_COMPLETE) {
            if (mCurrentStatus == status.CANLOOKBACK) {
                resfreshtoLookBack();
                mWaterMaskImg.setVisibility(GONE);
                mLiveStatusImg.setVisibility(GONE);
                mBackGround.setVisibility(VISIBLE);
                mBackGround.setVisibility(VISIBLE);
            }
            if (mCurrentStatus == status.WARMFIELL) {
                // Incremented before startPlay so setWramInfo picks the next entry and wraps past
                // the end; with three warm videos the order is 0, 1, 2, 0.
                mPlayTimes++;
                startPlay(StartStatus.WARM);
                Log.i(TAG, "complete start play");
            }

            if (mCurrentStatus == status.LIVING && mPlaystats == PlayStatus.PLAY_COMPLETE) {
                // Removing then sending restarts the rate-limited retry round instead of queueing
                // a second one.
                mUIHandler.removeMessages(UIHandler.MSG_REPLAY_CHANNEL_CIRCLE);
                mUIHandler.sendEmptyMessage(UIHandler.MSG_REPLAY_CHANNEL_CIRCLE);
            }

            mReportInfo.put("eventcode", "202");
            mReportInfo.put("eventpos", "203");
            LogReport.upDataReportInfo(mReportInfo, mContext);
        }

        if (mPlaystats == PlayStatus.ERROR) {

            int type = error.type;
            String message = error.message;
            if (mCurrentStatus != status.BANNED) {
                refreshErrorImg();
                showCenterProgress();
                mUIHandler.removeMessages(UIHandler.MSG_REPLAY_CHANNEL_CIRCLE);
                mUIHandler.sendEmptyMessage(UIHandler.MSG_REPLAY_CHANNEL_CIRCLE);
            }

            Log.i(TAG, "type:" + type + "message:" + message);
        }

    }

    @Override
    public void onPositionChanged(IPlayerController controller, int duration, int position) {
        // Updates before the first frame are dropped, so the seek bar never shows values from a
        // stream that has not started.
        if (mCacheInfo.isFrameStarted) {
            mCacheInfo.duration = duration;
            mCacheInfo.position = position;
            mUIHandler.sendEmptyMessage(UIHandler.UPDATA_PROGRESS_POSSITION);
            Log.i(TAG, "duration:" + mCacheInfo.duration + "position:" + mCacheInfo.position);
        }
    }


    /**
     * The listener always gets the event; local state changes only after the first frame or while
     * an ad plays.
     */
    @Override
    public void onBufferingChanged(IPlayerController playerController, boolean startOrEnd, int buffering) {
        Log.i(TAG, "*CAROUSELSPEED* onBufferingChanged  start : " + startOrEnd + "percent : " + buffering);
        if (mPlayerListener != null) {
            mPlayerListener.onBufferingChanged(startOrEnd, buffering);
        }
        if (!mCacheInfo.isFrameStarted && mPlaystats != PlayStatus.PLAY_AD) {
            Log.e(TAG, "-- onBufferingChanged(): but sFirstFrameStart = false or not playing ad, not callback");
            return;
        }

        if (startOrEnd) {

            // Buffering start during an ad sets BUFFERING; paused playback is never changed by
            // buffering.
            if (mPlaystats != PlayStatus.PAUSE) {
                if (mPlaystats == PlayStatus.PLAY_AD) {
                    mPlaystats = PlayStatus.BUFFERING;
                }
            }
        } else {

            if (mPlaystats != PlayStatus.PAUSE) {
                // Buffering end outside an ad sets PLAYING and reports event 202 at position 000
                // with the current status code.
                if (!(mPlaystats == PlayStatus.PLAY_AD)) {
                    mPlaystats = PlayStatus.PLAYING;
                    mReportInfo.put("eventcode","202");
                    mReportInfo.put("eventpos","000");
                    mReportInfo.put("livestatus",String.valueOf(mStatus));
                    LogReport.upDataReportInfo(mReportInfo,mContext);
                }
            }
        }

    }



    @Override
    public void onSeekStateChanged(IPlayerController playerController, boolean seekStart) {
        String start = seekStart ? "Start" : "End";
        Log.i(TAG, "-- onSeekStateChanged(): Seek = " + start);
        if(seekStart){
            mPlaystats = PlayStatus.BUFFERING;
        }else if (mCacheInfo.isFrameStarted){
            mPlaystats = PlayStatus.PLAYING;
        }
    }

    @Override
    public void onRatioChanged(IPlayerController iPlayerController, int ratio) {
        if (mPlayerListener != null) {
            mPlayerListener.onRatioChanged(iPlayerController, ratio);
        }
        // Other ratios leave mDisPlaySize unchanged, so the menu keeps showing the last of
        // FULL_SCREEN or FIT.
        if(ratio == 1){
            mDisPlaySize = LiveConstans.DisplaySize.FULL_SCREEN;
        }else if (ratio == 6 ){
            mDisPlaySize = LiveConstans.DisplaySize.FIT;
        }
    }


    @Override
    public void onVideoSizeChanged(IPlayerController controller, int width, int height) {
    }

    @Override
    public void onSpeedSupportChanged(IPlayerController controller, boolean support, int[] whiteSpeeds) {

    }

    @Override
    public void onSpeedChanged(IPlayerController controller, int speed) {

    }

    @Override
    public void onPreviewStateChanged(IPlayerController iPlayerController, boolean previewState, int previewTime) {

    }

    @Override
    public void onPriceQueryBack(IPlayerController controller, int result) {

    }

    @Override
    public void onHTInfoChanged(IHTController controller, HTInfo info) {

    }

    @Override
    public void onHTSkipped(IHTController controller, boolean skipped) {

    }

    @Override
    public void onMidADAdvanceDownCount(IADController controller, int count) {

    }

    /**
     * Marks the first frame, which opens the gate for progress and buffering updates, clears the
     * cover, dialog, title and spinner, shows the overlay with its 3 s auto-hide, and reports
     * event 200 at position 000.
     */
    @Override
    public void onFirstFrameStart(IPlayerController controller, boolean isPlayAD) {
        Log.i(TAG, "*CAROUSELSPEED* onFirstFrameStart ad=" + isPlayAD);
        mCacheInfo.isFrameStarted = true;
        showOverlay();
        hidePlayerCover();
        dismissTipDialog();
        hideCenterMainTitle();
        hideCenterProgress();
        dismissTipDialog();
        mSeekBar.setMax(mCacheInfo.duration);
        mTvBottomProgress.setText(mTimePro.getTimeString(mCacheInfo.position));
        mSeekBar.setProgress(mCacheInfo.position);
        mReportInfo.put("eventcode", "200");
        mReportInfo.put("eventpos", "000");
        mReportInfo.put("livestatus", String.valueOf(mStatus));
        LogReport.upDataReportInfo(mReportInfo, mContext);
        if (mPlayerListener != null) {
            mPlayerListener.onFirstFrameStart();
        }
    }

    /**
     * Restarts the signature retry round through the rate-limited handler case.
     */
    private void refreshSingnature() {
        if (mUIHandler.hasMessages(UIHandler.REFRESH_SINGNATURE_CIRCLE)) {
            mUIHandler.removeMessages(UIHandler.REFRESH_SINGNATURE_CIRCLE);
        }
        mUIHandler.sendEmptyMessage(UIHandler.REFRESH_SINGNATURE_CIRCLE);
    }


    /**
     * Maps player state codes: 1 IDLE, 2 and 3 PREPARING, 4 PREPARED, 5 PLAYING, 6 PAUSE, 7
     * PLAY_COMPLETE, -1 ERROR; any other code keeps the previous value.
     */
    private void PlayStatusContral(int newState) {
        switch (newState) {
            case 1:
                mPlaystats = PlayStatus.IDLE;

                break;
            case 2:
                mPlaystats = PlayStatus.PREPARING;

                break;
            case 3:
                mPlaystats = PlayStatus.PREPARING;
                break;
            case 4:
                mPlaystats = PlayStatus.PREPARED;

                break;
            case 5:
                mPlaystats = PlayStatus.PLAYING;

                break;

            case 6:
                mPlaystats = PlayStatus.PAUSE;

                break;
            case -1:
                mPlaystats = PlayStatus.ERROR;
                break;
            case 7:
                mPlaystats = PlayStatus.PLAY_COMPLETE;
                break;
            default:
                break;
        }
    }


    /**
     * Commits a key seek: hides the seek icon and indicator, shows the spinner, seeks the bridge,
     * then resets the seek state so the next key press starts a new seek from the playback
     * position.
     */
    private void startSeek(int seekTime) {
        Log.i(TAG, "startSeek position = " + seekTime);
        mIvCenter.setVisibility(GONE);
        mVideoIndicatorView.setVisibility(GONE);
        Log.i(TAG, "seekEnd Status = " + mPlaystats);
        // When paused, the overlay would otherwise stay up after the seek, so a 3 s hide is
        // scheduled.
        if (mPlaystats == PlayStatus.PAUSE) {
            hideOverlayLater(3000);

        }
        showCenterProgress();
        if (mBridge != null) {
            mBridge.seek(seekTime);

        }
        mKeySeeking = false;
        mSeekNum = 0;
        mNeedSeekToTime = 0;
    }


    /**
     * The cover and small-screen tip are cleared only when both flags are true, the preview tip
     * whenever isRestVod is true; title, spinner, center icon, overlay and seek bar are always
     * reset.
     */
    public void resetAllViews(boolean isRestVod, boolean isRestAd) {
        if (isRestVod && isRestAd) {
            hidePlayerCover();
            hideSmallScreenInfoTip();

        }
        if (isRestVod) {
            hideFullScreenPreviewTip();
        }
        hideCenterMainTitle();
        hideCenterProgress();
        hideCenterIcon();
        hideOverlay(false);
        resetSeekBar();

    }

    /**
     * Also restores the normal progress drawable that changeProgressColor may have swapped during
     * a rewind.
     */
    private void resetSeekBar() {
        mTvBottomDuration.setText(mTimePro.getTimeString(0));
        mSeekBar.setMax(0);
        mTvBottomProgress.setText(mTimePro.getTimeString(0));
        mSeekBar.setProgress(0);
        mSeekBar.setSecondaryProgress(0);
        mSeekBar.setProgressDrawable(mDrawableProgressOld);
    }


    private boolean isOverlayShowing() {
        return mVideoHeaderOverlay.getVisibility() == VISIBLE
                || mVideoBottomOverlay.getVisibility() == VISIBLE;
    }


    /**
     * Animates only bars that are visible; callers pass false when the overlay must disappear at
     * once, as during a reset.
     */
    public void hideOverlay(boolean isAnimate) {
        if (mVideoHeaderOverlay.getVisibility() == VISIBLE) {
            if (isAnimate) {
                mVideoHeaderOverlay.startAnimation(AnimationUtils.loadAnimation(
                        VideoViewResManager.getContext(getContext()), R.anim.up_translate));
            }
            mVideoHeaderOverlay.setVisibility(View.GONE);
        }

        if (mVideoBottomOverlay.getVisibility() == VISIBLE) {
            if (isAnimate) {
                mVideoBottomOverlay.startAnimation(AnimationUtils.loadAnimation(
                        VideoViewResManager.getContext(getContext()), R.anim.down_translate));
            }
            mVideoBottomOverlay.setVisibility(View.GONE);
        }
    }


    /**
     * Hides the bottom tip with the title, because setFullScreen copies the title's visibility
     * onto it.
     */
    public void hideCenterMainTitle() {
        mTvCenterTitle.setVisibility(GONE);
        hideBottomTip();
    }


    private void hideBottomTip() {
        mBottomTip.setVisibility(GONE);
    }


    public void showPlayErrorTip(String errorMessage, String tip) {
        resetAllViews(true, true);
        showSmallScreenInfoTip(errorMessage, tip);
    }

    public void showOverlay() {
        showOverlay(true);
    }

    /**
     * Without focus ability, both overlays and the down hint are always hidden. With a bridge and
     * data the header is shown; the bottom bar with the seek bar and the down hint are hidden
     * while LIVING and shown otherwise. hideDelay schedules a hide after 3 s; false cancels a
     * pending hide so the overlay stays.
     */
    private void showOverlay(boolean hideDelay) {
        Log.i(TAG, "showOverlay hideOverlayDelay = " + hideDelay);
        if (!mIsFocusAble) {
            mTitleDownImg.setVisibility(GONE);
            mTitleDownTx.setVisibility(GONE);
            mVideoBottomOverlay.clearAnimation();
            mVideoBottomOverlay.setVisibility(GONE);
            mVideoHeaderOverlay.clearAnimation();
            mVideoHeaderOverlay.setVisibility(GONE);
            return;
        }

        if (mBridge != null && mliveDatelist != null) {
            Log.i(TAG, "showOverlay status:" + mPlaystats);
            if (mCurrentStatus == status.LIVING) {
                mTitleDownImg.setVisibility(View.GONE);
                mTitleDownTx.setVisibility(View.GONE);
            } else {
                mTitleDownImg.setVisibility(View.VISIBLE);
                mTitleDownTx.setVisibility(View.VISIBLE);
            }

            if (mVideoHeaderOverlay.getVisibility() != VISIBLE) {
                mVideoHeaderOverlay.clearAnimation();
                mVideoHeaderOverlay.setVisibility(VISIBLE);
            }
            if (mCurrentStatus == status.LIVING) {
                mVideoBottomOverlay.clearAnimation();
                mVideoBottomOverlay.setVisibility(GONE);
            } else {
                if (mVideoBottomOverlay.getVisibility() != VISIBLE) {
                    mVideoBottomOverlay.clearAnimation();
                    mVideoBottomOverlay.setVisibility(VISIBLE);
                }
            }

            if (hideDelay) {
                hideOverlayLater(3000);

            } else if (mUIHandler.hasMessages(UIHandler.MSG_UI_HIDE_OVERLAY)) {
                mUIHandler.removeMessages(UIHandler.MSG_UI_HIDE_OVERLAY);
            }
        } else {
            hideOverlay(false);
        }
    }


    /**
     * An empty title or text hides its own line, while the container and cover are always shown.
     */
    private void showSmallScreenInfoTip(String title, String text) {

        if (!TextUtils.isEmpty(title)) {
            mTvSmallScreenInfoTipTitle.setText(title);
            mTvSmallScreenInfoTipTitle.setVisibility(VISIBLE);
        } else {
            mTvSmallScreenInfoTipTitle.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(text)) {
            mTvSmallScreenInfoTipText.setText(text);
            mTvSmallScreenInfoTipText.setVisibility(VISIBLE);
        } else {
            mTvSmallScreenInfoTipText.setVisibility(GONE);
        }
        mContainerSmallScreenInfoTip.setVisibility(VISIBLE);
        showPlayerCover();

    }

    /**
     * The cover bitmap is loaded on each call; a null bitmap leaves the earlier background in
     * place.
     */
    public void showPlayerCover() {
        mPlayerCover.setVisibility(VISIBLE);
        Bitmap bitmap = LBTools.getImageFromResource(R.drawable.player_cover, getContext());
        if (bitmap != null) {
            mPlayerCover.setBackgroundDrawable(new BitmapDrawable(bitmap));
        }
    }

    private void hideSmallScreenInfoTip() {
        mContainerSmallScreenInfoTip.setVisibility(GONE);
        hidePlayerCover();
    }

    private void setCenterImage(int resourceId) {
        mIvCenter.setBackground(VideoViewResManager.getResources(getContext()).getDrawable(resourceId));
        mIvCenter.setVisibility(VISIBLE);
    }

    /**
     * Moves the seek target by one step per key press. Right calls it with (duration, duration,
     * duration) and left with (duration, 0, 0), so a zero minTIme means rewind and maxTime is the
     * bound. The target is kept in the seek bar's secondary progress, so each press steps from the
     * last target and not from the playback position. Example: at 600 000 ms with presses far
     * apart the targets are 610 000, then 620 000.
     */
    private void updateSeekView(int resourceId, int duration, int minTIme, int maxTime) {

        if ((mBridge != null) && (mliveDatelist != null)) {
            mSeekKeyDownStartTime = SystemClock.elapsedRealtime();
            // Cancels a pending commit so a quick new press extends the same seek.
            if (mUIHandler.hasMessages(UIHandler.MSG_UI_SEEK_KEY_UP)) {
                mUIHandler.removeMessages(UIHandler.MSG_UI_SEEK_KEY_UP);
            }
            showOverlay();

            // On the first press of a seek, the target starts at the playback position.
            if (!mKeySeeking) {
                mSeekBar.setSecondaryProgress(mCacheInfo.position);
                mKeySeeking = true;
                setCenterImage(resourceId);
                hideCenterProgress();
                // Forward from within the last 10 s jumps straight to the end; e.g. duration 100
                // 000 and position 92 000 set the target to 100 000.
                if (minTIme != 0 && getSeekBarCurrentPosition() >= maxTime - SEEK_SPEED_TIME) {
                    mNeedSeekToTime = minTIme;
                    setIndicatorProgress(duration, minTIme);
                    return;
                }
            }
            changeProgressColor(mCacheInfo.position);
            // Once a forward target has reached the end, further presses change nothing.
            if ((minTIme != 0) &&(mNeedSeekToTime == minTIme)){
                return;
            }
            int termTime = SEEK_SPEED_TIME;
            // Presses 100 to 500 ms apart use the moderate step and presses under 100 ms apart the
            // growing fast step; anything slower keeps the 10 s step. Both faster bands first
            // check for a change of direction.
            if (mSeekWaitTime < 500 && mSeekWaitTime > 100) {
                changeSeekDirection(minTIme, resourceId);
                termTime = getTermTime(duration, false, mSeekNum);

            } else if (mSeekWaitTime < 100) {
                changeSeekDirection(minTIme, resourceId);
                termTime = getTermTime(duration, true, mSeekNum);
            }

            if (minTIme == 0) {
                // A rewind that would pass zero clamps to maxTime, which is 0 here; e.g. position
                // 5 000 with a 10 000 step gives target 0.
                if ((getSeekBarCurrentPosition() - termTime) <= minTIme) {
                    mNeedSeekToTime = maxTime;
                } else {
                    mSeekNum++;
                    mNeedSeekToTime = getSeekBarCurrentPosition() - termTime;
                }
                mRight = 0;
            } else {
                if (getSeekBarCurrentPosition() + termTime >= maxTime) {
                    mNeedSeekToTime = maxTime;

                } else {
                    mSeekNum++;
                    mNeedSeekToTime = getSeekBarCurrentPosition() + termTime;
                }
                mRight = 1;
            }
            setIndicatorProgress(duration, mNeedSeekToTime);
        }
    }

    /**
     * Uses mDrawableProgressNew while the seek target is behind the playback position, as in a
     * rewind, and the old drawable otherwise; comparing first avoids setting the same drawable
     * again.
     */
    private void changeProgressColor(int currentPosition){
        if ((mSeekBar.getSecondaryProgress() < currentPosition) &&(mDrawableProgressNew !=null)){
            if (mSeekBar.getProgressDrawable() != mDrawableProgressNew) {
                mSeekBar.setProgressDrawable(mDrawableProgressNew);
            }
        } else if (mDrawableProgressOld != null){
            if (mSeekBar.getProgressDrawable() != mDrawableProgressOld) {
                mSeekBar.setProgressDrawable(mDrawableProgressOld);
            }
        }
    }


    /**
     * Fast presses grow the step by 1 s every three presses through integer division: seekNum 0 to
     * 2 gives 12 000 and seekNum 6 gives 14 000. For videos of 15 minutes or less, fast steps are
     * quartered and moderate steps become 5 000; e.g. a 10-minute video at seekNum 3 gives 13 000
     * / 4 = 3 250.
     */
    private int getTermTime(int duration, boolean isFps, int seekNum) {
        int termTime = SEEK_SPEED_TIME;
        if (isFps) {
            termTime = seekNum / 3 * 1000 + 12000;
        }
        if (duration <= 15 * 60 * 1000) {
            if (isFps) {
                termTime = termTime / 4;
            } else {
                termTime = VIDEO_END_DEFEND_TIME;
            }
        }
        return termTime;
    }

    /**
     * A reversal resets seekNum so the fast step starts over, and swaps the center icon to the new
     * direction.
     */
    private void changeSeekDirection(int minTime, int resourceId) {

        if (minTime == 0) {

            if (mRight == 1) {
                Log.i(TAG, "right to left");
                setCenterImage(resourceId);
                mSeekNum = 0;
                mRight = 0;
            }
        } else {
            if (mRight == 0) {
                Log.i(TAG, "left to right");
                setCenterImage(resourceId);
                mSeekNum = 0;
                mRight = 1;
            }
        }
    }

    /**
     * Set at the end of initView; checkScreenSize does nothing until then, because it touches the
     * inflated views.
     */
    private boolean isViewInitialized = false;

    /**
     * Wider than dimen_1200 selects the full-screen layout, otherwise the short one. Before the
     * first layout pass getWidth() is 0, which selects the short layout.
     */
    private void checkScreenSize() {
        Log.d(TAG, "CEXX-checkScreenSize-isViewInitialized : " + isViewInitialized);
        if (!isViewInitialized) {
            return;
        }

        int width = getWidth();
        Log.d(TAG, "CEXX-checkScreenSize-width : " + width);
        if (width > VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_1200)) {
            setFullScreen();
        } else {
            setShortScreen();
        }
    }

    /**
     * Small-window layout: smaller corner, watermark and countdown sizes, the pay prompt always
     * hidden, and the compact progress mode.
     */
    public void setShortScreen() {
        setImageViewWidth(mLiveStatusImg, VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_40),
                VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_28));
        setImageViewWidth(mWaterMaskImg, VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_90),
                VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_36));
        int dimen18 = VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_18);
        int dimen24 = VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_24);
        int dimen15 = VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_15);
        int dimen10 = VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_10);
        int dimen8 = VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_8);
        mCountDownStart.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimen18);
        mCountDownEnd.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimen18);
        mCountDownDay.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimen24);
        mCountDownDayDes.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimen18);
        mCountDownHour.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimen24);
        mCountDownHourDes.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimen18);
        mCountDownMin.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimen24);
        mCountDownMinDes.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimen18);
        mCountDownSec.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimen24);
        mCountDownSecDes.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimen18);
        mPromptForPay.setVisibility(GONE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mWramLayoutLL.getLayoutParams();
        layoutParams.topMargin = dimen10;
        layoutParams.rightMargin = dimen15;
        mWramLayoutLL.setLayoutParams(layoutParams);
        mWramLayoutLL.setPadding(dimen8, dimen8, dimen8, dimen8);
        mProgressBar.setProgressBarMode(1);
        setAdTimeStyle(ViewUtils.getDimensionPixelOffset(R.dimen.dimen_120, mApplication),
                ViewUtils.getDimensionPixelOffset(R.dimen.dimen_50, mApplication),
                ViewUtils.getDimensionPixelOffset(R.dimen.dimen_24, mApplication));
    }


    /**
     * Full-screen layout: hides the full-screen tip, copies the title visibility onto the bottom
     * tip, enlarges the images and countdown text, shows the pay prompt only for channels that
     * need buying, and restyles the center and bottom controls.
     */
    public void setFullScreen() {

        hideFullScreenTip();
        mBottomTip.setVisibility(mTvCenterTitle.getVisibility());
        mIvSettings.setBackground(VideoViewResManager.getResources(getContext()).getDrawable(R.drawable.ic_tips_topbar_menu));
        mTvSettings.setText(VideoViewResManager.getResources(getContext()).getString(R.string.playing_menu));
        setImageViewWidth(mLiveStatusImg, VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_112),
                VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_60));
        setImageViewWidth(mWaterMaskImg, VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_250),
                VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_72));
        // The locals keep the small-layout names but hold larger resources; dimen18 reads
        // dimen_36, for example.
        int dimen18 = VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_36);
        int dimen24 = VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_48);
        int dimen15 = VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_30);
        int dimen10 = VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_20);
        int dimen8 = VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_15);
        mCountDownStart.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimen18);
        mCountDownEnd.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimen18);
        mCountDownDay.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimen24);
        mCountDownDayDes.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimen18);
        mCountDownHour.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimen24);
        mCountDownHourDes.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimen18);
        mCountDownMin.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimen24);
        mCountDownMinDes.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimen18);
        mCountDownSec.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimen24);
        mCountDownSecDes.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimen18);
        if (isChannelNeedBuy) {
            mPromptForPay.setVisibility(VISIBLE);
        } else {
            mPromptForPay.setVisibility(GONE);
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mWramLayoutLL.getLayoutParams();
        layoutParams.topMargin = dimen10;
        layoutParams.rightMargin = dimen15;
        mWramLayoutLL.setLayoutParams(layoutParams);
        mWramLayoutLL.setPadding(dimen8, dimen8, dimen8, dimen8);


        setCenterImageStyle(ViewUtils.getDimensionPixelOffset(R.dimen.dimen_180, mApplication),
                ViewUtils.getDimensionPixelOffset(R.dimen.dimen_180, mApplication));
        mProgressBar.setProgressBarMode(0);
        setCenterTitleStyle(ViewUtils.getDimensionPixelOffset(R.dimen.dimen_90, mApplication), 42);
        setCenterProgressTextStyle(ViewUtils.getDimensionPixelOffset(R.dimen.dimen_672, mApplication), 30);

        setBottomOverlayStyle(VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_346));
        setBottomProgressLayoutFullScreen();
        setBottomProgressTextStyle(ViewUtils.getDimensionPixelOffset(R.dimen.dimen_22, mApplication),
                0,30);
        setSeekBarStyle(
                ViewUtils.getDimensionPixelOffset(R.dimen.dimen_1580, mApplication),
                ViewGroup.LayoutParams.WRAP_CONTENT,
                0,
                ViewUtils.getDimensionPixelOffset(R.dimen.dimen_1580, mApplication));
        setBottomDurationStyle(ViewUtils.getDimensionPixelOffset(R.dimen.dimen_16, mApplication),
                ViewUtils.getDimensionPixelOffset(R.dimen.dimen_22, mApplication),
                30);
        setAdTimeStyle(ViewUtils.getDimensionPixelOffset(R.dimen.dimen_240, mApplication),
                ViewUtils.getDimensionPixelOffset(R.dimen.dimen_100, mApplication),
                ViewUtils.getDimensionPixelOffset(R.dimen.dimen_48, mApplication));

    }

    private void setCenterImageStyle(int width, int height) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mIvCenter.setLayoutParams(layoutParams);
    }

    private void setProgressBarStyle(int width, int height, int imageWidth, int imageHeight, int circleWidth, int circleHeight) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mProgressBar.setLayoutParams(layoutParams);
    }


    private void setCenterProgressTextStyle(int marginTop, float textSize) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = marginTop;
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mTvCenterProgressText.setLayoutParams(layoutParams);
        mTvCenterProgressText.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
    }


    private void setCenterTitleStyle(int marginBottom, float textSize) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin = marginBottom;
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.ABOVE, R.id.live_center_progress);
        mTvCenterTitle.setLayoutParams(layoutParams);
        mTvCenterTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
    }

    private void setBottomOverlayStyle(int height) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                height,
                Gravity.BOTTOM);
        mVideoBottomOverlay.setLayoutParams(layoutParams);
    }


    private void setBottomProgressLayoutFullScreen() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewUtils.getDimensionPixelOffset(R.dimen.dimen_128, mApplication));
        layoutParams.topMargin = ViewUtils.getDimensionPixelOffset(R.dimen.dimen_235, mApplication);
        mProgressLayout.setLayoutParams(layoutParams);
        mProgressLayout.setGravity(Gravity.CENTER_VERTICAL);
    }


    /**
     * The progress text, seek bar and duration text all get weight 16, so spare width in the row
     * is shared equally among them.
     */
    private void setBottomProgressTextStyle(int marginLeft, int paddingLeft, float textSize) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                16f);
        layoutParams.leftMargin = marginLeft;
        mTvBottomProgress.setPadding(paddingLeft, 0, 0, 0);
        mTvBottomProgress.setLayoutParams(layoutParams);
        mTvBottomProgress.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
    }


    /**
     * The thumb is removed and the bar made non-focusable; an exception from removing the thumb is
     * logged and styling continues.
     */
    private void setSeekBarStyle(int width, int height, int marginLeft, int miniWidth) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                width,
                height,
                16f);
        layoutParams.leftMargin = marginLeft;
        mSeekBar.setLayoutParams(layoutParams);
        mSeekBar.setMinimumWidth(miniWidth);
        mSeekBar.setPadding(0, 0, 0, 0);
        try {
            mSeekBar.setThumb(null);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        mSeekBar.setThumbOffset(0);
        mSeekBar.setFocusable(false);
    }


    private void setBottomDurationStyle(int marginLeft, int paddingRight, float textSize) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                16f);
        layoutParams.leftMargin = marginLeft;
        mTvBottomDuration.setPadding(0, 0, paddingRight, 0);
        mTvBottomDuration.setLayoutParams(layoutParams);
        mTvBottomDuration.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
    }

    private void setAdTimeStyle(int width, int height, float textSize) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                width, height);
        mADLayout.setLayoutParams(layoutParams);
        mAdTime.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
    }


    /**
     * Places the time bubble above the seek target. Its left margin is seek bar width times
     * position/duration plus the first offset, clamped between that offset and 1657. Example:
     * width 1580, offset 100 and a target at half the duration give 790 + 100 = 890. It also
     * writes the target into the secondary progress, which getSeekBarCurrentPosition reads back.
     */
    private void setIndicatorProgress(int duration, int position) {
        if (mIndicatorFirstPosition == 0) {
            mIndicatorFirstPosition = mSeekBar.getLeft() - 93;
        }
        if (mSeekBarWidth == 0) {
            mSeekBarWidth = mSeekBar.getWidth();
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mVideoIndicatorView.getLayoutParams();
        mTvVideoIndicator.setText(mTimePro.getTimeString(position));
        int leftMargin = (int) (mSeekBarWidth * ((float) position / duration) + mIndicatorFirstPosition);
        if (leftMargin >= 1657) {
            leftMargin = 1657;
        } else if (leftMargin < mIndicatorFirstPosition) {
            leftMargin = mIndicatorFirstPosition;
        }
        layoutParams.setMargins(leftMargin, 166, 0, 0);
        mVideoIndicatorView.requestLayout();
        mVideoIndicatorView.setVisibility(VISIBLE);
        mSeekBar.setSecondaryProgress(position);
    }


    /**
     * Returns the seek target held in the secondary progress, not the playback position.
     */
    private int getSeekBarCurrentPosition() {
        return mSeekBar.getSecondaryProgress();
    }

    /**
     * The spinner belongs to the listener; without a listener nothing is shown.
     */
    public void showCenterProgress() {
        Log.i(TAG, "showCenterProgress");
        if (mPlayerListener != null) {
            mPlayerListener.showBgOrLoadingBar(false, true);
        }
    }

    public void hideCenterProgress() {
        Log.i(TAG, "hideCenterProgress");
        if (mPlayerListener != null) {
            mPlayerListener.showBgOrLoadingBar(false, false);
        }
    }


    /**
     * Restarts the hide timer, so repeated calls keep the tip up for 6 s after the last one.
     */
    public void showFullScreenTip() {
        mTvFullScreenTip.setVisibility(VISIBLE);
        mUIHandler.removeMessages(UIHandler.MSG_UI_HIDE_FULL_SCREEN_TIP);
        mUIHandler.sendEmptyMessageDelayed(UIHandler.MSG_UI_HIDE_FULL_SCREEN_TIP, FULL_SCREEN_TIP_HIDE_DELAY);
    }

    public void hideFullScreenTip() {
        mUIHandler.removeMessages(UIHandler.MSG_UI_HIDE_FULL_SCREEN_TIP);
        mTvFullScreenTip.setVisibility(GONE);
    }


    public void showTipInFullScreen(String tip) {
        mTvTipInFullScreen.setText(tip);
        mTvTipInFullScreen.setVisibility(VISIBLE);
    }


    public void hideTipInFullScreen() {
        mTvTipInFullScreen.setVisibility(GONE);
    }

    public void hideFullScreenPreviewTip() {
        hideTipInFullScreen();
    }


    /**
     * Shows the play drawable in the center; the player itself is not paused here.
     */
    public void showPauseIcon() {
        mIvCenter.setBackground(VideoViewResManager.getResources(getContext()).getDrawable(R.drawable.ic_player_play));
        mIvCenter.setVisibility(VISIBLE);
    }


    public void hideCenterIcon() {
        mIvCenter.setVisibility(GONE);
    }

    public void hidePlayerCover() {
        mPlayerCover.setVisibility(GONE);
        mPlayerCover.setBackgroundDrawable(null);
    }

    /**
     * Replaces any pending hide, so the overlay hides a fixed time after the last call.
     */
    private void hideOverlayLater(long time) {
        if (mUIHandler.hasMessages(UIHandler.MSG_UI_HIDE_OVERLAY)) {
            mUIHandler.removeMessages(UIHandler.MSG_UI_HIDE_OVERLAY);
        }
        mUIHandler.sendEmptyMessageDelayed(UIHandler.MSG_UI_HIDE_OVERLAY, time);
    }

    /**
     * Ids 0 to 3 select top-left, top-right, bottom-left and bottom-right; any other id keeps the
     * current gravity.
     */
    private void setImageposition(ImageView img, int id) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) img.getLayoutParams();

        switch (id) {
            case 0:
                params.gravity = Gravity.TOP | Gravity.LEFT;
                break;
            case 1:
                params.gravity = Gravity.TOP | Gravity.RIGHT;
                break;
            case 2:
                params.gravity = Gravity.BOTTOM | Gravity.LEFT;
                break;
            case 3:
                params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                break;
            default:
                break;
        }
    }


    /**
     * Used for warm-up without videos: tells the listener that a first frame started so its
     * loading bar hides, fills the index-keyed URL and duration maps, then starts the picture
     * carousel. An empty or missing list does nothing.
     */
    public void refreshWarmBackound() {
        Log.i(TAG, "refreshWarmBackound");
        if (mliveDatelist != null) {
            if ((mliveDatelist.getWramPicLists() != null) && (mliveDatelist.getWramPicLists().size() != 0)) {
                hideCenterProgress();
                if (mPlayerListener != null) {
                    mPlayerListener.onFirstFrameStart();
                }
                if (mLiveStatusCallBack != null) {
                    mLiveStatusCallBack.warmPicStart();
                }
                ArrayList<LiveWramPicList> wramPicLists = mliveDatelist.getWramPicLists();
                Log.i("livewramVideoList", wramPicLists.toString() + "size" + wramPicLists.size());

                for (int i = 0; i < wramPicLists.size(); i++) {
                    LiveWramPicList picList = wramPicLists.get(i);
                    mWarmPicHashMap.put(i, picList.getLiveWramPicUrl());
                }
                for (int i = 0; i < wramPicLists.size(); i++) {
                    LiveWramPicList picList = wramPicLists.get(i);
                    mWarmPicDurationHashMap.put(i, picList.getLiveWramPicDuration());
                }
                Log.i(TAG, "mWarmPicHashMap" + mWarmPicHashMap.toString() + "mWarmPicDurationHashMap" + mWarmPicDurationHashMap.toString());
                mUIHandler.sendEmptyMessage(UIHandler.REFRESH_WARM_PIC);
            }


        }


    }


    /**
     * A missing or empty watermark URL leaves the image as it was; a transparency of 0 leaves the
     * background alpha untouched.
     */
    public void refreshWaterImg() {
        if (mliveDatelist != null) {
            if (!((mliveDatelist.getmWaterPic() == null) || (mliveDatelist.getmWaterPic().equals("")))) {

                String waterPic = mliveDatelist.getmWaterPic();
                ViewUtils.displayImage(mContext.getApplicationContext(), mWaterMaskImg, waterPic);


                if (!(mliveDatelist.getmWaterTransparent() == 0)) {
                    mWaterMaskImg.getBackground().setAlpha(mliveDatelist.getmWaterTransparent());
                }
                setImageposition(mWaterMaskImg, mliveDatelist.getmPos());
            }
        }
    }

    /**
     * Starts the countdown loop, which re-posts itself each second until the start time passes.
     */
    public void refreshServerTime() {
        if (mliveDatelist != null) {
            mUIHandler.sendEmptyMessage(UIHandler.REFRESH_COUNT_DOWN_TIME);
        } else {
            Log.w(TAG, "[getLiveStatus] getLiveStatus return null value, liveItem is null!");
        }


    }

    /**
     * Posted through the handler so callers off the main looper can use it.
     */
    public void refreshErrorImg() {
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                mBackGround.setImageDrawable(VideoViewResManager.getResources(getContext()).getDrawable(R.drawable.live_error));
            }
        });

    }

    private void setImageViewWidth(ImageView logo, int width, int height) {
        if (logo == null) {
            return;
        }
        FrameLayout.LayoutParams logoParams = (FrameLayout.LayoutParams) logo.getLayoutParams();
        logoParams.width = width;
        logoParams.height = height;
        logo.setLayoutParams(logoParams);
    }

    /**
     * Picks the live corner picture while LIVING and the look-back one while CANLOOKBACK; other
     * states keep the current image but still get the transparency and position.
     */
    public void refreshCornerPic() {
        if (!((mliveDatelist.getmCornerLivePic() == null) && (mliveDatelist.getmCornerTvodPic() == null))) {
            if (mCurrentStatus == status.LIVING) {

                String corner = mliveDatelist.getmCornerLivePic();
                ViewUtils.displayImage(mContext.getApplicationContext(), mLiveStatusImg, corner);

            } else if (mCurrentStatus == status.CANLOOKBACK) {
                Log.i(TAG, "corner :" + mliveDatelist.getmCornerTvodPic());
                String corner = mliveDatelist.getmCornerTvodPic();
                ViewUtils.displayImage(mContext.getApplicationContext(), mLiveStatusImg, corner);
            }
            if (mliveDatelist.getmCornerTransParent() != 0) {
                if (mLiveStatusImg != null) {
                    mLiveStatusImg.getBackground().setAlpha(mliveDatelist.getmCornerTransParent());
                }
            }
            setImageposition(mLiveStatusImg, mliveDatelist.getmCornerPos());
        }


    }

    /**
     * Hides the spinner and loads the playback picture from the channel data.
     */
    public void refreshPlayBackPic() {
        if (mliveDatelist.getmPlackPic() != null) {
            hideCenterProgress();
            String playBackPic = mliveDatelist.getmPlackPic();
            ViewUtils.displayImage(mContext, mBackGround, playBackPic, R.drawable.readyback);

        }
    }

    public void refreshNPlayBackPic() {
        if (mliveDatelist.getmPlackPic() != null) {
            String playBackPic = mliveDatelist.getmEndPic();
            ViewUtils.displayImage(mContext, mBackGround, playBackPic, R.drawable.readyback);
        }
    }

    public void refreshEndPic() {
        if (mliveDatelist.getmEndPic() != null) {
            Log.i(TAG, "refreshEndPic.");
            hideCenterProgress();
            String endPic = mliveDatelist.getmEndPic();
            ViewUtils.displayImage(mContext, mBackGround, endPic);

        }
    }

    private void refreshBanPic() {
        String endPic = "";
        ViewUtils.displayImage(mContext, mBackGround, endPic, R.drawable.ban);
    }

    /**
     * Hides the spinner and shows the bundled look-back drawable.
     */
    public void resfreshtoLookBack() {
        hideCenterProgress();
        mBackGround.setImageDrawable(VideoViewResManager.getResources(getContext()).getDrawable(R.drawable.play_back));
    }


    /**
     * Order matters: the clock and the handler must exist before initView, and initView before
     * initData, which posts checkScreenSize. With no network only the error picture is set and no
     * presenter is created, so polling does not start from this call. The id is stored as mMediaID
     * for requests and media info.
     */
    public void initLiveView(int i,Application application) {
        mMediaID = i;
        mApplication = application;
        mSystemTime = SystemTime.getInstance(application, getDeviceId(mContext));
        mCurrentStatus = status.UNKNOW;
        mlastStatus = status.UNKNOW;
        mUIHandler = new UIHandler(Looper.getMainLooper());
        initView();

        if (NetworkChecker.isNetworkConnected(mContext)) {
            initData();
        } else {
            refreshErrorImg();
        }

        if (mIsFocusAble) {
            setFocusable(true);
            requestFocus();
            setFullScreen();


        }
    }

    /**
     * The flags are copied into MediaInfo by the next setVideoInfo, so they must be set before
     * playback starts to take effect.
     */
    public void setAccountInfo(boolean isVip, boolean isBuy) {
        this.isVip = isVip;
        isBUY = isBuy;
    }


    /**
     * The flags are set before delegating because initView reads isChannelNeedBuy when it inflates
     * the pay prompt.
     */
    public void initLiveView(int i, Application application, boolean isFocusAble, boolean isNeedBuy) {
        mIsFocusAble = isFocusAble;
        isChannelNeedBuy = isNeedBuy;
        initLiveView(i,application);
    }

    public LiveView(Context context) {
        this(context, null);
    }

    public LiveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only stores the context; views, the handler and data come later from initLiveView.
     */
    public LiveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    /**
     * Key handling for the player, skipped entirely while the settings menu is open. Left and
     * right seek only during look-back play after the first frame; Center or Enter restarts a
     * completed look-back, or shows the pause icon while playing; Menu opens the menu in warm-up,
     * live or look-back. The event always goes on to super so focus handling still works.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean isKeyControl = mBridge != null && mPlaystats != PlayStatus.UNKOWN
                && mPlaystats != PlayStatus.PLAY_AD && mPlaystats != PlayStatus.IDLE
                && mPlaystats != PlayStatus.PLAY_COMPLETE && mCacheInfo != null && mCacheInfo.isFrameStarted && mCurrentStatus == status.CANLOOKBACK ;

        boolean isMenuControl = mBridge != null && mPlaystats != PlayStatus.UNKOWN
                && mPlaystats != PlayStatus.PLAY_AD && mPlaystats != PlayStatus.IDLE
                && mPlaystats != PlayStatus.PLAY_COMPLETE && mCacheInfo != null && mCacheInfo.isFrameStarted && (mCurrentStatus == status.CANLOOKBACK || mCurrentStatus == status.WARMFIELL || mCurrentStatus == status.LIVING);

        boolean isMenuChecked = mMenuViewContainer.getChildCount() > 0
                && mMenuViewContainer.getChildAt(0) instanceof LivePlayerMenuLayout;

        Log.i(TAG, "keyvode" + String.valueOf(event.getKeyCode()));

        if (!isMenuChecked) {
            switch (event.getKeyCode()) {
                // Left shares the right-key code below.
                case KeyEvent.KEYCODE_DPAD_LEFT:

                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (isKeyControl) {
                        if (mCurrentStatus != status.WARMFIELL) {

                            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                                long tick = com.zalmevik.unifiedplayer.SystemTime.currentTimeMillis();
                                // Gap since the previous press; e.g. presses 80 ms apart give 80,
                                // which selects the fast step in updateSeekView.
                                mSeekWaitTime = tick - mSeekKeyDownLastTime;
                                mSeekKeyDownLastTime = tick;
                            }
                            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT
                                    && event.getAction() == KeyEvent.ACTION_DOWN) {
                                mSeekKeyHasDown = true;
                                int duration = mCacheInfo.duration;
                                updateSeekView(R.drawable.ic_player_speed, duration, duration, duration);
                            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT
                                    && event.getAction() == KeyEvent.ACTION_UP) {
                                if (mSeekKeyHasDown) {
                                    // The commit waits 500 ms so that another press can extend the
                                    // same seek.
                                    mUIHandler.sendEmptyMessageDelayed(UIHandler.MSG_UI_SEEK_KEY_UP, 500);
                                }
                                mSeekKeyHasDown = false;
                            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT
                                    && event.getAction() == KeyEvent.ACTION_DOWN) {
                                mSeekKeyHasDown = true;
                                int duration = mCacheInfo.duration;
                                updateSeekView(R.drawable.ic_player_fastreverse, duration, 0, 0);
                            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT
                                    && event.getAction() == KeyEvent.ACTION_UP) {
                                if (mSeekKeyHasDown) {
                                    mUIHandler.sendEmptyMessageDelayed(UIHandler.MSG_UI_SEEK_KEY_UP, 500);
                                }
                                mSeekKeyHasDown = false;
                            }
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    if (event.getAction() == KeyEvent.ACTION_DOWN && (isKeyControl || (mBridge != null
                            && mPlaystats == PlayStatus.PLAY_COMPLETE && mCurrentStatus == status.CANLOOKBACK))) {
                        // A completed look-back restarts look-back play and restores the watermark
                        // and corner over the hidden background.
                        if (mPlaystats == PlayStatus.PLAY_COMPLETE) {
                            mBackGround.setVisibility(GONE);
                            mWaterMaskImg.setVisibility(VISIBLE);
                            mLiveStatusImg.setVisibility(VISIBLE);
                            mBackGround.setVisibility(GONE);
                            startPlay(StartStatus.BACK);
                        } else if ((mPlaystats == PlayStatus.PLAYING) && (mCacheInfo.position > 0)) {
                            showPauseIcon();
                        }

                    }
                    break;
                case KeyEvent.KEYCODE_MENU:
                    if (isMenuControl) {
                        showMenuView();
                    }
                    break;
                default:
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Caches the id in a static field. When the cached id is empty it stays cached, but each call
     * then returns a fresh lookup.
     */
    public static String getDeviceId(Context context) {
        if (sDeviceId == null) {
            sDeviceId = DeviceInfoUtils.getDeviceId(context);
        }
        if (!TextUtils.isEmpty(sDeviceId)) {
            return sDeviceId;
        }
        return DeviceInfoUtils.getDeviceId(context);
    }

    private static String sDeviceId;

    /**
     * Creates the presenter, then loads signatures first when the static cache is empty or over
     * two hours old, and channel data directly otherwise. Example: a stamp 3 h old gives 10 800
     * 000 > 7 200 000, so signatures are fetched again. checkScreenSize is posted so it runs after
     * initView has finished.
     */
    private void initData() {
        Log.i(TAG, "*CAROUSELSPEED* initData " + mSingnatureList.toString() + " mSingatureListUpdateTime=" + mSingatureListUpdateTime);
        mlivePresenter = new LivePresenter(mContext, this, mMediaID, ViewUtils.mRequestParamHashMap);
        if (mSingnatureList.isEmpty()
                || ((com.zalmevik.unifiedplayer.SystemTime.currentTimeMillis() - mSingatureListUpdateTime) > SINGATURE_UPDATE_INTERVAL)) {
            mlivePresenter.loadSignatureInformation();
        } else {
            mlivePresenter.loadVideoLiveData();
        }

        mCacheInfo = new PlayCacheInfo();
        Log.i(TAG,"mSystemTime.currentTimeMillis()" + mSystemTime.currentTimeMillis());
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isViewInitialized) {
                    checkScreenSize();
                }
            }
        });
    }

    /**
     * Records the start mode, sends the media to the bridge, shows the spinner and reports 0, 1 or
     * 2 to the status listener.
     */
    public void startPlay(StartStatus status) {
        Log.i(TAG, "*CAROUSELSPEED* startPlaystatus:" + status);

        mPlayStatus = status;
        setVideoInfo(status);
        showCenterProgress();
        if (mLiveStatusCallBack != null) {
            mLiveStatusCallBack.currentState(getLiveState(status));
        }
    }

    private StartStatus mPlayStatus;

    /**
     * Same as startPlay without notifying the status listener.
     */
    public void startPlayForBanned(StartStatus status) {
        Log.i(TAG, "*CAROUSELSPEED* startPlaystatus:" + status);

        mPlayStatus = status;
        setVideoInfo(status);
        showCenterProgress();
    }

    /**
     * Each builder returns null when its list is missing or empty, and then nothing is played
     * while the spinner stays shown. The shared fields default to resolution "41" and ratio 1, and
     * mDisPlaySize is reset to FULL_SCREEN to match. Callbacks are registered before setMedia so
     * that events for this media reach this view.
     */
    private void setVideoInfo(StartStatus status) {
        MediaInfo mediaInfo = new MediaInfo();

        mediaInfo.programId = String.valueOf(mMediaID);
        if (status == StartStatus.WARM) {
            mediaInfo = setWramInfo(mediaInfo);

        } else if (status == StartStatus.BACK) {
            mediaInfo = setBackInfo(mediaInfo);
        } else if (status == StartStatus.LIVE) {
            mediaInfo = setLiveInfo(mediaInfo);
        }
        if (mediaInfo == null) {
            return;
        }
        mediaInfo.episodeId = String.valueOf(mMediaID);
        mediaInfo.isBuy = isBUY;
        mediaInfo.isVip = isVip;
        mediaInfo.appkey = "YOUR_APP_KEY";
        mediaInfo.definition = "41";
        mediaInfo.ratio = 1;
        mediaInfo.scene = 0x08;
        mediaInfo.putExtra("from", mContext.getPackageName());
        mediaInfo.putExtra("HisenseVenderId", mliveDatelist.getmVendor());
        mediaInfo.putExtra("HisenseProviderId", String.valueOf(mliveDatelist.getProvoder()));
        mDisPlaySize = LiveConstans.DisplaySize.FULL_SCREEN;
        if(mBridge == null){
            return;
        }
        mBridge.setPlayCallback(this, this, this);
        mBridge.setMedia(mediaInfo);

    }

    /**
     * Builds resolution-code URL maps from the live list. The driver map keeps the last entry's
     * URLs and mChainLive that entry's host, and every entry with a default resolution sets it on
     * the bridge, so the last such entry wins. The license then selects which extras go into
     * MediaInfo; any other license uses the driver URLs with signature extras and playParams that
     * name the program id.
     */
    private MediaInfo setLiveInfo(MediaInfo mediaInfo) {
        if (mliveDatelist.getLive_list() != null && mliveDatelist.getLive_list().size() != 0) {
            ArrayList<LiveVideoList> liveVideoLists = mliveDatelist.getLive_list();
            HashMap<Integer, HashMap<String, String>> videoHashMap = new HashMap<Integer, HashMap<String, String>>();
            HashMap<String, String> liveHashMap = new HashMap<String, String>();
            for (int i = 0; i < liveVideoLists.size(); i++) {
                LiveVideoList liveVideoList = liveVideoLists.get(i);
                liveHashMap.put("11", liveVideoList.getMld());
                liveHashMap.put("21", liveVideoList.getMsd());
                liveHashMap.put("31", liveVideoList.getMhd());
                liveHashMap.put("41", liveVideoList.getMbd());
                liveHashMap.put("51", liveVideoList.getMfour());
                liveHashMap.put("default", liveVideoList.getmDefault());
                videoHashMap.put(i, liveHashMap);
                if (!TextUtils.isEmpty(liveVideoList.getmDefault())) {
                    if (mBridge != null) {
                        mBridge.setResolution(liveVideoList.getmDefault());
                    }

                }
            }
            HashMap<String, String> driverUrlsMap = new HashMap<String, String>();
            for (int i = 0; i < liveVideoLists.size(); i++) {
                LiveVideoList liveVideoList = liveVideoLists.get(i);
                driverUrlsMap.put("11", liveVideoList.getMld());
                driverUrlsMap.put("21", liveVideoList.getMsd());
                driverUrlsMap.put("31", liveVideoList.getMhd());
                driverUrlsMap.put("41", liveVideoList.getMbd());
                driverUrlsMap.put("51", liveVideoList.getMfour());
                Log.i(TAG, "videoList" + driverUrlsMap.toString());
                mChainLive = getSingnature(driverUrlsMap);

            }
            mliveDatelist.setmUrls(driverUrlsMap);

            Log.i(TAG, "mvideoHashMap = " + videoHashMap.toString());
            if (mLivePlayTimes >= videoHashMap.size()) {
                mLivePlayTimes = 0;
            }
            mediaInfo.type = 1;
            if (mLicense == "TENCENT") {
                mediaInfo.putExtra("TencentCid", mCid);
                mediaInfo.putExtra("TencentVid", mVid);
                mediaInfo.putExtra("TencentPid", mPid);
                mediaInfo.license = mLicense;
                mediaInfo.isVip = true;
            } else if (mLicense == "IQIYI") {
                mediaInfo.putExtra(MEDIA_QIYI_LIVETYPE,mLiveType);
                mediaInfo.programId = mProgramId;
                mediaInfo.putExtra(MEDIA_QIYI_CHANNEL_ID,mliveDatelist.getThridId());
                mediaInfo.isVip = true;
                mediaInfo.license = mLicense;
            } else if (mLicense == "SKGARDEN") {
                if (mliveDatelist != null) {
                    mediaInfo.putExtra("SkContentId", mContentId);
                    mediaInfo.putExtra("SkSeriesCode", mSeriesCode);
                    mediaInfo.putExtra("SkProgramCode", mSkProgramCode);
                    mediaInfo.putUrls(mThirdUrls);
                    mediaInfo.isVip = true;
                }
                mediaInfo.license = mLicense;
            } else if (mLicense == "YOUKU") {
                if (mliveDatelist != null) {
                    mediaInfo.putExtra("YoukuLiveId", mliveDatelist.getThridId());
                    mediaInfo.putExtra("YoukuLiveName",mliveDatelist.getThridId());
                    mediaInfo.isVip = true;
                }
                mediaInfo.license = mLicense;
            } else if (mLicense == "HUASHU") {
                if (mliveDatelist != null) {
                    mediaInfo.putExtra("WasuPlayUrl", mWasuPlayUrl);
                    mediaInfo.putExtra("WasuNodeId", mWasuNodeId);
                    mediaInfo.putUrls(mThirdUrls);

                }
                mediaInfo.license = mLicense;
            } else {
                mediaInfo.license = "OVP";
                mediaInfo.putUrls(driverUrlsMap);
                Log.i(TAG, String.valueOf(driverUrlsMap));
                mediaInfo.putExtras(media(StartStatus.LIVE));
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("ref_video_source_id", String.valueOf(mMediaID));
                    mediaInfo.playParams = jsonObject.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return mediaInfo;
        }
        return null;
    }


    /**
     * Builds a URL map per warm-up entry, keeps the host of the last entry in mChainVod for the
     * signature lookup, wraps mPlayTimes and plays that entry's URLs with signature extras as type
     * 0.
     */
    private MediaInfo setWramInfo(MediaInfo mediaInfo) {

        if ((mliveDatelist.getWramVideoLists() != null) && (mliveDatelist.getWramVideoLists().size() != 0)) {
            ArrayList<LiveWramVideoList> wramVideoLists = mliveDatelist.getWramVideoLists();
            HashMap<Integer, HashMap<String, String>> videoHashMap = new HashMap<Integer, HashMap<String, String>>();
            for (int i = 0; i < wramVideoLists.size(); i++) {
                HashMap<String, String> liveHashMap = new HashMap<String, String>();
                LiveWramVideoList liveVideoList = wramVideoLists.get(i);

                liveHashMap.put("11", liveVideoList.getmLiveWramVideold());
                liveHashMap.put("21", liveVideoList.getmLiveWramVideosd());
                liveHashMap.put("31", liveVideoList.getmLiveWramVideohd());
                liveHashMap.put("41", liveVideoList.getmLiveWramVideobd());
                liveHashMap.put("51", liveVideoList.getmLiveWramVideofour());
                Log.d(TAG,"====" + "11:"+liveHashMap.get("11")+","
                        +"21:"+ liveHashMap.get("21")+","
                        +"31:"+ liveHashMap.get("31")+","
                        +"41:"+ liveHashMap.get("41")+","
                        +"51:"+ liveHashMap.get("51"));
                mChainVod = getSingnature(liveHashMap);
                videoHashMap.put(i, liveHashMap);
                if (!TextUtils.isEmpty(liveVideoList.getmLiveWramVideoDefault())) {
                    if (mBridge != null) {
                        mBridge.setResolution(liveVideoList.getmLiveWramVideoDefault());
                    }

                }
            }

            if (mPlayTimes >= videoHashMap.size()) {
                mPlayTimes = 0;
            }
            mliveDatelist.setmUrls(videoHashMap.get(mPlayTimes));
            mediaInfo.license = "LIVE";
            if (mPlayTimes < videoHashMap.size()) {
                mediaInfo.putUrls(videoHashMap.get(mPlayTimes));
                Log.i(TAG, "url" + videoHashMap.get(mPlayTimes) + "mPlayTimes" + mPlayTimes);
            }
            Log.i(TAG, "default" + videoHashMap.get(mPlayTimes));
            mediaInfo.putExtras(media(StartStatus.WARM));
            mediaInfo.type = 0;
            return mediaInfo;
        }
        return null;
    }


    /**
     * Builds a URL map per playback entry, keeps the last entry's host in mChainVod, and plays the
     * entry at BackPlayTimes with signature extras as type 0.
     */
    private MediaInfo setBackInfo(MediaInfo mediaInfo) {
        if ((mliveDatelist.getPlayback_list() != null) && (mliveDatelist.getPlayback_list().size() != 0)) {
            ArrayList<LiveBackVideoData> liveBackVideoLists = mliveDatelist.getPlayback_list();
            HashMap<Integer, HashMap<String, String>> videoHashMap = new HashMap<Integer, HashMap<String, String>>();
            for (int i = 0; i < liveBackVideoLists.size(); i++) {
                HashMap<String, String> backHashMap = new HashMap<String, String>();
                LiveBackVideoData liveBackVideoData = liveBackVideoLists.get(i);
                backHashMap.put("11", liveBackVideoData.getmLivebackld());
                backHashMap.put("21", liveBackVideoData.getmLivebacksd());
                backHashMap.put("31", liveBackVideoData.getmLivebackhd());
                backHashMap.put("41", liveBackVideoData.getmLivebackbd());
                backHashMap.put("51", liveBackVideoData.getmLivebackfour());
                mChainVod = getSingnature(backHashMap);
                videoHashMap.put(i, backHashMap);
                if (!TextUtils.isEmpty(liveBackVideoData.getmLiveBackDefault())) {
                    if (mBridge != null) {
                        mBridge.setResolution(liveBackVideoData.getmLiveBackDefault());
                    }

                }
            }
            mediaInfo.putUrls(videoHashMap.get(BackPlayTimes));
            mliveDatelist.setmUrls(videoHashMap.get(BackPlayTimes));
            if (BackPlayTimes >= videoHashMap.size()) {
                BackPlayTimes = 0;
            }
            mediaInfo.putExtras(media(StartStatus.BACK));
            mediaInfo.license = "LIVE";
            mediaInfo.type = 0;
            return mediaInfo;
        }
        return null;
    }


    /**
     * Returns the host of the first non-empty, non-"-1" value that parses as a URL, in HashMap
     * iteration order rather than resolution order, so which host wins does not follow resolution
     * when several differ. Values that fail to parse are skipped, and an empty string comes back
     * when none qualifies.
     */
    private String getSingnature(HashMap<String, String> driverUrlsHashMap) {
        Collection<String> urls = driverUrlsHashMap.values();
        URL url = null;
        for (String string : urls) {
            if (TextUtils.isEmpty(string) || "-1".equals(string)) {
                continue;
            }

            try {
                Log.i(TAG, "playUrl " + string);
                url = new URL(string);
                return url.getHost();

            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Returns signature parameters only when the host needed by the mode has a cached entry: the
     * live host for LIVE, the recording host for BACK or WARM; otherwise null. The map carries
     * both lookups, either of which may be null, the current time on mSystemTime and the flag "1".
     */
    private HashMap<String, String> media(StartStatus status) {

        String mChain_live;
        String mChain_vod;
        mChain_live = mSingnatureList.get(mChainLive);
        mChain_vod = mSingnatureList.get(mChainVod);
        long time = mSystemTime.currentTimeMillis();
        if ((mChain_live != null && status == StartStatus.LIVE) || (mChain_vod != null && ((status == StartStatus.BACK) || (status == StartStatus.WARM)))) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("encrypt_key", mChain_live);
            params.put("chainVod", mChain_vod);
            Log.i(TAG, "hashmap currentTimeMillis" + mSystemTime.currentTimeMillis());
            params.put("encrypt_time", String.valueOf(time));
            params.put("encrypt_flag", "1");
            Log.i(TAG, params.toString());

            return params;
        }

        return null;
    }

    /**
     * Inflates the player layout into this view, then adds the controller overlay on top with full
     * size, so findViewById finds ids from both and the controls draw above the video. Setting
     * isViewInitialized last keeps checkScreenSize from running on views that are not yet there.
     */
    private void initView() {
        Log.i(TAG, "initView");
        mTimePro = new TimeProcessor();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        VideoViewResManager.inflate(mContext, R.layout.lib_lb_live_player, this);
        mLiveStatusImg = (ImageView) findViewById(R.id.live_status_img);
        mWaterMaskImg = (ImageView) findViewById(R.id.logo_watermask_img);
        mBackGround = (ImageView) findViewById(R.id.iv_live_background);
        mCountDownStart = (TextView) findViewById(R.id.logo_info_time_start);
        mCountDownEnd = (TextView) findViewById(R.id.logo_info_time_end);
        mCountDownDay = (TextView) findViewById(R.id.logo_info_time_day);
        mCountDownHour = (TextView) findViewById(R.id.logo_info_time_hour);
        mCountDownMin = (TextView) findViewById(R.id.logo_info_time_min);
        mCountDownSec = (TextView) findViewById(R.id.logo_info_time_sec);
        mCountDownDayDes = (TextView) findViewById(R.id.logo_info_time_day_des);
        mCountDownHourDes = (TextView) findViewById(R.id.logo_info_time_hour_des);
        mCountDownMinDes = (TextView) findViewById(R.id.logo_info_time_min_des);
        mCountDownSecDes = (TextView) findViewById(R.id.logo_info_time_sec_des);
        mWramLayout = (RelativeLayout) findViewById(R.id.logo_info_layout);
        mWramLayoutLL = (LinearLayout) findViewById(R.id.logo_info_layout_ll);
        mWarmCountDownLayout = findViewById(R.id.warmCountDownLayout);

        mPromptForPay = (LinearLayout) findViewById(R.id.logo_info_pay_ll);
        mPromptForPay.setOnClickListener(this);
        mPromptForPay.setFocusable(false);
        if (isChannelNeedBuy) {
            mPromptForPay.setVisibility(VISIBLE);
        } else {
            mPromptForPay.setVisibility(GONE);
        }
        View info = VideoViewResManager.inflate(mContext, R.layout.lib_lb_live_player_controller_view, null);
        addView(info, layoutParams);

        mPlayerCover = findViewById(R.id.view_player_cover);
        mMenuViewContainer = (FrameLayout) findViewById(R.id.menu_view_container);
        mContainerSmallScreenInfoTip = findViewById(R.id.container_small_screen_info_tip);
        mTvSmallScreenInfoTipText = (TextView) findViewById(R.id.tv_small_screen_info_tip_text);
        mTvSmallScreenInfoTipTitle = (TextView) findViewById(R.id.tv_small_screen_info_tip_title);
        mTvFullScreenTip = (TextView) findViewById(R.id.tv_full_screen_tip);
        mTvSmallScreenPreviewTip = (TextView) findViewById(R.id.tv_small_screen_preview_tip);
        mTvTipInFullScreen = (TextView) findViewById(R.id.tv_tip_in_full_screen);
        mLoadingLayout = (RelativeLayout) findViewById(R.id.loading_layout);

        mTvCenterTitle = (TextView) findViewById(R.id.video_main_title);
        mBottomTip = findViewById(R.id.bottom_tip);
        mProgressBar = (IconProgressBar) findViewById(R.id.live_center_progress);
        mProgressBar.setProgressBarMode(1);
        mTvCenterProgressText = (TextView) findViewById(R.id.center_progress_text);
        mVideoHeaderOverlay = findViewById(R.id.video_header_view);

        mVideoBottomOverlay = findViewById(R.id.video_bottom_view);
        mTitleDownImg = (ImageView) findViewById(R.id.title_tips_down_img);
        mTitleDownTx = (TextView) findViewById(R.id.tv_header_down);
        mProgressLayout = (LinearLayout) findViewById(R.id.progress_layout);
        mIvSettings = (ImageView) findViewById(R.id.iv_header_settip);
        mTvSettings = (TextView) findViewById(R.id.tv_header_settip);
        mTvVideoTitle = (TextView) findViewById(R.id.video_title);
        mTvVideoSubTitle = (TextView) findViewById(R.id.video_sub_title);
        mTvBottomProgress = (TextView) findViewById(R.id.video_progress);
        mTvBottomDuration = (TextView) findViewById(R.id.video_duration);
        mTvTimeClock = (TextView) findViewById(R.id.time_clock);
        mSeekBar = (SeekBar) findViewById(R.id.progressbar);
        mVideoIndicatorView = (RelativeLayout) findViewById(R.id.video_indicator);
        mTvVideoIndicator = (TextView) findViewById(R.id.indicator_text);
        mIvCenter = (ImageView) findViewById(R.id.center_img);
        mLayoutAdTime = findViewById(R.id.ad_timming);
        mADLayout = (RelativeLayout) findViewById(R.id.ad_timming);
        mTvAdTime = (TextView) findViewById(R.id.ad_text);
        mAdTime = (TextView) findViewById(R.id.ad_text);

        mDrawableProgressNew = VideoViewResManager.getResources(getContext()).getDrawable(R.drawable.progress_new);
        mDrawableProgressOld = VideoViewResManager.getResources(getContext()).getDrawable(R.drawable.progress_seek);
        try {
            mSeekBar.setThumb(null);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        mSeekBar.setThumbOffset(0);
        mSeekBar.setFocusable(false);

        showCenterProgress();
        isViewInitialized = true;
    }


    /**
     * Warm-up plays the warm videos when there are any; otherwise it stops a running carousel and
     * restarts it from the current picture list.
     */
    private void wramContral() {
        if ((mliveDatelist.getWramVideoLists() != null) && !(mliveDatelist.getWramVideoLists().size() == 0)) {
            startPlay(StartStatus.WARM);
        } else {
            if (mUIHandler.hasMessages(UIHandler.REFRESH_WARM_PIC)) {
                mUIHandler.removeMessages(UIHandler.REFRESH_WARM_PIC);
            }
            refreshWarmBackound();

        }
    }

    /**
     * Rebuilds the menu on each call: clears the container, and with a bridge and data inflates
     * the menu with the current resolution and display size and registers this view as its
     * listener.
     */
    private void showMenuView() {
        mMenuViewContainer.removeAllViews();
        if (mBridge == null || mliveDatelist == null) {
            return;
        }

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Context context = inflater.getContext();
        VideoViewResManager.inflate(context, R.layout.lib_lb_live_menu, mMenuViewContainer, true);
        final LivePlayerMenuLayout menu = (LivePlayerMenuLayout) mMenuViewContainer.findViewById(R.id.menu);
        String defaultRes = mliveDatelist.getResolution();
        menu.init(mliveDatelist, mDisPlaySize, LiveConstans.PlayCrop.NOT_SKIP,defaultRes );

        menu.showFirstMenu();
        menu.setChangeListener(this);
        if (mUIHandler.hasMessages(UIHandler.MSG_HIDE_MEAU)) {
            mUIHandler.removeMessages(UIHandler.MSG_HIDE_MEAU);
            mUIHandler.sendEmptyMessageDelayed(UIHandler.MSG_HIDE_MEAU, 4000);
        }
    }

    public void stopPolling() {
        Log.i(TAG,"stopPolling");
        if(mlivePresenter != null){
            mlivePresenter.stopPolling();
        }
    }

    /**
     * Removing every handler message stops the countdown, carousel, retries and hide timers.
     * Resetting both statuses to UNKNOW makes the next poll count as a first transition.
     */
    public void releaseData() {
        if (mlivePresenter != null) {
            mlivePresenter.release();
        }
        if (mUIHandler != null) {
            mUIHandler.removeCallbacksAndMessages(null);
        }
        if (mBackGround != null) {
            mBackGround.setImageDrawable(null);
        }
        mCurrentStatus = status.UNKNOW;
        mlastStatus = status.UNKNOW;
    }

    /**
     * A start still in the future gives TIMEWARM, an end already past gives TIMEBACK, and anything
     * else TIMELIVE; e.g. a start 1 000 ms ahead gives TIMEWARM.
     */
    private void timeControl() {
        if ((mStartTime - mSystemTime.currentTimeMillis()) > 0) {
            mCurrentTimeStatus = TimeStatus.TIMEWARM;
        } else if ((mEndTime - mSystemTime.currentTimeMillis()) < 0) {
            mCurrentTimeStatus = TimeStatus.TIMEBACK;
        } else {
            mCurrentTimeStatus = TimeStatus.TIMELIVE;
        }
    }

    /**
     * Shifts the stamps on every call, so it must run once per poll. It returns true only when two
     * successive non-zero stamps differ: the stamps 0, 100, 100, 200 give false, false, false,
     * true.
     */
    private boolean isUpdateTimeChange() {
        mLastUpdateTime = mCurrentUpdateTime;
        if (mPollinfo != null) {

            mCurrentUpdateTime = mPollinfo.getmUpdateTime();

        }
        if ((mCurrentUpdateTime != 0) && (mLastUpdateTime != 0) && (mCurrentUpdateTime != mLastUpdateTime)) {
            return true;
        } else {
            return false;
        }


    }

    /**
     * Visibility per state. In warm-up only the countdown shows, plus the background when there
     * are no warm videos. LIVING and CANLOOKBACK show watermark and corner over the video. UNKNOW
     * hides everything. The remaining states show only the background picture.
     */
    private void UiControl() {
        Log.i(TAG, "UiControl-mCurrentStatus:" + mCurrentStatus);

        if (mCurrentStatus == status.WARMFIELL) {
            mWaterMaskImg.setVisibility(GONE);
            mLiveStatusImg.setVisibility(GONE);
            mWramLayout.setVisibility(VISIBLE);
            if (mliveDatelist.getWramVideoLists() != null && mliveDatelist.getWramVideoLists().size() != 0 ) {
                mBackGround.setVisibility(GONE);
            }else{
                mBackGround.setVisibility(VISIBLE);
            }
        } else if (mCurrentStatus == status.UNKNOW) {
            mWaterMaskImg.setVisibility(GONE);
            mLiveStatusImg.setVisibility(GONE);
            mWramLayout.setVisibility(GONE);
            mBackGround.setVisibility(GONE);

        } else if (mCurrentStatus == status.LIVING) {
            mWaterMaskImg.setVisibility(VISIBLE);
            mLiveStatusImg.setVisibility(VISIBLE);
            mWramLayout.setVisibility(GONE);
            mBackGround.setVisibility(GONE);
        } else if (mCurrentStatus == status.CANLOOKBACK) {
            mWaterMaskImg.setVisibility(VISIBLE);
            mLiveStatusImg.setVisibility(VISIBLE);
            mWramLayout.setVisibility(GONE);
            mBackGround.setVisibility(GONE);
        } else {
            mWaterMaskImg.setVisibility(GONE);
            mLiveStatusImg.setVisibility(GONE);
            mWramLayout.setVisibility(GONE);
            mBackGround.setVisibility(VISIBLE);
        }


    }
    /**
     * Maps the vendor code to a license name, several codes sharing "URL". An empty vendor or an
     * unlisted code leaves mLicense as it was.
     */
    private void PlayLicense() {
        if (!((mliveDatelist.getmVendor() == null) || (mliveDatelist.getmVendor().equals("")))) {
            String vendor = mliveDatelist.getmVendor();
            switch (vendor) {
                case "0000":
                    mLicense = "URL";
                    break;
                case "1001":
                    mLicense = "SOHU";
                    break;
                case "1002":
                    mLicense = "IQIYI";
                    break;
                case "1003":
                    mLicense = "URL";
                    break;
                case "1004":
                    mLicense = "CNTV";
                    break;
                case "1005":
                    mLicense = "EMPTY";
                    break;
                case "1006":
                    mLicense = "PPTV";
                    break;
                case "1007":
                    mLicense = "YOUKU";
                    break;
                case "1008":
                    mLicense = "VOOLE";
                    break;
                case "1009":
                    mLicense = "LETV";
                    break;
                case "1011":
                    mLicense = "TENCENT";
                    break;
                case "1012":
                    mLicense = "URL";
                    break;
                case "1013":
                    mLicense = "URL";
                    break;
                case "1014":
                    mLicense = "URL";
                    break;
                case "1015":
                    mLicense = "HUASHU";
                    break;
                case "1016":
                    mLicense = "URL";
                    break;
                case "1017":
                    mLicense = "SKGARDEN";
                    break;
                default:
                    break;
            }
        }

    }
    /**
     * Reads the third-party JSON only for the licenses that need extra fields; other licenses
     * ignore it. Keys that are missing leave their fields unchanged.
     */
    private void getThridPram() throws JSONException {
        if (mliveDatelist.getThridParam() != null) {
            String thridParam = mliveDatelist.getThridParam();
            if (mLicense == "TENCENT") {
                JSONObject jsonObject = new JSONObject(thridParam);
                if (jsonObject.has("cid")) {
                    mCid = jsonObject.optString("cid");
                }
                if (jsonObject.has("pid")) {
                    mPid = jsonObject.optString("pid");
                }
                if (jsonObject.has("vid")) {
                    mVid = jsonObject.optString("vid");
                }
            }

            if (mLicense == "IQIYI") {
                JSONObject jsonObject = new JSONObject(thridParam);
                if (jsonObject.has("liveType")) {
                    mLiveType = jsonObject.optString("liveType");
                }
                if (jsonObject.has("programId")) {
                    mProgramId = jsonObject.optString("programId");
                }

            }
            if (mLicense == "SKGARDEN") {

                JSONObject jsonObject = new JSONObject(thridParam);
                if (jsonObject.has("contentId")) {
                    mContentId = jsonObject.optString("contentId");
                }
                if (jsonObject.has("seriesCode")) {
                    mSeriesCode = jsonObject.getString("seriesCode");
                }
                if (jsonObject.has("programCode")) {
                    mSkProgramCode = jsonObject.getString("programCode");
                }
                if (jsonObject.has("urls")) {
                    String urls = jsonObject.optString("urls");
                    // The urls value is itself a JSON array encoded as a string, so it is parsed a
                    // second time.
                    JSONArray jsonArray = new JSONArray(urls);
                    for (int i = 0; i < jsonArray.length(); i++){
                        Log.i(TAG,"jsonArray" +jsonArray.get(i));
                        if (jsonArray.get(i) == null) {
                            continue;
                        }
                        if (jsonArray.isNull(i)) {
                            continue;
                        }
                        // An element that is not an object throws JSONException, which ends
                        // parsing here; onDataPrepared logs it and continues.
                        JSONObject object = jsonArray.getJSONObject(i);
                        // Each entry is stored under its translated resolution code, and a
                        // repeated code keeps the later URL.
                        String desc = tanslateSkStream(object.optString("desc"));
                        String playUrl = object.optString("playUrl");
                        mThirdUrls.put(desc, playUrl);
                    }
                }
            }
            if (mLicense == "HUASHU") {
                JSONObject jsonObject = new JSONObject(thridParam);
                if (jsonObject.has("playUrl")) {
                    String playUrl = jsonObject.optString("playUrl");
                    // The single play URL is stored under code "41".
                    mThirdUrls.put("41", playUrl);
                }
                if (jsonObject.has("thirdChannelId")) {
                    mWasuNodeId = jsonObject.optString("thirdChannelId");
                }
                if (jsonObject.has("playUrlV1")) {
                    mWasuPlayUrl = jsonObject.optString("playUrlV1");
                }

            }
        }

    }
    /**
     * The lookup is case-sensitive, and any other label passes through unchanged; e.g. "1080P"
     * becomes "41" but "480P" stays "480P".
     */
    private String tanslateSkStream(String desc){
        HashMap<String, String> drito = new HashMap<>();
        drito.put("4K", "51");
        drito.put("1080P", "41");
        drito.put("720P", "31");
        return drito.containsKey(desc) ? drito.get(desc) : desc;
    }

    /**
     * Defaults to 6 (UNKNOW) when there is no poll info. A code outside 0 to 6 leaves
     * mCurrentStatus unchanged, and since mlastStatus was just copied from it, no transition
     * follows.
     */
    private void PlayStatus() {
        mStatus = 6;
        if (mPollinfo != null) {
            mStatus = mPollinfo.getmLivingStatus();
        }
        mlastStatus = mCurrentStatus;
        switch (mStatus) {
            case 0:
                mCurrentStatus = status.WARMFIELL;
                break;
            case 1:
                mCurrentStatus = status.LIVING;
                break;
            case 2:
                mCurrentStatus = status.NOLOOKBACK;
                break;
            case 3:
                mCurrentStatus = status.READYBACK;
                break;
            case 4:
                mCurrentStatus = status.CANLOOKBACK;
                break;
            case 5:
                mCurrentStatus = status.BANNED;
                break;
            case 6:
                mCurrentStatus = status.UNKNOW;
                break;
            default:
                break;
        }
    }

    /**
     * Acts on the change from mlastStatus to mCurrentStatus. The listener hears only real changes,
     * and changed server data triggers a reload. Warm-up entered from UNKNOW or BANNED starts the
     * countdown and warm content. Leaving warm-up stops the countdown and carousel. New LIVING
     * starts live play, NOLOOKBACK shows the end picture, READYBACK the playback picture and new
     * CANLOOKBACK starts look-back play. BANNED shows the ban picture and also stops the bridge
     * when coming from LIVING.
     */
    private void statusControl() {
        PlayStatus();
        if (mCurrentStatus != mlastStatus) {
            if (mLiveStatusCallBack != null) {
                mLiveStatusCallBack.currentState(mStatus);
            }
        }
        Log.i(TAG, "*CAROUSELSPEED* mCurrentStatus :" + mCurrentStatus + "mlastStatus :" + mlastStatus);
        if (isUpdateTimeChange()) {
            mlivePresenter.loadVideoLiveData();
        }

        // Staying in warm-up, or going back to it from LIVING, leaves the running countdown and
        // playback as they are.
        if (mCurrentStatus == status.WARMFIELL && mlastStatus == status.WARMFIELL) {
            return;

        } else if (mCurrentStatus == status.WARMFIELL && mlastStatus == status.UNKNOW) {
            refreshServerTime();
            UiControl();
            wramContral();
            return;
        } else if (mCurrentStatus == status.WARMFIELL && mlastStatus == status.LIVING) {
            return;
        } else if (mCurrentStatus == status.WARMFIELL && mlastStatus == status.BANNED) {
            refreshServerTime();
            wramContral();
            UiControl();
            return;
        }

        if (mCurrentStatus != status.WARMFIELL) {
            if (mUIHandler != null) {
                if (mUIHandler.hasMessages(UIHandler.REFRESH_COUNT_DOWN_TIME)) {
                    mUIHandler.removeMessages(UIHandler.REFRESH_COUNT_DOWN_TIME);
                }
                if (mUIHandler.hasMessages(UIHandler.REFRESH_WARM_PIC)) {
                    mUIHandler.removeMessages(UIHandler.REFRESH_WARM_PIC);
                }
            }
        }
        if (mCurrentStatus == status.LIVING && mlastStatus != status.LIVING) {
            // When the player has just reported completion, entering LIVING starts nothing here.
            if (mPlaystats == PlayStatus.PLAY_COMPLETE) {
                return;
            }
            UiControl();
            refreshWaterImg();
            refreshCornerPic();
            startPlay(StartStatus.LIVE);
            return;
        } else if (mCurrentStatus == status.NOLOOKBACK && mlastStatus == status.UNKNOW) {
            refreshEndPic();
            UiControl();
            return;
        } else if (mCurrentStatus == status.NOLOOKBACK && mlastStatus == status.LIVING) {
            refreshEndPic();
            UiControl();
            return;
        }
        if (mCurrentStatus == status.READYBACK && mlastStatus != status.READYBACK) {
            UiControl();
            refreshPlayBackPic();
            return;
        }
        if (mCurrentStatus == status.CANLOOKBACK && mlastStatus != status.CANLOOKBACK) {
            refreshCornerPic();
            UiControl();
            startPlay(StartStatus.BACK);
            return;
        }
        if (mCurrentStatus == status.BANNED) {
            if (mlastStatus == status.UNKNOW) {
                UiControl();
                refreshBanPic();
                return;
            } else if (mlastStatus == status.LIVING) {
                UiControl();
                refreshBanPic();
                if (mBridge != null) {
                    mBridge.stop();
                }
                return;
            }
            // Every other earlier state, including BANNED itself, refreshes the ban picture on
            // each poll.
            if (mlastStatus != status.UNKNOW) {
                refreshBanPic();
                UiControl();
                return;
            }
        }
    }

    /**
     * Maps WARM to 0, LIVE to 1 and BACK to 2; null gives 6.
     */
    public int getLiveState(StartStatus status) {
        int currentState = 6;
        if (status == StartStatus.WARM) {
            currentState = 0;
        } else if (status == StartStatus.LIVE) {
            currentState = 1;
        } else if (status == StartStatus.BACK) {
            currentState = 2;
        }
        return currentState;

    }

    private void setXxxxxa() {
    }
}

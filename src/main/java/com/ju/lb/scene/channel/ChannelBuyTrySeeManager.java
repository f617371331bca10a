/*
 * Runs a timed free preview ("try see") of a channel and reports progress to a
 * ChannelTrySeeListener, with one manager per Activity kept in a static map. getInstance creates
 * the manager and registers it with LBVodVideoManager for program changes, and activityDestroyed
 * stops it and unregisters it. For ordinary channels, trySeeStart runs a one-second timer whose
 * ticks are posted to the main thread. Each tick adds to a played-seconds count kept in
 * SharedPreferences per channel. For VOD channels the player callbacks onInfoMessage,
 * onPositionChanged and curVodVideoProgramChanged drive the listener instead. A stored start time
 * only counts on the same epoch day, so each channel's allowance starts over daily.
 */
package com.ju.lb.scene.channel;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ju.lb.LBContext;
import com.ju.lb.comm.LBTools;
import com.ju.lb.manager.LBVodVideoManager;
import com.ju.lb.model.VodVideoChannel;
import com.ju.lb.model.VodVideoPlayInfo;
import com.ju.lb.model.VodVideoProgram;
import com.ju.lb.scene.channel.data.LBChannelBuyManager;
import com.ju.lb.scene.channel.data.LBGlobalConfigManager;
import com.ju.lb.scene.channel.data.LBProductConfigManager;
import com.ju.lib.utils.log.LogUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * TrySeeManager for channel try see.
 */
public class ChannelBuyTrySeeManager implements LBVodVideoManager.VodVideoProgramChangedListener {
    private static final String TAG = "ChannelBuyTrySeeManager";

    /**
     * Fallback preview allowance in seconds (600 s, ten minutes), used by
     * getChannelPreviewDuration when no config value applies.
     */
    private final long DefaultChannelPreviewDuration = 10 * 60; // unit: s.
    /**
     * Entries live until activityDestroyed removes them, so each mapped Activity is held by this
     * static map until then.
     */
    private static Map<Activity, ChannelBuyTrySeeManager> sInstanceMap = new HashMap<>();

    /**
     * Preferences file holding, per channel id, the preview start time (key = id) and the played
     * seconds (key = id + "_played").
     */
    private final String SpNameChannelTrySeeManager = "sp_name_channel_try_see_manager";

    private String mCurTrySeeChannelId = "";
    private long mCurTrySeeStartTime = 0;
    private long mCurTrySeeTimePlayed = 0;
    /**
     * Both limits are set together by onPreviewStateChanged and cleared by trySeeStop.
     */
    private int mCurVodVideoLimit = 0; // unit: ms.
    private int mCurJuTvLimit = 0; // unit: ms.
    private ChannelTrySeeListener mChannelTrySeeListener;
    private Timer mTimer;
    private boolean isTrySeeRunning = false;
    private boolean isVodVideo = false;

    /**
     * Main-looper handler, so timer ticks touch state only on the UI thread; trySeeStop clears its
     * whole queue.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public interface ChannelTrySeeListener {
        void trySeeUpdate(String channelId, int minute, int second);
        void trySeeOver(String channelId);
        void trySeeStop(String channelId);
    }

    /**
     * The context must be an Activity, or the cast throws. The map is checked again under the lock
     * so two callers cannot both create an instance. A finishing Activity gets a new instance on
     * every call that is neither mapped nor registered, so no state is shared between those calls.
     */
    public static ChannelBuyTrySeeManager getInstance(Context context) {
        Activity activity = (Activity) context;
        if (null == sInstanceMap.get(activity)) {
            synchronized (TAG) {
                if (null == sInstanceMap.get(activity)) {
                    if (!activity.isFinishing()) {
                        sInstanceMap.put(activity, new ChannelBuyTrySeeManager(activity));
                    } else {
                        LogUtil.d(TAG, "getInstance-activity isFinishing.");
                    }
                }
            }
        }

        if (null == sInstanceMap.get(activity)) {
            return new ChannelBuyTrySeeManager();
        }
        return sInstanceMap.get(activity);
    }

    /**
     * Stops a running preview first, so the listener still gets trySeeStop before the instance is
     * unregistered and dropped.
     */
    public static void activityDestroyed(Activity activity) {
        ChannelBuyTrySeeManager tempInstance = sInstanceMap.get(activity);
        if (tempInstance != null && tempInstance.isTrySeeRunning()) {
            tempInstance.trySeeStop();
        }
        tempInstance = sInstanceMap.remove(activity);
        if (tempInstance != null) {
            LBVodVideoManager.getInstace().unRegisterCurProgramChangedListener(tempInstance);
        }
    }

    private ChannelBuyTrySeeManager() {}

    private ChannelBuyTrySeeManager(Activity activity) {
        LBVodVideoManager.getInstace().registerCurProgramChangedListener(this);
    }

    public void onInfoMessage(int what, Object obj) {
        LogUtil.d(TAG, "onInfoMessage-isVodVideo:", isVodVideo, ", type:", what);

        if (!isVodVideo) {
            return;
        }
        // Type 3 with either string ends the VOD preview: the listener gets trySeeOver, then the
        // state is reset. Nothing happens without a listener.
        if (what == 3) {
            if ("PREVIEW_COMPLETE".equals(obj)) {
                LogUtil.d(TAG, "onInfoMessage-INFO_PREVIEW_LIMIT_PREVIEW_COMPLETE");
                if (mChannelTrySeeListener != null) {
                    mChannelTrySeeListener.trySeeOver(mCurTrySeeChannelId);
                    trySeeStop();
                }
            } else if ("NOT_SUPPORT_PREVIEW".equals(obj)) {
                LogUtil.d(TAG, "onInfoMessage-INFO_PREVIEW_LIMIT_NOT_SUPPORT");
                if (mChannelTrySeeListener != null) {
                    mChannelTrySeeListener.trySeeOver(mCurTrySeeChannelId);
                    trySeeStop();
                }
            }
        }
    }

    public void onPreviewStateChanged(boolean isPreview, int previewDuration, Channel channel) {
        LogUtil.d(TAG, "onPreviewStateChanged-preview:", isPreview, ", limit:", previewDuration, ", isVodVideo:", isVodVideo
                , ", isJuTv:", (channel == null ? false : channel.isJuTv()));

        // One player value feeds both limits, and only while previewing VOD or when the channel is
        // JuTv.
        if (isVodVideo || (channel != null && channel.isJuTv())) {
            mCurVodVideoLimit = previewDuration;
            mCurJuTvLimit = previewDuration;
        }
    }

    @Override
    public void curVodVideoProgramChanged(int channelId, VodVideoProgram vodVideoProgram) {
        if (!isVodVideo) {
            LogUtil.d(TAG, "curVodVideoProgramChanged-isVodVideo:false.");
            return;
        }
        if (TextUtils.isEmpty(mCurTrySeeChannelId) || !mCurTrySeeChannelId.equals(String.valueOf(channelId))) {
            LogUtil.d(TAG, "curVodVideoProgramChanged-channelid not equals.");
            return;
        }
        if (vodVideoProgram != null && vodVideoProgram.isMovie()) {
            LogUtil.d(TAG, "curVodVideoProgramChanged-isMovie:true.");
            return;
        }
        VodVideoPlayInfo vodVideoPlayInfo = vodVideoProgram == null ? null : vodVideoProgram.param;
        if (vodVideoPlayInfo == null) {
            LogUtil.d(TAG, "curVodVideoProgramChanged-vodVideoPlayInfo is null.");
            return;
        }
        if (vodVideoPlayInfo.isFree()) {
            LogUtil.d(TAG, "curVodVideoProgramChanged-vodVideoPlayInfo is free.");
            return;
        }

        VodVideoChannel vodVideoChannel = LBVodVideoManager.getInstace().getCurVodVideoChannel();
        String programId = String.valueOf(vodVideoPlayInfo.fee);
        String productId = vodVideoChannel == null ? "" : vodVideoChannel.vipID;
        String serviceId = String.valueOf(vodVideoPlayInfo.id);
        boolean isVodBought = LBChannelBuyManager.getsInstance().isVodBought(programId, productId, serviceId);
        if (isVodBought) {
            LogUtil.d(TAG, "curVodVideoProgramChanged-isVodBought:true.");
            return;
        }

        LogUtil.d(TAG, "curVodVideoProgramChanged-isVodVideo-isMovie-not support trysee.");
        if (mChannelTrySeeListener != null) {
            mChannelTrySeeListener.trySeeOver(mCurTrySeeChannelId);
            trySeeStop();
        }
    }

    public void onPositionChanged(int trySeeDurationLimit, int position) {
        if (!isVodVideo) {
            return;
        }
        if (mChannelTrySeeListener != null) {
            // The remaining time comes from mCurVodVideoLimit, not from trySeeDurationLimit.
            // Example: limit 300000 ms, position 125500 → 174 s → 2 min 54 s. Nothing is reported
            // when the limit is 0 or the position has passed it.
            if (mCurVodVideoLimit > 0 && mCurVodVideoLimit > position) {
                int trySeeTimeLeft = (mCurVodVideoLimit - position) / 1000;
                int min = trySeeTimeLeft / 60;
                int sec = trySeeTimeLeft % 60;

                mChannelTrySeeListener.trySeeUpdate(mCurTrySeeChannelId, min, sec);
            }
        }
    }

    public void trySeeStart(Channel channel, ChannelTrySeeListener trySeeListener) {
        if (channel == null) {
            return;
        }
        // Any earlier preview ends here, and its listener gets trySeeStop. This must come before
        // the new fields are set, because trySeeStop clears them all.
        trySeeStop();

        String channelId = String.valueOf(channel.channelId);
        isVodVideo = channel.isVodVideo();
        mChannelTrySeeListener = trySeeListener;
        mCurTrySeeChannelId = channelId;
        if (isVodVideo) {
            trySeeStartVodVideo();
        } else {
            trySeeStartNormal(channelId, channel);
        }

        // Set for VOD too, though trySeeStartVodVideo starts nothing itself.
        isTrySeeRunning = true;
    }

    private void trySeeStartNormal(String channelId, Channel channel) {
        mCurTrySeeStartTime = getTrySeeStartTime(channelId);
        LogUtil.d(TAG, "CEXX-trySeeStart-mCurTrySeeStartTime:" + mCurTrySeeStartTime);

        // A start time of 0 means no preview yet today. Storing a new one also resets the played
        // count to 0.
        if (mCurTrySeeStartTime == 0) {
            mCurTrySeeStartTime = setTrySeeStartTime(channelId);
        }

        mCurTrySeeTimePlayed = getTrySeeTimePlayed(channelId);
        LogUtil.d(TAG, "CEXX-trySeeStart-mCurTrySeeChannelId:" + mCurTrySeeChannelId + ",mCurTrySeeTimePlayed:" + mCurTrySeeTimePlayed);

        // 还剩余多少时间
        mTimer = new Timer();
        // Fixed rate, every 1000 ms, first tick right away. The timer thread only posts, so the
        // fields are read and written on the main thread.
        mTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Recomputed on every tick, so a changed config or JuTv limit takes effect
                        // mid-preview.
                        long channelPreviewDuration = getChannelPreviewDuration(channel);

                        long trySeeTimeLeft = channelPreviewDuration - mCurTrySeeTimePlayed;
                        LogUtil.d(TAG, "CEXX-trySeeStart-mCurTrySeeChannelId:", mCurTrySeeChannelId
                                , ", channelPreviewDuration:", channelPreviewDuration, ", trySeeTimeLeft:", trySeeTimeLeft);
                        // The count is saved before the check, so it survives a restart on the
                        // same day. Example: duration 600, played 598 → shows 0:02 and saves 599;
                        // next tick shows 0:01; the tick after has 0 left, saves 601, and ends the
                        // preview.
                        setTrySeeTimePlayed(mCurTrySeeChannelId, ++mCurTrySeeTimePlayed);
                        if (mChannelTrySeeListener != null) {
                            if (trySeeTimeLeft > 0) {
                                mChannelTrySeeListener.trySeeUpdate(mCurTrySeeChannelId, (int) (trySeeTimeLeft / 60), (int) (trySeeTimeLeft % 60));
                            } else {
                                mChannelTrySeeListener.trySeeOver(mCurTrySeeChannelId);
                                trySeeStop();
                            }
                        }
                    }
                });
            }
        }, 0, 1000);
    }

    private void trySeeStartVodVideo() {
    }

    /**
     * Can be called when nothing is running, since each step checks first. The listener is told
     * before it is cleared. Stored preferences are kept, so canTrySee still sees today's played
     * time.
     */
    public void trySeeStop() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        mHandler.removeCallbacksAndMessages(null);

        if (null != mChannelTrySeeListener) {
            mChannelTrySeeListener.trySeeStop(mCurTrySeeChannelId);
            mChannelTrySeeListener = null;
        }
        isVodVideo = false;
        mCurTrySeeChannelId = "";
        mCurTrySeeStartTime = 0;
        mCurTrySeeTimePlayed = 0;
        mCurVodVideoLimit = 0;
        mCurJuTvLimit = 0;
        isTrySeeRunning = false;
    }

    public boolean canTrySee(Channel channel) {
        LogUtil.d(TAG, "canTrySee-channel:", channel);

        // While a VOD preview is active this returns true for any channel, even null.
        if (isVodVideo) {
            LogUtil.d(TAG, "canTrySee-isVodVideo.");
            return true;
        }
        if (channel == null) {
            LogUtil.d(TAG, "canTrySee-channel is null.");
            return false;
        }

        if (channel.isJuTv() && !LBProductConfigManager.getsInstance().isJuTvPreviewSupported()) {
            return false;
        }

        String channelId = String.valueOf(channel.channelId);
        long trySeeStartTime = getTrySeeStartTime(channelId);
        LogUtil.d(TAG, "CEXX-canTrySee-channelId:" + channelId + ",trySeeStartTime:" + trySeeStartTime);

        // No start time today means the full allowance remains. Otherwise the preview is allowed
        // while played < duration. Example: duration 600 and played 600 → false.
        if (trySeeStartTime == 0) {
            return true;
        } else {
            long channelPreviewDuration = getChannelPreviewDuration(channel);
            long trySeeTimePlayed = getTrySeeTimePlayed(channelId);
            LogUtil.d(TAG, "CEXX-canTrySee-channelPreviewDuration:" + channelPreviewDuration + ",trySeeTimePlayed:" + trySeeTimePlayed);
            if (trySeeTimePlayed < channelPreviewDuration) {
                return true;
            }

            return false;
        }
    }

    public boolean isTrySeeRunning() {
        return isTrySeeRunning;
    }

    private long setTrySeeStartTime(String channelId) {
        // The played count is reset before the new start time is written, so a new day never
        // inherits old seconds.
        setTrySeeTimePlayed(channelId, 0);
        long currentTimeMillis = LBTools.getMyCurrentTimeMillis() / 1000;//转换为秒
        SharedPreferences sharedPreferences = getSharedPreferences();
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putLong(channelId, currentTimeMillis);
            editor.commit();
        }
        // Returned even when preferences are unavailable and nothing was stored.
        return currentTimeMillis;
    }

    private void setTrySeeTimePlayed(String channelId, long timePlayed) {
        SharedPreferences sharedPreferences = getSharedPreferences();
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putLong(channelId + "_played", timePlayed);
            editor.commit();
        }
    }

    /**
     * Returns the stored start time only if it falls in the same epoch day (seconds / 86400) as
     * now, and otherwise 0. Example: stored 172800 (day 2), now 259300 (day 3) → 0. The stale
     * value stays stored until setTrySeeStartTime overwrites it.
     */
    private long getTrySeeStartTime(String channelId) {
        long startTime = 0;
        SharedPreferences sharedPreferences = getSharedPreferences();
        if (sharedPreferences == null) {
            return startTime;
        }
        long tempStartTime = sharedPreferences.getLong(channelId, startTime);

        boolean isSameDay = true;
        if (tempStartTime > 0) {
            long curTimeMillis = LBTools.getMyCurrentTimeMillis() / 1000;//转换为秒
            long curDay = curTimeMillis / 86400;
            long tsstDay = tempStartTime / 86400;
            LogUtil.d(TAG, "CEXX-canTrySee-curDay:" + curDay + ",tsstDay:" + tsstDay);
            if (curDay != tsstDay) {
                isSameDay = false;
            }
        }
        if (isSameDay) {
            startTime = tempStartTime;
        }
        return startTime;
    }

    /**
     * No day check here; the count is reset only through setTrySeeStartTime.
     */
    private long getTrySeeTimePlayed(String channelId) {
        long timePlayed = 0;
        SharedPreferences sharedPreferences = getSharedPreferences();
        if (sharedPreferences == null) {
            return timePlayed;
        }
        timePlayed = sharedPreferences.getLong(channelId + "_played", 0);
        return timePlayed;
    }

    private SharedPreferences getSharedPreferences() {
        // Until the host context is set, every getter here returns 0 and every setter does
        // nothing.
        if (LBContext.sHostAppContext == null) {
            return null;
        }
        return LBContext.sHostAppContext.getSharedPreferences(SpNameChannelTrySeeManager, Context.MODE_PRIVATE);
    }

    private long getChannelPreviewDuration(Channel channel) {
        long channelPreviewDuration = DefaultChannelPreviewDuration;
        // For JuTv, the product config duration is capped by the player limit converted from ms to
        // seconds. Example: config 300, limit 120000 ms → 120. Other channels use the global
        // channelPreviewTime when it is positive, and otherwise 600.
        if (channel != null && channel.isJuTv()) {
            channelPreviewDuration = LBProductConfigManager.getsInstance().getJutvPreviewDuration();
            if (mCurJuTvLimit > 0) {
                channelPreviewDuration = Math.min(mCurJuTvLimit / 1000, channelPreviewDuration);
            }
        } else {
            long channelPreviewTime = LBGlobalConfigManager.getsInstance().getChannelGlobalConfig().channelPreviewTime;
            if (channelPreviewTime > 0) {
                channelPreviewDuration = channelPreviewTime;
            }
        }
        return channelPreviewDuration;
    }
}

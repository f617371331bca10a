/*
 * Keeps a list of the video views that are playing, oldest first, and holds its length to a cap by
 * stopping the oldest view when a new one starts. Underlying player instances are tracked
 * separately, keyed by their toString, in a capped insertion-ordered map of create and release
 * records. playerCheck waits on the class monitor until playerReleased reports enough releases or
 * a time budget runs out. Listeners registered per view hear when other views start or when the
 * list empties, and a shared audio-focus listener turns focus changes into the same callbacks. It
 * also checks whether the boot animation has ended and registers a power and screen broadcast
 * receiver.
 */
package com.ju.video.play.adpter;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.SystemClock;
import android.os.SystemProperties;

import com.ju.lib.utils.log.LogUtil;
import com.ju.video.play.HIVideoView;
import com.ju.video.play.interfaces.IPlayerChangedListener;
import com.ju.video.util.SystemTime;
import com.ju.video.util.Tools;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 多路支持统一对外管理
 */
public class MultiPlayerProtection {
    private static final String TAG = "MultiPlayerProtection2";

    /**
     * Ordered oldest first: new views are appended, a restarted view is moved to the end, and
     * eviction removes index 0.
     */
    private static ArrayList<HIVideoView> sVideoViewList = new ArrayList<>();

    private static final int MAX_COUNT_STATE = 10;
    /**
     * Keyed by getKey(player), so the insertion order is the tracking order; playerCreated trims
     * it to MAX_COUNT_STATE entries by dropping the oldest keys.
     */
    private static LinkedHashMap<String, State> sPlayerState = new LinkedHashMap<>();

    /**
     * When false, getMaxPlayerCount returns 1, so only one view may stay in the list.
     */
    private static boolean sSupportMultiPlayer = false;

    private static PowerMonitor sPowerMonitor;

    private static long sFirstCheckBootAnimTime;

    /**
     * Counts consecutive checkBootAnimation calls that saw the animation still running; it is
     * reset to 0 whenever that method returns true.
     */
    private static int sBootAnimCheckCnt;

    private static Application sApplication;
    /**
     * One listener shared by every view; it is bound only to the view passed in the latest
     * addPlayerChangedListener call.
     */
    private static MusicAudioFocusListener mMusicAudioFocusListener;

    /**
     * Holds at most one listener per view, because a second put for the same view replaces the
     * first.
     */
    private static HashMap<HIVideoView, IPlayerChangedListener> sPlayerChangedListenerMap = new HashMap<>();

    /**
     * 外部传入是否支持多路的能力配置
     */
    public static final boolean enableMultiPlayer(boolean enable) {
        // Returns true only when the flag actually changes. Turning it off calls
        // removeAndStopOldestVideoView(1), which empties the list and stops every view; for
        // example, with three active views all three are stopped.
        LogUtil.w(TAG, "enableMultiPlayer: ", Boolean.valueOf(enable), " ", Boolean.valueOf(sSupportMultiPlayer));
        if (enable != sSupportMultiPlayer) {
            sSupportMultiPlayer = enable;
            if (!enable) {
                removeAndStopOldestVideoView(1);
            }
            return true;
        }
        return false;
    }

    public static final boolean isEnableMultiPlayer() {
        LogUtil.w(TAG, "isEnableMultiPlayer: ", Boolean.valueOf(sSupportMultiPlayer));
        return sSupportMultiPlayer;
    }

    /**
     * 当前HIVideoView执行setVideoUrl和start前执行，支持多路时保存最近播放的若干个HIVideoView<br>
     * 不支持多路时保存1个HIVideoView，停止其他HIVideoView的播放<br>
     */
    public static final void start(final HIVideoView player) {
        // A view already in the list is only moved to the end, with no eviction and no callbacks.
        // A new view first evicts the oldest entries until fewer than the cap remain, so the list
        // never exceeds the cap. For example, with a cap of 2 and list [A, B], starting C stops A
        // and leaves [B, C].
        LogUtil.i(TAG, "new HIVideoView: ", player);
        ArrayList<HIVideoView> arrayList = sVideoViewList;
        int maxPlayerCount = getMaxPlayerCount();
        LogUtil.d(TAG, "multi player count: ", Boolean.valueOf(sSupportMultiPlayer), " ", Integer.valueOf(maxPlayerCount),
            " ", Integer.valueOf(arrayList.size()));
        if (arrayList.contains(player)) {
            arrayList.remove(player);
            arrayList.add(player);
            LogUtil.w(TAG, "reorder HIVideoView: ", player);
        } else {
            removeAndStopOldestVideoView(maxPlayerCount);
            LogUtil.w(TAG, "save new HIVideoView: ", player);
            arrayList.add(player);
            notifyPlayerCountChanged(player, true);
        }
    }

    /**
     * 播放停止时处理
     */
    final public static void stop(final Object player) {
        // Removes by equals and notifies listeners even when the object was not in the list; the
        // view itself is not stopped here.
        if (player != null) {
            LogUtil.w(TAG, "clear HIVideoView: ", player);
            sVideoViewList.remove(player);
            notifyPlayerCountChanged(player, false);
        }
    }

    /**
     * 是否有激活的实例
     */
    final static boolean hasActivatedExcept(final Object player) {
        LogUtil.w(TAG, "has activated HIVideoView except: ", player, " ", sVideoViewList);
        // True when any view other than player is listed; for example, with list [A], player A
        // gives false and player B gives true.
        return sVideoViewList.contains(player) ? sVideoViewList.size() > 1 : sVideoViewList.size() > 0;
    }

    /**
     * 是否只有单独激活的实例当前实例
     */
    public final static boolean isOnlyActivated(final Object player) {
        // True only when player is the single entry in the list.
        return sVideoViewList.contains(player) && sVideoViewList.size() == 1;
    }

    /**
     * The parameter is a threshold: entries are removed from the front while the size is at least
     * size, leaving size - 1. Callers pass values of at least 1, so the loop ends with an empty
     * list at worst. Each evicted view is stopped before listeners are told.
     */
    private static final void removeAndStopOldestVideoView(final int size) {
        ArrayList<HIVideoView> arrayList = sVideoViewList;
        while (arrayList.size() >= size) {
            HIVideoView oldVideoView = arrayList.remove(0);
            LogUtil.w(TAG, "remove and stop oldest HIVideoView: ", oldVideoView);
            if (oldVideoView != null) {
                oldVideoView.stop();
            }
            notifyPlayerCountChanged(oldVideoView, false);
        }
    }

    /**
     * The configured multi-player count is raised to at least 1, so a configured 0 still allows
     * one view.
     */
    private static final int getMaxPlayerCount() {
        if (sSupportMultiPlayer) {
            int multiPlayCount = PlayAdapter.getInstance().getPlayAbility().getMultiPlayer();
            if (multiPlayCount < 1) {
                multiPlayCount = 1;
            }
            return multiPlayCount;
        }
        /* 关掉多路支持 */
        return 1;
    }

    /**
     * Call this when player is created.<br>
     */
    public final static synchronized void playerCreated(final Object player, final boolean slave) {
        // A known key is removed and put back, which moves it to the end of the insertion order
        // while keeping its release data and updating only the slave flag. A new key is appended,
        // and if the map then exceeds 10 entries the oldest keys are dropped.
        LogUtil.w(TAG, "########### playerCreated: player=", player, " slave=", Boolean.valueOf(slave));
        if (player == null) {
            return;
        }
        final String key = getKey(player);
        final LinkedHashMap<String, State> map = sPlayerState;
        final State state = map.remove(key);
        if (state != null) {
            state.slave = slave;
            map.put(key, state);
            LogUtil.i(TAG, "retrack old player: ", state);
        } else {
            State newState = new State(key, slave);
            LogUtil.i(TAG, "track new player: ", newState);
            map.put(key, newState);
            int overflow = map.size() - MAX_COUNT_STATE;
            if (overflow > 0) {
                // The keys are copied first so that removing entries does not change the key view
                // while it is being indexed.
                ArrayList<String> list = new ArrayList<String>(map.keySet());
                for (int i = 0; i < overflow; i++) {
                    State oldestState = map.remove(list.get(i));
                    LogUtil.w(TAG, "untrack oldest player: ", oldestState);
                }
            }
        }
    }

    /**
     * Stores the release result. A result of 0 removes the key from tracking, and any other value
     * keeps it so that isReleased can decide later. Unknown keys are only logged.
     */
    public final static synchronized void playerReleased(final Object player, final int result) {
        LogUtil.w(TAG, "########### playerReleased: player=", player, "  result=", Integer.valueOf(result));
        if (player == null) {
            return;
        }
        final LinkedHashMap<String, State> map = sPlayerState;
        final String key = getKey(player);
        final State state = map.get(key);
        if (state == null) {
            LogUtil.i(TAG, "no tracked player state: ", player);
        } else {
            state.setReleaseResult(result);
            if (!state.needTrack()) {
                LogUtil.i(TAG, "untrack player: ", state);
                map.remove(key);
            }
        }

        // Wakes every thread waiting in playerCheck; the static synchronized method holds the
        // class monitor that notifyAll requires.
        MultiPlayerProtection.class.notifyAll();
    }

    /**
     * Loops until playerIsReleasedExcept passes, waiting on the class monitor. Each early wake-up
     * subtracts the elapsed time from the remaining budget. For example, with a budget of 500 and
     * a wake-up after 200, the next wait is 300, and a wait that then lasts 300 or more ends the
     * loop.
     */
    public final static synchronized void playerCheck(final Object player, final boolean needTwoReleased) {
        LogUtil.w(TAG, "########### playerCheck: ", player, " ", Boolean.valueOf(needTwoReleased));
        int sleepTime = Releasable.getSafeReleaseWaitTime();
        while (!playerIsReleasedExcept(player, needTwoReleased)) {
            long startTime = SystemClock.elapsedRealtime();
            try {
                LogUtil.i(TAG, "wait for player released: ", Integer.valueOf(sleepTime), " ", Thread.currentThread());
                // wait releases the monitor, which lets playerReleased enter and call notifyAll.
                MultiPlayerProtection.class.wait(sleepTime);
            } catch (InterruptedException e) {
                // An interrupt is only logged, and waiting continues with whatever budget is left.
                LogUtil.i(TAG, "wait for player released interrupted: ", Thread.currentThread());
            }
            long time = SystemClock.elapsedRealtime() - startTime;
            LogUtil.v(TAG, "wait time: real=", Long.valueOf(time), " expect=", Integer.valueOf(sleepTime));
            if (time < sleepTime) {
                sleepTime = (int) (sleepTime - time);
            } else {
                // Once the budget is used up, every tracked state gets one more wait count; with
                // MAX_WAIT_COUNT at 1, each then counts as released in later checks.
                final Collection<State> states = sPlayerState.values();
                for (State state : states) {
                    state.addWaitCount();
                    LogUtil.i(TAG, "add wait count: ", state);
                }
                break;
            }
        }
    }

    /**
     * 除去当前player，播放器是否全部释放
     */
    public final static synchronized boolean playerIsReleasedExcept(final Object player, final boolean needTwoReleased) {
        // An empty map counts as all released. Otherwise the map is copied so that the excluded
        // player's key can be dropped without changing the tracked map.
        LogUtil.w(TAG, "########### playerIsReleasedExcept: ",player," ", Boolean.valueOf(needTwoReleased));
        final LinkedHashMap<String, State> source = sPlayerState;
        final int size = source.size();
        if (size == 0) {
            LogUtil.i(TAG, "all players are released.");
            return true;
        }
        final HashMap<String, State> map = new HashMap<>(source);
        final State switchState = map.remove(getKey(player));
        LogUtil.i(TAG, "exclude: ", switchState);
        int releasedMaster = 0;
        int releasedSlave = 0;
        // The counters named releasedMaster and releasedSlave are incremented only for states that
        // are not yet released.
        for (Map.Entry<String, State> entry : map.entrySet()) {
            final State state = entry.getValue();
            LogUtil.i(TAG, "find a tracked player: ", state);
            if (!state.isReleased()) {
                if (state.isSlave()) {
                    releasedSlave++;
                    continue;
                } else {
                    releasedMaster++;
                    continue;
                }
            }
        }

        final boolean multiEnabled = sSupportMultiPlayer;
        final int maxCount = getMaxPlayerCount();
        LogUtil.w(TAG, "sSupportMultiPlayer=", Boolean.valueOf(sSupportMultiPlayer), " getMaxPlayerCount=", Integer.valueOf(maxCount),
            " masterPlayer=", Integer.valueOf(releasedMaster), " slavePlayer=", Integer.valueOf(releasedSlave));
        if (multiEnabled) {
            // With needTwoReleased, at most one unreleased master is allowed; without it, none is.
            // In both cases the unreleased total must stay under the cap. For example, with a cap
            // of 2 and one unreleased master, the result is true with needTwoReleased and false
            // without it.
            return needTwoReleased ? releasedMaster <= 1 && (releasedMaster + releasedSlave < maxCount) : releasedMaster <= 0 && (releasedMaster + releasedSlave < maxCount);
        } else {
            // With the cap at 1, this passes only when no other tracked player is unreleased.
            return (releasedMaster + releasedSlave < maxCount);
        }
    }

    /**
     * Distinct objects whose toString values match share one State, and null maps to the key
     * "null".
     */
    private static final String getKey(final Object player) {
        return player == null ? "null" : player.toString();
    }

    /**
     * Records the life of one tracked player key: creation time, release time and result, and how
     * many check timeouts it has outlived.
     */
    final static class State {
        final static int MAX_WAIT_COUNT = 1;
        String player;
        long createTime;
        long releaseTime;
        /**
         * Integer.MAX_VALUE marks that setReleaseResult has not yet been called.
         */
        int releaseResult = Integer.MAX_VALUE;
        int waitCount;
        boolean slave;

        State(final String player, final boolean slave) {
            this.player = player;
            this.slave = slave;
            this.createTime = SystemTime.currentTimeMillis();
        }

        boolean isSlave() {
            return slave;
        }

        /**
         * A state counts as released if Releasable accepts its result, or after one playerCheck
         * timeout even if no valid result has arrived.
         */
        boolean isReleased() {
            if (Releasable.isValidReleaseResult(releaseResult)) {
                return true;
            }
            return waitCount >= MAX_WAIT_COUNT;
        }

        /**
         * Only a result of exactly 0 lets playerReleased stop tracking the key.
         */
        boolean needTrack() {
            return releaseResult != 0;
        }

        void setReleaseResult(int releaseResult) {
            this.releaseTime = SystemTime.currentTimeMillis();
            this.releaseResult = releaseResult;
        }

        void addWaitCount() {
            ++waitCount;
        }

        @Override
        public String toString() {
            return "State{" +
                "player=" + player +
                ", createTime=" + createTime +
                ", releaseTime=" + releaseTime +
                "，releaseResult=" + releaseResult +
                ", waitCount=" + waitCount +
                ", slave=" + slave +
                '}';
        }
    }

    /**
     * 检查开机动画是否结束
     */
    public static final boolean checkBootAnimation() {
        // 开机动画结束属性
        String anim_exit = SystemProperties.get("sys.bootanimation.exit", "1");
        // 开机动画进程是否已经终止
        String isDestroyed = SystemProperties.get("init.svc.bootanim", "running");
        String destroyValue = "stopped";
        // The exit property defaults to "1", so a device without it is treated as finished, as is
        // a bootanim service reported as "stopped".
        if ("1".equals(anim_exit) || destroyValue.equals(isDestroyed)) {
            sBootAnimCheckCnt = 0;
            return true;
        } else {
            LogUtil.w(TAG, "sys.bootanimation.exit=", anim_exit, "  init.svc.bootanim=", isDestroyed, " sBootAnimCheckCnt=", sBootAnimCheckCnt);
            // 获取配置的开机动画等待时长
            int diffTime = PlayAdapter.getInstance().getPlayAbility().getAdWaitTime();
            LogUtil.w(TAG, "boot animation is not finished, and cnt=", sBootAnimCheckCnt, " diffTime=", diffTime);
            // 规范限制
            if (diffTime < 20000 || diffTime > 60000) {
                LogUtil.e(TAG, "deploy diffTime error , deploy diff time is ", diffTime);
                diffTime = 30000;
            }

            // With 30000, the count limit is 30, so 31 calls in a row return false and the 32nd
            // returns true, resetting the count.
            if (sBootAnimCheckCnt > diffTime / 1000) {
                LogUtil.i(TAG, " check animation end, for cnt exceed ", diffTime / 1000);
                sBootAnimCheckCnt = 0;
                return true;
            } else {
                ++sBootAnimCheckCnt;
                return false;
            }
        }
    }

    /**
     * Only the first call stores the application context and registers the receiver; later
     * contexts are ignored. The stored application is also needed by the audio-focus methods,
     * which do nothing until it is set.
     */
    public static final boolean initPowerMonitor(final Context context) {
        if (sApplication == null) {
            sApplication = (Application) context.getApplicationContext();
            sPowerMonitor = new PowerMonitor(sApplication);
        }
        return true;
    }

    /**
     * The powerOn flag follows the last power or screen broadcast: on events set it to true and
     * off events set it to false.
     */
    final static class PowerMonitor extends BroadcastReceiver {
        private static final String STR_POWER_ON = "android.intent.action.ACTION_PANEL_ON";
        private static final String STR_POWER_OFF = "android.intent.action.ACTION_PREPARE_SHUTDOWN";
        private boolean powerOn = true;

        public PowerMonitor(Context context) {
            LogUtil.i(TAG, "@@@@@ PowerMonitor register receiver.");
            IntentFilter filter = new IntentFilter();
            filter.addAction(STR_POWER_ON);
            filter.addAction(STR_POWER_OFF);
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            context.registerReceiver(this, filter);
        }

        boolean isPowerOn() {
            return powerOn;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent becomes an empty action, which matches neither branch.
            final String action = (intent != null) ? intent.getAction() : "";
            LogUtil.i(TAG, "PowerMonitor onReceive: ", action);
            if (STR_POWER_ON.equals(action) || Intent.ACTION_SCREEN_ON.equals(action)) {
                LogUtil.w(TAG, "@@@@@@@ POWER ON: ", action);
                // A power-on or screen-on broadcast resets the first boot-animation check time.
                sFirstCheckBootAnimTime = 0;  /* 再次点亮屏幕，重置开机动画检查时间 */
                if (!powerOn) {
                    powerOn = true;
                }
            } else if (STR_POWER_OFF.equals(action) || Intent.ACTION_SCREEN_OFF.equals(action)) {
                LogUtil.w(TAG, "@@@@@@@ POWER OFF: ", action);
                if (powerOn) {
                    /* 避免多个消息重复处理 */
                    powerOn = false;
                }
            }
        }
    }

    /**
     * 注册View状态变化监听
     *
     * @param videoView
     * @param listener
     */
    public static void addPlayerChangedListener(HIVideoView videoView, IPlayerChangedListener listener) {
        // A null listener is only logged. When Tools.vodCareAudioFocus is true, the shared focus
        // listener is created on first use and rebound to this view, so focus handling follows the
        // most recently added view.
        if (listener != null) {
            LogUtil.i(TAG, "addPlayerChangedListener ", listener, " ", videoView);
            sPlayerChangedListenerMap.put(videoView, listener);
            if (Tools.vodCareAudioFocus()) {
                LogUtil.i(TAG, "add MusicAudioFocusListener");
                if (mMusicAudioFocusListener == null) {
                    mMusicAudioFocusListener = new MusicAudioFocusListener();
                }
                mMusicAudioFocusListener.setHiVideoView(videoView);
            }
        } else {
            LogUtil.e(TAG, "invalid IPlayerChangedListener");
        }
    }

    /**
     * 取消注册
     *
     * @param playerChangedListener
     */
    public static void removePlayerChangedListener(HIVideoView videoView, IPlayerChangedListener playerChangedListener) {
        // Removes every entry whose value is this exact listener instance, whatever the videoView
        // argument is. It then abandons focus and drops the shared focus listener, so a later add
        // creates a new one. When the map is empty nothing happens at all.
        if (playerChangedListener != null && sPlayerChangedListenerMap.size() != 0) {
            Iterator<Map.Entry<HIVideoView, IPlayerChangedListener>> iterator = sPlayerChangedListenerMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = iterator.next();
                if (playerChangedListener == entry.getValue()) {
                    LogUtil.i(TAG, " remove entry ", entry.getKey(), " -->", entry.getValue());
                    iterator.remove();
                }
            }
            if (mMusicAudioFocusListener != null && sApplication != null) {
                AudioManager am = (AudioManager) sApplication.getSystemService(Context.AUDIO_SERVICE);
                if (am != null) {
                    am.abandonAudioFocus(mMusicAudioFocusListener);
                }
            }
            mMusicAudioFocusListener = null;
        } else {
            LogUtil.e(TAG, "invalid IPlayerChangedListener ");
        }
    }

    /**
     * 通知状态变化
     * notifyPlayerCountChanged
     *
     * @param obj
     */
    private static void notifyPlayerCountChanged(final Object obj, boolean isPlaying) {
        // Iterates over a snapshot so callbacks can change the map safely. On a start, every other
        // registered view gets onPlayerStarted with its own key and the list size. On a stop,
        // callbacks go out only once the list is empty. For example, with A and B registered and A
        // starting, B gets onPlayerStarted(key of B, 1).
        HashMap<HIVideoView, IPlayerChangedListener> map = new HashMap<>(sPlayerChangedListenerMap);
        LogUtil.i(TAG, "notifyPlayerCountChanged listeners size ", map.size());
        if (map.size() <= 0)
            return;
        LogUtil.i(TAG, "notifyPlayerCountChanged  ", obj, " isPlaying", isPlaying, " size=", sVideoViewList.size());
        LogUtil.i(TAG, " sVideoViewList -->", sVideoViewList);
        if (obj != null) {
            Set<HIVideoView> set = map.keySet();
            for (HIVideoView videoView : set) {
                if (isPlaying) {
                    if (videoView == obj) {
                        LogUtil.i(TAG, " same player ignore callback");
                        continue;
                    }
                    LogUtil.i(TAG, " callback onPlayerStarted ", videoView, " --", sVideoViewList.size());
                    map.get(videoView).onPlayerStarted(getKey(videoView), sVideoViewList.size());
                } else if (sVideoViewList.size() == 0 && obj != videoView) {
                    LogUtil.i(TAG, " callback onPlayerStopped ", videoView, " --", sVideoViewList.size());
                    map.get(videoView).onPlayerStopped(getKey(videoView), sVideoViewList.size());
                } else {
                    LogUtil.i(TAG, " onPlayerStopped size=", sVideoViewList.size());
                }
            }
        }
    }

    /**
     * 为当前注册的HIVideoView申请音频焦点
     *
     * @param videoView
     */
    public static void requestAudioFocus(HIVideoView videoView) {
        // Acts only for the view bound to the focus listener and only after initPowerMonitor. A
        // denied request with no active views sends that view's own listener onPlayerStarted with
        // 0, the same signal a focus loss produces.
        if (mMusicAudioFocusListener != null && sApplication != null && mMusicAudioFocusListener.getHiVideoView() != null
                && mMusicAudioFocusListener.getHiVideoView() == videoView) {
            AudioManager am = (AudioManager) sApplication.getSystemService(Context.AUDIO_SERVICE);
            if (am != null) {
                int status = am.requestAudioFocus(mMusicAudioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                boolean result = status == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
                LogUtil.i(TAG, "-- checkAudioFocus: status = ", status);
                if (result) {
                    LogUtil.i(TAG, " gain focus true");
                } else {
                    LogUtil.i(TAG, " gain focus false");
                    // 检查其他Player是否已经停止
                    if (sVideoViewList.size() == 0) {
                        if (sPlayerChangedListenerMap != null && sPlayerChangedListenerMap.get(videoView) != null) {
                            sPlayerChangedListenerMap.get(videoView).onPlayerStarted(getKey(videoView), sVideoViewList.size());
                        }
                    }
                }
                LogUtil.i(TAG, "-- checkAudioFocus: result = ", result);
            }
        }
    }

    public static int getPlayerCount() {
        LogUtil.i(TAG, "getPlayerCount", sVideoViewList.size());
        return sVideoViewList.size();
    }

    /**
     * Turns system audio-focus changes into player callbacks for the bound view: gains report a
     * stop and losses report a start, so focus taken by other audio looks like another player
     * starting.
     */
    private static class MusicAudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
        private HIVideoView hiVideoView = null;

        public MusicAudioFocusListener() {

        }

        @Override
        public void onAudioFocusChange(int focusChange) {
            LogUtil.i(TAG, "-- onAudioFocusChange: focusChange = ", focusChange);
            if (hiVideoView != null) {
                switch (focusChange) {
                    case AudioManager.AUDIOFOCUS_GAIN:
                        /*
                        * AUDIOFOCUS_GAIN代表APP获得很长一段时间的AudioFocus
                        */
                    case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                        /*
                        * AUDIOFOCUS_GAIN_TRANSIENT 代表APP获得了AudioFocus一段时间，
                        * 但过一回儿会还给当前的Focus持有者
                        */
                    case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                        /*
                        * AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK代表APP获得了AudioFocus一段时间，
                        * 但过一回儿会还给当前的Focus持有者，这种情况下不需要完全停止Audio，
                        * 只需要降低它的音量就可以了
                        */
                    case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE:
                        // A gain is ignored while any view is in the list, so onPlayerStopped is
                        // reported only when nothing here is playing.
                        if (sVideoViewList.size() != 0 || sPlayerChangedListenerMap == null) {
                            return;
                        }
                        if (sPlayerChangedListenerMap.get(hiVideoView) != null) {
                            LogUtil.i(TAG, "onPlayerStopped ", hiVideoView, " --", sVideoViewList.size());
                            sPlayerChangedListenerMap.get(hiVideoView).onPlayerStopped(getKey(hiVideoView), sVideoViewList.size());
                        }
                        break;
                    case AudioManager.AUDIOFOCUS_LOSS:
                        /*
                        * 失去AudioFocus，并将会持续很长的时间
                        */
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                        /*
                        * 暂时失去AudioFocus，但是很快就会重新获得，在这种情况下应该暂停Audio的播放
                        */
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                        /*
                        *  暂时失去AudioFocus，但是可以继续播放，不过要在降低音量。
                        */
                        LogUtil.i(TAG, "onAudioFocusChange: LOSS", focusChange);
                        // Loss callbacks fire whatever the list size is; focus values not named in
                        // the cases do nothing.
                        if (sPlayerChangedListenerMap == null)
                            return;
                        if (sPlayerChangedListenerMap.get(hiVideoView) != null) {
                            sPlayerChangedListenerMap.get(hiVideoView).onPlayerStarted(getKey(hiVideoView), sVideoViewList.size());
                        }
                        break;
                }
            }

        }

        public void setHiVideoView(HIVideoView hiVideoView) {
            this.hiVideoView = hiVideoView;
        }

        public HIVideoView getHiVideoView() {
            return hiVideoView;
        }
    }

    /**
     * Returns the live tracking map, so changes made by the caller alter what
     * playerIsReleasedExcept sees.
     */
    public static LinkedHashMap<String, State> getPlayerStates() {
        return sPlayerState;
    }

    /**
     * Returns the live list, so changes made by the caller bypass the cap and callbacks kept by
     * start and stop.
     */
    public static List<HIVideoView> getHiVideoViews() {
        return sVideoViewList;
    }


}

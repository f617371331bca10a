package com.ju.video.play;
import android.media.AudioManager;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.ResultReceiver;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ju.api.context.IContextProvider;
import com.ju.lib.utils.log.LogUtil;
import com.ju.video.play.adpter.MultiPlayerProtection;
import com.ju.video.play.interfaces.IPlayerWrapper;
import com.ju.video.play.interfaces.ISmartPauseReceiveListener;
import com.ju.video.play.model.ErrorInfo;
import com.ju.video.play.model.MediaInfo;
import com.ju.video.play.model.PlayerInfo;
import com.ju.video.play.model.Stream;
import com.ju.video.play.model.StreamInfo;
import com.ju.video.play.model.TargetInfo;
import com.ju.video.stat.StatisticsManager;
import com.ju.video.stat.VODLogReportUtil;
import com.ju.video.util.Tools;

import java.lang.ref.WeakReference;

/**
 * 播放代理
 * 播放器的上层封装
 */
public class PlayerProxy implements IPlayerWrapper, ISmartPauseReceiveListener {

    private final FrameLayout mContainer;
    private final IContextProvider mContext;
    private final PlayerInfo mPlayerInfo = new PlayerInfo();
    private final TargetInfo mTargetInfo = new TargetInfo();
    private final StatisticsManager mStatistics;

    private final ADManager mADManager;
    // 播放内核
    private PlayerWrapper mPlayer;

    private final ProxyHandler mMainHandler;

    // 可以播放的码流。
    // 可能没有。
    private final StreamInfo mStreamInfo = new StreamInfo();

    private MediaSession mMediaSession;
    private boolean lackDefinitionReported = false;
    private TextView mDebugTextView;

    public int getAutoTestPosition() {
        // -1 means no player exists.
        if (mPlayer != null) {
            return mPlayer._getPosition();
        }
        return -1;
    }

    /**
     * 是否已经购买
     *
     * @param isBuy
     * @return
     */
    public boolean setIsBuy(boolean isBuy) {
        LogUtil.i("PlayerProxy2", " setIsBuy", "mTargetInfo", mTargetInfo, "mPlayer", mPlayer);
        // Returns false and changes nothing when there is no player or no target media. The
        // player-side media copy is updated only if it exists.
        if (mPlayer == null || mTargetInfo.media == null) {
            return false;
        }
        mTargetInfo.media.isBuy = isBuy;
        if (mPlayerInfo.media != null) {
            mPlayerInfo.media.isBuy = isBuy;
        }
        return mPlayer.setIsBuy(isBuy);
    }

    //客户端检查缺失清晰度，若缺失就上报一次
    public void checkDefinition(final String definition) {
        // Once a missing definition has been reported, every later call returns here, so at most
        // one report is sent per proxy.
        if (lackDefinitionReported) {
            LogUtil.d("PlayerProxy2", "lack definition already reported");
            return;
        }
        if (TextUtils.isEmpty(definition)) {
            LogUtil.d("PlayerProxy2", "checkDefinition is null");
            return;
        }
        switch (definition) {
            case "51":
            case "61":
            case "81":
            case "91":
                if (!containsDefinition(definition)) {
                    MediaInfo mediaInfo = new MediaInfo(mTargetInfo.media);
                    VODLogReportUtil.getInstance().reportDefinitionLack(mContext.getContext(), definition, mediaInfo);
                    lackDefinitionReported = true;
                }
                break;
            case "71":
                // "71" is judged by the presence of a Dolby Vision stream, not by matching the
                // definition string like the other codes.
                if (mStreamInfo.getDolbyVisionStream() == null) {
                    MediaInfo mediaInfo = new MediaInfo(mTargetInfo.media);
                    VODLogReportUtil.getInstance().reportDefinitionLack(mContext.getContext(), definition, mediaInfo);
                    lackDefinitionReported = true;
                }
                break;
            default:
                LogUtil.i("PlayerProxy2", "checkDefinition unknown definition, definition=", definition);
                break;
        }

    }

    private boolean containsDefinition(String definition) {
        // An empty stream list counts as missing, so the definition is reported. Null entries are
        // skipped.
        if (mStreamInfo.size() <= 0) {
            LogUtil.i("PlayerProxy2", "streamInfo is empty");
            return false;
        }
        for (Stream stream : mStreamInfo) {
            if (stream == null) {
                continue;
            }
            if (TextUtils.equals(stream.definition, definition)) {
                return true;
            }
        }
        return false;
    }

    private void setDebugMessage(final String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }

        if (mDebugTextView != null) {
            try {
                int lineCount = mDebugTextView.getLineCount();
                String allText = String.valueOf(mDebugTextView.getText());

                int maxLines = 15;
                if (lineCount > maxLines) {
                    String[] lines = allText.split("\n");
                    int totalLines = lines.length;

                    StringBuilder builder = new StringBuilder();
                    if (totalLines > maxLines) {
                        for (int i = totalLines - maxLines; i < totalLines; i++) {
                            builder.append(lines[i]).append("\n");
                        }
                        mDebugTextView.setText(builder.toString());
                    }
                }
                mDebugTextView.append(message + "\n");
                mDebugTextView.bringToFront();
            } catch (Throwable t) {
                // On any failure the debug view is left showing only the exception message.
                t.getMessage();
                mDebugTextView.setText(t.getMessage());
            }
        }
    }

    private void stateDebugShow(int state) {
        String str = "播放状态：" + Tools.getPlayerStateString(state);
        setDebugMessage(str);
    }

    private void streamDebugShow(Stream stream, String switchStart) {
        if (stream == null || TextUtils.isEmpty(switchStart)) {
            return;
        }

        StringBuilder sb = new StringBuilder(switchStart + stream.definition);
        // Values 1 and 3 both print HDR, and 4 prints EDR|SDR. Any other value adds no HDR tag.
        switch (stream.hdr) {
            case 0:
                sb.append("|SDR");
                break;
            case 1:
                sb.append("|HDR");
                break;
            case 2:
                sb.append("|HDR10");
                break;
            case 3:
                sb.append("|HDR");
                break;
            case 4:
                sb.append("|EDR").append("|SDR");
                break;
        }
        if (stream.dolby) {
            sb.append("|Dolby");
        }
        if (stream.isDolbyAudioAtmos()) {
            sb.append("|Atmos");
        }
        setDebugMessage(sb.toString());
    }


    public void setImageAdEnable(boolean flag) {
        LogUtil.i("PlayerProxy2", "setImageAdEnable = ", flag);
        if (mADManager != null) {
            mADManager.setImageAdEnable(flag);
        }
    }

    private void initMediaSession() {
        long startTimeMillis = SystemClock.elapsedRealtime();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                // If this throws, the error is only logged. When construction itself fails the
                // field stays null, and mediaSessionStateChange then does nothing.
                mMediaSession = new MediaSession(mContext.getContext(), "com.ju.unifiedSDK");
                mMediaSession.setCallback(new MediaSession.Callback() {
                    // This points at the same final PlayerInfo object as mPlayerInfo, so it always
                    // sees the current playback values.
                    PlayerInfo playerInfo = mPlayerInfo;

                    @Override
                    public void onCommand(String command, Bundle args, ResultReceiver cb) {
                        super.onCommand(command, args, cb);
                        LogUtil.i("PlayerProxy2", "onCommand ", command, " args=", args, " cb=", cb);
                    }

                    @Override
                    public void onPlay() {
                        LogUtil.i("PlayerProxy2", "onPlay");
                        // Media-session play and pause always pass isWidget false; only custom
                        // actions can pass true.
                        if (mPlayer != null && canGoPauseStart(playerInfo, true, false)) {
                            mPlayer.start();
                        }
                    }

                    @Override
                    public void onPause() {
                        LogUtil.i("PlayerProxy2", "onPause");
                        if (mPlayer != null && canGoPauseStart(playerInfo, true, false)) {
                            mPlayer.pause();
                        }
                    }

                    @Override
                    public void onCustomAction(String action, Bundle extras) {
                        handleCustomAction(action, extras);
                    }
                });
                mMediaSession.setActive(true);
                LogUtil.i("PlayerProxy2", " initMediaSession end ", mMediaSession, " token=",
                        mMediaSession.getSessionToken(), " time=",
                        (SystemClock.elapsedRealtime() - startTimeMillis));
            } catch (Throwable throwable) {
                LogUtil.e("PlayerProxy2", "init media session error ", throwable);
            }
        } else {
            LogUtil.d("PlayerProxy2", "Build.VERSION.SDK_INT is not support media session", Build.VERSION.SDK_INT);
        }
    }

    private void handleCustomAction(String action, Bundle extras) {
        PlayerInfo playerInfo = mPlayerInfo;
        boolean isWidget = false;
        LogUtil.i("PlayerProxy2", "onCommand ", action, " args=", extras);
        // Commands are acted on only when extras are non-empty and carry an "action" key. Any
        // value other than "play" or "pause", or any other action name, is logged and ignored.
        if (extras != null && !extras.isEmpty()
                && extras.containsKey("action")) {
            if (extras.containsKey("isWidget")) {
                isWidget = extras.getBoolean("isWidget");
                LogUtil.d("PlayerProxy2", "handleCustomAction isWidget ", isWidget);
            }
            if (TextUtils.equals("com.ju.unifiedsdk.PLAY_OR_PAUSE", action)
                    && TextUtils.equals(extras.getString("action"),
                    "play")) {
                if (mPlayer != null && canGoPauseStart(playerInfo, true, isWidget)) {
                    mPlayer.start();
                }
            } else if (TextUtils.equals("com.ju.unifiedsdk.PLAY_OR_PAUSE", action)
                    && TextUtils.equals(extras.getString("action"),
                    "pause")) {
                if (mPlayer != null && canGoPauseStart(playerInfo, true, isWidget)) {
                    mPlayer.pause();
                }
            }
        }
    }

    private void mediaSessionStateChange(int state) {
        if (mMediaSession == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final PlaybackState.Builder builder = new PlaybackState.Builder()
                    .setActions(
                            PlaybackState.ACTION_PLAY_PAUSE
                                    | PlaybackState.ACTION_PLAY);
            switch (state) {
                // Only states -1, 1, 5 and 6 call setState. Any other state publishes whatever the
                // builder holds by default, with unknown position and speed 1.
                case -1:
                    builder.setState(PlaybackState.STATE_ERROR, PlaybackState.PLAYBACK_POSITION_UNKNOWN, 1);
                    break;
                case 1:
                    builder.setState(PlaybackState.STATE_STOPPED, PlaybackState.PLAYBACK_POSITION_UNKNOWN, 1);
                    break;
                case 5:
                    builder.setState(PlaybackState.STATE_PLAYING, PlaybackState.PLAYBACK_POSITION_UNKNOWN, 1);
                    break;
                case 6:
                    builder.setState(PlaybackState.STATE_PAUSED, PlaybackState.PLAYBACK_POSITION_UNKNOWN, 1);
                    break;
                default:
                    break;
            }
            PlaybackState playbackState = builder.build();
            mMediaSession.setPlaybackState(playbackState);
            LogUtil.i("PlayerProxy2", "mediaSessionStateChange update state ", state);
        } else {
            LogUtil.d("PlayerProxy2", "mediaSessionStateChange SDK not support");
        }

    }

    /**
     * 公共的音频焦点监听器
     */
    public interface OnUniAudioFocusChangeListener extends AudioManager.OnAudioFocusChangeListener {

        /**
         * Redeclared from the platform listener so both overloads sit side by side; the second
         * adds the ad-or-crosspoint flag that reaches volume handling as saveTarget.
         */
        void onAudioFocusChange(int focusChange);

        /**
         * 音频焦点变化回调
         *
         * @param focusChange     焦点变化值
         * @param isAdOrCrospoint 随焦点变化一起传给音量处理的标记
         */
        void onAudioFocusChange(int focusChange, boolean isAdOrCrospoint);

    }


    //音频焦点监听器
    private static class ProxyAudioFocusListener implements OnUniAudioFocusChangeListener {

        /**
         * Held weakly so a registered focus listener does not keep the proxy alive; once it is
         * collected, callbacks are ignored.
         */
        private WeakReference<PlayerProxy> ref;

        public ProxyAudioFocusListener(final PlayerProxy proxy) {
            ref = new WeakReference<>(proxy);
        }

        @Override
        public void onAudioFocusChange(int focusChange) {
            LogUtil.i("PlayerProxy2", "-- onAudioFocusChange: focusChange = ", focusChange);
            PlayerProxy proxy = ref.get();
            if (proxy == null) {
                LogUtil.e("PlayerProxy2", "reference is null, do nothing.");
                return;
            }
            // Anything other than the three loss codes, including every gain variant, turns volume
            // on. The work is posted to the main-thread handler rather than done on the callback
            // thread.
            if (focusChange != AudioManager.AUDIOFOCUS_LOSS
                    && focusChange != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT
                    && focusChange != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                proxy.mMainHandler.volume(true);
            } else {
                proxy.mMainHandler.volume(false);
            }
        }

        @Override
        public void onAudioFocusChange(int focusChange, boolean isAdOrCrospoint) {
            LogUtil.i("PlayerProxy2", "-- onAudioFocusChange2: focusChange = ", focusChange, " saveTarget:", isAdOrCrospoint);
            PlayerProxy proxy = ref.get();
            if (proxy == null) {
                LogUtil.e("PlayerProxy2", "reference is null, do nothing.");
                return;
            }
            if (focusChange != AudioManager.AUDIOFOCUS_LOSS
                    && focusChange != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT
                    && focusChange != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                proxy.mMainHandler.volume(true, isAdOrCrospoint);
            } else {
                proxy.mMainHandler.volume(false, isAdOrCrospoint);
            }
        }
    }

    static class ProxyHandler extends Handler {
        static final int MSG_BEGIN = 0;
        static final int MSG_RETRY = 1;
        static final int MSG_START = 2;
        static final int MSG_PREPARE = 3;
        static final int MSG_STOP = 4;
        static final int MSG_VOLUME = 5;
        static final int MSG_FIRST_FRAME = 6;
        static final int MSG_END = 7;
        static final int MSG_NETWORK_ERROR =8;

        static final int MSG_WAIT_HEADER = 9;

        private WeakReference<PlayerProxy> ref;

        public ProxyHandler(final PlayerProxy proxy) {
            // Bound to the main looper, so every action it dispatches runs on the UI thread
            // whatever thread scheduled it.
            super(Looper.getMainLooper());
            ref = new WeakReference<>(proxy);
        }

        void clear() {
            LogUtil.i("PlayerProxy2", "clear all delayed tasks.");
            removeCallbacksAndMessages(null);
        }

        void clear(int msgIgnored) {
            if (!hasMessages(msgIgnored)) {
                clear();
                return;
            }

            LogUtil.i("PlayerProxy2", "clear all delayed tasks but msgIgnored ", getWhatString(msgIgnored));
            // Only codes from MSG_BEGIN up to but not including MSG_END are removed here, so a
            // pending MSG_NETWORK_ERROR or MSG_WAIT_HEADER survives this path, while the plain
            // clear() above drops them too.
            for (int i = MSG_BEGIN; i < MSG_END; i++) {
                if (i == msgIgnored) continue;

                removeMessages(i);
            }
        }

        void retry() {
            // retry, networkError, start, prepare and stop each drop every pending message first,
            // so only the most recently scheduled action runs, and any queued volume or
            // first-frame message is lost with it.
            clear();
            sendEmptyMessage(MSG_RETRY);
        }

        void retry(int delayTimeMillis) {
            clear();
            sendEmptyMessageDelayed(MSG_RETRY, delayTimeMillis);
        }

        void networkError() {
            clear();
            sendEmptyMessage(MSG_NETWORK_ERROR);
        }

        void start(int delayTimeMillis) {
            clear();
            sendEmptyMessageDelayed(MSG_START, delayTimeMillis);
        }

        void prepare(final MediaInfo mediaInfo, int delayTimeMillis) {
            clear();
            sendMessageDelayed(obtainMessage(MSG_PREPARE, mediaInfo), delayTimeMillis);
        }

        void stop(int delayTimeMillis) {
            clear();
            sendMessageDelayed(obtainMessage(MSG_STOP), delayTimeMillis);
        }

        void volume(boolean flag) {
            // The single-argument version never sets arg2, so it stays 0 and reaches changeVolume
            // as saveTarget false.
            removeCallbacksAndMessages(MSG_VOLUME);
            sendMessage(obtainMessage(MSG_VOLUME, flag));
        }

        void volume(boolean flag, boolean saveTarget) {
            removeCallbacksAndMessages(MSG_VOLUME);
            Message msg = obtainMessage(MSG_VOLUME, flag);
            msg.arg2 = saveTarget ? 1 : 0;
            sendMessage(msg);
        }

        void firstFrameStart(boolean start, int delayTimeMillis) {
            // This one does not clear the queue, so first-frame notices stack up with whatever is
            // already pending.
            sendMessageDelayed(obtainMessage(MSG_FIRST_FRAME, start), delayTimeMillis);
        }

        @Override
        public void handleMessage(Message msg) {
            LogUtil.i("PlayerProxy2", "handleMessage = ", getWhatString(msg.what));
            PlayerProxy proxy = ref.get();
            if (proxy == null) {
                LogUtil.e("PlayerProxy2", "reference is null, do nothing.");
                return;
            }
            switch (msg.what) {
                case MSG_RETRY:
                    proxy.retry();
                    break;
                case MSG_START:
                    proxy.start();
                    break;
                case MSG_PREPARE:
                    proxy.prepare((MediaInfo) msg.obj);
                    break;
                case MSG_STOP:
                    proxy.stop();
                    //多场景播放保护
                    MultiPlayerProtection.stop(proxy.mContainer);
                    break;
                case MSG_VOLUME:
                    // The flag travels boxed in obj, and arg2 == 1 carries saveTarget.
                    proxy.changeVolume((boolean) msg.obj, msg.arg2 == 1);
                    break;
                case MSG_FIRST_FRAME:
                    proxy.notifyFirstFrameStart((boolean) msg.obj);
                    break;
                case MSG_NETWORK_ERROR:
                    LogUtil.d("PlayerProxy2", "MSG_NETWORK_ERROR, send error state");
                    if (proxy.mPlayer != null) {
                        // An error state is sent only while a player exists; otherwise the message
                        // is dropped silently.
                        ErrorInfo error = new ErrorInfo(proxy.mPlayer.getLicense(), -9,
                                -9, 30000, "无法链接互联网，请检查网络后重试。");
                        proxy.onStateChanged(-1, error);
                        proxy.mStatistics.onError(proxy.mPlayerInfo.position);
                    }
                    break;

                case MSG_WAIT_HEADER:
                    LogUtil.d("PlayerProxy2", "MSG_WAIT_HEADER, play posit");
                    proxy._onHeaderTimeout();
                    break;

                default:
                    LogUtil.e("PlayerProxy2", "handleMessage, default msg do nothing");
                    break;
            }
        }

        private String getWhatString(int what) {
            // MSG_WAIT_HEADER, MSG_BEGIN and MSG_END are not listed and log as MSG_UNKNOWN.
            switch (what) {
                case MSG_RETRY:
                    return "MSG_RETRY";
                case MSG_START:
                    return "MSG_START";
                case MSG_PREPARE:
                    return "MSG_PREPARE";
                case MSG_STOP:
                    return "MSG_STOP";
                case MSG_FIRST_FRAME:
                    return "MSG_FIRST_FRAME";
                case MSG_NETWORK_ERROR:
                    return "MSG_NETWORK_ERROR";
                case MSG_VOLUME:
                    return "MSG_VOLUME";
                default:
                    return "MSG_UNKNOWN";
            }
        }
    }
}

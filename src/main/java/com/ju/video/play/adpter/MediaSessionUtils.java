/*
 * Keeps two static Android MediaSessions, one for a main player and one for a secondary player,
 * and copies each player's title, license, state and position into them so outside controllers can
 * see and drive playback. initMediaSession must run first; until then both session fields are
 * null, getMediaSession can only return null, and the update methods just log. setMedia,
 * onStateChanged and onPositionChanged each choose a session through getMediaSession, which asks
 * MultiPlayerProtection whether the player is tracked as a slave. setMedia also records which
 * wrapper owns each session in playerWrapperMap, so session callbacks for play, pause and the
 * mute/origin custom actions reach that wrapper until removePlayer drops it.
 */
package com.ju.video.play.adpter;

import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadata;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Build;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.video.play.PlayerWrapper;
import com.ju.video.play.model.ErrorInfo;
import com.ju.video.play.model.MediaInfo;
import com.ju.video.util.CommonTools;
import com.ju.video.util.Tools;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Static-only helper: the sessions, the owner map, the token map and the target volumes are
 * class-level and shared by every caller.
 */
public class MediaSessionUtils {
    private static final String TAG = MediaSessionUtils.class.getSimpleName();
    /**
     * Tags name the sessions when they are created and also key mediaSessionTokenMap, so
     * getSessionTokenWithTag takes these same strings.
     */
    public static final String PLAYER_SESSION_TAG_MAIN = "com.ju.unifiedSDK-main";
    /**
     * Keys into playerWrapperMap, one for each session's owning wrapper.
     */
    public static final String PLAYER_WRAPPER_MAIN = "main";
    public static final String PLAYER_WRAPPER_SECOND = "second";
    public static final String PLAYER_SESSION_TAG_SECOND = "com.ju.unifiedSDK-second";
    /**
     * Holds at most two entries, "main" and "second". setMedia fills them, the session callbacks
     * read them at call time, and removePlayer clears them.
     */
    private static final Map<String, PlayerWrapper> playerWrapperMap = new LinkedHashMap<>();
    /**
     * Custom action names that saveCustomAction and doCustomAction match exactly; any other action
     * string is ignored by both.
     */
    private static final String JUPLAYER_MEDIA_ACTION_VOLUME_MUTE = "com.ju.unifiedsdk_mute";
    private static final String JUPLAYER_MEDIA_ACTION_VOLUME_ORIGIN = "com.ju.unifiedsdk_voice";
    /**
     * Sent after the sessions are created so other components know the tokens can now be fetched
     * with getSessionTokenWithTag.
     */
    public static final String ACTION_UNIFIED_MEDIA_SESSION_CREATE ="com.ju.unifiedsdk.MEDIA_SESSION_CREATE";

    /**
     * Session tokens keyed by session tag, filled when each session is created.
     */
    private static Map<String, MediaSession.Token> mediaSessionTokenMap = new LinkedHashMap<>();
    /**
     * Last volume asked for through a custom action on the matching session: 0 after mute, 1 after
     * origin. setMedia logs it but does not apply it.
     */
    private static float mainTargetVolume = 1.0f;
    private static float secondTargetVolume = 1.0f;
    /**
     * Both session fields stay null until initMediaSession creates them. Callers compare sessions
     * to them by reference to tell which slot a session is.
     */
    private static MediaSession mMediaSessionMain;
    private static MediaSession mMediaSessionSecond;

    /**
     * Publishes the media's title as DISPLAY_TITLE and its license as DISPLAY_DESCRIPTION on the
     * player's session, and makes the player that session's owner for callbacks.
     */
    public static void setMedia(PlayerWrapper player, MediaInfo media) {
        String title = media.title;
        String subtitle = media.license;
        LogUtil.i(TAG, "setMedia: ", media.title, " license:", media.license,
                " wrapper:", player);
        // Only players whose license passes Tools.isKtvLicense take part in media sessions; all
        // others return here before any map or session change.
        if(Tools.isKtvLicense(player.getLicense()) == false){
            LogUtil.i(TAG, "setMedia: ", player.getLicense(), "not support MediaSession");
            return;
        }
        if (supportMediaSession() == false) {
            LogUtil.i(TAG, "setMedia: ", "not support MediaSession");
            return;
        }
        // Records the owner before publishing metadata. A later setMedia from another wrapper that
        // maps to the same session replaces the earlier owner.
        MediaSession mediaSession = getMediaSession(player);
        if (mediaSession == mMediaSessionMain) {
            playerWrapperMap.put(PLAYER_WRAPPER_MAIN, player);
            LogUtil.i(TAG, " setMedia mainTargetVolume>", mainTargetVolume);
        } else if (mediaSession == mMediaSessionSecond) {
            playerWrapperMap.put(PLAYER_WRAPPER_SECOND, player);
            LogUtil.i(TAG, " setMedia secondTargetVolume>", secondTargetVolume);
        } else {
            LogUtil.i(TAG, "setMedia mediaSession is null >>", player);
        }
        LogUtil.i(TAG, "setMedia cur:>>playerWrapperMap:", playerWrapperMap);

        // A fresh builder replaces the whole metadata, so a duration stored earlier by
        // onPositionChanged is dropped. The next position tick with durationMs > 0 adds it back.
        if (mediaSession != null && mediaSession.isActive()) {
            MediaMetadata.Builder metadataBuilder = new MediaMetadata.Builder();
            metadataBuilder.putString(MediaMetadata.METADATA_KEY_DISPLAY_TITLE, title);
            metadataBuilder.putString(MediaMetadata.METADATA_KEY_DISPLAY_DESCRIPTION, subtitle);
            mediaSession.setMetadata(metadataBuilder.build());
        } else {
            LogUtil.i(TAG, "setMedia: ", "mediaSession is null or not active: ", title, " ", subtitle);
        }
    }

    /**
     * Moves the session's playback state code to match the player's new state. The position is set
     * to -1 (unknown), and the error info is only logged.
     */
    public static void onStateChanged(PlayerWrapper player, int newState,
            ErrorInfo errorInfo) {
        LogUtil.d(TAG, "onStateChanged state: ", Tools.getPlayerStateString(newState));
        if(Tools.isKtvLicense(player.getLicense()) == false){
            LogUtil.d(TAG, "onStateChanged: ", player.getLicense(), "not support MediaSession");
            return;
        }
        if (supportMediaSession() == false) {
            LogUtil.i(TAG, "onStateChanged: ", "not support MediaSession");
            return;
        }
        MediaSession mediaSession = getMediaSession(player);
        if (mediaSession != null && mediaSession.isActive()) {
            // Builds on the current state rather than a new one, so the play and pause actions set
            // when the session was created are kept.
            PlaybackState state = mediaSession.getController().getPlaybackState();
            PlaybackState.Builder stateBuilder = null;
            if (state == null) {
                stateBuilder = new PlaybackState.Builder();
            } else {
                stateBuilder = new PlaybackState.Builder(state);
            }

            // map player state codes to session playback states
            switch (newState) {
                // Codes 1 and 7 both become STOPPED. Any code not listed here, for example 3,
                // falls to the default and becomes STATE_NONE.
                case 6:
                    stateBuilder.setState(
                            PlaybackState.STATE_PAUSED,
                            /*position*/-1,
                            /*playback speed*/1);
                    break;
                case 7:
                    stateBuilder.setState(
                            PlaybackState.STATE_STOPPED,
                            /*position*/-1,
                            /*playback speed*/1);
                    break;
                case 5:
                    stateBuilder.setState(
                            PlaybackState.STATE_PLAYING,
                            /*position*/-1,
                            /*playback speed*/1);
                    break;
                case 1:
                    stateBuilder.setState(
                            PlaybackState.STATE_STOPPED,
                            /*position*/-1,
                            /*playback speed*/1);
                    break;
                case -1:
                    stateBuilder.setState(
                            PlaybackState.STATE_ERROR,
                            /*position*/-1,
                            /*playback speed*/1);
                    break;
                default:
                    stateBuilder.setState(
                            PlaybackState.STATE_NONE,
                            /*position*/-1,
                            /*playback speed*/1);
                    break;
            }
            LogUtil.i(TAG, ">> mediaSession.setPlaybackState:", stateBuilder.build().getState());
            // The builder is built once for the log line and again here; both builds carry the
            // same values.
            mediaSession.setPlaybackState(stateBuilder.build());
        } else {
            LogUtil.i(TAG, "onStateChanged: ", "mediaSession is null or not active: ", newState,
                    " ", errorInfo);
        }
    }

    /**
     * Sets the session's position from the player and fills in the duration once, keeping whatever
     * state code the session already has.
     */
    public static void onPositionChanged(PlayerWrapper player, int currentPositionMs,
            int durationMs) {
        if(Tools.isKtvLicense(player.getLicense()) == false){
            LogUtil.i(TAG, "onPositionChanged: ", player.getLicense(), "not support MediaSession");
            return;
        }
        if (supportMediaSession() == false) {
            LogUtil.i(TAG, "onPositionChanged: ", "not support MediaSession");
            return;
        }
        MediaSession mediaSession = getMediaSession(player);
        if (mediaSession != null && mediaSession.isActive()) {
            PlaybackState state = mediaSession.getController().getPlaybackState();
            MediaMetadata meta = mediaSession.getController().getMetadata();
            MediaMetadata.Builder metaBuilder = new MediaMetadata.Builder();
            // A session without metadata gives 0, and metadata without a duration key also reads
            // as 0, so both count as "no duration yet".
            long dLong = meta != null ? meta.getLong(MediaMetadata.METADATA_KEY_DURATION) : 0;
            LogUtil.i(TAG, "onPositionChanged>> dLong>> ", dLong);
            // Duration is written only once. For example, stored duration 0 and durationMs 180000
            // rewrite the metadata with title, description and 180000. On the next tick dLong is
            // 180000, so this block is skipped.
            if (meta != null && durationMs > 0 && dLong <= 0) {
                String title = meta.getString(MediaMetadata.METADATA_KEY_DISPLAY_TITLE);
                String subtitle = meta.getString(MediaMetadata.METADATA_KEY_DISPLAY_DESCRIPTION);
                // Only title and description are copied into the new builder; any other metadata
                // key is dropped.
                metaBuilder.putString(MediaMetadata.METADATA_KEY_DISPLAY_TITLE, title);
                metaBuilder.putString(MediaMetadata.METADATA_KEY_DISPLAY_DESCRIPTION, subtitle);
                metaBuilder.putLong(MediaMetadata.METADATA_KEY_DURATION, durationMs);
                mediaSession.setMetadata(metaBuilder.build());
                LogUtil.i(TAG, "mediaSession.setMetadata>metaBuilder.build>> ",
                        metaBuilder.build());
            }
            // Without an earlier state there is no state code to keep, so the position is not
            // published.
            if (state == null) {
                LogUtil.e(TAG, "oldState is null do not update position");
                return;
            }
            PlaybackState.Builder stateBuilder = new PlaybackState.Builder(state);
            long positionMs = currentPositionMs;
            float speed = 1;
            int playerState = state.getState();
            LogUtil.d(TAG, " onPositionChanged pos>:",
                    positionMs, " duration:",
                    durationMs, " speed:",
                    speed, state);
            // Keeps the old state code and sets the new position at a fixed speed of 1. setState
            // also stamps the current elapsed-realtime update time, which controllers use to
            // extrapolate the position.
            stateBuilder.setState(playerState, positionMs, speed);
            mediaSession.setPlaybackState(stateBuilder.build());
        } else {
            LogUtil.d(TAG, "onPositionChanged: ", "mediaSession is null or not active: ",
                    currentPositionMs, "/", durationMs);
        }
    }

    /**
     * android.media.session exists from API 21 (Lollipop), so every session path checks this
     * first.
     */
    public static boolean supportMediaSession(){
        return Build.VERSION.SDK_INT >=Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * The player's toString() is the lookup key, so it must match the key MultiPlayerProtection
     * stores. A tracked slave gets the second session and any other tracked player gets the main
     * one. An untracked player, or a call before init, gives null.
     */
    public static MediaSession getMediaSession(PlayerWrapper player) {
        LinkedHashMap<String, MultiPlayerProtection.State> playerStates = MultiPlayerProtection.getPlayerStates();
        MediaSession mediaSession = null;
        String key = getKey(player);
        MultiPlayerProtection.State s = playerStates.get(key);
        LogUtil.i(TAG, " getMediaSession:", key, " state:", s, " list:", playerStates);
        if (s == null) {
            LogUtil.i(TAG, "no tracked player state: ", player, "sddf");
        } else {
            mediaSession = s.isSlave() ? mMediaSessionSecond : mMediaSessionMain;
        }
        return mediaSession;
    }

    /**
     * Returns early only when both sessions exist. Otherwise each init helper skips a session that
     * is already set, and the broadcast is sent again on every call that gets past this check.
     */
    public static void initMediaSession(Context context){
        LogUtil.i(TAG, "initMediaSession>> Build.VERSION:", Build.VERSION.SDK_INT);
        if (isMediaSessionMainInit() && isMediaSessionSecondInit()) {
            LogUtil.i(TAG, "initMediaSession>media session is inited", "", "");
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            initMainPlayerSession(context);
            initSecondPlayerSession(context);
            sendMediaSessionInitBroadcast(context);
        } else {
            LogUtil.i(TAG, "initMediaSession>Build.VERSION.SDK_INT is not support media session",
                    Build.VERSION.SDK_INT);
        }
    }

    private static boolean isMediaSessionMainInit() {
        return mMediaSessionMain != null;
    }

    private static boolean isMediaSessionSecondInit() {
        return mMediaSessionSecond != null;
    }

    /**
     * Creates, registers and activates the secondary session. Its callbacks look up the owner
     * wrapper on each event, so a change of owner takes effect without a new callback.
     */
    private static void initSecondPlayerSession(Context context){
        if (isMediaSessionSecondInit()) {
            LogUtil.i(TAG, "initSecondPlayerSession>media session is init",
                    mMediaSessionSecond);
            return;
        }
        mMediaSessionSecond = new MediaSession(context, PLAYER_SESSION_TAG_SECOND);
        mediaSessionTokenMap.put(PLAYER_SESSION_TAG_SECOND, mMediaSessionSecond.getSessionToken());
        mMediaSessionSecond.setCallback(new MediaSession.Callback() {
            @Override
            public void onCommand(String command, Bundle args, ResultReceiver cb) {
                super.onCommand(command, args, cb);
                LogUtil.i(TAG, "mMediaSessionSecond>onCommand ", command, " args=", args, " cb=", cb);
            }

            @Override
            public void onPlay() {
                // Unlike the main session's onPlay, this only starts the player and leaves its
                // volume as it is.
                PlayerWrapper secondPlayer = getSecondPlayer();
                LogUtil.i(TAG, "mMediaSessionSecond>onPlay ", secondPlayer);
                if (secondPlayer != null) {
                    secondPlayer.start();
                }
            }

            @Override
            public void onPause() {
                PlayerWrapper secondPlayer = getSecondPlayer();
                LogUtil.i(TAG, "mMediaSessionSecond>onPause ", secondPlayer);
                if (secondPlayer != null) {
                    secondPlayer.pause();
                }
            }

            @Override
            public void onCustomAction(String action, Bundle extras) {
                PlayerWrapper secondPlayer = getSecondPlayer();
                LogUtil.i(TAG, "mMediaSessionSecond>onCustomAction ", action, " extras=",
                        extras, " secondPlayer:", secondPlayer);
                LogUtil.i(TAG, "mMediaSessionMain>onCustomAction ", action, " extras=",
                        extras, " secondPlayer:", secondPlayer);
                // The target volume is saved even when no owner wrapper is registered yet; the
                // volume change itself needs an owner.
                saveCustomAction(action,extras,mMediaSessionSecond);
                if (secondPlayer != null) {
                    doCustomAction(action, extras, secondPlayer);
                }
            }
        });
        // Activation is required: setMedia, onStateChanged and onPositionChanged all skip a
        // session that is not active.
        mMediaSessionSecond.setActive(true);
        PlaybackState.Builder stateBuilder = new PlaybackState.Builder();
        // Only play and pause are advertised. onStateChanged and onPositionChanged copy this state
        // forward, so the actions stay set.
        long actions = PlaybackState.ACTION_PLAY
                | PlaybackState.ACTION_PAUSE;
        stateBuilder.setActions(actions);
        stateBuilder.setState(PlaybackState.STATE_NONE, -1/*PLAYBACK_POSITION_UNKNOWN*/,
                1/*speed*/);
        mMediaSessionSecond.setPlaybackState(stateBuilder.build());
        LogUtil.i(TAG, " mMediaSessionSecond end ", mMediaSessionSecond,
                " token=", mMediaSessionSecond.getSessionToken());
    }

    /**
     * Stores 0 for mute or 1 for origin as the target volume of the session that got the action,
     * matched by reference; other actions return without change.
     */
    private static void saveCustomAction(String action, Bundle extras,MediaSession session) {
        boolean isMute = TextUtils.equals(JUPLAYER_MEDIA_ACTION_VOLUME_MUTE, action);
        boolean isOrigin = TextUtils.equals(JUPLAYER_MEDIA_ACTION_VOLUME_ORIGIN, action);
        if(!isMute && !isOrigin){
            return;
        }
        // One of the two branches below always runs, since at least one flag is true here, so this
        // 0 is always replaced.
        float volume = 0;
        if(isMute){
            volume = 0;
        }else if(isOrigin){
            volume = 1;
        }
        if(session==mMediaSessionMain){
            mainTargetVolume = volume;
        }else if(session==mMediaSessionSecond){
            secondTargetVolume = volume;
        }else {
            LogUtil.e(TAG," saveCustomAction: invalid mediaSession");
        }
        LogUtil.i(TAG, " saveCustomAction mainTargetVolume:", mainTargetVolume,
                " secondTargetVolume:", secondTargetVolume);
    }

    /**
     * Creates, registers and activates the main session in the same order as the secondary one,
     * with its callbacks routed to the "main" wrapper.
     */
    private static void initMainPlayerSession(Context context){
        if (isMediaSessionMainInit()) {
            LogUtil.i(TAG, "initMainPlayerSession>media session is init",
                    mMediaSessionMain);
            return;
        }
        mMediaSessionMain = new MediaSession(context, PLAYER_SESSION_TAG_MAIN);
        mediaSessionTokenMap.put(PLAYER_SESSION_TAG_MAIN, mMediaSessionMain.getSessionToken());
        mMediaSessionMain.setCallback(new MediaSession.Callback() {
            @Override
            public void onCommand(String command, Bundle args, ResultReceiver cb) {
                super.onCommand(command, args, cb);
                LogUtil.i(TAG, "mMediaSessionMain>onCommand ", command, " args=", args, " cb=", cb);
            }

            @Override
            public void onPlay() {
                PlayerWrapper mainPlayer = getMainPlayer();
                LogUtil.i(TAG, "mMediaSessionMain>onPlay ", mainPlayer);
                if (mainPlayer != null) {
                    mainPlayer.start();
                    // Starting from the session also restores full volume, so a mute sent earlier
                    // through a custom action is undone on play.
                    mainPlayer.setVolume(1);
                }
            }

            @Override
            public void onPause() {
                PlayerWrapper mainPlayer = getMainPlayer();
                LogUtil.i(TAG, "mMediaSessionMain>onPause ", mainPlayer);
                if (mainPlayer != null) {
                    mainPlayer.pause();
                }
            }

            @Override
            public void onCustomAction(String action, Bundle extras) {
                PlayerWrapper mainPlayer = getMainPlayer();
                LogUtil.i(TAG, "mMediaSessionMain>onCustomAction ", action, " extras=",
                        extras, " mainPlayer:", mainPlayer);
                saveCustomAction(action,extras,mMediaSessionMain);
                if (mainPlayer != null) {
                    doCustomAction(action, extras, mainPlayer);
                }
            }
        });
        mMediaSessionMain.setActive(true);
        PlaybackState.Builder stateBuilder = new PlaybackState.Builder();
        long actions =
                PlaybackState.ACTION_PLAY
                | PlaybackState.ACTION_PAUSE;
        stateBuilder.setActions(actions);
        stateBuilder.setState(PlaybackState.STATE_NONE, -1/*PLAYBACK_POSITION_UNKNOWN*/, 1/*speed*/);
        mMediaSessionMain.setPlaybackState(stateBuilder.build());
        LogUtil.i(TAG, " mMediaSessionMain end ", mMediaSessionMain,
                " token=", mMediaSessionMain.getSessionToken());
    }

    /**
     * Applies mute (volume 0) or origin (volume 1) right away to the given wrapper; any other
     * action leaves the player unchanged.
     */
    private static void doCustomAction(String action, Bundle extras, PlayerWrapper playerWrapper) {
        LogUtil.i(TAG, " doCustomAction:", action, " extras:", extras, " playerWrapper:", playerWrapper);
        if(playerWrapper == null){
            return;
        }
        boolean isMute = TextUtils.equals(JUPLAYER_MEDIA_ACTION_VOLUME_MUTE, action);
        boolean isOrigin = TextUtils.equals(JUPLAYER_MEDIA_ACTION_VOLUME_ORIGIN, action);
        if(isMute){
            playerWrapper.setVolume(0);
        }else if(isOrigin){
            playerWrapper.setVolume(1);
        }
    }

    /**
     * A null player gives the literal key "null" rather than throwing.
     */
    private static final String getKey(Object player) {
        return player == null ? "null" : player.toString();
    }

    private static PlayerWrapper getMainPlayer() {
        return playerWrapperMap.get(PLAYER_WRAPPER_MAIN);
    }

    private static PlayerWrapper getSecondPlayer() {
        return playerWrapperMap.get(PLAYER_WRAPPER_SECOND);
    }

    /**
     * A null context skips the broadcast and only logs.
     */
    private static void sendMediaSessionInitBroadcast(Context context){
        LogUtil.i(TAG, "sendMediaSessionInitBroadcast:", context);
        if(context!=null){
            Intent intent = new Intent(MediaSessionUtils.ACTION_UNIFIED_MEDIA_SESSION_CREATE);
            CommonTools.sendBroadcast(context,intent);
        }
    }

    /**
     * An empty or null tag, or a tag with no stored token, gives null. Tokens exist only after the
     * matching session was created.
     */
    public static MediaSession.Token getSessionTokenWithTag(String tag){
        if(TextUtils.isEmpty(tag)){
            LogUtil.e(TAG, "getSessionTokenWithTag>tag is empty");
            return null;
        }
        return mediaSessionTokenMap.get(tag);
    }

    /**
     * Clears only the slot that holds this exact wrapper instance, compared by reference. Target
     * volumes and the sessions stay as they are, so a later setMedia can register a new owner.
     */
    public static void removePlayer(PlayerWrapper player){
        if(player!=null && playerWrapperMap.size()!=0){
            if(getMainPlayer() == player){
                playerWrapperMap.remove(PLAYER_WRAPPER_MAIN);
                LogUtil.i(TAG, "removePlayer>", player," is main player");
            }else if(getSecondPlayer() == player){
                playerWrapperMap.remove(PLAYER_WRAPPER_SECOND);
                LogUtil.i(TAG, "removePlayer>", player," is second player");
            }else{
                LogUtil.i(TAG, "removePlayer>", player," is not in map");
            }
        }else {
            LogUtil.i(TAG, "removePlayer> player is null ", playerWrapperMap.size());
        }
    }
}

/*
 * Adapts ExoPlayer's SimpleExoPlayer to the AbstractMediaPlayer interface, turning a list of URIs
 * into an ExoPlayer playlist and ExoPlayer callbacks into the notifyOn* events of the base class.
 * Callers queue data sources, then call prepareAsync, which builds the player, loads the queued
 * items and starts playback as soon as it is ready. A group of per-item flags (needNotifyPrepared,
 * needNotifyRenderingStart, isPrepareing, mAlreadyRendered) is cleared on every item change and
 * consumed by the state, format and first-frame callbacks, so each item reports prepared and
 * rendering start at most once. mResetingLock keeps most player calls from running while reset
 * releases the player, and a Handler-posted runnable polls the buffered percentage while
 * buffering.
 */
package tv.danmaku.his.media.player;

import android.app.Activity;
import android.content.Context;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.danmaku.his.media.player.misc.IjkTrackInfo;

/**
 * Registers itself as both the player event listener and the analytics listener, so all callbacks
 * below come from the single mInternalPlayer built in prepareAsync.
 */
public class IjkExoMediaPlayer extends AbstractMediaPlayer
            implements Player.EventListener,
                       AnalyticsListener {

    private static final String TAG = "IjkExoMediaPlayer";

    private Context mAppContext;
    private int lastReportedPlaybackState;
    private boolean lastReportedPlayWhenReady;

    /**
     * Stays null until prepareAsync and is set back to null by reset; most public methods return
     * early or return a neutral value when it is null.
     */
    private SimpleExoPlayer  mInternalPlayer = null;
    private MediaSource mMediaSource = null;
    /**
     * Created with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that runs the constructor or initContext, and that thread must have a Looper; the buffering
     * poll runs on it.
     */
    public Handler handler;

    private Runnable callback;
    private int mVideoWidth = 0;
    private int mVideoHeight = 0;
    private Surface mSurface;
    private String mDataSource;
    /**
     * Items queued before prepareAsync are handed to the player all at once there; items added
     * afterwards are also pushed to the live player directly.
     */
    private List<MediaItem> mMediaItems = new ArrayList<>();
    private DefaultTrackSelector mTrackSelector;
    private Map<String, String> mHeaders = new HashMap<>();
    /**
     * Stays true from an item change until the first READY state, and onPlaybackStateChanged sends
     * the prepared notification only inside that window.
     */
    private boolean isPrepareing = true;
    private boolean isBuffering = false;
    private boolean isLooping = false;
    /**
     * Counts the items added through setDataSource, not the position being played; it is the upper
     * bound checked by switchToPlaylistIndex and replacePlaylistIndex.
     */
    private int mPlaylistIndex = 0;
    /**
     * Both flags are set again on every item change; onRenderedFirstFrame,
     * onDownstreamFormatChanged, onPlaybackStateChanged and start clear them once their
     * notification is sent, which keeps each notification to one per item.
     */
    private boolean needNotifyRenderingStart = true;
    private boolean needNotifyPrepared = true;

    /**
     * Set only by seekTo, so onPositionDiscontinuity reports seek completion only for seeks that
     * were requested through seekTo.
     */
    private boolean mIsSeeking = false;
    private boolean mIsPausing = false;
    /**
     * Set when the first frame arrives while paused, so start can send the rendering-start info
     * that onRenderedFirstFrame held back.
     */
    private boolean mAlreadyRendered = false;
    private final Object mSeekingLock = new Object();
    /**
     * Held by reset around release and by most methods that use the player, so these calls don't
     * interleave with the player being released.
     */
    private final Object mResetingLock = new Object();

    private boolean isPreview = false;
    private boolean isCache = false;
    private File mCacheDir;

    /**
     * Stays 0 until ExoPlayer reports a session through onAudioSessionIdChanged.
     */
    private int audioSessionId = 0;

    public IjkExoMediaPlayer() {
    }

    /**
     * Only the application context is kept, so the player does not hold on to an Activity passed
     * in here.
     */
    public IjkExoMediaPlayer(Context context) {
        mAppContext = context.getApplicationContext();
        lastReportedPlaybackState = Player.STATE_IDLE;

        handler = new Handler();
        mIsSeeking = false;
    }

    /**
     * Does the same setup as the Context constructor, for instances built with the no-argument
     * constructor; prepareAsync needs mAppContext, so one of the two must run first.
     */
    @Override
    public void initContext(Context context) {
        mAppContext = context.getApplicationContext();
        lastReportedPlaybackState = Player.STATE_IDLE;

        handler = new Handler();
        mIsSeeking = false;
    }

    @Override
    public void setDisplay(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null)
            setSurface(null);
        else
            setSurface(surfaceHolder.getSurface());
    }

    /**
     * The surface is kept even when no player exists yet, and prepareAsync applies it once the
     * player is built.
     */
    @Override
    public void setSurface(Surface surface) {
        mSurface = surface;
        synchronized (mResetingLock) {
            if (mInternalPlayer != null) {
                mInternalPlayer.setVideoSurface(surface);
            }
        }
    }

    @Override
    public void next() {
        synchronized (mResetingLock) {
	        if (mInternalPlayer == null)
		        return;

            Log.i(TAG, "Call next media"); 
            mInternalPlayer.next();
        }
    }

    @Override
    public void previous() {
        synchronized (mResetingLock) {
	        if (mInternalPlayer == null)
		        return;

            Log.i(TAG, "Call previous media"); 
            mInternalPlayer.previous();
        }
    }

    @Override
    public int getPlaylistIndex() {
        // Turns the item count into the highest valid index, for example 3 items give 2; a count
        // of 0 or 1 gives 0.
        if (mPlaylistIndex > 1)
            return mPlaylistIndex - 1;
        else
            return 0;
    }
 
    /**
     * Returns -1 when there is no player or the index is not below the item count, and 0 once the
     * switch has been requested.
     */
    @Override
    public int switchToPlaylistIndex(int index) {
        synchronized (mResetingLock) {
	        if (mInternalPlayer == null)
		        return -1;

            // play is larger than max window index
            if (index >= mPlaylistIndex) {
                Log.w(TAG, "switch to index: " + index + " is larger than max index: " + getPlaylistIndex()); 
                return -1;
            }

            Log.i(TAG, "switch to index: " + index + ", item number is: " + mPlaylistIndex);
            // Clears the per-item flags before the seek, so the target item reports prepared and
            // rendering start again, as it would after a natural transition.
            needNotifyRenderingStart = true;
            needNotifyPrepared = true;
            isPrepareing = true;
            mAlreadyRendered = false;
            // Seeking to a window index with C.TIME_UNSET starts that item at its default
            // position; mIsSeeking is not set here, so no seek-complete event follows.
            mInternalPlayer.seekTo(index, C.TIME_UNSET);
            return 0;
        }
    }

    /**
     * Swaps the item at an index by removing it and inserting the new URI at the same index, which
     * leaves the positions of the other items unchanged; the item currently playing and a null url
     * are refused with -1.
     */
    @Override
    public int replacePlaylistIndex(int index, String url) {
        synchronized (mResetingLock) {
            if (mInternalPlayer  == null)
                return -1;

            // play is larger than max window index
            if (index >= mPlaylistIndex) {
                Log.w(TAG, "replace index: " + index + " is larger than max index: " + getPlaylistIndex()); 
                return -1;
            }

            // The window index is read inside the lock, so it reflects the same player that is
            // then modified.
            int curIndex = mInternalPlayer.getCurrentWindowIndex(); 
            Log.i(TAG, "replace index: " + index + ", item number is: " + mPlaylistIndex + "current idx is: " + curIndex);
            if (index != curIndex && url != null) {
                mInternalPlayer.removeMediaItem(index); 
                mInternalPlayer.addMediaItem(index, MediaItem.fromUri(url)); 
                return 0;
            }
            Log.w(TAG, "Canot replace current item: " + index);
            return -1;
        }
    }

    @Override
    public int replaceAndPlay(String url) {
        synchronized (mResetingLock) {
            if (mInternalPlayer  == null || url == null) {
                if (url != null)
                    Log.w(TAG, "Cannot replace url: " + url);
                return -1;
            }

            // A negative window index is refused before any index arithmetic is done on it.
            int index = mInternalPlayer.getCurrentWindowIndex(); 
            if (index < 0) {
                Log.w(TAG, "Cannot get right current idx: " + index);
                return -1;
            }

            // The new item is inserted right after the current one first and the old index is removed
            // only after next() has moved playback off it, so the item being removed is never the one playing.
            mInternalPlayer.addMediaItem(index + 1, MediaItem.fromUri(url)); 
            mInternalPlayer.next();
            // Worked example: if the current index is 2, the new item goes to 3, next moves
            // playback to 3, and removing 2 shifts the new item down to index 2, so the item count
            // and mPlaylistIndex stay the same.
            mInternalPlayer.removeMediaItem(index); 
        
            return 0;
        }
    }

    /**
     * Only the most recent URI is kept in mDataSource, while every URI is appended to the
     * playlist; the context argument is not used.
     */
    @Override
    public void setDataSource(Context context, Uri uri) {
        mDataSource = uri.toString();
        Log.i(TAG, "setDataSource: " + mDataSource);

        MediaItem item = MediaItem.fromUri(uri);
        // The item is queued locally even when the player already exists, so the local list stays
        // in step with what has been added.
        mMediaItems.add(item);

        if (mInternalPlayer != null) {
            mInternalPlayer.addMediaItem(item);
            Log.i(TAG, "dynamic add dataSource ");
        }
        mPlaylistIndex ++;
    }

    /**
     * Headers do not go to the data source or into any request: after the URI is added they are
     * only walked to log their keys.
     */
    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) {
        setDataSource(context, uri);

        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (key != null && value != null) {
                    // header values may carry credentials, so only the key is logged
                    Log.d(TAG, "key is: " + key);
                }
           }
       }
    }

    @Override
    public void setDataSource(String uri) {
        setDataSource(mAppContext, Uri.parse(uri));
    }


    @Override
    public void setDataSource(FileDescriptor fd) {
        throw new UnsupportedOperationException("no support");
    }

    /**
     * The headers are ignored, and the list is always appended rather than replacing the current
     * items.
     */
    @Override
    public void setDataSource(List<String> uris, Map<String, String> headers) {
        setDataSource(uris, false);
    }

    @Override
    public void setDataSource(List<String> uris) {
        setDataSource(uris, false);
    }

    /**
     * With a live player and isReplace true the whole playlist is rebuilt; otherwise each URI is
     * appended. Without a player isReplace has no effect, for example 2 queued items plus 3 new
     * ones give 5 queued items.
     */
    @Override
    public void setDataSource(List<String> uris, boolean isReplace) {
        if (uris == null)
            return;

        Log.i(TAG, "Set playlist in");
        // Clearing and the count reset happen before the loop, so the loop rebuilds both from the
        // new list alone.
        if (mInternalPlayer != null && isReplace) {
            mPlaylistIndex = 0;
            mMediaItems.clear(); 
        }
 
        for (String uri : uris) {
            Log.i(TAG, "add uri:" + uri + ", isReplace: " + isReplace );
            MediaItem item = MediaItem.fromUri(uri);
            mMediaItems.add(item);
            mPlaylistIndex ++;
            if (mInternalPlayer != null && !isReplace) {
                mInternalPlayer.addMediaItem(item);
            }
        }

        // setMediaItems with resetPosition true replaces the player's playlist and moves playback
        // to the start of the first new item.
        if (mInternalPlayer != null && isReplace) {
            mInternalPlayer.setMediaItems(mMediaItems, true);
        }
    }

    @Override
    public String getDataSource() {
        return mDataSource;
    }

    /**
     * Builds the player exactly once; a second call without reset in between throws
     * IllegalStateException.
     */
    @Override
    public void prepareAsync() throws IllegalStateException {

        if (mInternalPlayer  != null) {
            throw new IllegalStateException("can't prepare a prepared player");
        }
        Log.i(TAG, "Call prepareAsync");

        // The track selector is kept in a field because getTrackGroup reads its mapped track info
        // later.
        mTrackSelector = new DefaultTrackSelector(mAppContext);

        DefaultTrackSelector.Parameters parameters =
            new DefaultTrackSelector.ParametersBuilder(mAppContext).build();
        mTrackSelector.setParameters(parameters);
        DefaultRenderersFactory renderFactory
                          = new ExoFfmpegRenderersFactory(mAppContext.getApplicationContext());

        renderFactory.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF);

        // By DefaultLoadControl's contract the player keeps at least 40 s buffered and at most 90
        // s, may start with 0 ms buffered, and needs 5 s buffered to resume after a rebuffer.
        DefaultLoadControl loadControl = new DefaultLoadControl.Builder()
            .setBufferDurationsMs(40000,
                90000, 0,
                5000).build();

        // The renderer factory and track selector built above are passed in here, so only they
        // decide which renderers and tracks the player uses.
        mInternalPlayer = new SimpleExoPlayer.Builder(mAppContext, renderFactory)
            .setTrackSelector(mTrackSelector)
            .setLoadControl(loadControl)
            .build();
        mInternalPlayer.addListener(this);
        mInternalPlayer.addAnalyticsListener(this);

        // Applies a surface that was set before the player existed.
        if (mSurface != null) {
            mInternalPlayer.setVideoSurface(mSurface);
        }

        Log.i(TAG, "exoplayer prepare in, set playwhenReady true");
        // Loads all queued items with resetPosition true, so playback starts at the beginning of
        // the first item.
        mInternalPlayer.setMediaItems(mMediaItems, true);
        mInternalPlayer.prepare();
        // playWhenReady true makes playback start by itself as soon as the player reaches READY,
        // without a call to start.
        mInternalPlayer.setPlayWhenReady(true);

        // The buffering poll runnable is created once and reused, so handler.removeCallbacks can
        // cancel the same instance.
        if (callback == null) {
            callback = new onBufferingUpdate();
        }
    }

    @Override
    public void start() throws IllegalStateException {

        if (mInternalPlayer == null)
	        return;

        Log.i(TAG, "Call start");
        mInternalPlayer.setPlayWhenReady(true);
        mIsPausing = false;
        // Sends the rendering-start info that onRenderedFirstFrame held back because the first
        // frame arrived while paused; both flags must be set for that to happen.
        if (needNotifyRenderingStart && mAlreadyRendered) {
            Log.i(TAG, "Notify rendering start after start");
            notifyOnInfo(3, 0);
            needNotifyRenderingStart = false;
        }
    }

    /**
     * Stopping fully releases the player through reset, so playing again needs new data sources
     * and another prepareAsync.
     */
    @Override
    public void stop() throws IllegalStateException {
        if (mInternalPlayer  == null)
            return;

        Log.i(TAG, "Call stop");
        reset();
        return;
    }

    @Override
    public void pause() throws IllegalStateException {
        synchronized (mResetingLock) {
            if (mInternalPlayer == null)
                return;

            Log.i(TAG, "Call pause");
            mInternalPlayer.setPlayWhenReady(false);
            mIsPausing = true;
        }
    }

    @Override
    public int getVideoWidth() {
        return mVideoWidth;
    }

    @Override
    public int getVideoHeight() {
        return mVideoHeight;
    }

    /**
     * Counts as playing only while buffering or ready with playWhenReady set; idle, ended and
     * unknown states report false.
     */
    @Override
    public boolean isPlaying() {
        if (mInternalPlayer == null)
            return false;

        int state = mInternalPlayer.getPlaybackState();
        switch (state) {
            case Player.STATE_BUFFERING:
            case Player.STATE_READY:
                return mInternalPlayer.getPlayWhenReady();

            case Player.STATE_IDLE:
            case Player.STATE_ENDED:
            default:
                return false;
        }
    }

    /**
     * mIsSeeking is set under mSeekingLock before the seek starts, so the discontinuity callback
     * that follows sees it and reports completion once.
     */
    @Override
    public void seekTo(long time) throws IllegalStateException {
        if (mInternalPlayer == null)
            return;

        synchronized (mSeekingLock) {
            mIsSeeking = true;
            Log.i(TAG, "Call seekTo: " + time + "ms"); 
            mInternalPlayer.seekTo(time);
        }
    }

    @Override
    public long getCurrentPosition() {
        synchronized (mResetingLock) {
            if (mInternalPlayer == null)
                return 0;

            return mInternalPlayer.getCurrentPosition();
        }
    }

    /**
     * Returns 0 without a player; otherwise ExoPlayer may report C.TIME_UNSET while the duration
     * is unknown.
     */
    @Override
    public long getDuration() {
        synchronized (mResetingLock) {
            if (mInternalPlayer == null)
                return 0;

            return mInternalPlayer.getDuration();
        }
    }

    /**
     * Releases the player and clears the playlist, surface and size, so the instance can be given
     * new data sources and prepared again.
     */
    @Override
    public void reset() {

        Log.i(TAG, "Call reset");
        synchronized (mResetingLock) {
            if (mInternalPlayer != null) {
                // The listeners are removed before release so that no callback reaches this object
                // for a player that is being torn down.
                mInternalPlayer.removeListener(this);
                mInternalPlayer.removeAnalyticsListener(this);

                mInternalPlayer.release();
                mInternalPlayer = null;
            }
        }
        mSurface = null;
        mDataSource = null;
        mVideoWidth = 0;
        mVideoHeight = 0;

        // A new list is assigned instead of clearing the old one, so the list given earlier to
        // setMediaItems is left as it was.
        mMediaItems = new ArrayList<>();
        mPlaylistIndex = 0;
        mTrackSelector = null;
    }

    /**
     * The flag is only stored and read back by isLooping; no repeat mode is set on the player, so
     * onPlaybackStateChanged still reports completion at the end.
     */
    @Override
    public void setLooping(boolean isLooping) {
        this.isLooping = isLooping;
    }

    @Override
    public boolean isLooping() {
        return isLooping;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        // ExoPlayer takes a single volume, so the two channels are averaged, for example 1.0 and
        // 0.0 give 0.5; a player must already exist.
        mInternalPlayer.setVolume((leftVolume + rightVolume) / 2);
    }

    @Override
    public int getAudioSessionId() {
        return audioSessionId;
    }

    @Override
    public void setLogEnabled(boolean enable) {}

    @Override
    public boolean isPlayable() {
        return true;
    }

    @Override
    public void setAudioStreamType(int streamtype) {}

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn){}

    /**
     * Does nothing when no player was built; otherwise it releases everything through reset.
     */
    @Override
    public void release() {
        if (mInternalPlayer  != null) {
            reset();
        }
    }

    /**
     * Unlike stop, this keeps the player and its playlist; it needs a player to exist.
     */
    public void stopPlayback() {
        synchronized (mResetingLock) {
            mInternalPlayer.stop();
        }
    }

    public void setPreview(boolean isPreview) {
        this.isPreview = isPreview;
    }

    public boolean isPreview() {
        return isPreview;
    }

    public boolean isCache() {
        return isCache;
    }

    public void setCache(boolean isCache) {
        this.isCache = isCache;
    }

    public File getCacheDir() {
        return mCacheDir;
    }

    public void setCacheDir(File cacheDir) {
        this.mCacheDir = cacheDir;
    }

    public MediaSource getMediaSource() {
        return mMediaSource;
    }

    public void setMediaSource(MediaSource mediaSource) {
        this.mMediaSource = mediaSource;
    }

    @Override
    public void setSpeed(float speed) {
        // Only the speed changes and pitch stays at 1.0, so a speed of 2.0 plays twice as fast at
        // normal pitch.
        PlaybackParameters parameters = new PlaybackParameters(speed, 1.0f);
        mInternalPlayer.setPlaybackParameters(parameters);
    }

    @Override
    public float getSpeed() {
        return mInternalPlayer.getPlaybackParameters().speed;
    }

    public int getBufferedPercentage() {
        if (mInternalPlayer == null)
            return 0;

        return mInternalPlayer.getBufferedPercentage();
    }

    // 1 audio
    // 2 video
    // 3 text
    public ArrayList<Integer> getTrackGroup() {
        // Renderers of any other type add nothing, and two renderers of the same type with tracks
        // add the same code twice.
        ArrayList<Integer> tracks = new ArrayList<>();

        // Needs prepareAsync to have created mTrackSelector; a null result, before tracks are
        // mapped, gives an empty list.
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo =
            mTrackSelector.getCurrentMappedTrackInfo();
        if (mappedTrackInfo == null)
            return tracks;

        for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {

            TrackGroupArray trackGroup = mappedTrackInfo.getTrackGroups(i);

            // Renderers that got no track groups for the current media are skipped, so only types
            // that really have tracks are listed.
            if (trackGroup.length == 0)
                continue;

            switch (mInternalPlayer.getRendererType(i)) {
                case C.TRACK_TYPE_AUDIO:
                    tracks.add(1);
                    break;
                case C.TRACK_TYPE_VIDEO:
                    tracks.add(2);
                    break;
                case C.TRACK_TYPE_TEXT:
                    tracks.add(3);
                    break;
            }
        }
        return tracks;
    }

    public long getTotalRxBytes(Activity curActivity) {
        // The app's own UID counter is only checked for support; when it is supported, the
        // device-wide received byte total is divided by 1024, for example 2,048,000 bytes give
        // 2000.
        return TrafficStats.getUidRxBytes(curActivity.getApplicationInfo().uid) == TrafficStats.UNSUPPORTED ?
              0 : (TrafficStats.getTotalRxBytes() / 1024);//转为KB
    }

    @Override
    public void selectTrack(int track) {

    }

    @Override
    public void deselectTrack(int track) {

    }

    @Override
    public int getSelectedTrack(int trackType) {
        return 0;
    }

    @Override
    public void setKeepInBackground(boolean keepInBackground) {
    }

    @Override
    public MediaInfo getMediaInfo() {
        return null;
    }

    @Override
    public void setWakeMode(Context context, int mode) {
    }

    /**
     * The category is ignored and only "select_bandwidth" is handled; any other name is only
     * logged.
     */
    @Override
    public void setOption(int category, String name, long value) {
        if (name == null) 
            return;

        if (name.equals("select_bandwidth")) {
            // A value of zero or below is dropped without a log, so only positive values reach the
            // property.
            if (value > 0)
            IjkExoPropertyUtils.setString("sys.his.mm.exo.bw",
                                          Long.toString(value));
        } else {
            Log.w(TAG, "Cannot support option: " + name + " to: " + value);
        }
    }

    @Override
    public void setOption(int category, String name, String value) {
        if (name == null || value == null)
            return;

        // Any value other than the exact string "true" writes "false", for example "TRUE" or "1"
        // both give "false".
        if (name.equals("keep_bandwidth")) {
            if (value.equals("true")) {
            IjkExoPropertyUtils.setString("sys.his.mm.exo.keep_bw", "true");
            } else {
            IjkExoPropertyUtils.setString("sys.his.mm.exo.keep_bw", "false");
            }
        } else {
            Log.w(TAG, "Cannot support option: " + name + " to: " + value);
        }
    }

    /**
     * Player.EventListener implementation.
     */

    @Override
    public void onPlaybackStateChanged(int state) {

        // Within a single call the order is fixed: an open buffering period is closed first, then
        // the prepared notification, then the per-state handling, so a READY state after buffering
        // reports the end of buffering before prepared.
        Log.i(TAG, "OnPlaybackStateChanged: player state is: " + state);
        // Buffering is closed only by READY or ENDED, so going back to IDLE leaves isBuffering set
        // until one of them arrives.
        if (isBuffering && (state == Player.STATE_READY || state == Player.STATE_ENDED)) {
            notifyOnInfo(702, mInternalPlayer.getBufferedPercentage());
            isBuffering = false;
        }

        // isPrepareing is cleared on the first READY even when prepared was already sent by
        // another callback, so later READY states after a rebuffer do not report it again.
        if (isPrepareing && state == Player.STATE_READY) {
            if (needNotifyPrepared) {
                Log.i(TAG, "player is in ready state, notify prepared");
                notifyOnPrepared();
                needNotifyPrepared = false;
            }
            isPrepareing = false;
        }

        switch (state) {

            case Player.STATE_BUFFERING:
                notifyOnInfo(701, mInternalPlayer.getBufferedPercentage());
                isBuffering = true;
                // The poll is posted each time buffering starts, and it stops itself once the
                // buffer reaches 100 percent.
                if (callback == null)
                    callback = new onBufferingUpdate();
                // inner runnable keeps polling until fully buffered
                handler.post(callback);
                break;
                        
            // Completion is reported whenever the player ends, whatever the isLooping flag says.
            case Player.STATE_ENDED:
                notifyOnCompletion(); 
                break;

            case Player.STATE_READY:
            case Player.STATE_IDLE:
            default:
                break;
        }
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        Log.i(TAG, "onPlayWhenReadyChanged: playWhenReady = " + playWhenReady + ", reason = " + reason);
        lastReportedPlayWhenReady = playWhenReady;
    }

    /**
     * Items without playback properties are ignored; for any other item the per-item flags are
     * reset, so the new item sends prepared and rendering start again.
     */
    @Override
    public void onMediaItemTransition(MediaItem mediaItem, int reason) {
        if (mediaItem == null || mediaItem.playbackProperties == null)
            return;

        needNotifyRenderingStart = true;
        needNotifyPrepared = true;
        isPrepareing = true;
        mAlreadyRendered = false;
        Log.i(TAG, "Mediaitem transtition to " + mediaItem.playbackProperties.uri); 
    }

    /**
     * The branches only choose what gets logged; every error type ends in the same
     * notifyOnError(1, 1) call.
     */
    @Override
    public void onPlayerError(ExoPlaybackException error) {

        // Only HTTP failures with an invalid response code log their code; other source exceptions
        // log just the type.
        Log.e(TAG, "onPlayerError " + error.type);
        if (error.type == ExoPlaybackException.TYPE_SOURCE) {
            IOException cause = error.getSourceException();
            if (null != cause && cause instanceof HttpDataSource.HttpDataSourceException) {
                // An HTTP error occurred.
                HttpDataSource.HttpDataSourceException httpError =
                    (HttpDataSource.HttpDataSourceException) cause;

                if (cause instanceof HttpDataSource.InvalidResponseCodeException)
                    Log.e(TAG, "Http response code is: "
                               + ((HttpDataSource.InvalidResponseCodeException)httpError).responseCode
                                + httpError.getMessage());
            }
        } else if (error.type == ExoPlaybackException.TYPE_RENDERER) {
            Exception cause = error.getRendererException();
            if (cause != null && cause instanceof MediaCodecRenderer.DecoderInitializationException) {
                // Special case for decoder initialization failures.
                MediaCodecRenderer.DecoderInitializationException decoderInitializationException =
                    (MediaCodecRenderer.DecoderInitializationException) cause;
                if (decoderInitializationException.codecInfo == null) {
                    if (decoderInitializationException.getCause() instanceof MediaCodecUtil.DecoderQueryException) {
                        Log.e(TAG, "unable to query device decoders");
                    } else {
                        Log.e(TAG, "This device does not provide a decoder For this media");
                    }
                } else {
                    Log.e(TAG, "Unable to instantiate decoder");
                }
            }
        } else if (error.type == 4) {
            Log.e(TAG, "!!!OOM!!!");
        } else if (error.type == 5) {
            Log.e(TAG, "timeout");
        }

        notifyOnError(1, 1);
    }

    /**
     * Discontinuities caused by item transitions or anything other than a seek are only logged.
     */
    @Override
    public void onPositionDiscontinuity(int reason) {

        Log.d(TAG, "Callback onPositionDiscontinuity reason: " + reason);
        // Seek completion needs both a seek-caused discontinuity and a seek started through
        // seekTo; the flag is cleared under the same lock that seekTo uses.
        if (reason == Player.DISCONTINUITY_REASON_SEEK) { 
            synchronized (mSeekingLock) {
                if (mIsSeeking) {
                    mIsSeeking = false;
                    Log.i(TAG, "Notify seek complete"); 
                    notifyOnSeekComplete();
                }
            }
        }
    }

    /**
     * AnalyticsListener implementation.
     */

    @Override
    public void onSeekStarted(EventTime eventTime) {
    }

    @Override
    public void onPlaybackParametersChanged(EventTime eventTime,
        PlaybackParameters playbackParameters) {
        Log.i(TAG, "onPlaybackParametersChanged " + playbackParameters);
    }

    @Override
    public void onMetadata(EventTime eventTime, Metadata metadata) {
        Log.i(TAG, "onMetadata: " + metadata);
    }

    /**
     * Cached so that getAudioSessionId can answer without asking the player.
     */
    @Override
    public void onAudioSessionIdChanged(EventTime eventTime, int audioSessionId) {
        this.audioSessionId = audioSessionId;
    }

    /**
     * The rotation and pixel ratio are not applied here: the size is passed on with a 1:1 ratio
     * and the rotation only as a separate info event.
     */
    @Override
    public void onVideoSizeChanged(EventTime eventTime, int width, int height,
                                   int unappliedRotationDegrees, float pixelWidthHeightRatio) {

        Log.i(TAG, "callbcak onVideoSizeChanged, video width: " + width + "height: " + height);
        mVideoWidth = width;
        mVideoHeight = height;

        notifyOnVideoSizeChanged(width, height, 1, 1);
        // Only a positive rotation sends the info event, so 0 degrees sends nothing.
        if (unappliedRotationDegrees > 0) {
            notifyOnInfo(10001, unappliedRotationDegrees);
        }
    }

    /**
     * Sends prepared first if no other callback has sent it yet, then sends the rendering-start
     * info once per item.
     */
    @Override
    public void onRenderedFirstFrame(EventTime eventTime, Object output, long renderTimeMs) {

        if (needNotifyRenderingStart) {
            if (needNotifyPrepared) {
                Log.i(TAG, "Notify prepared");
                notifyOnPrepared();
                needNotifyPrepared = false;
                // The pause check is done only on the path that has just sent prepared: if
                // prepared was sent earlier by another callback, rendering start goes out even
                // while paused.
                if (mIsPausing) {
                    Log.w(TAG, "Pausing state, ignore notify rendering start");
                    mAlreadyRendered = true;
                    return;
                }
            }

            // Reached when not paused, or when prepared had already been sent before this frame.
            Log.i(TAG, "Callback onRenderedFirstFrame");
            notifyOnInfo(3, 0);
            needNotifyRenderingStart = false;
        }
    }

    /**
     * Can send prepared before the player reaches READY; of the three callbacks that check
     * needNotifyPrepared, the first to run sends it and the others skip it.
     */
    @Override
    public void onDownstreamFormatChanged(EventTime eventTime, 
                                          MediaLoadData mediaLoadData){
        Log.i(TAG, "onDownstreamFormatChanged " + mediaLoadData);
        if (needNotifyPrepared) {
            Log.i(TAG, "onDownstreamFormatChanged, notify prepared");
            notifyOnPrepared();
            needNotifyPrepared = false;
        }
    }

    @Override
    public void onRepeatModeChanged(EventTime eventTime ,int repeatMode) { }

    @Override
    public void onRepeatModeChanged(int repeatMode) { }

    @Override
    public void onShuffleModeChanged(EventTime eventTime ,boolean shuffleModeEnabled) {}
    @Override
    public void onShuffleModeEnabledChanged(boolean t) {}

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) { }

    @Override
    public void onTimelineChanged(EventTime eventTime, int reason) {
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) { }

    @Override
    public void onDrmKeysLoaded(EventTime eventTime) {
    }

    @Override
    public void onDrmKeysRemoved(EventTime eventTime) {
    }

    @Override
    public void onDrmKeysRestored(EventTime eventTime) {
    }

    @Override
    public void onDrmSessionManagerError(EventTime eventTime, Exception e) {
    }

    @Override
    public void onDroppedVideoFrames(EventTime eventTime, int droppedFrames, long elapsedMs) {
    }

    @Override
    public void onAudioUnderrun(EventTime eventTime, int bufferSize, long bufferSizeMs,
        long elapsedSinceLastFeedMs) {
    }

    @Override
    public void onBandwidthEstimate(EventTime eventTime, int totalLoadTimeMs, long totalBytesLoaded,
        long bitrateEstimate) {
    }

    /**
     * Polls the buffered percentage on the handler thread and reports it, rescheduling itself
     * every 300 ms until the buffer is full.
     */
    private class onBufferingUpdate implements Runnable {
        @Override
        public void run() {
            // Ends the polling chain once reset has released the player, because no new post is
            // made after this return.
            if (mInternalPlayer == null)
                return;

            // Read once and captured, so the posted notification reports the value sampled in this
            // run, for example 40 percent.
            final int percent = mInternalPlayer.getBufferedPercentage();
            // The report is posted as its own task instead of being called directly, so it runs
            // after the current poll step has finished.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    notifyOnBufferingUpdate(percent);
                }
            });

            // Below 100 percent the same runnable is posted again 300 ms later, for example 40
            // then 65 then 100, and the chain stops at 100.
            if (percent < 100) {
                handler.postDelayed(callback, 300);
            } else {
                // Removes any copy of the poll that is still queued, such as one posted again when
                // buffering started.
                handler.removeCallbacks(callback);
            }
        }
    }

    @Override
    public IjkTrackInfo[] getTrackInfo() {
        return null;
    }

    /**
     * Matches the 1:1 ratio that onVideoSizeChanged passes along.
     */
    @Override
    public int getVideoSarNum() {
        return 1;
    }

    @Override
    public int getVideoSarDen() {
        return 1;
    }
}

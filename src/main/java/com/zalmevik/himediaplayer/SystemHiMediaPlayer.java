/*
 * Adapts Android's built-in MediaPlayer to the IHiMediaPlayer contract by holding one MediaPlayer
 * and forwarding nearly every call to it. Data-source, stop, seek, speed, release and the error
 * and info listener setters first pass through to the base class, then reach MediaPlayer.
 * Listeners are wrapped so callbacks report this wrapper instead of the inner player. Metadata
 * comes from MediaPlayer.getMetadata, looked up by reflection once per class load, and a custom
 * key in it decides whether speed can change. Source switching and options are refused, and source
 * switching also raises an info event.
 */
package com.zalmevik.himediaplayer;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaDataSource;
import android.media.MediaPlayer;
import android.media.Metadata;
import android.media.PlaybackParams;
import android.media.TimedText;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.reflect.ReflectUtil;

import java.io.FileDescriptor;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.Set;

class SystemHiMediaPlayer extends BaseHiMediaPlayer {
    private static final String TAG = "SystemHiMediaPlayer";
    /**
     * Owned for this wrapper's whole life: release() frees it and no method creates a new one, so
     * calls after release() act on a released player.
     */
    private MediaPlayer mPlayer = new MediaPlayer();
    
	@Override
	public void setDisplay(SurfaceHolder sh) {
		mPlayer.setDisplay(sh);
	}
	
	@Override
	public void setSurface(Surface surface) {
		mPlayer.setSurface(surface);
	}
	
	@Override
	public void setDataSource(MediaDataSource dataSource) {
		// Every setDataSource overload records the source in the base class before handing it to
		// MediaPlayer, so if MediaPlayer throws, the base class still holds the source.
		super.setDataSource(dataSource);
		mPlayer.setDataSource(dataSource);
	}
	
	@Override
	public void setDataSource(Context context, Uri uri) throws IOException {
		super.setDataSource(context, uri);
		mPlayer.setDataSource(context, uri);
	}
	
	@Override
	public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException {
		super.setDataSource(context, uri, headers);
		mPlayer.setDataSource(context, uri, headers);
	}

	@Override
	public void setDataSource(FileDescriptor fd) throws IOException {
		super.setDataSource(fd);
		mPlayer.setDataSource(fd);
	}
	
	@Override
    public void setDataSource(FileDescriptor fd, long offset, long length)throws IOException, IllegalArgumentException, IllegalStateException {
		super.setDataSource(fd, offset, length);
		mPlayer.setDataSource(fd, offset, length);
    }

	@Override
	public void setDataSource(String path) throws IOException {
		super.setDataSource(path);
		mPlayer.setDataSource(path);
	}

	@Override
	public void prepareAsync() throws IllegalStateException {
		mPlayer.prepareAsync();
	}
	
	@Override
	public void prepare() throws IllegalStateException, IOException {
		mPlayer.prepare();
	}

	@Override
	public void start() throws IllegalStateException {
		mPlayer.start();
	}

	@Override
	public void stop() throws IllegalStateException {
		// The base class is told of the stop before MediaPlayer stops, so that step runs even if
		// MediaPlayer.stop throws IllegalStateException.
		super.stop();
		mPlayer.stop();
	}

	@Override
	public void pause() throws IllegalStateException {
		mPlayer.pause();
	}

	@Override
	public void setScreenOnWhilePlaying(boolean screenOn) {
		mPlayer.setScreenOnWhilePlaying(screenOn);
	}

	@Override
	public int getVideoWidth() {
		return mPlayer.getVideoWidth();
	}

	@Override
	public int getVideoHeight() {
		return mPlayer.getVideoHeight();
	}

	@Override
	public boolean isPlaying() {
		return mPlayer.isPlaying();
	}

	@Override
	public void seekTo(long msec) {
		// The base class receives the caller's original value, before the change below.
		super.seekTo(msec);
		// A seek to 0 ms is sent to MediaPlayer as 1000 ms; any other value passes through, e.g.
		// 500 stays 500.
		if(msec == 0){
			msec = 1000;
			LogUtil.i(TAG, " todo fix seek 0ms too 1000ms");
		}
		// MediaPlayer.seekTo takes an int, so the long is narrowed; values up to Integer.MAX_VALUE
		// ms, about 24.8 days, pass unchanged.
		mPlayer.seekTo((int)msec);
	}

	@Override
	public int getCurrentPosition() {
		return mPlayer.getCurrentPosition();
	}

	@Override
	public int getDuration() {
		return mPlayer.getDuration();
	}

	@Override
    public Metadata getMetadata(boolean update_only, boolean apply_filter) {
        try {
            // If the reflective lookup left GET_METADATE null, invoke throws NullPointerException,
            // caught below, so the method returns null, as it does for any invocation failure.
            Object result = GET_METADATE.invoke(this.mPlayer, update_only, apply_filter);
            return (Metadata) result;
        } catch (IllegalAccessException e) {
             e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

	@Override
	public void release() {
		super.release();
		// Base release runs first, then MediaPlayer frees its resources and cannot be prepared
		// again afterward.
		mPlayer.release();
	}

	@Override
	public void reset() { 
		// Unlike stop and release, reset bypasses the base class; it returns MediaPlayer to its
		// idle state, after which a data source must be set again before preparing.
		mPlayer.reset();
	}
	
	@Override
	public boolean getSpeedable() {
		// Both the reflective lookup and the player must exist; null metadata, a missing key or
		// any thrown error all yield false.
		if(GET_METADATE != null && mPlayer != null) {
	        try {
	            Object result = GET_METADATE.invoke(this.mPlayer, false, false);
	            Metadata metadata = (Metadata) result;
	            // 8400: custom metadata key telling whether playback speed can be changed
	            boolean has8400 = metadata == null ? false : metadata.has(8400);
	            LogUtil.i(TAG, "has key 8400: ", has8400);
	            return has8400 ? metadata.getBoolean(8400) : false;
	        } catch (Throwable e) {
	            LogUtil.w(TAG, "Throwable: ", e.getMessage());
	        }
		}
     
        return false;
	}
	
	@Override
	public float getSpeed() {
		// Reads the speed from MediaPlayer's current PlaybackParams, so it reflects the speed
		// actually applied rather than a value kept in the base class.
		return mPlayer.getPlaybackParams().getSpeed();
	}
	
	@Override
	public void setSpeed(float speed) {
		super.setSpeed(speed);
		// The current params are fetched and only their speed changed, so pitch and other fields
		// already set survive; PlaybackParams.setSpeed returns the same object, which allows the
		// chained call.
		mPlayer.setPlaybackParams(mPlayer.getPlaybackParams().setSpeed(speed));
	}

	@Override
	public void setVolume(float leftVolume, float rightVolume) {
		mPlayer.setVolume(leftVolume, rightVolume);
	}
	
	@Override
	public void setAudioSessionId(int sessionId) throws IllegalArgumentException, IllegalStateException {
		mPlayer.setAudioSessionId(sessionId);
	}

	@Override
	public int getAudioSessionId() {
		return mPlayer.getAudioSessionId();
	}

	@Override
	public void setAudioAttributes(AudioAttributes attributes) throws IllegalArgumentException {
		mPlayer.setAudioAttributes(attributes);
	}

	@Override
	public void attachAuxEffect(int effectId) {
		mPlayer.attachAuxEffect(effectId);
	}

	@Override
	public void setAuxEffectSendLevel(float level) {
		mPlayer.setAuxEffectSendLevel(level);
	}

	@Override
	public void setPlaybackParams(PlaybackParams params) {
		mPlayer.setPlaybackParams(params);
	}

	@Override
	public PlaybackParams getPlaybackParams() {
		return mPlayer.getPlaybackParams();
	}

	@Override
	public void setAudioStreamType(int streamtype) {
		mPlayer.setAudioStreamType(streamtype);
	}

	@Override
	public void setWakeMode(Context context, int mode) {
		mPlayer.setWakeMode(context, mode);
	}

	@Override
	public void setLooping(boolean looping) {
		mPlayer.setLooping(looping);
	}

	@Override
	public boolean isLooping() {
		return mPlayer.isLooping();
	}

	@Override
	public MediaPlayer.TrackInfo[] getTrackInfo() {
		return mPlayer.getTrackInfo();
	}

	@Override
	public void selectTrack(int index) throws IllegalStateException {
		mPlayer.selectTrack(index);
	}
	
	@Override
	public void deselectTrack(int index) throws IllegalStateException {
		mPlayer.deselectTrack(index);
	}
	
	@Override
	public void switchDataSource(Context context, String url) throws IOException {
		LogUtil.e(TAG, "system player not support switchDataSource");
		// Info code -12301 is raised through the base class before the exception, so info
		// listeners hear of the refused switch even if the caller swallows the exception.
		notifyInfo(-12301, 0);
		throw new IOException("system player not support switchDataSource");
	}

	@Override
	public boolean switchDataSource(Context context, ProxyDataSource proxyDataSource) {
		LogUtil.e(TAG, "system player not support switchDataSource");
		// Raises the same info event as the String overload, but reports failure by returning
		// false instead of throwing.
		notifyInfo(-12301, 0);
		return false;
	}

	@Override
	public boolean isSystemPlayer() {
		LogUtil.e(TAG, "isSystemPlayer");
		return true;
	}

	@Override
	protected boolean switchDataSourceInternal(Context context, String url) {
		LogUtil.e(TAG, "system player not support switchDataSourceInternal");
		// The internal switch path refuses the same way, raising the info event and returning
		// false.
		notifyInfo(-12301, 0);
		return false;
	}

	@Override
	public void setOnPreparedListener(final IHiMediaPlayer.OnPreparedListener listener) {
		// A null listener clears MediaPlayer's callback; otherwise a wrapper forwards each
		// callback with this object as the source, so listeners never see the inner MediaPlayer.
		// The other listener setters below follow the same pattern.
		if(listener == null) {
			mPlayer.setOnPreparedListener(null);
		} else {
			mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					listener.onPrepared(SystemHiMediaPlayer.this);
				}
			});
		}
	}

	@Override
	public void setOnCompletionListener(final IHiMediaPlayer.OnCompletionListener listener) {
		if(listener == null) {
			mPlayer.setOnCompletionListener(null);
		} else {
			mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					listener.onCompletion(SystemHiMediaPlayer.this);
				}
			});
		}
	}

	@Override
	public void setOnBufferingUpdateListener(final IHiMediaPlayer.OnBufferingUpdateListener listener) {
		if(listener == null) {
			mPlayer.setOnBufferingUpdateListener(null);
		} else {
			mPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
				@Override
				public void onBufferingUpdate(MediaPlayer mp, int percent) {
					listener.onBufferingUpdate(SystemHiMediaPlayer.this, percent);
				}
			});
		}
	}

	@Override
	public void setOnSeekCompleteListener(final IHiMediaPlayer.OnSeekCompleteListener listener) {
		if(listener == null) {
			mPlayer.setOnSeekCompleteListener(null);
		} else {
			mPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
				@Override
				public void onSeekComplete(MediaPlayer mp) {
					listener.onSeekComplete(SystemHiMediaPlayer.this);
				}
			});
		}
	}

	@Override
	public void setOnVideoSizeChangedListener(final IHiMediaPlayer.OnVideoSizeChangedListener listener) {
		if(listener == null) {
			mPlayer.setOnVideoSizeChangedListener(null);
		} else {
			mPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
				@Override
				public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
					listener.onVideoSizeChanged(SystemHiMediaPlayer.this, width, height);
				}
			});
		}
	}

	@Override
	public void setOnErrorListener(final IHiMediaPlayer.OnErrorListener listener) {
		// The error and info listeners are also handed to the base class, which the other listener
		// setters skip.
		super.setOnErrorListener(listener);
		if(listener == null) {
			mPlayer.setOnErrorListener(null);
		} else {
			mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					// The listener's return value goes back to MediaPlayer, where false means it
					// will also fire the completion callback.
					return listener.onError(SystemHiMediaPlayer.this, what, extra);
				}
			});
		}
	}

	@Override
	public void setOnInfoListener(final IHiMediaPlayer.OnInfoListener listener) {
		super.setOnInfoListener(listener);
		if(listener == null) {
			mPlayer.setOnInfoListener(null);
		} else {
			mPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
				@Override
				public boolean onInfo(MediaPlayer mp, int what, int extra) {
					return listener.onInfo(SystemHiMediaPlayer.this, what, extra);
				}
			});
		}
	}
	
	@Override
	public void setOnTimedTextListener(final IHiMediaPlayer.OnTimedTextListener listener) {
		if(listener == null) {
			mPlayer.setOnTimedTextListener(null);
		} else {
			mPlayer.setOnTimedTextListener(new MediaPlayer.OnTimedTextListener() {
				@Override
				public void onTimedText(MediaPlayer mp, TimedText text) {
					listener.onTimedText(SystemHiMediaPlayer.this, text);
				}
			});
		}
	}
	
	@Override
	public boolean setOptions(int category, String name, String value) {
		// No option is applied, and false tells the caller nothing was set.
		LogUtil.e(TAG, "system player not support setoption");
		return false;
	}
	
	@Override
	public boolean isPlayable() {
		return true;
	}
	
	@Override
	public int setMetadataFilter(Set<Integer> allow, Set<Integer> block) {
		// No filter is installed, and 0 is returned whatever sets are passed.
		return 0;
	}

	@Override
	public boolean switchOemHiPlayer() {
		return true;
	}

	/**
	 * Resolved once at class load by reflection, since getMetadata is not in MediaPlayer's public
	 * SDK; getSpeedable checks it for null and getMetadata catches whatever invoking it throws.
	 */
	private static Method GET_METADATE = ReflectUtil.getMethod("android.media.MediaPlayer", "getMetadata", boolean.class, boolean.class);
	static {
		LogUtil.w(TAG, "GET_METADATE: ", GET_METADATE);
	}
}

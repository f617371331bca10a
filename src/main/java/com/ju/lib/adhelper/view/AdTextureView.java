/*
 * Plays one video path with MediaPlayer onto this TextureView's surface, optionally clipped to a
 * rounded outline. startVideoPlay stores the path and then either loads at once or registers this
 * view as its own surface listener. When the surface appears, onSurfaceTextureAvailable wraps it
 * and runs load, which creates or resets the single player and prepares it asynchronously.
 * Destroying the surface stops and releases both the player and the surface. Looping, radius and
 * listener are read only while setting up the player or outline, so they must be set before
 * startVideoPlay.
 */
package com.ju.lib.adhelper.view;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.ju.lib.adhelper.AdHelperResManager;
import com.ju.lib.adhelper.R;
import com.ju.lib.utils.log.LogUtil;

public class AdTextureView extends TextureView implements TextureView.SurfaceTextureListener {

	private static final String TAG = "FloatAdTextureView";

	/**
	 * Created lazily by createPlayer and set to null by release; while it is null, every control
	 * method does nothing or returns 0.
	 */
	private MediaPlayer mMediaPlayer;
	/**
	 * An empty path makes load create the player but skip setDataSource and prepare.
	 */
	private String mPath = "";
	private VideoPlayerListener listener;
	private Surface mSurface;
	private boolean isTextureAvailable;// TextureView是否准备好

	private boolean isLooping;
	/**
	 * Corner radius in pixels, read only by init; 0 or less means no rounded clip.
	 */
	private int mRadius;

    public AdTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initVideoView(context);
    }

    public AdTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initVideoView(context);
    }

    public AdTextureView(Context context) {
        super(context);
        initVideoView(context);
    }

    /**
     * With the surface ready, the new path replaces whatever the existing player holds; otherwise
     * it waits in mPath until onSurfaceTextureAvailable calls load.
     */
    public void startVideoPlay(String path) {
    	LogUtil.i(TAG, "startVideoPlay() isTextureAvailable = ", isTextureAvailable);
		mPath = path;
        if (isTextureAvailable) {
			load();
        } else {
        	init();
        }
    }

	private void initVideoView(Context context) {
	}

    public void init() {
		setSurfaceTextureListener(this);
        // The outline is installed only by an init that runs after a positive setRadius, and only
        // on API 21 and later.
        if (mRadius > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                	Rect rect = new Rect();
                	rect.set(0, 0, view.getWidth(), view.getHeight());
                    // The outline is sized from the view's full bounds, even when the view is
                    // partly off screen.
                    outline.setRoundRect(new Rect(0, 0, rect.right - rect.left - 0, rect.bottom - rect.top - 0), mRadius);
                }
            });
            // Without this the outline only shapes shadows and does not clip the video.
            setClipToOutline(true);
        }
    }

	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int w, int h) {
		LogUtil.i(TAG, "onSurfaceTextureAvailable(), width = ", w, ", height = ", h);
		// Assigned before load so that createPlayer hands a new player this surface.
		mSurface = new Surface(surfaceTexture);
		isTextureAvailable = true;
		load();
	}

	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int w, int h) {
		LogUtil.i(TAG, "onSurfaceTextureSizeChanged(), width = ", w, ", height = ", h);
		// Clipping is turned off when the texture reaches exactly the dimen_1920 by dimen_1080
		// sizes; nothing in this class turns it back on.
		if (w == AdHelperResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_1920) 
				&& h == AdHelperResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_1080)
				&& Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			setClipToOutline(false);
		}
	}

	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
		LogUtil.i(TAG, "onSurfaceTextureDestroyed()");
		
		// Cleared first, so a startVideoPlay arriving before the next available callback goes
		// through init rather than load.
		isTextureAvailable = false;
		// The player is stopped and released before the Surface it draws into is released.
		stop();
		release();
		if (mSurface != null) {
			mSurface.release();
			mSurface = null;
		}
		// Returning true lets the TextureView release the SurfaceTexture itself.
		return true;
	}

	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
		// do nothing
	}

    /**
     * prepareAsync returns at once, and nothing in this class calls start on prepare, so playback
     * begins only when a caller calls start.
     */
    private void load() {
        createPlayer();
        if (TextUtils.isEmpty(mPath)) {
            return;
        }
        try {
            mMediaPlayer.setDataSource(mPath);
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
           LogUtil.e(TAG, e, "MediaPlayer load ===>:exception");
           if (listener != null) {
               // Posted like a player error, so the caller's startVideoPlay returns first. It is
               // dropped when the player was released in the meantime.
               final VideoPlayerListener errorListener = listener;
               final MediaPlayer player = mMediaPlayer;
               post(new Runnable() {
                   @Override
                   public void run() {
                       if (player == mMediaPlayer) {
                           errorListener.onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
                       }
                   }
               });
           }
        }
    }

    /**
     * Looping, surface and listener are applied only to a new player; an existing one is instead
     * stopped and reset to the Idle state, which setDataSource requires.
     */
    private void createPlayer() {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setLooping(isLooping);
            mMediaPlayer.setSurface(mSurface);
            // One listener object receives all six player callbacks; a listener set later is
            // attached only once the player is released and rebuilt.
            if (listener != null) {
            	mMediaPlayer.setOnPreparedListener(listener);
            	mMediaPlayer.setOnInfoListener(listener);
            	mMediaPlayer.setOnSeekCompleteListener(listener);
            	mMediaPlayer.setOnBufferingUpdateListener(listener);
            	mMediaPlayer.setOnErrorListener(listener);
            	mMediaPlayer.setOnCompletionListener(listener);
            }
        } else {
            try {
                stop();
                reset();
            } catch (Exception e) {
                LogUtil.e(TAG, e, "createPlayer ===>:exception");
            }
        }
    }

    public void setListener(VideoPlayerListener listener) {
		this.listener = listener;
	}

    public void start() {
    	if (mMediaPlayer != null) {
    		mMediaPlayer.start();
    	}
    }

    public void release() {
    	if (mMediaPlayer != null) {
    		mMediaPlayer.reset();
    		mMediaPlayer.release();
    		mMediaPlayer = null;
    	}
    }

    public void pause() {
    	if (mMediaPlayer != null) {
    		mMediaPlayer.pause();
    	}
    }

    public void stop() {
        // Only a playing player is stopped; a paused or merely prepared one is left as it is.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
        	mMediaPlayer.stop();
        }
    }

    public void reset() {
    	if (mMediaPlayer != null) {
    		mMediaPlayer.reset();
    	}
    }

    public long getDuration() {
    	if (mMediaPlayer != null) {
    		return mMediaPlayer.getDuration();
    	} else {
    		return 0;
    	}
    }
    
    public int getCurrentPosition() {
    	if (mMediaPlayer != null) {
    		return mMediaPlayer.getCurrentPosition();
    	} else {
    		return 0;
    	}
    }
    
    public void seekTo(int position) {
    	if (mMediaPlayer != null) {
    		mMediaPlayer.seekTo(position);
    	}
    }
    
    /**
     * Has no effect on a player that already exists.
     */
    public void setLooping(boolean isLooping) {
		this.isLooping = isLooping;
	}
    
    public void setRadius(int radius) {
		mRadius = radius;
	}
}

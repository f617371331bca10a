package com.ju.lib.adhelper.floatad.ad3d;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import com.ju.lib.utils.log.LogUtil;

/**
 * Video view of the 3D float ad: a TextureView fed by a MediaPlayer. The video plays once from
 * setVideoByUrl; started and ended are reported through their own listeners, the player's info,
 * seek and error events through the MediaPlayer listeners set here.
 */
public class MxVideoView extends TextureView implements TextureView.SurfaceTextureListener {
    private static final String TAG = "MxVideoView";

    /**
     * Stretch the video over the whole view.
     */
    public static final int SCALE_TYPE_FIT_XY = 0;
    /**
     * Whole video inside the view, aspect kept.
     */
    public static final int SCALE_TYPE_FIT_CENTER = 1;
    /**
     * View filled, aspect kept, the overflow cut off.
     */
    public static final int SCALE_TYPE_CENTER_CROP = 2;

    public interface OnVideoStartedListener {
        void onVideoStarted();
    }

    public interface OnVideoEndedListener {
        void onVideoEnded();
    }

    private MediaPlayer mMediaPlayer;
    private Surface mSurface;
    private String mPendingUrl;
    private int mScaleType = SCALE_TYPE_FIT_XY;
    private int mVideoWidth;
    private int mVideoHeight;

    private OnVideoStartedListener mOnVideoStartedListener;
    private OnVideoEndedListener mOnVideoEndedListener;
    private MediaPlayer.OnInfoListener mOnInfoListener;
    private MediaPlayer.OnSeekCompleteListener mOnSeekCompleteListener;
    private MediaPlayer.OnErrorListener mOnErrorListener;

    public MxVideoView(Context context) {
        this(context, null);
    }

    public MxVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MxVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSurfaceTextureListener(this);
    }

    public void setScaleType(int scaleType) {
        mScaleType = scaleType;
        updateTransform();
    }

    public void setVideoSize(int width, int height) {
        mVideoWidth = width;
        mVideoHeight = height;
        updateTransform();
    }

    public void setOnVideoStartedListener(OnVideoStartedListener listener) {
        mOnVideoStartedListener = listener;
    }

    public void setOnVideoEndedListener(OnVideoEndedListener listener) {
        mOnVideoEndedListener = listener;
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener listener) {
        mOnSeekCompleteListener = listener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    /**
     * Plays the url once the view's surface exists.
     */
    public void setVideoByUrl(String url) {
        LogUtil.i(TAG, "setVideoByUrl: ", url);
        mPendingUrl = url;
        if (mSurface != null) {
            openVideo();
        }
    }

    public int getCurrentPosition() {
        try {
            return mMediaPlayer != null ? mMediaPlayer.getCurrentPosition() : 0;
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    public void release() {
        mPendingUrl = null;
        if (mMediaPlayer != null) {
            mMediaPlayer.setOnPreparedListener(null);
            mMediaPlayer.setOnCompletionListener(null);
            mMediaPlayer.setOnErrorListener(null);
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    private void openVideo() {
        String url = mPendingUrl;
        mPendingUrl = null;
        release();
        final MediaPlayer player = new MediaPlayer();
        mMediaPlayer = player;
        try {
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setSurface(mSurface);
            player.setDataSource(url);
            player.setOnInfoListener(mOnInfoListener);
            player.setOnSeekCompleteListener(mOnSeekCompleteListener);
            player.setOnErrorListener(mOnErrorListener);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    if (mOnVideoStartedListener != null) {
                        mOnVideoStartedListener.onVideoStarted();
                    }
                }
            });
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (mOnVideoEndedListener != null) {
                        mOnVideoEndedListener.onVideoEnded();
                    }
                }
            });
            player.prepareAsync();
        } catch (Exception e) {
            LogUtil.e(TAG, "open video failed: ", e.getMessage());
            if (mOnErrorListener != null) {
                mOnErrorListener.onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    private void updateTransform() {
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        Matrix matrix = new Matrix();
        if (mScaleType != SCALE_TYPE_FIT_XY && viewWidth > 0 && viewHeight > 0 && mVideoWidth > 0 && mVideoHeight > 0) {
            float scaleX = (float) viewWidth / mVideoWidth;
            float scaleY = (float) viewHeight / mVideoHeight;
            float scale = mScaleType == SCALE_TYPE_CENTER_CROP ? Math.max(scaleX, scaleY) : Math.min(scaleX, scaleY);
            // The texture is stretched over the view first; this undoes the stretch per axis.
            matrix.setScale(mVideoWidth * scale / viewWidth, mVideoHeight * scale / viewHeight,
                    viewWidth / 2f, viewHeight / 2f);
        }
        setTransform(matrix);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateTransform();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        mSurface = new Surface(surfaceTexture);
        if (mPendingUrl != null) {
            openVideo();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        updateTransform();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        release();
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}

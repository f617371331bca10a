/*
 * Plays a video from a path onto a TextureView through a SoftMediaPlayer, and can round the view's
 * corners. Playback needs both a path and a live surface: startVideoPlay stores the path and loads
 * at once if the surface already exists, otherwise onSurfaceTextureAvailable loads it once the
 * surface arrives. Each load throws away any earlier player and builds a new one, copying in the
 * looping flag, surface and listeners held at that moment, so these must be set before loading.
 * Preparation is asynchronous and nothing starts playback by itself, so callers call start,
 * typically from the prepared listener.
 */
package com.ju.lib.adhelper.view;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.zalmevik.himediaplayer.IHiMediaPlayer;
import com.zalmevik.himediaplayer.SoftMediaPlayer;
import com.ju.lib.utils.log.LogUtil;

public class AdIjkVideoView extends TextureView implements TextureView.SurfaceTextureListener {

    private static final String TAG = "AdIjkVideoView";
    private String mPath = "";
    private int mRadius;
    private SoftMediaPlayer mMediaPlayer;
    private boolean isTextureAvailable;
    private boolean isLooping;
    /**
     * Wraps the current SurfaceTexture; it exists only between the available and destroyed
     * callbacks.
     */
    private Surface mSurface;

    public AdIjkVideoView(Context context) {
        super(context);
        initVideoView(context);
    }

    public AdIjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initVideoView(context);
    }

    public AdIjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initVideoView(context);
    }

    private void initVideoView(Context context) {
        setSurfaceTextureListener(this);
    }

    /**
     * An empty or null path is stored too, and load then does nothing.
     */
    public void startVideoPlay(String path) {
        LogUtil.i(TAG, "startVideoPlay() isTextureAvailable = ", isTextureAvailable);
        mPath = path;
        if (isTextureAvailable) {
            load();
        } else {
            setSurfaceTextureListener(this);
        }
    }

    public void init() {
        setSurfaceTextureListener(this);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture s, int width, int height) {
        LogUtil.i(TAG, "onSurfaceTextureAvailable(), width = ", width, ", height = ", height);
        mSurface = new Surface(s);
        isTextureAvailable = true;
        // A path given before the surface existed is loaded here.
        load();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture s, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture s) {
        LogUtil.i(TAG, "onSurfaceTextureDestroyed()");
        isTextureAvailable = false;
        // The player is stopped and released before the Surface it draws to, and returning true
        // lets the TextureView release the SurfaceTexture itself.
        stop();
        release();
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture s) {

    }

    // 加载视频资源
    private void load() {
        if (TextUtils.isEmpty(mPath)) {
            return;
        }
        // A player left from an earlier load is released, so the new one takes the current surface and listeners.
        release();
        createPlayer();
        try {
            // A failure here is only logged; the new player stays in mMediaPlayer unprepared, so
            // start will act on it and release will clean it up.
            mMediaPlayer.setDataSource(mPath);
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            LogUtil.e(TAG, e, "MediaPlayer load ===>:exception");
        }
    }

    private IHiMediaPlayer.OnPreparedListener mPrepareListener;
    private IHiMediaPlayer.OnInfoListener mInfoListener;
    private IHiMediaPlayer.OnBufferingUpdateListener mBufferingListener;
    private IHiMediaPlayer.OnSeekCompleteListener mSeekListener;
    private IHiMediaPlayer.OnErrorListener mErrorListener;
    private IHiMediaPlayer.OnCompletionListener mCompleteListener;
    private IHiMediaPlayer.OnVideoSizeChangedListener mVideoSizeListener;

    /**
     * Creates a player only when none exists; load calls release first, so each load ends with a
     * fresh player.
     */
    private void createPlayer() {
        if (mMediaPlayer == null) {
            mMediaPlayer = new SoftMediaPlayer();
            mMediaPlayer.setLooping(isLooping);
            mMediaPlayer.setSurface(mSurface);
            mMediaPlayer.setOnPreparedListener(mPrepareListener);
            mMediaPlayer.setOnCompletionListener(mCompleteListener);
            mMediaPlayer.setOnInfoListener(mInfoListener);
            mMediaPlayer.setOnErrorListener(mErrorListener);
        }
    }

    /**
     * 设置ready监听事件
     */
    public void setPreparedListener(IHiMediaPlayer.OnPreparedListener listener) {
        // Listeners set here reach only a player created by a later load, not the current one.
        this.mPrepareListener = listener;
    }

    public void setCompletionListener(IHiMediaPlayer.OnCompletionListener listener) {
        this.mCompleteListener = listener;
    }

    /**
     * 视频信息监听器（如缓冲数据完毕，再次进入缓冲）
     */
    public void setInfoListener(IHiMediaPlayer.OnInfoListener listener) {
        this.mInfoListener = listener;
    }

    // 视频出错监听器
    public void setErrorListener(IHiMediaPlayer.OnErrorListener listener) {
        this.mErrorListener = listener;
    }

    /**
     * 开始播放
     */
    public void start() {
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
        }
    }

    /**
     * 释放MediaPlayer
     */
    public void release() {
        if (mMediaPlayer != null) {
            // After release the field is null, so every other control method becomes a no-op until
            // the next load.
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    // 暂停播放
    public void pause() {
        if (mMediaPlayer != null) {
            mMediaPlayer.pause();
        }
    }

    // 设置音量
    public void setVolume(float volume) {
        if (mMediaPlayer != null) {
            // The value is applied to both channels of the current player only and is not stored,
            // so a player made by a later load does not receive it.
            mMediaPlayer.setVolume(volume, volume);
        }
    }

    // 停止播放
    public void stop() {
        // Stop is skipped when the player is not playing, for example while it is still preparing.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
        }
    }

    // 重置MediaPlayer
    public void reset() {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
        }
    }

    /**
     * 获取视频长度
     */
    public long getDuration() {
        // Both getters return 0 while no player exists, so 0 also means no video is loaded.
        if (mMediaPlayer != null) {
            return mMediaPlayer.getDuration();
        } else {
            return 0L;
        }
    }

    /**
     * 获取当前播放位置
     */
    public int getCurrentPosition() {
        if (mMediaPlayer != null) {
            return mMediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    /**
     * 调整视频播放进度
     */
    public void seekTo(int time) {
        if (mMediaPlayer != null) {
            mMediaPlayer.seekTo(time);
        }
    }

    /**
     * 设置循环播放
     */
    public void setLooping(boolean looping) {
        // Read only when a player is created, so it must be set before startVideoPlay to affect
        // that playback.
        this.isLooping = looping;
    }

    public void setRadius(int radius) {
        mRadius = radius;
        // A radius of 0 or less keeps any earlier provider, which reads mRadius and so draws
        // square corners from then on.
        if (radius > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ViewOutlineProvider mViewOutlineProvider = new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    //矩形，其中四个参数依次是left、top、right、bottom
                    Rect rect = new Rect();
                    // The outline takes the size of the visible part of the view: a visible rect
                    // of (100, 50, 500, 275) gives a round rect of (0, 0, 400, 225).
                    view.getGlobalVisibleRect(rect);
                    Rect selfRect = new Rect(0, 0, rect.right - rect.left - 0, rect.bottom - rect.top - 0);
                    outline.setRoundRect(selfRect, mRadius);
                }
            };

            setOutlineProvider(mViewOutlineProvider);
            setClipToOutline(true);
        }
    }

}

/*
 * Hosts video playback inside a FrameLayout and drives an IHiMediaPlayer on a HandlerThread owned
 * by this view. The render target depends on the request: a TextureView in slave mode, a
 * SurfaceView otherwise, no surface for surface type 4, and an externally created surface for type
 * 1. Public calls such as setUrl, start, pause, seek, stop and release run on the caller's thread,
 * check state and queue ACTION_* messages to WorkHandler, which runs the matching underscore
 * method on the work thread; some getters and setters reach the player directly through
 * getPlayer(mWorkThread). Players are kept in the static MAP_PLAYER keyed by work thread, and
 * player events are checked against that map and re-posted to the main thread for the registered
 * listeners. setUrl must come first: when it has to add a new render view it returns false and is
 * re-run from the surface-ready callback, and stop or release reset the request so later start,
 * pause and seek return false.
 */
package com.ju.video.vendor.hisense.url;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalmevik.himediaplayer.HiMediaPlayerConfig;
import com.zalmevik.himediaplayer.HiMediaPlayerFactory;
import com.zalmevik.himediaplayer.IHiMediaPlayer;
import com.ju.lib.utils.log.LogUtil;
import com.ju.video.common.IStopCallback;
import com.ju.video.play.adpter.PlayAdapter;
import com.ju.video.play.adpter.Releasable;
import com.ju.video.plugin.FactoryManager;
import com.ju.video.util.Tools;
import com.ju.video.vendor.hisense.IHisenseExt;

import java.io.IOException;
import java.lang.ref.SoftReference;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Implements every player listener itself so one instance can be registered for all events of the
 * player it creates, and implements Releasable.Callback so release events can be forwarded to
 * mReleaseCallback with this view in place of the player.
 */
public class UrlVideoView extends FrameLayout implements
        Releasable.Callback<IHiMediaPlayer>,
        IHiMediaPlayer.OnErrorListener,
        IHiMediaPlayer.OnInfoListener,
        IHiMediaPlayer.OnPreparedListener,
        IHiMediaPlayer.OnBufferingUpdateListener,
        IHiMediaPlayer.OnCompletionListener,
        IHiMediaPlayer.OnVideoSizeChangedListener,
        IHiMediaPlayer.OnSeekCompleteListener {

    private static final String TAG = "UrlVideoView2";

    /**
     * Written into defaultAudioDelay of each new player's config when the host package matches the
     * one checked in getHiMediaPlayerConfig.
     */
    private static final int URL_LICENSE_AUDIO_DELAY = 100;

    /**
     * When false, scroll changes in the view tree no longer trigger refresh(); true by default.
     */
    private boolean careScroll = true;
    /**
     * Render target for non-slave playback; added lazily by prepareSurface and removed again when
     * a slave request arrives.
     */
    private SurfaceView mSurfaceView;
    /**
     * Render target for slave playback; never present together with mSurfaceView.
     */
    private TextureView mTextureView;
    /**
     * Overlay created on the first refreshP2PInfo call and reused afterwards.
     */
    private TextView mInfoView;

    /**
     * Caller listeners; each one is invoked on the main thread through mMainHandler, never
     * directly from the player's thread.
     */
    private IHiMediaPlayer.OnErrorListener mErrorListener;
    private IHiMediaPlayer.OnInfoListener mInfoListener;
    private IHiMediaPlayer.OnPreparedListener mPrepareListener;
    private IHiMediaPlayer.OnCompletionListener mCompleteListener;
    private IHiMediaPlayer.OnSeekCompleteListener mSeekListener;
    private IHiMediaPlayer.OnBufferingUpdateListener mBufferingListener;
    private IHiMediaPlayer.OnVideoSizeChangedListener mVideoSizeListener;

    /**
     * Receives release begin and end events, with this view passed in place of the player.
     */
    private Releasable.Callback<IHiMediaPlayer> mReleaseCallback;

    /**
     * Work thread that owns the player; null until a setUrl gets past surface preparation, and
     * null again once clear(true) queues a release, which checkEnv treats as not ready.
     */
    private HandlerThread mWorkThread;
    /**
     * Handler on mWorkThread's looper; always set and cleared together with mWorkThread.
     */
    private Handler mWorkHandler;
    /**
     * Main-thread handler used to deliver player events to the caller listeners.
     */
    private Handler mMainHandler;

    /**
     * Video size reported by the player; set to -1 by _stop and _release. Volatile because it is
     * written on the player side and read from caller threads.
     */
    private volatile int mVideoWidth;
    private volatile int mVideoHeight;
    /**
     * Size of the current render surface, taken from surfaceChanged or
     * onSurfaceTextureSizeChanged, or the video size for type 1 surfaces; -1 after the surface is
     * destroyed.
     */
    private volatile int mSurfaceWidth;
    private volatile int mSurfaceHeight;
    /**
     * Caller-supplied config; read only when a new player is created, through
     * getHiMediaPlayerConfig.
     */
    private HiMediaPlayerConfig mHiMediaPlayerConfig;

    public UrlVideoView(Context context) {
        super(context, null, 0);
        init();
    }

    public UrlVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UrlVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * No render view is created here; prepareSurface adds one on setUrl. The container itself is
     * kept from taking focus.
     */
    private void init() {
        mHiMediaPlayerConfig = new HiMediaPlayerConfig();
        setFocusable(false);
        setFocusableInTouchMode(false);
        mMainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the removal in onDetachedFromWindow, so scrolls trigger refresh only while
        // the view is attached.
        getViewTreeObserver().addOnScrollChangedListener(mScrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnScrollChangedListener(mScrollListener);
    }

    public void setPrepareListener(IHiMediaPlayer.OnPreparedListener l) {
        mPrepareListener = l;
    }

    public void setCompleteListener(IHiMediaPlayer.OnCompletionListener l) {
        mCompleteListener = l;
    }

    public void setErrorListener(IHiMediaPlayer.OnErrorListener l) {
        mErrorListener = l;
    }

    public void setSeekListener(IHiMediaPlayer.OnSeekCompleteListener l) {
        mSeekListener = l;
    }

    public void setBufferingListener(IHiMediaPlayer.OnBufferingUpdateListener l) {
        mBufferingListener = l;
    }

    public void setVideoSizeListener(IHiMediaPlayer.OnVideoSizeChangedListener l) {
        mVideoSizeListener = l;
    }

    public void setInfoListener(IHiMediaPlayer.OnInfoListener l) {
        mInfoListener = l;
    }

    public void setReleaseCallback(Releasable.Callback callback) {
        mReleaseCallback = callback;
    }

    /** 强制刷新View的布局 */
    public void refresh() {
        LogUtil.v(TAG, "@@@@@@@@ refresh @@@@@@@@ refresh @@@@@@@@ refresh");
        requestLayout();
        // Debounces the surface update: each call cancels a pending mRefreshTask and posts it
        // again 200 ms later, so a burst of scroll events ends in a single updateWindow plus
        // setDisplay.
        removeCallbacks(mRefreshTask);
        postDelayed(mRefreshTask, 200);
    }

    /**
     * Used by the surface callbacks to replay the stored request once the render view's surface
     * exists.
     */
    private boolean setUrl(Info info) {
        if (info == null) {
            return false;
        }
        return setUrl(info.url,
                info.slave,
                info.surfaceType,
                info.playerType,
                info.quicklyPlay,
                info.license);
    }

    /**
     * Shorthand for a non-slave request with surface type 0, player type 0 and no quick play.
     */
    public boolean setUrl(String url) {
        return setUrl(url, false, 0, 0,
                false);
    }

    public boolean setUrl(String url, boolean slave, int surfaceType, int playerType,
            boolean quicklyPlay) {
        LogUtil.w(TAG, " setUrl: ", this, " ", url, " ", slave, " ", surfaceType, " ", playerType,
                " ", quicklyPlay);
        return setUrl(url, slave, surfaceType, playerType, quicklyPlay, "");
    }

    public boolean setUrl(String url, boolean slave, int surfaceType, int playerType,
            boolean quicklyPlay, String license) {
        LogUtil.w(TAG, " setUrl: ", this, " ", url, " ", slave, " ", surfaceType, " ", playerType,
                " ", quicklyPlay, " ", license);
        // mInfo holds the caller-side request; start, pause and seek validate against it, and the
        // surface callbacks replay it.
        mInfo.set(url, slave, surfaceType, playerType, quicklyPlay, license);
        // A null or empty url fails here, before any view or thread is created.
        if (!mInfo.isValid()) {
            LogUtil.e(TAG, "mInfo is not valid: ", this, " ", mInfo);
            return false;
        }
        // true means a render view was just added and has no surface yet, so the call stops and
        // returns false; its surface callback later calls setUrl(mInfo) again. Example: the first
        // non-slave call adds a SurfaceView and returns false; surfaceCreated re-enters,
        // prepareSurface finds the view and returns false, and the work thread is set up.
        if (prepareSurface(mInfo)) {
            return false;
        }
        Handler handler;
        // The first ready call, or the first after a release, creates a thread named after this
        // view plus a handler on its looper. Later calls reuse both but drop every queued action,
        // so a stale start or seek cannot run against the new url.
        if (!checkEnv()) {
            final HandlerThread thread = new HandlerThread(toString());
            mWorkThread = thread;
            thread.start();
            LogUtil.w(TAG, "create thread: ", this, " ", mWorkThread);
            final WorkHandler target = new WorkHandler(thread.getLooper(), this);
            handler = mWorkHandler = target;
        } else {
            handler = mWorkHandler;
            handler.removeCallbacksAndMessages(null);
        }
        // A fresh Info copy is queued because mInfo may be changed or reset before the work thread
        // handles the message.
        handler.sendMessageDelayed(handler.obtainMessage(ACTION_SET_URI,
                new Info(url, slave, surfaceType, playerType, quicklyPlay, license)), 0);
        // Marks a session as active; onReleaseEnd sets this back to true.
        mReleased = false;
        requestLayout();
        invalidate();
        return true;
    }

    /**
     * Queues start on the work thread; returns false when there is no work thread, mInfo has no
     * url, or the surface for its mode is not ready.
     */
    public boolean start() {
        LogUtil.w(TAG, "start: ", this);
        if (!checkEnvAndState(mInfo)) {
            return false;
        }
        mWorkHandler.sendEmptyMessageDelayed(ACTION_START, 0);
        return true;
    }

    /**
     * Same checks as start; the pause itself runs later on the work thread.
     */
    public boolean pause() {
        LogUtil.w(TAG, "pause: ", this);
        if (!checkEnvAndState(mInfo)) {
            return false;
        }
        mWorkHandler.sendEmptyMessageDelayed(ACTION_PAUSE, 0);
        return true;
    }

    /**
     * @param msec 毫秒
     */
    public boolean seek(int msec) {
        LogUtil.w(TAG, "seek: ", this);
        if (!checkEnvAndState(mInfo)) {
            return false;
        }
        // The position travels in arg1 of the message.
        mWorkHandler.sendMessageDelayed(mWorkHandler.obtainMessage(ACTION_SEEK, msec, 0), 0);
        return true;
    }

    /**
     * Pauses at once on the caller's thread through getPlayer(mWorkThread), ahead of the queued
     * stop; clear(false) then resets mInfo and queues ACTION_STOP while keeping thread and player.
     */
    public boolean stop() {
        LogUtil.w(TAG, "stop: ", this);
        if (mPlaying) {
            _pause();
        }
        return clear(false);
    }


    /**
     * Like stop(), but reports completion to callback: on the work thread after _stop, or
     * synchronously with true when there is no work thread.
     */
    public void stop(IStopCallback<Boolean> callback) {
        LogUtil.w(TAG, "stop: ", this);
        if (mPlaying) {
            _pause();
        }
        clear(false, callback);
    }

    /**
     * Pauses, then clear(true) resets mInfo, detaches thread and handler from this view and queues
     * ACTION_RELEASE, which releases the player and quits the thread.
     */
    public boolean release() {
        LogUtil.w(TAG, "release: ", this);
        if (mPlaying) {
            _pause();
        }
        return clear(true);
    }

    /**
     * Returns -1 when no player is registered for the work thread or the call throws; the same
     * holds for getPosition.
     */
    public int getDuration() {
        return _getDuration();
    }

    public int getPosition() {
        return _getPosition();
    }

    public int getVideoWidth() {
        return mVideoWidth;
    }

    public int getVideoHeight() {
        return mVideoHeight;
    }

    /**
     * false without a player or when the player's query throws.
     */
    public boolean isSupportSpeed() {
        return _isSupportSpeed();
    }

    /**
     * Which speeds are accepted is decided in _setSpeed.
     */
    public boolean setPlaySpeed(float speed) {
        return _setSpeed(speed);
    }

    public boolean setVolume(float volume) {
        LogUtil.i(TAG, "setVolume = ", volume);
        return _setVolume(volume);
    }


    private boolean clear(boolean releaseView) {
        return clear(releaseView, null);
    }

    private boolean clear(boolean releaseView, IStopCallback<Boolean> callback) {
        LogUtil.w(TAG, "clear: ", this, " ", releaseView, " callback=", callback);
        // Resetting mInfo first makes later start, pause and seek fail their validity check even
        // when nothing is queued.
        mInfo.reset();
        // No work thread means nothing to cancel. A release while mReleased is true still passes a
        // null player to a UrlPlayer and releases it; a stop reports true to its callback right
        // away.
        if (!checkEnv()) {
            if (releaseView && mReleased) {
                new UrlPlayer(null, this).release();
            }
            if (!releaseView) {
                doStopCallback(callback, true);
            }
            return true;
        }
        final Handler target = mWorkHandler;
        // A queued release already tears everything down, so this request adds nothing.
        if (target.hasMessages(ACTION_RELEASE)) {
            LogUtil.w(TAG, "release task is queued, do nothing.");
            return true;
        }
        final Message msg;
        // For release the thread travels in msg.obj and the fields are cleared before sending, so
        // every later call sees checkEnv() false and the next setUrl builds a new thread. Pending
        // set-url, start, pause and seek messages are removed so none of them runs before the
        // release.
        if (releaseView) {
            msg = target.obtainMessage(ACTION_RELEASE, mWorkThread);
            mWorkThread = null;
            mWorkHandler = null;
            target.removeMessages(ACTION_SET_URI);
            target.removeMessages(ACTION_START);
            target.removeMessages(ACTION_PAUSE);
            target.removeMessages(ACTION_SEEK);
            target.removeMessages(ACTION_RELEASE);
            target.removeCallbacks(null);
        } else {
            // For stop the callback rides in msg.obj; every pending message is dropped, cancelling
            // a queued set-url or start, but thread and player stay for reuse.
            msg = target.obtainMessage(ACTION_STOP);
            msg.obj = callback;
            target.removeCallbacksAndMessages(null);
        }
        target.sendMessageDelayed(msg, 0);
        return true;
    }

    /**
     * Runs the callback on the calling thread; a null callback is ignored.
     */
    private void doStopCallback(IStopCallback<Boolean> callback, boolean status) {
        if (callback != null) {
            callback.StopEnd(status);
        }
    }


    /**
     * Runs on mWorkThread's looper and turns each ACTION_* message into the matching underscore
     * method, so every queued player operation happens on the thread that owns the player. The
     * view is held through a SoftReference, and once that is cleared every message is dropped.
     */
    static final class WorkHandler extends Handler {

        final SoftReference<UrlVideoView> reference;

        public WorkHandler(Looper looper, UrlVideoView view) {
            super(looper);
            reference = new SoftReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            LogUtil.i(TAG, "do action: ", msg);
            final UrlVideoView view = reference.get();
            if (view == null) {
                LogUtil.e(TAG, "UrlVideoView has released, do nothing: ", msg);
                return;
            }
            switch (msg.what) {
                case ACTION_SET_URI:
                    // obj is the copy made in setUrl, not mInfo itself.
                    view._setUrl((Info) msg.obj);
                    break;
                case ACTION_START:
                    view._start();
                    break;
                case ACTION_PAUSE:
                    view._pause();
                    break;
                case ACTION_SEEK:
                    view._seek(msg.arg1);
                    break;
                // The stop callback runs on the work thread after the player has stopped; an
                // exception from it is logged and does not reach the looper.
                case ACTION_STOP:
                    view._stop();
                    LogUtil.i(TAG, "ACTION_STOP obj=", msg.obj);
                    if (msg.obj != null) {
                        try {
                            IStopCallback<Boolean> callback = (IStopCallback<Boolean>) msg.obj;
                            callback.StopEnd(true);
                        } catch (Exception e) {
                            LogUtil.e(TAG, "ACTION_STOP exception ", e);
                        }
                    }
                    break;
                case ACTION_RELEASE:
                    // obj is the thread captured by clear(true), because mWorkThread is already
                    // null by the time this runs.
                    view._release((HandlerThread) msg.obj);
                    break;
                default:
                    LogUtil.w(TAG, "unknown action: ", msg.what);
                    break;
            }
        }
    }

    /**
     * true from the setUrl that created the work thread until clear(true) detaches it.
     */
    private boolean checkEnv() {
        if (mWorkThread == null) {
            LogUtil.e(TAG, "mWorkThread is null: ", this);
            return false;
        }
        return true;
    }

    /**
     * Caller-side gate for start, pause and seek: a work thread exists, the info has a url, and
     * the surface for its mode is ready.
     */
    private boolean checkEnvAndState(Info info) {
        if (!checkEnv()) {
            return false;
        }
        if (!info.isValid()) {
            LogUtil.e(TAG, "Info is not valid: ", this, " ", info);
            return false;
        }
        if (!checkSurface(info)) {
            return false;
        }
        return true;
    }

    /**
     * Type 4 plays without a surface and type 1 builds its surface when the video size is known,
     * so neither waits for a view; otherwise slave mode needs the TextureView's SurfaceTexture and
     * non-slave mode the SurfaceView's holder.
     */
    private boolean checkSurface(Info info) {
        if (info.surfaceType == 4) {
            LogUtil.i(TAG, "有声 无surface模式 ", this);
            return true;
        }
        if (info.surfaceType == 1) {
            LogUtil.w(TAG, "3d surfaceType create surface manually: ", this);
            return true;
        }
        if (info.slave && mSurfaceTexture == null) {
            LogUtil.e(TAG, "mSurfaceTexture is null: ", this);
            return false;
        }
        if (!info.slave && mSurfaceHolder == null) {
            LogUtil.e(TAG, "mSurfaceHolder is null: ", this);
            return false;
        }
        return true;
    }

    /**
     * Each player callback passes on only when mp is the player registered for the thread the
     * callback runs on, so events from a replaced or removed player are dropped. Prepared also
     * clears mPlaying until start runs, then the listener is called on the main thread.
     */
    @Override
    public void onPrepared(final IHiMediaPlayer mp) {
        if (mp != getPlayer()) {
            return;
        }
        mPlaying = false;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPrepareListener != null) {
                    mPrepareListener.onPrepared(mp);
                }
            }
        });
    }

    /**
     * Completion clears mPlaying before posting to the listener.
     */
    @Override
    public void onCompletion(final IHiMediaPlayer mp) {
        if (mp != getPlayer()) {
            return;
        }
        mPlaying = false;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCompleteListener != null) {
                    mCompleteListener.onCompletion(mp);
                }
            }
        });
    }

    /**
     * Unlike the other callbacks, a null mp passes: _setUrl reports with a null player when
     * creating it threw. Returns true in every case.
     */
    @Override
    public boolean onError(final IHiMediaPlayer mp, final int what, final int extra) {
        if (mp != null && mp != getPlayer()) {
            return true;
        }
        mPlaying = false;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mErrorListener != null) {
                    mErrorListener.onError(mp, what, extra);
                }
            }
        });
        return true;
    }

    @Override
    public void onBufferingUpdate(final IHiMediaPlayer mp, final int percent) {
        if (mp != getPlayer()) {
            return;
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mBufferingListener != null) {
                    mBufferingListener.onBufferingUpdate(mp, percent);
                }
            }
        });
    }

    @Override
    public void onSeekComplete(final IHiMediaPlayer mp) {
        if (mp != getPlayer()) {
            return;
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mSeekListener != null) {
                    mSeekListener.onSeekComplete(mp);
                }
            }
        });
    }

    /**
     * Surface work is done before notifying: the size is stored, a type 1 request gets a new 3D
     * surface of that size, and setDisplay hands the surface to the player once all four sizes are
     * positive.
     */
    @Override
    public void onVideoSizeChanged(final IHiMediaPlayer mp, final int width, final int height) {
        if (mp != getPlayer()) {
            return;
        }
        mVideoWidth = width;
        mVideoHeight = height;
        createD3Surface(mWorkInfo, width, height);
        setDisplay();
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mVideoSizeListener != null) {
                    mVideoSizeListener.onVideoSizeChanged(mp, width, height);
                }
            }
        });
    }

    @Override
    public boolean onInfo(final IHiMediaPlayer mp, final int what, final int extra) {
        if (mp != getPlayer()) {
            return true;
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mInfoListener != null) {
                    mInfoListener.onInfo(mp, what, extra);
                }
            }
        });
        return true;
    }

    /**
     * Makes sure the view for the request's mode is a child: slave uses a TextureView, other modes
     * a SurfaceView, and the other kind is removed first. Returns true only when a view was just
     * added and so has no surface yet; returns false for type 4 and when the right view is already
     * present.
     */
    private boolean prepareSurface(Info info) {
        if (info.surfaceType == 4) {
            LogUtil.i(TAG, "  无需surface 进行播放");
            return false;
        }
        if (info.slave) {
            if (mSurfaceView != null) {
                removeView(mSurfaceView);
                mSurfaceView = null;
            }
            if (mTextureView == null) {
                mTextureView = new TextureView(getContext(), null, 0);
                mTextureView.setSurfaceTextureListener(mSTListener);
                addView(mTextureView);
                LogUtil.w(TAG, "add TextureView");
                return true;
            } else {
                LogUtil.i(TAG, "TextureView already added");
            }
        } else {
            if (mTextureView != null) {
                removeView(mTextureView);
                mTextureView = null;
            }
            if (mSurfaceView == null) {
                mSurfaceView = new SurfaceView(getContext(), null, 0);
                mSurfaceView.getHolder().addCallback(mSHCallback);
                addView(mSurfaceView);
                LogUtil.w(TAG, "add SurfaceView");
                return true;
            } else {
                LogUtil.i(TAG, "SurfaceView already added");
            }
        }
        return false;
    }

    /**
     * All four sizes must be positive; the -1 markers left by stop or a destroyed surface and the
     * initial 0 all fail.
     */
    private boolean checkSize() {
        return mSurfaceWidth > 0 && mSurfaceHeight > 0
                && mVideoWidth > 0 && mVideoHeight > 0;
    }

    /**
     * Asks the platform view to refresh its window or layer through methods looked up by
     * reflection; skipped when sizes are unknown, the Method is null or the mode's view is
     * missing, and invocation failures are only printed.
     */
    private void updateWindow() {
        LogUtil.i(TAG, "@@@@@ updateWindow: ", " surface-size=", mSurfaceWidth, "x", mSurfaceHeight,
                " video-size=", getVideoWidth(), "x", getVideoHeight());
        if (!checkSize()) {
            return;
        }
        // The mode is read from the caller-side mInfo here, while setDisplay uses the work-side
        // mWorkInfo.
        if (mInfo.slave) {
            if (UPDATE_LAYER != null && mTextureView != null) {
                try {
                    UPDATE_LAYER.invoke(mTextureView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (UPDATE_WINDOW != null && mSurfaceView != null) {
                try {
                    UPDATE_WINDOW.invoke(mSurfaceView, true, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Re-attaches the current surface to the work thread's player using the work-side Info;
     * reached from surface callbacks and refresh on the main thread and from onVideoSizeChanged.
     */
    private void setDisplay() {
        LogUtil.i(TAG, "@@@@@ setDisplay: ", " surface-size=", mSurfaceWidth, "x", mSurfaceHeight,
                " video-size=", getVideoWidth(), "x",
                getVideoHeight());
        if (!checkSize()) {
            return;
        }
        setSurface(getPlayer(mWorkThread), mWorkInfo);
    }

    /**
     * Looks up by the current thread, so it finds this view's player only when called on its work
     * thread; callers on other threads use getPlayer(mWorkThread).
     */
    private IHiMediaPlayer getPlayer() {
        return getPlayer(Thread.currentThread());
    }

    /**
     * A null thread, as after clear(true), yields null.
     */
    private IHiMediaPlayer getPlayer(Thread thread) {
        if (thread == null) {
            return null;
        }
        return MAP_PLAYER.get(thread);
    }

    /**
     * A null player removes the thread's entry; a null thread changes nothing.
     */
    private void setPlayer(Thread thread, IHiMediaPlayer player) {
        if (thread == null) {
            return;
        }
        if (player == null) {
            MAP_PLAYER.remove(thread);
        } else {
            MAP_PLAYER.put(thread, player);
        }
    }

    /**
     * Type 1 only: gets the surface operator from the extension created under the key "URL",
     * destroys any previous 3D surface and creates one of the video's size. That size is also
     * stored as the surface size so checkSize can pass without a view; without an operator nothing
     * changes and an error is logged.
     */
    private void createD3Surface(Info info, int width, int height) {
        if (info.surfaceType != 1) {
            return;
        }
        final IHisenseExt ext = (IHisenseExt) FactoryManager.createExt("URL");
        final IHisenseExt.ISurfaceOperator operator = ext.getSurfaceOperator();
        if (operator == null) {
            LogUtil.e(TAG, "call IHisenseExt.setSurfaceOperator to support 3D surfaceType.");
            return;
        }
        final Surface oldSurface = mD3Surface;
        if (oldSurface != null) {
            LogUtil.w(TAG, "destroy old 3d surface: ", oldSurface);
            operator.destroy(oldSurface);
        }
        mSurfaceWidth = width;
        mSurfaceHeight = height;
        final Surface newSurface = mD3Surface = operator.createSurface(width, height);
        LogUtil.w(TAG, "create new 3d surface: ", newSurface);
    }

    /**
     * Called on stop and release for every surface type; does nothing when no 3D surface exists or
     * no operator is set.
     */
    private void destroyD3Surface() {
        final IHisenseExt ext = (IHisenseExt) FactoryManager.createExt("URL");
        final IHisenseExt.ISurfaceOperator operator = ext.getSurfaceOperator();
        if (operator == null) {
            LogUtil.e(TAG, "call IHisenseExt.setSurfaceOperator to support 3D surfaceType.");
            return;
        }
        final Surface oldSurface = mD3Surface;
        if (oldSurface != null) {
            LogUtil.w(TAG, "destroy old 3d surface: ",
                    operator.destroy(oldSurface), " ", oldSurface);
            mD3Surface = null;
        }
    }

    /**
     * Hands the surface for the Info's mode to the player; any Throwable is printed and swallowed,
     * so a failed hand-off is not reported as a player error.
     */
    private void setSurface(IHiMediaPlayer player, Info info) {
        try {
            if (player == null || info == null) {
                LogUtil.w(TAG, "setSurface failed: ", player, " ", info);
                return;
            }
            if (info.surfaceType == 4) {
                LogUtil.i(TAG, "PLAYER_TYPE_NO_SURFACE  mode not set display");
                return;
            }
            if (info.surfaceType == 1) {
                LogUtil.w(TAG, "setSurface use native Surface: ", mD3Surface);
                // Copied to a local because onVideoSizeChanged can replace the volatile field at
                // any time.
                Surface sf = mD3Surface;
                if (sf != null && sf.isValid()) {
                    player.setSurface(sf);
                } else {
                    LogUtil.e(TAG, " surface is null or is not isValid", sf);
                }
                return;
            }
            if (info.slave) {
                LogUtil.w(TAG, "setSurface use TextureView: ", mSurfaceTexture, " ", mTextureView);
                final SurfaceTexture texture = mSurfaceTexture;
                if (texture != null) {
                    // SurfaceTexture.isReleased exists only from API 26, so older versions skip
                    // this check.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                            && texture.isReleased()) {
                        LogUtil.e(TAG, " texture isReleased");
                        return;
                    }
                    // A new Surface wraps the texture on every call, and the previous one is
                    // released once the player holds the new one.
                    final Surface surface = new Surface(texture);
                    player.setSurface(surface);
                    final Surface oldSurface = mTextureSurface;
                    mTextureSurface = surface;
                    if (oldSurface != null && oldSurface != surface) {
                        oldSurface.release();
                    }
                } else {
                    LogUtil.e(TAG, " texture is null or is not isValid", texture);
                }
            } else {
                LogUtil.w(TAG, "setSurface use SurfaceView: ", mSurfaceHolder, " ", mSurfaceView);
                final SurfaceHolder holder = mSurfaceHolder;
                // A non-null holder can still carry an invalid surface, so validity is checked
                // before setDisplay.
                if (holder != null && holder.getSurface().isValid()) {
                    player.setDisplay(holder);
                } else {
                    LogUtil.e(TAG, " holder is null or is not isValid", holder);
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Runs on the work thread: copies the request into mWorkInfo, obtains a player and starts
     * async preparation. Listeners, surface and data source are applied on every call, except when
     * a non-system player switches data source in place. Failures go to onError with what 1 and
     * extra 0.
     */
    private void _setUrl(Info info) {
        mWorkInfo.set(info);
        if (!mWorkInfo.isValid()) {
            LogUtil.w(TAG, "Info is not valid when _setUrl: ", this, " ", info);
            return;
        }
        // Re-checked here because the surface may have been destroyed after the caller queued this
        // message.
        if (!checkSurface(info)) {
            return;
        }
        // mWorkThread is null once a release is queued, so this message came before it.
        if (mWorkThread == null) {
            LogUtil.w(TAG, "need released when _setUrl: ", this);
            return;
        }
        IHiMediaPlayer player = null;
        try {
            player = getPlayer();
            LogUtil.i(TAG, "_setUrl, salve=", info.slave, " player=", player);
            // A new player is built when this thread has none, and every time when PlayAdapter
            // reports isNewTv, in which case the old one is released first.
            if (isNullOrNewTv(player)) {
                // Slave requests get the system player; type 2 lets the play ability choose
                // between create(playerType) and create(context); any other type uses
                // create(playerType, flag), where the flag is false only for the license "PATCH".
                if (info.slave) {
                    LogUtil.i(TAG, " slave mode, use system player");
                    player = HiMediaPlayerFactory.create(
                            HiMediaPlayerFactory.PlayerType.System);
                } else {
                    if (info.surfaceType == 2) {
                        if (PlayAdapter.getInstance().getPlayAbility().getChangeExoToIjkPlayer()) {
                            player = HiMediaPlayerFactory.create(info.playerType);
                        } else {
                            player = HiMediaPlayerFactory.create(getContext());
                        }
                    } else {
                        player = HiMediaPlayerFactory.create(info.playerType, !TextUtils.equals(
                                info.license, "PATCH"));
                    }
                }
                // Each new player gets its own config copy and is registered for this thread so
                // getPlayer() and the callback checks find it.
                player.setDefaultConfig(getHiMediaPlayerConfig());
                LogUtil.w(TAG, "create new player: ", player);
                setPlayer(Thread.currentThread(), player);
            } else {
                // Quick play on a non-slave request avoids a full teardown where it can: a system
                // player with playerType 1 is switched to the OEM player and set up like a fresh
                // one; a non-system player switches data source and returns early, keeping its
                // listeners and surface; any other case falls back to reset.
                if (info.quicklyPlay && !info.slave) {
                    if (player.isSystemPlayer() && info.playerType == 1) {
                        // System -> OEM HiPlayer
                        player.switchOemHiPlayer();
                    } else {
                        if (!player.isSystemPlayer()) {
                            if (!trySwitchDataSource(player, info.url)) {
                                onError(player, 1, 0);
                            }
                            return;
                        } else {
                            player.reset();
                        }
                    }
                } else {
                    LogUtil.w(TAG, "user old player: ", player);
                    player.reset();
                    LogUtil.w(TAG, "play has been reset");
                }
            }

            // Listeners are set to this view on every call; the callbacks then filter events by
            // getPlayer().
            player.setOnPreparedListener(this);
            player.setOnCompletionListener(this);
            player.setOnErrorListener(this);
            player.setOnBufferingUpdateListener(this);
            player.setOnSeekCompleteListener(this);
            player.setOnVideoSizeChangedListener(this);
            player.setOnInfoListener(this);
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setScreenOnWhilePlaying(true);
            setSurface(player, mWorkInfo);
            // Slave playback passes the url as a Uri with two extra headers; other modes pass the
            // url string.
            if (info.slave) {
                final Map<String, String> headers = new HashMap<>(2);
                headers.put("MultiVideoCodec", "TRUE");
                headers.put("AudioSWDec", "TRUE");
                player.setDataSource(getContext(), Uri.parse(info.url), headers);
            } else {
                player.setDataSource(info.url);
            }
            LogUtil.w(TAG, "setDataSource: ", this, " ", info);
            // Completion arrives later through onPrepared.
            player.prepareAsync();
        } catch (Exception e) {
            LogUtil.e(TAG, "Unable to open content: ", info, " ", e);
            onError(player, 1, 0);
        }
    }

    /**
     * Returns true when a new player must be created. On a new TV an existing player is released
     * here, while its MAP_PLAYER entry stays until _setUrl registers the replacement.
     */
    private boolean isNullOrNewTv(IHiMediaPlayer player) {
        final boolean newTv = PlayAdapter.getInstance().isNewTv();
        LogUtil.i(TAG, "isNullOrNewTv player=", player, " newTv=", newTv);
        if (newTv && player != null) {
            LogUtil.i(TAG, "_setUrl, newTv release ", player);
            player.release();
            player = null;
        }
        return player == null || newTv;
    }

    /**
     * Runs on the work thread; mPlaying becomes true only after the player's start returned.
     */
    private void _start() {
        try {
            final IHiMediaPlayer player = getPlayer();
            if (player != null) {
                player.start();
                mPlaying = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from the work thread for ACTION_PAUSE and directly from stop and release on the
     * caller's thread, hence the lookup by mWorkThread.
     */
    private void _pause() {
        try {
            final IHiMediaPlayer player = getPlayer(mWorkThread);
            if (player != null) {
                player.pause();
                mPlaying = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the work thread, so the current-thread lookup finds the player.
     */
    private void _seek(int msec) {
        try {
            final IHiMediaPlayer player = getPlayer();
            if (player != null) {
                player.seekTo(msec);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int _getDuration() {
        try {
            final IHiMediaPlayer player = getPlayer(mWorkThread);
            if (player != null) {
                return player.getDuration();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    private int _getPosition() {
        try {
            final IHiMediaPlayer player = getPlayer(mWorkThread);
            if (player != null) {
                return player.getCurrentPosition();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Stops but keeps the player registered, so the next _setUrl reuses and resets it; the video
     * size is marked unknown and any 3D surface destroyed.
     */
    private void _stop() {
        LogUtil.w(TAG, "_stop: ", this);
        mVideoWidth = -1;
        mVideoHeight = -1;
        mPlaying = false;
        destroyD3Surface();
        try {
            final IHiMediaPlayer player = getPlayer();
            if (player != null) {
                player.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Last message on the work thread: unregisters the player, destroys any 3D surface, passes the
     * player and this view to a UrlPlayer and releases it, then quits the looper, which discards
     * any message still queued.
     */
    private void _release(HandlerThread td) {
        LogUtil.w(TAG, "_release: ", this);
        mVideoWidth = -1;
        mVideoHeight = -1;
        mPlaying = false;
        final IHiMediaPlayer player = getPlayer(td);
        setPlayer(td, null);
        destroyD3Surface();
        new UrlPlayer(player, this).release();
        LogUtil.w(TAG, "release thread: ", this, " ", td);
        if (td != null) {
            td.quit();
        }
    }


    /**
     * Asks the player itself; false without a player or when the call throws.
     */
    private boolean _isSupportSpeed() {
        final IHiMediaPlayer player = getPlayer(mWorkThread);
        if (player != null) {
            try {
                return player.getSpeedable();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Two routes: when the player reports speed support any value is set; otherwise, when the play
     * ability declares support, only 0.8 and 1.0. Both need API 23 or later, and every other case
     * returns false. Example: 1.5 on a player without speed support returns false even with the
     * ability flag on.
     */
    private boolean _setSpeed(float speed) {
        final IHiMediaPlayer player = getPlayer(mWorkThread);
        final boolean supportSpeed = PlayAdapter.getInstance().getPlayAbility().getSupportSpeed();
        if (player != null) {
            try {
                if (_isSupportSpeed()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        player.setSpeed(speed);
                        return true;
                    }
                    return false;
                } else if (supportSpeed && (speed == 0.8f || speed == 1.0f)) {
                    // 播放能力声明支持变速时，仅允许 0.8 和 1.0 倍速
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        player.setSpeed(speed);
                        return true;
                    }
                    return false;
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Applies one value to both the left and right channel.
     */
    private boolean _setVolume(float vol) {
        final IHiMediaPlayer player = getPlayer(mWorkThread);
        if (player != null) {
            try {
                player.setVolume(vol, vol);
                return true;
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        return false;
    }


    /**
     * Forwards to mReleaseCallback with this view in place of the player, through a raw cast since
     * the callback's type parameter is IHiMediaPlayer.
     */
    @Override
    public void onReleaseBegin(final IHiMediaPlayer player) {
        final Releasable.Callback<IHiMediaPlayer> cb = mReleaseCallback;
        LogUtil.i(TAG, "onReleaseBegin: ", this, " ", player);
        if (cb != null) {
            ((Releasable.Callback) cb).onReleaseBegin(this);
        }
    }

    /**
     * Sets mReleased so a later clear(true) without a work thread sees the previous release as
     * finished, then forwards with this view.
     */
    @Override
    public void onReleaseEnd(final IHiMediaPlayer player, final int timesMs) {
        final Releasable.Callback<IHiMediaPlayer> cb = mReleaseCallback;
        LogUtil.i(TAG, "onReleaseEnd: ", this, " ", player, " ", timesMs, " ", cb);
        mReleased = true;
        if (cb != null) {
            ((Releasable.Callback) cb).onReleaseEnd(this, timesMs);
        }
    }

    @Override
    public String toString() {
        // Identity-hash form; also used as the name of the work thread created in setUrl.
        return new StringBuilder(32)
                .append("UrlVideoView{")
                .append(Integer.toHexString(System.identityHashCode(this)))
                .append('}')
                .toString();
    }

    /** 显示P2P 信息 */
    void refreshP2PInfo(String info) {
        // Creates the overlay on first use, filling this layout with 20dip black text and 16 px
        // padding, then replaces its text.
        TextView tv = mInfoView;
        if (tv == null) {
            tv = new TextView(getContext());
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            tv.setTextColor(0xff000000);
            tv.setPadding(16, 16, 16, 16);
            addView(tv, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            mInfoView = tv;
        }
        tv.setText(info);
    }

    private final SurfaceHolder.Callback mSHCallback = new SurfaceHolder.Callback() {

        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
            LogUtil.i(TAG, "@@@@@ surfaceChanged: ", surfaceHolder, " ", width, " ", height);
            // Holder and size are stored before setDisplay, which checks the sizes and reads
            // mSurfaceHolder.
            mSurfaceHolder = surfaceHolder;
            mSurfaceWidth = width;
            mSurfaceHeight = height;
            setDisplay();
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            LogUtil.i(TAG, "@@@@@ surfaceCreated: ", holder);
            mSurfaceHolder = holder;
            // Completes a setUrl that returned false while the SurfaceView was added; after a
            // reset mInfo it returns false and does nothing.
            setUrl(mInfo);
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            LogUtil.i(TAG, "@@@@@ surfaceDestroyed: ", holder);
            mSurfaceHolder = null;
            mSurfaceWidth = -1;
            mSurfaceHeight = -1;
            // Losing the surface ends the whole session: release() pauses, queues ACTION_RELEASE
            // and drops the work thread.
            release();
        }
    };

    private final TextureView.SurfaceTextureListener mSTListener = new TextureView.SurfaceTextureListener() {

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            LogUtil.i(TAG, "@@@@@ onSurfaceTextureAvailable: ", surface, " ", width, " ", height);
            mSurfaceTexture = surface;
            // Completes a setUrl that returned false while the TextureView was added.
            setUrl(mInfo);
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            LogUtil.i(TAG, "@@@@@ onSurfaceTextureSizeChanged: ", surface, " ", width, " ", height);
            mSurfaceTexture = surface;
            mSurfaceWidth = width;
            mSurfaceHeight = height;
            // Stores the new size so checkSize can pass, then re-applies the texture surface to
            // the player.
            setDisplay();
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            LogUtil.i(TAG, "@@@@@ onSurfaceTextureDestroyed: ", surface);
            mSurfaceTexture = null;
            mSurfaceWidth = -1;
            mSurfaceHeight = -1;
            // Same full teardown as surfaceDestroyed; returning true lets the TextureView release
            // the SurfaceTexture itself.
            release();
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }
    };

    private final ViewTreeObserver.OnScrollChangedListener mScrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            LogUtil.i(TAG, "@@@@@ onScrollChanged");

            // With scroll tracking off, scrolling leaves the surface as it is.
            if (!isCareScroll()) {
                LogUtil.i(TAG, "onScrollChanged->不关注滚动监听" + " return");
                return;
            }

            refresh();
        }
    };

    private final Runnable mRefreshTask = new Runnable() {

        @Override
        public void run() {
            // Posted by refresh() 200 ms after the last call; updates the platform view, then
            // re-sets the surface on the player.
            updateWindow();
            setDisplay();
        }
    };

    /**
     * Message codes handled by WorkHandler.
     */
    private static final int ACTION_SET_URI = 1;
    private static final int ACTION_START = 2;
    private static final int ACTION_PAUSE = 3;
    private static final int ACTION_SEEK = 4;
    private static final int ACTION_STOP = 5;
    private static final int ACTION_RELEASE = 6;

    /**
     * Shared by all instances and keyed by work thread; each view owns its own thread, so entries
     * of different views do not collide. Concurrent because caller threads read entries that work
     * threads write.
     */
    private static ConcurrentHashMap<Thread, IHiMediaPlayer> MAP_PLAYER =
            new ConcurrentHashMap<>();

    /**
     * Platform methods looked up by reflection; when either is null, updateWindow skips that path.
     */
    private static Method UPDATE_WINDOW = Tools.getMethod("android.view.SurfaceView",
            "updateWindow",
            boolean.class,
            boolean.class);
    private static Method UPDATE_LAYER = Tools.getMethod("android.view.TextureView",
            "updateLayerAndInvalidate");

    static {
        LogUtil.w(TAG, "UPDATE_WINDOW: " + UPDATE_WINDOW + " UPDATE_LAYER: " + UPDATE_LAYER);
    }

    /**
     * mInfo is the caller-side request, reset by clear; mWorkInfo is the work thread's copy, set
     * in _setUrl and read for surface hand-off and 3D surfaces.
     */
    private final Info mInfo = new Info();
    private final Info mWorkInfo = new Info();


    /**
     * Set and cleared by the surface callbacks on the main thread and read on the work thread,
     * hence volatile.
     */
    private volatile SurfaceHolder mSurfaceHolder = null;
    private volatile SurfaceTexture mSurfaceTexture = null;

    /**
     * mD3Surface is the surface built for type 1; mTextureSurface wraps mSurfaceTexture and is
     * replaced on every slave setSurface call.
     */
    private volatile Surface mD3Surface = null;
    private volatile Surface mTextureSurface = null;


    /**
     * mReleased starts true, turns false on each accepted setUrl and true again in onReleaseEnd.
     * mPlaying is true between a successful start and the next prepare, pause, completion, error
     * or stop, and makes stop and release pause first.
     */
    private volatile boolean mReleased = true;
    private volatile boolean mPlaying = false;

    /**
     * Value holder for one playback request; without a url it is invalid, and reset sets every
     * field to null, false or 0.
     */
    static final class Info {
        String url;
        String license;

        boolean slave;
        int surfaceType;
        int playerType;
        boolean quicklyPlay;

        Info() {
            this.reset();
        }

        Info(String url, boolean slave, int surfaceType, int playerType, boolean quicklyPlay,
                String license) {
            this.set(url, slave, surfaceType, playerType, quicklyPlay, license);
        }

        void reset() {
            set(null, false, 0, 0, false, null);
        }

        void set(Info another) {
            // A null source resets instead of throwing.
            if (another == null) {
                reset();
            } else {
                set(
                        another.url,
                        another.slave,
                        another.surfaceType,
                        another.playerType,
                        another.quicklyPlay,
                        another.license
                );
            }
        }

        void set(String url, boolean slave, int surfaceType, int playerType, boolean quicklyPlay,
                String license) {
            this.url = url;
            this.slave = slave;
            this.surfaceType = surfaceType;
            this.playerType = playerType;
            this.quicklyPlay = quicklyPlay;
            this.license = license;
        }

        boolean isValid() {
            // Only the url decides validity; the other fields are not checked.
            return !TextUtils.isEmpty(url);
        }

        @Override
        public String toString() {
            return new StringBuilder(48)
                    .append("Info{")
                    .append("url='").append(url).append('\'')
                    .append("license='").append(license).append('\'')
                    .append(", slave=").append(slave)
                    .append(", surfaceType=").append(surfaceType)
                    .append(", playerType=").append(playerType)
                    .append(", quicklyPlay=").append(quicklyPlay)
                    .append('}')
                    .toString();
        }
    }

    public void setHiMediaPlayerConfig(HiMediaPlayerConfig config) {
        LogUtil.i(TAG, "setHiMediaPlayerConfig ", config);
        // Applied through set on the stored config and read only when _setUrl creates a new
        // player, so a running player keeps its old config.
        mHiMediaPlayerConfig.set(config);
    }

    private HiMediaPlayerConfig getHiMediaPlayerConfig() {
        // Builds a fresh config for each player from the stored one, so the override below never
        // alters the caller's config.
        final HiMediaPlayerConfig config = new HiMediaPlayerConfig();
        config.set(mHiMediaPlayerConfig);
        // 特定应用使用固定的默认音频延迟
        if ("com.jhk.tv.jutv".equals(getContext().getPackageName())) {
            config.defaultAudioDelay = URL_LICENSE_AUDIO_DELAY;
        }
        return config;
    }

    /**
     * Only an IOException counts as failure; _setUrl then reports onError(player, 1, 0).
     */
    private boolean trySwitchDataSource(IHiMediaPlayer player, String url) {
        boolean success = true;
        try {
            player.switchDataSource(getContext(), url);
        } catch (IOException e) {
            success = false;
            e.printStackTrace();
        }
        LogUtil.i(TAG, "trySwitchDataSource success = ", success);
        return success;
    }

    public void setLooping(boolean looping) {
        // Applies to the current player directly from the caller's thread; a player created later
        // does not get it, and failures are only logged.
        final IHiMediaPlayer player = getPlayer(mWorkThread);
        if (player != null) {
            try {
                player.setLooping(looping);
            } catch (Throwable throwable) {
                LogUtil.i(TAG, " setLooping:", throwable.getMessage());
            }
        }
    }

    public boolean isCareScroll() {
        return careScroll;
    }

    public void setCareScroll(boolean careScroll) {
        this.careScroll = careScroll;
    }
}

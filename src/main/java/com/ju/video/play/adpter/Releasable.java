/*
 * Base for releasing a player object of type P: release brackets the subclass's _release between
 * the callback's onReleaseBegin and a single onReleaseEnd carrying RELEASE_SUCC, RELEASE_TIMEOUT
 * or RELEASE_EXCEPTION. The subclass picks how _release runs through _getReleaseMode. The class is
 * itself a main-looper Handler used for the timeout message, and onEnd clears the callback so only
 * the first end is delivered, always on the main thread.
 */
package com.ju.video.play.adpter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.JuThread;
import com.ju.video.util.Tools;

public abstract class Releasable<P> extends Handler
{
    private final static String TAG = "Releasable";
    
    /** 释放成功 */
    public static final int RELEASE_SUCC = 0;
    /** 释放耗时, 超时 */
    public static final int RELEASE_TIMEOUT = -1;
    /** 释放异常 */
    public static final int RELEASE_EXCEPTION = -2;
    
    public static final boolean isValidReleaseResult(final int result)
    {
        return result == RELEASE_SUCC || result == RELEASE_TIMEOUT || result == RELEASE_EXCEPTION;
    }
    
    /** 超时时间 */
    private static final int TIMEOUT = 4 * 1000;
    
    /**
     * 保险释放等待时间
     * */
    public static final int getSafeReleaseWaitTime()
    {
        // 8000 ms, twice the release timeout.
        return TIMEOUT * 2;
    }
    
    private static final int MSG_RELEASE_TIMEOUT = 1;
    
    protected static final int MODE_SYNC = 0x01;
    
    protected static final int MODE_SYNC_WITH_CALLBACK = 0x02;
    
    protected static final int MODE_ASYNC = 0x03;
    
    /** 返回释放模式：MODE_SYNC | MODE_SYNC_WITH_CALLBACK | MODE_ASYNC */
    protected abstract int _getReleaseMode();
    
    /**
     * Set to null by the first onEnd; onBegin and onEnd then treat the release as finished.
     */
    private Callback callback;
    protected final P player;
    
    public Releasable(P player, Callback<P> callback)
    {
        super(Looper.getMainLooper());
        if (callback == null)
        {
            throw new IllegalArgumentException("callback is null.");
        }
        this.player = player;
        this.callback = callback;
    }
    
    private ReleaseThread thread;
    
    protected void onBegin()
    {
        LogUtil.i(TAG, "onBegin: ", player, " ", callback);
        if (callback != null)
        {
            callback.onReleaseBegin(player);
        }
    }
    
    /**
     * Any code other than the three results throws an Error. The timeout message is cancelled
     * first, and the lock lets only one caller, worker or timeout, take the callback; later calls
     * just log. The end callback runs directly on the main thread and is posted there otherwise.
     */
    protected void onEnd(final int reason)
    {
        LogUtil.i(TAG, "onEnd: ", reason, " ", player, " ", callback);
        if (!isValidReleaseResult(reason))
        {
            throw new Error("you must call onEnd() with a param RELEASE_SUCC | RELEASE_TIMEOUT | RELEASE_EXCEPTION");
        }
        removeMessages(MSG_RELEASE_TIMEOUT);
        final Callback cbk;
        synchronized (this)
        {
            if (callback == null)
            {
                /** 重复调用 */
                LogUtil.w(TAG, "onEnd duplicate: ", player, " ", reason);
                return;
            }
            cbk = callback;
            callback = null;
            thread = null;
        }
        if (Tools.isMainThread())
        {
            cbk.onReleaseEnd(player, reason);
        }
        else
        {
            new Handler(Looper.getMainLooper()).post(new Runnable()
            {
                @Override
                public void run()
                {
                    cbk.onReleaseEnd(player, reason);
                }
            });
        }
    }
    
    public void release()
    {
        onBegin();
        switch (_getReleaseMode())
        {
            case MODE_SYNC:
                // The calling thread runs _release and the end follows at once, RELEASE_EXCEPTION
                // if it threw.
                if (releaseSync())
                {
                    onEnd(RELEASE_SUCC);
                }
                else
                {
                    onEnd(RELEASE_EXCEPTION);
                }
                break;
            case MODE_SYNC_WITH_CALLBACK:
                // Starts the 4000 ms timeout, then runs _release here; its outcome is not
                // reported, so the end comes from a later onEnd call or from the timeout.
                sendEmptyMessageDelayed(MSG_RELEASE_TIMEOUT, TIMEOUT);
                releaseSync();
                break;
            case MODE_ASYNC:
                // The worker reports its own end; if it has not done so within 4000 ms, the
                // timeout ends the release.
                sendEmptyMessageDelayed(MSG_RELEASE_TIMEOUT, TIMEOUT);
                releaseAsync();
                break;
            default:
                throw new Error("you must implement _getReleaseMode() and return MODE_SYNC | MODE_SYNC_WITH_CALLBACK | MODE_ASYNC");
        }
    }
    
    private boolean releaseSync()
    {
        try
        {
            _release();
            return true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }
    }
    
    private void releaseAsync()
    {
        // A worker that is still alive is reused rather than started twice.
        if (thread == null || !thread.isAlive())
        {
            thread = new ReleaseThread(this, TAG);
            thread.start();
        }
    }
    
    final static class ReleaseThread extends JuThread
    {
        private final Releasable<?> releasable;
        
        public ReleaseThread(Releasable<?> releasable, String threadName)
        {
            super(threadName);
            this.releasable = releasable;
        }
        
        @Override
        public void run()
        {
            LogUtil.i(TAG, "async release player begin: ", releasable.player);
            boolean succ = releasable.releaseSync();
            LogUtil.i(TAG, "async release player end: ", releasable.player);
            releasable.onEnd(succ ? RELEASE_SUCC : RELEASE_EXCEPTION);
        }
    }
    
    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case MSG_RELEASE_TIMEOUT:
                LogUtil.e(TAG, "release player timeout: ", player);
                if (thread != null)
                {
                    // Interrupting the worker does not stop it from calling onEnd later, but that
                    // call finds the callback already cleared and is ignored.
                    thread.interrupt();
                }
                onEnd(RELEASE_TIMEOUT);
                break;
        }
    }
    
    protected abstract void _release();
    
    public interface Callback<O>
    {
        /**
         * 释放前被调用
         * **/
        void onReleaseBegin(final O player);
        
        /**
         * 释放完成后被调用
         * **/
        void onReleaseEnd(final O player, final int reason);
    }
}

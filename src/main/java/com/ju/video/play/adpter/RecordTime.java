/*
 * Accumulates running time in milliseconds while not paused, reporting the total to the listener
 * about every 400 ms on the main looper; pause and end first add the time since the last tick.
 */
package com.ju.video.play.adpter;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.ju.lib.utils.log.LogUtil;

/**
 * 计时器，暂停后停止计时，恢复后继续计时
 * **/
public class RecordTime
{
    private static final String TAG = "RecordTime";
    
    private static final int INTERVAL = 400;
    
    /**
     * Only while this is set does begin zero total, so begin after pause continues the count.
     */
    private boolean first = true;
    
    private boolean paused = true;
    
    private long total = 0;
    
    private final Handler handler;
    
    private long systemTime = 0;
    
    public interface Listener
    {
        void onRecordTimeChanged(int timeMillis);
    }
    
    private final Listener listener;
    
    public RecordTime(Listener listener)
    {
        this.listener = listener;
        this.handler = new Handler(Looper.getMainLooper());
    }
    
    public boolean begin()
    {
        LogUtil.w(TAG, "record begin: ", first, " ", total);
        if (first)
        {
            first = false;
            total = 0;
        }
        paused = false;
        systemTime = SystemClock.elapsedRealtime();
        // Adds almost nothing since systemTime was just set, but reports the total at once and
        // schedules the next tick.
        task.run();
        return true;
    }
    
    public boolean resume()
    {
        LogUtil.w(TAG, "record resume: ", first, " ", total);
        paused = false;
        systemTime = SystemClock.elapsedRealtime();
        task.run();
        return true;
    }
    
    public boolean pause()
    {
        LogUtil.w(TAG, "record pause: ", first, " ", total);
        // Runs the tick while still unpaused so time since the last tick counts: last tick at 1000
        // ms and pause at 1250 ms adds 250.
        task.run();
        handler.removeCallbacks(task);
        paused = true;
        return true;
    }
    
    public boolean end()
    {
        LogUtil.w(TAG, "record end: ", first, " ", total);
        task.run();
        reset();
        return true;
    }
    
    public void reset()
    {
        first = true;
        paused = true;
        total = 0;
        systemTime = 0;
        handler.removeCallbacks(task);
    }
    
    private final Runnable task = new Runnable()
    {
        @Override
        public void run()
        {
            // Dropping any pending post first keeps a single tick scheduled even if begin or
            // resume is called repeatedly.
            handler.removeCallbacks(this);
            if (paused)
            {
                return;
            }
            final long now = SystemClock.elapsedRealtime();
            final long add = (now - systemTime);
            total += add;
            systemTime = now;
            LogUtil.w(TAG, "record time changed: ", total);
            listener.onRecordTimeChanged((int) total);
            handler.postDelayed(this, INTERVAL);
        }
    };
}

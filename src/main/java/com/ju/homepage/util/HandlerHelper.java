/*
 * Posts work to the main thread through one shared Handler and can track one pending runnable per
 * integer key, so a caller can replace or cancel the last work posted under that key. postRunnable
 * wraps each runnable, records the wrapper in handler_data and drops the record after it runs,
 * while remoreRunnable cancels by key. It also runs code directly when already on the main thread,
 * and offers a countdown base class for retried tasks.
 */
package com.ju.homepage.util;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.ju.video.util.Tools;

public class HandlerHelper {
    private static Handler mainHandler;
    private static SparseArray<Runnable> handler_data = new SparseArray<>();
    public static int handler_key_content_refrush_content = 2001;
    public static int handler_key_content_viewpager_visable = 2002;
    /**
     * Created on first use and bound to the main Looper, so callbacks run on the main thread
     * whichever thread posts them.
     */
    public static Handler getMainHandler(){
        if(mainHandler==null){
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    public static synchronized void postRunnable(int handler_key,final Runnable runnable,int delay,boolean removeLastRun){
        if(runnable==null){
            return;
        }
        // Cancels the still-pending run under this key before posting. Without this flag the older
        // run still fires, and only its map entry is overwritten, so its wrapper will not delete
        // the newer entry.
        if(removeLastRun){
            Runnable lastRun = handler_data.get(handler_key);
            getMainHandler().removeCallbacks(lastRun);
            handler_data.remove(handler_key);
        }
        // The wrapper drops its own key record after running, so a later removal by key finds nothing.
        Runnable newRun = new Runnable() {
            @Override
            public void run() {
                runnable.run();
                synchronized (HandlerHelper.class) {
                    if (handler_data.get(handler_key) == this) {
                        handler_data.delete(handler_key);
                    }
                }
            }
        };
        // A delay of 0 or less posts at once, and either way the wrapper becomes the latest entry
        // for the key.
        if(delay>0){
            getMainHandler().postDelayed(newRun,delay);
            handler_data.put(handler_key,newRun);
        }else{
            getMainHandler().post(newRun);
            handler_data.put(handler_key,newRun);
        }

    }

    /**
     * Cancels the pending wrapper for the key, if any, and forgets it. A run that has already
     * started continues.
     */
    public static synchronized void remoreRunnable(int handler_key){
        Runnable lastRun = handler_data.get(handler_key);
        getMainHandler().removeCallbacks(lastRun);
        handler_data.remove(handler_key);
    }

    public static void runOnUiThread(Runnable runnable){
        if(runnable==null){
            return;
        }
        // On the main thread the work runs synchronously, before this call returns. From any other
        // thread it is only queued.
        if (Tools.isMainThread()) {
            runnable.run();
        } else {
            getMainHandler().post(runnable);
        }
    }

    /**
     * Counts down on each run: with retryCount 3, canRun is true after 0, 1 and 2 runs and false
     * after the third. A subclass that overrides run without calling super.run() leaves retry
     * unchanged.
     */
    public abstract static class RetryCountDownRunnable implements Runnable{

        public int retry;
        public RetryCountDownRunnable(int retryCount){
            this.retry = retryCount;
        }

        @Override
        public void run() {
            retry--;
        }

        public boolean canRun(){
            return retry>0;
        }
    }
}

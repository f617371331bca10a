/*
 * Samples network speed periodically on the SDK work looper and reports it on the main thread.
 * begin clears pending messages and starts a Downloader measurement. The inner handler fires first
 * after 20 ms, then every updateInterval ms, passing the Downloader result to the callback and
 * restarting the measurement. end only removes pending messages.
 */
package com.ju.video.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ju.video.sdk.SDKManager;

import java.lang.ref.WeakReference;

public class NetSpeedMonitor {

    private final InnerHandler handler;
    private final Callback callback;
    private final int updateInterval;
    private final Handler mainHandler;

    public NetSpeedMonitor(Callback callback){
        this(callback, 1000);
    }

    public NetSpeedMonitor(Callback callback, int updateInterval){
        if (callback == null){
            throw new IllegalArgumentException("callback can not be null.");
        }
        mainHandler = new Handler(Looper.getMainLooper());
        this.handler = new InnerHandler(this);
        this.callback = callback;
        // Intervals below 500 ms are raised to 500, so 200 becomes 500 while 1500 stays 1500.
        if (updateInterval < 500){
            this.updateInterval = 500;
        } else {
            this.updateInterval = updateInterval;
        }
    }

    public void begin(){
        handler.begin();
    }

    public void end(){
        handler.end();
    }

    void callback(final long[] result){
        // Both result values are divided by 8 before reaching the callback, which runs on the main
        // looper.
        mainHandler.post(() -> callback.onResult(result[0] / 8, result[1] / 8));
    }


    public interface Callback{
        void onResult(long downSpeed, long upSpeed);
    }

    static final class InnerHandler extends Handler{

        /**
         * Held weakly so the repeating messages do not keep the monitor alive; once it is
         * collected, the next message ends the Downloader and stops rescheduling.
         */
        private final WeakReference<NetSpeedMonitor> reference;
        private final Downloader downloader;

        public InnerHandler(NetSpeedMonitor monitor){
            super(SDKManager.getWorkLooper());
            this.reference = new WeakReference<>(monitor);
            this.downloader = new Downloader();
        }

        void begin(){
            removeCallbacksAndMessages(null);
            downloader.begin();
            sendEmptyMessageDelayed(0, 20);
        }

        void end(){
            removeCallbacksAndMessages(null);
        }

        @Override
        public void handleMessage(Message msg) {
            NetSpeedMonitor monitor = reference.get();
            if (monitor == null){
                downloader.end();
                return;
            }
            monitor.callback(downloader.calculate());
            downloader.begin(false);//prepare next calculation.
            sendEmptyMessageDelayed(0, monitor.updateInterval);
        }
    }
}

/*
 * Base for components that do their work on their own background thread. The constructor starts a
 * named HandlerThread and binds a Handler to its looper. Subclasses post Runnables through
 * getmHandler and receive plain messages through handleOtherMessage. destroy drops all queued work
 * and stops the thread, after which getmHandler returns null.
 */
package com.ju.objtofile;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.ju.lib.utils.log.LogUtil;

import java.lang.ref.WeakReference;

public abstract class HandlerThreadProcess {

    private static final String TAG = "HandlerThreadProcess";

    private Handler mHandler;
    private HandlerThread mHandlerThread = null;

    public HandlerThreadProcess(String threadName) {
        mHandlerThread = new HandlerThread(threadName);
        mHandlerThread.start();
        // getLooper waits until the new thread has prepared its looper, so the handler is bound
        // before the constructor returns.
        mHandler = new TransforHandler(mHandlerThread.getLooper(), this);
    }

    public void destroy() {
        if(mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if(mHandlerThread != null) {
            mHandlerThread.quit();
            mHandlerThread = null;
        }
    }

    private static class TransforHandler extends Handler {

        /**
         * The reference is weak so that the handler does not keep the owning object reachable.
         */
        private WeakReference<HandlerThreadProcess> mWeakReference;

        public TransforHandler(Looper looper, HandlerThreadProcess manager) {
            super(looper);
            mWeakReference = new WeakReference<>(manager);
        }

        @Override
        public void handleMessage(Message msg) {
            HandlerThreadProcess manager = mWeakReference.get();
            if (manager == null) {
                LogUtil.i(TAG, "FileHandler()  manager is null");
                return;
            }

            int what = msg.what;
            switch (what) {
                default:
                    // Every message code falls through to the subclass. Posted Runnables are run
                    // directly by the Handler and never reach handleMessage.
                    manager.handleOtherMessage(msg);
                    break;
            }
        }
    }

    public interface HandlerThreadCallBack{
        public void onReturn(int retCode,Object obj);
    }

    public Handler getmHandler() {
        return mHandler;
    }

    public abstract void handleOtherMessage(Message msg);
}

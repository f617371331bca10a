/*
 * Handler base that holds its target object only weakly, so pending messages do not keep it alive.
 * Messages reach the subclass only while the target still exists.
 */
package com.ju.uibase.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.lang.ref.WeakReference;

/**
 * Handler 基类
 * @param <T> 和Handler绑定的对象
 */
public abstract class BaseHandler<T> extends Handler {
    private static final String TAG = "BaseHandler";

    private WeakReference<T> mWeakReference;

    public BaseHandler(T reference,Looper looper) {
        super(looper);
        mWeakReference = new WeakReference<T>(reference);
    }

    public BaseHandler(T reference) {
        // The Handler constructor without a Looper binds to the calling thread's Looper.
        mWeakReference = new WeakReference<T>(reference);
    }

    /**
     * 绑定对象已被回收时清空消息队列，否则交给子类处理
     */
    @Override
    public void handleMessage(Message message) {
        T t = mWeakReference.get();
        if (t == null) {
            Log.i(TAG, "handleMessage() reference is null");
            // A null token removes every pending callback and message, so the queue is emptied
            // once the target is gone.
            removeCallbacksAndMessages(null);
            return;
        }

        handleMessageWhenReferenceNotNull(t, message);
    }

    /**
     * 当对象存在时，调用该方法
     */
    protected abstract void handleMessageWhenReferenceNotNull(T t, Message message);

    protected void showCardRequestFailReturnInfor(Context context, Object obj) {
        Log.i(TAG, "showCardRequestFailReturnInfor() obj :" + obj);
    }
}

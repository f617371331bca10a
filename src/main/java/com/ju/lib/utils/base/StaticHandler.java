package com.ju.lib.utils.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 主线程 Handler, 只弱引用其持有者, 避免延迟消息让持有者 (如 Activity) 无法回收。
 * 持有者已回收时消息被丢弃。
 */
public abstract class StaticHandler<T> extends Handler {

    private final WeakReference<T> mOwner;

    public StaticHandler(T owner) {
        super(Looper.getMainLooper());
        mOwner = new WeakReference<>(owner);
    }

    @Override
    public final void handleMessage(Message msg) {
        T owner = mOwner.get();
        if (owner != null) {
            handleMessage(owner, msg);
        }
    }

    protected abstract void handleMessage(T owner, Message msg);
}

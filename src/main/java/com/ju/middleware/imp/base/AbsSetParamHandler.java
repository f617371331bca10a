/*
 * Holds one value of type T and notifies registered listeners when set() supplies a new one. set
 * passes the input and the extra object through preProcess and accepts the result only if isValid
 * approves it. It then stores the value and calls every live listener while holding the instance
 * lock. Listeners are held only through weak references, so a caller must keep its own strong
 * reference or the listener is dropped at the next change.
 */
package com.ju.middleware.imp.base;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.system.base.ISetParamHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 设置参数项
 */
public abstract class AbsSetParamHandler<T, S> implements ISetParamHandler<T, S> {

    /**
     * Entries are matched by identity, and entries whose target was collected are pruned only
     * during notifyDataChanged.
     */
    private List<WeakReference<ICallback<T>>> mListeners = new ArrayList<WeakReference<ICallback<T>>>();

    protected T mData;

    @Override
    public T get() {
        return mData;
    }

    @Override
    public void set(T data, S obj) {
        T processed = preProcess(data, obj);
        // A rejected value leaves mData and the listeners untouched; only an error is logged.
        if (isValid(processed)) {
            notifyDataChanged(processed);
        } else {
            LogUtil.e(getClass().getSimpleName(), "param is invalid, param = ", data, ", obj = ", obj);
        }
    }

    @Override
    public void registerDataChanged(ICallback<T> callback) {
        synchronized (this) {
            // Registering the same callback instance twice has no effect.
            for (WeakReference<ICallback<T>> callbackWeakReference : mListeners) {
                if (callbackWeakReference.get() == callback) {
                    return;
                }
            }
            mListeners.add(new WeakReference<ICallback<T>>(callback));
        }
    }

    @Override
    public void unregisterDataChanged(ICallback<T> callback) {
        synchronized (this) {
            WeakReference<ICallback<T>> weakReference = null;
            for (WeakReference<ICallback<T>> callbackWeakReference : mListeners) {
                if (callbackWeakReference.get() == callback) {
                    weakReference = callbackWeakReference;
                    break;
                }
            }
            if (weakReference == null) {
                return;
            }
            mListeners.remove(weakReference);

        }
    }

    private void notifyDataChanged(T data) {
        synchronized (this) {
            mData = data;
            for (Iterator<WeakReference<ICallback<T>>> iterator = mListeners.iterator(); iterator.hasNext(); ) {
                WeakReference<ICallback<T>> callbackWeakReference = iterator.next();
                // 移除无效的listener
                ICallback<T> callback = callbackWeakReference.get();
                if (callback == null) {
                    iterator.remove();
                } else {
                    // Listeners run on the caller's thread while the lock is held, and each one
                    // receives the stored processed value, not the raw input.
                    callback.onChanged(mData);
                }
            }
        }
    }

    protected abstract T preProcess(T data, S obj);

    protected abstract boolean isValid(T data);


}

/*
 * Observer-side sink for RxJava streams. Used as the observer, it keeps the upstream Disposable,
 * drops every value, logs an error's message under the given tag and disposes the upstream on
 * completion. As a Subject it emits nothing to its own subscribers and reports no observers, error
 * or completion.
 */
package com.ju.view.base;

import androidx.annotation.Nullable;

import com.ju.lib.utils.log.LogUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.Subject;

/**
 * 用于观察onError消息，避免rxjava未捕获异常导致的异常
 *
 */

public class SubjectWithError<T> extends Subject<T> {

    private String mTag;

    public SubjectWithError(String tag) {
        mTag = tag;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
    }

    @Override
    public boolean hasObservers() {
        return false;
    }

    @Override
    public boolean hasThrowable() {
        return false;
    }

    @Nullable
    @Override
    public Throwable getThrowable() {
        return null;
    }

    @Override
    public boolean hasComplete() {
        return false;
    }

    private Disposable mDisposable;

    @Override
    public void onSubscribe(Disposable d) {
        mDisposable = d;
    }

    @Override
    public void onNext(T t) {

    }

    @Override
    public void onError(Throwable e) {
        // Handling onError here keeps a failing stream from reaching RxJava as an unhandled error.
        LogUtil.d(mTag, e.getMessage());
    }

    @Override
    public void onComplete() {
        if(mDisposable != null && !mDisposable.isDisposed()){
            mDisposable.dispose();
        }
    }
}

package com.ju.homepage.launcher;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * A LiveData-like channel on RxJava: postData keeps the latest value and emits it, and each new
 * subscriber of getObservable first gets the latest value (when there is one) and then every later
 * one. A null value is only stored (RxJava emits no nulls); clearValue forgets the latest value.
 */
public class RxLiveData<T> {

    private final Subject<T> mSubject = PublishSubject.<T>create().toSerialized();

    private volatile T mValue;

    public void postData(T data) {
        mValue = data;
        if (data != null) {
            mSubject.onNext(data);
        }
    }

    public T getValue() {
        return mValue;
    }

    public void clearValue() {
        mValue = null;
    }

    public Observable<T> getObservable() {
        return Observable.defer(() -> {
            T value = mValue;
            return value != null ? mSubject.startWith(value) : mSubject;
        });
    }
}

/*
 * Polls a source Observable: each time it completes it is subscribed again after a fixed delay.
 * This continues until the listener accepts a response or the number of responses reaches
 * maxRetries. Only accepted responses pass through to the subscriber, which receives them on the
 * Android main thread while the source is subscribed on the io scheduler. The takeUntil and filter
 * predicates share retryCount, and it is never reset, so a second start() carries on from the old
 * count.
 */
package com.ju.component.common.vip.listenter;

import com.ju.lib.utils.log.LogUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class PollingListenter<T> {

    public interface ReponseListener<R> {
        public boolean judgeReponse(R r);
    }

    private static final String TAG = "PollingListenter";

    private Observable<T> observable;
    private Observer<T> subscriber;
    private ReponseListener<T> reponseListener;
    private int maxRetries;
    private int retryDelayMillis;

    private int retryCount;

    public PollingListenter(Observable<T> observable, Observer<T> subscriber, ReponseListener<T> reponseListener, int maxRetries, int retryDelayMillis) {
        this.observable = observable;
        this.subscriber = subscriber;
        this.reponseListener = reponseListener;
        this.maxRetries = maxRetries;
        this.retryDelayMillis = retryDelayMillis;
    }

    public void start() {
        observable.repeatWhen(new Function<Observable<Object>, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(Observable<Object> objectObservable) throws Exception {
                LogUtil.d(TAG, ">>repeatWhen, call");
                // Each completion is delayed by retryDelayMillis before the resubscribe, so a
                // source that emits one item and then completes is queried again after this pause.
                return objectObservable.delay(retryDelayMillis, TimeUnit.MILLISECONDS);
            }
        }).takeUntil(new Predicate<T>() {
            @Override
            public boolean test(T t) throws Exception {
                LogUtil.d(TAG, ">>takeUntil, call response ", t);
                // takeUntil passes each item downstream before it tests it, so the filter has
                // already counted this item. With maxRetries 3 and no accepted response, the third
                // item is dropped by the filter and the stream then completes. judgeReponse can
                // run twice for one item, so it must give the same answer both times.
                if (retryCount >= maxRetries) {
                    return true;
                }
                return reponseListener.judgeReponse(t);
            }
        }).filter(new Predicate<T>() {
            @Override
            public boolean test(T t) throws Exception {
                LogUtil.d(TAG, ">>filter, call response ", t);
                retryCount++;
                if (retryCount > maxRetries) {
                    return true;
                }
                return reponseListener.judgeReponse(t);
            }
        }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
}

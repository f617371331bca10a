/*
 * Makes a RecyclerView scroll itself downward at a steady pace while an RxJava interval task runs,
 * and ignores all touch input. startAuto replaces any running task, and the interval keeps ticking
 * until stopAuto disposes it.
 */
package com.ju.vod.main.detail.vod.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class VodAutoScrollRecyclerView extends RecyclerView {
    /**
     * Holds the current interval subscription; it is null before the first start and after
     * stopAuto.
     */
    private Disposable mAutoTask;

    public VodAutoScrollRecyclerView(Context context) {
        super(context);
    }

    public VodAutoScrollRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VodAutoScrollRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startAuto() {
        // Disposing the old task first keeps two intervals from running together and doubling the
        // speed.
        if (mAutoTask != null && !mAutoTask.isDisposed()) {
            mAutoTask.dispose();
        }
        // 延时1秒、间隔100ms开始滚动
        mAutoTask = Observable.interval(1000, 100, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
            .subscribe(tick -> {
                // Each tick moves 8 pixels, so after the 1-second delay the list advances about 80
                // pixels per second; observeOn keeps these view calls on the main thread.
                smoothScrollBy(0, 8);
            });
    }

    public void stopAuto() {
        if (mAutoTask != null && !mAutoTask.isDisposed()) {
            mAutoTask.dispose();
            mAutoTask = null;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Returns false without calling super, so no touch reaches the list or its items; users
        // can neither drag nor tap.
        return false;
    }
}

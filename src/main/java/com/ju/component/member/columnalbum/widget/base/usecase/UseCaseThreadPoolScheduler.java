/*
 * Runs use-case work on the shared MThreadPoolUtil executor and posts success and error callbacks
 * through a Handler, so results arrive on the looper thread that built this scheduler rather than
 * on the worker.
 */
package com.ju.component.member.columnalbum.widget.base.usecase;

import android.os.Handler;

import com.ju.component.member.utils.MThreadPoolUtil;

public class UseCaseThreadPoolScheduler implements UseCaseScheduler {

    /**
     * The no-argument Handler binds to the current thread's Looper, so construction needs a thread
     * that has one.
     */
    private final Handler mHandler = new Handler();

    @Override
    public void execute(Runnable runnable) {
        MThreadPoolUtil.getInstance().getExecutorService().execute(runnable);
    }

    @Override
    public <V extends UseCase.ResponseValue> void notifyResponse(final V response,
                                                                 final UseCase.UseCaseCallback<V> useCaseCallback) {
        mHandler.post(() -> useCaseCallback.onSuccess(response));
    }

    @Override
    public <V extends UseCase.ResponseValue> void onError(final UseCase.UseCaseCallback<V> useCaseCallback) {
        mHandler.post(useCaseCallback::onError);
    }

}

package com.ju.component.member.columnalbum.widget.base.usecase;

import android.os.Handler;
import android.os.Looper;

import com.ju.lib.utils.log.LogUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs use cases on a worker thread and hands their answers to the callback on the main thread.
 */
public class UseCaseHandler {

    private static final String TAG = "UseCaseHandler";

    private static volatile UseCaseHandler sInstance;

    private final ExecutorService mExecutor;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public UseCaseHandler(ExecutorService executor) {
        mExecutor = executor;
    }

    public static UseCaseHandler getInstance() {
        if (sInstance == null) {
            synchronized (UseCaseHandler.class) {
                if (sInstance == null) {
                    sInstance = new UseCaseHandler(Executors.newSingleThreadExecutor());
                }
            }
        }
        return sInstance;
    }

    public <T extends UseCase.RequestValues, R extends UseCase.ResponseValue> void execute(
            final UseCase<T, R> useCase, T values, UseCase.UseCaseCallback<R> callback) {
        useCase.setRequestValues(values);
        useCase.setUseCaseCallback(new UiCallbackWrapper<>(callback, this));
        mExecutor.execute(() -> {
            try {
                useCase.run();
            } catch (Exception e) {
                LogUtil.e(TAG, "execute failed ", e);
                useCase.getUseCaseCallback().onError();
            }
        });
    }

    <V extends UseCase.ResponseValue> void notifyResponse(final V response, final UseCase.UseCaseCallback<V> useCaseCallback) {
        mMainHandler.post(() -> useCaseCallback.onSuccess(response));
    }

    <V extends UseCase.ResponseValue> void onError(final UseCase.UseCaseCallback<V> useCaseCallback) {
        mMainHandler.post(useCaseCallback::onError);
    }

    private static final class UiCallbackWrapper<V extends UseCase.ResponseValue> implements UseCase.UseCaseCallback<V> {
        private final UseCase.UseCaseCallback<V> mCallback;
        private final UseCaseHandler mUseCaseHandler;

        UiCallbackWrapper(UseCase.UseCaseCallback<V> callback, UseCaseHandler useCaseHandler) {
            mCallback = callback;
            mUseCaseHandler = useCaseHandler;
        }

        @Override
        public void onSuccess(V response) {
            mUseCaseHandler.notifyResponse(response, mCallback);
        }

        @Override
        public void onError() {
            mUseCaseHandler.onError(mCallback);
        }
    }
}

package com.ju.plat.businessframe.base;

/**
 * Runs a task once the business service is connected (its onSuccess), e.g. a call that failed
 * because the service was not bound yet.
 */
public class ListenServiceConnectCallback implements ICallback<Object> {
    private final Runnable mRunnable;

    public ListenServiceConnectCallback(Runnable runnable) {
        mRunnable = runnable;
    }

    @Override
    public void onSuccess(Object result, IRequest request) {
        if (mRunnable != null) {
            mRunnable.run();
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMessage, IRequest request) {
    }

    @Override
    public void onProgress(Object progress, IRequest request) {
    }
}

package com.ju.component.member.columnalbum.widget.base.usecase;

/**
 * Interface used for running the specified use case in a background thread and
 * posting the result back through a callback.
 */
public interface UseCaseScheduler {

    /**
     * Runs the work off the caller; results come back through notifyResponse or onError.
     */
    void execute(Runnable runnable);

    <V extends UseCase.ResponseValue> void notifyResponse(final V response,
                                                          final UseCase.UseCaseCallback<V> useCaseCallback);

    <V extends UseCase.ResponseValue> void onError(final UseCase.UseCaseCallback<V> useCaseCallback);
}

package com.ju.plat.businessframe.api;

import android.content.Context;

import java.util.concurrent.ExecutorService;

/**
 * Settings of the business framework (BusinessLogicManager.init): the executor the logics and
 * modules of "executor" type run on, and who is told when the engine goes.
 */
public class FrameworkConfigure {
    public final ExecutorService executorService;
    public final IPlatEngineLogicStatusObserver platEngineLogicStatusObserver;

    public FrameworkConfigure(Builder builder) {
        executorService = builder.mExecutorService;
        platEngineLogicStatusObserver = builder.mPlatEngineLogicStatusObserver;
    }

    /**
     * Told when the business engine of a context is destroyed.
     */
    public interface IPlatEngineLogicStatusObserver {
        void onDestroy(Context context);
    }

    public static class Builder {
        private ExecutorService mExecutorService;
        private IPlatEngineLogicStatusObserver mPlatEngineLogicStatusObserver;

        public Builder executorService(ExecutorService executorService) {
            mExecutorService = executorService;
            return this;
        }

        public Builder platEngineLogicStatusObserver(IPlatEngineLogicStatusObserver observer) {
            mPlatEngineLogicStatusObserver = observer;
            return this;
        }

    }
}

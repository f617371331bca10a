package com.ju.lib.utils.network;

/**
 * NetworkUtil 的配置: 网络变化后低优先级监听的回调节奏, 以及回调出错时的上报。
 */
public class NetworkUtilsConfigure {

    /**
     * 低优先级回调的分摊方式
     */
    public enum CallbackStrategyType {
        /** 在 callbackTotalDuration 内把各个回调平均错开 */
        TotalDuration,
    }

    /**
     * 监听回调抛出异常时通知
     */
    public interface IException {
        void onException(Exception exception);
    }

    final CallbackStrategyType mCallbackStrategyType;
    final long mElapsedRealtime;
    final long mCallbackTotalDuration;
    final long mCallbackAsyncDelay;
    final IException mException;

    public NetworkUtilsConfigure(Builder builder) {
        mCallbackStrategyType = builder.mCallbackStrategyType;
        mElapsedRealtime = builder.mElapsedRealtime;
        mCallbackTotalDuration = builder.mCallbackTotalDuration;
        mCallbackAsyncDelay = builder.mCallbackAsyncDelay;
        mException = builder.mException;
    }

    public static class Builder {
        private CallbackStrategyType mCallbackStrategyType = CallbackStrategyType.TotalDuration;
        private long mElapsedRealtime;
        private long mCallbackTotalDuration;
        private long mCallbackAsyncDelay;
        private IException mException;

        public Builder callbackStrategyType(CallbackStrategyType type) {
            mCallbackStrategyType = type;
            return this;
        }

        /**
         * 开机后多长时间 (SystemClock.elapsedRealtime, 毫秒) 以内, 低优先级回调按策略错开
         */
        public Builder elapsedRealtime(long elapsedRealtime) {
            mElapsedRealtime = elapsedRealtime;
            return this;
        }

        /**
         * 错开回调时, 全部低优先级回调在这段时间 (毫秒) 内完成
         */
        public Builder callbackTotalDuration(long callbackTotalDuration) {
            mCallbackTotalDuration = callbackTotalDuration;
            return this;
        }

        /**
         * 低优先级回调在网络变化后延迟多久 (毫秒) 开始
         */
        public Builder callbackAsyncDelay(long callbackAsyncDelay) {
            mCallbackAsyncDelay = callbackAsyncDelay;
            return this;
        }

        public Builder exception(IException exception) {
            mException = exception;
            return this;
        }
    }
}

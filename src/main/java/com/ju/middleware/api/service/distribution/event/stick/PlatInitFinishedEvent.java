package com.ju.middleware.api.service.distribution.event.stick;

import com.ju.middleware.api.service.distribution.ISubscriber;

/**
 * 初始化结束多久的事件
 */
public class PlatInitFinishedEvent implements ISubscriber.IStickEvent {
    // 30s 后发送
    public static final int FINISHED_OVER_30S = 0;
    // 60s 后发送
    public static final int FINISHED_OVER_60S = 1;

    /**
     * 初始化结束多久的事件，见上
     */
    public int howLongFinished;
}

/*
 * Reports live pre-request progress as a warm-picture start and integer state codes.
 */
package com.ju.lb.scene.channel.live.liveInterface;

public interface LiveStatusCallBack {
    void warmPicStart();

    /**
     * 直播预请求的状态
     */
    void currentState(int liveState);
}

/*
 * Receives rights-related events; every method has an empty default body, so implementers override
 * only the events they need.
 */
package com.ju.lib.adhelper.adReward.adInterface;

public interface IRaRightChangeListener {

    /**
     * 静态配置更新
     */
    default void onStaticUpdate() {

    }

    /**
     * 权益变化消息接口
     */
    default void onRaRightChange() {

    }

    /**
     * 推送处理
     */
    default void onRaRightPushAction(String msg) {

    }

    /**
     * 亮屏
     */
    default void onStrOn() {

    }
}

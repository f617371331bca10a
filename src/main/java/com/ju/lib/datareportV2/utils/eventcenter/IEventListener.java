package com.ju.lib.datareportV2.utils.eventcenter;

/**
 * 事件中心监听者标记接口：EventCenter按接口类型把事件分发给所有已注册的实现者
 */
public interface IEventListener {
}

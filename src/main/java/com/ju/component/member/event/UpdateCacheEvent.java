package com.ju.component.member.event;

import com.ju.middleware.api.service.distribution.ISubscriber;

/**
 * 更新缓存事件
 */
public class UpdateCacheEvent implements ISubscriber.IEvent {

}

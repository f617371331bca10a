package com.ju.middleware.api.service.distribution;

/**
 * Event distribution service: subscribers register and unregister, events are posted to them,
 * and the last sticky event of a type can be read.
 */
public interface IEventDistributionService {

    /**
     * 注册事件
     */
    <T extends ISubscriber> void register(T subscriber);

    <T extends ISubscriber.IEvent> void postEvent(T event);

    <T extends ISubscriber> void unregister(T subscriber);

    <T extends ISubscriber.IStickEvent> T getStickEvent(Class<T> eventType);
}

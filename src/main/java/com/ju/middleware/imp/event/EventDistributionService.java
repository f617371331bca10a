/*
 * An event bus that keeps subscribers in lists keyed by event class and delivers each posted event
 * to the subscribers registered for that event's exact runtime class. The event class of a
 * subscriber is read from the type argument of the first generic interface its class declares.
 * postEvent copies the matching list, then calls onEvent on the calling thread or posts the call
 * to the subscriber's Handler. Sticky events are stored as the latest instance per class; register
 * does not replay them, so callers fetch them with getStickEvent. Every map access happens under
 * the instance lock.
 */
package com.ju.middleware.imp.event;

import android.os.Handler;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.distribution.IEventDistributionService;
import com.ju.middleware.api.service.distribution.ISubscriber;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 事件分发服务，也可以理解为消息总线
 * 用来将事件分发给合适的订阅者
 */
public class EventDistributionService implements IEventDistributionService {
    private static final String TAG = "EventDistributionService";
    //订阅者监听map
    private Map<Class, List<ISubscriber>> mListenMap = new HashMap<>();
    //粘性事件map
    private Map<Class, ISubscriber.IStickEvent> mStickMap = new HashMap<>();

    /**
     * 订阅者同步回调耗时超过该值（毫秒）时输出错误日志。
     */
    private static final long LIMIT_MILLIS_OBSERVER_BLOCK = 5;

    @Override
    public <T extends ISubscriber.IStickEvent> T getStickEvent(Class<T> eventClass) {
        synchronized (this) {
            // The cast is unchecked, and null comes back when no sticky event of that class has
            // been posted yet.
            return (T) mStickMap.get(eventClass);
        }
    }

    @Override
    public <T extends ISubscriber> void register(T subscriber) {
        if (subscriber == null) {
            LogUtil.w(TAG, "register(), subscriber is null");
            return;
        }
        synchronized (this) {
            // A subscriber whose class declares no generic interface yields null and is not
            // registered.
            Class eventTyoe = getEventType(subscriber);
            if (eventTyoe == null) {
                LogUtil.w(TAG, "register(), event type is null");
                return;
            }
            LogUtil.d(TAG, "register eventType is ", eventTyoe);
            List<ISubscriber> subscriberList = mListenMap.get(eventTyoe);
            if (subscriberList == null) {
                subscriberList = new ArrayList<>();
                mListenMap.put(eventTyoe, subscriberList);
            }
            // A repeated registration of the same subscriber is ignored, so one post never calls
            // it twice.
            if (subscriberList.contains(subscriber)) {
                LogUtil.w(TAG, "register(), ", subscriber, " has registered, return");
                return;
            }
            subscriberList.add(subscriber);
            LogUtil.d(TAG, "register(), ", subscriber, " register success");
        }
    }

    @Override
    public <T extends ISubscriber> void unregister(T listener) {
        if (listener == null) {
            LogUtil.w(TAG, "unregister(), subscriber is null");
            return;
        }
        synchronized (this) {
            Class eventType = getEventType(listener);
            if (eventType == null) {
                LogUtil.w(TAG, "unregister(), event type is null");
                return;
            }
            LogUtil.d(TAG, "unregister eventType is ", eventType);
            List<ISubscriber> subscriberList = mListenMap.get(eventType);
            // No list exists for this type, meaning nothing of that type was ever registered.
            if (subscriberList == null) {
                return;
            }
            if (!subscriberList.contains(listener)) {
                LogUtil.w(TAG, "unregister(), ", listener, " has not registered, return");
                return;
            }
            subscriberList.remove(listener);
            LogUtil.d(TAG, "unregister(), ", listener, " unregister success");
        }
    }

    /**
     * 处理订阅消息的逻辑
     * 先根据事件类型，取出订阅者集合；然后遍历集合中的订阅者
     * 如果订阅者绑定了handler，那么在和handler所在线程执行onEvent
     * 否则，在当前线程执行onEvent
     *
     * @param event
     * @param <S>
     */
    @Override
    public <S extends ISubscriber.IEvent> void postEvent(final S event) {
        if (event == null) {
            return;
        }
        LogUtil.d(TAG, "postEvent ", event);
        long time = System.currentTimeMillis();
        synchronized (this) {
            // The sticky event is stored before subscribers are looked up, so it is kept even when
            // no one is listening yet.
            if (event instanceof ISubscriber.IStickEvent) {
                mStickMap.put(event.getClass(), (ISubscriber.IStickEvent) event);
            }
            // Subscribers registered for a superclass or interface of the event are not found,
            // because the lookup is by exact runtime class.
            List<ISubscriber> subscriberList = mListenMap.get(event.getClass());
            if (subscriberList == null) {
                return;
            }
            // Iteration runs over a copy because synchronized is reentrant: an onEvent that
            // registers or unregisters on this thread would otherwise modify the list being
            // iterated.
            List<ISubscriber> tempSubscriberList = new ArrayList<>(subscriberList);
            //遍历每个订阅者，通知订阅消息
            for (final ISubscriber tempSubscriber : tempSubscriberList) {
                //如果有handler，那么在订阅者所在线程去执行
                Handler hanler = tempSubscriber.getCallbackHandler();
                LogUtil.d(TAG, "postEvent ", " tempSubscriber :", tempSubscriber, ", handler : ", hanler);
                //直接调用当前数据
                if (hanler == null) {
                    long start = System.currentTimeMillis();
                    // This call runs while the lock is held, so a slow subscriber blocks register,
                    // unregister and post on other threads for its whole duration.
                    tempSubscriber.onEvent(event);
                    long cost = System.currentTimeMillis() - start;
                    if (cost > LIMIT_MILLIS_OBSERVER_BLOCK) {
                        LogUtil.e(TAG, "postEvent ", event, " call ", tempSubscriber, "cost too much:", cost);
                    } else {
                        LogUtil.d(TAG, "postEvent ", event, " call ", tempSubscriber, "cost :", cost);
                    }
                } else {
                    // The posted Runnable runs later on the Handler's thread, after the lock has
                    // been released, and receives the same event instance.
                    hanler.post(new Runnable() {
                        @Override
                        public void run() {
                            LogUtil.d(TAG, "postEvent ", "handler run,  tempSubscriber :", tempSubscriber);
                            tempSubscriber.onEvent(event);
                        }
                    });
                }
            }
        }
        // The total includes the direct callbacks but not the Handler-posted ones, which have not
        // run yet.
        LogUtil.d(TAG, "postEvent ", event, " cost :", System.currentTimeMillis() - time);
    }

    /**
     * 获取订阅事件的类型
     *
     * @param listener
     * @return
     */
    private Class getEventType(final ISubscriber listener) {
        // Only interfaces declared directly on the concrete class are inspected, not those
        // inherited from a superclass. Only the first of them is used, whichever interface it is.
        // For example, class A implements ISubscriber<LoginEvent> yields LoginEvent.
        Type types[] = listener.getClass().getGenericInterfaces();
        if (types != null && types.length > 0) {
            Type subType = types[0];
            if (subType instanceof ParameterizedType) {
                Type[] typeArray = ((ParameterizedType) subType).getActualTypeArguments();
                if (typeArray != null) {
                    // This assumes the first type argument is a plain class.
                    Class clazz = (Class) typeArray[0];
                    return clazz;
                }
            }
        }
        return null;
    }
}

package com.ju.lib.datareportV2.utils.eventcenter;

import com.ju.lib.datareportV2.utils.LogReportUtils;
import com.ju.lib.datareportV2.utils.singleton.SingletonFactory;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 事件中心<br>
 *
 * 监听者通过register()登记；getEventListener(X.class)返回X的代理，对代理的每次调用都会依次分发给
 * 所有已登记且实现了X的监听者（在调用者线程上执行）。有返回值的方法返回最后一个监听者的结果，
 * 没有监听者时返回该类型的默认值。
 */
public class EventCenter {
    private static final String TAG = "EventCenter";

    private static final SingletonFactory<EventCenter> sFactory = new SingletonFactory<EventCenter>() {
        @Override
        protected EventCenter create() {
            return new EventCenter();
        }
    };

    private final CopyOnWriteArrayList<IEventListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<Class<?>, Object> proxyMap = new ConcurrentHashMap<>();

    private EventCenter() {
    }

    public static EventCenter getInstance() {
        return sFactory.getInstance();
    }

    public void register(IEventListener listener) {
        if (listener == null) {
            return;
        }
        listeners.addIfAbsent(listener);
    }

    public void unregister(IEventListener listener) {
        if (listener == null) {
            return;
        }
        listeners.remove(listener);
    }

    @SuppressWarnings("unchecked")
    public <T extends IEventListener> T getEventListener(final Class<T> listenerClass) {
        Object proxy = proxyMap.get(listenerClass);
        if (proxy == null) {
            proxy = Proxy.newProxyInstance(listenerClass.getClassLoader(), new Class<?>[]{listenerClass},
                    new DispatchHandler(listenerClass));
            proxyMap.put(listenerClass, proxy);
        }
        return (T) proxy;
    }

    private class DispatchHandler implements InvocationHandler {
        private final Class<?> listenerClass;

        DispatchHandler(Class<?> listenerClass) {
            this.listenerClass = listenerClass;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            if (method.getDeclaringClass() == Object.class) {
                if ("equals".equals(method.getName())) {
                    return proxy == args[0];
                }
                if ("hashCode".equals(method.getName())) {
                    return System.identityHashCode(proxy);
                }
                return "EventCenter$Proxy(" + listenerClass.getName() + ")";
            }
            Object result = null;
            method.setAccessible(true);
            for (IEventListener listener : listeners) {
                if (!listenerClass.isInstance(listener)) {
                    continue;
                }
                try {
                    result = method.invoke(listener, args);
                } catch (InvocationTargetException e) {
                    LogReportUtils.printException(TAG, e.getTargetException());
                } catch (IllegalAccessException e) {
                    LogReportUtils.printException(TAG, e);
                }
            }
            if (result == null && method.getReturnType().isPrimitive()) {
                return defaultValue(method.getReturnType());
            }
            return result;
        }
    }

    private static Object defaultValue(Class<?> type) {
        if (type == boolean.class) {
            return false;
        } else if (type == char.class) {
            return '\0';
        } else if (type == byte.class) {
            return (byte) 0;
        } else if (type == short.class) {
            return (short) 0;
        } else if (type == int.class) {
            return 0;
        } else if (type == long.class) {
            return 0L;
        } else if (type == float.class) {
            return 0f;
        } else if (type == double.class) {
            return 0d;
        }
        return null;
    }
}

/*
 * Registry that maps an interface class to one implementation object, so detail-page parts can
 * find each other by type. A registration is ignored unless the object is an instance of the
 * class, and a later one replaces the earlier.
 */
package com.ju.vod.service;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DetailServiceManager {

    /**
     * A ConcurrentHashMap lets callers register, unregister and look up from any thread without
     * extra locking. It rejects null keys and values, which the checks below already rule out.
     */
    private Map<Class, Object> sServices = new ConcurrentHashMap<>();

    public void registerService(Class tClass, Object tObject) {

        if (null != tClass && tObject != null && tClass.isInstance(tObject)) {
            sServices.put(tClass, tObject);
        }
    }

    public void unregisterService(Class targetClass) {
        if (null != targetClass) {
            sServices.remove(targetClass);
        }
    }

    public <T> T getService(Class<T> targetClass) {
        T result = null;

        if (null != targetClass) {
            // The unchecked cast matches because registerService stores an object only under a
            // class it is an instance of. A null or unregistered class gives null.
            result = (T) sServices.get(targetClass);
        }
        return result;
    }

}

/*
 * Keeps one custom object per class key so startup code can attach parameters by type and read
 * them back; adding the same key again replaces the earlier object.
 */
package com.ju.middleware.baseframework.init;

import java.util.HashMap;
import java.util.Map;

public abstract class AbsPlatInitConfig {

    private Map<Class<?>, Object> mParamMap = new HashMap<Class<?>, Object>();

    public final <T> T getCustomParam(Class<T> paramClass) {
        return  (T)mParamMap.get(paramClass);
    }

    public final <T> AbsPlatInitConfig addCustomParam(Class<T> paramClass, Object param) {
        mParamMap.put(paramClass, param);
        return this;
    }
}

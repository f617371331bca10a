/*
 * Wraps one environment object and forwards context and service lookups to it; both lookups return
 * null when the wrapped environment is null instead of throwing.
 */
package com.ju.middleware.imp.component;

import com.ju.api.component.AbsEnv;
import com.ju.api.component.IComponentContext;

public class ComponentEnvHolder<T extends AbsEnv> {

    private T mEnv;

    public ComponentEnvHolder(T env) {
        this.mEnv = env;
    }

    public IComponentContext getComponentContext() {
        return mEnv == null ? null : mEnv.getComponentContext();
    }

    public T getEnv() {
        return mEnv;
    }

    public  <T> T getPlatService(Class<T> ifs) {
        return mEnv == null ? null : mEnv.getComponentContext().getService(ifs);
    }
}

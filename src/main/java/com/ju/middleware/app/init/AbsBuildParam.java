/*
 * Lazily builds the log-version map and the extended-parameter map through subclass factory
 * methods on first request, then returns the cached instance on later calls.
 */
package com.ju.middleware.app.init;

import java.util.Map;

/**
 * 类描述： 延迟创建并缓存 logVersion 与 extParam 的 {@link IBuildParam} 基类
 *<p>
 */
public abstract  class AbsBuildParam implements IBuildParam{
    private Map<String, String> logVersion;
    private Map<IInitBean.ExtParamType, Object> extParam;

    @Override
    public Map<String, String> getLogVersion() {
        if (logVersion != null) {
            return logVersion;
        }
        // A null result from the factory is not cached, so createLogVersion runs again on the next
        // call; the same holds for createExtParam.
        return logVersion = createLogVersion();
    }

    @Override
    public Map<IInitBean.ExtParamType, Object> getExtParam() {
        if (extParam != null) {
            return extParam;
        }
        return extParam = createExtParam();
    }

    protected abstract Map<IInitBean.ExtParamType, Object> createExtParam();
    protected abstract Map<String, String> createLogVersion();
}

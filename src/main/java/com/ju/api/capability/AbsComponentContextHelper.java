package com.ju.api.capability;

import com.ju.api.component.AbsEnv;
import com.ju.api.component.IComponentContext;

/**
 * 某一组件的上下文入口: 子类给出组件名, 经 {@link BaseLibEvn#getComponentContextHelper()} 取得该组件的环境和上下文。
 *
 * @param <T> 组件的环境类型
 */
public abstract class AbsComponentContextHelper<T extends AbsEnv> {

    /**
     * 组件注册时使用的名字
     */
    protected abstract String getComponentName();

    /**
     * 组件的运行环境; 组件尚未加载或查找工具不可用时为 null
     */
    public T getEnv() {
        IComponentContextHelper helper = BaseLibEvn.getComponentContextHelper();
        if (helper == null) {
            return null;
        }
        return helper.getEnv(getComponentName());
    }

    /**
     * 组件的上下文; 组件尚未加载时为 null
     */
    public IComponentContext getComponentContext() {
        T env = getEnv();
        return env == null ? null : env.getComponentContext();
    }
}

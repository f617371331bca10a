package com.ju.api.component;

/**
 * 组件运行环境的基类, 保存组件上下文; 各组件的 Env 在此之上加自己的配置项。
 */
public abstract class AbsEnv implements IEnv {

    private final IComponentContext mComponentContext;

    public AbsEnv(IComponentContext componentContext) {
        mComponentContext = componentContext;
    }

    @Override
    public IComponentContext getComponentContext() {
        return mComponentContext;
    }
}

package com.ju.api.component;

/**
 * 组件运行环境: 至少能给出组件所在的上下文。
 */
public interface IEnv {

    IComponentContext getComponentContext();
}

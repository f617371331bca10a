package com.ju.api.component;

/**
 * 组件对外接口的根接口。组件加载后先调用 initialize (同步), 再在后台调用 initializeAsync。
 *
 * @param <T> 组件初始化所用的环境类型
 */
public interface IComponentApi<T> {

    /**
     * 同步初始化, 在组件创建时调用
     */
    void initialize(T env);

    /**
     * 异步初始化, 耗时的准备工作放在这里
     */
    void initializeAsync(T env);
}

package com.ju.homepage.launcher;

/**
 * 系统Context信息
 * @param <S> 系统信息
 * @param <D> 业务逻辑Context
 */
public interface IBaseContext<S, D> {
    /**
     * 获取系统Context信息，Application或者Activity的Context
     * @return Context
     */
    S getContextServer();

    /**
     * 获取业务逻辑的Context
     * @return Context，一般为Activity或者是包含Activity的组件
     */
    D getContextData();
}

/*
 * Writable counterpart of the request handler: set stores a bean with a parameter, get reads it,
 * and registered observers are told through onChanged.
 */
package com.ju.middleware.api.service.system.base;

/**
 * 当有多个ParamService 依赖同一个实体类bean 时,应使用ParamHandler 来同步数据
 */
public interface ISetParamHandler<T, S> {

    //注册观察者
    void registerDataChanged(ICallback<T> callback);

    //取消注册观察者
    void unregisterDataChanged(ICallback<T> callback);

    T get();

    void set(T bean, S param);

    interface ICallback<T> {
        /**
         * 根据返回值变化，回调函数
         */
        void onChanged(T paramData);
    }
}

/*
 * Shared source for one bean of type T fetched with a parameter of type S. get reads the current
 * value without a parameter, request fetches either as a return value or through a callback, and
 * observers hear success or failure with a code and message.
 */
package com.ju.middleware.api.service.system.base;

/**
 * 当有多个ParamService 依赖同一个实体类bean 时,应使用ParamHandler 来同步数据
 */
public interface IParamHandler<T, S> {

    //注册观察者
    void registerDataChanged(ICallback<T> callback);

    //取消注册观察者
    void unregisterDataChanged(ICallback<T> callback);

    T get();

    T request(S param);

    void request(S param, ICallback<T> callback);

    boolean isRequestSucceed();

    interface ICallback<T> {
        void onSuccess(T bean);

        void onFailure(int code, String msg);
    }
}

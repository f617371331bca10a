package com.ju.component.userdata.api;

/**
 * 统一接口
 */
public interface IInterface<T> {

    /**
     * 同步获取类似的接口数据
     *
     * @param param 输入参数
     * @return Object 返回值
     */
    Object syncGet(T param);

    /**
     * 异步获取数据
     *
     * @param param
     * @param callBack
     */
    void asyncGet(T param, IUserDataCallBack callBack);

    /**
     * 存储数据
     *
     * @param param
     * @param callBack
     */
    void asyncSet(T param, IUserDataCallBack<Integer> callBack);

    /**
     * 同步存储数据
     *
     * @param param
     * @return
     */
    int syncSet(T param);
}

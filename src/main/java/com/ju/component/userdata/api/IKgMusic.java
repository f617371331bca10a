package com.ju.component.userdata.api;

/**
 * Does not extend IInterface, so it has no set methods; callers can only read and delete.
 */
public interface IKgMusic<S> {

    /***
     * 同步获取Kg音频服务的收藏或者历史
     *
     * @param data 入参S 对象
     * @return Object
     */
    Object syncGet(S data);

    /***
     * 异步获取Kg音频服务的收藏或者历史
     *
     * @param data 入参
     * @param callBack 回调
     */
    void asyncGet(S data, IUserDataCallBack<Object> callBack);

    /***
     * 异步删除Kg音频服务的收藏或者历史
     *
     * @param data 入参
     * @param callBack 回调
     */
    void asyncDelete(S data, IUserDataCallBack<Integer> callBack);

    /***
     * 同步删除Kg音频服务的收藏或者历史
     *
     * @param data 入参
     * @return int
     */
    int syncDelete(S data);
}

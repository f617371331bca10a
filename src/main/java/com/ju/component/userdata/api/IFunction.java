/*
 * Declares the operation set that IUserDataApi returns for history and favorites. It covers the
 * shared get/set calls, sync and async deletion, and a listener registry whose callback carries an
 * ActionCode. It also keeps deprecated V2 calls that return a UdBaseResponse rather than an int.
 */
package com.ju.component.userdata.api;

import com.ju.component.userdata.entity.UdBaseResponse;

public interface IFunction<S> extends IInterface<S> {
    /**
     * UserData操作码
     */
    enum ActionCode {
        /** 什么也不做 */
        NONE,
        /**
         * 登录
         */
        LOGIN,
        /**
         * 插入
         */
        INSERT,
        /**
         * 删除
         */
        DELETE,
        /**
         * 修改
         */
        UPDATE,
        /**
         * 查询
         */
        QUERY
    }

    /**
     * IMediaBlack reuses this listener type, so ActionCode values also describe media black-list
     * changes.
     */
    public static interface OnDataChangeListener {

        /**
         * 当数据改变时，回调
         *
         * @param actionCode {@link IFunction.ActionCode}
         * @param result     结果数据
         */
        void onChange(ActionCode actionCode, Object result);
    }

    void asyncDelete(S data, IUserDataCallBack<Integer> callBack);

    void register(OnDataChangeListener listener);

    void unregister(OnDataChangeListener listener);

    /**
     * 同步删除
     *
     * @param data
     */
    public int syncDelete(S data);

    /**
     * 同步存储数据
     *
     * @param data
     * @return
     */
    @Deprecated
    public UdBaseResponse syncSetV2(S data);

    /**
     * The V2 variants return or deliver a whole UdBaseResponse, whereas syncDelete and asyncDelete
     * give only an int.
     */
    @Deprecated
    public UdBaseResponse syncDeleteV2(S data);

    @Deprecated
    void asyncSetV2(S data, IUserDataCallBack<UdBaseResponse> callBack);

    @Deprecated
    void asyncDeleteV2(S data, IUserDataCallBack<UdBaseResponse> callBack);
}

/*
 * Declares the media cache contract: the shared get/set calls plus sync and async deletion, with
 * its own listener type whose onChange receives only an ActionCode and no result object.
 */
package com.ju.component.userdata.api;

public interface IMediaCache<S> extends IInterface<S> {

    /**
     * 设置媒体缓存状态改变listener
     */
    void addOnDataChangeListener(OnDataChangeListener listener);

    void asyncDelete(S data, IUserDataCallBack<Integer> callBack);

    void removeOnDataChangeListener(OnDataChangeListener listener);

    /**
     * 删除媒体数据
     *
     * @param data
     * @return 结果码
     */
    public int syncDelete(S data);

    /**
     * 媒体缓存状态改变Listener
     */
    public static interface OnDataChangeListener {

        /**
         * 数据改变回调
         *
         * @param actionCode 状态值为{@link IFunction.ActionCode}
         */
        void onChange(IFunction.ActionCode actionCode);
    }
}

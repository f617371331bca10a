/*
 * Declares the media black-list contract: the shared get/set calls, sync and async deletion, and
 * change listeners that reuse IFunction.OnDataChangeListener, so each callback gets an ActionCode
 * and a result.
 */
package com.ju.component.userdata.api;

public interface IMediaBlack<S> extends IInterface<S> {

    void asyncDelete(S data, IUserDataCallBack<Integer> callBack);

    /**
     * 设置媒体黑名单状态改变listener
     */
    void addOnDataChangeListener(IFunction.OnDataChangeListener listener);

    /**
     * 移除媒体黑名单状态改变listener
     */
    void removeOnDataChangeListener(IFunction.OnDataChangeListener listener);

    /**
     * 删除媒体数据
     *
     * @param data
     * @return 结果码
     */
    public int syncDelete(S data);
}

package com.ju.component.userdata.api;

/**
 * Unlike the other sub-APIs, this one declares no change listener.
 */
public interface ITopic<S> extends IInterface<S> {

    void asyncDelete(S data, IUserDataCallBack<Integer> callBack);

    /**
     * 删除收藏夹数据
     *
     * @param data
     * @return 结果码
     */
    public int syncDelete(S data);
}

/*
 * Declares the appointment data contract: the shared get/set calls, plus sync and async deletion
 * and a listener registry whose callbacks receive a scene code and a result object.
 */
package com.ju.component.userdata.api;

/**
 * 预约接口
 */
public interface IAppoint<S> extends IInterface<S> {
    void addOnDataChangeListener(OnDataChangeListener listener);

    void asyncDelete(S data, IUserDataCallBack<Integer> callBack);

    void removeOnDataChangeListener(OnDataChangeListener listener);

    /**
     * Blocking counterpart of asyncDelete: it returns the int directly instead of passing it to a
     * callback.
     */
    public int syncDelete(S data);

    /**
     * 预约数据改变Listener
     */
    public static interface OnDataChangeListener {

        /**
         * 数据改变回调
         *
         * @param sceneCode {@link com.ju.component.userdata.entity.AppointParam.SceneCode}
         * @param result    结果数据
         */
        void onChange(int sceneCode, Object result);
    }
}

/*
 * Declares the settings contract: the shared get/set calls from IInterface plus adding and
 * removing listeners that receive the updated SettingInfo. Unlike the other accessors' interfaces
 * in IUserDataApi, it declares no deletion call.
 */
package com.ju.component.userdata.api;

import com.ju.sysmember.entity.SettingInfo;

public interface ISetting<S> extends IInterface<S> {

    /**
     * 设置Setting数据改变时Listener
     */
    void addOnSettingUpdateListener(OnSettingUpdateListener listener);

    /**
     * 移除Setting数据改变时Listener
     */
    void removeOnSettingUpdateListener(OnSettingUpdateListener listener);

    /**
     * Setting数据改变Listener
     */
    public static interface OnSettingUpdateListener {
        /**
         * 数据改变回调
         *
         * @param info
         */
        void onSettingUpdate(SettingInfo info);
    }
}

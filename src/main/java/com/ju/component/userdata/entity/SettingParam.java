/*
 * Holds the parameters of a user-settings request and serves as the IUserDataApi.ISettingParam
 * implementation. sceneCode chooses between reading and saving, and settingInfo carries the data
 * to save.
 */
package com.ju.component.userdata.entity;

import com.ju.component.userdata.api.IUserDataApi;
import com.ju.sysmember.entity.SettingInfo;

/**
 * 用户设置参数
 */

public class SettingParam implements IUserDataApi.ISettingParam {

    /**
     * 调用场景码
     */
    public int sceneCode;

    /**
     * 需要被保存的设置数据
     */
    public SettingInfo settingInfo;

    /**
     * 构造函数
     * @param sceneCode 调用场景码
     */
    public SettingParam(int sceneCode) {
        this.sceneCode = sceneCode;
    }

    /**
     * Two operations exist: GET_ONE = 1 and SET_ONE = 2.
     */
    public static class SceneCode {
        public final static int GET_ONE = 1;
        public final static int SET_ONE = 2;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("SettingParam{");
        sb.append("sceneCode=").append(sceneCode);
        sb.append(", settingInfo=").append(settingInfo);
        sb.append('}');
        return sb.toString();
    }
}

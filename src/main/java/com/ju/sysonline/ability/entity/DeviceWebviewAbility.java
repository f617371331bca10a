/*
 * Holds two int values from a webview-ability response, h5Ability and resultCode. The JSON mapper
 * reads and writes them through plain getters and setters.
 */
package com.ju.sysonline.ability.entity;

import java.io.Serializable;

/**
 * Description: DeviceWebviewAbility Detail：DeviceWebviewAbility
 */

public class DeviceWebviewAbility implements Serializable {

    /**
     * 是否支持某种能力
     */
    private int h5Ability;
    /**
     * 结果码
     */
    private int resultCode;

    public int getH5Ability() {
        return h5Ability;
    }

    /**
     * No range check is made; any int is stored as given.
     */
    public void setH5Ability(int h5Ability) {
        this.h5Ability = h5Ability;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
}

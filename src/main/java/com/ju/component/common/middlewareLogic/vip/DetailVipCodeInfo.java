/*
 * Holds a single int VIP code, defaulting to 0, with one getter, one setter and a toString that
 * prints it.
 */
package com.ju.component.common.middlewareLogic.vip;

import java.io.Serializable;

public class DetailVipCodeInfo implements Serializable {

    private int vipCode;

    public int getVipCode() {
        return vipCode;
    }

    public void setVipCode(int vipCode) {
        this.vipCode = vipCode;
    }

    @Override
    public String toString() {
        return "DetailVipCodeInfo{" +
                "vipCode=" + vipCode +
                '}';
    }
}

/*
 * Account request that adds a per-instance random UUID string, while the public constructor
 * records the device values and timestamp through AccountBaseParam.
 */
package com.ju.component.account.netparam;

import java.util.UUID;

public class AccountGoodsParam extends AccountBaseParam {
    public String randStr = UUID.randomUUID().toString();

    AccountGoodsParam() {

    }

    public AccountGoodsParam(String devSerial, String deviceId) {
        super(devSerial, deviceId);
    }
}

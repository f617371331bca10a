/*
 * Wraps one SocketConfigure as an IResult; the value given to the constructor can be replaced
 * later through setData, and getData returns whatever was stored last.
 */
package com.ju.sdk.message.mqtt.dao.param.bean;

import com.ju.sdk.message.mqtt.dao.param.base.IResult;

public class Result implements IResult<SocketConfigure> {

    private SocketConfigure socketConfigure;

    public Result(SocketConfigure socketConfigure) {
        this.socketConfigure = socketConfigure;
    }

    @Override
    public void setData(SocketConfigure data) {
        socketConfigure = data;
    }

    @Override
    public SocketConfigure getData() {
        return socketConfigure;
    }

}

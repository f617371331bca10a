/*
 * Link contract for a chain of handlers that each process a shared IResult and hand it on;
 * HandlerType names each link in ChainException errors.
 */
package com.ju.sdk.message.mqtt.dao.param.handler;

import com.ju.sdk.message.mqtt.dao.param.base.ChainException;
import com.ju.sdk.message.mqtt.dao.param.base.IResult;

public interface IHandler<T> {

    enum HandlerType {
        TokenHandler,
        MqttHubConfigHandler,
        ChannelHandler,
        ConfigureHandler,
        RtMessageHandler,
        NoRtMessageHandler,
        Invalid,
    }

    /**
     * get next Handler
     * @return
     */
    IHandler getNextHandler() throws ChainException;
    /**
     * Wires the successor that getNextHandler later returns.
     */
    void setNextHandler(IHandler nextHandler);
    IHandler.HandlerType getHandlerType();

    // start handle
    void startHandle(IResult<T> result) throws ChainException;
}

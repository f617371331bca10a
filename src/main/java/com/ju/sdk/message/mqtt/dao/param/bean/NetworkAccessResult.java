package com.ju.sdk.message.mqtt.dao.param.bean;

/**
 * Outcome of one fetch in the handler chain, with the reply (possibly null) it produced.
 */
public class NetworkAccessResult {

    public enum Result {
        Success,
        Fail,
        TokenExpired,
        Error,
    }

    private final Result result;

    private final Object data;

    public NetworkAccessResult(Result result, Object data) {
        this.result = result;
        this.data = data;
    }

    public Result getResult() {
        return result;
    }

    public Object getData() {
        return data;
    }
}

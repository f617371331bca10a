package com.ju.middleware.data.im;

/**
 * Reason passed to onConnectionLost. This enum is separate from
 * com.ju.imv2.client.base.IMExceptionCode.
 */
public enum IMExceptionCode {

    /**
     * param invalid
     */
    ParameterInvalid,
    
    /**
     * create client failed
     */
    ClientCreateFail,

    /**
     * connect failed
     */
    ConnectFail,

    /**
     * connect lost
     */
    ConnectLost,

    /**
     * other exception
     */
    Other;

}

/*
 * Event carrying the result of a bind operation: a success flag plus an error code and message,
 * all set in the constructor and exposed as public fields.
 */
package com.ju.middleware.api.service.distribution.event;

import com.ju.middleware.api.service.distribution.ISubscriber;

/**
 * third part bind result
 */
public class ThirdBindEvent implements ISubscriber.IEvent {
    public boolean success;
    public int errorCode;
    public String errorMsg;

    public ThirdBindEvent(boolean success,int errorCode,String errorMsg){
        this.success = success;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    /**
     * Prints all three fields, so a logged event shows the whole result.
     */
    @Override
    public String toString() {
        return "ThirdBindEvent{" +
                "success=" + success +
                ", errorCode=" + errorCode +
                ", errorMsg='" + errorMsg + '\'' +
                '}';
    }
}

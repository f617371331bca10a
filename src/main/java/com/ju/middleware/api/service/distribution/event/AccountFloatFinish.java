/*
 * Event carrying one type string, set at construction and read by subscribers through the public
 * field.
 */
package com.ju.middleware.api.service.distribution.event;

import com.ju.middleware.api.service.distribution.ISubscriber;

public class AccountFloatFinish implements ISubscriber.IEvent {
    public String type;
    public AccountFloatFinish(String type){
        this.type = type;
    }
}

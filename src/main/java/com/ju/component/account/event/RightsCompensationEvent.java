/*
 * Carries a platform id through the ISubscriber event distribution; the public field is set by the
 * constructor.
 */
package com.ju.component.account.event;

import com.ju.middleware.api.service.distribution.ISubscriber;

/**
 * 权益补偿事件
 */
public class RightsCompensationEvent implements ISubscriber.IEvent {
    public String platFormId;
    public RightsCompensationEvent(String platFormId) {
        this.platFormId = platFormId;
    }
}

/*
 * Carries a single public boolean, save, as a plain (non-stick) event for the distribution
 * service's subscribers.
 */
package com.ju.middleware.api.service.distribution.event.member;

import com.ju.middleware.api.service.distribution.ISubscriber;

public class HistoryStatus implements ISubscriber.IEvent {

    public HistoryStatus(boolean save) {
        this.save = save;
    }

    public boolean save;
}

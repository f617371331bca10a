package com.ju.middleware.api.service.distribution;

import android.os.Handler;

import java.io.Serializable;

/**
 * Event subscriber.
 * Everything that wants to receive distributed events implements this interface.
 */
public interface ISubscriber<T extends ISubscriber.IEvent> {


    /**
     * Receives an event.
     */
    public void onEvent(final T event);

    /**
     * Handler used for delivering events to this subscriber.
     */
    public Handler getCallbackHandler();

    /**
     * Base type of all events.
     */
    public interface IEvent {
    }

    /**
     * Multi-process event
     */
    public interface IMultiProcessEvent extends IEvent, Serializable {
    }

    /**
     * Sticky event
     */
    public interface IStickEvent extends IEvent {
    }

    /**
     * Multi-process sticky event
     */
    public interface IMultiProcessStickEvent extends IStickEvent, IMultiProcessEvent {
    }

}

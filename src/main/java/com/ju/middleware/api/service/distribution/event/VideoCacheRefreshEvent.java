/*
 * Event with no fields; subscribers act on its type alone.
 */
package com.ju.middleware.api.service.distribution.event;

import com.ju.middleware.api.service.distribution.ISubscriber;

public class VideoCacheRefreshEvent implements ISubscriber.IEvent{
}

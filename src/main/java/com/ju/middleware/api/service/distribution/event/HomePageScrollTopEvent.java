package com.ju.middleware.api.service.distribution.event;

import com.ju.middleware.api.service.distribution.ISubscriber;

/**
 * Scroll-to-top event for the home page
 */
public class HomePageScrollTopEvent implements ISubscriber.IEvent{
}

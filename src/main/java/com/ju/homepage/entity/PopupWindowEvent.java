/*
 * Event of the IStickEvent kind that reports whether the user policy is ready.
 */
package com.ju.homepage.entity;

import com.ju.middleware.api.service.distribution.ISubscriber;

public class PopupWindowEvent implements ISubscriber.IStickEvent {

    public boolean isUserPolicyReady;
}

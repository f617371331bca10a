/*
 * Proxy contract for the accessibility service wrapper: adds the accessibility callbacks to the
 * shared service lifecycle of IBaseServiceProxy.
 */
package com.ju.middleware.exported.service;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.view.accessibility.AccessibilityEvent;

public interface IAccessibilityProxy extends IBaseServiceProxy<AccessibilityService> {
    void onServiceConnected();

    void onAccessibilityEvent(AccessibilityEvent event);

    void onInterrupt();

    boolean onUnbind(Intent intent);
}

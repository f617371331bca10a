/*
 * Base accessibility proxy that keeps the service AbsExportedAccessibilityService passes in, so
 * subclasses can reach it through getService.
 */
package com.ju.middleware.exported.service;

import android.accessibilityservice.AccessibilityService;

public abstract class AbsExportedAccessibilityServiceProxy implements IAccessibilityProxy {

    private AccessibilityService mService;

    @Override
    public void setService(AccessibilityService service) {
        mService = service;
    }

    @Override
    public AccessibilityService getService() {
        return mService;
    }
}

/*
 * Adds per-intent handling to the service proxy for IntentService wrappers.
 */
package com.ju.middleware.exported.service;

import android.content.Intent;

public interface IIntentServiceProxy extends IServiceProxy {
    void onHandleIntent(Intent intent);
}

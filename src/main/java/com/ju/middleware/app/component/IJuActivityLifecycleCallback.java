/*
 * Activity lifecycle callbacks that can also return the current activity.
 */
package com.ju.middleware.app.component;

import android.app.Activity;
import android.app.Application;

public interface IJuActivityLifecycleCallback extends Application.ActivityLifecycleCallbacks{
    Activity getCurrentActivity();
}

/*
 * Start, stop and destroy callbacks that every ITarget must implement.
 */
package com.ju.lib.utils.glide.api.request.target;

public interface ILifecycleListener {

    void onStart();

    void onStop();

    void onDestroy();
}

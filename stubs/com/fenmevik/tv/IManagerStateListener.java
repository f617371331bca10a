/* Stand-in for the TV platform's IManagerStateListener, which is not served (the TV's own system). */
package com.fenmevik.tv;


public interface IManagerStateListener {
    void onServiceUnavailable();
    void onServiceAvailable();
}

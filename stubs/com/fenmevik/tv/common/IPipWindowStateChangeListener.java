/* Stand-in for the TV platform's IPipWindowStateChangeListener, which is not served (the TV's own system). */
package com.fenmevik.tv.common;


public interface IPipWindowStateChangeListener {
    void onPipWindowStateChanged(int p0);
}

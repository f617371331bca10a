/* Stand-in for the TV platform's ISensorErrorStatusListener, which is not served (the TV's own system). */
package com.fenmevik.tv.common;


public interface ISensorErrorStatusListener {
    void onSensorErrorStatus(int p0);
}

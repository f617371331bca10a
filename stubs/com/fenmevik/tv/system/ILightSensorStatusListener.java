/* Stand-in for the TV platform's ILightSensorStatusListener, which is not served (the TV's own system). */
package com.fenmevik.tv.system;


public interface ILightSensorStatusListener {
    void onLightSensorStatus(int p0);
}

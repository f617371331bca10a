/* Stand-in for the TV platform's IEnergyTestEndListener, which is not served (the TV's own system). */
package com.fenmevik.tv.common;


public interface IEnergyTestEndListener {
    void onEnergyTestEndStatus(int p0);
}

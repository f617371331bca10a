/* Stand-in for the TV platform's IHdrStatusListener, which is not served (the TV's own system). */
package com.fenmevik.tv.system;


public interface IHdrStatusListener {
    void onHdrStatusNotify(int p0);
}

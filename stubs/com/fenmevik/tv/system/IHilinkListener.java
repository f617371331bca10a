/* Stand-in for the TV platform's IHilinkListener, which is not served (the TV's own system). */
package com.fenmevik.tv.system;


public interface IHilinkListener {
    void onHilinkStatus(int p0);
}

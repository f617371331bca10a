/* Stand-in for the TV platform's I3dGlassStatusListener, which is not served (the TV's own system). */
package com.fenmevik.tv.system;


public interface I3dGlassStatusListener {
    void on3dGlassStatus(int p0);
}

/* Stand-in for the TV platform's IDolbyVisionStatusListener, which is not served (the TV's own system). */
package com.fenmevik.tv.system;


public interface IDolbyVisionStatusListener {
    void onDolbyVisionStatus(int p0);
}

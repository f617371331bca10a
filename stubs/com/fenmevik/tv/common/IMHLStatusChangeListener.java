/* Stand-in for the TV platform's IMHLStatusChangeListener, which is not served (the TV's own system). */
package com.fenmevik.tv.common;


public interface IMHLStatusChangeListener {
    void onMHLStateChanged(int p0, boolean p1);
}

/* Stand-in for the TV platform's IInputSourcePIPChangeListener, which is not served (the TV's own system). */
package com.fenmevik.tv.common;


public interface IInputSourcePIPChangeListener {
    void onPIPSourceStatusChanged(int p0);
}

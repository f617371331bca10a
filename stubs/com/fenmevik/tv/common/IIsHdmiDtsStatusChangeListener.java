/* Stand-in for the TV platform's IIsHdmiDtsStatusChangeListener, which is not served (the TV's own system). */
package com.fenmevik.tv.common;


public interface IIsHdmiDtsStatusChangeListener {
    void onIsHdmiDtsStatusChanged(int p0);
}

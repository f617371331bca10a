/*
 * Rights-change callback that supplies its own Handler alongside a no-argument onChange
 * notification.
 */
package com.ju.component.rights.api;

import android.os.Handler;

public interface IRightsChangeListener {
    Handler getCallbackHandler();
    void onChange();
}

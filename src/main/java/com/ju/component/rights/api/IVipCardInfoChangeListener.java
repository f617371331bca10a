/*
 * VIP card change callback, paired with a Handler that the listener supplies.
 */
package com.ju.component.rights.api;

import android.os.Handler;

public interface IVipCardInfoChangeListener {
    Handler getCallbackHandler();

    void onChange();
}

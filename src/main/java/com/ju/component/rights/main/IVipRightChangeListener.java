package com.ju.component.rights.main;

import android.os.Handler;

/**
 * Listener for changes to rights data. The change arrives as one string.
 */
public interface IVipRightChangeListener {
    /**
     * 权益数据变化
     *
     * @param eduRight
     */
    void onVipRightChange(final String eduRight);

    // Handler used to deliver the change callback
    Handler getCallbackHandler();
}

package com.ju.lib.datareportV2.str;

import com.ju.lib.datareportV2.utils.eventcenter.IEventListener;

/**
 * For android input channel.str
 * 
 * 
 */
public interface IStrEventListener extends IEventListener {

    /**
     * handle str power on event
     * 
     * @param what
     *            {@link StrReceiver#ACTION_STR_POWER_ON}
     */
    void onStrPowerOn(String what);
}

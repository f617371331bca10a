/*
 * Lists activity lifecycle states, each holding a fixed integer code from 0 to 4 that value()
 * returns.
 */
package com.ju.component.publicbusiness.tab.bean;

public enum ActivityStatusEnum {
    ACTIVITY_STATUS_CREATE(0x00),
    ACTIVITY_STATUS_STOP(0x01),
    ACTIVITY_STATUS_START(0x02),
    ACTIVITY_STATUS_PAUSE(0x03),
    ACTIVITY_STATUS_RESUME(0x04),
    ;

    private ActivityStatusEnum(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    private final int value;

}

/*
 * Integer device-family codes. HeaderUtils.getDeviceType returns four of them, never
 * DEVICE_TYPE_VISION_360_610.
 */
package com.ju.component.common.filterpage.header.other.utils;

public class Config {

    public static final int DEVICE_TYPE_VIDAA123 = 20000;
    public static final int DEVICE_TYPE_VIDAA45 = 20001;
    public static final int DEVICE_TYPE_VISION = 20002;
    public static final int DEVICE_TYPE_OTHER = 20003;
    public static final int DEVICE_TYPE_VISION_360_610 = 20004;

}

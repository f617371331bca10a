/*
 * Holds the release name of this TV source SDK as a constant.
 */
package com.ju.video.vendor.hisense.tvsource;

public class Version {
    public final static String VERSION = "tvsource_SDK_release_1.0";
}

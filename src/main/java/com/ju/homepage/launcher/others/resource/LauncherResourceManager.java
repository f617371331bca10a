/*
 * Holds one lazily created, process-wide LauncherResource. Only TYPE_GREEN is ever requested here,
 * so through this manager the theme is always green.
 */
package com.ju.homepage.launcher.others.resource;

public class LauncherResourceManager {
    private static LauncherResource mLauncherResource;

    /**
     * Private constructor: the class is used only through its static method.
     */
    private LauncherResourceManager() {
    }

    /**
     * synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized LauncherResource getResource() {
        if (mLauncherResource == null) {
            mLauncherResource = LauncherResourceFactory.getResource(LauncherResourceFactory.TYPE_GREEN);
        }
        return mLauncherResource;
    }
}

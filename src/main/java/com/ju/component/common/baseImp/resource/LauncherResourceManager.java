package com.ju.component.common.baseImp.resource;

//提供全局唯一的LauncherResource
public class LauncherResourceManager {
    private static LauncherResource mLauncherResource;

    private LauncherResourceManager() {

    }

    /**
     * Creates the green resource on first request. Because the method is synchronized, concurrent
     * first calls create only one, and later calls return that same object.
     */
    public static synchronized LauncherResource getResource() {
        if (mLauncherResource == null) {
            mLauncherResource = LauncherResourceFactory.getResource(LauncherResourceFactory.TYPE_GREEN);
        }
        return mLauncherResource;
    }

}

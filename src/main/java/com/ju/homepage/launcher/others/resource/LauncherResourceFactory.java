/*
 * Maps a theme type constant to a new LauncherResource instance, building a fresh object on each
 * call.
 */
package com.ju.homepage.launcher.others.resource;

public class LauncherResourceFactory {
    public static final int TYPE_GREEN = 1;
    public static final int TYPE_BLACK = 2;

    public static LauncherResource getResource(int type) {
        switch (type) {
            case TYPE_GREEN:
                return new GreenLauncherResource();
            case TYPE_BLACK:
                return new BlackLauncherResource();
            // Any unknown type falls back to the green theme, so this never returns null.
            default:
                return new GreenLauncherResource();
        }
    }
}

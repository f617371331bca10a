/*
 * Maps a launcher type code to a new LauncherResource: TYPE_BLACK gives the black variant, and
 * TYPE_GREEN or any unknown code gives the green one.
 */
package com.ju.component.common.baseImp.resource;

public class LauncherResourceFactory {
    //绿幕基础
    public static final int TYPE_GREEN = 1;
    //黑幕基础
    public static final int TYPE_BLACK = 2;

    public static LauncherResource getResource(int type) {
        switch (type) {
            case TYPE_BLACK:
                return new BlackLauncherResource();
            case TYPE_GREEN:
            default:
                return new GreenLauncherResource();
        }
    }
}

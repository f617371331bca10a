/*
 * Integer codes that tell whether an action bar image comes from the network or from drawables.
 */
package com.ju.component.common.filterpage.actionbar;

public class ActionBarConstant {

    /**
     * 图片来源于 网络
     */
    public static final int  IMAGE_FROM_NET = 1;

    /**
     * 图片来源于 Drawable目录下
     */
    public static final int  IMAGE_FROM_LOCAL = 2;
}

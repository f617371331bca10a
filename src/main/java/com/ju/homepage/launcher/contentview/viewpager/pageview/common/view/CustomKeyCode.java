/*
 * Holds the app's own int key-code constants, kept apart from platform key codes.
 */
package com.ju.homepage.launcher.contentview.viewpager.pageview.common.view;

public class CustomKeyCode {

    //自定义的keycode
    public static final int KEY_EVENT_CUSTOM = -1;

    /**
     * 长按up键
     */
    public static final int KEY_CODE_LONG_PRESS_UP = 10001;

}

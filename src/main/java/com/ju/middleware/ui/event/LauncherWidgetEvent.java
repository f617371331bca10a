/*
 * Event holding one flag for whether the small playback window plays; the flag is set in the
 * constructor and printed by toString.
 */
package com.ju.middleware.ui.event;

/**
 * 小窗播放事件
 *
 */
public class LauncherWidgetEvent {

    public boolean isWidgetShow; //true:小窗播放  false:小窗不播放

    public LauncherWidgetEvent(boolean val) {
        isWidgetShow = val;
    }

    @Override
    public String toString() {
        return "LauncherWidgetEvent{" +
                "isWidgetShow=" + isWidgetShow +
                '}';
    }
}

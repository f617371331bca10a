/*
 * Holds one scroll action string, meant to be one of the two constants for reaching the bottom or
 * the top, and prints it in toString.
 */
package com.ju.homepage.launcher;

public class ScrollEvent {
    public static final String SCROLL_BOTTOM_ACTION = "scroll_bottom_action";
    public static final String SCROLL_TOP_ACTION = "scroll_top_action";

    public String action;

    public ScrollEvent(String action) {
        this.action = action;
    }

    @Override
    public String toString() {
        return "ScrollEvent{" +
                "action='" + action + '\'' +
                '}';
    }

}

/*
 * Holds three fully qualified Activity class names, for the about-us, message centre and settings
 * screens, as constants that callers read directly.
 */
package com.ju.middleware.data.online.entity.action;

public class CinemaJumpAction {
    public static final String CINEMA_ABOUT_US = "com.ju.component.cinema.main.about.ui.CinemaAboutUsActivity";
    public static final String CINEMA_MESSAGE = "com.ju.middleware.imp.message.msgactivity.MsgCenterActivity";
    public static final String CINEMA_SETTING = "com.ju.component.common.cinema.CinemaSettingActivity";

}

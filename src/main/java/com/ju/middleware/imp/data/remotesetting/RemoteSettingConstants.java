/*
 * Shared constant values: two intent extra keys, four action strings for registering and
 * unregistering settings, and three nested groups of int codes for root menus, view kinds and
 * submenu dialog kinds. Callers read the static fields directly and never create an instance.
 */
package com.ju.middleware.imp.data.remotesetting;

public final class RemoteSettingConstants {
    public static final String EXTRA_PACKAGE_NAME = "packageName";
    public static final String EXTRA_AUTHORITY = "authority";
    /**
     * The four action strings form register and unregister pairs for the silo and system groups,
     * so code that sends one of them is expected to have a matching counterpart.
     */
    public static final String ACTION_REGISTER_SILO_SETTINGS = "com.fenmevik.remotesetting.REGISTER_SILO_SETTINGS";
    public static final String ACTION_UNREGISTER_SILO_SETTINGS = "com.fenmevik.remotesetting.UNREGISTER_SILO_SETTINGS";
    public static final String ACTION_REGISTER_SYSTEM_SETTINGS = "com.fenmevik.remotesetting.REGISTER_SYSTEM_SETTINGS";
    public static final String ACTION_UNREGISTER_SYSTEM_SETTINGS = "com.fenmevik.remotesetting.UNREGISTER_SYSTEM_SETTINGS";

    public static final class RootMenuToken {
        public static final int DEFAULT = 0;
        /**
         * DEFAULT and MENU_SILO both equal 0, so a stored token of 0 cannot tell the two apart.
         */
        public static final int MENU_SILO = 0;
        public static final int MENU_PIC = 1;
        public static final int MENU_SCREEN = 2;
        public static final int MENU_3D = 3;
        public static final int MENU_SOUND = 4;
        public static final int MENU_TUNER = 5;
    }

    public static final class ViewType {
        /**
         * The codes run from 0 to 6, with NONE as 0, so any new kind needs a value that is not
         * already taken.
         */
        public static final int NONE = 0;
        public static final int BUTTON = 1;
        public static final int SWITCH = 2;
        public static final int PROGRESS_BAR = 3;
        public static final int DROPDOWN_SPINNER = 4;
        public static final int STRIP_BAR = 5;
        public static final int DETAIL_ITEM = 6;
    }

    public static final class SubMenuType {
        public static final int DIALOG_COMMON = 0;
        public static final int DIALOG_ALERT = 1;
        public static final int DIALOG_EDIT = 2;
        public static final int DIALOG_LIST = 3;
    }

}

/*
 * Holds three lists of menu and mode entries, each entry being a set of plain strings. The public
 * fields are read and written directly by the JSON mappers, which use the keys "sideMenu",
 * "singModeList" and "matchModeList".
 */
package com.ju.sysonline.scene.entity;

import java.io.Serializable;
import java.util.List;

public class HiSingSecondParam implements Serializable {

    /**
     * Each list is null when its key is missing or not an array, and may hold null items for
     * non-object elements.
     */
    public List<SideMenu> sideMenu;
    public List<SingMode> singModeList;
    public List<MatchMode> matchModeList;

    public static class SideMenu implements Serializable {

        public String code;
        public String title;
        public String desc;
        public String icon;
        public String focusIcon;
        public String jumpParams;
    }

    public static class SingMode implements Serializable {

        public String code;
        public String title;
        public String desc;
        public String pic;
        public String focusPic;
    }

    public static class MatchMode implements Serializable {

        public String code;
        public String title;
        public String desc;
    }

}

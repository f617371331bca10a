/*
 * Holds the title, sound and default icon shown once a user's time is used up. The three values
 * are private strings reachable only through their getters and setters, which the JSON mapper also
 * uses.
 */
package com.ju.syscommon.entity.systemparm;

import java.io.Serializable;

public class KidsTimeSpanInfo implements Serializable {

    /**
     * 用户时间用完，显示的标题
     */
    private String depleteTipsTitle;

    /**
     * 用户时间用完播放的声音
     */
    private String depleteTipsVoice;

    /**
     * 用户时间用完显示的默认图标
     */
    private String depleteTipsIcon;

    
    public String getDepleteTipsTitle() {
        return depleteTipsTitle;
    }

    /**
     * Setters store the value as given, so null is accepted and means the item is absent.
     */
    public void setDepleteTipsTitle(String depleteTipsTitle) {
        this.depleteTipsTitle = depleteTipsTitle;
    }

    public String getDepleteTipsVoice() {
        return depleteTipsVoice;
    }

    public void setDepleteTipsVoice(String depleteTipsVoice) {
        this.depleteTipsVoice = depleteTipsVoice;
    }

    public String getDepleteTipsIcon() {
        return depleteTipsIcon;
    }

    public void setDepleteTipsIcon(String depleteTipsIcon) {
        this.depleteTipsIcon = depleteTipsIcon;
    }

}

/*
 * Holds one background picture string, bgPic, behind a plain getter and setter.
 */
package com.ju.middleware.ui.playbottomview.bean;

public class PlayRecInfo {
    private String bgPic;

    public String getBgPic() {
        return bgPic;
    }

    public void setBgPic(String bgPic) {
        this.bgPic = bgPic;
    }
}

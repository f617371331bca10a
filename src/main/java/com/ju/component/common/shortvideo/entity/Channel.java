/*
 * Serializable holder for one channel's id, name, icon URL, upgrade flag and remaining-day count.
 * Each field is read and written only through its own getter and setter.
 */
package com.ju.component.common.shortvideo.entity;

import java.io.Serializable;

public class Channel implements Serializable {
    private long channel_id;
    private String channel_name;
    private String icon_url;
    private boolean is_upgrade_enable;
    /**
     * Defaults to 0 until setLeft_days is called.
     */
    private int left_days;

    public String getChannel_name() {
        return channel_name;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public void setChannel_id(long channel_id) {
        this.channel_id = channel_id;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public long getChannel_id() {
        return this.channel_id;
    }

    public String getIcon_url() {
        return this.icon_url;
    }

    public boolean is_upgrade_enable() {
        return is_upgrade_enable;
    }

    public void setIs_upgrade_enable(boolean is_upgrade_enable) {
        this.is_upgrade_enable = is_upgrade_enable;
    }

    public int getLeft_days() {
        return left_days;
    }

    public void setLeft_days(int left_days) {
        this.left_days = left_days;
    }

    /**
     * Prints only id, name and icon URL; the upgrade flag and left_days are not included in the
     * text.
     */
    public String toString() {
        return "Channel{channel_id=" + this.channel_id + ", channel_name='" + this.channel_name + '\'' + ", icon_url='" + this.icon_url + '\'' + '}';
    }
}

/*
 * Serializable, cloneable holder for a theme payload: a timestamp, a device type, a version and a
 * list of ThemeItem entries that the JSON mappers fill and write.
 */
package com.ju.theme;

import java.io.Serializable;
import java.util.List;

/**
 * 主题总数据bean
 */
public class ThemeData implements Serializable ,Cloneable{
    private long timestamp;
    private int deviceType;
    private int version;
    private List<ThemeItem> theme;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public List<ThemeItem> getTheme() {
        return theme;
    }

    public void setTheme(List<ThemeItem> theme) {
        this.theme = theme;
    }

    @Override
    public String toString() {
        return "ThemeData{" +
                "timestamp=" + timestamp +
                ", deviceType=" + deviceType +
                ", version=" + version +
                ", theme=" + theme +
                '}';
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}

/*
 * Serializable request passed to IMusicApi.requestMusicWidgetProData: a command, the remote
 * package and version, widget ids and an extra params string.
 */
package com.ju.component.music.entity;

import java.io.Serializable;

/**
 * @Description: 微件组件化统一pro版本请求内容
 */
public class MusicWidgetProEntity implements Serializable {

    public String cmd; // 执行动作
    public String remotePackage; // remotePackgage
    public int remoteVersion; // remoteVersion
    public String pid; // 微件id - widgetid-号, 如电台微件: FM
    public String wid; // widgetInfoModel.widgetRecord.id
    public String params; // Extra

    public MusicWidgetProEntity() {
    }

    /**
     * Leaves cmd null; set the public field directly when a command is needed.
     */
    public MusicWidgetProEntity(String remotePackage, int remoteVersion, String pid, String wid, String params) {
        this.remotePackage = remotePackage;
        this.remoteVersion = remoteVersion;
        this.pid = pid;
        this.wid = wid;
        this.params = params;
    }

    @Override
    public String toString() {
        // remoteVersion is printed as a bare number; the other fields appear in single quotes,
        // with null shown as 'null'.
        return "MusicWidgetProEntity{" +
                "cmd='" + cmd + '\'' +
                ", remotePackage='" + remotePackage + '\'' +
                ", remoteVersion=" + remoteVersion +
                ", pid='" + pid + '\'' +
                ", wid='" + wid + '\'' +
                ", params='" + params + '\'' +
                '}';
    }
}

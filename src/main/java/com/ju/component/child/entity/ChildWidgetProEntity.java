/*
 * Serializable command record aimed at a widget; it names the remote package and its version, the
 * page id, the widget id, the command and the command's parameter string.
 */
package com.ju.component.child.entity;

import java.io.Serializable;

public class ChildWidgetProEntity implements Serializable {

    public ChildWidgetProEntity() {
    }

    /**
     * Sets every field except cmd, which stays null until it is assigned directly; toString prints
     * cmd first and then the other five fields.
     */
    public ChildWidgetProEntity(String remotePackage, int remoteVersion, String pid, String wid, String params) {
        this.remotePackage = remotePackage;
        this.remoteVersion = remoteVersion;
        this.pid = pid;
        this.wid = wid;
        this.params = params;
    }

    public String remotePackage;//远程包名

    public int remoteVersion;//远程版本

    public String pid;//操作的页面id

    public String wid; //操作的widgetId

    public String cmd;//命令

    public String params;//指令携带的参数

    @Override
    public String toString() {
        return "ChildWidgetProEntity{" +
                "cmd='" + cmd + '\'' +
                ", remotePackage='" + remotePackage + '\'' +
                ", remoteVersion=" + remoteVersion +
                ", pid='" + pid + '\'' +
                ", wid='" + wid + '\'' +
                ", params='" + params + '\'' +
                '}';
    }
}

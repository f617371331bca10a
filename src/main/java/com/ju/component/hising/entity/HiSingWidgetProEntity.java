/*
 * Serializable description of a widget call: a command, a remote package and its version, pid, wid
 * and a params string, all held in public mutable fields.
 */
package com.ju.component.hising.entity;

import java.io.Serializable;

public class HiSingWidgetProEntity implements Serializable {

    public String cmd;
    public String remotePackage;
    public int remoteVersion;
    public String pid;
    public String wid;
    public String params;

    public HiSingWidgetProEntity() { }

    /**
     * Sets every field except cmd, which stays null until assigned directly. The empty constructor
     * leaves all strings null and remoteVersion at 0.
     */
    public HiSingWidgetProEntity(String remotePackage, int remoteVersion, String pid, String wid, String params) {
        this.remotePackage = remotePackage;
        this.remoteVersion = remoteVersion;
        this.pid = pid;
        this.wid = wid;
        this.params = params;
    }

    @Override
    public String toString() {
        return "HiSingWidgetProEntity{" +
                "cmd='" + cmd + '\'' +
                ", remotePackage='" + remotePackage + '\'' +
                ", remoteVersion=" + remoteVersion +
                ", pid='" + pid + '\'' +
                ", wid='" + wid + '\'' +
                ", params='" + params + '\'' +
                '}';
    }

}

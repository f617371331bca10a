/*
 * Holds how a message's target is launched: a type code, a URL and a package name, with a copy
 * constructor that accepts null and a readable toString.
 */
package com.ju.sysonline.msgserver.msglist.entity;

import java.io.Serializable;

public class MsgStartupInfo implements Serializable {

    public int startupType;    //启动类型
    public String startupUrl;    //启动链接
    public String packageName; //APP包名

    public MsgStartupInfo() {
    }

    public MsgStartupInfo(int startupType, String startupUrl, String packageName) {
        this.startupType = startupType;
        this.startupUrl = startupUrl;
        this.packageName = packageName;
    }

    /**
     * Copies all three fields; a null source gives startupType -1 and empty strings, so copying a
     * missing value still produces non-null strings.
     */
    public MsgStartupInfo(MsgStartupInfo info) {
        if (info != null) {
            startupType = info.startupType;
            startupUrl = info.startupUrl;
            packageName = info.packageName;
        } else {
            startupType = -1;
            startupUrl = "";
            packageName = "";
        }
    }

    @Override
    public String toString() {
        return "MsgStartupInfo{" +
                "startupType=" + startupType +
                ", startupUrl='" + startupUrl + '\'' +
                ", packageName='" + packageName + '\'' +
                '}';
    }
}

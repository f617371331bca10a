/*
 * Describes one widget-data request: the remote package and version to fetch for, the pid, wid and
 * params that pick the widget, and whether it is internal or external.
 */
package com.ju.component.edu.entity;

public class FetchEduWidgetEntity {

    /**
     * There are only two kinds, and every new entity starts as Internal because the constructor
     * never sets type.
     */
    public enum WidgetType {
        Internal,
        External
    }

    /**
     * remote package info
     */
    public String remotePackage;
    public int remoteVersion;

    /**
     * Widget params
     */
    public String pid;
    public String wid;
    public String params;

    /**
     * Widget type
     */
    public WidgetType type = WidgetType.Internal;

    /**
     * 内部资源版本构造参数
     *
     * @param pid
     * @param wid
     * @param params
     */
    public FetchEduWidgetEntity(String remotePackage, int remoteVersion, String pid, String wid, String params) {
        this.remotePackage = remotePackage;
        this.remoteVersion = remoteVersion;
        this.pid = pid;
        this.wid = wid;
        this.params = params;
    }

    /**
     * Lists every field, type included, so a logged request can be told apart from others.
     */
    @Override
    public String toString() {
        return "FetchEduWidgetEntity{" +
                "remotePackage='" + remotePackage + '\'' +
                ", remoteVersion=" + remoteVersion +
                ", pid='" + pid + '\'' +
                ", wid='" + wid + '\'' +
                ", params='" + params + '\'' +
                ", type=" + type +
                '}';
    }
}

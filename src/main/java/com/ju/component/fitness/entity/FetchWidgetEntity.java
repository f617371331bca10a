/*
 * Mutable holder for remote package, remote version, pid, wid and params, all filled by one
 * constructor.
 */
package com.ju.component.fitness.entity;

public class FetchWidgetEntity {
    public String params;
    public String pid;
    public String remotePackage;
    public int remoteVersion;
    public String wid;

    /**
     * The argument order differs from the field declaration order.
     */
    public FetchWidgetEntity(String remotePackage,int remoteVersion,String pid,String wid,String params){
        this.remotePackage = remotePackage;
        this.remoteVersion = remoteVersion;
        this.pid = pid;
        this.wid = wid;
        this.params = params;
    }
}

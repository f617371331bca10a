package com.ju.component.common.filterpage.search.unified.business.entity;

/**
 * One result category of a unified search (an app or content type) with its result count; the
 * search page turns it into a menu entry.
 */
public class AppInfo {

    private String appName;
    private int total;
    private int appType;
    private int objChildType;
    private int role;
    private int category;
    private String contentType;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public int getObjChildType() {
        return objChildType;
    }

    public void setObjChildType(int objChildType) {
        this.objChildType = objChildType;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }
}

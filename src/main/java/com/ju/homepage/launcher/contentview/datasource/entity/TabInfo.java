/*
 * Plain holder of a tab's id, label, type, index and type name.
 */
package com.ju.homepage.launcher.contentview.datasource.entity;

public class TabInfo {
    public long tabId;
    public String label;
    public long type;
    public int index;
    public String tabTypeName;
}

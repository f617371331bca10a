/*
 * Holds an app card's loadCount, size, appIcon and rate as plain strings, on top of the shared
 * card fields from BaseBean, and adds no logic. toString is not overridden, so these four fields
 * never appear in its printed form.
 */
package com.ju.component.common.filterpage.search.unified.ui.bean;

public class AppBean extends BaseBean {

    private String loadCount;
    private String size;
    private String appIcon;
    private String rate;

    public String getLoadCount() {
        return loadCount;
    }

    public void setLoadCount(String loadCount) {
        this.loadCount = loadCount;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }
}

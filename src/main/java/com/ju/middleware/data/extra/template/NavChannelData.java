package com.ju.middleware.data.extra.template;

import java.io.Serializable;

/**
 * Navigation (tab) and channel (side bar) a template was loaded for. Views carry it as a tag so
 * that clicks and exposures are reported with the nav and channel they belong to. All values are
 * text, as the report fields are.
 */
public class NavChannelData implements Serializable {

    private String navId;

    private String navIndex;

    private String navName;

    private String navType;

    private String channelId;

    private String channelName;

    private String tabTypeName;

    public String getNavId() {
        return navId;
    }

    public void setNavId(String navId) {
        this.navId = navId;
    }

    public String getNavIndex() {
        return navIndex;
    }

    public void setNavIndex(String navIndex) {
        this.navIndex = navIndex;
    }

    public String getNavName() {
        return navName;
    }

    public void setNavName(String navName) {
        this.navName = navName;
    }

    public String getNavType() {
        return navType;
    }

    public void setNavType(String navType) {
        this.navType = navType;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getTabTypeName() {
        return tabTypeName;
    }

    public void setTabTypeName(String tabTypeName) {
        this.tabTypeName = tabTypeName;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("NavChannelData{");
        sb.append("navId='").append(navId).append('\'');
        sb.append(", navIndex='").append(navIndex).append('\'');
        sb.append(", navName='").append(navName).append('\'');
        sb.append(", navType='").append(navType).append('\'');
        sb.append(", channelId='").append(channelId).append('\'');
        sb.append(", channelName='").append(channelName).append('\'');
        sb.append(", tabTypeName='").append(tabTypeName).append('\'');
        sb.append('}');
        return sb.toString();
    }
}

/*
 * Holds the parameters for creating and showing one tab page: seven are set by the constructor,
 * and the rest are public fields assigned afterwards. The unfocused card background is derived
 * from the channel colour string, so the two stay in step only when the colour is set through
 * setChannelColor. One static RefreshParams is shared by every instance.
 */
package com.ju.middleware.ui.pageview;

import android.text.TextUtils;

import com.ju.view.base.AndroidUtils;

/**
 * 页面参数实体，主要保存创建和显示页面所需的数据
 *
 */
public class PageParamEntity {

    public PageParamEntity(long tabId, long type, String label, String tabTypeName, int hasLeftBar,
                           int index, boolean isOffline) {
        this.tabId = tabId;
        this.type = type;
        this.label = label;
        this.tabTypeName = tabTypeName;
        this.hasLeftBar = hasLeftBar;
        this.index = index;
        this.isOffline = isOffline;
    }

    public long tabId; //频道id
    public long type;
    public boolean async;
    public String label;
    public boolean isHome;
    public String tabTypeName;
    public String tabBackgroundImageUrl;
    public String tabBackgroundColor;
    public int tabIndex;
    public int hasLeftBar;
    public int index;
    public boolean isOffline;

    /**
     * Static, so every page reads and writes the same refresh settings object.
     */
    public static RefreshParams sRefreshParams = new RefreshParams();

    /**
     * Boxed so that null can mean no channel colour; setChannelColor keeps it in step with
     * channelColor.
     */
    public Integer cardUnFocusedBgColor;
    public boolean isSupportSidebar;
    private String channelColor;

    @Override
    public String toString() {
        // Lists only the constructor fields plus async; the background, colour, sidebar, tabIndex
        // and isHome fields are left out.
        return "PageParamEntity{" +
                "tabId=" + tabId +
                ", type=" + type +
                ", async=" + async +
                ", label='" + label + '\'' +
                ", tabTypeName='" + tabTypeName + '\'' +
                ", hasLeftBar=" + hasLeftBar +
                ", index=" + index +
                ", isOffline=" + isOffline +
                '}';
    }

    public String getChannelColor() {
        return channelColor;
    }

    /**
     * A null or empty colour sets the parsed value to null; otherwise AndroidUtils.parseColor
     * fills it.
     */
    public void setChannelColor(String color) {
        this.channelColor = color;
        if (TextUtils.isEmpty(color)) {
            cardUnFocusedBgColor = null;
        } else {
            cardUnFocusedBgColor = AndroidUtils.parseColor(color);
        }
    }

    /**
     * Defaults: templateNum 7 for both the main page and other pages, waitTime 1 for both, and a
     * secondary page wait time of 0 for the main page against 6 otherwise.
     */
    public static class RefreshParams {
        //配置值
        public int templateNumMainPage = 7;
        public int waitTimeMainPage = 1;
        public int secondaryPageWaitTimeMainPage = 0;
        public int templateNum = 7;
        public int waitTime = 1;
        public int secondaryPageWaitTime = 6;

    }
}

/*
 * Holds one tab response: the fields kept by BaseResponseTab, plus a tab id, navigation channel
 * data, offline and "my" flags, and a ParseBean holding the sidebars. The data constructor hands
 * the raw SideBarResponse to the parent first. It then lets the ParseBean wrap each raw sidebar as
 * a SideBarShowBean. getSideBar and setSideBar read and write that ParseBean. updateOtherInfo
 * passes the call on to every sidebar.
 */
package com.ju.middleware.data.showbean;

import com.ju.middleware.data.extra.cache.ICache;
import com.ju.middleware.data.extra.template.NavChannelData;
import com.ju.sysonline.homepage.entity.response.SideBarResponse;
import com.ju.sysonline.showbean.BaseResponseTab;

import java.io.Serializable;

public class ResponseTab extends BaseResponseTab implements Serializable, ICache {

    /**
     * Both constructors create this, so the sidebar accessors never meet a null holder; the array
     * inside it may still be null.
     */
    protected ParseBean parsedData;
    public static class ParseBean implements IParser<SideBarResponse>, Serializable {
        /**
         * Package-private, so the ParseBean mapper in this package reads and assigns it directly.
         */
        SideBarShowBean[] sideBar;

        @Override
        public void parse(SideBarResponse data) {
            // 解析数据
            if (data != null && data.sideBar != null && data.sideBar.length > 0) {
                int len = data.sideBar.length;
                sideBar = new SideBarShowBean[len];
                for (int i = 0; i < len; i++) {
                    // Wraps each raw sidebar one-to-one at the same index. A null entry reaches
                    // the SideBarShowBean constructor, which then skips its own parsing.
                    sideBar[i] = new SideBarShowBean(data.sideBar[i]);
                }
            }
        }
    }

    private String tabId;
    private NavChannelData mNavChannelData;
    private boolean isOffLineData;
    private boolean isMy;

    public ResponseTab() {
        // Chains with null so that parsedData is still created and the parent is built with no
        // data.
        this(null);
    }

    public ResponseTab(SideBarResponse data) {
        super(data);
        this.parsedData = new ParseBean();
        // 解析数据
        if (data != null) {
            // Runs after super(data), so the parent's fields are already set when the sidebars are
            // built.
            parsedData.parse(data);
        }
    }

    public boolean isMy() {
        return isMy;
    }

    public void setMy(boolean my) {
        isMy = my;
    }

    public SideBarShowBean[] getSideBar() {
        // Returns the internal array itself, so changes made through it affect this object.
        return parsedData.sideBar;
    }

    public void setSideBar(SideBarShowBean[] sideBar) {
        parsedData.sideBar = sideBar;
    }

    public NavChannelData getNavChannelData() {
        return mNavChannelData;
    }

    public void setNavChannelData(NavChannelData mNavChannelData) {
        this.mNavChannelData = mNavChannelData;
    }

    public boolean isOffLineData() {
        return isOffLineData;
    }

    public void setOffLineData(boolean offLineData) {
        isOffLineData = offLineData;
    }

    public String getTabId() {
        return tabId;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    /**
     *  更新各侧边栏的其他信息
     */
    @Override
    public void updateOtherInfo() {
        // Nothing to update when there are no sidebars; null entries in the array are skipped
        // below.
        if (parsedData.sideBar == null) {
            return;
        }

        for (SideBarShowBean bean : parsedData.sideBar) {
            if (bean != null) {
                bean.updateOtherInfo();
            }
        }
    }

    @Override
    public String toString() {
        return "ResponseTab{" +
                ", tabId='" + tabId + '\'' +
                ", mNavChannelData=" + mNavChannelData +
                ", isOffLineData=" + isOffLineData +
                ", isMy=" + isMy +
                "} " + super.toString();
    }
}

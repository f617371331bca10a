/*
 * Wraps one tab: the core fields come from BaseTabShowBean, a ParseBean holds the tab's sidebars,
 * and a firstRequest flag is kept. The data constructor lets the parent read the raw DataTab
 * first, then converts each raw sidebar into a SideBarShowBean. updateOtherInfo passes the call on
 * to each sidebar, which in turn passes it on to its columns. getTypeNameByType turns a numeric
 * tab type into a type name. constructFlag copies the core fields into a new first-request bean
 * that has no sidebars.
 */
package com.ju.middleware.data.showbean;

import com.ju.sysonline.homepage.entity.DataTab;
import com.ju.sysonline.showbean.BaseTabShowBean;

import java.io.Serializable;

public class TabShowBean extends BaseTabShowBean implements Serializable {

    /**
     * Starts as true for every constructor, and also after JSON parsing that lacks the key, until
     * setFirstRequest clears it.
     */
    private boolean firstRequest = true;

    /**
     * Set in all three constructors, so the sideBars accessors never meet a null holder.
     */
    protected ParseBean parsedData;
    public static class ParseBean implements IParser<DataTab>, Serializable {
        public SideBarShowBean[] sideBars;

        @Override
        public void parse(DataTab data) {
            // A null DataTab, a null array or an empty array returns early, so sideBars stays
            // null; it never becomes zero-length here.
            if (data == null || data.sideBars == null || data.sideBars.length <= 0) {
                return;
            }

            int count = data.sideBars.length;
            this.sideBars = new SideBarShowBean[count];
            for (int i = 0; i < count; i++) {
                // One SideBarShowBean per raw sidebar at the same index; each one also builds its
                // own columns.
                this.sideBars[i] = new SideBarShowBean(data.sideBars[i]);
            }
        }
    }

    public TabShowBean() {
        this(null);
    }

    public TabShowBean(DataTab data) {
        super(data);
        parsedData = new ParseBean();
        // 解析数据
        if (data != null) {
            // Runs after super(data) has read the core fields.
            parsedData.parse(data);
        }
    }

    public TabShowBean(long tabId, String tabName) {
        super(tabId, tabName);
        // This path never parses, so sideBars stays null until setSideBars is called.
        parsedData = new ParseBean();
    }

    public SideBarShowBean[] getSideBars() {
        // Returns the internal array itself.
        return parsedData.sideBars;
    }

    public void setSideBars(SideBarShowBean[] sideBars) {
        parsedData.sideBars = sideBars;
    }

    public boolean isFirstRequest() {
        return firstRequest;
    }

    public void setFirstRequest(boolean firstRequest) {
        this.firstRequest = firstRequest;
    }

    /**
     *  更新各侧边栏的其他信息
     */
    public void updateOtherInfo() {
        // Null sideBars is a no-op; null entries are skipped below.
        if (parsedData.sideBars == null) {
            return;
        }

        for (SideBarShowBean bean : parsedData.sideBars) {
            if (bean != null) {
                bean.updateOtherInfo();
            }
        }
    }

    @Override
    public String toString() {
        return "TabShowBean{" +
                ", firstRequest=" + firstRequest +
                "} " + super.toString();
    }

    /**
     * Maps a numeric tab type to a name. 2 gives "mine", 3 "channel", 6 "vod", 7 "edu", 8 "shop",
     * 9 "app" and 10 "game". Any other value, for example 1 or 5, keeps the default "vod".
     */
    public static String getTypeNameByType(long tabType) {
        // 未知类型按点播处理
        String typeName = "vod";
        if (tabType == 2L) {
            typeName = "mine";
        } else if (tabType == 3L) {
            typeName = "channel";
        } else if (tabType == 6L
                || tabType == 7L) {
            // Only 6 or 7 reach this branch, so a value of 7 gives "edu" and a value of 6 gives
            // "vod".
            typeName = tabType == 6L ? "vod" : "edu";
        } else if (tabType == 8L || tabType == 9L || tabType == 10L) {
            if (tabType == 8L) {
                typeName = "shop";
            } else if (tabType == 9L) {
                typeName = "app";
            } else {
                // Only 10 can reach this else, since this branch admits just 8, 9 and 10.
                typeName = "game";
            }
        }
        return typeName;
    }

    /**
     * 构造tab标识，标记为首次请求
     */
    public TabShowBean constructFlag(long firstSidBarId){
        // Built with the no-arg constructor, so the copy has no sideBars and only the core fields
        // set below.
        TabShowBean constructTabBean = new TabShowBean();
        constructTabBean.setAdPosBgId(this.getCoreData().adPosBgId);
        constructTabBean.setAdPosId(this.getCoreData().adPosId);
        constructTabBean.setBgColor(this.getCoreData().bgColor);
        constructTabBean.setChanBackImage(this.getCoreData().chanBackImage);
        constructTabBean.setChanDefaultBackImage(this.getCoreData().chanDefaultBackImage);
        constructTabBean.setContentBackground(this.getCoreData().contentBackground);
        constructTabBean.setCursorIcon(this.getCoreData().cursorIcon);
        constructTabBean.setDefaultValue(this.getCoreData().defaultValue);
        constructTabBean.setHasSideBar(this.getCoreData().hasSideBar);
        constructTabBean.setIndex(this.getCoreData().index);
        constructTabBean.setSideBarVisible(this.getCoreData().sideBarVisible);
        constructTabBean.setTabId(this.getCoreData().tabId);
        constructTabBean.setTabName(this.getCoreData().tabName);
        constructTabBean.setTabPic(this.getCoreData().tabPic);
        constructTabBean.setTabType(this.getCoreData().tabType);
        constructTabBean.setTabTypeName(this.getCoreData().tabTypeName);
        constructTabBean.setNaviHeaderImage(this.getCoreData().naviHeaderImage);
        constructTabBean.setNaviHeaderColour(this.getCoreData().naviHeaderColour);
        // The first sidebar id comes from the argument, not from this bean's core data.
        constructTabBean.setFirstSideBarId(firstSidBarId);
        constructTabBean.setSmallBgPic(this.getCoreData().smallBgPic);
        // Already true from the field's initial value; setting it here keeps the result marked
        // even if that initial value changes.
        constructTabBean.setFirstRequest(true);

        return constructTabBean;
    }
}

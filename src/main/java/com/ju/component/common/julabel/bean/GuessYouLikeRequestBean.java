/*
 * Plain request holder for four String identifiers: tab, sidebar, column and scene code. Each
 * stays null until set, and the accessors drop the m prefix that the fields carry.
 */
package com.ju.component.common.julabel.bean;

public class GuessYouLikeRequestBean {

    private String mTabId;
    private String mSidebarId;
    private String mColumnId;
    private String mSceneCode;

    public GuessYouLikeRequestBean() {
    }

    public String getTabId() {
        return mTabId;
    }

    public void setTabId(String mTabId) {
        this.mTabId = mTabId;
    }

    public String getSidebarId() {
        return mSidebarId;
    }

    public void setSidebarId(String mSidebarId) {
        this.mSidebarId = mSidebarId;
    }


    public String getColumnId() {
        return mColumnId;
    }

    public void setColumnId(String mColumnId) {
        this.mColumnId = mColumnId;
    }


    public String getSceneCode() {
        return mSceneCode;
    }

    public void setSceneCode(String mSceneCode) {
        this.mSceneCode = mSceneCode;
    }


    /**
     * toString prints the field names with their m prefix and shows unset fields as null, for
     * example mTabId='null'.
     */
    @Override
    public String toString() {
        return "MemberMoreServiceRequestBean{" +
                "mTabId='" + mTabId + '\'' +
                ", mSidebarId='" + mSidebarId + '\'' +
                ", mColumnId='" + mColumnId + '\'' +
                ", mSceneCode='" + mSceneCode + '\'' +
                '}';
    }
}

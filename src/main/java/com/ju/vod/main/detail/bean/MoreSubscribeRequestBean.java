/*
 * Plain holder for four string identifiers: tab, sidebar, column and scene code. It has accessor
 * pairs and a readable toString, and performs no validation. Every field starts null until its
 * setter is called, and no other code here reads or writes them.
 */
package com.ju.vod.main.detail.bean;

public class MoreSubscribeRequestBean {
    /**
     * Each field is only reached through its getter and setter pair; no other method changes them.
     */
    private String mTabId;
    private String mSidebarId;
    private String mColumnId;
    private String mSceneCode;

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

    @Override
    public String toString() {
        // A null field prints as the text null inside quotes, for example mTabId='null'.
        final StringBuffer sb = new StringBuffer("MoreSubscribeRequestBean{");
        sb.append("mTabId='").append(mTabId).append('\'');
        sb.append(", mSidebarId='").append(mSidebarId).append('\'');
        sb.append(", mColumnId='").append(mColumnId).append('\'');
        sb.append(", mSceneCode='").append(mSceneCode).append('\'');
        // Closes the brace opened in the constructor argument above.
        sb.append('}');
        return sb.toString();
    }
}

/*
 * Wraps the list of item beans shown as a label page's content; the list is stored by reference
 * and stays null until setContentListData is called.
 */
package com.ju.component.common.julabel.bean;

import com.ju.middleware.app.env.template.ItemBean;

import java.util.List;

public class LabelContentInfo {
    private List<ItemBean> mContentListData;

    public List<ItemBean> getContentListData() {
        return mContentListData;
    }

    public void setContentListData(List<ItemBean> mContentListData) {
        this.mContentListData = mContentListData;
    }

    @Override
    public String toString() {
        return "LabelHeaderInfo{" +
                "mContentListData='" + mContentListData + '\'' +
                '}';
    }
}

/*
 * Wraps one sidebar: the core fields come from BaseSideBarShowBean, and a ParseBean holds the
 * sidebar's columns as ColumnShowBean objects. The data constructor lets the parent read the raw
 * DataSideBar first, then converts each raw column. updateOtherInfo passes the call on to every
 * column. constructSideBarTag builds a copy of the core fields with no columns and marks it as a
 * first request.
 */
package com.ju.middleware.data.showbean;

import com.ju.sysonline.homepage.entity.DataSideBar;
import com.ju.sysonline.showbean.BaseSideBarShowBean;

import java.io.Serializable;

public class SideBarShowBean extends BaseSideBarShowBean implements Serializable {

    public static final String FIRST_PAGE_META_INFO = "";
    public static final long MY_SIDE_BAR_ID = -199L;
    public static final int FIRST_SIDE_BAR_INDEX = 1;

    /**
     * Every constructor creates this, so the column accessors never meet a null holder.
     */
    protected ParseBean parsedData;
    public static class ParseBean implements IParser<DataSideBar>, Serializable {
        public ColumnShowBean[] columns;

        @Override
        public void parse(DataSideBar data) {
            // Returns early only for null data or a null array. Unlike the tab and response
            // parsers, an empty array here produces a zero-length columns array, not null.
            if (data == null || data.columns == null) {
                return;
            }

            int count = data.columns.length;
            this.columns = new ColumnShowBean[count];
            for (int i = 0; i < count; i++) {
                // One ColumnShowBean per raw column at the same index; null raw entries are passed
                // to the ColumnShowBean constructor as they are.
                this.columns[i] = new ColumnShowBean(data.columns[i]);
            }
        }
    }

    public SideBarShowBean() {
        this(null);
    }

    public SideBarShowBean(DataSideBar data) {
        super(data);
        this.parsedData = new ParseBean();
        // 解析数据
        if (data != null) {
            // Runs after super(data), so the core fields are set before the columns are built.
            parsedData.parse(data);
        }
    }

    public ColumnShowBean[] getColumns() {
        // Returns the internal array, not a copy.
        return parsedData.columns;
    }

    public void setColumns(ColumnShowBean[] columns) {
        parsedData.columns = columns;
    }

    /**
     *  更新各栏目的其他信息
     */
    public void updateOtherInfo() {
        // No columns means nothing to update; null entries are skipped in the loop.
        if (parsedData.columns == null) {
            return;
        }

        for (ColumnShowBean bean : parsedData.columns) {
            if (bean != null) {
                bean.updateOtherInfo();
            }
        }
    }

    @Override
    public String toString() {
        return "SideBarShowBean{" +
                "} " + super.toString();
    }

    /**
     * 构造侧边栏实体的副本，标记为首次请求
     */
    public SideBarShowBean constructSideBarTag(){
        // The no-arg constructor leaves columns null, so the copy carries only the nine core
        // fields set below and not this sidebar's columns.
        SideBarShowBean constructSideBar = new SideBarShowBean();
        constructSideBar.setAbTestId(this.getCoreData().abTestId);
        constructSideBar.setMetaInfo(this.getCoreData().metaInfo);
        constructSideBar.setChanStyle(this.getCoreData().chanStyle);
        constructSideBar.setDefaultValue(this.getCoreData().defaultValue);
        constructSideBar.setEduType(this.getCoreData().eduType);
        constructSideBar.setIndex(this.getCoreData().index);
        constructSideBar.setSideBarId(this.getCoreData().sideBarId);
        constructSideBar.setSideBarName(this.getCoreData().sideBarName);
        constructSideBar.setMarker(this.getCoreData().marker);
        // The copy is marked as a first request regardless of this bean's own flag.
        constructSideBar.setFirstRequest(true);
        return constructSideBar;
    }
}

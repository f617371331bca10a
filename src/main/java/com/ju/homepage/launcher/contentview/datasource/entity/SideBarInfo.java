/*
 * Shared state for a second-level page. It holds the left side bar items, the column templates,
 * template params keyed by id, and cached side bar responses keyed by id, plus md5, metaInfo and
 * the default selection. reset() returns every field except tabInfo to its starting value, so the
 * same object can be reused.
 */
package com.ju.homepage.launcher.contentview.datasource.entity;

import com.ju.middleware.data.showbean.ResponseSideBar;
import com.ju.middleware.ui.newsidebar.SideBarItemEntity;
import com.ju.middleware.ui.uitemplate.base.template.TemplateWrapper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 这个是二级页面需要的数据:左栏数据,栏目模板数据,栏目模板data参数
 * 提供给所有二级栏目的
 *
 */
public class SideBarInfo {

    /**
     * -1 marks that no default side bar has been chosen.
     */
    public static final long DEFAULT_ID = -1;
    public ArrayList<SideBarItemEntity> leftSidebarData;
    public ArrayList<TemplateWrapper> templateWrappers;

    // 记录左侧栏接口返回的数据
    public HashMap<Long, ColumnsTemplateParam> columnsTemplateParamMap = new HashMap<>();

    // 这个表示二级栏目默认要选中的栏目
    public long defaultSideBarId = DEFAULT_ID;
    // 记录各个二级栏目的数据
    public HashMap<Long, ResponseSideBar> columnsCache = new HashMap<>();

    public String md5;
    public int leftBarDefaultIndex;
    public String metaInfo;
    public TabInfo tabInfo;

    /**
     * The two maps are cleared in place rather than replaced, so any holder of a reference also
     * sees them empty.
     */
    public void reset() {
        leftSidebarData = null;
        templateWrappers = null;
        columnsTemplateParamMap.clear();
        md5 = null;
        leftBarDefaultIndex = 0;
        metaInfo = null;
        defaultSideBarId = DEFAULT_ID;
        columnsCache.clear();
    }
}

/*
 * Carries the column, the kids history display data, and the sidebar tab and scene IDs to the kids
 * history page.
 */
package com.ju.middleware.entity.history;

import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.ui.uitemplate.bean.TemplateKidHistoryInfo;

/**
 * 儿童的历史记录入参
 */
public class KidsHistoryParam extends BaseHistoryParam {

  /**
   * 儿童历史记录展示的数据
   */
  public TemplateKidHistoryInfo templateKidHistoryInfo;

  /**
   * 儿童历史记录数据构造函数
   *
   * @param originDataColumn 模块类定义
   * @param activeConfig     儿童历史记录展示的数据
   * @param tabId            侧边栏页签ID
   * @param sideBarId        侧边栏的场景ID
   */
  public KidsHistoryParam(ColumnShowBean originDataColumn,
                          TemplateKidHistoryInfo activeConfig,
                          long tabId, long sideBarId) {
    super();
    // dataEduType and navChannelData are not set here and stay null unless assigned later.
    this.originDataColumn = originDataColumn;
    this.templateKidHistoryInfo = activeConfig;
    this.tabId = tabId;
    this.sideBarId = sideBarId;
  }
}

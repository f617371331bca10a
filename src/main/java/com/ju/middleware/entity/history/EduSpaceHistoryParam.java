/*
 * Carries the space column and the clicked position to the history page; tabId, sideBarId and the
 * other inherited fields keep their defaults.
 */
package com.ju.middleware.entity.history;

import com.ju.middleware.data.showbean.ColumnShowBean;

/**
 * 空间的历史记录入参
 */
public class EduSpaceHistoryParam extends BaseHistoryParam {

  /**
   * 空间区域当前点击的位置
   */
  public int eduSpacePosition;

  /**
   * 空间历史记录数据构造函数
   *
   * @param curColumn  空间区域的类定义
   * @param styleIndex 当前空间区域的位置
   */
  public EduSpaceHistoryParam(ColumnShowBean curColumn, int styleIndex) {
    super();
    this.originDataColumn = curColumn;
    this.eduSpacePosition = styleIndex;
  }
}

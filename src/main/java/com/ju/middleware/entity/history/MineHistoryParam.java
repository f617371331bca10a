package com.ju.middleware.entity.history;

import com.ju.middleware.data.showbean.ColumnShowBean;

/**
 * 个人>历史记录的历史记录入参
 */
public class MineHistoryParam extends BaseHistoryParam {

  /**
   * 历史记录区域当前点击的位置
   */
  public int mineHistoryPosition;

  /**
   * 个人>历史记录区域的构造函数
   *
   * @param curColumn   个人>历史记录区域的类定义
   * @param styleIndex  个人>历史记录区域当前点击的位置
   * @param tabId       侧边栏页签ID
   * @param sideBarId   侧边栏的场景ID
   */
  public MineHistoryParam(ColumnShowBean curColumn, int styleIndex, long tabId, long sideBarId) {
    super();
    this.originDataColumn = curColumn;
    // styleIndex is stored as mineHistoryPosition. tabId and sideBarId fill the inherited sidebar
    // fields, which the space variant leaves at 0.
    this.mineHistoryPosition = styleIndex;
    this.tabId = tabId;
    this.sideBarId = sideBarId;
  }
}

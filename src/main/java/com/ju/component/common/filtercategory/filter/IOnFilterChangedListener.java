package com.ju.component.common.filtercategory.filter;

import android.view.View;

import com.ju.view.filter.data.JuFilterItemData;

import java.util.List;
import java.util.Set;

/**
 * 筛选项目改变事件监听
 */
public interface IOnFilterChangedListener {

  /**
   * 选择结果回调
   *
   * @param itemDataList    点击之前的数据
   * @param changeFlag      变更标志
   * @param changedSelected 点击之后的数据
   */
  void onFilterOptionChanged(final View view,
                             List<JuFilterItemData> itemDataList,
                             int changeFlag,
                             Set<FilterOption> changedSelected);

}

package com.ju.component.common.filtercategory.filter;

/**
 * Fragment切换回调
 */
public interface IFragmentChangeListener {

  /**
   * 更新内容区域布局参数
   */
  void updateContentLP(String fragmentTag);

}

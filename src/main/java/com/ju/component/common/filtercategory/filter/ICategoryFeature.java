/*
 * Declares the calls an activity makes on a filter view. These cover background setup and release,
 * hit tests of a point against the filter and result areas, and data refresh. They also cover
 * focus entry, key handling for a temporary filter container, and scroll and empty-content
 * queries. The interface holds no code, so call order and state rules rest with its implementers.
 */
package com.ju.component.common.filtercategory.filter;

import android.content.Intent;
import android.graphics.Point;
import android.view.KeyEvent;

import com.ju.sysonline.homepage.entity.DataEduType;

/**
 * filterview 与 activity 交互接口
 */

public interface ICategoryFeature {

  /**
   * 设置背景等
   */
  void setBackground();

  /**
   * 释放背景等
   */
  void releaseBackground();

  /**
   * 判断该点是否在筛选条件区域
   */
  boolean checkPointInFilter(Point point);

  /**
   * 判断该点是否在筛选结果区域
   */
  boolean checkPointInResult(Point point);

  /**
   * 获取数据，筛选条件
   */
  void refreshData();

  /**
   * 右键进入筛选条件
   */
  void onEnterFocused();

  /**
   * 进入筛选条件区域
   */
  void onEnterFocusedFromHeader();

  /**
   * 是否获取了数据
   */
  boolean isDataLoaded(long startReportTime);

  void checkShowFilterView(int firstVisiblePosition);

  /**
   * 是否显示筛选提示
   */
  void setFilterHintEnabled(boolean enable);

  /**
   * 更新数据至 Presenter
   */
  void updateDataToPresenter();

  void onActivityResult(int requestCode, int resultCode, Intent data);

  void setDataEduType(DataEduType eduType);

  /**
   * 处理临时筛选条件容器相关的按键事件
   */
  boolean processTempViewKeyEvent(KeyEvent event, boolean bTvOn);


  /**
   * 判断内容区是否为空
   */
  boolean isEmptyContent();

  boolean checkScrolling();
}

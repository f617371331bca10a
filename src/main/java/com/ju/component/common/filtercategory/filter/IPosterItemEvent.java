package com.ju.component.common.filtercategory.filter;

import android.view.KeyEvent;
import android.view.View;

/**
 * 海报item事件回传接口
 */

public interface IPosterItemEvent {
  /**
   * 海报item按键事件
   *
   * @param position  海报data的位置
   * @param imgSource 图片访问方式
   */
  boolean onPosterItemKeyEvent(int position, View itemView, int imgSource, KeyEvent event);

}

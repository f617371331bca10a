/*
 * Contract for views that react to visibility changes and supply their own focus-change listener.
 */
package com.ju.frame.mvp.view;

import android.view.View;

import com.ju.frame.mvp.listener.EventListener;

public interface IViewBaseProcess {
  /**
   * 视图可见状态变化
   */
  public void onViewVisibleStatusChange(View view, int visibility);

  /**
   * 创建焦点变化监听器
   */
  public EventListener.BaseOnFocusChangedListener createFocusChangedListener();
}

/*
 * Callback telling when focus enters or leaves a sidebar item.
 */
package com.ju.view.sidebar;

import android.view.View;

/**
 * 定义 SideBar 焦点变化监听器
 */
public interface OnSidebarFocusChangeListener {

    void onSideBarFocusItemChanged(boolean hasFocus, int postion, View view);
}

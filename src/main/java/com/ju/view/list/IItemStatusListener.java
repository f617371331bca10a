/*
 * Callbacks for a list item being selected or activated at a position.
 */
package com.ju.view.list;

import android.view.View;

/**
 * 列表选项激活或者选中等状态的监听器
 */

public interface IItemStatusListener<I, V extends View> {

    void onItemSelected(int position, I listItem, V itemView);

    void onItemActivated(int position, I listItem, V itemView);

}

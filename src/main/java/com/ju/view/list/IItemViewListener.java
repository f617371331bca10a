/*
 * Callbacks for focus changes, clicks and long clicks on a list item view, given its position and
 * item.
 */
package com.ju.view.list;

import android.view.View;

/**
 * 列表选项的焦点以及点击状态监听
 */

public interface IItemViewListener<I, V extends View> {

    void onViewClick(int position, I listItem, V view);

    void onViewFocused(boolean hasFocus, int position, I listItem, V view);

    void onViewLongClick(int position, I listItem, V view);



}

/*
 * A list row's data: its content view and list position.
 */
package com.ju.view.list;

import android.view.View;

/**
 * 默认列表选项对象
 */

public interface IDefaultListData {

    View getContentView();

    int getPosition();
}

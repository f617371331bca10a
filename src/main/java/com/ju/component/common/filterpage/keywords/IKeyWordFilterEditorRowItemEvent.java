/*
 * Callbacks from keyword filter editor rows: a chosen label with its type, keys and source, and
 * key events on a row item.
 */
package com.ju.component.common.filterpage.keywords;

import android.view.KeyEvent;
import android.view.View;

public interface IKeyWordFilterEditorRowItemEvent {
    // 筛选选中事件
    void onEditorRowItemSelect(View view, String type, String typeKey, String label, String labelCode, String source);

    // 按键事件
    boolean onEditorRowItemKeyEvent(View view, KeyWordFilterEditorEntity.RowEntity item, int position, KeyEvent keyEvent, int keyCode);
}

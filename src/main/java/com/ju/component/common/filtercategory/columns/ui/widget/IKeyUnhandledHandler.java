/*
 * Callback that receives key input a view could not consume itself.
 */
package com.ju.component.common.filtercategory.columns.ui.widget;

public interface IKeyUnhandledHandler {
    // 	处理未消费事件
    void onKeyUnhandled(int keyCode);
}

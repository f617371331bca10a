/*
 * Callback that receives the view of each toast ToastHelper shows.
 */
package com.ju.uilib.widget;

import android.view.View;

public interface ToastTrace {
    /**
     * view显示
     * @param view
     */
    void onToastTrace(View view);
}

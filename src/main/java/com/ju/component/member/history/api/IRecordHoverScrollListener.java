/*
 * Callback fired with a type, view and vertical offset for hover scrolling.
 */
package com.ju.component.member.history.api;

import android.view.View;

public interface IRecordHoverScrollListener  {
    /**
     * 停留自动滑动的
     */
    void onHoverScroll(int type, View view, int scrollY);
}

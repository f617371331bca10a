/*
 * Callback receiving a focused view, its index, the result item and a source.
 */
package com.ju.component.search.result.viewholder;

import android.view.View;

import com.ju.component.search.result.entity.ResultItem;

public interface OnSeriesItemFocusListener {
    void onItemFocused(View focusView, int index, ResultItem item, String source);
}

/*
 * Callback for a result click, given its view, position and item.
 */
package com.ju.component.search.result.viewholder;

import android.view.View;

import com.ju.component.search.result.entity.ResultItem;

public interface OnResultItemClickListener {
    void onItemClick(View view, int position, ResultItem item);
}

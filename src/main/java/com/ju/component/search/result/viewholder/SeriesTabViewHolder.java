/*
 * Binds a series tab strip held in a ResultSeriesTabView. When no series is selected yet, the
 * first tab and position 0 become the selection. The tab list, card name and selected position are
 * then passed to the view. A focus listener records a newly focused series on the
 * SeriesTabResultItem and forwards it with the bind position. The selection lives on the item, not
 * on the holder, so a later bind of the same item restores it.
 */
package com.ju.component.search.result.viewholder;

import android.text.TextUtils;
import android.view.View;

import com.ju.component.search.imp.R;
import com.ju.component.search.result.entity.ResultItem;
import com.ju.component.search.result.entity.ResultTabItemData;
import com.ju.component.search.result.entity.SeriesTabResultItem;
import com.ju.component.search.result.view.ResultSeriesTabView;
import com.ju.lib.utils.log.LogUtil;
import com.ju.syssearch.entity.SearchSeriesInfo;

import java.util.List;

/**
 * 系列标签 ViewHolder
 */
public class SeriesTabViewHolder extends ResultItemViewHolder {
    private static final String TAG = "SeriesTabViewHolder";
    /**
     * May be null; focus changes are then recorded on the item but not forwarded.
     */
    private OnSeriesItemFocusListener mOnResultItemFocusListener;

    public SeriesTabViewHolder(View itemView, OnSeriesItemFocusListener onResultItemFocusListener) {
        super(itemView);
        mOnResultItemFocusListener = onResultItemFocusListener;
    }

    @Override
    public void bind(int position, ResultItem resultItem) {
        if (resultItem == null) {
            LogUtil.e(TAG, "bind: resultItem is null");
            return;
        }
        if (!(itemView instanceof ResultSeriesTabView)) {
            return;
        }
        ResultSeriesTabView seriesTabView = (ResultSeriesTabView) itemView;
        // mResultItem is set even when the item turns out not to be a SeriesTabResultItem.
        mResultItem = resultItem;
        if (mResultItem instanceof SeriesTabResultItem) {
            SeriesTabResultItem tabResultItem = (SeriesTabResultItem) mResultItem;
            if (tabResultItem.mSearchSeriesInfo != null) {
                SearchSeriesInfo searchSeriesInfo = tabResultItem.mSearchSeriesInfo;
                String name = searchSeriesInfo.card;
                List<ResultTabItemData> tabItemDataList = tabResultItem.getResultTabItemDataList();
                // With no tab data, the view is not updated and no focus listener is installed.
                if (tabItemDataList == null) {
                    return;
                }
                if (TextUtils.isEmpty(tabResultItem.mSeriesSelectedSeriesID)) {
                    // If the series info has no tabs, the ID stays empty and only the position is
                    // reset to 0.
                    resetDefaultSeries(tabResultItem, searchSeriesInfo);
                }
                seriesTabView.updateView(tabItemDataList, name, tabResultItem.mSeriesSelectedPosition);
                // Each bind replaces the listener. The new one captures this bind's position and
                // resultItem, so focus events report the latest binding.
                seriesTabView.setOnItemFocusedListener(new ResultSeriesTabView.OnItemFocusedListener() {
                    @Override
                    public void onItemFocused(View itemView, String mSeriesSelectedSeriesID, int mSeriesSelectedPosition) {
                        // Refocusing the series that is already selected changes nothing. This
                        // relies on a selected ID having been set before any focus event.
                        if (tabResultItem.mSeriesSelectedSeriesID.equals(mSeriesSelectedSeriesID)) {
                            LogUtil.i(TAG, "is same series", tabResultItem.mSeriesSelectedSeriesID);
                            return;
                        }
                        tabResultItem.mSeriesSelectedSeriesID = mSeriesSelectedSeriesID;
                        tabResultItem.mSeriesSelectedPosition = mSeriesSelectedPosition;

                        if (mOnResultItemFocusListener != null) {
                            mOnResultItemFocusListener.onItemFocused(itemView, position, resultItem, mSeriesSelectedSeriesID);
                        }
                    }
                });
            }
        }
    }

    private void resetDefaultSeries(SeriesTabResultItem tabResultItem, SearchSeriesInfo searchSeriesInfo) {
        if (searchSeriesInfo != null && searchSeriesInfo.tabs != null && searchSeriesInfo.tabs.length > 0) {
            tabResultItem.mSeriesSelectedSeriesID = searchSeriesInfo.tabs[0].id;
        }
        // Position 0 matches tabs[0], the ID chosen just above.
        tabResultItem.mSeriesSelectedPosition = 0;
    }

    @Override
    public int getItemHeight() {
        return itemView.getResources().getDimensionPixelSize(R.dimen.dimen_107);
    }
}

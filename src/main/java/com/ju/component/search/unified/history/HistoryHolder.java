/*
 * List holder for one search-history entry. updateViewImpl keeps the bound HistoryContentItem and
 * shows its title with HTML tags removed. A click turns that item into SearchParams, starts a new
 * search through the search helper set on the holder, and then reports the click. A click does
 * nothing when the bound item was not a history entry or when no search helper is set.
 */
package com.ju.component.search.unified.history;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ju.component.search.history.BaseOriginItem;
import com.ju.component.search.history.HistoryContentItem;
import com.ju.component.search.imp.R;
import com.ju.component.search.report.SearchReportHelper;
import com.ju.component.search.result.entity.SearchParams;
import com.ju.component.search.suggestionWord.SuggestionWordResp;
import com.ju.component.search.unified.origin.BaseHolder;
import com.ju.component.search.unified.origin.OriginHolder;
import com.ju.component.search.unified.ui.UnifiedSearchActivity;
import com.ju.component.search.unified.utils.Utils;
import com.ju.lib.utils.log.LogUtil;

public class HistoryHolder extends BaseHolder {
    private static final String TAG = "HistoryHolder";
    private TextView mTitle;
    private Context mContext;
    /**
     * Null when the last bound item was not a HistoryContentItem; onMyClick relies on this to
     * ignore clicks.
     */
    private HistoryContentItem contentItem;

    public HistoryHolder(View view) {
        super(view);
        mContext = view.getContext();
        mTitle = view.findViewById(R.id.title);
    }

    @Override
    protected void updateViewImpl(BaseOriginItem item) {
        if (item instanceof HistoryContentItem) {
            contentItem = (HistoryContentItem) item;
            mTitle.setText(Utils.removeHtmlTag(item.mTitle));
        } else {
            // Clearing both the item and the text stops a recycled view from showing or searching
            // the previous row's entry.
            contentItem = null;
            mTitle.setText("");
        }
    }

    @Override
    public void onMyClick(View view) {
        if (contentItem == null) {
            LogUtil.i(TAG, "onClick view : contentItem is null ", view);
            return;
        }
        LogUtil.i(TAG, "onClick: ", contentItem.mTitle, ", productCode = ", contentItem.mProductCodeTag, " posindex = ", contentItem.posindex);
        if (mSearchHelper != null) {
            mSearchHelper.resetSequence();
            // 构造参数
            SearchParams searchParams = new SearchParams();
            searchParams.keyword = contentItem.mTitle;
            searchParams.productCode = contentItem.mProductCodeTag;
            // Flags the search so it is saved to history again.
            searchParams.needSaveToHistory = true;
            searchParams.searchSource = "历史搜索";
            // 埋点需求
            searchParams.suggestionWord = new SuggestionWordResp.SuggestionWord(searchParams.productCode, searchParams.keyword);
            searchParams.suggestionWord.sourceType = 3;
            searchParams.suggestionWord.logInfo = contentItem.logInfo;
            searchParams.suggestionWord.adCodeInfo = contentItem.adCodeInfo;
            searchParams.suggestionWord.posindex = contentItem.posindex;
            OriginHolder.initOriginSequence(searchParams, contentItem.posindex);

            // Report defaults, used when the item has no extended log info. Otherwise both values
            // come from its searchExtendlog, even if those fields are null.
            String searchScene = "public";
            String productCodeatPage = "8";
            if (contentItem.logInfo != null && contentItem.logInfo.searchExtendlog != null) {
                searchScene = contentItem.logInfo.searchExtendlog.mSearchScene;
                productCodeatPage = contentItem.logInfo.searchExtendlog.mSceneProductCode;
            }
            int len = 0;
            // The history size is known only when the holder sits in UnifiedSearchActivity;
            // anywhere else the report receives 0.
            if (mContext instanceof UnifiedSearchActivity) {
                len = ((UnifiedSearchActivity) mContext).getHistorySize();
            }

            // The search is issued before the report, and the report reuses the log info placed on
            // searchParams.
            mSearchHelper.fetchSearchResult(searchParams);

            //历史搜索-点击
            SearchReportHelper.report_200300(contentItem.mTitle, String.valueOf(contentItem.posindex), view, "search_history_ele",
                    searchParams.suggestionWord.logInfo, searchScene, productCodeatPage, len);
        }
    }
}

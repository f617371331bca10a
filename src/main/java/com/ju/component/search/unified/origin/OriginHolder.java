/*
 * Shows one hot-search entry and turns a click on it into a search request. updateViewImpl keeps
 * the bound OriginContentItem. onMyClick copies the item's title, product code, log info, ad info
 * and posindex into new SearchParams, stamps sequence data on them, starts the search through the
 * helper and reports the click. Rows bound to any other item type show empty text and ignore
 * clicks.
 */
package com.ju.component.search.unified.origin;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ju.component.search.history.BaseOriginItem;
import com.ju.component.search.imp.R;
import com.ju.component.search.report.SearchReportHelper;
import com.ju.component.search.result.entity.SearchParams;
import com.ju.component.search.suggestionWord.SuggestionWordResp;
import com.ju.component.search.unified.CommonHelper;
import com.ju.component.search.unified.utils.Utils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.syscommon.entity.LogInfo;

public class OriginHolder extends BaseHolder {
    private static final String TAG = "OriginHolder";

    private TextView mTitle;

    private Context mContext;

    private OriginContentItem contentItem;

    public OriginHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        mTitle = itemView.findViewById(R.id.title);
    }

    @Override
    protected void updateViewImpl(BaseOriginItem item) {
        if (item instanceof OriginContentItem) {
            contentItem = (OriginContentItem) item;
            mTitle.setText(Utils.removeHtmlTag(item.mTitle));
        } else {
            contentItem = null;
            mTitle.setText("");
        }
    }

    @Override
    public void onMyClick(View v) {
        if (contentItem == null) {
            LogUtil.i(TAG, "onClick view : contentItem is null ", v);
            return;
        }

        LogUtil.d(TAG, "onClick: ", contentItem.mTitle, ", productCode = ", contentItem.mProductCodeTag);
        // Without a search helper, the click is ignored.
        if (mSearchHelper != null) {
            // The sequence is reset before initOriginSequence reads the sequence values from
            // CommonHelper.
            mSearchHelper.resetSequence();
            SearchParams searchParam = new SearchParams();
            searchParam.keyword = contentItem.mTitle;
            searchParam.productCode = contentItem.mProductCodeTag;
            // Searches started from hot-search words are not written to history.
            searchParam.needSaveToHistory = false;
            searchParam.searchSource = "热门搜索";
            searchParam.suggestionWord = new SuggestionWordResp.SuggestionWord(searchParam.productCode, searchParam.keyword);
            searchParam.suggestionWord.sourceType = 2;
            // This is the item's own LogInfo object, so initOriginSequence writes the sequence
            // fields into the item's log info as well.
            searchParam.suggestionWord.logInfo = contentItem.logInfo;
            searchParam.suggestionWord.adCodeInfo = contentItem.adCodeInfo;
            searchParam.suggestionWord.posindex = contentItem.posindex;
            initOriginSequence(searchParam, contentItem.posindex);

            // These defaults are reported when the item carries no extended log.
            String searchScene = "-1";
            String sceneProductCode = "8";
            if (contentItem.logInfo != null && contentItem.logInfo.searchExtendlog != null) {
                searchScene = contentItem.logInfo.searchExtendlog.mSearchScene;
                sceneProductCode = contentItem.logInfo.searchExtendlog.mSceneProductCode;
            }

            mSearchHelper.fetchSearchResult(searchParam);
            SearchReportHelper.report_200007(contentItem, v, searchScene, sceneProductCode);
        }
    }

    /**
     * Requires searchParam.suggestionWord to be non-null. Missing LogInfo levels are created so
     * the fields can be set. The index is stored as text, so posindex 3 becomes "3".
     */
    public static void initOriginSequence(SearchParams searchParam, int index) {
        if (searchParam.suggestionWord.logInfo == null) {
            searchParam.suggestionWord.logInfo = new LogInfo();
        }

        if (searchParam.suggestionWord.logInfo.searchExtendlog == null) {
            searchParam.suggestionWord.logInfo.searchExtendlog = new LogInfo.SearchExtendLog();
        }

        searchParam.suggestionWord.logInfo.searchExtendlog.mSequence = CommonHelper.getInstance().getSeqAndIndex().mSequence;
        searchParam.suggestionWord.logInfo.searchExtendlog.mSeqIndex = CommonHelper.getInstance().getSeqAndIndex().mIndex;
        searchParam.suggestionWord.logInfo.searchExtendlog.mSuggestwordIndex = String.valueOf(index);
    }

}

/*
 * Defines the view and presenter roles for the search result screen. The presenter receives
 * requests for the first search, tab pages, next pages and extra cards in a group. The view
 * receives the results, or a failure callback for each of those request kinds. Three more small
 * interfaces let a presenter look up a card group record or a music group record, or request
 * series data.
 */
package com.ju.component.search.result.base;

import android.view.View;

import com.ju.component.search.result.entity.BaseResultItem;
import com.ju.component.search.result.entity.CardGroupRecord;
import com.ju.component.search.result.entity.ResultItem;
import com.ju.component.search.result.entity.ResultTabItemData;
import com.ju.component.search.result.entity.SearchParams;
import com.ju.component.search.result.ext.CardGroupRecordExt;
import com.ju.uibase.base.IBasePresenter;
import com.ju.uibase.base.IBasePresenterView;

import java.util.List;

public interface IResultContract {
    /**
     * Callbacks a presenter uses to push results back. Each request kind in the presenter has a
     * matching success method and, where one exists, a matching failure method.
     */
    interface IResultView extends IBasePresenterView<IResultPresenter> {

        void showFirstSearchResult(String resultTips, String sceneCode, List<ResultTabItemData> tabList, List<BaseResultItem> resultItems, boolean fromCache, boolean hideAppTab);

        void showTabPageResult(List<BaseResultItem> items, boolean hasNextPageData, int page);

        /**
         * groupIndex names the group that the extra items extend; hasMoreCards tells the view
         * whether to keep offering a load-more action.
         */
        void showMoreCards(int groupIndex, List<BaseResultItem> moreItems, boolean hasMoreCards);

        void showNextPageFailed();

        /**
         * Gets the same view and groupIndex that were given to requestMoreCardsData, so the view
         * can restore the control that triggered the request.
         */
        void showMoreCardsFailed(View view, int groupIndex);

        void showFailed(boolean hideAppTab);

        void showBg(String url);

        void setBg(String url);

        void updateSeriesCards(List<BaseResultItem> cards, int type, String seriesId, int currSelPos);
    }

    /**
     * Requests flow from the view through these methods; the results come back through
     * IResultView.
     */
    interface IResultPresenter extends IBasePresenter<IResultView> {

        void requestFirstSearchData(SearchParams params, boolean hideAppTab);

        void requestEntireTabNextPageData(SearchParams params);

        void requestTabData(SearchParams params, SearchObjectType tabType, int page);

        /**
         * The tab and the group type are separate, because a group inside one tab can page on its
         * own.
         */
        void requestTabNextPageData(SearchParams params, SearchObjectType tab, SearchObjectType groupType, int pageNum);

        boolean autoLoadNextPageEnabled(SearchObjectType tab, SearchObjectType type);

        boolean isDataComplete(SearchObjectType tab, SearchObjectType type);

        boolean isFirstSearchAllDataLoaded();

        void requestMoreCardsData(View view, int groupIndex, ResultItem resultItem);

        void setSceneCode(String code);
    }

    /**
     * Looks up the paging record for a group, using the pair of group type and tab type as the
     * key.
     */
    interface ICardRecordPresenter {
        CardGroupRecord findCardGroupRecord(SearchObjectType groupType, SearchObjectType tabSearchType);
    }

    interface IMusicCardRecordPresenter {
        CardGroupRecordExt findMusicCardGroupRecord(SearchObjectType groupType, SearchObjectType tabSearchType);
    }

    /**
     * Series requests carry a seriesType and seriesId, which the view gets back through
     * updateSeriesCards.
     */
    interface ISeriesPresenter {
        void requestTabData(SearchParams baseFilterParams, SearchObjectType searchObjectType, int seriesType, int pageNumber, String seriesId, SearchObjectType objectType);
    }
}

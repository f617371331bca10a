/*
 * Pairs the keyword filter page's presenter, which fetches a page by number and size, with its
 * view. The view receives errors flagged as cached or not, poster or item results with a last-page
 * flag, the total count and a filter-only refresh.
 */
package com.ju.component.common.filterpage.keywords;

import com.ju.middleware.app.env.template.ItemBean;
import com.ju.uibase.base.IBasePresenter;
import com.ju.uibase.base.IBasePresenterView;

import java.util.ArrayList;

public class IKeywordsFilterContract {

    interface IFilterKeyWordPresenter extends IBasePresenter<IFilterKeyWordView> {
        void fetchPage(int pageNo, int pageSize);
    }

    interface IFilterKeyWordView extends IBasePresenterView<IFilterKeyWordPresenter> {
        void onResultError(int errorCode, String errMsg, boolean isCache);

        void onResultRefresh(ArrayList<KeyWordPosterItemEntity> data, boolean isLastPage);

        void onResultReturn(ArrayList<ItemBean> data, boolean isLastPage);

        void onTotalCountRefresh(int modelCount);

        void onJustRefreshFilter();

    }
}

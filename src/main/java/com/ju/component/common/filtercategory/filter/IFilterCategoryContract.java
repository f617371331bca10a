/*
 * Groups the MVP contract for the category page as two nested interfaces with package access, so
 * only this package can use them. The presenter side adds just needTab. The view side receives a
 * background URL, sidebar and tab lists with a navigation id, and first result columns, filters
 * and tiles keyed by content type. It also receives a display title and a few layout toggles.
 */
package com.ju.component.common.filtercategory.filter;

import com.ju.component.common.filterpage.subpage.entity.ResponseCategoryDetail;
import com.ju.component.common.sidebar.SideBarItemData;
import com.ju.sysonline.category.entity.FiltersV2Data;
import com.ju.sysonline.category.entity.SearchV2Result;
import com.ju.uibase.base.IBasePresenter;
import com.ju.uibase.base.IBasePresenterView;

import java.util.ArrayList;

/**
 * 分类页面 Presenter&View MVP交互协议
 */
public class IFilterCategoryContract {
  interface IFilterCategoryView extends IBasePresenterView<IFilterCategoryPresenter> {
    void loadBg(String url);

    void onSidebarInfoLoaded(int layoutType, int searchType, ArrayList<SideBarItemData> itemDataList, String navigationId);

    void onTabsLoad(ArrayList<SideBarItemData> itemDataList, String navigationId, boolean showTab);

    void onFirstResultColumnsLoaded(String contentType, SearchV2Result columnResult);

    void onFirstResultFiltersLoaded(String contentType, FiltersV2Data filtersData);

    void onDisplayTitleLoad(String displayText);

    /**
     * The plain variant passes only an advised total. The filter variant below also passes a
     * separate filter total.
     */
    void onFirstResultTilesLoaded(String contentType, ResponseCategoryDetail detailData, int adviseTotal);

    void onFirstResultFilterTilesLoaded(String contentType, ResponseCategoryDetail detailData, int adviseTotal, int filterTotal);

    void updateNavigationId(String newNavigationId);

    void updateSpecialTop(boolean isTv);

    void setBackGroundAlphaBackVisible(int visible);
  }

  interface IFilterCategoryPresenter extends IBasePresenter<IFilterCategoryView> {
    boolean needTab();
  }

}

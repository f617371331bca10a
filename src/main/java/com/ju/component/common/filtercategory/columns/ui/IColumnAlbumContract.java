/*
 * Pairs the column-album view and presenter interfaces, each typed on the other, so the widget and
 * its presenter can reach each other through these methods alone.
 */
package com.ju.component.common.filtercategory.columns.ui;

import com.ju.component.common.filtercategory.columns.ui.widget.IBaseWidgetPresenter;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.sysonline.category.entity.CategorySearchV2Param;
import com.ju.sysonline.category.entity.SearchV2Result;
import com.ju.sysonline.homepage.entity.DataEduType;
import com.ju.uibase.base.IBasePresenterView;

import java.util.List;

public interface IColumnAlbumContract {
    interface IColumnAlbumView extends IBasePresenterView<IColumnAlbumPresenter> {
        void onGetColumnAlbumSuccess(List<Object> list, String categoryId);

        /**
         * 获取数据失败
         */
        void onGetColumnAlbumFail(int errorCode, String message);

        /**
         * Carries the category id the request was made for, so the view can discard a result for a
         * category it has since left.
         */
        void onGetColumnAlbumFail(int errorCode, String message, String categoryId);

        /**
         * Returns the category id the view currently expects results for.
         */
        String getSearchCategoryId();

        void showDetailBackground(String s);

        void showDetailBackgroundColor(String color);
    }

    interface IColumnAlbumPresenter extends IBaseWidgetPresenter<IColumnAlbumView> {
        void loadNextPage();

        void changeCategory(String categoryId);

        void getColumnAlbum(TileShowBean dataTile, DataEduType dataEduType, CategorySearchV2Param categoryParams, SearchV2Result labelVOS);

    }
}

/*
 * Connects a filter-category column tile to a ColumnAlbumPresenter. The widget forwards loading,
 * paging and category changes to the presenter, and the presenter answers through the view
 * callbacks. Each result callback carries the category id it was fetched for. The widget drops the
 * result unless ColumnAlbumPresenter.isEquals matches that id to the current mSearchCategoryId,
 * which changeCategory and onDestroy update. Accepted results, failures, background requests and
 * mask refreshes go on to the fragment listener.
 */
package com.ju.component.common.filtercategory.columns.ui;

import android.content.Context;

import com.ju.component.common.filtercategory.columns.business.ColumnAlbumPresenter;
import com.ju.component.common.filtercategory.columns.ui.widget.BaseJuCommonWidget;
import com.ju.component.common.filtercategory.columns.ui.widget.IJuCommonListener;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.sysonline.category.entity.CategorySearchV2Param;
import com.ju.sysonline.category.entity.SearchV2Result;
import com.ju.sysonline.homepage.entity.DataEduType;

import java.util.List;

public class ColumnAlbumWidget extends BaseJuCommonWidget<IColumnAlbumContract.IColumnAlbumPresenter> implements IColumnAlbumContract.IColumnAlbumView {
    private static final String TAG = "ColumnAlbumWidget";

    public ColumnAlbumWidget(Context context, TileShowBean dataTile, IJuCommonListener onJuCommonListener,
                             boolean isMainWidget, String searchCategoryId) {
        super(context, dataTile, onJuCommonListener, isMainWidget, searchCategoryId);
    }

    /**
     * Runs from the base constructor, before this class's own initialisation; it reads only
     * mContext and mSearchCategoryId, which the base constructor has already assigned.
     */
    @Override
    protected IColumnAlbumContract.IColumnAlbumPresenter createPresenter(Context context) {
        return new ColumnAlbumPresenter(mContext, this, mSearchCategoryId);
    }

    @Override
    public void initialize() {
        super.initialize();
    }

    @Override
    public void loadWidgetView(TileShowBean dataTile, CategorySearchV2Param categoryParams, SearchV2Result labelVOS) {
        // The edu type is null when the tile or its log data is missing, and the presenter is
        // still asked to load.
        DataEduType dataEduType = dataTile != null && dataTile.getLogData() != null ? dataTile.getLogData().getDataedutype() : null;
        getPresenter().getColumnAlbum(dataTile, dataEduType, categoryParams, labelVOS);
    }

    @Override
    public void changeCategory(String categoryId) {
        // The stored id is updated first, so any result the presenter reports for the new category
        // passes the id check in the result callbacks.
        super.changeCategory(categoryId);
        getPresenter().changeCategory(categoryId);
    }

    @Override
    public void onGetColumnAlbumSuccess(List<Object> albumShowBeans, String categoryId) {
        LogUtil.i(TAG, "onGetColumnAlbumSuccess: ", categoryId, ", mSearchCategoryId = ", mSearchCategoryId);
        if (!ColumnAlbumPresenter.isEquals(categoryId, mSearchCategoryId)) {
            LogUtil.w(TAG, "onGetColumnAlbumSuccess: mSearchCategoryId not equals ", categoryId);
            return;
        }

        // Only the main widget signals main-item completion, and it does so before the list is
        // handed to the listener.
        if (isMainWidget) {
            mFragmentPresenterListener.onMainItemLoadComplete();
        }
        mFragmentPresenterListener.onLoadWidgetSuccess(albumShowBeans);
    }

    @Override
    public void onGetColumnAlbumFail(int ret, String message, String categoryId) {
        if (!ColumnAlbumPresenter.isEquals(categoryId, mSearchCategoryId)) {
            LogUtil.w(TAG, "onGetColumnAlbumFail: mSearchCategoryId not equals ", categoryId);
            return;
        }

        // A failure for the current category falls through to the two-argument overload, which
        // reports it without any id check.
        onGetColumnAlbumFail(ret, message);
    }

    @Override
    public String getSearchCategoryId() {
        return mSearchCategoryId;
    }

    @Override
    public void onGetColumnAlbumFail(int ret, String message) {
        mFragmentPresenterListener.onLoadWidgetFail(isMainWidget, ret, message);
    }

    @Override
    public void loadNextPage() {
        getPresenter().loadNextPage();
    }

    @Override
    public void showDetailBackground(String imgUrl) {
        mFragmentPresenterListener.showDetailBackground(imgUrl);
    }

    @Override
    public void showDetailBackgroundColor(String color) {
        mFragmentPresenterListener.showDetailBackgroundColor(color);
    }

    @Override
    public void onScroll(boolean scrollStop) {
        super.onScroll(scrollStop);

        mFragmentPresenterListener.refreshMaskView(!scrollStop);
    }
}

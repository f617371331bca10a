/*
 * Holds the shared state and lifecycle of a filter-category widget: context, tile, fragment
 * listener, main and pip flags, and the current search category id. Both constructors store these
 * values first. They then create the presenter through the subclass hook and initialize it, and
 * call initialize() last, so a subclass sees every field set by then. Destroy and activity-result
 * events go to the presenter, and the other lifecycle hooks are empty defaults for subclasses to
 * override.
 */
package com.ju.component.common.filtercategory.columns.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.ju.leanback.opensource.widget.VerticalGridView;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.sysonline.category.entity.CategorySearchV2Param;
import com.ju.sysonline.category.entity.SearchV2Result;

public abstract class BaseJuCommonWidget<T extends IWidgetPresenter> {

    private static final String TAG = "BaseJuCommonWidget";
    protected Context mContext;

    /**
     * 页面tile
     */
    protected TileShowBean mDataTile;
    protected boolean isLastWidget;
    protected boolean isFirstWidget;
    protected IJuCommonListener mFragmentPresenterListener;
    protected boolean isMainWidget;
    protected boolean isPip;
    private T mPresenter;
    /**
     * Volatile, so a write made by changeCategory or onDestroy is visible to reads on other
     * threads.
     */
    protected volatile String mSearchCategoryId;

    public BaseJuCommonWidget(Context context, TileShowBean dataTile, IJuCommonListener onJuCommonListener, boolean isMainWidget, String searchCategoryId) {
        mContext = context;
        mDataTile = dataTile;
        mFragmentPresenterListener = onJuCommonListener;
        this.isMainWidget = isMainWidget;
        mSearchCategoryId = searchCategoryId;
        // createPresenter runs while the subclass is still being constructed, so it may rely only
        // on the fields assigned above. A null result is logged and kept, and the later presenter
        // calls in this class are then skipped.
        mPresenter = createPresenter(context);
        if (mPresenter != null) {
            mPresenter.initialize();
        } else {
            LogUtil.e(TAG, "onCreate(), mPresenter is null");
        }
        initialize();
    }

    /**
     * Same steps as the constructor above, except that it also sets isPip, which the other
     * constructor leaves false.
     */
    public BaseJuCommonWidget(Context context, TileShowBean dataTile, IJuCommonListener onJuCommonListener, boolean isMainWidget, boolean isPip, String searchCategoryId) {
        mContext = context;
        mDataTile = dataTile;
        mFragmentPresenterListener = onJuCommonListener;
        this.isMainWidget = isMainWidget;
        this.isPip = isPip;
        mSearchCategoryId = searchCategoryId;
        mPresenter = createPresenter(context);
        if (mPresenter != null) {
            mPresenter.initialize();
        } else {
            LogUtil.e(TAG, "onCreate(), mPresenter is null");
        }
        initialize();
    }

    public void changeCategory(String categoryId) {
        mSearchCategoryId = categoryId;
    }

    public void setFirstWidget(boolean firstWidget) {
        isFirstWidget = firstWidget;
    }

    public void setLastWidget(boolean lastWidget) {
        isLastWidget = lastWidget;
    }


    public T getPresenter() {
        return mPresenter;
    }

    protected abstract T createPresenter(Context context);

    protected void initialize() {
    }

    /**
     * 加载widget初始页面
     */
    public abstract void loadWidgetView(TileShowBean dataTile, CategorySearchV2Param categoryParams, SearchV2Result labelVOS);

    public abstract void loadNextPage();

    public void onDestroy() {
        // The id is cleared before the presenter is destroyed, so any later result is compared
        // against an empty id instead of the last category.
        mSearchCategoryId = "";
        LogUtil.i(TAG, "onDestroy: ");
        if (mPresenter != null) {
            mPresenter.destroy();
        } else {
            LogUtil.e(TAG, "onDestroy(), mPresenter is null");
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mPresenter != null) {
            mPresenter.onActivityResult(requestCode, resultCode, data);
        } else {
            LogUtil.e(TAG, "onActivityResult(), mPresenter is null");
        }
    }

    public void onScroll(boolean isScrolling) {

    }

    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * 返回true表示自己对事件进行消费
     */
    public boolean onKeyEvent(KeyEvent event) {
        return false;
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onHiddenChanged(boolean hidden) {
    }

    public void onLoginSuccess(Intent data) {
    }

    public void onLoginCancel() {
    }

    /**
     * Empty by default, so a subclass overrides it to react to the grid's scroll state and
     * offsets.
     */
    public void onScrolled(VerticalGridView verticalGridView, boolean scrollStop, int dx, int dy) {

    }
}

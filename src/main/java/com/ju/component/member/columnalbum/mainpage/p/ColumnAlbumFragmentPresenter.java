/*
 * Drives a column-album page by relaying between a list of widgets and the page view.
 * loadWidgetList stores the widgets, marks each as first or last, registers this presenter as
 * their listener and starts each load. The widgets then call back here to report loaded items,
 * completion or failure, and to ask for background, margin, mask, scroll and loading changes, and
 * each call is passed on to the view. mLastWidget, the final widget in the list, receives
 * loadNextPage, so paging and onScroll do nothing until a list has been loaded.
 */
package com.ju.component.member.columnalbum.mainpage.p;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ju.component.member.columnalbum.mainpage.IColumnAlbumContract;
import com.ju.component.member.columnalbum.widget.base.BaseJuCommonWidget;
import com.ju.component.member.columnalbum.widget.base.OnTemplateListener;
import com.ju.frame.mvp.presenter.BasePresenter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;

import java.util.List;

/**
 * <功能描述>: 栏目专辑的presenter
 */

public class ColumnAlbumFragmentPresenter<T> extends BasePresenter<IColumnAlbumContract.IJuDetailView>
        implements IColumnAlbumContract.IJuDetailPresenter, OnTemplateListener {
    private static final String TAG = "ColumnAlbumFragmentPresenter";
    private Context mContext;
    private TileShowBean mDataTile;
    private BaseJuCommonWidget mLastWidget;
    private List<BaseJuCommonWidget> mWidgetList;

    /**
     * The context is kept here as well as being handed to the base presenter.
     */
    public ColumnAlbumFragmentPresenter(Context context, IColumnAlbumContract.IJuDetailView juDetailView) {
        super(context, juDetailView);
        mContext = context;
    }

    @Override
    public void loadWidgetList(TileShowBean dataTile, List<BaseJuCommonWidget> viewList, Bundle params) {
        // Both fields are replaced before the check, so a null or empty list also replaces any
        // earlier list.
        this.mDataTile = dataTile;
        this.mWidgetList = viewList;
        // With a null or empty list no widget loads, and the view shows an error with retryType
        // -1.
        if (mWidgetList != null && mWidgetList.size() != 0) {
            loadWidgetView(mWidgetList, this);
            // The last widget becomes the paging target; for a list of 3 that is index 2.
            mLastWidget = mWidgetList.get(mWidgetList.size() - 1);
        } else {
            LogUtil.e(TAG, "widgetList is Empty");
            getPresenterView().showErrorUI(-1, "mWidgetList is NULL");
        }
    }

    /**
     * Flags and the listener are set on each widget before its loadWidgetView call. For a list of
     * 3, i=0 is first only and i=2 is last only; for a list of 1, that one widget is both first
     * and last.
     */
    private void loadWidgetView(List<BaseJuCommonWidget> widgetList, OnTemplateListener mOnTemplateListener) {
        for (int i = 0, size = widgetList.size(); i < size; i++) {
            BaseJuCommonWidget widget = widgetList.get(i);
            widget.setFirstWidget(i == 0);
            widget.setLastWidget(i == size - 1);
            widget.setOnTemplateListener(mOnTemplateListener);
            widget.loadWidgetView();
        }
    }

    @Override
    public void onLoadWidgetSuccess(Object item, boolean isFirstItem) {
        getPresenterView().onItemLoaded(item, isFirstItem);
    }

    @Override
    public void onLoadWidgetSuccess(List itemList) {
        getPresenterView().onItemLoaded(itemList);
    }

    /**
     * The content is shown before the loading overlay is removed.
     */
    @Override
    public void onMainItemLoadComplete() {
        getPresenterView().onShowUI();
        getPresenterView().dismissLoadingView();
    }

    @Override
    public void onLoadWidgetFail(boolean isFirstWidget, int retryType, String msg) {
        // Only a failure of the first widget turns the page into an error state and clears
        // loading; failures of later widgets are just logged.
        if (isFirstWidget) {
            getPresenterView().showErrorUI(retryType, msg);
            getPresenterView().dismissLoadingView();
        } else {
            LogUtil.i(TAG, "onLoadWidgetFail() NOT first widget, so return");
        }
    }

    @Override
    public void loadNextPage() {
        // Paging goes only to the last widget and does nothing before loadWidgetList has set it.
        if (mLastWidget != null) {
            mLastWidget.loadNextPage();
        }
    }

    @Override
    public void showDetailBackground(String key) {
        getPresenterView().showDetailBackground(key);
    }

    @Override
    public void showDetailBackgroundColor(String key) {
        getPresenterView().showDetailBackgroundColor(key);
    }

    @Override
    public void setVerticalGridViewTopMargin(int margin) {
        getPresenterView().setVerticalGridViewTopMargin(margin);

    }

    @Override
    public void onScroll(boolean result) {
        // Every non-null widget receives the scroll state; null entries are skipped.
        if (mWidgetList != null && mWidgetList.size() > 0) {
            for (BaseJuCommonWidget widget : mWidgetList) {
                if (widget != null) {
                    widget.onScroll(result);
                }
            }
        }
    }

    /**
     * <功能描述>： 更新maskView的状态
     *
     * @param on 是否显示
     */
    @Override
    public void refreshMaskView(boolean on) {
        getPresenterView().refreshMaskView(on);
    }

    @Override
    public void setScrollable(boolean scrollable) {
        // Calls that go through this null check do nothing once no view is attached.
        if (getPresenterView() != null) {
            getPresenterView().setScrollable(scrollable);
        }
    }

    @Override
    public void scrollToTop() {
        if (getPresenterView() != null) {
            getPresenterView().scrollToTop();
        }
    }

    @Override
    public void showLoadingView() {
        if (getPresenterView() != null) {
            // No message is passed; the fragment's showLoadingView does not use it.
            getPresenterView().showLoadingView(null);
        }
    }

    @Override
    public void dismissLoadingView() {
        if (getPresenterView() != null) {
            getPresenterView().dismissLoadingView();
        }
    }

    /**
     * <功能描述> 页面销毁时的调用
     */
    @Override
    protected void onDestroy() {
        LogUtil.i(TAG, "onDestroy()");
    }

    /**
     * <功能描述> 注册统计
     *
     * @param result
     */
    @Override
    public void reportShowLog(String result) {
        // Without a data tile the call only logs and returns.
        if (mDataTile == null) {
            LogUtil.e(TAG, "reportShowLog() result = ", result, ", dataTile is NULL");
            return;
        }
    }

    /**
     * <功能描述> 登录成功回调
     *
     * @param intent
     */
    @Override
    public void onLoginSuccess(Intent intent) {
        //获取到登录成功的回调后，更新mLastWidget
        if (mWidgetList != null && mWidgetList.size() > 0) {
            // The loop assigns only when count reaches size - 1, so mLastWidget ends up as the
            // final element again; for size 4 that is index 3.
            int size = mWidgetList.size();
            int count = 0;
            while (count < size) {
                if (count == size - 1) {
                    //更新mLastWidget
                    mLastWidget = mWidgetList.get(count);
                }
                count++;
            }
        }
    }

    /**
     * 登录取消回调
     */
    @Override
    public void onLoginCancel() {
        //获取到登录取消的回调后，更新mLastWidget
        if (mWidgetList != null && mWidgetList.size() > 0) {
            // Same result as onLoginSuccess: mLastWidget is reset to the final element of
            // mWidgetList.
            int size = mWidgetList.size();
            int count = 0;
            while (count < size) {
                if (count == size - 1) {
                    //更新mLastWidget
                    mLastWidget = mWidgetList.get(count);
                }
                count++;
            }
        }
    }

    /**
     * <功能描述> 显示窗口的rootView
     *
     * @return
     */
    @Override
    public View getRootView() {
        if (getPresenterView() != null) {
            return getPresenterView().getRootView();
        }
        return null;
    }

    @Override
    public Context getFragmentContext() {
        if (getPresenterView() != null) {
            return getPresenterView().getFragmentContext();
        }
        return null;
    }

    @Override
    public void initialize() {

    }
}

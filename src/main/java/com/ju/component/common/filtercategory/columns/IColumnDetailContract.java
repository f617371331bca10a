/*
 * Groups the two interfaces of the column detail page. The presenter side loads and pages widget
 * data and receives lifecycle, key, scroll, login and activity-result events. The view side
 * receives loaded items and shows or hides loading, error and background UI.
 */
package com.ju.component.common.filtercategory.columns;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.ju.leanback.opensource.widget.VerticalGridView;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.sysonline.category.entity.CategorySearchV2Param;
import com.ju.sysonline.category.entity.SearchV2Result;
import com.ju.uibase.base.IBasePresenter;
import com.ju.uibase.base.IBasePresenterView;

import java.util.List;

public class IColumnDetailContract {
    public interface IJuDetailPresenter extends IBasePresenter<IJuDetailView> {

        /**
         * ColumnAlbumFragmentPresenter reads searchParam's category id, so it must not be null; a
         * null tile shows the error UI instead of loading.
         */
        void loadWidgetList(TileShowBean mDataTile, Bundle aContent, CategorySearchV2Param searchParam,SearchV2Result categoryInfo);

        /**
         * 回到前台的时候调用
         */
        void onResume();

        void onStart();

        void loadNextPage();

        void onActivityResult(int requestCode, int resultCode, Intent data);

        boolean onKeyEvent(KeyEvent event);

        void onScrolled(VerticalGridView gv, boolean scrolled, int scrollY, int maxScrollY);

        void onPause();

        void onHiddenChanged(boolean hidden);

        void onStop();

        void onLoginSuccess(Intent intent);

        void onLoginCancel();

        void onScroll(boolean inTopBackgroundRange);
        /**
         * result is "1" for success and "0" for failure; returnShow set to true makes the reported
         * load time -1.
         */
        void reportShowLog(String result, boolean returnShow);
    }

    public interface IJuDetailView extends IBasePresenterView<IJuDetailPresenter> {
        /**
         * ColumnAlbumFragmentPresenter subtracts this from SystemClock.elapsedRealtime() to get
         * the load time, so it has to come from that clock.
         */
        long getCreateTime();

        void onItemLoaded(List<Object> list);

        void onItemLoaded(Object data, boolean firstLaunch);
        void showLoadingView(String message);

        void dismissLoadingView();

        void refreshMaskView(boolean loginStatus);

        void showErrorUI(int errorCode, String errorMsg);

        void onShowUI();
        Context getFragmentContext();

        void setVerticalGridViewTopMargin(int offset);

        void showDetailBackground(String imgUrl);

        void showDetailBackgroundColor(String color);

        void setScrollable(boolean scrollable);

        void scrollToTop();

        View getRootView();

        void showProgressDialog(String message);

        void dismissProgressDialog();
    }
}

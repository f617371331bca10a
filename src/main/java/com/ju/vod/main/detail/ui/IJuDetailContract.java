/*
 * Pairs the detail page's presenter and view interfaces, each typed to the other through
 * IBasePresenter and IBasePresenterView. The view forwards lifecycle, key, scroll, login and
 * activity-result events to the presenter. The presenter builds and pages the widget list from a
 * TileShowBean and arguments, and reports show logs. The view offers the presenter its root grid,
 * rows adapter, loading and error UI, recommendation updates and the two gradient views.
 */
package com.ju.vod.main.detail.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.ju.leanback.opensource.widget.ArrayObjectAdapter;
import com.ju.leanback.opensource.widget.VerticalGridView;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateData;
import com.ju.uibase.base.IBasePresenter;
import com.ju.uibase.base.IBasePresenterView;
import com.ju.vod.main.detail.widget.BaseJuDetailWidget;
import com.ju.vod.main.view.ReporterVerticalGridView;

import java.util.List;
import java.util.Map;

public class IJuDetailContract {

    public interface IJuDetailPresenter extends IBasePresenter<IJuDetailView> {
        List<BaseJuDetailWidget> getWidgetList();

        void resumeForDialog();

        void loadWidgetList(TileShowBean tileShowBean, Bundle arguments);

        void loadNextPage();

        void onScroll(boolean isScroll);

        /**
         * The boolean result tells the caller whether the presenter handled the key.
         */
        boolean onKeyEvent(KeyEvent keyEvent);

        void onScrollStateChange(int newState);

        void onHiddenChanged(boolean hidden);

        void onWindowFocusChanged(boolean hasFocus);

        void onLoginSuccess(Intent intent);

        void onLoginCancel();

        void onActivityResult(int requestCode, int resultCode, Intent data);

        void onPause();

        void onResume();

        void onStart();

        /**
         * Receives the grid itself plus the scrolled flag and the x and y deltas.
         */
        void onScrolled(VerticalGridView rootVerticalView, boolean scrolled, int dx, int dy);

        Map<String, String> getExtendPageMap();

        void reportShowLog(String pageId, boolean canceled);

        void onStop();

        void hideBottomView();
    }

    public interface IJuDetailView extends IBasePresenterView<IJuDetailPresenter> {
        ReporterVerticalGridView getRootVerticalView();

        ArrayObjectAdapter getRowsAdapter();


        /**
         * Single-item form, paired with a visibility flag; the overload below takes a whole list.
         */
        void onItemLoaded(Object item, boolean visible);

        void onItemLoaded(List<Object> objectList);

        void showLoadingView(String msg);

        void dismissLoadingView();

        Context getFragmentContext();

        View getRootView();

        void scrollToTop();

        long getCreateTime();

        /**
         * Takes two parallel lists, column beans and their parsed TemplateData.
         */
        void updateRecommendData(List<ColumnShowBean> columnShowBeanList, List<TemplateData> recommendTemplateDataList);

        boolean isMiguLoadingShow();

        void setScrollable(boolean isScroll);

        /**
         * Returns plain View handles, so callers see no gradient-specific methods without a cast.
         */
        View getGradualColor();

        View getGradualColorBottom();

        void showErrorUI(int statusCode, String msg);

        void onShowUI();
    }

}

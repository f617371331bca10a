/*
 * Callback contract from detail widgets to the hosting fragment presenter. Through it a widget
 * reaches the fragment's context, rows adapter, root grid and gradient views, and shows or hides
 * the loading view. It also reports load success or failure, requests and updates recommendation
 * rows, logs show events, and controls scrolling of the root grid.
 */
package com.ju.vod.main.detail.widget;

import android.content.Context;
import android.view.View;

import com.ju.leanback.opensource.widget.ArrayObjectAdapter;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateData;
import com.ju.vod.main.view.ReporterVerticalGridView;

import java.util.List;

public interface IJuDetailListener {

    Context getFragmentContext();
    ArrayObjectAdapter getRowsAdapter();
    View getGradualColor();
    View getGradualColorBottom();
    ReporterVerticalGridView getRootVerticalView();
    View getRootView();

    boolean isMiguLoadingShow();

    void showLoadingView();
    void dismissLoadingView();

    /**
     * The widgetIsMain flag lets the host tell failures of the main widget apart from those of
     * secondary widgets.
     */
    void onLoadWidgetFail(boolean widgetIsMain,int loadType, String message);
    void onLoadWidgetSuccess(Object entity, boolean isMainWidget);
    void onLoadWidgetSuccess(List<Object> mRowsLayoutTemplate);

    /**
     * The supplied listener's single callback carries a needLoadNext flag.
     */
    void loadRecommendWidget(IJuDetailRecommendListener detailRecommendListener,boolean isManualLoad);
    void updateRecommendData(List<ColumnShowBean> columnShowBeans, List<TemplateData> dataList);

    void onMainItemLoadComplete();

    void reportShowLog(String intentId,boolean isMainWidget);

    void setScrollable(boolean scrollable);

    void scrollToTop();
}

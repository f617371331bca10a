/*
 * Presenter for the column album page that owns a single ColumnAlbumWidget and passes calls both
 * ways between it and the page view. loadWidgetList creates the widget on the first call and
 * reuses it afterwards, switching its category before each load. Lifecycle, key, scroll, login and
 * activity-result calls are forwarded to the widget when one exists. As the widget's listener it
 * relays loaded data, background, margin, scroll and loading requests to the view. Load outcomes
 * set a failure flag, which the page-show report sent on each later return to the foreground uses
 * as its result.
 */
package com.ju.component.common.filtercategory.columns.business;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;

import com.ju.component.common.filtercategory.columns.IColumnDetailContract;
import com.ju.component.common.filtercategory.columns.ui.ColumnAlbumWidget;
import com.ju.component.common.filtercategory.columns.ui.widget.BaseJuCommonWidget;
import com.ju.component.common.filtercategory.columns.ui.widget.IJuCommonListener;
import com.ju.component.common.filtercategory.filter.FilterCategoryActivity;
import com.ju.component.common.filtercategory.filter.FilterDualCategoryActivity;
import com.ju.component.common.membership.base.LauncherBaseActivity;
import com.ju.component.common.template.reporter.PageShowReporter;
import com.ju.frame.mvp.presenter.BasePresenter;
import com.ju.leanback.opensource.widget.VerticalGridView;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.sysonline.category.entity.CategorySearchV2Param;
import com.ju.sysonline.category.entity.SearchV2Result;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class ColumnAlbumFragmentPresenter extends BasePresenter<IColumnDetailContract.IJuDetailView> implements IColumnDetailContract.IJuDetailPresenter, IJuCommonListener {
    private static final String TAG = "ColumnAlbumFragmentPresenter";

    private TileShowBean mDataTile;
    private Context mContext;
    private BaseJuCommonWidget mLastWidget;
    /**
     * False until the first onResume; it lets later resumes be told apart from the initial one.
     */
    private AtomicBoolean mIsBackResumeReport = new AtomicBoolean(false);
    /**
     * Sent only with the PageShowReporter report; becomes 1 on the first repeat resume and stays
     * 1.
     */
    private int mIsReturnShow = 0;
    //请求失败标记
    private boolean mIsFailed;

    public ColumnAlbumFragmentPresenter(Context context, IColumnDetailContract.IJuDetailView view) {
        super(context, view);
        this.mContext = context;
    }

    @Override
    public void initialize() {

    }

    @Override
    public void loadWidgetList(TileShowBean dataTile, Bundle aContent, CategorySearchV2Param searchParam,SearchV2Result categoryInfo) {
        // Stored even when null, so a later reportShowLog logs an error and sends nothing.
        this.mDataTile = dataTile;
        if (dataTile == null) {
            LogUtil.w(TAG, "createWidgetList: dataTile is null");
            getPresenterView().showErrorUI(-1, "dataTile is NULL");
            return;
        }
        // Only one widget is held. A later load, for example for another category, calls
        // changeCategory on it and then reloads instead of creating a new widget.
        if (mLastWidget == null) {
            mLastWidget = new ColumnAlbumWidget(mContext, dataTile, this, true,searchParam.searchCategoryId);
        }else{
            mLastWidget.changeCategory(searchParam.searchCategoryId);
        }
        // Results come back through the IJuCommonListener callbacks below.
        mLastWidget.loadWidgetView(dataTile,searchParam,categoryInfo);
    }

       @Override
    public void onLoadWidgetSuccess(Object data, boolean firstLaunch) {
        // Any success clears the failure flag, so the next resume reports "1".
        mIsFailed = false;
        getPresenterView().onItemLoaded(data, firstLaunch);
    }

    @Override
    public void onLoadWidgetSuccess(List<Object> list) {
        mIsFailed = false;
        LogUtil.i(TAG, "onLoadWidgetSuccess: ");
        getPresenterView().onItemLoaded(list);
    }


        @Override
    public void onMainItemLoadComplete() {
        mIsFailed = false;
        getPresenterView().onShowUI();
        getPresenterView().dismissLoadingView();
    }

    @Override
    public void onLoadWidgetFail(boolean mainWidget, int errorCode, String errorMsg) {
        // Set for main and secondary widgets alike, so a failed secondary widget also makes the
        // next resume report "0".
        mIsFailed = true;
        // Only a main widget failure replaces the page with the error UI and removes the loading
        // view.
        if (mainWidget) {
            getPresenterView().showErrorUI(errorCode, errorMsg);
            getPresenterView().dismissLoadingView();
        } else {
            LogUtil.i(TAG, "onLoadWidgetFail() NOT first widget, so return");
        }
    }

    @Override
    public void loadNextPage() {
        if (mLastWidget != null) {
            mLastWidget.loadNextPage();
        }
    }

    @Override
    public void showDetailBackground(String imgUrl) {
        getPresenterView().showDetailBackground(imgUrl);
    }

    @Override
    public void showDetailBackgroundColor(String color) {
        getPresenterView().showDetailBackgroundColor(color);
    }

    @Override
    public void setVerticalGridViewTopMargin(int offset) {
        getPresenterView().setVerticalGridViewTopMargin(offset);
    }

    @Override
    public void onScroll(boolean isTopBackgroundRange) {
        if (mLastWidget != null) {
            mLastWidget.onScroll(isTopBackgroundRange);
        }
    }

    @Override
    public void refreshMaskView(boolean loginStatus) {
        getPresenterView().refreshMaskView(loginStatus);
    }

    @Override
    public void setScrollable(boolean scrollable) {
        // Null-checked so these relays do nothing when getPresenterView() returns null.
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
            // The listener call carries no message, so null is passed on.
            getPresenterView().showLoadingView(null);
        }
    }

    @Override
    public void dismissLoadingView() {
        if (getPresenterView() != null) {
            getPresenterView().dismissLoadingView();
        }
    }

    @Override
    protected void onDestroy() {
        LogUtil.i(TAG, "onDestroy()");
        if (mLastWidget != null) {
            mLastWidget.onDestroy();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.i(TAG, "onActivityResult()");
        if (mLastWidget != null) {
            mLastWidget.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyEvent(KeyEvent event) {
        LogUtil.i(TAG, "onActivityResult()");
        if (mLastWidget != null) {
            // Without a widget the key is reported as not handled.
            return mLastWidget.onKeyEvent(event);
        }
        return false;
    }

    @Override
    public void onScrolled(VerticalGridView gv, boolean scrolled, int scrollY, int maxScrollY) {
        if (mLastWidget != null) {
            mLastWidget.onScrolled(gv, scrolled, scrollY, maxScrollY);
        }
    }

    @Override
    public void onResume() {
        LogUtil.i(TAG, "onResume()");
        if (mLastWidget != null) {
            mLastWidget.onResume();
        }
        // getAndSet returns the old value. It is false on the first resume, so no report is sent,
        // and true on every later resume, which sends a return-show report.
        if (mIsBackResumeReport.getAndSet(true)) {
            // The flag was just set to true, so this always stores 1.
            mIsReturnShow = mIsBackResumeReport.get() ? 1 : 0;
            // Example: if the last load failed, the result is "0"; passing true makes the reported
            // load time -1.
            if (mIsFailed) {
                reportShowLog("0",true);
            } else {
                reportShowLog("1",true);
            }
        }
    }

    @Override
    public void onPause() {
        LogUtil.i(TAG, "onPause()");
        if (mLastWidget != null) {
            mLastWidget.onPause();
        }
    }

    @Override
    public void onStop() {
        LogUtil.i(TAG, "onStop()");
        if (mLastWidget != null) {
            mLastWidget.onStop();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (mLastWidget != null) {
            mLastWidget.onHiddenChanged(hidden);
        }
    }

    @Override
    public void onStart() {
        LogUtil.i(TAG, "onStart()");
        if (mLastWidget != null) {
            mLastWidget.onStart();
        }
    }

    /**
     *
     * @param isSuccess 1表示成功 0表示失败
     * @param isFirst 为 true 时上报的加载耗时为 -1
     */
    @Override
    public void reportShowLog(String isSuccess, boolean isFirst) {
        if (mDataTile == null) {
            LogUtil.e(TAG, "reportShowLog() result = ", isSuccess, ", dataTile is NULL");
            return;
        }
        // The product code string is mapped to a Product for the LogReportManager report.
        Product product = LogReportManager.transformProductCode(String.valueOf(mDataTile.getProductCode()));
        Map<String, String> params = new HashMap<>();
        params.put("productcode", String.valueOf(mDataTile.getProductCode()));
        params.put("typecode", String.valueOf(mDataTile.getTypeCode()));

        LauncherBaseActivity activity = null;
        // An activity is passed only when the context is one of the two filter category
        // activities; otherwise null is reported.
        if(getContext() instanceof FilterCategoryActivity){
             activity = (FilterCategoryActivity)getContext();
        }else if(getContext() instanceof FilterDualCategoryActivity){
            activity = (FilterDualCategoryActivity)getContext();
        }



        // Time since the view was created. For example, a view created at 10,000 ms and reported
        // at 12,500 ms gives 2,500. getPresenterView() must be non-null here.
        long load_show_time = SystemClock.elapsedRealtime() - getPresenterView().getCreateTime();
        if (isFirst){
            load_show_time = -1;
        }
        // The same show event is sent twice: once through PageShowReporter with extra params, the
        // activity and the return-show flag, and once through LogReportManager with the mapped
        // Product.
        PageShowReporter.reportButtonV2_200002(mDataTile.getProductCode(),
                String.valueOf(mDataTile.getTypeCode()), String.valueOf(mDataTile.getId()),
                load_show_time, isSuccess,
                mDataTile.getVsessionId(),activity,params,mIsReturnShow);

        LogReportManager.getInstance(mContext).report_200002( product,
                String.valueOf(mDataTile.getTypeCode()), String.valueOf(mDataTile.getId()),
                load_show_time, isSuccess,
                mDataTile.getVsessionId());
    }

    @Override
    public void onLoginSuccess(Intent intent) {
        if (mLastWidget != null) {
            mLastWidget.onLoginSuccess(intent);
        }
    }

    @Override
    public void onLoginCancel() {
        if (mLastWidget != null) {
            mLastWidget.onLoginCancel();
        }
    }

    @Override
    public View getRootView() {
        // Returns null instead of throwing when there is no view.
        return getPresenterView() != null ? getPresenterView().getRootView() : null;
    }

    @Override
    public Context getFragmentContext() {
        return getPresenterView() != null ? getPresenterView().getFragmentContext() : null;
    }
}

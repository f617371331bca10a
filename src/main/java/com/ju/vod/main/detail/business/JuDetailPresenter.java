/*
 * Drives a detail page by turning one tile into a list of widgets built by JuDetailWidgetFactory,
 * starting each widget's load, and passing results back to the view: loaded items go to
 * onItemLoaded, a failure of the first widget shows the error UI, and main-item completion shows
 * the UI and hides the loading view. Lifecycle, key, scroll, login and focus events are passed to
 * the widgets in list order. The last widget in the list is remembered so paging requests reach
 * it, and for a tile with type code 15017 whose last widget is a SportRecommendWidget, that widget
 * is held back until loadRecommendWidget is called. Page-show reports are built from the tile and
 * from the time since the view was created.
 */
package com.ju.vod.main.detail.business;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.ju.frame.mvp.presenter.BasePresenter;
import com.ju.leanback.opensource.widget.ArrayObjectAdapter;
import com.ju.leanback.opensource.widget.VerticalGridView;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateData;
import com.ju.vod.main.detail.ui.IJuDetailContract;
import com.ju.vod.main.detail.widget.BaseJuDetailWidget;
import com.ju.vod.main.detail.widget.IJuDetailListener;
import com.ju.vod.main.detail.widget.IJuDetailRecommendListener;
import com.ju.vod.main.detail.widget.JuDetailWidgetFactory;
import com.ju.vod.main.detail.widget.sportrecommend.ui.SportRecommendWidget;
import com.ju.vod.main.view.ReporterVerticalGridView;
import com.ju.vod.utils.VodLogReportUtils;
import com.ju.vod.utils.VodLogReporterV2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JuDetailPresenter extends BasePresenter<IJuDetailContract.IJuDetailView> implements IJuDetailContract.IJuDetailPresenter, IJuDetailListener {
    private static final String TAG = "JuDetailPresenter";
    /**
     * 根据详情页面 that 返回结果，构造 出一个 widgetList
     */
    private List<BaseJuDetailWidget> mWidgetList;

    /**
     * Result string of the most recent reportShowLog call; it is stored before the report is built
     * and sent as the event result.
     */
    private String mShowResult;
    /**
     * Tile from the last loadWidgetList call that had a non-null tile; loadRecommendWidget,
     * reportShowLog and isColumn read it, and the last two need it set.
     */
    private TileShowBean mDataTile;
    /**
     *  一个详情页面，需要创建 多个 widget
     */
    private BaseJuDetailWidget mLastWidget; // 拿到 List 中最后一个 widget

    /**
     * 在上报显示时，可能需要一些扩展参数 在 map 中记录好，然后在显示时进行显示
     * @see #reportShowLog(String, boolean)
     */
    private final Map<String, String> mExtendPageMap = new HashMap<>();

    /**
     * Kept for the widget factory and the log reporters, and cast to an Activity for page reports
     * when it is one.
     */
    private Context mContext;

    public JuDetailPresenter(Context context, IJuDetailContract.IJuDetailView view) {
        super(context, view);
        mContext = context;
    }

    /**
     * Nothing is prepared here; widgets are built only in loadWidgetList.
     */
    @Override
    public void initialize() {

    }

    /**
     * Builds the widget list for a tile and starts loading it. A null tile returns at once and
     * leaves earlier state alone; a null list from the factory shows the error UI with code -1 and
     * stops. The bundle is not read.
     */
    @Override
    public void loadWidgetList(TileShowBean dataTile, Bundle bundle) {
        if(dataTile == null){
            return;
        }

        mDataTile = dataTile;
        if(mDataTile == null){
            LogUtil.e(TAG, "data tile is NULL");
            getPresenterView().showErrorUI(-1, "dataTile is NULL");
            return;
        }

        // The new list replaces any earlier one even when it is null, so after a failed build the
        // fan-out calls find no widgets.
        List<BaseJuDetailWidget> widgetList = JuDetailWidgetFactory.createWidgetList(mContext, mDataTile, this);
        mWidgetList = widgetList;
        if (widgetList == null) {
            LogUtil.e(TAG, "widgetList is Empty");
            getPresenterView().showErrorUI(-1, "mWidgetList is NULL");
            return;
        }

        // 显示正在加载的 loading
        if(!TextUtils.equals("15017", mDataTile.getTypeCode())) {
            getPresenterView().showLoadingView(null);
        }

        if(mWidgetList == null){
            getPresenterView().showErrorUI(-1, "mWidgetList is NULL");
        }

        isLoadWidgetView(mDataTile);
    }
    
    /** 
     * 加载显示
     */
    private void isLoadWidgetView(TileShowBean dataTile){
        if(mWidgetList == null){
            return;
        }
        int size = mWidgetList.size();
        for (int i = 0; i < size; i++) {
            // mLastWidget is set when the loop reaches the last index, before the skip test below,
            // so loadNextPage and loadRecommendWidget can reach that widget even when it is not
            // loaded here.
            if(i == size - 1){
                mLastWidget = mWidgetList.get(i);
            }
            // For type 15017 a last widget that is a SportRecommendWidget gets no flags and no
            // load call here; loadRecommendWidget does that later. Example: with three widgets,
            // indexes 0 and 1 load now and index 2 waits.
            if(TextUtils.equals(dataTile.getTypeCode(), "15017") && i == size - 1 && mLastWidget instanceof SportRecommendWidget){
                continue;
            }
            // Position flags are set before loadWidgetView is called; with a single widget it is
            // both first and last.
            mWidgetList.get(i).setFirstWidget(i == 0);
            mWidgetList.get(i).setLastWidget(i == (size - 1));
            mWidgetList.get(i).loadWidgetView(dataTile);
        }
    }

    /**
     * Finishes the held-back load: the loop skips every index but the last, then, only for a
     * type-15017 tile whose last widget is a SportRecommendWidget, sets its position and title
     * flags, attaches the listener and loads it. Does nothing before loadWidgetList has stored
     * both a tile and a list, or for other tile types.
     */
    @Override
    public void loadRecommendWidget(IJuDetailRecommendListener recommendListener, boolean isShowTitle) {
        if(mWidgetList == null || mDataTile == null){
            return;
        }
        int size = mWidgetList.size();
        for (int i = 0; i < size; i++) {
            if(i == size - 1){
                mLastWidget = mWidgetList.get(i);
            } else {
                continue;
            }
            if(TextUtils.equals(mDataTile.getTypeCode(), "15017") && mLastWidget instanceof SportRecommendWidget){
                mWidgetList.get(i).setFirstWidget(i == 0);
                mWidgetList.get(i).setLastWidget(i == (size - 1));
                mWidgetList.get(i).setIsShowTitle(isShowTitle);
                ((SportRecommendWidget) mLastWidget).setIJuDetailRecommendListener(recommendListener);
                mWidgetList.get(i).loadWidgetView(mDataTile);
                break;
            }
        }
    }

    /**
     * Widgets report each loaded item here; isFirstWidget is passed to the view unchanged.
     */
    @Override
    public void onLoadWidgetSuccess(Object item, boolean isFirstWidget) {
        getPresenterView().onItemLoaded(item, isFirstWidget);
    }

    /**
     * Overload for widgets that deliver a batch of items at once.
     */
    @Override
    public void onLoadWidgetSuccess(List<Object> dataList) {
        getPresenterView().onItemLoaded(dataList);
    }

    /**
     * Called when the main content has loaded; the UI is shown before the loading view is
     * dismissed.
     */
    @Override
    public void onMainItemLoadComplete() {
        getPresenterView().onShowUI();
        getPresenterView().dismissLoadingView();
    }

    /**
     * Only a failure of the first widget reaches the user, as an error UI with the widget's own
     * code and message; failures of later widgets are logged and the rest of the page stays as it
     * is.
     */
    @Override
    public void onLoadWidgetFail(boolean isFirstWidget, int errorCode, String message) {
        if (isFirstWidget) {
            getPresenterView().showErrorUI(errorCode, message);
            getPresenterView().dismissLoadingView();
        } else {
            LogUtil.i(TAG, "onLoadWidgetFail() NOT first widget, so return");
        }
    }

    /**
     * Paging goes only to the last widget recorded by the loops in this class; before any of them
     * has run it is null and this does nothing.
     */
    @Override
    public void loadNextPage(){
        if (mLastWidget != null) {
            mLastWidget.loadNextPage();
        }
    }

    /**
     * These view accessors return null, or false for isMiguLoadingShow, when no view is attached.
     */
    @Override
    public ReporterVerticalGridView getRootVerticalView() {
        return getPresenterView() != null ? getPresenterView().getRootVerticalView() : null;
    }

    @Override
    public ArrayObjectAdapter getRowsAdapter() {
        return getPresenterView() != null ? getPresenterView().getRowsAdapter() : null;
    }



    /**
     * Scroll flags go to every non-null widget in list order.
     */
    @Override
    public void onScroll(boolean isScroll) {
        if (mWidgetList != null && mWidgetList.size() > 0) {
            for (BaseJuDetailWidget juDetailWidget : mWidgetList) {
                if (juDetailWidget != null) {
                    juDetailWidget.onScroll(isScroll);
                }
            }
        }
    }

    /**
     * Only state 0 is handled: each widget first loads more recommendations, then gets the state
     * change. Other states reach no widget.
     */
    @Override
    public void onScrollStateChange(int scrollState) {
        if (scrollState == 0) {
            LogUtil.d(TAG, "onScrollStateChange ", scrollState);
            if (mWidgetList != null && mWidgetList.size() > 0) {
                for (BaseJuDetailWidget juDetailWidget : mWidgetList) {
                    if (juDetailWidget != null) {
                        juDetailWidget.loadMoreRecommend();
                        juDetailWidget.onScrollStateChange(scrollState);
                    }
                }
            }
        }
    }

    /**
     * Widgets use these four calls to act on the view; each does nothing when no view is attached.
     */
    @Override
    public void setScrollable(boolean isScrollable) {
        if (getPresenterView() != null) {
            getPresenterView().setScrollable(isScrollable);
        }
    }

    @Override
    public void scrollToTop() {
        if (getPresenterView() != null) {
            getPresenterView().scrollToTop();
        }
    }

    @Override
    public void dismissLoadingView() {
        if (getPresenterView() != null) {
            getPresenterView().dismissLoadingView();
        }
    }

    @Override
    public void showLoadingView() {
        if (getPresenterView() != null) {
            getPresenterView().showLoadingView(null);
        }
    }

    /**
     * Destroys each widget; the list and tile stay in place.
     */
    @Override
    protected void onDestroy() {
        LogUtil.i(TAG, "onDestroy()");
        if (mWidgetList != null && mWidgetList.size() > 0) {
            for (BaseJuDetailWidget juDetailWidget : mWidgetList) {
                if (juDetailWidget != null) {
                    juDetailWidget.onDestroy();
                }
            }
        }
    }

    /**
     * Every widget gets the activity result; none can stop the others from seeing it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.i(TAG, "onActivityResult()");
        if (mWidgetList != null && mWidgetList.size() > 0) {
            for (BaseJuDetailWidget juDetailWidget : mWidgetList) {
                if (juDetailWidget != null) {
                    juDetailWidget.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    /**
     * A key event stops at the first widget that consumes it, so list order sets priority: with
     * widgets A then B, B sees the event only if A returns false. Returns false when no widget
     * handles it or the list is empty.
     */
    @Override
    public boolean onKeyEvent(KeyEvent event) {
        LogUtil.i(TAG, "onKeyEvent()");
        if (mWidgetList != null && mWidgetList.size() > 0) {
            for (BaseJuDetailWidget juDetailWidget : mWidgetList) {
                if (juDetailWidget != null) {
                    if (juDetailWidget.onKeyEvent(event)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void onScrolled(VerticalGridView recyclerView, boolean isRecyclerViewScroll, int dx, int dy) {
        if (mWidgetList != null && mWidgetList.size() > 0) {
            for (BaseJuDetailWidget juDetailWidget : mWidgetList) {
                if (juDetailWidget != null) {
                    juDetailWidget.onScrolled(recyclerView, isRecyclerViewScroll, dx, dy);
                }
            }
        }
    }

    /**
     * Lifecycle calls from here down go to every non-null widget in list order and return nothing.
     */
    @Override
    public void onResume() {
        LogUtil.i(TAG, "onResume()");
        if (mWidgetList != null && mWidgetList.size() > 0) {
            for (BaseJuDetailWidget juDetailWidget : mWidgetList) {
                if (juDetailWidget != null) {
                    juDetailWidget.onResume();
                }
            }
        }
    }

    @Override
    public void onPause() {
        LogUtil.i(TAG, "onPause()");
        if (mWidgetList != null && mWidgetList.size() > 0) {
            for (BaseJuDetailWidget juDetailWidget : mWidgetList) {
                if (juDetailWidget != null) {
                    juDetailWidget.onPause();
                }
            }
        }
    }

    @Override
    public void onStop() {
        LogUtil.i(TAG, "onStop()");
        if (mWidgetList != null && mWidgetList.size() > 0) {
            for (BaseJuDetailWidget juDetailWidget : mWidgetList) {
                if (juDetailWidget != null) {
                    juDetailWidget.onStop();
                }
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (mWidgetList != null && mWidgetList.size() > 0) {
            for (BaseJuDetailWidget juDetailWidget : mWidgetList) {
                if (juDetailWidget != null) {
                    juDetailWidget.onHiddenChanged(hidden);
                }
            }
        }
    }

    @Override
    public void onStart() {
        LogUtil.i(TAG, "onStart()");

        if (mWidgetList != null && mWidgetList.size() > 0) {
            for (BaseJuDetailWidget juDetailWidget : mWidgetList) {
                if (juDetailWidget != null) {
                    juDetailWidget.onStart();
                }
            }
        }
    }

    /**
     * Sends one page-show report through both VodLogReporterV2 and LogReportManager, chosen by
     * tile: type code 15017, then 1008, then a column tile. Any other tile sends nothing, though
     * the result is still stored and the extension map cleared. Needs a tile and an attached view.
     */
    @Override
    public void reportShowLog(String result, boolean isFirstShow) {
        if (mDataTile == null) {
            LogUtil.e(TAG, "reportShowLog() result = ", result, ", dataTile is NULL");
            return;
        }
        mShowResult = result;
        Activity activity = null;
        if (mContext instanceof Activity) {
            activity = (Activity) mContext;
        }

        long timeNow = SystemClock.elapsedRealtime();
        long createTime = getPresenterView().getCreateTime();
        // Duration is elapsedRealtime now minus the view's create time, sent only on a first show;
        // a return show sends -1. Example: created at 10000 ms and reported at 12500 ms gives
        // 2500.
        long showDuration = timeNow - createTime;
        showDuration = isFirstShow ? showDuration : -1;
        // Cleared on every report so it holds only the current type code; the column branch adds
        // nothing and leaves it empty.
        mExtendPageMap.clear();
        // isreturnshow is 0 on a first show and 1 otherwise; timeticks and vsessionid are sent as
        // -1 in this branch.
        if (TextUtils.equals("15017", mDataTile.getTypeCode())) {
            mExtendPageMap.put("typecode", "15017");
            VodLogReporterV2.report200002(new PageShowLogInfo.Builder()
                    .productcode("1")
                    .curpagetype(mDataTile.getTypeCode())
                    .curpageid(String.valueOf(mDataTile.getId()))
                    .showduration(showDuration)
                    .eventresult(mShowResult)
                    .isreturnshow(isFirstShow ? 0 : 1)
                    .timeticks("-1")
                    .parenttype("-1")
                    .parentid("-1")
                    .vsessionid("-1")
                    .extra("-1")
                    .userpkg("-1")
                    .status("-1")
                    .pageActivity(activity, "JuDetailActivity", mExtendPageMap)
                    .component("vod")
                    .build());
            LogReportManager.getInstance(mContext).report_200002(Product.VOD, mDataTile.getTypeCode(), String.valueOf(mDataTile.getId()), showDuration, mShowResult);
        } else if (TextUtils.equals("1008", mDataTile.getTypeCode())) {
            mExtendPageMap.put("typecode", "1008");
            VodLogReporterV2.report200002(new PageShowLogInfo.Builder()
                    .productcode("1")
                    .curpagetype("1008")
                    .curpageid(String.valueOf(mDataTile.getId()))
                    .showduration(showDuration)
                    .eventresult(mShowResult)
                    .timeticks(String.valueOf(SystemClock.elapsedRealtime()))
                    .vsessionid(VodLogReportUtils.formatString(mDataTile.getVsessionId()))
                    .parenttype("-1")
                    .parentid("-1")
                    .extra("-1")
                    .userpkg("-1")
                    .status("-1")
                    .component("vod")
                    .pageActivity(activity, "JuDetailActivity", mExtendPageMap)
                    .build());
            LogReportManager.getInstance(mContext).report_200002(Product.VOD, "1008", String.valueOf(mDataTile.getId()), showDuration, mShowResult, mDataTile.getVsessionId());
        } else if (isColumn()) {
            VodLogReporterV2.report200002(new PageShowLogInfo.Builder()
                    .productcode("1")
                    .curpagetype("8001")
                    .curpageid(String.valueOf(mDataTile.getId()))
                    .showduration(showDuration)
                    .eventresult(mShowResult)
                    .timeticks(String.valueOf(SystemClock.elapsedRealtime()))
                    .vsessionid(mDataTile.getVsessionId())
                    .parenttype("-1")
                    .parentid("-1")
                    .extra("-1")
                    .userpkg("-1")
                    .status("-1")
                    .qrcodeid("-1")
                    .common_params("-1")
                    .component("vod")
                    .build());
            LogReportManager.getInstance(mContext).report_200002(Product.VOD,"8001", String.valueOf(mDataTile.getId()), showDuration, mShowResult, mDataTile.getVsessionId());
        }
    }
    
    /**
     * True when the tile has topic info whose type is 13 or 14; callers must have checked that
     * mDataTile is set.
     */
    private boolean isColumn() {
        return mDataTile.getTopicInfo() != null && (mDataTile.getTopicInfo().getType() == 13 || mDataTile.getTopicInfo().getType() == 14);
    }

    /**
     * This and the loops below call each entry directly, so every entry must be non-null; each
     * loop also records the last entry as mLastWidget on the way.
     */
    @Override
    public void onLoginSuccess(Intent data) {
        if (mWidgetList != null && mWidgetList.size() > 0) {
            int size = mWidgetList.size();
            for (int i = 0; i < size; i++) {
                if(i == size - 1){
                    mLastWidget = mWidgetList.get(i);
                }
                mWidgetList.get(i).onLoginSuccess(data);
            }
        }
    }

    @Override
    public void onLoginCancel() {
        if (mWidgetList != null && mWidgetList.size() > 0) {
            int size = mWidgetList.size();
            for (int i = 0; i < size; i++) {
                if(i == size - 1){
                    mLastWidget = mWidgetList.get(i);
                }
                mWidgetList.get(i).onLoginCancel();
            }
        }
    }

    @Override
    public View getRootView() {
        return getPresenterView() != null ? getPresenterView().getRootView() : null;
    }

    @Override
    public View getGradualColorBottom() {
        return getPresenterView() != null ? getPresenterView().getGradualColorBottom() : null;
    }

    @Override
    public View getGradualColor() {
        return getPresenterView() != null ? getPresenterView().getGradualColor() : null;
    }

    @Override
    public Context getFragmentContext() {
        return getPresenterView() != null ? getPresenterView().getFragmentContext() : null;
    }

    @Override
    public boolean isMiguLoadingShow() {
        return getPresenterView() != null ? getPresenterView().isMiguLoadingShow() : false;
    }

    /**
     * Returns the field itself, so callers see null until loadWidgetList has stored a list.
     */
    @Override
    public List<BaseJuDetailWidget> getWidgetList() {
        return mWidgetList;
    }

    @Override
    public void hideBottomView() {
        if(mWidgetList != null && mWidgetList.size() > 0){
            int size = mWidgetList.size();
            for (int i = 0; i < size; i++) {
                if(i == size - 1){
                    mLastWidget = mWidgetList.get(i);
                }
                mWidgetList.get(i).hideBottomView();
            }
        }
    }

    /**
     * Returns the field itself, which reportShowLog clears and refills, so a caller holding it
     * sees each new report's contents.
     */
    @Override
    public Map<String, String> getExtendPageMap() {
        return mExtendPageMap;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if(mWidgetList != null && mWidgetList.size() > 0){
            int size = mWidgetList.size();
            for (int i = 0; i < size; i++) {
                if(i == size - 1){
                    mLastWidget = mWidgetList.get(i);
                }
                mWidgetList.get(i).onWindowFocusChanged(hasFocus);
            }
        }
    }

    @Override
    public void resumeForDialog() {
        if(mWidgetList != null && mWidgetList.size() > 0){
            int size = mWidgetList.size();
            for (int i = 0; i < size; i++) {
                if(i == size - 1){
                    mLastWidget = mWidgetList.get(i);
                }
                mWidgetList.get(i).resumeForDialog();
            }
        }
    }

    /**
     * Passes new recommendation data to the view only if one is attached.
     */
    @Override
    public void updateRecommendData(List<ColumnShowBean> columnShowBeanList, List<TemplateData> templateDataList) {
        IJuDetailContract.IJuDetailView view = getPresenterView();
        if (view != null) {
            view.updateRecommendData(columnShowBeanList, templateDataList);
        }
    }
}

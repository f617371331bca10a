/*
 * Builds a list of widgets for a tile through JuCommonWidgetFactory and tells each one to load. It
 * passes their callbacks (data loaded, failure, background, scroll position) on to the detail
 * view. Lifecycle, scroll, key, activity-result and login events go to every non-null widget in
 * list order. The widget list, the last widget, the failure flag and the resume flags are kept
 * across calls. loadWidgetList must run first: until then the fan-out methods do nothing, and
 * reportShowLog only logs an error.
 */
package com.ju.component.common.columnalbum.business;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.ju.component.common.columnalbum.IColumnAlbumContract;
import com.ju.component.common.columnalbum.ui.ColumnAlbumActivity;
import com.ju.component.common.columnalbum.ui.widget.BaseJuCommonWidget;
import com.ju.component.common.columnalbum.ui.widget.IJuCommonListener;
import com.ju.component.common.columnalbum.ui.widget.JuCommonWidgetFactory;
import com.ju.component.common.template.reporter.PageShowReporter;
import com.ju.frame.mvp.presenter.BasePresenter;
import com.ju.leanback.opensource.widget.VerticalGridView;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.sysonline.topic.entity.TopicInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 详情基础Presenter
 */
public class ColumnAlbumFragmentPresenter extends BasePresenter<IColumnAlbumContract.IJuDetailView>
        implements IColumnAlbumContract.IJuDetailPresenter, IJuCommonListener {

    private static final String TAG = "ColumnAlbumFragmentPresenter";


    /**
     * The final element of mWidgetList, and the only widget that loadNextPage reaches. It stays
     * null until a non-empty list has been loaded.
     */
    private BaseJuCommonWidget mLastWidget;
    /**
     * Created on the first loadWidgetList call and then kept. Later calls reuse the same widgets
     * and only pass them the new tile and arguments.
     */
    private List<BaseJuCommonWidget> mWidgetList;
    private TileShowBean mDataTile;
    // 跳转到当前页传入的参数
    private Bundle mArguments;
    private Context mContext;
    /**
     * Set to true by a failure from any widget, first or not, and cleared by either success
     * callback. onResume reads it to choose result "0" or "1".
     */
    private boolean mIsFailed;
    /**
     * Stays false until the first onResume. Because getAndSet returns the old value, the first
     * resume sends no report and every later resume does.
     */
    private AtomicBoolean mIsBackResumeReport = new AtomicBoolean(false);
    /**
     * Stays 0 until the second onResume, then 1 for the rest of the presenter's life. It is passed
     * to PageShowReporter as the return-show flag.
     */
    private int mIsReturnShow = 0;

    public ColumnAlbumFragmentPresenter(Context context, IColumnAlbumContract.IJuDetailView view) {
        super(context, view);
        mContext = context;
    }

    @Override
    public void initialize() {
    }

    @Override
    public void loadWidgetList(TileShowBean dataTile, final Bundle arguments, boolean isShowLoading, boolean needLazy) {
        mDataTile = dataTile;
        mArguments = arguments;
        // The factory is only called again if it returned null. An empty, non-null list is kept,
        // so later calls reach the error branch straight away.
        if (mWidgetList == null) {
            mWidgetList = JuCommonWidgetFactory.createWidgetList(mContext, dataTile, this);
        }
        // No widgets means the view gets error code -1, and the loading view is never shown on
        // this path.
        if (mWidgetList == null || mWidgetList.size() == 0) {
            // 当前类型id没有对应的Widget组件列表
            LogUtil.e(TAG, "widgetList is Empty");
            getPresenterView().showErrorUI(-1, "mWidgetList is NULL");
            return;
        }
        int size = mWidgetList.size();
        int lastWidget = size -1;
        // With three widgets, index 0 is flagged first, and index 2 is flagged last and stored in
        // mLastWidget. A single widget is both first and last.
        for (int i = 0; i < size; i++) {
            if (i == lastWidget) {
                mLastWidget = mWidgetList.get(i);
            }
            mWidgetList.get(i).setFirstWidget(i == 0);
            mWidgetList.get(i).setLastWidget(i == lastWidget);
            mWidgetList.get(i).loadWidgetView(dataTile, arguments, needLazy);
        }
        // The loading view is requested only after every widget has been asked to load.
        if (isShowLoading) {
            showLoadingView();
        }
    }

    @Override
    public void onLoadWidgetSuccess(List<Object> dataList) {
        // 加载当前widget数据成功，开始渲染视图
        mIsFailed = false;
        // The view gets the data before the loading view is hidden.
        getPresenterView().onItemLoaded(dataList);
        dismissLoadingView();
    }

    @Override
    public void onMainItemLoadComplete() {
        mIsFailed = false;
        getPresenterView().onShowUI();//展示数据
        getPresenterView().dismissLoadingView();
    }

    @Override
    public void onLoadWidgetFail(boolean isFirstWidget, int errorCode, String errorMsg) {
        // Any widget failure marks the page as failed, but only the first widget's failure
        // replaces the page with the error UI. Later widgets only log. The loading view is hidden
        // in both branches.
        mIsFailed = true;
        if (isFirstWidget) {
            // 第一屏widget加载失败，展示页面错误提示
            getPresenterView().showErrorUI(errorCode, errorMsg);
            getPresenterView().dismissLoadingView();
        } else {
            LogUtil.i(TAG, "onLoadWidgetFail() NOT first widget, so return");
        }
        dismissLoadingView();
    }

    @Override
    public void loadNextPage() {
        // Paging goes to the last widget only, and does nothing before a list has been loaded.
        if (mLastWidget != null) {
            mLastWidget.loadNextPage();
        }
    }

    @Override
    public void setVerticalGridViewTopMargin(int topMargin) {
        getPresenterView().setVerticalGridViewTopMargin(topMargin);
    }

    @Override
    public void setVerticalGridViewDisplayTitle(String title) {
        getPresenterView().setVerticalGridViewDisplayTitle(title);
    }


    @Override
    public void onScroll(boolean moveToTop) {
        // 同步到所有Widget
        if (mWidgetList != null && mWidgetList.size() > 0) {
            for (BaseJuCommonWidget widget : mWidgetList) {
                if (widget != null) {
                    widget.onScroll(moveToTop);
                }
            }
        }
    }

    @Override
    public void refreshMaskView(boolean isPlaying) {
        getPresenterView().refreshMaskView(isPlaying);
    }

    @Override
    public void setScrollable(boolean scrollable) {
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
        Log.d(TAG, "showLoadingView_presenter");
        if (getPresenterView() != null) {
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
        // Only the widgets are told to destroy. The list, mLastWidget and the tile stay
        // referenced.
        if (mWidgetList != null && mWidgetList.size() > 0) {
            for (BaseJuCommonWidget widget : mWidgetList) {
                if (widget != null) {
                    widget.onDestroy();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.i(TAG, "onActivityResult()");
        if (mWidgetList != null && mWidgetList.size() > 0) {
            for (BaseJuCommonWidget widget : mWidgetList) {
                if (widget != null) {
                    widget.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    public boolean onKeyEvent(KeyEvent event) {
        LogUtil.i(TAG, "onKeyEvent()");
        // Widgets are asked in list order, and the first one that returns true consumes the event,
        // so later widgets never see it. Returns false for an empty or unloaded list.
        if (mWidgetList != null && mWidgetList.size() > 0) {
            for (BaseJuCommonWidget widget : mWidgetList) {
                if (widget != null) {
                    if (widget.onKeyEvent(event)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void onScrolled(VerticalGridView vgv, boolean scrolling, int scrollerState, int dy) {
        if (mWidgetList != null && mWidgetList.size() > 0) {
            for (BaseJuCommonWidget widget : mWidgetList) {
                if (widget != null) {
                    widget.onScrolled(vgv, scrolling, scrollerState, dy);
                }
            }
        }
    }

    @Override
    public void onResume() {
        LogUtil.i(TAG, "onResume()");
        if (mWidgetList != null && mWidgetList.size() > 0) {
            for (BaseJuCommonWidget widget : mWidgetList) {
                if (widget != null) {
                    widget.onResume();
                }
            }
        }
        // Trace: on the first resume, getAndSet returns false and no report is sent. On the
        // second, it returns true, the flag is read as 1, and a report follows with needDuration
        // true.
        if (mIsBackResumeReport.getAndSet(true)) {
            mIsReturnShow = mIsBackResumeReport.get() ? 1 : 0;
            if (mIsFailed) {
                // "0" reports a failed page and "1" a successful one, based on the most recent
                // widget callback.
                reportShowLog("0", true);
            } else {
                reportShowLog("1", true);
            }
        }
    }

    @Override
    public void onPause() {
        LogUtil.i(TAG, "onPause()");
        if (mWidgetList != null && mWidgetList.size() > 0) {
            for (BaseJuCommonWidget widget : mWidgetList) {
                if (widget != null) {
                    widget.onPause();
                }
            }
        }
    }

    @Override
    public void onStop() {
        LogUtil.i(TAG, "onStop()");
        if (mWidgetList != null && mWidgetList.size() > 0) {
            for (BaseJuCommonWidget widget : mWidgetList) {
                if (widget != null) {
                    widget.onStop();
                }
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hide) {
        if (mWidgetList != null && mWidgetList.size() > 0) {
            for (BaseJuCommonWidget widget : mWidgetList) {
                if (widget != null) {
                    widget.onHiddenChanged(hide);
                }
            }
        }
    }

    @Override
    public void onStart() {
        LogUtil.i(TAG, "onStart()");
        if (mWidgetList != null && mWidgetList.size() > 0) {
            for (BaseJuCommonWidget widget : mWidgetList) {
                if (widget != null) {
                    widget.onStart();
                }
            }
        }
    }

    @Override
    public void reportShowLog(String result, boolean needDuration) {
        if (mDataTile == null) {
            LogUtil.e(TAG, "reportShowLog() result = ", result, ", dataTile is NULL");
        } else {
            // Only topic types 13, 14 and 25 are reported. Any other type, or a missing TopicInfo,
            // sends nothing and logs nothing.
            if (mDataTile.getTopicInfo() != null && (mDataTile.getTopicInfo().getType() == 13 || mDataTile.getTopicInfo().getType() == 14 || mDataTile.getTopicInfo().getType() == 25)) {
                // An empty or null product code falls back to "8".
                String saId = android.text.TextUtils.isEmpty(mDataTile.getProductCode()) ? "8" : mDataTile.getProductCode();
                String pageId = "8001";
                Map<String, String> extra = new HashMap<>();
                String id = LogStringUtils.longToStr(mDataTile.getId());
                // The id goes into extra only for the ids accepted by needReportId. Otherwise
                // extra is sent empty.
                boolean needReportId = needReportId(id);
                LogUtil.d(TAG, "id=", id, ", needReportId=", needReportId);
                if (needReportId) {
                    extra.put("id", id);
                }
                // Milliseconds since the view's create time. When needDuration is true the value
                // is replaced by -1, so the resume-triggered reports always send -1.
                long duration = SystemClock.elapsedRealtime() - getPresenterView().getCreateTime();
                if (needDuration) {
                    duration = -1;
                }
                // blockId defaults to the tile id. A missing PARENT_SOURCE reads as "" and keeps
                // it, and only "HOME_PAGE_HEADER" switches it to "4039".
                String blockId = id;
                if (mArguments != null) {
                    String source = mArguments.getString("PARENT_SOURCE", "");
                    if ("HOME_PAGE_HEADER".equals(source)) {
                        blockId = "4039";
                    }
                }
                // mContext is cast to ColumnAlbumActivity here, so any other context type throws
                // ClassCastException once a reportable tile is shown.
                PageShowReporter.reportButtonV2_200002(saId, pageId, blockId, duration, result,
                        mDataTile.getVsessionId(), (ColumnAlbumActivity) mContext, extra, mIsReturnShow);
                // The same page-show event is sent a second time through LogReportManager, without
                // the extra map or the return-show flag.
                LogReportManager.getInstance().report_200002(Product.SUPERAPP, pageId, blockId,
                        duration, result, mDataTile.getVsessionId());
            }
        }
    }

    /**
     * Returns true only for the three listed ids. Empty or null input returns false, since
     * TextUtils.isEmpty accepts null.
     */
    private boolean needReportId(String id) {
        if(!TextUtils.isEmpty(id)) {
            switch (id) {
                case "11611":
                case "10912":
                case "258":
                    return true;
                default:
                    return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public void onLoginSuccess(Intent loginData) {
        if (mWidgetList != null && mWidgetList.size() > 0) {
            int size = mWidgetList.size();
            for (int i = 0; i < size; i++) {
                // mLastWidget is set again to the current last element before each widget receives
                // the login data. onLoginCancel does the same.
                if (i == size - 1) {
                    mLastWidget = mWidgetList.get(i);
                }
                mWidgetList.get(i).onLoginSuccess(loginData);
            }
        }
    }

    @Override
    public void onLoginCancel() {
        if (mWidgetList != null && mWidgetList.size() > 0) {
            int size = mWidgetList.size();
            for (int i = 0; i < size; i++) {
                if (i == size - 1) {
                    mLastWidget = mWidgetList.get(i);
                }
                mWidgetList.get(i).onLoginCancel();
            }
        }
    }

    @Override
    public View getRootView() {
        // Returns null once the view is detached, so callers must handle a missing root view.
        if (getPresenterView() != null) {
            return getPresenterView().getRootView();
        }
        return null;
    }

    @Override
    public Context getFragmentContext() {
        // Like getRootView, this returns null when no view is attached.
        if (getPresenterView() != null) {
            return getPresenterView().getFragmentContext();
        }
        return null;
    }

    @Override
    public void setBackground(String picUrl, String defaultBgColor, String startColor, String endColor) {
        getPresenterView().setBackground(picUrl, defaultBgColor, startColor, endColor);
    }

    @Override
    public void setBackgroundEnabled(boolean isVisible, boolean isShowMask) {
        getPresenterView().setBackgroundEnabled(isVisible, isShowMask);
    }

    @Override
    public void showBackground(String picUrl, String defaultBgColor) {
        getPresenterView().showBackground(picUrl, defaultBgColor);
    }

    @Override
    public void setFirstEnterAnimate(boolean firstEnterAnimate) {
        getPresenterView().setFirstEnterAnimate(firstEnterAnimate);
    }

    @Override
    public void setAddNavToHomeEntity(TopicInfo topicInfo) {
        getPresenterView().setAddNavToHomeEntity(topicInfo);
    }
}

/*
 * Coordinates the history card between its view and its data source. loadHistoryInfo shows the
 * loading indicator first, then takes one of two paths: it rebuilds the card list from cached
 * tiles on a pool thread, or it asks the data source to fetch history asynchronously. Both paths
 * end in showHistoryView, which hands the result to the view only while the view is active.
 * Change-listener registration and list building pass straight through to the data source.
 */
package com.ju.component.member.imp.template.CompositeCardView.history;

import android.os.Handler;
import android.os.Looper;

import com.android.internal.util.Preconditions;
import com.ju.component.member.imp.template.CompositeCardView.history.model.IHistoryCardDataSource;
import com.ju.component.member.imp.template.CompositeCardView.history.model.OnHistoryChangeListener;
import com.ju.component.member.imp.template.CompositeCardView.history.model.bean.HistoryListInfo;
import com.ju.component.member.utils.MIThreadPoolUtil;
import com.ju.component.member.utils.MemberActiveUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.uitemplate.bean.VideoEduViewInfo;

import java.util.List;

/**
 * 首页历史播放卡片，视图逻辑
 */

public class  HistoryCardPresenter implements HistoryCardContract.Presenter {
    private static final String TAG = "memberImp-HistoryCardPresenter";

    // 视图引用
    private HistoryCardContract.View mView;

    // 数据源引用
    private IHistoryCardDataSource mDataSource;

    /**
     * Bound to the main looper, so a card list built on the pool thread reaches the view on the UI
     * thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());


    /**
     * Both collaborators are required: checkNotNull throws for a null view or data source, so
     * later calls need no null checks on them.
     */
    public HistoryCardPresenter(HistoryCardContract.View view, IHistoryCardDataSource dataSource) {
        this.mView = Preconditions.checkNotNull(view, "view cannot be null!");
        this.mDataSource = Preconditions.checkNotNull(dataSource, "dataSource cannot be null!");
    }


    @Override
    public void loadHistoryInfo(final VideoEduViewInfo showInfo, boolean useCache) {
        mView.setLoaddingIndicator(true);
        List<TileShowBean> lastHistoryInfos = null;
        // When useCache is false the cache is never read, and the data source is always queried.
        if (useCache) {
            lastHistoryInfos = MemberActiveUtil.getInstance().getLastHistoryInfos();
        }
        // A null or empty cache counts as a miss, and the code falls back to the data source
        // request.
        if (lastHistoryInfos != null && lastHistoryInfos.size() > 0) {
            LogUtil.i(TAG, "loadHistoryInfo from cache");
            // Copied into a final local so the anonymous Runnable can capture it.
            final List<TileShowBean> finalHistoryShowBean = lastHistoryInfos;
            MIThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {
                @Override
                public void run() {
                    final HistoryListInfo historyListInfo = mDataSource.buildHistoryList(finalHistoryShowBean, showInfo);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            showHistoryView(historyListInfo);
                        }
                    });
                }
            });
        } else {
            mDataSource.loadHistoryInfo(showInfo, new IHistoryCardDataSource.IValueCallback<HistoryListInfo>() {
                @Override
                public void onSuccess(HistoryListInfo historyListInfo) {
                    LogUtil.i(TAG, "loadHistoryInfo, onSuccess");
                    showHistoryView(historyListInfo);
                }

                @Override
                public void onError(int errorCode, String msg) {
                    LogUtil.i(TAG, "loadHistoryInfo, onError, code:", errorCode, ", desc:", msg);
                    // An error still ends the loading state: the view receives a null
                    // HistoryListInfo and must handle it.
                    showHistoryView(null);
                }
            });
        }
    }

    /**
     * 显示历史数据
     *
     * @param historyListInfo
     */
    private void showHistoryView(HistoryListInfo historyListInfo) {
        LogUtil.d(TAG, "showHistoryView");
        // If the view is no longer active, the result is dropped and the loading indicator is left
        // as it was.
        if (mView.isActive()) {
            mView.setLoaddingIndicator(false);
            mView.updateHistoryView(historyListInfo);
        } else {
            LogUtil.w(TAG, "showHistoryView, isActive is false.");
        }
    }

    @Override
    public void registerChangeListener(OnHistoryChangeListener listener) {
        mDataSource.registerHistoryChangeListener(listener);
    }

    @Override
    public void unregisterChangeListener(OnHistoryChangeListener listener) {
        mDataSource.unregisterHistoryChangeListener(listener);
    }

    @Override
    public HistoryListInfo buildHistoryList(List<TileShowBean> tileShowBeans, VideoEduViewInfo showInfo) {
        return mDataSource.buildHistoryList(tileShowBeans, showInfo);
    }


}

/*
 * Gathers two async results for the search page into one shared OriginResultEntity: the
 * origin-word list from the word request and the search history list. It shows them once ad data
 * is ready or an ad wait runs out. reset must be called with each new request's start time. The
 * word, ad and history callbacks compare the request's time with mLastRequestMs and drop results
 * that do not match. Each result becomes an item list headed by a title item, with 1-based
 * positions in its log info. insertAdData either shows the data at once or posts showOriginData
 * with a delay, onSearchAdRequestFinish can end that wait early, and removeDelayedTask cancels
 * display.
 */
package com.ju.component.search.unified.origin;

import android.content.Context;

import com.ju.component.search.history.BaseOriginItem;
import com.ju.component.search.history.HistoryContentItem;
import com.ju.component.search.hotWord.OriginWordResp;
import com.ju.component.search.report.SearchReportHelper;
import com.ju.component.search.unified.ad.SearchAdListener;
import com.ju.component.search.unified.ad.SearchResultAdHelper;
import com.ju.component.search.unified.ad.UnifiedSearchAdManager;
import com.ju.component.search.unified.base.SearchBaseUICallback;
import com.ju.component.search.unified.history.OriginHistoryTitleItem;
import com.ju.component.search.unified.history.SearchHistory;
import com.ju.component.search.unified.ui.IUniSearchContract;
import com.ju.component.search.unified.utils.IRequestTagCombine;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.network.NetworkUtil;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.syscommon.entity.LogInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class OriginWordCallback extends SearchBaseUICallback implements AbsRequestBean.IResultCallback<com.ju.component.search.hotWord.OriginWordResp, com.ju.component.search.unified.origin.OriginWordParam>, ICallback, SearchAdListener {



    private static final String TAG = "OriginWordCallback";
    private Context mAppContext;
    /**原词搜索添加的起始时间,时间戳,避免请求 */
    private long mLastRequestMs;
 /** 原词数据聚合 */
    private OriginResultEntity mEntity = new OriginResultEntity();
 /** 是否显示过网络错误 */
    private boolean mHasShowError = false;
 /** 是否等待广告 */
    private boolean isWaitSearchAd = false;
 /** 标记这一次的广告延时任务是否需要执行 */
    private boolean mNeedShowData = false;
 /** 是否还需要上报页面曝光 */
    private boolean mNeedReportShow = true;
    /**
     * Default scene values set by initScene; history items always use them, and word items use
     * them only when no OriginWordParam is passed.
     */
    private String mSceneProductCode;
    private String mSearchScene;

    public OriginWordCallback(Context mAppContext, IUniSearchContract.IUniSearchView view, IUniSearchContract.IUniSearchPresenter presenter) {
        super(view, presenter);
        this.mAppContext = mAppContext;
    }

    public void initScene(String scene, String sceneProductCode) {
        this.mSearchScene = scene;
        this.mSceneProductCode = sceneProductCode;
    }


    /**
     * Synchronized like insertAdData. Clears the aggregated data, lets the error view show again
     * and records the new request time that later results are matched against. It also turns
     * display back on after removeDelayedTask. mNeedReportShow is not reset, so page exposure is
     * reported only once for this instance.
     */
    public synchronized void reset(long startMs) {
        mEntity.clearData();
        mHasShowError = false;
        mLastRequestMs = startMs;
        isWaitSearchAd = false;
        mNeedShowData = true;
    }

    @Override
    public void onProgress(Object progress, IRequest req) {

    }

    @Override
    public void onSuccess(OriginWordResp result, OriginWordParam params) {
        if (mUIHandler == null) {
            return;
        }
 // A null params skips this check, so such a result is always accepted.
 if (params != null && params.mTimeStamp != mLastRequestMs) {
 LogUtil.i(TAG, "onSuccess, but mTimeStamp no last request ", mLastRequestMs, ", params = ", params);
            return;
        }

 // A total of 0 counts as empty even when the word list has entries.
 if (result == null || result.total == 0 || result.getWordList() == null || result.getWordList().isEmpty()) {
            handleEmpty(params);
            return;
        }

        handleWordList(result.getWordList(), params);
        if (params != null) {
            // The response is cached only when params exist, after the word list has been handed
            // to the entity.
            OriginCache.save(mAppContext, params, result);
        }
    }

    @Override
    public void onSuccess(Object result, IRequest req) {
        // Starts from mLastRequestMs, so a request whose tag carries no time always passes the
        // check below.
        long ms = mLastRequestMs;
        // 请求tag携带请求时间时，以tag中的时间判断是否为最近一次请求
        if (req != null && req.getTag() instanceof Long) {
            ms = (Long) req.getTag();
        } else if (req != null && req.getTag() instanceof IRequestTagCombine) {
            ms = ((IRequestTagCombine)req.getTag()).getTime();
        }
        if (ms != mLastRequestMs) {
 LogUtil.i(TAG, "onSuccess, but mTimeStamp no last request ", mLastRequestMs, ", time = ", ms);
            return;
        }
        // Results that are not a List are ignored.
        if (result instanceof List) {
            handleHistoryList((List) result);
        }
    }

    private void handleWordList(List<com.ju.component.search.hotWord.OriginWordResp.OriginWord> wordList, OriginWordParam params) {
        LogUtil.d(TAG, "handleWordList: ", wordList);

        final ArrayList<BaseOriginItem> originWord = new ArrayList<>();
        // The title item goes first. Each word's position is its 1-based list index, so the third
        // word is logged as "3". A null word is skipped but still uses up its position.
        originWord.add(new OriginTitleItem());
        int size = wordList.size();
        String scene = mSearchScene;
        String sceneProductCode = mSceneProductCode;
        // Scene values carried by the request override the defaults from initScene.
        if (params != null) {
            scene = params.mSearchScene;
            sceneProductCode = params.mSceneProductCode;
        }
        for (int i = 0; i < size; i++) {
            com.ju.component.search.hotWord.OriginWordResp.OriginWord word = wordList.get(i);
            if (word != null) {
                if(word.logInfo == null) {
                    word.logInfo = new LogInfo();
                }
                word.logInfo.searchExtendlog = new LogInfo.SearchExtendLog("", 0, String.valueOf(i + 1));
                word.logInfo.searchExtendlog.mSceneProductCode = sceneProductCode;
                word.logInfo.searchExtendlog.mSearchScene = scene;
                originWord.add(new OriginContentItem(word.productCode, word.getWordName(), word.logInfo, word.adCodeInfo));
            }
        }

        mEntity.addOriginWordList(originWord);
        UnifiedSearchAdManager.getInstance().checkHistoryAdCodeInfo(wordList);

        LogUtil.d(TAG, mEntity);

        // Display goes through insertAdData on the UI handler, so the ad check and any delayed
        // post start from the main thread.
        mUIHandler.post(() -> {
            insertAdData();
        });

    }

    private void handleHistoryList(List historyList) {
        LogUtil.d(TAG, "handleHistoryList: ", historyList);

        UnifiedSearchAdManager.getInstance().setHistory(historyList);
        // The ad manager receives the history even when it is empty; an empty list only logs and
        // leaves the entity unchanged.
        if (historyList.size() > 0) {
            ArrayList<BaseOriginItem> history = new ArrayList<>();
            history.add(new OriginHistoryTitleItem());
            int order = 0;
            String scene = mSearchScene;
            String sceneProductCode = mSceneProductCode;
            boolean searchWord = false;
            // SearchHistory items are turned into HistoryContentItem. The first item of any other
            // type makes the loop append the whole raw list as it is and stop.
            for (Object item : historyList) {
                if (item instanceof SearchHistory) {
                    SearchHistory searchHistory = (SearchHistory) item;
                    LogUtil.d(TAG, "handleHistoryList: filter ", item);

                    HistoryContentItem contentItem = new HistoryContentItem(searchHistory.getTag(), searchHistory.getValue(), SearchResultAdHelper.parse2SearchAdCodeInfo(searchHistory.getAdCodeInfo()));
                    contentItem.logInfo = new LogInfo();
                    // Pre-increment gives 1-based positions that count only SearchHistory items,
                    // e.g. the first converted entry is "1".
                    contentItem.logInfo.searchExtendlog = new LogInfo.SearchExtendLog("", 0, String.valueOf(++order));
                    contentItem.logInfo.searchExtendlog.mSceneProductCode = sceneProductCode;
                    contentItem.logInfo.searchExtendlog.mSearchScene = scene;
                    history.add(contentItem);
                } else {
                    history.addAll(historyList);
                    break;
                }
            }

            // Checked before the history is added, so display starts here only when the entity
            // already held data. Otherwise the word path triggers it later.
            searchWord = !mEntity.isEmpty();

            mEntity.addHistoryList(history);
            if (searchWord) {
                LogUtil.d(TAG, mEntity);
                insertAdData();
            }
        } else {
 LogUtil.i(TAG, "onSuccess,but history list is null or size is 0 ");
        }
    }

    @Override
    public void onFailure(int code, String msg, IRequest req) {

    }

    @Override
    public void onFailure(HiRequest hiRequest, HiResponse.Trace traceEvent, Exception e, OriginWordParam params) {
        if (mUIHandler == null) {
            return;
        }
 // Same staleness check as the success path; a null params is accepted.
 if (params != null && params.mTimeStamp != mLastRequestMs) {
 LogUtil.i(TAG, "onSuccess, but mTimeStamp no last request ", mLastRequestMs, ", params = ", params);
            return;
        }
        handleEmpty(params);
    }

    /**
     * The error view is shown at most once until the next reset. Page exposure is still reported,
     * and report099001 is sent only when the network is connected.
     */
    private void handleEmpty(OriginWordParam params) {
 LogUtil.i(TAG, "onSuccess, but list is null or size is 0 ");
        mUIHandler.post(() -> {
            if (!mHasShowError) {
                getSearchView().showNetError(903001, "no data return ", null);
                mHasShowError = true;
            }
            reportShow();
            if (NetworkUtil.isNetConnect(mAppContext)) {
                SearchReportHelper.report099001();
            }
        });
    }

    @Override
    public void onSearchAdRequestFinish(long time) {
        LogUtil.i(UnifiedSearchAdManager.getInstance().getSearchAdTag(), "ms=:", time);
        if (mUIHandler == null) {
            return;
        }
        // Ad results for an older request are ignored.
        if (time != mLastRequestMs) {
            LogUtil.e(UnifiedSearchAdManager.getInstance().getSearchAdTag(), "onSearchAdRequestFinish no last request ", mLastRequestMs, ", ms = ", time);
            return;
        }

        // Acts only while insertAdData is waiting for ads. It drops the delayed copy of
        // showOriginData and posts it now, so the list appears without waiting the full time.
        if (isWaitSearchAd) {
            UnifiedSearchAdManager.getInstance().setSearchAdListener(null);
            mUIHandler.removeCallbacks(showOriginData);
            mUIHandler.post(showOriginData);
        }
    }

    /**
     * Ads off: show at once. Ad data ready for this request: show at once. Otherwise any pending
     * show is removed and showOriginData is posted after getWaitTime milliseconds. For example, a
     * wait of 500 shows the list after 500 ms unless onSearchAdRequestFinish arrives first. A wait
     * of zero or less is posted with no delay and registers no listener.
     */
    private synchronized void insertAdData() {
        if (UnifiedSearchAdManager.getInstance().isNeedShowAd()) {
            boolean isHasData = UnifiedSearchAdManager.getInstance().isAdDataReady(mLastRequestMs);

            if (isHasData) {
                mUIHandler.post(showOriginData);
            } else {
                mUIHandler.removeCallbacks(showOriginData);
                long adWaitTime = UnifiedSearchAdManager.getInstance().getWaitTime();
                LogUtil.i(UnifiedSearchAdManager.getInstance().getSearchAdTag(), "adWaitTime:", adWaitTime);
                if (adWaitTime <= 0) {
                    adWaitTime = 0;
                } else {
                    isWaitSearchAd = true;
                    UnifiedSearchAdManager.getInstance().setSearchAdListener(this);
                }

                mUIHandler.postDelayed(showOriginData, adWaitTime);
            }
        } else {
            mUIHandler.post(showOriginData);
        }
    }

    /**
     * Runs on the UI handler. It unregisters the ad listener and ends the wait, then adds an ad
     * item if one exists for the current request. It shows the filtered list with the history and
     * ad counts only while mNeedShowData is set, and reports page exposure either way.
     */
    Runnable showOriginData = new Runnable() {
        @Override
        public void run() {

 UnifiedSearchAdManager.getInstance().setSearchAdListener(null);
            isWaitSearchAd = false;
            //判断是否有可以插入的广告
 boolean isHasData = UnifiedSearchAdManager.getInstance().isHasAdContent(mLastRequestMs);
            if (isHasData && UnifiedSearchAdManager.getInstance().isNeedShowAd()) {
                LogUtil.i(UnifiedSearchAdManager.getInstance().getSearchAdTag(), "insertAdData!");
                OriginAdItem originAdItem = UnifiedSearchAdManager.getInstance().getADItem(mLastRequestMs);
                mEntity.addAdItem(originAdItem);
            }


            if (mNeedShowData) {
                int history = mEntity.getHistorySize();
                int addSize = mEntity.getAdSize();
                CopyOnWriteArrayList<BaseOriginItem> originWordData = mEntity.getFilteredOriginList(history, addSize);
 LogUtil.i(TAG, "showOriginData run: historySize=", history, ", adSize=", addSize, ", list=", originWordData != null ? originWordData.size() : null);
                getSearchView().showOriginDatas(originWordData, history, addSize);
            }
            reportShow();
        }
    };

    /**
     * The flag is cleared before the null check, so display stays off even when there is no
     * handler whose task could be removed.
     */
    public void removeDelayedTask() {

 mNeedShowData = false;
        UnifiedSearchAdManager.getInstance().setSearchAdListener(null);

        if (mUIHandler == null) {
            return;
        }
        mUIHandler.removeCallbacks(showOriginData);
        isWaitSearchAd = false;

    }

    /**
     * mNeedReportShow is only ever set to false here, so reportPageShow runs at most once per
     * instance.
     */
    private void reportShow() {
        if (mNeedReportShow) {
            mNeedReportShow = false;
            if (getSearchPresenter() != null) {
                getSearchPresenter().reportPageShow(false);
            }
        }
    }
}

/*
 * Turns suggestion-word responses into calls on the search view. A response is accepted only if
 * its param timestamp matches the one last given to reset, so replies to older requests are
 * dropped. A non-empty list starts a search on the first word and gets a feedback row except on
 * new TV. The list then goes to the view through mUIHandler. An empty result or a failure on page
 * 1 shows an empty state once per reset, which brings either recommendations or a network error.
 * mHasReportSuccess makes the 200002 report fire once, on the first word list after an empty
 * result.
 */
package com.ju.component.search.unified.hotword;

import android.app.Activity;
import android.content.Context;

import com.ju.component.search.report.SearchReportHelper;
import com.ju.component.search.result.entity.SearchParams;
import com.ju.component.search.suggestionWord.SuggestionWordResp;
import com.ju.component.search.unified.ad.UnifiedSearchAdManager;
import com.ju.component.search.unified.base.SearchBaseUICallback;
import com.ju.component.search.unified.ui.IUniSearchContract;
import com.ju.component.search.unified.ui.UnifiedSearchActivity;
import com.ju.component.search.unified.utils.Utils;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.network.NetworkUtil;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.syscommon.entity.LogInfo;

import java.util.List;

public class SuggestionWordCallback extends SearchBaseUICallback implements AbsRequestBean.IResultCallback<SuggestionWordResp, SuggestionWordParam> {
    private static final String TAG = "SuggestionCallback";

    /**
     * Set inside the posted empty-state runnable and cleared only by reset, so a single request
     * shows its empty state at most once.
     */
    private boolean mHasShowError = false;
    /**
     * Cleared by handleEmpty, set back by reportToInit (which also sends the report) or by
     * resetNeedReport (which does not).
     */
    private boolean mHasReportSuccess = true;//是否执行过200002
    private Context mAppContext;
    private long mLastRequestMs;
    /**
     * Empty handling runs only on page 1; an empty or failed later page is ignored silently.
     */
    private int mCurrentPage = 1;
    private final boolean mIsExtApi;
    private UnifiedSearchActivity mActivity;

    public SuggestionWordCallback(Context context, IUniSearchContract.IUniSearchView searchView, IUniSearchContract.IUniSearchPresenter presenter, boolean isExtApi) {
        super(searchView, presenter);
        mAppContext = context;
        mIsExtApi = isExtApi;
        if (searchView instanceof UnifiedSearchActivity){
            mActivity = (UnifiedSearchActivity) searchView;
        }
    }

    /**
     * The caller must pass the same value it put into the param's mTimeStamp, or every response to
     * that request is discarded.
     */
    public synchronized void reset(long lastRequestMs, int page) {
        mHasShowError = false;
        mLastRequestMs = lastRequestMs;
        mCurrentPage = page;
    }

    public void resetNeedReport() {
        mHasReportSuccess = true;
    }

    @Override
    public void onSuccess(SuggestionWordResp suggestionResultResp, SuggestionWordParam params) {
        if (!isResponseForThisRequest(params)) {
            LogUtil.i(TAG, "onSuccess, but mTimeStamp no last request ", mLastRequestMs, ", params = ", params);
            return;
        }

        if (mUIHandler == null) {
            return;
        }

        // A null response or a zero total counts as empty without looking at the word list.
        if (suggestionResultResp == null || suggestionResultResp.total == 0) {//显示空
            if (mCurrentPage == 1) {
                handleEmpty(params, mHasReportSuccess);
            }
            return;
        }
        // A non-zero total with a null or empty word list is still handled as empty.
        if (suggestionResultResp.getWordList() != null && !suggestionResultResp.getWordList().isEmpty()) {
            handleWordList(suggestionResultResp.getWordList(), params);
        } else {
            if (mCurrentPage == 1) {
                handleEmpty(params, mHasReportSuccess);
            }
        }
    }

    @Override
    public void onFailure(HiRequest request, HiResponse.Trace httpdns, Exception e, SuggestionWordParam params) {
        if (!isResponseForThisRequest(params)) {
            LogUtil.i(TAG, "onFailure, but mTimeStamp no last request ", mLastRequestMs, ", params = ", params);
            return;
        }
        if (mUIHandler == null) {
            return;
        }

        if (mCurrentPage == 1) {
            handleEmpty(params, mHasReportSuccess);
        }
    }

    /**
     * Each word gets log info that holds its 1-based position as a string (the third word gets
     * "3"), the request's sequence and index, and the scene and product code.
     */
    private void handleWordList(List<SuggestionWordResp.SuggestionWord> list, SuggestionWordParam params) {
        String keyword = params.keyWord;
        int page = params.page;
        String searchScene = params.mSearchScene;
        String productCode = params.mSceneProductCode;

        reportToInit(searchScene, productCode);
        int size = list.size();
        for (int i  = 0; i < size; i ++) {
            SuggestionWordResp.SuggestionWord suggestionWord = list.get(i);
            if (suggestionWord != null) {
                if (suggestionWord.logInfo == null) {
                    suggestionWord.logInfo = new LogInfo();
                }
                suggestionWord.logInfo.searchExtendlog = new LogInfo.SearchExtendLog(
                        params.sequence, params.index, String.valueOf(i + 1)
                );
                suggestionWord.logInfo.searchExtendlog.mSceneProductCode = productCode;
                suggestionWord.logInfo.searchExtendlog.mSearchScene = searchScene;
            }
        }

        LogUtil.d(TAG, "handleWordList: ", list);
        // The first word starts a search: its name becomes the keyword and the typed text becomes
        // searchKey; the list has at least one entry because onSuccess checked it first.
        if (getSearchPresenter() != null) {//跳转到内容页
            String content = list.get(0).getWordName();
            LogUtil.i(TAG, "handleWordList: toSearch content = ", content);
            SearchParams searchParams = new SearchParams();
            searchParams.keyword = content;
            searchParams.productCode = list.get(0).productCode;
            searchParams.needSaveToHistory = true;
            searchParams.searchSource = "文本搜索";
            searchParams.searchKey = keyword;
            searchParams.suggestionWord = list.get(0);
            getSearchPresenter().toSearch(searchParams);
        }
        //新TV 不需要反馈
        if (!Utils.isNewTV()) {
            // The feedback row (type 1) is added after the search and after the log loop, so it
            // gets no log info; the response's list is changed in place, so it has to be
            // modifiable.
            SuggestionWordResp.SuggestionWord suggestionWord = new SuggestionWordResp.SuggestionWord();
            suggestionWord.setType(1);
            list.add(suggestionWord);
        }
        
        // The ad check sees the list including any feedback row.
        UnifiedSearchAdManager.getInstance().checkHistoryAdCodeInfo(list);//历史词广告处理逻辑
        // The same list object reaches the view on the handler thread, together with the keyword
        // and page.
        mUIHandler.post(() -> getSearchView().showSuggestionWord(keyword, list, page));
    }

    /**
     * Reports only after a previous empty result cleared the flag; the flag is set even when the
     * view is not an Activity and nothing is sent.
     */
    public void reportToInit(String searchScene, String productCode){
        if (!mHasReportSuccess){
            mHasReportSuccess = true;
            if (getSearchView() instanceof Activity){
                SearchReportHelper.report_200002(true, (Activity)getSearchView(),
                        SearchReportHelper.getSearchInitPageExtendMap(mIsExtApi, 1), searchScene, productCode);
            }
        }
    }

    /**
     * The new param copies only scene, product code, sequence, index and keyword, so its other
     * fields keep their defaults, such as page 1 and pageSize 50; hasReportSuccess is the flag's
     * value before the change made below.
     */
    private void handleEmpty(SuggestionWordParam params, boolean hasReportSuccess) {
        LogUtil.i(TAG, "handleEmpty: ");
        String keyword = params.keyWord;
        int page = params.page;

        //复制最近一次的请求参数
        SuggestionWordParam param = new SuggestionWordParam();
        param.mSearchScene = params.mSearchScene;
        param.mSceneProductCode = params.mSceneProductCode;
        param.sequence = params.sequence;
        param.index = params.index;
        param.keyWord = params.keyWord;
        // The error flag is checked on the handler thread. Without a connection the view shows
        // error 903001 in place of recommendations.
        mUIHandler.post(() -> {
            if (!mHasShowError) {
                getSearchView().showSuggestionWord(keyword, null, page);
                if (NetworkUtil.isNetConnect(mAppContext)) {
                    getSearchView().showRecommendViewWhenEmpty(param, hasReportSuccess);
                } else {
                    getSearchView().showNetError(903001, "no net", null);
                }
                mHasShowError = true;
            }
        });
        // Cleared right away rather than inside the runnable, so a word list arriving later
        // reports 200002.
        mHasReportSuccess = false;
    }

    private boolean isResponseForThisRequest(SuggestionWordParam params) {
        // A null param never matches, and neither does one from any request other than the last
        // reset.
        return params != null && params.mTimeStamp == mLastRequestMs;
    }
}

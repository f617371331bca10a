/*
 * Presenter for the unified search screen, placed between UnifiedSearchActivity and a
 * business-logic layer. It turns each UI action into a BusinessRequest with a numeric request code
 * and sends it through logicGet, logicSet, logicSyncGet or listener registration; results come
 * back through callback objects bound to the activity. initData builds or reads a JuAppInfo,
 * derives the app type, scene mode and search scene, and passes them through an Intent to
 * initialize, which sends the init request and creates the callbacks. Optional external hot-word,
 * suggestion and history implementations, set through setExtApi and setHistoryExtApi, replace the
 * built-in beans, so they must be set before initData and requestOriginWord to take effect.
 * Initial words load in sequence: history first, then origin words, ad content and hot ads as a
 * task chained on the history callback, all tagged with one elapsedRealtime timestamp.
 */
package com.ju.component.search.unified.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import com.ju.component.search.IBusinessExtApi;
import com.ju.component.search.SearchApiImp;
import com.ju.component.search.ad.SearchAdCodeInfo;
import com.ju.component.search.entity.JuAppInfo;
import com.ju.component.search.history.HistoryContentItem;
import com.ju.component.search.history.IHistoryApi;
import com.ju.component.search.hotWord.IHotWordApi;
import com.ju.component.search.old.common.Constants;
import com.ju.component.search.old.common.ReportGlobalValue;
import com.ju.component.search.report.SearchReportHelper;
import com.ju.component.search.result.entity.SearchParams;
import com.ju.component.search.suggestionWord.ISuggestionWord;
import com.ju.component.search.suggestionWord.SuggestionWordResp;
import com.ju.component.search.unified.CommonHelper;
import com.ju.component.search.unified.JuUnifiedSearchBusinessLogic;
import com.ju.component.search.unified.ad.SearchAdBean;
import com.ju.component.search.unified.ad.SearchAdCallback;
import com.ju.component.search.unified.ad.SearchAdParam;
import com.ju.component.search.unified.ad.UnifiedSearchAdManager;
import com.ju.component.search.unified.base.BaseSearchParam;
import com.ju.component.search.unified.history.HistoryParam;
import com.ju.component.search.unified.history.SearchHistory;
import com.ju.component.search.unified.hotword.SuggestionWordBean;
import com.ju.component.search.unified.hotword.SuggestionWordCallback;
import com.ju.component.search.unified.hotword.SuggestionWordParam;
import com.ju.component.search.unified.init.InitCallback;
import com.ju.component.search.unified.init.ParamCallback;
import com.ju.component.search.unified.init.ParamUtils;
import com.ju.component.search.unified.interfaces.IHistoryHelper;
import com.ju.component.search.unified.origin.HistoryCallback;
import com.ju.component.search.unified.origin.OriginCache;
import com.ju.component.search.unified.origin.OriginHolder;
import com.ju.component.search.unified.origin.OriginWordBean;
import com.ju.component.search.unified.origin.OriginWordCallback;
import com.ju.component.search.unified.origin.OriginWordParam;
import com.ju.component.search.unified.phonesearch.MessagePushCallback;
import com.ju.component.search.unified.phonesearch.PollingParamCallback;
import com.ju.component.search.unified.phonesearch.qrcode.QRHelper;
import com.ju.component.search.unified.utils.IRequestTagCombine;
import com.ju.component.search.unified.utils.Utils;
import com.ju.component.search.unified.voice.VoiceParamUtils;
import com.ju.frame.mvp.presenter.BasePresenter;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.HostComponentContextHolder;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.ability.AbilityManager;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.BusinessRequest;
import com.ju.plat.businessframe.base.IUiRequest;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.entity.LogInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索presenter
 */
public class UnifiedSearchPresenter extends BasePresenter<IUniSearchContract.IUniSearchView> implements IUniSearchContract.IUniSearchPresenter, IHistoryHelper {
    /**
     * 全局时间戳
     */
    public static long TS_LAST_HOTWORD = 0;

    public static final int USER_PAGE_SIZE = 20;
    public static final int PAGE_SIZE = 30;
    public static long TS_LAST_SEARCH = 0;
    private static final String TAG = UnifiedSearchPresenter.class.getSimpleName();
    /**
     * Fully qualified name of the business-logic class, passed to the base presenter constructor
     * together with the view; the logicGet, logicSet, logicSyncGet and listener calls below go
     * through that base presenter.
     */
    private static final String SEARCH_LOGIC = JuUnifiedSearchBusinessLogic.class.getName();
    /**
     * Single parameter object reused across requestOriginWord calls; its scene, language, index
     * and timestamp fields are overwritten inside the chained task each time.
     */
    private OriginWordParam mOriginWordParam = new OriginWordParam();
    private Context mContext;
    /**
     * Concrete activity that every callback created here is bound to; the report methods also read
     * its layout fields directly.
     */
    private UnifiedSearchActivity searchView;
    private InitCallback mInitCallback;
    private ParamCallback mParamCallback;
    private HistoryCallback mHistoryCallback;
    private MessagePushCallback mMessagePushCallback;
    private PollingParamCallback mPollParamCallback;
    private SuggestionWordCallback mSuggestionWordCallback;
    //热词API
    private IHotWordApi<OriginWordParam> mHotWordApi;
    //历史记录API
    private IHistoryApi<HistoryContentItem> mHistoryApi;
    private ISuggestionWord<SuggestionWordParam> mSuggestionWordApi;
    private OriginWordCallback mOriginCallback;
    private SearchAdCallback mHotAdCallback;
    /**
     * Starts at 10 and stays there only when initData gets no JuAppInfo and the subtype code does
     * not map, because this value is passed as the fallback argument to
     * Utils.getAppTypeBySubTypeCode.
     */
    private int mAppType = 10;

    /**
     * These three flags are set only by initSpecialMode, which runs only when initData receives a
     * non-null JuAppInfo; its else-if chain makes at most one of them true.
     */
    private boolean mIsFromCinema;
    private boolean mIsFromFitness;
    private boolean mIsFromPIP;
    /**
     * Written in initData and read inside the task chained after the history request; volatile
     * makes the latest write visible to whichever thread runs that task.
     */
    private volatile String mSceneMode;
    private JuAppInfo mAppInfo;
    /**
     * Created lazily by requestSuggestionWord and reused; sequence, index, timestamp, page and
     * keyword are rewritten on every call.
     */
    private SuggestionWordParam mSuggestionParam;

    /**
     * Created in initOtherCallback; getSearchShortQRCode gives up if it is still null, while
     * getFeedbackShortQRCode creates it on demand.
     */
    private QRHelper mQRCallBack;

    private final int KID_MODE = 9;
    private final int MEDIA_SEARCH = 100002;
    private final int VIDEO_SEARCH = 100003;
    private final int PICTURE_SEARCH = 100004;
    private final int AUDIO_SEARCH = 100005;
    /**
     * Null until setHandler is called; it is passed as-is into every asynchronous request and
     * listener registration.
     */
    private Handler mHandler;
    private boolean mIsRequestOngoing = false;

    /**
     * 请求组合
     */
    public IRequestTagCombine requestTagCombine;
    /**
     * Both scene fields are filled only by initSearchScene and are copied into the extend logs,
     * word params and origin and suggestion callbacks.
     */
    String mSceneProductCode;
    String mSearchScene;
    private Context mHostContext;
    /**
     * False until the first window-focus event; onActivityWindowFocused uses it to skip that first
     * event and report only later ones.
     */
    private boolean isFromReturn = false;
    private int mReTryHotSearchLauncherNum = 0;
    /**
     * Created in the constructor so it is never null here; initialize fills its scene fields after
     * initData has set them.
     */
    public LogInfo.SearchExtendLog mSearchExtendLog;
    /**
     * 推荐词
     */
    private String mRecommendKey;

    /**
     * The host application context is taken only when the holder returns an instance; if it stays
     * null, the external hot-word and suggestion branches in requestOriginWord and
     * requestSuggestionWord do nothing.
     */
    public UnifiedSearchPresenter(Context context, UnifiedSearchActivity uiSearch) {
        super(context, uiSearch, SEARCH_LOGIC);
        mContext = context;
        searchView = uiSearch;
        mSearchExtendLog = new LogInfo.SearchExtendLog();
        if (HostComponentContextHolder.get() != null) {
            mHostContext = HostComponentContextHolder.get().getHostApplication();
        }
    }

    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    /**
     * Two paths: with a JuAppInfo, its app type and scene mode are used directly and the
     * special-mode flags are set; without one, a JuAppInfo is built from the tile and account data
     * and wrapped into a fresh Intent, replacing the one passed in.
     */
    public void initData(Intent intent, JuAppInfo appInfo, TileShowBean tileShowBean) {
        if (appInfo != null) {
            LogUtil.i(TAG, "initData: JuAppInfo not null ", appInfo.getAppType());
            appInfo.getCategoryId();
            mSceneMode = appInfo.getSceneMode();
            mAppType = appInfo.getAppType();
            // initSearchScene must run before initExtendLog because initExtendLog copies
            // mSearchScene and mSceneProductCode through the getters.
            initSearchScene(mAppType);
            // Reads mSceneMode assigned two lines above, so the order matters.
            initSpecialMode();
            initExtendLog(appInfo);

        } else {
            String subTypeCode = (tileShowBean == null) ? null : tileShowBean.getSubTypeCode();
            // With a null tile the subtype code is null and the current mAppType is passed as the
            // fallback.
            mAppType = Utils.getAppTypeBySubTypeCode(subTypeCode, mAppType);
            String subscriberId = SearchApiImp.getsAccountApi().getSubscriberId();
            String customerId = SearchApiImp.getsAccountApi().getCustomerId();
            String navigationId = tileShowBean == null ? null : tileShowBean.getNavigationId();
            // Empty subscriber and customer ids are replaced by "0" and an empty navigation id by
            // "", so the JuAppInfo never carries empty strings for them.
            appInfo = new JuAppInfo(mAppType, TextUtils.isEmpty(subscriberId) ? "0" : subscriberId, TextUtils.isEmpty(customerId) ? "0" : customerId,
                    TextUtils.isEmpty(navigationId) ? "" : navigationId, "");
            appInfo.logInfo = (tileShowBean == null ? null : tileShowBean.getLogInfo());
            initSearchScene(mAppType);
            // Fills the current-page product code from the tile only when the log info has none;
            // an existing value is kept.
            updateLogInfo(appInfo.logInfo, tileShowBean);

            initExtendLog(appInfo);
            // App type 22 forces the fixed scene mode onto both the JuAppInfo and the presenter
            // field, since initSpecialMode is not run on this path.
            if (22 == mAppType) {
                appInfo.setSceneMode("hometheatervod");
                mSceneMode = "hometheatervod";
            }

            Bundle bundle = new Bundle();
            appInfo.setTypecode(subTypeCode);
            // This subtype code switches the scene mode to "match", and it is checked after the
            // app-type check, so it wins if both apply.
            if ("25002021".equals(subTypeCode)) {
                appInfo.setSceneMode("match");
                mSceneMode = "match";
            }
            // Keys must match what initialize reads: the bundle under "key_bundle", the app info
            // under "key_app_info" and the search key under "searchKey".
            bundle.putSerializable("key_app_info", appInfo);
            bundle.putString("searchKey", tileShowBean == null ? null : tileShowBean.getParams());
            intent = new Intent();
            intent.putExtra("key_bundle", bundle);
        }

        // The global source product code is set from the final app type before initialize sends
        // any request.
        ReportGlobalValue.srcProductCode = Utils.appTypeToProductCode(mAppType);
        initialize(intent);
        LogUtil.i(TAG, "initData finish, appType:", mAppType, ", sceneMode = ", mSceneMode, ", mCurrentMode = ", Utils.getCurrentMode());
    }

    /**
     * Replaces any existing search extend log on the app info with a new one holding only the
     * current search scene and scene product code; a missing LogInfo is created first.
     */
    private void initExtendLog(JuAppInfo appInfo) {
        if (null == appInfo) {
            return;
        }
        if (null == appInfo.logInfo) {
            appInfo.logInfo = new LogInfo();
        }
        appInfo.logInfo.searchExtendlog = new LogInfo.SearchExtendLog();
        appInfo.logInfo.searchExtendlog.mSearchScene = getSearchScene();
        appInfo.logInfo.searchExtendlog.mSceneProductCode = getSceneProductCode();
    }

    /**
     * Does nothing when either argument is null or the log already has a current-page product
     * code; for example an existing code stays, while an empty one takes the tile's product code.
     */
    private static void updateLogInfo(LogInfo logInfo, TileShowBean tileShowBean) {
        if (logInfo == null || tileShowBean == null) {
            return;
        }
        if (!TextUtils.isEmpty(logInfo.getCurpageproductcode())) {
            return;
        }
        LogUtil.d(TAG, "updateLogInfo: curpageproductcode = ", logInfo.getCurpageproductcode(), ", productCode = ",
                tileShowBean.getProductCode());
        logInfo.setCurpageproductcode(tileShowBean.getProductCode());
    }

    /**
     * A null extApi clears both the hot-word and suggestion implementations, so later requests
     * fall back to the built-in beans; the history implementation is handled separately by
     * setHistoryExtApi.
     */
    public void setExtApi(IBusinessExtApi extApi) {
        LogUtil.i(TAG, "setExtApi: extApi=", extApi);
        if (null == extApi) {
            mHotWordApi = null;
            mSuggestionWordApi = null;
            return;
        }

        mHotWordApi = extApi.createHotWordImp();
        mSuggestionWordApi = extApi.createSuggestionWordImp();

        LogUtil.i(TAG, "setExtApi: mHotWordApi = ", mHotWordApi, "setExtApi: mSuggestionWordApi = ", mSuggestionWordApi);
    }

    /**
     * The cinema check runs first, so a scene mode matching it never sets the fitness or
     * picture-in-picture flag; any other mode only logs.
     */
    private void initSpecialMode() {
        if (Utils.isCinemaForProjection(mSceneMode)) {
            mIsFromCinema = true;
        } else if ("viewFitnessMode".equals(mSceneMode)) {
            mIsFromFitness = true;
        } else if ("PicInPicDetailRecommend".equals(mSceneMode)) {
            mIsFromPIP = true;
        } else {
            LogUtil.i(TAG, "sceneMode is ", mSceneMode);
        }
        LogUtil.i(TAG, "initSpecialMode: mIsFromCinema=", mIsFromCinema, ", mIsFromFitness=", mIsFromFitness, ", mIsFromPIP=", mIsFromPIP);
    }

    /**
     * Left empty: all setup happens in initialize(Intent), which initData calls.
     */
    @Override
    public void initialize() {
    }

    @Override
    public void initialize(Intent intent) {
        LogUtil.i(TAG, "searchPresenter initialize() start");
        mInitCallback = new InitCallback(searchView, this);
        mParamCallback = new ParamCallback(searchView);

        Bundle bundle = intent.getBundleExtra("key_bundle");

        if (bundle != null) {
            mAppInfo = (JuAppInfo) bundle.getSerializable("key_app_info");
            // The extend log gets the scene values already set by initSearchScene during initData.
            if (mSearchExtendLog != null) {
                mSearchExtendLog.mSearchScene = getSearchScene();
                mSearchExtendLog.mSceneProductCode = getSceneProductCode();
            }
            BusinessRequest request = new BusinessRequest(1710, intent, bundle.getString("searchKey"), mInitCallback);
            set(request);
        }
        // Runs after the init request is queued; the suggestion callback captures whether a
        // hot-word API is present at this moment, so setExtApi has to be called earlier.
        initOtherCallback();
        // Registers this presenter with the ad manager singleton as its history helper; onDestroy
        // destroys that singleton.
        UnifiedSearchAdManager.getInstance().setHistoryHelper(this);
        LogUtil.i(TAG, "searchPresenter initialize() end");
    }

    private void initOtherCallback() {
        mMessagePushCallback = new MessagePushCallback(searchView);
        mPollParamCallback = new PollingParamCallback(searchView, this);
        mQRCallBack = new QRHelper(searchView);
        mSuggestionWordCallback = new SuggestionWordCallback(mContext.getApplicationContext(), searchView, this, (mHotWordApi != null));
    }

    /**
     * Re-applies the scene code for whichever special-mode flag is set; when none is set, nothing
     * is changed apart from the log.
     */
    public void resumeSceneCode() {
        if (mIsFromCinema) {
            AbilityManager.getInstance().setSceneCode("cinema_search", null);
        } else if (mIsFromFitness) {
            AbilityManager.getInstance().setSceneCode("viewFitnessMode", null);
        } else if (mIsFromPIP) {
            AbilityManager.getInstance().setSceneCode("PicInPicDetailRecommend", null);
        }
        LogUtil.i(TAG, "resumeSceneCode: mIsFromCinema=", mIsFromCinema, ", mIsFromFitness=", mIsFromFitness, ", mIsFromPIP=", mIsFromPIP);
    }

    @Override
    public String getSceneMode() {
        LogUtil.d(TAG, "getSceneMode: mSceneMode=", mSceneMode);
        return mSceneMode;
    }

    // 初始化搜索scene
    private void initSearchScene(int appType) {
        if (mHotWordApi != null) {
            mSearchScene = "music";
            mSceneProductCode = "83";
        } else {
            mSearchScene = OriginWordParam.getSearchScene(BaseSearchParam.getCurrentSearchMode(appType));
            mSceneProductCode = OriginWordParam.getSceneProductCode(BaseSearchParam.getCurrentSearchMode(appType));
        }

    }

    public LogInfo.SearchExtendLog getExLog() {
        return mSearchExtendLog;
    }

    /**
     * Resets index and sequence first, so the origin sequence built below starts from a fresh
     * state, then searches the parsed keyword as "vod" without saving it to history.
     */
    public void voiceSearch(String qureyParam) {
        resetIndexAndSequence();
        LogUtil.i(TAG, "voiceSearch: qureyParam = ", qureyParam);
        SearchParams searchParams = new SearchParams();
        searchParams.keyword = VoiceParamUtils.parseQueryToKeyword(qureyParam);
        searchParams.productCode = "vod";
        searchParams.cardAutoFocus = true;
        searchParams.needSaveToHistory = false;
        searchParams.searchSource = "语音放映厅";
        // A suggestion word is built from the same product code and keyword so toSearch can copy
        // its sequence and index; posindex 1 marks it as the first position.
        searchParams.suggestionWord = new SuggestionWordResp.SuggestionWord(searchParams.productCode, searchParams.keyword);
        searchParams.suggestionWord.logInfo = new LogInfo();
        searchParams.suggestionWord.posindex = 1;
        OriginHolder.initOriginSequence(searchParams, searchParams.suggestionWord.posindex);
        toSearch(searchParams);
    }

    /**
     * True when the screen was opened from any of the three special scene modes, which
     * initSpecialMode detects.
     */
    public boolean noNeedJumpToDetail() {
        LogUtil.i(TAG, "noNeedJumpToDetail: mIsFromCinema=", mIsFromCinema, ", mIsFromFitness=", mIsFromFitness, ", mIsFromPIP=", mIsFromPIP);
        return mIsFromCinema || mIsFromFitness || mIsFromPIP;
    }

    @Override
    protected void onDestroy() {
        unregisterPushMessage();
        UnifiedSearchAdManager.getInstance().destroy();
    }


    @Override
    public void toSearch(SearchParams param) {
        removeOriginRecyclerViewDelayedTask();
        if (param == null) {
            LogUtil.e(TAG, "toSearch, but SearchParams null");
            return;
        }
        param.searchEntrance = getAppType();
        if (param.suggestionWord != null) {
            // Missing log objects are created empty so the sequence and index read below come from
            // a new SearchExtendLog instead of failing on null.
            if (param.suggestionWord.logInfo == null) {
                param.suggestionWord.logInfo = new LogInfo();
            }
            if (param.suggestionWord.logInfo.searchExtendlog == null) {
                param.suggestionWord.logInfo.searchExtendlog = new LogInfo.SearchExtendLog();
            }
            param.sequence = param.suggestionWord.logInfo.searchExtendlog.mSequence;
            param.index = param.suggestionWord.logInfo.searchExtendlog.mSeqIndex;
        }
        searchView.toSearch(param);
        // The suggestion callback is told to reset its report state only after the activity has
        // handled the search.
        if (null != mSuggestionWordCallback) {
            mSuggestionWordCallback.resetNeedReport();
        }
    }

    public void onNoNetWorkClick() {
        searchView.onNoNetWorkClick();
    }

    @Override
    public void clearHistory() {
        UnifiedSearchAdManager.getInstance().setHistory(null);
        BusinessRequest<Integer, Integer, Handler, OriginWordCallback> history = new BusinessRequest<>(1811,
                HistoryParam.getSceneTypeByMode(CommonHelper.getInstance().getCommonRequestParam().mCurrentMode, CommonHelper.getInstance()
                        .getCommonRequestParam().getSceneMode()), 83, mHandler, mOriginCallback);
        set(history);
    }

    @Override
    public void saveHistory(String keyword, String productCode, SearchAdCodeInfo searchAdCodeInfo) {
        String key = TextUtils.isEmpty(keyword) ? keyword : Utils.removeHtmlTag(keyword);
        String type = String.valueOf(0);
        String tab = "0";
        int appType = mAppType;
        String adStr = searchAdCodeInfo == null ? "" : JsonUtil.serialize(searchAdCodeInfo);
        int historySceneType = HistoryParam.getSceneTypeByMode(CommonHelper.getInstance().getCommonRequestParam().mCurrentMode, CommonHelper.getInstance()
                .getCommonRequestParam().getSceneMode());
        SearchHistory history = new SearchHistory(productCode, key, type, tab, appType, historySceneType, adStr);
        BusinessRequest<SearchHistory, Integer, Handler, OriginWordCallback> request = new BusinessRequest<
                SearchHistory,
                Integer,
                Handler,
                OriginWordCallback>(1810, history, null, mHandler, mOriginCallback);
        set(request);
    }

    @Override
    public void updateHistory(List<SearchHistory> historys) {
        if ((historys == null) || historys.isEmpty()) {
            return;
        }
        BusinessRequest<List<SearchHistory>, Integer, Handler, OriginWordCallback> request = new BusinessRequest<>(1812, historys, null, mHandler,
                mOriginCallback);
        set(request);
    }

    @Override
    public void requestOriginWord() {
        if (mOriginCallback == null) {
            mOriginCallback = new OriginWordCallback(mContext.getApplicationContext(), searchView, this);
        }
        mOriginCallback.initScene(mSearchScene, mSceneProductCode);
        mHistoryCallback = new HistoryCallback(mOriginCallback);
        // Creates the origin callback if needed and cancels tasks left over from a previous round
        // before the new round is reset.
        removeOriginRecyclerViewDelayedTask();
        // The same elapsedRealtime value goes to the callback reset, the request tag combine, the
        // word param and the ad update, so all of them belong to one round.
        final long timeStamp = SystemClock.elapsedRealtime();
        mOriginCallback.reset(timeStamp);
        // Mode and scene mode are captured now and used later by the task, even if they change
        // before it runs.
        int curMode = CommonHelper.getInstance().getCommonRequestParam().mCurrentMode;
        String scenceMode = CommonHelper.getInstance().getCommonRequestParam().getSceneMode();
        // Captures the history API present at this moment; setHistoryExtApi must come earlier to
        // be included.
        requestTagCombine = new IRequestTagCombine(mHistoryApi, timeStamp);
        // Not run here: it is set as the history callback's next task below.
        Runnable command = () -> {
            LogUtil.i(TAG, "mHotWordApi:", mHotWordApi);
            mOriginWordParam.mSearchScene = mSearchScene;
            mOriginWordParam.mSceneProductCode = mSceneProductCode;
            if (mHotWordApi == null) {
                OriginWordBean orBean = new OriginWordBean();
                try {
                    orBean.onCreate(mContext);
                } catch (JuSysException e) {
                    e.printStackTrace();
                }
                // The presenter's scene mode wins when set, otherwise the code is derived from the
                // current mode; a new-TV device overrides both with a fixed code.
                String sceneCode = TextUtils.isEmpty(mSceneMode) ? OriginWordParam.getSceneCodeByMode(curMode) : mSceneMode;
                mOriginWordParam.sceneCode = Utils.isNewTV() ? "hxglplaylet" : sceneCode;
                mOriginWordParam.languagePatternId = OriginWordParam.getLanguageByMode(curMode);
                mOriginWordParam.index = CommonHelper.getInstance().getSeqAndIndex().mIndex;
                mOriginWordParam.mTimeStamp = timeStamp;
                // The network request below is sent only when the cache did not load; the ad
                // update is sent either way.
                final boolean isLoad = OriginCache.load(mContext, mOriginWordParam, mOriginCallback);
                // The same variable is reused for the ad scene code, with the same rule: scene
                // mode when set, else the ad code for the mode.
                sceneCode = TextUtils.isEmpty(mSceneMode) ? UnifiedSearchAdManager.getAdSceneCodeByMode(curMode) : mSceneMode;
                UnifiedSearchAdManager.getInstance().upAdContent(getContext(), sceneCode, timeStamp);
                if (!isLoad) {
                    orBean.request2(mOriginWordParam, mOriginCallback);
                }
                LogUtil.i(TAG, "requestOriginWord: ", timeStamp);
            } else {
                // The external branch needs both the callback and the host context; without the
                // host context, neither the ad update nor the hot-word request is sent.
                if ((mOriginCallback != null) && (mHostContext != null)) {
                    UnifiedSearchAdManager.getInstance().upAdContent(getContext(), "normalMusic", timeStamp);
                    mHotWordApi.requestOriginWord(mHostContext, mOriginCallback);
                    LogUtil.i(TAG, "musicRequestOriginWord: ", timeStamp);
                }
            }
            // Hot ads are requested at the end of the task on both the built-in and the external
            // path.
            requestHotAd();
        };
        mHistoryCallback.setNextTask(command);
        // Request 1800 carries the history scene type and the tag combine, and is sent with get,
        // so its result reaches mHistoryCallback.
        BusinessRequest<Integer, IRequestTagCombine, Handler, HistoryCallback> hisRequest = new BusinessRequest<>(1800,
                HistoryParam.getSceneTypeByMode(curMode, scenceMode), requestTagCombine, mHandler, mHistoryCallback);
        get(hisRequest);

        // Reports the scene to the suggestion callback as soon as the chain is started, not after
        // the words arrive.
        if (null != mSuggestionWordCallback) {
            mSuggestionWordCallback.reportToInit(mSearchScene, mSceneProductCode);
        }

    }

    /**
     * Requests the recommendation ad slot; the resource type comes from the current mode but is
     * overridden with "2" when an external history API is set.
     */
    public void requestHotAd() {
        if (mHotAdCallback == null) {
            mHotAdCallback = new SearchAdCallback(searchView, this);
        }
        SearchAdParam adParam = new SearchAdParam();
        adParam.sceneCode = "searchPromotionList";//搜索推荐广告位
        adParam.resourceType = String.valueOf(Constants.SearchAd.getResourceTypeByMode(CommonHelper.getInstance().getCommonRequestParam().mCurrentMode));
        if (mHistoryApi != null) {
            adParam.resourceType = "2";
        }
        SearchAdBean adBean = new SearchAdBean();
        try {
            adBean.onCreate(mContext);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
        adBean.request2(adParam, mHotAdCallback);
    }

    @Override
    public void requestSuggestionWord(String keyword, int page) {
        removeOriginRecyclerViewDelayedTask();
        if (null == mSuggestionWordCallback) {
            mSuggestionWordCallback = new SuggestionWordCallback(mContext.getApplicationContext(), searchView, this, (mHotWordApi != null));
        }
        if (null == mSuggestionParam) {
            mSuggestionParam = new SuggestionWordParam();
        }
        final long timeStamp = SystemClock.elapsedRealtime();
        mSuggestionWordCallback.reset(timeStamp, page);

        int curMode = CommonHelper.getInstance().getCommonRequestParam().mCurrentMode;
        SuggestionWordBean swBean = new SuggestionWordBean();
        try {
            swBean.onCreate(mContext);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
        mSuggestionParam.sequence = (CommonHelper.getInstance().getSeqAndIndex().mSequence);
        mSuggestionParam.index = (CommonHelper.getInstance().getSeqAndIndex().mIndex);

        mSuggestionParam.mSearchScene = mSearchScene;
        mSuggestionParam.mSceneProductCode = mSceneProductCode;
        // Scene code, language and entrance are set only for the built-in bean; the external API
        // receives keyword, page, callback and the shared param, and is skipped when the host
        // context is null.
        if (mSuggestionWordApi == null) {
            String sceneCode = TextUtils.isEmpty(mSceneMode) ? OriginWordParam.getSceneCodeByMode(curMode) : mSceneMode;
            mSuggestionParam.sceneCode = Utils.isNewTV() ? "hxglplaylet" : sceneCode;
            mSuggestionParam.languagePatternId = OriginWordParam.getLanguageByMode(curMode);
            mSuggestionParam.mTimeStamp = timeStamp;
            mSuggestionParam.page = page;
            mSuggestionParam.keyWord = keyword;
            mSuggestionParam.searchEntrance = getAppType();
            LogUtil.i(TAG, "requestSuggestionWord: ", page, ", keyword = ", keyword, ", mSuggestionParam.sequence =", mSuggestionParam.sequence);
            swBean.request2(mSuggestionParam, mSuggestionWordCallback);
        } else {
            if ((mSuggestionWordCallback != null) && (mHostContext != null)) {
                mSuggestionParam.mTimeStamp = timeStamp;
                mSuggestionParam.page = page;
                mSuggestionParam.keyWord = keyword;
                mSuggestionWordApi.requestSuggestionWord(mHostContext, keyword, page, mSuggestionWordCallback, mSuggestionParam);
                LogUtil.i(TAG, "musicSuggestionWord: ", page, ", keyword = ", keyword);
            }
        }

    }

    /**
     * Besides cancelling delayed tasks, this creates the origin callback on first use and
     * refreshes its scene, so later callers may rely on mOriginCallback being non-null after any
     * call here.
     */
    public void removeOriginRecyclerViewDelayedTask() {
        if (mOriginCallback == null) {
            mOriginCallback = new OriginWordCallback(mContext.getApplicationContext(), searchView, this);
        }
        mOriginCallback.initScene(mSearchScene, mSceneProductCode);
        mOriginCallback.removeDelayedTask();
        if (mHistoryCallback != null) {
            mHistoryCallback.removeDelayedTask();
        }
    }

    @Override
    public void refreshConfigInfo() {
        final int curMode = CommonHelper.getInstance().getCommonRequestParam().mCurrentMode;
        final String sceneMode = CommonHelper.getInstance().getCommonRequestParam().getSceneMode();
        final int appType = ParamUtils.getParamAppTypeByMode(curMode, sceneMode);
        LogUtil.i(TAG, "refreshConfigInfo: appType = ", appType);
        BusinessRequest<Integer, IHistoryApi<HistoryContentItem>, Handler, ParamCallback> request = new BusinessRequest<>(1704, appType, mHistoryApi,
                mHandler, mParamCallback);
        get(request);
    }

    /**
     * Set before requestOriginWord and requestHotAd, because the first captures the history API in
     * its tag combine and the second switches the ad resource type on it.
     */
    public void setHistoryExtApi(IBusinessExtApi extApi) {
        LogUtil.i(TAG, "setExtApi: extApi=", extApi);
        if (null == extApi) {
            mHistoryApi = null;
            return;
        }
        mHistoryApi = extApi.createHistoryImp();
    }

    @Override
    public HashMap<String, String> getIndexAndSequence() {
        LogUtil.i(TAG, "getIndexAndSequence");
        BusinessRequest<Integer, IHistoryApi<HistoryContentItem>, Handler, ParamCallback> rquest = new BusinessRequest<>(2002, null);
        HashMap<String, String> map = syncGet(rquest);
        LogUtil.i(TAG, "getIndexAndSequence=,index and sequence is :", map);
        return map;
    }

    @Override
    public void resetIndexAndSequence() {
        LogUtil.i(TAG, "resetIndexAndSequence");
        BusinessRequest<Integer, IHistoryApi<HistoryContentItem>, Handler, ParamCallback> rquest = new BusinessRequest<>(2003, null);
        syncGet(rquest);
        LogUtil.i(TAG, "after resetIndexAndSequenc=,index and sequence is :", getIndexAndSequence());
    }

    @Override
    public void updateIndex() {
        LogUtil.i(TAG, "updateIndex");
        BusinessRequest<Integer, IHistoryApi<HistoryContentItem>, Handler, ParamCallback> rquest = new BusinessRequest<>(2004, null);
        syncGet(rquest);
        LogUtil.i(TAG, "after updateIndex,after index ++", getIndexAndSequence());
    }

    @Override
    public HashMap<String, String> getSearchQRCode() {
        LogUtil.i(TAG, " getSearchQRCode========");
        BusinessRequest<Integer, IHistoryApi<HistoryContentItem>, Handler, ParamCallback> rquest = new BusinessRequest<>(3001, null);
        HashMap<String, String> map = syncGet(rquest);
        return map;
    }

    @Override
    public void getSearchShortQRCode(HashMap<String, String> map) {
        if (mQRCallBack == null) {
            LogUtil.w(TAG, "getSearchShortQRCode: mQRCallBack is null");
            return;
        }
        mQRCallBack.genShortUrlByRedirectUrl(map, 3003);
    }

    @Override
    public HashMap<String, String> getFeedbackQRCode() {
        LogUtil.i(TAG, " getSearchQRCode========");
        BusinessRequest<Integer, IHistoryApi<HistoryContentItem>, Handler, ParamCallback> rquest = new BusinessRequest<>(3002, null);
        HashMap<String, String> map = syncGet(rquest);
        return map;
    }

    @Override
    public void getFeedbackShortQRCode(HashMap<String, String> map) {
        if (mQRCallBack == null) {
            mQRCallBack = new QRHelper(searchView);
        }
        mQRCallBack.genShortUrlByRedirectUrl(map, 3004);
    }

    /**
     * The first focus event only sets the flag; every later one reports a return to the page, for
     * example when coming back from a result page.
     */
    public void onActivityWindowFocused(SearchParams params) {
        if (!isFromReturn) {
            isFromReturn = true;
            return;
        }
        reportPageShowFromBack(params);
    }

    @Override
    public void reportPageShow(boolean isReturn) {
        if (searchView == null) {
            LogUtil.w(TAG, "reportPageShow: searchView == null");
            return;
        }
        SearchReportHelper.report_200002(isReturn, searchView, SearchReportHelper.getPageExtendMap(searchView.mSearchRecommendView, searchView.mRootScrollLayout, mHotWordApi),
                searchView.getSearchScene(), searchView.getSceneProductCode());
    }

    /**
     * Picks the event from what is visible: a visible recommend view gives 200404, a focused state
     * of 3 gives 206000, and anything else gives 200002 with state 1.
     */
    private void reportPageShowFromBack(SearchParams params) {
        if (searchView == null) {
            LogUtil.w(TAG, "reportPageShow: searchView == null");
            return;
        }
        Map<String, String> pageValues = new HashMap<>();
        String eventCode;
        if (searchView.mSearchRecommendView != null && searchView.mSearchRecommendView.getVisibility() == View.VISIBLE) {
            eventCode = "200404";
            pageValues.put("SearchRecommendView", "visible");
        } else {
            // 取不到布局时按状态1处理
            int focusedState = 1;
            if (searchView.mRootScrollLayout != null) {
                focusedState = searchView.mRootScrollLayout.getStateValue();
            }
            if (focusedState == 3) {
                eventCode = "206000";
                pageValues.put("SubLayoutFocusedState", String.valueOf(3));
            } else {
                eventCode = "200002";
                pageValues.put("SearchRecommendView", "gone");
                pageValues.put("SubLayoutFocusedState", String.valueOf(1));

            }
        }
        // eventCode is always one of the three values set above, so the default branch only logs.
        switch (eventCode) {
            case "200002": {
                SearchReportHelper.report_200002(true, searchView, pageValues, searchView.getSearchScene(), searchView.getSceneProductCode());
                break;
            }
            case "200404": {
                // Without params, the search key and suggestion word are null and the source
                // defaults to "文本搜索"; the "-1" argument is fixed.
                SearchReportHelper.report_200404(true, true, params != null ? params.searchKey : null, "-1",
                        params != null ? params.searchSource : "文本搜索", params != null ? params.suggestionWord : null,
                        searchView, pageValues, getSearchScene(), getSceneProductCode());
                break;
            }
            case "206000": {
                // The keyword is set only when the activity has a presenter and a series extra,
                // and then it is prefixed with "多系列归属_"; otherwise null is reported.
                String keyword = null;
                UnifiedSearchActivity uiSearch = null;
                SearchParams searchParams = null;
                LogInfo.SearchExtendLog logInfo = null;
                if (searchView != null && searchView.getSearchPresenter() != null) {
                    uiSearch = searchView;
                    searchParams = uiSearch.getSearchParams();
                    logInfo = uiSearch.getSearchPresenter().getExLog();
                    if (uiSearch.getSeriesExtra() != null) {
                        keyword = "多系列归属_" + uiSearch.getSeriesExtra();
                    } else {
                        keyword = null;
                    }
                }
                SearchReportHelper.report_206000(true, searchView, pageValues, searchParams, logInfo, getSearchScene(), getSceneProductCode(),
                        keyword);
                break;
            }
            default:
                LogUtil.e(TAG, "reportPageShowFromBack eventCode =", eventCode);
                break;
        }
    }

    /**
     * get and set catch BusinessLogicException and only print it, so callers get no sign that a
     * request failed.
     */
    private void get(IUiRequest uiRequest) {
        try {
            logicGet(uiRequest);
        } catch (BusinessLogicException ex) {
            ex.printStackTrace();
        }
    }

    private void set(IUiRequest uiRequest) {
        try {
            logicSet(uiRequest);
        } catch (BusinessLogicException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Catches any exception and returns null; the result is cast to whatever type the caller
     * assigns it to.
     */
    private <T> T syncGet(IUiRequest uiRequest) {
        try {
            T ret = (T) logicSyncGet(uiRequest);
            return ret;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 监听消息推送
     */
    @Override
    public void registerPushMessage() {
        LogUtil.i(TAG, "registerListener() enter");
        if (null == mMessagePushCallback) {
            mMessagePushCallback = new MessagePushCallback(searchView);
        }
        String url = "http://scan-search.example/searchApi/polling/getSearchMessage";
        BusinessRequest<Integer, String, Handler, MessagePushCallback> request = new BusinessRequest<>(1900, url, null, mHandler, mMessagePushCallback);
        try {
            logicRegisterListener(request);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void registerPollParamListener() {
        LogUtil.e(TAG, "registerPollParamListener");
        String url = "http://scan-search.example/searchApi/scanqrcode/systemparam";
        BusinessRequest<Integer, String, Handler, PollingParamCallback> request = new
                BusinessRequest<Integer, String, Handler, PollingParamCallback>(1901,
                url, null, mHandler, mPollParamCallback);
        try {
            logicRegisterListener(request);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消监听消息推送
     */
    @Override
    public void unregisterPushMessage() {
        LogUtil.i(TAG, "unregisterListener() enter");
        String url = "http://scan-search.example/searchApi/polling/getSearchMessage";
        BusinessRequest<Integer, String, Handler, MessagePushCallback> request = new BusinessRequest<>(1900, url, null, mHandler,
                mMessagePushCallback);
        try {
            logicUnregisterListener(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getId() {
        return getClass().getName() + String.valueOf(hashCode());
    }

    @Override
    public int getAppType() {
        return mAppType;
    }

    /**
     * Synchronous request 2006 cast to String; a BusinessLogicException gives "", while a null
     * result from the logic is returned as null.
     */
    public String getCategoryId() {
        BusinessRequest<Integer, IHistoryApi<HistoryContentItem>, Handler, ParamCallback> request = new BusinessRequest<>(2006, null);
        try {
            String categoryId = (String) logicSyncGet(request);
            return categoryId;
        } catch (BusinessLogicException ex) {
            ex.printStackTrace();
        }
        return "";
    }

    public String getSearchScene() {
        return mSearchScene;
    }

    public String getSceneProductCode() {
        return mSceneProductCode;
    }
}

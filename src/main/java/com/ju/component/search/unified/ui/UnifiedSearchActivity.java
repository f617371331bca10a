/*
 * Runs a full-screen search page that switches among an input box, an origin list, lazily inflated
 * hot-word suggestions, a result panel, a recommendation panel for empty results, and an optional
 * friend-search panel, all inside a scroll layout two screens wide. Creation builds the presenter
 * and picks the mode from the intent before the views are wired, because view setup reads the ext
 * API and the mode flag. The presenter calls back through IUniSearchView to show data, errors and
 * progress, and toSearch records mSearchParams for later reporting. Key events go through
 * dispatchKeyEvent, which routes focus by scroll or hover state and swallows keys while a request
 * runs or the layout scrolls.
 */
package com.ju.component.search.unified.ui;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;

import com.ju.api.base.ICallback;
import com.ju.component.search.IBusinessExtApi;
import com.ju.component.search.IDataProvider;
import com.ju.component.search.SearchApiImp;
import com.ju.component.search.entity.JuAppInfo;
import com.ju.component.search.history.BaseOriginItem;
import com.ju.component.search.imp.R;
import com.ju.component.search.recommend.SearchRecommendView;
import com.ju.component.search.report.MusicDiffHelper;
import com.ju.component.search.report.OriginExposureReporter;
import com.ju.component.search.report.SearchReportHelper;
import com.ju.component.search.result.base.IResultContract;
import com.ju.component.search.result.base.SearchObjectType;
import com.ju.component.search.result.entity.BaseResultItem;
import com.ju.component.search.result.entity.CardGroupRecord;
import com.ju.component.search.result.entity.ResultItem;
import com.ju.component.search.result.entity.SearchParams;
import com.ju.component.search.result.ext.CardGroupRecordExt;
import com.ju.component.search.result.ext.ResultExtPresenter;
import com.ju.component.search.result.presenter.ResultPresenter;
import com.ju.component.search.result.view.FriendSearchResultView;
import com.ju.component.search.result.view.OnFocusLossListener;
import com.ju.component.search.result.view.ResultRecyclerView;
import com.ju.component.search.result.view.SearchResultView;
import com.ju.component.search.suggestionWord.SuggestionWordResp;
import com.ju.component.search.unified.CommonHelper;
import com.ju.component.search.unified.base.AbsUnifiedSearchActivity;
import com.ju.component.search.unified.ext.BusinessExtFactory;
import com.ju.component.search.unified.guide.SearchGuidance;
import com.ju.component.search.unified.hotword.FocusManager;
import com.ju.component.search.unified.hotword.HotWordLayout;
import com.ju.component.search.unified.hotword.SuggestionWordParam;
import com.ju.component.search.unified.origin.OriginRecyclerView;
import com.ju.component.search.unified.ui.widget.InputLayout;
import com.ju.component.search.unified.ui.widget.SearchTipView;
import com.ju.component.search.unified.user.FriendSearchResultViewEntity;
import com.ju.component.search.unified.user.SearchReportUtils;
import com.ju.component.search.unified.utils.SearchAutoTest;
import com.ju.component.search.unified.utils.Utils;
import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointHoverControl;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.JuThread;
import com.ju.lib.utils.thread.ThreadManager;
import com.ju.lib.voiceinteraction.logic.VoiceMessage;
import com.ju.middleware.api.service.ui.IDrawableService;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.uilib.widget.ToastHelper;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity registers itself as the result view's scroll listener and voice listener.
 * Friend-search mode and normal mode share the input box and tip view but use different result
 * panels.
 */
public class UnifiedSearchActivity extends AbsUnifiedSearchActivity implements IUniSearchContract.IUniSearchView, IScrollListener {
    public static final String TAG = "UnifiedSearchActivity";
    /**
     * Message code for the delayed progress display. showProgress posts it with a 1000 ms delay
     * and a Boolean reset flag in obj, and handlerSearchMessage consumes it.
     */
    private static final int MSG_SHOW_PROGRESS = 102;
    /**
     * Creation time in seconds, used to compute how long the page stayed open for the exit report.
     */
    private long mCreateTime;
    /**
     * Makes the first onResume skip the polling check and the focus restore that later resumes
     * perform.
     */
    private boolean isFirstResume = true;
    /**
     * On every resume after the first, this view gets focus back when it is non-null.
     */
    private View lastFocusView;
    /**
     * Query built from the new intent's VOD info in onNewIntent, always carrying a leading "query"
     * prefix before it is passed to voice search.
     */
    private String mQueryParam;

    /**
     * Input text captured in onPause and sent with the exit report in onCustomDestroy.
     */
    private String mInputWord;
    // 搜索框
    public InputLayout mInputLayout;

    // 原始界面
    private OriginRecyclerView mOriginView;
    /**
     * Stub for the hot-word panel, inflated at most once by getHotWordLayout.
     */
    private ViewStub mViewStubHotWordLayout;
    /**
     * Null until the stub is inflated, so every reader checks it or calls getHotWordLayout first.
     */
    private HotWordLayout mHotWordLayout;

    /**
     * Exposure reporter for the origin list, attached in initOriginExposureReporter.
     */
    private OriginExposureReporter mOriginReporter;
    /**
     * Second exposure reporter instance, attached to the input box.
     */
    private OriginExposureReporter mInputReporter;

    /**
     * App type of the caller, taken from the bundle's app info or derived from the tile's subtype
     * code with 10 as the fallback. Type 25 combined with scene mode "match" selects friend
     * search.
     */
    private int mOriginAppType;
    /**
     * Raw history count from the last showOriginDatas call, which getHistorySize reduces by one.
     */
    private int mHistorySize;

    // 搜索结果
    private SearchResultView mSearchLayout;
    /**
     * Result presenter made by the result view; the content-count methods check its concrete type
     * before casting.
     */
    private IResultContract.IResultPresenter mResultPresenter;
    /**
     * Parameters of the most recent search, set only in toSearch. They stay null until the first
     * search, so reporting and recommendation code must check for null.
     */
    private SearchParams mSearchParams;

    // 滚动布局
    SearchScrollLayout mRootScrollLayout;
    // 加载进度
    private SearchTipView mTipView;
    /**
     * True from showProgress until hideProgress, showError or a friend result update. While it is
     * true, dispatchKeyEvent swallows key-down events.
     */
    private boolean mIsRequesting = false;

    private boolean mAtLeft = true;
    /**
     * Set by change2VoiceSearch; while it is true, onKeyDown hands every key straight to the
     * superclass.
     */
    private boolean mIsVoiceSearch = false;
    /**
     * Set only at the end of onCustomCreate. Until then, key-downs are consumed and toSearch does
     * nothing.
     */
    private boolean mIsInitFinish = false;
    /** Set while a BACK press that deleted input is down; its release must not go back. */
    private boolean mIsBackDeleting = false;
    public boolean mClearingData = false;
    //推荐页面
    SearchRecommendView mSearchRecommendView;
    /**
     * Main presenter; it is created before the intent is checked, so it exists even when the
     * intent is missing, and it is nulled in onCustomDestroy.
     */
    private UnifiedSearchPresenter mSearchPresenter;

    /**
     * Hover controller, queried to tell whether a temporary hover view holds focus inside the root
     * layout.
     */
    private JuPointHoverControl mJuPointHoverControl;

    // 业务扩展接口
    private IBusinessExtApi mBusinessExtApi;

    //好友查询
    private UnifiedFriendSearchPresenter mFriendSearchPresenter;
    /**
     * Friend result list; it stays null unless friend mode inflates its stub and the lookup
     * succeeds.
     */
    private FriendSearchResultView mFriendSearchResultView;
    private ConstraintLayout mFriendSearchResultContainerView;
    private ViewStub mFriendSocialViewStub;
    /**
     * True only when executeInit finds app type 25 with scene mode "match". The friend presenter
     * is created only in that case.
     */
    private boolean mCurrentIsFriendSearch = false;

    @Override
    protected void handlerSearchMessage(Message message) {
        // A message without a Boolean payload is ignored, so only messages from showProgress reach
        // the tip view.
        if (message.what == MSG_SHOW_PROGRESS && message.obj != null) {
            showTipViewNow((boolean) message.obj);
        }
    }

    /**
     * 显示载入界面
     *
     * @param isNeedReset true重置各组件状态，false只控制载入界面显示
     */
    private void showTipViewNow(boolean isNeedReset) {
        // With reset, the hot-word panel and the result panel are hidden as well. Hiding hot words
        // goes through updateHotWordVisibility, which inflates the hot-word stub on the first
        // call.
        LogUtil.i(TAG, "------ showTipViewNow ");
        if (isNeedReset) {
            updateHotWordVisibility(View.GONE);
            mSearchLayout.setVisibility(View.GONE);
        }
        mTipView.setVisibility(View.VISIBLE);
        mTipView.showProgress();
    }

    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        // initData must run before initView, because initView reads mBusinessExtApi,
        // mOriginAppType and mCurrentIsFriendSearch, which executeInit sets.
        super.onCustomCreate(savedInstanceState);
        mCreateTime = SystemTimeBean.Helper.currentTimeSeconds();
        // A translucent window format lets the window blend with what lies beneath it.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        LogUtil.i(TAG, "search, onCreate() ", this);
        setContentView(R.layout.search_cmp_unifiedsearch_page);
        initData();
        initView();
        // Progress shows at once on creation, without the 1000 ms delay that showProgress uses.
        // The flag set next then opens key handling and searches.
        showTipViewNow(true);
        mIsInitFinish = true;
    }

    @Override
    public SearchResultView getResultView() {
        return mSearchLayout;
    }

    /**
     * Clicks are dropped while results load. Otherwise the click arms the report for focus
     * entering the results and scrolls right with focus; position is only logged.
     */
    public void onHotWordItemClick(int position, View view) {
        if (mSearchLayout == null) {
            LogUtil.d(TAG, "onHotWordItemClick: return, mSearchLayout is null");
            return;
        }
        if (mSearchLayout.isLoading()) {
            LogUtil.d(TAG, "onHotWordItemClick: return, mSearchLayout is loading");
            return;
        }
        LogUtil.i(TAG, "onHotWordItemClick: ", position);
        reportSuggestWordToContent(getResultView());
        scrollRightToShowResultView(true);
    }

    public UnifiedSearchPresenter getSearchPresenter() {
        return mSearchPresenter;
    }

    private void initData() {
        mSearchPresenter = new UnifiedSearchPresenter(this, this);
        // The presenter shares the base handler, the same one used for the delayed progress
        // message.
        mSearchPresenter.setHandler(mBasehandler);
        Intent intent = getIntent();
        // With no intent, the ext API stays null and the mode stays normal, but the presenter
        // still exists for the view wiring.
        if (intent == null) {
            return;
        }
        // The data provider holds the activity only weakly, so the ext API does not keep a
        // finished activity alive.
        mBusinessExtApi = BusinessExtFactory.create(intent, new StaticDataProvider(this));
        SearchReportHelper.initSDK();
        mSearchPresenter.setExtApi(mBusinessExtApi);
        mSearchPresenter.setHistoryExtApi(mBusinessExtApi);
        executeInit(intent);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        AppMethodBeatProxy.at(this, hasFocus);
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && mSearchPresenter != null) {
            // mSearchParams may still be null here if no search has run yet.
            mSearchPresenter.onActivityWindowFocused(mSearchParams);
        }
    }

    /**
     * Picks the search mode from the intent and starts presenter initialization on a pool thread.
     */
    private void executeInit(final Intent intent) {
        mCurrentIsFriendSearch = false;
        final TileShowBean tileShowBean;
        final JuAppInfo juAppInfo;
        // With a "key_bundle" extra, the app info inside it decides the type and there is no tile.
        // Without it, the type comes from the tile bean and the app info stays null.
        Bundle bundle = intent.getBundleExtra("key_bundle");
        JuAppInfo tmpJuAppInfo = null;
        if (bundle != null) {
            tmpJuAppInfo = (JuAppInfo) bundle.get("key_app_info");
            if (tmpJuAppInfo != null) {
                mOriginAppType = tmpJuAppInfo.getAppType();
                if (mOriginAppType == 25 && "match".equals(tmpJuAppInfo.getSceneMode())) {
                    mCurrentIsFriendSearch = true;
                    mFriendSearchPresenter = new UnifiedFriendSearchPresenter(this, this);
                }
            }
            juAppInfo = tmpJuAppInfo;
            tileShowBean = null;
        } else {
            tileShowBean = getTileShowBean();
            // A null subtype code (no tile) is still passed, with 10 as the fallback type.
            mOriginAppType = Utils.getAppTypeBySubTypeCode(tileShowBean == null ? null : tileShowBean.getSubTypeCode(), 10);
            juAppInfo = tmpJuAppInfo;
        }
        LogUtil.i(TAG, "executeInit mCurrentIsFriendSearch = ", mCurrentIsFriendSearch, ", mOriginAppType = ", mOriginAppType);
        // Presenter initialization runs on a pool thread. In normal mode the scene code is then
        // posted to the main thread, because it is read from the presenter only after initData has
        // filled it in. Friend mode skips this step, since initFriendSearch already sets the scene
        // code "match".
        Runnable searchRunnable = new JuThread(() -> {
            if (mCurrentIsFriendSearch) {
                if (mFriendSearchPresenter != null) {
                    mFriendSearchPresenter.initData(intent);
                }
            } else {
                if (mSearchPresenter != null) {
                    mSearchPresenter.initData(intent, juAppInfo, tileShowBean);
                }

                // runOnUiThread from a pool thread posts to the main looper, so this cannot run in
                // the middle of the current creation pass that assigns mInputLayout and
                // mSearchLayout.
                runOnUiThread(() -> {
                    final String sceneCode = getSceneMode();
                    LogUtil.i(TAG, "executeInit: sceneCode=", sceneCode);
                    mInputLayout.setSceneCode(sceneCode);
                    mSearchLayout.setSceneCode(sceneCode);
                });
            }
        }, "Search");
        ThreadManager.getPool().execute(searchRunnable);
    }

    private void initView() {

        mInputLayout = findViewById(R.id.input_view);
        // The guide word depends on the ext API and on the origin type, both of which executeInit
        // has already set.
        mInputLayout.initGuideWord(mBusinessExtApi, mOriginAppType);

        mOriginView = findViewById(R.id.origin_view);
        initOriginExposureReporter();
        initInputLayoutExposureReport();
        mOriginView.setPresenter(mSearchPresenter);
        // Focus leaving the origin list to the left, or with direction value 4, goes back to the
        // input box.
        mOriginView.setOnFocusLossListener(new OnFocusLossListener() {
            @Override
            public void onFocusLoss(int direction) {
                LogUtil.d(TAG, "mOriginView onFocusLoss: direction = ", direction);
                if (direction == View.FOCUS_LEFT || direction == 4) {
                    focusToInput(direction, 2);
                }
            }
        });

        mTipView = findViewById(R.id.search_tip_view);

        mSearchLayout = findViewById(R.id.search_result_layout);
        // The result presenter comes from the result view and is bound to the ext API, which may
        // be null.
        mResultPresenter = mSearchLayout.createPresenter(mBusinessExtApi);
        mSearchLayout.setScrollListener(this);
        mSearchLayout.setOnFocusLossListener(new OnFocusLossListener() {
            @Override
            public void onFocusLoss(int direction) {
                LogUtil.d(TAG, "onFocusLoss: direction = ", direction);
                if (direction == View.FOCUS_LEFT || direction == 4) {
                    // Left or value-4 focus loss from results goes through the fallback chain in
                    // onResultLossFocus.
                    onResultLossFocus(direction);
                }
            }
        });
        mSearchLayout.registerCardParser();

        mViewStubHotWordLayout = findViewById(R.id.viewstub_hotword);

        mRootScrollLayout = findViewById(R.id.parent_view);
        mRootScrollLayout.setInputLayout(mInputLayout);
        // The second argument says whether an ext API exists; the scroll layout receives the same
        // panels that later scroll and focus calls pass around.
        mRootScrollLayout.setOriginLayout(mOriginView, mBusinessExtApi != null);
        mRootScrollLayout.setResultLayout(mSearchLayout);
        // 设置2 屏宽度
        ViewGroup.LayoutParams p = mRootScrollLayout.getLayoutParams();
        // The width is twice dimen_1920, so the layout spans two screens: the input and origin
        // side, and the result side reached by scrolling right.
        p.width = getResources().getDimensionPixelSize(R.dimen.dimen_1920) * 2;
        mRootScrollLayout.setLayoutParams(p);
        LogUtil.i(TAG, "initView: mRootScrollLayout set width");

        SearchAutoTest.displayStart(10070, mRootScrollLayout);

        mSearchRecommendView = findViewById(R.id.search_recommend_layout);
        mSearchRecommendView.setFeedbackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View feedbackView) {
                // The feedback QR request and its report run on a named background thread, not on
                // the click thread.
                new JuThread("search_feedback") {
                    @Override
                    public void run() {
                        LogUtil.d(TAG, "run: feedback");
                        getFeedbackQrCode(Utils.generateFeedbackMap(getSearchPresenter().getFeedbackQRCode()));
                        SearchReportHelper.report_200402("981002", "搜索结果反馈", feedbackView,
                                "search_feedback_ele", getSearchScene(), getSceneProductCode());
                    }
                }.start();
            }
        });

        mSearchRecommendView.setOnFocusLossListener(new OnFocusLossListener() {
            @Override
            public void onFocusLoss(int direction) {
                // The recommendation panel returns focus to the input only for direction value 4.
                if (direction == 4) {
                    focusToInput(direction, 2);
                }
            }
        });
        mSearchRecommendView.setExtApi(mBusinessExtApi);
        MusicDiffHelper.setExtApi(mBusinessExtApi);
        mJuPointHoverControl = new JuPointHoverControl();

        final IDrawableService boxService = SearchApiImp.getPlatService(IDrawableService.class);
        if (boxService != null) {
            // The background comes from the platform drawable service when one is available;
            // otherwise a fixed color from resources is used.
            final Drawable bg = boxService.getBg(IDrawableService.BgEnum.SUB_PAGE);
            mRootScrollLayout.setBackgroundDrawable(bg);
        } else {
            mRootScrollLayout.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.search_cmp_color_FF161D26)));
        }
        // Friend setup runs last, because it hides the origin, recommendation and result views
        // that were wired above.
        if (mCurrentIsFriendSearch) {
            initFriendSearch();
        } else {
            LogUtil.i(TAG, "initView not social friend search");
        }
    }

    private void initFriendSearch() {
        mInputLayout.setSceneCode("match");
        LogUtil.i(TAG, "initFriendSearch ");
        mFriendSocialViewStub = findViewById(R.id.viewstub_social_friend);
        if (mFriendSocialViewStub != null) {
            try {
                // If inflation or lookup fails, the error is logged and the friend view fields may
                // stay null; the hiding below still runs.
                mFriendSocialViewStub.inflate();
                mFriendSearchResultContainerView = findViewById(R.id.view_friend_search_result_container);
                mFriendSearchResultView = findViewById(R.id.view_friend_search_result);
                mFriendSearchResultView.setFocusChangeView(findViewById(R.id.view_change_focus));
            } catch (Throwable e) {
                LogUtil.i(TAG, "UnifiedSearchActivity.initView error\n ", Log.getStackTraceString(e));
            }
        }
        // In friend mode, only the friend panel and the input remain visible.
        mOriginView.setVisibility(View.GONE);
        mSearchRecommendView.setVisibility(View.GONE);
        mSearchLayout.setVisibility(View.GONE);
        //input loss focus
        mInputLayout.setLostFocusListener(mFriendSearchResultView);
    }

    private void initOriginExposureReporter() {
        mOriginReporter = new OriginExposureReporter();
        // Shares the base class's show timestamp, so both reporters measure exposure from the same
        // moment.
        mOriginReporter.mShowTs = mShowTs;
        mOriginView.setReporter(mOriginReporter);
        mOriginReporter.setContainerView(mOriginView);
        mOriginReporter.setExtendViewMap(mBusinessExtApi != null);
        // The scene is read now, and getSearchScene returns "public" while the presenter is
        // missing.
        mOriginReporter.setSearchScene(getSearchScene());
    }

    private void initInputLayoutExposureReport() {
        mInputReporter = new OriginExposureReporter();
        mInputReporter.mShowTs = mShowTs;
        mInputLayout.initReporter(mInputReporter, mBusinessExtApi);
        mInputReporter.setContainerView(mInputLayout);
        mInputReporter.setExtendViewMap(mBusinessExtApi != null);
        mInputReporter.setSearchScene(getSearchScene());
    }

    @Override
    public void finish() {
        // The ext API is released as soon as finishing starts; onCustomDestroy releases it again
        // and clears the reference. The focus manager singleton is released here as well.
        super.finish();
        if (mBusinessExtApi != null) {
            mBusinessExtApi.release();
        }
        FocusManager.getInstance().release();
    }

    @Override
    protected void onCustomDestroy() {
        // The exit report must run before the ext API is cleared, because getPageExtendMap reads
        // it. The duration is now minus mCreateTime in seconds; for example, 1075 − 1000 gives
        // "75".
        LogUtil.i(TAG, "search onDestroy() ", this);
        // 退出上报
        SearchReportHelper.report_200005(String.valueOf(SystemTimeBean.Helper.currentTimeSeconds() - mCreateTime), this, getPageExtendMap(), mInputWord, getSearchScene(), getSceneProductCode());
        if (mBusinessExtApi != null) {
            mBusinessExtApi.release();
            mBusinessExtApi = null;
        }
        super.onCustomDestroy();
        // The listeners and presenters that were pointed at this activity are detached so the
        // views stop calling back into it.
        if (mOriginView != null) {
            mOriginView.setPresenter(null);
            mOriginView.destroyAd();
        }
        if (mSearchLayout != null) {
            mSearchLayout.setScrollListener(null);
            mSearchLayout.setVoiceListener(null);
            mSearchLayout.setHistoryHelper(null);
        }
        if (mHotWordLayout != null) {
            mHotWordLayout.setPresenter(null);
        }
        // The presenter and input cleanup share one try, and friend cleanup has its own, so a
        // failure in the first block does not skip the second.
        try {
            if (mSearchPresenter != null) {
                mSearchPresenter.destroy();
                mSearchPresenter = null;
            }
            if (mInputLayout != null) {
                //退出时取消查码弹窗
                mInputLayout.cancelCodeDialog();
                mInputLayout.setLostFocusListener(null);
                mInputLayout.setLostFocusToHotWordListener(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //好友查询
        try {
            if (mFriendSearchPresenter != null) {
                mFriendSearchPresenter.destroy();
                mFriendSearchPresenter = null;
            }
            if (mFriendSearchResultView != null) {
                mFriendSearchResultView.clearOnScrollListeners();
            }
        } catch (Throwable e) {
            LogUtil.i(TAG, "UnifiedSearchActivity.onCustomDestroy error\n ", Log.getStackTraceString(e));
        }
    }

    @Override
    public void showOriginDatas(List<BaseOriginItem> data, int size, int totalRightScreen) {
        // Stores the count before showing the list; getHistorySize derives its value from it.
        this.mHistorySize = size;
        hideProgress();

        hideResultShowOriginView();

        // 把历史条数带过去
        mOriginView.updateView(data, size, totalRightScreen);
    }

    /**
     * Returns the stored count minus one, never below zero: 5 gives 4, 1 gives 0, and 0 or a
     * negative value gives 0.
     */
    public int getHistorySize() {
        return mHistorySize > 0 ? (mHistorySize - 1 >= 0 ? mHistorySize - 1 : 0) : 0;
    }

    public void hideResultShowOriginView() {
        mSearchLayout.setVisibility(View.GONE);
        mOriginView.setVisibility(View.VISIBLE);
        // Once the origin list is showing, the input's lost-focus target becomes that list.
        updateLostFocusListener();
    }

    public void updateLostFocusListener() {
        if (mInputLayout != null) {
            if (mOriginView != null) {
                mInputLayout.setLostFocusListener(mOriginView);
            }
        }
    }

    public ViewGroup getRootView() {
        return mRootScrollLayout;
    }

    @Override
    public void showRecommendViewWhenEmpty(SuggestionWordParam suggestionWordParam, boolean containSuggestionWord) {
        LogUtil.i(TAG, "showRecommendView");
        // Skipped once the activity is destroyed, because the callback may arrive late.
        if (ViewUtils.isActivityDestroyed(this)) {
            return;
        }
        if (mSearchPresenter != null && mSearchRecommendView != null) {
            // With no search yet, the search source is reported as "文本搜索".
            String searchSource = mSearchParams == null ? "文本搜索" : mSearchParams.searchSource;
            mSearchRecommendView.loadRecommend(mSearchPresenter.getAppType(), suggestionWordParam, searchSource, mSearchPresenter);
            mSearchRecommendView.setVisibility(View.VISIBLE);
            // Focus moves into the recommendation panel before the result panel is hidden, so it
            // is not lost while the results have it.
            if (mSearchLayout.hasFocus()) {
                mSearchRecommendView.requestFocus();
            }
            // 上报推荐页的曝光
            SearchReportHelper.report_200404(containSuggestionWord, false, suggestionWordParam.keyWord, "-1", searchSource, mSearchParams == null ? null : mSearchParams.suggestionWord, this,
                    SearchReportHelper.getRecommendPageExtendMap(mBusinessExtApi != null), getSearchScene(), getSceneProductCode(), suggestionWordParam.sequence, String.valueOf(suggestionWordParam.index));
            mSearchLayout.setVisibility(View.GONE);
        }
        // Runs even when the presenter or the panel is missing, and it clears the input's
        // lost-focus target.
        mInputLayout.setLostFocusListener(null);
    }

    public Map<String, String> getPageExtendMap() {
        return SearchReportHelper.getPageExtendMap(mSearchRecommendView, mRootScrollLayout, mBusinessExtApi);

    }

    public boolean isExtApi() {
        return mBusinessExtApi != null;
    }

    public void hideSearchResult() {
        // In friend mode only the friend container is hidden. Otherwise any pending result is
        // cancelled before the result panel is hidden and emptied.
        if (mCurrentIsFriendSearch) {
            if (mFriendSearchResultContainerView != null) {
                mFriendSearchResultContainerView.setVisibility(View.GONE);
            }
        } else if (mSearchLayout != null) {
            mSearchLayout.cancelPrevResult();
            mSearchLayout.setVisibility(View.GONE);
            mSearchLayout.clear();
        }
        LogUtil.d(TAG, "hideSearchResult: ");
    }

    public void clearSearchResult() {
        LogUtil.d(TAG, "clearSearchResult: mSearchLayout=", mSearchLayout);
        if (mSearchLayout != null) {
            mSearchLayout.clear();
        }
    }

    public void hideRecommend() {
        mSearchRecommendView.setVisibility(View.INVISIBLE);
    }

    /**
     * No-op in friend mode; otherwise it also cancels the presenter's delayed origin-list task.
     */
    public void hideHotWordLayout() {
        if (mCurrentIsFriendSearch) {
            return;
        }
        if (mHotWordLayout != null) {
            mHotWordLayout.setVisibility(View.INVISIBLE);
        }

        if (mSearchPresenter != null) {
            mSearchPresenter.removeOriginRecyclerViewDelayedTask();
        }
    }

    @Override
    public void showSuggestionWord(String searchKey, List<SuggestionWordResp.SuggestionWord> data, Object object) {
        if (ViewUtils.isActivityDestroyed(this)) {
            return;
        }
        String input = mInputLayout.getInput();
        LogUtil.i(TAG, "showSuggestionWord: searchKey=", input, ", keyword=", searchKey);
        // Drops stale responses: if the input is now "abc", a response for "ab" is ignored, so
        // older suggestions never overwrite newer ones.
        if (!TextUtils.equals(input, searchKey)) {
            return;
        }
        hideProgress();
        // This inflates the hot-word panel on first use, so the null check below only catches a
        // failed lookup.
        updateHotWordVisibility(View.VISIBLE);

        if (mHotWordLayout == null) {
            LogUtil.w(TAG, "showSuggestionWord: mHotWordLayout is null");
            return;
        }
        // The origin list is hidden only after the hot-word panel is confirmed, so the screen
        // never shows neither of them.
        mOriginView.setVisibility(View.GONE);

        mHotWordLayout.showHotWord(searchKey, data, object);
    }

    @Override
    public void phoneSearch(String searchKey, SuggestionWordResp.SuggestionWord word) {
        if (ViewUtils.isActivityDestroyed(this)) {
            return;
        }
        LogUtil.d(TAG, "phoneSearch----------key: ", searchKey);

        // The screen-saver exit broadcast goes out first; the index and sequence are then reset
        // before the input box runs the search.
        sendScreenSaverExitBroadcast();
        if (mSearchPresenter != null) {
            mSearchPresenter.resetIndexAndSequence();
        }
        mInputLayout.phoneSearch(searchKey, word);
    }

    private void sendScreenSaverExitBroadcast() {
        LogUtil.i(TAG, "sendScreenSaverExitBroadcast: ");
        Intent exitScreenSaver = new Intent("com.fenmevik.screensaver.intent.SCREENSAVER_CANCEL");
        sendBroadcast(exitScreenSaver);
    }

    @Override
    public void showNetError(int code, String msg, Object data) {
        showError(code);
    }

    private void showError(int status) {
        mSearchLayout.setVisibility(View.GONE);
        // A pending delayed progress message is removed so it cannot fire later and cover the
        // error view.
        if (mBasehandler != null && mBasehandler.hasMessages(MSG_SHOW_PROGRESS)) {
            mBasehandler.removeMessages(MSG_SHOW_PROGRESS);
        }
        mIsRequesting = false;
        mTipView.setVisibility(View.VISIBLE);
        mTipView.showError(status, false);
    }

    /**
     * The request flag is set at once, but the tip view appears only after 1000 ms. A response
     * that calls hideProgress within that time never shows the spinner, and each call replaces the
     * previous pending message.
     */
    public void showProgress(boolean isNeedReset) {
        mIsRequesting = true;
        if (mBasehandler != null) {
            mBasehandler.removeMessages(MSG_SHOW_PROGRESS);
            Message msg = new Message();
            msg.what = MSG_SHOW_PROGRESS;
            // Autoboxed Boolean that handlerSearchMessage casts back to a boolean.
            msg.obj = isNeedReset;
            mBasehandler.sendMessageDelayed(msg, 1000);
        }

    }

    public void hideProgress() {
        if (mBasehandler != null && mBasehandler.hasMessages(MSG_SHOW_PROGRESS)) {
            mBasehandler.removeMessages(MSG_SHOW_PROGRESS);
        }
        mTipView.setVisibility(View.GONE);
        mIsRequesting = false;
    }

    /**
     * Reports the request flag, which turns true before the tip view is actually visible.
     */
    public boolean isProgrssShowing() {
        return mIsRequesting;
    }

    public void toSearch(SearchParams searchParams) {
        // Posted through the origin view so it runs on the main thread after queued layout work.
        // It is dropped if initialization has not finished.
        mOriginView.post(new Runnable() {
            @Override
            public void run() {
                if (!mIsInitFinish || mSearchLayout == null) {
                    LogUtil.i(TAG, "toSearch: mIsInitFinish = ", mIsInitFinish, ", mSearchLayout == null : ", mSearchLayout == null);
                    return;
                }
                mOriginView.stopAd();
                if (mCurrentIsFriendSearch) {
                    mOriginView.setVisibility(View.GONE);
                }
                mSearchRecommendView.setVisibility(View.GONE);
                mSearchLayout.setVisibility(View.VISIBLE);
                mSearchLayout.setHistoryHelper(mSearchPresenter);
                mSearchLayout.setVoiceListener(UnifiedSearchActivity.this);
                mSearchLayout.post(() -> {
                    LogUtil.d(TAG, ", mSearchLayout.updateLayoutParams()");
                    mSearchLayout.updateLayoutParams();
                });
                // The search key is always overwritten with the current input content, whatever
                // the caller put in.
                searchParams.searchKey = getInput();
                // Parameters are stored before fetching, so reports and recommendations triggered
                // by this search read the new values.
                mSearchParams = searchParams;
                mSearchLayout.fetchSearchResult(searchParams);
                // With card auto-focus, the input's lost-focus target is replaced by a listener
                // that only returns false. Otherwise the result tip view is shifted by dimen_80
                // with zero duration.
                if (searchParams.cardAutoFocus) {
                    mSearchLayout.setAutoFocusEnabled(true);
                    //屏蔽输入框失焦监听事件
                    mInputLayout.setLostFocusListener(mOnLostFocusListener);
                } else {
                    mSearchLayout.post(() -> {
                        float targetTranslationX = getResources().getDimension(R.dimen.dimen_80);
                        ViewCompat.animate(mSearchLayout.getResultTipView())
                                .translationX(targetTranslationX)
                                .setDuration(0)
                                .start();
                    });
                }
            }
        });
    }

    /**
     * Only a visible origin list is asked to take focus, and it decides internally where the focus
     * lands.
     */
    private boolean originViewRequestFocus() {
        //原始界面的聚焦控制在内部
        if (mOriginView != null && mOriginView.getVisibility() == View.VISIBLE) {
            return mOriginView.dispatchFocus();
        }
        return false;
    }

    public void onResultLossFocus(int direction) {
        // When scrolling is allowed, focus leaving the results is tried in this order: scan-code
        // reset, origin list, visible hot words, input box, and finally back navigation for
        // direction 4. When scrolling is off (voice mode), value 4 goes back and left shakes the
        // focused view.
        if (mRootScrollLayout.getSupportScroll()) {
            //处理异常情况下，按左确认界面直接返回上一级异常
            if (resetPhoneSearchState()) {
                return;
            }
            if (originViewRequestFocus()) {
                LogUtil.i(TAG, "onResultLossFocus: mOriginView focused=", mOriginView.findFocus());
                handleLeftKeyInFailed();
                return;
            }
            if (mHotWordLayout != null && mHotWordLayout.getVisibility() == View.VISIBLE && mHotWordLayout.requestPositionFocus()) {
                LogUtil.i(TAG, "onResultLossFocus: mHotWordLayout focused=", mHotWordLayout.findFocus());
                return;
            }
            //如果回到输入框，本地状态是正常状态，不需要左键返回到主页
            if (!mInputLayout.requestFocusView(4, 2) && mInputLayout.requestFocus()) {
                LogUtil.i(TAG, "onResultLossFocus: mInputLayout focused=", mInputLayout.findFocus());
                return;
            }
            if (4 == direction) {
                onBackPressed();
            }
        } else {
            if (4 == direction) {
                onBackPressed();
            } else if (View.FOCUS_LEFT == direction) {
                View currentFocus = getCurrentFocus();
                LogUtil.d(TAG, "onResultLossFocus: focused = ", currentFocus);
                Utils.shakeHorizontal(currentFocus);
            }
        }
    }

    /**
     * Clears the failure and network-error tips once focus moves back to the origin list.
     */
    private void handleLeftKeyInFailed() {
        if (mSearchLayout != null && mSearchLayout.getResultTipView() != null) {
            mSearchLayout.getResultTipView().dismissFailedTip();
            mSearchLayout.getResultTipView().dismissNetFail();
        }
    }

    /**
     * 处理结果页失焦时，是因为异常情况下焦点处理逻辑
     */
    private boolean resetPhoneSearchState() {
        LogUtil.i(TAG, "resetPhoneSearchState: mSearchParams=", mSearchParams);
        // Only searches whose source is "扫码搜索" get the input box's reset; any other source returns
        // false, and the fallback chain continues.
        if (mSearchParams != null && "扫码搜索".equals(mSearchParams.searchSource)) {
            //处理扫码异常情况下对之前的信息进行清理返回重置
            return mInputLayout == null ? false : mInputLayout.resetPhoneSearchState();
        }
        return false;
    }

    /**
     * Always returns true; the scroll layout decides how to expand the results and whether to
     * focus them.
     */
    public boolean scrollRightToShowResultView(boolean focus) {
        LogUtil.d(TAG, "scrollRightToShowResultView: ");
        mRootScrollLayout.expandResultView(focus);
        return true;
    }

    @Override
    public boolean fastScrollRightToShowResultView(ICallback<Boolean> callback) {
        LogUtil.d(TAG, "fastScrollRightToShowResultView: ");
        // Passes all three panels, and mHotWordLayout may still be null here; the callback is
        // handed on unchanged.
        return mRootScrollLayout.fastScrollToResult(mInputLayout, mHotWordLayout, mSearchLayout, callback);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mInputLayout != null) {
            // Stops the input box's phone-search polling while the page is hidden; onResume turns
            // it back on through checkPolling after the first resume.
            mInputLayout.controlPhoneSearchPolling(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mInputLayout != null) {
            // Saves the input for the exit report sent in onCustomDestroy.
            mInputWord = mInputLayout.getInput();
        }
        // Resets the shared long-press state of the result lists when the page pauses.
        ResultRecyclerView.updateLongPressState(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent comes first, so that getIntent() returns the new intent to any code that reads
        // it after this point.
        setIntent(intent);
        super.onNewIntent(intent);
        TileShowBean tileShowBean = getTileShowBean();
        if (tileShowBean != null && tileShowBean.getVodInfo() != null && !TextUtils.isEmpty(tileShowBean.getVodInfo().getQuery())) {
            mQueryParam = tileShowBean.getVodInfo().getQuery();
            // Adds the prefix only when it is missing: "abc" becomes "query=abc", while
            // "query=abc" is kept as is.
            if (!mQueryParam.startsWith("query")) {
                mQueryParam = "query=" + mQueryParam;
            }
            // Switches to voice mode before the query is sent.
            change2VoiceSearch(true);
            if (mSearchPresenter != null) {
                mSearchPresenter.voiceSearch(mQueryParam);
            }
        }
    }

    @Override
    protected void onResume() {
        LogUtil.d(TAG, "onResume");
        super.onResume();
        if (mSearchPresenter != null) {
            // The scene code is restored on every resume, including the first one.
            mSearchPresenter.resumeSceneCode();
        }
        if (!isFirstResume) {
            mInputLayout.checkPolling();
            if (lastFocusView != null) {
                LogUtil.i(TAG, "onResume, set lastFocusView requestFocus");
                lastFocusView.requestFocus();
            }
        }
        isFirstResume = false;
    }

    public JuPointHoverControl getHoverControl() {
        return mJuPointHoverControl;
    }

    public int getMusicContentNum(SearchObjectType firstObjectType, SearchObjectType secondObjectType) {
        // Returns 0 unless the presenter is the ext variant and has a matching music group. When
        // the group needs more items, the total is multiplied by 10000: for example, 3 becomes
        // 30000.
        if (mResultPresenter == null || !(mResultPresenter instanceof ResultExtPresenter)) {
            return 0;
        }
        ResultExtPresenter ext = (ResultExtPresenter) mResultPresenter;
        CardGroupRecordExt extGroup = ext.findMusicCardGroupRecord(firstObjectType, secondObjectType);
        if (extGroup == null) {
            return 0;
        }
        return extGroup.needLoadMoreItem() ? (extGroup.extractTotal * 10000) : extGroup.extractTotal;
    }

    /**
     * resultItem must be non-null. Operation and sport-race items count their sub-card tiles;
     * sextuple cards count group tiles capped at 6 (8 gives 6); all others use the same total rule
     * as the music count.
     */
    public int getContentNum(SearchObjectType firstObjectType, SearchObjectType secondObjectType, ResultItem resultItem) {
        if (mResultPresenter == null || !(mResultPresenter instanceof ResultPresenter)) {
            return 0;
        }
        ResultPresenter presenter = (ResultPresenter) mResultPresenter;
        CardGroupRecord extGroup = presenter.findCardGroupRecord(firstObjectType, secondObjectType);
        if (extGroup == null) {
            return 0;
        }
        if ((resultItem.itemType == BaseResultItem.ItemType.OPERATION_ITEM || resultItem.itemType == BaseResultItem.ItemType.SPORT_RACE)
                && resultItem.subCardTiles != null) {
            return resultItem.subCardTiles.size();
        }
        if (resultItem.itemType == BaseResultItem.ItemType.SEXTUPLE_CARD && extGroup.getSubTileList() != null) {
            return Math.min(extGroup.getSubTileList().size(), 6);
        }
        return extGroup.needLoadMoreItem() ? (extGroup.extractTotal * 10000) : extGroup.extractTotal;
    }

    public String getSceneMode() {
        // Empty string when no presenter exists.
        return mSearchPresenter != null ? mSearchPresenter.getSceneMode() : "";
    }

    public String getSearchScene() {
        // Falls back to "public" without a presenter.
        return mSearchPresenter != null ? mSearchPresenter.getSearchScene() : "public";
    }

    public String getSceneProductCode() {
        if (mSearchPresenter != null) {
            return mSearchPresenter.getSceneProductCode();
        } else {
            LogUtil.w(TAG, "getSceneProductCode mSearchPresenter is null, so use default 8");
            // Falls back to "8" without a presenter.
            return "8";
        }
    }


    public SearchParams getSearchParams() {
        return mSearchParams;
    }

    /**
     * Null when the result view is missing.
     */
    public String getSeriesExtra() {
        return mSearchLayout != null ? mSearchLayout.getSeriesExtra() : null;
    }

    public String getInput() {
        return mInputLayout.getInputContent();
    }

    public void updateHotWordVisibility(int visibility) {
        // Inflates the panel on first use. The panel is then registered with the scroll layout on
        // every call, and the input's lost-focus-to-hot-word listener is active only while the
        // panel is visible.
        getHotWordLayout();
        if (mHotWordLayout == null) {
            return;
        }
        mHotWordLayout.setVisibility(visibility);
        mRootScrollLayout.setHotWordLayout(mHotWordLayout);
        mInputLayout.setLostFocusToHotWordListener(visibility == View.VISIBLE ? mOnLostFocusToHotWordListener : null);
    }

    public HotWordLayout getHotWordLayout() {
        if (mHotWordLayout == null) {
            // ViewStub.inflate may run only once, so the null check makes this lazy and
            // idempotent. initView must have assigned the stub first.
            final View hotWordView = mViewStubHotWordLayout.inflate();
            mHotWordLayout = hotWordView.findViewById(R.id.hot_word_layout);
            mHotWordLayout.setPresenter(mSearchPresenter);
        }
        return mHotWordLayout;
    }

    public void getFeedbackQrCode(HashMap<String, String> feedbackParams) {
        // Called from the feedback click's background thread.
        mSearchPresenter.getFeedbackShortQRCode(feedbackParams);
    }

    @Override
    public boolean onKeyLongPress(final int keyCode, final KeyEvent event) {
        // A long BACK in the input box, away from the clear and delete buttons, empties the input.
        // It reaches here because onKeyDown starts tracking that key.
        if (KeyEvent.KEYCODE_BACK == keyCode && mInputLayout.containFocus() &&
                !mInputLayout.isClearOrDeleteButtonFocused()) {
            // 长按返回键清空输入
            mInputLayout.onClear(null);
            return true;
        }
        return super.onKeyLongPress(keyCode, event);
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        LogUtil.d(TAG, "dispatchGenericMotionEvent|event=", event);
        // Hover enter or move switches the shared hover helper into touch mode; any key event
        // switches it back in dispatchKeyEvent.
        if (event.getAction() == MotionEvent.ACTION_HOVER_ENTER || event.getAction() == MotionEvent.ACTION_HOVER_MOVE) {
            JuHoverHelper.sTouchMode = true;
        }
        return super.dispatchGenericMotionEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Tracing, the touch-mode reset, auto-test timing and long-press clearing run for every
        // key event. The routing below applies only to key-downs after initialization; key-ups
        // always go to the superclass.
        AOPInterceptor.dKey(this, event);
        JuHoverHelper.sTouchMode = false;
        SearchAutoTest.recordKeyCodeTime(event);
        clearLongPressFlag(event);
        if (event.getAction() == KeyEvent.ACTION_DOWN && mIsInitFinish) {
            LogUtil.d(TAG, "dispatchKeyEvent:get currnet focus: ", getCurrentFocus(), " event kecode", event.getKeyCode());
            int keyCode = event.getKeyCode();
            // 没有焦点时按方向键，按滚动状态路由焦点
            if (handleDirectKeyInNoFocus(event)) {
                return true;
            }
            // 触摸或悬停模式下的返回键处理
            if (handleBackKeyInTouchMode(event)) {
                return true;
            }
            // 处理推荐界面回退键
            if (handleBackInRecommend(keyCode)) {
                return true;
            }

            // Every other key-down is swallowed during a request or a scroll, so focus cannot move
            // mid-transition.
            if (mIsRequesting) {
                LogUtil.i(TAG, "dispatchKeyEvent: mIsRequesting = true");
                return true;
            }
            if (mRootScrollLayout.isScrolling()) {
                LogUtil.i(TAG, "dispatchKeyEvent: mRootScrollLayout.isScrolling");
                return true;
            }
            // 结果加载中时，热词上的右键不处理
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && mSearchLayout.isLoading()
                    && mHotWordLayout != null && mHotWordLayout.hasFocus()) {
                LogUtil.i(TAG, "dispatchKeyEvent: KEYCODE_DPAD_RIGHT, return");
                return true;
            }
            // MENU is consumed only when an ad was actually removed; otherwise it passes through.
            if (keyCode == KeyEvent.KEYCODE_MENU) { //广告存在时按menu键移除广告
                if (null != mOriginView && mOriginView.reMoveAd()) {
                    LogUtil.i(TAG, "dispatchKeyEvent: KEYCODE_MENU,Ad have return");
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    private boolean handleBackInRecommend(int keyCode) {
        // With nothing focused, any key-down gives the input box focus and returns whatever its
        // dispatchFocus reports.
        if (getCurrentFocus() == null) {
            //LOSE FOCUS 处理
            LogUtil.i(TAG, "Input Dispatch Focus When no Focus");
            return mInputLayout.dispatchFocus();
        }
        //焦点在搜索推荐文字位置
        if (keyCode == KeyEvent.KEYCODE_BACK && mSearchRecommendView != null && mSearchRecommendView.hasFocus()) {
            LogUtil.i(TAG, "Input Dispatch Focus When no Focus");
            return mInputLayout.dispatchFocus();
        }

        return false;
    }

    private void clearLongPressFlag(KeyEvent event) {
        // The result list's long-press flag survives only key-downs of DPAD up and down. Any other
        // key, and every key release, clears it.
        if (event.getAction() != KeyEvent.ACTION_DOWN
                || (event.getKeyCode() != KeyEvent.KEYCODE_DPAD_DOWN
                && event.getKeyCode() != KeyEvent.KEYCODE_DPAD_UP)) {
            if (mSearchLayout != null) {
                mSearchLayout.clearLongPressFlag();
            }
        }
    }

    private boolean handleDirectKeyInNoFocus(KeyEvent event) {
        int currentKeyCode = event.getKeyCode();
        // Applies to arrow keys when a temporary hover view holds focus, the window lacks focus,
        // or no view is focused. The key is then routed by the layout's hover scroll state.
        if ((mJuPointHoverControl != null && mJuPointHoverControl.isTempViewFocued(getRootView())
                || !hasWindowFocus() || getCurrentFocus() == null) &&
                (currentKeyCode == KeyEvent.KEYCODE_DPAD_RIGHT || currentKeyCode == KeyEvent.KEYCODE_DPAD_LEFT ||
                        currentKeyCode == KeyEvent.KEYCODE_DPAD_UP || currentKeyCode == KeyEvent.KEYCODE_DPAD_DOWN)) {
            return onDirectionKeyPressed(mRootScrollLayout);
        }
        return false;
    }

    private boolean handleBackKeyInTouchMode(KeyEvent event) {
        final int keyCode = event.getKeyCode();
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }

        // This branch runs only when a real view has focus and no temporary hover view holds it;
        // otherwise BACK is routed by hover state.
        if ((mJuPointHoverControl == null ||
                !mJuPointHoverControl.isTempViewFocued(getRootView()))
                && hasWindowFocus() && getCurrentFocus() != null) {
            // In scroll state 2, with focus in the results and not on hot words, focus first moves
            // to the input box before BACK is routed.
            if (mRootScrollLayout != null && mRootScrollLayout.getStateValue() == 2
                    && !mHotWordLayout.hasFocus() && mSearchLayout != null && mSearchLayout.hasFocus() && mInputLayout != null) {
                mInputLayout.requestFocus();
            }
            //这里的返回事件要特殊处理
            if (shouldDispatchKeyEvent()) {
                return mSearchLayout.dispatchKeyEvent(event);
            }
            // Otherwise BACK is consumed only when the layout is in touch mode and a right swipe
            // succeeds.
            boolean result = mRootScrollLayout != null && mRootScrollLayout.isInTouchMode() && mRootScrollLayout.onSwipeRight();
            LogUtil.i(TAG, "handleBackKeyInTouchMode: result=", result);
            return result;
        }
        return handleBackInHoverMode(mRootScrollLayout);
    }

    private boolean shouldDispatchKeyEvent() {
        return mRootScrollLayout != null && mRootScrollLayout.isInTouchMode()
                && mSearchLayout != null;
    }

    private boolean onDirectionKeyPressed(SearchScrollLayout scrollView) {
        if (scrollView == null) {
            return false;
        }
        // States 1 and 2 send an input back press, 3 focuses the current hot word, and 4 lets the
        // results handle the key. Any other state, or a missing panel, returns false so the key
        // continues.
        final int state = scrollView.getHoverScrollState();
        LogUtil.i(TAG, "state:", state);
        if (state == 1 || state == 2) {
            if (mInputLayout != null) {
                mInputLayout.onBackPressed();
                return true;
            }
        }
        if (state == 3) {
            if (mHotWordLayout != null) {
                mHotWordLayout.requestPositionFocus();
                return true;
            }
        }

        if (state == 4) {
            if (mSearchLayout != null) {
                return mSearchLayout.onDirectedKeyPressed();
            }
        }

        return false;
    }

    private boolean handleBackInHoverMode(SearchScrollLayout scrollView) {
        if (scrollView == null) {
            return false;
        }
        // Same routing as onDirectionKeyPressed, except that state 4 gives the results a back
        // press.
        final int state = scrollView.getHoverScrollState();
        LogUtil.i(TAG, "state:", state);
        if (state == 1 || state == 2) {
            if (mInputLayout != null) {
                mInputLayout.onBackPressed();
                return true;
            }
        }
        if (state == 3) {
            if (mHotWordLayout != null) {
                mHotWordLayout.requestPositionFocus();
                return true;
            }
        }

        if (state == 4) {
            if (mSearchLayout != null) {
                return mSearchLayout.onBackPressed();
            }
        }

        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Voice mode skips all custom handling; before initialization every key is consumed.
        if (mIsVoiceSearch) {
            return super.onKeyDown(keyCode, event);
        }
        if (!mIsInitFinish) {
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the first key-down of a press resets the flag, so repeats of a held press keep
            // it set.
            if (event.getRepeatCount() == 0) {
                mIsBackDeleting = false;
            }
            if (mInputLayout.containFocus() && !mInputLayout.isClearOrDeleteButtonFocused()) {
                // With text in the input, BACK deletes instead of navigating. Tracking lets a held
                // BACK reach onKeyLongPress, and the flag makes onKeyUp consume the release. With
                // empty input, BACK goes to the superclass.
                if (!TextUtils.isEmpty(mInputLayout.getInputContent())) {
                    // Tracked so that a held BACK reaches onKeyLongPress.
                    event.startTracking();
                    mIsBackDeleting = true;
                    mInputLayout.onDel(null);
                    return true;
                }
                return super.onKeyDown(keyCode, event);
            }
            // Logging calls getHotWordLayout(), which inflates the hot-word stub if that has not
            // happened yet.
            LogUtil.d(TAG, " mResultView = ", mSearchLayout.getVisibility(), " = ",
                    mSearchLayout.hasFocus(), ", getHotWordLayout() = ",
                    getHotWordLayout().hasFocus());
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The release of a BACK press that deleted input is consumed, so it does not also go back.
        if (keyCode == KeyEvent.KEYCODE_BACK && mIsBackDeleting) {
            mIsBackDeleting = false;
            // Clearing the flag here keeps the next BACK press unaffected.
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    public boolean focusToInput(int fromDirection, int direction) {
        LogUtil.i(TAG, "focusToInput: ");
        // Returns whether the input box accepted focus for the given source and target directions.
        return mInputLayout.requestFocusView(fromDirection, direction);
    }

    @Override
    public boolean isVoiceSearch() {
        return mIsVoiceSearch;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request and result code 16 carry a follow status back. The friend view updates only for
        // a non-zero customer id, and it must exist at that point.
        if (resultCode == 16 && requestCode == 16) {
            final long cumstomId = data.getLongExtra("customerId", 0);
            final int relationState = data.getIntExtra("followStat", 0);
            LogUtil.i(TAG, "onActivityResult customerId = ", cumstomId, " , followStat = ", relationState);
            if (cumstomId != 0) {
                mFriendSearchResultView.updateFocusedFriendFollowStatus(relationState);
            }
        }
        // Every result also reaches the ext API before the superclass.
        if (mBusinessExtApi != null) {
            mBusinessExtApi.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void change2VoiceSearch(final boolean isVoiceSearch) {
        mIsVoiceSearch = isVoiceSearch;
        if (mRootScrollLayout == null) {
            return;
        }
        // Computed before any panel is hidden, because hiding changes which view has focus.
        boolean focusOnRight = mSearchLayout.hasFocus() && mRootScrollLayout.hasScrolled();
        String simpleName = TAG;
        LogUtil.i(simpleName, "------ change2VoiceSearch ", isVoiceSearch, " ; ", focusOnRight);
        if (!isVoiceSearch) { // close voice
            mRootScrollLayout.setSupportScroll(true);
            mInputLayout.setVisibility(View.VISIBLE);
            updateHotWordVisibility(View.VISIBLE);
        } else { // open voice
            mRootScrollLayout.setSupportScroll(false);
            mInputLayout.setVisibility(View.GONE);
            updateHotWordVisibility(View.GONE);
            if (focusOnRight) {
                mRootScrollLayout.fastScrollToOrigin(mInputLayout, mHotWordLayout, mSearchLayout, null);
            } else {
                float currentTranslationX = mSearchLayout.getTranslationX();
                LogUtil.i(simpleName, "change2VoiceSearch: ", currentTranslationX);
                if (currentTranslationX < 0) {
                    ViewCompat.animate(mSearchLayout)
                            .translationX(0.0f)
                            .setDuration(0)
                            .start();
                }
            }
        }
        if (focusOnRight) {
            LogUtil.i(simpleName, "change2VoiceSearch focusOnRight = ", focusOnRight);
        }
    }

    @Override
    public boolean needJumpToVodEduDetail(View view, VoiceMessage voiceMessage) {
        // When the presenter says not to jump, no detail page opens, whatever the superclass would
        // decide.
        if (mSearchPresenter.noNeedJumpToDetail()) {
            return false;
        }
        return super.needJumpToVodEduDetail(view, voiceMessage);
    }

    @Override
    public void showSearchQrCode(String content) {
        LogUtil.i(TAG, "showSearchQrCode ", content);
        mInputLayout.showSearchQrCode(content);
        // Each shown search QR code is reported with the current scene and product code.
        SearchReportHelper.report_200103(getSearchScene(), getSceneProductCode());
    }

    @Override
    public void showFeedBackQrCode(String qrcout) {
        LogUtil.i(TAG, "showFeedBackQrCode ", qrcout);
        mInputLayout.showFeedBackQrCode(qrcout);
    }

    @Override
    public void updateUIWithConfig(SearchGuidance guidance) {
        // A null guidance leaves the background as it was.
        if (guidance == null) {
            LogUtil.w(TAG, "setBackground: guidance is null");
            return;
        }
        // Applies the configured background to the root scroll layout.
        Utils.setBackground(this.findViewById(R.id.parent_view), guidance.background, this);
    }

    @Override
    public void showHotAdDatas(List<TileShowBean> data) {
        // Ad tiles go straight to the origin list.
        mOriginView.updateAdData(data);
    }

    /**
     * 焦点进入结果页时进行上报
     */
    public void reportSuggestWordToContent(View focused) {
        // Nothing is armed until a search has stored parameters.
        if (mSearchParams == null) {
            LogUtil.d(TAG, "reportHotWordToContent error");
            return;
        }
        final String logInfo;
        final String userpkg;
        final String posIndex;
        // Log info, user package and position index are copied now, and they are null when there
        // is no suggestion word. The listener reads the rest of mSearchParams only when focus
        // actually enters the results.
        if (mSearchParams.suggestionWord != null && mSearchParams.suggestionWord.logInfo != null) {
            logInfo = mSearchParams.suggestionWord.logInfo.getRecInfo();
            userpkg = mSearchParams.suggestionWord.logInfo.userpkg;
            posIndex = mSearchParams.suggestionWord.logInfo.getPosindex();
        } else {
            logInfo = null;
            userpkg = null;
            posIndex = null;
        }
        if (mSearchLayout != null) {
            mSearchLayout.setFocusToResultListener(focused1 -> {
                LogUtil.i(TAG, "reportSuggestWordToContent onFocusToResult: focused=", focused1);
                SearchReportHelper.report_200102(mSearchParams.searchKey, mSearchParams.keyword,
                        posIndex, mSearchParams.searchSource, logInfo, userpkg, focused1, getSearchScene(), getSceneProductCode());
            });
        }
    }

    /**
     * 上报从输入框到热词
     */
    public void reportInputToHotWord(View focused) {
        // mHotWordLayout must already exist, because its first suggestion and view are part of the
        // report.
        if (mSearchParams == null) {
            LogUtil.d(TAG, "reportInputToHotWord error");
            return;
        }
        SearchReportHelper.report_200104(mSearchParams.searchKey, mSearchParams.searchSource,
                mHotWordLayout.getFirstSuggestword(), mHotWordLayout.getFirstView(), getSearchScene(), getSceneProductCode());
    }

    /**
     * Focus leaving the input goes to the first hot word when the panel is visible. Returning
     * false lets the input fall back to its own handling.
     */
    private final InputLayout.OnLostFocusToHotWordListener mOnLostFocusToHotWordListener = () -> {
        //直接将焦点定义到第一个热词上面
        if (mHotWordLayout != null && mHotWordLayout.getVisibility() == View.VISIBLE && mHotWordLayout.requestPositionFocus(0)) {
            LogUtil.d(TAG, "mHotWordLayout.requestPositionFocus(0)");
            return true;
        }
        return false;
    };

    /**
     * Returns false without moving focus; toSearch installs it when results take focus
     * automatically.
     */
    private final InputLayout.OnLostFocusListener mOnLostFocusListener = () -> {
        LogUtil.i(TAG, "InputLayout onLostFocus");
        return false;
    };

    public UnifiedFriendSearchPresenter getFriendSearchPresenter() {
        return mFriendSearchPresenter;
    }

    public void updateSocialContent(final List<FriendSearchResultViewEntity> baseItemResultList, final int searchType,
                                    String keyWord, final int currentPage, final int pageSize, boolean isSecondSearch) {
        // Both the presenter and the view must exist, which holds only in friend mode after a
        // successful inflate.
        if (mFriendSearchPresenter == null || mFriendSearchResultView == null) {
            LogUtil.e(TAG, "updateSocialContent mFriendSearchPresenter or mFriendSearchResultView is null", mFriendSearchResultView);
            return;
        }
        // Pre-processing runs on the calling thread, and only the view updates are posted to the
        // UI thread. A null list means failure and shows network error 903001.
        final List<FriendSearchResultViewEntity> resultList = mFriendSearchPresenter.preHandleResult(baseItemResultList, searchType,
                keyWord, currentPage, pageSize, isSecondSearch);
        if (resultList == null) {
            runOnUiThread(() -> {
                mFriendSearchResultContainerView.setVisibility(View.GONE);
                showNetError(903001, "no net", null);
            });
            return;
        }
        // Search type 3 stores an empty keyword, so the view does not keep the exact-search term.
        if (searchType == 3) {
            //精准查询关键字绑定为空
            keyWord = "";
        }
        final String finalKeyWord = keyWord;
        runOnUiThread(() -> {
            mIsRequesting = false;
            mFriendSearchResultView.setCurrentRequestPage(currentPage);
            //记录不同的关键字
            mFriendSearchResultView.setCurrentKeyWord(finalKeyWord);
            // The second argument is true for pages after the first.
            mFriendSearchResultView.updateContent(resultList, currentPage > 1);
            mTipView.setVisibility(View.GONE);
            mFriendSearchResultContainerView.setVisibility(View.VISIBLE);
            hideProgress();
        });
    }

    public void updateFollowStat(String toast, long customerId, boolean follow, boolean isFollow) {
        if (ViewUtils.isActivityDestroyed(this)) {
            LogUtil.i(TAG, "updateFollowStat current activity has destroy");
            return;
        }
        if (mFriendSearchResultView != null) {
            mFriendSearchResultView.updateFollowStat(toast, customerId, follow);
        } else {
            LogUtil.i(TAG, "updateFollowStat mFriendSearchResultView is null");
        }
        // Reports the action label, the input or "-1" when it is empty, and "1" or "2" for the
        // follow flag.
        SearchReportUtils.reportFollowUserSearchChange(this, follow ? "关注" : "取消关注",
                TextUtils.isEmpty(getInput()) ? "-1" : getInput(), isFollow ? "1" : "2");
    }

    public void showFollowStateChangeFail(long currentFollowStamp, boolean follow) {
        if (ViewUtils.isActivityDestroyed(this)) {
            LogUtil.i(TAG, "showFollowStateChangeFail activity has destroy");
            return;
        }
        // The toast is shown only when this failure's stamp is at least the presenter's latest
        // request stamp, so failures of superseded requests stay silent.
        if (currentFollowStamp >= UnifiedFriendSearchPresenter.mFollowRequestStamp) {
            ToastHelper.makeText(this, follow ? getResources().getString(R.string.search_cmp_unified_follow_fail) : getResources().getString(R.string.search_cmp_unified_cancel_follow_fail), 2000).show();
        }

    }

    public void requestSocialFriendRecommend(String keyWord) {
        // Delegates to the friend presenter, and only logs outside friend mode.
        if (mFriendSearchPresenter != null) {
            mFriendSearchPresenter.requestSocialFriendRecommend("");
        } else {
            LogUtil.i(TAG, "requestSocialFriendRecommend mFriendSearchPresenter is null");
        }
    }

    public void requestSocialFriendByInput(String keyWord, int currentPage, boolean loadMore, int searchType) {
        // Forwards paging and search type unchanged, and only logs outside friend mode.
        if (mFriendSearchPresenter != null) {
            mFriendSearchPresenter.requestSocialFriendByInput(keyWord, currentPage, loadMore, searchType);
        } else {
            LogUtil.i(TAG, "requestSocialFriendByInput mFriendSearchPresenter is null");
        }
    }

    public boolean isSocialFriendSearchMode() {
        return mCurrentIsFriendSearch;
    }

    public void showExactSearchNotice() {
        // The friend container is hidden only when a friend stub was looked up; the result panel
        // is hidden and notice 904001 is shown either way.
        if (mFriendSocialViewStub != null) {
            mFriendSearchResultContainerView.setVisibility(View.GONE);
        }
        mSearchLayout.setVisibility(View.GONE);
        mTipView.setVisibility(View.VISIBLE);
        mTipView.showError(904001, false);
    }

    /**
     * Static and weakly referenced, so the ext API can keep this provider without keeping the
     * activity alive.
     */
    public static class StaticDataProvider implements IDataProvider {
        private final WeakReference<UnifiedSearchActivity> activityRef;

        public StaticDataProvider(final UnifiedSearchActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public Object getMusicData(String key) {
            UnifiedSearchActivity activity = activityRef.get();
            // Returns null once the activity is gone or finishing, so late callers receive no
            // music data.
            if (activity == null || activity.isFinishing()) {
                return null;
            }
            return MusicDiffHelper.getMusicData(key, activity.mSearchParams, activity.mInputLayout);
        }

        @Override
        public void updateSearchUUID() {
            UnifiedSearchActivity activity = this.activityRef.get();
            if (activity == null) {
                return;
            }
            // The activity only has to be alive; the UUID update itself goes to the shared helper.
            CommonHelper.getInstance().addSearchUUIDPost();
        }

        @Override
        public int getSearchContentNum(SearchObjectType objectType, SearchObjectType objectTabId) {
            UnifiedSearchActivity activity = this.activityRef.get();
            if (activity != null) {
                // Returns the same value as getMusicContentNum, including the 10000 multiplier, or
                // 0 once the activity is gone.
                return activity.getMusicContentNum(objectType, objectTabId);
            }
            return 0;
        }
    }
}

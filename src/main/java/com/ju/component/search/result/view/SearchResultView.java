/*
 * Hosts the search result page: a tab header, a grid of result cards, a tip view for loading and
 * failure states, and a background image. Requests go out through the presenter built in
 * createPresenter, and replies come back through the IResultView callbacks. Those callbacks drop
 * stale replies by checking for cleared search params, a changed input or a different selected tab
 * index. Paging is driven by adapter binds, which a PaginationManager checks using a strategy for
 * the first tab or for later tabs. Key, focus-search and touch overrides decide how remote-control
 * focus moves between header, cards and the outer page.
 */
package com.ju.component.search.result.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.ju.component.search.IBusinessExtApi;
import com.ju.component.search.IConfigurationApi;
import com.ju.component.search.api.ICallback;
import com.ju.component.search.commonimp.CommonResultUiParser;
import com.ju.component.search.eduimp.EduFitnessCardParser;
import com.ju.component.search.entertainmentimp.EntertainmentResultUiParser;
import com.ju.component.search.frameworkimp.HighQualityCardParser;
import com.ju.component.search.hilistenimp.HiListenResultUiParser;
import com.ju.component.search.imp.R;
import com.ju.component.search.kidimp.ChildResultUiParser;
import com.ju.component.search.old.common.ReportGlobalValue;
import com.ju.component.search.report.ExposureHelper;
import com.ju.component.search.report.MusicDiffHelper;
import com.ju.component.search.report.SearchReportHelper;
import com.ju.component.search.result.ISearchResultApi;
import com.ju.component.search.result.adapter.ResultAdapter;
import com.ju.component.search.result.base.IResultContract;
import com.ju.component.search.result.base.SearchObjectType;
import com.ju.component.search.result.entity.BaseResultItem;
import com.ju.component.search.result.entity.ResultItem;
import com.ju.component.search.result.entity.ResultTabItemData;
import com.ju.component.search.result.entity.SearchParams;
import com.ju.component.search.result.entity.SeriesTabResultItem;
import com.ju.component.search.result.ext.ResultExtPresenter;
import com.ju.component.search.result.pagination.IPaginationStrategy;
import com.ju.component.search.result.pagination.PaginationManager;
import com.ju.component.search.result.presenter.ResultPresenter;
import com.ju.component.search.result.viewholder.OnSeriesItemFocusListener;
import com.ju.component.search.suggestionWord.SuggestionWordResp;
import com.ju.component.search.unified.interfaces.IHistoryHelper;
import com.ju.component.search.unified.interfaces.OnArrowClickListener;
import com.ju.component.search.unified.ui.IScrollListener;
import com.ju.component.search.unified.ui.IVoiceListener;
import com.ju.component.search.unified.ui.SearchScrollLayout;
import com.ju.component.search.unified.ui.UnifiedSearchActivity;
import com.ju.component.search.unified.ui.widget.FocusTextAnimView;
import com.ju.component.search.unified.utils.Utils;
import com.ju.component.search.vodmodule.VodHighQualityCardParser;
import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointHoverControl;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.network.NetworkUtil;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.homepage.entity.DataTile;
import com.ju.view.list.IItemStatusListener;
import com.ju.view.navibar.JuNaviItemView;
import com.ju.view.recycler.Item;

import java.util.List;

/**
 * 搜索结果列表的容器View
 */
public class SearchResultView extends RelativeLayout implements IResultContract.IResultView,
        OnArrowClickListener {
    private static final String TAG = "SearchResultView";
    /**
     * 翻页的加载更多卡片阈值
     */
    private static final int PRELOAD_THRESHOLD = 12;
    /**
     * 是否开启结果页自动获取焦点功能
     */
    private boolean mAutoFocusEnabled;
    /**
     * Card value of the first item's series info, set by setSeriesExtra on each first-tab result
     * and read back through getSeriesExtra. It is null when the first item is not a series tab
     * item or has no series info.
     */
    private String mExtra;
    /**
     * Handed to the adapter together with the current params on each fetchSearchResult, so it must
     * be set before a search starts for the list to get it.
     */
    private IHistoryHelper mHistoryHelper;
    /**
     * Created in createPresenter. The search, tab, load-more and paging paths call it without a
     * null check, so createPresenter must run before any of them.
     */
    private IResultContract.IResultPresenter mPresenter;
    private ResultRecyclerView mResultRecyclerView;
    private ResultTipView mResultTipView;
    private ResultHeaderView mHeaderView;
    /**
     * Type of the selected tab. It is set from the first tab on a first-tab result and from the
     * picked tab on selection, and the paging strategies use it as the tab argument of next-page
     * requests.
     */
    private SearchObjectType mTabType;//TAB类型
    /**
     * Gates showBgWithAnimation, which fades the background in only while this is true. It is set
     * on tab selection, forced true by setBg with a non-empty image, and cleared by clear.
     */
    private boolean mIsAllType;//是否当前是全部TAB
    /**
     * Tabs from the latest first-tab response. fetchSearchResult resets it to null, and showFailed
     * passes it to the header again.
     */
    private List<ResultTabItemData> mTabItemList;//已搜索到的Tab数据列表
    /**
     * 上次请求数据的卡片的类型
     */
    private SearchObjectType mLastGroupType;
    /**
     * View tag key under which setOnBindPositionListener stores a card's voice text on its holder
     * view.
     */
    private int mTagFromResultAdapter;
    /**
     * 整体卡片分页管理，每次翻页到 PRELOAD_THRESHOLD 位置时，预拉取下一页数据
     * 第1个 Tab 用此
     */
    private final IPaginationStrategy mFirstTabPaginationStrategy = new IPaginationStrategy() {
        @Override
        @SuppressWarnings("rawtypes")
        public void preloadNextPage() {
            // Marked LOADING before any branch runs. The result callbacks later set LOADED and
            // showNextPageFailed sets ERROR.
            mPaginationManager.updateState(PaginationManager.State.LOADING);
            // Until the whole first search has returned, the next page comes from a new round of
            // the entire-tab search. After that, pages are fetched per group, with the type of the
            // last card group received as the group argument.
            if (mPresenter.isFirstSearchAllDataLoaded()) {
                // 只有全部返回成功后才允许加载下一页
                if (!mPresenter.isDataComplete(mTabType, mLastGroupType) &&
                        mPresenter.autoLoadNextPageEnabled(mTabType, mLastGroupType)) {
                    // The loading item is appended before the request. showFirstSearchResult,
                    // showTabPageResult and showNextPageFailed hide it again.
                    mResultRecyclerView.showLoadingAnimationItem();
                    mPresenter.requestTabNextPageData(mSearchParams, mTabType, mLastGroupType, mTabSelectedIndex);
                } else {
                    LogUtil.d(TAG, "preloadNextPage: isDataComplete=true");
                }
            } else {
                // 触发新一轮搜索拉取下一页数据
                mResultRecyclerView.showLoadingAnimationItem();
                mPresenter.requestEntireTabNextPageData(mSearchParams);
            }
        }

        @Override
        public int getPreloadThreshold() {
            // PaginationManager reads this value when it decides, for each bound position, whether
            // to preload the next page.
            return PRELOAD_THRESHOLD;
        }
    };
    /**
     * 单个Tab分页管理，每次翻页到 PRELOAD_THRESHOLD 位置时，预拉取下一页数据
     * 第2个及之后的 Tab 用此
     */
    private final IPaginationStrategy mTabPaginationStrategy = new IPaginationStrategy() {
        @Override
        @SuppressWarnings("rawtypes")
        public void preloadNextPage() {
            mPaginationManager.updateState(PaginationManager.State.LOADING);
            // A later tab pages a single type, so mTabType is passed both as the tab and as the
            // group type. Once the presenter reports the tab complete, no request is sent.
            if (!mPresenter.isDataComplete(mTabType, mTabType)) {
                mResultRecyclerView.showLoadingAnimationItem();
                mPresenter.requestTabNextPageData(mSearchParams, mTabType, mTabType, mTabSelectedIndex);
            } else {
                LogUtil.d(TAG, "preloadNextPage: isDataComplete=true");
            }
        }

        @Override
        public int getPreloadThreshold() {
            return PRELOAD_THRESHOLD;
        }
    };
    /**
     * Replaced whenever a new search starts or a tab is picked, after release() has been called on
     * the old instance. The bind listener and the result callbacks use whichever instance is
     * current.
     */
    @SuppressWarnings("rawtypes")
    private PaginationManager<DataTile> mPaginationManager;
    /**
     * Parameters of the current search. A null value, or a keyword and searchKey both null after
     * clear(), marks the result as cleared so late responses are ignored. Tab selection writes
     * categorySelected and roleSelected into this same object.
     */
    private SearchParams mSearchParams;
    /**
     * 标记当前选中的Tab
     */
    private int mTabSelectedIndex;
    /**
     * 结果列表失去焦点的监听器
     */
    private OnFocusLossListener mOnFocusLossListener;
    /**
     * 页面背景图片
     */
    private String mResultBg;
    private ViewGroup mResultContainer;
    /**
     * 语音控制监听
     */
    private IVoiceListener mVoiceListener;
    /**
     * 滚动监听
     */
    private IScrollListener mScrollListener;
    @SuppressWarnings("rawtypes")
    private JuPointHoverControl mJuPointHoverControl;
    /**
     * Non-null only when a business extension supplied a result implementation. Its presence also
     * switches the load-more content count to the music variant.
     */
    private ISearchResultApi mResultExtApi;
    /**
     * Kept so that a scene code set before createPresenter still reaches the presenter when it is
     * created.
     */
    private String mSceneCode;
    /**
     * Reacts to a tab becoming selected in the header: it clears the list, swaps in the paging
     * strategy for that tab and requests the tab's data. Selecting the index that is already
     * current does nothing, so a repeated selection sends no request.
     */
    final IItemStatusListener mItemStatusListener = new IItemStatusListener<Item<ResultTabItemData>, View>() {
        @Override
        public void onItemSelected(int position, Item<ResultTabItemData> item, View view) {
            LogUtil.i(TAG, "onItemSelected: position=", position, ", " +
                    "mTabSelectedIndex=", mTabSelectedIndex);
            if (mTabSelectedIndex == position) {
                return;
            }
            // The index is updated before the request, so replies for the previous tab fail the
            // tab index checks in the show callbacks and are dropped.
            mTabSelectedIndex = position;
            mResultTipView.showLoading();
            if (mPaginationManager != null) {
                // The previous tab's manager is released before a new one replaces it below.
                mPaginationManager.release();
            }
            ResultAdapter adapter = (ResultAdapter) mResultRecyclerView.getAdapter();
            adapter.setData(null);
            adapter.notifyDataSetChanged();
            mIsAllType = item.getData().isAllType();
            // The all-results tab shows the page background, pages with the first-tab strategy and
            // clears the category and role filters. Any other tab drops the background, pages per
            // tab and filters by that tab's category and role.
            if (item.getData().isAllType()) {
                showBg(mResultBg);
                mPaginationManager = new PaginationManager<>(mFirstTabPaginationStrategy);
                mSearchParams.categorySelected = null;
                mSearchParams.roleSelected = null;
                // Passes true here, while fetchSearchResult passes false for a new search.
                mPresenter.requestFirstSearchData(mSearchParams, true);
            } else {
                showBg(null);
                mPaginationManager = new PaginationManager<>(mTabPaginationStrategy);
                mSearchParams.categorySelected = item.getData().categoryId;
                mSearchParams.roleSelected = item.getData().role;
                mPresenter.requestTabData(mSearchParams, item.getData().searchTabObjectType, position);
            }
            // Set after the request calls, which take the type from the item directly. The paging
            // strategies read this field on later preloads.
            mTabType = item.getData().searchTabObjectType;
        }

        @Override
        public void onItemActivated(int position, Item<ResultTabItemData> item, View view) {
            LogUtil.i(TAG, "onItemActivated: ", position, item, view);
        }
    };
    /**
     * One-shot listener: reportFocusToResultCardLog calls it once and then clears it.
     */
    private IFocusToResultListener mFocusToResultListener;

    /**
     * All three constructors run init(), so the layout is inflated whichever constructor the
     * inflater uses.
     */
    public SearchResultView(Context context) {
        super(context);
        init();
    }

    public SearchResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SearchResultView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Inflates the result layout into this view, looks up the child views and wires the adapter's
     * load-more and series-focus listeners. The container is focusable itself but tries its
     * descendants first, so it can hold focus while the list is empty or blocked.
     */
    private void init() {
        // 允许子View绘制超出父布局边界
        setClipChildren(false);
        setClipToPadding(false);
        setFocusable(true);
        setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.search_cmp_search_result_layout, this, true);
        mResultContainer = findViewById(R.id.result_container_layout);
        mResultTipView = findViewById(R.id.search_tip_view);
        mHeaderView = findViewById(R.id.tab_container_view);
        mResultRecyclerView = findViewById(R.id.result_recycler_view);
        // The list itself does not take focus. Focus goes to its cards or falls back to this
        // container.
        mResultRecyclerView.setFocusable(false);
        mResultRecyclerView.setScrollListener(this);

        mTagFromResultAdapter = R.id.search_imp_id_from_result_adapter;
        ResultAdapter adapter =
                (ResultAdapter) mResultRecyclerView.getAdapter();
        // Load-more button handler: it asks the presenter for more cards for that position, then
        // reports a click event. The button stays unclickable until showMoreCardsFailed re-enables
        // it.
        adapter.setLoadMoreItemClickListener((btn, position, item) -> {
            LogUtil.i(TAG, "loadMoreItemClick: position=", position, ", " +
                    "resultItem=", item, "searchKey:", ReportGlobalValue.searchKey,
                    ", view=", btn);
            // 防抖动,以免1对多卡片点击两次生成两个请求
            btn.setClickable(false);
            mPresenter.requestMoreCardsData(btn, position, item);

            //report 200001
            String tab = "-1", scheme = "-1", appType = "-1";
            String sequence = "-1", seqIndex = "-1", mSearchScene = "-1",
                    mSuggestwordIndex = "-1";
            String sceneCode = "8";
            int contentNum = 0;
            ItemBean itemBean = (ItemBean) btn.getTag(IdHelp.getViewDataTag());
            if (itemBean != null && itemBean.getTag() != null) {
                TileShowBean tileShowBean = itemBean.getTag();
                sceneCode = tileShowBean.getProductCode();
                LogInfo mLogInfo = tileShowBean.getLogInfo();
                if (mLogInfo != null) {
                    tab = mLogInfo.searchtab;
                    scheme = mLogInfo.searchcard;
                    appType = mLogInfo.getRowindex();
                    if (mLogInfo.searchExtendlog != null) {
                        sequence = mLogInfo.searchExtendlog.mSequence;
                        seqIndex = String.valueOf(mLogInfo.searchExtendlog.mSeqIndex);
                        mSearchScene = mLogInfo.searchExtendlog.mSearchScene;
                        mSuggestwordIndex = mLogInfo.searchExtendlog.mSuggestwordIndex;
                    }
                }
            }
            // Query, word and source fall back to empty strings when no search has been set.
            String query = mSearchParams != null ? mSearchParams.searchKey : "";
            String word = mSearchParams != null ? mSearchParams.keyword : "";
            String source = mSearchParams != null ? mSearchParams.searchSource : "";
            //统计内容数量
            if (getContext() instanceof UnifiedSearchActivity) {
                UnifiedSearchActivity mU = (UnifiedSearchActivity) getContext();
                if (item != null) {
                    if (mResultExtApi == null) {
                        contentNum = mU.getContentNum(item.searchTab, item.appTypeSelected, item);
                    } else {
                        //音乐卡片内容数统计
                        contentNum = mU.getMusicContentNum(item.searchTab, item.appTypeSelected);
                    }
                }
            }

            SearchReportHelper.report_200001(query, appType, word, mSuggestwordIndex,
                    scheme, source, "981001", "查看更多",
                    tab, btn, "search_load_more_ele", sequence,
                    seqIndex, mSearchScene, sceneCode, contentNum);
        });
        initSeriesView(adapter);
    }

    /**
     * When a series tab card gains focus, the cards right after it are refetched for that series.
     * The request is sent only if the focused item is a SeriesTabResultItem with a non-empty
     * series id and the next adapter item is a series card slot (a triple, quad or empty-series
     * type).
     */
    private void initSeriesView(ResultAdapter adapter) {
        adapter.setSeriesItemFocusListener(new OnSeriesItemFocusListener() {

            @Override
            public void onItemFocused(View view, int position,
                                      ResultItem item, String seriesId) {
                LogUtil.d(TAG, "serialId", seriesId, "position",
                        position);
                if (TextUtils.isEmpty(seriesId)) {
                    LogUtil.e(TAG, "serialId is null");
                    return;
                }
                if (!(item instanceof SeriesTabResultItem)) {
                    LogUtil.e(TAG, "resultItem isn't SeriesTabResultItem");
                    return;
                }
                // Example: a series tab at position 6 targets position 7, and updateSeriesCards
                // later replaces the cards starting there.
                int nextPosition = position + 1;
                BaseResultItem resultItem = adapter.getItemData(nextPosition);
                if (null == resultItem) {
                    return;
                }
                boolean isSeries = resultItem.itemType == BaseResultItem.ItemType.TRIPLE_CARD ||
                        resultItem.itemType == BaseResultItem.ItemType.TRIPLE_CARD1 ||
                        resultItem.itemType == BaseResultItem.ItemType.TRIPLE_CARD2 ||
                        resultItem.itemType == BaseResultItem.ItemType.QUAD_CARD ||
                        resultItem.itemType == BaseResultItem.ItemType.RESULT_SERIES_EMPTY;

                if (!isSeries) {
                    LogUtil.d(TAG, "serialId", seriesId, "position", position,
                            resultItem.itemType);
                    return;
                }

                LogUtil.d(TAG, "serialId", seriesId, "position", position,
                        resultItem.itemType);
                // Only presenters implementing ISeriesPresenter can fetch series cards. With any
                // other presenter, the focus change does nothing.
                if (mPresenter instanceof IResultContract.ISeriesPresenter) {
                    ((IResultContract.ISeriesPresenter) mPresenter).requestTabData(mSearchParams, mTabType, mTabSelectedIndex, nextPosition, seriesId, ((SeriesTabResultItem) item).getSearchCardObjType());
                }
            }
        });
    }

    /**
     * Builds the presenter and passes the extension API to the list and its adapter. The extension
     * presenter is used only when the business API yields both a result implementation and a
     * configuration. Otherwise the built-in presenter is used, and mResultExtApi may still be set
     * if only the configuration was missing.
     */
    public IResultContract.IResultPresenter createPresenter(IBusinessExtApi businessExtApi) {
        IConfigurationApi configApi = null;
        if (null != businessExtApi) {
            mResultExtApi = businessExtApi.createSearchResultImp();
            configApi = businessExtApi.createConfigurationImp();
        }
        if (mResultExtApi != null && configApi != null) {
            // 创建带扩展实现的 Presenter
            mPresenter = new ResultExtPresenter(getContext(), this,
                    mResultExtApi, configApi);
        } else {
            // 搜索框架自身的网络请求 Presenter
            mPresenter = new ResultPresenter(getContext(), this);
        }
        // onCreate runs before the scene code is passed on. initialize and destroy are called
        // later, on window attach and detach.
        mPresenter.onCreate();
        mPresenter.setSceneCode(mSceneCode);
        LogUtil.i(TAG, "createPresenter: mResultExtApi=", mResultExtApi, ", " +
                "mResultRecyclerView != null ", mResultRecyclerView != null);
        if (mResultRecyclerView != null) {
            mResultRecyclerView.setExtApi(mResultExtApi);
            if (getContext() instanceof UnifiedSearchActivity) {
                UnifiedSearchActivity mU = (UnifiedSearchActivity) getContext();
                // The search scene is copied from the activity only when the context is
                // UnifiedSearchActivity.
                mResultRecyclerView.setSearchScene(mU.getSearchScene());
            }
            if (null != mResultRecyclerView.getAdapter()) {
                ((ResultAdapter) mResultRecyclerView.getAdapter())
                        .setExtApi(mResultExtApi);
            }
        }
        return mPresenter;
    }

    /**
     * 搜索页响应按后退键时调用
     *
     * @return true:处理了该事件返回true
     * false:否则false
     */
    public boolean onBackPressed() {
        // When the header can take focus, the list is scrolled back and the selected tab is
        // focused on the next frame. Otherwise the back event goes to the focus-loss listener.
        // Returns true whenever both the header and the list exist, even if no listener is set.
        LogUtil.i(TAG, "onBackPressed");
        if (mHeaderView != null && mResultRecyclerView != null) {
            if (mHeaderView.canFocus()) {
                mResultRecyclerView.reset();
                post(() -> mHeaderView.setPickTabSelected());
            } else {
                if (mOnFocusLossListener != null) {
                    mOnFocusLossListener.onFocusLoss(KeyEvent.KEYCODE_BACK);
                }
            }
            return true;
        }
        return false;
    }

    /**
     * 响应遥控器方向键时调用，将焦点移到第一张可获焦的卡片
     *
     * @return true:处理了该事件返回true
     * false:否则false
     */
    public boolean onDirectedKeyPressed() {
        LogUtil.i(TAG, "onDirectedKeyPressed");
        if (mResultRecyclerView == null) {
            return false;
        }
        // Assumes the list uses a GridLayoutManager; the cast fails otherwise.
        return focusOnLeftFirstCard((GridLayoutManager) mResultRecyclerView.getLayoutManager());
    }

    /**
     * Walks the laid-out children in child order and focuses the first one that holds a focusable
     * view and whose top is below the list's top edge. A child with a top of 0 or less, such as a
     * row scrolled partly out of view, is skipped. Returns what requestFocus reports, or false
     * when no child qualifies.
     */
    private boolean focusOnLeftFirstCard(GridLayoutManager layoutManager) {
        if (layoutManager == null) {
            return false;
        }
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View view = layoutManager.getChildAt(i);
            if (view != null && view.hasFocusable() && view.getTop() > 0) {
                return view.requestFocus();
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        LogUtil.d(TAG, "onTouchEvent: ev=", ev);
        // The superclass handles the event first, and its result is returned unchanged.
        final boolean handled = super.onTouchEvent(ev);
        // On finger up, the parent SearchScrollLayout swipes to the results unless the header
        // recorded a back-arrow click. That flag is cleared on every up event, so it affects a
        // single gesture only.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            final ViewParent parent = getParent();
            if (parent instanceof SearchScrollLayout && !isBackArrowClicked()) {
                // 抬起时，滑动到结果页
                ((SearchScrollLayout) parent).swipeToResultView();
            }
            clearBackArrowClickFlag();
        }
        return handled;
    }

    private boolean isBackArrowClicked() {
        if (mHeaderView == null) {
            return false;
        }
        return mHeaderView.isBackArrowClicked();
    }

    private void clearBackArrowClickFlag() {
        if (mHeaderView == null) {
            return;
        }
        mHeaderView.clearBackArrowClickedFlag();
    }

    /**
     * On each bind, the pagination manager is asked whether this position should trigger the next
     * page, and the card's text is registered with the voice listener. This listener is installed
     * only once data is shown, and fetchSearchResult removes it, so binds during a new search's
     * loading do not page.
     */
    @SuppressWarnings("unchecked")
    private void setOnBindPositionListener() {
        final ResultAdapter adapter =
                (ResultAdapter) mResultRecyclerView.getAdapter();
        adapter.setOnBindPositionListener((position, holder, text) -> {
            final int itemCount = adapter.getItemCount();
            if (mPaginationManager.shouldPreload(position, itemCount)) {
                mPaginationManager.preloadNextPage();
            }
            if (mVoiceListener != null && !TextUtils.isEmpty(text)) {
                // The text is also stored on the holder view under mTagFromResultAdapter,
                // alongside the voice registration.
                mVoiceListener.addVoiceListener(holder, text);
                holder.setTag(mTagFromResultAdapter, text);
            }
        });
    }

    private void clearOnBindPositionListener() {
        LogUtil.d(TAG, "clearOnBindPositionListener: ");
        final ResultAdapter adapter =
                (ResultAdapter) mResultRecyclerView.getAdapter();
        adapter.setOnBindPositionListener(null);
    }

    /**
     * When a child gives up focus and auto focus is on, the container asks for focus on the next
     * frame. Because descendants are tried first, focus lands on the list, header or tip view
     * through onRequestFocusInDescendants and stays inside the results.
     */
    @Override
    public void clearChildFocus(View child) {
        super.clearChildFocus(child);
        post(() -> {
            if (mAutoFocusEnabled) {
                requestFocus();
            }
            LogUtil.i(TAG, "clearChildFocus: focused=", findFocus(), ", " +
                    "mAutoFocusEnabled=", mAutoFocusEnabled);
        });
    }

    /**
     * Kept in step with the list's own auto-focus flag.
     */
    public void setAutoFocusEnabled(boolean enabled) {
        LogUtil.i(TAG, "setAutoFocusEnabled: enabled=", enabled);
        mAutoFocusEnabled = enabled;
        mResultRecyclerView.setAutoFocusEnabled(enabled);
    }

    /**
     * 设置搜索历史
     *
     * @param historyHelper
     */
    public void setHistoryHelper(IHistoryHelper historyHelper) {
        mHistoryHelper = historyHelper;
    }

    public void setVoiceListener(IVoiceListener listener) {
        mVoiceListener = listener;
    }

    public void setScrollListener(IScrollListener listener) {
        mScrollListener = listener;
    }

    /**
     * Delegates to the tip view, and returns false if the tip view is missing.
     */
    public boolean isLoading() {
        return mResultTipView != null && mResultTipView.isLoading();
    }

    public GridLayoutManager getLayoutManager() {
        return mResultRecyclerView == null ? null : (GridLayoutManager) mResultRecyclerView.getLayoutManager();
    }

    /**
     * 注册卡片布局的解析类
     */
    public void registerCardParser() {
        // Clears HighQualityCardParser's stored state first, then registers one parser for each
        // pair of codes. Entries with a null second code are registered as well, and the general
        // parser is registered last.
        LogUtil.i(TAG, "registerCardParser");
        HighQualityCardParser.clearMemory();

        // 聆听
        HighQualityCardParser.registerCardParse("48",
                "19006", null, HiListenResultUiParser.hiListenResultUivParser);
        // 娱乐
        HighQualityCardParser.registerCardParse("4", "4001", null, EntertainmentResultUiParser.entertainmentResultUiParser);
        // 影视
        vodRegisterCardParse();
        // 教育 fitness
        registerEduFitnessParser();
        // 儿童
        childRegisterCardParse();
        // 通用 8001
        HighQualityCardParser.registerCardParse(null, "8001", null, CommonResultUiParser.sCommonResultUiParser);
    }

    /**
     * 影视
     */
    private void vodRegisterCardParse() {
        HighQualityCardParser.registerCardParse("1", "1001", null, VodHighQualityCardParser.vodHighQualitvyCardParser);
        HighQualityCardParser.registerCardParse("70", "1001", null, VodHighQualityCardParser.vodHighQualitvyCardParser);
        HighQualityCardParser.registerCardParse("1", "1017", null, VodHighQualityCardParser.vodHighQualitvyCardParser);
        HighQualityCardParser.registerCardParse("1", "1013", null, VodHighQualityCardParser.vodHighQualitvyCardParser);
        HighQualityCardParser.registerCardParse("70", "1013", null, VodHighQualityCardParser.vodHighQualitvyCardParser);
        HighQualityCardParser.registerCardParse("1", "1009", null, VodHighQualityCardParser.vodHighQualitvyCardParser);
        HighQualityCardParser.registerCardParse("70", "1009", null, VodHighQualityCardParser.vodHighQualitvyCardParser);
        HighQualityCardParser.registerCardParse("1", "1011", null, VodHighQualityCardParser.vodHighQualitvyCardParser);
        HighQualityCardParser.registerCardParse("70", "1011", null, VodHighQualityCardParser.vodHighQualitvyCardParser);
        HighQualityCardParser.registerCardParse("1", null, null, VodHighQualityCardParser.vodHighQualitvyCardParser);
        HighQualityCardParser.registerCardParse("70", null, null, VodHighQualityCardParser.vodHighQualitvyCardParser);
        // The extra set under another first code is registered only when Utils.isNewTV() is true.
        if (Utils.isNewTV()) {
            HighQualityCardParser.registerCardParse("114", "1001", null, VodHighQualityCardParser.vodHighQualitvyCardParser);
            HighQualityCardParser.registerCardParse("114", "1017", null, VodHighQualityCardParser.vodHighQualitvyCardParser);
            HighQualityCardParser.registerCardParse("114", "1013", null, VodHighQualityCardParser.vodHighQualitvyCardParser);
            HighQualityCardParser.registerCardParse("114", "1009", null, VodHighQualityCardParser.vodHighQualitvyCardParser);
            HighQualityCardParser.registerCardParse("114", "1011", null, VodHighQualityCardParser.vodHighQualitvyCardParser);
            HighQualityCardParser.registerCardParse("114", null, null, VodHighQualityCardParser.vodHighQualitvyCardParser);
        }
    }

    /**
     * 教育卡片Parser布局
     */
    private void registerEduFitnessParser() {
        HighQualityCardParser.registerCardParse("2", "2001", null, EduFitnessCardParser.eduDetailParser);
        HighQualityCardParser.registerCardParse("2", "2008", null, EduFitnessCardParser.eduDetailParser);
        HighQualityCardParser.registerCardParse("2", "21002", null, EduFitnessCardParser.eduPictureBookParse);
        HighQualityCardParser.registerCardParse("2", "19006", null, EduFitnessCardParser.eduAudioParse);
        HighQualityCardParser.registerCardParse("2", "2017", null, EduFitnessCardParser.knowledgePointParser);
        HighQualityCardParser.registerCardParse("2", "2018", null, EduFitnessCardParser.knowledgePointCinemaParser);
        HighQualityCardParser.registerCardParse("2", "2010", null, EduFitnessCardParser.eduCinemaParser);

        // 知识
        HighQualityCardParser.registerCardParse("36", "2001", null, EduFitnessCardParser.eduKnowledgeDetailParser);
        HighQualityCardParser.registerCardParse("36", "2008", null, EduFitnessCardParser.eduKnowledgeDetailParser);
        HighQualityCardParser.registerCardParse("36", "1001", null, EduFitnessCardParser.vodKnowledgeDetailParser);
        HighQualityCardParser.registerCardParse("36", "1023", null, EduFitnessCardParser.vodKnowledgeDetailParser);
        HighQualityCardParser.registerCardParse("36", "36000", null, EduFitnessCardParser.knowledgeCinemaParser);

        // fitness
        HighQualityCardParser.registerCardParse("31", "2001", null, EduFitnessCardParser.fitnessDetailAndPlanParser);
        HighQualityCardParser.registerCardParse("31", "2016", null, EduFitnessCardParser.fitnessDetailAndPlanParser);
        HighQualityCardParser.registerCardParse("31", "31004", null, EduFitnessCardParser.fitnessCinemaParser);
    }

    /**
     * 儿童卡片
     */
    private void childRegisterCardParse() {
        // A single child parser instance is shared by all six registrations.
        ChildResultUiParser parser = new ChildResultUiParser();
        HighQualityCardParser.registerCardParse("21", "1001", null, parser);
        HighQualityCardParser.registerCardParse("21", "2001", null, parser);
        HighQualityCardParser.registerCardParse("21", "2008", null, parser);
        HighQualityCardParser.registerCardParse("21", "1023", null, parser);
        HighQualityCardParser.registerCardParse("21", "21002", null, parser);
        HighQualityCardParser.registerCardParse("21", "19006", null, parser);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The presenter is initialized on attach and destroyed on detach, so a view that is
        // detached and attached again reinitializes the same presenter.
        if (mPresenter != null) {
            mPresenter.initialize();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }

    /**
     * Consumes focus moves that found no target. If the container itself is focused, it
     * re-requests focus. A blocked move down, or a blocked move up outside a long press, plays a
     * vertical shake, and a blocked left or right on the header plays a horizontal shake. Other
     * cases go to the superclass.
     */
    @Override
    public boolean dispatchUnhandledMove(View focused, int direction) {
        if (focused == this) {
            focused.requestFocus();
            LogUtil.i(TAG, "dispatchUnhandledMove: focused=", focused);
            return true;
        } else if (direction == View.FOCUS_DOWN) {
            UnifiedViewTool.beginShakeVerAnimation(focused);
            return true;
        } else if (direction == View.FOCUS_UP) {
            // After a long press, a move up only cancels the leftover animation on the focused
            // view instead of shaking it.
            if (mResultRecyclerView.isLongPress()) {
                // 清理掉长按之后遗留的动画
                Animation animation = focused.getAnimation();
                if (null != animation) {
                    animation.cancel();
                }
            } else {
                UnifiedViewTool.beginShakeVerAnimation(focused);
            }
            return true;
        } else if ((direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT) &&
                focused instanceof ResultHeaderView) {
            UnifiedViewTool.beginShakeHorAnimaiton(focused);
            return true;
        }
        return super.dispatchUnhandledMove(focused, direction);
    }

    /**
     * Handles back and left key-downs before normal dispatch. Other keys, key-ups, and left
     * presses that are not at the first tab or on the container pass through unchanged.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        final int keyCode = event.getKeyCode();
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                final boolean back = dispatchBackKeyDown(event);
                // When focus in the window is on a FocusTextAnimView, back also dismisses the
                // failure and network tips, whatever the back handling returned.
                if (getRootView() != null && getRootView().findFocus() instanceof FocusTextAnimView) {
                    mResultTipView.dismissFailedTip();
                    mResultTipView.dismissNetFail();
                }
                return back;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                LogUtil.i(TAG, "dispatchKeyEvent: KEYCODE_DPAD_LEFT");
                // Left from the container itself or from the first tab leaves the result page
                // through the focus-loss listener. Without a listener, the key is dispatched
                // normally.
                if (isFocused() || mHeaderView.isFocusedAtFirstTab()) {
                    LogUtil.i(TAG, "dispatchKeyEvent: isFocusedAtFirstTab()=",
                            mHeaderView.isFocusedAtFirstTab());
                    if (mOnFocusLossListener != null) {
                        mOnFocusLossListener.onFocusLoss(View.FOCUS_LEFT);
                        return true;
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Back while the list holds focus: if the header cannot take focus, focus is parked on the
     * container, the list is reset and the listener is told; otherwise the selected tab is focused
     * and the list is reset. Back from the header, the container or the tip view goes to the
     * listener. Anything else falls through to normal key dispatch.
     */
    private boolean dispatchBackKeyDown(KeyEvent event) {
        if (null != mResultRecyclerView && mResultRecyclerView.hasFocus() && mHeaderView != null) {
            LogUtil.i(TAG, "dispatchBackKeyDown: mHeaderView.canFocus() = ", mHeaderView.canFocus());
            if (!mHeaderView.canFocus() && mOnFocusLossListener != null) {
                // Blocking descendants makes requestFocus give focus to the container itself
                // instead of a card. The normal order is restored right after.
                setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                requestFocus();
                setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                mResultRecyclerView.reset();
                mOnFocusLossListener.onFocusLoss(KeyEvent.KEYCODE_BACK);
                return true;
            }
            // setPickTabSelected must succeed for the event to be consumed here; otherwise
            // dispatch continues below.
            if (mHeaderView != null && mHeaderView.hasFocusable() &&
                    mHeaderView.setPickTabSelected()) {
                mResultRecyclerView.reset();
                return true;
            }
        } else if (mHeaderView != null && mHeaderView.hasFocus() ||
                isFocused() ||
                mResultTipView != null && mResultTipView.hasFocus()) {
            // 焦点在Tab、自身或提示View上时，返回事件交给失焦回调处理
            LogUtil.i(TAG, "dispatchBackKeyDown: mOnFocusLossListener=",
                    mOnFocusLossListener);
            if (mOnFocusLossListener != null) {
                LogUtil.i(TAG, "dispatchBackKeyDown: onFocusLoss");
                mOnFocusLossListener.onFocusLoss(KeyEvent.KEYCODE_BACK);
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    private boolean handleBackInHover() {
        View focused = mResultRecyclerView;
        if (focused != null && !focused.hasFocus() &&
                mResultRecyclerView.isInTouchMode()) {
            if (mHeaderView != null && mHeaderView.hasFocusable() &&
                    !mHeaderView.hasFocus() && mHeaderView.setPickTabSelected()) {
                mResultRecyclerView.reset();
                return true;
            }
        }
        return false;
    }

    /**
     * Redirects directional focus searches that start inside this view. Up and down use their own
     * searches. Left notifies the focus-loss listener when nothing inside this view lies to the
     * left, but still returns the superclass result.
     */
    @Override
    public View focusSearch(View focused, int direction) {
        View view = super.focusSearch(focused, direction);
        if (direction == View.FOCUS_UP) {
            // For up, this local search result replaces the superclass result. If nothing lies
            // above, or the next target is the header, the list is reset and the header is
            // returned, provided the header is focusable.
            View nextFocused = FocusFinder.getInstance().findNextFocus(this, focused, direction);
            if (nextFocused == null || nextFocused instanceof ResultHeaderView) {
                if (mHeaderView != null && mHeaderView.hasFocusable() &&
                        mResultRecyclerView != null) {
                    mResultRecyclerView.reset();
                    return mHeaderView;
                }
            }
            LogUtil.i(TAG, "focusSearch: nextFocused=", nextFocused, ", direction=",
                    direction);
            // This may be null when nothing lies above and the header cannot take focus.
            return nextFocused;
        } else if (direction == View.FOCUS_DOWN) {
            return focusSearchDownDirection(focused);
        } else if (direction == View.FOCUS_LEFT) {
            View nextFocused = FocusFinder.getInstance().findNextFocus(this, focused, direction);
            LogUtil.i(TAG, "focusSearch: nextFocused=", nextFocused, ", direction=", direction);
            if (nextFocused == null) {
                if (mOnFocusLossListener != null) {
                    mOnFocusLossListener.onFocusLoss(direction);
                }
            }
        }
        LogUtil.d(TAG, "focusSearch: view=", view, ", direction=", direction);
        return view;
    }

    /**
     * Moving down from the header prefers the list's preferred focus view. If that view is
     * missing, hidden or not focusable, the search skips leading section titles and loading items
     * and targets the child at that count. Example: data starting SECTION_TITLE, LOADING_ANIMATE,
     * card gives index 2. Any failure falls back to the plain search below the focused view.
     */
    private View focusSearchDownDirection(View focused) {
        View nextFocused = FocusFinder.getInstance().findNextFocus(this, focused, View.FOCUS_DOWN);
        if (mHeaderView.hasFocus()) {
            View view = mResultRecyclerView.getPreferFocusView();
            if (view != null && view.isShown() && view.hasFocusable()) {
                // 优先使用首选焦点View
                LogUtil.i(TAG, "focusSearchDownDirection: preferFocusView=",
                        view);
                return view;
            } else {
                List<BaseResultItem> items = ((ResultAdapter) mResultRecyclerView.getAdapter()).getData();
                if (null != items && !items.isEmpty()) {
                    int index = 0;
                    for (BaseResultItem item : items) {
                        if (item.itemType == BaseResultItem.ItemType.SECTION_TITLE ||
                                item.itemType == BaseResultItem.ItemType.LOADING_ANIMATE) {
                            ++index;
                        } else {
                            break;
                        }
                    }
                    // getChildAt takes an index among the list's current child views, counted from
                    // the first laid-out child.
                    View firstCard = mResultRecyclerView.getChildAt(index);
                    if (firstCard != null && firstCard.isShown() && firstCard.hasFocusable()) {
                        // 跳过标题与加载动画，焦点直接落到第一张卡片
                        LogUtil.i(TAG, "focusSearchDownDirection: firstCard=", firstCard);
                        return firstCard;
                    }
                }
            }
        }
        LogUtil.i(TAG, "focusSearchDownDirection: nextFocused=", nextFocused);
        return nextFocused;
    }

    /**
     * Gives focus to the first visible child that accepts it, in the order list, header, tip view.
     * In touch mode it reports success without moving focus, so a focus request for this view ends
     * there.
     */
    @Override
    protected boolean onRequestFocusInDescendants(int direction,
                                                  Rect previouslyFocusedRect) {
        LogUtil.d(TAG, "onRequestFocusInDescendants: direction=", direction);
        if (JuHoverHelper.sTouchMode) {
            // 处于触屏状态时此View不处理焦点
            return true;
        }
        boolean ret = false;
        if (mResultRecyclerView.getVisibility() == View.VISIBLE &&
                mResultRecyclerView.requestFocus(direction, previouslyFocusedRect)) {
            ret = true;
        } else if (mHeaderView.getVisibility() == View.VISIBLE &&
                mHeaderView.requestFocus(direction, previouslyFocusedRect)) {
            ret = true;
        } else if (mResultTipView.getVisibility() == View.VISIBLE &&
                mResultTipView.requestFocus(direction, previouslyFocusedRect)) {
            ret = true;
        }
        return ret;
    }

    /**
     * 根据搜索参数拉取搜索结果
     *
     * @param searchParams
     */
    public void fetchSearchResult(SearchParams searchParams) {
        // Starts a new search unless the params equal the current ones. It stores the params,
        // resets paging to the first-tab strategy, blocks focus on descendants, shows loading and
        // requests the first tab's data.
        LogUtil.d(TAG, "fetchSearchResult: searchParams=", searchParams);

        // 相同的搜索参数不重复请求
        if (searchParams != null && searchParams.equals(mSearchParams)) {
            LogUtil.w(TAG, "fetchSearchResult: same searchParams, return, searchParams",
                    searchParams);
            return;
        }

        // Stored before the null check, so passing null also marks the result as cleared and
        // causes pending responses to be ignored.
        mSearchParams = searchParams;
        mTabItemList = null;
        if (mSearchParams == null) {
            LogUtil.e(TAG, "fetchSearchResult: searchParam is null");
            return;
        }
        if (mPaginationManager != null) {
            mPaginationManager.release();
        }
        mPaginationManager = new PaginationManager<>(mFirstTabPaginationStrategy);
        // Descendants stay blocked until showFirstSearchResult, showTabPageResult or showFailed
        // allows them again, so focus cannot land on old cards during loading.
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        clearOnBindPositionListener();
        mResultTipView.showLoading();
        // 每次重新搜索都从第一个Tab开始
        mTabSelectedIndex = 0;
        mPresenter.requestFirstSearchData(mSearchParams, false);

        ((ResultAdapter) mResultRecyclerView.getAdapter())
                .setHistoryHelper(mHistoryHelper, mSearchParams);
    }

    /**
     * Clears the keywords inside the current params, which marks the result as cleared for
     * isSearchResultCleared, then empties the header, list and background. Unlike
     * cancelPrevResult, it also resets the all-tab flag.
     */
    public void clear() {
        if (mSearchParams != null) {
            mSearchParams.keyword = null;
            mSearchParams.searchKey = null;
        }
        mHeaderView.updateView(null, null, true, getSearchEntrance());
        ResultAdapter adapter =
                (ResultAdapter) mResultRecyclerView.getAdapter();
        adapter.setData(null);
        adapter.notifyDataSetChanged();
        mResultRecyclerView.reset();
        mResultTipView.hideLoading();
        mIsAllType = false;
        showBg(null);
    }

    /**
     * Returns 0 when no params are set.
     */
    private int getSearchEntrance() {
        if (mSearchParams == null) {
            return 0;
        } else {
            return mSearchParams.searchEntrance;
        }
    }

    /**
     * 取消搜索结果，清空上次拉取到的所有结果
     */
    public void cancelPrevResult() {
        // Empties the header and list and hides loading but keeps the params, so responses for the
        // current search are still shown when they arrive.
        mHeaderView.updateView(null, null, true, getSearchEntrance());
        ResultAdapter adapter =
                (ResultAdapter) mResultRecyclerView.getAdapter();
        adapter.setData(null);
        adapter.notifyDataSetChanged();
        mResultRecyclerView.reset();
        mResultTipView.hideLoading();
    }

    /**
     * True when there are no params, or when keyword and searchKey are both null, as clear()
     * leaves them. The show callbacks check this first and drop their response when it is true.
     */
    private boolean isSearchResultCleared() {
        return mSearchParams == null
                || mSearchParams.keyword == null && mSearchParams.searchKey == null;
    }

    /**
     * 当前结果对应的搜索词是否改变
     *
     * @param searchInput
     * @param keyword
     * @return
     */
    private boolean isSearchKeywordChanged(String searchInput, String keyword) {
        // A response counts as stale when its keyword is non-null and differs from the current
        // keyword, or when the activity's current input differs from the input the response was
        // made for. Example: current keyword "a" and response keyword "b" gives true, and so does
        // an input that has changed since the request.
        if (null == mSearchParams) {
            LogUtil.i(TAG, "isSearchKeywordChanged: return true, " +
                    "mSearchParams is null");
            return true;
        }
        boolean changed = keyword != null &&
                !keyword.equals(mSearchParams.keyword);
        if (getContext() instanceof UnifiedSearchActivity) {
            UnifiedSearchActivity mU = (UnifiedSearchActivity) getContext();
            String input = mU.getInput();
            LogUtil.i(TAG, "isSearchKeywordChanged: searchInput=", searchInput,
                    ", input=", input);
            if (!TextUtils.equals(input, searchInput)) {
                changed = true;
            }
        }
        LogUtil.i(TAG, "isSearchKeywordChanged: changed=", changed, ", keyword" +
                "=", keyword, ", mSearchParams=", mSearchParams);
        return changed;
    }

    /**
     * Shows the failure or network-error state and empties the list. Focus that was in the list,
     * or on tabs that the header update removed, moves to the header or, failing that, to the
     * container itself. The failure report is sent only while the network is connected.
     */
    @Override
    public void showFailed(boolean isSearchTab) {
        if (isSearchResultCleared()) {
            return;
        }
        mPaginationManager.updateState(PaginationManager.State.ERROR);
        // Read before updateView, so a header that loses focus during the update can be detected.
        boolean tabHasFocus = mHeaderView.hasFocus();
        mHeaderView.updateView(mTabItemList, mSearchParams.keyword, isSearchTab,
                getSearchEntrance());
        LogUtil.d(TAG, "showFailed: focused=", findFocus());
        if (mResultRecyclerView.hasFocus() || tabHasFocus && !mHeaderView.hasFocus()) {
            setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            if (!mHeaderView.requestFocus()) {
                setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                requestFocus();
                LogUtil.d(TAG, "showFailed: focused2=", findFocus());
            }
        }
        ResultAdapter adapter =
                (ResultAdapter) mResultRecyclerView.getAdapter();
        adapter.setData(null);
        adapter.notifyDataSetChanged();
        mResultRecyclerView.reset();
        // Descendants are allowed again whichever branch ran above.
        setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        if (NetworkUtil.isNetConnect(getContext())) {
            mResultTipView.showSearchFailedTip();
            SearchReportHelper.report099002(mSearchParams.searchKey,
                    mSearchParams.keyword, mSearchParams.searchSource,
                    mSearchParams.suggestionWord);
        } else {
            mResultTipView.showNetworkErrorTip();
            if (hasFocus()) {
                LogUtil.i(TAG, "showFailed: showNetworkErrorTip");
                requestFocus();
            }
        }
        // With cardAutoFocus set, the container asks for focus, which goes to the first of the
        // list, header or tip view that accepts it.
        if (null != mSearchParams && mSearchParams.cardAutoFocus) {
            requestFocus();
        }
    }

    /**
     * A failed next page hides the loading item and sets ERROR, while the cards already shown stay
     * in place.
     */
    @Override
    public void showNextPageFailed() {
        mResultRecyclerView.hideLoadingAnimationItem();
        mPaginationManager.updateState(PaginationManager.State.ERROR);
        LogUtil.w(TAG, "showNextPageFailed: ");
    }

    /**
     * 更新系列卡片
     */
    @Override
    public void updateSeriesCards(List<BaseResultItem> tileItemList, int tabIndex,
                                  String requestSeriesId, int invalidCardPosition) {
        // Drops the reply if another tab has been selected since the request.
        if (tabIndex != mTabSelectedIndex) {
            LogUtil.i(TAG, "showSeriesResult: return, tabIndex=", tabIndex,
                    ", mTabSelectedIndex=", mTabSelectedIndex);
            return;
        }
        ResultAdapter adapter =
                (ResultAdapter) mResultRecyclerView.getAdapter();
        // The item just before the replaced range is the series tab that asked for the cards. If
        // it is a series tab whose selected series id no longer matches the request, the selection
        // has changed and the reply is dropped.
        if (invalidCardPosition > 0) {
            BaseResultItem seriesTabItem = adapter.getItemData(invalidCardPosition - 1);
            if (seriesTabItem instanceof SeriesTabResultItem) {
                SeriesTabResultItem seriesTabResultItem = (SeriesTabResultItem) seriesTabItem;
                if (!requestSeriesId.equals(seriesTabResultItem.mSeriesSelectedSeriesID)) {
                    LogUtil.e(TAG, "updateSeriesCards mSeriesSelectedSeriesID",
                            seriesTabResultItem.mSeriesSelectedSeriesID, "serialId",
                            requestSeriesId);
                    return;
                }
            }
        }
        List<BaseResultItem> items = adapter.getData();
        // The start position must exist in the current data; otherwise nothing changes.
        if (null != items && items.size() > invalidCardPosition) {
            BaseResultItem baseResultItem = items.get(invalidCardPosition);
            if (null == baseResultItem) {
                LogUtil.e(TAG, "updateSeriesCards: return, baseResultItem is null");
                return;
            }
            updateSeriesCardsInner(invalidCardPosition, baseResultItem, items,
                    adapter, tileItemList);

        } else {
            LogUtil.e(TAG, "updateSeriesCards: return, " +
                    "items is null or position error ", invalidCardPosition);
        }
    }

    /**
     * Replaces the old series cards with the new ones. The scan runs from the start position while
     * items share its groupIndex and no ResultItem has an empty seriesId. That range is removed
     * and the new list is inserted in its place. Example: start 4, scan stops at 8, 6 new items: 4
     * items removed, 6 inserted at position 4. A null new list only removes.
     */
    private void updateSeriesCardsInner(int invalidCardPosition, BaseResultItem baseResultItem,
                                        List<BaseResultItem> items, ResultAdapter adapter, List<BaseResultItem> tileItemList) {
        int groupIndex = baseResultItem.groupIndex;
        int i = invalidCardPosition;
        for (; i < items.size(); i++) {
            BaseResultItem baseResultItem1 = items.get(i);
            if (null == baseResultItem1 || baseResultItem1.groupIndex != groupIndex) {
                break;
            }
            if (baseResultItem1 instanceof ResultItem) {
                ResultItem resultItem = (ResultItem) baseResultItem1;
                if (TextUtils.isEmpty(resultItem.seriesId)) {
                    break;
                }
            }

        }
        adapter.remove(invalidCardPosition, i);
        if (null == tileItemList) {
            LogUtil.i(TAG, "tileItemList is null");
            adapter.notifyItemRangeRemoved(invalidCardPosition, i - invalidCardPosition);
            return;
        }
        // The focused position is read before the insert because it is compared with the changed
        // range afterwards.
        View focusedChild = mResultRecyclerView.getFocusedChild();
        int focusPosition = -1;
        if (null != focusedChild) {
            focusPosition = mResultRecyclerView.getLayoutManager().getPosition(focusedChild);
        }
        adapter.insertData(invalidCardPosition, tileItemList);
        adapter.notifyItemRangeRemoved(invalidCardPosition, i - invalidCardPosition);
        adapter.notifyItemRangeInserted(invalidCardPosition, tileItemList.size());
        LogUtil.d(TAG, "updateSeriesCards: position=", invalidCardPosition, " i=", i
                , " tileItemListSize=", tileItemList.size());

        // 焦点原在被刷新的范围内时，焦点移到刷新范围的上一个位置
        if (focusPosition >= invalidCardPosition &&
                focusPosition <= Math.max(i, invalidCardPosition + tileItemList.size())) {
            // Continuing the example, focus at any position from 4 to 10 moves to the series tab
            // at position 3. Position 0 is used when the range starts at 0.
            LogUtil.i(TAG, "updateSeriesCards: return, oldPosition=", focusPosition);
            View smallListView = mResultRecyclerView.getLayoutManager().findViewByPosition(Math.max(invalidCardPosition - 1, 0));
            if (null != smallListView && smallListView.hasFocusable()) {
                LogUtil.e(TAG, "updateSeriesCards: find success, oldPosition=", focusPosition);
                smallListView.requestFocus();
            }
        }
    }

    /**
     * Loads the given image into the background view at full opacity. An empty or null url clears
     * the drawable and passes null to the loader.
     */
    @Override
    public void showBg(String resultBg) {
        final ImageView bg = findViewById(R.id.result_bg);
        if (TextUtils.isEmpty(resultBg)) {
            bg.setImageDrawable(null);
        }
        bg.setAlpha(1.0f);
        GlideUtils.loadImageView(getContext(), TextUtils.isEmpty(resultBg) ? null : resultBg, 0, bg,
                new ITransformation[0]);
    }

    /**
     * Only stores the url; the tab listener shows it when the all-results tab is selected. A
     * non-empty url also sets the all-type flag, so showBgWithAnimation may fade it in.
     */
    @Override
    public void setBg(String bg) {
        mResultBg = bg;
        if (!TextUtils.isEmpty(bg)) {
            mIsAllType = true;
        }
    }

    /**
     * Undoes a load-more click that failed: it re-enables the button, moves focus to the view
     * above it, and removes the button if the item at that position is still a load-more button.
     * It acts only while the first tab is selected.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void showMoreCardsFailed(View btn, int position) {
        if (mTabSelectedIndex != 0) {
            LogUtil.i(TAG, "showMoreCardsFailed: return, mTabSelectedIndex=",
                    mTabSelectedIndex);
            return;
        }
        if (null != btn) {
            btn.setClickable(true);
            View preferFocusView = btn.focusSearch(View.FOCUS_UP);
            if (null != preferFocusView) {
                preferFocusView.requestFocus();
            }
        }
        ResultAdapter adapter =
                (ResultAdapter) mResultRecyclerView.getAdapter();
        final BaseResultItem loadMoreItem = adapter.getItemData(position);
        LogUtil.i(TAG, "showMoreCardsFailed: btn=", btn, ", position=",
                position);
        if (loadMoreItem != null && loadMoreItem.itemType ==
                BaseResultItem.ItemType.LOAD_MORE_BUTTON && adapter.remove(position) != null) {
            adapter.notifyItemRemoved(position);
        }
    }

    /**
     * 显示Tab搜索结果
     *
     * @param tabItemList
     * @param tileItemList
     */
    @Override
    @SuppressWarnings("unchecked")
    public void showFirstSearchResult(String input, String response, List<ResultTabItemData> tabItemList,
                                      List<BaseResultItem> tileItemList,
                                      boolean isSearchTab, boolean autoFocus) {
        // Handles replies of the first-tab search. A reply is dropped when the result was cleared,
        // the input or keyword changed, or another tab is selected. With isSearchTab true it
        // replaces the tabs and cards; with isSearchTab false it appends a further page of the
        // entire search.
        if (isSearchResultCleared() ||
                isSearchKeywordChanged(input, response)) {
            return;
        }
        if (mTabSelectedIndex != 0) {
            // 已切换到其他Tab时，丢弃首次搜索结果
            LogUtil.i(TAG, "showFirstSearchResult: return, mTabSelectedIndex=",
                    mTabSelectedIndex);
            return;
        }
        mTabSelectedIndex = 0;
        setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        mResultTipView.hideLoading();
        final ResultAdapter adapter =
                (ResultAdapter) mResultRecyclerView.getAdapter();
        if (isSearchTab) {
            // 刷新数据前先停止曝光监听
            ExposureHelper.onRecyclerViewVisbieChanged(((Activity) getContext()), mResultRecyclerView, false);
            mHeaderView.stopTrace();
            mTabItemList = tabItemList;
            // No tabs, or tabs without cards, ends in the failure state.
            // reportFocusToResultCardLog(null) still consumes a pending one-shot listener, passing
            // it a null view.
            if (tabItemList == null || tabItemList.isEmpty()) {
                showFailed(true);
                reportFocusToResultCardLog(null);
                return;
            }
            // The first tab is the selected one after a new search, so its type becomes the
            // current tab type.
            mTabType = tabItemList.get(0).searchTabObjectType;
            mHeaderView.clearFocus();
            mHeaderView.setTabItemStatusListener(mItemStatusListener);
            if (tileItemList == null || tileItemList.isEmpty()) {
                mHeaderView.updateView(tabItemList, mSearchParams.keyword, true,
                        getSearchEntrance());
                showFailed(true);
                reportFocusToResultCardLog(null);
                return;
            }
            if (tabItemList.size() == 1) {
                // 只有一个Tab时，Tab不可获焦
                ResultTabItemData data = tabItemList.get(0);
                // Set before the header is updated in the focus callback below, so the lone tab is
                // shown as not focusable.
                data.focusable = false;
            }

            // The series extra is taken from the first card only.
            setSeriesExtra(tileItemList.get(0));
            setOnBindPositionListener();
            // The last card's group type is what the first-tab strategy pages from next.
            mLastGroupType = tileItemList.get(tileItemList.size() - 1).appTypeSelected;

            adapter.setData(tileItemList);
            adapter.notifyDataSetChanged();
            mResultRecyclerView.reset();
            // 数据刷新后重新开始曝光监听
            ExposureHelper.onRecyclerViewVisbieChanged(((Activity) getContext()), mResultRecyclerView, true);
            mHeaderView.startTrace();
            // The header is updated with the tabs only after the first-card focus attempt has
            // finished.
            focusAtFirstCard(mTabType, autoFocus, tileItemList, new ICallback<Boolean>() {
                @Override
                public void onResult(Boolean success) {
                    mHeaderView.updateView(tabItemList, mSearchParams.keyword,
                            true, getSearchEntrance());
                }
            });
        } else {
            // The loading item is hidden and the state set to LOADED before the empty check. An
            // empty page adds nothing and keeps the current list.
            mResultRecyclerView.hideLoadingAnimationItem();
            mPaginationManager.updateState(PaginationManager.State.LOADED);
            if (tileItemList == null || tileItemList.isEmpty()) {
                return;
            }
            // Example: with 20 items shown, positionStart is 20, and the insert notification
            // covers the count that addData reports.
            mLastGroupType = tileItemList.get(tileItemList.size() - 1).appTypeSelected;
            int positionStart = adapter.getItemCount();
            int count = adapter.addData(tileItemList);
            adapter.notifyItemRangeInserted(positionStart, count);
        }
    }

    /**
     * Moves focus to the first real card when auto focus is requested or the container itself
     * holds focus, skipping leading section titles, loading items and series tabs; then the
     * callback runs. Otherwise the callback runs at once. In both cases the callback receives
     * true.
     */
    private void focusAtFirstCard(SearchObjectType type, boolean autoFocus,
                                  List<BaseResultItem> items, ICallback<Boolean> callback) {
        LogUtil.d(TAG, "focusAtFirstCard: isFocused()=", isFocused(),
                ", cardAutoFocus=", autoFocus);
        // 自动获焦或自身持有焦点时，焦点移到第一张卡片
        if (autoFocus || isFocused()) {
            int index = 0;
            for (BaseResultItem item : items) {
                if (item.itemType == BaseResultItem.ItemType.SECTION_TITLE ||
                        item.itemType == BaseResultItem.ItemType.LOADING_ANIMATE ||
                        item.itemType == BaseResultItem.ItemType.RESULT_SERIES_TAB) {
                    ++index;
                } else {
                    break;
                }
            }
            // In touch mode, the layout manager is told to scroll the target card to the center.
            if (JuHoverHelper.sTouchMode) {
                final ResultLayoutManager layoutManager = (ResultLayoutManager) mResultRecyclerView.getLayoutManager();
                layoutManager.setNeedScrollCenter(true);
            }
            mResultRecyclerView.focusAt(index, result -> {
                LogUtil.i(TAG, "onResult: focusAt , result=", result,
                        ", focused=", findFocus(), ", mAutoFocusEnabled=",
                        mAutoFocusEnabled);
                // Falls back to the container, whose focus request tries the list, header and tip
                // view. This happens when the container still holds focus itself, or when focusing
                // the card failed while auto focus is on.
                if (isFocused() || !result && mAutoFocusEnabled) {
                    requestFocus();
                    LogUtil.i(TAG, "onResult: focused=", findFocus());
                }
                if (callback != null) {
                    callback.onResult(true);
                }
            });
        } else if (callback != null) {
            callback.onResult(true);
        }
    }

    /**
     * 子View获得焦点时，上报焦点进入结果卡片
     */
    @Override
    public void requestChildFocus(View child, View focused) {
        // Every focus change inside this view, except onto a navigation tab item, is passed to the
        // one-shot focus listener. As a result, the first focused card after reportTabToContent or
        // reportInputToContent is reported once.
        super.requestChildFocus(child, focused);
        LogUtil.i(TAG, "requestChildFocus: child=", child, ", focused=", focused,
                ", mTabType=", mTabType);
        if (focused instanceof JuNaviItemView) {
            return;
        }
        reportFocusToResultCardLog(focused);
    }

    /**
     * Calls the pending listener with the view, which may be null, and then clears it, so each
     * installed listener fires at most once.
     */
    private void reportFocusToResultCardLog(View focused) {

        if (null != mFocusToResultListener) {
            mFocusToResultListener.onFocusToResult(focused);
            mFocusToResultListener = null;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void showTabPageResult(List<BaseResultItem> tileItemList,
                                  boolean isSearchTab, int tabIndex) {
        // Handles tab results. A result is dropped when the search was cleared or another tab is
        // now selected. isSearchTab true replaces the list; false hides the loading item, sets
        // LOADED and appends a page.
        if (isSearchResultCleared()) {
            return;
        }
        if (tabIndex != mTabSelectedIndex) {
            LogUtil.i(TAG, "showTabPageResult: return, tabIndex=", tabIndex,
                    ", mTabSelectedIndex=", mTabSelectedIndex);
            return;
        }

        setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        mResultTipView.hideLoading();
        ResultAdapter adapter =
                (ResultAdapter) mResultRecyclerView.getAdapter();
        final int lastPosition;
        final BaseResultItem lastItem;

        if (isSearchTab) {
            // 刷新数据前先停止曝光监听
            ExposureHelper.onRecyclerViewVisbieChanged(((Activity) getContext()), mResultRecyclerView, false);
            mHeaderView.stopTrace();
            // An empty first page of a tab shows the failure state; showFailed(false) passes false
            // on to the header update.
            if (tileItemList == null || tileItemList.isEmpty()) {
                showFailed(false);
                return;
            }
            setOnBindPositionListener();
            adapter.setData(tileItemList);
            adapter.notifyDataSetChanged();
            mResultRecyclerView.reset();
            // 数据刷新后重新开始曝光监听
            ExposureHelper.onRecyclerViewVisbieChanged(((Activity) getContext()), mResultRecyclerView, true);
            mHeaderView.startTrace();
        } else {
            mResultRecyclerView.hideLoadingAnimationItem();
            mPaginationManager.updateState(PaginationManager.State.LOADED);
            if (tileItemList != null && !tileItemList.isEmpty()) {
                // 追加新数据后，原最后一项不再是所在分组的最后一项
                int count = adapter.getItemCount();
                if (count > 0) {
                    // Example: with 30 items, the item at position 29 loses its last-in-group mark
                    // and is redrawn before the new page is added at position 30.
                    lastPosition = count - 1;
                    lastItem = adapter.getItemData(lastPosition);
                    if (null != lastItem && lastItem.isLastItemInGroup) {
                        lastItem.isLastItemInGroup = false;
                        adapter.notifyItemChanged(lastPosition);
                    }
                }
                int positionStart = adapter.getItemCount();
                int count2 = adapter.addData(tileItemList);
                adapter.notifyItemRangeInserted(positionStart, count2);
            }
        }
    }

    /**
     * Inserts cards for a load-more button at the given position, moves focus to the first new
     * card, and removes the button when hasMore is false. Example: position 5 with 3 inserted
     * cards puts the button at position 8 and adds 3 to its posIndex.
     */
    @Override
    public void showMoreCards(final int position, List<BaseResultItem> tileItems, boolean hasMore) {
        ResultAdapter adapter =
                (ResultAdapter) mResultRecyclerView.getAdapter();
        // 插入新卡片后，前一项不再是所在分组的最后一项
        if (position > 0 && null != tileItems && !tileItems.isEmpty()) {
            // The previous item is redrawn without its last-in-group mark only when cards actually
            // arrive.
            final BaseResultItem prevItem = adapter.getItemData(position - 1);
            if (prevItem != null && prevItem.isLastItemInGroup) {
                prevItem.isLastItemInGroup = false;
                adapter.notifyItemChanged(position - 1);
            }
        }
        int count = adapter.insertData(position, tileItems);
        final int loadMoreItemPos = position + count;
        LogUtil.d(TAG, "showMoreCards: count=", count, ", buttonPos=", loadMoreItemPos);
        // 焦点复原
        if (count > 0) {
            final BaseResultItem loadMoreItem = adapter.getItemData(loadMoreItemPos);
            if (null != loadMoreItem) {
                loadMoreItem.posIndex += count;
            }
            adapter.notifyItemRangeInserted(position, count);
            // 刷新加载更多按钮
            post(() -> adapter.notifyItemChanged(loadMoreItemPos));
            // Focus is parked on the container while the list changes. The list then scrolls to
            // the new cards, and on the next frame focus goes to the card at position if the
            // container still has focus or auto focus is on.
            setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            requestFocus();
            setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            mResultRecyclerView.scrollToPosition(position);
            post(() -> {
                ResultLayoutManager layoutManager = (ResultLayoutManager) mResultRecyclerView.getLayoutManager();
                View loadingViewTwo = layoutManager.findViewByPosition(position);
                LogUtil.i(TAG, "run: view=", loadingViewTwo);
                if (isFocused() || mAutoFocusEnabled) {
                    if (null != loadingViewTwo) {
                        loadingViewTwo.requestFocus();
                    } else {
                        requestFocus();
                    }
                }
            });
        }
        // With no more cards, the button is removed, but only if the item at its expected position
        // is still a load-more button. When nothing was inserted, that position is the original
        // one.
        if (!hasMore) {
            BaseResultItem loadMoreItem = adapter.getItemData(loadMoreItemPos);
            LogUtil.i(TAG, "showMoreCards: loadMoreItemPos=", loadMoreItemPos);
            if (loadMoreItem != null && loadMoreItem.itemType ==
                    BaseResultItem.ItemType.LOAD_MORE_BUTTON && adapter.remove(loadMoreItemPos) != null) {
                adapter.notifyItemRemoved(loadMoreItemPos);
            }
        }
    }

    /**
     * 重置提示View的布局参数
     */
    @Deprecated
    public void updateLayoutParams() {
        // Asks the tip view to reset its layout parameters, and does nothing if the tip view is
        // missing.
        if (mResultTipView != null) {
            mResultTipView.resetLayoutParams();
        }
    }

    public ResultTipView getResultTipView() {
        return mResultTipView;
    }

    /**
     * This view listens for arrow clicks only while the indicator is shown; onArrowClick then asks
     * the parent to swipe right.
     */
    public void showHeaderIndicator(boolean show) {
        mHeaderView.showHeaderIndicator(show);
        if (show) {
            mHeaderView.setOnArrowClickListener(this);
        } else {
            mHeaderView.setOnArrowClickListener(null);
        }
    }

    /**
     * The same listener is also given to the list, so leaving the results can be signalled from
     * either one.
     */
    public void setOnFocusLossListener(OnFocusLossListener listener) {
        mOnFocusLossListener = listener;
        mResultRecyclerView.setOnFocusLossListener(listener);
    }

    public ResultHeaderView getHeaderView() {
        return mHeaderView;
    }

    /**
     * Kinds of focus entry into the results that getFocusEvent tells apart for reporting.
     */
    public enum FocusEvent {
        TAB_TO_CONTENT,
        INPUT_TO_CONTENT,
        IGNORE
    }

    /**
     * Classifies a pending focus move. Down from the header into the list is TAB_TO_CONTENT, right
     * from outside this view into it is INPUT_TO_CONTENT, and anything else is IGNORE. It reads
     * where focus is now, so it has to be called before the move happens.
     */
    public FocusEvent getFocusEvent(View nextFocus, int direction) {
        LogUtil.d(TAG, "getFocusEvent: nextFocused=", nextFocus,
                ", direction=", direction);
        FocusEvent result = FocusEvent.IGNORE;
        if (direction == View.FOCUS_DOWN && mHeaderView.hasFocus() &&
                isViewDescendantOf(nextFocus, mResultRecyclerView)) {
            return FocusEvent.TAB_TO_CONTENT;
        }
        if (direction == View.FOCUS_RIGHT && !hasFocus() &&
                isViewDescendantOf(nextFocus, this)) {
            return FocusEvent.INPUT_TO_CONTENT;
        }
        return result;
    }

    /**
     * Installs a one-shot listener that reports the tab-to-content move when a card next gains
     * focus. The search fields are read when focus arrives, not when the listener is installed. A
     * null activity skips the report.
     */
    public void reportTabToContent(UnifiedSearchActivity activity) {
        setFocusToResultListener(focused -> {
            LogUtil.i(TAG, "reportTabToContent onFocusToResult: focused=", focused);
            String query = mSearchParams != null ?
                    mSearchParams.searchKey : "";
            String word = mSearchParams != null ?
                    mSearchParams.keyword : "";
            String source = mSearchParams != null ?
                    mSearchParams.searchSource : "";
            SuggestionWordResp.SuggestionWord suggestionWord = mSearchParams != null ?
                    mSearchParams.suggestionWord : null;
            if (null != activity) {
                String scene = activity.getSearchScene();
                String product = activity.getSceneProductCode();
                SearchReportHelper.report_200400(query, word, source,
                        suggestionWord, focused, scene, product);
            }
        });
    }

    /**
     * Installs a one-shot listener that reports the input-to-content move with the keyword, source
     * and scene at the moment focus arrives. A null activity skips the report.
     */
    public void reportInputToContent(UnifiedSearchActivity activity) {
        setFocusToResultListener(focused -> {
            LogUtil.i(TAG, "reportInputToContent onFocusToResult: focused=", focused);
            String word = mSearchParams != null ?
                    mSearchParams.keyword : "";
            String source = mSearchParams != null ?
                    mSearchParams.searchSource : "";
            if (null != activity) {
                String scene = activity.getSearchScene();
                String product = activity.getSceneProductCode();
                SearchReportHelper.report_200006(word, source, focused,
                        scene, product);
            }
        });
    }

    /**
     * mExtra is null unless the item is a SeriesTabResultItem that has series info.
     */
    private void setSeriesExtra(BaseResultItem baseResultItem) {
        if (baseResultItem == null) {
            mExtra = null;
        } else if (baseResultItem instanceof SeriesTabResultItem) {
            SeriesTabResultItem seriesTabResultItem = (SeriesTabResultItem) baseResultItem;
            if (null == seriesTabResultItem.mSearchSeriesInfo) {
                mExtra = null;
            } else {
                mExtra = seriesTabResultItem.mSearchSeriesInfo.card;
            }

        } else {
            mExtra = null;
        }
    }

    public String getSeriesExtra() {
        return mExtra;
    }

    private String getSearchTAB() {
        if (mResultExtApi == null) {
            return getUniSearchTab();
        }
        return MusicDiffHelper.getMusicSearchTab(mTabType);
    }

    private String getUniSearchTab() {
        if (mTabType == SearchObjectType.VOD) {
            if (mSearchParams != null) {
                // VOD增加二级分类
                if (TextUtils.isEmpty(mSearchParams.categorySelected)) {
                    return String.valueOf(mTabType.getType());
                }
                return String.valueOf(mTabType.getType()) + "_" + mSearchParams.categorySelected;
            } else {
                return String.valueOf(mTabType.getType());
            }
        } else if (mTabType == SearchObjectType.EDU) {
            if (mSearchParams != null) {
                //EDU增加年龄字段role
                if (TextUtils.isEmpty(mSearchParams.roleSelected)) {
                    return String.valueOf(mTabType.getType());
                }
                return String.valueOf(mTabType.getType()) + "_" + mSearchParams.roleSelected;
            } else {
                return String.valueOf(mTabType.getType());
            }
        } else if (mTabType != null) {
            return String.valueOf(mTabType.getType());
        } else {
            return String.valueOf(SearchObjectType.ALL.getType());
        }
    }

    /**
     * Walks up the parent chain from child. A view counts as its own descendant, and null for
     * either argument gives false. Example: a card inside the list inside this view is a
     * descendant of both the list and this view.
     */
    public static boolean isViewDescendantOf(View child, View parent) {
        if (null == child || null == parent) {
            return false;
        }
        if (child == parent) {
            return true;
        }
        final ViewParent viewParent = child.getParent();
        if (viewParent instanceof View) {
            return isViewDescendantOf((View) viewParent, parent);
        }
        return false;
    }

    /**
     * Can be called before or after createPresenter; the code is stored and forwarded to the
     * presenter if one exists.
     */
    public void setSceneCode(String sceneCode) {
        LogUtil.i(TAG, "setSceneCode: sceneCode=", sceneCode);
        mSceneCode = sceneCode;
        if (mPresenter != null) {
            mPresenter.setSceneCode(mSceneCode);
        }
    }

    /**
     * Forwards a visibility change to exposure tracking for both the card list and the tab view.
     * The context must be an Activity for the cast to succeed.
     */
    public void onRecyclerPartVisibleChanged(boolean ifAllVisble) {
        if (mResultRecyclerView != null) {
            ExposureHelper.onRecyclerViewScrollChanged(((Activity) getContext()), mResultRecyclerView, ifAllVisble);
        }
        if (mHeaderView != null) {
            ExposureHelper.onRecyclerViewScrollChanged(((Activity) getContext()), mHeaderView.getTabView(), ifAllVisble);
        }
    }

    /**
     * Resets the list's long-press state, which dispatchUnhandledMove checks on moves up.
     */
    public void clearLongPressFlag() {
        if (null != mResultRecyclerView) {
            mResultRecyclerView.onUpdateLongPress(false);
        }
    }

    /**
     * Fades the background over 300 ms. It is shown only when asked and the all-type flag is set;
     * otherwise it fades out. A fade-in is skipped once alpha is at least 0.005, and a fade-out
     * once alpha is at most 0.995, so a call does not restart a fade already under way or
     * finished.
     */
    public void showBgWithAnimation(boolean show) {
        final boolean showBg = show && mIsAllType;
        final View bg = findViewById(R.id.result_bg);
        if (showBg && bg.getAlpha() >= 0.005f) {
            LogUtil.w(TAG, "showBgWithAnimation: show bg is already getAlpha > 0");
            return;
        }
        if (!showBg && bg.getAlpha() <= 0.995f) {
            LogUtil.w(TAG, "showBgWithAnimation: hide bg is already getAlpha < 1");
            return;
        }
        bg.animate().alpha(showBg ? 1.0f : 0.0f).setDuration(300).start();
    }

    /**
     * 点击箭头时，通知父布局向右滑动
     */
    @Override
    public void onArrowClick() {
        final ViewParent parent = getParent();
        if (parent instanceof SearchScrollLayout) {
            ((SearchScrollLayout) parent).onSwipeRight();
        }
    }

    /**
     * 设置焦点首次进入结果卡片时的一次性回调
     */
    public void setFocusToResultListener(IFocusToResultListener listener) {
        LogUtil.d(TAG, "setFocusToResultListener: listener=", listener);
        mFocusToResultListener = listener;
    }

    public interface IFocusToResultListener {
        /**
         * callback
         */
        void onFocusToResult(View view);
    }

    /**
     * Focuses the first card only when the list has no preferred focus view; otherwise it returns
     * false and leaves focus alone.
     */
    public boolean requestFirstFocus() {
        if (mResultRecyclerView != null && mResultRecyclerView.getPreferFocusView() == null) {
            LogUtil.d(TAG, "requestFirstFocus getPreferFocusView is ", mResultRecyclerView.getPreferFocusView());
            return mResultRecyclerView.requestFirstCardFocus();
        }
        return false;

    }

}

/*
 * Hosts a category page made of a cascading filter panel above a paged poster grid. When the
 * filter view reports a new selection, the listener logs it, stores it and then does one of two
 * things: it replays a cached first-page response that is less than a minute old (only on the
 * first load), or it creates a fresh search bean and requests page 1. Later pages come from
 * onPosterLoadMore. Every response is posted to the main-thread handler, turned into ItemBean
 * tiles by the Parser and pushed into the result view, or the empty view is swapped in. Hiding or
 * showing the filter panel either collapses the app bar (when CommonUtil.hoverAbility is true) or
 * animates the root view's translation; mIsFilterViewHidden, the app bar offset and the recycler
 * height are kept in step. Most setters only store a field that onCreateView or a later request
 * reads.
 */
package com.ju.component.common.filtercategory.filter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.common.baseImp.reporter.ReporterV2Utils;
import com.ju.component.common.baseImp.reporter.SecondPageClickReporter;
import com.ju.component.common.baseImp.support.design.widget.AppBarLayout;
import com.ju.component.common.baseImp.support.design.widget.CollapsingToolbarLayout;
import com.ju.component.common.baseImp.support.design.widget.CoordinatorLayout;
import com.ju.component.common.baseImp.util.CommonUtil;
import com.ju.component.common.baseImp.util.PathUtil;
import com.ju.component.common.config.PageConfig;
import com.ju.component.common.filtercategory.adapter.FilterResultAdapter;
import com.ju.component.common.filtercategory.label.ILabelCategoryFragmentEvent;
import com.ju.component.common.filtercategory.view.FilterGridLayoutManager;
import com.ju.component.common.filtercategory.view.FilterOperationItemView;
import com.ju.component.common.filtercategory.view.FilterResultView;
import com.ju.component.common.filtercategory.view.FilterView;
import com.ju.component.common.imp.R;
import com.ju.component.common.sidebar.SideBarItemData;
import com.ju.focus.JuHoverHelper;
import com.ju.frame.mvp.fragment.BaseFragment;
import com.ju.jurapple.utils.ResourceUtil;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.jsonxml.JsonUtil1;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_exception.FilterPgEnterExLogInfo;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.helper.logreport.SystemReportManager;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.sysonline.category.bean.CategorySearchV2Bean;
import com.ju.sysonline.category.bean.FiltersV2Bean;
import com.ju.sysonline.category.entity.CategorySearchV2Param;
import com.ju.sysonline.category.entity.CategorySearchV2Resp;
import com.ju.sysonline.category.entity.FilterV2Resp;
import com.ju.sysonline.category.entity.FiltersParam;
import com.ju.sysonline.category.entity.FiltersV2Data;
import com.ju.sysonline.homepage.entity.DataEduType;
import com.ju.sysonline.homepage.entity.DataTile;
import com.ju.uibase.base.IBasePresenter;
import com.ju.video.util.SystemTime;
import com.ju.view.exposure.ExposureManager;
import com.ju.view.exposure.IExposureReporter;
import com.ju.view.filter.data.JuFilterItemData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Serves two roles. As an ICategoryFeature it answers the host's hit tests, focus entry, scrolling
 * and reset calls. As the FilterResultView.IPosterViewEvent it receives key, scroll and load-more
 * events from the poster grid. Both roles share the same view fields and the mIsFilterViewHidden
 * and mAppBarVerticalOffset state.
 */
public class CascadeFilterFragment extends BaseFragment implements ICategoryFeature, FilterResultView.IPosterViewEvent {
    private static final String TAG = "CascadeFilterFragment";
    private FilterResultView mRecyclerView;
    private FilterView mFilterView;
    private View mFragmentRootView;
    private IExposureReporter mExposureReporter;
    /**
     * Stored by setFirstConstruct and passed to the result view only in onCreateView. Set it
     * before the view is created.
     */
    private boolean mFirstConstruct;
    /**
     * Set to true in onCreateView. It gates both reading the cache (in the filter listener) and
     * writing it (page-1 network responses in handleCategorySearchV2Resp). It is cleared by a
     * filter change with a non-null item list or by a cache hit.
     */
    private boolean mFirstLoad;
    private ConstraintLayout mEmptyView;
    private String mRequestTypeCode;
    private String mDefaultGradeId;
    private String mCurPageType;
    private long mCurPageId;

    /**
     * Starts as an empty rect, and Rect.contains is false for an empty rect. So checkPointInResult
     * answers false until the result view exists.
     */
    Rect mResultRect = new Rect(-1, -1, -1, -1);

    @Override
    public boolean checkPointInFilter(Point globalPoint) {
        if (mFilterView != null) {
            return mFilterView.checkPointInFilter(globalPoint);
        }
        return false;
    }

    /**
     * Recomputes the grid's screen bounds on every call. Example: location (100, 200), width 800
     * and height 600 give the rect (100, 200, 900, 800), so the point (500, 500) is inside.
     */
    @Override
    public boolean checkPointInResult(Point globalPoint) {
        if (mRecyclerView != null) {
            int[] location = new int[2];
            mRecyclerView.getLocationOnScreen(location);
            mResultRect.set(location[0], location[1],
                    location[0] + mRecyclerView.getWidth(),
                    location[1] + mRecyclerView.getHeight());
        }
        return mResultRect.contains(globalPoint.x, globalPoint.y);
    }

    @Override
    public boolean checkScrolling() {
        if (mRecyclerView != null) {
            return mRecyclerView.checkScrolling();
        }
        return false;
    }

    @Override
    public boolean processTempViewKeyEvent(KeyEvent keyEvent, boolean isPointInFilter) {
        if (mRecyclerView != null) {
            return mRecyclerView.processTempViewKeyEvent(keyEvent, isPointInFilter);
        }
        return false;
    }

    /**
     * Acts only in touch mode. A positive dy while the grid cannot scroll further up (it is at the
     * top) brings the filter back through onPosterScrollTop. A negative dy while the grid cannot
     * scroll down and the panel is not fully collapsed hides the panel.
     */
    @Override
    public void checkShowFilterView(int dy) {
        if (mRecyclerView != null && (JuHoverHelper.sTouchMode || mRecyclerView.isInTouchMode())) {
            if (!mRecyclerView.canScrollVertically(-1) && dy > 0) {
                onPosterScrollTop();
            }

            if (!mRecyclerView.canScrollVertically(1) && isFilterViewVisibleInTouchMode() && dy < 0) {
                hideFilterView();
            }
        }
    }

    private static final String FILTER_CATEGORY_CONTENT = "filter_category_content";
    private static final String FILTER_DUAL_CATEGORY_CONTENT = "filter_dual_category_content";
    /**
     * 60,000 ms. A cached first page older than this is ignored.
     */
    private static final long DURATION_1_MINUTE = 60 * 1000;
    /**
     * Builds the same key that handleCategorySearchV2Resp writes. For example, main id 12 and
     * search id 34 give "filter_category_content_12_34", with a different prefix under the dual
     * activity. A cache time 30,000 ms old passes the check. The response is then replayed as page
     * 1 with fromCache set, so it is not written back to the cache.
     */
    public boolean useCachedSearchResult() {
        LogUtil.d(TAG, "useCachedSearchResult");
        String cacheKey = this.getActivity() instanceof FilterDualCategoryActivity ? FILTER_DUAL_CATEGORY_CONTENT : FILTER_CATEGORY_CONTENT;
        cacheKey += "_" + mMainCategoryId + "_" + mSearchCategoryId;
        long cacheSystemTime = CommonUtil.getFilterCategoryCachedTime(cacheKey);
        long currentSystemTime = SystemTime.currentTimeMillis();
        if (currentSystemTime - cacheSystemTime < DURATION_1_MINUTE) {
            String cachedData = PathUtil.getCachedJson(cacheKey);
            CategorySearchV2Resp categorySearchV2Resp = JsonUtil.parse(cachedData, CategorySearchV2Resp.class);
            if (isCategorySearchV2RespValid(categorySearchV2Resp)) {
                handleCategorySearchV2Resp(categorySearchV2Resp, 1, true);
                LogUtil.d(TAG, "useCachedSearchResult true");
                return true;
            }
        }
        return false;
    }

    /**
     * Destroys the previous bean before replacing it. fetchPageData compares each callback's
     * captured bean with mCategorySearchBean, so responses still arriving for the old bean are
     * dropped. A JuSysException from onCreate is only printed, and the request is still sent.
     */
    private void loadFirstPageData(Context context) {
        if (mCategorySearchBean != null) {
            mCategorySearchBean.onDestroy();
        }
        this.mCategorySearchBean = new CategorySearchV2Bean();
        try {
            mCategorySearchBean.onCreate(context);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
        fetchPageData(1);
    }

    /**
     * The last applied selection. It is used to ignore repeated selections and to build filterStr
     * for every page request. resetState clears it.
     */
    private Set<FilterOption> mFilterOptions;
    /**
     * Runs the steps in a fixed order: duplicate check, log map, click report, hint update, then
     * either the cache or a fresh first page. The report and setLogExtra run before the context
     * check, so they happen even when the fragment has no context.
     */
    private final IOnFilterChangedListener mOnFilterChangedListener = new IOnFilterChangedListener() {
        @Override
        public void onFilterOptionChanged(View view, List<JuFilterItemData> juFilterItemDataList, int level, Set<FilterOption> selectedFilterOpts) {

            // Set.equals compares contents, so the same options delivered in a new set neither
            // report nor reload anything.
            if (checkFilterOptionHasSet(selectedFilterOpts)) {
                return;
            }
            LogUtil.d(TAG, "TAG  onFilterOptionChanged list=", juFilterItemDataList, ", i=", level);
            // Only a call with a null item list keeps mFirstLoad true. Only such a call can use
            // the cache or, after a cache miss, write page 1 to it.
            if (juFilterItemDataList != null) {
                mFirstLoad = false;
            }
            mFilterOptions = selectedFilterOpts;
            HashMap<String, String> paramMap = new HashMap<>();
            for (FilterOption filterOption : selectedFilterOpts) {
                // Options with an empty fieldName or the literal text "null" are left out of the
                // log map. The map is keyed by fieldName, so a later option with the same
                // fieldName overwrites an earlier one.
                if ("null".equals(filterOption.fieldName) || TextUtils.isEmpty(filterOption.fieldName)) {
                    continue;
                }
                paramMap.put(filterOption.fieldName, filterOption.name);
            }
            String logExtra = JsonUtil1.toJson(paramMap);
            reportFilterClickEvent(view, juFilterItemDataList, level, logExtra);
            mRecyclerView.setLogExtra(logExtra);
            Context context = getContext();
            LogUtil.i(TAG, "onFilterOptionChanged: context=", context, ", selectedFilterOpts=", selectedFilterOpts);
            if (context == null) {
                LogUtil.w(TAG, "onFilterOptionChanged: context is null, return");
                return;
            }

            updateFilterResultHintView(selectedFilterOpts);
            // A cache hit clears mFirstLoad here. After a miss, mFirstLoad stays true until the
            // network page 1 arrives, so that response gets cached.
            if (mFirstLoad && useCachedSearchResult()) {
                mFirstLoad = false;
            } else {
                loadFirstPageData(context);
            }
        }
    };

    /**
     * Forwards to whichever of the two known host activities holds this fragment. Under any other
     * host it does nothing.
     */
    private void updateFilterResultHintView(Set<FilterOption> selectedFilterOpts) {
        if (this.getActivity() instanceof FilterDualCategoryActivity) {
            ((FilterDualCategoryActivity) this.getActivity()).updateFilterResultView(selectedFilterOpts);
        } else if (this.getActivity() instanceof FilterCategoryActivity) {
            ((FilterCategoryActivity) this.getActivity()).updateFilterResultView(selectedFilterOpts);
        }
    }

    /**
     * Does nothing in touch mode. There the app bar offset listener drives the hint through
     * setFilterHintViewVisibilityInTouchMode instead.
     */
    public void setFilterHintViewVisibility(boolean visibility) {
        if (JuHoverHelper.sTouchMode || (mFragmentRootView != null && mFragmentRootView.isInTouchMode())) {
            return;
        }
        if (this.getActivity() instanceof FilterDualCategoryActivity) {
            ((FilterDualCategoryActivity) this.getActivity()).setFilterHintViewVisibility(visibility);
        } else if (this.getActivity() instanceof FilterCategoryActivity) {
            ((FilterCategoryActivity) this.getActivity()).setFilterHintViewVisibility(visibility);
        }
    }

    /**
     * The same forwarding without the touch-mode guard. It is used by the offset listener and by
     * resetState, which must reset the hint in every mode.
     */
    public void setFilterHintViewVisibilityInTouchMode(boolean visibility) {
        if (this.getActivity() instanceof FilterDualCategoryActivity) {
            ((FilterDualCategoryActivity) this.getActivity()).setFilterHintViewVisibility(visibility);
        } else if (this.getActivity() instanceof FilterCategoryActivity) {
            ((FilterCategoryActivity) this.getActivity()).setFilterHintViewVisibility(visibility);
        }
    }

    @Override
    public void setBackground() {
    }

    @Override
    public boolean isEmptyContent() {
        return false;
    }

    @Override
    public void refreshData() {

    }

    @Override
    public void releaseBackground() {
    }

    /**
     * True only when the app bar offset equals minus the filter height. For example, a height of
     * 300 needs an offset of -300. Before any offset callback the offset is 0, so the method
     * returns false for any panel with a nonzero height.
     */
    public boolean isFilterViewVisible() {
        return mFilterView != null && mAppBarVerticalOffset == -mFilterView.getHeight();
    }

    private FiltersV2Bean mFiltersV2Bean;
    private FiltersV2Data mFilterData;
    /**
     * Bound to the main looper so that network callbacks can touch views by posting here.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ILabelCategoryFragmentEvent mEvent;

    /**
     * Expects the setters for type code, product code, event, reporter and first-construct to have
     * run already, because their fields are read here once.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_imp_cascade_filter_fragment, container, false);
        mFragmentRootView = view.findViewById(R.id.cascade_filter_fragment);
        mAppBar = view.findViewById(R.id.appBar);
        mCollapsingToolbar = view.findViewById(R.id.collapsingToolbar);

        mFilterView = view.findViewById(R.id.filter_view_container);
        mFilterView.setEvent(mEvent);

        mRecyclerView = view.findViewById(R.id.filter_result_recycler_view);
        mEmptyView = view.findViewById(R.id.filter_load_failed);
        mParser = new Parser(this.getContext());
        mRecyclerView.setEvent(this);
        mRecyclerView.setFirstConstruct(mFirstConstruct);
        mRecyclerView.setReporter(mExposureReporter);
        mPosterAdapter = new FilterResultAdapter(getContext(), mRecyclerView);
        mRecyclerView.setAdapter(mPosterAdapter);
        // The layout manager is chosen from mTypeCode, so setTypeCode must come before the view is
        // created.
        mRecyclerView.setLayoutManager(mTypeCode);
        mFirstLoad = true;
        mRecyclerView.setPageCompensation(mPageCompensation);
        mRecyclerView.setLongPressSpeedUp(CommonUtil.LONG_PRESS_SPEED_UP);
        mPosterAdapter.setLongPressSpeedUp(CommonUtil.LONG_PRESS_SPEED_UP);
        mAppBar.addOnOffsetChangedListener(mAppBarOffsetChangedListener);
        initDefaultGradeId();
        mFilterView.setOnFilterChangedListener(mOnFilterChangedListener);
        // Reuses filter data handed in through setFilterData. Otherwise it fetches the data over
        // the network.
        if (isFilterDataEmpty(mFilterData)) {
            requestFilterData();
        } else {
            mFilterView.setFilterData(mFilterData);
        }
        mFilterView.setEvent(mEvent);
        // 17 is View.FOCUS_LEFT. Leaving the grid to the left hands focus back to the
        // label/sidebar through the event.
        mRecyclerView.setFocusSearchListener(17, (v, direction) -> {
            if (mEvent != null) {
                mEvent.onLabelFragmentLeftKeyEvent();
            }
        });
        // The shelter lives in the activity layout, not in this fragment's layout. It is hidden
        // when the layout manager asks to collapse.
        mPosterShelter = getActivity().findViewById(R.id.poster_shelter);
        // Relies on setLayoutManager having installed a FilterGridLayoutManager.
        FilterGridLayoutManager layoutManager = (FilterGridLayoutManager) mRecyclerView.getLayoutManager();
        // The grid's layout manager drives the panel: expand hides the filter, collapse shows it,
        // and it reads the recycler height computed here.
        layoutManager.setCallback(new FilterGridLayoutManager.ICallback() {
            @Override
            public boolean expand() {
                return hideFilterView();
            }

            @Override
            public boolean collapse() {
                mPosterShelter.setVisibility(View.GONE);
                return showFilterView();
            }

            @Override
            public int getRecyclerRealHeight() {
                return getRecyclerRealHeightInternal();
            }
        });
        mFilterView.setOperationViewLogInfo(buildOperationItemViewLogInfo());
        // The base grid height used by getRecyclerRealHeightInternal. It is read once per view
        // creation.
        mDimen965 = ResourceUtil.getDimen(getContext(), 965, R.dimen.dimen_965);
        return view;
    }

    private void initDefaultGradeId() {
        if (mFilterView != null) {
            mFilterView.setDefaultGradeId(mDefaultGradeId);
        }
    }

    /**
     * Releases both request beans and the offset listener. The view fields keep their references,
     * so later calls still reach the old views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mFiltersV2Bean != null) {
            mFiltersV2Bean.onDestroy();
        }
        if (mCategorySearchBean != null) {
            mCategorySearchBean.onDestroy();
        }
        if (mAppBar != null) {
            mAppBar.removeOnOffsetChangedListener(mAppBarOffsetChangedListener);
        }
    }

    /**
     * Ignores empty data, so earlier non-empty data survives. updateFilterData, by contrast,
     * overwrites with anything, including null, which makes the next onCreateView or resetState
     * fetch again.
     */
    public void setFilterData(FiltersV2Data filterData) {
        LogUtil.i(TAG, "setFilterData: filterData=", filterData);
        if (isFilterDataEmpty(filterData)) {
            LogUtil.i(TAG, "setFilterData: isFilterDataEmpty=true");
            return;
        }
        mFilterData = filterData;
    }

    public void updateFilterData(FiltersV2Data filterData) {
        mFilterData = filterData;
    }

    private SideBarItemData mSidebarItemData;


    public void setSidebarItemData(SideBarItemData sideBarItemData) {
        mSidebarItemData = sideBarItemData;
        LogUtil.i(TAG, "setSidebarItemData: ");
    }

    /**
     * Passed to the result view only in onCreateView.
     */
    public void initExposureReporter(IExposureReporter reporter) {
        mExposureReporter = reporter;
    }

    /**
     * Tries the grid first (if visible), then the filter panel. If neither takes focus, it hands
     * focus back through mEvent, which must be set for that fallback.
     */
    @Override
    public void onEnterFocused() {
        boolean focused = false;
        if (mRecyclerView != null && mRecyclerView.getVisibility() == View.VISIBLE) {
            focused = mRecyclerView.enterFocusOn();
        }
        if (!focused && mFilterView != null) {
            focused = mFilterView.requestFocus();
        }
        if (!focused) {
            mEvent.onLabelFragmentLeftKeyEvent();
        }
        LogUtil.i(TAG, "onEnterFocused focused=", focused);
    }

    /**
     * The reverse of onEnterFocused for entry from the header: the filter panel first, then the
     * grid, then the event fallback.
     */
    @Override
    public void onEnterFocusedFromHeader() {
        boolean focused = false;

        if (mFilterView != null) {
            focused = mFilterView.requestFocus();
        }
        if (!focused && mRecyclerView != null) {
            focused = mRecyclerView.enterFocusOn();
        }
        if (!focused) {
            mEvent.onLabelFragmentLeftKeyEvent();
        }
        LogUtil.i(TAG, "onEnterFocusedFromHeader focused=", focused);
    }

    @Override
    public void setDataEduType(DataEduType dataEduType) {

    }

    @Override
    public void onExit() {
        getActivity().onBackPressed();
    }

    /**
     * Ignores categoryId. It returns true if either the grid has laid-out children or the filter
     * widget has children. For example, filters shown over an empty grid count as loaded.
     */
    @Override
    public boolean isDataLoaded(long categoryId) {
        boolean isContentEmpty = true, isFilterEmpty = true, ret;
        if (mRecyclerView != null) {
            RecyclerView.LayoutManager lm = mRecyclerView.getLayoutManager();
            isContentEmpty = lm == null || lm.getChildCount() <= 0;
        }
        if (mFilterView != null) {
            isFilterEmpty = mFilterView.getJuFilter() == null || mFilterView.getJuFilter().getChildCount() <= 0;
        }
        ret = !isContentEmpty || !isFilterEmpty;
        LogUtil.i(TAG, "isDataLoaded: ", ret, ", isRecyclerEmpty=", isContentEmpty, ", isFilterEmpty=", isFilterEmpty);
        return ret;
    }

    public void setEvent(ILabelCategoryFragmentEvent event) {
        this.mEvent = event;
        if (mFilterView != null) {
            mFilterView.setEvent(event);
        }
    }

    @Override
    protected IBasePresenter createPresenter(Context context) {
        return null;
    }

    public void setMainCategoryId(long mainCategoryId) {
        mMainCategoryId = mainCategoryId;
    }

    public void setCategoryId(long categoryId) {
        mSearchCategoryId = categoryId;
    }

    /**
     * Page size and page compensation are looked up from PageConfig by the product code as a
     * string, so this must run before onCreateView and before any request.
     */
    public void setProductCode(int productCode) {
        mProductCode = productCode;
        mPageSize = PageConfig.getPageSize(String.valueOf(mProductCode));
        mPageCompensation = PageConfig.getPageCompensation(String.valueOf(mProductCode));
    }

    public void setTypeCode(String typeCode) {
        mTypeCode = typeCode;
    }

    /**
     * Brings the page back to its initial state. It shows the filter, scrolls the grid to position
     * 0, expands the app bar without animation, clears mFilterOptions so the next selection is not
     * treated as a duplicate, then resets and refills the filter view.
     */
    public void resetState() {
        LogUtil.i(TAG, "resetState: ");
        setFilterHintViewVisibilityInTouchMode(false);
        showFilterView();
        if (mRecyclerView != null) {
            RecyclerView.LayoutManager lm = mRecyclerView.getLayoutManager();
            if (lm instanceof GridLayoutManager) {
                ((GridLayoutManager) lm).scrollToPositionWithOffset(0, 0);
            }
            mRecyclerView.resetPreferFocus();
        }
        if (mAppBar != null) {
            mAppBar.setExpanded(true, false);
        }
        mFilterOptions = null;
        if (mFilterView != null) {
            mFilterView.reset();
            if (isFilterDataEmpty(mFilterData)) {
                requestFilterData();
            } else {
                mFilterView.setFilterData(mFilterData);
            }
        }
    }

    /**
     * Pairs with showAll. Both views become INVISIBLE, so they keep their layout space. Exposure
     * tracing and the offset listener are detached until showAll restores them.
     */
    public void clearAll() {
        ExposureManager.stopTrace(getActivity(), mRecyclerView);
        if (mAppBar != null) {
            mAppBar.removeOnOffsetChangedListener(mAppBarOffsetChangedListener);
        }
        if (mRecyclerView != null) {
            mRecyclerView.setVisibility(View.INVISIBLE);
            mRecyclerView.clearAll();
        }
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.GONE);
        }

        if (mFilterView != null) {
            mFilterView.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Re-adds the offset listener removed by clearAll and makes the grid and filter visible again.
     * It does not restart exposure tracing.
     */
    public void showAll() {
        if (mAppBar != null) {
            mAppBar.addOnOffsetChangedListener(mAppBarOffsetChangedListener);
        }
        if (mRecyclerView != null) {
            mRecyclerView.setVisibility(View.VISIBLE);
        }

        if (mFilterView != null) {
            mFilterView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces any earlier filter bean. A missing sidebar item falls back to a new
     * SideBarItemData, whose mId is sent. Both callbacks post their view work to the main thread.
     */
    private void requestFilterData() {
        LogUtil.i(TAG, "requestFilterData: ");
        if (mFiltersV2Bean != null) {
            mFiltersV2Bean.onDestroy();
        }
        mFiltersV2Bean = new FiltersV2Bean();
        try {
            mFiltersV2Bean.onCreate(getContext());
        } catch (JuSysException e) {
            e.printStackTrace();
        }
        if (mSidebarItemData == null) {
            mSidebarItemData = new SideBarItemData();
        }
        FiltersParam filtersParam = new FiltersParam(mSidebarItemData.mId);
        mFiltersV2Bean.request(filtersParam, new AbsRequestBean.ICallback<FilterV2Resp>() {
            @Override
            public void onSuccess(FilterV2Resp filterV2Resp) {
                LogUtil.i(TAG, "onSuccess: ");
                mHandler.post(() -> {
                    // A response with neither cascade nor flat filters is handled like a failure:
                    // the empty view is shown and the case is reported.
                    if (isFilterDataEmpty(filterV2Resp)) {
                        mRecyclerView.setVisibility(View.GONE);
                        mEmptyView.setVisibility(View.VISIBLE);
                        reportExceptionLog("loading failed, filters is null");
                        return;
                    }
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mEmptyView.setVisibility(View.GONE);
                    mFilterData = filterV2Resp;
                    mFilterView.setFilterData(mFilterData);
                });
            }

            @Override
            public void onFailure(HiRequest hiRequest, HiResponse.Trace trace, Exception e) {
                LogUtil.i(TAG, "onFailure: ");
                mHandler.post(() -> {
                    if (mEvent != null) {
                        mEvent.onSideBarObtainFocus();
                    }
                    if (mRecyclerView != null) {
                        mRecyclerView.setVisibility(View.GONE);
                    }
                    if (mEmptyView != null) {
                        mEmptyView.setVisibility(View.VISIBLE);
                    }
                });
                // Runs on the callback's thread, outside the posted block.
                reportExceptionLog("loading failed, filters errorMsg: " + e.getMessage());
            }
        });

    }

    /**
     * && binds tighter than ||, so data is empty when it is null or when it has no cascadeFilters
     * and no filters. For example, an empty cascadeFilters list with two flat filters is not
     * empty. requestFilterData passes a FilterV2Resp here as well.
     */
    private boolean isFilterDataEmpty(FiltersV2Data filterData) {
        boolean ret = filterData == null
                || (filterData.cascadeFilters == null || filterData.cascadeFilters.isEmpty())
                && (filterData.filters == null || filterData.filters.length == 0);
        LogUtil.i(TAG, "isFilterDataEmpty: ret=", ret, ", filterData=", filterData);
        return ret;
    }

    /**
     * Built once in onCreateView, so it reflects the ids and codes set before then. Fields default
     * to "-1". Under the dual activity, source type, source id and the extra text are replaced.
     */
    private FilterOperationItemView.ItemLogInfo buildOperationItemViewLogInfo() {
        FilterOperationItemView.ItemLogInfo logInfo = new FilterOperationItemView.ItemLogInfo();
        logInfo.sourcetype = "-1";
        logInfo.sourceid = "-1";
        logInfo.extra = "一级分类页相关推荐开通VIP";
        if (getActivity() instanceof FilterDualCategoryActivity) {
            logInfo.sourcetype = ((FilterDualCategoryActivity) getActivity()).getSourceType();
            logInfo.sourceid = ((FilterDualCategoryActivity) getActivity()).getSourceId();
            logInfo.extra = "二级分类页相关推荐开通VIP";
        }
        logInfo.parenttype = TextUtils.isEmpty(mTypeCode) ? "-1" : mTypeCode;
        logInfo.parentid = TextUtils.isEmpty(String.valueOf(mMainCategoryId)) ? "-1" : String.valueOf(mMainCategoryId);
        logInfo.curpagetype = TextUtils.isEmpty(mRequestTypeCode) ? "-1" : mRequestTypeCode;
        logInfo.curpageid = TextUtils.isEmpty(String.valueOf(mSearchCategoryId)) ? "-1" : String.valueOf(mSearchCategoryId);
        logInfo.objecttype = "1010";
        logInfo.elementtype = "VIP";
        logInfo.elementid = "tag_filter_vip_ele";
        return logInfo;
    }

    /**
     * Nothing is sent when the item list or the log text is null. The same event goes to
     * SecondPageClickReporter (with source id and type only under the dual activity) and to
     * LogReportManager.
     */
    private void reportFilterClickEvent(View view, List<JuFilterItemData> juFilterItemDataList, int level, String logExtra) {
        if (juFilterItemDataList == null || logExtra == null) {
            return;
        }
        LogUtil.d(TAG, "mTypeCode=", mTypeCode, ", mRequestCode=", mRequestTypeCode, ", mMainCategoryId=", mMainCategoryId
                , ", mSearchCategoryId=", mSearchCategoryId);
        String sourcetype = "-1";
        String sourceid = "-1";
        if (this.getActivity() instanceof FilterDualCategoryActivity) {
            sourcetype = ((FilterDualCategoryActivity) this.getActivity()).getSourceType();
            sourceid = ((FilterDualCategoryActivity) this.getActivity()).getSourceId();
        }
        String parenttype = TextUtils.isEmpty(mTypeCode) ? "-1" : mTypeCode;
        String parentid = TextUtils.isEmpty(String.valueOf(mMainCategoryId)) ? "-1" : String.valueOf(mMainCategoryId);
        String curpagetype = TextUtils.isEmpty(mRequestTypeCode) ? "-1" : mRequestTypeCode;
        String curpageid = TextUtils.isEmpty(String.valueOf(mSearchCategoryId)) ? "-1" : String.valueOf(mSearchCategoryId);
        String extra1 = "-1";
        // Combines the first item's name with the item at level. For example, names A, B, C with
        // level 2 give "A:C". A single-item list keeps "-1".
        if (juFilterItemDataList != null && juFilterItemDataList.size() > 1) {
            extra1 = juFilterItemDataList.get(0).getName() + ":" + juFilterItemDataList.get(level).getName();
        }
        HashMap<String, String> extraMap = new HashMap<>(2);
        extraMap.put("sourcetype", sourcetype);
        extraMap.put("sourceid", sourceid);
        if (this.getActivity() instanceof FilterDualCategoryActivity) {
            SecondPageClickReporter.reportButtonV2_202000(String.valueOf(mProductCode), curpagetype, curpageid, "9900",
                    extra1, logExtra, DEFAULT_REPORT_VALUE, DEFAULT_REPORT_VALUE, parenttype, parentid, null,
                    sourceid, sourcetype, extraMap, view, "BUTTON", "tag_filter_ele", null);
        } else {
            SecondPageClickReporter.reportButtonV2_202000(String.valueOf(mProductCode), curpagetype, curpageid, "9900",
                    extra1, logExtra, DEFAULT_REPORT_VALUE, DEFAULT_REPORT_VALUE, parenttype, parentid, null,
                    extraMap, view, "BUTTON", "tag_filter_ele", null);
        }
        LogReportManager.getInstance().reportButton_202000(LogReportManager.transformProductCode(String.valueOf(mProductCode)), curpagetype, curpageid, "9900",
                extra1, logExtra, DEFAULT_REPORT_VALUE, DEFAULT_REPORT_VALUE, parenttype, parentid, null, extraMap);
    }

    private long mMainCategoryId;
    private long mSearchCategoryId;
    private int mPageSize;
    private int mProductCode;
    private String mTypeCode;
    /**
     * Tracks the panel for the non-hover animation path in hideFilterView and showFilterView.
     * onPosterScrollTop and onPosterTouchScrollForBackKey also clear it.
     */
    private boolean mIsFilterViewHidden;
    private CategorySearchV2Bean mCategorySearchBean;
    private static final String DEFAULT_COUNT = "-1";
    private static final String DEFAULT_REPORT_VALUE = "-1";
    private int mPageCompensation;

    /**
     * Builds the parameter first, so it carries mFilterOptions as they are at call time. If no
     * bean exists yet, it creates one. searchBean pins the bean this request was made on.
     */
    private void fetchPageData(int currentRequestPage) {
        CategorySearchV2Param param = buildCategorySearchParam(currentRequestPage);
        if (mCategorySearchBean == null) {
            mCategorySearchBean = new CategorySearchV2Bean();
            try {
                mCategorySearchBean.onCreate(getContext());
            } catch (JuSysException e) {
                e.printStackTrace();
            }
        }
        if (mCategorySearchBean != null) {
            final CategorySearchV2Bean searchBean = mCategorySearchBean;
            mCategorySearchBean.request2(param, new AbsRequestBean.ICallback<CategorySearchV2Resp>() {
                @Override
                public void onSuccess(CategorySearchV2Resp categorySearchV2Resp) {
                    // A response of a bean that loadFirstPageData has replaced is stale.
                    if (searchBean != mCategorySearchBean) {
                        return;
                    }
                    handleCategorySearchV2Resp(categorySearchV2Resp, currentRequestPage, false);
                }

                @Override
                public void onFailure(HiRequest hiRequest, HiResponse.Trace trace, Exception e) {
                    // Only a page-1 failure of the current bean shows the empty view and reports.
                    // Failures of later pages change nothing on screen.
                    if (currentRequestPage == 1 && searchBean == mCategorySearchBean) {
                        mHandler.post(() -> {
                            LogUtil.w(TAG, "mCategorySearchBean.request onFailure: e=", e.getMessage());
                            setEmptyViewVisibility(View.VISIBLE);
                        });
                        reportExceptionLog("loading failed, content errorMsg: " + e.getMessage());
                    }
                }
            });
        }
    }

    /**
     * All work runs on the main thread and stops if the grid is gone. An invalid response is
     * treated as an empty tile list.
     */
    private void handleCategorySearchV2Resp(CategorySearchV2Resp categorySearchV2Resp, int currentRequestPage, boolean fromCache) {
        mHandler.post(() -> {
            if (mRecyclerView == null) {
                return;
            }
            LogUtil.i(TAG, "mCategorySearchBean.request onSuccess data=", categorySearchV2Resp);
            ArrayList<ItemBean> tileList = new ArrayList<>();
            if (isCategorySearchV2RespValid(categorySearchV2Resp)) {
                // Only a page 1 fetched over the network during the first load is written to the
                // cache, under the key that useCachedSearchResult reads.
                if (mFirstLoad && !fromCache && currentRequestPage == 1) {
                    String cacheKey = getActivity() instanceof FilterDualCategoryActivity ? FILTER_DUAL_CATEGORY_CONTENT : FILTER_CATEGORY_CONTENT;
                    cacheKey += "_" + mMainCategoryId + "_" + mSearchCategoryId;
                    String cacheData = JsonUtil.serialize(categorySearchV2Resp);
                    PathUtil.cacheJson(cacheData, cacheKey);
                }
                int totalCount = categorySearchV2Resp.categoryInfo.searchResult.columns.get(0).totalCount;
                LogUtil.i(TAG, "mCategorySearchBean.request onSuccess totalCount=", totalCount);

                mRecyclerView.setTotalCount(totalCount);

                DataTile[] dataTiles = categorySearchV2Resp.categoryInfo.searchResult.columns.get(0).tiles;
                LogUtil.i(TAG, "mCategorySearchBean.request onSuccess dataTiles.length=", dataTiles.length);

                convertTileToItemBean(tileList, dataTiles);
            }
            // Exposure tracing restarts only when a non-empty page 1 arrives. The second argument
            // to updateItemPosters is true only for page 1.
            if (currentRequestPage == 1 && !tileList.isEmpty()) {
                ExposureManager.stopTrace(getActivity(), mRecyclerView);
                ExposureManager.startTrace(getActivity(), mRecyclerView);
            }
            mRecyclerView.updateItemPosters(tileList, currentRequestPage == 1);
            // An empty page 1 shows the empty view. An empty later page takes the else branch and
            // keeps the grid visible.
            if (tileList.isEmpty() && currentRequestPage == 1) {
                setEmptyViewVisibility(View.VISIBLE);
                reportExceptionLog("loading failed, content is null");
            } else {
                setEmptyViewVisibility(View.GONE);
            }
        });
    }

    /**
     * Sends the same error to LogReporter and to SystemReportManager. categoryId is the main id
     * only under the dual activity and "-1" otherwise; labelId is always the search id.
     */
    private void reportExceptionLog(String errorMessage) {
        String categoryId;
        String labelId = String.valueOf(mSearchCategoryId);
        String extramessage = "FilterCategoryActivity";
        if (getActivity() instanceof FilterDualCategoryActivity) {
            extramessage = "FilterDualCategoryActivity";
            categoryId = String.valueOf(mMainCategoryId);
        } else {
            categoryId = "-1";
        }
        LogReporter.getInstance().report(new FilterPgEnterExLogInfo.Builder().addition(ReporterV2Utils.addition())
                .component(DEFAULT_COUNT).packagename(getActivity() == null ? DEFAULT_COUNT : getActivity().getPackageName())
                .exceptionmessage(errorMessage).extramessage(extramessage).operationname("FilterException")
                .productcode(String.valueOf(mProductCode)).curpagetype(mCurPageType).curpageid(String.valueOf(mCurPageId))
                .parenttype(DEFAULT_COUNT).parentid(DEFAULT_COUNT).categoryid(categoryId).labelid(labelId).build());

        HashMap<String, String> extendedFields = new HashMap<>(8);
        extendedFields.put("extramessage", extramessage);
        extendedFields.put("curpagetype", mCurPageType);
        extendedFields.put("curpageid", String.valueOf(mCurPageId));
        extendedFields.put("parenttype", DEFAULT_COUNT);
        extendedFields.put("parentid", DEFAULT_COUNT);
        extendedFields.put("categoryid", categoryId);
        extendedFields.put("labelid", labelId);

        SystemReportManager.getInstance().reportExceptionLogInfo(String.valueOf(mProductCode), DEFAULT_COUNT, "088", "001",
                "FilterException", errorMessage, /*extendedErrorDatas*/null, extendedFields);
    }

    /**
     * Requires the whole chain down to the first column's tiles to be non-null, with at least one
     * column. An empty tiles array still passes.
     */
    private boolean isCategorySearchV2RespValid(CategorySearchV2Resp categorySearchV2Resp) {
        return categorySearchV2Resp != null && categorySearchV2Resp.categoryInfo != null
                && categorySearchV2Resp.categoryInfo.searchResult != null
                && categorySearchV2Resp.categoryInfo.searchResult.columns != null
                && categorySearchV2Resp.categoryInfo.searchResult.columns.size() > 0
                && categorySearchV2Resp.categoryInfo.searchResult.columns.get(0) != null
                && categorySearchV2Resp.categoryInfo.searchResult.columns.get(0).tiles != null;
    }

    /**
     * Showing the empty view moves focus to the side bar unless the filter panel holds focus. The
     * empty view's top margin is set to the filter height (for example, 300), so it sits below the
     * panel. The grid always takes the opposite visibility.
     */
    private void setEmptyViewVisibility(int visibility) {
        if (visibility == View.VISIBLE && !mFilterView.hasFocus() && mEvent != null) {
            mEvent.onSideBarObtainFocus();
        }
        ConstraintSet set = new ConstraintSet();
        set.clone(mEmptyView);
        set.setVerticalBias(R.id.image_fail, 0.2f);
        set.applyTo(mEmptyView);

        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) mEmptyView.getLayoutParams();
        lp.topMargin = mFilterView == null ? 0 : mFilterView.getHeight();
        mEmptyView.setLayoutParams(lp);

        mEmptyView.setVisibility(visibility);
        mRecyclerView.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
        if (visibility == View.VISIBLE) {
            mRecyclerView.setFirstConstruct(false);
        }
        if (mCollapsingToolbar != null) {
            AppBarLayout.LayoutParams ctLayoutParams = (AppBarLayout.LayoutParams) mCollapsingToolbar.getLayoutParams();
            // no scroll flags while the empty view is shown, otherwise the toolbar scrolls
            ctLayoutParams.setScrollFlags(visibility == View.VISIBLE ? 0 : 1);
            mCollapsingToolbar.setLayoutParams(ctLayoutParams);
        }
    }

    /**
     * Each tile goes through updateShowType and the Parser. A tile that throws JuPlatException is
     * skipped, so tileList can be shorter than dataTiles.
     */
    private void convertTileToItemBean(ArrayList<ItemBean> tileList, DataTile[] dataTiles) {
        if (dataTiles.length > 0) {
            for (TileShowBean tileShowBean : TileShowBean.parseTileShowBean(Arrays.asList(dataTiles))) {
                ItemBean itemBean = null;
                try {
                    tileShowBean.updateShowType();
                    LogUtil.i(TAG, "itemBean=", mParser.parse(tileShowBean));
                    itemBean = mParser.parse(tileShowBean);
                    tileList.add(itemBean);
                } catch (JuPlatException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Set.equals compares contents, so the same options in a new set count as already set. A null
     * mFilterOptions never matches.
     */
    private boolean checkFilterOptionHasSet(Set<FilterOption> selectedFilterOpts) {
        if (mFilterOptions != null && mFilterOptions.equals(selectedFilterOpts)) {
            LogUtil.w(TAG, "onFilterOptionChanged: selectedFilterOpts has set, return");
            return true;
        }
        return false;
    }

    /**
     * sceneCode is set only for type code "8024". filterStr stays unset when buildFilterStr
     * returns null or an empty string.
     */
    private CategorySearchV2Param buildCategorySearchParam(int currentRequestPage) {
        CategorySearchV2Param param = new CategorySearchV2Param();
        param.productCode = String.valueOf(mProductCode);
        param.typeCode = String.valueOf(mRequestTypeCode);
        param.categoryId = String.valueOf(mMainCategoryId);
        param.searchCategoryId = String.valueOf(mSearchCategoryId);
        param.pageNum = currentRequestPage;
        param.pageSize = mPageSize;
        param.sceneCode = "8024".equals(mTypeCode) ? "newCategory" : null;
        param.pageCode = CommonUtil.getCategoryPageCode(mTypeCode, String.valueOf(mProductCode));
        String filterStr = buildFilterStr(mFilterOptions);
        if (!TextUtils.isEmpty(filterStr)) {
            param.filterStr = filterStr;
        }
        return param;
    }

    /**
     * Returns null for a null or empty set. Otherwise it drops null options, options with an empty
     * fieldName and options whose value is "-1".
     */
    private String buildFilterStr(Set<FilterOption> selectedFilterOpts) {
        if (selectedFilterOpts == null || selectedFilterOpts.size() == 0) {
            return null;
        }

        List<FilterOption> options = new ArrayList<>();
        for (FilterOption opt : selectedFilterOpts) {
            if (opt != null && !TextUtils.isEmpty(opt.fieldName) && !"-1".equals(opt.value)) {
                options.add(opt);
            }
        }
        // Sorting by FilterOption's natural order makes the same selection serialize to the same
        // string whatever the set's iteration order.
        Collections.sort(options);
        return JsonUtil.serialize(options, FilterOption.class);
    }

    private FilterResultAdapter mPosterAdapter;
    private AppBarLayout mAppBar;
    private ValueAnimator mHideFilterViewAnimator;
    private ValueAnimator mShowFilterViewAnimator;
    private CollapsingToolbarLayout mCollapsingToolbar;
    private ImageView mPosterShelter;

    /**
     * On hover-capable devices it always collapses the app bar with animation and returns true.
     * Otherwise it returns false if the panel is already hidden, the hide animation is running, or
     * there is no view. A running show animation is cancelled first.
     */
    private boolean hideFilterView() {
        if (mIsFilterViewHidden && !CommonUtil.hoverAbility()) {
            return false;
        }
        mIsFilterViewHidden = true;
        if (CommonUtil.hoverAbility()) {
            if (mAppBar != null) {
                mAppBar.setExpanded(false, true);
            }
            setFilterHintViewVisibility(true);
            return true;
        }
        if (mShowFilterViewAnimator != null && mShowFilterViewAnimator.isStarted()) {
            mShowFilterViewAnimator.cancel();
        }
        if (mHideFilterViewAnimator != null && mHideFilterViewAnimator.isStarted()) {
            return false;//动画没有结束直接返回
        }
        LogUtil.d(TAG, "hideCascadeFilterView: getView()=", this.getView());
        if (getView() == null) {//界面未加载完成直接返回
            return false;
        }
        int filterViewHeight = mFilterView.getHeight();

        ViewGroup.LayoutParams layoutParams = this.getView().getLayoutParams();
        LogUtil.i(TAG, "hideCascadeFilterView: layoutParams.height=", layoutParams.height, ", height="
                + filterViewHeight, ", getView().getHeight()=", this.getView().getHeight());
        // Grows a MATCH_PARENT root by the filter height before sliding it up. For example, a 1000
        // px view with a 300 px panel becomes 1300 px and is translated from 0 to -300, so no gap
        // opens at the bottom.
        if (layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT) {
            layoutParams.height = filterViewHeight + this.getView().getHeight();
            this.getView().setLayoutParams(layoutParams);
        }

        setFilterHintViewVisibility(true);
        relayoutRecycler();
        // Blocks focus on the filter's children while the panel is off screen. showFilterView
        // restores focus after its descendants.
        mFilterView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        mHideFilterViewAnimator = ValueAnimator.ofFloat(0F, -filterViewHeight);
        mHideFilterViewAnimator.setDuration(ANIMATION_DURATION);
        mHideFilterViewAnimator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            View rootView = CascadeFilterFragment.this.getView();
            if (rootView != null) {
                rootView.setTranslationY(value);
            }
        });
        mHideFilterViewAnimator.start();
        ExposureManager.stopTrace(CascadeFilterFragment.this.getActivity(), mFilterView);
        return true;
    }

    /**
     * The mirror of hideFilterView. It always expands and returns true on hover-capable devices.
     * Otherwise it returns false if the panel is already shown, the show animation is running, or
     * there is no view, and it cancels a running hide animation.
     */
    private boolean showFilterView() {
        if (!mIsFilterViewHidden && !CommonUtil.hoverAbility()) {
            return false;
        }
        mIsFilterViewHidden = false;
        if (CommonUtil.hoverAbility()) {
            if (mAppBar != null) {
                mAppBar.setExpanded(true, true);
            }
            setFilterHintViewVisibility(false);
            return true;
        }
        if (mHideFilterViewAnimator != null && mHideFilterViewAnimator.isStarted()) {
            mHideFilterViewAnimator.cancel();
        }
        if (mShowFilterViewAnimator != null && mShowFilterViewAnimator.isStarted()) {
            return false;//动画没有结束直接返回
        }
        LogUtil.d(TAG, "mShowFilterViewAnimator: getView()=", this.getView());
        if (getView() == null) {//界面未加载完成直接返回
            return false;
        }
        setFilterHintViewVisibility(false);
        relayoutRecycler();
        mFilterView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        mShowFilterViewAnimator = ValueAnimator.ofFloat(-mFilterView.getHeight(), 0F);
        mShowFilterViewAnimator.setDuration(ANIMATION_DURATION);
        mShowFilterViewAnimator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            LogUtil.i(TAG, "showCascadeFilterView: value=", value);
            View rootView = CascadeFilterFragment.this.getView();
            if (rootView != null) {
                rootView.setTranslationY(value);
                // The end value of ofFloat(-h, 0) is exactly 0. At that frame the height grown in
                // hideFilterView is returned to MATCH_PARENT.
                if (value == 0F) {
                    ViewGroup.LayoutParams lp = this.getView().getLayoutParams();
                    lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    this.getView().setLayoutParams(lp);
                }
            }
        });
        mShowFilterViewAnimator.start();
        // Stopping before starting restarts exposure tracing on the filter panel each time it
        // comes back.
        ExposureManager.stopTrace(CascadeFilterFragment.this.getActivity(), mFilterView);
        ExposureManager.startTrace(CascadeFilterFragment.this.getActivity(), mFilterView);
        return true;
    }

    /**
     * Assigns layout params only when the computed height differs, so repeated show and hide calls
     * with an unchanged height trigger no relayout.
     */
    private void relayoutRecycler() {// 弹出筛选界面时对RecyclerView重新布局，每次显隐筛选切换一次布局
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) mRecyclerView.getLayoutParams();
        int realHeight = getRecyclerRealHeightInternal();
        if (lp.height != realHeight) {
            lp.height = realHeight;
            LogUtil.d(TAG, "relayoutRecycler realHeight=", realHeight);
            mRecyclerView.setLayoutParams(lp);
        }
    }

    private int mDimen965;

    /**
     * Subtracts the panel's height and top margin only when isFilterViewVisible is true and the
     * fragment is added. For example, 1000 - 300 - 20 = 680. Otherwise the full base height is
     * returned.
     */
    private int getRecyclerRealHeightInternal() {
        if (isFilterViewVisible() && isAdded()) {
            CollapsingToolbarLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) mFilterView.getLayoutParams();
            return mDimen965 - mFilterView.getHeight() - layoutParams.topMargin;
        }
        return mDimen965;
    }

    /**
     * The complement of isFilterViewVisible for a non-null panel. It is true whenever the app bar
     * is not fully collapsed.
     */
    private boolean isFilterViewVisibleInTouchMode() {
        return mFilterView != null && mAppBarVerticalOffset != -mFilterView.getHeight();
    }

    @Override
    public void onPosterUpKeyEvent() {
        if (mFilterView != null) {
            mFilterView.requestFocus();
        }
    }

    @Override
    public void onPosterLeftKeyEvent() {
        mEvent.onLabelFragmentLeftKeyEvent();
    }

    /**
     * Converts the page number to a start index. For example, a page size of 30 and page 3 give
     * 60. With totalCount 50, no request is made. With totalCount 60, the request is still sent,
     * because 60 is not greater than 60.
     */
    @Override
    public void onPosterLoadMore(int pageNum) {
        int start = mPageSize * (pageNum - 1);
        LogUtil.i(TAG, "onPosterLoadMore() currentPageSize = ", pageNum, " start = ", start);
        if (mRecyclerView != null && start > mRecyclerView.getTotalCount()) {
            return;
        }
        fetchPageData(pageNum);
    }

    /**
     * Expands the app bar without animation before showFilterView. It then clears the hidden flag
     * and hides the hint even when showFilterView returned early.
     */
    @Override
    public void onPosterScrollTop() {
        if (mAppBar != null) {
            LogUtil.d(TAG, "onPosterScrollTop mAppBar.setExpanded true");
            mAppBar.setExpanded(true, false);
        }
        showFilterView();
        mIsFilterViewHidden = false;
        setFilterHintViewVisibility(false);
    }

    @Override
    public void onPosterScrollChange() {
        setFilterHintViewVisibility(true);
    }

    /**
     * Only expands the app bar and resets the flag and hint. It does not run the root-view
     * animation.
     */
    @Override
    public void onPosterTouchScrollForBackKey() {
        LogUtil.d(TAG, "onPosterTouchScrollForBackKey mAppBar.setExpanded true");
        if (mAppBar != null) {
            mAppBar.setExpanded(true, false);
        }
        mIsFilterViewHidden = false;
        setFilterHintViewVisibility(false);
    }

    @Override
    public void onPosterTouchScrollTop() {
        LogUtil.d(TAG, "onPosterTouchScrollTop");
        setFilterHintViewVisibility(false);
    }

    private int mAppBarVerticalOffset;

    /**
     * Records every offset for the visibility checks. In touch mode it shows the hint once the bar
     * is within mDimen20 of fully collapsed. For example, height 300 and mDimen20 of 20 show the
     * hint at offsets of -280 or below.
     */
    private final AppBarLayout.OnOffsetChangedListener mAppBarOffsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {

        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            mAppBarVerticalOffset = verticalOffset;
            // Loaded lazily on the first offset callback, when resources are surely available.
            if (mDimen20 == 0) {
                mDimen20 = getResources().getDimensionPixelSize(R.dimen.dimen_20);
            }
            if (mFilterView != null && (JuHoverHelper.sTouchMode || mFilterView.isInTouchMode())) {
                setFilterHintViewVisibilityInTouchMode(verticalOffset <= -(mFilterView.getHeight() - mDimen20));
            }
        }
    };

    private int mDimen20;
    private Parser mParser;

    @Override
    public void setFilterHintEnabled(boolean b) {

    }

    /**
     * Length in milliseconds of both panel animations.
     */
    private static final long ANIMATION_DURATION = 250;

    public void setRequestTypeCode(String requestTypeCode) {
        this.mRequestTypeCode = requestTypeCode;
    }

    /**
     * Unlike the other setters, it also pushes the value into an existing filter view. Before the
     * view exists, initDefaultGradeId applies it in onCreateView.
     */
    public void setDefaultGradeId(String defaultGradeId) {
        this.mDefaultGradeId = defaultGradeId;
        if (mFilterView != null) {
            mFilterView.setDefaultGradeId(mDefaultGradeId);
        }
    }

    public void setCurPageType(String curPageType) {
        this.mCurPageType = curPageType;
    }

    public void setCurPageId(long curPageId) {
        this.mCurPageId = curPageId;
    }

    @Override
    public void updateDataToPresenter() {
    }

    /**
     * Read only in onCreateView, so it must be set before the view is created.
     */
    public void setFirstConstruct(boolean firstConstruct) {
        mFirstConstruct = firstConstruct;
    }
}

/*
 * Shows a filter panel inside a collapsing app bar above a grid of result posters, and loads
 * results page by page for the selected filter options. Filter options come from setFilterData, or
 * from a FiltersV2Bean request when none were given. Each change of selection reaches
 * mOnFilterChangedListener, which reports the click, updates the activity's result hint and loads
 * page 1 through a fresh CategorySearchV2Bean; onPosterLoadMore fetches later pages. Every
 * response is posted to the main-thread handler, parsed into ItemBeans and handed to
 * FilterResultView, or shows the empty view instead. The type code, page compensation,
 * first-construct flag and exposure reporter are read once in onCreateView, so they must be set
 * before it runs.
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
import android.widget.TextView;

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
import com.ju.component.common.filterpage.subpage.entity.ResponseCategoryDetail;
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
import com.ju.plat.businessframe.base.IRequest;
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
import java.util.Map;
import java.util.Set;

/**
 * Serves the hosting activity through ICategoryFeature (focus entry, hit tests, refresh) and
 * receives the grid's key, scroll and load-more callbacks through
 * FilterResultView.IPosterViewEvent.
 */
public class FixedFilterFragment extends BaseFragment implements ICategoryFeature,
        FilterResultView.IPosterViewEvent {

    private static final String TAG = "FixedFilterFragment";

    private ILabelCategoryFragmentEvent mEvent;
    private IExposureReporter mExposureReporter;

    private View mFragmentRootView; // 筛选 Fragment 根布局
    private FilterView mFilterView;     // 筛选控件
    /**
     * setFilterData refuses empty data and keeps the previous value, while updateFilterData and a
     * successful filter request overwrite it unconditionally.
     */
    private FiltersV2Data mFilterData;
    /**
     * Chooses the grid's layout manager, the special padding and failure art, and the cache key
     * used by handleCategorySearchV2Resp and useCachedSearchResult.
     */
    private String mTypeCode;
    private FilterResultAdapter mPosterAdapter;
    /**
     * Sent as categoryId in search requests and used as the parent id in reports and in the
     * per-category cache key.
     */
    private long mMainCategoryId;
    private long mSearchCategoryId;
    private String mRequestTypeCode;
    private int mProductCode;
    private int mTopFilterId;
    /**
     * Replaced on every network first-page load; fetchPageData compares a callback's bean against
     * this field by identity and drops responses from a replaced bean.
     */
    private CategorySearchV2Bean mCategorySearchBean;
    private FiltersV2Bean mFiltersV2Bean;
    /**
     * Set from PageConfig in setProductCode; used both as the request pageSize and to compute the
     * start offset in onPosterLoadMore.
     */
    private int mPageSize;
    private int mPageCompensation;
    private Set<FilterOption> mFilterOptions; // 记录用户选中的筛选项

    private FilterResultView mRecyclerView;
    private ConstraintLayout mEmptyView; // 无网无数据提示框
    private boolean mFirstLoad; // 进页面显示筛选数据集第一次加载
    private SideBarItemData mSidebarItemData;
    private Parser mParser;
    private IRequest mRequest; // 赋值并不使用
    private ResponseCategoryDetail mResponseCategoryDetail;
    private CollapsingToolbarLayout mCollapsingToolbar;

    private AppBarLayout mAppBar;
    /**
     * Last offset reported to mAppBarOffsetChangedListener; the visibility checks compare it with
     * the negative filter-panel height.
     */
    private int mAppBarVerticalOffset;
    private long mCurPageId;
    private String mCurPageType;

    private boolean mFirstConstruct = false;
    private ImageView mPosterShelter;
    /**
     * Base height for the result grid, read once in onCreateView; getRecyclerRealHeightInternal
     * subtracts the panel's height from it.
     */
    private int mDimen965;
    /**
     * Loaded lazily on the first app bar offset change, when resources are certainly available.
     */
    private int mDimen20;

    public void setResponseCategoryDetail(ResponseCategoryDetail responseCategoryDetail, IRequest
            request) {
        mResponseCategoryDetail = responseCategoryDetail;
        mRequest = request;
    }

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

    public void setSidebarItemData(SideBarItemData itemData) {
        mSidebarItemData = itemData;
        LogUtil.i(TAG, "setSidebarItemData: ");
    }

    /**
     * Every view update triggered by a request callback is posted here, so it runs on the main
     * looper.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public void initExposureReporter(IExposureReporter reporter) {
        mExposureReporter = reporter;
    }

    /**
     * 焦点处理逻辑：优先搜索结果区域，其次筛选区域
     */
    @Override
    public void onEnterFocused() {
        boolean focused = false;
        if (mRecyclerView != null && mRecyclerView.enterFocusOn()) {
            focused = true;
        }
        if (!focused && mFilterView != null) {
            if (mFilterView.requestFocus()) {
                focused = true;
            }
        }
        // When neither the grid nor the filter panel accepts focus, focus is handed back to the
        // host through onLabelFragmentLeftKeyEvent.
        if (!focused) {
            mEvent.onLabelFragmentLeftKeyEvent();
        }
        LogUtil.i(TAG, "onEnterFocused focused=", focused);
    }

    /**
     * 从顶部进入时的焦点处理逻辑：优先筛选区域，其次搜索结果区域
     */
    @Override
    public void onEnterFocusedFromHeader() {
        boolean focused = false;
        if (mFilterView != null && mFilterView.requestFocus()) {
            focused = true;
        }
        if (!focused && mRecyclerView != null) {
            if (mRecyclerView.enterFocusOn()) {
                focused = true;
            }
        }
        // Same fallback to the host as in onEnterFocused, only reached after both areas refused
        // focus.
        if (!focused) {
            mEvent.onLabelFragmentLeftKeyEvent();
        }
        LogUtil.i(TAG, "onEnterFocusedFromHeader focused=", focused);
    }

    @Override
    public void setFilterHintEnabled(boolean enable) {

    }

    @Override
    public boolean isDataLoaded(long categoryId) {
        // Counts laid-out child views of the grid's layout manager and of the inner filter, not
        // adapter items; the categoryId argument is not consulted.
        boolean isRecyclerEmpty = mRecyclerView == null || mRecyclerView.getLayoutManager() == null
                || mRecyclerView.getLayoutManager().getChildCount() <= 0;
        boolean isFilterEmpty = mFilterView == null || mFilterView.getJuFilter() == null
                || mFilterView.getJuFilter().getChildCount() <= 0;

        boolean ret = !isRecyclerEmpty || !isFilterEmpty;
        LogUtil.i(TAG, "isDataLoaded: ", ret, ", isRecyclerEmpty=", isRecyclerEmpty, ", isFilterEmpty=", isFilterEmpty);
        return ret; // 如果筛选区域或结果区域任意一个有数据，则认为数据已加载完成
    }

    @Override
    public void releaseBackground() {

    }

    @Override
    public void setBackground() {

    }

    @Override
    public void setDataEduType(DataEduType dataEduType) {

    }

    @Override
    public void updateDataToPresenter() {

    }

    /**
     * Re-shows the filter panel, scrolls the grid to the top and reloads page 1 with whatever
     * options mFilterOptions currently holds.
     */
    @Override
    public void refreshData() {
        LogUtil.i(TAG, "refreshData: mFilterData=", mFilterData);
        setFilterHintViewVisibility(false);
        showFilterView();
        // 滚动到顶部
        if (mRecyclerView != null) {
            RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                ((GridLayoutManager) layoutManager).scrollToPositionWithOffset(0, 0);
            }
            // Clears the grid's remembered focus target so focus starts from the first poster
            // after the reload.
            mRecyclerView.resetPreferFocus();
        }
        loadFirstPageData(getContext());
    }

    @Override
    public boolean isEmptyContent() {
        return false;
    }

    public void setEvent(ILabelCategoryFragmentEvent event) {
        mEvent = event;
        if (mFilterView != null) {
            mFilterView.setEvent(event);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // Builds the view tree and wires it together; request and panel data are started here, so
        // fields set afterwards are not reflected.
        View view = inflater.inflate(R.layout.common_imp_cascade_filter_fragment, container, false);
        mFragmentRootView = view.findViewById(R.id.cascade_filter_fragment);
        mAppBar = view.findViewById(R.id.appBar);
        mCollapsingToolbar = view.findViewById(R.id.collapsingToolbar);
        mFilterView = view.findViewById(R.id.filter_view_container);
        mFilterView.setEvent(mEvent);
        mRecyclerView = view.findViewById(R.id.filter_result_recycler_view);
        mEmptyView = view.findViewById(R.id.filter_load_failed);
        mParser = new Parser(getContext());

        // setLayoutManager receives the type code and must install a FilterGridLayoutManager,
        // because the callback below casts to that type.
        mRecyclerView.setEvent(this);
        mRecyclerView.setFirstConstruct(mFirstConstruct);
        mRecyclerView.setReporter(mExposureReporter);
        mRecyclerView.setTypeCode(mTypeCode);
        mPosterAdapter = new FilterResultAdapter(getContext(), mRecyclerView);
        mPosterAdapter.setTypeCode(mTypeCode);
        mRecyclerView.setAdapter(mPosterAdapter);
        mRecyclerView.setLayoutManager(mTypeCode);
        mRecyclerView.setPageCompensation(mPageCompensation);
        // For type codes 83007 and 14015 the grid gets extra start, top, end and bottom padding,
        // and the failure view shows a different image and text.
        if (TextUtils.equals(String.valueOf(mTypeCode), "83007") || TextUtils.equals(String.valueOf(mTypeCode), "14015")) {
            mRecyclerView.setPaddingRelative(getResources().getDimensionPixelOffset(R.dimen.dimen_48), mRecyclerView.getPaddingTop() + getResources().getDimensionPixelOffset(R.dimen.dimen_15), getResources().getDimensionPixelOffset(R.dimen.dimen_96), mRecyclerView.getPaddingBottom()+getResources().getDimensionPixelOffset(R.dimen.dimen_25));
            ImageView failImage = mEmptyView.findViewById(R.id.image_fail);
            failImage.setImageResource(R.drawable.common_imp_singer_category_load_failed);
            TextView failText = mEmptyView.findViewById(R.id.text_fail);
            failText.setText(getResources().getText(R.string.common_imp_singer_load_failed));
        }
        // Registered here, removed in onDestroyView and clearAll, and re-added in showAll.
        mAppBar.addOnOffsetChangedListener(mAppBarOffsetChangedListener);

        mFilterView.setOnFilterChangedListener(mOnFilterChangedListener);
        // Without usable filter data the panel is filled later by requestFilterData, keyed by
        // mTopFilterId; otherwise it is filled at once.
        if (isFilterDataEmpty(mFilterData)) {
            requestFilterData();
        } else {
            mFilterView.setFilterData(mFilterData);
        }
        mFilterView.setEvent(mEvent);
        mFilterView.setOperationViewLogInfo(buildOperationItemViewLogInfo());
        // A left key that finds no target inside the grid returns focus to the host.
        mRecyclerView.setFocusSearchListener(View.FOCUS_LEFT, (focusView, direction) -> {
            if (mEvent != null) {
                mEvent.onLabelFragmentLeftKeyEvent();
            }
        });
        // The shelter view belongs to the activity layout; it is hidden whenever the grid asks to
        // collapse.
        mPosterShelter = getActivity().findViewById(R.id.poster_shelter);
        ((FilterGridLayoutManager)mRecyclerView.getLayoutManager()).setCallback(new FilterGridLayoutManager.ICallback() {
            // Returns true only when hideFilterView actually started hiding, false when already
            // hidden or an animation blocks it.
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
        // Cached once here; later height calculations reuse it without touching resources.
        mDimen965 = ResourceUtil.getDimen(getContext(), 965, R.dimen.dimen_965);
        return view;
    }

    /**
     * Releases both request beans and removes the offset listener added in onCreateView.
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

    @Override
    protected IBasePresenter createPresenter(Context context) {
        // No presenter is used; all requests are issued directly by this fragment.
        return null;
    }

    /**
     * Stops exposure tracing and hides the grid and panel with INVISIBLE, which keeps their layout
     * space; showAll restores visibility and the listener but not the empty view or tracing.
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
     * Returns to the initial state: hint hidden, panel shown, grid at the top, app bar expanded
     * without animation, selection cleared and the panel refilled.
     */
    public void resetState() {
        LogUtil.i(TAG, "resetState: ");
        setFilterHintViewVisibilityInTouchMode(false);
        showFilterView();
        if (mRecyclerView != null) {
            RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                ((GridLayoutManager) layoutManager).scrollToPositionWithOffset(0, 0);
            }
            mRecyclerView.resetPreferFocus();
        }
        if (mAppBar != null) {
            mAppBar.setExpanded(true, false);
        }
        // Cleared so the next selection the panel reports is not treated as a duplicate by
        // checkFilterOptionHasSet.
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

    public void setMainCategoryId(long mainCategoryId) {
        this.mMainCategoryId = mainCategoryId;
    }

    public void setCategoryId(long categoryId) {
        this.mSearchCategoryId = categoryId;
    }

    /**
     * Page size and page compensation are looked up from PageConfig by the code's string form, so
     * this must run before onCreateView and before any fetch.
     */
    public void setProductCode(int code) {
        mProductCode = code;
        mPageSize = PageConfig.getPageSize(String.valueOf(code));
        mPageCompensation = PageConfig.getPageCompensation(String.valueOf(code));
    }

    public void setTypeCode(String mTypeCode) {
        this.mTypeCode = mTypeCode;
    }

    private final IOnFilterChangedListener mOnFilterChangedListener = new IOnFilterChangedListener() {

        @Override
        public void onFilterOptionChanged(View itemView, List<JuFilterItemData> optionViewAndMapList,
                                          int position, Set<FilterOption> selectedFilterOpts) {
            // Set.equals compares contents, so a report of exactly the same options as last time
            // is dropped without reporting or reloading.
            if (checkFilterOptionHasSet(selectedFilterOpts)) {
                return;
            }
            LogUtil.d(TAG, "TAG  onFilterOptionChanged list=", optionViewAndMapList, ", i=", position);
            if (optionViewAndMapList != null) {
                // A non-null option list marks a user-driven change, which clears mFirstLoad so
                // the cache path below is not taken.
                mFirstLoad = false;
            }
            mFilterOptions = selectedFilterOpts;

            Map<String, String> dimenMap = new HashMap<>();
            // Maps each fieldName to the chosen option name, skipping empty names and the literal
            // string "null"; a later option with the same fieldName overwrites an earlier one. For
            // example two options (genre, Action) and (year, 2020) give a two-entry map.
            for (FilterOption option : selectedFilterOpts) {
                if ("null".equals(option.fieldName) || TextUtils.isEmpty(option.fieldName)) {
                    continue;
                }
                dimenMap.put(option.fieldName, option.name);
            }

            String extraMsg = JsonUtil1.toJson(dimenMap);
            reportFilterClickEvent(itemView, optionViewAndMapList, position, extraMsg);
            mRecyclerView.setLogExtra(extraMsg);
            Context context = getContext();
            LogUtil.i(TAG, "onFilterOptionChanged: context=", context, ", selectedFilterOpts=", selectedFilterOpts);
            // getContext returns null while the fragment is detached; the click report and log
            // extra above have already been sent by then.
            if (context == null) {
                LogUtil.w(TAG, "onFilterOptionChanged: context is null, return");
                return;
            }

            updateFilterResultHintView(selectedFilterOpts);

            // The || short-circuits, so the cache is consulted only while mFirstLoad is true; if
            // it is used, no network request is made.
            if (!mFirstLoad || !useCachedSearchResult()) {
                loadFirstPageData(context);
            }
        }

    };

    /**
     * Defaults every source field to "-1" and overrides them with the values of the dual category
     * activity when that is the host.
     */
    private FilterOperationItemView.ItemLogInfo buildOperationItemViewLogInfo() {
        FilterOperationItemView.ItemLogInfo itemInfo = new FilterOperationItemView.ItemLogInfo();
        itemInfo.sourcetype = "-1";
        itemInfo.sourceid = "-1";
        itemInfo.extra = "一级分类页相关推荐开通VIP";

        // 如果是从二级分类匹配，则赋值特殊上报字段
        if (getActivity() instanceof FilterDualCategoryActivity) {
            itemInfo.sourcetype = ((FilterDualCategoryActivity) getActivity()).getSourceType();
            itemInfo.sourceid = ((FilterDualCategoryActivity) getActivity()).getSourceId();
            itemInfo.extra = "二级分类页相关推荐开通VIP";
        }

        itemInfo.parenttype = TextUtils.isEmpty(mTypeCode) ? "-1" : String.valueOf(mTypeCode);
        // String.valueOf of a long is never empty, so this yields the id itself; for example 0
        // becomes "0", not "-1".
        itemInfo.parentid = TextUtils.isEmpty(String.valueOf(mMainCategoryId)) ? "-1" :
                String.valueOf(mMainCategoryId);
        itemInfo.curpagetype = TextUtils.isEmpty(mRequestTypeCode) ? "-1" : String.valueOf(mRequestTypeCode);
        itemInfo.curpageid = TextUtils.isEmpty(String.valueOf(mSearchCategoryId)) ? "-1" :
                String.valueOf(mSearchCategoryId);
        itemInfo.objecttype = "1010";
        itemInfo.elementtype = "VIP";
        itemInfo.elementid = "tag_filter_vip_ele";

        return itemInfo;
    }

    /**
     * Sends one filter click to two reporting pipelines with the same fields; nothing is sent when
     * the option list or extra message is null.
     */
    private void reportFilterClickEvent(View view, List<JuFilterItemData> optionViewAndMapList, int position,
                                        String extraMsg) {
        if (optionViewAndMapList == null || extraMsg == null) {
            return;
        }
        LogUtil.d(TAG, "mTypeCode=", mTypeCode, ", mRequestCode=", mRequestTypeCode,
                ", mMainCategoryId=", mMainCategoryId, ", mSearchCategoryId=", mSearchCategoryId);

        String sourceType = "-1";
        String sourceId = "-1";
        // 如果是从二级分类匹配，则赋值特殊上报字段
        if (getActivity() instanceof FilterDualCategoryActivity) {
            sourceType = ((FilterDualCategoryActivity) getActivity()).getSourceType();
            sourceId = ((FilterDualCategoryActivity) getActivity()).getSourceId();
        }

        String curPageType = TextUtils.isEmpty(mRequestTypeCode) ? "-1" : String.valueOf(mRequestTypeCode);
        String curPageId = TextUtils.isEmpty(String.valueOf(mSearchCategoryId)) ? "-1" : String.valueOf(mSearchCategoryId);
        String parentType = TextUtils.isEmpty(mTypeCode) ? "-1" : String.valueOf(mTypeCode);
        String parentId = TextUtils.isEmpty(String.valueOf(mMainCategoryId)) ? "-1" : String.valueOf(mMainCategoryId);
        String objectId = "-1";
        // objectId joins the first entry's name with the clicked one, e.g. names [Genre, All,
        // Action] with position 2 give "Genre:Action"; a list of one entry keeps "-1".
        if (optionViewAndMapList.size() > 1) {
            objectId = optionViewAndMapList.get(0).getName() + ":" + optionViewAndMapList.get(position).getName();
        }
        HashMap<String, String> logExtraData = new HashMap<>();
        logExtraData.put("sourcetype", sourceType);
        logExtraData.put("sourceid", sourceId);
        // The dual category host uses the overload that also carries the source id and type.
        if (getActivity() instanceof FilterDualCategoryActivity) {
            SecondPageClickReporter.reportButtonV2_202000(String.valueOf(mProductCode), curPageType,
                    curPageId, "9900", objectId, extraMsg, "-1", "-1",
                    parentType, parentId, null, sourceId, sourceType, logExtraData, view, "BUTTON", "tag_filter_ele", null);
        } else {
            SecondPageClickReporter.reportButtonV2_202000(String.valueOf(mProductCode), curPageType,
                    curPageId, "9900", objectId, extraMsg, "-1", "-1",
                    parentType, parentId, null, logExtraData, view, "BUTTON", "tag_filter_ele", null);
        }

        // 上报点击事件
        LogReportManager.getInstance().reportButton_202000(LogReportManager.transformProductCode(String.valueOf(mProductCode)),
                curPageType, curPageId, "9900", objectId, extraMsg, "-1", "-1",
                parentType, parentId, null, logExtraData);
    }

    private boolean checkFilterOptionHasSet(Set<FilterOption> selectedFilterOpts) {
        if (mFilterOptions != null && mFilterOptions.equals(selectedFilterOpts)) {
            LogUtil.w(TAG, "onFilterOptionChanged: selectedFilterOpts has set, return");
            return true;
        }
        return false;
    }

    /**
     * When the filter panel's listener is disabled, the first call re-enables it and renders the
     * content preloaded through setResponseCategoryDetail instead of requesting; every other call
     * starts a fresh page-1 request.
     */
    private void loadFirstPageData(Context context) {
        LogUtil.i(TAG, "loadFirstPageData");
        if (mFilterView.isJuFilterListenerDisabled()) {
            // Re-enabled before the post, so only one call takes the preloaded path and later
            // calls reach the network.
            mFilterView.setJuFilterListenerDisabled(false);
            if (mResponseCategoryDetail != null) {
                mHandler.post(() -> {
                    if (mRecyclerView != null && mResponseCategoryDetail != null) {
                        LogUtil.i(TAG, "loadFirstPageData mResponseCategoryDetail=", mResponseCategoryDetail);
                        ArrayList<ItemBean> itemBeanList = new ArrayList<>();
                        LogUtil.i(TAG, "loadFirstPageData mResponseCategoryDetail.getTotalCount=", mResponseCategoryDetail.getTotalCount());
                        mRecyclerView.setTotalCount(mResponseCategoryDetail.getTotalCount());
                        convertTileToItemBean(itemBeanList, mResponseCategoryDetail.getTiles());
                        // Exposure tracing restarts only for a non-empty list; an empty preload
                        // shows the empty view.
                        if (!itemBeanList.isEmpty()) {
                            ExposureManager.stopTrace(getActivity(), mRecyclerView);
                            ExposureManager.startTrace(getActivity(), mRecyclerView);
                        }
                        mRecyclerView.updateItemPosters(itemBeanList, true);
                        setEmptyViewVisibility((itemBeanList.isEmpty()) ? View.VISIBLE : View.GONE);
                    }
                });
                return;
            }
        }

        // Replacing the bean makes callbacks of the old bean stale, which fetchPageData's identity
        // check relies on.
        if (mCategorySearchBean != null) {
            mCategorySearchBean.onDestroy();
        }
        mCategorySearchBean = new CategorySearchV2Bean();
        try {
            // A creation failure is only printed; the request is still attempted.
            mCategorySearchBean.onCreate(context);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
        fetchPageData(1);
    }

    /**
     * Fetches filter options for mTopFilterId into a fresh bean; empty data or a failure falls
     * back to refreshData, which loads results with no filter options.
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
        FiltersParam filterParam = new FiltersParam((long) mTopFilterId);
        mFiltersV2Bean.request(filterParam, new AbsRequestBean.ICallback<FilterV2Resp>() {

            @Override
            public void onSuccess(FilterV2Resp filterV2Resp) {
                LogUtil.i(TAG, "onSuccess: ");
                // The grid and empty view are reset before the panel is filled, so a previous
                // failure view does not remain.
                mHandler.post(() -> {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mEmptyView.setVisibility(View.GONE);

                    if (!isFilterDataEmpty(filterV2Resp)) {
                        mFilterData = filterV2Resp;
                        mFilterView.setFilterData(mFilterData);
                    } else {
                        reportExceptionLog("loading failed, filters is null");
                        refreshData();
                    }
                });
            }

            @Override
            public void onFailure(HiRequest hiRequest, HiResponse.Trace trace, Exception e) {
                LogUtil.i(TAG, "onFailure: ");
                mHandler.post(() -> {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mEmptyView.setVisibility(View.GONE);
                    refreshData();
                });
                // Reported outside the posted block, so the log is sent even if the post runs
                // later.
                reportExceptionLog("loading failed, filters errorMsg: " + e.getMessage());
            }
        });
    }

    /**
     * && binds tighter than ||: data is empty when null, or when both cascadeFilters and filters
     * are null or empty. For example, empty cascadeFilters with two filters count as not empty.
     */
    private boolean isFilterDataEmpty(FiltersV2Data data) {
        boolean ret = data == null || (data.cascadeFilters == null || data.cascadeFilters.isEmpty()) && (data.filters == null || data.filters.length == 0);
        LogUtil.i(TAG, "isFilterDataEmpty: ret=", ret, ", filterData=", data);
        return ret;
    }

    private void fetchPageData(int currentRequestPage) {
        CategorySearchV2Param param = buildCategorySearchParam(currentRequestPage);
        // Created lazily when a load-more arrives before any first-page load has made a bean.
        if (mCategorySearchBean == null) {
            mCategorySearchBean = new CategorySearchV2Bean();
            try {
                mCategorySearchBean.onCreate(getContext());
            } catch (JuSysException e) {
                e.printStackTrace();
            }
        }
        if (mCategorySearchBean != null) {
            // Captured so each callback can tell whether its bean is still the current one.
            final CategorySearchV2Bean searchBean = mCategorySearchBean;
            mCategorySearchBean.request2(param, new AbsRequestBean.ICallback<CategorySearchV2Resp>() {
                @Override
                public void onSuccess(CategorySearchV2Resp data) {
                    // A response of a bean that loadFirstPageData has replaced is stale.
                    if (searchBean != mCategorySearchBean) {
                        return;
                    }
                    handleCategorySearchV2Resp(data, currentRequestPage, false);
                }

                @Override
                public void onFailure(HiRequest hiRequest, HiResponse.Trace trace, Exception e) {
                    // Only a failed first page shows the empty view and is reported; a failed
                    // later page is ignored and the loaded posters stay.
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
     * Shared by the network path and useCachedSearchResult; useLocalCache true stops cached data
     * from being written back to the cache.
     */
    public void handleCategorySearchV2Resp(CategorySearchV2Resp data, int currentRequestPage, boolean useLocalCache) {
        mHandler.post(() -> {
            if (mRecyclerView != null) {
                LogUtil.i(TAG, "mCategorySearchBean.request onSuccess data=", data);
                ArrayList<ItemBean> itemBeans = new ArrayList<>();
                if (isCategorySearchV2RespValid(data)) {
                    if (mFirstLoad && !useLocalCache && currentRequestPage == 1) {
                        // 缓存分类筛选数据
                        String filterCategoryContentKey = "8025".equals(mTypeCode) ? "filter_dual_category_content" : ("filter_category_content_" + mMainCategoryId + "_" + mSearchCategoryId);
                        PathUtil.cacheJson(JsonUtil.serialize(data), filterCategoryContentKey);
                    }
                    // Only the first column of the search result is read, for both total count and
                    // tiles.
                    int totalCount = data.categoryInfo.searchResult.columns.get(0).totalCount;
                    LogUtil.i(TAG, "mCategorySearchBean.request onSuccess totalCount=", totalCount);
                    mRecyclerView.setTotalCount(totalCount);
                    DataTile[] dataTiles = data.categoryInfo.searchResult.columns.get(0).tiles;
                    LogUtil.i(TAG, "mCategorySearchBean.request onSuccess dataTiles.length=", dataTiles.length);
                    convertTileToItemBean(itemBeans, dataTiles);
                }

                // Tracing restarts only for a fresh non-empty first page, so later pages keep the
                // running trace.
                if (currentRequestPage == 1 && !itemBeans.isEmpty()) {
                    ExposureManager.stopTrace(getActivity(), mRecyclerView);
                    ExposureManager.startTrace(getActivity(), mRecyclerView);
                }
                // The second argument tells the grid whether this list is the first page.
                mRecyclerView.updateItemPosters(itemBeans, currentRequestPage == 1);

                // An empty later page hides the empty view, so the posters already loaded stay
                // visible.
                if (itemBeans.isEmpty() && currentRequestPage == 1) {
                    setEmptyViewVisibility(View.VISIBLE);
                    reportExceptionLog("loading failed, content is null");
                } else {
                    setEmptyViewVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Sends the same failure to LogReporter and SystemReportManager; categoryid carries the main
     * category id only under the dual category activity, otherwise "-1".
     */
    private void reportExceptionLog(String errorMsg) {
        String labelId = String.valueOf(mSearchCategoryId);
        String strPackageName = getActivity() == null ? "-1" :
                getActivity().getPackageName();
        String parentId = "-1";
        String extraMessage = "FilterCategoryActivity";
        // 如果是从二级分类匹配，则赋值特殊上报字段
        if (getActivity() instanceof FilterDualCategoryActivity) {
            extraMessage = "FilterDualCategoryActivity";
            parentId = String.valueOf(mMainCategoryId);
        }
        LogReporter.getInstance().report(
                new FilterPgEnterExLogInfo.Builder()
                        .addition(ReporterV2Utils.addition())
                        .component("-1")
                        .packagename(strPackageName)
                        .exceptionmessage(errorMsg)
                        .extramessage(extraMessage)
                        .operationname("FilterException")
                        .productcode(String.valueOf(mProductCode))
                        .curpagetype(mCurPageType)
                        .curpageid(String.valueOf(mCurPageId))
                        .parenttype("-1")
                        .parentid("-1")
                        .categoryid(parentId)
                        .labelid(labelId)
                        .build()
        );
        Map<String, String> map = new HashMap<>();
        map.put("extramessage", extraMessage);
        map.put("curpagetype", mCurPageType);
        map.put("curpageid", String.valueOf(mCurPageId));
        map.put("parenttype", "-1");
        map.put("parentid", "-1");
        map.put("categoryid", parentId);
        map.put("labelid", labelId);
        SystemReportManager.getInstance().reportExceptionLogInfo(String.valueOf(mProductCode),
                "-1", "088", "001", "FilterException", errorMsg, null, map);
    }

    /**
     * An empty tiles array still counts as valid; it later produces an empty list and the empty
     * view.
     */
    private boolean isCategorySearchV2RespValid(CategorySearchV2Resp data) {
        boolean invalid = data == null || data.categoryInfo == null || data.categoryInfo.searchResult == null
                || data.categoryInfo.searchResult.columns == null
                || data.categoryInfo.searchResult.columns.size() <= 0 || data.categoryInfo.searchResult.columns.get(0) == null
                || data.categoryInfo.searchResult.columns.get(0).tiles == null;
        return !invalid;
    }

    private void setEmptyViewVisibility(int visibility) {
        // The grid becomes GONE when the empty view shows, so focus moves to the sidebar unless
        // the filter panel already holds it.
        if (visibility == View.VISIBLE && !mFilterView.hasFocus()) {
            if (mEvent != null) {
                mEvent.onSideBarObtainFocus();
            }
        }

        // Places the failure image at 20% of the available height on every call.
        ConstraintSet set = new ConstraintSet();
        set.clone(mEmptyView);
        set.setVerticalBias(R.id.image_fail, 0.20f);
        set.applyTo(mEmptyView);

        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) mEmptyView.getLayoutParams();
        // The top margin equals the panel's current height, so the empty view starts below the
        // panel; with no panel it is 0.
        params.topMargin = mFilterView == null ? 0 : mFilterView.getHeight();
        mEmptyView.setLayoutParams(params);
        mEmptyView.setVisibility(visibility);
        // Grid and empty view are always shown one at a time.
        mRecyclerView.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
        if (visibility == View.VISIBLE) {
            mRecyclerView.setFirstConstruct(false);
        }
        // 空视图显示时不随 AppBar 滚动
        if (mCollapsingToolbar != null) {
            AppBarLayout.LayoutParams params1 = (AppBarLayout.LayoutParams) mCollapsingToolbar.getLayoutParams();
            params1.setScrollFlags(visibility == View.VISIBLE ? 0 : 1);
            mCollapsingToolbar.setLayoutParams(params1);
        }
    }

    /**
     * Each tile is wrapped as a TileShowBean and parsed into an ItemBean; beans that throw
     * JuPlatException are dropped, so the result can be shorter than the tile array.
     */
    private void convertTileToItemBean(ArrayList<ItemBean> itemBeans, DataTile[] tiles) {
        if (tiles.length > 0) {
            List<TileShowBean> tileShowBeans = TileShowBean.parseTileShowBean(Arrays.asList(tiles));
            for (TileShowBean bean : tileShowBeans) {
                try {
                    bean.updateShowType();
                    LogUtil.i(TAG, "itemBean=", mParser.parse(bean));
                    itemBeans.add(mParser.parse(bean));
                } catch (JuPlatException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void setCurPageType(String curPageType) {
        mCurPageType = curPageType;
    }

    public void setCurPageId(long curPageId) {
        mCurPageId = curPageId;
    }

    public void setFirstConstruct(boolean firstConstruct) {
        mFirstConstruct = firstConstruct;
    }

    public void setRequestTypeCode(String requestTypeCode) {
        mRequestTypeCode = requestTypeCode;
    }

    public void setTopFilterId(int topFilterId) {
        mTopFilterId = topFilterId;
    }

    /**
     * Ids and codes are sent as strings; sceneCode is added only for product codes 83 and 14, and
     * filterStr only when buildFilterStr returns text.
     */
    private CategorySearchV2Param buildCategorySearchParam(int pageNum) {
        CategorySearchV2Param param = new CategorySearchV2Param();
        param.productCode = String.valueOf(mProductCode);
        param.typeCode = String.valueOf(mRequestTypeCode);
        param.categoryId = String.valueOf(mMainCategoryId);
        param.searchCategoryId = String.valueOf(mSearchCategoryId);
        param.pageNum = pageNum;
        param.pageSize = mPageSize;
        if ("83".equals(String.valueOf(mProductCode))
                || "14".equals(String.valueOf(mProductCode))) {
            param.sceneCode = FilterCategoryConfig.getMusicSceneCode(mTypeCode);
        }
        String filterStr = buildFilterStr(mFilterOptions);
        if (!TextUtils.isEmpty(filterStr)) {
            param.filterStr = filterStr;
        }
        return param;
    }

    /**
     * Keeps options that are non-null, have a fieldName and a value other than "-1", then sorts
     * them so the same selection serializes to the same string whatever the set's iteration order.
     */
    private String buildFilterStr(Set<FilterOption> filterOptions) {
        if (filterOptions == null || filterOptions.size() == 0) {
            return null;
        }

        List<FilterOption> list = new ArrayList<>();
        for (FilterOption option : filterOptions) {
            if (option == null || TextUtils.isEmpty(option.fieldName) || "-1".equals(option.value)) {
                continue;
            }
            list.add(option);
        }

        Collections.sort(list);
        String filterStr = JsonUtil.serialize(list, FilterOption.class);
        return filterStr;
    }

    /**
     * Guards hideFilterView and showFilterView so a repeated call returns false without animating
     * again.
     */
    private boolean mIsFilterViewHidden;
    private ValueAnimator mHideFilterViewAnimator;
    private ValueAnimator mShowFilterViewAnimator;
    private static final long ANIMATION_DURATION = 250;
    /**
     * In touch mode the hint appears once the app bar has scrolled past the panel height minus
     * mDimen20; e.g. panel 300 and mDimen20 20 show it at offsets of -280 or below.
     */
    private final AppBarLayout.OnOffsetChangedListener mAppBarOffsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            mAppBarVerticalOffset = verticalOffset;
            if (mDimen20 == 0) {
                mDimen20 = getResources().getDimensionPixelSize(R.dimen.dimen_20);
            }
            // 滑动页面时的筛选显示逻辑
            if (mFilterView != null && (JuHoverHelper.sTouchMode || mFilterView.isInTouchMode())) {
                setFilterHintViewVisibilityInTouchMode(verticalOffset <= -(mFilterView.getHeight() - mDimen20));
            }
        }

    };

    /**
     * Starts as an empty rectangle, so Rect.contains returns false until the grid has been
     * measured once.
     */
    Rect mResultRect  = new Rect(-1, -1, -1, -1);
    // 搜索结果区域判断
    @Override
    public boolean checkPointInResult(Point point) {
        // Rebuilt from screen coordinates on each call, so the point must be in screen coordinates
        // too.
        if (mRecyclerView != null) {
            int[] location = new int[2];
            mRecyclerView.getLocationOnScreen(location);
            mResultRect.set(location[0], location[1], location[0] + mRecyclerView.getWidth(),
                    location[1] + mRecyclerView.getHeight());
        }
        return mResultRect.contains(point.x, point.y);
    }

    @Override
    public boolean checkPointInFilter(Point point) {
        return mFilterView != null && mFilterView.checkPointInFilter(point);
    }

    @Override
    public boolean checkScrolling() {
        if (mRecyclerView != null) {
            return mRecyclerView.checkScrolling();
        }
        return false;
    }

    @Override
    public boolean processTempViewKeyEvent(KeyEvent event, boolean focusable) {
        if (mRecyclerView != null) {
            return mRecyclerView.processTempViewKeyEvent(event, focusable);
        }
        return false;
    }

    @Override
    public void checkShowFilterView(int dy) {
        // Only in touch mode: dy > 0 with the grid at its top re-shows the panel; dy < 0 with the
        // grid at its bottom and the panel still shown hides it.
        if (mRecyclerView != null && (JuHoverHelper.sTouchMode || mRecyclerView.isInTouchMode())) {
            if (!mRecyclerView.canScrollVertically(-1) && (dy > 0)) {
                onPosterScrollTop();
            }
            if (!mRecyclerView.canScrollVertically(1) && isFilterViewVisibleInTouchMode() && (dy < 0)) {
                hideFilterView();
            }
        }
    }

    /**
     * Reads the response cached under the same key as handleCategorySearchV2Resp and renders it as
     * page 1 when stored less than 60 000 ms ago, e.g. stored at 59 999 ms is used, at 60 000 ms
     * is not.
     */
    public boolean useCachedSearchResult() {
        LogUtil.d(TAG, "useCachedSearchResult");
        String filterCategoryContentKey = "8025".equals(mTypeCode) ? "filter_dual_category_content" : ("filter_category_content_" + mMainCategoryId + "_" + mSearchCategoryId);
        long currentTime = SystemTime.currentTimeMillis();
        // 缓存有效期 1 分钟
        long cachedFilterTime = CommonUtil.getFilterCategoryCachedTime(filterCategoryContentKey);
        if ((currentTime - cachedFilterTime) < 60 * 1000) {
            CategorySearchV2Resp cachedFilterData = JsonUtil.parse(PathUtil.getCachedJson(filterCategoryContentKey), CategorySearchV2Resp.class);
            if (isCategorySearchV2RespValid(cachedFilterData)) {
                handleCategorySearchV2Resp(cachedFilterData, 1, true);
                LogUtil.d(TAG, "useCachedSearchResult true");
                return true;
            }
        }
        return false;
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
     * The argument is used as the page number: with page size 30 and page 3 the start is 60, and a
     * start above the total count stops the request; a start equal to the total still requests.
     */
    @Override
    public void onPosterLoadMore(int currentPageSize) {
        int currentRequestPage = currentPageSize;
        int start = mPageSize * (currentRequestPage - 1);
        LogUtil.i(TAG, "onPosterLoadMore() currentPageSize = ", currentPageSize,
                " start = ", start);

        if (mRecyclerView != null) {
            if (start > mRecyclerView.getTotalCount()) {
                return;
            }
        }

        fetchPageData(currentRequestPage);
    }

    /**
     * Only acts outside touch mode, and only for the two known filter activities.
     */
    public void setFilterHintViewVisibility(boolean isVisible) {
        if (!JuHoverHelper.sTouchMode && !mFragmentRootView.isInTouchMode()) {
            if (getActivity() instanceof FilterDualCategoryActivity) {
                ((FilterDualCategoryActivity) getActivity()).setFilterHintViewVisibility(isVisible);
            } else if (getActivity() instanceof FilterCategoryActivity) {
                ((FilterCategoryActivity) getActivity()).setFilterHintViewVisibility(isVisible);
            }
        }
    }

    /**
     * Same forwarding as setFilterHintViewVisibility but applied in touch mode as well.
     */
    public void setFilterHintViewVisibilityInTouchMode(boolean isVisible) {
        if (getActivity() instanceof FilterDualCategoryActivity) {
            ((FilterDualCategoryActivity) getActivity()).setFilterHintViewVisibility(isVisible);
        } else if (getActivity() instanceof FilterCategoryActivity) {
            ((FilterCategoryActivity) getActivity()).setFilterHintViewVisibility(isVisible);
        }
    }

    /**
     * Lets the host activity show the current selection in its result hint.
     */
    private void updateFilterResultHintView(Set<FilterOption> selectedFilterOpts) {
        if (getActivity() instanceof FilterDualCategoryActivity) {
            ((FilterDualCategoryActivity) getActivity()).updateFilterResultView(selectedFilterOpts);
        } else if (getActivity() instanceof FilterCategoryActivity) {
            ((FilterCategoryActivity) getActivity()).updateFilterResultView(selectedFilterOpts);
        }
    }

    @Override
    public void onPosterScrollChange() {
        setFilterHintViewVisibility(true);
    }

    /**
     * Expands the app bar without animation, re-shows the panel and hides the hint.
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
    public void onPosterTouchScrollTop() {
        setFilterHintViewVisibility(false);
    }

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
    public void onExit() {
        // Leaves by delegating to the activity's back handling.
        getActivity().onBackPressed();
    }

    /**
     * True only when the recorded offset equals exactly the negative panel height;
     * getRecyclerRealHeightInternal decides the grid height on it.
     */
    public boolean isFilterViewVisible() {
        return mFilterView != null && mAppBarVerticalOffset == -mFilterView.getHeight();
    }

    private boolean isFilterViewVisibleInTouchMode() {
        return mFilterView != null && mAppBarVerticalOffset != -mFilterView.getHeight();
    }

    /**
     * Hover-capable devices just collapse the app bar with animation. Otherwise the fragment root
     * grows by the panel height and slides up by that height over 250 ms, e.g. root 1000 and panel
     * 300 give height 1300 moved from 0 to -300, and panel descendants stop taking focus.
     */
    private boolean hideFilterView() {
        if (mIsFilterViewHidden) {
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
        // A running show animation is cancelled so both animations never drive the translation
        // together.
        if (mShowFilterViewAnimator != null && mShowFilterViewAnimator.isStarted()) {
            mShowFilterViewAnimator.cancel();
        }
        if (mHideFilterViewAnimator != null && mHideFilterViewAnimator.isStarted()) {
            return false;
        }
        LogUtil.d(TAG, "hideCascadeFilterView: getView()=", getView());
        if (getView() == null) {
            return false;
        }

        int height = mFilterView.getHeight();
        ViewGroup.LayoutParams params = getView().getLayoutParams();
        LogUtil.i(TAG, "hideCascadeFilterView: layoutParams.height=", params.height,
                ", height=" + height, ", getView().getHeight()=", getView().getHeight());
        // Grown only from MATCH_PARENT, so repeated hides do not keep adding height;
        // showFilterView restores MATCH_PARENT when its animation reaches 0.
        if (params.height == ViewGroup.LayoutParams.MATCH_PARENT) {
            params.height = getView().getHeight() + height;
            getView().setLayoutParams(params);
        }
        setFilterHintViewVisibility(true);
        relayoutRecycler();
        mFilterView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        mHideFilterViewAnimator = ValueAnimator.ofFloat(0, -height);
        mHideFilterViewAnimator.setDuration(ANIMATION_DURATION);
        mHideFilterViewAnimator.addUpdateListener((updatedAnimation) -> {
            float translationY = (float) updatedAnimation.getAnimatedValue();
            if (getView() != null) {
                getView().setTranslationY(translationY);
            }
        });
        mHideFilterViewAnimator.start();
        // The panel leaves the screen, so its exposure tracing stops.
        ExposureManager.stopTrace(getActivity(), mFilterView);

        return true;
    }

    /**
     * Mirrors hideFilterView: hover devices expand the app bar; others slide the root back from
     * the negative panel height to 0 and let panel descendants take focus again.
     */
    private boolean showFilterView() {
        if (!mIsFilterViewHidden) {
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
            return false;
        }

        LogUtil.d(TAG, "mShowFilterViewAnimator: getView()=", getView());
        if (getView() == null) {
            return false;
        }
        setFilterHintViewVisibility(false);

        relayoutRecycler();

        mFilterView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        mShowFilterViewAnimator = ValueAnimator.ofFloat(-mFilterView.getHeight(), 0);
        mShowFilterViewAnimator.setDuration(ANIMATION_DURATION);
        mShowFilterViewAnimator.addUpdateListener((updatedAnimation) -> {
            float translationY = (float) updatedAnimation.getAnimatedValue();
            LogUtil.i(TAG, "showCascadeFilterView: value=", translationY);
            if (getView() != null) {
                getView().setTranslationY(translationY);
                // Only the final frame at 0 restores MATCH_PARENT; a cancelled animation keeps the
                // enlarged height.
                if (translationY == 0) {
                    ViewGroup.LayoutParams params = getView().getLayoutParams();
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    getView().setLayoutParams(params);
                }
            }
        });
        mShowFilterViewAnimator.start();
        // Stopped first so tracing always restarts fresh for the re-shown panel.
        ExposureManager.stopTrace(getActivity(), mFilterView);
        ExposureManager.startTrace(getActivity(), mFilterView);

        return true;
    }

    /**
     * Sets the height only when it differs, so no new layout pass is requested for an unchanged
     * value.
     */
    private void relayoutRecycler() {
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) mRecyclerView.getLayoutParams();
        int realHeight = getRecyclerRealHeightInternal();
        if (params.height != realHeight) {
            params.height = realHeight;
            LogUtil.d(TAG, "relayoutRecycler realHeight=", realHeight);
            mRecyclerView.setLayoutParams(params);
        }
    }

    /**
     * With the offset equal to the negative panel height and the fragment attached, the grid loses
     * the panel's height and top margin, e.g. 965 - 300 - 20 = 645; otherwise it gets the full
     * 965-based height.
     */
    private int getRecyclerRealHeightInternal() {
        int realHeight;
        if (isFilterViewVisible() && isAdded()) {
            realHeight = mDimen965 - mFilterView.getHeight()
                    - ((CollapsingToolbarLayout.LayoutParams) mFilterView.getLayoutParams()).topMargin;
        } else {
            realHeight = mDimen965;
        }

        return realHeight;
    }
}

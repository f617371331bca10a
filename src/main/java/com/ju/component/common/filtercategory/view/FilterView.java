/*
 * A focusable filter bar that turns server filter data into rows of a JuFilter widget and reports
 * the user's selections to an IOnFilterChangedListener. setFilterData stores the raw data, and
 * updateView converts it once, with cascade groups first and static filters after, into a
 * JuFilterData whose row indices place each item. Static filters carrying an entrance image the
 * user has no VIP right for get an extra clickable item in their row that reports a click and
 * jumps to a package selection page. Key handling and nested scrolling pass focus and edge swipes
 * out to the hosting fragment through ILabelCategoryFragmentEvent.
 */
package com.ju.component.common.filtercategory.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.common.CommonApiImp;
import com.ju.component.common.baseImp.reporter.SecondPageClickReporter;
import com.ju.component.common.filtercategory.filter.FilterOption;
import com.ju.component.common.filtercategory.filter.IOnFilterChangedListener;
import com.ju.component.common.filtercategory.label.ILabelCategoryFragmentEvent;
import com.ju.component.common.imp.R;
import com.ju.component.common.membership.base.LauncherBaseActivity;
import com.ju.component.edu.api.IEduApi;
import com.ju.control.filter.JuFilterListView;
import com.ju.control.filter.JuFilterOneLineView;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.MiddlewareEnv;
import com.ju.middleware.helper.jump.in.JumpBuilder;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.sysonline.category.entity.FiltersV2Data;
import com.ju.view.base.ViewTools;
import com.ju.view.exposure.ExposureManager;
import com.ju.view.filter.JuFilter;
import com.ju.view.filter.OnJuFilterListener;
import com.ju.view.filter.data.IJuFilterItemData;
import com.ju.view.filter.data.JuFilterData;
import com.ju.view.filter.data.JuFilterItemData;
import com.ju.view.round.CornerManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FilterView extends BaseFilterView {
    private static final String TAG = "FilterView";

    private JuFilterData mJuFilterData;
    private JuFilter mJuFilter;
    /**
     * Running row counter used only while convert builds the data; it is reset to 0 there and
     * advanced by every converted row.
     */
    private int mFilterRowIndex;
    /**
     * Static, so a grade set through setDefaultGradeId on any FilterView is seen by every instance
     * and takes priority in getSelectGradeId.
     */
    private static String mDefaultGradeId;
    /**
     * Cached hit area for checkPointInFilter. It starts as an empty rect, so contains() is false
     * until a filter list view has been measured once.
     */
    Rect mFilterRect = new Rect(-1, -1, -1, -1);
    /**
     * Set to true just before data is handed to mJuFilter; in this class it is only read and
     * written through the public getter and setter.
     */
    private boolean mJuFilterListenerDisabled;
    /**
     * 设置事件
     */
    private ILabelCategoryFragmentEvent mEvent;
    private IOnFilterChangedListener mOnFilterChangedListener;
    /**
     * Last data passed to setFilterData; it is kept even when updateView skips rebuilding because
     * data is already converted.
     */
    private FiltersV2Data mFiltersV2Data; // 数据源
    public FilterView(Context context) {
        super(context);
        init();
    }

    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FilterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.common_imp_cascade_filter_view_layout, this);
        mJuFilter = findViewById(R.id.ju_filter);
        // mFiltersV2Data is still null while the constructor runs, so this call returns at once;
        // the real build happens in setFilterData.
        updateView(mFiltersV2Data);
    }

    public JuFilter getJuFilter() {
        return mJuFilter;
    }

    public void setFilterData(FiltersV2Data filtersV2Data) {
        LogUtil.i(TAG, "setFilterData: filterData=", filtersV2Data);
        mFiltersV2Data = filtersV2Data;
        // Stores the data first, then builds the view; only the first call after construction or
        // reset() builds anything.
        updateView(filtersV2Data);
    }

    public void reset() {
        // Clearing the converted data lets the next setFilterData rebuild the filter from scratch.
        mJuFilterData = null;
        if (null != mJuFilter) {
            mJuFilter.setVisibility(GONE);
        }
        LogUtil.i(TAG, "reset: ");
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogUtil.d(TAG, "onAttachedToWindow: ");
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        Context context = getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // Stopping before starting restarts exposure tracing on every layout pass, so the
            // tracked bounds follow the view's current position.
            ExposureManager.stopTrace(activity, this);
            ExposureManager.startTrace(activity, this);
        }
        LogUtil.i(TAG, "onLayout: ");
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed) {
        // Only horizontal RecyclerView scrolls are handled here, and only when a fragment event
        // target has been set.
        if (target instanceof RecyclerView && mEvent != null) {
            if (dx > 0) { // 手指向右滑动，列表向右滚动
                if (!((RecyclerView) target).canScrollHorizontally(1)) { // 已经触顶
                    // At the right edge the swipe is handed to the fragment and not passed to
                    // super, so consumed stays untouched.
                    mEvent.showLeftTab(false, false, true);
                    return;
                }
            } else if (dx < 0) { // 手指向左滑动，列表向左滚动
                // At the left edge the fragment is told to show the left tab and the swipe is
                // again not passed on.
                if (!((RecyclerView) target).canScrollHorizontally(-1)) { // 已经触顶
                    mEvent.showLeftTab(true, false, true);
                    return;
                }
            }
        }
        super.onNestedPreScroll(target, dx, dy, consumed);
    }

    public void setOnFilterChangedListener(IOnFilterChangedListener onFilterChangedListener) {
        mOnFilterChangedListener = onFilterChangedListener;
    }

    /**
     * Null data is ignored. Conversion runs only while mJuFilterData is null, so repeat calls with
     * new data have no effect until reset() clears it.
     */
    private void updateView(FiltersV2Data filtersV2Data) {
        if (filtersV2Data == null) {
            return;
        }

        if (mJuFilterData == null) {
            mJuFilterData = convert(filtersV2Data);
            if (mJuFilter != null) {
                mJuFilterListenerDisabled = true;
                mJuFilter.setVisibility(VISIBLE);
                // setData gets the listener that turns JuFilter selections into
                // onFilterOptionChanged calls.
                mJuFilter.setData(mJuFilterData, mOnJuFilterListener);
                LogUtil.d(TAG, "updateView: setData success");
                // The filters array read here is the one convert just walked, so its rowIndex
                // values are those written by convertStaticFilters.
                FiltersV2Data.StaticFilter[] staticFilters = filtersV2Data.filters;
                if (staticFilters != null && staticFilters.length > 0) {
                    for (FiltersV2Data.StaticFilter staticFilter : staticFilters) {
                        // An entrance item is added only when the filter has an image and
                        // hasVipRight is false, which also covers empty ids or a vipId that is not
                        // a number.
                        if (staticFilter != null && !TextUtils.isEmpty(staticFilter.entranceContent)
                                && !hasVipRight(staticFilter.vipId, staticFilter.productCode)) {
                            LogUtil.i(TAG, "updateView: staticFilter.rowIndex=", staticFilter.rowIndex);
                            // Filters whose rowIndex is still -1 get no entrance item.
                            if (staticFilter.rowIndex != -1) {
                                FilterOperationItemView operationItemView = new FilterOperationItemView(getContext());
                                operationItemView.setOnClickListener(v -> startPackageSelectionActivity(v, staticFilter.vipId, staticFilter.productCode));
                                // The show timestamp comes from the hosting LauncherBaseActivity
                                // when there is one, otherwise from the current system time.
                                final String showTs = getContext() instanceof LauncherBaseActivity ?
                                        ((LauncherBaseActivity) getContext()).mShowTs : String.valueOf(SystemTimeBean.Helper.currentTimeMillis());
                                mOperationItemViewList.add(operationItemView);
                                // Posted to the view's message queue so the exposure info is set
                                // on a later UI-thread pass, not while the row is still being
                                // built.
                                post(() -> updateExposureLogInfo(operationItemView, staticFilter.vipId, staticFilter.productCode, showTs));
                                // The item is inserted at index 1 of its row; checkPointInFilter
                                // relies on this position to find the list view.
                                addOperationView(staticFilter.rowIndex, operationItemView);
                                // Loads the entrance image with no transformations; corners are
                                // clipped afterwards with a fixed radius dimension.
                                GlideUtils.loadImageView(getContext(), staticFilter.entranceContent, 0, operationItemView.getImageView(), new ITransformation[0]);
                                CornerManager.clipCorner(operationItemView.getImageView(), 1, getResources().getDimensionPixelSize(R.dimen.dimen_23));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only the first row of mJuFilter is measured. The hit area takes its horizontal extent from
     * that row's list view and its vertical extent from the whole JuFilter, so a point below the
     * first row but inside the filter's height still counts. If no list view is found, the last
     * stored rect is used.
     */
    public boolean checkPointInFilter(Point point) {
        View child = mJuFilter.getChildAt(0);
        if (child instanceof JuFilterOneLineView) {
            // Index 1 of a row holds the list view unless addOperationView inserted a view at
            // index 1, which moves the list view to index 2.
            JuFilterOneLineView oneLineView = (JuFilterOneLineView) child;
            child = oneLineView.getChildAt(1);
            if (!(child instanceof JuFilterListView)) {
                child = oneLineView.getChildAt(2);
            }
            if (child instanceof JuFilterListView) {
                int[] location = new int[2];
                int[] wl = new int[2];
                child.getLocationOnScreen(location);
                mJuFilter.getLocationOnScreen(wl);

                // Example: list view at x=100 and 500 wide, JuFilter at y=40 and 300 tall gives
                // the rect (100, 40, 600, 340).
                mFilterRect.set(location[0], wl[1], location[0] + child.getWidth(), wl[1] + mJuFilter.getHeight());
            }
        }
        return mFilterRect.contains(point.x, point.y);
    }

    /**
     * Needs setOperationViewLogInfo to have been called; without it nothing is reported and no
     * page is opened. The passed vipId is written into the shared log info's objectid before
     * reporting, so it stays there for later clicks.
     */
    private void startPackageSelectionActivity(View v, String objectid, String productCode) {
        LogUtil.i(TAG, "jumpToPackageSelectionActivity: vipId=", objectid, ", productCode=", productCode);
        if (mOperationViewLogInfo == null) {
            LogUtil.e(TAG, "jumpToPackageSelectionActivity: mOperationViewLogInfo is null");
            return;
        }
        mOperationViewLogInfo.objectid = objectid;
        String commonParams = getCommonParams();
        // When both source fields are empty they are reported as null; otherwise the stored source
        // type and id are passed through.
        if (TextUtils.isEmpty(mOperationViewLogInfo.sourcetype) && TextUtils.isEmpty(mOperationViewLogInfo.sourceid)) {
            SecondPageClickReporter.reportButtonV2_202000(productCode, null, null,
                    mOperationViewLogInfo.curpagetype,
                    mOperationViewLogInfo.curpageid,
                    mOperationViewLogInfo.objecttype,
                    mOperationViewLogInfo.objectid,
                    mOperationViewLogInfo.extra,
                    "-1",
                    "-1",
                    mOperationViewLogInfo.parenttype,
                    mOperationViewLogInfo.parentid,
                    v,
                    mOperationViewLogInfo.elementtype,
                    mOperationViewLogInfo.elementid,
                    commonParams,
                    null);
        } else {
            SecondPageClickReporter.reportButtonV2_202000(productCode, mOperationViewLogInfo.sourcetype,
                    mOperationViewLogInfo.sourceid,
                    mOperationViewLogInfo.curpagetype,
                    mOperationViewLogInfo.curpageid,
                    mOperationViewLogInfo.objecttype,
                    mOperationViewLogInfo.objectid,
                    mOperationViewLogInfo.extra,
                    "-1",
                    "-1",
                    mOperationViewLogInfo.parenttype,
                    mOperationViewLogInfo.parentid,
                    v,
                    mOperationViewLogInfo.elementtype,
                    mOperationViewLogInfo.elementid,
                    commonParams,
                    null);
        }
        String payEntryParams = null;
        try {
            // Works on a clone so the overrides below change only the serialized payload, not the
            // shared log info.
            FilterOperationItemView.ItemLogInfo itemLogInfo = (FilterOperationItemView.ItemLogInfo) mOperationViewLogInfo.clone();
            itemLogInfo.userpkg = "-1";
            itemLogInfo.elementtype = null;
            itemLogInfo.elementid = null;
            itemLogInfo.eventcode = String.valueOf(202000);
            itemLogInfo.common_params = commonParams;
            payEntryParams = JsonUtil.serialize(itemLogInfo);
        } catch (Exception e) {
            LogUtil.e(TAG, "jumpToPackageSelectionActivity: e=", e);
        }
        LogUtil.i(TAG, "jumpToPackageSelectionActivity: payEntryParams=", payEntryParams);

        // CLEAR_TOP means an existing instance of the target activity in the task is reused with
        // the activities above it removed; the vipId is passed under two extra keys.
        new JumpBuilder(getContext(), "com.ju.vod.ui.PackageSelectionActivity")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("productCode", productCode)
                .putExtra("vipId", objectid)
                .putExtra("package_vip_id", objectid)
                .putExtra("payEntryParams", payEntryParams)
                .toJump();
    }

    public void setOperationViewLogInfo(FilterOperationItemView.ItemLogInfo operationViewLogInfo) {
        mOperationViewLogInfo = operationViewLogInfo;
    }

    public boolean isJuFilterListenerDisabled() {
        return mJuFilterListenerDisabled;
    }

    public void setJuFilterListenerDisabled(boolean juFilterListenerDisabled) {
        mJuFilterListenerDisabled = juFilterListenerDisabled;
    }

    public void setEvent(ILabelCategoryFragmentEvent event) {
        mEvent = event;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Non-arrow keys skip all custom handling.
        if (!ViewTools.isArrowKey(event)) {
            return super.dispatchKeyEvent(event);
        }

        //向下按键
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
            return dispatchDPadDownEvent(event);
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
            // Runs only when focus is inside the filter: if no focusable view lies to the left
            // within this FilterView, the left press goes to the fragment and is consumed.
            if (mJuFilter != null && mJuFilter.hasFocus()) {
                View view = mJuFilter.findFocus();
                if (view != null) {
                    FocusFinder finder = FocusFinder.getInstance();
                    view = finder.findNextFocus(this, view, FOCUS_LEFT);
                    LogUtil.d(TAG, "dispatchKeyEvent: view=", view);
                    if (view == null && mEvent != null) {
                        mEvent.onLabelFragmentLeftKeyEvent();
                        return true;
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Looks for the next focus downward in the parent, then the grandparent, then the
     * great-grandparent. If all three are ViewGroups and none has a target, the focused view
     * shakes and the key is consumed; any other case falls back to normal dispatch.
     */
    private boolean dispatchDPadDownEvent(KeyEvent event) {
        ViewParent viewParent = getParent();
        View view = findFocus();
        if (viewParent instanceof ViewGroup && view != null) {
            FocusFinder finder = FocusFinder.getInstance();
            View next = finder.findNextFocus((ViewGroup) viewParent, view, FOCUS_DOWN);
            LogUtil.d(TAG, "dispatchDPadDownEvent: next=", next);
            if (next == null) {
                viewParent = viewParent.getParent();
                if (viewParent instanceof ViewGroup) {
                    next = finder.findNextFocus((ViewGroup) viewParent, view, FOCUS_DOWN);
                    if (next == null) {
                        viewParent = viewParent.getParent();
                        if (viewParent instanceof ViewGroup) {
                            next = finder.findNextFocus((ViewGroup) viewParent, view, FOCUS_DOWN);
                            if (next == null) {
                                UnifiedViewTool.shakeAnimation(view, event.getKeyCode());
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 获取级联默认选项
     */
    private static String getCascadeDefaultSelection(List<LinkedHashMap<String, String>> cascadeFiltersDefault, String fieldName) {
        // Null or empty defaults and an empty field name all give null, which isDefault treats as
        // not default.
        if (cascadeFiltersDefault == null || cascadeFiltersDefault.isEmpty()) {
            return null;
        }

        if (TextUtils.isEmpty(fieldName)) {
            return null;
        }

        for (LinkedHashMap<String, String> linkedHashMap : cascadeFiltersDefault) {
            if (linkedHashMap == null) {
                continue;
            }

            for (Map.Entry<String, String> entry : linkedHashMap.entrySet()) {
                if (entry == null) {
                    continue;
                }

                if ("grade_id".equals(fieldName)
                        && fieldName.equals(entry.getKey())
                        && "terminal".equals(entry.getValue())) {
                    return getSelectGradeId();
                }
                if (fieldName.equals(entry.getKey())) {
                    return entry.getValue();
                }
            }
        }
        return null;
    }

    public void setDefaultGradeId(String gradeId) {
        mDefaultGradeId = gradeId;
    }

    /**
     * Prefers the static default grade; falls back to the edu API and returns null when that API
     * is not available.
     */
    private static String getSelectGradeId() {
        if (!TextUtils.isEmpty(mDefaultGradeId)) {
            LogUtil.d(TAG, "getSelectGradeId mDefaultGradeId=", mDefaultGradeId);
            return mDefaultGradeId;
        }
        IEduApi eduApi = CommonApiImp.getEduApi();
        if (eduApi == null) {
            LogUtil.e(TAG, "getSelectGradeId: eduApi is null");
            return null;
        } else {
            String id = eduApi.getSelectGradeId();
            LogUtil.d(TAG, "getSelectGradeId: id=", id);
            return id;
        }
    }

    @NonNull
    private JuFilterData convert(@NonNull FiltersV2Data rawData) {
        JuFilterData juFilterData = new JuFilterData();
        mFilterRowIndex = 0;
        List<List<JuFilterItemData>> cascadeFilterData = convertCascadeFilters(rawData.cascadeFilters, rawData.cascadeFiltersDefault);
        List<List<JuFilterItemData>> filterData = convertStaticFilters(rawData.filters, rawData.filtersDefault);
        juFilterData.setFilterData(filterData);
        juFilterData.setCascadeFilterData(cascadeFilterData);
        return juFilterData;
    }

    /**
     * Each non-null filter becomes one row: a "-1" no-limit item first, then one item per values
     * entry, all tagged with the current row index. The index is written back into the
     * StaticFilter for updateView. A filter with null values stops the loop, so it and every
     * filter after it get no row and no rowIndex.
     */
    private List<List<JuFilterItemData>> convertStaticFilters(FiltersV2Data.StaticFilter[] staticFilters, LinkedHashMap<String, String> filtersDefault) {
        if (staticFilters == null || staticFilters.length == 0) {
            return null;
        }
        List<List<JuFilterItemData>> filterList = new ArrayList<>();
        for (int i = 0; i < staticFilters.length; i++) {
            if (staticFilters[i] == null) {
                continue;
            }
            List<JuFilterItemData> list = new ArrayList<>();
            addNoLimitFilter(list, staticFilters[i]);

            if (staticFilters[i].values == null) {
                LogUtil.w(TAG, "convertStaticFilters filters.length=", staticFilters.length, ", i=", i);
                break;
            }

            for (int j = 0; j < staticFilters[i].values.size(); j++) {
                FiltersV2Data.StaticFilter filter = staticFilters[i];
                if (filter != null) {
                    // Each values entry is a list read by the CommonFilterData constructor as name
                    // at index 0 and value at index 1.
                    CommonFilterData filterData = new CommonFilterData(filter.fieldName, filter.fieldType, filter.values.get(j), mFilterRowIndex);
                    list.add(new JuFilterItemData(filterData));
                }
            }
            filterList.add(list);
            staticFilters[i].rowIndex = mFilterRowIndex;
            mFilterRowIndex++;
        }
        return filterList;
    }

    /**
     * Each list element is one group whose entries all start on the same row index, and the entry
     * key becomes the item value. The group then takes as many rows as its deepest filter tree.
     * Example: entries of depth 1 and 3 advance mFilterRowIndex by 3.
     */
    private List<List<JuFilterItemData>> convertCascadeFilters(List<LinkedHashMap<String, FiltersV2Data.CascadeFilter>> cascadeFilters, List<LinkedHashMap<String, String>> cascadeFiltersDefault) {
        if (cascadeFilters == null || cascadeFilters.isEmpty()) {
            return null;
        }

        List<List<JuFilterItemData>> filterList = new ArrayList<>();
        for (int i = 0; i < cascadeFilters.size(); i++) {
            List<JuFilterItemData> rowData = new ArrayList<>();
            int rowCount = 0;
            for (Map.Entry<String, FiltersV2Data.CascadeFilter> entry : cascadeFilters.get(i).entrySet()) {
                if (entry == null) {
                    continue;
                }

                FiltersV2Data.CascadeFilter nextFilter = entry.getValue();
                if (nextFilter != null) {
                    CommonFilterData commonFilterData = new CommonFilterData(nextFilter, entry.getKey(), cascadeFiltersDefault, mFilterRowIndex);
                    JuFilterItemData juFilterItemData = new JuFilterItemData(commonFilterData);
                    rowData.add(juFilterItemData);
                    rowCount = Math.max(rowCount, calcCascadeFilterRowCount(nextFilter));
                }
            }
            mFilterRowIndex += rowCount;
            filterList.add(rowData);
        }
        return filterList;
    }

    /**
     * 增加不限条件
     *
     * @param list
     */
    private void addNoLimitFilter(List<JuFilterItemData> list, FiltersV2Data.StaticFilter staticFilter) {

        if (list == null || staticFilter == null) {
            return;
        }
        // 排序不需要加全部，自动全部
        final String name;
        if (!TextUtils.isEmpty(staticFilter.valuesPrefix)) {
            name = staticFilter.valuesPrefix;
        } else {
            boolean orderFilter = "排序".equals(staticFilter.name) || "排列顺序".equals(staticFilter.name);
            name = orderFilter ? "综合排序" : "全部";
        }

        final String value = "-1";

        List<String> defData = Arrays.asList(name, value);

        // Uses mFilterRowIndex before it is advanced, so the no-limit item shares the row index of
        // the values that follow it.
        CommonFilterData filterData = new CommonFilterData(staticFilter.fieldName, staticFilter.fieldType, defData, mFilterRowIndex);

        JuFilterItemData juFilterItemData = new JuFilterItemData(filterData);

        list.add(juFilterItemData);
    }

    private int calcCascadeFilterRowCount(FiltersV2Data.CascadeFilter filter) {
        int count = maxDepth(filter);
        LogUtil.i(TAG, "calcCascadeFilterRowCount: count=", count);
        return count;
    }

    /**
     * Depth counts this node: null gives 0, a node with no children gives 1, and any other node
     * gives 1 plus its deepest child. Example: A with children B (leaf) and C, and C with leaf
     * child D: B=1, D=1, C=2, A=3.
     */
    private static int maxDepth(FiltersV2Data.CascadeFilter filter) {
        if (filter == null) {
            return 0;
        }
        if (filter.values == null || filter.values.isEmpty()) {
            return 1;
        }
        int temp = 0;
        Collection<FiltersV2Data.CascadeFilter> list = filter.values.values();
        for (FiltersV2Data.CascadeFilter filter1 : list) {
            temp = Math.max(temp, maxDepth(filter1));
        }
        return temp + 1;
    }

    /**
     * rowIndex is a child index of mJuFilter, so it has to be below its child count. The view goes
     * in at position 1 of the row with a fixed size and equal left and right margins; errors while
     * inserting are logged and swallowed.
     */
    public void addOperationView(int rowIndex, View view) {
        LogUtil.i(TAG, "addOperationView: rowIndex=", rowIndex, ", view=", view);
        if (rowIndex >= mJuFilter.getChildCount()) {
            LogUtil.e(TAG, "addOperationView: error, count=", getChildCount());
            return;
        }
        try {
            View child = mJuFilter.getChildAt(rowIndex);
            if (child instanceof JuFilterOneLineView) {
                int width = getContext().getResources().getDimensionPixelSize(R.dimen.dimen_338);
                int height = getContext().getResources().getDimensionPixelSize(R.dimen.dimen_44);
                int margin = getContext().getResources().getDimensionPixelSize(R.dimen.dimen_29);
                JuFilterOneLineView oneLineView = (JuFilterOneLineView) child;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
                params.leftMargin = margin;
                params.rightMargin = margin;
                oneLineView.addView(view, 1, params);
            } else {
                LogUtil.e(TAG, "addOperationView: error, child=", child);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "addOperationView: e=", e);
        }
    }

    /**
     * Empty ids give false. vipId is parsed as an int, so a non-numeric id throws, is caught and
     * also gives false; any failure in the rights lookup does the same.
     */
    public boolean hasVipRight(String vipId, String productCode) {
        if (TextUtils.isEmpty(vipId) || TextUtils.isEmpty(productCode)) {
            return false;
        }
        try {
            int[] vipIds = {Integer.parseInt(vipId)};
            boolean ret = MiddlewareEnv.getInstance().hasVipRights(productCode, vipIds);
            LogUtil.i(TAG, "hasVipRight: vipId=", vipId, ", productCode=", productCode, ", ret=", ret);
            return ret;
        } catch (Exception e) {
            LogUtil.e(TAG, "hasVipRight: e=", e);
            return false;
        }
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        // Accepts every nested scroll on any axis so onNestedPreScroll can see edge swipes from
        // child lists.
        return true;
    }

    /**
     * One filter option, built either from a static [name, value] list or from a cascade node,
     * which exposes its children lazily as the next row.
     */
    public static class CommonFilterData extends FilterOption implements IJuFilterItemData {

        private List<String> filterData;

        private FiltersV2Data.CascadeFilter cascadeData;

        private List<LinkedHashMap<String, String>> cascadeFiltersDefault;

        private ArrayList<JuFilterItemData> mList;

        /**
         * A list with fewer than two entries leaves name and value unset, so getName then shows
         * the fallback text.
         */
        CommonFilterData(String fieldName, String fieldType, List<String> filterData, int rowIndex) {
            this.fieldName = fieldName;
            this.fieldType = fieldType;
            this.filterData = filterData;
            if (filterData != null && filterData.size() >= 2) {
                this.name = filterData.get(0);
                this.value = filterData.get(1);
            }
            this.rowIndex = rowIndex;
        }

        /**
         * The value is the map key the node was stored under, not a field of the node; a null node
         * leaves field name, type and title unset.
         */
        CommonFilterData(FiltersV2Data.CascadeFilter cascadeData, String value, List<LinkedHashMap<String, String>> cascadeFiltersDefault, int rowIndex) {
            this.cascadeData = cascadeData;
            if (cascadeData != null) {
                this.fieldName = cascadeData.fieldName;
                this.fieldType = cascadeData.fieldType;
                this.name = cascadeData.title;
            }
            this.value = value;
            this.cascadeFiltersDefault = cascadeFiltersDefault;
            this.rowIndex = rowIndex;
        }

        @Override
        public String getName() {
            // An empty or missing name is shown as a fixed placeholder string.
            if (!TextUtils.isEmpty(name)) {
                return name;
            }
            return "错误数据";
        }

        @Override
        public boolean selectable() {
            // Static options are always selectable; cascade options only when canNotSelect is not
            // 1.
            return cascadeData == null || cascadeData.canNotSelect != 1;
        }

        @Override
        public List<JuFilterItemData> getCascadeList() {
            // Children are built on the first call and cached, so later calls return the same
            // list; a node with no children returns null each time.
            if (mList == null) {
                if (cascadeData != null && cascadeData.values != null && cascadeData.values.size() > 0) {
                    mList = new ArrayList<>();
                    for (Map.Entry<String, FiltersV2Data.CascadeFilter> entry : cascadeData.values.entrySet()) {
                        if (entry == null) {
                            continue;
                        }
                        // Children sit one row below their parent and share the same default maps.
                        CommonFilterData filterData = new CommonFilterData(entry.getValue(), entry.getKey(), cascadeFiltersDefault, rowIndex + 1);
                        mList.add(new JuFilterItemData(filterData));
                    }
                }
            }
            return mList;
        }

        @Override
        public boolean isDefault() {
            // Static options carry no cascade defaults, so they never report as default here.
            if (cascadeFiltersDefault == null) {
                return false;
            }
            String s = getCascadeDefaultSelection(cascadeFiltersDefault, fieldName);
            if (TextUtils.isEmpty(s)) {
                return false;
            }
            // Example: defaults [{area: 2}] with fieldName area make the option with value "2" the
            // default.
            return s.equals(value);
        }
    }
    private OnJuFilterListener mOnJuFilterListener = new OnJuFilterListener() {
        @Override
        public void onItemSelect(View view, List<JuFilterItemData> list, int level, SparseArray<JuFilterItemData> sparseArray) {
            LogUtil.i(TAG, "onItemSelect: sparseArray=", sparseArray, ", view=", view);
            // With no listener set, selections are logged and dropped.
            if (mOnFilterChangedListener == null) {
                LogUtil.e(TAG, "onItemSelect: mOnFilterChangedListener is null, return");
                return;
            }
            if (sparseArray == null || sparseArray.size() == 0) {
                // An empty selection is reported with null list, level 0 and null set.
                mOnFilterChangedListener.onFilterOptionChanged(view, null, 0, null);
                return;
            }

            // A HashSet, so options that are equal are reported once; entries whose origin data is
            // not a CommonFilterData are skipped.
            Set<FilterOption> selectList = new HashSet<>();
            for (int k = 0; k < sparseArray.size(); k++) {
                JuFilterItemData itemData = sparseArray.valueAt(k);
                if (itemData != null && itemData.getOriginData() instanceof CommonFilterData) {
                    selectList.add(((CommonFilterData) itemData.getOriginData()));
                }
            }
            mOnFilterChangedListener.onFilterOptionChanged(view, list, level, selectList);
        }
    };
}

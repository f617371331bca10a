/*
 * Shows a vertical header with a title and a horizontal list of series tabs, built in init() from
 * an inflated layout, and feeds focus events from that list into reporting. updateView fills the
 * title and the list. It writes the selected tab into the static ReportGlobalValue fields and
 * records the count that getTabItemCount returns. When a tab gains focus, the item listener first
 * tells any OnItemFocusedListener, then sends report_200105 for every tab except the first. Clicks
 * and long clicks only move focus to the tapped tab, so they reach reporting through that same
 * focus path.
 */
package com.ju.component.search.result.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ju.component.search.imp.R;
import com.ju.component.search.old.common.ReportGlobalValue;
import com.ju.component.search.report.ExposureHelper;
import com.ju.component.search.report.SearchReportHelper;
import com.ju.component.search.result.base.SearchObjectType;
import com.ju.component.search.result.entity.ResultTabItemData;
import com.ju.component.search.result.entity.SearchParams;
import com.ju.lib.utils.log.LogUtil;
import com.ju.syscommon.entity.LogInfo;
import com.ju.view.list.IItemStatusListener;
import com.ju.view.list.IItemViewFactory;
import com.ju.view.list.IItemViewListener;
import com.ju.view.navibar.data.IJuNaviItemData;
import com.ju.view.recycler.Item;

import java.util.List;

public class ResultSeriesTabView extends LinearLayout {
    private static final String TAG = "ResultSeriesTabView";

    private SeriesResultTabView mResultTabView;
    private TextView mTitleView;
    /**
     * Size of the last non-empty list given to updateView; it is 0 before any update and after a
     * null or empty list.
     */
    private int mTabItemCount;

    /**
     * Builds the tab list's item views and gives every item FOCUSABLE_TYPE. Each
     * ResultSeriesTabItemView uses the tab list as its image cache container; mResultTabView is
     * read only when an item is created, and init() assigns it before handing this factory to the
     * list.
     */
    final IItemViewFactory<IJuNaviItemData, Item<IJuNaviItemData>, View> mItemFactory =
            new IItemViewFactory<IJuNaviItemData, Item<IJuNaviItemData>, View>() {

                @Override
                public int getItemViewType(Item<IJuNaviItemData> item, int dataIndex) {
                    return ResultTabView.ViewType.FOCUSABLE_TYPE;
                }

                @Override
                public View createItemView(Context context, int viewType) {
                    switch (viewType) {
                        case ResultTabView.ViewType.FOCUSABLE_TYPE:
                            ResultSeriesTabItemView itemView = new ResultSeriesTabItemView(context);
                            itemView.setImageCacheContainer(mResultTabView);
                            return itemView;
                        default:
                            return null;
                    }

                }
            };

    /**
     * Runs from every constructor after the field initializers, so mItemFactory and
     * mItemFocusListener are already set when they are passed to the list here. The context must
     * be an Activity, because it is cast for ExposureHelper; any other context throws
     * ClassCastException.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.search_cmp_serise_tab_container, this);
        setOrientation(LinearLayout.VERTICAL);
        setClipChildren(false);
        setClipToPadding(false);

        mTitleView = findViewById(R.id.tv_result_title);
        mResultTabView = findViewById(R.id.tab_list);
        mResultTabView.setItemTextSize(getResources().getDimensionPixelSize(R.dimen.dimen_28));
        mResultTabView.setItemViewFactory(mItemFactory);

        // Replaces this view's layout params with wrap-content in both directions and a top margin
        // taken from dimen_24.
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = getResources().getDimensionPixelOffset(R.dimen.dimen_24);
        setLayoutParams(params);

        // Exposure tracking for the tab list is switched off while the shake policy and item
        // listener are set, then switched back on.
        ExposureHelper.onRecyclerViewVisbieChanged((Activity) getContext(), mResultTabView, false);
        mResultTabView.setShakePolicy(8);
        mResultTabView.setItemViewListener(mItemFocusListener);
        ExposureHelper.onRecyclerViewVisbieChanged((Activity) getContext(), mResultTabView, true);
    }


    public void setTabItemStatusListener(IItemStatusListener tabItemStatusListener) {
        mResultTabView.setItemStatusListener(tabItemStatusListener);
    }

    /**
     * When the list is non-empty, selectedIndex must lie inside it, or dataList.get throws
     * IndexOutOfBoundsException; for a null or empty list the index is ignored. The title row is
     * made visible on every call, even when its text ends up empty.
     */
    public void updateView(final List<ResultTabItemData> dataList, final String title,
                           final int selectedIndex) {
        LogUtil.d(TAG, "updateView: dataList=", dataList);
        mTitleView.setVisibility(VISIBLE);
        updateHeaderTitle(title);

        // With no tabs the list is hidden and the count reset, while the static report values keep
        // what an earlier call stored.
        if (dataList == null || dataList.isEmpty()) {
            mTabItemCount = 0;
            mResultTabView.setVisibility(View.GONE);
        } else {
            mResultTabView.setVisibility(View.VISIBLE);
            // For 3 tabs and selectedIndex 1, tabName and tabIndex become the second tab's title
            // and 1, and getTabItemCount then returns 3.
            ResultTabItemData item = dataList.get(selectedIndex);
            ReportGlobalValue.tabName = item.title;
            ReportGlobalValue.tabIndex = selectedIndex;
            updateReportValue(item);
            mTabItemCount = dataList.size();

            mResultTabView.updateList(dataList);
            mResultTabView.setSelected(item);
        }
    }

    public int getTabItemCount() {
        return mTabItemCount;
    }

    private void updateHeaderTitle(final String title) {
        if(!TextUtils.isEmpty(title)) {
            mTitleView.setText(title);
        } else {
            mTitleView.setText(null);
        }
    }

    private final IItemViewListener<Item<ResultTabItemData>, View> mItemFocusListener = new IItemViewListener<Item<ResultTabItemData>, View>() {

        @Override
        public void onViewFocused(boolean focused, final int dataIndex, final Item<ResultTabItemData> item, final View view) {
            LogUtil.i(TAG,"onViewFocused: ",focused, dataIndex, item, view);
            if (listener != null && focused) {
                listener.onItemFocused(view, item.getData().categoryId, dataIndex);
            }

            // 焦点在第一个Tab上时不上报
            if (dataIndex == 0) {
                return;
            }

            // Only focus gains are reported. The element name passed is always
            // "series_attribution_classification_ele".
            if (focused) {
                if (item.getData() == null) {
                    LogUtil.e(TAG, "item.getData() == null");
                    return;
                }

                ResultTabItemData data = item.getData();
                // infoName joins card and title with an underscore, so card "A" and title "B" give
                // "A_B". Scene, product code and sequence come from the tab's extend log.
                if (data.getLogInfo() != null && data.getLogInfo().searchExtendlog != null) {
                    LogInfo.SearchExtendLog tabSearchExtendLog = data.getLogInfo().searchExtendlog;
                    final String infoName = data.card + "_" + data.title;

                    // Without search params, the source, key, keyword and suggestword index are
                    // passed as "-1", and the method returns after logging.
                    if (data.getSearchParams() == null) {
                        SearchReportHelper.report_200105(
                                tabSearchExtendLog.mSearchScene,
                                tabSearchExtendLog.mSceneProductCode,
                                tabSearchExtendLog.mSequence,
                                "-1",
                                "-1",
                                "-1",
                                "-1",
                                String.valueOf(SearchObjectType.ALL.getType()),
                                view,
                                infoName,
                                "series_attribution_classification_ele");
                        LogUtil.e(TAG, "data.getSearchParams() == null", data.getSearchParams());
                        return;
                    }

                    SearchParams searchParams = data.getSearchParams();
                    // Source, key and keyword come from the search params, the suggestword index
                    // from the extend log, and the object type is always SearchObjectType.ALL.
                    SearchReportHelper.report_200105(
                            tabSearchExtendLog.mSearchScene,
                            tabSearchExtendLog.mSceneProductCode,
                            tabSearchExtendLog.mSequence,
                            searchParams.searchSource,
                            searchParams.searchKey,
                            searchParams.keyword,
                            tabSearchExtendLog.mSuggestwordIndex,
                            String.valueOf(SearchObjectType.ALL.getType()),
                            view,
                            infoName,
                            "series_attribution_classification_ele");
                } else {
                    // Without log info or its extend log, every field is passed as "-1" and the
                    // info name as null.
                    SearchReportHelper.report_200105(
                            "-1",
                            "-1",
                            "-1",
                            "-1",
                            "-1",
                            "-1",
                            "-1",
                            "-1",
                            view,
                            null,
                            "series_attribution_classification_ele");
                    LogUtil.e(TAG, "data.getLogInfo() == null", data.getLogInfo());
                }
            }
        }

        @Override
        public void onViewClick(final int dataIndex, final Item<ResultTabItemData> item, final View view) {
            LogUtil.i(TAG, "onViewClick: ", dataIndex, item, view);

            handlerClick(dataIndex, item, view);
        }

        // In touch mode a view takes focus only while it is focusable in touch mode. The flag is
        // therefore raised just for requestFocus, and the focus change then runs onViewFocused and
        // its report.
        private void handlerClick(final int dataIndex, final Item<ResultTabItemData> item, final View view) {
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            view.setFocusableInTouchMode(false);
        }

        @Override
        public void onViewLongClick(final int dataIndex, final Item<ResultTabItemData> item, final View view) {
            LogUtil.i(TAG, "onViewLongClick: ", dataIndex, item, view);

            handlerClick(dataIndex, item, view);
        }
    };

    /**
     * canFocus has already checked that a first child exists before getChildAt(0) is used.
     */
    public boolean isFocusedAtFirstTab() {
        if (canFocus()) {
            final ViewGroup viewGroup = mResultTabView;
            return viewGroup.getChildAt(0).hasFocus();
        }
        return false;
    }

    /**
     * True only when the list is visible, has a child view, and its first child is both focusable
     * and enabled.
     */
    public boolean canFocus() {
        if (mResultTabView.getVisibility() != View.VISIBLE) {
            return false;
        }

        if (mResultTabView.getChildCount() == 0) {
            return false;
        }

        final View topFocus = mResultTabView.getChildAt(0);
        return topFocus.isFocusable() && topFocus.isEnabled();
    }

    /**
     * changedView may be this view or an ancestor, so exposure tracking follows any visibility
     * change that reaches here. Only VISIBLE turns it on; INVISIBLE and GONE both turn it off.
     */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        ExposureHelper.onRecyclerViewVisbieChanged((Activity) getContext(), mResultTabView, visibility == View.VISIBLE);
    }

    /**
     * appType 1 stores categoryId, appType 2 stores role, and any other value stores an empty
     * string; objectType is always appType as text. For example, appType 1 with categoryId "7"
     * gives objectId "7" and objectType "1".
     */
    private void updateReportValue(ResultTabItemData tabItemData) {
        if (tabItemData.appType == 1) {
            ReportGlobalValue.objectId = "" + tabItemData.categoryId;
        } else if (tabItemData.appType == 2) {
            ReportGlobalValue.objectId = "" + tabItemData.role;
        } else {
            ReportGlobalValue.objectId = "";
        }
        ReportGlobalValue.objectType = "" + tabItemData.appType;
    }

    /**
     * Clears focus only inside the tab list, without calling the LinearLayout implementation.
     */
    @Override
    public void clearFocus() {
        if (mResultTabView != null) {
            mResultTabView.clearFocus();
        }
    }

    OnItemFocusedListener listener;

    public void setOnItemFocusedListener( OnItemFocusedListener listener) {
        this.listener = listener;
    }

    public interface OnItemFocusedListener{
        void onItemFocused(View view, String categoryId, int dataIndex);
    }

    public ResultSeriesTabView(Context context) {
        super(context);
        init();
    }

    public ResultSeriesTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ResultSeriesTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

}

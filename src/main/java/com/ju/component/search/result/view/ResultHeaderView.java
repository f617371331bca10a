/*
 * Builds the search result header: a title line that reads the quoted keyword followed by the
 * all-results suffix, with a horizontal tab list below it. updateView decides whether the tab list
 * is visible and rewrites the title. Only when forced does it replace the tab data, select the
 * first tab and write that tab's name, index and object fields into ReportGlobalValue for
 * reporting. When a tab gains focus, a 200105 report is sent; in touch mode the view then scrolls
 * the enclosing SearchScrollLayout to the result page and refocuses the selected tab. Exposure
 * tracking of the tab list follows this view's visibility and can also be switched with startTrace
 * and stopTrace.
 */
package com.ju.component.search.result.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.search.SearchApiImp;
import com.ju.component.search.imp.R;
import com.ju.component.search.old.common.ReportGlobalValue;
import com.ju.component.search.report.ExposureHelper;
import com.ju.component.search.report.SearchReportHelper;
import com.ju.component.search.result.entity.ResultTabItemData;
import com.ju.component.search.result.entity.SearchParams;
import com.ju.component.search.unified.interfaces.OnArrowClickListener;
import com.ju.component.search.unified.ui.SearchScrollLayout;
import com.ju.component.search.unified.utils.SpanBuilder;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.mode.IModeService;
import com.ju.middleware.api.service.ui.IDrawableService;
import com.ju.syscommon.entity.LogInfo;
import com.ju.view.list.IItemStatusListener;
import com.ju.view.list.IItemViewListener;
import com.ju.view.recycler.Item;

import java.util.List;

/**
 * 结果页 Tab 容器，标题+列表
 */
public class ResultHeaderView extends LinearLayout {
    private static final String TAG = "ResultHeaderView";
    private TextView mTitleView;
    private ResultTabView mResultTabView;
    private LinearLayoutManager mTabLayoutManager;
    /**
     * Holds the index last passed to the internal status listener's onItemSelected callback.
     */
    private int mSelectedTabPosition;
    // tabitem item 的数量
    private int mTabItemCount;

    /**
     * The tabs can take focus only when the list is visible and its first child exists and is both
     * focusable and enabled. Only the first child is checked, not the others.
     */
    public boolean canFocus() {
        if (mResultTabView.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (mResultTabView.getChildCount() == 0) {
            return false;
        }

        if (!mResultTabView.getChildAt(0).isFocusable()) {
            return false;
        }

        if (!mResultTabView.getChildAt(0).isEnabled()) {
            return false;
        }

        return true;
    }

    /**
     * Returns false for a hidden, empty or disabled list because canFocus fails first. Otherwise
     * the result depends on hasFocus, so it is true when the first tab or one of its descendants
     * holds focus.
     */
    public boolean isFocusedAtFirstTab() {
        if (!canFocus()) {
            return false;
        }

        return mResultTabView.getChildAt(0).hasFocus();
    }

    public ResultHeaderView(Context context) {
        super(context);
        init();
    }

    public ResultHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ResultHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflates the container layout into this view and then configures the tab list. Exposure
     * tracking is stopped before the decoration and listeners are installed and started again
     * afterwards, using the same helper that onVisibilityChanged calls.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.search_cmp_result_tab_container, this);
        setOrientation(LinearLayout.VERTICAL);
        // Turning clipping off lets the tabs draw beyond this container's bounds and its padding.
        setClipChildren(false);
        setClipToPadding(false);
        mTitleView = findViewById(R.id.tv_result_title);
        // The title can never take focus, so key navigation inside the header lands only on the
        // tabs.
        mTitleView.setFocusable(false);
        mTitleView.setFocusableInTouchMode(false);
        mResultTabView = findViewById(R.id.tab_list);
        mResultTabView.setItemTextSize(getResources().getDimensionPixelSize(R.dimen.dimen_30));
        // The context is cast to Activity here and in every tracking call, so this view must be
        // created with an Activity context or the cast throws.
        ExposureHelper.onRecyclerViewVisbieChanged((Activity) getContext(), mResultTabView, false);//停止追踪
        mResultTabView.setShakePolicy(9);
        // The cast requires the tab list's layout manager to be a LinearLayoutManager.
        mTabLayoutManager = (LinearLayoutManager) mResultTabView.getLayoutManager();
        mResultTabView.addItemDecoration(new RecyclerView.ItemDecoration() {

            private int margin;

            @Override
            public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
                super.getItemOffsets(outRect, itemPosition, parent);
                // Zero means the margin has not been loaded yet, so the dimension is read only on
                // the first offset request.
                if (margin == 0) {
                    margin = (int) parent.getResources().getDimension(R.dimen.dimen_10);
                }
                // 首尾两项额外加一倍边距
                outRect.left = margin + (itemPosition == 0 ? margin : 0);
                // Example: with 4 tabs and a margin m, tab 0 gets left 2m and right m, tabs 1 and
                // 2 get m on each side, and tab 3 gets left m and right 2m. The last index comes
                // from mTabItemCount, so that count must change together with the list data.
                outRect.right = margin + (itemPosition == getTabItemCount() - 1 ? margin : 0);
            }
        });
        mResultTabView.setItemViewListener(mItemFocusListener);
        ExposureHelper.onRecyclerViewVisbieChanged((Activity) getContext(), mResultTabView, true);//开始追踪
        // setTabItemStatusListener passes an external listener to this same setter.
        mResultTabView.setItemStatusListener(mItemStatusListener);
        mResultTabView.setItemViewTextSize(getResources().getDimensionPixelSize(R.dimen.dimen_30));
        mResultTabView.setItemViewNormalTextColor(getResources().getColor(R.color.search_cmp_color_91FFFFFF));
    }

    // 是否刚点击退出按钮
    private boolean mBackArrowClicked;

    public boolean isBackArrowClicked() {
        return mBackArrowClicked;
    }

    public void clearBackArrowClickedFlag() {
        mBackArrowClicked = false;
    }

    public void setTabItemStatusListener(IItemStatusListener listener) {
        mResultTabView.setItemStatusListener(listener);
    }

    /**
     * The title is always made visible. With a non-empty list, the tabs are hidden when
     * searchEntrace is 5 or the mode service reports mode type 1, and shown otherwise. The list
     * data, count and selection change only when isForceUpdate is true, so a non-forced call keeps
     * the old tabs but may still change their visibility.
     */
    public void updateView(List<ResultTabItemData> dataList, String title, boolean isForceUpdate, int searchEntrace) {
        LogUtil.d(TAG, "updateView: dataList=", dataList, ", updateTab=", isForceUpdate, ", searchEntrace= ", searchEntrace);
        mTitleView.setVisibility(VISIBLE);
        if (dataList != null && !dataList.isEmpty()) {
            if (searchEntrace == 5) {
                mResultTabView.setVisibility(GONE);
            } else {
                IModeService modeService = SearchApiImp.getPlatService(IModeService.class);
                // If the mode service is missing, the tabs stay visible.
                if (modeService != null && modeService.getModeType() == 1) {
                    mResultTabView.setVisibility(GONE);
                } else {
                    mResultTabView.setVisibility(VISIBLE);
                }
            }
            updateHeaderTitle(title);
            if (isForceUpdate) {
                // The first entry becomes both the selected tab and the reporting context. Its
                // title goes to tabName, tabIndex is reset to 0, and updateReportValue fills
                // objectId and objectType.
                ResultTabItemData data = dataList.get(0);
                ReportGlobalValue.tabName = data.title;
                ReportGlobalValue.tabIndex = 0;
                updateReportValue(data);

                // The count is set before the list is refreshed, so the decoration's last-item
                // check uses the new size.
                mTabItemCount = dataList.size();
                mResultTabView.updateList(dataList);
                mResultTabView.setSelected(data);
            }
        } else {
            // A null or empty list zeroes the count so getTabItemCount and the decoration match
            // the hidden list.
            mTabItemCount = 0;
            // 刷新队列为空
            mResultTabView.setVisibility(GONE);
            updateHeaderTitle(title);
        }
    }

    public int getTabItemCount() {
        return mTabItemCount;
    }

    /**
     * The text is set inside the callback given to getDrawableService, so the title changes only
     * when that callback runs. The keyword is wrapped in curly quotes and drawn in the service's
     * SELECTED colour at the dimen_40 size, followed by the suffix in normal style. An empty or
     * null title clears the text.
     */
    private void updateHeaderTitle(String title) {
        SpanBuilder builder = new SpanBuilder(getContext());
        SearchApiImp.getDrawableService((drawableService) -> {
            int selectColor = drawableService.getColor(IDrawableService.ColorEnum.SELECTED);
            int titleTextSize = mTitleView.getResources().getDimensionPixelSize(R.dimen.dimen_40);

            if (!TextUtils.isEmpty(title)) {
                //"芭比"的全部结果
                builder.appendText("\u201c" + title + "\u201d", titleTextSize, selectColor, false)
                        .appendNormalText("的全部结果");

                mTitleView.setText(builder.build());
            } else {
                mTitleView.setText(null);
            }
        });
    }


    /**
     * Stops tab exposure tracking without changing visibility; the next onVisibilityChanged call
     * sets tracking again from the actual visibility.
     */
    public void stopTrace() {
        ExposureHelper.onRecyclerViewVisbieChanged((Activity) getContext(), mResultTabView, false);
    }

    public void startTrace() {
        ExposureHelper.onRecyclerViewVisbieChanged((Activity) getContext(), mResultTabView, true);
    }

    public ResultTabView getTabView() {
        return mResultTabView;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Tracking is on only when the reported visibility is VISIBLE and off for INVISIBLE or
        // GONE. This callback also runs when an ancestor's visibility changes, with changedView
        // being that ancestor.
        ExposureHelper.onRecyclerViewVisbieChanged((Activity) getContext(), mResultTabView, visibility == VISIBLE);
    }

    /**
     * 上报使用
     */
    private void updateReportValue(ResultTabItemData data) {
        // Example: appType 1 with categoryId 7 gives objectId "7" and objectType "1". appType 2
        // uses role instead, and any other type clears objectId but still records its type.
        if (data.appType == 1) {
            ReportGlobalValue.objectId = data.categoryId + "";
        } else if (data.appType == 2) {
            ReportGlobalValue.objectId = data.role + "";
        } else {
            ReportGlobalValue.objectId = "";
        }
        ReportGlobalValue.objectType = data.appType + "";
    }

    /**
     * 触摸模式下，滑动到外层 SearchScrollLayout 的结果页
     */
    private void swipeToResult() {
        // Does nothing outside touch mode. Otherwise it walks up the ancestor ViewGroups to the
        // first SearchScrollLayout. If it reaches a parent that is not a ViewGroup, or null,
        // first, nothing happens.
        if (JuHoverHelper.sTouchMode) {
            ViewParent sibling = getParent();
            SearchScrollLayout layout = null;
            while (sibling instanceof ViewGroup) {
                if (sibling instanceof SearchScrollLayout) {
                    layout = ((SearchScrollLayout) sibling);
                    break;
                }
                sibling = sibling.getParent();
            }
            if (layout != null) {
                // 置为结果列表页
                layout.setHotWordLayoutDefaultFocusPos();
                // 滑动结果页面
                layout.swipeToResultView();
                // 聚焦选中的 Tab
                setPickTabSelected();
            }
        }
    }

    // 筛选tab选中监听
    private final IItemStatusListener mItemStatusListener = new IItemStatusListener() {
        @Override
        public void onItemSelected(int i, Object o, View view) {
            // Only the position is stored; the item object and view are ignored.
            mSelectedTabPosition = i;
        }

        @Override
        public void onItemActivated(int i, Object o, View view) {
        }
    };

    // 筛选tab焦点监听
    private final IItemViewListener<Item<ResultTabItemData>, View> mItemFocusListener = new IItemViewListener<Item<ResultTabItemData>, View>() {
        // On focus gain, reports event 200105 for the tab, taking scene data from its LogInfo
        // extension and keyword data from its SearchParams, and filling "-1" for each missing
        // part. The swipe is posted only when both the extension and SearchParams are present;
        // each early return skips it. On focus loss the only effect is clearing touch-mode
        // focusability.
        @Override
        public void onViewFocused(boolean hasFocus, int index, Item<ResultTabItemData> item, View view) {
            LogUtil.i(TAG, "onViewFocused: ", hasFocus,index,item,view);
            // This runs on focus gain and loss alike, before the null checks, so even a tab
            // without data ends up not focusable in touch mode.
            view.setFocusableInTouchMode(false);
            if (hasFocus) {
                if (item.getData() == null) {
                    LogUtil.e(TAG, "item.getData() == null");
                    return;
                }

                ResultTabItemData data = item.getData();
                if (data.getLogInfo() != null && data.getLogInfo().searchExtendlog != null) {
                    LogInfo.SearchExtendLog extend = data.getLogInfo().searchExtendlog;
                    LogInfo logInfo = data.getLogInfo();
                    if (data.getSearchParams() == null) {
                        SearchReportHelper.report_200105(extend.mSearchScene, extend.mSceneProductCode,
                                extend.mSequence,
                                "-1",
                                "-1",
                                "-1", "-1", logInfo.searchtab,
                                view, null, "search_tab_ele");
                        LogUtil.e(TAG, "data.getSearchParams() == null", data.getSearchParams());
                        return;
                    }

                    SearchParams searchParams = data.getSearchParams();
                    SearchReportHelper.report_200105(extend.mSearchScene, extend.mSceneProductCode,
                            extend.mSequence,
                            searchParams.searchSource,
                            searchParams.searchKey, searchParams.keyword, extend.mSuggestwordIndex, logInfo.searchtab,
                            view, null, "search_tab_ele");
                } else {
                    SearchReportHelper.report_200105("-1", "-1",
                            "-1",
                            "-1",
                            "-1",
                            "-1", "-1", "-1", view, null, "search_tab_ele");
                    LogUtil.e(TAG, "data.getLogInfo() == null", data.getLogInfo());
                    return;
                }

                // Posting defers the swipe, and the refocus inside it, until this focus callback
                // has returned, instead of running them inside it.
                post(() -> swipeToResult());

            }
        }

        @Override
        public void onViewClick(int i, Item<ResultTabItemData> item, View view) {
            LogUtil.i(TAG, "onViewClick: ", i, item, view);
            handlerClick(i, item, view);
        }

        // In touch mode, requestFocus succeeds only on views that are focusable in touch mode, so
        // that flag is turned on just for the request and then off again. The resulting focus gain
        // runs onViewFocused. The index and item are not used.
        private void handlerClick(int i, Item<ResultTabItemData> item, View view) {
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            view.setFocusableInTouchMode(false);
        }

        @Override
        public void onViewLongClick(int i, Item<ResultTabItemData> item, View view) {
            LogUtil.i(TAG, "onViewLongClick: ", i, item, view);
            // A long click is handled exactly like a click, by moving focus to the tab.
            handlerClick(i, item, view);
        }
    };

    //是否显示左箭头
    private boolean mIsArrowVisible = false;
    private OnArrowClickListener onArrowClickListener;

    //箭头变化
    public void showHeaderIndicator(boolean shown) {
        // When shown, the title gets a left arrow drawable with dimen_19 by dimen_42 bounds and
        // its left margin drops to 0. In touch mode the title also gets a click handler that reads
        // onArrowClickListener at click time, so a listener set later still applies. Hiding
        // removes the drawable and the click handler and restores the dimen_58 margin.
        LogUtil.d(TAG, "showHeaderIndicator: shown=", shown);
        LinearLayout.LayoutParams layoutParams = (LayoutParams) mTitleView.getLayoutParams();
        if (shown) {
            Rect mIndicatorRect = new Rect();
            mIndicatorRect.set(0, 0,
                    getResources().getDimensionPixelSize(R.dimen.dimen_19),
                    getResources().getDimensionPixelSize(R.dimen.dimen_42));
            Drawable indicatorDrawable = getResources().getDrawable(R.drawable.search_cmp_arrow_tab_left);
            indicatorDrawable.setBounds(mIndicatorRect);
            mTitleView.setCompoundDrawables(indicatorDrawable, null, null, null);
            mIsArrowVisible = true;
            if (JuHoverHelper.sTouchMode) {
                // 点击左箭头时回调监听
                mTitleView.setOnClickListener(v -> {
                    if (onArrowClickListener != null) {
                        onArrowClickListener.onArrowClick();
                    }
                });
            }
            layoutParams.leftMargin = 0;
        } else {
            mIsArrowVisible = false;
            mTitleView.setOnClickListener(null);
            mTitleView.setCompoundDrawables(null, null, null, null);
            layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.dimen_58);
        }
        // The params object was changed in place, so setting it back is what applies the new
        // margin to the layout.
        mTitleView.setLayoutParams(layoutParams);

    }

    public boolean isArrowVisible() {
        return mIsArrowVisible;
    }

    public void setOnArrowClickListener(OnArrowClickListener onArrowClickListener) {
        this.onArrowClickListener = onArrowClickListener;
    }

    /**
     * Clears focus only within the tab list and does not call super, so focus held by this
     * container itself is left as it is.
     */
    @Override
    public void clearFocus() {
        if(mResultTabView!=null){
            mResultTabView.clearFocus();
        }
    }

    /**
     * When there is no selected tab view, asks the list itself for focus; otherwise focuses the
     * selected tab using the same touch-mode toggle as handlerClick. Returns true whenever the
     * list exists, whether or not focus was gained.
     */
    public boolean setPickTabSelected() {
        if (mResultTabView != null) {
            if (mResultTabView.getSelectedView() == null) {
                mResultTabView.requestFocus();
            } else {
                mResultTabView.getSelectedView().setFocusableInTouchMode(true);
                mResultTabView.getSelectedView().requestFocus();
                mResultTabView.getSelectedView().setFocusableInTouchMode(false);
            }
            return true;
        } else {
            return false;
        }
    }
}

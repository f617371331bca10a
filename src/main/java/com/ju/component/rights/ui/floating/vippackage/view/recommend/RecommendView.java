/*
 * Shows a three-column grid of recommended items under a title inside a floating VIP panel. The
 * constructor inflates the layout, builds the adapter and grid, and wires a presenter backed by a
 * data source. loadRecommends asks the presenter for items, and the presenter answers through
 * updateRecommendView. Rendering needs both the VIP info from setVipInfo and a non-empty item
 * list, and whichever arrives last triggers the title and list update. Exposure tracing is stopped
 * and restarted around every data refresh and on window attach and detach, and each transition
 * freezes the list between onTransitionStart and onTransitionEnd.
 */
package com.ju.component.rights.ui.floating.vippackage.view.recommend;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.internal.util.Preconditions;
import com.ju.component.rights.juui.R;
import com.ju.component.rights.ui.entity.FloatVipInfoResp;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.ui.uitemplate.view.ControllableMarqueeTV;
import com.ju.view.exposure.ExposureManager;

import java.util.List;

public class RecommendView extends RelativeLayout implements RecommendContract.View,
        RecommendAdapter.OnItemSelectedListener{

    private static final String TAG = "RightsJuui-RecommendView";
    /**
     * Column count of the grid, and also the threshold used by onItemSelected and scrollToTop:
     * positions at or beyond it sit on the second row or later.
     */
    private static final int RECYCLER_VIEW_SPAN_COUNT = 3;
    // 推荐列表
    private ExposureRecyclerView mRecyclerView;
    private ControllableMarqueeTV mTitleView;
    private RecommendAdapter mContentAdapter;
    private AppFocusGridLayoutManager mLayoutManager;
    private LabelItemDecoration mLabelItemDecoration;
    private FloatVipInfoResp mVipInfo;
    private Context mContext;
    /**
     * Last adapter position reported by onItemSelected; scrollToTop reads it to choose which view
     * to return for focus.
     */
    private int mPosition;
    private ImageView mMaskView;
    /**
     * Last list from the presenter, kept so setVipInfo can render it when the VIP info arrives
     * after the data.
     */
    private List<ItemBean> mRecmdData;
    private RecommendContract.Presenter mPresenter;
    /**
     * Holds the uniqueId given to loadRecommends (not recInfo); it is handed to the adapter with
     * every data list.
     */
    private String mPreviousRecInfo;

    public RecommendView(Context context) {
        this(context, null);
    }

    public RecommendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initViews runs before the presenter is set, so the recycler view and adapter exist before
     * any presenter callback can reach updateRecommendView.
     */
    public RecommendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.rights_floating_recommend_view, this);
        initViews(root);
        setPresenter(new RecommendPresenter(this, new RecommendDataSource(context)));
    }

    private void initViews(View root){
        // Lets the grid items take focus before this layout itself does.
        setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        mRecyclerView = root.findViewById(R.id.recommend_list);
        mTitleView = root.findViewById(R.id.recommend_title);
        mMaskView = root.findViewById(R.id.recycle_view_mask);
        // With no item animator, notifyDataSetChanged swaps items without change animations.
        mRecyclerView.setItemAnimator(null);
        mContentAdapter = new RecommendAdapter(getContext());
        mRecyclerView.setAdapter(mContentAdapter);
        mContentAdapter.setOnItemSelectedListener(this);
        // This margin is nonzero in practice, so it replaces the decoration's dimen_10 default.
        final int ITEM_MARGIN = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_13);
        updateContentListArgs(ITEM_MARGIN);
    }

    /**
     * Installs a fresh three-column grid manager and adds a decoration that pads each item
     * horizontally by itemMargin.
     */
    public void updateContentListArgs(final int itemMargin){
        if (mRecyclerView == null || mContentAdapter == null) {
            LogUtil.w(TAG, "updateContentListArgs(), mContentFragment is null!!!");
            return;
        }
        LogUtil.w(TAG, "updateContentListArgs(), itemMargin: ", itemMargin);
        // 创建 LayoutManager
        mLayoutManager = new AppFocusGridLayoutManager(getContext(), RECYCLER_VIEW_SPAN_COUNT);
        // 添加 LayoutManager
        mRecyclerView.setLayoutManager(mLayoutManager);
        // 添加 ItemDecoration
        mLabelItemDecoration = new LabelItemDecoration(itemMargin, false);
        mRecyclerView.addItemDecoration(mLabelItemDecoration);
    }

    public void setVipInfo(FloatVipInfoResp vipInfo){
        LogUtil.i(TAG, "setVipInfo, vipInfo:", vipInfo);
        mVipInfo = vipInfo;
        // Renders only when a list has already arrived; otherwise updateRecommendView renders once
        // the list comes.
        if (mRecmdData != null && mRecmdData.size() > 0) {
            updateTitleView(vipInfo);
            updateRecyclerView(mRecmdData);
        }
    }

    /**
     * uniqueId is stored before the request so it is ready when the list arrives. vipType also
     * becomes the report product code of the list.
     */
    public void loadRecommends(String recInfo, String vipType, String memberPrice, String uniqueId){
        mPreviousRecInfo = uniqueId;
        mPresenter.loadRecommends(recInfo, vipType, memberPrice);
        mRecyclerView.setReporterProductCode(vipType);
    }

    @Override
    public void onItemSelected(int position, View view) {
        LogUtil.i(TAG, "onItemSelected, position:", position, ", view:", view);
        if (mRecyclerView == null || mRecyclerView.getAdapter() == null) {
            LogUtil.i(TAG, "onItemSelected, do nothing. mRecyclerView:", mRecyclerView);
            return;
        }
        mPosition = position;
        int size = mRecyclerView.getAdapter().getItemCount();
        // With more than three items, selecting position 3 or later shows the mask, and positions
        // 0–2 hide it. For example, with 5 items, position 4 shows the mask and position 1 hides
        // it. With three or fewer items the mask is left as it was.
        if (size > RECYCLER_VIEW_SPAN_COUNT) {
            boolean needShowMask = position >= RECYCLER_VIEW_SPAN_COUNT;
            mMaskView.setVisibility(needShowMask ? View.VISIBLE : View.GONE);
        } else {
            LogUtil.i(TAG, "onItemSelected, do not need show mask because size is:", size);
        }
    }

    @Override
    public void setLoaddingIndicator(boolean isLoadding) {
        LogUtil.i(TAG, "setLoaddingIndicator, active:", isLoadding);
    }

    @Override
    public void updateRecommendView(List<ItemBean> itemBeans) {
        LogUtil.i(TAG, "updateRecommendView");
        // The list is stored before the checks, so a later setVipInfo can still render it when the
        // VIP info is missing now.
        mRecmdData = itemBeans;
        if (mVipInfo == null) {
            LogUtil.i(TAG, "updateRecommendView, mVipInfo is null.");
            return;
        }
        if (itemBeans == null || itemBeans.size() == 0) {
            LogUtil.w(TAG, "updateRecommendView, invalid list:", itemBeans);
            return;
        }
        updateTitleView(mVipInfo);
        updateRecyclerView(itemBeans);
    }

    private void updateTitleView(final FloatVipInfoResp vipInfo) {
        if (vipInfo == null) {
            LogUtil.w(TAG, "updateRecommendView, vipInfo inValid:", vipInfo);
            return;
        }
        // An empty title leaves the title view's visibility and text unchanged.
        if (!TextUtils.isEmpty(vipInfo.title)) {
            mTitleView.setVisibility(VISIBLE);
            mTitleView.setText(getResources().getString(R.string.rights_floating_recommend_title, vipInfo.title));
        } else {
            LogUtil.w(TAG, "updateRecommendView, title inValid, vipInfo:", vipInfo);
        }
    }

    @Override
    public void setPresenter(RecommendContract.Presenter presenter) {
        // checkNotNull throws on a null presenter, so mPresenter is never null after construction.
        mPresenter = Preconditions.checkNotNull(presenter, "presenter cannot be null!");
    }

    private void updateRecyclerView(List<ItemBean> tempList){
        int newSize = tempList != null ? tempList.size() : 0;
        LogUtil.i(TAG, "updateRecyclerView, newSize: ", newSize);
        // Tracing is stopped before the data swap and restarted after it, so exposure is tracked
        // against the new items.
        exposureTrace(false);
        mContentAdapter.setDataList(tempList, mVipInfo, mPreviousRecInfo);
        mContentAdapter.notifyDataSetChanged();
        exposureTrace(true);
    }

    /**
     * In normal style the view is pushed down by dimen_343; otherwise its top margin is 0. The
     * cast assumes the parent supplies MarginLayoutParams. The list stays frozen, with focus
     * search off, until onTransitionEnd.
     */
    public void onTransitionStart(boolean normalStyle) {
        LogUtil.i(TAG, "onTransitionStart, normalStyle:", normalStyle);
        if (normalStyle) {
            MarginLayoutParams params = (MarginLayoutParams) getLayoutParams();
            params.topMargin = getResources().getDimensionPixelSize(R.dimen.dimen_343);
            setLayoutParams(params);
        } else {
            MarginLayoutParams params = (MarginLayoutParams) getLayoutParams();
            params.topMargin = 0;
            setLayoutParams(params);
        }
        mRecyclerView.setLayoutFrozen(true);
        setRecyclerViewFocusSearchDisabled(true);
    }

    /**
     * Unfreezes the list and requests a layout so changes held back while frozen are applied, then
     * re-enables focus search.
     */
    public void onTransitionEnd() {
        LogUtil.i(TAG, "onTransitionEnd");
        mRecyclerView.setLayoutFrozen(false);
        mLayoutManager.requestLayout();
        setRecyclerViewFocusSearchDisabled(false);
    }

    /**
     * True only when the adapter holds at least one item.
     */
    public boolean isDataReady() {
        return mRecyclerView != null
                && mRecyclerView.getAdapter() != null
                && mRecyclerView.getAdapter().getItemCount() > 0;
    }

    private void setRecyclerViewFocusSearchDisabled(final boolean disabled) {
        LogUtil.i(TAG, "setRecyclerViewFocusSearchDisabled, disabled:", disabled);
        mLayoutManager.setFocusSearchDisabled(disabled);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // On reattach, tracing restarts only if items exist, while detach always stops it.
        if (isDataReady()) {
            exposureTrace(true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtil.i(TAG, "onDetachedFromWindow");
        exposureTrace(false);
    }

    private void exposureTrace(boolean isStart) {
        // ExposureManager needs an Activity; any other context skips tracing and logs an error.
        if (!(mContext instanceof Activity)) {
            LogUtil.e(TAG, "exposureTrace, context is not instance of Activity! context:", mContext);
            return;
        }
        if (isStart) {
            ExposureManager.startTrace((Activity)mContext, mRecyclerView);
        } else {
            ExposureManager.stopTrace((Activity)mContext, mRecyclerView);
        }
    }

    // 获取列表控件
    public ExposureRecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * Scrolls to position 0 and returns the view that should take focus. It returns null when the
     * adapter is empty or no children are attached. Otherwise it starts with the item view at
     * mPosition, which is null if that position is not bound. With more than three items and
     * mPosition on the second row or later, it clears the focus helper and returns the first
     * attached child instead. For example, with 6 items, mPosition 4 yields the first child, and
     * mPosition 2 yields the view at position 2.
     */
    public View scrollToTop() {
        LogUtil.i(TAG, "scrollToTop, mPosition:", mPosition);
        int size = mRecyclerView.getAdapter().getItemCount();
        if (size == 0 || mRecyclerView.getChildCount() == 0) {
            return null;
        }
        View focusView = null;
        RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(mPosition);
        if (viewHolder != null) {
            focusView = viewHolder.itemView;
        }
        if (size > RECYCLER_VIEW_SPAN_COUNT) {
            boolean needScroll = mPosition >= RECYCLER_VIEW_SPAN_COUNT;
            if (needScroll) {
                mRecyclerView.getFocusHelper().clear();
                focusView = mRecyclerView.getChildAt(0);
            }
        } else {
            LogUtil.i(TAG, "scrollToTop, do not clear focus because mPosition is:", mPosition);
        }
        mRecyclerView.scrollToPosition(0);
        return focusView;
    }

    /**
     * @Describe recyclerView分割线
     */
    private class LabelItemDecoration extends RecyclerView.ItemDecoration {
        private int itemSpace =mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_10);
        private int mBottomSpace = 0;

        /**
         * A nonzero space replaces the dimen_10 default. hasBottom adds a dimen_9 bottom gap, and
         * this view passes false, so the bottom is 0.
         */
        @SuppressWarnings("SameParameterValue")
        public LabelItemDecoration(final int space, final boolean hasBottom) {
            if (space != 0) {
                itemSpace = space;
            }
            mBottomSpace = hasBottom ? mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_9) : 0;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Each item gets itemSpace on both sides and no top gap, so neighbouring columns end
            // up 2 × itemSpace apart.
            outRect.set(itemSpace, 0, itemSpace, mBottomSpace);
        }
    }

    @Override
    public boolean isActive() {
        return true;
    }
}

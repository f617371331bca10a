/*
 * Shows a paged grid of filter-result labels and steers D-pad focus within it. The setters store
 * category, product, type code and VIP values. onCreateView copies them into a
 * SubPageFragmentPresenter, which is the presenter the base fragment uses, and onActivityCreated
 * starts the first load. Two paging modes exist, chosen by shouldUseCategorySearchApi: page-number
 * mode uses mPageNum and mCurrentRequestPageNum, and offset mode uses mStartIndex. Right and down
 * keys trigger loadMore near the end of the loaded items. At the grid edges, focus is handed to
 * the host through IFilterLabelFragmentEvent, and mLastFocusView remembers the item so
 * onEnterFocused can return to it.
 */
package com.ju.component.common.filterpage.filter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ju.component.common.baseImp.util.CommonUtil;
import com.ju.component.common.filterpage.IFilterLabelFragmentEvent;
import com.ju.component.common.filterpage.subpage.entity.ResponseCategoryDetail;
import com.ju.component.common.imp.R;
import com.ju.component.common.labelpage.ILabelContract;
import com.ju.component.common.labelpage.ILabelItemKeyListener;
import com.ju.component.common.labelpage.LabelFragment;
import com.ju.component.common.labelpage.LabelInfo;
import com.ju.component.common.membership.base.oldLog.HiSDKLogReport;
import com.ju.component.common.sidebar.SideBarItemData;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.jump.in.JumpUtil;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.homepage.entity.DataEduType;
import com.ju.video.util.SystemTime;
import com.ju.view.loading.UnifiedLoadingView;

import java.util.HashMap;
import java.util.Map;

public class FilterLabelFragment extends LabelFragment implements IFilterFeature {
    private static final String TAG = "FilterLabelFragment";
    /**
     * Bundle key under which mParams is saved in onSaveInstanceState and read back in
     * onActivityCreated.
     */
    private static final String KEY_REQUEST_TYPE = "KEY_REQUEST_TYPE";

    /**
     * Created in onCreateView, or in updateDataToPresenter if that runs first; createPresenter
     * returns this same instance, so the base class and this class drive one presenter.
     */
    private SubPageFragmentPresenter mPresenter;
    /**
     * Set only when a load fails while the fragment is hidden; setUserVisibleHint consumes it to
     * retry once the fragment becomes visible.
     */
    private boolean isLoadFailed = false;
    /**
     * Comes from setParameter or from saved state; its navigationId is mirrored into mNavigationId
     * and its mId is matched in isDataLoaded.
     */
    private SideBarItemData mParams;
    private IFilterLabelFragmentEvent mEvent;
    /**
     * Item to refocus in onEnterFocused; set when focus leaves through the left column or up into
     * a visible float, cleared on other key-downs and on refresh.
     */
    private View mLastFocusView;
    private IFilterPageContract.IFilterPageView mPageView;
    /**
     * Time of the last accepted key-down, used to swallow key-downs arriving less than 100 ms
     * later.
     */
    private long mLastKeyEventTime;
    private String mCategory;
    private String mVipId;
    private int mShapeStyle;
    /**
     * Kept so a hint state requested before the view exists can be applied in onCreateView.
     */
    private boolean mFilterHintVisible;
    private DataEduType mDataEduType;

    public void setCategory(String category) {
        mCategory = category;
    }

    public void setCategoryId(long id){mCategoryId = id;}

    public void setShapeStyle(int style){
        mShapeStyle = style;
    }

    public void setMainCategoryId(long id){mMainCategoryId = id;}

    public void setTitle(String title){
        mTitle = title;
    }

    public void setVipId(String vipId) {
        mVipId = vipId;
    }

    /**
     * Pre-fetched first page and the request that produced it; when both are present with tiles,
     * onActivityCreated delivers them to the presenter instead of requesting page 1.
     */
    public void setResponseCategoryDetail(ResponseCategoryDetail responseCategoryDetail, IRequest request) {
        mResponseCategoryDetail = responseCategoryDetail;
        mRequest = request;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Created before super.onCreateView so that createPresenter, which just returns this
        // field, does not give null if the base class asks for the presenter while building the
        // view.
        mPresenter = new SubPageFragmentPresenter(getContext(), this);
        // A type code in the jump arguments overrides any earlier value; without tile data
        // mTypeCode keeps what it had.
        TileShowBean data = JumpUtil.getInstance().parseDataTile(getArguments());

        if(data != null) {
            mTypeCode = data.getTypeCode();
        }

        // The presenter receives copies of the current values here, so setter calls made after
        // this point take effect only through updateDataToPresenter.
        mPresenter.setParams(mParams);
        mPresenter.setProductCode(getProductCode());
        mPresenter.setDataEduType(mDataEduType);
        mPresenter.setCategoryId(mCategoryId);
        mPresenter.setCategory(mCategory);
        mPresenter.setMainCategoryId(mMainCategoryId);
        mPresenter.setTypeCode(mTypeCode);
        mPresenter.setShapeStyle(mShapeStyle);
        mPresenter.setVipId(mVipId);


        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        mLoadingView = (UnifiedLoadingView) rootView.findViewById(R.id.loadingView);
        mLoadingView.setVisibility(View.GONE);

        // Applies a hint visibility that setFilterHintEnabled stored while mFilterHintView was
        // still null.
        setFilterHintEnabled(mFilterHintVisible);

        mLabelAdapter.setTypeCode(mTypeCode);

        return rootView;
    }

    @Override
    public UnifiedLoadingView getmLoadingView() {
        return mLoadingView;
    }

    @Override
    public void setParameter(Object parameter) {
        super.setParameter(parameter);
        if(parameter instanceof SideBarItemData) {
            // Stores the side-bar item and copies its navigationId in one step; any other
            // parameter type leaves both untouched.
            mNavigationId = (mParams = (SideBarItemData) parameter).navigationId;

        }
    }

    @Override
    public void updateDataToPresenter() {
        // May run before onCreateView, so the presenter is created on demand here.
        if(mPresenter == null) {
            mPresenter = new SubPageFragmentPresenter(getContext(), this);
        }

        mPresenter.setParams(mParams);
        mPresenter.setProductCode(getProductCode());
        mPresenter.setDataEduType(mDataEduType);
        mPresenter.setCategoryId(mCategoryId);
        mPresenter.setCategory(mCategory);
        mPresenter.setMainCategoryId(mMainCategoryId);
        mPresenter.setTypeCode(mTypeCode);
        mPresenter.setShapeStyle(mShapeStyle);
        mPresenter.setVipId(mVipId);

        // Restarts offset paging: if items were loaded or the start index moved, the index returns
        // to 0 and the adapter is emptied so the next load does not append to stale results.
        if((mLabelAdapter != null && mLabelAdapter.getItemCount() > 0) || mStartIndex > 0) {
            mStartIndex = 0;
            mLabelAdapter.clear();
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtil.i(TAG, "onActivityCreated()");
        // Restores the side-bar item after the fragment is recreated, keeping mNavigationId
        // consistent with it.
        if(savedInstanceState != null && savedInstanceState.get(KEY_REQUEST_TYPE) != null) {
            mParams = (SideBarItemData) savedInstanceState.get(KEY_REQUEST_TYPE);
            if(mParams != null) {
                mNavigationId = mParams.navigationId;
            }
        }
        LogUtil.i(TAG, "onActivityCreated(), mTypeCode: ", mTypeCode, " productCode : ", getProductCode());
        // Page-number mode either replays the pre-fetched response through presenter.onSuccess as
        // if the request had just returned, or requests page 1; offset mode loads from index 0.
        if (shouldUseCategorySearchApi()) {
            if(mRequest != null && mResponseCategoryDetail != null
                    && mResponseCategoryDetail.getTiles() != null && mResponseCategoryDetail.getTiles().length > 0) {
                LogUtil.d(TAG, "mResponseCategoryDetail.getTiles().length = " + mResponseCategoryDetail.getTiles().length);

                // Records the page being delivered so canLoadNextPage can tell when the next page
                // may be requested.
                mCurrentRequestPageNum = mPageNum;
                mPresenter.onSuccess(mResponseCategoryDetail, mRequest);
            } else {
                mPageNum = 1;
                mCurrentRequestPageNum = mPageNum;
                getPresenter().loadLabelsByPageNum(mPageNum, getLimtNum());
            }
        } else {
            getPresenter().loadLabels(0, getLimtNum());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if(outState != null) {
            // Saved so onActivityCreated can restore the side-bar item after recreation.
            outState.putSerializable(KEY_REQUEST_TYPE, mParams);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected ILabelContract.ILabelPresenter createPresenter(Context context) {
        // Returns the field rather than a new presenter, so the base class drives the presenter
        // configured in onCreateView.
        return mPresenter;
    }

    @Override
    public ILabelItemKeyListener getOnKeyListener() {
        return new ILabelItemKeyListener() {
            @Override
            public boolean onKeyEvent(KeyEvent keyEvent, View view, int position) {
                // Only key-downs are handled; key-ups fall through to default handling.
                if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                long currentTime = SystemTime.currentTimeMillis();

                // Debounce: accepted at 1000 ms, a key-down at 1050 ms is consumed, and one at
                // 1100 ms is accepted again.
                if (currentTime - mLastKeyEventTime < 100) {
                    return true;
                }

                if (null == mLabelAdapter) {
                    return false;
                }

                // Any accepted key clears the remembered focus; only the left-edge and up-to-float
                // branches set it again.
                FilterLabelFragment.this.mLastFocusView = null;
                mLastKeyEventTime = SystemTime.currentTimeMillis();

                if(mLabelAdapter != null && mLabelAdapter.getCurrentLabels() != null
                        && mLabelAdapter.getCurrentLabels().size() > position && position >= 0) {
                    LabelInfo info = mLabelAdapter.getCurrentLabels().get(position);
                    if(info != null) {
                        LogUtil.d(TAG, "info.poistion = " + position + " &&& info title : " + info.mTitle);
                    }
                }

                // Column count drives the row and column arithmetic in the left, up and down
                // branches.
                int spanCount = mLayoutManager.getSpanCount();

                if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    return onRightKeyCodeDpad(keyEvent, view, position);
                } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                    return onDownKeyCodeDpad(keyEvent, view, position, spanCount);
                } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                    return onUpKeyCodeDpad(keyEvent, view, position, spanCount);
                } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                    // Leftmost column: with 5 columns, positions 0, 5 and 10 give remainder 0, so
                    // focus is saved and the key goes to the host.
                    if (position % spanCount == 0) {
                        if (mLayoutManager != null) {
                            FilterLabelFragment.this.mLastFocusView = mLayoutManager.getFocusedChild();
                        }

                        mEvent.onLabelFragmentLeftKeyEvent();
                        return true;
                    }
                }else if(keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER){
                    if(mEvent != null){
                        mEvent.onLabelFragmentLoseFocus();
                    }
                }
                return false;
            }
        };
    }

    private boolean onRightKeyCodeDpad(KeyEvent keyEvent, View view, int position) {
        // With 20 items, position 19 gives 19 % 19 == 0, so the last item shakes instead of moving
        // right.
        if (position > 0 && (position % (mLabelAdapter.getItemCount() - 1)) == 0) {
            UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(keyEvent.getKeyCode()), view);
            return true;
        }

        LogUtil.d(TAG, "onPosterItemKeyEvent right: mTotalCount = ", mTotalCount, " &&& ", "mLabelAdapter.getItemCount() : "
                , mLabelAdapter.getItemCount() , "--getPageCompensation()--", getLimitCompensations());
        // Loads more before moving focus, so the next items can be appended while the user
        // approaches the end.
        loadMore(position);

        // When default search finds nothing to the right, as at a row end, focus moves to the next
        // adapter position; if that view is not laid out yet, the item shakes.
        View nextFocusView = FocusFinder.getInstance().findNextFocus(mRecyclerView, view, View.FOCUS_RIGHT);
        if (nextFocusView == null) {
            View rightView = mLayoutManager.findViewByPosition(position + 1);
            if (rightView != null) {
                rightView.requestFocus();
            } else {
                UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(keyEvent.getKeyCode()), view);
            }
            return true;
        }
        return false;
    }

    private boolean onDownKeyCodeDpad(KeyEvent keyEvent, View view, int position, int spanCount) {

        LogUtil.d(TAG , "onDownKeyCodeDpad: mTotalCount = " , mTotalCount , " &&& "
                , "mLabelAdapter.getItemCount() : " , mLabelAdapter.getItemCount() , "--getPageCompensation()--"
                , getLimitCompensations());
        // Down also triggers loading, so scrolling row by row keeps pages coming.
        loadMore(position);

        /**
         * 在最后一行时，下键无反应
         * 剩余数量不足一行时，使用剩余数量计算最后一行
         * 剩余数量达到一行(等于),按照每行spanCount计算
         */
        int lastRowItemCount = mLabelAdapter.getItemCount() % spanCount > 0 ? (mLabelAdapter.getItemCount() % spanCount) : spanCount;
        // With 23 items and 5 columns, 23 % 5 = 3, so positions 20 to 22 form the last row and
        // shake; with 20 items the remainder is 0, so positions 15 to 19 do.
        if (position >= (mLabelAdapter.getItemCount() - lastRowItemCount)) {
            UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(keyEvent.getKeyCode()), view);
            return true;
        }
        return false;
    }

    /**
     * 网格布局中，向右或向下移动导航，需要加载更多数据
     * @param position 当前tile位置
     *
     */
    private void loadMore(int position) {
        // Page-number mode is gated by canLoadNextPage; offset mode is gated by the counts inline.
        if (shouldUseCategorySearchApi()) {
            if (canLoadNextPage(position)) {
                // Marks this page as requested; canLoadNextPage then blocks further requests until
                // mPageNum advances past it.
                mCurrentRequestPageNum = mPageNum;
                getPresenter().loadLabelsByPageNum(mPageNum, getLimtNum());
            }
        } else if ((mLabelAdapter.getItemCount() < mTotalCount && mStartIndex < mTotalCount) && (position >= (mLabelAdapter.getItemCount() - getLimitCompensations()))) {
            // Example: 40 of 100 loaded with a compensation of 10, so a position of 30 or more
            // requests the next batch from mStartIndex.
            getPresenter().loadLabels(mStartIndex, getLimtNum());
        }
    }

    private boolean canLoadNextPage(int position) {
        // Example with limit 20 and mPageNum 3: (3 - 1) * 20 = 40 must be below the total, and
        // mCurrentRequestPageNum must be 2, meaning no request for page 3 has been made yet.
        return mLabelAdapter.getItemCount() < mTotalCount && (mPageNum - 1) * getLimtNum() < mTotalCount
                && (position >= (mLabelAdapter.getItemCount() - getLimitCompensations())
                && mCurrentRequestPageNum == mPageNum - 1);
    }

    private boolean onUpKeyCodeDpad(KeyEvent keyEvent, View view, int position, int spanCount) {
        // If the item sticks out above the list's top, focus is searched sideways instead (left
        // from the last column, right elsewhere) and the key is consumed.
        if (view.getTop() < mRecyclerView.getTop()) {
            int keyDirection;
            if (position % spanCount == spanCount - 1) {
                keyDirection = View.FOCUS_LEFT;
            } else {
                keyDirection = View.FOCUS_RIGHT;
            }

            View upView = mRecyclerView.focusSearch(view, keyDirection);
            if (upView != null) {
                upView.requestFocus();
            }
            return true;
        } else {
            // First row: the host reports whether a float is shown; if so, this item is remembered
            // for return, otherwise it shakes; the key is consumed either way.
            if(position < spanCount){
                boolean isFloatVisible = mEvent.onLabelFragmentUpKeyEvent();
                if (!isFloatVisible) {
                    UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(keyEvent.getKeyCode()), view);
                }
                else {
                    mLastFocusView = view;
                }
                return true;
            }
            boolean needShelter = false;
            if (getActivity() instanceof FilterPageActivity) {
                FilterPageActivity filterPageActivity = (FilterPageActivity) getActivity();
                needShelter = filterPageActivity.getNeedShelter();
            }
            // Moving up from the second row while the host activity needs a shelter hides
            // mPosterShelter and sets hasScrollTop; false lets default up navigation continue.
            if (needShelter && mPosterShelter != null&& ((position / spanCount) == 1)) {
                hasScrollTop = true;
                mPosterShelter.setVisibility(View.GONE);
            }
        }
        return false;
    }

    @Override
    public void onEnterFocused() {
        LogUtil.i(TAG, "mLastFocusView = ", mLastFocusView);
        // The remembered item wins and is used once; otherwise the first fully visible item is
        // focused, and the log is reported whenever that position exists, even if its view is
        // null.
        if (mLastFocusView != null) {
            mLastFocusView.requestFocus();
            reportEduSelectViewLog();
            mLastFocusView = null;
        } else {
            if (mLayoutManager != null) {
                int position = mLayoutManager.findFirstCompletelyVisibleItemPosition();
                if (position != -1) {
                    View itemView = mLayoutManager.findViewByPosition(position);
                    if (itemView != null) {
                        itemView.requestFocus();
                    }
                    reportEduSelectViewLog();
                }
            }
        }
    }

    private void reportEduSelectViewLog() {
        // Reports only for product code 2 and a navigation id other than "0", sending the category
        // id as srcsubjectid.
        if (getProductCode() == 2) {
            if (mParams != null && !"0".equals(mParams.navigationId)) {
                Map<String, String> map = new HashMap<>();
                map.put("channelcategoryid", mParams.navigationId);
                map.put("srcproductcode", "2");
                map.put("srcsubjectid", mCategoryId + "");
                HiSDKLogReport.getInstance(getActivity().getApplication()).businessLogReport("210000", "209003", map);
            }
        }
    }

    @Override
    public boolean isDataLoaded(long mainCategoryId) {
        if (mLabelAdapter == null) {
            return false;
        }
        // Loaded means the adapter holds items and mParams.mId equals mainCategoryId, checked by
        // testing their difference for zero.
        return  mLabelAdapter != null && mLabelAdapter.getItemCount() > 0
                && mParams != null && CommonUtil.isEqualsZero(mainCategoryId - mParams.mId);
    }

    public void setEvent(IFilterLabelFragmentEvent event) {
        mEvent = event;
    }

    public void setFilterPageView(IFilterPageContract.IFilterPageView pageView) {
        mPageView = pageView;
    }

    @Override
    public void onUpdateTitle(Object data) {
        if(data instanceof SubPageTextAreaEntity) {
            // Only the total count is taken; loadMore and canLoadNextPage compare against it.
            mTotalCount = ((SubPageTextAreaEntity) data).mTotalCount;
        }
    }

    @Override
    public void onUpdateVoiceTip(Object data) {
        
    }

    @Override
    public void setBackground() {
        
    }

    @Override
    public void releaseBackground() {
        
    }

    @Override
    public void onUpdateSearchWork(Object data) {
        
    }

    @Override
    public boolean isSubIntroVisible() {
        return false;
    }


    @Override
    public void onLabelLoadedFailed(int code, String msg) {
        super.onLabelLoadedFailed(code, msg);

        // Failures while visible are left to the base handling; only hidden failures are deferred
        // for a retry.
        if(isHidden()) {
            isLoadFailed = true;
        }
    }



    @Override
    public void onScrollToBottom() {
        if (mLabelAdapter != null){
            int count = mLabelAdapter.getItemCount();
            LogUtil.d(TAG,"onScrollToBottom-count:",count);
            if (count > 0){
                // Reaching the bottom is treated as standing on the last item, so the same
                // loadMore thresholds apply; an empty adapter loads nothing.
                loadMore(count - 1);
            }
        }else {
            LogUtil.d(TAG,"onScrollToBottom-mLabelAdapter null.");
        }
    }

    @Override
    public boolean isEnterFocusOn() {
        return false;
    }

    @Override
    public void setPageNum(int pageNum) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Retries a deferred load once, clearing the flag first so a repeated hint does not retry
        // again.
        if (isVisibleToUser && isLoadFailed) {
            isLoadFailed = false;
            refreshData();
        }
    }



    @Override
    public void refreshData() {
        // Clears remembered focus, then restarts paging at page 1 or index 0 according to the
        // mode; the adapter is not emptied here.
        mLastFocusView = null;
        if(getPresenter() != null) {
            if (shouldUseCategorySearchApi()) {
                mPageNum = 1;
                mCurrentRequestPageNum = mPageNum;
                getPresenter().loadLabelsByPageNum(mPageNum, getLimtNum());
            } else {
                getPresenter().loadLabels(0, getLimtNum());
            }
        }
    }

    @Override
    public LogInfo getSrcLogInfo() {
        return null;
    }

    /**
     * 设置筛选提示是否可见
     */
    @Override
    public void setFilterHintEnabled(boolean visible) {
        mFilterHintVisible = visible;
        // Without the view the value is still stored and gets applied in onCreateView.
        if (mFilterHintView == null) {
            LogUtil.w(TAG, "setFilterHintEnabled: mFilterHintView is null");
            return;
        }
        if (visible) {
            mFilterHintView.setVisibility(View.VISIBLE);
        } else {
            mFilterHintView.setVisibility(View.GONE);
        }
    }

    private boolean isKidVipType() {
        // A kid VIP id is any non-empty value other than "0" and "-1".
        return !TextUtils.isEmpty(mVipId) && !"0".equals(mVipId) && !"-1".equals(mVipId);
    }

    private boolean isVerticalAppRequest() {
        LogUtil.i(TAG, "mProductCode==", mProductCode, "----mCategory==", mCategory);
        // True only when FilterPageConfig treats the product code as a vertical TV app and the
        // category is one of two fixed category names.
        return FilterPageConfig.isVerticalTVApp(String.valueOf(mProductCode))
                && ("竖屏应用".equals(mCategory) || "竖屏游戏".equals(mCategory));
    }

    @Override
    public boolean isEmptyContent() {
        // Empty content is judged only by whether the base class's empty view is showing.
        return mEmptyView.getVisibility() == View.VISIBLE;
    }

    private boolean shouldUseCategorySearchApi() {
        // Page-number mode is used for type code "8026", product code 83, or a vertical app
        // request; every other case uses offset paging.
        return "8026".equals(mTypeCode) || "83".equals(String.valueOf(getProductCode()))
                || isVerticalAppRequest();
    }

    @Override
    public void setDataEduType(DataEduType mDataEduType) {
        this.mDataEduType = mDataEduType;
    }

}

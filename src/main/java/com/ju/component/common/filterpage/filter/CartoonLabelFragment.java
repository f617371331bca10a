/*
 * Shows labels in a four-column grid whose pages are loaded by a SubPageFragmentPresenter. Setters
 * and setParameter store the side bar data, edu type, category id and type code, and onCreateView
 * and updateDataToPresenter copy them into the presenter, so they must be set before those run.
 * The first page loads in onActivityCreated. Later pages load when D-pad down or right nears the
 * end of the loaded items, and a load that failed while hidden is retried once the fragment
 * becomes visible. onUpdateTitle supplies the total count that limits paging. The key listener
 * hands focus to the IFilterLabelFragmentEvent at the top row and left column and shakes the item
 * at the grid's ends; clicks animate, send reports, then dispatch by show type.
 */
package com.ju.component.common.filterpage.filter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Bundle;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ju.component.common.baseImp.middleware.MiddlewareFenmevikCloudSourcePlugin;
import com.ju.component.common.baseImp.reporter.SecondPageClickReporter;
import com.ju.component.common.baseImp.util.CommonUtil;
import com.ju.component.common.filtercategory.view.LabelFocusRecyclerView;
import com.ju.component.common.filterpage.IFilterLabelFragmentEvent;
import com.ju.component.common.imp.R;
import com.ju.component.common.labelpage.ILabelContract;
import com.ju.component.common.labelpage.ILabelItemKeyListener;
import com.ju.component.common.labelpage.LabelAdapter;
import com.ju.component.common.labelpage.LabelFragment;
import com.ju.component.common.labelpage.LabelInfo;
import com.ju.component.common.labelpage.LabelItemDecoration;
import com.ju.component.common.membership.base.oldLog.HiSDKLogReport;
import com.ju.component.common.membership.view.AppFocusGridLayoutManager;
import com.ju.component.common.sidebar.SideBarItemData;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.uitemplate.listener.eventhandler.EventHandlerFactory;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.homepage.entity.DataEduType;
import com.ju.uilib.animation.AnimationUtils;
import com.ju.video.util.SystemTime;
import com.ju.view.loading.UnifiedLoadingView;

import java.util.HashMap;
import java.util.Map;

public class CartoonLabelFragment extends LabelFragment implements IFilterFeature {

    private static final String TAG = "CartoonLabelFragment";
    private static final String KEY_REQUEST_TYPE = "KEY_REQUEST_TYPE";
    /**
     * createPresenter only returns this field, which stays null until onCreateView or
     * updateDataToPresenter creates it.
     */
    private SubPageFragmentPresenter mPresenter;

    /**
     * Kept across recreation under KEY_REQUEST_TYPE in the saved state.
     */
    private SideBarItemData mParams;
    private IFilterLabelFragmentEvent mEvent;
    private DataEduType mDataEduType;
    private String mCategory;
    private String mTypeCode;
    private View mFilterHintView;
    private boolean mFilterHintVisible;

    /**
     * Time of the last accepted key-down, used for the 100 ms throttle.
     */
    private long mLastKeyEventTime;
    /**
     * Set only when a load fails while the fragment is hidden; setUserVisibleHint clears it and
     * retries.
     */
    private boolean isLoadFailed = false; //卡片加载是否失败

    @Override
    public void setDataEduType(DataEduType type) {
        mDataEduType = type;
    }

    public void setCategory(String category) {
        mCategory = category;
    }

    public void setCategoryId(long categoryId) {
        mCategoryId = categoryId;
    }

    @Override
    protected ILabelContract.ILabelPresenter createPresenter(Context context) {
        return mPresenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each new view gets a fresh presenter that holds the field values current at this point.
        mPresenter = new SubPageFragmentPresenter(getContext(), this);
        mPresenter.setParams(mParams);
        mPresenter.setProductCode(getProductCode());
        mPresenter.setDataEduType(mDataEduType);
        mPresenter.setCategoryId(mCategoryId);
        mPresenter.setTypeCode(mTypeCode);
        View root = inflater.inflate(R.layout.common_imp_cartoon_label_fragment, container, false);
        // The span is fixed at 4, and the key handlers below use a literal 4 for column math
        // instead of reading the layout manager.
        mLayoutManager = new AppFocusGridLayoutManager(getContext(), 4);
        mLabelAdapter = new LabelAdapter(getActivity(), getOnKeyListener());
        mRecyclerView = (LabelFocusRecyclerView) root.findViewById(R.id.rv_label_content);
        mRecyclerView.addItemDecoration(new LabelItemDecoration());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addOnScrollListener(mScrollListener);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mLabelAdapter);
        mLabelAdapter.setOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The tag is read only after the animation ends. Views whose tag is not an
                // ItemBean with a TileShowBean do nothing, and reporting runs before the event
                // handler chosen by show type.
                AnimationUtils.startAnimation(v, new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {

                        ItemBean temp = (ItemBean) v.getTag();

                        if (temp != null && temp.getTag() != null) {

                            reportOnClickEventLog(temp);

                            EventHandlerFactory
                                    .getEventHandler(temp.getTag().getShowType())
                                    .handleEvent(v.getContext(), temp);
                        }
                    }
                });
            }
        });

        mEmptyView = root.findViewById(R.id.sub_page_failed);
        mFilterHintView = root.findViewById(R.id.view_filter_hint);
        // Applies a hint state that may have been set before this view existed.
        setFilterHintEnabled(mFilterHintVisible);
        return root;
    }

    /**
     * 点击事件埋点上报
     */
    private void reportOnClickEventLog(ItemBean temp) {
        if (temp == null) {
            return;
        }

        if (temp.getTag() == null) {
            return;
        }

        TileShowBean tileShowBean = temp.getTag();
        // Tiles without log data are not reported.
        if (tileShowBean.getLogData() == null) {
            return;
        }

        // The legacy reporter's product comes from the tile's own product code, while the V2
        // report uses this fragment's mProductCode.
        Product product = LogReportManager.transformProductCode(tileShowBean.getProductCode());

        SecondPageClickReporter.reportButtonV2_202000(LogStringUtils.intToStr(mProductCode), tileShowBean.getLogInfo(), "");
        LogReportManager.getInstance(getContext()).report_202000(product, tileShowBean.getLogInfo(), "");

        // The extra channel click report is sent only when the vendor id is 1011 and the type code
        // is "1001".
        if (tileShowBean.getVodInfo() != null && "1011".equals(String.valueOf(tileShowBean.getVodInfo().getVenderId()))
                && "1001".equals(tileShowBean.getTypeCode())) {
            MiddlewareFenmevikCloudSourcePlugin.sendTencentChannelClickLogReport(String.valueOf(tileShowBean.getId()), tileShowBean.getProductCode(),
                    String.valueOf(mCategoryId), mTitle);
        }

    }

    @Override
    public void setParameter(Object params) {
        super.setParameter(params);
        // Parameters of any other type go only to the superclass and leave mParams and
        // mNavigationId unchanged.
        if (params instanceof SideBarItemData) {
            mParams = (SideBarItemData) params;
            mNavigationId = mParams.navigationId;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Saved parameters replace those from setParameter, so a recreated fragment reloads the
        // same navigation.
        if (savedInstanceState != null && savedInstanceState.get(KEY_REQUEST_TYPE) != null) {
            mParams = (SideBarItemData) savedInstanceState.get(KEY_REQUEST_TYPE);
            if (mParams != null) {
                mNavigationId = mParams.navigationId;
            }
        }

        // Each time the activity is created, labels reload from index 0.
        getPresenter().loadLabels(0, getLimtNum());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            // putSerializable takes a Serializable, so SideBarItemData must implement it.
            outState.putSerializable(KEY_REQUEST_TYPE, mParams);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public ILabelItemKeyListener getOnKeyListener() {
        return new ILabelItemKeyListener() {

            @Override
            public boolean onKeyEvent(KeyEvent event, View view, final int position) {
                // Only key-down is handled; key-up and repeats of other actions return false.
                if (event.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }

                // Key-downs that come within 100 ms of the last accepted one are consumed and
                // dropped; only accepted events move the timestamp.
                if (SystemTime.currentTimeMillis() - mLastKeyEventTime < 100) {
                    return true;
                }
                mLastKeyEventTime = SystemTime.currentTimeMillis();

                final LabelInfo info = mLabelAdapter.getCurrentLabels().get(position);

                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    return onRightKeyCodeDpad(event, view, position);
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                    return onDownKeyCodeDpad(event, view, position);
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                    // When the item's top lies above the list's top, focus moves sideways instead:
                    // left from the last column, right otherwise. For example, position 7 gives 7
                    // % 4 = 3, so focus goes left.
                    if (view.getTop() < mRecyclerView.getTop()) {
                        int direction = position % 4 == 3 ? View.FOCUS_LEFT : View.FOCUS_RIGHT;
                        View next = mRecyclerView.focusSearch(view, direction);
                        if (next != null) {
                            next.requestFocus();
                        }
                        return true;
                    } else {
                        // Positions 0–3 form the first row and hand focus upward to mEvent, which
                        // setEvent must have supplied.
                        if (position < 4) {
                            mEvent.onLabelFragmentUpKeyEvent();
                            return true;
                        } else {
                            // Other rows may hide the poster shelter and then return false, so the
                            // default focus search moves up.
                            processPosterShelter(position, mSpanCount);
                        }
                    }

                } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                    // First-column items hand focus to the left through mEvent.
                    if (position % 4 == 0) {
                        mEvent.onLabelFragmentLeftKeyEvent();
                        return true;
                    }
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) {
                    // Returns false so the center press still reaches the item's click handling.
                    if (mEvent != null) {
                        mEvent.onLabelFragmentLoseFocus();
                    }
                    return false;
                }
                return false;
            }
        };
    }

    private boolean onDownKeyCodeDpad(KeyEvent event, View view, int position) {
        LogUtil.d(TAG, "onDownKeyCodeDpad");

        // Loads the next page when the server has more labels and the position falls within the
        // last getLimitCompensations() loaded items. For example, with 20 loaded, a total of 50
        // and a compensation of 4, positions 16–19 trigger a load from mStartIndex.
        if (mLabelAdapter.getItemCount() < mTotalCount && mStartIndex < mTotalCount && position >= (mLabelAdapter.getItemCount() - getLimitCompensations())) {
            getPresenter().loadLabels(mStartIndex, getLimtNum());
            return true;
        }
        // lastTR is the number of items in the last row. For example, 10 items gives 10 % 4 = 2,
        // so positions 8–9 shake; 12 items gives 4, so positions 8–11 shake.
        int lastTR = mLabelAdapter.getItemCount() % 4 > 0 ? mLabelAdapter.getItemCount() % 4 : 4;
        if (position >= mLabelAdapter.getItemCount() - lastTR) {
            UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(event.getKeyCode()), view);
            return true;
        }
        return false;
    }

    private boolean onRightKeyCodeDpad(KeyEvent event, View view, int position) {
        LogUtil.d(TAG, "onRightKeyCodeDpad");

        // Because position is below the item count, this matches only the last item. For example,
        // with 10 items, only position 9 gives 9 % 9 = 0. A single item is excluded by position >
        // 0.
        if (position > 0 && position % (mLabelAdapter.getItemCount() - 1) == 0) {
            UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(event.getKeyCode()), view);
            return true;
        } else if (mLabelAdapter.getItemCount() < mTotalCount && mStartIndex < mTotalCount && position >= (mLabelAdapter.getItemCount() - getLimitCompensations())) {
            getPresenter().loadLabels(mStartIndex, getLimtNum());
            return true;
        } else if (FocusFinder.getInstance().findNextFocus(mRecyclerView, view, View.FOCUS_RIGHT) == null) {
            View next = mLayoutManager.findViewByPosition(position + 1);
            if (next != null) {
                next.requestFocus();
            } else {
                UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(event.getKeyCode()), view);
            }
            return true;
        }
        return false;
    }

    private void processPosterShelter(int position, int spanCount) {
        boolean needShelter = false;

        if (getActivity() instanceof FilterPageActivity) {
            // The shelter flag comes only from a FilterPageActivity host; any other host leaves it
            // false.
            needShelter = ((FilterPageActivity) getActivity()).getNeedShelter();
        }
        //如果需要遮罩遮罩且滑动性为向下滑动
        if (needShelter && mPosterShelter != null) {
            // Called on D-pad up from positions at or above 4. With a span of 4, only positions
            // 4–7 give top == 1, which marks the top as scrolled and hides the shelter.
            int top = position / spanCount;
            if (top == 1) {
                hasScrollTop = true;
                mPosterShelter.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onEnterFocused() {
        int currentPosition = mLayoutManager.findFirstCompletelyVisibleItemPosition();
        // A value of -1 means no item is fully visible; then nothing gets focus and no report is
        // sent.
        if (currentPosition != -1) {
            View view = mLayoutManager.findViewByPosition(currentPosition);
            if (view != null) {
                view.requestFocus();
            }

            // The business report is sent only for product code 2 when the navigation id is not
            // "0".
            if(getProductCode()==2&&mParams!=null&&!"0".equals(mParams.navigationId)) {
                Map<String,String> map=new HashMap<>();
                map.put("channelcategoryid",mParams.navigationId);
                map.put("srcproductcode",String.valueOf(2));
                map.put("srcsubjectid",""+mCategoryId);
                HiSDKLogReport.getInstance(getActivity().getApplication()).businessLogReport("210000", "209003",map);
            }
        }
    }

    @Override
    public void releaseBackground() {

    }

    @Override
    public void setBackground() {

    }

    @Override
    public void onUpdateTitle(Object obj) {
        if (obj instanceof SubPageTextAreaEntity) {
            // This total bounds the paging checks in the down and right key handlers.
            mTotalCount = ((SubPageTextAreaEntity) obj).mTotalCount;
        }
    }

    @Override
    public void onUpdateVoiceTip(Object obj) {
    }

    @Override
    public void onLabelLoadedFailed(int errCode, String errMsg) {
        // A failure while visible is not flagged, so becoming visible again triggers no retry for
        // it.
        if(isHidden()){
            isLoadFailed = true;
        }
    }

    @Override
    public void onUpdateSearchWork(Object obj) {

    }

    @Override
    public void onScrollToBottom() {
        LogUtil.d(TAG, "onScrollToBottom");
    }

    @Override
    public boolean isEnterFocusOn() {
        return false;   //左侧栏不显示
    }

    @Override
    public boolean isSubIntroVisible() {
        return false;
    }

    @Override
    public boolean isDataLoaded(long typeId) {
        if (mLabelAdapter == null) {
            return false;
        }
        // Counts as loaded only when items exist and typeId equals mParams.mId, compared as a zero
        // difference.
        return mLabelAdapter.getItemCount() > 0 && mParams != null && CommonUtil.isEqualsZero(typeId - mParams.mId);
    }

    public void setEvent(IFilterLabelFragmentEvent event) {
        mEvent = event;
    }

    @Override
    public UnifiedLoadingView getmLoadingView() {
        return null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            if (isLoadFailed) {
                isLoadFailed = false;
                // The retry resumes from mStartIndex rather than from 0.
                getPresenter().loadLabels(mStartIndex, getLimtNum());
            }
        }
    }

    public void settypeCode(String typeCode) {
        this.mTypeCode = typeCode ;
    }

    @Override
    public void updateDataToPresenter() {
        // Creates the presenter if onCreateView has not run yet, then pushes the current field
        // values into it.
        if (mPresenter == null) {
            mPresenter = new SubPageFragmentPresenter(getContext(), this);
        }
        mPresenter.setParams(mParams);
        mPresenter.setProductCode(getProductCode());
        mPresenter.setDataEduType(mDataEduType);
        mPresenter.setCategoryId(mCategoryId);
        mPresenter.setTypeCode(mTypeCode);

        //section 重新订阅了选项，则需要重新加载数据重新展示。
        if ((mLabelAdapter != null && mLabelAdapter.getItemCount() > 0) ||
                (mStartIndex > 0)) {
            // Resets paging and empties the adapter when anything has been loaded, so the next
            // loadLabels starts at the first page; no load is started here.
            mStartIndex = 0;
            mLabelAdapter.clear();
        }
    }

    @Override
    public void refreshData() {
        if (getPresenter() != null) {
            // Reloads from index 0 without clearing the adapter itself.
            getPresenter().loadLabels(0, getLimtNum());
        }
    }

    @Override
    public boolean isEmptyContent() {
        return mEmptyView.getVisibility() == View.VISIBLE;
    }

    @Override
    public LogInfo getSrcLogInfo() {
        return null;
    }

    @Override
    public void setFilterHintEnabled(boolean filterHintEnabled) {
        // The flag is stored even when the view is not created yet, so onCreateView can apply it
        // later.
        mFilterHintVisible = filterHintEnabled;
        if (mFilterHintView == null) {
            LogUtil.i(TAG,"setFilterHintEnabled: mFilterHintView is null");
        } else {
            if (filterHintEnabled) {
                mFilterHintView.setVisibility(View.VISIBLE);
            } else {
                mFilterHintView.setVisibility(View.GONE);
            }
        }
    }

}

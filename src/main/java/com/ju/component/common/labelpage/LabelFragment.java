/*
 * Shows a paged grid of label items in a RecyclerView, filled by a presenter that calls back
 * onUpdateTitle, onUpdateShowType and onLabelLoaded. Each accepted page advances mStartIndex and
 * mPageNum, builds the layout manager on first use, sends a page-show report, appends the items to
 * LabelAdapter and, while the grid still holds less than one page and less than the total, asks
 * the presenter for another page. Scroll callbacks pause and resume image loading, switch exposure
 * tracking, show or hide a poster shelter view and, in touch mode, call onScrollToBottom once the
 * last item is laid out. An event-bus subscription, registered in onActivityCreated and removed in
 * onDestroy, rebinds the visible cards when corner marks change, and every resume after the first
 * sends a return report.
 */
package com.ju.component.common.labelpage;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.common.baseImp.middleware.MiddlewareFenmevikCloudSourcePlugin;
import com.ju.component.common.filtercategory.view.LabelFocusRecyclerView;
import com.ju.component.common.filterpage.filter.FilterPageActivity;
import com.ju.component.common.filterpage.filter.FilterPageConfig;
import com.ju.component.common.filterpage.subpage.entity.ResponseCategoryDetail;
import com.ju.component.common.imp.R;
import com.ju.vod.common.detail.IParamter;
import com.ju.component.common.membership.view.AppFocusGridLayoutManager;
import com.ju.component.common.template.reporter.PageShowReporter;
import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.focus.JuPointHoverControl;
import com.ju.frame.mvp.fragment.BaseFragment;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.uitemplate.bean.VideoEduViewInfo;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.view.exposure.ExposureManager;
import com.ju.view.loading.UnifiedLoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses supply the loading view, the item key listener, what happens at the bottom of the
 * list, and whether the subtitle and the initial focus are used; onKey here consumes no key.
 */
public abstract class LabelFragment extends BaseFragment<ILabelContract.ILabelPresenter> implements ILabelContract.ILabelView, View.OnKeyListener {
    private final static String TAG = LabelFragment.class.getSimpleName();
    protected boolean isAlbums;
    protected String mNavigationId;
    protected long mCategoryId;
    protected long mMainCategoryId;
    protected long mTagId;
    protected String mTagName;
    protected int mProductCode;
    private String mMoreTileAppType;
    protected String mTypeCode;
    protected String mSubtypeCode;
    /**
     * Holds mPageNum as it was just before a page-number request, so that setPageNum can later
     * store the matching incremented value.
     */
    protected int mCurrentRequestPageNum;
    protected LabelAdapter mLabelAdapter;
    protected LabelFocusRecyclerView mRecyclerView;
    protected AppFocusGridLayoutManager mLayoutManager;
    protected boolean mIsEventRes = false;
    protected String mTitle;
    /**
     * Stays false until the first onResume flips it, so the return report is skipped on the first
     * show and sent on every later resume.
     */
    private AtomicBoolean mIsBackResumeReport = new AtomicBoolean(false);
    /**
     * Starts at 0 and is set to 1 on the first return resume; it is passed to every later
     * PageShowReporter call.
     */
    private int mIsReturnShow = 0;
    protected TextView mLabelCategoryIntro;
    private int mShowType;
    protected View mEmptyView;
    /**
     * When non-empty, follow-up offset requests go through loadCategoryLabels with these filters
     * instead of loadLabels.
     */
    protected Map<String, String> mFilterParam;
    protected ImageView mFailImageView;
    protected UnifiedLoadingView mLoadingView;
    /**
     * One-based page counter, raised by one for each accepted response; the page-number branch
     * requests mPageNum directly.
     */
    protected int mPageNum = 1;
    protected int mSpanCount = 4;
    /**
     * Offset of the next page to request, reset in onCreate and raised by getLimtNum() per
     * accepted page; a response whose "start" parameter differs is dropped.
     */
    protected int mStartIndex;
    /**
     * Total item count from onUpdateTitle; while it is 0 the overflow guard and all follow-up
     * requests are off, and an empty first result shows the empty view.
     */
    protected int mTotalCount;
    private RelativeLayout mLabelContentWrapper;
    protected View mFilterHintView;
    /**
     * Looked up in the host activity's layout, so it is null when that layout has no such view;
     * every use checks for null.
     */
    protected ImageView mPosterShelter;

    protected IRequest mRequest;

    protected ResponseCategoryDetail mResponseCategoryDetail;
    private JuPointHoverControl mJuPointHoverControl;

    protected String mPackageVipId;

    public abstract boolean isSubIntroVisible();

    public abstract UnifiedLoadingView getmLoadingView();

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return false;
    }

    public abstract void onScrollToBottom();

    public abstract ILabelItemKeyListener getOnKeyListener();

    public abstract boolean isEnterFocusOn();

    /**
     * Shared listener that reacts both to scroll-state changes and to per-frame scroll deltas.
     */
    protected RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Skips all work once the fragment is detached, because the Glide and exposure calls
            // need a context.
            if (getContext() == null) {
                return;
            }
            processHoverScroll(recyclerView, newState);
            // Image requests are paused while the list moves and resumed when it settles; the
            // bottom check runs only at rest, so onScrollToBottom is not called mid-fling.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                GlideUtils.resumeRequestsRecursive(getContext());
                checkScrollToBottom();
                ExposureManager.changeContinuousState(getActivity(), mRecyclerView, 11, false);
            } else {
                GlideUtils.pauseRequestsRecursive(getContext());
                ExposureManager.changeContinuousState(getActivity(), mRecyclerView, 11, true);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            boolean needShelter;
            // Only a FilterPageActivity host can ask for the shelter; any other host leaves it
            // untouched.
            if (getActivity() instanceof FilterPageActivity) {
                needShelter = ((FilterPageActivity) getActivity()).getNeedShelter();
            } else {
                needShelter = false;
            }
            // Nothing changes once the list can no longer scroll down. At the top the shelter is
            // hidden and hasScrollTop set; further down, upward scrolls are ignored while
            // hasScrollTop holds, and the first downward scroll shows the shelter and clears the
            // flag.
            if (recyclerView.canScrollVertically(1)) {
                if (!recyclerView.canScrollVertically(-1)) {
                    if (needShelter && mPosterShelter != null) {
                        hasScrollTop = true;
                        mPosterShelter.setVisibility(View.GONE);
                    }
                } else {
                    if (dy < 0 && hasScrollTop) {
                        return;
                    }
                    if (needShelter && mPosterShelter != null && dy > 0 && mPosterShelter.getVisibility() != View.VISIBLE) {
                        hasScrollTop = false;
                        mPosterShelter.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    };

    /**
     * True while the list is treated as being at its top; onScrolled uses it so that scrolling up
     * does not bring the shelter back before the top is reached.
     */
    protected boolean hasScrollTop = true;

    /**
     * Apart from clearing isScrolling at idle, only acts in touch (hover) mode. isScrolling is a
     * static flag shared with the hover listener.
     */
    private void processHoverScroll(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE && !JuHoverHelper.sTouchMode) {
            JuPointControlHoverListener.isScrolling = false;
        }
        if (!JuHoverHelper.sTouchMode) return;

        if ((newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING)) {
            JuPointControlHoverListener.isScrolling = true;
            // Marks the RecyclerView in the hover control while it moves; mJuPointHoverControl
            // exists because onCreateView binds it before any scroll can happen.
            mJuPointHoverControl.setTempViewFocuseState(recyclerView, true);
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            JuPointControlHoverListener.isScrolling = false;
        }
    }

    /**
     * Moves focus to the first item that is fully on screen, doing nothing when no item is fully
     * visible.
     */
    private void firstCompleteVisibleViewRequestFocus() {
        if (mLayoutManager != null) {
            int firstPosition = mLayoutManager.findFirstCompletelyVisibleItemPosition();
            if (firstPosition == RecyclerView.NO_POSITION) return;
            View view = mLayoutManager.findViewByPosition(firstPosition);
            LogUtil.d(TAG, "firstCompleteVisibleViewRequestFocus view=", view);
            if (view != null) {
                // Makes the item focusable in touch mode so that requestFocus can succeed while
                // the user is pointing rather than using the D-pad.
                view.setFocusableInTouchMode(true);
                boolean temp = view.requestFocus();
                LogUtil.d(TAG, "firstCompleteVisibleViewRequestFocus ret=", temp);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mStartIndex = 0;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The check prevents a second registration, which EventBus would reject, when the activity
        // is recreated for the same fragment instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void rightsChange(VideoEduViewInfo.RefreshCornerMarkEvent event) {
        LogUtil.i(TAG, " rightsChange");
        if (mLabelAdapter == null || mLayoutManager == null || mRecyclerView == null) {
            return;
        }

        int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();
        // An empty layout reports NO_POSITION (-1) for both ends, and the loop then runs zero
        // times; a reversed range exits early.
        if (firstVisibleItemPosition > lastVisibleItemPosition) {
            return;
        }

        // Stops when the visible range reaches past the adapter's item count, so no holder is
        // bound to a position the adapter does not have.
        if (lastVisibleItemPosition >= mLayoutManager.getItemCount()) {
            return;
        }

        for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
            View view = mLayoutManager.findViewByPosition(i);
            if (view == null) {
                continue;
            }

            RecyclerView.ViewHolder viewHolder = mRecyclerView.getChildViewHolder(view);
            if (viewHolder == null) {
                continue;
            }

            mLabelAdapter.onBindViewHolder(viewHolder, i);
            // A focused card also gets its focused-state styling redrawn, since the plain rebind
            // does not restore it.
            if (view.isFocused()) {
                if (mLabelAdapter != null) {
                    mLabelAdapter.refreshFocusedCardView(view);
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_imp_label_fragment, container, false);
        mLabelCategoryIntro = view.findViewById(R.id.tv_label_intro);
        // The adapter receives the subclass's key listener, so getOnKeyListener must be usable
        // during onCreateView.
        mLabelAdapter = new LabelAdapter(getActivity(), getOnKeyListener());
        mLabelContentWrapper = view.findViewById(R.id.label_content_wrapper);
        mRecyclerView = view.findViewById(R.id.rv_label_content);
        mLoadingView = view.findViewById(R.id.loadingView);
        mEmptyView = view.findViewById(R.id.sub_page_failed);
        mFailImageView = mEmptyView.findViewById(R.id.image_fail);
        mRecyclerView.addItemDecoration(new LabelItemDecoration());
        // The adapter is not attached here; setLayoutManager attaches it on the first accepted
        // response, and until then checkScrollToBottom returns early.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addOnScrollListener(mScrollListener);

        mFilterHintView = view.findViewById(R.id.view_filter_hint);

        mPosterShelter = getActivity().findViewById(R.id.poster_shelter);
        // Binding happens once per fragment instance because bindTempViewKeyListener returns early
        // when the control already exists.
        bindTempViewKeyListener();
        return view;
    }

    private void bindTempViewKeyListener() {
        if (mJuPointHoverControl == null) {
            mJuPointHoverControl = new JuPointHoverControl();
            // The listener sits on the window's decor view: D-pad keys pull focus back into the
            // grid and are consumed, while Back clears the shared scrolling flag and falls through
            // to return false, so it is not consumed.
            mJuPointHoverControl.bindTempViewKeyListener(getActivity().getWindow().getDecorView(), (v, keyCode, event) -> {
                int action = event.getKeyCode();
                switch (action) {
                    case KeyEvent.KEYCODE_DPAD_UP:
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                    case KeyEvent.KEYCODE_DPAD_RIGHT: {
                        firstCompleteVisibleViewRequestFocus();
                        return true;
                    }
                    case KeyEvent.KEYCODE_BACK:
                        JuPointControlHoverListener.isScrolling = false;
                }
                return false;
            });
        }
    }

    @Override
    public void setPageNum(int pageNum) {
        mPageNum = pageNum;
    }

    @Override
    public void onLabelLoaded(ArrayList<LabelInfo> labelInfoList, IParamter paramter) {
        // A null list counts as zero items, so the guards below work on the size without touching
        // the list.
        int labelInfoListSize = labelInfoList == null ? 0 : labelInfoList.size();
        LogUtil.d(TAG, "onLabelLoaded(), labelInfoListSize: ", labelInfoListSize, ", mNavigationId: ", mNavigationId, ", mPageNum = ",
                mPageNum, ", mStartIndex = ",mStartIndex);

        // 如果需要过滤返回结果，只需要置上onLabelLoaded(labelInfoList, paramter); 注意paramter里的navigationId或者searchCategoryId 不能为空
        if (!TextUtils.isEmpty(mNavigationId) && paramter != null
                && (mNavigationId.equals(paramter.getParamter("navigationId")) || mNavigationId.equals(paramter.getParamter("searchCategoryId")))
                || mNavigationId == null || "8026".equals(mTypeCode) || "21".equals(String.valueOf(mProductCode))|| "83".equals(String.valueOf(mProductCode))
                || FilterPageConfig.isVerticalTVApp(String.valueOf(mProductCode))||"31".equals(String.valueOf(mProductCode)) && mLabelAdapter != null) {
            // Runs when the response's navigationId or searchCategoryId matches mNavigationId,
            // when mNavigationId is null, when the type code is 8026, when the product code is 21,
            // 83 or a vertical-TV app code, or when it is 31 and the adapter exists; anything else
            // is only logged. This guard drops a page that would overshoot the total: with a total
            // of 50, 30 shown and 30 incoming, 60 exceeds 50, so nothing is added.
            if (mTotalCount > 0 && (labelInfoListSize + mLabelAdapter.getItemCount()) > mTotalCount) {
                LogUtil.w(TAG, "onLabelLoaded: all data is showing,return. mTotalCount = ",
                        mTotalCount, ", mLabelAdapter.getItemCount() = ", mLabelAdapter.getItemCount());
                return;
            }

            // 第一次请求到数据之间需要校验start和本地记录的start是否一致，不能一致就不走后续的添加数据的动作
            try {
                // A non-numeric "start" is caught and logged, and processing continues as if it
                // matched.
                if (paramter != null && !TextUtils.isEmpty(paramter.getParamter("start"))) {
                    if (Integer.valueOf(paramter.getParamter("start")) != mStartIndex) {
                        LogUtil.w(TAG, "onLabelLoaded: start != mStartIndex, return. start = ", paramter.getParamter("start"));
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The counters advance before any result handling, so even an empty page moves the
            // next request on by one page; with limit 30, the first response moves mStartIndex
            // from 0 to 30 and mPageNum from 1 to 2.
            mStartIndex += getLimtNum();
            mPageNum++;

            String currentPageType = getCurPageType();
            if (getmLoadingView() != null) {
                getmLoadingView().setVisibility(View.GONE);
            }

            setLayoutManager();

            Product product = LogReportManager.transformProductCode("" + mProductCode);
            String resultFlag = "0";
            Map<String, String> extMap = new HashMap<>();
            // Hosts other than LabelActivity report the product and type codes; LabelActivity
            // reports only the more-tile app type, and only when it is set.
            if (!(getContext() instanceof LabelActivity)) {
                extMap.put("productcode", String.valueOf(mProductCode));
                extMap.put("typecode", String.valueOf(mTypeCode));
            } else {
                if (!TextUtils.isEmpty(mMoreTileAppType)) {
                    extMap.put("moretileapptype", mMoreTileAppType);
                }
            }
            // For an empty first result, the page just requested is mPageNum - 1. With a total of
            // 90 and page 3 just requested, 30 * 3 >= 90 ends loading; past page 3, or past offset
            // 90, counts as over the limit. Otherwise it falls through, adds nothing and may
            // request the next page.
            if (mLabelAdapter.getItemCount() == 0 && (labelInfoList == null || labelInfoList.size() == 0)) {
                int currentRequestPageNum = mPageNum - 1;
                boolean isGetAllFinish = getLimtNum() * currentRequestPageNum >= mTotalCount;
                boolean isOverLimitNum = currentRequestPageNum > 3 || (mStartIndex > getLimtNum() * 3);
                LogUtil.d(TAG, "isGetAllFinish=", isGetAllFinish, ";isOverLimitNum=" + isOverLimitNum);
                if (mTotalCount == 0 || isGetAllFinish || isOverLimitNum) {
                    LogUtil.w(TAG, "isGetAllFinish=", isGetAllFinish, ";isOverLimitNum=", isOverLimitNum);
                    if (getContext() instanceof LabelActivity) {
                        // Result flag "0" marks an empty result; mIsEventRes also decides the flag
                        // for later return reports.
                        mIsEventRes = false;
                        if (isAlbums) {
                            PageShowReporter.reportButtonV2_200002(LogStringUtils.intToStr(mProductCode), "8003_" + mSubtypeCode, "" + mTagId, SystemClock.elapsedRealtime() - mCreateTime, "" + resultFlag, getActivity(), extMap, mIsReturnShow);
                            LogReportManager.getInstance(getContext()).report_200002(Product.SUPERAPP, "8003_" + mSubtypeCode, "" + mTagId, SystemClock.elapsedRealtime() - mCreateTime, "" + resultFlag);
                        } else {
                            PageShowReporter.reportButtonV2_200002(LogStringUtils.intToStr(mProductCode), currentPageType, LogStringUtils.longToStr(mTagId), SystemClock.elapsedRealtime() - mCreateTime, "" + resultFlag, getActivity(), extMap, mIsReturnShow);

                            LogReportManager.getInstance(getContext()).report_200002(product, currentPageType, "" + mTagId, SystemClock.elapsedRealtime() - mCreateTime, "" + resultFlag);
                        }
                    }

                    if (mEmptyView != null) {
                        mEmptyView.setVisibility(View.VISIBLE);
                    }
                    // The channel-show report is sent on both the empty path and the filled path.
                    MiddlewareFenmevikCloudSourcePlugin.sendTencentChannelShowLogReport(String.valueOf(mProductCode), String.valueOf(mCategoryId), mTitle);
                    return;
                }
            }
            if (getContext() instanceof LabelActivity) {
                // Only LabelActivity hosts send the page-show reports here, with result flag "1";
                // album pages use the "8003_" subtype page type and report through
                // Product.SUPERAPP.
                mIsEventRes = true;
                resultFlag = "1";
                if (isAlbums) {
                    PageShowReporter.reportButtonV2_200002(LogStringUtils.intToStr(mProductCode), "8003_" + mSubtypeCode, LogStringUtils.longToStr(mTagId), SystemClock.elapsedRealtime() - mCreateTime, "" + resultFlag, getActivity(), extMap, mIsReturnShow);
                    LogReportManager.getInstance(getContext()).report_200002(Product.SUPERAPP, "8003_" + mSubtypeCode, "" + mTagId, SystemClock.elapsedRealtime() - mCreateTime, "" + resultFlag);
                } else {
                    //增加边距
                    mLabelContentWrapper.setClipChildren(false);
                    mRecyclerView.setPadding(getResources().getDimensionPixelOffset(R.dimen.dimen_72),
                            getResources().getDimensionPixelOffset(R.dimen.dimen_10),
                            getResources().getDimensionPixelOffset(R.dimen.dimen_72),
                            getResources().getDimensionPixelOffset(R.dimen.dimen_36));
                    PageShowReporter.reportButtonV2_200002(LogStringUtils.intToStr(mProductCode), currentPageType, LogStringUtils.longToStr(mTagId), SystemClock.elapsedRealtime() - mCreateTime, "" + resultFlag, getActivity(), extMap, mIsReturnShow);
                    LogReportManager.getInstance(getContext()).report_200002(product, currentPageType, "" + mTagId, SystemClock.elapsedRealtime() - mCreateTime, "" + resultFlag);
                }
            } else {
                // Outside LabelActivity, only product 21 gets new padding: a top of dimen_25 when
                // isKidVip holds, otherwise dimen_252; other products keep their padding.
                int left = getResources().getDimensionPixelOffset(R.dimen.dimen_20);
                int right = getResources().getDimensionPixelOffset(R.dimen.dimen_70);
                if (isKidVip()) {
                    int top = getContext().getResources().getDimensionPixelSize(R.dimen.dimen_25);
                    mRecyclerView.setPadding(left, top, right, 0);
                } else if ("21".equals(String.valueOf(mProductCode))) {
                    int top = getContext().getResources().getDimensionPixelSize(R.dimen.dimen_252);
                    mRecyclerView.setPadding(left, top, right, 0);
                }
            }
            MiddlewareFenmevikCloudSourcePlugin.sendTencentChannelShowLogReport(String.valueOf(mProductCode), String.valueOf(mCategoryId), mTitle);

            if (mEmptyView != null) {
                mEmptyView.setVisibility(View.GONE);
            }

            // Read before addInfos so that only the response arriving while no child is laid out
            // starts exposure tracing and initial focus.
            boolean isFirstAdd = mLayoutManager.getChildCount() == 0;

            if (isFirstAdd) {
                //第一次进入曝光
                ExposureManager.startTrace(getActivity(), mRecyclerView);
            }

            mLabelAdapter.addInfos(labelInfoList, mProductCode, mTitle,mCategoryId);

            if (isFirstAdd && isEnterFocusOn()) {
                // Focus has to wait until the new items are laid out; the listener removes itself
                // after one pass, so focus is requested only once.
                mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (mLayoutManager.getChildCount() > 0) {
                            mLayoutManager.getChildAt(0).requestFocus();
                        }
                        mRecyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                });
            }

            LogUtil.i(TAG, "onLabelLoaded: mTypeCode=", mTypeCode);
            // Type 8026, vertical-TV apps and product 83 page by page number; all others page by
            // offset. Both refill only while the grid holds less than one page and less than the
            // total, and stop after four pages: by page number while mPageNum - 1 < 4, and by
            // offset while mStartIndex < 120 with limit 30.
            if ("8026".equals(mTypeCode) || FilterPageConfig.isVerticalTVApp(String.valueOf(mProductCode)) || "83".equals(String.valueOf(mProductCode))) {
                if (mTotalCount > 0 && labelInfoListSize < getLimtNum()
                        && mLabelAdapter.getItemCount() < getLimtNum()
                        && mLabelAdapter.getItemCount() < mTotalCount
                        && mPageNum - 1 < 4
                        && (mPageNum - 1) * getLimtNum() < mTotalCount) {
                    //注意这里的mCurrentRequestPageNum记录的请求前面的数字，以方便调用setPageNum()的时候将mPageNum赋值成相应的”加1“的正确结果
                    mCurrentRequestPageNum = mPageNum;
                    getPresenter().loadLabelsByPageNum(mPageNum, getLimtNum());
                }
            } else {
                // For example, with a total of 200 and a first page of 10 items, mStartIndex is
                // 30, which is below 120, the limit and the total, so the next request asks for 30
                // items from offset 30.
                if (mTotalCount > 0 //服务器返回的数据有
                        && labelInfoListSize < getLimtNum()
                        && mLabelAdapter.getItemCount() < getLimtNum()
                        // 判断当前条数是否已经超过总数了
                        && mLabelAdapter.getItemCount() < mTotalCount
                        && mStartIndex < getLimtNum() * 4
                        && mStartIndex < mTotalCount) {
                    //有筛选参数时按筛选条件请求
                    if (mFilterParam != null && mFilterParam.isEmpty() == false) {
                        getPresenter().loadCategoryLabels(mFilterParam, mStartIndex, getLimtNum());
                    } else {
                        getPresenter().loadLabels(mStartIndex, getLimtNum());
                    }
                }

                if (isAlbums) {
                    // Album pages also reload the album for the subtype after each accepted
                    // response in the offset branch.
                    getPresenter().loadAlbum(mSubtypeCode, false);
                }
            }
        } else {
            LogUtil.i(TAG, mNavigationId);
        }
    }

    /**
     * Builds the grid once: show type 2 gives 6 columns; product 83 (except type 83015) or product
     * 48 forces show type 3 with 5 columns; all others use 4. The adapter learns the show type
     * before it is attached.
     */
    private void setLayoutManager() {
        if (!isSetLayoutManager) { //只需设置一次
            if (mShowType == 2) {
                mSpanCount = 6;
                mLayoutManager = new AppFocusGridLayoutManager(getContext(), mSpanCount);
            } else if ((TextUtils.equals(String.valueOf(mProductCode), "83")
                    && !TextUtils.equals(String.valueOf(mTypeCode), "83015")) || TextUtils.equals(String.valueOf(mProductCode), "48")) {
                mShowType = 3;
                mSpanCount = 5;
                mLayoutManager = new AppFocusGridLayoutManager(getContext(), mSpanCount);
            } else {
                mSpanCount = 4;
                mLayoutManager = new AppFocusGridLayoutManager(getContext(), mSpanCount);
            }
            mLabelAdapter.setShowType(mShowType);
            mRecyclerView.setLayoutManager(mLayoutManager);
            mRecyclerView.setAdapter(mLabelAdapter);
            isSetLayoutManager = true;
        }
        // Runs on every response, not only the first, so appending data never makes the layout
        // manager reposition children.
        mLayoutManager.setNeedRequestChild(false); //数据返回时，不处理孩子位置
    }

    /**
     * Subtype 8003133 uses its own "8003_" page type; otherwise products 2 and 3 map to 2003 and
     * 3003, 4 and 5 share 4003, and all others fall back to 1006.
     */
    private String getCurPageType() {
        if ("8003133".equals(mSubtypeCode)) {
            return "8003_" + mSubtypeCode;
        }

        String tag = "1006";
        switch ("" + mProductCode) {
            case "2":
                tag = "2003";
                break;
            case "3":
                tag = "3003";
                break;
            case "4":
            case "5":
                tag = "4003";
                break;
            default:
                break;
        }
        return tag;
    }

    private boolean isSetLayoutManager = false;

    @Override
    protected ILabelContract.ILabelPresenter createPresenter(Context context) {
        // The presenter is built from mProductCode, so the product code must be set before the
        // base fragment calls this.
        return new LabelPresenter(context, this, String.valueOf(mProductCode));
    }

    @Override
    public void onUpdateTitle(String title, int totalCount) {
        // An empty title leaves the subtitle as it is, but the total is stored in every case.
        if (!TextUtils.isEmpty(title)) {
            mLabelCategoryIntro.setText(title);
            mLabelCategoryIntro.setVisibility(isSubIntroVisible() ? View.VISIBLE : View.INVISIBLE);
        }
        mTotalCount = totalCount;
    }

    @Override
    public void onUpdateShowType(int showType) {
        mShowType = showType;
    }

    public void setPackageVipId(String packageVipId) {
        mPackageVipId = packageVipId;
    }

    public int getProductCode() {
        return mProductCode;
    }

    public void setProductCode(int productCode) {
        mProductCode = productCode;
    }

    /**
     * A value that does not parse, such as an empty string, stores -1.
     */
    public void setProductCode(String productCode) {
        int pc = -1;
        try {
            pc = Integer.parseInt(productCode);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        mProductCode = pc;
    }

    public void setMoreTileAppType(String moreTileAppType) {
        mMoreTileAppType = moreTileAppType;
    }

    public String getProductCodeString() {
        return String.valueOf(mProductCode);
    }

    /**
     * Product codes 1 and 70 get 26 below Lollipop and 15 from Lollipop on; every other code gets
     * 30.
     */
    protected int getLimitCompensations() {
        if ("1".equals(String.valueOf(mProductCode)) || "70".equals(String.valueOf(mProductCode))) {
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? 26 : 15;
        }

        return 30;
    }

    /**
     * Every branch keeps 30, so the page size is 30 for every product code.
     */
    protected int getLimtNum() {
        int num = 30;
        if ("1".equals(String.valueOf(mProductCode))) {
        } else if ("70".equals(String.valueOf(mProductCode))) {
        } else {
        }
        return num;
    }

    /**
     * 滚动到底部
     */
    private void checkScrollToBottom() {
        if (mRecyclerView == null || mRecyclerView.getAdapter() == null) {
            LogUtil.d(TAG, "checkScrollToBottom-mRecyclerView or adapter null.");
            return;
        }

        //遥控不滚动跳出
        if (!mRecyclerView.isInTouchMode()) {
            LogUtil.d(TAG, "checkScrollToBottom-not isInTouchMode.");
            return;
        }

        // Only a laid-out holder for the last adapter position counts as the bottom; an empty
        // adapter gives -1 and is skipped.
        int pos = mRecyclerView.getAdapter().getItemCount() - 1;
        if (pos >= 0 && mRecyclerView.findViewHolderForAdapterPosition(pos) != null) {
            LogUtil.d(TAG, "checkScrollToBottom-onScrollToBottom.");
            onScrollToBottom();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // FilterPageActivity hosts never send the return report.
        if (getActivity() instanceof FilterPageActivity) {
            return;
        }
        // getAndSet returns the old value, so the first resume only sets the flag, and each later
        // resume sends a report with flag "1" or "0" depending on whether the last result had
        // items.
        if (mIsBackResumeReport.getAndSet(true) == true) {
            //返回
            mIsReturnShow = mIsBackResumeReport.get() ? 1 : 0;
            if (mIsEventRes) {
                reportBack_200002("1");
            } else {
                reportBack_200002("0");
            }
        }
    }

    private void reportBack_200002(String resultFlag) {
        Map<String, String> extMap = new HashMap<>();
        if (!(getContext() instanceof LabelActivity)) {
            extMap.put("productcode", String.valueOf(mProductCode));
            extMap.put("typecode", String.valueOf(mTypeCode));
        } else {
            if (!TextUtils.isEmpty(mMoreTileAppType)) {
                extMap.put("moretileapptype", mMoreTileAppType);
            }
        }
        // Album pages report -1 as the duration; other pages report the time since mCreateTime.
        if (isAlbums) {
            PageShowReporter.reportButtonV2_200002(LogStringUtils.intToStr(mProductCode), "8003_" + mSubtypeCode, LogStringUtils.longToStr(mTagId), -1L, "" + resultFlag, getActivity(), extMap, mIsReturnShow);
            LogReportManager.getInstance(getContext()).report_200002(LogReportManager.transformProductCode(LogStringUtils.intToStr(mProductCode)), "8003_" + mSubtypeCode, "" + mTagId, -1L, "" + resultFlag);
        } else {
            String tag = getCurPageType();
            Product product = LogReportManager.transformProductCode("" + mProductCode);
            PageShowReporter.reportButtonV2_200002(LogStringUtils.intToStr(mProductCode), tag, LogStringUtils.longToStr(mTagId), SystemClock.elapsedRealtime() - mCreateTime, "" + resultFlag, getActivity(), extMap, mIsReturnShow);
            LogReportManager.getInstance(getContext()).report_200002(product, tag, "" + mTagId, SystemClock.elapsedRealtime() - mCreateTime, "" + resultFlag);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before the adapter's cache is cleared, so no corner-mark event can rebind
        // cards into a cleared adapter.
        EventBus.getDefault().unregister(this);
        if (mLabelAdapter != null) {
            mLabelAdapter.removeCache();
        }
        super.onDestroy();
    }

    @Override
    public void onLabelLoadedFailed(int errorCode, String errorMsg) {
        // The empty view appears only when nothing is shown yet, so a failed follow-up page leaves
        // loaded items visible; the loading view is hidden either way.
        if (mLabelAdapter != null && mLabelAdapter.getItemCount() == 0) {
            if (mEmptyView != null) {
                mEmptyView.setVisibility(View.VISIBLE);
            }
        }
        if (getmLoadingView() != null) {
            getmLoadingView().setVisibility(View.GONE);
        }
    }

    private boolean isKidVip() {
        // True only for product 21 with a package VIP id that is non-empty and neither "0" nor
        // "-1".
        return "21".equals(String.valueOf(mProductCode)) && !TextUtils.isEmpty(mPackageVipId) && !"0".equals(mPackageVipId) && !"-1".equals(mPackageVipId);
    }
}

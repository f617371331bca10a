/*
 * Shows a paged grid of label items in a focusable RecyclerView and steers D-pad focus, edge
 * shakes and long-press redraw across it. Setter values are copied into a LabelCategoryPresenter
 * in onCreateView or updateDataToPresenter. onActivityCreated then either replays a preloaded
 * ResponseCategoryDetail into presenter.onSuccess or requests page one. The presenter answers
 * through onLabelLoaded or onLabelLoadedFailed: accepted pages advance mStartIndex and mPageNum,
 * attach the grid layout once and append items, and too-small pages trigger a top-up request. Item
 * key handling and the scroll listener call loadMore as focus or scrolling nears the end of loaded
 * data, using page-number requests for some type and product codes and start-index requests for
 * the rest.
 */
package com.ju.component.common.filtercategory.label;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.common.baseImp.middleware.MiddlewareFenmevikCloudSourcePlugin;
import com.ju.component.common.baseImp.reporter.ReporterV2Utils;
import com.ju.component.common.baseImp.util.CommonUtil;
import com.ju.component.common.config.PageConfig;
import com.ju.component.common.filtercategory.adapter.LabelCategoryAdapter;
import com.ju.component.common.filtercategory.filter.FilterCategoryActivity;
import com.ju.component.common.filtercategory.filter.FilterDualCategoryActivity;
import com.ju.component.common.filtercategory.filter.ICategoryFeature;
import com.ju.component.common.filtercategory.helper.CommonAppUtils;
import com.ju.component.common.filtercategory.view.LabelFocusRecyclerView;
import com.ju.component.common.filtercategory.view.PosterItemDecoration;
import com.ju.component.common.filterpage.filter.FilterPageConfig;
import com.ju.component.common.filterpage.filter.IFilterPageContract;
import com.ju.component.common.filterpage.filter.SubPageTextAreaEntity;
import com.ju.component.common.filterpage.subpage.entity.ResponseCategoryDetail;
import com.ju.component.common.filterpage.subpage.paramter.SubPageDetailParamter;
import com.ju.component.common.imp.R;
import com.ju.component.common.labelpage.ILabelItemKeyListener;
import com.ju.component.common.labelpage.LabelInfo;
import com.ju.vod.common.detail.IParamter;
import com.ju.component.common.membership.base.oldLog.HiSDKLogReport;
import com.ju.component.common.membership.view.AppFocusGridLayoutManager;
import com.ju.component.common.sidebar.SideBarItemData;
import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.focus.JuPointHoverControl;
import com.ju.frame.mvp.fragment.BaseFragment;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_exception.FilterPgEnterExLogInfo;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.SystemReportManager;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.middleware.ui.uitemplate.bean.VideoEduViewInfo;
import com.ju.plat.businessframe.base.BusinessRequest;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.homepage.entity.DataEduType;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.video.util.SystemTime;
import com.ju.view.exposure.ExposureManager;
import com.ju.view.loading.UnifiedLoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view, as the category feature the host activity drives (procKey,
 * onEnterFocused, refreshData and the point checks), and as the recycler's event sink; mEvent
 * receives the exit, side-bar and focus-leave notifications.
 */
public class LabelCategoryFragment extends BaseFragment<ILabelCategoryContract.ILabelCategoryPresenter>
    implements ICategoryFeature, ILabelCategoryContract.ILabelFilterView, View.OnKeyListener,
    LabelFocusRecyclerView.LabelRecyclerEvent {

  private static final String TAG = "LabelCategoryFragment";

  /**
   * Bundle key read in onActivityCreated to restore a SideBarItemData into mParams and
   * mNavigationId.
   */
  private static final String KEY_REQUEST_TYPE = "KEY_REQUEST_TYPE";

  /**
   * Minimum gap in milliseconds between two bottom-edge shakes in onDownKeyCodeDpad; down presses
   * inside that gap still run loadMore but are then consumed.
   */
  private static final long ANIMATION_INTERVAL = 500L;

  /**
   * Throttle in milliseconds for the directional handlers: a key arriving sooner than this after
   * the last stamped key is consumed and ignored. Up and down skip this throttle while long-press
   * speed-up is on.
   */
  private static final long KEY_EVENT_INTERVAL = 100L;

  private static final int DEFAULT_DIRECTION = -1;
  /**
   * Page number of the latest page-number request; canLoadNextPage allows a new request only when
   * this equals mPageNum - 1, meaning onLabelLoaded has accepted the page last asked for.
   */
  protected int mCurrentRequestPageNum;
  private LabelCategoryPresenter mPresenter;
  /**
   * Items per request, taken from PageConfig only by the int overload of setProductCode; the
   * String overload leaves it unchanged.
   */
  private int mPageSize;
  /**
   * Distance from the end of loaded data at which loadMore fires; e.g. 40 items and compensation 8
   * make positions 32 and above trigger a request.
   */
  private int mPageCompensation;
  /**
   * Next page number to request; starts at 1 and is incremented in onLabelLoaded after each
   * accepted page.
   */
  protected int mPageNum = 1;
  /**
   * Set in onActivityCreated from CommonUtil.LONG_PRESS_SPEED_UP and forced off for type code
   * 4009; it decides whether procKey tracks long presses and whether up and down are throttled.
   */
  private boolean mLongPressSpeedUp;// 是否启动长按减速？
  protected LabelCategoryAdapter mLabelAdapter;
  private ILabelCategoryFragmentEvent mEvent;
  protected View mEmptyView;
  protected LabelFocusRecyclerView mRecyclerView;
  private RelativeLayout mLabelContentWrapper;
  protected AppFocusGridLayoutManager mLayoutManager;
  /**
   * Cleared on every item key-down and on refreshData; set when left exits from a leftmost card or
   * when the host accepts an up exit, and consumed once by onEnterFocused.
   */
  private View mLastFocusView;// 记录左侧边栏切换过程，栏目切换前镖红所在位置
  private JuPointHoverControl mJuPointHoverControl;
  protected UnifiedLoadingView mLoadingView;
  /**
   * Offset for the next start-index request; grows by mPageSize per accepted page and is compared
   * with the response's start parameter so stale pages are dropped.
   */
  protected int mStartIndex;
  protected IRequest mRequest;
  /**
   * setLayoutManager replaces this with 6, 5, 12 or 4 depending on show type, type code and
   * product code.
   */
  protected int mSpanCount = 4; // 列数,默认是4列
  /**
   * Whether the list counts as at its top for shelter handling; set when the top is reached or up
   * leaves row 1, cleared by a downward scroll while the shelter is hidden.
   */
  protected boolean hasScrollTop = true;
  protected String mTypeCode;
  protected long mCategoryId;
  protected long mMainCategoryId;
  private String mCategory;
  /**
   * Server total from onUpdateTitle, lowered by filter for items dropped from the first page;
   * paging stops once the adapter holds this many items.
   */
  protected int mTotalCount;
  private DataEduType mDataEduType;
  protected int mProductCode;
  protected String mPackageVipId;
  protected ResponseCategoryDetail mResponseCategoryDetail;
  protected String mTitle;
  /**
   * When non-empty, the start-index top-up in checkLoadLabelsForTooFew calls loadCategoryLabels
   * with these parameters instead of loadLabels.
   */
  protected Map<String, String> mFilterParam;
  protected String mNavigationId;
  private SideBarItemData mParams;
  /**
   * Looked up in the host activity's view tree rather than this fragment's layout; hidden whenever
   * the list returns to its top.
   */
  protected ImageView mPosterShelter;
  private IFilterPageContract.IFilterPageView mPageView;

  private String mVipId;
  /**
   * Only affects the first page: filter drops manual-recommend items that
   * CommonAppUtils.canShowItem rejects.
   */
  private boolean mOnlyShowInstalledApp;// 仅仅显示已安装的应用
  /**
   * Handed to the recycler as its first-construct flag when the view is built; cleared when a load
   * ends empty or fails.
   */
  private boolean mNeedAutoFocus;
  protected long mTagId;
  /**
   * Recommend items placed at the head of the first page, always a multiple of 3 capped at 9;
   * checkLeftMostCard uses it to find the left column for type code 4009.
   */
  private int mRecommendSize;
  /**
   * Full rows of three recommend items counted before the cap; zero means no recommend rows were
   * inserted.
   */
  private int mRecommendLineNum;
  /**
   * Set when a held direction key is released after a long press; while it stays true, a fresh
   * key-down is not marked as a short press.
   */
  private boolean mIsLongPressEnd = false;
  /**
   * True once a second key-down arrives in the same direction with no key-up between; it also
   * suppresses the sideways move in onUpKeyCodeDpad.
   */
  private boolean mIsLongPress = false;
  /**
   * True for the first key-down of a new direction unless a long press just ended;
   * notifyItemByLongPressEnd does nothing while it is set.
   */
  private boolean mIsShortPress = false;
  private boolean mSpecialTop;
  /**
   * Records mScrollState, updates hover state and the adapter's scroll state, and on idle ends
   * long-press rendering, loads more when the last item is shown in touch mode, and switches
   * exposure continuity.
   */
  protected RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
      super.onScrollStateChanged(recyclerView, newState);
      String textDes = "onScrollStateChanged newState=";
      LogUtil.d(TAG, textDes, newState);
      // Stored before the context check, so checkScrolling reflects the state even when the
      // fragment has no context.
      mScrollState = newState;
      Context context = getContext();
      if (context == null) {
        return;
      }
      processHoverScroll(recyclerView, newState);
      if (mLabelAdapter != null) {
        mLabelAdapter.setScrollState(newState);
      }
      if (newState == RecyclerView.SCROLL_STATE_IDLE) {
        checkLongPressSpeedUp(recyclerView);
        checkScrollToBottom();
        // Exposure continuity is turned off when the list comes to rest and back on while it
        // moves.
        ExposureManager.changeContinuousState(getActivity(), mRecyclerView, 11, false);
      } else {
        ExposureManager.changeContinuousState(getActivity(), mRecyclerView, 11, true);
      }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      super.onScrolled(recyclerView, dx, dy);

      boolean needShelter = isNeedShelter();

      // Bottom is tested first, so a list too short to scroll in either direction is logged as
      // bottom and the top branch does not run.
      if (!recyclerView.canScrollVertically(1)) {
        // bottom
        LogUtil.d(TAG, "onScrolled bottom");
      } else if (!recyclerView.canScrollVertically(-1)) {
        // top
        LogUtil.d(TAG, "onScrolled top");
        if (needShelter && mPosterShelter != null) {
          hasScrollTop = true;
          mPosterShelter.setVisibility(View.GONE);
        }
        // Set by back handling after a long scroll to the top; the first callback that finds the
        // top delivers focus to item 0 once.
        if (mDefaultFocusNeeded) {
          mDefaultFocusNeeded = false;
          resumeFocus(0);
        }
      } else {
        // scrolling
        if (dy < 0 && hasScrollTop) {
          return;
        } else if (!(needShelter && mPosterShelter != null && dy > 0)) {
          return;
        } else if (mPosterShelter.getVisibility() != View.VISIBLE) {
          // A downward scroll with a shelter present clears hasScrollTop only while the shelter is
          // hidden; upward scrolls and the no-shelter case return earlier.
          hasScrollTop = false;
        }
      }
    }
  };

  /**
   * Screen bounds of the recycler, refreshed on each checkPointInResult call; the initial -1
   * rectangle is what gets tested when the recycler is null.
   */
  Rect mResultRect = new Rect(-1, -1, -1, -1);

  /**
   * 用来判断滚动状态
   */
  private int mScrollState;
  /**
   * Time of the last bottom-edge shake, compared against ANIMATION_INTERVAL.
   */
  private long mAnimationStamp;

  /**
   * Set when a load fails while the fragment is hidden, so that becoming visible triggers
   * refreshData.
   */
  private boolean isLoadFailed = false;
  /**
   * Time of the last key accepted by a directional handler; shared by all four directions, so a
   * quick left followed by right is throttled too.
   */
  private long mSystemKeyEventStamp;
  /**
   * Guards setLayoutManager so the layout manager and adapter are attached only on the first
   * accepted page.
   */
  private boolean isSetLayoutManager = false;
  private long mCurPageId;
  private String mCurPageType;
  private int mShapeStyle;
  private String mRequestTypeCode;
  private boolean mDefaultFocusNeeded;

  /**
   * Show type from onUpdateShowType; value 2 selects a six-column grid, any other value is
   * overwritten in setLayoutManager and passed to the adapter.
   */
  private int mSizeType;
  /**
   * Direction of the previous key-down seen by procKey, -1 after any key-up; a key-down matching
   * it marks a long press.
   */
  private int mKeyDownDirection = -1;

  /**
   * Only the two filter activities can ask for the shelter; any other host yields false.
   */
  private boolean isNeedShelter() {
    return (getActivity() instanceof FilterDualCategoryActivity)
        ? ((FilterDualCategoryActivity) getActivity()).getNeedShelter()
        : ((getActivity() instanceof FilterCategoryActivity)
            ? ((FilterCategoryActivity) getActivity()).getNeedShelter() : false);
  }

  /**
   * Apart from clearing the scrolling flag at idle, only acts in touch mode. While the list drags
   * or settles, the hover listener is flagged as scrolling.
   */
  private void processHoverScroll(RecyclerView recyclerView, int status) {
    if(status == RecyclerView.SCROLL_STATE_IDLE && !JuHoverHelper.sTouchMode) {
      JuPointControlHoverListener.isScrolling = false;
    }
    if(!JuHoverHelper.sTouchMode) {
      return;
    }
    switch (status) {
      case RecyclerView.SCROLL_STATE_IDLE:
        JuPointControlHoverListener.isScrolling = false;
        break;
      case RecyclerView.SCROLL_STATE_DRAGGING:
      case RecyclerView.SCROLL_STATE_SETTLING:
        JuPointControlHoverListener.isScrolling = true;
        // While the list moves under touch, the hover control's temporary-view focus state for the
        // recycler is set to true.
        mJuPointHoverControl.setTempViewFocuseState(recyclerView, true);
        break;
      default:
        break;
    }
  }

  /**
   * Used when a D-pad key arrives while a touch rests on the hover view. The view is made
   * focusable in touch mode first, because in touch mode requestFocus fails on views that are not.
   */
  private void firstCompleteVisibleViewRequestFocus() {
    if (mLayoutManager != null) {
      //根据完全可见位置可以获取view
      int firstCompletelyVisibleItemPosition = mLayoutManager.findFirstCompletelyVisibleItemPosition();
      if(firstCompletelyVisibleItemPosition == RecyclerView.NO_POSITION) {
        return;
      }
      View view = mLayoutManager.findViewByPosition(firstCompletelyVisibleItemPosition);
      LogUtil.d(TAG, "firstCompleteVisibleViewRequestFocus view=", view);
      if(view != null) {
        // 让第一个完全可见的view获取焦点
        view.setFocusableInTouchMode(true);
        boolean ret = view.requestFocus();
        LogUtil.d(TAG, "firstCompleteVisibleViewRequestFocus ret=", ret);
      }
    }
  }

  /**
   * Called when scrolling comes to rest; with speed-up on, it switches the visible items back from
   * long-press rendering.
   */
  public void checkLongPressSpeedUp(RecyclerView recyclerView) {
    if (mLongPressSpeedUp) {
      notifyItemByLongPressEnd();
    }
    return;
  }

  /**
   * Returns early during a short press or before the layout manager and adapter exist; otherwise
   * it posts a redraw of the rows around the visible range.
   */
  public void notifyItemByLongPressEnd() {
    if (mIsShortPress) {
      return;
    }
    if (mLayoutManager == null) {
      return;
    }

    if (mLabelAdapter == null) {
      return;
    }
    int spanCnt = mLayoutManager.getSpanCount();
    // Start is two rows above the first visible item, clamped at 0; e.g. span 4 and first visible
    // 10 give start 2.
    final int start = Math.max(mLayoutManager.findFirstVisibleItemPosition() - (spanCnt * 2), 0);
    final int end = mLayoutManager.findLastVisibleItemPosition();
    if (start < 0) {
      return;
    }
    if (mRecyclerView != null) {
      // Posted so the redraw runs after the scroll-state callback that triggered it rather than
      // inside it.
      mRecyclerView.post(new Runnable() {
        @Override
        public void run() {
          if (mLabelAdapter == null) {
            return;
          }

          mIsLongPress = false;
          mLabelAdapter.setLongPress(false);
          // 要刷新的item范围，比数据中多1个，主要是刷新recyclerview中此次长按的item
          mLabelAdapter.notifyItemRangeChanged(start, Math.min(end + (spanCnt * 2) + 1 - start, mLabelAdapter.getItemCount() - start));

          mIsLongPressEnd = false;
        }
      });
    }
  }



  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Each new instance begins start-index loading from offset 0.
    mStartIndex = 0;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Registers once for corner-mark events handled by rightsChange; onDestroy unregisters.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    LogUtil.i(TAG, "onActivityCreated()");
    // Saved params, when present, replace whatever setParameter stored earlier.
    if (savedInstanceState != null) {
      Object obj = savedInstanceState.get(KEY_REQUEST_TYPE);
      if (obj != null) {
        mParams = (SideBarItemData) obj;
        if (mParams != null) {
          mNavigationId = mParams.navigationId;
        }
      }
    }
    mLongPressSpeedUp = CommonUtil.LONG_PRESS_SPEED_UP;

    // Speed-up stays on only when enabled globally and the type code is not 4009; the adapter is
    // then told the result.
    if (mLongPressSpeedUp && !TextUtils.equals(String.valueOf(mTypeCode), "4009")) {
      mLongPressSpeedUp = true;
    } else {
      mLongPressSpeedUp = false;
    }
    if (mLabelAdapter != null) {
      mLabelAdapter.setLongPressSpeedUp(mLongPressSpeedUp);
    }

    LogUtil.i(TAG, "onActivityCreated(), mTypeCode: ", mTypeCode, " productCode : ", getProductCode(),
        ", mResponseCategoryDetail=", mResponseCategoryDetail);

    // Falls back to empty params so the request below can read mId, navigationId and remark.
    if (mParams == null) {
      mParams = new SideBarItemData();
    }
    // Built with start 0 and mPageSize; the resulting request is what a replay of cached data is
    // attributed to.
    SubPageDetailParamter paramter = new SubPageDetailParamter(mProductCode, mParams.mId, mParams.navigationId,
        mParams.remark, 0, mPageSize, mTypeCode);
    // The presenter's handler and the presenter itself receive this request's results.
    mRequest = new BusinessRequest(11146,
        paramter, null, mPresenter.getmHandler(), mPresenter);
    // 已有数据时直接回调，否则请求第一页
    if (mResponseCategoryDetail != null && mResponseCategoryDetail.getTiles() != null
        && mResponseCategoryDetail.getTiles().length > 0) {
      LogUtil.d(TAG, "mResponseCategoryDetail.getTiles().length = " + mResponseCategoryDetail.getTiles().length);
      // Marks page mPageNum as requested before replaying, so once onLabelLoaded increments
      // mPageNum, canLoadNextPage sees that request as answered.
      mCurrentRequestPageNum = mPageNum;
      mPresenter.onSuccess(mResponseCategoryDetail, mRequest);
    } else {
      mPageNum = 1;
      mCurrentRequestPageNum = 1;
      getPresenter().loadLabelsByPageNum(mPageNum, mPageSize);
    }
  }



  public void setMainCategoryId(long id) {
    mMainCategoryId = id;
  }

  public String getCategory() {
    return mCategory;
  }

  public void setCategory(String category) {
    this.mCategory = category;
  }

  public int getProductCode() {
    return mProductCode;
  }

  public void setProductCode(int productCode) {
    this.mProductCode = productCode;
    // Only this overload refreshes page size and compensation from PageConfig.
    mPageSize = PageConfig.getPageSize(String.valueOf(this.mProductCode));
    mPageCompensation = PageConfig.getPageCompensation(String.valueOf(this.mProductCode));
  }

  public void setProductCode(String productCode) {
    // Non-numeric input is printed and stored as -1; page size and compensation keep their
    // previous values.
    int code;
    try {
      code = Integer.parseInt(productCode);
    } catch (NumberFormatException e) {
      e.printStackTrace();
      code = -1;
    }
    this.mProductCode = code;
  }

  public String getTypeCode() {
    return mTypeCode;
  }

  public void setTypeCode(String typeCode) {
    this.mTypeCode = typeCode;
  }

  public void setRequestTypeCode(String requestTypeCode) {
    this.mRequestTypeCode = requestTypeCode;
  }

  public long getCategoryId() {
    return mCategoryId;
  }

  public void setCategoryId(long id) {
    this.mCategoryId = id;
  }

  public void setTitle(String title) {
    this.mTitle = title;
  }

  public void setVipId(String vipId) {
    this.mVipId = vipId;
  }

  public void setResponseCategoryDetail(
      ResponseCategoryDetail categoryDetail, IRequest request) {
    // onActivityCreated replays this detail instead of requesting page one when it holds at least
    // one tile.
    this.mResponseCategoryDetail = categoryDetail;
    this.mRequest = request;
  }

  public void setSpecialTop(boolean top) {
    // When true, freshRecycleView sets a larger top padding on the recycler each time a page is
    // appended.
    this.mSpecialTop = top;
  }

  /**
   * 设置是否只显示已安装的应用
   *
   * @param isShow
   */
  public void setIsShowInstalledApp(int isShow) {
    // Any non-zero value turns the installed-only filter on.
    mOnlyShowInstalledApp = isShow != 0;
    LogUtil.i(TAG, "setIsShowInstalledApp: mOnlyShowInstalledApp=", mOnlyShowInstalledApp);
  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    // Every setter value made so far is copied into the new presenter; values set after this reach
    // it only through updateDataToPresenter.
    mPresenter = new LabelCategoryPresenter(getContext(), this);
    mPresenter.setParams(mParams);
    mPresenter.setProductCode(getProductCode());
    mPresenter.setDataEduType(mDataEduType);
    mPresenter.setCategoryId(mCategoryId);
    mPresenter.setCategory(mCategory);
    mPresenter.setMainCategoryId(mMainCategoryId);
    mPresenter.setTypeCode(mTypeCode);
    mPresenter.setRequestTypeCode(mRequestTypeCode);
    mPresenter.setShapeStyle(mShapeStyle);
    mPresenter.setVipId(mVipId);


    View baseView = onCreateViewInternal(inflater, container, savedInstanceState);

    // The loading view is looked up again after onCreateViewInternal and kept hidden until needed.
    mLoadingView = (UnifiedLoadingView) baseView.findViewById(R.id.loadingView);
    mLoadingView.setVisibility(View.GONE);


    // Relies on onCreateViewInternal having created mLabelAdapter; an override must create it too.
    mLabelAdapter.setTypeCode(mTypeCode);


    // The hover control survives view recreation and is built only once.
    if(mJuPointHoverControl == null) {
      mJuPointHoverControl = new JuPointHoverControl();
    }

    return baseView;
  }

  /**
   * 创建列表视图并初始化控件
   *
   * @param inflater
   * @param container
   * @param savedInstanceState
   * @return
   */
  public View onCreateViewInternal(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View baseView = inflater.inflate(R.layout.common_imp_label_filter_fragment, container, false);

    // The adapter gets this fragment's item key listener, which is where all D-pad navigation over
    // cards starts.
    mLabelAdapter = new LabelCategoryAdapter(getActivity(), getOnKeyListener());

    mLabelContentWrapper = (RelativeLayout) baseView.findViewById(R.id.label_content_wrapper);

    mRecyclerView = (LabelFocusRecyclerView) baseView.findViewById(R.id.rv_label_content);
    mLoadingView = (UnifiedLoadingView) baseView.findViewById(R.id.loadingView);
    mEmptyView = baseView.findViewById(R.id.filter_load_failed);
    PosterItemDecoration decoration = new PosterItemDecoration();
    mRecyclerView.addItemDecoration(decoration);
    mRecyclerView.setHasFixedSize(true);
    mRecyclerView.addOnScrollListener(mScrollListener);
    // setFirstConstruct must be called before the view is created for its value to reach the
    // recycler here.
    mRecyclerView.setFirstConstruct(mNeedAutoFocus);
    mRecyclerView.setLabelRecyclerEvent(this);
    // Looked up on the activity, so the activity must be attached; findViewById gives null when
    // its layout has no such view.
    mPosterShelter = (ImageView) getActivity().findViewById(R.id.poster_shelter);
    // Type codes 83007 and 14015 replace the failure image and text with their own resources.
    if (TextUtils.equals(String.valueOf(mTypeCode), "83007") || TextUtils.equals(String.valueOf(mTypeCode), "14015")) {
      ImageView mImageFail = (ImageView) mEmptyView.findViewById(R.id.image_fail);
      mImageFail.setImageResource(R.drawable.common_imp_singer_category_load_failed);
      TextView mTextView = (TextView) mEmptyView.findViewById(R.id.text_fail);
      mTextView.setText(getResources().getText(R.string.common_imp_singer_load_failed));
    }
    return baseView;
  }

  public UnifiedLoadingView getLoadingView() {
    return mLoadingView;
  }

  @Override
  public void setParameter(Object obj) {
    super.setParameter(obj);
    if (obj instanceof SideBarItemData) {
      mParams = (SideBarItemData) obj;
      mNavigationId = mParams.navigationId;

    }
  }

  @Override
  public void updateDataToPresenter() {
    if (mPresenter == null) {
      mPresenter = new LabelCategoryPresenter(getContext(), this);
    }
    mPresenter.setParams(mParams);
    mPresenter.setProductCode(getProductCode());
    mPresenter.setDataEduType(mDataEduType);
    mPresenter.setCategoryId(mCategoryId);
    mPresenter.setCategory(mCategory);
    mPresenter.setMainCategoryId(mMainCategoryId);
    mPresenter.setTypeCode(mTypeCode);
    mPresenter.setRequestTypeCode(mRequestTypeCode);
    mPresenter.setShapeStyle(mShapeStyle);
    mPresenter.setVipId(mVipId);
  }

  /**
   * Stops exposure tracing, hides the list and the empty view, and resets the offset while
   * emptying the adapter. The second check still resets an already empty adapter whose offset had
   * moved past 0.
   */
  public void clearAll() {
    Log.i(TAG, "clearAll");
    ExposureManager.stopTrace(getActivity(), mRecyclerView);
    if (mRecyclerView != null) {
      mRecyclerView.setVisibility(View.INVISIBLE);
    }
    if (mEmptyView != null) {
      mEmptyView.setVisibility(View.GONE);
    }

    if (mLabelAdapter != null && mLabelAdapter.getItemCount() > 0) {
      mStartIndex = 0;
      clearAdapter();
    }

    if (mStartIndex > 0) {
      mStartIndex = 0;
      if (mLabelAdapter != null) {
        clearAdapter();
      }
    }
  }

  private void clearAdapter() {
    // Does nothing unless both the adapter and the recycler exist.
    if ((mLabelAdapter != null) && (mRecyclerView != null)) {
      if (mRecyclerView.isComputingLayout()) {
        // 正在计算布局时延后清空
        mRecyclerView.post(() -> mLabelAdapter.clear());
      } else {
        mLabelAdapter.clear();
      }
    }
  }

  /**
   * Counterpart of clearAll that only restores visibility; data and exposure tracing are left as
   * they are.
   */
  public void showAll() {
    Log.i(TAG, "showAll");
    if (mRecyclerView != null) {
      mRecyclerView.setVisibility(View.VISIBLE);
    }
  }

  @Override
  protected ILabelCategoryContract.ILabelCategoryPresenter createPresenter(Context mContext) {
    return mPresenter;
  }


  // 标签分类下的电影按键处理
  public ILabelItemKeyListener getOnKeyListener() {
    // Back is handled on any action and always consumed; other key-ups return false. Each key-down
    // clears mLastFocusView before dispatch, so only the left and up exits below can set it again.
    ILabelItemKeyListener listener = new ILabelItemKeyListener() {

      @Override
      public boolean onKeyEvent(KeyEvent keyEvent, View view, int position) {
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
          onBackKeyCode(keyEvent, position);
          return true;
        }
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
        } else {
          return false;
        }

        mLastFocusView = null;// 右键往左侧时，镖红记住的是之前的位置，而不是默认第一屏第一个位置

        LabelInfo info = null;
        // info is fetched only for logging; an out-of-range position leaves it null.
        if (mLabelAdapter != null && mLabelAdapter.getCurrentLabels() != null && mLabelAdapter.getCurrentLabels().size() > position && position >= 0) {
          info = mLabelAdapter.getCurrentLabels().get(position);
        }
        if (info != null) {
          LogUtil.d(TAG, "info.poistion = " + position + " &&& info title : " + info.mTitle);
        }

        // mLayoutManager is created by the first accepted page, so card keys assume data has
        // already loaded.
        int spanCount = mLayoutManager.getSpanCount();

        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
          return onRightKeyCodeDpad(keyEvent, view, position);
        } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
          return onDownKeyCodeDpad(keyEvent, view, position, spanCount);
        } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
          return onUpKeyCodeDpad(keyEvent, view, position, spanCount);
        } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
          return onLeftKeyCodeDpad(position, spanCount);
        } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) {
          // Center tells the host the fragment loses focus but returns false, so the key continues
          // to the card's own handling.
          if (mEvent != null) {
            mEvent.onLabelFragmentLoseFocus();
          }
        }
        return false;
      }
    };
    return listener;
  }


  private void onBackKeyCode(KeyEvent keyEvent, int position) {
    // Only the first key-down of back acts; repeats and key-ups do nothing here but are still
    // consumed by the caller.
    if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
      if (keyEvent.getRepeatCount() == 0) {
        onBackKeyCodeInternal(position);
      }
    }
  }

  private void onBackKeyCodeInternal(int position) {
    // Position 0 exits the fragment. Otherwise focus returns to item 0: directly at the top, after
    // an immediate scroll when item 0 is the first visible, or, when farther down, through
    // mDefaultFocusNeeded and the top branch of onScrolled while holdFocus parks focus on the
    // recycler.
    if (position == 0) {
      mEvent.onLabelFragmentExit();
    } else {
      // 返回时焦点回到第0个位置
      LogUtil.i(TAG, "onBackKeyCode " + " canScrollVertically(-1)=", mRecyclerView.canScrollVertically(-1), ", getFirstVisiblePosition=", mRecyclerView.getFirstVisiblePosition());
      if (!mRecyclerView.canScrollVertically(-1)) {
        resumeFocus(0);
      } else {
        if (mRecyclerView.getFirstVisiblePosition() == 0) {
          mRecyclerView.scrollToPosition(0);
          resumeFocus(0);
        } else {
          mDefaultFocusNeeded = true;
          holdFocus();
          mRecyclerView.scrollToPosition(0);
        }
      }
    }
  }

  public void holdFocus() {
    // Blocks children from taking focus and parks focus on the recycler itself while it scrolls;
    // resumeFocus undoes the block.
    mRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    mRecyclerView.requestFocusFromTouch();
  }

  public void resumeFocus(int index) {
    // Re-enables child focus and focuses the item at index when it is laid out; a negative index
    // only re-enables.
    mRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
    if (index >= 0 && mRecyclerView.getLayoutManager() != null) {
      View focusView = mRecyclerView.getLayoutManager().findViewByPosition(index);
      if (focusView != null) {
        focusView.requestFocusFromTouch();
      }
    }
  }


  private boolean onDownKeyCodeDpad(KeyEvent keyEvent, View view, int position, int spanCount) {
    // Consumes the key when throttled, while a shake plays or when nothing focusable lies below;
    // otherwise returns false so the recycler moves focus down. loadMore runs before the shake
    // checks, so a page can still be requested from the last row.
    if (mLabelAdapter == null) {
      return false;
    }
    // 如果是长按减速的配置，则按键事件不消费，可以一直传递下去
    if (!mLongPressSpeedUp) {
      if (SystemTime.currentTimeMillis() - mSystemKeyEventStamp < KEY_EVENT_INTERVAL) {
        return true;
      }
    }
    mSystemKeyEventStamp = SystemTime.currentTimeMillis();
    LogUtil.d(TAG, "onDownKeyCodeDpad mTotalCount = " + mTotalCount + " &&& mLabelAdapter.getItemCount() : ",
        mLabelAdapter.getItemCount(), "--mPageCompensation--", mPageCompensation, ", position=", position);
    int itemCount = mLabelAdapter.getItemCount();
    loadMore(position);
    if (SystemTime.currentTimeMillis() - mAnimationStamp < ANIMATION_INTERVAL) {
      return true;
    }
    // 最后一行且下方无可获焦view时，卡片抖动
    View next = FocusFinder.getInstance().findNextFocus(mRecyclerView, view, View.FOCUS_DOWN);
    // A card outside the last row with nothing focusable below is also consumed, keeping focus
    // inside the list.
    if ((position >= itemCount - getLastLineCnt(itemCount, spanCount)) && next == null) {
      mAnimationStamp = SystemTime.currentTimeMillis();
      UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(keyEvent.getKeyCode()), view);
      return true;
    } else if (next == null) {
      LogUtil.d(TAG, "onPosterItemKeyEvent down: next=null", ", canScrollVertically=", mRecyclerView.canScrollVertically(1));
      return true;
    }
    return false;
  }

  private int getLastLineCnt(int total, int spanCount) {
    // Items in the final grid row, counting one column per item; e.g. 10 items and span 4 give 2,
    // 12 items give 4.
    int remain = total % spanCount;
    return remain > 0 ? remain : spanCount;
  }

  private boolean onRightKeyCodeDpad(KeyEvent keyEvent, View view, int position) {
    // 按键时间处理不能太快
    if (SystemTime.currentTimeMillis() - mSystemKeyEventStamp < KEY_EVENT_INTERVAL) {
      return true;
    }
    mSystemKeyEventStamp = SystemTime.currentTimeMillis();
    // Example: 10 items, position 9 gives 9 % 9 == 0 and shakes; position 0 never matches because
    // of the position > 0 test.
    if (position > 0 && position % (mLabelAdapter.getItemCount() - 1) == 0) {
      // 已是最后一个
      UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(keyEvent.getKeyCode()), view);
      return true;
    }

    LogUtil.d(TAG, "onRightKeyCodeDpad mTotalCount = " + mTotalCount + " &&& mLabelAdapter.getItemCount() : ",
        mLabelAdapter.getItemCount(), "--mPageCompensation--", mPageCompensation, ", position=", position);
    loadMore(position);

    View next = FocusFinder.getInstance().findNextFocus(mRecyclerView, view, View.FOCUS_RIGHT);
    if (next == null) {
      View itemView = mLayoutManager.findViewByPosition(position + 1);
      if (itemView != null) {
        itemView.requestFocus();
      } else {
        UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(keyEvent.getKeyCode()), view);
      }
      return true;
    }
    return false;
  }

  private boolean onLeftKeyCodeDpad(int position, int spanCount) {
    // Only a leftmost card hands focus to the side bar, saving the focused child for
    // onEnterFocused; other positions return false for normal movement.
    if (SystemTime.currentTimeMillis() - mSystemKeyEventStamp < KEY_EVENT_INTERVAL) {
      return true;
    }
    mSystemKeyEventStamp = SystemTime.currentTimeMillis();
    if (checkLeftMostCard(position, spanCount)) {
      //左侧边栏焦点所处位置保存
      if (mLayoutManager != null) {
        mLastFocusView = mLayoutManager.getFocusedChild();
      }
      if (mEvent != null) {
        mEvent.onLabelFragmentLeftKeyEvent();
      }
      return true;
    }
    return false;
  }

  private boolean checkLeftMostCard(int position, int spanCount) {
    // Type code 4009 uses 12 spans: recommend items take 4 spans, three per row, and others take
    // 3, four per row. With mRecommendSize 6, positions 0 and 3 lead the recommend rows, then 6,
    // 10, 14 and so on.
    if ("4009".equals(mTypeCode)) {
      if (mRecommendLineNum > 0) {
        if (position < mRecommendSize) {
          return position % 3 == 0;
        } else {
          return (position - mRecommendSize) % 4 == 0;
        }
      } else {
        return position % 4 == 0;
      }
    } else {
      return position % spanCount == 0;
    }
  }

  private void loadMore(int position) {
    // Page-number mode asks for mPageNum when canLoadNextPage allows. Start-index mode requests
    // from mStartIndex once focus is within mPageCompensation of the end while fewer than
    // mTotalCount items are loaded; onLabelLoaded drops any response whose start no longer
    // matches.
    if (shouldUseCategorySearchApi()) {
      if (canLoadNextPage(position)) {
        mCurrentRequestPageNum = mPageNum;
        getPresenter().loadLabelsByPageNum(mPageNum,mPageSize);
      }
    } else { // 之前的加载更多
      if (mLabelAdapter.getItemCount() < mTotalCount && mStartIndex < mTotalCount) {
        if (position >=
            (mLabelAdapter.getItemCount() - mPageCompensation)) {
          getPresenter().loadLabels(mStartIndex, mPageSize);

        }
      }
    }
  }

  private boolean canLoadNextPage(int position) {
    LogUtil.d(TAG, "canNextPage position=", position, ", getItemCount=", mLabelAdapter.getItemCount(), ", mTotalCount=", mTotalCount, ", mCurrentRequestPageNum=", mCurrentRequestPageNum, ", mPageNum=", mPageNum, ", getPageCompensation=", mPageCompensation);
    // All four must hold: fewer items than the total, page mPageNum starts below the total, focus
    // within compensation of the end, and the previous request answered. With size 20, 40 loaded,
    // total 100, compensation 8, mPageNum 3 and mCurrentRequestPageNum 2, position 32 passes and
    // 31 does not.
    return mLabelAdapter.getItemCount() < mTotalCount
        && (mPageNum - 1) * mPageSize < mTotalCount
        && position >=
        (mLabelAdapter.getItemCount() - mPageCompensation)
        && mCurrentRequestPageNum == mPageNum - 1;

  }

  private boolean onUpKeyCodeDpad(KeyEvent keyEvent, View view, int position, int spanCount) {
    // Up and down share the throttle stamp with left and right, but skip the wait while speed-up
    // is on.
    if (!mLongPressSpeedUp) {
      if (SystemTime.currentTimeMillis() - mSystemKeyEventStamp < KEY_EVENT_INTERVAL) {
        return true;
      }
    }
    mSystemKeyEventStamp = SystemTime.currentTimeMillis();
    // Outside a long press, a card whose top lies above the list's top moves focus sideways within
    // the row instead: left from the last column, right otherwise, and the key is consumed.
    if (!mIsLongPress && (view.getTop() < mRecyclerView.getTop())) {
      if (position % spanCount == (spanCount - 1)) {
        // 最后列
        View next = mRecyclerView.focusSearch(view, View.FOCUS_LEFT);
        if (next != null) {
          next.requestFocus();
        }
      } else {
        // 其它
        View next = mRecyclerView.focusSearch(view, View.FOCUS_RIGHT);
        if (next != null) {
          next.requestFocus();
        }
      }
      return true;
    }
    // In the top row the host may take focus, and the card is remembered for return; if the host
    // declines, the card shakes.
    if (checkTopMostCard(position, spanCount)) {
      boolean handled = false;
      if (mEvent != null) {
        handled = mEvent.onLabelFragmentUpKeyEvent();
      }
      if (!handled) {
        UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(keyEvent.getKeyCode()), view);
      } else {
        mLastFocusView = view;
      }
      return true;
    }

    boolean needShelter = isNeedShelter();
    // Moving up from the second row, e.g. positions 4 to 7 with span 4, hides the shelter and
    // marks the list as at its top.
    if (needShelter && mPosterShelter != null &&
        position / spanCount == 1) {
      hasScrollTop = true;
      mPosterShelter.setVisibility(View.GONE);
    }
    return false;
  }

  private boolean checkTopMostCard(int position, int spanCount) {
    // Type code 4009 treats 3 cards as the top row when recommend rows exist and 4 otherwise,
    // matching the column counts in checkLeftMostCard.
    if ("4009".equals(mTypeCode)) {
      if (mRecommendLineNum > 0) {
        return position < 3;
      } else {
        return position < 4;
      }
    } else {
      return position < spanCount;
    }
  }

  @Override
  public void onEnterFocused() {
    LogUtil.i(TAG, "mLastFocusView = ", mLastFocusView);
    if (mLastFocusView != null) {
      mLastFocusView.requestFocus();
      reportEduSelectViewLog();
      mLastFocusView = null;
      return;
    }
    boolean focused = false;
    if (mLayoutManager != null) {
      int position = mLayoutManager.findFirstCompletelyVisibleItemPosition();
      if (position != RecyclerView.NO_POSITION) {
        View child = mLayoutManager.findViewByPosition(position);
        if (child != null) {
          focused = child.requestFocus();
        }
        reportEduSelectViewLog();
      }
    }
    if (!focused) {
      mEvent.onLabelFragmentLeftKeyEvent();
    }
    LogUtil.i(TAG, "onEnterFocused focused=", focused);
  }

  @Override
  public void onEnterFocusedFromHeader() {
    onEnterFocused();
  }

  private void reportEduSelectViewLog() {
    // Reports only for product code 2 with a navigation id other than "0", sending the navigation
    // id, product code and category id.
    if (getProductCode() == 2) {
      if (mParams != null && !"0".equals(mParams.navigationId)) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("channelcategoryid", mParams.navigationId);
        paramsMap.put("srcproductcode", "2");
        paramsMap.put("srcsubjectid", "" + mCategoryId);
        HiSDKLogReport.getInstance(getActivity().getApplication()).businessLogReport("210000", "209003", paramsMap);
      }
    }
  }

  @Override
  public boolean isDataLoaded(long id) {
    boolean result = false;
    if (mLabelAdapter == null) {
      return result;
    }
    if (mLabelAdapter.getItemCount() > 0
        && mParams != null
        && CommonUtil.isEqualsZero((id - mParams.mId))) {
      result = true;
    }
    return result;
  }

  public void setEvent(ILabelCategoryFragmentEvent event) {
    this.mEvent = event;
  }

  public boolean isEnterFocusOn() {
    // Returns false here, so the auto-focus layout listener in freshRecycleView runs only in a
    // subclass that overrides this.
    return false;
  }

  @Override
  public void onUpdateTitle(String title, int count) {
  }

  @Override
  public void onUpdateTitle(Object subPageTextAreaEntity) {
    // Sole source of mTotalCount; entities of other types are ignored.
    if (subPageTextAreaEntity instanceof SubPageTextAreaEntity) {
      mTotalCount = ((SubPageTextAreaEntity) subPageTextAreaEntity).mTotalCount;
    }
  }

  /**
   * 鼠标到底自动刷新
   */
  public void onScrollToBottom() {
    // Treats the last loaded item as focused so loadMore applies its usual thresholds.
    if (mLabelAdapter != null) {
      int adapterCount = mLabelAdapter.getItemCount();
      LogUtil.d(TAG, "onScrollToBottom-count:", adapterCount);
      if (adapterCount > 0) {
        loadMore(adapterCount - 1);
      }
    } else {
      LogUtil.d(TAG, "onScrollToBottom-mLabelAdapter null.");
    }
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // Retries through refreshData once a load that failed while hidden becomes visible.
    if (isVisibleToUser && isLoadFailed) {
      isLoadFailed = false;
      refreshData();
    }
  }

  @Override
  public void refreshData() {
    // Restarts from page 1 in page-number mode or offset 0 otherwise. mStartIndex is not reset
    // here, so a start-index response is accepted only if it is already 0, e.g. after clearAll.
    mLastFocusView = null;
    if (getPresenter() != null) {
      if (shouldUseCategorySearchApi()) {
        mPageNum = 1;
        mCurrentRequestPageNum = 1;
        getPresenter().loadLabelsByPageNum(mPageNum, mPageSize);
      } else {
        getPresenter().loadLabels(0, mPageSize);
      }
    }
  }

  @Override
  public void onUpdateVoiceTip(Object voiceTipEntity) {

  }

  @Override
  public void onUpdateSearchWork(Object work) {

  }

  @Override
  public void onUpdateShowType(int type) {
    this.mSizeType = type;
  }

  @Override
  public void setFilterHintEnabled(boolean enabled) {

  }

  @Override
  public void setBackground() {

  }

  @Override
  public void releaseBackground() {

  }

  @Override
  public boolean procKey(KeyEvent event) {
    int keyCode = event.getKeyCode();
    if (disableProcKey(keyCode)) {
      return false;
    }
    if (event.getAction() == KeyEvent.ACTION_DOWN) {
      // Only up and down reach this switch, since disableProcKey returns true for every other key.
      int direction = View.FOCUS_DOWN;
      switch (keyCode) {
        case KeyEvent.KEYCODE_DPAD_UP:
          direction = View.FOCUS_UP;
          break;
        case KeyEvent.KEYCODE_DPAD_DOWN:
          direction = View.FOCUS_DOWN;
          break;
        case KeyEvent.KEYCODE_DPAD_LEFT:
          direction = View.FOCUS_LEFT;
          break;
        case KeyEvent.KEYCODE_DPAD_RIGHT:
          direction = View.FOCUS_RIGHT;
          break;
      }
      if (mKeyDownDirection == direction) {
        mIsLongPress = true;
        mIsShortPress = false;
        mLabelAdapter.setShortPress(false);

        // 按键动画：第一次按键之后，连按（onkedown）结束后滚动还未结束时，开启按键动画
        if (mLabelAdapter.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
          mLabelAdapter.setLongPress(true);
        }
        return true;
      } else {
        // Right after a long press ends, the next fresh key-down is not marked short until the
        // posted redraw clears mIsLongPressEnd.
        if (!mIsLongPressEnd) {
          mIsShortPress = true;
        }
        mLabelAdapter.setShortPress(true);
      }
      mKeyDownDirection = direction;
    } else {
      // Any key-up ends the run, so the next key-down in any direction starts a new press.
      mKeyDownDirection = -1;
      if (mIsLongPress) {
        mIsLongPressEnd = true;
        mIsLongPress = false;
        mIsShortPress = false;

        mLabelAdapter.setLongPress(false);
        mLabelAdapter.setShortPress(false);
        return true;
      }
    }
    return false;
  }

  public void setPackageVipId(String packageVipId) {
    this.mPackageVipId = packageVipId;
  }

  @Override
  public boolean checkScrolling() {
    // True while the list is dragged or settling, per the state the scroll listener last stored.
    return mScrollState == RecyclerView.SCROLL_STATE_DRAGGING || mScrollState == RecyclerView.SCROLL_STATE_SETTLING;
  }

  @Override
  public void checkShowFilterView(int type) {

  }

  @Override
  public boolean checkPointInResult(Point point) {
    // Recomputes the recycler's screen bounds on every call, so point must be in screen
    // coordinates.
    if (mRecyclerView != null) {
      int[] loc = new int[2];
      mRecyclerView.getLocationOnScreen(loc);
      mResultRect.set(loc[0], loc[1], loc[0] + mRecyclerView.getWidth(), loc[1] + mRecyclerView.getHeight());
    }
    return mResultRect.contains(point.x, point.y);
  }

  @Override
  public boolean checkPointInFilter(Point point) {
    return false;
  }

  @Override
  public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
    return false;
  }

  @Override
  public boolean processTempViewKeyEvent(KeyEvent event, boolean isViewInTouch) {
    //手指摸到焦点view，且按下进行方向键操作直接触发recyclerview方向按键
    if (isViewInTouch && event.getAction() == KeyEvent.ACTION_DOWN) {
      int keyCode = event.getKeyCode();
      switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
          JuPointControlHoverListener.isScrolling = false;
          // -1 is never 0, so back here only returns focus to the first item and never exits the
          // fragment.
          onBackKeyCodeInternal(-1);
          return true;
        case KeyEvent.KEYCODE_DPAD_UP:
        case KeyEvent.KEYCODE_DPAD_LEFT:
        case KeyEvent.KEYCODE_DPAD_DOWN:
        case KeyEvent.KEYCODE_DPAD_RIGHT:
          firstCompleteVisibleViewRequestFocus();
          return true;
      }
    }
    return false;
  }

  @Override
  public boolean isEmptyContent() {
    // Requires mEmptyView, which onCreateViewInternal sets.
    return mEmptyView.getVisibility() == View.VISIBLE;
  }

  @Override
  public LogInfo getSrcLogInfo() {
    return null;
  }

  public boolean isSubIntroVisible() {
    return false;
  }

  @Override
  public void setDataEduType(DataEduType type) {
    mDataEduType = type;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void rightsChange(VideoEduViewInfo.RefreshCornerMarkEvent event) {
    LogUtil.i(TAG, " rightsChange");
    if (mLabelAdapter != null && mLayoutManager != null && mRecyclerView != null) {
      int start = mLayoutManager.findFirstVisibleItemPosition();
      int end = mLayoutManager.findLastVisibleItemPosition();
      if (start > end || end >= mLayoutManager.getItemCount()) {
        return;
      }
      for (int i = start; i <= end; i++) {
        View child = mLayoutManager.findViewByPosition(i);
        if (child == null) {
          continue;
        }
        RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(child);
        if (holder == null) {
          continue;
        }
        // 重新绑定可见项以刷新角标
        mLabelAdapter.onBindViewHolder(holder, i);
        if (child.isFocused()) {
          //焦点刷新后需要重新放大
          mLabelAdapter.refreshFocusedCardView(child);
        }
      }
    }
  }

  @Override
  public void setPageNum(int pageNum) {
    this.mPageNum = pageNum;
  }

  private boolean isValid(IParamter paramter) {
    // Accepts a response whose navigation id or search category id matches, any response when no
    // navigation id is set, or listed type and product codes. Because && binds tighter than ||,
    // the adapter null check applies only to product code 31.
    return checkNavigationIdIfNotEmpty(paramter)
        || mNavigationId == null
        || "8026".equals(mTypeCode)
        || "8024".equals(mTypeCode)
        || "4009".equals(mTypeCode)
        || "21".equals(String.valueOf(mProductCode))
        || "83".equals(String.valueOf(mProductCode))
        || FilterPageConfig.isVerticalTVApp(String.valueOf(mProductCode))
        || "31".equals(String.valueOf(mProductCode)) && mLabelAdapter != null;
  }


  @Override
  public void onLabelLoaded(ArrayList<LabelInfo> labelInfos, IParamter paramter) {
    int labelInfoListSize = (labelInfos == null) ? 0 : labelInfos.size();
    LogUtil.d(TAG, "onLabelLoaded(), labelInfoListSize: ", labelInfoListSize
        , ", mNavigationId: ", mNavigationId
        , ", mPageNum = ", mPageNum
        , ", mStartIndex = ", mStartIndex);
    //比较片单是否符合
    if (!isValid(paramter)) {
      LogUtil.i(TAG, mNavigationId);
      return;
    }
    if (checkLoadFinish(labelInfoListSize)) {
      return;
    }
    try {
      if (checkStartIndexCorrect(paramter.getParamter("start"))) {
        return;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Example: page size 20 moves the offset from 0 to 20 and mPageNum from 1 to 2 after the first
    // page, so currentPageNum below is 1.
    mStartIndex += mPageSize; // 增加下次加载开始位置
    mPageNum++;
    dismissLoadingView();
    setLayoutManager();
    // 保存当前页面页码
    int currentPageNum = mPageNum - 1;
    if (checkShowEmptyView(labelInfos, currentPageNum)) {
      return;
    }
    freshRecycleView(labelInfos);
    // 返回数据过少时继续加载
    checkLoadLabelsForTooFew(labelInfoListSize, currentPageNum);
  }

  //检查片单是否与请求参数匹配
  private boolean checkNavigationIdIfNotEmpty(IParamter paramter) {
    // False when no navigation id is set or paramter is null.
    boolean isFit = false;
    if (!TextUtils.isEmpty(mNavigationId) && paramter != null) {
      isFit = mNavigationId.equals(paramter.getParamter("navigationId"))
          || mNavigationId.equals(paramter.getParamter("searchCategoryId"));
    }
    return isFit;
  }

  private void dismissLoadingView() {
    if (getLoadingView() != null) {
      getLoadingView().setVisibility(View.GONE);
    }
  }

  //返回数据的起始位置与当前起始位置不同时,返回true
  private boolean checkStartIndexCorrect(String temp) {
    // A non-empty start that differs from mStartIndex marks the page as stale; non-numeric text
    // makes Integer.valueOf throw, which onLabelLoaded catches.
    if (!TextUtils.isEmpty(temp) && Integer.valueOf(temp) != mStartIndex) {
      LogUtil.w(TAG, "onLabelLoaded: start != mStartIndex, return. start = ", Integer.valueOf(temp));
      return true;
    }
    return false;
  }

  //判断数据是否已全部加载,传入的参数为当前加载页面的有效数据个数
  private boolean checkLoadFinish(int labelInfoListSize) {
    // Drops a whole page that would push the adapter past the total; e.g. total 50, 40 loaded and
    // 20 returned gives 60 > 50. A zero total disables the check.
    if (mTotalCount > 0 && (labelInfoListSize + mLabelAdapter.getItemCount() > mTotalCount)) {
      LogUtil.w(TAG, "onLabelLoaded: all data is showing,return. mTotalCount = ", mTotalCount, ", mLabelAdapter.getItemCount() = ",
          mLabelAdapter.getItemCount());
      return true;
    }
    return false;
  }


  private void freshRecycleView(ArrayList<LabelInfo> labelInfos) {
    // Appends a page: applies the special top padding, sends the show log, hides the empty view,
    // starts exposure tracing on the first batch, and filters the first page.
    if (mSpecialTop) {
      LogUtil.d(TAG, "freshRecycleView mSpecialTop=true");
      int dimens = getContext().getResources().getDimensionPixelSize(R.dimen.dimen_252);
      mRecyclerView.setPadding(mRecyclerView.getPaddingLeft(), dimens, mRecyclerView.getPaddingRight(), mRecyclerView.getPaddingBottom());
    }
    MiddlewareFenmevikCloudSourcePlugin.sendTencentChannelShowLogReport(String.valueOf(mProductCode), String.valueOf(mCategoryId),
        mTitle);
    if (mEmptyView != null) {
      mEmptyView.setVisibility(View.GONE);
    }
    // No laid-out children yet means this is the first batch, so tracing starts only once.
    boolean needTrace = mLayoutManager.getChildCount() == 0;
    if (needTrace) {
      ExposureManager.startTrace(getActivity(), mRecyclerView);
    }
    // filter runs only while the adapter is empty, so recommend reordering and the total
    // adjustment apply to the first page alone.
    if (mLabelAdapter.getItemCount() == 0) {
      labelInfos = filter(labelInfos);
    }
    mLabelAdapter.addInfos(labelInfos, mProductCode, mTitle, mCategoryId);

    if (needTrace && isEnterFocusOn()) {
      mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
          //以防没有view报错
          if (mLayoutManager.getChildCount() > 0) {
            mLayoutManager.getChildAt(0).requestFocus();
          }
          // Removed after the first layout pass so the auto focus happens once.
          mRecyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
      });
    }
  }

  /*检查是否要显示空页面,检查没有内容的时候以及获取完毕的情况*/
  private boolean checkShowEmptyView(ArrayList<LabelInfo> labelInfos, int currentPageNum) {
    // Shows the empty view only when nothing is loaded and this page is empty, and the total is 0,
    // all pages were requested, or more than 3 pages or offsets passed. With size 20, total 100
    // and an empty page 2: 40 < 100 and 2 is not above 3, so it returns false and the top-up may
    // request again.
    if (mLabelAdapter.getItemCount() == 0 && (labelInfos == null || labelInfos.size() == 0)) {
      // 结束标志的判断条件,当前页数 * 页面大小>=总大小
      boolean isGetAllFinish = (currentPageNum * mPageSize) >= mTotalCount;
      // 已请求页数超过3次
      boolean isOverLimitNum = (currentPageNum > 3 || mStartIndex > mPageSize * 3);
      LogUtil.d(TAG, "isGetAllFinish=", isGetAllFinish, ";" + "isOverLimitNum=" + isOverLimitNum);
      if ((mTotalCount == 0) || isGetAllFinish || isOverLimitNum) {
        LogUtil.w(TAG, "isGetAllFinish=", isGetAllFinish, ";" + "isOverLimitNum=", isOverLimitNum);
        if (mEmptyView != null) {
          // The empty view is made visible only when mEvent exists, which also hands focus to the
          // side bar.
          if (mEvent != null) {
            mEvent.onSideBarObtainFocus();
            mEmptyView.setVisibility(View.VISIBLE);
          }
        }
        reportExceptionLog("loading failed, content is null");
        MiddlewareFenmevikCloudSourcePlugin.sendTencentChannelShowLogReport(String.valueOf(mProductCode), String.valueOf(mCategoryId),
            mTitle);

        mNeedAutoFocus = false;
        mRecyclerView.setFirstConstruct(false);
        return true;
      }
    }
    return false;
  }

  private boolean isNewInterface() {
    // Chooses the top-up path in checkLoadLabelsForTooFew; unlike shouldUseCategorySearchApi,
    // vertical-app products qualify whatever their category.
    return "8026".equals(mTypeCode)
        || "8024".equals(mTypeCode)
        || "4009".equals(mTypeCode)
        || (FilterPageConfig.isVerticalTVApp(String.valueOf(mProductCode)))
        || "83".equals(String.valueOf(mProductCode));
  }

  /**
   * 当前页返回的数据不够时,继续加载下一页
   *
   * @param labelInfoListSize:当前请求页面返回的有效数据个数
   * @param currentPageNum:当前请求的页面编号
   */
  private void checkLoadLabelsForTooFew(int labelInfoListSize, int currentPageNum) {
    LogUtil.i(TAG, "checkLoadLabelsForTooFew: mTypeCode=", mTypeCode);
    if (isNewInterface()) {
      // 返回的个数不够且还有下一页时,继续加载下一页的数据
      if (canLoadContinue(labelInfoListSize) &&
          currentPageNum * mPageSize < mTotalCount) {
        mCurrentRequestPageNum = mPageNum;
        getPresenter().loadLabelsByPageNum(mPageNum,mPageSize);
      }
    } else { // 之前的加载更多
      // The start-index path tops up while less than one page is shown, the offset is under four
      // pages and under the total.
      if (mTotalCount > 0 && labelInfoListSize < mPageSize // 一次请求少于默认请求pageSize的个数
          && mLabelAdapter.getItemCount() < mPageSize
          && mLabelAdapter.getItemCount() < mTotalCount
          && mStartIndex < mPageSize * 4  && mStartIndex < mTotalCount
          ) {
        if (mFilterParam != null && !mFilterParam.isEmpty()) {
          getPresenter().loadCategoryLabels(mFilterParam, mStartIndex,
              mPageSize);
        } else {
          getPresenter().loadLabels(mStartIndex, mPageSize);
        }
      }
    }
  }

  /**
   * 判断新接口是否可以继续加载
   *
   * @return 是否可以继续加载数据
   */
  private boolean canLoadContinue(int labelInfoListSize) {
    // 总数不为0,返回个数小于一页,界面的个数小于一页且小于总数,并且请求没超过4页
    return (mTotalCount > 0
        && labelInfoListSize < mPageSize
        && mLabelAdapter.getItemCount() < mPageSize
        && mLabelAdapter.getItemCount() < mTotalCount && (mPageNum - 1) < 4);
  }

  private boolean isKidVipType() {
    return !TextUtils.isEmpty(mVipId)
        && !"0".equals(mVipId)
        && !"-1".equals(mVipId);
  }

  private boolean isVerticalAppRequest() {
    // True only for vertical-app products whose category equals one of the two literal names
    // below.
    LogUtil.i(TAG, "mProductCode==", mProductCode, "----mCategory==", mCategory);
    return FilterPageConfig.isVerticalTVApp(String.valueOf(mProductCode))
        && ("竖屏应用".equals(mCategory) || "竖屏游戏".equals(mCategory));
  }

  /**
   * 判断请求数据是否按页码走栏目搜索的API
   *
   * @return
   */
  private boolean shouldUseCategorySearchApi() {
    return "8026".equals(mTypeCode)
        || "8024".equals(mTypeCode)
        || "4009".equals(mTypeCode)
        || "83".equals(String.valueOf(getProductCode()))
        || isVerticalAppRequest();
  }

  /**
   * Picks columns once per view: show type 2 gives 6; type codes 83007 and 14015 give 6 with size
   * type 5; product 83 except type 83015, or product 48, give 5; type 4009 gives 12 spans with
   * variable sizes; otherwise 4.
   */
  private void setLayoutManager() {
    // 只设置一次
    if (!isSetLayoutManager) {
      if (mSizeType == 2) {
        mSpanCount = 6;
        mLayoutManager = new AppFocusGridLayoutManager(getContext(), mSpanCount);
      } else if (TextUtils.equals(String.valueOf(mTypeCode), "83007") || TextUtils.equals(String.valueOf(mTypeCode), "14015")) {
        mSizeType = 5;
        mSpanCount = 6;
        mLayoutManager = new AppFocusGridLayoutManager(getContext(), mSpanCount);
      } else if ((TextUtils.equals(String.valueOf(mProductCode), "83") && !TextUtils.equals(String.valueOf(mTypeCode), "83015")) || TextUtils.equals(String.valueOf(mProductCode), "48")) {
        mSizeType = 3;
        mSpanCount = 5;
        mLayoutManager = new AppFocusGridLayoutManager(getContext(), mSpanCount);
      } else if (TextUtils.equals(String.valueOf(mTypeCode), "4009")) {
        mSizeType = 4;
        mSpanCount = 12;
        mLayoutManager = new AppFocusGridLayoutManager(getContext(), mSpanCount);
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
          @Override
          public int getSpanSize(int position) {
            // 推荐位（类型 -909 ~ -901）占4格，其余占3格
            int itemViewType = mLabelAdapter.getItemViewType(position);
            // With 12 spans, 4-span items fill rows of three and 3-span items rows of four.
            if (itemViewType <= -901 && itemViewType >= -909) {
              return 4;
            }
            return 3;
          }
        });
      } else {
        mSizeType = 4;
        mSpanCount = 4;
        mLayoutManager = new AppFocusGridLayoutManager(getContext(), mSpanCount);
      }
      // The size type reaches the adapter before the adapter is attached to the recycler.
      mLabelAdapter.setSizeType(mSizeType);
      mRecyclerView.setLayoutManager(mLayoutManager);
      mRecyclerView.setAdapter(mLabelAdapter);
      // No off-screen view cache, so items scrolled back into view go through the pool and are
      // rebound.
      mRecyclerView.setItemViewCacheSize(0);
      isSetLayoutManager = true;
    }
    // Runs on every accepted page, not only the first.
    mLayoutManager.setNeedRequestChild(false);
  }

  private String getCurPageType() {
    switch (mProductCode + "") {
      case "2":
        return "2003";
      case "3":
        return "3003";
      case "4":
      case "5":
        return "4003";
      default:
        return "1006";
    }
  }


  private void checkScrollToBottom() {
    // Touch mode only: when the last adapter item has a view holder, meaning it is laid out, asks
    // for more through onScrollToBottom.
    if (mRecyclerView == null || mRecyclerView.getAdapter() == null) {
      LogUtil.d(TAG, "checkScrollToBottom-mRecyclerView or adapter null.");
      return;
    }
    if (!mRecyclerView.isInTouchMode()) {
      LogUtil.d(TAG, "checkScrollToBottom-not isInTouchMode.");
      return;
    }
    int count = mRecyclerView.getAdapter().getItemCount();
    if (count > 0 && mRecyclerView.findViewHolderForAdapterPosition(count - 1) != null) {
      LogUtil.d(TAG, "checkScrollToBottom-onScrollToBottom.");
      onScrollToBottom();
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

  }

  @Override
  public void onDestroy() {
    // Unregisters from EventBus and has the adapter drop its cache before the base class tears
    // down.
    EventBus.getDefault().unregister(this);
    if (mLabelAdapter != null) {
      mLabelAdapter.removeCache();
    }
    super.onDestroy();
  }

  @Override
  public void onLabelLoadedFailed(int errorCode, String errMsg) {
    // Shows the empty view and hands focus to the side bar only when nothing is loaded, so a
    // failed later page keeps the items already shown. Auto focus is turned off, and a failure
    // while hidden queues a retry for when the fragment becomes visible.
    LogUtil.w(TAG, "onLabelLoadedFailed: errorCode=", errorCode, ", errMsg=", errMsg);
    //获取失败需要显示
    if (mLabelAdapter != null && mLabelAdapter.getItemCount() == 0 && mEmptyView != null) {
      if (mEvent != null) {
        mEvent.onSideBarObtainFocus();
      }
      mEmptyView.setVisibility(View.VISIBLE);
    }
    reportExceptionLog("loading failed, content errorCode: " + errorCode + ", errMsg: " + errMsg);
    mNeedAutoFocus = false;
    mRecyclerView.setFirstConstruct(false);
    dismissLoadingView();

    if (isHidden()) {
      isLoadFailed = true;
    }
  }

  private void reportExceptionLog(String exceptionMessage) {
    // Reports the same fields twice, through the V2 log reporter and the system exception manager;
    // categoryid holds the main category id only inside the dual activity and -1 elsewhere.
    String mLabelIdStr = String.valueOf(mCategoryId);
    String mCategoryIdStr = "-1";
    String extramessage = "FilterCategoryActivity";
    if (getActivity() instanceof FilterDualCategoryActivity) {
      mCategoryIdStr = String.valueOf(mMainCategoryId);
      extramessage = "FilterDualCategoryActivity";
    }
    LogReporter.getInstance().report(new FilterPgEnterExLogInfo.Builder()
        .addition(ReporterV2Utils.addition())
        .component("-1")
        .packagename(getActivity() == null ? "-1" : getActivity().getPackageName())
        .exceptionmessage(exceptionMessage)
        .extramessage(extramessage)
        .operationname("FilterException")
        .productcode(String.valueOf(mProductCode))
        .curpagetype(mCurPageType)
        .curpageid(String.valueOf(mCurPageId))
        .parenttype("-1")
        .parentid("-1")
        .categoryid(mCategoryIdStr)
        .labelid(mLabelIdStr)
        .build());
    Map<String, String> extendAttrs = new HashMap<>();
    extendAttrs.put("extramessage", extramessage);
    extendAttrs.put("curpagetype", mCurPageType);
    extendAttrs.put("curpageid", String.valueOf(mCurPageId));
    extendAttrs.put("parenttype", "-1");
    extendAttrs.put("parentid", "-1");
    extendAttrs.put("categoryid", mCategoryIdStr);
    extendAttrs.put("labelid", mLabelIdStr);
    SystemReportManager.getInstance().reportExceptionLogInfo(String.valueOf(mProductCode), "-1",
        "088", "001", "FilterException", exceptionMessage, null, extendAttrs);
  }

  private boolean isKidVip() {
    return "21".equals(String.valueOf(mProductCode))
        && (!TextUtils.isEmpty(mPackageVipId) && !"0".equals(mPackageVipId))
        && !"-1".equals(mPackageVipId);
  }

  public void setFirstConstruct(boolean needAutoFocus) {
    // Must be called before onCreateView for the value to reach the recycler.
    mNeedAutoFocus = needAutoFocus;
  }

  public void setCurPageId(long curPageId) {
    this.mCurPageId = curPageId;
  }

  public void setCurPageType(String curPageType) {
    this.mCurPageType = curPageType;
  }

  private ArrayList<LabelInfo> filter(ArrayList<LabelInfo> labelInfos) {
    // Moves manual-recommend items to the front in whole rows of three, at most 9, keeps the rest
    // in order, and lowers mTotalCount by the number removed. Null lists and empty lists are
    // returned unchanged.
    if (labelInfos != null && !labelInfos.isEmpty()) {
      ArrayList<LabelInfo> dataList = new ArrayList<>();
      ArrayList<LabelInfo> recommendList = new ArrayList<>();
      for (LabelInfo info : labelInfos) {
        if (info != null && info.mItemBean != null && info.mItemBean.getTag() != null) {
          TileShowBean tileShowBean = info.mItemBean.getTag();
          DataShowInfo showInfo = tileShowBean.getShowInfo();
          if (showInfo != null && showInfo.manualRecommend == 1) {
            // 只显示已安装应用时，跳过不可显示的推荐项
            if (mOnlyShowInstalledApp && !CommonAppUtils.canShowItem(tileShowBean, -1)) {
              continue;
            }
            info.manualRecommend = true;
            recommendList.add(info);
            continue;
          }
        }
        dataList.add(info);
      }

      // Example: 7 recommend items give 2 rows, so 6 go first, the seventh is dropped and the
      // total drops by 1.
      mRecommendSize = recommendList.size();
      mRecommendLineNum = mRecommendSize / 3;
      mRecommendSize = Math.min(mRecommendLineNum * 3, 9);
      if (mRecommendLineNum > 0) {
        dataList.addAll(0, recommendList.subList(0, mRecommendSize));
      }
      // Counts recommend items skipped by the installed check or left over beyond full rows.
      int filterCount = labelInfos.size() - dataList.size();
      mTotalCount -= filterCount;
      LogUtil.i(TAG, "filter: filterCount=", filterCount, ", mTotalCount=", mTotalCount);
      return dataList;
    } else {
      return labelInfos;
    }
  }

  public View getFocusedItem() {
    if (mLayoutManager != null) {
      return mLayoutManager.getFocusedChild();
    }
    return null;
  }

  public boolean disableProcKey(int keyCode) {
    //长按减速没有开启就不处理
    if (!mLongPressSpeedUp) {
      return true;
    }
    // 只处理上下键,顶行或底行时屏蔽
    if ((keyCode == KeyEvent.KEYCODE_DPAD_DOWN
        || keyCode == KeyEvent.KEYCODE_DPAD_UP)) {
      if (mLayoutManager != null && mLabelAdapter != null && mRecyclerView != null) {
        View view = getFocusedItem();
        int firstVisibleItem = mRecyclerView.getChildAdapterPosition(view);
        int count = mLabelAdapter.getItemCount();
        int spanCount = mLayoutManager.getSpanCount();
        int lastRowCount = getLastLineCnt(count, spanCount);
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
          if (view != null) {
            return !((count - firstVisibleItem) > (lastRowCount + spanCount));
          } else {
            // With no focused item, procKey still tracks the key.
            return false;
          }
        } else {
          if (view != null) {
            return !(firstVisibleItem >= spanCount);
          } else {
            return false;
          }
        }
      } else {
        return true;
      }
    }
    return true;
  }
}

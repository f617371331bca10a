/*
 * Hosts a two-level category page for remote-control and touch navigation: a main tab list that
 * slides in from the left, a sub sidebar beside it, an action bar, and a content area whose
 * fragment follows the selected items. onCustomCreate runs in a fixed order: it reads the jump
 * data into fields and the presenter, builds the views and action bar, installs the page-show
 * logging listener, and asks the presenter for the left tabs. The presenter answers through the
 * IFilterCategoryView callbacks, which DualSidebarHelper and FragmentHelper turn into sidebar
 * contents and content fragments. Key and touch dispatch, together with mIsTabShowing and
 * mIsAnimatorShowing, decide when the main tab slides in or out and where focus lands afterwards.
 */
package com.ju.component.common.filtercategory.filter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;

import com.ju.component.common.JuApplication;
import com.ju.component.common.baseImp.animator.AnimatorSetBuilder;
import com.ju.component.common.baseImp.factory.ActionBarFactory;
import com.ju.component.common.baseImp.fragment.BaseActionBarFragment;
import com.ju.component.common.baseImp.fragment.IActionBarFragmentEvent;
import com.ju.component.common.baseImp.reporter.ReporterV2Utils;
import com.ju.component.common.baseImp.util.AutoTestUtil;
import com.ju.component.common.baseImp.util.CommonUtil;
import com.ju.component.common.filtercategory.SearchAdManager;
import com.ju.component.common.filtercategory.actionbar.ActionBarFragment;
import com.ju.component.common.filtercategory.columns.ui.widget.IKeyUnhandledHandler;
import com.ju.component.common.filtercategory.helper.DualSidebarHelper;
import com.ju.component.common.filtercategory.helper.FragmentHelper;
import com.ju.component.common.filtercategory.helper.SidebarHelper;
import com.ju.component.common.filtercategory.label.ILabelCategoryFragmentEvent;
import com.ju.component.common.filtercategory.view.DualSidebarEventCallback;
import com.ju.component.common.filtercategory.view.DualSidebarLayout;
import com.ju.component.common.filtercategory.view.FilterSidebarView;
import com.ju.component.common.filtercategory.view.ScrollLayout;
import com.ju.component.common.filtercategory.view.SeparateSearchView;
import com.ju.component.common.filterpage.subpage.entity.ResponseCategoryDetail;
import com.ju.component.common.imp.R;
import com.ju.component.common.membership.base.LauncherBaseActivity;
import com.ju.component.common.membership.base.oldLog.HiSDKLogReport;
import com.ju.component.common.sidebar.SideBarItemData;
import com.ju.focus.JuPointHoverControl;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceMessage;
import com.ju.lib.voiceinteraction.logic.VoiceUtils;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.middleware.data.online.entity.LogData;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.ability.AbilityManager;
import com.ju.middleware.helper.logreport.IPageShow;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.category.entity.FiltersV2Data;
import com.ju.sysonline.category.entity.SearchV2Result;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.view.anim.AnimateTools;
import com.ju.view.exposure.ExposureManager;
import com.ju.view.loading.UnifiedLoadingView;
import com.ju.view.sidebar.OnSidebarListener;
import com.ju.view.sidebar.data.ISideBarData;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FilterDualCategoryActivity extends LauncherBaseActivity
    implements IFilterCategoryContract.IFilterCategoryView, OnSidebarListener,
        ILabelCategoryFragmentEvent,
        IKeyUnhandledHandler, IActionBarFragmentEvent, IFragmentChangeListener,
        IPageShow<PageShowLogInfo> {
  private final String TAG = "FilterDualCategoryActivity";

  /**
   * Focus layers the page can open on, read from the jump data in initData; firstFocusOnTabPre,
   * firstFocusOnTab, onSideBarItemSelectChanged and the fragment auto-focus flag compare against
   * these values.
   */
  public static class FocusLayer {
    // 焦点在左侧Tab
    static final int LEFT_TAB = 1;
    // 焦点在主内容
    static final int RIGHT_CONTENT = 2;
    // 默认焦点位置
    static final int DEFAULT_FOCUS = RIGHT_CONTENT;
  }

  /**
   * Holds a single string key constant; nothing in this class reads it.
   */
  public static class VIP_KEY {
    public static final String TO_VIP_RENEWALS = "To_Vip_Renewals";

  }

  /**
   * Reports whether the left tab data came back non-empty; onTabsLoad calls it with true or false,
   * and manageLogParams installs the implementation that sends the page-show logs.
   */
  public interface IContentShownListener {
    void contentShown(boolean isNotEmpty);
  }

  /**
   * Set by manageLogParams during onCustomCreate, before initFragment starts loading tabs, so it
   * is in place when onTabsLoad dereferences it.
   */
  private IContentShownListener mContentListener;

  private ImageView mPosterShelter;

  private ImageView mAlphaBg;

  /**
   * 背景图设置在该view上
   */
  private ViewGroup mRootView;

  private FilterCategoryPresenter mPresenter;

  private FrameLayout mContentFrameLayout;

  private UnifiedLoadingView mProgressBar;

  private DualSidebarLayout mTabContainer;
  private DualSidebarLayout mSubSidebar;

  // left side nav bar
  private ImageView mArrowView;
  private FrameLayout mScrollLayout;
  private ConstraintLayout mEmptyView;

  /**
   * Value of the "noShowVipTab" intent extra (0 when absent), read in createPresenter and handed
   * to the presenter.
   */
  private int mShowVipTab;

  /**
   * Parsed from the jump data's product code in initData; it keeps 1 when the bean is missing or
   * the code does not parse. initActionBar, onResume and the log reports use it.
   */
  private int mProductCode = 1;
  
  /**
   * 大的搜索按钮
   */
  private SeparateSearchView mSeparateSearchView;

  /**
   * Starts at RIGHT_CONTENT and may be replaced from the jump data; initData raises any value
   * below LEFT_TAB to DEFAULT_FOCUS, so 0 or -1 become RIGHT_CONTENT.
   */
  private int mFocusLayer = FocusLayer.RIGHT_CONTENT;

  /**
   * Latches after the first programmatic focus on the main tab, so firstFocusOnTab acts at most
   * once.
   */
  private boolean mHasSetFocus = false;

  /**
   * Desired state of the main tab panel, set at the start of a showLeftTab transition; a request
   * for the state already held is ignored.
   */
  private boolean mIsTabShowing;

  /**
   * Selected main tab index; -1 means nothing selected yet. Both the dual callback and
   * onSideBarSelectedItemChanged skip a position equal to this value.
   */
  private int mCurrTabPosition = -1;

  /**
   * Last sub sidebar index reported by onSubSidebarSelectionChanged.
   */
  private int mSidebarPosition = -1;

  /**
   * Slide distance base for the tab animations, refreshed on each showLeftTab call from the
   * measured width of mTabContainer.
   */
  private int mTabContainerWidth;

  private BaseActionBarFragment mActionBarFragment;

  /**
   * Source event and product codes for the business log sent by reportLog; manageLogParams fills
   * them from the jump data or the caller package.
   */
  private String mScrEventCode = "";
  private String mScrProductCode = "";
  private String mEventCode = "209003";

  /**
   * 切换路由是否需要遮罩
   */
  private boolean mNeedShelter = false;

  private long mId;
  private String mTypeCode;
  private String mTitle;
  private long mCategoryId;
  private String mNavigationId;
  private String mResourcePackageName;
  private boolean mHasDefaultSubSidebarData;
  private int mKeyWordState;
  /**
   * Filter options last passed to updateFilterResultView; setFilterResultViewVisibility shows the
   * result view only when this set is non-empty.
   */
  private Set<FilterOption> mSelectedFilterOpts;
  private JuPointHoverControl mJuPointHoverControl;
  /**
   * Becomes true at the end of initView; the needShowTab, needHideTab and needShakeTabItem checks
   * stay false until then.
   */
  private boolean mInitialized;

  private FragmentHelper mFragmentHelper = new FragmentHelper();

  private DualSidebarHelper mDualSidebarHelper = new DualSidebarHelper();
  private SidebarHelper mSidebarHelper = new SidebarHelper();

  private PageShowLogInfo mPageShowLogInfo;
  /**
   * True until the first call to onSideBarItemSelectChanged, so a page opened with focus on the
   * tab does not hide the tab on its first selection.
   */
  private boolean mSideBarFirstChanged = true;

  /**
   * Stores whatever loadLeftTab returned when initFragment ran.
   */
  boolean mUseCached = false;

  @Override
  protected void onCustomCreate(Bundle savedInstanceState) {
    super.onCustomCreate(savedInstanceState);
    // Order matters: initView uses the product code and tileShowBean set by initData, and
    // initFragment needs the package name that manageLogParams reads from the intent.
    setContentView(getLayoutResId());
    initData();
    initView();
    manageLogParams();
    initFragment(mResourcePackageName);
  }

  private int getLayoutResId() {
    return R.layout.common_imp_filtercategory_dual_sidebar_activity;
  }

  /**
   * Copies the jump bean into the presenter and fields. Column ids come from the VOD info only
   * when it is present; otherwise mCategoryId, mNavigationId and mFocusLayer keep their defaults.
   */
  private void initData() {
    tileShowBean = getTileShowBean();
    if (tileShowBean != null) {
      mPresenter.initParams(tileShowBean);
      mTypeCode = tileShowBean.getTypeCode();
      mId = tileShowBean.getId();
      if (tileShowBean.getVodInfo() != null) {
        mCategoryId = FilterCategoryPresenter.parseStrToLong(tileShowBean.getVodInfo().getSubColumnId());
        mNavigationId = tileShowBean.getVodInfo().getSecondSubColumnId();
        mFocusLayer = tileShowBean.getVodInfo().focusLayer;
        LogUtil.i(TAG, "initData: mFocusLayer = ", mFocusLayer);
        if (mFocusLayer < FocusLayer.LEFT_TAB) { // 小于1，一律用默认聚焦位置
          mFocusLayer = FocusLayer.DEFAULT_FOCUS;
        }
      }
      // A missing or non-numeric product code throws here; the exception is printed and
      // mProductCode keeps its previous value.
      try {
        mProductCode = Integer.parseInt(tileShowBean.getProductCode());
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Stops when there is no jump bean. Otherwise it stamps the caller package into the bean's log
   * info, creating one if needed, and starts the left tab load.
   */
  private void initFragment(String packageName) {
    if (tileShowBean == null) {
      LogUtil.e(TAG, "Jump param tileShowBean is null.");
      return;
    }
    //强制置为-1，确保选中回调不会因位置相同而直接返回.
    mCurrTabPosition = -1;
    LogInfo logInfo = tileShowBean.getLogInfo();
    if (logInfo == null) {
      logInfo = new LogInfo();
    }
    logInfo.setSrcPackageName(packageName);
    tileShowBean.setLogInfo(logInfo);

    mUseCached = mPresenter.loadLeftTab();
  }

  /**
   * Binds the layout views and hands both sidebar layouts and the event callback to
   * DualSidebarHelper. It sets the tab panel to its hidden start position, routes fragment events
   * back to this activity, then adds the action bar and marks the page initialized.
   */
  private void initView() {
    mPosterShelter = (ImageView) findViewById(R.id.poster_shelter);
    mAlphaBg = (ImageView) findViewById(R.id.alpha_bg);
    mRootView = (ViewGroup) findViewById(R.id.filter_activity);
    mContentFrameLayout = (FrameLayout) findViewById(R.id.content_frame_layout);
    
    mSeparateSearchView = (SeparateSearchView) findViewById(R.id.separate_search_view);
    mTabContainer = (DualSidebarLayout) findViewById(R.id.main_side_bar_layout);
    mSubSidebar = (DualSidebarLayout) findViewById(R.id.sub_side_bar_layout);

    // The helper reports main and sub sidebar events through mDualSidebarEventCallback, defined
    // further down.
    mDualSidebarHelper.init(mTabContainer, mSubSidebar, mDualSidebarEventCallback);

    initScrollView();
    mFragmentHelper.setEvent(this);
    mFragmentHelper.setFragmentChangeListener(this);
    mFragmentHelper.setColumnsEvent(this);
    AutoTestUtil.start(10031, mRootView = (ViewGroup) findViewById(R.id.filter_activity));
    mRootView.requestFocus();
    mProgressBar = (UnifiedLoadingView) findViewById(R.id.progress_pb);
    mEmptyView = (ConstraintLayout) findViewById(R.id.filter_load_failed);
    if (mJuPointHoverControl == null) {
      mJuPointHoverControl = new JuPointHoverControl();
    }


    initActionBar();
    mInitialized = true;
  }

  /**
   * Asks the factory for an action bar matching the product code and falls back to the default
   * ActionBarFragment when it returns null. It is initialized with the jump bean and this activity
   * as event listener before being added to its container.
   */
  private void initActionBar() {
    mActionBarFragment = ActionBarFactory.createOneFragment(String.valueOf(mProductCode));

    if (mActionBarFragment == null) {
      mActionBarFragment = new ActionBarFragment();
    }

    mActionBarFragment.init(tileShowBean, this);

    getSupportFragmentManager().beginTransaction().add(R.id.fragment_filter_category_actionbar, mActionBarFragment).commit();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Only for this one product code is the ability scene code set, again on every resume.
    if("14".equals(String.valueOf(mProductCode))){
      AbilityManager.getInstance().setSceneCode("hising",null);
    }
  }

  @Override
  public void onDisplayTitleLoad(String title) {
    LogUtil.d(TAG, "onDisplayTitleLoad " + "mActionBarFragment=", mActionBarFragment);
    if (mActionBarFragment != null) {
      mActionBarFragment.updateTitle(title);
    }
  }

  /**
   * Starts with the tab panel invisible and shifted left by dimen_242 so it sits off screen, with
   * the arrow visible as the handle. Clicking the arrow slides the tab in and focuses it.
   */
  private void initScrollView() {
    mArrowView = (ImageView) findViewById(R.id.arrow);
    mScrollLayout = (FrameLayout) findViewById(R.id.scroll_layout);

    mTabContainer.setVisibility(View.INVISIBLE);
    mArrowView.setVisibility(View.VISIBLE);
    mArrowView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        LogUtil.d(TAG, "mArrowView onClick");
        if (mTabContainer.getVisibility() != View.VISIBLE) {
          showLeftTab(true, false, true);
        }
      }
    });

    mIsTabShowing = false;
    FrameLayout.LayoutParams tabLayoutParams = (FrameLayout.LayoutParams) mTabContainer.getLayoutParams();
    // The negative left margin equals the fallback width showLeftTab uses when the panel has not
    // been measured.
    tabLayoutParams.leftMargin = -getResources().getDimensionPixelSize(R.dimen.dimen_242);
    tabLayoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.dimen_n_14);
    LogUtil.i(TAG, "initScrollView: layoutParams.leftMargin = ", tabLayoutParams.leftMargin);
    mTabContainer.setLayoutParams(tabLayoutParams);

    firstFocusOnTabPre();
  }

  /**
   * When the page opens on LEFT_TAB, the tab is shown at once with the fast, near-zero-duration
   * animation.
   */
  private void firstFocusOnTabPre() {
    if (mFocusLayer == FocusLayer.LEFT_TAB) {
      showLeftTab(true, true);
    }
  }

  @Override
  public boolean showLeftTab(boolean isShow, boolean isFastShow) {
    if (isShow == mIsTabShowing) {
      LogUtil.w(TAG, "showLeftTab: ", isShow);
      return false;
    }
    if (mIsAnimatorShowing) {
      LogUtil.w(TAG, "showLeftTab: mIsAnimatorShowing");
      return true;
    }

    mTabContainerWidth = mTabContainer.getWidth();
    LogUtil.i(TAG, "showLeftTab ", isShow, ", mTabContainerWidth = ", mTabContainerWidth);
    // Before layout the width is 0, so the dimen_242 size stands in; otherwise a hidden tab would
    // slide by a negative distance.
    if (mTabContainerWidth == 0) {
      mTabContainerWidth = getResources().getDimensionPixelSize(R.dimen.dimen_242);
    }
    mIsTabShowing = isShow;
    // The sub sidebar is kept informed of the tab state before the animation starts.
    if (mSubSidebar != null) {
      mSubSidebar.setIsTabShowing(isShow);
    }

    if (isShow) {
      showCategoryView(isFastShow, false);
    } else {
      hideCategoryView(false);
    }

    return false;
  }

  @Override
  public boolean showLeftTab(boolean isShow, boolean isFastShow, boolean focusSubSidebar) {
    if (isShow == mIsTabShowing) {
      LogUtil.w(TAG, "showLeftTab: ", isShow);
      return false;
    }
    if (mIsAnimatorShowing) {
      LogUtil.w(TAG, "showLeftTab: mIsAnimatorShowing");
      return true;
    }

    mTabContainerWidth = mTabContainer.getWidth();
    LogUtil.i(TAG, "showLeftTab ", isShow, ", mTabContainerWidth = ", mTabContainerWidth);
    if (mTabContainerWidth == 0) {
      mTabContainerWidth = getResources().getDimensionPixelSize(R.dimen.dimen_242);
    }
    mIsTabShowing = isShow;
    if (mSubSidebar != null) {
      mSubSidebar.setIsTabShowing(isShow);
    }

    if (isShow) {
      showCategoryView(isFastShow, focusSubSidebar);
    } else {
      hideCategoryView(focusSubSidebar);
    }

    return false;
  }

  /**
   * True between the start of a slide and its end listener; while set, every showLeftTab call
   * returns early with true.
   */
  private boolean mIsAnimatorShowing = false;

  /**
   * Fades the tab from alpha 1 to 0 over 80 ms while sliding the tab and the scroll layout out.
   * Example: with a measured width of 300 px and dimen_10 at 10 px, the tab moves 290 px.
   * Visibility, the arrow and the busy flag are reset only when the set ends.
   */
  private void hideCategoryView(boolean focusSubSidebar) {
    LogUtil.i(TAG, "hideCategoryView: ");

    mIsAnimatorShowing = true;

    ObjectAnimator alphaAnim = buildAlphaAnim(mTabContainer, 1.0f, 0);
    alphaAnim.setDuration(80L);
    AnimatorSetBuilder builder = new AnimatorSetBuilder().add(alphaAnim)
        .add(ScrollLayout.buildTransXAnimOut(mTabContainer, mTabContainerWidth - getResources().getDimensionPixelSize(R.dimen.dimen_10)))
        .add(ScrollLayout.buildTransXAnimOut(mScrollLayout, mTabContainerWidth - getResources().getDimensionPixelSize(R.dimen.dimen_36)));

    builder.setListener(animation -> {
      mTabContainer.setVisibility(View.INVISIBLE);
      mArrowView.setVisibility(View.VISIBLE);
      mIsAnimatorShowing = false;

      if (focusSubSidebar) {
        mSubSidebar.focusOnSelectedItem();
      }
    }).start();
  }

  /**
   * Makes the tab visible and hides the arrow before animating, so the panel can be seen while it
   * slides in. The alpha is reset to 1 because a previous hide left it at 0.
   */
  private void showCategoryView(boolean isFastShow, boolean focusTab) {
    LogUtil.i(TAG, "showCategoryView: ");
    mArrowView.setVisibility(View.INVISIBLE);
    mTabContainer.setVisibility(View.VISIBLE);
    mIsAnimatorShowing = true;

    AnimatorSetBuilder builder = new AnimatorSetBuilder();
    // 显示快时需要快速定位，尽快完成动画
    if (isFastShow) {
      // The builder gets a duration of 2, so the tab lands at its target almost immediately.
      builder.setDuration(2);
    }
    mTabContainer.setAlpha(1);
    builder.add(ScrollLayout.buildTransXAnimIn(mTabContainer, mTabContainerWidth - getResources().getDimensionPixelSize(R.dimen.dimen_10)))
        .add(ScrollLayout.buildTransXAnimIn(mScrollLayout, mTabContainerWidth - getResources().getDimensionPixelSize(R.dimen.dimen_36)))
        .setListener(animation -> {
          mIsAnimatorShowing = false;

          if (focusTab) {
            mTabContainer.focusOnSelectedItem();
          }
        })
        .start();
  }

  private ObjectAnimator buildAlphaAnim(View view, float... values) {
    return ObjectAnimator.ofFloat(view, "alpha", values);
  }

  /**
   * Called by the base class to get the presenter; it also stores it in mPresenter, which initData
   * and later loads rely on.
   */
  @Override
  protected IFilterCategoryContract.IFilterCategoryPresenter createPresenter(Context mContext) {
    mShowVipTab = getIntent().getIntExtra("noShowVipTab", 0);
    mPresenter = new FilterCategoryPresenter(this, this, mShowVipTab);
    return mPresenter;
  }

  /**
   * 左侧Tab数据加载
   */
  @Override
  public void onTabsLoad(ArrayList<SideBarItemData> data, String navigationId, boolean hasDefaultSubSidebarData) {
    // Saved first because the first main selection callback reads it to decide whether to show the
    // tab and hide the sub sidebar.
    mHasDefaultSubSidebarData = hasDefaultSubSidebarData;
    inValidProcessBar();
    if (data != null && data.size() != 0) {
      LogUtil.i(TAG, "onTabsLoad: has infos");
      mContentListener.contentShown(true);
      mEmptyView.setVisibility(View.GONE);

      // The search view and sidebar inside the tab container are forced to the dimen_242 width
      // with zero left padding before the helper fills the main sidebar.
      int widthPx = mTabContainer.getResources().getDimensionPixelOffset(R.dimen.dimen_242);
      SeparateSearchView searchView = (SeparateSearchView) mTabContainer.findViewById(R.id.dual_separate_search_view);
      LinearLayout.LayoutParams searchLP = (LinearLayout.LayoutParams) searchView.getLayoutParams();
      searchLP.width = widthPx;
      searchView.setLayoutParams(searchLP);
      searchView.setPadding(0, searchView.getPaddingTop(), searchView.getPaddingRight(), searchView.getPaddingBottom());

      FilterSidebarView sidebarView = (FilterSidebarView) mTabContainer.findViewById(R.id.dual_side_bar);
      LinearLayout.LayoutParams sidebarLP = (LinearLayout.LayoutParams) sidebarView.getLayoutParams();
      sidebarLP.width = widthPx;
      sidebarView.setLayoutParams(sidebarLP);
      sidebarView.setPadding(0, sidebarView.getPaddingTop(), sidebarView.getPaddingRight(), sidebarView.getPaddingBottom());

      mDualSidebarHelper.initMainSidebarInfo(data, navigationId);
    } else {
      // With no tabs, the empty view replaces both sidebars and the arrow is hidden, so the tab
      // cannot be opened by click.
      LogUtil.i(TAG, "onTabsLoad: no infos");
      mContentListener.contentShown(false);
      mEmptyView.setVisibility(View.VISIBLE);
      mArrowView.setVisibility(View.INVISIBLE);
      mTabContainer.setVisibility(View.GONE);
      mSubSidebar.setVisibility(View.GONE);
    }
  }

  /**
   * Receives events from DualSidebarHelper for both sidebar levels and translates them into tab
   * animations, content fragment changes and sub sidebar loads.
   */
  private final DualSidebarEventCallback mDualSidebarEventCallback = new DualSidebarEventCallback() {
    @Override
    public void onMainSidebarShow() {
      firstFocusOnTab();
    }

    @Override
    public void onMainSidebarSelectionChanged(int newPosition, SideBarItemData selectedData) {
      LogUtil.i(TAG, "onMainSidebarSelectionChanged mainSelectedIndex=", newPosition, ", mCurrTabPosition=", mCurrTabPosition);
      // Reselecting the current tab does nothing; initFragment resets the position to -1 so the
      // first real selection always passes.
      if (newPosition == mCurrTabPosition) {
        return;
      }

      // 如果是启动第一次访问
      boolean isFirstTime = false;
      // On the first selection since initFragment (position -1), when no default sub sidebar data
      // came with the tabs, the tab is shown quickly and the empty sub sidebar is hidden. Any
      // later selection sets isFirstTime to true instead.
      if (mCurrTabPosition == -1) {
        if (!mHasDefaultSubSidebarData) {
          showLeftTab(true, true);

          mSubSidebar.setVisibility(View.GONE);
        }
      } else {
        isFirstTime = true;
      }

      mCurrTabPosition = newPosition;

      String productCode = selectedData.getProductCode();
      int productCodeInt = FilterCategoryPresenter.parseStrToInt(productCode);

      // This Bundle becomes the fragment helper's arguments; updateNavigationId, updateSpecialTop
      // and sub sidebar changes later rewrite entries in it in place.
      Bundle bundle = new Bundle();
      bundle.putString("navigationId", mNavigationId);
      bundle.putInt("productCode", productCodeInt);
      bundle.putString("typeCode", String.valueOf(selectedData.typeCode));
      bundle.putLong("categoryId", selectedData.mId);
      bundle.putString("curPageType", mTypeCode);
      bundle.putLong("curPageId", mId);
      bundle.putString("title", mTitle);
      bundle.putString("pkgVipId", getPackageVipId());
      if (tileShowBean.getEduInfo() != null && !TextUtils.isEmpty(tileShowBean.getEduInfo().getGradeId())) {
        bundle.putString("defaultGradeId", tileShowBean.getEduInfo().getGradeId());
      }
      // The last argument is false whenever a tab was already selected before this change.
      mFragmentHelper.initData(String.valueOf(selectedData.typeCode), selectedData.mId, bundle, !isFirstTime);
      //刷新聚焦到当前的右侧子集
      mFragmentHelper.setAutoFocusContent(mFocusLayer == FocusLayer.RIGHT_CONTENT);
      // Later tab changes reload the sub sidebar for the new tab and hide the old one until
      // onSidebarInfoLoaded shows it again.
      if (isFirstTime) {
        mPresenter.loadSidebar(selectedData.getProductCode(),
            String.valueOf(selectedData.typeCode), selectedData.mId, null);
        mSubSidebar.setVisibility(View.GONE);
      }
    }

    @Override
    public void onSubSidebarSelectionChanged(int newPosition, SideBarItemData selectedData) {
      LogUtil.d(TAG, "onSubSidebarSelectionChanged: subSelectedIndex=", newPosition, ", mSidebarPosition=", mSidebarPosition, ", subSelectedItemData=", selectedData);

      // Hiding the tab and updating the filter result view happen before the content fragment is
      // switched for the new sub item.
      mSidebarPosition = newPosition;
      onSideBarItemSelectChanged();
      String type = selectedData.dataType;
      setFilterResultViewVisibility(type);

      // Only a null code is skipped. The code is parsed the same way as for the main sidebar.
      if (mFragmentHelper.getBundle() != null && selectedData.getProductCode() != null) {
        mFragmentHelper.getBundle().putInt("productCode", FilterCategoryPresenter.parseStrToInt(selectedData.getProductCode()));
      }
      // The fragment swap is keyed by the sub sidebar index together with the item's data type.
      mFragmentHelper.toChangeContentFragment(getSupportFragmentManager(), newPosition, type);
    }

    @Override
    public void onSubSidebarItemClick(int position) {
      LogUtil.d(TAG, "onSubSidebarItemClick currentIndex=", position);
      // Clicking a sub item always asks to slide the main tab out.
      showLeftTab(false, false);
    }

    @Override
    public boolean isSideBarItemRightKeyEnable(long position) {
      boolean ret = false;
      Fragment fragment = getCurrentShownFragment();
      if (fragment instanceof ICategoryFeature) {
        ICategoryFeature iCategoryFeature = (ICategoryFeature) fragment;
        ret = iCategoryFeature.isDataLoaded(position);
      }
      LogUtil.d(TAG, "isSideBarItemRightKeyEnable: ret=", ret);
      return ret;
    }

    @Override
    public void onSideBarLostFocusByRightKey(int currentIndex) {
      LogUtil.d(TAG, "mDualSidebarEventCallback onSideBarLostFocusByRightKey： currentIndex = ", currentIndex);
      Fragment fragment = getCurrentShownFragment();
      if (fragment instanceof ICategoryFeature) {
        ICategoryFeature iCategoryFeature = (ICategoryFeature) fragment;
        iCategoryFeature.onEnterFocused();
      }
    }

    @Override
    public void onLoadSubSidebarDataFailed(int firstSelectedIndex, SideBarItemData data) {
      LogUtil.d(TAG, "onLoadSubSidebarDataFailed: mainSelectedIndex=", firstSelectedIndex, ", mainSelectedItemData=", data);
      // Passing null result data sends the page to the empty-view branch of onSidebarInfoLoaded.
      onSidebarInfoLoaded(-1, -1, null, null);
    }
  };

  /**
   * Runs when the main sidebar is shown; it focuses the selected tab item only when the page
   * opened on LEFT_TAB, and only once.
   */
  private void firstFocusOnTab() {
    if (mHasSetFocus) {
      LogUtil.d(TAG, "firstFocusOnTab: , return");
      return;
    }

    if (mFocusLayer == FocusLayer.LEFT_TAB) {
      mTabContainer.clearFocusable();
      mTabContainer.focusOnSelectedItem();
      mHasSetFocus = true;
    }
  }

  @Override
  public void onSidebarInfoLoaded(int tabPosition, int selectedIndex,
      ArrayList<SideBarItemData> result, String navigationId) {
    inValidProcessBar();
    if (result != null && result.size() != 0) {
      // Focusability of both sidebars is cleared only in touch mode.
      if (!mSubSidebar.isInTouchMode()) {
      } else {
        mTabContainer.clearFocusable();
        mSubSidebar.clearFocusable();
      }
      LogUtil.i(TAG, "onSidebarInfoLoaded: has infos");
      mEmptyView.setVisibility(View.GONE);
      mActionBarFragment.show();
      mContentFrameLayout.setVisibility(View.VISIBLE);
      mFragmentHelper.onSidebarInfoLoaded(result);
      // mCategoryId is passed as text; it is 0 when the jump data carried no VOD info.
      mDualSidebarHelper.updateSubSidebarInfo(tabPosition, selectedIndex, result, navigationId, String.valueOf(mCategoryId));
      mSubSidebar.setVisibility(View.VISIBLE);
    } else {
      LogUtil.i(TAG, "onSidebarInfoLoaded: no infos");
      mContentFrameLayout.setVisibility(View.INVISIBLE);
      // Shifts the failure image and text inside the empty view: horizontal bias 0.55 for both,
      // vertical bias 0.4 for the image.
      ConstraintSet constraintSet = new ConstraintSet();
      constraintSet.clone(mEmptyView);
      constraintSet.setHorizontalBias(R.id.image_fail, 0.55f);
      constraintSet.setHorizontalBias(R.id.text_fail, 0.55f);
      constraintSet.setVerticalBias(R.id.image_fail, 0.4f);
      constraintSet.applyTo(mEmptyView);
      mEmptyView.setVisibility(View.VISIBLE);
      mTabContainer.clearFocusable();
      mSubSidebar.clearFocusable();
      mTabContainer.focusOnSelectedItem();
    }
  }

  @Override
  public void onFirstResultColumnsLoaded(String navigationId, SearchV2Result result) {
    this.mNavigationId = navigationId;
    if ((result != null) && (result.columns != null) && (result.columns.size() <= 0)) {
        if (mTabContainer.getVisibility() == View.VISIBLE) {
          mTabContainer.clearFocusable();
          mTabContainer.focusOnSelectedItem();
        } else {
          mSubSidebar.clearFocusable();
          mSubSidebar.focusOnSelectedItem();
        }
      }
    mFragmentHelper.onFirstResultColumnsLoaded(navigationId, result);
  }

  @Override
  public void onFirstResultTilesLoaded(String navigationId, ResponseCategoryDetail result, int categoryType) {
    this.mNavigationId = navigationId;

    mFragmentHelper.onFirstResultTilesLoaded(navigationId, result, categoryType);
  }

  @Override
  public void onFirstResultFiltersLoaded(String navigationId, FiltersV2Data result) {
    this.mNavigationId = navigationId;
    mFragmentHelper.onFirstResultFiltersLoaded(navigationId, result);
  }

  @Override
  public void onFirstResultFilterTilesLoaded(String navigationId, ResponseCategoryDetail result, int categoryType, int gender) {
    this.mNavigationId = navigationId;
    mFragmentHelper.onFirstResultFilterTilesLoaded(navigationId, result, categoryType, gender);
  }

  @Override
  public void loadBg(String url) {
    if (ViewUtils.isActivityDestroyed(this)) {
      return;
    }
    GlideUtils.loadImageWithTarget(this, url, 0, 0, 0, new ICustomTarget<Drawable>() {

      @Override
      public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
        if (!FilterDualCategoryActivity.this.isFinishing()) {
          setBackgroundImage(resource);
          setNeedShelter(true);
        }
      }

      @Override
      public void onLoadCleared(Drawable placeholder) {
      }
    });
  }

  public void setContentShownListener(IContentShownListener listener) {
    mContentListener = listener;
  }

  @Override
  public void onSideBarSelectedItemChanged(int pos) {
    if (pos == mCurrTabPosition) {
      return;
    }
    mCurrTabPosition = pos;
    onSideBarItemSelectChanged();

    String type = mSidebarHelper.getTypeByTabPosition(pos);
    setFilterResultViewVisibility(type);

    mFragmentHelper.toChangeContentFragment(getSupportFragmentManager(), pos, type);
  }

  @Override
  public void updateContentLP(String type) {
    if ("columns".equals(type)) {
      mContentFrameLayout.setPadding(0, mContentFrameLayout.getPaddingTop(), 0, mContentFrameLayout.getPaddingBottom());
    } else {
      mContentFrameLayout.setPadding(getResources().getDimensionPixelOffset(R.dimen.dimen_276), mContentFrameLayout.getPaddingTop(), 0, mContentFrameLayout.getPaddingBottom());
    }
  }

  @Override
  public void onSideBarItemClick(int pos) {
    if (mCurrTabPosition == pos) {
      String type = mSidebarHelper.getTypeByTabPosition(pos);
      LogUtil.i(TAG, "onNavBarItemClick: type=", type);
    }
  }

  /**
   * Touch-down coordinates saved by dispatchTouchEvent to measure the swipe on touch-up.
   */
  float mStartX = 0, mStartY = 0;

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    AOPInterceptor.dKey(this, event);
    if (mJuPointHoverControl != null) {
      boolean isTempViewFocused = mJuPointHoverControl.isTempViewFocued(getWindow().getDecorView());
      LogUtil.d(TAG, "dispatchKeyEvent: event=", event, ", isTempViewFocused=", isTempViewFocused);
      Fragment fragment = getCurrentShownFragment();
      if (fragment instanceof ICategoryFeature) {
        ICategoryFeature iCategoryFeature = (ICategoryFeature) fragment;
        if (iCategoryFeature.processTempViewKeyEvent(event, isTempViewFocused)) {
          return true;
        }
      }
    }

    if (mDualSidebarHelper != null) {
      mDualSidebarHelper.dispatchKeyEvent(event);
    }

    int keyCode = event.getKeyCode();
    boolean isActionDown = event.getAction() == KeyEvent.ACTION_DOWN;
    if (isActionDown && needShowTab(keyCode)) {
      LogUtil.i(TAG, "dispatchKeyEvent: needShowTab");
      // The result of showLeftTab is returned directly, so the event is consumed only while a
      // slide is running, and default dispatch is skipped either way.
      return showLeftTab(true, false);
    }

    if (isActionDown && needHideTab(keyCode)) {
      LogUtil.i(TAG, "dispatchKeyEvent: needHideTab");
      showLeftTab(false, false);
      if (mDualSidebarHelper != null) {
        // After starting the hide, focus moves to the sub sidebar and the helper's result decides
        // whether the key counts as handled.
        return mDualSidebarHelper.focusOnSubSidebar();
      }
      return false;
    }

    if (isActionDown && needShakeTabItem(keyCode)) {
      // Right on the tab with no sub sidebar shown has nowhere to go, so the focused view shakes
      // and the key is consumed.
      AnimateTools.beginShakeHorAnimation(mTabContainer.findFocus());
      return true;
    }

    return super.dispatchKeyEvent(event);
  }

  /**
   * 只有初始化之后才会需要隐藏tab.
   */
  private boolean needHideTab(int keyCode) {
    if (mInitialized && mTabContainer != null && mSubSidebar != null && mTabContainer.hasFocus()) {
      if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
          && mSubSidebar.getVisibility() == View.VISIBLE) {
        return true;
      }
    }
    return false;
  }

  /**
   * Counterpart of needHideTab for a sub sidebar that is GONE; an INVISIBLE one matches neither
   * check.
   */
  private boolean needShakeTabItem(int keyCode) {
    if (mInitialized && mTabContainer != null && mSubSidebar != null && mTabContainer.hasFocus()) {
      if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
          && mSubSidebar.getVisibility() == View.GONE) {
        return true;
      }
    }
    return false;
  }

  /**
   * 只有初始化之后才会需要显示tab.
   */
  private boolean needShowTab(int keyCode) {
    if (mInitialized && mSubSidebar != null && mSubSidebar.hasFocus()) {
      if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    switch (ev.getAction()) {
      case MotionEvent.ACTION_DOWN:
        mStartX = ev.getX();
        mStartY = ev.getY();
        break;
      case MotionEvent.ACTION_UP:
        float x = ev.getX();
        float y = ev.getY();
        float diffx = x - mStartX;
        float diffy = y - mStartY;
        Point startPoint = new Point((int) mStartX, (int) mStartY);
        Fragment fragment = getCurrentShownFragment();
        ICategoryFeature iCategoryFeature = null;
        boolean isInResult = false;
        if (fragment instanceof ICategoryFeature) {
          iCategoryFeature = (ICategoryFeature) fragment;
          // 起点落在筛选区域时交给默认分发处理
          if (iCategoryFeature.checkPointInFilter(startPoint)) {
            LogUtil.d(TAG, "dispatchTouchEvent: event=", ev.getX(), ", ", ev.getY());
            return super.dispatchTouchEvent(ev);
          }
          isInResult = iCategoryFeature.checkPointInResult(startPoint);
        }
        if (Math.abs(diffx) > Math.abs(diffy)) {
          if ((int) Math.abs(diffx) > 100) {
            if (diffx > 0) {
              // Focus moves to the tab or sub sidebar after the slide only when the swipe did not
              // start in the result area.
              showLeftTab(true, false, mTabContainer != null && !isInResult);
            } else if (diffx < 0) {
              showLeftTab(false, false, mSubSidebar != null && !isInResult);
            }
            // A long horizontal swipe is consumed; shorter ones fall through to default dispatch.
            return true;
          }
        } else if (Math.abs(diffy) > Math.abs(diffx) && iCategoryFeature != null) {
          iCategoryFeature.checkShowFilterView((int) diffy);
        }
        break;
    }
    LogUtil.d(TAG, "dispatchTouchEvent: event=", ev.getX(), ", ", ev.getY());
    return super.dispatchTouchEvent(ev);
  }

  @Override
  public boolean isSideBarItemRightKeyEnable(long mCategoryId) {
    boolean ret = false;
    Fragment fragment = getCurrentShownFragment();
    if (fragment instanceof ICategoryFeature) {
      ICategoryFeature iCategoryFeature = (ICategoryFeature) fragment;
      ret = iCategoryFeature.isDataLoaded(mCategoryId);
    }
    return ret;
  }

  @Override
  public void onHeaderFragmentOnFocus() {
  }

  @Override
  public void onHeaderBackKeyEvent() {
  }

  /**
   * 头部失去焦点后交给当前内容Fragment处理
   */
  @Override
  public void onHeaderFragmentMissFocus() {
    Fragment fragment = getCurrentShownFragment();
    if (fragment instanceof ICategoryFeature) {
      ICategoryFeature iCategoryFeature = (ICategoryFeature) fragment;
      iCategoryFeature.onEnterFocusedFromHeader();
    }
  }

  public void reportSeachViewClick() {
  }

  public void setFilterResultViewVisibility(String type) {
    // The result view is visible only for the "filters" type with at least one stored option; any
    // other case sets it INVISIBLE. Only the default ActionBarFragment supports this.
    if (mActionBarFragment != null && mActionBarFragment instanceof ActionBarFragment) {
      if ("filters".equals(type) && mSelectedFilterOpts != null && mSelectedFilterOpts.size() > 0) {
        ((ActionBarFragment) mActionBarFragment).setFilterResultViewVisibility(View.VISIBLE);
      } else {
        ((ActionBarFragment) mActionBarFragment).setFilterResultViewVisibility(View.INVISIBLE);
      }
    }
  }

  /**
   * The set is stored after updating the bar, so later visibility checks use the newest selection.
   */
  public void updateFilterResultView(Set<FilterOption> newSelectOptList) {
    if (mActionBarFragment != null && mActionBarFragment instanceof ActionBarFragment) {
      ((ActionBarFragment) mActionBarFragment).updateFilterResultView(newSelectOptList);
    }
    mSelectedFilterOpts = newSelectOptList;
  }

  public void setFilterHintViewVisibility(boolean hasFocus) {
    if (mActionBarFragment != null && mActionBarFragment instanceof ActionBarFragment) {
      ((ActionBarFragment) mActionBarFragment).setFilterHintViewVisibility(hasFocus);
    }
  }

  /**
   * Returns false when the action bar is not the default ActionBarFragment.
   */
  public boolean isFilterHintViewVisible() {
    if (mActionBarFragment != null && mActionBarFragment instanceof ActionBarFragment) {
      return ((ActionBarFragment) mActionBarFragment).isFilterHintViewVisible();
    }
    return false;
  }

  /**
   * Page-show reporting settings: no report on the first resume, a report when returning to the
   * page.
   */
  @Override
  public boolean isFirstResumeReport() {
    return false;
  }

  @Override
  public boolean isBackResumeReport() {
    return true;
  }

  @Override
  public PageShowLogInfo getPageShowLogInfo() {
    return mPageShowLogInfo;
  }

  /**
   * Single sidebar counterpart of the dual callback: leaving the sidebar by the right key hands
   * focus into the content fragment.
   */
  @Override
  public void onSideBarLostFocusByRightKey(int currentIndex) {
    LogUtil.d(TAG, "onSideBarLostFocusByRightKey： currentIndex = ", currentIndex);
    Fragment fragment = getCurrentShownFragment();
    if (fragment instanceof ICategoryFeature) {
      ICategoryFeature iCategoryFeature = (ICategoryFeature) fragment;
      iCategoryFeature.onEnterFocused();
    }
  }

  @Override
  public void onSideBarUpdateData(List<ISideBarData> sideBarItemInfoList, int currentPosition) {
  }

  @Override
  public void onSideBarObtainFocus() {
    if (mTabContainer.getVisibility() == View.VISIBLE) {
      mTabContainer.clearFocusable();
      mTabContainer.focusOnSelectedItem();
    } else {
      mSubSidebar.clearFocusable();
      mSubSidebar.focusOnSelectedItem();
    }
  }

  private boolean mHasSearchButton;

  @Override
  public void onSideBarShowed() {
    LogUtil.d(TAG, "onSideBarShowed: mHasSearchButton=", mHasSearchButton);
    if (null != mSeparateSearchView) {
      // 控制搜索按钮是否显示
      mSeparateSearchView.setVisibility(!mHasSearchButton ? View.GONE : View.VISIBLE);
      if (mHasSearchButton) {
        ExposureManager.stopTrace(this, mSeparateSearchView);
        ExposureManager.startTrace(this, mSeparateSearchView);
      }
    }
  }

  @Override
  public void onLabelFragmentLeftKeyEvent() {
    LogUtil.i(TAG, "onLabelFragmentLeftKeyEvent: ");
    focusToSubSibebar();
  }

  @Override
  public boolean onLabelFragmentUpKeyEvent() {
    return onLostFocusByUpKey();
  }

  @Override
  public void onLabelFragmentExit() {
    onBackPressed();
  }

  @Override
  public void onLabelFragmentLoseFocus() {
  }

  private boolean focusBack2NavBar() {
    return false;
  }

  /**
   * Always returns true, whether or not the sidebar took focus.
   */
  private boolean focusToSubSibebar() {
    mSubSidebar.focusOnSelectedItem();
    return true;
  }

  @Override
  public void onKeyUnhandled(int keyCode) {
    LogUtil.i(TAG, "onKeyUnhandled: ", keyCode);
    if (keyCode == 5) {
      onBackPressed();
    } else if (keyCode == 2) {
      focusToSubSibebar();
    }
  }

  private void refreshContent() {
  }

  /**
   * Returns null when the jump bean or its show info is missing.
   */
  private String getDataTileBgPic() {
    String bgPic = null;
    if (tileShowBean != null) {
      DataShowInfo show = tileShowBean.getShowInfo();
      if (show != null) {
        bgPic = show.getBgPic();
      }
    }
    return bgPic;
  }

  private Fragment getCurrentShownFragment() {
    return mFragmentHelper.getCurrentShownFragment();
  }

  /**
   * True only when the package VIP id is non-empty and is neither "0" nor "-1".
   */
  private boolean isKidVipType() {
    return !TextUtils.isEmpty(getPackageVipId()) && !"0".equals(getPackageVipId()) && !"-1".equals(getPackageVipId());
  }

  /**
   * Returns an empty string until the presenter exists.
   */
  public String getPackageVipId() {
    String vipId = "";
    if (mPresenter != null) {
      vipId = mPresenter.getPackageVipId();
    }
    return vipId;
  }

  /**
   * Installs the listener that reports the page show once tab data arrives, then works out the
   * source codes for the business log from the intent and jump bean.
   */
  private void manageLogParams() {
    setContentShownListener(new IContentShownListener() {
      @Override
      public void contentShown(boolean isNotEmpty) {
        //log
        Product product = LogReportManager.transformProductCode(String.valueOf(mProductCode));
        Map<String, String> extra = new HashMap<>();
        extra.put("productcode", String.valueOf(mProductCode));
        extra.put("typecode", String.valueOf(mTypeCode));
        // Time from creation to the content callback, e.g. created at 1000 ms and shown at 1450 ms
        // gives 450 ms.
        long durationTime = SystemClock.elapsedRealtime() - mCreateTime;
        //log 2.0
        mPageShowLogInfo = new PageShowLogInfo.Builder().addition(
                ReporterV2Utils.addition()).component("-1").extra("-1").curpageid(
                ReporterV2Utils.format(LogStringUtils.longToStr(mId))).curpagetype(
                ReporterV2Utils.format(mTypeCode)).eventresult(
                ReporterV2Utils.format(isNotEmpty ? "1" : "0")).parentid("-1").parenttype(
                "-1").productcode(LogStringUtils.intToStr(mProductCode)).showduration(
                ReporterV2Utils.format(durationTime)).status("-1").userpkg(
                "-1").timeticks("-1").vsessionid(
                "-1").isreturnshow(0).pageActivity(
                FilterDualCategoryActivity.this,extra).build();
        LogReporter.getInstance().report(mPageShowLogInfo);
        LogReportManager.getInstance().report_200002(product, String.valueOf(mTypeCode), String.valueOf(mId), durationTime,
                isNotEmpty ? "1" : "0");

      }
    });
    Intent intent = getIntent();
    if (intent != null) {
      TileShowBean tileShowBean = this.tileShowBean;
      mResourcePackageName = intent.getStringExtra("resourcePackageName");
      // Only for product code "2" is the source event code taken from the bean's log data.
      if(tileShowBean != null && "2".equals(tileShowBean.getProductCode())){
        LogData srcEvent =tileShowBean.getLogData();
        if(srcEvent != null) {
          mScrEventCode = srcEvent.getSrcEventCode();
          mScrProductCode = tileShowBean.getProductCode();
        }
      }
      if (!TextUtils.isEmpty(mResourcePackageName)) {
        LogUtil.d(TAG,"resourcePackageName:"+mResourcePackageName);
        // For this caller package the source event code is fixed, the source product code defaults
        // to "2", and the business log is sent at once.
        if(mResourcePackageName.equals("com.keylab.speech.core.vidaa")){
          mScrEventCode = "233000";
          if(TextUtils.isEmpty(mScrProductCode)){
            mScrProductCode="2";
          }
          LogUtil.d(TAG,"mScrEventCode: "+mScrEventCode);
          reportLog();
        }
      }
    }
  }

  /**
   * Sends the source and current event codes; the source package entry is added only for the fixed
   * voice event code.
   */
  private void reportLog() {
    Map<String, String> extra = new HashMap<>();
    extra.put("srcproductcode",mScrProductCode);
    if ("233000".equals(mScrEventCode)) {
      extra.put("srcpackagename", "com.keylab.speech.core.vidaa");
    }
    HiSDKLogReport.getInstance(JuApplication.sContext).businessLogReport(mScrEventCode, mEventCode, extra);
  }

  /**
   * Falls back to false when there is no action bar to take focus.
   */
  public boolean onLostFocusByUpKey() {
    return mActionBarFragment != null ? mActionBarFragment.obtainFocus() : false;
  }

  @Override
  public void setBackGroundAlphaBackVisible(int alphaVisible) {
    if (alphaVisible == View.VISIBLE) {
      mAlphaBg.setVisibility(View.VISIBLE);
      mAlphaBg.setBackgroundResource(R.drawable.common_imp_filter_page_apha_bg);
    } else {
      mAlphaBg.setVisibility(View.GONE);
    }
  }

  @Override
  public void updateNavigationId(String newNavigationId) {
    mNavigationId = newNavigationId;
    if (mFragmentHelper != null && mFragmentHelper.getBundle() != null) {
      mFragmentHelper.getBundle().putString("navigationId", newNavigationId);
    }
  }

  @Override
  public void updateSpecialTop(boolean isSpecialTop) {
    if (mFragmentHelper != null && mFragmentHelper.getBundle() != null) {
      mFragmentHelper.getBundle().putBoolean("specialTop", isSpecialTop);
    }
  }

  /**
   * Runs on each selection change: it hides the poster shelter and slides the tab out when it is
   * visible without focus. The very first change is exempt when the page opened on LEFT_TAB.
   */
  public void onSideBarItemSelectChanged() {
    if (mPosterShelter != null) {
      mPosterShelter.setVisibility(View.GONE);
    }
    LogUtil.d(TAG, " mTabContainer.hasFocus()=",
        mTabContainer.hasFocus(), ", mFocusLayer=", mFocusLayer);
    if (mTabContainer.getVisibility() == View.VISIBLE && !mTabContainer.hasFocus()
        && !(mFocusLayer == FocusLayer.LEFT_TAB && mSideBarFirstChanged)) {
      showLeftTab(false, false);
    }
    mSideBarFirstChanged = false;
  }

  /**
   * A null drawable leaves the current background unchanged; releaseBackgroundImage is the way to
   * clear it.
   */
  public void setBackgroundImage(Drawable resource) {
    if (resource != null && mRootView != null) {
      mRootView.setBackground(resource);
    }
  }

  public void releaseBackgroundImage() {
    if (mRootView != null) {
      mRootView.setBackground(null);
    }
  }

  @Override
  public boolean respondPLayAction(VoiceMessage voiceMessage, Handler handler) {
    if (super.respondPLayAction(voiceMessage, handler)) {
      LogUtil.d(TAG, "parent have handle, so return true,  message = ", voiceMessage);
      return true;
    }
    LogUtil.d(TAG, "respondPLayAction() message = ", voiceMessage);
    if (CommonUtil.notContainExtraParam(voiceMessage)) {
      return false;
    }
    return VoiceUtils.respondPLayAction(voiceMessage, mContentView);
  }

  public void inValidProcessBar() {
    if (null != mProgressBar) {
      mProgressBar.setVisibility(View.GONE);
    }
  }

  private boolean isIdVisAble(String id) {
    return !TextUtils.isEmpty(id) && !"0".equals(id) && !"-1".equals(id);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected void onCustomDestroy() {
    super.onCustomDestroy();
    SearchAdManager.getInstance(FilterDualCategoryActivity.this).destroy();
    mFragmentHelper.release();
  }

  /**
   * 设置切换路由是否需要展示遮罩
   */
  public void setNeedShelter(boolean needShelter) {
    mNeedShelter = needShelter;
  }

  /**
   * 获取切换路由是否需要展示遮罩
   */
  public boolean getNeedShelter() {
    return mNeedShelter;
  }

  public String getSourceType() {
    return mTypeCode;
  }

  public String getSourceId() {
    return String.valueOf(mId);
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    AppMethodBeatProxy.at(this, hasFocus);
  }
}

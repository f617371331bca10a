/*
 * Runs a category browsing screen with a sidebar of tabs on the left, a content fragment on the
 * right that mFragmentHelper swaps per tab, and an action bar fragment on top. Creation reads the
 * jump parameters from tileShowBean, builds the views, fills a bundle for the content fragments
 * and asks the presenter to load the sidebar. The presenter then calls onSidebarInfoLoaded and the
 * onFirstResult* callbacks, which hand the data to SidebarHelper and FragmentHelper. Key and touch
 * events reach the current fragment through ICategoryFeature, and focus moves between the sidebar,
 * the content and the action bar. Page-show and source-entry logs are reported once the sidebar
 * result is known.
 */
package com.ju.component.common.filtercategory.filter;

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

import androidx.annotation.IntDef;
import androidx.fragment.app.Fragment;

import com.ju.component.common.JuApplication;
import com.ju.component.common.baseImp.factory.ActionBarFactory;
import com.ju.component.common.baseImp.fragment.BaseActionBarFragment;
import com.ju.component.common.baseImp.fragment.IActionBarFragmentEvent;
import com.ju.component.common.baseImp.reporter.ReporterV2Utils;
import com.ju.component.common.baseImp.util.AutoTestUtil;
import com.ju.component.common.baseImp.util.CommonUtil;
import com.ju.component.common.filtercategory.SearchAdManager;
import com.ju.component.common.filtercategory.actionbar.ActionBarFragment;
import com.ju.component.common.filtercategory.columns.ui.widget.IKeyUnhandledHandler;
import com.ju.component.common.filtercategory.helper.FragmentHelper;
import com.ju.component.common.filtercategory.helper.SidebarHelper;
import com.ju.component.common.filtercategory.label.ILabelCategoryFragmentEvent;
import com.ju.component.common.filtercategory.view.SeparateSearchView;
import com.ju.component.common.filtercategory.view.SidebarContainer;
import com.ju.component.common.filterpage.subpage.entity.ResponseCategoryDetail;
import com.ju.component.common.imp.R;
import com.ju.component.common.membership.base.LauncherBaseActivity;
import com.ju.component.common.membership.base.oldLog.HiSDKLogReport;
import com.ju.component.common.sidebar.SideBarItemData;
import com.ju.component.common.sidebar.SideBarView;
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
import com.ju.view.exposure.ExposureManager;
import com.ju.view.loading.UnifiedLoadingView;
import com.ju.view.sidebar.OnSidebarListener;
import com.ju.view.sidebar.data.ISideBarData;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 标签分类页面
 */
public class FilterCategoryActivity extends LauncherBaseActivity<IFilterCategoryContract.IFilterCategoryView,
        IFilterCategoryContract.IFilterCategoryPresenter> implements IFilterCategoryContract.IFilterCategoryView,
        OnSidebarListener, ILabelCategoryFragmentEvent, IKeyUnhandledHandler, IActionBarFragmentEvent,
        IFragmentChangeListener, IPageShow<PageShowLogInfo> {
    private final String TAG = FilterCategoryActivity.class.getSimpleName();

    /**
     * 当前的分类节点ID
     */
    private String mNavigationId;
    /**
     * 产品id
     */
    private int mProductCode = 1;
    /**
     * 顶部的actionbar
     */
    private BaseActionBarFragment mActionBarFragment;
    /**
     * Wraps the sidebar; when the container itself holds focus, the code clears it and moves focus
     * onto the sidebar's current item.
     */
    private SidebarContainer mSidebarContainer;
    /**
     * 侧边栏
     */
    private SideBarView mSideBar;
    /**
     * 当前在侧边栏选择的位置
     */
    private int mCurrTabPosition = -1;
    /**
     * 类型code
     */
    private String mTypeCode;
    private FrameLayout mContentFrameLayout;

    /**
     * Category id from tileShowBean; it fills categoryId and curPageId in the fragment bundle and
     * is reported as the page id.
     */
    private long mCategoryId;
    /**
     * Overlay whose visibility setBackGroundAlphaBackVisible switches; it gets its drawable only
     * when shown.
     */
    private ImageView mAlphaBg;
    /**
     * Poster overlay that is hidden as soon as any sidebar item is selected (see
     * onSideBarItemSelectChanged).
     */
    private ImageView mPosterShelter;

    /**
     * Same presenter instance that createPresenter returns; kept typed here so initData and
     * getPackageVipId can call its concrete methods.
     */
    private FilterCategoryPresenter mPresenter;
    private String mTitle;
    /**
     * Holds one of the KeywordState values; setKeywordState is the only writer and stores ABSENT
     * when the sidebar comes back empty.
     */
    private int mKeyWordState;
    /**
     * Built anew on each contentShown callback and returned by getPageShowLogInfo; it stays null
     * until then.
     */
    private PageShowLogInfo mPageShowLogInfo;
    private SeparateSearchView mSeparateSearchView;
    /**
     * True only when the sidebar reports searchType 1; it decides whether the separate search view
     * is shown or gone.
     */
    private boolean mHasSearchButton;
    /**
     * Source package extra from the launching intent; it is stamped into the tile's LogInfo and
     * compared in manageLogParams.
     */
    private String mResourcePackageName;

    public static class VIP_KEY {
        public static final String TO_VIP_RENEWALS = "To_Vip_Renewals";
    }

    /**
     * Source retention means lint checks these values at compile time only; at runtime the state
     * is a plain int.
     */
    @IntDef({KeywordState.LOADING, KeywordState.READY, KeywordState.ABSENT, KeywordState.FAILED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface KeywordState {
        /**
         * 正在获取中
         */
        int LOADING = 0;
        /**
         * 成功状态
         */
        int READY = 1;
        /**
         * 不再搜索
         */
        int ABSENT = 2;
        /**
         * 获取失败
         */
        int FAILED = 3;
    }

    private ViewGroup mRootView;
    private JuPointHoverControl mJuPointHoverControl;

    /**
     * Read from the noShowVipTab extra (default 0) in createPresenter and passed to the
     * presenter's constructor.
     */
    private int mShowVipTab;
    /**
     * Installed by manageLogParams; onSidebarInfoLoaded calls it with true when tabs exist and
     * false when none do.
     */
    private IContentShownListener mContentListener;
    /**
     * Source event and product codes for reportLog; they stay empty unless manageLogParams finds a
     * matching source.
     */
    private String mScrEventCode = "";
    private String mScrProductCode = "";
    /**
     * Passed as the second event code to businessLogReport in reportLog.
     */
    private String mEventCode = "209003";
    /**
     * Load-failure view, made visible when the sidebar comes back with no tabs.
     */
    private View mEmptyView;
    /**
     * Loading indicator, hidden by inValidProcessBar as soon as sidebar info arrives.
     */
    private UnifiedLoadingView mProgressBar;

    /**
     * 需要切换背景
     */
    private boolean mNeedShelter = false;
    /**
     * Owns the content fragments and their shared bundle; the tab lists and first results are
     * forwarded here.
     */
    private FragmentHelper mFragmentHelper = new FragmentHelper();
    private SidebarHelper mSidebarHelper = new SidebarHelper();
    /**
     * Last filter options passed to updateFilterResultView; setFilterResultViewVisibility reads it
     * when a "filters" tab is selected.
     */
    private Set<FilterOption> mSelectedFilterOpts;


    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        // Order matters: initData must run before initView because initActionBar, called from
        // initView, passes tileShowBean to the action bar. initView must run before initFragment
        // so the sidebar helper already has its view when loadSidebar is requested.
        super.onCustomCreate(savedInstanceState);
        setContentView(getLayoutResId());
        initData();
        initView();
        mResourcePackageName = getIntent().getStringExtra("resourcePackageName");
        initFragment(mResourcePackageName);
        // Installs the content-shown listener and works out the source-entry log codes from the
        // intent.
        manageLogParams();
    }

    private int getLayoutResId() {
        return R.layout.common_imp_filtercategory_activity;
    }

    /**
     * 从跳转参数中读取类型、分类ID、节点ID和产品code
     */
    private void initData() {
        // All later steps read tileShowBean; when it is null nothing here is set, and initFragment
        // later logs and returns.
        tileShowBean = getTileShowBean();
        if (tileShowBean != null) {
            // Hands the tile to the presenter first, so its package VIP id is available when
            // initFragment puts pkgVipId into the bundle.
            mPresenter.initParams(tileShowBean);
            mTypeCode = tileShowBean.getTypeCode();
            mCategoryId = tileShowBean.getId();
            if (tileShowBean.getVodInfo() != null) {
                mNavigationId = tileShowBean.getVodInfo().getSubColumnId();
            }
            // parseInt throws on a null or non-numeric code; for example "abc" is caught here and
            // mProductCode keeps its default of 1.
            try {
                mProductCode = Integer.parseInt(tileShowBean.getProductCode());
            } catch (Exception e) {
                LogUtil.e(TAG, "initData e=", e.getMessage());
            }
        }
    }

    private void initFragment(String resourcePackageName) {
        if (tileShowBean == null) {
            LogUtil.e(TAG, "Jump param tileShowBean is null.");
            return;
        }
        // Reset to -1 so the first selection, even of index 0, is not ignored by the duplicate
        // check in onSideBarSelectedItemChanged.
        mCurrTabPosition = -1;
        LogInfo logInfo = tileShowBean.getLogInfo();
        if (logInfo == null) {
            logInfo = new LogInfo();
        }

        // A fresh LogInfo is created when the tile has none, so the source package is always
        // attached before the tile is stored again.
        logInfo.setSrcPackageName(resourcePackageName);
        tileShowBean.setLogInfo(logInfo);

        //同步
        if (tileShowBean.getShowInfo() != null) {
            this.mTitle = tileShowBean.getShowInfo().getTitle();
        }
        //初始化helper
        mSidebarHelper.initData(mNavigationId, mCategoryId);
        // The bundle goes to mFragmentHelper and carries the page arguments for the content
        // fragments; curPageType and curPageId repeat typeCode and categoryId under the names used
        // for reporting.
        Bundle bundle = new Bundle();
        bundle.putString("navigationId", mNavigationId);
        bundle.putInt("productCode", mProductCode);
        bundle.putString("typeCode", mTypeCode);
        bundle.putLong("categoryId", mCategoryId);
        bundle.putString("curPageType", mTypeCode);
        bundle.putLong("curPageId", mCategoryId);
        bundle.putString("title", mTitle);
        bundle.putString("pkgVipId", getPackageVipId());
        // defaultGradeId is added only when the education info exists and has a non-empty grade
        // id.
        if (tileShowBean.getEduInfo() != null && !TextUtils.isEmpty(tileShowBean.getEduInfo().getGradeId())) {
            bundle.putString("defaultGradeId", tileShowBean.getEduInfo().getGradeId());
        }
        mFragmentHelper.initData(mTypeCode, mCategoryId, bundle, false);

        //do load sidebar data
        mPresenter.loadSidebar();
    }

    private void initView() {
        mPosterShelter = findViewById(R.id.poster_shelter);
        mAlphaBg = findViewById(R.id.alpha_bg);
        mContentFrameLayout = findViewById(R.id.content_frame_layout);
        // 侧边栏
        mSidebarContainer = findViewById(R.id.side_bar_container);
        mSideBar = findViewById(R.id.side_bar);
        // Registers this activity for sidebar callbacks such as selection changes, focus loss by
        // the right key and data updates.
        mSideBar.setSideBarListenerExt(this);
        mSidebarHelper.initView(mSideBar);
        //初始化置于高维的fragment的回调
        mFragmentHelper.setEvent(this);
        mFragmentHelper.setFragmentChangeListener(this);
        mFragmentHelper.setColumnsEvent(this);

        mSeparateSearchView = (SeparateSearchView) findViewById(R.id.separate_search_view);
        // The search view shakes on D-pad left and up, giving feedback where focus cannot move
        // further.
        mSeparateSearchView.setShakeByDpadKey(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_UP);
        mSeparateSearchView.setSideBarListener(this);

        mRootView = findViewById(R.id.filter_activity);
        //AutoTest
        AutoTestUtil.start(10030, mRootView);
        // Puts initial focus on the page root; dispatchKeyEvent and focusBack2NavBar later move it
        // onto the sidebar.
        mRootView.requestFocus();

        //加载失败
        mProgressBar = (UnifiedLoadingView) findViewById(R.id.progress_pb);
        mEmptyView = findViewById(R.id.filter_load_failed);

        // The hover control is created only once; dispatchKeyEvent uses it to ask whether a
        // temporary view has focus.
        if (mJuPointHoverControl == null) {
            mJuPointHoverControl = new JuPointHoverControl();
        }
        initActionBar();
    }

    private void initActionBar() {
        // The factory picks an action bar by product code string; when it returns null the default
        // ActionBarFragment is used. Only that type supports the filter result and hint calls
        // further down.
        mActionBarFragment = ActionBarFactory.createOneFragment(String.valueOf(mProductCode));
        if (null == mActionBarFragment) {
            mActionBarFragment = new ActionBarFragment();
        }
        mActionBarFragment.init(tileShowBean, this);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_filter_category_actionbar, mActionBarFragment)
                .commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // True only when mProductCode is 14, since both sides are converted to the same decimal
        // string.
        if (String.valueOf(14).equals(String.valueOf(mProductCode))) {
            AbilityManager.getInstance().setSceneCode("hising", null);
        }
    }

    @Override
    public void onDisplayTitleLoad(String title) {
        LogUtil.d(TAG, "onDisplayTitleLoad mActionBarFragment=", mActionBarFragment);
        if (mActionBarFragment != null) {
            mActionBarFragment.updateTitle(title);
        }
    }

    /**
     * 相关初始化参数保存于相应对象中
     */
    @Override
    protected IFilterCategoryContract.IFilterCategoryPresenter createPresenter(Context context) {
        mShowVipTab = getIntent().getIntExtra("noShowVipTab", 0);

        mPresenter = new FilterCategoryPresenter(FilterCategoryActivity.this, this, mShowVipTab);
        return mPresenter;
    }

    /**
     * 初始化侧边栏数据
     */
    @Override
    public void onSidebarInfoLoaded(int searchType, int appId, ArrayList<SideBarItemData> tabsInfos, String navigation) {
        inValidProcessBar();
        // In touch mode the container gives up focusability so touch input reaches the sidebar
        // items.
        if (mSidebarContainer != null && mSidebarContainer.isInTouchMode()) {
            mSidebarContainer.clearFocusable();
        }
        // searchType -1 means no search entry; 1 selects the separate search button with square
        // corners; any other value selects the other layout with rounded corners.
        if (searchType != -1) {//show search
            if (searchType == 1) {//separate search
                mHasSearchButton = true;
                mSideBar.setLeftAndBottomShake();
                mSideBar.setBackgroundCorner(false);
            } else {//map search
                mHasSearchButton = false;
                mSideBar.setLeftUpAndBottomShake();
                mSideBar.setBackgroundCorner(true);
            }

            // With a search button the view stays INVISIBLE here and becomes VISIBLE in
            // onSideBarShowed; without one it is GONE, which frees its space.
            mSeparateSearchView.setVisibility(mHasSearchButton ? View.INVISIBLE : View.GONE);
            mSeparateSearchView.setProductCode(mProductCode);
            mSeparateSearchView.setTypeCode(mTypeCode);
            mSeparateSearchView.setJuAppInfo(appId, String.valueOf(mCategoryId));
            mSeparateSearchView.updateExposeLogInfo(mShowTs);
            if (mHasSearchButton) {
                mSeparateSearchView.setHasLeftTab(false);
            }
            //广告曝光处理
            ExposureManager.stopTrace(this, mSeparateSearchView);
            ExposureManager.startTrace(this, mSeparateSearchView);
        }
        if (tabsInfos != null && tabsInfos.size() != 0) {
            LogUtil.i(TAG, "onSidebarInfoLoaded: has infos");
            // Reports the page as shown; the listener builds and sends the page-show logs with the
            // time since creation.
            mContentListener.contentShown(true);
            mEmptyView.setVisibility(View.GONE);
            mActionBarFragment.show();

            //两个helper分别初始化
            mSidebarHelper.initData(mNavigationId, mCategoryId);
            //此处先完成tabs的赋值，然后各个ctrl再去完成数据的加载和展示
            mFragmentHelper.onSidebarInfoLoaded(tabsInfos);
            mSidebarHelper.onSidebarInfoLoaded(tabsInfos);
        } else {
            LogUtil.i(TAG, "onSidebarInfoLoaded: no infos");
            // With null or empty tabs the page reports not-shown, shows the failure view and marks
            // the keyword state ABSENT.
            mContentListener.contentShown(false);
            mEmptyView.setVisibility(View.VISIBLE);
            setKeywordState(KeywordState.ABSENT);
        }
    }

    @Override
    public void onFirstResultColumnsLoaded(String navigationId, SearchV2Result firstDt) {
        // Each first-result callback stores the navigation id it belongs to, so later bundle
        // updates and logs use the node that actually loaded.
        this.mNavigationId = navigationId;
        // Focus returns to the sidebar only for a non-null result whose columns list exists and is
        // empty; a null result or null columns skips this.
        if (firstDt != null && firstDt.columns != null && firstDt.columns.size() <= 0) {
            //clear focus for sidebar to help focusSearch
            mSidebarContainer.clearFocusable();
            mSideBar.onFocusOnCurrentIndex();
        }
        mFragmentHelper.onFirstResultColumnsLoaded(navigationId, firstDt);
    }

    @Override
    public void onFirstResultTilesLoaded(String navigationId, ResponseCategoryDetail firstDt, int filterFlag) {
        this.mNavigationId = navigationId;
        // A null tile response means there is nothing to focus on the right, so focus goes back to
        // the sidebar's current item.
        if (firstDt == null) {
            //clear focus for sidebar to help focusSearch
            mSidebarContainer.clearFocusable();
            mSideBar.onFocusOnCurrentIndex();
        }
        mFragmentHelper.onFirstResultTilesLoaded(navigationId, firstDt, filterFlag);
    }

    @Override
    public void onFirstResultFiltersLoaded(String navigationId, FiltersV2Data firstDt) {
        this.mNavigationId = navigationId;
        mFragmentHelper.onFirstResultFiltersLoaded(navigationId, firstDt);
    }

    @Override
    public void onFirstResultFilterTilesLoaded(String navigationId, ResponseCategoryDetail response, int startTime, int currentIndex) {
        this.mNavigationId = navigationId;
        mFragmentHelper.onFirstResultFilterTilesLoaded(navigationId, response, startTime, currentIndex);
    }

    /**
     * 加载某个分类节点的背景图片
     *
     * @param bgPicUrl 背景图片地址
     */
    @Override
    public void loadBg(String bgPicUrl) {
        // Skips the request when the activity is already destroyed, because Glide cannot load into
        // a dead context.
        if (ViewUtils.isActivityDestroyed(FilterCategoryActivity.this)) {
            return;
        }

        GlideUtils.loadImageWithTarget(this, bgPicUrl, 0, 0, 0, new ICustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable drawable, GlideAnimation<? super Drawable> animation) {
                // The image arrives later, so the activity may be finishing by then; in that case
                // the drawable is dropped.
                if (FilterCategoryActivity.this.isFinishing()) {
                    return;
                }
                setBackgroundImage(drawable);
                // Marks that a background image is present; getNeedShelter exposes this flag.
                setNeedShelter(true);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {

            }
        });
    }

    public void setContentShownListener(IContentShownListener listener) {
        mContentListener = listener;
    }

    /**
     * 侧边栏Item选择发生变化的回调
     *
     * @param currentIndex 当前选择的侧边栏索引
     */
    @Override
    public void onSideBarSelectedItemChanged(int currentIndex) {
        LogUtil.d(TAG, "onSideBarSelectedItemChanged currentIndex=", currentIndex, ", mCurrTabPosition=", mCurrTabPosition);
        // Repeated callbacks for the same index are ignored, so the content fragment is not
        // rebuilt. For example, selecting tab 2 twice switches content only once.
        if (currentIndex == mCurrTabPosition) {
            return;
        }
        mCurrTabPosition = currentIndex;
        onSideBarItemSelectChanged();
        // The tab type, such as "filters" or "columns", decides both the action bar filter row and
        // which content fragment is shown.
        String type = mSidebarHelper.getTypeByTabPosition(currentIndex);
        setFilterResultViewVisibility(type);
        //刷新右侧的内容区域
        mFragmentHelper.toChangeContentFragment(getSupportFragmentManager(), currentIndex, type);
    }

    @Override
    public void updateContentLP(String type) {
        // "columns" content fills the full width; every other type is shifted right by the
        // dimen_276 resource so it clears the sidebar.
        if ("columns".equals(type)) {
            mContentFrameLayout.setPadding(0, mContentFrameLayout.getPaddingTop(), 0, mContentFrameLayout.getPaddingBottom());
        } else {
            int marginLeftPix = getResources().getDimensionPixelOffset(R.dimen.dimen_276);
            mContentFrameLayout.setPadding(marginLeftPix, mContentFrameLayout.getPaddingTop(), 0, mContentFrameLayout.getPaddingBottom());
        }
    }

    @Override
    public void onSideBarItemClick(int currentIndex) {
        // Clicking the tab that is already selected only logs its type; a different tab is handled
        // by the selection callback.
        if (mCurrTabPosition == currentIndex) {
            String type = mSidebarHelper.getTypeByTabPosition(currentIndex);
            LogUtil.i(TAG, "onNavBarItemClick: type=", type);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Passes the event to the Matrix trace interceptor before any handling here.
        AOPInterceptor.dKey(this, event);
        if (mJuPointHoverControl != null) {
            boolean isTempViewFocued = mJuPointHoverControl.isTempViewFocued(getWindow().getDecorView());
            LogUtil.d(TAG, "dispatchKeyEvent: event=", event, ", isTempViewFocused=", isTempViewFocued);
            Fragment fragment = getCurrentShownFragment();
            // The current fragment may consume the key first, for example when a temporary view
            // has focus; then the event goes no further.
            if (fragment instanceof ICategoryFeature && ((ICategoryFeature) fragment).processTempViewKeyEvent(event, isTempViewFocued)) {
                return true;
            }
        }
        //当前有获取焦点，并且侧边栏还是获取焦点的情况下
        int keyCode = event.getKeyCode();
        // When the container itself, not one of its items, holds focus, any D-pad key first moves
        // focus onto the current item; the event is still dispatched afterwards.
        if (mSidebarContainer != null && mSidebarContainer.isFocused() && isSpecificKey(keyCode)) {
            mSidebarContainer.clearFocusable();
            mSideBar.onFocusOnCurrentIndex();
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * Finger-down coordinates, kept between ACTION_DOWN and ACTION_UP to measure the swipe.
     */
    float mStartX = 0;
    float mStartY = 0;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = ev.getX();
                mStartY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                float mEndX = ev.getX();
                float mEndY = ev.getY();
                float mTotalX = mEndX - mStartX;
                float mTotalY = mEndY - mStartY;
                // Only the start point is tested against the filter area, so a swipe that starts
                // on the filter is passed on without the swipe check.
                Point point = new Point((int) mStartX, (int) mStartY);
                Fragment currentShownFragment = getCurrentShownFragment();
                ICategoryFeature categoryFragment = null;
                if (currentShownFragment instanceof ICategoryFeature) {
                    categoryFragment = ((ICategoryFeature) currentShownFragment);
                    if (categoryFragment.checkPointInFilter(point)) {
                        LogUtil.d(TAG, "dispatchTouchEvent: event=", ev.getX(), ", ", ev.getY());
                        return super.dispatchTouchEvent(ev);
                    }
                }
                // 判断是否是上下滑动
                if (Math.abs(mTotalY) > Math.abs(mTotalX)) {
                    if (categoryFragment != null) {
                        categoryFragment.checkShowFilterView((int) mTotalY);
                    }
                }

                break;
        }
        LogUtil.d(TAG, "dispatchTouchEvent: event=", ev.getX(), ", ", ev.getY());
        return super.dispatchTouchEvent(ev);
    }

    /**
     * True for the four D-pad arrows; other keys such as center or back return false.
     */
    private boolean isSpecificKey(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_LEFT
                || keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT;
    }

    @Override
    public boolean isSideBarItemRightKeyEnable(long contentHash) {
        // The right key may leave the sidebar only when the shown fragment reports that data for
        // this content hash has loaded; any other fragment type returns false.
        Fragment fragment = getCurrentShownFragment();
        if (fragment instanceof ICategoryFeature) {
            return ((ICategoryFeature) fragment).isDataLoaded(contentHash);
        }
        return false;
    }

    @Override
    public void onHeaderFragmentMissFocus() {
        Fragment currentShownFragment = getCurrentShownFragment();
        if (currentShownFragment instanceof ICategoryFeature) {
            ((ICategoryFeature) currentShownFragment).onEnterFocusedFromHeader();
        }
    }

    /**
     * 顶部筛选布局可见状态的控制
     */
    public void setFilterResultViewVisibility(String type) {
        // The filter row is VISIBLE only for a "filters" tab with at least one selected option; an
        // empty or null set, or any other tab type, makes it INVISIBLE.
        if (mActionBarFragment != null && mActionBarFragment instanceof ActionBarFragment){
            if ("filters".equals(type)) {
                if (mSelectedFilterOpts != null && mSelectedFilterOpts.size() > 0) {
                    ((ActionBarFragment) mActionBarFragment).setFilterResultViewVisibility(View.VISIBLE);
                } else {
                    ((ActionBarFragment) mActionBarFragment).setFilterResultViewVisibility(View.INVISIBLE);
                }
            } else {
                ((ActionBarFragment) mActionBarFragment).setFilterResultViewVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 更新顶部筛选布局的结果显示
     */
    public void updateFilterResultView(Set<FilterOption> filterOptionSet) {
        // The options are stored even when the action bar is not an ActionBarFragment, so the next
        // tab switch still sees the latest set.
        if (mActionBarFragment != null && mActionBarFragment instanceof ActionBarFragment){
            ((ActionBarFragment) mActionBarFragment).updateFilterResultView(filterOptionSet);
        }
        this.mSelectedFilterOpts = filterOptionSet;
    }

    /**
     * ActionBar模块的筛选提示View的visibility控制
     */
    public void setFilterHintViewVisibility(boolean isVisible){
        if (mActionBarFragment != null && mActionBarFragment instanceof ActionBarFragment){
            ((ActionBarFragment) mActionBarFragment).setFilterHintViewVisibility(isVisible);
        }
    }

    /**
     * ActionBar模块的筛选提示View的可见状态
     */
    public boolean isFilterHintViewVisible() {
        if (mActionBarFragment != null && mActionBarFragment instanceof ActionBarFragment){
          return((ActionBarFragment) mActionBarFragment).isFilterHintViewVisible();
        }
        return false;
    }

    @Override
    public boolean isFirstResumeReport() {
        // With these two flags the page-show reporting skips the first resume and reports when the
        // user returns to the page.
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
     * 侧边栏通过右键失去焦点的回调
     *
     * @param currentIndex 当前侧边栏索引
     */
    @Override
    public void onSideBarLostFocusByRightKey(int currentIndex) {
        LogUtil.d(TAG, "onSideBarLostFocusByRightKey： currentIndex = ", currentIndex);

        // Moving right off the sidebar gives focus to the content fragment, if it supports
        // ICategoryFeature.
        Fragment currentShownFragment = getCurrentShownFragment();
        if (currentShownFragment instanceof ICategoryFeature) {
            ((ICategoryFeature) currentShownFragment).onEnterFocused();
        }
    }

    @Override
    public void onSideBarShowed() {
        LogUtil.d(TAG, "onSideBarShowed: mHasSearchButton=", mHasSearchButton);
        if (mSeparateSearchView != null) {
            mSeparateSearchView.setVisibility(mHasSearchButton ? View.VISIBLE : View.GONE);
            if (mHasSearchButton) {
                //广告曝光处理
                ExposureManager.stopTrace(this, mSeparateSearchView);
                ExposureManager.startTrace(this, mSeparateSearchView);
            }
        }
    }

    @Override
    public void onSideBarUpdateData(List<ISideBarData> tabsInfos, int focusIndex) {
        // The selection is captured before posting, so the posted block compares the new list
        // against the item selected when the update arrived.
        ISideBarData selected = mSideBar.getSelected();
        mSideBar.post(() -> {
            if (tabsInfos != null && tabsInfos.size() > 0) {
                if (selected != null) {
                    // indexOf uses equals; if the old item is still in the new list it stays
                    // selected at its new index, otherwise focusIndex is selected.
                    int index = tabsInfos.indexOf(selected);
                    if (index != -1) {
                        mSideBar.sideBarSelectedItemChanged(index);
                        mSideBar.setSelected(tabsInfos.get(index));
                    } else {
                        mSideBar.setSelected(tabsInfos.get(focusIndex));
                    }
                } else {
                    mSideBar.setSelected(tabsInfos.get(focusIndex));
                }
            }
        });
    }

    public void onFocus() {

    }

    @Override
    public void onHeaderBackKeyEvent() {

    }

    @Override
    public void onHeaderFragmentOnFocus() {

    }

    @Override
    public void onLabelFragmentLeftKeyEvent() {
        // Moving left out of the label content sends focus back to the sidebar.
        mSideBar.requestFocus();
    }

    @Override
    public void onLabelFragmentLoseFocus() {

    }

    @Override
    public void onLabelFragmentExit() {
        onBackPressed();
    }

    @Override
    public void onSideBarObtainFocus() {
        // Same focus move as in dispatchKeyEvent: the container gives up focus so the current
        // sidebar item receives it.
        mSidebarContainer.clearFocusable();
        mSideBar.onFocusOnCurrentIndex();
    }

    @Override
    public boolean onLabelFragmentUpKeyEvent() {
        return onLostFocusByUpKey();
    }

    public boolean focusBack2NavBar() {
        // 焦点在页面内但不在侧边栏时，把焦点移回侧边栏当前项
        if (null != mRootView && mRootView.hasFocus() && !mSideBar.hasFocus()) {
            mSideBar.onFocusOnCurrentIndex();
            return true;
        }
        return false;
    }

    /**
     * fragment获取焦点失败的处理
     */
    @Override
    public void onKeyUnhandled(int keyCode) {
        LogUtil.i(TAG, "onKeyUnhandled: ", keyCode);
        // Unhandled key value 5 closes the page and 2 returns focus to the sidebar; other values
        // are only logged.
        if (keyCode == 5) {
            onBackPressed();
        } else if (keyCode == 2) {
            focusBack2NavBar();
        }
    }

    private String getDataTileBgPic() {
        if (tileShowBean != null) {
            DataShowInfo dataShowInfo = tileShowBean.getShowInfo();
            if (dataShowInfo != null) {
                // Returns the tile's background picture URL, or null when the tile or its show
                // info is missing.
                return dataShowInfo.getBgPic();
            }
        }
        return null;
    }

    private Fragment getCurrentShownFragment() {
        return mFragmentHelper.getCurrentShownFragment();
    }

    private boolean isKidVipType() {
        // True only for a non-empty package VIP id that is neither "0" nor "-1".
        return !TextUtils.isEmpty(getPackageVipId()) && !"0".equals(getPackageVipId()) && !"-1".equals(getPackageVipId());
    }

    public String getPackageVipId() {
        //非空保护
        if (mPresenter != null) {
            // Returns an empty string when the presenter is not yet created.
            return mPresenter.getPackageVipId();
        }
        return "";
    }


    private void setKeywordState(@KeywordState int state) {
        mKeyWordState = state;
    }

    private void refreshContent() {
    }

    private void manageLogParams() {
        // The listener builds the page-show log when the sidebar result arrives. showduration is
        // milliseconds from mCreateTime to that moment, and eventresult is "1" for shown and "0"
        // for empty.
        setContentShownListener(new IContentShownListener() {
            @Override
            public void contentShown(boolean isShown) {
                Product product = LogReportManager.transformProductCode(String.valueOf(mProductCode));
                Map<String, String> additionLog = new HashMap<>();
                additionLog.put("productcode", String.valueOf(mProductCode));
                additionLog.put("typecode", String.valueOf(mTypeCode));
                long elapsedTime = SystemClock.elapsedRealtime() - mCreateTime;
                mPageShowLogInfo = new PageShowLogInfo.Builder()
                        .addition(ReporterV2Utils.addition())
                        .component("-1")
                        .extra("-1")
                        .curpageid(ReporterV2Utils.format(LogStringUtils.longToStr(mCategoryId)))
                        .curpagetype(ReporterV2Utils.format(mTypeCode))
                        .eventresult(ReporterV2Utils.format(isShown ? "1" : "0"))
                        .parentid("-1")
                        .parenttype("-1")
                        .productcode(String.valueOf(mProductCode))
                        .showduration(ReporterV2Utils.format(elapsedTime))
                        .status("-1")
                        .userpkg("-1")
                        .timeticks("-1")
                        .vsessionid("-1")
                        .isreturnshow(0)
                        .pageActivity(FilterCategoryActivity.this, additionLog)
                        .build();
                LogReporter.getInstance().report(mPageShowLogInfo);
                // The same result is also reported as event 200002 with the product mapped from
                // the product code.
                LogReportManager.getInstance().report_200002(product, String.valueOf(mTypeCode), String.valueOf(mCategoryId), elapsedTime, !isShown ? "0" : "1");
            }
        });

        Intent intent = getIntent();
        if (intent != null) {
            TileShowBean tileShowBean = this.tileShowBean;
            mResourcePackageName = intent.getStringExtra("resourcePackageName");
            if (tileShowBean != null) {
                // Source codes are taken from the tile's log data only when its product code is
                // the string "2" and the log data exists.
                if ("2".equals(tileShowBean.getProductCode())) {
                    LogData ld = tileShowBean.getLogData();
                    if (ld != null) {
                        mScrEventCode = ld.getSrcEventCode();
                        mScrProductCode = tileShowBean.getProductCode();
                    }
                }
            }
            if (!TextUtils.isEmpty(mResourcePackageName)) {
                LogUtil.d(TAG, "resourcePackageName:" + mResourcePackageName);
                // Launches from this package force the source event code to 233000 and default the
                // source product code to "2" when none was found; only this branch sends
                // reportLog.
                if (mResourcePackageName.equals("com.keylab.speech.core.vidaa")) {
                    mScrEventCode = "233000";
                    if (TextUtils.isEmpty(mScrProductCode)) {
                        mScrProductCode = "2";
                    }
                    LogUtil.d(TAG, "mScrEventCode: " + mScrEventCode);
                    reportLog();
                }
            }
        }
    }

    private void reportLog() {
        Map<String, String> map = new HashMap<>();
        map.put("srcproductcode", mScrProductCode);
        // The source package name is added to the log map only for event code 233000.
        if ("233000".equals(mScrEventCode)) {
            map.put("srcpackagename", "com.keylab.speech.core.vidaa");
        }
        HiSDKLogReport.getInstance(JuApplication.sContext).businessLogReport(mScrEventCode, mEventCode, map);
    }

    /**
     * 向上离开时把焦点交给顶部的actionbar
     */
    public boolean onLostFocusByUpKey() {
        if (mActionBarFragment != null) {
            // Returns whatever the action bar reports from obtainFocus, or false when there is no
            // action bar.
            return mActionBarFragment.obtainFocus();
        }
        return false;
    }

    /**
     * set the visibility of background alpha
     */
    @Override
    public void setBackGroundAlphaBackVisible(int visible) {
        // Any value other than VISIBLE, including INVISIBLE, makes the overlay GONE.
        if (visible == View.VISIBLE) {
            mAlphaBg.setVisibility(View.VISIBLE);
            mAlphaBg.setBackgroundResource(R.drawable.common_imp_filter_page_apha_bg);
        } else {
            mAlphaBg.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateNavigationId(String navigationId) {
        this.mNavigationId = navigationId;
        //需要更新bundle中的data
        if (mFragmentHelper != null && mFragmentHelper.getBundle() != null) {
            mFragmentHelper.getBundle().putString("navigationId", navigationId);
        }
    }

    @Override
    public void updateSpecialTop(boolean specialTop) {
        if (mFragmentHelper != null && mFragmentHelper.getBundle() != null) {
            // Stored in the same bundle, so the flag goes with the arguments for content
            // fragments.
            mFragmentHelper.getBundle().putBoolean("specialTop", specialTop);
        }
    }

    /**
     * side bar item has been selected/clicked
     */
    public void onSideBarItemSelectChanged() {
        if (mPosterShelter != null) {
            mPosterShelter.setVisibility(View.GONE);
        }
    }

    public void setBackgroundImage(Drawable drawable) {
        // A null drawable leaves the current background in place; releaseBackgroundImage is the
        // way to clear it.
        if (drawable != null && mRootView != null) {
            mRootView.setBackground(drawable);
        }
    }

    public void releaseBackgroundImage() {
        if (mRootView != null) {
            mRootView.setBackground(null);
        }
    }

    @Override
    public boolean respondPLayAction(VoiceMessage playActionValue, Handler mHandler) {
        // The base activity handles the voice message first; only messages it declines are checked
        // here.
        if (super.respondPLayAction(playActionValue, mHandler)) {
            LogUtil.d(TAG, "parent have handle, so return true,  message = ", playActionValue);
            return true;
        }
        LogUtil.d(TAG, "respondPLayAction() message = ", playActionValue);
        // Messages without extra parameters are declined; the rest are passed to VoiceUtils with
        // the content view.
        if (CommonUtil.notContainExtraParam(playActionValue)) {
            return false;
        }

        return VoiceUtils.respondPLayAction(playActionValue, mContentView);
    }

    @Override
    protected void onCustomDestroy() {
        super.onCustomDestroy();
        // Destroys the search ad manager obtained for this context and releases the fragments
        // owned by the helper.
        SearchAdManager.getInstance(this).destroy();
        mFragmentHelper.release();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * process ProgressBar display
     */
    public void inValidProcessBar() {
        if (mProgressBar != null) {
            // Hides the loading indicator; called when sidebar info arrives, whether or not it has
            // tabs.
            mProgressBar.setVisibility(View.GONE);
        }
    }


    private boolean isIdVisAble(String pkgVipId) {
        // Same rule as isKidVipType, applied to the given id: non-empty and neither "0" nor "-1".
        return !TextUtils.isEmpty(pkgVipId) && !"0".equals(pkgVipId) && !"-1".equals(pkgVipId);
    }

    public void setNeedShelter(boolean bool) {
        mNeedShelter = bool;
    }

    public boolean getNeedShelter() {
        return mNeedShelter;
    }

    /**
     * Callback with the result of the first sidebar load: true when tabs exist, false when none
     * do.
     */
    public interface IContentShownListener {
        void contentShown(boolean isShown);
    }

    @Override
    public void onTabsLoad(ArrayList<SideBarItemData> tabsInfos, String navigation, boolean isRefresh) {
        // do nothing
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Forwards window focus changes to the Matrix trace proxy after the base handling.
        AppMethodBeatProxy.at(this, hasFocus);
    }

    @Override
    public boolean showLeftTab(boolean showTab, boolean isFirst) {
        // Returns false, so this screen does not act on the left-tab request.
        return false;
    }

    @Override
    public boolean showLeftTab(boolean tabState, boolean transparent, boolean isFocused) {
        return false;
    }
}

/*
 * Runs one home-screen tab page: a TemplateRecyclerView of content templates and, when the tab
 * allows it, a left sidebar whose selected item picks the content shown. Pager callbacks
 * (onCreate, onCreated, onVisible, onInvisible, onReleasePage, onReloadPage and destroy) post
 * mLoadDataRunnable or mChangeContentStateRunnable on a main-thread Handler, with delays from the
 * IPageLoadStrategy. The presenter answers through updatePageView, showContent, showNetErrorView
 * and the loading calls. Shared flags mPageStatus, isNeedToLoad and mDataInvalid decide which path
 * runs. Three elapsed-time fields feed the back-key refresh rule, and key and focus handling pass
 * through AutoFocusHelper before reaching an external unhandled-key handler.
 */
package com.ju.homepage.launcher.contentview.viewpager.pageview.common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.feedback.toast.JuToast;
import com.ju.focus.JuHoverHelper;
import com.ju.homepage.HomePageApiImp;
import com.ju.homepage.data.source.BuildConfigRepository;
import com.ju.homepage.imp.R;
import com.ju.homepage.launcher.IBaseContext;
import com.ju.homepage.launcher.contentview.viewpager.TabViewPager;
import com.ju.homepage.launcher.contentview.viewpager.pageview.ISideBarContainer;
import com.ju.homepage.launcher.contentview.viewpager.pageview.common.entity.PageState;
import com.ju.homepage.launcher.contentview.viewpager.pageview.common.view.TemplateRecyclerView;
import com.ju.homepage.launcher.server.LauncherManager;
import com.ju.homepage.launcher.server.base.LauncherData;
import com.ju.homepage.util.AndroidUtil;
import com.ju.homepage.util.DebugUtil;
import com.ju.homepage.util.LogReportUtil;
import com.ju.homepage.util.ModeServerHelper;
import com.ju.homepage.util.TestUtil;
import com.ju.jurapple.viewpager.JuPagerTransformerListener;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.trace.TraceUtil;
import com.ju.loginfo.juui_unifiedapp.ChannelBrowseLogInfo;
import com.ju.middleware.ad.IAdOpenDoor;
import com.ju.middleware.api.service.verify.IVerifyService;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.adapt.lb.LBListenerAdapter;
import com.ju.middleware.ui.newsidebar.SideBarItemEntity;
import com.ju.middleware.ui.pageview.BasePageView;
import com.ju.middleware.ui.pageview.IFocusPositionChangeListener;
import com.ju.middleware.ui.pageview.IFullScreenLifeCyclePartner;
import com.ju.middleware.ui.pageview.IPageLoadStrategy;
import com.ju.middleware.ui.pageview.IUnhandleKeyEventHandler;
import com.ju.middleware.ui.pageview.PageParamEntity;
import com.ju.middleware.ui.pageview.PageStateEntity;
import com.ju.middleware.ui.pageview.TrafficSign;
import com.ju.middleware.ui.uitemplate.base.template.TemplateWrapper;
import com.ju.uibase.base.IPresenter;
import com.ju.view.exposure.IExposureExternalContainer;
import com.ju.view.focus.AutoFocusHelper;
import com.ju.view.sidebar.JuSideBarView;
import com.ju.view.sidebar.OnSidebarListener;
import com.ju.view.sidebar.data.ISideBarData;

import java.util.ArrayList;
import java.util.List;

/**
 * The presenter drives this view through the CommonPageViewContract.View calls. The other
 * interfaces let the pager, the sidebar widget, the ad layer and the full-screen logic call in.
 */
public class CommonPageView extends BasePageView<CommonPageViewContract.Presenter>
        implements OnSidebarListener,
        IUnhandleKeyEventHandler,
        CommonPageViewContract.View, JuPagerTransformerListener, IFullScreenLifeCyclePartner, IAdOpenDoor,
        ISideBarContainer {
    /**
     * Rewritten in onCreate to carry the tab label, so log lines from different tab pages can be
     * told apart.
     */
    private String TAG = "CommonPageView";

    //2s
    private static final long REFRESH_INTERVAL = 2000L;

    /**
     * Converts millisecond durations to minutes before comparing them with the refresh params,
     * e.g. 90000 ms / 60000 = 1.5 minutes.
     */
    private static final int MILLS_TO_MINUTE = 60 * 1000;

    /**
     * Caps the position threshold for a back-key refresh in standard mode and is the only
     * threshold otherwise. onkeyUnhandled also uses it to decide whether that refresh clears the
     * cache.
     */
    private static final int NON_STANDARD_MODE_REFRESH_POSITION_THRESHOLD= 30;

    /**
     * Loaded from R.dimen.dimen_28 by the first constructor that finds it zero and then shared by
     * every instance; changeMargin applies it as top padding for big templates.
     */
    private static int sBigTemplateMargin;                  //大图模板到tab的高度

    /**
     * Loaded once from R.dimen.dimen_37 like the big margin; it is the top padding used for small
     * templates, including the initial layout.
     */
    private static int sSmallTemplateMargin;                //小图模板到tab的高度

    /**
     * Read from a system property once, at class load. When true, both onReloadPage and
     * mLoadDataRunnable always take the full reload path instead of reusing cached data.
     */
    private static final boolean sRefresh = ("true".equals(AndroidUtil.getProp("persist.test.homepage.refresh", "false")));

    /**
     * Stays null unless initContentView built a sidebar, so every sidebar call in this class first
     * checks for null.
     */
    private JuSideBarView mLeftSideBarView;                 //侧边栏view

    /**
     * Created in initContentView during onCreate and null before that; most methods check for null
     * before use.
     */
    private TemplateRecyclerView mRecyclerView;

    /**
     * Not a private copy: onCreate and updatePageParamEntity overwrite its hasLeftBar and
     * isSupportSidebar, and onReleasePage clears its async flag.
     */
    private PageParamEntity mTabParam;                       //tab对应的所有数据

    /**
     * Set only by updatePageView when a sidebar view exists; indexed with mCurrentSideBarIndex by
     * the menu-key and selection handlers.
     */
    private ArrayList<SideBarItemEntity> mBars;             //左侧边栏数据

    /**
     * -1 means no pending jump. handleSidebarJump stores an id here when the sidebar does not hold
     * it yet, and updatePageView retries and clears it once data arrives.
     */
    private long mPendingJumpSideBarId = -1;                //即将跳转到左侧边栏的id

    /**
     * Updated last in onSideBarSelectedItemChanged, so the callbacks fired there still see the
     * previous index.
     */
    private int mCurrentSideBarIndex;                       //当前左侧边栏的索引

    private long mLastFocusSideBarID = -1;                  //记录curSideBarID,来判断data刷新数据后，需要reload数据

    /**
     * Set together with mLastFocusSideBarID in updatePageView. Only sidebar selection moves
     * mLastFocusSideBarID away from it, and onNetworkChange compares the two.
     */
    private long mDefaultSideBarId = -1; //当前侧边栏id，用来网络重新恢复时，判断是否需要刷新数据

    /**
     * May be null; getLoadDelay then falls back to 300 ms and getPreloadDelay to -1, which
     * disables preload posting.
     */
    private IPageLoadStrategy mLoadStrategy;                 //页面加载策略

    private int mPageStatus = 0;                            ///判断页面的生命周期,0=invisible,2=visible,3=released

    /**
     * Set when a load is owed and cleared by mLoadDataRunnable when it runs. onVisible,
     * onInvisible and destroy use it to decide whether to run or reschedule the load.
     */
    private boolean isNeedToLoad;                           //是否需要加载数据

    private long mLastClickRefreshTime = 0;                 //点击刷新时间

    /**
     * Registered with PageViewEventManager in onCreate and onReloadPage and removed in destroy.
     * Each refresh type lists the tab type values it concerns, and refreshByType acts only if this
     * tab's type matches one of them.
     */
    private final PageViewEventManager.IRefreshObserver mRefreshObserver = new PageViewEventManager.IRefreshObserver() {
        @Override
        public void onRefresh(PageViewEventManager.RefreshType refreshType) {
            // A zero direction makes doExternAnimation return early, so content reloaded by a
            // broadcast refresh appears without the slide-in.
            mPageDirection = 0;
            switch (refreshType) {
                case MY:
                    refreshByType(false, 2L, 7000L);
                    break;
                case EDU:
                    refreshByType(false, 7L);
                    break;
                case SOCIAL:
                    refreshByType(true, 25L, 32L);
                    break;
                // Passes the tab's own type, so it always matches; it still reloads only while the
                // page is visible.
                case CURRENT:
                    refreshByType(true, mTabParam.type);
                    break;
                case CHILD:
                    refreshByType(false, 21L);
                    break;
                // These two types do not reload data; they only drop the recycler's view cache.
                case HISTORY:
                case TEMPLATE_FILTER:
                    clearRecyclerViewCache();
                    break;
                default:
                    break;
            }
        }
    };   //动作变化观察者

    /**
     * Receives keys and moves this page does not consume; it may be null, and then those events
     * count as unhandled.
     */
    private IUnhandleKeyEventHandler mUnhandleKeyEventHandler;

    /**
     * Slide-in animator built by doExternAnimation; cancelExtraAnimation ends it and drops the
     * reference.
     */
    private ValueAnimator mExternPageAnimator;

    /**
     * True while the pager reports a non-idle scroll state in onPageScrollState.
     */
    private boolean mPageAnimationRunning = false;

    private IFocusPositionChangeListener mPositionChangeListener;

    /**
     * Built in the constructor; key dispatch, focus requests and focusable collection go through
     * it first.
     */
    private final AutoFocusHelper mFocusHelper;

    /**
     * Set by onReleasePage. While true, changeContentState does nothing; onReloadPage's cached
     * path, reloadTemplateView and showContent clear it.
     */
    private boolean mDataInvalid = false;

    /**
     * Guards destroy so that detaching and onWillDestroy together run the cleanup only once;
     * onReloadPage resets it.
     */
    private boolean isDestroyed = false;

    /**
     * Set by the presenter through dataReady; when true, onVisible runs the load at once with no
     * delay. onReleasePage clears it.
     */
    private boolean mIsNeedRetry = false;

    /**
     * Kept for the presenter through getMd5 and setMd5. onReleasePage nulls it when a sidebar item
     * after the first was selected.
     */
    private String mMd5;

    /**
     * Sum of the time the activity spent stopped while this page was visible with templates.
     * needRefreshOnBack compares it with a minute limit, and resetBackRefresh zeroes it.
     */
    private long mStopTotalTimeMills = 0;

    /**
     * elapsedRealtime taken at onActivityStop; 0 means no stop is being timed.
     */
    private long mLastOnStopTimeMills = 0;

    /**
     * 0 means show time is not being counted; otherwise it holds elapsedRealtime from when
     * counting began.
     */
    private long mContentShowBeginTimeMills = 0;            //内容开始显示的时间

    /**
     * Message code for the delayed sidebar reload that strRefresh schedules.
     */
    private static final int MSG_STR_REFRESH = 100;

    /**
     * Also hosts both runnables, so removeCallbacksAndMessages(null) in destroy cancels every
     * pending load, content change and delayed refresh at once.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The delayed refresh reloads sidebar data without clearing the cache and without the
            // lazy flag.
            if (msg.what == MSG_STR_REFRESH && getPresenter() != null) {
                getPresenter().loadSidebarData(false, false, false, TrafficSign.DEFAULT);
            }
        }
    };

    /**
     * Does nothing for async tabs, which load from onCreated, or when the presenter or recycler is
     * missing. With a load owed, it reloads fully or resumes a paused request; otherwise it only
     * reveals content.
     */
    private final Runnable mLoadDataRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                TraceUtil.begin("CommonPageView.LoadData");
                CommonPageViewContract.Presenter presenter = getPresenter();
                if(mTabParam.async || presenter == null  || mRecyclerView == null) {
                    return;
                }
                if(isNeedToLoad) {
                    isNeedToLoad = false;
                    // Full reload when the property forces it, the cache is invalid, or the
                    // presenter cannot resume. In every other case the interrupted request is
                    // resumed.
                    if(sRefresh || presenter.isCacheDataInvalid() || !presenter.canResumeRequest()) {
                        // Only the "edu" tab also resets the recycler's sidebar id and clears the
                        // cache; other tabs keep the cache but still show the loading view.
                        if("edu".equals(mTabParam.tabTypeName)) {
                            if(mRecyclerView != null) {
                                mRecyclerView.clearSidebarId();
                            }
                            refresh(true, true);
                        } else {
                            refresh(false, true);
                        }
                    } else {
                        presenter.resumeRequest();
                    }
                } else if (!isLoadingOrErrorStatus()) {
                    // Content is revealed only when neither the loading view nor the error view is
                    // present, so those overlays stay alone on screen.
                    setContentViewVisibility(VISIBLE);
                }
            } finally {
                TraceUtil.end();
            }
        }
    };

    /**
     * Reveals content unless an overlay is showing, then runs changeContentState(false), which
     * does nothing while mDataInvalid is set.
     */
    private final Runnable mChangeContentStateRunnable = new Runnable() {
        @Override
        public void run() {
            if(!isLoadingOrErrorStatus()) {
                setContentViewVisibility(VISIBLE);
            }
            changeContentState(false);
        }
    };

    /**
     * mTabParam is still null here; views are built later, in onCreate.
     */
    public CommonPageView(Context context) {
        super(context);
        // A zero margin means not loaded yet, so only the first instance reads the resources.
        if(sBigTemplateMargin == 0) {
            sBigTemplateMargin = (int) getResources().getDimension(R.dimen.dimen_28);
        }
        if(sSmallTemplateMargin == 0) {
            sSmallTemplateMargin = (int) getResources().getDimension(R.dimen.dimen_37);
        }
        mFocusHelper = new AutoFocusHelper(this);
    }

    /**
     * Passes mTabParam as it is at the time of the call, which is null until onCreate assigns it.
     */
    @Override
    protected CommonPageViewContract.Presenter createPresenter(Context context) {
        return new CommonPageViewPresenter(context, this, mTabParam);
    }

    @Override
    public void onCreate(PageParamEntity tabParam, IPageLoadStrategy loadStrategy, IUnhandleKeyEventHandler handler, IFocusPositionChangeListener focusPositionChangeListener) {
        TAG = "CommonPageView_" + tabParam.label;
        try {
            TraceUtil.begin(TAG + "-onCreate");
            AndroidUtil.logAndEcho(TAG, "onCreate");
            mTabParam = tabParam;
            mLoadStrategy = loadStrategy;
            mUnhandleKeyEventHandler = handler;
            mPositionChangeListener = focusPositionChangeListener;
            // The sidebar is kept only when the param asks for it and the type is not 2, 7000 or
            // 3. For example, hasLeftBar 1 with type 7000 gives hasSide false, and hasLeftBar is
            // stored back as 0.
            boolean hasSide = false;
            if (mTabParam.hasLeftBar == 1
                    && mTabParam.type != 2L
                    && mTabParam.type != 7000L
                    && mTabParam.type != 3L) {
                hasSide = true;

            }

            // Both flags must be true for initContentView to build the sidebar; a sidebar
            // requested by the tab is still dropped when the build does not support it.
            boolean isSupportSidebar = BuildConfigRepository.getInstance(mContext).isHomePageTabViewSupportLeftBar();

            mTabParam.isSupportSidebar = isSupportSidebar;
            mTabParam.hasLeftBar = hasSide ? 1 : 0;
            initContentView(hasSide, isSupportSidebar);
            // Paired with the removal in destroy; onReloadPage registers it again after a destroy.
            PageViewEventManager.getInstance().addRefreshObserver(mRefreshObserver);
            LogUtil.i(TAG, "onCreate end");
        } finally {
            TraceUtil.end();
        }
    }

    /**
     * Async tabs fetch sidebar data at once. The others post a preload only when the strategy
     * gives a non-negative delay, and mark the load as owed so onVisible still runs it if the
     * preload has not yet fired.
     */
    @Override
    public void onCreated() {
        super.onCreated();
        if(mTabParam.async) {   //异步懒加载策略
            getPresenter().loadSidebarData(false,true, true, TrafficSign.DEFAULT);
        } else {
            long delay = getPreloadDelay();
            if(delay >= 0) {
                mHandler.postDelayed(mLoadDataRunnable, delay);
            }
            // Safe to set after postDelayed because the runnable runs later on the same main
            // thread, even with a zero delay.
            isNeedToLoad = true;
        }
    }

    /**
     * Applies the same sidebar normalization as onCreate but rebuilds no views, so a sidebar
     * cannot be added or removed after creation.
     */
    @Override
    public void updatePageParamEntity(PageParamEntity entity) {
        LogUtil.i(TAG, "updatePageParamEntity pageParamEntity=", entity);
        mTabParam = entity;

        boolean hasSide = false;
        if (mTabParam.hasLeftBar == 1
                && mTabParam.type != 2L
                && mTabParam.type != 7000L
                && mTabParam.type != 3L) {
            hasSide = true;
        }

        boolean isSupportSidebar = BuildConfigRepository.getInstance(mContext).isHomePageTabViewSupportLeftBar();

        mTabParam.isSupportSidebar = isSupportSidebar;
        mTabParam.hasLeftBar = hasSide ? 1 : 0;
    }

    @Override
    public String toString() {
        return (mTabParam != null ? mTabParam.label : "") + super.toString();
    }

    /**
     * Reloads with the cache cleared and the loading view shown when this tab's type equals any
     * given value. With needVisible, the page must also be visible (status 2); e.g. SOCIAL on a
     * type-32 tab while invisible does nothing.
     */
    private void refreshByType(boolean needVisible, long... badge) {
        for(long b : badge) {
            if(mTabParam.type == b) {
                if(!needVisible || mPageStatus == 2) {
                    refresh(true, true);
                }
                break;
            }
        }
    }

    /**
     * Called with true by key dispatch outside touch mode and with false on hover. Scroll strategy
     * 0 goes with centered focus and 3 with non-centered focus.
     */
    public void setRecyclerViewAlignCenter(boolean isAlignCenter) {
        LogUtil.d(TAG, "setRecyclerViewAlignCenter isAlign=", isAlignCenter);
        if(mRecyclerView != null){
            mRecyclerView.setFocusViewAlignCenterRecyclerView(isAlignCenter);
            setFocusScrollStrategy(isAlignCenter? 0: 3);
        }
    }

    /**
     * Skips the call when the strategy is already set.
     */
    private void setFocusScrollStrategy(int focusStrategy) {
        if (mRecyclerView.getFocusScrollStrategy() != focusStrategy) {
            mRecyclerView.setFocusScrollStrategy(focusStrategy);
        }
    }

    /**
     * While the sidebar holds focus, an unhandled up or left move becomes a synthetic DPAD
     * ACTION_UP key for the external handler. Those two directions never reach super, so with no
     * handler they return false.
     */
    @Override
    public boolean dispatchUnhandledMove(View focused, int direction) {
        LogUtil.i(TAG, "dispatchUnhandledMove:", focused, direction);
        if (mLeftSideBarView != null && mLeftSideBarView.hasFocus()) {
            if (direction == FOCUS_UP) {
                KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_UP);
                return null != mUnhandleKeyEventHandler && mUnhandleKeyEventHandler.onkeyUnhandled(focused, keyEvent);
            } else if (direction == FOCUS_LEFT) {
                KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT);
                return null != mUnhandleKeyEventHandler && mUnhandleKeyEventHandler.onkeyUnhandled(focused, keyEvent);
            }
        }

        return super.dispatchUnhandledMove(focused, direction);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    /**
     * Builds the recycler with the dimen_123 bottom padding and the small-template top padding.
     * With a sidebar, the recycler is shrunk and the fixed-width sidebar sits over its left edge;
     * otherwise the recycler fills the page.
     */
    private void initContentView(boolean hasLeftBar, boolean isSupportSide) {
        LogUtil.i(TAG,"initContentView:", mTabParam.tabTypeName);
        DebugUtil.saveLog(TAG,"initContentView:", mTabParam.tabTypeName);
        mRecyclerView =  new TemplateRecyclerView(mContext, mTabParam, this, isSupportSide, hasLeftBar, mLoadStrategy);
        mRecyclerView.setPositionChangeListener(mPositionChangeListener);
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        int padding = getResources().getDimensionPixelOffset(R.dimen.dimen_123);
        mRecyclerView.setPadding(0,0,0,padding);

        changeMargin(false);

        if (hasLeftBar && isSupportSide) {
            RelativeLayout.LayoutParams rLParams = new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            // The negative bottom margin stretches the recycler below the page edge, partly
            // offsetting the 0.88 scale applied next.
            rLParams.bottomMargin = - getResources().getDimensionPixelOffset(R.dimen.dimen_111);
            // Pivot at y=0 and far right x, so the 0.88 scale shrinks the list toward the top
            // right and frees the left strip for the sidebar.
            mRecyclerView.setPivotX(getResources().getDimension(R.dimen.dimen_1824));   // 设置缩放点
            mRecyclerView.setPivotY(0);
            mRecyclerView.setScaleX(0.88f); // 缩放比例
            mRecyclerView.setScaleY(0.88f);
            // Added before the sidebar, so RelativeLayout draws the sidebar over the recycler.
            addView(mRecyclerView, rLParams);
            mLeftSideBarView = new JuSideBarView(mContext);
            RelativeLayout.LayoutParams fLParams = new RelativeLayout.LayoutParams(
                    (int)getResources().getDimension(R.dimen.dimen_264),LayoutParams.MATCH_PARENT);
            mLeftSideBarView.setPadding(0,(int)getResources().getDimension(R.dimen.dimen_39),0,(int)getResources().getDimension(R.dimen.dimen_0));
            mLeftSideBarView.setArrowDrawable(null, null);
            mLeftSideBarView.setShakePolicy(2);
            // Stays hidden until updatePageView receives sidebar data; setContentViewVisibility
            // then toggles it with the recycler.
            mLeftSideBarView.setVisibility(GONE);
            mLeftSideBarView.setSideBarListener(this);
            addView(mLeftSideBarView, fLParams);
        }else {
            RelativeLayout.LayoutParams rLParams = new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            addView(mRecyclerView, rLParams);
        }
    }

    /**
     * Changes only the top padding, keeping the other three sides as the recycler has them.
     */
    @Override
    public void changeMargin(boolean mIsBigTemplate) {
        if (mRecyclerView != null) {
            int left = mRecyclerView.getPaddingLeft();
            int right = mRecyclerView.getPaddingRight();
            int top = mIsBigTemplate ? sBigTemplateMargin : sSmallTemplateMargin;
            int bottom = mRecyclerView.getPaddingBottom();
            mRecyclerView.setPadding(left, top, right, bottom);
        }
    }

    /**
     * 外部调用，页面重新进入初始化，重新显示后才执行
     */
    @Override
    public void onReloadPage() {
        // Undoes a release: clears the destroyed flag and registers the observer again. A forced
        // refresh, an invalid cache or a recycler with no templates schedules a full load;
        // otherwise cached content is re-enabled and revealed after the preload delay.
        try {
            TraceUtil.begin(TAG+"-onReloadPage");
            AndroidUtil.logAndEcho(TAG,"status , onReloadPage ");
            isDestroyed = false;
            PageViewEventManager.getInstance().addRefreshObserver(mRefreshObserver);
            CommonPageViewContract.Presenter presenter = getPresenter();
            if(presenter == null){
                return;
            }
            if(sRefresh || presenter.isCacheDataInvalid() || (!mRecyclerView.isTemplateLoaded())){
                reloadRefresh();
            } else {
                mDataInvalid = false;
                long delay = getPreloadDelay();
                if(delay >= 0) {
                    mHandler.removeCallbacks(mChangeContentStateRunnable);
                    mHandler.postDelayed(mChangeContentStateRunnable, delay);
                }
            }
        } finally {
            TraceUtil.end();
        }
    }

    /**
     * Marks the load as owed before posting, so with a negative preload delay (nothing posted)
     * onVisible still performs it.
     */
    private void reloadRefresh() {
        long delay = getPreloadDelay();
        isNeedToLoad = true;
        if(delay >= 0) {
            mHandler.removeCallbacks(mLoadDataRunnable);
            mHandler.postDelayed(mLoadDataRunnable, delay);
        }
    }

    /**
     * 外部调用
     * 释放资源-这时候资源在页面创建时会重新初始化 onReloadPage
     */
    @Override
    public void onReleasePage() {
        // Puts the page in released state: cancels the delayed refresh, turns off async so later
        // loads go through mLoadDataRunnable, and hides content and overlays.
        try {
            TraceUtil.begin(TAG+"-onReleasePage");
            AndroidUtil.logAndEcho(TAG,"status , onReleasePage ");
            mHandler.removeMessages(MSG_STR_REFRESH);
            mTabParam.async = false;
            isNeedToLoad = false;
            mIsNeedRetry = false;
            //被释放，状态设置为3
            mPageStatus = 3;
            if(mRecyclerView != null) {
                mRecyclerView.updatePageStatue(mPageStatus);
            }
            removeNetErrorView();
            setContentViewVisibility(GONE);
            // Must run before mDataInvalid is set on the next line, or changeContentState would
            // skip it.
            changeContentState(false);
            mDataInvalid = true;
            //如果通过侧边栏切换至非第一个侧边栏，当切换至本tab时，触发一次刷新
            if (mTabParam.isSupportSidebar && mTabParam.hasLeftBar == 1
                    && mRecyclerView != null && mCurrentSideBarIndex > 0) {
                mMd5 = null;
            }
        } finally {
            TraceUtil.end();
        }
    }

    /**
     * Treats the page as released when its status is 3 or its tab is two or more positions from
     * the current tab. For example, tabIndex 5 with curTabIndex 3 gives |5-3| = 2, so true; a
     * tabIndex of -1 skips the distance check.
     */
    @Override
    public boolean isReleased() {
        boolean isFarFromCurrentTab = false;
        boolean isReleased = mPageStatus == 3;//已经是被释放的状态
        if (mContext instanceof IBaseContext && mTabParam.tabIndex != -1) {
            Object data = ((IBaseContext) mContext).getContextData();
            if (data instanceof LauncherData) {
                LauncherData launcherData = (LauncherData) data;
                isFarFromCurrentTab = Math.abs(mTabParam.tabIndex - launcherData.curTabIndex) >= 2;
                LogUtil.i(TAG, "isReleased = ", isReleased, isFarFromCurrentTab, mTabParam.tabIndex, launcherData.curTabIndex);
            }
        }
        return (isReleased || isFarFromCurrentTab);
    }

    @Override
    public boolean isPageReleased() {
        return mPageStatus == 3;
    }

    @Override
    public void dataReady(boolean needRetry) {
        mIsNeedRetry = needRetry;
    }

    @Override
    public String getMd5() {
        return mMd5;
    }

    @Override
    public void setMd5(String md5) {
        mMd5 = md5;
    }

    /**
     * Blocked while mDataInvalid is set, so the recycler receives no content-state changes between
     * a release and the next reload or showContent.
     */
    private void changeContentState(boolean visible) {
        if(mDataInvalid) {
            return;
        }
        if(mRecyclerView != null) {
            mRecyclerView.changeContentState(visible);
        }
    }

    /**
     * Delay for the load or reveal when the page becomes visible; 0 makes onVisible run it
     * synchronously.
     */
    private long getLoadDelay() {
        return mLoadStrategy == null ? 300 : mLoadStrategy.getLoadDelayMillis();
    }

    /**
     * Negative means no preload is posted. onCreated and the reload paths accept 0, but
     * onInvisible reposts only for a positive delay.
     */
    private long getPreloadDelay() {
        return mLoadStrategy == null ? -1 : mLoadStrategy.getPreloadDelayMillis();
    }

    /**
     * Marks the page visible and then does one of three things: runs the owed load, retries at
     * once when the presenter asked for it, or reveals cached content and reports it ready.
     */
    @Override
    public void onVisible() {
        super.onVisible();
        LogUtil.i(TAG, "status , onVisible isNeedToLoad=", isNeedToLoad);
        try {
            // A delayed refresh still pending from strRefresh is dropped and turned into an owed
            // load, which this method then runs.
            if(mHandler.hasMessages(MSG_STR_REFRESH)) { //有待执行的延时刷新时改为立即加载
                mHandler.removeMessages(MSG_STR_REFRESH);
                isNeedToLoad = true;
            }
            TraceUtil.begin(TAG+"-onVisible");
            mPageStatus = 2;
            if(mRecyclerView != null) {
                mRecyclerView.updatePageStatue(mPageStatus);
                mRecyclerView.restorePageStatus();
            }
            long delay = getLoadDelay();
            if(isNeedToLoad) {
                mHandler.removeCallbacks(mLoadDataRunnable);
                // A zero delay runs the load inside this call instead of on the next loop pass.
                if(delay == 0) {
                    mLoadDataRunnable.run();
                } else {
                    mHandler.postDelayed(mLoadDataRunnable, delay);
                }
            } else if(mIsNeedRetry) {
                // A retry sets the owed flag so the runnable takes its load branch, and it ignores
                // the load delay.
                isNeedToLoad = true;
                mLoadDataRunnable.run();
            } else {
                // The earlier pending reveal is removed first so it cannot run twice.
                mHandler.removeCallbacks(mChangeContentStateRunnable);
                if(delay == 0) {
                    mChangeContentStateRunnable.run();
                } else {
                    mHandler.postDelayed(mChangeContentStateRunnable, delay);
                }
                notifyDataReady();
            }
            // Show-time counting for the back-key refresh starts only when templates are already
            // on screen.
            if(isRecyclerViewTemplatesExists()) {
                mContentShowBeginTimeMills = SystemClock.elapsedRealtime();
            }
            clearFocusedView();
            // Not null-checked, unlike other presenter calls in this class.
            getPresenter().retryRequest();//可见时判断是否需要重试，再次尝试

            TestUtil.test10100(this,mTabParam.tabId);
            TestUtil.test10110(this,mTabParam.tabId);
        } finally {
            TraceUtil.end();
        }
    }

    /**
     * Marks the page invisible, resets back-refresh timing, scrolls to the top and drops focus
     * state. An owed load is reposted only for a positive preload delay; otherwise content is
     * hidden through changeContentState.
     */
    @Override
    public void onInvisible() {
        try {
            TraceUtil.begin(TAG+"-onInvisible");
            super.onInvisible();
            LogUtil.i(TAG, "status , onInvisible isNeedToLoad=", isNeedToLoad);
            mPageStatus = 0;
            //重置返回键刷新的计时
            resetBackRefresh();
            // The status goes to the recycler before the scroll, so the recycler already sees the
            // page as invisible while scrolling.
            if(mRecyclerView != null) {
                mRecyclerView.updatePageStatue(mPageStatus);
                if(mRecyclerView.getCurrentPosition() != 0) {
                    scrollToTop(true);
                }
            }
            mFocusHelper.clearFocus();
            if(isNeedToLoad) {
                long delay = getPreloadDelay();
                mHandler.removeCallbacks(mLoadDataRunnable);
                if(delay > 0) {
                    mHandler.postDelayed(mLoadDataRunnable, delay);
                }
            } else {
                changeContentState(false);
            }
            hideTips();
        } finally {
            TraceUtil.end();
        }
    }

    /**
     * Restarts the show timer only when visible with templates, and always zeroes the stop
     * counters. In onInvisible the status is already 0, so there the show timer becomes 0.
     */
    private void resetBackRefresh() {
        if(mPageStatus == 2 && isRecyclerViewTemplatesExists()) {
            //停留时间统计
            mContentShowBeginTimeMills = SystemClock.elapsedRealtime();
        } else {
            mContentShowBeginTimeMills = 0;
        }
        mLastOnStopTimeMills = 0;
        mStopTotalTimeMills = 0;
    }

    /**
     * Both teardown paths lead to destroy, which its flag limits to one run.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        destroy();
    }

    @Override
    public void onWillDestroy() {
        super.onWillDestroy();
        LogUtil.i(TAG,"status , onWillDestroy");
        destroy();
    }

    /**
     * Cancels everything on the handler, stops timing, unregisters the observer and ends the
     * slide-in animation; the recycler's destroy is skipped when the page is in released state.
     */
    private void destroy() {
        if(isDestroyed) {
            return;
        }
        isDestroyed = true;
        // A pending delayed refresh is recorded as an owed load before the message is removed, so
        // it runs on the next reload.
        if(mHandler.hasMessages(MSG_STR_REFRESH)) {
            isNeedToLoad = true;
        }
        mHandler.removeCallbacksAndMessages(null);
        resetBackRefresh();
        PageViewEventManager.getInstance().removeRefreshObserver(mRefreshObserver);
        removeLoadingView();
        if(mPageStatus != 3) {
            mRecyclerView.onWillDestroy();
        }
        cancelExtraAnimation();
    }

    /**
     * True while the error view exists or the base loading state is on; the two runnables then
     * leave content hidden.
     */
    private boolean isLoadingOrErrorStatus(){
        return getNetErrorView() != null || isLoading();
    }

    @Override
    public boolean isRecyclerViewTemplatesExists() {
        return mRecyclerView != null ? mRecyclerView.isTemplateLoaded() : false;
    }

    /**
     * Hides the error view and the content under the loading view, so only the spinner shows.
     */
    @Override
    public void startLoading() {
        try {
            TraceUtil.begin("CommonPageView.startLoadingView");
            LogUtil.i(TAG, "startLoadingView,", mTabParam.label);
            super.startLoading();
            hideNetErrorView();
            setContentViewVisibility(GONE);
        } finally {
            TraceUtil.end();
        }
    }

    @Override
    public void startLoadingView() {
        startLoading();
    }

    @Override
    public void removeLoadingView() {
        try {
            TraceUtil.begin("CommonPageView.removeLoadingView");
            LogUtil.i(TAG, "removeLoadingView,", mTabParam.label);
            stopLoading();
        } finally {
            TraceUtil.end();
        }
    }

    /**
     * Replaces loading with the error view. Its click listener allows one refresh per two seconds.
     */
    @Override
    public void showNetErrorView() {
        removeLoadingView();
        addNetErrorView(mRefreshClickListener);
        // Focus moves to the error view only when the recycler itself holds focus, so focus
        // elsewhere on screen is not taken.
        if (mRecyclerView.isFocused()){
            getNetErrorView().requestFocus();
        }
        setContentViewVisibility(GONE);
    }

    @Override
    public void hideNetErrorView() {
        removeNetErrorView();
    }

    /**
     * Shows cached templates with the second pager delay. It clears mDataInvalid first so the
     * changeContentState(false) that follows actually runs.
     */
    @Override
    public void reloadTemplateView() {
        showContent(TabViewPager.mPageViewDelay2);
        removeLoadingView();
        hideNetErrorView();
        mDataInvalid = false;
        changeContentState(false);
    }

    /**
     * Searches the sidebar's list for the id and focuses the first match; it returns false for id
     * -1, no sidebar, no list or no match. E.g. id 42 at position 3 calls setFocus(3, true) and
     * returns true.
     */
    private boolean focusOnSideBarById(long voiceSideBarId) {
        boolean isFocusImmediately = false;
        if (mLeftSideBarView != null && voiceSideBarId != -1) {
            LogUtil.i(TAG, "focusOnSideBarIndex() isFocusImmediately = ", ", mVoiceSideBarId = ", voiceSideBarId);
            List<ISideBarData> sidebarData = mLeftSideBarView.getBarListData();
            if (sidebarData != null) {
                for (int i = 0; i < sidebarData.size(); i++) {
                    ISideBarData data = sidebarData.get(i);
                    if (data != null && voiceSideBarId == data.getId()) {
                        mLeftSideBarView.setFocus(i, true);
                        isFocusImmediately = true;
                        break;
                    }
                }
            }
        }
        return isFocusImmediately;
    }

    @Override
    public void refresh(boolean needClearCache, boolean needLoading) {
        refresh(needClearCache, needLoading, TrafficSign.DEFAULT);
    }

    /**
     * Picks a placeholder: loading when requested, cached templates when present, the error view
     * otherwise. It then asks the presenter to reload, passing !needLoading as the second flag;
     * e.g. refresh(false, true) calls loadSidebarData(false, false, false, sign).
     */
    @Override
    public void refresh(boolean needClearCache, boolean needLoading, TrafficSign trafficSign) {
        try {
            TraceUtil.begin("CommonPageView.refresh");
            IPresenter presenter = getPresenter();
            if (presenter == null) {
                LogUtil.e(TAG, "refresh but presenter is null");
                return;
            }
            // 刷新时若页面有焦点，先回到顶部
            if (mRecyclerView != null && hasFocus()) {
                // Scrolls back first only while this page holds focus, so a refresh keeps focus on
                // fresh top content.
                mRecyclerView.backToTop(false);
            }
            if (needLoading) {
                startLoadingView();
            } else if (isRecyclerViewTemplatesExists()) {
                reloadTemplateView();
            } else {
                showNetErrorView();
            }
            AndroidUtil.logAndEcho(TAG, "refresh: forceRefresh=", needClearCache, ",invalidate=", needLoading, ",tabId=", mTabParam.tabId);
            getPresenter().loadSidebarData(needClearCache, !needLoading, false, trafficSign);
        } finally {
            TraceUtil.end();
        }
    }

    /**
     * Shows loading at once and reloads after the delay; a negative delay shows loading but
     * schedules nothing. onVisible, onReleasePage and destroy each deal with the pending message.
     */
    @Override
    public void strRefresh(long delayMillis) {
        super.strRefresh(delayMillis);
        startLoadingView();
        AndroidUtil.logAndEcho(TAG, "strRefresh: delayMills=", delayMillis, ",tabId=", mTabParam.tabId);
        if(delayMillis >= 0) {
            mHandler.sendEmptyMessageDelayed(MSG_STR_REFRESH, delayMillis);
        }
    }

    @Override
    public void onNetworkChange(boolean connected) {
        CommonPageViewContract.Presenter presenter = getPresenter();
        if(presenter == null){
            return;
        }
        // Disconnects are ignored, and offline tabs do nothing on reconnect.
        if(connected){
            if(mTabParam != null && mTabParam.isOffline){
                return;
            }
            presenter.retryRequest();
            // While visible, loaded content pages in more from the bottom; with no templates, a
            // load at the current position runs only when the selected sidebar id has moved off
            // the default one.
            if(mPageStatus == 2){
                if(this.isRecyclerViewTemplatesExists()){
                    mRecyclerView.loadMoreByBottomLocation();
                } else if(mDefaultSideBarId != -1 && mDefaultSideBarId != mLastFocusSideBarID){
                    LogUtil.i(TAG, "mDefaultSideBarId=", mDefaultSideBarId,",mLastFocusSideBarID=", mLastFocusSideBarID);
                    mRecyclerView.loadMoreByPosition();
                }
            }
        }
    }

    /**
     * When the sidebar does not yet hold the id, the jump is kept and updatePageView retries it
     * after data arrives.
     */
    @Override
    public void handleSidebarJump(long voiceSideBarId) {
        if(!focusOnSideBarById(voiceSideBarId)){
            mPendingJumpSideBarId = voiceSideBarId;
        }
    }

    /**
     * Hovering switches the list to non-centered focus scrolling, the reverse of what key presses
     * set.
     */
    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent ev) {
        if(ev.getAction() == MotionEvent.ACTION_HOVER_ENTER || ev.getAction() == MotionEvent.ACTION_HOVER_MOVE){
            setRecyclerViewAlignCenter(false);
        }
        return super.dispatchGenericMotionEvent(ev);
    }

    /**
     * All key events go through the focus helper, which calls mPageViewEventListener to decide
     * handling.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return mFocusHelper.dispatchKeyEvent(event, this, mPageViewEventListener);
    }

    /**
     * Acts only when the verify service exists, reports working and isOperationDown is false; the
     * one caller here always passes false.
     */
    private void onMenuKey(KeyEvent event, boolean isOperationDown) {
        IVerifyService iVerifyService = HomePageApiImp.getPlatService(IVerifyService.class);
        if (iVerifyService != null) {
            if (isVerifyWork(iVerifyService, isOperationDown)) {
                handleMenuKeyInVerifyMode(iVerifyService, event);
            }

        }
    }

    private boolean isVerifyWork(IVerifyService iVerifyService, boolean isOperationDown) {
        return iVerifyService.isVerifyWork() && !isOperationDown;
    }

    /**
     * Handles the menu key only for the current sidebar item, and only when its auditFlag equals
     * the service's verify mode. Tabs without sidebar data (mBars null) do nothing.
     */
    private void handleMenuKeyInVerifyMode(IVerifyService iVerifyService, KeyEvent event) {
        if (mBars != null && mBars.size() > 0) {
            SideBarItemEntity sideBarItemEntity = mBars.get(mCurrentSideBarIndex);
            if (sideBarItemEntity != null) {
                int currentSideBarVerifyMode = sideBarItemEntity.auditFlag;
                LogUtil.i(TAG, "auditFlag: ", currentSideBarVerifyMode, "sideBarItemEntity: ", sideBarItemEntity);
                // 处理每个侧边栏的审核事件
                if (currentSideBarVerifyMode == iVerifyService.getVerifyMode()) {
                    iVerifyService.handleMenuKey(mContext, event, String.valueOf(sideBarItemEntity.mId));
                }
            }
        }
    }


    /**
     * Focus priority: the error view, then the first column once content is ready, then the
     * sidebar when needCheckSideBar is false, then the first column.
     */
    @Override
    public void focusOnPage(boolean needCheckSideBar) {
        if(getNetErrorView() != null){
            getNetErrorView().requestFocus();
        } else if(isContentDataReady()){
            mRecyclerView.focusOnFirstColumn();
        } else if(mLeftSideBarView != null && !needCheckSideBar){
            mLeftSideBarView.requestFocus();
        } else if(mRecyclerView != null){
            mRecyclerView.focusOnFirstColumn();
        }
    }

    @Override
    public void focusOutOfPage() {
        if(mRecyclerView != null) {
            mRecyclerView.clearPendingFocusRequest();
        }
    }

    @Override
    public boolean isOnPageTop() {
        return mRecyclerView != null && mRecyclerView.isPageTopReached();
    }

    /**
     * Returns the recycler's own result, or false when no recycler exists.
     */
    @Override
    public boolean scrollToTop(boolean success) {
        if(mRecyclerView == null) {
            LogUtil.i(TAG,"scrollToTop mRecyclerView is null");
            return false;
        }
        return mRecyclerView.backToTop(success);
    }

    @Override
    public PageStateEntity getTabInfo() {
        return new PageStateEntity(mTabParam.tabId,mLastFocusSideBarID,mCurrentSideBarIndex);
    }

    /**
     * Ready when the sidebar has items, templates are loaded, or the error view is shown.
     */
    @Override
    public boolean isPageDataReady() {
        return (mLeftSideBarView != null && mLeftSideBarView.getAdapter() != null && mLeftSideBarView.getAdapter().getItemCount() > 0)
                || mRecyclerView.isTemplateLoaded()
                || getNetErrorView() != null;
    }
    /**
     * Like isPageDataReady but ignores the sidebar; focusSearch and focusOnPage use it before
     * moving focus into the list.
     */
    public boolean isContentDataReady() {
        return mRecyclerView != null && (mRecyclerView.isTemplateLoaded() || getNetErrorView() != null);
    }

    private void clearFocusedView() {
        if(mRecyclerView != null){
            mRecyclerView.clearFocusedView();
        }
    }

    /**
     * A key with code 10001 and action -1 shows tips and is consumed. Back keys may refocus the
     * sidebar or start a refresh. All else, including a back key that refreshed, goes to the
     * external handler.
     */
    @Override
    public boolean onkeyUnhandled(View view, KeyEvent keyEvent) {

        if(keyEvent!=null && keyEvent.getAction() == -1 && keyEvent.getKeyCode() == 10001) {
            showTips();
            return true;
        }

        if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // With the sidebar visible but unfocused, back refocuses it and stops here.
            if (onTemplateBackKeyEvent(keyEvent)) {
                return true;
            }
            // Back-key refresh applies only to pages without a sidebar view.
            if (mLeftSideBarView == null && mRecyclerView != null) {
                // A BottomBackKeyEvent always refreshes with the cache cleared and restarts the
                // timing.
                if(keyEvent instanceof BottomBackKeyEvent) {//返回顶部可能触发刷新
                    getPresenter().refresh(true, TrafficSign.REFRESH);
                    resetBackRefresh();
                } else if(needRefreshOnBack()) {   //满足条件时返回键触发刷新
                    mPageDirection = 0;
                    // The cache is cleared only far down the list, e.g. position 45 gives true and
                    // position 12 gives false.
                    boolean needClearCache = mRecyclerView.getCurrentPosition() >= NON_STANDARD_MODE_REFRESH_POSITION_THRESHOLD;
                    getPresenter().refresh(needClearCache, TrafficSign.REFRESH);
                    resetBackRefresh();
                }
            }
        }
        // Reached after a back-key refresh too, so the external handler still sees that key.
        return null != mUnhandleKeyEventHandler && mUnhandleKeyEventHandler.onkeyUnhandled(view, keyEvent);
    }

    /**
     * Standard mode refreshes on any of three rules: position past min(configured count, 30),
     * total stop time over its minute limit, or show time over its limit. Other modes use only
     * position >= 30. E.g. templateNum 50 makes the threshold 30.
     */
    private boolean needRefreshOnBack() {
        if(mRecyclerView != null && mTabParam != null) {
            long showTime = 0;
            // With the show timer at 0, show time stays 0 and only the position and stop-time
            // rules can trigger.
            if(mContentShowBeginTimeMills > 0) {
                showTime = SystemClock.elapsedRealtime() - mContentShowBeginTimeMills;
            }
            LogUtil.i(TAG, "needRefreshOnBack currentPosition=", mRecyclerView.getCurrentPosition(),
                    ",mStopTotalTimeMills=", mStopTotalTimeMills, ",showTime=", showTime);
            if(ModeServerHelper.isStandMode()) {
                //位置判断
                int refreshNum = mTabParam.isHome ? PageParamEntity.sRefreshParams.templateNumMainPage
                        : PageParamEntity.sRefreshParams.templateNum;
                refreshNum = Math.min(refreshNum, NON_STANDARD_MODE_REFRESH_POSITION_THRESHOLD);//不超过30
                if(mRecyclerView.getCurrentPosition() >= refreshNum) {
                    LogUtil.i(TAG, "position refresh =", mRecyclerView.getCurrentPosition());
                    return true;
                }
                //onStop总时间判断
                if(mStopTotalTimeMills > 0 ) {
                    float stayTime = mTabParam.isHome ? PageParamEntity.sRefreshParams.secondaryPageWaitTimeMainPage
                            : PageParamEntity.sRefreshParams.secondaryPageWaitTime;
                    // E.g. 150000 ms stopped is 2.5 minutes; against a limit of 2 this returns
                    // true.
                    if((mStopTotalTimeMills / (float) MILLS_TO_MINUTE) > stayTime) {
                        LogUtil.i(TAG, "stop refresh =", mStopTotalTimeMills);
                        return true;
                    }
                }
                //显示总时间判断
                float stayTime = mTabParam.isHome ? PageParamEntity.sRefreshParams.waitTimeMainPage
                        : PageParamEntity.sRefreshParams.waitTime;
                // The comparison is strict, so a show time exactly at the limit does not trigger.
                if((showTime / (float) MILLS_TO_MINUTE) > stayTime) {
                    LogUtil.i(TAG, "show refresh =", showTime);
                    return true;
                }
            } else {
                if(mRecyclerView.getCurrentPosition() >= NON_STANDARD_MODE_REFRESH_POSITION_THRESHOLD) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The sidebar takes back focus only when visible and unfocused; a focused sidebar lets the key
     * go on.
     */
    public boolean onTemplateBackKeyEvent(KeyEvent keyEvent) {
        LogUtil.i(TAG,"onTemplateBackKeyEvent ");
        if(mLeftSideBarView != null && mLeftSideBarView.getVisibility() == VISIBLE && !mLeftSideBarView.hasFocus()) {
            mLeftSideBarView.onFocusOnCurrentIndex();
            return true;
        }
        return false;
    }

    @Override
    protected boolean onSetAlpha(int alpha) {
        LogUtil.i(TAG, "onSetAlpha", alpha);
        // 该函数的作用主要是控制CommonPageView 是否绘制背景图，跟是否隐藏没有关系。 设置隐藏请用 setVisibility
        return super.onSetAlpha(alpha);
    }

    /**
     * The only reveal that passes true to changeContentState. It uses the first pager delay, while
     * reloadTemplateView uses the second.
     */
    @Override
    public void showContent() {
        showContent(TabViewPager.mPageViewDelay1);
        mDataInvalid = false;
        changeContentState(true);
    }

    public List<TemplateWrapper> getRecyclerData(){
        return mRecyclerView.getAdapterData();
    }

    /**
     * A released page (status 3) stays transparent; the slide-in runs only on a visible page with
     * pager animation enabled.
     */
    public void showContent(int startDelay){
        LogUtil.i(TAG, "showContent", mPageStatus, mPageAnimationRunning);
        setContentViewVisibility(View.VISIBLE);
        notifyDataReady();
        if(3 != mPageStatus) {
            setAlpha(1.0F);
        }
        if (mPageStatus == 2 && TabViewPager.mPageViewAnimEnable) {
            doExternAnimation(startDelay);
        }
    }

    /**
     * Starts the show timer if visible and not yet counting, then hands the adapter's template
     * list for this tab to the LauncherManager obtained from the context.
     */
    private void notifyDataReady() {
        if(mRecyclerView == null || mTabParam == null) {
            return;
        }
        if(mContentShowBeginTimeMills == 0 && mPageStatus == 2) {
            mContentShowBeginTimeMills = SystemClock.elapsedRealtime();
        }
        List<TemplateWrapper> list = mRecyclerView.getAdapterData();
        if(getContext() instanceof IBaseContext){
            // The context server is cast straight to LauncherManager.
            LauncherManager mgr = (LauncherManager) ((IBaseContext)getContext()).getContextServer();
            if(mgr != null){
                mgr.onDataLoadReady(mTabParam.tabId, list);
            }
        }
    }

    /**
     * With sidebar data and a sidebar view, it shows and fills the sidebar, falling back to index
     * 0 when out of range. A pending jump that lands ends the call there. Otherwise the chosen
     * item gets the meta string and its id, and the recycler receives the templates.
     */
    @Override
    public void updatePageView(ArrayList<SideBarItemEntity> data,
                               int index,
                               ArrayList<TemplateWrapper> allTemplateEntity,
                               String metaStr,
                               PageState state,
                               IAsyncUpdate asyncUpdater,
                               boolean useLocalData) {
        try {
            DebugUtil.begin("updateData"+mTabParam.tabId);
            SideBarItemEntity sideBarItemEntity = null;
            if (data != null && data.size() > 0 && mLeftSideBarView != null) {
                mLeftSideBarView.setVisibility(VISIBLE);
                int sideBarSize = data.size(); // 获取侧边栏长度作为tab是否重新定位的判定长度的依据
                // E.g. index 5 with 3 items, or index -1, both become 0.
                if((index >= sideBarSize) || (index < 0)){ // 默认Index=0
                    index = 0;
                }
                LogUtil.i(TAG, mTabParam.label,", updateData size = ", sideBarSize,
                        ", mPendingJumpSideBarId = ", mPendingJumpSideBarId);
                mBars = data;
                if(mLeftSideBarView != null){
                    mLeftSideBarView.updateData(data, index);
                }
                if (mPendingJumpSideBarId != -1) {
                    if(focusOnSideBarById(mPendingJumpSideBarId)){
                        mPendingJumpSideBarId = -1;
                        // Reports the update as finished and returns without passing templates to
                        // the recycler.
                        asyncUpdater.onUpdateOver(true, state);
                        return;
                    }
                }
                // Stored before the lookup on the next line, which uses it.
                mCurrentSideBarIndex = index;
                sideBarItemEntity = mBars.get(index);
            } else if(data != null && index >= 0 && index < data.size()) {
                // Without a sidebar view, an in-range index still picks the item, but mBars and
                // mCurrentSideBarIndex stay unchanged.
                sideBarItemEntity = data.get(index);
                LogUtil.i(TAG, mTabParam.label,", updateData size = ", data.size(),",index = ", index);
            }
            if(sideBarItemEntity != null){
                sideBarItemEntity.mMetaInfo = metaStr;
                mLastFocusSideBarID = sideBarItemEntity.mId;
                mDefaultSideBarId = sideBarItemEntity.mId;
            }
            if (mRecyclerView != null) {
                LogUtil.i(TAG,"updateData: mTabParam.label=", mTabParam.label , ",sideBarItemEntity=", sideBarItemEntity, ",size=",
                        allTemplateEntity == null? "null":allTemplateEntity.size(),",metaInfo:", metaStr);
                // Runs even when no item was chosen, passing a null item.
                mRecyclerView.updateNaviBarData(sideBarItemEntity, allTemplateEntity, state, asyncUpdater, useLocalData);
            }
        } finally {
            DebugUtil.end();
        }

    }

    @Override
    public void showToast(String msg) {
        JuToast.showToast(mContext, msg, 3500);
    }

    /**
     * After trimming, more items are loaded if the remaining first page no longer fills the
     * screen.
     */
    @Override
    public void clearItemsExceptFirstPage() {
        if(mRecyclerView != null) {
            mRecyclerView.clearItemsExceptFirstPage();
            mRecyclerView.loadMoreIfNotFullScreen();
        }
    }

    /**
     * Recycler and sidebar always share one visibility. Any non-visible value also clears the
     * focus helper's stored state.
     */
    private void setContentViewVisibility(int visibility) {
        LogUtil.i(TAG, "setContentViewVisibility = " ,visibility );
        if(mRecyclerView != null) {
            mRecyclerView.setVisibility(visibility);
        }
        if(mLeftSideBarView != null){
            mLeftSideBarView.setVisibility(visibility);
        }
        if(visibility != VISIBLE) {
            mFocusHelper.clear();
        }
    }

    /**
     * Slides the page in from 250 px to the side while fading from transparent to opaque over 250
     * ms. E.g. halfway, translation is ±125 and alpha 0.5.
     */
    private void doExternAnimation(int delay){
        // Direction 0, which the refresh paths set, means no slide-in.
        if(mPageDirection == 0) {
            return;
        }
        if(!ModeServerHelper.isStandMode()) {
            return;
        }
        // Pages with a sidebar never slide in.
        if(mTabParam.hasLeftBar == 1 && mTabParam.isSupportSidebar){
            return;
        }
        LogUtil.i(TAG,"doExternAnimation = begin" , getTag(),mPageDirection,delay);

        // Direction 1 starts 250 px to the right; any other non-zero value starts 250 px to the
        // left.
        float startTransX = 1 == mPageDirection ? 250 : -250;
        setTranslationX(startTransX);
        // Children stay invisible during the start delay and are shown by onAnimationStart.
        setContentViewVisibility(INVISIBLE);//自己拖走之后，其他子view不会拖走
        setAlpha(0.0F);
        mExternPageAnimator = ValueAnimator.ofFloat(startTransX, 0);
        mExternPageAnimator.setDuration(250L);
        mExternPageAnimator.setStartDelay(delay);
        mExternPageAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                setContentViewVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                setContentViewVisibility(VISIBLE);
            }
        });
        mExternPageAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                setTranslationX(value);
                setAlpha(animation.getAnimatedFraction());
                LogUtil.i(TAG,"doExternAnimation = " ,mPageDirection,animation.getAnimatedFraction());
            }
        });
        mExternPageAnimator.start();
    }

    /**
     * ValueAnimator.end jumps to the final value and fires onAnimationEnd, so an ended slide-in
     * leaves translation 0, alpha 1 and content visible.
     */
    private void cancelExtraAnimation() {
        try {
            if (mExternPageAnimator != null) {
                mExternPageAnimator.end();
                mExternPageAnimator = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction,
                                                  Rect previouslyFocusedRect) {
        // The helper may take over the focus request; if it does not, the default ViewGroup search
        // runs.
        if(!mFocusHelper.onRequestFocusInDescendants(direction, previouslyFocusedRect)) {
            return super.onRequestFocusInDescendants(direction,previouslyFocusedRect);
        }
        return true;
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        mFocusHelper.requestChildFocus(child, focused);
    }

    /**
     * The helper can replace the default focusable list; exceptions from either path are caught
     * and printed so focus traversal does not throw.
     */
    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        try {
            if(!mFocusHelper.addFocusables(views, direction, focusableMode)) {  //框架控制焦点
                super.addFocusables(views, direction, focusableMode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Changes three cases of the default search. Right from a focused sidebar with content ready
     * logs a sidebar browse and goes to the list. Left goes to a visible, unfocused sidebar. Left
     * toward a view outside this page keeps focus where it is.
     */
    @Override
    public View focusSearch(View focused, int direction) {
        View view = super.focusSearch(focused, direction);
        LogUtil.i(TAG,"focusSearch = ",view, isContentDataReady());
        if(direction == View.FOCUS_RIGHT && isContentDataReady()){
            if(mLeftSideBarView != null && mLeftSideBarView.hasFocus()){
                //侧边栏点击率：
                ChannelBrowseLogInfo channelBrowseLogInfo = new ChannelBrowseLogInfo.Builder()
                        .extraObjMethod(LogReportUtil.sCommonReportParams)
                        .channelid(mLastFocusSideBarID + "")
                        .navid(mTabParam.tabId)
                        .build();
                LogReporter.getInstance().report(channelBrowseLogInfo);
                LogReportManager.getInstance().report_201003(Product.SUPERAPP, mTabParam.tabId+"", mLastFocusSideBarID+"");

                return mRecyclerView;
            }
        }
        if(direction == View.FOCUS_LEFT){//左键时侧边栏可见且无焦点，则焦点移到侧边栏
            if(mLeftSideBarView != null && !mLeftSideBarView.hasFocus() && mLeftSideBarView.getVisibility() == View.VISIBLE){
                return mLeftSideBarView;
            }
        }
        if(direction == View.FOCUS_LEFT && !isViewInPageView(view)) {
            return focused;
        }
        return view;
    }

    /**
     * Walks up the parent chain from the view's parent until it reaches this page or a parent that
     * is not a ViewGroup; null gives false.
     */
    private boolean isViewInPageView(View view) {
        if(view == null) {
            return false;
        }
        ViewGroup viewGroup = (ViewGroup)view.getParent();
        while(viewGroup != null) {
            if(viewGroup == this) {
                return true;
            }
            if(!(viewGroup.getParent() instanceof ViewGroup)) {
                break;
            }
            viewGroup = (ViewGroup)viewGroup.getParent();
        }
        return false;
    }

    @Override
    public boolean hasFullScreenTemplate() {
        return mRecyclerView != null ? mRecyclerView.hasFullScreenTemplate() : super.hasFullScreenTemplate();
    }

    /**
     * Tells the recycler whether the page is visible when the pager settles; it always returns
     * true.
     */
    @Override
    public boolean pageTransformOver() {
        if(mRecyclerView != null) {
            mRecyclerView.handleTransformerOver(mPageStatus == 2);
        }
        return true;
    }

    @Override
    public void onPageScrollState(int state) {
        try {
            TraceUtil.begin("CommonPageView.onPageScrollState" + state);
            // State 0 means the pager is idle, which finishes the transform and records the test
            // hooks.
            if (state == 0) {
                mPageAnimationRunning = false;
                pageTransformOver();
                TestUtil.record10100(mRecyclerView,mTabParam.tabId);
                TestUtil.record10110(mRecyclerView,mTabParam.tabId);
            } else {
                mPageAnimationRunning = true;
            }
        } finally {
            TraceUtil.end();
        }
    }

    /**
     * Forwards the pager's transform values to the recycler and always returns false.
     */
    @Override
    public boolean pageTransform(boolean landscape, int position, float absolutePosition, float fragmentSize, float otherDeltaSize) {
        if(mRecyclerView != null) {
            mRecyclerView.handleTransformer(landscape, position, absolutePosition, fragmentSize, otherDeltaSize);
        }
        return false;
    }

    /**
     * A position more than 1e-6 away from a whole number means the pager is between pages, so any
     * slide-in is ended. E.g. 1.5 cancels and 2.0000001 does not.
     */
    @Override
    public void pageAnimationRunning(float position) {
        //切换动画后cancel extAnimator
        if (Math.abs(position - Math.round(position)) > 0.000001d) {
            cancelExtraAnimation();
        }
    }

    @Override
    public IExposureExternalContainer getExposureContainer() {
        return mRecyclerView;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * Uses the recycler's hash as a string id, or null when no recycler exists.
     */
    @Override
    public Object getFullScreenLifeCyclePartnerId() {
        return mRecyclerView != null ? String.valueOf(mRecyclerView.hashCode()) : null;
    }

    public int getCurrentSideBarIndex(){
        return mCurrentSideBarIndex;
    }

    /**
     * Non-down events go straight to default dispatch. For down events, default dispatch runs
     * first. Unhandled back goes to onkeyUnhandled. When the page has focus, sidebar up goes to
     * the external handler and menu goes to the verify check. Otherwise the recycler gets the key.
     */
    private final AutoFocusHelper.HandlerEventListener mPageViewEventListener = new AutoFocusHelper.HandlerEventListener() {
        @Override
        public boolean onDispatchKeyEvent(View v, KeyEvent evt) {
            if (evt.getAction() != KeyEvent.ACTION_DOWN) {
                return CommonPageView.super.dispatchKeyEvent(evt);
            }

            // Key navigation outside touch mode switches the list to centered focus scrolling.
            if (!JuHoverHelper.sTouchMode) {
                setRecyclerViewAlignCenter(true);
            }
            //完全交给系统处理按键事件，框架处理不过来
            boolean handled = CommonPageView.super.dispatchKeyEvent(evt);
            if (!handled) {
                if (evt.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    return onkeyUnhandled(null, evt);
                } else if (hasFocus() || mRecyclerView == null) {
                    if (mLeftSideBarView != null && mLeftSideBarView.hasFocus() && evt.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                        return onkeyUnhandled(null, evt);
                    }
                    if (evt.getKeyCode() == KeyEvent.KEYCODE_MENU) {
                        onMenuKey(evt, false);
                    }
                } else {
                    // Reached only when this page lacks focus, so the recycler gets the key
                    // directly.
                    return mRecyclerView.dispatchKeyEvent(evt);
                }
            }
            return handled;
        }

        @Override
        public void onLongPressKeyEvent(KeyEvent keyEvent, boolean isLongPress) {
            LogUtil.i(TAG, "CommonPageView is Long PressKeyEvent");

        }
    };

    @Override
    public boolean shouldHandlerKeyEventOnTouchMode() {
        return false;
    }


/***********************************************侧边栏实现***********************************************************************/

    private final View.OnClickListener mRefreshClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Wall-clock throttle: after a refresh at time t, a click at t+1500 ms is ignored and
            // one at t+2100 ms refreshes again.
            long now = System.currentTimeMillis();
            if (now - mLastClickRefreshTime > REFRESH_INTERVAL) { // 频繁点击事件拦截
                refresh(false, true);
                mLastClickRefreshTime = now;
            }
        }
    };

    /**
     * Always false, for every sidebar id.
     */
    @Override
    public boolean isSideBarItemRightKeyEnable(long sideBarId) {
        return false;
    }

    @Override
    public void onSideBarLostFocusByRightKey(int index) {
    }


    @Override
    public void onSideBarShowed() {

    }

    /**
     * Acts only when the index is in range and names a different id from the one the recycler
     * shows. It then switches the recycler's data, notifies the handlers with old and new index,
     * and records the new selection last so the callbacks still receive the old one.
     */
    @Override
    public void onSideBarSelectedItemChanged(int index) {
        if (mBars != null && index > -1 && index < mBars.size()) {
            SideBarItemEntity entityTo = mBars.get(index);
            long idTo = entityTo.mId;
            // With no recycler the from-id is 0, which also skips the jump to the first template
            // below.
            long idFrom = mRecyclerView!=null?mRecyclerView.getSidebarId():0;

            if (idFrom != idTo) {
                LogUtil.i(TAG, "onSideBarSelectedItemChanged from id = ", idFrom, ", to id = ", idTo);
                clearFocusedView();
                if(mRecyclerView != null) {
                    mRecyclerView.updateSidebarData(idFrom, entityTo);
                }

                // Receives the new index first and the previous one second.
                LBListenerAdapter.handleNewIntent(mContext, index,mCurrentSideBarIndex, true);
                // 处理tab定位的轮播逻辑
                if(mPositionChangeListener != null){
                    mPositionChangeListener.onIndexChange(mTabParam.tabId, mCurrentSideBarIndex, index);
                    if (mLeftSideBarView!= null && idFrom > 0){
                        // 侧边栏切换跳转到Tab页面第一个模板
                        mPositionChangeListener.onFocusPositionChange(mTabParam.tabId, 1, 0);
                    }
                }
                mCurrentSideBarIndex = index;
                mLastFocusSideBarID = idTo;
            } else {
                LogUtil.i(TAG, "onSideBarSelectedItemChanged id = ", idFrom);
            }
        } else {
            LogUtil.i(TAG,"onSideBarSelectedItemChanged currentIndex = ", index);
        }
    }

    @Override
    public void onSideBarUpdateData(List<ISideBarData> sideBarItemEntityList, int currentSelectIndex) {
        mLeftSideBarView.setSelected(sideBarItemEntityList.get(currentSelectIndex));
    }

    @Override
    public void onSideBarItemClick(int index) {

    }

    @Override
    public void startOpenDoorAnim(AdContentInfo content) {
        if(mRecyclerView != null) {
            mRecyclerView.startOpenDoorAnim(content);
        }
    }

    /**
     * Moves the sidebar's top margin, animated over 200 ms from its current value or applied at
     * once, and does nothing without a sidebar.
     */
    @Override
    public void setSideBarMarginTop(int topMargin, boolean with_anim) {
        if(mLeftSideBarView != null){
            final RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mLeftSideBarView.getLayoutParams();
            if (with_anim) {
                // The update listener writes into the same LayoutParams instance each frame and
                // sets it again so the layout refreshes.
                final ValueAnimator animator = ValueAnimator.ofInt(lp.topMargin, topMargin);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        lp.topMargin = (int) animation.getAnimatedValue();
                        mLeftSideBarView.setLayoutParams(lp);
                    }
                });
                animator.setDuration(200);
                animator.start();
            }else {
                lp.topMargin = topMargin;
                mLeftSideBarView.setLayoutParams(lp);
            }
        }
    }

    /**
     * True only when the tab kept its sidebar after normalization and the sidebar view was built.
     */
    @Override
    public boolean hasSidebarView() {
        return mTabParam !=null && mTabParam.hasLeftBar == 1 && mLeftSideBarView!=null;
    }

    @Override
    public void onActivityStart() {
        super.onActivityStart();
        //累计onStop期间的时长
        if(mLastOnStopTimeMills != 0) {
            // Adds the stopped period, e.g. a stop at 10000 ms and a start at 70000 ms add 60000
            // ms.
            mStopTotalTimeMills += SystemClock.elapsedRealtime() - mLastOnStopTimeMills;
        }
        mLastOnStopTimeMills = 0;

        // Show-time counting restarts on return only if the page is visible with templates.
        if(mContentShowBeginTimeMills == 0 && mPageStatus == 2 && isRecyclerViewTemplatesExists()) {
            mContentShowBeginTimeMills = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public void onActivityStop() {
        super.onActivityStop();
        // Stop time is counted only while the page is visible with templates, so stops with an
        // empty page never trigger a refresh.
        if(mPageStatus == 2 && isRecyclerViewTemplatesExists()) {//无模板数据时不统计时间
            mLastOnStopTimeMills = SystemClock.elapsedRealtime();
        }
        // Zeroing the show timer makes show time count only from the next start.
        mContentShowBeginTimeMills = 0;
    }

    public void clearRecyclerViewCache() {
        if(mRecyclerView != null) {
            mRecyclerView.clearViewCache();//清空缓存
        }
    }
}

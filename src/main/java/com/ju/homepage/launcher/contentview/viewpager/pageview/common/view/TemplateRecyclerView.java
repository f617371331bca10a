/*
 * Hosts one home-page tab's content as a vertical grid of template rows. The rows come from a
 * TemplateRecyclerViewPresenter, and the view asks it for the next page whenever selection, idle
 * scrolling, touch binding or a short layout shows that rows are running out. New rows reach the
 * ArrayObjectAdapter through addDataToAdapter. It queues them in mToAddToAdapterList while layout
 * is computing or a scroll is settling, flushes them when scrolling goes idle, and fires any
 * deferred update callbacks at that point. Key events pass through AutoFocusHelper and a listener
 * that throttles repeats, blocks moves toward rows not yet laid out and tunes scroll speed. Page
 * status set through updatePageStatue and changeContentState drives visible, invisible, release
 * and reload callbacks on attached row holders, along with exposure reporting and extra layout
 * space.
 */
package com.ju.homepage.launcher.contentview.viewpager.pageview.common.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Interpolator;

import androidx.core.view.animation.PathInterpolatorCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.focus.JuPointHoverControl;
import com.ju.frame.mvp.util.ViewTagUtil;
import com.ju.homepage.imp.R;
import com.ju.homepage.launcher.contentview.viewpager.TabViewPager;
import com.ju.homepage.launcher.contentview.viewpager.pageview.common.BottomBackKeyEvent;
import com.ju.homepage.launcher.contentview.viewpager.pageview.common.IAsyncUpdate;
import com.ju.homepage.launcher.contentview.viewpager.pageview.common.LeanbackScrollKeyLinstener;
import com.ju.homepage.launcher.contentview.viewpager.pageview.common.LeanbackTouchScrollListener;
import com.ju.homepage.launcher.contentview.viewpager.pageview.common.entity.PageState;
import com.ju.homepage.launcher.helper.LauncherServerHelper;
import com.ju.homepage.launcher.server.LauncherScrollServer;
import com.ju.homepage.util.AndroidUtil;
import com.ju.homepage.util.DebugUtil;
import com.ju.homepage.util.HiViewUtils;
import com.ju.homepage.util.LauncherExposeUtils;
import com.ju.homepage.util.TestUtil;
import com.ju.jurapple.anim.AnimationController;
import com.ju.leanback.opensource.widget.ArrayObjectAdapter;
import com.ju.leanback.opensource.widget.ItemBridgeAdapter;
import com.ju.leanback.opensource.widget.OnChildViewHolderSelectedListener;
import com.ju.leanback.opensource.widget.Presenter;
import com.ju.leanback.opensource.widget.VerticalGridView;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.trace.TraceUtil;
import com.ju.middleware.ad.IStartOpenDoorAd;
import com.ju.middleware.helper.config.DeviceCompatibilityHelper;
import com.ju.middleware.helper.unifiedtool.GlobalStateManager;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.middleware.ui.adapt.lb.LBBgPlayItemView;
import com.ju.middleware.ui.newsidebar.SideBarItemEntity;
import com.ju.middleware.ui.pageview.IFocusPositionChangeListener;
import com.ju.middleware.ui.pageview.IPageLoadStrategy;
import com.ju.middleware.ui.pageview.IPageTopReachedChecker;
import com.ju.middleware.ui.pageview.IUnhandleKeyEventHandler;
import com.ju.middleware.ui.pageview.PageParamEntity;
import com.ju.middleware.ui.uitemplate.TemplateViewPresenterSelector;
import com.ju.middleware.ui.uitemplate.base.async.IAsyncPreload;
import com.ju.middleware.ui.uitemplate.base.keydispetcher.KeyDispatcher;
import com.ju.middleware.ui.uitemplate.base.keydispetcher.TemplateKeyDispatcher;
import com.ju.middleware.ui.uitemplate.base.presenter.BasePresenter;
import com.ju.middleware.ui.uitemplate.base.presenter.TemplateRowViewPresenter;
import com.ju.middleware.ui.uitemplate.base.template.BaseTemplate;
import com.ju.middleware.ui.uitemplate.base.template.OptBaseTemplate;
import com.ju.middleware.ui.uitemplate.base.template.TemplateWrapper;
import com.ju.middleware.ui.uitemplate.base.viewholder.ITemplateHolderAction;
import com.ju.middleware.ui.uitemplate.base.viewholder.ITemplateHoverAction;
import com.ju.middleware.ui.uitemplate.cardview.IHomePageScroll;
import com.ju.middleware.ui.utils.ScrollStatusUtils;
import com.ju.middleware.ui.utils.TemplateStatusUtils;
import com.ju.view.exposure.ExposureUtils;
import com.ju.view.exposure.IExposureExternalContainer;
import com.ju.view.exposure.IExposureReporter;
import com.ju.view.exposure.IExposureViewGroup;
import com.ju.view.focus.AutoFocusHelper;
import com.ju.view.focus.JuFocusFinder;
import com.ju.view.recycler.JuRecyclerViewHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Acts as its own key dispatcher for the rows, as the IView its presenter drives, and as the
 * container that exposure reporting scans for visible items.
 */
public class TemplateRecyclerView extends VerticalGridView implements KeyDispatcher, TemplateRecyclerViewContract.IView,
        IExposureExternalContainer, IPageTopReachedChecker {
    private static final String TAG = TemplateRecyclerView.class.getSimpleName();
    /**
     * Milliseconds the up key must be held, measured as event time minus down time, before one
     * long-press-up event is sent to the unhandled-key handler for that press.
     */
    private static final int LONG_PRESS_UP_SHOW_TOAST_TIME = 2000;

    /**
     * Read once when the class loads, defaulting to false, and handed to the layout manager's
     * prefetch switch in initVerticalGridView.
     */
    private static final boolean sEnablePrefetch = AndroidUtil.getBooleanProp(false,
            "homepage.list.prefetch");

    /**
     * Read once when the class loads, defaulting to true; when set, a MyViewCacheExtension is
     * built and attached both to this view and to the item bridge adapter.
     */
    private static final boolean sEnableExtension = AndroidUtil.getBooleanProp(true,
            "homepage.list.cache.enable");

    /**
     * 提前渲染的高度
     */
    private static final int sExtraSpace = AndroidUtil.getIntProp(AndroidUtil.getDimenByAppContext(600), "persist.hp.d.e_s_s");
    /**
     * Extra layout space applied on first focus when dynamic extra space is off.
     */
    private static final int DEFAULT_EXTRA_SPACE = AndroidUtil.getDimenByAppContext(60);

    /**
     * True when the property is set or the device reports high performance. It picks sExtraSpace
     * over DEFAULT_EXTRA_SPACE on first focus and lets postToExpandExtraLayoutSpace enlarge the
     * space after scrolling stops.
     */
    private static final boolean sDynamicExtraSpace = AndroidUtil.getBooleanProp(false,
            "persist.hp.d.d_e_s") || DeviceCompatibilityHelper.getsInstance().getDevicePerformance() == DeviceCompatibilityHelper.DevicePerformance.high;

    private final PageParamEntity mPageEntity;
    private final TemplateRecyclerViewContract.IPresenter mPresenter;
    private final boolean mSupportLeftBar;
    private final boolean mHasLeftBar;
    private final Context mContext;
    private final IPageLoadStrategy mPageLoadStrategy;
    private final IUnhandleKeyEventHandler mUnhandleKeyEventHandler;
    private final long mTabId;

    /**
     * Set when focusOnFirstColumn cannot focus yet because there are no children or the view is
     * not visible. onViewAdded and reloadTemplateView retry while it stays set, and
     * clearPendingFocusRequest, onWillDestroy and onReleasePageView clear it.
     */
    private boolean mNeedRequestFocusAfterInflate = false;
    private IFocusPositionChangeListener mPositionChangeListener;
    /**
     * Main-thread handler for the delayed visible, check-full and load-next-page runnables;
     * destroy and release drop every message it holds.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Page status last given to updatePageStatue: isVisible treats 2 as visible, isReleased treats
     * 3 as released, and 0 resets the extra layout space.
     */
    private int mPageStatus = 0;
    /**
     * Installed as the unhandled-key listener; its isLongPress result slows or speeds scrolling,
     * switches cache ability and feeds exposure scroll state in updateScrollStatus.
     */
    private final LeanbackScrollKeyLinstener mLeanbackScrollKeyLinstener = new LeanbackScrollKeyLinstener(this);
    private MyViewCacheExtension mViewCacheExtension;
    /**
     * Zero means no extra space has been applied since the last reset; requestChildFocus only sets
     * it while it is zero, so later focus moves leave it alone.
     */
    private int mExtraLayoutSpace = 0;

    // 上次处理长按上键时的按下时间
    private long mUpKeyDownTime;

    // 记录上键按下时的位置，只有位置变化后才去判断长按
    private int mUpKeyDownPosition;
    /**
     * Receives long-press key events and reports a new interpolator and time factor through its
     * update listener.
     */
    private JuRecyclerViewHelper mRecyclerHelper;
    private Interpolator mInterpolator;
    /**
     * Base scroll time factor. Long press divides it by 3 and checkFastPress scales it, so it has
     * to hold the undisturbed value.
     */
    private double mTimeFactor = 1;
    /**
     * Update callbacks whose rows were queued instead of added; notifyUpdated calls each one once
     * and then removes it.
     */
    private final LinkedList<TemplateRecyclerViewContract.IUpdated> mUpdateCallbacks = new LinkedList<>();
    /**
     * Rows waiting to enter the adapter because layout was computing or a scroll was settling;
     * they are flushed when the scroll goes idle or from a posted retry.
     */
    private final ArrayList<TemplateWrapper> mToAddToAdapterList = new ArrayList<>();
    private IExposureReporter mReporter;
    private ArrayObjectAdapter mRowAdapter;
    private MyItemBridgeAdapter mItemBridgeAdapter;
    /**
     * Count of leading adapter rows that came from sidebar data; clearItemsExceptFirstPage keeps
     * exactly these rows when a page is released.
     */
    private int mSideBarColumnCount;
    /**
     * Id of the sidebar item whose data is shown; -1 after release or clearSidebarId.
     */
    private long mSideBarId;
    private LeanbackTouchScrollListener mTouchScrollListener;
    /**
     * One-shot flag set by updateRecyclerView so the next child added schedules a bottom-gap
     * check, then it clears itself.
     */
    private boolean mCheckBottom;
    private TemplateViewPresenterSelector mTemplatePresenterSelector;
    /**
     * Last down event accepted by checkFastPress, used as the start of the interval between quick
     * presses.
     */
    private KeyEvent mLastEvent;
    private TemplateKeyDispatcher mTemplateKeyDispacher;
    /**
     * Last selected adapter position from the selection listener; reset sets it back to 0.
     */
    private int mCurrentPosition;
    /**
     * Elapsed-realtime of the last down key let through, used to drop down events that follow
     * within 100 ms.
     */
    private long mOldDownKeyTime;
    /**
     * Latest scroll state from the scroll listener; addDataToAdapter holds rows back while it is
     * SETTLING.
     */
    private int mScrollState;
    private boolean mEnablePreloadPic;
    /**
     * Direction of the last up or down key press, passed to updateScrollStatus when the scroll
     * state changes.
     */
    private boolean isScrollUp;
    private ItemBridgeAdapter.AdapterListener mAdapterListener = new ItemBridgeAdapter.AdapterListener() {
        @Override
        public void onAddPresenter(Presenter presenter, int viewType) {
            super.onAddPresenter(presenter, viewType);
            // Each view type served by a BasePresenter gets the pool capacity that presenter asks
            // for, applied when the presenter is first registered with the adapter.
            if (presenter instanceof BasePresenter) {
                int maxCacheSize = ((BasePresenter) presenter).getMaxCacheSize();
                setMaxRecycledViews(viewType, maxCacheSize);
            }
        }

        @Override
        public void onBind(ItemBridgeAdapter.ViewHolder viewHolder) {
            super.onBind(viewHolder);
            TraceUtil.begin("onBind" + mPageEntity.label);
            LogUtil.i(TAG, "onBind mScrollState=", mScrollState, ",", mPageEntity.label, ",viewHolder=", viewHolder);
            TraceUtil.end();
        }

        @Override
        public void onUnbind(ItemBridgeAdapter.ViewHolder viewHolder) {
            super.onUnbind(viewHolder);
            TraceUtil.begin("onUnbind" + mPageEntity.label);
            LogUtil.i(TAG, "onUnbind", mPageEntity.label, ",viewHolder=", viewHolder);
            TraceUtil.end();
        }

        @Override
        public void onCreate(ItemBridgeAdapter.ViewHolder viewHolder) {
            super.onCreate(viewHolder);
            TraceUtil.begin("onCreate" + mPageEntity.label);
            LogUtil.i(TAG, "onCreate", mPageEntity.label, ",viewHolder=", viewHolder);
            TraceUtil.end();
        }

        @Override
        public void onAttachedToWindow(ItemBridgeAdapter.ViewHolder viewHolder) {
            super.onAttachedToWindow(viewHolder);
            TraceUtil.begin("onAttachedToWindow" + mPageEntity.label);
            LogUtil.i(TAG, "onAttachedToWindow", mPageEntity.label, ",viewHolder=", viewHolder);
            // Attach and detach are forwarded so the touch scroll listener can track which row
            // holders are on screen.
            if (mTouchScrollListener != null) {
                mTouchScrollListener.onViewHolderAttach(viewHolder);
            }
            TraceUtil.end();
        }

        @Override
        public void onDetachedFromWindow(ItemBridgeAdapter.ViewHolder viewHolder) {
            super.onDetachedFromWindow(viewHolder);
            TraceUtil.begin("onDetachedFromWindow" + mPageEntity.label);
            LogUtil.i(TAG, "onDetachedFromWindow", mPageEntity.label, ",viewHolder=", viewHolder);
            if (mTouchScrollListener != null) {
                mTouchScrollListener.onViewHolderDetach(viewHolder);
            }
            TraceUtil.end();
        }
    };
    /**
     * Key handling run by mFocusHelper for every key this view dispatches. The order matters:
     * readiness check, focus recovery, long-press-up detection, the 100 ms throttle, then
     * direction tracking before the default dispatch.
     */
    private final AutoFocusHelper.HandlerEventListener mTemplateRecyclerListener = new AutoFocusHelper.HandlerEventListener() {
        @Override
        public boolean onDispatchKeyEvent(View view, KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // Consuming the key here keeps focus from leaving a row when the row it would move
                // into is not attached yet.
                if (checkIfViewNotReady(event)) {
                    return true;
                }
                // When focus is outside this view, any direction key is spent on focusing the
                // first card instead of moving.
                if (!hasFocus() && AndroidUtil.isDirectionKey(event)) {
                    return focusOnLeftFirstCard();
                }

                // Records the position at the first up press (repeat 0), so a held key only counts
                // as a long press after it has actually moved the selection.
                if (event.getRepeatCount() == 0 && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                    mUpKeyDownPosition = mCurrentPosition;
                }
                // Example: down at 1000 ms, repeat event at 3100 ms, position changed since the
                // press, so 2100 >= 2000 and the event fires. Storing the down time 1000 stops it
                // from firing again for the same press.
                if ((event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) && (mUpKeyDownTime != event.getDownTime())
                        && (mUpKeyDownPosition != mCurrentPosition) && event.getEventTime() - event.getDownTime() >= LONG_PRESS_UP_SHOW_TOAST_TIME) {
                    // 记录上键按下的时间
                    mUpKeyDownTime = event.getDownTime();
                    if (mUnhandleKeyEventHandler != null) {
                        // The unhandled-key handler receives a synthetic KeyEvent built from
                        // action -1 and key code 10001 instead of the real event.
                        mUnhandleKeyEventHandler.onkeyUnhandled(TemplateRecyclerView.this, new KeyEvent(-1, 10001));
                    }
                }

                // Example: a down event accepted at 5000 ms drops one at 5080 ms and accepts one
                // at 5150 ms. The long-press check above still sees the dropped events, but
                // isScrollUp and the default dispatch do not.
                long currentTimeMillis = SystemClock.elapsedRealtime();
                if (Math.abs(currentTimeMillis - mOldDownKeyTime) > 100) {
                    mOldDownKeyTime = currentTimeMillis;
                } else {
                    return true;
                }

                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                    isScrollUp = true;
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                    isScrollUp = false;
                }
            }
            // Key-up and other non-down events skip every check above and go straight to the
            // grid's default dispatch.
            return TemplateRecyclerView.super.dispatchKeyEvent(event);
        }

        @Override
        public void onLongPressKeyEvent(KeyEvent event, boolean received) {
            // Scroll speed is adjusted for the press rhythm before the helper handles the long
            // press.
            checkFastPress(event);
            mRecyclerHelper.dispatchKeyEvent(event);
        }
    };
    /**
     * Given this view as a temporary focus holder while touch-mode scrolling is active, in
     * updatePointControlState.
     */
    JuPointHoverControl mPointControlHoverListener = new JuPointHoverControl(null, JuPointHoverControl.BindKeyListenerType.useNoneKeyListener);
    /**
     * Posted by changeContentState with the picture delay; changeContentState removes it first, so
     * only the latest schedule runs.
     */
    private final Runnable mVisibleRunnable = new Runnable() {
        @Override
        public void run() {
            onVisible();
        }
    };
    /**
     * Posted 500 ms after loadMoreByBottomLocation; it loads another page when the adapter is
     * empty or when the layout leaves empty space below the rows.
     */
    private final Runnable mCheckFullRunnable = new Runnable() {
        @Override
        public void run() {
            if (mRowAdapter == null || mRowAdapter.size() == 0) {
                LogUtil.i(TAG, "mCheckFullRunnable size=0", mPageEntity);
                loadNextPage();
                mPresenter.report();
                return;
            }

            // The index is a child index, so a last child exists only when every row is attached.
            // Example: 4 rows attached, last bottom at 700 in a 1080-tall view, so the next page
            // is requested; with more rows than children getChildAt returns null and nothing
            // loads.
            View lastChild = getChildAt(mRowAdapter.size() - 1);
            if (lastChild != null && lastChild.getBottom() < (getBottom() - getTop())) {
                LogUtil.i(TAG, "mCheckFullRunnable lt screen height.", mPageEntity);
                loadNextPage();
                mPresenter.report();
            }
        }
    };
    /**
     * Posted by beginLoadNextPageRunnable and cancelled by reset.
     */
    private final Runnable mLoadNextPageRunnable = new Runnable() {
        @Override
        public void run() {
            loadNextPage();
        }
    };
    /**
     * Passed to AutoFocusHelper.onKeyUnhandledMove for non-down moves; it forwards to the external
     * handler, or reports the key unhandled when there is none.
     */
    private final AutoFocusHelper.HandlerEventListener mUnhandleKeyHandler = new AutoFocusHelper.HandlerEventListener() {
        @Override
        public boolean onDispatchKeyEvent(View view, KeyEvent event) {
            if (mUnhandleKeyEventHandler != null) {
                return mUnhandleKeyEventHandler.onkeyUnhandled(view, event);
            }
            return false;
        }

        @Override
        public void onLongPressKeyEvent(KeyEvent event, boolean received) {

        }
    };
    private final AutoFocusHelper mFocusHelper = new AutoFocusHelper(this);

    /**
     * The grid, adapters and listeners are built before the presenter exists; loadNextPage checks
     * mPresenter for null, so a selection before that point requests nothing.
     */
    public TemplateRecyclerView(Context context, PageParamEntity pageEntity,
                                IUnhandleKeyEventHandler unhandleKeyEventHandler,
                                boolean supportLeftBar, boolean hasLeftBar,
                                IPageLoadStrategy pageLoadStrategy) {
        super(context);
        mContext = context;
        mSupportLeftBar = supportLeftBar;
        mHasLeftBar = hasLeftBar;
        mPageLoadStrategy = pageLoadStrategy;
        mUnhandleKeyEventHandler = unhandleKeyEventHandler;
        mTabId = pageEntity.tabId;
        mPageEntity = pageEntity;

        initVerticalGridView(pageEntity);
        setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                super.onChildViewHolderSelected(parent, child, position, subposition);
                LogUtil.i(TAG, "onChildViewHolderSelected,", mCurrentPosition, "=>", position,
                        ",childCount=", getChildCount(),
                        ",adapterSize=", mRowAdapter == null ? 0 : mRowAdapter.size());
                // A position of -1 means no selection, so it is ignored to keep mCurrentPosition a
                // real row index.
                if (position == -1) {
                    LogUtil.i(TAG, "onChildViewHolderSelected position is -1.", mPageEntity);
                    return;
                }

                // 传递pos改变的事件
                handlePositionChange(mCurrentPosition, position);
                mCurrentPosition = position;
                if (mCurrentPosition == 0) {
                    notifyFirstItemSelectChange();
                }
                // Example with min size 7: size 20 at position 14 leaves 6 < 7 and loads. Example
                // with min size 3: size 10 at position 7 leaves exactly 3 and loads through the
                // second clause. Position 0 never triggers a load.
                if ((mRowAdapter.size() - position < getPreloadMinSize() && position != 0) ||
                        (mRowAdapter.size() - position == 3 && position != 0)) {
                    LogUtil.i(TAG, "onChildViewHolderSelected loadData", mRowAdapter.size(),
                            ", position = ", position, mPageEntity);
                    loadNextPage();
                }
            }
        });


        // Created last because the presenter receives this view as its IView and its initialize
        // may call back into it.
        mPresenter = new TemplateRecyclerViewPresenter(context, pageEntity, this);
        // 初始化
        mPresenter.initialize();


        setAnimateChildLayout(false);


    }

    private void initVerticalGridView(PageParamEntity pageEntity) {
        // Page type 34 turns on terse style in the presenter selector.
        final boolean isTerseStyle = pageEntity.type == 34L;
        setFocusViewAlignCenterRecyclerView(true);
        setFocusScrollStrategy(0);
        // The focused row is aligned at 45% of the window height.
        setWindowAlignmentOffsetPercent(45.0F);


        setClipChildren(false);
        setClipToPadding(false);

        // No attached off-screen cache is kept, so rows leaving the screen go to the pool or the
        // cache extension.
        setItemViewCacheSize(0);

        this.setOnUnhandledKeyListener(mLeanbackScrollKeyLinstener);
        this.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LogUtil.i(TAG, "onScrollStateChanged newState=", newState, ",", mPageEntity.label);
                mScrollState = newState;

                updateScrollStatus(newState, isScrollUp);

                // Once scrolling stops, the listener flushes queued rows without re-adding them
                // (isNewData false), enlarges the extra layout space, and loads more when the last
                // child ends within dimen_30 of the bottom. Example: height 1080, gap 30, last
                // bottom 900, so it loads; no child gives bottom 0 and skips.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    notifyScrollStoped();

                    if (mToAddToAdapterList.size() != 0) {
                        addDataToAdapter(mToAddToAdapterList, false, null);
                    }
                    postToExpandExtraLayoutSpace();
                    try {
                        View view = getChildAt(getChildCount() - 1);
                        int lastChildBottom = view == null ? 0 : view.getBottom();
                        int bottomSpace = getResources().getDimensionPixelOffset(R.dimen.dimen_30);
                        if (lastChildBottom > 0 && lastChildBottom <= getHeight() - bottomSpace) {
                            loadNextPage();
                        }
                    } catch (Exception e) {
                        LogUtil.d(TAG, e);
                    }
                    // The global scroll state is passed false here and true for any non-idle
                    // state.
                    GlobalStateManager.setScrollState(getContext(), 2, false);
                } else {
                    GlobalStateManager.setScrollState(getContext(), 2, true);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);


                LogUtil.d(TAG, "onScrolled dy=", dy);
                // Lets the first attached row holder react to vertical movement.
                notifyFirstItemScrollChange();
            }
        });

        // Rows send key events back through this dispatcher to getKeyEvent, because it is wired to
        // this view and handed to the presenter selector.
        mTemplateKeyDispacher = new TemplateKeyDispatcher();
        mTemplateKeyDispacher.setFragment(this);
        mTemplatePresenterSelector = new TemplateViewPresenterSelector(mContext,
                mSupportLeftBar, mHasLeftBar, mTemplateKeyDispacher, new TemplateRowViewPresenter.BindDataListener() {
            @Override
            public void onBindData(boolean anim) {
                // 无需处理
            }
        });
        mTemplatePresenterSelector.setTerseStyle(isTerseStyle);
        mTemplatePresenterSelector.setPageParamEntity(pageEntity);
        // Picture preloading defaults to on when no load strategy was given.
        mEnablePreloadPic = mPageLoadStrategy != null ? mPageLoadStrategy.enablePreloadPic() : true;
        mTemplatePresenterSelector.setPreloadPicEnableState(mEnablePreloadPic);
        mRowAdapter = new ArrayObjectAdapter(mTemplatePresenterSelector);
        // Each bind position is checked for touch-mode loading, so touch scrolling that binds rows
        // near the end requests more data.
        mItemBridgeAdapter = new MyItemBridgeAdapter(mRowAdapter, new MyItemBridgeAdapter.IBind() {
            @Override
            public void onBind(int position) {
                loadMoreIfOnTouchMode(position);
            }
        });

        // 默认插值器
        setScrollParam();

        mRecyclerHelper = new JuRecyclerViewHelper(this);
        // The new values are both applied and stored, so later long-press division and
        // checkFastPress scaling start from the helper's base.
        mRecyclerHelper.setUpdateListener(new JuRecyclerViewHelper.UpdateListener() {
            @Override
            public void onUpdate(Interpolator interpolator, float timeFactor) {
                setScrollInterpolator(interpolator);
                setScrollTimeFactor(timeFactor);

                mInterpolator = interpolator;
                mTimeFactor = timeFactor;
            }
        });
        mItemBridgeAdapter.setAdapterListener(mAdapterListener);
        setAdapter(mItemBridgeAdapter);

        mTouchScrollListener = new LeanbackTouchScrollListener(this);
        addOnScrollListener(mTouchScrollListener);
        setReporter(LauncherExposeUtils.getReporter());

        // Only the view types listed in addExtendCacheType are registered with the cache
        // extension.
        if (sEnableExtension) {
            mViewCacheExtension = new MyViewCacheExtension(this);
            addExtendCacheType(mViewCacheExtension);
            setViewCacheExtension(mViewCacheExtension);
            mItemBridgeAdapter.setCacheExtension(mViewCacheExtension);
        }

        // mLayoutManager is inherited from the grid view; prefetch and dynamic extra layout space
        // are configured on it.
        mLayoutManager.setEnablePrefetch(sEnablePrefetch);
        if (sDynamicExtraSpace) {
            mLayoutManager.setDynamicExtraLayoutSpace(true);
        }
        setEnableFocusAlignCenterInTouchMode(true);
        LogUtil.d(TAG, "CACHE_NUM, enableExtension = ", sEnableExtension, sEnablePrefetch);
    }

    private void notifyScrollStoped() {
        // Only touch or hover-touch scrolling resets the scroll server's frame state; key
        // scrolling does not.
        if (isInTouchMode() || JuHoverHelper.sTouchMode) {
            LauncherScrollServer server = LauncherServerHelper.getServer(getContext(), LauncherScrollServer.class);
            if (server != null) {
                server.resetFrameStateForContentScroll();
            }
        }
    }

    /**
     * Hands a fixed list of item view types to the cache extension through addType; no other type
     * is added here.
     */
    private void addExtendCacheType(MyViewCacheExtension cacheExtension) {
        cacheExtension.addType(88);
        cacheExtension.addType(89);
        cacheExtension.addType(92);
        cacheExtension.addType(95);
        cacheExtension.addType(107);
        cacheExtension.addType(109);
        cacheExtension.addType(115);
        cacheExtension.addType(116);
        cacheExtension.addType(155);
        cacheExtension.addType(156);
        cacheExtension.addType(163);
        cacheExtension.addType(169);
        cacheExtension.addType(170);
        cacheExtension.addType(-5);
        cacheExtension.addType(189);
        cacheExtension.addType(193);
        cacheExtension.addType(195);
    }

    /**
     * Sets a cubic Bezier curve with control points (0.47, 0.05) and (0.05, 0.95) and a base time
     * factor of 0.8. An exception is only logged, and the earlier values stay.
     */
    public void setScrollParam() {
        try {
            mInterpolator = PathInterpolatorCompat.create(0.47f, 0.05f, 0.05f, 0.95f);

            mTimeFactor = 0.8;
            setScrollInterpolator(mInterpolator);
            setScrollTimeFactor((float) mTimeFactor);
        } catch (Exception e) {
            LogUtil.i(TAG, e);
        }
    }

    public boolean isTemplateLoaded() {
        // The template counts as loaded as soon as the adapter holds at least one row.
        boolean loaded = mRowAdapter != null && mRowAdapter.size() > 0;
        LogUtil.i(TAG, "isTemplateLoaded ", loaded, ",", mTabId);
        return loaded;
    }

    private void notifyFirstItemScrollChange() {
        IHomePageScroll firstItemListener = searchFirstItemScrollListener();
        if (firstItemListener != null) {
            LogUtil.d(TAG, "notifyFirstItemScrollChange");
            firstItemListener.onScrollChanged();
        }
    }

    private void notifyFirstItemSelectChange() {
        IHomePageScroll firstItemListener = searchFirstItemScrollListener();
        if (firstItemListener != null) {
            LogUtil.d(TAG, "notifyFirstItemSelectChange");
            firstItemListener.onHolderSelected();
        }
    }

    @Override
    public boolean isPageTopReached() {
        // In touch mode the top is reached only when the first child is adapter row 0 and its top
        // equals the top padding; with no children it counts as top. In key mode only the selected
        // position is checked.
        if (isInTouchMode() || JuHoverHelper.sTouchMode) {
            boolean isOnTop = true;
            View firstItemView = getChildAt(0);
            if (firstItemView != null) {
                LogUtil.d(TAG, "isPageTopReached ",
                        firstItemView.getTop(),
                        getPaddingTop());
                isOnTop = getChildAdapterPosition(firstItemView) == 0
                        && firstItemView.getTop() == getPaddingTop();
            }
            return isOnTop;
        }
        LogUtil.i(TAG, "isPageTopReached ", isInTouchMode(), getCurrentPosition());
        return getCurrentPosition() == 0;
    }

    public void onWillDestroy() {
        // Order: drop any pending focus, run invisible callbacks, destroy the presenter, drop all
        // delayed runnables, and finally tell attached holders the page is destroyed.
        mNeedRequestFocusAfterInflate = false;
        onInvisible();
        if(mPresenter != null){
            mPresenter.destroy();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        onPageDestroyed();
    }

    public void setPositionChangeListener(IFocusPositionChangeListener listener) {
        mPositionChangeListener = listener;
    }

    @Override
    public List<TemplateWrapper> getAdapterData() {
        if (mRowAdapter != null) {
            // Callers get a read-only list from the adapter and cannot change rows through it.
            return mRowAdapter.unmodifiableList();
        }
        return null;
    }

    @Override
    public int getAdapterSize() {
        if (mRowAdapter != null) {
            return mRowAdapter.size();
        }
        return 0;
    }

    @Override
    public void updateRecyclerView(TemplateWrapper newTemplateWrapper, int index, ViewOperation viewOperation, boolean isSideBarData) {

        // Index may equal the size: add then appends. Example: size 5, index 5: add appends a
        // sixth row, while update and remove do nothing. A larger index is ignored. The sidebar
        // row count follows adds and removes and never drops below 0.
        int adapterSize = mRowAdapter.size();

        if (mRowAdapter != null && adapterSize >= index) {
            switch (viewOperation) {
                case add:
                    mRowAdapter.add(index, newTemplateWrapper);
                    if (isSideBarData) {
                        mSideBarColumnCount++;
                    }
                    break;
                case update:
                    if (adapterSize != index) {
                        mRowAdapter.replace(index, newTemplateWrapper);
                    }
                    break;
                case remove:
                    if (adapterSize != index) {
                        mRowAdapter.removeItems(index, 1);
                        if (isSideBarData) {
                            mSideBarColumnCount = Math.max(mSideBarColumnCount - 1, 0);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Runs only once something past row 0 is selected. FocusFinder searches inside the focused
     * row, so null means focus would have to leave that row. Because the row is the first (up) or
     * last (down) attached child, no attached row is there to receive focus.
     */
    private boolean checkIfViewNotReady(KeyEvent event) {

        if (getSelectedPosition() > 0) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                int index = indexOfChild(getFocusedChild());
                if (index == 0) {
                    View child = getFocusedChild();
                    if (child instanceof ViewGroup) {
                        ViewGroup recyclerView = (ViewGroup) child;
                        View focusChild = recyclerView.findFocus();
                        FocusFinder focusFinder = FocusFinder.getInstance();
                        // 第一个Card之前的card还没有刷新
                        return focusFinder.findNextFocus(recyclerView, focusChild, View.FOCUS_UP) == null;
                    }
                }
            }

            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                int index = indexOfChild(getFocusedChild());
                if (index == getChildCount() - 1) {
                    // When the presenter has no more data, moving down is left to normal focus
                    // handling instead of waiting for a row.
                    if (mPresenter.isDataOver()) {
                        return false;
                    }
                    View child = getFocusedChild();
                    if (child instanceof ViewGroup) {
                        ViewGroup recyclerView = (ViewGroup) child;
                        View focusChild = recyclerView.findFocus();
                        FocusFinder focusFinder = FocusFinder.getInstance();
                        // 最后一个Card的后面的card还没有刷新
                        return focusFinder.findNextFocus(recyclerView, focusChild, View.FOCUS_DOWN) == null;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every key goes through the focus helper, which calls mTemplateRecyclerListener for the
        // actual dispatch.
        return mFocusHelper.dispatchKeyEvent(event, this, mTemplateRecyclerListener);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Becoming visible can reveal a short list in touch mode, so loading is rechecked.
        if (visibility == View.VISIBLE) {
            loadMoreIfOnTouchMode();
        }
    }

    /**
     * Marks the view with the boolean tag, sends onPageVisible with the selector's status to
     * attached holders, and reports it visible for exposure. mContext must be an Activity for the
     * cast.
     */
    private void onVisible() {
        try {
            TraceUtil.begin("home.TemplateRecyclerView.onVisible");
            LogUtil.i(TAG, "status =  onVisible.", mPageEntity, ",adapterCount=", getAdapter().getItemCount());
            setTag(ViewTagUtil.getViewTagValue("R.id.homepage_base_fragment_boolean_flag"), true);
            setTemplateVisibility(2, getTemplateStatus());
            LauncherExposeUtils.onRecyclerViewVisbieChanged((Activity) mContext, this, true);
        } finally {
            TraceUtil.end();
        }
    }

    /**
     * Mirrors onVisible and also clears the template held by the key dispatcher, so no stale row
     * keeps receiving keys.
     */
    private void onInvisible() {
        try {
            TraceUtil.begin("home.TemplateRecyclerView.onInvisible");
            LogUtil.i(TAG, "status = onInvisible.", mPageEntity, ",adapterCount=", getAdapter().getItemCount());
            setTag(ViewTagUtil.getViewTagValue("R.id.homepage_base_fragment_boolean_flag"), false);
            setTemplateVisibility(0, getTemplateStatus());
            LauncherExposeUtils.onRecyclerViewVisbieChanged((Activity) mContext, this, false);
            if (mTemplateKeyDispacher != null) {
                mTemplateKeyDispacher.clearTemPlate();
            }
        } finally {
            TraceUtil.end();
        }
    }

    /**
     * Release trims the list to the sidebar rows, empties the view pools, tells holders they are
     * released, and forgets the sidebar id, any pending focus and every delayed runnable.
     */
    private void onReleasePageView() {
        try {
            TraceUtil.begin("home.TemplateRecyclerView.onReleasePageView");
            LogUtil.i(TAG, "status = onReleasePageView", mPageEntity, " mSideBarColumnCount = ", mSideBarColumnCount, ",adapterCount=", getAdapter().getItemCount());
            clearItemsExceptFirstPage();
            clearRecyclerViewPool();
            setTemplateVisibility(3, getTemplateStatus());
            LogUtil.i(TAG, "release over adapterCount=", getAdapter().getItemCount());
            mSideBarId = -1;
            mNeedRequestFocusAfterInflate = false;
            if (mHandler != null) { // 清空消息
                mHandler.removeCallbacksAndMessages(null);
            }
        } finally {
            TraceUtil.end();
        }
    }

    public void clearItemsExceptFirstPage() {
        // Example: 12 rows with 3 sidebar rows gives removeItems(3, 9), leaving 3. The presenter,
        // the pending list, deferred callbacks (with true) and the cache extension are then
        // brought in line with that count.
        mRowAdapter.removeItems(mSideBarColumnCount, getAdapter().getItemCount() - mSideBarColumnCount);
        mPresenter.onReleasePageView(mSideBarColumnCount);
        mToAddToAdapterList.clear();
        notifyUpdated(true);
        if (mViewCacheExtension != null) {
            mViewCacheExtension.clearCache(mSideBarColumnCount);
        }
    }

    /**
     * Reaches only currently attached children; holders that are not ITemplateHolderAction are
     * only logged.
     */
    public void onPageDestroyed() {
        int childCount = getChildCount();
        LogUtil.i(TAG, "status = reloadPageView.", mPageEntity, " child count = ", childCount);

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            RecyclerView.ViewHolder viewHolder = getChildViewHolder(child);
            if (viewHolder instanceof ItemBridgeAdapter.ViewHolder) {
                Presenter.ViewHolder holder = ((ItemBridgeAdapter.ViewHolder) viewHolder).getViewHolder();
                if (holder instanceof ITemplateHolderAction) {
                    ((ITemplateHolderAction) holder).onPageDestroyed();
                } else {
                    LogUtil.e(TAG, "template.holder must implements ITemplateHolderAction ", child, viewHolder);
                }
            } else {
                LogUtil.e(TAG, "who use me as a normal recyclerview ", child, viewHolder);
            }
        }
    }

    /**
     * Reloads attached holders, tells the presenter, retries a pending first-column focus, then
     * schedules the bottom-gap check 500 ms later.
     */
    public void reloadTemplateView() {
        int childCount = getChildCount();
        LogUtil.i(TAG, "status = reloadPageView.", mPageEntity, " child count = ", childCount);

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            RecyclerView.ViewHolder viewHolder = getChildViewHolder(child);
            if (viewHolder instanceof ItemBridgeAdapter.ViewHolder) {
                Presenter.ViewHolder holder = ((ItemBridgeAdapter.ViewHolder) viewHolder).getViewHolder();
                if (holder instanceof ITemplateHolderAction) {
                    ((ITemplateHolderAction) holder).onPageReloaded();
                } else {
                    LogUtil.e(TAG, "template.holder must implements ITemplateHolderAction ", child, viewHolder);
                }
            } else {
                LogUtil.e(TAG, "who use me as a normal recyclerview ", child, viewHolder);
            }
        }
        mPresenter.onReloadPageView();

        if (mNeedRequestFocusAfterInflate) {
            focusOnFirstColumn();
        }

        loadMoreByBottomLocation();
    }


    public RecyclerView.ViewHolder getViewHolderByPosition(int position) {
        // The argument is a child index, not an adapter position; a holder comes back only for an
        // attached child that is an OptBaseTemplate or BaseTemplate.
        if (getChildCount() > position && (getChildAt(position) instanceof OptBaseTemplate || getChildAt(position) instanceof BaseTemplate)) {
            return getChildViewHolder(getChildAt(position));
        }
        return null;
    }

    public void updateScrollStatus(int state, boolean scrollUp) {

        // Exposure treats a key long press as scrolling even when the grid is idle.
        boolean isScrolling = state == RecyclerView.SCROLL_STATE_DRAGGING || state == RecyclerView.SCROLL_STATE_SETTLING;
        LauncherExposeUtils.onRecyclerViewScrollChanged((Activity) mContext, this, isScrolling ||
                mLeanbackScrollKeyLinstener.isLongPress());

        boolean longPress = mLeanbackScrollKeyLinstener.isLongPress();
        // Touch dragging counts as a long press for the presenter selector and point control, not
        // for exposure or speed.
        if (state == RecyclerView.SCROLL_STATE_DRAGGING && isInTouchMode()) {
            LogUtil.i(TAG, "SCROLL_STATE_DRAGGING and isInTouchMode");
            longPress = true;
        }
        mTemplatePresenterSelector.updateScrollStatus(isScrolling,
                longPress, isLoadPicOnScrollEnable());

        // Example: base factor 0.8 becomes about 0.267 during a long press; it returns to 0.8 on
        // the next state change without one.
        if (mLeanbackScrollKeyLinstener.isLongPress()) {
            setScrollTimeFactor((float) (mTimeFactor / 3));
        } else {
            setScrollTimeFactor((float) mTimeFactor);
        }

        ScrollStatusUtils.setScrolling(isScrolling);

        if (TabViewPager.mPageLongPressEnable) {
            updateCacheAbility(isScrolling, mLeanbackScrollKeyLinstener.isLongPress());
            if ((isScrolling && mLeanbackScrollKeyLinstener.isLongPress())) {

                // Long-press scrolling reports scrolling status except when moving up within the
                // top two rows, and delays focus animation by 150 ms; otherwise status is off and
                // the delay is 0.
                if (mCurrentPosition <= 1 && scrollUp) {
                    ScrollStatusUtils.setScrollStatus(false);
                } else {
                    ScrollStatusUtils.setScrollStatus(true);
                }
                AnimationController.instance().setFocusDelay(150);
            } else {
                ScrollStatusUtils.setScrollStatus(false);
                AnimationController.instance().setFocusDelay(0);
            }
        }

        updatePointControlState(state, longPress);
    }

    public void updatePointControlState(int state, boolean longPress) {
        // In key mode idle always clears the shared scrolling flag. In touch mode long press, drag
        // or settle sets it and marks this view as temporary focus, and idle clears it.
        if (state == RecyclerView.SCROLL_STATE_IDLE && !JuHoverHelper.sTouchMode) {
            JuPointControlHoverListener.isScrolling = false;
        }
        if (JuHoverHelper.sTouchMode) {
            if (longPress || (state == RecyclerView.SCROLL_STATE_DRAGGING || state == RecyclerView.SCROLL_STATE_SETTLING)) {
                JuPointControlHoverListener.isScrolling = true;
                mPointControlHoverListener.setTempViewFocuseState(this, true);
            } else if (state == RecyclerView.SCROLL_STATE_IDLE) {
                JuPointControlHoverListener.isScrolling = false;
            }
        }
    }

    private boolean isLoadPicOnScrollEnable() {
        return mPageLoadStrategy != null && mPageLoadStrategy.isLoadPicOnScrollEnable();
    }

    private void checkFastPress(KeyEvent event) {

        // The first down event is only stored. After that, only first presses of up or down are
        // timed, and gaps of 100 ms or less are skipped without moving the reference event.
        if (event == null || event.getAction() != KeyEvent.ACTION_DOWN) {
            return;
        }

        if (mLastEvent == null) {
            mLastEvent = event;
            return;
        }

        if (event.getKeyCode() != KeyEvent.KEYCODE_DPAD_UP && event.getKeyCode() != KeyEvent.KEYCODE_DPAD_DOWN) {
            return;
        }

        if (event.getRepeatCount() > 0) {
            return;
        }

        long span = event.getEventTime() - mLastEvent.getEventTime();

        // Example with base 0.8: 150 ms gives 150/250*0.8 = 0.48, faster. 300 ms gives max(0.8,
        // 300/180*0.8), about 1.33, slower. 210 ms gives about 0.93. 400 ms or more restores 0.8.
        if (span > 100) {
            if (span <= 200) {
                float timeFactor = (float) (span / 250.0 * mTimeFactor);
                setScrollTimeFactor(timeFactor);
                LogUtil.d(TAG, " checkFastPress value 0 = ", timeFactor);
            } else if (span < 400) {
                float timeFactor = (float) Math.max(mTimeFactor, span / 180.0 * mTimeFactor);
                setScrollTimeFactor(timeFactor);
                LogUtil.d(TAG, " checkFastPress value 1 = ", timeFactor);
            } else {
                setScrollTimeFactor((float) mTimeFactor);
                LogUtil.d(TAG, " checkFastPress value 2 = ", mTimeFactor);
            }

            mLastEvent = event;
        }
    }

    private void updateCacheAbility(boolean isScrolling, boolean isHeavyState) {
        // Cache ability is on only when pictures load during scrolling and the list is not both
        // scrolling and under long press.
        if (isLoadPicOnScrollEnable()) {
            if (isScrolling && isHeavyState) {
                mItemBridgeAdapter.updateScrollStatus(this, false);
            } else {
                mItemBridgeAdapter.updateScrollStatus(this, true);
            }
        } else {
            mItemBridgeAdapter.updateScrollStatus(this, false);
        }
    }

    /**
     * The selector's page status changes first. Attached holders get visible for 2, invisible for
     * 0 and released for 3; any other status reaches only the selector.
     */
    private void setTemplateVisibility(int status, int templateStatus) {
        try {
            TraceUtil.begin("home.TemplateRecyclerView.setTemplateVisibility");
            mTemplatePresenterSelector.updatePageStatus(status);

            int childCount = getChildCount();
            LogUtil.i(TAG, "handleTemplateResIfNeed:", status, ",childCount:", childCount, mPageEntity);
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                RecyclerView.ViewHolder viewHolder = getChildViewHolder(child);
                if (viewHolder instanceof ItemBridgeAdapter.ViewHolder) {
                    Presenter.ViewHolder holder = ((ItemBridgeAdapter.ViewHolder) viewHolder).getViewHolder();
                    if (holder instanceof ITemplateHolderAction) {
                        if (status == 2) {
                            ((ITemplateHolderAction) holder).onPageVisible(templateStatus);
                        } else if (status == 0) {
                            ((ITemplateHolderAction) holder).onPageInvisible(templateStatus);
                        } else if (status == 3) {
                            ((ITemplateHolderAction) holder).onPageReleased();
                        }
                    } else {
                        LogUtil.e(TAG, "template.holder must implements ITemplateHolderAction ", child, viewHolder);
                    }
                } else {
                    LogUtil.e(TAG, "who use me as a normal recyclerview ", child, viewHolder);
                }
            }
        } finally {
            TraceUtil.end();
        }
    }

    public void clearViewCache() {
        if (mItemBridgeAdapter != null) {
            mItemBridgeAdapter.clearViewCache(this);
        }
    }

    private int getTemplateStatus() {
        // Status 0 is assumed when the presenter selector does not exist yet.
        return mTemplatePresenterSelector == null ? 0 : mTemplatePresenterSelector.getVisibleStatus();
    }

    public void clearRecyclerViewPool() {
        // Pool clearing, putRecyclerViewPool and setMaxRecycledViews all lock on this view, so
        // their pool changes never interleave.
        setItemViewCacheSize(0);
        mItemBridgeAdapter.clearViewCache(this);

        RecyclerView.RecycledViewPool recycledViewPool = getRecycledViewPool();
        if (recycledViewPool != null) {
            synchronized (this) {
                recycledViewPool.clear();
            }
        }
    }

    @Override
    public void putRecyclerViewPool(RecyclerView.ViewHolder viewHolder) {
        RecyclerView.RecycledViewPool pool = getRecycledViewPool();
        if (pool != null) {
            synchronized (this) {
                pool.putRecycledView(viewHolder);
            }
        }
    }

    /**
     * 设定每个itemViewType 最大的缓存数量
     */
    private void setMaxRecycledViews(int viewType, int max) {
        RecyclerView.RecycledViewPool pool = getRecycledViewPool();
        if (pool != null) {
            synchronized (this) {
                pool.setMaxRecycledViews(viewType, max);
            }
        }
    }

    public void updateSidebarData(long code, SideBarItemEntity item) {

        LogUtil.i(TAG, "updateSidebarData");
        // A positive code cancels any pending first-column focus. The presenter gets the new item
        // before reset empties the rows.
        if (code > 0) {
            clearPendingFocusRequest();
        }

        if (item != null) {
            mSideBarId = item.mId;
        }

        mPresenter.updateSidebarEntity(item);
        reset();

        // 测试脚本
        TestUtil.test10140(this, item == null ? "" : item.mLabel);
    }

    public void updatePageStatue(int pageStatus) {
        // Status 2 rechecks touch loading and drops the adapter's view cache, status 0 shrinks the
        // extra layout space back to zero, and 3 is only stored.
        mPageStatus = pageStatus;
        if (pageStatus == 2) {
            loadMoreIfOnTouchMode();
            clearViewCache();
        } else if (pageStatus == 0) {
            resetExtraLayoutSpace();
        }
    }

    public void changeContentState(boolean isSideBarChanged) {
        // Reconciles the wanted page status with the holders' current template status. The earlier
        // visible run is always cancelled first.
        int templateStatus = getTemplateStatus();
        LogUtil.i(TAG, "changeContentState mPageStatus=", mPageStatus, ",templateStatus=", templateStatus, ",isNewData=", isSideBarChanged, ",", mPageEntity.label);

        mHandler.removeCallbacks(mVisibleRunnable);

        long lazyLoadingDelay = getPictureDelay();
        // For new sidebar data, a visible page with a nonzero delay is first marked invisible to
        // the selector, then made visible after the delay.
        if (isSideBarChanged) {
            changeEnablePreloadPicState();

            if (mPageStatus == 2 && lazyLoadingDelay != 0) {
                mTemplatePresenterSelector.updatePageStatus(0);
                mHandler.postDelayed(mVisibleRunnable, lazyLoadingDelay);
            } else {
                mTemplatePresenterSelector.updatePageStatus(mPageStatus);
            }
            return;
        }

        if (templateStatus == 3) {
            changeEnablePreloadPicState();
        }

        // Release from visible goes through invisible first; becoming invisible or visible from
        // released reloads holders first. Example: page 2, template 3, delay 200 gives invisible,
        // reload, then onVisible 200 ms later.
        if (mPageStatus == 3) {
            if (templateStatus == 0) {
                onReleasePageView();
            } else if (templateStatus == 2) {
                onInvisible();
                onReleasePageView();
            }
        } else if (mPageStatus == 0) {
            if (templateStatus == 2) {
                onInvisible();
            } else if (templateStatus == 3) {
                onInvisible();
                reloadTemplateView();
            }
        } else if (mPageStatus == 2) {
            if (templateStatus == 3) {
                onInvisible();
                reloadTemplateView();
            }
            if (lazyLoadingDelay == 0) {
                mVisibleRunnable.run();
            } else {
                // 延迟加载
                mHandler.postDelayed(mVisibleRunnable, lazyLoadingDelay);
            }
        }
    }

    private long getPictureDelay() {
        // With no load strategy the picture delay defaults to 200 ms.
        return mPageLoadStrategy != null ? mPageLoadStrategy.getLoadPictureDelayMillis() : 200;
    }

    /**
     * 更新sidebar
     */
    public void updateNaviBarData(SideBarItemEntity sidebarItem,
                                  ArrayList<TemplateWrapper> templateList,
                                  PageState pageState,
                                  IAsyncUpdate asyncCallback,
                                  boolean isSubscribe) {
        LogUtil.d(TAG, "setSidebarData", sidebarItem, templateList);
        // A null sidebar item ends the update at once and tells the callback it failed with the
        // given page state.
        if (sidebarItem == null) {
            if (asyncCallback != null) {
                asyncCallback.onUpdateOver(false, pageState);
            }
            return;
        }

        // The sidebar id is recorded only when the item arrives with rows.
        if(templateList!=null && templateList.size()>0){
            mSideBarId = sidebarItem.mId;
        }
        mPresenter.updateNaviBarData(sidebarItem, templateList, pageState, asyncCallback, isSubscribe);
    }

    public long getSidebarId() {
        return mSideBarId;
    }

    public void clearSidebarId() {
        mSideBarId = -1L;
    }

    /**
     * Empties the list and every pending load or check, fires deferred callbacks with true, and
     * jumps back to row 0. The sidebar row count is left as it was.
     */
    public void reset() {
        mCheckBottom = false;
        removeCheckFullRunnable();
        mRowAdapter.clear();
        mToAddToAdapterList.clear();
        notifyUpdated(true);
        mCurrentPosition = 0;
        scrollToPosition(mCurrentPosition);
        if (mHandler != null) {
            mHandler.removeCallbacks(mLoadNextPageRunnable);
        }
    }


    @Override
    public boolean isVisible() {
        return mPageStatus == 2;
    }

    /**
     * A non-append update replaces all rows, and a sidebar update also resets the sidebar row
     * count. The callback runs now only if the rows went in at once; otherwise it is queued and
     * fired when they are flushed.
     */
    @Override
    public void updateRecyclerView(final ArrayList<TemplateWrapper> templateList, boolean append, boolean isSidebar, final TemplateRecyclerViewContract.IUpdated updateCallback) {
        int count = templateList == null ? 0 : templateList.size();

        if (isSidebar && !append) {
            mSideBarColumnCount = count;
        }
        int size = mRowAdapter.size();

        LogUtil.i(TAG, "updateRecyclerView() append:", append, ", templatesSize = ", count, ", adapterSize = ", size, mPageEntity);
        boolean doneCallbackNow = true;
        if (!append) {
            // Callbacks still waiting on the old rows are fired with true before the new rows are
            // added.
            mRowAdapter.clear();
            mToAddToAdapterList.clear();
            notifyUpdated(true);
        }

        if (count != 0) {
            doneCallbackNow = addDataToAdapter(templateList, true, updateCallback);
        } else {
            loadMoreIfNotFullScreen();
        }


        // Arms the bottom-gap check for the next child that is laid out.
        mCheckBottom = true;
        if (!append && mTouchScrollListener != null) {
            mTouchScrollListener.reset();
        }

        if (!append) {
            post(() -> {
                // 页面可见时重新触发一次曝光
                if (isVisible()) {
                    LauncherExposeUtils.onRecyclerViewVisbieChanged((Activity) mContext, this, false);
                    LauncherExposeUtils.onRecyclerViewVisbieChanged((Activity) mContext, this, true);
                }
            });
        }

        if (doneCallbackNow && updateCallback != null) {
            updateCallback.onUpdated(false);
        }
    }

    /**
     * 1、添加时调用
     * 2、添加到adapter时检查
     *
     * @param isNewData 判断是否将数据添加到Adapter中
     * @return 是否执行callback.
     */
    private boolean addDataToAdapter(final ArrayList<TemplateWrapper> templateWrappers,
                                     boolean isNewData,
                                     TemplateRecyclerViewContract.IUpdated updateCallback) {
        LogUtil.i(TAG, "addDataToAdapter2 isComputingLayout=", isComputingLayout(),
                ",isNewData=", isNewData, ",size=", templateWrappers.size(), ",childCount=", getChildCount(),
                ",mScrollState=", mScrollState);

        // The adapter is not changed while layout is computing: new rows are queued and a flush is
        // posted, unless a settling scroll will flush them when it goes idle.
        if (isComputingLayout()) {
            if (isNewData) {
                mToAddToAdapterList.addAll(templateWrappers);
            }
            if (mScrollState != RecyclerView.SCROLL_STATE_SETTLING && !mToAddToAdapterList.isEmpty()) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.i(TAG, "addDataToAdapter run");
                        // The retry passes the queue itself with isNewData false, so nothing is
                        // queued twice.
                        addDataToAdapter(mToAddToAdapterList, false, updateCallback);
                    }
                });
            }
        } else {
            if (isNewData) {
                mToAddToAdapterList.addAll(templateWrappers);
            }
            // Rows go in immediately when the adapter is empty, even while settling, or when not
            // settling and rows are waiting; true tells the caller its callback may run now.
            if (mRowAdapter.size() == 0 || (mScrollState != RecyclerView.SCROLL_STATE_SETTLING && !mToAddToAdapterList.isEmpty())) {
                addDataToAdapter(mToAddToAdapterList);
                return true;
            }
        }

        // A deferred callback is queued once, however many times the same update is retried.
        if (updateCallback != null && !mUpdateCallbacks.contains(updateCallback)) {
            mUpdateCallbacks.push(updateCallback);
        }
        return false;
    }

    private void addDataToAdapter(final ArrayList<TemplateWrapper> templateWrappers) {
        LogUtil.i(TAG, "addDataToAdapter1 size=", templateWrappers.size(), ",mScrollState=", mScrollState);
        if (mRowAdapter != null) {
            // The queue is cleared only after addAll, because callers often pass the queue itself,
            // and clearing first would add nothing.
            mRowAdapter.addAll(mRowAdapter.size(), templateWrappers);
            mToAddToAdapterList.clear();
            loadMoreByPosition();
        }
        notifyUpdated(false);
    }

    private void notifyUpdated(boolean isNewData) {
        if (mUpdateCallbacks == null) {
            return;
        }
        // Drains the queue: each callback runs once with the given flag and is removed through the
        // iterator during the loop.
        final Iterator<TemplateRecyclerViewContract.IUpdated> iterator = mUpdateCallbacks.iterator();
        while (iterator.hasNext()) {
            final TemplateRecyclerViewContract.IUpdated next = iterator.next();
            if (next != null) {
                next.onUpdated(isNewData);
            }
            iterator.remove();
        }
    }

    private void removeCheckFullRunnable() {
        if (mHandler != null) {
            mHandler.removeCallbacks(mCheckFullRunnable);
        }
    }

    public void loadMoreByBottomLocation() {
        LogUtil.i(TAG, "loadMoreIfNotFull ", mPageEntity);
        // Acts as a debounce: each call cancels the earlier check, so a burst of calls results in
        // one check 500 ms after the last.
        removeCheckFullRunnable();
        if (mHandler != null) {
            mHandler.postDelayed(mCheckFullRunnable, 500);
        }
    }

    /**
     * @return 是否触发了加载
     */
    public boolean loadMoreByPosition() {
        // Example: size 10 at position 9 leaves 1 and loads. Example: 2 rows, min size 3, view
        // focused, so it loads. A null adapter also asks the presenter for data.
        if ((mRowAdapter == null
                || (mRowAdapter.size() < getPreloadMinSize() && hasFocus()))
                || mRowAdapter.size() - mCurrentPosition <= 1) {
            LogUtil.i(TAG, "loadMoreIfNeeded ", mPageEntity);
            loadNextPage();
            return true;
        }

        return false;
    }

    private void loadMoreIfOnTouchMode() {
        // Uses the attached child count as the position. Example: 5 children, 8 rows, min size 7
        // gives 3 < 7 and loads.
        if (mRowAdapter != null && mRowAdapter.size() != 0 && getChildCount() != 0) {
            loadMoreIfOnTouchMode(getChildCount());
        }
    }

    private void loadMoreIfOnTouchMode(int position) {
        LogUtil.i(TAG, "loadMoreOnTouchMode position=", position, ",adapter size=",
                mRowAdapter != null ? mRowAdapter.size() : "null",
                ",isInTouchMode=", isInTouchMode());
        // Touch loading requires the system flag, page status 2, touch mode and a visible view.
        if (!SystemParamUtil.isLoadMoreOnTouchMode()
                || mPageStatus != 2
                || !isInTouchMode()
                || getVisibility() != VISIBLE) {
            return;
        }

        if (mRowAdapter == null) {
            return;
        }

        if (mRowAdapter.size() - position < getPreloadMinSize()) {
            loadNextPage();
        }
    }

    private int getPreloadMinSize() {
        // Minimum rows to keep ahead of the selection: 7 when loading more columns is enabled,
        // otherwise 3.
        return SystemParamUtil.isLoadMoreColumns() ? 7 : 3;
    }

    public void loadMoreIfNotFullScreen() {
        // The position-based rule is tried first; the delayed bottom-gap check runs only if it did
        // not load.
        if (!loadMoreByPosition()) {
            loadMoreByBottomLocation();
        }
    }

    public boolean hasFullScreenTemplate() {
        return mPresenter.hasFullScreenTemplate();
    }

    public void handleTransformerOver(boolean overScrollToLeft) {
        IHomePageScroll listener = searchFirstItemScrollListener();
        if (listener != null) {
            listener.handleTransformerOver(overScrollToLeft);
        }
    }

    public boolean handleTransformer(boolean overScrollToLeft, int currentPager, float positionOffset, float positionOffsetPixels,
                                     float rate) {
        IHomePageScroll listener = searchFirstItemScrollListener();
        if (listener != null) {
            // A NaN rate becomes 0 when overscrolling left and 1 otherwise, so the first row
            // always receives a number; the method returns true whether or not a row handles it.
            if (Float.isNaN(rate)) {
                if (overScrollToLeft) {
                    rate = 0;
                } else {
                    rate = 1.f;
                }
            }
            listener.handleTransformer(overScrollToLeft, currentPager, positionOffset, positionOffsetPixels, rate);
        }

        return true;
    }

    /**
     * 推送 {@link TemplateRecyclerView}  pos 改变的事件.
     *
     * @param from 之前的pos
     * @param to   当前的pos
     */
    public void handlePositionChange(int from, int to) {
        // Only real changes are reported, tagged with this tab's id.
        if (from != to) {
            if (mPositionChangeListener != null) {
                mPositionChangeListener.onFocusPositionChange(mTabId, from, to);
            }
        }
    }

    private IHomePageScroll searchFirstItemScrollListener() {
        // Looks at the first attached child, which is adapter row 0 only when the list is scrolled
        // to the top.
        RecyclerView.ViewHolder holder = getViewHolderByPosition(0);
        if (holder instanceof ItemBridgeAdapter.ViewHolder) {
            Presenter.ViewHolder viewHolder = ((ItemBridgeAdapter.ViewHolder) holder).getViewHolder();
            if (viewHolder instanceof IHomePageScroll) {
                return (IHomePageScroll) viewHolder;
            }
        }
        return null;
    }

    @Override
    public void getKeyEvent(View storePosView, int directionId, KeyEvent keyEvent) {
        // Only down events are handled: direction 1 focuses the first row, 6 only logs an up key,
        // 5 is forwarded to the unhandled-key handler, and any other direction is ignored.
        if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
            return;
        }

        LogUtil.i(TAG, "getKeyEvent --", directionId, " keyEvent : ", keyEvent);
        if (directionId == 1) {
            focusOnFirstHolder(keyEvent);
        } else if (directionId == 6) {
            if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                LogUtil.i(TAG, "focusDispatchTab2Fragment");
            }
        } else if (directionId == 5) {
            if (mUnhandleKeyEventHandler != null) {
                mUnhandleKeyEventHandler.onkeyUnhandled(storePosView, keyEvent);
            }
        }
    }

    public void clearPendingFocusRequest() {
        LogUtil.i(TAG, "clearPendingFocusRequest:");
        mNeedRequestFocusAfterInflate = false;
    }

    public boolean focusOnFirstColumn() {
        LogUtil.i(TAG, "onFocusFirstColumn:", mPageEntity, getVisibility(), getChildCount());
        // Focusing needs attached children and a visible view; otherwise the request is kept for
        // onViewAdded or reloadTemplateView to retry.
        if (getChildCount() != 0 && getVisibility() == View.VISIBLE) {
            mNeedRequestFocusAfterInflate = false;
            // A synthetic down key tells the first row that focus arrives from above.
            focusOnFirstHolder(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
            loadMoreByPosition();
            return true;
        }
        mNeedRequestFocusAfterInflate = true;
        return false;
    }

    private void focusOnFirstHolder(KeyEvent keyEvent) {
        try {
            // With fewer than 3 rows the next page is requested before focusing, so there is
            // content to move down into.
            if (mRowAdapter != null && mRowAdapter.size() < 3) {
                LogUtil.i(TAG, "focusOnFirstHolder size lt 3");
                loadNextPage();
            }
            scrollToPosition(0);
            View viewContainer = getChildAt(0);
            if (viewContainer != null) {
                // 找到第一个实现了KeyDispatcher接口的子View
                while (viewContainer instanceof ViewGroup && !(viewContainer instanceof KeyDispatcher)) {
                    viewContainer = ((ViewGroup) viewContainer).getChildAt(0);
                }
                // Only the first KeyDispatcher along the first-child chain receives direction 1;
                // the focus helper then remembers it and focus is requested from touch.
                if (viewContainer instanceof KeyDispatcher) {
                    ((KeyDispatcher) viewContainer).getKeyEvent(null, 1, keyEvent);
                    LogUtil.i(TAG, "focusDispatchTab2Fragment:sloven success ");
                    mFocusHelper.reset(viewContainer);
                    HiViewUtils.requestFocusFromTouch(this);
                }
            }
        } catch (Exception e) {
            LogUtil.d(TAG, e);
        }
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    public void restorePageStatus() {
        if (getChildCount() > 0) {
            // Scrolls to the top only when rows are attached.
            scrollToPosition(0);
        }
    }

    private void loadNextPage() {
        LogUtil.i(TAG, "loadNextPage getTemplateStatus=", getTemplateStatus());
        if (mPresenter != null) {
            // Every load trigger in this view ends here, asking the presenter for the next page of
            // column data.
            mPresenter.loadColumnsData(true);
        }
    }

    public void beginLoadNextPageRunnable() {
        // Removing before posting means repeated calls within 500 ms produce one load.
        mHandler.removeCallbacks(mLoadNextPageRunnable);
        mHandler.postDelayed(mLoadNextPageRunnable, 500);
    }

    @Override
    public boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        // The focus helper may restore a remembered focus; the grid's own search runs only when it
        // declines.
        if (!mFocusHelper.onRequestFocusInDescendants(direction, previouslyFocusedRect)) {
            return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
        } else {
            return true;
        }
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        mFocusHelper.requestChildFocus(child, focused);
        LogUtil.i(TAG, "mExtraLayoutSpace=", mExtraLayoutSpace);
        // Extra layout space is applied once, when focus first lands on a row after a reset, and
        // then kept while focus moves.
        if (hasFocus() && mExtraLayoutSpace == 0 && getFocusedChild() != null) {
            LogUtil.i(TAG, "setExtraLayoutSpace sDynamicExtraSpace=", sDynamicExtraSpace, ",sExtraSpace=", sExtraSpace);
            TemplateStatusUtils.setIsFocus(true);
            mExtraLayoutSpace = sDynamicExtraSpace ? sExtraSpace : DEFAULT_EXTRA_SPACE;
            mLayoutManager.setExtraLayoutSpace(mExtraLayoutSpace);
        }
    }

    private void resetExtraLayoutSpace() {
        LogUtil.i(TAG, "resetExtraLayoutSpace");
        mExtraLayoutSpace = 0;
        mLayoutManager.setExtraLayoutSpace(mExtraLayoutSpace);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);

        // After updateRecyclerView, the first child added schedules one bottom-gap check.
        if (mCheckBottom) {
            mCheckBottom = false;
            loadMoreByBottomLocation();
        }

        if (mNeedRequestFocusAfterInflate) {
            post(new Runnable() {
                @Override
                public void run() {
                    // The flag is checked again because it may be cleared between posting and
                    // running.
                    if (mNeedRequestFocusAfterInflate) {
                        focusOnFirstColumn();
                    }
                }
            });
        }
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        // Whichever source builds the list, it is then reordered for left alignment.
        if (!mFocusHelper.addFocusables(views, direction, focusableMode)) {
            super.addFocusables(views, direction, focusableMode);
        }
        // 按左对齐修正可获焦View列表
        JuFocusFinder.getInstance().fixFocusables(this, views, direction, JuFocusFinder.Align.LEFT);
    }

    private boolean focusOnLeftFirstCard() {

        // Clears the helper's remembered focus first, so a row further down cannot keep an old
        // focused view.
        mFocusHelper.clearFocus(); // 避免后面的条目原本就有 focusView
        // 找到第一个顶部在可见区域内的子View并请求焦点
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Picks the first child whose top is below the view's top edge, so a row starting at
            // or above 0 is skipped. Only that one child is tried: its default hover focus view if
            // any, else the child itself. False means no child qualified.
            if (child != null && child.getTop() > 0) {
                RecyclerView.ViewHolder viewHolder = getViewHolderByPosition(i);
                if (viewHolder instanceof ItemBridgeAdapter.ViewHolder) {
                    Presenter.ViewHolder holder = ((ItemBridgeAdapter.ViewHolder) viewHolder).getViewHolder();
                    if (holder instanceof ITemplateHoverAction) {
                        View defaultFocusView = ((ITemplateHoverAction) holder).getDefaultFocusView();
                        if (defaultFocusView != null) {
                            return defaultFocusView.requestFocus();
                        }
                    }
                }

                return child.requestFocus();
            }
        }

        return false;
    }

    @Override
    public View focusSearch(View focused, int direction) {
        View view = super.focusSearch(focused, direction);

        LogUtil.d(TAG, "focusSearch() focused--->>", focused, ", view--->>", view);
        // When left finds nothing new and a left bar is present, the search moves to the parent so
        // focus can reach the bar.
        if (view == focused && direction == View.FOCUS_LEFT && mSupportLeftBar && mHasLeftBar) {
            if (getParent() != null) {
                return getParent().focusSearch(focused, direction);
            }
        }
        // On new TV models a left move to a view outside this grid keeps focus where it is.
        if (AndroidUtil.isNewTv() && direction == View.FOCUS_LEFT
                && !isMyChild(view)) {
            return focused;
        }
        return AutoFocusHelper.focusSearch((ViewGroup) getParent(), focused, direction);
    }

    /**
     * Walks up from the view's parent; true when this grid is any ancestor, false for null or a
     * detached view.
     */
    private boolean isMyChild(View view) {
        if (view == null) {
            return false;
        }
        ViewParent viewParent = view.getParent();
        while (viewParent instanceof ViewGroup) {
            if (viewParent == this) {
                return true;
            }
            viewParent = viewParent.getParent();
        }

        return false;
    }

    @Override
    public boolean dispatchUnhandledMove(View focused, int direction) {
        LogUtil.d(TAG, "dispatchUnhandledMove() focused--->>", focused, ", direction--->>", direction);
        // Down at an edge is always consumed: a load is scheduled 500 ms later and the focused
        // view shakes, unless it is a background-play item.
        if (direction == View.FOCUS_DOWN) {
            beginLoadNextPageRunnable();

            if (!(focused instanceof LBBgPlayItemView)) {
                UnifiedViewTool.shakeAnimation(direction, focused);
            }
            return true;
        }

        return AutoFocusHelper.onKeyUnhandledMove(this, focused, direction, mUnhandleKeyHandler);
    }

    public void clearFocusedView() {
        if (mFocusHelper != null) {
            mFocusHelper.clear();
        }
    }

    @Override
    public void backToTop() {
        // With a left bar present the list scrolls back itself; otherwise a BottomBackKeyEvent
        // back key goes to the unhandled-key handler with no view.
        if (mHasLeftBar && mSupportLeftBar) {
            backToTop(true);
        } else {
            if (mUnhandleKeyEventHandler != null) { // 未处理的事件
                mUnhandleKeyEventHandler.onkeyUnhandled(null, new BottomBackKeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            }
        }
    }

    public boolean backToTop(boolean scrollTo) {
        boolean isOnTop = mCurrentPosition == 0;
        LogUtil.d(TAG, "backToTop() isOnTop--->>", isOnTop, ", scrollTo--->>", scrollTo, " , isInTouchMode = ", isInTouchMode());

        // Jumps to row 0 in touch mode, when asked, or when not at row 0. A key-mode call already
        // at row 0 without scrollTo scrolls up by 100000 pixels to reveal the rest of that row.
        // Returns whether it was away from the top.
        if (isInTouchMode() || scrollTo || !isOnTop) {
            if (isInTouchMode()) {
                stopScroll();
                mLayoutManager.resetFocusPosition();
            }
            clearFocusedView();
            scrollToPosition(0);
        } else {
            scrollBy(0, -100000);
        }

        // Reporting scrolling and then stopped makes exposure run again for the new position.
        LauncherExposeUtils.onRecyclerViewScrollChanged((Activity) mContext, this, true);
        LauncherExposeUtils.onRecyclerViewScrollChanged((Activity) mContext, this, false);

        return !isOnTop;
    }

    @Override
    public ArrayList<IExposureViewGroup> findExposeViewGroupList() {
        return ExposureUtils.findExposureViewGroupList(this);
    }

    @Override
    public void setReporter(IExposureReporter sendReporter) {
        mReporter = sendReporter;
        mReporter.setContainerView(this);
    }

    @Override
    public IExposureReporter getReporter() {
        return mReporter;
    }

    @Override
    public void deliverKeyEvent(View storePosView, int resId, KeyDispatcher keyDispacher, KeyEvent keyEvent) {

    }

    @Override
    public ArrayList<RecyclerView.ViewHolder> preloadViewHolder(ArrayList<TemplateWrapper> templateWrappers,
                                                                boolean async,
                                                                boolean rotate) {
        AndroidUtil.logAndEcho(TAG, "preload begin templateWrappers size=", templateWrappers.size(), ",hashCode=", hashCode());
        DebugUtil.begin("preload");
        ArrayList<RecyclerView.ViewHolder> viewHolders = new ArrayList<>();
        if (templateWrappers.size() == 0) {
            return viewHolders;
        }

        if (rotate) {
            // Rotation copies the list before moving its first wrapper to the end, so the caller's
            // list is untouched. Example: [A, B, C] becomes [B, C, A].
            ArrayList<TemplateWrapper> newWrapper = new ArrayList(templateWrappers);
            newWrapper.add(newWrapper.remove(0));

            templateWrappers = newWrapper;
        }

        for (final TemplateWrapper wrapper : templateWrappers) {
            if (isReleased()) { // 预缓存过程,可能切换到其他 tab.
                return viewHolders;
            }
            // Only presenters that support async preload get holders; a negative view type is
            // skipped.
            Presenter presenter = mItemBridgeAdapter.getPresenter(wrapper);
            if (!(presenter instanceof IAsyncPreload) || !((IAsyncPreload) presenter).isSupportAsync()) {
                continue;
            }

            LogUtil.i(TAG, "preload presenter=", presenter);
            // 非异步且该类型已存在时不再预创建
            if (!async && mItemBridgeAdapter.isItemViewTypeExist(presenter) && rotate == false) {
                continue;
            }

            int itemViewType = mItemBridgeAdapter.getItemViewTypeForPreload(presenter);
            if (itemViewType < 0) {
                continue;
            }
            DebugUtil.begin("templateId" + wrapper.mTemplate.getTemplateId());
            RecyclerView.ViewHolder viewHolder = mItemBridgeAdapter
                    .createViewHolder(TemplateRecyclerView.this, itemViewType);
            DebugUtil.end();

            // Created holders are returned to the caller and are not put into the pool here.
            viewHolders.add(viewHolder);
            LogUtil.i(TAG, "putRecycledView itemViewType=", itemViewType);
        }

        DebugUtil.end();
        LogUtil.i(TAG, "preload end");
        return viewHolders;
    }

    @Override
    public boolean isReleased() {
        return mPageStatus == 3;
    }

    public boolean isOver() {
        if (mPresenter != null) {
            // Reports whether the presenter's sidebar entity says its data is over; false when
            // there is no presenter.
            TemplateRecyclerViewPresenter.SideBarEntity entity = mPresenter.getSidebarEntity();
            return entity.isOver;
        }
        return false;
    }

    public void startOpenDoorAnim(AdContentInfo adInfo) {
        // Starts the door animation only when the first attached row's holder implements
        // IStartOpenDoorAd.
        RecyclerView.ViewHolder viewHolder = getViewHolderByPosition(0);
        if (viewHolder instanceof ItemBridgeAdapter.ViewHolder) {
            Presenter.ViewHolder holder = ((ItemBridgeAdapter.ViewHolder) viewHolder).getViewHolder();
            if (holder instanceof IStartOpenDoorAd) {
                ((IStartOpenDoorAd) holder).startOpenDoorAd(adInfo);
            }
        }
    }

    private void changeEnablePreloadPicState() {
        if (mPageLoadStrategy == null) {
            return;
        }

        // The selector is updated only when the strategy's preload setting differs from the cached
        // one.
        if (mEnablePreloadPic != mPageLoadStrategy.enablePreloadPic() && mTemplatePresenterSelector != null) {
            mEnablePreloadPic = mPageLoadStrategy.enablePreloadPic();
            mTemplatePresenterSelector.setPreloadPicEnableState(mEnablePreloadPic);
        }
    }

    /**
     * 只会在滚动停止后触发
     */
    private void postToExpandExtraLayoutSpace() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Checked when the posted task runs, so a scroll or focus loss in between leaves
                // the space unchanged.
                if (mScrollState == SCROLL_STATE_IDLE && sDynamicExtraSpace && hasFocus()) {
                    mExtraLayoutSpace = sExtraSpace;
                    LogUtil.i(TAG, "mExtraLayoutSpace=", mExtraLayoutSpace);
                    mLayoutManager.setExtraLayoutSpace(mExtraLayoutSpace);
                }
            }
        });
    }

    @Override
    public String toString() {
        if (mPageEntity == null) {
            return super.toString();
        }
        // Label (or "null"), tab id and the default description, joined by dashes, so log lines
        // name the page.
        return (mPageEntity.label != null ? mPageEntity.label : "null") + "-" + mPageEntity.tabId + "-" + super.toString();
    }
}

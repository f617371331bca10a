/*
 * Runs the home screen's tab navigation bar, built around a JuNaviBar list. It holds two lists
 * built from MainPageUIData: the items shown in the bar (mAllTabList) and the pager tabs
 * (mAllPagerList). Their positions can differ, so the code maps between them by the identity of
 * each TabIndicatorInfo. Focus and selection changes go from the bar's item listener through
 * onTabFocusChange into notifyObserver, which fills a reused IndicatorStatus for the
 * ITabIndicatorViewEvent. Keys pass through AutoFocusHelper, which sends left/right to normal
 * dispatch and down/up/menu/center to their own handlers. The view can also paint itself from a
 * captured drawing-cache bitmap until anything beneath it changes.
 */
package com.ju.homepage.launcher.contentview.indicator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.focus.JuHoverHelper;
import com.ju.homepage.HomePageApiImp;
import com.ju.homepage.header.HeaderConstants;
import com.ju.homepage.imp.R;
import com.ju.homepage.launcher.IViewAnimController;
import com.ju.homepage.launcher.LauncherActivity;
import com.ju.homepage.launcher.contentview.viewpager.pageview.common.view.StaticSceneUtil;
import com.ju.homepage.launcher.helper.LauncherServerHelper;
import com.ju.homepage.launcher.helper.LauncherTouchHelper;
import com.ju.homepage.launcher.helper.MainPagerHelper;
import com.ju.homepage.launcher.helper.ReportHelper;
import com.ju.homepage.launcher.model.MainPageAllData;
import com.ju.homepage.launcher.model.MainPageUIData;
import com.ju.homepage.launcher.server.LauncherScrollServer;
import com.ju.homepage.launcher.views.TabBarViewCreator;
import com.ju.homepage.util.AndroidUtil;
import com.ju.homepage.util.HandlerHelper;
import com.ju.homepage.util.HiCollectionUtils;
import com.ju.homepage.util.HiConvert;
import com.ju.homepage.util.HiViewUtils;
import com.ju.homepage.util.LauncherExposeUtils;
import com.ju.homepage.util.LogReportUtil;
import com.ju.homepage.util.ModeServerHelper;
import com.ju.lib.datalayer.sharedpreferences.SharedPreferencesUtils;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.trace.TraceUtil;
import com.ju.loginfo.juui_unifiedapp.NaviClickLogInfo;
import com.ju.middleware.api.service.verify.IVerifyService;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.jump.in.JumpBuilder;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.utils.ExposureHelper;
import com.ju.middleware.ui.utils.TemplateStatusUtils;
import com.ju.syscommon.entity.LogInfo;
import com.ju.view.anim.AnimateTools;
import com.ju.view.exposure.ExposureUtils;
import com.ju.view.exposure.IExposureExternalContainer;
import com.ju.view.exposure.IExposureReporter;
import com.ju.view.exposure.IExposureViewGroup;
import com.ju.view.focus.AutoFocusHelper;
import com.ju.view.list.IItemStatusListener;
import com.ju.view.list.IItemViewListener;
import com.ju.view.list.JuListItemView;
import com.ju.view.navibar.JuNaviBar;
import com.ju.view.navibar.JuNaviItemView;
import com.ju.view.navibar.data.IJuNaviItemData;
import com.ju.view.recycler.Item;
import com.ju.view.tip.JuTipView;

import java.util.ArrayList;
import java.util.List;

public class TabIndicatorView extends ConstraintLayout implements IViewAnimController, IExposureExternalContainer {
    private static final String TAG = "TabIndicatorView_tag";
    /**
     * Read once at class load from a system property, default true. Gates setDrawingCacheEnabled
     * in init and whether drawWithScreenCapNextFrame does anything.
     */
    private static final boolean sDrawingWithScreenCap = AndroidUtil.getBooleanProp(true, "hp.d.dws");//control screencap switch
    /**
     * Outer broadcast action used by notifyTVQueryBtMeshSwitchStatu. The inner intent built from
     * the two constants below travels inside this one under NOTIFY_TV_QUERY_BROADCAST_EXTRA.
     */
    private static final String NOTIFY_TV_QUERY_BROADCAST_ACTION = "com.fenmevik.tv.action.COMMON_BROADCAST";
    private static final String NOTIFY_TV_QUERY_BROADCAST_EXTRA = "common_intent";
    private static final String TV_NEED_QUERY_CHANGE_ACTION = "com.zalmevik.aitab.change";
    private static final String TV_NEED_QUERY_CHANGE_EXTRA = "isAiotTab";
    /**
     * Static, so it is shared by every instance. Written only in onTabFocusChange and read through
     * getCurrentTabInfo.
     */
    private static TabIndicatorInfo sCurrentTab;
    private JuNaviBar juTabView;
    /**
     * Items shown in the bar, converted from the navi tabs. A position here is not a pager index;
     * indexOfTabItem maps a pager entry to its position in this list.
     */
    private List<IJuNaviItemData> mAllTabList;
    private ArrayList<TabIndicatorInfo> mAllPagerList;
    /**
     * Created lazily on the first notifyObserver call and then reused. Each notification mutates
     * and re-sends the same object.
     */
    private ITabIndicatorViewEvent.IndicatorStatus mIndicatorStatus;
    private ITabIndicatorViewEvent mIndicatorViewEvent;
    /**
     * True while a left/right key is being auto-repeated. It is cleared when repeats stop, when
     * the key is released, or when notifyObserver reaches the first or last pager.
     */
    private boolean mConsecutiveValidKey = false;
    private final Paint mPaint = new Paint();
    private boolean mIsDrawWithScreenCap = false;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Lets the invalidate override drop the cached bitmap. generateDrawingCache and invaildCache
     * turn it off around their own invalidate calls, so a bitmap just captured is not discarded by
     * the redraw that is meant to show it.
     */
    private boolean mNeedClearCache = true;
    /**
     * True only while getDrawingCache runs. dispatchDraw is called during the capture, and this
     * flag stops it from posting yet another capture.
     */
    private boolean mIsGeneratingCache = false;
    // indicate current default tab, which is not always equal with current fragment,
    // current tab will change with the selected
    private int mCurrentIndex = -1;
    /**
     * Last selected position, set by the bar's onItemSelected and by selectIndexOf. getLastTabId
     * reads it as a position in mAllTabList.
     */
    private int mCurrentTabIndex;
    private TabExposureReporter mReport;
    /**
     * Default index taken from the data in setIndicators. It is only used by resetTabIndicator;
     * the index actually selected by setIndicators is its argument.
     */
    private int mDefaultIndex;
    /**
     * Posted by drawWithScreenCapNextFrame. It turns cache mode on and captures on a later loop
     * pass rather than during the caller's frame.
     */
    private final Runnable mUseCacheRunnable = new Runnable() {
        @Override
        public void run() {
            drawScreenCap();
        }
    };
    /**
     * Posted from dispatchDraw when cache mode is on but no bitmap exists. The flag is checked
     * again because drawWithoutScreenCap removes only mUseCacheRunnable, so this one may run after
     * cache mode was turned off.
     */
    private final Runnable mCacheRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtil.d(TAG, "mCacheRunnable run");
            if (mIsDrawWithScreenCap) {
                generateDrawingCache();
            }
        }
    };
    private Bitmap mDrawingCacheBitmap;
    private Runnable mFocusRunnable;
    private AutoFocusHelper mFocusHelper;
    /**
     * Left/right keys go to plain ViewGroup dispatch so the bar moves its own selection; every
     * other key goes to handlerOtherKeyEvent.
     */
    private final AutoFocusHelper.HandlerEventListener mTabIndicatorEventListener = new AutoFocusHelper.HandlerEventListener() {
        @Override
        public boolean onDispatchKeyEvent(View focus, KeyEvent event) {
            if (isLeftRightBoolean(event)) {
                return handleLeftRightKeyEvent(event);
            }
            return handlerOtherKeyEvent( event);
        }

        @Override
        public void onLongPressKeyEvent(KeyEvent keyEvent, boolean repeatBoolean) {
            LogUtil.i(TAG, " is Long PressKeyEvent");
            if (!isLeftRightBoolean(keyEvent)) {
                return;
            }
            // Each new down event cancels the pending runnable. Combined with the repost below,
            // the runnable fires only once no repeat has arrived for longPressDelay. For example,
            // with repeats every 50 ms and a 300 ms delay, it fires 300 ms after the last repeat.
            if(keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                HandlerHelper.getMainHandler().removeCallbacks(longPressRunnable);
            }
            if (repeatBoolean) {
                mConsecutiveValidKey = true;
                HandlerHelper.getMainHandler().postDelayed(longPressRunnable, longPressDelay);
            } else {
                mConsecutiveValidKey = false;
            }
        }
    };
    /**
     * Delay after the last key repeat before longPressRunnable runs. Read from a system property,
     * default 300 ms.
     */
    public static final long longPressDelay = AndroidUtil.getLongProp(300,"persist.hp.debug.longpress");
    /**
     * Runs once held left/right repeats stop. It clears the consecutive flag and sends a
     * non-animated status for the current index, so the receiver sees that the run of repeats has
     * ended.
     */
    private Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtil.i("handleLeftRightKeyEvent", "longPressRunnable false");
            mConsecutiveValidKey = false;
            notifyObserver(getCurrentIndexOn(), -1, false);
            // finish template status , if tab switch to other tab
            switchTemplateRecyclerFocus();
        }
    };
    private Runnable mPopupRunnable;
    private JuTipView mCommonPop;
    private boolean mNeedShowEduTip;
    private ViewTreeObserver.OnGlobalFocusChangeListener onGlobalFocusChangeListener;
    private boolean mHasFocus;
    private AutoFocusHelper mAutoFocusHelper;
    public static final String TAB_NEED_SHOW_EDU_TIP = "tab_need_show_edu_tip";
    private LauncherScrollServer mScrollServer;
    private KeyEvent mLastDownKeyEvent;
    /**
     * Clears the template focus flag only when it is set. Called after a run of repeated tab moves
     * ends.
     */
    private void switchTemplateRecyclerFocus() {
        if (TemplateStatusUtils.isTemplateFocus()) {
            TemplateStatusUtils.setIsFocus(false);
        }
    }

    public TabIndicatorView(Context context) {
        super(context);
        init(context);
    }

    public TabIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public static TabIndicatorInfo getCurrentTabInfo() {
        return sCurrentTab;
    }

    /**
     * TabBarViewCreator must inflate the children first, because rv_tab_list is looked up right
     * after. There are two AutoFocusHelpers: mFocusHelper, built from the context, dispatches
     * keys; mAutoFocusHelper, built on this view, remembers and restores the focused tab item.
     */
    private void init(Context context) {
        TabBarViewCreator.createView(getContext(), this);

        juTabView = findViewById(R.id.rv_tab_list);
        juTabView.setEnableAnimation(StaticSceneUtil.isEnableTabAnimation());
        juTabView.setFocusableInTouchMode(true);
        juTabView.setItemViewFactory(new TabIndicatorItemFactory(juTabView));
        juTabView.enablePreloadPic(true);
        mFocusHelper = new AutoFocusHelper(context);
        // Shake policy depends on the device check or a debug property.
        if ((AndroidUtil.isNewTv()) || "true".equals(AndroidUtil.getProp("persist.hp.debug.t_s", "false"))) {
            juTabView.setShakePolicy(12);
        } else {
            juTabView.setShakePolicy(8);
        }
        // The item listener runs only after init returns, so the later assignment of
        // mAutoFocusHelper is in place by the time onItemSelected uses it.
        juTabView.setItemSelectedPolicy(0);
        juTabView.setItemStatusListener(new IItemStatusListener<Item<IJuNaviItemData>, JuNaviItemView>() {
            @Override
            public void onItemSelected(int index, Item<IJuNaviItemData> data, JuNaviItemView itemView) {
                // Remembers the selected item view so focus returning to the bar lands on it. Also
                // forwards the change with this container's current focus state.
                mAutoFocusHelper.setFocus(itemView);
                mCurrentTabIndex = index;
                onTabFocusChange(data.getData(), hasFocus());
            }

            @Override
            public void onItemActivated(int index, Item<IJuNaviItemData> data, JuNaviItemView itemView) {
            }
        });
        juTabView.setItemViewListener(new IItemViewListener<Item<IJuNaviItemData>, JuNaviItemView>() {
            @Override
            public void onViewClick(int which, Item<IJuNaviItemData> data, JuNaviItemView itemView) {
                // Touch acts in two steps: a tap on an item without focus only moves focus there,
                // and a tap on the focused item opens it. Long click follows the same rule.
                if (itemView != null) {
                    if (itemView.hasFocus()) {
                        if(data != null && data.getData() instanceof JuTabBean) {
                            onItemClick(itemView, (JuTabBean) data.getData(), which);
                        }
                    } else {
                        HiViewUtils.requestFocusFromTouch(itemView);
                    }
                }
            }

            @Override
            public void onViewLongClick(int which, Item<IJuNaviItemData> data, JuNaviItemView itemView) {
                if (itemView != null) {
                    if (itemView.hasFocus()) {
                        if(data != null && data.getData() instanceof JuTabBean) {
                            onItemClick(itemView, (JuTabBean) data.getData(), which);
                        }
                    } else {
                        HiViewUtils.requestFocusFromTouch(itemView);
                    }
                }
            }

            @Override
            public void onViewFocused(boolean hasFocus, int which, Item<IJuNaviItemData> data, JuNaviItemView itemView) {
            }
        });
        juTabView.addItemDecoration(new TabItemDecoration(getContext()));
        juTabView.setLastItemWithMargin(true);
        juTabView.setClipChildren(false);
        juTabView.setClipToPadding(false);
        setClipChildren(false);
        setClipToPadding(false);
        mAutoFocusHelper = new AutoFocusHelper(this);

        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);

        // Fading edge is applied on a later main-loop pass instead of during construction.
        HandlerHelper.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                juTabView.enableFadingEdge(StaticSceneUtil.isNaviFadingEdgeEnable());
            }
        });

        TabExposureReporter reporter;
        // The reporter gets smaller first and second arguments when ExposureHelper.DEBUG is set;
        // the third argument is the same either way.
        if (ExposureHelper.DEBUG) {
            reporter = new TabExposureReporter(10, 30000, 208010);
        } else {
            reporter = new TabExposureReporter(20, 60 * 2 * 1000, 208010);
        }
        setReporter(reporter);

        // getDrawingCache in generateDrawingCache needs this enabled; when the property is off, no
        // cache is ever produced.
        if (sDrawingWithScreenCap) {
            setDrawingCacheEnabled(true);
        }

        // Persisted flag. It is written false only when a shown tip is dismissed in showEduPopup,
        // so the tip appears until the user has seen it once.
        mNeedShowEduTip = SharedPreferencesUtils.getBoolean(getContext(), TAB_NEED_SHOW_EDU_TIP, true);
    }

    /**
     * use the screencap for next frame draw
     * this method need post a runnable to the handler,
     * a invalid screencap will be drawn in the right moment,
     */
    public void drawWithScreenCapNextFrame() {
        LogUtil.d(TAG, "drawWithScreenCapNextFrame sDrawingCache=", sDrawingWithScreenCap);
        // Skipped in touch mode. Otherwise the capture happens on a later loop pass through
        // mUseCacheRunnable.
        if (sDrawingWithScreenCap && !isInTouchMode()) {
            mHandler.post(mUseCacheRunnable);
        }
    }

    private void drawScreenCap() {
        // Sets the mode flag before capturing, so later dispatchDraw calls that find no bitmap
        // will schedule a fresh capture.
        mIsDrawWithScreenCap = true;
        generateDrawingCache();
    }

    /**
     * draw without screen cap
     */
    public void drawWithoutScreenCap() {
        LogUtil.i(TAG, "drawWithoutScreenCap");
        // Removes any pending capture first, then drops the bitmap with a redraw, then clears the
        // mode flag. The dispatchDraw caused by that redraw runs later and sees the flag off, so
        // it does not capture again.
        mHandler.removeCallbacks(mUseCacheRunnable);
        invaildCache(true);
        mIsDrawWithScreenCap = false;
    }

    @Override
    public View focusSearch(View focused, int direction) {
        View view = super.focusSearch(focused, direction);
        LogUtil.d(TAG, "focusSearch() focused--->>", focused, ", view--->>", view);
        // keep the focus when moving left does not reach another tab item
        if(direction == FOCUS_LEFT && !(view instanceof JuNaviItemView)) {
            return focused;
        } else {
            return view;
        }
    }

    /**
     * getDrawingCache renders the view offscreen, which calls dispatchDraw while no bitmap is
     * stored. mIsGeneratingCache keeps that nested draw from posting mCacheRunnable. On success
     * the bitmap is kept, and the following invalidate runs with mNeedClearCache off so the
     * override does not discard it; the next dispatchDraw paints the bitmap.
     */
    private void generateDrawingCache() {
        LogUtil.d(TAG, "generateDrawingCache");
        long start = SystemClock.elapsedRealtime();
        mIsGeneratingCache = true;
        Bitmap drawingCache = getDrawingCache();
        mIsGeneratingCache = false;
        if (drawingCache != null) {
            mDrawingCacheBitmap = drawingCache;
            LogUtil.i(TAG, "generateDrawingCache mDrawingCacheBitmap=",
                    mDrawingCacheBitmap, ",cost=", (SystemClock.elapsedRealtime() - start));
            mNeedClearCache = false;
            invalidate();
            mNeedClearCache = true;
        } else {
            LogUtil.d(TAG, "generateDrawingCache drawingCache=null");
        }
    }

    /**
     * Does nothing when no bitmap is held. The invalidate override passes false because it has
     * already invalidated. mNeedClearCache is off around the inner invalidate so the override does
     * not re-enter this method.
     */
    private void invaildCache(boolean needInvalidate) {
        if (mDrawingCacheBitmap != null) {
            long start = SystemClock.elapsedRealtime();
            mDrawingCacheBitmap = null;
            destroyDrawingCache();
            mNeedClearCache = false;
            if (needInvalidate) {
                invalidate();
            }
            mNeedClearCache = true;
            LogUtil.d(TAG, "invalidCache cost=", (SystemClock.elapsedRealtime() - start));
        }
    }

    @Override
    protected boolean dispatchHoverEvent(MotionEvent event) {
        // Returning true consumes the hover without giving it to children whenever
        // LauncherTouchHelper forbids hover in the content view or under the header.
        if(!LauncherTouchHelper.getInstance().canHoverInContentView(getContext())) {
            return true;
        }
        if(!LauncherTouchHelper.getInstance().canHoverUnderHeader(getContext())) {
            return true;
        }
        return super.dispatchHoverEvent(event);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        LogUtil.d(TAG, "dispatchDraw mIsUseCache=",
                mIsDrawWithScreenCap, ",mIsGeneratingCache=", mIsGeneratingCache);
        // While a bitmap is held, children are not drawn at all; the bitmap is drawn at x =
        // getLeft(), y = 0 on this view's canvas.
        if (mDrawingCacheBitmap != null) {
            LogUtil.d(TAG, "dispatchDraw ", getLeft(), ",",
                         getTop(), ",", getPaddingLeft(), ",", getPaddingTop(),
                    ",mIsUseCache=", mIsDrawWithScreenCap);
            canvas.drawBitmap(mDrawingCacheBitmap, getLeft(), 0, mPaint);
        } else {
            // No bitmap yet in cache mode, so a capture is queued; this frame still draws children
            // normally.
            if (!mIsGeneratingCache && mIsDrawWithScreenCap) {
                mHandler.post(mCacheRunnable);
            }
            super.dispatchDraw(canvas);
        }
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
        invaildCache(true);
    }

    @Override
    public void onDescendantInvalidated(View child, View target) {
        super.onDescendantInvalidated(child, target);
        invaildCache(true);
    }

    @Override
    public void invalidate() {
        super.invalidate();
        if (mNeedClearCache) {
            invaildCache(false);
        }
    }

    @Override
    public void setEnableShadow(boolean enable) {

    }

    @Override
    public boolean hasOverlappingRendering() {
        return false;
    }

    /**
     * Invalidates the bar and every currently attached child item, not only the bar itself.
     */
    public void redrawNaviBar() {
        if (juTabView != null) {
            juTabView.invalidate();
            for (int i = 0; i < juTabView.getChildCount(); i++) {
                View childView = juTabView.getChildAt(i);
                if (childView != null) {
                    childView.invalidate();
                }
            }
        }
    }

    /**
     * Looked up once and cached for later calls.
     */
    private LauncherScrollServer getLauncherScrollServer() {
        if (mScrollServer == null) {
            mScrollServer = LauncherServerHelper.getServer(getContext(), LauncherScrollServer.class);
        }
        return mScrollServer;
    }

    /**
     * `index` is the bar position from the item listener, but it is tried first against
     * mAllPagerList. When it is out of range there, the bean's own info is used. Tabs with jump
     * info start an external jump. The edit-navi tab opens the edit screen. Any other tab does
     * nothing here.
     */
    public void onItemClick(View view, JuTabBean tab, int index) {
        TabIndicatorInfo tabIndicatorInfo = getPageIndicatorInfo(index);
        if (tabIndicatorInfo == null && tab != null) {
            tabIndicatorInfo = tab.getIndicatorInfo();
        }

        if (tabIndicatorInfo != null && tabIndicatorInfo.jumpInfo != null) {
            final TileShowBean tileShowBean = new TileShowBean(tabIndicatorInfo.jumpInfo);
            String action = tileShowBean.getAction();

            // An empty action skips the jump and all reporting.
            if (!TextUtils.isEmpty(action)) {
                LogUtil.i(TAG, "jump to action = ", action, tabIndicatorInfo.jumpInfo);
                JumpBuilder builder = new JumpBuilder(getContext(), action);
                builder.putExtra("NORMAL_WORLD_CUP", true);
                builder.putExtra("JU_ACTIVITY_SERIALIZABLE_PARAMETER", tileShowBean);
                if (tileShowBean.getLogInfo() != null) {
                    builder.putExtra("resourcePackageName", tileShowBean.getLogInfo().getSrcPackageName());
                }
                // Click reports are sent only when toJump reports success.
                if (builder.toJump()) {
                    LogInfo logInfo = tabIndicatorInfo.jumpInfo.logInfo;
                    // A tab without log info still reports, using an empty LogInfo. Its navid is
                    // parsed to a long by HiConvert.
                    if (logInfo == null) {
                        logInfo = new LogInfo();
                    }
                    NaviClickLogInfo info = new NaviClickLogInfo.Builder()
                            .elementView(view, "nav_ele", null)
                            .elementtype("SECOND_PAGE")
                            .extraObjMethod(LogReportUtil.sCommonReportParams)
                            .navid(HiConvert.string2Long(logInfo.getNavid()))
                            .objectid(logInfo.getObjectid())
                            .objecttype(logInfo.getObjecttype())
                            .build();
                    LogReporter.getInstance().report(info);
                    LogReportManager.getInstance(getContext())
                            .report_201004(Product.SUPERAPP, logInfo);
                }
            }
        } else if (tabIndicatorInfo != null && tabIndicatorInfo.isEditNavi()) {
            // The edit-navi click is reported with fixed ids whatever the jump returns.
            new JumpBuilder(getContext(), "com.ju.homepage.launcher.contentview.indicator.naviedit.EditNaviActivity")
                    .toJump();
            NaviClickLogInfo info = new NaviClickLogInfo.Builder()
                    .elementView(view, "nav_edit", null)
                    .elementtype("SECOND_PAGE")
                    .extraObjMethod(LogReportUtil.sCommonReportParams)
                    .navid(-1L)
                    .objectid("-1")
                    .objecttype("8003_8003231")
                    .build();
            LogReporter.getInstance().report(info);
        }
    }

    /**
     * Only acts while the tip has not been consumed. Showing reschedules creation 300 ms later and
     * creates a popup only if none exists. Hiding persists the consumed flag only when a popup was
     * actually shown, so leaving the tab within the 300 ms delay does not use up the tip.
     */
    private void showEduPopup(View anchorView, boolean show) {
        LogUtil.d(TAG, "showEduPopup", mNeedShowEduTip);
        if (mNeedShowEduTip) {
            if (show) {
                removeCallbacks(mPopupRunnable);
                postDelayed(mPopupRunnable = () -> {
                    if (mCommonPop == null && anchorView != null) {
                        mCommonPop = new JuTipView(getContext());
                        mCommonPop.showByAnchor(anchorView, "选择年级为您推荐专属内容", Gravity.BOTTOM);
                    }
                }, 300);
            } else {
                removeCallbacks(mPopupRunnable);
                if (mCommonPop != null) {
                    SharedPreferencesUtils.putBoolean(getContext(), TAB_NEED_SHOW_EDU_TIP, false);
                    mNeedShowEduTip = false;
                    mCommonPop.dismiss();
                    mCommonPop = null;
                }
            }
        }
    }

    /**
     * Unlike showEduPopup(.., false), this dismisses the tip without marking it as seen, so it can
     * appear again later.
     */
    private void hideEduPopup() {
        removeCallbacks(mPopupRunnable);
        if (mCommonPop != null) {
            mCommonPop.dismiss();
            mCommonPop = null;
        }
    }

    /**
     * Posted so the check runs after the focus change has settled. The item's data is cast to
     * JuTabBean, and only the tab type "edu" shows the tip; any other focused list item hides it.
     */
    private void checkEduPopupView(View focusedView) {
        post(new Runnable() {
            @Override
            public void run() {
                if (focusedView instanceof JuListItemView) {
                    JuListItemView itemView = (JuListItemView)focusedView;
                    JuTabBean juTabBean = (JuTabBean)itemView.getData();
                    if (juTabBean != null && "edu".equals(juTabBean.getTypeName())) {
                        showEduPopup(focusedView, true);
                    } else {
                        showEduPopup(focusedView, false);
                    }
                }
            }
        });
    }

    public void setIndicatorViewEvent(ITabIndicatorViewEvent viewEvent) {
        mIndicatorViewEvent = viewEvent;
    }

    /**
     * set indicators ,which may change at anytime
     *
     * @param data          the tabbean datas
     * @param defaultIndex  the index to select
     */
    public void setIndicators(MainPageUIData data, int defaultIndex) {
        // Null data leaves the current tabs untouched.
        if (data == null) {
            return;
        }
        // Removes any tip anchored to the old items before the list is replaced.
        hideEduPopup();
        mAllPagerList = data.getAllPagerTabs();
        mDefaultIndex = data.getDefaultIndex(-1L);
        mAllTabList = MainPagerHelper.convertAllData(getContext(), data.getAllNaviTabs());
        juTabView.updateList(mAllTabList);
        // Passing false selects the tab without requesting focus or changing frame visibility.
        selectIndexOf(defaultIndex, false);
        final Context context = getContext();
        // Reports the bar as hidden and then visible on a later pass, so exposure is re-evaluated
        // for the new items once they are laid out.
        HandlerHelper.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (context instanceof android.app.Activity) {
                    LauncherExposeUtils.onRecyclerViewVisbieChanged((android.app.Activity) context, TabIndicatorView.this, false);
                    LauncherExposeUtils.onRecyclerViewVisbieChanged((android.app.Activity) context, TabIndicatorView.this, true);
                }
            }
        });
    }

    /**
     * focus on the pagers by the tabId,actually means the pagers
     *
     * @param tabTypeString
     * @param tabId
     * @param specSideTab
     * @return
     */
    public boolean focusOnByTabId(String tabTypeString, long tabId, long specSideTab) {
        // A pager matches when tabId is not -1 and equals its id, or when the type name equals
        // tabTypeString; the first match wins. windowShow is true when the tab has no sidebar or
        // no sidebar tab was asked for. For example, hasSidebar with specSideTab 5 gives false, so
        // focus is not requested and the frame is not forced visible. Returns false when nothing
        // matches or the list is empty.
        boolean res = false;
        if (HiCollectionUtils.isNotEmpty(mAllPagerList)) {
            for (int i = 0; i < mAllPagerList.size(); i++) {
                TabIndicatorInfo indicatorInfo = mAllPagerList.get(i);
                if ((tabId != -1 && indicatorInfo.mTabId == tabId) ||
                        (tabTypeString != null && tabTypeString.equals(indicatorInfo.mTabTypeName))) {
                    LogUtil.i(TAG, "focusByTabId", tabTypeString, tabId, specSideTab, indicatorInfo);
                    boolean hasSidebar = indicatorInfo.hasSidebar(getContext());
                    boolean windowShow = !hasSidebar || specSideTab == -1;
                    if (windowShow && ModeServerHelper.isStandMode()) {
                        LauncherScrollServer server =
                                LauncherServerHelper.getServer(getContext(), LauncherScrollServer.class);
                        // In stand mode, the header and tab bar are made visible first whenever
                        // any of them, or this view, is hidden.
                        if (server != null && (!server.isHeaderShow() || !server.isTabBarShow() || !isShown())) {
                            server.updateFrameState(
                                    true, 0, true, false, false);
                        }
                    }
                    selectIndexOf(i, windowShow);
                    notifyObserver(i, specSideTab, true);
                    res = true;
                    break;
                } else {
                    res = false;
                }
            }
        }
        return res;
    }

    /* checks whether a pager matches the tab id or the tab type name
     *
     * @param tabId
     */
    public boolean testJump(String tabTypeString, long tabId, long specSideTab) {
        boolean res = false;
        if (HiCollectionUtils.isNotEmpty(mAllPagerList)) {
            for (int i = 0; i < mAllPagerList.size(); i++) {
                TabIndicatorInfo indicatorInfo = mAllPagerList.get(i);
                if ((tabId != -1 && indicatorInfo.mTabId == tabId) ||
                        (tabTypeString != null && tabTypeString.equals(indicatorInfo.mTabTypeName))) {
                    return true;
                } else {
                    res = false;
                }
            }
        }
        return res;
    }

    /**
     * select the tab ,specified by index
     *
     * @param indexOf
     */
    public void selectIndexOf(int indexOf, boolean windowShow) {
        LogUtil.i(TAG, "selectIndexOf", indexOf, windowShow, juTabView.hasFocus(), juTabView.getSelectedView());
        if (windowShow && !juTabView.hasFocus() && ModeServerHelper.isStandMode()) {
            View selectedView = juTabView.getSelectedView();
            if (selectedView != null) {
                HiViewUtils.requestFocusFromTouch(selectedView);
            } else {
                HiViewUtils.requestFocusFromTouch(juTabView);
            }
        }
        mCurrentIndex = indexOf;
        mCurrentTabIndex = indexOf;
        TabIndicatorInfo indicatorInfo = getTabInfo(indexOf);
        if (indicatorInfo != null && indicatorInfo.isEditNavi()) {
            juTabView.setSelectionByPosition(indexOf);
        } else {
            juTabView.setSelectionByPosition(indexOfTabItem(getPageIndicatorInfo(indexOf)));
        }
    }

    /**
     * Compares by reference, not equals. Returns 0, not -1, when there is no match, so a missing
     * entry maps to the first item.
     */
    private int indexOfTabItem(TabIndicatorInfo indicatorInfo) {
        if (HiCollectionUtils.isNotEmpty(mAllTabList)) {
            for (int i = 0; i < mAllTabList.size(); i++) {
                IJuNaviItemData data = mAllTabList.get(i);
                if (data instanceof JuTabBean
                        && (((JuTabBean) data).getIndicatorInfo()) == indicatorInfo) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Same identity rule and fallback to 0 as indexOfTabItem, so callers must check that the entry
     * at the result really is the one searched for.
     */
    private int indexOfPageItem(TabIndicatorInfo indicatorInfo) {
        if (HiCollectionUtils.isNotEmpty(mAllPagerList)) {
            for (int i = 0; i < mAllPagerList.size(); i++) {
                TabIndicatorInfo data = mAllPagerList.get(i);
                if (data == indicatorInfo) {
                    return i;
                }
            }
        }
        return 0;
    }
    public int getCurrentIndexOn() {
        return mCurrentTabIndex;
    }

    /**
     * Returns null for a null list or an index outside 0..size-1, including -1.
     */
    public TabIndicatorInfo getPageIndicatorInfo(int index) {
        if (mAllPagerList != null && index>=0 && index < mAllPagerList.size()) {
            return mAllPagerList.get(index);
        }
        return null;
    }
    /**
     * Returns null for a bar item that is not a JuTabBean, as well as for an out-of-range index.
     */
    public TabIndicatorInfo getTabInfo(int index) {
        if (mAllTabList != null && index >=0 && index < mAllTabList.size()) {
            IJuNaviItemData data = mAllTabList.get(index);
            if (data instanceof JuTabBean) {
                return ((JuTabBean) data).getIndicatorInfo();
            }
        }
        return null;
    }

    /**
     * Returns -1 when the current position has no tab info.
     */
    public long getLastTabId() {
        TabIndicatorInfo info = getTabInfo(mCurrentTabIndex);
        if (info != null) {
            return info.mTabId;
        }
        return -1;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The finally block ends the trace section on every return or exception from dispatch.
        try {
            LogUtil.i(TAG, "keyEvent.getRepeatCount() =", event.getKeyCode(), event.getRepeatCount(), mCurrentIndex, event.getAction());
            TraceUtil.begin( "navi_"+ "dispatchKeyEvent");
            return mFocusHelper.dispatchKeyEvent(event, this, mTabIndicatorEventListener);
        } finally {
            TraceUtil.end();
        }
    }

    /**
     * Handle Other Key event,like DOWN KEY
     *  @param event
     * @return
     */
    private boolean handlerOtherKeyEvent( KeyEvent event) {

        // Only key-down is handled here. Other actions return false without reaching children.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }

        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
            // Cancels any queued focus enter/leave callback. When a listener exists, the key is
            // always consumed; if the listener refuses to move down, the focused tab shakes
            // instead.
            removeCallbacks(mFocusRunnable);
            if (mIndicatorViewEvent != null) {
                if (!mIndicatorViewEvent.onIndicatorDownKeyEvent(getPageIndicatorInfo(mCurrentIndex))) {
                    AnimateTools.shakeAnimation(130, mAutoFocusHelper.getFocus());
                }
                return true;
            }
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
            removeCallbacks(mFocusRunnable);
            if (mIndicatorViewEvent != null) {
                return mIndicatorViewEvent.onIndicatorUpKeyEvent(getCurrentFocusTabTypeName());
            }
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            return handleMenuKey(event);
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) {
            // While the header holds focus, center updates the frame state and is consumed.
            // Otherwise it falls through to normal dispatch.
            LauncherScrollServer server = getLauncherScrollServer();
            if(server != null && server.isHeaderFocused()) {
                server.updateFrameState(true, 0, server.isTabBarShow(), true);
                return true;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * event handle
     *
     * @param event
     * @return
     */
    private boolean handleLeftRightKeyEvent(KeyEvent event) {
        // Normal ViewGroup dispatch, which lets the focused bar and its items move the selection.
        return super.dispatchKeyEvent(event);
    }

    /**
     * The verify service gets the menu key only when it is working, the current pager index is in
     * range, and that tab's auditFlag equals the service's mode. Every other case uses normal
     * dispatch.
     */
    private boolean handleMenuKey(KeyEvent event) {
        IVerifyService verifyService = HomePageApiImp.getPlatService(IVerifyService.class);
        if (verifyService != null && verifyService.isVerifyWork()) {
            if (mAllPagerList != null && mAllPagerList.size() > 0 && mCurrentIndex >= 0
                    && mCurrentIndex < mAllPagerList.size()) {
                TabIndicatorInfo tabIndicatorInfo = mAllPagerList.get(mCurrentIndex);
                if (tabIndicatorInfo != null && (tabIndicatorInfo.auditFlag == verifyService.getVerifyMode())) {
                    LogUtil.i(TAG, "tabIndicatorInfo: ", tabIndicatorInfo);
                    return verifyService.handleMenuKey(getContext(), event, String.valueOf(tabIndicatorInfo.mTabId));
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }


    private boolean isLeftRightBoolean(KeyEvent keyEvent) {
        return keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT
                || keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removes a listener left from an earlier attach so the same listener is never registered
        // twice.
        if (onGlobalFocusChangeListener != null) {
            getViewTreeObserver().removeOnGlobalFocusChangeListener(onGlobalFocusChangeListener);
        }
        onGlobalFocusChangeListener = (oldFocus, newFocus) -> {
            LogUtil.i("JuTabView", "old =", oldFocus, "new ", newFocus);
            // mHasFocus holds the state from the previous callback, so enter and leave fire only
            // on real transitions. Enter also needs the new focus to be a JuListItemView, so focus
            // landing on some other child does not count as entering.
            if (hasFocus() && !mHasFocus && newFocus != null && (newFocus instanceof JuListItemView)) {
                enterFocus();
            } else if( !hasFocus() && mHasFocus) {
                leaveFocus();
            }
            if (hasFocus()) {
                checkEduPopupView(newFocus);
            }
            mHasFocus = hasFocus();
        };
        getViewTreeObserver().addOnGlobalFocusChangeListener(onGlobalFocusChangeListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // mHasFocus is reset so the next attach treats the view as unfocused.
        getViewTreeObserver().removeOnGlobalFocusChangeListener(onGlobalFocusChangeListener);
        onGlobalFocusChangeListener = null;
        mHasFocus = false;
    }

    /**
     * Replaces any pending enter or leave callback, so a quick in-out sequence only delivers the
     * last one. Leaving also dismisses the edu tip and marks it as seen if it was showing.
     */
    public void leaveFocus() {
        LogUtil.i(TAG, "leaveFocus");
        removeCallbacks(mFocusRunnable);
        post(mFocusRunnable = new Runnable() {
            @Override
            public void run() {
                mIndicatorViewEvent.onTabBarleaveFocus();
                showEduPopup(null, false);
            }
        });
    }

    /**
     * Posted like leaveFocus and cancels a pending leave, so the listener sees only the most
     * recent transition.
     */
    private void enterFocus() {
        LogUtil.i(TAG, "enterFocus");
        removeCallbacks(mFocusRunnable);
        post(mFocusRunnable = () -> mIndicatorViewEvent.onTabbarEnterFocus());
    }

    public int getTabBarViewHeight() {
        return HeaderConstants.S_TAB_HEIGHT;
    }

    // refresh Tab item when focus change
    // like edit-navi, fold-group-tab
    private void onTabFocusChange(IJuNaviItemData data, boolean hasFocus) {
        // Non-tab items and tabs without info are ignored, as is everything before the pager list
        // exists. The Activity cast assumes the context is an Activity. The edit-navi tab is only
        // reported and does not change the pager. A tab with a pager updates fold-group state,
        // preloads its ad image, stores mCurrentIndex and sCurrentTab, notifies observers, sends
        // the broadcast, and then calls the listener.
        if (!(data instanceof JuTabBean)) return;
        JuTabBean juTabBean = (JuTabBean) data;
        if (juTabBean.getIndicatorInfo() == null || mAllPagerList == null) return;

        LauncherExposeUtils.onRecyclerViewScrollChanged((Activity) getContext(), this, true);
        LauncherExposeUtils.onRecyclerViewScrollChanged((Activity) getContext(), this, false);

        TabIndicatorInfo info = juTabBean.getIndicatorInfo();
        if (info.isEditNavi()) {
            ReportHelper.reportNaviFocus(this, info);
            return;
        }

        int index = indexOfPageItem(info);
        // Rejects tabs absent from mAllPagerList, since indexOfPageItem falls back to 0 on a miss.
        if (getPageIndicatorInfo(index) != info) return;
        refreshFoldGroupTabStatus(getContext(), juTabBean.getIndicatorInfo());
        juTabBean.preloadAdImageUrl(juTabBean.getIndicatorInfo(), 600);
        mCurrentIndex = index;
        sCurrentTab = getPageIndicatorInfo(index);
        notifyObserver(index, -1, true);
        notifyTVQueryBtMeshSwitchStatu(index, hasFocus);
        mIndicatorViewEvent.onTabFocusChange(getPageIndicatorInfo(mCurrentIndex), hasFocus);
    }

    // refresh view when focused
    public void refreshFoldGroupTabStatus(Context context, TabIndicatorInfo tabIndicatorInfo) {
        // group tab focus handle
        if (MainPageAllData.getInstance().
                updateFoldGroupTabStatusOnFocus(context, tabIndicatorInfo)) {
            // Runs only when MainPageAllData reports a change. Layout is forced and each group tab
            // item is rebound.
            LogUtil.i(TAG, "refreshFoldGroupTabStatus changed");
            juTabView.forceLayout();
            juTabView.invalidate();
            notifyDataChanged(mAllTabList, juTabView);
        }
    }

    /**
     * Rebinds only the positions that hold group tabs, one item at a time, rather than the whole
     * list. Expects non-null data and an adapter already set on mRv.
     */
    public void notifyDataChanged(List<IJuNaviItemData> data, RecyclerView mRv) {
        for (int i = 0; i< data.size(); i++) {
            IJuNaviItemData itemData = data.get(i);
            if (itemData instanceof JuTabBean) {
                JuTabBean tabBean = (JuTabBean) itemData;
                if (tabBean.isGroupTab()) {
                    mRv.getAdapter().notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * Returns null when mCurrentIndex is not a valid pager index.
     */
    public String getCurrentFocusTabTypeName() {
        TabIndicatorInfo info = getPageIndicatorInfo(mCurrentIndex);
        return info != null ? info.mTabTypeName : null;
    }

    /**
     * Ignores indexes with no pager. At the first or last pager the consecutive flag is cleared,
     * so edge tabs are always reported as a deliberate stop; with 5 pagers, that is index 0 or 4.
     * subindex is cast to int, and callers pass -1 when no sidebar tab applies.
     */
    private void notifyObserver(int index, long subindex, boolean playBlurAnim) {
        if (getPageIndicatorInfo(index) == null) {
            return;
        }
        if (mIndicatorStatus == null) {
            mIndicatorStatus = new ITabIndicatorViewEvent.IndicatorStatus(mCurrentIndex, mConsecutiveValidKey);
        }
        if (index == 0 || index == mAllPagerList.size() - 1) {
            mConsecutiveValidKey = false;
        }
        mIndicatorStatus.setIndex(index);
        mIndicatorStatus.setSideBarIndex((int) subindex);
        mIndicatorStatus.setConsecutiveKey(mConsecutiveValidKey);
        mIndicatorStatus.setAnimate(playBlurAnim);
        mIndicatorViewEvent.onIndicatorStatusChanged(mIndicatorStatus);
        LogUtil.i(TAG, "notifyObserver", getCurrentTabInfo());
    }

    /**
     * Only for the tab type "socialtv". The focus flag goes in an inner intent nested inside the
     * broadcast. String.valueOf turns a null type name into "null" instead of failing.
     */
    private void notifyTVQueryBtMeshSwitchStatu(int index, boolean hasFocus) {
        TabIndicatorInfo indicatorInfo = getPageIndicatorInfo(index);
        if (indicatorInfo != null) {
            String tabAction = String.valueOf(indicatorInfo.mTabTypeName);
            if ("socialtv".equals(tabAction)) {
                Intent intent = new Intent(NOTIFY_TV_QUERY_BROADCAST_ACTION);
                Intent needQueryIntent = new Intent(TV_NEED_QUERY_CHANGE_ACTION);
                needQueryIntent.putExtra(TV_NEED_QUERY_CHANGE_EXTRA, hasFocus);
                intent.putExtra(NOTIFY_TV_QUERY_BROADCAST_EXTRA, needQueryIntent);
                getContext().sendBroadcast(intent);
            }
        }
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        // Tells mAutoFocusHelper which child took focus, so it can restore that child later.
        mAutoFocusHelper.requestChildFocus(child, focused);
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        // mAutoFocusHelper may supply the focusables itself; default collection runs only when it
        // declines.
        if (!mAutoFocusHelper.addFocusables(views, direction, focusableMode)) {
            super.addFocusables(views, direction, focusableMode);
        }
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        // In touch mode, descendants never take focus through this path.
        if (JuHoverHelper.sTouchMode) return false;
        if (!mAutoFocusHelper.onRequestFocusInDescendants(direction, previouslyFocusedRect)) {
            return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
        }
        return true;
    }

    public JuNaviBar getNaviBar() {
        return juTabView;
    }

    public void hideArray(boolean hide) {
        View ivLeft = findViewById(R.id.homepage_iv_left);
        if (ivLeft != null) {
            // INVISIBLE keeps the arrow's space in the layout, so hiding it does not shift the
            // tabs.
            ivLeft.setVisibility(hide ? INVISIBLE : VISIBLE);
        }
    }

    @Override
    public ArrayList<IExposureViewGroup> findExposeViewGroupList() {
        return ExposureUtils.findExposureViewGroupList(this);
    }

    @Override
    public void setReporter(IExposureReporter reporter) {
        // The reporter must be a TabExposureReporter or this cast fails. The extended view map is
        // set only when the host context is a LauncherActivity.
        mReport = (TabExposureReporter) reporter;
        reporter.setContainerView(this);
        if (getContext() instanceof LauncherActivity) {
            mReport.setExtendViewMap((LauncherActivity) getContext());
        }
    }
    @Override
    public TabExposureReporter getReporter() {
        return mReport;
    }

    /**
     * Resets only the stored indices; the bar's visible selection and sCurrentTab stay as they are
     * until the next selection.
     */
    public void resetTabIndicator() {
        mCurrentIndex = mDefaultIndex;
        mCurrentTabIndex = mDefaultIndex;
    }
}

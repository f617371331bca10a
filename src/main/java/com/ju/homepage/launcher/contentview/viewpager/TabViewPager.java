/*
 * Hosts the launcher's content pages as a ViewPager with one page per tab; pages are built on
 * demand through IPageViewCreator and supplied by TabViewPagerAdapter. Construction picks a load
 * strategy from a system property or from device performance, sizes the offscreen limit from it,
 * and attaches the adapter either at once or later through setPagerAdapter, with a 15 s fallback.
 * Tab types served by the short video, advertisement or public business components get their page
 * from that component: synchronously when the component is already loaded, otherwise through a
 * placeholder that is filled on the main thread once a background thread has loaded it. Key,
 * hover, nested scroll and focus events are routed to the current page and to registered
 * listeners, and the page transition animation switches between two transformers when the
 * animation configuration changes, waiting until scrolling is idle.
 */
package com.ju.homepage.launcher.contentview.viewpager;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.core.view.animation.PathInterpolatorCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ju.component.ComponentRepository;
import com.ju.component.advertisement.api.IAdvertisementApi;
import com.ju.component.base.BaseComponent;
import com.ju.component.publicbusiness.api.IPBVideoApi;
import com.ju.component.publicbusiness.api.IPublicBusinessApi;
import com.ju.component.shortvideo.api.IAIVideoApi;
import com.ju.component.shortvideo.api.IShortVideoApi;
import com.ju.focus.JuHoverHelper;
import com.ju.homepage.BuildAdapter;
import com.ju.homepage.launcher.HomePageExceptionReporter;
import com.ju.homepage.launcher.contentview.indicator.TabIndicatorInfo;
import com.ju.homepage.launcher.contentview.strategy.AbsBaseLoadStrategy;
import com.ju.homepage.launcher.contentview.strategy.HighLevelLoadStrategy;
import com.ju.homepage.launcher.contentview.strategy.LowLevelLoadStrategy;
import com.ju.homepage.launcher.contentview.strategy.MiddleLevelLoadStrategy;
import com.ju.homepage.launcher.contentview.viewpager.pageview.DelegatePageView;
import com.ju.homepage.launcher.contentview.viewpager.pageview.common.CommonPageView;
import com.ju.homepage.launcher.contentview.viewpager.pageview.common.PageViewEventManager;
import com.ju.homepage.launcher.contentview.viewpager.pageview.common.view.StaticSceneUtil;
import com.ju.homepage.launcher.helper.AndroidUtils;
import com.ju.homepage.launcher.helper.LauncherTouchHelper;
import com.ju.homepage.launcher.server.LauncherScrollServer;
import com.ju.homepage.util.AndroidUtil;
import com.ju.homepage.util.DebugUtil;
import com.ju.homepage.util.HandlerHelper;
import com.ju.homepage.util.HiConvert;
import com.ju.homepage.util.ThreadPoolUtil;
import com.ju.jurapple.anim.AnimationController;
import com.ju.jurapple.viewpager.AndroidPagerTransformer;
import com.ju.jurapple.viewpager.JuPagerTransformer;
import com.ju.jurapple.viewpager.JuViewPagerScroller;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.trace.TraceUtil;
import com.ju.middleware.MessageObserver;
import com.ju.middleware.PostHelper;
import com.ju.middleware.ad.IAdOpenDoor;
import com.ju.middleware.helper.DevicePerformanceAdjust;
import com.ju.middleware.helper.config.AnimationConfigHelper;
import com.ju.middleware.helper.config.DeviceCompatibilityHelper;
import com.ju.middleware.helper.unifiedtool.GlobalStateManager;
import com.ju.middleware.ui.pageview.BasePageView;
import com.ju.middleware.ui.pageview.IFocusPositionChangeListener;
import com.ju.middleware.ui.pageview.IUnhandleKeyEventHandler;
import com.ju.middleware.ui.pageview.PageParamEntity;
import com.ju.middleware.ui.pageview.PageStateEntity;
import com.ju.middleware.ui.pageview.TrafficSign;
import com.ju.sysonline.homepage.entity.SystemParams;
import com.ju.view.exposure.IExposureExternalContainer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

public class TabViewPager extends ViewPager implements IPageViewCreator, AnimationConfigHelper.UpdateListener {
    private static final String TAG = "TabViewPager";
    /**
     * Kinds of external component that can supply a page; getComponentByType maps each one to its
     * repository key and getComponentPageViewByType maps it to its view factory.
     */
    private enum ComponentType {
        shortVideo,
        pbVideo,
        advertisement;
    }

    private IPageDestroyObserver mPageDestroyObserver;
    private static final int MAX_POST_DELAY_TIME_MILLS = 1000; // 延迟最大1s再创建对应的tab组件。
    /**
     * Each of these four animation settings is read once, at class load, from a system property
     * with the default shown, so later property changes are not seen by the running process.
     */
    public static final int mPageViewDelay = HiConvert.String2Int(AndroidUtil.getProp("anim.test.viewpager.delay","350"),350);
    public static final int mPageViewDelay1 = HiConvert.String2Int(AndroidUtil.getProp("anim.test.page.extra.delay1","350"),350);
    public static final int mPageViewDelay2 = HiConvert.String2Int(AndroidUtil.getProp("anim.test.page.extra.delay2","350"),350);
    public static final boolean mPageViewAnimEnable = Boolean.parseBoolean(AndroidUtil.getProp("anim.test.page.extra.enable","false"));
    public static final boolean mPageLongPressEnable = Boolean.parseBoolean(AndroidUtil.getProp("anim.test.page.long.enable","true"));

    /**
     * Built during field initialisation, before the constructor body runs, so the constructor can
     * already read its page count; the static property it consults is initialised earlier still,
     * at class load.
     */
    private AbsBaseLoadStrategy mLoadStrategy = getLoadStrategy();
    private TabViewPagerAdapter mPagerViewsAdapter;
    private IUnhandleKeyEventHandler mUnhandleKeyEventHandler;
    /**
     * Listeners for page position, nested scroll and fling events. The copy-on-write set ignores
     * duplicates and lets a listener add or remove listeners while a callback loop is iterating.
     */
    private CopyOnWriteArraySet<IPagePositionChangeListener> mPagePositionChangeListeners = new CopyOnWriteArraySet<>();
    private IPageIndexChangeListener mPageIndexChangeListener;
    /**
     * ViewPager's private current-item field, looked up once in initInner. It stays null if the
     * lookup finds no such field, and in that case setCurItem only logs.
     */
    private Field mCurItemField;
    private static final int STR_REFRESH_DELAY_MILLS = 10000; // 板块切换时，不活跃的板块需要延迟Str刷新。
    /**
     * Main-thread handler used for the delayed adapter fallback and for handing component pages
     * back from the background thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by the first createPagerView call for a home page, so only that first home page is asked
     * to load asynchronously.
     */
    private boolean isFirstScreenPageViewCreated = false;

    /**
     * Flat-page support value that the current transformer was built for; animationUpdated
     * compares it with the controller's value to detect a change.
     */
    private boolean mIsSupportFlatPage;
    private Context mContext;
    private LauncherScrollServer mScrollServer;
    /**
     * Last state reported to the scroll-state listener; animationUpdated reads it to decide
     * whether a transformer swap can happen now.
     */
    private int mScrollState;
    /**
     * Set when the animation config changes mid-scroll; the scroll-state listener performs the
     * postponed resetTransformer at the next idle state and then clears it.
     */
    private boolean mNeedResetTransformer;

    /**
     * Passed to every page in performPageViewCreate; pages report focus position changes through
     * it, and it forwards them to this pager's listeners.
     */
    private final IFocusPositionChangeListener mPositionChangeListener = new IFocusPositionChangeListener() {
        // Drops the event unless it comes from the page currently shown, matched by tab id, so a
        // page that is not current cannot drive the listeners. Otherwise every registered position
        // listener receives the current view, position and offset.
        @Override
        public void onFocusPositionChange(long tabId, int position, int offset) {
            if(mPagePositionChangeListeners == null || mPagePositionChangeListeners.size() == 0 || mPagerViewsAdapter == null
                || getCurrentView() == null || getCurrentView().getTabInfo() == null || getCurrentView().getTabInfo().tabId != tabId){
                return;
            }
            for(IPagePositionChangeListener changeListener : mPagePositionChangeListeners){
                changeListener.onCurrentPagePositionChanged(getCurrentView(),position,offset);
            }
        }

        // Index changes go to the single index listener without the current-page check used above.
        @Override
        public void onIndexChange(long tabId, int position, int offset) {
            if(mPageIndexChangeListener == null){
                return;
            }
            mPageIndexChangeListener.onCurrentPagePositionChanged(tabId, position, offset);
        }
    };

    /**
     * With delayInitAdapter true, the adapter stays unset until setPagerAdapter is called or the
     * 15 s fallback fires. The offscreen limit equals the strategy's page count; for example, a
     * count of 2 keeps two pages on each side of the current one.
     */
    public TabViewPager(Context context, boolean delayInitAdapter){
        super(context);
        mContext = context;
        LogUtil.i(TAG,"setLoadStrategy:",mLoadStrategy,",pageCount=",mLoadStrategy.getPagerCount());
        setOffscreenPageLimit(mLoadStrategy.getPagerCount());
        initInner(delayInitAdapter);

        if (BuildAdapter.isNewTv()) {
            AnimationController.instance().setSupportLoadingLottie(true);
        }

        // Posted rather than run inline, so the adapter's LRU cache is configured on a later
        // main-loop turn; mPagerViewsAdapter is already set by then because initInner creates it.
        HandlerHelper.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                mPagerViewsAdapter.resetLruCache(StaticSceneUtil.isPageCacheOpen(), mLoadStrategy);
            }
        });
    }

    /**
     * Returning true swallows the hover event without passing it to children whenever the touch
     * helper forbids hovering in the content area or under the header.
     */
    @Override
    protected boolean dispatchHoverEvent(MotionEvent event) {
        if (!LauncherTouchHelper.getInstance().canHoverInContentView(getContext())) {
            return true;
        }
        if (!LauncherTouchHelper.getInstance().canHoverUnderHeader(getContext())) {
            return true;
        }
        return super.dispatchHoverEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        LogUtil.d(TAG,"dispatchTouchEvent ", ev, isInTouchMode());
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Registration with PageViewEventManager and the animation config listener is paired with the
     * unregister calls in onDetachedFromWindow. animationUpdated runs at once so that a config
     * change made while detached is applied on attach.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(mContext != null){
            PageViewEventManager.getInstance().regiser(mContext);
        }
        // initInner already registered this listener, so removing it before adding keeps a single
        // registration across the constructor and repeated attaches.
        AnimationConfigHelper.get_instance().removeUpdateListener(this);
        AnimationConfigHelper.get_instance().addUpdateListener(this);
        animationUpdated();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        PageViewEventManager.getInstance().unregister();
        AnimationConfigHelper.get_instance().removeUpdateListener(this);
        mHandler.removeCallbacks(mSetAdapterRunnable);//只移除runnable，不会置空引用，跟该runnable无内存泄漏
    }

    /**
     * While the hover helper reports touch mode, this path never hands focus to a child, so a
     * focus request does not land on a page item.
     */
    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        if (JuHoverHelper.sTouchMode) {
            return false;
        }
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

    public void setUnhandleKeyEventHandler(IUnhandleKeyEventHandler patternImpl){
        mUnhandleKeyEventHandler = patternImpl;
    }

    public void addPositionChangeListener(IPagePositionChangeListener positionChangeListener){
        mPagePositionChangeListeners.add(positionChangeListener);
    }

    public void removePositionChangeListener(IPagePositionChangeListener positionChangeListener){
        mPagePositionChangeListeners.remove(positionChangeListener);
    }

    /**
     * Only one index listener is kept; a new one replaces the previous one.
     */
    public void addIndexChangeListener(IPageIndexChangeListener positionChangeListener){
        mPageIndexChangeListener = positionChangeListener;
    }

    public void removeIndexChangeListener(IPageIndexChangeListener positionChangeListener){
        mPageIndexChangeListener = null;
    }

    /**
     * Creates the adapter, then either attaches it now or arms the fallback. It then finds the
     * mCurItem field, installs the first transformer and a scroll-state listener, and subscribes
     * to animation config updates. mSetAdapterRunnable is already set here because instance field
     * initialisers run before the constructor body.
     */
    private void initInner(boolean delayInitAdapter) {
        mPagerViewsAdapter = new TabViewPagerAdapter(this, mLoadStrategy);
        if (!delayInitAdapter) {
            setPagerAdapter();
        } else {
            // 兜底：15s后仍未设置adapter时自动设置
            mHandler.postDelayed(mSetAdapterRunnable, 15000L);
        }

        // For TabViewPager itself, the superclass searched is ViewPager, which declares mCurItem.
        Class<?> clazz = this.getClass().getSuperclass();
        if (clazz != null) {
            try {
                mCurItemField = clazz.getDeclaredField("mCurItem");
            } catch (NoSuchFieldException e) {
                LogUtil.i(TAG,e);
            }
        }

        resetTransformer();
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            // Passes every scroll state to each page child and applies a postponed transformer
            // swap once scrolling stops. It also marks scrolling in GlobalStateManager so other
            // code can see that a page switch is running.
            @Override
            public void onPageScrollStateChanged(int state) {
                TraceUtil.begin("TabViewPager$3.onPageScrollStateChanged");
                try {
                    for (int i = 0; i < getChildCount(); i++) {
                        View child = getChildAt(i);
                        if (child instanceof BasePageView) {
                            ((BasePageView) child).onPageScrollState(state);
                        }
                    }
                    // Reaching idle clears the busy flag that setCurrentItemPosition sets before
                    // an animated switch.
                    if (state == SCROLL_STATE_IDLE) {
                        // The transformer is swapped only at idle, so the scroller and page
                        // transformer never change while a page is mid-animation.
                        if (mNeedResetTransformer) {
                            resetTransformer();
                            mNeedResetTransformer = false;
                        }
                        GlobalStateManager.setScrollState(getContext(), 1, false);
                    } else {
                        GlobalStateManager.setScrollState(getContext(), 1, true);
                    }
                    mScrollState = state;
                }finally {
                    TraceUtil.end();
                }
            }
        });

        AnimationConfigHelper.get_instance().addUpdateListener(this);
    }

    /**
     * Fallback armed by initInner when the adapter is delayed; setPagerAdapter cancels it once the
     * adapter is attached by any route.
     */
    private final Runnable mSetAdapterRunnable = new Runnable() {
        @Override
        public void run() {
            setPagerAdapter();
        }
    };

    /**
     * The adapter is attached only while none is set, so later calls from the fallback or from
     * outside do nothing. Removing the callback here stops a pending fallback after a manual call.
     */
    public void setPagerAdapter() {
        if (getAdapter() == null && mPagerViewsAdapter != null) {
            LogUtil.i(TAG,"setPagerAdapter");
            setAdapter(mPagerViewsAdapter);
            mHandler.removeCallbacks(mSetAdapterRunnable);
        }
    }

    /**
     * Installs a scroller and transformer tuned by system properties. For the interpolator
     * property, 2 selects accelerate-decelerate, 3 selects decelerate, and any other value,
     * including the default 1, selects linear. With the defaults, a page switch scrolls linearly
     * over 300 ms with a 200 ms alpha fade.
     */
    private void setAndroidTransformer() {
        // Android动画，支持对比测试
        LogUtil.i(TAG,"setAndroidTransformer");
        int duration = Integer.parseInt(AndroidUtil.getProp("anim.test.flatpage.default.duration", "300"));// androidpage的滑动时长
        int interpolator = Integer.parseInt(AndroidUtil.getProp("anim.test.flatpage.default.interpolator", "1"));// androidpage的动画差值器
        JuViewPagerScroller juViewPagerScroller;
        if (interpolator == 2) {
            juViewPagerScroller = new JuViewPagerScroller(getContext(), new AccelerateDecelerateInterpolator());
        } else if (interpolator == 3) {
            juViewPagerScroller = new JuViewPagerScroller(getContext(), new DecelerateInterpolator());
        } else {
            juViewPagerScroller = new JuViewPagerScroller(getContext(), new LinearInterpolator());//Androidpage的默认为线性差值器
        }
        juViewPagerScroller.setScrollDuration(duration);
        // Installs the scroller into this pager so its duration and interpolator apply to later
        // animated page switches.
        juViewPagerScroller.initViewPagerScroll(this);
        int alphaDuration = Integer.parseInt(AndroidUtil.getProp("anim.test.flatpage.alphaduration", "200"));// androidpage上下的淡入淡出动画时长
        AndroidPagerTransformer androidPagerTransformer = new AndroidPagerTransformer();
        androidPagerTransformer.setAlphaDuration(alphaDuration);
        // The first argument, true, asks ViewPager to draw children in reverse order while the
        // transformer is active.
        setPageTransformer(true, androidPagerTransformer);
    }

    /**
     * Builds the flat-page transition from a linear scroller and a JuPagerTransformer. The
     * transformer's total duration matches the scroll duration (default 350 ms), and it has two
     * fade durations (defaults 350 and 100 ms) and entry and exit slide distances (200 each);
     * every value can be overridden through system properties.
     */
    private void setJuTransformer() {
        // 原动画
        LogUtil.i(TAG,"setJuTransformer");
        JuViewPagerScroller juViewScroller = new JuViewPagerScroller(this.getContext(), new LinearInterpolator());
        juViewScroller.initViewPagerScroll(this);
        int duration = Integer.parseInt(AndroidUtils.getProp("anim.test.flatpage.duration", "350"));//不区分上下左右的滑动时长
        int alphaDuration1 = Integer.parseInt(AndroidUtils.getProp("anim.test.flatpage.duration_a1", "350"));//上下的淡入淡出时长
        int alphaDuration2 = Integer.parseInt(AndroidUtils.getProp("anim.test.flatpage.duration_a2", "100"));//上下的淡入淡出时长
        int destIn = Integer.parseInt(AndroidUtils.getProp("anim.test.flatpage.destIn", "200"));//上场滑动距离
        int destOut = Integer.parseInt(AndroidUtils.getProp("anim.test.flatpage.destOut", "200"));//下场滑动距离
        juViewScroller.setScrollDuration(duration);
        JuPagerTransformer juPagerTransformer = new JuPagerTransformer();

        //Ju动画特有
        juPagerTransformer.setTotalDuration(duration);
        juPagerTransformer.setAlphaDuration1(alphaDuration1);
        juPagerTransformer.setAlphaDuration2(alphaDuration2);
        juPagerTransformer.setDisIn(destIn);
        juPagerTransformer.setDisOut(destOut);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        // Cubic-bezier curve with control points (0,0) and (0.4,1), which starts quickly and eases
        // into the end; an identical curve is created inline as the middle interpolator argument.
        Interpolator pathInterpolator = PathInterpolatorCompat.create(0.0f, 0.0f, 0.4f, 1.0f);//Ju动画差值器
        juPagerTransformer.setInterInterpolator(linearInterpolator, PathInterpolatorCompat.create(0.0f, 0.0f, 0.4f, 1.0f), pathInterpolator);
        setPageTransformer(true, juPagerTransformer);
    }

    /**
     * Replaces all tabs and jumps to curPos without animation. The order matters: the adapter gets
     * the data first, then mCurItem is set directly so no scroll runs, then notifyDataSetChanged
     * lets ViewPager repopulate around the new position. A null list is ignored and a negative
     * position becomes 0; for example, curPos -1 shows the first tab.
     */
    public void setData(ArrayList<TabIndicatorInfo> indicatorInfos, int curPos){
        LogUtil.i(TAG,"setData size:",indicatorInfos == null ? null : indicatorInfos.size(),",position = ", curPos);
        if(indicatorInfos == null){
            return;
        }
        if (curPos < 0) {
            curPos = 0;
        }
        try {
            DebugUtil.begin("ViewPagerSetData");
            mPagerViewsAdapter.setData(indicatorInfos, curPos);
            setCurItem(curPos);
            mPagerViewsAdapter.notifyDataSetChanged();
        }finally {
            DebugUtil.end();
        }
    }

    /**
     * Updates tab data without touching the current item; a null list leaves the adapter
     * unchanged.
     */
    public void updateData(ArrayList<TabIndicatorInfo> indicatorInfos){
        try{
            TraceUtil.begin("TabViewPager.updateData");
            LogUtil.i(TAG,"updateData size:",indicatorInfos == null ? null : indicatorInfos.size());
            if(indicatorInfos == null){
                return;
            }
            mPagerViewsAdapter.setData(indicatorInfos);
            mPagerViewsAdapter.notifyDataSetChanged();
        }finally {
            TraceUtil.end();
        }
    }

    /**
     * Empties the adapter's LRU cache, then restarts loading on every attached page. Delegate
     * placeholders are skipped, so the pages they wrap are not reloaded through this loop.
     */
    public void invalid(){
        releaseCache();
        for(int i = 0; i < getChildCount();i++){
            View child = getChildAt(i);
            if(child instanceof BasePageView && !(child instanceof DelegatePageView)){
                ((BasePageView) child).startLoading();
            }
        }
    }

    // 通过反射直接设置ViewPager的mCurItem，不触发滚动
    private void setCurItem(int curPos){
        // Writes mCurItem through reflection so the current index changes without setCurrentItem's
        // scroll and callbacks; if the field was not found, the index stays as it was.
        LogUtil.i(TAG,"setCurItem mCurItemField == null:",mCurItemField == null);
        if(mCurItemField != null){
            mCurItemField.setAccessible(true);
            try {
                mCurItemField.set(this, curPos);
            } catch (IllegalAccessException e) {
                LogUtil.i(TAG,e);
            }
        }
    }

        /**
         * Replaces ViewPager's arrow-key paging. A left key-down is reported unhandled at once.
         * Among key-downs, only Tab (forward) and Shift+Tab (backward) move focus, so every other
         * key falls through to the rest of the view tree.
         */
        @Override
        public boolean executeKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
            return false;
        }
            boolean handled = false;
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_TAB:
                    if (event.hasNoModifiers()) {
                        handled = arrowScroll(FOCUS_FORWARD);
                    } else if (event.hasModifiers(KeyEvent.META_SHIFT_ON)) {
                        handled = arrowScroll(FOCUS_BACKWARD);
                    }
                    break;
                }
            }
            return handled;
        }

    public BasePageView getCurrentView(){
        return mPagerViewsAdapter.getCurrentView();
    }
    /**
     * The page whose tab id matches the adapter's default tab is refreshed at once; every other
     * attached page schedules its refresh STR_REFRESH_DELAY_MILLS later. If the adapter has no
     * default tab, every page takes the delayed path.
     */
    public void strRefresh(){
        AndroidUtil.logAndEcho(TAG,"strRefresh");
        if(mPagerViewsAdapter == null){
            return;
        }
        for(int i = 0; i < getChildCount();i++){
            View child = getChildAt(i);
            if(child instanceof BasePageView){
                BasePageView pageView = (BasePageView) child;
                PageStateEntity table = pageView.getTabInfo();
                TabIndicatorInfo currentSelect = mPagerViewsAdapter.getDefaultTabInfo();
                if(table != null && currentSelect != null && table.tabId == currentSelect.mTabId){
                    pageView.refresh(false,false);
                }else{
                    pageView.strRefresh(STR_REFRESH_DELAY_MILLS);
                }
            }
        }
    }

    /**
     * Forces a full refresh of the default tab's page when the adapter can find it; otherwise
     * nothing happens.
     */
    public void refreshDefaultTab() {
        BasePageView pageView = mPagerViewsAdapter.findDefaultPageView();
        if (pageView != null) {
            pageView.refresh(true, true, TrafficSign.FORCE_REFRESH);
        }
    }

    /**
     * Only a real change of page switches the load strategy and marks scrolling busy before the
     * animated setCurrentItem; the scroll-state listener clears the busy flag at idle.
     * Re-selecting the current index still calls setCurrentItem but changes no state.
     */
    public void setCurrentItemPosition(int position, boolean isResetHeader) {
        try {
            TraceUtil.begin("TabViewPager.setCurrentItemPosition" + position);
            int currentIndex = getCurrentItem();
            if (currentIndex != position) {
                mLoadStrategy.triggerLoadStrategyChange();
                AndroidUtil.logAndEcho(TAG, "setCurrentItemPosition from ", getCurrentIndex(), " to ", position);
                GlobalStateManager.setScrollState(getContext(), 1, true);
            }
            setCurrentItem(position, true);
        } finally {
            TraceUtil.end();
        }
    }

    public int getCurrentIndex() {
        return getCurrentItem();
    }

    public IExposureExternalContainer getCurrentExposureContainer() {
        BasePageView currentPageView = getCurrentView();
        if (currentPageView != null) {
            return currentPageView.getExposureContainer();
        }
        return null;
    }

    /**
     * Only a page implementing IAdOpenDoor runs the open-door animation; any other page ignores
     * the call.
     */
    public void startOpenDoorAnim(AdContentInfo adContentInfo){
        BasePageView currentPageView = getCurrentView();
        if(currentPageView instanceof IAdOpenDoor){
            ((IAdOpenDoor)currentPageView).startOpenDoorAnim(adContentInfo);
        }
    }

    /**
     * Returns null unless the current page is itself a CommonPageView, so a delegate placeholder
     * yields null.
     */
    public RecyclerView getRecyclerView(){
        BasePageView currentPageView = getCurrentView();
        if(currentPageView instanceof CommonPageView){
            return ((CommonPageView)currentPageView).getRecyclerView();
        }
        return null;
    }

    /**
     * Moves focus into the current page only when its data is ready; returning false lets the
     * caller handle the down key itself.
     */
    public boolean handleDownEvent() {
        BasePageView currentPageView = getCurrentView();
        if(currentPageView != null && currentPageView.isPageDataReady()){
            currentPageView.focusOnPage(false);
            return true;
        }
        return false;
    }

    /**
     * With no current page, the sidebar jump is dropped.
     */
    public void handleSideBarReachEvent(long tabId) {
        BasePageView currentPageView = getCurrentView();
        if(currentPageView != null) {
            currentPageView.handleSidebarJump(tabId);
        }
    }

    /**
     * Builds the page for one tab. Component-backed types get their page from
     * getComponentPageViewOrDelegate, which returns either the real view, a placeholder filled
     * later, or null. When that route returns null, a CommonPageView is built instead and marked
     * not to be cached. Every result goes through initPageView before it is returned.
     */
    @Override
    public BasePageView createPagerView(PageParamEntity paramEntity) {
        LogUtil.i(TAG,"createPagerView ",paramEntity);
        DebugUtil.begin("createPagerView" + paramEntity.tabId);
        BasePageView pagerView = null;
        boolean isCreateWithDelegatePageView = false;

        if (isShortVideoType(paramEntity.type)) {
            pagerView = getComponentPageViewOrDelegate(paramEntity, ComponentType.shortVideo);
            if (pagerView == null) {
                isCreateWithDelegatePageView = true;
            }
        } else if (paramEntity.type == 116L) {
            pagerView = getComponentPageViewOrDelegate(paramEntity, ComponentType.advertisement);
            if (pagerView == null) {
                isCreateWithDelegatePageView = true;
            }
        } else if (isPbVideoType(paramEntity.type)) {
            pagerView = getComponentPageViewOrDelegate(paramEntity, ComponentType.pbVideo);
            if (pagerView == null) {
                isCreateWithDelegatePageView = true;
            }
        }

        // 对于第一屏页面，需要使用异步加载数据
        if(!isFirstScreenPageViewCreated && paramEntity.isHome){
            // Only the first home page built, whether preloaded or not, reaches this check. An
            // offline home page keeps synchronous loading but still uses up the one-time slot.
            if(!paramEntity.isOffline){
                paramEntity.async = true;
            }
            isFirstScreenPageViewCreated = true;
        }
        if (pagerView == null) {
            pagerView = new CommonPageView(mContext);
            if (isCreateWithDelegatePageView) {
                pagerView.wontCache = true;
            }
        }
        initPageView(pagerView,paramEntity);

        DebugUtil.end();
        return pagerView;
    }

    public boolean shouldHandlerKeyEventOnTouchMode() {
        BasePageView pageView = getCurrentView();
        if (pageView != null) {
            return pageView.shouldHandlerKeyEventOnTouchMode();
        }
        return false;
    }

    /**
     * If the component is already available, the page is built synchronously and the view or null
     * is returned. Otherwise an empty DelegatePageView is returned right away, the component is
     * loaded lazily on a pool thread, and the real page is then built on the main thread and
     * inserted into the placeholder.
     */
    private BasePageView getComponentPageViewOrDelegate(final PageParamEntity paramEntity, final ComponentType componentType) {
        BaseComponent component = getComponentByType(componentType, false);
        if (component != null) {
            BasePageView pageView = getComponentPageViewByType(component, componentType, paramEntity);
            LogUtil.i(TAG, "getComponentPageViewOrDelegate pageView=", pageView);
            return pageView;
        }
        final DelegatePageView delegatePageView = new DelegatePageView(mContext);
        ThreadPoolUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The lazy lookup runs on the pool thread rather than the main thread. Its result
                // may be null, in which case the factory below reports an error and returns null.
                final BaseComponent component = getComponentByType(componentType, true);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.i(TAG,"getComponentPageViewOrDelegate current=",MessageObserver.getCurrentLagLevel().level);
                        // Under heavy main-thread lag, this runnable re-posts itself so creation
                        // waits. Once PostHelper reports a delay above MAX_POST_DELAY_TIME_MILLS
                        // for it, creation proceeds anyway. Inside this block, this is the inner
                        // runnable, so only this step is repeated.
                        if (MessageObserver.getCurrentLagLevel().level >= MessageObserver.LagLevel.NORMAL.level) {
                            // 大面积卡顿的时候，tab创建要延迟。
                            long delayTime = PostHelper.getPostRunnableDelayTime(this);
                            LogUtil.i(TAG, "postRunnableDelayTime=", delayTime);
                            if (delayTime <= MAX_POST_DELAY_TIME_MILLS) {
                                PostHelper.markPostRunnable(this);
                                mHandler.post(this);
                                return;
                            }
                        }
                        // Ends the PostHelper tracking that markPostRunnable started for this
                        // runnable.
                        PostHelper.removePostRunnable(this);

                        BasePageView pageView = getComponentPageViewByType(component, componentType, paramEntity);
                        if (pageView != null) {
                            initPageView(pageView, paramEntity);
                            delegatePageView.setPageView(pageView);
                            // Width and height of -1 mean MATCH_PARENT, so the real page fills the
                            // placeholder.
                            delegatePageView.addView(pageView, -1, -1);
                        } else {
                            // On failure the placeholder stays empty; it is marked not cacheable,
                            // and the adapter's cache entry for this tab is dropped so the empty
                            // placeholder is not reused from the cache.
                            delegatePageView.wontCache = true;
                            if (mPagerViewsAdapter != null && paramEntity != null) {
                                mPagerViewsAdapter.removeCache(paramEntity.tabId);
                            }
                        }
                    }
                });
            }
        });

        return delegatePageView;
    }

    /**
     * Called with isLazyLoad false on the main thread and true on the pool thread. A type outside
     * the three kinds returns null.
     */
    private BaseComponent getComponentByType(ComponentType componentType, boolean isLazyLoad) {
        if (componentType == ComponentType.shortVideo) {
            return ComponentRepository.getComponent("ShortVideo", isLazyLoad);
        } else if (componentType == ComponentType.advertisement) {
            return ComponentRepository.getComponent("Advertisement", isLazyLoad);
        } else if (componentType == ComponentType.pbVideo) {
            return ComponentRepository.getComponent("PublicBusiness", isLazyLoad);
        }
        return null;
    }

    /**
     * Any other component type returns null, which createPagerView treats as a failed component
     * page.
     */
    private BasePageView getComponentPageViewByType(BaseComponent component, ComponentType componentType, PageParamEntity paramEntity) {
        if (componentType == ComponentType.shortVideo) {
            return createShortVideoPageView(component, paramEntity);
        } else if (componentType == ComponentType.advertisement) {
            return createTaoBaoPageView(component, paramEntity);
        }else if (componentType == ComponentType.pbVideo) {
            return createPublicBusinessPageView(component, paramEntity);
        }
        return null;
    }



    /**
     * Builds the advertisement component's page. Each failure along the chain, including an
     * exception thrown inside the component, is reported with its own message and yields null.
     */
    private BasePageView createTaoBaoPageView(BaseComponent adComponent, PageParamEntity paramEntity) {
        try {
            if (adComponent != null) {
                Object obj = adComponent.getImp();
                if (obj instanceof IAdvertisementApi) {
                    View view = ((IAdvertisementApi) obj).getTaoBaoPageView(mContext);
                    if (view instanceof BasePageView) {
                        return (BasePageView) view;
                    } else {
                        reportTabCreateError("TaoBaoPage is not instanceof BasePageView", paramEntity);
                    }
                } else {
                    reportTabCreateError("TaoBaoPage is not instanceof IAdvertisementApi", paramEntity);
                }

            } else {
                reportTabCreateError("createTaoBaoPageView adComponent is null!", paramEntity);
            }
        } catch (Exception e) {
            reportTabCreateError("createTaoBaoPageView Exception = " + e, paramEntity);
        }

        return null;
    }

    /**
     * paramEntity must be non-null, because its tabId is read for the report.
     */
    private void reportTabCreateError(String msg, PageParamEntity paramEntity) {
        LogUtil.w(TAG, msg);
        HomePageExceptionReporter.reportTabCreateError(msg + "," + paramEntity, paramEntity.tabId);
    }

    /**
     * Every page goes through this order: tag with the tab id, call onCreate with the shared
     * strategy, key handler and position listener, set life-cycle mode 2, then call onCreated.
     */
    private void initPageView(BasePageView pageView,PageParamEntity paramEntity) {
        pageView.setTag(paramEntity.tabId);
        performPageViewCreate(pageView, paramEntity);
        pageView.setLifeCycleManageMode(2);
        pageView.onCreated();
    }

    /**
     * Walks the component, its implementation, the AI video contract and finally the view. The
     * first missing link is reported and null is returned, so createPagerView falls back to a
     * CommonPageView.
     */
    private BasePageView createShortVideoPageView(BaseComponent shortVideoComponent, PageParamEntity paramEntity) {
        IShortVideoApi shortVideoApi = null;
        if (shortVideoComponent != null) {
            Object obj = shortVideoComponent.getImp();
            if (obj instanceof IShortVideoApi) {
                shortVideoApi = (IShortVideoApi) obj;
                IAIVideoApi aiVideoApi = shortVideoApi.getAIVideoContract();
                if (aiVideoApi != null) {
                    View view = aiVideoApi.getShortVideoView(mContext, 0, paramEntity.type);
                    if (view instanceof BasePageView) {
                        return (BasePageView) view;
                    } else {
                        reportTabCreateError("ShortVideoView is not instanceof BasePageView", paramEntity);
                    }
                } else {
                    reportTabCreateError("ShortVideoView iAIVideoApi is null", paramEntity);
                }
            } else {
                reportTabCreateError("ShortVideoView is not instanceof IShortVideoApi", paramEntity);
            }
        } else {
            reportTabCreateError("ShortVideoView component is null", paramEntity);
        }
        return null;
    }

    /**
     * Same chain for the public business component, but without a try block, so an exception
     * thrown by the component propagates to the caller.
     */
    private BasePageView createPublicBusinessPageView(BaseComponent publicBusinessComponent, PageParamEntity paramEntity) {
        if (publicBusinessComponent != null) {
            Object obj = publicBusinessComponent.getImp();
            if (obj instanceof IPublicBusinessApi) {
                IPublicBusinessApi publicBusinessApi = (IPublicBusinessApi) obj;
                IPBVideoApi iPBVideoApi = publicBusinessApi.getAIVideoContract();
                if (iPBVideoApi != null) {
                    View view = iPBVideoApi.getVideoView(mContext, 0, paramEntity.type);
                    if (view instanceof BasePageView) {
                        return (BasePageView) view;
                    } else {
                        reportTabCreateError("publicBusinessView is not instanceof BasePageView", paramEntity);
                    }
                } else {
                    reportTabCreateError("publicBusinessView iAIVideoApi is null", paramEntity);
                }
            } else {
                reportTabCreateError("publicBusinessView is not instanceof IShortVideoApi", paramEntity);
            }
        } else {
            reportTabCreateError("publicBusinessView component is null", paramEntity);
        }
        return null;
    }

    /**
     * The key handler's current value is passed at creation time; pages created before
     * setUnhandleKeyEventHandler is called receive the earlier value, possibly null.
     */
    private void performPageViewCreate(BasePageView pageView,PageParamEntity paramEntity) {
        pageView.onCreate(paramEntity, mLoadStrategy, mUnhandleKeyEventHandler, mPositionChangeListener);
    }

    public void setPageDestroyObserver(IPageDestroyObserver observer) {
        mPageDestroyObserver = observer;
    }

    /**
     * Reports every removed child view to the destroy observer, if one is set.
     */
    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (mPageDestroyObserver != null) {
            mPageDestroyObserver.onPageViewDestroyed(child);
        }
    }

    /**
     * Reacts only when flat-page support differs from the value the current transformer was built
     * for. While idle it swaps at once; during a scroll it sets mNeedResetTransformer, and the
     * scroll-state listener swaps at the next idle.
     */
    @Override
    public void animationUpdated() {
        if (mIsSupportFlatPage != AnimationController.instance().supportFlatPage()) {
            if (mScrollState == SCROLL_STATE_IDLE) {
                resetTransformer();
            } else {
                mNeedResetTransformer = true;
            }
            LogUtil.i(TAG, "animationUpdated, and reset scroller");
        }
    }

    /**
     * Chooses the transformer from the current flat-page setting and records that setting in
     * mIsSupportFlatPage, which animationUpdated compares against.
     */
    private void resetTransformer() {
        if (AnimationController.instance().supportFlatPage()) {
            setJuTransformer();
        } else {
            setAndroidTransformer();
            // Clears any horizontal translation left on existing children, so pages laid out
            // before the switch start from an untranslated position.
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.setTranslationX(0);
            }
        }
        mIsSupportFlatPage = AnimationController.instance().supportFlatPage();
    }

    /**
     * Compares each child against the adapter's current view rather than against the index, so
     * only that exact view is skipped.
     */
    public void refreshPagesWithoutCurrent() {
        int total = getChildCount();
        int current = getCurrentIndex();
        AndroidUtil.logAndEcho(TAG, "refreshPagesWithoutCurrent childCount=", total, ",current=", current);
        for (int i = 0; i < total; i++) {
            View child = getChildAt(i);
            if (child instanceof BasePageView && child != mPagerViewsAdapter.getCurrentView()) {
                ((BasePageView) child).refresh(false, true, TrafficSign.REFRESH);
            }
        }
    }

    /**
     * Passes the network state to each attached page, including delegate placeholders.
     */
    public void onNetworkChange(boolean isNetworkReachable) {
        int total = getChildCount();
        LogUtil.i(TAG, "onNetworkChange childCount=", total,",isConnected=",isNetworkReachable);

        for (int i = 0; i < total; i++) {
            View child = getChildAt(i);
            if (child instanceof BasePageView) {
                ((BasePageView) child).onNetworkChange(isNetworkReachable);
            }
        }
    }

    public void releaseCache() {
        mPagerViewsAdapter.clearLruCache();
    }

    /**
     * The cache is rebuilt with the same load strategy the constructor used.
     */
    public void resetCacheAbility(boolean isCachePage) {
        mPagerViewsAdapter.resetLruCache(isCachePage, mLoadStrategy);
    }

    /**
     * Only CommonPageView children are cleared; placeholders and component pages are left
     * untouched.
     */
    public void clearRecyclerViewCache(){
        int childCount = getChildCount();
        for(int i =0; i < childCount; i++){
            View child = getChildAt(i);
            if(child instanceof CommonPageView){
                ((CommonPageView)child).clearRecyclerViewCache();
            }
        }
    }
    /**
     * Read once at class load; an empty or unrecognised value leaves the choice to device
     * performance.
     */
    private static final String mLoadStrategyProp = AndroidUtil.getProp("persist.hp.d.str.pg_l", "");
    /**
     * For example, the property value low forces the low strategy on any device. With no property,
     * a middle, medium_top or medium_lower device gets the low strategy if it is a low-memory
     * device and the middle one otherwise, and unlisted performance levels get middle.
     */
    private AbsBaseLoadStrategy getLoadStrategy() {
        if(!TextUtils.isEmpty(mLoadStrategyProp)){
            if ("high".equals(mLoadStrategyProp)) {
                return new HighLevelLoadStrategy();
            } else if ("low".equals(mLoadStrategyProp)) {
                return new LowLevelLoadStrategy();
            } else if ("middle".equals(mLoadStrategyProp)) {
                return new MiddleLevelLoadStrategy();
            }
        }

        switch (DeviceCompatibilityHelper.getsInstance().getDevicePerformance()) {
            case low:
                return new LowLevelLoadStrategy();
            case high:
                return new HighLevelLoadStrategy();
            case middle:
            case medium_top:
            case medium_lower:
                if (DevicePerformanceAdjust.isLowMemoryDevice()) {
                    return new LowLevelLoadStrategy();
                } else {
                    return new MiddleLevelLoadStrategy();
                }
            default:
                return new MiddleLevelLoadStrategy();
        }
    }

    /**
     * Builds a page ahead of time and holds it for getCachedPageView; a second preload replaces an
     * unclaimed earlier one, and a null tab is ignored.
     */
    public void preload(TabIndicatorInfo info) {
        if (info == null) {
            return;
        }

        PageParamEntity paramEntity = ViewPagerUtil.buildPageParam(info);
        LogUtil.i(TAG,"preload paramEntity=",paramEntity);
        mPreloadPageView = createPagerView(paramEntity);
    }

    private BasePageView mPreloadPageView;

    /**
     * One-shot handoff: the preloaded page is returned only when its tab id matches, and the
     * reference is cleared so it is handed out once; a mismatch leaves it held.
     */
    @Override
    public BasePageView getCachedPageView(long tabId) {
        if (mPreloadPageView != null && mPreloadPageView.getTabInfo() != null && mPreloadPageView.getTabInfo().tabId == tabId) {
            BasePageView cachePageView = mPreloadPageView;
            mPreloadPageView = null;
            return cachePageView;
        }
        return null;
    }

    /**
     * Any failure along the chain, such as no current page or no tab info, is logged and yields
     * -1.
     */
    public int getCurrentSidebarIndex(){
        try {
            return mPagerViewsAdapter.getCurrentView().getTabInfo().sideBarIndex;
        }catch (Exception e){
            LogUtil.i(TAG,e);
        }
        return -1;
    }

    /**
     * If ViewPager's ordering throws, the natural order i is used so drawing continues.
     */
    @Override
    protected int getChildDrawingOrder(int childCount, int i){
        try{
            return super.getChildDrawingOrder(childCount, i);
        }catch (Exception e){
            LogUtil.w(TAG, e);
        }
        return i;
    }

    /**
     * The pager neither intercepts nor consumes touch events, so finger drags do not swipe between
     * pages; page changes come from code such as setCurrentItemPosition.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    /**
     * Accepting every nested scroll from any descendant on any axis lets the nested pre-scroll,
     * scroll, fling and stop callbacks below reach the listeners.
     */
    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        return true;
    }

    /**
     * Every listener is called because |= does not short-circuit; the fling counts as consumed if
     * any listener returns true.
     */
    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        final Iterator<IPagePositionChangeListener> iterator = mPagePositionChangeListeners.iterator();
        boolean handled = false;
        while (iterator.hasNext()) {
            handled |= iterator.next().onCurrentPageOnNestedFling(getCurrentView(), velocityY);
        }
        return handled;
    }

    /**
     * ViewPager's own handling runs first; then each listener can record consumption in consumed
     * for the current page.
     */
    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(target, dx, dy, consumed);
        final Iterator<IPagePositionChangeListener> iterator = mPagePositionChangeListeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onCurrentPagePreScroll(getCurrentView(), dx, dy, consumed);
        }
    }

    /**
     * Listeners receive the scrolling descendant as well as the current page, with only the
     * vertical consumed and unconsumed amounts.
     */
    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        final Iterator<IPagePositionChangeListener> iterator = mPagePositionChangeListeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onCurrentPageScroll(target, getCurrentView(), dyConsumed, dyUnconsumed);
        }
    }

    @Override
    public void onStopNestedScroll(View child) {
        super.onStopNestedScroll(child);
        final Iterator<IPagePositionChangeListener> iterator = mPagePositionChangeListeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onCurrentPageScrollStop(getCurrentView());
        }
    }

    /**
     * Copies the page refresh settings into a new object and replaces the static
     * PageParamEntity.sRefreshParams shared by every page; a null argument keeps the old settings.
     */
    public void updateSystemParams(SystemParams systemParams) {
        if (systemParams != null) {
            PageParamEntity.RefreshParams refreshParams = new PageParamEntity.RefreshParams();
            refreshParams.templateNumMainPage = systemParams.getTemplateNumMainPage();
            refreshParams.waitTimeMainPage = systemParams.getWaitTimeMainPage();
            refreshParams.secondaryPageWaitTimeMainPage = systemParams.getSecondaryPageWaitTimeMainPage();
            refreshParams.templateNum = systemParams.getTemplateNum();
            refreshParams.waitTime = systemParams.getWaitTime();
            refreshParams.secondaryPageWaitTime = systemParams.getSecondaryPageWaitTime();
            PageParamEntity.sRefreshParams = refreshParams;
        }
    }

    /**
     * Passes the activity start to each attached page, placeholders included.
     */
    public void onActivityStart() {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child instanceof BasePageView) {
                ((BasePageView) child).onActivityStart();
            }
        }
    }

    public void onActivityStop() {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child instanceof BasePageView) {
                ((BasePageView) child).onActivityStop();
            }
        }
    }

    /**
     * When focus is on the pager itself and cannot move up, a synthetic DPAD_UP key-down goes to
     * the unhandled-key handler, and its result decides whether the move counts as handled. All
     * other cases use ViewPager's default.
     */
    @Override
    public boolean dispatchUnhandledMove(View focused, int direction) {
        if (focused == this && mUnhandleKeyEventHandler != null && direction == View.FOCUS_UP) {
            KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP);
            return mUnhandleKeyEventHandler.onkeyUnhandled(focused, event);
        }
        return super.dispatchUnhandledMove(focused, direction);
    }

    /**
     * Shrinking the pager's top padding moves every page up by the difference. To keep their
     * content in place, pages other than the current one get that difference added to their own
     * top padding. For example, going from padding 100 to 60 gives delta -40, so each other page
     * gains 40 of padding. Growing or keeping the padding instead resets every page's padding to
     * 0.
     */
    public void setPaddingTopOnScroll(int paddingTop) {
        int delta = paddingTop - getPaddingTop();
        if (delta < 0) {
            fixPaddingTop(delta);
        } else {
            resetFixedPaddingTop();
        }
        setPadding(0, paddingTop, 0, 0);
    }

    /**
     * delta is negative here, so subtracting it adds to the child's padding; the current page is
     * left to move with the pager.
     */
    private void fixPaddingTop(int delta) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != getCurrentView()) {
                child.setPadding(0, child.getPaddingTop() - delta, 0, 0);
            }
        }
    }

    /**
     * Any child with a non-zero top padding also has its other three paddings set to 0.
     */
    public void resetFixedPaddingTop() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getPaddingTop() != 0) {
                child.setPadding(0, 0, 0, 0);
            }
        }
    }

    /**
     * When no child has focus, keys go straight to the current page so it can still react;
     * otherwise normal dispatch applies.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (getFocusedChild() == null && mPagerViewsAdapter.getCurrentView() != null) {
            return mPagerViewsAdapter.getCurrentView().dispatchKeyEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Lets outside callers route a key to the current page only when that page is of a short video
     * type; otherwise returns false.
     */
    public boolean dispatchShortVideoKeyEvent(KeyEvent event) {
        if (isShortVideoPageView()) {
            return mPagerViewsAdapter.getCurrentView().dispatchKeyEvent(event);
        }
        return false;
    }

    /**
     * Uses the same three type codes as isShortVideoType, but reads them from the current page's
     * tab info.
     */
    private boolean isShortVideoPageView() {
        if (mPagerViewsAdapter == null || mPagerViewsAdapter.getCurrentView() == null
            || mPagerViewsAdapter.getCurrentView().getTabInfo() == null) {
            return false;
        }
        PageStateEntity tabInfo = mPagerViewsAdapter.getCurrentView().getTabInfo();
        if (tabInfo.type == 115L
            || tabInfo.type == 44L
            || tabInfo.type == 118L) {
            LogUtil.d(TAG, "isShortVideoPageView is true ");
            return true;
        }
        return false;
    }

    /**
     * Tab types whose page createPagerView takes from the public business component.
     */
    private boolean isPbVideoType(long tabType) {
        return tabType == 119L
            || tabType == 120L
            || tabType == 121L;
    }

    /**
     * Tab types whose page createPagerView takes from the short video component; type 116 is
     * checked separately for the advertisement component.
     */
    private boolean isShortVideoType(long tabType) {
        return tabType == 115L
            || tabType == 44L
            || tabType == 118L;
    }
}

/*
 * Builds and runs the expanded header row of function buttons. lazyLoadView_Inner creates the
 * buttons with their layout params, and addView2HeaderView adds them once, moving mLoadState from
 * NONE through LOADING to LOADED. When lazy loading is on, the buttons are built on a pool thread
 * 10 seconds after construction; expand with animation forces a synchronous load instead. The row
 * scrolls sideways by changing the first child's leftMargin, both during touch drags and during
 * focus moves (checkScrollState), and both edges are limited by mLeftMargin. While
 * exemptEnableFlag is set and the row is fully transparent, layout requests, measuring, layout and
 * drawing are skipped.
 */
package com.ju.homepage.launcher.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.ju.base.utils.AndroidFixLeakUtil;
import com.ju.homepage.HomePageApiImp;
import com.ju.homepage.imp.R;
import com.ju.homepage.launcher.header.funview.HeaderFunctionView;
import com.ju.homepage.launcher.header.funview.HeaderHistoryView;
import com.ju.homepage.launcher.header.funview.HeaderHomeSetting;
import com.ju.homepage.launcher.header.funview.HeaderModeView;
import com.ju.homepage.launcher.header.funview.HeaderMusicView;
import com.ju.homepage.launcher.header.funview.HeaderMyAppView;
import com.ju.homepage.launcher.header.funview.HeaderSearchView;
import com.ju.homepage.launcher.header.funview.HeaderSignalView;
import com.ju.homepage.launcher.header.funview.HeaderUserView;
import com.ju.homepage.launcher.header.funview.HeaderVipView;
import com.ju.homepage.launcher.header.funview.HeaderWifiView;
import com.ju.homepage.util.AndroidUtil;
import com.ju.homepage.util.DeviceConfigUtils;
import com.ju.homepage.util.HandlerHelper;
import com.ju.homepage.widget.HeaderUtil;
import com.ju.homewidget.base.FocusAnimRelativeView;
import com.ju.jurapple.utils.ResourceUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.screen.ScreenUtil;
import com.ju.lib.utils.thread.ThreadManager;
import com.ju.lib.utils.trace.TraceUtil;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.view.exposure.ExposureUtils;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;
import com.ju.view.focus.AutoFocusHelper;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Map.Entry;

public class HeaderUnfoldLayout extends LinearLayout implements IExposureViewGroup {
    private final static String TAG = HeaderUnfoldLayout.class.getCanonicalName();
    /**
     * Load states; only addView2HeaderView advances them, and they never go back.
     */
    private final static int INT_LOAD_STATE_NONE = 0;
    private final static int INT_LOAD_STATE_LOADING = 1;
    private final static int INT_LOAD_STATE_LOADED = 2;

    /**
     * Read once from a system property, which defaults to true when unset.
     */
    private static final boolean ENABLE_LAZY_INIT_VIEW;
    /**
     * Horizontal distance in pixels after which onInterceptTouchEvent takes over a move from the
     * children.
     */
    public final static int INT_TOUCH_SLOP = ResourceUtil.getDimen(
            HomePageApiImp.getsEnvHolder().getComponentContext().getApplication(), 20, R.dimen.dimen_20
    );
    /**
     * Set when the search button is added; it gets focus once loading finishes.
     */
    private View mSearchView;
    /**
     * Used both as the size of each button and as the fixed measured height of the whole row.
     */
    private static final int sButtonWidth;

    static {
        sButtonWidth = ResourceUtil.getDimen(
                HomePageApiImp.getsEnvHolder().getComponentContext().getApplication(), 130, R.dimen.dimen_130
        );

        ENABLE_LAZY_INIT_VIEW = AndroidUtil.getBooleanProp(true,"persist.lazy.header.view");
    }

    /**
     * Set in lazyLoadView_Inner; it is the start offset of the first button and also the inset
     * from the right screen edge used when scrolling.
     */
    private int mLeftMargin;

    /**
     * The first added button, whose leftMargin works as the row's scroll offset.
     */
    private View mFirstView;
    /**
     * Set to -1 when no gesture is in progress; touch deltas are measured from this value.
     */
    private float mLastTouchX;
    private AutoFocusHelper mAutoFocusHelper;
    private volatile int mLoadState = INT_LOAD_STATE_NONE;

    public HeaderUnfoldLayout(Context context) {
        super(context);
        initView();
    }

    public HeaderUnfoldLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HeaderUnfoldLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    //当此标记为true且透明度为0时,requestLayout不可用
    boolean exemptEnableFlag = false;

    /**
     * 重写requestLayout，屏蔽内部的requestLayout
     */
    @Override
    public void requestLayout() {
        // Dropping the request here keeps a transparent row from causing relayout of itself or its
        // parents.
        if(canExempt()){
            return;
        }
        super.requestLayout();
    }


    private boolean canExempt(){
        // Alpha is scaled to 0..255 and truncated, so for example 0.003 gives 0.765, which becomes
        // 0 and counts as fully transparent.
        return exemptEnableFlag &&  (int)(getAlpha()*255) == 0;//查看当前menubar是否完全透明
    }

    /**
     * 当菜单栏透明，当前menubar不重新测量与绘制
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Whatever the height spec, the height is forced to the button size.
        int menuHeight = sButtonWidth;
        if(canExempt()){
            // Keeps the previous measured width without measuring the children.
            setMeasuredDimension(getMeasuredWidth(),menuHeight);
            return;
        }
        try {
            // The finally block makes sure every begin is matched by end, even if measuring
            // throws.
            TraceUtil.begin("HeaderUnfoldLayout-onMeasure");
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            setMeasuredDimension(getMeasuredWidth(),menuHeight);
        } finally {
            TraceUtil.end();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if(canExempt()){
            return;
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * 如果menubar透明度为0，则不绘制
     * @param canvas
     */
    @Override
    public void draw(Canvas canvas) {
        if(canExempt()){
            return;
        }
        super.draw(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if(canExempt()){
            return;
        }
        super.onDraw(canvas);
    }

    void initView() {
        setOrientation(LinearLayout.HORIZONTAL);
        setClipChildren(false);
        setClipToPadding(false);
        setFocusable(true);
        setBaselineAligned(false);
        mAutoFocusHelper = new AutoFocusHelper(this, true);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);//启动懒加载模式时，延后10秒进行view的加载

        // With lazy loading off, the buttons are built and added synchronously inside the
        // constructor.
        if(!ENABLE_LAZY_INIT_VIEW){
            lazyLoadView(false);
        }else{
            HandlerHelper.getMainHandler().postDelayed(()->lazyLoadView(true),10* DateUtils.SECOND_IN_MILLIS);
        }
    }

    /**
     * 表层功能按钮的装载方法
     *
     * @param bAsyncLoadUnpriorityView 是否在后台线程创建视图，再回到主线程添加
     */
    private void lazyLoadView(final boolean bAsyncLoadUnpriorityView) {
        // The state is checked again in addView2HeaderView, so a duplicate build started during
        // LOADING is dropped there.
        if (mLoadState == INT_LOAD_STATE_LOADED) {
            return;
        }

        if (bAsyncLoadUnpriorityView) {
            // Views are constructed and inflated off the main thread, but added back on the main
            // thread.
            ThreadManager.getPool().submit(()->{
                ArrayList<Entry<HeaderFunctionView, LayoutParams>> views=lazyLoadView_Inner();
                HandlerHelper.getMainHandler().post(()->addView2HeaderView(views));
                AndroidFixLeakUtil.clearRunQueuesBeforeAndroidM();
            });
        } else {
            addView2HeaderView(lazyLoadView_Inner());
        }
    }

    public synchronized void addView2HeaderView(ArrayList<Entry<HeaderFunctionView, LayoutParams>> views) {
        // Only the first non-empty list is added; the delayed lazy load and expand can both get
        // here, and the later one is ignored.
        if (mLoadState != INT_LOAD_STATE_NONE) {
            return;
        }

        // An empty list leaves the state at NONE, so a later call can still load.
        if (views == null || views.size()==0) {
            return;
        }

        mLoadState = INT_LOAD_STATE_LOADING;

        // The first entry, which is the user button, becomes the scroll anchor.
        mFirstView = views.get(0).getKey();
        for (Entry<HeaderFunctionView, LayoutParams> entry : views) {
            this.addView(entry.getKey(),entry.getValue());
            if(entry.getKey() instanceof HeaderSearchView){
                mSearchView = entry.getKey();
            }
            entry.getKey().initFinished();
        }

        // 重新设定mFirstView的左边距
        ((LayoutParams)mFirstView.getLayoutParams()).leftMargin = mLeftMargin;
        // mSearchView is still null if the list has no HeaderSearchView.
        mAutoFocusHelper.setFocus(mSearchView);
        mLoadState = INT_LOAD_STATE_LOADED;
    }

    private ArrayList<Entry<HeaderFunctionView, LayoutParams>> lazyLoadView_Inner() {
        Context context = getContext();
        ArrayList<Entry<HeaderFunctionView, LayoutParams>> views = new ArrayList<>();
        int mButtonWidth = sButtonWidth; // 按钮实际宽度

        // This assignment happens while building the list, so on the lazy path it is written from
        // the pool thread.
        mLeftMargin = (int) getResources().getDimension(R.dimen.dimen_96); // 将leftMargin缓存

        // 用户信息
        createFunctionView(views, new HeaderUserView(context), mButtonWidth, mButtonWidth);

        LogUtil.i("HeaderUnfoldLayout", "lazyLoadView_Inner: "+AndroidUtil.isNewTv());
        // New-TV devices and X7H/X6H devices leave out the wifi, signal, mode, app, music and
        // home-setting buttons; the user and search buttons are always added.
        if (!AndroidUtil.isNewTv() && !DeviceConfigUtils.isX7HOrX6H()) {
            // 网络
            createFunctionView(views, new HeaderWifiView(context), mButtonWidth, mButtonWidth);
            // 信号
            createFunctionView(views, new HeaderSignalView (context), mButtonWidth, mButtonWidth);
            // 模式
            createFunctionView(views, new HeaderModeView(context), mButtonWidth, mButtonWidth);
            // 应用管理
            createFunctionView(views, new HeaderMyAppView(context), mButtonWidth, mButtonWidth);


            // 轻音乐
            createFunctionView(views, new HeaderMusicView(context), LayoutParams.WRAP_CONTENT, mButtonWidth);

            if (HeaderUtil.isShowHomeSetting())
                createFunctionView(views, new HeaderHomeSetting(context), mButtonWidth, mButtonWidth);
        }
        // 播放历史
        if (AndroidUtil.isNewTv())
            createFunctionView(views, new HeaderHistoryView(context), mButtonWidth, mButtonWidth);

        // 放大镜的搜索
        createFunctionView(views, new HeaderSearchView(context), mButtonWidth, mButtonWidth);
        // 会员
        if (!DeviceConfigUtils.isX7HOrX6H()) {
            // Vip is added last, so on most devices it is the rightmost button.
            createFunctionView(views, new HeaderVipView(context), LayoutParams.WRAP_CONTENT, mButtonWidth);
        }
        return views;
    }

    public View createFunctionView(ArrayList<Entry<HeaderFunctionView, LayoutParams>> questForSimpleEntries, HeaderFunctionView view, int width, int height) {
        // Only the list is checked; a null view would fail on the next call.
        if (questForSimpleEntries == null) {
            throw new IllegalArgumentException("views cannot be null");
        }
        view.inflateLayout(getContext(), 1);
        // Each button is given a fixed left margin of dimen 24; for the first button this is
        // overwritten in addView2HeaderView.
        int staticLeftMargin = ResourceUtil.getDimen(getContext(), 24);
        LayoutParams layoutParams = new LayoutParams(width, height);
        layoutParams.leftMargin = staticLeftMargin;
        questForSimpleEntries.add(new AbstractMap.SimpleEntry<>(view, layoutParams));
        return view;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        LogUtil.d(TAG, "onTouchEvent = ", event);
        // A down event records the start x, a move event scrolls, and any other action ends the
        // gesture by setting -1.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mLastTouchX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            final View lastView = getLastView();

            if (mLastTouchX != -1 && lastView != null && mFirstView != null) {
                float dx = event.getX() - mLastTouchX;
                LinearLayout.LayoutParams firstLP = (LinearLayout.LayoutParams) mFirstView.getLayoutParams();
                float firstLeft = mFirstView.getLeft();
                float lastRight = lastView.getLeft() + lastView.getWidth();
                int screenWidth = ScreenUtil.getScreenWidth(getContext());
                int rightLimit = screenWidth - mLeftMargin;

                // A drag to the right is allowed only while the first button is at or left of
                // mLeftMargin, and it is clamped so the button stops there. For example, with
                // mLeftMargin 96, firstLeft 50 and dx 80, it moves by min(46, 80) = 46.
                if (dx > 0 && firstLeft <= mLeftMargin) {
                    dx = Math.min(mLeftMargin - firstLeft, dx);
                    dx = (int)dx;
                    firstLP.leftMargin += dx;
                    mFirstView.setLayoutParams(firstLP);
                } else if (dx < 0 && lastRight >= rightLimit) {
                    dx = Math.min(lastRight - rightLimit, -dx);
                    dx = -(int)dx;
                    firstLP.leftMargin += dx;
                    mFirstView.setLayoutParams(firstLP);
                }
            }
            // Updated on every move so that each delta only covers the distance since the previous
            // event.
            mLastTouchX = event.getX();
        } else {
            mLastTouchX = -1;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        LogUtil.d(TAG, "onInterceptTouchEvent = ", event);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mLastTouchX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Once the horizontal movement passes the slop, the gesture is taken away from the
            // child, so onTouchEvent here receives the drag.
            if (Math.abs(event.getX() - mLastTouchX) > INT_TOUCH_SLOP) {
                return true;
            }
        } else {
            mLastTouchX = -1;
        }
        return super.onInterceptTouchEvent(event);
    }

    public void expand(boolean mShowAnimi) {
        // Loads synchronously so the buttons exist before they are expanded.
        if (mLoadState != INT_LOAD_STATE_LOADED && mShowAnimi) {
            LogUtil.i(TAG, "expand: ", "lazyLoadView");
            lazyLoadView(false); // 此处同步加载，保证功能按钮立即可用
        }
        // Without animation, the scroll offset is reset to the start position.
        if (!mShowAnimi && mFirstView != null && mFirstView.getLayoutParams() != null) {
            ((LayoutParams)mFirstView.getLayoutParams()).leftMargin = mLeftMargin;
        }

        // Every child is cast to HeaderFunctionView, so only such views may be added to this
        // layout.
        for (int i = 0; i < getChildCount(); i++) {
            ((HeaderFunctionView) getChildAt(i)).expand(mShowAnimi);
        }
    }

    public void destroy() {
        for (int i = 0; i < getChildCount(); i++) {
            ((HeaderFunctionView) getChildAt(i)).destroy();
        }
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        return super.requestFocus(direction, previouslyFocusedRect);
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        // AutoFocusHelper gets the first chance; the default collection runs only if it returns
        // false.
        if (!mAutoFocusHelper.addFocusables(views, direction, focusableMode)) {
            super.addFocusables(views, direction, focusableMode);
        }
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        if (!mAutoFocusHelper.onRequestFocusInDescendants(direction, previouslyFocusedRect)) {
            return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
        }
        return true;
    }

    @Override
    public View focusSearch(View focused, int direction) {
        View result = null;
        // Moving right with no next target shakes the focused view and keeps focus on it, so focus
        // never leaves the row to the right. Other directions use the default search, and an
        // exception there leaves result null.
        if (FOCUS_RIGHT == direction) {
            result = FocusFinder.getInstance().findNextFocus(this, focused, direction);
            if (result == null) {
                // 抖动动画
                UnifiedViewTool.shakeAnimation(direction, focused);
                result = focused;
            }
        } else {
            try {
                result = super.focusSearch(focused, direction);
            } catch (Exception e) {
                LogUtil.e(TAG, "focusSearch error", e.getMessage());
            }
        }
        LogUtil.d(TAG, "focusSearch", focused, result);
        // Every search result is checked for scrolling, including the unchanged view returned
        // after a shake.
        checkScrollState(result, direction);
        return result;
    }

    private void checkScrollState(View result, final int direction) {
        View lastView = getLastView();
        LogUtil.d(TAG, "***************************************************");
        if (result instanceof HeaderFunctionView && mFirstView != null && lastView != null) {
            int screenWidth = ScreenUtil.getScreenWidth(getContext());
            // The default step is the target's margin plus its width, which is one button.
            int dx = ((LayoutParams)result.getLayoutParams()).leftMargin + result.getMeasuredWidth();
            // When the target's right edge is past the middle, the row scrolls left by at least
            // one step, or enough to put the target's left edge at the middle, but never further
            // than the last button sticks out. For example, with step 154, dddx 140 and ddx 276,
            // it scrolls by 154.
            if (direction == FOCUS_RIGHT && result.getRight() > getWidth() / 2) {
                final int ddx = lastView.getRight() - screenWidth + mLeftMargin;
                final int dddx = result.getLeft() - getWidth() / 2;
                LogUtil.d(TAG, "FOCUS_RIGHT", "dx = ", dx, "ddx = ", ddx, "dddx = ", dddx);
                dx = Math.min(Math.max(dx, dddx), ddx);
                if (dx > 0) {
                    LayoutParams firstViewLp = (LayoutParams) mFirstView.getLayoutParams();
                    firstViewLp.leftMargin -= dx;
                    mFirstView.setLayoutParams(firstViewLp);
                }
            } else if (direction == FOCUS_LEFT && result.getRight() <= getWidth() / 2) {
                // ddx is how far the first button sits left of mLeftMargin, so the row scrolls
                // right by one step at most that far. For example, with firstLeft -100 and
                // mLeftMargin 96, ddx is 196, and a step of 154 is used in full.
                final int ddx = mLeftMargin - mFirstView.getLeft();
                LogUtil.d(TAG, "FOCUS_LEFT", "dx = ", dx, "ddx = ", ddx);
                dx = Math.min(dx, ddx);
                if (dx > 0) {
                    LayoutParams firstViewLp = (LayoutParams) mFirstView.getLayoutParams();
                    firstViewLp.leftMargin += dx;
                    mFirstView.setLayoutParams(firstViewLp);
                }
            }
            LogUtil.d(TAG, "firstView", ((LayoutParams)mFirstView.getLayoutParams()).leftMargin);
        } else {
            LogUtil.i(TAG, "firstView == null || lastView == null");
        }
    }

    private View getLastView() {
        // Scans from the end and returns the rightmost shown child, or null when none is shown.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (getChildAt(i).isShown()) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    public ArrayList<IExposureView> findExposeViewList() {
        return ExposureUtils.findExposureViewList(this);
    }

    @Override
    public boolean hasOverlappingRendering() {
        // Returning false lets alpha changes be applied to each child directly, without an
        // offscreen buffer.
        return false;
    }

    /**
     * Only FocusAnimRelativeView children are affected: enabling resets their animation, and
     * disabling clears its config.
     */
    public void setEnableShadow(boolean enable) {
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v instanceof FocusAnimRelativeView) {
                if (enable) {
                    ((FocusAnimRelativeView) v).resetAnimation();
                } else {
                    ((FocusAnimRelativeView) v).getAnimationHelper().cleanConfig(getContext(), 1);
                }
            }
        }
    }
}

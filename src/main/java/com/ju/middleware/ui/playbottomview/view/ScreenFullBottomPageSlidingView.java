/*
 * Builds a horizontally scrolling tab strip for a remote-driven TV screen. The tab views sit in
 * one child container, and a tabbed pager shows the page for each tab. Measuring can stretch
 * narrow tabs to fill spare width. Each layout pass syncs the strip to the pager's current item,
 * tags every tab with its index and registers this view as the tab's focus and key listener.
 * Moving focus onto a tab restyles every tab, calls the click listener and switches the pager
 * page. D-pad up sends focus into the current page. Left or right at either end shakes the tab.
 * Focusability is narrowed to one tab when focus leaves the strip and widened to all tabs when it
 * comes back.
 */
package com.ju.middleware.ui.playbottomview.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.ju.lib.adhelper.adbean.AdMediaInfo;
import com.ju.lib.adhelper.manager.ADDefinitionManager;
import com.ju.lib.utils.log.LogUtil;
import com.ju.md.common.MdCommonResourceManager;
import com.ju.md.common.R;
import com.ju.middleware.api.service.ui.IDrawableService;
import com.ju.middleware.helper.theme.JuThemeInitHelper;
import com.ju.middleware.ui.playbottomview.bean.PagerSlidingTabStrip;
import com.ju.middleware.ui.uitemplate.util.UIHelp;
import com.ju.middleware.ui.utils.MdThemeUtils;
import com.ju.video.play.model.MediaInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 全屏tab切换选页按钮进行的view
 */
public class ScreenFullBottomPageSlidingView extends HorizontalScrollView implements View.OnFocusChangeListener, View.OnKeyListener {
    private static final String TAG = "ScreenFullBottomPageSlidingView";
    /**
     * 允许布局填满剩余宽度标志
     */
    private boolean mAllowWidthFull;
    /**
     * 布局容器
     */
    private ViewGroup mTabsLayout;
    /**
     * 测量时使用的 tab 视图列表
     */
    private List<View> mTabViews;
    /**
     * view pager
     */
    private CommonTabPagerView mViewPager;
    /**
     * Set by setData. When focus moves to a new tab while the definition page is showing,
     * dealViewFocus uses it together with mMediaInfo to build the ad info it passes on.
     */
    private String mProductCode;
    private MediaInfo mMediaInfo;
    /**
     * 上一次滚动到的位置
     */
    private int mPrevPosition;
    /**
     * scroll 的位置
     */
    private int mLastScrollX = 0;
    /**
     * 滑动view pager 时候 传入的 position
     */
    private int mCurrentPosition;
    /**
     * 滑动view pager 时候 传入的 positionOffset
     */
    private float mCurrentPositionOffset;
    /**
     * 页面切换监听
     */
    private PagerSlidingTabStrip.OnPagerChangeLis mListener;
    /**
     * 监听点击tab 选中事件
     */
    private PagerSlidingTabStrip.OnClickTabListener mOnClickTabListener;
    /**
     * 选中的view
     */
    private View mCurrentSelectedTabView;
    /**
     * view pager 滑动监听
     */
    private ViewPager.OnPageChangeListener mOnPageChangeListener;
    /**
     * 滑块 drawable
     */
    private Drawable mSlidingBlockDrawable;
    /**
     * 禁用viewpager
     */
    private boolean mDisableViewPager;
    /**
     * 是否全部可以获得焦点标识
     */
    private boolean mIsAllFocusableFlag = false;
    /**
     * Index of the tab that last lost focus. Android reports the old tab's loss before the new
     * tab's gain, so dealViewFocus switches the pager only when focus lands on a different tab
     * than the one just left, and not when focus returns to the same tab.
     */
    private int mLastTabPosition = 0;
    /**
     * 角标图标
     */
    private ImageView mSingEffectCorner;

    /**
     * Passes null attributes, so width filling and the disabled-pager flag start false and there
     * is no sliding block.
     */
    public ScreenFullBottomPageSlidingView(Context context) {
        this(context, null);
    }

    /**
     * Hides the horizontal scrollbar and reads the fill, sliding-block and disabled-pager settings
     * from the PagerSlidingTabStrip styleable, recycling the TypedArray once it has been read.
     */
    public ScreenFullBottomPageSlidingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PagerSlidingTabStrip);
            if (typedArray != null) {
                mAllowWidthFull = typedArray.getBoolean(R.styleable.PagerSlidingTabStrip_allowWidthFull, false);
                mSlidingBlockDrawable = typedArray.getDrawable(R.styleable.PagerSlidingTabStrip_slidingBlock);
                mDisableViewPager = typedArray.getBoolean(R.styleable.PagerSlidingTabStrip_disableViewPager, false);
                typedArray.recycle();
            }
        }
    }

    /**
     * 测量方法
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first measure pass gives the container and every tab a measured width, and the
        // stretch logic below compares against those widths.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!mAllowWidthFull) {
            //false 不需要 填充满 直接返回
            return;
        }
        // Stretching happens only when the container, and so its tabs, is narrower than this view;
        // a strip that already overflows keeps its natural widths and scrolls.
        ViewGroup viewGroup = getTabsLayout();
        if (viewGroup != null && viewGroup.getMeasuredWidth() < getMeasuredWidth()) {
            if (viewGroup.getChildCount() <= 0) {
                return;
            }
            if (mTabViews == null) {
                mTabViews = new ArrayList<>();
            } else {
                mTabViews.clear();
            }
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                mTabViews.add(viewGroup.getChildAt(i));
            }
            // Space for the tabs is this view's width minus the container's horizontal padding;
            // adjustChildWidthWithParent then takes off the tab margins.
            int parentW = getMeasuredWidth() - viewGroup.getPaddingLeft() - viewGroup.getPaddingRight();
            adjustChildWidthWithParent(mTabViews, parentW, widthMeasureSpec, heightMeasureSpec);
            // Measures again so the container picks up the widths that adjustChildWidthWithParent
            // wrote into the tab layout params.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * 调整 孩子的宽高
     *
     * @param tabViews          孩子
     * @param parentW           父亲的宽度
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    private void adjustChildWidthWithParent(List<View> tabViews, int parentW, int widthMeasureSpec, int heightMeasureSpec) {
        // Takes every tab margin off the space, then shares what is left among the tabs that are
        // not wider than an equal share. Wider tabs keep their width and drop out, and the share
        // is recomputed until every remaining tab fits. The list passed in is emptied of those
        // wide tabs; onMeasure rebuilds it on each pass.
        for (View view : tabViews) {
            if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
                parentW = parentW - params.leftMargin - params.rightMargin;
            }
        }
        // Worked example: 600px of space and tabs of 100, 100 and 350px give a share of 200. The
        // 350px tab is removed, leaving 250px for 2 tabs, a share of 125. Both 100px tabs fit, so
        // both are widened to 125.
        int averageWidth = parentW / tabViews.size();
        int count = tabViews.size();
        boolean allowLoop;
        // Removing one wide tab lowers the share, which can push another tab over it, so the loop
        // repeats until no remaining tab is wider than the share.
        do {
            for (Iterator<View> iterator = tabViews.iterator(); iterator.hasNext(); ) {
                View tabView = iterator.next();
                if (tabView.getMeasuredWidth() > averageWidth) {
                    count--;
                    parentW -= tabView.getMeasuredWidth();
                    iterator.remove();
                }
            }
            averageWidth = parentW / count;
            allowLoop = true;
            for (View view : tabViews) {
                if (view.getMeasuredWidth() > averageWidth) {
                    allowLoop = false;
                }
            }
        } while (!allowLoop);
        // Only tabs strictly narrower than the share get a fixed width and an immediate
        // re-measure; a tab exactly at the share keeps its own layout params.
        for (View view : tabViews) {
            if (view.getMeasuredWidth() < averageWidth) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
                params.width = averageWidth;
                view.setLayoutParams(params);
                if (params instanceof ViewGroup.MarginLayoutParams) {
                    measureChildWithMargins(view, widthMeasureSpec, 0, heightMeasureSpec, 0);
                } else {
                    measureChild(view, widthMeasureSpec, heightMeasureSpec);
                }
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Runs after every layout, so tabs added by addTab get their index tag and listeners on
        // the next pass, which addTab triggers with requestLayout.
        super.onLayout(changed, l, t, r, b);
        ViewGroup tabsLayout = getTabsLayout();
        if (tabsLayout != null) {
            // Without a pager the strip treats the first tab as current. When the pager is
            // disabled, scrolling and selection are left to callers.
            int position = mViewPager != null ? mViewPager.getCurrentItem() : 0;
            mCurrentPosition = position;
            if (!mDisableViewPager) {
                scrollToChild(mCurrentPosition, 0);
                selectedTab(mCurrentPosition);
            }
            // The plain tag holds the tab's index, which onFocusChange reads back. It is separate
            // from the keyed tag that the tab-id lookups read.
            for (int i = 0; i < tabsLayout.getChildCount(); i++) {
                View view = tabsLayout.getChildAt(i);
                view.setTag(i);
                view.setOnFocusChangeListener(this);
                view.setOnKeyListener(this);
            }
        }
    }

    /**
     * Draws the sliding block before the children, so it sits under the tabs. It spans the full
     * height of this view between the current tab's left and right edges. While the position
     * offset is above zero and a next tab exists, each edge is blended toward the next tab's edge.
     * Example: current edges 0 and 100, next edges 120 and 220, offset 0.25 gives 30 and 130.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mDisableViewPager) {
            return;
        }
        ViewGroup tabsLayout = getTabsLayout();
        // Nothing is drawn when the pager is disabled, when there are no tabs or when no sliding
        // block is set.
        if (tabsLayout == null || tabsLayout.getChildCount() <= 0 || mSlidingBlockDrawable == null) {
            return;
        }
        View view = tabsLayout.getChildAt(mCurrentPosition);
        if (view != null) {
            float left = view.getLeft();
            float right = view.getRight();
            if (mCurrentPositionOffset > 0 && mCurrentPosition < tabsLayout.getChildCount() - 1) {
                View nextView = tabsLayout.getChildAt(mCurrentPosition + 1);
                if (nextView != null) {
                    float nextLeft = nextView.getLeft();
                    float nextRight = nextView.getRight();
                    left = nextLeft * mCurrentPositionOffset + left * (1f - mCurrentPositionOffset);
                    right = nextRight * mCurrentPositionOffset + right * (1f - mCurrentPositionOffset);
                }
            }
            mSlidingBlockDrawable.setBounds((int) left, 0, (int) right, getHeight());
            mSlidingBlockDrawable.draw(canvas);
        }
    }

    /**
     * Returns the container, creating it if needed. An existing first child is cached as the
     * container. With no children, a wrap-content LinearLayout is created and added instead.
     * Turning off child and padding clipping lets a tab scaled to 1.1 on focus draw past the
     * container's bounds.
     */
    private ViewGroup getTabsLayout() {
        if (mTabsLayout == null) {
            if (getChildCount() > 0) {
                mTabsLayout = (ViewGroup) getChildAt(0);
            } else {
                removeAllViews();
                mTabsLayout = new LinearLayout(getContext());
                mTabsLayout.setClipChildren(false);
                mTabsLayout.setClipToPadding(false);
                addView(mTabsLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        return mTabsLayout;
    }

    /**
     * Scrolls only when the target index differs from mPrevPosition, and the direction comes from
     * comparing the two. Nothing happens when the index is out of range. Every in-range call
     * records the index as the new mPrevPosition, including calls that do not scroll.
     */
    private void scrollToChild(int position, int offset) {
        ViewGroup tabsLayout = getTabsLayout();
        if (tabsLayout == null || tabsLayout.getChildCount() <= 0 || position >= tabsLayout.getChildCount()) {
            return;
        }
        View child = tabsLayout.getChildAt(position);
        View viewByLast = tabsLayout.getChildAt(tabsLayout.getChildCount() - 1);
        if (child != null && viewByLast != null) {
            // Threshold of this view's width minus twice the dimen_110 dimension. The rightward
            // check compares offsets against it, and it is the fallback limit for leftward moves.
            int distanceToDisappearP = (int) (getWidth() - MdCommonResourceManager.getResources(getContext()).getDimension(R.dimen.dimen_110) * 2);
            View prevChild = tabsLayout.getChildAt(mPrevPosition);
            int prevChildWidth = prevChild != null ? prevChild.getWidth() : 0;
            int childWidth = child.getWidth();
            int[] location = new int[2];
            child.getLocationOnScreen(location);
            int left = location[0];
            // Moving left: both offsets count tab widths back from the last tab. Because the
            // target sits further from the end, its offset is larger, so prevOffset minus
            // currentOffset is negative and scrolls toward the start.
            if (position < mPrevPosition) {
                //左滑
                int prevOffset = getPositionOffset(mPrevPosition, false);
                int currentOffset = getPositionOffset(position, false);
                // If the last tab's scrollX plus its width reaches this view's width, the limit is
                // the full view width; otherwise it is the narrower dimen_110 threshold.
                int maxDisappear = viewByLast.getScrollX() + viewByLast.getWidth() >= getWidth() ? getWidth() : distanceToDisappearP;
                if (currentOffset > maxDisappear) {
                    smoothScrollBy(prevOffset - currentOffset, 0);
                }
            } else if (position > mPrevPosition) {
                //右滑
                int prevOffset = getPositionOffset(mPrevPosition, true);
                int currentOffset = getPositionOffset(position, true);
                int distanceToDisappearL = (int) (getWidth() - MdCommonResourceManager.getResources(getContext()).getDimension(R.dimen.dimen_110));
                // Moving right scrolls only when the target's offset from the start passes the
                // threshold and its right edge on screen lies beyond this view's width minus one
                // dimen_110. The scroll distance is the offset gain plus the difference in tab
                // widths.
                if (currentOffset > distanceToDisappearP && left + childWidth > distanceToDisappearL) {
                    smoothScrollBy(currentOffset - prevOffset + childWidth - prevChildWidth, 0);
                }
            }
            mPrevPosition = position;
        }
    }

    /**
     * 定位view 位移的距离
     *
     * @param position
     * @return
     */
    private int getPositionOffset(int position, boolean flag) {
        // With flag true, adds up the widths of all tabs before position. With flag false, adds up
        // the widths from the last tab down to position, including position itself. A dimen_30 gap
        // per tab is then added on top of either total.
        ViewGroup tabsLayout = getTabsLayout();
        int total = 0;
        if (flag) {
            for (int i = 0; i < position; i++) {
                View view = tabsLayout.getChildAt(i);
                if (view != null) {
                    total += view.getWidth();
                }
            }
        } else {
            for (int i = tabsLayout.getChildCount() - 1; i >= position; i--) {
                View view = tabsLayout.getChildAt(i);
                if (view != null) {
                    total += view.getWidth();
                }
            }
        }
        // Rightward example: tab widths 100, 120 and 80 with dimen_30 at 30px give, for position
        // 2, 220 plus 2 gaps, which is 280. The leftward total instead adds one gap for each tab
        // after mPrevPosition.
        return flag ? (int) (total + Math.abs(position) * MdCommonResourceManager.getResources(getContext()).getDimension(R.dimen.dimen_30)) :
                (int) (total + Math.abs(tabsLayout.getChildCount() - mPrevPosition - 1) * MdCommonResourceManager.getResources(getContext()).getDimension(R.dimen.dimen_30));
    }

    /**
     * 设置数据
     *
     * @param info
     * @param productCode
     */
    public void setData(MediaInfo info, String productCode) {
        // Only stores the values; they are read when a focus change switches pages away from the
        // definition page.
        LogUtil.d(TAG, "definitionad setPresenter setData:", info == null ? "mediaInfo is null!" : info, ",productCode:", productCode);
        this.mMediaInfo = info;
        this.mProductCode = productCode;
    }

    //控制scrollView平滑滚动
    private boolean mStart;
    /**
     * Last value returned by getOffset, which walks it one unit per call toward the requested
     * offset.
     */
    private int mLastOffset;

    /**
     * Moves mLastOffset one step toward newOffset and returns it, or returns newOffset when they
     * are already equal. Example: starting at 0 with newOffset 3, successive calls return 1, 2, 3,
     * 3. Every branch sets mStart to true.
     */
    private int getOffset(int newOffset) {
        int result = newOffset;
        if (mLastOffset < newOffset) {
            if (mStart) {
                mLastOffset = mLastOffset + 1;
            } else {
                mStart = true;
                mLastOffset = mLastOffset + 1;
            }
            result = mLastOffset;
        } else if (mLastOffset > newOffset) {
            if (mStart) {
                mLastOffset = mLastOffset - 1;
            } else {
                mStart = true;
                mLastOffset = mLastOffset - 1;
            }
            result = mLastOffset;
        } else {
            mStart = true;
            result = mLastOffset = newOffset;
        }
        return result;
    }

    /**
     * 选择tab
     */
    public void selectedTab(int position) {
        // Out-of-range positions are ignored. Otherwise the selected flag moves from the previous
        // tab to this one, and the tab is kept for selectViewHandleFocus.
        ViewGroup tabsLayout = getTabsLayout();
        if (position > -1 && tabsLayout != null && position < tabsLayout.getChildCount()) {
            if (mCurrentSelectedTabView != null) {
                mCurrentSelectedTabView.setSelected(false);
            }
            mCurrentSelectedTabView = tabsLayout.getChildAt(position);
            if (mCurrentSelectedTabView != null) {
                mCurrentSelectedTabView.setSelected(true);
            }
        }
    }

    /**
     * 设置针对tab 的选中效果
     *
     * @param tabId
     */
    public void selectedTabByTabId(int tabId) {
        selectedTabByTabId(tabId, false);//默认请求焦点
    }

    /**
     * 设置针对tab 的选中效果
     *
     * @param tabId
     * @param ignoreFocus 是否忽略焦点
     */
    public void selectedTabByTabId(int tabId, boolean ignoreFocus) {
        // Each tab's id is read from a keyed tag stored under the tab's own view id, as a Long.
        // The int tabId is widened for the comparison. Any tab whose lookup or styling throws is
        // logged and left as it was, and the loop goes on to the next tab.
        ViewGroup tabsLayout = getTabsLayout();
        if (tabsLayout == null || tabsLayout.getChildCount() <= 0) {
            return;
        }
        boolean result = false;
        for (int i = 0; i < tabsLayout.getChildCount(); i++) {
            try {
                View view = tabsLayout.getChildAt(i);
                long id = (Long) view.getTag(view.getId());
                LogUtil.d(TAG, id, "selectedTabByTabId --", tabId, "--", view.getId());
                //定位有焦点的那个tab
                if (id == tabId) {
                    View container = view.findViewById(R.id.container);
                    container.setBackground(JuThemeInitHelper.getThemeDrawable(MdCommonResourceManager.getContext(getContext()), R.drawable.mdex_ui_screen_bottom_bar_focus_shape));
                    TextView textView = (TextView) view.findViewById(R.id.tab_title);
                    textView.setTextColor(MdCommonResourceManager.getResources(getContext()).getColor(R.color.style_text_focus));
                    view.findViewById(R.id.tab_line).setVisibility(View.GONE);
                    view.setFocusable(true);
                    // Requesting focus fires onFocusChange on this view, and dealViewFocus then
                    // restyles all tabs again, may make every tab focusable and may switch the
                    // pager page.
                    if (!ignoreFocus) {
                        view.requestFocusFromTouch();
                    }
                    result = true;
                } else {
                    //标记其余的不可获得焦点
                    view.setFocusable(false);
                    View container = view.findViewById(R.id.container);
                    container.setBackground(JuThemeInitHelper.getThemeDrawable(MdCommonResourceManager.getContext(getContext()), R.drawable.mdex_ui_screen_bottom_bar_no_bg_shape));
                    TextView textView = (TextView) view.findViewById(R.id.tab_title);
                    textView.setTextColor(MdCommonResourceManager.getResources(getContext()).getColor(R.color.style_text_normal));
                    view.findViewById(R.id.tab_line).setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //如果都没有匹配上，第一个可以获得焦点并默认选中
        if (!result) {
            // The fallback makes the first tab focusable and focuses it, but does not restyle it;
            // styling comes from onFocusChange when focus actually lands.
            View view = tabsLayout.getChildAt(0);
            view.setFocusable(true);
            if (!ignoreFocus) {
                view.requestFocusFromTouch();
            }
        }
    }

    /**
     * 根据 tabId 获取到对应的 TextView
     *
     * @param tabId
     * @return
     */
    public TextView findTabTextViewByTabId(int tabId) {
        // Uses the same keyed Long tag lookup as selectedTabByTabId. It returns the title of the
        // first matching tab, and null when there is no container, no match, or every lookup
        // failed.
        ViewGroup tabsLayout = getTabsLayout();
        if (tabsLayout == null) {
            return null;
        }
        int childCount = tabsLayout.getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                try {
                    View view = tabsLayout.getChildAt(i);
                    long id = (Long) view.getTag(view.getId());
                    LogUtil.d(TAG, id, "selectedTabByTabId --", tabId, "--", view.getId());
                    if (id == tabId) {
                        return (TextView) view.findViewById(R.id.tab_title);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Makes the given tab the only focusable one and gives it the left-focus background, selected
     * text colour and visible underline without requesting focus, so focus entering the strip
     * lands there. The other tabs keep their current styling.
     */
    public void setFocusInit(int position) {
        LogUtil.d(TAG, "setFocusInit1");
        ViewGroup tabsLayout = getTabsLayout();
        if (position > -1 && tabsLayout != null && position < tabsLayout.getChildCount()) {
            View view = tabsLayout.getChildAt(position);
            // Returns early if that tab already holds focus, so a focused tab is neither restyled
            // nor stripped of its neighbours' focusability.
            if (view.isFocused()) {
                return;
            }
            for (int i = 0; i < tabsLayout.getChildCount(); i++) {
                View tabView = tabsLayout.getChildAt(i);
                //标记其余不可以获得焦点
                if (i == position) {
                    tabView.findViewById(R.id.container).setBackground(JuThemeInitHelper.getThemeDrawable(MdCommonResourceManager.getContext(getContext()), R.drawable.mdex_ui_tab_bar_left_focus_bg_shape));
                    ((TextView) tabView.findViewById(R.id.tab_title)).setTextColor(MdThemeUtils.getColor(IDrawableService.ColorEnum.SELECTED));
                    tabView.findViewById(R.id.tab_line).setVisibility(View.VISIBLE);
                    LogUtil.d(TAG, "setFocusInit2");
                    tabView.setFocusable(true);
                } else {
                    tabView.setFocusable(false);
                }
            }
        }
    }

    /**
     * 添加一个Tab
     *
     * @param view
     * @param index
     */
    public void addTab(View view, int index) {
        // An index of -1 appends at the end. The right margin is set after adding, once the
        // container has supplied layout params; the cast expects the container to be a
        // LinearLayout. requestLayout lets onLayout tag the tab and attach the listeners.
        if (view != null) {
            Context context = getContext();
            getTabsLayout().addView(view, index);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            if (params != null) {
                params.setMargins(0, 0, MdCommonResourceManager.getResources(context).getDimensionPixelOffset(R.dimen.dimen_20), 0);
                view.setLayoutParams(params);
            }
            view.setFocusable(true);
            requestLayout();
        }
    }

    /**
     * 添加一个Tab
     *
     * @param view
     */
    public void addTab(View view) {
        addTab(view, -1);
    }

    /**
     * 添加Tab
     *
     * @param views
     */
    public void addTab(View... views) {
        // Unlike the single-view form, these adds set no margin and leave focusability as each
        // view has it.
        if (views != null) {
            for (View view : views) {
                getTabsLayout().addView(view);
            }
            requestLayout();
        }
    }

    /**
     * 添加Tab
     *
     * @param views
     */
    public void addTab(List<View> views) {
        if (views != null) {
            for (View view : views) {
                getTabsLayout().addView(view);
            }
            requestLayout();
        }
    }

    /**
     * 删除单个Tab
     *
     * @param index
     */
    public void removeTab(int index) {
        removeTab(index, 1);
    }

    public void removeTab(int index, int count) {
        int tabCount = getTabCount();
        // Out-of-range arguments are clamped rather than rejected. Example with 5 tabs: index 7
        // becomes 0, count -2 becomes 1, and index 4 with count 3 is cut to count 1. An index
        // equal to the tab count leaves count 0, so nothing is removed.
        if (index < 0 || index > tabCount) {
            index = 0;
        }
        if (count < 0 || count > tabCount) {
            count = 1;
        }
        if (index + count > tabCount) {
            count = tabCount - index;
        }
        getTabsLayout().removeViews(index, count);
        requestLayout();
    }

    /**
     * 删除所有tab
     */
    public void removeAllTab() {
        getTabsLayout().removeAllViews();
        requestLayout();
    }

    /**
     * 获取到已有Tab
     *
     * @param index
     * @return
     */
    public View getChild(int index) {
        // Returns null for an index outside the container's children.
        return getTabsLayout().getChildAt(index);
    }

    /**
     * 设置viewpager
     *
     * @param viewPager
     */
    public void setViewPager(CommonTabPagerView viewPager) {
        // While the pager is disabled, the call is ignored and no pager is kept. Otherwise
        // requestLayout lets onLayout read the pager's current item.
        if (mDisableViewPager) {
            return;
        }
        mViewPager = viewPager;
        requestLayout();
    }

    /**
     * 设置滑动监听
     *
     * @param listener
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    /**
     * 设置是否允许 填充整个 宽度
     *
     * @param allow
     */
    public void setAllowWidthFull(boolean allow) {
        // requestLayout makes onMeasure run again with the new setting, so tabs are stretched or
        // left alone.
        mAllowWidthFull = allow;
        requestLayout();
    }

    /**
     * 设置 小图片
     *
     * @param drawable
     */
    public void setSlidingBlockDrawable(Drawable drawable) {
        // The block is only drawn in onDraw, and the layout pass this requests also scrolls to the
        // current tab and selects it again.
        mSlidingBlockDrawable = drawable;
        requestLayout();
    }


    /**
     * 获取 tab 的数量
     *
     * @return
     */
    public int getTabCount() {
        ViewGroup viewGroup = getTabsLayout();
        return viewGroup != null ? viewGroup.getChildCount() : 0;
    }

    /**
     * 设置 点击tab 监听
     *
     * @param listener
     */
    public void setOnClickTabListener(PagerSlidingTabStrip.OnClickTabListener listener) {
        // Despite the name, dealViewFocus calls this listener each time a tab gains focus, with
        // the tab and its index.
        mOnClickTabListener = listener;
    }

    /**
     * Relies on onLayout having set the tab's tag to its index before the tab can take focus.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        TextView textView = (TextView) view.findViewById(R.id.tab_title);
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.container);
        View viewLine = view.findViewById(R.id.tab_line);
        // On focus gain, dealViewFocus does the restyling, the listener call and the page switch.
        int index = (int) view.getTag();
        LogUtil.i(TAG, "onFocusChange---" + view + "--" + hasFocus, ",index=", index, ", mLastIndex=", mLastTabPosition);
        if (hasFocus) {
            dealViewFocus(view, textView, relativeLayout, viewLine, index);
        } else {
            // On focus loss, the tab keeps a selected look: selected text colour, no background
            // and a visible underline. When focus leaves the strip, the last tab therefore still
            // shows as current, while a following focus gain on another tab resets all of them.
            if (view.getTag() instanceof Integer) {
                mLastTabPosition = (int) view.getTag();
            }
            // 处理失去焦点逻辑
            if (textView != null) {
                textView.setTextColor(MdThemeUtils.getColor(IDrawableService.ColorEnum.SELECTED));
            }
            if (relativeLayout != null) {
                relativeLayout.setBackground(JuThemeInitHelper.getThemeDrawable(MdCommonResourceManager.getContext(getContext()), R.drawable.mdex_ui_screen_bottom_bar_no_bg_shape));
                viewLine.setVisibility(View.VISIBLE);
            }

            // Undoes the 1.1 scale that dealViewFocus applied, over the same 250ms.
            ViewCompat.animate(view).scaleX(1.0f).scaleY(1.0f).setDuration(250).start();
        }
    }

    /**
     * Scales the tab up, resets every tab to the normal look, then gives this tab the focus
     * background and focus colour. Next it calls the tab listener and, if the index changed, moves
     * the pager to this tab's page.
     */
    private void dealViewFocus(View view, TextView textView, RelativeLayout relativeLayout, View viewLine, int index) {
        ViewCompat.animate(view).scaleX(1.1f).scaleY(1.1f).setDuration(250).start();
        //设置所有viewtab为没有选中状态
        ViewGroup viewGroup = getTabsLayout();
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            try {
                viewGroup.getChildAt(i).findViewById(R.id.container).setBackground(JuThemeInitHelper.getThemeDrawable(MdCommonResourceManager.getContext(getContext()), R.drawable.mdex_ui_screen_bottom_bar_no_bg_shape));
                viewGroup.getChildAt(i).findViewById(R.id.tab_line).setVisibility(View.GONE);
                ((TextView) viewGroup.getChildAt(i).findViewById(R.id.tab_title))
                        .setTextColor(MdCommonResourceManager.getResources(getContext()).getColor(R.color.style_text_normal));
                //跑马灯无限循环
                ((TextView) viewGroup.getChildAt(i).findViewById(R.id.tab_title)).setMarqueeRepeatLimit(-1);
                //全部要聚焦
                if (!mIsAllFocusableFlag) {
                    // The first focus after a D-pad up, or the first focus at all, makes every tab
                    // focusable again, undoing the single-tab focusability set by the up key,
                    // setFocusInit or selectedTabByTabId.
                    viewGroup.getChildAt(i).setFocusable(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The flag stays set until the next D-pad up, so later focus moves skip re-enabling
        // focusability.
        if (!mIsAllFocusableFlag) {
            mIsAllFocusableFlag = true;
        }
        // 处理获取焦点逻辑
        if (relativeLayout != null) {
            relativeLayout.setBackground(JuThemeInitHelper.getThemeDrawable(MdCommonResourceManager.getContext(getContext()), R.drawable.mdex_ui_screen_bottom_bar_focus_shape));
        }
        if (textView != null) {
            //标记当前tab
            ((TextView) viewGroup.getChildAt(index).findViewById(R.id.tab_title))
                    .setTextColor(MdCommonResourceManager.getResources(getContext()).getColor(R.color.style_text_focus));
        }
        viewLine.setVisibility(View.GONE);

        if (mOnClickTabListener != null) {
            mOnClickTabListener.onClickTab(view, index);
        }

        // Before the switch, the pager's current page is still the one being left. The ad info is
        // sent only when leaving the definition page while that page may show an ad and media info
        // has been set.
        if (mViewPager != null && index != mLastTabPosition) {
            //判断是否有定制广告逻辑
            if (mViewPager.isCurrentDefinition() && mViewPager.isCanShowDefinitionAD() && mMediaInfo != null) {
                LogUtil.i(TAG, "definitionad Definition lost foucurse!");
                ADDefinitionManager.getInstance().updateDefinitionADInfo(new AdMediaInfo(mMediaInfo.appkey,
                        mMediaInfo.packageName,
                        mMediaInfo.productCode,
                        mMediaInfo.isVip,
                        mMediaInfo.isBuy,
                        mMediaInfo.isSingle,
                        mMediaInfo.disableAD,
                        mMediaInfo.license,
                        mMediaInfo.title,
                        mMediaInfo.channelId,
                        mMediaInfo.programId,
                        mMediaInfo.episodeId,
                        mMediaInfo.type,
                        mMediaInfo.subType,
                        mMediaInfo.duration,
                        mMediaInfo.position,
                        mMediaInfo.headerTime,
                        mMediaInfo.tailTime,
                        mMediaInfo.definition,
                        mMediaInfo.buyedVipId,
                        mMediaInfo.buyedFirstVendorId,
                        mMediaInfo.buyedSecondVendorId,
                        mMediaInfo.vipId,
                        mMediaInfo.firstVendorId,
                        mMediaInfo.secondVendorId), mProductCode, getContext());
            }
            // Switching happens on focus alone, so moving across the tabs with the D-pad changes
            // pages without a click.
            mViewPager.setCurrentItem(index);
        }
    }

    /**
     * Handles only key-down events. Returning false passes the key on to normal focus navigation.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        LogUtil.d(TAG, "onKey---" + event.getAction());
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    //向上走的时候，将全部衰减为只有一个可以获取焦点的状态
                    mIsAllFocusableFlag = false;
                    // dealKeyUpEvent leaves only this tab focusable, so coming back down into the
                    // strip lands on it. The next focus gain then makes every tab focusable again.
                    return dealKeyUpEvent(v, getTabsLayout());
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    //最后一个按右键或者第一个按左键的时候，实现抖动效果
                    ViewGroup tabsLayout = getTabsLayout();
                    // Other tabs may have been made unfocusable earlier, so each one is made
                    // focusable again to let focus search move sideways.
                    for (int i = 0; i < tabsLayout.getChildCount(); i++) {
                        View view = tabsLayout.getChildAt(i);
                        if (view != null && view != v) {
                            view.setFocusable(true);
                        }
                        //抖动逻辑
                        if (view == v && i == tabsLayout.getChildCount() - 1 && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                            // Right on the last tab, or left on the first, shakes the tab and
                            // consumes the key so focus does not leave the strip sideways.
                            UIHelp.beginShakeHorAnimaiton(v);
                            return true;
                        }
                        if (view == v && i == 0 && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                            UIHelp.beginShakeHorAnimaiton(v);
                            return true;
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        return false;
    }

    /**
     * 处理上消息
     *
     * @param v
     * @param tabsLayout
     * @return
     */
    private boolean dealKeyUpEvent(View v, ViewGroup tabsLayout) {
        // All tabs except v become unfocusable, even when no page takes focus and the key is
        // passed on.
        for (int i = 0; i < tabsLayout.getChildCount(); i++) {
            View view = tabsLayout.getChildAt(i);
            if (view != null && view != v) {
                view.setFocusable(false);
            }
        }
        //切换到选中的tab界面获取焦点
        if (mViewPager != null) {
            // The page kinds are tried in a fixed order, and the first one the pager reports as
            // current gets focus with the key consumed. With no pager or no match, false lets the
            // system handle the up key.
            BasePlayListView playListView = mViewPager.isCurrentPlayListView();
            if (playListView != null) {
                playListView.requestChildFocus();
                return true;
            }
            PlaySetView setView = mViewPager.isCurrentPlaySetView();
            if (setView != null) {
                setView.requestChildFocus();
                return true;
            }
            IconPlaySetView iconPlaySetView = mViewPager.isCurrentIconPlaySetView();
            if (iconPlaySetView != null) {
                iconPlaySetView.requestChildFocus();
                return true;
            }
            PlaySetRecView playSetRecView = mViewPager.isCurrentPlayRecSetView();
            if (playSetRecView != null) {
                playSetRecView.requestChildFocus();
                return true;
            }
            BottomCommonContainerView commonContainerView = mViewPager.isCurrentBottomCommonContainerView();
            if (commonContainerView != null) {
                commonContainerView.requestChildFocus();
                return true;
            }
        }
        return false;
    }

    /**
     * Gives the tab last marked by selectedTab the left-focus background, the color_3df7cb text
     * colour, a visible underline and focusability. It does nothing if no tab has been selected
     * yet.
     */
    public void selectViewHandleFocus() {
        if (mCurrentSelectedTabView != null) {
            mCurrentSelectedTabView.findViewById(R.id.container).setBackground(JuThemeInitHelper.getThemeDrawable(MdCommonResourceManager.getContext(getContext()), R.drawable.mdex_ui_tab_bar_left_focus_bg_shape));
            ((TextView) mCurrentSelectedTabView.findViewById(R.id.tab_title)).setTextColor(MdCommonResourceManager.getResources(getContext()).getColor(R.color.color_3df7cb));
            mCurrentSelectedTabView.setFocusable(true);
            mCurrentSelectedTabView.findViewById(R.id.tab_line).setVisibility(View.VISIBLE);
        }
    }
}

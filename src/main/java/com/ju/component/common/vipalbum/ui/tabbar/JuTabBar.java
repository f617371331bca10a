/*
 * Shows a horizontal strip of focusable tabs for D-pad navigation, displaying only the window of
 * consecutive tabs whose measured widths fit within a fixed maximum width. initTab measures every
 * tab and records its index. updateTabBar then finds the window holding a target tab through
 * calcDataList, which sets mstart and mend, and rebuilds the child views so that child i stands
 * for data index mstart + i. Left and right move focus inside the window and page to the next or
 * previous window at its edges; up, down and unhandled keys go to the father key listener, and
 * back returns to the default tab. Selections are reported to the JuTabListener, and fast repeated
 * presses are throttled.
 */
package com.ju.component.common.vipalbum.ui.tabbar;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.JustifyContent;
import com.ju.component.common.imp.R;
import com.ju.homepage.util.HiCollectionUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceUtils;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.uilib.utils.AutoFocusHelper;

import java.util.ArrayList;
import java.util.List;

public class JuTabBar extends FlexboxLayout implements View.OnKeyListener, View.OnClickListener {
    public final static String TAG = "JuTabView";
    private JuTabListener mJuTabListener;
    private Context mContext;
    private List<JuTabBean> mDataList;
    private KeyEvent mPreKeyEvent;
    private long lastActionTime;
    /**
     * Data index of the last tab in the shown window, set by calcDataList.
     */
    private int mend;
    /**
     * Index of the default tab found by initTab; the back key and RESET return to it.
     */
    private int mDefaultIndex;
    /**
     * Margin counted on each side of every tab when windows are measured. In the last window, the
     * layout margins between tabs are item_margin + 9 instead.
     */
    private static int item_margin = 5;
    /**
     * Data index of the first tab in the shown window; child indices are offset by it.
     */
    private int mstart;
    /**
     * Data index of the selected tab, updated when a tab gains focus and by selectTabByPosition.
     */
    private int mcurrentPos;
    /**
     * Pixel width budget for one window, read from dimen_1576 in initTab.
     */
    private int mMaxWidth;
    private AutoFocusHelper mFocusHelper;
    /**
     * Paging requests: NEXT and PRE target the tab just past the right or left edge of the window,
     * and RESET targets the default tab.
     */
    public enum UpdateTabBarAction {
        NEXT,
        PRE,
        RESET,
    }

    /**
     * Holds the tab text size, so measured name widths match the size set on each tab item.
     */
    private Paint mPaint;

    public JuTabBar(Context context) {
        this(context, null);
        initView(context);
    }

    public JuTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public JuTabBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setJuTabListener(JuTabListener juTabListener) {
        mJuTabListener = juTabListener;
    }

    /**
     * SPACE_BETWEEN spreads a full window across the bar. FOCUS_AFTER_DESCENDANTS lets the bar
     * take focus itself only when no child accepts it. With clipToPadding off, children may draw
     * into the padding area.
     */
    public void initView(Context context) {
        mContext = context;
        mFocusHelper = new AutoFocusHelper(this);
        setJustifyContent(JustifyContent.SPACE_BETWEEN);
        setAlignItems(AlignItems.CENTER);
        mPaint = new Paint();
        mPaint.setTextSize(mContext.getResources().getDimension(R.dimen.dimen_34));
        setClipToPadding(false);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setOnKeyListener(this);
        setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
    }

    /**
     * Gives AutoFocusHelper the first chance to place focus among the children; the default search
     * runs only when the helper returns false.
     */
    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        return mFocusHelper.onRequestFocusInDescendants(direction, previouslyFocusedRect) ? true :
                super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

    /**
     * The helper is told only after the framework has recorded the newly focused child.
     */
    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        mFocusHelper.requestChildFocus(child, focused);
    }

    /**
     * Same pattern: default focusable collection runs only when the helper declines.
     */
    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        if (!mFocusHelper.addFocusables(views, direction, focusableMode)) {
            super.addFocusables(views, direction, focusableMode);
        }
    }

    /**
     * Walks the tabs, adding each width plus twice item_margin, and cuts a window each time the
     * total reaches maxWidth. A tab that reaches it exactly stays in; a tab that overshoots starts
     * the next window. Returns the first window containing tabPos as a subList view and leaves
     * mstart and mend at its bounds. Example: with maxWidth 1000 and five tabs counting 300 each,
     * the total hits 1200 at tab 3, so the first window is 0..2. For tabPos 4 the next window
     * starts at 3 and ends at the last tab, 4. An empty list returns null.
     */
    List<JuTabBean> calcDataList(int maxWidth, int tabPos) {
        int itemWidth = 0;
        int start = 0;
        int end = 0;

        for (int i = 0; i < mDataList.size(); i++) {
            itemWidth = itemWidth + mDataList.get(i).getTabRealWidth() + item_margin * 2;
            if (itemWidth >= maxWidth) {
                end = itemWidth == maxWidth ? i : i - 1;
                mstart = start;
                mend = end;

                if (tabPos < start || tabPos > end) {
                    start = end + 1;
                    // Rewinds i so that, after the loop's increment, it equals start, the first
                    // tab of the next window.
                    i = itemWidth == maxWidth ? i : i - 1;
                    itemWidth = 0;
                } else {
                    return mDataList.subList(start, end + 1);
                }

            } else if (i == mDataList.size() - 1) {
                // The remaining tabs fit, so this last window runs to the final tab even when it
                // is narrower than maxWidth.
                mstart = start;
                mend = i;
                LogUtil.i(TAG, "calcDataList 2 ", "mstart=", mstart, "mend=", mend);

                return mDataList.subList(mstart, mend + 1);
            }
        }
        return null;

    }

    /**
     * Measures each tab and stores its position; child views are created later, by updateTabBar.
     * If several tabs are marked default, the last one wins; if none is, mDefaultIndex keeps its
     * previous value. With isScreenFit, mDataList is replaced by the window holding tab 0, which
     * also sets mstart and mend.
     */
    public synchronized void initTab(List<JuTabBean> data, boolean isScreenFit) {
        mDataList = data;
        mMaxWidth = (int) mContext.getResources().getDimension(R.dimen.dimen_1576);
        for (int i = 0; i < data.size(); i++) {
            JuTabBean juTabBean = data.get(i);
            juTabBean.setTabRealWidth(calTabItemWidth(juTabBean));
            juTabBean.setIndex(i);
            if (isScreenFit) {
                mDataList = calcDataList(mMaxWidth, 0);
            }
            if (juTabBean.isDefault()) {
                mDefaultIndex = i;
            }
        }
    }

    /**
     * An icon tab scales its configured width by dimen_80/80, clamps it between dimen_80 and
     * dimen_296 (using dimen_296 when no width is set), then adds 40. A text tab uses the measured
     * name width plus 60. Multiplying before dividing keeps integer precision. For example, if
     * dimen_80 is 120 px and dimen_296 is 444 px, a width of 100 gives 100*120/80 = 150, inside
     * the bounds, so the result is 190.
     */
    private int calTabItemWidth(JuTabBean juTabBean) {
        int width;
        if (HiCollectionUtils.isNotEmpty(juTabBean.getNaviFocusIconImage()) && HiCollectionUtils.isNotEmpty(juTabBean.getNaviFocusIconImage()) ) {
            if (juTabBean.getTabItemWidth() > 0) {
                width = Math.max(Math.min(juTabBean.getTabItemWidth()*mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_80)/80, mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_296)), mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_80));
            } else {
                width = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_296);
            }
            width += 40;
        } else {
            width = (int) mPaint.measureText(juTabBean.getName()) + 60;
        }
        return width;
    }

    /**
     * Indexes into mDataList, which may hold a single window after screen fitting. Returns an
     * empty string when the list is uninitialised or the index is out of range.
     */
    public String getTitleAt(int index) {
        if (mDataList == null) {
            LogUtil.e(TAG, "getTitleAt: The data list must be initialized before using.");
            return "";
        }
        if (index >= 0 && index < mDataList.size()) {
            return mDataList.get(index).getName();
        }
        LogUtil.e(TAG, "getTitleAt: Invalid index.");
        return "";
    }

    public int getSize() {
        if (mDataList == null) {
            LogUtil.e(TAG, "getTitleAt: The data list must be initialized before using.");
            return 0;
        }
        return mDataList.size();
    }

    /**
     * Defers a selectTabByPosition call, with the captured position and focus flag, until run.
     */
    class focusTabRunnable implements Runnable {
        int mPositon;
        private final boolean mFocus;

        focusTabRunnable(int positon, boolean focus) {
            mPositon = positon;
            mFocus = focus;
            LogUtil.i(TAG, "focusTabRunnable", positon);
        }

        @Override
        public void run() {
            LogUtil.i(TAG, "focusTabRunnable run", mPositon);
            selectTabByPosition(mPositon, mFocus);
        }
    }

    /**
     * Returns null when the selected tab lies outside the shown window.
     */
    public View findLastFocusedView() {
        LogUtil.i(TAG, "findLastFocusedView = ", mcurrentPos);
        return findViewByPositon(mcurrentPos);
    }

    /**
     * Out-of-range positions do nothing, including the -1 from a failed name search. A tab that is
     * shown and bound to the same bean is selected in place: the previous tab is cleared, then
     * focus is requested if the tab is visible and focus is wanted, and the focus listener reports
     * the selection. Otherwise the tab is marked selected and the listener is called directly. Any
     * other position rebuilds the window around it.
     */
    public void selectTabByPosition(int position, boolean focus) {
        final JuTabItem tabItem = findViewByPositon(position);
        if (mDataList == null || mDataList.isEmpty() || position < 0 || position >= mDataList.size()) {
            return;
        }
        LogUtil.i(TAG, "selectTabByPosition", position, focus);
        // Compares by reference, so the child must hold the very bean stored at this position.
        if (tabItem != null && mDataList != null && mDataList.get(position) == (JuTabBean) tabItem.getTag()) {
            //存在时
            mFocusHelper.reset(tabItem);
            JuTabItem lastTabItem = findViewByPositon(mcurrentPos);
            if (lastTabItem != tabItem) {
                resetTabItemView(lastTabItem);
            }
            if (isShowenInActivity(tabItem) && focus) {
                LogUtil.i(TAG, "findTabByPosition request focus", tabItem.getTag());
                tabItem.requestFocus();
            } else if (mJuTabListener != null) {
                JuTabBean juTabBean = (JuTabBean) tabItem.getTag();
                resetTabItemView(tabItem, tabItem.hasFocus(), true);
                LogUtil.i(TAG, "findTabByPosition just onTabSelect", juTabBean);
                mJuTabListener.onTabSelect(tabItem, juTabBean, juTabBean.getIndex(), focus);
            }
        } else {
            //不存在时
            updateTabBar(position, focus);
        }
        // Recorded on every valid path, including the rebuild path.
        mcurrentPos = position;
    }

    /**
     * Walks from the view up through its View ancestors and returns false at the first one that is
     * not VISIBLE. The topmost View, whose parent is not a View, is never checked, and a detached
     * view counts as shown.
     */
    private boolean isShowenInActivity(View view) {
        do {
            ViewParent parent = view.getParent();
            if (parent == null || !(parent instanceof View)) {
                return true;
            }

            if (view.getVisibility() != View.VISIBLE) {
                return false;
            }
            view = (View) parent;
        } while (view != null);
        return true;
    }

    /**
     * Takes the first tab whose name matches; a null name matches only a null name. No match
     * passes -1, which selectTabByPosition ignores.
     */
    public void selectTabByName(String name, boolean focus) {
        int position = -1;
        LogUtil.i(TAG, "findTabByName", name, mstart, mend);
        for (int i = 0; i < mDataList.size(); i++) {
            if (TextUtils.equals(name, mDataList.get(i).getName())) {

                position = i;
                break;
            }
        }
        selectTabByPosition(position, focus);
    }

    /**
     * Returns false when the target falls outside the list, that is, when paging past the first or
     * last window; callers respond with a shake. Example: with window 3..4 of five tabs, NEXT
     * targets 5 and fails, while PRE targets 2 and rebuilds the window holding it.
     */
    public boolean updateTabBar(UpdateTabBarAction action) {
        int tabPos;
        if (action == UpdateTabBarAction.NEXT) {
            tabPos = mend + 1;
        } else if (action == UpdateTabBarAction.PRE) {
            tabPos = mstart - 1;
        } else if (action == UpdateTabBarAction.RESET) {
            tabPos = mDefaultIndex;
        } else {
            tabPos = 0;
        }
        if (tabPos >= 0 && tabPos < mDataList.size()) {
            updateTabBar(tabPos, true);
            return true;
        }
        return false;
    }

    /**
     * When the bar holds or is asked for focus, focus moves onto the bar itself before the
     * children are removed, so it stays inside the bar. mJuTabListener must be set, because it is
     * called without a null check. It receives GONE as its first value when the window starts at
     * tab 0, and as its second when the window ends at the last tab.
     */
    private void updateTabBar(int tabPos, boolean focus) {
        LogUtil.i(TAG, "updateTabBar start ", "mstart =", mstart, "mend = ", mend, tabPos);

        boolean withfocus = focus || hasFocus();
        if (withfocus) {
            rootRequestFocus();
        }
        removeAllViews();
        List<JuTabBean> datas = calcDataList(mMaxWidth, tabPos);

        mJuTabListener.onUpdateTabBar(mstart == 0 ? GONE : VISIBLE, mend == mDataList.size() - 1 ? GONE : VISIBLE);

        // The last window may not fill the bar, so it is packed from the start with 14-pixel
        // margins between tabs instead of being spread by SPACE_BETWEEN.
        boolean autoScale = mend == mDataList.size() - 1;
        if (autoScale) {
            setJustifyContent(JustifyContent.FLEX_START);
        } else {
            setJustifyContent(JustifyContent.SPACE_BETWEEN);
        }
        if (HiCollectionUtils.isNotEmpty(datas)) {
            for (int i = 0; i < datas.size(); i++) {
                JuTabBean juTabBean = datas.get(i);
                if (juTabBean != null) {
                    // Passes the absolute data index, so listener callbacks and mcurrentPos use
                    // list positions rather than child positions.
                    JuTabItem juTabItem = creatTabItemView(juTabBean, i + mstart);
                    juTabItem.updateTabItem(juTabBean);

                    FlexboxLayout.LayoutParams layoutParams = new LayoutParams(juTabBean.getTabRealWidth(), (int) mContext.getResources().getDimension(R.dimen.dimen_70));
                    if (autoScale) {
                        if (i != 0) {
                            layoutParams.leftMargin = item_margin + 9;
                        }
                        layoutParams.rightMargin = item_margin + 9;
                    }

                    // Hands the target tab to mFocusHelper, as selectTabByPosition does for a tab
                    // that is already shown.
                    if (i + mstart == tabPos) {
                        mFocusHelper.reset(juTabItem);
                    }
                    addView(juTabItem, layoutParams);
                }
            }
            LogUtil.i(TAG, "updateTabBar end ", "mstart =", mstart, "mend = ", mend, tabPos);
        }

    }

    /**
     * With FOCUS_BEFORE_DESCENDANTS the request lands on the bar itself rather than a child; the
     * normal setting is restored straight after.
     */
    private void rootRequestFocus() {
        setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        requestFocus();
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
    }


    /**
     * Converts a data index to a child index; with mstart 3, position 4 is child 1. Returns null
     * outside the window.
     */
    private JuTabItem findViewByPositon(int position) {
        if (position < mstart || position > mend) {
            return null;
        }
        return (JuTabItem) getChildAt(position - mstart);
    }


    private void resetTabItemView(JuTabItem juTabItem) {
        resetTabItemView(juTabItem, false, false);
    }

    /**
     * Accepts null, so callers can pass the result of a lookup that found nothing.
     */
    private void resetTabItemView(JuTabItem juTabItem, boolean focus, boolean selected) {
        if (juTabItem != null) {
            juTabItem.setSelected(selected);
            juTabItem.onFocusChange(focus);
        }
    }

    /**
     * A click only requests focus, leaving selection to the focus listener. On gaining focus, the
     * listener clears the previous tab, selects this one, reports the absolute position and stores
     * it in mcurrentPos. On both gain and loss it updates the item's focus look and scale. The
     * bean is kept as the tag for the identity check in selectTabByPosition, and the bar's key
     * listener handles the item's keys.
     */
    private JuTabItem creatTabItemView(JuTabBean tab, int positon) {
        JuTabItem juTabItem = new JuTabItem(mContext);
        juTabItem.setOnClickListener((v) -> {
            juTabItem.requestFocus();
        });
        juTabItem.setOnFocusChangeListener((v, hasFocus) -> {
            final JuTabBean juTabBean = tab;
            if (juTabBean == null) {
                return;
            }
            LogUtil.i(TAG, "setOnFocusChangeListener", v, "hasFocus =", hasFocus);
            if (hasFocus) {
                JuTabItem lastView = findViewByPositon(mcurrentPos);
                if (lastView != v) {
                    resetTabItemView(lastView);
                }
                v.setSelected(true);
                if (mJuTabListener != null) {
                    mJuTabListener.onTabSelect(v, juTabBean, positon, hasFocus);
                }
                mcurrentPos = positon;
            }
            juTabItem.onFocusChange(hasFocus);
            UnifiedViewTool.scaleView(v, hasFocus);
        });

        juTabItem.setTextSize(mPaint.getTextSize());
        juTabItem.setTag(tab);
        juTabItem.setOnKeyListener(this);
        juTabItem.setFocusable(true);
        juTabItem.setFocusableInTouchMode(true);
        if (HiCollectionUtils.isNotEmpty(tab.getName())) {
            VoiceUtils.setVoiceTag(juTabItem, tab.getName());
        }
        return juTabItem;
    }

    /**
     * 按键方向上的抖动动画
     */
    private void shakeTab(View view, int keyCode) {
        UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(keyCode), view);
    }


    /**
     * Left and right are handled in onKey, so only a dead end going up or down shakes the focused
     * view here.
     */
    @Override
    public View focusSearch(View focused, int direction) {
        View result = super.focusSearch(focused, direction);
        if (result == null) {
            if (direction == FOCUS_UP || direction == FOCUS_DOWN) {
                UnifiedViewTool.shakeAnimation(direction, focused);
            }
        }
        return result;
    }

    /**
     * Keys on the bar itself only swallow left and right, so focus cannot leave sideways while the
     * bar holds it. For tab items, throttled repeats are consumed first, and then only ACTION_DOWN
     * is acted on. Arrows navigate, back returns to the default tab, centre and enter click, and
     * remaining keys go to the father listener.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        LogUtil.i(TAG, "KeyEvent action =", event.getAction(), " keyCode=", event.getKeyCode(), isFocused(), hasFocus());
        if (v == this) {
            return skipWhenFocusOnParent(event);
        } else if (checkFastMove(event)) {
            return true;
        }

        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
            return onDownOrUpKeyUp(v, keyCode, event);
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
            return onDownOrUpKeyUp(v, keyCode, event);
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
            return onLeftKeyUp(v, keyCode);
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            return onRightKeyUp(v, keyCode);
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return onBackKeyUp();
        } else {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER
                    || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                v.performClick();
                return true;
            }
            return mOnKeyListener != null && mOnKeyListener.onKey(v, keyCode, event);
        }
    }

    /**
     * Only a held left, right or up key is throttled: two consecutive ACTION_DOWN events with the
     * same code. Any other event ends the consecutive state. A swallowed event is not stored as
     * the previous event.
     */
    private boolean checkFastMove(KeyEvent event) {
        if (mPreKeyEvent != null
                && mPreKeyEvent.getAction() == event.getAction()
                && mPreKeyEvent.getKeyCode() == event.getKeyCode()
                && mPreKeyEvent.getAction() == KeyEvent.ACTION_DOWN
                && (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT
                || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT
                || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP)
        ) {
            if (checkFastMoveTimes()) {
                return true;
            }
        } else {//重置快速连贯移动状态
            setConsecutice(false);
        }
        mPreKeyEvent = event;
        return false;
    }

    /**
     * Lets at most one repeat through per 100 ms of wall-clock time. Example: if the last accepted
     * repeat came at 1000 ms, one at 1050 is swallowed and one at 1101 is accepted and becomes the
     * new reference.
     */
    private boolean checkFastMoveTimes() {
        long actionTime = System.currentTimeMillis();
        if (actionTime - lastActionTime > 100) {
            lastActionTime = actionTime;
            setConsecutice(true);
        } else {
            return true;
        }
        return false;
    }

    private boolean skipWhenFocusOnParent(KeyEvent event) {
        if (KeyEvent.KEYCODE_DPAD_LEFT == event.getKeyCode()
                || KeyEvent.KEYCODE_DPAD_RIGHT == event.getKeyCode()
        ) {
            return true;
        }
        return false;
    }

    /**
     * Returning false when the default tab is already selected lets the back key reach other
     * handlers.
     */
    private boolean onBackKeyUp() {
        if (mcurrentPos != mDefaultIndex) {
            selectTabByPosition(mDefaultIndex, true);
            return true;
        }
        return false;
    }

    /**
     * Up and down are always consumed. If the father listener takes the key and the source is a
     * tab, that tab is handed to mFocusHelper; otherwise the view shakes.
     */
    private boolean onDownOrUpKeyUp(View v, int keyCode, KeyEvent event) {
        if (mOnKeyListener != null && mOnKeyListener.onKey(v, keyCode, event) && v instanceof JuTabItem) {
            mFocusHelper.reset(v);
        } else {
            UnifiedViewTool.shakeAnimation(v, keyCode);
        }
        return true;
    }

    /**
     * With no tab further right inside the bar, the next window is loaded, or the tab shakes if
     * this is the last window; either way the listener is told the consecutive run ended.
     */
    private boolean onRightKeyUp(View v, int keyCode) {
        FocusFinder focusFinder = FocusFinder.getInstance();
        View nextFocus = focusFinder.findNextFocus(this, v, FOCUS_RIGHT);
        if (nextFocus == null) {
            if (!updateTabBar(UpdateTabBarAction.NEXT))
                shakeTab(v, keyCode);
            setConsecutice(false);
        } else {
            v.setSelected(false);
            mFocusHelper.reset(nextFocus);
            nextFocus.requestFocus();
        }
        return true;
    }

    /**
     * Mirror of onRightKeyUp, paging to the previous window.
     */
    private boolean onLeftKeyUp(View v, int keyCode) {
        FocusFinder focusFinder = FocusFinder.getInstance();
        View nextFocus = focusFinder.findNextFocus(this, v, FOCUS_LEFT);
        if (nextFocus == null) {
            if (!updateTabBar(UpdateTabBarAction.PRE))
                shakeTab(v, keyCode);
            setConsecutice(false);
        } else {
            v.setSelected(false);
            mFocusHelper.reset(nextFocus);
            nextFocus.requestFocus();
        }
        return true;
    }

    private void setConsecutice(boolean consecutive) {
        if (mJuTabListener != null) {
            mJuTabListener.onConsecutive(consecutive);
        }
    }

    /**
     * Father listener: receives up and down keys and any keys the bar does not handle itself.
     */
    private View.OnKeyListener mOnKeyListener;

    /**
     * Replaces any earlier father listener; null makes up and down shake and leaves other keys
     * unconsumed.
     */
    public void setOnFatherKeyListener(View.OnKeyListener onKeyListener) {
        mOnKeyListener = onKeyListener;
    }

    int mLostFocusTabIndex = -1;

    @Override
    public void onClick(View v) {
    }
}

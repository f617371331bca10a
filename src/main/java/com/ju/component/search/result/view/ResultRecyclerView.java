/*
 * Shows search results as a D-pad-driven grid on a 60-span GridLayoutManager. Each item's width
 * comes from a table keyed by view type, or from an extension API for types missing from that
 * table. Key dispatch drops left/right presses that come too fast and down presses that follow a
 * left/right release too closely. Held up/down keys switch on a static long-press state that
 * speeds up scroll animation and delays focus animation. The focus overrides keep left moves
 * within a row, send right moves on to the next item, and handle series tabs specially. Scroll
 * state changes drive card refresh and exposure reporting, and an item decoration spaces section
 * titles and paints gradient backgrounds behind visible groups.
 */
package com.ju.component.search.result.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.search.SearchApiImp;
import com.ju.component.search.api.ICallback;
import com.ju.component.search.base.BaseResultItemViewHolder;
import com.ju.component.search.imp.R;
import com.ju.component.search.report.ExposureHelper;
import com.ju.component.search.report.SearchExposureReporter;
import com.ju.component.search.result.ISearchResultApi;
import com.ju.component.search.result.adapter.ResultAdapter;
import com.ju.component.search.result.entity.BaseResultItem;
import com.ju.component.search.result.entity.ResultItem;
import com.ju.component.search.result.entity.SeriesTabResultItem;
import com.ju.component.search.result.viewholder.ResultCardItemViewHolder;
import com.ju.component.search.unified.base.AbsUnifiedSearchActivity;
import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.focus.JuPointHoverControl;
import com.ju.jurapple.anim.AnimationController;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.middleware.ui.utils.ScrollStatusUtils;
import com.ju.uilib.utils.AutoFocusHelper;
import com.ju.video.util.SystemTime;
import com.ju.view.exposure.ExposureUtils;
import com.ju.view.exposure.IExposureExternalContainer;
import com.ju.view.exposure.IExposureReporter;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;
import com.ju.view.focus.JuFocusFinder;
import com.ju.view.recycler.JuRecyclerViewHelper;

import obrania.view.FocusRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements both exposure interfaces so exposure code can ask this list for its reporter, its
 * exposable child groups and its exposable views.
 */
public class ResultRecyclerView extends FocusRecyclerView implements IExposureExternalContainer, IExposureViewGroup {

    private static final String TAG = "ResultRecyclerView";
    /**
     * 60 is divisible by 1 through 6, so a span size of 60 fills a row, 20 gives three items per
     * row, 15 gives four and 10 gives six.
     */
    private static final int SPAN_COUNT = 60;

    private ResultLayoutManager mLayoutManager;
    private ResultAdapter mAdapter;
    private AutoFocusHelper mFocusHelper;
    private View mPreferFocusView;
    private OnFocusLossListener mOnFocusLossListener;
    private boolean mAutoFocusEnabled;

    private SearchExposureReporter mExposureReporter;
    private ISearchResultApi mResultExtApi;
    /**
     * Keyed by ItemType ordinal, which the span lookup treats as the adapter view type; the value
     * is the item's width in spans out of SPAN_COUNT. Types missing here are sized by
     * calExtSpanSize.
     */
    private Map<Integer, Integer> mSpanMap = new HashMap<>();
    /**
     * Receives a flag on every scroll event telling whether the list is at its top, so it can show
     * or hide its background.
     */
    private SearchResultView mScrollListener;
    /**
     * Cache of measured item heights keyed by ItemType ordinal, filled lazily by
     * GroupInfo.calcItemHeight and never cleared.
     */
    private Map<Integer, Integer> mItemHeightMap = new HashMap<>();
    /**
     * Holds a scene passed to setSearchScene before any reporter exists; setAdapter hands it to
     * the reporter it creates.
     */
    private String tempScene;

    private int mDimen42;
    /**
     * Time of the last left/right key-down that was let through; later presses are measured
     * against it.
     */
    private long mSystemKeyEventStamp;

    private static final long KEY_EVENT_INTERVAL = 100;
    private static final long KEY_EVENT_INTERVAL_MIN = 50;
    /**
     * Time of the last left/right key-up, used to drop a down press that follows it too closely.
     */
    private long mLastKeyLeftRightUpStamp;

    private JuPointHoverControl mJuPointHoverControl;
    private JuRecyclerViewHelper mJuRecyclerViewHelper;

    /**
     * Static, so every instance shares one long-press flag; it is written only through
     * updateLongPressState.
     */
    public static boolean mIsLongPress;

    /**
     * Does not run init, so with this constructor the layout manager, adapter, focus helper and
     * scroll helper stay unset.
     */
    public ResultRecyclerView(Context context) {
        super(context);
    }

    public ResultRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ResultRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Order matters: the span map is filled before the lookup that reads it is installed, and the
     * layout manager is set before setAdapter. The overridden setAdapter then adds the scroll
     * listener and creates the exposure reporter.
     */
    private void init() {
        mJuRecyclerViewHelper = new JuRecyclerViewHelper(this);
        mJuRecyclerViewHelper.setInterpolator(JuRecyclerViewHelper.DefaultInterpolator);
        mJuRecyclerViewHelper.setDurationFactor(0.8f);
        fillSpanSizeMap();
        mLayoutManager = new ResultLayoutManager(getContext(), SPAN_COUNT);
        mAdapter = new ResultAdapter();

        //  设置SpanSize
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The view type is used directly as an ItemType ordinal. For example, a QUAD_CARD
                // position maps to 15 spans, which fits four cards in one row of 60.
                int viewType = mAdapter.getItemViewType(position);
                Integer spanSize = mSpanMap.get(viewType);
                if (spanSize == null) {
                    if (null != mResultExtApi) {
                        return calExtSpanSize(mResultExtApi, viewType);
                    } else {
                        // With no extension API, any type not in the map takes a full row.
                        return SPAN_COUNT;
                    }
                }

                return spanSize;
            }
        });
        // Adds top spacing above section titles and paints group backgrounds behind the cards.
        addItemDecoration(new GradientItemDecoration());
        // With no item animator, inserting and removing the loading item changes the list without
        // animation.
        setItemAnimator(null);
        setLayoutManager(mLayoutManager);

        // 关闭horizontal指定方向keyevent时快速滚动
        setKeyScrollTime(0);

        setAdapter(mAdapter);

        mFocusHelper = new AutoFocusHelper(this);
        // Used as the left and right inset of the group background gradient.
        mDimen42 = getResources().getDimensionPixelSize(R.dimen.dimen_42);
        // In touch mode the overscroll edge effect is turned off.
        if (JuHoverHelper.sTouchMode) {
            setOverScrollMode(OVER_SCROLL_NEVER);
        }
    }

    /**
     * Lets JuRecyclerViewHelper run the scroll with its own interpolator and duration factor. It
     * falls back to the default scroll when no helper exists or when the helper returns false.
     */
    @Override
    public void smoothScrollBy(int dx, int dy, @Nullable Interpolator interpolator) {
        if (null == mJuRecyclerViewHelper) {
            super.smoothScrollBy(dx, dy, interpolator);
        } else {
            if (!mJuRecyclerViewHelper.smoothScrollBy(dx, dy, interpolator)) {
                super.smoothScrollBy(dx, dy, interpolator);
            }
        }
    }

    /**
     * The long-press check and the helper see every event, including ones dropped below. Returning
     * true consumes an event without moving focus. Example: a left press at 1000 ms passes, a
     * press at 1060 ms is dropped because 60 < 100, and a press at 1120 ms passes. A down press 30
     * ms after a right key-up is dropped because 30 < 50.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        checkFastPress(event);
        if (null != mJuRecyclerViewHelper) {
            mJuRecyclerViewHelper.dispatchKeyEvent(event);
        }
        int keyCode = event.getKeyCode();
        int action = event.getAction();
        long currTs = SystemTime.currentTimeMillis();
        if (action == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) {
            if (currTs - mSystemKeyEventStamp < KEY_EVENT_INTERVAL) {
                return true;
            }
            // The stamp moves only when a press passes, so during a held key each gap is measured
            // from the last press that passed, not from the last one dropped.
            mSystemKeyEventStamp = SystemTime.currentTimeMillis();
        } else if (action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            long gap = currTs - mLastKeyLeftRightUpStamp;
            if (gap < KEY_EVENT_INTERVAL_MIN) {
                LogUtil.d(TAG, "skip fast down ", gap);
                return true;
            }
        } else if (action == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) {
            mLastKeyLeftRightUpStamp = currTs;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * A key-down for up or down with a repeat count above zero means the key is being held. This
     * method only turns long press on; nothing in this class passes false, so turning it off is
     * left to outside callers of onUpdateLongPress.
     */
    private void checkFastPress(KeyEvent event) {
        int keyCode = event.getKeyCode();
        if (event.getAction() == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_DPAD_DOWN
                || keyCode == KeyEvent.KEYCODE_DPAD_UP)) {
            int repeatCount = event.getRepeatCount();
            if (repeatCount > 0) {
                onUpdateLongPress(true);
            }
        }
    }

    /**
     * Each call adds another scroll listener and builds a new reporter; init calls it once. The
     * context must be an AbsUnifiedSearchActivity, or the cast below throws ClassCastException.
     * Because setReporter ignores its argument, the reporter is reachable only through the field.
     */
    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        super.setAdapter(adapter);

        // 搜索结果页在滚动过程中更新卡片视图
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mScrollListener != null) {
                    // canScrollVertically(-1) is false only when the list is at its top, so the
                    // listener is told true there.
                    mScrollListener.showBgWithAnimation(!canScrollVertically(-1));
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                Activity activity = (Activity) getContext();
                if (activity == null) {
                    return;
                }

                // 管理滚动与聚焦状态
                initJuPointHoverControl(recyclerView, newState);

                // When scrolling stops, the visible cards are refreshed and exposure is reported
                // with the flag false. While dragging or settling, the flag is true.
                if (newState == SCROLL_STATE_IDLE) {
                   updateCardViews();
                    ExposureHelper.onRecyclerViewScrollChanged(activity, ResultRecyclerView.this, false);
                } else if (newState == SCROLL_STATE_SETTLING || newState == SCROLL_STATE_DRAGGING) {
                    ExposureHelper.onRecyclerViewScrollChanged(activity, ResultRecyclerView.this, true);
                }
            }
        });

        mExposureReporter = new SearchExposureReporter();
        mExposureReporter.setSearchScene(tempScene);
        mExposureReporter.mShowTs = ((AbsUnifiedSearchActivity) getContext()).mShowTs;
        mExposureReporter.setContainerView(this);
        setReporter(mExposureReporter);
    }

    /**
     * While the list moves, the shared isScrolling flag is set and the hover control updates the
     * temporary focus state. It is cleared once scrolling goes idle. The hover control is created
     * on first use.
     */
    private void initJuPointHoverControl(@NonNull RecyclerView recyclerView, int newState) {
        // Only in touch mode, apart from the idle reset. isScrolling is static, so every
        // instance shares it.
        if (newState == SCROLL_STATE_IDLE && !JuHoverHelper.sTouchMode) {
            JuPointControlHoverListener.isScrolling = false;
        }
        if (!JuHoverHelper.sTouchMode) {
            return;
        }

        if (null == mJuPointHoverControl) {
            mJuPointHoverControl = new JuPointHoverControl();
        }
        if (newState == SCROLL_STATE_SETTLING || newState == SCROLL_STATE_DRAGGING) {
            JuPointControlHoverListener.isScrolling = true;
            mJuPointHoverControl.setTempViewFocuseState(recyclerView,true);
        } else if(newState == SCROLL_STATE_IDLE){
            JuPointControlHoverListener.isScrolling = false;
        }
    }

    /**
     * 更新卡片视图
     */
    private void updateCardViews(){
        RecyclerView.LayoutManager lm = getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            LinearLayoutManager llm = (LinearLayoutManager) lm;
            int firstVisiblePosition = llm.findFirstVisibleItemPosition();
            int lastVisiblePosition = llm.findLastVisibleItemPosition();
            LogUtil.i(TAG, "onUpdateLongPress: firstVisiblePosition=", firstVisiblePosition, ", lastVisiblePosition=", lastVisiblePosition);
            for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
                RecyclerView.ViewHolder vh = findViewHolderForAdapterPosition(i);
                if (vh instanceof ResultCardItemViewHolder) {
                    ((ResultCardItemViewHolder) vh).updateView();
                }
            }
        }
    }

    /**
     * A long press shortens helper scroll animations to a factor of 0.5 from 0.8. needUpdate must
     * be read before updateLongPressState resets the shared scroll status, or it would always be
     * false. Example: when a long press ends while the status is still true, the visible cards are
     * refreshed once.
     */
    public void onUpdateLongPress(boolean isLongPress) {
        LogUtil.i(TAG, "onUpdateLongPress: longPress=", isLongPress);
        mJuRecyclerViewHelper.setDurationFactor(isLongPress ? 0.5f : 0.8f);
        boolean needUpdate = !isLongPress && ScrollStatusUtils.isLongScrollStatus();
        updateLongPressState(isLongPress);
        if (needUpdate) {
            // 搜索结果页更新卡片视图
            updateCardViews();
        }
    }

    /**
     * Static and process-wide: it sets the shared flag and scroll status, and sets the animation
     * focus delay to 150 while the key is held and 0 otherwise.
     */
    public static void updateLongPressState(boolean longPress) {
        if(longPress){
            mIsLongPress = true;
            ScrollStatusUtils.setScrollStatus(true);
            AnimationController.instance().setFocusDelay(150);
        }else{
            mIsLongPress = false;
            ScrollStatusUtils.setScrollStatus(false);
            AnimationController.instance().setFocusDelay(0);
        }
    }

    public boolean isLongPress(){
        return mIsLongPress;
    }

    /**
     * Runs when no target was found for a focus move. The item holding focus is first scrolled
     * into view. Up, down and left are consumed with a shake animation, and right tries the next
     * item in adapter order. Other directions go to the default handling.
     */
    @Override
    public boolean dispatchUnhandledMove(View focused, int direction) {
        // 滚动到焦点所在的item
        View view = mLayoutManager.findContainingItemView(focused);
        if (view != null) {
            int pos = getChildAdapterPosition(view);
            if (pos != NO_POSITION) {
                scrollToPosition(pos);
            }
        }

        if (direction == FOCUS_DOWN || direction == FOCUS_UP) {
            // 上下抖动
            UnifiedViewTool.beginShakeVerAnimation(focused);
            return true;
        } else if (direction == FOCUS_LEFT) {
            // 最左边 左键，
            UnifiedViewTool.beginShakeHorAnimaiton(focused);
            return true;
        } else if (direction == FOCUS_RIGHT) {
            // 最右边 右键，查找下一行的view，如果有获取焦点
            View nextFocusedView = findRightNextFocus(focused, mLayoutManager);
            if (nextFocusedView != null) {
                nextFocusedView.requestFocus();
            } else {
                UnifiedViewTool.shakeAnimation(direction, focused);
            }
            return true;
        }

        return super.dispatchUnhandledMove(focused, direction);
    }

    /**
     * Looks at the adapter position after the focused item. If that view is a TextView it looks
     * one position further. Example: with focus at 5 and a TextView at 6, position 7 is checked.
     * It returns null when the lookup leaves the list, when the view is not laid out, or when it
     * has nothing focusable.
     */
    public static View findRightNextFocus(View focusedView, RecyclerView.LayoutManager lm) {
        if (lm == null) {
            return null;
        }
        // 找到focused item对应的itemView
        View itemView = lm.findContainingItemView(focusedView);
        if (itemView == null) {
            return null;
        }
        // 获取position
        int nextItem = lm.getPosition(itemView) + 1;
        if (nextItem < lm.getItemCount()) {
            View nextFocusedItem = lm.findViewByPosition(nextItem);
            if (nextFocusedItem instanceof TextView) {
                // textview 不能获取焦点，再往后找一个
                nextFocusedItem = lm.findViewByPosition(++nextItem);
            }
            if (nextFocusedItem != null && nextFocusedItem.hasFocusable()) {
                return nextFocusedItem;
            }
        }
        return null;
    }

    /**
     * 在HorizontalScrollView的子ViewGroup中查找第一个可聚焦的子view
     */
    private static View findFocusInHorizontalScrollView(HorizontalScrollView horizontalScrollView) {
        if (horizontalScrollView.getChildCount() == 1) {
            View view1 = horizontalScrollView.getChildAt(0);
            if (view1 instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) view1;
                int childCount = vg.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View already = vg.getChildAt(i);
                    if (already.hasFocusable()) {
                        LogUtil.i(TAG, "findFocusInHorizontalScrollView: child=", already);
                        return already;
                    }
                }
            }
        }
        return null;
    }

    /**
     * In touch mode it returns false, so no descendant takes focus by this path. Otherwise
     * AutoFocusHelper gets first chance, for example to restore remembered focus, and the default
     * search runs only if it declines.
     */
    @Override
    public boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        LogUtil.d(TAG, "onRequestFocusInDescendants|sTouchMode=", JuHoverHelper.sTouchMode);
        if (JuHoverHelper.sTouchMode) {
            // 触屏模式放弃处理
            return false;
        }
        if (!mFocusHelper.onRequestFocusInDescendants(direction, previouslyFocusedRect)) {
            return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
        }
        return true;
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        return super.requestFocus(direction, previouslyFocusedRect);
    }

    /**
     * The default focus handling runs first, then the helper records the child. The focused view
     * is kept for getPreferFocusView until clearFocusedView.
     */
    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        mFocusHelper.requestChildFocus(child, focused);
        // 统一的获取焦点的view
        mPreferFocusView = focused;
    }

    /**
     * The helper can replace the default collection of focusables. JuFocusFinder then adjusts the
     * list in either case, using left alignment.
     */
    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        if (!mFocusHelper.addFocusables(views, direction, focusableMode)) {
            super.addFocusables(views, direction, focusableMode);
        }

        JuFocusFinder.getInstance().fixFocusables(this, views, direction, JuFocusFinder.Align.LEFT);
    }


    public View getPreferFocusView() {
        return mPreferFocusView;
    }

    /**
     * Returns to the first position and drops remembered focus, so the next focus request starts
     * fresh.
     */
    public void reset() {
        scrollToPosition(0);
        clearFocusedView();
    }

    /**
     * Null only when no adapter exists.
     */
    public List<BaseResultItem> getData() {
        return mAdapter == null ? null : mAdapter.getData();
    }

    public void clearFocusedView() {
        if (mFocusHelper != null) {
            mFocusHelper.clear();
        }
        mPreferFocusView = null;
    }

    /**
     * Widths out of 60: titles, music items, loading and load-more rows, actor info and accurate
     * cards fill a row. Triple cards and ads take 20 each, three per row; quad cards take 15, four
     * per row; sextuple cards take 10, six per row.
     */
    private void fillSpanSizeMap() {
        mSpanMap.put(BaseResultItem.ItemType.SECTION_TITLE.ordinal(), SPAN_COUNT);
        mSpanMap.put(BaseResultItem.ItemType.CHARACTER_TITLE.ordinal(), SPAN_COUNT);

        mSpanMap.put(BaseResultItem.ItemType.TRIPLE_CARD.ordinal(), 20);
        mSpanMap.put(BaseResultItem.ItemType.TRIPLE_CARD1.ordinal(), 20);
        mSpanMap.put(BaseResultItem.ItemType.TRIPLE_CARD2.ordinal(), 20);
        mSpanMap.put(BaseResultItem.ItemType.QUAD_CARD.ordinal(), 15);
        mSpanMap.put(BaseResultItem.ItemType.SEXTUPLE_CARD.ordinal(), 10);
        mSpanMap.put(BaseResultItem.ItemType.MUSIC_ITEM.ordinal(), SPAN_COUNT);
        mSpanMap.put(BaseResultItem.ItemType.LOAD_MORE_BUTTON.ordinal(), SPAN_COUNT);
        mSpanMap.put(BaseResultItem.ItemType.LOADING_ANIMATE.ordinal(), SPAN_COUNT);
        mSpanMap.put(BaseResultItem.ItemType.ACTOR_INFO.ordinal(), SPAN_COUNT);
        mSpanMap.put(BaseResultItem.ItemType.SEARCH_RESULT_AD.ordinal(), 20);
        mSpanMap.put(BaseResultItem.ItemType.ACCURATE_CARD.ordinal(), SPAN_COUNT);
    }

    /**
     * The extension API reports how many items of a type fit in one row, and the span is 60
     * divided by that count. Example: a count of 4 gives 15, and a count of 7 gives 8, so seven
     * items use 56 of the 60 spans. A count of 0 or an ordinal outside ItemType takes a full row.
     */
    private int calExtSpanSize(ISearchResultApi resultExtApi, int viewType) {
        BaseResultItem.ItemType[] types = BaseResultItem.ItemType.values();
        if (viewType < 0 || viewType >= types.length) {
            LogUtil.e(TAG, "calExtSpanSize: error, ordinal=", viewType);
            return SPAN_COUNT;
        }
        BaseResultItem.ItemType itemType = types[viewType];
        int count = resultExtApi.getSpanCount(itemType);
        LogUtil.d(TAG, "calExtSpanCount: itemType=", itemType, ", count=", count);
        if (count == 0) {
            LogUtil.e(TAG, "calExtSpanSize: error, ordinal=", viewType);
            return SPAN_COUNT;
        } else {
            return SPAN_COUNT / count;
        }
    }

    private BaseResultItem getItemData(int position) {
        return mAdapter.getItemData(position);
    }

    /**
     * 将焦点移动指定数据项中
     *
     * @param focusPos 数据项的索引
     */
    public void focusAt(int focusPos, ICallback<Boolean> handler) {
        LogUtil.i(TAG, "focusAt: position=", focusPos, ", mAutoFocusEnabled=", mAutoFocusEnabled);
        RecyclerView.ViewHolder viewHolder = findViewHolderForAdapterPosition(focusPos);
        if (viewHolder == null || viewHolder.itemView == null) {
            post(() -> {
                mLayoutManager.scrollToPosition(focusPos);
                RecyclerView.ViewHolder vh = findViewHolderForAdapterPosition(focusPos);
                LogUtil.i(TAG, "focusAt: after scroll, position=", focusPos, ", mAutoFocusEnabled=", mAutoFocusEnabled);
                boolean result = false;
                if (vh != null && vh.itemView != null) {
                    // 设置当前项在触摸模式下也可获得焦点
                    vh.itemView.setFocusableInTouchMode(true);
                    if (mAutoFocusEnabled) {
                        result = vh.itemView.requestFocus();
                    }
                }

                if (handler != null) {
                    handler.onResult(result);
                }
            });
        } else {
            boolean result = false;
            if (mAutoFocusEnabled) {
                result = viewHolder.itemView.requestFocus();
            }
            if (handler != null) {
                handler.onResult(result);
            }
        }
    }

    /**
     * Down is decided only by focusSearchDown, even when that returns null. Up uses focusSearchUp
     * only when it returns a view, and otherwise falls through to the default search. For other
     * directions, a null default result sends right moves on to the next row, and any result is
     * then checked against the row rules.
     */
    @Override
    public View focusSearch(View focused, int direction) {
        if (direction == View.FOCUS_DOWN) {
            return focusSearchDown(focused);
        } else if (direction == View.FOCUS_UP) {
            View focusSearchUp = focusSearchUp(focused);
            if (focusSearchUp != null) {
                return focusSearchUp;
            }
        }

        View nextFocus = super.focusSearch(focused, direction);
        if (focused == null) {
            return nextFocus;
        }

        // 在下一行查找焦点view
        if (nextFocus == null) {
            return focusSearchNextRow(focused, direction);
        }

        return focusSearch(focused, nextFocus, direction);
    }

    /**
     * Only right is handled. It scans forward in adapter order and skips positions that are not
     * laid out or have nothing focusable. A horizontal scroll view found on the way ends the scan
     * with its first focusable child, which may be null.
     */
    private View focusSearchNextRow(View focused, int direction) {
        if (direction == View.FOCUS_RIGHT) {
            // 从当前item之后查找下一个可获得焦点的item
            View focusedItemView = findContainingItemView(focused);
            if (focusedItemView == null) {
                return null;
            }
            int focusItem = mLayoutManager.getPosition(focusedItemView);
            int nextItem = focusItem + 1;
            while (true) {
                if (nextItem >= mLayoutManager.getItemCount()) {
                    break;
                }
                View next = mLayoutManager.findViewByPosition(nextItem);
                if (next == null || !next.hasFocusable()) {
                    nextItem++;
                    continue;
                }
                if (next instanceof HorizontalScrollView) {
                    return findFocusInHorizontalScrollView((HorizontalScrollView) next);
                } else {
                    return next;
                }
            }
        }
        return null;
    }

    /**
     * Left may not leave the focused item's row. If the candidate is in another row or outside any
     * item, the focus-loss listener is told and null is returned. Right keeps a candidate in the
     * same row and otherwise scans forward from the next position. Example: with focus on the last
     * card of row 3, the default candidate sits in row 2 above, so the scan tries the next
     * positions in order.
     */
    private View focusSearch(View focused, View nextFocus, int direction) {
        if (direction == View.FOCUS_LEFT) {
            View focusedItemView = findContainingItemView(focused);
            View nextItemView = findContainingItemView(nextFocus);
            LogUtil.d(TAG, "focusSearch: focusedItemView=", focusedItemView, ", nextItemView=", nextItemView);
            // span不同，不同列转移焦点
            if (focusedItemView == null) {
                return nextFocus;
            }

            if (nextItemView == null || !isSameGroupIndex(focusedItemView, nextItemView)) {
                if (mOnFocusLossListener != null) {
                    mOnFocusLossListener.onFocusLoss(FOCUS_LEFT);
                }
                nextFocus = null;
            }
        } else if (direction == FOCUS_RIGHT) {
            View focusedItemView = findContainingItemView(focused);
            View nextItemView = findContainingItemView(nextFocus);
            if (focusedItemView == null) {
                return nextFocus;
            }

            // 同一行
            if (nextItemView != null && isSameGroupIndex(focusedItemView, nextItemView)) {
                return nextFocus;
            }

            // 向右查找下一个可获取焦点的view
            int lastItem = mLayoutManager.getPosition(focusedItemView);
            int nextItem = lastItem + 1;
            // From the final item, right finds nothing.
            if (nextItem == mLayoutManager.getItemCount()) { // last item no focus
                return null;
            }

            while (true) {
                if (nextItem >= mLayoutManager.getItemCount()) {
                    break;
                }
                View next = mLayoutManager.findViewByPosition(nextItem);
                if (next == null || !next.hasFocusable()) {
                    nextItem++;
                    continue;
                }
                if (next instanceof HorizontalScrollView) {
                    return findFocusInHorizontalScrollView((HorizontalScrollView) next);
                } else {
                    return next;
                }
            }
        }

        return nextFocus;
    }

    /**
     * Tries FocusFinder inside this view, then the default search. If both fail and the focused
     * view is not inside an item, focus stays where it is. In rows 0 and 1 it returns null so the
     * caller can leave the list upward. Deeper rows return the focused view, keeping focus put,
     * after looking for an empty series above to jump to.
     */
    private View focusSearchUp(View focused) {
        View nextFocus = FocusFinder.getInstance().findNextFocus(this, focused, FOCUS_UP);
        if (nextFocus == null) {
            nextFocus = super.focusSearch(focused, FOCUS_UP);
        }
        if (nextFocus != null) {
            return nextFocus;
        }

        if (focused == null) {
            return null;
        }
        View containingItemView = findContainingItemView(focused);
        if (containingItemView == null) {
            return focused;
        }
        int currentItemPos = mLayoutManager.getPosition(containingItemView);
        int spanGroupIndex = mLayoutManager.getSpanSizeLookup().getSpanGroupIndex(currentItemPos, mLayoutManager.getSpanCount());
        LogUtil.i(TAG, "focusSearchUp: spanGroupIndex=", spanGroupIndex);
        // 前两行不做处理
        if (spanGroupIndex == 0 || spanGroupIndex == 1) {
            return null;
        }
        focusEmptySeriesUp(currentItemPos, spanGroupIndex);
        return focused;
    }

    /**
     * Walks backward from the previous position but never reaches position 0. Each time an item in
     * a higher row is not an empty series, the row bound moves up to that row, so only the first
     * item met in each row is tested. Example: from position 20 in row 4, position 19 in row 3
     * becomes the bound and position 18 in row 3 is skipped. When an empty-series item is found,
     * the item just before it is the target.
     */
    private void focusEmptySeriesUp(int currentItemPos, int spanGroupIndex) {
        // 向上查找空series
        if (spanGroupIndex < 1 || currentItemPos < 1) {
            return;
        }
        int nextPos = currentItemPos - 1;
        while (nextPos > 0) {
            int groupIndex = mLayoutManager.getSpanSizeLookup().getSpanGroupIndex(nextPos, mLayoutManager.getSpanCount());
            if (groupIndex > 0 && groupIndex < spanGroupIndex) {
                BaseResultItem itemData = mAdapter.getItemData(nextPos);
                if (itemData == null
                        || itemData.itemType != BaseResultItem.ItemType.RESULT_SERIES_EMPTY) {
                    spanGroupIndex = groupIndex;
                    nextPos--;
                    continue;
                }
                // 目标tab
                final int targetPos = nextPos - 1;
                // The scroll brings the target into layout. The posted request then runs after
                // that, and focuses the target only if it is a ResultSeriesTabView.
                scrollToPosition(targetPos);
                // 焦点转移
                post(() -> {
                    View viewByPosition = mLayoutManager.findViewByPosition(targetPos);
                    LogUtil.i(TAG, "focusSearchUp: to ", targetPos, " first", viewByPosition);
                    if (viewByPosition instanceof ResultSeriesTabView) {
                        viewByPosition.requestFocus();
                    }
                });
                break;
            }
            nextPos--;
        }
    }

    /**
     * Returns null when FocusFinder finds nothing below inside this view, so a down move is never
     * sent to the default search. From a series tab item it prefers the next adapter position, if
     * that view itself is focusable, over the geometric candidate.
     */
    private View focusSearchDown(View focused) {
        View nextFocus = FocusFinder.getInstance().findNextFocus(this, focused, FOCUS_DOWN);
        // No find
        if (nextFocus == null) {
            return null;
        }

        if (focused == null) {
            return nextFocus;
        }

        View containingItemView = findContainingItemView(focused);
        if (containingItemView == null) {
            return nextFocus;
        }

        int currentItemPos = mLayoutManager.getPosition(containingItemView);
        BaseResultItem itemData = mAdapter.getItemData(currentItemPos);
        if (!(itemData instanceof SeriesTabResultItem)) {
            return nextFocus;
        }

        // focus next item
        int nextItem = currentItemPos + 1;
        View nextFocusedView = mLayoutManager.findViewByPosition(nextItem);
        if (nextFocusedView != null && nextFocusedView.isFocusable()) {
            LogUtil.d(TAG, "focus next", nextItem);
            return nextFocusedView;
        }
        return nextFocus;
    }

    /**
     * 两个View是否在同一组上
     */
    private boolean isSameGroupIndex(View focusedItemView, View nextItemView) {
        int spanCount = mLayoutManager.getSpanCount();
        int currentItem = mLayoutManager.getPosition(focusedItemView);
        int nextItem = mLayoutManager.getPosition(nextItemView);
        GridLayoutManager.SpanSizeLookup lookup = mLayoutManager.getSpanSizeLookup();
        int focusGroupIndex = lookup.getSpanGroupIndex(currentItem, spanCount);
        int nextGroupIndex = lookup.getSpanGroupIndex(nextItem, spanCount);
        LogUtil.d(TAG, "focusSearch: spanCount=", spanCount, ", focusGroupIndex=", focusGroupIndex,
                ", nextGroupIndex=", nextGroupIndex);
        return focusGroupIndex == nextGroupIndex;
    }

    public void setOnFocusLossListener(OnFocusLossListener focusLossListener) {
        this.mOnFocusLossListener = focusLossListener;
    }

    /**
     * Gates focusAt: when disabled it still scrolls and reports, but never requests focus.
     */
    public void setAutoFocusEnabled(boolean autoFocusEnabled) {
        this.mAutoFocusEnabled = autoFocusEnabled;
    }

    /**
     * Returns null while the list is hidden or detached. Otherwise it adds this list, then for
     * each child that is a horizontal scroll view with exactly one child, that child if it is an
     * exposure group. Children are visited from last to first.
     */
    @Override
    public ArrayList<IExposureViewGroup> findExposeViewGroupList() {
        if (getVisibility() != VISIBLE || !isAttachedToWindow()) {
            return null;
        }
        ArrayList<IExposureViewGroup> list = ExposureUtils.findExposureViewGroupList((ViewGroup) this);
        if (list == null) {
            list = new ArrayList<>();
        }
        // 加入自身
        list.add(this);

        // HorizontalScrollView 中唯一的子ViewGroup 也加入曝光
        int count = getChildCount() - 1;
        for (; count >= 0; count--) {
            View view = getChildAt(count);
            if (view instanceof HorizontalScrollView) {
                HorizontalScrollView hsv = (HorizontalScrollView) view;
                int childCount = hsv.getChildCount();
                if (childCount == 1) {
                    View childAt = hsv.getChildAt(0);
                    if (childAt instanceof IExposureViewGroup) {
                        list.add((IExposureViewGroup) childAt);
                        LogUtil.i(TAG, "findExposeViewGroupList: view=", childAt);
                    }
                }
            }
        }
        return list;
    }

    @Override
    public IExposureReporter getReporter() {
        return mExposureReporter;
    }

    @Override
    public ArrayList<IExposureView> findExposeViewList() {
        return ExposureUtils.findExposureViewList((ViewGroup) this);
    }

    /**
     * -1 is what the find-visible-position calls return when nothing is visible.
     */
    private boolean isInvalid(int firstVisiblePosition, int lastVisiblePosition) {
        return firstVisiblePosition == -1 || lastVisiblePosition == -1;
    }

    /**
     * So the setReporter call in setAdapter has no effect, and outside callers cannot replace the
     * reporter.
     */
    @Override
    public void setReporter(IExposureReporter exposureReporter) {
        // 不保存外部设置的reporter，getReporter 始终返回 mExposureReporter
    }

    /**
     * The span lookup reads the extension API at every layout pass, so a new value affects the
     * next layout. The reporter flag is set only when a reporter already exists, which is the case
     * after init.
     */
    public void setExtApi(ISearchResultApi extApi) {
        // 扩展api
        mResultExtApi = extApi;

        if (null != mExposureReporter) {
            mExposureReporter.setExtendViewMap(extApi != null);
        } else {
            LogUtil.e(TAG, "setExtApi: mExposureReporter is null");
        }
        LogUtil.d(TAG, "setExtApi: ", extApi, ", mExposureReporter = ", mExposureReporter);
    }

    /**
     * A scene that arrives before a reporter exists is kept in tempScene and applied when
     * setAdapter creates the reporter.
     */
    public void setSearchScene(String searchScene) {
        if (mExposureReporter != null) {
            mExposureReporter.setSearchScene(searchScene);
        } else {
            tempScene = searchScene;
            LogUtil.e(TAG, "setSearchScene: mExposureReporter is null");
        }
    }

    public void setScrollListener(SearchResultView scrollListener) {
        this.mScrollListener = scrollListener;
    }

    /**
     * 展示满屏情况下的loading体验。
     */
    public void showLoadingAnimationItem() {
        if (SearchApiImp.Debug.OPTIMIZE_LOAD_INDICATE) {
            return;
        }
        // itemCount > 1屏显示的个数
        post(() -> {
            int itemCount = mAdapter.getItemCount();
            LogUtil.i(TAG, "showLoadingAnimationItem: itemCount=", itemCount);
            if (itemCount < 12) {
                return;
            }
            BaseResultItem itemData = mAdapter.getItemData(itemCount - 1);
            if (itemData != null && itemData.itemType != BaseResultItem.ItemType.LOADING_ANIMATE) {
                ResultItem item = new ResultItem(BaseResultItem.ItemType.LOADING_ANIMATE, itemData.groupIndex,
                        itemData.posIndex + 1, itemData.groupTitleType, null);
                mAdapter.addData(item);
                mAdapter.notifyItemInserted(itemCount);
            }
        });
    }

    /**
     * Runs immediately rather than posted, and removes the last item only when it is the loading
     * row.
     */
    public void hideLoadingAnimationItem() {
        int itemCount = mAdapter.getItemCount();
        BaseResultItem itemData = mAdapter.getItemData(itemCount - 1);
        if (itemData != null && itemData.itemType == BaseResultItem.ItemType.LOADING_ANIMATE) {
            mAdapter.remove(itemCount - 1);
            mAdapter.notifyItemRemoved(itemCount - 1);
        }
    }

    /**
     * Focuses the card at position 1 only if position 0 is a series tab, position 1 is not the
     * empty-series item, and that card is laid out with something focusable. Lists of two or fewer
     * items are rejected.
     */
    public boolean requestFirstCardFocus() {
        if (mAdapter == null || mAdapter.getItemCount() <= 2) {
            return false;
        }
        BaseResultItem data = mAdapter.getItemData(0);
        if (data == null || data.itemType != BaseResultItem.ItemType.RESULT_SERIES_TAB) {
            return false;
        }

        BaseResultItem item = mAdapter.getItemData(1);
        if (item == null || item.itemType == BaseResultItem.ItemType.RESULT_SERIES_EMPTY) {
            return false;
        }

        View view = getLayoutManager().findViewByPosition(1);
        if (view != null && view.hasFocusable()) {
            view.requestFocus();
            LogUtil.d(TAG, "find first card");
            return true;
        }
        return false;
    }

    /**
     * Describes one group of consecutive items sharing a groupIndex. It starts at its title's
     * adapter position and is used to size the background drawn behind the group.
     */
    private class GroupInfo {
        public int startIndex; // 数据中的position
        public int groupIndex;

        /**
         * Scans from the title until an item with another groupIndex appears, and ends the group
         * just before it. The scan stops before the last element, so a group running to the end
         * ends at the last index. Example: title at 10, cards at 11 to 16 in group 2 and item 17
         * in group 3 give 16, or 15 if 16 is a load-more button. An empty list gives startIndex.
         */
        public int getEndIndex() {
            List<BaseResultItem> list = mAdapter.getData();
            if (list == null || list.isEmpty()) {
                return startIndex;
            }
            int endIndex = list.size() - 1;
            // 数据中的index
            for (int i = startIndex; i < list.size() - 1; i++) {
                BaseResultItem item = list.get(i);
                if (groupIndex != item.groupIndex) {
                    // 上一个为最后一个
                    endIndex = i - 1;
                    break;
                }
            }
            if (endIndex < 0 || endIndex >= list.size()) {
                LogUtil.e(TAG, "getEndIndex: error, startIndex=", startIndex,
                        ", endIndex=", endIndex, ", list=", list);
                return startIndex;
            }
            if (list.get(endIndex).itemType == BaseResultItem.ItemType.LOAD_MORE_BUTTON) {
                // 最后一个为按钮时，不计入
                endIndex--;
            }
            LogUtil.d(TAG, "getEndIndex: groupIndex=", groupIndex, ", startIndex=", startIndex,
                    ", endIndex=", endIndex);
            return endIndex;
        }

        /**
         * Title height plus card rows, with at most two rows counted. The item after the title
         * sets the card type. Example: 7 quad cards at 15 spans fit 4 per row, ceil(7/4) is 2
         * rows, so the height is title plus two card heights. A group with no cards after the
         * title yields 0.
         */
        public int calcGroupHeight() {
            int endIndex = getEndIndex();
            if (endIndex <= startIndex) {
                LogUtil.e(TAG, "getGroupHeight: endIndex <= startIndex, return");
                return 0;
            }
            List<BaseResultItem> list = mAdapter.getData();
            BaseResultItem item = list.get(startIndex);
            int titleHeight = calcItemHeight(item.itemType);
            int cardCount = endIndex - startIndex;
            // 数据
            BaseResultItem baseResultItem = list.get(startIndex + 1);
            Integer spanCount = mSpanMap.get(baseResultItem.itemType.ordinal());
            int cardRowCount;
            if (spanCount == null) {
                cardRowCount = null == mResultExtApi ? SPAN_COUNT : mResultExtApi.getSpanCount(baseResultItem.itemType);
            } else {
                cardRowCount = SPAN_COUNT / spanCount;
            }
            int cardItemCount = (int) Math.ceil(cardCount / (double) cardRowCount);
            int cardHeight = calcItemHeight(baseResultItem.itemType) * Math.min(cardItemCount, 2); // 只处理前两行
            int totalHeight = titleHeight + cardHeight;
            LogUtil.d(TAG, "calcGroupHeight: totalHeight=", totalHeight, ", cardRowCount=", cardRowCount, ", count=", cardItemCount);
            return totalHeight;
        }

        /**
         * Gives a negative offset only when the first visible row is below the title row: the
         * title height plus the height of the rows between them. Example: first visible row 4 and
         * title row 1 give |4 - 1 - 1| = 2, so the result is -(title + 2 × card). The same row, or
         * a title below the visible row, gives 0.
         */
        public int calculateSpacingTwoRows(BaseResultItem firstCard, int firstRowNum,
                                           BaseResultItem titleItem, int otherRowNum) {
            int spacing;
            // 同一行不处理
            if (firstRowNum == otherRowNum) {
                LogUtil.e(TAG, "calculateSpacingTwoRows: return");
                return 0;
            }

            // 至少跨越了这些行
            int cardHeight = calcItemHeight(titleItem.itemType);
            int rowNum = Math.abs(firstRowNum - otherRowNum - 1);
            int itemHeight = calcItemHeight(firstCard.itemType);
            spacing = cardHeight + rowNum * itemHeight;
            if (firstRowNum > otherRowNum) {
                return -spacing;
            }
            return 0;
        }

        /**
         * On a cache miss it asks the adapter for a new holder of that type, with this list as
         * parent, and reads its height. That costs one holder per type for the list's life. The
         * adapter must return a BaseResultItemViewHolder, or the cast throws.
         */
        public int calcItemHeight(BaseResultItem.ItemType type) {
            int ordinal = type.ordinal();
            Integer integer = mItemHeightMap.get(ordinal);
            if (integer != null) {
                return integer;
            }
            BaseResultItemViewHolder baseResultItemViewHolder = (BaseResultItemViewHolder) mAdapter.onCreateViewHolder(ResultRecyclerView.this, ordinal);
            int height = baseResultItemViewHolder.getItemHeight();
            mItemHeightMap.put(ordinal, height);
            LogUtil.d(TAG, "calcItemHeight: itemType=", type, ", height=", height);
            return height;
        }
    }

    /**
     * Adds top offsets above section titles and paints the gradient behind visible groups that
     * have a background. Its dimensions are read from resources once, when it is built in init.
     */
    public class GradientItemDecoration extends RecyclerView.ItemDecoration {
        private Drawable gradient;
        private final int maxHeight = getResources().getDimensionPixelSize(R.dimen.dimen_806);
        private final int bottomSpacing = getResources().getDimensionPixelSize(R.dimen.dimen_36);

        private final int groupTopSpacing = getResources().getDimensionPixelSize(R.dimen.dimen_24);
        private final int noBackgroundGroupTopSpacing = getResources().getDimensionPixelSize(R.dimen.dimen_n_30);

        private final int dimen_n_12 = getResources().getDimensionPixelSize(R.dimen.dimen_n_12);

        public GradientItemDecoration() {
            gradient = getResources().getDrawable(R.drawable.search_cmp_result_category_decoration);
        }

        /**
         * Only the top offset is set; every other side keeps what the default decoration gives.
         */
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            Adapter adapter = parent.getAdapter();
            int itemCount = adapter.getItemCount();
            if (itemCount == 0) {
                return;
            }

            int position = parent.getChildAdapterPosition(view);
            // top Spacing
            outRect.top = calcTopSpacing(position);
        }

        /**
         * Only section titles past position 0 get spacing, and only when they belong to a group
         * above 0 or are recommended. A background group gets no gap after a load-more button and
         * groupTopSpacing otherwise. Other titles get noBackgroundGroupTopSpacing minus
         * groupTopSpacing after a load-more button, dimen_n_12 when untitled, and
         * noBackgroundGroupTopSpacing otherwise.
         */
        private int calcTopSpacing(int position) {
            if (position == 0) {
                return 0;
            }
            BaseResultItem currItem = mAdapter.getItemData(position);
            if (currItem == null || currItem.itemType != BaseResultItem.ItemType.SECTION_TITLE) {
                return 0;
            }

            if (currItem.groupIndex <= 0 && !currItem.isRecommend) {
                return 0;
            }

            int spacing;
            // 上一个item
            BaseResultItem preItem = mAdapter.getItemData(position - 1);
            if (preItem == null) {
                return 0;
            }
            if (currItem.hasGroupBackground && !currItem.isRecommend) {

                if (preItem.itemType == BaseResultItem.ItemType.LOAD_MORE_BUTTON) {
                    spacing = 0;
                } else {
                    spacing = groupTopSpacing;
                }
            } else {
                if (preItem.itemType == BaseResultItem.ItemType.LOAD_MORE_BUTTON) {
                    spacing = noBackgroundGroupTopSpacing - groupTopSpacing;
                } else {
                    if (TextUtils.isEmpty(currItem.title)) {
                        spacing = dimen_n_12;
                    } else {
                        spacing = noBackgroundGroupTopSpacing;
                    }
                }
            }
            return spacing;
        }

        /**
         * Collects one GroupInfo each time the group index changes among visible items that have a
         * background. Items without a background do not reset the last index seen. For each group
         * it finds the vertical offset of the title, then paints the gradient from there between
         * the side insets, with the height from calcGroupHeight.
         */
        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.onDraw(c, parent, state);
            int itemCount = mAdapter.getItemCount();
            if (itemCount == 0) {
                return;
            }

            GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
            // position
            int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
            int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

            if (isInvalid(firstVisiblePosition, lastVisiblePosition)) {
                return;
            }

            List<GroupInfo> groupList = new ArrayList<>();
            // 收集可见范围内需要画背景的组
            int currGroupIndex = -1; // 上一个group index
            for (int p = firstVisiblePosition; p <= lastVisiblePosition; p++) {
                BaseResultItem item = getItemData(p);
                if (item != null && item.hasGroupBackground && !item.isRecommend) {
                    int groupIndex = item.groupIndex;
                    if (groupIndex != currGroupIndex) {
                        currGroupIndex = groupIndex;
                        GroupInfo info = new GroupInfo();
                        // 组卡片的第一个数据的位置position
                        info.startIndex = p - item.posIndex;
                        info.groupIndex = currGroupIndex;
                        groupList.add(info);
                    }
                }
            }

            // The first visible view's top is the anchor for groups whose title has already
            // scrolled above the visible rows.
            View view = layoutManager.findViewByPosition(firstVisiblePosition);
            if (view == null) {
                LogUtil.e(TAG, "onDraw: view is null");
                return;
            }
            LogUtil.d(TAG, "onDraw: firstVisibleItemPosition=", firstVisiblePosition);
            int spanCount = layoutManager.getSpanCount();
            GridLayoutManager.SpanSizeLookup sizeLookup = mLayoutManager.getSpanSizeLookup();
            int firstRowIndex = sizeLookup.getSpanGroupIndex(firstVisiblePosition, spanCount);
            for (int i = 0; i < groupList.size(); i++) {
                GroupInfo groupInfo = groupList.get(i);
                if (groupInfo.startIndex < 0) {
                    LogUtil.e(TAG, "onDraw: groupInfo.startIndex=", groupInfo.startIndex);
                    continue;
                }

                // 计算跨越的距离
                int titleRowIndex = sizeLookup.getSpanGroupIndex(groupInfo.startIndex, spanCount);
                LogUtil.d(TAG, "onDraw: titleRowIndex=", titleRowIndex, ", firstRowIndex=", firstRowIndex);
                int spacing;
                BaseResultItem firstVisibleItem = getItemData(firstVisiblePosition);
                if (firstRowIndex > titleRowIndex) { // 标题行在第一个可见行之上
                    // When the first visible row is a load-more button, nothing is drawn for a
                    // group whose title is off screen above.
                    if (firstVisibleItem.itemType == BaseResultItem.ItemType.LOAD_MORE_BUTTON) {
                        continue;
                    }
                    int spacing1 = groupInfo.calculateSpacingTwoRows(getItemData(firstVisiblePosition),
                            firstRowIndex, getItemData(groupInfo.startIndex), titleRowIndex);
                    LogUtil.d(TAG, "onDraw: spacing1=", spacing1);
                    // Only a negative offset, meaning a title above the first visible row, is
                    // drawn from here.
                    if (spacing1 >= 0) {
                        continue;
                    }

                    // 减去卡片本身的topMargin
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    int topMargin = 0;
                    if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                        topMargin = ((ViewGroup.MarginLayoutParams) layoutParams).topMargin;
                    }

                    // The offset estimated from row heights is added to the card's drawn top,
                    // without its top margin, to reach the title's top.
                    spacing = spacing1 + view.getTop() - topMargin;
                } else {
                    // 使用标题的top
                    View titleItemView = layoutManager.findViewByPosition(groupInfo.startIndex);
                    spacing = titleItemView.getTop();
                    LogUtil.d(TAG, "onDraw: titleItemView=", titleItemView, ", spacing=", spacing);
                }

                // 计算高度，画背景
                LogUtil.d(TAG, "onDraw: spacing=", spacing);
                // save and restore keep this group's translation from shifting the next group or
                // other drawing.
                c.save();
                c.translate(0, spacing - getResources().getDimensionPixelSize(R.dimen.dimen_12));
                gradient.setBounds(mDimen42, 0, parent.getWidth() - mDimen42, groupInfo.calcGroupHeight());
                gradient.draw(c);
                c.restore();
            }
        }
    }
}

/*
 * Shows filter results as a grid of posters that can be driven by a remote's D-pad or by hover and
 * touch, loading further pages as focus or scrolling nears the end. init wires the item
 * decoration, the smooth-scroll helper, the scroll listener, the focus helper and the exposure
 * reporter. setAdapter must run before setLayoutManager(String), which sets the adapter's size
 * type, and both must run before key handling, which reads the adapter and layout manager. Item
 * key events enter through onPosterItemKeyEvent, while dispatchKeyEvent feeds procKey to detect
 * held up and down keys. Paging uses mCurrentPage and mCurrentRequestPage: loadMore asks the host
 * for the next page through IPosterViewEvent, and updateItemPosters advances the page once the
 * data arrives.
 */
package com.ju.component.common.filtercategory.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.common.filtercategory.CommonExposureReporter;
import com.ju.component.common.filtercategory.FilterExposureReporter;
import com.ju.component.common.filtercategory.adapter.FilterResultAdapter;
import com.ju.component.common.filtercategory.filter.FilterDualCategoryActivity;
import com.ju.component.common.filtercategory.filter.IFocusSearchListener;
import com.ju.component.common.filtercategory.filter.IPosterItemEvent;
import com.ju.component.common.membership.base.LauncherBaseActivity;
import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.focus.JuPointHoverControl;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.middleware.ui.adapt.view.FocusRecyclerView;
import com.ju.uilib.utils.AutoFocusHelper;
import com.ju.video.util.SystemTime;
import com.ju.view.exposure.ExposureManager;
import com.ju.view.exposure.ExposureUtils;
import com.ju.view.exposure.IExposureExternalContainer;
import com.ju.view.exposure.IExposureReporter;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;
import com.ju.view.recycler.JuRecyclerViewHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 筛选结果列表
 */
public class FilterResultView extends FocusRecyclerView implements IPosterItemEvent, IExposureExternalContainer, IExposureViewGroup {

    private static final String TAG = FilterResultView.class.getSimpleName();
    /**
     * Minimum gap in ms after an end-of-list shake on the down key; down presses inside this
     * window are consumed and do nothing.
     */
    private static final long ANIMATION_INTERVAL = 500;
    /**
     * Presses closer than this many ms to the last accepted one are consumed. Right and left are
     * always throttled. Down and up are throttled only when long-press speed-up is off.
     */
    private static final long KEY_EVENT_INTERVAL = 100;
    /**
     * Value of mKeyDownDirection while no direction key is held. It matches none of the
     * View.FOCUS_* constants that procKey stores.
     */
    private static final int DEFAULT_DIRECTION = -1;
    /**
     * Built only by setLayoutManager(String) and null until then. Some handlers check for null, so
     * key and focus handling should not start before it is set.
     */
    private FilterGridLayoutManager mLayoutManager;
    protected AutoFocusHelper mFocusHelper;
    private JuRecyclerViewHelper mJuRecyclerViewHelper;
    private PosterItemDecoration mPosterItemDecoration;
    /**
     * Set from setAdapter by a cast, so any adapter given to this view must be a
     * FilterResultAdapter.
     */
    private FilterResultAdapter mPosterAdapter;

    /**
     * Built in init from the hosting activity and handed to the exposure framework through
     * getReporter.
     */
    private IExposureReporter mExposureReporter;

    private Context mContext;
    private IPosterViewEvent mEvent;

    /**
     * Set by back-key handling when it parks focus on the temp view and jumps to the top.
     * onScrolled clears it and puts focus on position 0 once the top is reached.
     */
    private boolean mDefaultFocusNeeded;
    /**
     * Number of pages loaded. It is 1 after a new search and goes up by one for each appended
     * page. It is -1 once an empty page arrives, which stops loadMore for good until the next new
     * search.
     */
    private int mCurrentPage;
    /**
     * Page most recently requested. loadMore fires only when this equals mCurrentPage, so at most
     * one request is outstanding, and updateItemPosters brings mCurrentPage level with it.
     */
    private int mCurrentRequestPage;
    /**
     * How many items before the end of the loaded data a focused position must be to trigger
     * loadMore; see the example there.
     */
    private int mPageCompensation;
    /**
     * Drives idle-time checks, top and bottom callbacks, long-press cleanup and continuous
     * exposure tracking from the list's scroll events.
     */
    protected RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            LogUtil.d(TAG, "onScrollStateChanged newState=", newState,
                    ", mLongPressSpeedUp=", mLongPressSpeedUp, ", sTouchMode=", JuHoverHelper.sTouchMode);
            // Stored for checkScrolling and passed to the adapter so items know whether the list
            // is moving.
            mScrollState = newState;
            setAdapterScrollState(newState);
            processHoverScroll(recyclerView, newState);
            // At rest the list checks the edges, where in touch mode reaching the bottom loads
            // more. It then settles any long press.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                checkScrollToTop();
                checkScrollToBottom();
                processLongPressKey(recyclerView);
            }
            // Passes 11 as given. The last argument is true while dragging or settling, so
            // exposure is treated as continuous during motion.
            ExposureManager.changeContinuousState(
                    (Activity) getContext(), FilterResultView.this, 11, newState != RecyclerView.SCROLL_STATE_IDLE);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            LogUtil.d(TAG, "onScrolled");

            // Bottom is tested first, so a list too short to scroll in either direction counts as
            // bottom and none of the top callbacks run.
            if (!recyclerView.canScrollVertically(1)) {
                //在底部
                LogUtil.d(TAG, "onScrolled bottom");
            } else if (!recyclerView.canScrollVertically(-1)) {
                LogUtil.d(TAG, "onScrolled top");

                // Reports reaching the top only when focus is in the first row, meaning an adapter
                // position below the span count.
                if (mEvent != null && isFirstRowFocused()) {
                    mEvent.onPosterScrollTop();
                }

                if (isInTouchMode() || JuHoverHelper.sTouchMode) {
                    mEvent.onPosterTouchScrollTop();
                }

                // Completes a back-key jump to the top: focus goes to position 0 and resumeFocus
                // restores descendant focusability. Otherwise touch mode is checked for a top
                // callback.
                if (mDefaultFocusNeeded) {
                    mDefaultFocusNeeded = false;
                    if (isInTouchMode() || JuHoverHelper.sTouchMode) {
                        mEvent.onPosterTouchScrollForBackKey();
                    }
                    resumeFocus(0);
                } else {
                    checkScrollToTop();
                }
            } else {
                // Anywhere between top and bottom the host is told the list moved.
                if (mEvent != null) {
                    LogUtil.d(TAG, "onScrolled ---");
                    mEvent.onPosterScrollChange();
                }
            }
        }
    };

    /**
     * Each constructor keeps the context for init. init checks the context against activity types,
     * so only a hosting activity lets the reporter pick up its show timestamp.
     */
    public FilterResultView(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public FilterResultView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public FilterResultView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        LogUtil.d(TAG, "onRequestFocusInDescendants, direction:", direction, ", previouslyFocusedRect:", previouslyFocusedRect);
        if (JuHoverHelper.sTouchMode) {
            LogUtil.d(TAG, "onRequestFocusInDescendants|sTouchMode return");
            return false;
        } else {
            if (!mFocusHelper.onRequestFocusInDescendants(direction, previouslyFocusedRect)) {
                return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
            } else {
                return true;
            }
        }
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        LogUtil.d(TAG, "addFocusables, direction:", direction, ", focusableMode:", focusableMode);
        if (!mFocusHelper.addFocusables(views, direction, focusableMode)) {
            super.addFocusables(views, direction, focusableMode);
        }
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        LogUtil.d(TAG, "requestChildFocus, child:", child, ", focused:", focused);
        mFocusHelper.requestChildFocus(child, focused);
        super.requestChildFocus(child, focused);
    }

    private void init() {
        // The decoration and scroll helper are reused if present, so a later call from reset keeps
        // the same instances.
        if (null == mPosterItemDecoration) {
            mPosterItemDecoration = new PosterItemDecoration();
        }
        if (mJuRecyclerViewHelper == null) {
            mJuRecyclerViewHelper = new JuRecyclerViewHelper(this);
        }
        mJuRecyclerViewHelper.setInterpolator(JuRecyclerViewHelper.DefaultInterpolator);
        mJuRecyclerViewHelper.setDurationFactor(0.8f);
        addItemDecoration(mPosterItemDecoration);
        addOnScrollListener(mScrollListener);
        mFocusHelper = new AutoFocusHelper(this);
        //注意注册曝光服务
        boolean isFilterDual = mContext instanceof FilterDualCategoryActivity;
        mExposureReporter = new FilterExposureReporter(CommonExposureReporter.EXPOSURE_DEBUG, isFilterDual);
        mExposureReporter.setContainerView(this);
        if (isFilterDual) {
            FilterDualCategoryActivity dualCategoryActivity = (FilterDualCategoryActivity) mContext;
            ((FilterExposureReporter) mExposureReporter).initTwoCategoryData(dualCategoryActivity.getSourceType(), dualCategoryActivity.getSourceId());
            ((FilterExposureReporter) mExposureReporter).mShowTs = dualCategoryActivity.mShowTs;
        } else if (mContext instanceof LauncherBaseActivity) {
            ((FilterExposureReporter) mExposureReporter).mShowTs = ((LauncherBaseActivity) mContext).mShowTs;
        }

        // The list itself does not take focus, so focus lands on poster items.
        this.setFocusable(false);
        // holdFocus and setTempViewFocusable look up the hover temp view through this control.
        if (mJuPointHoverControl == null) {
            mJuPointHoverControl = new JuPointHoverControl();
        }

    }

    @Deprecated
    public void reset() {
        if (mCurrentPage > 0 || (mPosterAdapter != null && mPosterAdapter.getItemCount() > 0)) {
            if (mPosterItemDecoration != null) {
                removeItemDecoration(mPosterItemDecoration);
            }
            Log.i(TAG, "reset: ");
            init();
        }
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // The cast throws ClassCastException for any other adapter type. It happens before super
        // so the field is set even for a null adapter.
        mPosterAdapter = (FilterResultAdapter) adapter;
        super.setAdapter(adapter);
    }

    /**
     * Chooses columns and poster size from the filter value. String.valueOf turns null into
     * "null", which falls to the default. The two listed values get 6 columns and size type 5, and
     * anything else gets 4 and 4. Each item spans one column, so an item's row is position /
     * spanCount. The item view cache is set to zero, so off-screen views are not kept in the
     * cache.
     */
    public void setLayoutManager(String filter) {
        int sizeType;
        int spanCount;
        if (TextUtils.equals(String.valueOf(filter), "83007") || TextUtils.equals(String.valueOf(filter), "14015")) {
            spanCount = 6;
            sizeType = 5;
        } else {
            spanCount = 4;
            sizeType = 4;
        }
        mLayoutManager = new FilterGridLayoutManager(getContext(), spanCount);
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        mPosterAdapter.setSizeType(sizeType);
        setLayoutManager(mLayoutManager);
        setItemViewCacheSize(0);
    }

    /**
     * Clears the adapter only when it holds items, so an empty adapter is left untouched.
     */
    public void clearAll() {
        if (mPosterAdapter != null && mPosterAdapter.getItemCount() > 0) {
            mPosterAdapter.clear();
        }
    }

    /**
     * Uses the first attached child as the helper's preferred focus. That child is the first one
     * laid out, not necessarily adapter position 0. With no children the helper's memory is
     * cleared.
     */
    public void resetPreferFocus() {
        View focusView = getChildCount() > 0 ? getChildAt(0) : null;
        if (focusView == null) {
            mFocusHelper.clear();
        } else {
            mFocusHelper.reset(focusView);
        }
        LogUtil.i(TAG, "resetPreferFocus: preferFocus=", focusView);
    }

    /**
     * 总的接口数量
     */
    private int mTotalCount;

    /**
     * loadMore stops asking for pages once the adapter holds this many items.
     */
    public void setTotalCount(int count) {
        mTotalCount = count;
    }

    public int getTotalCount() {
        return mTotalCount;
    }

    /**
     * Listeners keyed by View.FOCUS_* direction. They are consulted only when a left move leaves
     * the current row. A second put for the same direction replaces the first.
     */
    private Map<Integer, IFocusSearchListener> mFocusSearchInterceptorMap = new HashMap<>();
    private int position = 0;

    @Override
    public View focusSearch(View focused, int direction) {
        View view = super.focusSearch(focused, direction);
        LogUtil.e(TAG, "focusSearch: focused=", focused, ", direction=", direction, ", view=", view);

        // Applies when the focused poster's top is above the list or the default search found
        // nothing new, and no long press is in progress. The last column turns left and the others
        // turn right. With 4 columns, position 7 gives 7 % 4 = 3, so it turns left, and position 5
        // turns right. Changing direction also routes the result through the left or right rules
        // below.
        if (!mIsLongPress && direction == View.FOCUS_UP && isFocusedHalfShow(focused, view)) {
            if (mLayoutManager.getPosition(focused) % mLayoutManager.getSpanCount() == mLayoutManager.getSpanCount() - 1) {
                direction = View.FOCUS_LEFT;
            } else {
                direction = View.FOCUS_RIGHT;
            }
            view = FocusFinder.getInstance().findNextFocus(this, focused, direction);
        }

        // Without both views there is no move between two items to adjust, so the default result
        // stands.
        if (noFocus(focused, view)) {
            return view;
        }

        if (direction == View.FOCUS_LEFT) {
            // A left move that would leave the row, or that found no item, is handed to the
            // listener and focus stays where it is.
            if (onFocusSearchLeft(focused, direction, view)) {
                return null;
            }
        } else if (direction == View.FOCUS_RIGHT) {
            View focusedItemView = findContainingItemView(focused);
            View nextItemView = findContainingItemView(view);
            LogUtil.d(TAG, "focusSearch: focusedItemView=", focusedItemView, ", nextItemView=", nextItemView);

            if (noFocus(focusedItemView, nextItemView)) {
                return view;
            }

            // When the default target is already in the same row, it is accepted.
            if (isSameGroupIndex(focusedItemView, nextItemView)) {
                return view;
            }

            // Otherwise the default search left the row. If position + 1 is still in this row,
            // that item takes focus directly. With 4 columns, position 1 moves to 2. Position 3
            // would move to 4, which starts a new row, so the default view is kept instead.
            int position = mLayoutManager.getPosition(focusedItemView);
            int nextPosition = position + 1;
            boolean sameGroupIndex = isSameGroupIndex(position, nextPosition);
            if (!sameGroupIndex) {
                return view;
            }

            View betterNextItemView = mLayoutManager.findViewByPosition(nextPosition);

            LogUtil.e(TAG, "focusSearch betterNextItemView=", betterNextItemView, ", focusPosition=", nextPosition);

            if (betterNextItemView != null) {
                // Focus was already moved here, so null tells the framework not to move it again.
                // If the item is not laid out or refuses focus, the default view is used.
                if (betterNextItemView.requestFocus()) {
                    return null;
                }
            }
        }

        return view;
    }

    /**
     * True when the focused poster is partly above the list's top or the search returned the
     * focused view itself.
     */
    private boolean isFocusedHalfShow(View focused, View view) {
        return focused.getTop() < 0 || focused == view;
    }

    /**
     * Returns true after asking the left listener when the move would leave the row or no item was
     * found. The caller then returns null and keeps focus. When the focused view is not inside an
     * item but a target item exists, the move goes ahead.
     */
    private boolean onFocusSearchLeft(View focused, int direction, View view) {
        View focusedItemView = findContainingItemView(focused);
        View nextItemView = findContainingItemView(view);
        LogUtil.d(TAG, "focusSearch: focusedItemView=", focusedItemView, ", nextItemView=", nextItemView);

        if (focusedItemView != null && nextItemView != null) {
            boolean sameGroupIndex = isSameGroupIndex(focusedItemView, nextItemView);
            if (!sameGroupIndex) {
                focusSearchInParent(focused, direction);
                return true;
            }
        } else {
            if (nextItemView == null) {
                focusSearchInParent(focused, direction);
                return true;
            }
        }
        return false;
    }

    /**
     * Compares row indexes by position. With the one-column span lookup set in setLayoutManager,
     * the index is position / spanCount. With 4 columns, positions 3 and 4 give rows 0 and 1, so
     * the result is false.
     */
    private boolean isSameGroupIndex(int position, int nextPosition) {
        int spanCount = mLayoutManager.getSpanCount();
        GridLayoutManager.SpanSizeLookup spanSizeLookup = mLayoutManager.getSpanSizeLookup();
        int focusGroupIndex = spanSizeLookup.getSpanGroupIndex(position, spanCount);
        int nextGroupIndex = spanSizeLookup.getSpanGroupIndex(nextPosition, spanCount);
        LogUtil.d(TAG, "focusSearch: spanCount=", spanCount, ", focusGroupIndex=", focusGroupIndex, ", nextGroupIndex=", nextGroupIndex);
        return focusGroupIndex == nextGroupIndex;
    }

    /**
     * Same comparison as the position overload, after mapping both item views to their adapter
     * positions through the layout manager.
     */
    private boolean isSameGroupIndex(View focusedItemView, View nextItemView) {
        int spanCount = mLayoutManager.getSpanCount();
        int position = mLayoutManager.getPosition(focusedItemView);
        int nextPosition = mLayoutManager.getPosition(nextItemView);
        GridLayoutManager.SpanSizeLookup spanSizeLookup = mLayoutManager.getSpanSizeLookup();
        int focusGroupIndex = spanSizeLookup.getSpanGroupIndex(position, spanCount);
        int nextGroupIndex = spanSizeLookup.getSpanGroupIndex(nextPosition, spanCount);
        LogUtil.d(TAG, "focusSearch: spanCount=", spanCount, ", focusGroupIndex=", focusGroupIndex, ", nextGroupIndex=", nextGroupIndex);
        return focusGroupIndex == nextGroupIndex;
    }

    /**
     * Calls only the listener registered for this direction; with none registered nothing happens.
     */
    private void focusSearchInParent(View focused, int direction) {
        if (mFocusSearchInterceptorMap != null && mFocusSearchInterceptorMap.get(direction) != null) {
            IFocusSearchListener listener = mFocusSearchInterceptorMap.get(direction);
            if (listener != null) {
                listener.onFocusSearch(focused, direction);
            }
        }
    }

    public void setFocusSearchListener(int direction, IFocusSearchListener listener) {
        mFocusSearchInterceptorMap.put(direction, listener);
    }

    /**
     * A new search resets both page counters to 1 and replaces the data. A null or empty result
     * ends paging by setting the page to -1. Otherwise the page is appended. For example, after a
     * new search, loadMore sets the request page to 2, and the appended page then raises
     * mCurrentPage to 2, so the next loadMore may fire.
     */
    public void updateItemPosters(ArrayList<ItemBean> entities, boolean isNewSearch) {
        LogUtil.i(TAG, "updateItemPosters() entities = ", entities == null ? 0 : entities.size(), " isNewSearch = ", isNewSearch);
        if (isNewSearch) { //重新搜索
            mCurrentPage = 1;
            mCurrentRequestPage = 1;
            mPosterAdapter.updatePosterData(entities, true);
        } else if (null == entities || entities.isEmpty()) {
            //加载完毕所有数据或者无新增数据
            mCurrentPage = -1;
        } else {
            //加载更多调用成功
            ++mCurrentPage;
            mPosterAdapter.updatePosterData(entities, false);
        }
    }

    /**
     * 海报按键事件
     *
     * @param position 海报位置
     * @return 处理结果
     */
    @Override
    public boolean onPosterItemKeyEvent(int position, View view, int keyCode, KeyEvent event) {
        // Back is consumed on every action, but only the first key down acts on it; see
        // onBackKeyCode.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            onBackKeyCode(event, position);
            return true;
        }

        // Key up and other non-down actions are never consumed. They also turn the layout
        // manager's child request flag back on.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            if (mLayoutManager != null) {
                mLayoutManager.setNeedRequestChild(true);
            }
            return false;
        }
        LogUtil.d(TAG, "onPosterItemKeyEvent recyclerView: getY=", getY());
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            return onRightKeyCodeDpad(position, view, keyCode);
        }else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            return onDownKeyCodeDpad(position, view, keyCode);
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            // Up only goes through the throttle and then keeps default handling. The throttle is
            // skipped in speed-up mode so a held key's repeats pass.
            if (!mLongPressSpeedUp && SystemTime.currentTimeMillis() - mSystemKeyEventStamp < KEY_EVENT_INTERVAL) {
                return true;
            }
            mSystemKeyEventStamp = SystemTime.currentTimeMillis();
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            return onLeftKeyCodeDpad(position);
        }
        return false;
    }

    /**
     * loadMore runs before any focus decision so the next page is requested as focus nears the
     * end. The function then has three outcomes. On the last row with nothing below, it shakes and
     * consumes. With nothing below on an earlier row, it consumes and remembers the current view.
     * With a view below, it lets the framework move focus and remembers the target.
     */
    private boolean onDownKeyCodeDpad(int position, View view, int keyCode) {
        if (!mLongPressSpeedUp && SystemTime.currentTimeMillis() - mSystemKeyEventStamp < KEY_EVENT_INTERVAL) {
            return true;
        }
        mSystemKeyEventStamp = SystemTime.currentTimeMillis();
        int realCount = mPosterAdapter.getItemCount();
        int spanCount = mLayoutManager.getSpanCount();
        LogUtil.i(TAG, "onDownKeyCodeDpad: position=", position, " realCnt=", realCount,
                ", totalCount=", mTotalCount, ", mCurrentPage=", mCurrentPage, " mCurrentRequestPage=", mCurrentRequestPage, ", mCompensation=", mPageCompensation);
        loadMore(position);
        if (SystemTime.currentTimeMillis() - mAnimationStamp < ANIMATION_INTERVAL) {
            return true;
        }
        View nextFocus = FocusFinder.getInstance().findNextFocus(this, view, View.FOCUS_DOWN);
        int lastLine = getLastLineCnt(realCount, spanCount);
        // With 10 items in 4 columns, the last row holds 2 items, so positions 8 and 9 shake when
        // nothing is below them.
        if (position >= (realCount - lastLine) && (nextFocus == null)) {
            mAnimationStamp = SystemTime.currentTimeMillis();
            checkLastLineReFocus(view, realCount, lastLine);
            UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(keyCode), view);
            return true;
        } else if (nextFocus == null) {
            boolean canScroll = canScrollVertically(1);
            mPreFocused = view;
            LogUtil.d(TAG, "onDownKeyCodeDpad: next=null", ", canScrollVertically=", canScroll);
            return true;
        } else {
            mPreFocused = nextFocus;
            return false;
        }
    }

    /**
     * Gives the number of items in the last row. 10 items in 4 columns gives 2, and 12 items in 4
     * columns gives 4 rather than 0.
     */
    private int getLastLineCnt(int realCount, int spanCount) {
        return realCount % spanCount > 0 ? (realCount % spanCount) : spanCount;
    }

    /**
     * Only in speed-up mode: if the last recorded focus target sat above the last row, it is
     * replaced by the current view and the focused item is refocused.
     */
    private void checkLastLineReFocus(View curFocus, int realCnt, int lastLineCnt) {
        if (!mLongPressSpeedUp) {
            return;
        }
        if (mLayoutManager != null && mPreFocused != null) {
            int lastLineFirst = realCnt - lastLineCnt;
            if (mLayoutManager.getPosition(mPreFocused) < lastLineFirst) {
                mPreFocused = curFocus;
                reFocus();
            }
        }
    }

    private boolean onRightKeyCodeDpad(int position, View view, int keyCode) {
        // Always throttled, even in speed-up mode, and the stamp is shared with the other
        // directions.
        long systemTime = SystemTime.currentTimeMillis();
        if (systemTime - mSystemKeyEventStamp < KEY_EVENT_INTERVAL) {
            return true;
        }
        mSystemKeyEventStamp = systemTime;

        if (mLayoutManager == null) {
            return false;
        }
        int totalCount = mLayoutManager.getItemCount();
        // The last loaded item shakes instead of moving right.
        if (position == totalCount - 1) {
            performShakeAnimation(view, keyCode);
            return true;
        }
        String format = String.format(Locale.getDefault(), "onRightKeyCodeDpad: position=%d, totalCount=%d, mCurrentPage=%d, mCurrentRequestPage=%d, mCompensation=%d",
                position, totalCount, mCurrentPage, mCurrentRequestPage, mPageCompensation);
        LogUtil.i(TAG, format);
        loadMore(position);
        // When nothing lies to the right geometrically, such as at a row's end, focus jumps to
        // position + 1. With 4 columns, position 3 goes to 4 at the start of the next row. If that
        // item is not laid out, the poster shakes. Either way the key is consumed.
        View nextFocus = FocusFinder.getInstance().findNextFocus(this, view, View.FOCUS_RIGHT);
        if (nextFocus == null) {
            View nextView = mLayoutManager.findViewByPosition(position + 1);
            if (nextView != null) {
                mLayoutManager.setNeedRequestChild(true);
                nextView.requestFocus();
            } else {
                performShakeAnimation(view, keyCode);
            }
            return true;
        } else {
            mLayoutManager.setNeedRequestChild(false);
            return false;
        }
    }

    private void performShakeAnimation(View view, int keyCode) {
        UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(keyCode), view);
    }

    private boolean onLeftKeyCodeDpad(int position) {
        if (SystemTime.currentTimeMillis() - mSystemKeyEventStamp < KEY_EVENT_INTERVAL) {
            return true;
        }
        mSystemKeyEventStamp = SystemTime.currentTimeMillis();
        // First-column items give the host a left-key event and consume it; with 4 columns these
        // are positions 0, 4 and 8. Other items keep default handling. Items in the first row also
        // turn off the layout manager's child request flag.
        if (position % mLayoutManager.getSpanCount() == 0) {
            mEvent.onPosterLeftKeyEvent();
            return true;
        } else {
            if (position < mLayoutManager.getSpanCount()) {
                mLayoutManager.setNeedRequestChild(false);
            }
            return false;
        }
    }

    private void loadMore(int position) {
        LogUtil.i(TAG, "loadMore: mCurrentPage=", mCurrentPage,
                "mCurrentRequestPage=", mCurrentRequestPage,
                ", position=", position,
                ", mCompensation=", mPageCompensation,
                ", mPosterAdapter.getItemCount()=", mPosterAdapter.getItemCount(),
                ", mTotalCount=", mTotalCount);
        // With 40 items loaded, compensation 8, total 100, and both page counters at 2, position
        // 32 requests page 3 and position 31 does not. No request is made while one is
        // outstanding, after the last page, or once the total is reached.
        if (mCurrentPage != -1 && mCurrentRequestPage == mCurrentPage && position >= mPosterAdapter.getItemCount() - mPageCompensation && mPosterAdapter.getItemCount() < mTotalCount) {
            mCurrentRequestPage = mCurrentPage + 1;
            mEvent.onPosterLoadMore(mCurrentRequestPage);
        }
    }

    private void onBackKeyCode(KeyEvent event, int position) {
        // Repeats of a held back key are ignored; only its first down acts.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
            onBackKeyCodeInternal(position);
        }
    }

    /**
     * Position 0 exits through the host. Position -1 comes from the temp view and never exits.
     * When the list is already at the top, the host gets the top callback and position 0 takes
     * focus. When the first visible item is 0, the list jumps and focuses 0 at once. Otherwise
     * focus is parked on the temp view and the jump is finished in onScrolled through
     * mDefaultFocusNeeded.
     */
    private void onBackKeyCodeInternal(int position) {

        if (position == 0) {
            mEvent.onExit();
        } else {
            LogUtil.i(TAG, "onBackKeyCode canScrollVertically(-1)=", canScrollVertically(-1),
                    ", getFirstVisiblePosition=", getFirstVisiblePosition());
            if (!canScrollVertically(-1)) { //顶部
                if (mLayoutManager != null) {
                    mLayoutManager.setNeedRequestChild(false);
                    mLayoutManager.setReCenterState(2);
                }
                if (mEvent != null) {
                    mEvent.onPosterScrollTop();
                }

                resumeFocus(0);
            } else {
                if (getFirstVisiblePosition() == 0) {
                    if (mLayoutManager != null) {
                        mLayoutManager.setReCenterState(2);
                    }

                    scrollToPosition(0);
                    resumeFocus(0);
                } else {
                    mDefaultFocusNeeded = true;
                    holdFocus();
                    scrollToPosition(0);
                }
            }
        }
    }

    private JuPointHoverControl mJuPointHoverControl;

    /**
     * Lets the list take focus before its children and moves focus to the hover control's temp
     * view, so no poster keeps focus while the list moves. Only when no hover control exists does
     * the list request focus itself. Pair it with resumeFocus.
     */
    public void holdFocus() {
        setDescendantFocusability(FOCUS_BEFORE_DESCENDANTS);

        if (mJuPointHoverControl != null) {

            View tempView = mJuPointHoverControl.getTempView(getRootView());

            if (tempView != null) {

                tempView.setFocusableInTouchMode(true);
                boolean ret = tempView.requestFocus();
                LogUtil.d(TAG, "holdFocus ret=", ret);
            }
        } else {
            requestFocusFromTouch();
        }
    }

    /**
     * Undoes holdFocus: children may take focus again, the item at pos gets it if laid out, and
     * the temp view becomes unfocusable. A negative pos restores the settings but focuses nothing.
     */
    public void resumeFocus(int pos) {

        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);

        if (pos >= 0 && getLayoutManager() != null) {
            View leftView = getLayoutManager().findViewByPosition(pos);
            if (leftView != null) {
                leftView.setFocusableInTouchMode(true);
                boolean ret = leftView.requestFocus();
                LogUtil.d(TAG, "resumeFocus ret=", ret);
            }
        }

        setTempViewFocusable(false);
    }

    /**
     * Same as the position overload but focuses a given view; a null view only restores the
     * settings.
     */
    public void resumeFocus(View view) {

        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);

        if (view != null) {
            view.setFocusableInTouchMode(true);
            boolean ret = view.requestFocus();
            LogUtil.d(TAG, "resumeFocus ret=", ret);
        }

        setTempViewFocusable(false);
    }

    /**
     * Errors while finding or changing the temp view are logged and swallowed, so callers always
     * continue.
     */
    private void setTempViewFocusable(boolean focusable) {

        View rootView;
        View tempView;
        if (mJuPointHoverControl != null) {

            try {
                rootView = getRootView();
                if (rootView != null) {
                    tempView = mJuPointHoverControl.getTempView(rootView);
                    if (tempView != null) {
                        tempView.setFocusableInTouchMode(focusable);
                        tempView.setFocusable(focusable);
                    }
                }
            } catch (Exception e) {
                LogUtil.e(TAG, "setTempViewFocusable e=", e.getMessage());
            }
        }
    }

    /**
     * Returns false only when nothing is laid out. If position 0 is not fully visible, the list
     * jumps there and requests focus in a posted task, after the next layout has attached the new
     * first child.
     */
    public boolean enterFocusOn() {
        if (mLayoutManager.getChildCount() == 0) {
            return false;
        }

        if (mLayoutManager.findFirstCompletelyVisibleItemPosition() > 0) {
            mLayoutManager.scrollToPosition(0);
            post(new Runnable() {
                @Override
                public void run() {
                    View child = mLayoutManager.getChildAt(0);
                    if (child != null) {
                        if (mEvent != null) {
                            mEvent.onPosterScrollTop();
                        }
                        child.requestFocus();
                    }
                }
            });
        } else {
            View child = mLayoutManager.getChildAt(0);
            if (child != null) {
                child.requestFocus();
            }
        }

        return true;
    }

    public void setEvent(IPosterViewEvent event) {
        mEvent = event;
    }

    /**
     * Tracing is stopped and restarted around the container update, so exposures after the call
     * are reported with the new info. The adapter receives the same value.
     */
    public void setLogExtra(String logExtra) {
        ExposureManager.stopTrace((Activity) getContext(), this);
        ((FilterExposureReporter) mExposureReporter).updateContainerInfo(logExtra);
        ExposureManager.startTrace((Activity) getContext(), this);
        mPosterAdapter.setLogExtra(logExtra);
    }

    /**
     * Callbacks from the list to its host; setEvent must supply one before key, back or paging
     * events reach code that calls it.
     */
    public interface IPosterViewEvent {
        void onExit();

        void onPosterUpKeyEvent();

        void onPosterScrollChange();

        void onPosterScrollTop();

        void onPosterTouchScrollTop();

        void onPosterTouchScrollForBackKey();

        void onPosterLeftKeyEvent();

        void onPosterLoadMore(int startPage);
    }

    /**
     * 是否首次构建
     */
    private boolean mFirstConstruct;

    /**
     * True when either view is missing, so there is no move between two items to adjust.
     */
    private boolean noFocus(View focused, View next) {
        return focused == null || next == null;
    }

    /**
     * When set, the next layout that has at least one child focuses the first child and clears the
     * flag.
     */
    public void setFirstConstruct(boolean firstConstruct) {
        this.mFirstConstruct = firstConstruct;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Layouts with no children leave mFirstConstruct set, so the focus request waits until
        // items appear.
        super.onLayout(changed, l, t, r, b);
        if (mFirstConstruct) {
            if (getChildCount() > 0) {
                getChildAt(0).setFocusableInTouchMode(true);
                getChildAt(0).requestFocus();
                if (mLayoutManager != null) {
                    mLayoutManager.setNeedRequestChild(false);
                }
                mFirstConstruct = false;
            }
        }
    }

    float mStartX = 0;
    float mStartY = 0;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = event.getX();
                mStartY = event.getY();
                break;
            default:
                break;
        }

        return super.onTouchEvent(event);
    }

    //长按加速快速滚动的相关的逻辑

    /**
     * 长按是否结束
     */
    private boolean mIsLongPressEnd = false;

    /**
     * 是否是长按加速操作事件
     */
    private boolean mIsLongPress = false;

    /**
     * 是否是短按操作
     */
    private boolean mIsShortPress = false;

    /**
     * 滚动状态
     */
    private int mScrollState;

    /**
     * Time of the last end-of-list shake on the down key, compared with ANIMATION_INTERVAL.
     */
    private long mAnimationStamp;

    /**
     * Focus direction of the key currently held down. A second key down in the same direction
     * before the key up counts as a long press in procKey.
     */
    private int mKeyDownDirection = DEFAULT_DIRECTION;

    /**
     * Turns on long-press handling in procKey, passes scroll states to the adapter, and lets held
     * up and down keys bypass the throttle.
     */
    public void setLongPressSpeedUp(boolean mLongPressSpeedUp) {
        this.mLongPressSpeedUp = mLongPressSpeedUp;
    }

    public boolean getLongPressSpeedUp() {
        return mLongPressSpeedUp;
    }

    public void setPageCompensation(int pageCompensation) {
        mPageCompensation = pageCompensation;
    }

    public int getPageCompensation() {
        return mPageCompensation;
    }

    /**
     * True while the list is being dragged or settling, based on the last state seen by the scroll
     * listener.
     */
    public boolean checkScrolling() {
        return mScrollState == RecyclerView.SCROLL_STATE_DRAGGING || mScrollState == RecyclerView.SCROLL_STATE_SETTLING;
    }

    /**
     * 处理临时View的按键事件
     */
    public boolean processTempViewKeyEvent(KeyEvent event, boolean sTouchMode) {
        // Acts only on key down in hover touch mode. Back sets the recenter state, stops any
        // scroll, and runs back handling with position -1, so the screen is not exited. Arrow keys
        // move focus to the first fully visible poster. Other keys are not consumed.
        if (!sTouchMode || event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }

        int keyCode = event.getKeyCode();
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (mLayoutManager != null) {
                    mLayoutManager.setReCenterState(1);
                }
                stopScroll();
                onBackKeyCodeInternal(-1);
                return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_UP:
                firstCompleteVisibleViewRequestFocus();
                return true;
        }
        return false;
    }

    /**
     * Time of the last accepted direction key. It is shared by all four directions, so a right
     * press blocks a left press within KEY_EVENT_INTERVAL.
     */
    private long mSystemKeyEventStamp;

    /**
     * 是否加速滚动
     */
    private boolean mLongPressSpeedUp;
    /**
     * Last focus target recorded by the down-key handler, checked by checkLastLineReFocus.
     */
    private View mPreFocused;

    /**
     * 设置每一个Item Adapter 是否长按加速状态
     *
     * @param scrollState 长按Recycler滚动状态
     */
    private void setAdapterScrollState(int scrollState) {
        // Passed on only in speed-up mode, so items see scroll states only when long presses are
        // sped up.
        if (mLongPressSpeedUp && mPosterAdapter != null) {
            mPosterAdapter.setScrollState(scrollState);
        }
    }

    /**
     * hover模式下处理滚动状态
     *
     * @param recyclerView Recycler View
     * @param scrollState  滚动状态
     */
    private void processHoverScroll(RecyclerView recyclerView, int scrollState) {
        // Apart from clearing the scrolling flag at idle, only in hover touch mode. The temp view
        // is marked focusable again when scrolling goes idle.
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE && !JuHoverHelper.sTouchMode) {
            JuPointControlHoverListener.isScrolling = false;
        }
        if (!JuHoverHelper.sTouchMode) {
            return;
        }
        switch (scrollState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                JuPointControlHoverListener.isScrolling = false;
                if (mLayoutManager != null) {
                    LogUtil.d(TAG, "processHoverScroll setTempViewFocusable true");
                    mLayoutManager.setTempViewFocusable(true);
                }
                break;

            case RecyclerView.SCROLL_STATE_DRAGGING:
            case RecyclerView.SCROLL_STATE_SETTLING:
                JuPointControlHoverListener.isScrolling = true;
                if (mLayoutManager != null && mLayoutManager.getTempViewFocusable()) {
                    LogUtil.d(TAG, "processHoverScroll setTempViewFocuseState true, recyclerView.touchMode=",
                            recyclerView.isInTouchMode(),
                            ", sIsKeyEvent=",
                            JuPointControlHoverListener.sIsKeyEvent);
                    if (!JuPointControlHoverListener.sIsKeyEvent) {
                        mJuPointHoverControl.setTempViewFocuseState(recyclerView, true);
                    }
                }
                break;
        }
    }

    /**
     * Does nothing when no item is fully visible, since the layout manager then returns -1.
     */
    private void firstCompleteVisibleViewRequestFocus() {

        if (mLayoutManager != null) {
            int pos = mLayoutManager.findFirstCompletelyVisibleItemPosition();
            if (pos == -1) {
                return;
            }

            View view = mLayoutManager.findViewByPosition(pos);

            LogUtil.d(TAG, "firstCompleteVisibleViewRequestFocus view=", view);

            if (view != null) {
                view.setFocusableInTouchMode(true);
                boolean ret = view.requestFocus();
                LogUtil.d(TAG, "firstCompleteVisibleViewRequestFocus ret=", ret);
            }
        }

    }

    /**
     * Without a layout manager the row size is 0, so the result is false.
     */
    private boolean isFirstRowFocused() {
        View childAt = getFocusedItem();
        int firstRowCount = mLayoutManager != null ? mLayoutManager.getSpanCount() : 0;
        return childAt != null && getChildAdapterPosition(childAt) < firstRowCount;
    }


    /**
     * Runs when the list comes to rest: a long press that already ended gets its cards
     * refreshed, and one that ran into the top or bottom gets focus put back.
     */
    private void processLongPressKey(RecyclerView recyclerView) {
        // Refreshes items only after procKey has recorded the end of a long press. The edge check
        // runs every time the list comes to rest.
        if (mIsLongPressEnd) {
            notifyItemByLongPressEnd();
        }
        checkReFocusByLongPressEnd(recyclerView);
    }

    /**
     * 是否是顶部或者底部进行操作
     */
    public void checkReFocusByLongPressEnd(RecyclerView recyclerView) {
        // procKey clears mIsLongPress on key up, so this fires only when the list stops at the top
        // or bottom while the key is still held.
        if ((!recyclerView.canScrollVertically(1) || !recyclerView.canScrollVertically(-1)) && mIsLongPress) {
            reFocus();
            mPosterAdapter.setLongPress(false);
            mIsLongPress = false;
        }
    }

    /**
     * Skipped after a short press. The refresh is posted so it runs after the current scroll
     * callback, and clearing mIsLongPressEnd there marks it done.
     */
    public void notifyItemByLongPressEnd() {
        if (mIsShortPress) {
            return;
        }

        if (mLayoutManager == null || mPosterAdapter == null) {
            return;
        }

        final int spanCnt = mLayoutManager.getSpanCount();
        // Covers two rows above the first visible item, clamped at 0, through two rows below the
        // last one. The second argument of notifyItemRangeChanged is an item count. For example,
        // with 4 columns and visible range 12..23, start is 4 and the count is 23 + 8 + 1 - 4 = 28.
        final int start = Math.max(mLayoutManager.findFirstVisibleItemPosition() - spanCnt * 2, 0);
        final int end = mLayoutManager.findLastVisibleItemPosition();

        if (start < 0) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (mPosterAdapter != null) {
                    mPosterAdapter.setLongPress(false);
                    // The count is capped at the items left after start, so the range never runs
                    // past the adapter's end.
                    mPosterAdapter.notifyItemRangeChanged(start, Math.min(end + spanCnt * 2 + 1 - start, mPosterAdapter.getItemCount() - start));

                    mIsLongPressEnd = false;
                }
            }
        });
    }

    /**
     * 检查滚动到顶部
     */
    private void checkScrollToTop() {

        if (getAdapter() == null) {
            LogUtil.d(TAG, "checkScrollToTop-mRecyclerView or adapter null.");
            return;
        }

        if (!isInTouchMode()) {
            LogUtil.d(TAG, "checkScrollToTop-not isInTouchMode.");
            return;
        }

        if (!canScrollVertically(-1)) {
            if (mEvent != null) {
                mEvent.onPosterScrollTop();
            }
        }
    }

    /**
     * 检查滚动到底部
     */
    private void checkScrollToBottom() {
        if (getAdapter() == null) {
            LogUtil.d(TAG, "checkScrollToBottom-mRecyclerView or adapter null.");
            return;
        }

        if (!isInTouchMode()) {
            LogUtil.d(TAG, "checkScrollToBottom-not isInTouchMode.");
            return;
        }

        int count = getAdapter().getItemCount();
        if (count > 0 && findViewHolderForAdapterPosition(count - 1) != null) {
            LogUtil.d(TAG, "checkScrollToBottom-onScrollToBottom.");
            loadMore(count - 1);
        }
    }

    @Override
    public void smoothScrollBy(int dx, int dy, Interpolator interpolator) {
        if (!mJuRecyclerViewHelper.smoothScrollBy(dx, dy, interpolator)) {
            super.smoothScrollBy(dx, dy, interpolator);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        mJuRecyclerViewHelper.dispatchKeyEvent(event);
        procKey(event);
        return super.dispatchKeyEvent(event);
    }

    /**
     * Only up and down in speed-up mode get here; see disableProcKey. A second key down in the
     * same direction before the key up marks a long press, and the adapter is marked as
     * long-pressed only while the list is moving. A first key down marks a short press. On key up,
     * a long press is ended: focus passes through the temp view back to the same item, and the
     * item refresh waits until scrolling goes idle.
     */
    public boolean procKey(KeyEvent event) {

        if (disableProcKey(event.getKeyCode())) {
            return false;
        }

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int eventCode = View.FOCUS_DOWN;
            int keyCode = event.getKeyCode();
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    eventCode = View.FOCUS_LEFT;
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    eventCode = View.FOCUS_RIGHT;
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    eventCode = View.FOCUS_UP;
                    break;
                default:
                    break;

            }

            if (mKeyDownDirection == eventCode) {
                mIsLongPress = true;
                mIsShortPress = false;
                if (mPosterAdapter.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    mPosterAdapter.setLongPress(true);
                }
                mPosterAdapter.setShortPress(false);
                return true;
            }

            // While a long-press refresh is still pending, a new press is not marked short, so
            // notifyItemByLongPressEnd still runs.
            if (!mIsLongPressEnd) {
                mIsShortPress = true;
            }

            mPosterAdapter.setShortPress(true);
            mKeyDownDirection = eventCode;
            return false;
        }

        // Any non-down action clears the held direction, so the next key down starts a new press.
        mKeyDownDirection = DEFAULT_DIRECTION;
        if (mIsLongPress) {
            mIsLongPressEnd = true;
            mIsLongPress = false;
            mIsShortPress = false;
            View focusedItem = getFocusedItem();
            holdFocus();
            resumeFocus(focusedItem);
            mPosterAdapter.setLongPress(false);
            mPosterAdapter.setShortPress(false);
            return true;
        }

        return false;
    }


    /**
     * Clears focus on the focused item and requests it again.
     */
    public void reFocus() {
        View view = getFocusedItem();
        if (view != null) {
            view.clearFocus();
            view.requestFocus();
        }
    }

    /**
     * Returns the list's direct child that holds or contains focus, or null with no layout manager
     * or no focus.
     */
    public View getFocusedItem() {
        View view = null;
        if (mLayoutManager != null) {
            view = mLayoutManager.getFocusedChild();
        }
        return view;
    }

    /**
     * True means procKey ignores the key. Down is ignored within the last two rows. With 22 items
     * in 4 columns, the last row holds 2, so down is off when 22 - pos <= 6, that is from position
     * 16. Up is ignored in the first row. With no focused item, nothing is ignored.
     */
    public boolean disableProcKey(int keyCode) {
        if (!mLongPressSpeedUp) {
            return true;
        }

        if (keyCode != KeyEvent.KEYCODE_DPAD_DOWN && keyCode != KeyEvent.KEYCODE_DPAD_UP) {
            return true;
        }

        if (mLayoutManager == null || mPosterAdapter == null) {
            return true;
        }

        View focusView = getFocusedItem();
        int pos = getChildAdapterPosition(focusView);
        int realCnt = mPosterAdapter.getItemCount();
        int spanCnt = mLayoutManager.getSpanCount();
        int lastLineCnt = getLastLineCnt(realCnt, spanCnt);

        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (focusView != null) {
                return realCnt - pos <= spanCnt + lastLineCnt;
            }
        } else {

            if (focusView != null) {
                return pos < spanCnt;
            }
        }

        return false;
    }

    @Override
    public ArrayList<IExposureView> findExposeViewList() {
        return ExposureUtils.findExposureViewList(this);
    }

    @Override
    public ArrayList<IExposureViewGroup> findExposeViewGroupList() {
        ArrayList<IExposureViewGroup> expList = null;
        if (getVisibility() == VISIBLE && isAttachedToWindow()) {
            expList = new ArrayList<>();
            expList.add(this);
        }
        return expList;
    }

    @Override
    public IExposureReporter getReporter() {
        return mExposureReporter;
    }

    @Override
    public void setReporter(IExposureReporter iExposureReporter) {

    }

    private String mTypeCode;

    public void setTypeCode(String typeCode) {
        mTypeCode = typeCode;
    }
}

/*
 * Shows the search start page's history, hot-word and ad items in a focus-aware grid and steers
 * remote-control focus through them. OriginAdapter supplies the items, and a grid layout manager
 * gives each title-like view type a whole row. onKey turns D-pad presses into focus moves, edge
 * shakes, or a hand-off through OnFocusLossListener when focus leaves the list. The last focused
 * child is kept in mFocusView so that dispatchFocus can later restore focus to the same position.
 * Focus changes are reported through SearchReportHelper, and scroll and visibility changes go to
 * ExposureHelper. setPresenter must be called first, because the clear, search, network and
 * sequence actions only log and return while the presenter is null.
 */
package com.ju.component.search.unified.origin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.search.history.BaseOriginItem;
import com.ju.component.search.old.common.ReportGlobalValue;
import com.ju.component.search.report.ExposureHelper;
import com.ju.component.search.report.SearchReportHelper;
import com.ju.component.search.result.entity.SearchParams;
import com.ju.component.search.result.view.OnFocusLossListener;
import com.ju.component.search.unified.ad.SearchAdViewContent;
import com.ju.component.search.unified.history.HistoryHolder;
import com.ju.component.search.unified.history.HistoryTitleHolder;
import com.ju.component.search.unified.history.OnHistoryClearListener;
import com.ju.component.search.unified.interfaces.IFocusCallback;
import com.ju.component.search.unified.interfaces.ISearchHelper;
import com.ju.component.search.unified.ui.UnifiedSearchActivity;
import com.ju.component.search.unified.ui.UnifiedSearchPresenter;
import com.ju.component.search.unified.ui.widget.InputLayout;
import com.ju.device.ability.Configurations;
import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.focus.JuPointHoverControl;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.middleware.ui.adapt.view.FocusRecyclerView;
import com.ju.syscommon.entity.LogInfo;
import com.ju.view.exposure.ExposureUtils;
import com.ju.view.exposure.IExposureExternalContainer;
import com.ju.view.exposure.IExposureReporter;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;
import com.ju.view.focus.JuFocusFinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own touch listener and implements the history-clear, search-helper and exposure
 * callbacks, so the adapter's items can call back into it directly.
 */
public class OriginRecyclerView extends FocusRecyclerView implements View.OnKeyListener, View.OnTouchListener, IFocusCallback,
        OnHistoryClearListener, InputLayout.OnLostFocusListener, ISearchHelper, IExposureExternalContainer, IExposureViewGroup {
    private static final String TAG = OriginRecyclerView.class.getSimpleName();
    /**
     * When above zero, handleKeyCenter removes items of view type 3000–3002 from the position it
     * records.
     */
    private int mHotType;
    /**
     * Last child that gained focus. dispatchFocus reads its Integer tag as an adapter position.
     * The field is cleared whenever positions may be stale: on data update, history clear and ad
     * removal.
     */
    private View mFocusView;
    private FocusGridLayoutManager mLayoutManager;
    private OriginAdapter mResultAdapter;
    private OnFocusLossListener mOnFocusLossListener;
    private UnifiedSearchPresenter mPresenter;
    private View mDownloadingView;
    private boolean mHasData = true;
    private JuPointHoverControl mJuPointHoverControl;
    boolean mNotAdjustYet;

    /**
     * Focuses the first laid-out child, or the second one if the first is a title or history
     * holder. It is posted so that it runs after the adapter change has been laid out, and it does
     * nothing when no child exists.
     */
    private final Runnable mFocusFirstChild = new Runnable() {
        @Override
        public void run() {
            View view = getChildAt(0);
            if (view == null) {
                return;
            }
            final RecyclerView.ViewHolder holder = getChildViewHolder(view);
            if (holder instanceof OriginTitleHolder || holder instanceof HistoryHolder) {
                view = getChildAt(1);
            }
            if (view != null) {
                LogUtil.i(TAG,"view.requestFocus() : ", view);
                view.requestFocus();
            } else {
                LogUtil.i(TAG,"mFocusFirstChild()");
            }
        }
    };

    public OriginRecyclerView(Context context) {
        super(context);
        init();
    }

    public OriginRecyclerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OriginRecyclerView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The layout manager is created with one span and then switched to two. The spans must differ,
     * because updateLayoutManager only installs the span lookup and calls setLayoutManager when
     * the count changes. Key scrolling takes 400 ms on low-memory devices and 150 ms otherwise.
     */
    private void init() {
        mResultAdapter = new OriginAdapter(this);
        setHasFixedSize(true);
        setKeyScrollTime(Configurations.isLowMemoryConfiguration() ? 400 : 150);

        mLayoutManager = new FocusGridLayoutManager(getContext(), 1);
        updateLayoutManager(2);
        setAdapter(mResultAdapter);
        // Tells ExposureHelper whether the list is moving: false when it becomes idle, true while
        // it is dragging or settling.
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                initJuPointHoverControl(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ExposureHelper.onRecyclerViewScrollChanged((Activity) getContext(), OriginRecyclerView.this, false);
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    ExposureHelper.onRecyclerViewScrollChanged((Activity) getContext(), OriginRecyclerView.this, true);
                }
            }
        });
        // With no item animator, adapter updates are applied in place without change animations.
        setItemAnimator(null);
        setOnTouchListener(this);
        // In touch mode the overscroll effect is turned off.
        if (JuHoverHelper.sTouchMode) {
            setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
    }

    /**
     * Updates the static JuPointControlHoverListener.isScrolling flag, which other hover code
     * shares. Outside touch mode, only the reset to false on idle happens. In touch mode the hover
     * control is created on first use and is told about the temporary focus state while scrolling.
     */
    private void initJuPointHoverControl(final RecyclerView recyclerView, final int newState) {
        if (newState == SCROLL_STATE_IDLE && !JuHoverHelper.sTouchMode) {
            JuPointControlHoverListener.isScrolling = false;
        }
        if (!JuHoverHelper.sTouchMode) {
            return;
        }
        if (mJuPointHoverControl == null) {
            mJuPointHoverControl = new JuPointHoverControl();
        }
        switch (newState) {
            case SCROLL_STATE_DRAGGING:
            case SCROLL_STATE_SETTLING:
                JuPointControlHoverListener.isScrolling = true;
                mJuPointHoverControl.setTempViewFocuseState(recyclerView, true);
                break;
            case SCROLL_STATE_IDLE:
                JuPointControlHoverListener.isScrolling = false;
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing when the span count is unchanged. The lookup reads the span count at lookup
     * time. With 2 spans, an item of view type 2 or lower fills both cells, and any two other
     * items share one row.
     */
    public void updateLayoutManager(int spanCount) {
        if (mLayoutManager.getSpanCount() != spanCount) {
            mLayoutManager.setSpanCount(spanCount);
            mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int viewType = mResultAdapter.getItemViewType(position);
                    //标题和空view和更多都是要占一整格
                    if (viewType <= 2) {
                        return getLayoutManager().getSpanCount();
                    }
                    return 1;
                }
            });
            setLayoutManager(mLayoutManager);
            Log.i(TAG, "updateLayoutManager," +
                    "countInOneLine=" + spanCount);
        }
    }

    /**
     * 找到合适的view去获取焦点
     */
    public boolean dispatchFocus() {
        // An empty adapter or a list that is not visible cannot take focus, so false tells the
        // caller to keep focus elsewhere.
        if (mResultAdapter == null || mResultAdapter.getItemCount() == 0) {
            return false;
        }

        if (getVisibility() != View.VISIBLE) {
            return false;
        }

        // If the remembered view's tag is not an Integer, or the tag is null so unboxing fails,
        // pos stays at 1. A tag of 0 or below makes the remembered view take focus directly
        // instead of going through position lookup.
        if (mFocusView != null) {
            int pos = 1;
            try {
                pos = (Integer) mFocusView.getTag();
            } catch (ClassCastException ce) {
                LogUtil.w(TAG, "dispatchFocus: ClassCastException ", ce);
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtil.i(TAG, "dispatchFocus: pos = ", pos);
            if (pos >= 1) {
                return startFindFocus(pos);
            } else {
                return mFocusView.requestFocus();
            }
        } else {
            return startFindFocus(1);
        }
    }

    /**
     * @param position 位置
     */
    private boolean startFindFocus(int position) {
        GridLayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null) {
            return false;
        }
        if (layoutManager.findFirstVisibleItemPosition() == RecyclerView.NO_POSITION) {
            return false;
        }
        View view = layoutManager.findViewByPosition(position);
        if (view != null) {
            RecyclerView.ViewHolder holder = getChildViewHolder(view);
            if (holder instanceof HistoryTitleHolder || holder instanceof OriginTitleHolder) {
                position++;
                view = layoutManager.findViewByPosition(position);
            }
        }
        if (position >= mResultAdapter.getItemCount()) {
            position = mResultAdapter.getItemCount() - 1;
            view = layoutManager.findViewByPosition(position);
        }

        int firstPos = getLayoutManager().findFirstCompletelyVisibleItemPosition();
        int lastPos = getLayoutManager().findLastCompletelyVisibleItemPosition();
        // A target that is not fully visible and not laid out yet is scrolled into view first, and
        // the lookup is retried after the next layout. True is returned before focus has actually moved.
        if ((position < firstPos || position > lastPos) && view == null) {
            scrollToPosition(position);
            final int targetPosition = position;
            post(() -> {
                startFindFocus(targetPosition);
            });
        } else {
            // When the view is already laid out, the result of requestFocus is ignored, so true is
            // returned even if the view refuses focus.
            if (view != null) {
                view.requestFocus();
            } else {
                LogUtil.w(TAG, "startFindFocus: view is null");
                return false;
            }
        }
        return true;
    }

    public void setPresenter(UnifiedSearchPresenter presenter) {
        mPresenter = presenter;
    }

    /**
     * The old mFocusView is dropped because its tag may point to a position that no longer exists.
     * If the list held focus, focus is moved to position 1, or to position 2 if position 1 is a
     * title.
     */
    public void updateView(List<BaseOriginItem> showEntities, int totalRow, int totalCount) {
        mHasData = showEntities != null && showEntities.size() > 0;
        LogUtil.i(TAG, "-------updateView   ; hasFocus() = ", hasFocus());
        mResultAdapter.updateData(showEntities, totalRow, totalCount);
        mFocusView = null;
        if (hasFocus()) {
            startFindFocus(1);
        }
        LogUtil.i(TAG, "updateView=====, all:", mResultAdapter.getItemCount(), ", add:", showEntities != null ? showEntities.size() : "0");
    }

    /**
     * Posted so that the first child is looked up only after pending layout has run.
     */
    public void focusFirstChild() {
        post(mFocusFirstChild);
    }

    /**
     * Order matters: the adapter drops the history rows, the first-child focus is queued for after
     * relayout, and then the presenter clears its own copy. Nothing changes while no presenter is
     * set.
     */
    public void clearHistory() {
        if (mPresenter == null) {
            LogUtil.w(TAG, "clearHistory: mPresenter is null");
            return;
        }
        mResultAdapter.clearHistory();
        focusFirstChild();
        mPresenter.clearHistory();
        mFocusView = null;
    }

    /**
     * The listener is also handed to the adapter, so item views can report focus leaving the list
     * on their own.
     */
    public void setOnFocusLossListener(OnFocusLossListener listener) {
        mOnFocusLossListener = listener;
        if (mResultAdapter != null) {
            mResultAdapter.setOnFocusLossListener(listener);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                return handleKeyDown(v, keyCode, event);
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                if (findTheLeftView(v) == v && mOnFocusLossListener != null) {
                    setFocusTypeDefault();
                    mOnFocusLossListener.onFocusLoss(View.FOCUS_LEFT);
                    return true;
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                return handleKeyRight(v, keyCode, event);
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                return handleFocusUp(v);
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                // The row's leftmost view is remembered, so that dispatchFocus later returns to
                // the start of that row. Loss code 4 is passed to the listener, and the key is
                // left unconsumed when no listener is set.
                mFocusView = findTheLeftView(v);
                setFocusTypeDefault();
                if (mOnFocusLossListener != null) {
                    mOnFocusLossListener.onFocusLoss(4);
                    return true;
                }
                return false;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) {
                // handleKeyCenter always returns false, so the click itself still reaches the
                // item.
                return handleKeyCenter(v, keyCode, event);
            }
        }
        return false;
    }

    /**
     * Used when no focusable view lies below v among laid-out children. The target is one row down
     * by adapter position: with tag 3 and 2 spans, that is 5. v's tag must be an Integer. An
     * unbound target is scrolled to and retried after layout, and the view shakes if it is still
     * missing. The key is always consumed in this branch.
     */
    private boolean handleKeyDown(View v, int keyCode, KeyEvent event) {
        View nextView = FocusFinder.getInstance().findNextFocus(this, v, View.FOCUS_DOWN);
        if (nextView == null) {
            int pos = (Integer) v.getTag();
            int next = pos + getLayoutManager().getSpanCount();
            if (next < mResultAdapter.getItemCount()) {
                View nextPosView = getLayoutManager().findViewByPosition(next);
                if (nextPosView != null) {
                    return nextPosView.requestFocus();
                }
                LogUtil.i(TAG, "handleKeyDown: scrollToPosition");
                scrollToPosition(next);
                final int nextPos = next;
                post(new Runnable() {
                    @Override
                    public void run() {
                        View nextPosView2 = getLayoutManager().findViewByPosition(nextPos);
                        if (nextPosView2 != null) {
                            nextPosView2.requestFocus();
                        } else {
                            UnifiedViewTool.shakeAnimation(View.FOCUS_DOWN, v);
                        }
                    }
                });
                return true;
            }
            UnifiedViewTool.shakeAnimation(View.FOCUS_DOWN, v);
            return true;
        } else {
            return nextView.requestFocus();
        }
    }

    private boolean handleKeyLeft(View v, int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * A view without an adapter position swallows the key. The last item, or an item with nothing
     * to its right, shakes and consumes the key. In every other case, false leaves the move to
     * default focus search.
     */
    private boolean handleKeyRight(View v, int keyCode, KeyEvent event) {
        int pos = getAdapterPosition(v);
        if (pos == -1) {
            return true;
        } else if (pos == getAdapter().getItemCount() - 1) {//是最后一个控件,需要拦下来
            UnifiedViewTool.shakeAnimation(View.FOCUS_RIGHT, v);
            return true;
        }
        View nextView = FocusFinder.getInstance().findNextFocus(this, v, View.FOCUS_RIGHT);
        if (nextView == null) {
            UnifiedViewTool.shakeAnimation(View.FOCUS_RIGHT, v);
            return true;
        }
        return false;
    }

    /**
     * Stores the clicked item's position in ReportGlobalValue.position, using 0 for an untagged
     * view. When mHotType is set, one is subtracted for each item of type 3000–3002 from the
     * position down to 0. For example, tag 4 with such items at positions 0 and 2 records 2. A
     * non-integer tag leaves the previous value unchanged.
     */
    private boolean handleKeyCenter(View v, int keyCode, KeyEvent event) {
        int position = 0;
        View focusView = getFocusedChild();
        if (focusView == null) {
            focusView = v;
        }
        if (focusView.getTag() == null) {
            ReportGlobalValue.position = 0;
        } else {
            try {
                position = (int) focusView.getTag();
                if (mHotType > 0) {
                    for (int i = position; i >= 0; i--) {
                        if (getAdapter().getItemViewType(i) == 3002
                                || getAdapter().getItemViewType(i) == 3000
                                || getAdapter().getItemViewType(i) == 3001) {
                            position--;
                        }
                    }
                }
                ReportGlobalValue.position = position;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Follows FOCUS_LEFT recursively until no further view exists, returning the leftmost
     * focusable in v's row. If nothing lies to the left, it returns v itself.
     */
    public View findTheLeftView(View v) {
        View target = FocusFinder.getInstance().findNextFocus(this, v, View.FOCUS_LEFT);
        if (target == null) {
            return v;
        } else {
            return findTheLeftView(target);
        }
    }

    /**
     * Only views with RecyclerView layout params are asked for an adapter position. Any other view
     * gets NO_POSITION, which is -1.
     */
    public int getAdapterPosition(View child) {
        if (child.getLayoutParams() instanceof RecyclerView.LayoutParams) {
            return getChildAdapterPosition(child);
        }
        return RecyclerView.NO_POSITION;
    }

    /**
     * The cast holds because the only layout manager this class installs is mLayoutManager, which
     * is used as a GridLayoutManager.
     */
    @Override
    public GridLayoutManager getLayoutManager() {
        return (GridLayoutManager) super.getLayoutManager();
    }

    /**
     * Tagged position of the item that lost focus while a touch move was in progress. It is
     * NO_POSITION otherwise, and it is reset whenever any child gains focus.
     */
    public int mLastLostPosWhenMove = -1;

    /**
     * When nothing lies above, the view shakes if it is at position 0, or at position 1 when item
     * 0 is view type 2. It returns false in that case, so the key is not consumed.
     */
    private boolean handleFocusUp(View view) {
        View nextView = FocusFinder.getInstance().findNextFocus(this, view, View.FOCUS_UP);
        if (nextView == null) {
            int position = getChildAdapterPosition(view);
            if (position == 0) {
                UnifiedViewTool.shakeAnimation(View.FOCUS_UP, view);
            } else if (position == 1 && mResultAdapter.getItemViewType(0) == 2) {
                UnifiedViewTool.shakeAnimation(View.FOCUS_UP, view);
            }
            return false;
        } else {
            return nextView.requestFocus();
        }
    }

    public void setFocusedView(View view) {
        mFocusView = view;
    }

    /**
     * In touch mode the list refuses to pass focus to its children when focus is requested on it.
     */
    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        if (JuHoverHelper.sTouchMode) {
            LogUtil.d(TAG, "onRequestFocusInDescendants|sTouchMode return");
            return false;
        } else {
            final boolean OnRequestFocusInDescendants = super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
            return OnRequestFocusInDescendants;
        }
    }


    /**
     * True only while the latest touch event was a MOVE. Any other action clears it. onTouch
     * returns false, so scrolling still receives every event.
     */
    private boolean mIsActionMoving = false;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            mIsActionMoving = true;
        } else {
            mIsActionMoving = false;
        }
        return false;
    }

    /**
     * Holds the last reported focus type, so focus moving within the same group is reported only
     * once. It is reset to 0 on a left exit or BACK, so the next entry reports again.
     */
    private int mReportType = 0;//0:默认状态 1:切换相关词条 2:切换操作位 3.删除历史记录 4.切换热词条

    private void setFocusTypeDefault() {
        mReportType = 0;
    }

    /**
     * Losing focus records the tagged position only during a touch move. Gaining focus remembers
     * the view and reports it when its type differs from the last one: 3 for history, 4 for hot
     * words with their data tag, and 2 for operation items with log info when available. Types 0
     * and 1 are not reported and leave mReportType as it was.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus, int type) {
        LogUtil.d(TAG, "onFocusChange: hasFocus = ", hasFocus, ", focused = ", view);
        if (!hasFocus) {
            if (mIsActionMoving && view != null && view.getTag() instanceof Integer) {
                mLastLostPosWhenMove = (Integer) view.getTag();
            } else {
                mLastLostPosWhenMove = RecyclerView.NO_POSITION;
            }
        } else {
            mLastLostPosWhenMove = RecyclerView.NO_POSITION;
            setFocusedView(view);
            if (hasFocus && type != mReportType) {
                if (type == 3 || type == 4) {
                    if (type == 3) {
                        mReportType = type;
                        SearchReportHelper.report_200200("1", null, "BUTTON", view, "search_history_ele", null, mPresenter.getSearchScene(), mPresenter.getSceneProductCode());
                    } else {
                        mReportType = type;
                        SearchReportHelper.report_200200("0", view.getTag(IdHelp.getViewDataTag()), "BUTTON", view, "search_hot_ele", null, mPresenter.getSearchScene(), mPresenter.getSceneProductCode());
                    }
                } else if (type == 2) {
                    mReportType = type;
                    LogInfo loginfo = SearchReportHelper.getLoginfo(view);
                    if (loginfo == null) {
                        SearchReportHelper.report_200200("2", null, null, view, "search_operate_ele", null, mPresenter.getSearchScene(), mPresenter.getSceneProductCode());
                    } else {
                        SearchReportHelper.report_200200("2", null, loginfo.elementType, view, "search_operate_ele", loginfo.content_params, mPresenter.getSearchScene(), mPresenter.getSceneProductCode());
                    }
                }
            }
        }
    }

    /**
     * After the default collection, JuFocusFinder is given the candidate list with left alignment,
     * so it can adjust the list before the focus search uses it.
     */
    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        super.addFocusables(views, direction, focusableMode);
        JuFocusFinder.getInstance().fixFocusables(this, views, direction, JuFocusFinder.Align.LEFT);
    }

    @Override
    public void onClear() {
        clearHistory();
    }

    /**
     * Ignored while the hosting UnifiedSearchActivity is finishing or destroyed. Otherwise old
     * results are cleared, the result card is marked to take focus, and the search is started. One
     * second later, in touch mode only, the activity scrolls to show the results.
     */
    @Override
    public void fetchSearchResult(SearchParams searchParams) {
        if (mPresenter == null) {
            LogUtil.w(TAG, "fetchSearchResult: mPresenter is null");
            return;
        }
        LogUtil.i(TAG, "fetchSearchResult: ", searchParams);
        if (getContext() != null) {
            UnifiedSearchActivity activity = (UnifiedSearchActivity) getContext();
            if (activity.isDestroyed() || activity.isFinishing()) {
                LogUtil.i(TAG, "fetchSearchResult: activity.isDestroyed() || activity.isFinishing()");
                return;
            }
            activity.clearSearchResult();
            searchParams.cardAutoFocus = true;
            mPresenter.toSearch(searchParams);
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (JuHoverHelper.sTouchMode) {
                        activity.scrollRightToShowResultView(false);
                    }
                }
            }, 1000);
        }
    }

    @Override
    public void onNoNetWorkClick() {
        if (mPresenter == null) {
            LogUtil.w(TAG, "noNetworkWhenClick: mPresenter is null");
            return;
        }
        LogUtil.i(TAG, "noNetworkWhenClick: ");
        mPresenter.onNoNetWorkClick();
    }

    @Override
    public void resetSequence() {
        if (mPresenter == null) {
            LogUtil.w(TAG, "resetIndexAndSequence: mPresenter is null");
            return;
        }
        LogUtil.i(TAG, "resetIndexAndSequence: ");
        mPresenter.resetIndexAndSequence();
    }

    /**
     * Entering the list from a right-key press uses the same restore logic as dispatchFocus.
     */
    @Override
    public boolean onKeyRight() {
        return dispatchFocus();
    }

    /**
     * 更新广告数据
     */
    public void updateAdData(List<TileShowBean> adTiles) {
        mResultAdapter.updateHotAdDatas(adTiles);
    }

    @Override
    public ArrayList<IExposureView> findExposeViewList() {
        return ExposureUtils.findExposureViewList(this);
    }

    /**
     * Returns null when the list is hidden or detached. Otherwise it returns the nested exposure
     * groups with this list added last.
     */
    @Override
    public ArrayList<IExposureViewGroup> findExposeViewGroupList() {
        if (getVisibility() == View.VISIBLE && isAttachedToWindow()) {
            ArrayList<IExposureViewGroup> list = ExposureUtils.findExposureViewGroupList(this);
            if (list == null) {
                list = new ArrayList<>();
            }
            list.add(this);
            return list;
        }
        return null;
    }

    private IExposureReporter mExposureReporter;

    @Override
    public void setReporter(IExposureReporter reporter) {
        mExposureReporter = reporter;
    }

    @Override
    public IExposureReporter getReporter() {
        return mExposureReporter;
    }

    /**
     * Hiding the list stops ad playback and, when the context is an Activity, marks the list as
     * not visible for exposure. Becoming visible triggers nothing here.
     */
    @Override
    protected void onVisibilityChanged(@androidx.annotation.NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == View.INVISIBLE || visibility == View.GONE) {
            stopAd();
            if (getContext() instanceof Activity) {
                ExposureHelper.onRecyclerViewVisbieChanged((Activity) getContext(), OriginRecyclerView.this, false);
            }
        }
    }

    public void destroyAd() {
        if (mResultAdapter != null) {
            mResultAdapter.destroyAd();
        }
    }

    public void stopAd() {
        if (mResultAdapter != null) {
            mResultAdapter.stopAd();
        }
    }

    /**
     * Returns false when there is no adapter. Otherwise it returns the adapter's own result.
     */
    public boolean reMoveAd() {
        if (mResultAdapter != null) {
            return mResultAdapter.removeAd();
        }
        return false;
    }

    /**
     * Forgets the remembered focus if it was the ad view, so that dispatchFocus does not try to
     * restore focus to a view that has been removed.
     */
    public void onAdRemove() {
        if (mFocusView instanceof SearchAdViewContent) {
            mFocusView = null;
        }
    }
}

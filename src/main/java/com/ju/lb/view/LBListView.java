/*
 * A vertical RecyclerView for D-pad navigation that remembers a pending selected position and
 * restores focus to it. When focus enters the list, AutoFocusHelper gets the first chance to place
 * it. Otherwise the pending mSelectedPosition, set by setSelectionOnly or
 * scrollToPositionWithoutFocus, is used once and that item is focused. Selecting scrolls through
 * CenterLayoutManager so the target sits vertically centred, raised by mOffsetVer, and the scroll
 * is posted until after layout when no child has been measured yet. Key events are swallowed while
 * layout or scroll dispatch is running, and up/down moves are resolved with FocusFinder.
 */
package com.ju.lb.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointHoverControl;
import com.ju.lb.comm.KeyFilter;
import com.ju.lb.comm.LBTools;
import com.ju.lb.exposure.ILBExposureHelper;
import com.ju.leanback.opensource.widget.IBaseGridViewChildScroll;
import com.ju.lib.utils.log.LogUtil;
import com.ju.videoview.Tools;
import com.ju.videoview.common.AutoFocusHelper;
import com.ju.videoview.common.CenterLayoutManager;
import com.ju.view.exposure.ExposureManager;
import com.ju.view.exposure.IExposureExternalContainer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class LBListView extends RecyclerView implements IBaseGridViewChildScroll {

    private static final String TAG = "LBListView2";
    /**
     * Pending selection, with -1 meaning none; it is cleared whenever focus next enters the list,
     * whichever path places that focus.
     */
    private int mSelectedPosition = -1;
    private KeyFilter mKeyFilter;
    private CenterLayoutManager mLayoutManager;
    private AutoFocusHelper mFocusHelper;
    private DataObserver mDataObserver;
    /**
     * Stored as given and subtracted unchanged from the pixel offset in scroll2; it is also
     * forwarded to the layout manager.
     */
    private int mOffsetVer;
    /**
     * Created lazily in setPointControlScrollState, and only while touch mode is on.
     */
    private JuPointHoverControl mJuPointHoverControl;

    /**
     * The deferred scroll waiting for the first layout, kept so that a newer scroll can cancel it
     * and only the latest target wins.
     */
    private Runnable mRunnableForScroll;

    public LBListView(Context context) {
        this(context, null);
    }

    public LBListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LBListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }


    private void init(Context context) {
        mKeyFilter = new KeyFilter();
        mFocusHelper = new AutoFocusHelper(this);
        mDataObserver = new DataObserver(this);
        // Descendants are offered focus before the list itself, so a focus request on the list
        // reaches an item through onRequestFocusInDescendants.
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        mLayoutManager = new CenterLayoutManager(context, VERTICAL);
        setLayoutManager(mLayoutManager);
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        LogUtil.d(TAG, "onRequestFocusInDescendants:  "+ mSelectedPosition);

        // The helper has priority; when it places focus the pending selection is dropped so it
        // cannot later pull focus elsewhere.
        if (mFocusHelper.onRequestFocusInDescendants(direction, previouslyFocusedRect)) {
            mSelectedPosition = -1;
            return true;
        }
        if (mSelectedPosition >= 0 && autoFocusToSelectedPosition(direction, previouslyFocusedRect)) {
            return true;
        }
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

    /**
     * True only when the RecyclerView is neither computing layout nor dispatching a scroll; key
     * handling and auto focus are refused otherwise.
     */
    private boolean checkState() {
        return !isComputingLayout() && !isDispatchingScroll();
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        // Super is skipped for a null or detached child, but the focus helper is still told about
        // the change below.
        if (child == null || child.getParent() == null) {
            // the view focus changed to null, for example, the child view has been removed from
            // the recycler view
        } else {
            super.requestChildFocus(child, focused);
        }

        mFocusHelper.requestChildFocus(child, focused);
    }


    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        // The helper may supply the focusables itself; the default collection runs only when it
        // returns false.
        if (!mFocusHelper.addFocusables(views, direction, focusableMode)) {
            super.addFocusables(views, direction, focusableMode);
        }
    }

    /*
     * 滑动开始和结束时，切换外部曝光容器的连续曝光状态
     *
     * */
    @Override
    public void onScrollStateChanged(int state) {
        // The values 0 and 2 are RecyclerView's idle and settling states: continuous exposure is
        // switched off at idle and on while settling, and dragging (1) leaves it unchanged.
        if (getParent() instanceof LBChannelListView) {
            LBChannelListView lbChannelListView = (LBChannelListView) getParent();
            if (lbChannelListView.template144()) {
                ILBExposureHelper helper = lbChannelListView.getLBExposureHelper();
                if (helper != null) {
                    View rootView = helper.getExposureRootView();
                    if (rootView != null) {
                        // The exposure container looked for is the grandparent of the helper's
                        // root view.
                        ViewParent parent = rootView.getParent().getParent();
                        if (parent instanceof IExposureExternalContainer) {
                            if (state == 0) {
                                // The list's context is cast to Activity here.
                                ExposureManager.changeContinuousState((Activity) getContext(), (IExposureExternalContainer) parent, 11,false);
                            } else if (state == 2) {
                                ExposureManager.changeContinuousState((Activity) getContext(), (IExposureExternalContainer) parent, 11,true);
                            }
                        }
                    }
                }
            }

        }
        super.onScrollStateChanged(state);
        setPointControlScrollState(state);
    }

    private void setPointControlScrollState(int state) {
        // Once created the control is kept, even if touch mode is turned off later.
        if (mJuPointHoverControl == null && JuHoverHelper.sTouchMode) {
            mJuPointHoverControl = new JuPointHoverControl();
        }
        if (mJuPointHoverControl == null) {
            return;
        }
        ViewUtils2.setPointControlScrollState(this, state, mJuPointHoverControl);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // LBTools.setScrolling(this, false) runs on every scroll change; its return value is only
        // logged.
        LogUtil.d(TAG, "LBListView set scrolling: "
                + LBTools.setScrolling(this, false));
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The observer moves from the old adapter to the new one before super, so it is only ever
        // registered on the current adapter.
        mFocusHelper.clear();
        Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(mDataObserver);
        }
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mDataObserver);
        }
        super.setAdapter(adapter);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent ev) {

        // While busy the event is reported as handled, so no other view acts on it either.
        if (!checkState()) {
            LogUtil.d(TAG, "RecyclerView is busy, ignore key event");
            return true;
        }

        if (mKeyFilter.dispatchKeyEvent(ev)) {
            return true;
        }
        // Only arrow keys get the custom focus handling below; all other keys take the normal
        // dispatch path.
        if (!Tools.isArrowKey(ev)) {
            return super.dispatchKeyEvent(ev);
        }

        // Arrow key releases return false without going through super.
        if (ev.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }

        CenterLayoutManager layoutManager = mLayoutManager;
        // The focused child of the layout manager is the item view that holds focus, and its
        // adapter position drives the edge checks.
        View view = layoutManager.getFocusedChild();
        if (view == null) {
            LogUtil.w(TAG, "focused view is null.");
            return false;
        }

        int position = layoutManager.getPosition(view);
        if (!checkPosition(position)) {
            LogUtil.w(TAG, "invalid position: " + position);
            return false;
        }
        int keyCode = ev.getKeyCode();
        // 上
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP && position > 0) {

            // Up is handled only below the first item and down only above the last, so for example
            // UP on position 0, or DOWN on position 9 of 10 items, returns false and the key
            // travels to the parent; elsewhere true is returned even when no next view is found,
            // keeping focus inside the list.
            View nextView = FocusFinder.getInstance().findNextFocus(this, view, View.FOCUS_UP);
            LogUtil.v(TAG, "find next focused view by DPAD_UP: " + nextView);
            if (nextView != null) {
                nextView.requestFocus(View.FOCUS_UP, null);
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && position >= 0 && position < layoutManager.getItemCount() - 1) {
            // 下
            View nextView = FocusFinder.getInstance().findNextFocus(this, view, View.FOCUS_DOWN);
            LogUtil.v(TAG, "find next focused view by DPAD_DOWN: " + nextView);
            if (nextView != null) {
                nextView.requestFocus(View.FOCUS_DOWN, null);
            }
            return true;
        }
        return false;
    }

    public boolean isDispatchingScroll() {
        return LBTools.getIsDispatchingScroll(this);
    }


    /**
     * A focused list moves focus to the item; an unfocused one only scrolls and remembers the
     * position.
     */
    public boolean setSelection(int selectedPosition) {
        if (hasFocus()) {
            return scrollToPositionWithFocus(selectedPosition);
        } else {
            return scrollToPositionWithoutFocus(selectedPosition);
        }

    }

    /**
     * Records the position without checking or scrolling; it is validated only when
     * autoFocusToSelectedPosition uses it.
     */
    public boolean setSelectionOnly(int selectedPosition) {
        LogUtil.v(TAG, "setSelectionOnly: " + this + " " + selectedPosition);
        mSelectedPosition = selectedPosition;
        mFocusHelper.clear();
        return true;
    }

    public boolean scrollToPositionWithFocus(final int position) {
        if (!checkPosition(position)) {
            return false;
        }

        // Succeeds when a view holder is already bound to the position; otherwise the list scrolls
        // and focus is retried on the next message loop pass.
        if (focusItemByPosition(position)) { // already in the current page
            return true;
        }

        scroll(position);
        // delay setting focus after scrolling
        post(new Runnable() {
            @Override
            public void run() {
                focusItemByPosition(position);
            }
        });
        // True means only that the scroll and retry were queued, not that the item got focus.
        return true;
    }

    public boolean scrollToPositionWithoutFocus(final int position) {
        if (!checkPosition(position)) {
            return false;
        }
        // Kept so that the item is focused when the list next gains focus.
        mSelectedPosition = position;

        mFocusHelper.clear();

        scroll(position);
        return true;
    }


    public boolean focusItemByPosition(int position) {
        return focusItemByPosition(position, View.FOCUS_FORWARD, null);
    }

    public boolean focusItemByPosition(final int position, final int direction, final Rect previouslyFocusedRect) {
        LogUtil.v(TAG, "focusItemByPosition: " + position);

        if (!checkPosition(position)) {
            return false;
        }

        // Null when the position has no laid-out holder yet, which makes the caller fall back to
        // scrolling.
        final ViewHolder holder = findViewHolderForAdapterPosition(position);
        if (holder == null || holder.itemView == null) {
            return false;
        }
        // Posted, so focus moves after the current pass; true means only that the request was
        // queued.
        holder.itemView.post(new Runnable() {
            @Override
            public void run() {
                holder.itemView.requestFocus(direction, previouslyFocusedRect);
            }
        });
        return true;
    }

    public void setOffsetVer(int dp) {
        this.mOffsetVer = dp;
        mLayoutManager.setOffsetVer(dp);
    }

    /**
     * False with no adapter; with 5 items, positions 0 to 4 pass and 5 or -1 fail.
     */
    private boolean checkPosition(int position) {
        Adapter adapter = getAdapter();
        int count = 0;
        if (adapter != null) {
            count = adapter.getItemCount();
        }
        return adapter != null && position >= 0 && position < count;
    }


    /**
     * The first child's height is used as the item height when centring, which assumes items share
     * one height.
     */
    private void scroll(final int position) {
        View child = getChildAt(0);
        int height = 0;
        if (child != null) {
            height = child.getHeight();
        }
        // Any running fling and any earlier deferred scroll are stopped first, so an older target
        // cannot land after this one.
        stopScroll();
        if (mRunnableForScroll != null) {
            removeCallbacks(mRunnableForScroll);
            mRunnableForScroll = null;
        }

        if (height > 0) { // there are some items already, scroll directly
            scroll2(height, position);
        } else { // need to wait for the first layout
            // The height is read again after layout; if it is still 0 the offset is computed for a
            // zero-height item.
            mRunnableForScroll = new Runnable() {
                @Override
                public void run() {
                    View child = getChildAt(0);
                    int height = 0;
                    if (child != null) {
                        height = child.getHeight();
                    }
                    scroll2(height, position);
                }
            };
            post(mRunnableForScroll);
        }
    }

    private void scroll2(final int height, final int position) {

        // No scrolling to a position is done in touch mode.
        if (JuHoverHelper.sTouchMode) {
            return;
        }

        // 将目标项垂直居中，并按 mOffsetVer 上移
        final int offset = (getHeight() - getPaddingTop() - getPaddingBottom() - height) / 2 - mOffsetVer;
        // With a 1080 px list, no padding, 200 px items and mOffsetVer 40: (1080 - 200) / 2 - 40 =
        // 400, so the item's top is placed 400 px below the list's top padding edge.
        mLayoutManager.scrollToPositionWithOffset(position, offset);
        awakenScrollBars();
    }

    /**
     * When busy, false is returned before mSelectedPosition is touched, so the position survives
     * for the next attempt; afterwards it is cleared before validation, so a bad position is
     * discarded.
     */
    private boolean autoFocusToSelectedPosition(int direction, Rect previouslyFocusedRect) {
        if (!checkState()) {
            LogUtil.e(TAG, "LBListView is computing layout or dispatching scroll, can not auto focus to selected position.");
            return false;
        }
        int position = mSelectedPosition;
        mSelectedPosition = -1;
        if (!checkPosition(position)) {
            return false;
        }
        return focusItemByPosition(position, direction, previouslyFocusedRect);
    }


    public void onPageInvisible() {
    }

    public void onPageVisible() {
    }


    /**
     * Holds the list weakly so that its registration on the adapter does not keep the view alive;
     * only full onChanged notifications are handled, and item-range ones clear nothing.
     */
    static final class DataObserver extends AdapterDataObserver {

        final WeakReference<LBListView> reference;

        public DataObserver(LBListView view) {
            reference = new WeakReference<>(view);
        }

        @Override
        public void onChanged() {
            LBListView view = reference.get();
            if (view != null) {
                LogUtil.e(TAG, "data set changed: hasFocus=" + this + " "  + view.hasFocus());
                // The helper's state is cleared only when the list lacks focus, so a change under
                // a focused item leaves that state alone.
                if (!view.hasFocus()) {
                    view.mFocusHelper.clear();
                }
            }
        }
    }
}

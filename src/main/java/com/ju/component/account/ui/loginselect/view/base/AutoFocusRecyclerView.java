/*
 * A focus-aware RecyclerView. Focus entry, focusable collection and child-focus changes go through
 * an optional listener and an AutoFocusHelper before the default RecyclerView behaviour.
 * setSelection either focuses a bound, visible item at once, or asks a
 * LoginSelectLinearLayoutManager to scroll there and finishes the job in the scroll-completion
 * callback. Quick key auto-repeats are throttled. Drawing is clipped to the vertical padding, but
 * the clip reaches past the top or bottom edge when the first or last item holds focus. The
 * helper, the enable flag and the clip offset are the state these paths share.
 */
package com.ju.component.account.ui.loginselect.view.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.account.ui.R;
import com.ju.leanback.opensource.widget.IBaseGridViewChildScroll;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.adapt.view.FocusRecyclerView;
import com.ju.uilib.utils.AutoFocusHelper;

import java.util.ArrayList;

public class AutoFocusRecyclerView extends FocusRecyclerView implements IBaseGridViewChildScroll {

    private static final String TAG = "account-AutoFocusRecyclerView";
    /**
     * When false, onRequestFocusInDescendants, addFocusables and requestChildFocus skip the
     * helper. The selection methods still clear and reset the helper either way.
     */
    private boolean mEnableFocusHelper = true;
    /**
     * Extra pixels the draw clip reaches past the padding edge when the first or last item is
     * focused. It starts from a dimension resource and can be changed with setClipOffsetStart.
     */
    private int mClipOffsetStart;
    /**
     * Lets the owner watch child focus changes and claim focus entry before the helper sees it.
     */
    public interface OnChildFocusListener {
        void onRequestChildFocus(View child, View focused);

        boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect);
    }

    public AutoFocusRecyclerView(Context context) {
        this(context, null);
    }

    public AutoFocusRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFocusRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mClipOffsetStart = context.getResources().getDimensionPixelSize(R.dimen.dimen_28);
    }

    public AutoFocusHelper getFocusHelper() {
        return mFocusHelper;
    }

    private OnFocusSearchListener mOnFocusSearchListener;
    protected AutoFocusHelper mFocusHelper = new AutoFocusHelper(this);
    private OnChildFocusListener mOnChildFocusListener;
    public void setOnChildFocusListener(OnChildFocusListener listener) {
        mOnChildFocusListener = listener;
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction,
            Rect previouslyFocusedRect) {
        LogUtil.i(TAG, "onRequestFocusInDescendants, direction:", direction, ", previouslyFocusedRect:", previouslyFocusedRect);
        // A listener that returns true claims the request, and both the helper and the default
        // search are skipped.
        if (mOnChildFocusListener != null && mOnChildFocusListener.onRequestFocusInDescendants(direction, previouslyFocusedRect)) {
            return true;
        }
        // Next the helper gets its chance; only if it returns false does the default RecyclerView
        // search run.
        if (mEnableFocusHelper) {
            return mFocusHelper.onRequestFocusInDescendants(direction, previouslyFocusedRect)
                    || super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
        }
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        LogUtil.i(TAG, "addFocusables, direction:", direction, ", focusableMode:", focusableMode);
        if (mEnableFocusHelper) {
            // The helper may fill the list itself; the default collection is used only when it
            // returns false.
            if (!mFocusHelper.addFocusables(views, direction, focusableMode)) {
                super.addFocusables(views, direction, focusableMode);
            }
        } else {
            super.addFocusables(views, direction, focusableMode);
        }
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        LogUtil.i(TAG, "requestChildFocus, child:", child, ", focused:", focused);
        // Listener and helper are told before super records the new focused child, so they run
        // while the old focus chain is still in place.
        if (mOnChildFocusListener != null) {
            mOnChildFocusListener.onRequestChildFocus(child, focused);
        }
        if (mEnableFocusHelper) {
            mFocusHelper.requestChildFocus(child, focused);
        }
        super.requestChildFocus(child, focused);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        LogUtil.i(TAG, "focusSearch focused:", focused, " , direction:", direction);
        // A non-null view from the listener replaces the normal search; null falls back to it.
        if (null != mOnFocusSearchListener) {
            View v = mOnFocusSearchListener.onFocusSearch(focused, direction);
            if (null != v) {
                return v;
            }
        }
        return super.focusSearch(focused, direction);
    }

    /**
     * Wall-clock time in milliseconds of the last repeated key-down that was let through.
     */
    long mOldTime = 0;
    /**
     * Smallest gap, in milliseconds, allowed between accepted repeated key-downs.
     */
    long mTimeStamp = 380;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int repeatCount = event.getRepeatCount();
        int action = event.getAction();
        // Only auto-repeats with a repeat count of 2 or more are throttled, so the first press and
        // the first repeat always pass. Example: a repeat accepted at 1000 sets the base; one at
        // 1200 is swallowed (200 ≤ 380); one at 1400 passes (400 > 380) and becomes the new base.
        if (repeatCount >= 2 && action == KeyEvent.ACTION_DOWN) {
            long curTime = System.currentTimeMillis();
            if (curTime - mOldTime > mTimeStamp) {
                mOldTime = curTime;
            } else {
                // Returning true consumes the event, so neither the children nor the default
                // handling see it, which slows movement while a key is held.
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * First tries to focus at once; if the item isn't bound or shown, it falls back to scrolling
     * and focusing when the scroll completes. Returns false for a missing adapter, an out-of-range
     * position or another type of layout manager.
     */
    public boolean setSelection(final int position) {
        LogUtil.v(TAG, "setSelection: " , hasFocus(), position, AutoFocusRecyclerView.this);
        if (autoFocusItemByPosition(position)) {
            return true;
        } else {
            return scrollAndAutoFocus(position);
        }
    }

    /**
     * Returns true as soon as the scroll is requested, not when focus lands. The current scroll is
     * stopped and the helper cleared before the new scroll starts, so an ongoing fling does not
     * carry the list past the target.
     */
    protected final boolean scrollAndAutoFocus(final int position) {
        if (!checkPosition(position)) {
            return false;
        }
        stopScroll();
        getFocusHelper().clear();
        LogUtil.i(TAG, "scrollAndAutoFocus: " ,  position, this);
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LoginSelectLinearLayoutManager) {
            ((LoginSelectLinearLayoutManager) layoutManager).scrollToPosition(position, () -> {
                // Without focus, the item is only handed to the helper through reset. With focus,
                // the direct path is retried now that the item should be laid out. A holder still
                // missing after the scroll is only logged.
                if (!hasFocus()) {
                    RecyclerView.ViewHolder vh = findViewHolderForAdapterPosition(position);
                    if (null != vh) {
                        LogUtil.i(TAG, "Auto focus to: " , position, AutoFocusRecyclerView.this, vh.itemView);
                        getFocusHelper().reset(vh.itemView);
                    } else {
                        LogUtil.e(TAG, "No focus task failed: " , position, AutoFocusRecyclerView.this);
                    }
                } else {
                    autoFocusItemByPosition(position);
                }
                LogUtil.i(TAG, "scrollToPosition completed.");
            });
            return true;
        } else {
            return false;
        }
    }

    /**
     * Valid only with an adapter and 0 ≤ position < item count. With 5 items, 0 to 4 pass and -1
     * or 5 fail.
     */
    protected boolean checkPosition(int position) {
        RecyclerView.Adapter adapter = getAdapter();
        return adapter != null && position >= 0 && position < adapter.getItemCount();
    }

    protected final boolean autoFocusItemByPosition(final int position, final int direction, final Rect rect) {
        LogUtil.i(TAG, "focusItemByPosition: ", position, direction, rect);
        if (!checkPosition(position)) {
            return false;
        }

        // The item must be bound and shown. An off-screen position has no holder here, which makes
        // this return false so that setSelection scrolls instead.
        final RecyclerView.ViewHolder vh = findViewHolderForAdapterPosition(position);
        if (null != vh && null!= vh.itemView && vh.itemView.isShown()) {
            LogUtil.i(TAG, "focusItemByPosition1");
            // With focus in the list, the item is scrolled into place and then focused directly.
            // Without focus, no focus is taken and the helper is only reset to this item.
            if (hasFocus()) {
                LogUtil.i(TAG, "focusItemByPosition2");
                scrollToPositionWithOffset(position);
                vh.itemView.requestFocus(direction, rect);
            } else {
                LogUtil.i(TAG, "focusItemByPosition3");
                getFocusHelper().reset(vh.itemView);
            }
            return true;
        }
        return false;
    }

    private void scrollToPositionWithOffset(int position) {
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        // Other layout managers are left unscrolled here.
        if (layoutManager instanceof LoginSelectLinearLayoutManager) {
            ((LoginSelectLinearLayoutManager) layoutManager).scrollItemToPosition(position);
        }
    }

    protected final boolean autoFocusItemByPosition(final int position) {
        // Defaults to a forward focus direction with no previous rectangle.
        return autoFocusItemByPosition(position, FOCUS_FORWARD, null);
    }

    public void setOnFocusSearchListener(OnFocusSearchListener listener) {
        mOnFocusSearchListener = listener;
    }

    public void putRecyclerViewPool(RecyclerView.ViewHolder vh) {
        RecyclerView.RecycledViewPool viewPool = getRecycledViewPool();
        if (null != viewPool) {
            // Both pool methods lock on this view, so a put and a clear issued through them never
            // overlap.
            synchronized (this) {
                viewPool.putRecycledView(vh);
            }
        }
    }

    public void clearRecyclerViewPool() {
        RecyclerView.RecycledViewPool viewPool = getRecycledViewPool();
        if (null != viewPool) {
            synchronized (this) {
                viewPool.clear();
            }
        }
    }

    public void setEnableFocusHelper(boolean enable) {
        mEnableFocusHelper = enable;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Because of this cast, any layout manager set here must be a LinearLayoutManager or a
        // subclass of it; with none, the default drawing is used.
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        if (null == layoutManager) {
            LogUtil.i(TAG, "dispatchDraw, by default0.");
            super.dispatchDraw(canvas);
            return;
        }

        int paddingOffset = 0;
        int paddingOffsetEnd = 0;
        View focusedChild = layoutManager.getFocusedChild();
        if (null != focusedChild) {
            RecyclerView.Adapter adapter = getAdapter();
            // Both checks use the adapter position of the focused child; with 10 items, position 0
            // is first and position 9 is last.
            boolean isFirst = layoutManager.getPosition(focusedChild) == 0;
            boolean isLast = adapter != null &&
                    layoutManager.getPosition(focusedChild) == adapter
                    .getItemCount() - 1;

            // The first item takes precedence over the last one
            paddingOffset = isFirst ? getClipPaddingOffset() : 0;
            // A single-item list counts as first only, so only the top edge is extended.
            paddingOffsetEnd = !isFirst && isLast ? getClipPaddingOffset() : 0;
        }

        final int dx = getScrollX();
        final int dy = getScrollY();
        final int w = getWidth();
        final int h = getHeight();
        final int count = canvas.save();

        // Main item views
        final int left = dx, top = dy + getPaddingTop() - paddingOffset,
                right = dx + w, bottom = dy + h - getPaddingBottom() + paddingOffsetEnd;

        // The clip spans the full width and the padded height, widened by the offsets. Example:
        // scrollY 0, height 600, top and bottom padding 40, offset 20, last item focused: top 40,
        // bottom 600 - 40 + 20 = 580.
        canvas.clipRect(left, top, right, bottom);
        super.dispatchDraw(canvas);
        // Restoring to the saved count removes the clip, so later drawing by this view isn't cut.
        canvas.restoreToCount(count);
    }

    /**
     * The same offset is used for both the top and the bottom edge, and it takes effect on the
     * next draw.
     */
    public void setClipOffsetStart(int paddingOffsetStart) {
        mClipOffsetStart = paddingOffsetStart;
    }

    public int getClipPaddingOffset() {
        return mClipOffsetStart;
    }
}

/*
 * A RecyclerView for key-driven focus that hands focus entry, focusable collection and child focus
 * changes to an AutoFocusHelper, with optional listeners consulted first. setSelection moves focus
 * to an adapter position. If the item is already laid out and shown, it takes focus, or is only
 * passed to the helper's reset when focus is elsewhere. Otherwise the list stops, scrolls through
 * SingleUnionLinearLayoutManager and repeats that step once scrolling completes. Held-key repeats
 * are throttled. While the first or last item holds focus, drawing gets extra room above or below
 * it so an enlarged item is not cut off.
 */
package com.ju.component.rights.ui.fragment.singleunion;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.rights.juui.R;
import com.ju.component.rights.ui.view.OnFocusSearchListener;
import com.ju.leanback.opensource.widget.IBaseGridViewChildScroll;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.adapt.view.FocusRecyclerView;
import com.ju.uilib.utils.AutoFocusHelper;

import java.util.ArrayList;

/**
 * 自动聚焦滑动
 */

public class AutoFocusRecyclerView extends FocusRecyclerView implements IBaseGridViewChildScroll {
    private final static String TAG = "rights-AutoFocusRecyclerView";

    /**
     * Pixel size of dimen_28 by default; dispatchDraw adds it to the clip area beside a focused
     * first or last item.
     */
    private int mClipOffsetStart;
    private boolean mEnableFocusHelper= true;
    protected AutoFocusHelper mFocusHelper;
    /**
     * Time of the last repeat key event that was let through.
     */
    long mOldTime =0;
    /**
     * Minimum gap in milliseconds between repeat key events that dispatchKeyEvent lets through.
     */
    long mTimeStamp = 380;

    private OnChildFocusListener mOnChildFocusListener;
    private OnFocusSearchListener mOnFocusSearchListener;

    public AutoFocusHelper getFocusHelper() {
        return mFocusHelper;
    }

    public interface OnChildFocusListener {
        boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect);

        void onRequestChildFocus(View child, View focused);
    }




    public void setOnChildFocusListener(OnChildFocusListener onChildFocusListener) {
        mOnChildFocusListener = onChildFocusListener;
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        LogUtil.i(TAG, "onRequestFocusInDescendants, direction:", direction, ", previouslyFocusedRect:",
                previouslyFocusedRect);

        if (mOnChildFocusListener != null && mOnChildFocusListener.onRequestFocusInDescendants(direction,
                previouslyFocusedRect)) {
            return true;
        }
        if (mEnableFocusHelper) {
            if (mFocusHelper.onRequestFocusInDescendants(direction, previouslyFocusedRect)) {
                return true;
            } else {
                return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
            }
        }
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        LogUtil.i(TAG, "addFocusables, direction:", direction, ", focusableMode:", focusableMode);

        if (mEnableFocusHelper) {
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

        if (mOnChildFocusListener != null)
            mOnChildFocusListener.onRequestChildFocus(child, focused);

        if (mEnableFocusHelper) {
            mFocusHelper.requestChildFocus(child, focused);
        }
        super.requestChildFocus(child, focused);

    }

    @Override
    public View focusSearch(View focused, int direction) {
        LogUtil.i(TAG, "focusSearch focused:", focused, " , direction:", direction);
        if (mOnFocusSearchListener != null){
            View view = mOnFocusSearchListener.onFocusSearch(focused, direction);

            if(view != null) return view;
        }
        return super.focusSearch(focused, direction);
    }


    public AutoFocusRecyclerView(Context context) {
        this(context, null);
    }

    public AutoFocusRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFocusRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Created here so every focus override can use it; setEnableFocusHelper only switches
        // whether they do.
        mFocusHelper = new AutoFocusHelper(this);

        mClipOffsetStart = context.getResources().getDimensionPixelSize(R.dimen.dimen_28);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only held-key repeats from the second one on are throttled; the first press and first
        // repeat always pass. Example: with repeats every 50 ms, a repeat 400 ms after the last
        // accepted one passes and resets mOldTime. Those at 50 to 350 ms are consumed and never
        // reach the list.
        if (event.getRepeatCount() >= 2 && event.getAction() == KeyEvent.ACTION_DOWN) {
            long curTime = System.currentTimeMillis();
            if (curTime - mOldTime > mTimeStamp) {
                mOldTime = curTime;
            } else {
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public interface OnItemPreRequestFocusListener {
        void onItemPreRequestFocus(View itemView, boolean alreadyFocus);
    }



    public boolean setSelection(int position) {
        return setSelection(position, false, null);
    }

    /**
     * Tries an immediate focus first and falls back to scrolling when the item is not yet bound
     * and shown. An out-of-range position fails both and returns false.
     */
    public boolean setSelection(int position, boolean focused,
                                OnItemPreRequestFocusListener onItemPreRequestFocusListener) {
        LogUtil.d(TAG, "setSelection: ", hasFocus(), position, this);
        
        if( autoFocusItemByPosition(position, focused , onItemPreRequestFocusListener)) {
            return true;
        }

        // 不满足时才进入滚动
        return scrollAndAutoFocus(position, focused, onItemPreRequestFocusListener);
    }

    /**
     * 滚动到指定位置并自动获取焦点.
     * @param position
     * @param focused 此方法调用前，该View是否已经持有Focus。
     * @param onItemPreRequestFocusListener 预先设置状态。
     * @return true 成功。
     */
    final protected boolean scrollAndAutoFocus(int position, boolean focused, OnItemPreRequestFocusListener onItemPreRequestFocusListener) {
        if (!checkPosition(position)) {
            return false;
        }

        // 这里要先让滚动停下来（终点），然后再调用scrollToPosition。
        stopScroll();
        getFocusHelper().clear();


        LogUtil.i(TAG, "scrollAndAutoFocus: ", position, this);
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        // Scrolling needs SingleUnionLinearLayoutManager for its completion callback. With any
        // other manager the method returns false, after the scroll has already been stopped and
        // the helper cleared.
        if(layoutManager instanceof SingleUnionLinearLayoutManager) {
            ((SingleUnionLinearLayoutManager) layoutManager).scrollToPosition(position, () -> {
                // 滚动完成后
                if (!hasFocus() && !focused ) {
                    // 获取对应ItemView，设置第一选中
                    RecyclerView.ViewHolder viewHolder = findViewHolderForAdapterPosition(position);
                    if (viewHolder != null) {
                        LogUtil.i(TAG, "Auto focus to: " ,
                                position, this, viewHolder.itemView);
                        // Focus is outside the list and the caller did not claim it, so the item
                        // is only passed to the helper's reset instead of taking focus.
                        getFocusHelper().reset(viewHolder.itemView);
                    } else {
                        LogUtil.e(TAG, "No focus task failed: " ,
                                position, this);
                    }
                } else {
                    // Focus is in the list or claimed by the caller, so the now laid-out item is
                    // focused directly; the result is ignored.
                    autoFocusItemByPosition(position,focused, onItemPreRequestFocusListener);
                }
                LogUtil.i(TAG, "scrollToPosition completed." );
            });
            // True means only that the scroll started; the focus step runs later and can still
            // fail if no holder is found.
            return true;
        } else {
            return false;
        }

    }

    /**
     * Example: with 5 items, positions 0 to 4 pass while -1 and 5 fail; with no adapter every
     * position fails.
     */
    protected boolean checkPosition(int position) {
        RecyclerView.Adapter adapter = getAdapter();
        return adapter != null && position >= 0 && position < adapter.getItemCount();
    }

    /**
     * 获取焦点。
     * @param position 指定Item。
     * @return true 成功。
     */
    final protected boolean autoFocusItemByPosition(int position, int direction,
                                                    Rect previouslyFocusedRect, boolean focused,
                                                    OnItemPreRequestFocusListener onItemPreRequestFocusListener) {
        // Needs a bound holder whose view is shown; otherwise it returns false so setSelection can
        // scroll instead. When focus is in the list or the caller says it holds focus, the item is
        // scrolled into place. The listener is then told whether the item already had focus, and
        // the item requests focus in the given direction. Otherwise the item is only passed to the
        // helper's reset. Both paths return true.
        LogUtil.i(TAG, "focusItemByPosition: " , position, direction, previouslyFocusedRect);

        if (!checkPosition(position)) {
            return false;
        }
        ViewHolder viewHolder = findViewHolderForAdapterPosition(position);
        if (viewHolder == null || viewHolder.itemView == null || !viewHolder.itemView.isShown()) {
            // 不存在的
            return false;
        } else {
            LogUtil.i(TAG, "focusItemByPosition1");
            if (hasFocus() || focused ) {
                LogUtil.i(TAG, "focusItemByPosition2");
                scrollToPositionWithOffset(position);
                if (onItemPreRequestFocusListener != null) {
                    onItemPreRequestFocusListener.onItemPreRequestFocus(viewHolder.itemView, viewHolder.itemView.hasFocus());
                }
                viewHolder.itemView.requestFocus(direction, previouslyFocusedRect);
            } else {
                LogUtil.i(TAG, "focusItemByPosition3");
                getFocusHelper().reset(viewHolder.itemView);
            }
            return true;
        }
    }

    /**
     * Does nothing for other layout managers, so the item is focused without being moved.
     */
    private void scrollToPositionWithOffset(int position) {
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if(layoutManager instanceof SingleUnionLinearLayoutManager) {
            ((SingleUnionLinearLayoutManager) layoutManager).scrollItemToPosition(position);
        }
    }

    /**
     * 获取焦点。
     * @param position 指定Item。
     * @return true 成功。
     */
    final protected boolean autoFocusItemByPosition(int position, boolean focused, OnItemPreRequestFocusListener onItemPreRequestFocusListener ) {
        // Uses FOCUS_FORWARD with no previous rectangle.
        return autoFocusItemByPosition(position,View.FOCUS_FORWARD,null, focused ,onItemPreRequestFocusListener);
    }

    public void setOnFocusSearchListener(OnFocusSearchListener onFocusSearchListener) {
        this.mOnFocusSearchListener = onFocusSearchListener;
    }

    public void putRecyclerViewPool(ViewHolder holder) {
        final RecycledViewPool pool = getRecycledViewPool();
        if (pool != null) {
            // Pool changes are serialized on this view's lock, which clearRecyclerViewPool shares.
            synchronized (this) {
                pool.putRecycledView(holder);
            }
        }
    }

    public void clearRecyclerViewPool() {
        final RecycledViewPool pool = getRecycledViewPool();
        if (pool != null) {
            synchronized (this) {
                pool.clear();
            }
        }
    }


    /**
     * When disabled, the focus overrides skip the helper, but setSelection still clears it and
     * calls its reset.
     */
    public void setEnableFocusHelper(boolean isEnable) {
        mEnableFocusHelper = isEnable;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Without a layout manager the default drawing runs with no extra clip.
        LinearLayoutManager llm = (LinearLayoutManager) getLayoutManager();
        if(llm == null) {
            LogUtil.i(TAG, "dispatchDraw, by default0.");
            super.dispatchDraw(canvas);
            return;
        }
        View focusedChild = llm.getFocusedChild();
        boolean firstFocus = false;
        boolean lastFocus = false;
        int padding = 0;
        if (focusedChild != null) {
            Adapter adapter = getAdapter();
            // The focused child's position decides whether either end needs extra room. Example:
            // with 10 items, focus on position 9 sets lastFocus.
            int pos = llm.getPosition(focusedChild);
            firstFocus = pos == 0;
            lastFocus = adapter != null && pos ==  adapter.getItemCount() - 1;
            if (firstFocus || lastFocus) {
                // 因为要放大，所以两端会被clip，这里补下边距
                padding = getClipPaddingOffset();
            }
        }
        int cacheScrollX = getScrollX();
        int cacheScrollY = getScrollY();
        int count = canvas.save();
        // The clip follows the scroll offset and padding and is widened only vertically. Example:
        // scrollY 0, paddings 0, height 600, last item focused and a 28 px offset give a clip from
        // 0 to 628.
        int top = cacheScrollY + getPaddingTop();
        int bottom = cacheScrollY + getHeight() - getPaddingBottom() + (lastFocus ? padding : 0);
        // RecyclerView 的尺寸必须是屏幕内的控件尺寸（有点要减去padding），第一和最后一项焦点的放大，需要向两端补偿。
        canvas.clipRect(cacheScrollX, top - (firstFocus ? padding : 0), cacheScrollX + getWidth(),
                bottom);
        super.dispatchDraw(canvas);
        // Restores the canvas so the clip does not affect drawing after the children.
        canvas.restoreToCount(count);
    }

    /**
     * Replaces the dimen_28 default used for the end padding.
     */
    public void setClipOffsetStart(int clipOffsetStart) {
        this.mClipOffsetStart = clipOffsetStart;
    }

    public int getClipPaddingOffset() {
        return mClipOffsetStart;
    }
}

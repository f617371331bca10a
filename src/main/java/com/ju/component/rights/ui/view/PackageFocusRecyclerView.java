/*
 * A horizontal, focus-driven tab strip built on RecyclerView that fills the IPackageTabView role.
 * The public init(listener, pageId, ...) wires in a PackageTabAdapter, a horizontal
 * FocusLinearLayoutManager and a spacing decoration chosen by page id. Most other methods look up
 * the on-screen PackageTabHolder for an adapter position and change its focus, margin or selection
 * state. Drawing order is rewritten so the focused or selected tab is painted last, and key-down
 * events that arrive too close together are swallowed. Methods that use the adapter or layout
 * manager without a null check expect that init to have run first.
 */
package com.ju.component.rights.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.ju.component.rights.packageui.R;
import com.ju.component.rights.ui.adapter.PackageTabAdapter;
import com.ju.component.rights.ui.api.IPackageDrawOrderListener;
import com.ju.component.rights.ui.api.IPackagePageActionListener;
import com.ju.component.rights.ui.entity.V2PackageResponse;
import com.ju.component.rights.ui.listtools.FocusLinearLayoutManager;
import com.ju.component.rights.ui.listtools.TabListThreeDecoration;
import com.ju.component.rights.ui.listtools.TabListThreeLessDecoration;
import com.ju.component.rights.ui.listtools.TabListThreeMoreDecoration;
import com.ju.component.rights.ui.tabview.IPackageTabView;
import com.ju.lib.utils.log.LogUtil;
import com.ju.video.util.SystemTime;

import java.util.List;

public class PackageFocusRecyclerView extends RecyclerView implements IPackageTabView {
    private static final String TAG = "PackageFocusRecyclerView";
    private FocusLinearLayoutManager mTabLayoutManager;
    private PackageTabAdapter mTabAdapter;
    private IPackageDrawOrderListener mListener;
    /**
     * Scratch value for getChildDrawingOrder, holding the selected view's index among the attached
     * children.
     */
    private int position = 0;
    /**
     * Time of the last key-down that was let through, which dispatchKeyEvent compares against.
     */
    long mOldTime = 0;
    /**
     * Minimum gap in milliseconds between accepted key-downs, 120 by default and changed with
     * setKeyScrollTime.
     */
    long mTimeStamp = 120;

    public PackageFocusRecyclerView(Context context) {
        super(context);
        init();
    }

    public PackageFocusRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PackageFocusRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void setDrawOrderListener(IPackageDrawOrderListener listener) {
        // When set, the listener's selected view takes precedence over the focused child in
        // getChildDrawingOrder.
        mListener = listener;
    }

    /**
     * Runs from every constructor, so the view is set up the same way whether it is built in code
     * or inflated from XML.
     */
    private void init() {
        setClipChildren(false);
        setClipToPadding(false);
        // Without this flag RecyclerView never consults the getChildDrawingOrder override.
        setChildrenDrawingOrderEnabled(true);
        RecyclerView.ItemAnimator animator = this.getItemAnimator();
        clearAnimation(animator);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // By default the focused child is raised; a non-null view from the draw-order listener
        // replaces it.
        View view = getFocusedChild();
        if (mListener != null) {
            View v = mListener.getTabListSelectedView();
            if (v != null) {
                view = v;
            }
        }
        if (view != null) {
            // Converts the adapter position into a child index by subtracting the layout position
            // of child 0, because drawing order works on attached child indices.
            position = getChildAdapterPosition(view) - getFirstVisiblePosition();
            if (position < 0) {
                return i;// 获取焦点的view还没添加
            }

            // Swaps the selected child with the last draw slot. Example: with 5 children and the
            // selected one at index 2, slot 4 returns 2 and slot 2 returns 4, while all other
            // slots keep their own index.
            if (i == childCount - 1) {// 最后一个，把获取焦点的view放在最后绘制
                if (position > i) {// 如果当前获取焦点的view位置大于最后的位置
                    // If the index is past the last child, it is clamped so the last slot draws
                    // itself and the order is left unchanged.
                    position = i;
                }
                return position;
            }
            if (i == position) {
                return childCount - 1;
            }
        }
        return i;
    }

    /**
     * Returns the layout position of the child at index 0, or 0 when nothing is attached.
     */
    public int getFirstVisiblePosition() {
        int childCount = getChildCount();
        if (childCount == 0) {
            return 0;
        }
        View firstVisChild = getChildAt(0);
        return getChildLayoutPosition(firstVisChild);
    }

    /**
     * 设置按键按下事件之间的最小间隔（毫秒），间隔内的按下事件被忽略
     */
    public void setKeyScrollTime(long time) {
        this.mTimeStamp = time;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-downs are throttled, and key-ups always pass. Example with a 120 ms gap: downs
        // at 1000 and 1100 give 1000 accepted and 1100 consumed, because mOldTime stays 1000, so a
        // down at 1130 is accepted.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            long systemTime = SystemTime.currentTimeMillis();
            Log.e("ffffff", " system time = " + systemTime);
            if (systemTime - mOldTime <= mTimeStamp) {
                // Consuming the event stops it from reaching the children, so no focus move or
                // scroll happens.
                return true;
            } else {
                mOldTime = systemTime;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Zero durations make item changes appear at once. The cast expects a SimpleItemAnimator,
     * which RecyclerView's default animator is.
     */
    private void clearAnimation(RecyclerView.ItemAnimator itemAnimator) {
        itemAnimator.setAddDuration(0);
        itemAnimator.setChangeDuration(0);
        itemAnimator.setMoveDuration(0);
        itemAnimator.setRemoveDuration(0);
        ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
    }

    @Override
    public void init(IPackagePageActionListener actionListener, int pageId,
                     String pageName, boolean isVipCenter) {
        mTabAdapter = new PackageTabAdapter(getContext(), actionListener,
                this, pageId);
        mTabLayoutManager = new FocusLinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        // Page id 1 and page id 2 each get their own decoration, and every other id falls back to
        // TabListThreeMoreDecoration.
        if (pageId == 1) {
            addItemDecoration(new TabListThreeLessDecoration());
        } else if (pageId == 2) {
            addItemDecoration(new TabListThreeDecoration());
        } else {
            addItemDecoration(new TabListThreeMoreDecoration());
        }

        mTabAdapter.setLogInfos(pageName, isVipCenter);
        setHorizontalFadingEdgeEnabled(true);

        // A 100-dimen fading edge is applied only when no horizontal fading edge length is set
        // yet, so a length already given, for example from XML, is kept.
        if (getContext() != null && getHorizontalFadingEdgeLength() == 0) {
            LogUtil.d(TAG, "initTabUi has attatch");
            setFadingEdgeLength(getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_100));
        } else {
            LogUtil.d(TAG, "initTabUi has not attatch");
        }

        // The layout manager is set before the adapter so the adapter's first layout uses the
        // horizontal manager.
        setLayoutManager(mTabLayoutManager);
        setAdapter(mTabAdapter);
    }

    @Override
    public int getCurrentPosition() {
        int pos = 0;
        // Falls back to 0 when init has not created the adapter.
        if (mTabAdapter != null) {
            pos = mTabAdapter.getCurrentPosition();
        } else {
            LogUtil.d(TAG, "getCurrentPosition, adapter is 0, return def 0.");
        }

        return pos;
    }

    @Override
    public void scrollTabToCenter(final int pos) {

        if (mTabLayoutManager != null) {
            // Posting defers the measurement until after the pending layout pass, when the tab's
            // view and this list's width are known.
            post(new Runnable() {
                @Override
                public void run() {
                    try {
					int width = getWidth();
                    // findViewByPosition returns null for a position that is not laid out, and the
                    // resulting exception falls through to a plain scrollToPosition.
                    int childCenter = mTabLayoutManager.findViewByPosition(pos).getLeft() +
                            mTabLayoutManager.findViewByPosition(pos).getWidth() / 2;
                    int listCenter = getLeft() + width / 2;
                    // The getLeft terms cancel, so scrollX is childCenter minus half the width.
                    // Example: a width of 1000 with a child at left 700 and width 200 gives a
                    // childCenter of 800 and a scroll of 300 to the right.
                    int scrollX = childCenter - listCenter + getLeft();
                    LogUtil.d(TAG, "pos is ", pos, " childCenter is ", childCenter, " scrollX is ", scrollX);
                    smoothScrollBy(scrollX, 0);
                    } catch (Exception e) {
                        LogUtil.i(TAG, "price key is error");
                        mTabLayoutManager.scrollToPosition(pos);
                    }
                }
            });
        }
    }

    @Override
    public void changeTabPos(int pos) {
        if (mTabLayoutManager == null || mTabAdapter == null) {
            return;
        } else {
            // Only an attached PackageTabHolder is focused, and an off-screen or unbound position
            // does nothing.
            ViewHolder holder = findViewHolderForAdapterPosition(pos);
            if (holder instanceof PackageTabAdapter.PackageTabHolder) {
                PackageTabAdapter.PackageTabHolder packageTabHolder = (PackageTabAdapter.PackageTabHolder) holder;
                packageTabHolder.itemView.requestFocusFromTouch();
            }
        }
    }

    @Override
    public void resetLastView(boolean isRight) {
        if (mTabLayoutManager == null || mTabAdapter == null) {
            return;
        } else {
            ViewHolder holder = findViewHolderForAdapterPosition(getCurrentPosition());
            if (holder instanceof PackageTabAdapter.PackageTabHolder) {
                PackageTabAdapter.PackageTabHolder packageTabHolder = (PackageTabAdapter.PackageTabHolder) holder;
                // The flag is inverted, so a move to the right resets the current tab as a
                // non-left type.
                packageTabHolder.resetHolderStatus(!isRight);
            }
        }
    }

    @Override
    public void resetTouchViewStatus(int pos) {
        int currentIndex = getCurrentPosition();
        LogUtil.d(TAG, "resetTouchViewStatus pos is ", currentIndex,
                " focusPos is ", pos);
        // Resets every tab between the new focus and the current position. Example: current 5 with
        // pos 2 resets 3 to 5 as non-left, and pos 7 resets 5 and 6 as left. When pos equals
        // current, nothing is reset.
        if (pos < currentIndex) {
            for (int i = pos + 1; i <= currentIndex; i++) {
                resetHolder(i, false);
            }
        } else {
            for (int i = currentIndex; i < pos; i++) {
                resetHolder(i, true);
            }
        }
    }

    @Override
    public void nearHolderFocus(int currentPos, boolean isTop) {
        LogUtil.d(TAG, "nearHolderFocus pos is ", currentPos, " isLeft is ", isTop);
        // isTop picks the previous tab, otherwise the next. The bounds check keeps the first and
        // last tabs from reaching past the list.
        int nearPos = currentPos + 1;
        if (isTop) {
            nearPos = currentPos - 1;
        }

        if (nearPos >= 0 && nearPos < mTabAdapter.getItemCount()) {
            ViewHolder holder = findViewHolderForAdapterPosition(nearPos);

            if (holder instanceof PackageTabAdapter.PackageTabHolder) {
                PackageTabAdapter.PackageTabHolder packageTabHolder = (PackageTabAdapter.PackageTabHolder) holder;
                packageTabHolder.requestItemFocus();
            }
        }

    }

    private void resetHolder(int pos, boolean isLeftType) {
        LogUtil.d(TAG, "resetHolder pos is ", pos, " isLeftType is ", isLeftType);
        if (mTabLayoutManager == null || mTabAdapter == null) {
            return;
        }
        // Positions at or beyond the item count are ignored, so the caller's loops may overshoot
        // the list safely.
        if (mTabAdapter.getItemCount() <= pos) {
            return;
        } else {
            ViewHolder holder = findViewHolderForAdapterPosition(pos);
            if (holder instanceof PackageTabAdapter.PackageTabHolder) {
                LogUtil.d(TAG, "resetHolder success");
                PackageTabAdapter.PackageTabHolder packageTabHolder = (PackageTabAdapter.PackageTabHolder) holder;
                packageTabHolder.resetHolderStatus(isLeftType);
            }
        }
    }

    @Override
    public void setScrollMargin() {
        if (mTabLayoutManager == null || mTabAdapter == null) {
            return;
        } else {
            ViewHolder holder = findViewHolderForAdapterPosition(getCurrentPosition());
            if (holder instanceof PackageTabAdapter.PackageTabHolder) {
                PackageTabAdapter.PackageTabHolder packageTabHolder = (PackageTabAdapter.PackageTabHolder) holder;
                if (getContext() != null) {
                    // Applies the 38-dimen top margin only to the tab at the current position, and
                    // only if it is on screen.
                    packageTabHolder.setTopMagin(getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_38), false);
                }

            }
        }
    }

    @Override
    public boolean focusToTab() {
        int position = getCurrentPosition();
        LogUtil.d(TAG, "focusToTab position is ", position);

        // The holder is looked up by layout position before scrolling, so focus is requested only
        // if the current tab was already attached, and false is returned otherwise.
        ViewHolder currentHorder = findViewHolderForLayoutPosition(position);

        mTabLayoutManager.scrollToPosition(position);
        if (currentHorder != null && currentHorder.itemView != null) {
            currentHorder.itemView.requestFocus();
            return true;
        } else {
            LogUtil.d(TAG, "focusToTab holder is null");
            return false;
        }
    }

    @Override
    public void tabFocus(View view, int pos, boolean hasFocus) {
        // Delegates to the adapter, so it needs init to have created the adapter first.
        mTabAdapter.tabFocus(view, pos, hasFocus);
    }

    @Override
    public View getTabView(int index) {
        if (mTabLayoutManager == null || mTabAdapter == null) {
            return null;
        }

        // Returns null for any position whose holder is not attached or is not a tab holder.
        ViewHolder holder = findViewHolderForAdapterPosition(index);
        if (holder instanceof PackageTabAdapter.PackageTabHolder) {
            return holder.itemView;
        } else {
            return null;
        }

    }

    @Override
    public void setUnSelectedView(int index) {
        ViewHolder holder = findViewHolderForAdapterPosition(index);
        if (holder instanceof PackageTabAdapter.PackageTabHolder) {
            PackageTabAdapter.PackageTabHolder tabHolder = (PackageTabAdapter.PackageTabHolder) holder;
            tabHolder.setUnSelectedStatus();

        }
    }

    @Override
    public void setTitleData(List<V2PackageResponse.PackageTabDetailInfo> list) {
        // Needs init to have created the adapter first, because mTabAdapter is used without a null
        // check.
        mTabAdapter.setTitleData(list);
    }

    @Override
    public int getItemCount() {
        return mTabAdapter.getItemCount();
    }

    @Override
    public View getTabListSelectedView() {
        try {
            if (mTabAdapter != null && mTabLayoutManager != null) {
                // Reads the view at the current position straight from the layout manager, and it
                // is null when that tab is off screen.
                return mTabLayoutManager.findViewByPosition(getCurrentPosition());
            }
        } catch (Exception e) {
            LogUtil.d(TAG, e, "exception is ");
        }

        return null;
    }

    @Override
    public View getView() {
        // The strip is itself the View that callers place in their layout.
        return this;
    }
}

/*
 * Handles TV-style key navigation in a list. It drops key-downs that come too fast and remembers
 * the adapter position that last held focus, offering only that item when focus enters from
 * outside. FocusGroup holders also keep a last position per group, so moving into another group
 * lands on that group's remembered item. focusSearch can block leaving the list on each axis and
 * reports a leave through FocusLostListener. requestChildFocus reports entry through
 * FocusGainListener and records the position that addFocusables later uses.
 */
package com.ju.vod.main.detail.vod.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.vod.main.utils.SystemTime;

import java.util.ArrayList;

public class FocusGroupRecycleView extends RecyclerView {
    private static final String TAG = "FocusLostNotify";
    private FocusLostListener mFocusLostListener;
    private FocusGainListener mFocusGainListener;
    /**
     * -1 means nothing recorded; written by requestChildFocus and setInitFocusPosition, read by
     * addFocusables.
     */
    private int mCurrentFocusPosition = -1;
    private boolean mCanFocusOutVertical = true;
    private boolean mCanFocusOutHorizontal = true;

    public interface FocusGainListener {
        void onFocusGain(View parent, View child);
    }

    public interface FocusLostListener {
        //direction = FOCUS_UP FOCUS_DOWN FOCUS_RIGHT FOCUS_LEFT
        void onFocusLost(View child, int direction);
    }

    public FocusGroupRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);//子项优先获取焦点
        setChildrenDrawingOrderEnabled(true);//启用自定义绘制顺序
        setItemAnimator(null);//关闭条目动画
        //自身不获取焦点
        setFocusable(false);
    }

    public void setFocusLostListener(FocusLostListener mFocusLostListener) {
        this.mFocusLostListener = mFocusLostListener;
    }

    public void setFocusGainListener(FocusGainListener mFocusGainListener) {
        this.mFocusGainListener = mFocusGainListener;
    }

    public void setInitFocusPosition(int position) {
        mCurrentFocusPosition = position;
    }

    /**
     * When false, up/down moves whose target lies outside this list return the current view, so
     * focus stays put.
     */
    public void setCanFocusOutVertical(boolean value) {
        mCanFocusOutVertical = value;
    }

    /**
     * When false, left/right moves whose target lies outside this list return the current view.
     */
    public void setCanFocusOutHorizontal(boolean value) {
        mCanFocusOutHorizontal = value;
    }


    /**
     * Time of the last accepted key-down, compared against the minimum gap in mTimeStamp.
     */
    long mOldTime = 0;
    long mTimeStamp = 150;

    public void setKeyScrollTime(long time) {
        mTimeStamp = time;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            long newTime = SystemTime.currentTimeMillis();
            // Key-downs less than or exactly mTimeStamp after the last accepted one are swallowed
            // as handled; e.g. with 150 ms, presses at 0, 100 and 200 ms pass, drop, pass. Key-ups
            // always pass through.
            if (newTime - mOldTime > mTimeStamp) {
                mOldTime = newTime;
            } else {
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public View focusSearch(@Nullable View focused, int direction) {
        // The default search runs first; the code below only keeps, replaces or accepts its
        // result.
        View realFocused = super.focusSearch(focused, direction);
        if (focused == null) {
            Log.d(TAG, "focusSearch focused==null");
            return realFocused;
        }
        if (realFocused != null) {
            View currentFocusItemView = findContainingItemView(realFocused);
            // The target lies outside this list: a blocked axis keeps the current view, otherwise
            // the listener is told before focus leaves.
            if (currentFocusItemView == null) {//realFocused 不在本列表的子项中
                if (!mCanFocusOutVertical) {
                    if (direction == FOCUS_DOWN || direction == FOCUS_UP) {
                        return focused;
                    }
                }
                if (!mCanFocusOutHorizontal) {
                    if (direction == FOCUS_RIGHT || direction == FOCUS_LEFT) {
                        return focused;
                    }
                }
                Log.d(TAG, "lost focus");
                if (mFocusLostListener != null) {
                    mFocusLostListener.onFocusLost(focused, direction);
                }
                return realFocused;
            } else {
                View focusedItemView = findContainingItemView(focused);
                if (focusedItemView == null) {
                    return realFocused;
                }
                RecyclerView.ViewHolder focusedViewHolder = getChildViewHolder(focusedItemView);
                if (focusedViewHolder != null) {
                    RecyclerView.ViewHolder realViewHolder = getChildViewHolder(currentFocusItemView);
                    if (realViewHolder != null && focusedViewHolder instanceof FocusGroup.FocusGroupViewHolder && realViewHolder instanceof FocusGroup.FocusGroupViewHolder) {
                        FocusGroup.FocusGroupViewHolder focusGroupViewHolder = (FocusGroup.FocusGroupViewHolder) focusedViewHolder;
                        FocusGroup.FocusGroupViewHolder realFocusGroupViewHolder = (FocusGroup.FocusGroupViewHolder) realViewHolder;
                        if (focusGroupViewHolder.sameFocusGroup(realFocusGroupViewHolder)) {//同一组
                            // Within one group, the target's position is stored as the group's
                            // last position before focus actually moves; NO_POSITION is not
                            // stored.
                            int realLastFocusPos = realFocusGroupViewHolder.getAdapterPosition();
                            if (realLastFocusPos != RecyclerView.NO_POSITION) {
                                realFocusGroupViewHolder.getFocusGroup().setLastFocusViewPosition(realLastFocusPos);
                            }
                            return realFocused;
                        } else {
                            //跳组了
                            int lastFocusViewPosition = realFocusGroupViewHolder.getFocusGroup().getLastFocusViewPosition();
                            // When the move crosses into another group, it goes to that group's
                            // remembered item if it is laid out; otherwise the default target is
                            // kept.
                            View lastFocusedView=getLayoutManager().findViewByPosition(lastFocusViewPosition);
                            if(lastFocusedView!=null){
                                return lastFocusedView;
                            }
                        }
                    }
                }
            }
        }
        return realFocused;
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        // Checked before super, while hasFocus is still false, so the listener fires only when
        // focus enters from outside and not on moves between items.
        if (!hasFocus()) {
            if (mFocusGainListener != null) {
                mFocusGainListener.onFocusGain(child, focused);
            }
        }
        super.requestChildFocus(child, focused);
        // child is the direct item view; its adapter position can be NO_POSITION (-1) while the
        // item is being removed.
        mCurrentFocusPosition = getChildViewHolder(child).getAdapterPosition();
    }

    @Override
    public void clearChildFocus(View child) {
        super.clearChildFocus(child);
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        // On entry from outside, only the remembered item is offered when it is laid out and
        // focusable, so the search can pick nothing else. Example: if remembered position 3 has
        // scrolled off, findViewByPosition returns null and all focusables are collected.
        if (!hasFocus()) {
            if (mCurrentFocusPosition >= 0) {
                View childAt = getLayoutManager().findViewByPosition(mCurrentFocusPosition);
                if(childAt!=null){
                    if (childAt.isFocusable()) {
                        views.add(childAt);
                    } else {
                        super.addFocusables(views, direction, focusableMode);
                    }
                }else{
                    super.addFocusables(views, direction, focusableMode);
                }
            } else {
                super.addFocusables(views, direction, focusableMode);
            }
        } else {
            super.addFocusables(views, direction, focusableMode);
        }
    }

    @Override
    protected int getChildDrawingOrder(int count, int i) {
        View child = getFocusedChild(); //关注的child
        Log.i(TAG, "focusedChild =" + child);
        int ret;
        if (child == null) {
            ret = super.getChildDrawingOrder(count, i);
        } else {
            // Moves the focused child to the last slot and shifts the ones after it down by one;
            // e.g. with count 4 and focused index 1, i=0..3 gives 0, 2, 3, 1.
            int childIndex = indexOfChild(child);//关注的child在总的屏幕上的排列位置
            Log.i(TAG, " index = " + childIndex + ",i=" + i + ",count=" + count);
            if (i == count - 1) {//最后一个绘制时，让focusedChild被绘制
                ret = childIndex;
            } else {
                if (i < childIndex) {//在按正常顺序绘制
                    ret = i;
                } else {
                    ret = i + 1;//错过focusedChild往后绘制
                }
            }
        }
        return ret;
    }

}

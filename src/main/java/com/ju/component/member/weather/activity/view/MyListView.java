/*
 * ListView for D-pad focus handling. It lets a listener claim focus moves the list does not handle
 * itself, and adds helpers that find rows lying wholly inside the padded area.
 */
package com.ju.component.member.weather.activity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.ju.component.member.page.sdk.browse.base.view.BrowseFrameLayout;

/**
 * 可设置监听器优先处理未消费焦点移动的ListView。
 */
public class MyListView extends ListView {

    private static final String TAG = "MyListView";

    /**
     * Optional; while it is null, unhandled moves go straight to ListView's own handling.
     */
    private BrowseFrameLayout.OnDispatchUnhandledMoveListener mOnDispatchUnhandledMoveListener;


    public MyListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyListView(Context context) {
        super(context);
    }

    /**
     * The listener gets each move first; ListView's handling runs only when the listener is null
     * or returns false.
     */
    public boolean dispatchUnhandledMove(View focused, int direction) {
        if (mOnDispatchUnhandledMoveListener != null) {
            if (mOnDispatchUnhandledMoveListener.dispatchUnhandledMove(focused, direction)) {
                return true;
            }
        }
        return super.dispatchUnhandledMove(focused, direction);

    }

    public void setOnDispatchUnhandledMoveListener(
            BrowseFrameLayout.OnDispatchUnhandledMoveListener onDispatchUnhandledMoveListener) {
        mOnDispatchUnhandledMoveListener = onDispatchUnhandledMoveListener;
    }

    /**
     * 找到第一个完整展示的item的position
     */
    public int findFirstFullyVisiblePosition() {
        // Falls back to the first visible position when no child lies wholly between the top and
        // bottom padding. For example, with first visible position 5, child 0 clipped at the top
        // and child 1 fully inside, the result is 6.
        int first = this.getFirstVisiblePosition();
        int ret = first;
        int top = this.getPaddingTop();
        for (int i =0; i<this.getChildCount(); i++) {
            View view = this.getChildAt(i);
            int item_top = view.getTop();
            int item_bottom = view.getBottom();
            if ((item_top >= top)
             && (item_bottom <= this.getHeight() - this.getPaddingBottom())) {
                ret = first + i;
                break;
            }
        }
        return ret;
    }

    /**
     * 根据position获取item
     */
    public View getViewByPosition(int position) {
        // Child indexes count from the first visible position, so with first visible position 5,
        // position 7 is child 2. Positions outside the visible range return null.
        int first = this.getFirstVisiblePosition();
        int last = this.getLastVisiblePosition();
        if ((position < first) || (position > last)) {
            return null;
        }
        return this.getChildAt(position - first);
    }

    /**
     * 判断一个view是否完全显示
     */
    public boolean isViewCompletelyVisible(View view) {
        // Checks the view's top and bottom against the list's padded bounds, so the view must be a
        // child of this list for the coordinates to match.
        int top = this.getPaddingTop();
        int bottom =this.getHeight() - this.getPaddingBottom();
        int view_top = view.getTop();
        int view_bottom = view.getBottom();
        return (view_top >= top) && (view_bottom <= bottom);
    }

}

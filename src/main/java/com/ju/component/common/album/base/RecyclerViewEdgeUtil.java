/*
 * Detects whether a focused item in a RecyclerView sits at the top, bottom, left or right edge,
 * and shakes that item when it does. Each public handle method calls a private check and then
 * plays the shake animation in the direction of the key code. Each check branches on the layout
 * manager. A plain LinearLayoutManager is judged by adapter position alone. A GridLayoutManager is
 * judged mainly by FocusFinder, which looks for a focusable neighbour in that direction. Any other
 * layout manager never reports an edge.
 */
package com.ju.component.common.album.base;

import android.view.FocusFinder;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;

/**
 *
 * 上下左右某方向是否靠近边缘
 * 对于自定义的RecyclerView的LayoutManager可能会影响结果判断
 *
 */
public class RecyclerViewEdgeUtil {

    private RecyclerView recyclerView;
    /**
     * Read once in the constructor, so the RecyclerView must already have its adapter; item counts
     * in the down and right checks come from this captured adapter.
     */
    private RecyclerView.Adapter adpter;

    public RecyclerViewEdgeUtil(RecyclerView recyclerViews){
        recyclerView = recyclerViews;
        adpter = recyclerView.getAdapter();
    }

    /**
     * 计算是否在最上方，是则抖动提示
     */
    public boolean handleUpEdge(View view,int keyCode){
        // Returns true when the view is at the edge, so the caller can consume the key and stop
        // the default focus move.
        if (isUpEdge(view)){
            UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(keyCode),view);
            return true;
        }
        return false;
    }

    /**
     * 上方是否是边缘
     */
    private boolean isUpEdge(View view) {
        boolean temp = false;
        // GridLayoutManager extends LinearLayoutManager, so it is excluded here to reach its own
        // branch.
        if(recyclerView.getLayoutManager() instanceof LinearLayoutManager && !(recyclerView.getLayoutManager() instanceof GridLayoutManager)){
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
            int position = linearLayoutManager.getPosition(view);
            temp = position == 0;
        }else if(recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager linearLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            View upView = FocusFinder.getInstance().findNextFocus(recyclerView,view,View.FOCUS_UP);
            int position = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
            // The grid counts as at the top only if no focusable view lies above and the first
            // fully visible item is position 0, so the list is scrolled all the way up.
            temp = position == 0 && upView == null;
        }
        return temp;
    }

    /**
     * 计算是否在最下方，是则抖动提示
     */
    public boolean handleDownEdge(View view,int keyCode){
        if (isDownEdge(view)){
            UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(keyCode),view);
            return true;
        }
        return false;
    }

    /**
     * 下方是否是边缘
     */
    private boolean isDownEdge(View view) {
        boolean temp = false;
        if(recyclerView.getLayoutManager() instanceof LinearLayoutManager && !(recyclerView.getLayoutManager() instanceof GridLayoutManager)){
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
            int position = linearLayoutManager.getPosition(view);
            // In a linear list, up and left both mean position 0, and down and right both mean the
            // last position, whatever the orientation.
            temp = position == adpter.getItemCount() - 1;
        }else if(recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager linearLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            View downView = FocusFinder.getInstance().findNextFocus(recyclerView,view,View.FOCUS_DOWN);
            int position = linearLayoutManager.getPosition(view);
            // This is true when no focusable view lies below and the item is in the final row
            // span. For example, with span 4 and 10 items, position 6 gives 6+4=10>=10, which is
            // an edge, while position 5 gives 9<10, which is not.
            temp = downView == null && position + linearLayoutManager.getSpanCount() >= adpter.getItemCount();
        }
        return temp;
    }

    /**
     * 计算是否在最左方，是则抖动提示
     */
    public boolean handleLeftEdge(View view,int keyCode){
        if (isLeftEdge(view)){
            UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(keyCode),view);
            return true;
        }
        return false;
    }

    /**
     * 左方是否是边缘
     */
    private boolean isLeftEdge(View view) {
        boolean temp = false;
        if(recyclerView.getLayoutManager() instanceof LinearLayoutManager && !(recyclerView.getLayoutManager() instanceof GridLayoutManager)){
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
            int position = linearLayoutManager.getPosition(view);
            temp = position == 0;
        }else if(recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            View leftView = FocusFinder.getInstance().findNextFocus(recyclerView,view,View.FOCUS_LEFT);
            // In a grid, the left and right checks rely only on FocusFinder finding no neighbour
            // in that direction; position and scroll state are not checked.
            temp = leftView == null;
        }
        return temp;
    }


    /**
     * 计算是否在最右方，是则抖动提示
     */
    public boolean handleRightEdge(View view,int keyCode){
        if (isRightEdge(view)){
            UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(keyCode),view);
            return true;
        }
        return false;
    }

    /**
     * 右方是否是边缘
     */
    private boolean isRightEdge(View view) {
        boolean temp = false;
        if(recyclerView.getLayoutManager() instanceof LinearLayoutManager && !(recyclerView.getLayoutManager() instanceof GridLayoutManager)){
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
            int position = linearLayoutManager.getPosition(view);
            temp = position == adpter.getItemCount() - 1;
        }else if(recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            View rightView = FocusFinder.getInstance().findNextFocus(recyclerView,view,View.FOCUS_RIGHT);
            temp = rightView == null;
        }
        return temp;
    }
}

/*
 * Implements IBaseGridViewLastChildScroll by telling whether an item sits on the last row of the
 * nested grid that holds it. isMaxLine delegates to isLastLine. isLastLine gets the nested
 * VerticalListGridView from the outer child's view holder chain through getGridView. It then
 * compares the row of the parent view with the row of the nested grid's last attached child. If no
 * nested grid can be found, or an exception is thrown, the answer is true.
 */
package com.ju.component.member.columnalbum.mainpage.v.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.member.base.view.AutoFocusVerticalGridView;
import com.ju.component.member.columnalbum.mainpage.v.listrow.VerticalListGridView;
import com.ju.component.member.columnalbum.mainpage.v.listrow.VerticalListRowPresenter;
import com.ju.component.member.columnalbum.mainpage.v.rows.CommonVerticalListRowPresenter;
import com.ju.leanback.opensource.widget.IBaseGridViewLastChildScroll;
import com.ju.leanback.opensource.widget.ItemBridgeAdapter;
import com.ju.leanback.opensource.widget.Presenter;
import com.ju.leanback.opensource.widget.RowPresenter;
import com.ju.leanback.opensource.widget.VerticalGridView;
import com.ju.lib.utils.log.LogUtil;

public class ColumnVerticalGridView extends AutoFocusVerticalGridView implements IBaseGridViewLastChildScroll {
    private static final String TAG = "juui7-ColumnVerticalGridView";
    public ColumnVerticalGridView(Context context) {
        super(context);
    }

    public ColumnVerticalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColumnVerticalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 是否显示最后一行
     * @param child 需要判断的子item
     */
    private boolean isLastLine(View child, View parent) {
        // Starts as true, so a null parent, an unresolvable or empty nested grid, or a thrown
        // exception all count as the last line.
        boolean lastLine = true;
        try {
            if (parent == null) {
                return true;
            }
            VerticalListGridView gridView = getGridView(child);
            if (gridView != null) {
                // getChildCount counts only the views the nested grid currently has attached, so
                // "last" means the last attached view, not the last adapter item.
                int childCount = gridView.getChildCount();
                if (childCount > 0) {
                    View lastChild = gridView.getChildAt(childCount - 1);
                    // Positions come from this view's getChildPosition and are turned into rows by
                    // the nested grid's getRow.
                    int parentPosition = getChildPosition(parent);
                    int lastChildPosition = getChildPosition(lastChild);
                    // True only when both positions map to the same row of the nested grid.
                    lastLine = gridView.getRow(parentPosition) == gridView.getRow(lastChildPosition);
                }
            }
        } catch (Exception e) {
            // Logged and swallowed; the method returns whatever lastLine held when the exception
            // was thrown.
            LogUtil.w(TAG, "isLastLine, e:", e);
        }
        return lastLine;
    }

    /**
     * child is used to find the nested grid, and parent is the item whose row is tested.
     */
    @Override
    public boolean isMaxLine(View child, View parent) {
        return isLastLine(child, parent);
    }

    /**
     * Each link must match in turn: a bridge holder whose presenter is a
     * CommonVerticalListRowPresenter, then a VerticalListRowPresenter.ViewHolder row holder, then
     * a VerticalListGridView grid. Any mismatch gives null.
     */
    private VerticalListGridView getGridView(View child) {
        VerticalListGridView gridView = null;
        RecyclerView.ViewHolder viewHolder = getChildViewHolder(child);
        if (viewHolder instanceof ItemBridgeAdapter.ViewHolder) {
            ItemBridgeAdapter.ViewHolder viewHolder1 = (ItemBridgeAdapter.ViewHolder) viewHolder;
            Presenter presenter = viewHolder1.getPresenter();
            if (presenter instanceof CommonVerticalListRowPresenter) {
                CommonVerticalListRowPresenter verticalListRowPresenter = (CommonVerticalListRowPresenter) presenter;
                // A bridge holder with no inner presenter holder returns null before
                // getRowViewHolder is called.
                if (viewHolder1.getViewHolder() == null) {
                    return null;
                }
                RowPresenter.ViewHolder rowViewHolder = verticalListRowPresenter.getRowViewHolder(viewHolder1.getViewHolder());
                if (rowViewHolder instanceof VerticalListRowPresenter.ViewHolder) {
                    VerticalGridView verticalGridView = ((VerticalListRowPresenter.ViewHolder) rowViewHolder).getGridView();
                    if (verticalGridView instanceof VerticalListGridView) {
                        gridView = (VerticalListGridView) verticalGridView;
                    }
                }
            }

        }
        return gridView;
    }
}

package com.ju.component.member.columnalbum.mainpage.v.listrow;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.leanback.opensource.widget.BaseGridView;
import com.ju.leanback.opensource.widget.ItemBridgeAdapter;
import com.ju.leanback.opensource.widget.ListRow;
import com.ju.leanback.opensource.widget.OnChildSelectedListener;
import com.ju.leanback.opensource.widget.Presenter;
import com.ju.leanback.opensource.widget.RowPresenter;
import com.ju.leanback.opensource.widget.VerticalGridView;

/**
 * Renders a {@link ListRow} as a vertical grid (a {@link VerticalListGridView}) of numRows
 * columns, the items bound through an {@link ItemBridgeAdapter}. The row's listeners hear about
 * the clicked and the selected item.
 */
public class VerticalListRowPresenter extends RowPresenter {

    public static class ViewHolder extends RowPresenter.ViewHolder {
        final VerticalListRowPresenter mRowPresenter;
        final VerticalGridView mGridView;
        final ItemBridgeAdapter mItemBridgeAdapter = new RowItemBridgeAdapter(this);

        public ViewHolder(View rootView, VerticalGridView gridView, VerticalListRowPresenter p) {
            super(rootView);
            mGridView = gridView;
            mRowPresenter = p;
        }

        public final VerticalListRowPresenter getRowPresenter() {
            return mRowPresenter;
        }

        public final VerticalGridView getGridView() {
            return mGridView;
        }

        public final ItemBridgeAdapter getBridgeAdapter() {
            return mItemBridgeAdapter;
        }

        public int getSelectedPosition() {
            return mGridView.getSelectedPosition();
        }

        public Presenter.ViewHolder getItemViewHolder(int position) {
            ItemBridgeAdapter.ViewHolder ibvh = (ItemBridgeAdapter.ViewHolder) mGridView
                    .findViewHolderForAdapterPosition(position);
            return ibvh == null ? null : ibvh.getViewHolder();
        }

        @Override
        public Presenter.ViewHolder getSelectedItemViewHolder() {
            return getItemViewHolder(getSelectedPosition());
        }

        @Override
        public Object getSelectedItem() {
            ItemBridgeAdapter.ViewHolder ibvh = (ItemBridgeAdapter.ViewHolder) mGridView
                    .findViewHolderForAdapterPosition(getSelectedPosition());
            return ibvh == null ? null : ibvh.getItem();
        }
    }

    /**
     * An item view clicked tells the row's click listener.
     */
    static class RowItemBridgeAdapter extends ItemBridgeAdapter {
        final VerticalListRowPresenter.ViewHolder mRowViewHolder;

        RowItemBridgeAdapter(VerticalListRowPresenter.ViewHolder rowViewHolder) {
            mRowViewHolder = rowViewHolder;
        }

        @Override
        protected void onBind(final ItemBridgeAdapter.ViewHolder viewHolder) {
            if (mRowViewHolder.getOnItemViewClickedListener() != null) {
                viewHolder.getViewHolder().view.setOnClickListener(v -> {
                    if (mRowViewHolder.getOnItemViewClickedListener() != null) {
                        mRowViewHolder.getOnItemViewClickedListener().onItemClicked(viewHolder.getViewHolder(),
                                viewHolder.getItem(), mRowViewHolder, (ListRow) mRowViewHolder.getRow());
                    }
                });
            }
        }

        @Override
        protected void onUnbind(ItemBridgeAdapter.ViewHolder viewHolder) {
            if (mRowViewHolder.getOnItemViewClickedListener() != null) {
                viewHolder.getViewHolder().view.setOnClickListener(null);
            }
        }
    }

    /**
     * Paddings of the grid of an expanded, selected row; copied from the grid once it is set up.
     */
    private int sExpandedSelectedRowTopPadding;
    private int sExpandedRowNoHovercardBottomPadding;

    private int mNumRows = 1;

    /**
     * Number of columns of the grid of rows created afterwards.
     */
    public void setNumRows(int numRows) {
        mNumRows = numRows;
    }

    public int getNumRows() {
        return mNumRows;
    }

    @Override
    protected RowPresenter.ViewHolder createRowViewHolder(ViewGroup parent) {
        LinearLayout rowView = new LinearLayout(parent.getContext());
        rowView.setOrientation(LinearLayout.VERTICAL);
        rowView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rowView.setClipChildren(false);
        VerticalListGridView gridView = new VerticalListGridView(parent.getContext());
        gridView.setClipChildren(false);
        gridView.setClipToPadding(false);
        rowView.addView(gridView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(rowView, gridView, this);
    }

    @Override
    protected void initializeRowViewHolder(RowPresenter.ViewHolder holder) {
        super.initializeRowViewHolder(holder);
        final ViewHolder rowViewHolder = (ViewHolder) holder;
        rowViewHolder.mGridView.setAdapter(rowViewHolder.mItemBridgeAdapter);
        rowViewHolder.mGridView.setNumColumns(mNumRows);
        rowViewHolder.mGridView.setFocusDrawingOrderEnabled(true);
        rowViewHolder.mGridView.setOnChildSelectedListener(new OnChildSelectedListener() {
            @Override
            public void onChildSelected(ViewGroup parent, View view, int position, long id) {
                selectChildView(rowViewHolder, view, true);
            }
        });
        rowViewHolder.mGridView.setOnUnhandledKeyListener(new BaseGridView.OnUnhandledKeyListener() {
            @Override
            public boolean onUnhandledKey(KeyEvent event) {
                return rowViewHolder.getOnKeyListener() != null
                        && rowViewHolder.getOnKeyListener().onKey(rowViewHolder.view, event.getKeyCode(), event);
            }
        });
    }

    void selectChildView(ViewHolder rowViewHolder, View view, boolean fireEvent) {
        if (!fireEvent || rowViewHolder.getOnItemViewSelectedListener() == null) {
            return;
        }
        if (view == null) {
            rowViewHolder.getOnItemViewSelectedListener().onItemSelected(null, null, rowViewHolder, rowViewHolder.getRow());
            return;
        }
        if (rowViewHolder.isSelected()) {
            RecyclerView.ViewHolder vh = rowViewHolder.mGridView.getChildViewHolder(view);
            if (vh instanceof ItemBridgeAdapter.ViewHolder) {
                ItemBridgeAdapter.ViewHolder ibh = (ItemBridgeAdapter.ViewHolder) vh;
                rowViewHolder.getOnItemViewSelectedListener().onItemSelected(ibh.getViewHolder(), ibh.getItem(),
                        rowViewHolder, rowViewHolder.getRow());
            }
        }
    }

    @Override
    protected void onRowViewSelected(RowPresenter.ViewHolder holder, boolean selected) {
        super.onRowViewSelected(holder, selected);
        ViewHolder vh = (ViewHolder) holder;
        if (selected) {
            int position = vh.mGridView.getSelectedPosition();
            View view = position == RecyclerView.NO_POSITION ? null
                    : vh.mGridView.getLayoutManager().findViewByPosition(position);
            if (view != null) {
                selectChildView(vh, view, true);
            }
        }
    }

    @Override
    protected void onRowViewExpanded(RowPresenter.ViewHolder holder, boolean expanded) {
        super.onRowViewExpanded(holder, expanded);
        ViewHolder vh = (ViewHolder) holder;
        if (expanded && holder.isSelected()) {
            vh.mGridView.setPadding(vh.mGridView.getPaddingLeft(), sExpandedSelectedRowTopPadding,
                    vh.mGridView.getPaddingRight(), sExpandedRowNoHovercardBottomPadding);
        }
    }

    @Override
    protected void onBindRowViewHolder(RowPresenter.ViewHolder holder, Object item) {
        super.onBindRowViewHolder(holder, item);
        ViewHolder vh = (ViewHolder) holder;
        ListRow rowItem = (ListRow) item;
        vh.mItemBridgeAdapter.setAdapter(rowItem.getAdapter());
        vh.mGridView.setAdapter(vh.mItemBridgeAdapter);
        vh.mGridView.setContentDescription(rowItem.getContentDescription());
    }

    @Override
    protected void onUnbindRowViewHolder(RowPresenter.ViewHolder holder) {
        ViewHolder vh = (ViewHolder) holder;
        vh.mGridView.setAdapter(null);
        vh.mItemBridgeAdapter.clear();
        super.onUnbindRowViewHolder(holder);
    }

    @Override
    public void freeze(RowPresenter.ViewHolder holder, boolean freeze) {
        ViewHolder vh = (ViewHolder) holder;
        vh.mGridView.setScrollEnabled(!freeze);
        vh.mGridView.setAnimateChildLayout(!freeze);
    }

    @Override
    public void setEntranceTransitionState(RowPresenter.ViewHolder holder, boolean afterEntrance) {
        super.setEntranceTransitionState(holder, afterEntrance);
        ((ViewHolder) holder).mGridView.setChildrenVisibility(afterEntrance ? View.VISIBLE : View.INVISIBLE);
    }
}

package com.ju.leanback.opensource.widget;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * ListRowPresenter renders {@link ListRow} using a {@link HorizontalGridView} hosted in a
 * container. Items of the row's {@link ObjectAdapter} are bound through an
 * {@link ItemBridgeAdapter}; the row's listeners hear about the clicked and the selected item.
 */
public class ListRowPresenter extends RowPresenter {

    /**
     * ViewHolder for the ListRowPresenter.
     */
    public static class ViewHolder extends RowPresenter.ViewHolder {
        final ListRowPresenter mListRowPresenter;
        final HorizontalGridView mGridView;
        final ItemBridgeAdapter mItemBridgeAdapter = new ListRowPresenterItemBridgeAdapter(this);

        public ViewHolder(View rootView, HorizontalGridView gridView, ListRowPresenter p) {
            super(rootView);
            mGridView = gridView;
            mListRowPresenter = p;
        }

        public final ListRowPresenter getListRowPresenter() {
            return mListRowPresenter;
        }

        public final HorizontalGridView getGridView() {
            return mGridView;
        }

        public final ItemBridgeAdapter getBridgeAdapter() {
            return mItemBridgeAdapter;
        }

        /**
         * Gets selected item position in adapter.
         */
        public int getSelectedPosition() {
            return mGridView.getSelectedPosition();
        }

        /**
         * Gets ListRowPresenter.ItemViewHolder by position.
         */
        public Presenter.ViewHolder getItemViewHolder(int position) {
            ItemBridgeAdapter.ViewHolder ibvh = (ItemBridgeAdapter.ViewHolder) mGridView
                    .findViewHolderForAdapterPosition(position);
            if (ibvh == null) {
                return null;
            }
            return ibvh.getViewHolder();
        }

        @Override
        public Presenter.ViewHolder getSelectedItemViewHolder() {
            return getItemViewHolder(getSelectedPosition());
        }

        @Override
        public Object getSelectedItem() {
            ItemBridgeAdapter.ViewHolder ibvh = (ItemBridgeAdapter.ViewHolder) mGridView
                    .findViewHolderForAdapterPosition(getSelectedPosition());
            if (ibvh == null) {
                return null;
            }
            return ibvh.getItem();
        }
    }

    /**
     * The bridge adapter of a row: an item view clicked tells the row's click listener.
     */
    static class ListRowPresenterItemBridgeAdapter extends ItemBridgeAdapter {
        final ListRowPresenter.ViewHolder mRowViewHolder;

        ListRowPresenterItemBridgeAdapter(ListRowPresenter.ViewHolder rowViewHolder) {
            mRowViewHolder = rowViewHolder;
        }

        @Override
        protected void onBind(final ItemBridgeAdapter.ViewHolder viewHolder) {
            if (mRowViewHolder.getOnItemViewClickedListener() != null) {
                viewHolder.mHolder.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ItemBridgeAdapter.ViewHolder ibh = (ItemBridgeAdapter.ViewHolder)
                                mRowViewHolder.mGridView.getChildViewHolder(viewHolder.itemView);
                        if (mRowViewHolder.getOnItemViewClickedListener() != null) {
                            mRowViewHolder.getOnItemViewClickedListener().onItemClicked(viewHolder.mHolder,
                                    ibh.mItem, mRowViewHolder, (ListRow) mRowViewHolder.mRow);
                        }
                    }
                });
            }
        }

        @Override
        protected void onUnbind(ItemBridgeAdapter.ViewHolder viewHolder) {
            if (mRowViewHolder.getOnItemViewClickedListener() != null) {
                viewHolder.mHolder.view.setOnClickListener(null);
            }
        }
    }

    /**
     * Paddings of the grid of an expanded, selected row.
     */
    private int sExpandedSelectedRowTopPadding;
    private int sExpandedRowNoHovercardBottomPadding;

    private int mNumRows = 1;
    private int mRowHeight;
    private int mExpandedRowHeight;
    private boolean mKeepChildForeground = true;

    public ListRowPresenter() {
    }

    /**
     * Sets the row height for rows created by this Presenter. Rows created before calling this
     * method will not be updated.
     */
    public void setRowHeight(int rowHeight) {
        mRowHeight = rowHeight;
    }

    public int getRowHeight() {
        return mRowHeight;
    }

    /**
     * Sets the expanded row height for rows created by this Presenter. If not set, expanded rows
     * have the same height as unexpanded rows.
     */
    public void setExpandedRowHeight(int rowHeight) {
        mExpandedRowHeight = rowHeight;
    }

    public int getExpandedRowHeight() {
        return mExpandedRowHeight != 0 ? mExpandedRowHeight : mRowHeight;
    }

    /**
     * Sets the numbers of rows for rendering the list of items. By default, it is set to 1.
     */
    public void setNumRows(int numRows) {
        mNumRows = numRows;
    }

    public final void setKeepChildForeground(boolean keep) {
        mKeepChildForeground = keep;
    }

    public final boolean isKeepChildForeground() {
        return mKeepChildForeground;
    }

    @Override
    protected RowPresenter.ViewHolder createRowViewHolder(ViewGroup parent) {
        FrameLayout rowView = new FrameLayout(parent.getContext());
        rowView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rowView.setClipChildren(false);
        HorizontalGridView gridView = new HorizontalGridView(parent.getContext());
        gridView.setClipChildren(false);
        gridView.setClipToPadding(false);
        rowView.addView(gridView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (mRowHeight != 0) {
            gridView.setRowHeight(mRowHeight);
        }
        return new ViewHolder(rowView, gridView, this);
    }

    @Override
    protected void initializeRowViewHolder(RowPresenter.ViewHolder holder) {
        super.initializeRowViewHolder(holder);
        final ViewHolder rowViewHolder = (ViewHolder) holder;
        rowViewHolder.mGridView.setAdapter(rowViewHolder.mItemBridgeAdapter);
        rowViewHolder.mGridView.setNumRows(mNumRows);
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

    /**
     * Tells the row's selection listener about the item of view (when the row is selected).
     */
    void selectChildView(ViewHolder rowViewHolder, View view, boolean fireEvent) {
        if (view != null) {
            if (rowViewHolder.mSelected && fireEvent && rowViewHolder.getOnItemViewSelectedListener() != null) {
                RecyclerView.ViewHolder vh = rowViewHolder.mGridView.getChildViewHolder(view);
                if (vh instanceof ItemBridgeAdapter.ViewHolder) {
                    ItemBridgeAdapter.ViewHolder ibh = (ItemBridgeAdapter.ViewHolder) vh;
                    rowViewHolder.getOnItemViewSelectedListener().onItemSelected(ibh.mHolder, ibh.mItem,
                            rowViewHolder, rowViewHolder.mRow);
                }
            }
        } else {
            if (fireEvent && rowViewHolder.getOnItemViewSelectedListener() != null) {
                rowViewHolder.getOnItemViewSelectedListener().onItemSelected(null, null,
                        rowViewHolder, rowViewHolder.mRow);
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

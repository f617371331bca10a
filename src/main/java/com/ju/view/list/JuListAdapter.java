/*
 * Bridges an ItemList of wrapped data items to a RecyclerView. The package-level mutators forward
 * to itemList, which reports changes back through the ItemList.Observer callbacks. Those callbacks
 * become notify calls, which are deferred through the main-thread handler while the attached
 * RecyclerView is laying out or dispatching a scroll. View creation, view types and click,
 * long-click and focus reporting are delegated to the optional factory and listeners set by the
 * owning JuListView. This one adapter instance listens to every item view, and each handler maps
 * the view back to its holder through the weakly held RecyclerView, which is set only between
 * attach and detach.
 */
package com.ju.view.list;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.view.recycler.Item;
import com.ju.view.recycler.ItemList;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class JuListAdapter<D, I extends Item<D>, V extends View, H extends JuListHolder<I, V>>
        extends RecyclerView.Adapter<H>
        implements ItemList.Observer<I>,
        View.OnClickListener, View.OnLongClickListener, View.OnFocusChangeListener {

    private static final String TAG = "JuAdapter";

    /**
     * Values for itemSelectedPolicy. The click, long-click and focus handlers each compare against
     * one of the three non-negative values to decide whether that action selects the item. -1
     * matches none of them, so selection is left to callers.
     */
    public static final int ITEM_SELECTED_MANUALLY      = -1;
    public static final int ITEM_SELECTED_WHEN_FOCUS    = 0;
    public static final int ITEM_SELECTED_WHEN_CLICK    = 1;
    public static final int ITEM_SELECTED_WHEN_LONG_CLICK = 2;

    public final ItemList<D, I> itemList = new ItemList<>();

    /**
     * Main-looper handler used to post notify calls that cannot run during the current layout or
     * scroll pass.
     */
    protected final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Held weakly and cleared on detach. While it is null, isComputingLayout returns false and
     * resetSelectedItem does nothing.
     */
    private WeakReference<RecyclerView> recyclerView;
    private IItemViewFactory<D, I, V> itemViewFactory;
    private IItemStatusListener<I, V> itemStatusListener;
    private IItemViewListener<I, V> itemViewListener;
    /**
     * Defaults to ITEM_SELECTED_WHEN_FOCUS.
     */
    private int itemSelectedPolicy = 0;

    JuListAdapter(Collection<D> list) {
        // The observer is registered before the initial addAll, so any notification ItemList
        // raises for the starting data reaches this adapter.
        itemList.setObserver(this);
        // Stable ids are declared, with getItemId supplying the position as the id.
        setHasStableIds(true);
        addAll(list);
    }

    JuListAdapter() {
        this(new ArrayList<D>());
    }

    void setItemViewFactory(IItemViewFactory factory) {
        this.itemViewFactory = factory;
    }

    void setItemStatusListener(IItemStatusListener listener) {
        this.itemStatusListener = listener;
    }

    void setItemViewListener(IItemViewListener listener) {
        this.itemViewListener = listener;
    }

    void setItemSelectedPolicy(int policy) {
        this.itemSelectedPolicy = policy;
    }

    final void clear() {
        itemList.clear();
    }

    final void replace(Collection<D> list) {
        itemList.replaceAll(list);
    }

    final void add(D data) {
        itemList.add(data);
    }

    final void add(D data, int position) {
        // Null data is ignored.
        if (data == null) {
            return;
        }

        ItemList<D, I> itemList = this.itemList;
        final int count = itemList.size();
        // Out-of-range positions append instead of inserting. With 3 items, position 5 or -1
        // appends at the end, while position 3 goes to itemList.add(data, 3); on an empty list
        // every position appends.
        if (position < 0 || count == 0 || position > count) {
            itemList.add(data);
        } else {
            itemList.add(data, position);
        }
    }

    final void addAll(Collection<D> list) {
        itemList.addAll(list);
    }

    final void remove(D data) {
        itemList.remove(data);
    }

    final void removeAll() {
        itemList.clear();
    }

    final void update(D data) {
        itemList.replace(data);
    }

    /**
     * Updates the list's selection, then moves the attached JuListView's selection to the new
     * selected index.
     */
    final void setSelected(D data) {
        itemList.setSelected(data);
        resetSelectedItem();
    }

    final void setActivated(D data) {
        itemList.setActivated(data);
    }

    final D getSelected() {
        return itemList.getSelected();
    }

    final D getActivated() {
        return itemList.getActivated();
    }

    /**
     * Applies itemList's selected index only when attached, the index is non-negative and the
     * parent is a JuListView. It is called from setSelected and again on attach, so a selection
     * made before attaching is applied once the list is shown.
     */
    private final void resetSelectedItem() {
        RecyclerView parent = recyclerView == null ? null : recyclerView.get();
        if (parent == null) {
            return;
        }

        int index = itemList.getSelectedIndex();
        if (index >= 0) {
            if (parent instanceof JuListView) {
                ((JuListView) parent).setSelection(index);
            }
        }
    }

    /**
     * RecyclerView rejects adapter notifications while it computes layout, so during layout or
     * scroll dispatch the call is posted and runs after the current pass. The position is captured
     * as it is now, not as it is when the post runs.
     */
    private final void prepareNotifyItemInserted(final int position) {
        if (isComputingLayout() || isDispatchingScroll()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    notifyItemInserted(position);
                }
            });

        } else {
            notifyItemInserted(position);
        }
    }

    private final void prepareNotifyItemRemoved(final int position) {
        if (isComputingLayout() || isDispatchingScroll()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    notifyItemRemoved(position);
                }
            });

        } else {
            notifyItemRemoved(position);
        }
    }

    /**
     * Same deferral rule as prepareNotifyItemInserted, applied to whole-list changes.
     */
    private final void prepareNotifyDataSetChanged() {
        if (isComputingLayout() || isDispatchingScroll()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            });

        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Returns null when no itemViewFactory is set. onCreateViewHolder calls methods on this view,
     * so a factory must be installed before the RecyclerView creates holders.
     */
    protected V createItemView(Context context, int viewType) {
        if (itemViewFactory != null) {
            return itemViewFactory.createItemView(context, viewType);
        }
        return null;
    }

    @Override
    public void onViewRecycled(H holder) {
        super.onViewRecycled(holder);
        // Gives JuListItemView subclasses their onRecycled hook when the holder is recycled; other
        // view types get nothing extra.
        if (holder != null && holder.itemView instanceof JuListItemView) {
            ((JuListItemView) holder.itemView).onRecycled();
        }
    }

    public final boolean isComputingLayout() {
        RecyclerView parent = recyclerView == null ? null : recyclerView.get();
        return parent != null && parent.isComputingLayout();
    }

    public final boolean isDispatchingScroll() {
        RecyclerView parent = recyclerView == null ? null : recyclerView.get();
        return JuListView.getIsDispatchingScroll(parent);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = new WeakReference<>(recyclerView);

        // Reapplies any selection that was set while detached.
        resetSelectedItem();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    /**
     * Reports the click with the holder's adapter position and item to itemViewListener, then
     * selects the item if the policy is click-based. The position can be RecyclerView.NO_POSITION
     * (-1) while the holder's position is pending an update.
     */
    @Override
    public final void onClick(View v) {
        final H holder = getViewHolder(v);
        if (holder != null) {
            final int position = holder.getAdapterPosition();
            if (itemViewListener != null) {
                itemViewListener.onViewClick(position, holder.item, (V) v);
            }

            if (itemSelectedPolicy == ITEM_SELECTED_WHEN_CLICK) {
                itemList.setSelectedItem(holder.item);
            }
        }
    }

    @Override
    public final boolean onLongClick(View v) {
        final H holder = getViewHolder(v);
        if (holder != null) {
            final int position = holder.getAdapterPosition();
            if (itemViewListener != null) {
                itemViewListener.onViewLongClick(position, holder.item, (V) v);
            }

            if (itemSelectedPolicy == ITEM_SELECTED_WHEN_LONG_CLICK) {
                itemList.setSelectedItem(holder.item);
            }
        }
        // Always consumes the long click, so releasing the press does not also fire onClick.
        return true;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        final H holder = getViewHolder(v);
        if (holder != null) {
            final int position = holder.getAdapterPosition();
            if (itemViewListener != null) {
                itemViewListener.onViewFocused(hasFocus, position, holder.item, (V) v);
            }

            // Only gaining focus selects; losing focus is reported to the listener but leaves
            // selection alone.
            if (hasFocus && itemSelectedPolicy == ITEM_SELECTED_WHEN_FOCUS) {
                itemList.setSelectedItem(holder.item);
            }
        }
    }

    @Override
    public final void onItemsChanged(List<I> data) {
        prepareNotifyDataSetChanged();
    }

    @Override
    public final void onItemAdd(int position, I item) {
        prepareNotifyItemInserted(position);
    }

    @Override
    public final void onItemRemoved(int position, I item) {
        prepareNotifyItemRemoved(position);
    }

    /**
     * If the item's holder is on screen, it is rebound in place without a change notification.
     * Otherwise notifyItemChanged is issued, deferred like the other notifications. In both cases
     * the status listener then hears about a selected or activated item.
     */
    @Override
    public void onItemUpdate(int position, I item) {
        final H holder = getViewHolder(position);
        if (holder == null) {
            if (isComputingLayout() || isDispatchingScroll()) {
                final int changed = position;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyItemChanged(changed);
                    }
                });
            } else {
                this.notifyItemChanged(position);
            }
        } else {
            holder.bind(item);
        }

        if (item != null && itemStatusListener != null) {
            // view is null when the item has no visible holder, so status listeners must accept a
            // null view.
            V view = holder == null ? null : (V) holder.itemView;
            if (item.isSelected()) {
                itemStatusListener.onItemSelected(position, item, view);
            }
            if (item.isActivated()) {
                itemStatusListener.onItemActivated(position, item, view);
            }
        }
    }

    /**
     * Each view is made clickable, long-clickable and focusable with this adapter as its listener,
     * which is how onClick, onLongClick and onFocusChange receive their events.
     */
    @Override
    public final H onCreateViewHolder(ViewGroup parent, int viewType) {
        V view = createItemView(parent.getContext(), viewType);
        H holder = createItemViewHolder(view);
        view.setClickable(true);
        view.setLongClickable(true);
        view.setFocusable(true);
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
        view.setOnFocusChangeListener(this);
        return holder;
    }

    @Override
    public final void onBindViewHolder(H holder, int position) {
        holder.bind(itemList.getItem(position));
    }

    protected abstract H createItemViewHolder(V itemView);

    @Override
    public final int getItemCount() {
        return itemList.size();
    }

    /**
     * Without a factory, every position uses RecyclerView's default view type 0.
     */
    @Override
    public final int getItemViewType(int position) {
        IItemViewFactory<D, I, V> factory = this.itemViewFactory;
        if (factory != null) {
            int type = factory.getItemViewType(itemList.getItem(position), position);
            return type;
        }

        return super.getItemViewType(position);
    }

    /**
     * The id is the position, so ids shift with insertions and removals instead of following the
     * data.
     */
    @Override public long getItemId(int position) {
        return position;
    }

    protected final H getViewHolder(final View itemView) {
        RecyclerView parent = recyclerView == null ? null : recyclerView.get();
        return (H) parent.getChildViewHolder(itemView);
    }

    /**
     * Returns the holder laid out for the adapter position, or null when none is visible;
     * onItemUpdate uses this to choose between rebinding and notifying.
     */
    protected final H getViewHolder(final int position) {
        RecyclerView parent = recyclerView == null ? null : recyclerView.get();
        return (H) parent.findViewHolderForAdapterPosition(position);
    }

}

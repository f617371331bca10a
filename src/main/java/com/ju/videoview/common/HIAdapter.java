/*
 * Generic RecyclerView adapter over a list of items D shown in views V through holders H;
 * subclasses supply createView and createHolder. onCreateViewHolder stores each holder on its item
 * view under tagId and routes the view's click, long-click and focus events back here. The adapter
 * then looks the holder up from that tag and reports the holder's data to the Listener. Mutating
 * methods change dataList and then notify; if the attached RecyclerView is computing layout or
 * dispatching a scroll, the notification is posted to the main handler instead of being sent at
 * once. holderList tracks holders that are bound and not recycled, so update and updateAll can
 * rebind items in place.
 */
package com.ju.videoview.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.trace.TraceUtil;
import com.ju.video.util.Tools;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;

public abstract class HIAdapter<D, V extends View, H extends HIAdapter.HIHolder<D, V>>
        extends RecyclerView.Adapter<H>
        implements View.OnClickListener, View.OnLongClickListener, View.OnFocusChangeListener {

    private static final String TAG = "HIAdapter2";

    /**
     * Default view-tag key for the holder. setTagId can replace it only before the first holder is
     * stored or read.
     */
    private static final int TAG_ID_HOLDER = 0x11000000;

    /**
     * Source of getItemCount and of every bind. Code that edits it directly must send its own
     * notification.
     */
    protected final ArrayList<D> dataList = new ArrayList<>();
    /**
     * Holders are added on their first bind and removed when recycled, so this is roughly the set
     * of on-screen holders.
     */
    protected final ArrayList<H> holderList = new ArrayList<H>();
    protected final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set on attach and cleared on detach. When it is null, isComputingLayout and
     * isDispatchingScroll report false, so notifications go out synchronously.
     */
    private WeakReference<RecyclerView> recyclerView;
    @Nullable
    private Listener<D, V, H> listener;

    /**
     * Set by the first getViewHolder or setViewHolder call. After that, changing the key would
     * leave already-tagged views unreadable.
     */
    private boolean tagIdHasUsed = false;
    private int tagId = TAG_ID_HOLDER;

    public HIAdapter() {
    }

    /**
     * addAll runs here while no RecyclerView is attached, so its notification is sent
     * synchronously.
     */
    public HIAdapter(Collection<D> collection) {
        this.addAll(collection);
    }

    /**
     * Takes a raw Listener, so its type arguments are not checked against this adapter's.
     */
    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    /**
     * Must be called before any holder is created or looked up; afterwards it throws
     * IllegalAccessException naming the current key.
     */
    protected void setTagId(int tagId) throws IllegalAccessException {
        if (tagIdHasUsed) {
            throw new IllegalAccessException("Tag id (0x" + Integer.toHexString(this.tagId) + ") is using, can not set a new tag id.");
        }
        this.tagId = tagId;
    }

    @MainThread
    public void reset(@Nullable Collection<D> collection) {
        dataList.clear();
        if (collection != null) {
            dataList.addAll(collection);
        }
        prepareNotifyDataSetChanged();
    }

    @MainThread
    public void add(@Nullable D element) {
        if (element != null) {
            dataList.add(element);
            prepareNotifyItemInserted(dataList.size() - 1);
        }
    }

    @MainThread
    public void add(@Nullable D element, int index) {
        if (element == null) {
            return;
        }
        int getSize = dataList.size();
        // Out-of-range or negative indices, and any index on an empty list, append at the end.
        // Example: with size 3, index 5 appends at 3 and notifies 3; index 3 is a valid insert at
        // 3.
        if (index < 0 || getSize == 0 || index > getSize) {
            dataList.add(element);
            prepareNotifyItemInserted(getSize);
        } else {
            dataList.add(index, element);
            prepareNotifyItemInserted(index);
        }
    }


    @MainThread
    public void addAll(@Nullable Collection<D> collection) {
        if (collection != null) {
            dataList.addAll(collection);
            // Notifies a full data-set change even when the collection is empty.
            prepareNotifyDataSetChanged();
        }
    }

    @MainThread
    public void remove(@Nullable D element) {
        if (element == null) {
            return;
        }
        // Matches by equals and removes only the first equal element.
        int index = dataList.indexOf(element);
        if (index >= 0) {
            dataList.remove(index);
            prepareNotifyItemRemoved(index);
        }
    }

    @MainThread
    public void removeAll() {
        dataList.clear();
        prepareNotifyDataSetChanged();
    }

    @MainThread
    public void update(D data) {
        if (data == null) {
            return;
        }
        // Matches holders by equals but rebinds each with the holder's own stored data, not the
        // argument. Neither dataList nor the RecyclerView is told of a change.
        for (H holder : holderList) {
            if (data.equals(holder.data)) {
                holder.rebind();
            }
        }
    }

    @MainThread
    public void updateAll() {
        for (H holder : holderList) {
            holder.rebind();
        }
    }

    private void prepareNotifyItemInserted(final int index) {
        // RecyclerView rejects adapter notifications during layout or scroll dispatch with an
        // IllegalStateException. In that case the call is posted to run after the current
        // main-thread work, with the index captured now.
        if (!isComputingLayout() && !isDispatchingScroll()) {
            LogUtil.v(TAG, "notifyItemInserted sync: " + index + " " + this);
            notifyItemInserted((index));
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    LogUtil.v(TAG, "notifyItemInserted async: " + index + " " + this);
                    notifyItemInserted((index));
                }
            });
        }
    }

    private void prepareNotifyItemRemoved(final int index) {
        if (!isComputingLayout() && !isDispatchingScroll()) {
            LogUtil.v(TAG, "prepareNotifyItemRemoved sync: " + index + " " + this);
            notifyItemRemoved((index));
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    LogUtil.v(TAG, "prepareNotifyItemRemoved async: " + index + " " + this);
                    notifyItemRemoved((index));
                }
            });
        }
    }

    private void prepareNotifyDataSetChanged() {
        if (!isComputingLayout() && !isDispatchingScroll()) {
            LogUtil.v(TAG, "notifyDataSetChanged sync: ", this);
            notifyDataSetChanged();
        } else {
            LogUtil.v(TAG, "notifyDataSetChanged async: ", this);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Default returns the base adapter's type, 0, for every item; override it to pick a type from
     * the data.
     */
    protected int getViewType(@Nullable D data, int position) {
        return super.getItemViewType(position);
    }

    @MainThread
    public boolean isComputingLayout() {
        RecyclerView rv = recyclerView == null ? null : recyclerView.get();
        return rv != null && rv.isComputingLayout();
    }

    /**
     * Reads RecyclerView's internal scroll-dispatch counter; a value above 0 means a scroll
     * callback is in progress.
     */
    public boolean isDispatchingScroll() {
        RecyclerView rv = recyclerView == null ? null : recyclerView.get();
        return getIsDispatchingScrollState(rv) > 0;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = new WeakReference<>(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    @Override
    public void onClick(View v) {
        LogUtil.v(TAG, "onClick: " + v);
        if (listener != null) {
            H holder = getViewHolder(v);
            // holder is null when the view carries no holder under tagId, and then null data is
            // reported.
            listener.onItemClick(holder == null ? null : holder.data, v, holder);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        LogUtil.v(TAG, "onLongClick: " + v);
        if (listener != null) {
            H holder = getViewHolder(v);
            listener.onItemLongClick(holder == null ? null : holder.data, v, holder);
        }
        // Returns true even without a listener, so a long press never also fires a click.
        return true;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        LogUtil.v(TAG, "onFocusChange: " + hasFocus + " " + v);
        if (this.listener == null) {
            return;
        }
        // onItemSelected fires only when focus is gained. A listener that also implements
        // OnFocusChangeListener gets both gains and losses.
        if (hasFocus) {
            H holder = getViewHolder(v);
            listener.onItemSelected(holder == null ? null : holder.data, v, holder);
        }
        if (listener instanceof View.OnFocusChangeListener) {
            ((View.OnFocusChangeListener) this.listener).onFocusChange(v, hasFocus);
        }
    }

    @NonNull
    @Override
    public H onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        H holder;
        try {
            TraceUtil.begin("HIAdapter.onCreateViewHolder");
            V itemView = createView(parent.getContext(), viewType);
            LogUtil.d(TAG, "onCreateViewHolder: ", viewType);
            holder = createHolder(itemView);

            // Tagging precedes listener setup so that every event routed here can find its holder.
            setViewHolder(itemView, holder);

            itemView.setClickable(true);
            itemView.setLongClickable(true);
            itemView.setFocusable(true);
            // With focusable-in-touch-mode, a tap on an unfocused item first takes focus rather
            // than firing a click.
            itemView.setFocusableInTouchMode(true);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            itemView.setOnFocusChangeListener(this);

            LogUtil.v(TAG, "onCreateViewHolder: " + holder);
        } finally {
            TraceUtil.end();
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull H holder, int position) {
        D data = dataList.get(position);

        // contains is a linear scan of holderList, so a rebound holder is not added twice.
        if (!holderList.contains(holder)) {
            LogUtil.v(TAG, "save holder: " + holder);
            holderList.add(holder);
        }
        // Position and count are snapshots taken at bind time and are refreshed only when
        // onBindViewHolder runs for this holder again.
        holder.position = position;
        holder.itemCount = getItemCount();

        holder.bind(data);
    }

    @Override
    public void onViewRecycled(@NonNull H holder) {
        super.onViewRecycled(holder);
        // removed is false for a holder that was never bound.
        boolean removed = holderList.remove(holder);
        LogUtil.v(TAG, "recycled holder: " + removed + " " + holder);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        D data = dataList.get(position);
        return getViewType(data, position);
    }

    protected abstract H createHolder(V itemView);

    protected abstract V createView(Context context, int viewType);

    @Nullable
    protected H getViewHolder(View view) {
        // Any read also locks the tag key against setTagId.
        tagIdHasUsed = true;
        // 统一设置
        Object tag = view.getTag(tagId);
        if (tag == null) {
            return null;
        }

        try {
            return (H) tag;
        } catch (ClassCastException e) {
            throw new IllegalArgumentException("Tag id (0x" + Integer.toHexString(tagId) + ") is using (" + view.getClass().getCanonicalName() + "), you should call setTagId(int id) immediately after init a " + getClass().getCanonicalName() + ".");
        }
    }

    protected void setViewHolder(View view, H holder) {
        tagIdHasUsed = true;
        // 统一设置
        view.setTag(tagId, holder);
    }

    public interface Listener<D, V extends View, H extends HIHolder<D, V>> {
        void onItemClick(@Nullable D data, View itemView, H holder);

        void onItemLongClick(@Nullable D data, View itemView, H holder);

        void onItemSelected(@Nullable D data, View itemView, H holder);
    }

    public abstract static class HIHolder<D, V extends View> extends RecyclerView.ViewHolder {
        public D data;
        public int position;
        public int itemCount;

        public HIHolder(V itemView) {
            super(itemView);
        }

        /**
         * bind stores the data for later rebind calls; rebind reuses that stored value and does
         * nothing to it.
         */
        public void bind(D data) {
            this.data = data;
            //noinspection unchecked
            onBind(data, (V) itemView);
        }

        public void rebind() {
            //noinspection unchecked
            onBind(data, (V) itemView);
        }

        @Override
        public String toString() {
            return "HIHolder{" +
                    "data=" + data +
                    ", itemView=" + itemView +
                    '}';
        }

        protected abstract void onBind(D data, V itemView);

    }

    /**
     * Reflective handle to RecyclerView's scroll-dispatch counter, looked up lazily and shared by
     * all adapters.
     */
    private static Field RECYCLERVIEW_mDispatchScrollCounter;

    /**
     * @return 0: 静止
     */
    public static final int getIsDispatchingScrollState(RecyclerView recyclerView) {
        // No RecyclerView counts as idle.
        if (recyclerView == null) {
            return 0;
        }
        try {
            // If the lookup yields null, getInt throws, the catch returns 0 and the lookup is
            // retried on the next call. Any failure therefore means notifications are sent
            // synchronously.
            if (RECYCLERVIEW_mDispatchScrollCounter == null) {
                RECYCLERVIEW_mDispatchScrollCounter = Tools.getField("androidx.recyclerview.widget.RecyclerView", "mDispatchScrollCounter");
            }

            return RECYCLERVIEW_mDispatchScrollCounter.getInt(recyclerView);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

}

/*
 * RecyclerView-based list that owns its adapter and exposes data operations in place of
 * setAdapter. Construction calls createAdapter and installs the result through the superclass,
 * since the overridden setAdapter only logs. It then reads the itemSelectedPolicy attribute. The
 * factory, listeners, policy and all add, remove, update and selection calls are forwarded to that
 * adapter, whose ItemList holds the data and drives the RecyclerView updates.
 */
package com.ju.view.list;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.jurapple.utils.ResourceUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.view.recycler.Item;
import com.ju.view.resource.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;

public class JuListView<D, V extends JuListItemView<D, Item<D>>> extends BaseListView {
    private static final String TAG = "JuListView";

    /**
     * Holder that binds by handing the whole Item to JuListItemView.setItemData.
     */
    static class CommonHolder<D, I extends Item<D>> extends JuListHolder<I, JuListItemView<D, I>> {
        public CommonHolder(JuListItemView<D, I> itemView) {
            super(itemView);
        }

        @Override
        protected void onBind(I item, JuListItemView<D, I> view) {
            view.setItemData(item);
        }
    }

    /**
     * Default adapter returned by createAdapter; the only thing it adds to JuListAdapter is holder
     * creation.
     */
    static class CommonAdapter<D> extends JuListAdapter<D, Item<D>, JuListItemView<D, Item<D>>, CommonHolder<D, Item<D>>> {
        private final WeakReference<JuListView> viewRef;

        public CommonAdapter(JuListView view) {
            super(new ArrayList<D>());
            this.viewRef = new WeakReference<JuListView>(view);
        }

        @Override
        protected CommonHolder createItemViewHolder(JuListItemView itemView) {
            return new CommonHolder<>(itemView);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    public JuListView(Context context) {
        this(context, null);
    }

    public JuListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JuListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Runs from the constructor, so a subclass's createAdapter override executes before that
     * subclass's own field initializers.
     */
    protected void init(Context context, AttributeSet attrs, int defStyleAttr) {
        JuListAdapter<D, Item<D>, V, JuListHolder<Item<D>, V>> adapter = createAdapter(context);
        // super.setAdapter is the call that installs the adapter. The this.setAdapter call below
        // is the overridden method that only logs a warning.
        super.setAdapter(adapter);
        this.setAdapter(adapter);

        final JuListAdapter<D, Item<D>, V, JuListHolder<Item<D>, V>> adapter_ = this.getAdapter();
        // Construction fails when createAdapter returned null.
        if (adapter_ == null) {
            throw new RuntimeException("JuListView.createAdapter() must return a adapter.");
        }

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                ResourceUtil.styleableIntArray(context, "JuListView", R.styleable.JuListView),
                defStyleAttr, 0);

        // The attribute maps to JuListAdapter's policy constants. When it is absent, items are
        // selected on focus.
        setItemSelectedPolicy(a.getInt(R.styleable.JuListView_itemSelectedPolicy, JuListAdapter.ITEM_SELECTED_WHEN_FOCUS));
        a.recycle();
    }

    @Override
    public JuListAdapter<D, Item<D>, V, JuListHolder<Item<D>, V>> getAdapter() {
        return (JuListAdapter<D, Item<D>, V, JuListHolder<Item<D>, V>>) super.getAdapter();
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // Any external adapter is ignored with a warning; data must go through the forwarding
        // methods below.
        LogUtil.w(TAG, "setAdapter is not supported, you should call setDataList().");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Asks ancestors not to intercept this gesture, so enclosing scroll containers do not take
        // over scrolling inside the list.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Override to supply a different adapter; returning null makes init throw.
     */
    protected JuListAdapter<D, Item<D>, V, JuListHolder<Item<D>, V>> createAdapter(Context context) {
        return new CommonAdapter(this);
    }

    public void setItemViewFactory(IItemViewFactory factory) {
        getAdapter().setItemViewFactory(factory);
    }

    public void setItemStatusListener(IItemStatusListener listener) {
        getAdapter().setItemStatusListener(listener);
    }

    public void setItemViewListener(IItemViewListener listener) {
        getAdapter().setItemViewListener(listener);
    }

    public void setItemSelectedPolicy(int policy) {
        getAdapter().setItemSelectedPolicy(policy);
    }

    public void clear() {
        getAdapter().clear();
    }

    public void replace(Collection<D> list) {
        getAdapter().replace(list);
    }

    public void add(D data) {
        getAdapter().add(data);
    }

    public void add(D data, int position) {
        getAdapter().add(data, position);
    }

    public void addAll(Collection<D> list) {
        getAdapter().addAll(list);
    }

    public void remove(D data) {
        getAdapter().remove(data);
    }

    public void removeAll() {
        getAdapter().removeAll();
    }

    public void update(D data) {
        getAdapter().update(data);
    }

    /**
     * When attached, this also moves the view's selection to the selected index.
     */
    public void setSelected(D data) {
        getAdapter().setSelected(data);
    }

    public void setActivated(D data) {
        getAdapter().setActivated(data);
    }

    public D getSelected() {
        return getAdapter().getSelected();
    }

    public D getActivated() {
        return getAdapter().getActivated();
    }
}

package com.ju.leanback.opensource.widget;

import java.util.ArrayList;

/**
 * Base class adapter to be used in leanback activities. Provides access to a data model and is
 * decoupled from the presentation of the items via {@link PresenterSelector}.
 */
public abstract class ObjectAdapter {

    /**
     * Indicates that an id has not been set.
     */
    public static final int NO_ID = -1;

    /**
     * A DataObserver can be notified when an ObjectAdapter's underlying data changes. Separate
     * methods provide notifications about different types of changes.
     */
    public abstract static class DataObserver {
        /**
         * Called whenever the ObjectAdapter's data has changed in some manner outside of the set
         * of changes covered by the other range-based change notification methods.
         */
        public void onChanged() {
        }

        /**
         * Called when a range of items in the ObjectAdapter has changed. The basic ordering and
         * structure of the ObjectAdapter has not changed.
         */
        public void onItemRangeChanged(int positionStart, int itemCount) {
            onChanged();
        }

        /**
         * Called when a range of items in the ObjectAdapter has changed, with a payload.
         */
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            onChanged();
        }

        /**
         * Called when a range of items is inserted into the ObjectAdapter.
         */
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        /**
         * Called when a range of items is removed from the ObjectAdapter.
         */
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }

        /**
         * Called when an item is moved from one position to another position.
         */
        public void onItemMoved(int fromPosition, int toPosition) {
            onChanged();
        }
    }

    private final ArrayList<DataObserver> mObservers = new ArrayList<>();
    private boolean mHasStableIds;
    private PresenterSelector mPresenterSelector;

    /**
     * Constructs an adapter with the given {@link PresenterSelector}.
     */
    public ObjectAdapter(PresenterSelector presenterSelector) {
        setPresenterSelector(presenterSelector);
    }

    /**
     * Constructs an adapter that uses the given {@link Presenter} for all items.
     */
    public ObjectAdapter(Presenter presenter) {
        setPresenterSelector(new SinglePresenterSelector(presenter));
    }

    /**
     * Constructs an adapter.
     */
    public ObjectAdapter() {
    }

    /**
     * Sets the presenter selector. May not be null.
     */
    public final void setPresenterSelector(PresenterSelector presenterSelector) {
        if (presenterSelector == null) {
            throw new IllegalArgumentException("Presenter selector must not be null");
        }
        final boolean update = (mPresenterSelector != null);
        final boolean selectorChanged = update && mPresenterSelector != presenterSelector;

        mPresenterSelector = presenterSelector;

        if (selectorChanged) {
            onPresenterSelectorChanged();
        }
        if (update) {
            notifyChanged();
        }
    }

    /**
     * Called when {@link #setPresenterSelector(PresenterSelector)} is called and the
     * PresenterSelector differs from the previous one.
     */
    protected void onPresenterSelectorChanged() {
    }

    /**
     * Returns the presenter selector for this ObjectAdapter.
     */
    public final PresenterSelector getPresenterSelector() {
        return mPresenterSelector;
    }

    /**
     * Registers a DataObserver for data change notifications.
     */
    public final void registerObserver(DataObserver observer) {
        if (observer == null) {
            throw new IllegalArgumentException("The observer is null.");
        }
        synchronized (mObservers) {
            if (mObservers.contains(observer)) {
                throw new IllegalStateException("Observer " + observer + " is already registered.");
            }
            mObservers.add(observer);
        }
    }

    /**
     * Unregisters a DataObserver for data change notifications.
     */
    public final void unregisterObserver(DataObserver observer) {
        if (observer == null) {
            throw new IllegalArgumentException("The observer is null.");
        }
        synchronized (mObservers) {
            int index = mObservers.indexOf(observer);
            if (index == -1) {
                throw new IllegalStateException("Observer " + observer + " was not registered.");
            }
            mObservers.remove(index);
        }
    }

    /**
     * Unregisters all DataObservers for this ObjectAdapter.
     */
    public final void unregisterAllObservers() {
        synchronized (mObservers) {
            mObservers.clear();
        }
    }

    /**
     * Observers are called from the last registered to the first, so that one removing itself
     * while notified does not skip another.
     */
    private DataObserver[] observers() {
        synchronized (mObservers) {
            return mObservers.toArray(new DataObserver[0]);
        }
    }

    /**
     * Notifies UI that some items has changed.
     */
    public final void notifyItemRangeChanged(int positionStart, int itemCount) {
        DataObserver[] list = observers();
        for (int i = list.length - 1; i >= 0; i--) {
            list[i].onItemRangeChanged(positionStart, itemCount);
        }
    }

    /**
     * Notifies UI that some items has changed, with a payload.
     */
    public final void notifyItemRangeChanged(int positionStart, int itemCount, Object payload) {
        DataObserver[] list = observers();
        for (int i = list.length - 1; i >= 0; i--) {
            list[i].onItemRangeChanged(positionStart, itemCount, payload);
        }
    }

    /**
     * Notifies UI that new items has been inserted.
     */
    protected final void notifyItemRangeInserted(int positionStart, int itemCount) {
        DataObserver[] list = observers();
        for (int i = list.length - 1; i >= 0; i--) {
            list[i].onItemRangeInserted(positionStart, itemCount);
        }
    }

    /**
     * Notifies UI that some items that has been removed.
     */
    protected final void notifyItemRangeRemoved(int positionStart, int itemCount) {
        DataObserver[] list = observers();
        for (int i = list.length - 1; i >= 0; i--) {
            list[i].onItemRangeRemoved(positionStart, itemCount);
        }
    }

    /**
     * Notifies UI that item at fromPosition has been moved to toPosition.
     */
    protected final void notifyItemMoved(int fromPosition, int toPosition) {
        DataObserver[] list = observers();
        for (int i = list.length - 1; i >= 0; i--) {
            list[i].onItemMoved(fromPosition, toPosition);
        }
    }

    /**
     * Notifies UI that the underlying data has changed.
     */
    protected final void notifyChanged() {
        DataObserver[] list = observers();
        for (int i = list.length - 1; i >= 0; i--) {
            list[i].onChanged();
        }
    }

    /**
     * Returns true if the item ids are stable across changes to the underlying data.
     */
    public final boolean hasStableIds() {
        return mHasStableIds;
    }

    /**
     * Sets whether the item ids are stable across changes to the underlying data.
     */
    public final void setHasStableIds(boolean hasStableIds) {
        boolean changed = mHasStableIds != hasStableIds;
        mHasStableIds = hasStableIds;

        if (changed) {
            onHasStableIdsChanged();
        }
    }

    /**
     * Called when {@link #setHasStableIds(boolean)} changes the value.
     */
    protected void onHasStableIdsChanged() {
    }

    /**
     * Returns the {@link Presenter} for the given item from the adapter.
     */
    public final Presenter getPresenter(Object item) {
        if (mPresenterSelector == null) {
            throw new IllegalStateException("Presenter selector must not be null");
        }
        return mPresenterSelector.getPresenter(item);
    }

    /**
     * Returns the number of items in the adapter.
     */
    public abstract int size();

    /**
     * Returns the item for the given position.
     */
    public abstract Object get(int position);

    /**
     * Returns the id for the given position; {@link #NO_ID} unless overridden.
     */
    public long getId(int position) {
        return NO_ID;
    }

    /**
     * Returns true if the adapter pairs each underlying data change with a call to notify and
     * false otherwise.
     */
    public boolean isImmediateNotifySupported() {
        return false;
    }

    /**
     * A {@link PresenterSelector} that always returns the same {@link Presenter}.
     */
    static final class SinglePresenterSelector extends PresenterSelector {
        private final Presenter mPresenter;

        SinglePresenterSelector(Presenter presenter) {
            mPresenter = presenter;
        }

        @Override
        public Presenter getPresenter(Object item) {
            return mPresenter;
        }

        @Override
        public Presenter[] getPresenters() {
            return new Presenter[]{mPresenter};
        }
    }
}

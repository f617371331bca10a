package com.ju.middleware.ui.adapt.view;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ju.api.context.IContextProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a list of items: subclasses name the row layout of an item and fill a row
 * through its ViewHolder. Rows are reused only for the same layout.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    private final IContextProvider mContextProvider;
    private final List<T> mDatas = new ArrayList<>();

    public BaseListAdapter(IContextProvider contextProvider) {
        mContextProvider = contextProvider;
    }

    public List<T> getDatas() {
        return mDatas;
    }

    public void clear() {
        mDatas.clear();
    }

    /**
     * Appends the items; a null list adds nothing.
     */
    public void addItems(List<T> items) {
        if (items != null) {
            mDatas.addAll(items);
        }
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return position >= 0 && position < mDatas.size() ? mDatas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        T item = (T) getItem(position);
        int layoutId = getLayoutId(getItemViewType(position), item);
        ViewHolder holder = null;
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            holder = (ViewHolder) convertView.getTag();
            if (holder.mLayoutId != layoutId) {
                holder = null;
            }
        }
        if (holder == null) {
            View itemView = LayoutInflater.from(mContextProvider.getContext()).inflate(layoutId, parent, false);
            holder = new ViewHolder(itemView, layoutId);
            itemView.setTag(holder);
        }
        convert(holder, item, position);
        return holder.mItemView;
    }

    /**
     * Fills the row of the item at the position.
     */
    protected abstract void convert(ViewHolder holder, T item, int position);

    /**
     * The row layout of an item of the view type.
     */
    protected abstract int getLayoutId(int viewType, T item);

    /**
     * One row: its view and the views found in it by id, kept so later binds skip the lookup.
     */
    public static class ViewHolder {
        private final View mItemView;
        private final int mLayoutId;
        private final SparseArray<View> mViews = new SparseArray<>();

        public ViewHolder(View itemView, int layoutId) {
            mItemView = itemView;
            mLayoutId = layoutId;
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            View view = mViews.get(id);
            if (view == null) {
                view = mItemView.findViewById(id);
                mViews.put(id, view);
            }
            return (V) view;
        }
    }
}

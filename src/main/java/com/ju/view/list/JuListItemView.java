/*
 * Base item view that wraps one Item. It keeps the view's selected and activated states in step
 * with that Item, then passes the unwrapped data to the subclass's onBindData.
 */
package com.ju.view.list;

import android.content.Context;
import android.util.AttributeSet;

import com.ju.view.focus.JuFocusView;
import com.ju.view.recycler.Item;

public abstract class JuListItemView<D, I extends Item<D>> extends JuFocusView {
    private static final String TAG = "JuItemView";

    protected I mItemData;

    public JuListItemView(Context context) {
        super(context);
    }

    public JuListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JuListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
    }

    @Override
    public void setActivated(boolean activated) {
        super.setActivated(activated);
    }

    public I getItemData() {
        return mItemData;
    }

    /**
     * A null item clears both states and calls onBindData(null), so subclasses must handle null
     * data.
     */
    public void setItemData(I data) {
        mItemData = data;
        if (mItemData != null) {
            setSelected(mItemData.isSelected());
            setActivated(mItemData.isActivated());
            onBindData(mItemData.getData());
        } else {
            setSelected(false);
            setActivated(false);
            onBindData(null);
        }
    }

    public D getData() {
        return mItemData == null ? null : mItemData.getData();
    }

    /**
     * Called by JuListAdapter.onViewRecycled when this view's holder is recycled; it does nothing
     * by default.
     */
    public void onRecycled() {
        // Callback
    }

    protected abstract void onBindData(D data);
}

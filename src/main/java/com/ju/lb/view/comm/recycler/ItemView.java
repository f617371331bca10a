/*
 * Base row view that mirrors an Item's state onto the Android view: the item's selected flag
 * becomes the view's selected state and its playing flag the activated state, after which
 * subclasses render the data in onBindData.
 */
package com.ju.lb.view.comm.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public abstract class ItemView<D, I extends Item<D>> extends RelativeLayout {

    protected I mItemData;

    public ItemView(Context context) {
        super(context);
    }

    public ItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemView(Context context, AttributeSet attrs, int defStyleAttr) {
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
     * A null item resets both states and skips onBindData, so subclass content is not touched.
     */
    public void setItemData(I item) {
        mItemData = item;
        if (mItemData != null) {
            setSelected(item.isSelected());
            setActivated(item.isPlaying());
            onBindData(item.getData());
        } else {
            setSelected(false);
            setActivated(false);
        }
    }

    protected abstract void onBindData(D data);

}

/*
 * Horizontal list of JuFilterItemViews for category filtering. It acts as its own item view
 * factory and item status listener: every item uses a single view type and is built as a
 * JuFilterItemView. On selection it forwards the index, element, item and the item data's level to
 * an OnJuFilterItemListener. Activation is ignored.
 */
package com.ju.control.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ju.view.filter.OnJuFilterItemListener;
import com.ju.view.filter.data.JuFilterItemData;
import com.ju.view.list.IItemStatusListener;
import com.ju.view.list.IItemViewFactory;
import com.ju.view.list.JuListView;
import com.ju.view.recycler.Item;

/**
 * 分类筛选的横向列表
 */
public class JuFilterListView extends JuListView<JuFilterItemData, JuFilterItemView> implements IItemViewFactory<JuFilterItemData, Item<JuFilterItemData>, JuFilterItemView>, IItemStatusListener<Item<JuFilterItemData>, JuFilterItemView> {
    private static final String TAG = JuFilterListView.class.getSimpleName();
    private OnJuFilterItemListener mListener;

    public JuFilterListView(Context context) {
        super(context);
    }

    public JuFilterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JuFilterListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Registers this list as its own factory and status listener, so createItemView and
        // onItemSelected below are the ones it uses; layout direction is forced to left-to-right.
        super.init(context, attrs, defStyleAttr);
        setItemViewFactory(this);
        setItemStatusListener(this);
        setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        setShakePolicy(8);
        setArrowDrawable(null, null);
        setClipPaddingOffset(100);
    }

    @Override
    public void onItemSelected(int index, @NonNull Item<JuFilterItemData> item, JuFilterItemView element) {
        // With no listener set, selections are dropped silently; the level reported comes from the
        // item data.
        if (mListener != null) {
            mListener.onItemSelect(element, item.getData().getLevel(), index, item);
        }
    }

    @Override
    public void onItemActivated(int index, @NonNull Item<JuFilterItemData> item, JuFilterItemView element) {

    }

    @Nullable
    @Override
    public JuFilterItemView createItemView(@NonNull Context context, int viewType) {
        return new JuFilterItemView(context);
    }

    @Override
    public int getItemViewType(@NonNull Item<JuFilterItemData> item, int index) {
        // Every item reports view type 0, so createItemView ignores viewType and always builds a
        // JuFilterItemView.
        return 0;
    }

    public void setListener(OnJuFilterItemListener listener) {
        this.mListener = listener;
    }

    /**
     * 清除选中的状态
     */
    public void cleanSelection(){
        // Clears the selected item first, then drops the focus held by the inherited focus helper,
        // leaving the list with no selection and no focus.
        setSelected(null);
        mFocusHelper.clearFocus();
    }
}

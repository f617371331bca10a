/*
 * A ready-made list that registers itself as its own item view factory, status listener and view
 * listener, so rows are always JuDefaultItemView instances with a single view type. Settings such
 * as the focus drawable, vertical margin and content listener are stored here and copied into each
 * row when it is created, so they apply only to rows created after they are set. updateData
 * replaces the list contents and notifies an optional OnJuDefaultListViewListener. The first
 * selection callback after an update is swallowed. Focus, click and selection events are forwarded
 * to the same listener.
 */
package com.ju.view.list;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.lib.utils.log.LogUtil;
import com.ju.view.recycler.Item;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Ju新的列表,功能暂时抽出缺省的选项对象和处理接口的逻辑
 */
public class JuDefaultListView extends JuListView<IDefaultListData, JuDefaultItemView> implements IItemViewFactory<IDefaultListData, Item<IDefaultListData>, JuListItemView<IDefaultListData, Item<IDefaultListData>>>, IItemStatusListener, IItemViewListener {
    private static final String TAG = JuDefaultListView.class.getSimpleName();


    /**
     * Focus background handed to each newly created row.
     */
    private Drawable mFocusDrawable;
    private OnJuDefaultListViewListener mOnJuListViewListener;
    /**
     * Bottom margin added to each new row; a value of 0 or less leaves the row's layout params
     * untouched.
     */
    private int mVerticalMargin = 0;
    /**
     * The current data, used here only for its size when rows are created.
     */
    private List<IDefaultListData> mListData;
    private IItemContentViewListener mItemContentViewListener;

    public JuDefaultListView(Context context) {
        super(context);
        init();
    }

    public JuDefaultListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public JuDefaultListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    public void init() {
        // The view registers itself for all three roles, so the overrides below receive every item
        // event.
        setItemViewFactory(this);
        setItemStatusListener(this);
        setItemViewListener(this);
        setItemSelectedPolicy(0);
        setDrawBackgroundInPadding(true);
        setDrawBackgroundInPadding(true);
        setShakePolicy(3);
        setBackgroundColor(Color.TRANSPARENT);
        setArrowDrawable(null, null);

        setHasFixedSize(true);
    }

    @Override
    public JuListItemView<IDefaultListData, Item<IDefaultListData>> createItemView(Context context, int type) {
        JuDefaultItemView itemView = new JuDefaultItemView(context);
        if (mFocusDrawable != null) {
            itemView.setItemDrawableFocusDrawable(mFocusDrawable);
        }
        if (mListData != null) {
            itemView.setTotalSize(mListData.size());
        }
        if (mVerticalMargin > 0) {
            // Both dimensions wrap content; only the bottom margin spaces the rows.
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = mVerticalMargin;
            itemView.setLayoutParams(params);
        }
        if (mItemContentViewListener != null) {
            itemView.setContentBindListener(mItemContentViewListener);
        }
        return itemView;
    }

    public void setItemBackgroundDrawable(Drawable drawableFocusDrawable) {
        mFocusDrawable = drawableFocusDrawable;
    }

    public void setContentViewBindListener(IItemContentViewListener listener) {
        mItemContentViewListener = listener;
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        super.setAdapter(adapter);
    }

    public void setItemVerticalMargin(int margin) {
        mVerticalMargin = margin;
    }

    @Override
    public int getItemViewType(Item<IDefaultListData> item, int position) {
        return 0;
    }

    public void setJuListViewListener(OnJuDefaultListViewListener listener) {
        mOnJuListViewListener = listener;
    }

    @Override
    public void onItemSelected(int position, Object listItem, View itemView) {
        // Set by updateData, so the selection the list fires while new data loads is not reported
        // as a user change; later selections are forwarded.
        if (isFirstItemSelected) {
            isFirstItemSelected = false;
            return;
        }
        listSelectedItemChanged(position);
    }

    public int getCurrentSelectPosition() {
        // The position comes from the data's own getPosition, not the adapter index; -1 when
        // nothing is selected.
        IDefaultListData data = getSelected();
        if (data != null) {
            return data.getPosition();
        }
        return -1;
    }

    @Override
    public void onItemActivated(int position, Object listItem, View itemView) {
        LogUtil.i(TAG, "onItemActivated position:", position);
    }

    private boolean isFirstItemSelected;

    public void updateData(ArrayList<? extends IDefaultListData> array, int pos) {
        isFirstItemSelected = true;
        // A read-only view over the caller's list, so later changes to that list still show
        // through it.
        mListData = Collections.unmodifiableList(array);
        IDefaultListData result = getSelected();
        // Only when nothing is selected is the requested position reported as the new selection,
        // and this happens before the contents are replaced.
        if (result == null) {
            listSelectedItemChanged(pos);
        }
        replace(mListData);
        updateListViewChanged(mListData, pos);
    }

    /**
     * Always starts at position 0; the content listener is set after the update, and
     * createItemView copies it into rows it creates from then on.
     */
    public void updateData(ArrayList<? extends IDefaultListData> array, IItemContentViewListener listener) {
        updateData(array, 0);
        setContentViewBindListener(listener);
    }

    private void updateListViewChanged(List<IDefaultListData> list, int position) {
        if (mOnJuListViewListener != null) {
            mOnJuListViewListener.onListUpdateData(list, position);
        }
    }

    private void listSelectedItemChanged(int position) {
        if (mOnJuListViewListener != null) {
            mOnJuListViewListener.onListSelectedItemChanged(position);
        }
    }

    @Override
    public void onViewFocused(boolean hasFocus, int position, Object listItem, View view) {
        // Events are reported only for Items whose data is an IDefaultListData; other items are
        // ignored.
        if (mOnJuListViewListener != null && listItem instanceof Item) {
            Item<IDefaultListData> item = (Item<IDefaultListData>) listItem;

            if (item.getData() instanceof IDefaultListData) {
                mOnJuListViewListener.onListItemFocusChange(hasFocus,position, item.getData(), view);
            }
        }
    }

    @Override
    public void onViewClick(int position, Object listItem, View view) {
        if (view != null) {
            // The clicked row takes focus before the click is reported, so touch clicks leave the
            // same focus state as key navigation.
            view.requestFocusFromTouch();
        }
        if (mOnJuListViewListener != null) {
            mOnJuListViewListener.onListItemClick(position);
        }
    }

    @Override
    public void onViewLongClick(int position, Object listItem, View view) {
        LogUtil.i(TAG, "onViewLongClick position:", position);
    }

}

/*
 * One-line filter row: a header JuFilterItemView shows the first data entry, and a horizontal
 * JuFilterListView shows the rest. setData splits the list, chooses whether the header or the list
 * is selected, and tells AutoFocusHelper which child should take focus when the row is entered.
 * Header and list selections exclude each other: clicking the header selects it and clears the
 * list, and a list selection deselects the header. Both are reported to one selectListener. Focus
 * searching and requests are routed through AutoFocusHelper, and drawing order puts the focused
 * child on top.
 */
package com.ju.control.filter;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.ju.jurapple.utils.ResourceUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.resource.R;
import com.ju.view.filter.OnJuFilterItemListener;
import com.ju.view.filter.data.JuFilterItemData;
import com.ju.view.focus.AutoFocusHelper;
import com.ju.view.list.IItemViewListener;
import com.ju.view.recycler.Item;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类、筛选比较短的（只有一行）的view
 */
public class JuFilterOneLineView extends LinearLayout implements OnJuFilterItemListener<JuFilterItemData>, View.OnClickListener {
    private static final String TAG = "JuFilterOneLineView";
    private JuFilterItemView headerView;
    private JuFilterListView horizontalListView;
    private AutoFocusHelper mAutoFocusHelper;

    public JuFilterOneLineView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int paddingLeft = ResourceUtil.getDimen(context, "dimen_0", R.dimen.dimen_0);
        int paddingTB = ResourceUtil.getDimen(context, "dimen_5", R.dimen.dimen_5);
        setPadding(paddingLeft, paddingTB, 0, paddingTB);

        headerView = new JuFilterItemView(context);
        headerView.setOnClickListener(this);
        // This margin is not applied to the header; it becomes the right gap after the last list
        // item through the decoration below.
        int margin = ResourceUtil.getDimen(context, "dimen_90", R.dimen.dimen_90);
        LayoutParams headParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(headerView, headParams);

        horizontalListView = new JuFilterListView(context);
        horizontalListView.setItemSelectedPolicy(1);
        horizontalListView.setLayoutDirection(LAYOUT_DIRECTION_LTR);
        JuFilterItemDecoration decoration = new JuFilterItemDecoration(0, 0, margin, 0);
        horizontalListView.addItemDecoration(decoration);
        horizontalListView.setListener(this);
        horizontalListView.setItemViewListener(new IItemViewListener() {
            @Override
            public void onViewFocused(boolean hasFocused, int index, Object data, View view) {

            }

            @Override
            public void onViewClick(int index, Object data, View view) {
                LogUtil.i(TAG, "onViewClick", index, data, view);
                // requestFocus fails in touch mode unless the view is focusable in touch mode, so
                // that flag is switched on only for this request and then cleared, keeping later
                // touches from moving focus.
                if (view != null) {
                    view.setFocusableInTouchMode(true);
                    view.requestFocus();
                    view.setFocusableInTouchMode(false);
                }
            }

            @Override
            public void onViewLongClick(int index, Object data, View view) {

            }
        });

        LayoutParams listParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        listParams.leftMargin = 0;

        addView(horizontalListView, listParams);
        setChildrenDrawingOrderEnabled(true);
        setClipToPadding(false);
        setClipChildren(false);
        // Created after both children are added, so it works over the header and the list.
        mAutoFocusHelper = new AutoFocusHelper(this, true);
    }

    private List<JuFilterItemData> mDataList;

    public List<JuFilterItemData> getmDataList() {
        return mDataList;
    }

    /**
     * 设置分类或者一是数据
     *
     * @param dataList
     * @param defauleCategroy
     */
    public void setData(List<JuFilterItemData> dataList, JuFilterItemData defauleCategroy) {
        // dataList must be non-null and non-empty: get(0) throws otherwise.
        this.mDataList = dataList;
        JuFilterItemData juFilterItemData = mDataList.get(0);
        headerView.setText(juFilterItemData.getName());
        headerView.setTag(new Item<JuFilterItemData>(juFilterItemData));
        // A non-selectable first entry disables the header and makes the list the focus target.
        if (!juFilterItemData.selectable()) {
            mAutoFocusHelper.setFocus(horizontalListView);
            headerView.setEnabled(false);
        } else {
            headerView.setEnabled(true);
            // Compared by identity, so the default must be the same object as entry 0; an equal
            // copy counts as a list default.
            if (juFilterItemData == defauleCategroy) {
                mAutoFocusHelper.setFocus(headerView);
                headerView.setSelected(true);
            } else {
                mAutoFocusHelper.setFocus(horizontalListView);
                headerView.setSelected(false);
            }
        }
        // Cleared before new data arrives so no selection from the previous data carries over.
        horizontalListView.cleanSelection();
        LogUtil.i(TAG, "setData default = ", defauleCategroy);
        // With 4 entries the header shows entry 0 and the list gets entries 1 to 3; with 1 entry
        // the sublist is empty and the list is hidden. The sublist is a view backed by mDataList.
        List<JuFilterItemData> listDatas = mDataList.subList(1, mDataList.size());
        if (listDatas.size() > 0) {
            horizontalListView.setVisibility(VISIBLE);
            horizontalListView.replace(listDatas);
            horizontalListView.setSelected(defauleCategroy);
        } else {
            horizontalListView.setVisibility(GONE);
        }
    }

    /**
     * Holds a single listener; addSelectListener replaces any previous one.
     */
    private OnJuFilterItemListener selectListener;

    public void addSelectListener(OnJuFilterItemListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public void onItemSelect(View view, int level, int suoyin, Item<JuFilterItemData> item) {
        // A list selection clears the header's selected state, so only one of them shows as
        // selected.
        if (headerView.isSelected()) {
            headerView.setSelected(false);
        }
        if (selectListener != null) {
            // The level is read again from the item data, not taken from the level argument; the
            // list index is passed on unchanged.
            selectListener.onItemSelect(view, item.getData().getLevel(), suoyin, item);
        }
    }

    @Override
    public void onClick(View v) {
        // The header reports index -1 to mark it apart from list items; the callback fires only
        // once setData has stored an Item as the header's tag.
        if (v == headerView) {
            headerView.setSelected(true);
            horizontalListView.cleanSelection();
            if (selectListener != null && v.getTag() instanceof Item) {
                Item item = (Item) v.getTag();
                selectListener.onItemSelect(v, ((JuFilterItemData) item.getData()).getLevel(), -1, item);
            }
            // The same touch-mode trick as for list items, so the clicked header takes focus.
            headerView.setFocusableInTouchMode(true);
            headerView.requestFocus();
            headerView.setFocusableInTouchMode(false);
        }
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        // When AutoFocusHelper reports it supplied the focusables, the default collection is
        // skipped.
        if (!mAutoFocusHelper.addFocusables(views, direction, focusableMode)) {
            super.addFocusables(views, direction, focusableMode);
        }
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        // The helper is told first so it records the newly focused child before the request is
        // passed up.
        mAutoFocusHelper.requestChildFocus(child, focused);
        super.requestChildFocus(child, focused);
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        // The helper can handle the request itself, for example by sending focus to its chosen
        // target; only when it declines does default descendant focusing run.
        if (!mAutoFocusHelper.onRequestFocusInDescendants(direction, previouslyFocusedRect)) {
            return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
        }
        return true;
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // With the header at 0 and the list at 1 and the header focused: at i = 0 the header has
        // focus and gets order 1; at i = 1 the last slot takes indexOfChild(header) = 0, so the
        // header is drawn last. With nothing focused, indexOfChild(null) gives -1 and the default
        // order is used; in touch mode the default order is always used.
        int order = -1;
        if (!isInTouchMode()) {
            View child = getChildAt(i);
            if (child != null) {
                if (child.hasFocus()) {
                    order = childCount - 1;
                } else if (i == childCount - 1) {
                    // The focused child will be drawn on top of all the other child
                    View focused = getFocusedChild();
                    order = indexOfChild(focused);
                }
            }
        }
        if (order < 0) {
            order = super.getChildDrawingOrder(childCount, i);
        }
        return order;
    }
}

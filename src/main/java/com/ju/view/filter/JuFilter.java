/*
 * Builds a vertical stack of single-line filter rows from JuFilterData, one JuFilterOneLineView
 * per level, and keeps the chosen item of each level in a SparseArray keyed by row index. setData
 * builds the rows and recurses through each default item's cascade list. A selection reported back
 * through onItemSelect refills the rows below it and then notifies the OnJuFilterListener with
 * that row's list and the whole selection map. Up and down focus moves between neighbouring rows.
 */
package com.ju.view.filter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ju.acceptance.JuAcceptanceManager;
import com.ju.control.filter.JuFilterOneLineView;
import com.ju.lib.utils.log.LogUtil;
import com.ju.view.filter.data.JuFilterData;
import com.ju.view.filter.data.JuFilterItemData;
import com.ju.view.recycler.Item;

import java.util.List;

@SuppressWarnings({"unused", "UnusedReturnValue", "WeakerAccess"})
public class JuFilter extends LinearLayout implements OnJuFilterItemListener<JuFilterItemData> {

    private static final String TAG = "JuFilter";
    /**
     * cache select filter item, one level one
     */
    private SparseArray<JuFilterItemData> mSelectData;
    // Set to 1 while a selection is being cascaded, so nested onItemSelect calls only record the
    // selection and do not rebuild rows or notify again.
    private int mSelecting = 0; //防止重复选择
    private OnJuFilterListener mOnJuFilterListener;
    private Context mContext;
    private String filterTitleStr;
    /**
     * for debug layout checker acceptance
     */
    private final Paint mDebugPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public JuFilter(Context context) {
        this(context, null);
    }

    public JuFilter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JuFilter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView(context);


    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        setClipChildren(false);
        setClipToPadding(false);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        // Moves focus to the row above or below the one holding focus; from the first or last row,
        // or when no row has focus, the normal search decides, and the view returned is the whole
        // row.
        if (FOCUS_UP == direction || FOCUS_DOWN == direction) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i).hasFocus()) {
                    if (direction == FOCUS_UP) {
                        i--;
                    } else {
                        i++;
                    }
                    if (i < 0 || i >= getChildCount()) {
                        break;
                    } else {
                        return getChildAt(i);
                    }
                }
            }
        }
        return super.focusSearch(focused, direction);
    }

    public void setData(JuFilterData juFilterData, OnJuFilterListener onJuFilterListener) {
        // Emptiness is judged by the filter data alone.
        if (juFilterData == null || juFilterData.isEmpty()) {
            LogUtil.i(TAG, "data is null");
            return;
        }
        // Old rows and the previous selection map are discarded before the rebuild.
        removeAllViews();
        mOnJuFilterListener = onJuFilterListener;

        mSelectData = new SparseArray<>();

        if (juFilterData.getCascadeFilterData() != null) {
            int childCount = getChildCount();
            for (int i = 0; i < juFilterData.getCascadeFilterData().size(); i++) {
                // Each cascade list starts at the current child count, which already includes the
                // rows that the previous list added through recursion.
                createHorizontalListView(getChildCount(), juFilterData.getCascadeFilterData().get(i));
            }
        }

        if (juFilterData.getFilterData() != null) {
            List<List<JuFilterItemData>> lists = juFilterData.getFilterData();
            int size = lists.size();
            int childCount = getChildCount();
            for (int i = 0; i < size; i++) {
                List<JuFilterItemData> juFilterItemData1 = lists.get(i);
                createHorizontalListView(childCount + i, juFilterItemData1);
            }
        }

        // Negative arguments make the listener get a null list and level 0.
        notifySelectItem(null, -1, -1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        JuAcceptanceManager.drawAcceptance(canvas, mDebugPaint);
    }

    /**
     * create one item view
     *
     * @param parentPosition index of view that add to LinearLayout
     * @param list           list data
     */
    private void createHorizontalListView(int parentPosition, List<JuFilterItemData> list) {
        LogUtil.i(TAG, "createHorizontalListView " , parentPosition, list);
        if (list == null || list.isEmpty()) {
            return;
        }
        // The default is picked before building so the next level can follow its cascade list; for
        // example, a default whose cascade goes two levels deeper adds three rows in all.
        JuFilterItemData defaultItem = findDefaultItem(parentPosition, list);
        JuFilterOneLineView juFilterOneLineView = new JuFilterOneLineView(getContext());
        juFilterOneLineView.setData(list, defaultItem);
        juFilterOneLineView.addSelectListener(this);
        addView(juFilterOneLineView, new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Stored even when null, so every row that is built has a key in the selection map.
        mSelectData.put(parentPosition, defaultItem);

        if (defaultItem != null) {
            // Recursion stops when the default is null or its cascade list is null or empty.
            createHorizontalListView(parentPosition + 1, defaultItem.getCascadeList());
        }
    }

    /**
     * 如果选中的item 已经存在 则寻找默认的item 为了让级联的列表有可以继续操作的
     */
    private JuFilterItemData findDefaultItem(int level, List<JuFilterItemData> list) {
        // Also stamps each item with its row level; for example, [A unselectable, B selectable, C
        // default] gives C, without C it gives B, a later default overrides an earlier one, and it
        // returns null if no item is selectable or default.
        JuFilterItemData defaultItem = null;
        for (int i = 0; i < list.size(); i++) {
            JuFilterItemData juFilterItemData = list.get(i);
            juFilterItemData.setLevel(level);
            //默认为第一个能选择的那个
            if (juFilterItemData.selectable() && defaultItem == null) {
                defaultItem = juFilterItemData;
            }
            //如果有默认选项则默认为该选项
            if (list.get(i).isDefault()) {
                defaultItem = list.get(i);
            }
        }
        return defaultItem;
    }

    /**
     * update one item data
     */
    private void updateHorizontalListView(int parentPosition, List<JuFilterItemData> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        LogUtil.d(TAG, "onItemSelect: parentPosition = ", parentPosition);

        JuFilterItemData defaultItem = findDefaultItem(parentPosition, list);

        // Reuses the existing row at this index; when none exists, a new row is built there along
        // with its own cascade rows.
        JuFilterOneLineView juFilterOneLineView = (JuFilterOneLineView) getChildAt(parentPosition);
        if (juFilterOneLineView == null) {
            createHorizontalListView(parentPosition, list);
            return;
        }
        juFilterOneLineView.setData(list, defaultItem);
        mSelectData.put(parentPosition, defaultItem);

        if (defaultItem != null) {
            // Follows the new default's cascade to refresh each lower row in turn.
            updateHorizontalListView(parentPosition + 1, defaultItem.getCascadeList());
        }
    }


    @Override
    public void onItemSelect(View childItemView,int parentPosition, int postion, Item<JuFilterItemData> viewItem) {
        LogUtil.d(TAG, "onItemSelect: parentPosition = ", parentPosition, postion);
        if (viewItem == null || viewItem.getData() == null || mSelectData == null) {
            LogUtil.i(TAG, "onItemSelect error", parentPosition, postion);
            return;
        }
        JuFilterItemData juFilterItemData = viewItem.getData();
        // The selection is recorded even during a nested call.
        mSelectData.put(parentPosition, juFilterItemData);
        if (mSelecting == 0) {     //防止重复选择
            mSelecting = 1;
            // Rows below the item's level are refilled from its cascade list before the listener
            // hears of the change.
            updateHorizontalListView(juFilterItemData.getLevel() + 1, juFilterItemData.getCascadeList());
            notifySelectItem(childItemView, parentPosition, postion);
            mSelecting = 0;
        }
    }

    // Called with the row index as position and the item's index within that row as level; for
    // example, picking item 2 in row 1 passes row 1's list and level 3 to the listener.
    private void notifySelectItem(View childItemView, int position, int level) {
        if (mSelectData != null && mSelectData.size() > 0) {
            // Builds the title followed by the selected names, joined with " | " in ascending row
            // order; the result is only logged.
            StringBuilder select = new StringBuilder(filterTitleStr+": ");
            //拼接顶部显示
            for (int select_i = 0; select_i < mSelectData.size(); select_i++) {
                int key = mSelectData.keyAt(select_i);
                // get the object by the key.
                JuFilterItemData juFilterItemData = mSelectData.get(key);
                if (juFilterItemData != null) {
                    select.append(juFilterItemData.getName());
                    if (select_i != mSelectData.size() - 1) {
                        select.append(" | ");
                    }
                }
            }
            if (mOnJuFilterListener != null) {
                List<JuFilterItemData> data = null;

                // Only a real selection supplies the row's item list.
                if (position >= 0 && level >= 0) {
                    JuFilterOneLineView juFilterOneLineView = (JuFilterOneLineView) getChildAt(position);
                    data = juFilterOneLineView.getmDataList();
                }
                mOnJuFilterListener.onItemSelect(childItemView,data, level + 1, mSelectData);
            }
            LogUtil.i(TAG, "onItemSelect: refreshSelectItem = ", position, level, select);
        }



    }

}

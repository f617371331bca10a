/*
 * Adds extra right offset after the last item of a JuNaviBar. It reads the bar's list to find the
 * last adapter position and widens that item's right offset by the difference between the two
 * dimensions loaded at construction. Other parents or items get no change.
 */
package com.ju.view.navibar;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.jurapple.utils.ResourceUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.view.R;
import com.ju.view.navibar.data.IJuNaviItemData;

import java.util.List;

/**
 * item分割线，分割线的作用是item最后一个加一点右边距
 *
 */
public class JuNaviItemItemDecoration extends RecyclerView.ItemDecoration {
    private static final String TAG = "JuNaviItemItemDecoration";
    private final int mLastItemPadding;//最后一个item的右侧边距
    private final int mSinglePadding;//item除去最后一个item的item的padding值

    public JuNaviItemItemDecoration(Context context) {
        // Both sizes are resolved once here; only their difference is used as the offset.
        mLastItemPadding=ResourceUtil.getDimen(context,130,R.dimen.dimen_130);
        mSinglePadding=ResourceUtil.getDimen(context,30,R.dimen.dimen_30);
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int index = parent.getChildAdapterPosition(view);
        List<IJuNaviItemData> juTabDataList = getJuTabDataList(parent);
        // Only applies when the parent is a JuNaviBar that already has a list.
        if (juTabDataList != null && index == juTabDataList.size() - 1) {
            LogUtil.i(TAG, "getItemOffsets last item ");
            // Adds to any existing right offset: if the dimensions resolve to 130 and 30 pixels,
            // the last item gains 100 pixels.
            outRect.right = outRect.right + (mLastItemPadding - mSinglePadding);
        }
    }

    private List<IJuNaviItemData> getJuTabDataList(RecyclerView recyclerView) {
        if (recyclerView instanceof JuNaviBar) {
            return ((JuNaviBar) recyclerView).getListData();
        }
        return null;
    }
}

/*
 * Static helpers for the navigation edit grid: find where a D-pad move lands while stepping over
 * order-locked entries, move an entry there while keeping locked entries in their slots, and hand
 * an entry from one list to another. Each change to a list is paired with the matching adapter
 * notification.
 */
package com.ju.homepage.launcher.contentview.indicator.naviedit;

import android.view.KeyEvent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.homepage.launcher.contentview.indicator.TabIndicatorInfo;
import com.ju.lib.utils.log.LogUtil;

import java.util.List;

public class EditNaviHelper {

    private static final String TAG = EditNaviHelper.class.getSimpleName();

    /**
     * Returns false for a non-grid layout or when no target exists. After the move every entry
     * between the two positions has shifted by one, so each locked one among them is moved back
     * one step. Example: A B L C with L locked; C moving left lands at 1 as L is skipped, giving A
     * C B L, and the repair moves L from 3 to 2: A C L B.
     */
    public static boolean exchangePosition(RecyclerView recyclerView, List<TabIndicatorInfo> list, int position, int keycode) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager)layoutManager).getSpanCount();
            int find = findMovePositionByDir(0, list, position, spanCount, keycode);
            if (find < 0) {
                return false;
            }
            int oldIndex = position;
            int min = Math.min(position, find);
            int max = Math.max(position, find);
            LogUtil.d(TAG, "exchangePosition,",position,find, keycode);
            list.add(find, list.remove(oldIndex));
            recyclerView.getAdapter().notifyItemMoved(position, find);
            if (position > find) {//左移往右挤
                // Scanning upward means a locked entry moved to index - 1 is not met again.
                for (int index = min; index <= max; index++) {
                    TabIndicatorInfo data = list.get(index);
                    if (data.isOrderLock()) {
                        int moveToPosition = index - 1;
                        list.add(moveToPosition, list.remove(index));
                        recyclerView.getAdapter().notifyItemMoved(index, moveToPosition);
                        LogUtil.d(TAG, "exchangePosition 1,",index,moveToPosition,data, keycode);
                    }
                }
            } else {//右移左挤
                for (int index = max; index >= min; index--) {
                    TabIndicatorInfo data = list.get(index);
                    if (data.isOrderLock()) {
                        int moveToPosition = index + 1;
                        list.add(moveToPosition, list.remove(index));
                        recyclerView.getAdapter().notifyItemMoved(index, moveToPosition);
                        LogUtil.d(TAG, "exchangePosition 1,",index,moveToPosition, data,keycode);
                    }
                }
            }
            return true;
        }
        return false;
    }

    /**
     * index counts the recursion depth and is 0 on the first call; row and column come from
     * position, so up and down move by spanCount. Only the first step may wrap across a row end,
     * e.g. with spanCount 4, moving left from 4 gives column -1 and position 3.
     */
    public static int findMovePositionByDir(int index, List<TabIndicatorInfo> data, int position, int spanCount, int keycode) {
        int row = position / spanCount;
        int column = position % spanCount;
        switch (keycode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                column --;
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                column ++;
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                row ++;
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                row --;
                break;
            default:
                break;
        }
        position = row * spanCount + column;

        if (position < 0 || position >= data.size()) {
            return -1;
        }

        // Later steps may not leave the row, so skipping locked entries never wraps.
        if (index != 0 && position / spanCount != row) {
            return -1;
        }

        // A locked target is skipped: left and right keep their direction, while up and down
        // continue rightward from the locked cell, e.g. down from 1 onto a locked 5 tries 6.
        if (data.get(position).isOrderLock()) {
            switch (keycode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    return findMovePositionByDir(index + 1, data, position, spanCount, KeyEvent.KEYCODE_DPAD_LEFT);
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    return findMovePositionByDir(index + 1, data, position, spanCount, KeyEvent.KEYCODE_DPAD_RIGHT);
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    return findMovePositionByDir(index + 1, data, position, spanCount, KeyEvent.KEYCODE_DPAD_RIGHT);
                case KeyEvent.KEYCODE_DPAD_UP:
                    return findMovePositionByDir(index + 1, data, position, spanCount, KeyEvent.KEYCODE_DPAD_RIGHT);
                default:
                    return -1;
            }
        }
        return position;
    }

    /**
     * Returns false only for an out-of-range position. The removed entry is appended to newList
     * and announced at its last index only when both newRecyclerView and newList are given;
     * otherwise it just leaves list.
     */
    public static boolean removeItem(RecyclerView recyclerView, RecyclerView newRecyclerView, List<TabIndicatorInfo> list, List<TabIndicatorInfo> newList, int position) {
        if (position < 0 || position >= list.size()) {
            return false;
        }
        TabIndicatorInfo data = list.remove(position);
        recyclerView.getAdapter().notifyItemRemoved(position);
        if (newRecyclerView!= null && newList != null) {
            newList.add(data);
            newRecyclerView.getAdapter().notifyItemInserted(newList.size() - 1);
        }
        return true;
    }

}

/*
 * Counts, for each view, how many display records are still waiting for that view to attach, so
 * repeated loads of one view show as a count above 1. Views are held weakly, and entries whose
 * view was collected are pruned before each add or remove. Every public method does nothing while
 * PerformAutoTestManager reports debug mode, and getViewSize then returns 0.
 */
package com.ju.lib.utils.performtest;

import android.view.View;

import com.ju.lib.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 用于记录界面是否重复load
 */
public class ViewLoadCountRecorder {

    private static String TAG = "ViewLoadCountRecorder";

    private List<ViewLoadCountItem> mViewLoadCountItems = new ArrayList<>();

    /**
     * Increments the entry whose view matches by identity, or appends a new entry at count 1; e.g.
     * two records before attach give a count of 2.
     */
    public void addViewLoadCountItem(View view) {
        if (PerformAutoTestManager.getInstance().isDebug()) {
            return;
        }
        if (view == null) {
            LogUtil.i(TAG, "view is null");
            return;
        }
        removeInValidData();
        boolean contains = false;
        for (ViewLoadCountItem item : mViewLoadCountItems) {
            if (item != null && item.mViewWeakReference != null) {
                if (item.mViewWeakReference.get() == view) {
                    // 界面已经有1个正在加载的界面了，则需要计数+1
                    ++item.count;
                    contains = true;
                    LogUtil.i(TAG, "mViewLoadCountItems.put(view):", view, ", count:", item.count);
                    break;
                }
            }
        }

        if (!contains) {
            // 如果没有包含该，则添加进去
            ViewLoadCountItem viewLoadCountItem = new ViewLoadCountItem(view);
            mViewLoadCountItems.add(viewLoadCountItem);
            LogUtil.i(TAG, "mViewLoadCountItems.put(view):", view, ", count:", viewLoadCountItem.count);
        }
    }

    /**
     * Decrements the matching entry and drops it once its count falls below 1. An unknown view is
     * ignored, so extra removes never leave a negative count in the list.
     */
    public void removeViewLoadCountItem(View view) {
        if (PerformAutoTestManager.getInstance().isDebug()) {
            return;
        }
        if (view == null) {
            return;
        }
        removeInValidData();
        ViewLoadCountItem viewLoadCountItem = null;
        for (ViewLoadCountItem item : mViewLoadCountItems) {
            if (item != null && item.mViewWeakReference != null) {
                if (item.mViewWeakReference.get() == view) {
                    // 该界面加载完成，计数-1
                    --item.count;
                    viewLoadCountItem = item;
                    break;
                }
            }
        }

        if (viewLoadCountItem != null && viewLoadCountItem.count < 1) {
            // 计数归零，则移除
            mViewLoadCountItems.remove(viewLoadCountItem);
        }
    }

    /**
     * 移除掉失效的数据，即WeakReference中已经被GC掉了的数据
     */
    private void removeInValidData() {
        // Uses the iterator's remove, because removing from the list inside a for-each loop would
        // throw ConcurrentModificationException.
        Iterator<ViewLoadCountItem> iterator = mViewLoadCountItems.iterator();
        while (iterator.hasNext()) {
            ViewLoadCountItem item = iterator.next();
            if (item != null && item.mViewWeakReference != null && item.mViewWeakReference.get() == null) {
                // 如果内存中view已经被释放，则移除对应的数据
                iterator.remove();
            }
        }
    }

    /**
     * Counts distinct live views, not the sum of their counts; entries whose view is gone are
     * skipped but not pruned.
     */
    public int getViewSize() {
        if (PerformAutoTestManager.getInstance().isDebug()) {
            return 0;
        }
        int size = 0;
        for (ViewLoadCountItem item : mViewLoadCountItems) {
            if (item != null && item.mViewWeakReference != null && item.mViewWeakReference.get() != null) {
                ++size;
            }
        }
        return size;
    }

    public void clear() {
        if (PerformAutoTestManager.getInstance().isDebug()) {
            return;
        }
        mViewLoadCountItems.clear();
    }

}

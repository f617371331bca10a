/*
 * Coordinates a main sidebar and a sub sidebar. init binds listeners to both layouts, and
 * initMainSidebarInfo fills the main list and picks the item that matches a category id.
 * updateSubSidebarInfo then attaches a sub list to the currently selected main item and fills the
 * sub sidebar with it. Selection changes on either side update the stored index and are forwarded,
 * with the matching item, to a DualSidebarEventCallback. Focus passes between the two sidebars on
 * the right and left keys. initMainSidebarInfo and updateSubSidebarInfo use the layouts without
 * null checks, so init must run first.
 */
package com.ju.component.common.filtercategory.helper;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.ju.component.common.filtercategory.view.DualSidebarEventCallback;
import com.ju.component.common.filtercategory.view.DualSidebarLayout;
import com.ju.component.common.sidebar.SideBarItemData;
import com.ju.component.common.sidebar.SideBarView;
import com.ju.lib.utils.log.LogUtil;
import com.ju.view.sidebar.OnSidebarFocusChangeListener;
import com.ju.view.sidebar.OnSidebarListener;
import com.ju.view.sidebar.data.ISideBarData;

import java.util.ArrayList;
import java.util.List;

public class DualSidebarHelper {
    private static final String TAG = "DualSidebarHelper";
    /**
     * Set in init. The sub layout shows the list that is stored as the selected main item's next
     * level.
     */
    private DualSidebarLayout mMainSidebar;
    private DualSidebarLayout mSubSidebar;


    /**
     * The selection indices index into these lists, so an index reported by a layout must lie
     * within the list it was last given.
     */
    private ArrayList<SideBarItemData> mMainItemDataList;
    private ArrayList<SideBarItemData> mSubItemDataList;

    /**
     * Both start at 0. They are replaced by getSelectedItemIndex when data loads and by every
     * selection callback.
     */
    private int mMainSelectedIndex = 0;
    private int mSubSelectedIndex = 0;

    private DualSidebarEventCallback mDualSidebarEventCallback;

    public void init(DualSidebarLayout left, DualSidebarLayout right,
                     DualSidebarEventCallback callback) {
        mMainSidebar = left;
        mSubSidebar = right;
        mDualSidebarEventCallback = callback;
        left.setSidebarListener(mMainSidebarListener);
        right.setSidebarListener(mSubSidebarListener);
        right.setSideBarFocusChangeListener(mSubSidebarFocusChangeListener);
        // Only the down event of the left key is consumed and sends focus to the main sidebar's
        // selected item. Other keys return false and continue to normal handling.
        right.setOnKeyListener((v, keyCode, event) -> {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                        mMainSidebar.focusOnSelectedItem();
                        return true;
                    }
                  return false;
                });
    }

    /**
     * Does nothing before init, for keys other than the four D-pad directions, or when neither
     * sidebar has focus. For each sidebar whose clearFocusable returns true, focus is put back on
     * that sidebar's selected item.
     */
    public void dispatchKeyEvent(KeyEvent event) {
        if (mMainSidebar != null && mSubSidebar != null) {
            if (!isSpecificKey(event)) {
                return;
            }
            if (!mMainSidebar.isFocused() && !mSubSidebar.isFocused()) {
                return;
            }
            if (mMainSidebar.clearFocusable()) {
                mMainSidebar.focusOnSelectedItem();
            }
            if (mSubSidebar.clearFocusable()) {
                mSubSidebar.focusOnSelectedItem();
            }
        }
    }

    /**
     * Returns false and leaves focus alone when the sub layout is missing or its sidebar view has
     * nothing focusable. Otherwise it focuses the sub sidebar's selected item and returns true.
     */
    public boolean focusOnSubSidebar() {
        LogUtil.i(TAG, "focusOnSubSidebar: ");
        if (mSubSidebar == null) {
            return false;
        }
        SideBarView view = mSubSidebar.getSidebarView();
        if (view == null || !view.hasFocusable()) {
          return false;
        }
        LogUtil.i(TAG, "onSearchFocus: return true");
        mSubSidebar.focusOnSelectedItem();
        return true;
    }

    private boolean isSpecificKey(KeyEvent event) {
        int keyCode = event.getKeyCode();
        return keyCode == KeyEvent.KEYCODE_DPAD_UP
                || keyCode == KeyEvent.KEYCODE_DPAD_LEFT
                || keyCode == KeyEvent.KEYCODE_DPAD_DOWN
                || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT;
    }

    /**
     * Keeps mMainSelectedIndex in step with the main sidebar, so updateSubSidebarInfo attaches the
     * next sub list to the right main item.
     */
    private final OnSidebarListener mMainSidebarListener = new OnSidebarListener() {

        @Override
        public void onSideBarSelectedItemChanged(int currentIndex) {
            LogUtil.d(TAG, "onSideBarSelectedItemChanged: main currentIndex=",
                    currentIndex, ", mMainSelectedIndex=", mMainSelectedIndex);
            mMainSelectedIndex = currentIndex;
            if (mDualSidebarEventCallback != null) {
                // mMainItemDataList must already be set by initMainSidebarInfo and must contain
                // currentIndex, or get throws.
                mDualSidebarEventCallback.onMainSidebarSelectionChanged(mMainSelectedIndex,
                        mMainItemDataList.get(mMainSelectedIndex));
            }
        }

        @Override
        public boolean isSideBarItemRightKeyEnable(long defaultIndex) {
            // The right key leaves the main sidebar only once a non-empty sub list has been
            // stored.
            return mSubItemDataList != null && !mSubItemDataList.isEmpty();
        }

        @Override
        public void onSideBarItemClick(int position) {
        }

        @Override
        public void onSideBarLostFocusByRightKey(int position) {
            mSubSidebar.focusOnSelectedItem();
        }

        @Override
        public void onSideBarShowed() {
            LogUtil.d(TAG, "onSideBarShowed: main");
            if (mDualSidebarEventCallback != null) {
                mDualSidebarEventCallback.onMainSidebarShow();
            }
        }

        @Override
        public void onSideBarUpdateData(List<ISideBarData> datas, int defaultIndex) {
            // The selection is read before posting and is restored by equality after the post. If
            // the old item is still in the new list, it is reselected at its new index and
            // reported as a selection change. Otherwise datas.get(defaultIndex) is selected
            // without that report, so defaultIndex must lie within datas. For example, an old item
            // now at index 3 gives sideBarSelectedItemChanged(3).
            ISideBarData itemData = mMainSidebar.getSidebarView().getSelected();
            mMainSidebar.getSidebarView().post(() -> {
                if (datas != null && datas.size() > 0) {
                    if (itemData != null) {
                        int index = datas.indexOf(itemData);
                        if (index != -1) {
                            mMainSidebar.getSidebarView().sideBarSelectedItemChanged(index);
                            mMainSidebar.getSidebarView().setSelected(datas.get(index));
                        } else {
                            mMainSidebar.getSidebarView().setSelected(datas.get(defaultIndex));
                        }
                    } else {
                        mMainSidebar.getSidebarView().setSelected(datas.get(defaultIndex));
                    }
                }
            });
        }

    };

    /**
     * Mirrors the main listener. It also forwards clicks, right-key permission and right-key focus
     * loss to the callback.
     */
    private final OnSidebarListener mSubSidebarListener = new OnSidebarListener() {

        @Override
        public void onSideBarSelectedItemChanged(int currentIndex) {
            LogUtil.d(TAG, "onSideBarSelectedItemChanged: sub currentIndex=",
                    currentIndex, ", mSubSelectedIndex=", mSubSelectedIndex);
            mSubSelectedIndex = currentIndex;
            if (mDualSidebarEventCallback != null) {
                LogUtil.i(TAG, "onSideBarSelectedItemChanged: mSubSelectedIndex=",
                        mSubSelectedIndex, ", itemData=", mSubItemDataList.get(mSubSelectedIndex));
                mDualSidebarEventCallback.onSubSidebarSelectionChanged(mSubSelectedIndex,
                        mSubItemDataList.get(mSubSelectedIndex));
            }
        }

        @Override
        public void onSideBarItemClick(int position) {
            mDualSidebarEventCallback.onSubSidebarItemClick(position);
        }

        @Override
        public boolean isSideBarItemRightKeyEnable(long defaultIndex) {
            // With no callback, the right key is allowed.
            if (mDualSidebarEventCallback != null) {
                return mDualSidebarEventCallback.isSideBarItemRightKeyEnable(defaultIndex);
            }

            return true;
        }

        @Override
        public void onSideBarLostFocusByRightKey(int position) {
            if (mDualSidebarEventCallback != null) {
                mDualSidebarEventCallback.onSideBarLostFocusByRightKey(position);
            }
        }

        @Override
        public void onSideBarShowed() {
            mSubSidebar.updateSearchVisibility();
            LogUtil.d(TAG, "onSideBarShowed: sub");
        }

        @Override
        public void onSideBarUpdateData(List<ISideBarData> datas, int defaultIndex) {
            SideBarView view = mSubSidebar.getSidebarView();
            ISideBarData itemData = view.getSelected();
            // Applies the same restore-by-equality as the main listener to the sub view captured
            // before the post.
            view.post(() -> {
                if (datas != null && datas.size() > 0) {
                    if (itemData != null) {
                        int index = datas.indexOf(itemData);
                        if (index != -1) {
                            view.sideBarSelectedItemChanged(index);
                            view.setSelected(datas.get(index));
                        } else {
                            view.setSelected(datas.get(defaultIndex));
                        }
                    } else {
                        view.setSelected(datas.get(defaultIndex));
                    }
                }
            });
        }
    };

    /**
     * 子项焦点变化监听
     */
    private OnSidebarFocusChangeListener mSubSidebarFocusChangeListener = new OnSidebarFocusChangeListener() {
        // Gaining focus on a sub item is reported as a click on that position. So moving focus
        // through the sub list fires the same callback as pressing an item.
        @Override
        public void onSideBarFocusItemChanged(boolean hasFocus, int position, View itemView) {
            if (hasFocus && mDualSidebarEventCallback != null) {
                mDualSidebarEventCallback.onSubSidebarItemClick(position);
            }
        }
    };

    /**
     * 主项初始化数据
     */
    public void initMainSidebarInfo(ArrayList<SideBarItemData> mainItemDataList,
                                    String mainSelectedCategoryId) {
        // A null or empty list leaves the previous main data and index untouched.
        if (mainItemDataList == null || mainItemDataList.isEmpty()) {
            LogUtil.e(TAG, "initMainSidebarInfo: itemDataList is null");
            return;
        }
        LogUtil.i(TAG, "initMainSidebarInfo: mainSelectedCategoryId=",
                mainSelectedCategoryId);
        mMainItemDataList = mainItemDataList;
        // Falls back to 0 when the id is empty or no item matches.
        mMainSelectedIndex = getSelectedItemIndex(mainItemDataList, mainSelectedCategoryId);
        mMainSidebar.updateData(mainItemDataList, mMainSelectedIndex); //初始化主项数据
    }


    /**
     * The sub list is stored first, even when the method then returns early. So the main sidebar's
     * right-key check always sees the latest list, and an empty one blocks the right key.
     */
    public void updateSubSidebarInfo(int layoutType, int contentModule,
                                     ArrayList<SideBarItemData> subItemDataList,
                                     String subSelectedCategoryId, String imgUrl) {
        LogUtil.d(TAG, "updateSubSidebarInfo: subSelectedCategoryId=",
                subSelectedCategoryId, ", subItemDataList=", subItemDataList);
        mSubItemDataList = subItemDataList;
        //start 数据赋值
        if (mMainItemDataList == null || mMainItemDataList.isEmpty()) {
            return;
        }

        SideBarItemData sideBarItemData = mMainItemDataList.get(mMainSelectedIndex);
        // A null entry at the selected main index is reported as a load failure with a null item.
        if (sideBarItemData == null) {
            LogUtil.e(TAG, "updateSubSidebarInfo: mMainSelectedIndex=",
                    mMainSelectedIndex, ", main sideBarItemData is null, return!");
            if (mDualSidebarEventCallback != null) {
                mDualSidebarEventCallback.onLoadSubSidebarDataFailed(mMainSelectedIndex, null);
            }
            return;
        }
        // Assigned before the empty check, so a null or empty result also replaces whatever list
        // the main item held.
        sideBarItemData.nextLevelItemDataList = subItemDataList;
        // Empty sub data is reported as a failure for the selected main item, and the sub sidebar
        // keeps its old contents.
        if (subItemDataList == null || subItemDataList.isEmpty()) {
            LogUtil.e(TAG, "updateSubSidebarInfo: subItemDataList is null, return");
            if (mDualSidebarEventCallback != null) {
                mDualSidebarEventCallback.onLoadSubSidebarDataFailed(mMainSelectedIndex, sideBarItemData);
            }
            return;
        }
        //end 数据赋值

        mSubSelectedIndex = getSelectedItemIndex(subItemDataList, subSelectedCategoryId);
        SideBarView subSidebarView = mSubSidebar.getSidebarView();
        subSidebarView.setShowFullAlpha(true);
        // The sub view is switched to full-alpha display mode and set to alpha 0 before the search
        // data and list are loaded.
        subSidebarView.setAlpha(0);

        // layoutType 为 1 时为海报样式
        mSubSidebar.updateSearchData(layoutType == 1, contentModule,
                sideBarItemData, imgUrl);

        LogUtil.i(TAG, "updateSubSidebarInfo: mSubSelectedIndex=", mSubSelectedIndex);

        subSidebarView.setSelected(null);//清空之前选择的位置
        mSubSidebar.updateData(subItemDataList, mSubSelectedIndex);
    }

    /**
     * Searches linearly, comparing String.valueOf(mId) with the id text and skipping null entries.
     * With duplicates the first match wins, and no match gives 0. For example, ids 10, 20 and 30
     * with "20" give 1, and "99" gives 0.
     */
    private int getSelectedItemIndex(ArrayList<SideBarItemData> dataList, String selectedId) {
        if (dataList == null || dataList.isEmpty()) {
            return 0;
        }
        if (TextUtils.isEmpty(selectedId)) {
            return 0;
        }
        for (int i = 0; i < dataList.size(); i++) {
            SideBarItemData data = dataList.get(i);
            if (data == null) continue;
            if (String.valueOf(data.mId).equals(selectedId)) {
                return i;
            }
        }

        return 0;
    }

}

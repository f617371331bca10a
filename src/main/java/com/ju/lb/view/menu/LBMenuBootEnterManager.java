/*
 * Drives a two-row yes/no list in the menu that sets whether the app enters the carousel at boot.
 * The constructor loads the labels, builds the rows from the setting stored in LBDataManager, and
 * registers itself as the adapter's listener. Afterwards mDataList keeps index 0 for yes and index
 * 1 for no. A click writes the new setting through LBDataManager. Only if that write succeeds does
 * it flip both rows' isCurrent, refresh them, hide the menu and notify the menu's listener.
 */
package com.ju.lb.view.menu;

import android.view.View;
import android.widget.TextView;

import com.ju.lb.R;
import com.ju.lb.manager.LBDataManager;
import com.ju.lib.utils.log.LogUtil;
import com.ju.videoview.VideoViewResManager;
import com.ju.videoview.common.HIAdapter;

import java.util.ArrayList;
import java.util.List;

public class LBMenuBootEnterManager implements HIAdapter.Listener {

    private static final String TAG = "LBMenuBootEnterManager";

    /**
     * Fixed row indices. initData adds the rows in this order, and no code here adds or removes
     * rows afterwards.
     */
    private final int PosYes = 0;
    private final int PosNo = 1;

    private final LBMenuListView mLBMenuListView;
    private final AdapterResolution mAdapter;
    private final String StrEnterOrNot;
    private final String StrYes;
    private final String StrNo;
    private final TextView mTVTitle;
    private final List<ItemResolutionData> mDataList = new ArrayList<>();

    private LBMenuView mLBMenuView;

    public LBMenuBootEnterManager(LBMenuView parentView) {
        StrEnterOrNot = VideoViewResManager.getResources(parentView.getContext()).getString(R.string.lib_lb_boot_enter_or_not);
        StrYes = VideoViewResManager.getResources(parentView.getContext()).getString(R.string.lib_lb_boot_enter_yes);
        StrNo = VideoViewResManager.getResources(parentView.getContext()).getString(R.string.lib_lb_boot_enter_no);

        mLBMenuView = parentView;

        mTVTitle = (TextView) parentView.findViewById(R.id.lib_lb_menu_boot_enter_title);

        mLBMenuListView = (LBMenuListView) parentView.findViewById(R.id.lib_lb_menu_boot_enter_listview);
        mLBMenuListView.addItemDecoration(new ItemResolutionDecoration());

        // initData must run before the adapter is built, since reset hands it mDataList. The
        // labels it uses are loaded above.
        initData();

        mAdapter = new AdapterResolution();
        mAdapter.setListener(this);
        mAdapter.reset(mDataList);
        mLBMenuListView.setAdapter(mAdapter);

        mTVTitle.setText(StrEnterOrNot);
    }

    private void initData() {
        // Exactly one of the two rows is marked current. The value is taken from the stored
        // setting when the manager is constructed.
        boolean isBootEnter = LBDataManager.isBootEnterCarousel();
        LogUtil.d(TAG, "initData-isBootEnter:" + isBootEnter);
        mDataList.clear();
        ItemResolutionData data = new ItemResolutionData();
        data.des = StrYes;
        data.isCurrent = isBootEnter;
        mDataList.add(data);
        data = new ItemResolutionData();
        data.des = StrNo;
        data.isCurrent = !isBootEnter;
        mDataList.add(data);
    }

    /**
     * Acts only when visibility actually changes, so repeated calls with the same flag do not
     * scroll the list again. The title follows the list's visibility.
     */
    public void display(boolean isDisplay) {
        LogUtil.d(TAG, "display-display:" + isDisplay);
        if (isDisplay) {
            if (mLBMenuListView.getVisibility() != View.VISIBLE) {
                resetPos();
                mLBMenuListView.setVisibility(View.VISIBLE);
                mTVTitle.setVisibility(View.VISIBLE);
            }
        }
        else {
            if (mLBMenuListView.getVisibility() == View.VISIBLE) {
                resetPos();
                mLBMenuListView.setVisibility(View.GONE);
                mTVTitle.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Scrolls to the current row: index 1 when no is current, otherwise 0. LBMenuListView ignores
     * this call in touch mode.
     */
    private void resetPos() {
        int posCurrent = 0;
        if (mDataList.get(PosNo).isCurrent) {
            posCurrent = 1;
        }
        mLBMenuListView.scrollToIndex(posCurrent);
    }

    public void focusContent() {
        mLBMenuListView.requestFocus();
    }

    @Override
    public void onItemSelected(Object o, View view, HIAdapter.HIHolder hiHolder) {

    }

    @Override
    public void onItemClick(Object o, View view, HIAdapter.HIHolder hiHolder) {
        // The setting is read again here rather than taken from the rows, so a click is ignored
        // when the stored value already matches it.
        boolean isBootEnter = LBDataManager.isBootEnterCarousel();
        // indexOf matches by equals. An object not in the list gives -1, and neither branch runs.
        int pos = mDataList.indexOf(o);
        LogUtil.d(TAG, "onItemClick-pos:" + pos + ",isBootEnter:" + isBootEnter);

        if (PosYes == pos) {
            LogUtil.d(TAG, "onItemClick-PosYes");
            if (isBootEnter) {
                // 已经是该状态，不处理
                return;
            }

            // If the write fails, nothing else changes: the rows, the menu and the listener stay
            // as they were.
            boolean success = LBDataManager.setBootEnterCarousel(true);
            if (success) {
                mDataList.get(PosYes).isCurrent = true;
                mDataList.get(PosNo).isCurrent = false;
                mAdapter.notifyItemChanged(PosYes);
                mAdapter.notifyItemChanged(PosNo);
                // The menu is hidden before the listener callback runs.
                mLBMenuView.hideView();

                if (mLBMenuView.getListener() != null) {
                    mLBMenuView.getListener().onItemClickBootEnter(true);
                }
            }
        } else if (PosNo == pos) {
            LogUtil.d(TAG, "onItemClick-PosNo");
            if (!isBootEnter) {
                // 已经是该状态，不处理
                return;
            }

            boolean success = LBDataManager.setBootEnterCarousel(false);
            if (success) {
                mDataList.get(PosYes).isCurrent = false;
                mDataList.get(PosNo).isCurrent = true;
                mAdapter.notifyItemChanged(PosYes);
                mAdapter.notifyItemChanged(PosNo);
                mLBMenuView.hideView();

                if (mLBMenuView.getListener() != null) {
                    mLBMenuView.getListener().onItemClickBootEnter(false);
                }
            }
        }
    }

    @Override
    public void onItemLongClick(Object o, View view, HIAdapter.HIHolder hiHolder) {

    }

}

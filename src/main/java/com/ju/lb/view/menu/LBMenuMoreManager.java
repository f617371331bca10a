/*
 * Drives the menu's "more" list: two aspect-ratio rows (fit and fill), a collect toggle row and an
 * area check row. Ratio and collect state come from outside through setCurRatio and setCurCollect,
 * which patch the matching rows in mDataList and refresh them. The collect row and the area check
 * row can each be removed once. A click is mapped back to the fixed Pos indices and forwarded to
 * the menu's listener, after which the menu is hidden.
 */
package com.ju.lb.view.menu;

import android.content.res.Resources;
import android.view.View;

import com.ju.lb.R;
import com.ju.lib.utils.log.LogUtil;
import com.ju.videoview.VideoViewResManager;
import com.ju.videoview.common.HIAdapter;

import java.util.ArrayList;
import java.util.List;

public class LBMenuMoreManager implements HIAdapter.Listener {

    private final String TAG = "LBMenuMoreManager";

    /**
     * These are indices into the full four-row list. After a row is removed, the list indices
     * shift, and the click and removal code adjust for that.
     */
    private final int PosFit = 0;
    private final int PosFill = 1;
    private final int PosCollect = 2;
    private final int PosAreaCheck = 3;

    private final LBMenuListView mLBMenuListView;
    private final AdapterResolution mAdapter;
    private final List<ItemResolutionData> mDataList = new ArrayList<>();
    private final String StrRatio;
    private final String StrFill;
    private final String StrFit;
    private final String StrCollectSetting;
    private final String StrCollect;
    private final String StrCollectCancel;
    private final String StrCheck;
    private final String StrAreaCheck;

    /**
     * Ratio code: 6 marks fit and 1 marks fill. It starts at 0, so neither row is current until
     * setCurRatio is called.
     */
    private int mCurRatio;
    /**
     * Each removal flag is set only once and turns any later removal of that row into a no-op.
     */
    private boolean isCollected = false;
    private boolean isRemovedCollect = false;
    private boolean isRemovedAreaCheck = false;
    private LBMenuView mLBMenuView;

    public LBMenuMoreManager(LBMenuView parentView) {
        Resources resources = VideoViewResManager.getResources(parentView.getContext());
        StrRatio = resources.getString(R.string.rasl_scale);
        StrFill = resources.getString(R.string.rasl_scale_full);
        StrFit = resources.getString(R.string.rasl_scale_auto);
        StrCollectSetting = resources.getString(R.string.lib_lb_collect_setting);
        StrCollect = resources.getString(R.string.lib_lb_collect);
        StrCollectCancel = resources.getString(R.string.lib_lb_collect_cancel);
        StrCheck = resources.getString(R.string.lib_lb_check);
        StrAreaCheck = resources.getString(R.string.lib_lb_area_check);

        mLBMenuView = parentView;

        mLBMenuListView = (LBMenuListView) parentView.findViewById(R.id.lib_lb_menu_more_listview);
        mLBMenuListView.addItemDecoration(new ItemResolutionDecoration());

        initData();

        mAdapter = new AdapterResolution();
        mAdapter.setListener(this);
        mAdapter.reset(mDataList);
        mLBMenuListView.setAdapter(mAdapter);
    }

    private void initData() {
        mDataList.clear();
        ItemResolutionData data = new ItemResolutionData();
        // Only the first ratio row carries a title; the fill row added next has none.
        data.title = StrRatio;
        data.des = StrFit;
        data.isCurrent = mCurRatio == 6;
        mDataList.add(data);
        data = new ItemResolutionData();
        data.des = StrFill;
        data.isCurrent = mCurRatio == 1;
        mDataList.add(data);
        data = new ItemResolutionData();
        data.title = StrCollectSetting;
        data.des = isCollected ? StrCollect : StrCollectCancel;
        mDataList.add(data);
        data = new ItemResolutionData();
        data.title = StrAreaCheck;
        data.des = StrCheck;
        mDataList.add(data);
    }

    public void setCurRatio(int curRatio) {
        LogUtil.d(TAG, "setCurRatio-curRation:" + curRatio);
        mCurRatio = curRatio;
        // Both ratio rows are recomputed, so a value other than 6 or 1 leaves neither row marked
        // current.
        mDataList.get(PosFit).isCurrent = mCurRatio == 6;
        mDataList.get(PosFill).isCurrent = mCurRatio == 1;
        // PosFit and PosFill are 0 and 1, which no removal shifts, so these indices always stay
        // valid.
        mAdapter.notifyItemChanged(PosFit);
        mAdapter.notifyItemChanged(PosFill);
    }

    public void setCurCollect(boolean collect) {
        // After removeCollect the row is gone and PosCollect may point at another row, so updates
        // are ignored.
        if (isRemovedCollect) {
            return;
        }
        LogUtil.d(TAG, "setCurCollect-isCollected:" + collect);
        isCollected = collect;
        mDataList.get(PosCollect).des = isCollected ? StrCollect : StrCollectCancel;
        mAdapter.notifyItemChanged(PosCollect);
    }

    public void removeCollect() {
        if (isRemovedCollect) {
            return;
        }
        isRemovedCollect = true;

        try {
            if (mDataList != null && mAdapter != null) {
                // The row is removed from both mDataList and the adapter, so indexOf in
                // onItemClick stays aligned with the rows on screen.
                ItemResolutionData data = mDataList.remove(PosCollect);
                mAdapter.remove(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void removeAreaCheck() {
        if (isRemovedAreaCheck) {
            return;
        }
        isRemovedAreaCheck = true;

        try {
            if (mDataList != null && mAdapter != null) {
                // the area check item moves up by one once the collect item is gone
                ItemResolutionData data = mDataList.remove(isRemovedCollect ? PosAreaCheck - 1 : PosAreaCheck);
                mAdapter.remove(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void display(boolean isDisplay) {
        LogUtil.d(TAG, "display-display:" + isDisplay);
        if (isDisplay) {
            if (mLBMenuListView.getVisibility() != View.VISIBLE) {
                resetPos();
                mLBMenuListView.setVisibility(View.VISIBLE);
            }
        }
        else {
            if (mLBMenuListView.getVisibility() == View.VISIBLE) {
                resetPos();
                mLBMenuListView.setVisibility(View.GONE);
            }
        }
    }

    private void resetPos() {
    }

    public void focusContent() {
        mLBMenuListView.requestFocus();
    }

    @Override
    public void onItemClick(Object o, View view, HIAdapter.HIHolder hiHolder) {
        // Example: with the collect row removed, the list is fit, fill, area check. A click on
        // area check gives index 2, which is raised to 3 so that it reaches the PosAreaCheck case.
        int pos = mDataList.indexOf(o);
        LogUtil.d(TAG, "onItemClick-pos:" + pos);
        // with the collect item removed, the item at its index is the area check
        if (PosCollect == pos && isRemovedCollect) {
            pos++;
        }
        handleItemClick(pos);
    }

    private void handleItemClick(int pos) {
        // An index not in the list (-1) matches no case and is ignored.
        switch (pos) {
            case PosFit:
                LogUtil.d(TAG, "onItemClick-PosFit-mCurRatio:" + mCurRatio);
                // A click on the ratio already in use does nothing and leaves the menu open.
                if (mLBMenuView != null && mLBMenuView.getListener() != null && mCurRatio != 6) {
                    mLBMenuView.getListener().onItemClickRatio(6);
                    mLBMenuView.hideView();
                }
                break;
            case PosFill:
                LogUtil.d(TAG, "onItemClick-PosFill-mCurRatio:" + mCurRatio);
                if (mLBMenuView != null && mLBMenuView.getListener() != null && mCurRatio != 1) {
                    mLBMenuView.getListener().onItemClickRatio(1);
                    mLBMenuView.hideView();
                }
                break;
            case PosCollect:
                LogUtil.d(TAG, "onItemClick-PosCollect-isCollected:" + isCollected);
                if (mLBMenuView != null && mLBMenuView.getListener() != null) {
                    // The listener receives the opposite of the current state. isCollected itself
                    // changes only when setCurCollect is called.
                    mLBMenuView.getListener().onItemClickCollect(!isCollected);
                    mLBMenuView.hideView();
                }
                break;
            case PosAreaCheck:
                LogUtil.d(TAG, "onItemClick-PosAreaCheck");
                if (mLBMenuView != null && mLBMenuView.getListener() != null) {
                    mLBMenuView.getListener().onItemClickAreaCheck();
                    mLBMenuView.hideView();
                }
                break;
        }
    }

    @Override
    public void onItemSelected(Object o, View view, HIAdapter.HIHolder hiHolder) {

    }

    @Override
    public void onItemLongClick(Object o, View view, HIAdapter.HIHolder hiHolder) {

    }

}

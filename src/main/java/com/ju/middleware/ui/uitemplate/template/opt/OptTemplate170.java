/*
 * Shows a titled row of up to ten cards from a fixed layout and reports which of them count as
 * exposed. Exposure follows focus: findExposeViewList finds the first visible focused card among
 * the first relCount ids and passes its position to addExposureView, which picks a window of at
 * most three neighbouring cards. relCount, set through setRelCount, bounds both the search and the
 * window, so it should match the cards in use before exposure is queried. updateExposure switches
 * the root container's continuous exposure state on and then off for the hosting activity.
 */
package com.ju.middleware.ui.uitemplate.template.opt;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.uitemplate.base.template.OptBaseTemplate;
import com.ju.view.exposure.ExposureManager;
import com.ju.view.exposure.IExposureExternalContainer;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;

import java.util.ArrayList;

public class OptTemplate170 extends OptBaseTemplate implements IExposureViewGroup {
    private static final String TAG = "OptTemplate170";

    private final TextView mTitleView;

    /**
     * Card ids in display order; the position in this array is the card index used by the exposure
     * window, and getCardsIds hands out this same array.
     */
    private static final int[] mCardsIds = new int[] {
            R.id.template170_item_view1, R.id.template170_item_view2, R.id.template170_item_view3, R.id.template170_item_view4, R.id.template170_item_view5,
            R.id.template170_item_view6, R.id.template170_item_view7, R.id.template170_item_view8, R.id.template170_item_view9, R.id.template170_item_view10
    };

    /**
     * Number of cards in use; defaults to all ten ids and must not exceed their count, because it
     * indexes mCardsIds directly.
     */
    private int relCount = mCardsIds.length;

    private int SIZE3 = 3;

    public OptTemplate170(Context context) {
        super(context);
        MdUiResourceManager.inflate(getContext(), R.layout.opt_template_170, this, true);
        mTitleView = (TextView) findViewById(R.id.template_170_title);
    }

    @Override
    protected TextView getTitleView() {
        return mTitleView;
    }

    @Override
    public ArrayList<IExposureView> findExposeViewList() {
        ArrayList<IExposureView> list = new ArrayList<IExposureView>();
        // Stops at the first visible focused card, so when no card has focus the returned list is
        // empty.
        for (int i = 0; i < relCount; i++) {
            View curView = findViewById(mCardsIds[i]);
            if (curView.getVisibility() == View.VISIBLE && curView.hasFocus()) {
                addExposureView(list, i);
                break;
            }
        }
        return list;
    }

    /**
     * 查找卡片位置下标为i的上下2张卡和当前卡共3张卡
     * 
     * @param list
     * @param i
     */
    private void addExposureView(ArrayList<IExposureView> list, int i) {
        if (relCount <= SIZE3) {
            // 当前可见卡数小于等于3，则显示所有数据
            for (int j = 0; j < relCount; j++) {
                addExposureView(list, findViewById(OptTemplate170.mCardsIds[j]));
            }
        } else {
            // Chooses the first of three consecutive cards so the focused one sits in the middle
            // where possible: with relCount 10, i 0 gives cards 0-2, i 9 gives 7-9 and i 4 gives
            // 3-5.
            int startIndex = 0;
            if (i == 0) {
                startIndex = i;
            } else if (i == relCount - 1) {
                startIndex = i - 2;
            } else {
                startIndex = i - 1;
            }
            addExposureView(list, findViewById(OptTemplate170.mCardsIds[startIndex]));
            addExposureView(list, findViewById(OptTemplate170.mCardsIds[startIndex + 1]));
            addExposureView(list, findViewById(OptTemplate170.mCardsIds[startIndex + 2]));
        }
    }

    /**
     * Only visible views that implement IExposureView are added; anything else is skipped without
     * logging.
     */
    private void addExposureView(ArrayList<IExposureView> list, View curView) {
        if (curView instanceof IExposureView) {
            if (curView.getVisibility() == View.VISIBLE) {
                list.add((IExposureView) curView);
                LogUtil.d(TAG, "find ExposureView: view=", curView);
            }
        }
    }

    /**
     * Acts only with an Activity context and an IExposureExternalContainer root; the state is set
     * to true and then back to false with the same constant.
     */
    public void updateExposure() {
        if (getContext() instanceof Activity) {
            if (getRootVerticalView() instanceof IExposureExternalContainer) {
                ExposureManager.changeContinuousState((Activity) getContext(), ((IExposureExternalContainer) getRootVerticalView()), 11, true);
                ExposureManager.changeContinuousState((Activity) getContext(), ((IExposureExternalContainer) getRootVerticalView()), 11, false);
            }
        }
    }

    public void setRelCount(int count) {
        this.relCount = count;
    }

    public static int[] getCardsIds() {
        return mCardsIds;
    }

    @Override
    protected boolean useNewExpose() {
        return true;
    }
}

/*
 * Binds ItemRecommendData to an ItemRecommendView and routes key-down events on the row to
 * LBConfirmKeyOnKeyDownHelper, which decides whether the key is consumed.
 */
package com.ju.lb.view.menu;

import android.view.KeyEvent;

import com.ju.lib.utils.log.LogUtil;
import com.ju.videoview.common.HIAdapter;

public class ItemRecommendHolder extends HIAdapter.HIHolder<ItemRecommendData, ItemRecommendView> {

    private static final String TAG = "ItemRecommendHolder";

    /**
     * One helper instance serves every bind of this holder.
     */
    private LBConfirmKeyOnKeyDownHelper mOnKeyDownHelper = new LBConfirmKeyOnKeyDownHelper(TAG);

    public ItemRecommendHolder(ItemRecommendView itemView) {
        super(itemView);
    }

    @Override
    protected void onBind(ItemRecommendData itemData, ItemRecommendView view) {
        // The listener is set again on every bind, replacing the previous one; key-up events and
        // unhandled keys return false so normal key handling continues.
        itemView.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                boolean isHandle = mOnKeyDownHelper.onKeyDown(event.getKeyCode(), event, view);
                if (isHandle) {
                    LogUtil.i(TAG, "onKeyDown return true");
                    return true;
                }
            }
            return false;
        });

        if (view != null) {
            // Re-applied on each bind, matching what ItemRecommendView.init sets.
            view.setFocusableInTouchMode(false);
        }
        if (view != null) {
            view.setData(itemData);
        }
    }

}

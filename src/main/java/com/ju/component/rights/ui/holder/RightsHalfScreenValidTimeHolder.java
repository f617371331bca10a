/*
 * Allowance row variant used for a validity-time line, identical to RightsGiftHolder except for
 * its fixed size of dimen_546 by dimen_30.
 */
package com.ju.component.rights.ui.holder;

import android.view.View;
import android.view.ViewGroup;

import com.ju.component.rights.packageui.R;

public class RightsHalfScreenValidTimeHolder extends RightsGiftHolder {
    private static final String TAG = "RightsHalfScreenValidTimeHolder";

    public RightsHalfScreenValidTimeHolder(View itemView) {
        super(itemView);
        // The super constructor already reaches this override through dynamic dispatch, so this
        // call applies the same params a second time.
        setItemLayout(itemView);
        itemView.setFocusable(false);
    }

    @Override
    protected void setItemLayout(View itemView) {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(itemView.getContext().getResources().
                getDimensionPixelOffset(R.dimen.dimen_546), itemView.getContext().getResources().
                getDimensionPixelOffset(R.dimen.dimen_30));
        itemView.setLayoutParams(layoutParams);
    }
}

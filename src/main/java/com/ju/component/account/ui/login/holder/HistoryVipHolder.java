/*
 * Binds vipPic and vipName, leaving vipTime null, and fixes the item at dimen_200 wide by dimen_35
 * high, which overrides the inflated layout params.
 */
package com.ju.component.account.ui.login.holder;

import android.view.View;
import android.view.ViewGroup;

import com.ju.component.account.ui.R;

public class HistoryVipHolder extends ScrollBaseHolder {
    public HistoryVipHolder(View itemView) {
        super(itemView);

        vipPic = itemView.findViewById(R.id.account_vip_pic);
        vipName = itemView.findViewById(R.id.account_vip_text);

        itemView.setLayoutParams(new ViewGroup.LayoutParams(itemView.getContext().getResources()
                .getDimensionPixelOffset(R.dimen.dimen_200), itemView.getContext().getResources()
                .getDimensionPixelOffset(R.dimen.dimen_35)));
    }
}

/*
 * Binds vipName and vipTime for a login-history VIP item, fixes the item at dimen_411 by dimen_120
 * and sizes both texts from dimen_30; vipPic stays null.
 */
package com.ju.component.account.ui.login.holder;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.ju.component.account.ui.R;

public class LoginHistoryVipHolder extends ScrollBaseHolder {
    public LoginHistoryVipHolder(View itemView) {
        super(itemView);

        vipName = itemView.findViewById(R.id.account_history_vip_name);
        vipTime = itemView.findViewById(R.id.account_history_vip_time);

        itemView.setLayoutParams(new ViewGroup.LayoutParams(itemView.getContext().getResources()
            .getDimensionPixelOffset(R.dimen.dimen_411), itemView.getContext().getResources()
            .getDimensionPixelOffset(R.dimen.dimen_120)));

        int size = itemView.getContext().getResources()
            .getDimensionPixelOffset(R.dimen.dimen_30);
        // The size is given in raw pixels because getDimensionPixelOffset has already converted
        // dimen_30.
        vipName.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        vipTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}

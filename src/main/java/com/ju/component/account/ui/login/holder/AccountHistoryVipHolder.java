/*
 * Binds vipName and vipTime from the history VIP item and fixes the item at dimen_329 by dimen_96,
 * which replaces any params set by the inflater; vipPic stays null.
 */
package com.ju.component.account.ui.login.holder;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.ju.component.account.ui.R;

public class AccountHistoryVipHolder extends ScrollBaseHolder {
    public AccountHistoryVipHolder(View itemView) {
        super(itemView);

        vipName = itemView.findViewById(R.id.account_history_vip_name);
        vipTime = itemView.findViewById(R.id.account_history_vip_time);

        itemView.setLayoutParams(new ViewGroup.LayoutParams(itemView.getContext().getResources()
            .getDimensionPixelOffset(R.dimen.dimen_329), itemView.getContext().getResources()
            .getDimensionPixelOffset(R.dimen.dimen_96)));

        int size = itemView.getContext().getResources()
            .getDimensionPixelOffset(R.dimen.dimen_24);
        // The size is given in raw pixels because getDimensionPixelOffset has already converted
        // dimen_24.
        vipName.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        vipTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}

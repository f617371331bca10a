/*
 * Binds only vipName, leaving vipPic and vipTime null. The item width wraps its content and the
 * height is fixed at dimen_32.
 */
package com.ju.component.account.ui.login.holder;

import android.view.View;
import android.view.ViewGroup;

import com.ju.component.account.ui.R;

public class AccountVipHolder extends ScrollBaseHolder {
    public AccountVipHolder(View itemView) {
        super(itemView);

        vipName = itemView.findViewById(R.id.account_vip_name);

        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_32)));
    }
}

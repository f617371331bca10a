/*
 * View holder for one benefit-name row: keeps a reference to its member_vip_name text view and
 * fixes the row size.
 */
package com.ju.component.member.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.member.ui.base.R;

public class MemberVipHolder extends RecyclerView.ViewHolder {

    public TextView vipName;

    public MemberVipHolder(View itemView) {
        super(itemView);

        vipName = itemView.findViewById(R.id.member_vip_name);
        // Width wraps the content and height comes from dimen_32; this replaces any layout params,
        // including the none left by inflating without a parent.
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_32)));
    }
}

/*
 * Shared holder whose public vipPic, vipName and vipTime are filled by subclasses from their own
 * layouts; any of them may stay null.
 */
package com.ju.component.account.ui.login.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollBaseHolder extends RecyclerView.ViewHolder {
    public ImageView vipPic;
    public TextView vipName;
    public TextView vipTime;

    public ScrollBaseHolder(View itemView) {
        super(itemView);

        itemView.setOnHoverListener(null);
    }
}

/*
 * Common RecyclerView.ViewHolder type for user-rights rows, letting the adapter bind any row
 * through updateView with one UserRightsCardInfo.
 */
package com.ju.component.member.userrights.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.member.entity.UserRightsCardInfo;

public abstract class UserRightsInfoBaseHolder extends RecyclerView.ViewHolder {

    public UserRightsInfoBaseHolder(View itemView) {
        super(itemView);
    }

    public abstract void updateView(UserRightsCardInfo info);
}

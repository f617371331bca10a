/*
 * Base ViewHolder for the points list rows: each subclass finds its views and fills them from a
 * CommonExpReply in upateListView, given the row position.
 */
package com.ju.component.member.mypoints.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.member.mypoints.entity.CommonExpReply;

public abstract class BaseHolder extends RecyclerView.ViewHolder {

    public BaseHolder(@NonNull View itemView) {
        super(itemView);
    }

    public abstract void upateListView(CommonExpReply data, int position);

}

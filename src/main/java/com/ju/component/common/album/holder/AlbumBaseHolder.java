/*
 * Abstract RecyclerView holder for album rows that requires each subclass to report its card view.
 */
package com.ju.component.common.album.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AlbumBaseHolder  extends RecyclerView.ViewHolder {

    public AlbumBaseHolder(View itemView) {
        super(itemView);
    }

    public abstract View getCardView();
}

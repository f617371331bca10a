/*
 * Album holder base for content rows, bound through updateView with an ItemBean and an ad-rebuild
 * flag.
 */
package com.ju.component.common.album.holder;

import android.view.View;

import com.ju.middleware.app.env.template.ItemBean;

public abstract class AlbumBaseItemHolder extends AlbumBaseHolder {

    public AlbumBaseItemHolder(View itemView) {
        super(itemView);
    }

    public abstract void updateView(ItemBean itemBean, boolean isAdUrlRebuild);

}

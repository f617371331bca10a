/*
 * Album holder base for title rows, bound through updateView with show info and a tab
 * classification id.
 */
package com.ju.component.common.album.holder;

import android.view.View;

import com.ju.middleware.data.extra.template.IShowInfo;

public abstract class AlbumBaseTitleHolder extends AlbumBaseHolder {

    public AlbumBaseTitleHolder(View itemView) {
        super(itemView);
    }

    public abstract void updateView(IShowInfo iShowInfo, int mTabClassifyId);
}

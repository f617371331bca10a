/*
 * Abstracts building one album holder from a parent, view type and presenter.
 */
package com.ju.component.common.album.factory;

import android.view.ViewGroup;

import com.ju.component.common.album.base.IAlbumContract;
import com.ju.component.common.album.holder.AlbumBaseHolder;

public interface IAlbumHolderFactory {
    AlbumBaseHolder createHolder(ViewGroup parent, int type, IAlbumContract.IAlbumPresenter albumPresenter);
    /**
     * Subtype lets an implementation choose a variant within one type.
     */
    AlbumBaseHolder createHolder(ViewGroup parent, int type, IAlbumContract.IAlbumPresenter albumPresenter, int subtype);
}

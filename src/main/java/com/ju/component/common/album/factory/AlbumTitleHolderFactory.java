/*
 * Builds title holders for the three title view types 1031, 1033 and 1034, each with its own
 * layout. The subtype overload matches the basic one except for 1031. Any other type returns null
 * so that AlbumHolderFactory falls back to its default.
 */
package com.ju.component.common.album.factory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ju.component.common.album.base.IAlbumContract;
import com.ju.component.common.album.holder.AlbumBaseHolder;
import com.ju.component.common.album.holder.AlbumThirdTitleHolder;
import com.ju.component.common.album.holder.AlbumTwentySixTitleHolder;
import com.ju.component.common.album.holder.TitleHolder;
import com.ju.component.common.album.holder.VipHeaderHolder;
import com.ju.component.common.imp.R;

/**
 * 进行标题的构建
 */
public class AlbumTitleHolderFactory implements IAlbumHolderFactory {

    @Override
    public AlbumBaseHolder createHolder(ViewGroup parent, int type, IAlbumContract.IAlbumPresenter albumPresenter) {
        String viewType = String.valueOf(type);
        if ("1031".equals(viewType)) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_imp_album_first_title, parent, false);
            // The first-level title holder is built from the view alone, without the presenter.
            return new TitleHolder(view);
        } else if ("1033".equals(viewType)) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_imp_album_t_third_title, parent, false);
            return new AlbumThirdTitleHolder(view, albumPresenter);
        } else if ("1034".equals(viewType)) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_imp_album_view_head_item, parent, false);
            return new VipHeaderHolder(view, albumPresenter);
        }
        return null;
    }

    @Override
    public AlbumBaseHolder createHolder(ViewGroup parent, int type, IAlbumContract.IAlbumPresenter albumPresenter, int subtype) {
        String viewType = String.valueOf(type);
        if ("1031".equals(viewType)) {
            if (subtype == 26) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_imp_album_twentysix_title, parent, false);
                return new AlbumTwentySixTitleHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_imp_album_first_title, parent, false);
                return new TitleHolder(view);
            }
        } else if ("1033".equals(viewType)) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_imp_album_t_third_title, parent, false);
            return new AlbumThirdTitleHolder(view, albumPresenter);
        } else if ("1034".equals(viewType)) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_imp_album_view_head_item, parent, false);
            return new VipHeaderHolder(view, albumPresenter);
        }
        // A null return is the signal for AlbumHolderFactory to create its default holder.
        return null;
    }
}

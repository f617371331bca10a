/*
 * Pairs the column-album view and presenter: the presenter fetches a tile's topic and its further
 * pages, and the view receives rows, or a code and message on failure, plus the detail background
 * as an image or a color string.
 */
package com.ju.component.member.columnalbum.widget.columnalbum;

import com.ju.component.member.columnalbum.widget.base.BaseView;
import com.ju.component.member.columnalbum.widget.base.IBaseWidgetPresenter;
import com.ju.middleware.data.showbean.TileShowBean;

import java.util.List;

public interface IColumnAlbumContract {
    interface IColumnAlbumView<T> extends BaseView<IColumnAlbumPresenter> {

        void onGetColumnAlbumSuccess(List<T> data);

        void onGetColumnAlbumFail(int code, String message);

        void showDetailBackground(String bgPic);

        void showDetailBackgroundColor(String bgColor);
    }

    interface IColumnAlbumPresenter extends IBaseWidgetPresenter<IColumnAlbumView> {
        public void getColumnAlbum(TileShowBean dataTile);

        public void loadNextPage();
    }
}

/*
 * Defines the contract between the album presenter and its view: the presenter loads data and
 * takes album parameters, while the view receives loaded data, coupon results and key events.
 */
package com.ju.component.common.album.base;

import android.view.KeyEvent;

import com.ju.uibase.base.IBasePresenter;
import com.ju.uibase.base.IBasePresenterView;

public class IAlbumContract {

    public interface IAlbumPresenter extends IBasePresenter<IAlbumView> {

        void fetchData();

        void setParam(long albumId, String param);
    }

    public interface IAlbumView extends IBasePresenterView<IAlbumPresenter> {

        void onDataLoad(Object cateInfo);

        void transferFromOnLineData(Object data);

        void onReceiveCouponSuccess();

        void onReceiveCouponFail(int errorCode);

        /**
         * Returns whether the view consumed the key event.
         */
        boolean handlerDispatchKeyEvent(KeyEvent event);
    }

}

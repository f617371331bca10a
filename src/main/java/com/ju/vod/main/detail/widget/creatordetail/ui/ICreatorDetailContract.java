/*
 * Contract between the creator detail widget and its presenter. The presenter interface lists the
 * requests the widget makes, and the view interface lists the callbacks the presenter uses to
 * return detail data, like state and the user's liked creator keys.
 */
package com.ju.vod.main.detail.widget.creatordetail.ui;

import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.uibase.base.IBasePresenterView;
import com.ju.vod.main.detail.bean.CreatorInformationBean;
import com.ju.vod.main.detail.bean.CreatorWorkBean;
import com.ju.vod.main.detail.widget.IBaseWidgetPresenter;

import java.util.List;

public interface ICreatorDetailContract {

    interface ICreatorDetailView extends IBasePresenterView<ICreatorDetailPresenter> {
        void onGetDetailSuccess(CreatorInformationBean collectInformation, CreatorWorkBean actorRelationBeans);

        void onGetDetailFail(int code, String errorMessage);

        void onGetLoveStatusSuccess(boolean collected);

        void onGetLoveDataSuccess(List<String> idList);

        void onGetLoveDataFailed();

    }

    interface ICreatorDetailPresenter extends IBaseWidgetPresenter<ICreatorDetailView> {

        /**
         * Its result arrives through onGetDetailSuccess or onGetDetailFail on the view.
         */
        void getDetail(String actorId, String typeCode, String productCode);

        void love(TileShowBean actorShowBean);

        void unLove(TileShowBean actorShowBean);

        void loadLoveStatus();
    }
}

/*
 * Defines the view and presenter pair for the actor detail widget, and each presenter request is
 * answered through a view callback. getDetail reports to onGetDetailSuccess or onGetDetailFail,
 * and getCollectStatus reports to onGetCollectStatusSuccess, which has no failure counterpart.
 * loadMoreWorkData reports to onLoadMoreWorkDataSuccess or onLoadMoreWorkDataFail. collect and
 * unCollect instead report through the CollectCallBack passed in with each call.
 */
package com.ju.vod.main.detail.widget.actordetail.ui;

import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.uibase.base.IBasePresenterView;
import com.ju.vod.main.detail.bean.ActorInformationBean;
import com.ju.vod.main.detail.bean.ActorWorkBean;
import com.ju.vod.main.detail.bean.ColumnDataRequestBean;
import com.ju.vod.main.detail.business.model.ActorDetailModel;
import com.ju.vod.main.detail.widget.IBaseWidgetPresenter;

import java.util.List;

/**
 * 名称: IActorDetailContract
 * 简述: 演员详情契约类
 */
public interface IActorDetailContract {

    /**
     * Implemented by ActorDetailWidget, which turns each callback into header or relation template
     * updates or reports to its fragment listener.
     */
    interface IActorDetailView extends IBasePresenterView<IActorDetailPresenter> {

        /**
         * description: 获取主详情信息失败
         */
        void onGetDetailFail(int errorCode, String errorMsg);

        /**
         * description: 获取的主详情信息成功
         *
         */
        void onGetDetailSuccess(ActorInformationBean actorInformationBean, List<ActorWorkBean> actorWorkBeans, List<ItemBean> relatedActorList, String emptyIds);

        /**
         * description: 获取收藏状态成功
         *
         * @param isCollect
         */
        void onGetCollectStatusSuccess(boolean isCollect);

        /**
         * description: 演员更多影视信息获取成功 <br>
         *
         * @param actorWorkBean
         */
        void onLoadMoreWorkDataSuccess(ActorWorkBean actorWorkBean);

        /**
         * description: 演员更多影视信息获取失败 <br>
         *
         * @param errorCode
         * @param errorMsg
         */
        void onLoadMoreWorkDataFail(int errorCode, String errorMsg);
    }

    /**
     * Implemented by ActorDetailPresenter, which the widget creates in createPresenter. The widget
     * calls these methods from loadWidgetView, onResume and the header's collect and more-works
     * actions.
     */
    interface IActorDetailPresenter extends IBaseWidgetPresenter<IActorDetailView> {

        /**
         * description: 获取主详情信息
         */
        void getDetail(String actorId, String productCode, String requestId);

        /**
         * description: 获得收藏状态
         */
        void getCollectStatus(TileShowBean dataTile);

        /**
         * description: 收藏
         */
        void collect(TileShowBean dataTile, ActorDetailModel.CollectCallBack collectCallBack);

        /**
         * description: 取消收藏
         */
        void unCollect(TileShowBean dataTile, ActorDetailModel.CollectCallBack collectCallBack);

        /**
         * description: 更多影视点击事件 <br>
         *
         * @param columnDataRequestBean 更多影视请求bean
         */
        void loadMoreWorkData(ColumnDataRequestBean columnDataRequestBean);

        /**
         * description: 处理视频播放的逻辑
         * @param isMediaPlaying
         */
        void updateMediaInfo(boolean isMediaPlaying);
    }
}

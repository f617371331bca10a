/*
 * Fetches recommendation data for an actor and passes the view only the first tile of the first
 * column. getRecommend builds the request parameters and calls the model created in initialize, so
 * initialize must run first. On success the result goes through a validity check that turns empty
 * data into a failure, and model failures go straight to onGetRecommendFail.
 */
package com.ju.vod.main.detail.widget.actorrecommend.business;

import android.content.Context;
import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.vod.main.detail.business.model.ActorRecommendModel;
import com.ju.vod.main.detail.entity.middle.ActorRecommendShowBean;
import com.ju.vod.main.detail.widget.BaseWidgetPresenter;
import com.ju.vod.main.detail.widget.actorrecommend.ui.IActorRecommendContract;

import java.util.HashMap;
import java.util.Map;

/**
 * 名称: ActorRecommendPresenter
 * 简述: 演员相关数据
 */
public class ActorRecommendPresenter extends BaseWidgetPresenter<IActorRecommendContract.IActorRecommendView> implements IActorRecommendContract.IActorRecommendPresenter {

    private static final String TAG = "ActorRecommendPresenter";

    private ActorRecommendModel mActorRecommendModel;

    public ActorRecommendPresenter(Context context, IActorRecommendContract.IActorRecommendView view) {
        super(context, view);
    }

    @Override
    public void initialize() {
        // The model is built here, not in the constructor, so getRecommend works only after
        // initialize.
        mActorRecommendModel = new ActorRecommendModel();
    }

    @Override
    protected void onDestroy() {

    }

    @Override
    public void getRecommend(String actorId, String cateId) {
        Map<String, String> params = new HashMap<>();
        // A null or empty cateId falls back to product code 114; otherwise cateId itself is sent,
        // e.g. cateId "7" gives productCode=7.
        params.put("productCode", TextUtils.isEmpty(cateId) ? "114" : cateId);
        params.put("id", actorId);
        mActorRecommendModel.getActorRecommend(params, new ActorRecommendModel.CallBack() {
            @Override
            public void onSuccess(ActorRecommendShowBean actorRecommendShowBean) {
                handleDetailSuccess(actorRecommendShowBean);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                getPresenterView().onGetRecommendFail(errorCode, errorMsg);
            }
        });
    }

    /**
     * description: 处理获取详情成功 <br>
     *
     */
    private void handleDetailSuccess(ActorRecommendShowBean actorRecommendShowBean) {
        // Each missing layer counts as invalid: a null bean, a null or empty column list, a null
        // first column, or a null or zero-length tile array all report code -1, e.g. a response
        // whose only column has no tiles.
        if (actorRecommendShowBean == null || actorRecommendShowBean.getColumns() == null || actorRecommendShowBean.getColumns().size() <= 0
                || actorRecommendShowBean.getColumns().get(0) == null || actorRecommendShowBean.getColumns().get(0).getTiles() == null || actorRecommendShowBean.getColumns().get(0).getTiles().length <= 0) {
            LogUtil.e(TAG, "bean or column or tile is empty");
            getPresenterView().onGetRecommendFail(-1, "data is invalid");
            return;
        }
        // Only tiles[0] of the first column reaches the view; any other tiles and columns are
        // dropped.
        getPresenterView().onGetRecommendSuccess(actorRecommendShowBean.getColumns().get(0).getTiles()[0]);
    }
}

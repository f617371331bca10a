/*
 * Drives the actor detail page: it asks its presenter for actor details and collect status, fills
 * a header template and a related-actors template with the results, and reports load success or
 * failure to the fragment listener. initialize must run before loading, since it builds both
 * templates and registers this widget as their callback. Collecting needs login: when the user is
 * logged out, a login screen is started with request code 6, and onActivityResult finishes the
 * collect when that screen returns OK. A main widget hands its templates to the listener as soon
 * as loading starts, while other widgets wait until details arrive.
 */
package com.ju.vod.main.detail.widget.actordetail.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ju.feedback.toast.JuToast;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.router.JuUriRequest;
import com.ju.syscommon.entity.LogInfo;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.bean.ActorInformationBean;
import com.ju.vod.main.detail.bean.ActorWorkBean;
import com.ju.vod.main.detail.bean.ColumnDataRequestBean;
import com.ju.vod.main.detail.business.model.ActorDetailModel;
import com.ju.vod.main.detail.template.ActorDetailHeaderTemplate;
import com.ju.vod.main.detail.template.ActorRelationTemplate;
import com.ju.vod.main.detail.widget.BaseJuDetailWidget;
import com.ju.vod.main.detail.widget.IJuDetailListener;
import com.ju.vod.main.detail.widget.actordetail.business.ActorDetailPresenter;
import com.ju.vod.main.utils.VideoUtil;
import com.ju.vod.main.utils.VodLoginUtils;

import java.util.List;

/**
 * 名称: ActorDetailWidget
 * 简述: 演员详情主widget
 */
public class ActorDetailWidget extends BaseJuDetailWidget<IActorDetailContract.IActorDetailPresenter>
        implements IActorDetailContract.IActorDetailView, ActorDetailHeaderTemplate.CallBack {

    private ActorDetailHeaderTemplate mHeaderView;
    private ActorRelationTemplate mRelationView;
    private static final String TAG = "ActorDetailWidget";
    private static final String SEARCH_UUID = "search_uuid";

    /**
     * Saved by collect so that handleCollect can still pass it to the presenter after the login
     * round trip ends in onActivityResult.
     */
    private ActorDetailModel.CollectCallBack mCollectCallBack;

    public ActorDetailWidget(Context context, TileShowBean dataTile, IJuDetailListener fragmentPresenterListener, boolean isMainWidget) {
        super(context, dataTile, fragmentPresenterListener, isMainWidget);
    }

    @Override
    protected IActorDetailContract.IActorDetailPresenter createPresenter(Context context) {
        return new ActorDetailPresenter(mContext, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.i(TAG, "onResume()");
        // Reloads the collect status every time the page resumes, so the header button follows any
        // change made while the page was hidden.
        if(getPresenter() != null){
            getPresenter().getCollectStatus(mDataTile);
        }
    }

    @Override
    public void initialize() {
        super.initialize();
        mHeaderView = new ActorDetailHeaderTemplate(mContext);
        mRelationView = new ActorRelationTemplate(mContext);
        mHeaderView.setCallBack(this);
        mRelationView.setCallBack(this);
    }

    @Override
    public void loadWidgetView(TileShowBean dataTile) {
        LogUtil.i(TAG, "loadWidgetView() isMainWidget = ", isMainWidget);
        if (dataTile != null) {
            // Stays empty when the tile has no proper data or no search_uuid value, and the detail
            // request is then sent with an empty request id.
            String requestId = "";
            if(dataTile.getProperData() != null && !TextUtils.isEmpty(dataTile.getProperData().getString(SEARCH_UUID))){
                requestId = dataTile.getProperData().getString(SEARCH_UUID);
            }
            // The answer arrives later through onGetDetailSuccess or onGetDetailFail. The collect
            // status is asked for the widget's own mDataTile, and its answer goes to
            // onGetCollectStatusSuccess.
            getPresenter().getDetail(String.valueOf(dataTile.getId()),  dataTile.getProductCode(), requestId);
            getPresenter().getCollectStatus(mDataTile);
            // A main widget registers both templates now, before any data is in them; a non-main
            // widget does this in onGetDetailSuccess instead.
            if (isMainWidget) {
                mFragmentPresenterListener.onLoadWidgetSuccess(mHeaderView, true);
                mFragmentPresenterListener.onLoadWidgetSuccess(mRelationView, true);
            }
        } else {
            // Code -1 marks this local failure; no request is sent when the tile is missing.
            mFragmentPresenterListener.onLoadWidgetFail(isMainWidget, -1, "dataTile is NULL");
        }
    }

    /**
     * description: 获取主详情信息失败 <br>
     * param: [errorCode, errorMsg]
     */
    @Override
    public void onGetDetailFail(int errorCode, String errorMsg) {
        mFragmentPresenterListener.onLoadWidgetFail(isMainWidget, errorCode, errorMsg);
    }

    /**
     * description: 获取的主详情信息成功 <br>
     * param: relatedActorList 相关演员
     */
    @Override
    public void onGetDetailSuccess(ActorInformationBean info, List<ActorWorkBean> actorWorkBeans, List<ItemBean> relatedActorList, String emptyIds) {
        LogUtil.i(TAG, "onGetDetailSuccess() isGetCollectComplete info = null ? ", info == null);
        // A success with no actor info is turned into a failure with code -1, so the templates are
        // never filled from a null bean.
        if (info == null) {
            onGetDetailFail(-1, "actor info is NULL");
            return;
        }
        // The same related-actor list goes to both templates: the header stores it with the actor
        // data, and the relation template builds its adapter from it.
        mHeaderView.updateTemplateView(info, actorWorkBeans, emptyIds);
        mHeaderView.updateRelatedActorData(relatedActorList);
        mRelationView.initAdapter(relatedActorList);

        // The main widget handed over its templates in loadWidgetView, so here it only signals
        // that loading is complete; other widgets hand them over now that they hold data.
        if (isMainWidget) {
            mFragmentPresenterListener.onMainItemLoadComplete();
        } else {
            mFragmentPresenterListener.onLoadWidgetSuccess(mHeaderView, true);
            mFragmentPresenterListener.onLoadWidgetSuccess(mRelationView, true);
        }
    }

    @Override
    public void updateMediaInfo(boolean isMediaPlay) {
        if (getPresenter() != null) {
            getPresenter().updateMediaInfo(isMediaPlay);
        }
    }

    @Override
    public void onLoadMoreWorkDataSuccess(ActorWorkBean bean) {
        // Only the header shows work columns, so more work data goes there alone.
        mHeaderView.updateColumnDataView(bean);
    }

    @Override
    public void onLoadMoreWorkDataFail(int errorCode, String errorMsg) {
        // A failed load of more works is only logged, and the header keeps what it already shows.
        LogUtil.i(TAG, "onLoadMoreWorkDataFail() errorCode = ", errorCode, ", errorMsg = ", errorMsg);
    }

    @Override
    public boolean requestNextFocus(boolean toHeader) {
        // true moves focus into the header and false into the related-actor list; false is
        // returned only when the target template has not been built by initialize.
        if (toHeader && mHeaderView != null) {
            mHeaderView.contentRequestFocus();
            return true;
        } else if (!toHeader && mRelationView != null) {
            mRelationView.contentRequestFocus();
            return true;
        }
        return false;
    }

    @Override
    public void onGetCollectStatusSuccess(boolean isCollected) {
        LogUtil.i(TAG, "onGetCollectStatusSuccess() isCollected = ", isCollected);
        if (mHeaderView != null) {
            mHeaderView.updateCollectBtnUI(isCollected);
        }
    }

    @Override
    public void loadMoreRecommend() {

    }

    @Override
    public void loadNextPage() {

    }

    @Override
    public void collect(ActorDetailModel.CollectCallBack callBack) {
        LogUtil.i(TAG, "collect()");
        this.mCollectCallBack = callBack;
        // A logged-out user is sent to login first, and the collect resumes from onActivityResult;
        // a logged-in user collects at once.
        if (!VodLoginUtils.isHiLoginStatus()) {
            startCollectLogin();
        } else {
            handleCollect();
        }
    }

    /**
     * Sends the collect request, then marks the button as collected and shows a 2000 ms toast
     * right away, without waiting for the callback.
     */
    private void handleCollect(){
        getPresenter().collect(mDataTile,mCollectCallBack);
        mHeaderView.updateCollectBtnUI(true);
        JuToast.showToast(mContext, mContext.getResources().getString(R.string.vod_imp_unite_collected), 2000);
    }

    /**
     * description: 启动登录 <br>
     */
    private void startCollectLogin() {
        // Request code 6 must match the check in onActivityResult, which runs the pending collect
        // when login returns OK.
        JuUriRequest juUriRequest = new JuUriRequest(mContext,
                "AccountUI", "/login_window");
        juUriRequest.putExtra("entranceTip", VideoUtil.getDetailLoginPrompt());
        juUriRequest.putExtra("isDependThirdAccount", true);
        juUriRequest.putExtra("recInfo", getPreviousRecInfo());
        juUriRequest.putExtra("productCode", "1");
        juUriRequest.activityRequestCode(6);
        juUriRequest.start();
    }

    /**
     * 获取前一个页面的推荐返回的日志参数(比如启动登录参数)
     *
     * @return recInfo，为空时返回 "-1"
     */
    public String getPreviousRecInfo() {
        // Falls back to "-1" when there is no tile, no log info, or an empty recInfo, e.g. a tile
        // whose log info has recInfo "" yields "-1".
        if (mDataTile != null) {
            LogInfo dataTileLogInfo = mDataTile.getLogInfo();
            if (dataTileLogInfo != null) {
                String recInfo = dataTileLogInfo.getRecInfo();
                LogUtil.d(TAG, "getPreviousRecInfo recInfo=", recInfo);
                if (!TextUtils.isEmpty(recInfo)) {
                    return recInfo;
                }
            }
        }
        return "-1";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.i(TAG, "onActivityResult requestCode = ", requestCode, "--resultCode-", resultCode);
        /** 登录收藏 */
        if (requestCode == 6 && resultCode == Activity.RESULT_OK) {
            // Only an OK result for request code 6 completes the pending collect with the callback
            // saved in collect; other results leave the button unchanged.
            handleCollect();
        }
    }

    @Override
    public void unCollect(ActorDetailModel.CollectCallBack callBack) {
        LogUtil.i(TAG, "unCollect()");
        // Unlike collect, this needs no login check, and it sets the button to not collected as
        // soon as the request is sent.
        getPresenter().unCollect(mDataTile, callBack);
        mHeaderView.updateCollectBtnUI(false);
        JuToast.showToast(mContext, mContext.getResources().getString(R.string.vod_imp_unite_uncollected), 2000);
    }

    @Override
    public void loadMoreWorkData(ColumnDataRequestBean requestBean) {
        // The result comes back through onLoadMoreWorkDataSuccess, which updates the header's
        // column, or through onLoadMoreWorkDataFail, which only logs it.
        getPresenter().loadMoreWorkData(requestBean);
    }
}

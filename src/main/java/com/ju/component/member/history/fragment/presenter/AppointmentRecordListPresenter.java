/*
 * Drives the appointment record page. A logged-out user gets recommendations. For a logged-in
 * user, appointments are fetched asynchronously from the user-data appoint service, turned into
 * cards and pushed to the view, with a fallback to recommendations whenever the reply is missing
 * or empty. Single and bulk deletes run on the shared thread pool and call the synchronous appoint
 * delete. They hand results back through the base class's handler and callbacks, and a successful
 * delete may also ask the fitness API to refresh appointment status. The content type filter comes
 * from mLeftInfo, which the base presenter holds.
 */
package com.ju.component.member.history.fragment.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.ju.component.fitness.api.IFitnessApi;
import com.ju.component.member.base.sidebar.entity.UserRecordBarInfo;
import com.ju.component.member.context.PlatformContext;
import com.ju.component.member.entity.DeleteInfo;
import com.ju.component.member.entity.MemberCardInfo;
import com.ju.component.member.history.api.IRecordDeleteListener;
import com.ju.component.member.history.fragment.IUserRecordContract;
import com.ju.component.member.utils.MThreadPoolUtil;
import com.ju.component.userdata.api.IUserDataCallBack;
import com.ju.component.userdata.entity.AppointParam;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.syscommon.base.JuSysException;
import com.ju.sysmember.favorite.bean.DeleteAllAppointBean;
import com.ju.sysmember.favorite.bean.DeleteFavoriteBean;
import com.ju.sysonline.detail.liveedu.entity.response.DynamicParamResp;
import com.ju.sysonline.favorite.bean.FavoriteDownloadMultiBean;
import com.ju.sysonline.favorite.entity.FavoriteDownloadMultiResp;
import com.ju.sysonline.homepage.entity.DataRecordInfo;

import java.util.List;

public class AppointmentRecordListPresenter extends UserRecordListBasePresenter {
    private static final String TAG = "AppointmentRecordListPresenter";

    private FavoriteDownloadMultiBean mFavoriteMultiBean = new FavoriteDownloadMultiBean();
    private DeleteAllAppointBean mDeleteAllAppointBean = new DeleteAllAppointBean();
    private DeleteFavoriteBean mDeleteOneAppointBean = new DeleteFavoriteBean();

    public AppointmentRecordListPresenter(Context context, IUserRecordContract.IUserRecordView uiView, UserRecordBarInfo header, boolean hasHeader, int recordType, int recordMode) {
        super(context, uiView, header, hasHeader, recordType, recordMode);
        // Each bean is initialised with the context. A JuSysException is only printed, so
        // construction still completes, but the beans after the one that threw are left without
        // onCreate.
        try {
            mFavoriteMultiBean.onCreate(context);
            mDeleteAllAppointBean.onCreate(context);
            mDeleteOneAppointBean.onCreate(context);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initialize() {
        //未登录，获取热门推荐
        if (!PlatformContext.getInstance().isHiLogin()) {
            requestRecommend(false);
        } else {
            //已登录，获取预约记录
            getAppointmentRecord();
        }
    }


    /**
     * Builds the list query from mLeftInfo's content type and from the region, area and ISP codes
     * of the platform area info, then fetches asynchronously. If the user-data API or its appoint
     * service is absent, nothing is requested and the view is not updated.
     */
    private void getAppointmentRecord() {
        if (PlatformContext.getInstance().getsUserDataApi() != null && PlatformContext.getInstance().getsUserDataApi().appoint() != null) {
            AppointParam.GetListParam getListParam = new AppointParam.GetListParam();
            if (mLeftInfo != null) {
                getListParam.contentType = mLeftInfo.contentType;
            }
            getListParam.liveFilterType = 1;
            DynamicParamResp areaInfo = PlatformContext.getInstance().getAreaInfo();
            getListParam.regionCode = getRegionCode(areaInfo);
            getListParam.areaCode = getAreaCode(areaInfo);
            getListParam.ispCode = getIspCode(areaInfo);
            PlatformContext.getInstance().getsUserDataApi().appoint().asyncGet(getListParam, new IUserDataCallBack() {
                @Override
                public void onHandleResult(Object object) {
                    // Every failing branch below ends in requestRecommend(false): a wrong reply
                    // type, no tiles, no parsed beans, or no cards. Each reply therefore leads
                    // either to updateUi with the cards or to a recommendation request.
                    if (object instanceof FavoriteDownloadMultiResp) {
                        FavoriteDownloadMultiResp response = (FavoriteDownloadMultiResp) object;
                        if (response != null && response.tiles != null && response.tiles.size() > 0) {
                            List<TileShowBean> list = TileShowBean.parse(response.tiles);
                            if (list != null && list.size() > 0) {
                                List<MemberCardInfo> cardInfos = getAppointmentData(list);
                                // Title status is reset once parsing succeeds, whether or not the
                                // conversion produced any cards.
                                resetAppointmentTitleStatus();
                                if (cardInfos != null && cardInfos.size() > 0) {
                                    updateUi(cardInfos, true, false);
                                } else {
                                    requestRecommend(false);
                                }
                            } else {
                                requestRecommend(false);
                            }
                        } else {
                            requestRecommend(false);
                        }
                    }else {
                        requestRecommend(false);
                    }
                }
            });
        }
    }
    /**
     * Returns the area's region code, or an empty string when the area info or its param is null;
     * getAreaCode and getIspCode follow the same rule.
     */
    private String  getRegionCode(DynamicParamResp hiReply){
        return (hiReply != null && hiReply.param != null) ? hiReply.param.regionCode : "";
    }
    private String  getAreaCode(DynamicParamResp hiReply){
        return (hiReply != null && hiReply.param != null) ? hiReply.param.areaCode : "";
    }
    private String  getIspCode(DynamicParamResp hiReply){
        return (hiReply != null && hiReply.param != null) ? hiReply.param.ispCode : "";
    }
    /**
     * Delegates to the base getInfoFromTile with its two flags fixed as false and true.
     */
    private List<MemberCardInfo> getAppointmentData(List<TileShowBean> list) {
        return getInfoFromTile(list,false,true);
    }

    /**
     * Restarts the same login-dependent load as initialize, then asks the view to refresh its
     * header straight after starting it.
     */
    @Override
    public void reGetRecordData() {
        //重新加载数据
        initialize();
        if (getPresenterView() != null) {
            getPresenterView().updateRecordHeader();
        }
    }

    /**
     * 删除一条接口调用创建部分
     *
     * @param cardInfo
     * @param position
     * @param listener
     */
    @Override
    public void deleteOneAppointMent(MemberCardInfo cardInfo, int position, IRecordDeleteListener listener) {
        LogUtil.d(TAG, "deleteOneAppointMent pos is " , position);
        MThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                // syncDelete returns 0 on success. Any other value counts as failure, including
                // the -1 that remains when the appoint service is missing.
                boolean result = false;
                DeleteInfo deleteInfo = null;
                int syncDeleteRet = -1;
                // The listener is notified only once record info is found. If the card, item bean,
                // tag or record info is null, the task ends without a callback.
                if (cardInfo != null && cardInfo.itemBean != null && cardInfo.itemBean.getTag() != null) {
                    DataRecordInfo recordInfo = cardInfo.itemBean.getTag().getRecordInfo();
                    if (recordInfo != null) {
                        AppointParam.DeleteOneParam deleteOneParam = new AppointParam.DeleteOneParam();
                        // contentType is copied only when non-empty; otherwise the param keeps the
                        // value it was created with.
                        if (!TextUtils.isEmpty(recordInfo.contentType)) {
                            deleteOneParam.contentType = recordInfo.contentType;
                        }
                        deleteOneParam.programId = recordInfo.program_id;
                        if (PlatformContext.getInstance().getsUserDataApi() != null
                                && PlatformContext.getInstance().getsUserDataApi().appoint() != null) {
                            syncDeleteRet = PlatformContext.getInstance().getsUserDataApi().appoint().syncDelete(deleteOneParam);
                        }
                        if (syncDeleteRet == 0) {
                            result = true;
                            //删除成功
                            deleteInfo = deleteHistoryInfo(cardInfo,position);
                            // Fitness appointment status is refreshed only when the product code
                            // is "31", the type code is "8013" and liveState is not 3; in every
                            // other case only the list changes.
                            if (TextUtils.equals(cardInfo.productCode, "31") && cardInfo.liveState != 3&&TextUtils.equals(cardInfo.typeCode,"8013")) {
                                //更新预约状态
                                refreshAppointmentStatus();
                            }
                        }
                        deleteOneAppointCallback(listener, result,deleteInfo);
                    }
                }
            }
        });

    }

    /**
     * Posts to mHandler so the listener and view are touched from the handler's thread. On
     * success, the listener gets the whole mRecordList with deleteInfo's position and resetView,
     * which default to 0 and false when deleteInfo is null. On failure, the listener is not called
     * and only the loading view is hidden.
     */
    protected void deleteOneAppointCallback(IRecordDeleteListener listener, boolean success, DeleteInfo deleteInfo){
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    int deletePosition = 0;
                    boolean resetView = false;
                    if(deleteInfo != null){
                        deletePosition = deleteInfo.position;
                        resetView = deleteInfo.resetView;
                    }
                    if (listener != null) {
                        listener.onDeleteOne(mRecordList, success, deletePosition,resetView);
                    }
                } else {
                    if (getPresenterView() != null) {
                        getPresenterView().showLoadingView(false);
                    }
                }
            }
        });
    }

    /**
     * Clears every appointment of the mLeftInfo content type with one synchronous delete on the
     * thread pool; the content type is left unset when mLeftInfo is null. deleteAllCallback runs
     * for both outcomes. Only a 0 return also triggers the fitness status refresh, which is issued
     * after deleteAllCallback returns.
     */
    @Override
    public void deleteAllAppointMent(IRecordDeleteListener listener) {
        LogUtil.d(TAG, "deleteAllAppointMent");
        MThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                boolean result = false;
                int syncDeleteRet = -1;
                AppointParam.DeleteAllParam deleteAllParam = new AppointParam.DeleteAllParam();
                if (mLeftInfo != null) {
                    deleteAllParam.contentType = mLeftInfo.contentType;
                }
                if (PlatformContext.getInstance().getsUserDataApi() != null
                        && PlatformContext.getInstance().getsUserDataApi().appoint() != null) {
                    syncDeleteRet = PlatformContext.getInstance().getsUserDataApi().appoint().syncDelete(deleteAllParam);
                }
                if (syncDeleteRet == 0) {
                    result = true;
                    //删除列表
                    deleteAllCallback(listener,result);
                    //更新预约状态
                    refreshAppointmentStatus();
                }else {
                    deleteAllCallback(listener,result);
                }

            }
        });
    }
    /**
     * Does nothing when the platform has no fitness API.
     */
    private void refreshAppointmentStatus(){
        //更新预约状态
        IFitnessApi fitnessApi = PlatformContext.getInstance().getFitnessApi();
        if (fitnessApi != null) {
            fitnessApi.refreshAppointmentStatus();
        }
    }


}

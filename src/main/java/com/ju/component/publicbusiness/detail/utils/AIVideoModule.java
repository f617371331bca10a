/*
 * Static entry points for the network and user-data requests the detail page needs: content
 * detail, two kinds of related recommendations, favorite state and toggling, single price, and a
 * price query through a player extension. Each request method creates a fresh bean, calls onCreate
 * with the context from ResourceUtils, then calls request2 with a parameter object, and results
 * reach the caller's callback. A JuSysException from either step is only printed, and the caller
 * gets no other signal from this class.
 */
package com.ju.component.publicbusiness.detail.utils;

import android.content.Context;

import com.ju.component.publicbusiness.detail.data.RelatedPureRecommendBean;
import com.ju.component.publicbusiness.detail.service.UserDataManage;
import com.ju.component.userdata.api.IUserDataCallBack;
import com.ju.component.userdata.entity.FavoriteParam;
import com.ju.lib.utils.log.LogUtil;
import com.ju.sysbos.bean.SinglePriceInfoBean;
import com.ju.sysbos.entity.price.SinglePriceInfoRequestParam;
import com.ju.sysbos.entity.price.SinglePriceInfoResponse;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.sysmember.entity.DataMediaInfo;
import com.ju.sysonline.detail.vod.bean.VodContentDetailBean;
import com.ju.sysonline.detail.vod.entity.VodContentDetailParam;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;
import com.ju.sysonline.recommend.bean.RelatedRecommendBean;
import com.ju.sysonline.recommend.entity.RelatedRecommendEntity;
import com.ju.sysonline.recommend.entity.RelatedRecommendParam;
import com.ju.video.ext.IExt;
import com.ju.video.ext.IWasuExt;
import com.ju.video.plugin.FactoryManager;

/**
 * 视频相关
 */
public class AIVideoModule {
    public static final String TAG = "AIVideoModule";


    /**
     * 获取详情页详情数据
     * @param programId
     * @param episodeIndex
     * @param callback
     */
    public static void startLoadVideoDetail(String programId, int episodeIndex, AbsRequestBean.ICallback<VodContentDetailResp> callback) {
        // The episode index goes into the parameter as a decimal string, so 3 becomes "3".
        VodContentDetailBean detailBean = new VodContentDetailBean();
        try {
            detailBean.onCreate(getContext());
            detailBean.request2(new VodContentDetailParam(programId, String.valueOf(episodeIndex)), callback);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
    }

    /**
     * Every request method in this class hands this context to its bean's onCreate.
     */
    private static Context getContext() {
        return ResourceUtils.getContext();
    }

    /**
     * 除了推荐片源，更多精彩片源查询
     * @param deviceId
     * @param taskId
     * @param callback
     */
    public static void requestFullBottomRecomList(String deviceId, String taskId, AbsRequestBean.ICallback<RelatedRecommendEntity> callback) {
        LogUtil.d(TAG, "requestFullBottomRecomList");
        RelatedPureRecommendBean bean = new RelatedPureRecommendBean();
        try {
            bean.onCreate(getContext());
            // The third argument is a fixed scene tag; requestFullBottomList sends the same
            // parameter type with "vodPlayFuncMenu" and a content code in place of the task id.
            bean.request2(new RelatedRecommendParam(deviceId, taskId, "vodPureRelatedRec"), callback);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
    }

    /**
     * AI推荐列表查询
     * @param deviceId
     * @param contentCode
     * @param callback
     */
    public static void requestFullBottomList(String deviceId, String contentCode, AbsRequestBean.ICallback<RelatedRecommendEntity> callback) {
        LogUtil.i(TAG, "requestFullBottomList()");
        RelatedRecommendBean bean = new RelatedRecommendBean();
        try {
            bean.onCreate(getContext());
            bean.request2(new RelatedRecommendParam(deviceId, contentCode, "vodPlayFuncMenu"), callback);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
    }

    /**
     * 用户数据相关
     * @param programId
     */
    public static void loadFavoriteState(String programId, IUserDataCallBack callback) {
        // Builds a query with a fixed provider and product 0, wraps it in FavoriteParam with
        // constructor argument 4, and passes it to UserDataManage, which skips it without calling
        // back if the user-data component is unavailable.
        DataMediaInfo dataMediaInfo = new DataMediaInfo();
        dataMediaInfo.setProgramId(programId);
        dataMediaInfo.setProvider("FENMEVIK_CLOUD");
        dataMediaInfo.setProduct(0);
        FavoriteParam param = new FavoriteParam(4);
        param.setMediaInfo(dataMediaInfo);
        UserDataManage.getInstance().getFavoriteStatus(param, callback);
    }

    public static void saveMediaInfo(DataMediaInfo mediaInfo, IUserDataCallBack callback) {
        // A null mediaInfo is logged and dropped, and the callback is not called.
        if (mediaInfo == null) {
            LogUtil.e("AIVideoModule", "saveMediaInfo mediaInfo Is null");
            return;
        }
        // The media info's own favorite flag picks the operation: false sends a delete with
        // FavoriteParam(6), and true sends an add with FavoriteParam(5). Callers therefore set the
        // desired state on mediaInfo before calling.
        if (mediaInfo.isFavorite() == false) {
            FavoriteParam param = new FavoriteParam(6);
            param.setMediaInfo(mediaInfo);
            UserDataManage.getInstance().deleteFavorite(param, callback);
        } else {
            FavoriteParam param = new FavoriteParam(5);
            param.setMediaInfo(mediaInfo);
            UserDataManage.getInstance().addFavorite(param, callback);
        }
    }

    /**
     * 单片价格
     */
    public static void requestSinglePrice(String programId, String providerCode, String contentType,
            String programType, String object, AbsRequestBean.ICallback<SinglePriceInfoResponse> callback) {
        LogUtil.d(TAG, "requestSinglePrice()", programId, providerCode, contentType, programType,
                object);
        SinglePriceInfoBean singlePriceInfoBean = new SinglePriceInfoBean();
        try {
            singlePriceInfoBean.onCreate(getContext());
            // The request parameter takes providerCode before programId, which is not the order of
            // this method's signature.
            singlePriceInfoBean.request2(
                    new SinglePriceInfoRequestParam(providerCode, programId, contentType,
                            programType, object), callback);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询华数的价格信息
     */
    public static void taskQueryPrice(String contentCode, String programType, String contentType,
            IWasuExt.QueryPriceListener queryPriceListener){
        // 只处理指定的节目类型
        if ("1015".equals(programType) || "1001".equals(programType)) {
            // Only program types "1015" and "1001" get here; "1015" keeps service type 0, while
            // "1001" queries with 91. Any other type returns without calling the listener.
            int serviceTypeId = 0;
            if ("1001".equals(programType)) {
                serviceTypeId = 91;
            }
            // A null extension is logged and the listener is never called; a non-null one is cast
            // to IWasuExt, so the extension under this key has to implement that interface.
            IExt iExt = FactoryManager.createExt("HUASHU");
            if (iExt != null) {
                ((IWasuExt) iExt).queryPrice(contentCode, contentType, 0, serviceTypeId,
                        queryPriceListener);
            } else {
                LogUtil.e(TAG, " queryPrice fatal error, wasu ext is null");
            }
        }
    }
}

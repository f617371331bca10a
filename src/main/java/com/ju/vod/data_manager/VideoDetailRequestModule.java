/*
 * Static helpers that send the video detail page's network requests and hand each result to a
 * callback supplied by the caller. Most of them share one pattern: they build a new request bean,
 * call onCreate with a context, fill a parameter object and call request2 with the callback. A
 * JuSysException from that sequence is printed and turned into onFailure(null, null, e). The
 * favorite state query is the exception to this pattern and goes through the UserDataManage
 * singleton. The audio link request wraps the caller's callback so that every outcome is logged
 * before it is forwarded.
 */
package com.ju.vod.data_manager;

import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.util.DeviceConfig;
import com.ju.component.rights.ui.entity.MarketCouponInfo;
import com.ju.component.rights.ui.netParam.MarketCouponParam;
import com.ju.component.rights.ui.netbean.MarketCouponBean;
import com.ju.component.userdata.api.IUserDataCallBack;
import com.ju.component.userdata.entity.FavoriteParam;
import com.ju.device.ability.DeviceAbility;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.log.LogUtil;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.sysmember.entity.DataMediaInfo;
import com.ju.sysonline.detail.entity.DetailLazyLoadResp;
import com.ju.sysonline.detail.vod.bean.VodContentDetailBean;
import com.ju.sysonline.detail.vod.entity.VodContentDetailParam;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;
import com.ju.sysonline.kugou.KgAgentParam;
import com.ju.sysonline.kugou.KgAgentRequestBean;
import com.ju.sysonline.kugou.KgAgentResp;
import com.ju.sysonline.kugou.entity.KgRequestBody;
import com.ju.sysonline.recommend.entity.RelatedRecommendEntity;
import com.ju.video.util.SystemTime;
import com.ju.vod.VodResManager;
import com.ju.vod.base.BaseRequestModule;
import com.ju.vod.bean.RelatedRecommendationBean;
import com.ju.vod.common.detail.JuApplication;
import com.ju.vod.entity.VodRelatedRecommendParam;
import com.ju.vod.main.detail.manage.UserDataManage;
import com.ju.vod.main.utils.ContentDetailUtils;

/**
 * <p>详情页请求模块</p>
 *
 */
public class VideoDetailRequestModule extends BaseRequestModule {

    /**
     * Log tag shared by the logging calls in this class, so that all of them can be filtered
     * together.
     */
    public static final String TAG = "VideoDetailModule";

    /**
     * 影片详情接口
     *
     * @param programId
     * @param engineType
     * @param providerId
     * @param isVip
     * @param callback
     */
    public static void startLoadVideoDetail(String programId, int engineType, String providerId, boolean isVip,
                                            AbsRequestBean.ICallback<VodContentDetailResp> callback) {
        // A new bean is built on every call. onCreate must run before request2. A JuSysException
        // from either one is printed and reported to the callback as a failure.
        VodContentDetailBean bean = new VodContentDetailBean();
        try {
            bean.onCreate(getContext());
            // engineType is sent as text, so 3 becomes "3", and isVip becomes "1" for true and "0"
            // for false.
            VodContentDetailParam param = new VodContentDetailParam(programId, String.valueOf(engineType),
                                                                    providerId, "1", isVip ? "1" : "0", "114");
            bean.request2(param, callback);
        } catch (JuSysException e) {
            e.printStackTrace();
            // With a null callback the failure is only printed, and the caller gets no notice of
            // it.
            if (callback != null) {
                callback.onFailure(null, null, e);
            }
        }
    }

    /**
     * 查询影片收藏状态
     *
     * @param providerId
     * @param productCode
     * @param callback
     */
    public static void loadFavoriteState(String providerId, String productCode, IUserDataCallBack callback) {
        DataMediaInfo mediaInfo = new DataMediaInfo();
        // The providerId argument fills the media's program id, and productCode is used as its
        // content type a few lines below.
        mediaInfo.setProgramId(providerId);
        mediaInfo.setProvider("FENMEVIK_CLOUD");
        mediaInfo.setProduct(ContentDetailUtils.getHistoryOrCollectProduct());
        mediaInfo.setContentType(productCode);
        FavoriteParam parm = new FavoriteParam(4);//media场景
        parm.setMediaInfo(mediaInfo);
        // Nothing is caught here, so the status, or any error, reaches the caller only through the
        // callback that UserDataManage invokes.
        UserDataManage.getInstance().getFavoriteStatus(parm, callback);
    }

    /**
     * 获取推荐影片列表
     *
     * @param ipID
     * @param scType
     * @param callback
     */
    public static void requestVipRecList(String ipID, String scType, String scNodeType, AbsRequestBean.ICallback<RelatedRecommendEntity> callback) {
        LogUtil.i(TAG, "requestVipRecList");
        RelatedRecommendationBean entity = new RelatedRecommendationBean();
        // Same sequence as the detail request: onCreate must come before request2, and a
        // JuSysException becomes a failure on a non-null callback.
        try {
            entity.onCreate(getContext());
            // ipID, scType and scNodeType are passed through unchanged, together with a fixed
            // layout key.
            VodRelatedRecommendParam content = new VodRelatedRecommendParam(ipID, scType, "vodDetailInfoFor704Pic_DS", scNodeType);
            entity.request2(content, callback);
        } catch (JuSysException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFailure(null, null, e);
            }
        }
    }

    /**
     * 获取策略数据
     *
     * @param providerId
     * @param productCode
     * @param typeCode
     * @param callback
     */
    public static void loadPayStrategyData(String providerId, String productCode, String typeCode, final AbsRequestBean.ICallback<MarketCouponInfo> callback) {
        // The providerId argument is logged under the label programId.
        LogUtil.d(TAG, "loadPayStrategyData programId=", providerId, ",productCode=", productCode, ",typeCode=", typeCode);
        MarketCouponBean bean = new MarketCouponBean();
        try {
            bean.onCreate(getContext());
            // Argument order in this constructor matters: productCode first, then a fixed "2",
            // then providerId, then typeCode.
            MarketCouponParam param = new MarketCouponParam(productCode, "2", providerId, typeCode);
            LogUtil.d(TAG, "loadPayStrategyData|", param);
            bean.request2(param, callback);
        } catch (JuSysException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFailure(null, null, e);
            }
        }
    }

    /**
     * 获取策略数据
     *
     * @param providerId
     * @param productCode
     * @param typeCode
     * @param callback
     */
    public static void loadPayStrategyData(String providerId, String productCode, String typeCode, String venderId, String buyType, final AbsRequestBean.ICallback<MarketCouponInfo> callback) {
        // Overload that sends the same request as the four-argument version plus a device id, a
        // vendor id and a buy type.
        LogUtil.d(TAG, "loadPayStrategyData programId=", providerId, ",productCode=", productCode, ",typeCode=", typeCode);
        MarketCouponBean bean = new MarketCouponBean();
        try {
            bean.onCreate(getContext());
            MarketCouponParam param = new MarketCouponParam(productCode, "2", providerId, typeCode);
            // The device id is read through JuApplication.sContext, not through getContext() as
            // used for the bean.
            param.extraDeviceId = DeviceConfig.getDeviceId(JuApplication.sContext, true);
            param.venderId = venderId;
            param.buyType = buyType;
            LogUtil.d(TAG, "loadPayStrategyData|", param);
            bean.request2(param, callback);
        } catch (JuSysException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFailure(null, null, e);
            }
        }
    }

    /**
     * 加载关联音频信息
     *
     * @param musicRelatedIp
     * @param page
     * @param size
     */
    public static void startLoadVideoAudioLinkData(final String musicRelatedIp, int page, int size, final AbsRequestBean.ICallback<KgAgentResp> iCallback) {
        LogUtil.i(TAG, "----startLoadVideoAudioLinkData----");
        // A null or empty id returns at once, and the callback is never invoked, so callers must
        // not wait for a reply in that case.
        if (TextUtils.isEmpty(musicRelatedIp)) {
            LogUtil.i(TAG, "startLoadVideoAudioLinkData musicRelatedIp is null");
            return;
        }
        // Any Exception is caught here, not only JuSysException, so errors while building the body
        // are also reported as failures.
        try {
            KgAgentRequestBean bean = new KgAgentRequestBean();
            bean.onCreate(VodResManager.getContext(null));
            KgAgentParam param = new KgAgentParam();
            param.kugouURI = "/v2/ip/song";
            KgRequestBody body = new KgRequestBody();
            body.deviceId = DeviceAbility.INFO.getDeviceId(VodResManager.getContext(null));
            // Timestamp and nonce each read the clock in seconds, so at time 1700 the nonce ends
            // in "1700" unless the second changes between the two reads.
            body.timestamp = SystemTime.currentTimeSeconds();
            body.nonce = "Contoso-" + SystemTime.currentTimeSeconds();
            body.userId = "anonymous";
            body.token = "password";
            body.ipId = musicRelatedIp;
            // page and size are sent without range checks, and the sort order is fixed at 1.
            body.page = page;
            body.size = size;
            body.sort = 1;
            param.requestBody = body;
            // The anonymous callback logs the id with each result and then forwards that result
            // unchanged to iCallback when it is non-null.
            bean.request2(param, new AbsRequestBean.ICallback<KgAgentResp>() {
                @Override
                public void onSuccess(KgAgentResp resp) {
                    LogUtil.i(TAG, "startLoadVideoAudioLinkData success", musicRelatedIp);
                    if (iCallback != null) {
                        iCallback.onSuccess(resp);
                    }
                }

                @Override
                public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                    LogUtil.e(TAG, "startLoadVideoAudioLinkData failure", musicRelatedIp, " exception:", e);
                    if (iCallback != null) {
                        iCallback.onFailure(request, trace, e);
                    }
                }
            });
        } catch (Exception e) {
            // Reached only when building or sending fails before request2 hands off the request,
            // so request and trace are null.
            if (iCallback != null) {
                iCallback.onFailure(null, null, e);
            }
            LogUtil.e(TAG, "startLoadVideoAudioLinkData exception:", e);
        }
    }

    /**
     * 加载榜单和粘性头部信息
     *
     * @param proId
     * @param csscid
     * @param dynamic
     * @param callback
     */
    public static void loadRankAndStickyHeaderData(String proId, String csscid, String dynamic, AbsRequestBean.ICallback<DetailLazyLoadResp> callback) {
    }
}

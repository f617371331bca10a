/*
 * Fetches the data for a sports detail screen and hands each result to a listener. It covers match
 * detail pages and tabs, score and match-detail updates, a single-item price, appointment status
 * kept as favorite records, a guess-you-like list and related recommendations. Each public request
 * method builds a parameter object, creates a request bean with the stored Context and sends it.
 * The bean's success or failure callback then posts a Runnable to a main-looper Handler, so
 * listener calls run on the main thread. The Handler field also marks the model's lifetime:
 * onDestroy clears its queue and sets it to null, and callbacks check it before posting and again
 * inside the Runnable, so results that arrive after destruction are dropped. The main CallBack
 * comes from the constructor, while the price, appointment and picture-in-picture recommendation
 * listeners come from setters and are read only when each Runnable runs.
 */
package com.ju.vod.main.detail.business.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.jsonxml.JsonUtil1;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.recommend.bean.BrainRecommendResultBean;
import com.ju.middleware.recommend.bean.RecommendResultShowBean;
import com.ju.middleware.ui.playbottomview.bean.ResponseSportDetailBean;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateData;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.sysbos.bean.SinglePriceInfoBean;
import com.ju.sysbos.entity.price.SinglePriceInfoRequestParam;
import com.ju.sysbos.entity.price.SinglePriceInfoResponse;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.sysmember.favorite.bean.DeleteFavoriteBean;
import com.ju.sysmember.favorite.bean.DownloadFavoriteBean;
import com.ju.sysmember.favorite.bean.FavoriteQueryBean;
import com.ju.sysmember.favorite.bean.UploadFavoriteBean;
import com.ju.sysmember.favorite.entity.DeleteFavoriteParam;
import com.ju.sysmember.favorite.entity.DownloadFavoriteContentParam;
import com.ju.sysmember.favorite.entity.DownloadFavoriteParam;
import com.ju.sysmember.favorite.entity.FavoriteBaseResponse;
import com.ju.sysmember.favorite.entity.FavoriteMediaResponse;
import com.ju.sysmember.favorite.entity.FavoriteQueryParam;
import com.ju.sysmember.favorite.entity.FavoriteRecord2Delete;
import com.ju.sysmember.favorite.entity.UploadFavoriteParam;
import com.ju.sysmember.favorite.entity.UploadFavoriteRecordParam;
import com.ju.sysonline.detail.bean.DynamicDetailBean;
import com.ju.sysonline.detail.bean.SportMatchDetailBean;
import com.ju.sysonline.detail.entity.SportMatchDetailResp;
import com.ju.sysonline.recommend.entity.RelatedRecommendEntity;
import com.ju.vod.common.detail.JuApplication;
import com.ju.vod.component.related.RelatedRequestModule;
import com.ju.vod.main.detail.bean.DynamicDetailParamImpl;
import com.ju.vod.main.detail.bean.DynamicDetailResp;
import com.ju.vod.main.detail.bean.GussLikeParamImpl;
import com.ju.vod.main.detail.bean.GusslikeDetailBean;
import com.ju.vod.main.detail.bean.SportAppointPassbackBean;
import com.ju.vod.main.detail.business.model.base.BaseModel;
import com.ju.vod.main.detail.extension.detail.videodetail.DetailRelatedRecommendPresenter;
import com.ju.vod.main.detail.manage.AccountManage;
import com.ju.vod.main.detail.widget.sportdetail.ISportDetailContract;
import com.ju.vod.main.detail.widget.sportdetail.SportUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends BaseModel; its onDestroy override also stops result delivery. Every request method
 * returns at once and reports later through a listener.
 */
public class SportDetailModel extends BaseModel {
    /**
     * Created on the main looper, so every posted Runnable runs on the main thread. onDestroy sets
     * it to null, and a null value means results are dropped.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Receives detail, tab, page, score, match-detail and recommendation results. It is set only
     * by the constructor, and when it is null those results are discarded.
     */
    private ISportDetailContract.CallBack mCallBack;

    private Context mContext;

    /**
     * Listener for requestGuessYouLikeData, set through setPipRecomCallBack; while it is null the
     * result is discarded.
     */
    private ISportDetailContract.PipRecomCallBack mPipRecomCallBack;

    /**
     * Listener for requestSinglePrice, set through setSinglePriceCallBack.
     */
    private ISportDetailContract.SinglePayCallBack mSinglePayCallBack;
    /**
     * Listener shared by loadAppointStatus, deleteAppointStatus, downAppointQrShow and
     * updateAppoint, set through setAppointCallBack.
     */
    private ISportDetailContract.AppointCallBack mAppointCallBack;

    /**
     * productCode written into every favorite query, delete, download and upload request in this
     * class.
     */
    public static final String SPORT_FACORITE_PRODUCTCODE = "subscribe";
    /**
     * provider value stamped on the records built by deleteAppointStatus and updateAppoint.
     */
    public static final String PROVIDER = "FENMEVIK_CLOUD";
    /**
     * contentType filter used by downAppointQrShow when it downloads the current customer's
     * records.
     */
    public static final String SPORT_QR_CONTENTTYPE = "custInfo";
    /**
     * Sent as pageSize with every loadSportDetailData request.
     */
    public static final int DEFAULT_PAGE_SIZE = 30;
    private static final int DEFAULT_RESOURCE_TYPE = 1;
    public static final String KEY_SCENE_CODE = "sceneCode";
    public static final String KEY_PRODUCT_CODE = "productCode";


    private static final String TAG = "SportDetailModel";

    /**
     * Keeps the Context for the request beans' onCreate calls, and keeps the main listener; the
     * other listeners stay null until their setters are called.
     */
    public SportDetailModel(Context context,ISportDetailContract.CallBack callback) {
        mContext = context;
        mCallBack = callback;
    }

    /**
     * Requests the competitionScore interface for one program. A success with a non-empty body is
     * parsed into DynamicDetailResp on the main thread and passed to
     * loadDynamicSportDetailSuccess, and a transport failure calls loadDynamicSportDetailFail. A
     * success with an empty body calls neither method, so the caller gets no answer in that case.
     */
    public void loadDynamicSportDetail(long vodId, String programId) {
        DynamicDetailParamImpl paramImpl = new DynamicDetailParamImpl(vodId, programId, "competitionScore");
        DynamicDetailBean dynamicDetailBean = new DynamicDetailBean();
        // onCreate and request share this try, so if onCreate throws JuSysException no request is
        // sent and no listener method is called; the exception is only logged.
        try {
            dynamicDetailBean.onCreate(mContext);
            dynamicDetailBean.request(paramImpl, new AbsRequestBean.IStringCallback() {
                @Override
                public void onSuccess(final String data) {
                    // The field is read once into a local because onDestroy can null it between
                    // the check and the post; the local keeps the two consistent.
                    Handler handler = mHandler;
                    if (handler != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Rechecked inside the Runnable because a post made just after
                                // onDestroy cleared the queue would still run; this return keeps
                                // it from reaching a destroyed screen.
                                if (mHandler == null) return;
                                if (mCallBack != null && !TextUtils.isEmpty(data)) {
                                    // Parsing happens here on the main thread, unlike
                                    // loadSportDetailData, which parses before posting.
                                    DynamicDetailResp detailResp = JsonUtil.parse(data, DynamicDetailResp.class);
                                    mCallBack.loadDynamicSportDetailSuccess(detailResp);
                                }
                            }
                        });
                    }
                }

                @Override
                public void onFailure(String reason) {
                    LogUtil.d(TAG, "onFailure reason=", reason);
                    Handler handler = mHandler;
                    if (handler != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mHandler == null) return;
                                if (mCallBack != null) {
                                    mCallBack.loadDynamicSportDetailFail();
                                }
                            }
                        });
                    }
                }
            });
        } catch (JuSysException e) {
            LogUtil.i(TAG, "loadDynamicSportDetail: e:", e);
        }
    }

    /**
     * Loads one page of the sportCompetitionDetail interface: the whole detail (first page, no
     * tab), a tab's first data being preloaded, or a later page of a tab. Which listener method
     * receives the result depends on isPreFirstTab, pageIndex and tabType. isCanShowDetail and
     * uuid are not sent; they are passed back unchanged to loadNextPageDataSuccess and
     * loadSportDetailDataFailed.
     */
    public void loadSportDetailData(long vodId, String programId, int pageIndex, String mediaPriceId,
                                    String tabType, boolean isPreFirstTab, boolean isCanShowDetail, String uuid) {
        DynamicDetailBean sportDetailBean = new DynamicDetailBean();
        DynamicDetailParamImpl paramImpl = new DynamicDetailParamImpl(vodId, programId, "sportCompetitionDetail");
        paramImpl.setMediaPriceId(mediaPriceId);
        // hasTab and the multi-view flag are always set for this interface, unlike the other two
        // detail requests.
        paramImpl.hasTab = true;
        paramImpl.supportTencentMultiView = "1";
        // A null or empty tabType leaves paramImpl.tabType as the constructor set it instead of
        // overwriting it.
        if (!TextUtils.isEmpty(tabType)) {
            paramImpl.tabType = tabType;
        }
        paramImpl.pageNum = pageIndex;
        paramImpl.pageSize = DEFAULT_PAGE_SIZE;
        // Unlike loadDynamicSportDetail, a JuSysException from onCreate is only logged, and the
        // request below is still sent.
        try {
            sportDetailBean.onCreate(mContext);
        } catch (JuSysException e) {
            LogUtil.i(TAG, "loadSportDetailData: e:", e);
        }
        sportDetailBean.request(paramImpl, new AbsRequestBean.IStringCallback() {
            @Override
            public void onSuccess(final String data) {
                LogUtil.i(TAG, "loadSportDetailData pageNum =", pageIndex, " ,tabType =",
                        tabType, " ,isPreFirstTab =", isPreFirstTab);
                // An empty body is treated as a failure, so it reaches loadSportTabFirstDataError
                // or loadSportDetailDataFailed through onFailure rather than a success method.
                if (TextUtils.isEmpty(data)) {
                    onFailure("");
                    return;
                }
                // Parsing runs on the thread that delivered the callback, before posting. A parse
                // exception is logged and leaves the bean null, and the routing below has to
                // tolerate that.
                ResponseSportDetailBean responseSportDetailBean = null;
                try {
                    responseSportDetailBean = JsonUtil.parse(data, ResponseSportDetailBean.class);
                } catch (Exception e) {
                    LogUtil.i(TAG, "loadSportDetailData: run e:", e);
                }
                Handler handler = mHandler;
                // After onDestroy the parsed result is discarded without posting.
                if (handler == null) {
                    return;
                }
                final ResponseSportDetailBean finalResponseSportDetailBean = responseSportDetailBean;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mHandler == null) return;
                        if (mCallBack == null) {
                            return;
                        }
                        // With isPreFirstTab and a parsed bean, only tileDetail goes to
                        // loadSportTabFirstDataSuccess. Otherwise pageIndex 0 or 1 with an empty
                        // tabType goes to loadSportDetailDataSuccess, the one path that can
                        // receive a null bean after a parse error. Any other case, for example
                        // pageIndex 2 or tabType "x", goes to loadNextPageDataSuccess only if the
                        // bean parsed; a null bean there produces no listener call.
                        if (isPreFirstTab && finalResponseSportDetailBean != null) {
                            mCallBack.loadSportTabFirstDataSuccess(tabType, finalResponseSportDetailBean.tileDetail);
                        } else {
                            if (pageIndex <= 1 && TextUtils.isEmpty(tabType)) {
                                mCallBack.loadSportDetailDataSuccess(finalResponseSportDetailBean);
                            } else {
                                if (finalResponseSportDetailBean != null) {
                                    mCallBack.loadNextPageDataSuccess(pageIndex, finalResponseSportDetailBean.tileDetail, tabType, isCanShowDetail, uuid);
                                }
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(String reason) {
                // Failures are split by isPreFirstTab to mirror the success routing. A preload
                // failure reports only loadSportTabFirstDataError, while every other request
                // reports its tabType, pageIndex, uuid and isCanShowDetail.
                LogUtil.i(TAG, "loadSportDetailData reason=", reason);
                if (isPreFirstTab) {
                    Handler handler = mHandler;
                    if (handler != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mHandler == null) return;
                                if (mCallBack != null) {
                                    mCallBack.loadSportTabFirstDataError();
                                }
                            }
                        });
                    }
                } else {
                    Handler handler = mHandler;
                    if (handler != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mHandler == null) return;
                                if (mCallBack != null) {
                                    mCallBack.loadSportDetailDataFailed(tabType, pageIndex, uuid, isCanShowDetail);
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Clears every pending Runnable first, then nulls the Handler. After that, callbacks skip
     * posting, and any Runnable still run returns at its mHandler check. Requests already sent are
     * not cancelled here; only their results are dropped.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }

    /**
     * Queries the price of one tile and reports to the single-pay listener, passing isFirst back
     * unchanged. A null bean returns with no request and no listener call.
     */
    public void requestSinglePrice(ResponseSportDetailBean.TileDetailBean bean, boolean isFirst) {
        if (bean == null) {
            return;
        }
        String mediaPriceId = bean.mediaPriceId;
        // An empty or "0" mediaPriceId falls back to the tile's own id; for example, mediaPriceId
        // "0" with id "987" sends "987".
        if(TextUtils.isEmpty(mediaPriceId) || "0".equals(mediaPriceId)){
            mediaPriceId = bean.id;
        }
        SinglePriceInfoBean singlePriceInfoBean = new SinglePriceInfoBean();
        SinglePriceInfoRequestParam priceInfoRequestParam
                = new SinglePriceInfoRequestParam(bean.mediaPriceResourceType,mediaPriceId,"0","1",bean.venderId);
        LogUtil.d(TAG,"requestSinglePrice(), param: ",priceInfoRequestParam);


        // If onCreate throws, the exception is logged and request2 is still called.
        try {
            singlePriceInfoBean.onCreate(mContext);
        } catch (JuSysException e) {
            LogUtil.i(TAG, "requestSinglePrice: e:", e);
        }

        singlePriceInfoBean.request2(priceInfoRequestParam, new AbsRequestBean.ICallback<SinglePriceInfoResponse>() {
            @Override
            public void onSuccess(final SinglePriceInfoResponse singlePriceInfoResponse) {
                Handler handler = mHandler;
                if (handler != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mHandler == null) return;
                            if (mSinglePayCallBack == null) {
                                return;
                            }
                            // Three outcomes reach the listener. A null response becomes a failure
                            // with code 1003, resultCode 0 is a success, and any other resultCode
                            // is a failure carrying the server's code and errorMsg. For example,
                            // resultCode 5 with errorMsg "x" calls querySinglePayFail(isFirst, 5,
                            // "x").
                            if(singlePriceInfoResponse == null){
                                mSinglePayCallBack.querySinglePayFail(isFirst,1003,"json parse error!");
                                return;
                            }
                            if (singlePriceInfoResponse.resultCode == 0) {
                                mSinglePayCallBack.querySinglePaySuccess(isFirst,singlePriceInfoResponse);
                            }else{
                                mSinglePayCallBack.querySinglePayFail(isFirst,singlePriceInfoResponse.resultCode,singlePriceInfoResponse.errorMsg);
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                Handler handler = mHandler;
                if (handler != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mHandler == null) return;
                            if (mSinglePayCallBack == null) {
                                return;
                            }
                            // A transport failure is reported with code 0 and a fixed message,
                            // whatever the exception was.
                            mSinglePayCallBack.querySinglePayFail(isFirst,0,"getSinglePriceInfo() failed, response is not success");
                        }
                    });
                }
            }
        });
    }

    /**
     * Replaces any earlier listener. Requests already in flight report to whichever listener is
     * set when their Runnable runs.
     */
    public void setSinglePriceCallBack(ISportDetailContract.SinglePayCallBack callBack) {
        mSinglePayCallBack = callBack;
    }

    /**
     * Asks whether this tile is already stored as an appointment favorite and reports true or
     * false to the appointment listener's loadAppointStatus. bean must be non-null, since its id
     * and contentType are read before any check.
     */
    public void loadAppointStatus(ResponseSportDetailBean.TileDetailBean bean) {
        FavoriteQueryParam queryParam = new FavoriteQueryParam(bean.id, SPORT_FACORITE_PRODUCTCODE, bean.contentType);
        FavoriteQueryBean favoriteQueryBean = new FavoriteQueryBean();
        // A JuSysException from onCreate is only logged; the query is still sent.
        try {
            favoriteQueryBean.onCreate(mContext);
        } catch (JuSysException e) {
            LogUtil.i(TAG, "loadAppointStatus: e:", e);
        }

        favoriteQueryBean.request(queryParam, new AbsRequestBean.ICallback<FavoriteMediaResponse>() {
            @Override
            public void onSuccess(final FavoriteMediaResponse data) {
                Handler handler = mHandler;
                if (handler != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mHandler == null) return;
                            LogUtil.d(TAG, "loadAppointStatus() data = ",(data== null ? "" : data.toString()));
                            // The tile counts as appointed only when the first returned record
                            // exists and has a non-empty program_id. Every other answer goes to
                            // this callback's own onFailure, which posts loadAppointStatus(false)
                            // when a listener is set.
                            if (data != null && (data.records != null) && (data.records.length > 0) && (data.records[0] != null)) {
                                if (!TextUtils.isEmpty(data.records[0].program_id) && mAppointCallBack != null) {
                                    mAppointCallBack.loadAppointStatus(true);
                                } else {
                                    // Inside the Runnable, the unqualified onFailure resolves to
                                    // the enclosing ICallback. This call therefore logs, posts a
                                    // second Runnable and reports false one message later.
                                    onFailure(null, null, null);
                                }
                            } else {
                                onFailure(null, null, null);
                            }
                        }
                    });
                } else {
                    // With the Handler already null, onFailure also finds it null, so nothing is
                    // reported.
                    onFailure(null, null, null);
                }
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                LogUtil.d(TAG, "onFailure request=", request, "trace=", trace, "e=", e);
                Handler handler = mHandler;
                if (handler != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mHandler == null) return;
                            if(mAppointCallBack == null){
                                return;
                            }
                            mAppointCallBack.loadAppointStatus(false);
                        }
                    });
                }

            }
        });
    }

    /**
     * Replaces the listener for all four appointment requests; the field is read when each
     * Runnable runs.
     */
    public void setAppointCallBack(ISportDetailContract.AppointCallBack callBack) {
        mAppointCallBack = callBack;
    }

    /**
     * Deletes this tile's appointment record and reports true to deletedAppoint only when the
     * response has resultCode 0. A null response, any other code or a transport failure reports
     * false.
     */
    public void deleteAppointStatus(ResponseSportDetailBean.TileDetailBean bean) {
        // The delete request takes a list; here it holds exactly one record keyed by the tile id,
        // with the same provider and productCode that updateAppoint uploads.
        ArrayList<FavoriteRecord2Delete> records2Delete = new ArrayList<>();
        FavoriteRecord2Delete record2Delete = new FavoriteRecord2Delete();
        record2Delete.program_id = bean.id;
        record2Delete.provider = PROVIDER;
        record2Delete.productCode = SPORT_FACORITE_PRODUCTCODE;
        record2Delete.contentType = bean.contentType;
        // date_watched is the current time in whole seconds: for example, 12,345,678 ms becomes
        // "12345".
        record2Delete.date_watched = String.valueOf(System.currentTimeMillis() / 1000);
        records2Delete.add(record2Delete);
        DeleteFavoriteParam deleteFavoriteParam = new DeleteFavoriteParam(records2Delete);
        DeleteFavoriteBean deleteFavoriteBean = new DeleteFavoriteBean();

        // If onCreate throws, the error is logged and the delete is still sent.
        try {
            deleteFavoriteBean.onCreate(mContext);
        } catch (JuSysException e) {
            LogUtil.i(TAG, "deleteAppointStatus: e:", e);
        }
        deleteFavoriteBean.request(deleteFavoriteParam, new AbsRequestBean.ICallback<FavoriteBaseResponse>() {
            @Override
            public void onSuccess(final FavoriteBaseResponse data) {
                Handler handler = mHandler;
                if (handler != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mHandler == null) return;
                            if (data != null && data.resultCode == 0) {
                                if(mAppointCallBack != null){
                                    mAppointCallBack.deletedAppoint(true);
                                }
                            } else {
                                if(mAppointCallBack != null){
                                    mAppointCallBack.deletedAppoint(false);
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                LogUtil.e(TAG, "onFailure", e.getMessage());
                Handler handler = mHandler;
                if (handler != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mHandler == null) return;
                            if(mAppointCallBack != null){
                                mAppointCallBack.deletedAppoint(false);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Downloads the current customer's records of content type SPORT_QR_CONTENTTYPE under the
     * appointment productCode, and reports an openId through downAppoint.
     */
    public void downAppointQrShow(ResponseSportDetailBean.TileDetailBean bean) {
        DownloadFavoriteBean downloadFavoriteBean = new DownloadFavoriteBean();
        DownloadFavoriteContentParam downloadFavoriteContentParam = new DownloadFavoriteContentParam();
        downloadFavoriteContentParam.productCode = SPORT_FACORITE_PRODUCTCODE;
        downloadFavoriteContentParam.contentType = new String[]{SPORT_QR_CONTENTTYPE};
        String customerId = AccountManage.getInstance().getCustomerId();
        downloadFavoriteContentParam.customerId = customerId;
        List<DownloadFavoriteContentParam> downloadFavoriteContentParams = new ArrayList<>();
        downloadFavoriteContentParams.add(downloadFavoriteContentParam);
        // The first two constructor arguments are null, so the request is described only by the
        // single content filter built above; recordVersion is sent as "0".
        DownloadFavoriteParam downloadFavoriteParam = new DownloadFavoriteParam(null, null,
                downloadFavoriteContentParams);
        downloadFavoriteParam.recordVersion = "0";

        try {
            downloadFavoriteBean.onCreate(mContext);
        } catch (JuSysException e) {
            LogUtil.i(TAG, "downAppointQrShow: e:", e);
        }
        downloadFavoriteBean.request(downloadFavoriteParam, new AbsRequestBean.ICallback<FavoriteMediaResponse>() {
            @Override
            public void onSuccess(final FavoriteMediaResponse data) {
                Handler handler = mHandler;
                // Unlike loadAppointStatus, a missing listener is checked before posting, so with
                // no listener nothing is posted or reported.
                if (handler != null && mAppointCallBack != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mHandler == null) return;
                            LogUtil.d(TAG, "downAppointQrShow() data = ",(data== null ? "" : data.toString()));
                            // Only the first record is used. Its passback must be a String holding
                            // JSON, which is parsed into SportAppointPassbackBean, and the openId
                            // is reported if it is non-empty. No records, a non-String passback, a
                            // parse exception or an empty openId all report an empty string.
                            if (data != null && (data.records != null) && (data.records.length > 0) && (data.records[0] != null)) {
                                UploadFavoriteRecordParam uploadFavoriteRecordParam = data.records[0];
                                if (uploadFavoriteRecordParam.passback instanceof String) {
                                    String jsonPassBack = (String) uploadFavoriteRecordParam.passback;
                                    SportAppointPassbackBean sportAppointPassbackBean = null;
                                    try {
                                        sportAppointPassbackBean = JsonUtil1.fromJson(jsonPassBack, SportAppointPassbackBean.class);
                                    } catch (Exception e) {
                                       LogUtil.i(TAG, "downAppointQrShow run: e:",e);
                                    }
                                    if (mAppointCallBack != null && sportAppointPassbackBean != null &&
                                    !TextUtils.isEmpty(sportAppointPassbackBean.openId)) {
                                        mAppointCallBack.downAppoint(sportAppointPassbackBean.openId);
                                    } else {
                                        if(mAppointCallBack != null){
                                            mAppointCallBack.downAppoint("");
                                        }
                                    }
                                } else {
                                    if(mAppointCallBack != null){
                                        mAppointCallBack.downAppoint("");
                                    }
                                }
                            } else {
                                if(mAppointCallBack != null){
                                    mAppointCallBack.downAppoint("");
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                // A transport failure also reports an empty openId, the same value as a record
                // without one.
                LogUtil.e(TAG, "onFailure", e.getMessage());
                Handler handler = mHandler;
                if (handler != null && mAppointCallBack != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mHandler == null) return;
                            if(mAppointCallBack != null){
                                mAppointCallBack.downAppoint("");
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Uploads one appointment record for the tile, carrying openId and the current customer id
     * inside passback, and reports true to updateAppoint only on resultCode 0.
     */
    public void updateAppoint(ResponseSportDetailBean.TileDetailBean bean, String openId) {
        List<UploadFavoriteRecordParam> uploadFavoriteRecordParams = new ArrayList<>();
        UploadFavoriteRecordParam uploadFavoriteRecordParam = new UploadFavoriteRecordParam();
        uploadFavoriteRecordParam.program_id = bean.id;
        uploadFavoriteRecordParam.provider = PROVIDER;
        uploadFavoriteRecordParam.productCode = SPORT_FACORITE_PRODUCTCODE;
        uploadFavoriteRecordParam.contentType = bean.contentType;
        // wxpushsrc, detail_url and passback.productCode are sent as the fixed values 0, "0" and
        // "1".
        uploadFavoriteRecordParam.wxpushsrc = 0;
        uploadFavoriteRecordParam.detail_url = "0";
        uploadFavoriteRecordParam.title = SportUtils.getAppointTitle(bean);
        // Whole seconds as a string, computed the same way as in deleteAppointStatus.
        uploadFavoriteRecordParam.date_watched = String.valueOf(System.currentTimeMillis() / 1000);
        // passback holds openId and a customer list whose single entry carries the logged-in
        // customer id from AccountManage.
        SportAppointPassbackBean passbackBean = new SportAppointPassbackBean();
        passbackBean.customer = new ArrayList<>();
        SportAppointPassbackBean.DataEntity dataEntity = new SportAppointPassbackBean.DataEntity();
        passbackBean.openId = openId;
        String customerId = AccountManage.getInstance().getCustomerId();
        dataEntity.customerId = customerId;
        passbackBean.customer.add(dataEntity);
        passbackBean.productCode = "1";
        uploadFavoriteRecordParam.passback = passbackBean;
        uploadFavoriteRecordParams.add(uploadFavoriteRecordParam);
        UploadFavoriteParam uploadFavoriteParam = new UploadFavoriteParam(uploadFavoriteRecordParams);
        UploadFavoriteBean uploadFavoriteBean = new UploadFavoriteBean();
        // If onCreate throws, the failure is logged and the upload is still sent.
        try {
            uploadFavoriteBean.onCreate(mContext);
        } catch (JuSysException e) {
            LogUtil.i(TAG, "updateAppoint: e:", e);
        }
        uploadFavoriteBean.request(uploadFavoriteParam, new AbsRequestBean.ICallback<FavoriteBaseResponse>() {
            @Override
            public void onSuccess(final FavoriteBaseResponse data) {
                Handler handler = mHandler;
                // With no appointment listener at success time nothing is posted, while the
                // failure path posts and rechecks the listener inside the Runnable.
                if (handler != null && mAppointCallBack != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mHandler == null) return;
                            if (data != null && data.resultCode == 0) {
                                if(mAppointCallBack != null){
                                    mAppointCallBack.updateAppoint(true);
                                }
                            } else {
                                if(mAppointCallBack != null){
                                    mAppointCallBack.updateAppoint(false);
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                LogUtil.e(TAG, "onFailure", e.getMessage());
                Handler handler = mHandler;
                if (handler != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mHandler == null) return;
                            if(mAppointCallBack != null){
                                mAppointCallBack.updateAppoint(false);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Fetches guess-you-like recommendations for scene vodSubscribe and product "1" and passes
     * them to updatePipRecomData. Failures, including an error entry in an otherwise successful
     * response, pass null.
     */
    public void requestGuessYouLikeData() {
        GussLikeParamImpl guessLikeParam = new GussLikeParamImpl();
        guessLikeParam.setSceneCode("vodSubscribe");
        guessLikeParam.setProductCode("1");

        GusslikeDetailBean gusslikeDetailBean = new GusslikeDetailBean();
        try {
            gusslikeDetailBean.onCreate(mContext);
        } catch (JuSysException e) {
            LogUtil.i(TAG, "requestGuessYouLikeData: e:", e);
        }
        gusslikeDetailBean.request(guessLikeParam, new AbsRequestBean.IStringCallback() {
            @Override
            public void onSuccess(String json) {
                // An empty body ends here with no listener call at all, neither data nor null.
                if (!TextUtils.isEmpty(json)) {
                    RecommendResultShowBean recommendResultBeanY = null;
                    // A parse exception is logged and leaves recommendResultBeanY null. That null
                    // is then posted like data, so the listener receives null.
                    try {
                        BrainRecommendResultBean recommendResultBean = JsonUtil.parse(json, BrainRecommendResultBean.class);
                        recommendResultBeanY = new RecommendResultShowBean(recommendResultBean);
                    } catch (Exception e) {
                        LogUtil.i(TAG, "requestGuessYouLikeData onSuccess: e:", e);
                    }
                    // A response whose error list has a non-null first entry counts as a failure.
                    // For example, error ["e1"] goes to onFailure(json) and the listener gets
                    // null, while error [] or [null] posts the parsed bean.
                    if ((recommendResultBeanY != null) && (recommendResultBeanY.getError() != null) &&
                            (recommendResultBeanY.getError().size() > 0) && (recommendResultBeanY.getError().get(0) != null)) {
                        onFailure(json);
                    } else {
                        Handler handler = mHandler;
                        if (handler != null) {
                            final RecommendResultShowBean finalRecommendResultBeanY = recommendResultBeanY;
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (mHandler == null) return;
                                    if (mPipRecomCallBack != null) {
                                        mPipRecomCallBack.updatePipRecomData(finalRecommendResultBeanY);
                                    }
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onFailure(String reason) {
                LogUtil.i(TAG, "requestGuessYouLikeData onFailure ", reason);
                Handler handler = mHandler;
                if (handler != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mHandler == null) return;
                            if (mPipRecomCallBack != null) {
                                mPipRecomCallBack.updatePipRecomData(null);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Requests the given interfaceType for one program, sending hasPredictTab and hasLineup as "1"
     * or "0" from the two flags, and hands the SportMatchDetailResp to loadSportMatchDetail. A
     * transport failure calls the same method with null, so the listener sees a failure only as a
     * null argument.
     */
    public void loadSportMatchDetail(long vodId, String programId, String interfaceType, boolean isAll, boolean hadLineUp) {
        DynamicDetailParamImpl paramImpl = new DynamicDetailParamImpl(vodId, programId, interfaceType);
        paramImpl.hasPredictTab = isAll ? "1" : "0";
        paramImpl.hasLineup = hadLineUp ? "1" : "0";
        SportMatchDetailBean bean = new SportMatchDetailBean();
        // onCreate and request2 share this try, so if onCreate throws nothing is sent and the
        // listener is never called.
        try {
            bean.onCreate(mContext);
            bean.request2(paramImpl, new AbsRequestBean.ICallback<SportMatchDetailResp>() {
                @Override
                public void onSuccess(SportMatchDetailResp resp) {
                    Handler handler = mHandler;
                    if (handler == null) {
                        return;
                    }
                    handler.post(() -> {
                                if (mHandler == null) return;
                                if (mCallBack != null) {
                                    mCallBack.loadSportMatchDetail(resp);
                                }
                            }
                    );
                }

                @Override
                public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                    LogUtil.d(TAG, "loadSportMatchDetail failure");
                    Handler handler = mHandler;
                    if (handler == null) {
                        return;
                    }
                    handler.post(() -> {
                                if (mHandler == null) return;
                                if (mCallBack != null) {
                                    mCallBack.loadSportMatchDetail(null);
                                }
                            }
                    );
                }
            });
        } catch (JuSysException e) {
            LogUtil.i(TAG, "loadSportMatchDetail: e:", e);
        }
    }

    /**
     * Loads related recommendation columns for a sport item, converts each column to TemplateData,
     * and sends both lists with the response meta to onSportRecommendResponse. typeCode is used
     * only by DetailRelatedRecommendPresenter.updateData; canShowTitle and isHasFirstColum change
     * only the first column.
     */
    public void loadSportRecommend(final String typeCode,final String id, String seriesId
            , String seriesCode, boolean canShowTitle, boolean isHasFirstColum) {
        RelatedRequestModule.requestSportRelatedVideoRecommend(
                id,
                seriesId,
                seriesCode, new AbsRequestBean.ICallback<RelatedRecommendEntity>() {
                    @Override
                    public void onSuccess(final RelatedRecommendEntity data) {
                        LogUtil.d(TAG, "loadSportRecommend onSuccess ", data);
                        // A null or empty column list posts nothing, and onFailure below only
                        // logs, so in those cases the listener is never called.
                        if (data != null && data.columns != null && !data.columns.isEmpty()) {
                            List<ColumnShowBean> parse = ColumnShowBean.parse(data.columns);
                            final List<TemplateData> templateDatas = new ArrayList<>();
                            // If ColumnShowBean.parse yields null or an empty list, the loop is
                            // skipped, and the listener still receives that value with an empty
                            // templateDatas.
                            if (parse != null && !parse.isEmpty()) {
                                if (parse.size() > 0) {
                                    ColumnShowBean columnShowBean = parse.get(0);
                                    if (columnShowBean != null) {
                                        // Only the first column is adjusted: isHasFirstColum caps
                                        // it with setColMaxSize(2), and canShowTitle false blanks
                                        // its title.
                                        if (isHasFirstColum) {
                                            columnShowBean.setColMaxSize(2);
                                        }
                                        if(!canShowTitle)
                                        {
                                            columnShowBean.setColumnTitle("");
                                        }
                                    }
                                }
                                // The Parser takes the application context from
                                // JuApplication.sContext, not mContext.
                                Parser infoParser = new Parser(JuApplication.sContext);
                                // This runs on the thread that delivered the callback, before
                                // posting. A JuPlatException leaves templateData null, but it is
                                // still added, so templateDatas keeps one entry per column at the
                                // same index as parse; 3 columns with the second failing give [t0,
                                // null, t2].
                                for (ColumnShowBean columnShowBean : parse) {
                                    columnShowBean.updateOtherInfo();
                                    TemplateData templateData = null;
                                    try {
                                        templateData = infoParser.parse(columnShowBean);
                                    } catch (JuPlatException e) {
                                        LogUtil.e(TAG, "onRecommendDataLoaded, e", e);
                                    }
                                    // updateData receives the templateData, which may be null,
                                    // together with typeCode and id.
                                    DetailRelatedRecommendPresenter.updateData(columnShowBean,templateData,typeCode,id);
                                    templateDatas.add(templateData);
                                }
                            }
                            Handler handler = mHandler;
                            if (handler != null) {
                                // Both lists were built before posting, so the Runnable only
                                // delivers them; data.meta is read here on the main thread.
                                handler.post(() -> {
                                            if (mHandler == null) return;
                                            if (mCallBack != null) {
                                                mCallBack.onSportRecommendResponse(parse,templateDatas,data.meta);
                                            }
                                        }
                                );
                            }

                        }
                    }

                    @Override
                    public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                        // A failure is logged only; no listener method is called.
                        LogUtil.e(TAG, "loadSportRecommend failure ", e);
                    }
                }
        );
    }

    /**
     * Replaces the listener for requestGuessYouLikeData; while it is null, later results are
     * dropped.
     */
    public void setPipRecomCallBack(ISportDetailContract.PipRecomCallBack callBack) {
        mPipRecomCallBack = callBack;
    }
}

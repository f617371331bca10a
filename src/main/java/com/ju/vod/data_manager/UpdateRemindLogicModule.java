/*
 * Drives the "update reminder" for one program. Such a reminder is a favorite record with product
 * code "chasing" and content type "1001", which this class can query, upload and delete. Each
 * operation builds a new favorite bean, calls onCreate with the stored context and sends one
 * request. Most results are posted through a main-looper Handler to the IAppointCallback as a
 * single boolean, and onDestroy removes any results still waiting in that Handler. The QR lookup
 * is the exception: it hands back the openId from UserDataManage directly, without going through
 * the Handler.
 */
package com.ju.vod.data_manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.log.LogUtil;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.sysmember.favorite.bean.DeleteFavoriteBean;
import com.ju.sysmember.favorite.bean.FavoriteQueryBean;
import com.ju.sysmember.favorite.bean.UploadFavoriteBean;
import com.ju.sysmember.favorite.entity.DeleteFavoriteParam;
import com.ju.sysmember.favorite.entity.FavoriteBaseResponse;
import com.ju.sysmember.favorite.entity.FavoriteMediaResponse;
import com.ju.sysmember.favorite.entity.FavoriteQueryParam;
import com.ju.sysmember.favorite.entity.FavoriteRecord2Delete;
import com.ju.sysmember.favorite.entity.UploadFavoriteParam;
import com.ju.sysmember.favorite.entity.UploadFavoriteRecordParam;
import com.ju.vod.main.detail.bean.SportAppointPassbackBean;
import com.ju.vod.main.detail.manage.AccountManage;
import com.ju.vod.main.detail.manage.UserDataManage;

import java.util.ArrayList;
import java.util.List;

public class UpdateRemindLogicModule {

    private static final String TAG="UpdateRemindLogicModule";

    /**
     * Product code placed on every record this class queries, uploads or deletes.
     */
    private static final String PRODUCT_UPDATE_REMIND = "chasing";
    private static final String PRODUCT_SUBSCRIBE = "subscribe";

    /**
     * Provider value written into both uploaded and deleted records.
     */
    private static final String PROVIDER = "FENMEVIK_CLOUD";

    /**
     * May be null. Every result posted through mHandler checks it before calling.
     */
    private final IAppointCallback mCallback;
    private final Context mContext;

    /**
     * Bound to the main looper, so posted results reach the callback on the UI thread whatever
     * thread the request answers on.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static final String UPDATE_QR_CONTENTTYPE = "custInfo";

    public UpdateRemindLogicModule(IAppointCallback callback, Context context) {

        this.mCallback = callback;
        this.mContext = context;
    }

    public void onDestroy() {
        // Clears every pending posted result of this instance, so nothing already queued reaches
        // the callback after this call.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 查询追更提醒状态
     */
    public void loadUpdateRemindStatus(String programId) {
        // Queries by program id with the reminder product code and content type "1001", the same
        // values startUpdateRemind writes.
        FavoriteQueryParam param = new FavoriteQueryParam(programId, PRODUCT_UPDATE_REMIND, "1001");
        FavoriteQueryBean bean = new FavoriteQueryBean();
        try {
            // A JuSysException here is only printed, and the request below is still sent.
            bean.onCreate(mContext);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
        bean.request(param, new AbsRequestBean.ICallback<FavoriteMediaResponse>() {
            @Override
            public void onSuccess(FavoriteMediaResponse data) {
                mHandler.post(() -> {
                    if ((data != null) && (mCallback != null)) {
                        LogUtil.d(TAG, "loadUpdateRemindStatus() data != null");
                        // The reminder counts as on only when the first record has a non-empty
                        // program_id. A null response, null or empty records, or a null first
                        // record all report false.
                        if ((data.records != null) && (data.records.length > 0) && data.records[0] != null) {
                            UploadFavoriteRecordParam subscribeData = data.records[0];
                            LogUtil.d(TAG, "loadUpdateRemindStatus() program_id = ", subscribeData.program_id);
                            mCallback.loadAppointStatusResult(!TextUtils.isEmpty(subscribeData.program_id));
                        } else {
                            mCallback.loadAppointStatusResult(false);
                        }
                    } else if (mCallback != null) {
                        mCallback.loadAppointStatusResult(false);
                    }
                });
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                LogUtil.i(TAG, "loadUpdateRemindStatus onFailure request=", request, "trace=", trace, "e=", e);
                mHandler.post(() -> {
                    if (mCallback != null) {
                        mCallback.loadAppointStatusResult(false);
                    }
                });
            }
        });
    }

    /**
     * 获取预约二维码信息
     */
    public void downUpdateRemindQrShow() {
        // The result goes to mCallback from the thread UserDataManage calls back on, not through
        // mHandler, so onDestroy does not cancel it.
        UserDataManage.getInstance().downAppointQrShow(appointPassback -> {
            LogUtil.d(TAG, "downUpdateRemindQrShow appointPassback=", appointPassback);
            // A null passback or an empty openId is reported as "", so the callback always
            // receives a non-null string.
            if ((appointPassback != null) && (!TextUtils.isEmpty(appointPassback.openId))) {
                mCallback.downAppointResult(appointPassback.openId);
            } else {
                mCallback.downAppointResult("");
            }
        });

    }

    /**
     * 开启追更提醒
     */
    public void startUpdateRemind(String program_id, String title, String openId) {
        List<UploadFavoriteRecordParam> params = new ArrayList<>();

        // Builds the single record of the upload list with the same provider, product code and
        // content type that the query and delete use.
        UploadFavoriteRecordParam param = new UploadFavoriteRecordParam();
        param.program_id = program_id;
        param.provider = PROVIDER;
        param.productCode = PRODUCT_UPDATE_REMIND;
        param.contentType = "1001";
        param.wxpushsrc = 0;
        param.detail_url = "0";
        param.title = title;
        // Seconds since the epoch, truncated. For example, 12345678 ms becomes "12345".
        param.date_watched = String.valueOf(System.currentTimeMillis() / 1000);
        // The passback carries the openId from the QR step plus one customer entry holding the
        // current account's customer id.
        SportAppointPassbackBean appointPassbackBean = new SportAppointPassbackBean();
        appointPassbackBean.customer = new ArrayList<>();
        SportAppointPassbackBean.DataEntity dataEntity = new SportAppointPassbackBean.DataEntity();
        appointPassbackBean.openId = openId;
        dataEntity.customerId = AccountManage.getInstance().getCustomerId();
        appointPassbackBean.customer.add(dataEntity);
        appointPassbackBean.productCode = "1";
        param.passback = appointPassbackBean;

        params.add(param);

        UploadFavoriteParam uploadFavoriteParam = new UploadFavoriteParam(params);

        UploadFavoriteBean bean = new UploadFavoriteBean();
        try {
            // As in the query, a failed onCreate is only printed and the upload is still sent.
            bean.onCreate(mContext);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
        bean.request(uploadFavoriteParam, new AbsRequestBean.ICallback<FavoriteBaseResponse>() {
            @Override
            public void onSuccess(FavoriteBaseResponse data) {
                LogUtil.d(TAG, "startUpdateRemind data=", data);
                mHandler.post(() -> {
                    // Reports success only for a non-null response with resultCode 0. Any other
                    // code, or a null response, reports false.
                    if ((data != null) && (data.resultCode == 0)) {
                        if (mCallback != null) {
                            mCallback.updateAppointResult(true);
                        }
                    } else {
                        if (mCallback != null) {
                            mCallback.updateAppointResult(false);
                        }
                    }
                });
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                LogUtil.i(TAG, "startUpdateRemind onFailure", e.getMessage());
                mHandler.post(() -> {
                    if (mCallback != null) {
                        mCallback.updateAppointResult(false);
                    }
                });
            }
        });
    }

    /**
     * 取消追更提醒
     */
    public void deleteUpdateRemindStatus(String program_id) {
        ArrayList<FavoriteRecord2Delete> records2Delete = new ArrayList<>();
        FavoriteRecord2Delete param = new FavoriteRecord2Delete();
        param.program_id = program_id;
        param.provider = PROVIDER;
        param.productCode = PRODUCT_UPDATE_REMIND;
        param.contentType = "1001";
        // The delete record repeats the uploaded record's program id, provider, product code and
        // content type, with a fresh timestamp in seconds.
        param.date_watched = String.valueOf(System.currentTimeMillis() / 1000);
        records2Delete.add(param);

        DeleteFavoriteParam dParam = new DeleteFavoriteParam(records2Delete);
        DeleteFavoriteBean bean = new DeleteFavoriteBean();
        try {
            bean.onCreate(mContext);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
        bean.request(dParam, new AbsRequestBean.ICallback<FavoriteBaseResponse>() {
            @Override
            public void onSuccess(FavoriteBaseResponse data) {
                LogUtil.d(TAG, "deleteUpdateRemindStatus data=", data);
                mHandler.post(() -> {
                    // Uses the same rule as the upload: resultCode 0 on a non-null response means
                    // deleted, and anything else reports false.
                    if ((data != null) && (data.resultCode == 0)) {
                        if (mCallback != null) {
                            mCallback.deletedAppointResult(true);
                        }
                    } else {
                        if (mCallback != null) {
                            mCallback.deletedAppointResult(false);
                        }
                    }
                });
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                LogUtil.i(TAG, "deleteUpdateRemindStatus onFailure", e.getMessage());
                mHandler.post(() -> {
                    // A transport failure is always reported as false, through the same Handler,
                    // so onDestroy can drop it too.
                    if (mCallback != null) {
                        mCallback.deletedAppointResult(false);
                    }
                });
            }
        });
    }

}

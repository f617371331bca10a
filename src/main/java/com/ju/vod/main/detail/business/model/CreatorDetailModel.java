/*
 * Serves a creator's page: it loads the creator's detail and further pages of their works,
 * downloads the user's liked creators, and uploads like or unlike records. Each public method
 * stores its listener in a field and then starts a business-framework request with its own code:
 * 3001 detail, 3002 works, 3003 upload and 3004 liked list. The overridden onSuccess and onFailure
 * route each answer back by that code. Like records are built from a header and a payload, and
 * both the download and the upload fall back to a fixed customer id when the account has none.
 */
package com.ju.vod.main.detail.business.model;

import android.content.Context;
import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.plat.businessframe.base.BusinessRequest;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.syscommon.utils.HttpCommonParam;
import com.ju.sysmember.content.entity.ContentUploadRequestEntity;
import com.ju.sysmember.content.entity.ContentUploadResultEntity;
import com.ju.sysmember.favorite.entity.DownloadFavoriteContentParam;
import com.ju.sysmember.favorite.entity.DownloadFavoriteParam;
import com.ju.sysmember.favorite.entity.FavoriteMediaResponse;
import com.ju.vod.common.detail.MainPageConstants;
import com.ju.vod.main.detail.bean.ColumnDataRequestBean;
import com.ju.component.common.columnalbum.bean.ColumnDataResultBean;
import com.ju.vod.main.detail.business.model.base.BaseModel;
import com.ju.vod.main.detail.entity.middle.ActorDetailShowBean;
import com.ju.vod.main.detail.manage.AccountManage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The type creator detail model.
 */
public class CreatorDetailModel extends BaseModel {

    private static final String TAG = "CreatorDetailModel";

    private DetailCallBack mDetailCallBack;

    private ColumnDataCallBack mColumnDataCallBack;

    private LoveDataCallBack mLoveDataCallBack;

    private LoveUploadCallBack mLoveUploadCallBack;
    /**
     * Used only to read the device id for the upload header.
     */
    private Context mContext;

    /**
     * Product code placed on the liked-list download and on both the header and the record of
     * every upload.
     */
    public static final String SHORT_VIDEO_PRODUCT_CODE = "SocialTV";
    /**
     * Content type for likes of tiles whose type code is "26002"; other tiles use
     * MEDIA_LOVE_CONTEN_TTYPE.
     */
    public static final String UGC_LOVE_CONTEN_TTYPE = "UserCreatorLike";
    public static final String MEDIA_LOVE_CONTEN_TTYPE = "MediaCreatorLike";

    public interface LoveUploadCallBack {
        void onSuccess(ContentUploadResultEntity resultEntity, String act);

        void onFail(int code, String message);
    }

    public interface LoveDataCallBack {
        void onSuccess(FavoriteMediaResponse responseList);

        void onFail(int code, String message);
    }

    /**
     * The type Call back.
     */
    public interface DetailCallBack {
        /**
         * On success.
         *
         * @param actorDetailShowBean the media bean
         */
        void onSuccess(ActorDetailShowBean actorDetailShowBean);

        /**
         * On fail.
         *
         * @param code    the code
         * @param message the message
         */
        void onFail(int code, String message);
    }

    /**
     * The interface Call back.
     */
    public interface ColumnDataCallBack {
        /**
         * On success.
         *
         * @param recommendResultShowBean the recommend result bean
         */
        void onSuccess(ColumnDataResultBean recommendResultShowBean);

        /**
         * On fail.
         *
         * @param code    the code
         * @param message the message
         */
        void onFail(int code, String message);
    }

    public CreatorDetailModel(Context context) {
        mContext = context;
    }

    /**
     * Get creator detail.
     *
     * @param productCode the product code
     * @param id          the program id
     * @param typeCode    the type code
     */
    public void getCreatorDetail(String id, String typeCode, String productCode, DetailCallBack callBack) {
        mDetailCallBack = callBack;
        //拼接参数
        Map<String, String> request = new HashMap<>();
        // An empty or null productCode is sent as "1"; sceneCode and resourceType are fixed for
        // every detail request.
        request.put("productCode", TextUtils.isEmpty(productCode) ? "1" : productCode);
        request.put("sceneCode", "videoAuthorRec");
        request.put("resourceType", "1");
        request.put("id", id);
        request.put("typeCode", typeCode);
        // Request code 3001 routes the answer back to mDetailCallBack.
        BusinessRequest iRequest = new BusinessRequest(3001, request, null, getHandler(), this);
        try {
            logicGet(iRequest);
        } catch (Exception e) {
            LogUtil.e(TAG, "getCreatorDetail() exception-->>", e.getMessage());
            // If starting the request throws, the listener gets code -1 with the exception's
            // message.
            if (null != mDetailCallBack) {
                mDetailCallBack.onFail(-1, e.getMessage());
            }
        }
    }

    /**
     * Load more work data.
     *
     * @param reuest             the reuest
     * @param columnDataCallBack the callback
     */
    public void loadMoreWorkData(ColumnDataRequestBean reuest, ColumnDataCallBack columnDataCallBack) {
        mColumnDataCallBack = columnDataCallBack;
        // Request code 3002 routes this answer to mColumnDataCallBack in onSuccess and onFailure.
        BusinessRequest iRequest = new BusinessRequest(3002, reuest, null, getHandler(), this);
        try {
            logicGet(iRequest);
        } catch (Exception e) {
            LogUtil.e(TAG, "loadMoreWorkData() exception-->>", e.getMessage());
            if (null != mColumnDataCallBack) {
                mColumnDataCallBack.onFail(-1, e.getMessage());
            }
        }
    }

    /**
     * Get 'ugc' and 'mediaCreator' Love
     */
    public void getAllLoveData(LoveDataCallBack loveDataCallBack) {
        // Stored before the request so that onSuccess or onFailure with code 3004 can reach it.
        mLoveDataCallBack = loveDataCallBack;
        DownloadFavoriteContentParam param = new DownloadFavoriteContentParam();
        param.productCode = SHORT_VIDEO_PRODUCT_CODE;
        // Both content types go in one query, so one answer covers likes of both kinds of creator.
        param.contentType = new String[]{UGC_LOVE_CONTEN_TTYPE, MEDIA_LOVE_CONTEN_TTYPE};//UGC 内容与其他媒体内容
        String customerId = AccountManage.getInstance().getCustomerId();
        // Without a signed-in customer id, a fixed id is sent in its place.
        param.customerId = TextUtils.isEmpty(customerId) ? "5989126" : customerId;

        List<DownloadFavoriteContentParam> paramList = new ArrayList<>();
        paramList.add(param);
        // The download wraps this single content query in a one-element list.
        DownloadFavoriteParam downloadFavoriteParam = new DownloadFavoriteParam(null, null, paramList);

        // The record version is always sent as "0" here.
        downloadFavoriteParam.recordVersion = "0";
        BusinessRequest iRequest = new BusinessRequest(3004, downloadFavoriteParam, null, getHandler(), this);
        try {
            // Uses logicSet, not logicGet; if starting it throws, the failure is only logged and
            // mLoveDataCallBack hears nothing.
            logicSet(iRequest);
        } catch (Exception e) {
            LogUtil.e(TAG, "loadMoreWorkData() exception-->>", e.getMessage());
        }
    }


    public void upLoadLoveData(TileShowBean dataTile, String action, LoveUploadCallBack callBack) {
        // The listener is stored before the null check, so even a rejected call replaces any
        // pending upload listener.
        mLoveUploadCallBack = callBack;
        if (dataTile == null) {
            // A null tile fails at once with code -94903 on the passed callback, without any
            // request.
            callBack.onFail(-94903, "param is NOT List");
            return;
        }

        String customerId = AccountManage.getInstance().getCustomerId();
        // Falls back to the same fixed customer id as getAllLoveData when the account has none.
        customerId = TextUtils.isEmpty(customerId) ? "5989126" : customerId;

        // The tile's type code decides the content type, and that type goes into both the header
        // and the record.
        String contentType = TextUtils.equals(dataTile.getTypeCode(), "26002") ? UGC_LOVE_CONTEN_TTYPE : MEDIA_LOVE_CONTEN_TTYPE;

        //构建 record
        ContentUploadRequestEntity requestEntity = new ContentUploadRequestEntity(createUploadHeader(customerId, action, contentType),
                createPayLoadBean(contentType, dataTile));
        // Request code 3003; onSuccess reads this request's header back to learn which action was
        // sent.
        BusinessRequest iRequest = new BusinessRequest(3003, requestEntity, null, getHandler(), this);
        try {
            // An exception here is only logged and no callback runs.
            logicSet(iRequest);
        } catch (Exception e) {
            LogUtil.e(TAG, "loadMoreWorkData() exception-->>", e.getMessage());
        }
    }

    /**
     * Builds a payload with one record carrying the tile's id as text, the product code and the
     * content type; a null tile gives null.
     */
    private ContentUploadRequestEntity.PayloadBean createPayLoadBean(String contentType, TileShowBean dataTile) {
        if (dataTile == null) {
            LogUtil.i(TAG, " createPayLoadBean dataTile == null ");
            return null;
        }

        ContentUploadRequestEntity.PayloadBean.RecordsBean recordsBean = new ContentUploadRequestEntity.PayloadBean.RecordsBean();
        recordsBean.program_id = String.valueOf(dataTile.getId());
        recordsBean.productCode = SHORT_VIDEO_PRODUCT_CODE;
        recordsBean.contentType = contentType;
        List<ContentUploadRequestEntity.PayloadBean.RecordsBean> list = new ArrayList<>();
        list.add(recordsBean);
        ContentUploadRequestEntity.PayloadBean payloadBean = new ContentUploadRequestEntity.PayloadBean();
        payloadBean.records = list;
        return payloadBean;
    }

    /**
     * Header for an upload; action is passed through as given, and onSuccess later reads it back
     * from here.
     */
    private ContentUploadRequestEntity.HeaderBean createUploadHeader(String customerId, String action, String contentType) {
        ContentUploadRequestEntity.HeaderBean headerBean = new ContentUploadRequestEntity.HeaderBean();
        headerBean.productCode = SHORT_VIDEO_PRODUCT_CODE;
        headerBean.customerId = customerId;
        headerBean.contentType = contentType;
        headerBean.deviceId = HttpCommonParam.getDeviceId(mContext);
        headerBean.appVersion = MainPageConstants.getApiVersion();
        headerBean.action = action;
        return headerBean;
    }

    @Override
    public void onSuccess(Object data, IRequest request) {
        int requestCode = request.getRequestCode();
        LogUtil.i(TAG, "onSuccess  requestCode = ", requestCode, ", data = ", data);

        switch (requestCode) {
            case 3001:
                if (null != mDetailCallBack) {
                    if (data instanceof ActorDetailShowBean) {
                        mDetailCallBack.onSuccess((ActorDetailShowBean) data);
                    } else {
                        mDetailCallBack.onFail(-1, "data is invalid");
                    }
                }
                break;

            case 3004:

                if (null != mLoveDataCallBack) {
                    LogUtil.d(TAG, "REQUEST_GET_CREATOR_LOVE_DATA onSuccess  data = ", data);
                    if (data instanceof FavoriteMediaResponse) {
                        mLoveDataCallBack.onSuccess((FavoriteMediaResponse) data);
                    } else {
                        mLoveDataCallBack.onFail(-949500, "data is invalid");
                    }
                }
                break;

            case 3003:
                if (null != mLoveUploadCallBack) {
                    LogUtil.i(TAG, "onSuccess  data = ", data);
                    if (data instanceof ContentUploadResultEntity) {
                        String action = "";
                        // The action is read from the request that was sent, not from the
                        // response, and becomes "" when the parameter or its header is missing.
                        if (request.getParam() instanceof ContentUploadRequestEntity) {
                            ContentUploadRequestEntity uploadRequestEntity = (ContentUploadRequestEntity) request.getParam();
                            action = uploadRequestEntity.header == null ? "" : uploadRequestEntity.header.action;
                        }
                        mLoveUploadCallBack.onSuccess((ContentUploadResultEntity) data, action);
                    } else {
                        mLoveUploadCallBack.onFail(-949500, "data is invalid");
                    }
                }
                break;

            case 3002:
                if (null != mColumnDataCallBack) {
                    if (data instanceof ColumnDataResultBean) {
                        mColumnDataCallBack.onSuccess((ColumnDataResultBean) data);
                    } else {
                        mColumnDataCallBack.onFail(-1, "data is invalid");
                    }
                }
                break;

            default:
                break;
        }

    }

    @Override
    public void onFailure(int errorCode, String msg, IRequest request) {
        int requestCode = request.getRequestCode();
        LogUtil.i(TAG, "onFailure errorCode ", errorCode, ", requestCode ", requestCode);

        switch (requestCode) {
            case 3001:
                if (null != mDetailCallBack) {
                    mDetailCallBack.onFail(errorCode, msg);
                }
                break;
            case 3004:
                if (null != mLoveDataCallBack) {
                    mLoveDataCallBack.onFail(errorCode, msg);
                }
                break;
            case 3003:
                if (null != mLoveUploadCallBack) {
                    mLoveUploadCallBack.onFail(errorCode, msg);
                }
                break;
            case 3002:
                if (null != mColumnDataCallBack) {
                    mColumnDataCallBack.onFail(errorCode, msg);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}

/*
 * Turns typed request beans into query maps and fetches label data over HTTP. The member-service
 * and guess-you-chasing requests go through UnifiedModuleRequestHelper, with this module passed as
 * the response listener and the response class passed for parsing. The column-album request runs a
 * blocking GET itself, parses the body with JsonUtil and reports to the request through onSuccess
 * or onFailure.
 */
package com.ju.component.common.julabel.model;

import android.content.Context;

import com.ju.component.common.julabel.bean.ColumnAlbumRequestBean;
import com.ju.component.common.julabel.bean.ColumnAlbumResultBean;
import com.ju.component.common.julabel.bean.GuessYouLikeRequestBean;
import com.ju.component.common.julabel.bean.MemberMoreServiceRequestBean;
import com.ju.component.common.julabel.bean.ResponseGuessYouChasing;
import com.ju.component.common.julabel.bean.ResponseMemberMoreService;
import com.ju.component.common.membership.utils.UnifiedModuleRequestHelper;
import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.lib.datacommunication.network.http.core.signature.JsonSignature;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.plat.businessframe.base.AbstractLogicModule;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.syscommon.utils.HttpCommonParam;

import java.util.HashMap;
import java.util.Map;

public class JuLabelModule extends AbstractLogicModule implements UnifiedModuleRequestHelper.UnifiedNetworkResponseListener{
    private static final String TAG = "UniversalModule";
    private Context mContext;

    /**
     * Query parameter names shared by the two helper-based requests.
     */
    public static final class RequestKeys{
        public static final String KEY_RESOURCE_TYPE = "resourceType";
        public static final String KEY_SCENE_CODE = "sceneCode";
        public static final String KEY_TAB_ID = "tabId";
        public static final String KEY_SIDEBAR_ID = "sidebarId";
        public static final String KEY_COLUMN_ID = "columnId";
    }

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        mContext = context;
    }

    /**
     * Sends sceneCode and resourceType and expects a ResponseMemberMoreService body.
     */
    public void getMemberMoreServiceData(IRequest request) {
        if (null == request) {
            LogUtil.w(TAG, "getMemberMoreServiceData(), request is null!!!");
            return;
        }

        try {
            Map<String, String> keys = new HashMap<String, String>();
            if (request.getParam() instanceof MemberMoreServiceRequestBean) {
                MemberMoreServiceRequestBean mRequest = (MemberMoreServiceRequestBean) request.getParam();
                keys.put(RequestKeys.KEY_SCENE_CODE, mRequest.getSceneCode());
                keys.put(RequestKeys.KEY_RESOURCE_TYPE, mRequest.getResourceType());
            } else {
                // A parameter of the wrong type fails fast with -94903, and no network call is
                // made.
                onFailure(request, -94903, ICallback.ResultCode.getResultMessage(-94903));
                return;
            }
            UnifiedModuleRequestHelper.executeGetRequest(getContext(), request, "http://home-launcher.example/api/activityResources", keys, ResponseMemberMoreService.class, this);
        } catch (Exception e) {
            LogUtil.e(TAG, "getMemberMoreServiceData(), exception!!!", e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Sends tabId, sidebarId, columnId and sceneCode and expects a ResponseGuessYouChasing body.
     */
    public void getGuessYouChasingData(IRequest request) {
        if (null == request) {
            LogUtil.w(TAG, "getGuessYouChasingData(), request is null!!!");
            return;
        }

        try {
            Map<String, String> keys = new HashMap<String, String>();
            // When the parameter is not a GuessYouLikeRequestBean, the map stays empty and the
            // request is still sent with no keys.
            if (request.getParam() instanceof GuessYouLikeRequestBean) {
                GuessYouLikeRequestBean mRequest = (GuessYouLikeRequestBean) request.getParam();
                keys.put(RequestKeys.KEY_TAB_ID, mRequest.getTabId());
                keys.put(RequestKeys.KEY_SIDEBAR_ID, mRequest.getSidebarId());
                keys.put(RequestKeys.KEY_COLUMN_ID, mRequest.getColumnId());
                keys.put(RequestKeys.KEY_SCENE_CODE, mRequest.getSceneCode());
            }
            UnifiedModuleRequestHelper.executeGetRequest(getContext(), request, "http://home-launcher.example/api/columnDetail", keys, ResponseGuessYouChasing.class, this);
        } catch (Exception e) {
            LogUtil.e(TAG, "getGuessYouChasingData(), exception!!!", e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Runs on the calling thread because execute blocks until the response arrives.
     */
    public void getColumnAlbum(IRequest request) {
        if(!(request.getParam() instanceof ColumnAlbumRequestBean)) {
            onFailure(request, -94903, ICallback.ResultCode.getResultMessage(-94903));
            return;
        }

        ColumnAlbumRequestBean param = (ColumnAlbumRequestBean)request.getParam();
        LogUtil.i(TAG, "getColumnAlbum() enter ", param);

        try {
            // The request fields are added to the common parameters. The X-Sign-For header is
            // computed from this same map, so every put must happen before the request is built.
            Map<String, String> commonParams = HttpCommonParam.getCommonParamsV2(mContext);
            commonParams.put("productCode", param.getProductCode());
            commonParams.put("sceneCode", param.getSceneCode());
            commonParams.put("id", param.getId());
            commonParams.put("metaInfo", param.getMetaInfo());
            //construct request
            HiResponse response = HttpManager.getHttpApi().get().url("http://layout-launcher.example/api/v1.7.0/layoutApi/columnPage")
                    .addQueryParams(commonParams)
                    .addHeader("X-Sign-For", HiCloudKey.encyptMapMD5(commonParams))
                    .signature(JsonSignature.createJsonSignature())
                    .execute();
            // Only a successful HTTP status whose parsed body has result code 0 returns early with
            // success.
            if (response.isSuccessful()) {
                String responseStr = response.getBody().string();
                LogUtil.d(TAG, "getColumnAlbum() response = ", responseStr);
                final ColumnAlbumResultBean resultBean = JsonUtil.parse(responseStr, ColumnAlbumResultBean.class);
                if(resultBean != null && resultBean.getResultCode() == 0) {
                    onSuccess(request, resultBean);
                    return;
                }
            } else {
                LogUtil.e(TAG, "getColumnAlbum() response is NOT success, code = ", response.getCode());
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(TAG, "******getColumnAlbum——Exception——>", e.getMessage());
        }

        // Reached for a failed status, an unparseable body, a non-zero result code or any
        // exception. All of these report the same code, -949501.
        onFailure(request, -949501, ICallback.ResultCode.getResultMessage(-949501));
    }
}

/*
 * Performs the network fetch behind both column request codes and reports back through the
 * framework's onSuccess and onFailure. It starts from the common request parameters for the stored
 * context and adds the bean's product, scene and meta fields. The child age and gender, area info
 * and verification parameters are added when available, followed by the id under a key chosen by
 * request code. The full parameter map is then signed into a header and sent as query parameters.
 * A parsed body with result code 0 is the only outcome reported as success; every other path ends
 * in a single failure report.
 */
package com.ju.component.common.columnalbum.module;

import android.content.Context;
import android.text.TextUtils;

import com.ju.component.common.CommonApiImp;
import com.ju.component.common.julabel.bean.ColumnAlbumRequestBean;
import com.ju.component.common.julabel.bean.ColumnAlbumResultBean;
import com.ju.component.common.membership.utils.ParamsHelper;
import com.ju.component.common.membership.utils.UnifiedModuleRequestHelper;
import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.lib.datacommunication.network.http.core.signature.JsonSignature;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.verify.IVerifyService;
import com.ju.plat.businessframe.base.AbstractLogicModule;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.syscommon.utils.HttpCommonParam;

import java.util.Map;

public class CommonUniversalModule extends AbstractLogicModule implements UnifiedModuleRequestHelper.UnifiedNetworkResponseListener {
    private static final String TAG = "CommonUniversalModule";
    private Context mContext;

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        // The context stored here feeds the common and verification parameters, so onCreate must
        // run before getColumnAlbum.
        this.mContext = context;

    }

    public void getColumnAlbum(IRequest request) {
        // A request without a ColumnAlbumRequestBean fails immediately and makes no network call.
        if (!(request.getParam() instanceof ColumnAlbumRequestBean)) {
            onFailure(request, -94903, ICallback.ResultCode.getResultMessage(-94903));
            return;
        }
        ColumnAlbumRequestBean columnAlbumRequestBean = (ColumnAlbumRequestBean) request.getParam();
        LogUtil.i(TAG, "getColumnAlbum() enter ", columnAlbumRequestBean);

        try {
            Map<String, String> params = HttpCommonParam.getCommonParamsV2(mContext);

            params.put("productCode", columnAlbumRequestBean.getProductCode());
            params.put("sceneCode", columnAlbumRequestBean.getSceneCode());
            params.put("metaInfo", columnAlbumRequestBean.getMetaInfo());
            // Age and gender are sent as a pair. If either one is empty, both are left out.
            if (!TextUtils.isEmpty(columnAlbumRequestBean.getUserChildAge()) && !TextUtils.isEmpty(columnAlbumRequestBean.getUserChildGender())) {
                params.put("userChildAge", columnAlbumRequestBean.getUserChildAge());
                params.put("userChildGender", columnAlbumRequestBean.getUserChildGender());
            }
            ParamsHelper.appendAreaInfo(params);

            IVerifyService mService = CommonApiImp.getPlatService(IVerifyService.class);
            // Verification parameters are merged only while the verify service reports it is
            // working. Keys it returns overwrite same-named keys added above.
            if (mService != null && mService.isVerifyWork()) {
                params.putAll(mService.getVerifyParams(mContext));
            }

            String url;
            // A channel request sends the id as tabId to the channel endpoint. An album request
            // sends it as id to the layout column endpoint.
            if (request.getRequestCode() == CommonUniversalLogic.REQUEST_GET_COLUMN_CHANNEL) {
                params.put("tabId", columnAlbumRequestBean.getId());//子频道id增加一个新的参数
                url = "http://layout-launcher.example/api/columnPageForChn";
            } else {
                params.put("id", columnAlbumRequestBean.getId());
                url = "http://layout-launcher.example/api/v1.7.0/layoutApi/columnPage";
            }

            // The X-Sign-For digest is computed over the finished map. Any parameter added after
            // this line would be sent unsigned.
            final HiResponse response = HttpManager.getHttpApi().get().url(url).addQueryParams(params)
                        .addHeader("X-Sign-For", HiCloudKey.encyptMapMD5(params))
                .signature(JsonSignature.createJsonSignature())
                .execute();

            if (response.isSuccessful()) {
                String responseStr = response.getBody().string();
                LogUtil.d(TAG, "getColumnAlbum() response = ", responseStr);

                ColumnAlbumResultBean responseBean = JsonUtil.parse(responseStr, ColumnAlbumResultBean.class);

                // An HTTP success still counts as failure when the body fails to parse or its
                // resultCode is not 0. That case falls through to the shared failure below.
                if (responseBean != null && responseBean.getResultCode() == 0) {
                    onSuccess(request, responseBean);
                    return;
                }
            } else {
                LogUtil.e(TAG, "getColumnAlbum() response is NOT success, code = ", response.getCode());
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(TAG, "******getColumnAlbum——Exception——>", e.getMessage());
        }
        // Reached after a non-success HTTP code, a bad or non-zero body, or any exception, so all
        // of them report the same failure code.
        onFailure(request, -949501, ICallback.ResultCode.getResultMessage(-949501));

    }

}

/*
 * Makes the column-album network call for a framework request and completes the request through
 * the module's onSuccess and onFailure. getColumnAlbum first checks the request parameter. It then
 * merges the common, album and optional verification parameters into one query map, signs it and
 * sends a blocking GET. The JSON body is parsed into a ColumnAlbumResultBean, and success is
 * reported only when the body's result code is 0. The Context saved in onCreate feeds the common
 * and verification parameters, so onCreate must run before any request.
 */
package com.ju.component.common.vipalbum.module;

import android.content.Context;

import com.ju.component.common.CommonApiImp;
import com.ju.component.common.julabel.bean.ColumnAlbumRequestBean;
import com.ju.component.common.julabel.bean.ColumnAlbumResultBean;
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

public class CommonUniversalModule extends AbstractLogicModule implements UnifiedModuleRequestHelper.UnifiedNetworkResponseListener{
    private static final String TAG = "CommonUniversalModule";

    private Context mContext;

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        mContext = context;
    }

    public void getColumnAlbum(IRequest req){
        // A null or wrong-typed param fails at once with -94903, and no network call is made.
        if(!(req.getParam() instanceof ColumnAlbumRequestBean)){
            onFailure(req, -94903,
                    ICallback.ResultCode.getResultMessage(-94903));
            return;
        }
        ColumnAlbumRequestBean param = (ColumnAlbumRequestBean) req.getParam();
        LogUtil.i(TAG, "getColumnAlbum() enter ",param);
        try {
            // The common parameter map is filled in place, so a field from the request bean
            // overwrites any common key with the same name.
            Map<String,String> params = HttpCommonParam.getCommonParamsV2(this.mContext);
            params.put("productCode", param.getProductCode());
            params.put("sceneCode", param.getSceneCode());
            params.put("id", param.getId());
            params.put("metaInfo", param.getMetaInfo());

            IVerifyService iVerifyService = CommonApiImp.getPlatService(IVerifyService.class);
            if (iVerifyService != null && iVerifyService.isVerifyWork()) {
                // 验证模式需要添加的参数
                Map<String, String> verifyParams = iVerifyService.getVerifyParams(this.mContext);
                // putAll runs after the album fields, so a verification value wins when keys
                // clash, and these values are also part of the map used for the signature header
                // below.
                params.putAll(verifyParams);
                LogUtil.i(TAG, "in verifyMode");
            }
            String url = "http://layout-launcher.tvvendor.example/api/v1.7.0/layoutApi/columnPage";
            HiResponse response = HttpManager.getHttpApi().get().url(url)
                    .addQueryParams(params)
                    .addHeader("X-Sign-For", HiCloudKey
                            .encyptMapMD5(params))
                    .signature(JsonSignature.createJsonSignature()).execute();
            if(response.isSuccessful()){
                String result = response.getBody().string();
                LogUtil.d(TAG, "getColumnAlbum() response = ", result);
                ColumnAlbumResultBean resultBean = JsonUtil.parse(result, ColumnAlbumResultBean.class);
                // A parse that gives null, a non-zero result code, an HTTP error or any exception
                // all fall through to the single -949501 failure below; for example, HTTP 200 with
                // resultCode 5 still fails.
                if(null != resultBean && resultBean.getResultCode() == 0){
                    onSuccess(req, resultBean);
                    return;
                }
            }else {
                LogUtil.e(TAG, "getColumnAlbum() response is NOT success, code = ", response.getCode());
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(TAG, "******getColumnAlbum——Exception——>", e.getMessage());
        }
        onFailure(req, -949501, ICallback.ResultCode.getResultMessage(-949501));
    }
}

/*
 * Performs the column-album network fetch for CommonUniversalLogic. getColumnAlbum checks that the
 * parameter is a ColumnAlbumRequestBean. It adds four request fields to the common HTTP parameters
 * and sends a signed GET with a blocking execute(). It then parses the body into a
 * ColumnAlbumResultBean. The outcome goes back through the inherited onSuccess and onFailure with
 * the same request. A bad parameter gives -94903. A non-successful HTTP status, a null parse, a
 * non-zero resultCode or any exception all give -949501.
 */
package com.ju.component.member.columnalbum.widget.columnalbum.datasource.logicmodule;

import android.content.Context;

import com.ju.component.member.columnalbum.utils.UnifiedModuleRequestHelper;
import com.ju.component.member.columnalbum.widget.columnalbum.datasource.bean.ColumnAlbumRequestBean;
import com.ju.component.member.columnalbum.widget.columnalbum.datasource.bean.ColumnAlbumResultBean;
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

import java.util.Map;

/**
 * 用于处理一些通用的逻辑
 */
public class CommonUniversalModule extends AbstractLogicModule implements UnifiedModuleRequestHelper.UnifiedNetworkResponseListener {

    private static final String TAG = "CommonUniversalModule";

    private Context mContext;

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        // Needed by HttpCommonParam in getColumnAlbum, so onCreate must run before any fetch.
        mContext = context;
    }

    public void getColumnAlbum(IRequest request){
        // A null or wrongly typed parameter fails with -94903 before any network work.
        if (!(request.getParam() instanceof ColumnAlbumRequestBean)) {
            onFailure(request, -94903, ICallback.ResultCode.getResultMessage(-94903));
            return;
        }
        ColumnAlbumRequestBean param = (ColumnAlbumRequestBean) request.getParam();
        LogUtil.i(TAG, "getColumnAlbum() enter ", param);
        try {
            String URL = "https://layout-launcher.example/api/v1.7.0/layoutApi/columnPage";

            // The common parameter map is extended in place. put replaces any common entry that
            // has one of the same four keys.
            Map parms = HttpCommonParam.getCommonParamsV2(mContext);
            parms.put("productCode", param.getProductCode());
            parms.put("sceneCode", param.getSceneCode());
            parms.put("id", param.getId());
            parms.put("metaInfo", param.getMetaInfo());
            // The X-Sign-For value is computed from the map after the four puts, so any new query
            // parameter must be added above this line.
            HiResponse response = HttpManager.getHttpApi().get().url(URL).addQueryParams(parms).addHeader("X-Sign-For", HiCloudKey.encyptMapMD5(parms)).signature(JsonSignature.createJsonSignature()).execute();
            if (response.isSuccessful()) {
                String resultString = response.getBody().string();
                LogUtil.d(TAG, "getColumnAlbum() response = ", resultString);
                ColumnAlbumResultBean resultBean = JsonUtil.parse(resultString, ColumnAlbumResultBean.class);
                // Only a parsed bean with resultCode 0 succeeds. For example, a body with
                // resultCode 5 gives -949501, the same as a failed HTTP status.
                if (null != resultBean && resultBean.getResultCode() == 0)
                    onSuccess(request, resultBean);
                else
                    onFailure(request, -949501, ICallback.ResultCode.getResultMessage(-949501));
            } else {
                LogUtil.e(TAG, "getColumnAlbum() response is NOT success, code = ", response.getCode());
                onFailure(request, -949501, ICallback.ResultCode.getResultMessage(-949501));
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(TAG, "******getColumnAlbum——Exception——>", e.getMessage());
            onFailure(request, -949501, ICallback.ResultCode.getResultMessage(-949501));
        }
    }

}

/*
 * Builds the recommendation query from a RequestBean and runs it through an anonymous HttpExecutor
 * subclass that checks the parsed response before reporting. Success delivers only the response's
 * column, and only when that column has at least one tile. An empty result is reported as a
 * failure with code 1000, and HTTP errors come through HttpExecutor.
 */
package com.ju.component.common.recomment.logic;

import android.content.Context;

import com.ju.component.common.membership.base.BaseRequestModule;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.adapt.bean.RequestBean;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.syscommon.utils.HttpCommonParam;

import java.util.HashMap;

public class RecommentModule extends BaseRequestModule {
    private final String HOST_URL = "https://launcher.example" ;
    private final String REQUEST_URL = HOST_URL + "/api/columnDetail";
    private final String TAG = "RecommentModule11TAG";
    private final String REQUEST_COUNT = "30";

    private final int ERROR_CODE = 1000;

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
    }

    public void requestRecomment(final IRequest request) {
        try {
            RequestBean requestBean = null;
            if (request.getParam() instanceof RequestBean) {
                requestBean = (RequestBean) request.getParam();
            }
            // A missing parameter, or one that is not a RequestBean, fails at once with code 1000
            // and no network call.
            if (requestBean == null) {
                LogUtil.i(TAG, "requestRecomment requestBean == null ");
                request.getCallback().onFailure(ERROR_CODE, "paramter error ", request);
                return;
            }

            LogUtil.d(TAG, "requestRecomment   requestBean = ", requestBean);

            HashMap<String, String> param = new HashMap();
            param.put("tabId", requestBean.tabId);
            param.put("sidebarId", requestBean.sidebarId);
            param.put("columnId", requestBean.columnId);
            param.put("pageSize", REQUEST_COUNT );
            // The common parameters are added last, so they overwrite any of the keys above that
            // share a name.
            param.putAll(HttpCommonParam.getCommonParamsV2(getContext()));
            // The anonymous subclass is required because HttpExecutor reads RecommendResponseBean
            // from its generic superclass to choose the parse target.
            new HttpExecutor<RecommendResponseBean>(REQUEST_URL, TAG , param){
                @Override
                protected boolean dispatchSuccess(RecommendResponseBean result) throws BusinessLogicException {
                    if(result != null  &&  result.column != null && result.column.tiles != null
                            && result.column.tiles.length > 0){
                        request.getCallback().onSuccess(result.column , request);
                    }else {
                        LogUtil.i(TAG, "dispatchSuccess  data error  result =  ", result);
                        request.getCallback().onFailure(ERROR_CODE, "data error", request);
                    }
                    // This always returns true, so HttpExecutor never also calls onSuccess with
                    // the whole bean.
                    return true;
                }
            }.handleGet(request);
        }catch (Exception e){
            e.printStackTrace();
            LogUtil.i(TAG, "requestRecomment  Exception e = " , e.getMessage());

        }
    }

}

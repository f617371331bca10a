/*
 * Requests sidebar data for a tab and parses it into a SideBarResponse. getParams turns the
 * AIVideoSideBarParam into a query map. httpRequest signs that map and enqueues a GET through
 * HttpManager, tagged with the constructor's tag code. The parser logs the raw response text
 * before handing it to ParserBean's own parsing.
 */
package com.ju.component.publicbusiness.detail.net.bean;

import com.ju.component.publicbusiness.detail.net.param.AIVideoSideBarParam;
import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.core.ICallback;
import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.lib.utils.log.LogUtil;
import com.ju.syscommon.base.IParamValid;
import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.syscommon.bean.ParserBean;
import com.ju.sysonline.homepage.entity.response.SideBarResponse;

import java.util.Map;

public class AIVideoSideBarBean extends AbsGetRequestBean<SideBarResponse, AIVideoSideBarParam> {
    /** log TAG */
    private static final String TAG = "AIVideoSideBarBean";
    /**
     * Set once from the constructor's requestID; public and final, so callers can read it but not
     * change it.
     */
    public final long mRequestId;
    private final int mTagCode;

    public AIVideoSideBarBean(int tagCode, long requestID) {
        super();
        this.mTagCode = tagCode;
        this.mRequestId = requestID;
    }

    @Override
    protected String getUrl(AIVideoSideBarParam param) {
        return "http://home.tv-api.example/api/sideBar";
    }

    @Override
    protected ParserBean<SideBarResponse> createParseBean() {
        return new ParserBean<SideBarResponse>(SideBarResponse.class) {
            @Override
            public SideBarResponse parse(String str, SideBarResponse s) {
                // Logs the whole raw body at debug level, then parses it unchanged.
                LogUtil.d(TAG, str);
                return super.parse(str, s);
            }
        };
    }

    @Override
    protected void httpRequest(String url, IParamValid params, com.ju.lib.datacommunication.network.http.core.ICallback callback) {
        Map<String, String> map = getParams(params);
        // The signature is computed from the same map that is sent as query params, so both must
        // come from this one getParams call or the X-Sign-For value will not match.
        String s = HiCloudKey.encyptMapMD5(map);
        HttpManager.getHttpApi().get().url(url)
                .addQueryParams(map)
                .header("X-Sign-For", s)
                .hearders(getRetryHeaders())
                .signature(getSignature())
                .tagCode(mTagCode)
                .enqueue(callback);
    }
}

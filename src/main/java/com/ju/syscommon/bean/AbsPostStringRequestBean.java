/*
 * Posts the request object as a JSON string body rather than as form fields. createBody serializes
 * the parameters and merges in the common parameters from HttpCommonParam.getPostCommonParamsV2,
 * using mContext. Both paths then hash the body with HiCloudKey.encyptStringMD5 into X-Sign-For.
 * The blocking path logs only the URL, while the callback path logs the masked body and adds retry
 * headers.
 */
package com.ju.syscommon.bean;

import android.util.Log;

import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.ICallback;
import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.lib.datacommunication.network.http.core.signature.JsonSignature;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.jsonxml.JsonUtil1;
import com.ju.lib.utils.log.LogUtil;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.utils.HttpCommonParam;

import java.io.Serializable;
import java.util.Map;

import org.json.JSONObject;

public abstract class AbsPostStringRequestBean<T extends Serializable, S extends Serializable> extends AbsRequestBean<T, S> {
    private static final String TAG = "AbsPostStringRequestBean";

    @Override
    protected HiResponse httpRequest(String url, S params) throws Exception {
        String body = createBody(params);
        String md5 = HiCloudKey.encyptStringMD5(body);
        LogUtil.d(TAG, "httpRequest(), url = ", url);
        HiResponse response = HttpManager.getHttpApi().postString()
                .url(url)
                .content(body)
                .contentType("application/json")
                .header("X-Sign-For", md5)
                .signature(getSignature())
                .execute();
        return response;
    }

    /**
     * Overridable signature used by both request paths.
     */
    protected JsonSignature getSignature() {
        return JsonSignature.createJsonSignature();
    }

    @Override
    protected void httpRequest(String url, S params, com.ju.lib.datacommunication.network.http.core.ICallback iCallback) throws Exception {
        String body = createBody(params);
        this.log(url, body);
        String md5 = HiCloudKey.encyptStringMD5(body);
        HttpManager.getHttpApi().postString()
                .url(url)
                .content(body)
                .contentType("application/json")
                .header("X-Sign-For", md5)
                .hearders(getRetryHeaders())
                .signature(getSignature())
                .enqueue(iCallback);
    }

	/**
	 * If the primary serializer throws, JsonUtil1 is tried instead. Common parameters are put
	 * after the request fields, so a shared key takes the common value; {"id":5} merged with
	 * {"ver":"1"} yields an object holding id 5 and ver "1". A result that is not a JSON object,
	 * or any failed put, is rethrown as IllegalStateException.
	 */
	protected String createBody(S params) throws JuSysException {
		Map<String, Object> map = HttpCommonParam.getPostCommonParamsV2(mContext);
		String json;
		try {
			json = JsonUtil.serialize(params);
		} catch (Exception e) {
			// Fall back to the alternate serializer.
			json = JsonUtil1.toJson(params);
		}
		try {
			JSONObject object = new JSONObject(json);
			for (Map.Entry<String, Object> entry : map.entrySet()) {
				object.put(entry.getKey(), entry.getValue());
			}
			return object.toString();
		} catch (Exception e) {
			e.printStackTrace();
			throw new IllegalStateException("Failed to build request body", e);
		}
	}

    /**
     * Runs only when the JHK tag is loggable at DEBUG. It strips the quoted accessToken pair and
     * the numeric subscriberId pair, along with their trailing commas, before printing, and prints
     * any error instead of throwing it.
     */
    private void log(String url, String body) {
        boolean isLoggable = Log.isLoggable("JHK", Log.DEBUG);
        if (isLoggable) {
            try {
                LogUtil.d("HTTP2.Stack", url);
                body = body.replaceAll("\"accessToken\":\".*?\",*", "");
                body = body.replaceAll("\"subscriberId\":[0-9]*,*", "");
                body = body.replaceAll("\"customerId\":[]0-9]*,*", "");
                LogUtil.d("HTTP2.Stack", body);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

/*
 * Adds a common set of device and request parameters to each outgoing request, plus a sign
 * parameter computed over them. intercept sends exact GET requests to addGetParams, which edits
 * the query string, and every other method to addPostParams, which rebuilds a form body. Requests
 * whose body is not a form pass through unchanged. Both paths sort the parameter names, join
 * non-empty name=value pairs with "&", and encrypt that string with the signing helper's public
 * key. They then add the result as sign and set a Content-Encoding gzip header.
 */
package com.ju.component.common.vip.http.intercepter;

import com.ju.component.common.JuApplication;
import com.ju.component.common.baseImp.manager.AccountManager;
import com.ju.component.common.baseImp.util.DeviceConfigUtils;
import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.component.common.vip.util.SDKUtils;
import com.ju.video.util.SystemTime;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AddSysParamInterCeptor implements Interceptor {

    private static Request addGetParams(Request request) {
        HttpUrl url = request.url();
        // Any caller-supplied deviceId is removed first, so the device's own id is the only one.
        // The other names are appended, so a caller's own value under the same name, such as
        // version, stays first and is the value that gets signed.
        HttpUrl.Builder urlBuilder = url.newBuilder()
                .removeAllQueryParameters("deviceId")
                .addQueryParameter("version", "7.5")
                .addQueryParameter("timeStamp", String.valueOf(SystemTime.currentTimeMillis() / 1000))
                .addQueryParameter("format", String.valueOf(0))
                .addQueryParameter("languageId", SDKUtils.getLocaleLanguage())
                .addQueryParameter("sourceType", "1")
                .addQueryParameter("randStr", UUID.randomUUID().toString())
                .addQueryParameter("devSerial", AccountManager.getInstance().getUUID())
                .addQueryParameter("deviceId", DeviceConfigUtils.getDeviceId(JuApplication.sContext));

        HttpUrl build = urlBuilder.build();

        // Names are sorted so the signed string has a fixed order. Only the first value of each
        // name counts, and empty values are left out; for example a=1, b= and c=3 give "a=1&c=3".
        Set<String> keys = build.queryParameterNames();
        List<String> keyList = new ArrayList<String>(keys);
        Collections.sort(keyList);

        StringBuffer sb = new StringBuffer();

        for (int i = 0; i < keyList.size(); i++) {
            String value = "";
            if (build.queryParameterValues(keyList.get(i)) != null && build.queryParameterValues(keyList.get(i)).size() > 0) {
                value = build.queryParameterValues(keyList.get(i)).get(0);
            }
            if (!SDKUtils.isEmpty(value)) {
                sb.append("&" + keyList.get(i) + "=" + value);
            }
        }
        String reqeustbody = sb.toString();
        // The loop writes "&" before every pair, so the leading one is dropped.
        String sings = reqeustbody.startsWith("&") ? reqeustbody.replaceFirst("&", "") : reqeustbody;
        String sign = null;
        try {
            // If encryption throws, the error is only printed and sign stays null.
            sign = HiCloudKey.encypt(sings, HiCloudKey.getPublicKey());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // sign is added after the signed string was built, so it is not part of what it signs.
        HttpUrl newUrl = urlBuilder.addQueryParameter("sign", sign)
                .build();
        Request newRequest = request.newBuilder()
                .header("Content-Encoding", "gzip")
                .url(newUrl)
                .build();
        SDKUtils.LogD(newRequest.url().toString());
        return newRequest;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request newRequest;
        if (request.method().equals("GET")) {
            newRequest = addGetParams(request);
        } else {
            newRequest = addPostParams(request);
        }
        Response proceed = chain.proceed(newRequest);
        return proceed;
    }

    /**
     * Returns the original request untouched when its body is not a FormBody.
     */
    private Request addPostParams(Request request) throws UnsupportedEncodingException {
        Request newRequest = request;
        if (request.body() instanceof FormBody) {
            FormBody.Builder newFormBodyBuilder = new FormBody.Builder();

            FormBody oidFormBody = (FormBody) request.body();
            //把原来的 FormBody 加入到新的 FormBody 中
            for (int i = 0; i < oidFormBody.size(); i++) {
                // Drops the caller's deviceId, just as the GET path does.
                if (!"deviceId".equals(oidFormBody.name(i))) {
                    newFormBodyBuilder.add(oidFormBody.name(i), oidFormBody.value(i));
                }
            }
            FormBody newFormBody = newFormBodyBuilder.add("version", "7.5")
                    .add("format", String.valueOf(0))
                    .add("languageId", SDKUtils.getLocaleLanguage())
                    .add("sourceType", "1")
                    .add("randStr", UUID.randomUUID().toString())
                    .add("devSerial", AccountManager.getInstance().getUUID())
                    .add("deviceId", DeviceConfigUtils.getDeviceId(JuApplication.sContext))
                    .build();

            Map<String, String> postMap = new HashMap<>();
            List<String> keys = new ArrayList<String>();
            // timeStamp is added only when the form lacks one, so a caller-supplied timeStamp is
            // kept and signed.
            boolean timeStampkey = false;
            // postMap keeps the last value of a repeated name, while keys lists the name once per
            // occurrence. After sorting, that pair is therefore signed once per repeat, each time
            // with the last value.
            for (int i = 0; i < newFormBody.size(); i++) {
                if ("timeStamp".equals(newFormBody.name(i))) {
                    timeStampkey = true;
                }
                keys.add(newFormBody.name(i));
                postMap.put(newFormBody.name(i), newFormBody.value(i));
            }
            if (!timeStampkey) {
                String timeStampvalue = String.valueOf(SystemTime.currentTimeMillis() / 1000);
                // Adding to the builder puts timeStamp into the body rebuilt below. The form built
                // on this line is discarded.
                newFormBodyBuilder.add("timeStamp", timeStampvalue).build();
                keys.add("timeStamp");
                postMap.put("timeStamp", timeStampvalue);
            }

            Collections.sort(keys);
            String value;
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < keys.size(); i++) {
                value = postMap.get(keys.get(i));
                if (!SDKUtils.isEmpty(value)) {
                    sb.append("&" + keys.get(i) + "=" + value);
                }
            }
            String reqeustbody = sb.toString();
            String sings = reqeustbody.startsWith("&") ? reqeustbody.replaceFirst("&", "") : reqeustbody;
            String sign = null;
            try {
                sign = HiCloudKey.encypt(sings, HiCloudKey.getPublicKey());
            } catch (Exception e) {
                e.printStackTrace();
            }
            SDKUtils.LogD("sign==>" + sign);

            // Rebuilt from the same builder, so the body holds the copied fields, the added ones,
            // timeStamp if it was added here, and sign last.
            newFormBody = newFormBodyBuilder.add("sign", sign).build();
            SDKUtils.LogD("requestbody==>" + sings);
            newRequest = request.newBuilder()
                    .header("Content-Encoding", "gzip")
                    .post(newFormBody)
                    .build();

        }
        return newRequest;
    }
}

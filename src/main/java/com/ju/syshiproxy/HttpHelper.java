/*
 * Uploads a file with one blocking HTTP PUT through OkHttp and turns the JSON reply into an
 * UploadFileResp. putImg fixes the media type and passes its arguments on to put in a different
 * order.
 */
package com.ju.syshiproxy;

import com.ju.lib.utils.jsonxml.JsonUtil;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpHelper {

    public UploadFileResp put(MediaType type, String url,  File putFile, String callback) throws IOException {
        RequestBody body = RequestBody.create(type, putFile);
        Request request = new Request.Builder().url(url)
                .addHeader("x-oss-callback", callback)
                .addHeader("Content-Type", "application/octet-stream")
                .put(body)
                .build();
        // A new client is built on each call, with a 5 s connect timeout and 15 s read and write
        // timeouts. A timeout reaches the caller as an IOException.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(5000, TimeUnit.MILLISECONDS)
                .readTimeout(15000, TimeUnit.MILLISECONDS)
                .writeTimeout(15000, TimeUnit.MILLISECONDS)
                .build();
        Response response = client.newCall(request).execute();
        UploadFileResp uploadFileResp = null;
        ResponseBody responseBody = response.body();
        if (responseBody != null) {
            // The result stays null when there is no body or the JSON does not parse to an object.
            uploadFileResp = JsonUtil.parse(responseBody.string(), UploadFileResp.class);
            if (uploadFileResp != null) {
                // reason is overwritten with the HTTP status as text, so a 200 reply gives reason
                // "200" whatever the JSON held.
                uploadFileResp.reason = response.code()+ "";
            }
        }
        return uploadFileResp;
    }

    public  UploadFileResp putImg(File putFile,String url, String callback) throws IOException {
       return put( MediaType.parse("application/octet-stream"), url, putFile, callback);
    }

}

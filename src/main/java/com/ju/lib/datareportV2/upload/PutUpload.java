/*
 * Sends a byte array as an HTTP PUT whose multipart body holds one application/octet-stream part,
 * returning the response, or null when the URL or data is empty or the request throws.
 */
package com.ju.lib.datareportV2.upload;

import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.request.HiMultipartBody;
import com.ju.lib.datareportV2.utils.LogReportUtils;
import com.ju.lib.datareportV2.utils.NullUtils;

/**
 * description:  抽离上传功能, 表明数据上传方式
 */

public class PutUpload implements IUpload<byte[]> {
    private static final String TAG = "PutUpload";


    /**
     * Empty input is logged and gives null without any network call, and callers of upload treat
     * null as a failed upload.
     */
    @Override
    public HiResponse upload(String url, byte[] data) {
        HiResponse hiResponse = null;
        if (NullUtils.isEmpty(url)) {
            LogReportUtils.writeLog(TAG, "*** illegal_state ***", "upload() fail", "->", "empty url");

            return null;
        }

        if (data == null || data.length == 0) {
            LogReportUtils.writeLog(TAG, "*** illegal_state ***", "upload() fail", "->", "empty data");
            return null;
        }

        hiResponse = getHiResponse(url, data);
        return hiResponse;
    }

    /**
     * Any exception from building or running the request is logged and turned into a null
     * response.
     */
    private HiResponse getHiResponse(String url, byte[] data) {
        HiResponse hiResponse = null;
        try {
            String type = "application/octet-stream";

            HiMultipartBody body = new HiMultipartBody.Builder()
                    .setType(type)
                    .addPart(HiRequest.createBody(type, data))
                    .build();

            hiResponse = HttpManager.getHttpApi().put().url(url).body(body).execute();

        } catch (Exception e) {
            LogReportUtils.writeErrorLog(TAG, "*** illegal_state ***", "upload() fail", "->", "HttpException =", e);
        }
        return hiResponse;
    }

    /**
     * 不考虑缓存策略
     */
    @Override
    public int getCacheSize() {
        return 1;
    }

    @Override
    public void reset() {

    }
}

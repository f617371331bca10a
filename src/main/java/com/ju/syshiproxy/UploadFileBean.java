/*
 * Uploads a file in one of two ways. get runs a blocking two-step flow: it asks the server for an
 * upload address, then PUTs the file there through HttpHelper, turning every failure into an
 * UploadFileResp with Status FAIL and a reason. ayncUploadFile instead queues a PUT of the
 * constructor's file to the constructor's address and callback through HttpManager. It retries I/O
 * failures on a scheduled pool before reporting to the caller's ICallback. The two paths share no
 * state: get uses only its arguments, while the asynchronous path uses the constructor fields and
 * the retry count.
 */
package com.ju.syshiproxy;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.HttpException;
import com.ju.lib.datacommunication.network.http.core.ICallback;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.ThreadManager;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsWithRelyBean;
import com.ju.syscommon.bean.IBean;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.CustomerInfo;
import com.ju.syscommon.helper.CustomerHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class UploadFileBean extends AbsWithRelyBean {

    private static final String TAG = "UploadFileBean";


    public static final String FAIL = "NOT OK";
    public static final String SUCCESS = "OK";

    private File file;
    private String fileName;
    private String uploadUrl;
    private String ossCallback;

    /**
     * Counts scheduled retries. Only the constructor sets it to 0, so the count carries over
     * across calls on the same instance.
     */
    private int hasRetryTimes = 0;
    private final int maxRetryTimes = 3;

    /**
     * Receives the final outcome of the asynchronous upload. It is stored before the first attempt
     * so that later retries can still reach it.
     */
    private ICallback iCallback;

    public UploadFileBean() {

    }

    public UploadFileBean(File file, String fileName, String uploadUrl, String ossCallback) {
        this.file = file;
        this.fileName = fileName;
        this.uploadUrl = uploadUrl;
        this.ossCallback = ossCallback;
        this.hasRetryTimes = 0;
    }

    public UploadFileResp get(Context context, File uploadFile, int appType, Integer mediaType, String nameExtension, Integer expiration) {
        UploadFileResp uploadFileResp = new UploadFileResp();
        // The result starts as a failure, so each early return only has to fill in reason.
        uploadFileResp.Status = FAIL;

        ReqUrlBean reqUrlBean = new ReqUrlBean();
        try {
            // The bean is set up with the context before request is called. A JuSysException here
            // ends the upload with its message as reason.
            reqUrlBean.onCreate(context);
        } catch (JuSysException e) {
            e.printStackTrace();
            uploadFileResp.reason = e.getMessage();
            return uploadFileResp;
        }
        // The request time is in seconds.
        long time = SystemTimeBean.Helper.currentTimeSeconds();
        String token = getToken();

        ReqUrlParam reqUrlParam = new ReqUrlParam(time, appType, token, mediaType, nameExtension, expiration);



        ReqUrlResp reqUrlResp = reqUrlBean.request(reqUrlParam);
        if (reqUrlResp == null) {
            uploadFileResp.reason = "reqUrlResp == null";
            return uploadFileResp;
        }
        ReqUrlResp.DataBean dataBean = reqUrlResp.data;

        if (dataBean == null) {
            uploadFileResp.reason = "ReqUrlResp.DataBean == null";
            return uploadFileResp;
        }
        int errorCode = dataBean.errorCode;
        // Any non-zero errorCode stops before the file is sent; for example, errorCode 5 gives
        // reason "errorCode = 5".
        if (errorCode != 0) {
            uploadFileResp.reason = "errorCode = " + errorCode;
            return uploadFileResp;
        }

        HttpHelper helper = new HttpHelper();
        UploadFileResp uploadFileResp1 = null;
        try {
            // The url and callback from the reply drive the PUT. An IOException is printed and
            // leaves the result null.
            uploadFileResp1 = helper.putImg(uploadFile, dataBean.url, dataBean.callback);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // This covers both a thrown IOException and a reply with no parseable body.
        if (uploadFileResp1 == null) {
            uploadFileResp.reason = "uploadFileResp == null";
            return uploadFileResp;
        }

        // On success the HttpHelper result is returned as it is: Status comes from the JSON,
        // reason is the HTTP code, and objectId is copied from the address reply.
        uploadFileResp1.objectId = dataBean.objectId;

        return  uploadFileResp1;
    }


    @Override
    protected List<IBean> createRelyBean() throws JuSysException {
        // This bean depends on no other beans.
        return new ArrayList<>();
    }


    private String getToken() {
        // Falls back to an empty string when there is no customer info or its token is empty.
        String token  = "";
        CustomerInfo customerInfo = CustomerHelper.getCustomerInfo();
        if (customerInfo == null) {
            Log.d(TAG, "customerInfo is null");
            return token;
        }
        if (!TextUtils.isEmpty(customerInfo.getToken())) {
            token = customerInfo.getToken();
        }
        return token;
    }

    public void ayncUploadFile(ICallback iCallback) {
        this.iCallback = iCallback;
        ayncUploadFile();
    }

    private void ayncUploadFile() {
        // Uses the file and address passed to the constructor. The call is queued and returns at
        // once, and each retry rebuilds the body from the same file.
        HiRequest.Body body = HiRequest.createBody("application/octet-stream", file);

        HttpManager.getHttpApi().put().url(uploadUrl).body(body)
                .addHeader("x-oss-callback", ossCallback)
                .addHeader("Content-Type", "application/octet-stream")
                .enqueue(new ICallback() {
                    @Override
                    public void response(HiResponse response) throws HttpException {
                        // An HTTP error status or a missing response is not retried and goes
                        // straight to failure.
                        if (response == null || !response.isSuccessful()) {
                            handleFailed(false);
                        } else {
                            if (iCallback != null) {
                                iCallback.response(response);
                            }
                        }
                    }

                    @Override
                    public void failure(HiRequest request, HiResponse.Trace trace, Exception e) {
                        LogUtil.e(TAG, " https config get Exception: " + e);
                        LogUtil.e(TAG, " failed trace: " + trace);
                        e.printStackTrace();
                        boolean shouldRetry = false;
                        // Only IOExceptions are retried; any other exception fails at once.
                        if (e instanceof IOException) {
                            shouldRetry = true;
                        }
                        handleFailed(shouldRetry);
                    }
                });
    }

    private void handleFailed(boolean shouldRetry) {
        LogUtil.i(TAG, " handleFailed shouldRetry: ", shouldRetry, ", hasRetryTimes: ", hasRetryTimes);
        // Retry with exponential backoff (2, 4, 8 seconds) before reporting failure
        if (shouldRetry && hasRetryTimes < maxRetryTimes) {
            // After the third retry fails, hasRetryTimes is 3, so the next failure goes to the
            // callback instead.
            hasRetryTimes++;
            ThreadManager.getSchedulePool().schedule(new Runnable() {
                @Override
                public void run() {
                    ayncUploadFile();
                }
            }, (long) Math.pow(2.0, hasRetryTimes), TimeUnit.SECONDS);
        } else if (iCallback != null) {
            // The caller's failure receives null for the request, the trace and the exception.
            iCallback.failure(null, null, null);
        }
    }
}

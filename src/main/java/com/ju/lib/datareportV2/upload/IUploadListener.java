package com.ju.lib.datareportV2.upload;

/**
 * 上传结果回调
 *
 * @param <T> 上传的数据
 */
public interface IUploadListener<T> extends IUploadResultListener {
    void onUploadSuccess(T uploadData);

    /**
     * @param errorCode 见 LogStringUtils.getErrorCodeStr()
     */
    void onUploadFail(int errorCode, T uploadData);
}

/*
 * Runs one upload of a ReportLogInfo and reports the result to its listener. It checks the
 * listener, data, strategy and network in turn, serializes the log maps to JSON bytes, gzips
 * and/or AES-encrypts them as the strategy asks, and PUTs them to the strategy's report URL. A
 * null or unsuccessful response is reported as a failure with code 7, success calls
 * onUploadSuccess.
 */
package com.ju.lib.datareportV2.upload;

import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datareportV2.api.ReportLogInfo;
import com.ju.lib.datareportV2.converter.MapListToJsonStrConverter;
import com.ju.lib.datareportV2.converter.StrToBytesConverter;
import com.ju.lib.datareportV2.decorate.DecoratorAssemblyLine;
import com.ju.lib.datareportV2.decorate.GZipCompressor;
import com.ju.lib.datareportV2.decorate.ReportAesEncoder;
import com.ju.lib.datareportV2.strategy.response.ReportStrategy;
import com.ju.lib.datareportV2.utils.LogReportUtils;
import com.ju.lib.utils.network.NetworkUtil;

/**
 * description  ReportLogInfo 上传任务
 */
public class ReportLogInfoUploadTask<T extends ReportLogInfo> extends BaseUploadTask<T> {


    public ReportLogInfoUploadTask(T uploadData, ReportStrategy reportStrategy,  IUploadListener<T> uploadResultListener) {
        super(uploadData, reportStrategy, uploadResultListener);
    }

    @Override
    public void run() {

        final IUploadListener<T> uploadResultListener = getUploadResultListener();
        // Without a listener the run ends through throwIllegalArgumentException, since no result
        // could be reported anyway.
        if (uploadResultListener == null) {
            LogReportUtils.throwIllegalArgumentException(TAG, "uploadResultListener==null");
            return;
        }

        final T reportLogInfo = getUploadData();
        if (reportLogInfo == null) {
            // Code 2 with a null payload; OfflineLogProcessor's listener ignores such a call.
            uploadResultListener.onUploadFail(2, null);
            return;
        }

        final ReportStrategy reportStrategy = getReportStrategy();
        // strategy为空时直接失败
        if (reportStrategy == null) {
            // Code 1 marks a missing strategy; the payload is passed so the listener can re-queue
            // it.
            uploadResultListener.onUploadFail(1, reportLogInfo);
            return;
        }

        if (!NetworkUtil.isNetConnected()) {
            LogReportUtils.w(TAG, "no network!");
            // No network uses code 7, the same code as a failed request, so a listener cannot tell
            // the two apart.
            uploadResultListener.onUploadFail(7, reportLogInfo);
            return;
        }


        byte[] bytes = MapListToJsonStrConverter.create(reportLogInfo.getLogInfoMaps())
                .nextConverter(StrToBytesConverter.create())
                .convert();

        // Compression runs before encryption; a disabled step is passed as a null class.
        byte[] uploadBytes = new DecoratorAssemblyLine<byte[]>()
                .addDecorator(reportStrategy.isCompress() ? GZipCompressor.class : null)
                .addDecorator(reportStrategy.isEncrypt() ? ReportAesEncoder.class : null)
                .decorate(bytes);

        HiResponse hiResponse = IUpload.Factory.create(PutUpload.class)
                .upload(reportStrategy.getReportUrl(), uploadBytes);

        // A null response, from bad input or an exception in PutUpload, counts as failure like a
        // non-successful status.
        boolean success = hiResponse != null && hiResponse.isSuccessful();
        if (success) {
            uploadResultListener.onUploadSuccess(reportLogInfo);
        } else {
            uploadResultListener.onUploadFail(7, reportLogInfo);
        }

    }

}

package com.ju.lib.datareportV2.reporter;

import com.ju.lib.datareportV2.api.ReportLogInfo;
import com.ju.lib.datareportV2.upload.IUploadListener;

/**
 * 这里主要写子reporter实现的接口<br/>
 */
public interface IInnerReporter {

        /**
         * 此接口会触发上报，上报策略 <br/>
         *
         * @param reportLogInfo
         * @param reportCallback 上报结果的回调
         * @param <T>
         */
        <T extends ReportLogInfo> void report(T reportLogInfo, IUploadListener<T> reportCallback);
    }

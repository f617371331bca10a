package com.ju.lib.datareportV2.reporter;

import com.ju.lib.datareportV2.upload.IUploadResultListener;

/**
 * 上层调用的回调接口方法<br/>
 */
public interface IReportCallback extends IUploadResultListener {

    /**
     * 拦截offline上报，如果决定自己做一些工作<br/>
     *
     * @return 是否拦截
     */
    @SuppressWarnings({"unused"})
    boolean onInterceptOfflineReport();
}

/*
 * Defines the callbacks a card view takes part in: it receives download progress as a status and a
 * percent, and reports whether an ad request succeeded, along with the ad content.
 */
package com.ju.middleware.ui.uitemplate.base.cardview;

import com.ju.lib.adhelper.admanager.bean.AdContentInfo;

public interface ICardViewCallback {
    interface IProgressData {
        int getStatus();

        int getPercent();
    }

    /**
     * 更新下载进度
     */
    void onProgress(IProgressData progressData);

    /**
     * adCardView 返回请求广告的结果
     */
    interface IAdResultListener {
        void adRsult(boolean success, AdContentInfo adContentInfo);
    }
}

package com.ju.middleware.imp.verify.bean;

import com.ju.lib.utils.log.LogUtil;
import com.ju.sysonline.homepage.entity.DataAuditInfo;

/**
 * Keeps the data of the review (verify) session: the topic being reviewed and the reviewer's
 * customer id given on the verify entrance page.
 */
public final class VerifyDataManager {
    private static final String TAG = "VerifyDataManager";

    private static volatile VerifyDataManager sInstance;

    private DataAuditInfo mTopicVerifyInfo;
    private String mCustomerId;

    private VerifyDataManager() {
    }

    public static VerifyDataManager getInstance() {
        if (sInstance == null) {
            synchronized (VerifyDataManager.class) {
                if (sInstance == null) {
                    sInstance = new VerifyDataManager();
                }
            }
        }
        return sInstance;
    }

    public void setTopicVerifyInfo(DataAuditInfo topicVerifyInfo) {
        LogUtil.d(TAG, "setTopicVerifyInfo ", topicVerifyInfo);
        mTopicVerifyInfo = topicVerifyInfo;
    }

    public void setCustomerId(String customerId) {
        LogUtil.d(TAG, "setCustomerId ", customerId);
        mCustomerId = customerId;
    }
}

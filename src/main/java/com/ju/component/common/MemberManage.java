/*
 * Singleton that finds the member component in ComponentRepository and forwards data requests to
 * its API. The API reference is cached only once the component is found, so earlier calls retry
 * the lookup and log an error each time.
 */
package com.ju.component.common;

import com.ju.api.base.ICallback;
import com.ju.component.ComponentRepository;
import com.ju.component.base.BaseComponent;
import com.ju.component.member.api.IMemberApi;
import com.ju.lib.utils.log.LogUtil;
import com.ju.sysmember.entity.VipLevelExpReply;

/**
 * 会员部件
 */
public class MemberManage {

    private final static String TAG = "MemberManage";
    private volatile static MemberManage sInstance = null;
    private IMemberApi mMemberApi;

    private MemberManage() {}

    public static MemberManage getInstance() {
        if (sInstance == null) {
            synchronized (MemberManage.class) {
                if (sInstance == null) {
                    sInstance = new MemberManage();
                }
            }
        }
        return sInstance;
    }

    private IMemberApi getMemberApi() {
        if (mMemberApi == null) {
            BaseComponent accountComponent = ComponentRepository.getComponent("Member");
            if (accountComponent == null) {
                LogUtil.e(TAG, "init() accountComponent is NULL");
            } else {
                mMemberApi = (IMemberApi) accountComponent.getImp();
            }
        }

        return mMemberApi;
    }

    /**
     * When the member component is missing the request is dropped without error and the callback
     * is never called, so callers must not wait on it.
     */
    public void asyncGetData(Class<VipLevelExpReply> cls, int request, ICallback<VipLevelExpReply> callback) {
        if (getMemberApi() != null) {
            getMemberApi().asyncGetData(cls, request, callback);
        }
    }

}

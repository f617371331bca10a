/*
 * A lazily created singleton that looks up the "Member" component on first use, caches its
 * IMemberApi, and forwards daily-task completion reports to it. While the component is missing,
 * calls are dropped and the lookup is retried each time.
 */
package com.ju.vod.main.detail.manage;

import com.ju.component.ComponentRepository;
import com.ju.component.base.BaseComponent;
import com.ju.component.member.api.IMemberApi;
import com.ju.lib.utils.log.LogUtil;

public class MemberManage {

    private static final String TAG = "AccountManage";
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile MemberManage sInstance;
    private IMemberApi mMemberApi;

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

    private MemberManage() {
    }

    /**
     * The api is cached only when the component is found. Otherwise each call logs an error and
     * returns null.
     */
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
     * Arguments are passed through unchanged. Nothing happens when the member api is unavailable.
     */
    public void playDailyTaskhasDone(int taskType, String taskCode, String videoId, String videoTagGroup) {
        if (getMemberApi() != null) {
            getMemberApi().playDailyTaskhasDone(taskType, taskCode, videoId, videoTagGroup);
        }
    }
}

/*
 * Hands out one shared MemberRepository and the member component's API, which is resolved by the
 * name "Member" from ComponentRepository on first use and then cached.
 */
package com.ju.homepage.data.source;

import android.content.Context;

import com.ju.component.ComponentRepository;
import com.ju.component.base.BaseComponent;
import com.ju.component.member.api.IMemberApi;
import com.ju.lib.utils.log.LogUtil;

public class MemberRepository extends BaseRepository {

    private volatile static MemberRepository sInstance;
    private final static String TAG = "MemberRepository";

    private IMemberApi mMemberApi;

    public MemberRepository(Context context) {
        super(context);
    }

    /**
     * The volatile field and the second null check under the lock build one instance even when the
     * first calls happen at the same time; only the first caller's Context is used.
     */
    public static MemberRepository getInstance(Context context) {
        if (sInstance == null) {
            synchronized (MemberRepository.class) {
                if (sInstance == null) {
                    sInstance = new MemberRepository(context);
                }
            }
        }
        return sInstance;
    }


    /**
     * Returns null and logs while "Member" is not registered; a failed lookup is not cached, so
     * later calls retry it.
     */
    public IMemberApi getMemberApi() {
        if (mMemberApi == null) {
            BaseComponent memberComponent = ComponentRepository.getComponent("Member");
            if (memberComponent == null) {
                LogUtil.e(TAG, "init() memberComponent is NULL");
            } else {
                mMemberApi = (IMemberApi) memberComponent.getImp();
            }
        }
        return mMemberApi;
    }
}

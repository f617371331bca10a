package com.ju.sdk.message.sdk.group;

import android.content.Context;

import com.ju.sdk.message.sdk.HiImValueCallback;

/**
 * 群管理接口
 */

public abstract class HiImGroupManager {

    /**
     * Values for the type argument that every method below takes. HiImGroupManagerImpGm never
     * reads type, so the value only matters to an implementation that branches on it.
     */
    public static class GroupApiType {
        public static final int NJBP = 1;

        public static final int GM_API = 2;
    }

    /**
     * Delegates to HiImGroupManagerImpl.getInstance. Whether callers get a shared instance or a
     * new one, and which implementation that is, is decided there.
     */
    public static HiImGroupManager getInstance(Context context){
        return HiImGroupManagerImpl.getInstance(context);
    }

    /**
     * 创建群组
     *
     * @param type 接口类型，见 {@link GroupApiType}
     * @param param 创建群组参数值
     * @param callback 创建群组回调
     */
    public abstract void createGroup(int type, Object param, HiImValueCallback callback);

    /**
     * 加入群组
     *
     * @param type 接口类型，见 {@link GroupApiType}
     * @param param 加入群组参数值
     * @param callback 加入群组回调
     */
    public abstract void joinGroup(int type, Object param, HiImValueCallback callback);

    /**
     * 群退出
     *
     * @param type 接口类型，见 {@link GroupApiType}
     * @param param 退出群组参数值
     * @param callback 退出群组回调
     */
    public abstract void quitGroup(int type, Object param, HiImValueCallback callback);

    /**
     * 群解散
     *
     * @param type 接口类型，见 {@link GroupApiType}
     * @param param 群解散参数值
     * @param callback 群解散回调
     */
    public abstract void dismissGroup(int type, Object param, HiImValueCallback callback);

    /**
     * 邀请入群
     *
     * @param type 接口类型，见 {@link GroupApiType}
     * @param param 邀请参数值
     * @param callback 邀请回调
     */
    public abstract void invitationPenson(int type, Object param, HiImValueCallback callback);

    /**
     * 心跳
     *
     * @param type 接口类型，见 {@link GroupApiType}
     * @param param 心跳参数值
     * @param callback 心跳回调
     */
    public abstract void heartBeat(int type, Object param, HiImValueCallback callback);

    /**
     * 查询群信息
     *
     * @param type 接口类型，见 {@link GroupApiType}
     * @param groupCode 群号
     * @param callback 查询群回调
     */
    public abstract void queryGroup(int type, String groupCode, HiImValueCallback callback);

    /**
     * 查询群数量
     *
     * @param type 接口类型，见 {@link GroupApiType}
     * @param param 查询参数值
     * @param callback 查询群回调
     */
    public abstract void queryCountGroup(int type, Object param, HiImValueCallback callback);

    /**
     * 修改群信息
     *
     * @param type 接口类型，见 {@link GroupApiType}
     * @param param 修改群参数值
     * @param callback 修改群回调
     */
    public abstract void updateGroupInfo(int type, Object param, HiImValueCallback callback);
}

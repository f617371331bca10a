package com.ju.video.account.constract;

import android.content.Context;

import com.ju.video.account.entity.AccoutInfo;
import com.ju.video.common.IOPCallback;

/**
 * 牌照商账号: 初始化, 绑定/解绑, 登录/登出
 */
public interface IAccount {
    void init(String license, IOPCallback callback);

    boolean isInited(String license);

    void bind(String license, IOPCallback callback);

    boolean isBinded(String license);

    void unbind(String license, IOPCallback callback);

    void rebind(String license);

    void reset(String license, int param, IOPCallback callback);

    void login(Context ctx, AccoutInfo info, ISignListener listener);

    void logout(Context ctx, String license, ISignListener listener);
}

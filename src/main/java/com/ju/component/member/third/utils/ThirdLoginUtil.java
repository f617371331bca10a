/*
 * Static facade over AccountManager.getInstance() that identifies each SDK by a string key,
 * "HUASHU" or "TENCENT". The same key is used for initialisation and readiness checks. Login goes
 * through loginAccount, whose AccoutInfo carries the key. ThirdLoginPageManager checks readiness
 * before every loginAccount call.
 */
package com.ju.component.member.third.utils;

import android.content.Context;

import com.ju.video.account.constract.ISignListener;
import com.ju.video.account.entity.AccoutInfo;
import com.ju.video.account.impl.AccountManager;
import com.ju.video.common.IOPCallback;

/**
 * description ：TV 播放器sdk 对外接口
 */

public class ThirdLoginUtil {

    /**
     * Gives the same result as isInitRegisterSuccessWasu; both ask AccountManager about the
     * "HUASHU" key.
     */
    public static boolean isInitedWasu() {
        return isInitRegisterSuccessWasu();
    }

    /**
     * 判断华数sdk是否初始化完毕
     */
    public static boolean isInitRegisterSuccessWasu() {
        return isPlayerInited("HUASHU");
    }

    /**
     * 判断对应sdk是否初始化完毕
     *
     * @param sdkName 对应的key
     */
    public static boolean isPlayerInited(String sdkName) {
        return AccountManager.getInstance().isInited(sdkName);
    }

    /**
     * Shared by iniSdkTencent and initWasuSdk. The callback may be null, and every caller in
     * ThirdLoginPageManager passes null.
     */
    private static void initPlayerSdk(String sdkName, IOPCallback callback) {
        AccountManager.getInstance().init(sdkName, callback);
    }

    /**
     * 腾讯，华数 登陆入口
     *
     * @param context 上下文
     * @param info 具体信息
     * @param listener 回调
     */
    public static void loginAccount(Context context, AccoutInfo info, ISignListener listener) {
        AccountManager.getInstance().login(context, info, listener);
    }

    public static void iniSdkTencent(IOPCallback callback) {
        initPlayerSdk("TENCENT", callback);
    }

    /**
     * 初始化华数sdk
     *
     * @param callback 初始化回调
     */
    public static void initWasuSdk(IOPCallback callback) {
        initPlayerSdk("HUASHU", callback);
    }


    public static boolean isInitedTencent() {
        return isPlayerInited("TENCENT");
    }
}

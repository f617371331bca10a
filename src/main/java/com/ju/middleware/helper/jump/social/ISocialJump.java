/*
 * Declares the operations that SocialJump forwards to a registered implementation: sending
 * broadcasts on several channels, starting activities, reading system properties and setting
 * values, opening a user's personal page, small-screen broadcasts, and two remote content queries
 * that return HiRPCReturnValue. Whatever implements it supplies all the behaviour, and SocialJump
 * only checks that one was registered before each call.
 */
package com.ju.middleware.helper.jump.social;

import android.content.Context;
import android.content.Intent;

import com.zalmevik.hirpc.HiRPCReturnValue;

public interface ISocialJump {
    void sentBroadcast(Context context, Intent intent);

    void sendDoubleScreenBroadcast(Context context, Intent intent);

    void sendBroadcastRpc(Context context, Intent intent);

    void sentBroadcastBoth(Context context, Intent intent);

    void sentBroadcastRPC(Context context, Intent intent);

    void startActivity(Context context, Intent intent);

    Intent packageIntent(Intent intent);

    String getSystemProp(String name);

    /**
     * 个性化处理修改版的systemProperties
     */
    String getACardSystemProp(String key);

    /**
     * 获取设置数据
     */
    public String getSettingProviderData(Context context, int type, String keyName, String defValue);

    /**
     * 跳转到个人中心页面
     */
    public void jumpToPersonalDetail(Context context, long uid, String nickName, String sex, int cpid, boolean same, String key, String value);

    /**
     * Same as the overload above but without the boolean same flag; an implementation decides what
     * that flag defaults to.
     */
    public void jumpToPersonalDetail(Context context, long uid, String nickName, String sex, int cpid, String key, String value);

    public void startActivityJson(Context context, Intent intent);

    /**
     * 发送小屏广播
     */
    public void sendSmallScreenBroadcast(Context context, int type);


    /**
     * 发送小屏广播
     */
    public void sendSmallScreenBroadcast(Context context, int type, String pkgName);

    /**
     * 从小屏返回到上一个页面
     */
    void sendSmallScreenBackToPage(Context context, Intent intent);

    /**
     * Arguments mirror a content query: a uri string, a single projection string, selection with
     * its args, and sort order. When called through SocialJump with no implementation registered,
     * the result is null rather than an empty HiRPCReturnValue.
     */
    public HiRPCReturnValue queryA311Content(String uri, String projection, String selection,
                                             String[] selectionArgs, String sortOrder);

    public HiRPCReturnValue queryNToA311Content(String uri, String projection, String selection,
                                                String[] selectionArgs, String sortOrder);

}

/*
 * Static shortcuts that fetch the token, customer id and subscriber id from the platform context's
 * account info API afresh on each call.
 */
package com.ju.component.member.global;

public class Global {
    public static String getToken() {
        return com.ju.component.member.context.PlatformContext.getInstance().getAccountInfoApi().getToken();
    }

    public static String getCustomId() {
        return com.ju.component.member.context.PlatformContext.getInstance().getAccountInfoApi().getCustomerId();
    }

    public static String getSubscribeId() {
        return com.ju.component.member.context.PlatformContext.getInstance().getAccountInfoApi().getSubscriberId();
    }
}

/*
 * Static helpers that forward a server time to Vod40Adapter and ask the shared AccountManager to
 * rebind a player SDK identified by a fixed name string, logging each rebind request first.
 */
package com.ju.homepage.launcher.others.componentrely.vod;

import com.ju.lib.utils.log.LogUtil;
import com.ju.video.account.impl.AccountManager;
import com.ju.video.common.Vod40Adapter;

public class VideoUtil {
    private static final String TAG = VideoUtil.class.getSimpleName();

    public static void setServerTime(long time) {
        Vod40Adapter.setServerTime(time);
    }

    /**
     * Both public rebind methods go through here, passing their name string unchanged to
     * AccountManager.rebind.
     */
    private static void rebindPlayerSdk(final String serverName) {
        AccountManager.getInstance().rebind(serverName);
    }


    /***
     * rebind Youku player sdk
     */
    public static void rebindSdkYouku() {
        LogUtil.d(TAG, "rebindSdkYouku ");
        rebindPlayerSdk("YOUKU");
    }

    /***
     * rebind tencent player sdk
     */
    public static void rebindSdkTencent() {
        LogUtil.d(TAG, "rebindSdkTencent ");
        rebindPlayerSdk("TENCENT");
    }
}

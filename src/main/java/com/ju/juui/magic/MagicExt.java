/*
 * Factory for the IUnity player. In this build it logs the call and always returns a new
 * HiUnityPlayer, the no-op implementation.
 */
package com.ju.juui.magic;

import android.content.Context;

import com.ju.lib.utils.log.LogUtil;

public class MagicExt {

    private static final String TAG = "MagicExt";

    /**
     * 根据编译选项，生成Unity相关的Player
     */
    public static IUnity createUnityPlayer(Context context) {

        LogUtil.i(TAG, "****** createUnityPlayer Param_Print——————>");
        /**
         未连接Unity的Player
         */
        return new HiUnityPlayer(context);
    }
}

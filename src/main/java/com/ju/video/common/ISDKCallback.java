package com.ju.video.common;

import java.util.Map;

/**
 * SDK回调: key 为操作的牌照商或功能, result 为是否成功, extras 为附加信息
 */
public interface ISDKCallback {
    void onFinished(String key, boolean result, Map<String, String> extras);
}

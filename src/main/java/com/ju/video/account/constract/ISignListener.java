package com.ju.video.account.constract;

import java.util.Map;

/**
 * 登录/登出结果: state 为 0 表示成功
 */
public interface ISignListener {
    void onSignResult(int state, String desc, Map<String, String> extraInfo);
}

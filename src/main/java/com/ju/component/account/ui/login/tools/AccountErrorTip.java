/*
 * Maps account server error codes to user-facing Chinese messages through a static table filled
 * once at class load. getErrorDesc logs the code and returns the matching text, or a generic
 * "system busy, try again later" message for any code not in the table.
 */
package com.ju.component.account.ui.login.tools;

import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class AccountErrorTip {
    private static final String TAG = "AccountErrorTip";
    private static Map<Integer, String> sErrorMap = new HashMap<>();

    static {
        sErrorMap.put(202041, "手机号有误");
        sErrorMap.put(201058, "手机号已被占用");
        sErrorMap.put(202080, "密码输入错误超上限，今日只能使用手机号验证码登录");
        sErrorMap.put(202042, "无密码用户请选择短信登录！");
        sErrorMap.put(202012, "用户名或密码不正确");
        sErrorMap.put(201005, "手机号格式错误");
        sErrorMap.put(201009, "密码错误");
        sErrorMap.put(201076, "验证码发送次数过多，请一分钟后重试！");
        sErrorMap.put(201077, "验证码已过期，请重新获取");
        sErrorMap.put(201078, "验证码输入错误次数过多，需重新获取");
        sErrorMap.put(201079, "验证码输入错误，请重新输入");
        sErrorMap.put(201019, "用户不存在");
        sErrorMap.put(201085, "此账号已被绑定");
        sErrorMap.put(201808, "此账号已被禁用");
    }

    public static String getErrorDesc(int code) {
        LogUtil.i(TAG, "getErrorDesc code is ", code);
        String desc = sErrorMap.get(code);
        // An unknown code gets null from the map, which isEmpty catches, so callers never receive
        // null or an empty string.
        if (TextUtils.isEmpty(desc)) {
            desc = "系统服务忙，请稍后重试";
        }
        return desc;
    }

}

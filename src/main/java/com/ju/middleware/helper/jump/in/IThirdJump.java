/*
 * Contract for jumping into third-party applications and pages. Callers can jump by package, or by
 * package and class, optionally adding intent flags, a bundle, a type string or the entry they
 * came from. They can also launch an app through a partner entry. Handlers for outside jumps are
 * registered per package code, support can be checked for several package names at once, and the
 * current jump setup can be exported as a map.
 */
package com.ju.middleware.helper.jump.in;

import android.content.Context;
import android.os.Bundle;

import com.ju.middleware.api.service.router.CodeInfo;
import com.ju.middleware.api.service.router.IThirdJumpProc;

import java.util.Map;

public interface IThirdJump {
    // 执行跳转
    void jumpTo(Context context, String pkg);
    // 执行跳转，带flag
    void jumpTo(Context context, String pkg, int flags, Bundle bundle, ThirdPartnerEntry from);
    // 启动第三方应用
    void gotoLaucher(Context context, ThirdPartnerEntry entry);
    // 执行跳转
    void jumpTo(Context context, String pkg, String cls);
    // 执行跳转
    void jumpTo(Context context, String pkg, String cls, Bundle bundle);
    // 执行跳转
    void jumpTo(Context context, String pkg, String cls, int flags, Bundle bundle);
    // 执行跳转, 带入参类型
    void jumpTo(Context context, String pkg, String cls, String typeAndSubType, int flags, Bundle bundle);

    // 注册处理外部跳转的代理
    void registerJumpProc(CodeInfo packageCode, IThirdJumpProc proc);
    // packageNames 包名集合
    int[] isSupport(String[] packageNames);
    // 导出跳转参数
    Map getDumpMessage();
}

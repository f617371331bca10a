package com.ju.lib.utilsandroid;

/**
 * 资源类,禁止外部类初始化
 */
public final class R {
    private R() {}
}

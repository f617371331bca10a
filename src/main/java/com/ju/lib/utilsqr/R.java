package com.ju.lib.utilsqr;

/**
 * 资源类,禁止外部类初始化
 */

public final class R {
    private R() {

    }
}

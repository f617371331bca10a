/*
 * Single-method callback passed to an IUnity through setKillInterceptor.
 */
package com.ju.juui.magic;

public interface KillInterceptor {
    void intercept();
}

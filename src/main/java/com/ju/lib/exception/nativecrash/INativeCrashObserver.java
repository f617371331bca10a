package com.ju.lib.exception.nativecrash;

/**
 * Called once per native crash report, with each section of the report passed as its own String
 * and the process argument first.
 */
public interface INativeCrashObserver {
    /**
     * @param nativeCallStack 堆栈
     * @param signal SIGSEGV 11 SEGV_MAPERR
     * @param fingerprint 指纹
     * @param nativeCallStackSimplify 简单堆栈
     * @param logcatMain 日志
     * @param fds 同时打开的句柄
     * @param maps 内存地址使用情况
     */
    void reportNativeCrash(final String process,
                           final String nativeCallStack,
                           final String signal,
                           final String fingerprint,
                           final String nativeCallStackSimplify,
                           final String logcatMain,
                           final String fds,
                           final String maps);
}

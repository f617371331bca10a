/*
 * Lets callers run cleanup after start-up based on earlier crashes.
 */
package com.ju.middleware.app.crash;

/**
 * 捕获异常及其处理
 */

public interface ICrashHandler {

    void processAfterStartup();

}

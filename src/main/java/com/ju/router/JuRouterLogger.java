/*
 * Adapts the router library's debug logger to LogUtil. Each message is built with String.format
 * and written under the JuRouter tag at the matching level. Fatal messages and throwables go out
 * as errors under a separate JuRouter_fatal tag, so they can be filtered apart. JuRouter installs
 * this logger during init.
 */
package com.ju.router;

import com.ju.lib.utils.log.LogUtil;
import com.sankuai.waimai.router.core.Debugger;

class JuRouterLogger implements Debugger.Logger {
    private static final String TAG = "JuRouter";
    private static final String TAG_FATAL = "JuRouter_fatal";

    @Override
    public void d(String format, Object... args) {
        LogUtil.d(TAG, String.format(format, args));
    }

    @Override
    public void i(String format, Object... args) {
        LogUtil.i(TAG, String.format(format, args));
    }

    @Override
    public void w(String format, Object... args) {
        LogUtil.w(TAG, String.format(format, args));
    }

    @Override
    public void w(Throwable throwable) {
        LogUtil.w(TAG, throwable);
    }

    @Override
    public void e(String format, Object... args) {
        LogUtil.e(TAG, String.format(format, args));
    }

    @Override
    public void e(Throwable throwable) {
        LogUtil.e(TAG, throwable);
    }

    @Override
    public void fatal(String format, Object... args) {
        LogUtil.e(TAG_FATAL, String.format(format, args));
    }

    @Override
    public void fatal(Throwable throwable) {
        LogUtil.e(TAG_FATAL, throwable);
    }
}

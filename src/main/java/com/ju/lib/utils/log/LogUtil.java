package com.ju.lib.utils.log;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 日志工具类: 把标签和若干片段拼成一行, 交给 android.util.Log 输出。
 * 最后一个片段是 Throwable 时, 连同堆栈一起输出。
 */
public class LogUtil {

    /** 打开开发模式日志: adb shell setprop log.tag.JuDevelop DEBUG */
    private static final String DEVELOP_TAG = "JuDevelop";

    private static volatile Configure sConfigure = new Configure.Builder().build();

    private LogUtil() {
    }

    /**
     * 进程启动时调用一次, 记下当前进程名, 之后每行日志都带上它(主进程除外)。
     */
    public static void init(Configure configure) {
        if (configure != null) {
            sConfigure = configure;
        }
    }

    public static boolean isDevelopMode() {
        return Log.isLoggable(DEVELOP_TAG, Log.DEBUG);
    }

    public static String makeLogTag(Class<?> cls) {
        return cls == null ? "null" : cls.getSimpleName();
    }

    public static String getThrowableMsg(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        throwable.printStackTrace(printWriter);
        printWriter.flush();
        return writer.toString();
    }

    public static void v(String tag, Object... msgs) {
        print(Log.VERBOSE, tag, msgs);
    }

    public static void d(String tag, Object... msgs) {
        print(Log.DEBUG, tag, msgs);
    }

    public static void i(String tag, Object... msgs) {
        print(Log.INFO, tag, msgs);
    }

    public static void w(String tag, Object... msgs) {
        print(Log.WARN, tag, msgs);
    }

    public static void e(String tag, Object... msgs) {
        print(Log.ERROR, tag, msgs);
    }

    /**
     * 强制输出(调用方用它打印必须留下的记录), 以 INFO 级别写出。
     */
    public static void f(String tag, Object... msgs) {
        Log.println(Log.INFO, tagOf(tag), buildMessage(msgs));
    }

    private static void print(int priority, String tag, Object... msgs) {
        Log.println(priority, tagOf(tag), buildMessage(msgs));
    }

    private static String tagOf(String tag) {
        String processSuffix = sConfigure.mProcessTag;
        if (tag == null) {
            tag = "null";
        }
        return processSuffix == null ? tag : tag + processSuffix;
    }

    static String buildMessage(Object... msgs) {
        if (msgs == null) {
            return "null";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < msgs.length; i++) {
            Object msg = msgs[i];
            if (i == msgs.length - 1 && msg instanceof Throwable) {
                if (builder.length() > 0) {
                    builder.append('\n');
                }
                builder.append(getThrowableMsg((Throwable) msg));
            } else {
                builder.append(msg);
            }
        }
        return builder.toString();
    }

    /**
     * 日志配置, 由 {@link Builder} 生成。
     */
    public static class Configure {

        private final String mProcessName;
        /** 非主进程的日志标签后缀, 如 "[:remote]"; 主进程或进程名未知时为 null */
        private final String mProcessTag;

        private Configure(Builder builder) {
            mProcessName = builder.mProcessName;
            int index = mProcessName == null ? -1 : mProcessName.indexOf(':');
            mProcessTag = index < 0 ? null : "[" + mProcessName.substring(index) + "]";
        }

        public static class Builder {
            private String mProcessName;

            public Builder processName(String processName) {
                mProcessName = processName;
                return this;
            }

            public Configure build() {
                return new Configure(this);
            }
        }
    }
}

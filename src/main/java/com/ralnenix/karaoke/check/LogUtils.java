/*
 * Static logging helpers over android.util.Log that prefix each message with caller details taken
 * from a freshly built stack trace. The LogOut variants read the frame at index 1 to find the
 * direct caller. The detail variants read indices 1 to 3 to show a short call chain. The d, e and
 * i methods format the message with String.format, then add the thread id and a caller frame.
 * LogOut-style methods skip a null message, and d, e and i skip a null varargs array.
 */
package com.ralnenix.karaoke.check;

import android.util.Log;

import java.util.Locale;

public class LogUtils {
    private static String TAG = "Karaoke_tv";
    public static void LogOut(String str) {
        if (str == null) {
            return;
        }
        // Index 0 is this method, so index 1 is its caller. Only the simple class name after the
        // last dot is kept, so com.a.Foo becomes Foo.
        StackTraceElement[] traces = new Throwable().getStackTrace();
        if (traces.length > 1) {
            StackTraceElement temp = traces[1];
            String[] deTag = temp.getClassName().split("\\.");
            Log.i(TAG, deTag[deTag.length - 1] + " line:" + temp.getLineNumber() + "-->" + str);
        } else {
            Log.i(TAG, str);
        }
    }

    /**
     * Same lookup as the one-argument form, but logs under the given tag instead of the fixed one.
     */
    public static void LogOut(String tag, String str) {
        if (str == null) {
            return;
        }
        StackTraceElement[] traces = new Throwable().getStackTrace();
        if (traces.length > 1) {
            StackTraceElement temp = traces[1];
            String[] deTag = temp.getClassName().split("\\.");
            Log.i(tag, deTag[deTag.length - 1] + " line:" + temp.getLineNumber() + "-->" + str);
        } else {
            Log.i(tag, str);
        }
    }

    /**
     * Same caller lookup as LogOut, logged at error level.
     */
    public static void LogOutE(String tag, String str) {
        if (str == null) {
            return;
        }

        StackTraceElement[] traces = new Throwable().getStackTrace();
        if (traces.length > 1) {
            StackTraceElement temp = traces[1];
            String[] deTag = temp.getClassName().split("\\.");
            Log.e(tag, deTag[deTag.length - 1] + " line:" + temp.getLineNumber() + "-->" + str);
        } else {
            Log.e(tag, str);
        }
    }

    public static void LogOutDetail(String tag, String str) {
        if (str == null) {
            return;
        }
        StackTraceElement[] traces = new Throwable().getStackTrace();
        // Needs at least four frames to read indices 1 to 3. The output runs from the message back
        // through the three nearest callers, for example "msg<--A line:10<--B line:20<--C
        // line:30".
        if (traces.length > 3) {
            String reall = str + "<--";
            String[] deTag = traces[1].getClassName().split("\\.");
            reall += deTag[deTag.length - 1] + " line:" + traces[1].getLineNumber() + "<--";
            deTag = traces[2].getClassName().split("\\.");
            reall += deTag[deTag.length - 1] + " line:" + traces[2].getLineNumber() + "<--";
            deTag = traces[3].getClassName().split("\\.");
            reall += deTag[deTag.length - 1] + " line:" + traces[3].getLineNumber();
            Log.i(tag, reall);
        } else {
            Log.i(tag, str);
        }
    }

    /**
     * Calling with no extra arguments still passes an empty array, not null, so it logs; only an
     * explicit null array suppresses output.
     */
    public static void d(String message, Object... args) {
        if (args != null) {
            Log.d(TAG, buildMessage(message, args));
        }
    }
    public static void d(String tag, String message, Object... args) {
        if (args != null) {
            Log.d(tag, buildMessage(message, args));
        }
    }
    public static void e(String message, Object... args) {
        if (args != null) {
            Log.e(TAG, buildMessage(message, args));
        }
    }
    public static void e(String tag, String message, Object... args) {
        if (args != null) {
            Log.e(tag, buildMessage(message, args));
        }
    }
    public static void i(String message, Object... args) {
        if (args != null) {
            Log.i(TAG, buildMessage(message, args));
        }
    }
    public static void i(String tag, String message, Object... args) {
        if (args != null) {
            Log.i(tag, buildMessage(message, args));
        }
    }

    /**
     * 获取调用debugD的层级结果和代码行号
     * @param tag log tag
     * @param str log msg
     */
    public static void dDetail(String tag, String str) {
        if (str == null) {
            return;
        }
        StackTraceElement[] traces = new Throwable().getStackTrace();
        // Builds the same three-caller chain as LogOutDetail, but logs at debug level.
        if (traces.length > 3) {
            String reall = str + "<--";
            String[] deTag = traces[1].getClassName().split("\\.");
            reall += deTag[deTag.length - 1] + " line:" + traces[1].getLineNumber() + "<--";
            deTag = traces[2].getClassName().split("\\.");
            reall += deTag[deTag.length - 1] + " line:" + traces[2].getLineNumber() + "<--";
            deTag = traces[3].getClassName().split("\\.");
            reall += deTag[deTag.length - 1] + " line:" + traces[3].getLineNumber();
            Log.d(tag, reall);
        } else {
            Log.d(tag, str);
        }
    }

    private static String buildMessage(String message, Object... args) {
        if (args != null) {
            try {
                // If formatting throws, for example on a stray % or mismatched arguments, the raw
                // message is kept unchanged.
                message = String.format(Locale.US, message, args);
            } catch (Exception ex) {
                //nothing need to do
            }
        }
        // Get caller's calling-stack.
        StackTraceElement[] traces = new Throwable().fillInStackTrace().getStackTrace();
        // Build message header.
        String messageHeader = "<unknown>";
        // Index 0 is buildMessage and index 1 is the public d, e or i wrapper, so starting at 2
        // lands on the wrapper's caller.
        for (int i = 2; i < traces.length; i++) {
            if (traces[i].getClass().equals(LogUtils.class)) {
                continue;
            }
            // Add caller class's name
            String callingClass = traces[i].getClassName();
            callingClass = callingClass.substring(callingClass.lastIndexOf('.') + 1);
            // For nested classes only the part after the last $ remains: com.x.Outer$Inner becomes
            // Outer$Inner, then Inner.
            callingClass = callingClass.substring(callingClass.lastIndexOf('$') + 1);
            // The loop breaks after the first frame it accepts, so the header shows a single
            // caller, for example Foo.bar line:42.
            messageHeader = callingClass + "." + traces[i].getMethodName() + " line:" + traces[i].getLineNumber();
            break;
        }
        // Return the message with a header information.
        return String.format(Locale.US, "[%d] %s-----> %s", Thread.currentThread().getId(), messageHeader, message);
    }
}

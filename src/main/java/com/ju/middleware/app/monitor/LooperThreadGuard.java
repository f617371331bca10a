/*
 * Keeps a Looper thread running through selected crashes. start() posts a task at the front of the
 * calling thread's queue, and that task runs Looper.loop() again inside a catch-all. A throwable
 * from any later message lands there, and checkInWhite walks its cause chain against a fixed list
 * of class names plus per-class message keywords, reporting any match through
 * ExceptionLogReporter. A matched throwable is logged and remembered, and the nested loop
 * restarts. Anything else is rethrown, wrapped together with the remembered error in a
 * SecondOccurException when one exists. The whitelist built by init() and the remembered error are
 * both static, shared by every guarded thread.
 */
package com.ju.middleware.app.monitor;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;

import com.ju.middleware.helper.logreport.ExceptionLogReporter;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LooperThreadGuard {

    private static final String TAG = "LooperThreadGuard";

    private static final String RES_NOT_FOUND = "android.content.res.Resources$NotFoundException";
    private static final String INFLATE_EXP = "android.view.InflateException";
    private static final String ACTIVITY_NOT_FOUND = "android.content.ActivityNotFoundException";
    private static final String REMOTE_S_E = "android.app.RemoteServiceException";
    private static final String REMOTE_S_E_KEY_1 = "startForeground";
    private static final String JU_GUARD = JuGuardException.class.getName();

    /**
     * Published last in init(); a non-null value here signals that sWhiteExceptionMap is ready as
     * well.
     */
    private static volatile List<String> sWhiteExceptions;
    /**
     * Maps a class name to message keywords. A throwable of that class matches only if its message
     * contains one of the keywords.
     */
    private static volatile HashMap<String, List<String>> sWhiteExceptionMap;

    private static void init() {
        if (sWhiteExceptions != null) {
            return;
        }

        synchronized (LooperThreadGuard.class) {
            if (sWhiteExceptions != null) {
                return;
            }

            List<String> whiteExceptions = new ArrayList<>();
            whiteExceptions.add(RES_NOT_FOUND);
            whiteExceptions.add(INFLATE_EXP);
            whiteExceptions.add(ACTIVITY_NOT_FOUND);
            whiteExceptions.add(JU_GUARD);


            HashMap<String, List<String>> whiteExceptionMap = new HashMap<>(2);
            List<String> keywords = new ArrayList<>();
            keywords.add(REMOTE_S_E_KEY_1);
            whiteExceptionMap.put(REMOTE_S_E, keywords);

            // The map is assigned before the list because the list is the field other threads
            // test. With both fields volatile, a thread that sees the list also sees the map.
            sWhiteExceptionMap = whiteExceptionMap;
            sWhiteExceptions = whiteExceptions;


        }
    }

    public static void start() {
        init();

        // Acts as an off switch: enabling DEBUG logging for tag "guard" (for example through the
        // log.tag.guard property) skips the guard entirely.
        if (Log.isLoggable("guard", Log.DEBUG)) {
            Log.w(TAG, "func switch is closed , return !");
            return;
        }
        final Looper looper = Looper.myLooper();
        if (looper == null) {
            Log.e(TAG, "error , thread must call Looper.prepare() before , --> " + Thread.currentThread().getName());
            return;
        }
        Handler handler = new Handler(looper);
        // Posting at the front makes the nested loop start before any other pending message. From
        // then on, every message on this thread is dispatched inside it.
        handler.postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                // Each pass enters a fresh nested loop. After a kept error, the message that threw
                // is abandoned and dispatch resumes with the next one.
                while (true) {
                    try {
                        Looper.loop();
                    } catch (Throwable t) {

                        boolean inWhiteList = false;
                        try {
                            // A failure inside the check counts as not whitelisted, so the
                            // original throwable is rethrown rather than hidden.
                            inWhiteList = checkInWhite(t);
                        } catch (Throwable t2) {
                            Log.e(TAG, "checkInWhite() error , t2 = " + t2);
                            t2.printStackTrace();
                            inWhiteList = false;
                        }

                        if (inWhiteList) {
                            Log.w(TAG, "this error should keep , just log ...");
                            // Only the most recent kept error is held, and it is shared by all
                            // guarded threads.
                            lastError = t;
                            t.printStackTrace();
                        } else {
                            Log.e(TAG, "this error should not keep , throw !");

                            /**
                             * 记录第一个被保留的异常，再次出现异常时可以同时看到两个异常堆栈
                             */
                            if (lastError == null) {
                                // Looper.loop declares no checked exceptions, so rethrowing the
                                // caught Throwable compiles inside run(). It leaves the nested
                                // loop and propagates out through the thread's outer loop.
                                throw t;
                            } else {
                                // The earlier kept error becomes the cause; the new error appears
                                // only through toString.
                                SecondOccurException se = new SecondOccurException(lastError, t);
                                Log.e(TAG, "SecondOccurException happen --> " + se);
                                lastError.printStackTrace();
                                throw se;
                            }
                        }
                    }
                }
            }
        });

        Log.w(TAG, "start done .");
    }

    /**
     * Carries the earlier kept error as its cause and the error now being rethrown as a second
     * field, so both show up together.
     */
    public static class SecondOccurException extends RuntimeException {
        private Throwable thisError;
        private Throwable lastError;

        public SecondOccurException(Throwable lastError, Throwable thisError) {
            super("last error = " + lastError.toString(), lastError);
            this.lastError = lastError;
            this.thisError = thisError;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("SecondOccurException : [ ");
            sb.append("lastOne = ");
            sb.append(lastError);
            sb.append("\n");
            sb.append("thisOne = ");
            sb.append(thisError);
            sb.append(" ]");
            return sb.toString();
        }
    }

    private static Throwable lastError;

    /**
     * Returns true for the first link in the cause chain that matches. Matching also reports that
     * link, so checking the same throwable twice reports it twice.
     */
    private static boolean checkInWhite(Throwable t) {
        if (t == null) {
            return false;
        }

        // The stack trace of the outermost throwable is built once and sent along with whichever
        // link matches.
        String whole = Log.getStackTraceString(t);

        boolean inWhiteList = false;
        while (t != null) {

            // ignore this
            if (t instanceof UnknownHostException) {
                inWhiteList = false;
                break;
            }

            // Throwable.toString() gives "class: message", so the text before the first colon is
            // the class name. For example, "android.view.InflateException: bad xml" yields
            // "android.view.InflateException", and a throwable with no message yields the whole
            // string. Nested classes keep their '$' form, which matches JU_GUARD.
            String className = String.valueOf(t);
            int indexOfColon = className.indexOf(":");
            if (indexOfColon >= 0) {
                className = className.substring(0, indexOfColon);
            }
            className = className.trim();
            Log.e(TAG, "one Exception = " + className);
            inWhiteList = exceptionInWhite(className, whole, t);
            if (inWhiteList) {
                break;
            }
            t = t.getCause();
        }

        return inWhiteList;
    }

    public static class JuGuardException extends RuntimeException {
        public enum SubType{
            ILLEGAL_STATE,
            ACTIVITY_DESTORY_BEFORE_CREATE,
        }
        private SubType subType;

        public JuGuardException(String msg, SubType subType) {
            super(msg);
            this.subType = subType;
        }
    }

    /**
     * exception is the class name taken from toString, whole is the outermost stack trace, and ee
     * is the chain link being tested.
     */
    private static boolean exceptionInWhite(String exception, String whole, Throwable ee) {
        boolean inWhiteList = false;

        if (sWhiteExceptions != null) {
            for (String s : sWhiteExceptions) {
                if (s.equals(exception)) {
                    inWhiteList = true;
                    break;
                }
            }
        }

        // 返回判断，更精细控制，同一个异常类，可以根据message进行匹配判断
        if (!inWhiteList) {
            if (sWhiteExceptionMap != null) {
                List<String> keywords = sWhiteExceptionMap.get(exception);
                String message = ee.getMessage();
                if (message != null && keywords != null) {
                    for (String key: keywords) {
                        if (message.contains(key)) {
                            inWhiteList = true;
                            break;
                        }
                    }
                }
            }
        }
        if (!inWhiteList) {
            return false;
        }

        Map<String, String> params = new HashMap<>();

        // Only a JuGuardException adds a parameter, its subType; every other match reports an
        // empty map.
        if (ee instanceof JuGuardException) {
            JuGuardException juGuardException = (JuGuardException) ee;
            params.put("subType", juGuardException.subType.toString());
        }
        saveToSdk(exception, whole, params);
        return true;
    }

    /**
     * Lets other code run the same whitelist test on a caught throwable. It reports only when the
     * throwable matches and returns whether it did.
     */
    public static boolean reportExceptionInWhite(Throwable t) {
        return checkInWhite(t);
    }

    private static void saveToSdk(String exception, String whole, Map<String, String> params) {
        try {
            // Only the second element, the event type, is passed on here.
            Pair<String, String> codes = getEventCodes(exception);
            ExceptionLogReporter.getsInstance().reportException(codes.second, exception,
                    whole, params);
        } catch (Exception e) {
            Log.e(TAG, "saveToReportSdk error = " + e);
            e.printStackTrace();
        }
        // This is logged even when reporting threw.
        Log.i(TAG, exception + " saveToSdk done ...");
    }

    private static Pair<String, String> getEventCodes(String exception) {
        String eventId = "";
        String eventType = "";
        // ACTIVITY_NOT_FOUND maps to 997. Every other name, including JuGuardException and
        // RemoteServiceException, falls to 998.
        switch (exception) {
            case RES_NOT_FOUND:
                eventId = "000998";
                eventType = "998";
                break;

            case INFLATE_EXP:
                eventId = "000998";
                eventType = "998";
                break;

            case ACTIVITY_NOT_FOUND:
                eventId = "000997";
                eventType = "997";
                break;

            default:
                eventId = "000998";
                eventType = "998";
        }

        return new Pair<>(eventId, eventType);
    }

}

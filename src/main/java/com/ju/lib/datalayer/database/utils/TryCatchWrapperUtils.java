/*
 * Runs a callback and turns a SQLiteFullException it throws into a fallback return value. The
 * exception goes to a process-wide reporter if one has been set. Other exceptions pass through
 * unchanged.
 */
package com.ju.lib.datalayer.database.utils;

import android.database.sqlite.SQLiteFullException;
import android.util.Log;

import com.ju.lib.datalayer.database.IExceptionReporter;
import com.ju.lib.datalayer.database.api.ITryCatchFunction;

/**
 * 对各类数据操作中的函数包裹try-catch的工具类
 */

public class TryCatchWrapperUtils {
    private static final String TAG = TryCatchWrapperUtils.class.getSimpleName();

    private TryCatchWrapperUtils() {
    }

    /**
     * The reporting path reads this once into a local. While it is unset, full-storage failures
     * are only logged.
     */
    private static IExceptionReporter sReporter;

    /**
     * 设置异常报告器，用于上报SQLiteFullException
     * @param reporter  异常报告器
     */
    public static void setExceptionReporter(IExceptionReporter reporter) {
        sReporter = reporter;
    }

    /**
     * 用try-catch包裹的函数, 发生SQLiteFullException时返回null
     * 在无法输出null的地方不可使用
     */
    public static <T> T wrap(ITryCatchFunction<T> function) {
        T result = null;
        try {
            result = function.invoke();
        } catch (SQLiteFullException e) {
            reportSQLiteFullException(e);
        }

        return result;
    }

    /**
     * 用try-catch包裹的函数, 发生SQLiteFullException时返回exceptReturn指定的值
     */
    public static <T> T wrap(ITryCatchFunction<T> function, T exceptReturn) {
        // Preset to the fallback so that a throwing invoke leaves it unchanged. For example,
        // wrap(f, 0) returns 0 when f hits a full database.
        T result = exceptReturn;
        try {
            result = function.invoke();
        } catch (SQLiteFullException e) {
            reportSQLiteFullException(e);
        }

        return result;
    }

    private static void reportSQLiteFullException(SQLiteFullException e) {
        IExceptionReporter reporter = sReporter;
        if (reporter == null) {
            Log.e(TAG, "reporter == null");
            return;
        }
        reporter.report(e);
    }
}

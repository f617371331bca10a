/*
 * Single-method callback whose result TryCatchWrapperUtils returns, or replaces after
 * SQLiteFullException.
 */
package com.ju.lib.datalayer.database.api;

/**
 * 由try-catch包裹执行的函数，捕获数据库写满异常
 */
public interface ITryCatchFunction<T> {
    T invoke();
}

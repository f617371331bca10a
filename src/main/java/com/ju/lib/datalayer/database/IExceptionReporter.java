package com.ju.lib.datalayer.database;

/**
 * Receives the database errors the store swallows (a full disk), for reporting.
 */
public interface IExceptionReporter {
    void report(Exception exception);
}

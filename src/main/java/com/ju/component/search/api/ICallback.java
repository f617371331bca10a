/*
 * Callback contract that delivers one result value to onResult.
 */
package com.ju.component.search.api;

public interface ICallback<T> {
    void onResult(T t);
}

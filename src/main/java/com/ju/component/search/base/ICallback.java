/*
 * Callback contract that delivers one result value to onResult.
 */
package com.ju.component.search.base;

public interface ICallback<T> {
    void onResult(T t);
}

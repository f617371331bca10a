/*
 * Single-method callback that delivers one result of type T.
 */
package com.ju.vod.api;

public interface ICallback<T> {
    void onResult(T t);
}

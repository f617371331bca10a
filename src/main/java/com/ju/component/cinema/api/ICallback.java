/*
 * Single-method callback that hands one result of type T to its listener.
 */
package com.ju.component.cinema.api;

public interface ICallback<T> {
    void onResult(T result);
}

/*
 * Single-method callback that hands back one result of type T.
 */
package com.ju.component.common.api;

public interface ICallback<T> {
    public void onResult(T result);


}

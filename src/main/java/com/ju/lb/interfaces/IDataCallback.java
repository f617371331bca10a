/*
 * Generic result callback that carries a success flag, a payload and an extra result.
 */
package com.ju.lb.interfaces;

public interface IDataCallback<T, D> {

    void onResult(boolean result, T data, D extraResult);
}

/*
 * Generic one-method callback that passes a single value of type T to the listener.
 */
package com.ju.component.member.interf;

public interface CommonCallBackListener<T> {
    public void callBack(T data);
}

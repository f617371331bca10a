/*
 * Reports an asynchronous outcome: a result of type T, or an error code and message.
 */
package com.ju.lib.appmanager;

public interface IPackageCallback<T> {

    void onSuccess(T t);

    void onFailure(int errorCode, String message);
}

/*
 * Result callback: onSuccess gets a typed value, onFailure a numeric code and text.
 */
package com.ju.imv2.client.base;

public interface IImCallback<T> {
    void onSuccess(T o);

    void onFailure(int code, String desc);
}

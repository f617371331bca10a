/*
 * This is the single-method callback through which every async call in these interfaces delivers
 * its result.
 */
package com.ju.component.userdata.api;

public interface IUserDataCallBack<T> {

    public void onHandleResult(T result);

}

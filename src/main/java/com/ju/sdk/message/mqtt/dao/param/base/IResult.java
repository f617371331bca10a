/*
 * Mutable holder for one typed value, read and written through accessors.
 */
package com.ju.sdk.message.mqtt.dao.param.base;

public interface IResult<T> {

	public void setData(T data);

	public T getData();
}

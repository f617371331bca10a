/*
 * Holder for a value of type T, passed to ILink.run.
 */
package com.qihoo360.common.upgrade.base;

public interface IResult<T> {

    public T getData();

    public void setData(T t);

}

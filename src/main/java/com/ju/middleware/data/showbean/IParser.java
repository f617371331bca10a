/*
 * A contract for objects that fill their own fields from a source value of type T.
 */
package com.ju.middleware.data.showbean;

public interface IParser<T> {

    void parse(T data);
}

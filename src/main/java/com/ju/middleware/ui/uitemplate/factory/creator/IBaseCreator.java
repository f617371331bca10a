/*
 * Generic factory that builds a value of type T from a string type key.
 */
package com.ju.middleware.ui.uitemplate.factory.creator;

public interface IBaseCreator<T> {
    T create(String type);
}

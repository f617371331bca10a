/*
 * Generic interface that declares no members; implementers gain only the type.
 */
package com.ju.uibase.base;

public interface IBasePresenterView<T> {
}

/*
 * Callback reporting a search result or failure, with its parameters.
 */
package com.ju.component.search.result;

public interface IResultCallback<T, S> {
    void onSuccess(T result, S searchParams);

    void onFailure(S searchParams);
}

/*
 * Async outcome: PersistentDataImp sends errorCode 0, or a null result with the JuPlatException
 * code.
 */
package com.ju.lib.datalayer.file.api;

/**
 * 异步读写接口
 */
public interface ICallback<T> {
    void onResult(T result, int errorCode);
}

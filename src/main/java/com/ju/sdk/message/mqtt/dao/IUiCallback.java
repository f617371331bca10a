package com.ju.sdk.message.mqtt.dao;

/**
 * The interface for ui callback
 */
public interface IUiCallback<T> {

  /**
   * Called when the request succeeds.
   *
   * @param t The result object.
   */
  void onSuccess(T t);

  /**
   * Called when the request fails.
   *
   * @param errCode error code
   * @param msg     error message
   */
  void onFailure(int errCode, String msg);
}

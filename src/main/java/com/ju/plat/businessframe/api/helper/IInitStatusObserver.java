/*
 * Callback that receives an initialization result as a code string and a message.
 */
package com.ju.plat.businessframe.api.helper;

public interface IInitStatusObserver {

    void onResult(String code, String message);
}

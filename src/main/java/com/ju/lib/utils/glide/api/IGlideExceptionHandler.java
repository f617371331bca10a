/*
 * Callbacks for failed loads, one per source kind: remote URL, local resource id, text and byte
 * array. Each gets the target view and the exception; the two onLoadLocalResFailed overloads
 * differ by their first parameter's type.
 */
package com.ju.lib.utils.glide.api;

import android.view.View;

public interface IGlideExceptionHandler {


    /**
     * 说明：加载的url资源，失败后会回调。
     */
    void onLoadUrlFailed(String url, int errorResId, View view, Exception exception);


    /**
     * 说明：加载的本地资源，失败后会回调。
     */
    void onLoadLocalResFailed(int errorResId, int fallbackResId, View view, Exception exception);


    /**
     * 说明：加载的text资源，失败后会回调。
     */
    void onLoadLocalResFailed(String error, int fallbackResId, View view, Exception exception);


    /**
     * 说明：加载的byte资源，失败后会回调。
     */
    void onLoadByteArrayFailed(String error, int fallbackResId, View view, Exception exception);


}

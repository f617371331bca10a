/* Small replacement for the unserved WMRouter library's UriInterceptor. */
package com.sankuai.waimai.router.core;

public interface UriInterceptor {
    /**
     * Calls callback.onNext() to let the request go on, or callback.onComplete(code) to end it.
     */
    void intercept(UriRequest request, UriCallback callback);
}

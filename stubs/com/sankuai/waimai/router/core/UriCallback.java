/* Small replacement for the unserved WMRouter library's UriCallback: how a handler or interceptor passes a request on. */
package com.sankuai.waimai.router.core;

public interface UriCallback {
    /**
     * Not handled here: the request goes on to the next interceptor or handler.
     */
    void onNext();

    /**
     * Handled here with this result code (see {@link UriResult}); the request goes no further.
     */
    void onComplete(int resultCode);
}

/* Small replacement for the unserved WMRouter library's UriHandler: a node of the routing tree with its own interceptors. */
package com.sankuai.waimai.router.core;

public abstract class UriHandler {

    protected ChainedInterceptor mInterceptor;

    public UriHandler addInterceptor(UriInterceptor interceptor) {
        if (interceptor != null) {
            if (mInterceptor == null) {
                mInterceptor = new ChainedInterceptor();
            }
            mInterceptor.addInterceptor(interceptor);
        }
        return this;
    }

    public UriHandler addInterceptors(UriInterceptor... interceptors) {
        if (interceptors != null) {
            for (UriInterceptor interceptor : interceptors) {
                addInterceptor(interceptor);
            }
        }
        return this;
    }

    /**
     * A request this handler does not take goes on (onNext). One it takes passes this handler's
     * interceptors first, unless the request skips interceptors.
     */
    public void handle(final UriRequest request, final UriCallback callback) {
        if (shouldHandle(request)) {
            if (mInterceptor != null && !request.isSkipInterceptors()) {
                mInterceptor.intercept(request, new UriCallback() {
                    @Override
                    public void onNext() {
                        handleInternal(request, callback);
                    }

                    @Override
                    public void onComplete(int resultCode) {
                        callback.onComplete(resultCode);
                    }
                });
            } else {
                handleInternal(request, callback);
            }
        } else {
            callback.onNext();
        }
    }

    protected abstract boolean shouldHandle(UriRequest request);

    protected abstract void handleInternal(UriRequest request, UriCallback callback);

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }
}

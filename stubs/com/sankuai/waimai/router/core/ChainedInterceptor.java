/* Small replacement for the unserved WMRouter library's ChainedInterceptor: runs interceptors one after another. */
package com.sankuai.waimai.router.core;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChainedInterceptor implements UriInterceptor {

    private final List<UriInterceptor> mInterceptors = new CopyOnWriteArrayList<>();

    public void addInterceptor(UriInterceptor interceptor) {
        if (interceptor != null) {
            mInterceptors.add(interceptor);
        }
    }

    /**
     * Each interceptor in the order added; the request reaches callback.onNext() only when every
     * one of them called onNext. The first onComplete ends the chain with its code.
     */
    @Override
    public void intercept(UriRequest request, UriCallback callback) {
        next(mInterceptors.iterator(), request, callback);
    }

    private void next(final Iterator<UriInterceptor> iterator, final UriRequest request,
                      final UriCallback callback) {
        if (iterator.hasNext()) {
            UriInterceptor interceptor = iterator.next();
            Debugger.i("    %s: intercept, request = %s", interceptor.getClass().getSimpleName(), request);
            interceptor.intercept(request, new UriCallback() {
                @Override
                public void onNext() {
                    next(iterator, request, callback);
                }

                @Override
                public void onComplete(int resultCode) {
                    callback.onComplete(resultCode);
                }
            });
        } else {
            callback.onNext();
        }
    }
}

/*
 * Base for app interceptors: intercept wraps the library request and callback in JuUriRequest and
 * JuUriCallback, then passes them to intecept for subclasses. A subclass calls onNext to continue
 * routing or onComplete to end it; a callback wrapping null ignores both.
 */
package com.ju.router;

import com.sankuai.waimai.router.core.UriCallback;
import com.sankuai.waimai.router.core.UriInterceptor;
import com.sankuai.waimai.router.core.UriRequest;

public abstract class JuUriInterceptor implements UriInterceptor {
    private static final String TAG = "JuUriInterceptor";

    @Override
    public void intercept(final UriRequest request, final UriCallback callback) {
        intecept(new JuUriRequest(request), new JuUriCallback(callback));
    }

    public abstract void intecept(JuUriRequest request, JuUriCallback callback);

    public static class JuUriCallback {
        private UriCallback mImp;
        public JuUriCallback(UriCallback imp) {
            mImp = imp;
        }
        public void onNext() {
            if (mImp != null) {
                mImp.onNext();
            }
        }
        public void onComplete(int code) {
            if (mImp != null) {
                mImp.onComplete(code);
            }
        }
    }
}

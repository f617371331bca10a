/* Small replacement for the unserved WMRouter library's UriAnnotationHandler: holds the scheme://host/path -> activity routes that the generated UriAnnotationInit_* tables register, and starts the one a request names. */
package com.sankuai.waimai.router.common;

import android.content.Intent;
import android.text.TextUtils;

import com.sankuai.waimai.router.components.RouterComponents;
import com.sankuai.waimai.router.core.Debugger;
import com.sankuai.waimai.router.core.UriCallback;
import com.sankuai.waimai.router.core.UriHandler;
import com.sankuai.waimai.router.core.UriInterceptor;
import com.sankuai.waimai.router.core.UriRequest;
import com.sankuai.waimai.router.core.UriResult;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UriAnnotationHandler extends UriHandler {

    /**
     * "scheme://host" -> (path -> route).
     */
    private final Map<String, Map<String, UriHandler>> mRoutes = new ConcurrentHashMap<>();
    private final Object mInitLock = new Object();
    private boolean mInited;

    /**
     * Registers a route. target is an activity's full class name (String), an activity Class, or a
     * UriHandler. A path without a leading '/' gets one. A second registration of the same route
     * replaces the first. exported is kept by the call only: no request here comes marked as from
     * another app, so a route that is not exported opens like any other.
     */
    public void register(String scheme, String host, String path, Object target, boolean exported,
                         UriInterceptor... interceptors) {
        UriHandler route = createRoute(target);
        if (route == null) {
            Debugger.fatal("register: no route can be made of %s for %s://%s%s", target, scheme, host, path);
            return;
        }
        route.addInterceptors(interceptors);
        String schemeHost = schemeHost(scheme, host);
        Map<String, UriHandler> paths = mRoutes.get(schemeHost);
        if (paths == null) {
            synchronized (mRoutes) {
                paths = mRoutes.get(schemeHost);
                if (paths == null) {
                    paths = new ConcurrentHashMap<>();
                    mRoutes.put(schemeHost, paths);
                }
            }
        }
        UriHandler old = paths.put(appendSlash(path), route);
        if (old != null) {
            Debugger.fatal("register: %s%s registered twice: %s, %s", schemeHost, appendSlash(path), old, route);
        }
    }

    /**
     * Loads the registered IUriAnnotationInit tables once; a request arriving first loads them
     * itself and the others wait for it.
     */
    public void lazyInit() {
        ensureInit();
    }

    private void ensureInit() {
        synchronized (mInitLock) {
            if (!mInited) {
                mInited = true;
                RouterComponents.loadAnnotation(this, IUriAnnotationInit.class);
            }
        }
    }

    @Override
    protected boolean shouldHandle(UriRequest request) {
        ensureInit();
        return mRoutes.containsKey(schemeHost(request.getUri().getScheme(), request.getUri().getHost()));
    }

    /**
     * A path not registered under the request's scheme://host goes on (onNext).
     */
    @Override
    protected void handleInternal(UriRequest request, UriCallback callback) {
        Map<String, UriHandler> paths = mRoutes.get(schemeHost(request.getUri().getScheme(), request.getUri().getHost()));
        UriHandler route = paths == null ? null : paths.get(appendSlash(request.getUri().getPath()));
        if (route != null) {
            route.handle(request, callback);
        } else {
            callback.onNext();
        }
    }

    private static UriHandler createRoute(Object target) {
        if (target instanceof UriHandler) {
            return (UriHandler) target;
        } else if (target instanceof String && !TextUtils.isEmpty((String) target)) {
            return new ActivityRoute((String) target);
        } else if (target instanceof Class) {
            return new ActivityRoute(((Class<?>) target).getName());
        }
        return null;
    }

    private static String schemeHost(String scheme, String host) {
        return (scheme == null ? "" : scheme) + "://" + (host == null ? "" : host);
    }

    private static String appendSlash(String path) {
        if (path == null) {
            return "/";
        }
        return path.startsWith("/") ? path : "/" + path;
    }

    /**
     * Starts the named activity of this app with the request URI as data, through the launcher
     * set in RouterComponents.
     */
    private static class ActivityRoute extends UriHandler {
        private final String mClassName;

        ActivityRoute(String className) {
            mClassName = className;
        }

        @Override
        protected boolean shouldHandle(UriRequest request) {
            return true;
        }

        @Override
        protected void handleInternal(UriRequest request, UriCallback callback) {
            Intent intent = new Intent();
            intent.setClassName(request.getContext(), mClassName);
            intent.setData(request.getUri());
            int resultCode = RouterComponents.startActivity(request, intent);
            if (resultCode != UriResult.CODE_SUCCESS && request.getErrorMessage() == null) {
                request.setErrorMessage("start " + mClassName + " failed");
            }
            callback.onComplete(resultCode);
        }

        @Override
        public String toString() {
            return "ActivityRoute(" + mClassName + ")";
        }
    }
}

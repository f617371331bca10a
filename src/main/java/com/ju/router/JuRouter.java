/*
 * Sets up the process-wide URI router once, and lets plugins add their route tables later. init
 * builds a root handler and takes the completion listener, interceptor and request settings from
 * the optional params. It then installs the logger, hands lazy loading to a pool thread and sets
 * sInited. appendPluginRouterInfo depends on that flag and on the stored root handler, so it must
 * run after init. Repeated init calls are logged and ignored.
 */
package com.ju.router;

import android.content.Context;
import android.util.Log;

import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.ThreadManager;
import com.ju.router.custom.MyAnnotationLoader;
import com.ju.router.custom.MyOnCompleteListener;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultRootUriHandler;
import com.sankuai.waimai.router.common.IUriAnnotationInit;
import com.sankuai.waimai.router.common.UriAnnotationHandler;
import com.sankuai.waimai.router.components.ActivityLauncher;
import com.sankuai.waimai.router.components.DefaultOnCompleteListener;
import com.sankuai.waimai.router.components.RouterComponents;
import com.sankuai.waimai.router.core.Debugger;
import com.sankuai.waimai.router.core.OnCompleteListener;

public class JuRouter {
    private static final String TAG = "JuRouter";
    /**
     * Kept so that appendPluginRouterInfo can reach its annotation handler; it stays null until
     * init runs.
     */
    private static DefaultRootUriHandler sRootUriHandler;
    private static boolean sInited;

    public static void init(Context context) {
        init(context, (JuRouterInitParams) null);
    }

    public static void init(Context context, ActivityLauncher activityLauncher) {
        JuRouterInitParams params = new JuRouterInitParams();
        params.activityLauncher = activityLauncher;
        init(context, params);
    }

    /**
     * With null params only the defaults apply: no custom launcher, no interceptor, and
     * JuUriRequest.init is not called, so JuUriRequest keeps no interceptor.
     */
    public static void init(Context context, JuRouterInitParams params) {
        if (sInited) {
            LogUtil.w(TAG, "init done before");
            return;
        }
        // The annotation loader is replaced only together with a custom launcher; without a
        // launcher the library's own components stay in place.
        if (params != null && params.activityLauncher != null) {
            RouterComponents.setAnnotationLoader(MyAnnotationLoader.INSTANCE);
            RouterComponents.setActivityLauncher(params.activityLauncher);
        }

        // Debug mode follows the platform loggable setting for the tag JHK, so it is decided at
        // runtime on the device.
        boolean isDebug = Log.isLoggable("JHK", Log.DEBUG);
        LogUtil.i(TAG, "init isDebug = ", isDebug);

        sRootUriHandler = new DefaultRootUriHandler(context);

        if (params != null && params.onCompleteListener != null) {
            sRootUriHandler.setGlobalOnCompleteListener(params.onCompleteListener);
        } else {
            // An explicit listener wins; otherwise debug mode uses the library's default listener
            // and normal runs use MyOnCompleteListener.
            sRootUriHandler.setGlobalOnCompleteListener(isDebug
                    ? DefaultOnCompleteListener.INSTANCE
                    : MyOnCompleteListener.INSTANCE);
        }
        if (params != null && params.interceptor != null) {
            sRootUriHandler.addInterceptors(params.interceptor);
        }
        if (params != null) {
            JuUriRequest.init(params.juUriRequestInitParams);
        }
        Debugger.setLogger(new JuRouterLogger());
        Debugger.setEnableDebug(isDebug);
        Debugger.setEnableLog(true);

        // Router.init receives the handler only after its listener and interceptor are set.
        // lazyInit is submitted to the pool so that init returns without waiting for it.
        Router.init(sRootUriHandler);
        ThreadManager.getSyncExecutePool().submit(new Runnable() {
            @Override
            public void run() {
                Router.lazyInit();
            }
        });
        // Set last, so an exception in the steps above leaves the router marked as not
        // initialised.
        sInited = true;
    }

    public static void appendPluginRouterInfo(IServiceLoaderCaller caller) {
        if (!sInited) {
            LogUtil.e(TAG, "appendPluginRouterInfo, but init not done");
            return;
        }
        // The Runnable is run directly, on the calling thread.
        new RouterInfoInitor(caller).run();
    }

    private static class RouterInfoInitor implements Runnable {
        private IServiceLoaderCaller caller;

        public RouterInfoInitor(IServiceLoaderCaller caller) {
            this.caller = caller;
        }

        @Override
        public void run() {
            LogUtil.i(TAG, "RouterInfoInitor run");
            // callInit lets the plugin prepare its loader first; annotation loading happens only
            // after it reports success.
            if (!caller.callInit()) {
                LogUtil.e(TAG, "RouterInfoInitor fail");
                return;
            }
            UriAnnotationHandler handler = null;
            if (sRootUriHandler != null) {
                handler = sRootUriHandler.getUriAnnotationHandler();
            }
            if (null != handler) {
                // Loads IUriAnnotationInit implementations through the current annotation loader
                // into the existing handler, adding the plugin's routes to those already
                // registered.
                RouterComponents.loadAnnotation(handler, IUriAnnotationInit.class);
            } else {
                LogUtil.e(TAG, "RouterInfoInitor, UriAnnotationHandler is null");
            }
        }
    }

    public interface IServiceLoaderCaller {
        //如果返回false，停止后续逻辑
        boolean callInit();
    }

    /**
     * Optional settings for init; a field left null keeps the default behaviour chosen there.
     */
    public static class JuRouterInitParams {
        public ActivityLauncher activityLauncher;
        public OnCompleteListener onCompleteListener;
        public JuUriInterceptor interceptor;
        public JuUriRequest.JuUriRequestInitParams juUriRequestInitParams;
    }
}

/*
 * Routes activity jumps. The URI host is mapped to a component name, and that component's plugin
 * decides the path. Requests with no plugin go to the inherited default launcher. Plugin requests
 * first go to the optional interceptor. If it declines, the activity is started here, a transition
 * is chosen, and the request is marked as an internal or external start. The result is a router
 * status code: 200 started or intercepted, 404 no activity found, 403 security refusal.
 */
package com.ju.middleware.component;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ju.component.ComponentRepository;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.appapi.R;
import com.ju.router.JuUriRequest;
import com.sankuai.waimai.router.components.DefaultActivityLauncher;
import com.sankuai.waimai.router.core.Debugger;
import com.sankuai.waimai.router.core.UriRequest;

public class JuActivityLauncher extends DefaultActivityLauncher {

    private static final String ThirdPartnerActivity = "com.ju.old.library.ui.thirdpartner.ThirdPartnerActivity";

    /**
     * Hook that lets business code take over a plugin jump; returning true stops the launch here
     * and the launcher reports 200.
     */
    public interface IInterceptor {
        /**
         * 拦截公版处理或者处理过跳转
         * @param request
         * @param context
         * @param intent
         * @param requestCode
         * @param internal
         * @param pluginName
         * @return
         */
        boolean intercept(UriRequest request, Context context, Intent intent, Integer requestCode, boolean internal, String pluginName);
    }

    /**
     * Host application; a context whose application context is this object is treated as launching
     * from the host.
     */
    private Application mApplication;
    private IInterceptor mInterceptor;
    /**
     * Static, so one setting applies to every launcher; while false, the fixed plugin transition
     * is never used.
     */
    private static boolean sIsPendingAnimationEnabled;

    public JuActivityLauncher(Application application, IInterceptor interceptor) {
        mApplication = application;
        mInterceptor = interceptor;
    }

    @Override
    protected int startActivityByDefault(UriRequest request, Context context, Intent intent,
                                         Integer requestCode, boolean internal) {

        LogUtil.e("ZHANGSAN", "startActivityByDefault(), from ", context, " to ", request.getUri(), ", requestCode : ", requestCode, ", internal : ", internal);
        String pluginName = null;
        String scheme = request.getUri().getHost();
        String componentName = null;
        // The adapter map may rename a host to a component; unmapped hosts are used directly, e.g.
        // host "detail" with no entry gives component "detail".
        componentName = JuUriRequest.getComponentNameByAdapterMap(scheme);
        if (componentName == null) {
            componentName = scheme;
        }
        //根据componentName找到组件的pluginName
        pluginName = ComponentRepository.getPluginName(componentName);
        LogUtil.e("ZHANGSAN", "startActivityByDefault pluginName:", pluginName, context);

        // An empty or null plugin name sends the request unchanged to the router's own default
        // handling.
        if (TextUtils.isEmpty(pluginName)) {
            //没有pluginname，说明是宿主插件 则应由router自行处理
            return super.startActivityByDefault(request, context, intent, requestCode,
                    internal);
        } else {
            //如果这个跳转被业务侧拦截，则不继续进行系统跳转
            if (intercept(request, context, intent, requestCode, internal, pluginName)) {
                return 200;
            }

            try {
                // Activity options come from the router's options field; the request code decides
                // between a plain start and a start for a result.
                startActivity(context, requestCode, intent, request.getField(Bundle.class, "com.sankuai.waimai.router.activity.options"));
                // The fixed plugin transition applies only when the static switch is on, the
                // context is an Activity and the request does not disable animations. The
                // partner-widget jump and every other case use the inherited doAnimation instead.
                if (sIsPendingAnimationEnabled && context instanceof Activity && isEnablePendingTransition(request, context)) {
                    if (!isJumpFromWidgetPro((Activity) context, intent)) {
                        ((Activity) context).overridePendingTransition(R.anim.vod_activity_in_1, R.anim.vod_activity_in_2);
                        LogUtil.i("ZHANGSAN", "toRouterJump use overridePendingTransition", R.anim.vod_activity_in_1, R.anim.vod_activity_in_2);
                    } else {
                        doAnimation(request);
                    }
                } else {
                    doAnimation(request);
                }

                // Value 1 marks an internal start and 2 an external one in the request's
                // started-activity field.
                if (internal) {
                    request.putField("com.sankuai.waimai.router.activity.started_activity", 1);
                    Debugger.i("    internal activity started, request = %s", request);
                } else {
                    request.putField("com.sankuai.waimai.router.activity.started_activity", 2);
                    Debugger.i("    external activity started, request = %s", request);
                }

                LogUtil.e("ZHANGSAN", "startActivityByDefault success:" + request.getUri() );

                return 200;
            } catch (ActivityNotFoundException e) {
                // Only these two exceptions are caught; a missing activity becomes 404 and a
                // security refusal 403, while anything else propagates to the caller.
                Debugger.w(e);
                LogUtil.e("ZHANGSAN", "startActivityByDefault activitynotfound:" + request.getUri() );

                return 404;
            } catch (SecurityException e) {
                Debugger.w(e);
                return 403;
            }
        }
    }

    /**
     * Returns false only when the context is an Activity and the animation field is exactly two
     * zeros; a null field, another length, or int[]{0, 5} all return true.
     */
    private boolean isEnablePendingTransition(UriRequest request, Context context) {
        int[] animations = request.getField(int[].class, "com.sankuai.waimai.router.activity.animation");
        // Both enter and exit animations set to 0 means transitions are disabled
        if (context instanceof Activity && animations != null && animations.length == 2
                && animations[0] == 0
                && animations[1] == 0) {
            return false;
        }

        return true;
    }

    /**
     * True only when the launching activity is the partner activity and the intent's
     * thirdPackageName extra matches the widget package; null inputs give false.
     */
    private boolean isJumpFromWidgetPro(Activity activity, Intent intent) {

        if (activity == null || intent == null) {
            return false;
        }

        boolean t1 = TextUtils.equals(activity.getClass().getName(), ThirdPartnerActivity);
        boolean t2 = TextUtils.equals(intent.getStringExtra("thirdPackageName"), "com.zalmevik.widget.pro");

        return t1 && t2;
    }

    private boolean intercept(UriRequest request, Context context, Intent intent, Integer requestCode, boolean internal, String pluginName) {
        if (mInterceptor == null) {
            return false;
        }

        return mInterceptor.intercept(request, context, intent, requestCode, internal, pluginName);
    }

    /**
     * Both branches log whether the jump comes from the host or a plugin, then start the same way.
     * With an Activity, the options bundle is passed, using forResult when a request code exists.
     * Without an Activity, the options are dropped, and a request code only logs an exception
     * while nothing starts.
     */
    private void startActivity(Context context, Integer requestCode, Intent intent, Bundle activityOptions) {
        LogUtil.e("ZHANGSAN", "startActivity context = ", context, ", requestCode = ", requestCode);
        if (context.getApplicationContext() == mApplication) {
            LogUtil.e("ZHANGSAN", "startActivity 从宿主启动插件Activity");
            if (context instanceof Activity) {
                if (requestCode != null) {
                    ((Activity) context).startActivityForResult(intent, requestCode, activityOptions);
                } else {
                    context.startActivity(intent, activityOptions);
                }
            } else {
                if (requestCode == null) {
                    context.startActivity(intent);
                } else {
                    printException("context is not Activity, can not startActivityForResult");
                }
            }
        } else {
            LogUtil.e("ZHANGSAN", "startActivityByDefault 从插件启动插件Activity");
            if (context instanceof Activity) {
                if (requestCode != null) {
                    ((Activity) context).startActivityForResult(intent, requestCode, activityOptions);
                } else {
                    ((Activity) context).startActivity(intent, activityOptions);
                }
            } else {
                if (requestCode == null) {
                    context.startActivity(intent);
                } else {
                    printException("context is not Activity, can not startActivityForResult");
                }
            }
        }
    }

    /**
     * Creates a new exception so the log carries a stack trace of where the refused start came
     * from.
     */
    private void printException(String s) {
        LogUtil.e("ZHANGSAN", new Exception(s), new Object[0]);
    }

    public static void setIsPendingAnimationEnabled(boolean enable) {
        sIsPendingAnimationEnabled = enable;
    }

}

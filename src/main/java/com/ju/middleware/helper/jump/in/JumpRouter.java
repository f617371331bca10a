/*
 * Keeps a process-wide static map from an action string to a router target, made of a component
 * name plus a path. It turns an intent into a router request for a registered action. Before each
 * lookup, build triggers ComponentLoader with data keyed by that action. A hit yields a request
 * carrying the adjusted action and the intent's flags and extras; a miss yields null.
 */
package com.ju.middleware.helper.jump.in;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.xxxx.ComponentLoader;
import com.ju.middleware.data.xxxx.data.Data_JumpRegisterService_JumpRouter;
import com.ju.router.JuUriRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * 跳转路由器:
 *   按 action 查找已注册的路由并创建跳转请求
 */
public class JumpRouter {
    private static final String TAG = "JumpRouter";
    private static Map<String, RouterItem> ACTION_2_ROUTER = new HashMap<>();

    /**
     * 注册路由
     */
    public static void registerRouterItem(String action, RouterItem routerItem) {
        LogUtil.d(TAG, "registerRouterItem: action=", action, ", routerItem=", routerItem);
        // Null or empty actions are ignored. Registering an action again replaces the earlier
        // item, which is only logged.
        if (TextUtils.isEmpty(action)) {
            return;
        }
        final RouterItem prvRouterItem = ACTION_2_ROUTER.get(action);
        LogUtil.d(TAG, "registerRouterItem: prvRouterItem=", prvRouterItem);
        ACTION_2_ROUTER.put(action, routerItem);
    }

    /**
     * 创建路由，未注册时返回 null
     */
    public static JuUriRequest build(Context context, Intent intent, String action, String actionNew) {
        // 懒加载
        ComponentLoader.loadByData(new Data_JumpRegisterService_JumpRouter(action),
                new ComponentLoader.ComponentLoaderCallback(TAG));
        // The lookup uses the prefix-stripped action, while actionNew, the prefixed form, is what
        // the launched request carries.
        final RouterItem routerItem = ACTION_2_ROUTER.get(action);
        if (routerItem != null) {
            JuUriRequest request = new JuUriRequest(context, routerItem.componentName, routerItem.path);
            if (!TextUtils.isEmpty(action)) {
                request.setIntentAction(actionNew);
            }
            request.setIntentFlags(intent.getFlags());
            // Flags and extras are copied when the request is built, so anything added to the
            // intent afterwards does not reach the request.
            request.putExtras(intent.getExtras());
            return request;
        }
        return null;
    }

    public static class RouterItem {
        public String componentName;
        public String path;
        public RouterItem(String componentName, String path) {
            this.componentName = componentName;
            this.path = path;
        }
        @Override
        public String toString() {
            return "RouterItem{" +
                    "componentName='" + componentName + '\'' +
                    ", path='" + path + '\'' +
                    '}';
        }
    }

    /**
     * Returns the registry map itself rather than a copy, so callers also see later registrations.
     */
    public static Map getDumpMessage() {
        return ACTION_2_ROUTER;
    }
}

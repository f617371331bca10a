/*
 * Static facade over the component resource manager registered under "Member", which is reached
 * through the member component context's IResourceService. Each method fetches that manager
 * through getSelf and hands the call to it. Only the four-argument inflate adds logic: it picks a
 * cloning or a plain inflater and wraps the call in a trace section.
 */
package com.ju.component.member.imp.template;

import android.content.Context;
import android.content.res.Resources;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.ju.api.capability.IResourceManager;
import com.ju.component.member.env.MemberComponentContext;
import com.ju.lib.utils.trace.TraceUtil;
import com.ju.middleware.api.service.plugin.IResourceService;

/**
 * 模板资源管理
 */
public class MemberResManager {
    /**
     * Read once when the class loads, and true when the system property persist.apm.cloneMember is
     * unset or empty. An unset property therefore selects inflateWithClone, and any non-empty
     * value selects plain inflate.
     */
    private static final boolean sUseCloneInflater = TextUtils.isEmpty(SystemProperties.get("persist.apm.cloneMember", ""));

    /**
     * 获取模板上下文
     */
    public static Context getContext(Context context) {
        return getSelf().getContext(context);
    }

    /**
     * 获取模板资源
     */
    public static Resources getResources(Context context) {
        return getSelf().getResources(context);
    }

    /**
     * 布局加载
     */
    public static View inflate(Context context, int res, ViewGroup root) {
        // This overload skips the clone switch and tracing and calls the manager's three-argument
        // inflate directly.
        return getSelf().inflate(context, res, root);
    }

    public static View inflate(Context context, int res, ViewGroup root, boolean attachToRoot) {
        try {
            boolean useClone = sUseCloneInflater;
            // The trace label includes the flag, giving inflate-true or inflate-false so the two
            // paths can be told apart.
            TraceUtil.begin("MemberResManager.inflate-" + useClone);
            if (useClone) {
                return getSelf().inflateWithClone(context, res, root, attachToRoot);
            } else {
                return getSelf().inflate(context, res, root, attachToRoot);
            }
        } finally {
            // Ending the trace in finally closes the section even when inflation throws.
            TraceUtil.end();
        }
    }

    /**
     * 获取模板插件内资源id
     */
    public static int fetchIdOfPlugin(Context context, String resTypeName, String resName, int defValue) {
        return getSelf().fetchIdOfPlugin(context, resTypeName, resName, defValue);
    }

    /**
     * 获取资源管理对象
     */
    private static IResourceManager getSelf() {
        // Nothing is cached: the service lookup runs on every call, so each call uses whatever the
        // component context currently returns.
        return MemberComponentContext.getInstance().getComponentContext()
                .getService(IResourceService.class)
                .getComponentResourceManager("Member");
    }

}

/*
 * Resolves layouts, resource ids and styleable values for contexts that may come from a plugin
 * instead of the stored Application. The Application's own context takes the short path: inflation
 * uses its inflater directly, and the lookups return the caller's default. For other contexts,
 * inflation goes through the Application's inflater while the parent view is switched to the
 * Application context and back. Ids are resolved by fully qualified name in the context's own
 * Resources and cached in idMaps. Styleable data is read by reflection from the R$styleable class
 * that the context's class loader finds. Clone-style inflation yields null.
 */
package com.ju.middleware.app.init;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ju.lib.utils.log.LogUtil;

import java.lang.reflect.Field;
import java.util.concurrent.ConcurrentHashMap;

public class PlatResourceManager extends AbsResourceManager {

    private static final String TAG = "PlatResourceManager";

    /**
     * Cache from "package:type/name" to a resolved id, written only by fetchIdOfPlugin and never
     * cleared here. Only nonzero ids go in, so a failed lookup is retried on every call.
     */
    ConcurrentHashMap<String, Integer> idMaps = new ConcurrentHashMap<>(80);
    private Application mApplication;
    private IHelper mHelper;

    /**
     * helper may be null; id lookups then use the context's own package name.
     */
    public PlatResourceManager(Application application, IHelper helper) {
        mApplication = application;
        mHelper = helper;
    }

    /**
     * 获取基础的上下文实现
     *
     * @param rootContext 需要从这个上下文获取
     * @return 返回基本上下文
     */
    @Override
    public Context getContext(Context rootContext) {
        // rootContext is ignored; the result is always the stored Application.
        return mApplication;
    }

    /**
     * 由{@link AbsResourceManager}重写
     * 获取从传入的上下文中获取对应的资源
     *
     * @param rootContext 资源的上下文
     * @return 返回获取到的资源
     */
    @Override
    public Resources getResources(Context rootContext) {
        // Always the Application's Resources, even when rootContext belongs to a plugin.
        return mApplication.getResources();
    }

    /**
     * 同{@link LayoutInflater#inflate(int, ViewGroup)}
     */
    @Override
    public View inflate(Context rootContext, int resourceId, ViewGroup root) {
        // attachToRoot follows whether a parent was given, so a null root yields a detached view
        // instead of the refusal below.
        return inflate(rootContext, resourceId, root, root != null);
    }

    /**
     * 同{@link LayoutInflater#inflate(int, ViewGroup, boolean)}
     */
    @Override
    public View inflate(Context rootContext, int resourceId, ViewGroup root, boolean attachToRoot) {
        if (null == rootContext) {
            printException("rootContext is null");
            return null;
        }
        // Attaching needs a parent, so this case is refused before any view context changes.
        if (null == root && attachToRoot) {
            printException("null == root && attachToRoot");
            return null;
        }
        View view = null;
        // Reference comparison: only the same Application instance is treated as the host, and
        // every other context, plugin or not, takes the foreign path.
        boolean sameAppContext = rootContext.getApplicationContext() == mApplication;
        LogUtil.i(TAG, "inflate, rootContext = " + rootContext + " , sameAppContext = " + sameAppContext);
        // Any Throwable below is logged, and the root is moved back to rootContext. The method
        // then returns whatever view was assigned by that point, which may be null.
        try {
            if (sameAppContext) {
                // Host contexts inflate with their own inflater and need no context switching.
                // When attached, the result is root itself.
                return LayoutInflater.from(rootContext).inflate(resourceId, root, attachToRoot);
            }


            // 先将View的上下文替换成宿主
            changeViewContext(root, mApplication);
            // The Application's inflater resolves resourceId against the Application's resources.
            // The returned view is root when attachToRoot is true, otherwise the new top view.
            view = LayoutInflater.from(mApplication).inflate(resourceId, root, attachToRoot);

            LogUtil.d(TAG, "inflate(), root view = " + root + " : " + (root != null ? root.getContext() : null));
            // Timing starts after inflation, so the logged duration covers only the following log
            // call and the two context changes.
            long start = System.currentTimeMillis();
            LogUtil.d(TAG, "inflate(), view = ", view);

            //这里将View的Pack信息以及上下文，替换成rootContext的即可
            changeViewContext(root, rootContext);
            // With attachToRoot true this again receives root, since inflate returned it.
            changeContextInfo(view, rootContext);

            LogUtil.d(TAG, "inflate(), change context duration = ", System.currentTimeMillis() - start);
        } catch (Throwable throwable) {
            LogUtil.e(TAG, "inflate error ---> ", throwable);
            // Only the foreign path changed root's context, so only it needs root moved back; a
            // second failure is logged and swallowed so the method still returns.
            if (!sameAppContext) {
                try {
                    changeViewContext(root, rootContext);
                } catch (Throwable restoreError) {
                    LogUtil.e(TAG, "inflate restore error ---> ", restoreError);
                }
            }
        }
        return view;
    }


    /**
     * 平台不支持拷贝宿主样式的加载，始终返回null
     */
    @Override
    public View inflateWithClone(Context context, int layoutId, ViewGroup root, boolean attachToRoot) {
        // Every call returns null whatever the arguments, so callers receive no view from this
        // path.
        return null;
    }

    /**
     * 根据名字、类型获取资源文件ID
     *
     * @param rootContext 上下文
     * @param name        名称
     * @param type        类型
     * @param defValue    默认值
     * @return 宿主上下文或上下文为空时返回defValue，否则返回查到的资源ID（未找到为0）
     */
    @Override
    public int fetchIdOfPlugin(Context rootContext, String name, String type, int defValue) {
        // A null context and the host context both return defValue without touching the cache.
        if (rootContext == null || rootContext.getApplicationContext() == mApplication) {
            return defValue;
        }

        String currentPackageName = rootContext.getPackageName();

        // A package name from the helper replaces rootContext.getPackageName(); without a helper
        // or info the context's own name stays.
        PackageInfo packageInfo = getPackageInfo(rootContext);
        if (packageInfo != null) {
            currentPackageName = packageInfo.packageName;
        }
        // This is the form getIdentifier takes with null type and package; e.g. package p.q, type
        // drawable and name icon give "p.q:drawable/icon". The same string is the cache key, so
        // contexts reporting one package share entries.
        String identifyName = currentPackageName + ":" + type + "/" + name;
        Integer id = idMaps.get(identifyName);
        if (id != null) {
            return id.intValue();
        }
        Resources resources = rootContext.getResources();
        // Resolved in rootContext's own Resources, where 0 means no such resource.
        int onId = resources.getIdentifier(identifyName, null, null);
        if (LogUtil.isDevelopMode()) {
            LogUtil.d(TAG, "fetchIdOfPlugin(), identifyName : ", identifyName, ", ApplicationContext : ", rootContext.getApplicationContext());
            LogUtil.d(TAG, onId, " = fetchIdOfPlugin(", rootContext, ", ", name, ", ", type, ", ", defValue, ") = ");
        }
        // A result of 0 is not cached, and defValue is returned instead.
        if (onId != 0) {
            idMaps.put(identifyName, onId);
        }
        return onId != 0 ? onId : defValue;
    }

    /**
     * 获取自定义组件属性
     *
     * @param pluginContext       插件的上下文
     * @param rClassName 路径
     * @param fieldName       字段名称
     * @param defValue        默认值
     * @return 名称字段的int数组
     */
    @Override
    public int[] fetchStyleableIntArray(Context pluginContext, String rClassName, String fieldName, int[] defValue) {
        // Checks run in this order, and each failing one returns defValue; only the host-context
        // case skips logging.
        if (pluginContext == null) {
            LogUtil.e(TAG, "fetchStyleableIntArray(), context is null");
            return defValue;
        }

        if (pluginContext.getApplicationContext() == mApplication) {
            return defValue;
        }

        if (TextUtils.isEmpty(rClassName)) {
            LogUtil.e(TAG, "fetchStyleableIntArray(), resourcePackageName is empty");
            return defValue;
        }

        if (TextUtils.isEmpty(fieldName)) {
            LogUtil.e(TAG, "fetchStyleableIntArray(), name is empty");
            return defValue;
        }

        if (LogUtil.isDevelopMode()) {
            LogUtil.d(TAG, "fetchStyleableIntArray(),  pluginContext == ", pluginContext);
            LogUtil.d(TAG, "fetchStyleableIntArray(),  name == ", fieldName);
        }

        try {
            // Loads "<rClassName>.R$styleable" through the plugin's class loader and initializes
            // it, e.g. "a.b" becomes "a.b.R$styleable". Any failure returns defValue.
            Class<?> styleableClass = Class.forName(rClassName + ".R$styleable", true, pluginContext.getClassLoader());
            Field field = styleableClass.getDeclaredField(fieldName);
            // get(null) works only on a static field. An instance field makes it throw, and a
            // value that is not an int[] fails the cast; both are caught and give defValue.
            Object object = field.get(null);
            return (int[]) object;
        } catch (Throwable e) {
            e.printStackTrace();
            return defValue;
        }
    }

    /**
     * 获取自定义组件属性的下标
     *
     * @param pluginContext       插件的上下文
     * @param rClassName 路径
     * @param fieldName       字段名称
     * @param defValue        默认值
     * @return 名称字段对应的下标
     */
    @Override
    public Integer fetchStyleableIntArrayIndex(Context pluginContext, String rClassName, String fieldName, int defValue) {
        // Same guard order as fetchStyleableIntArray. defValue is autoboxed into the Integer
        // result, so no path here returns null.
        if (pluginContext == null) {
            LogUtil.e(TAG, "fetchStyleableIntArrayIndex(), context is null");
            return defValue;
        }

        if (pluginContext.getApplicationContext() == mApplication) {
            return defValue;
        }

        if (TextUtils.isEmpty(rClassName)) {
            LogUtil.e(TAG, "fetchStyleableIntArrayIndex(), resourcePackageName is empty");
            return defValue;
        }

        if (TextUtils.isEmpty(fieldName)) {
            LogUtil.e(TAG, "fetchStyleableIntArrayIndex(), name is empty");
            return defValue;
        }

        try {
            // This loads with pluginContext's class loader. A missing class or
            // field, or a non-Integer value, returns defValue.
            Class<?> styleableClass = Class.forName(rClassName + ".R$styleable", true, pluginContext.getClassLoader());
            Field field = styleableClass.getDeclaredField(fieldName);
            Object object = field.get(null);
            // A null field value makes intValue() throw inside the try, and defValue is returned.
            return ((Integer) object).intValue();
        } catch (Throwable e) {
            return defValue;
        }
    }

    /**
     * Without a helper this returns null, and fetchIdOfPlugin keeps the context's own package
     * name.
     */
    private PackageInfo getPackageInfo(Context rootContext) {
        if (mHelper == null) {
            LogUtil.e(TAG, "getPackageInfo(), mHelper is null");
            return null;
        }
        return mHelper.getPackageInfo(rootContext);
    }
}

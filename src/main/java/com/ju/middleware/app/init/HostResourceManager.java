/*
 * Serves layouts, resource ids and styleable values for contexts that may belong to a plugin
 * rather than to the stored Application. A context whose application context is that very
 * Application is inflated with directly, and the lookups hand back the caller's default for it.
 * Any other context takes the foreign path. Its layout is inflated through the Application's
 * inflater while the parent is switched to the Application context and back. Its ids are resolved
 * by fully qualified name in its own Resources and cached in idMaps, and its styleable data is
 * read by reflection through its own class loader.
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

public class HostResourceManager extends AbsResourceManager {

    private static final String TAG = "HostResourceManager";

    /**
     * Cache from "package:type/name" to a resolved id, filled only by fetchIdOfPlugin. Only
     * nonzero ids are stored, and nothing here removes entries. The concurrent map lets lookups
     * from several threads share it.
     */
    ConcurrentHashMap<String, Integer> idMaps = new ConcurrentHashMap<>(80);
    private Application mApplication;
    private IHelper mHelper;

    /**
     * helper may be null; getPackageInfo then logs, and the context's own package name is used for
     * id lookups.
     */
    public HostResourceManager(Application application, IHelper helper) {
        mApplication = application;
        mHelper = helper;
    }

    @Override
    public Context getContext(Context rootContext) {
        // rootContext plays no part; every caller gets the stored Application.
        return mApplication;
    }

    @Override
    public Resources getResources(Context rootContext) {
        return mApplication.getResources();
    }

    @Override
    public View inflate(Context rootContext, int resourceId, ViewGroup root) {
        // Attaches exactly when a parent is given, as LayoutInflater.inflate(int, ViewGroup) does,
        // so a null root yields an unattached view.
        return inflate(rootContext, resourceId, root, root != null);
    }

    @Override
    public View inflate(Context rootContext, int resourceId, ViewGroup root, boolean attachToRoot) {
        if (null == rootContext) {
            printException("rootContext is null");
            return null;
        }
        // Attaching needs a parent, so this combination is refused before any view context is
        // touched.
        if (null == root && attachToRoot) {
            printException("null == root && attachToRoot");
            return null;
        }
        View view = null;
        // Reference comparison: only the same Application instance counts as the host, and any
        // other instance takes the foreign path below.
        boolean sameAppContext = rootContext.getApplicationContext() == mApplication;
        LogUtil.i(TAG, "inflate, rootContext = " + rootContext + " , sameAppContext = " + sameAppContext);
        // Any Throwable below is logged, and the root is moved back to rootContext. The method
        // then returns whatever view was assigned by that point, which may be null.
        try {
            if (sameAppContext) {
                // Host contexts need no switching, so their own inflater is used and its result
                // returned as is. That result is root itself when attachToRoot is true.
                return LayoutInflater.from(rootContext).inflate(resourceId, root, attachToRoot);
            }

            // 先将View的上下文替换成宿主
            changeViewContext(root, mApplication);
            // Using the Application's inflater resolves resourceId against the Application's
            // resources. When attachToRoot is true the returned view is root itself, otherwise it
            // is the new top view.
            view = LayoutInflater.from(mApplication).inflate(resourceId, root, attachToRoot);

            LogUtil.d(TAG, "inflate(), root view = " + root + " : " + (root != null ? root.getContext() : null));
            // The timer starts after inflation, so the logged duration covers only the debug log
            // and the two context changes.
            long start = System.currentTimeMillis();
            LogUtil.d(TAG, "inflate(), view = ", view);

            //这里将View的Pack信息以及上下文，替换成rootContext的即可
            changeViewContext(root, rootContext);
            // When attachToRoot is true this receives root again, because inflate returned it.
            changeContextInfo(view, rootContext);

            LogUtil.d(TAG, "inflate(), change context duration = ", System.currentTimeMillis() - start);
        } catch (Throwable throwable) {
            LogUtil.e(TAG, "inflate error ---> ", throwable);
            // The host path changed no context, so only the foreign path needs root moved back.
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

    @Override
    public View inflateWithClone(Context context, int layoutId, ViewGroup root, boolean attachToRoot) {
        // No cloning step exists here; this behaves exactly like the four-argument inflate.
        return inflate(context, layoutId, root, attachToRoot);
    }

    @Override
    public int fetchIdOfPlugin(Context rootContext, String name, String type, int defValue) {
        // A null context and the host's own context both get defValue, with no lookup and no cache
        // entry.
        if (rootContext == null || rootContext.getApplicationContext() == mApplication) {
            return defValue;
        }

        String currentPackageName = rootContext.getPackageName();

        // The helper's package name replaces rootContext.getPackageName() when it returns info; a
        // null helper or null info keeps the context's own name.
        PackageInfo packageInfo = getPackageInfo(rootContext);
        if (packageInfo != null) {
            currentPackageName = packageInfo.packageName;
        }
        // This is the fully qualified form getIdentifier accepts with null type and package; e.g.
        // package p.q, type layout and name main give "p.q:layout/main". It is also the cache key,
        // so contexts reporting the same package share entries.
        String identifyName = currentPackageName + ":" + type + "/" + name;
        Integer id = idMaps.get(identifyName);
        if (id != null) {
            return id.intValue();
        }
        Resources resources = rootContext.getResources();
        // Looked up in rootContext's own Resources, not the Application's.
        int onId = resources.getIdentifier(identifyName, null, null);
        if (LogUtil.isDevelopMode()){
            LogUtil.d(TAG, "fetchIdOfPlugin(), identifyName : ", identifyName, ", ApplicationContext : ", rootContext.getApplicationContext());
            LogUtil.d(TAG, onId, " = fetchIdOfPlugin(", rootContext, ", ", name, ", ", type, ", ", defValue, ") = ");
        }
        // 0 means not found. It is not cached, and defValue is returned instead.
        if (onId != 0) {
            idMaps.put(identifyName, onId);
        }
        return onId != 0 ? onId : defValue;
    }

    @Override
    public int[] fetchStyleableIntArray(Context pluginContext, String rClassName, String fieldName, int[] defValue) {
        // Checks run in this order, and each failing one returns defValue unchanged. Only the
        // host-context case returns without logging.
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

        if (LogUtil.isDevelopMode()){
            LogUtil.d(TAG, "fetchStyleableIntArray(),  pluginContext == ", pluginContext);
            LogUtil.d(TAG, "fetchStyleableIntArray(),  name == ", fieldName);
        }
        try {
            // Loads "<rClassName>.R$styleable" through the plugin's class loader, e.g. "a.b"
            // becomes "a.b.R$styleable". Any failure returns defValue.
            Class<?> styleableClass = Class.forName(rClassName + ".R$styleable", true, pluginContext.getClassLoader());
            Field field = styleableClass.getDeclaredField(fieldName);
            // get(null) reads a static field. A non-static field makes it throw, and that is
            // caught below, as is a ClassCastException when the field is not an int[].
            Object object = field.get(null);
            return (int[]) object;
        } catch (Throwable e) {
            e.printStackTrace();
            return defValue;
        }
    }

    @Override
    public Integer fetchStyleableIntArrayIndex(Context pluginContext, String rClassName, String fieldName, int defValue) {
        // Same guards as fetchStyleableIntArray. defValue is autoboxed into the Integer result, so
        // no path here returns null.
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
            // This loads through the plugin's class loader. A missing class or field,
            // or a value that is not an Integer, returns defValue.
            Class<?> styleableClass = Class.forName(rClassName + ".R$styleable", true, pluginContext.getClassLoader());
            Field field = styleableClass.getDeclaredField(fieldName);
            Object object = field.get(null);
            // A null field value makes intValue() throw inside the try, which yields defValue.
            return ((Integer) object).intValue();
        } catch (Throwable e) {
            return defValue;
        }
    }

    /**
     * A null result here makes fetchIdOfPlugin fall back to the context's own package name.
     */
    private PackageInfo getPackageInfo(Context rootContext) {
        if (mHelper == null) {
            LogUtil.e(TAG, "getPackageInfo(), mHelper is null");
            return null;
        }
        return mHelper.getPackageInfo(rootContext);
    }
}

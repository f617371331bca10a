/*
 * Intercepts router launch requests and, for two URI patterns, rewrites the intent and starts it
 * itself. A URI containing "HomePage/launcher" goes to the main page intent from LaunchIntent, but
 * only while the data source yields true. A URI containing "Common/VipAlbum" is pointed at a fixed
 * VipAlbumActivity component if that component resolves; that check is cached in a static shared
 * by all instances. Other requests return false with the intent unchanged.
 */
package com.ju.juui.init.config.imp.component;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.ju.lib.utils.base.delegate.IDataSource;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.component.JuActivityLauncher;
import com.ju.middleware.helper.LaunchIntent;
import com.sankuai.waimai.router.core.UriRequest;

import java.util.List;
import java.util.Set;

/**
 * @desc ActivityLauncher指定跳转拦截器
 */
public class ActivityLauncherInterceptor implements JuActivityLauncher.IInterceptor {
    /**
     * Read on every intercept call, so the home redirect can be switched on or off at run time.
     */
    private IDataSource<Boolean> mIsIntercept;
    /**
     * Null until the first VIP album check; volatile so the double-checked lock in
     * hostHasVipAlbumActivity publishes the result to other threads.
     */
    private static volatile Boolean sHostHasVipAlbumActivity;
    private static final Object sLock = new Object();

    /**
     * Application 参数未使用
     *
     * @param app
     * @param intercept
     * @see #ActivityLauncherInterceptor(IDataSource)
     */
    public ActivityLauncherInterceptor(Application app, IDataSource<Boolean> intercept) {
        this(intercept);
    }

    /**
     * 构造方法
     *
     * @param intercept 是否处理拦截
     *                  true：指定跳转处理拦截
     *                  false：无特殊处理
     */
    public ActivityLauncherInterceptor(IDataSource<Boolean> intercept) {
        // A null source is rejected here, so intercept can call getData without a null check.
        if (intercept == null) {
            throw new RuntimeException("mIsIntercept is null");
        }
        mIsIntercept = intercept;
    }

    @Override
    public boolean intercept(UriRequest uriRequest, Context context, Intent intent, Integer requestCode, boolean activityForResult, String channel) {
        String fullUriPath = uriRequest.getUri().toString();
        LogUtil.i("ActivityLauncherInterceptor", "interceptSpecial fullUriPath = ", fullUriPath,
                " , intent = ", intent, " , component = ", intent.getComponent(),
                " , mIsIntercept = ", mIsIntercept.getData(), " , context = ", context);
        // The home check comes first, so a URI matching both patterns is handled as the home page.
        if (mIsIntercept.getData() && fullUriPath.contains("HomePage/launcher")) {
            redirectMainPageIntent(intent);
            context.startActivity(intent);
            return true;
        }
        if (fullUriPath.contains("Common/VipAlbum") && hostHasVipAlbumActivity(context, intent)) {
            redirectChildIntent(intent);
            context.startActivity(intent);
            return true;
        }
        return false;
    }

    /**
     * 判断宿主中是否声明了 VipAlbumActivity
     *
     * @param context
     * @param intent
     * @return
     */
    private boolean hostHasVipAlbumActivity(Context context, Intent intent) {
        // Double-checked locking: the lookup runs under sLock with the intent of the first VIP
        // album request as template, and later calls return the cached answer whatever intent they
        // pass.
        if (sHostHasVipAlbumActivity == null) {
            synchronized (sLock) {
                if (sHostHasVipAlbumActivity == null) {
                    sHostHasVipAlbumActivity = isActivityDeclared(context, intent, new ComponentName("com.fenmevik.tv.vod", "com.ju.juui.activity.VipAlbumActivity"));
                }
            }
        }
        return sHostHasVipAlbumActivity.booleanValue();
    }

    private boolean isActivityDeclared(Context context, Intent intent, ComponentName component) {
        try {
            PackageManager pm = context.getPackageManager();
            // A copy is queried so the caller's intent keeps its own component; the explicit
            // component means only that activity can match.
            Intent testIntent = new Intent(intent);
            testIntent.setComponent(component);

            List<ResolveInfo> list = pm.queryIntentActivities(testIntent, 0);
            boolean result = list != null && !list.isEmpty();
            LogUtil.i("ActivityLauncherInterceptor", component.getClassName(), "--> isActivityDeclared:", result);
            return result;
        } catch (Exception e) {
            LogUtil.i("ActivityLauncherInterceptor", "isActivityDeclared error:", e);
            return false;
        }
    }

    /**
     * 重定向vip子页
     *
     * @param intent
     */
    private void redirectChildIntent(Intent intent) {
        LogUtil.i("ActivityLauncherInterceptor", "redirectChildIntent... wsy ");
        // Only the component changes; action, data and extras of the request are kept.
        intent.setComponent(new ComponentName("com.fenmevik.tv.vod", "com.ju.juui.activity.VipAlbumActivity"));
    }

    /**
     * 重定向主页
     *
     * @param intent
     */
    private void redirectMainPageIntent(Intent intent) {
        // The launcher URI is removed first so it is not carried into the main page intent.
        intent.setData(null);
        LaunchIntent launchIntent = LaunchIntent.getInstance();
        Intent mainIntent = launchIntent.getMainPageIntent();

        boolean isHome = launchIntent.isHomeApp();
        LogUtil.i("ActivityLauncherInterceptor", "redirectIntent(), isHome: ", isHome);
        // As the home app, action, non-empty categories, package, component and flags are copied,
        // with the flags added to those already set; otherwise only component and action are
        // taken.
        if (isHome) {
            intent.setAction(mainIntent.getAction());
            Set<String> categories = mainIntent.getCategories();
            if (categories != null) {
                for (String cat : categories) {
                    if (!TextUtils.isEmpty(cat)) {
                        intent.addCategory(cat);
                    }
                }
            }
            intent.setPackage(mainIntent.getPackage());
            intent.setComponent(mainIntent.getComponent());
            intent.addFlags(mainIntent.getFlags());
        } else {
            intent.setComponent(mainIntent.getComponent());
            intent.setAction(mainIntent.getAction());
        }
    }
}

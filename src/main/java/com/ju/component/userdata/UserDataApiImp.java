/*
 * Implements the UserData API by handing out shared feature objects from history, favorite,
 * setting, topic, black, kgFavorite, kgHistory, mediaCache and appoint. Each is built from the
 * component's Application and a main-looper Handler. Static state holds the env holder set by
 * initialize and a cache of other components' API implementations fetched from
 * ComponentRepository. The static helpers reach the Application through getsEnvHolder, which tries
 * to build the UserData component when no holder has been set yet. Any accessor returns null when
 * no Application can be found.
 */
package com.ju.component.userdata;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ju.middleware.imp.component.ComponentEnvHolder;
import com.ju.api.component.IComponentApi;
import com.ju.component.ComponentRepository;
import com.ju.component.account.api.IAccountApi;
import com.ju.component.base.BaseComponent;
import com.ju.component.member.api.IMemberApi;
import com.ju.component.userdata.api.IAppoint;
import com.ju.component.userdata.api.IFunction;
import com.ju.component.userdata.api.IKgMusic;
import com.ju.component.userdata.api.IMediaBlack;
import com.ju.component.userdata.api.IMediaCache;
import com.ju.component.userdata.api.ISetting;
import com.ju.component.userdata.api.ITopic;
import com.ju.component.userdata.api.IUserDataApi;
import com.ju.component.userdata.entity.AppointParam;
import com.ju.component.userdata.entity.KgFavParam;
import com.ju.component.userdata.entity.KgHistoryParam;
import com.ju.component.userdata.entity.MediaCacheParam;
import com.ju.component.userdata.env.UserDataEnv;
import com.ju.component.userdata.main.function.Appoint;
import com.ju.component.userdata.main.function.Black;
import com.ju.component.userdata.main.function.Favorite;
import com.ju.component.userdata.main.function.History;
import com.ju.component.userdata.main.function.KgFavorite;
import com.ju.component.userdata.main.function.KgHistory;
import com.ju.component.userdata.main.function.MediaCache;
import com.ju.component.userdata.main.function.Setting;
import com.ju.component.userdata.main.function.Topic;
import com.ju.component.userdata.main.function.business.HicloudSyncManager;
import com.ju.component.userdata.main.utils.UdUtils;
import com.ju.lib.utils.log.LogUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UserDataApiImp implements IUserDataApi {

    private static final String TAG = "ud-UserDataApiImp";

    /**
     * Static, so every instance and the static helpers share the holder from the most recent
     * initialize call. It stays null until then.
     */
    private static ComponentEnvHolder<UserDataEnv> sEnvHolder; // 由 componentEnv提供

    /**
     * Caches other components' API implementations by component name. Null results are never
     * stored, so a failed lookup is retried on the next call.
     */
    private static Map<String, IComponentApi<?>> sComponentMap = new ConcurrentHashMap<>();

    /**
     * Bound to the main looper. It is passed to every feature object and used for the delayed
     * keep-alive post, so that work runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void initialize(UserDataEnv env) {
        LogUtil.d(TAG, "initialize() env = ", env);
        if (env == null) {
            LogUtil.e(TAG, "initialize() env is null");
        }
        // The holder is assigned even when env is null, and this must happen before
        // getCompApplication. Otherwise getsEnvHolder would find it null and re-enter the
        // component's getImp during this same initialize.
        sEnvHolder = new ComponentEnvHolder<>(env);
        Application appContext = getCompApplication();
        if (appContext != null) {
            HicloudSyncManager.getInstance(appContext).init();
        }
    }

    @Override
    public void initializeAsync(UserDataEnv env) {
        // The returned Setting object is discarded, so this call only makes it get built on the
        // init pool thread.
        setting();
        Application appContext = getCompApplication();
        if (appContext != null) {
            // 1000 * 60 = 60000 ms, so the keep-alive runs one minute later on the main thread.
            keepHiMsgServiceAlive(appContext, 1000 * 60);
        }
    }

    /**
     * {@link IUserDataApi#history()}
     */
    @Override
    public IFunction<IUserDataApi.IHistoryParam> history() {
        // Every feature accessor follows this pattern: the object comes from the feature class's
        // getInstance with the Application and mHandler, or null when no Application is available.
        Application appContext = getCompApplication();
        if (appContext != null) {
            return History.getInstance(appContext, mHandler);
        }
        return null;
    }

    /**
     * {@link IUserDataApi#favorite()}
     */
    @Override
    public IFunction<IUserDataApi.IFavoriteParam> favorite() {
        Application appContext = getCompApplication();
        if (appContext != null) {
            return Favorite.getInstance(appContext, mHandler);
        }
        return null;
    }

    /**
     * {@link IUserDataApi#setting()}
     */
    @Override
    public ISetting<IUserDataApi.ISettingParam> setting() {
        Application appContext = getCompApplication();
        if (appContext != null) {
            return Setting.getInstance(appContext, mHandler);
        }
        return null;
    }

    /**
     * {@link IUserDataApi#topic()}
     */
    @Override
    public ITopic<IUserDataApi.ITopicParam> topic() {
        Application appContext = getCompApplication();
        if (appContext != null) {
            return Topic.getInstance(appContext, mHandler);
        }
        return null;
    }

    /**
     * {@link IUserDataApi#black()}
     */
    @Override
    public IMediaBlack<IUserDataApi.IMediaBlackParam> black() {
        Application appContext = getCompApplication();
        if (appContext != null) {
            return Black.getInstance(appContext, mHandler);
        }
        return null;
    }

    /**
     * {@link IUserDataApi#kgFavorite()}
     */
    @Override
    public IKgMusic<KgFavParam> kgFavorite() {
        Application appContext = getCompApplication();
        if (appContext != null) {
            return KgFavorite.getInstance(appContext, mHandler);
        }
        return null;
    }

    /**
     * {@link IUserDataApi#kgHistory()}
     */
    @Override
    public IKgMusic<KgHistoryParam> kgHistory() {
        Application appContext = getCompApplication();
        if (appContext != null) {
            return KgHistory.getInstance(appContext, mHandler);
        }
        return null;
    }

    /**
     * {@link IUserDataApi#mediaCache()}
     */
    @Override
    public IMediaCache<MediaCacheParam> mediaCache() {
        Application appContext = getCompApplication();
        if (appContext != null) {
            return MediaCache.getInstance(appContext, mHandler);
        }
        return null;
    }

    /**
     * {@link IUserDataApi#appoint()}
     */
    @Override
    public IAppoint<AppointParam> appoint() {
        Application appContext = getCompApplication();
        if (appContext != null) {
            return Appoint.getInstance(appContext, mHandler);
        }
        return null;
    }

    /**
     * Double-checked lookup. A lock-free read of the concurrent map serves cached hits, and only
     * misses take the class lock, re-check, and fetch the component's imp. The unchecked cast to S
     * relies on the caller asking for the right API type for compName.
     */
    private static <S> S getComponent(String compName) {

        S componentApi = (S) sComponentMap.get(compName);
        if (componentApi != null) {
            return componentApi;
        }

        synchronized (UserDataApiImp.class) {
            componentApi = (S) sComponentMap.get(compName);
            if (componentApi != null) {
                return componentApi;
            }
            // getImp() is called with no params, which for ComponentUserData is the case that
            // actually constructs an instance. A null imp is logged and not cached.
            BaseComponent baseComponent = ComponentRepository.getComponent(compName);
            componentApi = (S) baseComponent.getImp();
            if (componentApi == null) {
                LogUtil.w(TAG, "getComponent() ,", compName, " Api is null");
                return null;
            }
            sComponentMap.put(compName, (IComponentApi<?>) componentApi);
            return componentApi;
        }
    }

    public static ComponentEnvHolder<UserDataEnv> getsEnvHolder() {
        // When no holder exists yet, calling the UserData component's getImp() builds an instance
        // whose initialize assigns sEnvHolder. The error log fires whenever the holder was null on
        // entry, even if the build then set it.
        if (sEnvHolder == null) {
            BaseComponent baseComponent = ComponentRepository.getComponent("UserData");
            if (baseComponent != null) {
                baseComponent.getImp();
            }
            LogUtil.e(TAG, "getsEnvHolder, envHolder =", sEnvHolder);
        }
        return sEnvHolder;
    }

    /**
     * 平台提供的服务
     * 非平台组件时调用
     */
    public static <T> T getPlatService(Class<T> clazz) {
        // Returns null when no env holder can be obtained. Otherwise the service lookup is
        // delegated to the holder's component context.
        if (getsEnvHolder() == null) {
            LogUtil.e(TAG, "getPlatService(", clazz.getName(), "), sEnvHolder is null");
            return null;
        }
        return getsEnvHolder().getComponentContext().getService(clazz);
    }

    /**
     * Each of these three typed accessors resolves through getComponent's cache under a fixed
     * component name.
     */
    public static IAccountApi getAccountApi() {
        return getComponent("Account");
    }

    public static IMemberApi getMemberApi() {
        return getComponent("Member");
    }

    public static IUserDataApi getSelfApi() {
        return getComponent("UserData");
    }

    public static boolean isCinema() {
        // Returns true only when the Application's package name equals the fixed name, and false
        // when no Application is available.
        Context ctx = getCompApplication();
        if (ctx != null) {
            return "com.jhk.tv.cinema".equals(ctx.getPackageName());
        }
        return false;
    }

    private void keepHiMsgServiceAlive(final Context appCtx, int delay) {
        mHandler.postDelayed(() -> {
            UdUtils.keepHiMsgServiceAlive(appCtx);
        }, delay);
    }

    private static Application getCompApplication() {
        // Returns null, and logs, when the holder, its component context or the Application is
        // null.
        ComponentEnvHolder<UserDataEnv> sEnvHolder = getsEnvHolder();
        if (sEnvHolder != null && sEnvHolder.getComponentContext() != null) {
            Application appContext = sEnvHolder.getComponentContext().getApplication();
            if (appContext != null) {
                return appContext;
            }
        }
        LogUtil.e(TAG, "getCompApplication, return null.");
        return null;
    }

    public static boolean isWeiDuanJu() {
        // Returns true when the Application's package name matches either of the two fixed names,
        // and false when no Application is available.
        Context ctx = getCompApplication();
        if (ctx != null) {
            return "com.hxgl.tv.playlet".equals(ctx.getPackageName()) || "com.ju.tv.playlet".equals(ctx.getPackageName());
        }
        return false;
    }
}

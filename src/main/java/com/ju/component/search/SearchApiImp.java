/*
 * Implements the search component's API and also serves as a static gateway for the rest of the
 * search code. initialize stores the SearchEnv in a static holder and registers search templates.
 * Static helpers then reach platform services through that holder. They reach the Account, MsData,
 * HomePage and Rights components through the component repository, caching each API in a
 * concurrent map. If the holder is still empty, getsEnvHolder forces the Search component to
 * build, which runs initialize. Most data methods have empty bodies, and syncSetData accepts only
 * a business extension creator.
 */
package com.ju.component.search;

import android.content.Context;
import android.os.SystemProperties;

import com.ju.middleware.imp.component.ComponentEnvHolder;
import com.ju.api.component.IComponentApi;
import com.ju.component.ComponentRepository;
import com.ju.component.account.api.IAccountApi;
import com.ju.component.base.BaseComponent;
import com.ju.component.msdata.api.IMsDataApi;
import com.ju.component.rights.api.IRightsApi;
import com.ju.component.search.api.IBusinessExtCreator;
import com.ju.component.search.api.ICallback;
import com.ju.component.search.api.ISearchApi;
import com.ju.component.search.env.SearchEnv;
import com.ju.component.search.unified.ext.BusinessExtFactory;
import com.ju.homepage.api.IHomePageApi;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.ui.IDrawableService;
import com.ju.template.creator.search.RegisterToMD_Search_imp;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SearchApiImp implements ISearchApi {
    private static final String TAG = "SearchApiImp";

    /**
     * Filled only by getComponent. A null API is never stored, so a failed lookup is retried on
     * the next call.
     */
    private static Map<String, IComponentApi<?>> sComponentMap = new ConcurrentHashMap<>();
    /**
     * Null until initialize receives a non-null env; getsEnvHolder tries to trigger that.
     */
    private static ComponentEnvHolder<SearchEnv> sEnvHolder;
    /**
     * Explicit override set through setDrawableService; getDrawableService prefers it over the
     * platform lookup.
     */
    static IDrawableService mIDrawableService;

    @Override
    public <T> int syncSetData(T envData) {
        // Returns 0 when a creator is handed to BusinessExtFactory and 2 for any other input,
        // including null.
        if (envData instanceof IBusinessExtCreator) {
            BusinessExtFactory.setBusinessExtCreator((IBusinessExtCreator) envData);
        } else {
            // 错误的input data
            return 2;
        }
        return 0;
    }

    @Override
    public <T> T syncGetData(Class<T> clazz) {
        return null;
    }

    @Override
    public <T> void asyncGetData(Class<T> dataKey, int requestId, com.ju.api.base.ICallback<T> callback) {

    }

    @Override
    public <T> void asyncSetData(T data, com.ju.api.base.ICallback<Integer> callback) {

    }

    @Override
    public void goToPage(Context context, String path, Serializable serializable) {

    }

    @Override
    public void initialize(SearchEnv env) {
        LogUtil.d(TAG, "initialize() env = ", env);
        // A null env returns early, leaving any earlier holder in place and registering nothing.
        if (null == env) {
            LogUtil.e(TAG, "initialize() env is null");
            return;
        }
        sEnvHolder = new ComponentEnvHolder<>(env);
        RegisterToMD_Search_imp.registerAll(env.getComponentContext());
    }

    @Override
    public void initializeAsync(SearchEnv env) {
        LogUtil.w(TAG, "initializeAsync() env = ", env);
    }

    private static <S> S getComponent(String name) {
        S impl = (S) sComponentMap.get(name);
        if (null != impl) {
            return impl;
        }

        // Double-checked lookup: the lock-free read above serves cached APIs. This second read
        // under the class lock keeps concurrent callers from both fetching and storing the same
        // component.
        synchronized (SearchApiImp.class) {
            impl = (S) sComponentMap.get(name);
            if (null != impl) {
                return impl;
            }

            BaseComponent component = ComponentRepository.getComponent(name);
            if (null != component) {
                S api = (S) component.getImp();
                if (null == api) {
                    LogUtil.w(TAG, "getComponent() ,", name, " Api is null");
                    return null;
                }
                sComponentMap.put(name, (IComponentApi<?>) api);
                return api;
            }
        }
        return null;
    }

    /**
     * When the holder is empty, this calls getImp on the "Search" component, which builds
     * SearchApiImp and runs initialize to set the holder. The result is logged and can still be
     * null, for example when no "Search" component is registered or getImp returns null.
     */
    public static ComponentEnvHolder<SearchEnv> getsEnvHolder() {
        if (null == sEnvHolder) {
            BaseComponent component = ComponentRepository.getComponent("Search");
            if (null != component) {
                component.getImp();
            }
            LogUtil.e(TAG, "getsEnvHolder, envHolder =", sEnvHolder);
        }
        return sEnvHolder;
    }

    /**
     * Returns null when no holder or no component context is available; otherwise the component
     * context performs the lookup.
     */
    public static <T> T getPlatService(Class<T> cls){
        if(getsEnvHolder() == null) {
            LogUtil.e(TAG, "getPlatService(", cls.getName(), "), sEnvHolder is null");
            return null;
        }
        if(getsEnvHolder().getComponentContext() == null) {
            LogUtil.e(TAG, "getPlatService(", cls.getName(), "), getComponentContext is null");
            return null;
        }
        return getsEnvHolder().getComponentContext().getService(cls);
    }

    public static IAccountApi getsAccountApi() {
        return getComponent("Account");
    }

    public static IMsDataApi getMsDataApi() {
        return getComponent("MsData");
    }

    public static IHomePageApi getHomePageApi() {
        return getComponent("HomePage");
    }

    public static IRightsApi getsRightsApi() {
        return getComponent("Rights");
    }

    /**
     * Invokes the callback synchronously, and only when both the callback and the service are
     * non-null; otherwise the callback is never called.
     */
    public static void getDrawableService(ICallback<IDrawableService> callback){
        IDrawableService drawableService = getDrawableService();
        if( callback != null && drawableService != null){
            callback.onResult(drawableService);
        }
    }
    public static void setDrawableService(IDrawableService drawableService){
        mIDrawableService = drawableService;
    }

    public static IDrawableService getDrawableService(){
        return mIDrawableService != null ? mIDrawableService:getPlatService(IDrawableService.class);
    }

    /**
     * Feature switches. OPTIMIZE_LOAD_INDICATE is read once from the persist.search.load system
     * property when the class initializes, defaulting to true; the remaining flags are fixed at
     * true.
     */
    public static class Debug {      
        /**
         * 优化加载指示器相关
         */
        public final static boolean OPTIMIZE_LOAD_INDICATE = SystemProperties.getBoolean("persist.search.load", true);
        /**
         * 优化长按下的行为
         */
        public final static boolean OPTIMIZE_LONG_PRESS = true;
        /**
         * 优化联想词的相关内容
         */
        public final static boolean OPTIMIZE_SUGGESTION_WORD = true;
        /**
         * 优化滚动动画相关
         */
        public final static boolean OPTIMIZE_SCROLL_ANIMATE = true;
        /**
         * 优化图片加载相关
         */
        public final static boolean OPTIMIZE_GLIDE = true;
    }
}

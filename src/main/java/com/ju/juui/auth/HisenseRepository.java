/*
 * Resolves component APIs from ComponentRepository by name on first use and caches them;
 * getHisenseAbilityApi is the only name exposed. A static concurrent map holds resolved APIs. A
 * miss takes a class-level lock, checks the cache again, then asks ComponentRepository and stores
 * any non-null result. The instance singleton holds no state and does not use its context.
 */
package com.ju.juui.auth;

import android.content.Context;

import com.ju.api.component.IComponentApi;
import com.ju.component.ComponentRepository;
import com.ju.component.base.BaseComponent;
import com.ju.component.hisenseablility.api.IHisenseAbilityApi;
import com.ju.lib.utils.log.LogUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HisenseRepository {

    private static final String TAG = "AccountRepository";

    private static volatile HisenseRepository sInstance;

    private static Map<String, IComponentApi<?>> sComponentMap = new ConcurrentHashMap<>(); // 缓存组件接口

    private HisenseRepository(Context context) {

    }

    /**
     * Double-checked locking on the volatile field. The first caller's context is passed to the
     * constructor, which ignores it.
     */
    public static HisenseRepository getInstance(Context context) {
        if (sInstance == null) {
            synchronized (HisenseRepository.class) {
                if (sInstance == null) {
                    sInstance = new HisenseRepository(context);
                }
            }
        }
        return sInstance;
    }

    static IHisenseAbilityApi getHisenseAbilityApi() {
        return getComponent("HisenseAbility");
    }

    /**
     * Unchecked cast to the caller's type S, so a mismatch shows up as a ClassCastException at the
     * call site. Null results are not cached, so a missing component is looked up again on every
     * call.
     */
    private static <S> S getComponent(String name) {
        S component = (S) sComponentMap.get(name);
        if (component != null) {
            return component;
        }
        synchronized (HisenseRepository.class) {
            component = (S) sComponentMap.get(name);
            if (component != null) {
                return component;
            }
            BaseComponent baseComponent = ComponentRepository.getComponent(name);
            if (baseComponent == null) {
                LogUtil.w(TAG, "getComponent() ,", name, " BaseComponent is null");
                return null;
            }
            Object componentApi = baseComponent.getImp();
            if (componentApi != null) {
                component = (S) componentApi;
                // The imp must also implement IComponentApi for this cast into the map to succeed.
                sComponentMap.put(name, (IComponentApi<?>) component);
            } else {
                LogUtil.w(TAG, "getComponent() ,", name, " Api is null");
                return null;
            }
            return component;
        }
    }
}

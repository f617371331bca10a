/*
 * Singleton that looks up the ability component in ComponentRepository and hands out the signal
 * API from its implementation. The instance is made once through double-checked locking on a
 * volatile field. The API reference is stored only after the component is found, so until it is
 * registered every call repeats the lookup and logs an error.
 */
package com.ju.component.common;

import com.ju.component.ComponentRepository;
import com.ju.component.base.BaseComponent;
import com.ju.component.hisenseablility.api.IHisenseAbilityApi;
import com.ju.component.hisenseablility.api.IHisenseSignalApi;
import com.ju.lib.utils.log.LogUtil;

/**
 * 能力管理部件
 */
public class HisenseAbilityManager {

    private static final String TAG = "HisenseAbilityManager";
    private static volatile HisenseAbilityManager sInstance = null;
    private IHisenseAbilityApi mHisenseAbilityApi;

    private HisenseAbilityManager() {}

    public static HisenseAbilityManager getInstance() {
        if (sInstance == null) {
            synchronized (HisenseAbilityManager.class) {
                if (sInstance == null) {
                    sInstance = new HisenseAbilityManager();
                }
            }
        }
        return sInstance;
    }

    private IHisenseAbilityApi getHisenseAbilityApi() {
        if (mHisenseAbilityApi == null) {
            BaseComponent accountComponent = ComponentRepository.getComponent("HisenseAbility");
            if (accountComponent == null) {
                LogUtil.e(TAG, "init() accountComponent is NULL");
            } else {
                mHisenseAbilityApi = (IHisenseAbilityApi) accountComponent.getImp();
            }
        }

        return mHisenseAbilityApi;
    }

    /**
     * Returns null while the component is not registered, so callers must check the result.
     */
    public IHisenseSignalApi getHisenseSignalApi() {
        if (getHisenseAbilityApi() != null) {
            return getHisenseAbilityApi().getHisenseSignalApi();
        }

        return null;
    }

}

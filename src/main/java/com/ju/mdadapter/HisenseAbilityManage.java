/*
 * Gives lazy access to the signal API of the "HisenseAbility" component through one process-wide
 * instance. getHisenseSignalApi goes through the private getter, which looks the component up in
 * ComponentRepository when first needed and caches its implementation. While the lookup fails
 * nothing is cached, so each later call tries again, and the signal getter returns null meanwhile.
 */
package com.ju.mdadapter;

import com.ju.component.ComponentRepository;
import com.ju.component.base.BaseComponent;
import com.ju.component.hisenseablility.api.IHisenseAbilityApi;
import com.ju.component.hisenseablility.api.IHisenseSignalApi;
import com.ju.lib.utils.log.LogUtil;

public class HisenseAbilityManage {
    private static final String TAG = "HisenseAbilityManage";

    /**
     * volatile lets the double-checked creation in getInstance hand a fully built instance to
     * other threads.
     */
    private static volatile HisenseAbilityManage sInstance;
    private IHisenseAbilityApi mHisenseAbilityApi;
    public static HisenseAbilityManage getInstance() {
        if (sInstance == null) {
            synchronized (HisenseAbilityManage.class) {
                if (sInstance == null) {
                    sInstance = new HisenseAbilityManage();
                }
            }
        }
        return sInstance;
    }

    private IHisenseAbilityApi getHisenseAbilityApi() {
        if(mHisenseAbilityApi == null) {
            BaseComponent hisenseAbilityComponent = ComponentRepository.getComponent("HisenseAbility");
            if (hisenseAbilityComponent == null) {
                LogUtil.e(TAG, "init() accountComponent is NULL");
            } else {
                mHisenseAbilityApi = (IHisenseAbilityApi) hisenseAbilityComponent.getImp();
            }
        }

        return mHisenseAbilityApi;
    }
    /**
     * 获取信号相关接口
     * @return 能力组件不可用时返回null
     */
    public IHisenseSignalApi getHisenseSignalApi() {
        if(this.getHisenseAbilityApi() != null) {
            return this.getHisenseAbilityApi().getHisenseSignalApi();
        }
        return null;
    }
}

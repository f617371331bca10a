/*
 * Stand-in for the partner's sign-in kit plugin (Plugin_UnifiedSDK_third_wasu), which is not served: its component,
 * HUASHU, whose implementation is the plugin's Factory (FactoryManager casts getImp to Factory). Registered by
 * ComponentWasuRegister, as a loaded plugin registers its component with ComponentRepository.
 */
package com.ju.video.vendor.wasu;

import com.ju.component.base.BaseComponent;

class ComponentWasu extends BaseComponent<WasuFactory> {

    private WasuFactory mFactory;

    ComponentWasu() {
        super("HUASHU", null);
    }

    @Override
    public synchronized WasuFactory getImp(Object... params) {
        if (mFactory == null) {
            mFactory = new WasuFactory();
            mFactory.initialize(true);
        }
        return mFactory;
    }

    @Override
    public Class loadImpClass() {
        return WasuFactory.class;
    }
}

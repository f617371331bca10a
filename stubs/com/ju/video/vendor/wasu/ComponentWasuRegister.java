/*
 * Stand-in for the partner's sign-in kit plugin (Plugin_UnifiedSDK_third_wasu), which is not served: the register of
 * its component, in the form of the build's component registers, under the plugin's name.
 */
package com.ju.video.vendor.wasu;

import com.ju.component.ComponentRepository;
import com.ju.component.base.BaseComponentRegister;

public class ComponentWasuRegister extends BaseComponentRegister {

    public static void register(String pluginName) {
        ComponentRepository.registerComponent(pluginName, new ComponentWasu());
    }
}

/*
 * Registers one element-array creator under type key 73 in ElementArrayFactory. registerAll
 * accepts a component context but never reads it, so a null context is harmless here.
 */
package com.ju.template.creator.mdextend;

import com.ju.api.component.IComponentContext;
import com.ju.middleware.ui.element.ElementArrayFactory;
import com.ju.template.creator.mdextend.mdex.ui.ElementArrayCreator_73;

public class RegisterToMD_MdExtend_mdex_ui {

    private static void regElementArrayTypeCreator() {
        ElementArrayFactory.addOneCreator(73, new ElementArrayCreator_73());
    }

    public static void registerAll(IComponentContext componentContext) {
        regElementArrayTypeCreator();
    }
}

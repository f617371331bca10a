/*
 * Environment for the account UI component. The constructor hands the component context to AbsEnv,
 * and AccountUiApiImp reads it back through getComponentContext.
 */
package com.ju.component.account.uiapi.env;

import android.content.Context;

import com.ju.api.component.AbsEnv;
import com.ju.api.component.IComponentContext;

public class AccountUiEnv extends AbsEnv {

    public AccountUiEnv(IComponentContext componentContext, String packageName, Context applicationContext, String componentName) {
        super(componentContext);
    }
}

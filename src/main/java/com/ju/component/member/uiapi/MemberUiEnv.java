/*
 * Environment for the member UI component. It holds the API version and licence code, and hands
 * the component context to AbsEnv.
 */
package com.ju.component.member.uiapi;

import android.content.Context;

import com.ju.api.component.AbsEnv;
import com.ju.api.component.IComponentContext;

public class MemberUiEnv extends AbsEnv {
    public String apiVersion;
    public String licenceCode;

    public MemberUiEnv(IComponentContext cContext, String apiVersion, Context context, String licenceCode) {
        super(cContext);
        this.apiVersion = apiVersion;
        this.licenceCode = licenceCode;
    }
}

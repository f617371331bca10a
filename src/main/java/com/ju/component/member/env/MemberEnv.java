/*
 * Passes the component context to AbsEnv and keeps the given API version and license in public,
 * mutable fields.
 */
package com.ju.component.member.env;

import com.ju.api.component.AbsEnv;
import com.ju.api.component.IComponentContext;

public class MemberEnv extends AbsEnv {
    public String mApiVersion;
    public String mLicense;

    public MemberEnv(IComponentContext componentContext, String apiVersion, String license) {
        super(componentContext);
        this.mApiVersion = apiVersion;
        this.mLicense = license;
    }
}

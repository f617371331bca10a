/*
 * Adds to BaseParam a random UUID string, new for each instance, and a fixed version string;
 * isValid only defers to the parent.
 */
package com.ju.component.member.netParam;

import com.ju.syscommon.entity.BaseParam;

import java.util.UUID;

public class AddressListParam extends BaseParam {

    public String randStr = UUID.randomUUID().toString();
    public String version = "7.8";

    @Override
    public boolean isValid() {
        return super.isValid();
    }
}

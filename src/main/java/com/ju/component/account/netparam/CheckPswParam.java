/*
 * Holds a single password string; isValid simply defers to the parent.
 */
package com.ju.component.account.netparam;

public class CheckPswParam extends BaseAccountParam {

    public String pwd;


    public boolean isValid() {
        return super.isValid();
    }
}

/*
 * Holds three string request fields; isValid requires customerCode.
 */
package com.ju.component.account.netparam;

import android.text.TextUtils;

public class HistoryDelParam extends BaseAccountParam {

    public String customerCode;

    public String devSerial;

    public String platFormId;

    @Override
    public boolean isValid() {

        // Null or "" fails here before the parent checks run; " " is not empty and passes.
        if (TextUtils.isEmpty(customerCode)) {
            setInvalidMsg("customerCode");
            return false;
        }

        return super.isValid();

    }

}

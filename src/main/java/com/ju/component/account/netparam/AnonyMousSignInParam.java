/*
 * Sign-in parameters that add appKey, devSerial and requestSource to BaseAccountParam's version,
 * random string and timestamp, and validation requires devSerial only.
 */
package com.ju.component.account.netparam;

import android.text.TextUtils;

public class AnonyMousSignInParam extends BaseAccountParam {
    public String appKey;
    public String devSerial;
    public int requestSource = 1;

    @Override
    public boolean isValid() {
        if (TextUtils.isEmpty(devSerial)) {
            setInvalidMsg("devSerial");
            return false;
        }
        return super.isValid();
    }
}

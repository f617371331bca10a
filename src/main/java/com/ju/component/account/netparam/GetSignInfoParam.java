/*
 * Request for sign info with pushFlag defaulting to "99" and requestSource to 1; isValid requires
 * a non-empty appKey, then defers to the parent check.
 */
package com.ju.component.account.netparam;

import android.text.TextUtils;

public class GetSignInfoParam extends BaseAccountParam {
    public String appKey;

    public String devSerial;

    public String pushFlag = "99";
    public int    requestSource = 1;

    public boolean isValid() {
        if(TextUtils.isEmpty(appKey)) {
            setInvalidMsg("appKey");
            return false;
        }else
            return super.isValid();
    }

}

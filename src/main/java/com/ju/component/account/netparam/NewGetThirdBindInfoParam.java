/*
 * Request data with thirdPlatformId, two MAC-related strings, extParam, and requestSource
 * defaulting to 1.
 */
package com.ju.component.account.netparam;

import android.text.TextUtils;

public class NewGetThirdBindInfoParam extends BaseAccountParam {

    public String thirdPlatformId;

    public int requestSource = 1;//登录来源

    public String encryptedMac;

    public String mac;    //硬件mac

    public String extParam;//扩展信息


    @Override
    public boolean isValid() {

        // A null or empty thirdPlatformId fails before the parent checks, with the field name
        // passed to setInvalidMsg.
        if (TextUtils.isEmpty(thirdPlatformId)) {
            setInvalidMsg("thirdPlatformId");
            return false;
        }

        return super.isValid();

    }

}
